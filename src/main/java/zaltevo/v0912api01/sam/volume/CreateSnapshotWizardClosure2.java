/*
 * After a message box closes, focus goes to the first of the snapshot wizard's two name fields
 * whose trimmed text fails Utilities.isNameValid. The snapshot volume name is checked before the
 * repository name.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.shared.Utilities;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to do naming validation after message box. */
class CreateSnapshotWizardClosure2 extends WindowAdapter
{
  private final CreateSnapshotWizard wizard;
  
  /** CreateSnapshotWizardClosure2 constructor. */
  CreateSnapshotWizardClosure2(CreateSnapshotWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Validate the name. */
  public void windowClosed(WindowEvent e)
  {
    if ( !Utilities.isNameValid(wizard.m_SnapshotVolumeNameJTextField.getText().trim()))
    {
      wizard.m_SnapshotVolumeNameJTextField.requestFocus();
    }
    else
    {
      // The repository name is checked only when the snapshot name passes, so at most one field
      // gets focus, and none does when both names pass.
      if ( !Utilities.isNameValid(wizard.m_RepositoryNameJTextField.getText().trim()))
      {
        wizard.m_RepositoryNameJTextField.requestFocus();
      }
    }
  }
}
