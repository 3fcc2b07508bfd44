/*
 * Gives the volume expansion package its resource-bundle keys as string constants, each value
 * spelled exactly like its constant's name. Resource implements the interface, so its code can use
 * the bare names. Callers hand a key to Resource.getString, getChar or getStringAllowTrace, which
 * look it up in the bundle named by Resource's BUNDLE_NAME. The interface is package-private and
 * its fields are implicitly public static final, so these compile-time constants are visible only
 * inside this package.
 */
package zaltevo.v1083api14.sam.volume.expansion;

/**
 * String resource key containers for the capacity extension wizard dialog
 */
interface ResourceConstants
{

    //
    // General
    //
    String UNKNOWN                                                      = "UNKNOWN";

    //
    // StandardIncreaseCapacityDialog resources
    //
    String INCREASE_CAP_CHOOSE_FREE_DRIVES	                            = "INCREASE_CAP_CHOOSE_FREE_DRIVES";
    /**
     * Each value repeats its constant's name, so editing the string changes which bundle entry is
     * looked up while the Java name stays the same; keep the constant, its value and the bundle
     * key in step.
     */
    String INCREASE_CAP_NO_FREE_DRIVES		                            = "INCREASE_CAP_NO_FREE_DRIVES";
    String INCREASE_CAP_DRIVES_TO_ADD		                            = "INCREASE_CAP_DRIVES_TO_ADD";
    String INCREASE_CAP_INCREASE_CAP_LABEL	                            = "INCREASE_CAP_INCREASE_CAP_LABEL";
    /**
     * A mnemonic key such as this one names a one-character entry, which Resource.getChar reads by
     * passing it with the package bundle name to getCharacter; it pairs with the label key just
     * above.
     */
    String INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC                     = "INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC";
    String INCREASE_CAP_CAP_BORDER_TEXT		                            = "INCREASE_CAP_CAP_BORDER_TEXT";
    /**
     * RepositoryIncreaseCapacityDialog.getFinalCapacityLabelText formats this entry with
     * MessageFormat, giving DisplayCapacity.format(capacity, true) as argument {0}; for a negative
     * capacity or an unknown base volume that text is returned alone, otherwise it becomes the
     * first argument of a capacity-and-percent pattern.
     */
    String INCREASE_CAP_FINAL_CAP_LABEL		                            = "INCREASE_CAP_FINAL_CAP_LABEL";
    String INCREASE_CAP_UNITS				                            = "INCREASE_CAP_UNITS";
    /**
     * The units label and its mnemonic come as a pair of keys, in the same way as the
     * increase-capacity label and its mnemonic above.
     */
    String INCREASE_CAP_UNITS_MNEMONIC		                            = "INCREASE_CAP_UNITS_MNEMONIC";

    String INCREASE_CAP_ADD_DRIVES_BUTTON                               = "INCREASE_CAP_ADD_DRIVES_BUTTON";
    String INCREASE_CAP_NONE                                            = "INCREASE_CAP_NONE";

    String INCREASE_CAP_VOLUME_DIALOG_TITLE                             = "INCREASE_CAP_VOLUME_DIALOG_TITLE";
    /**
     * RepositoryIncreaseCapacityDialog uses this entry as the title of the GroupBox that wraps its
     * volume attribute panel.
     */
    String INCREASE_CAP_ATTRIBUTE_BORDER_TEXT                           = "INCREASE_CAP_ATTRIBUTE_BORDER_TEXT";
    /**
     * The dialog places this text in the first row of its attribute panel's left column, in the
     * same parallel group as the repository volume's display label on the right.
     */
    String INCREASE_CAP_NAME_LABEL                                      = "INCREASE_CAP_NAME_LABEL";
    String INCREASE_CAP_VOLUME_CAP_LABEL                                = "INCREASE_CAP_VOLUME_CAP_LABEL";
    String INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS                       = "INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS";
    String INCREASE_CAP_REPOSITORY_BORDER_TEXT                          = "INCREASE_CAP_REPOSITORY_BORDER_TEXT";
    /**
     * The snapshot, snapshot capacity and repository capacity labels fill rows two to four of that
     * left column; each shares a vertical parallel group with its value, and all of them share one
     * horizontal parallel group, so a longer translation widens the whole left column instead of
     * overlapping the values.
     */
    String INCREASE_CAP_SNAPSHOT_LABEL                                  = "INCREASE_CAP_SNAPSHOT_LABEL";
    String INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL                         = "INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL";
    String INCREASE_CAP_REPOSITORY_CAPACITY                             = "INCREASE_CAP_REPOSITORY_CAPACITY";
    String INCREASE_CAP_PERCENT_OF_BASE                                 = "INCREASE_CAP_PERCENT_OF_BASE";

