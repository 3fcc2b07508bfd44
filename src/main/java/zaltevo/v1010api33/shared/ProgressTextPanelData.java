package zaltevo.v1010api33.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
	/* Updates the text being displayed based on the current progress. */
	abstract public void updateProgressText(
		JTextPane textPanel, int finishCount, int failCount);
	/* Updates the text being displayed once processing has finished. */
	abstract public void updateFinishedText(
		JTextPane textPanel, int finishCount, int failCount, boolean canceled);
}
