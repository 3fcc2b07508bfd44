/*
 * Static lookup helpers for this package's strings, characters, icons and icon URLs, each
 * delegating to BaseResource with one fixed bundle name and an image path computed once.
 */
package zaltevo.v1084api04.sam.advanced.diagnosticdatacapture;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class retrieves the resource values for messages.  It is used
 * throughout this package to access all the user interface messages.
 */
final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/advanced/diagnosticdatacapture/DiagnosticDataCaptureStrings";
    private static final String IMAGE_PATH  = "";
    /**
     * Computed once during class initialization, so every icon lookup below reuses the same path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,IMAGE_PATH);

    /**
     * Private constructor, so only the static methods are used.
     */
    private Resource() {}

    public static String getString(String key) {
        return getString(key,BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String imageFileName) {
        return getIcon(Resource.class,imageFileName,BUNDLE_NAME,FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String imageFileName) {
        // Also passes BaseResource's class with the shared strings bundle and GLOBAL_IMAGE_PATH as
        // a second set of lookup arguments.
        return getIconURL(Resource.class,imageFileName,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as above, but resolves against the caller-supplied class instead of Resource.
     */
    public static URL getIconURL(Class clazz, String imageFileName) {
        return getIconURL(clazz,imageFileName,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String imageFileName) {
        return getIcon(clazz,imageFileName,BUNDLE_NAME,FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key,BUNDLE_NAME);
    }

    /**
     * allowTracing is forwarded unchanged to the base lookup.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key,BUNDLE_NAME,allowTracing);
    }
}
