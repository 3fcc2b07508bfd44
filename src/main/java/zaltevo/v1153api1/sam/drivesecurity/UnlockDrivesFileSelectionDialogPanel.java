package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.WrappedLockKey;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class UnlockDrivesFileSelectionDialogPanel extends DialogPanel
{
	// Base directory
	private static final String BASEDIR = System.getProperty("zaltevo.datadir");

	// OS dependant separator character
	private static final String SEPARATOR = System.getProperty("file.separator");

	// The directory where lock key files to unlock drives are stored
	private static final String DIR_NAME = "securityLockKey";

	// The scroll pane that shows the lock key file details
	private static final int    SCROLL_PANE_MINIMUM_WIDTH  = 500;
	private static final int    SCROLL_PANE_MINIMUM_HEIGHT = 80;

	//The strut values
	private static final int    HORIZONTAL_STRUT = -8;
	private static final int    VERTICAL_STRUT   = 3;

	// The file that has been selected to do the unlock operation with
	private File         m_FileToUnlock;

	private boolean      m_FileToUnlockValid;

	private FileFilter           m_FileFilter;

	// The Text area in the file description panel
	private TextAreaNoFocus        m_FileDescriptionTextArea;

	// The file chooser
	private JFileChooser           m_FileChooser;

	/**
	 * Constructor - Creates a dialog used for perform a file selection operation.
     * This File Selection dialog creates a ContentPanel holding a file description area and a file chooser.
     * 
	 * @param isEmbedded  The boolean to decide whether it is embedded
	 */
	public UnlockDrivesFileSelectionDialogPanel(boolean isEmbedded)
	{
		super( 6,isEmbedded );

		if ( Trace.isTracing(104) )
		{
			Trace.println(104,"Inside the UnlockDrivesFileSelectionDialogPanel constructor");
		}

		setContentPanel ( new ContentPanel( isEmbedded ) );

		// Build the User Interface
		buildContentPanel();
	}

	/**
	 * getSelectedFile method returns the file that has been selected 
     * from the filechooser
     *
	 * @return File object
	 */
	public File getSelectedFile()
	{
		return m_FileToUnlock;
	}
    /**
     * isSelectedFileValid method returns the boolean
     * whether the file selected for the import operation is a valid security lock
     * key file
     *
     *
     * @return boolean True if the file selected is a valid security lock key file 
     */
    public boolean isSelectedFileValid() {
        return m_FileToUnlockValid;
    }
	/**
	 * buildContentPanel method builds the user interface. User is prompted to select a file
     * from which the lock-key is imported.
     * A description of the file is also displayed using the file filter
	 */
	private void buildContentPanel()
	{
		String defaultExtension = Resource.getString( "SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
		String description      = Resource.getString( "SECURITY_LOCK_KEY_FILE_FILTER_DESC" );

		if ( Trace.isTracing(104) )
		{
			Trace.println(104,"Inside buildContentPanel method ---Building the GUI components for the FileSelection Dialog Panel" );
		}

		setTitle(Resource.getString("UNLOCK_FILE_SELECTION_DIALOG_TITLE"));
		JPanel filePanel = new JPanel();

		// Build the description string
		StringBuffer promptTextBuffer = new StringBuffer( Resource.getString("SELECT_SECURITY_LOCK_KEY_PROMPT") );

		// Create the file filter for the security lock key files
		m_FileFilter = new ExtensionFileFilter( defaultExtension, description );

		// Build the file panel
		filePanel.setLayout ( new BoxLayout ( filePanel, BoxLayout.Y_AXIS ) );

		filePanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		// Create the text area for the file summary description
		m_FileDescriptionTextArea = new TextAreaNoFocus( filePanel.getBackground() );
		m_FileDescriptionTextArea.setHighlighter(null);

		// Add the prompt text to the text area
		m_FileDescriptionTextArea.append( promptTextBuffer.toString() );

		// Now stick the text area into a scroll pane
		JScrollPane fileDescriptionScrollPane = new JScrollPane( m_FileDescriptionTextArea );
		fileDescriptionScrollPane.setPreferredSize( new Dimension (SCROLL_PANE_MINIMUM_WIDTH, SCROLL_PANE_MINIMUM_HEIGHT ));
		fileDescriptionScrollPane.setBorder( BorderFactory.createTitledBorder( Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE") ) );

		// Add the scroll pane to the file panel
		filePanel.add( fileDescriptionScrollPane );

		// Create the file chooser
		m_FileChooser = new WorkaroundJFileChooser( BASEDIR + SEPARATOR + DIR_NAME );
		m_FileChooser.setApproveButtonText( Resource.getString("OK_BUTTON_TEXT") );
		m_FileChooser.setBorder( BorderFactory.createTitledBorder( Resource.getString("UNLOCK_FILE_SELECTION_GROUP_TITLE") ) );

		// Set the dialog type to custom so the approve button uses the text set above
		m_FileChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );

		// By default I will filter the file list with the description filter
		m_FileChooser.addChoosableFileFilter( m_FileFilter );

		// Add the action listener
		m_FileChooser.addActionListener( new JFileChooserActionListener() );

		// Add the property change listener
		m_FileChooser.addPropertyChangeListener( new JFileChooserPropertyChangeListener() );

		// Add the file chooser to the file panel
		filePanel.add( m_FileChooser );

		// Make the file panel the one and only thing left in the content pane
		setLayout( new BoxLayout(this, BoxLayout.X_AXIS ) );

		//Add the struts and file panel
		add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		add( filePanel );

		setSize( this.getPreferredSize() );
	}

	/**
	 * JFileChooserActionListener class implement action events for the JFileChooser
	 */
	private class JFileChooserActionListener implements ActionListener
	{
		public void actionPerformed ( ActionEvent e )
		{
			String actionCommand = e.getActionCommand();

			if ( Trace.isTracing(104) )
			{
				Trace.println(104,"Inside actionPerformed method of JFileChooserActionListener");
			}

			// If the command is the approval button then the file was selected
			// successfully; otherwise the JFileChooser was cancelled
			if ( actionCommand.equals( JFileChooser.APPROVE_SELECTION ) )
			{
				// The security lock key file that is chosen
				m_FileToUnlock = m_FileChooser.getSelectedFile();

				m_FileToUnlockValid = false;

				// If selected file is not null
				if ( null != m_FileToUnlock )
				{
					// If the file is of the right type, try to read it as a lock key file,
					// but if it isn't, then we have to pop up a dialog telling the
					// user to select a new file
					if ( m_FileFilter.accept( m_FileToUnlock ) )
					{
						try
						{
							// Create the FDELockKeyStore from the chosen file 
							FDELockKeyStore lockKeyStore = new FDELockKeyStore( m_FileToUnlock );

							if ( null != lockKeyStore.getWrappedLockKey() )
							{
								// Sucess - "Close" the FileSelectionDialog
								m_FileToUnlockValid = true;
								if ( Trace.isTracing(104) )
								{
									Trace.println(104,"A valid security lock key file is selected from the FileSelectionDialog for the unlock operation. Closing the FileSelection Dialog");
								}
								close();
							}
							else
							{
								// The file selected has no wrapped lock key - display an appropriate error 
								displayFileSelectionErrorDialog( Resource.getString("FILE_SELECTION_SIGNATURE_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"));
							}
						}
						catch ( UnreadableKeyException ex )
						{
							if ( Trace.isTracing(79) )
							{
								Trace.println(79, "The file selected has both values of "+ex.getKeyType() + "corrupted in it. So the key is unreadable."+
									"Hence this file cannot be used for import. "+"Select a different security key file and retry the operation."+ ex.getMessage());

							}
							displayFileSelectionErrorDialog( Resource.getString("FILE_SELECTED_CORRUPTED_LOCKKEY_ERROR"), Resource.getString("FILE_UNUSABLE_ERROR_DIALOG_TITLE" )); 
						}
						catch ( Exception ex )
						{
							// The file selected could not be read as a lock key file - display an appropriate error dialog box
							displayFileSelectionErrorDialog( Resource.getString("FILE_SELECTION_SIGNATURE_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"));
						}
					}
					else
					{
						// Display the error dialog because the file selected was the wrong Security lock key file.
						displayFileSelectionErrorDialog( Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"));
					}
				}

			}
			else if ( actionCommand.equals( JFileChooser.CANCEL_SELECTION ) )
			{
				// User cancelled the filechooser. close the FileSelectionDialog
				if ( Trace.isTracing(104) )
				{
					Trace.println(104,"Cancel button in the  FileSelectionDialog clicked. Closing the dialog");
				}
				close();
			}
		}
		/**
		 * displayFileSelectionErrorDialog method displays the error dialog
         *
		 * @param errmsg          The errorMessage  
         * @param title           The Title of the dialog
		 */
		private void displayFileSelectionErrorDialog( String errmsg, String title  )
		{
			Object[] messageParameters = new Object[1];
			messageParameters[0] = m_FileToUnlock.getName();

			MessagePanel messagePanel = new MessagePanel ( title, MessageFormat.format( errmsg, messageParameters ), 4, 3, false );

			messagePanel.showDialog(SwingUtilities.getWindowAncestor(UnlockDrivesFileSelectionDialogPanel.this),true);
			m_FileToUnlock = null;
			m_FileToUnlockValid = false;
		}
	}

	/**
	 * JFileChoosePropertyChangeListener class., handles the property 
     * change events for the JFileChooser
	 */
	private class JFileChooserPropertyChangeListener implements PropertyChangeListener 
	{
		// Line separator used when writing the file details to the text area
		private String endOfLine = System.getProperty("line.separator");

		public void propertyChange( java.beans.PropertyChangeEvent e )
		{
			String property = e.getPropertyName();

			if ( property.equals( JFileChooser.SELECTED_FILE_CHANGED_PROPERTY ) )
			{
				// The property changed is that the selected file has changed - update the text area to
                // show the chosen lock key file details
				File file = (File)e.getNewValue();

				if ( null != file )
				{
					// The selected file has changed
					if ( file.isFile() )
					{
						// It's a file
						if ( m_FileFilter.accept( file ) )
						{
							// The selected file is of the right type - try to read the details in from the file no matter 
                            // what the file is
							m_FileDescriptionTextArea.setText( null );

							try
							{
                                // Create the FDELockKeyStore from the chosen file 
                                FDELockKeyStore lockKeyStore = new FDELockKeyStore( file );

                                WrappedLockKey wrappedLockKey = null;

								// Get the WrappedLockKey from the file
								if ( null != ( wrappedLockKey = lockKeyStore.getWrappedLockKey() ) )
								{
									// Get the Storage Array ID and label if it is available
									String sAID = lockKeyStore.getSAID();
									String sAUserLabel = null;
									if (sAID!= null && null != ( sAUserLabel = lockKeyStore.getSAUserLabel() ))
									{
										m_FileDescriptionTextArea.append( Resource.getString("STORAGE_ARRAY_ID") + sAID + endOfLine );
										m_FileDescriptionTextArea.append( Resource.getString("STORAGE_ARRAY_USER_LABEL") + sAUserLabel + endOfLine );
									}

									// Get the timestamp if it is available
									String timeStamp = null;
									if ( null != ( timeStamp = lockKeyStore.getTimeStamp() ) )
									{
										m_FileDescriptionTextArea.append( Resource.getString("TIMESTAMP") + timeStamp + endOfLine );
									}

									// Set the wrapped key info
									m_FileDescriptionTextArea.append( Resource.getString("LOCK_KEY_ID") + Utilities.getStringFromUTF8EncodedBytes(wrappedLockKey.getLockKeyID()) + endOfLine );
									m_FileDescriptionTextArea.append( Resource.getString("ENCRYPTED_WRAPPED_LOCK_KEY") + SamUtilities.byteToString(wrappedLockKey.getWrappedLockKey(),false) );

								}
								else
								{
									// The file has no wrapped lock key
									m_FileDescriptionTextArea.append( Resource.getString("NO_DISPLAYABLE_ATTRIBUTES") );
								}
							}
							catch ( UnreadableKeyException ex )
							{
								// Display the CORRUPTED_DISPLAYABLE_ATTRIBUTES in the fileDescription panel.
								m_FileDescriptionTextArea.append( Resource.getString("CORRUPTED_DISPLAYABLE_ATTRIBUTES") );
							}
							catch ( Exception ex )
							{
								// Ignore any exceptions since we don't know if the
                                //  file the user selected is readable as a lock key file
								// by us.
								m_FileDescriptionTextArea.append( Resource.getString("NO_DISPLAYABLE_ATTRIBUTES") );
							}
						}
						else
						{
							// The selected file is not of the right type, so we know that there is nothing about it
                            // that we can tell the user
							m_FileDescriptionTextArea.setText( null );
							m_FileDescriptionTextArea.append( Resource.getString("NO_DISPLAYABLE_ATTRIBUTES") );
						}
					}
				}
			}
			else if ( property.equals( JFileChooser.DIRECTORY_CHANGED_PROPERTY ) )
			{
				// The path has changed, so we reset the panel with the prompting
                //   text
				m_FileDescriptionTextArea.setText( null );
				m_FileDescriptionTextArea.setText( Resource.getString("SELECT_SECURITY_LOCK_KEY_PROMPT") );
			}
		}
	}
}
