/*
 * When the watched message box closes, response 14 sends the user back to reselect free space and
 * resets the customize card; any other response shows the final message.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

	class CreateVolumeWizardClosure3 extends WindowAdapter {
		private final CreateVolumeWizard wizard;

		CreateVolumeWizardClosure3(CreateVolumeWizard wizard) {
			this.wizard = wizard;
		}

		public void windowClosed(WindowEvent e) {
			int option = ((MessageBox) e.getSource()).getResponse();
			if (option == 14) {
				wizard.reSelectSelectFreeSpaceCard();
				wizard.resetCustomizeParametersCard();
			} else {
				wizard.showFinalMessage(false);
			}
		}
	}
