/*
 * Shows a modal chooser for picking a firmware or NVSRAM file to download to a storage array, and
 * checks the pick before closing. The constructor builds a CompatibilityChecker, which a
 * background task fills in when the array is locked down, and then builds the dialog. The chooser
 * gets two filters, and one of them uses the facade and that checker. A property listener shows
 * the highlighted file's attributes. An action listener saves the directory on approve, rechecks
 * the file, and either marks it valid and closes or shows an error. Callers read the three getters
 * once the dialog has closed.
 */
package zaltevo.v1077api05.sam.controllerdownload;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.SamResource;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.util.BackgroundTaskAdapter;
import zaltevo.v1077api05.sam.util.ConfirmationDialog;
import zaltevo.v1077api05.shared.MessageBox;
import zaltevo.v1077api05.shared.ParentModalDialog;
import zaltevo.v1077api05.shared.TextAreaNoFocus;
import zaltevo.v1077api05.shared.WorkaroundJFileChooser;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.shared.wizard.MessagePanel;
import zaltevo.v1077api05.symbol.FailureTypeEntry;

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
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * A modal dialog that displays a folder list, file list, attributes of the
 * currently selected file, and status messages
 */
public class DownloadFileSelectionDialog extends ParentModalDialog
{
	/** Constant for NVSRAM download */
	public static final int NVSRAM = 0;

	/** Constant for firmware download */
	public static final int FIRMWARE = 1;

	private static final int HORIZONTAL_STRUT = 12;

	private static final int VERTICAL_STRUT = 12;
	
	/**
	 * The regular expression matches one literal dot, so the version splits on dots.
	 */
	private static final String REGULAR_EXPRESSION_DOT = "[.]";
	
	private StorageArrayFacade m_StorageArrayFacade;
	private PreferenceStore m_Preference;
	private File m_FileToDownload;
	/**
	 * This is set to true only after status 0 or a closed partial-compatibility confirmation.
	 * Every new approve resets it first.
	 */
	private boolean m_FileToDownloadValid = false;
	private int m_Task;
	
	private TextAreaNoFocus m_FileDescriptionTextArea;
	/**
	 * This stays null until a regular file is highlighted and its wrapper loads. It keeps the last
	 * attributes read, even if that file is later rejected.
	 */
	private String[] m_FileAttributes;
	
	private JFileChooser m_FileChooser;
	

	/**
	 * The background worker fills this and the failure list, not the event thread.
	 */
	private Map m_LockDownInfo;
	private FailureTypeEntry[] m_RecoveryFailureTypes;
	private CompatibilityChecker m_CompatibilityChecker;

	private Window m_Parent;

