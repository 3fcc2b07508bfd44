/*
 * Forces the volume wizard to close after a message box closes.
 */
package zaltevo.v0912api04.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the wizard if the message box is closed
     */
    class CreateVolumeWizardClosure5 extends WindowAdapter
    {
        public void windowClosed(WindowEvent  evnt)
        {
           // m_AllowToClose must be set before dispatching, so CreateVolumeWizardClosure skips its
           // final-message branch and the WINDOW_CLOSING actually closes the wizard instead of
           // showing the message again.
           owner.m_AllowToClose = true;
           WindowEvent wel = new WindowEvent(owner,WindowEvent.WINDOW_CLOSING);
           owner.dispatchEvent(wel);
        }
        
        /** Enclosing instance */
        private final CreateVolumeWizard owner;
        
        CreateVolumeWizardClosure5(CreateVolumeWizard owner)
        {
            this.owner = owner;
        }
    }
