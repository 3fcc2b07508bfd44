/*
 * Looks up localized strings, mnemonic characters and icons for this package by passing the
 * advanced-strings bundle name and this package's image path to helpers inherited from
 * BaseResource. The Class object for this class is resolved once by name and cached in
 * resourceClass, and FULL_IMAGE_PATH is derived from it during class initialization. The icon URL
 * lookups also pass the superclass, the shared bundle and GLOBAL_IMAGE_PATH as a second source.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
  implements ResourceConstants
{

  /**
   * Only static helpers are offered, so the class is never instantiated.
   */
  private Resource()
  {
  }

  public static String getString(String key)
  {
    return getString(key, "devmgr/v1015api00/sam/advanced/AdvancedStrings");
  }

  public static ImageIcon getIcon(String key)
  {
    // resourceClass is assigned during class initialization by FULL_IMAGE_PATH's initializer, so
    // this conditional normally just reads the cached value.
    return getIcon(resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.Resource")), key, "devmgr/v1015api00/sam/advanced/AdvancedStrings", FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String key)
  {
    return getIconURL(resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.Resource")), key, "devmgr/v1015api00/sam/advanced/AdvancedStrings", FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.Resource"))).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static URL getIconURL(Class type, String key)
  {
    return getIconURL(type, key, "devmgr/v1015api00/sam/advanced/AdvancedStrings", FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.Resource"))).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class type, String key)
  {
    return getIcon(type, key, "devmgr/v1015api00/sam/advanced/AdvancedStrings", FULL_IMAGE_PATH);
  }

  public static char getChar(String key)
  {
    return getCharacter(key, "devmgr/v1015api00/sam/advanced/AdvancedStrings");
  }

  /**
   * A missing class is rethrown as the unchecked NoClassDefFoundError, so static initializers and
   * callers need no checked-exception handling.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/advanced/AdvancedStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass != null ? Resource.resourceClass : (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.advanced.Resource")), "");
  /**
   * Has no initializer, so the value assigned while FULL_IMAGE_PATH is initialized above is not
   * reset afterwards.
   */
  static Class resourceClass;

}
