/*
 * Declares string constants that act as named keys; each holds one dotted literal, and the file
 * has no logic or state of its own. Each field is public static final and set from a literal, so
 * it is a compile-time constant that Java copies into every class that references it. A changed
 * literal therefore reaches those classes only after they are recompiled. Most values share the
 * zaltevo.v1086api28.sam prefix followed by a package path and a screen or dialog name. Many end
 * in a suffix such as _DIR, _BOUNDS, _SIZE or _LOCATION.
 */
package zaltevo.v1086api28.shared;

/**
 * Interface fields are implicitly public, static and final, so the modifiers repeated on each line
 * change nothing, and any class that implements the interface can use these names unqualified.
 */
public interface PreferenceKeys
{
    /**
     * Each _DIR value embeds the package path and screen name. Two screens that need the same kind
     * of setting therefore still get different key strings.
     */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1086api28.sam.controllerdownload.FirmwareDownload_DIR";
    public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1086api28.sam.volume.migration.Import_Volumegroup_Report_DIR";
    public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v1086api28.sam.controllerdownload.NVSRAMDownload_DIR";
    /**
     * This value starts with zaltevo.dmv.versioned rather than the zaltevo.v1086api28 prefix of
     * its neighbours, so it has to be copied exactly as written when used elsewhere.
     */
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY =  "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v1086api28.sam.saveconfig.SaveConfigUI_DIR";
    public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v1086api28.sam.performancemonitor.SavePerformanceData_DIR";
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v1086api28.sam.hostwizard.SavePartitionScript_DIR";
    public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v1086api28.sam.eventviewer.RunTimeDiagJDialog_DIR";
    public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v1086api28.sam.recoveryguru.RecGuruJFrameSave_DIR";
    public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v1086api28.sam.eventviewer.EventViewerJDialogSave_DIR";

    /**
     * The six event viewer keys share one prefix and differ only in their final word. Unlike the
     * _DIR keys above, they carry no suffix.
     */
    public static final String EVENTVIEWER_CRITICAL_KEY =  "zaltevo.v1086api28.sam.eventviewer.EventViewerJDialogCritical";
    public static final String EVENTVIEWER_INFO_KEY =  "zaltevo.v1086api28.sam.eventviewer.EventViewerJDialogInformational";
    public static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY =  "zaltevo.v1086api28.sam.eventviewer.EventViewerJDialogRecentEventsLabel";
    public static final String EVENTVIEWER_PRIORITY_KEY =  "zaltevo.v1086api28.sam.eventviewer.EventViewerJDialogPriority";
    public static final String EVENTVIEWER_DETAILS_KEY =  "zaltevo.v1086api28.sam.eventviewer.EventViewerJDialogDetails";
    public static final String EVENTVIEWER_NUMENTRIES_KEY =  "zaltevo.v1086api28.sam.eventviewer.EventViewerJDialogNumEntries";

    // Profile Dialog key
    public static final String PROFILEDIALOG_SEARCHLIST_KEY = "zaltevo.v1086api28.sam.profile.ProfileDialog_DIR";

    // Save Profile Dialog key
    public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v1086api28.sam.profile.ProfileDialogSave_DIR";

    // Save Firmware Inventory Dialog key
    public static final String FIRMWARE_INVENTORY_DIR_KEY = "zaltevo.v1086api28.sam.profile.FirmwareInventoryDialogSave_DIR";

    //ESMDownload key
    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1086api28.sam.advanced.ESMDownload_DIR";

    //Drive FW Download key
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1086api28.sam.advanced.DriveDownload_DIR";

    // Keys for the main frame size and location
    public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1086api28.sam.main.MainFrame_BOUNDS";

    // Help frame properties
    public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v1086api28.sam.util.IconFrameHelpBroker_SIZE";
    /**
     * Pairs with the _SIZE key above. Both name the same help frame and differ only in suffix, so
     * size and location are two separate entries rather than one bounds value like the main frame
     * key.
     */
    public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1086api28.sam.util.IconFrameHelpBroker_LOCATION";

    // Persistent Reservation key
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1086api28.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

    /**
     * The constant name lacks the _KEY suffix most neighbours use, yet its value still ends in
     * _DIR like the other directory keys. Callers must use the name exactly as spelled.
     */
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1086api28.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    /**
     * This value ends in TREE_STRUCT rather than a directory suffix, so it is not part of the _DIR
     * group.
     */
    public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v1086api28.sam.configuration.ConfigurationView_TREE_STRUCT";

    public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v1086api28.sam.advanced.statecapture.StateCapture_DIR";

    /**
     * The constant name describes displaying a dialog, but the field holds only the key string
     * that ends in VOLUME_GROUP_DIALOG, not a flag.
     */
    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1086api28.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1086api28.sam.advanced.gathersupportdata.GatherSupportData_DIR";

    public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1086api28.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

    public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1086api28.sam.advanced.CollectDriveData_DIR";

    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1086api28.sam.advanced.DrivePackageFileChooser_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1086api28.sam.advanced.DownloadProgressDialogSave_DIR";

    public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v1086api28.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    /**
     * Despite DEFAULT in its name, this holds only a key string; no default value is defined here.
     */
    public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1086api28.sam.hostwizard.UseStoragePartDefault";

