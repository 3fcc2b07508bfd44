package zaltevo.v1150api6.shared;

/**
 * An interface to hold various preference keys
 */
public interface PreferenceKeys
{
	/** CA Certificate folder */
    public static final String CA_CERTIFICATE_MANAGEMENT_DIR_KEY =
        "zaltevo.launchWrapper.Ca_Certificate_Management_DIR";

	/** Ctrl Fw Download key */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1150api6.sam.controllerdownload.FirmwareDownload_DIR";

	/** Import Volume Group Report key*/
    public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY =
    "zaltevo.v1150api6.sam.volume.migration.Import_Volumegroup_Report_DIR";

    /** NVSRAM Download key */
    public static final String NVSRAMDOWNLOAD_DIR_KEY =
        "zaltevo.v1150api6.sam.controllerdownload.NVSRAMDownload_DIR";

    /** Feature Enable key */
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY =
        "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

    /** Default Browser key */
    public static final String DEFAULT_BROWSER_DIR_KEY =
        "zaltevo.dmv.DefaultBrowser_DIR";
    public static final String DEFAULT_BROWSER_KEY =
        "zaltevo.dmv.DefaultBrowser";

    /** Certificate Export key */
    public static final String CERTIFICATE_EXPORT_DIR_KEY =
        "zaltevo.dmv.certificate.export_DIR";

    /** Save Configuration key */
    public static final String SAVECONFIGUI_DIR_KEY =
        "zaltevo.v1150api6.sam.saveconfig.SaveConfigUI_DIR";

    /** Perf Monitor key */
    public static final String SAVEPERFORMANCEDATA_DIR_KEY =
        "zaltevo.v1150api6.sam.performancemonitor.SavePerformanceData_DIR";

    /** Save Partition Script key */
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY =
        "zaltevo.v1150api6.sam.hostwizard.SavePartitionScript_DIR";

    /** Run Time Diag key */
    public static final String RUNTIMEDIAG_DIR_KEY =
        "zaltevo.v1150api6.sam.eventviewer.RunTimeDiagJDialog_DIR";
    /** Recovery Guru Frame Save key */
    public static final String RECGURUJFRAMESAVE_DIR_KEY =
        "zaltevo.v1150api6.sam.recoveryguru.RecGuruJFrameSave_DIR";

    /** Event Viewer Save key */
    public static final String EVENTVIEWERSAVE_DIR_KEY =
        "zaltevo.v1150api6.sam.eventviewer.EventViewerJDialogSave_DIR";

    /** Event Viewer Critical Level key */
    public static final String EVENTVIEWER_CRITICAL_KEY =
        "zaltevo.v1150api6.sam.eventviewer.EventViewerJDialogCritical";

    /** Event Viewer Info Level key */
    public static final String EVENTVIEWER_INFO_KEY =
        "zaltevo.v1150api6.sam.eventviewer.EventViewerJDialogInformational";

    /** Event Viewer Recent Events Label Level key */
    public static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY =
        "zaltevo.v1150api6.sam.eventviewer.EventViewerJDialogRecentEventsLabel";

    /** Event Viewer Priority Level key */
    public static final String EVENTVIEWER_PRIORITY_KEY =
        "zaltevo.v1150api6.sam.eventviewer.EventViewerJDialogPriority";

    /** Event Viewer Details Level key */
    public static final String EVENTVIEWER_DETAILS_KEY =
        "zaltevo.v1150api6.sam.eventviewer.EventViewerJDialogDetails";

    /** EventViewerSetup Page */
    public static final String EVENTVIEWER_NUMENTRIES_KEY =
        "zaltevo.v1150api6.sam.eventviewer.EventViewerJDialogNumEntries";

    /** Choose Configuration key */
    public static final String PROFILEDIALOG_SEARCHLIST_KEY =
        "zaltevo.v1150api6.sam.profile.ProfileDialog_DIR";

    /** Choose Configuration Save key */
    public static final String PROFILEDIALOGSAVE_DIR_KEY =
        "zaltevo.v1150api6.sam.profile.ProfileDialogSave_DIR";

