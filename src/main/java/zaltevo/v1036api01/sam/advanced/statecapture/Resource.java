package zaltevo.v1036api01.sam.advanced.statecapture;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is for internationalization support.<br>
 *
 */
final class Resource extends BaseResource
{

	/****************************************************************/
	/* Constant definitions										*/
	/****************************************************************/

	/**
	 * The path of the properties file for State Capture
	 */
	private static final String BUNDLE_NAME = "devmgr/v1036api01/sam/advanced/statecapture/StateCaptureStrings";

	/**
	 * The path to the images for State Capture
	 */
	private static final String IMAGE_PATH = "";

	/**
	 * The full path to the images for State Capture
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/****************************************************************/
	/* Constructors												*/
	/****************************************************************/

	/**
	 * Hide contstructor to prevent instantiation, Resource is a static utility class
	 */
	private Resource() {
	}

	/****************************************************************/
	/* Public Methods											*/
	/****************************************************************/

	/**
	 * Get a String From the properties
	 * @param key the key associated with the String
	 * @return The String
	 */
	static public String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	/**
	 * Get an ImageIcon from the resource bundle
	 * @param name the name of the Icon
	 * @return the ImageIcon associated with the name
	 */
	static public ImageIcon getIcon(String name)
	{
		return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Get a URL for an Icon from the resource bundle.
	 * This URL is for a resource that can be in a jar
	 * @param name the name of the Icon
	 * @return the URL for an Icon associated with the name
	 */
	static public URL getIconURL(String name)
	{
		return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	/**
	 * Get a URL for an Icon from the resource bundle.
	 * This URL is for a resource that can be in a jar
	 * @param clazz The class for the image path
	 * @param name the name of the Icon
	 * @return the URL for an Icon associated with the name
	 */
	static public URL getIconURL(Class clazz, String name)
	{
		return getIconURL(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	/**
	 * Get an ImageIcon from the resource bundle
	 * @param clazz The class for the image path
	 * @param name the name of the Icon
	 * @return the ImageIcon associated with the name
	 */
	static public ImageIcon getIcon(Class clazz, String name)
	{
		return getIcon(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Get a Character from the properties
	 * @param key the key associated with the character
	 * @return The character
	 */
	static public char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
