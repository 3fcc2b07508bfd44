/*
 * Window listener that returns the wizard to its remote storage array card once the watched window
 * has closed. It reaches the wizard through the GetSecondaryVolumeCandidatesTaskComplete it holds.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure11 extends WindowAdapter
{

    public void windowClosed(WindowEvent windowevent)
    {
        complete.wizard.showRemoteStorageArrayCard();
    }
    
    private final CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete complete;

    CreateRVMWizardClosure11(CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete getsecondaryvolumecandidatestaskcomplete)
    {
        complete = getsecondaryvolumecandidatestaskcomplete;
    }
}
