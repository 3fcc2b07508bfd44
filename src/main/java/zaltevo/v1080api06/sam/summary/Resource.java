package zaltevo.v1080api06.sam.summary;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {
    /** Resource bundle name */
    private static final String BUNDLE_NAME = "devmgr/v1080api06/sam/summary/SummaryStrings";
    /** Image directory */
    private static final String IMAGE_PATH = "";

    /** Static local members for fully qualified image path */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /** Suppress default constructor for non-instantiability */
    private Resource() {}

    /**
     * Resource routine that returns a string given the bundle specific key.
     *
     * @param key String
     * @return String
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Resource routine that returns an icon given the bundle specific key.
     *
     * @param key String
     * @return ImageIcon
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Resource method that returns a URL given the bundle specific key.
     *
     * @param key String
     * @return URL
     */

    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key,
            BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Resource method that returns a URL given the bundle specific key.
     *
     * @param callerClass Class
     * @param key String
     * @return URL
     */

    public static URL getIconURL(Class callerClass, String key) {
        return getIconURL(callerClass, key,
            BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Resource routine that returns an icon given the bundle specific key.
     *
     * @param callerClass Class
     * @param key String
     * @return ImageIcon
     */

    public static ImageIcon getIcon(Class callerClass, String key) {
        return getIcon(callerClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Resource routine that returns a character given the bundle specific key.
     *
     * @param key String
     * @return char
     */

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
}
