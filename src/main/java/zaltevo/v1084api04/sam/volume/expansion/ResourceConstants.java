package zaltevo.v1084api04.sam.volume.expansion;

/**
 * Contains the names of the resources needed for the drive capacity expansion stuff.
 */

interface ResourceConstants
{
    /** Text used when a value is unknown. */
    String UNKNOWN = "UNKNOWN";

    /** Prompt for choosing free drives. */
    String INCREASE_CAP_CHOOSE_FREE_DRIVES = "INCREASE_CAP_CHOOSE_FREE_DRIVES";

    /** Instructional information displayed instead of list of free capacity when there is no free capacity to display. */
    String INCREASE_CAP_NO_FREE_DRIVES = "INCREASE_CAP_NO_FREE_DRIVES";

    /** Table header for the table that shows the drives that will be added to the VG. */
    String INCREASE_CAP_DRIVES_TO_ADD = "INCREASE_CAP_DRIVES_TO_ADD";

    /** The label for the free capacity value label. */
    String INCREASE_CAP_INCREASE_CAP_LABEL = "INCREASE_CAP_INCREASE_CAP_LABEL";

    /** The mnemonic for the increase capacity label. */
    String INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC = "INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC";

    /** The text used in the Increase Capacity group box label. */
    String INCREASE_CAP_CAP_BORDER_TEXT = "INCREASE_CAP_CAP_BORDER_TEXT";

    /**
     * MessageFormat pattern for the final capacity label.
     * {0} - final capacity of volume after the operation.
     */
    String INCREASE_CAP_FINAL_CAP_LABEL = "INCREASE_CAP_FINAL_CAP_LABEL";

    /** The label used for the units combo box. */
    String INCREASE_CAP_UNITS = "INCREASE_CAP_UNITS";

    /** The mnemonic for the units combo box label. */
    String INCREASE_CAP_UNITS_MNEMONIC = "INCREASE_CAP_UNITS_MNEMONIC";

    /** The string used for the add drives button. */
    String INCREASE_CAP_ADD_DRIVES_BUTTON = "INCREASE_CAP_ADD_DRIVES_BUTTON";

    /** The label used in the table for list item volume groups that have no drive slots. */
    String INCREASE_CAP_NONE = "INCREASE_CAP_NONE";

    /** Title to use for the volume expansion wizard.  This is used in the navigation panel. */
    String INCREASE_CAP_VOLUME_DIALOG_TITLE = "INCREASE_CAP_VOLUME_DIALOG_TITLE";

    /** The text used in the volume attributes group box label. */
    String INCREASE_CAP_ATTRIBUTE_BORDER_TEXT = "INCREASE_CAP_ATTRIBUTE_BORDER_TEXT";

    /** Label to use for the logical volume name label. */
    String INCREASE_CAP_NAME_LABEL = "INCREASE_CAP_NAME_LABEL";

    /** Label to use for the volume capacity label. */
    String INCREASE_CAP_VOLUME_CAP_LABEL = "INCREASE_CAP_VOLUME_CAP_LABEL";

    /** The brackets containing the associated components for the logical volume. */
    String INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS = "INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS";

    /** Border text for the repository info panel. */
    String INCREASE_CAP_REPOSITORY_BORDER_TEXT = "INCREASE_CAP_REPOSITORY_BORDER_TEXT";

    /** The label for the snapshot name. */
    String INCREASE_CAP_SNAPSHOT_LABEL = "INCREASE_CAP_SNAPSHOT_LABEL";

    /** The label used for the capacity of the base volume of the snapshot whose capacity is being increased. */
    String INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL = "INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL";

    /** The label used for the repository capacity. */
    String INCREASE_CAP_REPOSITORY_CAPACITY = "INCREASE_CAP_REPOSITORY_CAPACITY";

    /**
     * MessageFormat pattern for the percent of base label.
     * {0} - percent of base.
     */
    String INCREASE_CAP_PERCENT_OF_BASE = "INCREASE_CAP_PERCENT_OF_BASE";

