/*
 * Dismisses the snapshot wizard unless the closed message box was answered with OK.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure6 extends WindowAdapter
                    {
                        public void windowClosed(WindowEvent event)
                        {
                            // Only a MessageBox may be the event source, because of the cast; any
                            // response other than MessageBox.ID_OK, such as a cancel, closes the
                            // wizard through WINDOW_CLOSING.
                            if (((MessageBox)event.getSource()).getResponse() != MessageBox.ID_OK)
                            {
                                owner.dispatchEvent(new WindowEvent(owner,WindowEvent.WINDOW_CLOSING));
                            }
                        }

                        /** Enclosing instance */
                        private final CreateSnapshotWizard owner;

                        CreateSnapshotWizardClosure6(CreateSnapshotWizard owner)
                        {
                            this.owner = owner;
                        }
                    }
