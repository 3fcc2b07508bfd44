/*
 * Declares callbacks that write progress and completion text into a Swing text pane using finish
 * and fail counts.
 */
package zaltevo.v0912api02.shared;

import javax.swing.JTextPane;

/**
* Update the text on a SequencerProgressTextPanel
*/
public interface ProgressTextPanelData
{
    public void updateProgressText(JTextPane textField, int finishCount, int failCount);
    /**
     * Takes the same counts as the progress update, plus a flag for whether the user canceled.
     */
    public void updateFinishedText(JTextPane textField, int finishCount, int failCount, 
                                   boolean userCanceled);
}
