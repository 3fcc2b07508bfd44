/*
 * Handles the closing of a check-box message box on the volume wizard: on response 13 it may
 * record a preference and then continues the wizard.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.shared.MessageBoxWithCheckBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure6 extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            MessageBoxWithCheckBox dlgObj = (MessageBoxWithCheckBox)event.getSource();
            int buttonID = dlgObj.getResponse();

            // standardOnNextFinish runs for response 13 whether or not the box is ticked; any
            // other response does nothing.
            if (buttonID == 13)
            {
                // A ticked box stores Boolean false under the volume group dialog key; the parent
                // window must implement PreferenceStoreProvider or the cast throws.
                if (dlgObj.getCheckBoxStatus())
                {   // user has checked check box store false
                    PreferenceStoreProvider psp = (PreferenceStoreProvider)(owner.m_Parent);
                    String preferenceStoreKey = "zaltevo.v0912api04.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";
                    psp.getPreferenceStore().put(preferenceStoreKey, new Boolean(false));
                }
                // continue processing on to lun mapping
                owner.standardOnNextFinish();
            }
        }
        
        /** Enclosing instance */
        private final CreateVolumeWizard owner;
        
        CreateVolumeWizardClosure6(CreateVolumeWizard owner)
        {
            this.owner = owner;
        }
    }
