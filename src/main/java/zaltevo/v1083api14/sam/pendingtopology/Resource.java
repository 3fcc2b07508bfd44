/*
 * Gives the pending-topology package static access to its strings, characters and icons. Each call
 * is forwarded to the inherited BaseResource helpers with this package's bundle name and image
 * path filled in.
 */
package zaltevo.v1083api14.sam.pendingtopology;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
    extends BaseResource
    implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/pendingtopology/PendingTopologyStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Resolved once at class initialization and then shared by every icon lookup below.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);


    /**
     * No instances are made; callers use only the static methods.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String fileName)
    {
        return getIcon(Resource.class,
                       fileName,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String fileName)
    {
        // Unlike getIcon, the URL lookups also pass the superclass, the shared strings bundle name
        // and GLOBAL_IMAGE_PATH alongside this package's bundle and path.
        return getIconURL(Resource.class,
                       fileName,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH,
                       Resource.class.getSuperclass(),
                       "devmgr/v1083api14/shared/SharedStrings",
                       GLOBAL_IMAGE_PATH);
    }

    /**
     * Same lookup as the one-argument form, but relative to the given class instead of Resource.
     */
    public static URL getIconURL(Class clazz, String fileName)
    {
        return getIconURL(clazz,
                       fileName,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH,
                       Resource.class.getSuperclass(),
                       "devmgr/v1083api14/shared/SharedStrings",
                       GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String fileName)
    {
        return getIcon(clazz,
                       fileName,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key,
                            BUNDLE_NAME);
    }

    /**
     * Passes the caller's trace flag through, whereas getString(key) uses the overload that takes
     * no flag.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
