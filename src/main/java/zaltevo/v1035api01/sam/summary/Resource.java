package zaltevo.v1035api01.sam.summary;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Final class to contain all of the local static references to the resource bundles.
 */
final class Resource
extends BaseResource
implements ResourceConstants
{
    /** The properties resource bundle name. */
    private static final String BUNDLE_NAME = "devmgr/v1035api01/sam/summary/SummaryStrings";

    /** The path under which the images reside (relative to our package). */
    private static final String IMAGE_PATH = "";

    /** The image path relative to the root package, so that we can use it in the recursive getters. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Instantiation is not allowed because this is meant to be a final static class.
     */
    private Resource()
    {
        // do nothing
    }

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String id)
    {
        return getIconURL(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String id)
    {
        return getIconURL(clazz, id, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    public static ImageIcon getIcon(Class aClass, String key)
    {
        return getIcon(aClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
