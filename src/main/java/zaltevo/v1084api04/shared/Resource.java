package zaltevo.v1084api04.shared;

import java.net.URL;

import javax.swing.ImageIcon;

//-----------------------------------------------------------------------------
// Resource class
//-----------------------------------------------------------------------------
final class Resource extends BaseResource implements ResourceConstants
{
	//
	// Bundle name, image path
	//
	private static final String BUNDLE_NAME = "devmgr/v1084api04/shared/SharedStrings";
	private static final String IMAGE_PATH = "../sam/images/";
	private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

	// Not instantiable; all access is static
	private Resource()
	{
	}

	//-----------------------------------------------------------------------------
	// Lookup key and retrieve value
	//-----------------------------------------------------------------------------

	public static String getString( String key )
	{
		return getString( key, BUNDLE_NAME );
	}

	//-----------------------------------------------------------------------------
	// Lookup key and retrieve icon
	//-----------------------------------------------------------------------------

	public static ImageIcon getIcon( String key )
	{
		return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	//-----------------------------------------------------------------------------
	// Lookup key and retrieve icon URL, if none try global bundle
	//-----------------------------------------------------------------------------

	public static URL getIconURL( String key )
	{
		return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
						   Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH );
	}

	//-----------------------------------------------------------------------------
	// Lookup key and retrieve icon URL, if none try global bundle
	//-----------------------------------------------------------------------------

	public static URL getIconURL( Class resourceClass, String key )
	{
		return getIconURL( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
						   Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH );
	}

	//-----------------------------------------------------------------------------
	// Lookup key and retrieve icon
	//-----------------------------------------------------------------------------

	public static ImageIcon getIcon( Class resourceClass, String key )
	{
		return getIcon( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	//-----------------------------------------------------------------------------
	// Lookup key and retrieve character value
	//-----------------------------------------------------------------------------

	public static char getChar( String key )
	{
		return getCharacter( key, BUNDLE_NAME );
	}

	//-----------------------------------------------------------------------------
	// Lookup key and retrieve value
	//-----------------------------------------------------------------------------

	public static String getStringAllowTrace( String key, boolean allowTrace )
	{
		return getString( key, BUNDLE_NAME, allowTrace );
	}
}
