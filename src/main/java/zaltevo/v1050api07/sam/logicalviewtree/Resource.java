package zaltevo.v1050api07.sam.logicalviewtree;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The Resource class provides a single point of access to the resources
 * for the Logical View Tree classes, so that if the location of the image
 * or text changes, it can easily be updated here without modifying any of
 * the other GUI classes that utilize the resource.
 * 
 * @see ResourceConstants
 */
final class Resource extends BaseResource
	implements ResourceConstants
{
	private static final String BUNDLE_NAME = 
	    "devmgr/v1050api07/sam/logicalviewtree/LogicalViewStrings";
	
	/** This is the path to the icons for the logical view tree **/
	private static final String IMAGE_PATH = "../configuration/images/";
	
	/** This is the full path to the images **/
	private static final String FULL_IMAGE_PATH = 
	    getImagePath(Resource.class, IMAGE_PATH);
	
	private Resource()
	{
	    super();
	}
	
	/**
	 * Loads a String from the Resource Bundle.
	 * 
	 * @param key Used to find the string in the Resource Bundle.
	 * @return The String found in the Resource Bundle.
	 * 
	 * @see ResourceConstants
	 */
	public static String getString(String key)
	{
	    return getString(key, BUNDLE_NAME);
	}
	
	/**
     * Loads the icon defined by the key from the images of the
     * logical view tree.
     * 
     * @param key Used to find the string in the Resource Bundle.
     * @return The image representing the icon.
     * 
     * @see ResourceConstants
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * This method is used to get the resource URL defined by the key.
     * 
     * @param key Used to find the string in the Resource Bundle.
     * 
     * @return The URL of the resource to use for 
     * specific information.
     * 
     * @see ResourceConstants
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), 
            "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * This method is used to get the required resource
     * that this resource class is linked with to get
     * the image.
     * 
     * @param clazz Contains the main class to use as a resource carrier
     * if this classes location is not standard.
     * 
     * @param key Used to find the string in the Resource Bundle.
     * 
     * @return The URL of the resource to use for performing
     * specific information.
     * 
     * @see ResourceConstants
     */
    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), 
            "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Using a Class for resource location this will load the icons 
     * from the Resource Bundle via the ResourceBundle object.
     * 
     * @param clazz Class used to help to determine the resource loading
     * location.
     * 
     * @param key Used to find the string in the Resource Bundle.
     * 
     * @return The image representing the icon.
     * 
     * @see ResourceConstants
     */
    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Loads a Character from the Resource Bundle.
     * 
     * @param key Used to find the character in the Resource Bundle.
     * @return The Character found in the Resource Bundle.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
