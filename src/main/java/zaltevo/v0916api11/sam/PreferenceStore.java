package zaltevo.v0916api11.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0916api11.sam.util.SamUtilities;
import zaltevo.v0916api11.symbol.SAIdentifier;

import java.util.Hashtable;

/**
 * This class holds the preferences one page saves and another loads, such as
 * the current directory of a file chooser.
 */
public class PreferenceStore implements GenericPreferenceStore
{

    private PreferenceStore()
    {
    }

    /**
     * Each page can put its preferences about the current directory and the
     * current set of items into this hashtable. The application preferences
     * are taken out of the hashtable and kept separately.
     * 
     * @param preferences
     *            Hashtable to use in constructing this PreferenceStore
     */
    public PreferenceStore(Hashtable preferences)
    {
        m_Preferences = preferences;
        m_ApplicationPreferences = (zaltevo.shared.PreferenceStore) preferences.get(APPLICATION_PREFERENCES_KEY);
        m_Preferences.remove(APPLICATION_PREFERENCES_KEY);
    }

    /**
     * Gets an Object out of the PreferenceStore
     * 
     * @param key
     *            Object which identifies the information you want
     * @return Object that was associated with key, or null if it wasn't found
     */
    public Object get(Object key)
    {
        return m_Preferences.get(key);
    }

    /**
     * Saves the object into the preferences store
     * 
     * @param key
     *            unique key identifying the data stored in entry
     * @param entry
     *            Object to be stored
     * @return Object that was replaced in the hashtable, or null if the key was
     *         not already in Hashtable
     */
    public Object put(Object key, Object entry)
    {
        return m_Preferences.put(key, entry);
    }

    /**
     * Retrieves the value for key from the application preferences.
     * 
     * @param key
     *            Object which identifies the information you want
     * @return Object that was associated with key, or null if it wasn't found
     */
    public Object getApplicationPreference(Object key)
    {
        return m_ApplicationPreferences.get(key);
    }

    /**
     * Retrieves the value for key from the application preferences. Value
     * will be specific to given controller.
     * 
     * @param controller
     *            identifier of the controller the value belongs to
     * @param key
     *            Object which identifies the information you want
     * @return Object that was associated with key, or null if it wasn't found
     */
    public Object getApplicationPreference(SAIdentifier controller, Object key)
    {
        // the key is prefixed with the controller's world wide name
        String keyString = SamUtilities.byteToString(controller.getWorldWideName(), false);
        return m_ApplicationPreferences.get(keyString + key);
    }

    /**
     * Saves the object into the application preferences.
     * 
     * @param key
     *            unique key identifying the data stored in entry
     * @param entry
     *            Object to be stored
     * @return Object that was replaced in the hashtable, or null if the key was
     *         not already in Hashtable
     */
    public Object putApplicationPreference(Object key, Object entry)
    {
        return m_ApplicationPreferences.put(key, entry);
    }

    /**
     * Saves the object into the application preferences. Value will be specific to given controller.
     * 
     * @param controller
     *            identifier of the controller the value belongs to
     * @param key
     *            unique key identifying the data stored in entry
     * @param entry
     *            Object to be stored
     * @return Object that was replaced in the hashtable, or null if the key was
     *         not already in Hashtable
     */
    public Object putApplicationPreference(SAIdentifier controller, Object key, Object entry)
    {
        // the key is prefixed with the controller's world wide name
        String keyString = SamUtilities.byteToString(controller.getWorldWideName(), false);
        return m_ApplicationPreferences.put(keyString + key, entry);
    }
    
    /** Actual list of preferences */
    private Hashtable m_Preferences;

    /** Application-wide preferences */
    private zaltevo.shared.PreferenceStore m_ApplicationPreferences;
    
    /*
     * -------------------------------------------------------------------
     * CONSTANTS
     * -------------------------------------------------------------------
     */
    /**
     * Key under which the application preferences are passed in the
     * hashtable given to the constructor
     */
    public static final String APPLICATION_PREFERENCES_KEY = "Application_" + "Preferences";
    
    /** Firmware download dialog current directory */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0916api11.sam.controllerdownload.FirmwareDownload_DIR";
    
    /** NVSRAM download dialog current directory */
    public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v0916api11.sam.controllerdownload.NVSRAMDownload_DIR";

    /** Feature enable file chooser current directory */
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    
    /** Save configuration dialog current directory */
    public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v0916api11.sam.saveconfig.SaveConfigUI_DIR";
    
