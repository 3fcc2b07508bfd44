package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {

    // This is the path to the bundle which will be picked up because it is
    // in the same package as this bundle.
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/scriptengine/ScriptEngineStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // we won't allow people to create an instance of this.
    private Resource() { }

    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
    * Retrieve a ImageIcon. The image path will be appended to the front of the key
    * @param key the resource key for the desired file name
    * @return Image the desired image or null if image couldn't be found
    */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * Get the URL of the specified image.
    * @param key the name of the image, minus the global/local image path and
    * file extension
    * @return URL the desired image or null if image couldn't be found
    */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * Get the URL of the specified image for a SubResource
    * @param key the name of the image, minus the global/local image path and
    * file extension
    * @return URL the desired image or null if image couldn't be found
    */
    public static URL getIconURL(Class myClass, String key) {
        return getIconURL(myClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * Retrieve an ImageIcon.The image path will be appended to the front of the key
    * The requesting class must also be passed as the first argument.
    * @param myClass the class requesting the image
    * @param key the resource key for the desired file name
    * @return ImageIcon the desired image or null if image couldn't be found
    */
    public static ImageIcon getIcon(Class myClass, String key) {
        return getIcon(myClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * Retrieve a single character.
    * @param key the resource key for the desired string
    * @return char The desired character
    */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
    * Retrieve a character string, optionally allowing tracing.
    * @param key the resource key for the desired string.
    * @return String The desired string
    */
    public static String getStringAllowTrace(String key, boolean allowTrace) {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
