/*
 * When the watched window closes, lets the wizard close and sends it a window-closing event.
 */
package zaltevo.v0970api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

	class CreateVolumeWizardClosure5 extends WindowAdapter {
		private final CreateVolumeWizard wizard;

		CreateVolumeWizardClosure5(CreateVolumeWizard wizard) {
			this.wizard = wizard;
		}

		public void windowClosed(WindowEvent e) {
			// Set first, so CreateVolumeWizardClosure no longer turns this close into the final
			// message.
			wizard.m_AllowToClose = true;
			wizard.dispatchEvent(new WindowEvent(wizard, 201));
		}
	}
