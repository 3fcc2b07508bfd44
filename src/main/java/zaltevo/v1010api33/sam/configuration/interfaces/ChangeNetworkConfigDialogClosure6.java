package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.v1010api33.shared.MessageBox;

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
    if(messageBox.getResponse() == 14)
      dialog.startBackgroundTask();
  }

  private final ChangeNetworkConfigDialog dialog;
}
