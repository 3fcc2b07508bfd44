/*
 * Window listener that, once the window it watches has closed, posts a closing event to the given
 * ReplaceDriveDialog so that it closes too.
 */
package zaltevo.v1153api1.sam.advanced;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ReplaceDriveDialogClosure extends WindowAdapter
{

  private final ReplaceDriveDialog dialog;

  ReplaceDriveDialogClosure(ReplaceDriveDialog dialog)
  {
    this.dialog = dialog;
  } // ReplaceDriveDialogClosure

  public void windowClosed(WindowEvent e)
  {
    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
  } // windowClosed
} // class ReplaceDriveDialogClosure
