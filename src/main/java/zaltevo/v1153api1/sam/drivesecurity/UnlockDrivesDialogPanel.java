package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.LockKeyBlob;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.WrappedLockKey;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/** 
 * UnlockDrivesDialogPanel class is the UI for the unlock
 * drives operation for drive security
 */
public class UnlockDrivesDialogPanel extends DialogPanel
{
	// DataModel key constants
	static final String  PASSPHRASE_FIELD                   = "PassPhraseField value";
	static final String  FILENAME_FIELD                    = "FileNameField value";
	static final String  UNLOCK_DRIVES_OPERATION_COMPLETE   = "Is Unlock Drives Operation Complete";
	static final String  ENTERED_FILE_INVALID               = "Is Entered File InValid";
	
	// The helpBroker for helpstrings
	private HelpBroker   m_HelpBroker;

	// The Unlock drives button
	private JButton      m_UnlockButton;

	// The data model
	private Map     m_DataModel;

	// The filenamer that has been selected to do the unlock operation with
	private File         m_FileToUnlock;

	// The JAL management facade to do the unlock operation
	private StorageArrayFacade m_Facade;

	// The content panel for the UnlockDrives dialog panel
	private UnlockDrivesContentPanel m_ContentPanel;

    //	 The wrapped key blob used for locking 
    private WrappedLockKey m_WrappedLockKey;

    /**
     * Constructor - Creates a dialog used to perform an unlock drives operation.
     *                 
     * @param parent      The parent window
     * @param facade      The storage array  
     * @param helpBroker  The helpBroker for helpstrings 
     * @param isEmbedded  The boolean to decide whether it is embedded
     */
	public UnlockDrivesDialogPanel( Window parent, StorageArrayFacade facade,HelpBroker  helpBroker, boolean isEmbedded )
    {
		super(6, isEmbedded);

		// Set the initial values
		m_HelpBroker = helpBroker;
        m_Facade     = facade;
		m_DataModel  = new HashMap();

		m_UnlockButton     = new JButton();

		if ( Trace.isTracing(104) )
		{
			Trace.println(104,"Inside the UnlockDrivesDialogPanel constructor");
		}

		// Create the ContentPanel
		m_ContentPanel = new UnlockDrivesContentPanel( m_Facade, m_DataModel, isEmbedded );

		setTitle ( Resource.getString("UNLOCK_DRIVES_DIALOG_TITLE"));

		// Initialize and create the buttons
		m_UnlockButton.setText ( Resource.getString("UNLOCK_DRIVES_DIALOG_UNLOCK_BUTTON") );
		m_UnlockButton.setMnemonic( Resource.getChar("UNLOCK_DRIVES_DIALOG_UNLOCK_BUTTON_MNEMONIC") );
		m_UnlockButton.setActionCommand ( APPLY_LABEL );
		addButton( m_UnlockButton );   

		// Set the default button
		setDefaultButton( m_UnlockButton );

		// Add the close button
		addCloseButton( );

		// Add the help button
		addHelpButton( m_HelpBroker );

		setHelpBroker( helpBroker );

		// Set the ContentPanel
		setContentPanel ( m_ContentPanel );

		// Set the help ID for the ContentPanel
		getContentPanel().setHelpString( "GUID-51BFCDCA-5E28-4DA3-BE66-5B4A2ADE6F21");
	}

	/**
	 * performCommitAction method read the filename where the lock key to unlock the drives is stored
     * Get the encrypted passphrase. Pass these values to the storage array for running the unlockDrives operation.
     * If the file chosen does not have a valid WrappedLock Key nothing is imported.
	 */
	public void performCommitAction() throws Exception
	{
		if ( Trace.isTracing(104) )
		{
			Trace.println(104, "Inside the performCommitAction ---Entered after the Unlock button has been clicked");
		}

		// Read the file name where the lock key is stored to unlock the drives
		m_FileToUnlock = new File( (String)m_DataModel.get ( FILENAME_FIELD ));

		// Create the FDELockKeyStore from the chosen file
		FDELockKeyStore lockKeyStore = new FDELockKeyStore( m_FileToUnlock );

		m_WrappedLockKey = lockKeyStore.getWrappedLockKey();

		if ( null != m_WrappedLockKey )
		{
			// Create the LockKeyBlob and add the passphrase and the encrypted wrapped locakeykey to it 
			LockKeyBlob lockKeyBlob = new LockKeyBlob();

			// Get the encrypted passphrase
			lockKeyBlob.setPassPhrase ( m_Facade.encryptPassPhrase((String)m_DataModel.get ( PASSPHRASE_FIELD )) );

			lockKeyBlob.setLockKey ( m_WrappedLockKey );

			// Run the JAL operation to unlock the drives.
			m_Facade.importLockKey( lockKeyBlob );
		}
	}

