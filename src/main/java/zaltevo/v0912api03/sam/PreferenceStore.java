package zaltevo.v0912api03.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.SAIdentifier;

import java.util.Hashtable;

/**
The PreferenceStore is a Hashtable of transient preferences for the SAM GUI.  A preference consists of a key and a value which are
both Objects.  It is up to any GUI objects that access preferences to serialize them.  Storage array-related preferences are the
exception:  a storage array identifier is embedded in the key for those preferences.
*/
public class PreferenceStore implements GenericPreferenceStore
{
  private PreferenceStore(){};

  /**
   * Standard call to create a PreferenceStore.
   *
   * @param preferences A Hashtable that will serve as the underlying storage for the PreferenceStore instance that is to be created.
   */
  public PreferenceStore(Hashtable preferences)
  {
    m_Preferences = preferences;
    m_ApplicationPreferences = (zaltevo.shared.PreferenceStore) m_Preferences.get(APPLICATION_PREFERENCES_KEY);
  }

  /**
   * Gets a preference from the store.
   *
   * @param key The key associated with the requested preference.
   * @return The value associated with the key, or null if no associated key was found in the store.
   */
  public Object get(Object key)
  {
    return m_Preferences.get(key);
  }

  /**
   * Adds or updates a preference in the store.
   *
   * @param key The key associated with the preference to be added or updated.
   * @param value The object to be stored.
   * @return Any previously existing <code>Object</code> associated with the key, or <code>null</code> if the key was previously unused.
   */
  public Object put(Object key, Object value)
  {
    return m_Preferences.put(key, value);
  }

  /**
   * Gets an application preference stored in the application preference store.
   *
   * @param key The key associated with the requested preference.
   * @return The value associated with the key, or null if no associated key was found in the application preference store.
   */
  public Object getApplicationPreference(Object key)
  {
    return m_ApplicationPreferences.get(key);
  }

  /**
   * Gets a storage array-specific application preference stored in the application preference store where the preference key is a
   * concatenation of the storage array identifier's world-wide name (in hex) and the preference variable key.
   *
   * @param id A storage array identifier
   * @param key The key associated with the requested preference.
   * @return The value associated with the key, or null if no associated key was found in the application preference store.
   */
  public Object getApplicationPreference(SAIdentifier id, Object key)
  {
    String hexName = SamUtilities.byteToString(id.getWorldWideName(), false);
    return m_ApplicationPreferences.get(hexName + key);
  }

  /**
   * Adds or updates an application preference in the application preference store.
   *
   * @param key The key associated with the preference to be added or updated.
   * @param value The object to be stored.
   * @return Any previously existing Object associated with the key, or <code>null</code> if the key was previously unused.
   */
  public Object putApplicationPreference(Object key, Object value)
  {
    return m_ApplicationPreferences.put(key, value);
  }
  /**
   * Adds or updates a storage array-specific application preference in the application preference store with the preference key
   * being a concatenation of the storage array identifier's world-wide name (in hex) and the preference variable key.
   *
   * @param id A storage array identifier
   * @param key The key associated with the preference to be added or updated.
   * @param value The object to be stored.
   * @return Any previously existing Object associated with the key, or <code>null</code> if the key was previously unused.
   */
  public Object putApplicationPreference(SAIdentifier id, Object key, Object value)
  {
    String hexName = SamUtilities.byteToString(id.getWorldWideName(), false);
    return m_ApplicationPreferences.put(hexName + key, value);
  }

  /**
   * A key (string) associated with a preference that defines the bounds of the AMW frame.
   */
  public static final String AMW_WINDOW_BOUNDS_KEY =
    "zaltevo.v0912api03.sam.main.MainFrame_BOUNDS";

  /**
   * A key (string) associated with a preference that defines the size of the AMW help window frame.
   */
  public static final String HELP_WINDOW_SIZE_KEY =
    "zaltevo.v0912api03.sam.util.IconFrameHelpBroker_SIZE";

  /**
   * A key (string) associated with a preference that defines the location of the AMW help window frame.
   */
  public static final String HELP_WINDOW_LOCATION_KEY =
    "zaltevo.v0912api03.sam.util.IconFrameHelpBroker_LOCATION";

  /**
   * A key (string) associated with a preference storing whether or not the persistent reservations dialog
   * checkbox has been checked.
   */
  public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox";

  /**
   * A key (string) associated wtih a preference storing a File object that is the last directory scanned for persistent reservations
   * export log.
   */
  public static final String PERSISTENT_RESERVATIONS_SAVE_DIR =
    "zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR";

  /**
   * A key (string) associated with a preference storing the tree structure of the volume/disk tree.
   */
  public static final String VOL_GROUP_TREE_STRUCT_KEY =
    "zaltevo.v0912api03.sam.configuration.ConfigurationView_TREE_STRUCT";

  /**
   * A key (string) associated with a preference storing a File object that is the last directory scanned for State Capture
   * export log.
   */
  public static final String STATE_CAPTURE_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.statecapture.StateCapture_DIR";

  /**
   * A key (string) associated with a preference used to determine whether to display the default host dialog in the volume wizard.
   */
  public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV =
    "zaltevo.v0912api03.sam.volume.CreateVolumeWizard_HOST_DIALOG";

  /**
   * A key (string) associated with a preference storing the File object that is the last directory scanned for ESM Firmware Download
   */
  public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.ESMDownload_DIR";

