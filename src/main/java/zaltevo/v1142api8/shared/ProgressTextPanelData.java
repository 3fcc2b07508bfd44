package zaltevo.v1142api8.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
    /**
     * This function is called when a non final progress update and handles the display of
     * the text
     * @param textPane the text pane where text should be printed to
     * @param finishCount number of tasks that have successfully finished
     * @param failCount number of tasks that have failed
     */
    public void updateProgressText(JTextPane textPane, int finishCount, int failCount);

    /**
     * This function is called when a final progress update and handles the display of
     * the text
     * @param textPane the text pane where text should be printed to
     * @param finishCount number of tasks that have successfully finished
     * @param failCount number of tasks that have failed
     * @param isCanceled true if the task has been cancelled
     */
    public void updateFinishedText(JTextPane textPane, int finishCount, int failCount, boolean isCanceled);
}
