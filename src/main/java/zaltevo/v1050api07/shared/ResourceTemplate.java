package zaltevo.v1050api07.shared;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * ResourceTemplate is a template/prototype class to be used during the
 * localization process. The derived class should be called Resource.java and
 * should extend BaseResource.java. The returned error should return non-null
 * values or else exceptions will be thrown. The derived class is used as a
 * layer of abstraction between strings/images and the all the classes which the
 * strings/images are accessed from.
 */
final class ResourceTemplate extends BaseResource
{
	/**
	 * Name of the bundle (including path from classes) to string properties
	 * file. The strings property file is used to obtain strings, images, and
	 * characters.
	 */
    private static final String BUNDLE_NAME = "@Bundle Name@";

	/**
	 * Path (including from classes folder) to image folder as well as
	 * associated icon. So, if images are stored under folder "classes/images"
	 * then this String should be "images/".
	 */
    private static final String IMAGE_PATH = "";

	/**
	 * Full image path from current folder to the root folder to the image
	 * folder as well as icon. So, if images are stored under folder
	 * "classes/images/..." and a the current folder which the calling function
	 * is from is "classes/folder1/folder2"then this String should be
	 * "../../images/".
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(ResourceTemplate.class,
	                                                          IMAGE_PATH);

    private ResourceTemplate() { }

	/**
	 * Returns the appropriate string corresponding to a given key value.
	 * @param key - proper key value in the string bundle
	 * @return appropriate string corresponding to key value
	 */
	public static String getString(String key)
	{
        return getString(key, BUNDLE_NAME);
	}

	/**
	 * Returns the appropriate image corresponding to a given key value.
	 * @param key - proper key value in the property file
	 * @return appropriate image corresponding to key value
	 */
	public static ImageIcon getIcon(String key)
	{
		return getIcon(ResourceTemplate.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Returns the appropriate icon url corresponding to a given key value.
	 * This would typically be used to instantiate an image icon.
	 * @param key - proper key value in the property file
	 * @return appropriate icon URL corresponding to key value
	 */
	public static URL getIconURL(String key)
	{
	    return getIconURL(ResourceTemplate.class, key, BUNDLE_NAME,
		                  FULL_IMAGE_PATH, ResourceTemplate.class.getSuperclass(),
						  "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Returns the appropriate icon url corresponding to a given caller class
	 * and given key value. This would typically be used to instantiate an
	 * image icon.
	 * @param caller - the class which is making the request
	 * @param key - proper key value in the property file
	 * @return appropriate icon URL corresponding to caller and key value
	 */
	public static URL getIconURL(Class caller, String key)
	{
	    return getIconURL(caller, key, BUNDLE_NAME, FULL_IMAGE_PATH,
		                  ResourceTemplate.class.getSuperclass(),
						  "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Returns the appropriate image corresponding to a given caller class and
	 * given key value.
	 * @param caller - the class which is making the request
	 * @param key - proper key value in the property file
	 * @return appropriate image icon corresponding to caller and key value
	 */
	public static ImageIcon getIcon(Class caller, String key)
	{
		return getIcon(caller, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Returns the appropriate character corresponding to a given key value.
	 * This is handy to use with JLabel or JButton setCorrectMnemonic.
	 * @param key - proper key value in the resource bundle
	 * @return appropriate character corresponding to key value
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
