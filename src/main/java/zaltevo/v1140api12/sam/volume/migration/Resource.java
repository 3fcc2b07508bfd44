package zaltevo.v1140api12.sam.volume.migration;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *
 * The Resource class is the static class used to access resource bundle strings
 * and allows for localization.
 */
final class Resource extends BaseResource implements ResourceConstants
{
  /**
   * The name of the resource bundle to be used with this application.
   */
  private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/volume/migration/VolumeGroupMigrationStrings";

  /**
   * The relative path to the application images.
   */
  private static final String IMAGE_PATH = "";

  /**
   * Concatenates the path to this package with the path to the images
   * directory.
   */
  private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(
      Resource.class, IMAGE_PATH);

  /**
   * Minimal constructor to prevent instantiation.
   */
  private Resource()
  {
    super();
  }

  /**
   * Gets the resource bundle string with the given key.
   *
   * @param key the key for the desired string
   * @return    the string for the given key
   * @see       java.util.ResourceBundle
   */
  public static String getString(String key)
  {
    return BaseResource.getString(key, BUNDLE_NAME);
  }

  /**
   * Gets the resource bundle image with the given key.
   *
   * @param key the key for the desired image
   * @return    the image for the given key
   * @see       java.util.ResourceBundle
   */
  public static ImageIcon getIcon(String key)
  {
    return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME,
        FULL_IMAGE_PATH);
  }

  /**
   * Gets the URL associated with the resource bundle image with the given key.
   *
   * @param key the key for the desired image
   * @return    the URL of the image for the given key
   * @see       java.util.ResourceBundle
   */
  public static URL getIconURL(String key)
  {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings",
        GLOBAL_IMAGE_PATH);
  }

  /**
   *  
   * @param theClass The class currently being referenced.
   * @param key The key of the image to get.
   * @return URL for image that has the key.
   */
  public static URL getIconURL(Class theClass, String key) {
   return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
       Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings",
       GLOBAL_IMAGE_PATH);
  }

  /**
   *  
   * @param theClass The class currently being referenced.
   * @param key The key of the image to get.
   * @return ImageIcon ImageIcon with the specified key.
   */
  public static ImageIcon getIcon(Class theClass, String key) {
     return BaseResource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }

  /**
   * Get the character from the ResourceBundle that is at the specified key.
   *
   * @param key the key in the ResourceBundle
   * @return the character at the key
   */
  public static char getChar(String key)
  {
    return BaseResource.getCharacter(key, BUNDLE_NAME);
  }
  
  
  /**
   * Gets the resource bundle string with the given key.
   *
   * @param key the key for the desired string
   * @param allowTracing determines whether string is allowed to be displayed in the tracer
   * @return    the string for the given key
   * @see       java.util.ResourceBundle
   */
  public static String getStringAllowTrace(String key, boolean allowTracing)
  {
    return BaseResource.getString(key, BUNDLE_NAME, allowTracing);
  }
  
}
