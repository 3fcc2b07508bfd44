/*
 * Defines resource bundle keys for the drive configuration screens as interface constants. Each
 * string equals its own name, so code may use either the constant or the same literal. Resource
 * implements this interface, which lets it use the keys without qualification;
 * HotSpareProtectionDialog passes the same keys to Resource as literals.
 */
package zaltevo.v1130api31.sam.configuration.drive;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written below add
 * nothing; with no public modifier on the interface, only this package can use it.
 */
interface ResourceConstants
{
    static final String DRIVE             = "DRIVE";
    static final String TRAY              = "TRAY";
    static final String SLOT              = "SLOT";
    static final String TYPE              = "TYPE";
    static final String CAPACITY          = "CAPACITY";
    static final String STATUS            = "STATUS";
    static final String MODE              = "MODE";
    static final String TOTAL             = "TOTAL";
    static final String COVERED           = "COVERED";
    static final String DASH              = "DASH";
    static final String NEEDS_ATTENTION   = "NEEDS_ATTENTION";

    //- Drive set details strings ------------------------------------------------------------------

    static final String DRIVE_SET_DETAILS_TITLE    = "DRIVE_SET_DETAILS_TITLE";
    static final String DRIVE_SET_DETAILS_NOTE     = "DRIVE_SET_DETAILS_NOTE";
    static final String DRIVE_SET_DETAILS_PANEL_LABEL = "DRIVE_SET_DETAILS_PANEL_LABEL";
    /**
     * Each mnemonic key pairs with the label key that shares its prefix; Resource.getChar reads
     * such keys as a single character.
     */
    static final String DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC  = "DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC";

    //- Hot spare assign strings -------------------------------------------------------------------

    static final String HOT_SPARE_ASSIGN_TITLE        = "HOT_SPARE_ASSIGN_TITLE";
    static final String HOT_SPARE_ASSIGN_TIPS         = "HOT_SPARE_ASSIGN_TIPS";
    static final String HOT_SPARE_ASSIGN_TABLE_LABEL     = "HOT_SPARE_ASSIGN_TABLE_LABEL";
    static final String HOT_SPARE_ASSIGN_TABLE_MNEMONIC  = "HOT_SPARE_ASSIGN_TABLE_MNEMONIC";
    static final String HOT_SPARE_COUNTS_LABEL        = "HOT_SPARE_COUNTS_LABEL";
    static final String HOT_SPARE_DRIVE_SETS_LABEL    = "HOT_SPARE_DRIVE_SETS_LABEL";
    static final String HOT_SPARE_DRIVE_SETS_MNEMONIC = "HOT_SPARE_DRIVE_SETS_MNEMONIC";
    static final String HOT_SPARE_DRIVES_LABEL        = "HOT_SPARE_DRIVES_LABEL";
    static final String HOT_SPARE_DRIVES_MNEMONIC     = "HOT_SPARE_DRIVES_MNEMONIC";
    static final String HOT_SPARE_UNASSIGNED_DRIVES_LABEL = "HOT_SPARE_UNASSIGNED_DRIVES_LABEL";
    static final String HOT_SPARE_IN_USE_FOR_DRIVE_LABEL  = "HOT_SPARE_IN_USE_FOR_DRIVE_LABEL";
    static final String HOT_SPARE_TRAY_LABEL          = "HOT_SPARE_TRAY_LABEL";
    static final String HOT_SPARE_SLOT_LABEL          = "HOT_SPARE_SLOT_LABEL";
    static final String HOT_SPARE_CAPACITY_LABEL      = "HOT_SPARE_CAPACITY_LABEL";
    static final String HOT_SPARE_VOLUME_GROUP_LABEL  = "HOT_SPARE_VOLUME_GROUP_LABEL";
    static final String HOT_SPARE_NONE_FOR_THESE_DRIVES = "HOT_SPARE_NONE_FOR_THESE_DRIVES";
    /**
     * These assign and unassign button keys are separate from the HOT_SPARE_PROTECTION_ ones that
     * HotSpareProtectionDialog uses for its buttons.
     */
    static final String HOT_SPARE_ASSIGN_BUTTON        = "HOT_SPARE_ASSIGN_BUTTON";
    static final String HOT_SPARE_ASSIGN_BUTTON_MNEMONIC = "HOT_SPARE_ASSIGN_BUTTON_MNEMONIC";
    static final String HOT_SPARE_UNASSIGN_BUTTON      = "HOT_SPARE_UNASSIGN_BUTTON";
    static final String HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC = "HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC";
    static final String HOT_SPARE_DETAILS_BUTTON          = "HOT_SPARE_DETAILS_BUTTON";
    static final String HOT_SPARE_DETAILS_BUTTON_MNEMONIC = "HOT_SPARE_DETAILS_BUTTON_MNEMONIC";

    //- Hot spare protection strings ---------------------------------------------------------------

    static final String HOT_SPARE_PROTECTION_DESCRIPTION_TEXT          = "HOT_SPARE_PROTECTION_DESCRIPTION_TEXT";
    /**
     * Pattern key with two arguments: first the text from HOT_SPARE_PROTECTION_ENABLED or
     * HOT_SPARE_PROTECTION_DISABLED, then the hot spare count.
     */
    static final String HOT_SPARE_PROTECTION_SUMMARY_TEXT              = "HOT_SPARE_PROTECTION_SUMMARY_TEXT";
    /**
     * Text and title of the confirmation box, which is shown only before hot spares are
     * unassigned.
     */
    static final String HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT     = "HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT";
    static final String HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE    = "HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE";
    /**
     * The choice between these two depends on whether the Assign button was enabled, that is,
     * whether the dialog ran in assign mode.
     */
    static final String HOT_SPARE_PROTECTION_ENABLED                   = "HOT_SPARE_PROTECTION_ENABLED";
    static final String HOT_SPARE_PROTECTION_DISABLED                  = "HOT_SPARE_PROTECTION_DISABLED";
    static final String HOT_SPARE_PROTECTION_ASSIGN_BUTTON             = "HOT_SPARE_PROTECTION_ASSIGN_BUTTON";
    /**
     * Read through Resource.getChar to set the mnemonics of the Assign and Unassign buttons.
     */
    static final String HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC    = "HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC";
    static final String HOT_SPARE_PROTECTION_UNASSIGN_BUTTON           = "HOT_SPARE_PROTECTION_UNASSIGN_BUTTON";
    static final String HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC  = "HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC";
    /**
     * The text looked up for this key becomes the name of the complete card.
     */
    static final String HOT_SPARE_PROTECTION_COMPLETE     = "HOT_SPARE_PROTECTION_COMPLETE";

    //- Icon strings -------------------------------------------------------------------------------

    static final String ICON_YES = "ICON_YES";
    static final String ICON_NO  = "ICON_NO";
}