    // warnings and errors
    String INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE                      = "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE";
    /**
     * The tray loss, mixed drive and combined tray-loss-and-mixed-drive warnings each have a
     * matching TITLE key, one for the message title and one for its body.
     */
    String INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING                    = "INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING";

    String INCREASE_CAP_MIXED_DRIVE_TITLE                               = "INCREASE_CAP_MIXED_DRIVE_TITLE";
    String INCREASE_CAP_MIXED_DRIVE_WARNING                             = "INCREASE_CAP_MIXED_DRIVE_WARNING";

    String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING                     = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING";
    String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE                       = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE";
    String INCREASE_CAP_VOLUME_EXCEEDED_SIZE                            = "INCREASE_CAP_VOLUME_EXCEEDED_SIZE";

    /**
     * These fields are compile-time constants, so classes that use them get the value copied in at
     * compile time; changing a value here means recompiling those classes too.
     */
    String INCREASE_CAPACITY_OP_MESG                                    = "INCREASE_CAPACITY_OP_MESG";


    //
    // Drive Volume Creation Expansion resources
    //
    String DVE_ADD_DRIVES_DIALOG_TITLE                                  =  "DVE_ADD_DRIVES_DIALOG_TITLE";

    // Resources for Repository Volume Creation Expansion dialog
    String EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE               = "EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE";
    /**
     * The no-free-capacity and no-repositories messages each come as a title key and a text key.
     */
    String EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE                     = "EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE";
    String EXPAND_REPOSITORY_NO_FREE_CAPACITY                           = "EXPAND_REPOSITORY_NO_FREE_CAPACITY";
    String EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE                      = "EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE";
    String EXPAND_REPOSITORY_NO_REPOSITORIES                            = "EXPAND_REPOSITORY_NO_REPOSITORIES";
    String EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL                    = "EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL";
    /**
     * Mnemonic for the select-repository label, paired with the label key just above.
     */
    String EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC 		    = "EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC";
    String EXPAND_REPOSITORY_VOLUME_COLUMN                              = "EXPAND_REPOSITORY_VOLUME_COLUMN";
    String EXPAND_REPOSITORY_CAPACITY_COLUMN                            = "EXPAND_REPOSITORY_CAPACITY_COLUMN";
    String EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN                        = "EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN";
    String EXPAND_REPOSITORY_BASE_VOLUME_COLUMN                         = "EXPAND_REPOSITORY_BASE_VOLUME_COLUMN";
    String EXPAND_REPOSITORY_VOLUME_GROUP_LABEL                         = "EXPAND_REPOSITORY_VOLUME_GROUP_LABEL";

    String EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT               = "EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT";
    String EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE                    = "EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE";
    String EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER			= "EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER";
    String EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER			= "EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER";
    String EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL                      = "EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL";
    String EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL			= "EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL";
    String EXPAND_REPOSITORY_FREE_CAPACITY_LABEL			= "EXPAND_REPOSITORY_FREE_CAPACITY_LABEL";
    String EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE                         = "EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE";
    /**
     * The capacity-exceeded message, like the confirmation and started messages below, is split
     * into a title key and a body key.
     */
    String EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR                         = "EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR";

    String EXPAND_REPOSITORY_CONFIRMATION_TITLE                         = "EXPAND_REPOSITORY_CONFIRMATION_TITLE";
    String EXPAND_REPOSITORY_CONFIRMATION_TEXT                          = "EXPAND_REPOSITORY_CONFIRMATION_TEXT";

    String EXPAND_REPOSITORY_STARTED_TITLE                              = "EXPAND_REPOSITORY_STARTED_TITLE";
    String EXPAND_REPOSITORY_STARTED_TEXT                               = "EXPAND_REPOSITORY_STARTED_TEXT";

    // Add drives fields
    String EXPAND_REPOSITORY_ADD_DRIVES_TITLE                           = "EXPAND_REPOSITORY_ADD_DRIVES_TITLE";
    String EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL                = "EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL";
    /**
     * Mnemonic for the add button, paired with the add button label key just above.
     */
    String EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC             = "EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC";

    //
    // DriveCapacityExpansionWizard resources
    //
    String DCE_SELECT_VOLUME_GROUP_TITLE                                = "DCE_SELECT_VOLUME_GROUP_TITLE";
    String DCE_SELECT_DRIVES_TITLE                                      = "DCE_SELECT_DRIVES_TITLE";
    String DCE_SUCCESS_TITLE                                            = "DCE_SUCCESS_TITLE";

