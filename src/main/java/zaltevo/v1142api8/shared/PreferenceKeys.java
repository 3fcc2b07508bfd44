package zaltevo.v1142api8.shared;

/**
 * This class contains the static keys used during the store/load preference lifetime
 * used in the GUI.
 *
 */
public interface PreferenceKeys
{
    public static final String CA_CERTIFICATE_MANAGEMENT_DIR_KEY = "zaltevo.launchWrapper.Ca_Certificate_Management_DIR";
    // The last directory the user opened when browsing for the Controller firmware
    public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1142api8.sam.controllerdownload.FirmwareDownload_DIR";
    // The get import volume group report dir
    public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1142api8.sam.volume.migration.Import_Volumegroup_Report_DIR";
    // The last directory the user opened when browsing for the Controller NVSRAM
    public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v1142api8.sam.controllerdownload.NVSRAMDownload_DIR";
    // The last directory the user opened when browsing for the Feature enable identifier file
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    // The user's browser preference used for all browser links
    public static final String DEFAULT_BROWSER_DIR_KEY = "zaltevo.dmv.DefaultBrowser_DIR";
    public static final String DEFAULT_BROWSER_KEY = "zaltevo.dmv.DefaultBrowser";
    // The last directory the user opened when browsing for a certificate export destination
    public static final String CERTIFICATE_EXPORT_DIR_KEY = "zaltevo.dmv.certificate.export_DIR";

    // The last directory the user opened when browsing for SaveConfigUI Files
    public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v1142api8.sam.saveconfig.SaveConfigUI_DIR";

    // The last directory the user opened when browsing for a Performance Data save file
    public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v1142api8.sam.performancemonitor.SavePerformanceData_DIR";

    // The last directory the user opened when browsing when saving a host partition destruction script
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v1142api8.sam.hostwizard.SavePartitionScript_DIR";

    // The last directory the user opened when browsing a device runtime diagnostics save file
    public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v1142api8.sam.eventviewer.RunTimeDiagJDialog_DIR";

    // The last directory the user opened when attempting to save the recovery guru log
    public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v1142api8.sam.recoveryguru.RecGuruJFrameSave_DIR";

    // The last directory the user opened when attempting to save the event log from the event viewer
    public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v1142api8.sam.eventviewer.EventViewerJDialogSave_DIR";

    // The state of the checkboxes for event priorities in the event viewer
    public static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v1142api8.sam.eventviewer.EventViewerJDialogCritical";
    public static final String EVENTVIEWER_INFO_KEY = "zaltevo.v1142api8.sam.eventviewer.EventViewerJDialogInformational";

    // The user preference for the "recent events" link option
    public static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY = "zaltevo.v1142api8.sam.eventviewer.EventViewerJDialogRecentEventsLabel";

    // The user's preference on the priority setting in the drop down box of the event viewer
    public static final String EVENTVIEWER_PRIORITY_KEY = "zaltevo.v1142api8.sam.eventviewer.EventViewerJDialogPriority";

    // The state of the checkbox for showing the critical event information in the event viewer
    public static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v1142api8.sam.eventviewer.EventViewerJDialogDetails";

    // The user preference for the number of events options
    public static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v1142api8.sam.eventviewer.EventViewerJDialogNumEntries";

    public static final String PROFILEDIALOG_SEARCHLIST_KEY = "zaltevo.v1142api8.sam.profile.ProfileDialog_DIR";

    public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v1142api8.sam.profile.ProfileDialogSave_DIR";

    public static final String FIRMWARE_INVENTORY_DIR_KEY = "zaltevo.v1142api8.sam.profile.FirmwareInventoryDialogSave_DIR";

    // The last directory the user opened when browsing for the Expansion Select download.
    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1142api8.sam.advanced.ESMDownload_DIR";

    // The last directory the user opened when browsing for the drive firmware download.
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1142api8.sam.advanced.DriveDownload_DIR";

