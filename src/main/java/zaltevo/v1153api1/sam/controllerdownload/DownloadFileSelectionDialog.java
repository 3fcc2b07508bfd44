/*
 * Shows a modal dialog for picking a firmware or NVSRAM file to download to a storage array. The
 * dialog pairs a description text area with an embedded file chooser. The task code given to the
 * constructor picks the prompt, the file filters and the preference key that remembers the last
 * directory. A property-change listener fills the text area with the highlighted package's
 * attributes. The action listener, on approve, saves the directory, applies the active filter, the
 * downgrade check and the compatibility check, and closes the dialog only for a compatible file;
 * cancel closes it without a file, after which callers read the getters.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;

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

public class DownloadFileSelectionDialog extends ParentModalDialog
{
    /**
     * Task codes, also passed to the compatibility checker as the file type; every test of m_Task
     * compares only against FIRMWARE, so any other value behaves as NVSRAM.
     */
    public final static int NVSRAM = 0;
    public final static int FIRMWARE = 1;

    private final static int HORIZONTAL_STRUT = 12;
    private final static int VERTICAL_STRUT = 12;
    /**
     * A character class, so split treats the dot literally rather than as "any character".
     */
    private final static String REGULAR_EXPRESSION_DOT = "[.]";

    private StorageArrayFacade m_StorageArrayFacade;
    private PreferenceStore m_Preference;
    /**
     * After an approve this is non-null only if the file passed every check, because every
     * rejection path resets it to null.
     */
    private File m_FileToDownload;
    /**
     * Becomes true only when the compatibility code is 0, just before the dialog closes.
     */
    private boolean m_FileToDownloadValid = false;
    private int m_Task;
    private TextAreaNoFocus m_FileDescriptionTextArea;
    /**
     * Set only when a highlighted file is wrapped successfully, so it can still hold an earlier
     * file's attributes if a later file fails to wrap.
     */
    private String[] m_FileAttributes;
    private JFileChooser m_FileChooser;
    /**
     * One checker instance is shared by the task-specific file filter and the approve handler.
     */
    private CompatibilityChecker m_CompatibilityChecker;


    /**
     * setupDialog reads m_Task and the checker, so both must be assigned before it runs.
     */
    public DownloadFileSelectionDialog(Window parent, StorageArrayFacade facade, int downloadTask) {
        super(parent);

        m_StorageArrayFacade = facade;
        m_Preference = PreferenceStore.getInstance();
        m_Task = downloadTask;
        m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade);

        setupDialog();
    }

    public File getSelectedFile() {
        return m_FileToDownload;
    }


    /**
     * False after cancel or after any rejected approve.
     */
    public boolean isSelectedFileValid() {
        return m_FileToDownloadValid;
    }


    public String[] getFileAttributes() {
        return m_FileAttributes;
    }


    /**
     * Builds the prompt area and the file chooser for the task, then nests the vertical panel
     * between horizontal margins in the content pane.
     */
    private void setupDialog() {
        JPanel topPanel = new JPanel();

        // The dialog title.
        String title = Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE");
        setTitle(title);

        // The text the TextArea will display.
        StringBuffer promptTextBuffer;

        // Safe File Chooser
        FileFilter fileFilter;
        FileFilter allFileFilter;

        // Set dialog settings.
        if(m_Task == FIRMWARE) {
            promptTextBuffer = new StringBuffer( Resource.getString("SELECT_FIRMWARE_PROMPT") );
            fileFilter = new FirmwareFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
            allFileFilter = new AllFirmwareFileFilter();
        }
        else {
            promptTextBuffer = new StringBuffer( Resource.getString("SELECT_NVSRAM_PROMPT") );

            fileFilter = new NVSRAMFileFilter(m_StorageArrayFacade, m_CompatibilityChecker);
            allFileFilter = new AllNVSRAMFileFilter();
        }
        setSize(500, 460);

        // Sizing of the TextArea...
        topPanel.setLayout( new BoxLayout(topPanel, BoxLayout.Y_AXIS) );
        topPanel.add( Box.createVerticalStrut(VERTICAL_STRUT) );

        // Gives the text area the panel's background, and a null highlighter shows no selection
        // highlight.
        m_FileDescriptionTextArea = new TextAreaNoFocus( topPanel.getBackground() );
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append( promptTextBuffer.toString() );

        // Place this text area in a scroll pane.
        JScrollPane fileDescriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
        fileDescriptionScrollPane.setPreferredSize(new Dimension(500, 80));
        fileDescriptionScrollPane.setBorder( BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")) );

        // Place the scroll pane on the top panel.
        topPanel.add(fileDescriptionScrollPane);

        // Create the File Chooser
        if(m_Task == FIRMWARE) {
            // The stored preference value is cast straight to File, so a value of another type
            // would raise ClassCastException here.
            m_FileChooser = new WorkaroundJFileChooser( (File)m_Preference.get("zaltevo.v1153api1.sam.controllerdownload.FirmwareDownload_DIR") );
        }
        else {
            m_FileChooser = new WorkaroundJFileChooser( (File)m_Preference.get("zaltevo.v1153api1.sam.controllerdownload.NVSRAMDownload_DIR") );
        }

        m_FileChooser.setApproveButtonText( Resource.getString("OK_BUTTON_TEXT") );
        m_FileChooser.setBorder( BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")) );

        // Custom dialog type, with the approve button text set above.
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);

        // Only one file selection during at one time.
        m_FileChooser.setMultiSelectionEnabled(false);

        // Set up the file chooser filters.
        m_FileChooser.addChoosableFileFilter(allFileFilter);
        // The all-files filter is added first and the task filter last, and the task filter
        // becomes active; the user can still switch filters, and approve tests whichever one is
        // active.
        m_FileChooser.addChoosableFileFilter(fileFilter);
        m_FileChooser.setFileFilter(fileFilter);

        // Add the ActionListener to respond to the ok/cancel requests.
        m_FileChooser.addActionListener( new JFileChooserActionListener() );

        // Add a property change listener so we can catch changes to selected files.
        m_FileChooser.addPropertyChangeListener( new JFileChooserPropertyChangeListener() );

        // Add the File Chooser to the top panel
        topPanel.add(m_FileChooser);
        topPanel.add( Box.createVerticalStrut(VERTICAL_STRUT) );

        // Place the top panel on the content pane.
        getContentPane().setLayout( new BoxLayout(getContentPane(), BoxLayout.X_AXIS) );
        // Equal struts on both sides act as left and right margins around the panel.
        getContentPane().add( Box.createHorizontalStrut(HORIZONTAL_STRUT) );
        getContentPane().add(topPanel);
        getContentPane().add( Box.createHorizontalStrut(HORIZONTAL_STRUT) );
        // The final size comes from the assembled layout's preferred size and replaces the 500 by
        // 460 set earlier.
        setSize( getPreferredSize() );
    }


    /**
     * Handles the chooser's approve and cancel buttons, which replace normal OK and Cancel buttons
     * because the chooser is embedded.
     */
    private class JFileChooserActionListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent event) {
            String actionCommand = event.getActionCommand();

            if( actionCommand.equals(JFileChooser.APPROVE_SELECTION) ) {
                // Save off the current directory.
                // Place the current directory on the preference object.
                File currentDir = m_FileChooser.getCurrentDirectory();

                // Save off the current directory selection to the preference directory.
                if(m_Task == FIRMWARE) {
                    // The directory is saved before any checks, so it is remembered even when the
                    // chosen file is then rejected.
                    m_Preference.put("zaltevo.v1153api1.sam.controllerdownload.FirmwareDownload_DIR", currentDir);
                }
                else {
                    m_Preference.put("zaltevo.v1153api1.sam.controllerdownload.NVSRAMDownload_DIR", currentDir);
                }

                // Set the m_FileToDownload.
                // Check for NULL.
                // Check if the selected file matches the file filter.
                m_FileToDownload = m_FileChooser.getSelectedFile();
                // Cleared first so that every early exit below leaves the selection invalid; a
                // null selection leaves the dialog open with nothing stored.
                m_FileToDownloadValid = false;
                if(null != m_FileToDownload) {

                    FileFilter selectedFilter = m_FileChooser.getFileFilter();
                    // On each rejection the error dialog is shown before the file is nulled,
                    // because the message uses the file's name.
                    if( selectedFilter.accept(m_FileToDownload) ) {
                        int fileType = DownloadFileSelectionDialog.this.m_Task == FIRMWARE ? FIRMWARE : NVSRAM;
                        // The compatibility code is computed first; when it is 2 the downgrade
                        // check is skipped and the file goes on to the error dialog, which shows
                        // the signature message for 2.
                        int compatibility = m_CompatibilityChecker.checkCompatibility(m_FileToDownload, fileType);

                        // Prevent firmware downgrade.
                        if(compatibility != 2 && m_CompatibilityChecker.isNotLegalFirmwareDowngrade(m_FileToDownload, fileType, false) ) {
                            // Set the selected file to null.
                            m_FileToDownload = null;

                            // Display the error dialog.
                            displayFirmwareDowngradeDialog();
                        }
                        else {
                            // Logs the chosen path and the readable form of the compatibility code
                            // before the accept or reject decision.
                            Trace.println(16, "filename=" + m_FileToDownload.getPath());
                            Trace.println(16, "compatibility = " + CompatibilityChecker.getCompatibilityTraceString(compatibility));

                            // Check for compatibility of the downloadable file.
                            if( compatibility == 0 ) {
                                // Sending WINDOW_CLOSING closes the dialog through the same
                                // window-event handling as the title-bar close button, with the
                                // valid flag already set.
                                m_FileToDownloadValid = true;
                                dispatchEvent( new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING) );
                            }
                            else {
                                // Any nonzero code keeps the dialog open so the user can pick
                                // another file.
                                displayFileSelectionErrorDialog(compatibility);
                            }
                        }
                    }
                    else {
                        // Display the error dialog.
                        displayFileSelectionErrorDialog(1);

                        // Set the selected file to null.
                        m_FileToDownload = null;
                        m_FileToDownloadValid = false;
                    }
                }
            }
            else if( actionCommand.equals(JFileChooser.CANCEL_SELECTION) ) {
                // Cancel closes the dialog and leaves the selected file and valid flag unchanged.
                dispatchEvent( new WindowEvent(DownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING) );
            }
        }


        private void displayFirmwareDowngradeDialog() {
            // Display the Message Box Dialog.
            MessageBox messageBox = new MessageBox(DownloadFileSelectionDialog.this,
                                                   Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
                                                   Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
                                                   18,
                                                   4,
                                                   10);
            messageBox.setVisible(true);
        }


        /**
         * Expects m_FileToDownload to be non-null. It fills {0} with the file name and {1} with
         * the task label, picks a message by code, then clears the selection. For example, codes 3
         * and 8 both give the board message, and codes not listed (0, 5, 9) give an empty message.
         */
        private void displayFileSelectionErrorDialog(int incompatibility) {
            // The array of parameters to substitute into the message format.
            Object[] messageParameters = new Object[2];
            messageParameters[0] = m_FileToDownload.getName();

            if(DownloadFileSelectionDialog.this.m_Task == FIRMWARE) {
                messageParameters[1] = SamResource.getString("FIRMWARE");
            }
            else {
                messageParameters[1] = SamResource.getString("NVSRAM");
            }


            // Set the error message.
            String errMsg;
            switch(incompatibility) {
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

                case 6:
                    errMsg = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
                    break;

                case 7:
                    errMsg = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
                    break;

                default:
                    errMsg = "";
                    break;
            }

            // Set the selected file to null.
            m_FileToDownload = null;
            m_FileToDownloadValid = false;

            // Display the Message Box Dialog.
            MessageBox messageBox = new MessageBox(DownloadFileSelectionDialog.this,
                                                   Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                                                   MessageFormat.format(errMsg, messageParameters),
                                                   18,
                                                   4,
                                                   10);
            messageBox.setVisible(true);
        }
    }


    /**
     * Keeps the description area in step with the chooser: attributes for a highlighted file, the
     * prompt after a directory or filter change.
     */
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            String propertyChange = event.getPropertyName();
            File wrappedFile = null;
            // Uses the platform line separator so each attribute appears on its own line.
            String endofline = System.getProperty("line.separator");

            if( propertyChange.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY) ) {
                wrappedFile = (File)event.getNewValue();

                // A null value or a directory highlight leaves the text area unchanged.
                if( (wrappedFile != null) && (wrappedFile.isFile() == true) ) {

                    // Reset the buffer string first.
                    m_FileDescriptionTextArea.setText(null);

                    // Set the m_FileAttributes.
                    // This code needs to be protected with a try/catch block,
                    // since the selected file may not be a readable package.
                    try
                    {
                        // Wrap the underlying File object.
                        DownloadablePackageWrapper wrappedFile2 = new DownloadablePackageWrapper(wrappedFile);

                        // Get the file's attributes
                        m_FileAttributes = wrappedFile2.getDisplayableAttributes();

                        // If the file does not have the display atributes return the resource name
                        if( (null == m_FileAttributes) || (0 == m_FileAttributes.length) ) {
                            // A package with a null or empty attribute array shows the fallback
                            // text instead of a blank area.
                            m_FileDescriptionTextArea.append( Resource.getString("NO_DISPLAYABLE_ATTRIBUTES") );
                        }
                        else {
                            // Set the new string on the TextArea.
                            int numCodes = m_FileAttributes.length;
                            // Appends one attribute per line; the area was cleared above, so only
                            // this file's attributes appear.
                            for(int i=0; i<numCodes; i++) {
                                m_FileDescriptionTextArea.append(m_FileAttributes[i] + endofline);
                            }
                        }

                        // Moves the caret to the start so the scroll pane shows the first
                        // attribute rather than the last.
                        m_FileDescriptionTextArea.setCaretPosition(0);
                    }
                    // On any failure show the default text.
                    catch(Exception exception) {
                        // The area was already cleared, so a file that cannot be read as a package
                        // shows only the fallback text.
                        m_FileDescriptionTextArea.append( Resource.getString("NO_DISPLAYABLE_ATTRIBUTES") );
                    }
                }
            }
            else if( propertyChange.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY) ) {
                // A directory change resets the text to the task prompt so no stale attributes
                // remain.
                if( m_Task == FIRMWARE ) {
                    m_FileDescriptionTextArea.setText( Resource.getString("SELECT_FIRMWARE_PROMPT") );
                }
                else {
                    m_FileDescriptionTextArea.setText( Resource.getString("SELECT_NVSRAM_PROMPT") );
                }
            }
            else if( propertyChange.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY) ) {
                // A filter change also resets the text to the task prompt.
                if( m_Task == FIRMWARE ) {
                    m_FileDescriptionTextArea.setText( Resource.getString("SELECT_FIRMWARE_PROMPT") );
                }
                else {
                    m_FileDescriptionTextArea.setText( Resource.getString("SELECT_NVSRAM_PROMPT") );
                }
            }
        }
    }


    /**
     * Splits a dotted version string and converts each part to one byte. For example, "7.15.2"
     * gives {7, 15, 2}. A part such as "300" becomes 44, because byteValue keeps only the low
     * eight bits. A non-numeric or empty part, including the whole input "", throws
     * NumberFormatException.
     */
    private byte[] getByteArray(String version) {
        int i = 0;  // Loop index.
        String[] versionArray = version.split(REGULAR_EXPRESSION_DOT);
        byte[] codeArray = null;

        // Fill the output array with the actual version code numbers.
        codeArray = new byte[versionArray.length];
        for(i=0; i<versionArray.length; i++) {
            codeArray[i] = new Integer(versionArray[i]).byteValue();
        }

        return codeArray;
    }
}
