/*
 * Background task that moves the dialog's selected LUN mapping to the LUN number chosen in the
 * combo box and to the chosen host or cluster, then refreshes the facade.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ChangeMappingDialogClosure extends BackgroundTask {
   private final ChangeMappingDialog dialog;
   
   ChangeMappingDialogClosure(ChangeMappingDialog dialog, BackgroundTaskComplete callback) throws ManagementOperationFailedException {
      super(callback);
      this.dialog = dialog;
   }

   public void performOp() throws ManagementOperationFailedException {
      // The default cluster item is recognised by identity. When it is chosen, the target is
      // passed as null.
      if(this.dialog.m_HostsCombo.getSelectedItem() == this.dialog.m_DefaultCluster) {
         // The selected LUN item's text must be a decimal integer, or parseInt throws.
         this.dialog.m_Facade.moveLUNMapping(this.dialog.m_SelectedMapping, Integer.parseInt(this.dialog.m_LunComboBox.getSelectedItem().toString()), null);
      } else {
         this.dialog.m_Facade.moveLUNMapping(this.dialog.m_SelectedMapping, Integer.parseInt(this.dialog.m_LunComboBox.getSelectedItem().toString()), (TopologyElement)this.dialog.m_HostsCombo.getSelectedItem());
      }

      // The facade is refreshed only after the move returns without an exception.
      this.dialog.m_Facade.refresh();
   }
}
