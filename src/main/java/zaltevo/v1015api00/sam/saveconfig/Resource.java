package zaltevo.v1015api00.sam.saveconfig;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *Utility class for acquiring resources from the SaveConfigStrings.properties
 *file for the Save Configuration dialog.
 *
 */
final class Resource extends BaseResource {

  // the name of the resource bundle containing the strings used in this package.
  private static final String BUNDLE_NAME =
          "devmgr/v1015api00/sam/saveconfig/SaveConfigStrings"; //$NON-NLS-1$

  // The full path name of the image directory under the JAR file
  private static final String IMAGE_PATH = "";

  static Class resourceClass;

  // The full java path for any images in this package
  private static final String FULL_IMAGE_PATH = getImagePath(resourceClass != null ? resourceClass : (resourceClass = loadClass("zaltevo.v1015api00.sam.saveconfig.Resource")), IMAGE_PATH);

  private Resource() {
  }

  /**
   * Returns the configured resource string associated with the given key.
   * @param key message key
   * @return the configured resource string associated with the given key
   */
  public static String getString(String key) {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Returns an icon given its icon name
   * @param key files name of an icon resource without path information
   * @return an icon given its icon name
   */
  public static ImageIcon getIcon(String key) {
    return getIcon(resourceClass != null ? resourceClass : (resourceClass = loadClass("zaltevo.v1015api00.sam.saveconfig.Resource")), key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Returns the full path for a global image resource
   * @param key name of an resource in the IMAGE_PATH directory
   * @return the full path for a global image resource
   */
  public static URL getIconURL(String key) {
    return getIconURL(
            resourceClass != null ? resourceClass : (resourceClass = loadClass("zaltevo.v1015api00.sam.saveconfig.Resource")),
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            (resourceClass != null ? resourceClass : (resourceClass = loadClass("zaltevo.v1015api00.sam.saveconfig.Resource"))).getSuperclass(),
            "devmgr/v1015api00/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
  }

  /**
   * Returns the full path for an image resource using the search ordering defined in getIconURL.
   * @param key name of an resource in the IMAGE_PATH directory
   * @return the full path for the image resource
   */
  public static URL getIconURL(
          Class resourceClass,
          String key) {
    return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, (Resource.resourceClass != null ? Resource.resourceClass : (Resource.resourceClass = loadClass("zaltevo.v1015api00.sam.saveconfig.Resource"))).getSuperclass(),
            "devmgr/v1015api00/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
  }

  /**
   * Returns an icon using the search ordering defined in getIconURL.
   * @param key name of an resource in the IMAGE_PATH directory
   * @return the icon for the image resource
   */
  public static ImageIcon getIcon(
          Class resourceClass,
          String key) {
    return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Returns the configured resource character associated with the given parameter key.
   * @param key message key
   * @return the configured resource character associated with the given parameter key
   */
  public static char getChar(String key) {
    return getCharacter(key, BUNDLE_NAME);
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
