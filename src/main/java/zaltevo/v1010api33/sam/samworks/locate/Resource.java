/*
 * Static lookup helper for the locate package that fetches strings, mnemonic characters, icons and
 * icon URLs by passing one bundle name and an image path to BaseResource overloads. Its own Class
 * object is looked up by name once, kept in resourceClass and reused. The package image path is
 * computed once, at class initialization.
 */
package zaltevo.v1010api33.sam.samworks.locate;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
  extends BaseResource
  implements ResourceConstants
{
  private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/samworks/locate/LocateStrings";
  private static final String IMAGE_PATH = "";
  /**
   * This initializer assigns resourceClass before that field's declaration is reached. Because
   * resourceClass has no initializer of its own, the value is not reset to null afterwards.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? (Resource.resourceClass = classForName("zaltevo.v1010api33.sam.samworks.locate.Resource")) : Resource.resourceClass, "");
  
  // lazily resolved class object of this class
  static Class resourceClass;
  
  private Resource() {}
  
  public static String getString(String key) {
    return getString(key, "devmgr/v1010api33/sam/samworks/locate/LocateStrings");
  }
  
  public static ImageIcon getIcon(String key) {
    return getIcon(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.samworks.locate.Resource")) : resourceClass, 
      key, "devmgr/v1010api33/sam/samworks/locate/LocateStrings", FULL_IMAGE_PATH);
  }
  
  /**
   * Besides this class, bundle and image path, a second set is passed: the superclass with the
   * shared bundle and GLOBAL_IMAGE_PATH.
   */
  public static URL getIconURL(String key) {
    return getIconURL(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.samworks.locate.Resource")) : resourceClass, 
      key, "devmgr/v1010api33/sam/samworks/locate/LocateStrings", FULL_IMAGE_PATH, 
      (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.samworks.locate.Resource")) : resourceClass)
      .getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Same lookup as the one-argument form, but the caller chooses the primary class.
   */
  public static URL getIconURL(Class resourcesClass, String key)
  {
    return getIconURL(resourcesClass, key, "devmgr/v1010api33/sam/samworks/locate/LocateStrings", FULL_IMAGE_PATH, 
      (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.samworks.locate.Resource")) : resourceClass)
      .getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  public static ImageIcon getIcon(Class resourcesClass, String key)
  {
    return getIcon(resourcesClass, key, "devmgr/v1010api33/sam/samworks/locate/LocateStrings", FULL_IMAGE_PATH);
  }
  
  /**
   * Mnemonic lookup. LocateDialogPanel boxes the returned char in a Character.
   */
  public static char getChar(String key) {
    return getCharacter(key, "devmgr/v1010api33/sam/samworks/locate/LocateStrings");
  }
  
  /**
   * A missing class is rethrown as NoClassDefFoundError with the original message, so callers need
   * no checked exception handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage()); } }
}
