/*
 * Resource lookups for the drive-channel package, delegating to the inherited BaseResource helpers
 * with this package's string bundle and image path filled in. Each public method is a static
 * one-line forward, so callers pass only a key (and sometimes a class). FULL_IMAGE_PATH is
 * computed once when the class loads and is shared by every icon lookup.
 */
package zaltevo.v1110api36.sam.advanced.drivechannel;

final class Resource
    extends zaltevo.v1110api36.shared.BaseResource
{
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return getString(key, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.BUNDLE_NAME);
    }

    public static javax.swing.ImageIcon getIcon(String key)
    {
        return getIcon(zaltevo.v1110api36.sam.advanced.drivechannel.Resource.class, key, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.BUNDLE_NAME, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.FULL_IMAGE_PATH);
    }

    public static java.net.URL getIconURL(String key)
    {
        // Unlike getIcon, this passes the superclass, the shared strings bundle name and
        // GLOBAL_IMAGE_PATH to the base method as well as this package's bundle and image path.
        return getIconURL(zaltevo.v1110api36.sam.advanced.drivechannel.Resource.class, key, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.BUNDLE_NAME, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.FULL_IMAGE_PATH, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static java.net.URL getIconURL(Class theClass, String key)
    {
        // Same extra arguments as the one-argument form, but the caller's class replaces this
        // class as the first argument; the superclass passed is still this class's.
        return getIconURL(theClass, key, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.BUNDLE_NAME, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.FULL_IMAGE_PATH, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static javax.swing.ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.BUNDLE_NAME, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.BUNDLE_NAME, allowTracing);
    }

    private static final String BUNDLE_NAME = "devmgr/v1110api36/sam/advanced/drivechannel/DriveChannelStrings";

    private static final String IMAGE_PATH = "";

    /**
     * Built at class initialization from IMAGE_PATH through the inherited getImagePath, so
     * IMAGE_PATH must be declared before this field.
     */
    private static final String FULL_IMAGE_PATH = zaltevo.v1110api36.sam.advanced.drivechannel.Resource.getImagePath(zaltevo.v1110api36.sam.advanced.drivechannel.Resource.class, zaltevo.v1110api36.sam.advanced.drivechannel.Resource.IMAGE_PATH);
}
