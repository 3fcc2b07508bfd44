/*
 * Background task that clears persistent registrations for the dialog's volume interfaces, then
 * reads the list back into the dialog.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

class PersistentReservationsDialogClosure7
   extends zaltevo.v1153api1.shared.BackgroundTask
{

   
   PersistentReservationsDialogClosure7( final zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialog jDialog, final zaltevo.v1153api1.shared.BackgroundTaskComplete complete ) 
   {
      super( complete );
      this.dialog=jDialog;
   }
   
   public void performOp()
      throws Exception
   {
      // Clearing runs first so that the reread shows its effect; if clearing throws, the reread is
      // skipped and the old list stays.
      dialog.m_StorageArrayFacade.clearPersistentRegistrations(dialog.m_VolumeInterfaces);
      ( dialog).m_PersistentRegistrations = dialog.m_StorageArrayFacade.getPersistentRegistrations();
   }
   
   private final PersistentReservationsDialog dialog;
}
