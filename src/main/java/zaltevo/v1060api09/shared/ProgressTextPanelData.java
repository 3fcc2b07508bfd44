package zaltevo.v1060api09.shared;

import javax.swing.JTextPane;

/**
 * 
 * this interface is for sharing information between
 * the sam proper and subcomponents to control
 * what Strings should be used to describe progress
 */

public interface ProgressTextPanelData
{

    public void updateProgressText(JTextPane mainInfoPane, int numFinishedTasks, int numFailedTasks); 
    
    public void updateFinishedText(JTextPane mainInfoPane, int numFinishedTasks, int numFailedTasks, 
                            boolean wasCanceled);

}
