package zaltevo.logger.unix;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class used to load the localized strings and images for the classes
 * in this package.
 */
final class Resource extends SharedBaseResource
{
  private static final String BUNDLE_NAME =
    "zaltevo/logger/unix/LoggerStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH =
    getImagePath(Resource.class, IMAGE_PATH);

  private Resource()
  {
  }

  /**
   * Retrieves the localized string for the specified key.
   * @param key Key of string to retrieve.
   * @return Localized string.
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Retrieves the localized icon for the specified key.
   * @param key Key of string to retrieve.
   * @return Localized icon.
   */
  public static ImageIcon getIcon(String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Retrieves the translated URL for the icon for the specified key.
   * @param key Key of icon to retrieve.
   * @return Translated URL for the icon.
   */
  public static URL getIconURL(String key)
  {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
      GLOBAL_IMAGE_PATH);
  }

  /**
   * Retrieves the translated URL for the icon for the specified key.
   * @param theClass Class that contains the resource to locate the icon.
   * @param key Key of icon to retrieve.
   * @return Translated URL for the icon.
   */
  public static URL getIconURL(Class theClass, String key)
  {
    return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
      GLOBAL_IMAGE_PATH);
  }

  /**
   * Retrieves the icon for the specified key for the specified class.
   * @param theClass Class that contains the icon.
   * @param key Key of string to retrieve.
   * @return Localized icon.
   */
  public static ImageIcon getIcon(Class theClass, String key)
  {
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Retrieves the localized character for the specified key.
   * @param key Key of character to retrieve.
   * @return Localized character.
   */
  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  /**
   * Retrieves the string for the specified key, and controls the tracing of
   * missing string errors.
   * @param key Key of string to retrieve.
   * @param allowTrace Value for whether error tracing should be allowed.
   * @return Requested string
   */
  public static String getStringAllowTrace(String key, boolean allowTrace)
  {
    return getString(key, BUNDLE_NAME, allowTrace);
  }
}
