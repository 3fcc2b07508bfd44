package zaltevo.v0912api01.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.SAIdentifier;

import java.util.Hashtable;

/**
 * Provides the PreferenceStore blackbox for ToolsBroker objects.  It essentially encapsulates
 * a Hashtable, and provides operations to interact with it.
 */
public class PreferenceStore implements GenericPreferenceStore {

    private PreferenceStore() {}

    /**
     * The preferences stored as a Hashtable.
     */
    public PreferenceStore(Hashtable prefs) {
        m_Preferences = prefs;
        m_ApplicationPreferences = (zaltevo.shared.PreferenceStore)prefs.get(APPLICATION_PREFERENCES_KEY);
    }

    /**
     * Used to retrieve a preference based on the key
     * @param key key to retrieve the Object associated with it
     * @returns Object associated with key
     */
    public Object get(Object key) {
        return m_Preferences.get(key);
    }

    /**
     * Used to set a preference based on the key
     * @param key key associated with a preference
     * @param value Object of the prefernece
     * @returns Object associated with key
     */
    public Object put(Object key, Object value) {
        return m_Preferences.put(key, value);
    }

    /**
     * Used to retrieve application generated settings
     * @param key key to retreive the Object associated with it
     * @return Object associated with the key
     */
    public Object getApplicationPreference(Object key) {
        return m_ApplicationPreferences.get(key);
    }

    /**
     * Used to retrieve application generated settings
     * @param saId the storage array to which this preference refers
     * @param key key to retreive the Object associated with it
     * @return Object associated with the key
     */
    public Object getApplicationPreference(SAIdentifier saId, Object key) {
        String proxyWWN = SamUtilities.byteToString( saId.getWorldWideName(), false );
        return m_ApplicationPreferences.get(proxyWWN + key);
    }

    /**
     * Used to set a preference based on the key
     * @param key key associated with a preference
     * @param value Object of the prefernece
     * @returns Object associated with key
     */
    public Object putApplicationPreference(Object key, Object value) {
        return m_ApplicationPreferences.put(key, value);
    }

    /**
     * Used to set a preference based on the key
     * @param saId the storage array to which this preference refers
     * @param key key associated with a preference
     * @param value Object of the prefernece
     * @returns Object associated with key
     */
    public Object putApplicationPreference(SAIdentifier saId, Object key, Object value) {
        String proxyWWN = SamUtilities.byteToString( saId.getWorldWideName(), false );
        return m_ApplicationPreferences.put(proxyWWN + key, value);
    }

    private Hashtable m_Preferences;
    private zaltevo.shared.PreferenceStore m_ApplicationPreferences;

    /**
     * Required Key for application preferences
     */
    final static public String APPLICATION_PREFERENCES_KEY = "Application_Preferences";
    /**
     * Preference String to reference the firmware download directory
     */
    final static public String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api01.sam.controllerdownload.FirmwareDownload_DIR";
    /**
     * Preference String to reference the NVSRAM download directory
     */
    final static public String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v0912api01.sam.controllerdownload.NVSRAMDownload_DIR";
    /**
     * Preference String to reference the License Key File chooser directory
     */
    final static public String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    /**
     * Preference String to reference the SaveConfigurationUI directory
     */
    final static public String SAVECONFIGUI_DIR_KEY = "zaltevo.v0912api01.sam.saveconfig.SaveConfigUI_DIR";
    /**
     * Preference String to reference the SavePerformanceData directory
     */
    final static public String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v0912api01.sam.performancemonitor.SavePerformanceData_DIR";
    /**
     * Preference String to reference the SavePartitionScriptDialog directory
     */
    final static public String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v0912api01.sam.hostwizard.SavePartitionScript_DIR";
    /**
     * Preference String to reference the Run-Time Diagnostics directory
     */
    final static public String RUNTIMEDIAG_DIR_KEY = "zaltevo.v0912api01.sam.eventviewer.RunTimeDiagJDialog_DIR";
    /**
     * Preference String to reference the Recovery Guru Save JFrame
     */
    final static public String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v0912api01.sam.recoveryguru.RecGuruJFrameSave_DIR";
    /**
     * Preference String to reference the Event Viewer Save Dialog
     */
    final static public String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogSave_DIR";
    /**
     * Preference String to reference the Event Viewer Critical events only flag
     */
    final static public String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogCritical";
    /**
     * Preference String to reference the Event Viewer Show Details flag
     */
    final static public String EVENTVIEWER_DETAILS_KEY = "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogDetails";
    /**
     * Preference String to reference the Event Viewer Number of Entries
     */
    final static public String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogNumEntries";
    /**
     * Preference String to reference the Profile Save Dialog
     */
    final static public String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v0912api01.sam.main.ProfileDialogSave_DIR";
    /**
     * Preference String to reference the flag for the Host Type information dialog display in the create volume wizard
     */
    final static public String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = "zaltevo.v0912api01.sam.volume.CreateVolumeWizard_HOST_DIALOG";

