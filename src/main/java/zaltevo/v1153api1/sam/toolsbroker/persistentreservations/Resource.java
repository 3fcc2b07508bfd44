/*
 * Supplies localized strings, icons and mnemonic characters for the persistent reservations tool
 * by passing keys and one fixed bundle path to the inherited SamResource lookups.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.v1153api1.sam.SamResource;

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
      // The bundle path is set on the first call to any of the three getters and is reused after
      // that.
      if( m_Resource==null ) {
         m_Resource="devmgr/v1153api1/sam/advanced/persistentreservations/PersistentReservationsStrings";
      }
      return getIcon(clazz, s, m_Resource, "");
   }
   
   public static String getString( final String s )
   {
      if( m_Resource==null ) {
         m_Resource="devmgr/v1153api1/sam/advanced/persistentreservations/PersistentReservationsStrings";
      }
      return getString(s, m_Resource);
   }
   
   public static char getChar( final String s )
   {
      if( m_Resource==null ) {
         m_Resource="devmgr/v1153api1/sam/advanced/persistentreservations/PersistentReservationsStrings";
      }
      return getCharacter(s, m_Resource);
   }
   
   /**
    * Null until the first lookup; after that it holds the bundle path used by every getter.
    */
   private static String m_Resource; 
   private static final String LOCATION="devmgr/v1153api1/sam/advanced/persistentreservations/PersistentReservationsStrings";
   
}
