/*
 * Listens for a MessageBox closing. On response 14 it refreshes the host ports configuration if
 * m_IsRefreshDHCPClicked is set, and otherwise starts the dialog's background task.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.v1010api33.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangeISCSIConfigDialogClosure6 extends WindowAdapter
{

  ChangeISCSIConfigDialogClosure6(ChangeISCSIConfigDialog dialog)
  {
    this.dialog = dialog;
  }

  public void windowClosed(WindowEvent event)
  {
    // The cast means this listener must only be attached to MessageBox windows.
    MessageBox messageBox = (MessageBox)event.getSource();
    if(messageBox.getResponse() == 14)
      if(dialog.m_IsRefreshDHCPClicked)
        dialog.refreshISCSIHostPortsConfiguration();
      else
        dialog.startBackgroundTask();
  }

  private final ChangeISCSIConfigDialog dialog;
}
