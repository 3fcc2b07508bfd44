/*
 * Holds String constants for the mixed drive package, each equal to its own name, which serve as
 * resource string keys. Classes that implement the interface can use them without qualification.
 */
package zaltevo.v1150api6.sam.mixeddrive;

/**
 * Resource keys for the mixed drive strings
 */
interface ResourceConstants
{
    /**
     * The suffixes 1 and 2 mark two separate keys.
     */
    public final static String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1";
    public final static String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2";
    public final static String AUTOCFG_UNAVAILABLE_TITLE = "AUTOCFG_UNAVAILABLE_TITLE";
    public final static String AUTOCFG_UNAVAILABLE = "AUTOCFG_UNAVAILABLE";
    public final static String CHOOSE_CONFIGURATION_TITLE = "CHOOSE_CONFIGURATION_TITLE";
    public final static String EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT = "EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT";
    public final static String AUTOCFG_VIEW_VOLUMES_LINK = "AUTOCFG_VIEW_VOLUMES_LINK";
    public final static String AUTOCFG_CONFIGURE_HOSTS_LINK = "AUTOCFG_CONFIGURE_HOSTS_LINK";
    public final static String AUTOCFG_MAP_VOLUMES_LINK = "AUTOCFG_MAP_VOLUMES_LINK";
    
    /**
     * The _MNEMONIC key sits beside the key of the label it belongs to.
     */
    public final static String CONFIGURATION_SUMMARY = "CONFIGURATION_SUMMARY";
    public final static String CONFIGURATION_SUMMARY_MNEMONIC = "CONFIGURATION_SUMMARY_MNEMONIC";
    public final static String AUTOCFG_STARTED = "AUTOCFG_STARTED";
}
