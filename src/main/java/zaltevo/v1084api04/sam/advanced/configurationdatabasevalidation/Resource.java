package zaltevo.v1084api04.sam.advanced.configurationdatabasevalidation;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This provides a centralized place for displayable strings, colors, fonts,
 * and images.
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME =
        "zaltevo/v1084api04/sam/advanced/configurationdatabasevalidation/"
        + "ConfigurationDatabaseValidationStrings";

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(
            Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    // Returns the string at the specified key.
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    // Returns the image at the specified key.
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Returns the image file at the specified key.
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    // Returns the image file at the specified key from the specified class.
    public static URL getIconURL(Class correctClass, String key)
    {
        return getIconURL(correctClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    // Returns the image at the specified key from the specified class.
    public static ImageIcon getIcon(Class correctClass, String key)
    {
        return getIcon(correctClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Returns the char at the specified key.
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    // Returns the string at the specified key.
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }


} // end of class Resource
