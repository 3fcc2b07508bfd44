package zaltevo.v1035api01.sam.hostwizard;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * BaseResource class derived for the HostWizard module.  Strings and icons are looked up in the HostWizard
 * string bundle, with the shared string bundle and global image path as fallback for icon URLs.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1035api01/sam/hostwizard/HostWizardStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

	/**
	 * Can't construct a resource
	 */
	private Resource()
	{
	}

	/**
	 * Provide resource string from specific String Source resource
	 */
	public static String getString( String id )
	{
		return getString( id, BUNDLE_NAME );
	}

	/**
	 * Provide resource icon image
	 */
	public static ImageIcon getIcon( String id )
	{
		return getIcon( Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Return url for identified resource icon
	 */
	public static URL getIconURL( String id )
	{
		return getIconURL( Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
			"devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 * Given class with custom icon folder for id, return url
	 */
	public static URL getIconURL( Class clazz, String id )
	{
		return getIconURL( clazz, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
			"devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 * Given class with custom icon folder for id, return icon
	 */
	public static ImageIcon getIcon( Class clazz, String id )
	{
		return getIcon( clazz, id, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Provide resource string as char from specific String Source resource
	 */
	public static char getChar( String id )
	{
		return getCharacter( id, BUNDLE_NAME );
	}
}