	/**
	 * success method after the Unlock drives operation is finished,
     * it will display a Complete dialog
	 */
	protected void success()
	{
		if ( null != m_WrappedLockKey )
		{
			if ( Trace.isTracing(104) )
			{
				Trace.println(104,"Inside the success method ---The drive has been unlocked successfully. Other drives with the same lock key have also been unlocked");
			}

			try
			{
				m_Facade.refresh();
				m_DataModel.put ( UNLOCK_DRIVES_OPERATION_COMPLETE, new Boolean(true) );
				unlockDrivesCompleteDialog();
			}

			catch ( ManagementOperationFailedException e )
			{
				if ( Trace.isTracing(79) )
				{
					Trace.println(79, "An exception has occured "+e.getMessage() );
				}
			}
		}
		else
		{
			// Display error dialog and come back to the same dialog
			if ( Trace.isTracing(104) )
			{
				Trace.println(104, "The file entered in the filename text field is not a valid security lock key file.Enter another one");
			}
			m_DataModel.put ( UNLOCK_DRIVES_OPERATION_COMPLETE, new Boolean(false) );
			m_DataModel.put ( ENTERED_FILE_INVALID, new Boolean(true) );
			displayFileSelectionErrorDialog( Resource.getString("FILE_ENTERED_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE" ));
		}
	}

	/**
	 * displayError method is to display the error dialog that may occur during the unlock drives operation
     *
     *  @param exception The Exception that occured during the unlock drives operation
	 */
	protected void displayError( Exception exception )
	{
		String errorMessage = null;

		if ( Trace.isTracing(104) )
		{
			Trace.println(104, "Inside displayError ---Displaying the errorthat occured during the Unlock Drives Operation");
		}

		m_DataModel.put ( UNLOCK_DRIVES_OPERATION_COMPLETE, new Boolean(false) );

         //	  User can choose a passphrase of their choice to unlock the drives. 
         //    In case the passphrase is wrong, it will display the unlock failed dialog
		if ( exception instanceof ManagementOperationFailedException )
		{
			ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;
			if ((((ManagementOperationFailedException)exception).getJALReturnCode()).getValue()!=  520 &&
				(((ManagementOperationFailedException)exception).getJALReturnCode()).getValue()!=  521)
			{
				if ( Trace.isTracing(79) )
				{
					Trace.println(79, "An exception has occured with a return code value of "+(((ManagementOperationFailedException)exception).getJALReturnCode()).getValue() );
				}
				super.displayError(mofException);
			}
			else
			{
				if ( Trace.isTracing(79) )
				{
					Trace.println(79, "An exception has occured with a return code value of "+(((ManagementOperationFailedException)exception).getJALReturnCode()).getValue()+". Hence unable to unlock the drives in the storage array.Try doing the operation again" );
				}
                /**
                 * This check is done because 
                 * 1.unlockFailed return code is returned if user enters wrong passphrase
                 * 2.invalidBlob return code is returned when an invalid encrypted wrapped key
                 * is used for unlock operation.
                 */
				if (( (ManagementOperationFailedException)exception).getJALReturnCode().getValue() == ReturnCode.RETCODE_INVALID_BLOB )
				{
					errorMessage = Resource.getString("UNLOCK_DRIVES_INVALID_BLOB_ERROR_DIALOG_MESSAGE");
				}
				else if (( (ManagementOperationFailedException)exception).getJALReturnCode().getValue() == ReturnCode.RETCODE_UNLOCK_FAILED )
				{
					errorMessage = Resource.getString("UNLOCK_DRIVES_UNLOCK_FAILED_ERROR_DIALOG_MESSAGE");
				}

				unlockDrivesErrorDialog( errorMessage );
			}
		}
        //  An IOException arises when the file entered cannot be read as a lock key file.
		else if( exception instanceof IOException )
		{
			if ( Trace.isTracing(104) )
			{
				Trace.println(104, "The file entered in the filename text field is not a valid security lock key file.Enter another one");
			}
			m_DataModel.put ( ENTERED_FILE_INVALID, new Boolean(true) );
			displayFileSelectionErrorDialog( Resource.getString("FILE_ENTERED_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE" ));  
		}
        //The file selected has both lockKeyID and encryptedLockKey corrupted in it. So the key is unreadable.
        //Hence this file cannot be used for import. Select a different security key file and retry the operation.
        else if (exception instanceof UnreadableKeyException)
        {
            m_DataModel.put ( ENTERED_FILE_INVALID, new Boolean(true) );

            if ( Trace.isTracing(79) )
            {
                Trace.println(79, "The file selected has both values of "+((UnreadableKeyException)exception).getKeyType() + "corrupted in it. "+
                    "So the key is unreadable. Hence this file cannot be used for import. "+"Select a different security key file and retry the operation."+ exception.getMessage());

            }

            displayFileSelectionErrorDialog( Resource.getString("FILE_SELECTED_CORRUPTED_LOCKKEY_ERROR"), Resource.getString("FILE_UNUSABLE_ERROR_DIALOG_TITLE" )); 
        }
		else
		{
			//Generic exception , handled by the super class method
			if ( Trace.isTracing(79) )
			{
				Trace.println(79, "An exception has occured "+exception.getMessage() );
			}
			super.displayError( exception );
			close();
		}
	}
	/**
	 * -handleException method handles any exception that has escaped the display error method.
     * This method is just a safety net to make sure that no exceptions happen that will cause us to 
     * end up with a dialog that is displayed, but has no way to go away.
     * If an exception happens it causes this dialog to be closed
	 */
	protected void handleException( Exception exception )
	{
		close();
	}
	/**
	 * -displayFileSelectionErrorDialog method displays the Error dialog that may occur while selecting the
     * file to unlock the drives
	 */
	private void displayFileSelectionErrorDialog( String errmsg, String title  )
	{
		Object[] messageParameters = new Object[1];
		messageParameters[0] = m_FileToUnlock.getName();

		if ( Trace.isTracing(104) )
		{
			Trace.println(104, "Dialog shown teling that the file entered in the filename text field is not a valid security lock key file. Enter another one");
		}

		MessagePanel messagePanel = new MessagePanel ( title, MessageFormat.format( errmsg, messageParameters ), 4, 3, false );

		//Add the DialogLisetener to ensure that the filename selected from
		// the FileSelectionDialog is reverted back
		messagePanel.addDialogPanelListener( new DialogPanelListener(){
			public void panelClosed( DialogPanelEvent e ){
				((ModelContentPanel)getContentPanel()).refresh();
			}
		});

		messagePanel.showDialog(SwingUtilities.getWindowAncestor(this),true);
	}