    /** Firmware Inventory key */
    public static final String FIRMWARE_INVENTORY_DIR_KEY =
        "zaltevo.v1150api6.sam.profile.FirmwareInventoryDialogSave_DIR";

    /** ESM Download key */
    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.ESMDownload_DIR";

    /** Drive Download key */
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.DriveDownload_DIR";

    /** MainFrame size bounds */
    public static final String AMW_WINDOW_BOUNDS_KEY =
        "zaltevo.v1150api6.sam.main.MainFrame_BOUNDS";

    /** Help Page size */
    public static final String HELP_WINDOW_SIZE_KEY =
        "zaltevo.v1150api6.sam.util.IconFrameHelpBroker_SIZE";

    /** Help Page window location */
    public static final String HELP_WINDOW_LOCATION_KEY =
        "zaltevo.v1150api6.sam.util.IconFrameHelpBroker_LOCATION";

    /** Persistent Reservations Checkbox key */
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
        "zaltevo.v1150api6.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

    /** Persistent Reservations FileChooser key */
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR =
        "zaltevo.v1150api6.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    /** Collapse Show volume group pref key */
    public static final String VOL_GROUP_TREE_STRUCT_KEY =
        "zaltevo.v1150api6.sam.configuration.ConfigurationView_TREE_STRUCT";

    /** State Capture File Chooser key */
    public static final String STATE_CAPTURE_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.statecapture.StateCapture_DIR";

    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1150api6.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    /** File Chooser Key for Gather Support Data */
    public static final String GATHER_SUPPORT_DATA_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.gathersupportdata.GatherSupportData_DIR";

    /** File Chooser Key for Unreadable Sectors */
    public static final String UNREADABLE_SECTOR_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

    /* File Chooser Key for Collect Drive Data */
    public static final String COLLECT_DRIVE_DATA_DIR_KEY=
        "zaltevo.v1150api6.sam.advanced.CollectDriveData_DIR";

    /** File Chooser Key for selecting a drive download package */
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.DrivePackageFileChooser_DIR";

    /** File Chooser Key for saving the drive download log */
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.DownloadProgressDialogSave_DIR";

    /** Drive Channel Statistics save dir */
    public static final String DRIVE_CHANNEL_SAVE_DIR = 
    	"zaltevo.v1150api6.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1150api6.sam.hostwizard.UseStoragePartDefault";

    /** Start up key for AMW TALP --> Context sensitive help  */
    public static final String AMW_TALP_START_UP_KEY =
        "zaltevo.v1150api6.sam.AMWTALPStartupCheckBox";

    /** Bundle Enable File Chooser key */
    public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY=
      "zaltevo.v1150api6.sam.BundleEnableFileChooser_DIR";
    
    /** Start up key for the Initial Setup */
    public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY =
        "zaltevo.v1150api6.sam.samworks.InitialSetupStartupCheckBox";

    /** DriveChannelDiagnostics Save Dir */
    public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY =
      "zaltevo.v1150api6.sam.advanced.DriveChannelDiagnosticsSave_DIR";

    /** Dir for iSCSI Sessions and Connections */
    public static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY =
      "zaltevo.v1150api6.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";

    /** Save Dir for iSCSI Statistics */
    public static final String ISCSI_STAT_SAVE_DIR_KEY =
      "zaltevo.v1150api6.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    /** Divider position for the pysical view --> hardware Tab in AMW */
    public static final String AMW_PYSICAL_DIVIDER_KEY =
        "zaltevo.v1150api6.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

    /** Real physical view divider location */
    public static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY = "zaltevo.v1150api6.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";

    /** Logical view divider location */
    public static final String AMW_LOGICAL_VIEW_DIVIDER_KEY = "zaltevo.v1150api6.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

    /** Mappings view divider location */
    public static final String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1150api6.sam.configuration.MappingView_DIVIDER_LOCATION";

