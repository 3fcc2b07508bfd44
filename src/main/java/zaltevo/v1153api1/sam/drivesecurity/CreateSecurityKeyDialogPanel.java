package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.KeyIDInfo;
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

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class provides the GUI to enter the data necessary to either create a
 * new security key or change an existing security key.
 */
public class CreateSecurityKeyDialogPanel extends DialogPanel{
    /** The key for passphrase field */
    final static String PASSPHRASE_FIELD = "PassPhraseField value";

    /** The key for the confirm passphrase field */
    final static String CONFIRM_PASSPHRASE_FIELD = "ConfirmPassPhraseField value";

    /** The key for the Key Identifier field */
    final static String KEY_IDENTIFIER_FIELD = "Key IdentifierField value";

    /** The key to indicate whether or not the keyIdentifier is Valid */
    final static String KEY_IDENTIFER_VALID = "Is Key Identifier Valid";

    /** The key to indicate the security lock key file field */
    final static String FILENAME_FIELD = "FileNameField value";

    /** The key to indicate whether or not file overwriting is allowed */
    final static String FILE_OVERWRITING_ALLOWED = "IsFileOverwritingAllowed";

    /** The file extension for a Security key file */
    final static String SLK_FILE_EXTENSION = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");

    /** The period (dot) character */
    final static String DOT_CHARACTER = ".";

    /** The HelpBroker for the object */
    private HelpBroker m_HelpBroker;

    /** The Submit button for the Create/Change security key Dialog */
    private JButton m_SubmitButton;

    /** The data for this dialog */
    private Map m_DataModel;

    /** A flag indicating if the dialog is used as 'Create Security Key' or 'Change Security Key' */
    private boolean m_IsCreate;

    /** A flag indicating if the passphrase was correct/valid */
    private boolean m_IsValidPassPhrase;

    /** A flag indicating if the keyidentifier was valid */
    private boolean m_IsValidKeyIdentifier;

    /** A flag indicating if the passphrases were matching */
    private boolean m_IsMatchingPassPhrases;

    /** A flag indicating if the dialog is embedded in a wizard */
    private boolean m_IsEmbedded;

    /** A variable indicating the error if any in providing a valid filename */
    private int m_LockKeyFileValidityError;

    /** The security key file specified by the user*/
    private File m_LockKeyFile;

    /** The parent frame */
    private Window m_Parent;

    /** The CreateSecurity Key Dialog */
    private JDialog m_CreateDialog;

    /** The Content Panel containing all the Components */
    private CreateSecurityKeyContentPanel m_ContentPanel;

    /** A Handler for validating the entries done by the user */
    private SecurityLockKeyHandler m_SecurityLockKeyHandler;

    /** The Storage Array Facade */
    private StorageArrayFacade m_Facade;

    /** The wrapped security key */
    private WrappedLockKey m_WrappedLockKey;

    /**
     * Constructs a create/change security key dialog panel.
     *
     * @param parent The Frame to center this this dialog panel over
     * @param facade The StorageArrayFacade for the dialog panel
     * @param helpBroker The HelpBroker for the object
     * @param isEmbedded A flag indicating if this dialog panel is embedded in a wizard
     * @param isCreate A flag indicating whether it's used in "Create Security Key"
     *				   or "Change Security Key"
     */
    public CreateSecurityKeyDialogPanel(Window parent,
    									StorageArrayFacade facade,
    					                HelpBroker      helpBroker,
    					                boolean         isEmbedded,
    					                boolean         isCreate) {
		super(6, isEmbedded);

		m_IsCreate = isCreate;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		m_Facade = facade;
		m_IsEmbedded = isEmbedded;
		m_SubmitButton = new JButton();
		m_DataModel = new HashMap();

		if(Trace.isTracing(104)){
		    Trace.println(104,
		    			  "Inside the CreateSecurityKeyDialogPanel constructor");
		}

		if (isCreate)
		    buildGUI();
    }//end constructor