    public static final String AMW_TALP_START_UP_KEY = "zaltevo.v1086api28.sam.AMWTALPStartupCheckBox";

    public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY =  "zaltevo.v1086api28.sam.BundleEnableFileChooser_DIR";

    public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v1086api28.sam.samworks.InitialSetupStartupCheckBox";

    public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1086api28.sam.advanced.DriveChannelDiagnosticsSave_DIR";

    public static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1086api28.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";

    public static final String ISCSI_STAT_SAVE_DIR_KEY = "zaltevo.v1086api28.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    /**
     * This is the first of four divider keys. Its value has no PHYSICAL or LOGICAL word, which
     * keeps it distinct from the logical divider key that shares its ConfigurationView prefix.
     */
    public static final String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1086api28.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

    public static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY = "zaltevo.v1086api28.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";

    public static final String AMW_LOGICAL_VIEW_DIVIDER_KEY = "zaltevo.v1086api28.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

    public static final String AMW_MAPPING_DIVIDER_KEY =  "zaltevo.v1086api28.sam.configuration.MappingView_DIVIDER_LOCATION";

    public static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1086api28.sam.main.AutomaticSupportDataCollection_ENABLED";

    public static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1086api28.sam.main.AutomaticSupportDataCollection_DIR";

    /**
     * The value spells Datacollection with a lowercase c, unlike the two keys above. Java string
     * equality is case-sensitive, so it has to be kept as written.
     */
    public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1086api28.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";

    /**
     * These two values use the short zaltevo.amw prefix with no version segment, unlike most keys
     * in this interface.
     */
    public static final String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";
    public static final String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";

    /**
     * Shares the MainFrame prefix with the bounds key above but ends in LAST_TAB, so it addresses
     * its own entry.
     */
    public static final String AMW_LAST_TAB_KEY = "zaltevo.v1086api28.sam.main.MainFrame_LAST_TAB";

    public static final String RETRIEVE_TRACE_BUFFERS_KEY = "zaltevo.v1086api28.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";

    public static final String DELETE_VOLUME_RESTRICTIONS_KEY = "zaltevo.v1086api28.sam.main.scriptengine.VolumeDeleteRestrictions";

    /**
     * Like every field here, this is only a key string; the time interval its name refers to is
     * not held in this interface.
     */
    public static final String LONG_RUN_OPERATION_TIMEINTERVAL = "zaltevo.v1086api28.sam.volume.LongRunOperationTimeInterval";

    // PSUDownload key
    public static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1086api28.sam.advanced.PSUDownload_DIR";

    //Create Diskpool with Detect capacity
    public static final String AUTO_DETECT_CAPACITY_CHECKBOX_KEY = "zaltevo.v1086api28.sam.diskpool.AutoDetectCapacityCheckBox";       
            
    //Create Volume Group with Detect duplicate pools
    public static final String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY = "zaltevo.v1086api28.sam.storage.AutoDetectDuplicatePoolsCheckBox";
    
    /**
     * Holds only the key; the number its name refers to is not stored here.
     */
    public static final String REPOS_MEMBER_VOL_NEXT_NUM = "zaltevo.v1086api28.sam.volume.ReposMemberVolNextNum";
    
    //Confirm Repository Creation when CreatePiT is scheduled
    public static final String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY = "zaltevo.v1086api28.sam.volume.ConfirmCreateSnapshotDialog";

    //Convert snapshot to volume without warning.
    public static final String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY= "zaltevo.v1086api28.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";

    //Auto PiT creation Checkbox Key
    public static final String PENDING_PIT_CREATE_KEY = "zaltevo.v1086api28.sam.volume.pitgroup.CreatePitTask";

    /**
     * The value is the wizard's package path with no suffix, like the other confirmation and
     * checkbox keys in this block.
     */
    public static final String PROBABLE_PENDING_PIT_CHECKBOX_KEY = "zaltevo.v1086api28.sam.volume.pitgroup.CreatePiTScheduleWizard";

    // Save flash cache statistics data
    public static final String SAVE_STATISTICS_DATA_DIR_KEY = "zaltevo.v1086api28.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";

    // Save  flash cache perfmod data
    public static final String SAVE_ANALYTICS_DATA_DIR_KEY = "zaltevo.v1086api28.sam.storage.flashcache.SaveFlashCachePerfModelingData";
    
    //Do Not Show message for "ARVM Mirror Pair Complete"
    public static final String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY = "zaltevo.v1086api28.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";

    //Close Perfmod Tool message
    public static final String CLOSE_PERF_MODELING_NO_SHOW_KEY = "zaltevo.v1086api28.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";

    // Keys for Performance Monitor Portlet configuration properties.
    public static final String PERF_MONITOR_METRIC_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_METRIC_PORTLET";
    /**
     * These performance monitor values use the zaltevo.sam prefix without the version segment. The
     * trailing underscore on the first three constant names is part of each name and must be kept
     * when referencing them.
     */
    public static final String PERF_MONITOR_OBJECT_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECT_PORTLET";
    public static final String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";
    public static final String PERF_HISTORIC_MONITOR_ALERT_MESSAGE = "zaltevo.sam.performancemonitor_historic_roll_alert";
    public static final String PERF_SUMMARY_PERFORMANCE_SELECTION = "zaltevo.sam.performancemonitor_summary_performance_selection";
}
