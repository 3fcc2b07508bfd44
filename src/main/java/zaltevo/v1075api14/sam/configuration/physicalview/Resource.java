package zaltevo.v1075api14.sam.configuration.physicalview;

import zaltevo.v1075api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants 
{
    private static final String BUNDLE_NAME =
        "devmgr/v1075api14/sam/configuration/physicalview/PhysicalViewStrings";

    private static final String  IMAGE_PATH = "../images/";  // the directory for images relative to the current package.

    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    private Resource(){}

    /**
     * Retrieves a string from the local resource bundle.
     *
     * @param key The key corresponding to the string.
     *
     * @return The string which corresponds to the key in the resource bundle.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets the icon for a key as an image icon.
     *
     * @param key the key for the icon
     * 
     * @return The icon
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL of the icon for a key.
     *
     * @param key the key for the URL
     * 
     * @return The URL for the icon
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
            "devmgr/v1075api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the URL of the icon for a key.
     *
     * @param resourceClass  the class that contains the resource
     * @param key            the key for the URL
     * 
     * @return The URL for the icon
     */
    public static URL getIconURL(Class resourceClass, String key)
    {
        return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
            "devmgr/v1075api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the icon for a key as an image icon.
     *
     * @param resourceClass  the class that contains the resource
     * @param key            the key for the icon
     * 
     * @return The icon
     */
    public static ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves a character from the local resource bundle.
     *
     * @param key The key corresponding to the character.
     *
     * @return The character which corresponds to the key in the resource bundle.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
