/*
 * Runs the first step of a firmware or NVSRAM download to a storage array: it shows the installed
 * versions, lets the user pick one or two files, and hands that choice to a progress dialog.
 * updateDownloadScenario turns the task and the checkbox states into one of five DOWNLOAD_* values
 * in m_DownloadScenario, and that one field then drives the OK-button rule, the warning and
 * confirmation texts, and the setupDownload arguments. Each SelectFileInformationJPanel opens a
 * file selection dialog, and once a file is chosen it calls back into updateForSelectionChange. If
 * any controller's status is not 1, a warning box appears before this screen is shown. When that
 * box closes, ControllerNotOptimalWindowListener either moves on to the next step or closes this
 * dialog. createControllerNotOptimalDialog can also be called with PROGRESS_DIALOG, and in that
 * case accepting the warning creates the progress dialog instead of showing this screen.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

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
 *<code>DownloadMainScreenDialog</code> is the main screen dialog for download
 * operation.  This will be the first screen that will be displayed to the users.
 * This dialog displays the installed firmware and NVSRAM versions.
 * When the download type is Firmware and staged download is supported, users
 * will have the choice to download NVSRAM in the same operation and to only
 * transfer the files.  When the download type is NVSRAM, this dialog just
 * displays the information necessary to do a NVSRAM download operation.
 * This dialog displays the selected firmware/NVSRAM file information in a text
 * area that gives a short description of the file.  When the download starts
 * this dialog will hide itself and will make the
 * <code>ProgressAndCompletionStatusDialog</code> visible.
 */
