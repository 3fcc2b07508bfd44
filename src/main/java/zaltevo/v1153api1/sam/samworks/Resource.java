package zaltevo.v1153api1.sam.samworks;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This is the local resource bundle, loaded from the properties file using the constants specified in
 * ResourceConstants.
 */
final class Resource
        extends BaseResource
        implements ResourceConstants {

    /**
     * The path to the string bundle.
     */
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/samworks/SamworksStrings";
    /**
     * The path within the .jar file where the icon/image files are located.
     */
    private static final String IMAGE_PATH = "";
    /**
     * The full path to the graphics directory.
     */
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor, never instantiated.
     */
    private Resource() {
    }

    /**
     * Gets the resource string for the passed key from the local resource file.
     *
     * @param key The key corresponding to the desired resource string.
     * @return The resource string corresponding to <code>key</code>.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets the image icon associated with the passed resource key.
     *
     * @param key The resource key for the desired icon.
     * @return The associated icon.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL for the icon associated with the passed resource key.
     *
     * @param key The resource key for the desired icon.
     * @return The associated icon's URL.
     */
    public static URL getIconURL(String key) {
        return getIconURL(
                Resource.class, key,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1153api1/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the URL for the icon associated with the passed resource key.
     *
     * @param theClass The class for which to load the icon.
     * @param key      The resource key that specifies the location of the icon resource.
     * @return The associated icon's URL.
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(
                theClass, key,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1153api1/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the image icon associated with the passed resource key, using the passed class to load the resource.
     *
     * @param theClass The class for which to load the icon.
     * @param key      The resource key that specifies the location of the icon resource.
     * @return The associated icon.
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the character specified by the passed key.
     *
     * @param key The resource key for the desired character.
     * @return The char associated with <code>key</code>.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets the resource string for the passed key from the local resource file, with tracing controlled by the
     * passed flag.
     *
     * @param key          The resource key for the desired string.
     * @param allowTracing Whether tracing is allowed for the lookup.
     * @return The resource string.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
