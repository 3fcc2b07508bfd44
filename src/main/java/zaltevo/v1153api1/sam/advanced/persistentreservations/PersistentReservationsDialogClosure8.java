package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.v1153api1.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

////////////////////////////////////////////////////////////////////////////////////////////
//--------------------------  CLASS PersistentReservationsDialogClosure8  --------------------------//
///////////////////////////////////////////////////////////////////////////////////////////

/**
 * Clears the persistent registrations once the confirmation dialog closes confirmed.<br>
 */
class PersistentReservationsDialogClosure8 extends WindowAdapter
{
    private final PersistentReservationsDialog dialog;

    PersistentReservationsDialogClosure8(PersistentReservationsDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosed( WindowEvent evt )
    {
        // if user pressed OK, clear persistent registrations
        if( ((ConfirmationDialog) evt.getSource()).wasConfirmed() )
            dialog.clearPersistentRegistrations();

    } //windowClosed()

}  //END: CLASS PersistentReservationsDialogClosure8
