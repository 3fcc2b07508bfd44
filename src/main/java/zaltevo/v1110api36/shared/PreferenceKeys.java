/*
 * Defines a flat set of named String constants whose values are dotted identifiers, grouped in
 * places by comment banners such as divider locations, automatic support-data collection and
 * toolbar visibility. It holds no state and no methods, so callers only read these fields and
 * there is no call order to respect. Every field is a compile-time constant, so the Java compiler
 * copies each string into any class that references it, and an edited value reaches a caller only
 * after that caller is recompiled. Most values share one long dotted prefix, but several, such as
 * the view and performance monitor entries, use shorter ones.
 */
package zaltevo.v1110api36.shared;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers on each
 * constant add nothing; a class that implements this interface would see every constant
 * unqualified in its own namespace.
 */
public interface PreferenceKeys
{
    /**
     * Directory values follow one shape: a dotted package and class path followed by a _DIR
     * suffix, which keeps entries in the same package apart, as with this one and the NVSRAM entry
     * below, both under controllerdownload.
     */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1110api36.sam.controllerdownload.FirmwareDownload_DIR";
    
    public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY =
        "zaltevo.v1110api36.sam.volume.migration.Import_Volumegroup_Report_DIR";
    
    public static final String NVSRAMDOWNLOAD_DIR_KEY =
        "zaltevo.v1110api36.sam.controllerdownload.NVSRAMDownload_DIR";

    /**
     * This value starts with a different dotted prefix from its neighbours, so a search across
     * this interface for the common prefix will not find it.
     */
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY =
    	      "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    
    public static final String SAVECONFIGUI_DIR_KEY =
        "zaltevo.v1110api36.sam.saveconfig.SaveConfigUI_DIR";

    public static final String SAVEPERFORMANCEDATA_DIR_KEY =
        "zaltevo.v1110api36.sam.performancemonitor.SavePerformanceData_DIR";

    public static final String SAVEPARTITIONSCRIPT_DIR_KEY =
        "zaltevo.v1110api36.sam.hostwizard.SavePartitionScript_DIR";

    public static final String RUNTIMEDIAG_DIR_KEY =
        "zaltevo.v1110api36.sam.eventviewer.RunTimeDiagJDialog_DIR";

    public static final String RECGURUJFRAMESAVE_DIR_KEY =
        "zaltevo.v1110api36.sam.recoveryguru.RecGuruJFrameSave_DIR";

    public static final String EVENTVIEWERSAVE_DIR_KEY =
        "zaltevo.v1110api36.sam.eventviewer.EventViewerJDialogSave_DIR";

    /**
     * The six event viewer values from here share one class-style stem and differ only in the
     * final word, Critical through NumEntries; none of them ends in _DIR, unlike the save entry
     * just above.
     */
    public static final String EVENTVIEWER_CRITICAL_KEY =
        "zaltevo.v1110api36.sam.eventviewer.EventViewerJDialogCritical";

    public static final String EVENTVIEWER_INFO_KEY =
        "zaltevo.v1110api36.sam.eventviewer.EventViewerJDialogInformational";

    public static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY =
        "zaltevo.v1110api36.sam.eventviewer.EventViewerJDialogRecentEventsLabel";

    public static final String EVENTVIEWER_PRIORITY_KEY =
        "zaltevo.v1110api36.sam.eventviewer.EventViewerJDialogPriority";

    public static final String EVENTVIEWER_DETAILS_KEY =
        "zaltevo.v1110api36.sam.eventviewer.EventViewerJDialogDetails";

    public static final String EVENTVIEWER_NUMENTRIES_KEY =
        "zaltevo.v1110api36.sam.eventviewer.EventViewerJDialogNumEntries";

    public static final String PROFILEDIALOG_SEARCHLIST_KEY =
        "zaltevo.v1110api36.sam.profile.ProfileDialog_DIR";

    public static final String PROFILEDIALOGSAVE_DIR_KEY =
        "zaltevo.v1110api36.sam.profile.ProfileDialogSave_DIR";
    
