/*
 * Handles the closing of the message box that follows mirror creation in the RVM wizard, which it
 * reaches through the CreateMirrorTaskComplete it holds. Response 14 restarts the wizard at its
 * primary volume card if checkForMirrorResources succeeds, and otherwise closes the wizard. Any
 * other response shows the creation completion message.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to handle the mirror another prompt. */
class CreateRVMWizardClosure9 extends WindowAdapter
{
  private final CreateRVMWizard.CreateMirrorTaskComplete complete;
  
  /** CreateRVMWizardClosure9 constructor. */
  CreateRVMWizardClosure9(CreateRVMWizard.CreateMirrorTaskComplete complete)
  {
    this.complete = complete;
  }
  
  /** Handle the response in the mirror another prompt. */
  public void windowClosed(WindowEvent e)
  {
    MessageBox msgBox = (MessageBox) e.getSource();
    if (msgBox.getResponse() == 14)
    {
      // If checkForMirrorResources fails, a WINDOW_CLOSING event is dispatched to the wizard so
      // that its own close handling runs.
      if (complete.this$0.checkForMirrorResources())
      {
        complete.this$0.m_IsCreateAnotherMirrorTrue = true;
        // This flag is cleared before the primary card is shown, so the next pass treats the
        // secondary volume list as not yet filled.
        complete.this$0.m_IsSecondaryVolumeListPopulated = false;
        complete.this$0.showPrimaryVolumeCandidatesCard();
      }
      else
        complete.this$0.dispatchEvent(new WindowEvent(complete.this$0, WindowEvent.WINDOW_CLOSING));
    }
    else
      complete.this$0.displayCreationCompletionMessageBox();
  }
}
