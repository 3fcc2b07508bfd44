/*
 * Wraps a caller-supplied Hashtable of preferences and a second, application-level store that
 * arrives inside that same table. The constructor takes the application store out of the table, so
 * the table then holds only local preferences. get and put work on that local table. The
 * application-preference methods pass through to the extracted store, and the two-argument forms
 * prefix the key with a string built from an identifier's world wide name, which gives each
 * identifier its own value under the same key. The class also defines the key strings that callers
 * use.
 */
package zaltevo.v0916api13.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0916api13.sam.util.SamUtilities;
import zaltevo.v0916api13.symbol.SAIdentifier;

import java.util.Hashtable;

public class PreferenceStore implements GenericPreferenceStore
{

  /**
   * Entry in the incoming table that must hold the application-level store, not an ordinary
   * preference.
   */
  public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";

  /**
   * The caller's own table, not a copy, so changes made here are seen by whoever passed it in.
   */
  private Hashtable m_Preferences;
  private zaltevo.shared.PreferenceStore m_ApplicationPreferences;
  /**
   * Private, so a store can only be built around an existing table.
   */
  private PreferenceStore()
  {
  }

  public PreferenceStore(Hashtable preferences)
  {
    m_Preferences = preferences;
    // If the table has no entry under this key, the field stays null and every
    // application-preference call will throw.
    m_ApplicationPreferences = (zaltevo.shared.PreferenceStore)preferences.get(APPLICATION_PREFERENCES_KEY);
    // Removing the entry mutates the caller's table, so get() and put() never return the
    // application store as if it were a preference.
    m_Preferences.remove(APPLICATION_PREFERENCES_KEY);
  }

  public Object get(Object lookUpKey)
  {
    // Returns null for an absent key; Hashtable throws NullPointerException on a null key.
    return (m_Preferences.get(lookUpKey));
  }

  public Object put(Object lookUpKey, Object preference)
  {
    // Returns the value previously stored under the key, or null; Hashtable accepts neither null
    // keys nor null values.
    return (m_Preferences.put(lookUpKey, preference));
  }

  public Object getApplicationPreference(Object lookUpKey)
  {
    return (m_ApplicationPreferences.get(lookUpKey));
  }

  public Object getApplicationPreference(SAIdentifier id, Object lookUpKey)
  {
    String idString = SamUtilities.byteToString(id.getWorldWideName(), false);
    // The key becomes a String, for example idString + "Size". A value stored with a non-String
    // key through the one-argument put is therefore not found here.
    return (m_ApplicationPreferences.get(idString + lookUpKey));
  }

  public Object putApplicationPreference(Object lookUpKey, Object preference)
  {
    return (m_ApplicationPreferences.put(lookUpKey, preference));
  }

  public Object putApplicationPreference(SAIdentifier id, Object lookUpKey, Object preference)
  {
    String idString = SamUtilities.byteToString(id.getWorldWideName(), false);
    // Must be paired with the two-argument getter, because the one-argument getter uses the bare
    // key without the identifier prefix.
    return (m_ApplicationPreferences.put(idString + lookUpKey, preference));
  }

  /*
   * All the tag definitions to be used should be defined here
   */

  public final static String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0916api13.sam.controllerdownload.FirmwareDownload_DIR";
  /**
   * Each key is a dotted class-style name plus a suffix, which keeps dialogs from overwriting each
   * other's entries in a shared table.
   */
  public final static String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v0916api13.sam.controllerdownload.NVSRAMDownload_DIR";
  public final static String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
  public final static String SAVECONFIGUI_DIR_KEY = "zaltevo.v0916api13.sam.saveconfig.SaveConfigUI_DIR";
  public final static String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v0916api13.sam.performancemonitor.SavePerformanceData_DIR";
  public final static String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v0916api13.sam.hostwizard.SavePartitionScript_DIR";
  public final static String RUNTIMEDIAG_DIR_KEY = "zaltevo.v0916api13.sam.eventviewer.RunTimeDiagJDialog_DIR";
  public final static String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v0916api13.sam.recoveryguru.RecGuruJFrameSave_DIR";
  public final static String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v0916api13.sam.eventviewer.EventViewerJDialogSave_DIR";
  public final static String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v0916api13.sam.eventviewer.EventViewerJDialogCritical";
  public final static String EVENTVIEWER_DETAILS_KEY = "zaltevo.v0916api13.sam.eventviewer.EventViewerJDialogDetails";
  public final static String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v0916api13.sam.eventviewer.EventViewerJDialogNumEntries";
  public final static String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v0916api13.sam.main.ProfileDialogSave_DIR";
  public final static String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = "zaltevo.v0916api13.sam.volume.CreateVolumeWizard_HOST_DIALOG";
  public final static String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0916api13.sam.advanced.ESMDownload_DIR";
  public final static String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0916api13.sam.advanced.DriveDownload_DIR";
  public final static String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v0916api13.sam.main.MainFrame_BOUNDS";
  public final static String HELP_WINDOW_SIZE_KEY = "zaltevo.v0916api13.sam.util.IconFrameHelpBroker_SIZE";
  public final static String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0916api13.sam.util.IconFrameHelpBroker_LOCATION";
  public final static String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v0916api13.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
  public final static String PERSISTENT_RESERVATIONS_SAVE_DIR    = "zaltevo.v0916api13.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
  public final static String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v0916api13.sam.configuration.ConfigurationView_TREE_STRUCT";
  public final static String STATE_CAPTURE_DIR_KEY = "zaltevo.v0916api13.sam.advanced.statecapture.StateCapture_DIR";
  public final static String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v0916api13.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
  public final static String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v0916api13.sam.advanced.gathersupportdata.GatherSupportData_DIR";
  public final static String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v0916api13.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
  

  public final static String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v0916api13.sam.advanced.CollectDriveData_DIR";
  public final static String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0916api13.sam.advanced.DrivePackageFileChooser_DIR";
  public final static String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v0916api13.sam.advanced.DownloadProgressDialogSave_DIR";
  public final static String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0916api13.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";
  public final static String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0916api13.sam.hostwizard.UseStoragePartDefault";
  public final static String AMW_TALP_START_UP_KEY = "zaltevo.v0916api13.sam.AMWTALPStartupCheckBox";

};
