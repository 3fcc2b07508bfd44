/*
 * Supplies localized strings, characters, icons and icon URLs for this configuration package by
 * passing its bundle name and image path to the two-argument and longer lookups it inherits. Most
 * icon lookups also need the Class object for Resource. That object is loaded by name and cached
 * in a static field that the methods share.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {
  private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/configuration/interfaces/InterfaceStrings";
  private static final String IMAGE_PATH = "";
	/**
	 * Set while the class loads, through the initializer below, then reused by every later lookup.
	 */
	static Class class$zaltevo$v1015api00$sam$configuration$interfaces$Resource;
  /**
   * Because this initializer runs at class load, the cached Class field is already filled before
   * any static method runs.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(class$zaltevo$v1015api00$sam$configuration$interfaces$Resource == null ? (class$zaltevo$v1015api00$sam$configuration$interfaces$Resource = class$("zaltevo.v1015api00.sam.configuration.interfaces.Resource")) : class$zaltevo$v1015api00$sam$configuration$interfaces$Resource, "");

	private Resource() {}

  public static String getString(String paramString)
  {
    return getString(paramString, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String paramString) {
    return getIcon(class$zaltevo$v1015api00$sam$configuration$interfaces$Resource == null ? (class$zaltevo$v1015api00$sam$configuration$interfaces$Resource = class$("zaltevo.v1015api00.sam.configuration.interfaces.Resource")) : class$zaltevo$v1015api00$sam$configuration$interfaces$Resource, paramString, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String paramString) {
    Class localClass = class$zaltevo$v1015api00$sam$configuration$interfaces$Resource == null ? (class$zaltevo$v1015api00$sam$configuration$interfaces$Resource = class$("zaltevo.v1015api00.sam.configuration.interfaces.Resource")) : class$zaltevo$v1015api00$sam$configuration$interfaces$Resource;
    // Besides this class's bundle and image path, this passes the superclass with the shared
    // bundle and the global image path. The inherited method decides how they are used.
    return getIconURL(localClass, paramString, BUNDLE_NAME, FULL_IMAGE_PATH, localClass.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static URL getIconURL(Class paramClass, String paramString)
  {
    // Takes the same extra arguments as above, but the main lookup runs against the caller's
    // class. The superclass still comes from Resource.
    return getIconURL(paramClass, paramString, BUNDLE_NAME, FULL_IMAGE_PATH, (class$zaltevo$v1015api00$sam$configuration$interfaces$Resource == null ? (class$zaltevo$v1015api00$sam$configuration$interfaces$Resource = class$("zaltevo.v1015api00.sam.configuration.interfaces.Resource")) : class$zaltevo$v1015api00$sam$configuration$interfaces$Resource).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class paramClass, String paramString)
  {
    return getIcon(paramClass, paramString, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String paramString)
  {
    // Calls getCharacter, not getChar, with this package's bundle.
    return getCharacter(paramString, BUNDLE_NAME);
  }

  // Loads a class by name, turning a missing class into an error
  static Class class$(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
		// Rethrown as an Error so callers need not catch a checked exception. The original message
		// is kept.
		throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
  }
}
