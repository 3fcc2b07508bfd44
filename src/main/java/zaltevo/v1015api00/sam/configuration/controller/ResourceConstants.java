/*
 * Collects the resource-bundle key strings for the controller screens as constants, each holding a
 * string identical to its own name, so callers look text up through a compile-checked identifier
 * instead of a typed literal. The interface is package-private, so only code in this package can
 * use it.
 */
package zaltevo.v1015api00.sam.configuration.controller;

/**
 * Interface defined to store key strings in Resource Bundle.
 * The objective is to keep a central place for the key strings used.
 */

interface ResourceConstants  {

    /**
     * Keys ending in MNEMONIC name an entry read as a keyboard mnemonic for the matching label,
     * radio or button key beside them, so rename both keys of a pair together.
     */
    public static final String CONTROLLER_A_RADIO_MNEMONIC =
        "CONTROLLER_A_RADIO_MNEMONIC";
    public static final String CONTROLLER_B_RADIO_MNEMONIC =
        "CONTROLLER_B_RADIO_MNEMONIC";
    /**
     * The plain and MIXED in-slot texts are separate bundle entries; changing either string here
     * also means renaming the bundle entry, since lookup matches the exact key text.
     */
    public static final String CONTROLLER_IN_SLOT = "CONTROLLER_IN_SLOT";
    public static final String CONTROLLER_IN_SLOT_MIXED = 
        "CONTROLLER_IN_SLOT_MIXED";
    public static final String CONTROLLER_SLOT_RADIO = "CONTROLLER_SLOT_RADIO";
    
    public static final String CURRENT_OWNER = "CURRENT_OWNER";
    
    public static final String NOT_APPLICABLE = "NOT_APPLICABLE";

    public static final String PREFERRED_PATH_LABEL = "PREFERRED_PATH_LABEL";
    public static final String NEW_CONTROLLER_PATH_LABEL =
        "NEW_CONTROLLER_PATH_LABEL";
    public static final String CURRENT_OWNER_LABEL = "CURRENT_OWNER_LABEL";

    public static final String FUNCTION_NOT_AVAILABLE = 
        "FUNCTION_NOT_AVAILABLE";
    
    public static final String FUNCTION_NOT_AVAILABLE_MESSAGE = 
        "FUNCTION_NOT_AVAILABLE_MESSAGE";
    
    public static final String CHANGE_OWNER_CHANGE_BUTTON =
        "CHANGE_OWNER_CHANGE_BUTTON";
    public static final String CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC =
        "CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC";

    public static final String SELECT_VOLUME_OR_VOLUME_GROUP_LABEL =
        "SELECT_VOLUME_OR_VOLUME_GROUP_LABEL";
    public static final String SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC =
        "SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC";

    public static final String CHANGE_OWNERSHIP_STARTED_MESSAGE = 
        "CHANGE_OWNERSHIP_STARTED_MESSAGE";
    
    public static final String STARTED_TITLE = "STARTED_TITLE";

    public static final String CONTROLLER_ONLINE_NOTE_LABEL =
        "CONTROLLER_ONLINE_NOTE_LABEL";
    public static final String CONTROLLER_ONLINE_COMBO_LABEL =
        "CONTROLLER_ONLINE_COMBO_LABEL";
    public static final String CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC =
        "CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC";

    public static final String CONTROLLER_ONLINE_RADIO_LABEL =
        "CONTROLLER_ONLINE_RADIO_LABEL";
    public static final String CONTROLLER_ONLINE_ONLINE_RADIO =
        "CONTROLLER_ONLINE_ONLINE_RADIO";
    public static final String CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC =
        "CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC";
    public static final String CONTROLLER_ONLINE_OFFLINE_RADIO =
        "CONTROLLER_ONLINE_OFFLINE_RADIO";
    public static final String CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC =
        "CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC";
    

    /**
     * The COMBO_CONTROLLER_LOCATION key and the two LOCATION keys below it are entries separate
     * from the ONLINE and OFFLINE radio keys above, so their texts can differ.
     */
    public static final String CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION =
        "CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION";
   
    public static final String CONTROLLER_ONLINE_LOCATION_ONLINE =
        "CONTROLLER_ONLINE_LOCATION_ONLINE";
    public static final String CONTROLLER_ONLINE_LOCATION_OFFLINE =
        "CONTROLLER_ONLINE_LOCATION_OFFLINE";

    public static final String CONTROLLER_ONLINE_SUMMARY_MESSAGE =
        "CONTROLLER_ONLINE_SUMMARY_MESSAGE";

    public static final String CONTROLLER_ONLINE_COMPLETE_CARD_NAME =
        "CONTROLLER_ONLINE_COMPLETE_CARD_NAME";

    /**
     * Any key added after this one should keep its value equal to the constant name, as every
     * entry in the interface does.
     */
    public static final String CONTROLLER_ONLINE_UNAVAILABLE =
        "CONTROLLER_ONLINE_UNAVAILABLE";
  
    public static final String CONTROLLER_ONLINE_UNAVAILABLE_TITLE =
        "CONTROLLER_ONLINE_UNAVAILABLE_TITLE";
}
