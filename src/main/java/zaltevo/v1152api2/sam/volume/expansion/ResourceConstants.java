package zaltevo.v1152api2.sam.volume.expansion;

/** This interface contains constants which can be used to
 *  look up strings and images used by the expansion
 *  components.
 */
interface ResourceConstants {
    
    final static String INCREASE_CAP_PERCENT_OF_BASE = "INCREASE_CAP_PERCENT_OF_BASE";

    ///// Resources for TLP dialog /////////////////////////////////////////////////////////////////
    
    final static String INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE = 
                            "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE";
    final static String INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING = 
                            "INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING";

    ///// Resources for TLP with mixed drive dialog ////////////////////////////////////////////////
    
    final static String INCREASE_CAP_MIXED_DRIVE_TITLE =
                        "INCREASE_CAP_MIXED_DRIVE_TITLE";
    final static String INCREASE_CAP_MIXED_DRIVE_WARNING = 
                        "INCREASE_CAP_MIXED_DRIVE_WARNING";     
    
    ///// Resources for dialogs used to warn that a change may affect TLP. ///////////////////////
    final static String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING";
    final static String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE   = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE";
            
    ///// Resources for the add drives dialog used via DVE //////////////////////////////////////
    
    // The title.
    final static String DVE_ADD_DRIVES_DIALOG_TITLE = "DVE_ADD_DRIVES_DIALOG_TITLE";

    ///// For volume group expansion ///////////////////////////////////////////////////////////
    
    // Titles
    final static String DCE_SELECT_VOLUME_GROUP_TITLE = "DCE_SELECT_VOLUME_GROUP_TITLE";
    final static String DCE_SELECT_DRIVES_TITLE = "DCE_SELECT_DRIVES_TITLE";
    final static String DCE_SUCCESS_TITLE = "DCE_SUCCESS_TITLE";
    
    // Intro text
    final static String DCE_VOLUME_GROUP_INTRO_TEXT = "DCE_VOLUME_GROUP_INTRO_TEXT"; 
    
    // The labeled drive selection list.
    final static String DCE_TREE_NODE_VOLUME_GROUP = "DCE_TREE_NODE_VOLUME_GROUP";
    final static String DCE_CHOOSE_DRIVES_LABEL = "DCE_CHOOSE_DRIVES_LABEL";
    
    // Note about longer running times
    final static String DCE_LONG_RUNNING_NOTE = "DCE_LONG_RUNNING_NOTE";
    
    // The info for the selected volume group.
    final static String DCE_COMBO_BOX_TEXT_SINGLE = "DCE_COMBO_BOX_TEXT_SINGLE";
    final static String DCE_COMBO_BOX_TEXT_SAME_SIZE = "DCE_COMBO_BOX_TEXT_SAME_SIZE";
    final static String DCE_COMBO_BOX_TEXT_MULTI_SIZE = "DCE_COMBO_BOX_TEXT_MULTI_SIZE";
    final static String DCE_VOLUME_GROUP_INFO_TEXT = "DCE_VOLUME_GROUP_INFO_TEXT";  
    final static String DCE_RAID_LEVEL_TEXT = "DCE_RAID_LEVEL_TEXT";
    final static String DCE_CAPACITY_AVAILABLE_TEXT = "DCE_CAPACITY_AVAILABLE_TEXT";    
    final static String DCE_TLP_TEXT = "DCE_TLP_TEXT";
    final static String DCE_TLP_WARNING_TEXT = "DCE_TLP_WARNING_TEXT";  
    final static String DCE_VOLUME_GROUP_DRIVE_CAPACITIES = "DCE_VOLUME_GROUP_DRIVE_CAPACITIES";
    final static String DCE_NONE = "DCE_NONE";
    
    // The success text when a volume group is selected.
    final static String DCE_SUCCESS_TEXT = "DCE_SUCCESS_TEXT";
    
    // Buttons
    final static String DCE_VIEW_VOLUME_GROUPS_BUTTON = "DCE_VIEW_VOLUME_GROUPS_BUTTON";
    
    // For when expansion is not available.
    final static String DCE_UNAVAILABLE_TITLE = "DCE_UNAVAILABLE_TITLE";
    final static String DCE_UNAVAILABLE_NO_VOLUME_GROUPS = "DCE_UNAVAILABLE_NO_VOLUME_GROUPS";
    final static String DCE_UNAVAILABLE_DRIVES_TOO_SMALL = "DCE_UNAVAILABLE_DRIVES_TOO_SMALL";
    final static String DCE_UNAVAILABLE_NO_DRIVES = "DCE_UNAVAILABLE_NO_DRIVES";
    
    // Intro text for the free extents.
    final static String DCE_FREE_EXTENTS_SEPARATOR = "DCE_FREE_EXTENTS_SEPARATOR";
    
    // Mnemonics
    final static String DCE_SELECT_VOLUME_GROUP_MNEMONIC = "DCE_SELECT_VOLUME_GROUP_MNEMONIC";
    final static String DCE_SELECT_DRIVE_MNEMONIC = "DCE_SELECT_DRIVE_MNEMONIC";
    
    // Tool tips
    final static String DCE_TRAY_LOSS_PROTECTION_HELP = "DCE_TRAY_LOSS_PROTECTION_HELP";    
    
    // For GroupBox
    final static String DCE_VOLUME_GROUP_INFORMATION_BORDER = "DCE_VOLUME_GROUP_INFORMATION_BORDER";
    final static String DCE_ADD_CAPACITY_BORDER = "DCE_ADD_CAPACITY_BORDER";
    
    // For non embedded support
    final static String DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL";
    final static String DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC";
    final static String DCE_NON_EMBEDDED_CAPACITY_LABEL = "DCE_NON_EMBEDDED_CAPACITY_LABEL";
}
