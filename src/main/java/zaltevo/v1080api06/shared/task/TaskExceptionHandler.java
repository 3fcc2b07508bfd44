package zaltevo.v1080api06.shared.task;

/**
 * TaskExceptionHandler is responsible for processing all caught exceptions and presenting the user with possible
 * options to perform when an exception happens.
 */
public interface TaskExceptionHandler {
	
	/**
	 * This routine allows the developer to handle the exception as he
	 * sees fit. The call parameters shall identify the tasks and give
	 * information that might be useful to the implementer.
	 * <p>
	 * It is recommended that after processing each exception, the
	 * <tt>show()</tt> routine is called as well.
	 * @param e the exception the task threw and after which the execution stopped.
	 * @see #show()
	 */
	public void exception( Exception e );
	
	/**
	 * This routine is called whenever a task is finished, either by successfully executing
	 * all the requests, or by user cancellation, or by an exception being thrown.
	 */
	public void finish();
	
	/**
	 * Determine if the exception should be displayed to the user or not.
	 */
	public void show();
}
