package zaltevo.v0912api03.sam.eventviewer;

import javax.swing.JTextPane;

/**
 * A text pane that does not manage focus itself.
 */
@SuppressWarnings("serial")
class EventViewerJDialogClosure extends JTextPane
{
	private final EventViewerJDialog dialog;

	EventViewerJDialogClosure(EventViewerJDialog parent)
	{
		super();
		dialog = parent;
	}
    public boolean isManagingFocus()
    {
        return false;
    }

}
