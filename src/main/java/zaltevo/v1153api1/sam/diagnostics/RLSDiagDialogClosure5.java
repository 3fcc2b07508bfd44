/*
 * Reacts to the closing of a confirmation MessageBox about the file picked in the dialog's file
 * chooser: when the response is 14, the RLS data is written to that file through the listener's
 * dialog, and any other response writes nothing.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

class RLSDiagDialogClosure5 extends WindowAdapter {
    private final File selectedFile;
    private final RLSDiagDialog.FileChooserActionListener listener;

    RLSDiagDialogClosure5(RLSDiagDialog.FileChooserActionListener listener, File selectedFile) {
        this.listener = listener;
        this.selectedFile = selectedFile;
    }

    public void windowClosed(WindowEvent evt) {
        int response = ((MessageBox)evt.getSource()).getResponse();

        if (response == 14) {
            listener.dialog.writeRLSDataToFile(selectedFile);
        }
    }
}
