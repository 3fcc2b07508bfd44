package zaltevo.v1152api2.shared;

/**
 * Stores common preference keys that are shared in multiple places in DMV to save typing
 */
public interface PreferenceKeys
{
    /** The last used directory for CA certificate management */
    static final String CA_CERTIFICATE_MANAGEMENT_DIR_KEY =
            "zaltevo.launchWrapper.Ca_Certificate_Management_DIR";

    /** The last used directory for downloading controller firmware */
    static final String FIRMWAREDOWNLOAD_DIR_KEY =
            "zaltevo.v1152api2.sam.controllerdownload.FirmwareDownload_DIR";

    /** The last used directory for the import volume group report */
    static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY =
            "zaltevo.v1152api2.sam.volume.migration.Import_Volumegroup_Report_DIR";

    /** The last used directory for downloading NVSRAM */
    static final String NVSRAMDOWNLOAD_DIR_KEY =
            "zaltevo.v1152api2.sam.controllerdownload.NVSRAMDownload_DIR";

    /** The last used directory for enabling feature keys */
    static final String FEATUREENABLEFILECHOOSER_DIR_KEY =
            "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

    /** The last used directory for browser location */
    static final String DEFAULT_BROWSER_DIR_KEY = "zaltevo.dmv.DefaultBrowser_DIR";

    /**
     * Stores a default browser path so that it persists across sessions.
     */
    static final String DEFAULT_BROWSER_KEY = "zaltevo.dmv.DefaultBrowser";

    /** The last used directory for exporting certificates */
    static final String CERTIFICATE_EXPORT_DIR_KEY = "zaltevo.dmv.certificate.export_DIR";

    /** The last used directory for saving the configuration */
    static final String SAVECONFIGUI_DIR_KEY =
            "zaltevo.v1152api2.sam.saveconfig.SaveConfigUI_DIR";

    /** The last used directory for saving performance data */
    static final String SAVEPERFORMANCEDATA_DIR_KEY =
            "zaltevo.v1152api2.sam.performancemonitor.SavePerformanceData_DIR";

    /** The last used directory for saving the partition script */
    static final String SAVEPARTITIONSCRIPT_DIR_KEY =
            "zaltevo.v1152api2.sam.hostwizard.SavePartitionScript_DIR";

    /** The last used directory for RunTimeDiag in the event viewer */
    static final String RUNTIMEDIAG_DIR_KEY =
            "zaltevo.v1152api2.sam.eventviewer.RunTimeDiagJDialog_DIR";

    /** The last used directory for saving from the recovery guru */
    static final String RECGURUJFRAMESAVE_DIR_KEY =
            "zaltevo.v1152api2.sam.recoveryguru.RecGuruJFrameSave_DIR";

    /** The last used directory for saving from the event viewer */
    static final String EVENTVIEWERSAVE_DIR_KEY =
            "zaltevo.v1152api2.sam.eventviewer.EventViewerJDialogSave_DIR";

    /** Controls the number of entries the Event Viewer looks for */
    static final String EVENTVIEWER_NUMENTRIES_KEY =
            "zaltevo.v1152api2.sam.eventviewer.EventViewerJDialogNumEntries";

    /** Controls prioritizing events in SAM's Event Viewer */
    static final String EVENTVIEWER_PRIORITY_KEY =
            "zaltevo.v1152api2.sam.eventviewer.EventViewerJDialogPriority";

    /** Controls SAM Event Viewer details */
    static final String EVENTVIEWER_DETAILS_KEY =
            "zaltevo.v1152api2.sam.eventviewer.EventViewerJDialogDetails";

    /** Keeps track of the most recent events in SAM's Event Viewer */
    static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY =
            "zaltevo.v1152api2.sam.eventviewer.EventViewerJDialogRecentEventsLabel";

    /** Critical events found in SAM's Event Viewer */
    static final String EVENTVIEWER_CRITICAL_KEY =
            "zaltevo.v1152api2.sam.eventviewer.EventViewerJDialogCritical";

    /** Info events found in SAM's Event Viewer */
    static final String EVENTVIEWER_INFO_KEY =
            "zaltevo.v1152api2.sam.eventviewer.EventViewerJDialogInformational";

    // Profile Dialog Save Preference Keys.
    /** The default save directory for the Profile dialog. */
    static final String PROFILEDIALOG_SEARCHLIST_KEY =
            "zaltevo.v1152api2.sam.profile.ProfileDialog_DIR";

    /** The last used directory for saving profile */
    static final String PROFILEDIALOGSAVE_DIR_KEY =
            "zaltevo.v1152api2.sam.profile.ProfileDialogSave_DIR";

