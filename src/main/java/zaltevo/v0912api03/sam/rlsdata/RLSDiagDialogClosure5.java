/*
 * Listens for a MessageBox to close and, when its response is 14, writes the RLS data to the file
 * captured at construction by calling writeRLSDataToFile on the listener's dialog.
 */
package zaltevo.v0912api03.sam.rlsdata;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

class RLSDiagDialogClosure5 extends WindowAdapter
{
  private final RLSDiagDialog.FileChooserActionListener listener;
  private final File selectedFile;
  
  RLSDiagDialogClosure5 (RLSDiagDialog.FileChooserActionListener listener, File selectedFile) {
    this.listener = listener;
    this.selectedFile = selectedFile;
  }
  public void windowClosed(WindowEvent e)
  {
    // 14 is the overwrite confirmation response
    if (((MessageBox)e.getSource()).getResponse() == 14)
    {
      this.listener.dialog.writeRLSDataToFile(selectedFile);
    }
  }
}
