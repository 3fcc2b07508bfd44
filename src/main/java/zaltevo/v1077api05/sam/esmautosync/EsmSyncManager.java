package zaltevo.v1077api05.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.util.ExceptionHandler;

import java.io.File;

/**
 * A class designed to manage the tasks necessary for ESM firmware synchronization.
 * It is responsible for initializing or updating the ESMHistoryDatabase with current ESM
 * information (firmware version) and then scheduling or rescheduling the ESMSyncTasks based on the most
 * recent information in the database.
 */
public class EsmSyncManager {

   /**
    * Static constants used to read properties for determining operational characteristics
    * of the ESMSyncManager.
    */
   private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
   private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
   private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
   private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";
   
   /**
    * Set to true if the subsystem is fully operational.  Used to disable 
    * all re-initializations and other methods if the SYNC infrastructure is
    * non-functional.
    */
   private boolean m_IsSynchronizationActive = false;
   
   /**
    * ESMFirmwareHistory database holds all records for all ESMs.
    */
   private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;
   
   /**
    * ESMFirmwareSyncScheduler object holds and manages all of the ESMFirmwareSyncTasks
    */
   private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;
   
   /**
    * StorageArrayFacade object represents the current storage array.  Passed to
    * the SyncScheduler.
    */
   private StorageArrayFacade m_Facade = null;
   
   /**
    * Constructor for the EsmSyncManager provides an interface whereby all of the 
    * needed functionality for the ESM Autosync can be contained.
    *
    * @param facade A StorageArrayFacade object.
    * @param arrayInfo The current array information used to initialize the history database.
    */  
   public EsmSyncManager(final StorageArrayFacade facade, final StorageArrayInfo arrayInfo) {
      // Do absolute minimum necessary for all copies of Storage Manager to be able to run (w/o SYNC)
      // Store SAF for future use.
      m_Facade = facade;
      
      // Do all things necessary for the scheduling infrastructure only if appropriate.
      m_IsSynchronizationActive = 
         ((System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null) && (isEsmAutoSyncEnabled()));
      if (!m_IsSynchronizationActive) return;

      File databaseDir = getDatabaseDirectory();

      try {
         m_ESMHistoryDatabase = new ESMFirmwareHistoryDatabase(databaseDir, arrayInfo);
         m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);

         // call getMismatchedRecords and updateTaskList.
         ESMFirmwareRecord[] records = m_ESMHistoryDatabase.getMismatchedRecords();
         m_ESMSyncScheduler.updateTaskList(records);

      } catch (Exception e) {
         Trace.printStackTrace( 79, e );
         ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, "Unexpected error while initializing ESM autosync", "Initializing ESM Autosync");
      }
   }

   /**
    * Updates the history database from refreshed array information and
    * reschedules the sync tasks accordingly.
    * @param arrayInfo The updated array information.
    */
   public void checkESMs(final StorageArrayInfo arrayInfo) {
      // Don't do anything at all if the system is non-functional for any reason
      if (!m_IsSynchronizationActive) return;
      
      try {
         // based on the refresh data, update the database
         m_ESMHistoryDatabase.updateDatabase(arrayInfo);

         // call getMismatchedRecords and updateTaskList.  Updating the task list
         // method causes the scheduler to create or refresh tasks.
         ESMFirmwareRecord[] records = m_ESMHistoryDatabase.getMismatchedRecords();
         m_ESMSyncScheduler.updateTaskList(records);

      } catch (Exception e) {
         Trace.printStackTrace( 79, e );
         ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, "Unexpected error while updating ESM autosync", "Updating ESM Autosync");
      }

   }

   /**
    * Convenience method for determining if ESM AutoSync is enabled.  In general, the SyncManager should
    * not be instantiated if ESM AutoSync status is disabled so it is not necessary for the caller
    * to check if ESM AutoSync is enabled prior to using the SyncManager.
    *
    * @return true if the autosync is enabled.  Returns false otherwise.
    */
   public static boolean isEsmAutoSyncEnabled() {
      if (System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null) {
         // It can be force enabled with "-Ddevmgr.enable.ESMAutoSync"
         return (System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null);
      } else {
         return true;
      }
   }

   /**
    * Private method to retrieve the ESMFirmwareHistory directory pathname.
    * @return File object containing the directory pathname.
    */
   private static File getDatabaseDirectory() {

      {
         String dirName = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);
         if (dirName == null) {
            Trace.println( 79, "ESM AutoSync - The java system property " + PROPERTY_ESMFIRMWAREHISTORY_PATH + " is not defined!"  +" ESM Autosync won't run properly.");
            return null;
         } else {
            // ensure that the path exists
            File dir = new File(dirName);
            if (!dir.isDirectory()) {
               if (!dir.mkdirs()) {
                  if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to create history database directory" + dir.getAbsolutePath());
               }
            }
            return dir;
         }
      }
   }
}
