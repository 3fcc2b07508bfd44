/*
 * Window listener for a confirmation dialog: when that dialog closes with a confirmed answer, it
 * asks the owning dialog to clear the persistent registrations.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api03.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PersistentReservationsDialogClosure8 extends WindowAdapter {
	private final PersistentReservationsDialog this$0;

	PersistentReservationsDialogClosure8(PersistentReservationsDialog persistentreservationsdialog) {
		this$0 = persistentreservationsdialog;
	}
	
	public void windowClosed(WindowEvent windowevent)
	{
		// The cast requires this listener to be registered only on a ConfirmationDialog; closing
		// the dialog without confirming does nothing.
		if (((ConfirmationDialog)windowevent.getSource()).wasConfirmed())
		{
			this$0.clearPersistentRegistrations();
		}
	}
}
