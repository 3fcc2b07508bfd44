package zaltevo.v1084api04.sam.volumecopy;

interface ResourceConstants
{
    // Wizard page titles.
    public static final String EMBEDDED_SELECT_SOURCE_TITLE = "EMBEDDED_SELECT_SOURCE_TITLE";
    public static final String EMBEDDED_SELECT_TARGET_TITLE = "EMBEDDED_SELECT_TARGET_TITLE";
    public static final String EMBEDDED_SELECT_PRIORITY_TITLE = "EMBEDDED_SELECT_PRIORITY_TITLE";
    public static final String EMBEDDED_CONFIRM_COPY_TITLE = "EMBEDDED_CONFIRM_COPY_TITLE";
    public static final String EMBEDDED_SUCCESS_TITLE = "EMBEDDED_SUCCESS_TITLE";
    public static final String EMBEDDED_COPY_CREATE_ERROR = "EMBEDDED_COPY_CREATE_ERROR";
    
    // Source volume page content.
    public static final String EMBEDDED_SOURCE_INTRO_TEXT = "EMBEDDED_SOURCE_INTRO_TEXT";
    public static final String EMBEDDED_SOURCE_TREE_LABEL = "EMBEDDED_SOURCE_TREE_LABEL";
    public static final String EMBEDDED_SOURCE_TREE_LABEL_MNEMONIC = "EMBEDDED_SOURCE_TREE_LABEL_MNEMONIC";
    public static final String EMBEDDED_NO_TARGETS_TITLE = "EMBEDDED_NO_TARGETS_TITLE";
    public static final String EMBEDDED_NO_TARGETS = "EMBEDDED_NO_TARGETS";
    public static final String EMBEDDED_NO_TARGETS_MESSAGE = "EMBEDDED_NO_TARGETS_MESSAGE";
    public static final String EMBEDDED_INVALID_SOURCE_TITLE = "EMBEDDED_INVALID_SOURCE_TITLE";
    public static final String EMBEDDED_INVALID_SOURCE = "EMBEDDED_INVALID_SOURCE";
    public static final String EMBEDDED_NO_SOURCES_TITLE = "EMBEDDED_NO_SOURCES_TITLE";
    public static final String EMBEDDED_NO_SOURCES = "EMBEDDED_NO_SOURCES";
    
    // Target volume page content.
    public static final String EMBEDDED_TARGET_INTRO_TEXT = "EMBEDDED_TARGET_INTRO_TEXT";
    public static final String EMBEDDED_TARGET_BUTTONS_LABEL = "EMBEDDED_TARGET_BUTTONS_LABEL";
    public static final String EMBEDDED_TARGET_EXISTING_BUTTON = "EMBEDDED_TARGET_EXISTING_BUTTON";
    public static final String EMBEDDED_TARGET_EXISTING_BUTTON_MNEMONIC = "EMBEDDED_TARGET_EXISTING_BUTTON_MNEMONIC";
    public static final String EMBEDDED_TARGET_TABLE_LABEL = "EMBEDDED_TARGET_TABLE_LABEL";
    public static final String EMBEDDED_TARGET_TABLE_LABEL_MNEMONIC = "EMBEDDED_TARGET_TABLE_LABEL_MNEMONIC";
    public static final String EMBEDDED_TARGET_NEW_BUTTON_UNCONFIGURED = "EMBEDDED_TARGET_NEW_BUTTON_UNCONFIGURED";
    public static final String EMBEDDED_TARGET_NEW_BUTTON_FREE_CAPACITY = "EMBEDDED_TARGET_NEW_BUTTON_FREE_CAPACITY";
    public static final String EMBEDDED_TARGET_NEW_BUTTON_MNEMONIC = "EMBEDDED_TARGET_NEW_BUTTON_MNEMONIC";
    public static final String EMBEDDED_TARGET_NEW_FIELD_LABEL = "EMBEDDED_TARGET_NEW_FIELD_LABEL";
    public static final String EMBEDDED_TARGET_NEW_FIELD_LABEL_MNEMONIC = "EMBEDDED_TARGET_NEW_FIELD_LABEL_MNEMONIC";
    public static final String EMBEDDED_TARGET_DUP_VOL_NAME = "EMBEDDED_TARGET_DUP_VOL_NAME";
    public static final String EMBEDDED_TARGET_DEFAULT_NEW_NAME = "EMBEDDED_TARGET_DEFAULT_NEW_NAME";
    public static final String EMBEDDED_TARGET_VOLUME_NAME_COLUMN = "EMBEDDED_TARGET_VOLUME_NAME_COLUMN";
    public static final String EMBEDDED_TARGET_CAPACITY_COLUMN = "EMBEDDED_TARGET_CAPACITY_COLUMN";
    public static final String EMBEDDED_TARGET_VOLUME_GROUP_COLUMN = "EMBEDDED_TARGET_VOLUME_GROUP_COLUMN";
    public static final String EMBEDDED_TARGET_RAID_LEVEL_COLUMN = "EMBEDDED_TARGET_RAID_LEVEL_COLUMN";
    public static final String EMBEDDED_TARGET_VOLUME_GROUP_CELL = "EMBEDDED_TARGET_VOLUME_GROUP_CELL";
    public static final String EMBEDDED_TARGET_RAID_LEVEL_CELL = "EMBEDDED_TARGET_RAID_LEVEL_CELL";
    
