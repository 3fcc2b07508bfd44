/*
 * Callback that writes progress or completion text into a text pane, based on the finish and
 * failure counts.
 */
package zaltevo.v0912api04.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
  public void updateProgressText(JTextPane textPane, int finishCount, int failCount);
  public void updateFinishedText(JTextPane textPane, int finishCount, int failCount, boolean isCanceled);
}
