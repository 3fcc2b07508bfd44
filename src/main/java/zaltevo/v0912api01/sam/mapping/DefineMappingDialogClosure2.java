package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens for the closing of the message box and, on a yes response, starts
 * the mapping operation while keeping the dialog open afterwards.
 */
class DefineMappingDialogClosure2 
  extends WindowAdapter
{
  private final DefineMappingDialog dialog;

  DefineMappingDialogClosure2(DefineMappingDialog parent)
  {
    dialog=parent;
  }

  public void windowClosed(WindowEvent event)
  {
    //-- Check to see which button was clicked.
    if (((MessageBox)event.getSource()).getResponse() == 14)
    { 
      dialog.m_CloseAfterOperation = false;
      dialog.showBusyWindow();
      dialog.createMapping();
      dialog.setInitialFocus(dialog.m_HostsCombo);
    }
  }
}
