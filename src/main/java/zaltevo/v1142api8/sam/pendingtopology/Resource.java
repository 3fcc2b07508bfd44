package zaltevo.v1142api8.sam.pendingtopology;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Localized Strings and Icons local to the pendingtopology package.
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/pendingtopology/PendingTopologyStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() {}
    
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }    
    
    /**
     * Gets an icon with the given key.  The icon should reside under the image path.
     * 
     * @param key the property key of the icon filename
     * @return the URL of the icon
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                               Resource.class.getSuperclass(), 
                               "devmgr/v1142api8/shared/SharedStrings",
                               BaseResource.GLOBAL_IMAGE_PATH);        
    }
    
    /**
     * Gets an icon with a given key specified in the resources for the class provided.
     * 
     * @param theClass the class which resources to use
     * @param key the key of the icon
     * @return the URL of the icon
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(),
                "devmgr/v1142api8/shared/SharedStrings",
                BaseResource.GLOBAL_IMAGE_PATH);        
    }
    
    public static ImageIcon getIcon(Class theClass, String key)
    { 
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
        
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    /**
     * Gets a String from the resource file which will be traced or not depending on the state of allowTracing
     *  
     * @param key the string to retrieve
     * @param allowTracing whether the lookup may be traced
     * @return the string
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
