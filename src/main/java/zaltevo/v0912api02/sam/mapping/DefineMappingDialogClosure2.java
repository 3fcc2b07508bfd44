/*
 * Window listener for a message box that, on response 14, starts one more mapping from the same
 * dialog.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Creates another mapping when the message box is closed with response 14
 */
class DefineMappingDialogClosure2 extends WindowAdapter
{
    private final DefineMappingDialog dialog;

    DefineMappingDialogClosure2(DefineMappingDialog definemappingdialog)
    {
        dialog = definemappingdialog;
    }

    public void windowClosed(WindowEvent windowevent)
    {
        if(((MessageBox)windowevent.getSource()).getResponse() == 14)
        {
            // Cleared so that the mapping task refreshes the facade itself rather than leaving it
            // to a dialog close.
            dialog.m_CloseAfterOperation = false;
            dialog.showBusyWindow();
            dialog.createMapping();
            dialog.setInitialFocus(dialog.m_HostsCombo);
        }
    }
}
