/*
 * Closes the snapshot wizard after the watched window closes, sending it WINDOW_CLOSING so it
 * takes the same path as a user's close request.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure extends WindowAdapter
            {
                public void windowClosed(WindowEvent event)
                {
                    owner.dispatchEvent(new WindowEvent(owner,WindowEvent.WINDOW_CLOSING));
                }

                /** Enclosing instance */
                private final CreateSnapshotWizard owner;

                CreateSnapshotWizardClosure(CreateSnapshotWizard owner)
                {
                    this.owner = owner;
                }
            }
