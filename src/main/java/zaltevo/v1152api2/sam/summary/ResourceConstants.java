package zaltevo.v1152api2.sam.summary;

interface ResourceConstants
{
    /**
     * The string property value to use for the host list configuration table.
     */
    String HOST_LIST_CONFIGURED_HOST_COUNT = "HOST_LIST_CONFIGURED_HOST_COUNT";

    /**
     * The string property value to use for the host list in-band table.
     */
    String HOST_LIST_IN_BAND_HOST_COUNT_TEXT = "HOST_LIST_IN_BAND_HOST_COUNT_TEXT";

    /**
     * The string property value to use for the configured hosts title in the
     * configured hosts table.
     */
    String HOST_LIST_CONFIGURED_HOST_TITLE = "HOST_LIST_CONFIGURED_HOST_TITLE";

    /**
     * The string property value to use for the in-band hosts title in the in-band
     * hosts table.
     */
    String HOST_LIST_IN_BAND_HOST_TITLE = "HOST_LIST_IN_BAND_HOST_TITLE";

    /**
     * The string property value to use for the host list accessible name.
     */
    String HOST_LIST_HOST_TABLE_TITLE = "HOST_LIST_HOST_TABLE_TITLE";

    /**
     * The string property value to use for the host mapping list accessible name.
     */
    String HOST_MAPPINGS_LIST_TABLE_TITLE = "HOST_MAPPINGS_LIST_TABLE_TITLE";

    /**
     * The string property value to use for the host mapping list table header text title.
     */
    String HOST_MAPPING_LIST_TITLE = "HOST_MAPPING_LIST_TITLE";

    /**
     * The string property value to use for the number of host mappings label text.
     */
    String HOST_MAPPING_lIST_COUNT_TEXT = "HOST_MAPPING_lIST_COUNT_TEXT";

    /**
     * The string property value to use for the help icon name.
     */
    String SUMMARY_INFORMATION_CENTER_HELP_ICON = "SUMMARY_INFORMATION_CENTER_HELP_ICON";

    /**
     * The string property value to use for the information center help text.
     */
    String SUMMARY_INFORMATION_CENTER_HELP_TEXT = "SUMMARY_INFORMATION_CENTER_HELP_TEXT";

    /**
     * The string property value to use for the online help button.
     */
    String SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON = "SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON";

    /**
     * The string property value to use for the info icon name.
     */
    String SUMMARY_INFORMATION_CENTER_INFO_ICON = "SUMMARY_INFORMATION_CENTER_INFO_ICON";

    /**
     * The string property value to use for the learn about storage entry.
     */
    String SUMMARY_INFORMATION_CENTER_LEARN_ABOUT_STORAGE = "SUMMARY_INFORMATION_CENTER_LEARN_ABOUT_STORAGE";

    /**
     * The string property value to use for the configure array button.
     */
    String SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON = "SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON";

    /**
     * The string property value to use for the tutorial button.
     */
    String SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON = "SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON";

    /**
     * The string property value to use for the information center title.
     */
    String SUMMARY_INFORMATION_CENTER_TITLE = "SUMMARY_INFORMATION_CENTER_TITLE";

    /**
     * The string property value to use for the capacity portlet title.
     */
    String SUMMARY_CAPACITY_PORTLET_TITLE = "SUMMARY_CAPACITY_PORTLET_TITLE";

    /**
     * The String property value to use for the capacity portlet chart title.
     */
    String SUMMARY_CAPACITY_PORTLET_CHART_TITLE = "SUMMARY_CAPACITY_PORTLET_CHART_TITLE";

    /**
     * The string property value to use for the capacity portlet configured capacity text.
     */
    String SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT = "SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT";

    /**
     * The string property value to use for the capacity portlet available capacity text.
     */
    String SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT = "SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT";

    /**
     * The String property value to use for the capacity pie chart units.
     */
    String SUMMARY_CAPACITY_PORTLET_CHART_UNITS = "SUMMARY_CAPACITY_PORTLET_CHART_UNITS";

