/*
 * Looks up this package's localized strings, characters and icons. Each method passes the fixed
 * bundle name, and the image path derived from this class, to the matching helper inherited from
 * BaseResource.
 */
package zaltevo.v1153api1.sam.advanced.diagnosticdatacapture;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {

    // *** constants ***

    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/diagnosticdatacapture/DiagnosticDataCaptureStrings";

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);


    // this class is not to be instantiated.
    private Resource() {
    }


    // *** public static methods  ***

    public static String getString(String in_key) {
        // Callers supply only a key. The bundle is always this package's strings bundle.
        return getString(in_key, BUNDLE_NAME);
    }


    public static ImageIcon getIcon(String in_key) {
        return getIcon(Resource.class, in_key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key) {

        // The superclass, the shared strings bundle and GLOBAL_IMAGE_PATH are passed along with
        // this package's bundle and path.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This is the same as the single-argument form, except that the caller's class replaces
     * Resource.class in the first argument.
     */
    public static URL getIconURL(Class theClass, String key) {

        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key) {

        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String in_key) {
        return getCharacter(in_key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String in_key, boolean in_trace) {
        // in_trace is passed straight through to the inherited lookup.
        return getString(in_key, BUNDLE_NAME, in_trace);
    }
}
