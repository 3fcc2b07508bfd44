/*
 * Static lookups of strings, characters and icons for the controller download screens, delegating
 * to SamResource's bundle-based overloads. The bundle is loaded on the first call to any of the
 * three accessors and kept in a static field, so later calls reuse it.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	protected Resource()
	{
	}
    
	public static String getString(String stringKey)
	{ 
		if (m_Resource == null)
			m_Resource = getResourceBundle("controllerdownload/CDMStrings");

		return getString(stringKey, m_Resource);
	}

	public static char getChar(String charKey)
	{ 
		if (m_Resource == null)
			m_Resource = getResourceBundle("controllerdownload/CDMStrings");

		return getChar(charKey, m_Resource);
	}
	
	public static Icon getIcon(Class srcClass, String iconKey)
	{ 
		if (m_Resource == null)
			m_Resource = getResourceBundle("controllerdownload/CDMStrings");

		return getIcon(srcClass, iconKey, m_Resource);
	}
	
	private static ResourceBundle m_Resource = null;
}
