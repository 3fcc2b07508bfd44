package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Reselects the free space card to continue creating volumes, or shows
 *  the final message.
 */
    class CreateVolumeWizardClosure3 extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
           if (((MessageBox)event.getSource()).getResponse() == 14)
           {
                // reselect the select free space card
                owner.reSelectSelectFreeSpaceCard();
                owner.resetCustomizeParametersCard();
           }
           else
                owner.showFinalMessage(false);
        }
        
        /** Enclosing instance */
        private final CreateVolumeWizard owner;
        
        CreateVolumeWizardClosure3(CreateVolumeWizard owner)
        {
            this.owner = owner;
        }
    }
