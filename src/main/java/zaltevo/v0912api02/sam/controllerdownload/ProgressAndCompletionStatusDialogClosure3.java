/*
 * Window listener that calls the progress dialog's dismissProgressDialog once the watched window
 * has closed, so every way of closing it runs the same dismissal.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProgressAndCompletionStatusDialogClosure3 extends WindowAdapter {
    private final ProgressAndCompletionStatusDialog dialog;

    ProgressAndCompletionStatusDialogClosure3(ProgressAndCompletionStatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosed(WindowEvent evt) {
        this.dialog.dismissProgressDialog();
    }
}
