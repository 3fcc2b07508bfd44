package zaltevo.v1125api15.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.jal.TrayInfo;
import zaltevo.v1125api15.sam.util.ExceptionHandler;

import java.io.File;

/**
 * This class encapsulates the functionality of the ESM Autosync task.
 */
public class EsmSyncManager
{
    // the properties which enable/disable the esm autosync firmware
    // feature
    private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
    private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
    private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";

    // the property containing the firmware history db directory
    private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";

    private boolean m_IsSynchronizationActive = false;

    private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;

    private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;

    private StorageArrayFacade m_Facade = null;

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------
    public EsmSyncManager(StorageArrayFacade aFacade, StorageArrayInfo saInfo)
    {
        m_Facade = aFacade;

        m_IsSynchronizationActive =
                (
                        ((System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) !=
                                 null) &&
                                isEsmAutoSyncEnabled()));

        // nothing to initialize unless synchronization is active
        if (!m_IsSynchronizationActive)
        {
            return;
        }
        File dbDirectory = getDatabaseDirectory();

        // And finally, we run the initialization routines from the
        // history
        try
        {
        // the DB is initialized
            m_ESMHistoryDatabase =
                    new ESMFirmwareHistoryDatabase(dbDirectory, saInfo);

            //      the Auto Synchronization is active (
            // persistentMonitor+no Disabling),
            // so we create the Auto Synchronization objects as well
            {
                m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);

                //      the autosync tasks are scheduled
                ESMFirmwareRecord[] autoSyncRecords =
                    m_ESMHistoryDatabase.getMismatchedRecords();
                m_ESMSyncScheduler.updateTaskList(autoSyncRecords);
            }

        }
        catch (Exception e)
        {
            // this way, if there is an unexpected runtime exception we catch
            // it, trace it,
            // write it to the error handler, but not fail anything else from
            // our environment
            Trace.printStackTrace(79, e);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                                        "Unexpected error while initializing ESM autosync",
                                        "Initializing ESM Autosync");
        }
    } // EsmSyncManager()


    /**
     * This call will update any layout changes which may effect the
     * ESM mismatches in the array.
     */
    public void checkESMs(StorageArrayInfo saInfo)
    {
        boolean serialNumberEmpty = false;
        TrayInfo[] traysInfo = saInfo.getTrayInfos();
        // nothing to do unless synchronization is active
        if (!m_IsSynchronizationActive)
        {
            return;
        }

        try
        {

            // see if we've just discovered an ESM Firmware mismatch, via
            // m_ESMHistoryDatabase's updateDatabase and updateTaskList methods
            {
                // first, check the tray serial numbers

                // for all tray infos
                for (TrayInfo trayInfo : traysInfo)
                {
                    // if they don't have a valid serial number
                    if ((trayInfo.getSerialNumber() == null) ||
                        (trayInfo.getSerialNumber().equals("")))
                    {
                        if (Trace.isTracing(79))
                        {
                            Trace.println(79,
                                "Tray's serial number is empty with tray ID " +
                                trayInfo.getTrayId());
                        }
                        serialNumberEmpty = true;
                        break;
                    }

                } // for all trays

                if (!serialNumberEmpty)
                {
                    // only if all serial numbers are valid, we update the
                    // database
                    m_ESMHistoryDatabase.updateDatabase(saInfo);

                    // then, update the tasks list
                    ESMFirmwareRecord[] mismatchedRecords =
                        m_ESMHistoryDatabase.getMismatchedRecords();

                    m_ESMSyncScheduler.updateTaskList(mismatchedRecords);

                    if (Trace.isTracing(79))
                    {
                        Trace.println(79,
                                    "No tray's serial number is empty/null");
                    }


                }

            }
        }
        catch (Exception e)
        {
            Trace.printStackTrace(79, e);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                                        "Unexpected error while updating ESM autosync",
                                        "Updating ESM Autosync");
        }
    } // checkESMs()

    /**
     *   Determines whether autosynchronization of ESMs is enabled
     *       by checking whether the two key properties are specified.
     */
    public static boolean isEsmAutoSyncEnabled()
    {

        // If Disable autosync property is set
        if (System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null)
        {

            // and Enable autosync property is set
            if (System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null)
            {
                // then return true
                return true;

            }
            else // only Disable is set
            {
                // return false
                return false;
            }

        } // else Disable is not set
        else
        {
            // enabled by default
            return true;
        }

    } // isEsmAutoSyncEnabled()


    /**
     * Helper method to obtain the ESM Autosync database directory from
     * system properties.
     */
    private static File getDatabaseDirectory()
    {
        String dbDirName = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);
        if ((dbDirName == null))
        {
            Trace.println(
                79,
                "ESM AutoSync - The java system property " +
                PROPERTY_ESMFIRMWAREHISTORY_PATH +
                " is not defined! ESM Autosync won't run properly.");

            return null;
        }

        File dbDirectory = new File(dbDirName);

        // try to create the directory if it doesn't exist
        if (!((dbDirectory.isDirectory()) || (dbDirectory.mkdirs())))
        {
            // as there's no default recording facility, we just trace this
            // error
               if (Trace.isTracing(79))
               {
                   Trace.println(79,
                                          "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to create history database directory" +
                                          dbDirectory.getAbsolutePath());
               }

        }
        return dbDirectory;

    } // getDatabaseDirectory()

} // EsmSyncManager
