package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.shared.MessageBoxWithCheckBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// window listener for the message box with check box
class CreateVolumeWizardClosure6 extends WindowAdapter {
	//<editor-fold defaultstate="collapsed" desc="Variables">
	private final CreateVolumeWizard wizard;
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructor">
	CreateVolumeWizardClosure6(final CreateVolumeWizard wizard){
		this.wizard = wizard;
	}
	//</editor-fold>

	@Override
	public void 	windowClosed(final WindowEvent e) {
		// on response 13, store the check box choice and continue
		final MessageBoxWithCheckBox  messageBox = (MessageBoxWithCheckBox)e.getSource();
		if (messageBox.getResponse() == 13){
			if (messageBox.getCheckBoxStatus()){
				((PreferenceStoreProvider)wizard.m_Parent).getPreferenceStore().put("zaltevo.v0912api02.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG",new Boolean(false));
			}
			// go to next card
			wizard.standardOnNextFinish();
		}
	}
} // CreateVolumeWizardClosure6 class
