package zaltevo.v1030api12.shared;

/**
 *  List of key constants that is used to put or retrieve from the java.util.Preferences object.
 *  The values for the keys are in the following format: packageName.className_PreferenceFor
 *
 *
*/
public interface PreferenceKeys
{      
    /** Firmware Download Key that holds the directory for the last firmware search
    *  made in the Firmware Download dialog. */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY = 
    "zaltevo.v1030api12.sam.controllerdownload.FirmwareDownload_DIR";
    
    /** Import VolumeGroup Report Key that holds the directory for the last report seach
    *  made in the Import Volumegroup dialog.  */
    public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = 
    "zaltevo.v1030api12.sam.volume.migration.Import_Volumegroup_Report_DIR";

    /** NVSRam Download Key that holds the directory for the last NVSRAM search
    *  made in the NVSRAM Download Dialog. */
    public static final String NVSRAMDOWNLOAD_DIR_KEY = 
    "zaltevo.v1030api12.sam.controllerdownload.NVSRAMDownload_DIR";

    /** FeatureEnablePasswordDialog Key that contains the directory which should be use to pickup the 
     *  feature enable identifer*/
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = 
    "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

    /** Save Config Key that holds the directory for the last location chosen in
    * SaveConfigUI. */
    public static final String SAVECONFIGUI_DIR_KEY = 
    "zaltevo.v1030api12.sam.saveconfig.SaveConfigUI_DIR";
    
    /** Save Performance Data Key that holds the directory for the last location chosen
    *  in the Save performance Data window. */
    public static final String SAVEPERFORMANCEDATA_DIR_KEY = 
    "zaltevo.v1030api12.sam.performancemonitor.SavePerformanceData_DIR";

    /** Save Partitions Script Key that holds the directory for the last location chosen
    *  in the Save Partitions Script Dialog */
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY = 
    "zaltevo.v1030api12.sam.hostwizard.SavePartitionScript_DIR";

    /** Run Time Diagnostics key that holds the directory for the last location selected
   *  in the Run Time Diagnostics Dialog */
    public static final String RUNTIMEDIAG_DIR_KEY =
   "zaltevo.v1030api12.sam.eventviewer.RunTimeDiagJDialog_DIR";

    /** RecGuruJFrameSave Key that holds the directory for the last location saved in the 
     * Recovery Guru*/
    public static final String RECGURUJFRAMESAVE_DIR_KEY = 
    "zaltevo.v1030api12.sam.recoveryguru.RecGuruJFrameSave_DIR";

	/** EventViewerJDialogSave Key that holds the directory for the last location used in the
	* Event Viewer*/
    public static final String EVENTVIEWERSAVE_DIR_KEY = 
    "zaltevo.v1030api12.sam.eventviewer.EventViewerJDialogSave_DIR";

	/** EventViewerJDialogCritical Key used by the Event Viewer */
	public static final String EVENTVIEWER_CRITICAL_KEY =
    "zaltevo.v1030api12.sam.eventviewer.EventViewerJDialogCritical";
	
	/** EventViewerJDialogDetails Key used by the Event Viewer */
	public static final String EVENTVIEWER_DETAILS_KEY =
    "zaltevo.v1030api12.sam.eventviewer.EventViewerJDialogDetails";
	
	/** EventViewerJDialogNumEntries Key used by the Event Viewer */
	public static final String EVENTVIEWER_NUMENTRIES_KEY =
    "zaltevo.v1030api12.sam.eventviewer.EventViewerJDialogNumEntries";

   /** Profile Dialog Search List Key that holds the directory for the last location used in the 
    *   Profile Dialog*/
    public static final String PROFILEDIALOG_SEARCHLIST_KEY = 
    "zaltevo.v1030api12.sam.profile.ProfileDialog_DIR";
    
    /** Profile Dialog Save Key that holds the directory for the last location saved
    *  in the Profile Dialog */
    public static final String PROFILEDIALOGSAVE_DIR_KEY = 
    "zaltevo.v1030api12.sam.profile.ProfileDialogSave_DIR";


    /** ESMFirmwareDownloadDialog Key that 
     * contains the directory which should be use to pickup the 
     * ESM Firmware*/
    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = 
    "zaltevo.v1030api12.sam.advanced.ESMDownload_DIR";

    /** DriveFirmwareDownloadDialog Key that 
     * contains the directory which should be use to pickup the 
     * Drive Firmware*/
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = 
    "zaltevo.v1030api12.sam.advanced.DriveDownload_DIR";


