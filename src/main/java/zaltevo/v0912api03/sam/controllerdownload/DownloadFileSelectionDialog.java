package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStore;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.CompatibilityChecker;
import zaltevo.v0912api03.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJFileChooser;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

/**
 * This class creates and actions the dialog box used to select the firmware or NVSRAM 
 * image for the controller download operation.
 *
 */
public class DownloadFileSelectionDialog extends ParentModalDialog
{
	/**
	 * NVSRAM constant.
	 */
	public static final int NVSRAM = 0;

	/**
	 * FIRMWARE constant.
	 */
	public static final int FIRMWARE = 1;
	
	/**
	 * This is the spacing used between the JPanel and the dialog box.
	 */
	public static final int HORIZONTAL_STRUT = 12;
	
	/**
	 * This is the spacing used to separate the main components in the JPanel.
	 */
	public static final int VERTICAL_STRUT = 12;
	
	/**
	 * Access to the storage array the file is downloaded to.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	
	/**
	 * Reference to class that gets information on the storage array.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	
	/**
	 * Store holding the last used download directories.
	 */
	private PreferenceStore m_Preference;
	
	/**
	 * Panel notified when a compatible file has been selected.
	 */
	private DownloadMainScreenDialog.SelectFileInformationJPanel m_CallerPanel;
	
	/**
	 * The selected firmware or non-volatile static RAM file.
	 */
	private File m_FileToDownload;

	/**
	 * The kind of file to be selected, FIRMWARE or NVSRAM.
	 */
    private int m_Task;
	    
    /**
     * Shows the prompt or the attributes of the selected file.
     */
    private TextAreaNoFocus m_FileDescriptionTextArea;
    
    /**
     * Displayable attributes of the selected file.
     */
    private String[] m_FileAttributes;
    
    /**
     * Chooser used to pick the file to download.
     */
    private JFileChooser m_FileChooser;
    
	/**
	 * Create a file selection dialog for the user to select a firmware or 
	 * non-volatile static RAM file.  This constructor creates an instance 
	 * of a firmware or NVSRAM download selection dialog.
	 * 
     */
    public DownloadFileSelectionDialog(DownloadMainScreenDialog parent, PreferenceStore preference, DownloadMainScreenDialog.SelectFileInformationJPanel callerPanel, StorageArrayFacade saFacade, int task)
	{
		super(parent);
		
		m_StorageArrayFacade = saFacade;
		m_Preference = preference;
		m_CallerPanel = callerPanel;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Task = task;

		setupDialog();
	}

	/**
	 * Get the user selected file.
	 * @return the file chosen for download, possibly <code>null</code>.
	 */
	public File getSelectedFile()
	{
		return m_FileToDownload;
	}
	
    /**
     * Get the file attributes off of the file.
     * 
     * @return a string array of attributes.
     */
    public String[] getFileAttributes()
    {
    	return m_FileAttributes;
    }
    
