package zaltevo.v1125api15.shared;

public interface PreferenceKeys
{

  public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1125api15.sam.controllerdownload.FirmwareDownload_DIR";

  public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1125api15.sam.volume.migration.Import_Volumegroup_Report_DIR";

  public static final String NVSRAMDOWNLOAD_DIR_KEY            = "zaltevo.v1125api15.sam.controllerdownload.NVSRAMDownload_DIR";

  public static final String FEATUREENABLEFILECHOOSER_DIR_KEY  = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

  // for save config dialog
  public static final String SAVECONFIGUI_DIR_KEY             = "zaltevo.v1125api15.sam.saveconfig.SaveConfigUI_DIR";

  // for save performance snapshot
  public static final String SAVEPERFORMANCEDATA_DIR_KEY      = "zaltevo.v1125api15.sam.performancemonitor.SavePerformanceData_DIR";

  // for save partition script
  public static final String SAVEPARTITIONSCRIPT_DIR_KEY      = "zaltevo.v1125api15.sam.hostwizard.SavePartitionScript_DIR";

  // for run time diagnostics dialog
  public static final String RUNTIMEDIAG_DIR_KEY              = "zaltevo.v1125api15.sam.eventviewer.RunTimeDiagJDialog_DIR";

  // for save recovery guru frame
  public static final String RECGURUJFRAMESAVE_DIR_KEY        = "zaltevo.v1125api15.sam.recoveryguru.RecGuruJFrameSave_DIR";

  // Event Viewer keys
  public static final String EVENTVIEWERSAVE_DIR_KEY          = "zaltevo.v1125api15.sam.eventviewer.EventViewerJDialogSave_DIR";

  public static final String EVENTVIEWER_CRITICAL_KEY         = "zaltevo.v1125api15.sam.eventviewer.EventViewerJDialogCritical";

  public static final String EVENTVIEWER_INFO_KEY             = "zaltevo.v1125api15.sam.eventviewer.EventViewerJDialogInformational";

  public static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY = "zaltevo.v1125api15.sam.eventviewer.EventViewerJDialogRecentEventsLabel";

  public static final String EVENTVIEWER_PRIORITY_KEY         = "zaltevo.v1125api15.sam.eventviewer.EventViewerJDialogPriority";

  public static final String EVENTVIEWER_DETAILS_KEY          = "zaltevo.v1125api15.sam.eventviewer.EventViewerJDialogDetails";
  
  public static final String EVENTVIEWER_NUMENTRIES_KEY          = "zaltevo.v1125api15.sam.eventviewer.EventViewerJDialogNumEntries";

  // Profile Dialog input key
  public static final String PROFILEDIALOG_SEARCHLIST_KEY     = "zaltevo.v1125api15.sam.profile.ProfileDialog_DIR";

  // Profile Dialog save key
  public static final String PROFILEDIALOGSAVE_DIR_KEY        = "zaltevo.v1125api15.sam.profile.ProfileDialogSave_DIR";

  public static final String FIRMWARE_INVENTORY_DIR_KEY       = "zaltevo.v1125api15.sam.profile.FirmwareInventoryDialogSave_DIR";

  // For the Controller Download ESM option
  public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY     = "zaltevo.v1125api15.sam.advanced.ESMDownload_DIR";

  // For the Advanced Download Drive option
  public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY   = "zaltevo.v1125api15.sam.advanced.DriveDownload_DIR";

  // For saving main window's location and size.
  public static final String AMW_WINDOW_BOUNDS_KEY            = "zaltevo.v1125api15.sam.main.MainFrame_BOUNDS";

  // for saving the help window size
  public static final String HELP_WINDOW_SIZE_KEY             = "zaltevo.v1125api15.sam.util.IconFrameHelpBroker_SIZE";

  // for saving the help window location
  public static final String HELP_WINDOW_LOCATION_KEY         = "zaltevo.v1125api15.sam.util.IconFrameHelpBroker_LOCATION";

  // For persistentreservations
  public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1125api15.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

  public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1125api15.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

  // for saving the Configuration volume group treestructure expanded/collapsed state while components are repainted. 
  public static final String VOL_GROUP_TREE_STRUCT_KEY        = "zaltevo.v1125api15.sam.configuration.ConfigurationView_TREE_STRUCT";

  // for statecapture
  public static final String STATE_CAPTURE_DIR_KEY            = "zaltevo.v1125api15.sam.advanced.statecapture.StateCapture_DIR";

  //for CV in Expansion Drive scenario
  public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1125api15.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

  // for Gather Support Data
  public static final String GATHER_SUPPORT_DATA_DIR_KEY      = "zaltevo.v1125api15.sam.advanced.gathersupportdata.GatherSupportData_DIR";

  // for UnreadableSectors
  public static final String UNREADABLE_SECTOR_DIR_KEY        = "zaltevo.v1125api15.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

  // for Collect Drive Data
  public static final String COLLECT_DRIVE_DATA_DIR_KEY       = "zaltevo.v1125api15.sam.advanced.CollectDriveData_DIR";

  // for Parallel Drive Download Action
  public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1125api15.sam.advanced.DrivePackageFileChooser_DIR";

  // for Parallel Drive Download Save Action
  public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1125api15.sam.advanced.DownloadProgressDialogSave_DIR";

  //for saving the driveChannel Details dialog 
  public static final String DRIVE_CHANNEL_SAVE_DIR                   = "zaltevo.v1125api15.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

  // for Host Wizard
  public static final String HOST_WIZ_INTRO_DEFAULT                            = "zaltevo.v1125api15.sam.hostwizard.UseStoragePartDefault";

