package zaltevo.v1153api1.sam.performancemonitor;

/**
 * Which statistics a collection pass gathers: volume statistics, drive
 * statistics, or both.
 */
public enum DataCollectionType
{
    ALL,
    VOLUME,
    DRIVE
}
