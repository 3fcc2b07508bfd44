package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.PasswordEntry;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Icon;

/**
 * Shows a dialog for remote password
 */
public class EnterRemotePasswordDialogPanel extends EnterPasswordDialogPanel
		implements PasswordEntry {

	/**
	 * Constructor for EnterRemotePasswordDialogPanel.
	 * 
	 * @param remoteArrayName
	 *            the remote array name
	 * @param isLegacyRVM
	 *            whether the legacy RVM texts and icon are used
	 * 
	 */
	public EnterRemotePasswordDialogPanel(String remoteArrayName,
			boolean isLegacyRVM) {
		this(
				(isLegacyRVM) ? Resource
						.getString("CREATE_LEGACY_RVM_REMOTE_PASSWORD_TITLE")
						: Resource
								.getString("CREATE_RVM_REMOTE_PASSWORD_TITLE"),
				(isLegacyRVM) ? MessageFormat.format(Resource
						.getString("CREATE_RVM_REMOTE_PASSWORD_TEXT"),
						remoteArrayName)
						: MessageFormat.format(Resource
								.getString("REMOTE_PASSWORD_ENTER_INSTRUCTIONS"),
								remoteArrayName),
				(isLegacyRVM) ? Resource
						.getString("CREATE_RVM_REMOTE_PASSWORD_REENTRY_TEXT")
						: MessageFormat
								.format(
										Resource
												.getString("REMOTE_PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
										remoteArrayName),
				(isLegacyRVM) ? Resource
						.getString("CREATE_RVM_REMOTE_PASSWORD_LABEL")
						: Resource.getString("REMOTE_PASSWORD_ENTER_LABEL"),
				// This will create the RVM Setup Icon if the legacyRVM setup
				// flag
				// is true.
				(isLegacyRVM) ? Resource
						.getIcon("ICON_CREATE_RVM_REMOTE_PASSWORD") : null);
	}

	/**
	 * Constructor for EnterRemotePasswordDialogPanel
	 * 
	 * @param title
	 *            The title of the dialog panel
	 * @param instructionText
	 *            The text that instructs the user how to use the panel
	 * @param retryText
	 *            The text in case of retryText pop up
	 * @param enterPassword
	 *            The button label for allowing user to enter password
	 * @param icon
	 *            Application icon. Use null if you don't want an icon
	 */
	public EnterRemotePasswordDialogPanel(String title, String instructionText,
			String retryText, String enterPassword, Icon icon) {
		super(title, instructionText, retryText, enterPassword, icon);
	}

	public void panelClosed(DialogPanelEvent panelClosedEvent) {
		if (!getResponse().equals(DialogPanel.OK_LABEL)) { // Canceled
			Trace.getComponent(128).println(Level.INFO,
					"EnterRemotePasswordDialogPanel: Panel closed upon 'escape' or 'cancel'.");
			m_CurrentPassword = null;
		} else { // OK was pressed
			m_CurrentPassword = new String(m_EnterPasswordContentPanel
					.getPasswordField().getPassword());
		}
		// Tell enterPassword that it can continue execution.
		m_IsFirstAttempt = false;
		m_IsPasswordRequestFinished = true;
	}

	@Override
	protected void initDialogPanel(String title, String instructionText,
			String retryText, String enterPassword, Icon icon) {
		m_IsFirstAttempt = true;

		setTitle(title);
		m_EnterPasswordContentPanel = new EnterPasswordContentPanel(
				instructionText, retryText, enterPassword, icon, false);

		// Make sure the focus starts in the password field on show
		super.setFocusComponent(m_EnterPasswordContentPanel.getPasswordField());
		super.setContentPanel(m_EnterPasswordContentPanel);
	}
}
