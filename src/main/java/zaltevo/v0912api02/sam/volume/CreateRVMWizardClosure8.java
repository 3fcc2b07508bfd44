/*
 * When the window it listens to closes, it delivers a window-closing event to the wizard reached
 * through the finished mirror-creation task, and the wizard then closes itself.
 */
package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure8 extends WindowAdapter
{
  private final CreateRVMWizard.CreateMirrorTaskComplete complete;

  CreateRVMWizardClosure8(CreateRVMWizard.CreateMirrorTaskComplete complete)
  {
    this.complete = complete;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    complete.wizard.dispatchEvent(new WindowEvent(complete.wizard, WindowEvent.WINDOW_CLOSING));
  }
}
