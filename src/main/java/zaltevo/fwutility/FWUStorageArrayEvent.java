package zaltevo.fwutility;

/**
 * Interface FWUStorageArrayEvent specifies the abstract definition for all SANtricity front end storage array events.
 */
public interface FWUStorageArrayEvent
{
    /* public constants */
    /** An event flag corresponding to a status change with the storage array. */
    public static final int REFRESH = 0;
    /** An event flag corresponding to a status change with the storage array error log. */
    public static final int ERROR_LOG = 1;
    public static final int MANAGEMENT_CLASS_CHANGE = 2; 

    /**
     * Accessor method that returns the event type.
     */
    public int getEventType();

    /**
     * Accessor used to retrieve information associated with the event.
     */
    public long getConfigNum();

    /**
     * Accessor used to retrieve information associated with the event.
     */
    public String getInfoString();
}
