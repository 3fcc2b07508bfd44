/*
 * Runs the dialog that creates a new security lock key or changes the existing one, and then backs
 * it up to a file and commits it to the drives. The content panel writes the key identifier, both
 * passphrases and the file name into m_DataModel, the map it shares with this panel. commit()
 * turns the file name into m_LockKeyFile. performCommitAction() validates the entries and asks the
 * facade for a wrapped lock key. success() reads the validation flags that performCommitAction()
 * left behind, then saves and verifies the key file and starts a background task that sets the key
 * and shows a completion dialog. In change mode the form is built and shown only after a
 * confirmation dialog is accepted.
 */
package zaltevo.v1060api09.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.sam.util.ConfirmationDialog;
import zaltevo.v1060api09.shared.MessageBox;
import zaltevo.v1060api09.shared.PMJFileChooser;
import zaltevo.v1060api09.shared.Utilities;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1060api09.shared.wizard.ModelContentPanel;
import zaltevo.v1060api09.symbol.KeyIDInfo;
import zaltevo.v1060api09.symbol.WrappedLockKey;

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

/**
 * This class contains all GUI components in the Create Security Key dialog
 * window.
 *
 */
public class CreateSecurityKeyDialogPanel extends DialogPanel
{
    /**
     * Keys into m_DataModel. The content panel and this panel both read and write the shared map
     * under these keys.
     */
    static final String   PASSPHRASE_FIELD =
                              "PassPhraseField value";
    
    static final String   CONFIRM_PASSPHRASE_FIELD =
                              "ConfirmPassPhraseField value";
    
    static final String   KEY_IDENTIFIER_FIELD =
                              "Key IdentifierField value";
    
    /**
     * Written by performCommitAction() as a Boolean, so anything else holding the shared map can
     * see the result of the identifier check.
     */
    static final String   KEY_IDENTIFER_VALID =
                              "Is Key Identifier Valid";
    
    static final String   FILENAME_FIELD =
                              "FileNameField value";
    
    /**
     * Set to true only after the user answers the overwrite message box shown from commit() with
     * response 14; commit() is then run again.
     */
    static final String   FILE_OVERWRITING_ALLOWED =
                              "IsFileOverwritingAllowed";
    
    /**
     * Read from resources. commit() appends it, after DOT_CHARACTER, to a file name that does not
     * already end with it.
     */
    static final String   SLK_FILE_EXTENSION =
                              Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
    
    
 
    static final String   DOT_CHARACTER = ".";
    
     
    private HelpBroker                 m_HelpBroker;
    
    private JButton                    m_SubmitButton;
    
    /**
     * The same map instance is handed to the content panel in buildGUI(), so values typed into the
     * form are what commit() and performCommitAction() read here.
     */
    private Map             m_DataModel;
    
    /**
     * Chooses between the create and change flows: the title and button texts, whether
     * showDialog() confirms first, and the completion dialog title.
     */
    private boolean                    m_IsCreate;
    
    /**
     * The three validation flags are assigned in performCommitAction() and read in success().
     * success() is only meaningful after performCommitAction() has run.
     */
    private boolean                    m_IsValidPassPhrase;
    
    private boolean                    m_IsValidKeyIdentifier;
    
    private boolean                    m_IsMatchingPassPhrases;
    
    private boolean                    m_IsEmbedded;
    
    /**
     * Result of checkFileValidity(). Codes 0 and 1 let the key be created. success() reports codes
     * 2 and 3 with their own messages. It stays at its default of 0 until a file has been checked.
     */
    private int                        m_LockKeyFileValidityError;
    
    /**
     * Built in commit() from the entered name plus the extension. performCommitAction() checks it,
     * and saveSecurityKey() writes to it.
     */
    private File                       m_LockKeyFile;
    
    private Window                     m_Parent;
    
    /**
     * Holds the dialog returned by the base showDialog(). In change mode it is assigned only from
     * the confirmation listener.
     */
    private JDialog                    m_CreateDialog;
    
    /**
     * Stays null in change mode until the confirmation is accepted and buildGUI() runs.
     */
    private CreateSecurityKeyContentPanel m_ContentPanel;

    /**
     * Created fresh on each performCommitAction() call. success(), saveSecurityKey() and
     * handleException() all use it, so they rely on that call having happened first.
     */
    private SecurityLockKeyHandler     m_SecurityLockKeyHandler;
    
