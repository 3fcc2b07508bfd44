package zaltevo.v1086api28.sam.pendingtopology;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A helper class to retrieve internationalized strings from the 
 * resource bundle.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private Resource()
    {
        
    }

    /**
     * The root name for the resource file where the actual strings are from.
     */
    private static final String BUNDLE_NAME = "devmgr/v1086api28/sam/pendingtopology/PendingTopologyStrings";

    /**
     * The root path for the resources (e.g. icons) used by this child class.
     */
    private static final String IMAGE_PATH = "";

    /**
     * The reverse-qualified root path for the resource (e.g. icons) used by this child class.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Get the value of a string key.
     */
    public static String getString(String key)
    {
       return getString(key, BUNDLE_NAME);        
    }

    /**
     * Get an icon for the passed key.
     */
    public static ImageIcon getIcon(String key)
    {
       return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);        
    }

    /**
     * Get the URL of an icon for the passed key.
     */
    public static URL getIconURL(String key)
    {
       return getIconURL(Resource.class, key, BUNDLE_NAME, 
                         FULL_IMAGE_PATH, 
                         Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the URL of an icon for the passed key.
     */
    public static URL getIconURL(Class theClass, String key)
    {
       return getIconURL(theClass, key, BUNDLE_NAME, 
                         FULL_IMAGE_PATH, 
                         Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /** 
     * Get an icon for the passed key for the passed class, 
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
       return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get the value of a character key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Get the value of a string key.
     * @param allowTracing Stifle tracing of missing key if set to false.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
