/*
 * Lets the user pick a firmware or NVSRAM file to download to the array, choosing between the two
 * by the task code given to the constructor. A file chooser inside the dialog previews each
 * selected file's attributes in a text area. On approve, the chooser's action listener checks the
 * file against the current filter and a CompatibilityChecker. It closes the dialog only when the
 * check returns 0; otherwise it shows an error box and clears the selection. Callers read
 * getSelectedFile, isSelectedFileValid and getFileAttributes after the dialog closes. The last
 * folder used for each task is kept in the shared PreferenceStore under a separate key per task.
 */
package zaltevo.v1152api2.sam.controllerdownload;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.SamResource;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.MessageBox;
import zaltevo.v1152api2.shared.ParentModalDialog;
import zaltevo.v1152api2.shared.TextAreaNoFocus;
import zaltevo.v1152api2.shared.WorkaroundJFileChooser;

import java.awt.Dimension;
import java.awt.Window;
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
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

/**
 * This dialog is used to allow the user to select a file to be downloaded to the array.
 * After selection of the file is complete, this dialog's getSelectedFile() method
 * should be used to retrieve the selected file. Its isSelectedFileValid() method will
 * return false if the selected file is not downloadable.
 */
public class DownloadFileSelectionDialog extends ParentModalDialog
{
    // Type of file to select
    public static final int NVSRAM = 0;
    /**
     * Any value other than FIRMWARE is handled as NVSRAM throughout, since every branch tests only
     * for FIRMWARE.
     */
    public static final int FIRMWARE = 1;

    // Utility defs
    private static final int HORIZONTAL_STRUT = 12;
    private static final int VERTICAL_STRUT = 12;
    /**
     * Character-class pattern so String.split treats the dot literally instead of as "any
     * character".
     */
    private static final String REGULAR_EXPRESSION_DOT = "[.]";

    private StorageArrayFacade m_StorageArrayFacade;
    private PreferenceStore m_Preference;       // used to store the last used folder
    private File m_FileToDownload;
    /**
     * Reset to false at the start of every approve and set true only when the compatibility check
     * returns 0.
     */
    private boolean m_FileToDownloadValid = false;  // false means m_FileToDownload is undownloadable
    /**
     * Holds NVSRAM or FIRMWARE; selects prompts, filters, preference keys and the file type passed
     * to the checker.
     */
    private int m_Task;
    private TextAreaNoFocus m_FileDescriptionTextArea;
    /**
     * Written by the property listener whenever a new regular file is selected, so it reflects the
     * last previewed file rather than strictly the approved one.
     */
    private String[] m_FileAttributes;

    private JFileChooser m_FileChooser;

    private CompatibilityChecker m_CompatibilityChecker;

    public DownloadFileSelectionDialog(Window parent, StorageArrayFacade facade, int downloadTask)
    {
        super(parent);
        m_StorageArrayFacade = facade;
        m_Preference = PreferenceStore.getInstance();
        m_Task = downloadTask;

        // Must exist before setupDialog runs, because the custom file filters built there receive
        // this same checker.
        m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade);

