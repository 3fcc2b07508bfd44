package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.LockKeyBlob;
import zaltevo.v1084api04.symbol.WrappedLockKey;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class UnlockDrivesDialogPanel extends DialogPanel {

    // Key used to store the password, in the HashMap
    static final String PASSPHRASE_FIELD = "PassPhraseField value";

    // Key used to store the Filename, in the HashMap
    static final String FILENAME_FIELD = "FileNameField value";

    // Key used to store the status of the operation, in the HashMap
    // operation complete and operation incomplete
    static final String UNLOCK_DRIVES_OPERATION_COMPLETE = "Is Unlock Drives Operation Complete";

    // Key used to store the status of the file entered in the JFileChooser ,in the HashMap
    // either valid and invalid
    static final String ENTERED_FILE_INVALID = "Is Entered File InValid";

    // Help broker
    private HelpBroker m_HelpBroker;

    // Unlock button added to the DialogPanel
    private JButton m_UnlockButton;

    // Model data as Hashmap, that is going to be filled
    // by the ModelContentPanel of this DialogPnael object
    private Map m_DataModel;

    // File given as input via the JFileChooser
    private File m_FileToUnlock;

    // StorageArray facade
    private StorageArrayFacade m_Facade;

    // Content panel for the DailogPanel
    private UnlockDrivesContentPanel m_ContentPanel;

    // WrappedLockKey obtained as a result of successful parsing of the
    // xml lock key file
   private WrappedLockKey m_WrappedLockKey;

    /**
      * Constructor
      * Configures the Interface components
      */
      public UnlockDrivesDialogPanel(Window window, StorageArrayFacade facade, HelpBroker hb,
                                     boolean modal){
        super(6,modal);
        m_HelpBroker = hb;
        m_Facade = facade;
        m_DataModel = new HashMap();
        m_UnlockButton = new JButton();
	    if (Trace.isTracing(104)) {
            Trace.println(104,"Inside the UnlockDrivesDialogPanel constructor");
		}

        // Construct a new UnlockDrivesContentPanel().
        m_ContentPanel = new UnlockDrivesContentPanel(m_Facade,m_DataModel,modal);
        setTitle(Resource.getString("UNLOCK_DRIVES_DIALOG_TITLE"));

        // Construct the other button to add to this dialog
        m_UnlockButton.setText(Resource.getString("UNLOCK_DRIVES_DIALOG_UNLOCK_BUTTON"));
        m_UnlockButton.setMnemonic(Resource.getChar("UNLOCK_DRIVES_DIALOG_UNLOCK_BUTTON_MNEMONIC"));

        //Set the Unlock button's actionCommand to the APPLY_LABEL command and add it to the panel.
        m_UnlockButton.setActionCommand(DialogPanel.APPLY_LABEL);
        addButton(m_UnlockButton);

        // Indicate that the Unlock button is the default button.
        setDefaultButton(m_UnlockButton);

        // Add the CLOSE_LABEL and HELP_LABEL buttons to the panel
        addCloseButton();
        addHelpButton(m_HelpBroker);

        setHelpBroker(m_HelpBroker);
        setContentPanel(m_ContentPanel);

        // Sets ID for the ContentPanel help
        getContentPanel().setHelpString("import_security_key");

    }

    /**
     * Method overridden from the DialogPanel object
     * to perform the commit(Unlock) action on clicking "Unlock" button
     */
    public void performCommitAction () throws Exception{

	    if (Trace.isTracing(104)) {
            Trace.println(104,"Inside the performCommitAction ---Entered after the Unlock button has been clicked");
		}

        // Get the Filename Entered by the user i.e the lockkey file
        m_FileToUnlock = new File((String)m_DataModel.get(FILENAME_FIELD));
        // Parse the lockey file to check for the existence of valid signatures and returns the
        // valid lockkeyid and encrypted lockkey as WrappedLockKey form
        m_WrappedLockKey = (new FDELockKeyStore(m_FileToUnlock)).getWrappedLockKey();
        if(null != m_WrappedLockKey){
      	   // Import the lockkey for proceeding with unlocking the drives
           LockKeyBlob blob = new LockKeyBlob();
           blob.setPassPhrase(m_Facade.encryptPassPhrase((String)m_DataModel.get(PASSPHRASE_FIELD)));
           blob.setLockKey(m_WrappedLockKey);
           // Apply the operation of Unlock the drives in the storage array
           m_Facade.importLockKey(blob);
        }
    }

    // Shows the result of the unlock operation once the commit action has finished.
    protected void success(){

        if(null != m_WrappedLockKey){
	      if (Trace.isTracing(104)) {
            Trace.println(104,"Inside the success method ---The drive has been unlocked successfully. Other drives with the same lock key have also been unlocked");
		  }
          try{
             // Reload the FacadeCache
             m_Facade.refresh();
  	      	 m_DataModel.put(UNLOCK_DRIVES_OPERATION_COMPLETE,new Boolean(true));
             // Create the Unlock Drives complete dialog on a successful Unlock Drives operation
             unlockDrivesCompleteDialog();
         	}catch(ManagementOperationFailedException m_ex){
                if (Trace.isTracing(79)) {
            	    Trace.println(79,"An exception has occured "+m_ex.getMessage());
					}
	  	     }

        }else{
	      if (Trace.isTracing(104)) {
            Trace.println(104,"The file entered in the filename text field is not a valid security lock key file.Enter another one");
		  }
          m_DataModel.put(UNLOCK_DRIVES_OPERATION_COMPLETE,new Boolean(false));
          // Mark the entered file as invalid
          m_DataModel.put(ENTERED_FILE_INVALID,new Boolean(true));
          // Create the File Selection error dialog.
          displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"));
        }
    }

     /**
      * Display the exception that occured during the unlock drive operation
      * @param e The exception that was thrown.
      */
     protected void displayError(Exception e){

	   String unlockErrorMessage = null;

	   if (Trace.isTracing(104)) {
         Trace.println(104,"Inside displayError ---Displaying the errorthat occured during the Unlock Drives Operation");
	   }

       m_DataModel.put(UNLOCK_DRIVES_OPERATION_COMPLETE,new Boolean(false));

        if(e instanceof ManagementOperationFailedException){
            ManagementOperationFailedException managementOperationFailedExcpetion = (ManagementOperationFailedException)e;
            // 520: invalid lock key, 521: drive unlock failed
            if(managementOperationFailedExcpetion.getJALReturnCode().getValue() == 520 ||
                managementOperationFailedExcpetion.getJALReturnCode().getValue() == 521){
			   if (Trace.isTracing(79)) {
                 Trace.println(79,"An exception has occured with a return code value of "+ managementOperationFailedExcpetion.getJALReturnCode().getValue()+". Hence unable to unlock the drives in the storage array.Try doing the operation again");
			   }
               if(managementOperationFailedExcpetion.getJALReturnCode().getValue() == 520){
                  unlockErrorMessage = Resource.getString("UNLOCK_DRIVES_INVALID_BLOB_ERROR_DIALOG_MESSAGE");
               }else if(managementOperationFailedExcpetion.getJALReturnCode().getValue() == 521){
                  unlockErrorMessage = Resource.getString("UNLOCK_DRIVES_UNLOCK_FAILED_ERROR_DIALOG_MESSAGE");
               }
        	   unlockDrivesErrorDialog(unlockErrorMessage);
            }else{
              	if (Trace.isTracing(79)) {
                   Trace.println(79,"An exception has occured with a return code value of "+ managementOperationFailedExcpetion.getJALReturnCode().getValue());
			   	}
                super.displayError(managementOperationFailedExcpetion);
            }
        }else if (e instanceof IOException ){
            // Inform about error in parsing lock key file
			if (Trace.isTracing(104)) {
            	Trace.println(104,"The file entered in the filename text field is not a valid security lock key file.Enter another one");
			}
            // Mark the entered file as invalid
            m_DataModel.put(ENTERED_FILE_INVALID,new Boolean(true));
            // Create the File Selection error dialog.
            displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE") );
        }else if(e instanceof UnreadableKeyException){
	       // Mark the entered file as invalid
            m_DataModel.put(ENTERED_FILE_INVALID,new Boolean(true));
			if (Trace.isTracing(79)) {
            	//Inform a user that the key is lost and can't use it for import
            	Trace.println(79,"The file selected has both values of "+((UnreadableKeyException)e).getKeyType()+"corrupted in it. So the key is unreadable. "+
           			 "Hence this file cannot be used for import. Select a different security key file and retry the operation."+e.getMessage());
			}
            displayFileSelectionErrorDialog(Resource.getString("FILE_SELECTED_CORRUPTED_LOCKKEY_ERROR"),Resource.getString("FILE_UNUSABLE_ERROR_DIALOG_TITLE"));
        }
        else{
		    if (Trace.isTracing(79)) {
            	Trace.println(79,"An exception has occured "+e.getMessage());
			}
            super.displayError(e);
            close();
        }
     }

    /**
     * Handle all other exceptions.
     * @param t Exception that occured during the operation.
      */
    protected void handleException(Exception t)
    {
          close();
    }

    /**
     * Private helper method for displaying an error message for an unsuccessful file selection criteria.
     * This message is shown if the lockkeyfile entered by the user does not have a valid signature.
     * @param message The message pattern, formatted with the file name.
     * @param title The title of the error dialog.
     */
    private void displayFileSelectionErrorDialog(String message, String title)
    {
        Object messageArgs[] = new Object[1];
        messageArgs[0] = m_FileToUnlock.getName();

        if (Trace.isTracing(104)) {
           Trace.println(104,"Dialog shown teling that the file entered in the filename text field is not a valid security lock key file. Enter another one");
		}

	    MessagePanel messagePanel = new MessagePanel(title,
	                                                 MessageFormat.format(message, messageArgs),
				                                     4,
				                                     3,
						                             false);

	    messagePanel.addDialogPanelListener(new DialogPanelListener(){
	        public void panelClosed(DialogPanelEvent evt){
		    // Call the reload method
		    ((ModelContentPanel)getContentPanel()).refresh();
	        }
	    });

		messagePanel.showDialog(SwingUtilities.getWindowAncestor(UnlockDrivesDialogPanel.this), true);
    }

    /**
     * Private helper method for displaying an error message for an unsuccessful unlock drives operation.
     */
    private void unlockDrivesErrorDialog(String message){

        // The title of the error dialog .
        String title = Resource.getString("UNLOCK_DRIVES_ERROR_DIALOG_TITLE");

        if (Trace.isTracing(104)) {
	  	   Trace.println(104,"Dialog shown to tell that an exception has occured. Hence unable to unlock the drives in the storage array.Try doing the operation again");
		}

    	MessagePanel messagePanel = new MessagePanel(title,
                    		                     message,
                          		                 // The buttons of the dialog
                        		                 4,
                               		             // The icon that will be displayed along with the message
                           		                 3,
        	                		             true);
	    messagePanel.addDialogPanelListener(new DialogPanelListener(){
                  public void panelClosed(DialogPanelEvent evt){
                      // Call the reload method
                      ((ModelContentPanel)getContentPanel()).refresh();
        }
    	});

    	messagePanel.showDialog(SwingUtilities.getWindowAncestor(UnlockDrivesDialogPanel.this), true);
    }

    /**
     * Private helper method for displaying the dialog that displays
     *  a successful unlock drives operation has been done.
     */
    private void unlockDrivesCompleteDialog(){

        String title = Resource.getString("UNLOCK_DRIVES_COMPLETE_DIALOG_TITLE");
        String message = Resource.getString("UNLOCK_DRIVES_COMPLETE_DIALOG_MESSAGE");

        if (Trace.isTracing(104)) {
	   		Trace.println(79," Dialog shown telling that the drive has been unlocked successfully. Other drives with the same lock key have also been unlocked."); }

           MessagePanel messagePanel = new MessagePanel(title,
                                                        message,
                                                        // The buttons of the dialog
                                                        3,
                                                        // The icon that will be displayed along with the message
                                                        3,
                                                        true);

           messagePanel.addDialogPanelListener(new DialogPanelListener(){
                public void panelClosed(DialogPanelEvent evt){
                	// Call the reload method
    	        	((ModelContentPanel)getContentPanel()).refresh();
    	        }
	       });

           messagePanel.showDialog(SwingUtilities.getWindowAncestor(UnlockDrivesDialogPanel.this), true);

    }

}
