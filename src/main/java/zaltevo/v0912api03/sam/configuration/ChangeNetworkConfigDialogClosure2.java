package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.shared.MessageBox;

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
        if (((MessageBox)e.getSource()).getResponse() == 14)
        {
            dialog.startBackgroundTask();
        }
    }
}
