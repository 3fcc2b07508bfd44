/*
 * Declares the string keys under which user-visible texts for the storage-array configuration
 * screens are looked up in a Properties file. Each constant's value is spelled exactly like its
 * own identifier, so the key written in the properties file must match the identifier. The
 * interface is package-private, so only types in this package can refer to it. Blank lines and a
 * heading comment keep the keys for one screen or dialog together.
 */
package zaltevo.v1084api04.sam.configuration;

//--------------------------------------------------------------------------------
// ResourceConstants interface is the container type for the constant
// string values stored in the Properties file
//--------------------------------------------------------------------------------
interface ResourceConstants
{
    // array name
    public static final String UNKNOWN_ARRAY_NAME                   = "UNKNOWN_ARRAY_NAME";

    // physical disk drive type labels
    public static final String PHYSICAL_DRIVE_TYPE_FIBRE            = "PHYSICAL_DRIVE_TYPE_FIBRE";
    /**
     * Interface fields are implicitly public, static and final, and these are compile-time
     * constants. Java therefore copies their values into each class that uses them, so changing a
     * value without recompiling those classes leaves them looking up the old key.
     */
    public static final String PHYSICAL_DRIVE_TYPE_SATA             = "PHYSICAL_DRIVE_TYPE_SATA";
    /**
     * The drive type labels are parallel keys, one per drive kind, so a new drive kind needs both
     * a constant here and a matching entry in the properties file.
     */
    public static final String PHYSICAL_DRIVE_TYPE_PATA             = "PHYSICAL_DRIVE_TYPE_PATA";

    // logical view panel
    public static final String LOGICAL_VIEW_PANEL_LABEL             = "LOGICAL_VIEW_PANEL_LABEL";

    // tree panel constants
    public static final String TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES  = "TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES";
    /**
     * Each tree node kind has its own key, so its label can be worded or translated on its own
     * without touching the others.
     */
    public static final String TREE_NODE_STORAGE_ARRAY              = "TREE_NODE_STORAGE_ARRAY";
    public static final String TREE_NODE_VOLUME_GROUP               = "TREE_NODE_VOLUME_GROUP";
    /**
     * This key sits in the tree panel group but has no TREE_NODE_ prefix, so search for its exact
     * string when tracing where it is used.
     */
    public static final String UNKNOWN_VOLUME_NAME                  = "UNKNOWN_VOLUME_NAME";
    public static final String TREE_NODE_VOLUME                     = "TREE_NODE_VOLUME";
    /**
     * The two mirror volume keys differ only in their ACTUAL_ONLY and ACTUAL_AND_USABLE suffixes,
     * and each needs its own entry in the properties file.
     */
    public static final String TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY          = "TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY";
    public static final String TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE    = "TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE";
    public static final String TREE_NODE_VOLUME_DVE                 = "TREE_NODE_VOLUME_DVE";
    public static final String TREE_NODE_FREE_CAPACITY              = "TREE_NODE_FREE_CAPACITY";
    /**
     * A tooltip key sits beside the label key it goes with, so a node label and its tooltip are
     * kept as two separate entries.
     */
    public static final String TREE_NODE_FREE_CAPACITY_TOOLTIP      = "TREE_NODE_FREE_CAPACITY_TOOLTIP";
    public static final String TREE_NODE_UNCONFIGURED_CAPACITY      = "TREE_NODE_UNCONFIGURED_CAPACITY";
    /**
     * The plain, per-type and no-mixed-drives unconfigured capacity keys are three distinct
     * entries, and removing one breaks any lookup that still names it.
     */
    public static final String TREE_NODE_UNCONFIGURED_TYPE_CAPACITY = "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY";
    public static final String TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP = "TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP";
    /**
     * The missing-volume keys cover each volume role one at a time: standard, snapshot,
     * repository, base, primary mirror, secondary mirror and mirror repository. A new role
     * therefore needs a new key here.
     */
    public static final String TREE_NODE_MISSING_STANDARD_VOLUME    = "TREE_NODE_MISSING_STANDARD_VOLUME";
    public static final String TREE_NODE_MISSING_SNAPSHOT_VOLUME    = "TREE_NODE_MISSING_SNAPSHOT_VOLUME";
    public static final String TREE_NODE_MISSING_REPOSITORY_VOLUME  = "TREE_NODE_MISSING_REPOSITORY_VOLUME";
    public static final String TREE_NODE_MISSING_BASE_VOLUME  = "TREE_NODE_MISSING_BASE_VOLUME";
    public static final String TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME  = "TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME";
    public static final String TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME  = "TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME";
    public static final String TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME  = "TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME";

