package zaltevo.v0914api02.sam.controllerdownload;

import zaltevo.v0914api02.sam.PreferenceStoreProvider;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.util.ExceptionHandler;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.TextAreaNoFocus;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class DownloadMainScreenDialog extends ParentModalDialog implements ItemListener, ActionListener {
    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;
    private static final int DOWNLOAD_NVSRAM = 5;
    private static final int MAIN_SCREEN_DIALOG = 0;
    private static final int PROGRESS_DIALOG = 1;
    public static final int NVSRAM = 0;
    public static final int FIRMWARE = 1;
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private HelpBroker m_HelpBroker;
    private int m_DownloadTask;
    private int m_DownloadScenario;
    private SelectFileInformationPanel m_FirstFileSelectionPanel;
    private SelectFileInformationPanel m_SecondFileSelectionPanel;
    private JCheckBox m_DownloadNVSRAMCheckBox;
    private JCheckBox m_TransferOnlyCheckBox;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private MessageBox m_ControllerNotOptimalDialog;

    public DownloadMainScreenDialog(Window parent, StorageArrayFacade facade, int downloadTask, HelpBroker helpBroker) {
        super(parent);
        m_Parent = parent; m_StorageArrayFacade = facade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_DownloadTask = downloadTask;
        m_HelpBroker = helpBroker;
        if (m_DownloadTask == FIRMWARE) {
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
        } else {
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));
        }
        
        setupMainScreenDialog();
        updateDownloadScenario();
        setSize(getPreferredSize());
    }

    private void setupMainScreenDialog() {
        JPanel mainPanel = new JPanel();
        JPanel configPanel = new JPanel();
        JPanel filePanel = new JPanel();
        JLabel firmwareVersionLabel = new JLabel();
        JLabel nvsramVersionLabel = new JLabel();
        JPanel buttonsPanel = new JPanel();
        JButton helpButton = new JButton();
        GridBagConstraints constraints = null;
        Border emptyBorder = BorderFactory.createEmptyBorder(6, 6, 6, 6);
        
        getContentPane().add(mainPanel);
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBorder(emptyBorder);
        mainPanel.setMinimumSize(new Dimension(372, 410));
        
        configPanel.setLayout(new BoxLayout(configPanel, BoxLayout.Y_AXIS));
        emptyBorder = BorderFactory.createEmptyBorder(1, 12, 1, 1);
        configPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIG_PANEL_BORDER_TITLE")));
        firmwareVersionLabel.setText(getFirmwareVersion());
        firmwareVersionLabel.setBorder(emptyBorder);
        configPanel.add(firmwareVersionLabel);
        nvsramVersionLabel.setText(getNVSRAMVersion());
        emptyBorder = BorderFactory.createEmptyBorder(1, 12, 6, 1);
        nvsramVersionLabel.setBorder(emptyBorder);
        configPanel.add(nvsramVersionLabel);
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(configPanel, constraints);

        filePanel.setLayout(new GridBagLayout());

        if (m_DownloadTask == FIRMWARE) {
            m_FirstFileSelectionPanel = new SelectFileInformationPanel(this, FIRMWARE);
        } else {
            m_FirstFileSelectionPanel = new SelectFileInformationPanel(this, NVSRAM);
        }
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(6, 12, 12, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.weighty = 1;
        filePanel.add(m_FirstFileSelectionPanel, constraints);

        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.weighty = 1;
        mainPanel.add(filePanel, constraints);

        String borderTitle = null;
        if (m_StorageArrayInfo.isStagedDownloadSupported() && (m_DownloadTask == FIRMWARE)) {
            m_SecondFileSelectionPanel = new SelectFileInformationPanel(this, NVSRAM);
            m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
            m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
            m_DownloadNVSRAMCheckBox.setSelected(true);
            m_DownloadNVSRAMCheckBox.addItemListener(this);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            filePanel.add(m_DownloadNVSRAMCheckBox, constraints);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(6, 12, 6, 0);
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1;
            constraints.weighty = 1;
            filePanel.add(m_SecondFileSelectionPanel, constraints);
            borderTitle = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");

            m_TransferOnlyCheckBox = new JCheckBox(Resource.getString("CHECKBOX_TRANSFER_ONLY"));
            m_TransferOnlyCheckBox.setMnemonic(Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
            m_TransferOnlyCheckBox.addItemListener(this);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(0, 6, 0, 0);
            mainPanel.add(m_TransferOnlyCheckBox, constraints);
        } else {
            borderTitle = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER");
        }
        filePanel.setBorder(BorderFactory.createTitledBorder(borderTitle));
        
        m_OkButton = new JButton(SamResource.getGlobalString("OKDOT"));
        m_OkButton.addActionListener(this);
        m_OkButton.setEnabled(false);
        buttonsPanel.add(m_OkButton);
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonsPanel.add(m_CancelButton);
        helpButton = new JButton(SamResource.getGlobalString("HELP"));
        helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonsPanel.add(helpButton);
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(buttonsPanel, constraints);
        
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(helpButton, "download_firmware", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "download_firmware", null);
        }
        setInitialFocusTo(m_FirstFileSelectionPanel.m_BrowseButton);
    }

    private String getNVSRAMVersion() {
        StringBuffer nvsramVersionString = new StringBuffer(Resource.getString("NVSRAM_VERSION_LABEL"));
        String nvsramVersion = m_StorageArrayInfo.getSaData().getNvsramVersion();

        if (nvsramVersion.length() < 1) {
            nvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }
        nvsramVersionString.append(nvsramVersion);
        
        return nvsramVersionString.toString();
    }

    private String getFirmwareVersion() {
        StringBuffer firmwareVersionString = new StringBuffer(Resource.getString("FIRMWARE_VERSION_LABEL"));
        String firmwarePrefix = m_StorageArrayInfo.getSaData().getFwPrefix();

        if (firmwarePrefix.length() > 0) {
            firmwareVersionString.append(firmwarePrefix + " ");
        }
        String firmwareVersion =  m_StorageArrayInfo.getFwVersionString();
        if (firmwareVersion.length() < 1) {
            firmwareVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        firmwareVersionString.append(firmwareVersion);
        
        return firmwareVersionString.toString();
    }

    private void updateDownloadScenario() {
        if (m_DownloadTask == NVSRAM) {
            m_DownloadScenario = DOWNLOAD_NVSRAM;
        } else {
            if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                if (m_TransferOnlyCheckBox.isSelected()) {
                    if (m_DownloadNVSRAMCheckBox.isSelected()) {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                    } else {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                    }
                } else {
                    if (m_DownloadNVSRAMCheckBox.isSelected()) {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
                    } else {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
                    }
                }
            } else {
                m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
            }
        }
    }
    
    public void setVisible(boolean vflag) {
        if (vflag) {
            if (!areAllControllersOptimal()) {
                createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
            } else {
                super.setVisible(true);
            }
        } else {
            super.setVisible(vflag);
        }
    }    
    
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        
        if (o == m_OkButton) {
            displayDownloadConfirmationDialog();
        } else if (o == m_CancelButton) {
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
    
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        
        if (o == m_DownloadNVSRAMCheckBox) {
            if (m_DownloadNVSRAMCheckBox.isSelected()) {
                m_SecondFileSelectionPanel.setEnabled(true);
            } else {
                m_SecondFileSelectionPanel.setEnabled(false);
            }
        }
        updateForSelectionChange();
    }

    void updateForSelectionChange() {
        updateDownloadScenario();

        switch (m_DownloadScenario) {
        case DOWNLOAD_FIRMWARE_ACTIVATE:
        case DOWNLOAD_FIRMWARE_STAGE:
        case DOWNLOAD_NVSRAM:
            if (null == m_FirstFileSelectionPanel.m_SelectedFile) {
                m_OkButton.setEnabled(false);
            } else {
                m_OkButton.setEnabled(true);
            }
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            if (null == m_FirstFileSelectionPanel.m_SelectedFile || 
                null == m_SecondFileSelectionPanel.m_SelectedFile) {
                m_OkButton.setEnabled(false);
            } else {
                m_OkButton.setEnabled(true);
            }
            break;
        default:
            m_OkButton.setEnabled(false);
        }
    }

    final boolean areAllControllersOptimal() {
        boolean areAllControllersOptimal = true;
        ControllerInfo[] controllerInfo = m_StorageArrayInfo.getControllerInfos();
        
        for (int i = 0; i < controllerInfo.length; i++) {
            // status value 1 means optimal
            if (controllerInfo[i].getStatus().getValue() != 1) {
                areAllControllersOptimal = false;
                break;
            }
        }
        
        return areAllControllersOptimal;
    }

    final void createControllerNotOptimalDialog(int dialogID) {
        String message = "";
        
        if (dialogID == MAIN_SCREEN_DIALOG) {
            switch (m_DownloadScenario) {
            case DOWNLOAD_FIRMWARE_STAGE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                message = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                break;
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                    message = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                } else {
                    message = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                }
                break;
            case DOWNLOAD_NVSRAM:
                message = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                break;
            }

        } else {
            switch (m_DownloadScenario) {
            case DOWNLOAD_FIRMWARE_STAGE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                message = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                break;
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                if (m_StorageArrayInfo.isStagedDownloadSupported()) {
                    message = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                } else {
                    message = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                }
                break;
            case DOWNLOAD_NVSRAM:
                message = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                break;
            }
        }
        
        m_ControllerNotOptimalDialog = new MessageBox(m_Parent, 
                                            Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"), 
                                            message,
                                            2,
                                            8,
                                            10);
        m_ControllerNotOptimalDialog.addWindowListener(new ControllerNotOptimalWindowListener(this, dialogID));
        m_ControllerNotOptimalDialog.setVisible(true);
    }

    private void showNextDialog(int dialogID) {
        if (dialogID == PROGRESS_DIALOG) {
            createProgressAndCompletionStatusDialog();
            setVisible(false);
        } else {
            super.setVisible(true);
        }
    }

    private void displayDownloadConfirmationDialog() {
        MessageBox confirmationDialog = null;
        Object[] args = new Object[3];
        StringBuffer message = new StringBuffer();
        String storageArrayName = m_StorageArrayInfo.getUserAssignedLabel();
        
        if (storageArrayName.length() < 1) {
            storageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
        }
        if (m_StorageArrayInfo.isStagedAreaValid() && (m_DownloadScenario != 0)) {
            message.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));
        }
        args[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();
        switch (m_DownloadScenario) {
        case DOWNLOAD_FIRMWARE_ACTIVATE:
            args[1] = storageArrayName;
            message.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"), args));
            break;
        case DOWNLOAD_FIRMWARE_STAGE:
            args[1] = storageArrayName;
            message.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"), args));
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            args[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
            args[2] = storageArrayName;
            message.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"), args));
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            args[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
            args[2] = storageArrayName;
            message.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"), args));
            break;
        case DOWNLOAD_NVSRAM:
            args[1] = storageArrayName;
            message.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), args));
            break;
        }

        confirmationDialog = new MessageBox(this, Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"), message.toString(), 
                                    3, 
                                    8, 
                                    10);
        confirmationDialog.addWindowListener(new DownloadMainScreenDialogClosure(this, confirmationDialog));
        confirmationDialog.setVisible(true);
    }

    final void createProgressAndCompletionStatusDialog() {
        ProgressAndCompletionStatusDialog progressDialog = new ProgressAndCompletionStatusDialog(m_Parent, m_StorageArrayFacade, 0);
        
        switch (m_DownloadScenario) {
        case DOWNLOAD_FIRMWARE_ACTIVATE:
            progressDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, null, true);
            break;
        case DOWNLOAD_FIRMWARE_STAGE:
            progressDialog.setupDownload(true, m_FirstFileSelectionPanel.m_SelectedFile, null, true);
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            progressDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true);
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            progressDialog.setupDownload(true, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true);
            break;
        case DOWNLOAD_NVSRAM:
            progressDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, null, false);
            break;
        }
        progressDialog.addWindowListener(new DownloadMainScreenDialogClosure2(this));
        setVisible(false);
        progressDialog.setVisible(true);
    }
    
    static class SelectFileInformationPanel extends JPanel implements ActionListener {
        File m_SelectedFile;
        JButton m_BrowseButton;

        DownloadFileSelectionDialog m_Dialog;
        private int m_FileType;
        private JTextField m_FileTextField;
        private final Dimension INFO_SIZE = new Dimension(425, 100);
        private TextAreaNoFocus m_FileDescriptionArea;
        private final DownloadMainScreenDialog owner;

        SelectFileInformationPanel(DownloadMainScreenDialog dialog, int fileType) {
            String fileLabelText = null;
            String browseButtonText = null;
            String fileInformationAreaBorder = null;
            char fileLabelMnemonic = '\u0000';
            char browseButtonMnemonic = (char)0;
            JLabel fileLabel = new JLabel();
            GridBagConstraints constraints = null;

            owner = dialog;
            m_FileType = fileType;
            m_FileTextField = new JTextField();
            m_BrowseButton = new JButton();
            m_FileDescriptionArea = new TextAreaNoFocus();
            if (m_FileType == FIRMWARE) {
                fileLabelText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
                fileLabelMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
                browseButtonMnemonic = Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
                fileInformationAreaBorder = Resource.getString("SELECT_FIRMWARE_FILE_INFORMATION_AREA_BORDER");
            } else {
                fileLabelText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
                fileLabelMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
                browseButtonMnemonic = Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
                fileInformationAreaBorder = Resource.getString("SELECT_NVSRAM_FILE_INFORMATION_AREA_BORDER");
            }
            browseButtonText = Resource.getString("BROWSE_BUTTON_TEXT");
            
            setLayout(new GridBagLayout());

            fileLabel.setLabelFor(m_FileTextField);
            fileLabel.setText(fileLabelText);
            fileLabel.setDisplayedMnemonic(fileLabelMnemonic);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            add(fileLabel, constraints);
            
            m_FileTextField.setEditable(false);
            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(0, 0, 0, 12);
            constraints.anchor = GridBagConstraints.WEST;
            constraints.weightx = 1;
            add(m_FileTextField, constraints);

            m_BrowseButton.setText(browseButtonText);
            m_BrowseButton.setMnemonic(browseButtonMnemonic);
            m_BrowseButton.addActionListener(this);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(0, 0, 0, 6);
            constraints.anchor = GridBagConstraints.EAST;
            add(m_BrowseButton, constraints);

            m_FileDescriptionArea.setBackground((Color)(UIManager.getDefaults().get("Panel.background")));
            m_FileDescriptionArea.setEditable(false);
            m_FileDescriptionArea.setBorder(BorderFactory.createTitledBorder(fileInformationAreaBorder));
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(6, 0, 0, 6);
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1;
            constraints.weighty = 1;
            add(m_FileDescriptionArea, constraints);
            m_FileDescriptionArea.setPreferredSize(INFO_SIZE);
        }

        public void actionPerformed(ActionEvent e) {
            Object o = e.getSource();
            Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            
            if (o == m_BrowseButton) {
                Cursor currentCursor = this.getCursor();
                this.setCursor(waitCursor);
                try {
                    owner.m_StorageArrayFacade.fetchSAData();
                } catch (ManagementOperationFailedException mofe) { 
                    this.setCursor(currentCursor);
                    ExceptionHandler.showDialog(owner, mofe, owner.m_StorageArrayFacade); 
                    return;
                }
                if (m_FileType == FIRMWARE) {
                    m_Dialog = new DownloadFileSelectionDialog(owner, ((PreferenceStoreProvider)owner.m_Parent).getPreferenceStore(), owner.m_StorageArrayFacade, 1);
                } else {
                    m_Dialog = new DownloadFileSelectionDialog(owner, ((PreferenceStoreProvider)owner.m_Parent).getPreferenceStore(), owner.m_StorageArrayFacade, 0);
                }
                m_Dialog.addWindowListener(new DownloadMainScreenDialogClosure3(this));
                this.setCursor(currentCursor);
                m_Dialog.setVisible(true);
            }
        }
    
        public void fileSelected() {
            String[] descriptionStrings = null;
            String lineSeparator = System.getProperty("line.separator");
        
            m_FileTextField.setText(m_SelectedFile.getAbsolutePath());
            m_FileDescriptionArea.setText(null);
            descriptionStrings = m_Dialog.getFileAttributes();
            if ((null == descriptionStrings) || (descriptionStrings.length == 0)) {
                m_FileDescriptionArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
            } else {
                int i = 0;
                for (i = 0; i < descriptionStrings.length; i++) {
                    m_FileDescriptionArea.append(descriptionStrings[i] + lineSeparator);
                }
            }
            owner.updateForSelectionChange();
        }
    
        public void setEnabled(boolean enable) {
            m_FileTextField.setEnabled(enable);
            m_BrowseButton.setEnabled(enable);
        }
    }

    private static class ControllerNotOptimalWindowListener extends WindowAdapter {
        private int m_NextDialog;
        private final DownloadMainScreenDialog owner;

        ControllerNotOptimalWindowListener(DownloadMainScreenDialog dialog, int nextDialog) {
            owner = dialog;
            m_NextDialog = nextDialog;
        }

        public void windowClosed(WindowEvent e) {
            if (owner.m_ControllerNotOptimalDialog.getResponse() == 14) {
                owner.showNextDialog(m_NextDialog);
            } else {
                owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}
