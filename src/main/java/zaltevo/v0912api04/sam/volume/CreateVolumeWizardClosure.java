/*
 * Intercepts close requests on the volume wizard and, in one state, shows the final message
 * instead of closing.
 */
package zaltevo.v0912api04.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateVolumeWizardClosure extends WindowAdapter
        {
            public void windowClosing(WindowEvent event)
            {
               // All four must hold; m_FirstTimeForSelectFreeSpaceCard is cleared by
               // CreateVolumeWizardClosure2.success, and m_AllowToClose is set by
               // CreateVolumeWizardClosure5 so that its close gets past this check.
               if (((event.getSource() == owner))
                   && (owner.getCurrentCard().equals("SelectFreeSpaceCard"))
                   && (owner.m_FirstTimeForSelectFreeSpaceCard == false)
                   && (owner.m_AllowToClose == false))
                    {
                        owner.showFinalMessage(false);
                    }
                    else
                    {
                        // WindowAdapter.windowClosing does nothing, so here the window's default
                        // close operation alone decides the outcome.
                        super.windowClosing(event);
                    }
            }

            /** Enclosing instance */
            private final CreateVolumeWizard owner;

            CreateVolumeWizardClosure(CreateVolumeWizard owner)
            {
                this.owner = owner;
            }
        }
