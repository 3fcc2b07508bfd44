package zaltevo.v1150api6.sam.pendingtopology;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This is the interface class to access resource information for the classes in this package. This class uses a Resource
 * Bundle to allow internationalization.
 * 
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1150api6/sam/pendingtopology/PendingTopologyStrings"; //$NON-NLS-1$

    // Image path relative to this package; the default is the current package
    private static final String IMAGE_PATH = ""; //$NON-NLS-1$

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // ------------------------------------------------------------------
    // private constructor so it cannot be instantiated
    // ------------------------------------------------------------------
    private Resource()
    {
    }

    /**
     * Gets a String resource.
     * 
     * @param key
     *            The key for the string resource.
     * @return The string resource.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets an ImageIcon.
     * 
     * @param key
     *            The key of the image.
     * @return An ImageIcon.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL of an ImageIcon.
     * 
     * @param key
     *            The key of the image.
     * @return The image's URL.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the URL of an ImageIcon.
     * 
     * @param theClass
     *            The class of the image.
     * @param key
     *            The key/name of the image.
     * @return The image's URL.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets an ImageIcon for the specified class.
     * 
     * @param theClass
     *            The class that the ImageIcon will represent.
     * @param key
     *            The key of the ImageIcon.
     * @return An ImageIcon.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets a character resource.
     * 
     * @param key
     *            The key of the character resource.
     * @return A character resource.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets a string resource.
     * 
     * @param key
     *            The key of the string resource.
     * @param allowTracing
     *            True if you allow this string resource accessed by this method to be traced.
     * @return A string resource.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
