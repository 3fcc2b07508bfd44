package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.shared.BackgroundTask;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;

//
// method performOp
//
//    This method is called to start the operation.
//    This method calls the changeISCSIHostPortsConfiguration() method to do the actual work.
//    
//
class ChangeISCSIConfigDialogClosure// BackgroundTask
extends BackgroundTask
{
    private final ChangeISCSIConfigDialog m_Dialog;	// the enclosing dialog

    public void performOp()
	throws ManagementOperationFailedException
    {
	if(m_Dialog.m_DialogManagementPortsType == 1)
		m_Dialog.changeISCSIHostPortsConfiguration();
    }

    ChangeISCSIConfigDialogClosure(ChangeISCSIConfigDialog changeiscsiconfigdialog, BackgroundTaskComplete backgroundtaskcomplete)
	throws ManagementOperationFailedException
    {
	super(backgroundtaskcomplete);
	m_Dialog = changeiscsiconfigdialog;
    }
}
