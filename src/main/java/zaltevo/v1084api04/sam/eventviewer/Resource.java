/*
 * Gives the event viewer static access to its localized strings, characters and icons. Each call
 * forwards to BaseResource with this package's bundle name and image path filled in. The private
 * constructor keeps the class a holder of static methods only.
 */
package zaltevo.v1084api04.sam.eventviewer;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{

    private static final String IMAGE_PATH = "";
    /**
     * Worked out once, when the class loads, from the empty IMAGE_PATH and this class, then reused
     * by every icon lookup.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/eventviewer/EventStrings";

    private Resource()
    {
    }

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String fileName)
    {
        return getIcon(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String fileName)
    {
        // Unlike getIcon, this passes a second set of lookup arguments: the superclass, the shared
        // bundle name and the global image path. The first bundle name is written out here but is
        // the same text as BUNDLE_NAME.
        return getIconURL(Resource.class, fileName, "devmgr/v1084api04/sam/eventviewer/EventStrings", FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Works like the one-argument form, except that the caller's class takes the place of
     * Resource.class as the first argument.
     */
    public static URL getIconURL(Class resourceClass, String fileName)
    {
        return getIconURL(resourceClass, fileName, "devmgr/v1084api04/sam/eventviewer/EventStrings", FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class resourceClass, String fileName)
    {
        return getIcon(resourceClass, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * allowTrace is passed straight through to BaseResource; only the bundle is fixed here.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
