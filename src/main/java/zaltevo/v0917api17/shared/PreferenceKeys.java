package zaltevo.v0917api17.shared;

/**
 * This interface is where all of the user preference keys are placed.  These are keys in to the
 * PreferenceRepository object.  For new entries, new static variables need to be declared
 * here to act as global references to be used in and out of the SAM packages.
 *
 * The variables in here should only be used as keys, and the values
 * associated with them should be used in the PreferenceRepository.
 *
 * When defining preference keys, keep in mind the value of the var won't necessarily be 
 * initialized to the same thing as the name itself.  For example, if the name of the variable
 * is PERSISTENT_RESERVATIONS_CHECKBOX_KEY, then the value should be initialized to
 * the name of the class with the period, and subsequent name.  This provides a better way of 
 * handling name collisions from differing packages.
 * 
 * For example, if the class name is zaltevo.v0917api17.sam.advanced.persistentreservations.PersistentReservationsDialog
 * and the key name is CHECKBOX, then the key referred to would be:
 *     zaltevo.v0917api17.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox
 */
public interface PreferenceKeys {

    /**
     * Global preference key to find the place where the directory for the FirmwareDownloadJDialog
     * was last set.
     */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY =
        "zaltevo.v0917api17.sam.controllerdownload.FirmwareDownload_DIR";

    public static final String NVSRAMDOWNLOAD_DIR_KEY =
        "zaltevo.v0917api17.sam.controllerdownload.NVSRAMDownload_DIR";

    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY =
        "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
                   
    public static final String SAVECONFIGUI_DIR_KEY =
        "zaltevo.v0917api17.sam.saveconfig.SaveConfigUI_DIR";
        
    public static final String SAVEPERFORMANCEDATA_DIR_KEY =
        "zaltevo.v0917api17.sam.performancemonitor.SavePerformanceData_DIR";

    public static final String SAVEPARTITIONSCRIPT_DIR_KEY =
        "zaltevo.v0917api17.sam.hostwizard.SavePartitionScript_DIR";

    public static final String RUNTIMEDIAG_DIR_KEY =
        "zaltevo.v0917api17.sam.eventviewer.RunTimeDiagJDialog_DIR";

    /**
     * RecGuruJFrameSave modeless under the Recovery Guru
     */
    public static final String RECGURUJFRAMESAVE_DIR_KEY =
        "zaltevo.v0917api17.sam.recoveryguru.RecGuruJFrameSave_DIR";

    /**
     * EventViewerJDialogSave modeless under the Event Viewer
     */
    public static final String EVENTVIEWERSAVE_DIR_KEY =
        "zaltevo.v0917api17.sam.eventviewer.EventViewerJDialogSave_DIR";

    /**
     * EventViewerJDialog has a critical checkbox
     */
    public static final String EVENTVIEWER_CRITICAL_KEY =
        "zaltevo.v0917api17.sam.eventviewer.EventViewerJDialogCritical";

    /**
     * EventViewerJDialog has a details checkbox
     */
    public static final String EVENTVIEWER_DETAILS_KEY =
        "zaltevo.v0917api17.sam.eventviewer.EventViewerJDialogDetails";

    /**
     * EventViewerJDialog number of entries
     */
    public static final String EVENTVIEWER_NUMENTRIES_KEY =
        "zaltevo.v0917api17.sam.eventviewer.EventViewerJDialogNumEntries";
        
    /**
     * Profile Dialog's saved search list
     */
    public static final String PROFILEDIALOG_SEARCHLIST_KEY =
        "zaltevo.v0917api17.sam.main.ProfileDialog_DIR";
        
    /**
     * Profile Dialog's save dialog's list
     */
    public static final String PROFILEDIALOGSAVE_DIR_KEY =
        "zaltevo.v0917api17.sam.main.ProfileDialogSave_DIR";

    /**
     * Create Volume's key to used for storing the host type answer
     */
    public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = "zaltevo.v0917api17.sam.volume.CreateVolumeWizard_HOST_DIALOG";

    /**
     * We have different keys for ESM and drive firmware downloads, so that the
     * most recent directory will be remembered for each one.
     */    
	public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
		"zaltevo.v0917api17.sam.advanced.ESMDownload_DIR";

    /**
     * Constant for remembering the most recently-used directory for drive downloads
     */
	public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
		"zaltevo.v0917api17.sam.advanced.DriveDownload_DIR";
        
    public static final String AMW_WINDOW_BOUNDS_KEY =
        "zaltevo.v0917api17.sam.main.MainFrame_BOUNDS";
        
    /**
     * This is the key for storing the last used window size of the context help frame window.
     */
    public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v0917api17.sam.util.IconFrameHelpBroker_SIZE";

    /**
     * This is the key for storing the last used window position of the context help frame window.
     */
    public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0917api17.sam.util.IconFrameHelpBroker_LOCATION";
                                        
    /**
     * This is the key for the persistent reservations dialog to note whether the 
     * box about fields in the global settings dialog has been dismissed.
     */
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v0917api17.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
    
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR ="zaltevo.v0917api17.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v0917api17.sam.configuration.ConfigurationView_TREE_STRUCT";
    
    public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v0917api17.sam.advanced.statecapture.StateCapture_DIR";
    
    /**
     * To store user preference for Display a dialog message once the volume group
     * is successfully created in the AMW and CV Wiz.
     */
    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v0917api17.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
                                                
    public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v0917api17.sam.advanced.gathersupportdata.GatherSupportData_DIR";    

    /**
     * To store the save directory, so that we can start off with the last directory used.
     */
    public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v0917api17.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

    /**
     * To store the last-used directory for the collect drive data feature.
     */
    public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v0917api17.sam.advanced.CollectDriveData_DIR";

    /**
     * To store the last-used directory for drive packages downloaded using Parallel Drive Download.
     */
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0917api17.sam.advanced.DrivePackageFileChooser_DIR";

    /**
     * To store the last used directory for saving the log file written during Parallel Drive Download.
     */
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v0917api17.sam.advanced.DownloadProgressDialogSave_DIR";

    /**
     * To store the last used directory for saving drive details from Drive Channel View
     */
    public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0917api17.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    
    /**
     * To store the last Host Distribute to for Host Wiz.
     */
    public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0917api17.sam.hostwizard.UseStoragePartDefault";

    /**
     * To store the user's preference for showing the AMW TALP start up popup.
     */
    public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0917api17.sam.AMWTALPStartupCheckBox";
    
    /**
     * Constant for remembering the most recently-used directory for Bundle enablement
     */
    public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY =
        "zaltevo.v0917api17.sam.BundleEnableFileChooser_DIR";
        
    /**
     * To store the user's preference for showing the Simplicity intial setup start up popup.
     */
    public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v0917api17.sam.samworks.InitialSetupStartupCheckBox"; 
}
