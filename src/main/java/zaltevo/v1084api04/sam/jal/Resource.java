package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Convenience wrapper around <code>BaseResource's</code>
 *
 */
final class Resource extends BaseResource implements ResourceConstants 
{
    private Resource() {}

    /**
     * Get a String for the passed key from the Base SAM RM Bundle
     *
     * @param key the key for entry to get the String for
     * @return the String for the key
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    /**
     * Get an icon for the passed key.
     *
     * @param key the key for entry to get the icon for
     * @return the icon for the key, null if not found or unnamed
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH); 
    }

    /**
     * Get an icon URL for the passed key.
     *
     * @param key the key for entry to get the icon for
     * @return the icon URL for the key, null if not found or unnamed
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the icon URL for passed key and class. If the key is missing and tracing is enabled,
     * then the key will be written to the log file. If the key is not found and not tracing,
     * then null will be returned.
     *
     * @param key the key for entry to get the icon for
     * @return the icon URL for the key, null if not found or unnamed
     */
    public static URL getIconURL(Class originatingClass, String key)
    {
        return getIconURL(originatingClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the icon for passed key and class. If the key is missing and tracing is enabled,
     * then the key will be written to the trace file. If the key is not found but NOT tracing,
     * then null will be returned.
     *
     * @param key the key for entry to get the icon for
     * @return the icon for the key, null if not found or unnamed
     */
    public static ImageIcon getIcon(Class classForMissingKey, String key)
    {
        return getIcon(classForMissingKey, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get the first character from a String associated with the passed key from the Base SAM RM Bundle.
     *
     * @param key the key for entry to get the character for
     * @return the character for the key
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets a String from the Base SAM RM Bundle.
     * This is useful if you want the property to display when tracing is on but only
     * at a certain level and you want to use System.out or the default trace level differs.
     *
     * @param key the key to the property to get
     * @param allowTraceDefaultNotFound <code>true</code> to enable the default string trace,
     * @return the string associated with the property, null if not found & not tracing or an empty string
     */
    public static String getStringAllowTrace(String key, boolean allowTraceDefaultNotFound)
    {
        return getString(key, BUNDLE_NAME, allowTraceDefaultNotFound);
    }
    
    // bundle of resources
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/jal/InfoStrings";

    // path where images live
    private static final String IMAGE_PATH = "";

    // absolute path where images live
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
}
