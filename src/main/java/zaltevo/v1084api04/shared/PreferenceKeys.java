/*
 * Holds string constants, each a dotted name built mostly from the prefix zaltevo.v1084api04.sam
 * plus an area and a suffix such as _DIR, _BOUNDS, _SIZE or _LOCATION, for use as lookup keys. The
 * interface has no methods, and every field is implicitly public, static and final, so the
 * explicit modifiers add nothing. Any class can read a value as PreferenceKeys.NAME or, by
 * implementing the interface, by its bare name. Each value is a compile-time constant, so the
 * literal is copied into reading code when that code is compiled, and a changed value takes effect
 * only where the reading code is recompiled.
 */
package zaltevo.v1084api04.shared;

public interface PreferenceKeys
{
  /**
   * Values ending in _DIR are keys whose name points at a directory, here the firmware download
   * folder. The suffix is part of the string, so two keys that differ only by it are different
   * keys.
   */
  final public String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1084api04.sam.controllerdownload.FirmwareDownload_DIR";

  final public String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1084api04.sam.volume.migration.Import_Volumegroup_Report_DIR";

  final public String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v1084api04.sam.controllerdownload.NVSRAMDownload_DIR";

  /**
   * Unlike most keys, this value starts with zaltevo.dmv.versioned instead of zaltevo.v1084api04,
   * so a prefix test on zaltevo.v1084api04 would not match it.
   */
  final public String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

  final public String SAVECONFIGUI_DIR_KEY = "zaltevo.v1084api04.sam.saveconfig.SaveConfigUI_DIR";

  final public String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v1084api04.sam.performancemonitor.SavePerformanceData_DIR";

  final public String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v1084api04.sam.hostwizard.SavePartitionScript_DIR";

  final public String RUNTIMEDIAG_DIR_KEY = "zaltevo.v1084api04.sam.eventviewer.RunTimeDiagJDialog_DIR";

  final public String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v1084api04.sam.recoveryguru.RecGuruJFrameSave_DIR";

  final public String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogSave_DIR";

  final public String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogCritical";

  final public String EVENTVIEWER_INFO_KEY = "zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogInformational";

  final public String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY = "zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel";

  final public String EVENTVIEWER_PRIORITY_KEY = "zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority";

  final public String EVENTVIEWER_DETAILS_KEY = "zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogDetails";

  final public String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogNumEntries";

  /**
   * The constant name says search list, but the value ends in ProfileDialog_DIR. It is still a
   * different string from the ProfileDialogSave_DIR value on the next constant, so the two never
   * share a key.
   */
  final public String PROFILEDIALOG_SEARCHLIST_KEY = "zaltevo.v1084api04.sam.profile.ProfileDialog_DIR";

  final public String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v1084api04.sam.profile.ProfileDialogSave_DIR";
  
  /**
   * Although the name is about firmware inventory, the value sits under the sam.profile path
   * beside the two profile dialog keys.
   */
  final public String FIRMWARE_INVENTORY_DIR_KEY = "zaltevo.v1084api04.sam.profile.FirmwareInventoryDialogSave_DIR";  
  
  final public String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1084api04.sam.advanced.ESMDownload_DIR";
  
  final public String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1084api04.sam.advanced.DriveDownload_DIR";  

  /**
   * The main frame keeps its geometry under one _BOUNDS key, while the help window on the next two
   * constants splits size and location into two separate keys.
   */
  final public String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1084api04.sam.main.MainFrame_BOUNDS";

  final public String HELP_WINDOW_SIZE_KEY = "zaltevo.v1084api04.sam.util.IconFrameHelpBroker_SIZE";

  final public String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1084api04.sam.util.IconFrameHelpBroker_LOCATION";
  
  final public String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1084api04.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
  
  /**
   * This constant, like DRIVE_CHANNEL_SAVE_DIR and HOST_WIZ_INTRO_DEFAULT, has no _KEY ending in
   * its name. The constant's name has no effect, and only the string value is the key.
   */
  final public String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1084api04.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
  
  final public String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v1084api04.sam.configuration.ConfigurationView_TREE_STRUCT";
  
  final public String STATE_CAPTURE_DIR_KEY = "zaltevo.v1084api04.sam.advanced.statecapture.StateCapture_DIR";
  
  final public String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1084api04.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
  
  final public String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportData_DIR";  
  
  final public String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1084api04.sam.advanced.unreadablesectors.UnreadableSectors_DIR";  

  final public String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1084api04.sam.advanced.CollectDriveData_DIR";
  
  final public String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1084api04.sam.advanced.DrivePackageFileChooser_DIR";
  
  final public String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1084api04.sam.advanced.DownloadProgressDialogSave_DIR";
  
  final public String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v1084api04.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
  
  final public String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1084api04.sam.hostwizard.UseStoragePartDefault";
  
  final public String AMW_TALP_START_UP_KEY = "zaltevo.v1084api04.sam.AMWTALPStartupCheckBox";
  
