/*
 * When the window it listens to is closed, it delivers a window-closing event to the snapshot
 * wizard, so the wizard runs its own closing handling.
 */
package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure extends WindowAdapter
{

  private final CreateSnapshotWizard wizard;

  CreateSnapshotWizardClosure(CreateSnapshotWizard wizard)
  {
    this.wizard = wizard;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
  }
}
