/*
 * Shows a file chooser for picking one firmware or NVSRAM file, depending on the task code passed
 * in, and checks that every device coupler accepts it. Highlighting a file fills the description
 * area with the package's displayable attributes. Approving runs FileCompatibilityFinderTask: its
 * doTask asks each coupler's compatibility checker, and its done() either shows an error or sends
 * WINDOW_CLOSING. The caller then reads the result through getSelectedFile, isSelectedFileValid
 * and getFileAttributes. Those fields are written by the two chooser listeners and by the task.
 */
package zaltevo.v1152api2.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.controllerdownload.AllFirmwareFileFilter;
import zaltevo.v1152api2.sam.controllerdownload.AllNVSRAMFileFilter;
import zaltevo.v1152api2.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1152api2.shared.ParentModalDialog;
import zaltevo.v1152api2.shared.TextAreaNoFocus;
import zaltevo.v1152api2.shared.WorkaroundJFileChooser;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

public class CFWDownloadFileSelectionDialog extends ParentModalDialog {

    /**
     * Task codes for the constructor's downloadTask. Their values match the fileType numbers
     * passed to checkCompatibility in doTask and in the two file filters: 0 for NVSRAM, 1 for
     * firmware.
     */
    public static final int NVSRAM = 0;
    public static final int FIRMWARE = 1;
    private static final int HORIZONTAL_STRUT = 12;
    private static final int VERTICAL_STRUT = 12;

    private CFWDeviceCouplerInterfaceV2[] m_Couplers;
    private File m_FileToDownload;
    /**
     * Reset to false on every approve and set true only while each coupler asked so far reports 0.
     * The error dialog and a failed task both leave it false.
     */
    private boolean m_FileToDownloadValid = false;
    private int m_Task;
    private TextAreaNoFocus m_FileDescriptionTextArea;
    /**
     * Attributes of the file last highlighted in the chooser; left unchanged if reading the
     * package throws.
     */
    private String[] m_FileAttributes;
    private JFileChooser m_FileChooser;
    /**
     * Preference store object for this class.
     */
    private PreferenceStore m_Preference ;


    public CFWDownloadFileSelectionDialog(Window parent, CFWDeviceCouplerInterfaceV2 couplers[], int downloadTask) {
        super(parent);
        if (Trace.isTracing(16)) {
            Trace.println(16, "Entering CFWDownloadFileSelectionDialog ");
        }
        //initialize the local variables inside the class
        m_Couplers = couplers;
        // Any value other than FIRMWARE is treated as NVSRAM by setupDialog, the property listener
        // and doTask.
        m_Task = downloadTask;
        //setup the dialog
        setupDialog();
    }
    // end of constructor

    public File getSelectedFile() {
        return m_FileToDownload;
    }
    // end of getSelectedFile

    public boolean isSelectedFileValid() {
        return m_FileToDownloadValid;
    }
    // end of isSelectedFileValid

    public String[] getFileAttributes() {
        return m_FileAttributes;
    }
    // end of getFileAttributes

