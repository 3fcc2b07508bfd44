package zaltevo.v1153api1.sam.mixeddrive;

/**
 * Defines all the data model keys.
 */
public interface AutoConfigDataModelKeys
{
//* Constants, static variables *//
    //* Key constants *//

    /** Selected Auto Configuration Candidates data model key constant. */
    String SELECTED_AUTO_CONFIG_CANDIDATES =
        "Selected Auto Config Candidates";

    /** Contains Default Candidates data model key constant. */
    String CONTAINS_DEFAULT_CANDIDATES = "Contains Default Candidates";
}
