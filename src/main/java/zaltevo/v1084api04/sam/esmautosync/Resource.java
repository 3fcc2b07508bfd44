/*
 * Gives the ESM autosync classes static access to their strings, characters and icons by binding
 * the BaseResource lookups to this package's bundle and image path. The icon URL lookups also pass
 * the BaseResource class, a shared strings bundle path and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1084api04.sam.esmautosync;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is the resource (string/message) manager for the ESM autosync classes.
 */
final class Resource extends BaseResource
{
    /**
    * Looks up a string in the ESM autosync bundle.
    */
    public static String getString(String key)
    {
        // Binds the key to this package's bundle, so callers pass only the key.
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        // Unlike getIcon, this passes a second class, bundle and image path along with the
        // package's own.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(),
                            "devmgr/v1084api04/shared/SharedStrings",
                            GLOBAL_IMAGE_PATH);
    }

    /**
     * Works like getIconURL(String) but looks up the package's own path against the given class
     * instead of Resource.
     */
    public static URL getIconURL(Class resourceClass, String key)
    {
        return getIconURL(resourceClass, key,
                         BUNDLE_NAME, FULL_IMAGE_PATH,
                         Resource.class.getSuperclass(),
                         "devmgr/v1084api04/shared/SharedStrings",
                         GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean failIfMissing)
    {
        return getString(key, BUNDLE_NAME, failIfMissing);
    }

    /**
     * Private, so the class serves only as a holder of static lookups.
     */
    private Resource()
    {
    }

    /**
     * Bundle path in slash form, passed to every lookup in this class.
     */
    private static final String BUNDLE_NAME = "zaltevo" +
                                              "/v1084api04/sam/esmautosync/EsmAutosyncStrings";
    private static final String IMAGE_PATH = ""; // <- when we add some!
    /**
     * Worked out once at class initialization from this class and IMAGE_PATH.
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);
}
