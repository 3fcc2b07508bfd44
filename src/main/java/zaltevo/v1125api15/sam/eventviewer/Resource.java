package zaltevo.v1125api15.sam.eventviewer;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <p>
 * All Resources Except for Table Columns
 * </p>
 */
final class Resource extends BaseResource {
    /** Resource Bundle for getting strings and characters */
    private static final String BUNDLE_NAME =
        "devmgr/v1125api15/sam/eventviewer/EventStrings";
    /** Resource Bundle of the shared resources */
    private static final String SHARED_BUNDLE_NAME =
        "devmgr/v1125api15/shared/SharedStrings";
    /** Resource Path for getting icons and images */
    private static final String IMAGE_PATH =
            "";
    /** Usable Resource Path for getting icons and images */
    private static final String FULL_IMAGE_PATH = getImagePath(
            Resource.class, IMAGE_PATH);
    
    private Resource(){
        // not used
    }
    /** 
     * Method to return a string based
     * on one of the internal String Constants
     * a key to a specific string
     * @return the specified string for the given key
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    /** 
     * Method to return a pre-made image icon based
     * on one of the internal Icon Constants
     * a key to a specific icon
     * @return the specified image icon for the given key
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    /** 
     * Method to return a URL pointer to an image
     * @return the URL of the specified image for the given key
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), SHARED_BUNDLE_NAME,
                GLOBAL_IMAGE_PATH);
    }
    /** 
     * Method to return a URL pointer to an image
     * @return the URL of the specified image for the given key
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), SHARED_BUNDLE_NAME,
                GLOBAL_IMAGE_PATH);
    }
    /**
     * Method to return a pre-made image icon based
     * on one of the internal Icon Constants
     * a key to a specific icon that is biased to a given class
     * @return the specified image icon for the given key
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    /**
     * Method to return a single char based
     * on one of the Internal Character Constants
     * @return the specified character
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
    /** 
     * Method to return a string based
     * on one of the internal String Constants,
     * with tracing allowed or not
     * @return the specified string for the given key
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