    private void setupDialog() {
        /* 
         * This is the content(background) panel for the dialog
         */
        JPanel topPanel = new JPanel();
        if (Trace.isTracing(16)) {
            Trace.println(16, "Entering setupDialog method of CFWDownloadFileSelectionDialog ");
        }
        m_Preference = PreferenceStore.getInstance();

        String title = Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE");
        setTitle(title);
        StringBuffer promptTextBuffer;
        FileFilter fileFilter, allFileFilter;

        if (m_Task == FIRMWARE) {
            promptTextBuffer = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
            fileFilter = new CFWFirmwareFileFilter(m_Couplers);
            allFileFilter = new AllFirmwareFileFilter();
        } else {
            promptTextBuffer = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
            fileFilter = new CFWNVSRAMFileFilter(m_Couplers);
            allFileFilter = new AllNVSRAMFileFilter();
        }


        // Temporary size, replaced by the preferred size at the end of this method once all
        // components are added.
        setSize(500, 460);

        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        // The vertical struts here and after the selection area put a 12-pixel gap above and below
        // the content.
        topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // Text Area to display the descriptions about the type of file selected
        m_FileDescriptionTextArea = new TextAreaNoFocus(topPanel.getBackground());
        // Without a highlighter, selected text in the description area is not visibly marked.
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append(promptTextBuffer.toString());
        // Wrap the File description text area in a scroll pane
        JScrollPane fileDescriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
        fileDescriptionScrollPane.setPreferredSize(new Dimension(500, 80));
        // Add a title to the Text Area
        fileDescriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
        topPanel.add(fileDescriptionScrollPane);

        JPanel fileSelectionArea;
        fileSelectionArea = new JPanel();
        fileSelectionArea.setLayout(new BoxLayout(fileSelectionArea, BoxLayout.X_AXIS));
        fileSelectionArea.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));
        //Get the preference file and set the directory for the file chooser
        m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1152api2.sam.controllerdownload.FirmwareDownload_DIR"));
        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        // CUSTOM_DIALOG lets the approve button show the text set above instead of an Open or Save
        // label.
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setMultiSelectionEnabled(false);
        m_FileChooser.addChoosableFileFilter(allFileFilter);
        m_FileChooser.addChoosableFileFilter(fileFilter);
        // Both filters are offered, but the coupler-checking filter starts selected, so by default
        // files the couplers reject are hidden. doTask re-applies whichever filter is current when
        // the user approves.
        m_FileChooser.setFileFilter(fileFilter);
        // Approve and cancel arrive as action events; selection, directory and filter changes
        // arrive as property changes and only drive the description text.
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
        fileSelectionArea.add(m_FileChooser);

        topPanel.add(fileSelectionArea);
        topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // Horizontal struts on both sides of topPanel give a 12-pixel margin left and right.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(topPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

        setSize(getPreferredSize());
        if (Trace.isTracing(16)) {
            Trace.println(16, "Exiting setupDialog method of CFWDownloadFileSelectionDialog ");
        }
    }
    // end of setupDialog

    private class JFileChooserActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            if (Trace.isTracing(16)) {
                Trace.println(16, "Entering actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
            }
            String actionCommand = event.getActionCommand();
            // "ApproveSelection" and "CancelSelection" are the action command strings JFileChooser
            // sends for its approve and cancel buttons.
            if (actionCommand.equals("ApproveSelection")) {
                m_FileToDownload = m_FileChooser.getSelectedFile();
                // Cleared before checking so a result from an earlier approve cannot survive. If
                // the chooser returns null, nothing else happens and the dialog stays open.
                m_FileToDownloadValid = false;
                if (null != m_FileToDownload) {
                    // A new task is built for each approve, so its error flag starts false; the
                    // task's done() decides whether the dialog closes.
                    TaskFactory.createBackgroundBusyTask(new FileCompatibilityFinderTask(), CFWDownloadFileSelectionDialog.this).run();
                }
            } //end of if approve button is hit
            else if (actionCommand.equals("CancelSelection")) {
                // WINDOW_CLOSING routes cancel through the window's normal close handling; the
                // selected file and validity flag are left as they were.
                dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
            }
            if (Trace.isTracing(16)) {
                Trace.println(16, "Exiting actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
            }
        }
    }
    // end of JFileChooserActionListener


    private class JFileChooserPropertyChangeListener implements PropertyChangeListener {

        /**
         * Method invoked when a property changes.
         */
        public void propertyChange(PropertyChangeEvent event) {

            String property = event.getPropertyName();
            File file = null;
            String endofline = System.getProperty("line.separator");
            if (Trace.isTracing(16)) {
                Trace.println(16, "Entering the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
            }

            // JFileChooser fires this name when the highlighted file changes. Null and directories
            // are ignored, so the text keeps its last content.
            if (property.equals("SelectedFileChangedProperty")) {
                file = (File)event.getNewValue();
                if (null != file && file.isFile()) {
                    // Clearing first makes the attribute lines or the fallback message replace the
                    // previous text rather than follow it.
                    m_FileDescriptionTextArea.setText(null);
                    try {
                        DownloadablePackageWrapper wrappedFile = new DownloadablePackageWrapper(file);
                        m_FileAttributes = wrappedFile.getDisplayableAttributes();
                        // Example: a package with three displayable attributes gives three lines,
                        // each ending with the platform line separator. A null or empty array
                        // shows the fallback message instead.
                        if (null != m_FileAttributes && m_FileAttributes.length != 0) {
                            int numCodes = m_FileAttributes.length;
                            for (int i = 0; i < numCodes; i++) {
                                m_FileDescriptionTextArea.append(m_FileAttributes[i] + endofline);
                            }
                        } else {
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                        // Appending left the caret at the end, so this scrolls back to the first
                        // attribute line.
                        m_FileDescriptionTextArea.setCaretPosition(0);
                    } catch (Exception e) {
                        m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }
            } else if (property.equals("directoryChanged")) {
                if (m_Task == FIRMWARE) {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                } else {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }
            } else if (property.equals("fileFilterChanged")) {
                if (m_Task == FIRMWARE) {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                } else {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }
                if (Trace.isTracing(16)) {
                    Trace.println(16, "Exiting the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
                }
            }
        } // End of PropertyChange method

    } // End of JFileChooserPropertyChangeListener
    /**
     * Checks the approved file against every coupler. doTask only sets fields, and done() turns
     * them into either the error dialog or the close event.
     */
    private class FileCompatibilityFinderTask extends AbstractTask<Void> {
    	
    	 /**
    	  * Set by doTask when the file fails the current filter or any coupler; read by done().
    	  */
    	 private boolean mi_DisplayFileSelectionError ;

        /**
         * @inheritDoc
         */
        protected Void doTask(boolean canCancel,
                              boolean stopOnFirstError) throws Exception {

            // if the file passes the chooser's current filter, check it against every coupler
            if (m_FileChooser.getFileFilter().accept(m_FileToDownload)) {
                // check with each device coupler if its a valid file;
                // stop at the first coupler that reports it as not compatible

                int fileType;
                // Maps the task code to the checker's file type: 1 for firmware, 0 for NVSRAM, the
                // same values as the FIRMWARE and NVSRAM constants.
                if (m_Task == FIRMWARE) {
                    fileType = 1;
                } else {
                    fileType = 0;
                }
                // Example: with three couplers where the second returns a nonzero result, the
                // first pass sets the flag true and the second sets it false and breaks. The third
                // coupler is never asked.
                for (CFWDeviceCouplerInterfaceV2 coupler : m_Couplers) {
                    CFWCompatibilityChecker checker = (CFWCompatibilityChecker)coupler.getFirmwareCompatibilityChecker();
                    int compatibility = checker.checkCompatibility(m_FileToDownload, fileType);
                    Trace.getComponent(16).println(Level.INFO, "filename = " + m_FileToDownload.getPath(), new Object[0]);
                    Trace.getComponent(16).println(Level.INFO, "compatibility = " + CFWCompatibilityChecker.getCompatibilityTraceString(compatibility), new Object[0]);
                    if (compatibility != 0) {
                        m_FileToDownloadValid = false;
                        break; //no more coupler checks
                    } else {
                        m_FileToDownloadValid = true;
                    }
                    // end of if
                }

                if (!m_FileToDownloadValid) {
                    // display an error dialog
                    mi_DisplayFileSelectionError = true;
                }
                // end of if
            } else {
                // display an error dialog; the file is cleared after the dialog is shown
                mi_DisplayFileSelectionError = true;
                m_FileToDownloadValid = false;
        

            }

            return null;
        }
        
        protected void done() {

            // If the task itself failed, no message is shown and the file is marked invalid, so
            // this dialog stays open for another choice.
            if(!hasErrorOccurred()){
            // Covers both a rejection by the chooser's filter and a rejection by a coupler.
            if (mi_DisplayFileSelectionError) {
              Trace.getComponent(16).println(Level.INFO, "Firmware file {0}  is incompatible for downloading.", new Object[]{m_FileToDownload.getPath()});
              displayFileSelectionErrorDialog();
            } else {
    		      Trace.getComponent(16).println(Level.INFO, "Firmware file {0}  is compatible for downloading.", new Object[]{m_FileToDownload.getPath()});
      	      // Only a file that every coupler reported as 0 closes the dialog.
      	      if (m_FileToDownloadValid) {
                  CFWDownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
              }
            }
            } else {
                 Trace.getComponent(16).println(Level.WARNING, "Firmware file {0}  compatibility check failed.", new Object[]{m_FileToDownload.getPath()});
                 m_FileToDownloadValid = false;
            }
            
        }

        /**
         * Method to display the invalid file type selected error dialog when upgrade or
         * download is selected and the user selected a file of some other description
         */
        private void displayFileSelectionErrorDialog() {
            // set the filenames in the resource message

            Object[] args = new Object[]{m_FileToDownload.getName()};
            // Create the message panel with the appropriate options
            MessagePanel messagePanel = new MessagePanel(Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"), MessageFormat.format(Resource.getString("FILE_NOT_COMPATIBLE_WITH_UTILITY"), args), 4, DialogPanel.ButtonOption.OK);

            // This will show up as a modal dialog
            messagePanel.showDialog(CFWDownloadFileSelectionDialog.this, true);
            // Runs after the message is dismissed, so the caller sees no selected file after a
            // rejection.
            m_FileToDownload = null;
            m_FileToDownloadValid = false;
        }
    }

}
