package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to go back to the remote array card. */
class CreateRVMWizardClosure12 extends WindowAdapter
{
  private final CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete complete;
    
  /** CreateRVMWizardClosure12 constructor. */
  CreateRVMWizardClosure12(CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete complete)
  {
    this.complete = complete;
  }
  
  /** Go back to the remote array card. */
  public void windowClosed(WindowEvent we)
  {
    complete.this$0.showRemoteStorageArrayCard();
  }
}
