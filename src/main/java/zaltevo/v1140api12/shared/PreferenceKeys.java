package zaltevo.v1140api12.shared;

/**
 * Preference keys.
 */

public interface PreferenceKeys
{
  /** Key for directory path of the Certificate management*/
  public static final String CA_CERTIFICATE_MANAGEMENT_DIR_KEY = "zaltevo.launchWrapper.Ca_Certificate_Management_DIR";
  
  /** Firmware download */
  public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1140api12.sam.controllerdownload.FirmwareDownload_DIR";

  /** Import Volume Group */
  public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1140api12.sam.volume.migration.Import_Volumegroup_Report_DIR";
  
  /** NVSRAM download */
  public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v1140api12.sam.controllerdownload.NVSRAMDownload_DIR";

  /** Feature Enable */
  public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
  
  /** Key for default browser directory path DMV */
  public static final String DEFAULT_BROWSER_DIR_KEY = "zaltevo.dmv.DefaultBrowser_DIR";
  /** Key for default browser name DMV */
  public static final String DEFAULT_BROWSER_KEY = "zaltevo.dmv.DefaultBrowser";
  /** DMV Certificate Export  */ 
  public static final String CERTIFICATE_EXPORT_DIR_KEY = "zaltevo.dmv.certificate.export_DIR";  
  
  /** Save Configuration UI */
  public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v1140api12.sam.saveconfig.SaveConfigUI_DIR";

  /** Save Performance Data */
  public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v1140api12.sam.performancemonitor.SavePerformanceData_DIR";

  /** Save Preview in Format As a String -- Host Wizard */
  public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v1140api12.sam.hostwizard.SavePartitionScript_DIR";

  /** RunTime Diag Log */
  public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v1140api12.sam.eventviewer.RunTimeDiagJDialog_DIR";

  /** RecGuru save location */
  public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v1140api12.sam.recoveryguru.RecGuruJFrameSave_DIR";

  /** Event Viewer's Save Event Dialog */
  public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v1140api12.sam.eventviewer.EventViewerJDialogSave_DIR";

  /** Event Viewer Tree Node -- Critical */
  public static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v1140api12.sam.eventviewer.EventViewerJDialogCritical";
  
  /** Event Viewer Tree Node -- Informational */
  public static final String EVENTVIEWER_INFO_KEY = "zaltevo.v1140api12.sam.eventviewer.EventViewerJDialogInformational";
  
  /** Event Viewer Recent Events Label */
  public static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY = "zaltevo.v1140api12.sam.eventviewer.EventViewerJDialogRecentEventsLabel"; 
  
  /** Event Viewer Priority Label */
  public static final String EVENTVIEWER_PRIORITY_KEY = "zaltevo.v1140api12.sam.eventviewer.EventViewerJDialogPriority";
  
  /** Event Viewer Details Label */
  public static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v1140api12.sam.eventviewer.EventViewerJDialogDetails";
  
  /** Event Viewer Number of Entries */
  public static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v1140api12.sam.eventviewer.EventViewerJDialogNumEntries";

  /** Profile Dialog's Search History List Model */
  public static final String PROFILEDIALOG_SEARCHLIST_KEY = "zaltevo.v1140api12.sam.profile.ProfileDialog_DIR";
  
  /** Profile Dialog's Save  Dialog */
  public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v1140api12.sam.profile.ProfileDialogSave_DIR";
  
  /** Profile Dialog's Download Firmware Inventory Save Dialog */
  public static final String FIRMWARE_INVENTORY_DIR_KEY = "zaltevo.v1140api12.sam.profile.FirmwareInventoryDialogSave_DIR";
  
  /** Download ESM firmware file chooser */
  public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1140api12.sam.advanced.ESMDownload_DIR";

  /** Download Drive firmware file chooser */
  public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1140api12.sam.advanced.DriveDownload_DIR";
  
  /** MainFrame's window bounds */
  public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1140api12.sam.main.MainFrame_BOUNDS";

  /** Help Manager's window size */
  public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v1140api12.sam.util.IconFrameHelpBroker_SIZE";

  /** Help Manager's window location */
  public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1140api12.sam.util.IconFrameHelpBroker_LOCATION";

  /** Persistent Reservations checkbox */
  public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1140api12.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
  
  /** Persistent Reservations save dialog */
  public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1140api12.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
  
  /** Volume Group Tree Structure */
  public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v1140api12.sam.configuration.ConfigurationView_TREE_STRUCT";

  /** State Capture Directory */
  public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v1140api12.sam.advanced.statecapture.StateCapture_DIR";
  
  /** Display Volume Group Success Dialog for Create Volume Wizard */
  public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1140api12.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
  
 /** Gather Support Data Directory*/
  public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1140api12.sam.advanced.gathersupportdata.GatherSupportData_DIR";
  
  /** Unreadable sector dir */
  public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1140api12.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
  
  /** Collect drive data dir */
  public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1140api12.sam.advanced.CollectDriveData_DIR";
  
  /** The directory that the drive package was last downloaded to */
  public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1140api12.sam.advanced.DrivePackageFileChooser_DIR";
  
  /** The directory that the log from the drive download was saved to */
  public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1140api12.sam.advanced.DownloadProgressDialogSave_DIR";
  
  /** The directory that the drive channel data was saved to */
  public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v1140api12.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

  /** Host wizard storage partitioning default */
  public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1140api12.sam.hostwizard.UseStoragePartDefault";

  /** To store AMW TALP Start up check box status */
  public static final String AMW_TALP_START_UP_KEY = "zaltevo.v1140api12.sam.AMWTALPStartupCheckBox";

