package zaltevo.v0912api02.sam.toolsbroker.drivechannel;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 *	The Resource object for the DriveChannel package.
 *
 */
class Resource extends SamResource
{
	private static final String LOCATION = "toolsbroker/drivechannel/DriveChannelStrings";

	/**
	 *	Creates a new Resource object.
	 *
	 */
	protected Resource(  )
	{
	}


	/** Resource bundle */
	private static ResourceBundle m_Resource;

	/**
	 *	Gets an icon from the Resource bundle
	 *	@param clazz	A class identifying the resource from the base
	 *		path of the application.
	 *	@param key		String to use when looking up the location of
	 *		the caption
	 *
	 */
	public static Icon getIcon(Class clazz, String key)
	{
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle(LOCATION);
		return SamResource.getIcon(clazz, key, m_Resource);
	}

	/**
	 *	Gets a string from the Resource bundle
	 *	@param key	String to use when looking up the location of
	 *		the caption
	 *
	 */
	public static String getString(String key)
	{
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle(LOCATION);
		return SamResource.getString(key, m_Resource);
	}

	/**
	 *	Gets a mnemonic character value from the Resource bundle
	 *	@param key	String to use when looking up the location of
	 *		the caption
	 *
	 */
	public static char getChar(String key)
	{
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle(LOCATION);
		return SamResource.getChar(key, m_Resource);
	}
}
