/*
 * Gives static access to this package's strings, characters and icons, all looked up in one
 * bundle, with icon lookups also given an image path under this class. The Class object for
 * Resource is found by name on first use and kept in resourceClass. Every icon method and the
 * FULL_IMAGE_PATH initializer share that field.
 */
package zaltevo.v1010api33.sam.configuration;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class  Resource extends BaseResource implements ResourceConstants {

  private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/configuration/ConfigStrings";
  private static final String IMAGE_PATH = "images/";
  /**
   * Runs during class initialization and already sets resourceClass; that field has no initializer
   * of its own, so the value is not cleared afterward.
   */
  private static final String FULL_IMAGE_PATH = getImagePath((Resource.resourceClass == null ? (Resource.resourceClass = classForName("zaltevo.v1010api33.sam.configuration.Resource")) : Resource.resourceClass), IMAGE_PATH);

  // The private constructor is needed to preclude instantiation of this utility class
  private Resource() {
  }
  
  public static String getString(String name) {
  	return getString(name, BUNDLE_NAME);
  }
  
  public static ImageIcon getIcon(String name) {
  	return getIcon((resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.configuration.Resource")) : resourceClass), name, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  public static URL getIconURL(String name) {
    // Besides this package's bundle and image path, passes the superclass of Resource, the shared
    // strings bundle and GLOBAL_IMAGE_PATH.
    return getIconURL((resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.configuration.Resource")) : resourceClass), name, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.configuration.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  public static URL getIconURL(Class clazz, String name) {
    return getIconURL(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.configuration.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class clazz, String name) {
    return getIcon(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String name) {
  	return getCharacter(name, BUNDLE_NAME);
  }

  static Class resourceClass; 
  /**
   * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so the static
   * initializer and the accessors need no throws clause.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);   
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
