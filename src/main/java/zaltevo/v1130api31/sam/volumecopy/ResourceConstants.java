/*
 * Declares package-private string keys for this package, grouped as embedded wizard steps, copy
 * progress display and the manage-copies controls. Every constant's value is exactly its own name,
 * so using the constant or writing the same literal yields the same string. Fields in an interface
 * are implicitly public, static and final, so the explicit modifiers change nothing. Because the
 * values are compile-time constants, classes that use them hold the string itself, and changing a
 * value means recompiling those classes.
 */
package zaltevo.v1130api31.sam.volumecopy;

/**
 * <p>Some constants to be used by @see Resource</p>
 */
interface ResourceConstants 
{
    // wizard step description resources
    public static final String EMBEDDED_SELECT_SOURCE_TITLE         = "EMBEDDED_SELECT_SOURCE_TITLE";
    /**
     * Each key in this file is spelled twice, once as the name and once as the value. When adding
     * a key, keep both spellings identical so the pattern in every other entry still holds.
     */
    public static final String EMBEDDED_SELECT_TARGET_TITLE         = "EMBEDDED_SELECT_TARGET_TITLE";
    public static final String EMBEDDED_SELECT_PRIORITY_TITLE       = "EMBEDDED_SELECT_PRIORITY_TITLE";
    public static final String EMBEDDED_CONFIRM_COPY_TITLE          = "EMBEDDED_CONFIRM_COPY_TITLE";
    public static final String EMBEDDED_SUCCESS_TITLE               = "EMBEDDED_SUCCESS_TITLE";
    public static final String EMBEDDED_COPY_CREATE_ERROR           = "EMBEDDED_COPY_CREATE_ERROR";
    
    /**
     * Each key ending in _MNEMONIC sits directly after the label key it pairs with. For example,
     * EMBEDDED_SOURCE_TREE_LABEL_MNEMONIC follows EMBEDDED_SOURCE_TREE_LABEL.
     */
    public static final String EMBEDDED_SOURCE_INTRO_TEXT           = "EMBEDDED_SOURCE_INTRO_TEXT";
    public static final String EMBEDDED_SOURCE_TREE_LABEL           = "EMBEDDED_SOURCE_TREE_LABEL";
    public static final String EMBEDDED_SOURCE_TREE_LABEL_MNEMONIC  = "EMBEDDED_SOURCE_TREE_LABEL_MNEMONIC";
    
    public static final String EMBEDDED_NO_TARGETS_TITLE            = "EMBEDDED_NO_TARGETS_TITLE";
    public static final String EMBEDDED_NO_TARGETS                  = "EMBEDDED_NO_TARGETS";
    public static final String EMBEDDED_NO_TARGETS_MESSAGE          = "EMBEDDED_NO_TARGETS_MESSAGE";
    
    /**
     * Paired _TITLE keys and body keys sit side by side, such as the invalid-source title followed
     * by its text.
     */
    public static final String EMBEDDED_INVALID_SOURCE_TITLE        = "EMBEDDED_INVALID_SOURCE_TITLE";
    public static final String EMBEDDED_INVALID_SOURCE              = "EMBEDDED_INVALID_SOURCE";
    
    public static final String EMBEDDED_NO_SOURCES_TITLE            = "EMBEDDED_NO_SOURCES_TITLE";
    public static final String EMBEDDED_NO_SOURCES                  = "EMBEDDED_NO_SOURCES";
    
    public static final String EMBEDDED_TARGET_INTRO_TEXT           = "EMBEDDED_TARGET_INTRO_TEXT";
    public static final String EMBEDDED_TARGET_BUTTONS_LABEL        = "EMBEDDED_TARGET_BUTTONS_LABEL";
    
    public static final String EMBEDDED_TARGET_EXISTING_BUTTON          = "EMBEDDED_TARGET_EXISTING_BUTTON";
    public static final String EMBEDDED_TARGET_EXISTING_BUTTON_MNEMONIC = "EMBEDDED_TARGET_EXISTING_BUTTON_MNEMONIC";
    
    public static final String EMBEDDED_TARGET_TABLE_LABEL          = "EMBEDDED_TARGET_TABLE_LABEL";    
    public static final String EMBEDDED_TARGET_TABLE_LABEL_MNEMONIC = "EMBEDDED_TARGET_TABLE_LABEL_MNEMONIC";
    
    /**
     * Two label keys share the single mnemonic key that follows them.
     */
    public static final String EMBEDDED_TARGET_NEW_BUTTON_UNCONFIGURED      = "EMBEDDED_TARGET_NEW_BUTTON_UNCONFIGURED";
    public static final String EMBEDDED_TARGET_NEW_BUTTON_FREE_CAPACITY     = "EMBEDDED_TARGET_NEW_BUTTON_FREE_CAPACITY";
    public static final String EMBEDDED_TARGET_NEW_BUTTON_MNEMONIC          = "EMBEDDED_TARGET_NEW_BUTTON_MNEMONIC";
    
    public static final String EMBEDDED_TARGET_NEW_FIELD_LABEL          = "EMBEDDED_TARGET_NEW_FIELD_LABEL";
    public static final String EMBEDDED_TARGET_NEW_FIELD_LABEL_MNEMONIC = "EMBEDDED_TARGET_NEW_FIELD_LABEL_MNEMONIC";
    
    public static final String EMBEDDED_TARGET_DUP_VOL_NAME         = "EMBEDDED_TARGET_DUP_VOL_NAME";
    public static final String EMBEDDED_TARGET_DEFAULT_NEW_NAME     = "EMBEDDED_TARGET_DEFAULT_NEW_NAME";
    
