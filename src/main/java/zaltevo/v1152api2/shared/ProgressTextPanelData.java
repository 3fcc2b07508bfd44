package zaltevo.v1152api2.shared;

import javax.swing.JTextPane;

/**
 * A small interface that allows clients to provide the text that is displayed in the
 * ProgressTextPanel.
 */
public interface ProgressTextPanelData
{
    /**
     * Gets called when the progress text panel is created/updated to be able to generate the text
     * 
     * @param progressTextPane
     *            The pane that will get constructed/updated by the progressTextPanel
     * @param finishRequestNumber
     *            The finish number for the progress text update
     * @param failureRequestNumber
     *            The failures which occured.
     */
    public void updateProgressText(JTextPane progressTextPane, int finishRequestNumber,
            int failureRequestNumber);

    /**
     * Gets called when the progress text panel is finished with an operation to be able to generate
     * the finish text summary data.
     * 
     * @param progressTextPane
     *            The pane that will get constructed/updated by the progressTextPanel
     * @param finishRequestNumber
     *            The finish number for the progress text update
     * @param failureRequestNumber
     *            The failures
     * @param isCanceled
     *            If the text operation was cancelled.
     */
    public void updateFinishedText(JTextPane progressTextPane, int finishRequestNumber,
            int failureRequestNumber, boolean isCanceled);

}
