package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

//
// method performOp
//
//    This method is called to start the operation.
//    This method refreshes the DHCP parameters of the current iSCSI port
//    and then refreshes the storage array data.
//
class ChangeISCSIConfigDialogClosure7// BackgroundTaskAdapter
extends BackgroundTaskAdapter
{
	private final ChangeISCSIConfigDialog m_Dialog;	// the enclosing dialog


    public void passwordCancel() {} // nothing to do for cancel

    public void performOp() throws ManagementOperationFailedException
    {
	IscsiConfigurationDataModel iscsi_cdm = (IscsiConfigurationDataModel)m_Dialog.m_PanelData[m_Dialog.m_CurrentControllerIndex][m_Dialog.m_CurrentPortIndex];
	m_Dialog.m_StorageArrayFacade.refreshIscsiDhcpParameters(iscsi_cdm.getInterfaceRef());
	m_Dialog.m_StorageArrayFacade.refresh(); 
    }

    public void success()
    {
    	// show the refreshed settings of the current port
    	m_Dialog.updateCurrentPanelSettings(m_Dialog.m_CurrentControllerIndex, m_Dialog.m_CurrentPortIndex);
    }

    public void handleException(Exception exception)
    {
	m_Dialog.showSuccessScreenAndClose(false);
    }

    ChangeISCSIConfigDialogClosure7(ChangeISCSIConfigDialog changeiscsiconfigdialog, Window window)
	throws ManagementOperationFailedException
    {
	super(window);
	m_Dialog = changeiscsiconfigdialog;
    }

}
