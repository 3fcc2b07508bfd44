package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Gets resources for objects contained within this package.
 *
 *
 * @see BaseResource
 */
final class Resource extends BaseResource implements ResourceConstants
{
    // Class variables
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/hostwizard/HostWizardStrings";
    private static final String IMAGE_PATH  = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // Prevents instantiation
    private Resource()
    {
    }

    // Get a given String from this package's bundle
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    // Get a given icon from this package's bundle
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    // Get a given icon URL from this package's bundle or the shared bundle
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // Get a given icon URL from this package's bundle or the shared bundle
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // Get a given icon from this package's bundle
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Get a given character from this package's bundle
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     *
     * @param key the resource key.
     * @param allowTracing true if it tracing is allowed.
     *
     * @return the string resource.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
