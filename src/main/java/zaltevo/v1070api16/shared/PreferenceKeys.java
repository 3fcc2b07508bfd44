package zaltevo.v1070api16.shared;

/**
 *   Keys for accessing the user preferences saved to disk
 *
 *
 */
public interface PreferenceKeys
{
    /**
     *  Tells the file chooser where to center itself when it opens.
     *  The value for this key is the full pathname of a firmware
     *  file or directory.
     */
    String FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1070api16.sam.controllerdownload.FirmwareDownload_DIR";

    /**
     *  Tells the volume migration dialog which import volume group report file path to pre-select.
     *  The value assigned to this key is a file path.
     */
    String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY =
        "zaltevo.v1070api16.sam.volume.migration.Import_Volumegroup_Report_DIR";

    /**
     *  Tells the file chooser where to center itself when it opens.
     *  The value for this key is the full pathname of an NVSRAM
     *  file or directory.
     */
    String NVSRAMDOWNLOAD_DIR_KEY =
        "zaltevo.v1070api16.sam.controllerdownload.NVSRAMDownload_DIR";

    /**
     *  Tells the enterprise management window which feature bundle
     *  file to select.  The value assigned to this key is a file path.
     */
    String FEATUREENABLEFILECHOOSER_DIR_KEY =
        "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

    /**
     *  Tells the save configuration dialog which destination file path to preselect.
     *
     */
    String SAVECONFIGUI_DIR_KEY =
        "zaltevo.v1070api16.sam.saveconfig.SaveConfigUI_DIR";

    /**
     *  Tells the save performance data dialog which destination file
     *  path to present as a default.
     *
     */
    String SAVEPERFORMANCEDATA_DIR_KEY =
        "zaltevo.v1070api16.sam.performancemonitor.SavePerformanceData_DIR";

    /**
     *  Tells the save partition script dialog which destination file
     *  path to present as a default.
     *
     */
    String SAVEPARTITIONSCRIPT_DIR_KEY =
        "zaltevo.v1070api16.sam.hostwizard.SavePartitionScript_DIR";

    /**
      *  Key to retrieve the file path from which the data on the
      *  latest Run Time Diagnostics JDialog was saved
      */
    String RUNTIMEDIAG_DIR_KEY =
        "zaltevo.v1070api16.sam.eventviewer.RunTimeDiagJDialog_DIR";

    /**
      *  Key to retrieve the file path from which the data on the
      *  latest Recovery Guru JFrame save was performed
      */
    String RECGURUJFRAMESAVE_DIR_KEY =
        "zaltevo.v1070api16.sam.recoveryguru.RecGuruJFrameSave_DIR";

    /**
      *  Key to retrieve the file path from which the data on the
      *  latest Event Viewer JDialog save was performed
      */
    String EVENTVIEWERSAVE_DIR_KEY =
        "zaltevo.v1070api16.sam.eventviewer.EventViewerJDialogSave_DIR";

    /**
        *  Key to retrieve the last state of the critical events checkbox on
        *  the event viewer
        */
    String EVENTVIEWER_CRITICAL_KEY =
        "zaltevo.v1070api16.sam.eventviewer.EventViewerJDialogCritical";

    /**
        *  Key to retrieve the last state of the show details checkbox on
        *  the event viewer
        */
    String EVENTVIEWER_DETAILS_KEY =
        "zaltevo.v1070api16.sam.eventviewer.EventViewerJDialogDetails";

    /**
        *  Key to retrieve the number of entries that the user wants to retreive
        *  the last time that pressed Get Entries on the event viewer
        */
    String EVENTVIEWER_NUMENTRIES_KEY =
        "zaltevo.v1070api16.sam.eventviewer.EventViewerJDialogNumEntries";

    /**
      *  Tells the profile properties window which controller profile file to select.
      */
    String PROFILEDIALOG_SEARCHLIST_KEY =
        "zaltevo.v1070api16.sam.profile.ProfileDialog_DIR";

    /**
     *  Key to retrieve the file path to which the data on the
     *  Profile Dialog was saved
     */
    String PROFILEDIALOGSAVE_DIR_KEY =
        "zaltevo.v1070api16.sam.profile.ProfileDialogSave_DIR";

    /**
     *  Key to retrieve the file path to which the data on the
     *  Firmware Inventory Dialog was saved
     */
    String FIRMWARE_INVENTORY_DIR_KEY =
        "zaltevo.v1070api16.sam.profile.FirmwareInventoryDialogSave_DIR";

    /**
     *  Key to retrieve the last path used for the ESM firmware download wizard.
     */
    String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.ESMDownload_DIR";

    /**
     *  Key to retrieve the last path used for the Drive firmware download wizard.
     */
    String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.DriveDownload_DIR";

    /**
     *  Key stores bounds of the AMW main window
     */
    String AMW_WINDOW_BOUNDS_KEY =
        "zaltevo.v1070api16.sam.main.MainFrame_BOUNDS";

