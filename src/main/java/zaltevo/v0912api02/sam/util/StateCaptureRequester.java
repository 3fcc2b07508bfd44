package zaltevo.v0912api02.sam.util;

/**
 * Presents information to the user about
 * the status of a StateCapture command.
 *
 */
public interface StateCaptureRequester {

  /**
   * Updates the user with the status of the StateCapture
   * command that is being executed.
   *
   * @param percentComplete The percentage complete that the
   * console should be updated with.
   * @param status The status for the console.
   */
  public void updateProgress(int percentComplete, String status);
}
