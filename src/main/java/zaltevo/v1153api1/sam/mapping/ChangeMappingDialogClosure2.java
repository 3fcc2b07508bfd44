/*
 * Listens for a confirmation message box to close. When the response was Yes, it asks the mapping
 * dialog to confirm the change; any other response does nothing.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangeMappingDialogClosure2 extends WindowAdapter {
   private final ChangeMappingDialog dialog;
   
   ChangeMappingDialogClosure2(ChangeMappingDialog dialog) {
      this.dialog = dialog;
   }

   public void windowClosed(WindowEvent event) {
      if(((MessageBox)event.getSource()).getResponse() == MessageBox.ID_YES) {
         this.dialog.confirmChangeMapping();
      }

   }
}
