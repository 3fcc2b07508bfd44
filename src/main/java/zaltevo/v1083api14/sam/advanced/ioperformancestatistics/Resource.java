package zaltevo.v1083api14.sam.advanced.ioperformancestatistics;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is designed to help extracting localized values from
 * <i>IOPerformanceStatisticsStrings</i> at runtime.
 */

final class Resource extends BaseResource {
    private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/advanced/ioperformancestatistics/IOPerformanceStatisticsStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
    } // defeat instantiation

    // **************************************************
    /**
     * Retrieve the String resource identified by <I>key</I> from
     * IOPerformanceStatisticsStrings.properties, from the package where this class
     * resides.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);

    } // getString

    // **************************************************
    /**
     * Retrieve the Icon resource identified by <I>key</I> from the specified
     * ResourceBundle and ImagePath, from the package where this class resides.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);

    } // getIcon

    // **************************************************
    /**
     * Get and return the URL for the corresponding <i>key</i>
     * in the specified bundle from the corresponding bundleClass, with the
     * shared strings as fallback.
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);

    } // getIconURL

    // **************************************************
    /**
     * Get and return the URL for the corresponding <i>key</i>
     * in the specified bundle from the corresponding bundleClass, with the
     * shared strings as fallback.
     */
    public static URL getIconURL(Class resourceClass, String key) {
        return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);

    } // getIconURL

    // **************************************************
    /**
     * Retrieve the Icon resource identified by <I>key</I> from the specified
     * ResourceBundle and ImagePath, from the package where <i>resourceClass</I>
     * resides.
     */
    public static ImageIcon getIcon(Class resourceClass, String key) {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);

    } // getIcon

    // **************************************************
    /**
     * Retrieve the char resource identified by <I>key</I> from
     * IOPerformanceStatisticsStrings.properties, from the package where this class
     * resides.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);

    } // getChar

    // **************************************************
    /**
     * Retrieve the String resource identified by <I>key</I> from
     * IOPerformanceStatisticsStrings.properties, from the package where this class
     * resides.
     */
    public static String getStringAllowTrace(String key, boolean onlyIfFound) {
        return getString(key, BUNDLE_NAME, onlyIfFound);

    } // getStringAllowTrace

} // Resource