    /**
     * Preference String to reference the ESM firmware download directory
     */
    final static public String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.ESMDownload_DIR";
    /**
     * Preference String to reference the drive firmware download directory
     */
    final static public String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.DriveDownload_DIR";

    // SAMGUI WINDOW BOUNDS
    /**
     * Preference String to reference the PREFERENCE_KEY for the Application Window
     */
    final static public String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v0912api01.sam.main.MainFrame_BOUNDS";
    // PREFERENCE FOR THE HELP WINDOW SIZE
    /**
     * Preference String to reference the help window preference for the size.
     */
    final static public String HELP_WINDOW_SIZE_KEY = "zaltevo.v0912api01.sam.util.IconFrameHelpBroker_SIZE";
    /**
     * Preference String to reference the help window preference for the location.
     */
    final static public String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0912api01.sam.util.IconFrameHelpBroker_LOCATION";
    /**
     * Preference String to reference a checkBox for the PersistentReservations MessageBox
     */
    final static public String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v0912api01.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox";
    /**
     * Preference String to reference the Save As file for Persistent Reservations
     */
    final static public String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v0912api01.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR";

    /**
     * Preference String to reference the flag for displaying the volume/group tree in the logical pane.
     */
    final static public String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v0912api01.sam.configuration.ConfigurationView_TREE_STRUCT";
    // for Save State Capture and Health Information Capture
    /**
     * Preference String to reference the State Capture folder
     */
    final static public String STATE_CAPTURE_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.statecapture.StateCapture_DIR";
    /**
     * Preference String to reference the flag for displaying the success dialog for volume group creation in the Create Volume Wizard
     */
    final static public String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v0912api01.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
    /**
     * Preference String to reference the Gather Support Data folder
     */
    final static public String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR";
    /**
     * Preference String to reference the Unreadable Sector folder
     */
    final static public String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.unreadablesectors.UnreadableSectors_DIR";
     /**
     * Preference String to reference the collect Drive data folder
     */
    final static public String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.CollectDriveData_DIR";
     /**
     * Preference String to reference the folder where package file for parallel drive download is located
     */
    final static public String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.DrivePackageFileChooser_DIR";
     /**
     * Preference String to reference the folder where parallel drive download log file is located
     */
    final static public String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v0912api01.sam.toolsbroker.DownloadProgressDialogSave_DIR";
    /**
     * The directory for the Drive Channel Details dialog "Save As" function
     */
    final static public String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0912api01.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR";
    /**
     * Preference String to reference the Hosst Wizard Intro default dialog
     */
    final static public String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0912api01.sam.hostwizard.UseStoragePartDefault";
    /**
     * Preference String to reference whether AMW and TALP are not to show startup confirmation box at startup
     */
    final static public String AMW_TALP_START_UP_KEY = "zaltevo.v0912api01.sam.AMWTALPStartupCheckBox";

}