    /**
     * Constructs the GUI.
     */
    private void buildGUI(){
        m_ContentPanel = new CreateSecurityKeyContentPanel(m_IsCreate,m_Facade,m_DataModel,m_IsEmbedded);

		if (m_IsCreate){
		    setTitle(Resource.getString("CREATE_SECURITY_KEY_DIALOG_TITLE"));
		    m_SubmitButton.setText(Resource.getString("CREATE_SECURITY_KEY_DIALOG_CREATE_KEY_BUTTON"));
		}
		else{
		    setTitle(Resource.getString("CHANGE_SECURITY_KEY_DIALOG_TITLE"));
		    m_SubmitButton.setText(Resource.getString("CREATE_SECURITY_KEY_DIALOG_CHANGE_KEY_BUTTON"));
		}
		m_SubmitButton.setMnemonic(Resource.getChar("CREATE_SECURITY_KEY_DIALOG_SUBMIT_BUTTON_MNEMONIC"));
		m_SubmitButton.setActionCommand(DialogPanel.APPLY_LABEL);

	    // add Apply Cancel and Help buttons
		addButton( m_SubmitButton);
		setDefaultButton(m_SubmitButton);
	    addCancelButton();
	    setHelpBroker(m_HelpBroker);
	    addHelpButton(m_HelpBroker);

	    // add the content panel to the window
		setContentPanel(m_ContentPanel);

    }//end buildGUI

    /**
     * Commits the user's entries. If the commit fails, the user is asked
     * whether the security key file may be overwritten; on a yes the
     * overwriting flag is set and the commit is retried.
     *
     * @see zaltevo.v1153api1.shared.wizard.DialogPanel#commit()
     */
    protected boolean commit(){
        boolean isCommitted = super.commit();
        // The commit did not go through, so ask whether the key file may be overwritten
        if(!isCommitted){
            String fileName = (String) m_DataModel.get(FILENAME_FIELD);
            if(!fileName.endsWith(SLK_FILE_EXTENSION)) {
                fileName += DOT_CHARACTER + SLK_FILE_EXTENSION;
            }
            m_LockKeyFile = new File(fileName);
            PMJFileChooser.displayOverwriteMessagePanel(SwingUtilities.getWindowAncestor(this),m_LockKeyFile,new DialogPanelListener(){
                public void panelClosed(DialogPanelEvent event) {
                    MessagePanel messagePanel = (MessagePanel)event.getSource();
                    if(messagePanel.getResponse().equals(MessagePanel.YES_LABEL)){
                        //put the FileOverWriting is allowed flag and call commit again
                        m_DataModel.put(FILE_OVERWRITING_ALLOWED,new Boolean(true));
                        commit();
                    }
                }
            });
        }
        return isCommitted;
    }

