package zaltevo.v1140api12.shared;

import javax.swing.JTextPane;

/**
 * This is an interface that is used by the ChunkedProgressUpdateCoordinator
 * to get the text that will be displayed in the various components when progress is updated
 * These methods will be invoked from the Swing event thread, so there is no need to synchronize
 * the text.
 * @see ChunkedProgressUpdateCoordinator
 */

public interface ProgressTextPanelData
{
  /**
   * Update the textPane with progress specific message.
   * This message should include the total number of entries,
   * number of completed entries and the failure count.
   * @param textPane the text pane to be updated
   * @param completedObjectCount  the number of completed entries
   * @param failureCount  the number of failed entries
   */
  public void updateProgressText(JTextPane textPane, int completedObjectCount, int failureCount);

  /**
   * update the JTextPane with post process message.
   * This method is called after the progress is finished message.
   * @param textPane the text pane to be updated
   * @param completedObjectCount  the number of completed entries
   * @param failureCount  the number of failed entries
   * @param userCanceled whether the user canceled the operation
   */
  public void updateFinishedText(JTextPane textPane, int completedObjectCount, int failureCount, boolean userCanceled);
}