  /**
   * A key (string) associated with a preference storing the File object that is the last directory scanned for Drive Firmware Download.
   */
  public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.DriveDownload_DIR";


   /**
   * A key (string) associated with a preference that determines if the Volume-Group creation success dialog appears after
   * volume creation.
   */
  public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV =
    "zaltevo.v0912api03.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

  /**
   * A key for preferences containing miscellaneous preferences for the application itself (not specific to a storage array.)
   */
  public static final String APPLICATION_PREFERENCES_KEY =
    "Application_Preferences";
    
  /**
  * A key (string) associated with a preference storing the File object that is the last directory scanned for NVSRAM Download.
  */
  public static final String NVSRAMDOWNLOAD_DIR_KEY =
    "zaltevo.v0912api03.sam.controllerdownload.NVSRAMDownload_DIR";

/**
* A key (string) associated with a preference storing the File object that is the last directory scanned for Firmware Download.
*/
public static final String FIRMWAREDOWNLOAD_DIR_KEY =
    "zaltevo.v0912api03.sam.controllerdownload.FirmwareDownload_DIR";
    
  /**
  * A key (string) associated with a preference storing the File object that is the last directory scanned for support
  * data collection.
  */
  public static final String GATHER_SUPPORT_DATA_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR";

  /**
  * A key (string) associated with a preference storing the File object that is the last path to be saved from Unreadable Sectors export.
  */
  public static final String UNREADABLE_SECTOR_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.unreadablesectors.UnreadableSectors_DIR";

  /**
  * A key (string) associated with a preference storing the File object that is the last directory scanned for Collect Drive Data
  */
  public static final String COLLECT_DRIVE_DATA_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.CollectDriveData_DIR";

  /**
  * A key (string) associated with a preference storing the File object that is the last directory scanned for Parallel Drive
  * Firmware Download Package file.
  */
  public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.DrivePackageFileChooser_DIR";

    /**
  * A key (string) associated with a preference storing the File object that is the last directory scanned for Parallel Drive
  * Firmware Download Log save.
  */
  public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
    "zaltevo.v0912api03.sam.toolsbroker.DownloadProgressDialogSave_DIR";

  /**
  A key (string) associated with a preferene storing the File object that is the last directory scanned for the Drive Channel Statistics save.
  */
  public static final String DRIVE_CHANNEL_SAVE_DIR =
    "zaltevo.v0912api03.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR";

  /**
   * The required hashtable-provided key for the create host wizard use the default for the host type
   */
  public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0912api03.sam.hostwizard.UseStoragePartDefault";

  /**
   * A key (string) associated with a preference storing the state of the AMW TALP start-up checkbox.
   */
  public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0912api03.sam.AMWTALPStartupCheckBox";

  /**
   * A key (string) associated with a preference storing a File object for the last saved directory for the feature
   * enable file.
   */
  public static final String FEATUREENABLEFILECHOOSER_DIR_KEY =
    "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

  /**
    A key (string) associated with a preference storing the File object that is the last directory scanned for save config
    UI preferences.
  */
  public static final String SAVECONFIGUI_DIR_KEY =
    "zaltevo.v0912api03.sam.saveconfig.SaveConfigUI_DIR";

  /**
     A key (string) associated with a preference storing the File object that is the last directory scanned for performance data
     to be saved. */
  public static final String SAVEPERFORMANCEDATA_DIR_KEY =
    "zaltevo.v0912api03.sam.performancemonitor.SavePerformanceData_DIR";

  /**
    A key (string) associated with a preference storing the File object that is the last directory scanned for the partition
    script to be saved. */
  public static final String SAVEPARTITIONSCRIPT_DIR_KEY =
    "zaltevo.v0912api03.sam.hostwizard.SavePartitionScript_DIR";

  /**
     A key (string) associated with a preference storing the File object that is the last directory scanned by the
     run time diagnostics dialog when saving the log.
     */
  public static final String RUNTIMEDIAG_DIR_KEY =
    "zaltevo.v0912api03.sam.eventviewer.RunTimeDiagJDialog_DIR";

  /**
    A key (string) associated with a preference storing the File object that is the last directory scanned for recovery guru
    to be saved. */
  public static final String RECGURUJFRAMESAVE_DIR_KEY =
    "zaltevo.v0912api03.sam.recoveryguru.RecGuruJFrameSave_DIR";

  /**
    A key (string) associated with a preference storing the File object that is the last directory scanned for event viewer
    to be saved. */
  public static final String EVENTVIEWERSAVE_DIR_KEY =
    "zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogSave_DIR";

  /**
    A key (string) associated with a preference storing whether or not to display only critical messages for the event viewer
  */
  public static final String EVENTVIEWER_CRITICAL_KEY =
    "zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogCritical";

  /**
    A key (string) associated with a preference storing whether or not to display details for the event viewer
  */
  public static final String EVENTVIEWER_DETAILS_KEY =
    "zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogDetails";

  /**
    A key (string) associated with a preference storing the number of entries for the event viewer
  */
  public static final String EVENTVIEWER_NUMENTRIES_KEY =
    "zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogNumEntries";

  /**
    A key (string) associated with a preference storing the File object that is the last directory scanned for profile dialog
    to be saved. */
  public static final String PROFILEDIALOGSAVE_DIR_KEY =
    "zaltevo.v0912api03.sam.main.ProfileDialogSave_DIR";

  private zaltevo.shared.PreferenceStore m_ApplicationPreferences;
  private Hashtable m_Preferences;
}
