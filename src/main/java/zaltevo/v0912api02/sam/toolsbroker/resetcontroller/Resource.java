/*
 * Looks up strings, characters and icons for this package in one resource bundle, delegating each
 * lookup to SamResource. Each accessor loads the bundle on its first use if no call has loaded it
 * yet, and caches it in a static field that all three share.
 */
package zaltevo.v0912api02.sam.toolsbroker.resetcontroller;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends zaltevo.v0912api02.sam.SamResource
{
	//DO NOT CHANGE THE FOLLOWING STRING !!!!!
	private static final String RESET_CONTROLLER_RESOURCE = "toolsbroker/resetcontroller/ResetController";

	/**
	 * Stays null until the first call to getIcon, getString or getChar.
	 */
	static private ResourceBundle m_Resource = null;

	protected Resource()
	{
	}

	static public Icon getIcon(Class c, String str)
	{
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);
		}

		return SamResource.getIcon(c, str, m_Resource);
	}

	static public String getString(String key)
	{
		String value = null;

		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);
		}

		value = SamResource.getString(key, m_Resource);

		return value;
	}

	static public char getChar(String key)
	{
		char value;

		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);
		}

		value = SamResource.getChar(key, m_Resource);

		return value;
	}
}
