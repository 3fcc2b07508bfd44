package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A listener for closing the wizard. */
class CreateRVMWizardClosure7 extends WindowAdapter
{
  private final CreateRVMWizard wizard;
  
  /** CreateRVMWizardClosure7 constructor. */
  CreateRVMWizardClosure7(CreateRVMWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Close the wizard. */
  public void windowClosed(WindowEvent we)
  {
    wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
  }
}
