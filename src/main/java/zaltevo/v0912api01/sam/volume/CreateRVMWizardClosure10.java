package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A listener that closes the wizard. */
class CreateRVMWizardClosure10 extends WindowAdapter
{
  private final CreateRVMWizard wizard;

  /** CreateRVMWizardClosure10 constructor. */
  CreateRVMWizardClosure10(CreateRVMWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Close the wizard. */
  public void windowClosed(WindowEvent we)
  {
    wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
  }
}
