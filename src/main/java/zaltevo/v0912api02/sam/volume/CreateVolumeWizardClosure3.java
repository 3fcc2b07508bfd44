package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure3 extends WindowAdapter {
	//<editor-fold defaultstate="collapsed" desc="Variables">
	private final CreateVolumeWizard wizard;
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructor">
	CreateVolumeWizardClosure3(final CreateVolumeWizard wizard){
		this.wizard = wizard;
	}
	//</editor-fold>

	@Override
	public void 	windowClosed(final WindowEvent e) {
		// on response 14, go back to the SelectFreeSpace card and reset the parameters card;
		// otherwise show the final message
		if (((MessageBox)(e.getSource())).getResponse() == 14){
			wizard.reSelectSelectFreeSpaceCard();
			wizard.resetCustomizeParametersCard();
		}
		else {
			wizard.showFinalMessage(false);
		}
	}
} // CreateVolumeWizardClosure3 class
