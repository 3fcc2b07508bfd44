package zaltevo.v1036api01.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.sam.util.ExceptionHandler;

import java.io.File;

public class EsmSyncManager
{

    private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
    private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
    private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
    private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";

    /*The following member variables are for supporting ESM syncronization
       The synchronization will only be active if it is running as a
       persistent monitor, and if the master override property has not been set
       to not perform synchronization*/
    private boolean m_IsSynchronizationActive = false;
    private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;
    private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;
    private StorageArrayFacade m_Facade = null;

    public EsmSyncManager(StorageArrayFacade facadeObj, StorageArrayInfo storageArrayInfo)
    {
        m_Facade = facadeObj;
        /*Check to see if the application is running as a persistent mon, and
           if the override turning off ESM auto sync has been set*/
        {
            m_IsSynchronizationActive = (System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null) &&
                    (isEsmAutoSyncEnabled());
            if(!m_IsSynchronizationActive)
                return;

            File dbDirectory = getDatabaseDirectory();
            try
            {
                m_ESMHistoryDatabase =
                        new ESMFirmwareHistoryDatabase(dbDirectory, storageArrayInfo);
                m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);
                //Get the list of mismatched records and send that to the sync scheduler
                ESMFirmwareRecord[] mismatchedRecords = m_ESMHistoryDatabase.getMismatchedRecords();
                m_ESMSyncScheduler.updateTaskList(mismatchedRecords);
            }
            catch(Exception e)
            {
                Trace.printStackTrace(79, e);
                ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                                            "Unexpected error while initializing ESM autosync",
                                            "Initializing ESM Autosync");
            }
        }
    }

    /*When monitor is polled, we need to see if it is running as a persistent
         monitor to determine if we need to do ESM firmware syncronization*/
    public void checkESMs(StorageArrayInfo storageArrayInfo)
    {

        if(!m_IsSynchronizationActive)
            return;

        //Update the database and the ESM sync scheduler
        try
        {
            m_ESMHistoryDatabase.updateDatabase(storageArrayInfo);
            ESMFirmwareRecord[] mismatchedRecords =
                    m_ESMHistoryDatabase.getMismatchedRecords();
            m_ESMSyncScheduler.updateTaskList(mismatchedRecords);
        }
        catch(Exception e)
        {
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                                        "Unexpected error while updating ESM autosync",
                                        "Updating ESM Autosync");
        }//End try/catch
    }

    // Check whether the ESM AutoSync functionality is enabled.
    public static  boolean isEsmAutoSyncEnabled()
    {
        boolean disableESMAutoSync =
                (System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null);
        boolean enableESMAutoSync =
                (System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null);

        // calculate the proper IsEsmAutoSyncEnabled state
        // ESM AutoSync is by default enabled
        boolean isEsmSyncEnabled = true;
        if(disableESMAutoSync)
        {
            isEsmSyncEnabled = false;
        }

        // if both enable and disable property are set,
        // then enable ESM AutoSync.
        if(disableESMAutoSync && enableESMAutoSync)
        {
            isEsmSyncEnabled = true;
        }
        return isEsmSyncEnabled;
    } // end of method isEsmAutoSyncEnabled

    /*Get the directory path for the ESM firmware history database data file*/
    private static File getDatabaseDirectory()
    {
        String path = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);
        if(path == null)
        {
            /* Print out warning, so it is evident that there was an error and
                 fix is needed*/
            Trace.println(79,
                          "ESM AutoSync - The java system property " +
                          PROPERTY_ESMFIRMWAREHISTORY_PATH +
                          " is not defined! ESM Autosync won't run properly.");
            return null;
        }
        File dirObj = new File(path);
        if(!dirObj.isDirectory())
        {
            boolean created = dirObj.mkdirs();
            if((!created) && (Trace.isTracing(79)))
            {
                Trace.println(79,
                              "ESM AutoSync - ESMFirmwareHistoryDatabase - " +
                              "unable to create history database directory" + dirObj.getAbsolutePath());
            }
        }//End if!directory
        return dirObj;
    }
}
