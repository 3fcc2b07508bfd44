/*
 * Window listener that dispatches WINDOW_CLOSING (id 201) to the wizard after the watched window
 * closes, so the wizard's close handling runs.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure7 extends WindowAdapter
{

    public void windowClosed(WindowEvent e)
    {
        wizard.dispatchEvent(new WindowEvent(wizard, 201));
    }

    private final CreateRVMWizard wizard;

    CreateRVMWizardClosure7(CreateRVMWizard wizard)
    {
        this.wizard = wizard;
    }
}
