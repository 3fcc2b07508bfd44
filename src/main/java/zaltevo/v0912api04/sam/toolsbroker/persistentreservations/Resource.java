package zaltevo.v0912api04.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource
   extends SamResource
{
   
   protected Resource()
   {
   }
   
   public static Icon getIcon( Class clazz, String s )
   {
      if( m_Resource==null ) {
         m_Resource=getResourceBundle("toolsbroker/persistentreservations/PersistentReservationsStrings");
      }
      return getIcon(clazz, s, m_Resource);
   }
   
   public static String getString( final String s )
   {
      if( m_Resource==null ) {
         m_Resource=getResourceBundle("toolsbroker/persistentreservations/PersistentReservationsStrings");
      }
      return getString(s, m_Resource);
   }
   
   public static char getChar( final String s )
   {
      if( m_Resource==null ) {
         m_Resource=getResourceBundle("toolsbroker/persistentreservations/PersistentReservationsStrings");
      }
      return getChar(s, m_Resource);
   }
   
   private static ResourceBundle m_Resource; 
   private static final String LOCATION="toolsbroker/persistentreservations/PersistentReservationsStrings";
   
}