    /**
     *  Key to store the size of the help window
     */
    String HELP_WINDOW_SIZE_KEY = 
        "zaltevo.v1070api16.sam.util.IconFrameHelpBroker_SIZE";

    /**
     *  Key to store the location of the help window
     */
    String HELP_WINDOW_LOCATION_KEY =   
        "zaltevo.v1070api16.sam.util.IconFrameHelpBroker_LOCATION";
   
    /**
     *  Key to store the state of the persistent reservations dialog checkbox
     */
    String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = 
        "zaltevo.v1070api16.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

    /**
     *  Key to store the location used by the dialog for saving persistent reservations
     */
    String PERSISTENT_RESERVATIONS_SAVE_DIR = 
        "zaltevo.v1070api16.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    /**
     *  Key stores the collapsed/expanded substructure of the volume group tree
     */
    String VOL_GROUP_TREE_STRUCT_KEY =
        "zaltevo.v1070api16.sam.configuration.ConfigurationView_TREE_STRUCT";

    /**
     *  Key to retrieve the last path used for State Capture.
     */
    String STATE_CAPTURE_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.statecapture.StateCapture_DIR";

    /*
    *  Key used to display the volume group successful dialog box for the create volume wizard
    */
    String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV =
        "zaltevo.v1070api16.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    /**
     *  Key to retrieve the last path used for gathering support data.
     */
    String GATHER_SUPPORT_DATA_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.gathersupportdata.GatherSupportData_DIR";
        
    /**
     *  Key to retrieve the last path used for the Manage unreadable Sectors dialog.
     */
    String UNREADABLE_SECTOR_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
        
   /**
     *  Key to retrieve the last path used for collect drive data.
     */
    String COLLECT_DRIVE_DATA_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.CollectDriveData_DIR";
        
   /**
     *  Key to retrieve the last path used for the parallel drive download dialog.
     */
    String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.DrivePackageFileChooser_DIR";
    String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.DownloadProgressDialogSave_DIR";

   /**
     *  Key to retrieve the last path used in Drive Channel Details
     */
    String DRIVE_CHANNEL_SAVE_DIR =
         "zaltevo.v1070api16.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

   /**
     *  Key to store the default storage partitioning option of the host wizard
     */
    String HOST_WIZ_INTRO_DEFAULT =
         "zaltevo.v1070api16.sam.hostwizard.UseStoragePartDefault";

    /**
     *  Key to turn ON/OFF the AMW TALP application.
     */
    String AMW_TALP_START_UP_KEY           =
        "zaltevo.v1070api16.sam.AMWTALPStartupCheckBox";

   /**
     * Tells the Enable enterprise management window feature bundle
     * file to select.  The value assigned to this key is a file path.
     */
    String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY =
        "zaltevo.v1070api16.sam.BundleEnableFileChooser_DIR";

   /**
     *  Key to turn ON/OFF the Simplicity Initial Setup Task Assistant on startup.
     */
    String SIMPLICITY_INITIAL_SETUP_START_UP_KEY           =
        "zaltevo.v1070api16.sam.samworks.InitialSetupStartupCheckBox";

   /**
     * Key to store the path for saving Diagnostics results.
     */
    String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.DriveChannelDiagnosticsSave_DIR";   

   /**
     * Key to store the path for saving ISCSI Sessions and Connections.
     */
    String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
    
   /**
     * Key to store the path for saving ISCSI statistics.
     */
    String ISCSI_STAT_SAVE_DIR_KEY =
        "zaltevo.v1070api16.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    // AMW view divider keys

    String AMW_PYSICAL_DIVIDER_KEY =
        "zaltevo.v1070api16.sam.configuration.ConfigurationView_DIVIDER_LOCATION";

    String AMW_PHYSICAL_VIEW_DIVIDER_KEY =
        "zaltevo.v1070api16.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";

    String AMW_LOGICAL_VIEW_DIVIDER_KEY =
        "zaltevo.v1070api16.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";

    String AMW_MAPPING_DIVIDER_KEY =
        "zaltevo.v1070api16.sam.configuration.MappingView_DIVIDER_LOCATION";
     // Key for the checkbox to enable the automatic support data collection.    
    String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1070api16.sam.main.AutomaticSupportDataCollection_ENABLED";
    // Key for the directory path of the automatic support data collection.
    String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1070api16.sam.main.AutomaticSupportDataCollection_DIR";
    // Key for the list of file path to be retained for automatic support data collection.
    String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1070api16.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
    
	/**
	 * Key to remember the toolbar status on AMW.
	 */
	 String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";
	 
	/**
	 * Key to remember the status bar status on AMW.
	 */
	 String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";

	/**
	 * used to remember last tab on AMW.
	 */
    String AMW_LAST_TAB_KEY = "zaltevo.v1070api16.sam.main.MainFrame_LAST_TAB";
    
    /**
	 * used to remember the AMW idle timeout setting.
	 */
    String AMW_WINDOW_IDLE_TIMEOUT_VALUE_KEY = "zaltevo.v1070api16.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE";
} // End class PreferenceKeys
