package zaltevo.v1150api6.shared;

import javax.swing.JTextPane;

/**
 * The interface for passing data from the background thread of a long
 * running task to the ProgressTextPanel.
 * <p>
 * Implementors of this interface are responsible for updating the
 * contents of the caller's progress text panel.  This is done when
 * update methods are called by the background thread and the object
 * passes along any information the progress text panel needs to update
 * itself.
 */
public interface ProgressTextPanelData
{
    /**
     * Updates the progress panel
     * <p>
     * Use this method to update the contents of the caller's progress
     * text panel.
     *
     * @param aProgressPane             The progress text panel to update
     * @param finishedCount             The number of items finished
     * @param failureCount              The number of items that failed to finish
     */
    void updateProgressText(JTextPane aProgressPane,
        int finishedCount, int failureCount);

    /**
     * Updates the progress panel when all the work is done
     * <p>
     * Use this method to update the contents of the caller's progress
     * text panel when the work is finished. This is the last update
     * you will do since you know that no more work will be done.
     *
     * @param aProgressPane             The progress text panel to update
     * @param finishedCount             The number of items finished successfully
     * @param failureCount              The number of items that failed to finish
     * @param isAborted           <code>true</code> if the task was aborted
     */
    void updateFinishedText(JTextPane aProgressPane,
        int finishedCount, int failureCount, boolean isAborted);
}
