package zaltevo.v1036api01.sam.mapping;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides basic resource retrieval functionality.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /** The base name of the resource bundle to use */
    private static final String BUNDLE_NAME =
        "devmgr/v1036api01/sam/mapping/MappingStrings";

    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    /** Private constructor to prevent instantiation */
    private Resource()
    {
        // Do nothing
    }

    /**
     * Retrieves the String from the Resource with the specified key.
     * @param theKey The key of the string to return.
     * @return The retrieved String.
     */
    static public String getString(String theKey)
    { return getString(theKey, BUNDLE_NAME); }

    /**
     * Retrieves the image from the Resource for an icon with the specified key.
     * @param theKey the key of the icon to return
     * @return The retrieved ImageIcon.
     */
    public static ImageIcon getIcon(String theKey)
    { return getIcon(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH); }

    /**
     * Retrieves the location of the icon with the specified key.
     * @param theKey the key of the icon to return.
     * @return The retrieved icon URL.
     */
    public static URL getIconURL(String theKey)
    {
        return getIconURL(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
                "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves the location of the icon with the specified key, using the
     * specified class instance for class loading.
     * @param cls The Class whose ClassLoader to use.
     * @param theKey The key of the icon to return.
     * @return The retrieved icon URL.
     */
    public static URL getIconURL(Class cls, String theKey)
    {
        return getIconURL(cls, theKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
                "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves the image from the Resource for an icon with the specified key.
     * @param cls The Class whose ClassLoader to use.
     * @param theKey the key of the icon to return
     * @return The retrieved ImageIcon.
     */
    public static ImageIcon getIcon(Class cls, String theKey)
    { return getIcon(cls, theKey, BUNDLE_NAME, FULL_IMAGE_PATH); }

    /**
     * Retrieves the char from the Resource with the specified key.
     * @param theKey The key of char to return.
     * @return The retrieved char.
     */
    static public char getChar(String theKey)
    { return getCharacter(theKey, BUNDLE_NAME); }
}