public class DownloadMainScreenDialog extends
    ParentModalDialog implements ItemListener, ActionListener {
    /**
     * Indicates that the download type specified to this dialog is NVSRAM
     */
    public static final int NVSRAM = 0;

    /**
     * Indicates that the download type specified to this dialog is Firmware
     */
    public static final int FIRMWARE = 1;

    /**
     * The five download scenarios stored in m_DownloadScenario; the STAGE variants only transfer
     * the files, and the ACTIVATE variants do not set the stage flag in setupDownload.
     */
    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;
    private static final int DOWNLOAD_NVSRAM = 5;

    /**
     * Tells createControllerNotOptimalDialog and its listener which step asked for the warning:
     * MAIN_SCREEN_DIALOG continues by showing this screen, PROGRESS_DIALOG by creating the
     * progress dialog.
     */
    private static final int MAIN_SCREEN_DIALOG = 0;
    private static final int PROGRESS_DIALOG = 1;

    /**
     * Pixel gaps placed around the inner content panel by setupMainScreenDialog.
     */
    private static final int HORIZONTAL_STRUT = 12;
    private static final int VERTICAL_STRUT = 12;

    /**
     * Kept so the warning box and the progress dialog are owned by the same window as this dialog;
     * the browse action also casts it to PreferenceStoreProvider.
     */
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private HelpBroker m_HelpBroker;
    
    // Other UI Controls
    SelectFileInformationJPanel m_FirstFileSelectionPanel;
    /**
     * These three stay null unless the task is FIRMWARE and the array supports staged download,
     * because setupMainScreenDialog creates them only under that condition.
     */
    private SelectFileInformationJPanel m_SecondFileSelectionPanel;
    private JCheckBox m_DownloadNVSRAMCheckBox;
    private JCheckBox m_TransferOnlyCheckBox;

    /**
     * One of the DOWNLOAD_* constants; it is only as fresh as the last call to
     * updateDownloadScenario.
     */
    private int m_DownloadScenario;
    /**
     * Either NVSRAM or FIRMWARE, fixed for the life of the dialog.
     */
    private int m_DownloadTask;
    /**
     * The latest warning box, held in a field so ControllerNotOptimalWindowListener can read its
     * response after it closes.
     */
    private MessageBox m_ControllerNotOptimalDialog;
    
    private JButton m_OkButton;
    private JButton m_CancelButton;
    
    public DownloadMainScreenDialog(Window parent,
                                    StorageArrayFacade storageArrayFacade,
                                    int downloadTask,
                                    HelpBroker helpBroker) {
        super(parent);
        
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        // The array info is read once here and reused for the version labels, the staged-download
        // checks and the controller status check.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_DownloadTask = downloadTask;
        m_HelpBroker = helpBroker;

        // The UI must be built first, because updateDownloadScenario reads the checkboxes that
        // this call creates.
        setupMainScreenDialog();
        
        // Need to call updateDownloadScenario() here. We do this
        // because updateForSelectionChange() is normally only called during
        // action/item listeners, and it needs the contents of the
        // m_DownloadScenario field. updateDownloadScenario() will correctly
        // set the member variable to the appropriate operation.
        updateDownloadScenario();
    }
    
    /**
     * Lays out a vertical stack of version panel, file panel, optional transfer panel and buttons
     * inside a horizontal row padded by struts; the inner panels use null layouts with fixed
     * bounds.
     */
    private void setupMainScreenDialog() {
        Container contentPane = new JPanel();
        String dialogTitle;
        if (m_DownloadTask == FIRMWARE) {
            dialogTitle = Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD");
        }
        else {
            dialogTitle = Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD");
        }
        
        setTitle(dialogTitle);
        // This fixed size is temporary; the last line of the method replaces it with the preferred
        // size.
        setSize(500, 510);
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        contentPane.add(Box.createVerticalStrut(VERTICAL_STRUT));
        
//      Installed Firmware Versions.
        JPanel firmwareVersionPanel = new JPanel(null);
        firmwareVersionPanel.setPreferredSize(new Dimension(425, 80));
        firmwareVersionPanel.setBorder(BorderFactory.createTitledBorder(
                                       Resource.getString("CONFIG_PANEL_BORDER_TITLE")));
        StringBuffer firmwareVersionString = new StringBuffer(
                                             Resource.getString("FIRMWARE_VERSION_LABEL"));
        String installedFirmwareVersion = m_StorageArrayInfo.getFwVersionString();
        
        // An empty version string is replaced by the resource text for an unknown version, so the
        // label never ends in a blank; the NVSRAM label below does the same.
        if (installedFirmwareVersion.length() < 1) {
            installedFirmwareVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }

        firmwareVersionString.append(installedFirmwareVersion);
        JLabel firmwareVersionJLabel = new WorkaroundJLabel(firmwareVersionString.toString());
        firmwareVersionJLabel.setBounds(10, 20, 300, 25);
        firmwareVersionPanel.add(firmwareVersionJLabel);
        
        StringBuffer nvsramVersionString = new StringBuffer(
                                           Resource.getString("NVSRAM_VERSION_LABEL"));
        String installedNVSRAMVersion = m_StorageArrayInfo.getSaData().getNvsramVersion();

        if (installedNVSRAMVersion.length() < 1) {
            installedNVSRAMVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }

        nvsramVersionString.append(installedNVSRAMVersion);
        JLabel nvsramVersionJLabel = new WorkaroundJLabel(nvsramVersionString.toString());
        nvsramVersionJLabel.setBounds(10, 45, 300, 25);
        firmwareVersionPanel.add(nvsramVersionJLabel);
        contentPane.add(firmwareVersionPanel);

//      Panels for Firmware and NVSRAM image selection.          
        String firstBorderTitle;
        JPanel fileSelectionPanel = new JPanel(null);
        JPanel transferPanel = null;
        
        if (m_DownloadTask == FIRMWARE) {
            m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this, FIRMWARE);
        }
        else {
            m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this, NVSRAM);
        }

        m_FirstFileSelectionPanel.setBounds(10, 20, 480, 145);

        // Puts keyboard focus on the first browse button when the dialog opens, since the OK
        // button starts disabled.
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                m_FirstFileSelectionPanel.getBrowseButton().requestFocus();
            }
        });
        
        fileSelectionPanel.add(m_FirstFileSelectionPanel);
        
        // For a staged-capable firmware download, the file panel grows to 360 pixels to hold the
        // NVSRAM checkbox at y=180 and a second file panel at y=205; otherwise it is 180 pixels
        // and holds only the first panel.
        if (m_StorageArrayInfo.isStagedDownloadSupported() &&
            (m_DownloadTask == FIRMWARE)) {
            
            fileSelectionPanel.setPreferredSize(new Dimension(495, 360));
            m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString(
                                                          "CHECKBOX_DOWNLOAD_NVSRAM"));
            m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar(
                    "CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
            // Starts checked, so the NVSRAM panel starts enabled. With transfer-only unchecked,
            // the first computed scenario is DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE, which needs both
            // files before OK enables.
            m_DownloadNVSRAMCheckBox.setSelected(true);
            m_DownloadNVSRAMCheckBox.setBounds(15, 180, 430, 20);
            m_DownloadNVSRAMCheckBox.addItemListener(this);
            fileSelectionPanel.add(m_DownloadNVSRAMCheckBox);
            
            m_SecondFileSelectionPanel = new SelectFileInformationJPanel(this, NVSRAM);
            m_SecondFileSelectionPanel.setBounds(10, 205, 480, 145);
            fileSelectionPanel.add(m_SecondFileSelectionPanel);
            
            //TransferOnly 
            transferPanel = new JPanel(null);
            transferPanel.setPreferredSize(new Dimension(445, 40));
            
            m_TransferOnlyCheckBox = new JCheckBox(Resource.getString(
                                                        "CHECKBOX_TRANSFER_ONLY"));
            m_TransferOnlyCheckBox.setMnemonic(Resource.getChar(
                    "CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
            m_TransferOnlyCheckBox.setSelected(false);
            m_TransferOnlyCheckBox.setBounds(15, 10, 430, 20);
            // Both checkboxes report to itemStateChanged, which recomputes the scenario and the OK
            // state.
            m_TransferOnlyCheckBox.addItemListener(this);
            transferPanel.add(m_TransferOnlyCheckBox);
            firstBorderTitle = Resource.getString(
                                    "MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");
        }
        else {
            fileSelectionPanel.setPreferredSize(new Dimension(495, 180));
            firstBorderTitle = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER");
        }
        fileSelectionPanel.setBorder(
            BorderFactory.createTitledBorder(firstBorderTitle));
        contentPane.add(fileSelectionPanel);
        
        if (transferPanel != null) {
            contentPane.add(transferPanel);            
        }

        Container okCancelHelpPanel = new JPanel();
        
        m_OkButton = new JButton(SamResource.getGlobalString("OKDOT"));
        m_OkButton.addActionListener(this);
        okCancelHelpPanel.add(m_OkButton);

        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        okCancelHelpPanel.add(m_CancelButton);

        JButton helpButton = new JButton(SamResource.getGlobalString("HELP"));
        helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        okCancelHelpPanel.add(helpButton);

        // Without a help broker the Help button is still shown, but no action is attached to it.
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(helpButton, "download_firmware", null);
            m_HelpBroker.enableHelpKey(this.getRootPane(), "download_firmware", null);
        }

        contentPane.add(okCancelHelpPanel);

        // OK stays disabled until updateForSelectionChange finds every file the current scenario
        // needs.
        m_OkButton.setEnabled(false);

        contentPane.add(Box.createVerticalStrut(VERTICAL_STRUT));
        
        getContentPane().setLayout(
            new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(contentPane);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        
        // The final size comes from the preferred sizes of the struts and panels, so it follows
        // the taller layout when the second file panel is present.
        setSize(getPreferredSize());
    }
    
    /**
     * Picks the scenario from the task and the two checkboxes. For example, a firmware task with
     * transfer-only checked and the NVSRAM box unchecked gives DOWNLOAD_FIRMWARE_STAGE. The
     * checkboxes are read only on the staged-supported branch, which for a FIRMWARE task is
     * exactly when setupMainScreenDialog created them.
     */
    private void updateDownloadScenario() {
        if (m_DownloadTask == NVSRAM) { 
            m_DownloadScenario = DOWNLOAD_NVSRAM;
        }
        else {
            if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                if (m_TransferOnlyCheckBox.isSelected()) {
                    if (m_DownloadNVSRAMCheckBox.isSelected()) {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                     }
                    else {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                     }
                }
                else {
                    if (m_DownloadNVSRAMCheckBox.isSelected()) {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
                    }
                    else {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
                    }
                }
            }
            else {
                // Without staged download there is no choice to make, so firmware is always
                // transferred and activated alone.
                m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
            }
        }
        
    }
    
    /**
     * Showing the dialog is gated on controller health: if any controller is not optimal, a
     * warning box is shown instead, and this screen appears only if its listener later calls
     * showNextDialog. That path calls super.setVisible directly, so the health check is not
     * repeated.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            if (!areAllControllersOptimal()) {
                createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
            }
            else {
                super.setVisible(true);
            }
        }
        else {
            // Call super
            super.setVisible(visible);
        }
    }
    
	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e) {
        Object comp = e.getSource();
        if (comp == m_OkButton) {
            displayDownloadConfirmationDialog();
        }
        else if (comp == m_CancelButton) {
            // Cancel posts a WINDOW_CLOSING event rather than hiding the dialog, so closing by
            // Cancel goes through the same window listeners and close handling as closing from the
            // title bar.
            WindowEvent windowEvent =
                new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
            this.dispatchEvent(windowEvent);
        }
	}

	/**
	 * Invoked when an item has been selected or deselected.
	 * The code written for this method performs the operations
	 * that need to occur when an item is selected (or deselected).
	 */
	public void itemStateChanged(ItemEvent e) {
        // Unchecking NVSRAM only disables the second panel's controls; its chosen file is kept,
        // but the new scenario no longer requires it.
        if (e.getSource() == m_DownloadNVSRAMCheckBox) {
            if (m_DownloadNVSRAMCheckBox.isSelected())
                m_SecondFileSelectionPanel.setComponentEnabled(true);
            else
                m_SecondFileSelectionPanel.setComponentEnabled(false);
        }
        
        updateForSelectionChange();
	}
       
    /**
     * Recomputes the download scenario and enables the OK button only when
     * the files it needs have been selected.
     */
    void updateForSelectionChange() {
        updateDownloadScenario();
        boolean isOkButtonEnabled = true;
        
        // The two firmware-only cases fall through into DOWNLOAD_NVSRAM, because all three need
        // just the first panel's file. For example, with the NVSRAM box checked and only a
        // firmware file chosen, the scenario needs both files and OK stays disabled.
        switch (m_DownloadScenario) {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
            case DOWNLOAD_FIRMWARE_STAGE:
                // We need the firmware file!
            case DOWNLOAD_NVSRAM:
                // Just need to have the file selected.
                if (null == m_FirstFileSelectionPanel.getSelectedFile()) {
                    isOkButtonEnabled = false;
                }
                else {
                    isOkButtonEnabled = true;
                }
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                // Files needed for both.
                if ((null == m_FirstFileSelectionPanel.getSelectedFile()) ||
                   (null == m_SecondFileSelectionPanel.getSelectedFile())) {
                    isOkButtonEnabled = false;
                }
                else {
                    isOkButtonEnabled = true;
                }
                break;
            default:
                isOkButtonEnabled = false;
                break;
        }
        
        m_OkButton.setEnabled(isOkButtonEnabled);    
    }
    
    /**
     * Returns true only if every controller's status value is 1; it stops at the first one that is
     * not. An empty controller array also gives true.
     */
    final boolean areAllControllersOptimal() {
        boolean allControllersAreOptimal = true;
        
        ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
        
        for (int i = 0, len = controllerInfos.length; i < len; i++) {
            ControllerInfo controllerInfo = controllerInfos[i];
            // Status value 1 is optimal
            if (controllerInfo.getStatus().getValue() != 1) {
                allControllersAreOptimal = false;
                break;
            }
        }
        
        return allControllersAreOptimal;
    }
    
    /**
     * 
     * @param callingDialog - The calling dialog being either the main screen
     *                        or the progress & completion status dialog.
     */
    final void createControllerNotOptimalDialog(int callingDialog) {
        String dialogMessage = "";
        
        // The same scenarios map to different texts depending on the caller: the main screen uses
        // the FIRST_INVOKE stage text and the progress step uses the LAST_INVOKE text. The
        // firmware and NVSRAM texts are the same in both.
        if (callingDialog == MAIN_SCREEN_DIALOG) {
            switch (m_DownloadScenario) {
                case DOWNLOAD_FIRMWARE_ACTIVATE:
                    // A plain firmware download still gets the staged-download text whenever the
                    // array supports staging, even if the user left both checkboxes unchecked.
                    if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                        dialogMessage = Resource.getString(
                                "CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");   
                    }
                    else { 
                        dialogMessage = Resource.getString(
                        				"CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                    }
                    break;
                case DOWNLOAD_FIRMWARE_STAGE:
                case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:    
                    dialogMessage = Resource.getString(
                            "CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                    break;
                case DOWNLOAD_NVSRAM:
                    dialogMessage = Resource.getString(
                    				"CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                    break;
            }
        }
        else { // PROGRESS_DIALOG
            switch (m_DownloadScenario) {
                case DOWNLOAD_FIRMWARE_ACTIVATE:
                    if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                        dialogMessage =  Resource.getString(
                                "CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                    }
                    else {
                        dialogMessage = Resource.getString(
                        				"CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                    }
                    break;
                case DOWNLOAD_FIRMWARE_STAGE:
                case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                    dialogMessage = Resource.getString(
                            "CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                    break;
                case DOWNLOAD_NVSRAM:
                    dialogMessage = Resource.getString(
                    				"CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                    break;
            }                    
        }
        
        // Owned by the parent window rather than by this dialog, because on the main-screen path
        // this dialog has not been shown yet.
        m_ControllerNotOptimalDialog = new MessageBox(m_Parent,
            Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"),
            dialogMessage, 2, 
            8, 10);
        
        // The listener keeps callingDialog, so whatever happens after the warning closes depends
        // on which step raised it.
        m_ControllerNotOptimalDialog.addWindowListener(
                new ControllerNotOptimalWindowListener(this, callingDialog));
        
        m_ControllerNotOptimalDialog.setVisible(true);
    }
    
    /**
     * Continues after an accepted controller warning. The MAIN_SCREEN_DIALOG branch calls
     * super.setVisible to avoid a second health check through the overridden setVisible.
     */
    private void showNextDialog(int callingDialog) {
        if (callingDialog == PROGRESS_DIALOG) {
            createProgressAndCompletionStatusDialog();
            setVisible(false);
        }
        else {
            // MAIN_SCREEN_DIALOG
            super.setVisible(true);
        }
    }
    
    /**
     * Builds the confirmation text from the selected names. OK is enabled only once
     * updateForSelectionChange has found the needed files, so the getSelectedFile calls here are
     * reached with files present.
     */
    private void displayDownloadConfirmationDialog() {
        Object[] msgFormatArgs = new Object[3];
        
        StringBuffer dialogMessage = new StringBuffer();
        String storageArrayName = m_StorageArrayInfo.getUserAssignedLabel();
    
        // An empty user label falls back to the unknown-name resource text, so the message never
        // shows a blank array name.
        if (storageArrayName.length() < 1) {
            storageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");    
        }
    
        // When the array reports a valid staged area, a note about the staged files is placed
        // before the scenario's message.
        if (m_StorageArrayInfo.isStagedAreaValid() && 
            m_DownloadScenario != 0) {
            
            dialogMessage.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));
        }
        
        // The argument positions depend on the scenario. For one file, {0} is the file name and
        // {1} is the array name; for firmware plus NVSRAM, {0} is the firmware name, {1} is the
        // NVSRAM name and {2} is the array name. For example, an NVSRAM download of a file named
        // a.dlp to an array labelled Lab gives {0}=a.dlp and {1}=Lab.
        msgFormatArgs[0] = m_FirstFileSelectionPanel.getSelectedFile().getName();
        
        switch (m_DownloadScenario) {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                msgFormatArgs[1] = storageArrayName;
                dialogMessage.append(MessageFormat.format(
                            Resource.getString(
                                    "FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"),
                            msgFormatArgs));
                            
                break;
            case DOWNLOAD_FIRMWARE_STAGE:
                msgFormatArgs[1] = storageArrayName;
                
                dialogMessage.append(MessageFormat.format(
                                Resource.getString(
                                        "FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"),
                                msgFormatArgs));
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                msgFormatArgs[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
                msgFormatArgs[2] = storageArrayName;
                
                dialogMessage.append(MessageFormat.format(
                                Resource.getString(
                                        "FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"),
                                msgFormatArgs));
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                msgFormatArgs[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
                msgFormatArgs[2] = storageArrayName;
                
                dialogMessage.append(MessageFormat.format(
                                Resource.getString(
                                        "FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"),
                                msgFormatArgs));
                break;
            case DOWNLOAD_NVSRAM:
                msgFormatArgs[1] = storageArrayName;

                dialogMessage.append(MessageFormat.format(
                                Resource.getString(
                                        "NVSRAM_DOWNLOAD_CONFIRMATION_MSG"),
                                msgFormatArgs));
                break;
        }
        
        MessageBox confirmationDialog = new MessageBox(this,
                                   Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
                                   dialogMessage.toString(),
                                   3,
                                   8,
                                   10);

        // What happens after the user answers is left to the window listener attached here; this
        // method only shows the question.
        confirmationDialog.addWindowListener(new DownloadMainScreenDialogClosure2(this, confirmationDialog));
        confirmationDialog.setVisible(true);
    } 
    
    /**
     * Turns the scenario into setupDownload arguments: a stage flag, the first panel's file, the
     * second panel's file or null, and a final flag that is true for every firmware scenario and
     * false only for DOWNLOAD_NVSRAM. For an NVSRAM task, the NVSRAM file is passed in the
     * first-file position.
     */
    final void createProgressAndCompletionStatusDialog() {
        ProgressAndCompletionStatusDialog dialog = new ProgressAndCompletionStatusDialog(
                                m_Parent, m_StorageArrayFacade,
                                0);
        switch (m_DownloadScenario) {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                dialog.setupDownload(
                        false, // no stage
                        m_FirstFileSelectionPanel.getSelectedFile(),
                        null,  // NVSRAM File
                        true);
                break;
            case DOWNLOAD_FIRMWARE_STAGE:
                dialog.setupDownload(
                        true,  // stage
                        m_FirstFileSelectionPanel.getSelectedFile(),
                        null,  // NVSRAM File
                        true);
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                dialog.setupDownload(
                        false, // no stage
                        m_FirstFileSelectionPanel.getSelectedFile(),
                        m_SecondFileSelectionPanel.getSelectedFile(),
                        true);
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                dialog.setupDownload(
                        true,  // stage
                        m_FirstFileSelectionPanel.getSelectedFile(),
                        m_SecondFileSelectionPanel.getSelectedFile(),
                        true);
                break;
            case DOWNLOAD_NVSRAM:
                dialog.setupDownload(
                        false, // no stage
                        m_FirstFileSelectionPanel.getSelectedFile(),
                        null,  // NVSRAM File
                        false);
                break;
        }
        
        // The listener gets this dialog so it can act on it when the progress dialog closes.
        dialog.addWindowListener(new DownloadMainScreenDialogClosure3(this));
              
        // This dialog hides before the progress dialog appears, so only one of the two is visible
        // at a time.
        setVisible(false);
        dialog.setVisible(true);
    }
    
    /**
     * A file picker row: a read-only path field, a Browse button and a description area that lists
     * the chosen file's attributes. It uses a null layout with fixed bounds that fit the 480-pixel
     * width set by the main dialog.
     */
    static class SelectFileInformationJPanel extends JPanel implements ActionListener {
    
        /**
         * FIRMWARE or NVSRAM; it picks the label texts, the mnemonics and the int passed to
         * DownloadFileSelectionDialog.
         */
        private int m_FileType;
        /**
         * Stays null until fileSelected runs, and updateForSelectionChange treats null as a file
         * that is still missing.
         */
        private File m_SelectedFile;
        private JButton m_BrowseButton;
        JTextField m_FileTextField;
        private TextAreaNoFocus m_FileDescriptionArea;
        private DownloadFileSelectionDialog m_Dialog;
        private final DownloadMainScreenDialog mainDialog;
    
        SelectFileInformationJPanel(final DownloadMainScreenDialog aMainDialog, int fileType) {
            super(null);
            mainDialog = aMainDialog;
            char fileMnemonic;
            char browseMnemonic;
            
            Object[] formatArgs = new Object[1];
            
            m_FileType = fileType;
            
            // formatArgs is reused below. A firmware panel uses the lower-case word for the label
            // and the capitalised word for the description border, while an NVSRAM panel uses the
            // upper-case word for both.
            if (m_FileType == FIRMWARE) {
                formatArgs[0] = Resource.getString("FIRMWARE_ALL_LOWER_CASE");
                fileMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
                browseMnemonic = Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
            }
            else {
                formatArgs[0] = Resource.getString("NVSRAM_ALL_UPPER_CASE");
                fileMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
                browseMnemonic = Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
            }
            JLabel fileTextFieldLabel = new JLabel(MessageFormat.format(
                    Resource.getString("SELECTED_FILE_LABEL_TEXT"),
                    formatArgs));
            fileTextFieldLabel.setBounds(25, 10, 200, 15);
            fileTextFieldLabel.setDisplayedMnemonic(fileMnemonic);
            this.add(fileTextFieldLabel);
            
//          Select File
            m_FileTextField = new JTextField();
            m_FileTextField.setBounds(25, 30, 320, 20);
            // The path can only be set through Browse; the field is read-only and drawn with the
            // inactive background colour.
            m_FileTextField.setEditable(false);
            m_FileTextField.setBackground(UIManager.getColor("TextField.inactiveBackground"));
            
            m_FileTextField.addFocusListener(new DownloadMainScreenDialogClosure4(this));
            
            fileTextFieldLabel.setLabelFor(m_FileTextField);
            this.add(m_FileTextField);
            
            m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
            m_BrowseButton.setMnemonic(browseMnemonic);
            m_BrowseButton.addActionListener(this);
            JPanel temp = new JPanel();
            temp.setLayout(new BoxLayout(temp, BoxLayout.X_AXIS));
            temp.setBounds(365, 20, 110, 40);
            
            temp.add(Box.createHorizontalGlue());
            temp.add(m_BrowseButton);
            this.add(temp);
            
//          Text Description of the file
            m_FileDescriptionArea = new TextAreaNoFocus(
                                                        aMainDialog.getContentPane().getBackground()); 
            m_FileDescriptionArea.setHighlighter(null);
            JScrollPane fileDescriptionJScrollPane = new JScrollPane(m_FileDescriptionArea);
            fileDescriptionJScrollPane.setBounds(25, 60, 450, 80);
            if (m_FileType == FIRMWARE) {
                formatArgs[0] = Resource.getString("FIRMWARE_CAPITAL");
            }
            fileDescriptionJScrollPane.setBorder(
                    BorderFactory.createTitledBorder(MessageFormat.format(
                            Resource.getString("SELECT_FILE_INFORMATION_AREA_BORDER"),
                            formatArgs)));
            this.add(fileDescriptionJScrollPane);
            
        }
        
        /**
         * Invoked when an action occurs.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == m_BrowseButton) {
                try {
                    // Array data is refreshed before the chooser opens. If that fails, the error
                    // is shown and no chooser is created, so m_Dialog and the current selection
                    // stay as they were.
                    mainDialog.m_StorageArrayFacade.fetchSAData();
                } catch (ManagementOperationFailedException ex) {
                    // We couldn't contact the array, so show a dialog and
                    // stop the subsequent action.
                    ExceptionHandler.showDialog(mainDialog, ex, mainDialog.m_StorageArrayFacade);
                    return;
                }
                if (m_FileType == FIRMWARE) {
                    // The parent window must implement PreferenceStoreProvider, or this cast
                    // throws a ClassCastException. The last argument is 1 for firmware and 0 for
                    // NVSRAM, the same values as FIRMWARE and NVSRAM.
                    m_Dialog = new DownloadFileSelectionDialog(
                            mainDialog,
                            ((PreferenceStoreProvider) mainDialog.m_Parent).getPreferenceStore(),
                            this,
                            mainDialog.m_StorageArrayFacade,
                            1);                    
                }
                else {
                    m_Dialog = new DownloadFileSelectionDialog(
                            mainDialog,
                            ((PreferenceStoreProvider) mainDialog.m_Parent).getPreferenceStore(),
                            this,
                            mainDialog.m_StorageArrayFacade,
                            0);
                }
                m_Dialog.setVisible(true);
            }
            
        }
        
        /**
         * Reads the choice back from m_Dialog, so it must run only after a Browse click has
         * created that dialog. It replaces the path and description, then lets the main dialog
         * recompute the OK state.
         */
        void fileSelected() {
            String fileAttributes[];
            
            String newLine = System.getProperty("line.separator");
            
            m_SelectedFile = m_Dialog.getSelectedFile();
    
            m_FileTextField.setText(m_SelectedFile.getAbsolutePath());
            // Clears the previous file's description first, because the attribute lines are
            // appended, not set.
            m_FileDescriptionArea.setText(null);
            
            fileAttributes = m_Dialog.getFileAttributes();
            // Each attribute goes on its own line using the platform line separator; a null or
            // empty array shows the no-attributes text instead.
            if (null != fileAttributes && fileAttributes.length != 0) {  
                for (int i = 0, size = fileAttributes.length; i < size; i++) {
                    m_FileDescriptionArea.append(fileAttributes[i] + newLine);
                }
            }
            else {
                m_FileDescriptionArea.append(
                    Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));          
            }
    
            mainDialog.updateForSelectionChange();
        }
        
        File getSelectedFile() {
            return m_SelectedFile;
        }
        
        JButton getBrowseButton() {
            return m_BrowseButton;
        }
        
        /**
         * Only the path field and Browse button change state; the description area and the
         * selected file are left as they are.
         */
        void setComponentEnabled(boolean isEnabled) {
            m_FileTextField.setEnabled(isEnabled);
            m_BrowseButton.setEnabled(isEnabled);
        }
    
    }
    
    /**
     * Decides what happens after the controller warning closes, using the step that was stored
     * when the warning was created.
     */
    private static class ControllerNotOptimalWindowListener extends WindowAdapter {
        
        private int m_NextDialog;
        private final DownloadMainScreenDialog mainDialog;
        
        ControllerNotOptimalWindowListener(DownloadMainScreenDialog aMainDialog,
                                           int nextDialog) { 
            mainDialog = aMainDialog;
            m_NextDialog = nextDialog;
        }
        
        /**
         * Invoked when a window has been closed as the result of calling dispose on the window.
         */
        public void windowClosed(WindowEvent e) {
            // The response is read from the main dialog's field, which holds the box that was just
            // closed. A response of 14 continues to the stored next step; any other response
            // closes the main dialog with a WINDOW_CLOSING event, the same way Cancel does.
            int response = mainDialog.m_ControllerNotOptimalDialog.getResponse();
            if (response == 14) {
                mainDialog.showNextDialog(m_NextDialog);
            }
            else {
                WindowEvent windowEvent = new WindowEvent(
                        mainDialog, WindowEvent.WINDOW_CLOSING);
                mainDialog.dispatchEvent(windowEvent);
            }
            
        }
    }
}
