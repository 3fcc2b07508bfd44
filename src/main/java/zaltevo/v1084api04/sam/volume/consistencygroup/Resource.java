/*
 * Reads this package's localized strings, mnemonic characters and icons. Each static method
 * forwards to a BaseResource helper together with the package's bundle name. Icons are resolved
 * against FULL_IMAGE_PATH, built once from this class and an empty IMAGE_PATH. The icon URL
 * lookups also pass the superclass, the shared string bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Contains static methods to retrieve string, character and icon resources.
 */
final class Resource extends BaseResource
{
    /**
     * Bundle base name that every string, character and icon lookup in this class passes on.
     */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/volume/consistencygroup/ConsistencyGroupStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once when the class loads, from this class and the empty relative path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * The private constructor keeps this class static-only.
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
        // Along with this package's bundle and path, passes the base class, the shared bundle name
        // and the global image path.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(final Class baseClass, final String key)
    {
        return getIconURL(baseClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(final Class c, final String name)
    {
        return getIcon(c, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(final String key)
    {
        // Single-character lookup used for mnemonics, forwarded to BaseResource.getCharacter.
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(final String key, final boolean canTrace)
    {
        // The canTrace flag is passed through to the BaseResource string lookup.
        return getString(key, BUNDLE_NAME, canTrace);
    }
}
