package zaltevo.v1153api1.sam.advanced.unreadablesectors;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides a mechanism to extract the Resource string from the UnreadableSectorsStrings bundle.
 */
final class Resource extends BaseResource
{

	/**
	 * Holds the package name plus the properties file name.
	 */
	private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/unreadablesectors/UnreadableSectorsStrings";

	/**
	 * Indicates the name of the local subdirectory where images are stored.
	 */
	private static final String IMAGE_PATH = "";

	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 * Prevents this class from being instantiated.
	 */
	private Resource()
	{
	}

	/**
	 * Returns the string value of the specified key.
	 * 
	 * @param key the properties key of the desired string
	 * 
	 * @return the string value
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
	/**
	 * Retrieves ImageIcon from JAR file.
	 * 
	 * @param key identifies the data item
	 * 
	 * @return ImageIcon containing the desired data
	 */
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Retrieves icon URL from JAR file.
	 * 
	 * @param key identifies the data item
	 * 
	 * @return URL of the desired icon
	 */
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class,key,BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Retrieves icon URL from JAR file.
	 * 
	 * @param theClass - Specific class of resource
	 * @param key identifies the data item
	 * 
	 * @return URL of the desired icon
	 */
	public static URL getIconURL(Class theClass,String key)
	{
		return getIconURL(theClass,key,BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Retrieves ImageIcon from JAR file.
	 * 
	 * @param theClass - Specific class of resource
	 * @param key identifies the data item
	 * 
	 * @return ImageIcon containing the desired data
	 */
	public static ImageIcon getIcon(Class theClass, String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Returns the char value of the specified key.
	 * 
	 * @param key the properties key of the desired character
	 * 
	 * @return the char value
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Returns the string value of the specified key.
	 * 
	 * @param key the properties key of the desired string
	 *
	 * @return the string value
	 */
	public static String getStringAllowTrace(String key, boolean allowTracing)
	{
		return getString(key, BUNDLE_NAME, allowTracing);
	}
}
