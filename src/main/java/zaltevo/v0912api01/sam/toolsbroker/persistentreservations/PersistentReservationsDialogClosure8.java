/*
 * Window listener for a confirmation dialog. When that dialog closes, it clears the persistent
 * registrations only if the user confirmed.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api01.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PersistentReservationsDialogClosure8
extends WindowAdapter
{
  private final PersistentReservationsDialog dialog;

  PersistentReservationsDialogClosure8(PersistentReservationsDialog param)
  {
    this.dialog = param;
  }

  public void windowClosed(WindowEvent we)
  {
    // The event source must be a ConfirmationDialog or the cast throws ClassCastException. This
    // local also hides the outer dialog field.
    ConfirmationDialog dialog = (ConfirmationDialog)we.getSource();
    if (dialog.wasConfirmed()) {
      this.dialog.clearPersistentRegistrations();
    }
  }
}
