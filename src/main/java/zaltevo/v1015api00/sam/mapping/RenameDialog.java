/*
 * Modal dialog that renames a selected cluster, host, host port or iSCSI initiator through the
 * storage array facade. The constructor builds the layout, fills the text field with the object's
 * current trimmed label and keeps that label as the old name. OK and Cancel both reach
 * actionPerformed. OK leads to performRename, which closes the dialog if the name is unchanged and
 * rejects invalid names. Otherwise it shows the busy window and starts a background task that
 * calls the facade method matching the object's runtime type.
 */
package zaltevo.v1015api00.sam.mapping;

import javax.swing.BoxLayout;

class RenameDialog extends zaltevo.v1015api00.sam.mapping.MappingModalDialog implements java.awt.event.ActionListener, zaltevo.shared.UserInterfaceConstants
{

	//
	// Member data
	//

	zaltevo.v1015api00.sam.jal.StorageArrayFacade m_Facade;
	javax.swing.JTextField m_NameField;
	javax.swing.JButton m_OkButton;
	javax.swing.JButton m_CancelButton;
	javax.swing.JButton m_HelpButton;
	/**
	 * The object being renamed. Its runtime type picks both the label shown in the field and the
	 * facade call made in performRename. Any other type leaves the field empty and m_OldName null.
	 */
	java.lang.Object m_SelectedClient;
	javax.swing.JLabel m_Label = new zaltevo.v1015api00.shared.WorkaroundJLabel();
	/**
	 * Trimmed label the field started with. It stays null for unhandled types, so the
	 * unchanged-name check in performRename never matches them.
	 */
	java.lang.String m_OldName;

	//
	// Member methods
	//

	/**
	 * Creates new <code>RenameDialog</code>.
	 */
	public RenameDialog(java.awt.Window parent, zaltevo.v1015api00.sam.jal.StorageArrayFacade facade,
			    java.lang.Object selectedClient, javax.help.HelpBroker helpBroker)
	{
		super(parent, facade);

		m_Facade = facade;

		// Remember the selected client
		m_SelectedClient = selectedClient;

		// Set up the dialog user interface
		setTitle(Resource.getString("RENAME_TITLE"));
		// The content pane lays out left to right, with 20-pixel struts on each side of one
		// vertical box that holds every row.
		getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(javax.swing.Box.createHorizontalStrut(20));
		javax.swing.Box toplevelBox = javax.swing.Box.createVerticalBox();
		toplevelBox.add(javax.swing.Box.createVerticalStrut(12));

		// Add a label for the text field
		javax.swing.Box box = javax.swing.Box.createHorizontalBox();
		m_Label.setText(Resource.getString("RENAME_LABEL"));
		m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
		box.add(m_Label);
		box.add(javax.swing.Box.createHorizontalGlue());
		toplevelBox.add(box);
		toplevelBox.add(javax.swing.Box.createVerticalStrut(6));

		// Add the text field
		javax.swing.Box buttonFrame = javax.swing.Box.createHorizontalBox();
		m_NameField = new javax.swing.JTextField();
		m_NameField.setDocument(new zaltevo.v1015api00.shared.FixedLengthDocument(30));
		m_NameField.setMargin(new java.awt.Insets(0, 5, 0, 5));
		m_Label.setLabelFor(m_NameField);
		// Each branch trims the label and stores the trimmed text as m_OldName. This lets
		// performRename compare it with the trimmed new name.
		if (selectedClient instanceof zaltevo.v1015api00.sam.jal.ClusterInfo) {
			m_NameField.setText(((zaltevo.v1015api00.sam.jal.ClusterInfo)m_SelectedClient).getClusterLabel().trim());
			m_OldName = m_NameField.getText();
		} else if (selectedClient instanceof zaltevo.v1015api00.sam.jal.HostInfo) {
			m_NameField.setText(((zaltevo.v1015api00.sam.jal.HostInfo)m_SelectedClient).getHostLabel().trim());
			m_OldName = m_NameField.getText();
		} else if (selectedClient instanceof zaltevo.v1015api00.sam.jal.HostPortInfo) {
			m_NameField.setText(((zaltevo.v1015api00.sam.jal.HostPortInfo)m_SelectedClient).getHostPortLabel().trim());
			m_OldName = m_NameField.getText();
		} else if (selectedClient instanceof zaltevo.v1015api00.sam.jal.InitiatorInfo) {
			m_NameField.setText(((zaltevo.v1015api00.sam.jal.InitiatorInfo)m_SelectedClient).getLabelAsString().trim());
			m_OldName = m_NameField.getText();
			// Initiators replace the label text and mnemonic set earlier with their own.
			m_Label.setText(Resource.getString("RENAME_ISCSI_LABEL"));
			m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_ISCSI_LABEL_MNEMONIC"));
		}
		toplevelBox.add(m_NameField);
		setInitialFocus(m_NameField);
		// Selecting the whole text makes typing replace the current name.
		m_NameField.selectAll();
		toplevelBox.add(javax.swing.Box.createVerticalStrut(10));

		// Add the OK button and Cancel button
		m_OkButton = new javax.swing.JButton(Resource.getString("OK"));
		// OK and Cancel share this listener. The help button gets no handler here; it acts only
		// through the help broker when one is given.
		m_OkButton.addActionListener(this);
		buttonFrame.add(m_OkButton);
		buttonFrame.add(javax.swing.Box.createHorizontalStrut(10));
		m_CancelButton = new javax.swing.JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonFrame.add(m_CancelButton);
		buttonFrame.add(javax.swing.Box.createHorizontalStrut(10));

		// Help button
		m_HelpButton = new javax.swing.JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonFrame.add(m_HelpButton);

		// Add the dialog's help topic
		if (helpBroker != null) {
			// The same help ID serves both the help key on the root pane and the help button.
			helpBroker.enableHelpKey(getRootPane(), "spool_rename", null);
			helpBroker.enableHelpOnButton(m_HelpButton, "spool_rename", null);
		}

		// Add the button frame to the dialog
		toplevelBox.add(buttonFrame);
		toplevelBox.add(javax.swing.Box.createVerticalStrut(12));
		getContentPane().add(toplevelBox);
		getContentPane().add(javax.swing.Box.createHorizontalStrut(20));

		// Set up the dialog
		getRootPane().setDefaultButton(m_OkButton);
		setSize(getPreferredSize());
		setResizable(false);
	}

