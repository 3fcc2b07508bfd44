package zaltevo.v1077api05.sam.advanced.gathersupportdata;

/**
 * GatherSupportData Resource Constants.
 *
 */
interface ResourceConstants
{
    /** FM Feature Bundle manager property for feature bundles available for the attached array */
    String FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY";

    /** FM Feature Bundle will be embedded in controller and will be enabled by default */
    String ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT";

    /** FM Feature Bundle will be upgraded with default limit */
    String DEFAULT_LIMIT = "DEFAULT_LIMIT";

    /** FM Feature Bundle will be enabled with a key or upgraded with a higher limit */
    String KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED";
    String UPGRADE_LIMIT = "UPGRADE_LIMIT";

    String TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS";
    String TOTAL_COPIES = "TOTAL_COPIES";
    String TOTAL_MIRRORS = "TOTAL_MIRRORS";

    String NO_FILENAME_WARNING_TITLE  = "NO_FILENAME_WARNING_TITLE";
    String NO_FILENAME_WARNING        = "NO_FILENAME_WARNING";

    String TITLE_SEPARATOR = "TITLE_SEPARATOR";
}
