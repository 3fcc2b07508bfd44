/*
 * Runs volume creation as a background task using the settings held on the CreateVolumeWizard.
 * performOp sets the host port type, creates the volume, waits, refreshes the facade and stores
 * the new storage array info on the wizard; success then acts only for task 2, and passwordCancel
 * closes the wizard.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

/** Background task that creates the volume.
 */
    class CreateVolumeWizardClosure2 extends BackgroundTaskAdapter
    {
        public void performOp() throws ManagementOperationFailedException
        {
            // The parameter text is built only when trace level 10 is on; the write zeros line
            // shows the literal false that is also passed to createVolume.
            if(Trace.isTracing(10))
            {
                StringBuffer trMsg = new StringBuffer("Create volume parameters: \n");
                trMsg.append("   Controller in slot: ")
                     .append(owner.m_ControllerInfo.getControllerSlotName())
                     .append("\n")
                     .append("       Volume name: ")
                     .append(owner.m_VolumeNameField.getText().trim())
                     .append("\n")
                     .append("       Capacity: ")
                     .append(owner.m_Capacity)
                     .append("\n")
                     .append("       Segment size: ")
                     .append(owner.m_SegmentSize)
                     .append("\n")
                     .append("       Read ahead: ")
                     .append(owner.m_ReadAhead)
                     .append("\n")
                     .append("       Write zeros flag: ")
                     .append(false)
                     .append("\n")
                     .append("       Mappings flag: ")
                     .append(owner.m_MapLaterRadioButton.isSelected())
                     .append("\n")
                     .append("       Host type: ")
                     .append(((CreateVolumeWizard.NVSRamStringIndex)owner.m_HostTypeCombo.getSelectedItem()).toString())
                     ;
                Trace.println(10, trMsg.toString());
            }
            // If either facade call throws ManagementOperationFailedException, the flag, wait and
            // refresh below are skipped.
            owner.m_Facade.setHostPortType(null /*HostGroup*/, owner.m_HostTypeIndex);
            owner.m_Facade.createVolume(owner.m_ControllerInfo,
                                        owner.m_VolumeCandidate,
                                        owner.m_VolumeNameField.getText().trim(),
                                        owner.m_Capacity,
                                        owner.m_SegmentSize,
                                        owner.m_ReadAhead,
                                        false,
                                        owner.m_MapLaterRadioButton.isSelected());
            owner.m_GetVolumeCandidates = true;
            // Waits three seconds before refreshing; an interrupt just ends the wait early and is
            // otherwise ignored.
            try{Thread.sleep(3000);}catch(InterruptedException e) {}
            owner.m_Facade.refresh();
            // Refresh comes first so m_StorageArrayInfo is read from the refreshed facade.
            owner.m_StorageArrayInfo = owner.m_Facade.getStorageArrayInfo();
        }

        public void success()
        {
            // Only m_CurrentTask 2 has work here: it launches the success dialog and clears
            // m_FirstTimeForSelectFreeSpaceCard, which CreateVolumeWizardClosure checks on close;
            // other values do nothing.
            switch(owner.m_CurrentTask)
            {
            default:
                break;
            case 2:
                owner.launchSuccessDialog();
                owner.m_FirstTimeForSelectFreeSpaceCard=false;
                break;
            }
        }

        /**
         * Cancelling the password prompt closes the wizard through a dispatched WINDOW_CLOSING
         * event.
         */
        public void passwordCancel()
        {
               WindowEvent wel = new WindowEvent(owner,WindowEvent.WINDOW_CLOSING);
               owner.dispatchEvent(wel);
        }
        
        /** Enclosing instance */
        private final CreateVolumeWizard owner;
        
        CreateVolumeWizardClosure2(CreateVolumeWizard owner,
                             Window parent, StorageArrayFacade facade)
        {
            super(parent, facade);
            this.owner = owner;
        }
    }
