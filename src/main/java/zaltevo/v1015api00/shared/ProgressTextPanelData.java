package zaltevo.v1015api00.shared;

import javax.swing.JTextPane;

/**
 * Defines an interface that must be implemented by any panels that are to display
 * in a ProgressTextPanel
 */

public interface ProgressTextPanelData
{
/**
 * This method should update the JTextPane that is provided as an argument
 * with new data, based on the values of finishCount and failCount.
 *
 * @param textPane The JTextPane that is to display procedure progress
 * @param finishCount The number of tasks that have successfully completed
 * @param failCount The number of tasks that have failed
 */
 public void updateProgressText(JTextPane textPane, int finishCount, int failCount);
/**
 * This method should update the JTextPane that is provided as an argument
 * with data indicating that the procedure has completed, based on the values
 * of finishCount, failCount and isCanceled.
 *
 * @param textPane The JTextPane that is to display procedure progress
 * @param finishCount The number of tasks that have successfully completed
 * @param failCount The number of tasks that have failed
 * @param isCanceled Indicates whether the procedure was canceled by the user
 */
 public void updateFinishedText(JTextPane textPane, int finishCount, int failCount, boolean isCanceled);
}
