/*
 * Resize listener that pins the dialog's split pane divider to its far end whenever the dialog's
 * check box is cleared.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PersistentReservationsDialogClosure5
   extends ComponentAdapter
{

   
   PersistentReservationsDialogClosure5( final zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialog jDialog ) 
   {
      this.dialog=jDialog;
   }
   
   public void componentResized( final ComponentEvent componentEvent )
   {
      // keep the registrations pane collapsed while the check box is cleared
      if (!dialog.m_CheckBox.isSelected()) {
         // A proportional divider location is applied only against the current size, so it has to
         // be applied again after every resize.
         dialog.m_SplitPane.setDividerLocation(1.0D);
      }
   }
   
   private final PersistentReservationsDialog dialog;
}
