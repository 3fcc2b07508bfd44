/*
 * Declares the resource keys used by the volume-expansion dialogs as string constants, each one's
 * value matching its field name, grouped by the screen that uses them. The dialog code passes them
 * to Resource.getString; for example, RepositoryIncreaseCapacityDialog shows UNKNOWN where a base
 * volume's name cannot be found. Some keys that dialog uses are written as string literals
 * instead, so they have no constant here. The interface is package-private and declares no
 * methods, only these implicitly public static final fields.
 */
package zaltevo.v1075api14.sam.volume.expansion;

/**
 * Provides centralized access to the package-wide resource keys.
 */
interface ResourceConstants
{
    // Common
    public static final String UNKNOWN                                    = "UNKNOWN";
    /**
     * Changing a constant's string value changes which resource entry is looked up; renaming only
     * the field does not.
     */
    public static final String INCREASE_CAP_CHOOSE_FREE_DRIVES            = "INCREASE_CAP_CHOOSE_FREE_DRIVES";
    public static final String INCREASE_CAP_NO_FREE_DRIVES                = "INCREASE_CAP_NO_FREE_DRIVES";

    // IncreaseCapacityDialog
    public static final String INCREASE_CAP_DRIVES_TO_ADD                 = "INCREASE_CAP_DRIVES_TO_ADD";
    public static final String INCREASE_CAP_INCREASE_CAP_LABEL            = "INCREASE_CAP_INCREASE_CAP_LABEL";
    public static final String INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC   = "INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC";
    public static final String INCREASE_CAP_CAP_BORDER_TEXT               = "INCREASE_CAP_CAP_BORDER_TEXT";
    public static final String INCREASE_CAP_FINAL_CAP_LABEL               = "INCREASE_CAP_FINAL_CAP_LABEL";
    public static final String INCREASE_CAP_UNITS                         = "INCREASE_CAP_UNITS";
    public static final String INCREASE_CAP_UNITS_MNEMONIC                = "INCREASE_CAP_UNITS_MNEMONIC";
    public static final String INCREASE_CAP_ADD_DRIVES_BUTTON             = "INCREASE_CAP_ADD_DRIVES_BUTTON";
    public static final String INCREASE_CAP_NONE                          = "INCREASE_CAP_NONE";
    public static final String INCREASE_CAP_VOLUME_DIALOG_TITLE           = "INCREASE_CAP_VOLUME_DIALOG_TITLE";
    public static final String INCREASE_CAP_ATTRIBUTE_BORDER_TEXT         = "INCREASE_CAP_ATTRIBUTE_BORDER_TEXT";
    /**
     * Caption for the first row in RepositoryIncreaseCapacityDialog.createAttributePanel, the one
     * showing the selected volume's user-assigned label.
     */
    public static final String INCREASE_CAP_NAME_LABEL                    = "INCREASE_CAP_NAME_LABEL";
    public static final String INCREASE_CAP_VOLUME_CAP_LABEL              = "INCREASE_CAP_VOLUME_CAP_LABEL";
    public static final String INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS     = "INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS";


    // RepositoryIncreaseCapacityDialog
    public static final String INCREASE_CAP_REPOSITORY_BORDER_TEXT        = "INCREASE_CAP_REPOSITORY_BORDER_TEXT";
    /**
     * Caption of the row showing the associated snapshot's label, or "Not Available".
     */
    public static final String INCREASE_CAP_SNAPSHOT_LABEL                = "INCREASE_CAP_SNAPSHOT_LABEL";
    /**
     * Despite its name, the repository dialog uses this caption for the row showing the base
     * volume's capacity and name.
     */
    public static final String INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL       = "INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL";
    /**
     * Caption of the repository's current capacity row, whose value gets the percent-of-base
     * suffix appended.
     */
    public static final String INCREASE_CAP_REPOSITORY_CAPACITY             = "INCREASE_CAP_REPOSITORY_CAPACITY";
    /**
     * A MessageFormat pattern filled with one argument, the rounded percentage as a string (for
     * example "20"); the result is appended to both the current and final capacity labels.
     */
    public static final String INCREASE_CAP_PERCENT_OF_BASE               = "INCREASE_CAP_PERCENT_OF_BASE";

