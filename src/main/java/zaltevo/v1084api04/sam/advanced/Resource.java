/*
 * Binds the lookups inherited from BaseResource to this package's string bundle and image path, so
 * callers pass only a key or image name. Lookups for strings, mnemonic characters, icons and icon
 * URLs each forward to the matching BaseResource method with BUNDLE_NAME and FULL_IMAGE_PATH.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
  extends BaseResource implements ResourceConstants
{
  /**
   * Every string and mnemonic lookup here passes this bundle name.
   */
  private static final String BUNDLE_NAME =
    "devmgr/v1084api04/sam/advanced/AdvancedStrings";
  private static final String IMAGE_PATH = "";
  /**
   * Computed once, when the class is initialized, from Resource.class and an empty relative path.
   */
  private static final String FULL_IMAGE_PATH =
    getImagePath(Resource.class, IMAGE_PATH);

  /**
   * The private constructor means only the static accessors are used.
   */
  private Resource(){}

  public static String getString(String pi_Key)
  {
    return getString(pi_Key, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String pi_ImageName)
  {
    return getIcon( Resource.class,
                    pi_ImageName,
                    BUNDLE_NAME,
                    FULL_IMAGE_PATH);
  }

  /**
   * Returns a URL pointing to the image.
   * @param pi_ImageName the image file name including the extension.
   */
  public static URL getIconURL(String pi_ImageName)
  {
    // Also passes the superclass, the shared bundle and GLOBAL_IMAGE_PATH as a second location for
    // the image.
    return getIconURL( Resource.class,
                       pi_ImageName,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH,
                       Resource.class.getSuperclass(),
                       "devmgr/v1084api04/shared/SharedStrings",
                       GLOBAL_IMAGE_PATH);
  }

  /**
   * Returns a URL pointing to the image.
   * @param pi_ImageName the image file name including the extension.
   */
  public static URL getIconURL(Class pi_Class, String pi_ImageName)
  {
    // Same as above, except the lookup starts from the given class instead of Resource.
    return getIconURL( pi_Class,
                       pi_ImageName,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH,
                       Resource.class.getSuperclass(),
                       "devmgr/v1084api04/shared/SharedStrings",
                       GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(
    Class pi_Class,
    String pi_ImageName)
  {
    return getIcon( pi_Class,
                    pi_ImageName,
                    BUNDLE_NAME,
                    FULL_IMAGE_PATH);
  }

  public static char getChar(String pi_Key)
  {
    return getCharacter(pi_Key, BUNDLE_NAME);
  }

  /**
   * Lets the caller choose whether the lookup may write trace output.
   */
  public static String getStringAllowTrace(String pi_Key, boolean pi_AllowTrace)
  {
    return getString(pi_Key, BUNDLE_NAME, pi_AllowTrace);
  }


}
