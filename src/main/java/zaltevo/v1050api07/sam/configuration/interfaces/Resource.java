package zaltevo.v1050api07.sam.configuration.interfaces;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource provides convenience methods for accessing the string and image resources.
 * 
 */
final class Resource extends BaseResource implements ResourceConstants
{

    private Resource()
    {
    }

    // The name of the bundle
    private static final String BUNDLE_NAME = "devmgr/v1050api07/sam/configuration/interfaces/InterfaceStrings";

    // The path where the General images can be retrieved
    private static final String IMAGE_PATH = "";

    // The full path to the images directory
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Convenience wrapper around BaseResource.getString() This loads strings from the local bundle.
     * 
     * @param key
     *        The key used to lookup the string
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Convenience wrapper around BaseResource.getIcon() This loads icons from the local icons
     * directory.
     * 
     * @param key
     *        The key used to lookup the icon URL
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * This loads icons from the local icons directory.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This loads icons from icons directory of the specified class.
     */
    public static URL getIconURL(Class cls, String key)
    {
        return getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This loads icons from the icons directory of the specified class.
     */
    public static ImageIcon getIcon(Class cls, String key)
    {
        return getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Convenience wrapper around BaseResource.getCharacter() This loads char from the local bundle.
     * 
     * @param key
     *        The key used to lookup the character
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

}
