package zaltevo.v1060api09.shared;

public interface BackgroundTaskComplete
{

    /**
     * Handles all errors for work ending in an exception.
     * @param e the exception that caused this method to get called
     */
    abstract public void handleException(Exception e);

    /**
     * Handle completing work, runs on the EDT.
     */
    abstract public void done();
}
