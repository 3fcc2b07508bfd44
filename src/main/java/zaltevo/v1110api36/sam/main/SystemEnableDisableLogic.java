/*
 * Computes which System menu and popup menu items are enabled, as a BitSet indexed by the int
 * constants declared here. getBitSet starts from setAll() and then sets or clears bits from a
 * freshly fetched StorageArrayInfo: drive availability, drive interface types, core dump data, the
 * selection type, mirroring features and state, performance monitor state and the ASUP flag. Drive
 * security and mirroring are delegated to helper methods. getBitSet and every helper write into
 * the inherited m_BitSet, and getBitSet returns that same object, so each call overwrites the
 * previous result. updateBitSet refreshes only the performance monitor bits before delegating to
 * the superclass.
 */
package zaltevo.v1110api36.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.FeatureView;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.performancemonitor.HistoricPerformanceDataCollector;
import zaltevo.v1110api36.sam.util.SelectionEvent;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.symbol.DPLCoreDumpData;
import zaltevo.v1110api36.symbol.LockKeyIDRef;

import java.util.BitSet;
import java.util.EventObject;

/**
 * Implements AbstractEnableDisableLogic for the System Menu and PopupMenu
 */
public class SystemEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Each constant is a bit index into m_BitSet that getBitSet or one of its helpers sets or
     * clears for one menu item.
     */
    public final static int CHANGE_PREMIUM_FEATURES = 0;

    public final static int SYSTEM_PASSWORD = 1;

    public final static int CHANGE_CACHE_SETTINGS = 2;

    public final static int CHANGE_FAILOVER_ALERTS = 3;

    public final static int MANAGE_ISCSI_SETTINGS = 5;

    public final static int END_ISCSI_SESSIONS = 6;

    public final static int AUTO_CONFIG_DISK_POOLS = 7;

    public final static int AUTO_CONFIG_VOLUME_GROUPS = 8;

    public final static int SAVE_CONFIGURATION = 9;

    public final static int CLEAR_SYSTEM_CONFIGURATION = 10;

    public final static int CLEAR_VOLUME_CONFIGURATION = 11;

    public final static int RENAME_ARRAY = 12;

    public final static int CHANGE_PREFERENCES = 13;

    public final static int EXIT_AMW = 14;

    public final static int FIRMWARE_INVENTORY = 15;

    public final static int RECOVERY_GURU = 16;

    public final static int REAL_TIME_GRAPHICAL_PERFORMANCE_MONITOR = 17;

    public final static int TABLE_PERFORMANCE_MONITOR = 18;

    public final static int CURRENT_GRAPHICAL_PERFORMANCE_MONITOR = 19;

    public final static int SAVED_GRAPHICAL_PERFORMANCE_MONITOR = 20;

    public final static int GATHER_SUPPORT_DATA = 21;

    public final static int RETRIEVE_TRACE_BUFFERS = 22;

    public final static int READ_LINK_STATUS = 23;

    public final static int COLLECT_IO_PATH_STATISTICS = 24;

    public final static int RETRIEVE_CORE_DUMP = 25;

    public final static int GENERATE_CORE_DUMP = 26;

    public final static int ALLOW_CORE_DUMP_OVERWRITE = 27;

    public final static int CAPTURE_STATE_INFORMATION = 28;

    public final static int SHOW_ISCSI_STATISTICS = 29;

    public final static int VIEW_LONG_RUNNING_OPERATIONS = 30;

    public final static int VIEW_SYSTEM_PROFILE = 31;

    public final static int VIEW_EVENT_LOG = 32;

    public final static int VIEW_PERSISTENT_RESERVATIONS = 33;

    public final static int LOCATE_STORAGE_SYSTEM = 34;

    public final static int STOP_ALL_INDICATORS = 35;

    public final static int PREPARE_FOR_REMOVAL = 36;

    public final static int ACTIVATE_MIRRORING = 37;

    public final static int DEACTIVATE_MIRRORING = 38;

    public final static int CHANGE_DEFAULT_HOST_OS = 39;

    public final static int VIEW_UNCONFIGURED_COMPONENTS = 40;

    public final static int CLEAR_RECOVERY_MODE = 41;
    
    public final static int DRIVE_SECURITY_VISIBLE = 42;

    public final static int KEY_MANAGEMENT_VISIBLE = 43;

    public final static int EXTERNAL_KEY_MGMT = 44;

    public final static int LOCAL_KEY_MGMT = 45;

    public final static int CREATE_SECURITY_KEY = 46;

    public final static int CHANGE_SECURITY_KEY = 47;

    public final static int SAVE_SECURITY_KEY = 48;

    public final static int VALIDATE_SECURITY_KEY = 49;

    public final static int IMPORT_SECURITY_KEY = 50;

    public final static int VIEW_MIRRORING_PORT_CONNECTIONS = 51;

    public final static int ENABLE_ASUP = 52;

    public final static int DISABLE_ASUP = 53;
    
    // performance monitor
    public final static int START_PERFORMANCE_MONITOR = 54;
    
    public final static int STOP_PERFORMANCE_MONITOR = 55;
    
    public final static int SAVE_PERFORMANCE_MONITOR = 56;
    
    public final static int RECOVER_FROM_MISWIRE = 57;
    
    /**
     * Supplies the StorageArrayInfo and the performance data collector; both are fetched again on
     * every refresh rather than cached.
     */
    private StorageArrayFacade m_SAFacade;

    /**
     * Constructor
     */
    public SystemEnableDisableLogic(StorageArrayFacade saFacade)
    {
        super();
        m_SAFacade = saFacade;
    }

    /**
     * Algorithm - Bitset is initialized to all true (at least all the ones in
     * the range we want to enable/disable. - Enable/disable logic resides here
     */
    public BitSet getBitSet(Object infoObject)
    {
        // Only a SelectionEvent is used from infoObject. Any other value, including null, leaves
        // selectionEvent null, which clears the unconfigured-components item below.
        SelectionEvent selectionEvent = null;
        if (infoObject instanceof SelectionEvent)
        {
            selectionEvent = (SelectionEvent) infoObject;
        }

        // Must come first: each step below only sets or clears the bits it owns, so untouched bits
        // keep whatever setAll() gives them.
        setAll();

        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        // update secure drive options.
        updateDriveSecurity(saInfo);

        // Disk pool and volume group auto configuration options
        boolean availableDrives = false;
        // Auto configuration needs at least one available drive, a mixed drive types feature that
        // is either absent (null) or fully compliant, and no invalid system configuration. For
        // example, two drives with neither available clears both items, whatever the feature
        // state.
        DriveInfo[] driveArray = saInfo.getDriveInfos();
        for (DriveInfo drive : driveArray)
        {
            if (drive.getAvailable())
            {
                availableDrives = true;
                break;
            }
        }
        FeatureView mixedDriveTypes = saInfo.getFeatureView(8);
        if (availableDrives && (mixedDriveTypes == null || mixedDriveTypes.isFullyCompliant())
                && !saInfo.getInvalidSystemConfig())
        {
            m_BitSet.set(AUTO_CONFIG_DISK_POOLS);
            m_BitSet.set(AUTO_CONFIG_VOLUME_GROUPS);

        }
        else
        {
            m_BitSet.clear(AUTO_CONFIG_DISK_POOLS);
            m_BitSet.clear(AUTO_CONFIG_VOLUME_GROUPS);
        }
        // Capability 62 narrows the result further: disk pool auto configuration is cleared when
        // it is missing, while volume group auto configuration keeps the value set above.
        boolean isDiskPoolsSupported = m_SAFacade.getStorageArrayInfo()
                .isProductCapabilitySupported(62);
        if (!isDiskPoolsSupported)
        {
            m_BitSet.clear(AUTO_CONFIG_DISK_POOLS);
        }

        // Read link status is only enabled for drives of interface type 2
        m_BitSet.clear(READ_LINK_STATUS);
        // Because the bit was cleared just above, an empty drive array, or one with no drive type
        // value 2, leaves it cleared. The first match sets the bit and stops the scan.
        DriveInfo[] drives = saInfo.getDriveInfos();
        for (DriveInfo drive : drives)
        {
            int driveType = drive.getInterfaceType().getDriveType().getValue();
            if (2 == driveType)
            {
                m_BitSet.set(READ_LINK_STATUS);
                break;
            }
        }
        
        DPLCoreDumpData coreDumpData = saInfo.getDplCoreDumpData();
        // A zero dump tag disables retrieval. Overwrite permission follows the needs-retrieved
        // flag directly, independent of the tag.
        m_BitSet.set(RETRIEVE_CORE_DUMP,
                coreDumpData.getDplCoreDumpTag() != 0);
        
        m_BitSet.set(ALLOW_CORE_DUMP_OVERWRITE,
                coreDumpData.getDplCoreDumpNeedsRetrieved());
        
        // && binds tighter than ||, so the item survives only for a selection event whose type is
        // 15 or 6. For example, type 6 makes the second comparison false, so the && is false and
        // the bit stays set; type 3, or no event, clears it.
        if (selectionEvent == null || selectionEvent.getSelectionType() != 15
                && selectionEvent.getSelectionType() != 6)
        {
            m_BitSet.clear(VIEW_UNCONFIGURED_COMPONENTS);
        }
        
        // Cleared only when neither feature 50 nor feature 6 is enabled, the same test
        // updateMirrorActivation uses to clear both mirroring items.
        if (!VolumeUtils.isFeatureEnabled(saInfo, 50) &&
                !VolumeUtils.isFeatureEnabled(saInfo, 6))
        {
            m_BitSet.clear(VIEW_MIRRORING_PORT_CONNECTIONS);
        }
        
        updateMirrorActivation(saInfo);
        
        // Also called from updateBitSet, so the monitor bits can be refreshed without recomputing
        // everything else.
        updatePerformanceMonitor();
        
        // Exactly one of the two ASUP items is cleared: with ASUP on only the disable item
        // remains, and with it off only the enable item remains.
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
     * Refreshes the performance monitor items before the regular update.
     */
    public synchronized BitSet updateBitSet(EventObject eventObject)
    {
        // Refreshes the monitor bits first so the superclass sees the current monitor state. The
        // method is synchronized, so concurrent updateBitSet calls on one object run one at a
        // time.
        updatePerformanceMonitor();
        return super.updateBitSet(eventObject);
    }
    
    /**
     * Update the menu state for monitor performance
     * 
     */
    private void updatePerformanceMonitor()
    {
        // The save item is enabled when the monitor is running or historical data has already been
        // collected. For example, a stopped monitor with nothing collected disables save and
        // enables only start. Start and stop are always opposite, and the current graphical
        // monitor item is always set.
        HistoricPerformanceDataCollector historicPerformanceDataCollector = m_SAFacade
                .getHistoricPerformanceDataCollector();
        boolean enable = historicPerformanceDataCollector.isPerformanceMonitorRunning()
                || historicPerformanceDataCollector.isHistoricalPerformanceDataCollected();
        m_BitSet.set(CURRENT_GRAPHICAL_PERFORMANCE_MONITOR, true);
        m_BitSet.set(SAVE_PERFORMANCE_MONITOR, enable);
        if (historicPerformanceDataCollector.isPerformanceMonitorRunning())
        {
            m_BitSet.set(STOP_PERFORMANCE_MONITOR);
            m_BitSet.clear(START_PERFORMANCE_MONITOR);
        }
        else
        {
            m_BitSet.set(START_PERFORMANCE_MONITOR);
            m_BitSet.clear(STOP_PERFORMANCE_MONITOR);
        }
    }

    /**
     * Disable the features pertaining to drive security
     * @param saInfo
     */
    private void updateDriveSecurity(StorageArrayInfo saInfo)
    {
        // hide everything if tray does not exist or if no drive is FDE enabled.
        boolean secureDrivesVisible = VolumeUtils.isFeatureEnabled(saInfo, 21);
        // Feature 21 alone makes the security items visible. Otherwise visibility needs a drive
        // whose tray info is present with an id other than -1 and which reports FDE enabled. The
        // scan stops at the first such drive, and an empty drive array leaves the items hidden.
        if (!secureDrivesVisible)
        {
            for (DriveInfo drive : saInfo.getDriveInfos())
            {
                if (drive.getLocationInfo().getTrayInfo() != null && 
                        drive.getLocationInfo().getTrayInfo().getTrayId() != -1
                        && drive.getFdeEnabled())
                {
                    secureDrivesVisible = true;
                    break;
                }
            }
            
        }
        // With no visible secure drives, every security and key item is turned off and the method
        // returns, so none of the key logic below can turn one back on.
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
            return;
        }
        // disable the key management menu items based on whether the feature is active
        if (VolumeUtils.isFeatureActive(saInfo, 31))
        {
            // When feature 31 is active, exactly one of the external and local key items is
            // enabled, the opposite of the current KMS mode, and KEY_MANAGEMENT_VISIBLE is left
            // untouched here. When the feature is inactive, all three are turned off.
            boolean externalKmsEnabled = saInfo.isSecurityExternalKmsEnabled();
            set(EXTERNAL_KEY_MGMT, !externalKmsEnabled);
            set(LOCAL_KEY_MGMT, externalKmsEnabled);
        }
        else
        {
            set(KEY_MANAGEMENT_VISIBLE, false);
            set(EXTERNAL_KEY_MGMT, false);
            set(LOCAL_KEY_MGMT, false);
        }
        
        // disable appropriate security key menu items, used for both Local and External
        // if key not created then we need to disable the change, save, validate. 
        boolean secureKeyCreated = saInfo.getSecurityLockKey();
        set(CREATE_SECURITY_KEY, !secureKeyCreated);
        set(CHANGE_SECURITY_KEY, secureKeyCreated);
        set(SAVE_SECURITY_KEY, secureKeyCreated);
        set(VALIDATE_SECURITY_KEY, secureKeyCreated);
        
        // disable the import item unless a key is needed.
        LockKeyIDRef[] idRef = saInfo.getLockKeyNeededList();
        // A null list and an empty list both mean no key is needed, so import is offered only when
        // at least one lock key reference is listed.
        boolean securityKeyNeeded = idRef != null && idRef.length > 0;
        set(IMPORT_SECURITY_KEY, securityKeyNeeded);
    }

    /**
     * Activate mirroring and deactivate mirroring menu items, based on which
     * mirroring features are enabled and on the activation state.
     */
    private void updateMirrorActivation(StorageArrayInfo saInfo)
    {
        // Features 50 and 6 are tested separately because the activation state is read differently
        // for each. If neither is enabled, both items are cleared and the method returns before
        // the state is read.
        boolean isAsyncMirroringEnabled = VolumeUtils.isFeatureEnabled(saInfo, 50);
        boolean isRemoteMirroringEnabled = VolumeUtils.isFeatureEnabled(saInfo, 6);
        if (!(isAsyncMirroringEnabled) && !(isRemoteMirroringEnabled))
        {
            // No mirroring feature is enabled
            m_BitSet.clear(ACTIVATE_MIRRORING);
            m_BitSet.clear(DEACTIVATE_MIRRORING);
            return;
        }
        // This value selects the case in one of the three switches below. State 0 always clears
        // both items, and any value outside 0 to 4 leaves both bits unchanged.
        int activationState = saInfo.getFcRVMState().getValue();
        if (isAsyncMirroringEnabled && !(isRemoteMirroringEnabled))
        {
            // Only async mirroring is enabled
            switch(activationState)
            {
                // Async only: states 1 and 2 allow activation, and states 3 and 4 allow
                // deactivation.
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
                default:
                    break;
            }
            return;
        }
        else if (!(isAsyncMirroringEnabled) && isRemoteMirroringEnabled)
        {
            // Only remote mirroring is enabled
            switch(activationState)
            {
                // Remote only pairs the states differently: 1 and 3 allow activation, and 2 and 4
                // allow deactivation. For example, state 2 enables activation under async only but
                // deactivation here.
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
                default:
                    break;
            }
            return;
        }
        else
        {
            // Both mirroring features are enabled, enable/disable based on the activation state
            switch (activationState)
            {
                // With both features enabled, states 2 and 3 enable both items, since the async
                // and remote tables above disagree on them. State 1 enables only activation and
                // state 4 only deactivation.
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
                default:
                    break;
            }
        }
    }
    

}
