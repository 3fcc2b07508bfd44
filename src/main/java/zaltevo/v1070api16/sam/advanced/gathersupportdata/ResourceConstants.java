/*
 * Defines resource key names as string constants, each equal to its own name; as interface fields
 * they are implicitly public, static and final. The last three are grouped for the gather support
 * data dialog.
 */
package zaltevo.v1070api16.sam.advanced.gathersupportdata;

interface ResourceConstants {

    public String FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY";

    public String ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT";

    public String DEFAULT_LIMIT = "DEFAULT_LIMIT";

    public String KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED";

    public String UPGRADE_LIMIT = "UPGRADE_LIMIT";
    public String TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS";
    
    public String TOTAL_COPIES = "TOTAL_COPIES" ;
    
    public String TOTAL_MIRRORS = "TOTAL_MIRRORS";
    
    //Used by Gather Support Data
    public String NO_FILENAME_WARNING_TITLE = "NO_FILENAME_WARNING_TITLE";
    public String NO_FILENAME_WARNING = "NO_FILENAME_WARNING";
    public String TITLE_SEPARATOR = "TITLE_SEPARATOR";

} // End interface ResourceConstants
