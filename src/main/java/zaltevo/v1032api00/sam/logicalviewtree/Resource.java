package zaltevo.v1032api00.sam.logicalviewtree;

import zaltevo.v1032api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Utility class used for internationalization support.
 */
final class Resource extends BaseResource implements ResourceConstants
{

    private static final String BUNDLE_NAME = "devmgr/v1032api00/sam/logicalviewtree/LogicalViewStrings";
    private static final String IMAGE_PATH = "../configuration/images/";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    /**
     * Prevents a possible instantiation for this utility class.
     */
    private Resource()
    {
        super();
    }

    /**
     * Retrieves the localized message for the given key.
     * 
     * @param key The value to retrieve the localized value for.
     * @return String The localized value for the given key.
     */
    public static String getString(String key){
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Retrieves the icon associated with the given key
     * 
     * @param key The key to the icon to retrieve.
     * @return Icon The icon associated with the key.
     */
    public static ImageIcon getIcon(String key)
    {
    	return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Retrieves the icon URL associated with the given key
     * 
     * @param key The key to the icon to retrieve.
     * @return URL The URL of the icon associated with the key.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, 
                          FULL_IMAGE_PATH, 
                          Resource.class.getSuperclass(), 
                          "devmgr/v1032api00/shared/SharedStrings", 
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves the icon URL associated with the given key
     * 
     * @param type The given Class of the icon.
     * @param key The key to the icon to retrieve.
     * @return URL The URL of the icon associated with the key.
     */
    public static URL getIconURL(Class type, String key){
        return getIconURL(type, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                          Resource.class.getSuperclass(), 
                          "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    
    /**
     * Retrieves the icon for the given class and resource key
     * @param type the class to use to load the resource
     * @param key the key to retrieve
     * @return the imageicon for the given resource key and class loader
     */
    public static ImageIcon getIcon(Class type, String key)
    {
    	return getIcon(type, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    
    /**
     * Retrieves the single character associated with the given key.
     * 
     * @return The character associated with the given key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
}
