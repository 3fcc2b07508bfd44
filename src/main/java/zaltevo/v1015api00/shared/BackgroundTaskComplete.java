package zaltevo.v1015api00.shared;

/**
 * This interface is utilized by more than one background task to indicate when the task is complete or an exception occurred.
 * The handleException() does not automatically invoke the done() method.
 */
public interface BackgroundTaskComplete
{
  
  /**
   * Called to indicate the background task is done.
   */
  public void done();
  
  /**
   * Perform exception handling.  This is in case the background task fails.
   * <br>In addition to handing the exception this will need to invoke the done() method if the task fails.
   * 
   * @param exception  The exception.
   */
  public void handleException(Exception exception);
  
}
