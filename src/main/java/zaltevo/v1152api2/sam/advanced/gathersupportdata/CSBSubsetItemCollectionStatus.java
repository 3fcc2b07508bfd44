package zaltevo.v1152api2.sam.advanced.gathersupportdata;

/**
 * This enum defines the enum values for the status of the collection of an item under the
 * CSB Subset collection.
 *
 */
public enum CSBSubsetItemCollectionStatus
{

    COMPLETE("Complete"), PARTIAL("Partial"), UNKNOWN("Unknown"), UNAVAILABLE("Unavailable"), NOT_IMPLEMENTED("Not-Implemented"), SKIPPED(
            "Skipped"), EXCEPTION("Exception");

    private String m_Status;

    private CSBSubsetItemCollectionStatus(String status)
    {
        m_Status = status;
    }

    public String getStatus()
    {
        return m_Status;
    }

}