    /** Title to use for a title of a warning dialog displayed after importing a VG for which the
     * tray loss protection feature could not be applied. */
    String INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE = "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE";

    /** Text to use for the text of a warning dialog displayed after adding drives to a VG for which
     * The default tray loss protection feature setting for a newly created volume group has been
     * changed from true to false. */
    String INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING = "INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING";

    /** Title to use for a warning dialog that is displayed after importing a VG with drives
     * intermixed on shared slots. */
    String INCREASE_CAP_MIXED_DRIVE_TITLE = "INCREASE_CAP_MIXED_DRIVE_TITLE";

    /** Text to use for the text of a warning dialog that is displayed after importing a VG with drives
     * intermixed on shared slots. */
    String INCREASE_CAP_MIXED_DRIVE_WARNING = "INCREASE_CAP_MIXED_DRIVE_WARNING";

    /** Text to use for the text of a warning dialog displayed after adding drives to a VG for which
     * The default tray loss protection feature setting for a newly created volume group has been
     * changed from true to false and that has drives intermixed on shared slots. */
    String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING";

    /** Title to use for a title of a warning dialog displayed after adding drives to a VG for which
     * The default tray loss protection feature setting for a newly created volume group has been
     * changed from true to false and that has drives intermixed on shared slots. */
    String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE";

    /** Title to use for an error message dialog that is displayed when the final capacity of a volume
     * would exceed the maximum size of a volume. */
    String INCREASE_CAP_VOLUME_EXCEEDED_SIZE = "INCREASE_CAP_VOLUME_EXCEEDED_SIZE";

    /** Info icon tool tip text for all of the wizards. */
    String INCREASE_CAPACITY_OP_MESG = "INCREASE_CAPACITY_OP_MESG";

    /** Title to use for the add drives dialog that will be used to allow standard sized drives to be
     * added to a volume group. */
    String DVE_ADD_DRIVES_DIALOG_TITLE = "DVE_ADD_DRIVES_DIALOG_TITLE";

    /** ************************************************************************************
     * Repository expansion.
     * ************************************************************************************
     */

    /** The title to use for the Select Repository Volume card. */
    String EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE = "EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE";

    /** The title of the error message dialog to display when a VG is selected with no free capacity. */
    String EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE = "EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE";

    /** The text to use for the error message dialog to display when a VG is selected with no free capacity. */
    String EXPAND_REPOSITORY_NO_FREE_CAPACITY = "EXPAND_REPOSITORY_NO_FREE_CAPACITY";

    /** The title of the error message dialog to display when there are no repository volumes to expand. */
    String EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE = "EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE";

    /** The text to use for the error message dialog to display when there are no repository volumes to expand. */
    String EXPAND_REPOSITORY_NO_REPOSITORIES = "EXPAND_REPOSITORY_NO_REPOSITORIES";

    /** Tree label for the repository table.  It associates the table with the tree below it. */
    String EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL = "EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL";

    /** Mnemonic.  */
    String EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC = "EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC";

    /** Column headings for the repository table. */
    String EXPAND_REPOSITORY_VOLUME_COLUMN = "EXPAND_REPOSITORY_VOLUME_COLUMN";
    String EXPAND_REPOSITORY_CAPACITY_COLUMN = "EXPAND_REPOSITORY_CAPACITY_COLUMN";

    /** Label to use for the volume group under which a repository is listed. */
    String EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN = "EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN";

    /** Label to use for the base volume that the repository goes with. */
    String EXPAND_REPOSITORY_BASE_VOLUME_COLUMN = "EXPAND_REPOSITORY_BASE_VOLUME_COLUMN";

    /** Label used for the volume group label on the increase capacity card. */
    String EXPAND_REPOSITORY_VOLUME_GROUP_LABEL = "EXPAND_REPOSITORY_VOLUME_GROUP_LABEL";

    /** Increase capacity card's text for why the capacity should be increased. */
    String EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT = "EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT";

