/*
 * Each constant's value is its own name, used as a key into the strings bundle. Resource
 * implements this interface, so it can use the keys without qualification.
 */
package zaltevo.v1035api01.sam.advanced.gathersupportdata;

/**
* Resource Constants for string and images
*/
interface ResourceConstants {
    /**
     * Interface fields are implicitly public and static, so these are constants even though only
     * final is written.
     */
    final String  FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY";
    final String  ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT";
    final String  DEFAULT_LIMIT = "DEFAULT_LIMIT";
    final String  KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED";
    final String  UPGRADE_LIMIT = "UPGRADE_LIMIT";
    final String  TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS";
    final String  TOTAL_COPIES = "TOTAL_COPIES";
    final String  TOTAL_MIRRORS = "TOTAL_MIRRORS";
    final String  NO_FILENAME_WARNING_TITLE = "NO_FILENAME_WARNING_TITLE";
    final String  NO_FILENAME_WARNING = "NO_FILENAME_WARNING";
    final String  TITLE_SEPARATOR = "TITLE_SEPARATOR";


}
