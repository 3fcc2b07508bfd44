/*
 * Static lookup helper for this package's strings, characters and icons; each method forwards to
 * BaseResource together with the package's string bundle path.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
    implements ResourceConstants
{

    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once at class load by BaseResource.getImagePath and passed to every icon lookup.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(zaltevo.v1153api1.sam.mixeddrive.Resource.class, "");

    /**
     * Private so the class is used only through its static methods.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return getString(key, "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings");
    }

    public static ImageIcon getIcon(String key)
    {
        return getIcon(zaltevo.v1153api1.sam.mixeddrive.Resource.class, key, "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings", FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        // Unlike getIcon, the URL lookups also hand BaseResource the superclass with the shared
        // strings bundle and the global image path as a second source.
        return getIconURL(zaltevo.v1153api1.sam.mixeddrive.Resource.class, key, "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings", FULL_IMAGE_PATH, zaltevo.v1153api1.sam.mixeddrive.Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Resolves against the caller-given class instead of Resource.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings", FULL_IMAGE_PATH, zaltevo.v1153api1.sam.mixeddrive.Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings", FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings");
    }

    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        // Same lookup as getString, but the allowTracing flag is passed through to BaseResource.
        return getString(key, "devmgr/v1153api1/sam/mixeddrive/MixedDriveStrings", allowTracing);
    }
}
