package zaltevo.v1152api2.fwutility.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

final class Resource
{
    //Cached resource bundle and instance
    private static ResourceBundle  m_Resource = null;
    private static Resource m_ResourceClass = null;
    
    //Constants that tell the location to get the Resource file from
    private static final String RESOURCE_FILE = "CFWUtilityStrings";
    private static final String RESOURCE_DIR = "zaltevo/v1152api2/fwutility/controllerdownload/";
    
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(79);
    
    // Cache of loaded Icon objects
    private static Hashtable<String, Icon> m_IconMap = new Hashtable<String, Icon>();
    
    
    /*
     *  Method:
     *      Resource()
     *
     *  Returns:
     *      n/a
     *
     *  Parameters: 
     *      none
     */ 
    protected Resource(){}
    
    /*
     *     Method:
     *        getIcon(Class theClass, java.lang.String keyString)
     *
     *     Returns:
     *        Icon - the loaded icon, null if it was not found.
     *
     *     Parameters: 
     *        theClass - Class
     *        keyString - String
     */ 
    public static Icon getIcon(Class<Resource> theClass,java.lang.String keyString)
    {        
        Icon theIcon = null;
        
        theIcon = m_IconMap.get(keyString);
        if (null != theIcon)
        {
            // The icon was already loaded
            return theIcon;
        }
                
        // Load the icon.
        String value = getString(keyString);
        if (null == value)
        {
            // No key to load in the properties file
            TRACE_COMPONENT.println(Level.WARNING,"Loaded null icon || key: {0}",new Object[]{keyString});
        }
        else
        {
            String tmpString = value.trim();
            if (tmpString.length() > 0)
            {
                URL theURL = theClass.getResource(tmpString);
                if (null != theURL)
                {
                    theIcon = new ImageIcon(theURL);
                    m_IconMap.put(keyString,theIcon);
                }
                else
                {                                                        
                    TRACE_COMPONENT.println(Level.WARNING,"Loaded null URL || key: {0}, value: {1}",new Object[]{keyString,tmpString});
                }    
            }
            else
            {                                    
                TRACE_COMPONENT.println(Level.WARNING,"Loaded null icon name || key: {0}",new Object[]{keyString});
            }            
        }
        
        return theIcon;
    }/* end getIcon */
    
 
    /*
     *  Method:
     *      getString(java.lang.String keyString)
     *
     *  Returns:
     *      String - the loaded string, or an empty string if the key is missing
     *
     *  Parameters: 
     *      keyString -  java.lang.String
     */     
    public static String getString(java.lang.String keyString)
    {
        String outString = null;
        
        if(m_Resource == null) 
        {    
            m_Resource = getResourceBundle(RESOURCE_FILE);
        }
        
        try 
        {
            outString = m_Resource.getString(keyString);
        }
        catch (MissingResourceException e) 
        {
            outString = "";  //problem loading text
            TRACE_COMPONENT.println(Level.SEVERE,"Key: {0}",new Object[]{keyString});            
            TRACE_COMPONENT.printStackTrace(Level.SEVERE,e);
        }
        
        return outString;
    }//end getString
    
    
    
    /*
    *  Method:  
    *      getChar (String keyString)  
    *
    *  Returns:  
    *      char  
    *
    *  Parameters:  
    *      keyString 
    */ 
   public static char getChar(String keyString)
   {
      char outChar = '\u0000';
      String outString;
    
      if (m_Resource == null) 
      {     
         m_Resource = getResourceBundle(RESOURCE_FILE);    
      }
    
      try 
      {
         outString = m_Resource.getString(keyString); 

         if (outString.length() > 0)
            outChar = outString.charAt(0);
      }
      catch (MissingResourceException e) 
      {
         TRACE_COMPONENT.println(Level.SEVERE,"Key: {0}",new Object[]{keyString});  
         TRACE_COMPONENT.printStackTrace(Level.SEVERE,e);
      }
      
      return outChar;

   }   
        
    /*
     *  Method:  
     *      getResourceBundle (String className)
     *
     *  Returns: 
     *      ResourceBundle  
     *
     *  Parameters:  
     *      className 
     */     
    public static ResourceBundle getResourceBundle(String className)
    {
        String resourceFile = className;
        ResourceBundle resourceBundle = null;    
        
        if(m_ResourceClass == null) m_ResourceClass = new Resource();
        
        String bundleName = RESOURCE_DIR + resourceFile;
               
        try 
        {
            resourceBundle = ResourceBundle.getBundle(bundleName);
        }
        catch (MissingResourceException e) 
        {
            TRACE_COMPONENT.println(Level.SEVERE,"Unable to load resource file: {0}", new Object[]{bundleName});
            TRACE_COMPONENT.printStackTrace(Level.SEVERE,e);
        }
                
        return resourceBundle;
        
    }/* end getResourceBundle */     
    
    
}/* end Resource */
