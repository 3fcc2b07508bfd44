package zaltevo.v1142api8.shared;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Strings used in this package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /** The path to the resource file. */
    private static final String BUNDLE_NAME = "devmgr/v1142api8/shared/SharedStrings";
    
    /** The path to the images. */
    private static final String IMAGE_PATH = "../sam/images/";
    
    /** The full path to the images. */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Empty constructor.
     */
    private Resource()
    {
    }

    /**
     * Get the String for a key.
     * 
     * @param key The key into the resource bundle
     * @return The string
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    /**
     * Get the String for a key, optionally not tracing exceptions.
     * 
     * @param key The key into the resource bundle
     * @param doTrace If exceptions should be traced
     * @return The string
     */
    public static String getStringAllowTrace(String key, boolean doTrace)
    {
        return getString(key, BUNDLE_NAME, doTrace);
    }

    /**
     * Get the Icon for a key.
     * 
     * @param key The key into the resource bundle
     * @return The icon
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get the URL to the Icon for a key.
     * 
     * @param key The key into the resource bundle
     * @return The URL to the icon
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            BUNDLE_NAME, BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the URL to the Icon for a key and the class doing the loading
     * of the resource.
     *
     * @param theClass The class of the resource loader
     * @param key The key into the resource bundle
     * @return The URL to the icon
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            BUNDLE_NAME, BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the Icon for a key and the class doing the loading
     * of the resource.
     *
     * @param theClass The class of the resource loader
     * @param key The key into the resource bundle
     * @return The icon
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get the character for a key.
     * 
     * @param key The key into the resource bundle
     * @return The character
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
