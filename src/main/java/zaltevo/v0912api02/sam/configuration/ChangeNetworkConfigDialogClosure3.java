package zaltevo.v0912api02.sam.configuration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Returns focus to the current text field once a window has been closed.
 */
class ChangeNetworkConfigDialogClosure3 extends WindowAdapter
{
    final ChangeNetworkConfigDialog dialog;

    ChangeNetworkConfigDialogClosure3(ChangeNetworkConfigDialog changeNetworkConfig)
    {
        super();
        dialog = changeNetworkConfig;
    }

    public void windowClosed(WindowEvent e)
    {
        SwingUtilities.invokeLater(new FocusRequester(this));
    }
}
