package zaltevo.dmv.securecli;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The <code>Resource</code> class manages the resources used by the CLI client.
 */

final class Resource
    extends SharedBaseResource
{

    /// This class's properties filename prefix
    private static final String BUNDLE_NAME =
        "zaltevo/dmv/securecli/SecureCliStrings";

    /// This class's image path
    private static final String IMAGE_PATH = "";

    /// This class's full image path
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    // It will not be instantiated
    private Resource() { }

    /**
     * Get a message mapped to the key.
     *
     * @param key The key for the desired message.
     * @return the String mapped to the key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Get an icon.
     *
     * @param name The name of the icon file.
     * @return the ImageIcon requested
     */
    public static ImageIcon getIcon(String name)
    {
        return getIcon(Resource.class,
                       name,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH);
    }

    /**
     * Get the URL of an icon.
     *
     * @param name The name of the icon file.
     * @return the URL of the icon.
     */
    public static URL getIconURL(String name)
    {
        return getIconURL( Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                           GLOBAL_IMAGE_PATH );
    }

    /**
     * Get the URL of an icon the a provided class.
     *
     * @param theClass - class
     * @param name     - name of the icon file
     *
     * @return the URL of an icon
     */
    public static URL getIconURL(Class theClass, String name)
    {
        return getIconURL( theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                           GLOBAL_IMAGE_PATH );
    }

    /**
     * Get an icon given a class.
     *
     * @param theClass - class
     * @param name     - name of the icon file
     *
     * @return the ImageIcon requested.
     */
    public static ImageIcon getIcon(Class theClass, String name)
    {
        return getIcon(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a character for the given key in the resource bundle.
     *
     * @param key key.
     * @return char.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Get String mapped to the key.
     *
     * @param key        The key for the desired message.
     * @param allowTrace All messages should be traced by default, but there are
     *                   certain circumstances where tracing is undesirable.
     * @return the String mapped to the key.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }

}
