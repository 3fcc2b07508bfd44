/*
 * Looks up SAM event text in a shared resource bundle, loaded by whichever accessor runs first,
 * then passes each lookup to SamResource.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

/**
 * Manages common SAM event text strings.
 */
public class EventResource extends SamResource
{
	/**
	 * Cached bundle, null until the first getString or getChar call.
	 */
	private static ResourceBundle m_Resource;
	protected EventResource() { }
	public static String getString(String key)
	{
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("util/EventStrings");
		}
		return SamResource.getString(key, m_Resource);
	}
	public static char getChar(String key)
	{
		if (m_Resource == null)
		{
			// Same bundle path as getString, so either method fills the cache for both.
			m_Resource = SamResource.getResourceBundle("util/EventStrings");
		}
		return SamResource.getChar(key, m_Resource);
	}
} // End class EventResource
