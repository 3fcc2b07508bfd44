package zaltevo.v1120api13.sam.volume.mirror;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides resource access to string and icon resources in this package.
 * 
 * <p>All strings from within this package should be retrieved by using this class.
 */
final class Resource extends BaseResource
{

    /**
     * Strings related only to Mirroring User Interface.
     */
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/volume/mirror/MirrorStrings";

    /**
     * The relative path to the images directory.
     */
    private static final String IMAGE_PATH = "";
    
    /**
     * The path to the local icons.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    /**
     * prevent instantiation
     */
    private Resource()
    {
    }

    /**
     * gets the string denoted by the key in this package.
     * 
     * @param key
     *            id of the string
     * @return String resource
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    /**
     * gets the icon denoted by the key in this package.
     * 
     * @param key
     *            id of the icon
     * @return ImageIcon resource
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Gets the url to the icon denoted by the key in this package.
     * 
     * @param key
     *            id of the icon
     * @return URL resource
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                        Resource.class.getSuperclass(), 
                        "devmgr/v1120api13/shared/SharedStrings", 
                        GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the url to the icon denoted by the key in this package.
     * 
     * @param theClass
     * 			The class to get the URL for.
     * @param key
     *            id of the icon
     * @return URL resource
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                        Resource.class.getSuperclass(), 
                        "devmgr/v1120api13/shared/SharedStrings", 
                        GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the icon denoted by the key in the class specified by the reference.
     * 
     * @param theClass
     * 			The class to get the URL for.
     * @param key
     *            id of the icon
     * @return ImageIcon for requested class
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * gets the mnemonic denoted by the key in this package.
     * 
     * @param key
     *            id of the mnemonic
     * @return char resource
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    /**
     * Gets the string denoted by the key in this package, with tracing controlled by the caller.
     * 
     * @param key   the key to the string.
     * @param allowTracing	allow controlled tracing through to the caller, if true
     * @return String resource
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
