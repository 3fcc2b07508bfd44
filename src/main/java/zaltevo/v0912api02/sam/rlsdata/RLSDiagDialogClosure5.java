package zaltevo.v0912api02.sam.rlsdata;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

// Handles the overwrite confirmation dialog shown when saving RLS data.
//
class RLSDiagDialogClosure5 extends WindowAdapter {

    private final RLSDiagDialog.FileChooserActionListener listener;
    private final File selectedFile;

    RLSDiagDialogClosure5( RLSDiagDialog.FileChooserActionListener l, File sf )
    {
        listener = l;
        selectedFile = sf;
    }

    //
    // The user has been warned about overwriting a file.  If the user confirms,
    // then write the RLS data.
    //
    public void windowClosed( WindowEvent e )
    {
        if ( ( (MessageBox) e.getSource() ).getResponse() == 14 ) {
            listener.dialog.writeRLSDataToFile( selectedFile );
        }
    }
}
