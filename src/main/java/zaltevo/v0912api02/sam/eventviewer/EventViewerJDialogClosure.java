package zaltevo.v0912api02.sam.eventviewer;

import javax.swing.JTextPane;

/** A <CODE>JTextPane</CODE> for the event viewer dialog that does not
 * manage focus itself.
 */
class EventViewerJDialogClosure extends JTextPane
{
    private final EventViewerJDialog dialog;

	/** Create an event text pane.
	 *
	 * @param dialog Owning dialog.
	 */
	EventViewerJDialogClosure(EventViewerJDialog dialog)
	{
	    this.dialog = dialog;
	}


	/** Reports that this pane does not manage focus itself.
	 *
	 * @return false always.
	 */
    public boolean isManagingFocus()
    {
       return false;
    }
}
