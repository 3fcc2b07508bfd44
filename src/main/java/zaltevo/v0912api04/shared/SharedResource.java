/*
 * Looks up localized strings, single characters and icons from resource bundles for shared code.
 * Calls without a bundle argument use one default bundle that is loaded on first use. The global
 * variants use a second bundle found through getResourceBundle. Icons are named by keys whose
 * bundle values are class-relative paths, and each icon that loads is cached by its key. A missing
 * key is traced at level 79 and replaced by a fallback: the key itself, an empty string, or
 * character 0.
 */
package zaltevo.v0912api04.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public
class SharedResource
{
	/**
	 * Returned by getChar(key, bundle) when the key is missing or its value is empty.
	 */
	private static final char UNKNOWN_CHAR = 0;

	private static final String RESOURCE_FILE = "devmgr/v0912api04/shared/SharedStrings";
	private static final String RESOURCE_CLASS = "SharedStrings";
	/**
	 * Prefix for names passed to getResourceBundle, so "SharedStrings" becomes
	 * "zaltevo/v0912api04/shared/SharedStrings".
	 */
	private static final String RESOURCE_DIR = "zaltevo/v0912api04/shared/";

	private static ResourceBundle	m_Resource;
	/**
	 * Maps a resource key to its ImageIcon. Only icons that load are stored, so a failed key is
	 * looked up and traced again on every call.
	 */
	private static Hashtable		m_cachedIcons;

	static Class sharedResourceClass;

	public static Icon getIcon(Class resourceClass, String s)
	{
		Icon icon = null;
		// A cache hit skips the bundle lookup and the URL resolution.
		if((icon = (Icon)getCachedIcons().get(s)) != null)
			return icon;
		// A missing key comes back as the key text itself, which is then tried as a path.
		Object iconPath = getString(s).trim();
		if(iconPath != null && ((String) (iconPath)).length() > 0)
		{
			// Class.getResource resolves a relative path against the package of resourceClass, and
			// a path with a leading slash against the classpath root.
			URL url = resourceClass.getResource(((String) (iconPath)));
			if(null != url)
			{
				icon = new ImageIcon(url);
				getCachedIcons().put(s, icon);
			}
			else
			{
				Trace.printf(79, "SalsaResource#getIcon loaded null URL for key = \"%s\"\n", new Object[] {
					s
				});
				Trace.printf(79, "  key value = \"%s\"\n", new Object[] {
					iconPath
				});
			}
		}
		else
		{
			Trace.printf(79, "SalsaResource#getIcon loaded null icon for key = \"%s\"\n", new Object[] {
				s
			});
		}
		return icon;
	}

	public static Icon getIcon(String s)
	{
		// The Class object is resolved once and kept in sharedResourceClass for later calls.
		return getIcon(sharedResourceClass != null ? sharedResourceClass
				: (sharedResourceClass = classForName("zaltevo.v0912api04.shared.SharedResource")), s);
	}

	public static String getString(String s)
	{
		try
		{
			return getResource().getString(s);
		}
		catch(MissingResourceException e)
		{
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n", new Object[] {
				s
			});
			Trace.printStackTrace(79, e);
		}
		// Returning the key rather than null lets callers show something readable for a missing
		// entry.
		return s;
	}

	public static char getChar(String s)
	{
		try
		{
			String s1 = getResource().getString(s);
			if(s1.length() > 0)
				return s1.charAt(0);
		}
		catch(MissingResourceException e)
		{
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n", new Object[] {
				s
			});
			Trace.printStackTrace(79, e);
		}
		// A missing key and an empty value both give 0.
		return 0;
	}
	
	private static ResourceBundle getResource()
	{
		// A getBundle failure leaves m_Resource null, so the next call tries to load the bundle
		// again. Callers catch that MissingResourceException in their own try blocks.
		if(m_Resource == null)
			setResource(ResourceBundle.getBundle(RESOURCE_FILE));
		return m_Resource;
	}

	private static void setResource(ResourceBundle resourceBundle)
	{
		m_Resource = resourceBundle;
	}

	private static Hashtable getCachedIcons()
	{
		if(m_cachedIcons == null)
			setCachedIcons(new Hashtable());
		return m_cachedIcons;
	}

	private static void setCachedIcons(Hashtable iconCache)
	{
		m_cachedIcons = iconCache;
	}

	private static ResourceBundle m_GlobalResource;
	private static SharedResource m_Class;


	private static void loadGlobalResourceBundle()
	{
	  // The load runs only while m_GlobalResource is null, so a failed load is retried on each
	  // global call.
	  if (m_GlobalResource == null)
	     m_GlobalResource = getResourceBundle(RESOURCE_CLASS);
	  m_Class = new SharedResource();
	}

	/**
	 * Get the specified resource bundle
	 * @param fileName The name of the resource bundle
	 * @return The resource bundle, or null if it could not be loaded
	 */
	public static ResourceBundle getResourceBundle(String fileName)
	{
	   ResourceBundle resource = null;
	   m_Class = new SharedResource();
	   String resourceName = RESOURCE_DIR + fileName;

	   Trace.println(79, "getResourceBundle: Loading resource bundle " + resourceName);

	   try
	   {
	      resource = ResourceBundle.getBundle(resourceName);
	   }
	   catch (MissingResourceException e)
	   {
	      resource = null;
	      if (Trace.isTracing(79))
	        Trace.println(79, "getResourceBundle: Unable to load resource file " + resourceName);
		 Trace.printStackTrace(79, e);
	   }
	   return resource;
	}

	/**
	 * Get the string for the specified global resource
	 * @param key The key for the resource
	 * @return The value of the resource
	 */
	public static String getGlobalString(String key)
	{
	   loadGlobalResourceBundle();
	   return getString(key, m_GlobalResource);
	}

	/**
	 * Get the string for the specified global resource
	 * @param key The key for the resource
	 * @param bundle The resource bundle to load
	 * @return The value of the resource
	 */
	public static String getString(String key, ResourceBundle bundle)
	{
	   // A missing key yields an empty string here, while getString(String) yields the key itself.
	   String str = "";
	   try
	   {
	      str = bundle.getString(key);
	   }
	   catch (MissingResourceException e)
	   {
		  str = "";
		  if (Trace.isTracing(79))
		    Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+key);
	      Trace.printStackTrace(79, e);
	   }

	   return str;
	}

	public static char getGlobalChar(String key)
	{
		loadGlobalResourceBundle();
		return getChar(key, m_GlobalResource);
	}

	public static char getChar(String key, ResourceBundle bundle)
	{
		char rc = UNKNOWN_CHAR;
		String str = "";
		try
		{
			str = bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			str = "";
			if (Trace.isTracing(79))
				Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+key);
			Trace.printStackTrace(79, e);
		}
		// Takes the first character of the value, for example 'F' from "File".
		if (str != null && str.length()>0)
			rc = str.charAt(0);

		return rc;
	}

  static Class classForName(String className)
  {
     try {
         return Class.forName(className);
     } catch (ClassNotFoundException e) {
         // Wraps the checked exception in an unchecked error, so getIcon(String) need not declare
         // it.
         throw new NoClassDefFoundError(e.getMessage());
     }
  }
}
