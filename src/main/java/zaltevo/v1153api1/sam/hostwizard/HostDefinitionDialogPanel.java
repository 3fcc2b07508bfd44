package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.shared.wizard.DialogPanel;

import javax.swing.JPanel;

/**
 * Dialog panel shown when the host definition is complete. Its commit
 * action restarts the wizard for another host; otherwise closing the
 * panel also closes the wizard.
 */
class HostDefinitionDialogPanel extends DialogPanel
{
	/** Whether to exit this wizard. */
	boolean closeWizard;
	/** The 'parent' wizard. */
	private final DefineHostWizard wizard;

	HostDefinitionDialogPanel( DefineHostWizard wizard, int buttons, JPanel contentPanel, boolean isEmbedded )
	{
		super( buttons, contentPanel, isEmbedded );
		this.wizard = wizard;
		closeWizard = true;
	}

	/**
	 * Prepares the wizard for adding another host.
	 */
	public void performCommitAction()
	{
		// Don't close the wizard; we're going for another host!
		closeWizard = false;
		// Prepare the wizard for another host by clearing and re-initializing
		// it.
		wizard.m_DataModel.clear();
		wizard.removeAllCards();
		wizard.initializeCards();
		wizard.setCurrentCard( wizard.m_HostNameAndTypeCard );
	}

	/**
	 * Closes this dialog, and the wizard too if we are not going for another host.
	 */
	public void close()
	{
		super.close();
		if( closeWizard )
		{
			wizard.close();
		}
	}
}
