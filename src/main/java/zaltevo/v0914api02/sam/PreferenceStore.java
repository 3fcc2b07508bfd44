/*
 * Wraps a caller-supplied Hashtable of preferences and exposes it as two key-value layers. get and
 * put read and write that outer table directly. The application-preference methods instead use a
 * shared PreferenceStore that the constructor fetches once from the table under
 * APPLICATION_PREFERENCES_KEY. The identifier overloads scope an application preference to one
 * storage array by prefixing the key with the string form of that array's world wide name. Both
 * layers are held by reference, so writes land in the objects the caller passed in.
 */
package zaltevo.v0914api02.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.symbol.SAIdentifier;

import java.util.Hashtable;

public class PreferenceStore implements GenericPreferenceStore
{
    /**
     * Entry in the outer table whose value must be the shared store used by every
     * application-preference method; the other constants are only key names and are not read
     * anywhere in this class.
     */
    public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";
    public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0914api02.sam.controllerdownload.FirmwareDownload_DIR";
    public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v0914api02.sam.controllerdownload.NVSRAMDownload_DIR";
    public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v0914api02.sam.saveconfig.SaveConfigUI_DIR";
    public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v0914api02.sam.performancemonitor.SavePerformanceData_DIR";
    public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v0914api02.sam.hostwizard.SavePartitionScript_DIR";
    public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v0914api02.sam.eventviewer.RunTimeDiagJDialog_DIR";
    public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v0914api02.sam.recoveryguru.RecGuruJFrameSave_DIR";
    public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v0914api02.sam.eventviewer.EventViewerJDialogSave_DIR";
    public static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v0914api02.sam.eventviewer.EventViewerJDialogCritical";
    public static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v0914api02.sam.eventviewer.EventViewerJDialogDetails";
    public static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v0914api02.sam.eventviewer.EventViewerJDialogNumEntries";
    public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v0914api02.sam.main.ProfileDialogSave_DIR";
    public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = "zaltevo.v0914api02.sam.volume.CreateVolumeWizard_HOST_DIALOG";
    public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0914api02.sam.advanced.ESMDownload_DIR";
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0914api02.sam.advanced.DriveDownload_DIR";
    public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v0914api02.sam.main.MainFrame_BOUNDS";
    public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v0914api02.sam.util.IconFrameHelpBroker_SIZE";
    public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0914api02.sam.util.IconFrameHelpBroker_LOCATION";
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v0914api02.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
    public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v0914api02.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
    public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v0914api02.sam.configuration.ConfigurationView_TREE_STRUCT";
    public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v0914api02.sam.advanced.statecapture.StateCapture_DIR";
    public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v0914api02.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
    public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v0914api02.sam.advanced.gathersupportdata.GatherSupportData_DIR";
    public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v0914api02.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
    public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v0914api02.sam.advanced.CollectDriveData_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0914api02.sam.advanced.DrivePackageFileChooser_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v0914api02.sam.advanced.DownloadProgressDialogSave_DIR";
    public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0914api02.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0914api02.sam.hostwizard.UseStoragePartDefault";
    public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0914api02.sam.AMWTALPStartupCheckBox";

    /**
     * Outer table; Hashtable rejects null keys and null values, so get and put throw
     * NullPointerException on them.
     */
    private Hashtable m_Preferences;
    /**
     * Nested store read from the outer table once at construction; it is not refreshed if that
     * entry is later replaced through put.
     */
    private zaltevo.shared.PreferenceStore m_ApplicationPreferences;

    /**
     * Private no-argument constructor, so instances can only be made from a preference table.
     */
    private PreferenceStore()
    {
    }

    public PreferenceStore(Hashtable preferences)
    {
        m_Preferences = preferences;
        // Precondition: the table holds a zaltevo.shared.PreferenceStore under this key. Any other
        // type fails the cast with ClassCastException, and a missing entry leaves the field null,
        // so every application-preference call then throws NullPointerException.
        m_ApplicationPreferences = (zaltevo.shared.PreferenceStore) preferences.get(APPLICATION_PREFERENCES_KEY);
    }

    public Object get(Object key)
    {
        return m_Preferences.get(key);
    }

    /**
     * Returns the previous value for the key, or null if there was none.
     */
    public Object put(Object key, Object value)
    {
        return m_Preferences.put(key, value);
    }

    public Object getApplicationPreference(Object key)
    {
        return m_ApplicationPreferences.get(key);
    }
    
    public Object getApplicationPreference(SAIdentifier identifier, Object key)
    {
      // The world wide name is turned into a string with byteToString(..., false) and joined
      // directly to the key with no separator. The getter and putter must build this composite key
      // the same way to meet.
      String identifierkey = SamUtilities.byteToString(identifier.getWorldWideName(), false);
      return m_ApplicationPreferences.get(identifierkey + key);
    }

    public Object putApplicationPreference(Object key, Object value)
    {
        return m_ApplicationPreferences.put(key, value);
    }
    
    /**
     * Writes under the same composite key that the two-argument getter reads back.
     */
    public Object putApplicationPreference(SAIdentifier identifier, Object key, Object value)
    {
      String identifierkey = SamUtilities.byteToString(identifier.getWorldWideName(), false);
      return m_ApplicationPreferences.put(identifierkey + key, value);
    }
}
