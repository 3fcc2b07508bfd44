package zaltevo.v1153api1.shared.task;

/**
 * Manages exception handling of tasks.
 *
 * @see #exception(Exception)
 * @see #passwordCancel()
 * @see #show()
 */

public abstract class TaskExceptionHandler {

	// -------------------------------------------------------------------------------------------------
	// Abstract methods.
	// -------------------------------------------------------------------------------------------------

	/**
	 * Synchronously invoked by the Task thread when an exception has been caught.
	 *
	 * @param exception The exception that was thrown.
	 */

	public abstract void exception(Exception exception);

	// -------------------------------------------------------------------------------------------------
	// Concrete methods.
	// -------------------------------------------------------------------------------------------------

	/**
	 * Synchronously invoked when the caller has been notified of an exception. This is the final step in the exception
	 * handling cycle. This implementation does nothing.
	 */

	public void finish() {
	}

	/**
	 * Synchronously invoked when it's time to show the exception. This implementation does nothing.
	 */

	public void show() {
	}

	/**
	 * When a password dialog is canceled this method is called.
	 */
	public void passwordCancel() {
	}

}
