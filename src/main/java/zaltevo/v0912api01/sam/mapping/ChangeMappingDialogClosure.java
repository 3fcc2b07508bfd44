/*
 * Moves a LUN mapping in a background task, reading the ChangeMappingDialog's host and LUN combo
 * selections when performOp runs. After the move it refreshes the facade. The completion callback
 * is passed to BackgroundTask.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class ChangeMappingDialogClosure
    extends BackgroundTask
{

    ChangeMappingDialogClosure(ChangeMappingDialog changeDialog, BackgroundTaskComplete toComplete)
    {
        super(toComplete);
        this.dialog = changeDialog;
    }

    public void performOp()
        throws ManagementOperationFailedException
    {
        // Identity comparison: only the exact default-cluster object leads to a null target
        // element.
        if(dialog.m_HostsCombo.getSelectedItem()==dialog.m_DefaultCluster) // for default
        {
            // The LUN number is parsed from the text of the selected LUN combo item.
            dialog.m_Facade.moveLUNMapping(dialog.m_SelectedMapping, Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()),null);
        }
        else 
        {
            dialog.m_Facade.moveLUNMapping(dialog.m_SelectedMapping, Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()),(TopologyElement)dialog.m_HostsCombo.getSelectedItem());
        }
        dialog.m_Facade.refresh();
    }

	private final ChangeMappingDialog dialog;
}
