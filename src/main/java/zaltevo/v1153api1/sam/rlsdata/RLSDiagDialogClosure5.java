/*
 * Confirmation hook for saving RLS data. When the MessageBox closes with Yes, the chosen file is
 * written through the file chooser listener's dialog. Any other answer writes nothing.
 */
package zaltevo.v1153api1.sam.rlsdata;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

class RLSDiagDialogClosure5 extends WindowAdapter
{
   private final RLSDiagDialog.FileChooserActionListener chooserListener;
   private final File selectedFile;
   
   RLSDiagDialogClosure5( RLSDiagDialog.FileChooserActionListener
      chooserListener, File selectedFile )
   {
      this.chooserListener = chooserListener;
      // Captured when the listener is built, so the file written is the one chosen before the box
      // was shown.
      this.selectedFile = selectedFile;
   }
   
   public void windowClosed ( WindowEvent e )
   {
      // Proceed with write if Yes button clicked
      MessageBox box = (MessageBox)e.getSource();
      if( box.getResponse() == MessageBox.ID_YES )
      {
         // Write data to file
         chooserListener.dialog.writeRLSDataToFile( selectedFile );
      }
   }
}
