/*
 * When the window it listens to closes, it sends the wizard of a finished
 * secondary-volume-candidate task back to its remote storage array card, so the user can choose
 * again.
 */
package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure11 extends WindowAdapter
{
  private final CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete complete;

  CreateRVMWizardClosure11(CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete complete)
  {
    this.complete = complete;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    complete.wizard.showRemoteStorageArrayCard();
  }
}
