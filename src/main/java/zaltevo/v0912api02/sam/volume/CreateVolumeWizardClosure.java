package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// window listener for the volume wizard's closing event
class CreateVolumeWizardClosure extends WindowAdapter {
	//<editor-fold defaultstate="collapsed" desc="Variables">
	private final CreateVolumeWizard wizard;
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructor">
	CreateVolumeWizardClosure(final CreateVolumeWizard wizard){
		this.wizard = wizard;
	}
	//</editor-fold>

	@Override
	public void		windowClosing(final WindowEvent e) {
		// on the SelectFreeSpace card, once a volume has been created and closing is not yet allowed,
		// show the final message instead of closing
		if (e.getSource() == wizard &&
		  wizard.getCurrentCard().equals("SelectFreeSpaceCard") &&
		  !wizard.m_FirstTimeForSelectFreeSpaceCard&&!wizard.m_AllowToClose) {
			 wizard.showFinalMessage(false);
		}
		else {super.windowClosing(e);}
	}
} // CreateVolumeWizardClosure class
