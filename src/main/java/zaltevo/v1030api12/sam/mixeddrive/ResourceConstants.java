/*
 * Resource key names for the mixed-drive strings. Each constant's value is its own name, so code
 * may pass either the constant or the literal to Resource.getString. Resource implements this
 * interface, which brings the names into its scope.
 */
package zaltevo.v1030api12.sam.mixeddrive;

interface ResourceConstants
{
    // Keys for getting strings from resource.
    public static final String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1";
    public static final String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2";
    public static final String AUTOCFG_UNAVAILABLE_TITLE = "AUTOCFG_UNAVAILABLE_TITLE";
    public static final String AUTOCFG_UNAVAILABLE = "AUTOCFG_UNAVAILABLE";
    public static final String CHOOSE_CONFIGURATION_TITLE = "CHOOSE_CONFIGURATION_TITLE";
    public static final String EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT = "EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT";
    public static final String AUTOCFG_VIEW_VOLUMES_LINK = "AUTOCFG_VIEW_VOLUMES_LINK";
    public static final String AUTOCFG_CONFIGURE_HOSTS_LINK = "AUTOCFG_CONFIGURE_HOSTS_LINK";
    public static final String AUTOCFG_MAP_VOLUMES_LINK = "AUTOCFG_MAP_VOLUMES_LINK";
    public static final String CONFIGURATION_SUMMARY = "CONFIGURATION_SUMMARY";
    /**
     * Mnemonic key; Resource.getChar returns such a key's value as a char instead of a string.
     */
    public static final String CONFIGURATION_SUMMARY_MNEMONIC = "CONFIGURATION_SUMMARY_MNEMONIC";
	public static final String AUTOCFG_STARTED="AUTOCFG_STARTED";

}
