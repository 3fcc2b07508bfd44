package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

////////////////////////////////////////////////////////////////////////////////////
//---------------------------  CLASS PersistentReservationsDialogClosure7  ---------------------------//
///////////////////////////////////////////////////////////////////////////////////

/**
 * Background task that clears the persistent registrations and reads them again.<br>
 */
class PersistentReservationsDialogClosure7 extends BackgroundTask
{
    private final PersistentReservationsDialog dialog;

    ////////////////// constructor  //////////////////////////

    PersistentReservationsDialogClosure7(PersistentReservationsDialog dialog, BackgroundTaskComplete callbackObject)
    {
        super( callbackObject );
        this.dialog = dialog;
    }


    ///////////////// public methods  ///////////////////////////

    public void performOp() throws Exception
    {
        dialog.m_StorageArrayFacade.clearPersistentRegistrations( dialog.m_VolumeInterfaces );

        // get new state of persistent registrations table
        dialog.m_PRegistrations = dialog.m_StorageArrayFacade.getPRegistrations().getPersistentRegistration();
        
    }  //performOp()

}  //END: CLASS PersistentReservationsDialogClosure7
