/*
 * Holds the string keys that name individual preference entries, declared as constants in an
 * interface with no methods, so a class can use them as PreferenceKeys.NAME or, by implementing
 * the interface, by the bare name. Fields of an interface are implicitly public, static and final,
 * so the written modifiers change nothing. Most keys are a dotted path whose last segment is a
 * name joined by an underscore to a suffix such as _DIR, _BOUNDS or _LOCATION, though some use
 * other prefixes or no suffix. Each value is a compile-time constant and is copied into every
 * class that reads it, so a changed string reaches that class only after it is recompiled.
 */
package zaltevo.v1153api1.shared;

/**
 * Static preference key strings shared by the application classes.
 */
public interface PreferenceKeys
{
    /**
     * This key starts with zaltevo.launchWrapper rather than the zaltevo.v1153api1.sam prefix most
     * keys share, so code must not assume one common prefix.
     */
    final static String CA_CERTIFICATE_MANAGEMENT_DIR_KEY =
                                "zaltevo.launchWrapper.Ca_Certificate_Management_DIR";
    /**
     * Each string must stay distinct from every other one here; two constants with the same string
     * would address the same entry.
     */
    final static String FIRMWAREDOWNLOAD_DIR_KEY =
                                "zaltevo.v1153api1.sam.controllerdownload.FirmwareDownload_DIR";
    final static String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY =
                                "zaltevo.v1153api1.sam.volume.migration.Import_Volumegroup_Report_DIR";
    /**
     * Shares the controllerdownload path with the firmware key above and differs only in its last
     * segment.
     */
    final static String NVSRAMDOWNLOAD_DIR_KEY =
                                "zaltevo.v1153api1.sam.controllerdownload.NVSRAMDownload_DIR";
    /**
     * One of several keys under a zaltevo.dmv prefix instead of the v1153api1 path.
     */
    final static String FEATUREENABLEFILECHOOSER_DIR_KEY =
                                "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    /**
     * This string and the next differ only by the _DIR suffix, so they are two separate entries.
     */
    final static String DEFAULT_BROWSER_DIR_KEY =
                                "zaltevo.dmv.DefaultBrowser_DIR";
    final static String DEFAULT_BROWSER_KEY =
                                "zaltevo.dmv.DefaultBrowser";
    /**
     * Java string comparison is case-sensitive, so the lowercase export_DIR ending must be kept
     * exactly as written.
     */
    final static String CERTIFICATE_EXPORT_DIR_KEY =
                                "zaltevo.dmv.certificate.export_DIR";
    final static String SAVECONFIGUI_DIR_KEY =
                                "zaltevo.v1153api1.sam.saveconfig.SaveConfigUI_DIR";
    final static String SAVEPERFORMANCEDATA_DIR_KEY =
                                "zaltevo.v1153api1.sam.performancemonitor.SavePerformanceData_DIR";
    final static String SAVEPARTITIONSCRIPT_DIR_KEY =
                                "zaltevo.v1153api1.sam.hostwizard.SavePartitionScript_DIR";
    final static String RUNTIMEDIAG_DIR_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.RunTimeDiagJDialog_DIR";
    final static String RECGURUJFRAMESAVE_DIR_KEY =
                                "zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrameSave_DIR";
    /**
     * Only this event viewer key carries the _DIR suffix; the six below add a bare word to
     * EventViewerJDialog with no underscore.
     */
    final static String EVENTVIEWERSAVE_DIR_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogSave_DIR";
    final static String EVENTVIEWER_CRITICAL_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogCritical";
    final static String EVENTVIEWER_INFO_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogInformational";
    final static String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogRecentEventsLabel";
    final static String EVENTVIEWER_PRIORITY_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogPriority";
    final static String EVENTVIEWER_DETAILS_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogDetails";
    final static String EVENTVIEWER_NUMENTRIES_KEY =
                                "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogNumEntries";
    /**
     * The string ends in ProfileDialog_DIR, one segment apart from the string of the next
     * constant, so the two must not be swapped.
     */
    final static String PROFILEDIALOG_SEARCHLIST_KEY =
                                "zaltevo.v1153api1.sam.profile.ProfileDialog_DIR";
    final static String PROFILEDIALOGSAVE_DIR_KEY =
                                "zaltevo.v1153api1.sam.profile.ProfileDialogSave_DIR";
    final static String FIRMWARE_INVENTORY_DIR_KEY =
                                "zaltevo.v1153api1.sam.profile.FirmwareInventoryDialogSave_DIR";
    final static String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
                                "zaltevo.v1153api1.sam.advanced.ESMDownload_DIR";
    final static String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
                                "zaltevo.v1153api1.sam.advanced.DriveDownload_DIR";
    /**
     * One key with a _BOUNDS suffix, whereas the help window below uses two separate keys for size
     * and location.
     */
    final static String AMW_WINDOW_BOUNDS_KEY =
                                "zaltevo.v1153api1.sam.main.MainFrame_BOUNDS";
    final static String HELP_WINDOW_SIZE_KEY =
                                "zaltevo.v1153api1.sam.util.IconFrameHelpBroker_SIZE";
    final static String HELP_WINDOW_LOCATION_KEY =
                                "zaltevo.v1153api1.sam.util.IconFrameHelpBroker_LOCATION";
    /**
     * Keys for checkbox state, like this one, mostly end in a bare CheckBox or dialog name rather
     * than an underscore suffix.
     */
    final static String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
                                "zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

