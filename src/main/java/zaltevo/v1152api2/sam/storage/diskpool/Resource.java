package zaltevo.v1152api2.sam.storage.diskpool;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides a convenience mechanism for retrieving resource
 * information for the disk pool package.
 */
final class Resource extends BaseResource
{
    // The resource bundle used by this package.
    private static final String BUNDLE_NAME =
        "devmgr/v1152api2/sam/storage/diskpool/DiskPoolStrings";

    // Automatically prepend this package name to each image path.
    private static final String IMAGE_PATH =
        "";

    /** This field allows us to retrieve and use the full class path. */
    private static final String FULL_IMAGE_PATH =
        getImagePath( Resource.class, IMAGE_PATH );

    /**
     * This private constructor prevents unauthorized instantiation.
     */
    private Resource()
    {
    }

    /**
     * This method retrieves the string mapped by the specified key.
     * @param key The key that maps to the string to be retrieved.
     * @return The string corresponding to the specified key.
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * This method retrieves the image icon stored by the specified image
     * name.
     * @param key The key that maps to the image to be retrieved.
     * @return The image icon corresponding to the specified image name.
     */
    public static ImageIcon getIcon( String key )
    {
        return getIcon
        (
            Resource.class,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH
        );
    }

    /**
     * This method retrieves the URL of the icon stored by the specified image
     * name.
     * @param key The key that maps to the image to be retrieved.
     * @return The URL of the icon corresponding to the specified image name.
     */
    public static URL getIconURL( String key )
    {
        return getIconURL
        (
            Resource.class,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1152api2/shared/SharedStrings",
            GLOBAL_IMAGE_PATH
        );
    }

    /**
     * This method retrieves the URL of the icon stored by the specified image
     * name.
     * @param cls The class calling this method.
     * @param key The key that maps to the image to be retrieved.
     * @return The URL of the icon corresponding to the specified image name.
     */
    public static URL getIconURL( Class cls, String key )
    {
        return getIconURL
        (
            cls,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1152api2/shared/SharedStrings",
            GLOBAL_IMAGE_PATH
        );
    }

    /**
     * This method retrieves the image icon stored by the specified image name.
     * @param className the class
     * @param key The key that maps to the image to be retrieved.
     * @return The image icon corresponding to the specified key.
     */
    public static ImageIcon getIcon(Class className, String key )
    {
        return getIcon
        (
            className,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH
        );
    }

    /**
     * This method retrieves the mnemonic stored by the specified key.
     * @param key The key that maps to the mnemonic to be retrieved.
     * @return The mnemonic corresponding to the specified key.
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }


    /**
     * This method retrieves the string mapped by the specified key.
     * @param key The key that maps to the string to be retrieved.
     * @param allowTracing Whether we should allow tracing or not.
     * @return The string corresponding to the specified key.
     */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    }
}