    /** Title for the increase capacity card. */
    String EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE = "EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE";

    /** Group box border heading for the box that shows the current capacity of the volume group. */
    String EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER = "EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER";

    /** Group box border heading for the box that allows the increase capacity of the volume group. */
    String EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER = "EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER";

    /** Heading for the label containing the capacity of the snapshot base volume. */
    String EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL = "EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL";

    /** Heading for the label containing the repository volume capacity. */
    String EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL = "EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL";

    /** Heading for the label containing the free capacity of the volume group. */
    String EXPAND_REPOSITORY_FREE_CAPACITY_LABEL = "EXPAND_REPOSITORY_FREE_CAPACITY_LABEL";

    /** Error title.  The title of the dialog displayed when the user attempts to specify a capacity that is greater than the maximum allowed. */
    String EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE = "EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE";

    /** Error text.  The text of the dialog displayed when the user attempts to specify a capacity that is greater than the maximum allowed. */
    String EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR = "EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR";

    /** Confirmation dialog title. */
    String EXPAND_REPOSITORY_CONFIRMATION_TITLE = "EXPAND_REPOSITORY_CONFIRMATION_TITLE";

    /** The text for the confirmation dialog that asks the user if the expand repository operation should start. */
    String EXPAND_REPOSITORY_CONFIRMATION_TEXT = "EXPAND_REPOSITORY_CONFIRMATION_TEXT";

    /** The title of the confirmation dialog displayed after the expand repository operation is started. */
    String EXPAND_REPOSITORY_STARTED_TITLE = "EXPAND_REPOSITORY_STARTED_TITLE";

    /** The text of the confirmation dialog displayed after the expand repository operation is started. */
    String EXPAND_REPOSITORY_STARTED_TEXT = "EXPAND_REPOSITORY_STARTED_TEXT";

    /** The title that appears in the group box for the add drive slots card. */
    String EXPAND_REPOSITORY_ADD_DRIVES_TITLE = "EXPAND_REPOSITORY_ADD_DRIVES_TITLE";

    /** The label for the add button on the add drive slots card. */
    String EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL = "EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL";

    /** The mnemonic for the add button on the add drive slots card. */
    String EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC = "EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC";

    /** ************************************************************************************
     * Drive Capacity expansion.
     * ************************************************************************************
     */

    /** Title of the select volume group card in the Disk Capacity expansion wizard. */
    String DCE_SELECT_VOLUME_GROUP_TITLE = "DCE_SELECT_VOLUME_GROUP_TITLE";

    /** Title of the Select Drives card in the Disk Capacity expansion wizard. */
    String DCE_SELECT_DRIVES_TITLE = "DCE_SELECT_DRIVES_TITLE";

    /** The success title for the Disk Capacity expansion wizard. */
    String DCE_SUCCESS_TITLE = "DCE_SUCCESS_TITLE";

    /** The intro text displayed on the Select Volume Groups card in the Disk Capacity expansion wizard. */
    String DCE_VOLUME_GROUP_INTRO_TEXT = "DCE_VOLUME_GROUP_INTRO_TEXT";

    /** The label of the Volume Group tree node in the Disk Capacity expansion wizard. */
    String DCE_TREE_NODE_VOLUME_GROUP = "DCE_TREE_NODE_VOLUME_GROUP";

    /** The label that precedes the drives combo box. */
    String DCE_CHOOSE_DRIVES_LABEL = "DCE_CHOOSE_DRIVES_LABEL";

    /** The long running operation warning note. */
    String DCE_LONG_RUNNING_NOTE = "DCE_LONG_RUNNING_NOTE";

    /** The text displayed in the non-editable single instance combo box. */
    String DCE_COMBO_BOX_TEXT_SINGLE = "DCE_COMBO_BOX_TEXT_SINGLE";

    /** The text displayed in the non-editable multiple instance combo box when all the instances are of the same size. */
    String DCE_COMBO_BOX_TEXT_SAME_SIZE = "DCE_COMBO_BOX_TEXT_SAME_SIZE";

