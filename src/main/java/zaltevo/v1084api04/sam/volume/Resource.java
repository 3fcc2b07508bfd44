package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <code>Resource</code> provides an easy interface for retrieving
 * strings and icons for the Volume subsystem.  If the panels in the subsystem
 * need to access values from the SharedStrings resource bundle, they should
 * use the methods provided in <code>BaseResource</code>.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/volume/VolumeStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
        // Disallow construction.
    }

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean doTraceWarnings)
    {
        return getString(key, BUNDLE_NAME, doTraceWarnings);
    }
}
