package zaltevo.v1110api36.sam.volumecopy;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1110api36/sam/volumecopy/VolumeCopyStrings";  //$NON-NLS-1$
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);


    private Resource() {
    // prevent instantiation of this class
    }


    /**
     * Returns the <code>java.lang.String</code> associated with the key, looked up in the RESOURCE_BUNDLE.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }


    /**
     * Returns the <code>javax.swing.ImageIcon</code> associated with the key, looked up in the RESOURCE_BUNDLE.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Returns the URL associated with the icon, which is associated with the key, which is looked up in the RESOURCE_BUNDLE.
     * Falls back to the shared bundle and the global image path.
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * Returns the URL associated with the icon, which is associated with the key, which is looked up in the RESOURCE_BUNDLE.
     * Falls back to the shared bundle and the global image path.
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * Returns the <code>javax.swing.ImageIcon</code> associated with the key, looked up in the RESOURCE_BUNDLE.
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Returns the <code>char</code> associated with the key, looked up in the RESOURCE_BUNDLE.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }


    /**
     * Returns the <code>java.lang.String</code> associated with the key, looked up in the RESOURCE_BUNDLE.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
