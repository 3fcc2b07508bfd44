package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**Resource Class
 *   Used to access resources for the diagnostics package
 *
 */
final class Resource extends BaseResource
{
    // resource bundle
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/diagnostics/rlsStrings";
    
    // image path
    private static final String IMAGE_PATH = "";
    
    // full image path
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    /**
     * Can no longer create instances of Resource
     */
    private Resource()
    {
    }

    /**
     * Gets a string from the resource bundle.
     * @param key    - the name of the resource to return
     * @return    Returns the resource String
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);

    }

    /**
     * Gets an icon for the given key.
     *
     * @param key
     * @return An icon loaded form a file/resource.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets a URL for the requested icon.
     *
     * @param key Icon resource key
     * @return A URL for the icon associated with the key
     */
    public static URL getIconURL(String key)
    {

        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Attempts to find an icon starting with the given class, falling back
     * to BaseResource and the shared strings.
     *
     * @param theClass Class in which to begin the image search.
     * @param key      The icon name(Key)
     * @return A URL pointing to the file.
     */
    public static URL getIconURL(Class theClass, String key)
    {

        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets an icon starting the image search at the given class.
     *
     * @param theClass Class at which to start image search
     * @param key      Icon name(Key)
     * @return An imageicon
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns a given character from the resources
     * @param key resource identifier
     * @return Returns the resource char
     */
    public static char getChar(String key)
    {
        return getCharacter( key, BUNDLE_NAME );
    }

    /**
     * Gets a string from the resource bundle, optionally without a trace for a missing key.
     * @param  key The key that identifies the string.
     * @param   allowTracing if the method should trace if missing
     * @return     The value for the requested key.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
