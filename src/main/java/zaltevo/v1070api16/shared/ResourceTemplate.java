package zaltevo.v1070api16.shared;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to the string resources contained in the
 * resource bundle specified by the BUNDLE_NAME constant.
 * 
 * Developers must copy this template and perform customization to suit
 * their resource access needs.
 * <OL>
 * <LI>Replace @Bundle Name@ with the appropriate package and base 
 * resource filename (e.g., com/example/application/Resource).  
 * The resource bundle name is determined by the package/location of
 * the resource properties file and any rules defined by sun regarding
 * Locales.</LI>
 * <LI>Verify that the Resource class has the same name as the template file: 
 *      final class ResourceTemplate extends BaseResource 
 * 			-->
 * 		final class Resource extends BaseResource</LI>  
 * <LI>Replace IMAGE_PATH with the path for this component's IMAGE resources
 * relative to the path of ResourceTemplate.java (e.g., "images/").</LI>
 * <LI>See the documentation of the ResourceConstants class for examples
 * on creating the accompanying ResourceConstants interface.</LI>
 * <LI>Make the Resource class package private (no public qualifier)
 * and public its static methods for resource retrieval.  Doing
 * this achieves simplified and centralized resource maintenance
 * while reducing the number of repetitious method declarations to
 * just the resource methods used.</LI>
 * </OL>
 */
final class ResourceTemplate extends BaseResource
{
	private static final String BUNDLE_NAME = "@Bundle Name@"; //$NON-NLS-1$
	// Required by the compiler, because a superclass's static resources cannot be overridden
	private static final String IMAGE_PATH = ""; //$NON-NLS-1$
	private static final String FULL_IMAGE_PATH = getImagePath(ResourceTemplate.class, IMAGE_PATH);
	
	// Private constructor so no instance can ever be created
	private ResourceTemplate()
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
		return getIcon(ResourceTemplate.class, imageFilename, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(String imageFilename)
	{
		return getIconURL(ResourceTemplate.class, imageFilename, BUNDLE_NAME, FULL_IMAGE_PATH,
											ResourceTemplate.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	/** 
	 * Retrieves the URL of the icon whose name is provided in the specified
	 * resource class's RESOURCE bundle.  
	 */
	public static URL getIconURL(Class resourceClass, String iconFilename)
	{
		return getIconURL(resourceClass, iconFilename, BUNDLE_NAME, FULL_IMAGE_PATH,
											ResourceTemplate.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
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
