package zaltevo.v1010api33.sam.eventviewer;

import javax.swing.JTextPane;

/**A <code>JTextPane</code> that reports that it does not manage keyboard 
 * focus itself.
 */
class EventViewerJDialogClosure extends JTextPane {
    /**The dialog that this text pane is a part of.
     */
    private final EventViewerJDialog dialog;
    
    /**Creates an <code>EventViewerJDialogClosure</code> object.
     * @param detailsDialog the dialog that this text pane object is a part of
     */
    EventViewerJDialogClosure(EventViewerJDialog detailsDialog) {
        this.dialog = detailsDialog;
    }
    
    /**This method overrides the base class implementation and always returns 
     * <b>false</b>.
     * @return <b>false</b>
     * @see JTextPane#isManagingFocus
     */
    public boolean isManagingFocus() {
        return false;
    }
}
