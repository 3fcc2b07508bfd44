package zaltevo.samworks.gui;

/**
 * This interface holds the resource keys for the strings and icons used by
 * the SAMWorks GUI classes.
 */
interface ResourceConstants
{
    /** The template for HTML labels that have an embedded icon. */
    String ACTION_HTML_ICON_TEMPLATE = "ACTION_HTML_ICON_TEMPLATE";

    /** The general template for HTML labels to use for the action labels. */
    String ACTION_HTML_TEMPLATE = "ACTION_HTML_TEMPLATE";

    /** The text description for the case where an array is optimal. */
    String ARRAY_IS_OPTIMAL = "ARRAY_IS_OPTIMAL";

    /** The text description for the case where an array isn't optimal. */
    String ARRAY_IS_NON_OPTIMAL = "ARRAY_IS_NON_OPTIMAL";

    /** The text description for the case where multiple arrays are not optimal. */
    String ARRAYS_NON_OPTIMAL = "ARRAYS_NON_OPTIMAL";

    /** The text description for the case where one array isn't at its optimal state. */
    String ONE_ARRAY_NON_OPTIMAL = "ONE_ARRAY_NON_OPTIMAL";

    /** The text description for the case where all the arrays are currently optimal. */
    String ALL_ARRAYS_OPTIMAL = "ALL_ARRAYS_OPTIMAL";

    /** The summary text description for the devices needing attention. */
    String ATTENTION_MESSAGE = "ATTENTION_MESSAGE";

    /** The summary text descriptor for more than one array needing attention. */
    String ATTENTION_MORE = "ATTENTION_MORE";

    /** The summary text descriptor for one array needing attention. */
    String ATTENTION_ONE = "ATTENTION_ONE";

    /** The breadcrumb bar label. */
    String BREADCRUMB_LABEL = "BREADCRUMB_LABEL";

    /** The underlined breadcrumb bar label. */
    String BREADCRUMB_UNDERLINE_LABEL = "BREADCRUMB_UNDERLINE_LABEL";

    /** The breadcrumb bar seperator. */
    String BREADCRUMB_SEPERATOR = "BREADCRUMB_SEPERATOR";

    /** The default height at which to display the application when starting up. */
    String DEFAULT_HEIGHT = "DEFAULT_HEIGHT";

    /** The default filter used to describe the title of the "Empty List" action. */
    String EMPTY_LIST_ACTION = "EMPTY_LIST_ACTION";

    /** The default width at which to display the application when starting up. */
    String DEFAULT_WIDTH = "DEFAULT_WIDTH";

    /** The key for the location of the application's icon/logo. */
    String FRAMEWORK_ICON = "FRAMEWORK_ICON";

    /** The key for the location of the integrated application's icon/logo. */
    String INTEGRATED_FRAMEWORK_ICON = "INTEGRATED_FRAMEWORK_ICON";

    /** Label used when no array name is available. */
    String UNKNOWN_ARRAY_NAME = "UNKNOWN_ARRAY_NAME";


    /** The application label for the integrated simplicity framework. */
    String INTEGRATED_SIMPLICITY_TITLE = "INTEGRATED_SIMPLICITY_TITLE";

    /** The application label for the framework. */
    String FRAMEWORK_TITLE = "FRAMEWORK_TITLE";


    /** Used to indicate that no storage arrays were found. */
    String NO_DEVICES_LABEL = "NO_DEVICES_LABEL";

    /** The message box title when the framework is starting up. */
    String TITLE_STARTING_ENGINE = "TITLE_STARTING_ENGINE";

    /** The message box title when a device is unresponsive. */
    String TITLE_REFRESH_UNRESPONSIVE = "TITLE_REFRESH_UNRESPONSIVE";

    /** The message box text when a device is unresponsive and may be refreshed. */
    String TEXT_REFRESH_UNRESPONSIVE = "TEXT_REFRESH_UNRESPONSIVE";

    /** The message box text when the refresh fails and no cached data is available. */
    String TEXT_REFRESH_ERROR_NOT_CACHED = "TEXT_REFRESH_ERROR_NOT_CACHED";

    /** The summary screen message text supplied to the user when an array remains unresponsive. */
    String TEXT_SUMMARY_UNRESPONSIVE = "TEXT_SUMMARY_UNRESPONSIVE";

