/*
 * Contract for writing progress counts, and at the end a canceled flag, into a JTextPane.
 */
package zaltevo.v1120api13.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
    public void updateProgressText(JTextPane text, int completed, int failed);
    public void updateFinishedText(JTextPane text, int completed, int failed, boolean canceled);
}
