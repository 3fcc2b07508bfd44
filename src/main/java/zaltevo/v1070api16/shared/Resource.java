package zaltevo.v1070api16.shared;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to the string resources contained in the
 * SharedStrings resource bundle.
 * For documentation of the public constants and methods here,
 * please refer to the corresponding documentation for the
 * ResourceConstants interface and for the inherited resource methods.
 * 
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1070api16/shared/SharedStrings"; //$NON-NLS-1$
	// Required by the compiler, because a superclass's static resources cannot be overridden
	private static final String IMAGE_PATH = "../sam/images/"; //$NON-NLS-1$ // Based on path of zaltevo/v1070api16/sam/Resource's global image path
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	// Private constructor so no instance can ever be created
	private Resource()
	{
	}

	//
	// The following method revisions simply provide anonymous access to
	// the static methods found in the superclass
	//

	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String imageFilename)
	{
		return getIcon(Resource.class, imageFilename, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String imageFilename)
	{
		return getIconURL(Resource.class, imageFilename, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
	}

	/** 
	 * Retrieves the URL of the icon whose name is provided in the specified
	 * resource class's RESOURCE bundle.  
	 */
	public static URL getIconURL(Class resourceClass, String iconFilename)
	{
		return getIconURL(resourceClass, iconFilename, BUNDLE_NAME, FULL_IMAGE_PATH,
											Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
	}

	/**
	 * Retrieves the icon image whose name is provided in the specified
	 * resource class's RESOURCE bundle.  See getIcon(String imageFilename)
	 * for more details and requirements.
	 */
	public static ImageIcon getIcon(Class resourceClass, String iconFilename)
	{
		return getIcon(resourceClass, iconFilename, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