    /** The summary screen message text supplied to the user intervention to take place via the refresh link. */
    String TEXT_SUMMARY_USE_REFRESH_LINK = "TEXT_SUMMARY_USE_REFRESH_LINK";
    String TEXT_SUMMARY_UNIDENTIFIED = "TEXT_SUMMARY_UNIDENTIFIED";
    String TEXT_SUMMARY_UNIDENTIFIED_POSSIBLE_CAUSES = "TEXT_SUMMARY_UNIDENTIFIED_POSSIBLE_CAUSES";

    /** The unresponsive button label. */
    String UNRESPONSIVE_BUTTON_LABEL = "UNRESPONSIVE_BUTTON_LABEL";

    /** The about text. */
    String SAMWORKS_ABOUT_TEXT = "SAMWORKS_ABOUT_TEXT";

    /** The integrated about text. */
    String INTEGRATED_SAMWORKS_ABOUT_TEXT = "INTEGRATED_SAMWORKS_ABOUT_TEXT";

    /** The about text array/string used for extra content. */
    String SAMWORKS_ABOUT_TEXT_ARRAY_STRING = "SAMWORKS_ABOUT_TEXT_ARRAY_STRING";

    /** The headers for out-of-band and in-band managed storage arrays. */
    String OUT_OF_BAND_HEADER = "OUT_OF_BAND_HEADER";
    String IN_BAND_HEADER = "IN_BAND_HEADER";
    String TEXT_CONTACTING_STORAGE_ARRAY = "TEXT_CONTACTING_STORAGE_ARRAY";

    /** The host address label. */
    String IP_HOST_ADDRESS = "IP_HOST_ADDRESS";
    
    // Trace program messages.
    String TRACE_ARGUMENT = "TRACE_ARGUMENT";
    String TRACE_FILE_ARGUMENT = "TRACE_FILE_ARGUMENT";
    String TRACE_ALL = "TRACE_ALL";
    String TRACE_ALL_ERRORS = "TRACE_ALL_ERRORS";
    String TRACE_INVALID_COMPONENT = "TRACE_INVALID_COMPONENT";
    String TRACE_ERROR_ON_COMPONENT = "TRACE_ERROR_ON_COMPONENT";
    String TRACE_ERROR_ON_ALL_COMPONENTS = "TRACE_ERROR_ON_ALL_COMPONENTS";
    String USAGE_MESSAGE = "USAGE_MESSAGE";
    String APP_ALREADY_RUNNING_TITLE = "APP_ALREADY_RUNNING_TITLE";
    String APP_ALREADY_RUNNING_MESSAGE = "APP_ALREADY_RUNNING_MESSAGE";

    // Inserted action titles.
    String ADD_DEVICE_AUTOMATIC = "ADD_DEVICE_AUTOMATIC";

    // Summary page message box for partially managed arrays.
    String SUMMARY_MESSAGE_BOX_PARTIALLY_MANAGED_TITLE = "SUMMARY_MESSAGE_BOX_PARTIALLY_MANAGED_TITLE";
    String SUMMARY_MESSAGE_BOX_PARTIALLY_MANAGED_TEXT = "SUMMARY_MESSAGE_BOX_PARTIALLY_MANAGED_TEXT";

    // Shutdown resources.
    String TITLE_SHUTDOWN_FRAMEWORK_NEED_REFRESH = "TITLE_SHUTDOWN_FRAMEWORK_NEED_REFRESH";
    String MESSAGE_SHUTDOWN_FRAMEWORK_NEED_REFRESH = "MESSAGE_SHUTDOWN_FRAMEWORK_NEED_REFRESH";
    String TITLE_SHUTDOWN_FRAMEWORK_MANAGEMENT_SOFTWARE_INCOMPATIBLE = "TITLE_SHUTDOWN_FRAMEWORK_MANAGEMENT_SOFTWARE_INCOMPATIBLE";
    String MESSAGE_SHUTDOWN_FRAMEWORK_MANAGEMENT_SOFTWARE_INCOMPATIBLE = "MESSAGE_SHUTDOWN_FRAMEWORK_MANAGEMENT_SOFTWARE_INCOMPATIBLE";
}
