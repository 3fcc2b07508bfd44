/*
 * Pairs an int code with a String key for the actions grouped under the section comments: menu
 * items, toolbar actions, drop handlers and help lookups. Every int code except NOT_SUPPORTED has
 * a String partner. The interface holds no state or behaviour, so callers either implement it to
 * use the names unqualified or write ActionConstants.NAME. The codes run from 0 to 77 with 6
 * unused, and no two share a value, so a switch over them has no duplicate case labels. Every
 * field is a compile-time constant that callers inline, so changing a value means recompiling each
 * class that uses it.
 */
package zaltevo.shared;

/**
 * <p>
 * The ActionConstants interface.
 * </p>
 * 
 * This interface isolates all of the constant definitions used for the
 * Array Mangement Window command line interface and GUI menu architecture. 
 * Whenever a menu item is selected, the corresponding menu constant is 
 * used to reflect to the appropriate menu handler. The constants are also 
 * used to generate help values, and resource values. Otherwise, the constants
 * are just used to hold unique values of int and String type.
 */
public interface ActionConstants 
{
    /**
     * Zero is also the default value of an int field or array element that was never assigned, so
     * such a value reads as NOT_SUPPORTED.
     */
    static public final int NOT_SUPPORTED = 0;

    static public final int ABOUT = 1;
    /**
     * Each String partner sits on the line after its int and takes the int's name plus _STRING.
     * Comparing Strings with equals is case-sensitive, so a key must match these texts exactly.
     */
    static public final String ABOUT_STRING = "about";

    static public final int HELP_PREFIX = 2;
    /**
     * The trailing underscore makes this a prefix rather than a full key. Concatenated with
     * ABOUT_STRING it gives help_about, which cannot clash with any plain key here because none of
     * them starts with help_.
     */
    static public final String HELP_PREFIX_STRING = "help_";

    // EMW menu items
    static public final int ADD_ARRAY = 3;
    /**
     * The EMW group uses 3 to 5 and the AMW group resumes at 7, leaving 6 unassigned. Giving any
     * other action 6 is harmless, but reusing a taken value would make two actions
     * indistinguishable and would not compile as duplicate case labels in a switch.
     */
    static public final String ADD_ARRAY_STRING = "addArray";
    static public final int REMOVE_ARRAY = 4;
    static public final String REMOVE_ARRAY_STRING = "removeArray";
    static public final int REFRESH_LINK = 5;
    static public final String REFRESH_LINK_STRING = "refreshLink";

    // AMW menu items
    static public final int SET_EMAIL_ALERTS = 7;
    static public final String SET_EMAIL_ALERTS_STRING = "setEmailAlerts";
    static public final int SET_SNMP_ALERTS = 8;
    static public final String SET_SNMP_ALERTS_STRING = "setSnmpAlerts";
    static public final int INHERIT_SYSTEM_THEME = 9;
    /**
     * The key inheritSystemSettings does not spell the constant's name, so searching by the
     * constant name will miss it. PREMIUM_FEATURES, SYNCHRONIZE_CLOCKS, MANAGE_VOLUME_COPY and
     * CHANGE_RAID_LEVEL also have keys that differ from their names.
     */
    static public final String INHERIT_SYSTEM_THEME_STRING = "inheritSystemSettings";
    static public final int NAME_ARRAY = 10;
    static public final String NAME_ARRAY_STRING = "nameArray";
    static public final int SET_PASSWORD = 11;
    static public final String SET_PASSWORD_STRING = "setPassword";
    static public final int NETWORK_CONFIGURATION = 12;
    static public final String NETWORK_CONFIGURATION_STRING = "networkConfiguration";
    static public final int PREMIUM_FEATURES = 13;
    static public final String PREMIUM_FEATURES_STRING = "enablePremiumFeatures";
    static public final int SAVE_SUPPORT_DATA = 14;
    static public final String SAVE_SUPPORT_DATA_STRING = "saveSupportData";
    static public final int CREATE_VOLUME = 15;
    static public final String CREATE_VOLUME_STRING = "createVolume";
    static public final int AUTO_CONFIG = 16;
    static public final String AUTO_CONFIG_STRING = "autoConfig";
    static public final int HOT_SPARE = 17;
    static public final String HOT_SPARE_STRING = "hotSpare";
    static public final int DELETE_VOLUME = 18;
    static public final String DELETE_VOLUME_STRING = "deleteVolume";
    static public final int RENAME_VOLUME = 19;
    static public final String RENAME_VOLUME_STRING = "renameVolume";
    static public final int VIEW_PROFILE = 20;
    static public final String VIEW_PROFILE_STRING = "viewProfile";
    static public final int CREATE_SNAPSHOT = 21;
    static public final String CREATE_SNAPSHOT_STRING = "createSnapshot";
    static public final int CREATE_VOLUME_COPY = 22;
    static public final String CREATE_VOLUME_COPY_STRING = "createVolumeCopy";
    static public final int ADD_CAPACITY = 23;
    static public final String ADD_CAPACITY_STRING = "addCapacity";
    static public final int CREATE_HOST = 24;
    static public final String CREATE_HOST_STRING = "createHost";
    static public final int CREATE_HOST_GROUP = 25;
    static public final String CREATE_HOST_GROUP_STRING = "createHostGroup";
    static public final int ASSIGN_MAPPINGS = 26;
    static public final String ASSIGN_MAPPINGS_STRING = "assignMappings";
    static public final int UNASSIGN_MAPPINGS = 27;
    static public final String UNASSIGN_MAPPINGS_STRING = "unassignMappings";
    static public final int RECOVERY_GURU = 28;
    static public final String RECOVERY_GURU_STRING = "recoveryGuru";
    static public final int CONFIGURE_HOST_ACCESS = 29;
    static public final String CONFIGURE_HOST_ACCESS_STRING = "configureHostAccess";
    static public final int DISABLE_SNAPSHOT = 30;
    static public final String DISABLE_SNAPSHOT_STRING = "disableSnapshot";
    static public final int RECREATE_SNAPSHOT = 31;
    static public final String RECREATE_SNAPSHOT_STRING = "recreateSnapshot";
    static public final int CONTROLLER_DOWNLOAD = 32;
    static public final String CONTROLLER_DOWNLOAD_STRING = "controllerDownload";
    static public final int NVSRAM_DOWNLOAD = 33;
    static public final String NVSRAM_DOWNLOAD_STRING = "nvsramDownload";
    static public final int ESM_DOWNLOAD = 34;
    static public final String ESM_DOWNLOAD_STRING = "esmDownload";
    static public final int DRIVE_DOWNLOAD = 35;
    static public final String DRIVE_DOWNLOAD_STRING = "driveDownload";
    static public final int CREATE_SUMMARY_PAGE = 36;
    static public final String CREATE_SUMMARY_PAGE_STRING = "createSummaryPage";

