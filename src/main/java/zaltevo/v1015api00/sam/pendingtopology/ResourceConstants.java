package zaltevo.v1015api00.sam.pendingtopology;

/** 
 * Constants for the internationalized strings of the pending topology package
 */
interface ResourceConstants {

    // For TopologyResolutionDialog
    
    /** 
     * The titles for the dialog titled border panel
     */
    String RESOLUTION_TITLE = "RESOLUTION_TITLE";
    
    /** 
     * Text for the hosts
     */
    String RESOLUTION_HOSTS = "RESOLUTION_HOSTS";

    /** 
     * Text for the details
     */
    String RESOLUTION_DETAILS = "RESOLUTION_DETAILS";

    /** 
     * Text displayed for description of simple issues
     */
    String RESOLUTION_ISSUE_DESCRIPTION = "RESOLUTION_ISSUE_DESCRIPTION";

    /** 
     * Title for information message indicating simple issue has been resolved
     */
    String RESOLUTION_ISSUE_RESOLVED_TITLE = "RESOLUTION_ISSUE_RESOLVED_TITLE";

    /** 
     * Text for information message indicating simple issue has been resolved
     */
    String RESOLUTION_ISSUE_RESOLVED_MESSAGE = "RESOLUTION_ISSUE_RESOLVED_MESSAGE";

    /**
     * Label for button used to initiate the resolution of topology issues
     */
    String RESOLUTION_RESOLVE_BUTTON = "RESOLUTION_RESOLVE_BUTTON";

    /**
     * Label for panel displaying the detected host configuration
     */
    String RESOLUTION_DETECTED_CONFIGURATION_LABEL =
        "RESOLUTION_DETECTED_CONFIGURATION_LABEL";

    /**
     * Label for panel displaying the existing host configuration
     */
    String RESOLUTION_EXISTING_CONFIGURATION_LABEL =
        "RESOLUTION_EXISTING_CONFIGURATION_LABEL";

    /** 
     * Text for the simple issue of a replaced HBA
     */
    String RESOLUTION_HBA_REPLACED_SIMPLE = "RESOLUTION_HBA_REPLACED_SIMPLE";

    /** 
     * Text for the complex issue of an added HBA
     */
    String RESOLUTION_HBA_ADDED_COMPLEX = "RESOLUTION_HBA_ADDED_COMPLEX";

    /** 
     * Text for the simple issue of an added HBA
     */
    String RESOLUTION_HBA_ADDED_SIMPLE = "RESOLUTION_HBA_ADDED_SIMPLE";

    /** 
     * Text for the complex issue of a removed HBA
     */
    String RESOLUTION_HBA_REMOVED_COMPLEX = "RESOLUTION_HBA_REMOVED_COMPLEX";

    /** 
     * Text for the simple issue of a removed HBA
     */
    String RESOLUTION_HBA_REMOVED_SIMPLE = "RESOLUTION_HBA_REMOVED_SIMPLE";

    /** 
     * Text for the complex issue of a changed host name
     */
    String RESOLUTION_HOST_NAME_CHANGED_COMPLEX = "RESOLUTION_HOST_NAME_CHANGED_COMPLEX";

    /** 
     * Text for the complex issue of matched conflicting host ports
     */
    String RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX = "RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX";

    /** 
     * Text for the complex issue of unmatched conflicting host ports
     */
    String RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX = "RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX";

    /** 
     * Title for dialog indicating complex changes exist
     */
    String RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE = "RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE";

    /** 
     * Text for dialog indicating invalid configuration exists
     */
    String RESOLUTION_INVALID_CONFIGURATION = "RESOLUTION_INVALID_CONFIGURATION";

    /** 
     * Title for dialog indicating invalid configuration exists
     */
    String RESOLUTION_INVALID_CONFIGURATION_TITLE = "RESOLUTION_INVALID_CONFIGURATION_TITLE";

    /**
     * Label for button used to recheck the topology
     */
    String RESOLUTION_RECHECK_BUTTON = "RESOLUTION_RECHECK_BUTTON";

    // For HostConfigurationPanel
    
    /**
     * Label for the host type in the HostConfigurationPanel
     */
    String HOST_CONFIGURATION_HOST_TYPE_LABEL = "HOST_CONFIGURATION_HOST_TYPE_LABEL";

    /**
     * Label for the host name in the HostConfigurationPanel
     */
    String HOST_CONFIGURATION_HOST_LABEL = "HOST_CONFIGURATION_HOST_LABEL";

    /**
     * Label for the host ports in the HostConfigurationPanel
     */
    String HOST_CONFIGURATION_HOST_PORTS_LABEL = "HOST_CONFIGURATION_HOST_PORTS_LABEL";
}
