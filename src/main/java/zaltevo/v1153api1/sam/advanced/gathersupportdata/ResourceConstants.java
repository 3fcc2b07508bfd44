package zaltevo.v1153api1.sam.advanced.gathersupportdata;

/**
 * ResourceConstants provide an abstract view into the
 * resource bundle references used to hold values for the application.
 *
 */
interface ResourceConstants
{
    // SAA Feature check constants.
    String FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY";
    String ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT";
    String DEFAULT_LIMIT = "DEFAULT_LIMIT";
    String KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED";
    String UPGRADE_LIMIT = "UPGRADE_LIMIT";
    
	// labels for totals
	String TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS";
	String TOTAL_CONSISTENCY_GROUPS = "TOTAL_CONSISTENCY_GROUPS";
	String TOTAL_COPIES = "TOTAL_COPIES";
    String TOTAL_MIRRORS = "TOTAL_MIRRORS";
    String TOTAL_THIN_VOLUMES = "TOTAL_THIN_VOLUMES";


	String NO_FILENAME_WARNING_TITLE = "NO_FILENAME_WARNING_TITLE";
	String NO_FILENAME_WARNING = "NO_FILENAME_WARNING";    
    
	// separator for window title
    String TITLE_SEPARATOR = "TITLE_SEPARATOR";
}