    /**
     * The constant name lacks the _KEY ending, but its value is a key string of the same form as
     * the others.
     */
    final static String PERSISTENT_RESERVATIONS_SAVE_DIR =
                                    "zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    /**
     * Uses a _TREE_STRUCT suffix found on no other key.
     */
    final static String VOL_GROUP_TREE_STRUCT_KEY =
                                "zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT";
    final static String STATE_CAPTURE_DIR_KEY =
                                "zaltevo.v1153api1.sam.advanced.statecapture.StateCapture_DIR";
    /**
     * The string ends in _VOLUME_GROUP_DIALOG, a suffix unique to this key.
     */
    final static String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV =
                                "zaltevo.v1153api1.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    final static String GATHER_SUPPORT_DATA_DIR_KEY =
                                "zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportData_DIR";

    final static String UNREADABLE_SECTOR_DIR_KEY =
                                "zaltevo.v1153api1.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

    final static String COLLECT_DRIVE_DATA_DIR_KEY =
                                "zaltevo.v1153api1.sam.advanced.CollectDriveData_DIR";

    /**
     * Indentation of this and some later constants differs from the rest, but the values follow
     * the same path-and-suffix form.
     */
    final static String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
    							"zaltevo.v1153api1.sam.advanced.DrivePackageFileChooser_DIR";

    final static String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
    							"zaltevo.v1153api1.sam.advanced.DownloadProgressDialogSave_DIR";
    
    final static String DRIVE_CHANNEL_SAVE_DIR =
    							"zaltevo.v1153api1.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
    
    /**
     * Ends in a bare Default word with no underscore suffix.
     */
    final static String HOST_WIZ_INTRO_DEFAULT =
                                "zaltevo.v1153api1.sam.hostwizard.UseStoragePartDefault";

    /**
     * This and the InitialSetupStartupCheckBox key further down are separate entries despite
     * similar wording.
     */
    final static String AMW_TALP_START_UP_KEY =
                                "zaltevo.v1153api1.sam.AMWTALPStartupCheckBox";

    final static String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY =
                                "zaltevo.v1153api1.sam.BundleEnableFileChooser_DIR";
    
    final static String SIMPLICITY_INITIAL_SETUP_START_UP_KEY =
                                "zaltevo.v1153api1.sam.samworks.InitialSetupStartupCheckBox";
    
    final static String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY =
    							"zaltevo.v1153api1.sam.advanced.DriveChannelDiagnosticsSave_DIR";
    
    final static String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY =
    							"zaltevo.v1153api1.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
    
    final static String ISCSI_STAT_SAVE_DIR_KEY = 
    							"zaltevo.v1153api1.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    /**
     * This string and the logical view key below both start with ConfigurationView_ and differ
     * only by LOGICAL_, so all four divider keys stay distinct.
     */
    final static String AMW_PYSICAL_DIVIDER_KEY =
                                "zaltevo.v1153api1.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

    final static String AMW_PHYSICAL_VIEW_DIVIDER_KEY =
                                "zaltevo.v1153api1.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";

    final static String AMW_LOGICAL_VIEW_DIVIDER_KEY =
                                    "zaltevo.v1153api1.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

    final static String AMW_MAPPING_DIVIDER_KEY =
                                    "zaltevo.v1153api1.sam.configuration.MappingView_DIVIDER_LOCATION";

    /**
     * The three support bundle keys share the AutomaticSupportData path; the first ends in
     * _ENABLED and the second in _DIR.
     */
    final static String SUPPORT_BUNDLE_AUTO_COLLECTION =
                                    "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED";