    /** The last used directory for firmware inventory results */
    static final String FIRMWARE_INVENTORY_DIR_KEY =
            "zaltevo.v1152api2.sam.profile.FirmwareInventoryDialogSave_DIR";

    /** The last used directory for downloading environment services module firmware */
    static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.ESMDownload_DIR";

    /** The last used directory for downloading drive firmware */
    static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.DriveDownload_DIR";

    /** The upgrade bundle enable file chooser key for holding file chooser history */
    static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY =
            "zaltevo.v1152api2.sam.BundleEnableFileChooser_DIR";

    /** Stores the current bounds for the main SAM window */
    static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1152api2.sam.main.MainFrame_BOUNDS";

    /**
     * Key for remembering the iconframe help window size
     */
    static final String HELP_WINDOW_SIZE_KEY =
            "zaltevo.v1152api2.sam.util.IconFrameHelpBroker_SIZE";

    /**
     * Key for remembering the iconframe help window location
     */
    static final String HELP_WINDOW_LOCATION_KEY =
            "zaltevo.v1152api2.sam.util.IconFrameHelpBroker_LOCATION";

    /**
     * Key for the persistent reservations checkbox
     */
    static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
            "zaltevo.v1152api2.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

    /**
     * Key for the save location of the persistent reservations dialog.
     */
    static final String PERSISTENT_RESERVATIONS_SAVE_DIR =
            "zaltevo.v1152api2.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    /**
     * Key for the expand/collapse structure in the Volume Group View within the Main AMW
     */
    static final String VOL_GROUP_TREE_STRUCT_KEY =
            "zaltevo.v1152api2.sam.configuration.ConfigurationView_TREE_STRUCT";

    /**
     * Key for the last used directory for Save State Capture
     */
    static final String STATE_CAPTURE_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.statecapture.StateCapture_DIR";

    /**
     * Key for controlling when the success dialog for volume group create shows up when creating a
     * new volume
     */
    static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV =
            "zaltevo.v1152api2.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    /**
     * Key for the gather support data action.
     */
    static final String GATHER_SUPPORT_DATA_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.gathersupportdata.GatherSupportData_DIR";

    /**
     * Key for the collect drive data action.
     */
    static final String COLLECT_DRIVE_DATA_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.CollectDriveData_DIR";

    /**
     * Key for the unreadable sector directory action.
     */
    static final String UNREADABLE_SECTOR_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

    /**
     * Key to store the last package file location used.
     */
    static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.DrivePackageFileChooser_DIR";

    /**
     * Key to store the last location used to save log in parallel drive firmware upgrade.
     */
    static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.DownloadProgressDialogSave_DIR";

    /**
     * Key to store the last location used to save drive channel details.
     */
    static final String DRIVE_CHANNEL_SAVE_DIR =
            "zaltevo.v1152api2.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    /**
     * Key storing if user wants to always use sample wizard specified partition or not
     */
    static final String HOST_WIZ_INTRO_DEFAULT =
            "zaltevo.v1152api2.sam.hostwizard.UseStoragePartDefault";


    /**
     * Key for the AMW TALP startup checkbox preference
     */
    static final String AMW_TALP_START_UP_KEY = "zaltevo.v1152api2.sam.AMWTALPStartupCheckBox";

    /**
     * AMW - Simplicity - check to see if the start up window should auto launch.
     */
    static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY =
            "zaltevo.v1152api2.sam.samworks.InitialSetupStartupCheckBox";


    /**
     * Key for last used directory for "drive channel diagnostics" save function.
     */
    static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.DriveChannelDiagnosticsSave_DIR";

    /**
     * Key for last used directory for the iSCSI Session and Connections Utility
     */
    static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";

    /*
     * Key for last used directory for iSCSI Statistics
     */
    static final String ISCSI_STAT_SAVE_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    /**
     * Key for the divider positions in the Amw
     */
    static final String AMW_PYSICAL_DIVIDER_KEY =
            "zaltevo.v1152api2.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

    /**
     * Key for the divider position for the PhysicalView
     */
    static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY =
            "zaltevo.v1152api2.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";

    /**
     * Key for the divider position for the ConfigurationView
     */
    static final String AMW_LOGICAL_VIEW_DIVIDER_KEY =
            "zaltevo.v1152api2.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

    /**
     * Key for the divider position for the MappingView
     */
    static final String AMW_MAPPING_DIVIDER_KEY =
            "zaltevo.v1152api2.sam.configuration.MappingView_DIVIDER_LOCATION";

    /**
     * support bundle automatic collection
     */
    static final String SUPPORT_BUNDLE_AUTO_COLLECTION =
            "zaltevo.v1152api2.sam.main.AutomaticSupportDataCollection_ENABLED";

