package zaltevo.v1130api31.sam.volume.migration;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource extension for the
 * Volume Group Migration feature.
 *
 * @see BaseResource
 */

final class Resource extends BaseResource implements ResourceConstants {
    private static final String BUNDLE_NAME =
            "zaltevo/v1130api31/sam/volume/migration/" +
                    "VolumeGroupMigrationStrings";

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor for Resource. It is private because we do not allow objects to be made of this class
     */
    private Resource() {
    }

    /**
     * Get the String associated with a key value.
     *
     * @param key position
     * @return String requested by key
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * get icon from a relative key
     *
     * @param key position
     * @return icon requested by key
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * get URL location of icon from a key relative location
     *
     * @param key position
     * @return URL requested by key
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This gets an icon by looking in the current package for the resource first
     * then the base resource, and lastly the internal "shared" resources.
     *
     * @param theClass The class whose package is used to find resources
     * @param key      The key name of the resource
     * @return The icon's url
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * get icon from a relative key
     *
     * @param theClass The class whose package is used to find resources
     * @param key      The key name of the resource
     * @return icon requested by key
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * get a character.
     *
     * @param key position
     * @return character
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets a String from the resource with tracing
     * allowed or not.
     *
     * @param key          position
     * @param allowTracing should tracing be allowed
     * @return String requested by key
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
