package zaltevo.v1130api31.fwutility.controllerdownload;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Handles the I18N strings in the CFWUtility.
 */
final class Resource {
	private static ResourceBundle m_Resource = null;
	private static Resource m_ResourceClass = null;
	private static final String RESOURCE_FILE = "CFWUtilityStrings";
	private static final String RESOURCE_DIR = "zaltevo/v1130api31/fwutility/controllerdownload/";
	private static Hashtable m_IconMap = new Hashtable();

	protected Resource() {
	}
	public static Icon getIcon(Class theClass,String keyString) {

		Icon theIcon = null;
		URL theURL = null;

		theIcon = (Icon)m_IconMap.get(keyString);

		if(theIcon != null)
			return theIcon;

		String value = getString(keyString);

		if(null != value) {
			String tmpString = value.trim();
			if(tmpString.length() > 0) {
				theURL = theClass.getResource(tmpString);
				if(null != theURL) {
					theIcon = new ImageIcon(theURL);
					m_IconMap.put(keyString,theIcon);
				} else {
					Trace.printf(79, "Resource#getIcon loaded null URL for key = \"%s\"\n",keyString);
					Trace.printf(79, "  key value = \"%s\"\n",tmpString);
				}
			} else
				Trace.printf(79, "Resource#getIcon loaded null icon name for key = \"%s\"\n",keyString);
		} else {
			Trace.printf(79, "Resource#getIcon loaded null icon for key = \"%s\"\n",keyString);
		}
		return theIcon;
	}
	/**
	 * Retrieves a string value for the key from the resource file.
	 * @param keyString	a String key value
	 */
	public static String getString(String keyString) {
		String outString = null;
		if(m_Resource == null)
			m_Resource = getResourceBundle(RESOURCE_FILE);
		
		try {
			outString = m_Resource.getString(keyString);
		} catch(MissingResourceException exc) {
			outString = "";
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n",keyString);
			Trace.printStackTrace(79, exc);
		}
		return outString;
	}
	/**
	 * Retrieves a char value for the key from the resource file.
	 * @param keyString	a String key value
	 */
	public static char getChar(String keyString) {
		String outString = null;
		char outChar = '\0';

		if(m_Resource == null)
			m_Resource = getResourceBundle(RESOURCE_FILE);
		try {
			outString = m_Resource.getString(keyString);
			if(outString.length() > 0)
				outChar = outString.charAt(0);
		} catch(MissingResourceException exc) {
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n",keyString);
			Trace.printStackTrace(79, exc);
		}
		return outChar;
	}
	/**
	 * getResourceBundle
	 * Finds the desired resource file from the given base name.
	 *
	 * @param	className String name of the resource
	 * @return	The ResourceBundle
	 */
	public static ResourceBundle getResourceBundle(String className)
	{
		String resourceFile = className;
		ResourceBundle resourceBundle = null;

		if (m_ResourceClass == null);
			m_ResourceClass = new Resource();

		String bundleName = RESOURCE_DIR + resourceFile;
		try  {
			resourceBundle = ResourceBundle.getBundle(bundleName);
		}
		catch (MissingResourceException mrExc) {
			resourceBundle = null;
			Trace.println(79, "getResourceBundle: Unable to load resource file "+
						   bundleName);
			Trace.printStackTrace(79, mrExc);
		}
		return resourceBundle;
	}
}
