/*
 * Returns keyboard focus to the wizard's volume name field once the watched window has closed.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure4 extends WindowAdapter
{

	public void windowClosed(WindowEvent e)
	{
		wizard.m_VolumeNameField.requestFocus();
	}

	private final CreateVolumeWizard wizard;
	
	CreateVolumeWizardClosure4(CreateVolumeWizard wizard)
	{
		this.wizard = wizard;
	}
	
}