    // AMW Toolbar actions
    static public final int OPEN_INITIAL_SETUP_PANEL = 37;
    /**
     * This toolbar key and CloseAllPanels begin with an upper-case letter while every other key
     * here begins in lower case, so case-sensitive matching needs their exact form.
     */
    static public final String OPEN_INITIAL_SETUP_PANEL_STRING = "OpenInitialSetupPanel";
    static public final int CLOSE_ALL_PANELS = 38;
    static public final String CLOSE_ALL_PANELS_STRING = "CloseAllPanels";

    // AMW Drop handlers
    static public final int MODIFY_HOST_TOPOLOGY = 39;
    static public final String MODIFY_HOST_TOPOLOGY_STRING = "modifyHostTopology";
    static public final int CHANGE_OWNERSHIP = 40;
    static public final String CHANGE_OWNERSHIP_STRING = "changeOwnership";

    // AMW Help Viewer Actions
    static public final int GET_HELP_SET = 41;
    static public final String GET_HELP_SET_STRING = "getHelpSet";
    
    // OEM menu items
    static public final int REDISTRIBUTE_VOLUMES = 42;
    static public final String REDISTRIBUTE_VOLUMES_STRING = "redistributeVolumes";
    static public final int CONTROLLER_ONLINE_OFFLINE = 43;
    static public final String CONTROLLER_ONLINE_OFFLINE_STRING = "controllerOnlineOffline";
    static public final int LOCATE_STORAGE_ARRAY = 44;
    static public final String LOCATE_STORAGE_ARRAY_STRING = "locateStorageArray";
    static public final int LOCATE_VOLUME_GROUP = 45;
    static public final String LOCATE_VOLUME_GROUP_STRING = "locateVolumeGroup";
    static public final int LOCATE_DRIVES = 46;
    static public final String LOCATE_DRIVES_STRING = "locateDrives";
    static public final int MANAGE_VOLUME_COPY = 47;
    static public final String MANAGE_VOLUME_COPY_STRING = "manageVolumeCopies";
    
    /**
     * The int is named GET_VERSION_STRING and its text partner is GET_VERSION_STRING_STRING. This
     * follows the name-plus-_STRING pattern even though the int's own name already ends in STRING;
     * the two differ in type, int versus String.
     */
    static public final int GET_VERSION_STRING = 48;
    static public final String GET_VERSION_STRING_STRING = "versionString";
    static public final int GET_VERSION_BUILD_TIME = 49;
    static public final String GET_VERSION_BUILD_TIME_STRING = "versionTimeStamp";
    /**
     * These three codes, 48 to 50, sit between menu groups without a section comment, and their
     * keys name data items such as versionTimeStamp and arrayName rather than actions.
     */
    static public final int GET_ARRAY_NAME = 50;
    static public final String GET_ARRAY_NAME_STRING = "arrayName";
    
    // More OEM menu items
    static public final int RESET_BATTERY_AGE = 51;
    static public final String RESET_BATTERY_AGE_STRING = "resetBatteryAge";
    static public final int CHANGE_TRAY_ID = 52;
    static public final String CHANGE_TRAY_ID_STRING = "changeTrayId";
    static public final int SYNCHRONIZE_CLOCKS = 53;
    static public final String SYNCHRONIZE_CLOCKS_STRING = "synchronizeControllerClocks";
    static public final int SET_TRAY_TAGS = 54;
    static public final String SET_TRAY_TAGS_STRING = "setTrayTags";
    
