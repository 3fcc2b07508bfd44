package zaltevo.v1153api1.sam.configuration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

class ChangeNetworkConfigDialogClosure3 extends WindowAdapter
{
    final ChangeNetworkConfigDialog dialog;

    ChangeNetworkConfigDialogClosure3(final ChangeNetworkConfigDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent w)
    {
        // request focus once the pending events have been processed
        SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    dialog.m_CurrentTextField.requestFocus();
                }
            });

    }
}
