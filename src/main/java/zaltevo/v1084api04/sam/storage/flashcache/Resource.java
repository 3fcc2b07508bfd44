package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource contains international replacement strings.
 */
final class Resource extends BaseResource {
    private static final String BUNDLE_NAME =
        "devmgr/v1084api04/sam/storage/flashcache/FlashCacheStrings";
    private static final String IMAGE_PATH = "";

    // Image path of this package, resolved through BaseResource.
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Prevents instantiation; all members are static.
     */
    private Resource() {
    }

    /**
     * Returns the string associated with the specified name.
     *
     * @param name The name used by the caller to look up a particular string in the resource manager.
     * @return The string corresponding to a particular name.
     */
    public static String getString(String name) {
        return getString(name, BUNDLE_NAME);
    }

    /**
     * Returns the icon associated with the specified name.
     */
    public static ImageIcon getIcon(String name) {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL of the icon associated with the specified name, falling back to the shared resources.
     */
    public static URL getIconURL(String name) {
        return getIconURL(
            Resource.class, name,
            BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH
        );
    }

    /**
     * Returns the URL of the icon associated with the specified name for the given class,
     * falling back to the shared resources.
     */
    public static URL getIconURL(Class callingClass, String name) {
        return getIconURL(
            callingClass, name,
            BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH
        );
    }

    /**
     * Returns the icon associated with the specified name for the given class.
     */
    public static ImageIcon getIcon(Class callingClass, String name) {
        return getIcon(callingClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the character associated with the specified name.
     */
    public static char getChar(String name) {
        return getCharacter(name, BUNDLE_NAME);
    }

    /**
     * Returns the string associated with the specified name, passing the trace flag on.
     */
    public static String getStringAllowTrace(String name, boolean failSilently) {
        return getString(name, BUNDLE_NAME, failSilently);
    }
}
