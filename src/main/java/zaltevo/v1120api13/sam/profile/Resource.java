/*
 * Non-instantiable resource helper for the profile package. Each lookup goes to BaseResource with
 * this package's ProfileStrings bundle name, and icon lookups also pass an image directory
 * resolved once, when the class loads, relative to this class. Icon URL lookups additionally pass
 * BaseResource's class, the shared strings bundle name and BaseResource.GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1120api13.sam.profile;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/profile/ProfileStrings";
    private static final String IMAGE_PATH =  "images/";
    /**
     * Resolved once in static initialization from this class and the relative IMAGE_PATH, then
     * reused by every icon lookup.
     */
    private static final String FULL_IMAGE_PATH = Resource.getImagePath(Resource.class, Resource.IMAGE_PATH);

    /**
     * Private so the class cannot be instantiated; it is used only through its static methods.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return BaseResource.getString(key, Resource.BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key)
    {
        return BaseResource.getIcon(Resource.class, key, Resource.BUNDLE_NAME,
            Resource.FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        // Resource.class.getSuperclass() is BaseResource, so the shared strings bundle and
        // GLOBAL_IMAGE_PATH are paired with BaseResource's class.
        return BaseResource.getIconURL(Resource.class, key, Resource.BUNDLE_NAME,
            Resource.FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1120api13/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Same lookup as getIconURL(String), but the profile-bundle part is resolved against the
     * caller's class instead of Resource.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return BaseResource.getIconURL(theClass, key, Resource.BUNDLE_NAME,
            Resource.FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1120api13/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key)
    {
        return BaseResource.getIcon(theClass, key, Resource.BUNDLE_NAME,
            Resource.FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, Resource.BUNDLE_NAME);
    }
    
    /**
     * Gets the string.
     *
     * @param key the key
     * @param allowTracing whether tracing is allowed
     * @return the string
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        // Variant of getString that forwards the allowTracing flag to BaseResource.
        return BaseResource.getString(key, Resource.BUNDLE_NAME, allowTracing);
    }
}
