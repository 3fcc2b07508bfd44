package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to close after a message box. */
class CreateVolumeWizardClosure5 extends WindowAdapter
{
  private final CreateVolumeWizard wizard;

  /** CreateVolumeWizardClosure5 constructor. */
  CreateVolumeWizardClosure5(CreateVolumeWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Close the wizard. */
  public void windowClosed(WindowEvent we)
  {
    wizard.m_AllowToClose = true;
    wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
  }
}
