package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is for use by the Performance Monitor package.
 */
final class Resource extends BaseResource {

    /**
     * This constructor should never be called, because this class
     * should only be used for proxy the get accessor functions.
     */
    private Resource() {
    }

    /**
     * Accessor for strings
     * @param key is the key to get the string
     * @return the <code>String</code> associated with the key
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns an icon using the full image path of this package
     * @param key is the key to get the icon
     * @return an ImageIcon
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL of an icon using the full image path of this package,
     * with the shared strings and global image path as fallback
     * @param key is the key to get the icon
     * @return a URL
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the URL of an icon using the specified class
     * @param key is the key to get the icon
     * @param resourceClass used to get the package of the icon
     * @return the <code>java.net.URL</code> for the icon
     */
    public static URL getIconURL(Class resourceClass, String key) {
        return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns an icon using the specified class
     * @param key is the key to get the icon
     * @param resourceClass used to get the package of the icon
     * @return the <code>javax.swing.ImageIcon</code> representing the icon
     */
    public static ImageIcon getIcon(Class resourceClass, String key) {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Access method for getting resource strings that are character class
     * @param key is the key to get the character value
     * @return the character
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * the constant used to store the strings for this package
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1080api06/sam/performancemonitor/PerfMonStrings";
    /**
     * The image path relative to this package
     */
    private static final String IMAGE_PATH = "";
    /**
     * The image path used by all methods accessing image resources
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
        IMAGE_PATH);

}
