package zaltevo.v1050api07.shared;

import javax.swing.JTextPane;

/**
 * Fills a progress text pane with the current progress and the final result.
 */
public interface ProgressTextPanelData
{
	public void updateProgressText(JTextPane progressTextPane,int finishedCount,int totalCount);
	public void updateFinishedText(JTextPane progressTextPane,int finishedCount,int totalCount,boolean succeeded);
}