    // Priority page content.
    public static final String EMBEDDED_PRIORITY_INTRO = "EMBEDDED_PRIORITY_INTRO";
    public static final String EMBEDDED_PRIORITY_SLIDER_LABEL = "EMBEDDED_PRIORITY_SLIDER_LABEL";
    public static final String EMBEDDED_PRIORITY_SLIDER_LABEL_MNEMONIC = "EMBEDDED_PRIORITY_SLIDER_LABEL_MNEMONIC";
    
    // Confirmation page content.
    public static final String EMBEDDED_CONFIRM_INTRO = "EMBEDDED_CONFIRM_INTRO";
    public static final String EMBEDDED_CONFIRM_CHOICES_LABEL = "EMBEDDED_CONFIRM_CHOICES_LABEL";
    public static final String EMBEDDED_CONFIRM_WARNING = "EMBEDDED_CONFIRM_WARNING";
    public static final String EMBEDDED_CONFIRM_EXISTING_VOLUME_GROUP = "EMBEDDED_CONFIRM_EXISTING_VOLUME_GROUP";
    public static final String EMBEDDED_CONFIRM_NEW_VOLUME_GROUP = "EMBEDDED_CONFIRM_NEW_VOLUME_GROUP";
    public static final String EMBEDDED_MANAGE_VOLUMES_LINK = "EMBEDDED_MANAGE_VOLUMES_LINK";
    
    // Success page content.
    public static final String EMBEDDED_SUCCESS_AGAIN_TEXT = "EMBEDDED_SUCCESS_AGAIN_TEXT";
    public static final String EMBEDDED_SUCCESS_MAIN_TEXT = "EMBEDDED_SUCCESS_MAIN_TEXT";
    
    /** Text formatted with one parameter: the count of parallel volume copies in the 
        group of copy pairs. */
    public static final String COPY_COUNT_LABEL_TEXT = "COPY_COUNT_LABEL_TEXT";
    /** Text to display when the estimate is less than or equal to one hour. 
        Formatted with one parameter: the number of minutes remaining. */
    public static final String TIME_REMAINING_HOURS_OR_MINUTES = "TIME_REMAINING_HOURS_OR_MINUTES";
    /** Text to display when the estimate is over one hour. Formatted with 
        two parameters: the number of hours and number of minutes remaining. */
    public static final String TIME_REMAINING_HOURS_AND_MINUTES = "TIME_REMAINING_HOURS_AND_MINUTES";
    /** The text to display for a volume that is listed as Read Only, to indicate
        not that is permissions have been set to read only, but that it cannot be
        written to for some other reason, such as because it is a source volume
        during a copy operation. */
    public static final String READ_ONLY_VOLUMES = "READ_ONLY_VOLUMES";
    /** The text to display for the slider labels on the Copy priority slider. */
    public static final String COPY_PRIORITY_SLIDER_TEXT = "COPY_PRIORITY_SLIDER_TEXT";
    /** Title of the Set Target Volume Permissions dialog. */
    public static final String SET_TARGET_PERMISSIONS_TITLE = "SET_TARGET_PERMISSIONS_TITLE";
    /** Label for button that starts recopy operation on a selected copy pair. */
    public static final String RECOPY_BUTTON_LABEL = "RECOPY_BUTTON_LABEL";
    /** Mnemonic for button that starts recopy operation on a selected copy pair. */
    public static final String RECOPY_BUTTON_MNEMONIC = "RECOPY_BUTTON_MNEMONIC";
    /** Label for button that stops a copy operation on a selected copy pair. */
    public static final String STOP_BUTTON_LABEL = "STOP_BUTTON_LABEL";
    /** Mnemonic for button that stops a copy operation on a selected copy pair. */
    public static final String STOP_BUTTON_MNEMONIC = "STOP_BUTTON_MNEMONIC";
    /** Label for button that opens Set Target Volume Permissions dialog for the 
        selected copy pairs. */
    public static final String PERMISSIONS_BUTTON_LABEL = "PERMISSIONS_BUTTON_LABEL";
    /** Mnemonic for button that opens Set Target Volume Permissions dialog for the 
        selected copy pairs. */
    public static final String PERMISSIONS_BUTTON_MNEMONIC = "PERMISSIONS_BUTTON_MNEMONIC";
    /** Label for button that opens Change Copy Priority dialog for the 
    selected copy pairs. */
    public static final String PRIORITY_BUTTON_LABEL = "PRIORITY_BUTTON_LABEL";
    /** Mnemonic for button that opens Change Copy Priority dialog for the 
    selected copy pairs. */
    public static final String PRIORITY_BUTTON_MNEMONIC = "PRIORITY_BUTTON_MNEMONIC";
    /** Label for button that removes the selected non-active copy pairs from
        the table */
    public static final String REMOVE_BUTTON_LABEL = "REMOVE_BUTTON_LABEL";
    /** Mnemonic for button that removes the selected non-active copy pairs from
    the table */
    public static final String REMOVE_BUTTON_MNEMONIC = "REMOVE_BUTTON_MNEMONIC";

    /** Text for a radio button that makes a copy volume read only. */
    public static final String READ_ONLY = "READ_ONLY";
    /** Text for a radio button that makes a copy volume read-write. */
    public static final String READ_WRITE = "READ_WRITE";
    /** The text to display on the Set Target Volume Permissions dialog. */
    public static final String SET_PERMISSIONS_TEXT = "SET_PERMISSIONS_TEXT";

    public static final String CHANGE_WRITE_PROTECT_OP_MESG = "CHANGE_WRITE_PROTECT_OP_MESG";
}
