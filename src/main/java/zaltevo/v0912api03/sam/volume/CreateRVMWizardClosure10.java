/*
 * Window listener that waits for the watched window to close and then sends the wizard a
 * WINDOW_CLOSING event, so the wizard runs its own close handling.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure10 extends WindowAdapter
{
    
    private final CreateRVMWizard wizard;

    CreateRVMWizardClosure10(CreateRVMWizard creatervmwizard)
    {
        wizard = creatervmwizard;
    }

    public void windowClosed(WindowEvent e)
    {
        // 201 = WindowEvent.WINDOW_CLOSING
        wizard.dispatchEvent(new WindowEvent(wizard, 201));
    }
}
