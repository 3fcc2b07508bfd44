/*
 * Holds the lookup keys for the bundle that Resource reads, as String constants whose values equal
 * their own names. Resource implements this interface, so it can use the keys without
 * qualification. Because the interface is package-private, nothing outside this package can refer
 * to them. Every field of an interface is implicitly public, static and final, so the modifiers
 * written on each line add nothing.
 */
package zaltevo.v1030api12.sam.configuration.controller;

/**
 * The ResourceConstants interface holds the key string for the icons and
 * strings. The keys are used by the Resource class to access the strings
 * defined in the resource bundle.
 *
 */
interface ResourceConstants {
    // A set of Strings
    public final static String CONTROLLER_A_RADIO_MNEMONIC     = "CONTROLLER_A_RADIO_MNEMONIC";
    /**
     * Each value must match a property key in the bundle exactly. Renaming the constant alone
     * leaves the key unchanged, but editing the string needs a matching bundle entry.
     */
    public final static String CONTROLLER_B_RADIO_MNEMONIC     = "CONTROLLER_B_RADIO_MNEMONIC";
    public final static String CONTROLLER_IN_SLOT              = "CONTROLLER_IN_SLOT";
    public final static String CONTROLLER_IN_SLOT_MIXED        = "CONTROLLER_IN_SLOT_MIXED";
    public final static String CONTROLLER_SLOT_RADIO           = "CONTROLLER_SLOT_RADIO";
    public final static String CURRENT_OWNER                   = "CURRENT_OWNER";
    public final static String NOT_APPLICABLE                  = "NOT_APPLICABLE";
    public final static String PREFERRED_PATH_LABEL            = "PREFERRED_PATH_LABEL";
    public final static String NEW_CONTROLLER_PATH_LABEL       = "NEW_CONTROLLER_PATH_LABEL";
    public final static String CURRENT_OWNER_LABEL             = "CURRENT_OWNER_LABEL";
    public final static String FUNCTION_NOT_AVAILABLE          = "FUNCTION_NOT_AVAILABLE";
    public final static String FUNCTION_NOT_AVAILABLE_MESSAGE  = "FUNCTION_NOT_AVAILABLE_MESSAGE";
    public final static String CHANGE_OWNER_CHANGE_BUTTON      = "CHANGE_OWNER_CHANGE_BUTTON";
    /**
     * Keys ending in _MNEMONIC suit Resource.getChar, which returns a single char rather than a
     * String.
     */
    public final static String CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC = "CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC";
    public final static String SELECT_VOLUME_OR_VOLUME_GROUP_LABEL = "SELECT_VOLUME_OR_VOLUME_GROUP_LABEL";
    public final static String SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC = "SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC";
    public final static String CHANGE_OWNERSHIP_STARTED_MESSAGE = "CHANGE_OWNERSHIP_STARTED_MESSAGE";
    public final static String STARTED_TITLE                   = "STARTED_TITLE";

    /**
     * Keys from here to the end share the CONTROLLER_ONLINE_ prefix; keep related additions in
     * this block so the group stays together.
     */
    public final static String CONTROLLER_ONLINE_NOTE_LABEL    = "CONTROLLER_ONLINE_NOTE_LABEL";
    public final static String CONTROLLER_ONLINE_COMBO_LABEL   = "CONTROLLER_ONLINE_COMBO_LABEL";
    public final static String CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC   = "CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC";
    public final static String CONTROLLER_ONLINE_RADIO_LABEL   = "CONTROLLER_ONLINE_RADIO_LABEL";
    public final static String CONTROLLER_ONLINE_ONLINE_RADIO  = "CONTROLLER_ONLINE_ONLINE_RADIO";
    public final static String CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC  = "CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC";
    public final static String CONTROLLER_ONLINE_OFFLINE_RADIO = "CONTROLLER_ONLINE_OFFLINE_RADIO";
    public final static String CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC = "CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC";
    /**
     * The modifiers are written in a different order from the neighbouring lines, but the order
     * has no effect.
     */
    public static final String CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION = "CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION";
    public final static String CONTROLLER_ONLINE_LOCATION_ONLINE    = "CONTROLLER_ONLINE_LOCATION_ONLINE";
    public final static String CONTROLLER_ONLINE_LOCATION_OFFLINE   = "CONTROLLER_ONLINE_LOCATION_OFFLINE";
    public final static String CONTROLLER_ONLINE_SUMMARY_MESSAGE    = "CONTROLLER_ONLINE_SUMMARY_MESSAGE";
    public final static String CONTROLLER_ONLINE_COMPLETE_CARD_NAME = "CONTROLLER_ONLINE_COMPLETE_CARD_NAME";
    public final static String CONTROLLER_ONLINE_UNAVAILABLE        = "CONTROLLER_ONLINE_UNAVAILABLE";
    public final static String CONTROLLER_ONLINE_UNAVAILABLE_TITLE  = "CONTROLLER_ONLINE_UNAVAILABLE_TITLE";
}
