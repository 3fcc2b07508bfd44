/*
 * After the watched window closes, sets m_AllowToClose and then dispatches WINDOW_CLOSING. The
 * flag must come first so that CreateVolumeWizardClosure does not show the final message instead.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure5 extends WindowAdapter
{

    public void windowClosed(WindowEvent windowevent)
    {
        wizard.m_AllowToClose = true;
        wizard.dispatchEvent(new WindowEvent(wizard, 201));
    }
    
	private final CreateVolumeWizard wizard;

    CreateVolumeWizardClosure5(CreateVolumeWizard wizard)
    {
    	this.wizard = wizard;
    }
}
