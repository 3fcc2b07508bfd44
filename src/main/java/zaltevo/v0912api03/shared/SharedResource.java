package zaltevo.v0912api03.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Resouce manager. */
public class SharedResource
{

	private static final char	UNKNOWN_CHAR		= 0;

	private static final String	RESOURCE_FILE		= "devmgr/v0912api03/shared/SharedStrings";

	/* default resource bundle classes */
	private static final String	RESOURCE_CLASS		= "SharedStrings";

	/* resource directory */
	private static final String	RESOURCE_DIR		= "zaltevo/v0912api03/shared/";

	private static ResourceBundle m_Resource		= null;

	private static Hashtable	m_cachedIcons		= null;

	private static SharedResource m_Class			= null;

	private static ResourceBundle m_GlobalResource	= null;
	static Class					sharedResourceClass;
	public SharedResource()
	{
	}

	/**
	 * Returns an icon specified in the resource bundle.
	 * 
	 * @param targetClass
	 *            class used to locate the image resource.
	 * @param key
	 *            icon key.
	 * @return resouce Icon
	 */
	public static Icon getIcon(Class targetClass, String key)
	{
		Icon icon = (Icon) getCachedIcons().get(key);
		if (icon != null)
			return icon;
		String name = getString(key).trim();
		if (name != null && name.length() > 0)
		{
			URL url = targetClass.getResource(name);
			if (null != url)
			{
				icon = new ImageIcon(url);
				getCachedIcons().put(key, icon);
			}
			else
			{
				Trace.printf(79, "SalsaResource#getIcon loaded null URL for key = \"%s\"\n", key);
				Trace.printf(79, "  key value = \"%s\"\n", name);
			}
		}
		else
		{
			Trace.printf(79, "SalsaResource#getIcon loaded null icon for key = \"%s\"\n", key);
		}
		return icon;
	}

	/**
	 * Returns an icon specified in the resource bundle.
	 * 
	 * @param key
	 *            icon key.
	 * @return resouce icon
	 */
	public static Icon getIcon(String key)
	{
		Class resourceClass = (sharedResourceClass == null ? (sharedResourceClass = classForName("zaltevo.v0912api03.shared.SharedResource")) : sharedResourceClass);
		return getIcon(resourceClass, key);
	}

	/**
	 * Returns a string constant specified in the resource bundle.
	 * 
	 * @param key
	 *            String key.
	 * @return String value of resouces key
	 */
	public static String getString(String key)
	{
		try
		{
			return getResource().getString(key);
		}
		catch (MissingResourceException mre)
		{
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
			Trace.printStackTrace(79, mre);
			return key;
		}
	}

	/**
	 * Returns a char constant specified in the resource bundle.
	 * 
	 * @param key
	 *            char key.
	 * @return char value of resource key
	 */
	public static char getChar(String key)
	{
		try
		{
			String str = getResource().getString(key);
			if (str.length() > 0)
				return str.charAt(0);
		}
		catch (MissingResourceException mre)
		{
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
			Trace.printStackTrace(79, mre);
		}
		return UNKNOWN_CHAR;
	}

	private static ResourceBundle getResource()
	{
		if (m_Resource == null)
			setResource(ResourceBundle.getBundle(RESOURCE_FILE));
		return m_Resource;
	}

	private static void setResource(ResourceBundle resource)
	{
		m_Resource = resource;
	}

	private static Hashtable getCachedIcons()
	{
		if (m_cachedIcons == null)
			setCachedIcons(new Hashtable());
		return m_cachedIcons;
	}

	private static void setCachedIcons(Hashtable cachedIcons)
	{
		m_cachedIcons = cachedIcons;
	}

	private static void loadGlobalResourceBundle()
	{
		if (m_GlobalResource == null)
			m_GlobalResource = getResourceBundle("SharedStrings");
		if (m_Class == null)
			;
		m_Class = new SharedResource();
	}

	public static ResourceBundle getResourceBundle(String name)
	{
		String rBundle = name;
		ResourceBundle resource = null;
		if (m_Class == null)
			;
		m_Class = new SharedResource();
		String fName = (new StringBuffer()).append(RESOURCE_DIR).append(rBundle).toString();
		Trace.println(79, (new StringBuffer()).append("getResourceBundle: Loading resource bundle ").
				append(fName).toString());
		try
		{
			resource = ResourceBundle.getBundle(fName);
		}
		catch (MissingResourceException mre)
		{
			if (Trace.isTracing(79))
				Trace.println(79, (new StringBuffer()).append("getResourceBundle: Unable to load resource file ").
						append(fName).toString());
			Trace.printStackTrace(79, mre);
		}
		return resource;
	}

	/**
	 * Returns a string constant specified in the SharedStrings resource bundle.
	 * 
	 * @param key
	 *            String key.
	 * @return String value of resouces key
	 */
	public static String getGlobalString(String key)
	{
		loadGlobalResourceBundle();
		return getString(key, m_GlobalResource);
	}

	public static String getString(String key, ResourceBundle bundle)
	{
		String s = "";
		try
		{
			s = bundle.getString(key);
		}
		catch (MissingResourceException mre)
		{
			if (Trace.isTracing(79))
				Trace.println(79, (new StringBuffer()).append("SamResource#getString - Caught a missing resource exception for ").
						append(key).toString());
			s = "";
			Trace.printStackTrace(79, mre);
		}
		return s;
	}

	/**
	 * Returns a char constant specified in the SharedStrings resource bundle.
	 * 
	 * @param key
	 *            char key.
	 * @return char value of resource key
	 */
	public static char getGlobalChar(String key)
	{
		loadGlobalResourceBundle();
		return getChar(key, m_GlobalResource);
	}

	public static char getChar(String key, ResourceBundle bundle)
	{
		char result = UNKNOWN_CHAR;
		String s = "";
		try
		{
			s = bundle.getString(key);
		}
		catch (MissingResourceException mre)
		{
			if (Trace.isTracing(79))
				Trace.println(79, (new StringBuffer()).append("SamResource#getString - Caught a missing resource exception for ").
						append(key).toString());
			s = "";
			Trace.printStackTrace(79, mre);
		}
		if (s != null && s.length() > 0)
			result = s.charAt(0);
		return result;
	}

	static Class classForName(String s)
	{
		Class class1;
		try
		{
			class1 = Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}

}
