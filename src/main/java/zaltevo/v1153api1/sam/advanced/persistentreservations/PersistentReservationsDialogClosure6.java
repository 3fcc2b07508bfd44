/*
 * Reads the array's persistent registrations as a background task and stores the result in the
 * dialog's m_PRegistrations field. Any exception from the facade leaves performOp and goes to the
 * BackgroundTask base, which was handed the completion callback.
 */
package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

////////////////////////////////////////////////////////////////////////////////////
//----------------------------  CLASS PersistentReservationsDialogClosure6  ----------------------------//
///////////////////////////////////////////////////////////////////////////////////

/**
 * Background task that reads the persistent registrations of the array.<br>
 */
class PersistentReservationsDialogClosure6 extends BackgroundTask
{
    private final PersistentReservationsDialog dialog;

    ////////////// constructor ////////////////////////

    PersistentReservationsDialogClosure6(PersistentReservationsDialog dialog, BackgroundTaskComplete callbackObject)
    {
        // Java requires super first, so the callback reaches the base class before the dialog is
        // stored.
        super( callbackObject );
        this.dialog = dialog;
    }

    /////////////// public methods  ////////////////////////

    public void performOp() throws Exception
    {
        // Both facade calls must succeed before the dialog's array is replaced, in a single
        // assignment; if either throws, the old array stays.
        dialog.m_PRegistrations = dialog.m_StorageArrayFacade.getPRegistrations().getPersistentRegistration();

    }    //performOp()

}  //END: CLASS PersistentReservationsDialogClosure6
