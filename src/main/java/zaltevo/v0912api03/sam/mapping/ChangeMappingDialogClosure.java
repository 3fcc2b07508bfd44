package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

/**
 * Used by the ChangeMappingDialog class
 * to perform the move operation in a different thread.
 */
class ChangeMappingDialogClosure extends BackgroundTask
{
    private final ChangeMappingDialog dialog;
    
    /**
     * Creates a new ChangeMappingDialogClosure object.
     *
     * @param dialog The parent dialog.
     * @param complete The object that will be notified when 
     * the operation is complete.
     */
    ChangeMappingDialogClosure(ChangeMappingDialog dialog, BackgroundTaskComplete complete)
    {
	super(complete);
        this.dialog = dialog;
    }
    
    
    /**
     * Performs the operation.
     *
     *@exception ManagementOperationFailedException Thrown
     * if the move operation fails.
     */
    public void performOp()
	throws ManagementOperationFailedException
    {
        // if the default cluster is selected, the mapping target should be set to null 
        // ( refer to moveLUNMapping() in the jal ), otherwise the mapping target
        // should be set to the selected Topology Element
        if(dialog.m_HostsCombo.getSelectedItem() == dialog.m_DefaultCluster)
            dialog.m_Facade.moveLUNMapping(dialog.m_SelectedMapping,
        				   Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()),
           				   null);
        else
            dialog.m_Facade.moveLUNMapping(dialog.m_SelectedMapping,
        				   Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()),
				           (TopologyElement)dialog.m_HostsCombo.getSelectedItem());
	dialog.m_Facade.refresh();
    }
}
