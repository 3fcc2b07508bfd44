/*
 * Handles the close of a MessageBox raised from the file chooser dialog. OK makes the chooser
 * store its choice and close.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ESMDownloadDialogClosure5 extends WindowAdapter {
    private final ESMDownloadDialog.FileChooserJDialog dialog;
    
    ESMDownloadDialogClosure5(ESMDownloadDialog.FileChooserJDialog filechooser)    {
        dialog = filechooser;
    }
    
    public void windowClosed(WindowEvent windowevent)    {
        if(((MessageBox)windowevent.getSource()).getResponse() == MessageBox.ID_OK)
            dialog.setMembersAndCloseFileChooser();
        else    {
            // Any other response brings the chooser back to the front with focus, so the user can
            // pick again.
            dialog.setVisible(true);
            dialog.repaint();
            dialog.toFront();
            dialog.requestFocus();
        }
    }
}
