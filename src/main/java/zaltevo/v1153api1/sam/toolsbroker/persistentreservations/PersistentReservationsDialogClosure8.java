/*
 * Window listener that clears the dialog's persistent registrations once a confirmation dialog
 * closes and reports that the user confirmed.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.v1153api1.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PersistentReservationsDialogClosure8
   extends WindowAdapter
{

   
   PersistentReservationsDialogClosure8( final zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialog jDialog ) 
   {
      this.dialog=jDialog;
   }
   
   public void windowClosed( final WindowEvent windowEvent )
   {
      // The cast assumes this listener is registered only on a ConfirmationDialog; any other event
      // source would throw ClassCastException.
      if( ( (ConfirmationDialog) windowEvent.getSource() ).wasConfirmed() ) 
      {
         dialog.clearPersistentRegistrations();
      }
   }
   
   private final PersistentReservationsDialog dialog;

}
