package zaltevo.v1050api07.shared;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is a layer of abstraction between strings/images and the all the
 * classes which the strings/images are accessed from.
 * This is only a front-end for many of the methods in BaseResource.
 */
final class Resource extends BaseResource implements ResourceConstants
{

    private static final String BUNDLE_NAME = "devmgr/v1050api07/shared/SharedStrings";
    private static final String IMAGE_PATH = "../sam/images/";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    private Resource() { }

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
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Returns the appropriate icon url corresponding to a given key value.
	 * This would typically be used to instantiate an ImageIcon or to find the
	 * image folder.
	 * @param key - proper key value in the property file
	 * @return appropriate icon URL corresponding to key value
	 */
	public static URL getIconURL(String key)
	{
	    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
		                  Resource.class.getSuperclass(), BUNDLE_NAME,
						  GLOBAL_IMAGE_PATH);
	}

	/**
	 * Returns the appropriate icon url corresponding to a given caller class
	 * and given key value. This would typically be used to instantiate an
	 * image icon or to find the image folder.
	 * @param caller - the class which is making the request
	 * @param key - proper key value in the property file
	 * @return appropriate icon URL corresponding to caller and key value
	 */
	public static URL getIconURL(Class caller, String key)
	{
	    return getIconURL(caller, key, BUNDLE_NAME, FULL_IMAGE_PATH,
		                  Resource.class.getSuperclass(), BUNDLE_NAME,
						  GLOBAL_IMAGE_PATH);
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
	 * @param key - proper key value in the string bundle
	 * @return char mapped to key value
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
