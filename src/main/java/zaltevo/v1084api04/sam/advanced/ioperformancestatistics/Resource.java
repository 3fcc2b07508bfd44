package zaltevo.v1084api04.sam.advanced.ioperformancestatistics;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The resource loader specifically for this functionality package.
 */
final class Resource extends BaseResource
{
    /**
     * Resource bundle name for localized string resources.
     */
    private static final String BUNDLE_NAME = "zaltevo/v1084api04/sam/advanced/ioperformancestatistics/" + // NOI18N
                                              "IOPerformanceStatisticsStrings";  // NOI18N

    /**
     * Image path name for image resources.
     */
    private static final String IMAGE_PATH = "";  // NOI18N

    /**
     * Full image path name for image resources.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);


    /**
     * Private ctor for utility class.
     */
    private Resource() {}  // Not instantiated


    /**
     * Loads a string resource from the string bundle for this functionality
     * package.
     *
     * @param   key
     *          The property key name for the resource.
     *
     * @return  The String resource.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }


    /**
     * Loads an image resource from the string bundle for this functionality
     * package.
     *
     * @param   key
     *          The property key name for the resource.
     *
     * @return  The Icon resource.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Loads an image resource from the string bundle for this functionality
     * package.
     *
     * @param   key
     *          The property key name for the resource.
     *
     * @return  The URL location of the Icon resource.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME,
                          FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                          "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);  // NOI18N
    }


    /**
     * Loads an image resource from the string bundle for this functionality
     * package.
     *
     * @param   resourceClass
     *          The resource class to load from.
     *
     * @param   key
     *          The property key name for the image resource.
     *
     * @return  The URL location of the Icon resource.
     */
    public static URL getIconURL(Class resourceClass, String key)
    {
        return getIconURL(resourceClass, key, BUNDLE_NAME,
                          FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                          "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);  // NOI18N
    }


    /**
     * Loads an image resource from the string bundle for this functionality
     * package.
     *
     * @param   resourceClass
     *          The resource class to load from.
     *
     * @param   key
     *          The property key name for the resource.
     *
     * @return  The Icon resource.
     */
    public static ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Loads a character resource from the string bundle for this functionality
     * package.
     *
     * @param   key
     *          The property key name for the resource.
     *
     * @return  The character resource.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }


    /**
     * Loads a string resource from the string bundle for this functionality
     * package.
     *
     * @param   key
     *          The property key name for the resource.
     * @param   required
     *          Whether this key string is required.
     *
     * @return  The String resource.
     */
    public static String getStringAllowTrace(String key, boolean required)
    {
        return getString(key, BUNDLE_NAME, required);
    }
}
