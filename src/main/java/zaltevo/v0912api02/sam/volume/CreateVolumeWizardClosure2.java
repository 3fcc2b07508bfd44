package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

// Background task that creates the volume
class CreateVolumeWizardClosure2 extends BackgroundTaskAdapter {
	//<editor-fold defaultstate="collapsed" desc="Variables">
	private final CreateVolumeWizard wizard;
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructor">
	CreateVolumeWizardClosure2(final CreateVolumeWizard wizard, final Window w, final StorageArrayFacade f){
		super(w, f);
		this.wizard = wizard;
	}
	//</editor-fold>

	@Override
	public void		performOp() throws ManagementOperationFailedException{
	if (Trace.isTracing(10)){
		 Trace.println(10, "Create volume parameters: \n" + "   Controller in slot: " +
				wizard.m_ControllerInfo.getControllerSlotName() + "\n" + "       Volume name: " + wizard.m_VolumeNameField.getText().trim() + "\n" +
				"       Capacity: " + wizard.m_Capacity + "\n" + "       Segment size: " + wizard.m_SegmentSize +
				"\n" + "       Read ahead: " + wizard.m_ReadAhead + "\n" + "       Write zeros flag: " + false + "\n" + "       Mappings flag: " + wizard.m_MapLaterRadioButton.isSelected() +
				"\n" + "       Host type: " + ( (CreateVolumeWizard.NVSRamStringIndex) wizard.m_HostTypeCombo.getSelectedItem()).toString());
	 }
	 wizard.m_Facade.setHostPortType(null,wizard.m_HostTypeIndex);
	  wizard.m_Facade.createVolume(wizard.m_ControllerInfo, wizard.m_VolumeCandidate, wizard.m_VolumeNameField.getText().trim(), wizard.m_Capacity,
						 wizard.m_SegmentSize, wizard.m_ReadAhead, false, wizard.m_MapLaterRadioButton.isSelected());
	// Mark the volume candidates to be fetched again
	wizard.m_GetVolumeCandidates=true;
	// after creating the volume, refresh the storage array info
	try
	{
	  // Wait 3000 milliseconds before refreshing
	  Thread.sleep(3000);
	}
	catch (InterruptedException ie)
	{
	}
	wizard.m_Facade.refresh();
	wizard.m_StorageArrayInfo = wizard.m_Facade.getStorageArrayInfo();
	}

	@Override
	public void		success() {
		switch (wizard.m_CurrentTask) {
			case 2:
			  wizard.launchSuccessDialog();
			  wizard.m_FirstTimeForSelectFreeSpaceCard = false;
			  break;
			default:
		  break;
		}
	}

	@Override
	public	void		passwordCancel() {
    // send the top level dialog a windowClosing event so that the normal closing procedures occur
    wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
	}
} // CreateVolumeWizardClosure2 class
