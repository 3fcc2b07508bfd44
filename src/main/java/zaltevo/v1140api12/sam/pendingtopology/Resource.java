package zaltevo.v1140api12.sam.pendingtopology;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource accessor for the strings and icons of the pendingtopology package.
 */
final class Resource extends BaseResource {
    
	/**
	 * resource sub path
	 */
	private static final String IMAGE_PATH  = "";
	
	/**
	 * string table file path to be used with ResourceBundle
	 */
	private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/pendingtopology/PendingTopologyStrings";

	/**
	 * this class should never be constructed
	 */
	private Resource() {
	}

	/**
	 * Convenience method to retrieve string from string table.
	 * 
	 * @param key the key to the string to be retrieved.
	 * 
	 * @return string associated with the key.
	 */
	public static String getString( String key ) {
		return getString( key, BUNDLE_NAME );
	}

	private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

	/**
	 * Convenience method to retrieve icon from string table.
	 * 
	 * @param key the key to the icon to be retrieved.
	 * 
	 * @return icon associated with the key.
	 */
	public static ImageIcon getIcon( String key ) {
		return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Convenience method to retrieve a url for an icon from string table.
	 * 
	 * @param key the key to the icon to be retrieved.
	 * 
	 * @return url of icon associated with the key.
	 */
	public static URL getIconURL( String key ) {
		return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	/**
	 * Convenience method to retrieve a url for an icon from string table.
	 * 
	 * @param theClass class loader source
	 * @param key the key to the icon to be retrieved.
	 * 
	 * @return url of icon associated with the key.
	 */
	public static URL getIconURL( Class theClass, String key ) {
	    return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 * Convenience method to retrieve icon from string table.
	 * 
	 * @param key the key to the icon to be retrieved.
	 * 
	 * @return icon associated with the key.
	 */
	public static ImageIcon getIcon( Class theClass, String key ) {
		return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}
	
	/**
	 * Convenience method to retrieve character from string table.
	 * 
	 * @param key the key to the character to be retrieved.
	 * 
	 * @return character associated with the key.
	 */
	public static char  getChar( String key ) {
		return getCharacter( key, BUNDLE_NAME );
	}
	
    /**
     * Convenience method to retrieve a string from string table.
     * 
     * @param key
     *            the key to the string to be retrieved.
     * 
     * @return string associated with the key.
     */
    public static String getStringAllowTrace( String key, boolean allowTracing ) {
        return getString( key, BUNDLE_NAME , allowTracing );
    }
}
