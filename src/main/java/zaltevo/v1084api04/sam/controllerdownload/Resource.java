package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An easy way to access resources.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * The strings bundle of this package.
     */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/controllerdownload/CDMStrings";

    /**
     * An image path prefix for the objects that reference static-image resources.
     */
    private static final String IMAGE_PATH = "";

    /**
     * The full image path for the objects that reference static-image resources.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor to prevent instantiation of this class.
     */
    private Resource()
    {
    }

    /**
     * Gets a string value associated with the specified key.
     * @param key the key of the string to be retrieved.
     * @return The string associated with the key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets an icon image associated with the specified key.
     * @param key The key of the icon to be retrieved.
     * @return The icon associated with the key.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL of an icon image associated with the given key.
     * @param key the key associated with the URL of the icon to be retrieved.
     * @return The URL of the icon associated with the key.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class,
                key,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the URL of an icon image associated with the given key for the specified class.
     * @param c the class to whom this icon will be associated.
     * @param key The key of the icon to be retrieved.
     * @return The URL of the icon associated with the key.
     */
    public static URL getIconURL( Class c, String key )
    {
        return getIconURL( c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                        Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the ImageIcon associated with the given key for the specified class.
     * @param c the class to whom this icon will be associated.
     * @param key The key of the icon to be retrieved.
     * @return The ImageIcon associated with the key.
     */
    public static ImageIcon getIcon( Class c, String key )
    {
    	return getIcon( c, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets a character associated with the specified key.
     *
     * @param key The key of the character to be retrieved.
     * @return The character with the specified key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets a string value associated with the specified key.
     * @param key the key of the string to be retrieved.
     * @param allowTrace if true then we'll trace the string retrievial.
     * @return The string associated with the key.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }

}  // End Resource.
