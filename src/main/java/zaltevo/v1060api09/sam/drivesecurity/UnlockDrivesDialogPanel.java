/*
 * Unlocks storage-array drives by importing a lock key read from a file, protected by a pass
 * phrase. The constructor builds the Unlock, Close and Help buttons and hands one map to the
 * content panel, so both share its entries. performCommitAction reads the file name and pass
 * phrase from that map, loads the wrapped key from the file and imports it through the facade with
 * the pass phrase encrypted. success and displayError then report the outcome: they write boolean
 * flags back into the map and show a message dialog whose closing refreshes the content panel.
 * They read the file and key fields that performCommitAction sets, so the commit has to run first.
 */
package zaltevo.v1060api09.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.shared.wizard.ModelContentPanel;
import zaltevo.v1060api09.symbol.LockKeyBlob;
import zaltevo.v1060api09.symbol.WrappedLockKey;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class UnlockDrivesDialogPanel extends DialogPanel
{
    /**
     * Map keys for boolean flags written back into the shared model; in this class
     * ENTERED_FILE_INVALID is only ever set to true, never reset.
     */
    static final String UNLOCK_DRIVES_OPERATION_COMPLETE = "Is Unlock Drives Operation Complete";
    static final String ENTERED_FILE_INVALID = "Is Entered File InValid";
     
    
    private HelpBroker m_HelpBroker;
    private JButton m_UnlockButton;
    /**
     * Shared with the content panel; holds the entered file name and pass phrase under
     * FILENAME_FIELD and PASSPHRASE_FIELD, plus the outcome flags.
     */
    private Map m_DataModel;
    private UnlockDrivesContentPanel m_ContentPanel;
    /**
     * Set at the start of performCommitAction and read later by displayFileSelectionErrorDialog
     * for the file name in its message.
     */
    private File m_FileToUnlock;
    /**
     * Null after a commit means the file held no usable key; success uses this to choose between
     * the completion dialog and the file error dialog.
     */
    private WrappedLockKey m_WrappedLockKey;
    private StorageArrayFacade m_Facade;

    static final String PASSPHRASE_FIELD = "PassPhraseField value";
    static final String FILENAME_FIELD = "FileNameField value";
   
   
    public UnlockDrivesDialogPanel(Window parent, StorageArrayFacade facade,HelpBroker hb, boolean modal)
    {
        super(6, modal);

        m_HelpBroker = hb;
        m_Facade = facade;
        m_DataModel = (Map)new HashMap();
        m_UnlockButton = new JButton();
        
        if ( Trace.isTracing( 104 ) ) Trace.println( 104 , "Inside the UnlockDrivesDialogPanel constructor" );
        
       
        m_ContentPanel = new UnlockDrivesContentPanel(m_Facade,m_DataModel,modal);
       
        setTitle(Resource.getString("UNLOCK_DRIVES_DIALOG_TITLE"));
        m_UnlockButton.setText(Resource.getString("UNLOCK_DRIVES_DIALOG_UNLOCK_BUTTON"));
        m_UnlockButton.setMnemonic(Resource.getChar("UNLOCK_DRIVES_DIALOG_UNLOCK_BUTTON_MNEMONIC"));
        // The Unlock button carries the base class's apply command string instead of a command of
        // its own.
        m_UnlockButton.setActionCommand(DialogPanel.APPLY_LABEL);
        addButton(m_UnlockButton);

        // Unlock is the default button, so pressing Enter in the dialog triggers it.
        setDefaultButton(m_UnlockButton);
        addCloseButton();
        addHelpButton(m_HelpBroker);

        setHelpBroker(m_HelpBroker);
        setContentPanel(m_ContentPanel);
    }
    
    public void performCommitAction() throws Exception
    {
        if ( Trace.isTracing( 104 ) ) Trace.println( 104 , "Inside the performCommitAction ---Entered after the Unlock button has been clicked");
        
        // Stored in the field before the key store is opened, so the file error dialog can still
        // name it if reading then fails with an IOException; a missing file name entry makes the
        // File constructor throw NullPointerException.
        m_FileToUnlock = new File((String)m_DataModel.get(FILENAME_FIELD));
        m_WrappedLockKey = new FDELockKeyStore(m_FileToUnlock).getWrappedLockKey();
        // A null key means nothing is imported and no exception is raised; success then treats the
        // file as invalid.
        if(null != m_WrappedLockKey)
        {
            LockKeyBlob li = new LockKeyBlob();
            // The pass phrase goes to the blob only after the facade encrypts it.
            li.setPassPhrase(m_Facade.encryptPassPhrase((String)m_DataModel.get(PASSPHRASE_FIELD)));
            li.setLockKey(m_WrappedLockKey);
            m_Facade.importLockKey(li);
        }
        
        

    }
    
    protected void success()
    {
    	if(null != m_WrappedLockKey)
    	{
        	if ( Trace.isTracing( 104 ) ) Trace.println( 104 , "Inside the success method ---The drive has been unlocked successfully. Other drives with the same lock key have also been unlocked" );
        	
    		try 
    		{
    			// The facade is refreshed before the flag is set and the completion dialog shown;
    			// if the refresh fails, the exception is only traced, so neither the flag nor any
    			// dialog appears.
    			m_Facade.refresh();
    			m_DataModel.put(UNLOCK_DRIVES_OPERATION_COMPLETE, new Boolean(true));
    			unlockDrivesCompleteDialog();
    			 
    		} 
    		catch (ManagementOperationFailedException e) 
    		{
    			if ( Trace.isTracing( 79 ) )
    		        Trace.println(79, "An exception has occured " + e.getMessage());
    			
    		}
    		    	
    	}
    	else
    	{
    		if ( Trace.isTracing( 104 ) ) 
    		    Trace.println( 104 , "The file entered in the filename text field is not a valid security lock key file.Enter another one" );
    		
    		// Marks the run as incomplete and the file as invalid, then asks for another file.
    		m_DataModel.put(UNLOCK_DRIVES_OPERATION_COMPLETE, new Boolean(false));
    		m_DataModel.put(ENTERED_FILE_INVALID, new Boolean(true));
    		displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_ERROR"));   
    	}
    	
    }
    
    protected void displayError(Exception e)
    {
    	
    	 String ERROR_MESSAGE = null;
		     	
    	 if ( Trace.isTracing( 104 ) ) 
    		 Trace.println( 104 , "Inside displayError ---Displaying the error" +
    		 		"that occured during the Unlock Drives Operation" );
    	 
    	 // Every error path first marks the operation as not complete.
    	 m_DataModel.put(UNLOCK_DRIVES_OPERATION_COMPLETE, new Boolean(false));
    	 
		if (e instanceof ManagementOperationFailedException) 
    	{
    		ManagementOperationFailedException mofExc = (ManagementOperationFailedException) e;
    		// 520: invalid lock key blob, 521: unlock failed
    		if (mofExc.getJALReturnCode().getValue() == 520 || mofExc.getJALReturnCode().getValue() == 521) 
    		{
    			if ( Trace.isTracing( 79 ) )
        		         Trace.println(79, "An exception has occured with a return code value of " + mofExc.getJALReturnCode().getValue() + ". Hence unable " +
        		         		"to unlock the drives "+ "in the storage array.Try doing the operation again");
    		
    		    if(mofExc.getJALReturnCode().getValue()==520)
    		    {
    		    	ERROR_MESSAGE = Resource.getString("UNLOCK_DRIVES_INVALID_BLOB_ERROR_DIALOG_MESSAGE");
    		    }
    		    else if(mofExc.getJALReturnCode().getValue()==521)
    		    {
    		    	ERROR_MESSAGE = Resource.getString("UNLOCK_DRIVES_UNLOCK_FAILED_ERROR_DIALOG_MESSAGE");
    		    }
    		 
    		 unlockDrivesErrorDialog(ERROR_MESSAGE); 
    			
    		}
    		else
    		{
    			if ( Trace.isTracing( 79 ) )
    		        Trace.println(79, "An exception has occured with a return code value of " + mofExc.getJALReturnCode().getValue() );
    			
    		    super.displayError(e);
    		    
    		}
    	}
    	else if(e instanceof IOException)
    	{
    		if ( Trace.isTracing( 104 ) ) 
    		    Trace.println( 104 , "The file entered in the filename text field is not a valid security lock key file.Enter another one" );
    		
    		m_DataModel.put(ENTERED_FILE_INVALID, new Boolean(true));
    		displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_ERROR"));    		
    	}
    	else
    	{
    		if ( Trace.isTracing( 79 ) )
		        Trace.println(79, "An exception has occured " + e.getMessage());
    		
    		// Any other exception is shown by the base class and then the dialog closes.
    		super.displayError(e);
    		close();
    	}
    	
    }

    protected void handleException(Exception e)
    {
        // Closes the dialog without showing anything about the exception.
        close();
    }

    /* Function to display an error dialog if the file name entered is not valid*/
    private void displayFileSelectionErrorDialog(String messageText)
    {

   	String[] args;
   	String title;
   	
        title = Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE");
            
        args = new String[1];
        // The file name is the only format argument, so a message pattern such as "{0} is not
        // valid" with file keys.blb becomes "keys.blb is not valid".
        args[0] = m_FileToUnlock.getName();
        
        if ( Trace.isTracing( 104 ) ) Trace.println( 104 , "Dialog shown teling that the file entered in the filename text field is not a valid security " +
        		"lock key file. Enter another one" );
        
        // The double cast to Object[] makes the array become MessageFormat's argument list rather
        // than one argument.
        MessagePanel errorDialog = new MessagePanel(title,MessageFormat.format(messageText, (Object[])(Object[])args),4,3,false);
        
        // Closing the message refreshes the content panel; the cast needs the panel set in the
        // constructor to be a ModelContentPanel, or it throws ClassCastException.
        errorDialog.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent e)
            {
               ((ModelContentPanel)getContentPanel()).refresh();
            }
        });
        
        errorDialog.showDialog(SwingUtilities.getWindowAncestor(this),true); 
        
        
    }
    
    
    /* Function to display an error dialog if errors occur during the unlock drives operation*/
    private void unlockDrivesErrorDialog(String message_text)
	    {
	        String title;
	        title = Resource.getString("UNLOCK_DRIVES_ERROR_DIALOG_TITLE");
	        
	        if ( Trace.isTracing( 104 ) ) 
	            Trace.println( 104 , "Dialog shown to tell that an exception has occured. Hence unable " +
	            	"to unlock the drives "+ "in the storage array.Try doing the operation again" );
	        
	        // Unlike the file selection dialog, the message text is shown as given, with no format
	        // arguments.
	        MessagePanel errorDialog = new MessagePanel(title,message_text,4,3,true);
	        errorDialog.addDialogPanelListener(new DialogPanelListener() 
	        {
	            public void panelClosed(DialogPanelEvent e)
	            {
	               ((ModelContentPanel)getContentPanel()).refresh();
	            }
	        });       
	        errorDialog.showDialog(SwingUtilities.getWindowAncestor(this),true); 
    }
    
    
    /* Function to display a dialog to the user if the unlock drives operation is completed successfully*/
    private void unlockDrivesCompleteDialog()
    {
        String title;
        String message_text;
	   	
        title = Resource.getString("UNLOCK_DRIVES_COMPLETE_DIALOG_TITLE");
        message_text =  Resource.getString("UNLOCK_DRIVES_COMPLETE_DIALOG_MESSAGE"); 
	        
        if ( Trace.isTracing( 104 ) ) 
	    	    Trace.println( 79 , " Dialog shown telling that the drive has been "+
	    	    		             "unlocked successfully. Other drives with the same lock key have also been unlocked.");
	        
	    // Shown only on the success path, after the facade refresh has succeeded.
	    MessagePanel unlockDrivesCompleteDialog = new MessagePanel(title,message_text,3,3,true);
	    unlockDrivesCompleteDialog.addDialogPanelListener(new DialogPanelListener() {
	           public void panelClosed(DialogPanelEvent e)
	           {
	               ((ModelContentPanel)getContentPanel()).refresh();
	           }
	       });       
	    unlockDrivesCompleteDialog.showDialog(SwingUtilities.getWindowAncestor(this),true); 
    }


	
    
}
