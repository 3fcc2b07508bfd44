package zaltevo.v1110api36.sam.advanced;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
	// Private constructor to prevent instantiation
	private Resource() {}

	// Create the bundle name, image paths, and fully qualified paths (once),
	// then use them over and over again.
	private static final String BUNDLE_NAME =
		"devmgr/v1110api36/sam/advanced/AdvancedStrings";

	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH =
			getImagePath( Resource.class, IMAGE_PATH );

	/**
	 * Get a string from the property file for the key given.
	 * @param  key  The key to search for in the bundle.
	 * @return The string for the key given.
	 */
	public static String getString( String key )
	{
		return getString( key, BUNDLE_NAME );
	}

	public static ImageIcon getIcon( String key )
	{
		return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	// Falls back to the shared bundle and global image path
	public static URL getIconURL( String key )
	{
		return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings",
			GLOBAL_IMAGE_PATH );
	}

	public static URL getIconURL( Class theClass, String key )
	{
		return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings",
			GLOBAL_IMAGE_PATH );
	}

	public static ImageIcon getIcon( Class theClass, String key )
	{
		return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Get a character from the property file for the key given.
	 * @param key The key to search for in the bundle.
	 * @return    The character for the key given.
	 */
	public static char getChar( String key )
	{
		return getCharacter( key, BUNDLE_NAME );
	}

	/**
	 * Get a string from the property file for the key given, allowing for tracing.
	 * @param  key  The key to search for in the bundle.
	 * @param allowTracing Trace this entry if a message is not found for the key
	 * @return The string for the key given.
	 */
	public static String getStringAllowTrace( String key, boolean allowTracing )
	{
		return getString( key, BUNDLE_NAME, allowTracing );
	}
}
