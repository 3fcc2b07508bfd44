package zaltevo.v1153api1.sam.volume.common;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
* Provides access to String and Images resources associated with the Volume
* wizards.
*/
final class Resource extends BaseResource implements ResourceConstants {
    // Constants
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/volume/common/VolumeCommonStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // Construction
    private Resource() {
    }

    // Public methods
    /**
    * Retrieve requested string resouce with Resource.class's classloader
    * @param key string resource key
    * @return string resource
    */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
    * Retrieve requested icons resouce with class that load's class's classloader
    * 
    * @param key icon resource key
    * @return icon resource
    */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * Retrieve requested icon URL, falling back to the shared resources
    * @param key icon resource key
    * @return icon resource URL
    */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(),
                            "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * Retrieve requested icon URL with the given class's classloader, falling back to the shared resources
    * @param theClass class whose classloader is used
    * @param key icon resource key
    * @return icon resource URL
    */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(),
                            "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * Retrieves the character associated with the key portion of the string from
    * this resource bundle.
    * @param key the key for the desired string
    * @return the character for the string associated with the specified key 
    * in this resource bundle
    */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
    * Returns the formatted string associated with the {key} portion of the string
    * resource {key : value}.
    * @param key key of the string resource returned
    * @param allowTracing whether to show exception trace message on error
    * @return the formatted string associated with the {key} of the string
    * resource 
    */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return(getString(key, BUNDLE_NAME, allowTracing));
    }
}
