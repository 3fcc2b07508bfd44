/*
 * Wraps a caller-supplied Hashtable of per-command preferences and, at construction, takes out a
 * nested application-wide store held in that table under APPLICATION_PREFERENCES_KEY. get and put
 * work directly on the remaining per-command table. The application-preference methods work on the
 * nested store, either with the caller's key or with the key prefixed by a subsystem's world wide
 * name turned into a string, so the same setting can be held separately for each subsystem. The
 * public constants are the string keys for directories, dialog choices and window geometry.
 */
package zaltevo.v0920api03.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0920api03.sam.util.SamUtilities;
import zaltevo.v0920api03.symbol.SAIdentifier;

import java.util.Hashtable;

/*
 * This class stores a collection of objects that are preferences for
 * a particular SAM command.
 */

public class PreferenceStore implements GenericPreferenceStore  {
    // directory preference keys
    public static final String APPLICATION_PREFERENCES_KEY="Application_Preferences";

    /**
     * Hashtable matches keys with equals, so the text of each constant is the key itself; editing
     * the text means entries stored under the old text are no longer found through this constant.
     */
    public static final String FIRMWAREDOWNLOAD_DIR_KEY=
        "zaltevo.v0920api03.sam.controllerdownload.FirmwareDownload_DIR";
    public static final String NVSRAMDOWNLOAD_DIR_KEY=
        "zaltevo.v0920api03.sam.controllerdownload.NVSRAMDownload_DIR";
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY=
        "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    public static final String SAVECONFIGUI_DIR_KEY=
        "zaltevo.v0920api03.sam.saveconfig.SaveConfigUI_DIR";
    public static final String SAVEPERFORMANCEDATA_DIR_KEY=
        "zaltevo.v0920api03.sam.performancemonitor.SavePerformanceData_DIR";
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY=
        "zaltevo.v0920api03.sam.hostwizard.SavePartitionScript_DIR";
    public static final String RUNTIMEDIAG_DIR_KEY=
        "zaltevo.v0920api03.sam.eventviewer.RunTimeDiagJDialog_DIR";
    public static final String RECGURUJFRAMESAVE_DIR_KEY=
        "zaltevo.v0920api03.sam.recoveryguru.RecGuruJFrameSave_DIR";
    public static final String EVENTVIEWERSAVE_DIR_KEY=
        "zaltevo.v0920api03.sam.eventviewer.EventViewerJDialogSave_DIR";

    // These keys are used to save preferences for selected components in the
    // event viewer once they have been manipulated by the user.
    public static final String EVENTVIEWER_CRITICAL_KEY=
        "zaltevo.v0920api03.sam.eventviewer.EventViewerJDialogCritical";
    public static final String EVENTVIEWER_DETAILS_KEY=
        "zaltevo.v0920api03.sam.eventviewer.EventViewerJDialogDetails";
    public static final String EVENTVIEWER_NUMENTRIES_KEY=
        "zaltevo.v0920api03.sam.eventviewer.EventViewerJDialogNumEntries";

    // location key for the ProfileDialog save.
    public static final String PROFILEDIALOGSAVE_DIR_KEY=
        "zaltevo.v0920api03.sam.main.ProfileDialogSave_DIR";

    public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV=
        "zaltevo.v0920api03.sam.volume.CreateVolumeWizard_HOST_DIALOG";

    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0920api03.sam.advanced.ESMDownload_DIR";
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0920api03.sam.advanced.DriveDownload_DIR";
    public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v0920api03.sam.main.MainFrame_BOUNDS";
    public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v0920api03.sam.util.IconFrameHelpBroker_SIZE";
    public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0920api03.sam.util.IconFrameHelpBroker_LOCATION";
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY="zaltevo.v0920api03.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR="zaltevo.v0920api03.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
    public static final String VOL_GROUP_TREE_STRUCT_KEY =  "zaltevo.v0920api03.sam.configuration.ConfigurationView_TREE_STRUCT";
    public static final String STATE_CAPTURE_DIR_KEY="zaltevo.v0920api03.sam.advanced.statecapture.StateCapture_DIR";
    
    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV=
    "zaltevo.v0920api03.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
    
    
    public static final String GATHER_SUPPORT_DATA_DIR_KEY="zaltevo.v0920api03.sam.advanced.gathersupportdata.GatherSupportData_DIR";
    public static final String UNREADABLE_SECTOR_DIR_KEY="zaltevo.v0920api03.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
    public static final String COLLECT_DRIVE_DATA_DIR_KEY="zaltevo.v0920api03.sam.advanced.CollectDriveData_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY="zaltevo.v0920api03.sam.advanced.DrivePackageFileChooser_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY="zaltevo.v0920api03.sam.advanced.DownloadProgressDialogSave_DIR";
    
    public static final String DRIVE_CHANNEL_SAVE_DIR="zaltevo.v0920api03.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
    
    public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0920api03.sam.hostwizard.UseStoragePartDefault";
    
    public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0920api03.sam.AMWTALPStartupCheckBox";

    /**
     * This is the caller's own Hashtable reference rather than a copy, so the removal in the
     * constructor and later puts are visible to whoever passed it in.
     */
    private Hashtable m_Preferences;

    /**
     * Set to null when the table has no entry under APPLICATION_PREFERENCES_KEY; in that case
     * every application-preference method throws NullPointerException.
     */
    private zaltevo.shared.PreferenceStore m_ApplicationPreferences;

    /**
     * Private, so a store cannot be built without a table; this constructor would leave both
     * fields null.
     */
    private PreferenceStore() {}

    public PreferenceStore(Hashtable values) {
        m_Preferences = values;

        // The cast throws ClassCastException if the entry under this key is some other type;
        // values must also be non-null or the get call throws.
        m_ApplicationPreferences = (zaltevo.shared.PreferenceStore)m_Preferences.get(APPLICATION_PREFERENCES_KEY);
        // Removing the nested store after reading it keeps it out of get and put, so
        // get(APPLICATION_PREFERENCES_KEY) then returns null unless something is put back under
        // that key.
        m_Preferences.remove(APPLICATION_PREFERENCES_KEY);
    }

    public Object get(Object key) {
        return m_Preferences.get(key);
    }

    /**
     * Returns the previous value or null; Hashtable throws NullPointerException for a null key or
     * value.
     */
    public Object put(Object key, Object value) {
        return m_Preferences.put(key, value);
    }

    public Object getApplicationPreference(Object key) {
        return m_ApplicationPreferences.get(key);
    }

    public Object getApplicationPreference(SAIdentifier subsystemId, Object key) {
        // The key becomes the world wide name string followed by key's string form, so a null key
        // is appended as the text "null".
        String skey = SamUtilities.byteToString(subsystemId.getWorldWideName(), false);

        return m_ApplicationPreferences.get(skey + key);
    }

    public Object putApplicationPreference(Object key, Object value) {
        return m_ApplicationPreferences.put(key, value);
    }

    public Object putApplicationPreference(SAIdentifier subsystemId, Object key, Object value) {
        String skey = SamUtilities.byteToString(subsystemId.getWorldWideName(), false);

        // Builds the combined key exactly as the two-argument getter does, which is what lets a
        // value stored here be read back there for the same subsystem.
        return m_ApplicationPreferences.put(skey + key, value);
    }
}
