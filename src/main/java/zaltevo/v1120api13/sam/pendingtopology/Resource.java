package zaltevo.v1120api13.sam.pendingtopology;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Defines a means by which client classes obtain interface elements
 * from the pendingtopology ResourceBundle
 */
final class Resource extends BaseResource
	implements ResourceConstants
{
  /**
   * The name of the resource bundle
   */
	private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/pendingtopology/PendingTopologyStrings";

  /**
   * The relative path to the pendingtopology folder
   */
  private static final String IMAGE_PATH = "";

  /**
   * The full path to the pendingtopology folder
   */
  private static final String FULL_IMAGE_PATH =
  	getImagePath(Resource.class, IMAGE_PATH);

  /**
   * Private constructor prevents instantiation of this class
   */
  private Resource() {}

  /*
	 * (non-Javadoc)
	 * @see zaltevo.v1120api13.shared.BaseResource#getString(java.lang.String)
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

  /**
   * Helper method which obtains a resource icon
   */
  public static ImageIcon getIcon(String key)
  {
	return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Helper method which obtains the URL representing the resource icon
   */
  public static URL getIconURL(String key)
  {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
    	Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings",
    	GLOBAL_IMAGE_PATH 
    	);
  }

  /**
   * Helper method which obtains the URL representing a resource icon for a
   * specified base class
   */
  public static URL getIconURL(Class theClass, String key)
  {
  	return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
    	Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings",
    	GLOBAL_IMAGE_PATH 
    	);
  }

  /**
   * Helper method which obtains a resource icon for a
   * specified base class
   */
  public static ImageIcon getIcon(Class theClass, String key)
  {
	return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String key)
  {
	return getCharacter(key, BUNDLE_NAME);
  }
  
  public static String getStringAllowTrace(String key, boolean allowTracing)
  {
    return getString(key, BUNDLE_NAME, allowTracing);
  }
}
