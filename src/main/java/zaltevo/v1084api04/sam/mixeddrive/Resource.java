/*
 * Provides static lookups of strings, characters and icons for this package, each passing the
 * package's MixedDriveStrings bundle and image path to the matching BaseResource method.
 */
package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {
  private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/mixeddrive/MixedDriveStrings";
  private static final String IMAGE_PATH  = "";
  /**
   * Resolved once at class load from this class and IMAGE_PATH, then shared by every icon lookup.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,IMAGE_PATH);

  /**
   * Private, so the class is used only through its static methods.
   */
  private Resource() {} // it should always be static

  public static String getString(String id) {
    return getString(id, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String id) {
    return getIcon(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String id) {
    // Besides this package's bundle and path, passes the superclass, the shared strings bundle and
    // GLOBAL_IMAGE_PATH to the lookup.
    return getIconURL(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Same as above, but the lookup is made relative to the given class instead of Resource.
   */
  public static URL getIconURL(Class clazz, String id) {
    return getIconURL(clazz, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class clazz, String id) {
    return getIcon(clazz, id, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String id) {
    // Delegates to BaseResource.getCharacter; used here for mnemonics such as the Help button's.
    return getCharacter(id, BUNDLE_NAME);
  }

  /**
   * Same lookup as getString, with the trace flag passed through to BaseResource.
   */
  public static String getStringAllowTrace(String id, boolean allowTrace) {
      return getString( id, BUNDLE_NAME, allowTrace );
  }
}
