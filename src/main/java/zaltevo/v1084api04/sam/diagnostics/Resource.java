package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is a class for referencing all localized strings.
 */

final class Resource extends BaseResource
{
    /**
     * Private constructor to prevent an instance of Resource to be construct
     */
    private Resource()
    {
    }

    // ********************************************************************************
    // static fields
    // ********************************************************************************
    /**
     * Bundle name that contains all localized strings.
     */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/diagnostics/rlsStrings";

    /**
     * Relative image directory if any
     */
    private static final String IMAGE_PATH = "";

    /**
     * Absolute path for all images
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // ********************************************************************************
    // static methods
    // ********************************************************************************

    /**
     * Get string with default tracing enabled
     * 
     * @param key -
     *            resource bundle key
     * @return String - string retrieved using key
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Return an image from the image path
     * 
     * @param key -
     *            resource bundle key
     * @return ImageIcon - icon that matches the key
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return a URL for the image that the key maps to, looked up in this
     * resource's image path and in the shared one.
     * 
     * @param key -
     *            String contains a key to map to the image file name.
     * @return URL of the image
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class c, String key)
    {
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class c, String key)
    {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * getCharacter
     * 
     * @param key -
     *            String contains a char value to return when the resource bundle is read.
     * @return char - mnemonic key in char.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * A method to retrieve localized String values from the locale resource bundles
     * 
     * @param key -
     *            String key value
     * @param doTrace -
     *            boolean
     * @return String localized version of the key string
     */
    public static String getStringAllowTrace(String key, boolean doTrace)
    {
        return getString(key, BUNDLE_NAME, doTrace);
    }
}