    // volume group card
    String DCE_VOLUME_GROUP_INTRO_TEXT                                  = "DCE_VOLUME_GROUP_INTRO_TEXT";
    String DCE_TREE_NODE_VOLUME_GROUP                                   = "DCE_TREE_NODE_VOLUME_GROUP";

    // add capacity card
    String DCE_CHOOSE_DRIVES_LABEL                                      = "DCE_CHOOSE_DRIVES_LABEL";
    String DCE_LONG_RUNNING_NOTE                                        = "DCE_LONG_RUNNING_NOTE";
    /**
     * Three combo box texts differ only by their SINGLE, SAME_SIZE and MULTI_SIZE suffixes.
     */
    String DCE_COMBO_BOX_TEXT_SINGLE                                    = "DCE_COMBO_BOX_TEXT_SINGLE";
    String DCE_COMBO_BOX_TEXT_SAME_SIZE                                 = "DCE_COMBO_BOX_TEXT_SAME_SIZE";
    String DCE_COMBO_BOX_TEXT_MULTI_SIZE                                = "DCE_COMBO_BOX_TEXT_MULTI_SIZE";

    String DCE_VOLUME_GROUP_INFO_TEXT                                   = "DCE_VOLUME_GROUP_INFO_TEXT";

    String DCE_RAID_LEVEL_TEXT                                          = "DCE_RAID_LEVEL_TEXT";
    String DCE_CAPACITY_AVAILABLE_TEXT                                  = "DCE_CAPACITY_AVAILABLE_TEXT";

    String DCE_TLP_TEXT                                                 = "DCE_TLP_TEXT";
    String DCE_TLP_WARNING_TEXT                                         = "DCE_TLP_WARNING_TEXT";
    String DCE_VOLUME_GROUP_DRIVE_CAPACITIES                            = "DCE_VOLUME_GROUP_DRIVE_CAPACITIES";
    String DCE_NONE                                                     = "DCE_NONE";

    String DCE_SUCCESS_TEXT                                             = "DCE_SUCCESS_TEXT";

    String DCE_VIEW_VOLUME_GROUPS_BUTTON                                = "DCE_VIEW_VOLUME_GROUPS_BUTTON";

    // messages to display when no volume group selection is possible
    String DCE_UNAVAILABLE_TITLE                                        = "DCE_UNAVAILABLE_TITLE";
    /**
     * Three reason texts, for no volume groups, drives too small and no drives, share the single
     * DCE_UNAVAILABLE_TITLE key above.
     */
    String DCE_UNAVAILABLE_NO_VOLUME_GROUPS                             = "DCE_UNAVAILABLE_NO_VOLUME_GROUPS";
    String DCE_UNAVAILABLE_DRIVES_TOO_SMALL                             = "DCE_UNAVAILABLE_DRIVES_TOO_SMALL";
    String DCE_UNAVAILABLE_NO_DRIVES                                    = "DCE_UNAVAILABLE_NO_DRIVES";

    String DCE_FREE_EXTENTS_SEPARATOR                                   = "DCE_FREE_EXTENTS_SEPARATOR";

    // mnemonics
    String DCE_SELECT_VOLUME_GROUP_MNEMONIC                             = "DCE_SELECT_VOLUME_GROUP_MNEMONIC";
    /**
     * Like every mnemonic key here, its entry is read as a single character through
     * Resource.getChar rather than as a string.
     */
    String DCE_SELECT_DRIVE_MNEMONIC                                    = "DCE_SELECT_DRIVE_MNEMONIC";

    String DCE_TRAY_LOSS_PROTECTION_HELP                                = "DCE_TRAY_LOSS_PROTECTION_HELP";
    String DCE_VOLUME_GROUP_INFORMATION_BORDER                          = "DCE_VOLUME_GROUP_INFORMATION_BORDER";
    String DCE_ADD_CAPACITY_BORDER                                      = "DCE_ADD_CAPACITY_BORDER";

    //
    // DriveCapacityExpansionAddCapacityCard resources
    //

    String DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL     = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL";
    String DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC  = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC";
    /**
     * All of these keys resolve against the one bundle named by Resource.BUNDLE_NAME, so a key
     * added here needs an entry of the same name in that bundle for getString to find its text.
     */
    String DCE_NON_EMBEDDED_CAPACITY_LABEL          = "DCE_NON_EMBEDDED_CAPACITY_LABEL";

}
