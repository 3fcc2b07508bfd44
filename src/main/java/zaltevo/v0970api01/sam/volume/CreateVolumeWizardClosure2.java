/*
 * Runs the volume creation as a background task for the create-volume wizard. performOp traces the
 * chosen parameters, sets the host port type, creates the volume from the wizard's fields, pauses
 * three seconds, refreshes the facade and stores the fresh array info on the wizard. success
 * reacts only when the wizard's current task is 2, launching the success dialog. Cancelling the
 * password prompt sends the wizard a close request.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.HostValuesIndex;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

	class CreateVolumeWizardClosure2 extends BackgroundTaskAdapter {
		private final CreateVolumeWizard wizard;

		CreateVolumeWizardClosure2(CreateVolumeWizard wizard, Window window,
				Object argument) throws ManagementOperationFailedException {
			super(window, argument);
			this.wizard = wizard;
		}

		public void performOp() throws ManagementOperationFailedException {
			// The trace text is built only at trace level 10, and it needs the host type combo's
			// selected item to be a HostValuesIndex, or the cast throws.
			if (Trace.isTracing(10)) {
				Trace.println(10, "Create volume parameters: \n"
						+ "   Controller in slot: "
						+ wizard.m_ControllerInfo.getControllerSlotName()
						+ "\n" + "       Volume name: "
						+ wizard.m_VolumeNameField.getText().trim() + "\n"
						+ "       Capacity: " + wizard.m_Capacity + "\n"
						+ "       Segment size: " + wizard.m_SegmentSize + "\n"
						+ "       Read ahead: " + wizard.m_ReadAhead + "\n"
						+ "       Write zeros flag: " + "false" + "\n"
						+ "       Mappings flag: "
						+ wizard.m_MapLaterRadioButton.isSelected() + "\n"
						+ "       Host type: "
						+ ((HostValuesIndex) wizard.m_HostTypeCombo
								.getSelectedItem()).toString());
			}
			wizard.m_Facade.setHostPortType(null, wizard.m_HostTypeIndex);
			wizard.m_Facade.createVolume(wizard.m_ControllerInfo,
					wizard.m_VolumeCandidate,
					wizard.m_VolumeNameField.getText().trim(),
					wizard.m_Capacity, wizard.m_SegmentSize,
					wizard.m_ReadAhead, false, wizard.m_MapLaterRadioButton
							.isSelected());
			// Set only after createVolume returns; if creation throws, this flag, the pause and
			// the refresh are all skipped.
			wizard.m_GetVolumeCandidates = true;

			try {
				// An interrupt only cuts the pause short; the refresh still runs.
				Thread.sleep(3000);
			} catch (InterruptedException interruptedexception) {
			}

			wizard.m_Facade.refresh();
			// The wizard's array info is replaced with the data read after the refresh.
			wizard.m_StorageArrayInfo = wizard.m_Facade.getStorageArrayInfo();
		}

		public void success() {
			// Only task 2 has a case; clearing the first-time flag arms
			// CreateVolumeWizardClosure's check, so a later close on the free-space card shows the
			// final message.
			switch (wizard.m_CurrentTask) {
			case 2:
				wizard.launchSuccessDialog();
				wizard.m_FirstTimeForSelectFreeSpaceCard = false;
				break;
			}
		}

		public void passwordCancel() {
			// Id 201 is WindowEvent.WINDOW_CLOSING, so the wizard treats this as a close request
			// through its window listeners.
			wizard.dispatchEvent(new WindowEvent(wizard, 201));
		}
	}
