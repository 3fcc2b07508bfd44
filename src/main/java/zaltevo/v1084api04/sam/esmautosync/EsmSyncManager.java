package zaltevo.v1084api04.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;

import java.io.File;

/**
 * This is the main class for the ESM Autosync feature. It updates the
 * ESMHistoryDatabase with array information and passes the mismatched
 * records to the ESMFirmwareSyncScheduler to coordinate the firmware sync tasks.
 */
public class EsmSyncManager
{
    /**
     * Validate the required components for ESM Autosync, and setup internal functionality
     *
     * @param facade The main communication point with the storage array
     */
    public EsmSyncManager(StorageArrayFacade facade,
                          StorageArrayInfo arrayInfo)
    {
        m_Facade = facade;
        //if this is a monitor and enabling is turned on, turn on autosync
        if ((System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null) && isEsmAutoSyncEnabled())
            m_IsSynchronizationActive = true;

        if (!m_IsSynchronizationActive)
        {
            return;
        }

        File databaseDirectory = getDatabaseDirectory();

        try
        {
            m_ESMHistoryDatabase = new ESMFirmwareHistoryDatabase(databaseDirectory, arrayInfo);
            m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);
            ESMFirmwareRecord mismatchRecords[] = m_ESMHistoryDatabase.getMismatchedRecords();

            //kick-start tasks from the last known status in the ESM history
            m_ESMSyncScheduler.updateTaskList(mismatchRecords);
        }
        catch (Exception e)
        {
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE,
                                        e, "Unexpected error while initializing ESM autosync", "Initializing ESM" + " " +
                                                                                               "Autosync");
        }
    }

    /**
     * @param arrayInfo Information about the state of the array
     */
    public void checkESMs(StorageArrayInfo arrayInfo)
    {

        TrayInfo[] tray = arrayInfo.getTrayInfos();
        if (!m_IsSynchronizationActive)
        {
            return;
        }

        try
        {
            boolean isTrayHasNoSerialNumber = false;
            for (TrayInfo trayInfo : tray)
            {
                if (null == trayInfo.getSerialNumber() || "".equals(trayInfo.getSerialNumber()))
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, "Tray's serial number is empty with tray ID " + trayInfo.getTrayId());
                    }
                    isTrayHasNoSerialNumber = true;
                    break;
                }
            }
            if (!isTrayHasNoSerialNumber)
            {
                ESMFirmwareRecord mismatchRecords[];
                /**
                 * give the newly updated information to the ESM history database
                 */
                m_ESMHistoryDatabase.updateDatabase(arrayInfo);
                mismatchRecords = m_ESMHistoryDatabase.getMismatchedRecords();
                m_ESMSyncScheduler.updateTaskList(mismatchRecords);

                if (Trace.isTracing(79))
                {
                    Trace.println(79, "No tray's serial number is empty/null");
                }
            }
        }
        catch (Exception e)
        {
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE,
                                        e, "Unexpected error while updating ESM autosync", "Updating ESM Autosync");
        }
    }


    /**
     * ESM Autosync is enabled by default.
     * <p/>
     * Properties Involved:
     * <ul>
     * <li> zaltevo.disable.ESMAutoSync - if this property is defined, autosync
     * is disabled unless zaltevo.enable.ESMAutoSync is also defined
     * </li>
     * </ul>
     *
     * @return true if ESM Firmware downloads are enabled, false otherwise.
     */
    public static boolean isEsmAutoSyncEnabled()
    {
        String disableEsmAutoSyncProperty = System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC);
        boolean isEsmAutoSyncEnabled = true;

        /**
         * if the property is not set, esm autosync will be enabled by default
         */
        if (disableEsmAutoSyncProperty != null)
        {
            /**
             * if the property is set, esm autosync will be disabled
             * unless the enable property is set
             */
            String enableEsmAutoSyncProperty = System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC);
            if (enableEsmAutoSyncProperty == null)
            {
                isEsmAutoSyncEnabled = false;
            }
        }
        return isEsmAutoSyncEnabled;
    }

    /**
     * Returns the ESM history directory named by the PROPERTY_ESMFIRMWAREHISTORY_PATH
     * system property, trying to create it if it doesn't exist.
     *
     * @return the File object representing the ESMHistory path, or null
     *         if the property is not defined
     */
    private static File getDatabaseDirectory()
    {
        String esmHistoryPath = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);
        if (esmHistoryPath == null)
        {
            Trace.println(79,
                          "ESM AutoSync - The java system property " +
                          PROPERTY_ESMFIRMWAREHISTORY_PATH + "" +
                          " is not defined! ESM Autosync won't run " +
                          "properly.");
            return null;
        }
        File dbDir = new File(esmHistoryPath);
        //if it's not a directory, we will attempt to make it
        if (!dbDir.isDirectory() && !dbDir.mkdirs())
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync - " +
                                                 "ESMFirmwareHistoryDatabase - unable to create history database " +
                                                 "directory" + dbDir.getAbsolutePath());
            }
        }
        return dbDir;
    }

    private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
    private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
    private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
    private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";

    private boolean m_IsSynchronizationActive = false;
    private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;
    private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;
    private StorageArrayFacade m_Facade = null;
}
