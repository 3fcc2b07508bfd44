/*
 * Holds string constants whose values equal their own names, in two groups: premium feature text
 * and topology view columns. The interface has no access modifier, so it is visible only within
 * this package. Its fields are implicitly public, static and final, so implementing classes read
 * them by unqualified name and carry no per-instance state.
 */
package zaltevo.v1077api05.sam.jal;

/**
 * This interface contains the string constants for this package.
 *
 * Any classes that need this functionality can:
 * <code>
 * public final class MyClass implements ResourceConstants...
 * </code>
 *
 * so that the constants can be referenced by their unqualified names.
 */
interface ResourceConstants
{
    // Premium Feature Strings
    public static final String FEATURE_SNAPSHOT                 = "FEATURE_SNAPSHOT";
    public static final String FEATURE_VOLUME_COPY              = "FEATURE_VOLUME_COPY";
    public static final String FEATURE_REMOTE_MIRRORING         = "FEATURE_REMOTE_MIRRORING";
    public static final String FEATURE_MIXED_DRIVE_TYPES        = "FEATURE_MIXED_DRIVE_TYPES";
    public static final String FEATURE_GOLD_KEY                 = "FEATURE_GOLD_KEY";
    /**
     * The alignment differs from its neighbours, but the value still matches the name exactly, as
     * with every constant here.
     */
    public static final String FEATURE_MANAGEMENT_APP            = "FEATURE_MANAGEMENT_APP";
    public static final String FEATURE_SUPPORTED_DRIVE_TRAYS    = "FEATURE_SUPPORTED_DRIVE_TRAYS";
    public static final String FEATURE_SUPPORTED_DRIVES         = "FEATURE_SUPPORTED_DRIVES";
    public static final String FEATURE_TOTAL_VOLUMES            = "FEATURE_TOTAL_VOLUMES";
    public static final String FEATURE_VOLUMES_PER_PARTITION    = "FEATURE_VOLUMES_PER_PARTITION";
    public static final String FEATURE_DRIVE_TRAY_EXPANSION     = "FEATURE_DRIVE_TRAY_EXPANSION";
    public static final String FEATURE_STORAGE_PARTITIONING     = "FEATURE_STORAGE_PARTITIONING";
    public static final String FEATURE_PERFORMANCE_TIER         = "FEATURE_PERFORMANCE_TIER";
    public static final String FEATURE_SNAPSHOTS_PER_VOLUME     = "FEATURE_SNAPSHOTS_PER_VOLUME";
    public static final String FEATURE_TOTAL_NUMBER_OF_MIRRORS  = "FEATURE_TOTAL_NUMBER_OF_MIRRORS";
    public static final String FEATURE_TOTAL_NUMBER_OF_COPIES   = "FEATURE_TOTAL_NUMBER_OF_COPIES";
    public static final String FEATURE_TOTAL_NUMBER_OF_SNAPSHOTS= "FEATURE_TOTAL_NUMBER_OF_SNAPSHOTS";
    public static final String FEATURE_RAID6                    = "FEATURE_RAID6";
    /**
     * Despite the suffix, the two length constants hold key strings, not numbers, so they cannot
     * be used directly as lengths.
     */
    public static final String FEATURE_FC_SAS_STR_LEN           = "FEATURE_FC_SAS_STR_LEN";
    public static final String FEATURE_SATA_STR_LEN             = "FEATURE_SATA_STR_LEN";
    public static final String FEATURE_UNKNOWN                  = "FEATURE_UNKNOWN";

    // Topology view related strings
    public static final String TOPOLOGY_COLUMN_LEFT_CONNECTION  = "TOPOLOGY_COLUMN_LEFT_CONNECTION";
    /**
     * The left-side columns cover connection, channel, port and ESM, and the right-side group
     * below holds the same four in a different order.
     */
    public static final String TOPOLOGY_COLUMN_LEFT_CHANNEL     = "TOPOLOGY_COLUMN_LEFT_CHANNEL";
    public static final String TOPOLOGY_COLUMN_LEFT_PORT        = "TOPOLOGY_COLUMN_LEFT_PORT";
    public static final String TOPOLOGY_COLUMN_LEFT_ESM         = "TOPOLOGY_COLUMN_LEFT_ESM";

    /**
     * The drive tray ID column is declared between the left and right column groups.
     */
    public static final String TOPOLOGY_COLUMN_DRIVE_TRAY_ID    = "TOPOLOGY_COLUMN_DRIVE_TRAY_ID";

    public static final String TOPOLOGY_COLUMN_RIGHT_ESM        = "TOPOLOGY_COLUMN_RIGHT_ESM";
    public static final String TOPOLOGY_COLUMN_RIGHT_CONNECTION = "TOPOLOGY_COLUMN_RIGHT_CONNECTION";
    public static final String TOPOLOGY_COLUMN_RIGHT_CHANNEL    = "TOPOLOGY_COLUMN_RIGHT_CHANNEL";
    public static final String TOPOLOGY_COLUMN_RIGHT_PORT       = "TOPOLOGY_COLUMN_RIGHT_PORT";
    /**
     * The last two constants drop the COLUMN part used by the other topology names.
     */
    public static final String TOPOLOGY_NOT_AVAILABLE           = "TOPOLOGY_NOT_AVAILABLE";
    public static final String TOPOLOGY_NO_CONNECTIONS          = "TOPOLOGY_NO_CONNECTIONS";
}
