package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *	Class to load/create internationalized resources for this package.
 *
 *	@see java.util.ResourceBundle
 */
final class Resource extends BaseResource
		                     implements ResourceConstants
{
	/**
	 *	resource properties file: <code>ConfigStrings.properties</code>
	 */
	private static final String BUNDLE_NAME =
		"devmgr/v1015api00/sam/configuration/ConfigStrings";

	private Resource() {}

	/**
	 *	Resource image path.
	 */
	private static final String IMAGE_PATH = "images/";

	/**
	 *	Compute a full resource image path from the current package and the image subdirectory.
	 */
	private static final String FULL_IMAGE_PATH =
			getImagePath ( ( Resource.class ), IMAGE_PATH );

	/**
	 *	Return the associated <code>String</code> value for the specified key
	 *	from this package's ResourceBundle.
	 *	@param	key	key value for a string in the ResourceBundle
	 */
	public static String getString( String key )
	{
		return getString( key, BUNDLE_NAME );
	}

	/**
	 *	Return the associated <code>ImageIcon</code> for the specified key.
	 *	The path to the image file must be specified in the ResourceBundle.
	 *	The base image path is assumed to be the "images" subdirectory of the current class.
	 *	@param	key key value for an image path in the ResourceBundle
	 */
	public static ImageIcon getIcon ( String key )
	{
		return getIcon ( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 *	Return the associated <code>URL</code> value for the specified key.
	 *	The path to the URL must be specified in the ResourceBundle.
	 *	The base path is assumed to be the "images" subdirectory of the current class.
	 *	@param	key key value for an URL path in the ResourceBundle
	 */
	public static URL getIconURL( String key )
	{
		return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
						   Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings",
						   GLOBAL_IMAGE_PATH );
	}

	/**
	 *	Return the associated <code>URL</code> value for the specified key.
	 *	The path to the URL must be specified in the ResourceBundle.
	 *	The base path is assumed to be the "images" subdirectory of the current class.
	 *	@param	key key value for an URL path in the shared or module ResourceBundle
	 */
	public static URL getIconURL( Class type, String key )
	{
		return getIconURL( type, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 *	Return the associated <code>ImageIcon</code> for the specified key.
	 *	The path to the image file must be specified in the module ResourceBundle.
	 *	The base image path is assumed to be the "images" subdirectory of the current class.
	 *	@param	key	key value for an image path in the ResourceBundle
	 */
	public static ImageIcon getIcon ( Class type, String key )
	{
		return getIcon( type, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 *	Return the associated mnemonic character value for the specified key
	 *	from this package's ResourceBundle.
	 *	@param	key	key value for a char in the ResourceBundle
	 */
	public static char getChar( String key )
	{
		return getCharacter( key, BUNDLE_NAME );
	}
}
