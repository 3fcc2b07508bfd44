/*
 * Gathers, as compile-time string constants, the keys under which this package's user-facing text
 * is stored in its resource file. The interface is package-private and holds only fields, so code
 * in the package uses it either by naming the constants or by implementing it to use the names
 * unqualified. Nothing here reads the file itself. The keys fall into groups for drive types,
 * logical-view tree node labels, battery reset, SAFE and feature pack enabling, volume renaming,
 * topology export and tray alarms.
 */
package zaltevo.v1153api1.sam.configuration;

/**
 * Keys of the strings in the resource file. Each constant's value is the same as its name.
 */

interface ResourceConstants
{
    /**
     * Interface fields are implicitly public, static and final, so the modifiers written on each
     * line change nothing. Each initializer is a string literal, which makes every value a
     * compile-time constant that the compiler copies into the classes that use it. After a value
     * changes, those classes must be recompiled before they see the new key.
     */
    static final String UNKNOWN_ARRAY_NAME                                 = "UNKNOWN_ARRAY_NAME";
        
    /**
     * The physical drive type keys form one group of three: fibre, SATA and PATA. Adding a drive
     * type means adding a key here and an entry under the same string in the resource file.
     */
    static final String PHYSICAL_DRIVE_TYPE_FIBRE                          = "PHYSICAL_DRIVE_TYPE_FIBRE";
    
    static final String PHYSICAL_DRIVE_TYPE_SATA                           = "PHYSICAL_DRIVE_TYPE_SATA";
    
    static final String PHYSICAL_DRIVE_TYPE_PATA                           = "PHYSICAL_DRIVE_TYPE_PATA";
    
    static final String LOGICAL_VIEW_PANEL_LABEL                           = "LOGICAL_VIEW_PANEL_LABEL";
    
    /**
     * This key, with its no-mixed-drives suffix, is a separate string from
     * TREE_NODE_UNCONFIGURED_CAPACITY further down. Each of the two needs its own entry in the
     * resource file.
     */
    static final String TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES    = "TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES";
    
    static final String TREE_NODE_STORAGE_ARRAY                            = "TREE_NODE_STORAGE_ARRAY";
    
    static final String TREE_NODE_VOLUME_GROUP                             = "TREE_NODE_VOLUME_GROUP";
    
    static final String UNKNOWN_VOLUME_NAME                                = "UNKNOWN_VOLUME_NAME";
    
    static final String TREE_NODE_VOLUME                                   = "TREE_NODE_VOLUME";
    
    /**
     * The two mirror volume keys differ only in their suffix: ACTUAL_ONLY against
     * ACTUAL_AND_USABLE. Each names its own entry.
     */
    static final String TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY                = "TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY";
    
    static final String TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE          = "TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE";
    
    static final String TREE_NODE_VOLUME_DVE                               = "TREE_NODE_VOLUME_DVE";
    
    static final String TREE_NODE_FREE_CAPACITY                            = "TREE_NODE_FREE_CAPACITY";
    
    /**
     * Tooltip keys pair with the label key of the same stem. This one pairs with
     * TREE_NODE_FREE_CAPACITY, and the unconfigured capacity tooltip below pairs with
     * TREE_NODE_UNCONFIGURED_CAPACITY.
     */
    static final String TREE_NODE_FREE_CAPACITY_TOOLTIP                    = "TREE_NODE_FREE_CAPACITY_TOOLTIP";
    
    static final String TREE_NODE_UNCONFIGURED_CAPACITY                    = "TREE_NODE_UNCONFIGURED_CAPACITY";
      
    static final String TREE_NODE_UNCONFIGURED_TYPE_CAPACITY               = "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY";
      
    static final String TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP            = "TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP";
    
    /**
     * The missing-volume keys, starting here, give one key per volume role, seven in all:
     * standard, snapshot, repository, base, primary mirror, secondary mirror and mirror
     * repository.
     */
    static final String TREE_NODE_MISSING_STANDARD_VOLUME                  =  "TREE_NODE_MISSING_STANDARD_VOLUME";
    
    static final String TREE_NODE_MISSING_SNAPSHOT_VOLUME                  =  "TREE_NODE_MISSING_SNAPSHOT_VOLUME";
    
    static final String TREE_NODE_MISSING_REPOSITORY_VOLUME                =  "TREE_NODE_MISSING_REPOSITORY_VOLUME"; 
    
