package zaltevo.v1150api6.sam.advanced.nvmeoFStatistics;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    //================================================================================
    // Resource bundles and image base paths
    //================================================================================

    private static final String BUNDLE_NAME =
        "devmgr/v1150api6/sam/advanced/nvmeoFStatistics/GatherNvmeoFStatisticsStrings";

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Constructor is private
     */
    private Resource()
    {
    }

    /**
     * This method returns the string for the given key.
     * @param key The resource key for the desired string
     * @return The string from the resource bundle associated with the key
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * This method returns the image icon for the given key.
     * @param key The resource key for the desired icon
     * @return The image icon from the resource bundle associated with the key
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * This method returns the URL for an image given a key.
     * @param key The resource key for the desired icon
     * @return The URL to the image
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This method returns the URL for an image given a class and a key.
     * @param theClass The class calling for the icon
     * @param key The resource key for the desired icon
     * @return The URL to the image
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This method returns the image icon for the given key.
     * @param theClass The class calling for the icon.
     * @param key The resource key for the desired icon
     * @return The image icon from the resource bundle associated with the key
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * This method returns the char for the given key.
     * @param key The resource key for the desired string
     * @return The char from the resource bundle associated with the key
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * This method returns the string for the given key.
     * @param key The resource key for the desired string
     * @param allowTracing If false turns off tracing for the duration of this call
     * @return The string from the resource bundle associated with the key
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
