package zaltevo.v1140api12.sam.advanced;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to resources (icons, strings, etc.)
 * for this package.
 */
final class Resource
  extends BaseResource
  implements ResourceConstants
{
  private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/advanced/AdvancedStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

  /**
   * Ensure that only static methods are used.
   */
  private Resource()
  {

  }

  /**
   * Get a string value from the bundle.
   */
  public static String getString(String key)
  {
    return BaseResource.getString(key, BUNDLE_NAME);
  }

  /**
   * Get an image from the bundle.
   */
  public static ImageIcon getIcon(String key)
  {
    return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Gets the URL of an icon.
   * @param key - The key that represents the icon
   * @return URL - The URL of the named icon or null if it cannot be found.
   */
  public static URL getIconURL(String key)
  {
    return BaseResource.getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);     // shared bundle as fallback
  }

  /**
   * Gets the URL of an icon.
   * @param theClass - The class that is calling the getIconURL method.
   * @param key - The key that represents the icon
   * @return URL - The URL of the named icon or null if it cannot be found.
   */
  public static URL getIconURL(Class theClass, String key)
  {
    return BaseResource.getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);     // shared bundle as fallback
  }

  /**
   * Get an image from the bundle.
   * @param theClass - the class that is calling the getIcon method
   * @return ImageIcon - The icon
   */
  public static ImageIcon getIcon(Class theClass, String key)
  {
    return BaseResource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Get a single character from the bundle.
   */
  public static char getChar(String key)
  {
    return BaseResource.getCharacter(key, BUNDLE_NAME);
  }

  /**
   * Get a string value from the bundle, optionally allowing tracing.
   */
  public static String getStringAllowTrace(String key, boolean allowTracing)
  {
    return BaseResource.getString(key, BUNDLE_NAME, allowTracing);
  }
}
