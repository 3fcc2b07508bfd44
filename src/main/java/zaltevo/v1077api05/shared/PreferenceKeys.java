/*
 * Collects the string keys under which values are stored between sessions: mostly remembered
 * directories for file choosers, plus window geometry, divider positions, check box states and a
 * few settings. The interface has no behaviour. Other code reads and writes stored values by
 * passing one of these strings, so each constant's value, not its name, identifies a stored entry.
 * Interface fields are implicitly public, static and final, so any class can read these keys
 * without implementing the interface.
 */
package zaltevo.v1077api05.shared;

/**
 * Local preference keys
 * 
 * This file provides an interface for definitions of SharedMap keys
 * used for persistent data storage.
 *
 */
public interface PreferenceKeys
{
	/**
	 * No two values here are equal, and that must still hold when keys are added: two constants
	 * sharing one string would read and overwrite the same stored entry. Changing an existing
	 * string leaves whatever was saved under the old string unreachable.
	 */
	public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1077api05.sam.controllerdownload.FirmwareDownload_DIR";
	public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1077api05.sam.volume.migration.Import_Volumegroup_Report_DIR";
	public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v1077api05.sam.controllerdownload.NVSRAMDownload_DIR";
	/**
	 * This value starts with a different prefix from its neighbours. Keys are matched exactly as
	 * written, so the prefix has to stay as it is for earlier stored entries to be found.
	 */
	public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
	public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v1077api05.sam.saveconfig.SaveConfigUI_DIR";
	public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v1077api05.sam.performancemonitor.SavePerformanceData_DIR";
	public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v1077api05.sam.hostwizard.SavePartitionScript_DIR";
	public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v1077api05.sam.eventviewer.RunTimeDiagJDialog_DIR";
	public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v1077api05.sam.recoveryguru.RecGuruJFrameSave_DIR";
	public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v1077api05.sam.eventviewer.EventViewerJDialogSave_DIR";
  /**
   * These event viewer keys hold values other than a directory. They share the event viewer prefix
   * but end differently from the save-directory key above, which keeps their entries separate.
   */
  public static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v1077api05.sam.eventviewer.EventViewerJDialogCritical";
  public static final String EVENTVIEWER_INFO_KEY = "zaltevo.v1077api05.sam.eventviewer.EventViewerJDialogInformational";
  public static final String EVENTVIEWER_RECENT_EVENTS_LABEL_KEY = "zaltevo.v1077api05.sam.eventviewer.EventViewerJDialogRecentEventsLabel";
  public static final String EVENTVIEWER_PRIORITY_KEY = "zaltevo.v1077api05.sam.eventviewer.EventViewerJDialogPriority";
  public static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v1077api05.sam.eventviewer.EventViewerJDialogDetails";
  public static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v1077api05.sam.eventviewer.EventViewerJDialogNumEntries";

	/**
	 * The constant's name and its value use different wording. Stored data is keyed by the value,
	 * so renaming the constant is harmless but editing the string is not.
	 */
	public static final String PROFILEDIALOG_SEARCHLIST_KEY = "zaltevo.v1077api05.sam.profile.ProfileDialog_DIR";
	public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v1077api05.sam.profile.ProfileDialogSave_DIR";
	public static final String FIRMWARE_INVENTORY_DIR_KEY = "zaltevo.v1077api05.sam.profile.FirmwareInventoryDialogSave_DIR";
	public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1077api05.sam.advanced.ESMDownload_DIR";
	public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1077api05.sam.advanced.DriveDownload_DIR";
	/**
	 * These keys name window geometry instead of a path. The key carries no type, so nothing here
	 * fixes the stored format; the code that writes and reads the value decides it.
	 */
	public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1077api05.sam.main.MainFrame_BOUNDS";
	public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v1077api05.sam.util.IconFrameHelpBroker_SIZE";
	public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1077api05.sam.util.IconFrameHelpBroker_LOCATION";
	public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1077api05.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
	public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1077api05.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
	public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v1077api05.sam.configuration.ConfigurationView_TREE_STRUCT";
	public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v1077api05.sam.advanced.statecapture.StateCapture_DIR";
	public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1077api05.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
	public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1077api05.sam.advanced.gathersupportdata.GatherSupportData_DIR";
	public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1077api05.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
	public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1077api05.sam.advanced.CollectDriveData_DIR";
	public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1077api05.sam.advanced.DrivePackageFileChooser_DIR";
	public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1077api05.sam.advanced.DownloadProgressDialogSave_DIR";

  
	public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v1077api05.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
	
	public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1077api05.sam.hostwizard.UseStoragePartDefault";
	
	public static final String AMW_TALP_START_UP_KEY = "zaltevo.v1077api05.sam.AMWTALPStartupCheckBox";

	public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY  = "zaltevo.v1077api05.sam.BundleEnableFileChooser_DIR";
	public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY  = "zaltevo.v1077api05.sam.samworks.InitialSetupStartupCheckBox";

	public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1077api05.sam.advanced.DriveChannelDiagnosticsSave_DIR";
	
	public static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1077api05.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
	public static final String ISCSI_STAT_SAVE_DIR_KEY = "zaltevo.v1077api05.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

  /**
   * The constant's name reads as a physical divider, while its value refers to the configuration
   * view divider. The value is what identifies the stored position, and it differs from the
   * physical and logical view keys that follow.
   */
  public static final String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1077api05.sam.configuration.ConfigurationView_DIVIDER_LOCATION";
	public static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY = "zaltevo.v1077api05.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";
	public static final String AMW_LOGICAL_VIEW_DIVIDER_KEY = "zaltevo.v1077api05.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";
	public static final String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1077api05.sam.configuration.MappingView_DIVIDER_LOCATION";
	
	public static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1077api05.sam.main.AutomaticSupportDataCollection_ENABLED";
	public static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1077api05.sam.main.AutomaticSupportDataCollection_DIR";
	/**
	 * This value differs from the directory key above only in the case of one letter and in its
	 * suffix. String keys are matched exactly, so the two are separate stored entries.
	 */
	public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1077api05.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
  
  /**
   * These two keys use a shorter prefix than the rest, which still keeps them apart from every
   * other entry.
   */
  public static final String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";
  public static final String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";
  public static final String AMW_LAST_TAB_KEY = "zaltevo.v1077api05.sam.main.MainFrame_LAST_TAB";
  /**
   * Holds a timeout value rather than a path; nothing here fixes its unit or range.
   */
  public static final String AMW_WINDOW_IDLE_TIMEOUT_VALUE_KEY = "zaltevo.v1077api05.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE";

  public static final String RETRIEVE_TRACE_BUFFERS_KEY = "zaltevo.v1077api05.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog_DIR";
  
  public static final String DELETE_VOLUME_RESTRICTIONS_KEY = "zaltevo.v1077api05.sam.main.scriptengine.VolumeDeleteRestrictions";
  public static final String SAVE_HISTORICAL_PERFORMANCEDATA_DIR_KEY = "zaltevo.v1077api05.sam.performancemonitor.SaveHistoricalPerformanceData_DIR";
  public static final String LONG_RUN_OPERATION_TIMEINTERVAL = "zaltevo.v1077api05.sam.volume.LongRunOperationTimeInterval";

  public static final String PSU_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1077api05.sam.advanced.PSUDownload_DIR";
}
