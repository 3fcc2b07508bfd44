package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Reacts to the closing of a message box shown by the create host wizard.
 */
class CreateHostWizardClosure5 extends WindowAdapter
{
  private final CreateHostWizard wizard;

  CreateHostWizardClosure5(CreateHostWizard wizard)
  {
    this.wizard = wizard;
  }

  public void windowClosed(WindowEvent event)
  {
    int dialogResult = ((MessageBox)event.getSource()).getResponse();

    if (dialogResult == 14)
    {
      wizard.m_FirstTimeThrough = false;

      CreateHostWizard.access$1601(wizard);
      wizard.onNextFinish();
    }
    else
    {
      CreateHostWizard.access$1701(wizard);
    }
  }
}
