/*
 * When the window it listens to closes, it delivers a window-closing event to the wizard of the
 * finished snapshot-volume task, and the wizard then closes itself.
 */
package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure7 extends WindowAdapter
{
  private final CreateSnapshotWizard.CreateSnapshotVolumeComplete complete;

  CreateSnapshotWizardClosure7(CreateSnapshotWizard.CreateSnapshotVolumeComplete complete)
  {
    this.complete = complete;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    complete.wizard.dispatchEvent(new WindowEvent(complete.wizard, WindowEvent.WINDOW_CLOSING));
  }
}
