/*
 * Defines string keys for looking up localized text, and the value of each constant is identical
 * to its name. The interface has no modifier, so only code in this package can refer to these
 * keys.
 */
package zaltevo.v1153api1.sam.main;

/**
 * This interface contains the keys used to extract the localized resources needed
 */
interface ResourceConstants
{
   /**
    * Label keys come paired with a _MNEMONIC key of the same stem, as in SAFE_LIST_SAID and
    * SAFE_LIST_SAID_MNEMONIC.
    */
   public final static String SAFE_LIST_SAID                  = "SAFE_LIST_SAID";
   public final static String SAFE_LIST_SAID_MNEMONIC         = "SAFE_LIST_SAID_MNEMONIC";
   public final static String SAFE_LIST_SERVICE_TAG           = "SAFE_LIST_SERVICE_TAG";
   public final static String SAFE_LIST_SERVICE_TAG_MNEMONIC  = "SAFE_LIST_SERVICE_TAG_MNEMONIC";
   public final static String SAFE_DESCRIPTION_MESSAGE        = "SAFE_DESCRIPTION_MESSAGE";
   public final static String SAFE_ENABLED_FEATURES_LABEL     = "SAFE_ENABLED_FEATURES_LABEL";
   public final static String SAFE_DISABLED_FEATURES_LABEL    = "SAFE_DISABLED_FEATURES_LABEL";
   public final static String SAFE_NO_FEATURES_ENABLED        = "SAFE_NO_FEATURES_ENABLED";
   public final static String SAFE_ALL_FEATURES_ENABLED       = "SAFE_ALL_FEATURES_ENABLED";
   public final static String SAFE_UPGRADE_FEATURE_BUTTON_TEXT = "SAFE_UPGRADE_FEATURE_BUTTON_TEXT";
   public final static String UPGRADABLE_TO_MAX               = "UPGRADABLE_TO_MAX";
   /**
    * Used and allowed counts come as pairs of keys: mirrors, copies, partitions and snapshots each
    * have a _USED and an _ALLOWED entry.
    */
   public final static String MIRRORS_USED                    = "MIRRORS_USED";
   public final static String MIRRORS_ALLOWED                 = "MIRRORS_ALLOWED";
   public final static String PER_STORAGE_ARRAY_FEATURE_TEXT  = "PER_STORAGE_ARRAY_FEATURE_TEXT";
   public final static String PER_VOLUME_FEATURE_TEXT         = "PER_VOLUME_FEATURE_TEXT";
   public final static String COPIES_USED                     = "COPIES_USED";
   public final static String COPIES_ALLOWED                  = "COPIES_ALLOWED";
   public final static String PARTITIONS_USED                 = "PARTITIONS_USED";
   public final static String PARTITIONS_ALLOWED              = "PARTITIONS_ALLOWED";
   public final static String SNAPSHOTS_USED                  = "SNAPSHOTS_USED";
   public final static String SNAPSHOTS_ALLOWED               = "SNAPSHOTS_ALLOWED";
   /**
    * Even short punctuation text such as this one is looked up by key rather than written inline.
    */
   public final static String SPACE_DASH_SPACE                = "SPACE_DASH_SPACE";
   public final static String FEATURE_PACK_MNEMONIC           = "FEATURE_PACK_MNEMONIC";
   public final static String FEATURE_PACK_COLON              = "FEATURE_PACK_COLON";
   /**
    * As with every other entry, the key text equals the constant name, so a misspelled lookup
    * string fails to match.
    */
   public final static String SAFE_ENABLE_FEATURE_BUTTON_TEXT = "SAFE_ENABLE_FEATURE_BUTTON_TEXT";
}
