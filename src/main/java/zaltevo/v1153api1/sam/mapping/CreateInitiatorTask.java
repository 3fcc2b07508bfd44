/*
 * Background task that creates the iSCSI initiator from the dialog's current inputs and closes the
 * dialog when the operation succeeds.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.symbol.AuthenticationBundle;
import zaltevo.v1153api1.symbol.IOInterfaceType;

import java.awt.Window;

class CreateInitiatorTask extends BackgroundTaskAdapter
    {
    private final AddISCSIInitiatorDialog dialog;

    CreateInitiatorTask(AddISCSIInitiatorDialog iscsiinitiatordialog, Window window)
            throws ManagementOperationFailedException
        {
        super(window);
        dialog = iscsiinitiatordialog;
        }

    public void performOp() throws ManagementOperationFailedException
        {
        // Passes the host, the iSCSI interface type, a new AuthenticationBundle, the trimmed label
        // and the combo box's selected item.
        dialog.m_Facade.createInitiator(dialog.m_HostInfo, new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI), new AuthenticationBundle(), dialog.m_InitiatorLabelTextField.getText().trim(), (String)dialog.m_InitiatorNameComboBox.getSelectedItem());
        }

    public void success()
        {
        dialog.close();
        }

    /**
     * Left empty, so this callback does not close the dialog.
     */
    public void passwordCancel()
        {
        }
    }
