package zaltevo.v1015api00.sam.volume.migration;

/** This class contains constants for all the resource That is included in 
 * resource*.properties file for StorageManager IAA
 * 
 */
interface ResourceConstants
{
// resource keys...

    public final static String UNKNOWN  =  "UNKNOWN";
    
    /** Title for the YES button */
    public final static String BUTTON_YES  =  "BUTTON_YES"; /** The YES button mnemonic */
    public final static String BUTTON_YES_MNEMONIC  =  "BUTTON_YES_MNEMONIC";

    /** Title for the NO button */
    public final static String BUTTON_NO  =  "BUTTON_NO";
    public final static String BUTTON_NO_MNEMONIC  =  "BUTTON_NO_MNEMONIC";

    public final static String BUTTON_REFRESH  =  "BUTTON_REFRESH";
    public final static String BUTTON_REFRESH_MNEMONIC  =  "BUTTON_REFRESH_MNEMONIC";

    /** Title for the SAVE AS button */
    public final static String BUTTON_SAVE_AS  =  "BUTTON_SAVE_AS";
    public final static String BUTTON_SAVE_AS_MNEMONIC  =  "BUTTON_SAVE_AS_MNEMONIC";

    /** Title for the CLOSE button */
    public final static String BUTTON_CLOSE  =  "BUTTON_CLOSE";
    public final static String BUTTON_CLOSE_MNEMONIC  =  "BUTTON_CLOSE_MNEMONIC";


    /**  Title for the dialog box that appears when saving persistent volume group data */
    public final static String PVG_SAVE_AS_DIALOG_TITLE  =  "PVG_SAVE_AS_DIALOG_TITLE";

	/** Filter extension .pvg for files */
    public final static String PVG_FILE_FILTER_EXTENSION  =  "PVG_FILE_FILTER_EXTENSION";
    /** Filter description for files */
    public final static String PVG_FILE_FILTER_DESCRIPTION  =  "PVG_FILE_FILTER_DESCRIPTION";
    /** Text to be displayed on the Save button for saving PVG */
    public final static String SAVE_PVG_BUTTON_TEXT  =  "SAVE_PVG_BUTTON_TEXT";
    /** Tooltip text to be displayed on the Save button for saving PVG */
    public final static String SAVE_PVG_TOOLTIP_TEXT  =  "SAVE_PVG_TOOLTIP_TEXT";
    /** Message Boxes title for persistent volume group data popup windows */
    public final static String PVG_MESSAGE_BOXES_TITLE  =  "PVG_MESSAGE_BOXES_TITLE";

    public final static String SAVE_PVG_OP_MESG  =  "SAVE_PVG_OP_MESG";


    public final static String SOURCE_SA_INSTRUCTIONS_TITLE  =  "SOURCE_SA_INSTRUCTIONS_TITLE" /** Title for the export drive preparation dialog */;
    public final static String EXPORT_VG_PREP_DIALOG_TITLE  =  "EXPORT_VG_PREP_DIALOG_TITLE";

    public final static String EXPORT_VG_PREP_DIALOG_INTRO  =  "EXPORT_VG_PREP_DIALOG_INTRO" /** Text for the preparation checklist */;
    public final static String EXPORT_PREPARATION_CHECKLIST  =  "EXPORT_PREPARATION_CHECKLIST" /** Text for the source SA export instructions label */;
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS" /** Note regarding the destination SA instructions text */;
    public final static String EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE  =  "EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE" /** More text regarding the source SA instructions text */;
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE" /** Text for the export preparation checklist item 1 checklist */;
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1_TITLE  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1_TITLE";
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1"  /** Text for the export preparation item 2 checklist */;
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2_TITLE  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2_TITLE";
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2"  /** Text for the export preparation item 3 checklist */;
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3_TITLE  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3_TITLE";
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3"  /** Text for the export preparation item 4 checklist */;
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4_TITLE  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4_TITLE";
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4"  /** Text for the export preparation item 5 checklist */;
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5_TITLE  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5_TITLE";
    public final static String EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5  =  "EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5" /** Text for the export button */;
    public final static String EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON  =  "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON";
    public final static String EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON_MNEMONIC  =  "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON_MNEMONIC" /** Save As button for variable sequencer screen */;

