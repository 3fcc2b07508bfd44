package zaltevo.v1077api05.sam.mixeddrive;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The <code>Resource</code> provides access to Strings and Images used by the mixed drive
 * classes.
 *
 */
final class Resource extends BaseResource implements ResourceConstants {
    private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/mixeddrive/MixedDriveStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() {
    }

    /**
     * Get a string indexed by key out of the localized message bundle.  
     *
     * @param key        the key that identifies the particular message to be retrieved.
     * @return           a string from the message bundle
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    
    /**
     * Get an image icon out of the message bundle.
     *
     * @param fileName   the filename of the icon to get.
     * @return           the <code>ImageIcon</code> 
     */
    public static ImageIcon getIcon(String fileName) {
        return getIcon(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String fileName) {
        return getIconURL(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class cls, String fileName) {
        return getIconURL(cls, fileName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class cls, String fileName) {
        return getIcon(cls, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a character indexed by key out of the localized message bundle.  
     *
     * @param key        the key that identifies the particular character to be retrieved.
     * @return           a character from the message bundle
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
}
