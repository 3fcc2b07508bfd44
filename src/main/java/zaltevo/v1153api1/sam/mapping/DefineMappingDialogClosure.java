/*
 * Creates a LUN mapping in the background from the define-mapping dialog's current selections,
 * reading and changing the dialog's fields directly. performOp takes the first selected row of the
 * volume table and chooses the facade call by its type. It uses the LUN number from the combo box
 * and the selected host or cluster, then refreshes through the facade when the dialog is to stay
 * open.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class DefineMappingDialogClosure extends BackgroundTask {
    
    private final  DefineMappingDialog dialog;
    DefineMappingDialogClosure(DefineMappingDialog dialog,BackgroundTaskComplete caller)
    {
	super(caller);
	this.dialog=dialog;
    }

    public void performOp() throws ManagementOperationFailedException
    {
	    // At least one row must be selected, or indexing element 0 throws.
	    Object volumeObject = dialog.m_VolumeTable.getSelectedObjects()[0];

	    if ( dialog.m_SelectedClient == dialog.m_DefaultCluster )
	    {
		// The default cluster is sent to the facade as a null client, and the dialog field itself
		// is overwritten, so later reads of it also see null.
		dialog.m_SelectedClient = null;
	    }
	    //The LUN is taken from the selected item of the LUN combo box.
	    if ( volumeObject instanceof VolumeInfo )
	    {
		// The LUN is parsed from the combo item's text, so a non-numeric item throws
		// NumberFormatException before any mapping is made.
		dialog.m_Facade.createLUNMapping(((VolumeInfo)volumeObject).getVolumeRef(), 
					  Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()), 
					  15, 
					  dialog.m_SelectedClient);
	    }
	    else if ( volumeObject instanceof SnapshotVolumeInfo )
	    {
		dialog.m_Facade.createLUNMapping(((SnapshotVolumeInfo)volumeObject).getSnapshotRef(), 
					  Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()), 
					  15, 
					  dialog.m_SelectedClient);
	    }
	    else if ( volumeObject instanceof AccessVolumeInfo )
	    {
		// Access volumes are passed as the whole info object rather than as a reference and go
		// through the UTM-specific call.
		dialog.m_Facade.createUTMLUNMapping((AccessVolumeInfo)volumeObject, Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()), 15, dialog.m_SelectedClient);
	    }
	    
	//Refresh the array if the dialog stays open.
	if ( !dialog.m_CloseAfterOperation)
	{
	    dialog.m_Facade.refresh();
	}
    }
    
}
