package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource
	extends SamResource
{
	private static ResourceBundle m_Resource;


	protected Resource()
	{
	}


	public static String getString(String key)
	{
		// Lazy load the resources on the first invocation
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
		}
		return SamResource.getString(key, m_Resource);
	}


	public static char getChar(String key)
	{
		// Lazy load the resources on the first invocation
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
		}
		return SamResource.getChar(key, m_Resource);
	}


	public static Icon getIcon(Class c, String key)
	{
		// Lazy load the resources on the first invocation
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
		}

		return SamResource.getIcon(c, key, m_Resource);
	}
}
