/*
 * Looks up localized strings, single characters and icons by key in one resource bundle, which is
 * loaded into shared static state on the first string or character request. getIcon turns a key
 * into a resource path through getString, loads that path relative to the given class and caches
 * the icon by key. Missing keys and resources are reported through Trace and become defaults: an
 * empty string, a zero character or a null icon.
 */
package zaltevo.v1084api04.fwutility.controllerdownload;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Generic resource class.
 *
 */
public class Resource 
{

    static private ResourceBundle   m_Resource                      = null;
    static private Resource         m_ResourceClass                 = null;

    final static private String     RESOURCE_FILE                   = "CFWUtilityStrings";    
    final static private String     RESOURCE_DIR                    = "zaltevo/v1084api04/fwutility/controllerdownload/";
    
    /**
     * Icons are cached by key alone, so the icon found for the first caller's class is returned to
     * every later caller using that key. Failed lookups are not cached and are retried on each
     * call.
     */
    static private Hashtable        m_IconMap 				        = new Hashtable();
                             
    protected Resource()
    {
    }

    static public Icon getIcon(Class objectClass, String iconKey)
    {
        Icon iconResult = null;        
        String iconValue;                            
            
        iconResult = (Icon)m_IconMap.get(iconKey);
    	if( iconResult != null )
    	{                        
    	    return iconResult;
    	}                    
            
        // A missing key comes back from getString as an empty string, so it reaches the empty-name
        // branch below and the method returns null.
        iconValue = getString(iconKey);
        if (null != iconValue)
        {                
            iconValue = iconValue.trim();
            if( iconValue.length() > 0 )
            {
                // Class.getResource resolves the path relative to objectClass's package unless the
                // path starts with a slash.
                URL iconURL = objectClass.getResource(iconValue);
                if( null != iconURL )
                {
                    iconResult = new ImageIcon(iconURL);
                    
               	    //store locally for future requests.                       
                    m_IconMap.put(iconKey, iconResult);                                                                
                }
                else
                {
                    Trace.printf(79, "Resource#getIcon loaded null URL for key = \"%s\"\n", iconKey);                                    
                    Trace.printf(79, "  key value = \"%s\"\n", iconValue);
                }                                    
            }
            else
            {
                Trace.printf(79, "Resource#getIcon loaded null icon name for key = \"%s\"\n", iconKey);        
            }                        
        }
        else
        {
            Trace.printf(79, "Resource#getIcon loaded null icon for key = \"%s\"\n", iconKey);
        }

        return iconResult;        
    }
        
    static public String getString(String key)
    {                       
        String value;

        // The bundle is loaded on the first string or character request and is kept for all later
        // ones.
        if (m_Resource == null)
            m_Resource = getResourceBundle(RESOURCE_FILE);
           
        try
        {
            value = m_Resource.getString(key);
        }
        catch (MissingResourceException e)
        {
            value = "";
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
            Trace.printStackTrace(79, e);
        }

        return value;
    }

    static public char getChar(String key)
    {
        char ch = 0;
        String value;

        if (m_Resource == null)
           m_Resource = getResourceBundle(RESOURCE_FILE);
        try
        {
            value = m_Resource.getString(key);
            // An empty value leaves ch at zero, the same result as a missing key. A value of
            // "Save" gives 'S'.
            if (value.length() > 0)
                ch = value.charAt(0);
        }
        catch (MissingResourceException e)
        {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
            Trace.printStackTrace(79, e);
        }

        return ch;
    }      
    
    static public ResourceBundle getResourceBundle(String resourceFile) 
    {       
        ResourceBundle  result              = null;

        if (m_ResourceClass == null)  
        {
            
        }
        m_ResourceClass = new Resource();                  

         // Bundle names are taken relative to this package directory, so "CFWUtilityStrings" is
         // looked up as zaltevo/v1084api04/fwutility/controllerdownload/CFWUtilityStrings for the
         // default locale.
         resourceFile = RESOURCE_DIR + resourceFile;         
        try
        {
            result = ResourceBundle.getBundle(resourceFile);                       
        }
        catch (MissingResourceException e)
        {            
            // A load failure returns null instead of throwing, and the caller must handle the
            // missing bundle.
            result = null;
            Trace.println(79, "getResourceBundle: Unable to load resource file " + resourceFile);
            Trace.printStackTrace(79, e);
        }
                
        return result;
    }    
}
