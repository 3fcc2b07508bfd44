/*
 * Intercepts closing of the create volume wizard. While it shows SelectFreeSpaceCard after the
 * first visit and closing is not yet allowed, the final message is shown instead.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure extends WindowAdapter
{

	public void windowClosing(WindowEvent e)
	{
        // Other sources, cards or states fall through to WindowAdapter's windowClosing, which does
        // nothing.
        if(e.getSource() == wizard  && wizard.getCurrentCard().equals("SelectFreeSpaceCard") && !wizard.m_FirstTimeForSelectFreeSpaceCard && !wizard.m_AllowToClose)
                wizard.showFinalMessage(false);
        else
        	super.windowClosing(e);
    }

	private final CreateVolumeWizard	wizard;

	CreateVolumeWizardClosure(CreateVolumeWizard wizard)
	{
		this.wizard = wizard;
	}
}
