/*
 * Listens for a message box to close and then closes the snapshot wizard, except when the box's
 * response is 13, which leaves the wizard open.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to handle the message box response. */
class CreateSnapshotWizardClosure6 extends WindowAdapter
{
  private final CreateSnapshotWizard wizard;
  
  /** CreateSnapshotWizardClosure6 constructor. */
  CreateSnapshotWizardClosure6(CreateSnapshotWizard wizard)
  {
    this.wizard = wizard;
  }
  
  public void windowClosed(WindowEvent e)
  {
    MessageBox msgBox = (MessageBox) e.getSource();
    // Any response other than 13 sends WINDOW_CLOSING to the wizard, so the wizard's own listeners
    // handle the shutdown.
    if ( msgBox.getResponse() != 13)
    {
      wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
    }
  }
}
