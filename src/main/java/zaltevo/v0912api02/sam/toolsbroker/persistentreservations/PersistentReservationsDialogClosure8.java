/*
 * Window listener for a confirmation prompt that clears the dialog's persistent registrations once
 * the prompt closes with confirmation.
 */
package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api02.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PersistentReservationsDialogClosure8 extends WindowAdapter {
  private final PersistentReservationsDialog dialog;


  PersistentReservationsDialogClosure8(PersistentReservationsDialog persistentReservationsDialog) {
    super();
    dialog = persistentReservationsDialog;
  }

  public void windowClosed(WindowEvent windowevent)
  {
    // The cast assumes the listener is attached only to a ConfirmationDialog; closing without
    // confirming leaves the registrations untouched.
    if (((ConfirmationDialog)windowevent.getSource()).wasConfirmed())
    {
      dialog.clearPersistentRegistrations();
    }
  }
}
