/*
 * Wraps a caller-supplied Hashtable of preferences and, at construction, pulls a nested shared
 * store out of it under APPLICATION_PREFERENCES_KEY. Plain get and put work on the wrapped table.
 * The application-preference methods work on the nested store. The overloads that take an
 * SAIdentifier prefix the key with that device's world-wide name as a string, so one shared store
 * keeps separate entries per device. The public constructor is the only way in from outside, and
 * the nested store must already be in the table for the application-preference methods to work.
 */
package zaltevo.v0912api04.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.SAIdentifier;

import java.util.Hashtable;

public class PreferenceStore implements GenericPreferenceStore {
    /**
     * The constructor looks up the nested shared store in the supplied table under this key, so
     * the table must be filled under exactly this string.
     */
    public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";

    public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api04.sam.controllerdownload.FirmwareDownload_DIR";
    public static final String NVSRAMDOWNLOAD_DIR_KEY  = "zaltevo.v0912api04.sam.controllerdownload.NVSRAMDownload_DIR";
	public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    public static final String SAVECONFIGUI_DIR_KEY  = "zaltevo.v0912api04.sam.saveconfig.SaveConfigUI_DIR";
    public static final String SAVEPERFORMANCEDATA_DIR_KEY  = "zaltevo.v0912api04.sam.performancemonitor.SavePerformanceData_DIR";
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY  = "zaltevo.v0912api04.sam.hostwizard.SavePartitionScript_DIR";
    public static final String RUNTIMEDIAG_DIR_KEY  = "zaltevo.v0912api04.sam.eventviewer.RunTimeDiagJDialog_DIR";
    public static final String RECGURUJFRAMESAVE_DIR_KEY  = "zaltevo.v0912api04.sam.recoveryguru.RecGuruJFrameSave_DIR";
    public static final String EVENTVIEWERSAVE_DIR_KEY  = "zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogSave_DIR";
    public static final String EVENTVIEWER_CRITICAL_KEY  = "zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogCritical";
    public static final String EVENTVIEWER_DETAILS_KEY  = "zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogDetails";
    public static final String EVENTVIEWER_NUMENTRIES_KEY  = "zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogNumEntries";
	public static final String PROFILEDIALOGSAVE_DIR_KEY  = "zaltevo.v0912api04.sam.main.ProfileDialogSave_DIR";
	public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = "zaltevo.v0912api04.sam.volume.CreateVolumeWizard_HOST_DIALOG";
	public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api04.sam.toolsbroker.ESMDownload_DIR";
	public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0912api04.sam.toolsbroker.DriveDownload_DIR";
	public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v0912api04.sam.main.MainFrame_BOUNDS";
	public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v0912api04.sam.util.IconFrameHelpBroker_SIZE";
	public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0912api04.sam.util.IconFrameHelpBroker_LOCATION";
	public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v0912api04.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox";
	public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v0912api04.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR";
	public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v0912api04.sam.configuration.ConfigurationView_TREE_STRUCT";
	public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v0912api04.sam.toolsbroker.statecapture.StateCapture_DIR";
	public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v0912api04.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
	public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v0912api04.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR";
	public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v0912api04.sam.toolsbroker.unreadablesectors.UnreadableSectors_DIR";
	public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v0912api04.sam.toolsbroker.CollectDriveData_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0912api04.sam.toolsbroker.DrivePackageFileChooser_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY  = "zaltevo.v0912api04.sam.toolsbroker.DownloadProgressDialogSave_DIR";
	public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0912api04.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR";
	public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0912api04.sam.hostwizard.UseStoragePartDefault";
	public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0912api04.sam.AMWTALPStartupCheckBox";
        
	
    /**
     * Holds the caller's own Hashtable, not a copy, so entries added through put are seen by
     * anyone else holding the same table.
     */
    private Hashtable m_Preferences;
    /**
     * Read once in the constructor; replacing the APPLICATION_PREFERENCES_KEY entry in the wrapped
     * table later does not change this field.
     */
    private zaltevo.shared.PreferenceStore m_ApplicationPreferences;

    /**
     * Default constructor private so nobody can instantiate this class
     * directly.
     */
    private PreferenceStore() {
    }



    /**
     * Constructor takes a Hashtable as an argument.
     */
    public PreferenceStore(Hashtable Preferences) {
        // Only the reference is stored, so the wrapper and the caller share one table.
        m_Preferences = Preferences;
        // If the entry is missing this field stays null and later application-preference calls
        // fail with NullPointerException; an entry of another type throws ClassCastException here.
        m_ApplicationPreferences =
            (zaltevo.shared.PreferenceStore) Preferences.get(APPLICATION_PREFERENCES_KEY);
    }

    /**
     * Get a preference store item.
     */
    public Object get(Object key) {
        // Returns null for an absent key; Hashtable throws NullPointerException for a null key.
        return m_Preferences.get(key);
    }

    /**
     * Add an item to the preference store
     */
    public Object put(Object key, Object value) {
        // Returns the value previously stored under the key, or null if there was none; Hashtable
        // rejects a null key or value with NullPointerException.
        return m_Preferences.put(key, value);
    }

    /**
     * Gets an application preferences item from the global
     * preference store.
     */
    public Object getApplicationPreference(Object key) {
        // Uses the key exactly as given, so entries written with a world-wide-name prefix are not
        // found here.
        return m_ApplicationPreferences.get(key);
    }


    /**
     * Gets an application preferences item from the global
     * preference store that is specific to the given
     * world-wide name.
     */
    public Object getApplicationPreference(SAIdentifier WWN, Object key) {
        // Obtain the controller paths world-wide name
        String string = SamUtilities.byteToString(WWN.getWorldWideName(), false);

        // The lookup key is the name string followed by the key's string form; a name string "ABC"
        // and key "_DIR" give "ABC_DIR". A read must therefore use the same identifier and key as
        // the matching put.
        return m_ApplicationPreferences.get(string + key);
    }

    /**
     * Puts an application preferences item into the global
     * preference store.
     */
    public Object putApplicationPreference(Object key, Object value) {
        // Stores under the bare key, separate from any entry put with a world-wide-name prefix.
        return m_ApplicationPreferences.put(key, value);
    }


    /**
     * Puts an application preferences item into the global
     * preference store.
     */
    public Object putApplicationPreference(SAIdentifier WWN, Object key, Object value) {
        // Obtain the controller paths world-wide name
        String string = SamUtilities.byteToString(WWN.getWorldWideName(), false);

        // Builds the same concatenated key as the matching getter. Different key objects with the
        // same string form share one entry, and so do prefix and key pairs whose combined strings
        // match.
        return m_ApplicationPreferences.put(string + key, value);
    }
}
