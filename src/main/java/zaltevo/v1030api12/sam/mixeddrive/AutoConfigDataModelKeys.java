/*
 * Declares two shared string constants used as auto-configuration data model keys.
 */
package zaltevo.v1030api12.sam.mixeddrive;

public interface AutoConfigDataModelKeys
{
    public static final String SELECTED_AUTO_CONFIG_CANDIDATES = "Selected Auto Config Candidates";
    public static final String CONTAINS_DEFAULT_CANDIDATES = "Contains Default Candidates";
}
