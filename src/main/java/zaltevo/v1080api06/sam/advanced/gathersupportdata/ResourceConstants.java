/*
 * Names the keys this package looks up through Resource; each value equals its own constant name,
 * so the identifier and the bundle key read the same.
 */
package zaltevo.v1080api06.sam.advanced.gathersupportdata;

/**
 * Resource implements this interface, so these keys are in scope there without qualification.
 */
interface ResourceConstants
{
    String FEATURE_BUNDLE_FOR_ARRAY       ="FEATURE_BUNDLE_FOR_ARRAY";
    String ENABLED_BY_DEFAULT             ="ENABLED_BY_DEFAULT";
    String DEFAULT_LIMIT                  ="DEFAULT_LIMIT";
    String KEY_ENABLED_OR_UPGRADED        ="KEY_ENABLED_OR_UPGRADED";
    String UPGRADE_LIMIT                  ="UPGRADE_LIMIT";
    String TOTAL_SNAPSHOTS                ="TOTAL_SNAPSHOTS";
    String TOTAL_COPIES                   ="TOTAL_COPIES";
    String TOTAL_MIRRORS                  ="TOTAL_MIRRORS";

    String NO_FILENAME_WARNING_TITLE ="NO_FILENAME_WARNING_TITLE";
    String NO_FILENAME_WARNING ="NO_FILENAME_WARNING";
    String TITLE_SEPARATOR = "TITLE_SEPARATOR";

}
