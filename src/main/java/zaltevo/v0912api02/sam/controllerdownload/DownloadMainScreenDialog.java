package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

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
 * Defines a dialog that allows the user to select the firmware and/or the NVSRAM files to download to the
 * specified storage array.  If the storage array supports staged download, the dialog contains controls
 * that will allow the user to select an NVSRAM file along with the firmware and to only transfer the
 * files without activating them. A ProgressAndCompletionStatusDialog is displayed if the user
 * confirms the download.
 */
public class DownloadMainScreenDialog
    extends ParentModalDialog  // Dialog that can set to be modal using a parent Window
    implements ItemListener, ActionListener
{
    /**
     * Indicates the user is downloading an NVSRAM file to the storage array.
     */
    public static final int NVSRAM = 0;

    /**
     * Indicates the user is downloading firmware file(s) to the storage array.
     */
    public static final int FIRMWARE = 1;

    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;
    private static final int DOWNLOAD_NVSRAM = 5;

    private static final int MAIN_SCREEN_DIALOG = 0;
    private static final int PROGRESS_DIALOG = 1;

    private static final int HORIZONTAL_STRUT = 12;
    private static final int VERTICAL_STRUT = 12;

    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private HelpBroker m_HelpBroker;

    // GUI controls for this dialog box
    SelectFileInformationJPanel m_FirstFileSelectionPanel;
    private SelectFileInformationJPanel m_SecondFileSelectionPanel;
    private JCheckBox m_DownloadNVSRAMCheckBox;
    private JCheckBox m_TransferOnlyCheckBox;

    private int m_DownloadScenario; // Used to determine which GUI controls are active and the current download task
    private int m_DownloadTask; // Used to determine the current download task: NVSRAM = 0, Firmware = 1

    private MessageBox m_ControllerNotOptimalDialog;

    private JButton m_OkButton;
    private JButton m_CancelButton;

    /**
     * Create a dialog that can be used to select and download firmware and/or NVSRAM.
     *
     * @param parent identifies the beholden Window.
     * @param storageArrayFacade The StorageArrayFacade object and provides access to the JAL.
     * @param downloadTask Indicates if the user should be allowed to download firmware or NVSRAM.
     *  Valid values are DownloadMainScreenDialog.NVSRAM and DownloadMainScreenDialog.FIRMWARE.
     * @param helpBroker The HelpBroker to use for this dialog.
     */
    public DownloadMainScreenDialog(Window parent,
            StorageArrayFacade storageArrayFacade, int downloadTask, HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        m_DownloadTask = downloadTask;
        m_HelpBroker = helpBroker;

        setupMainScreenDialog();

        updateDownloadScenario();
    }

    /**
     * Called by the constructor to arrange and enable the GUI components displayed in this dialog.
     * Depending on the type of storage array the dialog is updating, different GUI components will
     * be displayed or hidden.
     */
    private void setupMainScreenDialog()
    {
        // Declare GUI components
        JPanel localPanel = new JPanel();
        JPanel nvsramSelectionJPanel;
        JPanel transferOnlyJPanel = null;
        String title;
        StringBuffer firmwareVersion;
        StringBuffer nvsramVersion;

        // Set dialog title
        if (m_DownloadTask == FIRMWARE)
            title = Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD");
        else
            title = Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD");
        setTitle(title);

        setSize(500,510);

        localPanel.setLayout(new BoxLayout(localPanel, BoxLayout.Y_AXIS));
        localPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        JPanel labelJPanel = new JPanel(null);
        labelJPanel.setPreferredSize(new Dimension(425,80));

        labelJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIG_PANEL_BORDER_TITLE")));

        firmwareVersion = new StringBuffer(Resource.getString("FIRMWARE_VERSION_LABEL"));
        String version = m_StorageArrayInfo.getFwVersionString();
        if (version.length() < 1)
            version = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        firmwareVersion.append(version);
        JLabel firmwareVersionLabel = new WorkaroundJLabel(firmwareVersion.toString());
        firmwareVersionLabel.setBounds(10,20,300,25);
        labelJPanel.add(firmwareVersionLabel);

        nvsramVersion = new StringBuffer(Resource.getString("NVSRAM_VERSION_LABEL"));
        String nvsramVersionString = m_StorageArrayInfo.getSaData().getNvsramVersion();
        if (nvsramVersionString.length() < 1)
            nvsramVersionString = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        nvsramVersion.append(nvsramVersionString);
        JLabel nvsramVersionLabel = new WorkaroundJLabel(nvsramVersion.toString());
        nvsramVersionLabel.setBounds(10,45,300,25);
        labelJPanel.add(nvsramVersionLabel);
        localPanel.add(labelJPanel);

        // Arrange the components for NVSRAM and Firmware file selection
        // Create new JPanel and uses null layout manager
        nvsramSelectionJPanel = new JPanel(null);

        // The first file selection panel selects firmware for a firmware download, else NVSRAM
        if (m_DownloadTask == FIRMWARE)
            m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this, FIRMWARE);
        else
        {
            m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this, NVSRAM);
        }
        m_FirstFileSelectionPanel.setBounds(10,20,480,145);

        // Gets focus on the Browse button (first item in this dialog)
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                m_FirstFileSelectionPanel.getBrowseButton().requestFocus();
            }
        });

        nvsramSelectionJPanel.add(m_FirstFileSelectionPanel);

        String border;

        // Staged download: offer an additional NVSRAM file and the transfer-only option
        if (m_StorageArrayInfo.isStagedDownloadSupported() && m_DownloadTask == FIRMWARE)
        {
            nvsramSelectionJPanel.setPreferredSize(new Dimension(495,360));
            m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
            m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
            m_DownloadNVSRAMCheckBox.setSelected(true);
            m_DownloadNVSRAMCheckBox.setBounds(15,180,430,20);
            m_DownloadNVSRAMCheckBox.addItemListener(this);

            nvsramSelectionJPanel.add(m_DownloadNVSRAMCheckBox);

            m_SecondFileSelectionPanel = new SelectFileInformationJPanel(this, NVSRAM);
            m_SecondFileSelectionPanel.setBounds(10,205,480,145);
            nvsramSelectionJPanel.add(m_SecondFileSelectionPanel);

            transferOnlyJPanel = new JPanel(null);
            transferOnlyJPanel.setPreferredSize(new Dimension(445,40));

            // Arrange the Transfer Only Components
            m_TransferOnlyCheckBox = new JCheckBox(Resource.getString("CHECKBOX_TRANSFER_ONLY"));
            m_TransferOnlyCheckBox.setMnemonic(Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
            m_TransferOnlyCheckBox.setSelected(false);
            m_TransferOnlyCheckBox.setBounds(15,10,430,20);
            m_TransferOnlyCheckBox.addItemListener(this);
            transferOnlyJPanel.add(m_TransferOnlyCheckBox);

            border = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");
        }
        // Single file download without staging options
        else
        {
            nvsramSelectionJPanel.setPreferredSize(new Dimension(495,180));
            border = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER");
        }

        nvsramSelectionJPanel.setBorder(BorderFactory.createTitledBorder(border));
        localPanel.add(nvsramSelectionJPanel);
        if (transferOnlyJPanel != null)
            localPanel.add(transferOnlyJPanel);

        // Arrange the OK, Cancel, and Help buttons at the bottom of the screen
        // The OK and Cancel button have an ActionListener associated with them
        JPanel buttonPanel = new JPanel();
        m_OkButton = new JButton(SamResource.getGlobalString("OKDOT"));
        m_OkButton.addActionListener(this);
        buttonPanel.add(m_OkButton);
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);
        JButton helpButton = new JButton(SamResource.getGlobalString("HELP"));
        helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(helpButton);

        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(helpButton, "download_firmware", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "download_firmware", null);
        }

        localPanel.add(buttonPanel);

        m_OkButton.setEnabled(false); // Disable the OK button until all of the mandatory files are selected

        localPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(localPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        setSize(getPreferredSize());
    }

    /**
     * Determines the current download scenario from the download task and, for storage arrays that
     * support staged download, from the state of the Download-NVSRAM and Transfer-only options.
     * It does not change the enable/disable state of any of the GUI controls.
     */
    private void updateDownloadScenario()
    {
        if (m_DownloadTask == NVSRAM)
            m_DownloadScenario = DOWNLOAD_NVSRAM;

        // Firmware Scenario
        else
        {
            // Downloading firmware to a storage array without staged download
            if (!m_StorageArrayInfo.isStagedDownloadSupported())
                m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
            // Downloading firmware and/or nvsram to a storage array that supports staged download
            else
            {
                // TRANSFER-ONLY SELECTED
                if (m_TransferOnlyCheckBox.isSelected())
                {
                    if (m_DownloadNVSRAMCheckBox.isSelected())
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                    else
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                }
                // TRANSFER AND ACTIVATE SELECTED
                else
                {
                    if (m_DownloadNVSRAMCheckBox.isSelected())
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
                    else
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
                }
            }
        }
    }

    /**
     * Overrides setVisible from Component.
     * If subjected to be visible, first checks all controllers are optimal.
     * If controllers are not optimal, shows dialog telling user they are not optimal
     * and allows him the option to cancel.
     * @param visible false to hide the dialog, true to show it.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // All controllers should be optimal
            if (!areAllControllersOptimal())
                createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
            else
                super.setVisible(true);
        }
        else
            super.setVisible(visible);
    }

    /**
     * Called by Swing when the OK and Cancel buttons is pressed.
     * If the OK button is pressed, the Download Confirmation dialog is displayed.
     * If the Cancel button is pressed, a window closing event is dispatched to this dialog.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_OkButton)
        {
            displayDownloadConfirmationDialog();
        }
        else if (source == m_CancelButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Used to prompt Swing by providing notification of changes to GUI controls.  Checks if the
     * the ItemEvent is for the Download-NVSRAM checkbox, if so, it enables or disables the controls
     * used to allow the user to select the NVSRAM file to download depending on the current status.
     */
    public void itemStateChanged(ItemEvent event)
    {
        if (event.getSource() == m_DownloadNVSRAMCheckBox)
        {
            // Activate the select NVSRAM file controls
            if (m_DownloadNVSRAMCheckBox.isSelected())
                m_SecondFileSelectionPanel.setComponentEnabled(true);
            // Inactivate the select NVSRAM file controls
            else
                m_SecondFileSelectionPanel.setComponentEnabled(false);
        }

       updateForSelectionChange();
    }

    /**
    * Update the GUI components to reflect the current status of firmware and/or NVSRAM selection.
    */
    void updateForSelectionChange()
    {
        // Update current download scenario to ensure m_DownloadScenario is accurate
        updateDownloadScenario();

        // The OK button is enabled only when every file required by the scenario has been selected
        switch (m_DownloadScenario)
        {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
            case DOWNLOAD_FIRMWARE_STAGE:
            case DOWNLOAD_NVSRAM:
                // If no file has been selected, disable the OK button
                if (null == m_FirstFileSelectionPanel.getSelectedFile())
                    m_OkButton.setEnabled(false);
                else
                    m_OkButton.setEnabled(true);
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                // If both files have been selected, enable the OK button else disable it
                if (null == m_FirstFileSelectionPanel.getSelectedFile() || null == m_SecondFileSelectionPanel.getSelectedFile())
                    m_OkButton.setEnabled(false);
                else
                    m_OkButton.setEnabled(true);
                break;
            default:
                // Unknown download scenario
                m_OkButton.setEnabled(false);
        }
    }

    /**
     * This method checks if all controllers are in optimal state by fetching the
     * controller objects from the StorageArrayInfo instance, then gets their status
     * and translates them to ints, then checks that the status is optimal = 1.
     *
     * @return boolean value true if all controllers are optimal, else false.
     */
    final boolean areAllControllersOptimal()
    {
        // Go through all of the controllers and check if they are optimal.
        ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
        boolean controllersOptimal = true;

        for (ControllerInfo controllerInfo : controllerInfos)
            if (controllerInfo.getStatus().getValue() != 1)
            {
                controllersOptimal = false;
                break;
            }
        return controllersOptimal;
    }

    /**
     * Creates a controller not optimal dialog to be displayed. Displays a
     * button indicating that its ok to continue or that they should not
     * continue.  Sets a window listener on the dialog, to determine if the
     * user chose to continue.
     * @param parentDialog Determines which dialog should be called once the button is pressed.
     */
    final void createControllerNotOptimalDialog(int parentDialog)
    {
        String messageString = "";

        if (parentDialog == MAIN_SCREEN_DIALOG)
        {
            switch (m_DownloadScenario)
            {
                // DOWNLOAD_FIRMWARE_ACTIVATE is based on m_StorageArrayInfo.isStagedDownloadSupported()
                case DOWNLOAD_FIRMWARE_ACTIVATE:
                    if (m_StorageArrayInfo.isStagedDownloadSupported())
                        messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                    else
                        messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                    break;
                case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                case DOWNLOAD_FIRMWARE_STAGE:
                case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                    messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                    break;
                case DOWNLOAD_NVSRAM:
                    messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                    break;
            }
        }
        else
        {
            switch (m_DownloadScenario)
            {
                case DOWNLOAD_FIRMWARE_ACTIVATE:
                    if (m_StorageArrayInfo.isStagedDownloadSupported())
                        messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                    else
                        messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                    break;
                case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                case DOWNLOAD_FIRMWARE_STAGE:
                case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                    messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                    break;
                case DOWNLOAD_NVSRAM:
                    messageString = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                    break;
            }
        }
        m_ControllerNotOptimalDialog = new MessageBox(m_Parent,
            Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"), messageString,
            2, 8, 10);
        m_ControllerNotOptimalDialog.addWindowListener(new ControllerNotOptimalWindowListener(this, parentDialog));
        m_ControllerNotOptimalDialog.setVisible(true);
    }

    /**
     * Displays the specified modal dialogs.
     * @param dialog specify which dialog to show.
     */
    private void showNextDialog(int dialog)
    {
        if (dialog == PROGRESS_DIALOG)
        {
            createProgressAndCompletionStatusDialog();
            setVisible(false);
        }
        else
            super.setVisible(true);
    }

    /**
     * A dialog that is displayed to confirm the information from above download dialog entered by
     * the user.
     */
    private void displayDownloadConfirmationDialog()
    {
        // Generate message to be shown in the warning MessageBox
        Object[] messageArguments = new Object[3];
        StringBuffer confirmationMessage = new StringBuffer();
        String arrayName = m_StorageArrayInfo.getUserAssignedLabel();
        if (arrayName.length() < 1)
            arrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");

        // Add Staged data message
        if (m_StorageArrayInfo.isStagedAreaValid() && m_DownloadScenario != 0)
            confirmationMessage.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));

        // Common for all download scenarios always get the first file name for the messages
        messageArguments[0] = m_FirstFileSelectionPanel.getSelectedFile().getName();

        switch (m_DownloadScenario)
        {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                // Firmware transfer and activation
                messageArguments[1] = arrayName;
                confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"),
                    messageArguments));
                break;
            case DOWNLOAD_FIRMWARE_STAGE:
                // Stage-Only firmware download
                messageArguments[1] = arrayName;
                confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"),
                    messageArguments));
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                // Firmware and NVSRAM Download Scenario
                messageArguments[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
                messageArguments[2] = arrayName;
                confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"),
                    messageArguments));
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                // Stage-Only Firmware and NVSRAM Download Scenario
                messageArguments[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
                messageArguments[2] = arrayName;
                confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"),
                    messageArguments));
                break;
            case DOWNLOAD_NVSRAM:
                // NVSRAM Only Download Scenario
                messageArguments[1] = arrayName;
                confirmationMessage.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"),
                        messageArguments));
                break;
        }

        MessageBox confirmationDialog = new MessageBox(this, Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
            confirmationMessage.toString(), 3, 8, 10);

        // Add a new Window listener to process the results of the confirmation dialog
        confirmationDialog.addWindowListener(new DownloadMainScreenDialogClosure2(this, confirmationDialog));

        confirmationDialog.setVisible(true);
    }

    /**
     * Creates, sets up and shows a ProgressAndCompletionStatusDialog
     */
    final void createProgressAndCompletionStatusDialog()
    {
        ProgressAndCompletionStatusDialog progressAndCompletionDialog =
                new ProgressAndCompletionStatusDialog(m_Parent, m_StorageArrayFacade, 0);

        switch (m_DownloadScenario)
        {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                progressAndCompletionDialog.setupDownload(false, m_FirstFileSelectionPanel.getSelectedFile(), null, true);
                break;
            case DOWNLOAD_FIRMWARE_STAGE:
                progressAndCompletionDialog.setupDownload(true, m_FirstFileSelectionPanel.getSelectedFile(), null, true);
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                progressAndCompletionDialog.setupDownload(false, m_FirstFileSelectionPanel.getSelectedFile(), m_SecondFileSelectionPanel.getSelectedFile(), true);
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                progressAndCompletionDialog.setupDownload(true, m_FirstFileSelectionPanel.getSelectedFile(), m_SecondFileSelectionPanel.getSelectedFile(), true);
                break;
            case DOWNLOAD_NVSRAM:
                progressAndCompletionDialog.setupDownload(false, m_FirstFileSelectionPanel.getSelectedFile(), null, false);
                break;
        }

        progressAndCompletionDialog.addWindowListener(new DownloadMainScreenDialogClosure3(this));

        setVisible(false);
        progressAndCompletionDialog.setVisible(true);
    }

    /**
     * Used by DownloadMainScreenDialog to select a File and view its attributes.
     */
    static class SelectFileInformationJPanel extends JPanel implements ActionListener
    {
        // Member Variables
        private int m_FileType;
        private File m_SelectedFile;
        private JButton m_BrowseButton;
        JTextField m_FileTextField;
        private TextAreaNoFocus m_FileDescriptionArea;
        private DownloadFileSelectionDialog m_Dialog;
        private final DownloadMainScreenDialog dialog;

        /**
         * Creates a new SelectFileInformationJPanel, with the specified type
         *
         * @param dialog the owning DownloadMainScreenDialog
         * @param fileType FIRMWARE for firmware file, NVSRAM for NVSRAM file
         */
        SelectFileInformationJPanel(DownloadMainScreenDialog dialog, int fileType)
        {
            // Preconditions: fileType is either FIRMWARE or NVSRAM
            super(null);
            this.dialog = dialog;
            Object[] firstFileName = new Object[1];
            m_FileType = fileType;
            char mnemonic;
            char buttonMnemonic;

            if (m_FileType == FIRMWARE)
            {
                firstFileName[0] = Resource.getString("FIRMWARE_ALL_LOWER_CASE");
                mnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
                buttonMnemonic = Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
            }
            else
            {
                firstFileName[0] = Resource.getString("NVSRAM_ALL_UPPER_CASE");
                mnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
                buttonMnemonic = Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
            }

            JLabel label = new JLabel(MessageFormat.format(Resource.getString("SELECTED_FILE_LABEL_TEXT"), firstFileName));
            label.setBounds(25,10,200,15);
            label.setDisplayedMnemonic(mnemonic);
            add(label);

            // JTextField to display the full path to the selected file
            m_FileTextField = new JTextField();
            m_FileTextField.setBounds(25,30,320,20); //25 is x location
            m_FileTextField.setEditable(false);
            m_FileTextField.setBackground(UIManager.getColor("TextField.inactiveBackground"));

            m_FileTextField.addFocusListener(new DownloadMainScreenDialogClosure4(this));

            label.setLabelFor(m_FileTextField);
            add(m_FileTextField);

            // Browse button
            m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
            m_BrowseButton.setMnemonic(buttonMnemonic);
            m_BrowseButton.addActionListener(this);

            // To place the Browse button, a JPanel that uses a BoxLayout and a horizontal glue before the
            // Browse button is used.
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
            panel.setBounds(365,20,110,40);

            panel.add(Box.createHorizontalGlue());
            panel.add(m_BrowseButton);

            add(panel);

            // Create the information area
            m_FileDescriptionArea = new TextAreaNoFocus(dialog.getContentPane().getBackground());

            // We do not want users to be able to select the text
            // in the file description area
            m_FileDescriptionArea.setHighlighter(null);

            JScrollPane scrollPane = new JScrollPane(m_FileDescriptionArea);
            scrollPane.setBounds(25,60,450,80);

            String borderTitle;
            // Create the border for the firmware
            if (m_FileType == FIRMWARE)
                firstFileName[0] = Resource.getString("FIRMWARE_CAPITAL");

            // Set the border of the information area
            borderTitle = MessageFormat.format(Resource.getString("SELECT_FILE_INFORMATION_AREA_BORDER"), firstFileName);
            scrollPane.setBorder(BorderFactory.createTitledBorder(borderTitle));

            add(scrollPane);
        }

        /**
         * Called by Swing when an ActionEvent occurs.  This method will show a
         * DownloadFileSelectionDialog dialog if the Browse button is pressed.
         *
         * @param event Object that specifies the Event that is happening.
         */
        public void actionPerformed(ActionEvent event)
        {
            if (event.getSource() == m_BrowseButton)
            {
                try
                {
                    // Refresh storage array data
                    dialog.m_StorageArrayFacade.fetchSAData();
                }
                catch (ManagementOperationFailedException e)
                {
                    ExceptionHandler.showDialog(dialog, e, dialog.m_StorageArrayFacade);
                    return;
                }

                if (m_FileType == FIRMWARE)
                    m_Dialog = new DownloadFileSelectionDialog(dialog,
                        ((PreferenceStoreProvider) dialog.m_Parent).getPreferenceStore(), this, this.dialog.m_StorageArrayFacade, FIRMWARE);
                else
                    m_Dialog = new DownloadFileSelectionDialog(dialog,
                        ((PreferenceStoreProvider) dialog.m_Parent).getPreferenceStore(), this, this.dialog.m_StorageArrayFacade, NVSRAM);
                m_Dialog.setVisible(true);
            }
        }

        /**
         * Used by DownloadFileSelectionDialog to notify this panel that the user
         * has selected a file.
         */
        void fileSelected()
        {
            String attribute;
            String newline = System.getProperty("line.separator");

            // Get the selected file information
            m_SelectedFile = m_Dialog.getSelectedFile();

            // Set the file path text
            m_FileTextField.setText(m_SelectedFile.getAbsolutePath());

            // Clear the TextArea and set the new information
            m_FileDescriptionArea.setText(null);
            String[] attributeList = m_Dialog.getFileAttributes();

            //check that there are displayable attributes
            if ((null == attributeList) || (attributeList.length == 0))
                m_FileDescriptionArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
            else
            {
                int length = attributeList.length;
                for (int i=0;i<length;i++)
                {
                    attribute = attributeList[i];
                    m_FileDescriptionArea.append(attribute + newline);
                }
            }

            dialog.updateForSelectionChange();
        }

        /**
         * Retrieve the currently selected File.
         *
         * @return File reflects the currently selected file and null if no file is set.
         */
        File getSelectedFile()
        {
            return m_SelectedFile;
        }

        /**
         * Returns the Browse JButton.
         *
         * @return The Browse button used to bring up the DownloadFileSelectionDialog dialog
         */
        JButton getBrowseButton()
        {
            return m_BrowseButton;
        }

        /**
         * Enables (or disables) the JTextField and the JButton for file selection.
         */
        void setComponentEnabled(boolean enabled)
        {
            m_FileTextField.setEnabled(enabled);
            m_BrowseButton.setEnabled(enabled);
        }
    }

    /**
     * Called when the controller not optimal dialog is closed.
     * It checks the response received from the dialog, and proceeds
     * with the next dialog if the answer was positive.  Otherwise it closes
     * the parent dialog, without showing the next dialog.
     */
    private static class ControllerNotOptimalWindowListener extends WindowAdapter
    {
        private int m_NextDialog;
        private final DownloadMainScreenDialog dialog;

        ControllerNotOptimalWindowListener(DownloadMainScreenDialog dialog, int nextDialog)
        {
            this.dialog = dialog;
            m_NextDialog = nextDialog;
        }

        public void windowClosed(WindowEvent event)
        {
            // If the dialog stated it's ok to continue, show the next dialog
            if (dialog.m_ControllerNotOptimalDialog.getResponse() == 14)
            {
                dialog.showNextDialog(m_NextDialog);
            }
            // The dialog stated not to continue, close the parent dialog
            else
            {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}
