/*
 * Runs the enclosing dialog's ethernet management port change as a background task. The
 * constructor hands the completion callback to BackgroundTask and keeps the dialog. performOp acts
 * only when the dialog's m_DialogManagementPortsType is 2.
 */
package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.shared.BackgroundTask;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;

/**
 * Background task that applies the ethernet management port changes.
 */
class ChangeNetworkConfigDialogClosure3// BackgroundTask
extends BackgroundTask
{
	private final ChangeNetworkConfigDialog m_Dialog;	// the enclosing dialog

	public void performOp() throws ManagementOperationFailedException
	{
		// Any other ports type makes performOp do nothing.
		if(m_Dialog.m_DialogManagementPortsType == 2)
			m_Dialog.changeEthernetManagementPortsConfiguration();
	}

	ChangeNetworkConfigDialogClosure3(ChangeNetworkConfigDialog changenetworkconfigdialog, BackgroundTaskComplete backgroundtaskcomplete)
		 throws ManagementOperationFailedException
	{
		super(backgroundtaskcomplete);
		m_Dialog = changenetworkconfigdialog;
	}
}
