/*
 * When the watched window closes, dispatches a WINDOW_CLOSING event to the RVM wizard, the owner
 * of the mirror-task completion object, so the wizard's own closing handling runs.
 */
package zaltevo.v0912api04.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure8 extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            complete.owner.dispatchEvent(new WindowEvent(complete.owner,WindowEvent.WINDOW_CLOSING));
        }
        
        /** Enclosing instance */
        private final CreateRVMWizard.CreateMirrorTaskComplete complete;
        
        CreateRVMWizardClosure8(CreateRVMWizard.CreateMirrorTaskComplete complete)
        {
            this.complete = complete;
        }
    }