    public final static String EXPORT_VG_DIALOG_SAVEAS_BUTTON  =  "EXPORT_VG_DIALOG_SAVEAS_BUTTON";
    public final static String EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC  =  "EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC";

        /** Title for the checkbox indicating that the user has completed the export checklist */
    public final static String CHECK_LIST_COMPLETED_TITLE  =  "CHECK_LIST_COMPLETED_TITLE";

    public final static String CHECK_LIST_COMPLETED_TITLE_MNEMONIC  =  "CHECK_LIST_COMPLETED_TITLE_MNEMONIC";

    /** Title for the export non-portable components dialog */
    public final static String EXPORT_VG_NON_PORT_COMP_DIALOG_TITLE  =  "EXPORT_VG_NON_PORT_COMP_DIALOG_TITLE";

    /** Title for the checkbox indicating that user has reviewed the volume group */
    public final static String EXPORT_REVIEW_COMPLETED_TITLE  =  "EXPORT_REVIEW_COMPLETED_TITLE";
    public final static String EXPORT_REVIEW_COMPLETED_TITLE_MNEMONIC  =  "EXPORT_REVIEW_COMPLETED_TITLE_MNEMONIC";

    /** Label for the list of non-portable components panel */
    public final static String EXPORT_NON_PORTABLE_COMPONENTS_LABEL  =  "EXPORT_NON_PORTABLE_COMPONENTS_LABEL" /** Introductory text for the list of non-portable components panel */;
    public final static String EXPORT_NON_PORTABLE_COMPONENTS_INTRO  =  "EXPORT_NON_PORTABLE_COMPONENTS_INTRO" /** Information text for the list of non-portable components panel */;
    public final static String EXPORT_NON_PORTABLE_COMPONENTS_INFO  =  "EXPORT_NON_PORTABLE_COMPONENTS_INFO" /** Text to display when no non-portable components are found */;
    public final static String EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND  =  "EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND" /** Label for the persistent reservations section of the non-portable components panel */;
    public final static String EXPORT_PERSISTENT_RESERVATIONS_LABEL  =  "EXPORT_PERSISTENT_RESERVATIONS_LABEL" /** Label for host to volume mappings */;
    public final static String EXPORT_HOST_TO_VOLUME_MAPPINGS_LABEL  =  "EXPORT_HOST_TO_VOLUME_MAPPINGS_LABEL" /** Label for volume copy pairs */;
    public final static String EXPORT_VOLUME_COPY_PAIRS_LABEL  =  "EXPORT_VOLUME_COPY_PAIRS_LABEL" /** Label for RVM relationships */;
    public final static String EXPORT_RVM_RELATIONSHIPS_LABEL  =  "EXPORT_RVM_RELATIONSHIPS_LABEL" /** Confirm Complete VG Export */;
    public final static String CONFIRM_VG_EXPORT_TITLE  =  "CONFIRM_VG_EXPORT_TITLE" /** Confirm Complete VG Export Warning Message */;
    public final static String CONFIRM_VG_EXPORT_WARN_MSG  =  "VG_EXPORT_WARN_MSG";

