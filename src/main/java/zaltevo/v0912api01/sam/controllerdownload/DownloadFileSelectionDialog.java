/*
 * Presents a modal dialog that embeds a file chooser for picking a firmware or NVSRAM file to
 * download to a storage array; the task code given to the constructor decides which. The
 * constructor builds the layout once, and after that the chooser drives everything through two
 * inner listeners. The property listener fills the description area with the highlighted file's
 * displayable attributes, or puts back the task prompt when the directory or filter changes. The
 * action listener saves the browsed directory as a preference, then checks the approved file
 * against the active filter and a compatibility checker. It then either tells the caller panel and
 * closes the dialog, or shows an error and clears the selected file.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStore;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.CompatibilityChecker;
import zaltevo.v0912api01.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJFileChooser;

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
 *
 * This is a modal dialog to allow a user to browse the local directory
 * structures for a file to download.  The nvsram and controller firmware
 * files have recognizable extensions, so a filter is applied to facilitate
 * finding the correct file.  A textpane at the top displays details about
 * the file, as it is highlighted.
 */
public class DownloadFileSelectionDialog extends ParentModalDialog
{
    //Constants to indicate the type of file represented by the dialog.
    static public final int NVSRAM               = 0;
    /**
     * These values are stored in m_Task and passed to the compatibility checker as the file type;
     * any task value other than FIRMWARE is handled as NVSRAM everywhere in this class.
     */
    static public final int FIRMWARE             = 1;

    //Various size specs
    static public final int HORIZONTAL_STRUT     = 12;
    /**
     * Gap in pixels, used above and below the contents and as left and right margins.
     */
    static public final int VERTICAL_STRUT       = 12;

    //The storage array
    private StorageArrayFacade              m_StorageArrayFacade;
    /**
     * Obtained from the facade in the constructor, so the facade must be non-null.
     */
    private StorageArrayInfo                m_StorageArrayInfo;
    /**
     * Holds the last browsed directory per task; it is read when the chooser is built and written
     * on every approve.
     */
    private PreferenceStore                 m_Preference;

