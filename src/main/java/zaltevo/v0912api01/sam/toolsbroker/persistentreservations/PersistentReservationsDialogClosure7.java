/*
 * Background task that clears the persistent registrations for the dialog's volume interfaces and
 * then reads them back. The dialog's field then reflects the array as it stands after the clear.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class PersistentReservationsDialogClosure7
extends BackgroundTask
{
  private final PersistentReservationsDialog dialog;

  PersistentReservationsDialogClosure7(PersistentReservationsDialog param, BackgroundTaskComplete callback)
  {
    super(callback);
    this.dialog = param;
  }

  public void performOp()
    throws Exception
  {
    this.dialog.m_StorageArrayFacade.clearPersistentRegistrations(this.dialog.m_VolumeInterfaces);
    // Rereading is needed because the field would otherwise still hold the registrations just
    // removed. If the clear throws, this line never runs and the field keeps its old value.
    this.dialog.m_PersistentRegistrations = this.dialog.m_StorageArrayFacade.getPersistentRegistrations();
  }
}
