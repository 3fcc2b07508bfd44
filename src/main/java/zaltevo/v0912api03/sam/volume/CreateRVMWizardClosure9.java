/*
 * Acts on the answer from a MessageBox once it closes. Response 14 starts another mirror if
 * checkForMirrorResources allows one, and otherwise closes the wizard. Any other response shows
 * the creation completion message box.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure9 extends WindowAdapter
{
    private final CreateRVMWizard.CreateMirrorTaskComplete complete;

	public void windowClosed(WindowEvent e)
	{
	    if(((MessageBox)e.getSource()).getResponse() == 14)
	    {
                if(complete.wizard.checkForMirrorResources())
                {
                    // Both flags are set before showPrimaryVolumeCandidatesCard runs, so that call
                    // already sees a repeat run and an unpopulated secondary volume list.
                    complete.wizard.m_IsCreateAnotherMirrorTrue = true;
                    complete.wizard.m_IsSecondaryVolumeListPopulated = false;
                    complete.wizard.showPrimaryVolumeCandidatesCard();
                } else
                {
                    complete.wizard.dispatchEvent(new WindowEvent(complete.wizard, 201));
                }
            } else
            {
                complete.wizard.displayCreationCompletionMessageBox();
	    }
	}

    CreateRVMWizardClosure9(CreateRVMWizard.CreateMirrorTaskComplete createmirrortaskcomplete)
    {
        complete = createmirrortaskcomplete;
    }
}
