/*
 * Contract for writing progress text into a Swing text pane from a percent value and an expected
 * time.
 */
package zaltevo.v0917api17.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
	public void updateProgressText( JTextPane progressTextPanel,
									int nProgressPercent,
									int nExpectedTime );
	/**
	 * Takes the same inputs as the progress update, plus a flag for successful completion.
	 */
	public void updateFinishedText( JTextPane progressTextPanel,
									int nProgressPercent,
									int nExpectedTime,
									boolean successfulCompletion );
}