  // for AMW and Talp startup.
  public static final String AMW_TALP_START_UP_KEY                            = "zaltevo.v1125api15.sam.AMWTALPStartupCheckBox";
  
  // for Bundle Enable File Chooser directory
  public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY                = "zaltevo.v1125api15.sam.BundleEnableFileChooser_DIR";
  
  // for Simplicity's Initial Setup start-up.
  public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY            = "zaltevo.v1125api15.sam.samworks.InitialSetupStartupCheckBox";

  // Drive Channel Diagnostics Save Dialog saved directory key
  public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY           = "zaltevo.v1125api15.sam.advanced.DriveChannelDiagnosticsSave_DIR";
 
  // iSCSI Sessions & Connections Dialog key
  public static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY               = "zaltevo.v1125api15.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";

  // iSCSI statistics Save Dialog saved directory key
  public static final String ISCSI_STAT_SAVE_DIR_KEY                           = "zaltevo.v1125api15.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";
   
  // for saving the divider location for physical and logical panes. 
  public static final String AMW_PYSICAL_DIVIDER_KEY            = "zaltevo.v1125api15.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

  // for saving the divider location for physical view. 
  public static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY            = "zaltevo.v1125api15.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";
  
  // for saving the divider location for logical view. 
  public static final String AMW_LOGICAL_VIEW_DIVIDER_KEY            = "zaltevo.v1125api15.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";
  
  // for saving the divider location for mapping view. 
  public static final String AMW_MAPPING_DIVIDER_KEY            = "zaltevo.v1125api15.sam.configuration.MappingView_DIVIDER_LOCATION";
  
  //for enabling/disabling the auto support bundle collection. 
  public static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1125api15.sam.main.AutomaticSupportDataCollection_ENABLED";
  
  //for the support data file path. 	
  public static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1125api15.sam.main.AutomaticSupportDataCollection_DIR";
  
  //for the existing file path	  
  public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1125api15.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";    
	  
  public static final String VIEW_TOOLBAR_KEY                          = "zaltevo.amw.View_Toolbar_Key";

  public static final String VIEW_STATUSBAR_KEY                             = "zaltevo.amw.View_Statusbar_Key";

  // for saving the last opened Tab on AMW
  public static final String AMW_LAST_TAB_KEY            = "zaltevo.v1125api15.sam.main.MainFrame_LAST_TAB";
   
  // for retrieve traces
  public static final String RETRIEVE_TRACE_BUFFERS_KEY       = "zaltevo.v1125api15.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";
  
  //for saving complex volume deletion restrictions
  public static final String DELETE_VOLUME_RESTRICTIONS_KEY = "zaltevo.v1125api15.sam.main.scriptengine.VolumeDeleteRestrictions";
  
  public final static String LONG_RUN_OPERATION_TIMEINTERVAL   = "zaltevo.v1125api15.sam.volume.LongRunOperationTimeInterval";
 
  // for PSU Firmware download File Chooser Action
  public static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY     = "zaltevo.v1125api15.sam.advanced.PSUDownload_DIR";
  
  public static final String AUTO_DETECT_CAPACITY_CHECKBOX_KEY = "zaltevo.v1125api15.sam.diskpool.AutoDetectCapacityCheckBox";

  public static final String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY = "zaltevo.v1125api15.sam.storage.AutoDetectDuplicatePoolsCheckBox";

  //the next number for the system-generated thin repository member volume name
  public static final String REPOS_MEMBER_VOL_NEXT_NUM = "zaltevo.v1125api15.sam.volume.ReposMemberVolNextNum";
  
  // For Create Snapshot Warning Dialog
  public static final String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY = "zaltevo.v1125api15.sam.volume.ConfirmCreateSnapshotDialog";
  
  // For Convert Snapshot Confirmation Dialog
  public static final String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY = "zaltevo.v1125api15.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";
  
  //For Storing the Create Pit Task
  public static final String PENDING_PIT_CREATE_KEY = "zaltevo.v1125api15.sam.volume.pitgroup.CreatePitTask";  
   
  public static final String PROBABLE_PENDING_PIT_CHECKBOX_KEY = "zaltevo.v1125api15.sam.volume.pitgroup.CreatePiTScheduleWizard";
  
  //For Save Statistics data to CSV
  public static final String SAVE_STATISTICS_DATA_DIR_KEY   = "zaltevo.v1125api15.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";
  
  //For Save Analytics Data to CSV
  public static final String SAVE_ANALYTICS_DATA_DIR_KEY = "zaltevo.v1125api15.sam.storage.flashcache.SaveFlashCachePerfModelingData";
  
//For ARVM MirrorPair Complete Message Dialog
  public static final String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY= "zaltevo.v1125api15.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";
  
  //For Async Cache Modeling 
  
  public static final String CLOSE_PERF_MODELING_NO_SHOW_KEY = "zaltevo.v1125api15.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";
  
  public static final String PERF_MONITOR_METRIC_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_METRIC_PORTLET";
  
  public static final String PERF_MONITOR_OBJECT_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECT_PORTLET";
  
  public static final String PERF_MONITOR_OBJECTREF_PORTLET_KEY_ = "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET";
  
  public static final String PERF_HISTORIC_MONITOR_ALERT_MESSAGE = "zaltevo.sam.performancemonitor_historic_roll_alert";
  
  public static final String PERF_SUMMARY_PERFORMANCE_SELECTION = "zaltevo.sam.performancemonitor_summary_performance_selection";

}
