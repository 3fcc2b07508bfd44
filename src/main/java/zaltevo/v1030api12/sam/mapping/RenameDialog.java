/*
 * Shows a small dialog where the user edits the label of a cluster, host, host port or iSCSI
 * initiator, then sends the change to the storage array facade on a background task. The
 * constructor loads and trims the current label of whichever of those types the selected client
 * is, and keeps it as the old name. OK calls performRename, which closes without work if the name
 * is unchanged, validates it, shows a busy window and starts the rename call matching the client's
 * type. Cancel and an unchanged name both close by dispatching a window-closing event.
 */
package zaltevo.v1030api12.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.InitiatorInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.BackgroundTask;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.SharedResource;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.shared.WorkaroundJLabel;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
	* Dialog to allow the user to enter a new label for a host, cluster,
	* host port or iSCSI initiator selected by the user.
	**/
class RenameDialog extends MappingModalDialog implements ActionListener, UserInterfaceConstants
{
	StorageArrayFacade  m_Facade;
	JTextField m_NameField;
	JButton    m_OkButton;
	JButton    m_CancelButton;
	JButton    m_HelpButton;
	/**
	 * Only ClusterInfo, HostInfo, HostPortInfo and InitiatorInfo are recognised; each branch below
	 * tests these types in turn.
	 */
	Object     m_SelectedClient;
	JLabel     m_Label = new WorkaroundJLabel();
	/**
	 * Holds the trimmed label first put in the field; performRename compares it against the
	 * trimmed new text, so an edit that only adds surrounding spaces counts as unchanged.
	 */
	String     m_OldName;


	/**
		* Class constructor.
		*
		* @param parent
		*          The parent window.
		**/
	public RenameDialog(Window parent, 
											StorageArrayFacade facade, 
											Object theClient,
											HelpBroker hb)
	{
		super(parent, facade);

		m_Facade = facade;
		m_SelectedClient = theClient;

		setTitle(Resource.getString("RENAME_TITLE"));

		getContentPane().setLayout(
				new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20));

		// Create a Box in which to put all the items.
		Box box = Box.createVerticalBox();

		box.add(Box.createVerticalStrut(12));

		// Create a horizontal Box in which to put the label.
		Box labelBox = Box.createHorizontalBox();
		m_Label.setText(Resource.getString("RENAME_LABEL"));
		m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
		labelBox.add(m_Label);
		labelBox.add(Box.createHorizontalGlue());
		box.add(labelBox);

		box.add(Box.createVerticalStrut(6));

		// Create a horizontal Box in which to put the buttons.
		Box fieldBox = Box.createHorizontalBox();

		// the text field for the new name
		m_NameField = new JTextField();
		// The document is installed before any text is set, so the current label below is inserted
		// through it.
		m_NameField.setDocument(new FixedLengthDocument(30));
	  m_NameField.setMargin(new Insets(0, 5, 0, 5));
		m_Label.setLabelFor(m_NameField);

		if (m_SelectedClient instanceof ClusterInfo)
		{
			 m_NameField.setText(((ClusterInfo)m_SelectedClient).getClusterLabel().trim());
			 m_OldName = m_NameField.getText();
		}
		else if (m_SelectedClient instanceof HostInfo)
		{
			 m_NameField.setText(((HostInfo)m_SelectedClient).getHostLabel().trim());
			 m_OldName = m_NameField.getText();
		}
		else if (m_SelectedClient instanceof HostPortInfo)
		{
			 m_NameField.setText(((HostPortInfo)m_SelectedClient).getHostPortLabel().trim());
			 m_OldName = m_NameField.getText();
		}
		else if (m_SelectedClient instanceof InitiatorInfo)
		{
			 m_NameField.setText(((InitiatorInfo)m_SelectedClient).getLabelAsString().trim());
			 m_OldName = m_NameField.getText();
			 // For initiators the generic prompt and mnemonic set earlier are replaced with
			 // iSCSI-specific ones.
			 m_Label.setText(Resource.getString("RENAME_ISCSI_LABEL"));
			 m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_ISCSI_LABEL_MNEMONIC"));
		}
		box.add(m_NameField);
		setInitialFocus(m_NameField);
		// Selecting the whole label lets the user's first keystroke replace it.
		m_NameField.selectAll();

		box.add(Box.createVerticalStrut(10));

		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		fieldBox.add(m_OkButton);
		fieldBox.add(Box.createHorizontalStrut(10));

		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		fieldBox.add(m_CancelButton);
		fieldBox.add(Box.createHorizontalStrut(10));

