/*
 * Holds the key strings used to look up auto-configuration card texts in the MixedDriveStrings
 * resource file; each constant's value equals its own name, so the key reads directly from the
 * constant. Fields in an interface are implicitly public, static and final, and because the
 * interface is package-private, only classes in this package can use these keys.
 */
package zaltevo.v1070api16.sam.mixeddrive;

/**
 * Identifies constants used to retrieve resources from the resource
 * file (MixedDriveStrings).
 *
 */
interface ResourceConstants
{
    //Constants for AutoConfig Description Cards
    static final String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1";
    static final String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2";
    static final String AUTOCFG_UNAVAILABLE_TITLE = "AUTOCFG_UNAVAILABLE_TITLE";
    static final String AUTOCFG_UNAVAILABLE = "AUTOCFG_UNAVAILABLE";
    static final String CHOOSE_CONFIGURATION_TITLE = "CHOOSE_CONFIGURATION_TITLE";
    static final String EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT = "EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT";
    static final String AUTOCFG_VIEW_VOLUMES_LINK = "AUTOCFG_VIEW_VOLUMES_LINK";
    static final String AUTOCFG_CONFIGURE_HOSTS_LINK = "AUTOCFG_CONFIGURE_HOSTS_LINK";
    static final String AUTOCFG_MAP_VOLUMES_LINK = "AUTOCFG_MAP_VOLUMES_LINK";
    static final String CONFIGURATION_SUMMARY = "CONFIGURATION_SUMMARY";
    static final String CONFIGURATION_SUMMARY_MNEMONIC = "CONFIGURATION_SUMMARY_MNEMONIC";
    static final String AUTOCFG_STARTED = "AUTOCFG_STARTED";
}
