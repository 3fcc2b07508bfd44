package zaltevo.v1050api07.sam.recoveryguru;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The recovery guru resources.
 */
public final class Resource extends BaseResource
{
	// The name of the bundle containing the strings.
    private static final String BUNDLE_NAME = "devmgr/v1050api07/sam/recoveryguru/RecGuruStrings";
        
    // The path relative to this class where images reside.
    private static final String IMAGE_PATH = "";

    // The full path to the images from the root folder of this package
    private static final String FULL_IMAGE_PATH = getImagePath(
        Resource.class, IMAGE_PATH);
    
    /**
     * Private constructor...
     */
    private Resource()
    {
    }
    
    /**
     * Get the string corresponding to the given key.
     * @param key Key associated in resource file.
     * @return String corresponding to the key in the properties file.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }    
    
    /**
     * Get the icon corresponding to the given key.
     * @param key the string that identifies the desired resource
     * @return the icon associated with this key
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL to an icon image with the given key.
     * @param key the key to an icon
     * @return the URL to the specified icon
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Returns the URL to a resource corresponding to the given key
     * in the context of the given class.
     * @return the URL to an icon image
     */
    public static URL getIconURL(Class classContext, String key)
    {
        return getIconURL(classContext, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),  "devmgr/v1050api07/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }    
    
    /**
     * Get the icon corresponding to the given key.
     * @param classContext the context in which the icon is used 
     * @param key the string that identifies the desired resource
     * @return the icon associated with this key
     */
    public static ImageIcon getIcon(Class classContext, String key)
    {
        return getIcon(classContext, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Get the character corresponding to the given key.
     * @param key Key associated in resource file.
     * @return Character corresponding to the key's string in the properties file.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
