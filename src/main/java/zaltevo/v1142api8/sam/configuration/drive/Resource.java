package zaltevo.v1142api8.sam.configuration.drive;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource.java
 * This is a generic storage class for bundling resources.
 */
final class Resource
    extends BaseResource
    implements ResourceConstants
{
    /**
     * The resource bundle for this class.
     */
    private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/configuration/drive/DriveStrings";

    /**
     * Where the images are.
     */
    private static final String IMAGE_PATH = "";

    /**
     * Where the images are, full and complete.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Prevent the construction of this class.
     */
    private Resource()
    {
    }

    /**
     * Get a String from the resource bundle within this class.
     *
     * @param key The String to fetch.
     *
     * @return java.lang.String that corresponds to the given key in this class.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Get an ImageIcon from the image/Icon resources.
     *
     * @param key The ImageIcon to fetch.
     *
     * @return An ImageIcon that was found and loaded or null.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a URL to an ImageIcon from the image/Icon resources.
     *
     * @param key The ImageIcon to fetch.
     *
     * @return An URL located at the key's specification or null if no such
     * location exists.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1142api8/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1142api8/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Get an ImageIcon from the image/Icon resources.
     *
     * @param theClass The Class from which to derive the package whose
     * resources should be checked first.
     * @param key The ImageIcon to fetch.
     *
     * @return An ImageIcon located at the key's specification or null if no such
     * location exists.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a character from the resource bundle within this class.  Most useful
     * for getting mnemonics.
     *
     * @param key The key to fetch, hopefully a single character String.
     *
     * @return char that corresponds to the given key in this class.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Get a String from the resource bundle within this class.
     *
     * @param key The String to fetch.
     * @param allowTracing If the key is missing, then issue a verbose error message.
     *
     * @return java.lang.String that corresponds to the given key in this class.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
