/*
 * Window listener that re-dispatches each window-closing event it receives to the download main
 * screen dialog, so that the dialog's own event handling processes the close.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure3 extends WindowAdapter {
    private final DownloadMainScreenDialog dialog;

    DownloadMainScreenDialogClosure3(DownloadMainScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        this.dialog.dispatchEvent(e);
    }
}
