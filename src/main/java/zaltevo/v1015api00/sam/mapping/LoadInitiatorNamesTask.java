package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.ScsiNodeName;

import java.awt.Window;

class LoadInitiatorNamesTask extends BackgroundTaskAdapter
    {
    ScsiNodeName mi_Initiators[];
    private final AddISCSIInitiatorDialog dialog;

    LoadInitiatorNamesTask(AddISCSIInitiatorDialog iscsiinitiatordialog, Window window, BusyWindow busywindow)
            throws ManagementOperationFailedException
        {
        super(window, busywindow);
        dialog = iscsiinitiatordialog;
        mi_Initiators = new ScsiNodeName[0];
        }

    public void performOp() throws ManagementOperationFailedException
        {
        mi_Initiators = dialog.m_Facade.getUnconfiguredInitiators();
        }

    public void success()
        {
        dialog.m_InitiatorNameComboBox.removeAllItems();
        dialog.m_InitiatorNameComboBox.addItem(Resource.getString("TYPE_OR_SELECT"));
        for(int i = 0; i < mi_Initiators.length; i++)
            dialog.m_InitiatorNameComboBox.addItem(Utilities.getStringFromUTF8EncodedBytes(mi_Initiators[i].getIscsiNodeName().getValue()));

        }

    public void passwordCancel()
        {
        }
    }
