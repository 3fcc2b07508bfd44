package zaltevo.v1050api07.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.util.ExceptionHandler;

import java.io.File;

/**
 * The ESMSyncManager coordinates all synchronization activitiy. It
 * contains the scheduler and database objects.
 */
public class EsmSyncManager
{
    private static final String PROPERTY_IS_PERSISTENT_MONITOR  = "zaltevo.isPersistentMonitor";
    private static final String PROPERTY_DISABLE_ESM_AUTOSYNC   = "zaltevo.disable.ESMAutoSync";
    private static final String PROPERTY_ENABLE_ESM_AUTOSYNC    = "zaltevo.enable.ESMAutoSync";
    private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH= "zaltevo.ESMHistory.path";

    private boolean m_IsSynchronizationActive = false;

    private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;
    private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;

    private StorageArrayFacade m_Facade = null;

    public EsmSyncManager(StorageArrayFacade facade, StorageArrayInfo initialData)
    {
        m_Facade = facade;

        // determine whether the autosync in theory should run
        // if this var is false, the database and scheduler are
        // never created and the monitor does not examine
        // ESM firmware
        m_IsSynchronizationActive =
            (System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null) &&
                isEsmAutoSyncEnabled();

        if (!m_IsSynchronizationActive)
        {
            return;
        }

        File databaseDirectory = getDatabaseDirectory();

        // create the history database and the scheduler
        try
        {
            m_ESMHistoryDatabase = new ESMFirmwareHistoryDatabase(databaseDirectory, initialData);
            m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);

            // let's initialize with mismatched records
            ESMFirmwareRecord[] mismatchedRecords = m_ESMHistoryDatabase.getMismatchedRecords();

            m_ESMSyncScheduler.updateTaskList(mismatchedRecords);
        }
        catch (Exception e)
        {
            // autosync is not possible/safe right now
            Trace.printStackTrace(79, e);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                    "Unexpected error while initializing ESM autosync", "Initializing ESM Autosync");
        }
    }

    public void checkESMs(StorageArrayInfo info)
    {
        if (!m_IsSynchronizationActive)
        {
            return;
        }

        try
        {
            m_ESMHistoryDatabase.updateDatabase(info);
            ESMFirmwareRecord[] mismatchedRecords = m_ESMHistoryDatabase.getMismatchedRecords();
            m_ESMSyncScheduler.updateTaskList(mismatchedRecords);
        }
        catch (Exception e)
        {
            // autosync is not possible/safe right now
            Trace.printStackTrace(79, e);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                    "Unexpected error while updating ESM autosync", "Updating ESM Autosync");
        }
    }

    // default assume true and only trumped by a disable flag, unless the enable flag is also set
    public static boolean isEsmAutoSyncEnabled()
    {
        if (System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null)
        {
            // enable overrides disable
            if (System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null)
            {
                return true;
            }

            return false;
        }

        return true;
    }

    /**
     * Use the current java system property to determine where
     * to save the database file.
     *
     * @return File The directory to be used as the save location
     * for the ESM Firmware History database.
     */
    private static File getDatabaseDirectory()
    {
        String dbDirectoryPath = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);

        if (dbDirectoryPath == null)
        {
            Trace.println(79,
                          "ESM AutoSync - The java system property " + PROPERTY_ESMFIRMWAREHISTORY_PATH +
                          " is not defined! ESM Autosync won't run properly.");
            return null;
        }

        File dbDirectory = new File(dbDirectoryPath);

        if (!dbDirectory.isDirectory())
        {
            if (!dbDirectory.mkdirs())
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                                  "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to " +
                                  "create history database directory" + dbDirectory.getAbsolutePath());
                }
            }
        }

        return dbDirectory;
    }
}
