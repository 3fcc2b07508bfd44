package zaltevo.v1084api04.sam.pendingtopology;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
* Wrapper class used to get resources.
*/
final class Resource extends BaseResource implements ResourceConstants
{
  private static final String BUNDLE_NAME = 
		  "devmgr/v1084api04/sam/pendingtopology/PendingTopologyStrings";
  
  private static final String IMAGE_PATH = "";
  
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
  
  /**
   * Disallow instance creation
   */
  private Resource()
  {
  }
  
  /**
   * Retrieve a string value
   * @param key
   * @return string
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }
  
  /**
   * Retrieves an icon
   * @param iconName
   * @return icon
   */
  public static ImageIcon getIcon(String iconName)
  {
	  return getIcon(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  
  /**
   * getIconURL
   *
   * @param iconName String
   * @return URL
   */
  public static URL getIconURL(String iconName) {
	return getIconURL(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(),
			"devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * getIconURL
   *
   * @param type Class
   * @param iconName String
   * @return URL
   */
  public static URL getIconURL(Class type, String iconName) {
	return getIconURL(type, iconName, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(),
			"devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Retrieves an icon
   * @param type
   * @param iconName
   * @return icon
   */
  public static ImageIcon getIcon(Class type, String iconName)
  {
	  return getIcon(type, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
  /**
   * Retrieve a character
   * @param key
   * @return char
   */
  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }
  
  //public access to the string lookup with tracing option
  public static String getStringAllowTrace(String key, boolean allowTracing)
  {
	  return getString(key, BUNDLE_NAME, allowTracing );  
  }
}