	/**
	 * Create the contents of the firmware or NVSRAM download dialog box.
	 */
	private void setupDialog()
	{
		JPanel panel = new JPanel();
		JComponent fileDescComp;
		StringBuffer fileDescText;

		// Create and display the dialog box title.
		this.setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));
		
		FileFilter fileFilter;
		FileFilter allFileFilter;

		// Create the text to be displayed at the top of the dialog and the file filters.
		if (m_Task == FIRMWARE)
		{
			fileDescText = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
			fileFilter = new FirmwareFileFilter(m_StorageArrayFacade);
			allFileFilter = new AllFirmwareFileFilter();
		}
		else
		{
			fileDescText = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
			fileFilter = new NVSRAMFileFilter(m_StorageArrayFacade);
			allFileFilter = new AllNVSRAMFileFilter();
		}
		
		// Set the main dialog size parameters.
		this.setSize(500, 460);

		// Set the JPane to a BoxLayout with a vertical alignment.
		panel.setLayout(new BoxLayout(panel, javax.swing.SwingConstants.VERTICAL));

		// Add a strut component between the JPanel, and the top frame of the dialog box.
		panel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		m_FileDescriptionTextArea = new TextAreaNoFocus(panel.getBackground());
		m_FileDescriptionTextArea.setHighlighter(null);
		
		// Append the text to the file description text area.
		m_FileDescriptionTextArea.append(fileDescText.toString());

		// Create the file descriptions component.
		fileDescComp = new JScrollPane(m_FileDescriptionTextArea);
		fileDescComp.setPreferredSize(new Dimension(500,80));
		fileDescComp.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
		
		// Add the file description component to the JPanel.
		panel.add(fileDescComp);
		
		// Create the panel to house the FileChooser GUI.
		JPanel selectFilePanel = new JPanel();
		
		// Set the panel to a BoxLayout.
		selectFilePanel.setLayout(new BoxLayout(selectFilePanel, javax.swing.SwingConstants.HORIZONTAL));
		
		// Add a titled border to the selectFilePanel.
		selectFilePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));

		// Open the JFileChooser in the last used download directory.
		if (m_Task == FIRMWARE)
			m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.getApplicationPreference("zaltevo.v0912api03.sam.controllerdownload.FirmwareDownload_DIR"));
		else
			m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.getApplicationPreference("zaltevo.v0912api03.sam.controllerdownload.NVSRAMDownload_DIR"));
			
		// Set the approve button text.
		m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));

		// Set the type of dialog box which will be displayed/opened.
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);

		// Allow only a single file to be selected.
		m_FileChooser.setMultiSelectionEnabled(false);

		// Finally, add the file filters to the dialog box.
		m_FileChooser.addChoosableFileFilter(allFileFilter);
		m_FileChooser.addChoosableFileFilter(fileFilter);
				
		m_FileChooser.addActionListener(new JFileChooserActionListener());
		
		m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
		
		// Add the selectFilePanel to the JPanel.
		selectFilePanel.add(m_FileChooser);
		panel.add(selectFilePanel);
		
		// Add another strut component below the file chooser panel.
		panel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		// Assign the Content Pane a horizontal box layout.
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
		
		// Add a small strut component between the JPanel and the dialog box.
		this.getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		
		// Add the main JPanel to the dialog box.
		this.getContentPane().add(panel);
		
		// Add another strut component between the JPanel and the dialog box.
		this.getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		
		// Make sure the overall size of the dialog box is exactly the size
		// required to see the JPanel component.
		this.setSize(this.getPreferredSize());
	}
	
    /**
     * This class contains the code to handle a property change event on an 
     * instance of a firmware download file chooser dialog or non-volatile 
     * static RAM download file chooser dialog, depending on what was 
     * instantiated.
     */
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
    	/**
		 * Provide a reaction to a change in one of the properties of a 
		 * file selection dialog instance.
		 */
		public void propertyChange(PropertyChangeEvent pce)
		{
			String propertyName = pce.getPropertyName();
			File newFile;
			DownloadablePackageWrapper file = null;
			String LS = System.getProperty("line.separator");	
			
			if (propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
			{
				newFile = (File)pce.getNewValue();
				if (null != newFile && newFile.isFile())
				{
					m_FileDescriptionTextArea.setText(null);
					try
					{
						file = new DownloadablePackageWrapper(newFile);
						m_FileAttributes = file.getDisplayableAttributes();
						if (null == m_FileAttributes || m_FileAttributes.length == 0)
						{
							m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
						}
						else
						{
							int m_FileAttributesLength = m_FileAttributes.length;
							for (int i=0; i<m_FileAttributesLength; i++)
							{
								m_FileDescriptionTextArea.append(m_FileAttributes[i] + LS);
							}
						}
						m_FileDescriptionTextArea.setCaretPosition(0);
					}
					catch (Exception e)
					{
						m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
					}
				}
			}
			else if (propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
			{
				// If the directory is changed, the FilterChooser description panel
				// must be changed to "Select File".
				if (m_Task == FIRMWARE)
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
				else
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
			}
			else if (propertyName.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
			{
				// If the choosable filter is changed, the FilterChooser description panel
				// must be changed to "Select File".
				if (m_Task == FIRMWARE)
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
				else
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
			}
		}
    }
    
    /**
     * This class contains the code to handle an action which is performed on an 
     * instance of a controller firmware download file chooser dialog or a 
     * controller non-volatile static RAM download file chooser dialog, 
     * depending on which was instantiated.
     */
    private class JFileChooserActionListener implements ActionListener
    {
    	/**
		 * Provide a reaction to a button click or keystroke in a 
		 * firmware download file selection dialog.
		 */
		public void actionPerformed(ActionEvent a)
		{
			File currentDirectory;
			
			String actionType = a.getActionCommand();
			
			if (actionType.equals(JFileChooser.APPROVE_SELECTION))
			{
				currentDirectory = m_FileChooser.getCurrentDirectory();
				
				if (m_Task == FIRMWARE)
					m_Preference.putApplicationPreference("zaltevo.v0912api03.sam.controllerdownload.FirmwareDownload_DIR", currentDirectory);		
				else
					m_Preference.putApplicationPreference("zaltevo.v0912api03.sam.controllerdownload.NVSRAMDownload_DIR", currentDirectory);
			
				m_FileToDownload = m_FileChooser.getSelectedFile();
	
				if (null != m_FileToDownload)
				{
					if (m_FileChooser.getFileFilter().accept(m_FileToDownload) == true)
					{
						int compatibility;
						
						int fileType = NVSRAM;
						
						if (m_Task == FIRMWARE)
							fileType = FIRMWARE;
						else
							fileType = NVSRAM;
						
						CompatibilityChecker compatChecker = new CompatibilityChecker(m_StorageArrayFacade);
						compatibility = compatChecker.checkCompatibility(m_FileToDownload, fileType);
						
						// A compatibility status of 2 skips the downgrade check.
						if ((compatibility == 2) || (!compatChecker.isNotLegalFirmwareDowngrade(m_FileToDownload, fileType, false)))
						{
							Trace.println(16, "filename=" + m_FileToDownload.getPath());
							Trace.println(16, "compatibility = " + CompatibilityChecker.getCompatibilityStatusString(compatibility));

							if (compatibility == 0)
							{
								
								m_CallerPanel.fileSelected();
								DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
							}
							else
							{
								displayFileSelectionErrorDialog(compatibility);
							}
						}
						else
						{
							displayFirmwareDowngradeDialog();
							m_FileToDownload = null;
						}
					}
					else
					{
						displayFileSelectionErrorDialog(1);
						m_FileToDownload = null;
					}
				}
			}
			else if (actionType.equals(JFileChooser.CANCEL_SELECTION))
			{
				DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
			} 
		}
		
		/**
		 * Display an error dialog when the selected file is an illegal firmware downgrade.
		 */
		private void displayFirmwareDowngradeDialog()
		{
			MessageBox mb = new MessageBox(DownloadFileSelectionDialog.this, 
											Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
											Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
											18,
											4,
											10);
			mb.setVisible(true);
		}

		/**
		 * Display an error dialog when the user selects an incompatible firmware or 
		 * non-volatile static RAM file.  The error dialog provides information as to why
		 * the file selected is different than the one running on the storage array.
		 */
		private void displayFileSelectionErrorDialog(int errorType)
		{
			String message;
			Object[] msgArgs;

			msgArgs = new Object[2];
			msgArgs[0] = m_FileToDownload.getName();
			
 			if (m_Task == FIRMWARE)
				msgArgs[1] = SamResource.getString("FIRMWARE");
			else
				msgArgs[1] = SamResource.getString("NVSRAM");
					
			switch (errorType)
			{
				case 1:
				{	
					message = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");	
					break;
				}
				case 2:
				{	
					message = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
					break;
				}
				case 3:
				{	
					message = Resource.getString("FILE_SELECTION_BOARD_ERROR");
					break;
				}
				case 4:
				{	
					message = Resource.getString("FILE_SELECTION_VERSION_ERROR");
					break;
				}
				case 5:
				{	
					message = Resource.getString("FILE_SELECTION_MGMT_ERROR");
					break;
				}
				case 6:
				{	
					message = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
					break;
				}
				case 7:
				{
					message = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
					break;
				}
				default:
				{
					message = "";	
					break;
				}
			}

			// Reset download pathname.
			m_FileToDownload = null;
	
			MessageBox errorDialog = new MessageBox(DownloadFileSelectionDialog.this, 
													Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
													MessageFormat.format(message, msgArgs),
													18,
													4,
													10);
			errorDialog.setVisible(true);
		}
    }
}
