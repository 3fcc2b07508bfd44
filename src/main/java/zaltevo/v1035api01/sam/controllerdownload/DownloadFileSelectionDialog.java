/*
 * Builds a modal dialog that lets the user pick a firmware or NVSRAM file, shows the picked file's
 * displayable attributes, and decides whether the pick may be downloaded. The constructor places a
 * description area above an embedded file chooser. On a locked-down array it also starts a
 * background task that reads lockdown and recovery-failure data into the shared
 * CompatibilityChecker, which both the file filter and the approve handler consult. On approve,
 * the handler applies the filter, compatibility and downgrade checks, then records a valid file
 * and closes, asks for confirmation, or shows an error and clears the selection. Callers read the
 * three getters once the dialog has closed.
 */
package zaltevo.v1035api01.sam.controllerdownload;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.SamResource;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v1035api01.sam.util.CompatibilityChecker;
import zaltevo.v1035api01.sam.util.ConfirmationDialog;
import zaltevo.v1035api01.sam.util.DownloadablePackageWrapper;
import zaltevo.v1035api01.shared.MessageBox;
import zaltevo.v1035api01.shared.ParentModalDialog;
import zaltevo.v1035api01.shared.TextAreaNoFocus;
import zaltevo.v1035api01.shared.WorkaroundJFileChooser;
import zaltevo.v1035api01.symbol.FailureTypeEntry;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * A modal dialog that allows the selection of either a firmware file or an NVSRAM file for downloading.
 */
public class DownloadFileSelectionDialog extends ParentModalDialog
{
	/**
	 * Public Constants...
	 */
	public static final int NVSRAM		= 0;
	/**
	 * Task codes for the constructor's task argument. Any value other than FIRMWARE is handled as
	 * NVSRAM, and the code is also passed to CompatibilityChecker as the file type.
	 */
	public static final int FIRMWARE	= 1;

	
	/**
	 * Private Constants...
	 */
	private static final int HORIZONTAL_STRUT					= 12;
	private static final int VERTICAL_STRUT						= 12;
	/**
	 * A bare dot in String.split would match any character; the brackets match only a literal
	 * period, so "8.20.5" splits into three parts.
	 */
	private static final String REGULAR_EXPRESSION_DOT			= "[.]";
	
	
	/**
	 * Instance Variables...
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	private PreferenceStore    m_Preference;
	private File	           m_FileToDownload;
	/**
	 * Set true only when the approve handler accepts a compatible file or the
	 * partial-compatibility confirmation closes. Each approve resets it to false first.
	 */
	private boolean	           m_FileToDownloadValid			= false;
	private int					m_Task;								// see constants above

	// File selection related objects...
	private TextAreaNoFocus		m_FileDescriptionTextArea;
	/**
	 * Written by the property listener each time a regular file is selected. It is null when the
	 * package reports no attributes.
	 */
	private String[]			m_FileAttributes;
	private JFileChooser		m_FileChooser;

    // locked down information
    private Map                      m_LockDownInfo;
    /**
     * Filled by the background task only when the array is locked down; otherwise both stay null.
     */
    private FailureTypeEntry[]       m_RecoveryFailureTypes;
	/**
	 * One instance is shared by the compatibility file filter and the approve handler, so data set
	 * later by the background task affects both.
	 */
	private CompatibilityChecker 	m_CompatibilityChecker;
    private java.awt.Window m_Parent ;

