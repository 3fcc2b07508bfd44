package zaltevo.v1150api6.sam.advanced.drivechannel;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * All String, and Image resources are accessible via this class for the
 * <code>zaltevo.v1150api6.sam.advanced.drivechannel</code> package.
 */
final class Resource
        extends BaseResource
{
    /**
     * Name of the Properties file that contains the strings for this package.
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1150api6/sam/advanced/drivechannel/DriveChannelStrings";

    /**
     * Name of the root path of the archive containing the images used in this
     * package.
     */
    private static final String IMAGE_PATH = "";    
    
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() { }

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
        		Resource.class.getSuperclass(),
                "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
        		Resource.class.getSuperclass(),
                "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
