package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

/**
 * For fetching the (internationalized) string resources texts.
 */
public class EventResource extends SamResource
{
	/*------------------------ Class Variables ----------------------------*/
	/**
	 * Lazily loaded event strings bundle.
	 */
	private static ResourceBundle m_Resource;

	protected EventResource()
	{
	}

	public static String getString(String key)
	{
		if (m_Resource == null)
		    m_Resource = SamResource.getResourceBundle("util/EventStrings");
		return SamResource.getString(key, m_Resource);
	}	

	public static char getChar(String key)
	{
		if (m_Resource == null)
		    m_Resource = SamResource.getResourceBundle("util/EventStrings");
		return SamResource.getChar(key, m_Resource);
	}

}
