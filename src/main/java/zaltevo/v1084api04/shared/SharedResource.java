/*
 * Gives static access to localized strings, characters and icons held in one resource bundle. It
 * does this by passing that bundle's name to lookup helpers inherited from BaseResource, plus a
 * precomputed image path for icons. The string constants are lookup keys, each spelled the same as
 * its own name.
 */
package zaltevo.v1084api04.shared;

import javax.swing.ImageIcon;

public class SharedResource extends zaltevo.v1084api04.shared.BaseResource {
	//---------------------------------------------------------------------------------------------
	// Constant fields
	//---------------------------------------------------------------------------------------------
	private static final String BUNDLE_NAME = "devmgr/v1084api04/shared/SharedStrings";
	private static final String IMAGE_PATH = "../sam/images/";
	/**
	 * Resolved once when the class initializes, from this class and the relative IMAGE_PATH, so
	 * every icon lookup below reuses the same base path.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(SharedResource.class, IMAGE_PATH);

	/**
	 * Public alias of the bundle name, letting other code open the same bundle directly.
	 */
	public static final String RESOURCE_FILE = BUNDLE_NAME;
	
	/**
	 * Package-private, so only classes in this package can use this key.
	 */
	static final String PORTLET_ACCESSIBLE_NAME					= "PORTLET_ACCESSIBLE_NAME";

	// actions
	public static final String VIEW_NEXT_STEPS                      = "VIEW_NEXT_STEPS";
	
	//Confirmation strings
	public static final String CONFIRM_SNAPSHOT_MAPPING_TITLE       = "CONFIRM_SNAPSHOT_MAPPING_TITLE";
	public static final String CONFIRM_SNAPSHOT_MAPPING_TEXT        = "CONFIRM_SNAPSHOT_MAPPING_TEXT";
	
	// IPv4 and IPv6 address validation error strings
	public static final String INVALID_IP_TITLE                     = "INVALID_IP_TITLE";
	public static final String IPV4_PARSE_ERROR                     = "IPV4_PARSE_ERROR";
	public static final String IPV6_PARSE_ERROR                     = "IPV6_PARSE_ERROR";
	public static final String IPV4_FIELD_SEPARATOR                 = "IPV4_FIELD_SEPARATOR";
	public static final String IPV6_FIELD_SEPARATOR                 = "IPV6_FIELD_SEPARATOR";
	public static final String TITLE_SEPARATOR                      = "TITLE_SEPARATOR";

	//---------------------------------------------------------------------------------------------
	// Methods
	//---------------------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------------------
	/* static */ public static ImageIcon getIcon(Class callingClass, String key) {
		// Hands the caller's class instead of this one to the inherited lookup, together with the
		// shared bundle and image path.
		return getIcon(callingClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	//---------------------------------------------------------------------------------------------
	/* static */ public static ImageIcon getIcon(String key) {
		// Same lookup as the overload above, with SharedResource itself as the class.
		return getIcon(SharedResource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	//---------------------------------------------------------------------------------------------
	/* static */ public static String getString(String key) {
		return getString(key, BUNDLE_NAME);
	}

	//---------------------------------------------------------------------------------------------
	/* static */ public static char getChar(String key) {
		// Returns a char for the key through the inherited getCharacter, reading from this bundle.
		return getCharacter(key, BUNDLE_NAME);
	}
}