    public final static String SELECT_ALL_CHECKBOXES  =  "SELECT_ALL_CHECKBOXES" /** Text for the intro to the non-portable components table */;
    public final static String EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO  =  "EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO" /** Label for the persistent reservations table */;
    public final static String EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL  =  "EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL" /** Volume header name for the persistent reservations table */;
    public final static String EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER  =  "EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER" /** Type header name for the persistent reservations table */;
    public final static String EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER  =  "EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER" /** Label for the host to volume mappings table */;
    public final static String EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL  =  "EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL" /** Volume header for the host to volume mappings table */;
    public final static String EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER  =  "EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER" /** Host header for the host to volume mappings table */;
    public final static String EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER  =  "EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER" /** Label for the volume copy pairs table */;
    public final static String EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL  =  "EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL" /** Volume header for the volume copy pairs table */;
    public final static String EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER  =  "EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER" /** Volume type header for the volume copy pairs table */;
    public final static String EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER  =  "EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER" /** Volume type source */;
    public final static String EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE  =  "EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE" /** Volume type target */;
    public final static String EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET  =  "EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET" /** Label for the snapshot volumes table */;
    public final static String EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL  =  "EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL" /** Volume header for the snapshot volumes table */;
    public final static String EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER  =  "EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER" /** Volume type for the snapshot volumes table */;
    public final static String EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER  =  "EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER" /** Base volume header for the snapshot volumes table */;
    public final static String EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER  =  "EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER" /** Label for the RVM relationships table */;
    public final static String EXPORT_RVM_RELATIONSHIPS_TABLE_LABEL  =  "EXPORT_RVM_RELATIONSHIPS_TABLE_LABEL" /** Volume header for the RVM relationships table */;
    public final static String EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER  =  "EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER" /** Volume type header for the RVM relationships table */;
    public final static String EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER  =  "EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER" /** Primary volume type for the RVM relationships table */;
    public final static String EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY  =  "EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY" /** Secondary volume type for the RVM relationships table */;
    public final static String EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY  =  "EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY" /** Text for table of volumes belonging to remote mirrors */;
    public final static String EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL  =  "EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL" /** Volume header for mirror relationships table */;
    public final static String EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER  =  "EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER" /** Volume type header for mirror relationships table */;
    public final static String EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER  =  "EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER" /** Text for Remote Volume Mirror section */;
    public final static String EXPORT_REMOTE_VOLUME_MIRROR_LABEL  =  "EXPORT_REMOTE_VOLUME_MIRROR_LABEL" /** Text for the complete volume group export dialog title */;
    public final static String EXPORT_VG_COMPLETE_DIALOG_TITLE  =  "EXPORT_VG_COMPLETE_DIALOG_TITLE" /** Text for the introduction in the complete volume group export dialog */;
    public final static String EXPORT_VG_COMPLETE_DIALOG_INTRO  =  "EXPORT_VG_COMPLETE_DIALOG_INTRO" /** Instructions label in the complete volume group export dialog */;
    public final static String EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL  =  "EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL";
    public final static String EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL_MNEMONIC  =  "EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL_MNEMONIC" /** Text for the drive removal instructions label */;
    public final static String EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL  =  "EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL" /** Text for the drive removal instructions */;
    public final static String EXPORT_DRIVE_REMOVAL_INSTRUCTIONS  =  "EXPORT_DRIVE_REMOVAL_INSTRUCTIONS" /** Text for the important label on the drive removal instructions panel */;
    public final static String EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT  =  "EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT" /** Text for the destination SA instructions label */;
    public final static String EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL  =  "EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL" /** Text for the destination SA instructions */;
    public final static String EXPORT_DESTINATION_SA_INSTRUCTIONS  =  "EXPORT_DESTINATION_SA_INSTRUCTIONS" /** Table tray header for the portable drives table */;
    public final static String DRIVES_TABLE_HEADER_TRAY  =  "EXPORT_PORTABLE_DRIVES_TABLE_HEADER_TRAY" /** Table slot header for the portable drives table */;
    public final static String DRIVES_TABLE_HEADER_SLOT  =  "EXPORT_PORTABLE_DRIVES_TABLE_HEADER_SLOT" /** Table capacity header for the portable drives table */;
    public final static String DRIVES_TABLE_HEADER_CAPACITY  =  "EXPORT_PORTABLE_DRIVES_TABLE_HEADER_CAPACITY" /** Table type header for the portable drives table */;
    public final static String DRIVES_TABLE_HEADER_TYPE  =  "EXPORT_PORTABLE_DRIVES_TABLE_HEADER_TYPE" /** Table status header for the portable drives table */;
    public final static String DRIVES_TABLE_HEADER_STATUS  =  "EXPORT_PORTABLE_DRIVES_TABLE_HEADER_STATUS"/** Import warning dialog title */;


    public final static String IMPORT_WARNING_DIALOG_TITLE  =  "IMPORT_WARNING_DIALOG_TITLE" /** Import warning dialog info text */;
    public final static String IMPORT_WARNING_INFO_TEXT  =  "IMPORT_WARNING_INFO_TEXT" /** Title for the import volume group dialog box */;
    public final static String IMPORT_VG_DIALOG_TITLE  =  "IMPORT_VG_DIALOG_TITLE" /** Text for the description of the import report */;
    public final static String IMPORT_VG_REPORT_DESCRIPTION  =  "IMPORT_VG_REPORT_DESCRIPTION";/** Text for the introductory text in the import report */
    public final static String IMPORT_VG_REPORT_INTRO  =  "IMPORT_VG_REPORT_INTRO"  ;/** Text for the import report label */
    public final static String IMPORT_VG_REPORT_LABEL  =  "IMPORT_VG_REPORT_LABEL"  ;/** Import report table header: name */
    public final static String VOLUME_GROUP_TABLE_HEADER_NAME  =  "VOLUME_GROUP_TABLE_HEADER_NAME";    /** Import report table header: status */
    
