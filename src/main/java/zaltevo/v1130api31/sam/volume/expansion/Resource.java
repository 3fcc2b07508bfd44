package zaltevo.v1130api31.sam.volume.expansion;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource loader utility class.
 */
final class Resource
    extends BaseResource
    implements ResourceConstants
{
    private static final String BUNDLE_NAME =
        "devmgr/v1130api31/sam/volume/expansion/VolumeExpansionStrings"; // NO18N
    private static final String IMAGE_PATH = ""; // NO18N
    private static final String FULL_IMAGE_PATH =
        BaseResource.getImagePath( Resource.class, IMAGE_PATH );

    /**
     * This class is not intended to be instantiated.
     */
    private Resource()
    {
    }

    /**
     * Gets a localized string from the associated resource bundle.
     *
     * @param key The key for the string to retrieve from the properties.
     * @return A String containing the desired value.
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * Gets a localized ImageIcon.
     *
     * @param imageKey The logical name of the image you want.
     * @return An ImageIcon instance to the desired image.
     */
    public static ImageIcon getIcon( String imageKey )
    {
        return getIcon( Resource.class, imageKey, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * A URL to the associated image resource.
     * @param key The key for the desired image resource.
     * @return A URL to the desired image resource.
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME,
            FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Resolves an icon resource relative to the given class
     * instead of this class.
     * This allows code in other packages to say
     * Resource.getIconURL( A.class, "my.image.key" ) to get
     * to A's proper resource package and image path.
     *
     * @param theClass A class for which to get the images.
     * @param imageKey The logical name of the image you want.
     * @return A URL to the desired image.
     */
    public static URL getIconURL( Class theClass, String imageKey )
    {
        return getIconURL( theClass, imageKey, BUNDLE_NAME,
            FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets an icon resolved relative to the given class.
     * @param theClass A class for which to get the images.
     * @param imageKey The logical name of the image you want.
     * @return An ImageIcon instance to the desired image.
     */
    public static ImageIcon getIcon( Class theClass, String imageKey )
    {
        return getIcon( theClass, imageKey, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets a localized character from the associated resource bundle.
     *
     * @param key The key for the character to retrieve from the properties.
     * @return The character from the desired value.
     */
    public static char getChar( String key )
    {
        return BaseResource.getCharacter( key, BUNDLE_NAME );
    }

    /**
     * Gets a localized string from the associated resource bundle.
     *
     * @param key The key for the string to retrieve from the properties.
     * @param allowTracing true to trace a missing key, false to inhibit such trace output.
     * @return A String containing the desired value.
     */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    }
}
