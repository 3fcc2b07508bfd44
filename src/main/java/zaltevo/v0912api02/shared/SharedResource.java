package zaltevo.v0912api02.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SharedResource
{
   private static final char UNKNOWN_CHAR = '\u0000';
   private static final String RESOURCE_FILE  = "devmgr/v0912api02/shared/SharedStrings";
   private static final String RESOURCE_CLASS = "SharedStrings";
   private static final String RESOURCE_DIR   = "zaltevo/v0912api02/shared/";
   private static ResourceBundle m_Resource;
   private static Hashtable m_cachedIcons;
   private static SharedResource m_Class;
   private static ResourceBundle m_GlobalResource;

   static Class sharedResourceClass;

   public static Icon getIcon( Class cls, String key )
   {
      Icon icon = null;

      icon = (Icon)getCachedIcons().get( key );
      if ( icon != null )
      {
         // return what was found in the cache
         return icon;
      }

      // load the icon from the resource file
      String strIconName = getString( key );
      strIconName = strIconName.trim();
      if( strIconName != null && strIconName.length() > 0 )
      {
         URL imageURL = cls.getResource( strIconName );
         if ( null != imageURL )
         {
            // got a URL to the resource
            icon = new ImageIcon( imageURL );
            getCachedIcons().put( key, icon );
         }
         else
         {
            Trace.printf( 79,"SalsaResource#getIcon loaded null URL for key = \"%s\"\n", key);
            Trace.printf( 79,"  key value = \"%s\"\n", strIconName );
         }
      }
      else
      {
         Trace.printf( 79, "SalsaResource#getIcon loaded null icon for key = \"%s\"\n", key);
      }
      return icon;
   }
   
   public static Icon getIcon( String key )
   {
       if( sharedResourceClass == null )
       {
          sharedResourceClass = loadClass("zaltevo.v0912api02.shared.SharedResource");
       }

       return getIcon(sharedResourceClass, key);
   }
   
   public static String getString( String key )
   {
      String strReturn;

      try
      {
         strReturn = getResource().getString( key );
      }
      catch ( MissingResourceException mre )
      {
         Trace.printf( 79, "Missing resource exception for key = \"%s\"\n", key);
         Trace.printStackTrace( 79, mre );
         strReturn = key;
      }
      return strReturn;
   }

   public static char getChar( String key )
   {
       char cRet = UNKNOWN_CHAR;

       try
       {
           // Get the string, and if not empty, use the first character
           String           str = getResource().getString( key );
           if ( str.length() > 0 )
               cRet = str.charAt( 0 );
       }
       catch ( MissingResourceException mre )
       {
           Trace.printf( 79, "Missing resource exception for key = \"%s\"\n", key);
           Trace.printStackTrace( 79, mre );
       }
       return cRet;
   }

   private static ResourceBundle getResource()
   {
      if( m_Resource == null )
      {
         setResource( ResourceBundle.getBundle( RESOURCE_FILE ) );
      }
      return m_Resource;
   }

   private static void setResource( ResourceBundle newResource )
   {
      m_Resource = newResource;
   }

   private static Hashtable getCachedIcons()
   {
      if( m_cachedIcons == null )
      {
         setCachedIcons( new Hashtable() );
      }
      return m_cachedIcons;
   }

   private static void setCachedIcons( Hashtable htpIcons )
   {
      m_cachedIcons = htpIcons;
   }

   private static void loadGlobalResourceBundle()
   {
      if( m_GlobalResource == null )
      {
         m_GlobalResource = getResourceBundle("SharedStrings");
      }
      m_Class = new SharedResource();
   }

   public static ResourceBundle getResourceBundle( String filename )
   {
      ResourceBundle resourceBundle = null;

      m_Class = new SharedResource();
      filename = RESOURCE_DIR + filename;
      Trace.println( 79, "getResourceBundle: Loading resource bundle " + filename );
      try
      {
         resourceBundle = ResourceBundle.getBundle( filename );
      }
      catch( MissingResourceException mre )
      {
         resourceBundle = null;
         if( Trace.isTracing( 79 ) )
         {
            Trace.println( 79, "getResourceBundle: Unable to load resource file " + filename );
         }
         Trace.printStackTrace( 79, mre );
      }
      return resourceBundle;
   }

   public static String getGlobalString( String strKey )
   {
      String value;
      loadGlobalResourceBundle();
      value = getString(strKey, m_GlobalResource);
      return value;
   }

   public static String getString( String key, ResourceBundle rb )
   {
      String value;
      try
      {
         value = rb.getString(key);
      }
      catch(MissingResourceException mre)
      {
         value     = "";
         if(Trace.isTracing(79))
         {
            Trace.println(79, "SamResource#getString - Caught a missing resource exception for " + key);
         }
         Trace.printStackTrace( 79, mre );
      }
      return value;
   }

   public static char getGlobalChar( String key )
   {
       loadGlobalResourceBundle( );
       return getChar( key, m_GlobalResource );
   }

   public static char getChar( String key, ResourceBundle rb )
   {
       String szValue;

       char cRet = UNKNOWN_CHAR;

       try
       {
           szValue = rb.getString( key );
       }
       catch ( MissingResourceException mre )
       {
           szValue = "";
           if ( Trace.isTracing( 79 ) )
           {
               Trace.println( 79, "SamResource#getString - Caught a missing resource exception for " + key );
           }
           Trace.printStackTrace( 79, mre );
       }

       // If we have a non empty string, use that for the char
       if ( (szValue != null) && (szValue.length() > 0) )
           cRet = szValue.charAt( 0 );

       return cRet;
   }
   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch(ClassNotFoundException classnotfoundexception)
      {
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