    // reset battery
    public static final String RESET_BATTERY_INTRO_TEXT             = "RESET_BATTERY_INTRO_TEXT";
    /**
     * RESET_BUTTON_TEXT lacks the RESET_BATTERY_ prefix of its group but is still matched by its
     * exact string.
     */
    public static final String RESET_BUTTON_TEXT                    = "RESET_BUTTON_TEXT";
    public static final String RESET_BATTERY_MESSAGE_BOX_TITLE      = "RESET_BATTERY_MESSAGE_BOX_TITLE";
    public static final String RESET_BATTERY_MESSAGE_BOX_TEXT       = "RESET_BATTERY_MESSAGE_BOX_TEXT";
    public static final String RESET_BATTERY_BATTERY_STRING         = "RESET_BATTERY_BATTERY_STRING";
    public static final String RESET_BATTERY_BATTERY_STATUS_LABEL   = "RESET_BATTERY_BATTERY_STATUS_LABEL";
    public static final String RESET_BATTERY_BATTERY_AGE_LABEL      = "RESET_BATTERY_BATTERY_AGE_LABEL";
    public static final String RESET_BATTERY_BATTERY_REPLACEMENT_LABEL = "RESET_BATTERY_BATTERY_REPLACEMENT_LABEL";
    /**
     * The mnemonic keys hold a control's mnemonic apart from its label key, so a translation can
     * change the label and its mnemonic together in the properties file.
     */
    public static final String RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC  = "RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC";
    public static final String RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC  = "RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC";

    // select file dialog
    public static final String SAFE_ENABLE_CONFIRMATION_1          = "SAFE_ENABLE_CONFIRMATION_1";
    /**
     * The numbered confirmation keys are separate entries, so a dialog that shows both texts needs
     * both entries present in the properties file.
     */
    public static final String SAFE_ENABLE_CONFIRMATION_2          = "SAFE_ENABLE_CONFIRMATION_2";
    public static final String SAFE_FILE_INFORMATION_GROUP_TITLE   = "SAFE_FILE_INFORMATION_GROUP_TITLE";
    public static final String SAFE_FILE_SELECTION_GROUP_TITLE     = "SAFE_FILE_SELECTION_GROUP_TITLE";
    public static final String SAFE_FILE_INFORMATION_TEXT          = "SAFE_FILE_INFORMATION_TEXT";
    public static final String SAFE_ENABLE_WWN_MISMATCH            = "SAFE_ENABLE_WWN_MISMATCH";
    public static final String SAFE_FILE_SELECTION_ERROR           = "SAFE_FILE_SELECTION_ERROR";

    // feature pack
    public static final String FEATURE_PACK_ENABLE_CONFIRMATION_TITLE   = "FEATURE_PACK_ENABLE_CONFIRMATION_TITLE";
    /**
     * Feature pack keys come in title and text pairs for the confirmation and completion dialogs.
     * The group also holds keys for error cases, the file chooser, and the fallbacks for an
     * unnamed pack and for a pack with no information.
     */
    public static final String FEATURE_PACK_ENABLE_CONFIRMATION_TEXT    = "FEATURE_PACK_ENABLE_CONFIRMATION_TEXT";
    public static final String FEATURE_PACK_INVALID_FILE                = "FEATURE_PACK_INVALID_FILE";
    public static final String FEATURE_PACK_MISMATCHED_SUBMODELS        = "FEATURE_PACK_MISMATCHED_SUBMODELS";
    public static final String FEATURE_PACK_ENABLE_COMPLETE_TEXT        = "FEATURE_PACK_ENABLE_COMPLETE_TEXT";
    public static final String FEATURE_PACK_ENABLE_COMPLETE_TITLE       = "FEATURE_PACK_ENABLE_COMPLETE_TITLE";
    public static final String FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE   = "FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE";
    public static final String FEATURE_PACK_UNNAMED_PACK                = "FEATURE_PACK_UNNAMED_PACK";
    public static final String FEATURE_PACK_FILE_CHOOSER_FILTER         = "FEATURE_PACK_FILE_CHOOSER_FILTER";
    public static final String FEATURE_PACK_INFORMATION_TEXT            = "FEATURE_PACK_INFORMATION_TEXT";
    public static final String FEATURE_PACK_NO_INFORMATION_TEXT         = "FEATURE_PACK_NO_INFORMATION_TEXT";

