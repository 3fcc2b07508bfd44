/*
 * Background task that moves a ChangeMappingDialog's selected LUN mapping to the host or cluster
 * chosen in its hosts combo, using the LUN number chosen in its LUN combo, then refreshes the
 * facade.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.TopologyElement;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class ChangeMappingDialogClosure extends BackgroundTask {
    private final ChangeMappingDialog dialog;

    ChangeMappingDialogClosure(ChangeMappingDialog dialog, BackgroundTaskComplete complete) {
        super(complete);
        this.dialog = dialog;
    }

    public void performOp()
            throws ManagementOperationFailedException {
        // the default cluster is passed on as no target
        if (this.dialog.m_HostsCombo.getSelectedItem() == this.dialog.m_DefaultCluster) {
            this.dialog.m_Facade.moveLUNMapping(this.dialog.m_SelectedMapping, Integer.parseInt(this.dialog.m_LunComboBox.getSelectedItem().toString()), null);
        } else {
            this.dialog.m_Facade.moveLUNMapping(this.dialog.m_SelectedMapping, Integer.parseInt(this.dialog.m_LunComboBox.getSelectedItem().toString()), (TopologyElement) this.dialog.m_HostsCombo.getSelectedItem());
        }

        this.dialog.m_Facade.refresh();
    }
}
