package zaltevo.v0912api04.sam.eventviewer;

import javax.swing.JTextPane;

/**
 * A subclass of JTextPane for which isManagingFocus() returns false.<br>
 * 
 * @see EventViewerJDialog
 */
class EventViewerJDialogClosure extends JTextPane {
  private final EventViewerJDialog dialog;

  /**
   * Creates a new EventViewerJDialogClosure
   * @param dialog The dialog this text area belongs to
   */
  EventViewerJDialogClosure(EventViewerJDialog dialog) {
    super();
    this.dialog = dialog;
  }

  /**
   * Returns false so Tab key presses are used for focus traversal.
   */
  @Override
  public boolean isManagingFocus() {
    return false;
  }
}
