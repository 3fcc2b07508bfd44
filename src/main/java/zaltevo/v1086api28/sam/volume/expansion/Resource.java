package zaltevo.v1086api28.sam.volume.expansion;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A class that facilitates use of resources in this directory
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME =
		"devmgr/v1086api28/sam/volume/expansion/VolumeExpansionStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH =
	    getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor
     */
    private Resource()
    {
    }

    /**
     * Retrieves a string from the resource bundle associated with this class.
     * @param key - the string key
     * @return the string
     */
    public static String getString(String key)
    {
       return getString(key, BUNDLE_NAME);
    }

    /**
     * Retrieves icon at default icon URL
     * @param name - the icon key
     * @return the ImageIcon
     */
    public static ImageIcon getIcon(String name)
    {
    	return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves URL for given icon according to default icon URL
     * @param name - the icon key
     * @return the URL
     */
    public static URL getIconURL(String name)
    {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves URL for the given icon according to supplied class
     * of locator
     * @param locatingClass - the supplied class to locate the icon
     * @param iconName - the icon key
     * @return the URL
     */
    public static URL getIconURL(Class locatingClass, String iconName)
    {
    	return getIconURL(locatingClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves icon according to supplied class of locator
     * @param locatingClass - the supplied class to locate the icon
     * @param iconName - the icon key
     * @return the Icon
     */
    public static ImageIcon getIcon(Class locatingClass, String iconName)
    {
    	return getIcon(locatingClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves a character from the resource bundle associated with this class.
     * @param key - the key
     * @return the character
     */
    public static char getChar(String key)
    {
    	return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean traceMissing)
    {
    	return getString(key, BUNDLE_NAME, traceMissing);
    }
}
