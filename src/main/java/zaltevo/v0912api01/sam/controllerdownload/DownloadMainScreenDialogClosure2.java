/*
 * Reacts to the message box closing: only when its response equals 14, either opens the
 * controller-not-optimal dialog or continues to the progress and completion status dialog,
 * according to the target dialog's controller check.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure2 extends WindowAdapter {
    private final DownloadMainScreenDialog target;
    private final MessageBox messageBox;

    DownloadMainScreenDialogClosure2(DownloadMainScreenDialog target, MessageBox messageBox) {
        this.target = target;
        this.messageBox = messageBox;
    }

    public void windowClosed(WindowEvent event) {
        // Any other response ends the handler without opening a dialog.
        if (messageBox.getResponse() == 14) {

            if (!target.areAllControllersOptimal()) {

                target.createControllerNotOptimalDialog(1);
            } else {

                target.createProgressAndCompletionStatusDialog();

            }
        }
    }
}
