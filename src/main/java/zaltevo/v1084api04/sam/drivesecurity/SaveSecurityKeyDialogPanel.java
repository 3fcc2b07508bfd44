/*
 * Runs a Swing dialog that collects a passphrase and a target file name. It asks the storage array
 * facade to return the lock key wrapped under that passphrase, for saving the key, enabling
 * external key management or disabling it, then writes and verifies the key file and reports the
 * result. showDialog opens the panel; for the enable operation it first shows a confirmation
 * dialog. When the Save button is pressed, commit turns the chosen name into m_LockKeyFile and
 * offers an overwrite prompt when the base commit fails. performCommitAction validates the input
 * and calls the facade, success either saves the key or lists the input errors, and
 * handleException closes everything. The methods share state through m_DataModel, the validity
 * flags, m_WrappedLockKey and m_disableKMSRetCode, so they depend on running in that order.
 */
package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.WrappedLockKey;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A wizard dialog panel whose behaviour is selected by the operation constant passed to the
 * constructor; each instance serves exactly one operation.
 */
public class SaveSecurityKeyDialogPanel
extends DialogPanel
{
	//constants used to enable different operations
	public static int OPERATION_SAVE_SECURITY_KEY = 1;
	/**
	 * Enable is the one operation for which the constructor builds no GUI and showDialog goes
	 * through a confirmation dialog first.
	 */
	public static int OPERATION_ENABLE_EXTERNAL_KMS = 2;
	public static int OPERATION_DISABLE_EXTERNAL_KMS = 3;

	//constants used to store the data in the hashtable

	final static String PASSPHRASE_FIELD = "PassPhraseField value";
	final static String CONFIRM_PASSPHRASE_FIELD = "ConfirmPassPhraseField value";
	final static String FILENAME_FIELD = "FileNameField value";
	/**
	 * FILE_OVERWRITING_ALLOWED is put into the model as true only after the user accepts the
	 * overwrite prompt; the other keys name the values read by commit and performCommitAction.
	 */
	final static String FILE_OVERWRITING_ALLOWED = "IsFileOverwritingAllowed";

	//constant used as an extension for the slk file
	final static String SLK_FILE_EXTENSION = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
	/**
	 * Inserted between the file name and SLK_FILE_EXTENSION when commit has to append the
	 * extension.
	 */
	final static String DOT_CHARACTER = ".";

	private JDialog m_SaveSecurityKeyDialog;
	private HelpBroker m_HelpBroker;
	private JButton m_SaveButton;
	/**
	 * The same map is handed to the content panel, and its field values are read back through the
	 * key constants above.
	 */
	private Map m_DataModel;
	private Window m_Parent;
	private boolean m_IsValidPassPhrase;
	private boolean m_IsMatchingPassPhrases;
	private boolean m_IsEmbedded;
	/**
	 * Result of checkFileValidity. The codes 0 and 1 let the facade call go ahead, while 2 and 3
	 * each add their own message in success. The value stays 0 when no file was set.
	 */
	private int m_LockKeyFileValidityError;
	private File m_LockKeyFile;
	private SaveSecurityKeyContentPanel m_ContentPanel;
	private SecurityLockKeyHandler m_SecurityLockKeyHandler;
	private StorageArrayFacade m_Facade;
	/**
	 * Key returned by the facade. saveSecurityKey writes it to the file, and the completion dialog
	 * shows its identifier.
	 */
	private WrappedLockKey m_WrappedLockKey;
	/**
	 * Set only when disabling external key management throws. The value 573 makes success finish
	 * without saving a file.
	 */
	private int m_disableKMSRetCode;

	private int m_OperationType;

	public SaveSecurityKeyDialogPanel(Window aParent, StorageArrayFacade aFacade, HelpBroker helpBroker,
										boolean isEmbedded, int operationType)
	{
		super(6, isEmbedded);
		m_Parent = aParent;
		m_HelpBroker = helpBroker;
		m_Facade = aFacade;
		m_OperationType = operationType;
		m_IsEmbedded = isEmbedded;
		m_DataModel = new HashMap();
		m_SaveButton = new JButton();
		if(Trace.isTracing(104))
			Trace.println(104,
			"Inside the SaveSecurityKeyDialogPanel constructor");
		// For the enable operation the GUI is built later, in the confirmation dialog's close
		// listener, and only if the user confirms.
		if(operationType != OPERATION_ENABLE_EXTERNAL_KMS)
			buildGUI();
	}

	private void buildGUI()
	{
		// Only the enable operation gets false here. Enable reaches this method solely through the
		// confirmation dialog, so it is the one path that builds the content panel without the
		// confirm-passphrase setting.
		boolean isConfirmPassphrase = (m_OperationType != OPERATION_ENABLE_EXTERNAL_KMS);

		m_ContentPanel = new SaveSecurityKeyContentPanel( m_Facade,
						  m_DataModel, m_IsEmbedded, isConfirmPassphrase);

		setTitle( Resource.getString( "SAVE_SECURITY_KEY_DIALOG_TITLE"));
		m_SaveButton.setText( Resource.getString("SAVE_SECURITY_KEY_DIALOG_SAVE_BUTTON"));
		m_SaveButton.setMnemonic( Resource.getChar("SAVE_SECURITY_KEY_DIALOG_SAVE_BUTTON_MNEMONIC"));
		// The APPLY_LABEL action command makes the base DialogPanel handle Save as its apply
		// action, which leads into commit.
		m_SaveButton.setActionCommand(DialogPanel.APPLY_LABEL);
		addButton( m_SaveButton);
		setDefaultButton( m_SaveButton);
		addCancelButton();

		setHelpBroker( m_HelpBroker);
		addHelpButton( m_HelpBroker);
		setContentPanel( m_ContentPanel);
	}

	/**
	 * Shows a warning confirmation before changing key management. On confirmation it builds and
	 * shows the real panel, otherwise it closes this panel. It returns m_SaveSecurityKeyDialog as
	 * it stands when setVisible returns, because that field is assigned only inside the close
	 * listener.
	 */
	private JDialog confirmSecurityKeyManagementDialog()
	{
		String anIconName ="fde_change_security_key_confirm";
		if(Trace.isTracing(104))
			Trace.println(104,
			"Inside confirmSecurityKeyManagementDialog.");

		//create the confirmation dialog
		final ConfirmationDialog dialog = new ConfirmationDialog( m_Parent,
		                            Resource.getString("CONFIRM_SECURITY_KEY_MANAGEMENT_DIALOG_TITLE"),
		                            Resource.getString("CONFIRM_SECURITY_KEY_MANAGEMENT_DIALOG_MESSAGE"),
		                            UIManager.getIcon("OptionPane.warningIcon"),
		                            anIconName, m_HelpBroker, true);
		dialog.setHelpString( anIconName);
		dialog.addWindowListener( new WindowAdapter()
		{
			public void windowClosed( WindowEvent event)
			{
				if (((ConfirmationDialog)event.getSource()).wasConfirmed())
				{
					if(Trace.isTracing(104))
						Trace.println(104,
						"Closing confirmSecurityKeyManagementDialog and " +
						"showing the SaveSecurityKeyDialogPanel.");
					buildGUI();
					// The explicit super call is required here, because this class's own
					// showDialog would route the enable operation back into this confirmation
					// method.
					m_SaveSecurityKeyDialog = SaveSecurityKeyDialogPanel.super.showDialog( m_Parent, true);
				} else
				{
					if (Trace.isTracing(104))
						Trace.println(104,
							"Closing the confirmSecurityKeyManagementDialog.");
					close();
				}
			}
		});

		dialog.setVisible( true);
		return m_SaveSecurityKeyDialog;
	}

	public JDialog showDialog(Window parent, boolean modal)
	{
		// For the enable operation the returned dialog comes from
		// confirmSecurityKeyManagementDialog rather than directly from the base class.
		if(m_OperationType != OPERATION_ENABLE_EXTERNAL_KMS)
			m_SaveSecurityKeyDialog = super.showDialog(parent, modal);
		else
			m_SaveSecurityKeyDialog = confirmSecurityKeyManagementDialog();

		return m_SaveSecurityKeyDialog;
	}

	/**
	 * Builds m_LockKeyFile from the model's file name before anything else checks the result, so
	 * the file exists both for the overwrite prompt and for performCommitAction.
	 */
	protected boolean commit()
	{
		boolean commitResult = super.commit();

		String lockkeyFileName = (String) m_DataModel.get( FILENAME_FIELD);
		//if the filename doesn't have an .slk extension, append it.
		if (!lockkeyFileName.endsWith(SLK_FILE_EXTENSION))
		{
			lockkeyFileName = lockkeyFileName + DOT_CHARACTER + SLK_FILE_EXTENSION;
		}
		m_LockKeyFile = new File(lockkeyFileName);

		// A false result from the base commit is answered with an overwrite prompt for
		// m_LockKeyFile. If the user accepts, the model is flagged and commit runs again; the
		// outer call still returns the first result.
		if ( !commitResult)
		{
			PMJFileChooser.displayOverwriteMessageBox( SwingUtilities.getWindowAncestor( this), m_LockKeyFile,
				new WindowAdapter()
				{
					public void windowClosed( WindowEvent evt)
					{
						// if the file is to be overwritten, recommit this dialog.
						if( ((MessageBox) evt.getSource()).getResponse() == 14)
						{
							m_DataModel.put( FILE_OVERWRITING_ALLOWED, new Boolean( true));
							commit();
						}
					}
				});
		}
		return commitResult;
	}

	/**
	 * Runs with close-on-success enabled and a fresh handler. The handler checks the passphrase,
	 * the match with its confirmation and the file. Only when all three pass does the facade get
	 * the encrypted passphrase and return the wrapped key for the chosen operation.
	 */
	public void performCommitAction()
	throws Exception
	{
		setCloseOnSuccess( true);
		m_SecurityLockKeyHandler = new SecurityLockKeyHandler();

		if(Trace.isTracing(104))
			Trace.println(104,
			"Inside the performCommitAction ---Entered after the Save button has been clicked");

		//get all the values from the dialog (from the hashtable) and pass them to the
		//validatePassPhrase and checkFileValidity methods to check if they are right
		m_IsValidPassPhrase = m_SecurityLockKeyHandler.validatePassPhrase((String) m_DataModel.get( PASSPHRASE_FIELD));
		m_IsMatchingPassPhrases = m_SecurityLockKeyHandler.isMatchingPassPhrases( (String) m_DataModel.get( PASSPHRASE_FIELD),
																			  (String) m_DataModel.get( CONFIRM_PASSPHRASE_FIELD));

		// With no file the previous error code is kept, which is 0 on the first run.
		if ( null != m_LockKeyFile)
			m_LockKeyFileValidityError = m_SecurityLockKeyHandler.checkFileValidity( m_LockKeyFile);

		// Example: with valid, matching passphrases and a file code of 2, the facade is never
		// called, and success later shows the missing-file message.
		if(m_IsValidPassPhrase && m_IsMatchingPassPhrases &&
				(m_LockKeyFileValidityError == 0 || m_LockKeyFileValidityError == 1))
		{
			//the passphrases entered are valid and are matching.
			//so send them to the encrypt and wrap them

			if(Trace.isTracing(104))
				Trace.println(104,
					"The passphrases entered  are valid and are matching. " +
					"So sending the encryptPassPhrase and exportLockKey command " +
					"to the Facade");

			// validatePassword is called before the passphrase is encrypted, so any failure it
			// raises stops the operation before a key request is sent.
			m_Facade.validatePassword();
			byte[] aWrappedPassphrase = m_Facade.encryptPassPhrase((String) m_DataModel.get( PASSPHRASE_FIELD));
			if(m_OperationType == OPERATION_SAVE_SECURITY_KEY)
				m_WrappedLockKey = m_Facade.exportLockKey( aWrappedPassphrase);
			else if(m_OperationType == OPERATION_ENABLE_EXTERNAL_KMS)
				m_WrappedLockKey = m_Facade.enableExternalKMS( aWrappedPassphrase);
			else if (m_OperationType == OPERATION_DISABLE_EXTERNAL_KMS)
				try
				{
					m_WrappedLockKey = m_Facade.disableExternalKMS(aWrappedPassphrase);
				}
				catch(ManagementOperationFailedException jalException)
				{
					 // The code is stored so that success can tell a disable that returned no key
					 // apart from a normal completion.
					 m_disableKMSRetCode = jalException.getJALReturnCode().getValue();

					 // 573: the method was changed but no key was returned
					 if(m_disableKMSRetCode == 573)
					 {
						MessagePanel aMessagePanel = new MessagePanel( Resource.getString("OPERATION_COMPELET_WITHOUT_KEY_DIALOG_TITLE"), Resource.getString("OPERATION_COMPELET_WITHOUT_KEY_DIALOG_MESSAGE"), 3, DialogPanel.ButtonOption.OK);
						aMessagePanel.setPreferredSize(new Dimension( 420, 120));

						aMessagePanel.showDialog( SwingUtilities.getWindowAncestor(this), true);

						if(Trace.isTracing(104,Level.INFO))
							Trace.println(104,Level.INFO, "The key management method was successfully changed from external to internal and null key is returned");

						if(Trace.isTracing(104,Level.INFO))
							Trace.println(104, Level.INFO,jalException.toString());
					 }
					 else  //throw the exception
						 throw jalException;
				}
			else
				Trace.println(104, Level.INFO,"Coperation type is not recognized!");
		}
	}

	/**
	 * Treats the operation as good when both passphrase checks passed and the file code is neither
	 * 2 nor 3. Only then does it call the base success and, unless the disable returned code 573,
	 * save the key. Otherwise it builds one combined error message.
	 */
	protected void success()
	{
		String aNoErrorMessage = null;
		if(Trace.isTracing(104))
			Trace.println(104,
			"Inside the success method ");

		if (m_IsValidPassPhrase && m_IsMatchingPassPhrases &&
				m_LockKeyFileValidityError != 2 && m_LockKeyFileValidityError != 3)
		{
			// A disable that completed without returning a key has nothing to save.
			if(m_disableKMSRetCode == 573)
				super.success();
			else
			{
				if(Trace.isTracing(104))
					Trace.println(104,
					"The passphrase is encrypted and the wrapped successfully.");
				super.success();//sending control back to the calling class
				// Saving happens after the base success, so the file is written only once the
				// panel has completed.
				saveSecurityKey();
			}
		}
		else
		{
			if(Trace.isTracing(104))
				Trace.println(104,
					"The passphrases entered are either not valid or not matching. " +
					"So enter them again");

			//puts all the erro messages into one message if there are more than 1 errors
			StringBuffer sb = new StringBuffer();
			if ( !m_IsValidPassPhrase)
				sb.append( Resource.getString( "INVALID_PASSPHRASE_MESSAGE"));
			if ( !m_IsMatchingPassPhrases)
				sb.append( Resource.getString( "MISS_MATCHING_PASSPHRASES_MESSAGE"));
			if ( m_LockKeyFileValidityError == 2)
				sb.append( Resource.getString( "NO_FILENAME_WARNING_MESSAGE"));
			if ( m_LockKeyFileValidityError == 3)
				sb.append( Resource.getString( "ERROR_OPEN_FILE_MESSAGE"));

			MessagePanel aMessagePanel = m_SecurityLockKeyHandler.invalidTextEntryMessage( sb);

			aMessagePanel.addDialogPanelListener( new DialogPanelListener(){
				public void panelClosed( DialogPanelEvent event)
				{
					// after closing the invalid text entry message panel the content needs to be refreshed
					//so that the fields will get cleared.
					((ModelContentPanel) getContentPanel()).refresh();
				}
			});

			aMessagePanel.showDialog( SwingUtilities.getWindowAncestor(this), true);
		}
	}

	/**
	 * Writes m_WrappedLockKey to m_LockKeyFile together with the array info and verifies it. On
	 * success it opens the completion dialog. Each of the three failure types instead shows its
	 * own error dialog on m_Parent, and no completion dialog follows.
	 */
	private void saveSecurityKey()
	{
		if(Trace.isTracing(104))
			Trace.println(104,
			"Save Button in the File Chooser Dialog is clicked for taking " +
			"the backup of the lockkey");

		FDELockKeyStore aFDELockKeyStore = new FDELockKeyStore(m_LockKeyFile);
		// The store is given the array info before saving, so that information is available when
		// the file is written.
		aFDELockKeyStore.setStorageArrayInfo( m_Facade.getStorageArrayInfo());

		try
		{
			aFDELockKeyStore.saveAndVerifyWrappedLockKey( m_WrappedLockKey);
			if(Trace.isTracing(104))
				Trace.println(104, "Lock Key has been backed up at " + aFDELockKeyStore.getLockKeyFile().getAbsolutePath() + " and verified");

			//open the SaveSecurityKeyCompleteDialog dialog
			SaveSecurityKeyCompleteDialog(aFDELockKeyStore);
		} catch (IOException ioExcp)
		{
			if(Trace.isTracing(79))
				Trace.println(79, "Lock key could not be " +
					"written to the file "+ioExcp.getMessage());

			m_SecurityLockKeyHandler.getErrorDialog(Resource.getString( "FILE_SAVE_ERROR_DIALOG_TITLE"),
									      Resource.getString( "FILE_SAVE_ERROR_DIALOG_MESSAGE")).showDialog( m_Parent, true);

		} catch ( FileNotVerifiedException fileVerifyExcp )
		{
			if(Trace.isTracing(79))
				Trace.println(79, "File " + fileVerifyExcp.getFileName() + "could not be verified" + fileVerifyExcp.getMessage());

			m_SecurityLockKeyHandler.getErrorDialog(Resource.getString( "FILE_SAVE_AND_VERIFY_ERROR_DIALOG_TITLE"),
									      Resource.getString( "FILE_SAVE_AND_VERIFY_ERROR_DIALOG_MESSAGE")).showDialog( m_Parent, true);
		} catch ( UnreadableKeyException keyExcp )
		{
			if(Trace.isTracing(79))
				Trace.println(79, "The file saved has both values of " + keyExcp.getKeyType() + "corrupted in it. So the key is unreadable."
					+ "Hence this file cannot be used for import."
					+ "Retry the operation to get a valid security key file."  +  keyExcp.getMessage());

			m_SecurityLockKeyHandler.getErrorDialog(Resource.getString( "FILE_SAVE_AND_VERIFY_ERROR_DIALOG_TITLE"),
								  Resource.getString( "CORRUPTED_LOCK_KEY_ERROR_DIALOG_MESSAGE")).showDialog( m_Parent, true);
		}
	}

	/**
	 * Whatever the exception, the panel is closed. For a ManagementOperationFailedException the
	 * return code is traced first, and only when level 79 tracing is on.
	 */
	protected void handleException(Exception anException)
	{
		if(Trace.isTracing(104))
			Trace.println(104,
				"Inside handleException ---Handling the Exception " +
				"that occured during the Save Security Key Operation");

		//for a ManagementOperationFailedException the return code is traced
		if(anException instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException m_ManagementOperationFailedException =
				(ManagementOperationFailedException)anException;

			if(Trace.isTracing(79))
				Trace.println(79, "An exception has occured with a return code value of " +
					m_ManagementOperationFailedException.getJALReturnCode().getValue() +
					". Hence unable to " +
					"save the lockkey during export lock key operation");
		}

		close(); //closes all the dialogs
	}

	/**
	 * Builds a completion panel that shows the key identifier and the absolute file path in
	 * read-only fields. Closing the panel closes this dialog panel as well.
	 */
	private void SaveSecurityKeyCompleteDialog(final FDELockKeyStore aFDELockKeyStore)
	{
		String aTitle = null;
		MessagePanelWithMixedContents aMessagePanel = null;
		JPanel aPanel = new JPanel();

		if(Trace.isTracing(104))
			Trace.println(104,
				"Inside SaveSecurityKeyCompleteDialog ---Creating " +
				"the complete dialog for the save security operation");

		// Any operation other than saving, meaning enable or disable, gets the change-management
		// title.
		if(m_OperationType == OPERATION_SAVE_SECURITY_KEY)
			aTitle = Resource.getString( "SAVE_SECURITY_KEY_COMPLETE_DIALOG_TITLE");
		else
			aTitle = Resource.getString( "CHANGE_SECURITY_KEY_MANAGEMENT_COMPLETE_DIALOG_TITLE");

		String aMessage = Resource.getString( "SECURITY_KEY_COMPLETE_DIALOG_MESSAGE");

		aMessagePanel = new MessagePanelWithMixedContents( aTitle, aMessage,
									       3,
									       3, false);
		// Add panal for security key ID and file name fields
		aPanel.setLayout( new GridBagLayout());

		JLabel aLockKeyLabel = new JLabel( Resource.getString( "SECURITY_KEY_IDENTIFIER_LABEL"));
		aLockKeyLabel.setDisplayedMnemonic( Resource.getChar( "SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC"));

		// Row 0 - label for lock key text field
		GridBagConstraints aGBConstraints = new GridBagConstraints();
		// All four components sit in column 0 with horizontal fill. Each later one uses a RELATIVE
		// gridy to stack below the previous one. Labels get 12 pixels above them and fields get 6,
		// all with a 12-pixel right inset.
		aGBConstraints.gridx = 0;
		aGBConstraints.gridy = 0;
		aGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		aGBConstraints.anchor = GridBagConstraints.NORTH;
		aGBConstraints.weightx = 1.0;
		aGBConstraints.insets = new Insets( 12, 0, 0, 12);
		aPanel.add( aLockKeyLabel, aGBConstraints);

		// Row 1 - lock key text field to show the security key identifier
		JTextField aLockKeyText = new JTextField();
		aLockKeyText.setEditable( false);
		aLockKeyLabel.setLabelFor( aLockKeyText);

		// The key identifier is stored as UTF-8 bytes and decoded for display. The field stays
		// empty when no key was returned.
		if ( null != m_WrappedLockKey)
			aLockKeyText.setText( Utilities.getStringFromUTF8EncodedBytes( m_WrappedLockKey.getLockKeyID()));
		// Moving the caret to 0 keeps the start of a long value visible in the narrow field.
		aLockKeyText.setCaretPosition( 0);

		aGBConstraints = new GridBagConstraints();
		aGBConstraints.gridx = 0;
		aGBConstraints.gridy = GridBagConstraints.RELATIVE;
		aGBConstraints.gridwidth = 1;
		aGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		aGBConstraints.anchor = GridBagConstraints.NORTH;
		aGBConstraints.weightx = 1.0;
		aGBConstraints.insets = new Insets( 6, 0, 0, 12);
		aPanel.add( aLockKeyText, aGBConstraints);

		// Row 2 - label for filename text field
		JLabel aLockKeyFileText = new JLabel( Resource.getString( "FILE_NAME_LABEL"));
		aLockKeyFileText.setDisplayedMnemonic( Resource.getChar( "FILE_NAME_LABEL_MNEMONIC"));

		aGBConstraints = new GridBagConstraints();
		aGBConstraints.gridx = 0;
		aGBConstraints.gridy = GridBagConstraints.RELATIVE;
		aGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		aGBConstraints.anchor = GridBagConstraints.NORTH;
		aGBConstraints.weightx = 1.0;
		aGBConstraints.insets = new Insets( 12, 0, 0, 12);
		aPanel.add( aLockKeyFileText, aGBConstraints);

		// Row 3 - filename text field
		JTextField aLockKeyFileName = new JTextField();
		aLockKeyFileName.setEditable( false);
		aLockKeyFileText.setLabelFor( aLockKeyFileName);

		//display the value
		if ( null != aFDELockKeyStore && null != aFDELockKeyStore.getLockKeyFile())
			aLockKeyFileName.setText( aFDELockKeyStore.getLockKeyFile().getAbsolutePath());
		aLockKeyFileName.setCaretPosition( 0);

		aGBConstraints = new GridBagConstraints();
		aGBConstraints.gridx = 0;
		aGBConstraints.gridy = GridBagConstraints.RELATIVE;
		aGBConstraints.gridwidth = 1;
		aGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		aGBConstraints.anchor = GridBagConstraints.NORTH;
		aGBConstraints.weightx = 1.0;
		aGBConstraints.insets = new Insets( 6, 0, 0, 12);
		aPanel.add( aLockKeyFileName, aGBConstraints);
		//end of Panal for security key ID and file name fields

		aMessagePanel.addMessageComponent( aPanel);
		aMessagePanel.addDialogPanelListener( new DialogPanelListener()
		{
			public void panelClosed( DialogPanelEvent event)
			{
				if(Trace.isTracing(104))
					Trace.println(104,
						"Closing the SaveSecurityKeyCompleteDialog and the" +
						" File Chooser Dialog");
				close();
			}
		});

		if(Trace.isTracing(104))
			Trace.println(104,
				"The complete dialog for the save security key operation is " +
				"displayed");

		// The fixed preferred size leaves room for the message and both rows of fields, and the
		// dialog is shown modally over the original parent window.
		aMessagePanel.setPreferredSize( new Dimension( 450, 350));
		aMessagePanel.showDialog( m_Parent, true);
	}
}
