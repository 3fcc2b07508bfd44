/*
 * Declares string constants that serve as keys for saved user preferences: last-used directories
 * for file choosers (values ending in _DIR), window bounds, size and location, checkbox states,
 * divider positions and a few flags. Interface fields are implicitly public static final, so an
 * implementing class can use the names unqualified. Only the string values act as keys, so each
 * must stay distinct. Renaming a constant is harmless, but editing a value changes which entry is
 * looked up.
 */
package zaltevo.v1050api07.shared;

/**
 * Holds no methods; every member is a constant.
 */
public interface PreferenceKeys
{
	String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1050api07.sam.controllerdownload.FirmwareDownload_DIR";
	String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1050api07.sam.volume.migration.Import_Volumegroup_Report_DIR";
	String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v1050api07.sam.controllerdownload.NVSRAMDownload_DIR";
	/**
	 * Unlike its neighbours, this value starts with zaltevo.dmv.versioned rather than
	 * zaltevo.v1050api07.
	 */
	String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
	String SAVECONFIGUI_DIR_KEY = "zaltevo.v1050api07.sam.saveconfig.SaveConfigUI_DIR";
	String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v1050api07.sam.performancemonitor.SavePerformanceData_DIR";
	String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v1050api07.sam.hostwizard.SavePartitionScript_DIR";
	String RUNTIMEDIAG_DIR_KEY = "zaltevo.v1050api07.sam.eventviewer.RunTimeDiagJDialog_DIR";
	String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v1050api07.sam.recoveryguru.RecGuruJFrameSave_DIR";
	String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v1050api07.sam.eventviewer.EventViewerJDialogSave_DIR";
	/**
	 * These three event viewer keys hold dialog settings rather than a directory, so their values
	 * have no _DIR suffix.
	 */
	String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v1050api07.sam.eventviewer.EventViewerJDialogCritical";
	String EVENTVIEWER_DETAILS_KEY = "zaltevo.v1050api07.sam.eventviewer.EventViewerJDialogDetails";
	String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v1050api07.sam.eventviewer.EventViewerJDialogNumEntries";
	/**
	 * Despite SEARCHLIST in the constant name, the value ends in ProfileDialog_DIR. It stays
	 * distinct from the ProfileDialogSave_DIR value on the next line.
	 */
	String PROFILEDIALOG_SEARCHLIST_KEY = "zaltevo.v1050api07.sam.profile.ProfileDialog_DIR";
	String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v1050api07.sam.profile.ProfileDialogSave_DIR";
	String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1050api07.sam.advanced.ESMDownload_DIR";
	String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1050api07.sam.advanced.DriveDownload_DIR";
	/**
	 * The main frame keeps its bounds under one key, while the help window keeps size and location
	 * under two separate keys.
	 */
	String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1050api07.sam.main.MainFrame_BOUNDS";
	String HELP_WINDOW_SIZE_KEY = "zaltevo.v1050api07.sam.util.IconFrameHelpBroker_SIZE";
	String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1050api07.sam.util.IconFrameHelpBroker_LOCATION";
	String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1050api07.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
	String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1050api07.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
	String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v1050api07.sam.configuration.ConfigurationView_TREE_STRUCT";
	String STATE_CAPTURE_DIR_KEY = "zaltevo.v1050api07.sam.advanced.statecapture.StateCapture_DIR";
	// Tells whether to display the volume group success dialog
	String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1050api07.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
	String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1050api07.sam.advanced.gathersupportdata.GatherSupportData_DIR";
	String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1050api07.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
	String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1050api07.sam.advanced.CollectDriveData_DIR";
	String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1050api07.sam.advanced.DrivePackageFileChooser_DIR";
	String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1050api07.sam.advanced.DownloadProgressDialogSave_DIR";
	String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v1050api07.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
	String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1050api07.sam.hostwizard.UseStoragePartDefault";
	/**
	 * Keys a startup checkbox state, so the value ends in the checkbox name with no _DIR suffix.
	 */
	String AMW_TALP_START_UP_KEY = "zaltevo.v1050api07.sam.AMWTALPStartupCheckBox";
	String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY = "zaltevo.v1050api07.sam.BundleEnableFileChooser_DIR";
	String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v1050api07.sam.samworks.InitialSetupStartupCheckBox";
	String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1050api07.sam.advanced.DriveChannelDiagnosticsSave_DIR";
	String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1050api07.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
	String ISCSI_STAT_SAVE_DIR_KEY = "zaltevo.v1050api07.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";
	// Saves the horizontal divider location of the Physical tab of the AMW
	String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1050api07.sam.configuration.ConfigurationView_DIVIDER_LOCATION";
	// Saves the horizontal divider location of the mapping view of the AMW
	String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1050api07.sam.configuration.MappingView_DIVIDER_LOCATION";
	// Saves the state (enabled or disabled) of the automatic support bundle collection.
	String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1050api07.sam.main.AutomaticSupportDataCollection_ENABLED";
	// Saves the file path of the support bundle.
	String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1050api07.sam.main.AutomaticSupportDataCollection_DIR";
	/**
	 * Differs from the previous key in its suffix and in the lowercase c of Datacollection. String
	 * keys compare case-sensitively, so these are two separate entries.
	 */
	String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1050api07.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
	// Saves the visible state of the toolbar.
	String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";
	// Saves the visible state of the statusbar.
	String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";
	/**
	 * Shares the MainFrame prefix with the bounds key but has its own _LAST_TAB suffix, so it
	 * names a separate entry.
	 */
	String AMW_LAST_TAB_KEY = "zaltevo.v1050api07.sam.main.MainFrame_LAST_TAB";
}
