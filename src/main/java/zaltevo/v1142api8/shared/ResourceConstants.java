/*
 * Defines string keys for looking up localized text and icon names in a resource bundle. Each
 * constant's value is identical to its own name, so a key written in a bundle file maps directly
 * back to its constant. As a package-private interface, its fields are implicitly public, static
 * and final, and only types in this package can implement it or refer to the names.
 */
package zaltevo.v1142api8.shared;

/**
 * Keys for the resource bundle.
 */
interface ResourceConstants
{
    /** Modal button */
    String OK                  = "OK";
    /**
     * Mnemonic keys follow their label key as a pair, such as HELP with HELP_MNEMONIC; OK and
     * CANCEL have no such partner here.
     */
    String CANCEL              = "CANCEL";
    String HELP                = "HELP";
    String HELP_MNEMONIC       = "HELP_MNEMONIC";
    String CLOSE               = "CLOSE";
    String CLOSE_MNEMONIC      = "CLOSE_MNEMONIC";
    String YES                 = "YES";
    String YES_MNEMONIC        = "YES_MNEMONIC";    
    String NO                  = "NO";
    String NO_MNEMONIC         = "NO_MNEMONIC";
    
    /** Wizard buttons */
    String APPLY               = "APPLY";
    String APPLY_MNEMONIC      = "APPLY_MNEMONIC";
    String BACK                = "BACK";
    String BACK_MNEMONIC       = "BACK_MNEMONIC";
    String NEXT                = "NEXT";
    String NEXT_MNEMONIC       = "NEXT_MNEMONIC";
    String FINISH              = "FINISH";
    String FINISH_MNEMONIC     = "FINISH_MNEMONIC";
    /**
     * LAST has no matching mnemonic key, unlike the other wizard button keys above it.
     */
    String LAST                = "LAST"; 
    
    /** Actions for the toolbar */
    String START               = "START";
    /**
     * The toolbar action keys START and STOP likewise come without mnemonic keys.
     */
    String STOP                = "STOP";
    
    /** Maximum Time Offset for Synchronizing Controllers */
    String MAX_TIME_OFFSET_FOR_SYNCH = "MAX_TIME_OFFSET_FOR_SYNCH";

    /** Volume Extra Icon */
    String ICON_VOLUME_READ_ONLY = "ICON_VOLUME_READ_ONLY";

    /** Chart String */
    String CHART_VALUE_UNIT_SEPERATOR = "CHART_VALUE_UNIT_SEPERATOR";

    /** Volume Groups label text */
    String TITLE_VOLUME_GROUPS = "TITLE_VOLUME_GROUPS";

    /** Array Info Label.*/
    String VOLUME_GROUPS_AND_VOLUMES = "VOLUME_GROUPS_AND_VOLUMES";

    /** Array Info Label.*/
    String VOLUME_GROUPS_NUMBER = "VOLUME_GROUPS_NUMBER";

    /** Array Info Label.*/
    String VOLUME_NUMBER = "VOLUME_NUMBER";

    /** mnemonic for VOLUME_GROUPS_AND_VOLUMES */
    String VOLUME_GROUPS_AND_VOLUMES_MNEMONIC = "VOLUME_GROUPS_AND_VOLUMES_MNEMONIC";

    /**
     * Refresh error
     */
    String TITLE_REFRESH_ERROR = "TITLE_REFRESH_ERROR";
    /**
     * The refresh error keys pair a title key with a text key, and only the text key carries the
     * CACHED suffix.
     */
    String TEXT_REFRESH_ERROR_CACHED  = "TEXT_REFRESH_ERROR_CACHED";

    /**
     * Drive assigned icons
     */
    String ICON_DRIVE_ASSIGNED_FAILED            = "ICON_DRIVE_ASSIGNED_FAILED";
    /**
     * Drive icon keys come in sets of three health states (FAILED, NEEDS_ATTENTION and OPTIMAL)
     * for assigned, hot spare in use, hot spare standby and unassigned drives; the replaced drive
     * has a single key.
     */
    String ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION   = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
    String ICON_DRIVE_ASSIGNED_OPTIMAL           = "ICON_DRIVE_ASSIGNED_OPTIMAL";

    /**
     * Drive replaced icon
     */
    String ICON_DRIVE_REPLACED                   = "ICON_DRIVE_REPLACED";

    /**
     * Hot spare INUSE drive icons
     */
    String ICON_DRIVE_HOT_SPARE_INUSE_FAILED          = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
    String ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
    String ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL         = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";

    /*
     * Hot spare STDBY drive icons
     */
    String ICON_DRIVE_HOT_SPARE_STDBY_FAILED          = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
    String ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
    String ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL         = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";

    /**
     * Unassigned drive icons
     */
    String ICON_DRIVE_UNASSIGNED_FAILED          = "ICON_DRIVE_UNASSIGNED_FAILED";
    String ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
    /**
     * The word order differs from the other unassigned keys, yet the string still equals the
     * constant name, so bundle entries must use ICON_UNASSIGNED_OPTIMAL_DRIVE exactly.
     */
    String ICON_UNASSIGNED_OPTIMAL_DRIVE         = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
}
