package zaltevo.v0914api00.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.symbol.SAIdentifier;

import java.util.Hashtable;

/**
* The preference store holds the preferences of the storage array session and
* forwards application level preferences to the shared preference store.
*/
public class PreferenceStore implements GenericPreferenceStore
{
	//database prefs file key
	public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";

	/*
	* Last used path for downloading controller archive files.
	*/
	public static final String FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0914api00.sam.controllerdownload.FirmwareDownload_DIR";

	/*
	* Last used path for downloading NVSRAM files.
	*/
	public static final String NVSRAMDOWNLOAD_DIR_KEY = "zaltevo.v0914api00.sam.controllerdownload.NVSRAMDownload_DIR";

	/*
	* Last used path for feature key enablement files.
	*/
	public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

	// The path used when saving the configuration
	public static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v0914api00.sam.saveconfig.SaveConfigUI_DIR";

	/* The path used when saving the performance monitor data. */
	public static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v0914api00.sam.performancemonitor.SavePerformanceData_DIR";

	/* The path used when saving the partition script. */
	public static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v0914api00.sam.hostwizard.SavePartitionScript_DIR";

	/* The path used when saving the event viewer run time diag feature. */
    public static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v0914api00.sam.eventviewer.RunTimeDiagJDialog_DIR";


	/* The path used when saving recovery guru selection */
    public static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v0914api00.sam.recoveryguru.RecGuruJFrameSave_DIR";

	/* The path used when saving event viewer selection */
    public static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v0914api00.sam.eventviewer.EventViewerJDialogSave_DIR";

	/* The key used to determine whether critical events should be shown in
	 * the event viewer.
	 */
    public static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v0914api00.sam.eventviewer.EventViewerJDialogCritical";

	/* The key used to determine whether detailed messages should be shown in
	 * the event viewer.
	 */
    public static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v0914api00.sam.eventviewer.EventViewerJDialogDetails";

    /* The key used to determine number of entries to request for the event viewer.*/
    public static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v0914api00.sam.eventviewer.EventViewerJDialogNumEntries";

	/* The profile dialog save dir.
	 *
	 */
    public static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v0914api00.sam.main.ProfileDialogSave_DIR";

	/*
	* Whether to display the warning dialog that a default host type will be
	* set for the hosts.
	*/
	public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = "zaltevo.v0914api00.sam.volume.CreateVolumeWizard_HOST_DIALOG";

	/* The key used to determine whether the volume group creation
	 * success dialog should be shown.
	 */
	public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v0914api00.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

	/*
	* Last used path for downloading ESM firmware files.
	*/
	public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0914api00.sam.advanced.ESMDownload_DIR";

	/*
	* Last used path for downloading Drive firmware files.
	*/
	public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v0914api00.sam.advanced.DriveDownload_DIR";

	/*
	* Location of Array Management Window
	*/
	public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v0914api00.sam.main.MainFrame_BOUNDS";

	/* The key used to determine size of the help window.
	 */
	public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v0914api00.sam.util.IconFrameHelpBroker_SIZE";

 	/* The key used to determine where to place the help window.
 	 */
 	public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v0914api00.sam.util.IconFrameHelpBroker_LOCATION";

    /*
    * The key used to determine whether the persistent reservations checkbox should be checked.
    */
    public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v0914api00.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

    //key for the last used folder in the persistent reservations UI save
	public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v0914api00.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

	/*
	 * The tree structure (show by the volume and host groups) of the
	 * Configuration View
	 */
	public static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v0914api00.sam.configuration.ConfigurationView_TREE_STRUCT";

    /*
     * The path used when saving State Capture UI.
     */
    public static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v0914api00.sam.advanced.statecapture.StateCapture_DIR";

      // Gather support data DIR key
    public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v0914api00.sam.advanced.gathersupportdata.GatherSupportData_DIR";

    /* Unreadable sector dir key */
    public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v0914api00.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

    /* Collect Drive data dir key */
    public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v0914api00.sam.advanced.CollectDriveData_DIR";

	/*
 	* Last used path for downloading Drive parallel firmware files.
 	*/
	public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v0914api00.sam.advanced.DrivePackageFileChooser_DIR";
	public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v0914api00.sam.advanced.DownloadProgressDialogSave_DIR";

	/*
	* Drive channel save dir key.
	*/
	public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v0914api00.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    /*
     * A saved boolean value to use a default, when creating the initial
     * partition layout.
     */
    public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v0914api00.sam.hostwizard.UseStoragePartDefault";

    /*
    * AMW-TALP start up preference key.
    */
    public static final String AMW_TALP_START_UP_KEY = "zaltevo.v0914api00.sam.AMWTALPStartupCheckBox";


	private Hashtable m_Preferences;
	private zaltevo.shared.PreferenceStore m_ApplicationPreferences;

    private PreferenceStore(){}

	public PreferenceStore( Hashtable preferences )
	{
		m_Preferences = preferences;
		m_ApplicationPreferences =
		   (zaltevo.shared.PreferenceStore)( m_Preferences.get( APPLICATION_PREFERENCES_KEY ) );
	}

	// forward all gets to the hash table
	public Object get( Object key )
	{
		return m_Preferences.get( key );
	}

	// forward all puts to the hashtable
	public Object put( Object key, Object value )
	{
		return m_Preferences.put( key, value );
	}

	// get an application preference (at the css level)
	public Object getApplicationPreference( Object key )
	{
		return m_ApplicationPreferences.get( key );
	}

    /**
     * Valid only for controller preferences.
     */
	public Object getApplicationPreference( SAIdentifier identifier, Object key )
	{
	    String wwn = SamUtilities.byteToString(identifier.getWorldWideName(), false);
		return m_ApplicationPreferences.get( wwn + key );
	}

	//put a preference (at the css level)
	public Object putApplicationPreference( Object key, Object value )
	{
		return m_ApplicationPreferences.put( key, value );
	}

    /**
     * Valid only for controller preferences.
     */
	public Object putApplicationPreference( SAIdentifier identifier, Object key, Object value )
	{
	    String wwn = SamUtilities.byteToString(identifier.getWorldWideName(), false);
		return m_ApplicationPreferences.put( wwn + key, value );
	}
}
