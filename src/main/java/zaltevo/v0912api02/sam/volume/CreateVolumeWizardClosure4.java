package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure4 extends WindowAdapter {
	//<editor-fold defaultstate="collapsed" desc="Variables">
	private final CreateVolumeWizard wizard;
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructor">
	CreateVolumeWizardClosure4(final CreateVolumeWizard wizard){
		this.wizard = wizard;
	}
	//</editor-fold>

	@Override
	public void		windowClosed(final WindowEvent e) {
		// Set Focus to volumeNameField
		wizard.m_VolumeNameField.requestFocus();
	}
}
