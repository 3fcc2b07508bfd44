package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to go back to select the free space. */
class CreateVolumeWizardClosure3 extends WindowAdapter
{
  private final CreateVolumeWizard wizard;

  /** CreateVolumeWizardClosure3 constructor. */
  CreateVolumeWizardClosure3(CreateVolumeWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Reselect the free space. */
  public void windowClosed(WindowEvent e)
  {
    MessageBox msgBoxResponse = (MessageBox)e.getSource();
    
    if (msgBoxResponse.getResponse() == 14)
    {
      wizard.reSelectSelectFreeSpaceCard();
      wizard.resetCustomizeParametersCard();
    }
    else
    {
      wizard.showFinalMessage(false);
    }
  }
}
