package zaltevo.v1130api31.sam.advanced.iscsistatistics;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * IscsiStatistics localized strings
 * Strings are read from bundle "ViewIscsiStatisticsString"
 *
 */
final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = "devmgr/v1130api31/sam/advanced/iscsistatistics/ViewIscsiStatisticsString";   //$NON-NLS-1$
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath (Resource.class, IMAGE_PATH);

    private Resource() {}

    
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
     

    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get the URL to an icon
     * @param key   the icon key from the resource bundle
     * @return  the URL to the icon
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);

    }


    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * get a "formatted" version of the string where the trace is allowed to be turned on or off.
     *
     * @param key       the base key
     * @param allowTrace whether tracing is allowed
     * @return      the formatted string
     */
    public static String getStringAllowTrace(String key, boolean allowTrace) {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
