package zaltevo.v1083api14.sam.advanced.gathersupportdata;

//-------------------------------------------------------------------------------------------------
/**
 * Identifiers for localized strings, icons, and special characters used for
 * an extension package, together with the resource implementation.  
 */
interface ResourceConstants {

	 /**
     * Identifies the resource bundle for the feature associated with the selected array.
     */
	String FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY";
	
	 /**
     * Identifies whether a feature is enabled
     */
	String ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT";
	
	 /**
     * Identifies feature limit with a key
     */
	String DEFAULT_LIMIT = "DEFAULT_LIMIT";
	
	 /**
     * Identifies feature limit with an out-of-box key
     */
	String KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED";
	
	 /**
     * Identifies if is valid feature limit 
     */
	String UPGRADE_LIMIT = "UPGRADE_LIMIT";
	
	/**
	 * Identifies total summary for snapshots
	 */
	String TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS";
	
	/**
	 * Identifies total summary for consistency group
	 */
	String TOTAL_CONSISTENCY_GROUPS = "TOTAL_CONSISTENCY_GROUPS";
	
	/**
	 * Identifies total summary for copies
	 */
	String TOTAL_COPIES = "TOTAL_COPIES";
	
	/**
	 * Identifies total summary for mirrors
	 */
	String TOTAL_MIRRORS = "TOTAL_MIRRORS";
	
	/**
	 * Identifies total summary for thin volumes 
	 */
	String TOTAL_THIN_VOLUMES = "TOTAL_THIN_VOLUMES";
	
    /**
     * Identifies titlebar for no filename error.
     */
	String NO_FILENAME_WARNING_TITLE = "NO_FILENAME_WARNING_TITLE";

	/**
	 * Identifies error for no filename specified.
	 */
	String NO_FILENAME_WARNING = "NO_FILENAME_WARNING";
	
    /**
     * Identifies a separator used in titlebars.
     */
	String TITLE_SEPARATOR = "TITLE_SEPARATOR";

}
