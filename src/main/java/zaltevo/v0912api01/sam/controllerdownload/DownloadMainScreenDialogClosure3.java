/*
 * Passes each window-closing event it receives on to the download main screen dialog through
 * dispatchEvent, so that dialog processes the close itself.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure3 extends WindowAdapter {
    private final DownloadMainScreenDialog target;

    DownloadMainScreenDialogClosure3(DownloadMainScreenDialog target) {
        this.target = target;
    }
    /** User closes the window ! **/
    public void windowClosing(WindowEvent event) {

        // Cascade the event on up !
        target.dispatchEvent(event);
    }

}
