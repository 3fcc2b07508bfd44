package zaltevo.v1086api28.sam.jal;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
* This class provides easy access to the Strings used within each class 
* in the UI.  It uses the JAVA ResourceBundle to find locale appropriate 
* Strings.  All Strings accessed through this resource mechanism will
* have the same key as variable name within the JAVA class if reasonable.
* The Strings are stored in the "InfoStrings" bundle within the
* zaltevo/v1086api28/sam/jal folder.
*/
final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = 
		"devmgr/v1086api28/sam/jal/InfoStrings";

	private static final String IMAGE_PATH = "";

	private static final String FULL_IMAGE_PATH =
		getImagePath(Resource.class, IMAGE_PATH);

	/**
	* Do not want this class instantiated
	*/
	private Resource()
	{
		// Empty Constructor
	}

	/**
	* Gets the string object
	*@param key The key associated with the String
	*@return The String for the given key
	*/
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
	/**
	* Gets an ImageIcon relative to the JAL.
	*/
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, 
			       key, 
			       BUNDLE_NAME,
			       FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class,
				  key,
				  BUNDLE_NAME,
				  FULL_IMAGE_PATH,
				  Resource.class.getSuperclass(),
				  "devmgr/v1086api28/shared/SharedStrings",
				  GLOBAL_IMAGE_PATH);
	}
	
	public static URL getIconURL(Class theClass, String key)
	{
		return getIconURL(theClass,
				  key,
				  BUNDLE_NAME,
				  FULL_IMAGE_PATH,
				  Resource.class.getSuperclass(),
				  "devmgr/v1086api28/shared/SharedStrings",
				  GLOBAL_IMAGE_PATH);
	}
	
	/**
	* Gets the image Icon
	* 
	*@param theClass The Class from which the Icon was first referenced
	*@param key The key associated with the ImageIcon
	*@return The ImageIcon for the given key
	*/
	public static ImageIcon getIcon(Class theClass, String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	
	/**
	* Gets a character object
	*@param key The key associated with the character
	*@return The character for the given key
	*/
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
	
	/**
	* Gets the string object
	*@param key The key associated with the String
	*@return The String for the given key
	*/
	public static String getStringAllowTrace(String key, 
		boolean allowTrace)
	{
		return getString(key, BUNDLE_NAME, allowTrace);
	}

}
