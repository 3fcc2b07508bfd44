/*
 * When a window closes, it checks the trimmed snapshot volume name and then the trimmed repository
 * name with the shared name validator. Focus goes to the first field that fails; if both names
 * pass, nothing happens.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.shared.Utilities;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure2 extends WindowAdapter
{
  private final CreateSnapshotWizard wizard;

  CreateSnapshotWizardClosure2(CreateSnapshotWizard wizard)
  {
    this.wizard = wizard;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    String sVolumeName = wizard.m_SnapshotVolumeNameJTextField.getText().trim();
    String sRepositoryName = wizard.m_RepositoryNameJTextField.getText().trim();

    // The volume name is checked first, so when both names are invalid only the volume name field
    // gets focus.
    if (!Utilities.isNameValid(sVolumeName))
    {
      wizard.m_SnapshotVolumeNameJTextField.requestFocus();
    }
    else if (!Utilities.isNameValid(sRepositoryName))
    {
      wizard.m_RepositoryNameJTextField.requestFocus();
    }
  }
}
