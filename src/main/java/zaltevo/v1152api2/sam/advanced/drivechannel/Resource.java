/*
 * Gives the drive-channel screens localized strings, characters and icons, with each method
 * forwarding to BaseResource using this package's bundle name and image path. The icon URL
 * variants also pass the base class, the shared strings bundle and the global image path to the
 * base lookup.
 */
package zaltevo.v1152api2.sam.advanced.drivechannel;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
  private static final String BUNDLE_NAME = "devmgr/v1152api2/sam/advanced/drivechannel/DriveChannelStrings";
  
  private static final String IMAGE_PATH = "";
  /**
   * Computed once when the class loads, from this class and IMAGE_PATH, then reused by every icon
   * lookup.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  /**
   * The private constructor means the class is only used through its static methods.
   */
  private Resource()
  {
  }

  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }
  
  public static ImageIcon getIcon(String filename)
  {
    return getIcon(Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  public static URL getIconURL(String filename)
  {
      return getIconURL(Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH, 
    		  Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Same lookup as the single-argument variant, but the icon is resolved relative to the class the
   * caller passes in.
   */
  public static URL getIconURL(Class theClass, String filename)
  {
      return getIconURL(theClass, filename, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
    		  "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Get the icon resource from the original class directory.
   */
  public static ImageIcon getIcon(Class theClass, String filename)
  {
    return getIcon(theClass, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  /**
   * Forwards the caller's choice of whether a missing key may be traced.
   */
  public static String getStringAllowTrace(String key, boolean allowTrace)
  {
      return getString(key, BUNDLE_NAME, allowTrace);
  }
}
