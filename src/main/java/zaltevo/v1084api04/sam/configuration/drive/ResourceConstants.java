/*
 * Declares a package-private interface holding only String constants, each set to a string
 * identical to its own name, so a value seen at run time can be matched to its constant by text.
 * Code in the same package can refer to them as ResourceConstants.NAME or, by implementing the
 * interface, by the bare name. There are no methods and no state beyond these constants, and the
 * groups differ only by name prefix.
 */
package zaltevo.v1084api04.sam.configuration.drive;

/**
 * Resource Constants
 */
interface ResourceConstants {

    /**
     * These short keys carry no prefix. Constant String fields are inlined into the classes that
     * read them, so after a value here changes, those classes must be recompiled to see it.
     */
    final static String DRIVE                           = "DRIVE";
    final static String TRAY                            = "TRAY";
    final static String SLOT                            = "SLOT";
    final static String TYPE                            = "TYPE";
    final static String CAPACITY                        = "CAPACITY";
    final static String STATUS                          = "STATUS";
    final static String MODE                            = "MODE";
    final static String TOTAL                           = "TOTAL";
    final static String COVERED                         = "COVERED";
    final static String DASH                            = "DASH";
    final static String NEEDS_ATTENTION                 = "NEEDS_ATTENTION";

    /**
     * The drive set details keys share the DRIVE_SET_DETAILS_ prefix. Each key ending in _MNEMONIC
     * sits beside the key with the same stem, and the two values differ only by that suffix.
     */
    final static String DRIVE_SET_DETAILS_TITLE         = "DRIVE_SET_DETAILS_TITLE";
    final static String DRIVE_SET_DETAILS_NOTE          = "DRIVE_SET_DETAILS_NOTE";
    final static String DRIVE_SET_DETAILS_PANEL_LABEL   = "DRIVE_SET_DETAILS_PANEL_LABEL";
    final static String DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC = "DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC";

    /**
     * The hot spare keys follow the same pairing: for example, HOT_SPARE_ASSIGN_BUTTON and
     * HOT_SPARE_ASSIGN_BUTTON_MNEMONIC share a stem, so renaming one key of a pair without the
     * other breaks the match between their texts.
     */
    final static String HOT_SPARE_ASSIGN_TITLE          = "HOT_SPARE_ASSIGN_TITLE";
    final static String HOT_SPARE_ASSIGN_TIPS           = "HOT_SPARE_ASSIGN_TIPS";
    final static String HOT_SPARE_ASSIGN_TABLE_LABEL    = "HOT_SPARE_ASSIGN_TABLE_LABEL";
    final static String HOT_SPARE_ASSIGN_TABLE_MNEMONIC = "HOT_SPARE_ASSIGN_TABLE_MNEMONIC";
    final static String HOT_SPARE_COUNTS_LABEL          = "HOT_SPARE_COUNTS_LABEL";
    final static String HOT_SPARE_DRIVE_SETS_LABEL      = "HOT_SPARE_DRIVE_SETS_LABEL";
    final static String HOT_SPARE_DRIVE_SETS_MNEMONIC   = "HOT_SPARE_DRIVE_SETS_MNEMONIC";
    final static String HOT_SPARE_DRIVES_LABEL          = "HOT_SPARE_DRIVES_LABEL";
    final static String HOT_SPARE_DRIVES_MNEMONIC       = "HOT_SPARE_DRIVES_MNEMONIC";
    
    final static String HOT_SPARE_UNASSIGNED_DRIVES_LABEL = "HOT_SPARE_UNASSIGNED_DRIVES_LABEL";

    final static String HOT_SPARE_IN_USE_FOR_DRIVE_LABEL= "HOT_SPARE_IN_USE_FOR_DRIVE_LABEL";
    final static String HOT_SPARE_TRAY_LABEL            = "HOT_SPARE_TRAY_LABEL";
    final static String HOT_SPARE_SLOT_LABEL            = "HOT_SPARE_SLOT_LABEL";
    final static String HOT_SPARE_CAPACITY_LABEL        = "HOT_SPARE_CAPACITY_LABEL";
    final static String HOT_SPARE_VOLUME_GROUP_LABEL    = "HOT_SPARE_VOLUME_GROUP_LABEL";
    final static String HOT_SPARE_NONE_FOR_THESE_DRIVES = "HOT_SPARE_NONE_FOR_THESE_DRIVES";
    final static String HOT_SPARE_ASSIGN_BUTTON         = "HOT_SPARE_ASSIGN_BUTTON";
    final static String HOT_SPARE_ASSIGN_BUTTON_MNEMONIC= "HOT_SPARE_ASSIGN_BUTTON_MNEMONIC";
    final static String HOT_SPARE_UNASSIGN_BUTTON       = "HOT_SPARE_UNASSIGN_BUTTON";
    final static String HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC = "HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC";
    final static String HOT_SPARE_DETAILS_BUTTON        = "HOT_SPARE_DETAILS_BUTTON";
    final static String HOT_SPARE_DETAILS_BUTTON_MNEMONIC = "HOT_SPARE_DETAILS_BUTTON_MNEMONIC";

    /**
     * The protection keys extend the hot spare prefix with PROTECTION_, so a text search for
     * HOT_SPARE_ also finds them. A change to either part of the prefix must be made across both
     * groups.
     */
    final static String HOT_SPARE_PROTECTION_DESCRIPTION_TEXT = "HOT_SPARE_PROTECTION_DESCRIPTION_TEXT";
    final static String HOT_SPARE_PROTECTION_SUMMARY_TEXT = "HOT_SPARE_PROTECTION_SUMMARY_TEXT";
    final static String HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT = "HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT";
    final static String HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE = "HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE";
    final static String HOT_SPARE_PROTECTION_ENABLED     = "HOT_SPARE_PROTECTION_ENABLED";
    final static String HOT_SPARE_PROTECTION_DISABLED    = "HOT_SPARE_PROTECTION_DISABLED";
    final static String HOT_SPARE_PROTECTION_ASSIGN_BUTTON = "HOT_SPARE_PROTECTION_ASSIGN_BUTTON";
    final static String HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC = "HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC";
    final static String HOT_SPARE_PROTECTION_UNASSIGN_BUTTON       = "HOT_SPARE_PROTECTION_UNASSIGN_BUTTON";
    final static String HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC = "HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC";
    final static String HOT_SPARE_PROTECTION_COMPLETE  = "HOT_SPARE_PROTECTION_COMPLETE";
    
    /**
     * ICON_YES and ICON_NO have no mnemonic partner. Like every field in an interface, they are
     * public, static and final whether or not those modifiers are written.
     */
    final static String ICON_YES = "ICON_YES";
    final static String ICON_NO  = "ICON_NO";
  
}
