/*
 * After a message box closes, checks the snapshot volume name and then the repository name with
 * Utilities.isNameValid, and puts focus on the first one that fails.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.shared.Utilities;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure2 extends WindowAdapter
            {
                public void windowClosed(WindowEvent event)
                {
                    // Both names are trimmed first; the repository name is checked only when the
                    // snapshot name is valid, so at most one field gets focus, and if both pass
                    // nothing happens.
                    boolean nameIsValid = Utilities.isNameValid(owner.m_SnapshotVolumeNameJTextField.getText().trim());
                    if (nameIsValid == false)
                    {
                        // Put the cursor back on the invalidString
                        owner.m_SnapshotVolumeNameJTextField.requestFocus();
                    }
                    else
                    {
                        nameIsValid = Utilities.isNameValid(owner.m_RepositoryNameJTextField.getText().trim());
                        if (nameIsValid == false)
                        {
                            // Put the cursor back on the invalidString
                            owner.m_RepositoryNameJTextField.requestFocus();
                        }
                    }
                }

                /** Enclosing instance */
                private final CreateSnapshotWizard owner;

                CreateSnapshotWizardClosure2(CreateSnapshotWizard owner)
                {
                    this.owner = owner;
                }
            }
