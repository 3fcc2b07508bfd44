package zaltevo.launcher.windows;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//
// Resource bundle class
//
class HCAResource
{
	// Data Members
	private static ResourceBundle m_ResourceBundle = null;
	private static HCAResource m_HCAClass = null;

	// Do not allow construction of a HCAResource instance.
	protected HCAResource()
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

		if (m_ResourceBundle == null)
		{
			// Load resource bundles based on locale
			m_ResourceBundle = getResourceBundle("HCAParam");
			if (m_ResourceBundle == null)
			{
				outString = "";
				return outString;
			}
		}

		try
		{
			// Return the requested string
			outString = m_ResourceBundle.getString(keyString);
		}
		catch (MissingResourceException e)
		{
			outString = "";
			Trace.println(2,"HCAResource getString - Caught a missing resource exception for " + keyString);
		}
		return outString;
	}

	public static ResourceBundle getResourceBundle(String className)
	{
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		String resourceFile = className;
		ResourceBundle resourceBundle = null;
		URL resourceHolder = null;

		if (m_HCAClass == null)
		{
			
		}
		m_HCAClass = new HCAResource();

		// The bundle to load is a combination of the classname, language,
		// country and variant. (e.g. htxmlresource_en_US_whatever.class). See
		// if a resource bundle exists with all four of these tokens. If it
		// doesn't, begin truncating the resource bundle name until there is
		// only the class name left.
		if (language.length() > 0)
		{
			resourceFile = resourceFile + "_" + language;
			if (country.length() > 0)
			{
				resourceFile = resourceFile + "_" + country;
				if (variant.length() > 0)
				{
					resourceFile = resourceFile + "_" + variant;
				}
			}
		}

		while (true)
		{
			resourceFile = resourceFile + ".class";
			Trace.println(3,
					"getResourceBundle: Trying to find resource file "
							+ resourceFile);
			resourceHolder = m_HCAClass.getClass().getResource(resourceFile);
			if (resourceHolder != null)
			{
				Trace.println(3,
						"getResourceBundle: Found resource file "
								+ resourceFile
								+ ". Getting resource bundle.");
				break;
			}
			else
			{
				Trace.println(3, "getResourceBundle: Resource file "
								+ resourceFile + " was not found");

				int delimiterIndex = resourceFile.lastIndexOf("_");

				if (0 == resourceFile.compareTo(className)
						|| delimiterIndex == -1)
				{
					// If the resource file we're looking for is just
					// className.class then we're at the default locale and
					// there's no point looking for something else.
					Trace.println(3,
							"getResourceBundle: Unable to find any locale specific resource files. Loading the default.");
					break;
				}
				resourceFile = resourceFile.substring(0, delimiterIndex);
			}
		}

		// Remove .class extension to get the actual bundle name
		int delimiterIndex = resourceFile.lastIndexOf(".class");
		if (delimiterIndex != -1)
		{
			resourceFile = resourceFile.substring(0, delimiterIndex);
		}

		String bundleName = resourceFile;

		Trace.println(3, "getResourceBundle: Loading resource bundle "
						+ bundleName);

		// Get the resource using the default locale.
		try
		{
			resourceBundle = ResourceBundle.getBundle(bundleName, new Locale(
					"", "", ""));
		}
		catch (MissingResourceException e)
		{
			resourceBundle = null;
			Trace.println(2,"getResourceBundle: Unable to load resource file "
							+ bundleName);
		}
		return resourceBundle;
	}
}