    /** Save performance data current directory */
    public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v0916api11.sam.performancemonitor.SavePerformanceData_DIR";
    
    /** Save host partition script current directory */
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v0916api11.sam.hostwizard.SavePartitionScript_DIR";

    /** Output directory of the Run Time Diagnostics dialog */
    public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v0916api11.sam.eventviewer.RunTimeDiagJDialog_DIR";
    
    /** Directory that next save operation in recovery guru should start in */
    public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v0916api11.sam.recoveryguru.RecGuruJFrameSave_DIR";
    
    /** Directory that next save operation in Event Viewer should start in */
    public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v0916api11.sam.eventviewer.EventViewerJDialogSave_DIR";
    
    /** preference that remembers choice to show only critical events */
    public static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v0916api11.sam.eventviewer.EventViewerJDialogCritical";
    
    /** preference that remembers choice to show or not show details */
    public static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v0916api11.sam.eventviewer.EventViewerJDialogDetails";
        
    /** preference that remembers the number of entries to show */
    public static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v0916api11.sam.eventviewer.EventViewerJDialogNumEntries";
    
    //** The last directory saved from a ProfileDialog save operation 
    public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v0916api11.sam.main.ProfileDialogSave_DIR";

    //** key used to decide whether to display the default host type dialog in the create volume wizard 
    public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = 
        "zaltevo.v0916api11.sam.volume.CreateVolumeWizard_HOST_DIALOG";

    //** ESM firmware download current directory 
    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = 
        "zaltevo.v0916api11.sam.advanced.ESMDownload_DIR";
    
    //** Drive firmware download current directory 
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = 
        "zaltevo.v0916api11.sam.advanced.DriveDownload_DIR";

    //** key used to retrieve the size of the AMW window 
    public static final String AMW_WINDOW_BOUNDS_KEY = 
        "zaltevo.v0916api11.sam.main.MainFrame_BOUNDS";

    //** key used to retrieve the size of the help window 
    public static final String HELP_WINDOW_SIZE_KEY = 
        "zaltevo.v0916api11.sam.util.IconFrameHelpBroker_SIZE";

    //** key used to retrieve the location of the help window 
    public static final String HELP_WINDOW_LOCATION_KEY = 
        "zaltevo.v0916api11.sam.util.IconFrameHelpBroker_LOCATION";

    //** key in preferences table used to determine whether the user has
    //** selected the checkbox for the Persistent Reservations dialog
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
        "zaltevo.v0916api11.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
    
    //add the key for save functionality in the PersistentReservationsDialog 
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR =
        "zaltevo.v0916api11.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

    
    //key that refers to the tree structure of the volume group
    public static final String VOL_GROUP_TREE_STRUCT_KEY =
        "zaltevo.v0916api11.sam.configuration.ConfigurationView_TREE_STRUCT";

    /** State Capture current directory */
    public static final String STATE_CAPTURE_DIR_KEY 
                                = "zaltevo.v0916api11.sam.advanced.statecapture.StateCapture_DIR";

    //** key used to display the success (or failure) of creating a volume group independently
    //** of the create volume wizard 
    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = 
        "zaltevo.v0916api11.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

    /** Gather Support Data current directory */
   public static final String GATHER_SUPPORT_DATA_DIR_KEY
                               = "zaltevo.v0916api11.sam.advanced.gathersupportdata.GatherSupportData_DIR";


   

   /** Menu Option: Collect Drive Data */
  public static final String COLLECT_DRIVE_DATA_DIR_KEY
                              = "zaltevo.v0916api11.sam.advanced.CollectDriveData_DIR";
      
    
  /** Unreadable sector current directory */
  public static final String UNREADABLE_SECTOR_DIR_KEY
                          = "zaltevo.v0916api11.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
  /* Parallel drive download directories */
  public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0916api11.sam.advanced.DrivePackageFileChooser_DIR";
  public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY  =  "zaltevo.v0916api11.sam.advanced.DownloadProgressDialogSave_DIR";
  
  public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0916api11.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
  

  /* Key for driving the host wiz intro dialog */
  public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0916api11.sam.hostwizard.UseStoragePartDefault";
  
  /**
   * key for the AMW start-up preferences and for the TALP start up preferences
   */
  public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0916api11.sam.AMWTALPStartupCheckBox";


}
