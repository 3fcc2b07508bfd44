/*
 * Static lookup point for this package's strings, characters, icons and icon URLs, so callers pass
 * only a key. Each method forwards the key to BaseResource together with this package's bundle
 * name and, for icons, the image path computed at class load. The icon URL methods also pass the
 * superclass, a shared bundle name and GLOBAL_IMAGE_PATH, which the icon methods do not.
 */
package zaltevo.v1080api06.sam.pendingtopology;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource 
    extends BaseResource 
    implements ResourceConstants
{
    /**
     * Slash-separated base name of this package's string bundle, used by every lookup below.
     */
    private static final String BUNDLE_NAME = 
        "zaltevo/v1080api06/sam/pendingtopology/" + "PendingTopologyStrings";

    private static final String IMAGE_PATH = 
        "";

    /**
     * Computed once during class initialization from IMAGE_PATH relative to this class, then
     * reused by every icon lookup.
     */
    private static final String FULL_IMAGE_PATH = Resource.getImagePath(Resource.class, IMAGE_PATH);
    
    /**
     * The private constructor blocks instantiation, because every member is static.
     */
    private Resource()
    {
    }

/*  ==================================================================  */
/*  Static accessor functions to obtain resources                       */
/*  ==================================================================  */

    public static String getString(String inKey)
    {
        return BaseResource.getString(inKey, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String inKey)
    { 
        return BaseResource.getIcon(Resource.class, inKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String inKey)
    { 
        return BaseResource.getIconURL(Resource.class, inKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as the one-argument form, except that the caller chooses the class the icon is resolved
     * against instead of Resource.
     */
    public static URL getIconURL(Class inClass, String inKey)
    {
        return BaseResource.getIconURL(inClass, inKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class inClass, String inKey)
    {
        return BaseResource.getIcon(inClass, inKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String inKey)
    {
        return BaseResource.getCharacter(inKey, BUNDLE_NAME);
    }
}
