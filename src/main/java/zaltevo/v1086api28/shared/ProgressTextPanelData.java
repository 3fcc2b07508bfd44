package zaltevo.v1086api28.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
    /**
     * Update the progress text when a new operation finishes or fails.
     * The finish and fail counts reflect the current number of operations
     * that have finished and failed respectively.
     */
    public void updateProgressText(JTextPane progressTextPane, int finishCount, int failCount);

    /**
     * Update the progress text when all operations have finished.
     * The finish and fail counts are the final values, and represent the number
     * of operations that finished successfully and failed, respectively.
     */
    public void updateFinishedText(JTextPane progressTextPane, int finishCount, int failCount, boolean isCanceled);
}
