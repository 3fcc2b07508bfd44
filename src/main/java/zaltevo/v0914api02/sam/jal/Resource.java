/*
 * Supplies static lookups of strings, characters and icons from the jal/InfoStrings bundle, which
 * is loaded on first use by whichever method runs first. Icons are also cached in a shared map
 * keyed only by name, so the Class argument is ignored once a key is cached.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.sam.SamResource;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	private static final String RESOURCE_NAME = "jal/InfoStrings";
	private static ResourceBundle m_Resource;
	private static HashMap m_IconMap = new HashMap();
	
	protected Resource()
	{
	}
	
	public static Icon getIcon(Class c, String key)
	{
		Icon icon = (Icon)m_IconMap.get(key);
		
		if (icon != null)
		{
			return icon;
		}
		
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle(RESOURCE_NAME);
		}

		icon = SamResource.getIcon(c, key, m_Resource);
		// A null result is stored too, but the null check above treats it as a miss, so the bundle
		// is queried again on the next call.
		m_IconMap.put(key, icon);
		return icon;
	}

	public static String getString(String key)
	{
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle(RESOURCE_NAME);
		}
		return SamResource.getString(key, m_Resource);
	}

	public static char getChar(String key)
	{
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle(RESOURCE_NAME);
		}

		return SamResource.getChar(key, m_Resource);
	}
}