    // The last user window size for the main AMW window.
    public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1142api8.sam.main.MainFrame_BOUNDS";

    // The last user window size for the help window browser
    public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v1142api8.sam.util.IconFrameHelpBroker_SIZE";

    // The last user window location for the help window browser
    public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1142api8.sam.util.IconFrameHelpBroker_LOCATION";

    // The last state of the 'Don't show this dialog again' checkbox for the persistent reservations informative message
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1142api8.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
    // The last directory the user opened when browsing for the persistent reservations save location
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR      = "zaltevo.v1142api8.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    // The pointer to the users old simplistic tree configuration.
    public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v1142api8.sam.configuration.ConfigurationView_TREE_STRUCT";

    // The last state of the directory chosen to save state capture data.
    public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v1142api8.sam.advanced.statecapture.StateCapture_DIR";

    // The last creation dialog parameter for the use of the wizard.
    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1142api8.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    // The last directory the user opened when saving the gather support data
    public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1142api8.sam.advanced.gathersupportdata.GatherSupportData_DIR";

    // The last directory the user opened when saving the unreadable sectors
    public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1142api8.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

    // The last directory the user opened when saving the collected drive data
    public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1142api8.sam.advanced.CollectDriveData_DIR";

    // The save package file chooser directory for the parallel drive download.
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1142api8.sam.advanced.DrivePackageFileChooser_DIR";

    // The save log file chooser directory for the parallel drive download.
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1142api8.sam.advanced.DownloadProgressDialogSave_DIR";

    // The last directory the user opened when saving the drive channel information
    public static final String DRIVE_CHANNEL_SAVE_DIR                = "zaltevo.v1142api8.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    // The last user state of the checkbox on the storage partitioning intro dialog
    public static final String HOST_WIZ_INTRO_DEFAULT                = "zaltevo.v1142api8.sam.hostwizard.UseStoragePartDefault";

    // The user preference dialog response for the start up of the AMW TALP
    public static final String AMW_TALP_START_UP_KEY                 = "zaltevo.v1142api8.sam.AMWTALPStartupCheckBox";

    // The last directory the user opened when browsing for the bundle enablement
    public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY = "zaltevo.v1142api8.sam.BundleEnableFileChooser_DIR";

    // The user preference dialog response for the start up of the Simplicity initial setup
    public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v1142api8.sam.samworks.InitialSetupStartupCheckBox";

    // The last directory the user opened when saving the drive channel diagnostics information
    public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1142api8.sam.advanced.DriveChannelDiagnosticsSave_DIR";

    // The last directory the user opened when choosing the save directory of iSCSI sessions or connections data
    public static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1142api8.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";

    // The last directory the user opened when choosing the save directory of iSCSI statistics data
    public static final String ISCSI_STAT_SAVE_DIR_KEY = "zaltevo.v1142api8.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    // The user preferred layout of the divider between the logical and physcial views on the main managed page.
    public static final String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1142api8.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

    // The user preferred layout of the divider between the tree and the physical components real estate on the configuration panel
    public static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY = "zaltevo.v1142api8.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";

    // The user preferred layout of the divider between the tree and the logical components real estate on the configuration panel
    public static final String AMW_LOGICAL_VIEW_DIVIDER_KEY = "zaltevo.v1142api8.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

    // The user preferred layout of the divider between the tree and the logical components real estate on the host mapping panel
    public static final String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1142api8.sam.configuration.MappingView_DIVIDER_LOCATION";

    // The user preference for automatic support data collection.
    public static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1142api8.sam.main.AutomaticSupportDataCollection_ENABLED";

    // The last auto support data collection path.
    public static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1142api8.sam.main.AutomaticSupportDataCollection_DIR";

    // The last auto support data collection existing path.
    public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1142api8.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";

    // The user preference for view toolbar of AMW
    public static final String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";

    // The user preference for view status bar of AMW
    public static final String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";

    // The user preference for the last tab the user worked with.
    public static final String AMW_LAST_TAB_KEY = "zaltevo.v1142api8.sam.main.MainFrame_LAST_TAB";

