package zaltevo.v1152api2.sam.configuration.interfaces;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides capabilities to load from the resource bundle.
 *
 */
final class Resource
    extends BaseResource
    implements ResourceConstants
{
    private static final String BUNDLE_NAME =
        "devmgr/v1152api2/sam/configuration/interfaces/InterfaceStrings";

    private static final String IMAGE_PATH =
        "";
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Constructs a Resource object.
     */
    private Resource()
    {
    }

    /**
     * Gets the string for the key specified from
     * the resource bundle.
     *
     * @param key the key to look up.
     *
     * @return the short description
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets the string for the key specified from
     * the resource bundle.  If the string is not
     * loaded from the bundle, then the key itself will
     * be traced, and returned.
     *
     * @param key the key to look up.
     *
     * @param allowTracing flag indicating if you wish to allow
     *                     tracing of the key for cases when string is
     *                     is not found in resources.
     *
     * @return the short description
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

    /**
     * Gets the icon for the key specified from the resource bundle
     *
     * @param key  the key to look up.
     *
     * @return the icon.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL for the key specified from the resource bundle
     *
     * @param key  the key to look up.
     *
     * @return the url for the image
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), 
                          "devmgr/v1152api2/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the URL for the key specified from the resource bundle
     *
     * @param theClass the class to use for class loader
     *
     * @param key  the key to look up.
     *
     * @return the url for the image
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), 
                          "devmgr/v1152api2/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the icon for the key specified from the resource bundle
     *
     * @param theClass the class to use for class loader
     *
     * @param key  the key to look up.
     *
     * @return the icon.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets a single character from the resource
     *
     * @param key the key to look up.
     *
     * @return the first character of the resource
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
