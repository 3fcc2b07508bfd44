package zaltevo.v1140api12.sam.main;

/**
 * This is the class that contains key values for this package's resource bundle.
 *
 */
interface ResourceConstants
{

    /** Key to safe say header text. */
    public static final String SAFE_LIST_SAID = "SAFE_LIST_SAID";

    /** Key to safe say header text mnemonic */
    public static final String SAFE_LIST_SAID_MNEMONIC = "SAFE_LIST_SAID_MNEMONIC";

    /** Key to safe service tag header text. */
    public static final String SAFE_LIST_SERVICE_TAG = "SAFE_LIST_SERVICE_TAG";

    /** Key to safe service tag header text mnemonic */
    public static final String SAFE_LIST_SERVICE_TAG_MNEMONIC = "SAFE_LIST_SERVICE_TAG_MNEMONIC";

    /** Key to safe info message text. */
    public static final String SAFE_DESCRIPTION_MESSAGE = "SAFE_DESCRIPTION_MESSAGE";

    /** Key to safe enabled feature list label text */
    public static final String SAFE_ENABLED_FEATURES_LABEL = "SAFE_ENABLED_FEATURES_LABEL";

    /** Key to safe disabled feature list label text */
    public static final String SAFE_DISABLED_FEATURES_LABEL = "SAFE_DISABLED_FEATURES_LABEL";

    /** Key to safe string used when no features are enabled. */
    public static final String SAFE_NO_FEATURES_ENABLED = "SAFE_NO_FEATURES_ENABLED";

    /** Key to safe string used when all features are enabled. */
    public static final String SAFE_ALL_FEATURES_ENABLED = "SAFE_ALL_FEATURES_ENABLED";

    /** Key to safe upgrade button text. */
    public static final String SAFE_UPGRADE_FEATURE_BUTTON_TEXT = "SAFE_UPGRADE_FEATURE_BUTTON_TEXT";

    /** Key to upgradable to max text */
    public static final String UPGRADABLE_TO_MAX = "UPGRADABLE_TO_MAX";

    /** Key to text about the number of mirrors being used */
    public static final String MIRRORS_USED = "MIRRORS_USED";

    /** Key to text about the number of mirrors that can be used */
    public static final String MIRRORS_ALLOWED = "MIRRORS_ALLOWED";

    /** Key to text for per storage array features */
    public static final String PER_STORAGE_ARRAY_FEATURE_TEXT = "PER_STORAGE_ARRAY_FEATURE_TEXT";

    /** Key to text for per volume features */
    public static final String PER_VOLUME_FEATURE_TEXT = "PER_VOLUME_FEATURE_TEXT";


    /** Key to copies used text */
    public static final String COPIES_USED = "COPIES_USED";

    /** Key to copies allowed text */
    public static final String COPIES_ALLOWED = "COPIES_ALLOWED";

    /** Key to partitions used text */
    public static final String PARTITIONS_USED = "PARTITIONS_USED";

    /** Key to partitions allowed text */
    public static final String PARTITIONS_ALLOWED = "PARTITIONS_ALLOWED";

    /** Key to snapshots used text */
    public static final String SNAPSHOTS_USED = "SNAPSHOTS_USED";

    public static final String SNAPSHOTS_ALLOWED = "SNAPSHOTS_ALLOWED";

    /** Key to space dash space text */
    public static final String SPACE_DASH_SPACE = "SPACE_DASH_SPACE";

    public static final String FEATURE_PACK_MNEMONIC = "FEATURE_PACK_MNEMONIC";

    public static final String FEATURE_PACK_COLON = "FEATURE_PACK_COLON";

    /** Key to safe enable feature button text. */
    public static final String SAFE_ENABLE_FEATURE_BUTTON_TEXT = "SAFE_ENABLE_FEATURE_BUTTON_TEXT";
}// END interface ResourceConstants
