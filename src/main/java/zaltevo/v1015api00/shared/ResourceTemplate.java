/*
 * Follows the same delegation scheme as Resource, with its own BUNDLE_NAME, IMAGE_PATH and Class
 * cache. String, character and icon lookups forward to BaseResource. The Class object for
 * ResourceTemplate is loaded on first use and then reused. FULL_IMAGE_PATH is fixed once, when the
 * class initializes.
 */
package zaltevo.v1015api00.shared;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Access class for resource bundle.
 */
final class ResourceTemplate extends BaseResource
{
  private static final String BUNDLE_NAME = "@Bundle Name@";
  private static final String IMAGE_PATH = "";
  /**
   * Runs during class initialization while resourceTemplateClass is still null, so this fills the
   * cache. Because the cache field has no initializer, nothing later overwrites it.
   */
  private static final String FULL_IMAGE_PATH = getImagePath( (ResourceTemplate.resourceTemplateClass == null ?
    (ResourceTemplate.resourceTemplateClass = loadClass("zaltevo.v1015api00.shared.ResourceTemplate")): ResourceTemplate.resourceTemplateClass), IMAGE_PATH);

  /**
   * Cached Class of ResourceTemplate, shared by all icon methods.
   */
  static Class resourceTemplateClass;
  private ResourceTemplate()
  {
  }
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String key)
  {
    return getIcon((resourceTemplateClass == null ?
      (resourceTemplateClass = loadClass("zaltevo.v1015api00.shared.ResourceTemplate")): resourceTemplateClass),
      key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String key)
  {
    // The cache expression appears twice in this call. Arguments are evaluated left to right, so
    // only the first can load the class; the second reads the cached value and takes its
    // superclass.
    return getIconURL((resourceTemplateClass == null ?
      (resourceTemplateClass = loadClass("zaltevo.v1015api00.shared.ResourceTemplate")): resourceTemplateClass),
      key, BUNDLE_NAME, FULL_IMAGE_PATH,
      (resourceTemplateClass == null ?
        (resourceTemplateClass = loadClass("zaltevo.v1015api00.shared.ResourceTemplate")): resourceTemplateClass).getSuperclass(),
        "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static URL getIconURL(Class c, String key)
  {
    // The caller's class is used for the first argument only; the superclass passed still belongs
    // to ResourceTemplate.
    return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
      (resourceTemplateClass == null ? (resourceTemplateClass = loadClass("zaltevo.v1015api00.shared.ResourceTemplate")):
      resourceTemplateClass).getSuperclass(),
      "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class c, String key)
  {
    return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, so callers inside expressions need no
   * exception handling.
   */
  static Class loadClass(String classname)
  {
    try
    {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
