package zaltevo.v1060api09.shared;

import java.net.URL;

import javax.swing.ImageIcon;

final class ResourceTemplate extends BaseResource
{
    private static final String BUNDLE_NAME = "@Bundle Name@"; 

    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(ResourceTemplate.class, IMAGE_PATH);

    /**
     * Prevent instantiation of this class
     *
     */
    private ResourceTemplate()
    {
    }
    
    /**
     * Retrieves a string from the BUNDLE_NAME resource bundle for the given key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Retrieves an ImageIcon for the given key for the BUNDLE_NAME resource bundle
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(ResourceTemplate.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves an URL for the given key for the BUNDLE_NAME resource bundle,
     * falling back to zaltevo/v1060api09/shared/SharedStrings
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(ResourceTemplate.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, ResourceTemplate.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves an URL for the given key for the BUNDLE_NAME resource bundle
     * for the given class, falling back to zaltevo/v1060api09/shared/SharedStrings
     */
    public static URL getIconURL(Class c, String key)
    {
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, ResourceTemplate.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves an ImageIcon for the given key for the given class for the BUNDLE_NAME resource bundle
     */
    public static ImageIcon getIcon(Class c, String key)
    {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves a character for the given key for the BUNDLE_NAME resource bundle
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
