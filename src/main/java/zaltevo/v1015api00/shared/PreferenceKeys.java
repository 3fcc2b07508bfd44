/*
 * Collects the string keys under which user preferences are stored and read back. Most keys
 * remember the last directory a file chooser or save dialog used; others hold window geometry,
 * splitter positions, checkbox states and view settings. Each value is a dotted name followed by a
 * suffix that tells the kind of setting, such as _DIR, _BOUNDS, _SIZE, _LOCATION or
 * _DIVIDER_LOCATION.
 */
package zaltevo.v1015api00.shared;

/**
 * Fields of an interface are implicitly public, static and final, so a class implementing it can
 * use these keys unqualified. Every key must stay unique, because two settings sharing one string
 * would overwrite each other's stored value.
 */
public interface PreferenceKeys
{
   /**
    * Directory keys end in _DIR and remember one folder per dialog. Renaming any of these strings
    * makes lookups miss values already stored under the old string.
    */
   public static final String FIRMWAREDOWNLOAD_DIR_KEY =
    "zaltevo.v1015api00.sam.controllerdownload.FirmwareDownload_DIR";
   public static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY =
    "zaltevo.v1015api00.sam.volume.migration.Import_Volumegroup_Report_DIR";
   public static final String NVSRAMDOWNLOAD_DIR_KEY =
    "zaltevo.v1015api00.sam.controllerdownload.NVSRAMDownload_DIR";
   /**
    * This string has a prefix unlike the rest, yet it is still only a lookup string, so keep it
    * exactly as it is or stored values will not be found.
    */
   public static final String FEATUREENABLEFILECHOOSER_DIR_KEY =
    "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
   public static final String SAVECONFIGUI_DIR_KEY =
      "zaltevo.v1015api00.sam.saveconfig.SaveConfigUI_DIR";
   public static final String SAVEPERFORMANCEDATA_DIR_KEY =
    "zaltevo.v1015api00.sam.performancemonitor.SavePerformanceData_DIR";
   public static final String SAVEPARTITIONSCRIPT_DIR_KEY =
    "zaltevo.v1015api00.sam.hostwizard.SavePartitionScript_DIR";
   public static final String RUNTIMEDIAG_DIR_KEY =
    "zaltevo.v1015api00.sam.eventviewer.RunTimeDiagJDialog_DIR";
   public static final String RECGURUJFRAMESAVE_DIR_KEY =
    "zaltevo.v1015api00.sam.recoveryguru.RecGuruJFrameSave_DIR";
   public static final String EVENTVIEWERSAVE_DIR_KEY =
    "zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogSave_DIR";
   /**
    * These three event viewer keys hold view settings rather than a folder, as their strings carry
    * no _DIR suffix.
    */
   public static final String EVENTVIEWER_CRITICAL_KEY =
    "zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogCritical";
   public static final String EVENTVIEWER_DETAILS_KEY =
    "zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogDetails";
    public static final String EVENTVIEWER_NUMENTRIES_KEY =
    "zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogNumEntries";
   /**
    * This string ends in _DIR like the save key below, but the two strings differ, so each keeps
    * its own stored value.
    */
   public static final String PROFILEDIALOG_SEARCHLIST_KEY =
    "zaltevo.v1015api00.sam.profile.ProfileDialog_DIR";
   public static final String PROFILEDIALOGSAVE_DIR_KEY =
    "zaltevo.v1015api00.sam.profile.ProfileDialogSave_DIR";
   public static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY =
    "zaltevo.v1015api00.sam.advanced.ESMDownload_DIR";
    public static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY =
    "zaltevo.v1015api00.sam.advanced.DriveDownload_DIR";
    /**
     * Key name for the size and location of the AMW window.
     */
   public static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1015api00.sam.main.MainFrame_BOUNDS";

   /**
    * Help window geometry is kept as two keys, size and location, whereas the main window above
    * uses a single bounds key.
    */
   public static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v1015api00.sam.util.IconFrameHelpBroker_SIZE";
   public static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1015api00.sam.util.IconFrameHelpBroker_LOCATION";


   /**
    * Key for a checkbox state, kept separate from the save directory key that follows for the same
    * dialog.
    */
   public static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY =
    "zaltevo.v1015api00.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox";
   public static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1015api00.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
   public static final String VOL_GROUP_TREE_STRUCT_KEY =
    "zaltevo.v1015api00.sam.configuration.ConfigurationView_TREE_STRUCT";
   public static final String STATE_CAPTURE_DIR_KEY =
    "zaltevo.v1015api00.sam.advanced.statecapture.StateCapture_DIR";
   public static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1015api00.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
   public static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1015api00.sam.advanced.gathersupportdata.GatherSupportData_DIR";
   public static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1015api00.sam.advanced.unreadablesectors.UnreadableSectors_DIR";
   public static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1015api00.sam.advanced.CollectDriveData_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY =
        "zaltevo.v1015api00.sam.advanced.DrivePackageFileChooser_DIR";
    public static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY =
    "zaltevo.v1015api00.sam.advanced.DownloadProgressDialogSave_DIR";
    public static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v1015api00.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR";

    /**
     * These keys store startup and default choices tied to checkboxes rather than folders.
     */
    public static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1015api00.sam.hostwizard.UseStoragePartDefault";
    public static final String AMW_TALP_START_UP_KEY = "zaltevo.v1015api00.sam.AMWTALPStartupCheckBox";

    public static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY = "zaltevo.v1015api00.sam.BundleEnableFileChooser_DIR";
    public static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v1015api00.sam.samworks.InitialSetupStartupCheckBox";
    public static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1015api00.sam.advanced.DriveChannelDiagnosticsSave_DIR";

    public static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1015api00.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
    public static final String ISCSI_STAT_SAVE_DIR_KEY  = "zaltevo.v1015api00.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";

    /**
     * Divider keys record the splitter positions for the two views named in their strings.
     */
    public static final String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1015api00.sam.configuration.ConfigurationView_DIVIDER_LOCATION";
    public static final String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1015api00.sam.configuration.MappingView_DIVIDER_LOCATION";

    /**
     * Automatic support data collection uses three keys: whether it is enabled, its directory, and
     * an existing path.
     */
    public static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1015api00.sam.main.AutomaticSupportDataCollection_ENABLED";
    public static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1015api00.sam.main.AutomaticSupportDataCollection_DIR";
    public static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1015api00.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
}
