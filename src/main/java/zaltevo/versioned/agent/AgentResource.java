package zaltevo.versioned.agent;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// =====================================================================================================================

class AgentResource
{

  // ---------------------------------------------------------
  // -- Constructors...
  // ---------------------------------------------------------

  protected AgentResource()
  {

  }

  /**
   *  This method loads the agent string resource bundle on first use and
   * returns the string referred to by the keyString, or an empty string
   * if the key is missing.
   */
  public static String getString( String keyString )
  {
    if (m_ResourceBundle == null)
      m_ResourceBundle = getResourceBundle("AgentStrings");
    if (m_ResourceBundle == null)
      return "";
    String outString = "";
    try
    {
      outString = m_ResourceBundle.getString( keyString ); 
    }
    catch( MissingResourceException e )
    {
      outString = "";
      Trace.println(2, "AgentResource getString - Caught a missing resource exception for " +
							   keyString);
    }
    return outString;
  }
  
  /**
   *   This method determines the locale and creates a string containing the 
   *  specific locale extension of the resource file name.  It then tests
   *  for each succeedingly less specific locale for the existence of a
   *  resource file and loads the most specific one found, or the default
   *  resource file if none is found.
   */
public static ResourceBundle 
getResourceBundle(String className)             
{
        //  Determine the locale.
        
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        
        String resourceFile = className;
        ResourceBundle resourceBundle = null;
        
		URL resourceHolder = null;
        
        if ( m_AgentClass == null )
          ;
          m_AgentClass = new AgentResource();
        
        //  Get the most specific resource file name using locale information.
        
        if ( language.length() > 0 )
        {
           resourceFile += "_" + language;
           if ( country.length() > 0 )
           {
              resourceFile += "_" + country;
              if ( variant.length() > 0 )
                 resourceFile += "_" + variant;
           }
        }
        
        //  Search for the most specific locale resource file that exists.
        
        while ( true )
        {
           resourceFile += ".class";
           
           Trace.println(3, "getResourceBundle: Trying to find resource file " + resourceFile);
           
           resourceHolder = m_AgentClass.getClass().getResource(resourceFile);
          
           //  Check for language specific resource file.
           
           if ( resourceHolder != null )
           {
              Trace.println(3, "getResourceBundle: Found resource file " + resourceFile +
			    ". Getting resource bundle.");
              break;
           }
           else
              Trace.println(3, "getResourceBundle: Resource file " + resourceFile + " was not found");
           
           //  If not found then find less specific locale.
           
           int delimiterIndex = resourceFile.lastIndexOf("_");
           if ( resourceFile.compareTo(className) == 0 || delimiterIndex == -1)
           {
              Trace.println(3, "getResourceBundle: Unable to find any locale specific resource files. Loading the default.");
              break;

           }
           else
              resourceFile = resourceFile.substring(0,delimiterIndex);
        }
        
        // After finding the most language specific resource file 
        // convert it to a resource bundle.

        int delimiterIndex = resourceFile.lastIndexOf(".class");
        if (delimiterIndex != -1) 
          resourceFile = resourceFile.substring(0, delimiterIndex);
        String bundleName = "zaltevo/versioned/agent/" + resourceFile;
        Trace.println(3, "getResourceBundle: Loading resource bundle " + bundleName);
        try
        {
           resourceBundle = ResourceBundle.getBundle(bundleName, new Locale("", "", ""));
        }
        catch( MissingResourceException e )
        {
          resourceBundle = null;
          Trace.println(2, "getResourceBundle: Unable to load resource file " + bundleName);
        }
        return resourceBundle;
}
  
  private static ResourceBundle m_ResourceBundle = null;
  
  private static AgentResource m_AgentClass = null;   
}
