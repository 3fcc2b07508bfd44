package zaltevo.v1153api1.shared;

import javax.swing.JTextPane;

/**
 * Objects implementing this interface provide the text needed to update
 * a progress dialog as the progress of a non-blocking operation increases.
 *
 */
public interface ProgressTextPanelData
{
    /**
     * Update the screen text for the running operation.
     * @param pane  the JTextPane
     * @param finishCount number of items completed
     * @param failCount number of items failed
     */
    void updateProgressText(JTextPane pane, int finishCount, int failCount);

    /**
     * Update the screen text for the running operation.
     * @param pane  the JTextPane
     * @param finishCount number of items completed
     * @param failCount number of items failed
     * @param defaultMsgOnly if true, the information is posted in the default vs. detailed log message panel of the operation progress dialog
     */
    void updateFinishedText(JTextPane pane, int finishCount, int failCount, boolean defaultMsgOnly);
}
