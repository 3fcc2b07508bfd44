package zaltevo.v1152api2.sam.password;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessageContentPanel;
import zaltevo.v1152api2.shared.wizard.MessageDialog;
import zaltevo.v1152api2.symbol.SYMbolAPIConstants;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * @hidden
 * This class provides a dialog in which the user can enter credentials
 * until valid ones are used to log in to the array, either at login or
 * after insufficient privileges. The class consists of a DialogPanel 
 * as the container and a ContentPanel for the direct interaction.
 */
public class EnterCredentialsDialog extends DialogPanel 
		implements SYMbolAPIConstants, UserInterfaceConstants, DialogPanelListener 
{
	private static final int WAIT_FOR_SECONDS = 500; // Wait time in milliseconds

	private Window m_ParentToPasswordDialog;

	/** The content panel added to the dialog to gather password information. */
	private EnterCredentialsContentPanel m_EnterCredentialsContentPanel;

	private AbstractTask<Void> m_ValidatePasswordTask;

	private boolean m_IsPasswordRequestFinished;
	private boolean m_AreCredentialsValid;
	private String m_CurrentPassword;
	private String m_CurrentUsername;
	private StorageArrayFacade m_Facade;
	private int m_NoOfAttempts = 0;
	private JDialog m_Dialog;

	private String m_InstructionText;
	private String m_ErrorText;
	private String m_ErrorTitle;

	/**
	 * The constructor for this complex object.
	 * 
	 * @param facade
	 *            The facade object of the array for which credentials are to
	 *            be read.
	 * @param type
	 *            Whether the credentials are requested for login or because of
	 *            insufficient privileges.
	 */
	public EnterCredentialsDialog(StorageArrayFacade facade, PasswordUtil.CREDENTIALS_TYPE type)
	{
		super(ButtonOption.OK_CANCEL); // Use cancel in addition to OK

		// Trace the operation.
		Trace.getComponent(128).println(Level.INFO,
				"EnterCredentialsDialogPanel: Constructor invoked."); //$NON-NLS-1$

		this.addDialogPanelListener(this);
		m_Facade = facade;
		m_ErrorText = Resource.getString("INVALID_CREDENTIALS_MESSAGE"); //$NON-NLS-1$
		Object[] userLabel = { facade.getStorageArrayInfo().getUserAssignedLabel() };
		m_ErrorTitle = MessageFormat.format(Resource.getString("INVALID_CREDENTIALS_TITLE"), userLabel); //$NON-NLS-1$
		if (type == PasswordUtil.CREDENTIALS_TYPE.LOGIN) {
			m_InstructionText = Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"); //$NON-NLS-1$

			this.setTitle(MessageFormat.format(Resource.getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"), userLabel)); //$NON-NLS-1$
			m_ErrorText = Resource.getString("INVALID_CREDENTIALS_MESSAGE");
		} else {
			m_InstructionText = Resource.getString("INSUFFICIENT_PRIVILEGES_MESSAGE");
			this.setTitle(MessageFormat.format(Resource.getString("INSUFFICIENT_PRIVILEGES_TITLE"), userLabel)); //$NON-NLS-1$
			m_ErrorText = Resource.getString("INSUFFICIENT_PRIVILEGES_MESSAGE");
		}
		initDialogPanel(this.getTitle(), m_InstructionText, Resource.getString("CREDENTIALS_PASSWORD_ENTER_LABEL"));
	}

	/**
	 * This method is the main one used by any caller. It displays the dialog
	 * and keeps waiting for the user input until a successful validation is
	 * done or the user decides to cancel.
	 * 
	 * @return true if input is valid or false if not
	 */
	public boolean enterCredentials()
	{
		// Trace the operation.
		Trace.getComponent(128).println(Level.INFO,
				"EnterCredentialsDialog: enterCredentials method invoked."); //$NON-NLS-1$

		m_CurrentPassword = null;
		m_AreCredentialsValid = false;
		// Ensure that the finished flag is cleared when beginning this input iteration.
		m_IsPasswordRequestFinished = false;

		// Ensure that the password GUI text is set to the default.
		m_EnterCredentialsContentPanel.updatePasswordGUI();
		// Display the dialog to the user.
		showPasswordDialog();

		// Pause until a value is set and return.
		waitForUserPasswordEntry();
		return m_AreCredentialsValid;
	}

	/**
	 * Sets the parent window of this dialog.
	 */
	public void setParentForPasswordDialog(Window parent)
	{
		m_ParentToPasswordDialog = parent;
	}

	/**
	 * Invoked to notify a listener when the dialog panel is closed.
	 */
	public void panelClosed(DialogPanelEvent event)
	{
		if (!getResponse().equals(OK_LABEL)) {
			// Signal that there was no valid password entry.
			Trace.getComponent(128).println(Level.INFO,
					"EnterCredentialsDialog: Panel closed upon 'escape' or 'cancel'."); //$NON-NLS-1$
			m_IsPasswordRequestFinished = true;
			m_NoOfAttempts = 0;
		}
	}

	/**
	 * This method initializes the dialog panel with its content panel and
	 * the validation task.
	 * 
	 * @param title
	 *            The primary title for the dialog panel.
	 * @param instructionText
	 *            The instructional text to be added.
	 * @param enterPassword
	 *            The label text for the password field.
	 */
	protected void initDialogPanel(String title, String instructionText, String enterPassword)
	{
		setTitle(title);
		m_EnterCredentialsContentPanel = new EnterCredentialsContentPanel(instructionText, enterPassword);
		setFocusComponent(m_EnterCredentialsContentPanel.getUserNameField()); // Default focus to the user name

		setContentPanel(m_EnterCredentialsContentPanel);

		// Save the single task for the life of this class.
		m_ValidatePasswordTask = new ValidateCredentialsTask();
	}

	/**
	 * This method is used to show the credentials dialog to the user.
	 * The dialog is created and shown on the AWT thread.
	 */
	private void showPasswordDialog()
	{

		// Create the runnable to do the work.
		Runnable doDone = new Runnable()
		{

			public void run()
			{

				// Trace the operation.
				Trace.getComponent(128).println(Level.INFO,
						"EnterCredentialsDialogPanel: Show the credentials dialog modal to parent."); //$NON-NLS-1$

				m_Dialog = createDialog(m_ParentToPasswordDialog, true);

				if (m_ValidatePasswordTask != null) {
					
					setCommitTaskAction(TaskFactory.createBackgroundBusyTask(m_ValidatePasswordTask, m_Dialog));
				}

				// The dialog will be modal to the parent
				m_Dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);

				// The pack/setVisible commands must run on the event dispatch thread.
				m_Dialog.setVisible(true);
			}
		};

		// If we are in the AWT thread run this directly.
		if (SwingUtilities.isEventDispatchThread()) {
			doDone.run();
		} else {

			// If not the creation of the dialog must be done via a call on the AWT thread.
			SwingUtilities.invokeLater(doDone);
		}
	}

	/**
	 * This method keeps waiting until either the user has entered valid
	 * credentials, the number of attempts is used up, or he has dismissed
	 * the dialog by clicking cancel.
	 */
	private void waitForUserPasswordEntry()
	{
		// Wait until the dialog is no longer in progress.
		do {

			try {
				Thread.sleep(WAIT_FOR_SECONDS);
			} catch (InterruptedException ie) {
				Trace.getComponent(128).printStackTrace(Level.SEVERE, ie);
			}
		} while (!m_IsPasswordRequestFinished);

		// Trace that the operation has completed its wait loop.
		Trace.getComponent(128).println(Level.INFO,
				"EnterPasswordDialogPanel: enterPassword method completed."); //$NON-NLS-1$
	}

	/**
	 * This class is the commit task that validates the credentials.
	 */
	class ValidateCredentialsTask extends AbstractTask<Void>
	{

		/**
		 * This method logs in to the storage array with the credentials
		 * entered by the user.
		 * 
		 * @return null
		 */
		protected Void doTask(boolean canCancel, boolean stopOnFirstError)
		{

			try {
				// Retrieve the credentials and log in with them.
				setCloseOnSuccess(false);
				m_CurrentPassword = new String(m_EnterCredentialsContentPanel.getPasswordField().getPassword());
				m_CurrentUsername = new String(m_EnterCredentialsContentPanel.getUsername());
				m_AreCredentialsValid = m_Facade.login(m_CurrentUsername, m_CurrentPassword);
				m_NoOfAttempts = m_NoOfAttempts + 1;
			} catch (Exception e) {
				m_AreCredentialsValid= false;
				Trace.getComponent(128).printStackTrace(Level.SEVERE, e);
			}
			return null;
		}

		/**
		 * Executed on the event dispatch thread.
		 */
		@Override
		protected void done()
		{
			if (m_AreCredentialsValid) {
				// Allow the modal dialog to be closed.
				m_IsPasswordRequestFinished = true;
				Trace.getComponent(128).println(Level.INFO,
						"Credentials validation was successful."); //$NON-NLS-1$
				close();
			} else if (m_NoOfAttempts < 10) {
				MessageDialog errorMessage = new MessageDialog(m_ParentToPasswordDialog, m_ErrorTitle, m_ErrorText,
						MessageContentPanel.IconOption.ERROR, ButtonOption.OK); // Only an OK button
				errorMessage.setVisible(true);
				m_EnterCredentialsContentPanel.updatePasswordGUI();

			} else {
				m_IsPasswordRequestFinished = true;
				m_NoOfAttempts=0;
			}
		}
	}
}
