package zaltevo.v0912api04.shared;

public interface BackgroundTaskComplete
{
    /**
     * If an exception occurs in the background thread, it is passed to the
     * calling routine.
     *
     * @param e the <code>Exception</code> that was thrown while executing
     *          this task
     */
    public void handleException(Exception e);

    /* Callback to signal the BackgroundTask is done. */
    public void done();
}