    /**
     * The table keys come in two forms. The _COLUMN keys are for headers, and the volume group and
     * RAID level also have _CELL keys.
     */
    public static final String EMBEDDED_TARGET_VOLUME_NAME_COLUMN   = "EMBEDDED_TARGET_VOLUME_NAME_COLUMN";
    public static final String EMBEDDED_TARGET_CAPACITY_COLUMN      = "EMBEDDED_TARGET_CAPACITY_COLUMN";
    
    public static final String EMBEDDED_TARGET_VOLUME_GROUP_COLUMN  = "EMBEDDED_TARGET_VOLUME_GROUP_COLUMN";    
    public static final String EMBEDDED_TARGET_RAID_LEVEL_COLUMN    = "EMBEDDED_TARGET_RAID_LEVEL_COLUMN";
    
    public static final String EMBEDDED_TARGET_VOLUME_GROUP_CELL    = "EMBEDDED_TARGET_VOLUME_GROUP_CELL";    
    public static final String EMBEDDED_TARGET_RAID_LEVEL_CELL      = "EMBEDDED_TARGET_RAID_LEVEL_CELL";
    
    public static final String EMBEDDED_PRIORITY_INTRO              = "EMBEDDED_PRIORITY_INTRO";
    public static final String EMBEDDED_PRIORITY_SLIDER_LABEL       = "EMBEDDED_PRIORITY_SLIDER_LABEL";
    public static final String EMBEDDED_PRIORITY_SLIDER_LABEL_MNEMONIC       = "EMBEDDED_PRIORITY_SLIDER_LABEL_MNEMONIC";
    
    public static final String EMBEDDED_CONFIRM_INTRO               = "EMBEDDED_CONFIRM_INTRO";
    public static final String EMBEDDED_CONFIRM_CHOICES_LABEL       = "EMBEDDED_CONFIRM_CHOICES_LABEL";
    public static final String EMBEDDED_CONFIRM_WARNING             = "EMBEDDED_CONFIRM_WARNING";
    /**
     * This line is indented with a tab rather than spaces, but its value still matches its name
     * exactly.
     */
    public static final String EMBEDDED_CONFIRM_EXISTING_VOLUME_GROUP	= "EMBEDDED_CONFIRM_EXISTING_VOLUME_GROUP";
    public static final String EMBEDDED_CONFIRM_NEW_VOLUME_GROUP        = "EMBEDDED_CONFIRM_NEW_VOLUME_GROUP";
    
    public static final String EMBEDDED_MANAGE_VOLUMES_LINK         = "EMBEDDED_MANAGE_VOLUMES_LINK";
    
    public static final String EMBEDDED_SUCCESS_AGAIN_TEXT          = "EMBEDDED_SUCCESS_AGAIN_TEXT";
    public static final String EMBEDDED_SUCCESS_MAIN_TEXT           = "EMBEDDED_SUCCESS_MAIN_TEXT";

    // Copy Volume resources
    public static final String COPY_COUNT_LABEL_TEXT = "COPY_COUNT_LABEL_TEXT";
    /**
     * Two separate keys exist for the time remaining, one named for hours or minutes and one for
     * hours and minutes.
     */
    public static final String TIME_REMAINING_HOURS_OR_MINUTES = "TIME_REMAINING_HOURS_OR_MINUTES";
    public static final String TIME_REMAINING_HOURS_AND_MINUTES = "TIME_REMAINING_HOURS_AND_MINUTES";  
    public static final String READ_ONLY_VOLUMES = "READ_ONLY_VOLUMES";

    // Manage Volume Copies Resources
    public static final String COPY_PRIORITY_SLIDER_TEXT = "COPY_PRIORITY_SLIDER_TEXT";
    public static final String SET_TARGET_PERMISSIONS_TITLE = "SET_TARGET_PERMISSIONS_TITLE";
    
    /**
     * Each button in the manage-copies group has a label key followed by a mnemonic key, in the
     * same order for all five buttons.
     */
    public static final String RECOPY_BUTTON_LABEL = "RECOPY_BUTTON_LABEL";
    public static final String RECOPY_BUTTON_MNEMONIC = "RECOPY_BUTTON_MNEMONIC";
    
    public static final String STOP_BUTTON_LABEL = "STOP_BUTTON_LABEL";
    public static final String STOP_BUTTON_MNEMONIC = "STOP_BUTTON_MNEMONIC";
    
    public static final String PERMISSIONS_BUTTON_LABEL = "PERMISSIONS_BUTTON_LABEL";
    public static final String PERMISSIONS_BUTTON_MNEMONIC = "PERMISSIONS_BUTTON_MNEMONIC";
    
    public static final String PRIORITY_BUTTON_LABEL = "PRIORITY_BUTTON_LABEL";
    public static final String PRIORITY_BUTTON_MNEMONIC = "PRIORITY_BUTTON_MNEMONIC";
    
    public static final String REMOVE_BUTTON_LABEL = "REMOVE_BUTTON_LABEL";
    public static final String REMOVE_BUTTON_MNEMONIC = "REMOVE_BUTTON_MNEMONIC";
    
    /**
     * These two keys, READ_ONLY and READ_WRITE, carry no suffix and have no mnemonic partner.
     */
    public static final String READ_ONLY = "READ_ONLY";
    public static final String READ_WRITE = "READ_WRITE";
    
    public static final String SET_PERMISSIONS_TEXT = "SET_PERMISSIONS_TEXT";
    /**
     * The last constant in the interface. New keys can follow it in the same style, with the value
     * equal to the name.
     */
    public static final String CHANGE_WRITE_PROTECT_OP_MESG = "CHANGE_WRITE_PROTECT_OP_MESG";
}