	/**
	 * Renames the selected host, cluster, host port or initiator when the user presses the OK button.
	 */
	public void performRename()
	{

		// Find out if the name has changed
		final java.lang.String newName = m_NameField.getText().trim();
		java.lang.String invalidNameMesg = zaltevo.v1015api00.shared.SharedResource.getString("INVALID_NAME");
		// An unchanged name closes the dialog as Cancel does, so the facade is never called. For
		// example, " Host1 " against an old name of "Host1" trims to equal and closes.
		if (newName.equals(m_OldName)) {
			dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
			return;
		}

		// Host ports may have an empty name
		if (newName.length() <= 0 && m_SelectedClient instanceof zaltevo.v1015api00.sam.jal.HostPortInfo) {
			// empty name is acceptable for hostport
		} else {
			// validate other objects
			if (m_SelectedClient instanceof zaltevo.v1015api00.sam.jal.InitiatorInfo) {
				// Initiators report a rejected name with their own label message instead of the
				// shared one.
				invalidNameMesg = Resource.getString("INVALID_LABEL");
			} 
			if (!zaltevo.v1015api00.shared.Utilities.isNameValid(newName)) {
				// For an invalid name the dialog stays open and the method returns before any busy
				// window or task. The window listener gives focus back to the name field and
				// selects its text once the message box closes.
				zaltevo.v1015api00.shared.MessageBox mb = new zaltevo.v1015api00.shared.MessageBox(this, zaltevo.v1015api00.shared.SharedResource.getString("INVALID_NAME_ERROR"), invalidNameMesg, 18, 4, 11);
				mb.setVisible(true);
				mb.addWindowListener(new java.awt.event.WindowAdapter()
				{
					public void windowClosed(java.awt.event.WindowEvent e) {
						m_NameField.requestFocus();
						m_NameField.selectAll();
					}
				});
				return;
			}
		}
		// The busy window is shown and m_CloseAfterOperation is set before any task starts.
		showBusyWindow();
		m_CloseAfterOperation = true;

		// Rename the selected object in the background
		if (m_SelectedClient instanceof zaltevo.v1015api00.sam.jal.HostInfo) {
			(new zaltevo.v1015api00.shared.BackgroundTask(this) {
				// Each branch wraps one facade call in a BackgroundTask owned by this dialog. Its
				// performOp may throw ManagementOperationFailedException.
				public void performOp() throws zaltevo.v1015api00.sam.jal.ManagementOperationFailedException {
					m_Facade.renameHost((zaltevo.v1015api00.sam.jal.HostInfo)m_SelectedClient, newName);
				}
			}).start();
		} else if (m_SelectedClient instanceof zaltevo.v1015api00.sam.jal.ClusterInfo) {
			(new zaltevo.v1015api00.shared.BackgroundTask(this) {
				public void performOp() throws zaltevo.v1015api00.sam.jal.ManagementOperationFailedException {
					m_Facade.renameCluster((zaltevo.v1015api00.sam.jal.ClusterInfo)m_SelectedClient, newName);
				}
			}).start();
		} else if (m_SelectedClient instanceof zaltevo.v1015api00.sam.jal.HostPortInfo) {
			(new zaltevo.v1015api00.shared.BackgroundTask(this) {
				public void performOp() throws zaltevo.v1015api00.sam.jal.ManagementOperationFailedException {
					// The host port rename passes null as the second argument and the new name as
					// the label. It re-sends the port's existing ID.
					m_Facade.setHostPortProperties((zaltevo.v1015api00.sam.jal.HostPortInfo)m_SelectedClient,
					 							   null, newName, ((zaltevo.v1015api00.sam.jal.HostPortInfo)m_SelectedClient).getPortId());
				}
			}).start();
		} else if (m_SelectedClient instanceof zaltevo.v1015api00.sam.jal.InitiatorInfo) {
			(new zaltevo.v1015api00.shared.BackgroundTask(this) {
				public void performOp() throws zaltevo.v1015api00.sam.jal.ManagementOperationFailedException {
					zaltevo.v1015api00.sam.jal.InitiatorInfo init = (zaltevo.v1015api00.sam.jal.InitiatorInfo)m_SelectedClient;
					// The initiator rename re-sends the current host, the configured
					// authentication data and the node name. Only the label changes.
					m_Facade.setInitiatorProperties(init, init.getHostInfo(),
													init.getConfiguredAuthMethods().getAuthMethodData(),
													newName, init.getNodeNameAsString());
				}
			}).start();
		}
	}

	//
	// Implementation of ActionListener Interface
	//

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		java.lang.Object source = e.getSource();

		// Perform the renaming if the user clicks the OK button
		if (source == m_OkButton && isEnabled()) {
			performRename();
		} else if (source == m_CancelButton) {
			// Cancel posts WINDOW_CLOSING, the same event the unchanged-name path uses.
			dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
		}
	}

	//
	// Overrides of MappingModalDialog
	//

	/**
	 * Returns the message that this dialog displays while the operation runs.
	 */
	protected java.lang.String getOperationString()
	{
		return Resource.getString("RENAME_OP_MESG");
	}
}
