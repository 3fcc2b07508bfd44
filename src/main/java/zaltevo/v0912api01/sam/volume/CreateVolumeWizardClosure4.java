package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to focus the volume name field after a message box. */
class CreateVolumeWizardClosure4 extends WindowAdapter
{
  private final CreateVolumeWizard wizard;
  
  /** CreateVolumeWizardClosure4 constructor. */
  CreateVolumeWizardClosure4(CreateVolumeWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Focus the field. */
  public void windowClosed(WindowEvent we)
  {
    wizard.m_VolumeNameField.requestFocus();
  }
}