    private StorageArrayFacade         m_Facade;
    
    /**
     * Returned by the facade's createLockKey(). It is written to the key file and its identifier
     * is shown in the completion dialog. It keeps its earlier value, null at first, when
     * validation fails.
     */
    private WrappedLockKey              m_WrappedLockKey;
    
    
    /**
     * Creates the panel. The GUI is built right away only when a new
     * security key is created; for a change it is built after the
     * confirmation dialog has been accepted.
     */ 
    public CreateSecurityKeyDialogPanel(Window  parent,
                                        StorageArrayFacade  facade,
                                        HelpBroker  broker,
                                        boolean isEmbedded,
                                        boolean isCreate)
    {
        super(6,
              isEmbedded);
        
        m_IsCreate = isCreate;
        m_Parent = parent;
        m_HelpBroker = broker;
        m_Facade = facade;
        m_IsEmbedded = isEmbedded;
        // The button exists before buildGUI() so that buildGUI() can label it in either mode, and
        // so trace messages can read its text.
        m_SubmitButton = new JButton();
        m_DataModel = new HashMap();
        
        if(Trace.isTracing(104))
        {
            Trace.println(104,"Inside the CreateSecurityKeyDialogPanel constructor");   
        }
        
        // In change mode nothing is built here. confirmChangeSecurityKeyDialog() calls buildGUI()
        // once the user confirms.
        if (isCreate)
        {     
            buildGUI();
        }
    }
    
