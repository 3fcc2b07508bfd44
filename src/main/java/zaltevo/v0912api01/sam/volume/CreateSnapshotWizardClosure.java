/*
 * Passes the closing of a window it watches on to the snapshot wizard as a request to close.
 */
package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Close the wizard after a message box. */
class CreateSnapshotWizardClosure extends WindowAdapter
{
  private final CreateSnapshotWizard wizard;
  
  /** CreateSnapshotWizardClosure constructor. */
  CreateSnapshotWizardClosure(CreateSnapshotWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Close. */
  public void windowClosed(WindowEvent e)
  {
    // The event goes through the wizard's closing listeners and its default close operation.
    wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
  }
}
