package zaltevo.v1075api14.sam.main.lic;

import zaltevo.v1075api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is a convenience class for accessing locale-based resources.
 */
final class Resource extends BaseResource
{

    /**
     * Default resource bundle name
     */
    private static final String BUNDLE_NAME = "devmgr/v1075api14/sam/main/lic/LicStrings";

    /**
     * Base image path
     */
    private static final String IMAGE_PATH = "";

    /**
     * Full image path
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Resource ctor.
     */
    private Resource()
    {}

    /**
     * Gets a String resource.
     * 
     * @param key
     *            The String resource key.
     * @return The String.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets an image icon resource.
     * 
     * @param key
     *            The icon resource key.
     * @return The icon.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets an image icon URL.
     * 
     * @param key
     *            The icon resource key.
     * @return The icon URL.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1075api14/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets an image icon URL.
     * 
     * @param resourceClass
     *            The specified class's icon is used before attempting use of this class's.
     * @param key
     *            The icon resource key.
     * @return The icon URL.
     */
    public static URL getIconURL(Class resourceClass, String key)
    {
        return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1075api14/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);

    }

    /**
     * Gets an image icon resource. Looks for the icon first in the specified
     * class's field.
     * 
     * @param resourceClass
     *            The specified class's icon is used before attempting use of this class's.
     * @param key
     *            The icon resource key.
     * @return The icon.
     */
    public static ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets a character resource.
     * (not a complex character)
     * 
     * @param key
     *            The character resource key.
     * @return The character.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

}
