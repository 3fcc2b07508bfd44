package zaltevo.v1070api16.shared;

import javax.swing.JTextPane;

/**
 *  Interface to provide a template for classes that take a text pane
 *  and manipulate it to show a progress of events ended.
 *
 */
public interface ProgressTextPanelData
{
    /**
     *  The update method update the text pane designated by progressTextPane
     *  to show the number of operations successfully completed
     *
     *  @param progressTextPane The text pane to update.
     *  @param finishCount The number of successful operations.
     *  @param failureCount The number of unsuccessful operations.
     */
        void updateProgressText(JTextPane progressTextPane, int finishCount, int failureCount);

        /**
         *  The final update method update the text pane designated by progressTextPane
         *  to show the number of operations successfully completed and whether or not
         *  there were any failures and if the process was canceled.
         *
         *  @param progressTextPane The text pane to update.
         *  @param finishCount The number of successful operations.
         *  @param failureCount The number of unsuccessful operations.
         *  @param isCanceled True if the process was canceled, false otherwise.
         */
        void updateFinishedText(JTextPane progressTextPane, int finishCount, int failureCount, boolean isCanceled);
};
