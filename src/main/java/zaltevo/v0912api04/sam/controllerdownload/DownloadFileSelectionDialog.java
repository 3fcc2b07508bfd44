/*
 * Lets the user pick a firmware or NVSRAM file for a controller download, in a dialog that puts a
 * read-only description area above an embedded file chooser. The task value given to the
 * constructor chooses the prompt, the pair of file filters and the preference key for the start
 * directory, and the listeners test it again while the dialog runs. As the chooser's selection
 * changes, the property listener fills the description area with the file's displayable
 * attributes. On approval the action listener stores the directory and checks the file against the
 * active filter and a CompatibilityChecker. Only a result of 0 notifies the caller panel and
 * closes the dialog; callers then read the outcome through getSelectedFile and getFileAttributes.
 */
package zaltevo.v0912api04.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.PreferenceStore;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.CompatibilityChecker;
import zaltevo.v0912api04.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJFileChooser;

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
 * NVSRAM and FIRMWARE are the task values, but the code compares m_Task only against the literal
 * 1, so any value other than 1 takes the NVSRAM path.
 */
public class DownloadFileSelectionDialog extends ParentModalDialog {
    public static final int NVSRAM = 0;
    public static final int FIRMWARE = 1;
    public static final int HORIZONTAL_STRUT = 12;
    public static final int VERTICAL_STRUT = 12;
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private PreferenceStore m_Preference;
    private DownloadMainScreenDialog.SelectFileInformationJPanel m_CallerPanel;
    /**
     * Set from the chooser on approval and reset to null when the filter or a nonzero
     * compatibility result rejects the file; it is left set when the downgrade message is shown.
     */
    private File m_FileToDownload;
    private int m_Task;
    private TextAreaNoFocus m_FileDescriptionTextArea;
    /**
     * Holds the lines of the last regular file highlighted in the chooser, not necessarily the
     * approved one; if reading a file throws, it keeps the previous file's lines.
     */
    private String[] m_FileAttributes;
    private JFileChooser m_FileChooser;

    /**
     * The whole UI is built here from the task value, so the task cannot change later; the facade
     * must be non-null because getStorageArrayInfo is called on it at once.
     */
    public DownloadFileSelectionDialog(DownloadMainScreenDialog dialog, PreferenceStore preference, DownloadMainScreenDialog.SelectFileInformationJPanel callerPanel, StorageArrayFacade storageArrayFacade, int task) {
        super(dialog);
        this.m_StorageArrayFacade = storageArrayFacade;
        this.m_Preference = preference;
        this.m_CallerPanel = callerPanel;
        this.m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        this.m_Task = task;
        this.setupDialog();
    }

    public File getSelectedFile() {
        return this.m_FileToDownload;
    }

    public String[] getFileAttributes() {
        return this.m_FileAttributes;
    }