	public void performCommitAction() throws Exception{
	    //Append the key file extension if it is missing.
	    String fileName = (String) m_DataModel.get(FILENAME_FIELD);
        if(!fileName.endsWith(SLK_FILE_EXTENSION)) {
            fileName += DOT_CHARACTER + SLK_FILE_EXTENSION;
        }
        m_LockKeyFile = new File(fileName);

		setCloseOnSuccess(true);

		m_SecurityLockKeyHandler = new SecurityLockKeyHandler();

		if(Trace.isTracing(104)){
		    Trace.println(104,
		    			  "Inside the performCommitAction ---Entered after the "+
		    			  m_SubmitButton.getText() +" button has been clicked");
		}

		//Check for the keyIdentifier entry provided before the apply/create button was clicked
		//In case the external key management is enabled, keyIdentifier is not validated here.
		if(m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled()){
		        m_IsValidKeyIdentifier = true;
		}else{
		    m_IsValidKeyIdentifier = m_SecurityLockKeyHandler.validateKeyIdentifier(
	                (String) m_DataModel.get(KEY_IDENTIFIER_FIELD));
		}

		m_DataModel.put(KEY_IDENTIFER_VALID,new Boolean(m_IsValidKeyIdentifier));

		//Check for the validity of the passphrase entered
        m_IsValidPassPhrase = m_SecurityLockKeyHandler.validatePassPhrase(
            (String) m_DataModel.get(PASSPHRASE_FIELD));

        //Check if the entries made in passphrase field match with the
        // entries of the confirm passphrase field
        m_IsMatchingPassPhrases = m_SecurityLockKeyHandler.isMatchingPassPhrases(
            (String) m_DataModel.get(PASSPHRASE_FIELD),
            (String) m_DataModel.get(CONFIRM_PASSPHRASE_FIELD));

        //Check for the validity of the FileName entry
        if (null != m_LockKeyFile)
		    m_LockKeyFileValidityError = m_SecurityLockKeyHandler.checkFileValidity(m_LockKeyFile);

        //If all the entries are valid, or the file check returned 1,
        //then go ahead and create the Security key
        if (m_IsValidKeyIdentifier && m_IsValidPassPhrase &&
              m_IsMatchingPassPhrases && (m_LockKeyFileValidityError==0 ||
              m_LockKeyFileValidityError==1)){

		    if(Trace.isTracing(104)){
		        Trace.println(104,
		        			  "The keyidentifier and the passphrases entered are valid and are matching. The fileName is also good."+
		        			  "So sending the createLockKey command to the Facade");
		    }
		    KeyIDInfo keyIdInfo = new KeyIDInfo();
		    m_Facade.validatePassword();
		    if(m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled()){
		        byte[] encryptedPassWord = m_Facade.encryptPassPhrase((String) m_DataModel.get(PASSPHRASE_FIELD));
		        m_WrappedLockKey =  m_Facade.externalKMSReKey(encryptedPassWord);
		    }
		    else{
			    byte[] encryptedPassWord = m_Facade.encryptPassPhrase((String) m_DataModel.get(PASSPHRASE_FIELD));
		        keyIdInfo.setPassPhrase(encryptedPassWord);
		        keyIdInfo.setLockKeyID(Utilities.getUTF8EncodedBytes((String) m_DataModel.get(KEY_IDENTIFIER_FIELD)));

		        m_WrappedLockKey = m_Facade.createLockKey(keyIdInfo);
		    }
        }//end if
	}//end performCommitAction

