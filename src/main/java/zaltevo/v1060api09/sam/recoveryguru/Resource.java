package zaltevo.v1060api09.sam.recoveryguru;

import zaltevo.v1060api09.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  Class used to retrieve localized strings from the resource database
 */
public final class Resource extends BaseResource {
	
	/**
	 *  This attribute defines the resource bundle from which
	 *  language specific strings will be retrieved from.
	 */
	private static final String BUNDLE_NAME =
		"devmgr/v1060api09/sam/recoveryguru/RecGuruStrings"; //$NON-NLS-1$

	/** 
	 * Defines the partial path used to retrieve the graphics resources 
	 * contained within the local package.
	 */
	private final static String IMAGE_PATH =
		""; //$NON-NLS-1$
	
	/** 
	 * The complete path to the images in the package. This 
	 * is based on the Resource class which contains the icon,
	 * with the IMAGE_PATH prefixed to the name.
	 */
	private final static String FULL_IMAGE_PATH =
		getImagePath(Resource.class, IMAGE_PATH);
	
	/**
	 * Prevent instances of the Resource class from being created.
	 */
	private Resource() {
		
	}
	
	/**
	 * Retrieves the resource string contained in the resource
	 * bundle that matches the specified key parameter.
	 * @param key A key identifying the resource string to be retrieved.
	 * @return The appropriate resource string matching the key passed.
	 */
	public static String getString(String key) {
		
		return getString(key, BUNDLE_NAME);
	}
        
        
    /**
     * Retrieves the image icon associated with the specified key within
     * this package.
     * @param key The key associated with the icon to retrieve.
     * @return The appropriate image for the specified key.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(
        	Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
	
	/**
	 * Retrieves the URL source of the image file associated with the specified
	 * key within this package. If the URL cannot be found using the
	 * current resource package, the resource package of the
	 * superclass will be used along with the same image name. Finally,
	 * if an Image cannot be found for the specified key, a URL will
	 * be returned from the global resource package.
	 * @param key The key associated with the icon to retrieve.
	 * @return The appropriate image for the specified key.
	 */
	public static URL getIconURL(String key) {
		
		return getIconURL(Resource.class, 
						  key, 
						  BUNDLE_NAME, 
						  FULL_IMAGE_PATH, 
						  Resource.class.getSuperclass(),
						  "devmgr/v1060api09/shared/SharedStrings",
						  GLOBAL_IMAGE_PATH);
	}

    /**
     * Retrieves the URL source of the image file associated with the specified 
     * key for the given class. If the URL cannot be found using the
     * current resource package, the resource package of the
     * superclass will be used along with the same image name. Finally,
     * if a URL cannot be found for the specified key, a URL will
     * be returned from the global resource package.
     * @param key The key associated with the icon to retrieve.
     * @return The appropriate image for the specified key.
     */
    public static URL getIconURL(Class moduleClass, String key) {
        
        return getIconURL(moduleClass, 
                          key, 
                          BUNDLE_NAME, 
                          FULL_IMAGE_PATH, 
                          Resource.class.getSuperclass(),
                          "devmgr/v1060api09/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Retrieves the image icon associated with the specified key for
     * the given class.
     * @param key The key associated with the icon to retrieve.
     * @return The appropriate image for the specified key.
     */
    public static ImageIcon getIcon(Class moduleClass, 
                                    String key) {
        
        return getIcon(moduleClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
	
	/**
	 * Retrieves the char value of the string contained in the resource 
	 * bundle that matches the specified key parameter.
	 * @param key A key identifying the resource string to be retrieved.
	 * @return The appropriate resource string matching the key passed.
	 */
	public static char getChar(String key) {
		
		return getCharacter(key, BUNDLE_NAME);
	}
}
