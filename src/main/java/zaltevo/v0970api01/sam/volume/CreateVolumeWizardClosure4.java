/*
 * Gives keyboard focus back to the wizard's volume name field once the window it watches has
 * closed.
 */
package zaltevo.v0970api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

	class CreateVolumeWizardClosure4 extends WindowAdapter {
		private final CreateVolumeWizard wizard;

		CreateVolumeWizardClosure4(CreateVolumeWizard wizard) {
			this.wizard = wizard;
		}

		public void windowClosed(WindowEvent e) {
			wizard.m_VolumeNameField.requestFocus();
		}
	}