    public final static String VOLUME_GROUP_TABLE_HEADER_STATUS  =  "VOLUME_GROUP_TABLE_HEADER_STATUS";    /** Import report table header: destination SA */
    
    public final static String VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA  =  "VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA";
    /** Title of the import report dialog button used to initiate the import */
    public final static String IMPORT_REPORT_DIALOG_IMPORT_BUTTON  =  "IMPORT_REPORT_DIALOG_IMPORT_BUTTON";
    public final static String IMPORT_REPORT_DIALOG_IMPORT_BUTTON_MNEMONIC  =  "IMPORT_REPORT_DIALOG_IMPORT_BUTTON_MNEMONIC" /** Title of the import report dialog button used to initiate a force import */;
    public final static String IMPORT_REPORT_DIALOG_FORCE_BUTTON  =  "IMPORT_REPORT_DIALOG_FORCE_BUTTON";
    public final static String IMPORT_REPORT_DIALOG_FORCE_BUTTON_MNEMONIC  =  "IMPORT_REPORT_DIALOG_FORCE_BUTTON_MNEMONIC"

;    /** Spinning drives screen: main content  */
    public final static String IMPORT_VG_SPINNING_DRIVES_TEXT  =  "IMPORT_VG_SPINNING_DRIVES_TEXT" /** Spinning drives screen: completed content */;
    public final static String IMPORT_VG_SPINNING_DRIVES_COMPLETED_TEXT  =  "IMPORT_VG_SPINNING_DRIVES_COMPLETED_TEXT" /** Variable sequencer: help text */;
    public final static String IMPORT_VG_HELP_STRING  =  "IMPORT_VG_HELP_STRING" /** Variable sequencer: VG info title */;
    public final static String IMPORT_VG_VOLUME_GROUP_INFO_LABEL  =  "IMPORT_VG_VOLUME_GROUP_INFO_LABEL" /** Variable sequencer: instruction */;
    public final static String IMPORT_VG_DRIVES_LABEL  =  "IMPORT_VG_DRIVES_LABEL";/** Confirm Complete VG  Import */
    public final static String CONFIRM_VG_IMPORT_TITLE  =  "CONFIRM_VG_IMPORT_TITLE";/** Confirm Complete VG Import Warning Message */
    public final static String CONFIRM_VG_IMPORT_WARN_MSG  =  "CONFIRM_VG_IMPORT_WARN_MSG"; /** Confirm Force Complete VG Import */
    public final static String CONFIRM_VG_FORCE_TITLE  =  "CONFIRM_VG_FORCE_TITLE";/** Confirm Force Complete VG Import Warning Message */
    public final static String CONFIRM_VG_FORCE_WARN_MSG  =  "CONFIRM_VG_FORCE_WARN_MSG";

