package zaltevo.v1152api2.sam.advanced.iscsistatistics;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Helper class to supply strings and icons from the bundle and resources
 * @see zaltevo.v1152api2.shared.BaseResource
 */
final class Resource
    extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1152api2/sam/advanced/iscsistatistics/ViewIscsiStatisticsString";
    private static final String IMAGE_PATH = ""; // NOI18N
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    private Resource()
    {
    }

    /**
     * Helper method to load default strings
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);   // NOI18N
    }

    /**
     * Helper method to load default icons
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static URL getIconURL(String key)
    {
        return getIconURL(
            Resource.class,
            key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(
            theClass,
            key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Helper method to load icons
     * @param theClass Class
     * @param key identifier of icon to load from the resource bundle
     */
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Helper method to return characters
     */
    public static char getChar( String key )
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Helper method to get strings and allow certain strings to prevent tracing from occurring.
     * @param key the key of the string requested.
     * @param allowTracing a boolean value that controls whether tracing occurs as the string is found.
     * This is useful for strings that might contain passwords.
     * @return the string located in the resource bundle.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
