package zaltevo.v1086api28.factory;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  This class handles accessing bundled resources.
 *
 *  @see zaltevo.v1086api28.shared.BaseResource
 *  
 */



final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME   = "devmgr/v1086api28/factory/VariationStrings";  
	private static final String IMAGE_PATH    = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	
	private Resource()
	{
		// It makes no sense to instantiate this class.
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
// this is where the major work is done
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 *  This method gets the bundled string stored with the given ID.
	 *
	 *  @param  ID  the ID identifying the bundled string
	 *
	 *  @return  the bundled string stored with the ID
	 *
	 *  @see java.util.MissingResourceException
	 */


	public static String getString( String ID )
	{
		return getString( ID, BUNDLE_NAME );
	}


	/**
	 *  This method gets the icon stored with the given ID.
	 *
	 *  @param  ID  the ID identifying the bundled string
	 *
	 *  @return  the button image stored with the ID
	 */


	public static ImageIcon getIcon( String ID )
	{
		return getIcon( Resource.class, ID, BUNDLE_NAME, FULL_IMAGE_PATH );
	}


	/**
	 *  This method gets the icon stored with the given ID.
	 *
	 *  @param  id  the ID identifying the bundled string
	 *
	 *  @return  the URL of the resource, or null if not found
	 */


	public static URL getIconURL( String id )
	{
		return getIconURL( Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}


	/**
	 *  This method gets the icon stored with the given ID.
	 *
	 *  @param  theClass  the class loading the resource
	 *  @param  id  the ID identifying the bundled string
	 *
	 *  @return  the URL of the resource, or null if not found
	 */


	public static URL getIconURL( Class theClass, String id )
	{
		return getIconURL( theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}


	/**
	 *  This method gets the icon stored with the given ID.
	 *
	 *  @param  theClass  the class loading the image
	 *  @param  ID  the ID identifying the bundled string
	 *
	 *  @return  the image stored with the ID
	 */


	public static ImageIcon getIcon( Class theClass, String ID )
	{
		return getIcon( theClass, ID, BUNDLE_NAME, FULL_IMAGE_PATH );
	}


	/**
	 *  This method gets the character stored with the given ID.
	 *
	 *  @param  ID  the ID identifying the bundled string
	 *
	 *  @return  the character stored with the ID
	 *
	 *  @see java.util.MissingResourceException
	 */


	public static char getChar( String ID )
	{
		return getCharacter( ID, BUNDLE_NAME );
	}


	/**
	 *  This method gets the tracable bundled string stored with the given ID.
	 *
	 *  @param  ID  the ID identifying the bundled string
	 *
	 *  @return  the tracable bundled string stored with the ID
	 *
	 *  @see java.util.MissingResourceException
	 */


	public static String getStringAllowTrace( String ID, boolean allowTracing )
	{
		return getString( ID, BUNDLE_NAME, allowTracing );
	}
}
