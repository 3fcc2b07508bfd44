/*
 * Static lookup of strings, characters and icons for this package, each method passing this
 * package's bundle name and an image path resolved once at class load to helpers inherited from
 * the shared base resource class. The URL lookups also pass the superclass, the shared strings
 * bundle and the global image path.
 */
package zaltevo.v1035api01.factory;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME =
            "devmgr/v1035api01/factory/VariationStrings"; // NO I18N

    private static final String IMAGE_PATH = ""; // NO I18N

    /**
     * Resolved once when the class is initialized and reused by every icon lookup below.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private Resource()
    {
    }


    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }


    public static ImageIcon getIcon(String name)
    {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    public static URL getIconURL(String name)
    {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * The caller's class replaces this class as the first argument, while the bundle and image
     * paths stay this package's.
     */
    public static URL getIconURL(Class resourceClass, String name)
    {
        return getIconURL(resourceClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class resourceClass, String name)
    {
        return getIcon(resourceClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
