/*
 * JTextPane whose isManagingFocus reports false, so the focus traversal keys move focus out of the
 * pane instead of being taken as text input.
 */
package zaltevo.v1153api1.sam.eventviewer;

import javax.swing.JTextPane;

class EventViewerJDialogClosure extends JTextPane {
    private final EventViewerJDialog dialog;

    EventViewerJDialogClosure(EventViewerJDialog eventviewerjdialog) {
        super();
        dialog = eventviewerjdialog;
    }

    public boolean isManagingFocus() {
        return false;
    }
}
