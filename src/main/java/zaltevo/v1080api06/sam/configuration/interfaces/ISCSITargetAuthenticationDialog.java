package zaltevo.v1080api06.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TargetInfo;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.AuthMethodTypeData;
import zaltevo.v1080api06.symbol.AuthenticationMethod;
import zaltevo.v1080api06.symbol.EncryptedPassword;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ISCSITargetAuthenticationDialog extends JPanel
	implements ActionListener, ISCSISettingsTab, UserInterfaceConstants {
	// Container for just the active check boxes in the display.
	private ArrayList m_ActiveAuthCheckBoxes;
	// Authorization check boxes which need to have layout changed during life of panel.
	private JCheckBox m_NoneAuthCheckBox;
	private JCheckBox m_CHAPAuthCheckBox;

	// Display buttons
	private JButton m_CHAPSecretButton;

	// Validation widgets and variables.
	private JLabel m_YesNoLabel;

	// A reference to the storage array facade.
	private StorageArrayFacade m_StorageArrayFacade;
	// Target information freshly fetched as separate argument for easy reference.
	private TargetInfo m_TargetInfo;
	// The iSCSI settings dialog is the direct parent to this dialog panel.
	private ManageISCSISettingsDialog m_DialogPanel;

	// Initial check box selection map.
	private HashMap m_InitialSelectMap;

	// Storage for CHAP changed data.
	private String m_ChapNewPassword = null;

	// The currently open CHAP secret dialog, if any.
	private ISCSIChapSecretTargetDialog m_ChapDialog = null;

	// Have bools for below decisions made when view laid out.
	private boolean m_CHAPSupported = false;
	private boolean m_NoneSupported = false;

	// The desktop help broker.
	private HelpBroker m_HelpBroker;

	/**
	 * Constructor.
	 * 
	 * @param facade      the main storage array facade object
	 * @param helpBroker  the desktop help broker
	 * @param dialogPanel the owning dialog panel
	 */
	public ISCSITargetAuthenticationDialog(
		StorageArrayFacade facade,
		HelpBroker helpBroker,
		ManageISCSISettingsDialog dialogPanel) {
		// Initialize variables.
		m_ActiveAuthCheckBoxes = new ArrayList();

		// Create the check boxes and buttons.
		m_NoneAuthCheckBox = new JCheckBox();
		m_CHAPAuthCheckBox = new JCheckBox();
		m_CHAPSecretButton = new JButton();
		m_YesNoLabel = new JLabel();
		m_StorageArrayFacade = facade;
		m_DialogPanel = dialogPanel;
		m_HelpBroker = helpBroker;

		if (m_StorageArrayFacade.getStorageArrayInfo().getTargetInfos().length != 1) {
			Trace.println(
				79,
				"ISCSITargetAuthenticationDialog: More than one iSCSI target present on the array, bailing.");
			return;
		}

		// Initialize the selection state from the target.
		resetDataChangedVariables();

		layoutDialog();

		for (int i = 0; i < m_ActiveAuthCheckBoxes.size(); i++) {
			((JCheckBox) m_ActiveAuthCheckBoxes.get(i)).addActionListener(this);
		}

		// CHAP secret button.
		m_CHAPSecretButton.addActionListener(this);

	}

	/**
	 * @see zaltevo.v1080api06.sam.configuration.interfaces.ISCSISettingsTab#resetDialog()
	 */
	public void resetDialog() {
		// Reset the data changed variables and then layout the dialog.
		resetDataChangedVariables();
		layoutDialog();
		return;
	}

	/**
	 * @see zaltevo.v1080api06.sam.configuration.interfaces.ISCSISettingsTab#performCommitAction()
	 */
	public void performCommitAction() throws ManagementOperationFailedException {
		if (!hasDataChanged()) {
			return;
		}
		if (!isDataValid(true)) {
			return;
		}

		// As we are going to replace all the possible authentication type entries, just build an
		// array from scratch.
		ArrayList authList = new ArrayList();

		// None selected.
		if ((m_NoneSupported) && (m_NoneAuthCheckBox.isSelected())) {
			AuthMethodTypeData authData = new AuthMethodTypeData();
			AuthenticationMethod authMethod = new AuthenticationMethod();
			authMethod.setValue(2);
			authData.setAuthMethod(authMethod);
			authList.add(authData);
		}

		// CHAP selected.  Tricky part.
		if ((m_CHAPSupported) && (m_CHAPAuthCheckBox.isSelected())) {
			AuthMethodTypeData authData = new AuthMethodTypeData();
			AuthenticationMethod authMethod = new AuthenticationMethod();
			authMethod.setValue(4);
			authData.setAuthMethod(authMethod);
			if ((m_ChapNewPassword != null) && (m_ChapNewPassword.length() > 0)) {
				// We've got a new password.  Validate it and then encrypt it.
				m_StorageArrayFacade.validatePassword();
				EncryptedPassword[] encPassword = new EncryptedPassword[1];
				encPassword[0] = m_StorageArrayFacade.encryptCHAPSecret(m_ChapNewPassword);
				authData.setChapSecret(encPassword);
				authList.add(authData);
			} else if (m_ChapNewPassword == null) {
				// Not changing anything; reuse the existing CHAP secret.
				AuthMethodTypeData existingAuth = getAuthType(m_TargetInfo, 4);
				authData.setChapSecret(existingAuth.getChapSecret());
				authList.add(authData);
			} else if (authList.size() == 0) {
				/**
				 * If CHAP is selected with an empty password and nothing else is selected,
				 * set the authentication type to none.
				 */
				authMethod.setValue(2);
				authData.setAuthMethod(authMethod);
				authList.add(authData);
			}
		}

		// Apply change!
		AuthMethodTypeData[] authArray = (AuthMethodTypeData[]) authList.toArray(new AuthMethodTypeData[authList.size()]);
		m_StorageArrayFacade.setTargetProperties(m_TargetInfo, m_TargetInfo.getAliasAsString(), authArray);

		// Refresh the data for the world.
		m_StorageArrayFacade.refresh();

		// Reset tracking variables for accurate repeated hasDataChanged behavior.
		resetDataChangedVariables();
		setYesNoLabel();

		return;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		boolean chapSecretDefined = false;

		if ((event.getSource() == m_CHAPSecretButton) && (m_ChapDialog == null)) {
			// Check if auth type is already defined to mark CHAP as a change button.
			if ((m_ChapNewPassword != null) || (m_TargetInfo.isAuthenticationEnabled(4))) {
				chapSecretDefined = true;
			}
			m_ChapDialog = new ISCSIChapSecretTargetDialog(m_StorageArrayFacade, chapSecretDefined, m_HelpBroker, false);
			m_ChapDialog.addDialogPanelListener(new DialogPanelListener() {
				public void panelClosed(DialogPanelEvent event) {
					// Record CHAP change, unless user cancelled out...
					if (m_ChapDialog.getPassword() != null) {
						m_ChapNewPassword = m_ChapDialog.getPassword();
					}
					m_ChapDialog = null;
					setYesNoLabel();
					// Notify the parent that the data may have changed.
					m_DialogPanel.dataChanged();
				}
			});
			m_ChapDialog.showDialog(m_DialogPanel.getParentWindow(), true);
		}

		// For CHAP control the enabling of the add/change button.
		m_CHAPSecretButton.setEnabled(m_CHAPAuthCheckBox.isSelected());

		// Notify the parent that the data may have changed.
		m_DialogPanel.dataChanged();
	}

	/**
	 * @see zaltevo.v1080api06.sam.configuration.interfaces.ISCSISettingsTab#getHelpString()
	 */
	public String getHelpString() {
		return "faq_tools_iscsi_target_auth";
	}

	/**
	 * @see zaltevo.v1080api06.sam.configuration.interfaces.ISCSISettingsTab#hasDataChanged()
	 */
	public boolean hasDataChanged() {
		boolean dataChanged = false;

		if (((Boolean) m_InitialSelectMap.get(m_NoneAuthCheckBox)).booleanValue() != m_NoneAuthCheckBox.isSelected()) {
			dataChanged = true;
		} else if (
			((Boolean) m_InitialSelectMap.get(m_CHAPAuthCheckBox)).booleanValue() != m_CHAPAuthCheckBox.isSelected()) {
			dataChanged = true;
		}
		// If CHAP checked and there is a new password set...
		else if ((m_CHAPAuthCheckBox.isSelected()) && (m_ChapNewPassword != null)) {
			dataChanged = true;
		}
		return dataChanged;
	} // End hasDataChanged.

	/**
	 * @see zaltevo.v1080api06.sam.configuration.interfaces.ISCSISettingsTab#isDataValid(boolean)
	 */
	public boolean isDataValid(boolean showMessage) {
		// First step is to check there is at least one authorization mechanism selected.
		boolean checkedBool = false;
		for (int checkCount = 0; checkCount < m_ActiveAuthCheckBoxes.size(); checkCount++) {
			if (((JCheckBox) m_ActiveAuthCheckBoxes.get(checkCount)).isSelected()) {
				checkedBool = true;
				break;
			}
		}

		if (!checkedBool) {
			if (showMessage) {
				new MessagePanel(
					Resource.getString("ISCSI_AUTH_NONE_SELECTED_TITLE"),
					Resource.getString("ISCSI_AUTH_NONE_SELECTED_TEXT"),
					2,
					3,
					false).showDialog(m_DialogPanel.getParentWindow(), true);
			}
			return false;
		}

		// Second is to make sure the status of the CHAP authorization is valid.
		if ((m_CHAPSupported) && (m_CHAPAuthCheckBox.isSelected())) {
			if (m_ChapNewPassword == null) {
				if (!m_TargetInfo.isAuthenticationEnabled(4)) {
					if (showMessage) {
						new MessagePanel(
							Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TITLE"),
							Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TEXT"),
							2,
							3,
							false).showDialog(m_DialogPanel.getParentWindow(), true);
					}
					return false;
				}
			} // End m_ChapNewPassword null.
		}// End CHAP was selected.
		return true;
	}// End isDataValid

	/**
	 * Method layoutDialog.
	 */
	private void layoutDialog() {
		// Lay the dialog out again.
		int row = 0;

		m_ActiveAuthCheckBoxes.clear();

		//Layout the dialog, first.
		removeAll();

		setLayout(new GridBagLayout());
		setOpaque(false);
		setBorder(new EmptyBorder(0, 12, 0, 0));

		// Put intro text in at top.
		JLabel authMethodLabel = new JLabel(Resource.getString("ISCSI_AUTH_INTRO_TEXT"));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridx = 0;
		constraints.gridy = row++;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(12, 0, 0, 0);
		add(authMethodLabel, constraints);

		// None, if supported by the array.
		if (isSupportAuthType(m_StorageArrayFacade.getStorageArrayInfo(), 2)) {
			m_NoneSupported = true;
			m_NoneAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_LABEL"));
			m_NoneAuthCheckBox.setMnemonic(Resource.getChar("ISCSI_AUTH_NONE_CHECKBOX_MNEMONIC"));

			m_NoneAuthCheckBox.setOpaque(false);
			m_ActiveAuthCheckBoxes.add(m_NoneAuthCheckBox);
			GridBagConstraints textGBConstraints = new GridBagConstraints();
			textGBConstraints.fill = GridBagConstraints.HORIZONTAL;
			textGBConstraints.gridx = 0;
			textGBConstraints.gridy = row;
			textGBConstraints.weightx = 0.0;
			textGBConstraints.weighty = 0.0;
			textGBConstraints.anchor = GridBagConstraints.NORTHWEST;
			textGBConstraints.insets = new Insets(12, 0, 0, 0);
			this.add(m_NoneAuthCheckBox, textGBConstraints);

			JLabel noneLabel = new JLabel(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_TEXT"));
			textGBConstraints = new GridBagConstraints();
			textGBConstraints.fill = GridBagConstraints.HORIZONTAL;
			textGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
			textGBConstraints.gridx = 1;
			textGBConstraints.gridy = row++;
			textGBConstraints.weightx = 1.0;
			textGBConstraints.weighty = 0.0;
			textGBConstraints.anchor = GridBagConstraints.NORTHWEST;
			textGBConstraints.insets = new Insets(12, 0, 0, 0);
			this.add(noneLabel, textGBConstraints);
		}
		if (isSupportAuthType(m_StorageArrayFacade.getStorageArrayInfo(), 4)) {
			m_CHAPSupported = true;
			m_CHAPAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_LABEL"));
			m_CHAPAuthCheckBox.setMnemonic(Resource.getChar("ISCSI_AUTH_CHAP_CHECKBOX_MNEMONIC"));
			m_CHAPAuthCheckBox.setOpaque(false);
			m_ActiveAuthCheckBoxes.add(m_CHAPAuthCheckBox);
			GridBagConstraints chapCBConstraints = new GridBagConstraints();
			chapCBConstraints.fill = GridBagConstraints.HORIZONTAL;
			chapCBConstraints.gridx = 0;
			chapCBConstraints.gridy = row;
			chapCBConstraints.gridheight = 2;
			chapCBConstraints.weightx = 0.0;
			chapCBConstraints.weighty = 0.0;
			chapCBConstraints.anchor = GridBagConstraints.NORTHWEST;
			chapCBConstraints.insets = new Insets(12, 0, 6, 0);
			this.add(m_CHAPAuthCheckBox, chapCBConstraints);

			JLabel chapLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_TEXT"));
			chapCBConstraints = new GridBagConstraints();
			chapCBConstraints.fill = GridBagConstraints.HORIZONTAL;
			chapCBConstraints.gridwidth = GridBagConstraints.REMAINDER;
			chapCBConstraints.gridx = 1;
			chapCBConstraints.gridy = row++;
			chapCBConstraints.weightx = 0.0;
			chapCBConstraints.weighty = 0.0;
			chapCBConstraints.anchor = GridBagConstraints.NORTHWEST;
			chapCBConstraints.insets = new Insets(12, 0, 6, 0);
			this.add(chapLabel, chapCBConstraints);

			JLabel chapStatusLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_DEFINED_TEXT"));
			chapCBConstraints = new GridBagConstraints();
			chapCBConstraints.fill = GridBagConstraints.HORIZONTAL;
			chapCBConstraints.gridx = 1;
			chapCBConstraints.gridy = row;
			chapCBConstraints.weightx = 0.0;
			chapCBConstraints.weighty = 1.0;
			chapCBConstraints.anchor = GridBagConstraints.NORTHWEST;
			chapCBConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(chapStatusLabel, chapCBConstraints);

			setYesNoLabel();
			chapCBConstraints = new GridBagConstraints();
			chapCBConstraints.fill = GridBagConstraints.HORIZONTAL;
			chapCBConstraints.gridx = 2;
			chapCBConstraints.gridy = row;
			chapCBConstraints.weightx = 0.0;
			chapCBConstraints.weighty = 1.0;
			chapCBConstraints.anchor = GridBagConstraints.NORTHWEST;
			chapCBConstraints.insets = new Insets(0, 6, 0, 0);
			this.add(m_YesNoLabel, chapCBConstraints);

			m_CHAPSecretButton.setText(Resource.getString("ISCSI_AUTH_CHAP_BUTTON"));
			m_CHAPSecretButton.setMnemonic(Resource.getChar("ISCSI_AUTH_CHAP_BUTTON_MNEMONIC"));
			chapCBConstraints = new GridBagConstraints();
			chapCBConstraints.fill = GridBagConstraints.NONE;
			chapCBConstraints.gridwidth = GridBagConstraints.REMAINDER;
			chapCBConstraints.gridx = 3;
			chapCBConstraints.gridy = row++;
			chapCBConstraints.weightx = 0.0;
			chapCBConstraints.weighty = 1.0;
			chapCBConstraints.anchor = GridBagConstraints.NORTHWEST;
			chapCBConstraints.insets = new Insets(0, 12, 0, 0);
			this.add(m_CHAPSecretButton, chapCBConstraints);
		} // end if CHAP is supported

		// Update the enabled status of the button.
		m_CHAPSecretButton.setEnabled(m_CHAPAuthCheckBox.isSelected());
		return;
	}// End layoutDialog

	/**
	 * Resets the variables that support survey of change since entry to dialog.
	 */
	private void resetDataChangedVariables() {
		// Need a reference for later use.
		m_TargetInfo = m_StorageArrayFacade.getStorageArrayInfo().getTargetInfos()[0];

		m_NoneAuthCheckBox.setSelected(m_TargetInfo.isAuthenticationEnabled(2));
		m_CHAPAuthCheckBox.setSelected(m_TargetInfo.isAuthenticationEnabled(4));

		m_InitialSelectMap = new HashMap();
		m_InitialSelectMap.put(m_NoneAuthCheckBox, new Boolean(m_NoneAuthCheckBox.isSelected()));
		m_InitialSelectMap.put(m_CHAPAuthCheckBox, new Boolean(m_CHAPAuthCheckBox.isSelected()));
		m_ChapNewPassword = null;
	} // End resetDataChangedVariables.

	/**
	 * Method setYesNoLabel.
	 */
	private void setYesNoLabel() {
		if ((m_ChapNewPassword != null && m_ChapNewPassword.length() > 0)
				|| m_TargetInfo.isAuthenticationEnabled(4)) {
			m_YesNoLabel.setText(Resource.getString("YES"));
		} else {
			m_YesNoLabel.setText(Resource.getString("NO"));
		}
		return;
	} // End setYesNoLabel.

	/**
	 * Confirm if the specified authorization type is supported
	 * 
	 * @param array     A reference to the storage array information.
	 * @param authValue The authentication value.
	 * @return Whether or not this authentication type is supported. True if authentication type is
	 *         supported, false if authentication type is not supported.
	 */
	private static boolean isSupportAuthType(StorageArrayInfo array, int authValue) {
		AuthenticationMethod[] authMethods = array.getFeatureParameters().getSupportedAuthMethods();
		for (int i = 0; i < authMethods.length; i++) {
			// Check authentication value which is in the array.
			if (authMethods[i].getValue() == authValue)
				return true;
		}

		return false;
	} // End isSupportAuthType.

	/**
	 * Get the authorization object specified by the authValue
	 * 
	 * @param target    A reference to the target.
	 * @param authValue The authentication value.
	 * @return The AuthMethodTypeData object associated with the authentication type.
	 */
	private static AuthMethodTypeData getAuthType(TargetInfo target, int authValue) {
		AuthMethodTypeData[] data = target.getConfiguredAuthMethods().getAuthMethodData();
		for (int i = 0; i < data.length; i++) {
			if (data[i].getAuthMethod().getValue() == authValue)
				return data[i];
		}
		return null;
	} // End getAuthType().

}// End ISCSI Target Authentication Options.
