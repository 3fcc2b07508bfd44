/*
 * Listens for a message box to close and, if its response code is 13, opens an
 * upgrade-mirror-repositories wizard built from the RVM wizard's parent window, facade and help
 * broker.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure6 extends WindowAdapter
                    {
                        public void windowClosed(WindowEvent event)
                        {

                            // The event source is cast to MessageBox, so this listener must only
                            // be registered on a MessageBox or a ClassCastException follows; every
                            // response other than 13 does nothing.
                            if (((MessageBox)event.getSource()).getResponse() == 13)
                            {
                               new UpgradeMirrorRepositoriesWizard(owner.m_Parent,
                                                                    owner.m_Facade,
                                                                    owner.m_HelpBroker).setVisible(true);
                            }
                        }

                        /** Enclosing instance */
                        private final CreateRVMWizard owner;

                        CreateRVMWizardClosure6(CreateRVMWizard owner)
                        {
                            this.owner = owner;
                        }
                    }
