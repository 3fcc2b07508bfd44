package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is a utility class which is used to retrive resource, such
 * as localized strings and images.
 *
 */
final class Resource extends BaseResource implements ResourceConstants {
  //---------------------------------------------------------------------------
  //  Private Members
  //---------------------------------------------------------------------------
  private static final String BUNDLE_NAME =
      "devmgr/v1015api00/sam/volume/VolumeStrings"; //$NON-NLS-1$
  private static final String IMAGE_PATH = ""; //$NON-NLS-1$
  private static final String FULL_IMAGE_PATH = getImagePath(
      Resource.resourceClass != null ? Resource.resourceClass : (Resource.resourceClass =
          loadClass("zaltevo.v1015api00.sam.volume.Resource")), IMAGE_PATH);
  static Class resourceClass;

  //---------------------------------------------------------------------------
  //  Constructor
  //---------------------------------------------------------------------------
  /**
   * The constructor for this class.  This constructor is private since all
   * of the methods in this class are static.
   */
  private Resource() {
  }
  /**
   * Get a string for the specified string token
   */
  public static String getString(String stringToken) {
    return getString(stringToken, BUNDLE_NAME);
  }
  /**
   * Get the icon found in the specified path, adding the class default path
   * to the relative path
   */
  public static ImageIcon getIcon(String imageName) {
    return getIcon(
        resourceClass != null ? resourceClass : (resourceClass =
            loadClass("zaltevo.v1015api00.sam.volume.Resource")),
        imageName,
        BUNDLE_NAME,
        FULL_IMAGE_PATH);
  }

  /**
   * Get the URL for the specified image name, use the default class resource
   * paths for this class.
   */
  public static URL getIconURL(String imageName) {
    return getIconURL(
        resourceClass != null ? resourceClass : (resourceClass =
            loadClass("zaltevo.v1015api00.sam.volume.Resource")),
        imageName,
        BUNDLE_NAME,
        FULL_IMAGE_PATH,
        (resourceClass != null ? resourceClass : (resourceClass =
            loadClass("zaltevo.v1015api00.sam.volume.Resource"))).getSuperclass(),
        "devmgr/v1015api00/shared/SharedStrings",
        GLOBAL_IMAGE_PATH);
  }

  /**
   * Get the URL for the specified image name inside a specified class's resource
   * path
   */
  public static URL getIconURL(Class resourceClass, String imageName) {
    return getIconURL(
        resourceClass,
        imageName,
        BUNDLE_NAME,
        FULL_IMAGE_PATH,
        (Resource.resourceClass != null ? Resource.resourceClass : (Resource.resourceClass =
            loadClass("zaltevo.v1015api00.sam.volume.Resource"))).getSuperclass(),
        "devmgr/v1015api00/shared/SharedStrings",
        GLOBAL_IMAGE_PATH);
  }

  /**
   * Get the icon found in the specified path, adding the supplied
   * default path for relative path extensions
   */
  public static ImageIcon getIcon(Class resourceClass,
      String imageName) {
    return getIcon(resourceClass, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Get the character for the specified token
   */
  public static char getChar(String stringToken) {
    return getCharacter(stringToken, BUNDLE_NAME);
  }

  /**
   * Support method to load Class utilizing the name.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
} // end of zaltevo.v1015api00.sam.volume.Resource class.
