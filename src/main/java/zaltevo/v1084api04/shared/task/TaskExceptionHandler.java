package zaltevo.v1084api04.shared.task;

/**
 * The <code>TaskExceptionHandler</code> handles the exceptions that occur
 * while executing tasks.
 */
public interface TaskExceptionHandler {

    /**
     * Called with the exceptions that occur in the <code>Task</code>.
     */
    public void exception(Exception e);

    /**
     * Invoked at the completion of the task execution.
     */
    public void finish();

    /**
     * Display this exceptions to the user.
     */
    public void show();
}
