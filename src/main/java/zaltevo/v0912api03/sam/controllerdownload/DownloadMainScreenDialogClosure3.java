/*
 * Forwards each window-closing event it receives to the download dialog through dispatchEvent, so
 * the dialog's own event processing handles the close.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure3 extends WindowAdapter
{

    DownloadMainScreenDialogClosure3(DownloadMainScreenDialog dlg)
    {
        m_DownloadMainScreenDialog = dlg;
    }

    public void windowClosing(WindowEvent e)
    {
        m_DownloadMainScreenDialog.dispatchEvent(e);
    }

    private final DownloadMainScreenDialog m_DownloadMainScreenDialog;
}
