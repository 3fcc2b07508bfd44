/*
 * Computes which system-level menu actions are enabled, as a BitSet indexed by the int constants
 * declared here. getBitSet starts from setAll, then sets or clears bits from the current
 * StorageArrayInfo: drive security, auto-configuration, link status, core dump, the
 * unconfigured-components view, mirroring, the performance monitor and ASUP. The helpers write
 * into the inherited m_BitSet in place, so order matters where two steps touch the same bit. For
 * example, the disk pool capability check runs after the auto-configuration test and can clear a
 * bit it just set. updateBitSet refreshes the performance monitor bits before delegating to the
 * superclass.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.performancemonitor.HistoricPerformanceDataCollector;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.DPLCoreDumpData;
import zaltevo.v1153api1.symbol.LockKeyIDRef;

import java.util.BitSet;
import java.util.EventObject;

public class SystemEnableDisableLogic extends AbstractEnableDisableLogic
{
    public static final int CHANGE_PREMIUM_FEATURES = 0;
    public static final int SYSTEM_PASSWORD = 1;
    public static final int CHANGE_CACHE_SETTINGS = 2;
    public static final int CHANGE_FAILOVER_ALERTS = 3;
    public static final int MANAGE_ISCSI_SETTINGS = 5;
    public static final int END_ISCSI_SESSIONS = 6;
    public static final int AUTO_CONFIG_DISK_POOLS = 7;
    public static final int AUTO_CONFIG_VOLUME_GROUPS = 8;
    public static final int SAVE_CONFIGURATION = 9;
    public static final int CLEAR_SYSTEM_CONFIGURATION = 10;
    public static final int CLEAR_VOLUME_CONFIGURATION = 11;
    public static final int RENAME_ARRAY = 12;
    public static final int CHANGE_PREFERENCES = 13;
    public static final int EXIT_AMW = 14;
    public static final int FIRMWARE_INVENTORY = 15;
    public static final int RECOVERY_GURU = 16;
    public static final int REAL_TIME_GRAPHICAL_PERFORMANCE_MONITOR = 17;
    public static final int TABLE_PERFORMANCE_MONITOR = 18;
    public static final int CURRENT_GRAPHICAL_PERFORMANCE_MONITOR = 19;
    public static final int SAVED_GRAPHICAL_PERFORMANCE_MONITOR = 20;
    public static final int GATHER_SUPPORT_DATA = 21;
    public static final int RETRIEVE_TRACE_BUFFERS = 22;
    public static final int READ_LINK_STATUS = 23;
    public static final int COLLECT_IO_PATH_STATISTICS = 24;
    public static final int RETRIEVE_CORE_DUMP = 25;
    public static final int CAPTURE_STATE_INFORMATION = 26;
    public static final int SHOW_ISCSI_STATISTICS = 27;
    public static final int VIEW_LONG_RUNNING_OPERATIONS = 28;
    public static final int VIEW_SYSTEM_PROFILE = 29;
    public static final int VIEW_EVENT_LOG = 30;
    public static final int VIEW_PERSISTENT_RESERVATIONS = 31;
    public static final int LOCATE_STORAGE_SYSTEM = 32;
    public static final int STOP_ALL_INDICATORS = 33;
    public static final int PREPARE_FOR_REMOVAL = 34;
    public static final int ACTIVATE_MIRRORING = 35;
    public static final int DEACTIVATE_MIRRORING = 36;
    public static final int CHANGE_DEFAULT_HOST_OS = 37;
    public static final int VIEW_UNCONFIGURED_COMPONENTS = 38;
    public static final int CLEAR_RECOVERY_MODE = 39;
    public static final int DRIVE_SECURITY_VISIBLE = 40;
    public static final int KEY_MANAGEMENT_VISIBLE = 41;
    public static final int EXTERNAL_KEY_MGMT = 42;
    public static final int LOCAL_KEY_MGMT = 43;
    public static final int CREATE_SECURITY_KEY = 44;
    public static final int CHANGE_SECURITY_KEY = 45;
    public static final int SAVE_SECURITY_KEY = 46;
    public static final int VALIDATE_SECURITY_KEY = 47;
    public static final int IMPORT_SECURITY_KEY = 48;
    public static final int VIEW_MIRRORING_PORT_CONNECTIONS = 49;
    public static final int ENABLE_ASUP = 50;
    public static final int DISABLE_ASUP = 51;
    public static final int START_PERFORMANCE_MONITOR = 52;
    public static final int STOP_PERFORMANCE_MONITOR = 53;
    public static final int SAVE_PERFORMANCE_MONITOR = 54;
    public static final int RECOVER_FROM_MISWIRE = 55;
    public static final int SHOW_ISER_STATISTICS = 56;
    public static final int ENABLE_AUTO_LOAD_BALANCING = 57;
    public static final int DISABLE_AUTO_LOAD_BALANCING = 58;

    /**
     * Only source of array state; getBitSet asks it for fresh StorageArrayInfo on each call.
     */
    private StorageArrayFacade m_SAFacade;

    public SystemEnableDisableLogic(StorageArrayFacade p_SAFacade)
    {
        super();
        m_SAFacade = p_SAFacade;
    }

    /**
     * Returns a BitSet representing the status of all UI components.
     * @return a BitSet representing the status of all UI components.
     *
     * @param p_EventObject EventObject containing where the event happened.
     */
    public BitSet getBitSet(Object p_EventObject)
    {
        // Any argument that is not a SelectionEvent, including null, leaves this null, which later
        // clears VIEW_UNCONFIGURED_COMPONENTS.
        SelectionEvent selectionEvent = null;
        if (p_EventObject instanceof SelectionEvent)
        {
            selectionEvent = (SelectionEvent) p_EventObject;
        }
        // Runs before every check below, so each step only needs to adjust bits relative to the
        // setAll starting state.
        setAll();

        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        // Set enabled/disabled for drive security.
        updateDriveSecurity(saInfo);

        // Check whether any drive is available.
        boolean availableDrives = false;
        // The first available drive ends the scan; no count is kept.
        for (DriveInfo drive : saInfo.getDriveInfos())
        {
            if (drive.getAvailable())
            {
                availableDrives = true;
                break;
            }
        }

        FeatureView v = saInfo.getFeatureView(8);
        // A missing feature view counts as compliant. For example, with one available drive, no
        // view for 8 and a valid configuration, both auto-configuration bits are set.
        if (availableDrives && (v == null || v.isFullyCompliant()) && !saInfo.getInvalidSystemConfig())
        {
            m_BitSet.set(AUTO_CONFIG_DISK_POOLS);
            m_BitSet.set(AUTO_CONFIG_VOLUME_GROUPS);
        }
        else
        {
            m_BitSet.clear(AUTO_CONFIG_DISK_POOLS);
            m_BitSet.clear(AUTO_CONFIG_VOLUME_GROUPS);
        }
        // Disk pool auto configuration requires disk pool support.
        boolean isDiskPoolsSupported = m_SAFacade.getStorageArrayInfo().isProductCapabilitySupported(62);
        if (!isDiskPoolsSupported)
        {
            m_BitSet.clear(AUTO_CONFIG_DISK_POOLS);
        }

        // Read link status is enabled only if a drive of type 2 is present.
        m_BitSet.clear(READ_LINK_STATUS);

        DriveInfo[] drives = saInfo.getDriveInfos();
        for (DriveInfo drive : drives)
        {
            int driveType = drive.getInterfaceType().getDriveType().getValue();
            if (driveType == 2)
            {
                m_BitSet.set(READ_LINK_STATUS);
                break;
            }
        }

        // Core dump retrieval is enabled only when a core dump exists.
        DPLCoreDumpData coreDumpData = saInfo.getDplCoreDumpData();
        // A tag of 0 disables retrieval; any nonzero tag enables it.
        m_BitSet.set(RETRIEVE_CORE_DUMP, coreDumpData.getDplCoreDumpTag() != 0);

        // Unconfigured components view depends on the selected area
        if (selectionEvent == null ||
                (selectionEvent.getSelectionType() != SelectionEvent.SELECTION_UNCONFIGURED_NODE &&
                        selectionEvent.getSelectionType() != SelectionEvent.SELECTION_UNCONFIGURED_ORGANIZER))
        {
            m_BitSet.clear(VIEW_UNCONFIGURED_COMPONENTS);
        }

        // Enable/Disable VIEW_MIRRORING_PORT_CONNECTIONS
        if (!VolumeUtils.isFeatureEnabled(saInfo, 50) &&
                !VolumeUtils.isFeatureEnabled(saInfo, 6))
        {
            m_BitSet.clear(VIEW_MIRRORING_PORT_CONNECTIONS);
        }

        // Enable proper activation/deactivation of mirroring.
        updateMirrorActivation(saInfo);

        // Update the performance monitor menu items
        updatePerformanceMonitor();

        // Disable the menu item depending on ASUP status
        if (saInfo.getAsupEnabled())
        {
            m_BitSet.clear(ENABLE_ASUP);
        }
        else
        {
            m_BitSet.clear(DISABLE_ASUP);
        }

        return m_BitSet;
    }


    /**
     * Synchronized, and refreshes the start/stop/save monitor bits before the superclass builds
     * its result.
     */
    public synchronized BitSet updateBitSet(EventObject p_EventObject)
    {
        updatePerformanceMonitor();
        return super.updateBitSet(p_EventObject);
    }


    /**
     * Determines if Start/Stop Performance Monitor menu items should be enabled.
     */
    private void updatePerformanceMonitor()
    {
        HistoricPerformanceDataCollector historicPerformanceDataCollector =
                m_SAFacade.getHistoricPerformanceDataCollector();
        // Saving is allowed while the monitor runs or once historical data exists; for example, a
        // stopped monitor with collected data still enables SAVE.
        boolean enable = historicPerformanceDataCollector.isPerformanceMonitorRunning() ||
                           historicPerformanceDataCollector.isHistoricalPerformanceDataCollected();

        // The current graphical monitor is always enabled here, regardless of the collector's
        // state.
        m_BitSet.set(CURRENT_GRAPHICAL_PERFORMANCE_MONITOR, true);
        m_BitSet.set(SAVE_PERFORMANCE_MONITOR, enable);
        // START and STOP are kept mutually exclusive: exactly one is on, chosen by whether the
        // monitor is running.
        if(historicPerformanceDataCollector.isPerformanceMonitorRunning())
        {
            // If the performance monitor is already running, enable STOP... menu item
            m_BitSet.set(STOP_PERFORMANCE_MONITOR, true);
            m_BitSet.clear(START_PERFORMANCE_MONITOR);
        }
        else {
            m_BitSet.set(START_PERFORMANCE_MONITOR, true);
            m_BitSet.clear(STOP_PERFORMANCE_MONITOR);
        }
    }

    /**
     * Updates the BitSet entries for the drive security and key management menu items.
     *
     * @param p_SAInfo StorageArrayInfo object.
     *
     */
    private void updateDriveSecurity(StorageArrayInfo p_SAInfo)
    {
        // Drive security is visible to a user if the feature is enabled or if any installed
        // drive has the fdeEnabled attribute set to true.
        boolean secureDrivesVisible = VolumeUtils.isFeatureEnabled(p_SAInfo, 21);

        // The drive scan is skipped when feature 21 already makes security visible.
        if (!secureDrivesVisible)
        {
            DriveInfo[] drives = p_SAInfo.getDriveInfos();
            for (DriveInfo drive : drives)
            {
                // Drives without tray info are ignored even if they report fdeEnabled = true.
                if (drive.getLocationInfo().getTrayInfo() != null &&
                        drive.getLocationInfo().getTrayInfo().getTrayId() != -1 &&
                        drive.getFdeEnabled() == true)
                {
                    secureDrivesVisible = true;
                    break;
                }
            }
        }

        // If drive security is not visible, disable all drive security items.
        if (!secureDrivesVisible)
        {
            m_BitSet.set(DRIVE_SECURITY_VISIBLE, false);
            m_BitSet.set(KEY_MANAGEMENT_VISIBLE, false);
            m_BitSet.set(EXTERNAL_KEY_MGMT, false);
            m_BitSet.set(LOCAL_KEY_MGMT, false);
            m_BitSet.set(CREATE_SECURITY_KEY, false);
            m_BitSet.set(CHANGE_SECURITY_KEY, false);
            m_BitSet.set(SAVE_SECURITY_KEY, false);
            m_BitSet.set(VALIDATE_SECURITY_KEY, false);
            m_BitSet.set(IMPORT_SECURITY_KEY, false);
        }
        else
        {
            // Key management items are shown only when the key management feature is active.
            if (VolumeUtils.isFeatureActive(p_SAInfo, 31))
            {
                // Handle key management menus.
                boolean externalKmsEnabled = p_SAInfo.isSecurityExternalKmsEnabled();
                set(EXTERNAL_KEY_MGMT, !externalKmsEnabled);
                set(LOCAL_KEY_MGMT, externalKmsEnabled);
            }
            else
            {
                // Feature not active: disable the key management items.
                set(KEY_MANAGEMENT_VISIBLE, false);
                set(EXTERNAL_KEY_MGMT, false);
                set(LOCAL_KEY_MGMT, false);
            }

            // Handle key creation/reset etc.
            boolean secureKeyCreated = p_SAInfo.getSecurityLockKey();
            set(CREATE_SECURITY_KEY, !secureKeyCreated);
            set(CHANGE_SECURITY_KEY, secureKeyCreated);
            set(SAVE_SECURITY_KEY, secureKeyCreated);
            set(VALIDATE_SECURITY_KEY, secureKeyCreated);

            // Import is enabled when the array reports lock keys it still needs
            LockKeyIDRef[] idRef = p_SAInfo.getLockKeyNeededList();
            // A null list and an empty list both mean no key is needed, so import stays disabled.
            boolean securityKeyNeeded = ( (idRef != null) && (idRef.length > 0) );
            set(IMPORT_SECURITY_KEY, securityKeyNeeded);
        }
    }

    /**
     * Updates the BitSet so that mirror activation/deactivation menu items are
     * enabled/disabled based on which mirroring features are enabled and the
     * mirror activation state.
     * @param p_SAInfo StorageArrayInfo object.
     *
     */
    private void updateMirrorActivation(StorageArrayInfo p_SAInfo)
    {
        // Features 50 and 6 give three cases to handle below; the case with neither enabled
        // returns early.
        boolean isAsyncMirroringEnabled = VolumeUtils.isFeatureEnabled(p_SAInfo, 50);
        boolean isRemoteMirroringEnabled = VolumeUtils.isFeatureEnabled(p_SAInfo, 6);

        if (!isAsyncMirroringEnabled && !isRemoteMirroringEnabled)
        {
            m_BitSet.clear(ACTIVATE_MIRRORING);
            m_BitSet.clear(DEACTIVATE_MIRRORING);
            return;
        }

        // The activation state is read only when at least one of the two features is enabled.
        int activationState = p_SAInfo.getFcRVMState().getValue();
        if (isAsyncMirroringEnabled && !isRemoteMirroringEnabled)
        {
            // With only feature 50: state 0 disables both, 1 or 2 allows activation, and 3 or 4
            // allows deactivation. Any other value matches no case and leaves both bits unchanged.
            switch (activationState)
            {
                case 0:
                    m_BitSet.clear(ACTIVATE_MIRRORING);
                    m_BitSet.clear(DEACTIVATE_MIRRORING);
                    break;
                case 1:
                case 2:
                    m_BitSet.set(ACTIVATE_MIRRORING);
                    m_BitSet.clear(DEACTIVATE_MIRRORING);
                    break;
                case 3:
                case 4:
                    m_BitSet.clear(ACTIVATE_MIRRORING);
                    m_BitSet.set(DEACTIVATE_MIRRORING);
                    break;
            }
        }
        else if (!isAsyncMirroringEnabled && isRemoteMirroringEnabled)
        {
            // With only feature 6 the pairing differs from the branch above: 1 or 3 allows
            // activation and 2 or 4 allows deactivation.
            switch (activationState)
            {
                case 0:
                    m_BitSet.clear(ACTIVATE_MIRRORING);
                    m_BitSet.clear(DEACTIVATE_MIRRORING);
                    break;
                case 1:
                case 3:
                    m_BitSet.set(ACTIVATE_MIRRORING);
                    m_BitSet.clear(DEACTIVATE_MIRRORING);
                    break;
                case 2:
                case 4:
                    m_BitSet.clear(ACTIVATE_MIRRORING);
                    m_BitSet.set(DEACTIVATE_MIRRORING);
                    break;
            }
        }
        else
        {
            // With both features: states 2 and 3 enable both actions, 1 enables only activation, 4
            // only deactivation, and 0 neither.
            switch (activationState)
            {
                case 0:
                    m_BitSet.clear(ACTIVATE_MIRRORING);
                    m_BitSet.clear(DEACTIVATE_MIRRORING);
                    break;
                case 1:
                    m_BitSet.set(ACTIVATE_MIRRORING);
                    m_BitSet.clear(DEACTIVATE_MIRRORING);
                    break;
                case 2:
                    m_BitSet.set(ACTIVATE_MIRRORING);
                    m_BitSet.set(DEACTIVATE_MIRRORING);
                    break;
                case 3:
                    m_BitSet.set(ACTIVATE_MIRRORING);
                    m_BitSet.set(DEACTIVATE_MIRRORING);
                    break;
                case 4:
                    m_BitSet.clear(ACTIVATE_MIRRORING);
                    m_BitSet.set(DEACTIVATE_MIRRORING);
                    break;
            }
        }
    }
}
