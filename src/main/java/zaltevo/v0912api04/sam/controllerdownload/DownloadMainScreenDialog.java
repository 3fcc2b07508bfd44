package zaltevo.v0912api04.sam.controllerdownload;

import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Dialog that collects and records user input for firmware download or NVSRAM
 * download. If appropriate, it will also ask the user if they want to activate
 * after staging.
 * <p>
 * This dialog may be used in all circumstances involving downloads. It provides
 * a single interface for the user to configure downloading firmware or NVSRAM.
 * The user configures what scenario they are using based upon the selection
 * they make.
 *
 */
public class DownloadMainScreenDialog extends ParentModalDialog
        implements ItemListener, ActionListener {
    /**
     * Denotes the task of downloading NVSRAM.
     */
    public static final int NVSRAM = 0;

    /* Denotes the task of downloading firmware */
    public static final int FIRMWARE = 1;

    /** Denotes a regular download of a single firmware file */
    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;

    /** Denotes a download of a single firmware file to be staged */
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;

    /** Denotes a download of a firmware and NVSRAM file to be activated */
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;

    /** Denotes a download of a firmware and NVSRAM file to be staged */
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;

    /** Denotes a download of a single NVSRAM file */
    private static final int DOWNLOAD_NVSRAM = 5;

    /** index of the main screen which asks user for download parameters */
    private static final int MAIN_SCREEN_DIALOG = 0;

    /** index of the progress screen which displays download results */
    private static final int PROGRESS_DIALOG = 1;

    /** size between dialog border and content for default layout */
    private static final int HORIZONTAL_STRUT = 12;

    /** size between components in dialog for default layout */
    private static final int VERTICAL_STRUT = 12;

    /** Parent frame for this dialog */
    private java.awt.Window m_Parent;

    /** StorageArrayFacade of storage array being updated */
    private StorageArrayFacade m_StorageArrayFacade;

    /** StorageArrayInfo of storage array being updated */
    private StorageArrayInfo m_StorageArrayInfo;

    /** Reference to the HelpBroker, used to enable help */
    private javax.help.HelpBroker m_HelpBroker;

    /** Panel describing the first selected file. */
    SelectFileInformationJPanel m_FirstFileSelectionPanel;

    /** If present will be the panel to describe the second selected file. */
    private SelectFileInformationJPanel m_SecondFileSelectionPanel;

    /**
     * CheckBox that when enabled, means the user wants to download both
     * firmware and NVSRAM
     */
    private JCheckBox m_DownloadNVSRAMCheckBox;

    /** User selects whether they want transfer only or transfer and activate */
    private JCheckBox m_TransferOnlyCheckBox;

    /**
     * Used to record what specific set of parameters the user has selected for
     * the download
     */
    private int m_DownloadScenario;

    /** Used to record whether the download task is firmware or NVSRAM */
    private int m_DownloadTask;

    /** Message dialog indicating that not all controllers are optimal */
    private MessageBox m_ControllerNotOptimalDialog;

    private JButton m_OkButton;
    private JButton m_CancelButton;

    /**
     * Creates a new download main screen dialog, sized appropriately for the
     * download task.
     *
     * @param parent the component which owns this dialog
     * @param storageArrayFacade the facade representing the storage array being
     *            updated
     * @param downloadTask indicates the type of download: firmware or NVSRAM
     * @param helpBroker the help broker object
     */
    public DownloadMainScreenDialog(Window parent,
            StorageArrayFacade storageArrayFacade, int downloadTask,
            javax.help.HelpBroker helpBroker) {
        super(parent);
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_DownloadTask = downloadTask;
        m_HelpBroker = helpBroker;
        setupMainScreenDialog();
        updateDownloadScenario();
    }

    /**
     * Create and layout the dialog content and add it to the dialog. The layout
     * of the dialog and creation of the content depends upon the type of
     * download task that the dialog is being used to help with.
     */
    private void setupMainScreenDialog() {
        Container content;
        Component temp;
        String title;

        // Panels holding version info.
        JPanel versionPanel;

        // Panel holding the transfer only checkbox when task is download Fw.
        JPanel transferOnlyPanel = null;

        int versionX = 10;
        int versionY = 20;

        content = new JPanel();

        if (m_DownloadTask == FIRMWARE) {
            title = Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD");
        } else {
            title = Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD");
        }
        setTitle(title);

        setSize(500, 510);

        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // Add the version information part of the dialog
        versionPanel = new JPanel(null);
        versionPanel.setPreferredSize(new Dimension(425, 80));
        versionPanel.setBorder(BorderFactory.createTitledBorder(
                Resource.getString("CONFIG_PANEL_BORDER_TITLE")));

        // Firmware version information.
        StringBuffer sb =
                new StringBuffer(Resource.getString("FIRMWARE_VERSION_LABEL"));
        String fwVersionStr = m_StorageArrayInfo.getFwVersionString();
        if (fwVersionStr.length() < 1) {
            fwVersionStr = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        sb.append(fwVersionStr);

        temp = new WorkaroundJLabel(sb.toString());
        temp.setBounds(versionX, versionY, 300, 25);
        versionPanel.add(temp);

        // Nvsram version information.
        sb = new StringBuffer(Resource.getString("NVSRAM_VERSION_LABEL"));
        String nvsramVersionStr = m_StorageArrayInfo.getSaData().getNvsramVersion();
        if (nvsramVersionStr.length() < 1) {
            nvsramVersionStr = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }
        sb.append(nvsramVersionStr);
        temp = new WorkaroundJLabel(sb.toString());
        temp.setBounds(versionX, versionY + 25, 300, 25);
        versionPanel.add(temp);

        content.add(versionPanel);

        // Panel holding the file selection panels.
        JPanel fileSelectionPanel = new JPanel(null);
        if (m_DownloadTask == FIRMWARE) {
            m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this,
                    FIRMWARE);
        } else {
            m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this,
                    NVSRAM);
        }
        m_FirstFileSelectionPanel.setBounds(10, 20, 480, 145);

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                m_FirstFileSelectionPanel.getBrowseButton().requestFocus();
            }
        });
        fileSelectionPanel.add(m_FirstFileSelectionPanel);

        String borderTitle;
        // Add the Nvsram and TransferOnly panels only for firmware download on
        // staged array.
        if (m_StorageArrayInfo.isStagedDownloadSupported()
                && m_DownloadTask == FIRMWARE) {
            // Set dialog height for all the components.
            fileSelectionPanel.setPreferredSize(new Dimension(495, 360));
            m_DownloadNVSRAMCheckBox = new JCheckBox(
                    (Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM")));
            m_DownloadNVSRAMCheckBox.setMnemonic(
                    Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
            m_DownloadNVSRAMCheckBox.setSelected(true);
            m_DownloadNVSRAMCheckBox.setBounds(15, 180, 430, 20);
            m_DownloadNVSRAMCheckBox.addItemListener(this);
            fileSelectionPanel.add(m_DownloadNVSRAMCheckBox);

            // Panel describing the Nvsram file selection panel.
            m_SecondFileSelectionPanel = new SelectFileInformationJPanel(this,
                    NVSRAM);
            m_SecondFileSelectionPanel.setBounds(10, 205, 480, 145);
            fileSelectionPanel.add(m_SecondFileSelectionPanel);

            // Panel to hold only the transfer only check box.
            transferOnlyPanel = new JPanel(null);
            transferOnlyPanel.setPreferredSize(new Dimension(445, 40));
            m_TransferOnlyCheckBox = new JCheckBox(
                    Resource.getString("CHECKBOX_TRANSFER_ONLY"));
            m_TransferOnlyCheckBox.setMnemonic(
                    Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
            m_TransferOnlyCheckBox.setSelected(false);
            m_TransferOnlyCheckBox.setBounds(15, 10, 430, 20);
            m_TransferOnlyCheckBox.addItemListener(this);
            transferOnlyPanel.add(m_TransferOnlyCheckBox);

            // Border title for all the components of the dialog
            borderTitle = Resource.getString(
                    "MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");
        } else {
            fileSelectionPanel.setPreferredSize(new Dimension(495, 180));
            borderTitle = Resource.getString(
                    "MAIN_SCREEN_FILE_SELECTION_BORDER");
        }
        fileSelectionPanel.setBorder(
                javax.swing.BorderFactory.createTitledBorder(borderTitle));
        content.add(fileSelectionPanel);
        if (transferOnlyPanel != null) {
            // Add the TransferOnly panel.
            content.add(transferOnlyPanel);
        }

        // Add the buttons to the dialog

        JPanel ok_cancel = new JPanel();
        m_OkButton = new JButton(SamResource.getGlobalString("OKDOT"));
        m_OkButton.addActionListener(this);
        ok_cancel.add(m_OkButton);
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        ok_cancel.add(m_CancelButton);
        JButton help = new JButton(SamResource.getGlobalString("HELP"));
        help.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        ok_cancel.add(help);
        // Enable the HelpBroker on the button and dialog
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(help,
                    "download_firmware", null);
            m_HelpBroker.enableHelpKey(getRootPane(),
                    "download_firmware", null);
        }
        content.add(ok_cancel);

        // OK stays disabled until a file has been selected.
        m_OkButton.setEnabled(false);

        content.add(Box.createVerticalStrut(VERTICAL_STRUT));

        getContentPane().setLayout(new BoxLayout(getContentPane(),
                BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(content);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

        setSize(getPreferredSize());
        return;
    }

    /**
     * Called any time the user selects/deselects an option that changes the
     * download scenario. Examines user input and determines the download
     * scenario based upon that.
     */
    private void updateDownloadScenario() {

        // Determine which type of download we are doing
        if (m_DownloadTask == NVSRAM) {
            m_DownloadScenario = DOWNLOAD_NVSRAM;
        } else if (m_StorageArrayInfo.isStagedDownloadSupported()) {
            // Check if the transfer only checkbox is checked.
            if (m_TransferOnlyCheckBox.isSelected()) {
                // Transfer only.
                if (m_DownloadNVSRAMCheckBox.isSelected()) {
                    // Stage both firmware and NVSRAM
                    m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                } else {
                    m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                }

            } else {
                // Transfer and Activation scenario.

                if (m_DownloadNVSRAMCheckBox.isSelected()) {
                    // Transfer and activate both firmware and NVSRAM
                    m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
                } else {
                    m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
                }
            }
        } else {
            // Download firmware for non-staged arrays.
            m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
        }
    }

    /**
     * @see java.awt.Window#setVisible
     */
    public void setVisible(boolean b) {
        if (b) {
            // Check to see if all controllers are running optimal before
            // displaying this dialog.
            if (!areAllControllersOptimal()) {
                createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
            } else {
                super.setVisible(true);
            }
        } else {
            super.setVisible(b);
        }
        return;
    }

    /**
     * For the reaction to user clicking OK and Cancel.
     *
     * @param e action event
     */
    public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if (obj == m_OkButton) {
            // User confirmation.
            displayDownloadConfirmationDialog();
            return;
        }
        if (obj == m_CancelButton) {
            // Cancel download and exit dialog.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }
        return;
    }

    /**
     * Listen for when the user selects different options on the dialog. Update
     * the download scenario informatino if necessary so the user understands
     * the true repurcussions of their selections.
     *
     * @param event the item event which is being listened for
     */
    public void itemStateChanged(ItemEvent event) {
        // Check for checkbox combinations.
        if (event.getSource() == m_DownloadNVSRAMCheckBox) {
            if (m_DownloadNVSRAMCheckBox.isSelected()) {
                m_SecondFileSelectionPanel.setComponentEnabled(true);
            } else {
                m_SecondFileSelectionPanel.setComponentEnabled(false);
            }
        }

        updateForSelectionChange();
        return;
    }

    /**
     * Update the dialog after some user assumption has changed - for example
     * when a new file has been selected or when checkbox settings have changed.
     * This may potentially clear the OK button or may enable it when either it
     * was disabled or when all the necessary information has been selected and
     * input.
     */
    void updateForSelectionChange() {
        // Get the present selections for different mode of downloads.
        updateDownloadScenario();

        // Enable/Disable confirmation button based on different download
        // scenarios
        switch (m_DownloadScenario) {
        // Download NVSRAM or firmware activate or firmware stage only.
        case DOWNLOAD_NVSRAM:
        case DOWNLOAD_FIRMWARE_ACTIVATE:
        case DOWNLOAD_FIRMWARE_STAGE:
            // Enable the OK button if file has been selected.
            if (null != m_FirstFileSelectionPanel.getSelectedFile()) {
                m_OkButton.setEnabled(true);
            } else {
                // File not yet selected.
                m_OkButton.setEnabled(false);
            }
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            // Enable OK button if both files have been selected.
            if (null != m_FirstFileSelectionPanel.getSelectedFile()
                    && null != m_SecondFileSelectionPanel.getSelectedFile()) {
                m_OkButton.setEnabled(true);
            } else {
                // Files not yet selected.
                m_OkButton.setEnabled(false);
            }
            break;
        default:
            // No valid download scenario, turn OK off.
            m_OkButton.setEnabled(false);
            break;
        }
    }

    /**
     * Returns a boolean value indicating whether all the controllers are
     * optimal or not.
     */
    final boolean areAllControllersOptimal() {
        boolean areAllControllersOptimal = true;
        ControllerInfo[] ctrlInfo = m_StorageArrayInfo.getControllerInfos();
        // Check for all controllers; status value 1 is optimal.
        for (ControllerInfo ctrl : ctrlInfo) {
            if (ctrl.getStatus().getValue() != 1) {
                areAllControllersOptimal = false;
                break;
            }
        }
        return areAllControllersOptimal;
    }

    /**
     * Create and display controller not-optimal dialog.
     *
     * @param whichDialog identifies the type of dialog which called this
     *            function and which should be brought up next
     */
    final void createControllerNotOptimalDialog(int whichDialog) {
        String message = "";

        if (whichDialog == MAIN_SCREEN_DIALOG) {
            switch (m_DownloadScenario) {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                    // Firmware activation only
                    message = Resource.getString(
                            "CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                } else {
                    // Old download firmware
                    message = Resource.getString(
                            "CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                }
                break;

            case DOWNLOAD_FIRMWARE_STAGE:
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                // Staged download scenarios
                message = Resource.getString(
                        "CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                break;

            case DOWNLOAD_NVSRAM:
                message = Resource.getString(
                        "CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                break;
            }
        } else {
            switch (m_DownloadScenario) {
            case DOWNLOAD_FIRMWARE_ACTIVATE: // Firmware activation only
                if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                    message = Resource.getString(
                            "CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                } else {
                    message = Resource.getString(
                            "CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                }
                break;

            case DOWNLOAD_FIRMWARE_STAGE:
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                // Staged download scenarios
                message = Resource.getString(
                        "CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                break;

            case DOWNLOAD_NVSRAM:
                message = Resource.getString(
                        "CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                break;
            }
        }

        m_ControllerNotOptimalDialog = new MessageBox(m_Parent,
                Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"),
                message, 2, 8, 10); // buttons, style, icon

        m_ControllerNotOptimalDialog.addWindowListener(
                new ControllerNotOptimalWindowListener(this, whichDialog));

        m_ControllerNotOptimalDialog.setVisible(true);
    }

    /**
     * Listener that handles the disposal of the controller-not-optimal dialog
     * and tells the user what to do next based upon the response given by the
     * user.
     */
    private static class ControllerNotOptimalWindowListener
            extends WindowAdapter {
        private int m_NextDialog;

        /** The dialog being listened for */
        private final DownloadMainScreenDialog owner;

        /**
         * Creates a new window listener that changes dialogs depending upon
         * what the user selects.
         *
         * @param theDialog the dialog being listened for
         * @param nextDialog the next dialog to be displayed
         */
        ControllerNotOptimalWindowListener(DownloadMainScreenDialog theDialog,
                int nextDialog) {
            this.owner = theDialog;
            m_NextDialog = nextDialog;
        }

        /**
         * Invoked when the message dialog has been closed. Moves the user onto
         * the next appropriate screen.
         */
        public void windowClosed(WindowEvent e) {
            // If the user chose to continue with the download operation...
            if (owner.m_ControllerNotOptimalDialog.getResponse() == 14) {
                // Go onto the next dialog
                owner.showNextDialog(m_NextDialog);
            } else { // The user chose not to continue.
                // Cancel the user out of this entire task.
                owner.dispatchEvent(
                        new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
                return;
            }
        }
    }

    /**
     * Called from the main screen dialog to display the next appropriate
     * dialog. The dialog which is specified is the one that is displayed next.
     *
     * @param whichDialog the index of the dialog to display
     */
    private void showNextDialog(int whichDialog) {
        if (whichDialog == PROGRESS_DIALOG) {
            // If the download was continued, then show the
            // ProgressAndCompletionStatusDialog.
            createProgressAndCompletionStatusDialog();
            setVisible(false);
        } else {
            // If the checks do not fail then make dialog visible.
            super.setVisible(true);
        }
        return;
    }

    /**
     * Show confirmation message before proceeding with file transfer or file
     * transfer and activate. For Nvsram download only simple transfer and
     * activate are required.
     */
    private void displayDownloadConfirmationDialog() {

        // Used for internationalization of the confirmation message.
        Object[] param = new Object[3];

        StringBuffer confirmationMessage = new StringBuffer();
        String arrayName = m_StorageArrayInfo.getUserAssignedLabel();
        // In case user assigned name is an empty string.
        if (arrayName.length() < 1) {
            arrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
        }

        //
        // Compose confirmation message starts here.
        //

        // Additional text explaining the interaction between staged firmware
        // and downloading in general.
        if (m_StorageArrayInfo.isStagedAreaValid()
                && m_DownloadScenario != NVSRAM) {
            confirmationMessage.append(
                    Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));
        }

        // The first selected file name is used by every message.
        param[0] = m_FirstFileSelectionPanel.getSelectedFile().getName();

        switch (m_DownloadScenario) {
        case DOWNLOAD_FIRMWARE_ACTIVATE:
            param[1] = arrayName;
            confirmationMessage.append(MessageFormat.format(Resource.getString(
                    "FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"),
                    param));
            break;
        case DOWNLOAD_FIRMWARE_STAGE:
            param[1] = arrayName;
            confirmationMessage.append(MessageFormat.format(Resource.getString(
                    "FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"), param));
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            param[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
            param[2] = arrayName;
            confirmationMessage.append(MessageFormat.format(Resource.getString(
                    "FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"), param));
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            param[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
            param[2] = arrayName;
            confirmationMessage.append(MessageFormat.format(Resource.getString(
                    "FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"), param));
            break;
        case DOWNLOAD_NVSRAM:
            param[1] = arrayName;
            confirmationMessage.append(MessageFormat.format(Resource.getString(
                    "NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), param));
            break;
        }

        // Ask the user to confirm the download.
        MessageBox confirmDialog = new MessageBox(this,
                Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
                confirmationMessage.toString(), 3, 8, 10); // buttons, style, icon
        confirmDialog.addWindowListener(
                new DownloadMainScreenDialogClosure2(this, confirmDialog));
        confirmDialog.setVisible(true);
        return;
    }

    /**
     * Create and display the Progress and Completion Status Dialog.
     */
    final void createProgressAndCompletionStatusDialog() {
        ProgressAndCompletionStatusDialog progressAndCompDialog =
                new ProgressAndCompletionStatusDialog(m_Parent,
                        m_StorageArrayFacade, 0);
        switch (m_DownloadScenario) {
        case DOWNLOAD_FIRMWARE_ACTIVATE:
            // Not staging download firmware and not activating
            // NVSRAM file.
            progressAndCompDialog.setupDownload(false,
                    m_FirstFileSelectionPanel.getSelectedFile(), null, true);
            break;
        case DOWNLOAD_FIRMWARE_STAGE:
            // Staging download firmware and not activating NVSRAM
            // file.
            progressAndCompDialog.setupDownload(true,
                    m_FirstFileSelectionPanel.getSelectedFile(), null, true);
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            // Not staging download firmware and activating NVSRAM
            // file.
            progressAndCompDialog.setupDownload(false,
                    m_FirstFileSelectionPanel.getSelectedFile(),
                    m_SecondFileSelectionPanel.getSelectedFile(), true);
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            // Staging download firmware and activating NVSRAM file.
            progressAndCompDialog.setupDownload(true,
                    m_FirstFileSelectionPanel.getSelectedFile(),
                    m_SecondFileSelectionPanel.getSelectedFile(), true);
            break;
        case DOWNLOAD_NVSRAM:
            // Download Nvsram always activates.
            progressAndCompDialog.setupDownload(false,
                    m_FirstFileSelectionPanel.getSelectedFile(), null, false);
            break;
        }
        // add a window listener to the ProgressAndCompletionStatusDialog dialog
        progressAndCompDialog
                .addWindowListener(new DownloadMainScreenDialogClosure3(this));

        // make the ProgressAndCompletionStatusDialog dialog visible...
        setVisible(false);
        progressAndCompDialog.setVisible(true);
        return;
    }

    /**
     * This inner class will form either one or two of these panels on the main
     * screen depending upon the capabilities of the specific array.
     */
    static class SelectFileInformationJPanel extends JPanel
            implements ActionListener {
        /** Indicates whether the panel is Nvsram or firmware. */
        private int m_FileType;

        /** File selected by the user. */
        private File m_SelectedFile;

        /** Button to bring up the file chooser dialog. */
        private JButton m_BrowseButton;

        /** Text field to show path of the selected File. */
        JTextField m_FileTextField;

        /** Text area to describe various information of file selected. */
        private TextAreaNoFocus m_FileDescriptionArea;

        /** Reference to the dialog being used to select the file. */
        private DownloadFileSelectionDialog m_Dialog;

        /** The dialog owning this panel. */
        private final DownloadMainScreenDialog owner;

        /**
         * Panel constructor.
         *
         * @param theDialog the dialog owning this panel
         * @param fileType indicates whether this panel is for firmware or
         *            NVSRAM
         */
        SelectFileInformationJPanel(DownloadMainScreenDialog theDialog, int fileType) {
            super(null);
            owner = theDialog;

            // Used for the message formatting various components .
            Object[] fileName = new Object[1];

            char fileSelectionLabelMnemonic;
            char browseFileMnemonic;
            m_FileType = fileType;
            if (m_FileType == FIRMWARE) {
                fileName[0] = Resource.getString("FIRMWARE_ALL_LOWER_CASE");
                fileSelectionLabelMnemonic = Resource.getChar(
                        "SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
                browseFileMnemonic =
                        Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
            } else {
                fileName[0] = Resource.getString("NVSRAM_ALL_UPPER_CASE");
                fileSelectionLabelMnemonic = Resource.getChar(
                        "SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
                browseFileMnemonic =
                        Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
            }

            // Label describing the input area.
            JLabel fileSelectionLabel = new JLabel(
                    MessageFormat.format(Resource.getString(
                            "SELECTED_FILE_LABEL_TEXT"), fileName));
            fileSelectionLabel.setBounds(25, 10, 200, 15);
            fileSelectionLabel.setDisplayedMnemonic(fileSelectionLabelMnemonic);
            add(fileSelectionLabel);

            // Text field to show path of selected file.
            m_FileTextField = new JTextField();
            m_FileTextField.setBounds(25, 30, 320, 20);
            m_FileTextField.setEditable(false);
            m_FileTextField.setBackground(UIManager.getColor(
                    "TextField.inactiveBackground"));
            m_FileTextField.addFocusListener(
                    new DownloadMainScreenDialogClosure4(this));

            fileSelectionLabel.setLabelFor(m_FileTextField);
            add(m_FileTextField);

            // Button to bring the file chooser dialog.
            m_BrowseButton = new JButton(Resource.getString(
                    "BROWSE_BUTTON_TEXT"));
            m_BrowseButton.setMnemonic(browseFileMnemonic);
            m_BrowseButton.addActionListener(this);
            JPanel browseButtonPanel = new JPanel();
            browseButtonPanel.setLayout(
                    new BoxLayout(browseButtonPanel, BoxLayout.X_AXIS));
            browseButtonPanel.setBounds(365, 20, 110, 40);
            browseButtonPanel.add(Box.createHorizontalGlue());
            browseButtonPanel.add(m_BrowseButton);
            add(browseButtonPanel);

            // Text area to contain various file information.
            m_FileDescriptionArea = new TextAreaNoFocus(
                    theDialog.getContentPane().getBackground());
            m_FileDescriptionArea.setHighlighter(null);
            JScrollPane scrollPane = new JScrollPane(m_FileDescriptionArea);

            scrollPane.setBounds(25, 60, 450, 80);
            // Show the information for Firmware or NVSRAM file.
            if (m_FileType == FIRMWARE) {
                fileName[0] = Resource.getString("FIRMWARE_CAPITAL");
            }
            scrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    MessageFormat.format(Resource.getString(
                            "SELECT_FILE_INFORMATION_AREA_BORDER"), fileName)));
            add(scrollPane);
            return;
        }

        /**
         * Called when the user clicks on this button.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == m_BrowseButton) {
                try {
                    // We need to be using the most-recently-fetched
                    // storage array data pointers in case there have
                    // been some changes since the last time the sa info
                    // was fetched.
                    owner.m_StorageArrayFacade.fetchSAData();
                } catch (ManagementOperationFailedException err) {
                    // There was a problem fetching storage array
                    // information (it may have been moved offline). Display
                    // the error and return immediately.
                    ExceptionHandler.showDialog(owner, err,
                            owner.m_StorageArrayFacade);
                    return;
                }
                // If this panel is for firmware...
                if (m_FileType == FIRMWARE) {
                    // Invoke a DownloadFileSelectionDialog dialog with the
                    // selected file filter being set as firmware
                    // and pass this panel as a parameter.
                    m_Dialog = new DownloadFileSelectionDialog(owner,
                            ((PreferenceStoreProvider)owner.m_Parent).getPreferenceStore(),
                            this, owner.m_StorageArrayFacade,
                            FIRMWARE);
                } else {
                    // Otherwise display a DownloadFileSelectionDialog with
                    // the selected file filter set as NVSRAM
                    // and pass this panel as a parameter.
                    m_Dialog = new DownloadFileSelectionDialog(owner,
                            ((PreferenceStoreProvider)owner.m_Parent).getPreferenceStore(),
                            this, owner.m_StorageArrayFacade,
                            NVSRAM);
                }
                m_Dialog.setVisible(true);
            }
        }

        /**
         * Called from the file selection dialog only when the user has
         * actually selected the file.
         */
        void fileSelected() {
            String lineSeperator = System.getProperty("line.separator");
            m_SelectedFile = m_Dialog.getSelectedFile();
            m_FileTextField.setText(m_SelectedFile.getAbsolutePath());
            m_FileDescriptionArea.setText(null);

            String[] fileAttributes = m_Dialog.getFileAttributes();

            // If there are no attributes, then just show the standard
            // message.
            if (null == fileAttributes || fileAttributes.length == 0) {
                m_FileDescriptionArea.append(
                        Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));

            } else {
                int noOfAttributes = fileAttributes.length;
                for (int i = 0; i < noOfAttributes; i++) {
                    m_FileDescriptionArea.append(
                            fileAttributes[i] + lineSeperator);
                }
            }

            // Update the overall dialog for this new selection.
            owner.updateForSelectionChange();
        }

        /**
         * Gets the current selected file.
         */
        File getSelectedFile() {
            return m_SelectedFile;
        }

        /**
         * Gets the browse button.
         */
        JButton getBrowseButton() {
            return m_BrowseButton;
        }

        /**
         * Used to enabled/disable the Components of the selected file panel.
         */
        void setComponentEnabled(boolean state) {
            m_FileTextField.setEnabled(state);
            m_BrowseButton.setEnabled(state);
        }
    }
}
