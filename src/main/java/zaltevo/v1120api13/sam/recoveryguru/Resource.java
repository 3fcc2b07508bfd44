package zaltevo.v1120api13.sam.recoveryguru;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class manages access to resources including strings and icons.
 */
public final class Resource extends BaseResource{
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/recoveryguru/RecGuruStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // disallow instantiation
    private Resource() {
    }


    /**
     * Get a string resource
     *
     * @param key of the desired resource
     * @return String value of the desired resource
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }


    /**
     * Get an icon resource
     *
     * @param key of the desired resource
     * @return ImageIcon for the desired resource
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Get an Image resource's URL
     *
     * @param key of the desired resource
     * @return URL of the desired resource
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * Get an Image Resource's URL
     *
     * @param theClass is the class to use to find icons
     * @param key of the desired resource
     * @return URL of the desired resource
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * Get an icon resource
     *
     * @param theClass is the class to use in finding the icon (used for jars)
     * @param key of the desired resource
     * @return ImageIcon for the desired resource
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Get a single char resource
     *
     * @param key of the desired resource
     * @return character value of the desired resource
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }


    /**
     * Get a string resource, but allow the caller to determine if it is OK to
     * put out a trace in the case of a missing string.
     *
     * @param key of the desired resource
     * @param allowTracing is true to allow tracing
     * @return String value of the desired resource
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
