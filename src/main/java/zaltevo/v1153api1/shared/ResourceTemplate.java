package zaltevo.v1153api1.shared;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Used to get resources quickly.
 */
final class ResourceTemplate extends BaseResource
{
    private static final String BUNDLE_NAME = "@Bundle Name@";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(ResourceTemplate.class, IMAGE_PATH);

// The public interface to this class should only be class methods so no need to create an 'instance'
    private ResourceTemplate()
    {
    }

    /**
    * @param key resource key
    * @return the string value associated with the key
    */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
    * @param key resource key
    * @return the icon value associated with the key
    */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(ResourceTemplate.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * @param key resource key
    * @return the URL to the icon value associated with the key
    */
    public static URL getIconURL(String key)
    {
        return getIconURL(ResourceTemplate.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, ResourceTemplate.class.getSuperclass(), 
            "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * @param theClass (used to resolve path)
    * @param key resource key
    * @return the URL to the icon value associated with the key
    */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, ResourceTemplate.class.getSuperclass(), 
            "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * 
    * @param theClass (used to resolve path)
    * @param key resource key
    * @return the icon value associated with the key
    */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * @param key The key to retrieve.
    * @return The corresponding character.
    */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    /**
     * Sets the tracing option for this resource while it is fetched.
     * The tracing option is set back when the fetch completes.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
