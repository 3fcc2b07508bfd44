/*
 * Runs the dialog that creates a new security lock key for the storage array, or changes the
 * existing one after a confirmation prompt. Entered values reach this class through the shared
 * m_DataModel map. performCommitAction validates them, stores the outcome in boolean fields and a
 * file error code, and asks StorageArrayFacade to create or re-key the lock key. success() then
 * reads those same fields. On valid input it writes and verifies the wrapped key in the chosen
 * file, calls setLockKey in a background task unless an external key manager is enabled, and ends
 * with a completion dialog whose closing closes this panel. On invalid input it lists every
 * problem and refreshes the form.
 */
package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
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
import zaltevo.v1084api04.symbol.KeyIDInfo;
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

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class CreateSecurityKeyDialogPanel extends DialogPanel {

   /**
    * Keys into m_DataModel. PASSPHRASE_FIELD, CONFIRM_PASSPHRASE_FIELD, KEY_IDENTIFIER_FIELD and
    * FILENAME_FIELD hold entered strings that commit and performCommitAction read, while
    * KEY_IDENTIFER_VALID and FILE_OVERWRITING_ALLOWED are Boolean flags this class writes back
    * into the map.
    */
   static final String PASSPHRASE_FIELD = "PassPhraseField value";
   static final String CONFIRM_PASSPHRASE_FIELD = "ConfirmPassPhraseField value";
   static final String KEY_IDENTIFIER_FIELD = "Key IdentifierField value";
   static final String KEY_IDENTIFER_VALID = "Is Key Identifier Valid";
   static final String FILENAME_FIELD = "FileNameField value";
   static final String FILE_OVERWRITING_ALLOWED = "IsFileOverwritingAllowed";
   /**
    * Extension forced onto the key file path in both commit and performCommitAction when the
    * entered name does not already end with it; DOT_CHARACTER joins the name and the extension.
    */
   static final String SLK_FILE_EXTENSION = Resource
      .getString( "SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION" );
   static final String DOT_CHARACTER = ".";
   private HelpBroker m_HelpBroker;

   private JButton m_SubmitButton;
   /**
    * The same map is handed to CreateSecurityKeyContentPanel in buildGUI, so this class and the
    * form read and write one shared set of entries.
    */
   private Map m_DataModel;
   private boolean m_IsCreate;
   /**
    * Validation results set in performCommitAction and read again in success(); they live on the
    * instance between the two calls, so success() must follow a performCommitAction run.
    */
   private boolean m_IsValidPassPhrase;
   private boolean m_IsValidKeyIdentifier;
   private boolean m_IsMatchingPassPhrases;
   private boolean m_IsEmbedded;
   /**
    * Code returned by checkFileValidity. performCommitAction goes ahead only on 0 or 1, while
    * success() rejects only 2 and 3, as the inline comments at those checks name them.
    */
   private int m_LockKeyFileValidityError;
   private File m_LockKeyFile;
   private Window m_Parent;
   /**
    * Dialog returned by showDialog; in change mode it is assigned only when the confirmation is
    * accepted.
    */
   private JDialog m_CreateDialog;
   private CreateSecurityKeyContentPanel m_ContentPanel;
   private SecurityLockKeyHandler m_SecurityLockKeyHandler;
   private StorageArrayFacade m_Facade;
   /**
    * Key returned by createLockKey or externalKMSReKey; saveSecurityKey writes it to
    * m_LockKeyFile, and the completion dialog shows its key ID.
    */
   private WrappedLockKey m_WrappedLockKey;


   /**
    * Creates the dialog panel; the GUI is built right away only in create mode.
    * 
    * @param parent
    * @param facade
    * @param helpBroker
    * @param isEmbedded
    * @param isCreate
    */
   public CreateSecurityKeyDialogPanel( Window parent, StorageArrayFacade facade,
      HelpBroker helpBroker, boolean isEmbedded, boolean isCreate ) {
      super( 6, isEmbedded );

      m_IsCreate = isCreate;
      m_Parent = parent;
      m_HelpBroker = helpBroker;
      m_Facade = facade;
      m_IsEmbedded = isEmbedded;

      m_SubmitButton = new JButton();
      m_DataModel = new HashMap();
      if ( Trace.isTracing( 104 ) ) {
         Trace.println( 104,
            "Inside the CreateSecurityKeyDialogPanel constructor" );
      }
      // In change mode the GUI is not built here. confirmChangeSecurityKeyDialog calls buildGUI
      // only after the user confirms, so m_ContentPanel stays null until then.
      if ( isCreate ) {
         buildGUI();
      }
   }


   /**
    * Builds the content panel on the shared data model, chooses the title and submit label by
    * mode, and adds the submit, cancel and help buttons. It is called from the constructor in
    * create mode, or from the confirmation listener in change mode.
    */
   private void buildGUI() {
      // Declare a content panel
      m_ContentPanel = new CreateSecurityKeyContentPanel( m_IsCreate, m_Facade, m_DataModel,
         m_IsEmbedded );

      // Set the content panel's "create security lock key" view to either
      // the "Create security lock key" view or the "Change security lock
      // key" view.
      if ( m_IsCreate ) {
         // Title
         setTitle( Resource.getString( "CREATE_SECURITY_KEY_DIALOG_TITLE" ) );
         m_SubmitButton.setText( Resource.getString( "CREATE_SECURITY_KEY_DIALOG_CREATE_KEY_BUTTON" ) );
      }
      else { // !m_IsCreate
         // Title
         setTitle( Resource.getString( "CHANGE_SECURITY_KEY_DIALOG_TITLE" ) );
         m_SubmitButton.setText( Resource.getString( "CREATE_SECURITY_KEY_DIALOG_CHANGE_KEY_BUTTON" ) );
      }
      // Add Buttons to the dialog panel
      m_SubmitButton.setMnemonic( Resource.getChar( "CREATE_SECURITY_KEY_DIALOG_SUBMIT_BUTTON_MNEMONIC" ) );
      // No listener is attached to the submit button; its APPLY_LABEL action command ties it to
      // the base panel's apply handling.
      m_SubmitButton.setActionCommand( APPLY_LABEL );
      addButton( m_SubmitButton );
      setDefaultButton( m_SubmitButton );

      addCancelButton();
      setHelpBroker( m_HelpBroker );
      addHelpButton( m_HelpBroker );

      setContentPanel( m_ContentPanel );

   }


   /**
    * Causes the underlying PromptActionPanel to display soft prompt dialogs to
    * verify actions performed by the end-user. Overridden to verify potential
    * destruction of existing data. In this case, if the filename entered
    * already exists, ask the user for confirmation of file overwrite.
    * 
    * @return a boolean indicating whether the commit proceeded, true, or was
    *         aborted, false.
    */

   protected boolean commit() {
      // A false base result is treated as a question of overwriting the file, so the overwrite
      // prompt is shown before false is returned.
      boolean commit = super.commit();
      if ( !commit ) {
         String filePath = (String)m_DataModel.get( FILENAME_FIELD );
         // Same path normalization as in performCommitAction, so the prompt names the file that
         // would actually be written.
         if ( !filePath.endsWith( SLK_FILE_EXTENSION ) ) {
            filePath = filePath + DOT_CHARACTER + SLK_FILE_EXTENSION;
         }
         m_LockKeyFile = new File( filePath );
         PMJFileChooser.displayOverwriteMessageBox( SwingUtilities
            .getWindowAncestor( CreateSecurityKeyDialogPanel.this ), m_LockKeyFile,
            new WindowAdapter() {

               public void windowClosed( WindowEvent evt ) {
                  MessageBox mb = (MessageBox)evt.getSource();
                  // if user doesn't want to overwrite, do nothing
                  if ( mb.getResponse() == 14 ) {
                     m_DataModel.put( FILE_OVERWRITING_ALLOWED, new Boolean( true ) );
                     commit();
                  }
               }
            } );
      }
      // Returns the first base result, so the caller still sees false even when a retry started
      // from the overwrite prompt later succeeds.
      return commit;

   }


   /**
    * Validates the form, then creates or re-keys the lock key. Invalid input does not throw; it
    * leaves the flags and file code for success() to report. Exceptions from the facade calls are
    * not caught here and propagate to the caller.
    */
   public void performCommitAction() throws Exception {
      String filePath = (String)m_DataModel.get( FILENAME_FIELD );
      if ( !filePath.endsWith( SLK_FILE_EXTENSION ) ) {
         filePath = filePath + DOT_CHARACTER + SLK_FILE_EXTENSION;
      }
      m_LockKeyFile = new File( filePath );
      // Passed to the base panel before any validation, so the panel is set to close once success
      // handling completes.
      setCloseOnSuccess( true );
      m_SecurityLockKeyHandler = new SecurityLockKeyHandler();

      if ( Trace.isTracing( 104 ) ) {
         Trace.println( 104,
            "Inside the performCommitAction ---Entered after the "
               + m_SubmitButton.getText() + " button has been clicked" );
      }

      // Checking if Key Manager is enabled
      if ( m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled() ) {
         m_IsValidKeyIdentifier = true;
      }
      else {
         m_IsValidKeyIdentifier = m_SecurityLockKeyHandler
            .validateKeyIdentifier( (String)m_DataModel.get( KEY_IDENTIFIER_FIELD ) );
      }
      m_DataModel.put( KEY_IDENTIFER_VALID, new Boolean( m_IsValidKeyIdentifier ) );
      m_IsValidPassPhrase = m_SecurityLockKeyHandler
         .validatePassPhrase( (String)m_DataModel.get( PASSPHRASE_FIELD ) );
      m_IsMatchingPassPhrases = m_SecurityLockKeyHandler.isMatchingPassPhrases(
         (String)m_DataModel.get( PASSPHRASE_FIELD ),
         (String)m_DataModel.get( CONFIRM_PASSPHRASE_FIELD ) );
      // The file check always runs here, since m_LockKeyFile was just assigned a new File.
      if ( null != m_LockKeyFile ) {
         m_LockKeyFileValidityError = m_SecurityLockKeyHandler.checkFileValidity( m_LockKeyFile );
      }
      // 0: no file error, 1: file already exists
      if ( m_IsValidKeyIdentifier && m_IsValidPassPhrase && m_IsMatchingPassPhrases
         && ( ( m_LockKeyFileValidityError == 0 ) || ( m_LockKeyFileValidityError == 1 ) ) ) {

         if ( Trace.isTracing( 104 ) ) {
            Trace.println( 104,
               "The keyidentifier and the passphrases entered are valid and are matching. The fileName is also good.So sending the createLockKey command to the Facade" );
         }

         KeyIDInfo keyIdToCreateLockKey = new KeyIDInfo();
         byte[] encryptedPassPhrase;
         // The password check runs before the passphrase is encrypted and before any key is
         // created, so a failure there leaves the key unchanged.
         m_Facade.validatePassword();
         encryptedPassPhrase = m_Facade.encryptPassPhrase( (String)m_DataModel.get( PASSPHRASE_FIELD ) );
         // The external key manager re-keys with only the encrypted passphrase. Otherwise, the
         // encrypted passphrase and the UTF-8 bytes of the entered identifier go together in a
         // KeyIDInfo to createLockKey.
         if ( m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled() ) {
            m_WrappedLockKey = m_Facade.externalKMSReKey( encryptedPassPhrase );
         } else {
            keyIdToCreateLockKey.setPassPhrase( encryptedPassPhrase );
            keyIdToCreateLockKey.setLockKeyID( Utilities
                  .getUTF8EncodedBytes( (String) m_DataModel.get( KEY_IDENTIFIER_FIELD ) ) );
            m_WrappedLockKey = m_Facade.createLockKey( keyIdToCreateLockKey );
         }
      }

   }


   /**
    * Re-checks the flags left by performCommitAction. Valid input runs the base success and then
    * saveSecurityKey; otherwise one message is built from every failed check and shown.
    */
   protected void success() {
      Object ignored = null;
      if ( Trace.isTracing( 104 ) ) {
         Trace.println( 104, "Inside the success method " );
      }
      // 2: no file name given, 3: file could not be opened
      if ( m_IsValidKeyIdentifier
         && m_IsValidPassPhrase
         && m_IsMatchingPassPhrases
         && ( m_LockKeyFileValidityError != 2 ) && ( m_LockKeyFileValidityError != 3 ) ) {

         if ( Trace.isTracing( 104 ) ) {
            Trace.println( 104,
               "Lock key is successfully created. " );
         }
         super.success();
         saveSecurityKey();
      }
      else {
         // Messages are appended in a fixed order with no separator added here. For example, a bad
         // passphrase plus a file that cannot be opened yields the INVALID_PASSPHRASE_MESSAGE text
         // directly followed by the ERROR_OPEN_FILE_MESSAGE text.
         StringBuffer invalidTextEntries = new StringBuffer();
         if ( !m_IsValidKeyIdentifier ) {
            invalidTextEntries.append( Resource.getString( "INVALID_KEY_IDENTIFIER_MESSAGE" ) );
         }
         if ( !m_IsValidPassPhrase ) {
            invalidTextEntries.append( Resource.getString( "INVALID_PASSPHRASE_MESSAGE" ) );
         }
         if ( !m_IsMatchingPassPhrases ) {
            invalidTextEntries.append( Resource
               .getString( "MISS_MATCHING_PASSPHRASES_MESSAGE" ) );
         }
         if ( m_LockKeyFileValidityError == 2 ) {
            String noFileNameWarningMessage = Resource.getString( "NO_FILENAME_WARNING_MESSAGE" );
            invalidTextEntries.append( noFileNameWarningMessage );
         }
         if ( m_LockKeyFileValidityError == 3 ) {
            String errorOpenFileMessage = Resource.getString( "ERROR_OPEN_FILE_MESSAGE" );
            invalidTextEntries.append( errorOpenFileMessage );
         }
         MessagePanel errorPanel = m_SecurityLockKeyHandler
            .invalidTextEntryMessage( invalidTextEntries );
         // When the error panel closes, the content panel is refreshed so the entries can be
         // corrected and submitted again.
         errorPanel.addDialogPanelListener( new DialogPanelListener() {

            public void panelClosed( DialogPanelEvent evt ) {
               ( (ModelContentPanel)getContentPanel() ).refresh();
            }
         } );
         errorPanel.showDialog( SwingUtilities.getWindowAncestor( this ), true );
      }
   }


   /**
    * Writes m_WrappedLockKey to m_LockKeyFile and verifies it, then either commits the key through
    * setLockKey or, with an external key manager, goes straight to the completion dialog. Each of
    * the three caught failures shows its own title and message pair over m_Parent and stops there,
    * without calling setLockKey or showing the completion dialog.
    */
   private void saveSecurityKey() {
      if ( Trace.isTracing( 104 ) ) {
         Trace
            .println(
               104,
               "Saving the Security Key in a file  for taking the backup of the lockkey" );
      }
      FDELockKeyStore lockKeyStore = new FDELockKeyStore( m_LockKeyFile );
      lockKeyStore.setStorageArrayInfo( m_Facade.getStorageArrayInfo() );
      try {

         lockKeyStore.saveAndVerifyWrappedLockKey( m_WrappedLockKey );

         if ( Trace.isTracing( 104 ) ) {
            Trace
               .println(
                  104,
                  "The Key File is saved and verified.So, calling the setLockKey to commit the key to the drives" );
         }
         // setLockKey is reached only after the file has been saved and verified, so the key is
         // not set on the drives without a verified backup file.
         if (! m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled()) {
            setLockKey( lockKeyStore );
         } else {
            CreateSecurityKeyCompleteDialog( lockKeyStore );
         }
      }
      catch ( IOException e ) {
         if ( Trace.isTracing( 79 ) ) {
            Trace.println( 79,
               "Lock key created could not be written to the file " + e.getMessage() );
         }
         String fileSaveErrorDialogTitle = Resource.getString( "FILE_CREATE_ERROR_DIALOG_TITLE" );
         String fileSaveErrorDialogMessage = Resource.getString( "FILE_CREATE_ERROR_DIALOG_MESSAGE" );
         m_SecurityLockKeyHandler.getErrorDialog(
            fileSaveErrorDialogTitle, fileSaveErrorDialogMessage ).showDialog( m_Parent, true );
      }
      catch ( FileNotVerifiedException e ) {
         if ( Trace.isTracing( 79 ) ) {
            Trace.println( 79, "File "
               + e.getFileName() + "could not be verified" + e.getMessage() );
         }
         String fileVerifyErrorDialogTitle = Resource.getString( "CREATE_KEY_ERROR_DIALOG_TITLE" );
         String fileVerifyFailErrorDialogMessage = Resource
            .getString( "CREATE_KEY_ERROR_DIALOG_MESSAGE" );
         m_SecurityLockKeyHandler.getErrorDialog(
            fileVerifyErrorDialogTitle, fileVerifyFailErrorDialogMessage ).showDialog( m_Parent, true );
      }
      catch ( UnreadableKeyException e ) {
         if ( Trace.isTracing( 79 ) ) {
            Trace
               .println(
                  79,
                  "The file saved has both values of "
                     + e.getKeyType()
                     + "corrupted in it. So the key is unreadable."
                     + "Hence this file cannot be used for import. Retry the operation to get "
                     + "a valid security key file." + e.getMessage() );
         }
         String unReadableFileVerifyErrorDialogTitle = Resource
            .getString( "FILE_SAVE_AND_VERIFY_ERROR_DIALOG_TITLE" );

         String unReadableFileVerifyFailErrorDialogMessage = Resource
            .getString( "CORRUPTED_LOCK_KEY_ERROR_DIALOG_MESSAGE" );
         m_SecurityLockKeyHandler.getErrorDialog(
            unReadableFileVerifyErrorDialogTitle, unReadableFileVerifyFailErrorDialogMessage )
            .showDialog( m_Parent, true );
      }
   }


   /**
    * Traces the return code of a failed management operation and closes the
    * dialog.
    * 
    * @param exception
    *           Exception
    */
   protected void handleException( Exception exception ) {
      if ( Trace.isTracing( 104 ) ) {
         Trace
            .println(
               104,
               "Inside handleException ---Handling the Exception that occured during the Create Security Key Operation" );

      }

      ManagementOperationFailedException mae;
      // Any exception closes the dialog; only a ManagementOperationFailedException also has its
      // JAL return code traced.
      if ( exception instanceof ManagementOperationFailedException ) {
         mae = (ManagementOperationFailedException)exception;

         if ( Trace.isTracing( 79 ) ) {
            Trace.println( 79,
               "An exception has occured with a return code value of " + mae.getJALReturnCode().getValue()
                  + ". Hence unable to create and " + "set the lockkey during create and set lock key operation" );
         }

      }
      close();

   }


   /**
    * Shows the completion dialog with the key identifier and the absolute key file path in
    * read-only fields; closing it closes this panel as well. It is reached from the success of
    * setLockKey, or directly from saveSecurityKey when an external key manager is enabled.
    */
   private void CreateSecurityKeyCompleteDialog( final FDELockKeyStore lockKeyStore ) {
      JPanel completeDialogMessagePanel = new JPanel();

      if ( Trace.isTracing( 104 ) ) {
         Trace.println( 104,
            "Inside CreateSecurityKeyCompleteDialog ---Creating the complete dialog for the "
               + m_SubmitButton.getText() + "operation" );

      }

      String messageTitle;
      // Setting the title of the dialog depending on whether this was a change
      // security key or create security key operation
      if ( m_IsCreate ) {
         messageTitle = Resource.getString( "CREATE_SECURITY_KEY_COMPLETE_DIALOG_TITLE" );
      }
      else {
         messageTitle = Resource.getString( "CHANGE_SECURITY_KEY_COMPLETE_DIALOG_TITLE" );
      }
      final String messageText = Resource.getString( "SECURITY_KEY_COMPLETE_DIALOG_MESSAGE" );
      MessagePanelWithMixedContents completeDialog = new MessagePanelWithMixedContents(
         messageTitle, messageText, 3, 3, true );

      // One-column GridBag layout: the identifier label sits at row 0, and each later component
      // uses RELATIVE rows, so they stack in the order they are added. Labels get 12 pixels above
      // them, fields 6, and every component gets 12 on the right.
      completeDialogMessagePanel.setLayout( new GridBagLayout() );

      // Create Key Identifier Label and Text Field for the dialog and display
      // the corresponding lockkeyID
      String keyIdentifierLabelText = Resource.getString( "SECURITY_KEY_IDENTIFIER_LABEL" );
      JLabel keyIdentifierLabel = new JLabel( keyIdentifierLabelText );
      keyIdentifierLabel.setDisplayedMnemonic( Resource
         .getChar( "SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC" ) );
      GridBagConstraints keyIdentifierLabelConstraints = new GridBagConstraints();
      keyIdentifierLabelConstraints.gridx = 0;
      keyIdentifierLabelConstraints.gridy = 0;
      keyIdentifierLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      keyIdentifierLabelConstraints.anchor = GridBagConstraints.NORTH;
      keyIdentifierLabelConstraints.weightx = 1.0;
      keyIdentifierLabelConstraints.insets = new Insets( 12, 0, 0, 12 );
      completeDialogMessagePanel.add( keyIdentifierLabel, keyIdentifierLabelConstraints );

      JTextField keyIdentifierField = new JTextField();
      keyIdentifierField.setEditable( false );
      keyIdentifierLabel.setLabelFor( keyIdentifierField );
      // Left empty when no wrapped key exists; the bytes are decoded as UTF-8, the same encoding
      // used when the identifier was passed to createLockKey.
      if (null != m_WrappedLockKey) {
         keyIdentifierField.setText( Utilities.getStringFromUTF8EncodedBytes( m_WrappedLockKey.getLockKeyID() ) );
      }
      // Caret at 0 keeps the start of a long value in view rather than its end.
      keyIdentifierField.setCaretPosition( 0 );
      GridBagConstraints keyIdentifierFieldConstraints = new GridBagConstraints();
      keyIdentifierFieldConstraints.gridx = 0;
      keyIdentifierFieldConstraints.gridy = GridBagConstraints.RELATIVE;
      keyIdentifierFieldConstraints.gridwidth = 1;
      keyIdentifierFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      keyIdentifierFieldConstraints.anchor = GridBagConstraints.NORTH;
      keyIdentifierFieldConstraints.weightx = 1.0;
      keyIdentifierFieldConstraints.insets = new Insets( 6, 0, 0, 12 );
      completeDialogMessagePanel
         .add( keyIdentifierField, keyIdentifierFieldConstraints );

      // Creating the FileName label and text field as a part of the Complete
      // dialog that needs to displayed
      String fileNameLabelText = Resource.getString( "FILE_NAME_LABEL" );
      JLabel fileNameLabel = new JLabel( fileNameLabelText );
      fileNameLabel.setDisplayedMnemonic( Resource.getChar( "FILE_NAME_LABEL_MNEMONIC" ) );
      GridBagConstraints fileNameLabelConstraints = new GridBagConstraints();
      fileNameLabelConstraints.gridx = 0;
      fileNameLabelConstraints.gridy = GridBagConstraints.RELATIVE;
      fileNameLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      fileNameLabelConstraints.anchor = GridBagConstraints.NORTH;
      fileNameLabelConstraints.weightx = 1.0;
      fileNameLabelConstraints.insets = new Insets( 12, 0, 0, 12 );
      completeDialogMessagePanel.add( fileNameLabel, fileNameLabelConstraints );

      JTextField fileNameField = new JTextField();
      fileNameField.setEditable( false );
      fileNameLabel.setLabelFor( fileNameField );
      // Both the store and its file are null-checked, leaving the field empty if either is
      // missing.
      if (null != lockKeyStore && null != lockKeyStore.getLockKeyFile()) {
         fileNameField.setText( lockKeyStore.getLockKeyFile().getAbsolutePath() );
      }
      fileNameField.setCaretPosition( 0 );
      GridBagConstraints fileNameFieldConstraints = new GridBagConstraints();
      fileNameFieldConstraints.gridx = 0;
      fileNameFieldConstraints.gridy = GridBagConstraints.RELATIVE;
      fileNameFieldConstraints.gridwidth = 1;
      fileNameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      fileNameFieldConstraints.anchor = GridBagConstraints.NORTH;
      fileNameFieldConstraints.weightx = 1.0;
      fileNameFieldConstraints.insets = new Insets( 6, 0, 0, 12 );
      completeDialogMessagePanel.add( fileNameField, fileNameFieldConstraints );

      completeDialog.addMessageComponent( completeDialogMessagePanel );
      completeDialog.addDialogPanelListener( new DialogPanelListener() {

         // Once the complete dialog is cancelled or closed, close this dialog
         // panel as well
         public void panelClosed( DialogPanelEvent evt ) {
            if ( Trace.isTracing( 104 ) ) {
               Trace.println( 104,
                  "Closing the CreateSecurityKeyCompleteDialog and the File Chooser Dialog" );
            }
            close();
         }
      } );
      if ( Trace.isTracing( 104 ) ) {
         Trace.println( 104,
            "The complete dialog for the " + m_SubmitButton.getText() + " operation is displayed" );
      }
      // Preferred size of 450 by 350 is set before showing.
      completeDialog.setPreferredSize( new Dimension( 450, 350 ) );
      completeDialog.showDialog( m_Parent, true );
   }


   /**
    * Entry point for change mode: shows a warning confirmation with its own help topic. On
    * confirmation it builds the GUI and shows this panel; on refusal it closes the panel.
    */
   private JDialog confirmChangeSecurityKeyDialog() {
      String helpString = "fde_change_security_key_confirm";

      if ( Trace.isTracing( 104 ) ) {
         Trace.println( 104,
            "Inside confirmChangeSecurityKeyDialog " );
      }
      ConfirmationDialog confirmationDialog = new ConfirmationDialog( m_Parent, Resource
         .getString( "CONFIRM_CHANGE_SECURITY_KEY_DIALOG_TITLE" ), Resource
         .getString( "CONFIRM_CHANGE_SECURITY_KEY_DIALOG_MESSAGE" ), UIManager
         .getIcon( "OptionPane.warningIcon" ), helpString, m_HelpBroker, true );

      confirmationDialog.setHelpString( helpString );
      confirmationDialog.addWindowListener( new WindowAdapter() {

         public void windowClosed( WindowEvent evt ) {
            ConfirmationDialog dialog = (ConfirmationDialog)evt.getSource();
            // If the confirmation dialog is accepted, the creatDialog is shown
            // Otherwise, it is closed.
            if ( dialog.wasConfirmed() ) {
               if ( Trace.isTracing( 104 ) ) {
                  Trace.println( 104,
                     "Closing confirmChangeSecurityKeyDialog and showing the CreateSecurityKeyDialogPanel" );
               }
               buildGUI();
               // Calls super.showDialog directly, because this class's override would send change
               // mode back into the confirmation prompt again.
               m_CreateDialog = CreateSecurityKeyDialogPanel.super.showDialog( m_Parent, true );
            }
            else {
               if ( Trace.isTracing( 104 ) ) {
                  Trace.println( 104,
                     "Closing the confirmChangeSecurityKeyDialog " );

               }
               close();
            }
         }
      } );

      confirmationDialog.setVisible( true );
      // m_CreateDialog is assigned only inside the listener, so the returned value is whatever it
      // holds when setVisible returns.
      return m_CreateDialog;
   }


   /**
    * @see zaltevo.v1084api04.shared.wizard.DialogPanel#showDialog(java.awt.Window,boolean)
    */
   public JDialog showDialog( Window parentIn, boolean showNow ) {
      // Create mode shows the panel at once, since the constructor already built it; change mode
      // first asks for confirmation.
      if ( m_IsCreate ) {
         m_CreateDialog = super.showDialog( parentIn, showNow );
      }
      else {
         m_CreateDialog = confirmChangeSecurityKeyDialog();
      }

      return m_CreateDialog;
   }


   /**
    * Runs the facade's setLockKey through a BackgroundTaskAdapter. Its success opens the
    * completion dialog, and its failure traces the return code and then defers to the adapter's
    * own handling. The store is copied into a final local so the anonymous class can reach it.
    */
   private void setLockKey( FDELockKeyStore lockKeyStore ) {
      final FDELockKeyStore storeLockKeyStore = lockKeyStore;
      BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter( null, null ) {

         public void passwordCancel() {

         }


         public void performOp() throws ManagementOperationFailedException {
            if ( Trace.isTracing( 104 ) ) {
               Trace
                  .println(
                     104,
                     "In setLockKey -- The lock key created needs to be committed to the drives.So calling the setLockKey facade call" );
            }
            CreateSecurityKeyDialogPanel.this.m_Facade.setLockKey();
         }


         public void success() {
            if ( Trace.isTracing( 104 ) ) {
               Trace.println( 104,
                  "Committed the key to the drives" );
            }
            // After committing the key to all the Drives, show the Complete
            // Dialog
            CreateSecurityKeyCompleteDialog( storeLockKeyStore );
         }


         /**
          * The error message if a ManagementOperationFailedException occurs
          * while setting the key to the drives
          */
         public void handleException( Exception exception ) {
            ManagementOperationFailedException mae;
            if ( exception instanceof ManagementOperationFailedException ) {
               mae = (ManagementOperationFailedException)exception;

               if ( Trace.isTracing( 79 ) ) {
                  Trace.println( 79,
                     "An exception has occured with a return code value of " + mae.getJALReturnCode().getValue()
                        + ". Hence unable to " + "set the lockkey during set lock key operation" );
               }

            }
            // After tracing, the adapter's base handling deals with the exception; the completion
            // dialog is not shown on this path.
            super.handleException( exception );
         }

      };
      // Launches the task; performOp makes the facade call, and success or handleException runs
      // depending on its outcome.
      backgroundTaskAdapter.start();
   }

}