	/**
	 * This method is called when the create Security key operation succeeds.
	 * If all entries are valid the key is saved, otherwise the errors are
	 * shown to the user.
	 */
	protected void success(){

	    StringBuffer errorMessage = null;
	    if(Trace.isTracing(104)){
            Trace.println(104,
            			  "Inside the success method ");
        }

  	    if (m_IsValidKeyIdentifier && m_IsValidPassPhrase && m_IsMatchingPassPhrases &&
  	        (m_LockKeyFileValidityError!=2 && m_LockKeyFileValidityError!=3)){

		    if(Trace.isTracing(104)){
	            Trace.println(104,
	            			  "Lock key is successfully created. ");
	        }
			//if all the entries are valid and the lock key is created proceed with super
			//to signal the parent wizard/dialog to continue further
	        super.success();
	        saveSecurityKey();
        }

        else{
            //Collect a message for each invalid entry
            errorMessage = new StringBuffer();

			if (!m_IsValidKeyIdentifier) {
				errorMessage.append(Resource.getString("INVALID_KEY_IDENTIFIER_MESSAGE"));
			}

            if (!m_IsValidPassPhrase){
                errorMessage.append(Resource.getString("INVALID_PASSPHRASE_MESSAGE"));
            }

            if (!m_IsMatchingPassPhrases){
                errorMessage.append(Resource.getString("MISS_MATCHING_PASSPHRASES_MESSAGE"));
            }

            if (m_LockKeyFileValidityError==2){
                errorMessage.append(Resource.getString("NO_FILENAME_WARNING_MESSAGE"));
            }

            if (m_LockKeyFileValidityError==3){
                errorMessage.append(Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
            }

            //Create a Message panel warning the user of his/her wrong entry
            MessagePanel invalidPassPhraseMessagePanel =
	             m_SecurityLockKeyHandler.invalidTextEntryMessage(errorMessage);

             //Register a listener for the message panel
             invalidPassPhraseMessagePanel.addDialogPanelListener(new DialogPanelListener(){
                 public void panelClosed(DialogPanelEvent event){
                     ((ModelContentPanel)getContentPanel()).refresh();
                 }
             });

        invalidPassPhraseMessagePanel.showDialog(SwingUtilities.getWindowAncestor(this),true);
        }

	}//end success

	/**
	 * Saves the security key created to the file mentioned by the user.
	 */

	private void saveSecurityKey(){
		if(Trace.isTracing(104)){
            Trace.println(104,
            			  "Saving the Security Key in a file "+
            			  " for taking the backup of the lockkey");
        }
        FDELockKeyStore lockKeyStore = new FDELockKeyStore(m_LockKeyFile);

		//to get the lock key type in the keystore to display in the file warning message
        lockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());

        try{
            //m_WrappedLockKey, wrapped Lock key is used for saving to file
            lockKeyStore.saveAndVerifyWrappedLockKey(m_WrappedLockKey);
            if(Trace.isTracing(104)){
                Trace.println(104,
							  "The Key File is saved and verified."+
							  "So, calling the setLockKey to commit the key to the drives");
            }

            // Set the lock key unless external key management is enabled, then open the complete dialog
            if (!m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled()) {
            	setLockKey(lockKeyStore);
            }
            else {
            	CreateSecurityKeyCompleteDialog(lockKeyStore);
            }
        }catch(IOException e){
           if(Trace.isTracing(79)){
                Trace.println(79,
                			  "Lock key created could not be written to the file "+ e.getMessage());
           }
           m_SecurityLockKeyHandler.getErrorDialog(Resource.getString("FILE_CREATE_ERROR_DIALOG_TITLE"),
											       Resource.getString("FILE_CREATE_ERROR_DIALOG_MESSAGE")).
											       showDialog(m_Parent,true);
		}catch(FileNotVerifiedException fileexception){
		    if (Trace.isTracing(79)){
			    Trace.println(79,
			    			  "File "+ fileexception.getFileName() + "could not be verified" + fileexception.getMessage());
		    }
		    m_SecurityLockKeyHandler.getErrorDialog(Resource.getString("CREATE_KEY_ERROR_DIALOG_TITLE"),
							  					    Resource.getString("CREATE_KEY_ERROR_DIALOG_MESSAGE")).
							  				        showDialog(m_Parent,true);
		}catch(UnreadableKeyException exception){
        	if (Trace.isTracing(79)){

	            Trace.println(79,
	            			  "The file saved has both values of "+ exception.getKeyType()+
	            			  "corrupted in it. So the key is unreadable."+
	            			  "Hence this file cannot be used for import. Retry the operation to get "+
							  "a valid security key file." +
							  exception.getMessage());
        	}
        	m_SecurityLockKeyHandler.getErrorDialog(Resource.getString("FILE_SAVE_AND_VERIFY_ERROR_DIALOG_TITLE"),
												  	Resource.getString("CORRUPTED_LOCK_KEY_ERROR_DIALOG_MESSAGE")).
												    showDialog(m_Parent,true);
		}//end catch

	}//end saveSecurityKey

	/**
	 * Invoked if any exception has occured after the create Security Key
	 * operation
	 *
	 * @param exception An exception which happened during drive security
	 */
    protected void handleException (Exception exception){

	    if (Trace.isTracing(104)){
		   Trace.println(104,
		   			     "Inside handleException ---Handling the Exception that occured during the Create Security Key Operation");
	    }

		if (exception instanceof ManagementOperationFailedException){
	        ManagementOperationFailedException mofException =
	        	(ManagementOperationFailedException) exception;

	        if (Trace.isTracing(79)){
		    	Trace.println(79,
		    				  "An exception has occured with a return code value of "+
		    				  mofException.getJALReturnCode().getValue() + ". Hence unable to create and "+
		    				  "set the lockkey during create and set lock key operation");
	        }

   		}

        // Close the dialog
        close();

    }//end handleException

