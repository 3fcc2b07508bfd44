package zaltevo.v1077api05.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
    /**
     * This method is called for each progress update to update
     * the layout and basic properties of the text pane.
     * Use the given text pane primarily to reflect the progress in an animated form,
     * as they may be updated many times per second. It is best to keep
     * this method simple, and try to periodically release control
     * (as this method is executed on the Swing Dispatch Thread)
     * So that user interaction remains responsive.
     * @param aTextPane The text pane to update
     * @param aFinishCount The number of items that have been finished
     * @param aFailCount The number of items that have failed
     */
    void updateProgressText(JTextPane aTextPane, int aFinishCount, int aFailCount);

    /**
     * This method is called after the normal completion of the process
     * to update the text pane with a final report
     * @param aTextPane The text pane to update
     * @param aFinishCount The total number of items finished
     * @param aFailCount The total number of items failed
     * @param aIsCanceled If this operation was canceled before it completed (if this value is true, expect result totals to be zero)
     */
    void updateFinishedText(JTextPane aTextPane, int aFinishCount, int aFailCount, boolean aIsCanceled);
}
