/*
 * Gives this package static access to its RecGuruStrings resource bundle. Each call is forwarded
 * to a BaseResource helper together with the bundle name and an image path resolved once when the
 * class loads. The getIconURL overloads also pass the superclass, the SharedStrings bundle and
 * GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1086api28.sam.recoveryguru;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

public final class Resource extends BaseResource {

  static private final String BUNDLE_NAME = "devmgr/v1086api28/sam/recoveryguru/RecGuruStrings";  

  static private final String IMAGE_PATH = "";
  /**
   * Resolved once during class initialization from the empty IMAGE_PATH relative to this class,
   * then reused by every icon lookup.
   */
  static private final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  private Resource() {} //prevents instantiation

  static public String getString(String key) {
    return getString(key, BUNDLE_NAME);
  }

  static public ImageIcon getIcon(String key) {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  static public URL getIconURL(String key) {
      return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
              Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  static public URL getIconURL(Class theClass, String key) {
      return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
              Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  static public ImageIcon getIcon(Class theClass, String key) {
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  static public char getChar(String key) {
    return getCharacter(key, BUNDLE_NAME);
  }
  
  static public String getStringAllowTrace(String key, boolean allowTrace) {
    return getString(key, BUNDLE_NAME, allowTrace);
  }
  
}
