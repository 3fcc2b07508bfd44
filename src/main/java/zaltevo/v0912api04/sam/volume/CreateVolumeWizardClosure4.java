package zaltevo.v0912api04.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Once the message box is closed, focus is put back on the volume name field.
 */
    class CreateVolumeWizardClosure4 extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            owner.m_VolumeNameField.requestFocus();
        }
        
        /** Enclosing instance */
        private final CreateVolumeWizard owner;
        
        CreateVolumeWizardClosure4(CreateVolumeWizard owner)
        {
            this.owner = owner;
        }
    }
