/*
 * Collects a passphrase and a target file from the user, then exports the storage array's lock
 * key, or enables or disables external key management, and writes the wrapped key that comes back
 * to a verified file. For the enable operation, a warning confirmation comes first and the form is
 * built only if the user accepts; the other operations build the form in the constructor. commit
 * turns the entered name into m_LockKeyFile and offers an overwrite prompt, performCommitAction
 * validates the input and calls the facade, and success either lists what was wrong or saves the
 * key and shows a completion summary. These steps share state through m_DataModel, the validation
 * fields, m_LockKeyFile, m_WrappedLockKey and m_disableKMSRetCode.
 */
package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.WrappedLockKey;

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

public class SaveSecurityKeyDialogPanel extends DialogPanel
{ 
    /**
     * Operation codes passed to the constructor and compared in showDialog, performCommitAction
     * and SaveSecurityKeyCompleteDialog; a value matching none of them reaches only the trace
     * branch in performCommitAction, after the password check and passphrase encryption.
     */
    public static int OPERATION_SAVE_SECURITY_KEY = 1;
    public static int OPERATION_ENABLE_EXTERNAL_KMS = 2;
    public static int OPERATION_DISABLE_EXTERNAL_KMS = 3;
	
		// Defined constants
		static final String PASSPHRASE_FIELD = "PassPhraseField value";
		static final String CONFIRM_PASSPHRASE_FIELD = "ConfirmPassPhraseField value";
		static final String FILENAME_FIELD = "FileNameField value";
		
		/**
		 * Stored as Boolean true once the user answers yes to the overwrite prompt in commit,
		 * immediately before commit runs again.
		 */
		static final String FILE_OVERWRITING_ALLOWED = "IsFileOverwritingAllowed";
	
		/**
		 * Extension text without its dot; commit appends DOT_CHARACTER and this when the name does
		 * not already end with it, so a name "keys" becomes "keys." followed by the extension.
		 */
		static final String SLK_FILE_EXTENSION = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
		static final String DOT_CHARACTER = ".";
	
		// GUI
		private JDialog m_SaveSecurityKeyDialog;
		private HelpBroker m_HelpBroker;
		private JButton m_SaveButton;
	
		// Data
		private Map m_DataModel;
	
		// Support
		private Window m_Parent;
		/**
		 * Results of the latest performCommitAction, read afterwards by success to choose between
		 * saving and reporting errors.
		 */
		private boolean m_IsValidPassPhrase;
		private boolean m_IsMatchingPassPhrases;
		private boolean m_IsEmbedded;
		/**
		 * Code from checkFileValidity: 0 or 1 let the key be written, 2 adds the no-filename
		 * message and 3 adds the open-file error message in success; it stays 0 if m_LockKeyFile
		 * is still null.
		 */
		private int m_LockKeyFileValidityError;
		private File m_LockKeyFile;
		private SaveSecurityKeyContentPanel m_ContentPanel;
		/**
		 * Created anew on every performCommitAction and reused by success and saveSecurityKey to
		 * build their message and error dialogs.
		 */
		private SecurityLockKeyHandler m_SecurityLockKeyHandler;
	
		private StorageArrayFacade m_Facade;
	
		/* The wrapped lock key object */
		private WrappedLockKey m_WrappedLockKey;
		
		/* return code value when disabling external KMS fails; 573 means no key was returned */
		private int m_disableKMSRetCode;
		
		private int m_OperationType;
	
