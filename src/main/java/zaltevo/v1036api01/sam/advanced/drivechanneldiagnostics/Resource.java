package zaltevo.v1036api01.sam.advanced.drivechanneldiagnostics;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource bundles and image resources made access easier for this package.
 */
final class Resource extends BaseResource 
{
    /**
     * Resource bundle path for this class.
     */
    private final static String BUNDLE_NAME = "devmgr/v1036api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings";

    /**
     * Image path for this class
     */
    private final static String IMAGE_PATH = "";

    /**
     * Full Image path for this class
     */
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);


    /**
     * Hidden constructor.
     */
    private Resource() { }
    
    /**
     * Gets the appropriate string from the resource bundle for this package.
     * @param key The key used to find the correct string.
     * @return The string.
     */
    public static String getString(final String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    /**
     * Gets the appropriate icon from the image path for this package.
     * @param key The key used to find the correct string.
     * @return The icon.
     */
    public static ImageIcon getIcon(final String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Gets the appropriate URL from the image path for this package.
     * @param key The key used to find the correct icon.
     * @return The URL.
     */
    public static URL getIconURL(final String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Gets the appropriate icon URL from the image path for this package using
     * a specific resource class.
     * @param key The key used to find the correct string.
     * @return The URL.
     */
    public static URL getIconURL(final Class clazz, final String key) {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Gets the appropriate icon from the image path for this package using
     * a specific resource class.
     * @param key The key used to find the correct string.
     * @return The icon.
     */
    public static ImageIcon getIcon(final Class clazz, final String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    /**
     * Gets the appropriate character from the resource bundle for this package.
     * @param key The key used to find the correct character.
     * @return The character.
     */
    public static char getChar(final String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
