/*
 * Listens for a confirmation MessageBox closing and starts the dialog's background task only on
 * MessageBox.ID_YES; any other response does nothing.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangeNetworkConfigDialogClosure6 extends WindowAdapter
{

  ChangeNetworkConfigDialogClosure6(ChangeNetworkConfigDialog dialog)
  {
    this.dialog = dialog;
  }

  public void windowClosed(WindowEvent event)
  {
    MessageBox messageBox = (MessageBox)event.getSource();
    if(messageBox.getResponse() == MessageBox.ID_YES)
      dialog.startBackgroundTask();
  }

  private final ChangeNetworkConfigDialog dialog;
}
