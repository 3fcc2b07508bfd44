/*
 * Serves localized strings, single characters and icons from one resource bundle, loaded on first
 * use from the directory and file constants joined into a bundle path. getString is the base
 * lookup. getIcon treats the string stored under a key as a resource path and caches the resulting
 * icon per key, and getChar takes the first character of a looked-up value. Missing keys are
 * traced and give an empty string or char 0 instead of an exception.
 */
package zaltevo.v1077api05.fwutility.controllerdownload;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

////////////////////////////////////////////////////////////////////////////////
//	Resource	is responsible for reading a resource file and
//	keeps several language specific properties
public class Resource
{
	private static ResourceBundle  m_Resource = null;
	private static Resource m_ResourceClass = null;
	private static final String RESOURCE_FILE = "CFWUtilityStrings";
	private static final String RESOURCE_DIR  = "zaltevo/v1077api05/fwutility/controllerdownload/";
	// static map of icons
	private static Hashtable m_IconMap = new Hashtable();
	
	protected Resource()
	{}//hidden constructor

	/** getIcon
	 * Method returns a Icon object associated with the specified Key.
	 * 
	 * @param caller 
	 * @param key
	 * @return Icon
	 */
	public static Icon getIcon(Class caller, String key) {
		
		Icon icon = null;
		String iconname = null;
		URL iconurl;
		//Checks for existence of icon in Icon map
		icon = (Icon)m_IconMap.get(key);
		if (icon != null)
		{
			return icon;
		}

		// The key's string value is the icon path; a missing key gives an empty string, which
		// falls through to the empty-name trace below.
		iconname = Resource.getString(key).trim();
		if (iconname == null)
		{
			Trace.printf(79, "Resource#getIcon loaded null icon for key = \"%s\"\n", key);
			return icon;
		}
		if (iconname != null && iconname.length() > 0)
		{
			// Resolved through the caller's Class, so a relative name is looked up against the
			// caller's package rather than this one's.
			iconurl = caller.getResource(iconname);
			if (iconurl != null)
			{
				icon = new ImageIcon(iconurl);
			    m_IconMap.put(key, icon);
			}
			else
			{
				Trace.printf(79, "Resource#getIcon loaded null URL for key = \"%s\"\n", key);
				Trace.printf(79, "  key value = \"%s\"\n",iconname);
			}
		}
		else
			Trace.printf(79, "Resource#getIcon loaded null icon name for key = \"%s\"\n", key);
		return icon;
	}

	
	// method to provide a resource for the given key
	public static String getString( String theKey)
	{
		String returnStr = "";

		// The bundle is loaded once and then shared by getString and getChar.
		if( m_Resource == null)
			m_Resource = Resource.getResourceBundle( Resource.RESOURCE_FILE);
		
		try
		{
			returnStr = m_Resource.getString( theKey);
		}
		catch( MissingResourceException me)
		{
			returnStr = "";
			Trace.printf(79, "Missing resource exception for key = \"%s\"\n", theKey);
			Trace.printStackTrace(79, me);
		}

		return returnStr;
	}// end getString
	
    public static char getChar(String key) {
        // Char 0 is returned both for a missing key and for an empty value.
        char returnVal = (char) 0;
        
        if( m_Resource == null)
            m_Resource = Resource.getResourceBundle( RESOURCE_FILE);
        
        try {
            String val = m_Resource.getString(key);
            if (val.length() > 0)
            	returnVal = val.charAt(0);
        } catch( MissingResourceException e) {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
            Trace.printStackTrace(79, e);
        }
        
        return returnVal;
    }

	// returns reference to a Resource Bundle
	public static ResourceBundle getResourceBundle( String theResource)
	{
		ResourceBundle returnResourceBundle = null;
		String resourceFile = theResource;

		m_ResourceClass = new Resource();

		// For example, "CFWUtilityStrings" becomes
		// "zaltevo/v1077api05/fwutility/controllerdownload/CFWUtilityStrings", which getBundle
		// resolves for the default locale.
		resourceFile = Resource.RESOURCE_DIR + resourceFile;

		try
		{
			returnResourceBundle = ResourceBundle.getBundle( resourceFile);
		}
		catch( MissingResourceException e)
		{
			// A load failure gives null instead of an exception.
			returnResourceBundle = null;
			Trace.println(79, "getResourceBundle: Unable to load resource file " + resourceFile);
			Trace.printStackTrace(79, e);
		}
		return returnResourceBundle;
	}// getResourceBundle
    
}//Resource
