package zaltevo.v1110api36.sam.configuration.feature;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * String resources.
 *
 */
final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = "devmgr/v1110api36/sam/configuration/feature/FeatureStrings";
    private static final String IMAGE_PATH = "../images/";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
    }

    /**
     * String lookup in the resource bundle.
     *
     * @param key Key associated with the resource bundle.
     * @return String in resource bundle.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Build a string from the corresponding resource bundle.
     *
     * @param key          The key associated with the string in the bundle.
     * @param allowTracing allow tracing of exceptions.
     * @return The requested string.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
