/*
 * Gives this package one static entry point for its strings, characters, icons and icon URLs, so
 * callers pass only a key. Each method delegates to a BaseResource overload and supplies the fixed
 * BUNDLE_NAME; the icon methods also supply FULL_IMAGE_PATH. The icon URL methods also pass the
 * shared bundle and global image path.
 */
package zaltevo.v1110api36.sam.advanced.ioperformancestatistics;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
  private static final String BUNDLE_NAME = "devmgr/v1110api36/sam/advanced/ioperformancestatistics/IOPerformanceStatisticsStrings";
  private static final String IMAGE_PATH = "";
  /**
   * Computed when the class is first initialised, so every icon call shares one resolved path
   * instead of rebuilding it from IMAGE_PATH.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
  /**
   * Blocks instantiation; the class is used only through its static methods.
   */
  private Resource(){/* Do Nothing */}
  
  public static String getString(String inKey)
  {
    return getString(inKey, BUNDLE_NAME);
  }
  
  /**
   * Returns an imageIcon from the resources bundle for the given key.
   * 
   * @param inKey key which is used to create the imageIcon.
   * @return imageIcon for the given key.
   */
  public static ImageIcon getIcon(String inKey)
  {
    return getIcon(Resource.class, inKey, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  public static URL getIconURL(String inKey)
  {
    return getIconURL(Resource.class, inKey, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  public static URL getIconURL(Class inClass, String inKey)
  {
    // Same as the single-argument form, except the caller's class replaces Resource.class as the
    // first lookup argument.
    return getIconURL(inClass, inKey, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  public static ImageIcon getIcon(Class inClass, String inKey)
  {
    return getIcon(inClass, inKey, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  public static char getChar(String inKey)
  {
    return getCharacter(inKey, BUNDLE_NAME);
  }
  
  /**
   * Forwards allowTracing unchanged to the inherited three-argument getString.
   */
  public static String getStringAllowTrace(String inKey, boolean allowTracing)
  {
    return getString(inKey, BUNDLE_NAME, allowTracing);
  }
}
