/*
 * Declares package-private string constants whose values repeat their own names, so each constant
 * serves as a resource lookup key readable straight from its identifier.
 */
package zaltevo.v1080api06.sam.mixeddrive;

/**
 * Resource keys.
 */
interface ResourceConstants
{
    //For embedded wizard text
    public static final String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1";
    /**
     * The numeric suffixes are part of the key itself, so the two parts are separate entries.
     */
    public static final String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2";
    /**
     * Title and body keys come in pairs. The trailing marker tells Eclipse tooling that the
     * literal is a key and needs no externalizing.
     */
    public static final String AUTOCFG_UNAVAILABLE_TITLE        =
        "AUTOCFG_UNAVAILABLE_TITLE"; //$NON-NLS-1$
    public static final String AUTOCFG_UNAVAILABLE              =
        "AUTOCFG_UNAVAILABLE"; //$NON-NLS-1$
    public static final String CHOOSE_CONFIGURATION_TITLE       =
        "CHOOSE_CONFIGURATION_TITLE"; //$NON-NLS-1$
    public static final String EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT =
    	"EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT"; //$NON-NLS-1$
    public static final String AUTOCFG_VIEW_VOLUMES_LINK        =
        "AUTOCFG_VIEW_VOLUMES_LINK"; //$NON-NLS-1$
    public static final String AUTOCFG_CONFIGURE_HOSTS_LINK      =
        "AUTOCFG_CONFIGURE_HOSTS_LINK"; //$NON-NLS-1$
    public static final String AUTOCFG_MAP_VOLUMES_LINK         =
        "AUTOCFG_MAP_VOLUMES_LINK";
    
    public static final String CONFIGURATION_SUMMARY            =
        "CONFIGURATION_SUMMARY"; //$NON-NLS-1$
    /**
     * This key holds the keyboard mnemonic for the summary, and sits beside its label key.
     */
    public static final String CONFIGURATION_SUMMARY_MNEMONIC   =
        "CONFIGURATION_SUMMARY_MNEMONIC"; //$NON-NLS-1$
    public static final String AUTOCFG_STARTED                  =
        "AUTOCFG_STARTED"; //$NON-NLS-1$
}
