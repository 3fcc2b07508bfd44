package zaltevo.v1125api15.sam.main;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides string and image resources specific to the Main application.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1125api15/sam/main/MainStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	private Resource()
	{
	}

	
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}


	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}


	/**
		This method overloads the base class's getIconURL(...) method,
		falling back to the shared resources.
	**/
	public static URL getIconURL( String baseImageName )
	{
		return getIconURL( Resource.class, baseImageName, BUNDLE_NAME, FULL_IMAGE_PATH,
						   Resource.class.getSuperclass(), 
						   "devmgr/v1125api15/shared/SharedStrings",
						   GLOBAL_IMAGE_PATH
						   );
	}


	/**
		This method overloads the base class's getIconURL(...) method,
		falling back to the shared resources.
	**/
	public static URL getIconURL( Class theClass, String baseImageName )
	{
		return getIconURL( theClass, baseImageName, BUNDLE_NAME, FULL_IMAGE_PATH,
						   Resource.class.getSuperclass(), 
						   "devmgr/v1125api15/shared/SharedStrings",
						   GLOBAL_IMAGE_PATH
						   );
	}


	/**
		This method overloads the base class's getIcon(...) method.
	**/
	public static ImageIcon getIcon( Class theClass, String baseImageName )
	{
		return getIcon( theClass, baseImageName, BUNDLE_NAME, FULL_IMAGE_PATH );
	}


	public static char getChar(String key)
	{
		return BaseResource.getCharacter(key, BUNDLE_NAME);
	}


	public static String getStringAllowTrace(String key, boolean doTrace)
	{
		return getString(key, BUNDLE_NAME, doTrace);
	}
	

}  // end class Resource
