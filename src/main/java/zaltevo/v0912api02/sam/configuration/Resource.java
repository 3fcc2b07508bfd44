/*
 * Supplies this package's strings, mnemonic characters, icons and capacity text from one resource
 * bundle. Each lookup loads the bundle into a shared static field on first use. Icon lookup maps a
 * key to a file name, then loads the image relative to the caller's class under the image
 * directory.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	protected Resource()
	{
	}

	public static Icon getIcon(Class originator, String key)
	{
		Icon icon = null;

		if(null == m_Resource)
		{
			m_Resource = getResourceBundle(RESOURCE_FILE);
		}

		// An empty file name or a missing image both leave the icon null, so callers get null
		// rather than an exception; only a missing image is traced.
		String fileName = getString(key, m_Resource);

		if(fileName.length() > 0)
		{
			URL url = originator.getResource(IMAGE_DIR + fileName);
			if(null == url)
			{
				Trace.println(8, "Call to getIcon() returned a null URL for" + key);
			}
			else
			{
				icon = new WorkaroundImageIcon(url);
			}
		}
		return(icon);
	}

	public static String getString(String key)
	{
		if(null == m_Resource)
		{
			m_Resource = getResourceBundle(RESOURCE_FILE);
		}

		return(getString(key, m_Resource));
	}

	public static char getChar(String key)
	{
		if(null == m_Resource)
		{
			m_Resource = getResourceBundle(RESOURCE_FILE);
		}

		return(getChar(key, m_Resource));
	}

	/**
	 * For example, 1610612736 bytes divides to 1.5 and formats as 1.5 followed by the gigabyte
	 * suffix. Up to three fraction digits are kept, and separators follow the default locale.
	 */
	public static String createCapacityString(float capacityInBytes)
	{
		// bytes per gigabyte (2^30)
		float capacityInGigaBytes = capacityInBytes / 1.0737418E09F;
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(3);
		nf.setMinimumFractionDigits(0);

		nf.setMaximumIntegerDigits(10);
		nf.setMinimumIntegerDigits(1);

		return (nf.format(capacityInGigaBytes) + getString("GIGA_BYTES"));
	}

	private static ResourceBundle m_Resource;

	private static String RESOURCE_FILE = "configuration/ConfigStrings";
	private static String IMAGE_DIR = "images/";
}
