package zaltevo.v1030api12.shared.task;

/**
 * Common interface for handling exceptions from a task.
 */
interface TaskExceptionHandler
  {
    /**
     * Called from the task when an exception needs to be handled.
     *
     * @param e exception to be handled.
     *          Exception can be <b>null</b>.
     */
    void exception( Exception e );

    /**
     * Call from the task when the task is finished.
     * The exception handler can then choose to show all errors that happened during the run.
     */
    void finish();

    /**
     * Shows the list of exception that happened during the task.
     * If the exception handler automatically shows it dialog then this method
     * can be a <b>nop</b>.
     */
    void show();
  }
