/*
 * Once the watched window has closed, sends a WINDOW_CLOSING event to the snapshot wizard, found
 * as the owner of the completion object, so that the wizard's own closing listeners run.
 */
package zaltevo.v0912api04.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure7 extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            complete.owner.dispatchEvent(new WindowEvent(complete.owner,WindowEvent.WINDOW_CLOSING));
        }
        
        /** Enclosing instance */
        private final CreateSnapshotWizard.CreateSnapshotVolumeComplete complete;
        
        CreateSnapshotWizardClosure7(CreateSnapshotWizard.CreateSnapshotVolumeComplete complete)
        {
            this.complete = complete;
        }
    }
