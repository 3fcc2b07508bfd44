/*
 * Static helpers that look up localized strings, characters and icons for this subpackage by
 * handing this package's bundle name and image path to the inherited BaseResource methods. The
 * icon URL lookups also pass the superclass, a shared strings bundle and the global image path
 * along with the local ones.
 */
package zaltevo.v1077api05.sam.advanced.iscsistatistics;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Manages string resources, icons and their location within the iscsistatistics
 * subpackage.
 */
final class Resource extends BaseResource {
  private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/advanced/iscsistatistics/ViewIscsiStatisticsString"; //$NON-NLS-1$
  private static final String IMAGE_PATH = "";
  /**
   * Resolved once, when the class loads, against this class, and reused by every icon lookup
   * below.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
  
  //This class is never to be instantiated.
  private Resource() {
  }
  
  public static String getString(String key) {
    return getString(key, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String key) {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  public static URL getIconURL(String key) {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                      Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings",
                      BaseResource.GLOBAL_IMAGE_PATH);
  }

  /**
   * Unlike the single-argument form, the caller supplies the class used for the local lookup,
   * while the bundle, image path and shared arguments stay the same.
   */
  public static URL getIconURL(Class clazz, String key) {
    return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                      Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", 
                      BaseResource.GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class clazz, String key) {
    return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String key) {
    return getCharacter(key, BUNDLE_NAME);
  }
}
