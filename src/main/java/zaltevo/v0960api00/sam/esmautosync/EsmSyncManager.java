/*
 * Decides once, at construction, whether ESM firmware autosync runs in this process, and if so
 * wires a firmware history database to a sync scheduler. The constructor builds both from the
 * directory named by a system property and seeds the scheduler's task list with the database's
 * mismatched records. Each later checkESMs call repeats that flow with fresh array info: update
 * history, fetch mismatched records, pass them to updateTaskList. Any Exception raised along
 * either path is traced and saved as a report instead of being thrown to the caller.
 */
package zaltevo.v0960api00.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.sam.util.ExceptionHandler;

import java.io.File;

/**
 * The EsmSyncManager class controls the global state of the ESM synchronizing
 * mechanism.
 */
public class EsmSyncManager {

    private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
    private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
    private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
    private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";

    /**
     * Fixed in the constructor; when false, the constructor and checkESMs return before touching
     * the database or scheduler, which then stay null.
     */
    private boolean m_IsSynchronizationActive = false;
    private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;
    private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;
    private StorageArrayFacade m_Facade = null;

    public EsmSyncManager(StorageArrayFacade facade, StorageArrayInfo info) {
        m_Facade = facade;
        // only allow synchronizing if this instance is a persistent monitor.
        m_IsSynchronizationActive = (System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null) && isEsmAutoSyncEnabled();
        if (!m_IsSynchronizationActive)
             return;

        // let's get our history and schedule database initialized

        File esmFirmwareDirectory = getDatabaseDirectory();
        try {
            // The directory can be null here when the path property is unset; it is passed on
            // unchanged.
            m_ESMHistoryDatabase = new ESMFirmwareHistoryDatabase(esmFirmwareDirectory, info);
            m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);

            // let's glance at the mismatched ESMs, and initialize our task list
            ESMFirmwareRecord records[] = m_ESMHistoryDatabase.getMismatchedRecords();
            m_ESMSyncScheduler.updateTaskList(records);
        } catch (Exception e) {
            // Catching here lets construction finish even when setup fails, with the failure
            // recorded through the trace and a saved report.
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                    "Unexpected error while initializing ESM autosync",
                    "Initializing ESM Autosync", m_Facade);
        }
    }

    /**
     * The database takes in the new array info first, so the mismatched records reflect the
     * current state before the scheduler's task list is updated.
     */
    public void checkESMs(StorageArrayInfo arrayInfo) {
        if (!m_IsSynchronizationActive)
             return;
        try {
            m_ESMHistoryDatabase.updateDatabase(arrayInfo);
            ESMFirmwareRecord records[] = m_ESMHistoryDatabase.getMismatchedRecords();
            m_ESMSyncScheduler.updateTaskList(records);
        } catch (Exception e) {
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                    "Unexpected error while updating ESM autosync",
                    "Updating ESM Autosync", m_Facade);
        }
    }

    /**
     * The enable property overrides the disable property: autosync is off only when the disable
     * property is set and the enable property is not, so disable alone gives false, both set gives
     * true, and neither set gives true.
     */
    public static boolean isEsmAutoSyncEnabled() {
        return (System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) == null)
                || (System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null);
    }

    /**
     * Resolves the history directory from the path property, creating it with any missing parents
     * when it is not already a directory.
     */
    private static File getDatabaseDirectory() {

        String esmFirmwarePathName = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);
        if (esmFirmwarePathName == null) {
            Trace.println(79,
                    "ESM AutoSync - The java system property "
                    + PROPERTY_ESMFIRMWAREHISTORY_PATH
                    + " is not defined! ESM Autosync won't run properly.");
            return null;
        }

        File esmFirmwareDirectory = new File(esmFirmwarePathName);

        if (!esmFirmwareDirectory.isDirectory()) {
            //if(this is not a directory and we cannot mkdir it, then we are in trouble)
            if (!esmFirmwareDirectory.mkdirs()) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                            "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to create history database directory"
                            + esmFirmwareDirectory.getAbsolutePath());
                }
            }
        }
        return esmFirmwareDirectory;
    }

}
