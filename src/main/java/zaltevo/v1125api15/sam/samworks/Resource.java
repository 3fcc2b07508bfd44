package zaltevo.v1125api15.sam.samworks;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *	A Resource Class for samworks components
 */

final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1125api15/sam/samworks/SamworksStrings"; //NOI18N
	private static final String IMAGE_PATH = ""; //NOI18N
	private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

	//explicitly prevent instances from being created
	private Resource(){}

	/**
	 * Get the String Resource for this class
	 */
	public static String getString( String key )
	{
		return getString( key, BUNDLE_NAME );
	}

	/**
	 * Get the image icon.
	 * @param name the icon field name.
	 * @return the image.
	 */
	public static ImageIcon getIcon( String name )
	{
		return getIcon( Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH );
	}


	/**
	 * Get the image icon url
	 */
	public static URL getIconURL(String iconName)
	{
		return getIconURL(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH,
			 Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}

		/**
	 * Get the image icon url
	 * @param theClass the Class that has the intended resources (images/strings))
	 */
	public static URL getIconURL(Class theClass, String iconName)
	{
		return getIconURL(theClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH,
			 Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}

	/**
	 * Get the image icon.
	 * @param theClass the Class that has the intended resources (images/strings))
	 * @param name the name of the image to retrieve
	 * @return the image
	 */
	public static ImageIcon getIcon( Class theClass, String name )
	{
		return getIcon( theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/** Get a char resource from the samworks map file.  */
	public static char getChar ( String name )
	{
		return getCharacter( name, BUNDLE_NAME );
	}

	public static String getStringAllowTrace( String name, boolean logit )
	{
		return getString( name, BUNDLE_NAME, logit );
	}
}
