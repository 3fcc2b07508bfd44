/*
 * Handles the closing of the message box shown after a mirror is created. If mirror resources
 * remain, it resets the wizard's state and returns to the primary volume step; if none remain, the
 * wizard closes. Any other response leads to the creation completion message.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure9 extends WindowAdapter
{
  private final CreateRVMWizard.CreateMirrorTaskComplete complete;

  CreateRVMWizardClosure9(CreateRVMWizard.CreateMirrorTaskComplete complete)
  {
    this.complete = complete;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    // response 14 starts another mirror creation
    int buttonPressed = ((MessageBox)(e.getSource())).getResponse();

    if(buttonPressed==14)
    {
      // The resource check runs before any state changes, so a failed check leaves the wizard's
      // flags untouched.
      if(complete.wizard.checkForMirrorResources()){
        complete.wizard.m_IsCreateAnotherMirrorTrue = true;
        // Clearing this flag makes the secondary volume list count as not yet loaded for the new
        // pass.
        complete.wizard.m_IsSecondaryVolumeListPopulated = false;
        complete.wizard.showPrimaryVolumeCandidatesCard();
      } else {
        // close the wizard if no mirror resources are available
        complete.wizard.dispatchEvent(new WindowEvent(complete.wizard, WindowEvent.WINDOW_CLOSING));
      }

    }
    else {
      // Any response other than 14 ends the flow with the completion message, not a restart.
      complete.wizard.displayCreationCompletionMessageBox();
    }

  }
}