    /** The text displayed in the non-editable multiple instance combo box when all the instances are not of the same size. */
    String DCE_COMBO_BOX_TEXT_MULTI_SIZE = "DCE_COMBO_BOX_TEXT_MULTI_SIZE";

    /** The volume group information label text. */
    String DCE_VOLUME_GROUP_INFO_TEXT = "DCE_VOLUME_GROUP_INFO_TEXT";

    /** The RAID Level label text. */
    String DCE_RAID_LEVEL_TEXT = "DCE_RAID_LEVEL_TEXT";

    /** The Capacity Available label text. */
    String DCE_CAPACITY_AVAILABLE_TEXT = "DCE_CAPACITY_AVAILABLE_TEXT";

    /** The TLP Enabled? label text. */
    String DCE_TLP_TEXT = "DCE_TLP_TEXT";

    /** The TLP warning text. */
    String DCE_TLP_WARNING_TEXT = "DCE_TLP_WARNING_TEXT";

    /** The text label for the list of drive capacities. */
    String DCE_VOLUME_GROUP_DRIVE_CAPACITIES = "DCE_VOLUME_GROUP_DRIVE_CAPACITIES";

    /** Text used instead of a list of drive capacities when there are no drives in a volume group. */
    String DCE_NONE = "DCE_NONE";

    /** The success text for the Disk Capacity expansion wizard. */
    String DCE_SUCCESS_TEXT = "DCE_SUCCESS_TEXT";

    /** Text label for the view volume groups push button. */
    String DCE_VIEW_VOLUME_GROUPS_BUTTON = "DCE_VIEW_VOLUME_GROUPS_BUTTON";

    /** Title for the dialog that is displayed when no volume groups can be expanded. */
    String DCE_UNAVAILABLE_TITLE = "DCE_UNAVAILABLE_TITLE";

    /** The text displayed in the cant expand volume groups dialog when there are no volume groups. */
    String DCE_UNAVAILABLE_NO_VOLUME_GROUPS = "DCE_UNAVAILABLE_NO_VOLUME_GROUPS";

    /** The text displayed in the cant expand volume groups dialog when all of the drives in the system are too small for the existing VG's. */
    String DCE_UNAVAILABLE_DRIVES_TOO_SMALL = "DCE_UNAVAILABLE_DRIVES_TOO_SMALL";

    /** The text displayed in the cant expand volume groups dialog when there are no free drives. */
    String DCE_UNAVAILABLE_NO_DRIVES = "DCE_UNAVAILABLE_NO_DRIVES";

    /** Text used to separate the starting and ending values of a free extent. */
    String DCE_FREE_EXTENTS_SEPARATOR = "DCE_FREE_EXTENTS_SEPARATOR";

    /** The mnemonic for the volume group label. */
    String DCE_SELECT_VOLUME_GROUP_MNEMONIC = "DCE_SELECT_VOLUME_GROUP_MNEMONIC";

    /** The mnemonic for the add drives label. */
    String DCE_SELECT_DRIVE_MNEMONIC = "DCE_SELECT_DRIVE_MNEMONIC";

    /** The help string for the loss protection checkbox. */
    String DCE_TRAY_LOSS_PROTECTION_HELP = "DCE_TRAY_LOSS_PROTECTION_HELP";

    /** The volume group information group box label. */
    String DCE_VOLUME_GROUP_INFORMATION_BORDER = "DCE_VOLUME_GROUP_INFORMATION_BORDER";

    /** The add capacity group box label. */
    String DCE_ADD_CAPACITY_BORDER = "DCE_ADD_CAPACITY_BORDER";

    /** The choose drives label. */
    String DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL";

    /** The choose drives mnemonic. */
    String DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC";

    /** The capacity label. */
    String DCE_NON_EMBEDDED_CAPACITY_LABEL = "DCE_NON_EMBEDDED_CAPACITY_LABEL";
}
