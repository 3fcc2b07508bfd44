package zaltevo.trace;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends SharedBaseResource {

    /**
     * the name of the string resource bundle
     */
    private static final String BUNDLE_NAME
        = "zaltevo/trace/TraceStrings";

    /**
     * the relative path to the image resource directory
     */
    private static final String IMAGE_PATH = "";

    /**
     * the absolute path to the image resource directory
     */
    private static final String FULL_IMAGE_PATH
        = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
        //not used
    }

    /**
     * get the string associated with the key from the
     * resource bundle, BUNDLE_NAME
     *
     * @param key  the key of the string to be retrieved
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * get the icon associated with the key from the
     * resource bundle, BUNDLE_NAME
     *
     * @param key  the key of the string to be retrieved
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * get the icon URL associated with the key from the
     * resource bundle, BUNDLE_NAME
     *
     * @param key  the key of the string to be retrieved
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1153api1/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * get the icon URL associated with the key from the
     * resource bundle, BUNDLE_NAME
     *
     * @param key  the key of the string to be retrieved
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1153api1/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * get the icon associated with the key from the
     * resource bundle, BUNDLE_NAME
     *
     * @param key  the key of the string to be retrieved
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    public static char getChar(String key) {
        return getCharacter(key,BUNDLE_NAME);
    }
}
