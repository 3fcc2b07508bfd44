/*
 * Looks up localized strings, icons and characters for this package from the util/UtilStrings
 * bundle, handing each lookup to SamResource. The bundle is held in one static field shared by all
 * three getters. Whichever getter is called first loads it, and later calls reuse it.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 *
 *Basically provides localization library for the rest of the
 * sam.util package.
 **/
class Resource extends SamResource
{
	private static ResourceBundle m_Resource;

	/**
	 * The constructor is protected because the class is used only through its static methods.
	 */
	protected Resource()
	{
	}

	public static Icon getIcon(Class c, String resourceString)
	{
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle("util/UtilStrings");
		return SamResource.getIcon(c, resourceString, m_Resource);
	}

	public static String getString(String name)
	{
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle("util/UtilStrings");
		return SamResource.getString(name, m_Resource);
	}

	public static char getChar(String name)
	{
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle("util/UtilStrings");
		return SamResource.getChar(name, m_Resource);
	}

}