    // Tray loss protection and mixed drive warnings
    public static final String INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE    = "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE";
    public static final String INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING  = "INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING";
    public static final String INCREASE_CAP_MIXED_DRIVE_TITLE             = "INCREASE_CAP_MIXED_DRIVE_TITLE";
    public static final String INCREASE_CAP_MIXED_DRIVE_WARNING           = "INCREASE_CAP_MIXED_DRIVE_WARNING";
    public static final String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING   = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING";
    public static final String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE     = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE";

    public static final String INCREASE_CAP_VOLUME_EXCEEDED_SIZE          = "INCREASE_CAP_VOLUME_EXCEEDED_SIZE";

    public static final String INCREASE_CAPACITY_OP_MESG                  = "INCREASE_CAPACITY_OP_MESG";

    public static final String DVE_ADD_DRIVES_DIALOG_TITLE                = "DVE_ADD_DRIVES_DIALOG_TITLE";

	// Expand repository keys
	public static final String EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE = "EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE";
    public static final String EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE   = "EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE";
    public static final String EXPAND_REPOSITORY_NO_FREE_CAPACITY         = "EXPAND_REPOSITORY_NO_FREE_CAPACITY";
    public static final String EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE    = "EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE";
    public static final String EXPAND_REPOSITORY_NO_REPOSITORIES          = "EXPAND_REPOSITORY_NO_REPOSITORIES";
    public static final String EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL  = "EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL";
    public static final String EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC  = "EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC";

    /**
     * Column header keys for the table of repositories.
     */
    public static final String EXPAND_REPOSITORY_VOLUME_COLUMN            = "EXPAND_REPOSITORY_VOLUME_COLUMN";
    public static final String EXPAND_REPOSITORY_CAPACITY_COLUMN          = "EXPAND_REPOSITORY_CAPACITY_COLUMN";
    public static final String EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN      = "EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN";
    public static final String EXPAND_REPOSITORY_BASE_VOLUME_COLUMN       = "EXPAND_REPOSITORY_BASE_VOLUME_COLUMN";
    public static final String EXPAND_REPOSITORY_VOLUME_GROUP_LABEL       = "EXPAND_REPOSITORY_VOLUME_GROUP_LABEL";
    public static final String EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT = "EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT";
    public static final String EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE  = "EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE";
    public static final String EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER  = "EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER";
    public static final String EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER = "EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER";
    public static final String EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL    = "EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL";
    public static final String EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL   = "EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL";
    public static final String EXPAND_REPOSITORY_FREE_CAPACITY_LABEL      = "EXPAND_REPOSITORY_FREE_CAPACITY_LABEL";
    public static final String EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE       = "EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE";
    public static final String EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR       = "EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR";
    public static final String EXPAND_REPOSITORY_CONFIRMATION_TITLE       = "EXPAND_REPOSITORY_CONFIRMATION_TITLE";
    /**
     * buildConfirmMsg in RepositoryIncreaseCapacityDialog returns this key's text unchanged.
     */
    public static final String EXPAND_REPOSITORY_CONFIRMATION_TEXT        = "EXPAND_REPOSITORY_CONFIRMATION_TEXT";
    public static final String EXPAND_REPOSITORY_STARTED_TITLE            = "EXPAND_REPOSITORY_STARTED_TITLE";
    public static final String EXPAND_REPOSITORY_STARTED_TEXT             = "EXPAND_REPOSITORY_STARTED_TEXT";
    public static final String EXPAND_REPOSITORY_ADD_DRIVES_TITLE         = "EXPAND_REPOSITORY_ADD_DRIVES_TITLE";
    public static final String EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL   = "EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL";
    public static final String EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC   ="EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC";
    
    //
	// DriveChooser keys
	//
    public static final String DCE_SELECT_VOLUME_GROUP_TITLE       = "DCE_SELECT_VOLUME_GROUP_TITLE";
    public static final String DCE_SELECT_DRIVES_TITLE             = "DCE_SELECT_DRIVES_TITLE";
	public static final String DCE_SUCCESS_TITLE                   = "DCE_SUCCESS_TITLE";
    public static final String DCE_VOLUME_GROUP_INTRO_TEXT         = "DCE_VOLUME_GROUP_INTRO_TEXT";
    public static final String DCE_TREE_NODE_VOLUME_GROUP          = "DCE_TREE_NODE_VOLUME_GROUP";