    static final String TREE_NODE_MISSING_BASE_VOLUME                      =  "TREE_NODE_MISSING_BASE_VOLUME"; 
    
    static final String TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME            =  "TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"; 
    
    static final String TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME          =  "TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"; 
    
    static final String TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME         =  "TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"; 
           
    /**
     * The battery reset keys cover the intro text, the button text, a message box title and text,
     * a battery string, labels for status, age and replacement, and two mnemonic keys, primary and
     * secondary.
     */
    static final String RESET_BATTERY_INTRO_TEXT                           =  "RESET_BATTERY_INTRO_TEXT";
    
    static final String RESET_BUTTON_TEXT                                  =  "RESET_BUTTON_TEXT";
    
    static final String RESET_BATTERY_MESSAGE_BOX_TITLE                    = "RESET_BATTERY_MESSAGE_BOX_TITLE";
    
    static final String RESET_BATTERY_MESSAGE_BOX_TEXT                     = "RESET_BATTERY_MESSAGE_BOX_TEXT";
    
    static final String RESET_BATTERY_BATTERY_STRING                       = "RESET_BATTERY_BATTERY_STRING"; 
    
    static final String RESET_BATTERY_BATTERY_STATUS_LABEL                 =  "RESET_BATTERY_BATTERY_STATUS_LABEL";
    
    static final String RESET_BATTERY_BATTERY_AGE_LABEL                    =  "RESET_BATTERY_BATTERY_AGE_LABEL";
    
    static final String RESET_BATTERY_BATTERY_REPLACEMENT_LABEL            =  "RESET_BATTERY_BATTERY_REPLACEMENT_LABEL";
    
    static final String RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC           =   "RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC";
    
    static final String RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC         =   "RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC";
       
    /**
     * The SAFE keys begin with two numbered confirmation keys, 1 and 2. After them come group
     * titles for file information and file selection, an information text, a WWN mismatch text and
     * a file selection error.
     */
    static final String SAFE_ENABLE_CONFIRMATION_1                         =   "SAFE_ENABLE_CONFIRMATION_1"; 
    
    static final String SAFE_ENABLE_CONFIRMATION_2                          =  "SAFE_ENABLE_CONFIRMATION_2"; 
    
    static final String SAFE_FILE_INFORMATION_GROUP_TITLE                   =  "SAFE_FILE_INFORMATION_GROUP_TITLE"; 
 
    static final String SAFE_FILE_SELECTION_GROUP_TITLE                     =  "SAFE_FILE_SELECTION_GROUP_TITLE"; 
      
    static final String SAFE_FILE_INFORMATION_TEXT                           = "SAFE_FILE_INFORMATION_TEXT"; 
    
    static final String SAFE_ENABLE_WWN_MISMATCH                            =  "SAFE_ENABLE_WWN_MISMATCH"; 
    
    static final String SAFE_FILE_SELECTION_ERROR                           =  "SAFE_FILE_SELECTION_ERROR"; 
    
    /**
     * The feature pack keys pair a title key with a text key for both the enable confirmation and
     * the enable-complete message. The rest cover an invalid file, mismatched submodels, the file
     * chooser title and filter, a fallback for an unnamed pack, and information text with a
     * variant for when there is none.
     */
    static final String FEATURE_PACK_ENABLE_CONFIRMATION_TITLE              =  "FEATURE_PACK_ENABLE_CONFIRMATION_TITLE"; 
    
    static final String FEATURE_PACK_ENABLE_CONFIRMATION_TEXT               =  "FEATURE_PACK_ENABLE_CONFIRMATION_TEXT"; 
    
    static final String FEATURE_PACK_INVALID_FILE                            =  "FEATURE_PACK_INVALID_FILE"; 
    
    static final String FEATURE_PACK_MISMATCHED_SUBMODELS                    =  "FEATURE_PACK_MISMATCHED_SUBMODELS"; 
    
    static final String FEATURE_PACK_ENABLE_COMPLETE_TEXT                    =  "FEATURE_PACK_ENABLE_COMPLETE_TEXT";    
    
    static final String FEATURE_PACK_ENABLE_COMPLETE_TITLE                  =  "FEATURE_PACK_ENABLE_COMPLETE_TITLE"; 
    
    static final String FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE              =  "FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE";  
    
    static final String FEATURE_PACK_UNNAMED_PACK                           =  "FEATURE_PACK_UNNAMED_PACK"; 
    
    static final String FEATURE_PACK_FILE_CHOOSER_FILTER                    =  "FEATURE_PACK_FILE_CHOOSER_FILTER"; 
               
