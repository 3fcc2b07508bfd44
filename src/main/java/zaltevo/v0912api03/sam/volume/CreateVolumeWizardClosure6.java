/*
 * Handles a closed MessageBoxWithCheckBox. On response 13 it calls standardOnNextFinish, first
 * storing false under the wizard's VOLUME_GROUP_DIALOG preference key if the box was checked. Any
 * other response does nothing.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.shared.MessageBoxWithCheckBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure6 extends WindowAdapter
{

	public void windowClosed(WindowEvent e)
	{
		MessageBoxWithCheckBox messageboxwithcheckbox = (MessageBoxWithCheckBox)e.getSource();
		if(messageboxwithcheckbox.getResponse() == 13)
		{
			// The wizard's parent must implement PreferenceStoreProvider, or this cast throws
			// ClassCastException.
			if(messageboxwithcheckbox.getCheckBoxStatus())
				((PreferenceStoreProvider)wizard.m_Parent).getPreferenceStore().put("zaltevo.v0912api03.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG", new Boolean(false));
			wizard.standardOnNextFinish();
		}
	}

	private final CreateVolumeWizard wizard;

	
	CreateVolumeWizardClosure6(CreateVolumeWizard wizard)
	{
		this.wizard = wizard;
	}
}
