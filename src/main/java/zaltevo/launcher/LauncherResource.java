package zaltevo.launcher;

import zaltevo.trace.Trace;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LauncherResource
{
	// Data Members
	private static ResourceBundle m_Resource = null;

	// Constants
	private static final String RESOURCE_FILE = "LauncherStrings";
	private static final String RESOURCE_DIR = "zaltevo/launcher/";

	// Do not allow construction of a LauncherResource instance.
	protected LauncherResource()
	{
	}

	/**
	 * Get a String resource representing the supplied key string.
	 * @param keyString String containing key used to lookup resource.
	 * @return String containing resource value.
	 */
	public static String getString(String keyString)
	{
		String outString;

		// Load resource bundles based on locale
		if (m_Resource == null)
		{
			String bundleName = RESOURCE_DIR + RESOURCE_FILE;

			// Get the resource using the default locale.
			try
			{
				m_Resource = ResourceBundle.getBundle(bundleName, new Locale("", "", ""));
			}
			catch (MissingResourceException e)
			{
				m_Resource = null;
				Trace.println(2, "getString(): getBundle unable to load resource file " + bundleName);
			}
		}

		if (null == m_Resource)
		{
			outString = "";
		}
		else
		{
			try
			{
				// Return the requested string
				outString = m_Resource.getString(keyString);
			}
			catch (MissingResourceException e)
			{
				outString = "";
				Trace.printf(2, "Missing resource exception for key = \"%s\"\n", keyString);
				Trace.printStackTrace(2, e);
			}
		}
		return outString;
	}
}