    static final String FEATURE_PACK_INFORMATION_TEXT                       =  "FEATURE_PACK_INFORMATION_TEXT";  
    
    static final String FEATURE_PACK_NO_INFORMATION_TEXT                    =  "FEATURE_PACK_NO_INFORMATION_TEXT"; 
    
    /**
     * Each embedded rename label key is followed by a key of the same stem with a _MNEMONIC
     * suffix.
     */
    static final String EMBEDDED_RENAME_SELECT_VOLUME_LABEL                 =   "EMBEDDED_RENAME_SELECT_VOLUME_LABEL"; 
    
    static final String EMBEDDED_RENAME_SELECT_VOLUME_LABEL_MNEMONIC        =  "EMBEDDED_RENAME_SELECT_VOLUME_LABEL_MNEMONIC";
    
    static final String EMBEDDED_RENAME_VOLUME_LABEL                        =  "EMBEDDED_RENAME_VOLUME_LABEL"; 
    
    static final String EMBEDDED_RENAME_VOLUME_LABEL_MNEMONIC               = "EMBEDDED_RENAME_VOLUME_LABEL_MNEMONIC";
    
    static final String RENAME_ARRAY_TEXT                                   =  "RENAME_ARRAY_TEXT"; 
    
    /**
     * The topology keys run from the panel's title, description and selector, through the file
     * chooser and its approve button, to overwrite, write-permission and writer-creation error
     * dialogs.
     */
    static final String TOPOLOGY_NO_CONNECTIONS                             =  "TOPOLOGY_NO_CONNECTIONS";
     
    static final String TOPOLOGY_TITLE                                      =  "TOPOLOGY_TITLE";
     
    static final String TOPOLOGY_DESCRIPTION_TEXT                           =  "TOPOLOGY_DESCRIPTION_TEXT";  
     
    static final String TOPOLOGY_FAQ_LINK_TEXT                              =  "TOPOLOGY_FAQ_LINK_TEXT";
     
    static final String TOPOLOGY_SELECTOR_LABEL                             =  "TOPOLOGY_SELECTOR_LABEL";  
     
    static final String TOPOLOGY_SELECTOR_MNEMONIC                          =  "TOPOLOGY_SELECTOR_MNEMONIC"; 
    
    static final String TOPOLOGY_FILE_TITLE                                  = "TOPOLOGY_FILE_TITLE";  
    
    static final String TOPOLOGY_FILE_DEFAULT_EXTENSION                     =  "TOPOLOGY_FILE_DEFAULT_EXTENSION";  
    
    static final String TOPOLOGY_FILE_FILTER_DESCRIPTION                   =  "TOPOLOGY_FILE_FILTER_DESCRIPTION";  
    
    static final String TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT  = "TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT";    
    
    static final String TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC  = "TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC";    
    
    static final String TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP    = "TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP";   
    
    static final String TOPOLOGY_FILE_SELECTION_DIALOG_TITLE                        = "TOPOLOGY_FILE_SELECTION_DIALOG_TITLE";   
    
    static final String TOPOLOGY_OVERWRITE_FILE_DIALOG_TITLE                        = "TOPOLOGY_OVERWRITE_FILE_DIALOG_TITLE";  
    
    static final String TOPOLOGY_OVERWRITE_FILE_DIALOG_MESSAGE                      = "TOPOLOGY_OVERWRITE_FILE_DIALOG_MESSAGE";  
    
    static final String TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_TITLE                = "TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_TITLE";  
    
    static final String TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE                = "TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE";
    
    static final String TOPOLOGY_ERROR_CREATING_WRITER_DIALOG_TITLE                 = "TOPOLOGY_ERROR_CREATING_WRITER_DIALOG_TITLE";

    /**
     * This message key has no DIALOG in its name, unlike its title key above, so it must be
     * referred to exactly as spelled.
     */
    static final String TOPOLOGY_ERROR_CREATING_WRITER_MESSAGE                      = "TOPOLOGY_ERROR_CREATING_WRITER_MESSAGE";
 
    /**
     * The last two keys are the alarm-sounding text and the tray alarm description.
     */
    static final String ALARM_SOUNDING_TEXT                                         = "ALARM_SOUNDING_TEXT";
    
    static final String MANAGE_TRAY_ALARM_DESCRIPTION                                = "MANAGE_TRAY_ALARM_DESCRIPTION";
    
    

}