    /** Enable Support bundle Automatic Collection */
    public static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1150api6.sam.main.AutomaticSupportDataCollection_ENABLED";

    /** Choose File Path For the Support Bundle Collection */
    public static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1150api6.sam.main.AutomaticSupportDataCollection_DIR";

    /** Actual Path for the automated collection */
    public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1150api6.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";

    /** Preference Key to View the All Toolbars  */
    public static final String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";

    /** Preference Key to View the All Status bars  */
    public static final String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";

    /** Key to save the Last Tab Selected when the AMW is closed */
    public static final String AMW_LAST_TAB_KEY = "zaltevo.v1150api6.sam.main.MainFrame_LAST_TAB";

    /** Retrieve Trace Buffers save dir */
    public static final String RETRIEVE_TRACE_BUFFERS_KEY = "zaltevo.v1150api6.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";

    /** Volume delete restrictions key */
    public static final String DELETE_VOLUME_RESTRICTIONS_KEY = "zaltevo.v1150api6.sam.main.scriptengine.VolumeDeleteRestrictions";

    /** Key for accessing the highest estimated time unit in the operations which take longer time to execute than regular ones**/
    public static final String LONG_RUN_OPERATION_TIMEINTERVAL = "zaltevo.v1150api6.sam.volume.LongRunOperationTimeInterval";

    /** PSU Download key */
    public static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1150api6.sam.advanced.PSUDownload_DIR";

    /** Auto detect capacity checkbox key */
    public static final String AUTO_DETECT_CAPACITY_CHECKBOX_KEY =
        "zaltevo.v1150api6.sam.diskpool.AutoDetectCapacityCheckBox";

    public static final String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY =
    	"zaltevo.v1150api6.sam.storage.AutoDetectDuplicatePoolsCheckBox";

    public static final String REPOS_MEMBER_VOL_NEXT_NUM =
    	"zaltevo.v1150api6.sam.volume.ReposMemberVolNextNum";

    public static final String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY =
    	"zaltevo.v1150api6.sam.volume.ConfirmCreateSnapshotDialog";

    public static final String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY =
    	"zaltevo.v1150api6.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";

    public static final String PENDING_PIT_CREATE_KEY =
    	"zaltevo.v1150api6.sam.volume.pitgroup.CreatePitTask";

    public static final String PROBABLE_PENDING_PIT_CHECKBOX_KEY =
    	"zaltevo.v1150api6.sam.volume.pitgroup.CreatePiTScheduleWizard";

    /** Flash Cache Performance Statistics key */
    public static final String SAVE_STATISTICS_DATA_DIR_KEY =
        "zaltevo.v1150api6.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";

    /** Flash Cache Performance Analytics key*/
    public static final String SAVE_ANALYTICS_DATA_DIR_KEY =
        "zaltevo.v1150api6.sam.storage.flashcache.SaveFlashCachePerfModelingData";

    /** ARVM Mirror Pair Complete Message key */
    public static final String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY =
        "zaltevo.v1150api6.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";

    public static final String CLOSE_PERF_MODELING_NO_SHOW_KEY =
            "zaltevo.v1150api6.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";

    public static final String PERF_MONITOR_METRIC_PORTLET_KEY_ =
        "zaltevo.sam.performancemonitor_METRIC_PORTLET";

    public static final String PERF_MONITOR_OBJECT_PORTLET_KEY_ =
        "zaltevo.sam.performancemonitor_OBJECT_PORTLET";

    public static final String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ =
        "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";

    public static final String PERF_HISTORIC_MONITOR_ALERT_MESSAGE =
        "zaltevo.sam.performancemonitor_historic_roll_alert";

    public static final String PERF_SUMMARY_PERFORMANCE_SELECTION =
        "zaltevo.sam.performancemonitor_summary_performance_selection";
    
    /** "show me the Automatic Load Balancing information" checkbox key */
    public static final String AUTO_LOAD_BALANCE_INFO_KEY =
        "zaltevo.v1150api6.sam.main.VolumeMenuHandler";
}