        setupDialog();
    }

    /**
     * Returns the File selected from the chooser, which may NOT be downloadable.
     *
     * @return the selected file.
     */
    public File getSelectedFile()
    {
        return m_FileToDownload;
    }

    /**
     * Returns whether the file returned by getSelectedFile is downloadable
     *
     * @return true if the selected file is a valid file to download.
     */
    public boolean isSelectedFileValid()
    {
        return m_FileToDownloadValid;
    }
    
    /**
     * Returns the attribute lines last decoded for preview, or null if no file has been previewed
     * yet.
     */
    public String[] getFileAttributes() 
    {
    	return m_FileAttributes;
    }

    private void setupDialog()
    {
        String title;
        JPanel topPanel = new JPanel();
        FileFilter fileFilter;          // Custom filter
        FileFilter allFileFilter;
        StringBuffer promptTextBuffer;

        title = Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE");
        setTitle(title);

        // The task picks both the prompt and the pair of filters: a compatibility-aware filter
        // plus an "all files of this kind" filter.
        if (m_Task == FIRMWARE)
        {
            promptTextBuffer = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
            fileFilter = new FirmwareFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
            allFileFilter = new AllFirmwareFileFilter();
        }
        else // m_Task == NVSRAM
        {
            promptTextBuffer = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
            fileFilter = new NVSRAMFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
            allFileFilter = new AllNVSRAMFileFilter();
        }

        setSize(500, 460);

        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // The description area takes the panel's background colour; with its highlighter removed,
        // selected text is not highlighted.
        m_FileDescriptionTextArea = new TextAreaNoFocus(topPanel.getBackground());
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append(promptTextBuffer.toString());

        JScrollPane fileDescriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
        fileDescriptionScrollPane.setPreferredSize(new Dimension(500,80));
        fileDescriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
        topPanel.add(fileDescriptionScrollPane);

        // use the Preference store to get the last used download directory
        if (m_Task == FIRMWARE)
        {
            // The starting folder comes from the per-task preference key that the approve handler
            // writes back.
            m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1152api2.sam.controllerdownload.FirmwareDownload_DIR"));
        }
        else // m_Task == NVSRAM
        {
            m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1152api2.sam.controllerdownload.NVSRAMDownload_DIR"));
        }
        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setMultiSelectionEnabled(false); // this is the default
        // The broad filter is added first and the specific one second, then the specific one is
        // made current so it is in effect when the dialog opens.
        m_FileChooser.addChoosableFileFilter(allFileFilter);
        m_FileChooser.addChoosableFileFilter(fileFilter);
        m_FileChooser.setFileFilter(fileFilter);
        // The action listener handles approve and cancel; the property listener keeps the
        // description area in step with the selection, folder and filter.
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());

        topPanel.add(m_FileChooser);
        topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // Setup dialog's main panel
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(topPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

        // The final size follows the laid-out preferred size of the struts, description pane and
        // chooser, replacing the earlier fixed 500x460.
        setSize(getPreferredSize());
    }

    private class JFileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String actionCommand = e.getActionCommand();
            // On approve, the folder is saved even if the file is later rejected, so the next
            // dialog for the same task reopens there.
            if (actionCommand.equals(JFileChooser.APPROVE_SELECTION))
            {
                // store the current directory to the properties
                File currentDir = m_FileChooser.getCurrentDirectory();

                if (m_Task == FIRMWARE)
                {
                    m_Preference.put("zaltevo.v1152api2.sam.controllerdownload.FirmwareDownload_DIR", currentDir);
                }
                else // m_Task == NVSRAM
                {
                    m_Preference.put("zaltevo.v1152api2.sam.controllerdownload.NVSRAMDownload_DIR", currentDir);
                }
                m_FileToDownload = m_FileChooser.getSelectedFile();
	            // Cleared here so a rejected approve never leaves the flag true from an earlier
	            // attempt.
	            m_FileToDownloadValid = false;

	            // check for a legal, selectable file
	            if (null != m_FileToDownload)
	            {
		            // The file is re-tested against whichever filter is now selected; a name typed
		            // into the chooser may bypass what the list showed.
		            if (m_FileChooser.getFileFilter().accept(m_FileToDownload))
                    {
	                    int fileType;

                        // Maps the task to the checker's file type: FIRMWARE gives 1 and NVSRAM
                        // gives 0, the same values as the class constants.
                        if (m_Task == FIRMWARE)
                            fileType = 1;
                        else
                            fileType = 0;
                        
                        // test for compatibility
    		            int compatibility = m_CompatibilityChecker.checkCompatibility(
    		                m_FileToDownload, fileType, true);

    		            // the downgrade test is skipped for compatibility result 2
                        if (compatibility != 2 && m_CompatibilityChecker.isNotLegalFirmwareDowngrade(
                            m_FileToDownload, fileType, false))
                        {
    		                // A failed downgrade test clears the selection before the message box
    		                // appears, so the dialog stays open with nothing valid selected.
    		                m_FileToDownload = null;
    		                displayFirmwareDowngradeDialog();
    		            }

                        else
                        {
                            Trace.println(16, "filename=" + m_FileToDownload.getPath());
                            Trace.println(16, "compatibility = " +
                                CompatibilityChecker.getCompatibilityTraceString(compatibility));

    		                // Only result 0 accepts the file; every other result goes to the error
    		                // dialog, which picks a message by the code.
    		                if (compatibility == 0)
    		                {
                                m_FileToDownloadValid = true;
                                // Closes the dialog by dispatching a WINDOW_CLOSING event to
                                // itself, the same route cancel uses.
                                dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
                            }
                            else
                            {
                                displayFileSelectionErrorDialog(compatibility);
                            }
                        }
                    }
                    else
                    {
                        // Shown before the selection is cleared, because the error dialog reads
                        // m_FileToDownload's name for its message.
                        displayFileSelectionErrorDialog(1);
                        m_FileToDownload = null;
                        m_FileToDownloadValid = false;
                    }
                }
            }
            else if (actionCommand.equals(JFileChooser.CANCEL_SELECTION))
            {
                dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }

        private void displayFirmwareDowngradeDialog()
        {

            MessageBox messageBox = new MessageBox(
                DownloadFileSelectionDialog.this,
                Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
                Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
                18,
                4,
                10);
            messageBox.setVisible(true);
        }

        /**
         * Builds the message from the file name and the localized task name, then clears the
         * selection. Codes 3 and 8 share the board message; unlisted codes get empty text.
         */
        private void displayFileSelectionErrorDialog(int incompatibility)
        {
            MessageBox messageBox;

	        Object[] messageParameters = new Object[2];
	        // Needs a non-null m_FileToDownload, which both callers guarantee by calling this
	        // before clearing it.
	        messageParameters[0] = m_FileToDownload.getName();

		    if (m_Task == FIRMWARE)
		        messageParameters[1] = SamResource.getString("FIRMWARE");
		    else // m_Task == NVSRAM
		        messageParameters[1] = SamResource.getString("NVSRAM");

            String errMsg;
            switch (incompatibility) {
                
                case 1:
		            errMsg = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");
		            break;
                case 2:
                    errMsg = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
                    break;
                case 3:
                case 8:
		            errMsg = Resource.getString("FILE_SELECTION_BOARD_ERROR");
		            break;
                case 4:
                    errMsg = Resource.getString("FILE_SELECTION_VERSION_ERROR");
                    break;
                case 5:
                    errMsg = Resource.getString("FILE_SELECTION_MGMT_ERROR");
                    break;
                case 6:
                    errMsg = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
                    break;
                case 7:
                    errMsg = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
                    break;
                default:
                    errMsg = "";
            }
            
            // Cleared after the name has been read into the parameters but before the modal box is
            // shown.
            m_FileToDownload = null;
            m_FileToDownloadValid = false;
            messageBox = new MessageBox(
                DownloadFileSelectionDialog.this,
                Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                MessageFormat.format(errMsg, messageParameters),
                18,
                4,
                10);
            messageBox.setVisible(true);
        }
    }

    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent event)
        {
            String property = event.getPropertyName();
            File file = null;
            // Each attribute is followed by the platform line separator, so every attribute
            // appears on its own line.
            String endofline = System.getProperty("line.separator");

            if (property.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
            {
                file = (File)event.getNewValue();
                // Directories and a null selection (as when the chooser clears its selection)
                // leave the description area unchanged.
                if (file != null && file.isFile())
                {                        
                    // Clears earlier text so only the newly selected file's attributes appear.
                    m_FileDescriptionTextArea.setText(null);
                    try
                    {
                        DownloadablePackageWrapper wrappedFile = new DownloadablePackageWrapper(file);
                        m_FileAttributes = wrappedFile.getDisplayableAttributes();
                        // A null or empty attribute array gets the same standard message as a
                        // decoding failure.
                        if (null != m_FileAttributes && m_FileAttributes.length !=0)
                        {
                            int numCodes = m_FileAttributes.length;
                            for (int i = 0; i < numCodes; i++)
                            {
                                m_FileDescriptionTextArea.append(m_FileAttributes[i] + endofline);
                            }

                        }
                        else
                        {
                            // No displayable attributes, show the standard message
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                        // Moves the caret to the start so the scroll pane shows the first
                        // attribute rather than the last one appended.
                        m_FileDescriptionTextArea.setCaretPosition(0);
                    }

                    // If there are any exceptions reading/decoding the file, don't bother adding
                    // anything except the standard message.
                    catch (Exception e)
                    {
                        // The area was already cleared above, so after a failure only the standard
                        // message remains.
                        m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }
            }
            else if(property.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
            {
                    if (m_Task == FIRMWARE)
                        m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                    else // m_Task == NVSRAM
                        m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
            }
            else if(property.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
            {
                    if (m_Task == FIRMWARE)
                        m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                    else // m_Task == NVSRAM
                        m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
            }
        }
    }

    /**
     * Splits a dotted string of decimal numbers into one byte per part; for example "7.300" gives
     * {7, 44}, because byteValue keeps only the low 8 bits (300 - 256 = 44).
     */
    private byte[] getByteArray(String dottedValue)
    {
        String[] parts = dottedValue.split(REGULAR_EXPRESSION_DOT); // regex dot used -> "[.]"
        byte[] bytes = null;
        bytes = new byte[parts.length];

        for(int j = 0; j < parts.length; j++)
        {
                // A part that is not a decimal integer makes the Integer constructor throw
                // NumberFormatException, which this method does not catch.
                bytes[j] = (new Integer(parts[j])).byteValue();
        }
        return bytes;
    }
}
