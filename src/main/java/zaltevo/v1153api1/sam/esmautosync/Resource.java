package zaltevo.v1153api1.sam.esmautosync;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class handles i18n for all of the ESM autosync package.
 */
final class Resource extends BaseResource
{
  /**
   * Path to the ESM Autosync properties file.
   */
  private static final String BUNDLE_NAME =
    "devmgr/v1153api1/sam/esmautosync/EsmAutosyncStrings";

  /**
   * The path to images.
   */
  private static final String IMAGE_PATH = "";

  /**
   * The fully qualified path to images.
   */
  private static final String FULL_IMAGE_PATH =
    getImagePath(Resource.class, IMAGE_PATH);

  /**
   * Prevent instantiation.
   */
  private Resource()
  {
  }

  /**
   * Convenience method for getting a resource from a bundle in the esmautosync
   * package.
   *
   * @param key The key from which to generate the resource string.
   *
   * @return A resource string.
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Convenience method for getting an icon for a resource from a bundle in the
   * esmautosync package.
   *
   * @param key The key from which to generate the resource string.
   *
   * @return An appropriate icon.
   */
  public static ImageIcon getIcon(String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Convenience method for getting an icon path for the given resource key.
   *
   * @param key The icon reference key to retrieve the icon path from.
   *
   * @return The icon path for the given resource key.
   */
  public static URL getIconURL(String key)
  {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                      Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                      GLOBAL_IMAGE_PATH);
  }

  /**
   * Convenience method for getting an icon path for the given resource key.
   *
   * @param theClass The class to use for the ClassGetter.
   * @param key The icon reference key to retrieve the icon path from.
   *
   * @return The icon path for the given resource key.
   */
  public static URL getIconURL(Class theClass, String key)
  {
    return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                      Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                      GLOBAL_IMAGE_PATH);
  }

  /**
   * Convenience method for getting an icon.
   *
   * @param theClass The class to use for the ClassGetter.
   * @param key The icon reference key to retrieve the icon path from.
   *
   * @return The icon for the given resource key.
   */
  public static ImageIcon getIcon(Class theClass, String key)
  {
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Convenience method for getting a character resource from a bundle.  This
   * is most often used when getting the mnemonic for a button or menu item.
   *
   * @param key Retrieve the character resource represented by this key.
   *
   * @return The shortcut character for this key.
   */
  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  /**
   * Convenience method for getting a resource from a bundle in the esmautosync
   * package, but allows for turning off tracing.
   *
   * @param key The key from which to generate the resource string.
   * @param allowTracing boolean value for allowing tracing or not
   *
   *
   * @return A resource string.
   */
  public static String getStringAllowTrace(String key, boolean allowTracing)
  {
    return getString(key, BUNDLE_NAME, allowTracing);
  }
}