    /**
     * Creates and displays the CreateSecurityKeyCompleteDialog to notify the
     * user of a successful create/change security key operation
     *
     * @param lockKeyStore is a lock key store used in the process
     */
    private void CreateSecurityKeyCompleteDialog(FDELockKeyStore lockKeyStore){

        JPanel informationPanel = new JPanel();
	    if(Trace.isTracing(104)){
		    Trace.println(104,
		    			  "Inside CreateSecurityKeyCompleteDialog ---Creating the complete dialog for the "+
		    			  m_SubmitButton.getText() +"operation");
	    }

	    String titleString;

        // Create the MessageDialogPanel
        if(m_IsCreate)
		    titleString = Resource.getString("CREATE_SECURITY_KEY_COMPLETE_DIALOG_TITLE");
	    else
			titleString = Resource.getString("CHANGE_SECURITY_KEY_COMPLETE_DIALOG_TITLE");
        String completeMessage = Resource.getString("SECURITY_KEY_COMPLETE_DIALOG_MESSAGE");
        MessagePanelWithMixedContents completeDialog = new MessagePanelWithMixedContents(titleString, completeMessage,
                    3, 3, true);

        //Displaying the KeyIdentifier Label
        informationPanel.setLayout(new GridBagLayout());
        JLabel keyIdentifierLabel =
                new JLabel(Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL"));
        keyIdentifierLabel.setDisplayedMnemonic
        		(Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC"));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1;
        gbc.insets = new Insets(12, 0, 0, 12);
        informationPanel.add (keyIdentifierLabel, gbc);

        //Displaying the KeyIdentifier TextField
        JTextField keyIdentifierTextField = new JTextField();
        keyIdentifierTextField.setEditable(false);
        keyIdentifierLabel.setLabelFor(keyIdentifierTextField);

        if (null != m_WrappedLockKey)
            keyIdentifierTextField.setText(Utilities.getStringFromUTF8EncodedBytes(
                m_WrappedLockKey.getLockKeyID()));
        keyIdentifierTextField.setCaretPosition(0);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1;
        gbc.insets = new Insets(6, 0, 0, 12);
        informationPanel.add(keyIdentifierTextField, gbc);

        //Displaying the FileName Label
        JLabel fileNameLabel =
                new JLabel(Resource.getString("FILE_NAME_LABEL"));
        fileNameLabel.setDisplayedMnemonic
                (Resource.getChar("FILE_NAME_LABEL_MNEMONIC"));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1;
        gbc.insets = new Insets(12, 0, 0, 12);
        informationPanel.add(fileNameLabel, gbc);

        //Displaying the File Name TextField
        JTextField fileNameTextField = new JTextField();
        fileNameTextField.setEditable(false);
        fileNameLabel.setLabelFor(fileNameTextField);

        if (null != lockKeyStore && null!= lockKeyStore.getLockKeyFile())
            fileNameTextField.setText((lockKeyStore.getLockKeyFile()).getAbsolutePath());
        fileNameTextField.setCaretPosition(0);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1;
        gbc.insets = new Insets(6, 0, 0, 12);
        informationPanel.add(fileNameTextField, gbc);

        completeDialog.addMessageComponent(informationPanel);

        // Register a listener for the complete dialog
        completeDialog.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent event)
            {
            if(Trace.isTracing(104)){
             	Trace.println(104,
					      	  "Closing the CreateSecurityKeyCompleteDialog and the File Chooser Dialog");
                }
            close();
            }		// ends Panel close
        });

        if(Trace.isTracing(104)){
     	    Trace.println(104,
					      "The complete dialog for the "+
					      m_SubmitButton.getText() +" operation is displayed");
        }

