package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	private static ResourceBundle m_Resource;

	protected Resource()
	{
	}
	/**
	 * Get the Icon stored for the given key.
	 */
	public static Icon getIcon(Class componentClass, String arg)
	{
		if (m_Resource == null)
			m_Resource = SamResource.getResourceBundle("util/UtilStrings");
		return SamResource.getIcon(componentClass, arg, m_Resource);
	}

	/**
	 * Get the resource string for the given key.
	 */
	public static String getString(String key)
	{
		if (m_Resource == null)
			m_Resource = SamResource.getResourceBundle("util/UtilStrings");
		return SamResource.getString(key, m_Resource);
	}

	/**
	 * Get the resource mnemonic for the given key.
	 */
	public static char getChar(String key)
	{
		if (m_Resource == null)
			m_Resource = SamResource.getResourceBundle("util/UtilStrings");
		return SamResource.getChar(key, m_Resource);
	}
}
