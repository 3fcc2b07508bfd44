package zaltevo.v1142api8.sam.volumecopy;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Convenience methods for retrieving Volume Copy resources.
 */
final class Resource extends BaseResource implements ResourceConstants
{
  private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/volumecopy/VolumeCopyStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  private Resource() { } // prevent instantiation

  //------------------------------------METHOD SECTION --------------------------------------------------------------

  /**
   * Get a String resource
   *
   * @param key base name for the string
   * @return String
   */
  public static String getString(String key)
  {
    return (getString(key, BUNDLE_NAME));
  }

  /**
   * Method used to retrieve an icon.
   * @param key String
   * @return ImageIcon
   */
  public static ImageIcon getIcon(String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String key)
  {
    return (getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH));
  }

  public static URL getIconURL(Class theClass, String key)
  {
    return (getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH));
  }

  /**
   * Method used to retrieve an icon.
   * @param theClass The class of the component to retreive the icon for
   * @param key String
   * @return ImageIcon
   */
  public static ImageIcon getIcon(Class theClass, String key)
  {
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Get a Char resource
   *
   * @param key base name for the string
   * @return char
   */
  public static char getChar(String key)
  {
    return (getCharacter(key, BUNDLE_NAME));
  }

  public static String getStringAllowTrace(String key, boolean allowTracing)
  {
    return (getString(key, BUNDLE_NAME, allowTracing));
  }
}
