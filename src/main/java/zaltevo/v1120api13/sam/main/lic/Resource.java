/*
 * Static lookups of strings, characters and icons, bound to this package's string bundle and an
 * image path computed once from this class. Only the icon-URL lookups also name BaseResource's
 * shared bundle and global image path.
 */
package zaltevo.v1120api13.sam.main.lic;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME="devmgr/v1120api13/sam/main/lic/LicStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once at class initialization and reused by every icon lookup below.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private Resource() {}

    public static String getString(final String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(final String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(final String key)
    {
        // Resource.class.getSuperclass() is BaseResource, so the shared lookup resolves relative
        // to that class.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            // fall back to the shared resources
            Resource.class.getSuperclass(),
            "devmgr/v1120api13/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Resolves the package bundle against the caller's class, while the shared bundle still
     * resolves against BaseResource.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            // fall back to the shared resources
            Resource.class.getSuperclass(),
            "devmgr/v1120api13/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Unlike getIconURL, passes no shared bundle.
     */
    public static ImageIcon getIcon(final Class theClass, final String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(final String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    /**
     * Passes allowTrace unchanged to the base lookup.
     */
    public static String getStringAllowTrace(final String key, final boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
