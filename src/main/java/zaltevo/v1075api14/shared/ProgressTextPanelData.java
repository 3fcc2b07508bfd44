/*
 * Declares two callbacks that write running progress text, and then final text that also reports
 * cancellation, into a text pane.
 */
package zaltevo.v1075api14.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
    public void updateProgressText(JTextPane progPane, int finishCount, int failureCount);
    public void updateFinishedText(JTextPane progPane, int finishCount, int failureCount, boolean isCanceled);
}
