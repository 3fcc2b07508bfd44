/*
 * After the watched window has closed, returns the RVM wizard to its remote storage array card,
 * reaching the wizard through the owner of the task-completion object given to the constructor.
 */
package zaltevo.v0912api04.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure11 extends WindowAdapter
                    {
                        public void windowClosed(WindowEvent event)
                        {
                            // Handled in windowClosed rather than windowClosing, so the card
                            // switch runs only once the window has been disposed.
                            complete.owner.showRemoteStorageArrayCard();
                        }
                        
                        /** Enclosing instance */
                        private final CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete complete;
                        
                        CreateRVMWizardClosure11(CreateRVMWizard.GetSecondaryVolumeCandidatesTaskComplete complete)
                        {
                            this.complete = complete;
                        }
                    }
