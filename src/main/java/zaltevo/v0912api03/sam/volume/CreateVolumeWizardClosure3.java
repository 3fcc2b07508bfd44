/*
 * Acts on a closed MessageBox. Response 14 reselects the free space card and then resets the
 * customize parameters card. Any other response calls showFinalMessage(false).
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure3 extends WindowAdapter
{

	public void windowClosed(WindowEvent e)
	{
		if(((MessageBox)e.getSource()).getResponse() == 14)
		{
			wizard.reSelectSelectFreeSpaceCard();
			wizard.resetCustomizeParametersCard();
		} else
		{
			wizard.showFinalMessage(false);
		}
	}

	private final CreateVolumeWizard wizard;

	CreateVolumeWizardClosure3(CreateVolumeWizard wizard)
	{
		this.wizard = wizard;
	}
	
}