    m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		fieldBox.add(m_HelpButton);

		// add help action
    if (hb != null)
    {
      // The same help topic is bound to the help key on the root pane and to the Help button;
      // without a help broker the button has no action.
      hb.enableHelpKey(getRootPane(), "spool_rename", null);
      hb.enableHelpOnButton(m_HelpButton, "spool_rename", null);
    }

		box.add(fieldBox);
		box.add(Box.createVerticalStrut(12));

		getContentPane().add(box);

		getContentPane().add(Box.createHorizontalStrut(20));

		// Making OK the default button lets Enter reach actionPerformed and so performRename.
		getRootPane().setDefaultButton(m_OkButton);

		setSize(getPreferredSize());
		setResizable(false);
	}

	public void performRename()
	{
		String newName = m_NameField.getText().trim();
		String errorLabel = SharedResource.getString("INVALID_NAME");

		// An unchanged name closes the dialog the same way Cancel does, with no facade call.
		if (newName.equals(m_OldName))
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			return;
		}
		else if (newName.length() > 0 || !(m_SelectedClient instanceof HostPortInfo))
		{
			// Validation runs for every type except a host port given an empty name; for example,
			// a host port renamed to "" skips isNameValid and goes to the facade, while a host
			// renamed to "" is checked.
			if (m_SelectedClient instanceof InitiatorInfo)
			{
				errorLabel = Resource.getString("INVALID_LABEL");
			}
			if (!Utilities.isNameValid(newName))
			{
				MessageBox messageBox = new MessageBox(this,
					SharedResource.getString("INVALID_NAME_ERROR"),
					errorLabel,
					18,
					4,
					11);
				messageBox.setVisible(true);
				// When the error box closes, focus goes back to the name field with its text
				// selected so the user can retype at once.
				messageBox.addWindowListener(
					new WindowAdapter()
					{
						public void windowClosed(WindowEvent e)
						{
							m_NameField.requestFocus();
							m_NameField.selectAll();
						}
					});
				// Returning here leaves the dialog open without showing the busy window or
				// starting any task.
				return;
			}
		}
		showBusyWindow();
		// The inherited flag is set before any task starts.
		m_CloseAfterOperation = true;


		if (m_SelectedClient instanceof HostInfo)
		{
			new BackgroundTask(this)
			{
				public void performOp() throws ManagementOperationFailedException
				{
					m_Facade.renameHost((HostInfo)m_SelectedClient,
						newName);
				}
			}.start();
		}
		else if (m_SelectedClient instanceof ClusterInfo)
		{
			new BackgroundTask(this)
			{
				public void performOp() throws ManagementOperationFailedException
				{
						m_Facade.renameCluster((ClusterInfo)m_SelectedClient,
						newName);
				}
			}.start();
		}
		else if (m_SelectedClient instanceof HostPortInfo)
		{
			new BackgroundTask(this)
			{
				public void performOp() throws ManagementOperationFailedException
				{
					// A null host is passed together with the port's existing id, and only the new
					// label changes.
					m_Facade.setHostPortProperties((HostPortInfo)m_SelectedClient,
						null, newName,
						((HostPortInfo)m_SelectedClient).getPortId());
				}
			}.start();
		}
		else if (m_SelectedClient instanceof InitiatorInfo)
		{
			new BackgroundTask(this)
			{
				public void performOp() throws ManagementOperationFailedException
				{
					InitiatorInfo selectedInitiatorInfo =
						(InitiatorInfo)m_SelectedClient;
					
					// The initiator keeps its current host, configured authentication data and
					// node name; only the label is replaced by the new name.
					m_Facade.setInitiatorProperties(
						selectedInitiatorInfo,
						selectedInitiatorInfo.getHostInfo(),
						selectedInitiatorInfo.getConfiguredAuthMethods().getAuthMethodData(),
						newName,
						selectedInitiatorInfo.getNodeNameAsString());
				}
			}.start();
		}
	}


	/**
		* Respond to any button presses.
		**/
	public void actionPerformed(ActionEvent event)
	{
		// OK is acted on only while the dialog is enabled; the Help button has no listener here
		// because the help broker handles it.
		Object source = event.getSource();

		// Handle action on the OK button.
		if (source == m_OkButton && isEnabled()==true)
			performRename();

		// Handle cancel button pressed.
		else if (source == m_CancelButton)
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

	}	// End actionPerformed().


	/**
		* Returns the description of the rename operation.
		*/
	protected String getOperationString()
	{
		return Resource.getString("RENAME_OP_MESG");
	}
}