    public static final String FIRMWARE_INVENTORY_DIR_KEY =
        "zaltevo.v1110api36.sam.profile.FirmwareInventoryDialogSave_DIR";

    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.ESMDownload_DIR";

    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.DriveDownload_DIR";

    /**
     * Window geometry is keyed in two styles: this single value ends in _BOUNDS, while the help
     * window uses separate _SIZE and _LOCATION values on the next two constants.
     */
    public static final String AMW_WINDOW_BOUNDS_KEY =
        "zaltevo.v1110api36.sam.main.MainFrame_BOUNDS";

    public static final String HELP_WINDOW_SIZE_KEY =
        "zaltevo.v1110api36.sam.util.IconFrameHelpBroker_SIZE";

    public static final String HELP_WINDOW_LOCATION_KEY =
        "zaltevo.v1110api36.sam.util.IconFrameHelpBroker_LOCATION";
    
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
        "zaltevo.v1110api36.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR =
        "zaltevo.v1110api36.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
    
    public static final String VOL_GROUP_TREE_STRUCT_KEY =
        "zaltevo.v1110api36.sam.configuration.ConfigurationView_TREE_STRUCT";

    public static final String STATE_CAPTURE_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.statecapture.StateCapture_DIR";

    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV =
        "zaltevo.v1110api36.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    public static final String GATHER_SUPPORT_DATA_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.gathersupportdata.GatherSupportData_DIR";
    
    public static final String UNREADABLE_SECTOR_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
   
    public static final String COLLECT_DRIVE_DATA_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.CollectDriveData_DIR";
    
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.DrivePackageFileChooser_DIR";

    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.DownloadProgressDialogSave_DIR";

    public static final String DRIVE_CHANNEL_SAVE_DIR =
        "zaltevo.v1110api36.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    /**
     * Not every value names a directory; this one and the start-up check box entries after it keep
     * the package-path form but end in a descriptive word instead of a suffix.
     */
    public static final String HOST_WIZ_INTRO_DEFAULT =
        "zaltevo.v1110api36.sam.hostwizard.UseStoragePartDefault";

    public static final String AMW_TALP_START_UP_KEY =
        "zaltevo.v1110api36.sam.AMWTALPStartupCheckBox";

    public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY =
      "zaltevo.v1110api36.sam.BundleEnableFileChooser_DIR";

    public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY =
        "zaltevo.v1110api36.sam.samworks.InitialSetupStartupCheckBox";

    public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.DriveChannelDiagnosticsSave_DIR";

    public static final String 	ISCSI_SESSIONS_CONNECTIONS_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";

    public static final String ISCSI_STAT_SAVE_DIR_KEY =
    	 "zaltevo.v1110api36.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    ////////////// PROPERTIES TO HOLD MAIN FRAME DIVIDER LOCATION
	public static final String AMW_PYSICAL_DIVIDER_KEY =
        "zaltevo.v1110api36.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

	public static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY =
        "zaltevo.v1110api36.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";

	public static final String AMW_LOGICAL_VIEW_DIVIDER_KEY =
        "zaltevo.v1110api36.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

	public static final String AMW_MAPPING_DIVIDER_KEY =
        "zaltevo.v1110api36.sam.configuration.MappingView_DIVIDER_LOCATION";
	////////////// PROPERTIES TO HOLD MAIN FRAME DIVIDER LOCATION

	////////////// PROPERTIES FOR AUTO COLLECTION OF SUPPORT BUNDLES
	public static final String SUPPORT_BUNDLE_AUTO_COLLECTION =
        "zaltevo.v1110api36.sam.main.AutomaticSupportDataCollection_ENABLED";

	/**
	 * Automatic support-data collection uses three related values under main: one ending in
	 * _ENABLED above, this _DIR one, and one ending in _EXISTING_PATH below.
	 */
	public static final String SUPPORT_BUNDLE_FILE_PATH =
        "zaltevo.v1110api36.sam.main.AutomaticSupportDataCollection_DIR";

	public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH =
        "zaltevo.v1110api36.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
	////////////// PROPERTIES FOR AUTO COLLECTION OF SUPPORT BUNDLES

