/*
 * Background task that maps the volume selected in the dialog's table to the selected host or
 * cluster, at the LUN chosen in the combo box. The facade call is picked by the runtime type of
 * the selection. The data is refreshed afterwards unless the dialog is about to close.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * Background task that creates a mapping between the selected
 * Host/Cluster and the selected volume
 */
class DefineMappingDialogClosure extends BackgroundTask
{
    private final DefineMappingDialog dialog;

    /**
     * Constructor
     * @param definemappingdialog the dialog holding the selections
     * @param backgroundtaskcomplete Called when the background task is done
     */
    DefineMappingDialogClosure(DefineMappingDialog definemappingdialog, BackgroundTaskComplete backgroundtaskcomplete)
    {
        super(backgroundtaskcomplete);
        dialog = definemappingdialog;
    }

    public void performOp()
        throws ManagementOperationFailedException
    {
        // Assumes at least one row is selected, and only the first selected object is mapped.
        Object obj = dialog.m_VolumeTable.getSelectedObjects()[0];
        // The default cluster entry is sent as a null client; this also overwrites the dialog's
        // selection, so later reads of it see null.
        if(dialog.m_SelectedClient == dialog.m_DefaultCluster)
        {
            dialog.m_SelectedClient = null;
        }
        // An object of none of the three types creates no mapping, though the refresh below still
        // runs.
        if(obj instanceof VolumeInfo)
        {
            dialog.m_Facade.createLUNMapping(((VolumeInfo)obj).getVolumeRef(), Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()), 15, dialog.m_SelectedClient);
        } else
        if(obj instanceof SnapshotVolumeInfo)
        {
            dialog.m_Facade.createLUNMapping(((SnapshotVolumeInfo)obj).getSnapshotRef(), Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()), 15, dialog.m_SelectedClient);
        } else
        if(obj instanceof AccessVolumeInfo)
        {
            dialog.m_Facade.createUTMLUNMapping((AccessVolumeInfo)obj, Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()), 15, dialog.m_SelectedClient);
        }
        if(!dialog.m_CloseAfterOperation)
        {
            dialog.m_Facade.refresh();
        }
    }
}
