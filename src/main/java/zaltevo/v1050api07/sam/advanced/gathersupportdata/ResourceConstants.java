/*
 * Holds resource keys that Resource inherits by implementing this interface, so code in this
 * package can pass them to Resource.getString. Each constant's value equals its own name.
 */
package zaltevo.v1050api07.sam.advanced.gathersupportdata;

/**
 * This interface contains resource keys used by the gather support data package.
 */
interface ResourceConstants
{
   public static final String FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY";
   public static final String ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT";
   public static final String DEFAULT_LIMIT = "DEFAULT_LIMIT";
   public static final String KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED";
   public static final String UPGRADE_LIMIT = "UPGRADE_LIMIT";
   public static final String TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS";
   public static final String TOTAL_COPIES = "TOTAL_COPIES";
   public static final String TOTAL_MIRRORS = "TOTAL_MIRRORS";

   /**
    * GatherSupportDataUI reads this pair for the warning shown when the entered path ends in a
    * separator or names a directory.
    */
   public static final String NO_FILENAME_WARNING_TITLE = "NO_FILENAME_WARNING_TITLE";
   public static final String NO_FILENAME_WARNING = "NO_FILENAME_WARNING";
    
   public static final String TITLE_SEPARATOR = "TITLE_SEPARATOR";
}
