/*
 * Background task that moves the dialog's selected LUN mapping to the LUN number and target chosen
 * in its combo boxes, then refreshes the facade. It reads the dialog's fields when performOp runs,
 * so it uses whatever is selected at that moment.
 */
package zaltevo.v0960api00.sam.mapping;

import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.TopologyElement;
import zaltevo.v0960api00.shared.BackgroundTask;
import zaltevo.v0960api00.shared.BackgroundTaskComplete;

class ChangeMappingDialogClosure extends BackgroundTask {
    private final ChangeMappingDialog dialog;

    ChangeMappingDialogClosure(final ChangeMappingDialog cmd, BackgroundTaskComplete complete) throws
                                            ManagementOperationFailedException {
        super(complete);
        this.dialog = cmd;
    }

    public void performOp()
                    throws ManagementOperationFailedException
    {
        // The default-cluster entry is passed to moveLUNMapping as a null target; any other entry
        // is cast to TopologyElement and passed as the target.
        if (this.dialog.m_HostsCombo.getSelectedItem() == this.dialog.m_DefaultCluster)
        {
        	this.dialog.m_Facade.moveLUNMapping(this.dialog.m_SelectedMapping,
        		Integer.parseInt(this.dialog.m_LunComboBox.getSelectedItem().toString()), null);
        }
        else
        {
            this.dialog.m_Facade.moveLUNMapping(this.dialog.m_SelectedMapping,
            	Integer.parseInt(this.dialog.m_LunComboBox.getSelectedItem().toString()),
            	(TopologyElement)this.dialog.m_HostsCombo.getSelectedItem());
        }

        // Refreshes only after moveLUNMapping returns; if the move throws, the refresh is skipped.
        this.dialog.m_Facade.refresh();

    }
}
