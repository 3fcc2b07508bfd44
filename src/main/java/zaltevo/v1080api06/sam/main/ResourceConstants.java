/*
 * Declares string constants whose values are their own names, so callers can name text items at
 * compile time instead of repeating literals. Since the interface has no access modifier, only
 * code in this package can see it. The interface is never implemented here; it only holds the
 * constants.
 */
package zaltevo.v1080api06.sam.main;

/**
 * This interface provides resource constants used throughout SAM.
 */
interface ResourceConstants
{
	/**
	 * Constants for the safe-list and feature-enablement text, including the mnemonic and
	 * button-label entries.
	 */
	public static final String SAFE_LIST_SAID               	= "SAFE_LIST_SAID";
	public static final String SAFE_LIST_SAID_MNEMONIC      	= "SAFE_LIST_SAID_MNEMONIC";
	public static final String SAFE_LIST_SERVICE_TAG      		= "SAFE_LIST_SERVICE_TAG";
	public static final String SAFE_LIST_SERVICE_TAG_MNEMONIC	= "SAFE_LIST_SERVICE_TAG_MNEMONIC";
	public static final String SAFE_DESCRIPTION_MESSAGE      	= "SAFE_DESCRIPTION_MESSAGE";
	public static final String SAFE_ENABLED_FEATURES_LABEL     	= "SAFE_ENABLED_FEATURES_LABEL";
	public static final String SAFE_DISABLED_FEATURES_LABEL     = "SAFE_DISABLED_FEATURES_LABEL";
	public static final String SAFE_NO_FEATURES_ENABLED      	= "SAFE_NO_FEATURES_ENABLED";
	public static final String SAFE_ALL_FEATURES_ENABLED      	= "SAFE_ALL_FEATURES_ENABLED";
	public static final String SAFE_UPGRADE_FEATURE_BUTTON_TEXT = "SAFE_UPGRADE_FEATURE_BUTTON_TEXT";

	/**
	 * Constants for upgrade and mirror-limit text, plus the per-array and per-volume feature scope
	 * labels.
	 */
	public static final String UPGRADABLE_TO_MAX            	= "UPGRADABLE_TO_MAX";
	public static final String MIRRORS_USED                 	= "MIRRORS_USED";
	public static final String MIRRORS_ALLOWED              	= "MIRRORS_ALLOWED";
	public static final String PER_STORAGE_ARRAY_FEATURE_TEXT 	= "PER_STORAGE_ARRAY_FEATURE_TEXT";
	public static final String PER_VOLUME_FEATURE_TEXT      	= "PER_VOLUME_FEATURE_TEXT";

	/**
	 * Each used/allowed pair, as here for copies, gives one count with its limit.
	 */
	public static final String COPIES_USED					= "COPIES_USED";
	public static final String COPIES_ALLOWED				= "COPIES_ALLOWED";

	public static final String PARTITIONS_USED              = "PARTITIONS_USED";
	public static final String PARTITIONS_ALLOWED            = "PARTITIONS_ALLOWED";

	public static final String SNAPSHOTS_USED				= "SNAPSHOTS_USED";
	public static final String SNAPSHOTS_ALLOWED            = "SNAPSHOTS_ALLOWED";

	/**
	 * The value is the name string itself, not a literal space-dash-space.
	 */
	public static final String SPACE_DASH_SPACE             = "SPACE_DASH_SPACE";
	public static final String FEATURE_PACK_MNEMONIC      	= "FEATURE_PACK_MNEMONIC";
	public static final String FEATURE_PACK_COLON     		= "FEATURE_PACK_COLON";
	public static final String SAFE_ENABLE_FEATURE_BUTTON_TEXT = "SAFE_ENABLE_FEATURE_BUTTON_TEXT";
}
