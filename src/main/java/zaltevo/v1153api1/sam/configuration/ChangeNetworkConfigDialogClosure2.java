package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangeNetworkConfigDialogClosure2 extends WindowAdapter
{
    private final ChangeNetworkConfigDialog dialog;

    ChangeNetworkConfigDialogClosure2(ChangeNetworkConfigDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent e)
    {
        if (((MessageBox)e.getSource()).getResponse() == MessageBox.ID_YES)
        {
            dialog.startBackgroundTask();
        }
    }
}
