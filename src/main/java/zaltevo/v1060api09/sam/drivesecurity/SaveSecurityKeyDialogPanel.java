package zaltevo.v1060api09.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.shared.MessageBox;
import zaltevo.v1060api09.shared.PMJFileChooser;
import zaltevo.v1060api09.shared.Utilities;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1060api09.shared.wizard.ModelContentPanel;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
* The class is used to display that content of the initial Save Security Key Dialog
* Also any of the operations like the checking the validity, matching of the entered passphrases, etc..are taken 
* care by this  class.
*/

public class SaveSecurityKeyDialogPanel extends DialogPanel
{
 /**
  * Constant for the passphrase text filed
  */
 static final String PASSPHRASE_FIELD = "PassPhraseField value";
 /**
  * Constant for the confirm passphrase text filed
  */
 static final String CONFIRM_PASSPHRASE_FIELD = "ConfirmPassPhraseField value";
 /**
  * Constant for the file name/key identifier text filed
  */
 static final String FILENAME_FIELD = "FileNameField value";
 
 static final String FILE_OVERWRITING_ALLOWED = "IsFileOverwritingAllowed";
 /**
  * Constant for the Security Lock Key file extension
  */
 static final String SLK_FILE_EXTENSION = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
 static final String DOT_CHARACTER = ".";
 
 private HelpBroker m_HelpBroker;
 private JButton m_SaveButton;
 private Map m_DataModel;
 private Window m_Parent;
 private boolean m_IsValidPassPhrase;
 private boolean m_IsMatchingPassPhrases;
 private int m_LockKeyFileValidityError;
 private File m_LockKeyFile;
 private SaveSecurityKeyContentPanel m_ContentPanel;
 private SecurityLockKeyHandler m_SecurityLockKeyHandler; 
 private StorageArrayFacade m_Facade;
 private WrappedLockKey m_WrappedLockKey;

 
/**
* Constructor for the SaveSecurityKeyDialogPanel
* Any thing to be initialized has to be initialized in the constructor.
* @param parent The parent window of this Panel.
* @param facade The StorageArrayFacade instance of the class.
* @param helpBroker The HelpBroker instance of the class.
* @param modal A boolean indication whether the panel is modal or not.
*/

 public SaveSecurityKeyDialogPanel(Window parent, StorageArrayFacade facade , HelpBroker helpBroker,boolean modal)
  {
    super(6, modal);
   
    m_Parent = parent; 
    m_HelpBroker = helpBroker;
    m_Facade = facade;
  
    // Initializing the data model
    m_DataModel = new HashMap();
    
    m_SaveButton = new JButton();
    
    if (Trace.isTracing(104))
      Trace.println(104,"Inside the SaveSecurityKeyDialogPanel constructor"); 
    //Getting the content panel
    
    
    m_ContentPanel = new SaveSecurityKeyContentPanel(m_Facade,m_DataModel, modal);
    
    
    // Set the dialog title.
    setTitle(Resource.getString("SAVE_SECURITY_KEY_DIALOG_TITLE"));
    // Set the button name in the initial dialog.
    m_SaveButton.setText(Resource.getString("SAVE_SECURITY_KEY_DIALOG_SAVE_BUTTON"));
    m_SaveButton.setMnemonic(Resource.getChar("SAVE_SECURITY_KEY_DIALOG_SAVE_BUTTON_MNEMONIC"));
    m_SaveButton.setActionCommand(DialogPanel.APPLY_LABEL);
    this.addButton(m_SaveButton);
    this.setDefaultButton(m_SaveButton);
    this.addCancelButton();
    
    //Get the Help Browser
     this.setHelpBroker(m_HelpBroker);
     this.addHelpButton(m_HelpBroker);
    //Set the content panel.
    setContentPanel(m_ContentPanel);
    
  }
  
  
//Do SaveSecurityKeyDialogPanel specific operations like checks
 /**
  * Commit the UI values to the data model in case of validation checks.
  *Checks for the file name after user clicks Save button on the SaveSecuritKeyDialog
  * 
  * @return true if the commit values are valid, false otherwise.
  * 
  */

protected boolean commit() {
  boolean toReturn = super.commit();
  String identifier = (String)m_DataModel.get(FILENAME_FIELD);
  String fileExtn = SLK_FILE_EXTENSION;
  if(identifier.endsWith(fileExtn)){
    m_LockKeyFile = new File(identifier);
  }else{
  m_LockKeyFile = new File(identifier + DOT_CHARACTER + SLK_FILE_EXTENSION);
  }
  if (!toReturn) {
	PMJFileChooser.displayOverwriteMessageBox(SwingUtilities.getWindowAncestor(this),
		m_LockKeyFile, new WindowAdapter() 
                  {
		    public void windowClosed(WindowEvent we) {
			MessageBox mb = (MessageBox) we.getSource();
			if (mb.getResponse() == 14) {
			  m_DataModel.put(FILE_OVERWRITING_ALLOWED, new Boolean(true));
			  commit();
			}
				
		    }
		});
	}
  return toReturn;
}

  
 /**
  * Commit the UI values to the data model, and check for the validity of passphrases and file/Key identifier.
  * Initiates the save Security Key operation by encrypting the passphrase, calling the exportLockKey operation.
  * Handles the operations that have to be performed after the user clicks the save button
  * 
  * @exception Exception exports the security lock key with the export lock key JAL operation
  */

