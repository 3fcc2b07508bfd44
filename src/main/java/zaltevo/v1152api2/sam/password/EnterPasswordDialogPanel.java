package zaltevo.v1152api2.sam.password;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.PasswordEntry;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.symbol.SYMbolAPIConstants;

import java.awt.Dialog;
import java.awt.Window;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class EnterPasswordDialogPanel extends DialogPanel implements
		SYMbolAPIConstants, UserInterfaceConstants, DialogPanelListener,
		PasswordEntry {

	private static final int WAIT_FOR_SECONDS = 500;

	protected Object m_PasswordLock = new Object();

	/** The parent to the password dialog. */
	protected Window m_ParentToPasswordDialog;

	/** The user types whose password should be entered are stored in this list. */
	protected List<PasswordUtil.USERTYPE> m_AvailableUserTypes = new ArrayList<>();

	/**
	 * A panel containing components for entering the password (labels,
	 * PasswordField, button to view/hide).
	 */
	protected EnterPasswordContentPanel m_EnterPasswordContentPanel;

	/**
	 * Validates the password and saves it in the m_CurrentPassword if the
	 * validation is successful.
	 */
	protected AbstractTask<Void> m_ValidatePasswordTask;

	/** The flag used to determine if the password has been specified or not. */
	protected boolean m_IsPasswordRequestFinished;

	/** The password entered by the user, or null if none was accepted. */
	protected String m_CurrentPassword;

	/** The StorageArray Facade. */
	protected StorageArrayFacade m_Facade;

	/** The flag used to determine if this is the first attempt or not. */
	protected boolean m_IsFirstAttempt = true;

	/**
	 * The number of failed attempts at entering the Monitor password.
	 */
	private static int m_NoOfAttempts = 0;

	private static final int BOTH_USER_TYPES = 2;
	private static final int ADMIN_USER_TYPE = 1;

	/**
	 * The dialog showing this panel.
	 */
	private JDialog m_Dialog;

	/**
	 * Holds the password error code and provides methods for providing
	 * appropriate error to the user and a resolution for the error.
	 */
	private PasswordOperationErrorHandler m_PasswordOperationErrorHandler;

	/**
	 * Constructor for EnterPasswordDialogPanel class.
	 */
	public EnterPasswordDialogPanel() {
		this(Resource.getString("PASSWORD_ENTER_TITLE"), Resource
				.getString("PASSWORD_ENTER_INSTRUCTIONS"), Resource
				.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"), Resource
				.getString("PASSWORD_ENTER_LABEL"), (Icon) null);
	}

	/**
	 * Constructor With the title, instructional text, application icon and
	 * button label.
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
	public EnterPasswordDialogPanel(String title, String instructionText,
			String retryText, String enterPassword, Icon icon) {
		super(ButtonOption.OK_CANCEL);
		Trace.getComponent(128).println(Level.INFO,
				"EnterPasswordDialogPanel: Constructor invoked.");
		addDialogPanelListener(this);
		initDialogPanel(title, instructionText, retryText, enterPassword, icon);
	}

	public EnterPasswordDialogPanel(StorageArrayFacade facade) {
		this();
		m_Facade = facade;
		if (m_Facade.isInstanceFromCFWDeviceCoupler()) {
			Trace.getComponent(128).println(
					Level.INFO,
					"The instance is from CFWDeviceCoupler. "
							+ "Update the array name in the title.");

			setTitle(MessageFormat.format(Resource
					.getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"), facade
					.getStorageArrayInfo().getUserAssignedLabel()));
		}
	}

	/**
	 * Shows the password dialog for the given user type and waits until the
	 * dialog has been confirmed or cancelled.
	 * 
	 * @param userType
	 *            The Admin type or the Monitor type
	 * @return The password entered in the dialog, or null if none was
	 *         accepted.
	 * 
	 */
	public String enterPassword(PasswordUtil.USERTYPE userType) {
		Trace.getComponent(128).println(Level.INFO,
				"EnterPasswordDialogPanel: " + "enterPassword method Invoked.");

		m_AvailableUserTypes.clear();

		m_CurrentPassword = null;

		m_IsPasswordRequestFinished = false;

		if (userType == PasswordUtil.USERTYPE.ADMIN_TYPE
				|| userType == PasswordUtil.USERTYPE.MONITOR_TYPE) {
			m_AvailableUserTypes.add(PasswordUtil.USERTYPE.ADMIN_TYPE);
			if (userType == PasswordUtil.USERTYPE.MONITOR_TYPE) {
				m_AvailableUserTypes.add(PasswordUtil.USERTYPE.MONITOR_TYPE);
			}
		} else {
			Trace.getComponent(128).println(Level.SEVERE,
					"Invalid user type");
			assert false : "Invalid user type";
			return "";
		}

		m_EnterPasswordContentPanel.setAvailableTypes(m_AvailableUserTypes);
		m_EnterPasswordContentPanel.updatePasswordGUI(m_IsFirstAttempt);
		showPasswordDialog();

		// Wait for notification that password has been obtained.
		waitForUserPasswordEntry();

		return m_CurrentPassword;
	}

	/**
	 * Specifies whether this is the first attempt at password or not.
	 * 
	 * @param firstAttempt
	 *            If it is first attempt it is set to true else false.
	 */
	public void setIsFirstAttempt(boolean firstAttempt) {
		Trace.getComponent(128).println(Level.INFO,
				"setFirstAttempt = " + firstAttempt);
		m_IsFirstAttempt = firstAttempt;
	}

	public Window getParentForPasswordDialog() {
		return m_ParentToPasswordDialog;
	}

	public void setParentForPasswordDialog(Window parent) {
		m_ParentToPasswordDialog = parent;
	}

	/**
	 * This method is invoked when 'escape' or 'x' or any of the buttons like
	 * 'OK' or 'Cancel' is pressed.
	 * 
	 * @param panelClosedEvent
	 *            The object holding information like User Changed Source.
	 */
	public void panelClosed(DialogPanelEvent panelClosedEvent) {
		if (!getResponse().equals(OK_LABEL)) {
			Trace.getComponent(128).println(Level.INFO,
					"EnterPasswordDialogPanel: "
							+ "Panel closed upon 'escape' or 'cancel'.");
			m_CurrentPassword = null;
		}

		// Check if the current password is null in the dialog when both the
		// Admin & monitor types are displayed.
		// We get here when the Monitor or Admin password dialog is cancelled or
		// closed implying that we dispose the parent as part of cancellation.
		if (m_CurrentPassword == null
				&& m_AvailableUserTypes.size() == BOTH_USER_TYPES) {
			Trace.getComponent(128).println(
					Level.INFO,
					"Change password dialog closed and "
							+ "dispose the parent.");
			if (m_ParentToPasswordDialog != null) {
				m_ParentToPasswordDialog.dispose();
			}
		}

		// Tell enterPassword that it can continue execution.
		m_IsPasswordRequestFinished = true;
		m_NoOfAttempts = 0;
	}

	/**
	 * Initializes the dialog if it's not initialized
	 * 
	 * @param title
	 *            The title of the dialog panel
	 * @param instructionText
	 *            The text that instructs the user how to use the panel
	 * @param retryText
	 *            The text shown after a failed attempt
	 * @param enterPassword
	 *            The label for the password field
	 * @param icon
	 *            Application icon. Use null if you don't want an icon
	 */
	protected void initDialogPanel(String title, String instructionText,
			String retryText, String enterPassword, Icon icon) {
		m_IsFirstAttempt = true;

		setTitle(title);
		m_EnterPasswordContentPanel = new EnterPasswordContentPanel(
				instructionText, retryText, enterPassword, icon, true);

		// This will focus the password field on initialization of the
		// dialog.
		super.setFocusComponent(m_EnterPasswordContentPanel.getPasswordField());

		super.setContentPanel(m_EnterPasswordContentPanel);

		m_ValidatePasswordTask = new ValidatePasswordTask();
	}

	/**
	 * This method is responsible for showing the password dialog. The dialog is
	 * shown modal to the parent. If the parent to the dialog is null, then the
	 * dialog is set to be shown modeless, unless this is called on the event
	 * dispatch thread, in which case it is shown modal.
	 * 
	 */
	private void showPasswordDialog() {

		final boolean calledOnEventThread = SwingUtilities.isEventDispatchThread();
		Runnable doDone = new Runnable() {
			public void run() {
				if (null == m_ParentToPasswordDialog) {
					Trace.getComponent(128).println(
							Level.INFO,
							"EnterPasswordDialogPanel: The parent to "
									+ "the password dialog is null.");

					if (null != m_Facade) {
						setTitle(MessageFormat
								.format(
										Resource
												.getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"),
										m_Facade.getStorageArrayInfo()
												.getUserAssignedLabel()));
					}

					// Create with no parent
					m_Dialog = createDialog(null, false);

					// Initialize the error handler.
					m_PasswordOperationErrorHandler = new PasswordOperationErrorHandler(
							m_Dialog);

					if (m_ValidatePasswordTask != null) {
						m_ValidatePasswordTask
								.setExceptionHandler(m_PasswordOperationErrorHandler);
						setCommitTaskAction(TaskFactory
								.createBackgroundBusyTask(
										m_ValidatePasswordTask, m_Dialog));
					}

					if (calledOnEventThread) {
						m_Dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
					}
					m_Dialog.setVisible(true);

				} else {
					Trace.getComponent(128).println(
							Level.INFO,
							"EnterPasswordDialogPanel: "
									+ "Show the password dialog modal to parent.");

					m_Dialog = createDialog(m_ParentToPasswordDialog, true);

					// Initialize the error handler.
					m_PasswordOperationErrorHandler = new PasswordOperationErrorHandler(
							m_Dialog);

					if (m_ValidatePasswordTask != null) {
						m_ValidatePasswordTask
								.setExceptionHandler(m_PasswordOperationErrorHandler);
						setCommitTaskAction(TaskFactory
								.createBackgroundBusyTask(
										m_ValidatePasswordTask, m_Dialog));
					}

					m_Dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
					m_Dialog.setVisible(true);

				}
			}
		};

		if (SwingUtilities.isEventDispatchThread()) {
			doDone.run();
		} else {
			SwingUtilities.invokeLater(doDone);
		}
	}

	/**
	 * This method causes the enterPassword calling thread to wait until the
	 * user has completed an attempt to enter the password and it has been
	 * confirmed.
	 */
	private void waitForUserPasswordEntry() {
		do {
			try {
				Thread.sleep(WAIT_FOR_SECONDS);
			} catch (InterruptedException ie) {
				Trace.getComponent(128).printStackTrace(
						Level.SEVERE, ie);
			}
		} while (!m_IsPasswordRequestFinished);

		Trace.getComponent(128).println(Level.INFO,
				"EnterPasswordDialogPanel: " + "enterPassword method completed.");
	}

	/**
	 * This task validates the password entered by the user on pressing the Ok
	 * button.
	 */
	class ValidatePasswordTask extends AbstractTask<Void> {

		@Override
		protected Void doTask(boolean canCancel, boolean stopOnFirstError)
				throws Exception {
			try {

				m_CurrentPassword = new String(m_EnterPasswordContentPanel
						.getPasswordField().getPassword());
				validatePassword(m_EnterPasswordContentPanel.isAdminType());
			} catch (Exception ex) {
				handleValidationErrors(ex);
			}

			return null;
		}

		@Override
		protected void done() {
			// If no errors were generated, then the password entered is good.
			// For the Monitor type, clear the cached Administrator password.
			if (!hasErrorOccurred()) {
				Trace.getComponent(128).println(Level.INFO,
						"The password validation is done " + "successfully.");
				if (!m_EnterPasswordContentPanel.isAdminType()) {

					m_Facade.clearAdminPasswordInCache();

				}
			}
		}

		/**
		 * This method is responsible for validating the Monitor password and
		 * the Admin password.
		 * 
		 * @param isAdminType
		 *            <code>true</code> if the User type is Administrator,
		 *            otherwise <code>false</code> if not Administrator (user
		 *            type is Monitor).
		 * 
		 * @throws ManagementOperationFailedException
		 *             If the setPassword operation fails.
		 * @throws PasswordOperationFailedException
		 *             If the password change fails.
		 * @throws NoSuchAlgorithmException
		 *             If the algorithm used in creating the passwordHash fails.
		 */
		private void validatePassword(boolean isAdminType)
				throws ManagementOperationFailedException,
				PasswordOperationFailedException, NoSuchAlgorithmException {

			Trace.getComponent(128).println(
					Level.INFO,
					"Validate the "
							+ (isAdminType ? "Administrator" : "Monitor")
							+ " password entered by the " + "user.");

			if (isAdminType) {
				boolean isShowPasswordDialog = m_Facade
						.isShowPasswordDialog();
				if (m_Facade.isInstanceFromCFWDeviceCoupler()) {
					m_Facade.getPasswordLock().lock();
					m_Facade.setShowPasswordDialog(false);
				}
				try {
					// Backup the admin password
					m_Facade.backUpPassword();
					// Set the Administrator password.
					m_Facade.specifyPassword(m_CurrentPassword);

					// The parent to the password dialog is cached so it can be
					// used when the password dialog is shown again later.
					m_Facade.setParentToPasswordDialog(m_ParentToPasswordDialog);

					int passwordReturnCode = m_Facade
							.checkAdminPasswordStatus();
					if (passwordReturnCode == 3 || passwordReturnCode == 0) {
						m_CurrentPassword = null;
						throw new PasswordOperationFailedException(
								PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD);

					}
				} finally {
					if (m_Facade.isInstanceFromCFWDeviceCoupler()) {
						m_Facade.setShowPasswordDialog(isShowPasswordDialog);
						m_Facade.getPasswordLock().unlock();
					}
				}
			} else {
				// The monitor password is checked separately from the admin
				// password.
				int passwordReturnCode = m_Facade
						.checkMonitorPasswordStatus(m_CurrentPassword);
				if (passwordReturnCode == 3 || passwordReturnCode == 0
						|| passwordReturnCode == 4) {
					m_CurrentPassword = null;
					throw new PasswordOperationFailedException(
							PasswordOperationFailedException.PasswordErrorCode.INVALID_MONITOR_PASSWORD);
				}
			}
		}

		/**
		 * This method is responsible for updating the password GUI and/or
		 * setting the m_CurrentPassword to null based on whether the error
		 * occurred was from Administrator password or the Monitor password.
		 * Whether the entered Administrator password is in use or the entered
		 * Monitor password is in use or the password policy is enabled and the
		 * user has exceeded the maximum number of attempts for entering the
		 * password. Based on the above cases, the PasswordErrorCode enum is
		 * defined and is they are as follows:- INVALID_ADMIN_PASSWORD,
		 * INVALID_MONITOR_PASSWORD, PASSWORD_EXCEEDED_MAX_TRIES.
		 * 
		 * @param exception
		 *            The exception is used to determine if it was JAL exception
		 *            or PasswordOperationFailedException. In case of JAL
		 *            exception, Ex:- to check the Invalid Admin/Monitor password
		 *            or the Password Policy has been enabled.
		 * 
		 * 
		 * @throws PasswordOperationFailedException
		 *             If the password for the Administrator is invalid or the
		 *             maximum number of attempts for the password exceeded.
		 * @throws ManagementOperationFailedException
		 *             If the password policy has been enabled.
		 * @throws Exception
		 *             If any other exception occurred.
		 */
		private void handleValidationErrors(Exception exception)
				throws PasswordOperationFailedException,
				ManagementOperationFailedException, Exception {

			// A previous state has been backed up before making a password
			// change.
			// Since this call has failed, the state needs to be restored to the
			// old
			// cached state.
			m_Facade.restorePassword();

			if (!m_EnterPasswordContentPanel.isAdminType()) {
				// Increment the Monitor Type wrong password number of attempts
				// count
				m_NoOfAttempts++;
				// Stop after too many failed attempts.
				// Display a dialog box explaining why we cannot go further.
				// Close the dialog and dispose the parent to the dialog.
				if (m_NoOfAttempts > 10) {
					Trace.getComponent(128).println(
							Level.SEVERE,
							"The password validation is un-successfull for "
									+ "maximum tries.");
					m_CurrentPassword = null;
					m_PasswordOperationErrorHandler
							.setDisposeParentWindowUponClose(true);
					throw new PasswordOperationFailedException(
							PasswordOperationFailedException.PasswordErrorCode.PASSWORD_EXCEEDED_MAX_TRIES);
				}
			}

			// Update the Password GUI accordingly based on the Exception
			// received
			// by getting into the catch block.
			if (exception instanceof ManagementOperationFailedException) {

				ManagementOperationFailedException mofe = (ManagementOperationFailedException) exception;
				// Invalid password.
				if (mofe.getJALReturnCode().getValue() == 30) { // Invalid
																// password.
					m_CurrentPassword = null;
					m_IsFirstAttempt = false;
					m_EnterPasswordContentPanel
							.updatePasswordGUI(m_IsFirstAttempt);

					throw new PasswordOperationFailedException(
							PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD);

				} else if (mofe.getJALReturnCode().getValue() == 218) { // Password
																		// Policy
																		// has
																		// been
																		// enabled.
					m_CurrentPassword = null;
					m_IsFirstAttempt = false;
					m_EnterPasswordContentPanel
							.updatePasswordGUI(m_IsFirstAttempt);

					// When only the Administrator type is offered, dispose the
					// parent when the error dialog closes.
					if (m_AvailableUserTypes.size() == ADMIN_USER_TYPE) {
						m_PasswordOperationErrorHandler
								.setDisposeParentWindowUponClose(true);
					}

					throw mofe;
				}
			}

			m_CurrentPassword = null;
			m_IsFirstAttempt = false;
			m_EnterPasswordContentPanel.updatePasswordGUI(m_IsFirstAttempt);

			throw exception;
		}
	}
}
