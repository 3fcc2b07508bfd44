/*
 * Background task that fetches the array's unconfigured initiator names through the dialog's
 * facade and, on success, refills the dialog's name combo box.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.InitiatorNodeName;

import java.awt.Window;

class LoadInitiatorNamesTask extends BackgroundTaskAdapter
    {
    InitiatorNodeName mi_Initiators[];
    private final AddISCSIInitiatorDialog dialog;

    LoadInitiatorNamesTask(AddISCSIInitiatorDialog iscsiinitiatordialog, Window window, BusyWindow busywindow)
            throws ManagementOperationFailedException
        {
        super(window, busywindow);
        dialog = iscsiinitiatordialog;
        // Starts as an empty array, so success adds only the placeholder if performOp never
        // assigns it.
        mi_Initiators = new InitiatorNodeName[0];
        }

    public void performOp() throws ManagementOperationFailedException
        {
        mi_Initiators = dialog.m_Facade.getUnconfiguredInitiators();
        }

    public void success()
        {
        // Clearing first stops repeated refreshes from stacking duplicates. The placeholder goes
        // first so that allowCommitAction can recognise and reject it.
        dialog.m_InitiatorNameComboBox.removeAllItems();
        dialog.m_InitiatorNameComboBox.addItem(Resource.getString("TYPE_OR_SELECT"));
        for(int i = 0; i < mi_Initiators.length; i++)
            dialog.m_InitiatorNameComboBox.addItem(Utilities.getStringFromUTF8EncodedBytes(mi_Initiators[i].getNodeName().getIscsiNodeName().getValue()));

        }

    public void passwordCancel()
        {
        }
    }
