package zaltevo.v1070api16.sam.main.lic;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource provides access to strings, icons, images and so on using the
 * resource bundle of this package.
 **/
final class Resource
	extends BaseResource
{
	//	Our bundle name as well as the base path for images and icons
	//
	private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/main/lic/LicStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);	
	
	//	Not instantiable
	//
	private Resource()
		{ }
	
	//
	//	Local Image / Icon Retrieval methods
	//
	
	/**
	 * Convenience method for retrieving a string from
	 * this class' resource bundle.
	 *
	 * <p>Equivalent to <code>getString(key, BUNDLE_NAME)</code>.
	 *
	 * @param key the key of the string to retrieve
	 * @return the string corresponding to the key
	 */
	public static String getString(String key) {
		return getString(key, BUNDLE_NAME);
	}
	
	/**
	 * Convenience method for retrieving an image from this class'
	 * images directory.
	 *
	 * @param key the key of the icon to retrieve
	 * @return ImageIcon the icon corresponding to the key
	 */
	public static ImageIcon getIcon(String key) {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}	

	/**
	 * Retrieves the URL of the icon for the given key, falling back to the
	 * shared resource bundle and global image path.
	 */
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class,
		                  key,
		                  BUNDLE_NAME,
		                  FULL_IMAGE_PATH,
		                  Resource.class.getSuperclass(),
		                  "devmgr/v1070api16/shared/SharedStrings",
		                  GLOBAL_IMAGE_PATH);
	}

	/**
	 * Retrieves the URL of the icon for the given key relative to the given
	 * class, falling back to the shared resource bundle and global image path.
	 */
	public static URL getIconURL(Class cls,
	                             String key)
	{
		return getIconURL(cls,
		                  key,
		                  BUNDLE_NAME,
		                  FULL_IMAGE_PATH,
		                  Resource.class.getSuperclass(),
		                  "devmgr/v1070api16/shared/SharedStrings",
		                  GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(
		Class cls,
		String key)
	{
		return getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}	

}
