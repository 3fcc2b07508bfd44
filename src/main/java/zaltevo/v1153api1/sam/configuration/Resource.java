package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource for configuration package.
 */
final class Resource extends BaseResource
    implements ResourceConstants
{
    /** Configuration Strings. */
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/configuration/ConfigStrings";

    /** Configuration images relative path */
    private static final String IMAGE_PATH = "images/";

    /**
     * Full path to 'images' directory.  This path is based on the package
     * location so we have a fully qualified path from the root of the jar
     * file rather than a relative path.
     */
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

    /** Do not create instances of this class. */
    private Resource() {}

    /**
     * Get a string from the configuration resources.
     *
     * @param  key  The string key to query the resource bundle.
     *
     * @return      The string from the bundle.
     */
    public static String getString(String key)
    {
        return BaseResource.getString (key, BUNDLE_NAME);
    }

    /**
     * Get an image from the configuration image directory.
     *
     * @param  key  The icon key string to query the resource bundle.
     *
     * @return      The icon found.
     */
    public static ImageIcon getIcon(String key)
    {
        return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL for the specified icon.
     * If the url isn't found in this bundle, its superclass's bundle is checked
     *
     * @param  key  The icon key string to query the resource bundle.
     *
     * @return      URL to the icon file, or null
     */
    public static URL getIconURL(String key)
    {
        return BaseResource.getIconURL(
            Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH
            );
    }

    /**
     * Gets the URL for the specified icon.
     * If the url isn't found in this bundle, its superclass's bundle is checked
     *
     * @param  theClass   the class displaying the icon
     * @param  key        The icon key string to query the resource bundle.
     *
     * @return            URL to the icon file, or null
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return BaseResource.getIconURL(
            theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH
            );
    }

    /**
     * 
     * @param theClass  The class that exists at the same package level
     *                  as the 'images' directory.
     * @param key       The icon key string to query the resource bundle.
     * @return The new icon
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return BaseResource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);   	
    }

    /**
     * Gets a character from the configuration resources.
     *
     * @param  key  The string key to query the resources.
     *
     * @return      The character from the bundle.
     */
    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Get a string from the configuration resources.
     *
     * @param key          The string key to query the resource bundle.
     * @pre key != null;
     * @param allowTracing If true, tracing is performed
     *
     * @return             The string from the bundle.
     * @post return != null;
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return BaseResource.getString(key, BUNDLE_NAME, allowTracing);
    }
}
