package zaltevo.v0912api02.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.SAIdentifier;

import java.util.Hashtable;

/**
 * Preference store backed by a Hashtable of application specific preferences.
 * The preferences shared among applications are kept in that table under
 * APPLICATION_PREFERENCES_KEY.
 */
public class PreferenceStore implements GenericPreferenceStore
{
    /** Name under which the application preferences are stored -- note: needed in other classes besides this one */
    public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";

    /** Name under which the firmware directory is stored -- note: needed in other classes besides this one */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api02.sam.controllerdownload.FirmwareDownload_DIR";

    /** Name under which the NVSRAM directory is stored -- note: needed in other classes besides this one */
    public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v0912api02.sam.controllerdownload.NVSRAMDownload_DIR";

    /** Name under which the feature enable file choose directory is stored -- note: needed in other classes besides this one */
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

    /** Name under which the configuration file directory is stored -- note: needed in other classes besides this one */
    public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v0912api02.sam.saveconfig.SaveConfigUI_DIR";

    /** Name under which the performance data directory is stored -- note: needed in other classes besides this one */
    public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v0912api02.sam.performancemonitor.SavePerformanceData_DIR";

    /** Name under which the script file directory is stored -- note: needed in other classes besides this one */
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v0912api02.sam.hostwizard.SavePartitionScript_DIR";

    /** Name under which the run time diagnostics directory is stored -- note: needed in other classes besides this one */
    public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v0912api02.sam.eventviewer.RunTimeDiagJDialog_DIR";

    /** Name under which the recovery guru save directory is stored -- note: needed in other classes besides this one */
    public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v0912api02.sam.recoveryguru.RecGuruJFrameSave_DIR";

    /** Name under which the event viewer save directory is stored -- note: needed in other classes besides this one */
    public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogSave_DIR";

    /** Name under which the critical event checkbox is stored -- note: needed in other classes besides this one */
    public static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogCritical";

    /** Name under which the details checkbox is stored -- note: needed in other classes besides this one */
    public static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogDetails";

    /** Name under which the number of event entries that the user wants to retrieve from the event viewer -- note: needed in other classes besides this one */
    public static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogNumEntries";

    /** Name under which the profile location is stored */
    public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v0912api02.sam.main.ProfileDialogSave_DIR";

    /** Name under which whether to display the default host type dialog */
    public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = "zaltevo.v0912api02.sam.volume.CreateVolumeWizard_HOST_DIALOG";

    /** Name under which the ESM firmware directory is stored */
    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.ESMDownload_DIR";

    /** Name under which the drive firmware directory is stored */
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.DriveDownload_DIR";

    /** Name under which the window bounds location for the main AMW window is stored */
    public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v0912api02.sam.main.MainFrame_BOUNDS";

    /** Name under which the window size for the help window is stored */
    public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v0912api02.sam.util.IconFrameHelpBroker_SIZE";

    /** Name under which the window location for the help window is stored */
    public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0912api02.sam.util.IconFrameHelpBroker_LOCATION";

    /** Name under which the checkbox for Persistent Reservations is stored */
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox";

    /** Name under which the Persistent Reservations information directory is stored */
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR";

    /** Name under which the location of the tree structure in the Configuration View is stored -- note: needed in other classes besides this one */
    public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v0912api02.sam.configuration.ConfigurationView_TREE_STRUCT";

    /** Name under which the state capture directory is stored */
    public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.statecapture.StateCapture_DIR";

    /** Name under which the default behavior for whether to display the volume group success dialog is stored */
    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v0912api02.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    /** Name under which the directory to save the support data to is stored */
    public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR";

    /** Name under which the directory to save the unreadable sectors report to is stored */
    public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.unreadablesectors.UnreadableSectors_DIR";

    /** Name under which the directory to save the drive data to is stored */
    public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.CollectDriveData_DIR";

    /** Name under which the firmware package directory is stored */
	public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.DrivePackageFileChooser_DIR";

    /** Name under which the firmware log save directory is stored */
	public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v0912api02.sam.toolsbroker.DownloadProgressDialogSave_DIR";

    /** Name under which the drive channel details save directory is stored */
	public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0912api02.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR";

    /** Name under which the host wizard default option is stored */
	public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0912api02.sam.hostwizard.UseStoragePartDefault";

    /** Name under which the user's choice to invoke AMW TALP at startup is stored */
	public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0912api02.sam.AMWTALPStartupCheckBox";

    /** Application specific preferences */
    private Hashtable m_Preferences;

    /** Application preferences shared among applications */
    private zaltevo.shared.PreferenceStore m_ApplicationPreferences;

    /** Private default Constructor */
    private PreferenceStore()
    {
    }

    /**
     * Primary Constructor
     * @param i_Preferences is the table of application specific preferences,
     *        holding the shared application preferences under APPLICATION_PREFERENCES_KEY
     */
    public PreferenceStore( Hashtable i_Preferences )
    {
        m_Preferences = i_Preferences;
        m_ApplicationPreferences = ( zaltevo.shared.PreferenceStore ) m_Preferences.get( APPLICATION_PREFERENCES_KEY );
    } // end Constructor


    /**
     * Retrieves the object associated with the given key
     * @param key is the key to search for
     * @return object value associated with the given key
     */
    public Object get( Object key )
    {
        return ( m_Preferences.get( key ) );
    } // end get

    /**
     * Given the key and object value, stores the pair in the preference store
     * @param i_Key is the key
     * @param i_Value is the object value to associate with the key
     * @return the previous value associated with the key, null if none
     */
    public Object put( Object i_Key, Object i_Value )
    {
        return ( m_Preferences.put( i_Key, i_Value ) );
    } // end put

    /**
     * Gets the application preference
     * @param i_Key is key
     * @return is associated value, null if not exists
     */
    public Object getApplicationPreference( Object i_Key )
    {
        return ( m_ApplicationPreferences.get( i_Key ) );
    }

    /**
     * Gets the application preference for the given storage array
     * @param i_StorageArrayId is storage array identifier in question
     * @param i_Key is key
     * @return is associated value, null if not exists
     */
    public Object getApplicationPreference( SAIdentifier i_StorageArrayId , Object i_Key )
    {
        // the stored key is the array's world wide name followed by the given key
        String l_Key = SamUtilities.byteToString( i_StorageArrayId.getWorldWideName(), false );
        l_Key += i_Key;
        return ( m_ApplicationPreferences.get( l_Key ) );
    }

    /**
     * Sets the application preference
     * @param i_Key is key
     * @param i_Value is associated value
     * @return the previous value associated with the key, null if none
     */
    public Object putApplicationPreference( Object i_Key, Object i_Value )
    {
        return ( m_ApplicationPreferences.put( i_Key, i_Value ) );
    }

    /**
     * Sets the application preference for the given storage array
     * @param i_StorageArrayId is storage array identifier in question
     * @param i_Key is key
     * @param i_Value is associated value
     * @return the previous value associated with the key, null if none
     */
    public Object putApplicationPreference( SAIdentifier i_StorageArrayId, Object i_Key, Object i_Value )
    {
        // the stored key is the array's world wide name followed by the given key
        String l_Key = SamUtilities.byteToString( i_StorageArrayId.getWorldWideName(), false );
        l_Key += i_Key;
        return ( m_ApplicationPreferences.put( l_Key, i_Value ) );
    }

} // end class PreferenceStore
