/*
 * Static lookups of localized strings, icons and single characters that forward to BaseResource.
 * The string and character lookups always pass the fixed "zaltevo/dmv/DmvStrings" bundle, and the
 * string lookups also pass true. getEnglishString pins Locale.ENGLISH, one getString overload uses
 * getLocale() and the other takes an explicit locale. getIcon forwards its arguments unchanged.
 */
package zaltevo.shared;

import zaltevo.v1153api1.shared.BaseResource;

import java.util.Locale;

import javax.swing.ImageIcon;

public class SharedBaseResource extends BaseResource {
  protected static final String GLOBAL_RESOURCE_BUNDLE = "zaltevo/dmv/DmvStrings";

  protected SharedBaseResource() {
  }

  public static String getEnglishString(String keyString, String baseResourceName) {
    return getString(keyString, baseResourceName, Locale.ENGLISH, "zaltevo/dmv/DmvStrings", true);
  }

  public static String getString(String keyString, String baseResourceName) {
    return getString(keyString, baseResourceName, getLocale(), "zaltevo/dmv/DmvStrings", true);
  }

  public static String getString(String keyString, String baseResourceName, Locale locale) {
    return getString(keyString, baseResourceName, locale, "zaltevo/dmv/DmvStrings", true);
  }

  public static ImageIcon getIcon(Class theClass, String keyString, String baseResourceName, String imagePath) {
    return BaseResource.getIcon(theClass, keyString, baseResourceName, imagePath);
  }

  public static char getCharacter(String key, String baseResourceName) {
    return getCharacter(key, baseResourceName, "zaltevo/dmv/DmvStrings");
  }
}
