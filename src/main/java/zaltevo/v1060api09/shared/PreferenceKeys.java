/*
 * Holds string constants, each a dotted name, that serve as keys for stored user preferences such
 * as last-used directories, window bounds and sizes, split-pane divider positions and checkbox
 * states. The interface declares no methods, and its fields are implicitly public, static and
 * final. Any class can read them as PreferenceKeys.NAME, or by the bare name if it implements the
 * interface. Each value is a compile-time constant, so classes compiled against it keep their own
 * copy of the text and must be recompiled when a value changes.
 */
package zaltevo.v1060api09.shared;

//The PreferenceKeys interface provides a place to store static keys used by the
//PreferenceManager class.

public interface PreferenceKeys
{
    /**
     * The value text, not the constant name, identifies the stored entry. Renaming a constant is
     * harmless, but editing its string stops it matching anything saved under the old text.
     */
    static final String FIRMWAREDOWNLOAD_DIR_KEY ="zaltevo.v1060api09.sam.controllerdownload.FirmwareDownload_DIR";       
    static final String IMPORT_VOLUMEGROUP_REPORT_DIR_KEY = "zaltevo.v1060api09.sam.volume.migration.Import_Volumegroup_Report_DIR";
    static final String NVSRAMDOWNLOAD_DIR_KEY ="zaltevo.v1060api09.sam.controllerdownload.NVSRAMDownload_DIR";            
    /**
     * Unlike most of its neighbours, this value starts with zaltevo.dmv.versioned rather than
     * zaltevo.v1060api09. The prefix is just part of the string and has no package meaning in Java
     * here.
     */
    static final String FEATUREENABLEFILECHOOSER_DIR_KEY = "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR";
    static final String SAVECONFIGUI_DIR_KEY = "zaltevo.v1060api09.sam.saveconfig.SaveConfigUI_DIR";  
    static final String SAVEPERFORMANCEDATA_DIR_KEY = "zaltevo.v1060api09.sam.performancemonitor.SavePerformanceData_DIR";
    static final String SAVEPARTITIONSCRIPT_DIR_KEY = "zaltevo.v1060api09.sam.hostwizard.SavePartitionScript_DIR";
    static final String RUNTIMEDIAG_DIR_KEY = "zaltevo.v1060api09.sam.eventviewer.RunTimeDiagJDialog_DIR";
    static final String RECGURUJFRAMESAVE_DIR_KEY = "zaltevo.v1060api09.sam.recoveryguru.RecGuruJFrameSave_DIR";
    static final String EVENTVIEWERSAVE_DIR_KEY = "zaltevo.v1060api09.sam.eventviewer.EventViewerJDialogSave_DIR";
    static final String EVENTVIEWER_CRITICAL_KEY = "zaltevo.v1060api09.sam.eventviewer.EventViewerJDialogCritical";
    static final String EVENTVIEWER_DETAILS_KEY = "zaltevo.v1060api09.sam.eventviewer.EventViewerJDialogDetails";
    static final String EVENTVIEWER_NUMENTRIES_KEY = "zaltevo.v1060api09.sam.eventviewer.EventViewerJDialogNumEntries";   
    static final String PROFILEDIALOG_SEARCHLIST_KEY = "zaltevo.v1060api09.sam.profile.ProfileDialog_DIR";
    static final String PROFILEDIALOGSAVE_DIR_KEY = "zaltevo.v1060api09.sam.profile.ProfileDialogSave_DIR";
    static final String ESM_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1060api09.sam.advanced.ESMDownload_DIR";
    static final String DRIVE_FIRMWAREDOWNLOAD_DIR_KEY = "zaltevo.v1060api09.sam.advanced.DriveDownload_DIR";
    /**
     * Only the key string is defined here. The type and format of the bounds, size or location
     * value stored under it are decided by the code that reads and writes it.
     */
    static final String AMW_WINDOW_BOUNDS_KEY = "zaltevo.v1060api09.sam.main.MainFrame_BOUNDS";
    static final String HELP_WINDOW_SIZE_KEY = "zaltevo.v1060api09.sam.util.IconFrameHelpBroker_SIZE";
    static final String HELP_WINDOW_LOCATION_KEY = "zaltevo.v1060api09.sam.util.IconFrameHelpBroker_LOCATION";
    static final String PERSISTENT_RESERVATIONS_CHECKBOX_KEY = "zaltevo.v1060api09.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox"; 
    static final String PERSISTENT_RESERVATIONS_SAVE_DIR = "zaltevo.v1060api09.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR";
    static final String VOL_GROUP_TREE_STRUCT_KEY = "zaltevo.v1060api09.sam.configuration.ConfigurationView_TREE_STRUCT";  
    static final String STATE_CAPTURE_DIR_KEY = "zaltevo.v1060api09.sam.advanced.statecapture.StateCapture_DIR";   
    static final String DISPLAY_VOLUME_GROUP_SUCCESS_DIALOG_FOR_CV = "zaltevo.v1060api09.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG"; 
    static final String GATHER_SUPPORT_DATA_DIR_KEY = "zaltevo.v1060api09.sam.advanced.gathersupportdata.GatherSupportData_DIR";   
    static final String UNREADABLE_SECTOR_DIR_KEY = "zaltevo.v1060api09.sam.advanced.unreadablesectors.UnreadableSectors_DIR"; 
    static final String COLLECT_DRIVE_DATA_DIR_KEY = "zaltevo.v1060api09.sam.advanced.CollectDriveData_DIR"; 
    static final String PARALLELDRIVEDOWNLOAD_PACKAGE_DIR_KEY = "zaltevo.v1060api09.sam.advanced.DrivePackageFileChooser_DIR";
    static final String PARALLELDRIVEDOWNLOAD_SAVELOG_DIR_KEY = "zaltevo.v1060api09.sam.advanced.DownloadProgressDialogSave_DIR";  
    static final String DRIVE_CHANNEL_SAVE_DIR = "zaltevo.v1060api09.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR"; 
    static final String HOST_WIZ_INTRO_DEFAULT = "zaltevo.v1060api09.sam.hostwizard.UseStoragePartDefault";
    static final String AMW_TALP_START_UP_KEY = "zaltevo.v1060api09.sam.AMWTALPStartupCheckBox";
    static final String BUNDLE_ENABLE_FILECHOOSER_DIR_KEY = "zaltevo.v1060api09.sam.BundleEnableFileChooser_DIR";
    static final String SIMPLICITY_INITIAL_SETUP_START_UP_KEY = "zaltevo.v1060api09.sam.samworks.InitialSetupStartupCheckBox";
    static final String DRIVE_CHANNEL_DIAGNOSTICS_SAVE_DIR_KEY = "zaltevo.v1060api09.sam.advanced.DriveChannelDiagnosticsSave_DIR";
    static final String ISCSI_SESSIONS_CONNECTIONS_DIR_KEY = "zaltevo.v1060api09.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
    static final String ISCSI_STAT_SAVE_DIR_KEY ="zaltevo.v1060api09.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR";
    /**
     * This key and AMW_PHYSICAL_VIEW_DIVIDER_KEY have different value text, ConfigurationView
     * versus PhysicalView, so they address two separate entries despite the similar names.
     */
    static final String AMW_PYSICAL_DIVIDER_KEY = "zaltevo.v1060api09.sam.configuration.ConfigurationView_DIVIDER_LOCATION";
    static final String AMW_PHYSICAL_VIEW_DIVIDER_KEY = "zaltevo.v1060api09.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION";
    static final String AMW_LOGICAL_VIEW_DIVIDER_KEY = "zaltevo.v1060api09.sam.configuration.ConfigurationView_LOGICAL_DIVIDER_LOCATION";
    static final String AMW_MAPPING_DIVIDER_KEY = "zaltevo.v1060api09.sam.configuration.MappingView_DIVIDER_LOCATION";
    static final String SUPPORT_BUNDLE_AUTO_COLLECTION = "zaltevo.v1060api09.sam.main.AutomaticSupportDataCollection_ENABLED"; 
    static final String SUPPORT_BUNDLE_FILE_PATH = "zaltevo.v1060api09.sam.main.AutomaticSupportDataCollection_DIR"; 
    /**
     * Its text differs only in letter case from SUPPORT_BUNDLE_FILE_PATH's prefix (Datacollection
     * versus DataCollection). Java string equality is case-sensitive, so this part must be copied
     * exactly when the key is compared or reused.
     */
    static final String SUPPORT_BUNDLE_FILE_EXISTING_PATH = "zaltevo.v1060api09.sam.main.AutomaticSupportDatacollection_EXISTING_PATH";
    /**
     * These two values use the shorter zaltevo.amw prefix. As with every other key, only exact
     * string equality matters when a value is looked up.
     */
    static final String VIEW_TOOLBAR_KEY = "zaltevo.amw.View_Toolbar_Key";
    static final String VIEW_STATUSBAR_KEY = "zaltevo.amw.View_Statusbar_Key";
    static final String AMW_LAST_TAB_KEY = "zaltevo.v1060api09.sam.main.MainFrame_LAST_TAB";
    /**
     * A new key is added as another String constant. Its value must differ from every existing
     * value, or two settings would share one stored entry and overwrite each other.
     */
    static final String VOLUME_DELETE_RESTRICTIONS = "zaltevo.v1060api09.sam.main.VolumeDeleteRestrictions";
}
