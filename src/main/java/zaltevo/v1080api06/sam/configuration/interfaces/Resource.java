package zaltevo.v1080api06.sam.configuration.interfaces;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class for providing access to the resource file and its contents.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	/** Resource file containing all strings. */
	private static final String BUNDLE_NAME = "devmgr/v1080api06/sam/configuration/interfaces/InterfaceStrings";
	
	/** Path to the images in relation to this class. */
	private static final String IMAGE_PATH = "";					// NON-NLS
	/** Complete path to the images. */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	
	/** Constructor. */
	private Resource()
	{
		//Do nothing
	}
	
	/** Returns requested string from the resource file. */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
	/** Returns an ImageIcon for the specified image path. */
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/** Returns a URL for the specified image path. */
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
                   		  "devmgr/v1080api06/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}
	
	/** Returns a URL for the specified image path. */
	public static URL getIconURL(Class aClass, String key)
	{
		return getIconURL(aClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
						  "devmgr/v1080api06/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}
	
	/** Returns an ImageIcon for the specified image path. */
	public static ImageIcon getIcon(Class aClass, String key)
	{
		return getIcon(aClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/** Returns requested character from the resource file.*/
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
