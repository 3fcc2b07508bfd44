package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/*
	ProfileResource

	This class provides easy access to resources, including Strings, chars and Icons.
	All resource access of the profile package should be made through this class.

 */

class ProfileResource extends SamResource
{
	protected ProfileResource()
	{
	}

	public static Icon getIcon(Class theClass, String name)
	{
		if(m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("profile/ProfileStrings");
		}
		return SamResource.getIcon(theClass, name, m_Resource);
	}

	public static String getString(String name)
	{
		if(m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("profile/ProfileStrings");
		}
		return SamResource.getString( name, m_Resource );
	}

	public static char getChar(String name)
	{
		if(m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("profile/ProfileStrings");
		}
		return SamResource.getChar( name, m_Resource );
	}

	private static ResourceBundle m_Resource;
}
