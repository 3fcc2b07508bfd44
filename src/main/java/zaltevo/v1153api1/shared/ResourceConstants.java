/*
 * Holds a package-private set of String constants whose values repeat their own names, grouped for
 * buttons, dialogs, errors and drive icons. Resource implements this interface, so its code can
 * name these constants without qualifying them. Their values have the same form as the keys that
 * Resource.getString and getChar take. Fields of an interface are already public, static and
 * final, so the explicit modifiers add nothing and none of the constants can be reassigned.
 */
package zaltevo.v1153api1.shared;

interface ResourceConstants
{
    /**
     * Button keys mostly come in pairs of a label key and a matching _MNEMONIC key; OK, CANCEL and
     * LAST have no mnemonic partner.
     */
    static final String OK                = "OK";
    static final String CANCEL            = "CANCEL";
    static final String HELP              = "HELP";
    static final String HELP_MNEMONIC     = "HELP_MNEMONIC";
    static final String CLOSE             = "CLOSE";
    static final String CLOSE_MNEMONIC    = "CLOSE_MNEMONIC";
    static final String YES               = "YES";
    static final String YES_MNEMONIC      = "YES_MNEMONIC";
    static final String NO                = "NO";
    static final String NO_MNEMONIC       = "NO_MNEMONIC";
    static final String APPLY             = "APPLY";
    static final String APPLY_MNEMONIC    = "APPLY_MNEMONIC";
    static final String BACK              = "BACK";
    static final String BACK_MNEMONIC     = "BACK_MNEMONIC";
    static final String NEXT              = "NEXT";
    static final String NEXT_MNEMONIC     = "NEXT_MNEMONIC";
    static final String FINISH            = "FINISH";
    static final String FINISH_MNEMONIC   = "FINISH_MNEMONIC";
    static final String LAST              = "LAST";

    static final String START                    = "START";
    static final String STOP                     = "STOP";
    static final String MAX_TIME_OFFSET_FOR_SYNCH = "MAX_TIME_OFFSET_FOR_SYNCH";
    
    static final String ICON_VOLUME_READ_ONLY                = "ICON_VOLUME_READ_ONLY";
    
    static final String CHART_VALUE_UNIT_SEPERATOR               = "CHART_VALUE_UNIT_SEPERATOR";

    // Volume groups and volumes dialog:
    static final String TITLE_VOLUME_GROUPS                  = "TITLE_VOLUME_GROUPS";
    static final String VOLUME_GROUPS_AND_VOLUMES            = "VOLUME_GROUPS_AND_VOLUMES";
    static final String VOLUME_GROUPS_NUMBER                 = "VOLUME_GROUPS_NUMBER";
    static final String VOLUME_NUMBER                        = "VOLUME_NUMBER";
    /**
     * This mnemonic key pairs with VOLUME_GROUPS_AND_VOLUMES above.
     */
    static final String VOLUME_GROUPS_AND_VOLUMES_MNEMONIC   = "VOLUME_GROUPS_AND_VOLUMES_MNEMONIC";

    // Error messages:
    static final String TITLE_REFRESH_ERROR               = "TITLE_REFRESH_ERROR";
    static final String TEXT_REFRESH_ERROR_CACHED         = "TEXT_REFRESH_ERROR_CACHED";

    // Icon base names(Drives):
    static final String ICON_DRIVE_ASSIGNED_FAILED         = "ICON_DRIVE_ASSIGNED_FAILED";
    /**
     * Each drive icon name joins a role (assigned, hot spare in use, hot spare standby or
     * unassigned) with a state (failed, needs attention or optimal). ICON_DRIVE_REPLACED stands
     * alone, and the unassigned optimal name breaks the ICON_DRIVE_ prefix pattern, so search for
     * it by its full name.
     */
    static final String ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION= "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
    static final String ICON_DRIVE_ASSIGNED_OPTIMAL        = "ICON_DRIVE_ASSIGNED_OPTIMAL";
    static final String ICON_DRIVE_HOT_SPARE_INUSE_FAILED  = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
    static final String ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
    static final String ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"; 
    static final String ICON_DRIVE_HOT_SPARE_STDBY_FAILED  = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";         
    static final String ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
    static final String ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
    static final String ICON_DRIVE_REPLACED                = "ICON_DRIVE_REPLACED";
    static final String ICON_DRIVE_UNASSIGNED_FAILED       = "ICON_DRIVE_UNASSIGNED_FAILED";
    static final String ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
    static final String ICON_UNASSIGNED_OPTIMAL_DRIVE      = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
}