    //JComponents
    private DownloadMainScreenDialog.SelectFileInformationJPanel     m_CallerPanel;
    /**
     * Stays null until an approve and is reset to null whenever a selection fails the filter or
     * compatibility checks.
     */
    private File                            m_FileToDownload;
    /**
     * FIRMWARE or NVSRAM; it picks the prompt, filters, preference key and checker file type.
     */
    private int                             m_Task;
    private TextAreaNoFocus                 m_FileDescriptionTextArea;
    /**
     * Set by the property listener as files are highlighted, not by the approve action.
     */
    private String []                       m_FileAttributes;
    private JFileChooser                    m_FileChooser;


//===============================================================================
//
//===============================================================================
    public DownloadFileSelectionDialog(DownloadMainScreenDialog mainDialog,
                                       PreferenceStore preference,
                                       DownloadMainScreenDialog.SelectFileInformationJPanel callerPanel,
                                       StorageArrayFacade storageArrayFacade,
                                       int task)
    {
        // The main download dialog becomes the parent that this modal dialog blocks.
        super(mainDialog);

        m_StorageArrayFacade    = storageArrayFacade;
        m_Preference            = preference;
        m_CallerPanel           = callerPanel;
        m_StorageArrayInfo      = storageArrayFacade.getStorageArrayInfo();
        m_Task                  = task;

        // Must come after the field assignments because setupDialog reads m_Task, m_Preference and
        // the facade.
        setupDialog();
    }


//===============================================================================
//
//===============================================================================
    public File getSelectedFile()
    {
        // After a rejection that went through the error dialog or the filter check, this returns
        // null.
        return m_FileToDownload;
    }

//===============================================================================
//
//===============================================================================
    public String[] getFileAttributes()
    {
        // Holds the attributes of the most recently highlighted regular file, which need not be
        // the approved file; it is null until a wrapper has been read.
        return m_FileAttributes;
    }

//===============================================================================
//
//===============================================================================
    private void setupDialog()
    {
        JPanel              downloadContentsJPanel                  = new JPanel();
        JComponent          fileExtensionTextPane                   = null;

        StringBuffer        resultantFilePromptStringBuf            = null;
        FileFilter          fileFilter                              = null;
        FileFilter          allFileFilter                           = null;
        
        //Set the title.
        setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));

        // Picks a matching prompt and filter pair, so firmware never gets the NVSRAM filters or
        // prompt.
        if (m_Task == FIRMWARE)
        {
            resultantFilePromptStringBuf    = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
            fileFilter                      = new FirmwareFileFilter(m_StorageArrayFacade);
            // A broader filter offered as an alternative to the array-specific one.
            allFileFilter                   = new AllFirmwareFileFilter();
        }
        else
        {
            resultantFilePromptStringBuf    = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
            fileFilter                      = new NVSRAMFileFilter(m_StorageArrayFacade);
            allFileFilter                   = new AllNVSRAMFileFilter();
        }

        // Temporary size; it is replaced by the preferred size at the end of setup.
        setSize(500,460);

        //Setup the jcomponents
        downloadContentsJPanel.setLayout(new BoxLayout(downloadContentsJPanel, BoxLayout.Y_AXIS));


        downloadContentsJPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // Uses the panel background so the text area blends in like a label.
        m_FileDescriptionTextArea = new TextAreaNoFocus(
                                                        downloadContentsJPanel.getBackground());

        // With no highlighter, selected text is not shown highlighted.
        m_FileDescriptionTextArea.setHighlighter(null);

        //Load the prompt for the selected file type.
        m_FileDescriptionTextArea.append(resultantFilePromptStringBuf.toString());

        // The scroll pane lets long attribute lists fit into the fixed 80-pixel height.
        fileExtensionTextPane = new JScrollPane(m_FileDescriptionTextArea);
        
        // Width matches the initial dialog width of 500.
        fileExtensionTextPane.setPreferredSize(new Dimension(500,80));
        fileExtensionTextPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));

        downloadContentsJPanel.add(fileExtensionTextPane);

        JPanel downloadFileJPanel = new JPanel();
        downloadFileJPanel.setLayout(new BoxLayout(downloadFileJPanel, BoxLayout.X_AXIS));

        downloadFileJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));

        // Separate preference keys let firmware and NVSRAM browsing each remember their own last
        // directory; the stored value is cast to File.
        if (m_Task == FIRMWARE)
            m_FileChooser = new WorkaroundJFileChooser((File) m_Preference.getApplicationPreference("zaltevo.v0912api01.sam.controllerdownload.FirmwareDownload_DIR"));
        else
            m_FileChooser = new WorkaroundJFileChooser((File) m_Preference.getApplicationPreference("zaltevo.v0912api01.sam.controllerdownload.NVSRAMDownload_DIR"));


        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        // A custom dialog type makes the chooser use the approve text set just above.
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setMultiSelectionEnabled(false);
        // addChoosableFileFilter also makes the added filter current, so adding the array-specific
        // filter last leaves it selected at first.
        m_FileChooser.addChoosableFileFilter(allFileFilter);
        m_FileChooser.addChoosableFileFilter(fileFilter);

        // The chooser is embedded as a component, so its approve and cancel buttons reach this
        // class as action events.
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
        downloadFileJPanel.add(m_FileChooser);

        downloadContentsJPanel.add(downloadFileJPanel);

        downloadContentsJPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        //Now, wrap this in some margin filler
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        // Struts on both sides of the contents give equal horizontal margins.
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(downloadContentsJPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

        // The final size comes from the laid-out components' preferred size.
        setSize(getPreferredSize());
    }

