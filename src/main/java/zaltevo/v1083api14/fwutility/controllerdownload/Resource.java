package zaltevo.v1083api14.fwutility.controllerdownload;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Concrete implementation that is used for retrieving resources such as
 * the resource bundle file "CFWUtilityStrings" and icons.
 * Only public static methods are used for getting resources.
 */
public class Resource
{

	/**
	 * Attributes used to identify, load and cache local resources.
	 */
	private static ResourceBundle m_Resource = null;
	private static Resource m_ResourceClass = null;
	private static final String RESOURCE_FILE = "CFWUtilityStrings";
	private static final String RESOURCE_DIR = "zaltevo/v1083api14/fwutility/controllerdownload/";

	/**
	 * This hash map holds a cache of loaded icons, keyed by resource key.
	 */
	private static Hashtable m_IconMap = new Hashtable();
	
	/**
	 * Constructor.  This one is declared as protected so that
	 * only derived classes and this class can instantiate this
	 * object.
	 */
	protected Resource()
	{
	}

	/**
	 * Retrieves the icon that is specified as the value for the specified key.
	 * The icon is located relative to the caller class and the
	 * filename is retrieved as the value of the key.
	 *
	 * @param  callerClass  The class that is currently in use.
	 * @param  key          The key for the string.
	 */
	public static Icon getIcon(Class callerClass, String key)
	{
		Icon icon = null;
		icon = (Icon)m_IconMap.get(key);
		if(icon != null)
		{
			return icon;
		}

		String nameSuffix = getString(key);
		if(null != nameSuffix)
		{
			nameSuffix = nameSuffix.trim();
			if(nameSuffix.length() > 0)
			{
				URL iconURL = callerClass.getResource(nameSuffix);
				if(null != iconURL)
				{
					icon = new ImageIcon(iconURL);
					m_IconMap.put(key, icon);
				}
				else
				{
					Trace.printf(79, "Resource#getIcon loaded null URL for key = \"%s\"\n", key);
					Trace.printf(79, "  key value = \"%s\"\n", nameSuffix);
				}
			}
			else
			{
				Trace.printf(79, "Resource#getIcon loaded null icon name for key = \"%s\"\n", key);
			}
		}
		else
		{
			Trace.printf(79, "Resource#getIcon loaded null icon for key = \"%s\"\n", key);
		}
		return icon;
	}

	/**
	 * Retrieves the String that is specified as the value for the specified key.
	 * Cached resource bundles are used if they exist.
	 *
	 * @param  key  The key for the string.
	 *
	 * @return The value associated with the key.
	 */
	public static String getString(String key)
	{
		String value = "";
		if(m_Resource == null)
		{
			m_Resource = getResourceBundle(RESOURCE_FILE);
		}
		try
		{
			value = m_Resource.getString(key);
		}
		catch(MissingResourceException mre)
		{
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
			Trace.printStackTrace(79, mre);
		}
		return value;
	}
	
	/**
	 * Retrieves the char that is specified as the value for the specified key.
	 * Cached resource bundles are used if they exist.
	 *
	 * @param  key  The key for the char.
	 *
	 * @return The char value associated with the key.
	 */
	public static char getChar(String key)
	{
		char value = 0;
		if(m_Resource == null)
		{
			m_Resource = getResourceBundle(RESOURCE_FILE);
		}
		try
		{
			String strValue = m_Resource.getString(key);
			if(strValue.length() > 0)
			{
				value = strValue.charAt(0);
			}
		}
		catch(MissingResourceException mre)
		{
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
			Trace.printStackTrace(79, mre);
		}
		return value;
	}
    
	/**
	 * Retrieves a resource bundle for the specified file.
	 * 
	 * @param  resourceFile  The name of the resource file to read, without a 
	 *                       path or an extension.
	 *
	 * @return The resource bundle for the specified resouce file.
	 */
	public static ResourceBundle getResourceBundle(String resourceFile)
	{
		ResourceBundle resourceBundle = null;
		m_ResourceClass = new Resource();
		String resourceName = RESOURCE_DIR + resourceFile;
		
		try
		{
			resourceBundle = ResourceBundle.getBundle(resourceName);
		}
		catch(MissingResourceException mre)
		{
			Trace.println(79, "getResourceBundle: Unable to load resource file " + resourceName);
			Trace.printStackTrace(79, mre);
			resourceBundle = null;
		}
		
		return resourceBundle;
	}
}