    /**
     * support bundle file path
     */
    static final String SUPPORT_BUNDLE_FILE_PATH =
            "zaltevo.v1152api2.sam.main.AutomaticSupportDataCollection_DIR";

    /**
     * Existing Automatic support bundle file selection path
     */
    static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH =
            "zaltevo.v1152api2.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";

    /**
     * For storing the view toolbar preference
     */
    static final String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";

    /**
     * For storing the view status bar preference
     */
    static final String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";

    /**
     * For storing that last viewed tab
     */
    static final String AMW_LAST_TAB_KEY = "zaltevo.v1152api2.sam.main.MainFrame_LAST_TAB";

    /**
     * For retrieving the trace buffers
     */
    static final String RETRIEVE_TRACE_BUFFERS_KEY =
            "zaltevo.v1152api2.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";

    /**
     * For storing the Delete Volume script editor restrictions
     */
    static final String DELETE_VOLUME_RESTRICTIONS_KEY =
            "zaltevo.v1152api2.sam.main.scriptengine.VolumeDeleteRestrictions";

    /**
     * For storing the amount of handleLongRunOperationUI polling interval value
     */
    static final String LONG_RUN_OPERATION_TIMEINTERVAL =
            "zaltevo.v1152api2.sam.volume.LongRunOperationTimeInterval";

    /** The last used directory for downloading Power Supply Units firmware */
    static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY =
            "zaltevo.v1152api2.sam.advanced.PSUDownload_DIR";

    /**
     * key for the create snapshot warning group to be specified
     */
    static final String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY =
            "zaltevo.v1152api2.sam.volume.ConfirmCreateSnapshotDialog";

    /**
     * tracking key for the snapshot conversion confirmation warning specified
     */
    static final String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY =
            "zaltevo.v1152api2.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";

    /**
     * key for pending snapshot creation
     */
    static final String PENDING_PIT_CREATE_KEY =
            "zaltevo.v1152api2.sam.volume.pitgroup.CreatePitTask";

    /**
     * flag used for probable pending snapshot creation
     */
    static final String PROBABLE_PENDING_PIT_CHECKBOX_KEY =
            "zaltevo.v1152api2.sam.volume.pitgroup.CreatePiTScheduleWizard";



    /**
     * flag used for auto detection of disk pools
     */
    static final String AUTO_DETECT_CAPACITY_CHECKBOX_KEY =
            "zaltevo.v1152api2.sam.diskpool.AutoDetectCapacityCheckBox";

    /**
     * flag used for auto detection of duplicate disk pools
     */
    static final String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY =
            "zaltevo.v1152api2.sam.storage.AutoDetectDuplicatePoolsCheckBox";

    /**
     * flag used for unique name for repository member volume
     */
    static final String REPOS_MEMBER_VOL_NEXT_NUM =
            "zaltevo.v1152api2.sam.volume.ReposMemberVolNextNum";

    /**
     * track the last selected location to export statistics data
     */
    static final String SAVE_STATISTICS_DATA_DIR_KEY =
            "zaltevo.v1152api2.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";

    /**
     * track the last selected location to export Analytics data
     */
    static final String SAVE_ANALYTICS_DATA_DIR_KEY =
            "zaltevo.v1152api2.sam.storage.flashcache.SaveFlashCachePerfModelingData";

    /**
     * Suppress ARVM Mirror group completion message
     */
    static final String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY =
            "zaltevo.v1152api2.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";

    /**
     * Suppress the message shown when closing flash cache performance modeling
     */
    static final String CLOSE_PERF_MODELING_NO_SHOW_KEY =
            "zaltevo.v1152api2.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";

    /**
     * Suppress perf monitor metrics portlet message
     */
    static final String PERF_MONITOR_METRIC_PORTLET_KEY_ =
            "zaltevo.sam.performancemonitor_METRIC_PORTLET";

    /**
     * Suppress perf monitor objects portlet message
     */
    static final String PERF_MONITOR_OBJECT_PORTLET_KEY_ =
            "zaltevo.sam.performancemonitor_OBJECT_PORTLET";

    /**
     * Suppress perf monitor objects refrence portlet message
     */
    static final String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ =
            "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";

    /**
     * Performance historic monitor roll alert message
     */
    static final String PERF_HISTORIC_MONITOR_ALERT_MESSAGE =
            "zaltevo.sam.performancemonitor_historic_roll_alert";
    /**
     * Performance summary selection
     */
    static final String PERF_SUMMARY_PERFORMANCE_SELECTION =
            "zaltevo.sam.performancemonitor_summary_performance_selection";

    /**
     * Key for the automatic load balancing info dialog
     */
    static final String AUTO_LOAD_BALANCE_INFO_KEY =
            "zaltevo.v1152api2.sam.main.VolumeMenuHandler";

}
