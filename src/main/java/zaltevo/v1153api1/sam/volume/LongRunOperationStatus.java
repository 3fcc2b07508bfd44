package zaltevo.v1153api1.sam.volume;

/**
 * This class contains status constants that are used in this package.
 * 
 * @see LongRunOperationUtilities
 */
public class LongRunOperationStatus {
    /** The operation is complete and thus 100 percent done. */
    public static final int COMPLETED = 100;
    
    /** The default status of an operation that is in progress. */
    public static final int INPROGRESS = 0;
    
    /** The default status of an operation that is pending. */
    public static final int PENDING = -1;
    
    /** The default status of an operation that is paused. */
    public static final int PAUSED = -2;
    
    /** The default status of an operation that failed. */
    public static final int FAILED = -3;
    
    /** The default status of an operation that is pending a hot spare. */
    public static final int PENDING_HOT_SPARE = -4;
}
