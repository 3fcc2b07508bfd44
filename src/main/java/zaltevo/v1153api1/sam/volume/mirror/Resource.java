package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Internal class which provides convenience methods for accessing resource
 * bundles and image files.
 * 
 */
final class Resource extends BaseResource {

  /**
   * Fully qualified path to bundle file from package.
   */
  private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/volume/mirror/MirrorStrings"; //$NON-NLS-1$

  /**
   * Image directory relative to the package.
   */
  private static final String IMAGE_PATH = "";

  /**
   * Full path to root image directory from package.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  /**
   * Private constructor to prevent instantiation.
   */
  private Resource() {
  }

  /**
   * Returns the string stored in the associated resource bundle file under the
   * given key. Text is only traced if the tracing level flags specify this
   * class.
   * 
   * @param key
   *          The key to find the associated string.
   * @return The associated string.
   */
  public static String getString(String key) {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Returns the ImageIcon object stored in the associated image directory under
   * the given key. Image load failures are only traced if the tracing level
   * flags specify this class.
   * 
   * @param key
   *          The key to find the associated image.
   * @return The associated ImageIcon object.
   */
  public static ImageIcon getIcon(String key) {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  /**
   * Returns the java.net.URL object associated with the given key 
   * in the specified resource bundle. Image load failures are only traced if the tracing level
   * flags specify this class.
   * 
   * 1) Class specific resource bundle and image directory.
   * 2) Global resource bundle and image directory.
   * 3) Class specific resource bundle and global image directory.
   * 
   * @param key The key to find the associated image.
   * @return The associated java.net.URL object.
   */
  public static URL getIconURL(String key) {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                      Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Returns the java.net.URL object associated with the given key 
   * in the specified resource bundle. Image load failures are only traced if the tracing level
   * flags specify this class.
   * 
   * 1) Class specific resource bundle and image directory.
   * 2) Global resource bundle and image directory.
   * 3) Class specific resource bundle and global image directory.
   * 
   * @param theClass	Class of the caller. 
   * @param key		Key to find the associated image.
   * @return 		The associated java.net.URL object.
   */
  public static URL getIconURL(Class theClass, String key) {
    return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                      Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Returns the ImageIcon object stored in the associated image directory under
   * the given key. Image load failures are only traced if the tracing level
   * flags specify the calling class.
   * 
   * 1) Class specific resource bundle and image directory.
   * 2) Class specific resource bundle and global image directory.
   * 
   * @param theClass	Class of the caller.
   * @param key 	The key to find the associated image.
   * @return The 	Associated ImageIcon object.
   */
  public static ImageIcon getIcon(Class theClass, String key) {
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Returns the single character stored in the associated resource bundle file.
   * Text is only traced if the tracing level flags specify this class.
   * 
   * @param key
   *          The key to find the associated string.
   * @return The associated character.
   */
  public static char getChar(String key) {
    return getCharacter(key, BUNDLE_NAME);
  }
  
  /**
   * Returns the string stored in the associated resource bundle file under the
   * given key. Text is only traced if allowTracing is true.
   * 
   * @param key The key to find the associated string.
   * @param allowTracing	Specifies whether unknown key is traced or not. 
   * @return The associated string.
   */
  public static String getStringAllowTrace(String key, boolean allowTracing) {
    return getString(key, BUNDLE_NAME, allowTracing);
  }
}
