/*
 * Reacts to the closing of an overwrite confirmation box. If the box reports the yes response, it
 * has the dialog reached through the chooser listener write RLS data to the captured file; any
 * other response writes nothing.
 */
package zaltevo.v0912api01.sam.rlsdata;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

class RLSDiagDialogClosure5 extends WindowAdapter
{
    final private File selectedFile;
    final private RLSDiagDialog.FileChooserActionListener listener;

    RLSDiagDialogClosure5(RLSDiagDialog.FileChooserActionListener listener, File file)
    {
        this.listener = listener;
        this.selectedFile = file;
    }

    public void windowClosed(WindowEvent evt)
    {
        // The event source must be a MessageBox, because the cast fails for any other window.
        MessageBox ms = (MessageBox) evt.getSource();
        // 14 is the "yes" response of the overwrite confirmation box
        if (ms.getResponse() == 14)
        {
            this.listener.dialog.writeRLSDataToFile(this.selectedFile);
        }
    }
}
