package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 *	The resources contained in the util package.
 */
class Resource
	extends SamResource
{
	private static ResourceBundle m_Resource = null;

	protected Resource()
	{
	}
	
	/**
	 * Returns the icon for the given tag from the util resource bundle.
	 * @param whoCalledMe the class used to locate the icon.
	 * @param defaultsTag the resource key.
	 * @return Icon.
	 */
	 public static Icon getIcon( Class whoCalledMe, String defaultsTag )
	{
		if (m_Resource == null)
		{
			m_Resource = getResourceBundle ("util/UtilStrings");
		}

		return getIcon (whoCalledMe, defaultsTag, m_Resource);
	}

	/**
	 * Returns the string for the given tag from the util resource bundle.
	 * @param defaultsTag the resource key.
	 * @return String.
	 */
	public static String getString( String defaultsTag )
	{
		if (m_Resource == null)
		{
			m_Resource = getResourceBundle( "util/UtilStrings" );
		}

		return( getString( defaultsTag, m_Resource ) );
	}


	public static char getChar( String defaultsTag )
	{
		if (m_Resource == null)
		{
			m_Resource = getResourceBundle( "util/UtilStrings" );
		}

		return( getChar( defaultsTag, m_Resource ) );
	}
}
