package zaltevo.v1140api12.sam.advanced.drivechannel;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {
  private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/advanced/drivechannel/DriveChannelStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  private Resource() {
  }

  /**
   * Returns the String in the resource bundle associated with the key.
   * @param key the String key for the resource bundle
   * @return the String in the resource bundle associated with the key
   */
  public static String getString(String key) {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Returns the ImageIcon associated with the key.
   * @param key the String key for the icon
   * @return the ImageIcon associated with the key
   */
  public static ImageIcon getIcon(String key) {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Returns the resource URL for an icon with the given key
   * @param key the String key for the icon
   * @return return the URL of the icon
   */
  public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
               Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", 
               BaseResource.GLOBAL_IMAGE_PATH);
  }

  /**
   * Returns the resource URL for an icon with the given key.
   * @param theClass the class to use in the loading the resource
   * @param key the String key for the icon
   * @return return the URL of the icon
   */
  public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
	       Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", 
	       BaseResource.GLOBAL_IMAGE_PATH);
  }

  /**
   * Returns the ImageIcon associated with the key.
   * @param theClass the class to use in the loading the resource
   * @param key the String key for the icon
   * @return the ImageIcon associated with the key
   */
  public static ImageIcon getIcon(Class theClass, String key) {
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  /**
   * Returns the Character associated with the key.
   * @param key the String key for the char
   * @return a char  
   */
  public static char getChar(String key) {
    return getCharacter(key, BUNDLE_NAME);
  }
  
  /**
   * Returns the String in the reource bundle associated with the key.
   * Allows the programmer to control whether the log Trace will be
   * activated if the key is not found.  Should only set allowTracing to
   * false if the Trace component has not been not initialized.
   * @param key - the String key for the resource bundle, allowTracing - flag to control trace
   * @return the String in the resource bundle associated with the key
   */
  public static String getStringAllowTrace(String key, boolean allowTracing) {
    return getString(key, BUNDLE_NAME, allowTracing);
  }
}