	/** Key in SAM Registry where AMW Window Bounds(location and size) is set */
	public static final String AMW_WINDOW_BOUNDS_KEY = 
		"zaltevo.v1030api12.sam.main.MainFrame_BOUNDS";
	
	/** Key in SAM Registry where Help Window Bounds(size) is set */
	public static final String HELP_WINDOW_SIZE_KEY = 
		"zaltevo.v1030api12.sam.util.IconFrameHelpBroker_SIZE";
	
	/** Key in SAM Registry where Help Window Location is set */
	public static final String HELP_WINDOW_LOCATION_KEY = 
		"zaltevo.v1030api12.sam.util.IconFrameHelpBroker_LOCATION";
	
	/** Key in SAM Registry where Persistent Reservations is set */
	public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = 
		"zaltevo.v1030api12.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
  
	/** Key in SAM Registry where the directory for the Save File Chooser in Persistent Reservations is set */
	public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = 
		"zaltevo.v1030api12.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
		
	/** Key in SAM Registry where the tree structure is set for the VolumeGroups in the ConfigurationView */
	public static final String VOL_GROUP_TREE_STRUCT_KEY = 
		"zaltevo.v1030api12.sam.configuration.ConfigurationView_TREE_STRUCT";
	
	/** Key in SAM Registery where the directory for the save state capture file is stored */
	public static final String STATE_CAPTURE_DIR_KEY = 
		"zaltevo.v1030api12.sam.advanced.statecapture.StateCapture_DIR";
	
	/** Key in the SAM registry where a user can set the preference to display or not display
	 *  the VolumeGroup Creation Success Dialog of the Create Volume Wizard */
	public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = 
		"zaltevo.v1030api12.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
	
	/** Key in the SAM registry where the path for the device support data gather is stored */
	public static final String GATHER_SUPPORT_DATA_DIR_KEY = 
		"zaltevo.v1030api12.sam.advanced.gathersupportdata.GatherSupportData_DIR";
	
	/** Key in the SAM registry where the path for the Unreadable Sectors(Advanced-Drives-Unreadable Sectors) */
	public static final String UNREADABLE_SECTOR_DIR_KEY = 
		"zaltevo.v1030api12.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
	
	/** Key in the SAM registry where the path for the Drive Collection data is stored */
	public static final String COLLECT_DRIVE_DATA_DIR_KEY = 
		"zaltevo.v1030api12.sam.advanced.CollectDriveData_DIR";
	
	/** Key in the SAM registry where the path for the Drive Package file is stored */
	public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
		"zaltevo.v1030api12.sam.advanced.DrivePackageFileChooser_DIR";
	
	public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
	    "zaltevo.v1030api12.sam.advanced.DownloadProgressDialogSave_DIR";
	
	public static final String DRIVE_CHANNEL_SAVE_DIR =
	    "zaltevo.v1030api12.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
	
	/** Key in the SAM registry for the storage partitioning default of the host wizard */
	public static final String HOST_WIZ_INTRO_DEFAULT =
	    "zaltevo.v1030api12.sam.hostwizard.UseStoragePartDefault";
	
	/** Key in the SAM registry for the AMW TALP startup check box */
    public final static String AMW_TALP_START_UP_KEY =
	    "zaltevo.v1030api12.sam.AMWTALPStartupCheckBox";
    
    public final static String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY =
	    "zaltevo.v1030api12.sam.BundleEnableFileChooser_DIR";

    public final static String SIMPLICITY_INITIAL_SETUP_START_UP_KEY =
	    "zaltevo.v1030api12.sam.samworks.InitialSetupStartupCheckBox";
    
    public final static String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY =
	    "zaltevo.v1030api12.sam.advanced.DriveChannelDiagnosticsSave_DIR";
    
    public final static String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY =
	    "zaltevo.v1030api12.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
    
    public final static String ISCSI_STAT_SAVE_DIR_KEY =
	    "zaltevo.v1030api12.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";
    
    public final static String AMW_PYSICAL_DIVIDER_KEY =
	    "zaltevo.v1030api12.sam.configuration.ConfigurationView_DIVIDER_LOCATION";
    
    public final static String AMW_MAPPING_DIVIDER_KEY =
	    "zaltevo.v1030api12.sam.configuration.MappingView_DIVIDER_LOCATION";

    // Support Bundle Auto Collection Options
    public final static String SUPPORT_BUNDLE_AUTO_COLLECTION =
	    "zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_ENABLED";
    
    public final static String SUPPORT_BUNDLE_FILE_PATH =
	    "zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_DIR";
    
    public final static String SUPPORT_BUNDLE_FILE_EXISTING_PATH =
        "zaltevo.v1030api12.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
}
