package zaltevo.v1050api07.sam.pendingtopology;

/**
 * Provide constants associated with pending topology specific resource entries in a resource bundle.
 */
interface ResourceConstants {
    /** Title used for Resolution dialog. */
    String RESOLUTION_TITLE="RESOLUTION_TITLE";
    /** Host list label used in the list on the Resolution dialog */
    String RESOLUTION_HOSTS="RESOLUTION_HOSTS";
    /** Label used for the resolution details panel on the Resolution dialog. */
    String RESOLUTION_DETAILS="RESOLUTION_DETAILS";
    /** Label used for the first line of the issue description paragraph on the Resolution dialog. */
    String RESOLUTION_ISSUE_DESCRIPTION="RESOLUTION_ISSUE_DESCRIPTION";
    /** Selected host issue resolved dialog title */
    String RESOLUTION_ISSUE_RESOLVED_TITLE="RESOLUTION_ISSUE_RESOLVED_TITLE";
    /** Selected host issue resolved dialog message */
    String RESOLUTION_ISSUE_RESOLVED_MESSAGE="RESOLUTION_ISSUE_RESOLVED_MESSAGE";
    /** Label used for Resolve button on the Resolution dialog. */
    String RESOLUTION_RESOLVE_BUTTON="RESOLUTION_RESOLVE_BUTTON";
    /** Label used for detected host configuration. */
    String RESOLUTION_DETECTED_CONFIGURATION_LABEL="RESOLUTION_DETECTED_CONFIGURATION_LABEL";
    /** 
     * Label used for existing host configuration -- complementary to 
     * RESOLUTION_DETECTED_CONFIGURATION_LABEL.
     */
    String RESOLUTION_EXISTING_CONFIGURATION_LABEL="RESOLUTION_EXISTING_CONFIGURATION_LABEL";
    /**
     * Contains placeholders for host name and HBA ports.
     */
    String RESOLUTION_HBA_REPLACED_SIMPLE="RESOLUTION_HBA_REPLACED_SIMPLE";
    /**
     * Contains placeholders for host name and HBA ports.
     * The placeholders are to be understood in the same order as the parameters are given.
     */
    String RESOLUTION_HBA_ADDED_COMPLEX="RESOLUTION_HBA_ADDED_COMPLEX";
    /**
     * Contains placeholders for host name and HBA ports.
     */
    String RESOLUTION_HBA_ADDED_SIMPLE="RESOLUTION_HBA_ADDED_SIMPLE";
    /**
     * Contains placeholders for host name and HBA ports.
     * The placeholders are to be understood in the same order as the parameters are given.
     */
    String RESOLUTION_HBA_REMOVED_COMPLEX="RESOLUTION_HBA_REMOVED_COMPLEX";
    /**
     * Contains placeholders for host name and HBA ports.
     */
    String RESOLUTION_HBA_REMOVED_SIMPLE="RESOLUTION_HBA_REMOVED_SIMPLE";
    /**
     * Contains placeholders for host names and HBA ports.
     * The placeholders are to be understood in the same order as the parameters are given.
     */
    String RESOLUTION_HOST_NAME_CHANGED_COMPLEX="RESOLUTION_HOST_NAME_CHANGED_COMPLEX";
    /**
     * Contains placeholders for host name and what action would have to be taken for manual resolution (set host ports).
     * The placeholders are to be understood in the same order as the parameters are given.
     */
    String RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX="RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX";
    /**
     * Contains placeholders for host name and what action would have to be taken for manual resolution (set host ports).
     * The placeholders are to be understood in the same order as the parameters are given.
     */
    String RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX="RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX";
    /** Title for dialog with summary of resolvable complex issues that were previously detected. */
    String RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE="RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE";
    /** Message for issues that cannot be resolved. Currently that represents invalid configuration. */
    String RESOLUTION_INVALID_CONFIGURATION="RESOLUTION_INVALID_CONFIGURATION";
    /** Title for dialog with summary of unresolvable complex issues that were previously detected. */
    String RESOLUTION_INVALID_CONFIGURATION_TITLE="RESOLUTION_INVALID_CONFIGURATION_TITLE";
    /**
     * Label used on the button on Resolution dialog that causes to recheck the previously failed conditions
     * that caused Resolution dialog to show in the first place.
     */
    String RESOLUTION_RECHECK_BUTTON="RESOLUTION_RECHECK_BUTTON";
    /** Label used for host type portion on host configuration panel. */
    String HOST_CONFIGURATION_HOST_TYPE_LABEL="HOST_CONFIGURATION_HOST_TYPE_LABEL";
    /** Label used for host label portion on host configuration panel. */
    String HOST_CONFIGURATION_HOST_LABEL="HOST_CONFIGURATION_HOST_LABEL";
    /** Label use for host ports portion on host configuration panel. */
    String HOST_CONFIGURATION_HOST_PORTS_LABEL="HOST_CONFIGURATION_HOST_PORTS_LABEL";
}
