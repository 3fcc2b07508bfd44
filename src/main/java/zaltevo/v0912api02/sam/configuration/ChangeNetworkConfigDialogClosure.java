package zaltevo.v0912api02.sam.configuration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A WindowListener for the <code>AdvancedNetworkConfigDialog</code> that gets
 * the new remote login flags.
 *
 */
class ChangeNetworkConfigDialogClosure extends WindowAdapter
{
    private final ChangeNetworkConfigDialog dialog;

    /**
     * Constructor.
     *
     * @param dialog the ChangeNetworkConfigDialog that created this window.
     */
    ChangeNetworkConfigDialogClosure(ChangeNetworkConfigDialog dialog)
    {
        this.dialog = dialog;
    }

     /**
     * Called when the window has been closed.
     */
    public void windowClosed(WindowEvent e)
    {
        AdvancedNetworkConfigDialog window =
                                            (AdvancedNetworkConfigDialog) e.getSource();
        dialog.m_RloginEnabledFlags[dialog.m_TabbedPane.getSelectedIndex()] =
                window.getRloginEnabled();
    }
}
