package zaltevo.v1150api6.sam.volume.expansion;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This non-public helper class is used to extract localized messages from a resource bundle.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * Full name of resource bundle.
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1150api6/sam/volume/expansion/VolumeExpansionStrings";


    /**
     * Base path for images in resource bundle.
     */
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor: this implies that this class should not be instantiated.
     */
    private Resource()
    {
    }

    /**
     * Retrieves a message via the passed key from the resources.
     *
     * @param   key        The key to use for retrieving the message
     *
     * @return  A string representing the message.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }


    /**
     * Retrieves a character from the passed key from the resources.
     *
     * @param   key        The key to use for retrieving the message
     *
     * @return  A character referenced by the passed key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }


    /**
     * Retrieves the icon from the URL path that is keyed by the given value in the
     * resource bundle.
     *
     * @param  value                 The key whose associated value is to be translated to an
     *                               icon.
     * @return The requested <code>ImageIcon</code> object.
     */
    public static ImageIcon getIcon(String value)
    {
        return getIcon(Resource.class, value, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Retrieves the URL path that is keyed by the given value in the resource bundle for a
     * png/gif file.
     *
     * @param  value    The key whose associated value is to be translated to a URL.
     *
     * @return  The requested <code>URL</code>.
     */
    public static URL getIconURL(String value)
    {
        return getIconURL(Resource.class, value, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }


    /**
     * Retrieves the URL path that is keyed by the given value in the resource bundle for a
     * png/gif file.
     *
     * @param   clazz   The class whose classLoader is used to access the resource.
     * @param   value   The key whose associated value is to be translated to a URL.
     *
     * @return  The requested <code>URL</code>.
     */
    public static URL getIconURL(Class clazz, String value)
    {
        return getIconURL(clazz, value, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves the icon from the URL path that is keyed by
     * the given value in the resource bundle.
     *
     * @param   clazz       The class whose classLoader is used to access the image.
     * @param   value       The key whose associated value is to be translated to an icon.
     *
     * @return  The requested <code>ImageIcon</code> object.
     */
    public static ImageIcon getIcon(Class clazz, String value)
    {
        return getIcon(clazz, value, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Retrieves a message via the passed key from the resources.  The passed flag will
     * specify if traces will be generated if the key can't be found.
     *
     * @param key           The key to use for retrieving the message.
     * @param allowTracing  If true, traces will be generated if the value for key can't be found.
     *
     * @return A string representing the message.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