    // rename array dialog
    public static final String EMBEDDED_RENAME_SELECT_VOLUME_LABEL  = "EMBEDDED_RENAME_SELECT_VOLUME_LABEL";
    /**
     * Each rename label key has a matching _MNEMONIC key, so keep the pairs together when adding
     * or renaming labels.
     */
    public static final String EMBEDDED_RENAME_SELECT_VOLUME_LABEL_MNEMONIC  = "EMBEDDED_RENAME_SELECT_VOLUME_LABEL_MNEMONIC";
    public static final String EMBEDDED_RENAME_VOLUME_LABEL         = "EMBEDDED_RENAME_VOLUME_LABEL";
    public static final String EMBEDDED_RENAME_VOLUME_LABEL_MNEMONIC= "EMBEDDED_RENAME_VOLUME_LABEL_MNEMONIC";
    public static final String RENAME_ARRAY_TEXT                    = "RENAME_ARRAY_TEXT";

    // Topology window items
    public static final String TOPOLOGY_NO_CONNECTIONS                                      = "TOPOLOGY_NO_CONNECTIONS";
    public static final String TOPOLOGY_TITLE                                               = "TOPOLOGY_TITLE";
    public static final String TOPOLOGY_DESCRIPTION_TEXT                                    = "TOPOLOGY_DESCRIPTION_TEXT";
    public static final String TOPOLOGY_FAQ_LINK_TEXT                                       = "TOPOLOGY_FAQ_LINK_TEXT";
    public static final String TOPOLOGY_SELECTOR_LABEL                                      = "TOPOLOGY_SELECTOR_LABEL";
    public static final String TOPOLOGY_SELECTOR_MNEMONIC                                   = "TOPOLOGY_SELECTOR_MNEMONIC";
    public static final String TOPOLOGY_FILE_TITLE                                          = "TOPOLOGY_FILE_TITLE";
    /**
     * Besides titles and messages, the topology group holds keys for a default file extension and
     * a filter description used by the file chooser.
     */
    public static final String TOPOLOGY_FILE_DEFAULT_EXTENSION                              = "TOPOLOGY_FILE_DEFAULT_EXTENSION";
    public static final String TOPOLOGY_FILE_FILTER_DESCRIPTION                             = "TOPOLOGY_FILE_FILTER_DESCRIPTION";
    public static final String TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT          = "TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT";
    public static final String TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC      = "TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC";
    public static final String TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP      = "TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP";
    public static final String TOPOLOGY_FILE_SELECTION_DIALOG_TITLE                         = "TOPOLOGY_FILE_SELECTION_DIALOG_TITLE";
    public static final String TOPOLOGY_OVERWRITE_FILE_DIALOG_TITLE                         = "TOPOLOGY_OVERWRITE_FILE_DIALOG_TITLE";
    public static final String TOPOLOGY_OVERWRITE_FILE_DIALOG_MESSAGE                       = "TOPOLOGY_OVERWRITE_FILE_DIALOG_MESSAGE";
    /**
     * The write-permission and writer-creation errors each have their own title key and message
     * key.
     */
    public static final String TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_TITLE                 = "TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_TITLE";
    public static final String TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE               = "TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE";
    public static final String TOPOLOGY_ERROR_CREATING_WRITER_DIALOG_TITLE                  = "TOPOLOGY_ERROR_CREATING_WRITER_DIALOG_TITLE";
    public static final String TOPOLOGY_ERROR_CREATING_WRITER_MESSAGE                       = "TOPOLOGY_ERROR_CREATING_WRITER_MESSAGE";

    // Alarm toggling
    public static final String ALARM_SOUNDING_TEXT                                          = "ALARM_SOUNDING_TEXT";
    /**
     * The alarm keys end the interface, so add any new group below them with its own heading
     * comment, as the earlier groups do.
     */
    public static final String MANAGE_TRAY_ALARM_DESCRIPTION                                = "MANAGE_TRAY_ALARM_DESCRIPTION";
}
