/*
 * Declares string keys for the summary package's resource bundle. Each constant's value spells its
 * own name exactly, and Resource implements this interface, so it inherits every key. The keys are
 * grouped under headings by the portlet or panel that uses them. Not every key read in this
 * package is declared here; PremiumFeaturePortlet passes literal keys such as
 * SUMMARY_FEATURES_PORTLET_TITLE directly to Resource.getString.
 */
package zaltevo.v1153api1.sam.summary;

interface ResourceConstants
{
    // =============================================================================================
    // Host List Portlet
    // =============================================================================================
    public static final String HOST_LIST_CONFIGURED_HOST_COUNT = "HOST_LIST_CONFIGURED_HOST_COUNT";
    /**
     * Each value must match its bundle entry exactly, so renaming a constant's value without also
     * renaming the bundle key breaks the lookup.
     */
    public static final String HOST_LIST_IN_BAND_HOST_COUNT_TEXT = "HOST_LIST_IN_BAND_HOST_COUNT_TEXT";
    public static final String HOST_LIST_CONFIGURED_HOST_TITLE = "HOST_LIST_CONFIGURED_HOST_TITLE";
    public static final String HOST_LIST_IN_BAND_HOST_TITLE = "HOST_LIST_IN_BAND_HOST_TITLE";
    public static final String HOST_LIST_HOST_TABLE_TITLE = "HOST_LIST_HOST_TABLE_TITLE";

    // =============================================================================================
    // Host Mapping List Portlet
    // =============================================================================================
    public static final String HOST_MAPPINGS_LIST_TABLE_TITLE = "HOST_MAPPINGS_LIST_TABLE_TITLE";
    /**
     * Keys are case-sensitive, so the bundle must use the same mixed case as
     * HOST_MAPPING_lIST_COUNT_TEXT, lowercase letter included.
     */
    public static final String HOST_MAPPING_LIST_TITLE = "HOST_MAPPING_LIST_TITLE";
    public static final String HOST_MAPPING_lIST_COUNT_TEXT = "HOST_MAPPING_lIST_COUNT_TEXT";

    // =============================================================================================
    // Information Center Portlet
    // =============================================================================================
    public static final String SUMMARY_INFORMATION_CENTER_HELP_ICON = "SUMMARY_INFORMATION_CENTER_HELP_ICON";
    /**
     * Like every key in this interface, these are plain names; the localized text and images live
     * in the bundle, not here.
     */
    public static final String SUMMARY_INFORMATION_CENTER_HELP_TEXT = "SUMMARY_INFORMATION_CENTER_HELP_TEXT";
    public static final String SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON = "SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON";
    public static final String SUMMARY_INFORMATION_CENTER_INFO_ICON = "SUMMARY_INFORMATION_CENTER_INFO_ICON";
    public static final String SUMMARY_INFORMATION_CENTER_LEARN_ABOUT_STORAGE = "SUMMARY_INFORMATION_CENTER_LEARN_ABOUT_STORAGE";
    public static final String SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON = "SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON";
    public static final String SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON = "SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON";
    public static final String SUMMARY_INFORMATION_CENTER_TITLE = "SUMMARY_INFORMATION_CENTER_TITLE";

    // =============================================================================================
    // Capacity Portlet
    // =============================================================================================
    public static final String SUMMARY_CAPACITY_PORTLET_TITLE = "SUMMARY_CAPACITY_PORTLET_TITLE";
    /**
     * Capacity portlet keys share the SUMMARY_CAPACITY_PORTLET prefix, matching the
     * SUMMARY_FEATURES_PORTLET prefix that PremiumFeaturePortlet uses for its literal keys.
     */
    public static final String SUMMARY_CAPACITY_PORTLET_CHART_TITLE = "SUMMARY_CAPACITY_PORTLET_CHART_TITLE";
    public static final String SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT = "SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT";
    public static final String SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT = "SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT";
    public static final String SUMMARY_CAPACITY_PORTLET_CHART_UNITS = "SUMMARY_CAPACITY_PORTLET_CHART_UNITS";

    // =============================================================================================
    // Status Portlet
    // =============================================================================================
    public static final String SUMMARY_STATUS_PORTLET_ICON_ALERT_SET = "SUMMARY_STATUS_PORTLET_ICON_ALERT_SET";
    /**
     * The status portlet group mixes keys that end in ICON with keys that end in TEXT; the names
     * alone do not say which Resource method reads them.
     */
    public static final String SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET = "SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET";
    public static final String SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING = "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING";
    public static final String SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION = "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION";
    public static final String SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION = "SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION";
    public static final String SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL = "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL";
    public static final String SUMMARY_STATUS_PORTLET_ICON_TOPOLOGY_CONFLICT = "SUMMARY_STATUS_PORTLET_ICON_TOPOLOGY_CONFLICT";
    public static final String SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT = "SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT";
    public static final String SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT = "SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT";
    public static final String SUMMARY_STATUS_PORTLET_FIXING_TEXT = "SUMMARY_STATUS_PORTLET_FIXING_TEXT";
    public static final String SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT = "SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT";
    public static final String SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT = "SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT";

    // =============================================================================================
    // Volumes Portlet
    // =============================================================================================
    public static final String SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP = "SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP";
    /**
     * The volumes and hosts groups declare only keys that end in ICON.
     */
    public static final String SUMMARY_VOLUMES_PORTLET_ICON_VOLUME = "SUMMARY_VOLUMES_PORTLET_ICON_VOLUME";

    // =============================================================================================
    // Hosts Portlet
    // =============================================================================================
    public static final String SUMMARY_HOSTS_PORTLET_ICON_HOST = "SUMMARY_HOSTS_PORTLET_ICON_HOST";

    // =============================================================================================
    // Main Summary Panel
    // =============================================================================================
    public static final String SUMMARY_MAIN_MORE_TEXT = "SUMMARY_MAIN_MORE_TEXT";
    public static final String SUMMARY_MAIN_CONTROLLER_IP_TEXT = "SUMMARY_MAIN_CONTROLLER_IP_TEXT";
    public static final String SUMMARY_MAIN_COMMA_AND_SPACE = "SUMMARY_MAIN_COMMA_AND_SPACE";
    /**
     * SUMMARY_MAIN_SPACE names a bundle entry and is not itself a space character;
     * PremiumFeaturePortlet uses its own SPACE constant instead.
     */
    public static final String SUMMARY_MAIN_SPACE = "SUMMARY_MAIN_SPACE";
    public static final String SUMMARY_MAIN_NO_LINK_PATHS_TEXT = "SUMMARY_MAIN_NO_LINK_PATHS_TEXT";
    public static final String SUMMARY_MAIN_HOST_AND_IP = "SUMMARY_MAIN_HOST_AND_IP";
    public static final String SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT = "SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT";

    /**
     * These two keys appear under the main summary heading but carry the
     * SUMMARY_INFORMATION_CENTER prefix of the information center group above.
     */
    public static final String SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION = "SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION";
    public static final String SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS = "SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS";

    /** Mnemonic for the Host table */
    public static final String HOST_LIST_HOST_TABLE_MNEMONIC = "HOST_LIST_HOST_TABLE_MNEMONIC";
    /** Mnemonic for the host mappings table */
    public static final String HOST_MAPPINGS_LIST_TABLE_MNEMONIC = "HOST_MAPPINGS_LIST_TABLE_MNEMONIC";

}