    /**
     * Builds the GUI
     */
    private void buildGUI()
    {
        // Passing m_DataModel here is what links the form fields to the keys this panel reads.
        m_ContentPanel   = new CreateSecurityKeyContentPanel(
                               m_IsCreate, m_Facade, m_DataModel, m_IsEmbedded);
        
        // The submit button and title text differ by mode, but both modes share one mnemonic and
        // one help broker.
        if(m_IsCreate)
        {
            setTitle(Resource.getString("CREATE_SECURITY_KEY_DIALOG_TITLE"));
            m_SubmitButton.setText(Resource.getString("CREATE_SECURITY_KEY_DIALOG_CREATE_KEY_BUTTON"));
        }
        
        else
        {
            setTitle(Resource.getString("CHANGE_SECURITY_KEY_DIALOG_TITLE"));
            m_SubmitButton.setText(Resource.getString("CREATE_SECURITY_KEY_DIALOG_CHANGE_KEY_BUTTON"));
        }
        
        m_SubmitButton.setMnemonic( Resource.getChar("CREATE_SECURITY_KEY_DIALOG_SUBMIT_BUTTON_MNEMONIC"));
        m_SubmitButton.setActionCommand(APPLY_LABEL);
        addButton(m_SubmitButton);
        setDefaultButton(m_SubmitButton);
        addCancelButton();
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);
        setContentPanel(m_ContentPanel);

    }  // End of buildGUI   
    
  
    
    /**
     * Get the latest data model
     */
    protected boolean commit()
    {
        // The base commit result decides the return value and whether the overwrite prompt
        // appears. The file name is always derived first, so the prompt names the final file.
        boolean isCommitSuccess = super.commit();
                      
        // Assumes FILENAME_FIELD is present. The check looks only at the extension text, so a name
        // already ending in it, with or without a dot, is kept. With extension "ext", "backup"
        // becomes "backup.ext" and "backup.ext" stays unchanged.
        String lockKeyFileName = (String)m_DataModel.get(FILENAME_FIELD);
            if(!lockKeyFileName.endsWith(SLK_FILE_EXTENSION))
            {
                lockKeyFileName = lockKeyFileName + 
                      DOT_CHARACTER + 
                      SLK_FILE_EXTENSION;
            }
       m_LockKeyFile = new File(lockKeyFileName);
 
            
       // When the base commit fails, the user is asked whether m_LockKeyFile may be overwritten.
       if(!isCommitSuccess)
       {
            PMJFileChooser.displayOverwriteMessageBox(
                               SwingUtilities.getWindowAncestor(this), 
                               m_LockKeyFile,
                               new WindowAdapter()
                               {
                                   public void 
                                   windowClosed(WindowEvent  evt)
                                   {
                                       MessageBox msgBox = (MessageBox)evt.getSource();
                                       int response = msgBox.getResponse();
                                       // Only response 14 counts as consent. Any other answer
                                       // leaves the flag unset and does not retry.
                                       if(response == 14)
                                       {
                                           m_DataModel.put(FILE_OVERWRITING_ALLOWED,    
                                                    new Boolean(true));
                                           // Retries the whole commit with overwriting allowed in
                                           // the map. The result of this retry is not passed back
                                           // through the value returned below.
                                           commit();    
                                       }
                                   }
                               }
                 );
            
       }
            // Reports the first super.commit() result, even if the overwrite path later retries.
            return isCommitSuccess;
        
        
    }// End of commit()
 
    
    /**
     * Create the security key (lock key) through 
     * "Create Security Key" dialog
     */
    public void performCommitAction() throws Exception
    {  
            // Asks the base panel to close after a successful action.
            setCloseOnSuccess(true);
        
            // A new handler per submit, so each validation run starts from its own instance.
            m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
            
            if(Trace.isTracing(104))
                {
                    Trace.println(104,"Inside the performCommitAction " +
                            "---Entered after the " + m_SubmitButton.getText() + " button has been clicked");
                }
                    
            // validate the passed key identifier
            m_IsValidKeyIdentifier = m_SecurityLockKeyHandler.validateKeyIdentifier(
                    (String)m_DataModel.get(KEY_IDENTIFIER_FIELD));
            
            // Stored in the shared map as well as in the field.
            m_DataModel.put(KEY_IDENTIFER_VALID,
                    new Boolean(m_IsValidKeyIdentifier));
            
            // validate the passed passphrase & confirm passphrases
            m_IsValidPassPhrase = 
                m_SecurityLockKeyHandler.validatePassPhrase(
                    (String)m_DataModel.get(PASSPHRASE_FIELD));
            
            m_IsMatchingPassPhrases = 
                m_SecurityLockKeyHandler.isMatchingPassPhrases(
                    (String)m_DataModel.get(PASSPHRASE_FIELD),
                    (String)m_DataModel.get(CONFIRM_PASSPHRASE_FIELD));
               
            // With no file yet, the previous validity code, 0 at first, is kept and does not block
            // creation.
            if ( null != m_LockKeyFile )
                {
                    m_LockKeyFileValidityError =
                        m_SecurityLockKeyHandler.checkFileValidity(m_LockKeyFile);
                }
            // file validity codes 0 and 1 allow the key file to be written
            if((m_IsValidKeyIdentifier) &&
                 (m_IsValidPassPhrase) &&
                 (m_IsMatchingPassPhrases) &&
                 ((m_LockKeyFileValidityError == 0) ||
                  (m_LockKeyFileValidityError == 1))
                )
                {                        
                    // Reached only when all three checks pass and the file code is 0 or 1.
                    // Otherwise the method returns without creating a key, and success() reports
                    // why.
                    if(Trace.isTracing(104))
                        {
                            Trace.println(104,"The keyidentifier and the passphrases " +
                                    "entered are valid and are matching. The fileName is also good." +
                                    "So sending the createLockKey command to the Facade");    
                        }
                    
                    KeyIDInfo keyIdentifier = new KeyIDInfo();     

                    // Called before any key material is built. Any exception here or below leaves
                    // m_WrappedLockKey unchanged and propagates to the caller.
                    m_Facade.validatePassword();

                    // The passphrase is handed to KeyIDInfo only in the form returned by the
                    // facade's encryptPassPhrase().
                    keyIdentifier.setPassPhrase(
                            m_Facade.encryptPassPhrase(
                                (String)m_DataModel.get(PASSPHRASE_FIELD))
                            );

                    // The identifier is stored as UTF-8 bytes. The completion dialog decodes the
                    // same bytes back to text.
                    keyIdentifier.setLockKeyID(
                            Utilities.getUTF8EncodedBytes(
                             (String)m_DataModel.get(KEY_IDENTIFIER_FIELD)) 
                                                );
                    
                     // Keeps the wrapped key for saveSecurityKey() and for the identifier shown in
                     // the completion dialog.
                     m_WrappedLockKey = m_Facade.createLockKey(keyIdentifier);
            }         
    } //performCommitAction
    
    /**
     * In case of successful completion of the operation, display the
     * "Create Security Key Complete" dialog.
     */
    protected void success()
    { 
       JDialog dialog = null;
         
       if(Trace.isTracing(104))
       {
            Trace.println(104, "Inside the success method ");
       }
        
       // This test rejects only file codes 2 and 3, while performCommitAction() required 0 or 1
       // before creating the key.
       if((m_IsValidKeyIdentifier) &&
                (m_IsValidPassPhrase) &&
                (m_IsMatchingPassPhrases) && 
                (m_LockKeyFileValidityError != 2) &&
                (m_LockKeyFileValidityError != 3))
           {
                if(Trace.isTracing(104))
                {
                    Trace.println(104, "Lock key is successfully created. "); 
                }
                
            // The base success handling runs before the key file is written.
            super.success();
             
            // Save the key (lock key) in a file for taking the backup of the lockkey
              saveSecurityKey();
             
         }      
     
        else
            {    
             // Each failed check appends its own message, in a fixed order. For example, a short
             // passphrase with a mismatched confirmation gives the passphrase message followed by
             // the mismatch message.
             StringBuffer  msgBuffer = new StringBuffer();
 
                if(!m_IsValidKeyIdentifier)
                {
                    msgBuffer.append(Resource.getString("INVALID_KEY_IDENTIFIER_MESSAGE"));
                }
                if(!m_IsValidPassPhrase)
                {    
                    msgBuffer.append(Resource.getString("INVALID_PASSPHRASE_MESSAGE"));
                }
                if(!m_IsMatchingPassPhrases)
                {
                    msgBuffer.append(Resource.getString("MISS_MATCHING_PASSPHRASES_MESSAGE"));
                }
                
                // Code 2 and code 3 each add their own resource message. Codes 0 and 1 add
                // nothing.
                if(m_LockKeyFileValidityError == 2)
                {
                    msgBuffer.append(Resource.getString("NO_FILENAME_WARNING_MESSAGE"));
                }
                
                if(m_LockKeyFileValidityError == 3)
                {
                    msgBuffer.append(Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
                }
                
                // The handler wraps the collected text in a message panel.
                MessagePanel messagePanel = 
                    m_SecurityLockKeyHandler.invalidTextEntryMessage(msgBuffer);
                // Refreshing the content panel when the message closes lets the user correct the
                // entries in the same form and submit again.
                messagePanel.addDialogPanelListener(
                        new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent dialogPanelEvent)
                            {
                                  ((ModelContentPanel)getContentPanel()).refresh();
                            }

                        });
                
                // Shown over the window that contains this panel, with true passed as the second
                // argument.
                messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                    
                

            }
        
    } // End of success 
   
    
    /** 
     * It will be used to save the created SecurityKey (lockkey) in the selected
     * file.
     */
    private void saveSecurityKey() 
    {      
    if(Trace.isTracing(104))
        {
            Trace.println(104,"Saving the Security Key in a file " +
            		" for taking the backup of the lockkey");
        }
        
       // The store is given both the target file and the array info from the facade before
       // anything is written.
       FDELockKeyStore fdeKeyStore = new FDELockKeyStore(m_LockKeyFile);
       fdeKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            // setLockKey() runs only after the save and the read-back verification both succeed,
            // so the drives receive the key only once a verified backup file exists.
            try
                {
                    // Saving the Key in the File selected
                    fdeKeyStore.saveAndVerifyWrappedLockKey(m_WrappedLockKey);
                    
                    if(Trace.isTracing(104))
                        {
                            Trace.println(104,"The Key File is saved and verified." +
                                    "So, calling the setLockKey to commit the key to the drives");
                        }
                    
                    // before displaying pop-up window for security key saved
                    // at fileName, do setLockKey JAL call or facade call.
                    setLockKey(fdeKeyStore);
                                           
               }
           catch(IOException e)
             {
               if(Trace.isTracing(79))
                {
                    Trace.println(79, "Lock key created could not be " +
                    		"written to the file " + e.getMessage());
                }

                // On a write failure the key is not set on the drives and this panel stays open.
                // Only the error dialog is shown.
                m_SecurityLockKeyHandler.getErrorDialog(
                        Resource.getString("FILE_CREATE_ERROR_DIALOG_TITLE"),
                        Resource.getString("FILE_CREATE_ERROR_DIALOG_MESSAGE")).showDialog(m_Parent, true);
              }
           catch(FileNotVerifiedException f)
              {
                if(Trace.isTracing(79))
                 {
                    Trace.println(79, "File " + f.getFileName() + 
                                "could not be verified" + f.getMessage());
                 }

                 // A file that fails verification also stops before setLockKey(). It gets the same
                 // dialog text as a failed key creation.
                 m_SecurityLockKeyHandler.getErrorDialog(
                         Resource.getString("CREATE_KEY_ERROR_DIALOG_TITLE"),
                         Resource.getString("CREATE_KEY_ERROR_DIALOG_MESSAGE")).showDialog(m_Parent, true);
              }
        
     } // End of saveSecurityKey()
    
    /**
     * Handle Exceptions happened during JAL operation
     */
    protected void handleException(Exception exception)
    {
        if(Trace.isTracing(104))
        {
            Trace.println(104,"Inside handleException " +
                    "---Handling the Exception that occured during the" +
                    " Create Security Key Operation");
        }
        
        // Only this exception type carries a JAL return code, which is traced. Every exception
        // type then gets the same error dialog.
        if(exception instanceof ManagementOperationFailedException)
        {
          ManagementOperationFailedException e =
              (ManagementOperationFailedException)exception;
           if(Trace.isTracing(79)) 
            {
                Trace.println(79, 
                "An exception has occured with a return code value of " +
                 e.getJALReturnCode().getValue()  +
                 ". Hence unable to create and set the lockkey during " +
                 "create and set lock key operation");    
            }  
        }              
        
        // The handler from performCommitAction() builds the dialog, so this path assumes that
        // method has run.
        m_SecurityLockKeyHandler.getErrorDialog(
                Resource.getString("CREATE_KEY_ERROR_DIALOG_TITLE"),
                Resource.getString("CREATE_KEY_ERROR_DIALOG_MESSAGE")).showDialog(m_Parent, true);
        // Any exception during the operation ends the dialog after the error has been shown.
        close();
    }
  
    /** 
     * It will be used to display the Create Security Key Complete Dialog
     * Displays the Security Identifier and the location of the File
     * where the securityKey is saved.
     * @param fdeKeyStore - FDELockKeyStore 
     */
    private void CreateSecurityKeyCompleteDialog(FDELockKeyStore fdeKeyStore)
    {
        // Create a panel that contains the message
        // and add this panel to the MessagePanelWithMixedContents
        JPanel messageComponent = new JPanel();
        
        if(Trace.isTracing(104))
        {
            Trace.println(104,"Inside CreateSecurityKeyCompleteDialog " +
                    "---Creating the complete dialog for the " + m_SubmitButton.getText()
                    + "operation");
        }
        
        // Only the title depends on the mode. The body message is the same for create and change.
        String title, message;
        if(m_IsCreate){ 
            title= Resource.getString("CREATE_SECURITY_KEY_COMPLETE_DIALOG_TITLE");
        }
        else { 
            title= Resource.getString("CHANGE_SECURITY_KEY_COMPLETE_DIALOG_TITLE");
        }
        message = Resource.getString("SECURITY_KEY_COMPLETE_DIALOG_MESSAGE");
        
        MessagePanelWithMixedContents msgPanel = 
                 new MessagePanelWithMixedContents(
                         title, 
                         message, 
                         3,
                         3,    
                         true);
                 
            // Two labelled, read-only fields are stacked in one column: the first row is placed at
            // gridy 0, and each later row uses RELATIVE to fall below the previous one.
            messageComponent.setLayout(new GridBagLayout());

            JLabel keyIdentifierLabel = new JLabel(
                   Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL"));
            keyIdentifierLabel.setDisplayedMnemonic(
                   Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC")
                   ); 
            
            GridBagConstraints gBC = new GridBagConstraints();
            gBC.gridx       = 0;
            gBC.gridy       = 0;
            gBC.fill        = GridBagConstraints.HORIZONTAL;
            gBC.anchor      = GridBagConstraints.NORTH;
            gBC.weightx     = 1.0;
            gBC.insets      = new Insets(12, 0, 0, 12);
            messageComponent.add(keyIdentifierLabel, gBC);

            
            // The identifier text comes from the wrapped key returned by the facade, not from the
            // form. When m_WrappedLockKey is null the field stays empty.
            JTextField keyIdentifierTextField = new JTextField();
            keyIdentifierTextField.setEditable(false);
            keyIdentifierLabel.setLabelFor(keyIdentifierTextField);
            
            // set the text for the keyIdentifierTextField
            if(null != m_WrappedLockKey)
                keyIdentifierTextField.setText(Utilities.getStringFromUTF8EncodedBytes(
                        m_WrappedLockKey.getLockKeyID()));
            // Moving the caret to 0 keeps the start of a long value visible in the narrow field.
            keyIdentifierTextField.setCaretPosition(0);
            gBC.gridy       = GridBagConstraints.RELATIVE;
            gBC.gridwidth   = 1;
            gBC.fill        = GridBagConstraints.HORIZONTAL;
            gBC.anchor      = GridBagConstraints.NORTH;
            gBC.weightx     = 1.0;
            gBC.insets      = new Insets(6, 0, 0, 12);
            messageComponent.add(keyIdentifierTextField, gBC);
            
            JLabel fileNameLabel = new JLabel(Resource.getString("FILE_NAME_LABEL"));
            fileNameLabel.setDisplayedMnemonic(Resource.getChar("FILE_NAME_LABEL_MNEMONIC"));
            gBC.gridy       = GridBagConstraints.RELATIVE;
            gBC.fill        = GridBagConstraints.HORIZONTAL;
            gBC.anchor      = GridBagConstraints.NORTH;
            gBC.weightx     = 1.0;
            gBC.insets      = new Insets(12, 0, 0, 12);
            messageComponent.add(fileNameLabel, gBC);

            // Shows the absolute path of the file held by the store, which includes any extension
            // added in commit(). It is left empty when the store or its file is null.
            JTextField fileNameTextField = new JTextField();
            fileNameTextField.setEditable(false);
            fileNameLabel.setLabelFor(fileNameTextField);
            
            // set the text for the fileNameTextField
            if((null != fdeKeyStore) &&
               (null != fdeKeyStore.getLockKeyFile()))
               fileNameTextField.setText( 
                    fdeKeyStore.getLockKeyFile().getAbsolutePath());
            fileNameTextField.setCaretPosition(0);

            gBC.gridy       = GridBagConstraints.RELATIVE;
            gBC.gridwidth   = 1;
            gBC.fill        = GridBagConstraints.HORIZONTAL;
            gBC.anchor      = GridBagConstraints.NORTH;
            gBC.weightx     = 1.0;
            gBC.insets      = new Insets(6, 0, 0, 12);
            messageComponent.add(fileNameTextField, gBC);

            // The two-row panel is added below the standard title and message.
            msgPanel.addMessageComponent(messageComponent);
            
            /**
             * Register a listener to close the CreateSecurityKeyDialogPanel 
             * when the CreateSecurityKeyCompleteDialog gets closed
             */
            msgPanel.addDialogPanelListener(new DialogPanelListener()
            {
                // Closing the completion dialog also closes this panel. This is the normal end of
                // a successful run.
                public void panelClosed(DialogPanelEvent evt)
                {
                 if(Trace.isTracing(104))
                 {
                    Trace.println(104, "Closing the CreateSecurityKeyCompleteDialog " +
                            "and the File Chooser Dialog");
                 }
                    // Runs only when the completion dialog itself closes.
                    close();
                }
            }
            );
            
            if(Trace.isTracing(104))
            {
                Trace.println(104,"The complete dialog for the " + m_SubmitButton.getText() +
                        " operation is displayed");
            }
            
            // Change the size of the dialog for displaying the complete dialog
            msgPanel.setPreferredSize(new Dimension(450, 350));
            // Display the Complete Dialog
            msgPanel.showDialog(m_Parent, true);

    
    } // End of CreateSecurityKeyCompleteDialog
    

    /** 
     * It will be used to display the dialog to the user while changing 
     * the security key.
     */
    private JDialog confirmChangeSecurityKeyDialog()
    {
        // The same help key is passed to the constructor and set again on the dialog.
        String helpKey = "fde_change_security_key_confirm"; 

        if(Trace.isTracing(104))
        {
            Trace.println(104,"Inside confirmChangeSecurityKeyDialog ");
        }
        
        // The warning dialog is owned by m_Parent, not by the window passed to showDialog().
        ConfirmationDialog securityKeyDialog = new ConfirmationDialog(
                m_Parent,
                Resource.getString("CONFIRM_CHANGE_SECURITY_KEY_DIALOG_TITLE"),
                Resource.getString("CONFIRM_CHANGE_SECURITY_KEY_DIALOG_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"),
                helpKey,
                m_HelpBroker,true);
            
        securityKeyDialog.setHelpString(helpKey);
        
        // The decision is made when the confirmation window closes, whichever way it was
        // dismissed.
        securityKeyDialog.addWindowListener(new WindowAdapter()
        { 
             public void  windowClosed(WindowEvent  evt){ 
                 
                  // Only an explicit confirmation builds the form. Any other close path goes to
                  // close().
                  if(((ConfirmationDialog)evt.getSource()).wasConfirmed()){
                      
                      if(Trace.isTracing(104))
                      {
                          Trace.println(104,"Closing confirmChangeSecurityKeyDialog" +
                          " and showing the CreateSecurityKeyDialogPanel");
                      }  
                          // On OK option show the next dialog 
                          buildGUI();
                          // The qualified super call goes straight to DialogPanel.showDialog.
                          // Calling the override would show the confirmation dialog again.
                          m_CreateDialog = CreateSecurityKeyDialogPanel.super.showDialog(m_Parent,true);
                          
                 } 
                    else{
                       // When the confirmation is declined, the form is never built.
                       if(Trace.isTracing(104))
                        {
                            Trace.println(104,"Closing the confirmChangeSecurityKeyDialog " );
                        }
                        
                        // On Cancel option close the dialog     
                       close();
                    } 
               }
           }
            ); //addWindowListener
            
            // Shows the confirmation and returns to the caller only when setVisible returns.
            securityKeyDialog.setVisible(true); 
            // Returns whatever m_CreateDialog holds at that point, which the listener sets only
            // after a confirmation.
            return m_CreateDialog;
    }
   
    /**
     * Show the Create Security Key Dialog 
      */
    public JDialog showDialog(Window owner, boolean show)
    {
        // Create mode shows the form at once. Change mode shows it over m_Parent only after
        // confirmation, so the owner and show arguments apply only in create mode.
        if(m_IsCreate)
        {
            m_CreateDialog = super.showDialog(owner, show);
        }
        else
        {
            m_CreateDialog = confirmChangeSecurityKeyDialog();
        }
        return m_CreateDialog;
    } 
    
    
    /**
     * Commit the created security key (lock key) to the drives
     * in the background and then show the complete dialog
     */
    private void setLockKey(final FDELockKeyStore fdeKeyStore )
    {
            // Setting the key on the drives runs as a background task. Its outcome is reported
            // through the success and handleException overrides below.
            BackgroundTaskAdapter setSecKeyAdapter = new BackgroundTaskAdapter(null, null)
            {
                // A cancelled password prompt does nothing: no message is shown and the panel
                // stays open.
                public void passwordCancel()
                {

                }
                
                 // Runs in the background. A ManagementOperationFailedException from the facade is
                 // routed to handleException below.
                 public void performOp()
                        throws ManagementOperationFailedException
                {  
                    if(Trace.isTracing(104))
                        {
                            Trace.println(104,"In setLockKey -- The lock key created " +
                                "needs to be committed to the drives.So calling the setLockKey " +
                                "facade call");    
                        }    
                    // Reached only after saveSecurityKey() has saved and verified the key file.
                    m_Facade.setLockKey();
                }             
                 
                // The completion dialog appears only after the drives accept the key, and closing
                // it closes this panel.
                public void success()
                {
                    if(Trace.isTracing(104))
                        {
                            Trace.println(104,"Committed the key to the drives");    
                        } 
                    
                    // Display the Complete Dialog
                    CreateSecurityKeyCompleteDialog(fdeKeyStore);
                    
                }
                 
                // Adds a trace of the JAL return code and otherwise keeps the adapter's default
                // handling. This panel's own handleException is not invoked from here.
                public void handleException(java.lang.Exception e) 
                 {
                    if(e instanceof ManagementOperationFailedException)
                        {
                          ManagementOperationFailedException mge =
                              (ManagementOperationFailedException)e;
                           if(Trace.isTracing(79)) 
                            {
                                Trace.println(79, 
                                "An exception has occured with a return code value of " +
                                 mge.getJALReturnCode().getValue()  +
                                 ". Hence unable to set the lockkey during " +
                                 "set lock key operation");    
                            }  
                        }              
     
                     // The adapter's own handling decides what the user sees for this failure.
                     super.handleException(e);
                 }
            
            }; // End of setSecKeyAdapter
            
            // Starts the task. Nothing after this call waits for it to finish.
            setSecKeyAdapter.start();
            
     } // End of setLockKey
    
    
}  // End of CreateSecurityKeyDialogPanel
