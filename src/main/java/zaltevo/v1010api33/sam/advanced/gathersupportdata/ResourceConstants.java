/*
 * Collects resource key names as string constants, each equal to its own name.
 */
package zaltevo.v1010api33.sam.advanced.gathersupportdata;

interface ResourceConstants
{
    static final String FEATURE_BUNDLE_FOR_ARRAY       = "FEATURE_BUNDLE_FOR_ARRAY";
    static final String ENABLED_BY_DEFAULT             = "ENABLED_BY_DEFAULT";
    static final String DEFAULT_LIMIT                  = "DEFAULT_LIMIT";
    static final String KEY_ENABLED_OR_UPGRADED        = "KEY_ENABLED_OR_UPGRADED";
    static final String UPGRADE_LIMIT                  = "UPGRADE_LIMIT";  
    static final String TOTAL_SNAPSHOTS                = "TOTAL_SNAPSHOTS";
    static final String TOTAL_COPIES                   = "TOTAL_COPIES";
    static final String TOTAL_MIRRORS                  = "TOTAL_MIRRORS";
   
    // Warning Messages for user interface
    static final String NO_FILENAME_WARNING_TITLE      = "NO_FILENAME_WARNING_TITLE";
    static final String NO_FILENAME_WARNING            = "NO_FILENAME_WARNING";

}; // interface ResourceConstants