	/**
	 * unlockDrivesErrorDialog method is to display the error message.
     *
     * @param errorMessage The error message
	 */
	private void unlockDrivesErrorDialog(  String errorMessage )
	{
		String titleString  = Resource.getString("UNLOCK_DRIVES_ERROR_DIALOG_TITLE");   
		if ( Trace.isTracing(104) )
		{
			Trace.println(104, "Dialog shown to tell that an exception has occured. Hence unable to unlock the drives in the storage array.Try doing the operation again" );
		}

		MessagePanel messagePanel = new MessagePanel ( titleString, errorMessage, 4, 3, true );

		//Add the DialogLisetener to ensure that the filename selected from
		// the FileSelectionDialog is reverted back
		messagePanel.addDialogPanelListener( new DialogPanelListener(){
			public void panelClosed( DialogPanelEvent e ){
				((ModelContentPanel)getContentPanel()).refresh();
			}
		});
		messagePanel.showDialog( SwingUtilities.getWindowAncestor(this), true );
	}

	/**
	 * -unlockDrivesCompleteDialog method displays the unlock drives complete dialog
	 */
	private void unlockDrivesCompleteDialog(  )
	{
		String titleString  = Resource.getString("UNLOCK_DRIVES_COMPLETE_DIALOG_TITLE");   
		String message      = Resource.getString("UNLOCK_DRIVES_COMPLETE_DIALOG_MESSAGE");   

		if ( Trace.isTracing(104) )
		{
			Trace.println(79, " Dialog shown telling that the drive has been unlocked successfully. Other drives with the same lock key have also been unlocked." );
		}

		MessagePanel messagePanel = new MessagePanel ( titleString, message, 3, 3, true );

		//Add the DialogLisetener to ensure that the filename selected from
		// the FileSelectionDialog is reverted back
		messagePanel.addDialogPanelListener( new DialogPanelListener(){
			public void panelClosed( DialogPanelEvent e ){
				((ModelContentPanel)getContentPanel()).refresh();
			}
		});
		messagePanel.showDialog( SwingUtilities.getWindowAncestor(this), true );
	}
}
