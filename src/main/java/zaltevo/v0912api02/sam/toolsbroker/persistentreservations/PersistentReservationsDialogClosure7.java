/*
 * Background task that clears persistent registrations for the dialog's volume interfaces and then
 * reloads the complete registration set into the dialog.
 */
package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

class PersistentReservationsDialogClosure7 extends BackgroundTask {
  private final PersistentReservationsDialog dialog;


  PersistentReservationsDialogClosure7(PersistentReservationsDialog persistentReservationsDialog, BackgroundTaskComplete complete)
  {
    super(complete);
    dialog = persistentReservationsDialog;
  }

  public void performOp() throws Exception
  {
    // Clearing runs first so the reload reflects it; if it throws, the reload is skipped and the
    // dialog keeps its old list.
    dialog.m_StorageArrayFacade.clearPersistentRegistrations(dialog.m_VolumeInterfaces);

    // Retrieve the entire set of persistent registrations again after clearing.
    dialog.m_PersistentRegistrations = dialog.m_StorageArrayFacade.getPersistentRegistrations();
  }
}