  final public String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY = "zaltevo.v1084api04.sam.BundleEnableFileChooser_DIR";
  
  final public String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v1084api04.sam.samworks.InitialSetupStartupCheckBox";
  
  final public String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1084api04.sam.advanced.DriveChannelDiagnosticsSave_DIR";

  final public String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1084api04.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
    
  final public String ISCSI_STAT_SAVE_DIR_KEY = "zaltevo.v1084api04.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";  
  
  /**
   * AMW_PYSICAL_DIVIDER_KEY maps to ConfigurationView_DIVIDER_LOCATION. That differs from the
   * PhysicalView value on the next constant and the ConfigurationView_LOGICAL value after it, so
   * the three divider positions are held under three separate keys.
   */
  final public String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1084api04.sam.configuration.ConfigurationView_DIVIDER_LOCATION";
  
  final public String AMW_PHYSICAL_VIEW_DIVIDER_KEY = "zaltevo.v1084api04.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";
  
  final public String AMW_LOGICAL_VIEW_DIVIDER_KEY = "zaltevo.v1084api04.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";
  
  final public String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1084api04.sam.configuration.MappingView_DIVIDER_LOCATION";
  
  final public String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1084api04.sam.main.AutomaticSupportDataCollection_ENABLED";
  
  final public String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1084api04.sam.main.AutomaticSupportDataCollection_DIR";
  
  /**
   * This value spells Datacollection with a lowercase c, while the directory value above spells
   * DataCollection. Java string equality is case sensitive, so a key built from one spelling does
   * not equal the other.
   */
  final public String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1084api04.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
  
  /**
   * These two view keys use the shorter zaltevo.amw prefix and carry _Key inside the value itself,
   * unlike the other constants.
   */
  final public String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";
  
  final public String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";  
  
  final public String AMW_LAST_TAB_KEY = "zaltevo.v1084api04.sam.main.MainFrame_LAST_TAB";
  
  final public String AMW_WINDOW_IDLE_TIMEOUT_VALUE_KEY = "zaltevo.v1084api04.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE";
  
  final public String RETRIEVE_TRACE_BUFFERS_KEY = "zaltevo.v1084api04.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";  
  
  final public String DELETE_VOLUME_RESTRICTIONS_KEY = "zaltevo.v1084api04.sam.main.scriptengine.VolumeDeleteRestrictions";
  
  final public String SAVE_HISTORICAL_PERFORMANCEDATA_DIR_KEY = "zaltevo.v1084api04.sam.performancemonitor.SaveHistoricalPerformanceData_DIR";  
  
  final public String LONG_RUN_OPERATION_TIMEINTERVAL = "zaltevo.v1084api04.sam.volume.LongRunOperationTimeInterval";    
  
  final public String PSU_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1084api04.sam.advanced.PSUDownload_DIR";    
  
  final public String AUTO_DETECT_CAPACITY_CHECKBOX_KEY = "zaltevo.v1084api04.sam.diskpool.AutoDetectCapacityCheckBox";
  
  final public String AUTO_DETECT_DUPLICATE_POOLS_CHECKBOX_KEY = "zaltevo.v1084api04.sam.storage.AutoDetectDuplicatePoolsCheckBox";
  
  final public String REPOS_MEMBER_VOL_NEXT_NUM = "zaltevo.v1084api04.sam.volume.ReposMemberVolNextNum";
  
  final public String CREATE_SNAPSHOT_WARNING_CHECKBOX_KEY = "zaltevo.v1084api04.sam.volume.ConfirmCreateSnapshotDialog";
  
  final public String CONVERT_SNAPSHOT_CONFIRMATION_CHECKBOX_KEY = "zaltevo.v1084api04.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog";
  
  /**
   * This value and the one below end in a task or wizard class name with no suffix, so each key is
   * that dotted class-style name exactly.
   */
  final public String PENDING_PIT_CREATE_KEY = "zaltevo.v1084api04.sam.volume.pitgroup.CreatePitTask";  
  
  final public String PROBABLE_PENDING_PIT_CHECKBOX_KEY = "zaltevo.v1084api04.sam.volume.pitgroup.CreatePiTScheduleWizard";  
  
  final public String SAVE_STATISTICS_DATA_DIR_KEY = "zaltevo.v1084api04.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR";  
  
  /**
   * The name ends in DIR_KEY, but the value has no _DIR suffix, unlike the statistics value just
   * above. The two flashcache keys remain different strings.
   */
  final public String SAVE_ANALYTICS_DATA_DIR_KEY = "zaltevo.v1084api04.sam.storage.flashcache.SaveFlashCachePerfModelingData";  
  
  /**
   * This value and the next end in a wizard or frame class name with no suffix, so each key is
   * exactly that dotted name. Any other constant given the same string would share the key.
   */
  final public String ARVM_MIRROR_PAIR_COMPLETE_MESSAGE_NO_SHOW_KEY = "zaltevo.v1084api04.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";
  
  final public String CLOSE_PERF_MODELING_NO_SHOW_KEY = "zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame";

}
