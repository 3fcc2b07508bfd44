package zaltevo.v1153api1.sam.configuration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangeNetworkConfigDialogClosure extends WindowAdapter
{
    private final ChangeNetworkConfigDialog dialog;

    ChangeNetworkConfigDialogClosure(ChangeNetworkConfigDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent e)
    {
        // when complete, get the information needed to update the dialog if it was changed
        AdvancedNetworkConfigDialog sourceDialog = (AdvancedNetworkConfigDialog)e.getSource();
        dialog.m_RloginEnabledFlags[dialog.m_TabbedPane.getSelectedIndex()] = sourceDialog.getRloginEnabled();
    }
}
