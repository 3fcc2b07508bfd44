package zaltevo.v1120api13.sam.advanced.resetcontroller;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME =
	"devmgr/v1120api13/sam/advanced/resetcontroller/ResetController";
    private static final String IMAGE_PATH =
	"";
    private static final String FULL_IMAGE_PATH =
	getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {}


    /**
     * Gets a localized version of the desired string.
     *
     * @param key the key that maps to the localized string.
     * @return the localized version of the string.
     */
    public static String getString(String key)
    {
	return getString(key, BUNDLE_NAME);
    }


    /**
     * Gets a localized and loaded version of the desired icon.
     *
     * @param key the key that maps to the localized icon name.
     * @return the localized and loaded version of the icon.
     */
    public static ImageIcon getIcon(String key)
    {
	return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Gets a localized version of the URL that points to the desired icon.
     *
     * @param key the key that maps to the localized icon name.
     * @return the localized version of the URL that points to the icon.
     */
    public static URL getIconURL(String key)
    {
	return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			  Resource.class.getSuperclass(),
			  "devmgr/v1120api13/shared/SharedStrings",
			  GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets a localized version of the URL that points to the desired icon.
     *
     * @param theClass the specified class
     * @param key the key that maps to the localized icon name.
     * @return the localized version of the URL that points to the icon.
     */
    public static URL getIconURL(Class theClass, String key)
    {
	return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			  Resource.class.getSuperclass(),
			  "devmgr/v1120api13/shared/SharedStrings",
			  GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets a localized and loaded version of the desired icon.
     *
     * @param theClass the specified class
     * @param key the key that maps to the localized icon name.
     * @return the localized and loaded version of the icon.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
	return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets a localized version of the desired character.
     *
     * @param key the key that maps to the localized character.
     * @return the localized version of the character.
     */
    public static char getChar(String key)
    {
	return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets a localized version of the desired string, allowing the request to
     * be traced or not.
     *
     * @param key The key that maps to the localized string.
     * @param allowTracing Whether to trace the requested key or the localized
     *        string.
     * @return the localized version of the string.
     * @see #getString(String)
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