  public void performCommitAction() throws Exception {
    this.setCloseOnSuccess(true);
    m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
    if (Trace.isTracing(104))
	Trace
		.println(104,
			"Inside the performCommitAction ---Entered after the Save button has been clicked");
    // For Validating if the passphrase entered is valid
    m_IsValidPassPhrase = m_SecurityLockKeyHandler.validatePassPhrase((String)m_DataModel.get(PASSPHRASE_FIELD));
    // For checking if the passphrases entered is matching
    m_IsMatchingPassPhrases = m_SecurityLockKeyHandler.isMatchingPassPhrases((String)m_DataModel.get(PASSPHRASE_FIELD),
	    (String)m_DataModel.get(CONFIRM_PASSPHRASE_FIELD));

    if(null != m_LockKeyFile){
	m_LockKeyFileValidityError = m_SecurityLockKeyHandler.checkFileValidity(m_LockKeyFile);
    }
    
    /**
     * Checks if both the passphrases are valid and is matching
     * Sends the passphrase cleartext for encryption and calls exportLockKey on the encrytedPassPhrase
     */
    if (m_IsValidPassPhrase && m_IsMatchingPassPhrases &&
    (m_LockKeyFileValidityError == SecurityLockKeyHandler.FILE_NO_ERROR || 
	    m_LockKeyFileValidityError == SecurityLockKeyHandler.ERROR_FILE_EXISTS)) {
	if (Trace.isTracing(104))
	    Trace
		    .println(104,
			    "The passphrases entered  are valid and are matching. So sending the encryptPassPhrase and exportLockKey command to the Facade");
	
	m_Facade.validatePassword();
	// Encrypting the PassPhrase
	byte[] encryptedPassPhrase = m_Facade.encryptPassPhrase((String)m_DataModel.get(PASSPHRASE_FIELD));
	// Generating the Lock Key
	m_WrappedLockKey = m_Facade.exportLockKey(encryptedPassPhrase);
    }
  }
  
 
   /**
   * HandleS the save Security Key operation by displaying the error dialog if passphrases are not matching and not valid.
   * Initiates the saving of the security lock key by calling the saveSecurityKey method.
   * 
   */
   protected void success() {
     MessagePanel messagePanel = null;

	if (Trace.isTracing(104))
	    Trace.println(104, "Inside the success method ");
	if(m_IsValidPassPhrase && m_IsMatchingPassPhrases &&
         (m_LockKeyFileValidityError != SecurityLockKeyHandler.ERROR_NO_FILENAME && 
		 m_LockKeyFileValidityError != SecurityLockKeyHandler.ERROR_INVALID_FILE)) {
		 if (Trace.isTracing(104))
		    Trace.println(104,
			"The passphrase is encrypted and the wrapped successfully.");
			super.success();
			saveSecurityKey();
	}else { 
		if(Trace.isTracing(104))
		  Trace.println(104,"The passphrases entered are either not valid or not matching. So enter them again");
		StringBuffer b = new StringBuffer();
		if (!m_IsValidPassPhrase) {
		    b.append(Resource.getString("INVALID_PASSPHRASE_MESSAGE"));
		}
		if (!m_IsMatchingPassPhrases) {
		    b.append(Resource.getString("MISS_MATCHING_PASSPHRASES_MESSAGE"));
		}
		if (m_LockKeyFileValidityError == SecurityLockKeyHandler.ERROR_NO_FILENAME) {
		    b.append(Resource.getString("NO_FILENAME_WARNING_MESSAGE"));
		}if (m_LockKeyFileValidityError == SecurityLockKeyHandler.ERROR_INVALID_FILE) {
		    b.append(Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
		}
	    messagePanel = m_SecurityLockKeyHandler.invalidTextEntryMessage(b);
	    messagePanel.addDialogPanelListener(new DialogPanelListener() {
		public void panelClosed(DialogPanelEvent ev) {
		    ((ModelContentPanel)getContentPanel()).refresh();
		}
	    });
	    messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
		}
  }
   
  /**
  * Handle actually saving the security key entered in the save security key file dialog.
  * Saves the content of the lockkey into the file. 
  * 
  */
  private void saveSecurityKey() {
    if (Trace.isTracing(104))
       Trace.println(104,"Save Button in the File Chooser Dialog is clicked for taking the backup of the lockkey");
     
      FDELockKeyStore lockKeyStore = new FDELockKeyStore(m_LockKeyFile);

       lockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
       try {
       lockKeyStore.saveAndVerifyWrappedLockKey(m_WrappedLockKey);
       if (Trace.isTracing(104))
      Trace.println(104,"Lock Key has been backed up at " + 
      lockKeyStore.getLockKeyFile().getAbsolutePath() + " and verified");
       SaveSecurityKeyCompleteDialog(lockKeyStore);
       } catch (IOException e) {
       			if(Trace.isTracing(79))
        			Trace.println(79,"Lock key could not be written to the file " + e.getMessage());
        			m_SecurityLockKeyHandler
                    .getErrorDialog(Resource
                            .getString("FILE_SAVE_ERROR_DIALOG_TITLE"),
                            Resource
                                    .getString("FILE_SAVE_ERROR_DIALOG_MESSAGE"))
                    .showDialog(m_Parent, true);    
                    } catch (FileNotVerifiedException e) {
        				if(Trace.isTracing(79))
        				Trace.println(79,"File " + e.getFileName() + "could not be verified" + e.getMessage());
        			   m_SecurityLockKeyHandler
 						  .getErrorDialog(Resource.getString("FILE_SAVE_AND_VERIFY_ERROR_DIALOG_TITLE"),
                          Resource.getString("FILE_SAVE_AND_VERIFY_ERROR_DIALOG_MESSAGE"))
                         .showDialog(m_Parent, true);
               }
           
  }
  
  /**
  * Handles the exceptions occured during the lock key save operation
  * 
  */
  protected void handleException(Exception e) {
 
  if (Trace.isTracing(104))
		    Trace.println(104,"Inside handleException ---Handling the Exception that occured during the Save Security Key Operation");
  if (e instanceof ManagementOperationFailedException) { 
	ManagementOperationFailedException e1 = (ManagementOperationFailedException) e; 
		if (Trace.isTracing(79))
	  		Trace.println(79,new StringBuilder().
		                append("An exception has occured with a return code value of ").
		                append(e1.getJALReturnCode().getValue()).
		                append(". Hence unable to ").append("save the lockkey during export lock key operation").
		                toString());
	    	}
	m_SecurityLockKeyHandler
		.getErrorDialog(Resource.getString("FILE_SAVE_ERROR_DIALOG_TITLE"),
			Resource.getString("FILE_SAVE_ERROR_DIALOG_MESSAGE"))
		.showDialog(m_Parent, true);
	close();
  }


 /**
  * Displays a completion dialog when the key has been backed up successfully
  * 
  */
  private void SaveSecurityKeyCompleteDialog(FDELockKeyStore lockKeyStore) {
  JTextField identifierText = null;
  JPanel identifierPanel = new JPanel();
  JTextField fileNameText;
  
  if (Trace.isTracing(104))
		    Trace.println(104,"Inside SaveSecurityKeyCompleteDialog ---Creating the complete dialog for the save security operation");
  String text2 = Resource.getString("SAVE_SECURITY_KEY_COMPLETE_DIALOG_TITLE");
  String text2_1 = Resource.getString("SECURITY_KEY_COMPLETE_DIALOG_MESSAGE");
  MessagePanelWithMixedContents completeDialog = new MessagePanelWithMixedContents(text2, text2_1, 3, 3, true);
  
  identifierPanel.setLayout(new GridBagLayout());
  
  JLabel identifierLabel = new JLabel(Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL"));
  identifierLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC"));
  GridBagConstraints gbc;
  
  gbc = new GridBagConstraints();
  gbc.gridx = 0;
  gbc.gridy = 0;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.anchor = GridBagConstraints.NORTH;
  gbc.weightx = 1.0;
  gbc.insets = new Insets(12, 0, 0, 12);
  identifierPanel.add(identifierLabel, gbc);
		
  identifierText = new JTextField();
  identifierText.setEditable(false);
  identifierLabel.setLabelFor(identifierText);
  if(null != m_WrappedLockKey)
  identifierText.setText(Utilities.getStringFromUTF8EncodedBytes(m_WrappedLockKey.getLockKeyID()));
  identifierText.setCaretPosition(0);
  gbc = new GridBagConstraints();
  gbc.gridx = 0;
  gbc.gridy = GridBagConstraints.RELATIVE;
  gbc.gridwidth = 1;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.anchor = GridBagConstraints.NORTH;
  gbc.weightx = 1.0;
  gbc.insets = new Insets(6, 0, 0, 12);
  identifierPanel.add(identifierText, gbc);

  JLabel fileNameLabel = new JLabel(Resource.getString("FILE_NAME_LABEL"));
  fileNameLabel.setDisplayedMnemonic(Resource.getChar("FILE_NAME_LABEL_MNEMONIC"));
	
  gbc = new GridBagConstraints();
  gbc.gridx = 0;
  gbc.gridy = GridBagConstraints.RELATIVE;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.anchor = GridBagConstraints.NORTH;
  gbc.weightx = 1.0;
  gbc.insets = new Insets(12, 0, 0, 12);
  identifierPanel.add(fileNameLabel, gbc);
		
  fileNameText = new JTextField();
  fileNameText.setEditable(false);
  fileNameLabel.setLabelFor(fileNameText);
  if(null != lockKeyStore && null != lockKeyStore.getLockKeyFile())
  fileNameText.setText(lockKeyStore.getLockKeyFile().getAbsolutePath());
  fileNameText.setCaretPosition(0);
  gbc = new GridBagConstraints();
  gbc.gridx = 0;
  gbc.gridy = GridBagConstraints.RELATIVE;
  gbc.gridwidth = 1;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.anchor = GridBagConstraints.NORTH;
  gbc.weightx = 1.0;
  gbc.insets = new Insets(6, 0, 0, 12);
  identifierPanel.add(fileNameText, gbc);
  
  completeDialog.addMessageComponent(identifierPanel);
  completeDialog.addDialogPanelListener(new DialogPanelListener() {
  	public void panelClosed(DialogPanelEvent ev) {
		if (Trace.isTracing(104))
		  Trace.println(104,"Closing the SaveSecurityKeyCompleteDialog and the File Chooser Dialog");
		close();
	      }
	});	
  if (Trace.isTracing(104))
		    Trace.println(104,"The complete dialog for the save security key operation is displayed");
  completeDialog.setPreferredSize(new Dimension(450, 350));
  completeDialog.showDialog(m_Parent, true);	
  }
}
