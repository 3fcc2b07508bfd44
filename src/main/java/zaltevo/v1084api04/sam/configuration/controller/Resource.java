package zaltevo.v1084api04.sam.configuration.controller;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is used to retrieve resources from a bundle and handle internationalizing.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/configuration/controller/ControllerStrings";
    /** This is a relative path to where the resources for this package are kept. */
    private static final String IMAGE_PATH = "";
    // When loading resources, use FULL_IMAGE_PATH instead of IMAGE_PATH.
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /** This class cannot be instantiated. */
    private Resource()
    {
    }

    /**
     * Retrieve a string from the properties resource file.
     * @param key The key for the string to retrieve.
     * @return The string retrieved.
     */
    public static String getString(String key)
    {
        return BaseResource.getString(key, BUNDLE_NAME);
    }

    /**
     * Retrieve the icon with the given key.
     * @return The icon.
     */
    public static ImageIcon getIcon(String key)
    {
        return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieve the URL for the icon with the given key.
     * @return The URL.
     */
    public static URL getIconURL(String key)
    {
        return BaseResource.getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                                       "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieve the URL for the icon with the given key.
     * @return The URL.
     */
    public static URL getIconURL(Class cls, String key)
    {
        return BaseResource.getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                                       "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieve an icon.  The icon will be retrieved from a private directory of
     * the class passed in.
     * @param cls The class used to retrieve the private directory.
     * @param key The key to find the image filename in the resource bundle.
     * @return The icon.
     */
    public static ImageIcon getIcon(Class cls, String key)
    {
        return BaseResource.getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieve the char out of the bundle.
     * @param key The key to find the character in the bundle.
     * @return The character.
     */
    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Get a string, optionally allowing trace output.
     * @param key The key to look up in the resource bundle.
     * @param allowTrace True if we are allowed to trace out resource logs.
     * @return The string.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
      return BaseResource.getString(key, BUNDLE_NAME, allowTrace);
    }
}
