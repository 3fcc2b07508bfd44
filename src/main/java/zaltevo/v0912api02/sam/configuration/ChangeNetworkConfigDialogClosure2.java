package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A class for handling user responses in a message dialog.
 *
 */
class ChangeNetworkConfigDialogClosure2 extends WindowAdapter
{
    private final ChangeNetworkConfigDialog dialog;

    /**
     * Creates this object for the ChangeNetworkConfigDialog that created it.
     *
     * @param dialog the <code>ChangeNetworkConfigDialog</code>
     */
    ChangeNetworkConfigDialogClosure2(ChangeNetworkConfigDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Checks which button was pressed in the closed message box and starts
     * the background task on a confirming response.
     */
    public void windowClosed(WindowEvent e)
    {
        MessageBox dialog = (MessageBox) e.getSource();
        if (dialog.getResponse() == 14)
        {
            this.dialog.startBackgroundTask();
        }
    }
}
