package zaltevo.v1130api31.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.jal.TrayInfo;
import zaltevo.v1130api31.sam.util.ExceptionHandler;

import java.io.File;

/** manager for watching out the firmware histories and synchronizing 
 *  ESMs with different firmware
 */
public class EsmSyncManager {

    //Essential array param (SAM Base must be operating normally)
    private StorageArrayFacade m_Facade = null;

    //System properties
    private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
    private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
    private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
    private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";

    //flag to check if autosync is actually running or not
    private boolean m_IsSynchronizationActive = false;

    //responsible for the logic of when to sync a tray.
    private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;

    //responsible for maintaining synced and unsynced MEL histories
    private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;

    public EsmSyncManager(StorageArrayFacade facade, StorageArrayInfo arrayInfo) {

        m_Facade = facade;
        
        m_IsSynchronizationActive = (System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null && isEsmAutoSyncEnabled());
            
        if (!m_IsSynchronizationActive) {
            return;
        }

        File databaseDirectory = getDatabaseDirectory();
        
        try {

            m_ESMHistoryDatabase = new ESMFirmwareHistoryDatabase(databaseDirectory, arrayInfo);

            m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);

            //Update the ESMSync Scheduler with the full state of the database
            ESMFirmwareRecord records[] = m_ESMHistoryDatabase.getMismatchedRecords();
            m_ESMSyncScheduler.updateTaskList(records);
            
        } catch (Exception e) {

            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, "Unexpected error while initializing ESM autosync", "Initializing ESM Autosync");

        }
    }

    /** Checks the ESM firmware levels on all trays, and schedules each
     *  tray for a download of the recommended version if the version is
     *  different.
     *  If an ESM firmware download is already scheduled for a tray,
     *  this function will have no affect
     */
    public void checkESMs(StorageArrayInfo arrayInfo) {

    	boolean skipDatabaseCheck = false;
        TrayInfo[] trays = arrayInfo.getTrayInfos(); 
        
        if (!m_IsSynchronizationActive)
            return;
        //if tray's serial number is empty/null then don't do autosync check
        try
        {
            for (TrayInfo trayinfo : trays)
            {
                if (trayinfo.getSerialNumber()==null || trayinfo.getSerialNumber().equals(""))      
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, "Tray's serial number is empty with tray ID " + trayinfo.getTrayId());
                    }
                    skipDatabaseCheck = true;
                    break;
                }
            }

            if(!skipDatabaseCheck)
            {
                m_ESMHistoryDatabase.updateDatabase(arrayInfo);

                ESMFirmwareRecord records[] = m_ESMHistoryDatabase.getMismatchedRecords();

                m_ESMSyncScheduler.updateTaskList(records);

                if (Trace.isTracing(79))
                {
                    Trace.println(79, "No tray's serial number is empty/null");
                }    
            }            
        } catch (Exception e)
        {
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, "Unexpected error while updating ESM autosync", "Updating ESM Autosync");
        }
    }

    public static boolean isEsmAutoSyncEnabled() {

        if (System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null) {

            if (System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null) {
                return true;
            }

            //Disabled unless the enable property is also set
            return false;
        }

        return true;
    }

    private static File getDatabaseDirectory() {

    	String esmFirmwarePath = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);

    	if (esmFirmwarePath == null) {
    		Trace.println(79, "ESM AutoSync - The java system property zaltevo.ESMHistory.path is not defined! ESM Autosync won't run properly.");
    		return null;
    	}

    	File pathFile = new File(esmFirmwarePath);

    	//tell the user if we end up unable to create a directory
    	if (!pathFile.isDirectory() && !pathFile.mkdirs() && Trace.isTracing(79)) {
    		Trace.println(79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to create history database directory"+pathFile.getAbsolutePath());
    	}

    	return pathFile;
    }
}