		/**
		 * The save button is created here even when buildGUI is deferred, because buildGUI only
		 * sets its label, command and placement. For OPERATION_ENABLE_EXTERNAL_KMS no content
		 * panel exists until the user confirms in confirmSecurityKeyManagementDialog.
		 */
		public SaveSecurityKeyDialogPanel( Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded, int operationType )
		{
			super( 6, isEmbedded );
			m_Parent = parent;
			m_HelpBroker = helpBroker;
			m_Facade = facade;
			m_OperationType = operationType;
			// save the isEmbedded flag
			m_IsEmbedded = isEmbedded;
			// create and initialize the data model
			m_DataModel = new HashMap();
			// create the save button
			m_SaveButton = new JButton();
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"Inside the SaveSecurityKeyDialogPanel constructor" );
			}
			// create the GUI for this dialog panel
			if( operationType != OPERATION_ENABLE_EXTERNAL_KMS)
			{
			    buildGUI();
			}
		}
		
		/**
		 * Called from the constructor for the save and disable operations, where keyIdVisible is
		 * true, and from the confirmation listener for the enable operation, where it is false.
		 * The save button carries APPLY_LABEL as its action command and is also the default
		 * button, so pressing Enter triggers the same action. The content panel must exist before
		 * setContentPanel is called at the end.
		 */
		private void buildGUI()
		{
		    // set the custom content panel
	        boolean keyIdVisible = m_OperationType != OPERATION_ENABLE_EXTERNAL_KMS;
	        m_ContentPanel = new SaveSecurityKeyContentPanel( m_Facade, m_DataModel,
	                m_IsEmbedded, keyIdVisible );
	        // set the title
	        setTitle( Resource.getString("SAVE_SECURITY_KEY_DIALOG_TITLE") );
	        // set the save button label and mnemonic
	        m_SaveButton.setText( Resource.getString("SAVE_SECURITY_KEY_DIALOG_SAVE_BUTTON") );
	        m_SaveButton.setMnemonic( Resource.getChar("SAVE_SECURITY_KEY_DIALOG_SAVE_BUTTON_MNEMONIC") );
	        // set the action command for the save button
	        m_SaveButton.setActionCommand( DialogPanel.APPLY_LABEL );
	        // add the save button to this dialog panel
	        this.addButton( m_SaveButton );
	        // set the save button as the default button
	        this.setDefaultButton( m_SaveButton );
	        // set the cancel button
	        this.addCancelButton();
	        // set the help broker
	        this.setHelpBroker( m_HelpBroker );
	        // create the help button
	        this.addHelpButton( m_HelpBroker );
	        // set the custom content panel
	        this.setContentPanel( m_ContentPanel );
		}
	
		/**
		 * Shows a modal warning and decides in windowClosed what follows: a confirmation builds
		 * the form and shows this panel, anything else closes it. The new dialog is shown over
		 * m_Parent as a modal window, whatever owner and modality were passed to showDialog. The
		 * returned field is read after setVisible returns, so it holds whatever the listener has
		 * stored by then.
		 */
		private JDialog confirmSecurityKeyManagementDialog(){
			String confirmHelpTopic = "GUID-F4C5A79E-91D2-4A46-8144-5BC15C3796E2";
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"Inside confirmSecurityKeyManagementDialog." );
			}

			ConfirmationDialog confirmationDialog = new ConfirmationDialog(
					m_Parent,
					Resource.getString("CONFIRM_SECURITY_KEY_MANAGEMENT_DIALOG_TITLE"),
					Resource.getString("CONFIRM_SECURITY_KEY_MANAGEMENT_DIALOG_MESSAGE"),
					UIManager.getIcon("OptionPane.warningIcon"),
					confirmHelpTopic,
					m_HelpBroker,
					true );
			confirmationDialog.setHelpString(confirmHelpTopic);

			confirmationDialog.addWindowListener( new WindowAdapter()
			{
				public void windowClosed( WindowEvent thisEvent )
				{
					if( ((ConfirmationDialog) thisEvent.getSource() ).wasConfirmed() )
					{
						if( Trace.isTracing( 104 ) )
						{
							Trace.println( 104,"Closing confirmSecurityKeyManagementDialog and showing the SaveSecurityKeyDialogPanel." );
						}
						buildGUI();
						// Calls the superclass showDialog directly, because this class's override
						// would route the enable operation back into this confirmation step.
						m_SaveSecurityKeyDialog = SaveSecurityKeyDialogPanel.super.showDialog( m_Parent, true );
					}
					else{
						if( Trace.isTracing( 104 ) )
						{
							Trace.println( 104,"Closing the confirmSecurityKeyManagementDialog." );
						}
						close();
					}
				}
			});
			confirmationDialog.setVisible(true);
			
			return m_SaveSecurityKeyDialog;
		}

		/**
		 * The enable operation goes through the confirmation first; every other operation code is
		 * shown at once with the caller's owner and modality.
		 */
		public JDialog showDialog(Window owner, boolean modal)
		{
            if (m_OperationType != OPERATION_ENABLE_EXTERNAL_KMS)
            {
                m_SaveSecurityKeyDialog = super.showDialog(owner, modal);
            }
            else {
                m_SaveSecurityKeyDialog = confirmSecurityKeyManagementDialog();
            }
			
			return m_SaveSecurityKeyDialog;
		}
	
		/**
		 * m_LockKeyFile is set whether or not super.commit succeeds, so performCommitAction can
		 * check it either way. On failure the user is asked whether to overwrite that file. A yes
		 * stores FILE_OVERWRITING_ALLOWED and runs commit again, but that second result is
		 * discarded because this call has already returned false; a no leaves things as they are.
		 */
		protected boolean commit() 
		{
			boolean isCommitted = super.commit();
	
			// The content panel must have stored a String under FILENAME_FIELD, since endsWith is
			// called on it with no null check.
			String fileName = (String) m_DataModel.get( FILENAME_FIELD );
            if( ! (fileName.endsWith( SLK_FILE_EXTENSION )) )
	        {
                fileName = fileName + DOT_CHARACTER + SLK_FILE_EXTENSION;
	        }
	
			m_LockKeyFile = new File( fileName );
			
			if( ! isCommitted )
			{
				PMJFileChooser.displayOverwriteMessagePanel(
						SwingUtilities.getWindowAncestor( this ),
						m_LockKeyFile,
						new DialogPanelListener()
				{
					public void panelClosed( DialogPanelEvent thisEvent )
					{
						MessagePanel messagePanel = ( MessagePanel) thisEvent.getSource();
						if( messagePanel.getResponse().equals( MessagePanel.YES_LABEL ) )
						{
							m_DataModel.put( FILE_OVERWRITING_ALLOWED, new Boolean( true ) );
							commit();
						}
					}
				});    
			}
			
			return isCommitted;
		}
	
		/**
		 * All validation runs before any facade call, and the array is contacted only when both
		 * passphrase checks pass and the file code is 0 or 1; otherwise the method returns
		 * normally and success reports the problems. validatePassword runs before the passphrase
		 * is encrypted, and only the encrypted bytes go to the facade. Failures other than the one
		 * handled disable case propagate out of this method.
		 */
		public void performCommitAction()throws Exception
		{
			setCloseOnSuccess( true );
			m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"Inside the performCommitAction ---Entered after the Save button has been clicked" );
			}
	
			m_IsValidPassPhrase =
				m_SecurityLockKeyHandler.validatePassPhrase( (String) m_DataModel.get( PASSPHRASE_FIELD ) );
			m_IsMatchingPassPhrases =
				m_SecurityLockKeyHandler.isMatchingPassPhrases( (String) m_DataModel.get( PASSPHRASE_FIELD ),
						(String) m_DataModel.get( CONFIRM_PASSPHRASE_FIELD ) );
	
			
			// m_LockKeyFile is null only when commit has not run, and then the previous validity
			// code is kept.
			if( null != m_LockKeyFile ){
				m_LockKeyFileValidityError = m_SecurityLockKeyHandler.checkFileValidity( m_LockKeyFile );
			}
	
			// file validity results 0 and 1 allow the key to be written
			if( m_IsValidPassPhrase &&
					m_IsMatchingPassPhrases &&
					( m_LockKeyFileValidityError == 0 ||
							m_LockKeyFileValidityError == 1 ) )
			{    
				if( Trace.isTracing( 104 ) )
				{
					Trace.println( 104,"The passphrases entered  are valid and are matching. So sending the encryptPassPhrase and exportLockKey command to the Facade" );
				}

				m_Facade.validatePassword();
				byte[] encryptedPassWord = m_Facade.encryptPassPhrase( (String) m_DataModel.get( PASSPHRASE_FIELD ) );
				// Only the export and the two key-management operations fill m_WrappedLockKey; the
				// disable operation may leave it unchanged in the 573 case below.
				if(m_OperationType == OPERATION_SAVE_SECURITY_KEY)
				    m_WrappedLockKey = m_Facade.exportLockKey( encryptedPassWord ); // export
				else if(m_OperationType == OPERATION_ENABLE_EXTERNAL_KMS)
				    m_WrappedLockKey = m_Facade.enableExternalKMS( encryptedPassWord ); // enable KMS
				else if(m_OperationType == OPERATION_DISABLE_EXTERNAL_KMS){
				    // Only the disable call handles its own failure. For code 573 it stores the
				    // code, shows an informational message and logs, leaving m_WrappedLockKey
				    // unchanged so the operation counts as done; every other return code is
				    // rethrown.
				    try{
				    m_WrappedLockKey = m_Facade.disableExternalKMS( encryptedPassWord ); // disable KMS	    
				    } catch(ManagementOperationFailedException mof){
                        m_disableKMSRetCode = mof.getJALReturnCode().getValue(); 
                	    if(m_disableKMSRetCode == 0x23d)  // 573
                	    {
                	        // at this moment, everything was successfully done except to export the key
                	        MessagePanel messagePanel = new MessagePanel(
                	                Resource.getString( "OPERATION_COMPELET_WITHOUT_KEY_DIALOG_TITLE" ),
                	                Resource.getString( "OPERATION_COMPELET_WITHOUT_KEY_DIALOG_MESSAGE" ),
                	                3, DialogPanel.ButtonOption.OK
                	        );
                	        
                	        // A fixed preferred size for this informational message panel.
                	        messagePanel.setPreferredSize( new Dimension(420, 120));
                	        messagePanel.showDialog(
                	                SwingUtilities.getWindowAncestor( this ),
                	                true
                	        );
                	        if( Trace.isTracing( 104, Level.INFO ) )
                			{
                                Trace.println( 104, Level.INFO, "The key management method was successfully changed from external to internal and null key is returned" );
                			}
                			if( Trace.isTracing( 104, Level.INFO ) )
                			{
                			    Trace.println( 104, Level.INFO, mof.toString());
                			}
                	    }
                		else {
                		    throw mof;	
                		}
				    }
				}
                else {
                	Trace.println(104, Level.INFO,  "Coperation type is not recognized!"); 
                }
				
			}
			
		}
	
		/**
		 * Proceeds when both passphrase checks passed and the file code is neither 2 nor 3;
		 * otherwise it shows every reported problem and leaves the form open for correction.
		 */
		protected void success()
		{
			StringBuffer errorMessage = null;
	
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"Inside the success method " );
			}
	
			if( m_IsValidPassPhrase &&
					m_IsMatchingPassPhrases &&
					m_LockKeyFileValidityError != 2 &&
					m_LockKeyFileValidityError != 3)
			{
			    // no need to save the key file if it is null key
			    if(m_disableKMSRetCode == 0x23d)
			    {
		            super.success();    
			    }
			    else{
				if( Trace.isTracing( 104 ) )
				{
					Trace.println( 104,"The passphrase is encrypted and the wrapped successfully." );
				}
	
				// The superclass success runs before the key file is written and before the
				// completion dialog appears.
				super.success();
				saveSecurityKey();
			    }
			}
			else
			{
				if( Trace.isTracing( 104 ) )
				{
					Trace.println( 104,"The passphrases entered are either not valid or not matching. So enter them again" );
				}
				// Messages are appended in a fixed order (invalid passphrase, mismatch, no file
				// name, open-file error), so an invalid passphrase together with code 2 yields
				// those two texts back to back.
				errorMessage = new StringBuffer();
				if( !m_IsValidPassPhrase )
				{
					errorMessage.append( Resource.getString("INVALID_PASSPHRASE_MESSAGE") );
				}
				if( !m_IsMatchingPassPhrases )
				{
					errorMessage.append( Resource.getString("MISS_MATCHING_PASSPHRASES_MESSAGE") );
				}
				if( m_LockKeyFileValidityError == 2 )
				{
					errorMessage.append( Resource.getString("NO_FILENAME_WARNING_MESSAGE" ) );
				}
				if( m_LockKeyFileValidityError == 3 )
				{
					errorMessage.append( Resource.getString("ERROR_OPEN_FILE_MESSAGE" ) );
				}
	
				MessagePanel invalidPassPhraseMessagePanel =
						m_SecurityLockKeyHandler.invalidTextEntryMessage( errorMessage );
				// When the error message closes, the content panel is refreshed so the user can
				// enter new values in the same form.
				invalidPassPhraseMessagePanel.addDialogPanelListener( new DialogPanelListener()
				{
					public void panelClosed( DialogPanelEvent thisEvent )
					{
						((ModelContentPanel) getContentPanel()).refresh();
					}
				} );
				invalidPassPhraseMessagePanel.showDialog( SwingUtilities.getWindowAncestor( this ), true );
			}
		}
	
		/**
		 * Writes m_WrappedLockKey to m_LockKeyFile along with the array details, then reads it
		 * back to verify. Success shows the completion summary, which closes this panel when
		 * dismissed. Each of the three failure types is traced and shown as a modal error dialog
		 * over m_Parent; no exception leaves this method.
		 */
		private void saveSecurityKey()
		{
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"Save Button in the File Chooser Dialog is clicked for taking the backup of the lockkey" );
			}

			FDELockKeyStore lockKeyStore = new FDELockKeyStore( m_LockKeyFile );
			lockKeyStore.setStorageArrayInfo( m_Facade.getStorageArrayInfo() );

			try
			{
                lockKeyStore.saveAndVerifyWrappedLockKey( m_WrappedLockKey );

                if( Trace.isTracing( 104 ) )
                {
                    Trace.println( 104,"Lock Key has been backed up at " +
                                                    lockKeyStore.getLockKeyFile().getAbsolutePath() + " and verified" );
                }
    
                SaveSecurityKeyCompleteDialog( lockKeyStore );
			}
			catch( IOException e )
			{
				if( Trace.isTracing( 79 ) )
				{
					Trace.println( 79, "Lock key could not be written to the file " + e.getMessage() );
				}
				m_SecurityLockKeyHandler.getErrorDialog( Resource.getString("FILE_SAVE_ERROR_DIALOG_TITLE"),
						Resource.getString("FILE_SAVE_ERROR_DIALOG_MESSAGE") ).showDialog( m_Parent, true );
			}
			catch( FileNotVerifiedException fileexception )
			{
				if( Trace.isTracing( 79 ) )
				{
					Trace.println( 79, "File " + fileexception.getFileName() + "could not be verified" +
							fileexception.getMessage() );
				}
				m_SecurityLockKeyHandler.getErrorDialog( Resource.getString("FILE_SAVE_AND_VERIFY_ERROR_DIALOG_TITLE"),
						Resource.getString("FILE_SAVE_AND_VERIFY_ERROR_DIALOG_MESSAGE") ).showDialog( m_Parent, true );
			}
			catch( UnreadableKeyException exception )
			{
				if( Trace.isTracing( 79 ) )
				{
					Trace.println( 79, new StringBuilder()
                        .append( "The file saved has both values of " )
                        .append( exception.getKeyType() )
                        .append( "corrupted in it. So the key is unreadable." )
                        .append( "Hence this file cannot be used for import." )
                        .append( "Retry the operation to get a valid security key file." )
                        .append( exception.getMessage() )
                        .toString());
				}
				m_SecurityLockKeyHandler.getErrorDialog( Resource.getString("FILE_SAVE_AND_VERIFY_ERROR_DIALOG_TITLE"),
				        Resource.getString("CORRUPTED_LOCK_KEY_ERROR_DIALOG_MESSAGE") ).showDialog( m_Parent, true );
			}
		}
	
		/**
		 * Every exception ends with the panel closing. For ManagementOperationFailedException the
		 * JAL return code is traced first, and no message is shown to the user here.
		 */
		protected void handleException( Exception exception )
		{
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"Inside handleException ---Handling the Exception that occured during the Save Security Key Operation" );
			}
	
			if( exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException mofException = (ManagementOperationFailedException) exception;
				if( Trace.isTracing( 79 ) )
				{
					Trace.println( 79, "An exception has occured with a return code value of " +
							mofException.getJALReturnCode().getValue() + ". Hence unable to " +
		                "save the lockkey during export lock key operation" );
				}
			}
			this.close();
		}
	
		/**
		 * The save operation gets the save title, and both key-management operations share the
		 * change title. Below the message, a GridBag panel stacks four rows in column 0, because
		 * each later row uses RELATIVE gridy: the key identifier label and a read-only field, then
		 * the file name label and a read-only field. Labels get 12 pixels above and fields 6
		 * pixels above. Closing the summary closes this panel as well.
		 */
		private void SaveSecurityKeyCompleteDialog( FDELockKeyStore lockKeyStore )
		{
			String titleString = null;
			String completeMessage = null;
			String keyIdentifier = null;
			JPanel informationPanel = new JPanel();
			
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"Inside SaveSecurityKeyCompleteDialog ---Creating the complete dialog for the save security operation" );
			}
			
			if(m_OperationType == OPERATION_SAVE_SECURITY_KEY)
				titleString = Resource.getString("SAVE_SECURITY_KEY_COMPLETE_DIALOG_TITLE" );
			else
			    titleString = Resource.getString("CHANGE_SECURITY_KEY_MANAGEMENT_COMPLETE_DIALOG_TITLE");
			completeMessage = Resource.getString("SECURITY_KEY_COMPLETE_DIALOG_MESSAGE" );
			
			MessagePanelWithMixedContents completeDialog = new MessagePanelWithMixedContents(
					titleString,
					completeMessage,
					3,
					3, 
                    false );
			
			informationPanel.setLayout( new GridBagLayout() );
			
			
			JLabel keyIdentifierLabel = new JLabel( Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL" ) );
			keyIdentifierLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC"));
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.weightx = 1;
			gbc.insets = new Insets( 12, 0, 0, 12 );
			informationPanel.add( keyIdentifierLabel, gbc );
			
			JTextField keyIdentifierTextField = new JTextField();
			keyIdentifierTextField.setEditable( false );
			keyIdentifierLabel.setLabelFor( keyIdentifierTextField );
			
			// The identifier is decoded from the key's UTF-8 bytes and left blank when no wrapped
			// key is held.
			if( null != m_WrappedLockKey )
			{
				keyIdentifierTextField.setText(
						Utilities.getStringFromUTF8EncodedBytes( m_WrappedLockKey.getLockKeyID() )
				);
			}
			// Moving the caret to 0 makes a long identifier show from its start instead of its
			// end.
			keyIdentifierTextField.setCaretPosition(0);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.weightx = 1;
			gbc.insets = new Insets( 6, 0, 0, 12 );
			informationPanel.add( keyIdentifierTextField, gbc );
	
			JLabel fileNameLabel = new JLabel( Resource.getString("FILE_NAME_LABEL") );
			fileNameLabel.setDisplayedMnemonic(Resource.getChar("FILE_NAME_LABEL_MNEMONIC"));
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.weightx = 1;
			gbc.insets = new Insets( 12, 0, 0, 12 );
			informationPanel.add( fileNameLabel, gbc );
	
			JTextField fileNameTextField = new JTextField();
			fileNameTextField.setEditable( false );
			fileNameLabel.setLabelFor( fileNameTextField );
	
			// Shows the absolute path of the file the store actually wrote, as reported by
			// lockKeyStore.
			if( null != lockKeyStore &&
					null != lockKeyStore.getLockKeyFile() )
			{
				fileNameTextField.setText( lockKeyStore.getLockKeyFile().getAbsolutePath() );
			}
			fileNameTextField.setCaretPosition(0);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.weightx = 1;
			gbc.insets = new Insets( 6, 0, 0, 12 );
			informationPanel.add( fileNameTextField, gbc );
			
			completeDialog.addMessageComponent( informationPanel );
			completeDialog.addDialogPanelListener( new DialogPanelListener()
			{
				public void panelClosed( DialogPanelEvent thisEvent )
				{
					if( Trace.isTracing( 104 ) )
					{
						Trace.println( 104,"Closing the SaveSecurityKeyCompleteDialog and the File Chooser Dialog" );
					}
					close();
				}
			} );
			if( Trace.isTracing( 104 ) )
			{
				Trace.println( 104,"The complete dialog for the save security key operation is displayed" );
			}
			// A fixed preferred size so the message and both read-only rows fit before the dialog
			// is shown modally over m_Parent.
			completeDialog.setPreferredSize( new Dimension( 450,350 ) );
			completeDialog.showDialog( m_Parent, true );
		}
}
