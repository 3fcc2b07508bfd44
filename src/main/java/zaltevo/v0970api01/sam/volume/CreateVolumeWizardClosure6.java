/*
 * Handles the close of a message box with a check box; on response 13 it may store a preference
 * and then moves the wizard on, and on any other response it does nothing.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.shared.PreferenceStore;
import zaltevo.v0970api01.shared.MessageBoxWithCheckBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

	class CreateVolumeWizardClosure6 extends WindowAdapter {
		private final CreateVolumeWizard wizard;

		CreateVolumeWizardClosure6(CreateVolumeWizard wizard) {
			this.wizard = wizard;
		}

		public void windowClosed(WindowEvent e) {
			MessageBoxWithCheckBox source = (MessageBoxWithCheckBox) e
					.getSource();
			if (source.getResponse() == 13) {
				// A ticked box stores false under the volume group dialog key, keyed by this
				// array's world wide name, so the choice is kept per array.
				if (source.getCheckBoxStatus()) {
					PreferenceStore.getInstance();
					PreferenceStore.putArrayPreference(
							wizard.m_StorageArrayInfo.getWorldWideName(),
							"zaltevo.v0970api01.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG",
							new Boolean(false));
				}
				// The wizard moves on for response 13 whether or not the box was ticked.
				wizard.standardOnNextFinish();
			}
		}
	}
