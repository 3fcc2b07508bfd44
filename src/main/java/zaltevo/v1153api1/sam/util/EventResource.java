/*
 * Looks up text from the event strings resource bundle, which is loaded on first use and shared by
 * both static methods.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.SamResource;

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
		// A missing key raises MissingResourceException from the bundle.
		if (m_Resource == null)
		    m_Resource = ResourceBundle.getBundle("devmgr/v1153api1/sam/eventviewer/EventStrings");
		return m_Resource.getString(key);
	}	

	public static char getChar(String key)
	{
		if (m_Resource == null)
		    m_Resource = ResourceBundle.getBundle("devmgr/v1153api1/sam/eventviewer/EventStrings");
		// Returns only the first character, so an empty value throws
		// StringIndexOutOfBoundsException.
		return m_Resource.getString(key).charAt(0);
	}

}
