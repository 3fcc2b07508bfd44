/*
 * Key names for the profile string bundle, each a constant whose value is exactly its own name.
 * Fields of an interface are implicitly public, static and final, so the modifiers add nothing.
 * Resource implements this package-private interface, so the keys can be used there unqualified.
 */
package zaltevo.v1084api04.sam.profile;

interface ResourceConstants
{

    ///////////////////////////////////////////////
    //
    // ARRAY PROFILE
    //
    //
    final public static String PROFILE_NUM_VOLUMES_PER_PARTITION = "PROFILE_NUM_VOLUMES_PER_PARTITION";
    /**
     * Because value equals name, getString(PROFILE_NUM_PARTITIONS) and
     * getString("PROFILE_NUM_PARTITIONS") look up the same key; renaming a constant without its
     * value keeps the bundle key unchanged.
     */
    final public static String PROFILE_NUM_PARTITIONS_ALLOWED = "PROFILE_NUM_PARTITIONS_ALLOWED";
    final public static String PROFILE_NUM_PARTITIONS = "PROFILE_NUM_PARTITIONS";
    final public static String PROFILE_NUM_DRIVE_TRAYS = "PROFILE_NUM_DRIVE_TRAYS";
    final public static String PROFILE_NUM_DRIVE_TRAYS_ALLOWED = "PROFILE_NUM_DRIVE_TRAYS_ALLOWED";
    final public static String PROFILE_NUM_VOLUMES_ALLOWED = "PROFILE_NUM_VOLUMES_ALLOWED";

    ///////////////////////////////////////////////
    //
    // ARRAY PROFILE
    //
    //
    final public static String PROFILE_SUMMARY_SNAPSHOTS = "PROFILE_SUMMARY_SNAPSHOTS";
    /**
     * Keys in this block share the PROFILE_SUMMARY_ prefix, and its heading is the same as the
     * other two blocks' headings.
     */
    final public static String PROFILE_SUMMARY_RVM = "PROFILE_SUMMARY_RVM";
    final public static String PROFILE_SUMMARY_VOLUME_COPY = "PROFILE_SUMMARY_VOLUME_COPY";
    final public static String PROFILE_SUMMARY_MIXED_DRIVE_TYPES = "PROFILE_SUMMARY_MIXED_DRIVE_TYPES";
    final public static String PROFILE_SUMMARY_PARTITIONING = "PROFILE_SUMMARY_PARTITIONING";
    final public static String PROFILE_SUMMARY_NUM_SNAPSHOTS = "PROFILE_SUMMARY_NUM_SNAPSHOTS";
    /**
     * The _ALLOWED keys sit beside their count keys in pairs, as with snapshots, mirrors and copy
     * pairs.
     */
    final public static String PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED = "PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED";
    final public static String PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE = "PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE";
    final public static String PROFILE_SUMMARY_NUM_MIRRORS = "PROFILE_SUMMARY_NUM_MIRRORS";
    final public static String PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED = "PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED";
    final public static String PROFILE_SUMMARY_NUM_COPY_PAIRS = "PROFILE_SUMMARY_NUM_COPY_PAIRS";
    final public static String PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED = "PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED";
    /**
     * The activated and deactivated keys are separate strings, so each state's text is set in the
     * bundle and not built here.
     */
    final public static String PROFILE_SUMMARY_RVM_ACTIVATED = "PROFILE_SUMMARY_RVM_ACTIVATED";
    final public static String PROFILE_SUMMARY_RVM_DEACTIVATED = "PROFILE_SUMMARY_RVM_DEACTIVATED";
    final public static String PROFILE_SUMMARY_TAB = "PROFILE_SUMMARY_TAB";

    ///////////////////////////////////////////////
    //
    // ARRAY PROFILE
    //
    //
    final public static String SAVE_PROFILE_SUMMARY_CHECK_BOX = "SAVE_PROFILE_SUMMARY_CHECK_BOX";
    /**
     * The mnemonic key is a separate entry from the check box label key; Resource.getChar reads a
     * single character for any key.
     */
    final public static String SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC = "SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC";

}
