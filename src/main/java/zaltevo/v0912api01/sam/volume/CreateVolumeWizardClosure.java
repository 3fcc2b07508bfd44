package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to handle the closing of the wizard window. */
class CreateVolumeWizardClosure extends WindowAdapter
{
  private final CreateVolumeWizard wizard;

  /** CreateVolumeWizardClosure constructor. */
  CreateVolumeWizardClosure(CreateVolumeWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Handle the window closing. */
  public void windowClosing(WindowEvent we)
  {
    // On the free space card, after the first visit and unless closing is allowed,
    // show the final message instead of closing.
    if ( (we.getSource() == wizard)                                             &&
           wizard.getCurrentCard().equals("SelectFreeSpaceCard") &&
          !wizard.m_FirstTimeForSelectFreeSpaceCard             &&
          !wizard.m_AllowToClose)
    {
      wizard.showFinalMessage(false);
    }
    else
    {
      super.windowClosing(we);
    }
  }
  
}