    // The user preference for the last directory the user used when retrieving trace buffers.
    public static final String RETRIEVE_TRACE_BUFFERS_KEY = "zaltevo.v1142api8.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";

    // The user preference for the type of restriction on deleting a volume/snapshot.
    public static final String DELETE_VOLUME_RESTRICTIONS_KEY = "zaltevo.v1142api8.sam.main.scriptengine.VolumeDeleteRestrictions";

    // The interval time for checking long run operation
    public static final String LONG_RUN_OPERATION_TIMEINTERVAL = "zaltevo.v1142api8.sam.volume.LongRunOperationTimeInterval";

    // The last directory the user opened when browsing for the power supply unit firmware download.
    public static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1142api8.sam.advanced.PSUDownload_DIR";

    // The user preference of the autodetect Capacity checkbox
    public static final String AUTO_DETECT_CAPACITY_CHECKBOX_KEY = "zaltevo.v1142api8.sam.diskpool.AutoDetectCapacityCheckBox";

    // The user preference of the auto detect duplicate pools checkbox
    public static final String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY = "zaltevo.v1142api8.sam.storage.AutoDetectDuplicatePoolsCheckBox";

    // The user preference for repository member volume next member number
    public static final String REPOS_MEMBER_VOL_NEXT_NUM = "zaltevo.v1142api8.sam.volume.ReposMemberVolNextNum";

    // The user preference of the "don't ask me again" for the create snapshot warning dialog.
    public static final String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY = "zaltevo.v1142api8.sam.volume.ConfirmCreateSnapshotDialog";

    // The user preference of the "don't ask me again" for the confirmation of convert snapshot view wizard.
    public static final String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY = "zaltevo.v1142api8.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";

    // The user preference of the "pending pit group create" for the POP progress point in creating snapshot group.
    public static final String PENDING_PIT_CREATE_KEY = "zaltevo.v1142api8.sam.volume.pitgroup.CreatePitTask";

    // The user preference of the "don't ask me again" for the probable pending pit group task.
    public static final String PROBABLE_PENDING_PIT_CHECKBOX_KEY = "zaltevo.v1142api8.sam.volume.pitgroup.CreatePiTScheduleWizard";

    // The last directory the user opened when browsing flash cache statistics data save
    public static final String SAVE_STATISTICS_DATA_DIR_KEY = "zaltevo.v1142api8.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";

    // The last directory the user opened when browsing flash cache performance modeling data save
    public static final String SAVE_ANALYTICS_DATA_DIR_KEY = "zaltevo.v1142api8.sam.storage.flashcache.SaveFlashCachePerfModelingData";

    // The user preference for the "don't ask me again" for the Create Asynchronous Mirror Pair in Remote Mirror Dialog
    public static final String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY = "zaltevo.v1142api8.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";

    // The user preference to hide the "don't show me this message again" for SSD Cache Dialog
    public static final String CLOSE_PERF_MODELING_NO_SHOW_KEY = "zaltevo.v1142api8.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";

    // The user preference for metric portlet alist
    public static final String PERF_MONITOR_METRIC_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_METRIC_PORTLET";

    // The user preference for object portlet alist
    public static final String PERF_MONITOR_OBJECT_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECT_PORTLET";

    // The user preference for object reference portlet alist
    public static final String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";

    // The user preference for the historic monitoring roll alert message
    public static final String PERF_HISTORIC_MONITOR_ALERT_MESSAGE = "zaltevo.sam.performancemonitor_historic_roll_alert";

    // The user preference for the summary performance selection
    public static final String PERF_SUMMARY_PERFORMANCE_SELECTION = "zaltevo.sam.performancemonitor_summary_performance_selection";

    // The user preference for the do not show me this again for auto load balancing
    public static final String AUTO_LOAD_BALANCE_INFO_KEY = "zaltevo.v1142api8.sam.main.VolumeMenuHandler";
}
