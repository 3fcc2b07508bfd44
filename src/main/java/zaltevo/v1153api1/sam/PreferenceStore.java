package zaltevo.v1153api1.sam;

import zaltevo.shared.GenericPreferenceStore;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.SAIdentifier;

import java.util.Hashtable;

/**
 * This class implements the GenericPreferenceStore interface and is simple a Hashtable
 * on top of this.  However, this class needs to handle keys that have a global key value
 * combined with the Devices world wide name. For example we may want to associate unique
 * locations for a devices ToolTip, but there must be one already defined as []ToolTipFlag
 * so the key becomes the string wwn+ToolTipFlag.  This way a location can be associated
 * for each device.
 */
public class PreferenceStore implements GenericPreferenceStore
{
	// The Application Preferences key is the key that all of the persistent data is stored under.

	public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";

	public static final String FIRMWAREDOWNLOAD_DIR_KEY = 
		"zaltevo.v1153api1.sam.controllerdownload.FirmwareDownload_DIR";

	public static final String NVSRAMDOWNLOAD_DIR_KEY = 
		"zaltevo.v1153api1.sam.controllerdownload.NVSRAMDownload_DIR";

	public static final String FEATUREENABLEFILECHOOSER_DIR_KEY = 
		"zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";

	public static final String SAVECONFIGUI_DIR_KEY = 
		"zaltevo.v1153api1.sam.saveconfig.SaveConfigUI_DIR";

	public static final String SAVEPERFORMANCEDATA_DIR_KEY =
		"zaltevo.v1153api1.sam.performancemonitor.SavePerformanceData_DIR";

	public static final String SAVEPARTITIONSCRIPT_DIR_KEY =
		"zaltevo.v1153api1.sam.hostwizard.SavePartitionScript_DIR";

	public static final String RUNTIMEDIAG_DIR_KEY =
		"zaltevo.v1153api1.sam.eventviewer.RunTimeDiagJDialog_DIR";

	public static final String RECGURUJFRAMESAVE_DIR_KEY = 
		"zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrameSave_DIR";

	public static final String EVENTVIEWERSAVE_DIR_KEY = 
		"zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogSave_DIR";

	public static final String EVENTVIEWER_CRITICAL_KEY =
		"zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogCritical";

	public static final String EVENTVIEWER_DETAILS_KEY =
		"zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogDetails";

	public static final String EVENTVIEWER_NUMENTRIES_KEY =
		"zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogNumEntries";

	public static final String PROFILEDIALOGSAVE_DIR_KEY = 
		"zaltevo.v1153api1.sam.main.ProfileDialogSave_DIR";

	public static final String DISPLAY_DEFAULT_HOST_TYPE_DIALOG_FOR_CV = 
		"zaltevo.v1153api1.sam.volume.CreateVolumeWizard_HOST_DIALOG";

	public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = 
		"zaltevo.v1153api1.sam.advanced.ESMDownload_DIR";

	public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
		"zaltevo.v1153api1.sam.advanced.DriveDownload_DIR";

	public static final String AMW_WINDOW_BOUNDS_KEY = 
		"zaltevo.v1153api1.sam.main.MainFrame_BOUNDS";

	public static final String HELP_WINDOW_SIZE_KEY =
		"zaltevo.v1153api1.sam.util.IconFrameHelpBroker_SIZE";

	public static final String HELP_WINDOW_LOCATION_KEY =
		"zaltevo.v1153api1.sam.util.IconFrameHelpBroker_LOCATION";

	public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
		"zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";

	public static final String PERSISTENT_RESERVATIONS_SAVE_DIR =
		"zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";

	public static final String VOL_GROUP_TREE_STRUCT_KEY = 
		"zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT";

	public static final String STATE_CAPTURE_DIR_KEY = 
		"zaltevo.v1153api1.sam.advanced.statecapture.StateCapture_DIR";

	public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = 
		"zaltevo.v1153api1.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