	public DownloadFileSelectionDialog(Window parent,
			StorageArrayFacade storageArrayFacade,
			int task)
	{
		super(parent);
		this.m_Parent = parent;
		this.m_StorageArrayFacade = storageArrayFacade;

		// get the user's preference settings for certain dialog fields,
		// such as the last directory opened
		m_Preference = PreferenceStore.getInstance();
		this.m_Task = task;
		// For a locked-down array, the background collection starts here, before setupDialog runs.
		// The worker therefore has to cope with the chooser not existing yet.
		if(m_StorageArrayFacade.isLockedDown()){
			m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade,true);
			setCompatibilityInformation();
		}else{
			m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade);
		}
		setupDialog();
	}
	
	/**
	 * Returns null before any approve, after a cancel, and after any rejected file, because each
	 * error path clears it.
	 */
	public File getSelectedFile()
	{
		return m_FileToDownload;
	}

	public boolean isSelectedFileValid()
	{
		return m_FileToDownloadValid;
	}

	public String[] getFileAttributes()
	{
		return m_FileAttributes;
	}

	private void setupDialog()
	{
		StringBuffer fileDescPromptBuf;
		FileFilter safeFileFilter;
		FileFilter allFileFilter;
		JPanel dialogPanel = new JPanel();
		JScrollPane descScrollPane;
		
		// set up dialog dimensions, panels
		this.setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));

		// Any task other than FIRMWARE is treated as NVSRAM, here and in every other branch on
		// m_Task.
		if(m_Task == FIRMWARE)
		{
			fileDescPromptBuf = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));			
			safeFileFilter = new FirmwareFileFilter(m_StorageArrayFacade,m_CompatibilityChecker);
			allFileFilter = new AllFirmwareFileFilter();
		}
		else
		{
			fileDescPromptBuf = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
			safeFileFilter = new NVSRAMFileFilter(m_StorageArrayFacade,m_CompatibilityChecker);
			allFileFilter = new AllNVSRAMFileFilter();
		}
		this.setSize(500, 460);
		dialogPanel.setLayout(new BoxLayout(dialogPanel,BoxLayout.Y_AXIS));
		dialogPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
	
		// set up the scrollable file description text area
		m_FileDescriptionTextArea = new TextAreaNoFocus(dialogPanel.getBackground());
		m_FileDescriptionTextArea.setHighlighter(null);
		m_FileDescriptionTextArea.append(fileDescPromptBuf.toString());
		descScrollPane = new JScrollPane(m_FileDescriptionTextArea);
		descScrollPane.setPreferredSize(new Dimension(500,80));
		descScrollPane.setBorder(BorderFactory.createTitledBorder(
			Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
		dialogPanel.add(descScrollPane);

		// set up a JFileChooser component 
		if(m_Task == FIRMWARE)
			m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get(
				"zaltevo.v1077api05.sam.controllerdownload.FirmwareDownload_DIR"));
		else
			m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get(
				"zaltevo.v1077api05.sam.controllerdownload.NVSRAMDownload_DIR"));														
			
		m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
		m_FileChooser.setBorder(BorderFactory.createTitledBorder(
			Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_FileChooser.setMultiSelectionEnabled(false);
		// The checker-based filter is added last.
		m_FileChooser.addChoosableFileFilter(allFileFilter);
		m_FileChooser.addChoosableFileFilter(safeFileFilter);
		m_FileChooser.addActionListener(new JFileChooserActionListener());
		m_FileChooser.addPropertyChangeListener(
			new JFileChooserPropertyChangeListener());
		dialogPanel.add(m_FileChooser);
		dialogPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
		getContentPane().setLayout(new BoxLayout(getContentPane(),BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));		
		getContentPane().add(dialogPanel);
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		// Repacking to the preferred size replaces the fixed 500x460 size set earlier once all
		// components exist.
		setSize(getPreferredSize());
	}
		
	
	// inner class for JFileChooser ActionListener events
	private class JFileChooserActionListener implements ActionListener
	{
		/**
		 * On approve, the file goes through the current filter, an intermediate-firmware check, a
		 * downgrade check and the compatibility status, in that order. The first failing step
		 * shows its dialog and leaves the file unaccepted. Cancel only closes the dialog.
		 */
		public void actionPerformed(ActionEvent jfcE)
		{
			String command = jfcE.getActionCommand();
			if(command.equals(JFileChooser.APPROVE_SELECTION))
			{
				File selectedDir;
				int compatibilityStatus;
				// The directory is saved before any validation, so it is remembered even when the
				// file is then rejected.
				selectedDir = m_FileChooser.getCurrentDirectory();
   				if(m_Task == FIRMWARE)
      				m_Preference.put("zaltevo.v1077api05.sam.controllerdownload.FirmwareDownload_DIR",selectedDir);
   				else
       				m_Preference.put("zaltevo.v1077api05.sam.controllerdownload.NVSRAMDownload_DIR",selectedDir);
				m_FileToDownload = m_FileChooser.getSelectedFile();
				m_FileToDownloadValid = false;
				if(null != m_FileToDownload)
				{
					// The filter is tested again because the user can type a name that the list
					// would have hidden.
					if((m_FileChooser.getFileFilter()).accept(m_FileToDownload))
					{
						String[] firmwareVersion ;
						
						// Example: FIRMWARE (1) yields board type 1 and NVSRAM (0) yields 0.
						int boardType = (m_Task == FIRMWARE) ? 1 : 0;
						compatibilityStatus = m_CompatibilityChecker.checkCompatibility(m_FileToDownload, boardType);
						
						// we need specific error message when firmware version lower than the minimum version shipped
						// on a particular controller model requires to be downloaded.
						
						if ((firmwareVersion = m_CompatibilityChecker.checkIntermediateFirmwareRequired(m_FileToDownload)) != null)
							displayIntermediateFWRequiredErrorDialog(firmwareVersion);
							
						else if (!((compatibilityStatus == 2) ||
							(!m_CompatibilityChecker.isNotLegalFirmwareDowngrade
							(m_FileToDownload, boardType, false))))
							displayFirmwareDowngradeDialog();
							
						else
						{
							/* Trace the filename and the compatibility status */
							Trace.println(16,
								"filename="+m_FileToDownload.getPath());
							Trace.println(16,
								"compatibility = "+ 
								CompatibilityChecker.getCompatibilityTraceString(compatibilityStatus));

							if(compatibilityStatus == 0)
							{
								m_FileToDownloadValid = true;
								
								// Sending WINDOW_CLOSING routes the close through the dialog's
								// window listeners, just as the user closing it would.
								DownloadFileSelectionDialog.this.dispatchEvent(
									new WindowEvent(DownloadFileSelectionDialog.this,
									WindowEvent.WINDOW_CLOSING));
							}
							else if (compatibilityStatus == 9)
							{
								ConfirmationDialog fileConfirmationDialog = new ConfirmationDialog(
								DownloadFileSelectionDialog.this,
								Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
								Resource.getString("FILE_SELECTION_PARTIALLY_COMPATIBLE"),
								UIManager.getIcon("OptionPane.warningIcon"));
								// When the confirmation dialog closes, the file is marked valid
								// and this dialog is closed the same way.
								fileConfirmationDialog.addWindowListener(new WindowAdapter(){
									public void windowClosed(WindowEvent we){
										m_FileToDownloadValid = true;
										DownloadFileSelectionDialog.this.dispatchEvent(
										new WindowEvent(DownloadFileSelectionDialog.this,
										WindowEvent.WINDOW_CLOSING));}
									});
									fileConfirmationDialog.setVisible(true);
							}
							else
								displayFileSelectionErrorDialog(compatibilityStatus);
						}
					}
					else
					{
						// Status 1 means a filter rejection here; the compatibility statuses
						// handled below are separate.
						displayFileSelectionErrorDialog(1);
						m_FileToDownload = null;
						m_FileToDownloadValid = false;
					}
				}
			}
			else if(command.equals(JFileChooser.CANCEL_SELECTION)){
				
				DownloadFileSelectionDialog.this.dispatchEvent(
					new WindowEvent(DownloadFileSelectionDialog.this,WindowEvent.WINDOW_CLOSING));
			}
		}

		/**
		 * Shows a fixed message with no file-specific arguments.
		 */
		private void displayFirmwareDowngradeDialog()
		{
			MessageBox messageDialog = new MessageBox(DownloadFileSelectionDialog.this,
				Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"), 
				Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"), 18, 4, 10);
			messageDialog.setVisible(true);
		}
		
		/**
		 * Maps a status to a message, with the file name as argument 0 and the firmware or NVSRAM
		 * label as argument 1. It then clears the selection. Statuses 3 and 8 share one message,
		 * and an unmatched status formats an empty string.
		 */
		private void displayFileSelectionErrorDialog(int errorType)
		{
			String errorDialogMessage;
			String boardType = null;
			String[] replaceableArray = new String[2];
			
			// The name must be read before the selection is set to null further down, or this line
			// would throw.
			replaceableArray[0] = m_FileToDownload.getName();
            boardType = m_Task == FIRMWARE ? SamResource.getString("FIRMWARE"):
                   SamResource.getString("NVSRAM");
			
			replaceableArray[1] = boardType;
			
			switch(errorType)
			{
			case 1:
				errorDialogMessage = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");
				break;
			case 3:
				errorDialogMessage = Resource.getString("FILE_SELECTION_BOARD_ERROR");
				break;
			case 8:
				errorDialogMessage = Resource.getString("FILE_SELECTION_BOARD_ERROR");
				break;
			case 4:
				errorDialogMessage = Resource.getString("FILE_SELECTION_VERSION_ERROR");
				break;
			case 5:
				errorDialogMessage = Resource.getString("FILE_SELECTION_MGMT_ERROR");
				break;
			case 2:
				errorDialogMessage = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
				break;
			case 6:
				errorDialogMessage = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
				break;	
			case 7:
				errorDialogMessage = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
				break;
			default:
				errorDialogMessage = "";
				break;
			}

			m_FileToDownload = null;
			m_FileToDownloadValid = false;
			
			MessageBox messageDialog = new MessageBox(DownloadFileSelectionDialog.this, 
				Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
				MessageFormat.format(errorDialogMessage, replaceableArray),
				18, 4, 10);
			messageDialog.setVisible(true);
		}

		/**
		 * The version strings from the checker fill the message arguments in order. The selection
		 * is cleared only after the modal panel returns.
		 */
		private void displayIntermediateFWRequiredErrorDialog(Object replaceableArray[])
		{
			Trace.println(16,Level.ALL,"Display the error message for the FileSelection ");
			MessagePanel errorPanel = new MessagePanel(
			   Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_ERROR_DIALOG_TITLE"),
						MessageFormat.format(Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_ERROR"),
					replaceableArray),
					JOptionPane.WARNING_MESSAGE,
					DialogPanel.ButtonOption.OK);
			errorPanel.showDialog(DownloadFileSelectionDialog.this, true);
			m_FileToDownload = null;
			m_FileToDownloadValid = false;
		}
	}
	

	// inner class for JFileChooser PropertyChangeListener events
	private class JFileChooserPropertyChangeListener implements PropertyChangeListener
	{
		/**
		 * Selecting a regular file rewrites the description area with its attributes, one per
		 * line. A directory or filter change resets the area to the task's prompt.
		 */
		public void propertyChange(PropertyChangeEvent pce)
		{
			DownloadablePackageWrapper downloadFile;
			String eol;
			String propertyName;
			File currentFile;

			propertyName = pce.getPropertyName();
			currentFile = null;
			eol = System.getProperty("line.separator");

			if(propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
			{
				currentFile = (File)pce.getNewValue();
				
				// Directories and null selections leave the current text unchanged.
				if((null != currentFile) && (currentFile.isFile()))
				{
					m_FileDescriptionTextArea.setText(null);
					try
					{					
						downloadFile = new DownloadablePackageWrapper(currentFile);	
						m_FileAttributes = downloadFile.getDisplayableAttributes();						
						if( (null == m_FileAttributes) || (0 == m_FileAttributes.length) )
						{
							m_FileDescriptionTextArea.append(
							Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
						}
						else	
						{
							int eltCount = m_FileAttributes.length;
							for(int i=0; i<eltCount; i++)
								m_FileDescriptionTextArea.append(m_FileAttributes[i]+eol);
						}
						// Moving the caret to 0 scrolls a long attribute list back to its top.
						m_FileDescriptionTextArea.setCaretPosition(0);
					}
					catch(Exception ex)
					{
						// The text was already cleared, so the only text left is the fallback
						// message.
						m_FileDescriptionTextArea.append(
						Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
					}
				}
			}
			else if(propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
			{
				if(m_Task == FIRMWARE)
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));			
				else
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
			}
			else if(propertyName.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
			{
				if(m_Task == FIRMWARE)
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
				else
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
			}
		}
	}
	
   // collects the lockdown information in the background and passes it to the compatibility checker
   private void setCompatibilityInformation()
   {
      // The anonymous worker runs performOp off the event thread. Its fields are filled from the
      // lockdown map and then passed to the checker.
      BackgroundTaskAdapter worker = new BackgroundTaskAdapter(this,m_StorageArrayFacade)
      {
         Integer mi_SubModelID;
         String mi_BoardType;
         String mi_NativeFWVersion;
         public void performOp() throws Exception
         {
            
            m_LockDownInfo = m_StorageArrayFacade.getLockdownInfo();
            m_RecoveryFailureTypes = m_StorageArrayFacade.getRecoveryFailureList();
            
            if((null != m_LockDownInfo) && (false == m_LockDownInfo.isEmpty()))
            {
               mi_SubModelID = (Integer)m_LockDownInfo.get("CONTROLLER_SUBMODEL_ID");
               mi_BoardType = (String)m_LockDownInfo.get("CONTROLLER_BOARD_ID");
            }
            if((null != m_RecoveryFailureTypes))
            {
               for(int item=0;item<m_RecoveryFailureTypes.length;item++)
               {
                  // The scan stops at the first entry whose failure-type value is 301 or 302. Only
                  // a 301 entry supplies a native version, and only when that version is non-null.
                  if(m_RecoveryFailureTypes[item].getRecFailureType().getValue() == 301)
                  {
                     mi_NativeFWVersion = m_RecoveryFailureTypes[item].getLdFwVersionMismatch().getFwVersion();
                     if(null != mi_NativeFWVersion){
                        
                     m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, mi_SubModelID.toString(), getByteArray(mi_NativeFWVersion));
                     }
                     break;
                  }
                  else if(m_RecoveryFailureTypes[item].getRecFailureType().getValue() == 302)
                  {
                     m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, mi_SubModelID.toString());
                     break;
                  }
               }
            }
            
         	// Rescanning runs the filters again with the new checker data. The null check covers a
         	// worker that finishes before setupDialog has created the chooser.
         	if ( m_FileChooser != null )
         	{
         		m_FileChooser.rescanCurrentDirectory();
         	}
         }
        
         // Only management-operation failures are traced, along with their return code. Any other
         // exception is dropped without a trace.
         public void handleException(Exception e)
         {
            String exceptionDetails = null;
            if(e instanceof ManagementOperationFailedException)
            {
               ManagementOperationFailedException exception = (ManagementOperationFailedException)e;
               exceptionDetails = "An exception has occured with a return code value of "+exception.getJALReturnCode().getValue()
               +". Hence unable to collect the information during controller lockDown.";
               Trace.println(79, exceptionDetails);
            }
         }
         
         public void passwordCancel(){}
      };
      worker.start();
   }
   
   /**
    * Each dot-separated part becomes one byte. For example, "7.84.10" gives {7, 84, 10}. byteValue
    * keeps only the low eight bits, so "300" becomes 44. A part that is not a number throws
    * NumberFormatException.
    */
   private byte[] getByteArray(String fwVersion)
   {
      String[] versionArray = fwVersion.split(REGULAR_EXPRESSION_DOT);
      
      byte[] fwversion = null;
      
      fwversion = new byte[versionArray.length];
      for(int count = 0;count < versionArray.length;count++)
      {
         fwversion[count] = (new Integer(versionArray[count])).byteValue();
      }
      return fwversion;
   }
}