    // Getting help topic items
    static public final int GET_AMW_HELP_TOPIC = 55;
    static public final String GET_AMW_HELP_TOPIC_STRING = "getAMWHelpTopic";
    
    static public final int ENABLE_FEATURE_PACK = 56;
    static public final String ENABLE_FEATURE_PACK_STRING = "enableFeaturePack";    

    static public final int LAUNCH_EVENT_VIEWER = 57;
    static public final String LAUNCH_EVENT_VIEWER_STRING = "launchEventViewer";
    
    static public final int EXPAND_SNAPSHOT_REPOSITORY = 58;
    static public final String EXPAND_SNAPSHOT_REPOSITORY_STRING = "expandSnapshotRepository";

    static public final int CHANGE_MEDIA_SCAN_SETTINGS = 59;
    static public final String CHANGE_MEDIA_SCAN_SETTINGS_STRING = "changeMediaScanSettings";

    static public final int MANUAL_HOT_SPARE_SELECTION = 60;
    static public final String MANUAL_HOT_SPARE_SELECTION_STRING = "manualHotSpareSelection";
    
    /**
     * FORCE_OPEN_INITIAL_SETUP_PANEL (61) and FORCE_OPEN_INITIAL_SETUP_PANEL2 (70) are distinct
     * codes with distinct keys, so a handler must treat them as two separate actions.
     */
    static public final int FORCE_OPEN_INITIAL_SETUP_PANEL = 61;
    static public final String FORCE_OPEN_INITIAL_SETUP_PANEL_STRING = "forceOpenInitialSetupPanel";
    
    // iSCSI menu items
    static public final int ISCSI_CONFIGURATION = 62;
    /**
     * The eight iSCSI codes run contiguously from 62 to 69. All their keys begin with iSCSI except
     * stopISCSISession, which uses a different capitalisation.
     */
    static public final String ISCSI_CONFIGURATION_STRING = "iSCSIConfiguration";
    static public final int ISCSI_NETWORK_CONFIGURATION = 63;
    static public final String ISCSI_NETWORK_CONFIGURATION_STRING = "iSCSINetworkConfiguration";
    static public final int STOP_ISCSI_SESSION = 64;
    static public final String STOP_ISCSI_SESSION_STRING = "stopISCSISession"; 
    static public final int ISCSI_STATISTICS = 65;
    static public final String ISCSI_STATISTICS_STRING = "iSCSIStatistics";
    static public final int ISCSI_AUTHENTICATION = 66;
    static public final String ISCSI_AUTHENTICATION_STRING = "iSCSIAuthentication";
    static public final int ISCSI_PERMISSIONS = 67;
    static public final String ISCSI_PERMISSIONS_STRING = "iSCSIPermissions";
    static public final int ISCSI_IDENTIFICATION = 68;
    static public final String ISCSI_IDENTIFICATION_STRING = "iSCSIIdentification";
    static public final int ISCSI_DISCOVERY = 69;
    static public final String ISCSI_DISCOVERY_STRING = "iSCSIDiscovery";
    
    static public final int FORCE_OPEN_INITIAL_SETUP_PANEL2 = 70;
    /**
     * Here the 2 follows STRING rather than preceding it, which breaks the name-plus-_STRING
     * pattern, so FORCE_OPEN_INITIAL_SETUP_PANEL2_STRING does not exist.
     */
    static public final String FORCE_OPEN_INITIAL_SETUP_PANEL_STRING2 = "forceOpenInitialSetupPanel2";
    
    static public final int EXPORT_VOLUME_GROUP = 71;
    static public final String EXPORT_VOLUME_GROUP_STRING = "exportVolumeGroup";

    static public final int IMPORT_VOLUME_GROUP = 72;
    static public final String IMPORT_VOLUME_GROUP_STRING = "importVolumeGroup";

    static public final int REPLACE_DRIVE = 73;
    static public final String REPLACE_DRIVE_STRING = "replaceDrive";

    static public final int CHANGE_PRE_READ_REDUND_SETTINGS = 74;
    static public final String CHANGE_PRE_READ_REDUND_SETTINGS_STRING = "changePreReadRedundSettings";

    static public final int CHANGE_AUTO_COLLECT_SETTINGS = 75;
    static public final String CHANGE_AUTO_COLLECT_SETTINGS_STRING = "changeAutoCollectSettings";

    static public final int CHANGE_CONTROLLER_REMOTE_LOGIN = 76;
    static public final String CHANGE_CONTROLLER_REMOTE_LOGIN_STRING = "changeControllerRemoteLogin";
    
    static public final int CHANGE_RAID_LEVEL = 77;
    /**
     * CHANGE_RAID_LEVEL holds the highest code, 77, so a new action added after it takes 78 to
     * keep every code unique.
     */
    static public final String CHANGE_RAID_LEVEL_STRING = "changeVGRaidLevel";
}
