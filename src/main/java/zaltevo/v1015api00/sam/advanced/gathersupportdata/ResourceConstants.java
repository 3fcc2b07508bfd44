package zaltevo.v1015api00.sam.advanced.gathersupportdata;

/**
 * This class hold the key values for language resources
 */
interface ResourceConstants
{
    //DEFAULT SPEC STRINGS
    public static final String FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY"; //$NON-NLS-1$
    public static final String ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT"; //$NON-NLS-1$
    public static final String DEFAULT_LIMIT = "DEFAULT_LIMIT"; //$NON-NLS-1$
    public static final String KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED"; //$NON-NLS-1$
    public static final String UPGRADE_LIMIT = "UPGRADE_LIMIT"; //$NON-NLS-1$

    //FEATURE COUNTS
    public static final String TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS"; //$NON-NLS-1$
    public static final String TOTAL_COPIES = "TOTAL_COPIES"; //$NON-NLS-1$
    public static final String TOTAL_MIRRORS = "TOTAL_MIRRORS"; //$NON-NLS-1$

    public static final String NO_FILENAME_WARNING_TITLE = "NO_FILENAME_WARNING_TITLE"; //$NON-NLS-1$
    public static final String NO_FILENAME_WARNING = "NO_FILENAME_WARNING"; //$NON-NLS-1$

}
