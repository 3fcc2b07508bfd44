/*
 * Static lookup helper for this package: each method forwards a key to a BaseResource routine
 * together with this package's string bundle name, and icon lookups also pass the image path that
 * is resolved once, when the class loads, from the empty IMAGE_PATH.
 */
package zaltevo.v1030api12.sam.saveconfig;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME =
        "devmgr/v1030api12/sam/saveconfig/SaveConfigStrings";//$NON-NLS-1$
    private static final String IMAGE_PATH = ""; //$NON-NLS-1$
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);
    /**
     * The private constructor stops instances from being created, so the class is used only
     * through its static methods.
     */
    private Resource() { }
    public static String getString(String prop_key)
    {
        return getString(prop_key, BUNDLE_NAME);
    }
    public static ImageIcon getIcon(String str)
    {
        return getIcon(Resource.class, str, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    public static URL getIconURL(String str)
    {
        // Besides the package bundle and image path, this variant also passes the superclass
        // (BaseResource), the shared strings bundle name and GLOBAL_IMAGE_PATH to the base lookup.
        return getIconURL(Resource.class, str, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }
    /**
     * This works like the one-argument form but resolves against the given class instead of
     * Resource.
     */
    public static URL getIconURL(Class clss, String str)
    {
        return getIconURL(clss, str, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }
    public static ImageIcon getIcon(Class clss, String str)
    {
        return getIcon(clss, str, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    public static char getChar(String prop_key)
    {
        return getCharacter(prop_key, BUNDLE_NAME);
    }
}