	public static final String GATHER_SUPPORT_DATA_DIR_KEY =
		"zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportData_DIR";

	public static final String UNREADABLE_SECTOR_DIR_KEY =
		"zaltevo.v1153api1.sam.advanced.unreadablesectors.UnreadableSectors_DIR";

	public static final String COLLECT_DRIVE_DATA_DIR_KEY =
		"zaltevo.v1153api1.sam.advanced.CollectDriveData_DIR";

	public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
		"zaltevo.v1153api1.sam.advanced.DrivePackageFileChooser_DIR";
		
	public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
		"zaltevo.v1153api1.sam.advanced.DownloadProgressDialogSave_DIR";

	public static final String DRIVE_CHANNEL_SAVE_DIR =
		"zaltevo.v1153api1.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

	public static final String HOST_WIZ_INTRO_DEFAULT = 
		"zaltevo.v1153api1.sam.hostwizard.UseStoragePartDefault";

	public static final String AMW_TALP_START_UP_KEY = 
		"zaltevo.v1153api1.sam.AMWTALPStartupCheckBox";


	// Private data members

	private Hashtable m_Preferences;
	private zaltevo.shared.PreferenceStore m_ApplicationPreferences;

	/**
	  * private constructor, use the other constructor
	  *
	  */
	private PreferenceStore() {}

	/**
	  * Constructor.
	  * @param preferences 
	  */
	public PreferenceStore(Hashtable preferences) 
	{
		m_Preferences = preferences;
		m_ApplicationPreferences = ( zaltevo.shared.PreferenceStore ) preferences.get(APPLICATION_PREFERENCES_KEY );

		// Now remove from our hashtable

		m_Preferences.remove( APPLICATION_PREFERENCES_KEY );
	}

	/**
	  * @param key the string for the setting
	  * @return an Object that represents the setting
	  */
	public Object get(Object key)
	{
		return m_Preferences.get(key);
	}

	/**
	  * Store this key/value pair (Object,Object)
	  * @param key 
	  * @param value 
	  * @return Object
	  */
	public Object put(Object key, Object value)
	{
		return m_Preferences.put(key,value);
	}

	/**
	  * Get the ApplicationPreference stored as key.
	  * @param key 
	  * @return the Application Preference associated with this key, null if not found
	  */
	public Object getApplicationPreference(Object key)
	{
		return m_ApplicationPreferences.get(key);
	}

	/**
	  * An application preference is stored as a combination of the SAIdentifiers world wide
	  * name with the key. This enables us to store preferences like the ToolTip location for
	  * a component. Each device would need to have its own location associated with that 
	  * component. In this example key would be a Object created as a ToolTipFlag definition
	  * to enable the value to be stored for more than one device.
		  * @param key 
		  * @param sai 
		  * @return the Application Preference associated with this key, null if not found
		  */
	public Object getApplicationPreference(SAIdentifier sai, Object key)
	{
		byte[] worldWide = sai.getWorldWideName();
		String saiKey = SamUtilities.byteToString(worldWide,false);
		return m_ApplicationPreferences.get(saiKey+key);
	}

	/**
	  * Store this ApplicationPreference.
	  * @param key 
	  * @param value
	  * @return Object
	  */
	public Object putApplicationPreference(Object key, Object value)
	{
		return m_ApplicationPreferences.put(key,value);
	}

	/**
	  * Store this ApplicationPreference. Built up as a combination of the SAIdentifiers world
	  * wide name and the key, see getApplicationPreference for details on why.
	  * @param key 
	  * @param sai 
	  * @param value 
	  * @return Object
	  */
	public Object putApplicationPreference(SAIdentifier sai, Object key, Object value)
	{
		byte[] worldWide = sai.getWorldWideName();
		String saiKey = SamUtilities.byteToString(worldWide,false);
		return m_ApplicationPreferences.put(saiKey+key,value);
	}

}
