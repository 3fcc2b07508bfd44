package zaltevo.v1080api06.sam.mixeddrive;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource access.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /** Name of the resource bundle for localized strings. */
    private static final String BUNDLE_NAME =
        "devmgr/v1080api06/sam/mixeddrive/MixedDriveStrings"; //$NON-NLS-1$

    /** Relative path for local images. */
    private static final String IMAGE_PATH =
        "";

    /** Full path for local images. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
        IMAGE_PATH);

    //--------------------------------
    // Constructors
    //--------------------------------

    /** Do not allow any constructor access external to this class. */
    private Resource() {}

    //--------------------------------
    // Public Methods
    //--------------------------------

    /**
     * Get a localized string from the resource bundle for this package.
     *
     * @param   pKey   The resource bundle key
     * @return  The value of the key.
     */
    public static String getString(String pKey)
    {
        return getString(pKey, BUNDLE_NAME);
    }

    /**
     * Get an image icon used in this package.
     *
     * @param   pKey     The key for the image.
     * @return  The image icon value.
     */
    public static ImageIcon getIcon(String pKey)
    {
        return getIcon(Resource.class, pKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get an image URL instance used in this package.
     *
     * @param   pKey   The key for the image.
     * @return  The image URL.
     */
    public static URL getIconURL(String pKey)
    {
        return getIconURL(Resource.class, pKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Get an image URL instance.
     *
     * @param   pBaseClass   The class to use to resolve the path.
     * @param   pKey     The key for the image.
     * @return  The image URL.
     */
    public static URL getIconURL(Class pBaseClass, String pKey)
    {
        return getIconURL(pBaseClass, pKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Get an image icon used in this package.
     *
     * @param   pBaseClass   The class to use to resolve the path.
     * @param   pKey     The key for the image.
     * @return  The image icon value.
     */
    public static ImageIcon getIcon(Class pBaseClass, String pKey)
    {
        return getIcon(pBaseClass, pKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a localized character from the resource bundle for this package.
     *
     * @param   pKey   The resource bundle key
     * @return  The value of the key.
     */
    public static char getChar(String pKey)
    {
        return getCharacter(pKey, BUNDLE_NAME);
    }
}