    public final static String IMPORT_VG_SEQUENCER_TITLE  =  "IMPORT_VG_SEQUENCER_TITLE";
    /** Title for the dialog box that appears while preparing the import drives */
    public final static String PREPARING_DRIVES_PROGRESS_TITLE  =  "PREPARING_DRIVES_PROGRESS_TITLE";
	/** Title for the import non-portable components dialog */
    public final static String IMPORT_VG_NON_PORT_COMP_DIALOG_TITLE  =  "IMPORT_VG_NON_PORT_COMP_DIALOG_TITLE";
	/** Short title for the finished import completed dialog */
	public final static String IMPORT_VG_COMPLETE_DIALOG_TITLE  =  "IMPORT_VG_COMPLETE_DIALOG_TITLE";
	/** Text for the introduction in the complete volume group import dialog */
	public final static String IMPORT_VG_COMPLETE_DIALOG_INTRO  =  "IMPORT_VG_COMPLETE_DIALOG_INTRO";
	/** Title for the post import report */
	public final static String POST_IMPORT_REPORT_LABEL  =  "POST_IMPORT_REPORT_LABEL";
    /**  Title for the dialog box that appears when the import is cancelled */
    public final static String IMPORT_CANCEL_DIALOG_TITLE  =  "IMPORT_CANCEL_DIALOG_TITLE";
    /** Text for the information text label that appears on the import cancelled dialog*/
    public final static String IMPORT_CANCEL_INFO_TEXT  =  "IMPORT_CANCEL_INFO_TEXT";
	/** Text for the introduction in the complete volume group import non-portable components dialog */
	public final static String IMPORT_NON_PORTABLE_COMPONENTS_INTRO  =  "IMPORT_NON_PORTABLE_COMPONENTS_INTRO";
	/** Title for the checkbox indicating that user has reviewed the volume group import results */
    public final static String IMPORT_REVIEW_COMPLETED_TITLE  =  "IMPORT_REVIEW_COMPLETED_TITLE";
    public final static String IMPORT_REVIEW_COMPLETED_TITLE_MNEMONIC  =  "IMPORT_REVIEW_COMPLETED_TITLE_MNEMONIC" /** Title for the Import Failed dialog */;
    public final static String IMPORT_FAILED_DIALOG_TITLE  =  "IMPORT_FAILED_DIALOG_TITLE" /** Introduction text for the failed import dialog */;
    public final static String IMPORT_FAILED_DIALOG_INTRO  =  "IMPORT_FAILED_DIALOG_INTRO" /** Text for the failed import Volume Name title */;
    public final static String IMPORT_FAILED_VOLUME_NAME_TITLE  =  "IMPORT_FAILED_VOLUME_NAME_TITLE" /** Text for the failed import Volume Type title */;
    public final static String IMPORT_FAILED_VOLUME_TYPE_TITLE  =  "IMPORT_FAILED_VOLUME_TYPE_TITLE" /** Text for the failed import Failure Details title */;
    public final static String IMPORT_FAILED_FAILURE_DETAILS_TITLE  =  "IMPORT_FAILED_FAILURE_DETAILS_TITLE" /** Text for the failure details title */;
    public final static String IMPORT_FAILURE_DETAILS_TITLE  =  "IMPORT_FAILURE_DETAILS_TITLE";

// icon keys...

    /** Icon key for drives */
    public final static String ICON_DRIVE  =  "ICON_DRIVE";

    /** Icon key for the volume group */
    public final static String ICON_VOLUME_GROUP  =  "ICON_VOLUME_GROUP";

    /** Icon key for a host volume mapping */
    public final static String ICON_HOST_VOLUME_MAPPING  =  "ICON_HOST_VOLUME_MAPPING" /** Icon key for copy pairs */;
    public final static String ICON_VOLUME_COPY_PAIR  =  "ICON_VOLUME_COPY_PAIR" /** Icon key for snapshot volumes */;
    public final static String ICON_SNAPSHOT_VOLUME  =  "ICON_SNAPSHOT_VOLUME" /** RVM relationship icon */;
    public final static String ICON_RVM  =  "ICON_RVM" /** Remote Volume Mirror relationship icon */;
    public final static String ICON_MIRROR  =  "ICON_MIRROR";

    /** Warning icon (16x16 size) */
    public final static String ICON_WARNING_SMALL  =  "ICON_WARNING_SMALL" /** Warning icon (32x32 size) */;
    public final static String ICON_WARNING  =  "ICON_WARNING" /** Mirror repository icon */;
    public final static String ICON_MIRROR_REPOSITORY  =  "ICON_MIRROR_REPOSITORY" /** Volume copy icon */;
    public final static String ICON_VOLUME_COPY  =  "ICON_VOLUME_COPY";

	/** Volume Host Mapping icon */
   public final static String ICON_VOLUME_HOST_MAPPING  =  "ICON_VOLUME_HOST_MAPPING" /** Array Left icon */;
   public final static String ICON_ARRAY_LEFT  =  "ICON_ARRAY_LEFT" /** Array Right icon */;
   public final static String ICON_ARRAY_RIGHT  =  "ICON_ARRAY_RIGHT" /** Green Bullet icon */;
   public final static String ICON_BULLET  =  "ICON_BULLET" ;
}
