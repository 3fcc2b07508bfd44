/*
 * Resolves strings, characters and icons for the recovery guru by calling BaseResource helpers
 * with this package's bundle name and image path. A static initializer loads this class's Class
 * object once and uses it to derive FULL_IMAGE_PATH. The icon methods reuse that cached Class
 * object.
 */
package zaltevo.v1015api00.sam.recoveryguru;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

public final class Resource extends BaseResource {
  
  private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/recoveryguru/RecGuruStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH;
  
  /**
   * Private constructor, so the class is only used through its static methods.
   */
  private Resource() {
  }
  
  public static String getString(String key) {
    return getString(key, BUNDLE_NAME);
  }
  
  public static ImageIcon getIcon(String key) {
    // The null check loads the class only while resourceClass is still unset; after static
    // initialization it already holds a value.
    return getIcon((resourceClass == null) ? (resourceClass = loadClass("zaltevo.v1015api00.sam.recoveryguru.Resource")) : 
                                             resourceClass, 
                    key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  public static URL getIconURL(String key) {
    // Besides this package's bundle and path, also passes BaseResource (the superclass), the
    // shared strings bundle and the global image path as a second set of lookup inputs.
    return getIconURL((resourceClass == null) ? (resourceClass = loadClass("zaltevo.v1015api00.sam.recoveryguru.Resource")) : 
                                                 resourceClass, 
                      key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                      ((resourceClass == null) ? (resourceClass = loadClass("zaltevo.v1015api00.sam.recoveryguru.Resource")) : 
                                                  resourceClass).getSuperclass(), 
                      "devmgr/v1015api00/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
  }
  
  public static URL getIconURL(Class baseClass, String key) {
    return getIconURL(baseClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                      ((resourceClass == null) ? (resourceClass = loadClass("zaltevo.v1015api00.sam.recoveryguru.Resource")) : 
                                                  resourceClass).getSuperclass(), 
                      "devmgr/v1015api00/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class baseClass, String key) {
    return getIcon(baseClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  public static char getChar(String key) {
      return getCharacter(key, BUNDLE_NAME);
  }


  static Class resourceClass = null;

  static {
    if (resourceClass == null)
      resourceClass = loadClass("zaltevo.v1015api00.sam.recoveryguru.Resource");
    
    FULL_IMAGE_PATH = getImagePath(resourceClass, IMAGE_PATH);
  }
  
  /**
   * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so callers need no try
   * block.
   */
  static Class loadClass(String className) {
    Class theClass = null;
    
    try {
      theClass = Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    
    return theClass;
  }

}
