/*
 * Immutable value object describing a recovery profile change. It carries an event type, a config
 * number, the array's WWN string and the profile file path. All four are set once in the
 * constructor and exposed only through getters.
 */
package zaltevo.v1084api04.sam.recoveryprofile;

import java.io.File;

public class RecoveryProfileChangeEvent
{
   /**
    * The only event type constant defined here.
    */
   public static final int REFRESH = 0;

   private int m_EventType;
   private long m_ConfigNum;
   private String m_WWNofArray;
   private File   m_FilePath;

   public RecoveryProfileChangeEvent(int eventType, long configNum,
      String theWWNofArray, File theFilePath)
   {
      m_EventType = eventType;
      m_ConfigNum = configNum;
      m_WWNofArray = theWWNofArray;
      m_FilePath = theFilePath;
   }
   
   public int getEventType()
   {
      return m_EventType;
   }


   public long getConfigNum()
   {
      return m_ConfigNum;
   }

   public String getWWNOfArray()
   {
      return m_WWNofArray;
   }

   public File getRecoveryProfilePath()
   {
      return m_FilePath;
   }


}
