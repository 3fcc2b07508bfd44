package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides access to resource strings within this utility package.
 *
 */
final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/util/UtilStrings";

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
    }

    /**
     * Returns a string for the given key.
     * @param key is the key for the string to retrieve.
     * @return the string corresponding to the key provided.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns an icon for the given key.
     * @param key is the key for the icon to retrieve.
     * @return the ImageIcon corresponding to the key provided.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns a URL corresponding to a real filename for a given icon key in this package.
     * @param key is the key for the icon retrieved by this package.
     * @return a URL to a real filename for the given key.
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                    Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Given the 'theClass' parameter, returns a URL corresponding to a real filename for a given icon key.
     * @param theClass is the class for the icon retrieved by this package.
     * @param key is the key for the icon retrieved by 'theClass'.
     * @return a URL to a real filename for the given key.
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                    Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Given the 'theClass' parameter, this method returns the corresponding icon for the given key.
     * @param theClass is the class for the icon retrieved by this package.
     * @param key is the key for the icon retrieved by 'theClass'.
     * @return the ImageIcon corresponding to the key provided.
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns a character for the given key.
     * @param key is the key to the character to retrieve.
     * @return the character corresponding to the key provided.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Returns a string for the given key.
     * @param key is the key for the string to retrieve.
     * @return the string corresponding to the key provided.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
