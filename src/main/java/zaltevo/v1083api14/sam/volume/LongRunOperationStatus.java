package zaltevo.v1083api14.sam.volume;

/**
 * The status of the long running operation
 * 
 */
public class LongRunOperationStatus {
	/**
	 * the Long Running Operation that the copy type is PiT Rollback does not
	 * have a status value from the controller. The pendingOperation object can
	 * contain the status of these LongRunOperationStatus value.
	 */
	public static final int INPROGRESS = 0;

	/**
	 * the Long Running Operation that the copy type is PiT Rollback does not
	 * have a status value from the controller. The pendingOperation object can
	 * contain the status of these LongRunOperationStatus value.
	 */
	public static final int PENDING = -1;

	/**
	 * the Long Running Operation that the copy type is PiT Rollback does not
	 * have a status value from the controller. The pendingOperation object can
	 * contain the status of these LongRunOperationStatus value.
	 */
	public static final int PAUSED = -2;

	/**
	 * the Long Running Operation that the copy type having failed status and
	 * the time left should be empty(" ")
	 */
	public static final int FAILED = -3;

	/**
	 * the Long Running Operation that the copy type having a completed status
	 * and the the time left should be empty(" ")
	 */
	public static final int COMPLETED = 100;

}
