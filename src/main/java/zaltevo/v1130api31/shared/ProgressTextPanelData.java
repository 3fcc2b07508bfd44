package zaltevo.v1130api31.shared;

import javax.swing.JTextPane;

/**
 *  ProgressTextPanelData is an interface which must be implemented
 *  by classes that want the progress panel to display help text
 *  that is fixed for a range of progress values.
 */
public interface ProgressTextPanelData
{
    /**
     *  This method allows the text pane to be updated.
     *  This method should be called when the progress of
     *  a task (parallel drive download, volume creation, etc) is changed.
     *
     *  @param helpTextPane the text pane that will be changed.
     *  @param sourceProgress the progress of the task or operation.
     *  @param destProgress the target progress that the task or operation wants to reach.
     */
    public void updateProgressText(JTextPane helpTextPane, int sourceProgress,
                                   int destProgress);

    /**
     *  This method allows the text pane to be updated.
     *  This method should be called when the progress of
     *  a task (parallel drive download, volume creation, etc) is complete.
     *
     *  @param helpTextPane the text pane that will be changed.
     *  @param sourceProgress the progress of the task or operation.
     *  @param destProgress the target progress that the task or operation wants to reach.
     *  @param successful whether the task or operation succeeded.
     */
    public void updateFinishedText(JTextPane helpTextPane, int sourceProgress,
                                   int destProgress, boolean successful);
}
