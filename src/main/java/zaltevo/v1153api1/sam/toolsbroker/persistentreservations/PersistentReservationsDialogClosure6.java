/*
 * Background task that reads the array's persistent registrations through the dialog's facade and
 * stores them on the dialog; the completion handler goes straight to the superclass.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.v1153api1.shared.BackgroundTask;

class PersistentReservationsDialogClosure6
   extends BackgroundTask
{

   
   PersistentReservationsDialogClosure6( final zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialog jDialog, final zaltevo.v1153api1.shared.BackgroundTaskComplete complete ) 
   {
      super( complete );
      this.dialog=jDialog;
   }
   
   public void performOp()
      throws Exception
   {
      ( dialog).m_PersistentRegistrations = dialog.m_StorageArrayFacade.getPersistentRegistrations();
   }
   
   private final PersistentReservationsDialog dialog;

}
