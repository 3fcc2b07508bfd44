package zaltevo.v1110api36.shared;

import javax.swing.JTextPane;

/**
 * A progress data interface for activity text panels.
 */
public interface ProgressTextPanelData
{
    /**
     * Update the progress message.
     *
     * @param pane  the progress text pane.
     * @param objectCount  the number of processed objects.
     * @param failedCount  the number of failed objects.
     */
    public void updateProgressText(JTextPane pane,
        int objectCount, int failedCount);

    /**
     * Update the finished message.
     *
     * @param pane  the progress text pane.
     * @param successCount  the number of successfully finished objects.
     * @param failCount  the number of failed objects.
     * @param isCanceled  true if the operation was canceled.
     */
    public void updateFinishedText(JTextPane pane,
        int successCount, int failCount, boolean isCanceled);
}
