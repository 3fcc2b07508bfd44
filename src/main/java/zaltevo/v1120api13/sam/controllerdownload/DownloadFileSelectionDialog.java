/*
 * Shows a modal dialog in which the user picks an NVSRAM or firmware file to download to a storage
 * array, checks the choice, and leaves the result in getSelectedFile, isSelectedFileValid and
 * getFileAttributes once the dialog closes. The constructor builds a CompatibilityChecker and, for
 * a locked-down array, first feeds it lockdown and recovery-failure data. It then builds a file
 * chooser whose filters and approve handler both consult that checker. Highlighting a file fills
 * the description area from DownloadablePackageWrapper. Approving it runs the compatibility and
 * downgrade checks, and the last directory used is kept per task in the shared PreferenceStore.
 */
package zaltevo.v1120api13.sam.controllerdownload;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.SamResource;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.BackgroundTaskAdapter;
import zaltevo.v1120api13.sam.util.ConfirmationDialog;
import zaltevo.v1120api13.shared.MessageBox;
import zaltevo.v1120api13.shared.ParentModalDialog;
import zaltevo.v1120api13.shared.TextAreaNoFocus;
import zaltevo.v1120api13.shared.WorkaroundJFileChooser;
import zaltevo.v1120api13.symbol.FailureTypeEntry;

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