  /** Enable File chooser */
  public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY  = "zaltevo.v1140api12.sam.BundleEnableFileChooser_DIR";
  
  /** To store initial setup dont show again check box status */
  public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v1140api12.sam.samworks.InitialSetupStartupCheckBox";

  /** Drive channel diagnostics dir */
  public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1140api12.sam.advanced.DriveChannelDiagnosticsSave_DIR";

  /** iSCSI Sessions and Connections */
  public static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1140api12.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
  
  /** iSCSI Statistics Dir */
  public static final String ISCSI_STAT_SAVE_DIR_KEY = "zaltevo.v1140api12.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";
  
  /** Divider Location for Physical Pane in AMW */
  public static final String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1140api12.sam.configuration.ConfigurationView_DIVIDER_LOCATION";
  
  /** Divider Location for Physical View in AMW */
  public static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY = "zaltevo.v1140api12.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";
  
  /** Divider Location for Logical View in AMW */
  public static final String AMW_LOGICAL_VIEW_DIVIDER_KEY = "zaltevo.v1140api12.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

  /** Divider Location for MappingView in AMW */
  public static final String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1140api12.sam.configuration.MappingView_DIVIDER_LOCATION";

  /** Store Support Bundle Automatic collection set to enabled */
  public static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1140api12.sam.main.AutomaticSupportDataCollection_ENABLED";
   
  /** Store Support Bundle Automatic collection Path */
  public static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1140api12.sam.main.AutomaticSupportDataCollection_DIR";
  
  /** Previous Automatic Support Bundle directory path */
  public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1140api12.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";  
  
  public static final String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";
  
  public static final String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";

 /** To store Last tab selected in AMW */
  public static final String AMW_LAST_TAB_KEY = "zaltevo.v1140api12.sam.main.MainFrame_LAST_TAB";

  /** To store retrieves location*/
  public static final String RETRIEVE_TRACE_BUFFERS_KEY = "zaltevo.v1140api12.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";
  
  /** To store delete volume warn/not warn check box */
  public static final String DELETE_VOLUME_RESTRICTIONS_KEY = "zaltevo.v1140api12.sam.main.scriptengine.VolumeDeleteRestrictions";
  
  /** Long- run operation check time interval */
  public static final String LONG_RUN_OPERATION_TIMEINTERVAL = "zaltevo.v1140api12.sam.volume.LongRunOperationTimeInterval";

  /** Key to store the last directory path used in the PSU download */
  public static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1140api12.sam.advanced.PSUDownload_DIR";
  
  /** Auto Detect Max Percent Capacity */
  public static final String AUTO_DETECT_CAPACITY_CHECKBOX_KEY = "zaltevo.v1140api12.sam.diskpool.AutoDetectCapacityCheckBox";
  
  /** Auto Detect Duplicate Storage Arrays from Disk Pools in the Array Management Window */
  public static final String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY = "zaltevo.v1140api12.sam.storage.AutoDetectDuplicatePoolsCheckBox";
  
  /** Store the member volume number for repository volume member creation */
  public static final String REPOS_MEMBER_VOL_NEXT_NUM = "zaltevo.v1140api12.sam.volume.ReposMemberVolNextNum";

  /** To store create snapshot warn/not warn check box */
  public static final String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY = "zaltevo.v1140api12.sam.volume.ConfirmCreateSnapshotDialog";

  /** To store pit convert warn/not warn checkbox */
  public static final String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY = "zaltevo.v1140api12.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";

  /** Sam client process this key while creating CV from PiT image */
  public static final String PENDING_PIT_CREATE_KEY = "zaltevo.v1140api12.sam.volume.pitgroup.CreatePitTask";

  /** show confirmation dialog only if we have pending PiT images  */
  public static final String PROBABLE_PENDING_PIT_CHECKBOX_KEY = "zaltevo.v1140api12.sam.volume.pitgroup.CreatePiTScheduleWizard";

  /** Controller FlashCache save statistics data */
  public static final String SAVE_STATISTICS_DATA_DIR_KEY = "zaltevo.v1140api12.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";
  
  /** Controller FlashCache performance modeling analyzed data */
  public static final String SAVE_ANALYTICS_DATA_DIR_KEY = "zaltevo.v1140api12.sam.storage.flashcache.SaveFlashCachePerfModelingData";
  
  /** ARVM Mirror Pair complete Message not show check box */
  public static final String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY = "zaltevo.v1140api12.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";

  /** Close Performance Modeling Window Message not show check box */
  public static final String CLOSE_PERF_MODELING_NO_SHOW_KEY = "zaltevo.v1140api12.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";

  /** Preferences key for the monitored metric selections */
  public static final String PERF_MONITOR_METRIC_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_METRIC_PORTLET";

  /** Preferences key for the monitored object selections */
  public static final String PERF_MONITOR_OBJECT_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECT_PORTLET";

  /** Preferences key for the monitored objectRef selections */
  public static final String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";

  /** Preferences key for Historic Data alert message */
  public static final String PERF_HISTORIC_MONITOR_ALERT_MESSAGE = "zaltevo.sam.performancemonitor_historic_roll_alert";

  /** Preferences key for Controller/Volume/Drives/Summary view selection persist */
  public static final String PERF_SUMMARY_PERFORMANCE_SELECTION = "zaltevo.sam.performancemonitor_summary_performance_selection";
  
  public static final String AUTO_LOAD_BALANCE_INFO_KEY = "zaltevo.v1140api12.sam.main.VolumeMenuHandler";
}
