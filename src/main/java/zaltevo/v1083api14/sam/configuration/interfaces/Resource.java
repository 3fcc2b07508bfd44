package zaltevo.v1083api14.sam.configuration.interfaces;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Convenience class used to collect all resources used in the "interfaces" area in one place.  Allows easy access
 * to all resources via inheritance.
 */
final class Resource extends BaseResource implements ResourceConstants
{
  private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/configuration/interfaces/InterfaceStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  /**
   * Private constructor.  Can't create a copy!
   */
  private Resource()
  {
    // Should probably leave this as an empty protection.
  }

  /**
   * This is only here because the call happens so often.
   *
   * @param key The key for the desired string from the bundle.
   * @return  A string found in the resources file.
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * The key for the desired icon from the resource bundle.
   *
   * @param key is the key for the desired icon from the resource bundle.
   * @return the ImageIcon for the key.
   */
  public static ImageIcon getIcon(String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Returns the URL for the icon as found by the caller (not relative to where in the source the call happens).
   *
   * @param key is the icon key to look for.
   * @return a URL for the image
   */
  public static URL getIconURL(String key)
  {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                      "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Returned the URL for the icon as found by the caller (not relative to where in the source the call happens).
   *
   * @param c is the class which created the resource.
   * @param key is the icon key to look for.
   * @return a URL for the image
   */
  public static URL getIconURL(Class c, String key)
  {
    return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                      "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Allow easy access to common icons.
   * @param c                 is the class to get the icon for.
   * @param key               is the key to the desired icon.
   * @return  the ImageIcon for the key.
   */
  public static ImageIcon getIcon(Class c, String key)
  {
    return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * The fetches the character associated with the key from the predefined resource bundle.
   *
   * @param key is the key for the desired character from the resource bundle.
   * @return the character for the key.
   */
  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  /**
   * Allows the addition of a trace call to the resource load.
   *
   * @param key        The key for the desired string from the bundle.
   * @param showErrors If true, errors will be traced.
   * @return A string found in the resources file.
   */
  public static String getStringAllowTrace(String key, boolean showErrors)
  {
    return getString(key, BUNDLE_NAME, showErrors);
  }
}
