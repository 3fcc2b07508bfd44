/*
 * Reads the response code of a closed message box and then restarts the RVM wizard at its primary
 * volume card, closes the wizard, or shows the completion message, working through the owner of
 * the mirror-task completion object.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Offers to create another mirror once the mirror creation is complete.
 *
 */
	    class CreateRVMWizardClosure9 extends WindowAdapter
        {
            public void windowClosed(WindowEvent event)
            {
                if (((MessageBox)event.getSource()).getResponse() == 14)
                {
                    // On response 14 the wizard restarts only if checkForMirrorResources returns
                    // true; the repeat-run flag is set and the secondary-volume-populated flag
                    // cleared before the card is shown.
                    if (complete.owner.checkForMirrorResources())
                    {
                        complete.owner.m_IsCreateAnotherMirrorTrue = true;
                        complete.owner.m_IsSecondaryVolumeListPopulated =false ;
                        complete.owner.showPrimaryVolumeCandidatesCard();
                    }
                    else
                    {
                        // Without mirror resources, the wizard is closed through a dispatched
                        // WINDOW_CLOSING event instead of being restarted.
                        WindowEvent event1 = new WindowEvent(complete.owner,WindowEvent.WINDOW_CLOSING);
                        complete.owner.dispatchEvent(event1);
                    }
                }
                else
                {
                    // Displaying information to the user
                    complete.owner.displayCreationCompletionMessageBox();
                }
            }

            /** Enclosing instance */
            private final CreateRVMWizard.CreateMirrorTaskComplete complete;

            CreateRVMWizardClosure9(CreateRVMWizard.CreateMirrorTaskComplete complete)
            {
                this.complete = complete;
            }
        }