    final static String SUPPORT_BUNDLE_FILE_PATH =
                                    "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR";

    /**
     * Spelled Datacollection with a lowercase c, unlike the two keys above; matching is exact, so
     * the spelling must stay as it is.
     */
    final static String SUPPORT_BUNDLE_FILE_EXISTING_PATH =
                                    "zaltevo.v1153api1.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
    
    /**
     * This key and the next use the zaltevo.amw prefix, a different path from the other window
     * keys.
     */
    final static String VIEW_TOOLBAR_KEY =
                                    "zaltevo.amw.View_Toolbar_Key";
    
    final static String VIEW_STATUSBAR_KEY =
                                    "zaltevo.amw.View_Statusbar_Key";
    
    final static String AMW_LAST_TAB_KEY =
                                    "zaltevo.v1153api1.sam.main.MainFrame_LAST_TAB";
    
    final static String RETRIEVE_TRACE_BUFFERS_KEY =
                                    "zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";
    
    final static String DELETE_VOLUME_RESTRICTIONS_KEY =
                                    "zaltevo.v1153api1.sam.main.scriptengine.VolumeDeleteRestrictions";
    
    /**
     * No suffix here; the string ends in the bare name LongRunOperationTimeInterval.
     */
    final static String LONG_RUN_OPERATION_TIMEINTERVAL =
                                    "zaltevo.v1153api1.sam.volume.LongRunOperationTimeInterval";
        
    final static String PSU_FIRMWAREDOWNLOAD_DIR_KEY =
                                    "zaltevo.v1153api1.sam.advanced.PSUDownload_DIR";

    final static String AUTO_DETECT_CAPACITY_CHECKBOX_KEY =
                                    "zaltevo.v1153api1.sam.diskpool.AutoDetectCapacityCheckBox";
    final static String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY =
                                "zaltevo.v1153api1.sam.storage.AutoDetectDuplicatePoolsCheckBox";
    /**
     * Ends in the bare name ReposMemberVolNextNum, with no underscore suffix.
     */
    final static String REPOS_MEMBER_VOL_NEXT_NUM =
                                "zaltevo.v1153api1.sam.volume.ReposMemberVolNextNum";
    
    final static String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY =
                                "zaltevo.v1153api1.sam.volume.ConfirmCreateSnapshotDialog";

    final static String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY =
                                "zaltevo.v1153api1.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";

    final static String PENDING_PIT_CREATE_KEY =
                                "zaltevo.v1153api1.sam.volume.pitgroup.CreatePitTask";

    final static String PROBABLE_PENDING_PIT_CHECKBOX_KEY =
                                "zaltevo.v1153api1.sam.volume.pitgroup.CreatePiTScheduleWizard";
    
    /**
     * Declared on a single line, unlike most keys, but otherwise of the same form.
     */
    final static String SAVE_STATISTICS_DATA_DIR_KEY = "zaltevo.v1153api1.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";
    /**
     * The string carries no _DIR suffix, unlike the statistics key on the line above.
     */
    final static String SAVE_ANALYTICS_DATA_DIR_KEY = "zaltevo.v1153api1.sam.storage.flashcache.SaveFlashCachePerfModelingData";
    
    /**
     * The value is the full dotted path of a wizard name with no suffix.
     */
    final static String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY =
                                "zaltevo.v1153api1.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";
    
    final static String CLOSE_PERF_MODELING_NO_SHOW_KEY = "zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";
    
    /**
     * This group of five keys uses a zaltevo.sam prefix without the v1153api1 segment, joined by
     * an underscore to a lowercase or uppercase tail.
     */
    final static String PERF_MONITOR_METRIC_PORTLET_KEY_="zaltevo.sam.performancemonitor_METRIC_PORTLET";
    final static String PERF_MONITOR_OBJECT_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECT_PORTLET";
    final static String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";
    final static String PERF_HISTORIC_MONITOR_ALERT_MESSAGE = "zaltevo.sam.performancemonitor_historic_roll_alert";
    final static String PERF_SUMMARY_PERFORMANCE_SELECTION = "zaltevo.sam.performancemonitor_summary_performance_selection";

    /**
     * Ends in the bare name VolumeMenuHandler with no suffix, as several other keys do.
     */
    final static String AUTO_LOAD_BALANCE_INFO_KEY = "zaltevo.v1153api1.sam.main.VolumeMenuHandler";
}
