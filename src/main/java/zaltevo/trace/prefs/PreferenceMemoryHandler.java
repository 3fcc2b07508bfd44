package zaltevo.trace.prefs;

import zaltevo.trace.PreferenceFileHandler;

import java.util.logging.Level;
import java.util.logging.MemoryHandler;

/**
 * 
 * PreferenceMemoryHandler extends java.util.logging.MemoryHandler to add
 * a method getTarget which is used at cancel time for the Trace Settings 
 * Dialog. This is necessary since there is a possibility that cancellation
 * of changes will occur after a MemoryHandler has become too large
 * and has written data to disk.  
 *
 */

public class PreferenceMemoryHandler extends MemoryHandler {
   private PreferenceFileHandler m_PreferenceFileHandler;
   
   /*
    * Instantiates a MemoryHandler which writes to a PreferenceFileHandler.  Use this so the PreferenceMemoryHandler has a reference to the PreferenceFileHandler.
    * @param preferenceFileHandler PreferenceFileHandler the MemoryHandler publishes its records to.
    * @param size the number of Log Records this can hold.
    * @param pushLevel once a record with this level is published the entire buffer is pushed to the target.
    */
   public PreferenceMemoryHandler(PreferenceFileHandler preferenceFileHandler, int size, Level pushLevel) {
      super(preferenceFileHandler, size, pushLevel);
      m_PreferenceFileHandler = preferenceFileHandler;
   }
   
   /*
    * Return the PreferenceFileHandler this MemoryHandler has been initialized with.
    */
   public PreferenceFileHandler getTarget(){
      return m_PreferenceFileHandler;
   }
}
