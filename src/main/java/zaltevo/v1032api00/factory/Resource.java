package zaltevo.v1032api00.factory;

import zaltevo.v1032api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class represents a helper class designed to provide easy access to the resource bundle.
 * This class subclasses BaseResource which provides variation specific information.
 * The BUNDLE_NAME should be set to the package/VariationStrings file; i.e., com/sun/vars/VariationStrings
 * The IMAGE_PATH is the location of variation specific images and it is relative to BUNDLE_NAME.
 *   Replace this value to reference other variation resource directories. e.g. "../accent/"
 *
 */
final class Resource extends BaseResource
{
  // Change the following values to the appropriate values.
  private static final String BUNDLE_NAME  = "devmgr/v1032api00/factory/VariationStrings";
  private static final String IMAGE_PATH   = "";    // Replace with the image path (i.e. "images/")
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  ///////////////////////////////////
  // do NOT make this an inner class
  ///////////////////////////////////

  private Resource() {}

  ///////////////////////
  // BaseResource Methods
  ///////////////////////

  /**
   * Resource method to get a string from the resource bundle based upon the key provided.
   *
   * <BR>Following resources are used.
   *  <BR>Bundle Path  : BUNDLE_NAME
   *
   * @param key The key of a string in the resource bundle.
   * @return The retrieved String.
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME );
  }

  /**
   * Resource method to get an icon from the resource bundle based upon the iconName provided.
   *
   * <BR>Following resources are used.
   *  <BR>Icon Name          : iconName
   *  <BR>Icon Path          : Package Path + FULL_IMAGE_PATH
   *  <BR>Icon Class         : Resource.class
   *
   * @param iconName The name of the icon to get.
   * @return The retrieved ImageIcon.
   * @see getIconURL(Class, String)
   */
  public static ImageIcon getIcon(String iconName)
  {
    return getIcon(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH );
  }

  /**
   * Resource method to get an icon filepath from the resource bundle based upon the iconName provided.
   *
   * <BR>Following resources are used.
   *  <BR>Bundle Path        : BUNDLE_NAME
   *  <BR>Icon Name          : iconName
   *  <BR>Icon Path          : Package Path + FULL_IMAGE_PATH
   *  <BR>Icon Class         : Resource.class
   *
   * @param iconName The name of the icon to get.
   * @return The retrieved URL.
   * @see getIcon(Class, String)
   */
  public static URL getIconURL(String iconName)
  {
    return getIconURL(Resource.class, iconName,  BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static URL getIconURL(Class resourceClass, String iconName)
  {
    return getIconURL(resourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class resourceClass, String iconName)
  {
    return getIcon( resourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH );
  }

  /**
   * Resource method to get a character from the resource bundle based upon the key provided.
   *
   * <BR>Following resources are used.
   *  <BR>Bundle Path  : BUNDLE_NAME
   *
   * @return the character that maps to the key.
   */
  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

}