    private void setupDialog() {
        JPanel mainPanel = new JPanel();
        this.setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));
        StringBuffer prompt;
        FileFilter typeFilter;
        FileFilter allFilter;
        // Task 1 gets the firmware prompt and filters; every other value, including NVSRAM's 0,
        // gets the NVSRAM ones.
        if (this.m_Task == 1) {
            prompt = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
            typeFilter = new FirmwareFileFilter(this.m_StorageArrayFacade);
            allFilter = new AllFirmwareFileFilter();
        } else {
            prompt = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
            typeFilter = new NVSRAMFileFilter(this.m_StorageArrayFacade);
            allFilter = new AllNVSRAMFileFilter();
        }

        // This fixed size is overridden by the preferred size at the end, once all components have
        // been added.
        this.setSize(500, 460);
        // Axis 1 is BoxLayout.Y_AXIS, stacking the description pane above the chooser panel.
        mainPanel.setLayout(new BoxLayout(mainPanel, 1));
        mainPanel.add(Box.createVerticalStrut(12));
        this.m_FileDescriptionTextArea = new TextAreaNoFocus(mainPanel.getBackground());
        // With no highlighter, text in the description area shows no selection highlight.
        this.m_FileDescriptionTextArea.setHighlighter(null);
        this.m_FileDescriptionTextArea.append(prompt.toString());
        JComponent descriptionScrollPane = new JScrollPane(this.m_FileDescriptionTextArea);
        descriptionScrollPane.setPreferredSize(new Dimension(500, 80));
        descriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
        mainPanel.add(descriptionScrollPane);
        JPanel chooserPanel = new JPanel();
        // Axis 0 is BoxLayout.X_AXIS, so the chooser fills the panel horizontally.
        chooserPanel.setLayout(new BoxLayout(chooserPanel, 0));
        chooserPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));
        File startDirectory;
        // Start in the directory remembered from the last approved selection
        if (this.m_Task == 1) {
            startDirectory = (File)this.m_Preference.getApplicationPreference("zaltevo.v0912api04.sam.controllerdownload.FirmwareDownload_DIR");
            this.m_FileChooser = new WorkaroundJFileChooser(startDirectory);
        } else {
            startDirectory = (File)this.m_Preference.getApplicationPreference("zaltevo.v0912api04.sam.controllerdownload.NVSRAMDownload_DIR");
            this.m_FileChooser = new WorkaroundJFileChooser(startDirectory);
        }

        this.m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        // Type 2 is JFileChooser.CUSTOM_DIALOG, which shows the approve text set above instead of
        // an Open or Save label.
        this.m_FileChooser.setDialogType(2);
        this.m_FileChooser.setMultiSelectionEnabled(false);
        // The type filter is added last, so it is the active filter when the dialog opens, while
        // the all-files filter stays in the list.
        this.m_FileChooser.addChoosableFileFilter(allFilter);
        this.m_FileChooser.addChoosableFileFilter(typeFilter);
        this.m_FileChooser.addActionListener(new JFileChooserActionListener());
        this.m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
        chooserPanel.add(this.m_FileChooser);
        mainPanel.add(chooserPanel);
        mainPanel.add(Box.createVerticalStrut(12));
        // The 12-pixel horizontal struts on both sides give the main panel a left and right
        // margin.
        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), 0));
        this.getContentPane().add(Box.createHorizontalStrut(12));
        this.getContentPane().add(mainPanel);
        this.getContentPane().add(Box.createHorizontalStrut(12));
        this.setSize(this.getPreferredSize());
    }

    private class JFileChooserPropertyChangeListener implements PropertyChangeListener {
        private JFileChooserPropertyChangeListener() {
        }

        public void propertyChange(PropertyChangeEvent event) {
            String propertyName = event.getPropertyName();
            File selectedFile = null;
            String lineSeparator = System.getProperty("line.separator");
            if (propertyName.equals("SelectedFileChangedProperty")) {
                selectedFile = (File)event.getNewValue();
                // A null selection or a directory leaves the text unchanged; only an existing
                // regular file replaces it.
                if (selectedFile != null && selectedFile.isFile()) {
                    // Cleared before the try, so if reading the package fails the fallback text is
                    // not appended after an earlier file's lines.
                    DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.setText(null);

                    try {
                        DownloadablePackageWrapper wrapper = new DownloadablePackageWrapper(selectedFile);
                        DownloadFileSelectionDialog.this.m_FileAttributes = wrapper.getDisplayableAttributes();
                        if (null != DownloadFileSelectionDialog.this.m_FileAttributes && DownloadFileSelectionDialog.this.m_FileAttributes.length != 0) {
                            int length = DownloadFileSelectionDialog.this.m_FileAttributes.length;

                            // Each attribute string becomes its own line ending in the platform
                            // line separator; three attributes give three lines.
                            for(int i = 0; i < length; ++i) {
                                DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.append((new StringBuffer()).append(DownloadFileSelectionDialog.this.m_FileAttributes[i]).append(lineSeparator).toString());
                            }
                        } else {
                            DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }

                        // Moves the caret back to the start so the area shows the first line after
                        // the appends.
                        DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.setCaretPosition(0);
                    } catch (Exception e) {
                        // Any failure while wrapping or reading the file shows the same text as an
                        // empty or null attribute list.
                        DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }
            } else if (propertyName.equals("directoryChanged")) {
                if (DownloadFileSelectionDialog.this.m_Task == 1) {
                    DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                } else {
                    DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }
            } else if (propertyName.equals("fileFilterChanged")) {
                if (DownloadFileSelectionDialog.this.m_Task == 1) {
                    DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                } else {
                    DownloadFileSelectionDialog.this.m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }
            }

        }
    }

    private class JFileChooserActionListener implements ActionListener {
        private JFileChooserActionListener() {
        }

        public void actionPerformed(ActionEvent event) {
            Object icon = null;
            String actionCommand = event.getActionCommand();
            if (actionCommand.equals("ApproveSelection")) {
                // The directory is stored before any validation, so it is remembered even when no
                // file is selected or the file is then rejected.
                File currentDirectory = DownloadFileSelectionDialog.this.m_FileChooser.getCurrentDirectory();
                if (DownloadFileSelectionDialog.this.m_Task == 1) {
                    DownloadFileSelectionDialog.this.m_Preference.putApplicationPreference("zaltevo.v0912api04.sam.controllerdownload.FirmwareDownload_DIR", currentDirectory);
                } else {
                    DownloadFileSelectionDialog.this.m_Preference.putApplicationPreference("zaltevo.v0912api04.sam.controllerdownload.NVSRAMDownload_DIR", currentDirectory);
                }

                DownloadFileSelectionDialog.this.m_FileToDownload = DownloadFileSelectionDialog.this.m_FileChooser.getSelectedFile();
                if (null != DownloadFileSelectionDialog.this.m_FileToDownload) {
                    // The file is rechecked against whichever filter is active, since a typed name
                    // or a switch of filter can bypass the listing; failing it is reported as
                    // error code 1.
                    if (!DownloadFileSelectionDialog.this.m_FileChooser.getFileFilter().accept(DownloadFileSelectionDialog.this.m_FileToDownload)) {
                        this.displayFileSelectionErrorDialog(1);
                        DownloadFileSelectionDialog.this.m_FileToDownload = null;
                    } else {
                        boolean isFirmware;
                        if (DownloadFileSelectionDialog.this.m_Task == 1) {
                            isFirmware = true;
                        } else {
                            isFirmware = false;
                        }

                        CompatibilityChecker checker = new CompatibilityChecker(DownloadFileSelectionDialog.this.m_StorageArrayFacade);
                        // The checker receives 1 for firmware and 0 for NVSRAM, the same values as
                        // the task constants.
                        int compatibility = checker.checkCompatibility(DownloadFileSelectionDialog.this.m_FileToDownload, isFirmware ? 1 : 0);
                        // A result of 2 skips the downgrade test and goes to the error dialog; for
                        // any other result an illegal downgrade shows the downgrade message
                        // instead and the dialog stays open.
                        if (2 != compatibility && checker.isNotLegalFirmwareDowngrade(DownloadFileSelectionDialog.this.m_FileToDownload, isFirmware ? 1 : 0, false)) {
                            this.displayFirmwareDowngradeDialog();
                        } else {
                            Trace.println(16, (new StringBuffer()).append("filename=").append(DownloadFileSelectionDialog.this.m_FileToDownload.getPath()).toString());
                            Trace.println(16, (new StringBuffer()).append("compatibility = ").append(CompatibilityChecker.getCompatibilityStatusString(compatibility)).toString());
                            // Only 0 accepts the file: the caller panel is notified first, then
                            // the closing event is sent to this dialog so its usual close handling
                            // runs.
                            if (compatibility == 0) {
                                DownloadFileSelectionDialog.this.m_CallerPanel.fileSelected();
                                // 201 is WindowEvent.WINDOW_CLOSING
                                DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, 201));
                            } else {
                                // Other nonzero results, for example 4, reach the error dialog,
                                // which maps each code to a message key.
                                this.displayFileSelectionErrorDialog(compatibility);
                            }
                        }
                    }
                }
            } else if (actionCommand.equals("CancelSelection")) {
                // Cancel closes the same way as approval but leaves m_FileToDownload as it was,
                // which is still set if an earlier approval ended at the downgrade message.
                DownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this, 201));
            }

        }

        /**
         * After this message the chooser remains open, so the user can pick another file.
         */
        private void displayFirmwareDowngradeDialog() {
            (new MessageBox(DownloadFileSelectionDialog.this, Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"), Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"), 18, 4, 10)).setVisible(true);
        }

        /**
         * Needs m_FileToDownload to be non-null, since its name is the first message argument. For
         * code 3 on a firmware task, argument 0 is the file name and argument 1 the firmware
         * label, and both are substituted into the board error text by MessageFormat.
         */
        private void displayFileSelectionErrorDialog(int errorCode) {
            Object[] messageArgs = new Object[2];
            messageArgs[0] = DownloadFileSelectionDialog.this.m_FileToDownload.getName();
            if (DownloadFileSelectionDialog.this.m_Task == 1) {
                messageArgs[1] = SamResource.getString("FIRMWARE");
            } else {
                messageArgs[1] = SamResource.getString("NVSRAM");
            }

            String message;
            switch(errorCode) {
                case 1:
                    message = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");
                    break;
                case 2:
                    message = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
                    break;
                case 3:
                    message = Resource.getString("FILE_SELECTION_BOARD_ERROR");
                    break;
                case 4:
                    message = Resource.getString("FILE_SELECTION_VERSION_ERROR");
                    break;
                case 5:
                    message = Resource.getString("FILE_SELECTION_MGMT_ERROR");
                    break;
                case 6:
                    message = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
                    break;
                case 7:
                    message = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
                    break;
                // Codes outside 1 to 7 fall to this default branch.
                default:
                    message = "";
            }

            // Cleared only after the name has been read above, so getSelectedFile reports no file
            // after any rejection that passes through here.
            DownloadFileSelectionDialog.this.m_FileToDownload = null;
            (new MessageBox(DownloadFileSelectionDialog.this, Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"), MessageFormat.format(message, messageArgs), 18, 4, 10)).setVisible(true);
        }
    }
}
