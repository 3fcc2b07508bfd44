package zaltevo.v1130api31.sam.volume;

/**
 * Long Running Operation Status constants
 */
public class LongRunOperationStatus {
    /**
     * Long Running Operation Completed
     */
    public static final int COMPLETED = 100;
    
    /**
     * Long Running Operation In Progress
     */
    public static final int INPROGRESS = 0;
    
    /**
     * Long Running Operation Pending
     */
    public static final int PENDING = -1;

    /**
     * Long Running Operation Paused
     */
    public static final int PAUSED = -2;

    /**
     * Long Running Operation Failed
     */
    public static final int FAILED = -3;

    /**
     * Long Running Operation Pending Hot Spare
     */
    public static final int PENDING_HOT_SPARE = -4;
}