//===============================================================================
//
//===============================================================================
    private class JFileChooserActionListener implements ActionListener
    {
        /**
         * Only approve and cancel commands are acted on; any other command is ignored.
         */
        public void actionPerformed(ActionEvent actionEvent)
        {
            String actionCommand                                    = null;

            //Get the action command.
            actionCommand = actionEvent.getActionCommand();

            //if OK, do the downloadable file compatibility checks.
            if ((actionCommand.equals(JFileChooser.APPROVE_SELECTION)))
            {
                //If everything is okay, get the directory that was just used to browse from and save it
                //within the peference file.
                File directory = m_FileChooser.getCurrentDirectory();

                //Put the directory within the preference.
                if (m_Task == FIRMWARE)
                    m_Preference.putApplicationPreference("zaltevo.v0912api01.sam.controllerdownload.FirmwareDownload_DIR", directory);
                else
                    m_Preference.putApplicationPreference("zaltevo.v0912api01.sam.controllerdownload.NVSRAMDownload_DIR", directory);

                //Get the file to download.
                m_FileToDownload = m_FileChooser.getSelectedFile();

                // The directory preference has already been saved here, even if the file is
                // rejected below; an approve with no file does nothing and leaves the dialog open.
                if (null != m_FileToDownload)
                {
                    //First, check if the file filters per the description of the chosen file.
                    if (m_FileChooser.getFileFilter().accept(m_FileToDownload))
                    {
                        //find out if the selected file is appropriate for this state
                        //of managed devices
                        int fileType;
                        // Maps the task onto the checker's file type, with FIRMWARE kept as is and
                        // any other task becoming NVSRAM.
                        if (m_Task == FIRMWARE)
                            fileType = FIRMWARE;
                        else
                            fileType = NVSRAM;


                        // A new checker is built for each approve, working on the current facade.
                        CompatibilityChecker compatibilityChecker = new
                                CompatibilityChecker(m_StorageArrayFacade);


                        // Zero means the file is accepted; other codes map to messages in
                        // displayFileSelectionErrorDialog.
                        int compatibility = compatibilityChecker.checkCompatibility(m_FileToDownload, fileType);

                        //Unless the compatibility status is 2, check whether this would be
                        //an illegal firmware downgrade.
                        if ((compatibility == 2) ||
                                !compatibilityChecker.isNotLegalFirmwareDowngrade(m_FileToDownload, fileType, false))
                        {
                            //Trace the selected file and its compatibility status.
                             Trace.println(16, "filename=" + m_FileToDownload.getPath());

                             Trace.println(16, "compatibility = " + CompatibilityChecker.getCompatibilityStatusString(compatibility));
                            // For example, code 2 skips the downgrade check through the
                            // short-circuit, arrives here, is not 0, and so shows the signature
                            // error message.
                            if (compatibility == 0)
                            {
                                //The file is compatible with the managed device(s)
                                //Indicate that the file has been selected.
                                m_CallerPanel.fileSelected();

                                //Close the dialog.
                                DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
                            }
                            else
                            {
                                // The error dialog clears m_FileToDownload and the chooser stays
                                // open so the user can pick again.
                                displayFileSelectionErrorDialog(compatibility);
                            }
                        }
                        else    //it is an attempted firmware downgrade
                        {
                            // Unlike the error path, this branch leaves m_FileToDownload set to
                            // the chosen file.
                            displayFirmwareDowngradeDialog();
                        }
                    }
                    else
                    {
                        //The file selected doesn't match the filter.

                        //Display a message indicating that fact.  .
                        displayFileSelectionErrorDialog(1);
                        m_FileToDownload = null;
                    }
                }

            }
            else if ((actionCommand.equals(JFileChooser.CANCEL_SELECTION)))
            {
                //Close the dialog.
                DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }

//===============================================================================
//
//===============================================================================
        private void displayFirmwareDowngradeDialog()
        {
            // Uses the same fixed MessageBox arguments as the file selection error box.
            new MessageBox(DownloadFileSelectionDialog.this,
                            Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
                            Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
                            18,
                            4,
                            10).setVisible(true);
        }

//===============================================================================
//
//===============================================================================
        private void displayFileSelectionErrorDialog(int compatibility)
        {
            String msg;
            // Filled into the message's {0} placeholder (file name) and {1} placeholder (localized
            // type name).
            Object[] msgArgs = new Object[2];
            // This must read the name before the field is cleared further down.
            msgArgs[0] = m_FileToDownload.getName();
            if (m_Task == FIRMWARE)
                msgArgs[1] = SamResource.getString("FIRMWARE");
            else
                msgArgs[1] = SamResource.getString("NVSRAM");

            // Code 1 is also passed by the action listener when the filter rejects a file; codes
            // without a case get an empty message.
            switch(compatibility)
            {
                case 1:
                    msg = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");
                    break;
                case 2:
                    msg = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
                    break;
                case 3:
                    msg = Resource.getString("FILE_SELECTION_BOARD_ERROR");
                    break;
                case 4:
                    msg = Resource.getString("FILE_SELECTION_VERSION_ERROR");
                    break;
                case 5:
                    msg = Resource.getString("FILE_SELECTION_MGMT_ERROR");
                    break;
                case 6:
                    msg = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
                    break;
                case 7:
                    msg = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
                    break;
                default:
                    msg = "";
                    break;
            }
            // Clearing here means getSelectedFile reports no file after any rejected selection.
            m_FileToDownload = null;

            // MessageFormat replaces the placeholders, and under its rules single quotes in the
            // resource text act as quoting.
            new MessageBox(DownloadFileSelectionDialog.this,
                            Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                            MessageFormat.format(msg, msgArgs),
                            18,
                            4,
                            10).setVisible(true);
        }
    }


//===============================================================================
//
//===============================================================================
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {

        public void propertyChange(PropertyChangeEvent propertyChangeEvent)
        {
            String propertyName = propertyChangeEvent.getPropertyName();
            File selectedFile = null;
            String lineSeparator = null;

            //Acquire the line separator
            lineSeparator = System.getProperty("line.separator");

            //Check to see if a file was selected.
            if (propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
            {
                // The new value is null when the selection is cleared, and directories fail
                // isFile, so in both cases the description text stays as it was.
                selectedFile = (File)propertyChangeEvent.getNewValue();
                if ((null != selectedFile) && selectedFile.isFile())
                {
                    //Empty the text area
                    m_FileDescriptionTextArea.setText(null);

                    //Try to get the displayable attributes; if an exception
                    //is thrown, the dialog should indicate no attributes.
                    try
                    {
                        //Read the displayable attributes of the package file
                        DownloadablePackageWrapper downloadablePackageWrapper = new DownloadablePackageWrapper(selectedFile);
                        // If the wrapper constructor or this call throws, the field keeps the
                        // previous file's attributes while the area shows the no-attributes
                        // message.
                        m_FileAttributes = downloadablePackageWrapper.getDisplayableAttributes();

                        //Put the attributes in the area
                        if (null != m_FileAttributes)
                        {
                            // An empty array and a null both show the same no-attributes message.
                            if (m_FileAttributes.length != 0)
                            {
                                // Each attribute goes on its own line, ended with the platform
                                // line separator.
                                int lengthFileAttribs = m_FileAttributes.length;
                                for (int index=0;index<lengthFileAttribs;index++)
                                    m_FileDescriptionTextArea.append(m_FileAttributes[index] + lineSeparator);
                            }
                            else
                                m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                        else
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));

                        // Moves back to the top so the first attribute is visible after appending.
                        m_FileDescriptionTextArea.setCaretPosition(0);
                    }
                    catch (Exception exc)
                    {
                        // The area was cleared before the try, so this message replaces the
                        // previous file's description.
                        m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }

            }
            else if (propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
            {
                //If a directory has been selected, then set the prompt text.
                if (m_Task == FIRMWARE)
                {
                    // Changing directory removes any attributes shown for a file in the previous
                    // directory; m_FileAttributes itself is not reset.
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                }
                else
                {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }
            }
            else if (propertyName.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
            {
                //If the file filter has changed, then set the prompt text.
                if (m_Task == FIRMWARE)
                {
                    // A filter change puts back the same task prompt, just as a directory change
                    // does.
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                }
                else
                {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }
            }
        }
    }
}
