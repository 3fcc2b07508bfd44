package zaltevo.v0912api01.sam.eventviewer;

import javax.swing.JTextPane;

/**
 * A text pane used by the EventViewerJDialog that does not take part in
 * keyboard focus traversal.
 */
class EventViewerJDialogClosure extends JTextPane
{
    
    private final EventViewerJDialog dialog;

    /**
     * Class constructor.
     * @param evj A reference to the owning EventViewerJDialog.
     */
    EventViewerJDialogClosure(EventViewerJDialog evj)
    {
        super();

        dialog = evj;
    }

    /**
     * Need to override this method in order to prevent focus from traversing 
     * to this control when the Tab key is pressed.
     * @return true if this control should react to traversal keys, or false if it should not.
     */
    public boolean isManagingFocus()
    {
        return false;
    }
}
