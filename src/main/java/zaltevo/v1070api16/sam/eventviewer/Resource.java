package zaltevo.v1070api16.sam.eventviewer;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  Defines an object that contains the string resources for our internal interface classes in this
 *  package.
 *<p>
 *  This class simply allows easier embedding of appropriate string accessors in interface classes
 *  that are based in this specific package.
 *</p>
 */
final class Resource extends BaseResource {
    private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/eventviewer/EventStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
    }

    /** Interface method that invokes the superclass with arguments pertaining to this class. */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /** Interface method that invokes the superclass with arguments pertaining to this class. */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Interface method that invokes the superclass with arguments pertaining to this class. */
    public static URL getIconURL(String key) {
        return getIconURL(
                Resource.class,                 // this class
                key,                            // the key to lookup
                BUNDLE_NAME,                    // bundle that contains strings
                FULL_IMAGE_PATH,                // path where images live
                Resource.class.getSuperclass(), // super class
                "devmgr/v1070api16/shared/SharedStrings",                  // super class bundle
                GLOBAL_IMAGE_PATH               // super class image path
        );
    }

    /** Interface method that invokes the superclass with arguments pertaining to this class. */
    public static URL getIconURL(Class clz, String key) {
        return getIconURL(
                clz,                            // calling class
                key,                            // the key to lookup
                BUNDLE_NAME,                    // bundle that contains strings
                FULL_IMAGE_PATH,                // path where images live
                Resource.class.getSuperclass(), // super class
                "devmgr/v1070api16/shared/SharedStrings",                  // super class bundle
                GLOBAL_IMAGE_PATH               // super class image path
        );
    }

    /** Interface method that invokes the superclass with arguments pertaining to this class. */
    public static ImageIcon getIcon(Class clz, String key) {
        return getIcon(clz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Interface method that invokes the superclass with arguments pertaining to this class. */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
}
