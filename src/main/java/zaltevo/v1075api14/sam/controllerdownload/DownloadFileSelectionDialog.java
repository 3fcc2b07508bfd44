/*
 * Lets the user pick a firmware or NVSRAM file for a storage array, shows the chosen file's
 * attributes, and accepts the file only if it passes the array's compatibility checks. The
 * constructor builds a CompatibilityChecker and, for a locked-down array, first starts a
 * BackgroundTaskAdapter task that feeds it lockdown details before setupDialog builds the chooser.
 * Two listeners on the chooser drive everything else: one refreshes the description pane, and the
 * other validates on approve. Approve and cancel both close the dialog by dispatching
 * WINDOW_CLOSING to it. Callers then read getSelectedFile and isSelectedFileValid.
 */
package zaltevo.v1075api14.sam.controllerdownload;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.SamResource;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.util.BackgroundTaskAdapter;
import zaltevo.v1075api14.sam.util.ConfirmationDialog;
import zaltevo.v1075api14.shared.MessageBox;
import zaltevo.v1075api14.shared.ParentModalDialog;
import zaltevo.v1075api14.shared.TextAreaNoFocus;
import zaltevo.v1075api14.shared.WorkaroundJFileChooser;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.shared.wizard.MessagePanel;
import zaltevo.v1075api14.symbol.FailureTypeEntry;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class DownloadFileSelectionDialog extends ParentModalDialog
{

    private StorageArrayFacade m_StorageArrayFacade;
    private PreferenceStore m_Preference;
    private File m_FileToDownload;
    /**
     * Becomes true only when approve yields compatibility 0, or when the partial-compatibility
     * confirmation dialog closes; every rejection path resets it to false.
     */
    private boolean m_FileToDownloadValid = false;
    /**
     * Compared only against FIRMWARE, so any value other than FIRMWARE (1) is handled as NVSRAM.
     */
    private int m_Task;
    private TextAreaNoFocus m_FileDescriptionTextArea;
    /**
     * Holds the displayable attributes of the last file whose selection parsed without error;
     * getFileAttributes returns it as is.
     */
    private String[] m_FileAttributes;
    private JFileChooser m_FileChooser;

    /**
     * Filled by the lockdown task in setCompatibilityInformation; it is read only by that task.
     */
    private Map m_LockDownInfo;
    private FailureTypeEntry[] m_RecoveryFailureTypes;
	private CompatibilityChecker m_CompatibilityChecker;

	private Window m_Parent;

    private static final int HORIZONTAL_STRUT = 12;
    private static final int VERTICAL_STRUT = 12;

    public static final int NVSRAM = 0;
    public static final int FIRMWARE = 1;
    /**
     * A character class matching a literal dot, because a bare "." in split would match every
     * character.
     */
    private static final String REGULAR_EXPRESSION_DOT = "[.]";

    public DownloadFileSelectionDialog(Window parent, StorageArrayFacade sArrayFacade, int task)
    {
        super(parent);
        m_Parent = parent;
        m_StorageArrayFacade = sArrayFacade;
        m_Preference = PreferenceStore.getInstance();
        m_Task = task;
        // The lockdown branch must run before setupDialog so the checker is primed with board and
        // version data; the filters built in setupDialog receive this same checker.
        if (m_StorageArrayFacade.isLockedDown())
        {
		  m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade, true);
		  setCompatibilityInformation();
        }
        else
        {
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

    private void setupDialog()
    {
        final FileFilter allFilesFilter;
        final FileFilter downloadFilter;

        JPanel movingPanel = new JPanel();
        setTitle (Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));

		StringBuffer fileDescriptionText;
        if (m_Task == FIRMWARE)
        {
			fileDescriptionText = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
			downloadFilter = new FirmwareFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
			allFilesFilter = new AllFirmwareFileFilter();
        }
        else
        {
			fileDescriptionText = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
			downloadFilter = new NVSRAMFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
			allFilesFilter = new AllNVSRAMFileFilter();
        }

        // Overridden by the setSize(getPreferredSize()) call at the end of this method.
        setSize(500, 460);

        movingPanel.setLayout(new BoxLayout(movingPanel, BoxLayout.Y_AXIS));
        movingPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // The text area takes the panel background so the description blends with the dialog.
        m_FileDescriptionTextArea = new TextAreaNoFocus(movingPanel.getBackground());
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append(fileDescriptionText.toString());

        JScrollPane m_FileDescriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
        m_FileDescriptionScrollPane.setPreferredSize(new Dimension(500, 80));
        m_FileDescriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));

        movingPanel.add(m_FileDescriptionScrollPane);

        // Setup to Initial directory
        if(m_Task == FIRMWARE)
        	m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1075api14.sam.controllerdownload.FirmwareDownload_DIR"));
        else
        	m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1075api14.sam.controllerdownload.NVSRAMDownload_DIR"));

        // The chooser is embedded as a panel, so its approve and cancel buttons act as this
        // dialog's OK and Cancel through JFileChooserActionListener.
        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setMultiSelectionEnabled(false);
        // JFileChooser makes each newly added filter the active one, so the task-specific
        // downloadFilter, added last, is the filter shown first.
        m_FileChooser.addChoosableFileFilter(allFilesFilter);
        m_FileChooser.addChoosableFileFilter(downloadFilter);
        // The listeners are attached after the filters, so the filter changes above do not
        // overwrite the description text set earlier.
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
        movingPanel.add(m_FileChooser);
        movingPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(movingPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        setSize(getPreferredSize());
   }

	/**
	 * Builds a task that gathers the array's lockdown info and recovery failures, and passes
	 * board, submodel and native firmware version to the CompatibilityChecker. It then rescans the
	 * chooser so the filters re-evaluate the files against the new data.
	 */
	private void setCompatibilityInformation()
	{
		BackgroundTaskAdapter adapter = new BackgroundTaskAdapter(this,
																  m_StorageArrayFacade)
		{
			Integer mi_SubModelID;
			String mi_BoardType;
			String mi_NativeFWVersion;

			public void performOp() throws Exception
		    {
				m_LockDownInfo = m_StorageArrayFacade.getLockdownInfo();
				m_RecoveryFailureTypes =
							  m_StorageArrayFacade.getRecoveryFailureList();

				// A null or empty map leaves board and submodel null; both are still passed on,
				// with the submodel converted to a string only when present.
				if(null != m_LockDownInfo && !m_LockDownInfo.isEmpty())
				{
					mi_SubModelID = (Integer)
									  m_LockDownInfo.get("CONTROLLER_SUBMODEL_ID");
					mi_BoardType = (String)m_LockDownInfo.get("CONTROLLER_BOARD_ID");
				}
	 			if(null != m_RecoveryFailureTypes)
	 			{
					// Only the first entry of type 301 or 302 is used; the loop breaks there even
					// when a 301 entry carries no version, in which case the checker is not
					// updated.
					for(int i=0; i<m_RecoveryFailureTypes.length; i++)
					{
						if(m_RecoveryFailureTypes[i].getRecFailureType().getValue() == 301)
						{
							mi_NativeFWVersion = m_RecoveryFailureTypes[i].getLdFwVersionMismatch().getFwVersion();
							if(null != mi_NativeFWVersion)
							{
								m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, (mi_SubModelID == null) ? null : mi_SubModelID.toString(), getByteArray(mi_NativeFWVersion));
							}
							break;
						}
						else if(m_RecoveryFailureTypes[i].getRecFailureType().getValue() == 302)
						{
							m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, (mi_SubModelID == null) ? null : mi_SubModelID.toString());
							break;
						}
					}
				}
				// The chooser may still be null if this task runs before setupDialog has built it,
				// so the rescan is done only once it exists.
				if(m_FileChooser != null)
					m_FileChooser.rescanCurrentDirectory();
		    }

			public void handleException(Exception exc)
			{
				// Only management failures are traced, with their return code; any other exception
				// is ignored, and the checker keeps whatever data it had.
				if(exc instanceof ManagementOperationFailedException)
				{
					ManagementOperationFailedException moException = (ManagementOperationFailedException)exc;
					Trace.println(79,
								  "An exception has occured with a return " +
								  "code value of " +
								  moException.getJALReturnCode().getValue() +
								  ". Hence unable to collect the " +
								  "information during controller lockDown.");
				}
			}

			public void passwordCancel()
		    {
		    }
		};
		adapter.start();
	}

	/**
	 * Turns a dotted version string into one byte per part: "8.20.5" splits into {"8","20","5"}
	 * and yields {8, 20, 5}. byteValue keeps only the low 8 bits, so a part of 200 becomes -56,
	 * and a non-numeric part throws NumberFormatException.
	 */
	private byte[] getByteArray(String inFWVersion)
	{
		String[] splits = inFWVersion.split(REGULAR_EXPRESSION_DOT);
		byte[] out = null;

		out = new byte[splits.length];
		for(int i=0 ;i<splits.length; i++)
		{
			out[i] = (new Integer(splits[i])).byteValue();
		}
		return out;
	}

	/**
	 * Keeps the description pane in step with the chooser. A new file selection lists its
	 * attributes, while a change of directory or filter restores the task prompt.
	 */
	private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            String propName = evt.getPropertyName();
            File selectedFile = null;
            DownloadablePackageWrapper dPackage = null;
            String LINE_SEPARATOR = System.getProperty("line.separator");
            if(propName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
            {
                selectedFile = (File)evt.getNewValue();
                // Null selections and directories leave the pane unchanged, so the previous text
                // stays visible.
                if (selectedFile != null && selectedFile.isFile())
                {
                    // get file attributes
                    m_FileDescriptionTextArea.setText(null);
                    
                    try
                    {
						// Any failure to read the package, or an empty attribute list, shows the
						// same NO_DISPLAYABLE_ATTRIBUTES text instead.
						dPackage = new DownloadablePackageWrapper(selectedFile);
						m_FileAttributes = dPackage.getDisplayableAttributes();
                        if(null != m_FileAttributes && (m_FileAttributes.length !=0 ))
                        {
                        	int length = m_FileAttributes.length;
                           	for(int i=0; i < length; i++)
                           	{
                            	 // Each attribute goes on its own line, using the platform line
                            	 // separator.
                            	 m_FileDescriptionTextArea.append(m_FileAttributes[i]+ LINE_SEPARATOR);
                            }
                        }
                        else
                        {
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                        // scroll window to top to show the header line
                        m_FileDescriptionTextArea.setCaretPosition(0);
                    }
                    catch (Exception e)
                    {
                        m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }
            }
            else if(propName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
            {
                if (m_Task == FIRMWARE)
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                else
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
            }
            else if(propName.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
            {
                 if (m_Task == FIRMWARE)
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                 else
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
            }
        }
    }

    /**
     * Handles the chooser's approve and cancel buttons. On approve it remembers the directory,
     * then chooses among closing with a valid file, asking for confirmation, or showing an error
     * that clears the selection.
     */
    private class JFileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            String command = evt.getActionCommand();
            if(command.equals(JFileChooser.APPROVE_SELECTION))
            {
                // The directory is saved on every approve, even for a file that is then rejected,
                // so the next dialog of the same task opens there.
                File newDir = m_FileChooser.getCurrentDirectory();
                if (m_Task == FIRMWARE)
                    m_Preference.put("zaltevo.v1075api14.sam.controllerdownload.FirmwareDownload_DIR", newDir);
                else
                    m_Preference.put("zaltevo.v1075api14.sam.controllerdownload.NVSRAMDownload_DIR", newDir);

                m_FileToDownload = m_FileChooser.getSelectedFile();
                m_FileToDownloadValid = false;
                if (null != m_FileToDownload)
                {
                    // Uses whichever filter is active, so with the all-files filter a file may
                    // pass here and still be rejected by the compatibility check below.
                    if(m_FileChooser.getFileFilter().accept(m_FileToDownload))
                	{
						// Mirrors the class constants: 1 for FIRMWARE and 0 for NVSRAM.
						int downloadType = -1;

						if (m_Task == FIRMWARE)
							downloadType = 1;
						else
							downloadType = 0;

						int fileCompatibility =
								m_CompatibilityChecker.checkCompatibility(
												m_FileToDownload, downloadType);

						// The intermediate-firmware check runs first and wins over every
						// compatibility result.
						if(m_CompatibilityChecker.
								isIntermediateFirmwareRequired(m_FileToDownload))
						{
							displayIntermediateFWRequiredErrorDialog(
							m_CompatibilityChecker.m_IntermediateVersionErrorArgument);
						}
						else if( (fileCompatibility != 2)
								&&  m_CompatibilityChecker.
								isNotLegalFirmwareDowngrade(m_FileToDownload,
												 downloadType, false))
						{
							displayFirmwareDowngradeDialog();
						}
						else
						{
							Trace.println(16, "filename=" +
										  m_FileToDownload.getPath());
							Trace.println(16, "compatibility = " +
										  CompatibilityChecker.getCompatibilityTraceString(fileCompatibility));
							// A result of 0 accepts the file at once, 9 asks the user to confirm,
							// and any other value goes to the error dialog.
							if(fileCompatibility == 0)
							{
								m_FileToDownloadValid = true;
								dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
							}
							else if(fileCompatibility == 9)
							{
								ConfirmationDialog cfmDialog
									= new ConfirmationDialog(DownloadFileSelectionDialog.this, Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),   Resource.getString("FILE_SELECTION_PARTIALLY_COMPATIBLE"), UIManager.getIcon("OptionPane.warningIcon"));
								// Once the confirmation dialog is closed, this listener marks the
								// file valid and closes the selection dialog.
								cfmDialog.addWindowListener(new WindowAdapter(){

									public void windowClosed(WindowEvent e)
									{
										m_FileToDownloadValid = true;
										dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
									}
								});
								cfmDialog.setVisible(true);
							}
							else
							{
								displayFileSelectionErrorDialog(fileCompatibility);
							}
						}
					}
					else
					{
						// A file rejected by the active filter is reported with the generic
						// selection error, code 1.
						displayFileSelectionErrorDialog(1);
                        m_FileToDownload = null;
                        m_FileToDownloadValid = false;
					}
				}
            }
            else if(command.equals(JFileChooser.CANCEL_SELECTION))
            {
                // Cancel closes the dialog without touching the selection fields, so they keep
                // whatever the last approve left.
                dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }

        /**
         * Leaves m_FileToDownload set but not valid, so the caller must check isSelectedFileValid
         * as well as the file.
         */
        private void displayFirmwareDowngradeDialog()
        {
            MessageBox messageBox = new MessageBox(DownloadFileSelectionDialog.this,
                Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
                Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
                18,
                4,
                10
            );
            messageBox.setVisible(true);

        }

        /**
         * Fills the message from the argument array the checker prepared during
         * isIntermediateFirmwareRequired, then clears the selection once the dialog returns.
         */
        private void displayIntermediateFWRequiredErrorDialog(Object[] errArgumentArray)
        {
            Trace.println(16, Level.ALL,
            "Display the error message for the FileSelection ");
            new MessagePanel(
                Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_ERROR_DIALOG_TITLE"),
                MessageFormat.format(
                Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_ERROR"), errArgumentArray),
                2,
                DialogPanel.ButtonOption.OK ).showDialog(DownloadFileSelectionDialog.this, true);
            m_FileToDownload = null;
            m_FileToDownloadValid = false;
        }

        /**
         * Formats an error for the given compatibility code, with {0} as the file name and {1} as
         * the localized FIRMWARE or NVSRAM label. For example, code 3 and code 8 both produce the
         * board error.
         */
        private void displayFileSelectionErrorDialog(int fileCompatibility)
        {
	          Object[] args = new Object[2];
	          // The name has to be read here, before the selection is cleared further down, or
	          // getName would be called on null.
	          args[0] = m_FileToDownload.getName();
	          if (m_Task == FIRMWARE)
	               args[1] = SamResource.getString("FIRMWARE");
	          else
	               args[1] = SamResource.getString("NVSRAM");

	          String errorText = "";
	          // pick the error message matching the compatibility result
	          switch (fileCompatibility)
	          {
              case 2:
                   errorText = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
	               break;
              case 3:
              case 8:
                   errorText = Resource.getString("FILE_SELECTION_BOARD_ERROR");
	               break;
              case 1:
	               errorText = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");
	               break;
              case 4:
	               errorText = Resource.getString("FILE_SELECTION_VERSION_ERROR");
	               break;
              case 6:
	               errorText = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
	               break;
              case 7:
	               errorText = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
	               break;
              case 5:
	               errorText = Resource.getString("FILE_SELECTION_MGMT_ERROR");
	               break;
              default:
	               // An unlisted code leaves the message body empty.
	               errorText = ""; //should not occur
   	               break;
          }
	      m_FileToDownload = null;
		  m_FileToDownloadValid = false;
          MessageBox messageBox = new MessageBox(DownloadFileSelectionDialog.this, Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
										 			 MessageFormat.format(errorText, args),
										 			 18,
										 			 4,
										 			 10);
          messageBox.setVisible(true);
        }
    }
}
