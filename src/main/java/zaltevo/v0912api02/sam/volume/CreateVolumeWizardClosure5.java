package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// window listener that closes the wizard
class CreateVolumeWizardClosure5 extends WindowAdapter {
	//<editor-fold defaultstate="collapsed" desc="Variables">
	private final CreateVolumeWizard wizard;
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructor">
	CreateVolumeWizardClosure5(final CreateVolumeWizard wizard){
		this.wizard = wizard;
	}
	//</editor-fold>

	@Override
	public void 	windowClosed(final WindowEvent e) {
		// When the message box closes, allow closing and close the current dialog
		// by dispatching a WINDOW_CLOSING event.
		wizard.m_AllowToClose=true;
		wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
	}
} // CreateVolumeWizardClosure5 class