    /**
     * The string property value to use for the status portlet icon for alert set.
     */
    String SUMMARY_STATUS_PORTLET_ICON_ALERT_SET ="SUMMARY_STATUS_PORTLET_ICON_ALERT_SET";

    /**
     * The string property value for not having alert set.
     */
    String SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET = "SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET";

    /**
     * The string property value to use for the status portlet icon for fixing.
     */
    String SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING = "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING";

    /**
     * The string property value to use for the status portlet icon for storage
     * array needing attention.
     */
    String SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION = "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION";

    /**
     * The name of the status portlet icon to use for a volume long operation.
     */
    String SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION = "SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION";

    /**
     * The name of the volume group optimal icon.
     */
    String SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL = "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL";

    /**
     * The name of the icon to use for an invalid topology.
     */
    String SUMMARY_STATUS_PORTLET_ICON_TOPOLOGY_CONFLICT = "SUMMARY_STATUS_PORTLET_ICON_TOPOLOGY_CONFLICT";

    /**
     * The string property value to use for the status portlet needs attention text.
     */
    String SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT = "SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT";

    /**
     * The string property value to use for the status portlet long operations text.
     */
    String SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT = "SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT";

    /**
     * The string property value to use for the status portlet fixing text.
     */
    String SUMMARY_STATUS_PORTLET_FIXING_TEXT = "SUMMARY_STATUS_PORTLET_FIXING_TEXT";

    /**
     * The string property value to use for the status portlet optimal text.
     */
    String SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT = "SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT";

    /**
     * The unresponsive controller text for the status portlet.
     */
    String SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT = "SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT";

    /**
     * The name of the icon to use for a volume group.
     */
    String SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP = "SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP";

    /**
     * The name of the icon to use for a volume.
     */
    String SUMMARY_VOLUMES_PORTLET_ICON_VOLUME = "SUMMARY_VOLUMES_PORTLET_ICON_VOLUME";

    /**
     * The name of the icon to use for an in band host.
     */
    String SUMMARY_HOSTS_PORTLET_ICON_HOST = "SUMMARY_HOSTS_PORTLET_ICON_HOST";

    /**
     * The string to use for an hyperlink text in the summary panel.
     */
    String SUMMARY_MAIN_MORE_TEXT = "SUMMARY_MAIN_MORE_TEXT";

    /**
     * The string to use for the controller ip in the summary panel.
     */
    String SUMMARY_MAIN_CONTROLLER_IP_TEXT = "SUMMARY_MAIN_CONTROLLER_IP_TEXT";

    /**
     * The string to use for a comma with a space after it in the summary panel.
     */
    String SUMMARY_MAIN_COMMA_AND_SPACE = "SUMMARY_MAIN_COMMA_AND_SPACE";

    /**
     * The string to use for a space in the summary panel.
     */
    String SUMMARY_MAIN_SPACE = "SUMMARY_MAIN_SPACE";

    /**
     * The string to use in the summary panel when there are no link paths.
     */
    String SUMMARY_MAIN_NO_LINK_PATHS_TEXT = "SUMMARY_MAIN_NO_LINK_PATHS_TEXT";

    /**
     * The string to use in the summary panel for name and a controller IP.
     */
    String SUMMARY_MAIN_HOST_AND_IP = "SUMMARY_MAIN_HOST_AND_IP";

    /**
     * The string to use in the summary panel for a host with missing network paths.
     */
    String SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT = "SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT";

    /**
     * The string property value to use for the plan configuration button.
     */
    String SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION = "SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION";

    /**
     * The string property value to use for the essential terms entry.
     */
    String SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS = "SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS";

    /**
     * The string property value to use for the host list table mnemonic.
     */
    String HOST_LIST_HOST_TABLE_MNEMONIC = "HOST_LIST_HOST_TABLE_MNEMONIC";

    /**
     * The string property value to use for the host mappings list table mnemonic.
     */
    String HOST_MAPPINGS_LIST_TABLE_MNEMONIC = "HOST_MAPPINGS_LIST_TABLE_MNEMONIC";
}
