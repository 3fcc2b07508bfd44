package zaltevo.v1083api14.shared;

import javax.swing.JTextPane;

/**
 * Interface implemented be classes that provide the data
 * for a ProgressPanel dialog
 */
public interface ProgressTextPanelData
{
    /**
     * Update the progress text with the finishCount and fail count.
     * @param progressTextPane The current pane is provided to allow changing of attributes
     * @param finishCount tally of successful operations so far
     * @param failCount tally of operations that failed so far
     */
    public void updateProgressText( JTextPane progressTextPane,
                                    int finishCount, int failCount );

    /**
     * Update text to reflex finished status
     * @param progressTextPane The current pane is provided to allow changing of attributes
     * @param finishCount total number of successful operations
     * @param failCount total number of operations that failed
     * @param operationCancelled <code>true</code> if user caused early termination
     */
    public void updateFinishedText( JTextPane progressTextPane,
                                    int finishCount, int failCount,
                                    boolean operationCancelled );
}
