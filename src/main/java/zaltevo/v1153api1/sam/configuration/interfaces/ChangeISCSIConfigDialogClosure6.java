package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

/**
 * Background task that refreshes the DHCP parameters of the currently
 * selected iSCSI port and then updates the panel settings.
 */
class ChangeISCSIConfigDialogClosure6
        extends BackgroundTaskAdapter {
    private final ChangeISCSIConfigDialog dialog;

    ChangeISCSIConfigDialogClosure6(ChangeISCSIConfigDialog dialog,
                                    Window window)
            throws ManagementOperationFailedException {
        super(window);
        this.dialog = dialog;
    }

    public void passwordCancel() {
    }

    /**
     * Performs the management operation.
     *
     * @throws ManagementOperationFailedException   - if the management operation fails
     */
    public void performOp()
            throws ManagementOperationFailedException {
        IscsiConfigurationDataModel curModel = (IscsiConfigurationDataModel) this
                .dialog.m_PanelData[this.dialog.m_CurrentControllerIndex][this
                .dialog.m_CurrentPortIndex];
        this.dialog.m_StorageArrayFacade.refreshIscsiDhcpParameters(curModel
                .getInterfaceRef());
        this.dialog.m_StorageArrayFacade.refresh();
    }

    /**
     * This method is called when the
     * command has completed successfully to allow the
     * GUI objects to be updated with the new information and refreshed.
     */
    public void success() {
        this.dialog.updateCurrentPanelSettings(this.dialog
                .m_CurrentControllerIndex, this.dialog.m_CurrentPortIndex);
    }

    /**
     * This method is called if an exception occurs during op execution.
     *
     * @param e - the generated exception
     */
    public void handleException(Exception e) {
        if (this.dialog.m_Embedded) {
            this.dialog.showSuccessScreenAndClose(false);
        } else {
            this.dialog.close();
        }
    }
}
