package zaltevo.v0912api01.shared;

import javax.swing.JTextPane;

/**
 * Used to provide data for a text progress panel in a 
 * progressable sequencer dialog.
 */
public interface ProgressTextPanelData
{
	
	/**
	 * Used to provide data for a text progress that is updated
	 * during processing.  The format should be for "quick", one-sentence or paragraph
	 * notes that make sense during process.  This is part of the
	 * Model when the SequencerProgressTextPanel is configured to 
	 * be MVC.
 	 * @param theDocument - the text pane to add update text to
  	 * @param theFinishedCount - the number of executed tasks
 	 * @param theFailureCount - the number of failed tasks
	 */
	public void updateProgressText( JTextPane theDocument, int theFinishedCount,
		int theFailureCount );
		
	/**
	 * Used to provide data for a text progress that is updated
	 * after processing. The format can be as long as needed to 
	 * display summary information.  This is part of the
	 * Model when the SequencerProgressTextPanel is configured to 
	 * be MVC.
 	 * @param theDocument - the text pane to add update text to
	 * @param theFinishedCount - the number of executed tasks
	 * @param theFailureCount - the number of failed tasks
	 * @param theCanceled - tracks if the user canceled the progress
	 * sequence before it was done.
	 */
	public void updateFinishedText( JTextPane theDocument, int theFinishedCount,
		int theFailureCount, boolean theCanceled );
}