public class DownloadFileSelectionDialog
	extends ParentModalDialog
{

	//
	// Public statics.
	//
	public static final int NVSRAM = 0;
	/**
	 * Task codes for downloadTask; every branch in this class treats any value other than FIRMWARE
	 * as NVSRAM.
	 */
	public static final int FIRMWARE = 1;

	//
	// Private statics.
	//
	private static final int HORIZONTAL_STRUT = 12;
	private static final int VERTICAL_STRUT = 12;
	/**
	 * A character class, so split treats the dot literally rather than as the any-character
	 * wildcard, and "7.10.2" yields three parts.
	 */
	private static final String REGULAR_EXPRESSION_DOT = "[.]";


	//
	// Private members.
	//
	private StorageArrayFacade m_StorageArrayFacade;
	private PreferenceStore m_Preference;
	/**
	 * Set on approval and reset to null whenever a check rejects the file, so after a rejected
	 * approval getSelectedFile returns null.
	 */
	private File m_FileToDownload;
	/**
	 * Becomes true only on compatibility result 0, or when the partial-compatibility confirmation
	 * dialog closes.
	 */
	private boolean m_FileToDownloadValid = false;
	private int m_Task;
	private TextAreaNoFocus m_FileDescriptionTextArea;
	/**
	 * Belongs to the file most recently highlighted, not necessarily the approved one. Directory
	 * and filter changes leave it as it was, and so does a failure while reading attributes.
	 */
	private String[] m_FileAttributes;
	private JFileChooser m_FileChooser;
    /**
     * Both fields are filled only for locked-down arrays, by the task started in
     * setCompatibilityInformation.
     */
    private Map m_LockDownInfo;
    private FailureTypeEntry[] m_RecoveryFailureTypes;
 	private CompatibilityChecker m_CompatibilityChecker;
    private Window m_Parent;

	/**
	 * The checker must exist before setupDialog, because the firmware and NVSRAM filters are built
	 * around it. For a locked-down array, the lockdown task is started before the chooser exists.
	 */
	public DownloadFileSelectionDialog(Window parent,
									   StorageArrayFacade facade,
									   int downloadTask)
	{
		super(parent);
        m_Parent = parent;
		m_StorageArrayFacade = facade;
		m_Preference = PreferenceStore.getInstance();
		m_Task = downloadTask;
		if(m_StorageArrayFacade.isLockedDown()) {
            m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade,true);
		    setCompatibilityInformation();
		} else {
            m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade);
        }
		setupDialog();
	}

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


	/**
	 * Builds the layout: the title, then the description area showing the task prompt, then the
	 * chooser. It wires two listeners to the chooser, pads everything with struts, and finally
	 * sizes the dialog.
	 */
	private void setupDialog()
	{
		JPanel topPanel = new JPanel();

		String title = Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE");
		this.setTitle(title);

		StringBuffer promptTextBuffer;
		FileFilter fileFilter;
		FileFilter allFileFilter;
		if (m_Task == FIRMWARE)
		{
			promptTextBuffer =
				new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
			fileFilter =
				new FirmwareFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
			allFileFilter = new AllFirmwareFileFilter();
		}
		else
		{
			promptTextBuffer =
				new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
			fileFilter =
				new NVSRAMFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
			allFileFilter = new AllNVSRAMFileFilter();
		}

		// This fixed size is later replaced by the preferred size once all components are added.
		setSize(500, 460);

		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

		topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		//File description panel.
		m_FileDescriptionTextArea = new TextAreaNoFocus(topPanel.getBackground());
		m_FileDescriptionTextArea.setHighlighter(null);
		m_FileDescriptionTextArea.append(promptTextBuffer.toString());
		JScrollPane fileDescriptionScrollPane =
			new JScrollPane(m_FileDescriptionTextArea);
		fileDescriptionScrollPane.setPreferredSize(new Dimension(500, 80));
		fileDescriptionScrollPane.setBorder(
				BorderFactory.createTitledBorder(
				Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
		topPanel.add(fileDescriptionScrollPane);

		//File selection panel.
		if (m_Task == FIRMWARE) {
			// Opens in the directory saved on the last approval for this task; the cast expects
			// the stored value to be a File.
			m_FileChooser =
				new WorkaroundJFileChooser((File)m_Preference.get(
					"zaltevo.v1120api13.sam.controllerdownload.FirmwareDownload_DIR"));
		} else {
			m_FileChooser =
				new WorkaroundJFileChooser((File)m_Preference.get(
					"zaltevo.v1120api13.sam.controllerdownload.NVSRAMDownload_DIR"));
		}

		m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
		m_FileChooser.setBorder(BorderFactory.createTitledBorder(
			Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_FileChooser.setMultiSelectionEnabled(false);
		// Both filters are offered and the array-aware one is selected. Approval re-tests the file
		// against whichever filter is active, so choosing the broader filter lets more files reach
		// the compatibility check.
		m_FileChooser.addChoosableFileFilter(allFileFilter);
		m_FileChooser.addChoosableFileFilter(fileFilter);
		m_FileChooser.setFileFilter(fileFilter);

		m_FileChooser.addActionListener(new JFileChooserActionListener());
		m_FileChooser.addPropertyChangeListener(
			new JFileChooserPropertyChangeListener());

		topPanel.add(m_FileChooser);

		topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		getContentPane().add(topPanel);
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

		setSize(getPreferredSize());

	}
    /*
     * If the management operation fails, the failure is only traced.
     * If this instance is a locked down controller then
     * we set the fw versions of the recovery failure types so that it influences
     * the compatibility check part further down whilst creating an instance of FileFilter class.
     */
    private void setCompatibilityInformation()
    {
        // After gathering data, the task rescans the chooser if it already exists, so the filters
        // judge the listed files again with the new checker information.
        new BackgroundTaskAdapter(this, m_StorageArrayFacade)
        {
            // Board and sub-model stay null when the lockdown map is null or empty.
            Integer mi_SubModelID;
            String  mi_BoardType;
            String  mi_NativeFWVersion;

            public void performOp() throws Exception
            {
                m_LockDownInfo = m_StorageArrayFacade.getLockdownInfo();
                m_RecoveryFailureTypes = m_StorageArrayFacade.getRecoveryFailureList();
                if(null != m_LockDownInfo && !m_LockDownInfo.isEmpty()){
                    this.mi_SubModelID =
                        (Integer) m_LockDownInfo.get("CONTROLLER_SUBMODEL_ID");
                    this.mi_BoardType =
                        (String)m_LockDownInfo.get("CONTROLLER_BOARD_ID");
                }
                if (null != m_RecoveryFailureTypes) {
                    // Only the first entry of type 301 or 302 is used. For 301 the checker gets
                    // board, sub-model and the version as bytes, and is left alone if that version
                    // is null. For 302 it gets board and sub-model only.
                    for(int i = 0; i < m_RecoveryFailureTypes.length; i++){
                        // 301: lockdown firmware version mismatch
                        if (m_RecoveryFailureTypes[i].getRecFailureType().getValue() ==
                            301) {
                            mi_NativeFWVersion = m_RecoveryFailureTypes[i].
                                getLdFwVersionMismatch().getFwVersion();
                            if (null != mi_NativeFWVersion)
                                m_CompatibilityChecker.setCompatibilityInformation
                                        (mi_BoardType, mi_SubModelID.toString(),
                                            getByteArray(mi_NativeFWVersion));
                            break;
                        } else if (m_RecoveryFailureTypes[i].getRecFailureType().getValue() ==
                                302) {
                            m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType,
                                mi_SubModelID.toString());
                            break;
                        }
                    }
                }
                //Refresh the file descriptions
                if (m_FileChooser != null)
                    m_FileChooser.rescanCurrentDirectory();
            }

            // Cancelling the password prompt leaves the checker as it was constructed.
            public void passwordCancel() { ; }

            // Only ManagementOperationFailedException is traced, with its return code; other
            // exceptions are ignored. In every case the dialog carries on without the extra
            // compatibility data.
            public void handleException(Exception ex)
            {
                ManagementOperationFailedException mofExeption = null;
                if (ex instanceof ManagementOperationFailedException) {
                    mofExeption = (ManagementOperationFailedException)ex;
                    Trace.println(79,
                        "An exception has occured with a return code value of " +
                        mofExeption.getJALReturnCode().getValue() +
                        ". Hence unable to collect the information during controller lockDown.");
                }
            }
        }.start();

    }

    /**
     * Parses each dot-separated part as a decimal integer and narrows it to a byte, so "8.20.1"
     * gives {8, 20, 1}. A part of 300 becomes 44 because byteValue keeps only the low eight bits,
     * and a non-numeric part throws NumberFormatException.
     */
    private byte[] getByteArray(String version)
    {
        String[] stringArray = version.split(REGULAR_EXPRESSION_DOT);
        byte[] byteArray = null;
        byteArray = new byte[stringArray.length];
        for(int j = 0; j < stringArray.length; j++){
            byteArray[j] = new Integer(stringArray[j]).byteValue();
        }
        return byteArray;
    }

	/**
	 * Handles the chooser's approve and cancel buttons. Approval validates the file and either
	 * closes the dialog, asks for confirmation, or shows an error while keeping the chooser open
	 * for another try.
	 */
	private class JFileChooserActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			String actionCommand = event.getActionCommand();
			if (actionCommand.equals("ApproveSelection"))
			{
				// The directory is saved before validation, so the next dialog opens there even
				// when this file is rejected.
				File currentDir = m_FileChooser.getCurrentDirectory();
				if (m_Task == FIRMWARE)
				{
					m_Preference.put(
						"zaltevo.v1120api13.sam.controllerdownload.FirmwareDownload_DIR",
						currentDir);
				}
				else
				{
					m_Preference.put(
					   "zaltevo.v1120api13.sam.controllerdownload.NVSRAMDownload_DIR",
					   currentDir);
				}
				//Do we have a valid file ?
				m_FileToDownload = m_FileChooser.getSelectedFile();
				// Reset first so that every rejection path below leaves the dialog reporting no
				// valid file.
				m_FileToDownloadValid = false;
				if (null != m_FileToDownload) {
					// The file is re-tested because a name typed into the chooser is not screened
					// by the list filter.
					if (m_FileChooser.getFileFilter().accept(m_FileToDownload))
					{
						int fileType;
						// These file-type codes match the task constants: 1 for firmware, 0 for
						// NVSRAM.
						if (m_Task == FIRMWARE) {
							fileType = 1;
						} else {
							fileType = 0;
						}
						int compatibility =
							m_CompatibilityChecker.checkCompatibility(m_FileToDownload, fileType);
						// The downgrade check is skipped when compatibility is 2, which leads to
						// the signature error message instead. Otherwise an illegal downgrade
						// clears the file and shows the downgrade message before any compatibility
						// result is acted on.
						if(compatibility != 2 &&
							m_CompatibilityChecker.isNotLegalFirmwareDowngrade(m_FileToDownload,
																			   fileType,
																			   false))
						{
							m_FileToDownload = null;
							displayFirmwareDowngradeDialog();
						} else {
							Trace.println(16,
										  "filename=" +
										  m_FileToDownload.getPath());
							
							Trace.println(16,
										  "compatibility = " +
										  CompatibilityChecker.getCompatibilityTraceString(compatibility));
							// 0 closes at once with the file valid, and 9 asks the user first. Any
							// other code goes to the error dialog, which clears the selection and
							// keeps this dialog open.
							if (compatibility ==
								0)
							{
								m_FileToDownloadValid = true;

								//Dispose the dialog.
								dispatchEvent(
									new WindowEvent(
										DownloadFileSelectionDialog.this,
										WindowEvent.WINDOW_CLOSING));
							}
							else if (compatibility == 9)
							{
								ConfirmationDialog confirmationDialog =
									new ConfirmationDialog(
										DownloadFileSelectionDialog.this,
										Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
										Resource.getString("FILE_SELECTION_PARTIALLY_COMPATIBLE"),
										UIManager.getIcon("OptionPane.warningIcon"));
								// When the confirmation dialog closes, the file is marked valid
								// and a closing event is sent to this dialog.
								confirmationDialog.addWindowListener(
									new WindowAdapter()
									{
										public void windowClosed(WindowEvent e)
										{
											m_FileToDownloadValid = true;

											//Close the download dialog.
											dispatchEvent(
												new WindowEvent(
													DownloadFileSelectionDialog.this,
													WindowEvent.WINDOW_CLOSING));
										}
									});

								confirmationDialog.setVisible(true);
							}
							else
							{
								displayFileSelectionErrorDialog(compatibility);
							}
						}
					}
					else
					{
						// Code 1 selects the generic error message. The error dialog already
						// clears both fields, so the two assignments after it repeat that.
						displayFileSelectionErrorDialog(
							1);
						m_FileToDownload = null;
						m_FileToDownloadValid = false;
					}
				}
			}
			else if (actionCommand.equals("CancelSelection"))
			{
				//Dispose the dialog.
				dispatchEvent(
					new WindowEvent(
						DownloadFileSelectionDialog.this,
						WindowEvent.WINDOW_CLOSING));
			}
		}

		/**
		 * The caller has already cleared the file, so after this message the user stays in the
		 * chooser to pick another.
		 */
		private void displayFirmwareDowngradeDialog()
		{
            MessageBox messageBox =
                new MessageBox(
                    DownloadFileSelectionDialog.this,
                    Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
                    Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
                    18,
                    4,
                    10);

            messageBox.setVisible(true);
        }

		/**
		 * Formats the message with {0} as the file name and {1} as the localized task name. Codes
		 * 3 and 8 share the board message.
		 */
		private void displayFileSelectionErrorDialog(int incompatibility)
		{
			Object[] messageParameters = new Object[2];
			// Reads the name before the fields are cleared below, so that order must hold; it
			// expects a non-null file.
			messageParameters[0] = m_FileToDownload.getName();
			if (m_Task == FIRMWARE)
			{
				messageParameters[1] = SamResource.getString("FIRMWARE");
			}
			else
			{
				messageParameters[1] = SamResource.getString("NVSRAM");
			}

			String errMsg;
			switch (incompatibility)
			{
			case 1:
				errMsg =
					(Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE"));
				break;

			case 2:
				errMsg =
					(Resource.getString("FILE_SELECTION_SIGNATURE_ERROR"));
				break;

			case 3:
			case 8:
				errMsg =
					(Resource.getString("FILE_SELECTION_BOARD_ERROR"));
				break;

			case 4:
				errMsg =
					(Resource.getString("FILE_SELECTION_VERSION_ERROR"));
				break;

			case 5:
				errMsg =
					(Resource.getString("FILE_SELECTION_MGMT_ERROR"));
				break;

			case 6:
				errMsg =
					(Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE"));
				break;

			case 7:
				errMsg =
					(Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE"));
				break;

			default: //Shouldn't reached here.
				errMsg = "";
				break;
			}

			m_FileToDownload = null;
			m_FileToDownloadValid = false;

            MessageBox messageBox =
                new MessageBox(
                    DownloadFileSelectionDialog.this,
                    Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                    MessageFormat.format(errMsg, messageParameters),
                    18,
                    4,
                    10);

            messageBox.setVisible(true);
		}
	}


	/**
	 * Keeps the description area in step with the chooser: it lists the highlighted file's
	 * attributes, or shows the task prompt again when the directory or filter changes.
	 */
	private class JFileChooserPropertyChangeListener implements
		PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent event)
		{
			String property = event.getPropertyName();
			File file = null;
			/* Abstract how end of lines are stored here */
			String endofline = System.getProperty("line.separator");

			// Only regular files update the text; highlighting a directory, or a null selection,
			// leaves the previous text.
			if (property.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
			{
				file = (File)event.getNewValue();
				if (file != null)
				{
					if (file.isFile())
					{
						//Update description panel.
						m_FileDescriptionTextArea.setText(null);
						// Any failure while reading the package, including one in the wrapper's
						// constructor, shows the no-attributes text instead of reaching the
						// chooser.
						try
						{
							DownloadablePackageWrapper wrappedFile =
								new DownloadablePackageWrapper(file);
							m_FileAttributes = wrappedFile.getDisplayableAttributes();
							if (null != m_FileAttributes &&
								0 != m_FileAttributes.length)
							{
								int numCodes = m_FileAttributes.length;
								for (int i = 0; i < numCodes; i++)
								{
									m_FileDescriptionTextArea.append(
										m_FileAttributes[i] + endofline);
								}
							}
							else
							{
								m_FileDescriptionTextArea.append(
									Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
							}
							// Moves the caret back to the start so the area scrolls to the first
							// attribute.
							m_FileDescriptionTextArea.setCaretPosition(0);
						}
						catch (Exception exception)
						{
							m_FileDescriptionTextArea.append(
								Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
						}

					}
				}
			}
			else if (property.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
			{
				// Directory and filter changes both restore the prompt because the highlighted
				// file no longer applies.
				if (m_Task == FIRMWARE)
				{
					m_FileDescriptionTextArea.setText(
						Resource.getString("SELECT_FIRMWARE_PROMPT"));
				}
				else
				{
					m_FileDescriptionTextArea.setText(
						Resource.getString("SELECT_NVSRAM_PROMPT"));
				}
			}
			else if (property.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
			{
				if (m_Task == FIRMWARE)
				{
					m_FileDescriptionTextArea.setText(
						Resource.getString("SELECT_FIRMWARE_PROMPT"));
				}
				else
				{
					m_FileDescriptionTextArea.setText(
						Resource.getString("SELECT_NVSRAM_PROMPT"));
				}
			}
		}
	}
}
