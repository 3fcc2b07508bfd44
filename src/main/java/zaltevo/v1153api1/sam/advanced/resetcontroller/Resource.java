package zaltevo.v1153api1.sam.advanced.resetcontroller;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/resetcontroller/ResetController";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
        ;
    }

    /**
     * Call helper method to get a string that is not globalized.
     *
     * @param key String to identify string
     * @return String string represented by key
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Attempts to load the image from the file specified in the bundle with a key
     * that the resource file. If the key is not found in the resource
     * bundle the tag key is used
     *
     * @param tag  a tag value to distinguish the type of icon
     * @return ImageIcon the icon to attempt to display
     */
    public static ImageIcon getIcon( String tag ) {
        return getIcon( Resource.class, tag, BUNDLE_NAME, FULL_IMAGE_PATH );
    }
    /**
     * Attempts to load the image from the file specified in the bundle with a key
     * that the resource file. If the key is not found in the resource
     * bundle the tag key is used
     *
     * @param key  a key value to distinguish the type of icon
     * @return URL The url of the icon
     */
    public static URL getIconURL( String key ) {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH );
    }

    /**
     * Attempts to load the image from the file specified in the bundle with a key
     * that the resource file. If the key is not found in the resource
     * bundle the tag key is used
     *
     * @param key  a key value to distinguish the type of icon
     * @return URL The url of the icon
     */
    public static URL getIconURL( Class theClass, String key ) {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH );
    }

    /**
     * Attempts to load the image from the file specified in the bundle with a key
     * that the resource file. If the key is not found in the resource
     * bundle the tag key is used
     *
     * @param tag  a tag value to distinguish the type of icon
     * @return ImageIcon the icon to attempt to display
     */
    public static ImageIcon getIcon( Class theClass, String tag ) {
        return getIcon( theClass, tag, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Call helper method to get a char that is not globalized.
     *
     * @param key String to identify char
     * @return Char string represented by key
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
