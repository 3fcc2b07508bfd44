package zaltevo.v1050api07.sam.mixeddrive;

/**
 * This interface contains the keys used to access mixed drive automatic
 * configuration data in the data model
 */
public interface AutoConfigDataModelKeys
{

    /** User selected AutoConfigCandidate objects */
    public static final String SELECTED_AUTO_CONFIG_CANDIDATES =
                                   "Selected Auto Config Candidates";

    /** Generated candidates created using the default
     *  parameters.
     */
    public static final String CONTAINS_DEFAULT_CANDIDATES =
                                   "Contains Default Candidates";

}
