package zaltevo.v1086api28.shared.wizard;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** The purpose of this class is to manage the resources for this package. */
@SuppressWarnings("UWF_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD")
final class Resource extends BaseResource implements ResourceConstants
{
  private static final String BUNDLE_NAME = "devmgr/v1086api28/shared/wizard/WizardStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
  
  private Resource()
  {
  }
  
  /**
   * Gets the string for the specified key in this package's bundle.
   * 
   * @param key The key to get a string for.
   * 
   * @return The string associated with the key.
   */
  public static String getString(final String key)
  {
    return getString(key, BUNDLE_NAME);
  }
  
  /**
   * Get the icon for the specified key in this package's bundle.
   * 
   * @param key The key to get an icon for.
   * 
   * @return The icon associated with the key.
   */
  public static ImageIcon getIcon(final String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  public static URL getIconURL(final String key)
  {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                      "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  public static URL getIconURL(final Class theClass, final String key)
  {
    return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                      "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Get the specified icon from the class's image resource.
   * 
   * @param theClass The class to get the resource for. The class loader for this
   *                 class is used to load the resource.
   * @param key The key to get the icon for.
   * 
   * @return The icon.
   */
  public static ImageIcon getIcon(final Class theClass, final String key)
  {
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  /**
   * Get the specified character from this package's bundle.
   * 
   * @param key The key of the character to get.
   * 
   * @return The character.
   */
  public static char getChar(final String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }
  
  /**
   * Gets the string for the specified key in this package's bundle.
   * 
   * @param key The key to get a string for.
   * @param allowTracing Boolean set to true in general and set to false if the string load could
   *    cause an infinite loop during tracing. 
   * 
   * @return The string associated with the key.
   */
  public static String getStringAllowTrace(final String key, boolean allowTracing)
  {
    return getString(key, BUNDLE_NAME, allowTracing);
  }
}
