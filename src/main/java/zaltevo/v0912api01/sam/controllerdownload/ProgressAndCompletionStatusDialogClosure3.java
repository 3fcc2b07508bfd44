/*
 * Calls dismissProgressDialog on the progress and completion status dialog each time a window this
 * adapter listens on reports that it has closed.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProgressAndCompletionStatusDialogClosure3 extends WindowAdapter {
    private final ProgressAndCompletionStatusDialog target;

    ProgressAndCompletionStatusDialogClosure3(ProgressAndCompletionStatusDialog target) {
        this.target = target;
    }

    /** Dismiss the dialog ! */
    public void windowClosed(WindowEvent event) {

        target.dismissProgressDialog();
    }
}
