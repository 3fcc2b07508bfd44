/*
 * Reacts to the completion message box closing: when its response is 14, it moves the download
 * dialog on. It opens a not-optimal warning if any controller is not optimal, and otherwise opens
 * the progress and completion status dialog.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure2 extends WindowAdapter
{

    DownloadMainScreenDialogClosure2(DownloadMainScreenDialog dlg, MessageBox completedMessageBox)
    {
        m_DownloadMainScreenDialog = dlg;
        m_CompletedMessageBox = completedMessageBox;
    }

    public void windowClosed(WindowEvent e)
    {
        int response = m_CompletedMessageBox.getResponse();
        // Any other response ends here, and no dialog is opened.
        if (response != 14)
            return;
        if (!m_DownloadMainScreenDialog.areAllControllersOptimal())
            m_DownloadMainScreenDialog.createControllerNotOptimalDialog(1);
        else
        	m_DownloadMainScreenDialog.createProgressAndCompletionStatusDialog();
    }

    private final DownloadMainScreenDialog m_DownloadMainScreenDialog;
    private final MessageBox m_CompletedMessageBox;
}
