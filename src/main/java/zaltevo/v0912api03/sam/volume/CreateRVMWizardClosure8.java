/*
 * After the watched window closes, this listener dispatches WINDOW_CLOSING (id 201) to the wizard
 * held by the given CreateMirrorTaskComplete, so that the wizard's own close handling runs.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure8 extends WindowAdapter {
    
    private final CreateRVMWizard.CreateMirrorTaskComplete complete;
    
    CreateRVMWizardClosure8(CreateRVMWizard.CreateMirrorTaskComplete createMirrorTaskComplete)
    {
        complete = createMirrorTaskComplete;
    }

	public void windowClosed(WindowEvent e)
        {
            complete.wizard.dispatchEvent(new WindowEvent(complete.wizard, 201));
        }
}
