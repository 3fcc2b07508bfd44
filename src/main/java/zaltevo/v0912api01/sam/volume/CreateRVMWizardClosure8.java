/*
 * Turns the closing of some other window into a closing request for the create RVM wizard, which
 * it reaches through the mirror task completion object.
 */
package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to close the wizard. */
class CreateRVMWizardClosure8 extends WindowAdapter
{
  private final CreateRVMWizard.CreateMirrorTaskComplete complete;
  
  /** CreateRVMWizardClosure8 constructor. */
  CreateRVMWizardClosure8(CreateRVMWizard.CreateMirrorTaskComplete complete)
  {
    this.complete = complete;
  }
  
  /** Close the wizard. */
  public void windowClosed(WindowEvent we)
  {
    // A WINDOW_CLOSING event, rather than a dispose, lets the wizard's own closing handlers run.
    complete.this$0.dispatchEvent(new WindowEvent(complete.this$0, WindowEvent.WINDOW_CLOSING));
  }
}