        completeDialog.setPreferredSize(new Dimension(450, 350));
	    completeDialog.showDialog(m_Parent, true);

    } // End messagePanel creation

	/**
	 * Called if the change Security key operation is intended. Prompts the
	 * user with a warning that must be confirmed before the Change Security
	 * Key dialog is shown.
	 */
	private JDialog confirmChangeSecurityKeyDialog(){
		String confirmHelpTopic = "GUID-F4C5A79E-91D2-4A46-8144-5BC15C3796E2";

        if(Trace.isTracing(104))
           	Trace.println(104,
           				  "Inside confirmChangeSecurityKeyDialog ");

		ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent,
			Resource.getString("CONFIRM_CHANGE_SECURITY_KEY_DIALOG_TITLE"),
			Resource.getString("CONFIRM_CHANGE_SECURITY_KEY_DIALOG_MESSAGE"),
			UIManager.getIcon("OptionPane.warningIcon"), confirmHelpTopic,
			m_HelpBroker, true);

		// Set the help topic
	    confirmationDialog.setHelpString(confirmHelpTopic);

        // Register handler for WindowEvents vs. ConfirmationEvents
        confirmationDialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                if (((ConfirmationDialog)e.getSource()).wasConfirmed()) {
                    // User said it was okay to continue
               	    if(Trace.isTracing(104))
              		  	Trace.println(104,
              		  				  "Closing confirmChangeSecurityKeyDialog and showing the CreateSecurityKeyDialogPanel");


                    //calling the dialog panel's buildGUI and showDialog method.
                    //to show the Change Security Key dialog
                    buildGUI();
                    m_CreateDialog = CreateSecurityKeyDialogPanel.super.showDialog(m_Parent, true);
                } else {

             	    if(Trace.isTracing(104))
					   Trace.println(104, "Closing the confirmChangeSecurityKeyDialog ");

                    // User said NO!
                    close();
                } // end if confirmed
            } // end windowClosed(WindowEvent)
        });

        confirmationDialog.setVisible(true);
        return m_CreateDialog;
	}//end confirmChangeSecurityKeyDialog

    public JDialog showDialog(Window owner, boolean modal) {
        if (m_IsCreate)
            m_CreateDialog = super.showDialog(owner, modal);
        else {
            m_CreateDialog = confirmChangeSecurityKeyDialog();
        }
        return m_CreateDialog;
    }


	/**
     * This method calls the BackGroundTaskAdapter to set lock key
     *
     * @param lockKeyStore is the lock key store used in the process
	 */
	private void setLockKey(final FDELockKeyStore lockKeyStore)
	{
	    new BackgroundTaskAdapter(null, null)
	    {
	        public void passwordCancel()
	        {
	        }
	        public void performOp() throws ManagementOperationFailedException
	        {
	            if(Trace.isTracing(104)){
                    Trace.println(104,
                    			  "In setLockKey -- "+
                    			  "The lock key created needs to be committed to the drives."+
                    			  "So calling the setLockKey facade call");
                }

            	m_Facade.setLockKey();
	        }
	        public void success()
	        {
			    if(Trace.isTracing(104))
			      Trace.println(104,
			      				"Committed the key to the drives");
			    //the commit to the drives has been successfully done. So calling the completed dialog
		        CreateSecurityKeyCompleteDialog(lockKeyStore);
		    }
		    public void handleException(Exception e)
		    {
		        if(e instanceof ManagementOperationFailedException){
		            ManagementOperationFailedException mofException =
		            	(ManagementOperationFailedException) e;

		            if (Trace.isTracing(79)){
		            Trace.println(79,
		            			  "An exception has occured with a return code value of "+
		            			  mofException.getJALReturnCode().getValue() +". Hence unable to "+
		            			  "set the lockkey during set lock key operation");
		            }

		        }
		        super.handleException(e);
		    }
	    }.start();
	}

}//end Class
