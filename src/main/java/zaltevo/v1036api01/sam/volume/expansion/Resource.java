package zaltevo.v1036api01.sam.volume.expansion;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class encapsulates the logic for retrieving localized string
 * resources for this package.  It is intended to provide static convenience
 * methods that will facilitate the look-up of text from just
 * this bundle.
 */
final class Resource extends BaseResource implements ResourceConstants
{

    private static final String BUNDLE_NAME =
        "devmgr/v1036api01/sam/volume/expansion/VolumeExpansionStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    // Prevent instantiation of this class
    private Resource()
    {}

    // Get the specific String from the BUNDLE_NAME bundle.
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    // Get the specific Icon from this package's image path.
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Get the URL of the specific Icon, falling back to the shared resources.
    public static URL getIconURL(String key)
    {

        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // Get the URL of the specific Icon, falling back to the shared resources.
    public static URL getIconURL(Class aResourceClass, String key)
    {

        return getIconURL(aResourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // Get the specific Icon from this package's image path.
    public static ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Get the specific character from the BUNDLE_NAME bundle.
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
