/*
 * Static lookup of strings, characters, icons and icon URLs for the pending topology package.
 * Every method hands off to a BaseResource helper, passing this package's bundle name and an image
 * path. That path is worked out once from Resource.class when the class is initialized. The
 * private constructor means the class is used only through its static methods.
 */
package zaltevo.v1015api00.sam.pendingtopology;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** 
 * Access to the strings and icons of the pending topology package
 */
final class Resource
    extends BaseResource
    implements ResourceConstants
{

    //----------------------------------------------------------------
    // Private constants
    //----------------------------------------------------------------

    private static final String BUNDLE_NAME =
        "devmgr/v1015api00/sam/pendingtopology/PendingTopologyStrings";

    /**
     * Empty, so the image path is based on Resource.class alone.
     */
    private static final String IMAGE_PATH = "";

    /**
     * Worked out once from Resource.class and the empty IMAGE_PATH, and reused by every icon
     * lookup.
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    //----------------------------------------------------------------
    // Class constructor
    //----------------------------------------------------------------

    private Resource() {
    }

    //----------------------------------------------------------------
    // Public class methods
    //----------------------------------------------------------------

    /**
     * Return the value for the requested key in the pending topology strings
     * resource bundle
     */
    public static String getString(final String key) {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(final String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(final String key) {
        // Besides this package's bundle and path, passes Resource.class.getSuperclass()
        // (BaseResource), the shared strings bundle and GLOBAL_IMAGE_PATH.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(final Class cl, final String key) {
        // Like the one-argument form, but looks up relative to the given class.
        return getIconURL(cl, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(final Class cl, final String key) {
        return getIcon(cl, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(final String key) {
        // Reads a single character for the key, as mnemonics need.
        return getCharacter(key, BUNDLE_NAME);
    }
}