	public DownloadFileSelectionDialog(java.awt.Window parent, StorageArrayFacade storageArrayFacade, int task)
	{
		super(parent);

        m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_Preference = PreferenceStore.getInstance();
		m_Task = task;

		// Lockdown chooses the CompatibilityChecker constructor and whether the background lookup
		// runs. The lookup must start after setupDialog because its task rescans m_FileChooser,
		// which setupDialog creates.
		boolean lockedDown = m_StorageArrayFacade.isLockedDown();
		if(lockedDown){
			m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade, true);
		}else{
			m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade);
		}
		setupDialog();
		if(lockedDown){
			setCompatibilityInformation();
		}
	}
	
	/**
	 * This returns the File object representing the file to be
	 * downloaded.
	 */
	public File getSelectedFile()
	{
		return m_FileToDownload;
	}
	
	/**
	 * This returns the status of the file selected
	 */
	public boolean isSelectedFileValid()
	{
		return m_FileToDownloadValid;
	}
	
	/**
	 * This returns a String[] of the displayable attributes of the file to be downloaded.
	 * The returned array may be null.
	 */
	public String[] getFileAttributes()
	{
		return m_FileAttributes;
	}
	

	// private method that sets up the dialog layout...
	private void setupDialog()
	{
		JPanel controlPanel = new JPanel();
		StringBuffer explanatoryText = null;
		FileFilter fileFilter;
		FileFilter allFilesFilter;
		
		setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));

		// The task selects the prompt, a filter that consults the compatibility checker, and a
		// broader all-files filter of the same kind.
		if (m_Task == FIRMWARE)
		{
			explanatoryText = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
			fileFilter = new FirmwareFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
			allFilesFilter = new AllFirmwareFileFilter();
		}
		else
		{
			explanatoryText = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
			fileFilter = new NVSRAMFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
			allFilesFilter = new AllNVSRAMFileFilter();
		}
		
		// Provisional size only; the dialog is resized to its preferred size once every component
		// is added.
		setSize(500, 460);
		
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		
		controlPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
		
		// add the explanatory text to the dialog
		m_FileDescriptionTextArea = new TextAreaNoFocus(controlPanel.getBackground());
		// With a null highlighter, selected text in the read-only description area is not
		// highlighted.
		m_FileDescriptionTextArea.setHighlighter(null);
		m_FileDescriptionTextArea.append(explanatoryText.toString());
		JScrollPane scrollPane = new JScrollPane(m_FileDescriptionTextArea);
		scrollPane.setPreferredSize(new Dimension(500, 80));
		scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
		controlPanel.add(scrollPane);
		
		// setup the selection mechanism for the file...
		if(m_Task == FIRMWARE)
		{
			// Starts in the directory last approved for this task, read from the preference store.
			// The approve handler writes it back under the same key.
			m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1035api01.sam.controllerdownload.FirmwareDownload_DIR"));
		}
		else
		{
			m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1035api01.sam.controllerdownload.NVSRAMDownload_DIR"));
		}
		
		m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
		m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
		// The chooser is embedded rather than shown with showDialog, so its approve and cancel
		// buttons reach this dialog only as action events.
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_FileChooser.setMultiSelectionEnabled(false);
		// addChoosableFileFilter also makes the added filter current, so the compatibility filter,
		// added last, is active when the dialog opens.
		m_FileChooser.addChoosableFileFilter(allFilesFilter);
		m_FileChooser.addChoosableFileFilter(fileFilter);
		m_FileChooser.addActionListener(new JFileChooserActionListener());
		m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
		controlPanel.add(m_FileChooser);
		controlPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		getContentPane().add(controlPanel);
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		
        // size the dialog to its content...
		setSize(getPreferredSize());
	}


	/**
     * Retrieve the lockdown and recovery failure information.
     */
    private void setCompatibilityInformation()
    {
        // performOp holds the facade calls. handleException only traces the return code of a
        // management failure and ignores other exception types.
        final BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, m_StorageArrayFacade)
        {
            Integer mi_SubModelID;
            String  mi_BoardType;
            String  mi_NativeFWVersion;

            public void passwordCancel() {}

            public void performOp() throws Exception
            {
                 m_LockDownInfo = m_StorageArrayFacade.getLockdownInfo();
                 m_RecoveryFailureTypes = m_StorageArrayFacade.getRecoveryFailureList();

                 // Board and submodel are read from the lockdown map and stay null when the map is
                 // null or empty.
                 if( null != m_LockDownInfo && !m_LockDownInfo.isEmpty() )
                 {
                    mi_SubModelID = (Integer)m_LockDownInfo.get( "CONTROLLER_SUBMODEL_ID" );
                    mi_BoardType  = (String)m_LockDownInfo.get( "CONTROLLER_BOARD_ID" );
                }

                if (null != m_RecoveryFailureTypes)
                {
                    // Only the first entry whose type is 301 or 302 is used; the loop breaks on
                    // either.
                    for (int i=0; i< m_RecoveryFailureTypes.length; i++)
                    {
                        // 301: firmware version mismatch
                        if (m_RecoveryFailureTypes[i].getRecFailureType().getValue() == 301)
                        {
                            mi_NativeFWVersion = m_RecoveryFailureTypes[i].getLdFwVersionMismatch().getFwVersion();

                            if( null != mi_NativeFWVersion )
                            {
                               	// The version string becomes one byte per dot-separated part
                               	// through getByteArray before it reaches the checker.
                               	m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, mi_SubModelID.toString(), getByteArray(mi_NativeFWVersion));
                            }
                            break;
                        }
                        // 302: firmware mismatch
                        else if (m_RecoveryFailureTypes[i].getRecFailureType().getValue() == 302)
                        {
                        	m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, mi_SubModelID.toString());
                            break;
                        }
                    }
                }        
                // Rescanning re-runs the filters, so the listing reflects the compatibility data
                // just set.
                m_FileChooser.rescanCurrentDirectory();
            }
            public void handleException(Exception exception)
            {
                if( exception instanceof ManagementOperationFailedException )
                {
                    ManagementOperationFailedException exc = (ManagementOperationFailedException)exception;

                    Trace.println(
                        79,
                        "An exception has occured with a return code value of " +
                        exc.getJALReturnCode().getValue() + ". Hence unable to collect " +
                        "the information during controller lockDown."
                        );
                }
            }
        };
        task.start();
    }

	// private class that listens to and handles events generated by the JFileChooser widget...
	private class JFileChooserActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			String command = event.getActionCommand();
			
			// Approve and cancel come from the chooser's own buttons; other action commands are
			// ignored.
			if(command.equals(JFileChooser.APPROVE_SELECTION))
			{
				// The directory is stored before validation, so it is remembered even when the
				// file is then rejected.
				File currentDirectory = m_FileChooser.getCurrentDirectory();
				
				if(m_Task == FIRMWARE)
				{
					m_Preference.put("zaltevo.v1035api01.sam.controllerdownload.FirmwareDownload_DIR", currentDirectory);
				}
				else
				{
					m_Preference.put("zaltevo.v1035api01.sam.controllerdownload.NVSRAMDownload_DIR", currentDirectory);
				}

				m_FileToDownload = m_FileChooser.getSelectedFile();
				// Reset before validation so an earlier accepted file cannot leave the flag true.
				m_FileToDownloadValid = false;
				
				// make sure that we have a File object and that file filter accepts it as valid....
				if(m_FileToDownload != null)
				{
					// A name typed into the chooser may never have been shown by the active
					// filter, so the filter is applied again here.
					if(m_FileChooser.getFileFilter().accept(m_FileToDownload))
					{
						int result;
						int file_type = ( m_Task == FIRMWARE ) ? FIRMWARE : NVSRAM;

						result = m_CompatibilityChecker.checkCompatibility(m_FileToDownload, file_type);
						// The downgrade check runs for every result except 2. When it returns
						// true, only the downgrade message is shown, and the file stays set with
						// the flag false.
						if(result != 2 &&
						   m_CompatibilityChecker.isNotLegalFirmwareDowngrade(m_FileToDownload, file_type, false)){
							displayFirmwareDowngradeDialog();
						}else{
							Trace.println(16, "filename=" + m_FileToDownload.getPath());
							Trace.println(16, "compatibility = " + CompatibilityChecker.getCompatibilityTraceString(result));

							// 0: compatible
							if(result == 0)
							{
								m_FileToDownloadValid = true;
								// Closes the dialog by dispatching a WINDOW_CLOSING event, the
								// same way the cancel branch does.
								DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
							}
							// 9: partially compatible
							else if(result == 9)
							{
								ConfirmationDialog confirmationDialog = new ConfirmationDialog(
									DownloadFileSelectionDialog.this,
									Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
									Resource.getString("FILE_SELECTION_PARTIALLY_COMPATIBLE"),
									UIManager.getIcon("OptionPane.warningIcon")
								);

								// On the confirmation dialog's windowClosed event, the file is
								// marked valid and this dialog closes as well.
								confirmationDialog.addWindowListener(new WindowAdapter(){
									public void windowClosed(WindowEvent e)
									{
										m_FileToDownloadValid = true;
										DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
									}
								});
								confirmationDialog.setVisible(true);
							}
							else
							{
								// Other results pass their code to the error dialog as the layer;
								// for example, 2 selects the signature message.
								displayFileSelectionErrorDialog(result);
							}
						}
					}
					else
					{
						// A filter rejection uses layer 1, the generic selection error message.
						displayFileSelectionErrorDialog(1);
						m_FileToDownload = null;
						m_FileToDownloadValid = false;
					}
				}
			}
			else if(command.equals(JFileChooser.CANCEL_SELECTION))
			{
				// Cancel leaves the selection fields as the last approve left them.
				DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		}
		
		/**
		 * Shown when the downgrade check fails. It changes neither the selected file nor the valid
		 * flag.
		 */
		private void displayFirmwareDowngradeDialog()
		{
			MessageBox messageBox = new MessageBox(
				DownloadFileSelectionDialog.this,
				Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
				Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
				18,
				4,
				10
			);

			messageBox.setVisible(true);
		}
		
		/**
		 * Maps a result code to a message key and formats it with the file name as argument 0 and
		 * the task name as argument 1. It then clears the selection and shows the box. Codes 3 and
		 * 8 share the board message.
		 */
		private void displayFileSelectionErrorDialog(int layer)
		{
			String messageFormat = null;
			String arguments[] = new String[2];
			
			// The name must be read here, because the selection is cleared further down.
			arguments[0] = m_FileToDownload.getName();
			
			if(m_Task == DownloadFileSelectionDialog.FIRMWARE)
			{
				arguments[1] = SamResource.getString("FIRMWARE");
			}
			else
			{
				arguments[1] = SamResource.getString("NVSRAM");
			}
			
			switch(layer)
			{
				case 1:
					messageFormat = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");
					break;
				case 2:
					messageFormat = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
					break;
				case 3:
				case 8:
					messageFormat = Resource.getString("FILE_SELECTION_BOARD_ERROR");
					break;
				case 4:
					messageFormat = Resource.getString("FILE_SELECTION_VERSION_ERROR");
					break;
				case 5:
					messageFormat = Resource.getString("FILE_SELECTION_MGMT_ERROR");
					break;
				case 6:
					messageFormat = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
					break;
				case 7:
					messageFormat = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
					break;
				default:
					// An empty pattern formats to an empty string, so an unknown code shows a box
					// with only its title text.
					messageFormat = "";
					break;
			}
			
			// Cleared before the box is shown, so getSelectedFile returns null after any rejection
			// that goes through this method.
			m_FileToDownload = null;
			m_FileToDownloadValid = false;
			
			MessageBox messageBox = new MessageBox(
				DownloadFileSelectionDialog.this,
				Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
				MessageFormat.format(messageFormat, arguments),
				18,
				4,
				10
			);
			messageBox.setVisible(true);
		}
	}

	// private class that listens to and handles events generated by the JFileChooser widget...
	private class JFileChooserPropertyChangeListener implements PropertyChangeListener
	{
		/**
		 * Keeps the description area in step with the chooser. A newly selected regular file shows
		 * its package attributes one per line, while a directory or filter change restores the
		 * task prompt.
		 */
		public void propertyChange(PropertyChangeEvent event)
		{
		    String propertyName = event.getPropertyName();
		    File newFile = null;
		    DownloadablePackageWrapper packageWrapper;
		    int length = 0;
		    // The platform line separator is appended after each attribute so that each attribute
		    // sits on its own line.
		    String property = System.getProperty("line.separator");
		    
	    	if(propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
	    	{
	    		newFile = (File)event.getNewValue();
	    		
	    		// show the displayable attributes of the selected file...
	    		if (newFile != null && newFile.isFile())
	    		{
					// Cleared first so the previous file's attributes never mix with the new ones.
					m_FileDescriptionTextArea.setText(null);
	    			try
	    			{
	    				packageWrapper = new DownloadablePackageWrapper(newFile);
	    				// Stored so getFileAttributes returns the attributes of the last file
	    				// described.
	    				m_FileAttributes = packageWrapper.getDisplayableAttributes();
	    				
	    				if (m_FileAttributes != null && m_FileAttributes.length != 0)
	    				{
	    					length= m_FileAttributes.length;
	    					for (int i= 0; i< length; i++)
	    					{
	    						m_FileDescriptionTextArea.append(m_FileAttributes[i] + property);
	    					}
	    				}
	    				else
	    				{
	    					m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
	    				}
	    				// Moves the view back to the first line after appending.
	    				m_FileDescriptionTextArea.setCaretPosition(0);
	    			}
	    			catch(Exception exception)
	    			{
	    				// Any failure reading the package shows the no-attributes text. If the
	    				// wrapper throws, m_FileAttributes keeps its earlier value.
	    				m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
	    			}
	    		}
	 		}
	    	else if( propertyName.equals( JFileChooser.DIRECTORY_CHANGED_PROPERTY ) )
	    	{
				if(m_Task == FIRMWARE)
	    		{
	    			m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
		 		}
		 		else
		 		{
		 			m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
		 		}
	    	}
			else if( propertyName.equals( JFileChooser.FILE_FILTER_CHANGED_PROPERTY ) )
			{
				if(m_Task == FIRMWARE)
	    		{
	    			m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
		 		}
		 		else
		 		{
		 			m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
		 		}
			}
		}
	}
	
    
    /**
     * Turns a dotted version string into one byte per part; for example, "8.20.5" gives {8, 20,
     * 5}. Each part is parsed as a decimal integer, and a non-numeric part throws
     * NumberFormatException. byteValue then keeps only the low eight bits.
     */
    private byte[] getByteArray( String r_Str )
    {

        String recovery_str[] = r_Str.split(REGULAR_EXPRESSION_DOT);
    	byte r_fwVersion[] = null;
        r_fwVersion = new byte[ recovery_str.length ];

        for( int i = 0; i < recovery_str.length; i++ )
        {
            r_fwVersion[i] = new Integer( recovery_str[i] ).byteValue();
        }
        return r_fwVersion;
    }
    
}
