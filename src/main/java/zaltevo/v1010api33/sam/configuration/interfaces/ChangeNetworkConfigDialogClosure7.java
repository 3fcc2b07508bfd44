/*
 * When the watched window closes, queues a request to put focus back on the dialog's current text
 * field.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

class ChangeNetworkConfigDialogClosure7 extends WindowAdapter
{

  ChangeNetworkConfigDialogClosure7(ChangeNetworkConfigDialog dialog)
  {
    this.dialog = dialog;
  }

  public void windowClosed(WindowEvent event)
  {
    // invokeLater runs the focus request on the event dispatch thread after the close event has
    // been handled.
    SwingUtilities.invokeLater(new Runnable() {

      public void run()
      {
        dialog.m_CurrentTextField.requestFocus();
      }
    }
);
  }

  final ChangeNetworkConfigDialog dialog;
}