    public static final String DCE_CHOOSE_DRIVES_LABEL             = "DCE_CHOOSE_DRIVES_LABEL";
    public static final String DCE_LONG_RUNNING_NOTE               = "DCE_LONG_RUNNING_NOTE";
    /**
     * Three alternative combo box texts, named for single, same-size and mixed-size drive choices.
     */
    public static final String DCE_COMBO_BOX_TEXT_SINGLE           = "DCE_COMBO_BOX_TEXT_SINGLE";
    public static final String DCE_COMBO_BOX_TEXT_SAME_SIZE        = "DCE_COMBO_BOX_TEXT_SAME_SIZE";
    public static final String DCE_COMBO_BOX_TEXT_MULTI_SIZE       = "DCE_COMBO_BOX_TEXT_MULTI_SIZE";
    public static final String DCE_VOLUME_GROUP_INFO_TEXT          = "DCE_VOLUME_GROUP_INFO_TEXT";
    public static final String DCE_RAID_LEVEL_TEXT                 = "DCE_RAID_LEVEL_TEXT";
    public static final String DCE_CAPACITY_AVAILABLE_TEXT         = "DCE_CAPACITY_AVAILABLE_TEXT";
    public static final String DCE_TLP_TEXT                        = "DCE_TLP_TEXT";
    public static final String DCE_TLP_WARNING_TEXT                = "DCE_TLP_WARNING_TEXT";
    public static final String DCE_VOLUME_GROUP_DRIVE_CAPACITIES   = "DCE_VOLUME_GROUP_DRIVE_CAPACITIES";
    public static final String DCE_NONE                            = "DCE_NONE";
    public static final String DCE_SUCCESS_TEXT                    = "DCE_SUCCESS_TEXT";
    public static final String DCE_VIEW_VOLUME_GROUPS_BUTTON       = "DCE_VIEW_VOLUME_GROUPS_BUTTON";
    /**
     * The title and the three message keys that follow it are for when the drive chooser cannot be
     * used.
     */
    public static final String DCE_UNAVAILABLE_TITLE               = "DCE_UNAVAILABLE_TITLE";
    public static final String DCE_UNAVAILABLE_NO_VOLUME_GROUPS    = "DCE_UNAVAILABLE_NO_VOLUME_GROUPS";
    public static final String DCE_UNAVAILABLE_DRIVES_TOO_SMALL    = "DCE_UNAVAILABLE_DRIVES_TOO_SMALL";
    public static final String DCE_UNAVAILABLE_NO_DRIVES           = "DCE_UNAVAILABLE_NO_DRIVES";
    public static final String DCE_FREE_EXTENTS_SEPARATOR          = "DCE_FREE_EXTENTS_SEPARATOR";

    public static final String DCE_SELECT_VOLUME_GROUP_MNEMONIC    = "DCE_SELECT_VOLUME_GROUP_MNEMONIC";
    public static final String DCE_SELECT_DRIVE_MNEMONIC           = "DCE_SELECT_DRIVE_MNEMONIC";
    

    //
    // HELP TEXT SPECIFIC KEYS
    //
    public static final String DCE_TRAY_LOSS_PROTECTION_HELP      = "DCE_TRAY_LOSS_PROTECTION_HELP";
    public static final String DCE_VOLUME_GROUP_INFORMATION_BORDER = "DCE_VOLUME_GROUP_INFORMATION_BORDER";
    public static final String DCE_ADD_CAPACITY_BORDER             = "DCE_ADD_CAPACITY_BORDER";

    //
    // keys for Drive chooser panel's Alternate UI
    //
	public static final String DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL  				= "DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL";
	public static final String DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC              = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC";
	public static final String DCE_NON_EMBEDDED_CAPACITY_LABEL                      = "DCE_NON_EMBEDDED_CAPACITY_LABEL";
} //end of interface ResourceConstants
