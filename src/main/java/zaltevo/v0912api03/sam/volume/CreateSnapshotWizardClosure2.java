/*
 * Once the watched window closes, focus moves to the first name field whose trimmed text
 * Utilities.isNameValid rejects. The snapshot volume name is checked before the repository name,
 * and if both pass, focus stays where it is.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.shared.Utilities;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure2 extends WindowAdapter
{

	public void windowClosed(WindowEvent e)
	{
		if(!Utilities.isNameValid(wizard.m_SnapshotVolumeNameJTextField.getText().trim()))
		{
			wizard.m_SnapshotVolumeNameJTextField.requestFocus();
		} else
		if(!Utilities.isNameValid(wizard.m_RepositoryNameJTextField.getText().trim()))
		{
			wizard.m_RepositoryNameJTextField.requestFocus();
		}
	}

	private final CreateSnapshotWizard wizard;

	CreateSnapshotWizardClosure2(CreateSnapshotWizard wizard)
	{
		this.wizard = wizard;
	}
	
}