	////////////// PROPERTIES TO REMEMBER THE TOOLBAR AND STATUS BAR VISIBILITY SETTINGS
	public static final String VIEW_TOOLBAR_KEY =
	        "zaltevo.amw.View_Toolbar_Key";

	public static final String VIEW_STATUSBAR_KEY =
        "zaltevo.amw.View_Statusbar_Key";
    ////////////// PROPERTIES TO REMEMBER THE TOOLBAR AND STATUS BAR VISIBILITY SETTINGS

	public static final String AMW_LAST_TAB_KEY =
        "zaltevo.v1110api36.sam.main.MainFrame_LAST_TAB";

	public static final String RETRIEVE_TRACE_BUFFERS_KEY =
        "zaltevo.v1110api36.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";

	public static final String DELETE_VOLUME_RESTRICTIONS_KEY =
        "zaltevo.v1110api36.sam.main.scriptengine.VolumeDeleteRestrictions";

	public static final String LONG_RUN_OPERATION_TIMEINTERVAL =
        "zaltevo.v1110api36.sam.volume.LongRunOperationTimeInterval";

    public static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1110api36.sam.advanced.PSUDownload_DIR";

    /**
     * Check box values such as these two are named after the check box itself, and the pair lives
     * in different packages, diskpool and storage, so their strings cannot collide.
     */
    public static final String AUTO_DETECT_CAPACITY_CHECKBOX_KEY =
        "zaltevo.v1110api36.sam.diskpool.AutoDetectCapacityCheckBox";

    public static final String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY =
        "zaltevo.v1110api36.sam.storage.AutoDetectDuplicatePoolsCheckBox";

    public static final String REPOS_MEMBER_VOL_NEXT_NUM =
        "zaltevo.v1110api36.sam.volume.ReposMemberVolNextNum";

    public static final String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY =
        "zaltevo.v1110api36.sam.volume.ConfirmCreateSnapshotDialog";

    public static final String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY =
        "zaltevo.v1110api36.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";

    /**
     * This value and the next come from two different class names in the pitgroup package, so each
     * constant keeps its own string even though both concern snapshot creation.
     */
    public static final String PENDING_PIT_CREATE_KEY =
        "zaltevo.v1110api36.sam.volume.pitgroup.CreatePitTask";

    public static final String PROBABLE_PENDING_PIT_CHECKBOX_KEY =
        "zaltevo.v1110api36.sam.volume.pitgroup.CreatePiTScheduleWizard";

    public static final String SAVE_STATISTICS_DATA_DIR_KEY  =
        "zaltevo.v1110api36.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";

    public static final String SAVE_ANALYTICS_DATA_DIR_KEY =
        "zaltevo.v1110api36.sam.storage.flashcache.SaveFlashCachePerfModelingData";

    public static final String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY =
        "zaltevo.v1110api36.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";

    public static final String CLOSE_PERF_MODELING_NO_SHOW_KEY =
        "zaltevo.v1110api36.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";
    
    /**
     * The three portlet values share the zaltevo.sam.performancemonitor_ stem and differ only in
     * METRIC, OBJECT or OBJECTREF before the PORTLET ending; the constant names carry a trailing
     * underscore that callers must spell exactly.
     */
    public static final String PERF_MONITOR_METRIC_PORTLET_KEY_ =
        "zaltevo.sam.performancemonitor_METRIC_PORTLET";

	public static final String PERF_MONITOR_OBJECT_PORTLET_KEY_ =
        "zaltevo.sam.performancemonitor_OBJECT_PORTLET";

    public static final String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ =
        "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";
    
    /**
     * These last two values continue the same performance monitor stem in lower case, so they stay
     * distinct from the upper-case portlet values above them.
     */
    public static final String PERF_HISTORIC_MONITOR_ALERT_MESSAGE =
        "zaltevo.sam.performancemonitor_historic_roll_alert";
    
    public static final String PERF_SUMMARY_PERFORMANCE_SELECTION =
        "zaltevo.sam.performancemonitor_summary_performance_selection";


}
