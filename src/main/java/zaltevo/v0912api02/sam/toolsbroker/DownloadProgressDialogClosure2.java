package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadProgressDialogClosure2 extends WindowAdapter {

    /** The dialog whose download is stopped */
    private final DownloadProgressDialog dialog;

    /** The warning message */
    private final MessageBox warningMsgBox;

    DownloadProgressDialogClosure2(DownloadProgressDialog dialog, MessageBox warningMsgBox) {
        this.dialog = dialog;
        this.warningMsgBox = warningMsgBox;
    }

    /**
     * Gets the warning message response and, if the user confirmed, stops the operation.
     */
    public void windowClosed(WindowEvent event) {
        if (warningMsgBox.getResponse() == 14) {
            dialog.m_GetProgressThread.stopLoop();
            dialog.m_StopTask = new StopDriveDownloadTaskAdapter(dialog, dialog.m_Facade);
            dialog.m_StopTask.start();
            dialog.m_Parent.setWasStopped(true);
        }
    }
}
