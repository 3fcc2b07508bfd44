/*
 * Window listener that acts once the message box has closed with response code 14. If not all
 * controllers are optimal, it opens the controller-not-optimal dialog with argument 1. Otherwise
 * it goes straight to the progress and completion status dialog.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure2 extends WindowAdapter {
    private final MessageBox messageBox;
    private final DownloadMainScreenDialog dialog;

    DownloadMainScreenDialogClosure2(DownloadMainScreenDialog dialog, MessageBox messageBox) {
        this.dialog = dialog;
        this.messageBox = messageBox;
    }

    @Override
    public void windowClosed(WindowEvent evt) {
        // With any other response the listener opens no dialog, so the flow ends here.
        if (this.messageBox.getResponse() == 14) {
            if (!this.dialog.areAllControllersOptimal()) {
                this.dialog.createControllerNotOptimalDialog(1);
            } else {
                this.dialog.createProgressAndCompletionStatusDialog();
            }
        }
    }
}
