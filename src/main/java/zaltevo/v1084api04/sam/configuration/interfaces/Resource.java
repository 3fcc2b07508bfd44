package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A helper class for localization of strings and other resources of this
 * package.
 * 
 */
final class Resource extends BaseResource implements ResourceConstants
{
  /** The base name of the resource bundle, as a resource path */
  private static final String BUNDLE_NAME =
    "devmgr/v1084api04/sam/configuration/interfaces/InterfaceStrings";

  /** The local image path for this class. */
  private static final String IMAGE_PATH = "";
  /** The initialized image path. */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
      IMAGE_PATH);

  /**
   * Private constructor to override the default public constructor, which is
   * not allowed for this class.
   */
  private Resource()
  {
    super();
  }

  /**
   * Retrieves a localized string with the given key.
   * 
   * @param key The key for the desired string
   * @return The string for the given key
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Retrieves the icon with the given key from the class position.
   * 
   * @param key The key of the image to retrieve.
   * @return The ImageIcon of the key.
   */
  public static ImageIcon getIcon(String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Retrieves the icon URL with the given key from the class position,
   * falling back to the shared resources.
   * 
   * @param key The key of the image to retrieve.
   * @return The URL of the key.
   */
  public static URL getIconURL(String key)
  {
    return getIconURL(
      Resource.class,
      key,
      BUNDLE_NAME,
      FULL_IMAGE_PATH,
      Resource.class.getSuperclass(),
      "devmgr/v1084api04/shared/SharedStrings",
      GLOBAL_IMAGE_PATH);
  }

  /**
   * Retrieves the Icon URL with the given key from the given class position,
   * falling back to the shared resources.
   * 
   * @param c the class position
   * @param key the key of the image to retrieve
   * @return the Icon URL of the key
   */
  public static URL getIconURL(Class c, String key)
  {
    return getIconURL(
      c,
      key,
      BUNDLE_NAME,
      FULL_IMAGE_PATH,
      Resource.class.getSuperclass(),
      "devmgr/v1084api04/shared/SharedStrings",
      GLOBAL_IMAGE_PATH);
  }

  /**
   * Retrieves the icon with the given key from the given class position.
   * 
   * @param c The class position of the icon to retrieve.
   * @param key The key of the image to retrieve.
   * @return The ImageIcon of the key.
   */
  public static ImageIcon getIcon(Class c, String key)
  {
    return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Reads the given key as a character.
   * 
   * @param key The key of the mnemonic to retrieve.
   * @return A character for the given key.
   */
  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  /**
   * Retrieves a localized string with the given key. This method also allows
   * suppression of tracing.
   * 
   * @param key The key for the desired string
   * @param trace true to show a trace stack, false if not
   * @return The string for the given key
   */
  public static String getStringAllowTrace(String key, boolean trace)
  {
    return getString(key, BUNDLE_NAME, trace);
  }
}
