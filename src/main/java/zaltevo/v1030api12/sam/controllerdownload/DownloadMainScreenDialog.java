package zaltevo.v1030api12.sam.controllerdownload;

import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.ExceptionHandler;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**This class displays a dialog for the user to select firmware or nvsram files
 * that will be downloaded to the attached storage array.
 * If the storage array supports staged download of firmware and nvsram files,
 * the user is given the option to stage files.
 * If the user selects the 'Transfer Only' option, the user can later activate
 * the staged firmware and/or nvsram files that have been transferred to the
 * storage array controllers.
 *
 * Download scenarios:
 * 1.  transfer and activate firmware
 * 2.  transfer only firmware
 * 3.  transfer and activate firmware and nvsram
 * 4.  transfer only firmware and nvsram
 * 5.  nvsram only, transfer and activate nvsram
 */
public class DownloadMainScreenDialog extends ParentModalDialog
    implements ItemListener, ActionListener
{

    /* String constant */
    /**Empty string*/
    private static final String EMPTY_STRING = "";

    /* Integer constants*/
    /**Download type = NVSRAM*/
    public static final int NVSRAM = 0;
    /**Download type = FIRMWARE*/
    public static final int FIRMWARE = 1;

    /**Download scenario = Tranfer and Activate FIRMWARE*/
    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;
    /**Download scenario = Tranfer ONLY FIRMWARE*/
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;
    /**Download scenario = Transfer and Activate FIRMWARE and NVSRAM*/
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;
    /**Download scenario = Transfer ONLY FIRMWARE and NVSRAM*/
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;
    /**Download scenario = NVSRAM*/
    private static final int DOWNLOAD_NVSRAM = 5;

    /**Number 1*/
    private static final int ONE = 1;

    /**Used to determine what dialog may need to be displayed*/
    private static final int MAIN_SCREEN_DIALOG = 0;
    /**Used to determine what dialog may need to be displayed*/
    private static final int PROGRESS_DIALOG = 1;

    /**Dialog that may be passed in or may be this Dialog*/
    private Window m_Parent;
    /**Facade used to connect to the storage array*/
    private StorageArrayFacade m_StorageArrayFacade;
    /**Object that contains storage array information*/
    private StorageArrayInfo m_StorageArrayInfo;
    /**HelpBroker to use*/
    private HelpBroker m_HelpBroker;

    /**The files that have been selected*/
    private SelectFileInformationPanel m_FirstFileSelectionPanel;
    /**The second set of files that have been selected*/
    private SelectFileInformationPanel m_SecondFileSelectionPanel;
    /**Use to indicate nvsram files will be downloaded*/
    private JCheckBox m_DownloadNVSRAMCheckBox;
    /**Used to indicate firmware or firmware and nvsram should be transferred only*/
    private JCheckBox m_TransferOnlyCheckBox;

    /**Current download scenario*/
    private int m_DownloadScenario;
    /**Task to perform*/
    private int m_DownloadTask;
    /**If staging is supported, this indicates if the user will be given the option of
       transfering all firmware and/or nvsram files only (but needing to activate these files later)*/
    private boolean m_AllowActivateLater;

    /**Not optimal dialog*/
    private MessageBox m_ControllerNotOptimalDialog;

    /**Button used when file selection is valid*/
    private JButton m_OkButton;
    /**Button*/
    private JButton m_CancelButton;

    /**Storage array name*/
    private String m_StorageArrayName;

    /**CONSTRUCTOR:
     *@param parent Dialog that may be passed in or may be this Dialog
     *@param sa Facade used to connect to the storage array
     *@param downloadTask The task to perform 1 = firmware download, 0 = nvsram download.
     *@param helpBroker The HelpBroker to use
     *@param allowActivateLater If staging is supported, this indicates if the user will be given the option of
     *       transfering all firmware and/or nvsram files only (but needing to activate these files later)
     */
    public DownloadMainScreenDialog(Window parent, StorageArrayFacade sa, int downloadTask,
        HelpBroker helpBroker, boolean allowActivateLater)
    {
        super(parent);
        m_Parent = parent;
        m_StorageArrayFacade = sa;
        m_StorageArrayInfo = sa.getStorageArrayInfo();
        m_DownloadTask = downloadTask;
        m_HelpBroker = helpBroker;
        m_AllowActivateLater = allowActivateLater;

        if (m_StorageArrayFacade.isLockedDown())
        {
            m_StorageArrayName =
                UnicodeTranslator.getString(m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
            if (m_StorageArrayName.equals(EMPTY_STRING))
            {
                m_StorageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
            }
        }
        else
        {
            m_StorageArrayName = m_StorageArrayInfo.getUserAssignedLabel();
        }

        if (m_DownloadTask == DownloadMainScreenDialog.FIRMWARE)
        {
            this.setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
        }
        else
        {
            this.setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));
        }

        setupMainScreenDialog();
        updateDownloadScenario();
        this.setSize(this.getPreferredSize());
    }

    /**This method creates and lays out this dialog*/
    private void setupMainScreenDialog()
    {
        // create layers
        JPanel contentPanel = new JPanel();
        JPanel fileSelectionPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JButton helpButton = new JButton();
        TextAreaNoFocus infoText = new TextAreaNoFocus();

        getContentPane().add(contentPanel);

        // lay out the main layer
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        contentPanel.setMinimumSize(new Dimension(372, 410));

        String infoTextForFormat;
        if (m_DownloadTask == DownloadMainScreenDialog.FIRMWARE)
        {
            infoTextForFormat = Resource.getString("MAIN_SCREEN_FIRMWARE_INTRO_TEXT");
        }
        else
        {
            infoTextForFormat = Resource.getString("MAIN_SCREEN_NVSRAM_INTRO_TEXT");
        }

        infoText.setText(MessageFormat.format(infoTextForFormat, new Object[] {m_StorageArrayName}));

        infoText.setOpaque(false);
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.fill = GridBagConstraints.HORIZONTAL;
        gbc1.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(infoText, gbc1);

        // lay out the file select layer
        fileSelectionPanel.setLayout(new GridBagLayout());

        JPanel layout = new JPanel();
        layout.setLayout(new BorderLayout());

        if (m_DownloadTask == DownloadMainScreenDialog.FIRMWARE)
        {
            layout.setBorder(BorderFactory.createTitledBorder(Resource.getString("MAIN_SCREEN_FIRMWARE_FILE_SELECTION_BORDER")));
            m_FirstFileSelectionPanel = new SelectFileInformationPanel(DownloadMainScreenDialog.FIRMWARE);
        }
        else
        {
            layout.setBorder(BorderFactory.createTitledBorder(Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));
            m_FirstFileSelectionPanel = new SelectFileInformationPanel(DownloadMainScreenDialog.NVSRAM);
        }

        layout.add(m_FirstFileSelectionPanel, BorderLayout.CENTER);
        GridBagConstraints gbcSelect = new GridBagConstraints();
        gbcSelect.gridwidth = GridBagConstraints.REMAINDER;
        gbcSelect.fill = GridBagConstraints.BOTH;
        gbcSelect.insets = new Insets(12, 0, 0, 0);
        gbcSelect.anchor = GridBagConstraints.NORTHWEST;
        gbcSelect.weightx = 1.0;
        gbcSelect.weighty = 1.0;
        fileSelectionPanel.add(layout, gbcSelect);

        GridBagConstraints gbcFileSelection = new GridBagConstraints();
        gbcFileSelection.gridwidth = GridBagConstraints.REMAINDER;
        gbcFileSelection.fill = GridBagConstraints.BOTH;
        gbcFileSelection.anchor = GridBagConstraints.NORTHWEST;
        gbcFileSelection.weightx = 1.0;
        gbcFileSelection.weighty = 1.0;
        contentPanel.add(fileSelectionPanel, gbcFileSelection);

        //Add sub panel to handle staged NVSRAM and activate
        //Note, this is only if the storage array is not locked-down,
        //the download task is FIRMWARE
        //and the storage array supports staged download of FW and NVSRAM
        if (!m_StorageArrayFacade.isLockedDown() && m_StorageArrayInfo.isStagedDownloadSupported() &&
            m_DownloadTask == DownloadMainScreenDialog.FIRMWARE)
        {
            m_SecondFileSelectionPanel = new SelectFileInformationPanel(DownloadMainScreenDialog.NVSRAM);
            m_SecondFileSelectionPanel.setEnabled(false);

            JPanel layout2 = new JPanel();
            layout2.setLayout(new BorderLayout());
            layout2.setBorder(BorderFactory.createTitledBorder(Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));

            m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
            m_DownloadNVSRAMCheckBox.setMargin(new Insets(0, 12, 0, 0));
            m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
            m_DownloadNVSRAMCheckBox.addItemListener(this);

            layout2.add(m_DownloadNVSRAMCheckBox, BorderLayout.NORTH);
            layout2.add(m_SecondFileSelectionPanel, BorderLayout.CENTER);

            GridBagConstraints gbc4 = new GridBagConstraints();
            gbc4.gridwidth = GridBagConstraints.REMAINDER;
            gbc4.fill = GridBagConstraints.BOTH;
            gbc4.insets = new Insets(6, 0, 6, 0);
            gbc4.anchor = GridBagConstraints.NORTHWEST;
            gbc4.weightx = 1.0;
            gbc4.weighty = 1.0;
            fileSelectionPanel.add(layout2, gbc4);

            //The transfer only check box:
            //it is only displayed if activating later is allowed
            m_TransferOnlyCheckBox = new JCheckBox(Resource.getString("CHECKBOX_TRANSFER_ONLY"));
            if (m_AllowActivateLater)
            {
                m_TransferOnlyCheckBox.setMnemonic(Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
                m_TransferOnlyCheckBox.addItemListener(this);
                GridBagConstraints gbc5 = new GridBagConstraints();
                gbc5.gridwidth = GridBagConstraints.REMAINDER;
                gbc5.fill = GridBagConstraints.HORIZONTAL;
                gbc5.insets = new Insets(0, 6, 0, 0);
                contentPanel.add(m_TransferOnlyCheckBox, gbc5);
            }
        }

        // lay out the button layer
        // allocate the transfer button
        m_OkButton = new JButton(Resource.getString("TRANSFER_BUTTON_TEXT"));
        m_OkButton.addActionListener(this);
        m_OkButton.setEnabled(false);
        buttonPanel.add(m_OkButton);
        // add the cancel button
        m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);
        // add the help button
        helpButton = new JButton(Resource.getGlobalString("HELP"));
        helpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(helpButton);
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.fill = GridBagConstraints.HORIZONTAL;
        gbc3.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(buttonPanel, gbc3);

        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(helpButton, "download_firmware", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "download_firmware", null);
        }

        setInitialFocusTo(m_FirstFileSelectionPanel.m_SelectFileButton);
    }

    /**Returns a displayable String with the nvsram version
     *@return The nvsram version, or the unknown version text if the nvsram version is unknown
     */
    private String getNVSRAMVersion()
    {
        String currentNVSRAMVersion = "";
        if (m_StorageArrayFacade.isLockedDown())
        {
            currentNVSRAMVersion = m_StorageArrayFacade.getSaData().getNvsramVersion();
        }
        else
        {
            currentNVSRAMVersion = m_StorageArrayInfo.getSaData().getNvsramVersion();
        }
        if (currentNVSRAMVersion.length() < ONE)
        {
            currentNVSRAMVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }
        return currentNVSRAMVersion;
    }

    /**This method returns a displayable String with the firmware version
       @return The firmware version, or the unknown version text if the firmware version is unknown*/
    private String getFirmwareVersion()
    {
        StringBuffer fwVerSB = new StringBuffer(m_StorageArrayFacade.getSaData().getFwPrefix());

        //Add space if there is a prefix
        if (fwVerSB.length() > 0)
        {
            fwVerSB.append(" ");
        }
        String fwVer = "";
        if (m_StorageArrayFacade.isLockedDown())
        {
            fwVer = Convert.toVersionString(m_StorageArrayFacade.getSaData().getFwVersion());
        }
        else
        {
            fwVer = m_StorageArrayInfo.getFwVersionString();
        }
        if (fwVer.length() < ONE)
        {
            fwVer = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        fwVerSB.append(fwVer);
        return fwVerSB.toString();
    }

    /**This method determines what the current download scenario is */
    private void updateDownloadScenario()
    {
        if (m_DownloadTask == DownloadMainScreenDialog.NVSRAM)
        {
            m_DownloadScenario = DOWNLOAD_NVSRAM;
        }
        else // m_DownloadTask == DownloadMainScreenDialog.FIRMWARE
        {
            // storage array does not support staging
            if ( m_StorageArrayFacade.isLockedDown() || !m_StorageArrayInfo.isStagedDownloadSupported())
            {
                m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
            }
            else // staging supported
            {
                if (m_TransferOnlyCheckBox.isSelected())
                {
                    if (m_DownloadNVSRAMCheckBox.isSelected())
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                    }
                    else
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                    }
                }
                else // Transfer and activate
                {
                    if (m_DownloadNVSRAMCheckBox.isSelected())
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
                    }
                    else
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
                    }
                }
            }
        }
    }

    /**This method determines if the DownloadMainScreenDialog should be visible
       @param visible true to make this dialog visible, false to make it invisible.
    */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            //If the storage array is locked-down or all controllers are optimal,
            //then display the main dialog
            if (m_StorageArrayFacade.isLockedDown() || areAllControllersOptimal())
            {
                super.setVisible(true);
            }
            else //display controller not optimal dialog
            {
                createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
            }
        }
        else //make not visible
        {
            super.setVisible(visible);
        }
    }

    /**Handle events from the OK and Cancel buttons.
     @param e ActionEvent
     */
    public void actionPerformed (ActionEvent e)
    {
        Object source = e.getSource();
        // initiate firmware transfer
        if (source == m_OkButton)
        {
            displayDownloadConfirmationDialog();
        }
        // close this dialog
        else if (source == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**Listen for item state changes on:
       1. m_DownloadNVSRAMCheckBox: When checked, enable the nvsram file selection sub-panel.
       When not checked, dis-able it.
       Afterwards the OK button state is updated.
       @param e ItemEvent*/
    public void itemStateChanged(ItemEvent e)
    {
        //Handle event from the Download NVSRAM check box
        if (e.getSource() == m_DownloadNVSRAMCheckBox)
        {
            if (m_DownloadNVSRAMCheckBox.isSelected())
            {
                m_SecondFileSelectionPanel.setEnabled(true);
            }
            else
            {
                m_SecondFileSelectionPanel.setEnabled(false);
            }
        }
        updateForSelectionChange();
    }

    /**This method is called when a check box selection changes,
       or when a filename is selected in this dialog. When this occurs,
       this method evaluates the current file selection and determines if the OK button
       should be enabled or disabled.
     */
    void updateForSelectionChange()
    {
        updateDownloadScenario();

        switch (m_DownloadScenario)
        {
            // only one file needs to be selected
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                //Fall through
            case DOWNLOAD_FIRMWARE_STAGE:
                //Fall through
            case DOWNLOAD_NVSRAM:
                if (null == m_FirstFileSelectionPanel.m_SelectedFile)
                {
                    m_OkButton.setEnabled(false);
                }
                else // a file name has been specified
                {
                    m_OkButton.setEnabled(true);
                }
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                //Fall through
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                if ((null != m_FirstFileSelectionPanel.m_SelectedFile) &&
                    (null != m_SecondFileSelectionPanel.m_SelectedFile))
                {
                    m_OkButton.setEnabled(true);
                }
                else
                {
                    m_OkButton.setEnabled(false);
                }
                break;
            default:
                m_OkButton.setEnabled(false);
        }
    }

    /**This method determines if all controllers are optimal
       @return true if all controllers are optimal, else return false*/
    private boolean areAllControllersOptimal()
    {
        boolean controllersAreOptimal = true;
        int counter = 0;
        ControllerInfo[] controllerList = m_StorageArrayInfo.getControllerInfos();
        ControllerInfo controller = null;
        int numControllers = controllerList.length;

        for (int c = 0; c < numControllers; c++)
        {
            controller = controllerList[c];
            //If the status is not optimal, then set controllersAreOptimal to false
            if (controller.getStatus().getValue() != 1)
            {
                controllersAreOptimal = false;
                counter++;
            }
        }

        //Allow firmware activation if ONE controller is not optimal
        //and the redundancy mode allows it
        if (counter == 1 &&
            m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() == 2)
        {
            controllersAreOptimal = true;
        }

        return controllersAreOptimal;
    }

    /**This method creates and displays the Controller Not Optimal dialog
       @param who Indicates which dialog is to be shown next: the main screen or the progress dialog*/
    private void createControllerNotOptimalDialog(int who)
    {
        String contentsMessage = "";
        if (who == MAIN_SCREEN_DIALOG)
        {
            switch (m_DownloadScenario)
            {
                case DOWNLOAD_FIRMWARE_ACTIVATE:
                    //This is only required if we can actually show
                    //the second file selection panel
                    if (m_StorageArrayInfo.isStagedDownloadSupported())
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                    }
                    else
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                    }
                    break;
                // at least one firmware file is needing to be transferred
                case DOWNLOAD_FIRMWARE_STAGE:
                    //Fall through
                case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                    //Fall through
                case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                    contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                    break;
                case DOWNLOAD_NVSRAM:
                    contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                    break;
            }
        }

        else //Progress dialog
        {
            switch (m_DownloadScenario)
            {
                case DOWNLOAD_FIRMWARE_ACTIVATE:
                    if (m_StorageArrayFacade.isLockedDown())
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                    }
                    else if (m_StorageArrayInfo.isStagedDownloadSupported() && m_AllowActivateLater)
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                    }
                    else if (m_StorageArrayInfo.isStagedDownloadSupported())
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
                    }
                    else
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                    }
                    break;
                case DOWNLOAD_FIRMWARE_STAGE:
                    //Fall through
                case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                    //Fall through
                case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                    if (m_AllowActivateLater)
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                    }
                    else
                    {
                        contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
                    }
                    break;
                case DOWNLOAD_NVSRAM:
                    contentsMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                    break;
            }
        }

        m_ControllerNotOptimalDialog = new MessageBox(m_Parent,
            Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"), contentsMessage,
            2, 8,
            11);

        m_ControllerNotOptimalDialog.addWindowListener(new ControllerNotOptimalWindowListener(who));
        m_ControllerNotOptimalDialog.setVisible(true);
    }

    /**This method is called from the ControllerNotOptimalWindowListener when the user
       chose to continue. */
    private void showNextDialog(int whoCalled)
    {
        if (whoCalled == PROGRESS_DIALOG)
        {
            createProgressAndCompletionStatusDialog();
            setVisible(false);
        }
        else // Main Screen Dialog
        {
            super.setVisible(true);
        }
    }

    /**This method displays the dowload confirmation dialog.*/
    private void displayDownloadConfirmationDialog ()
    {
        Object[] messageArguments = new Object[3];

        StringBuffer txt = new StringBuffer();

        if (m_StorageArrayName.length() < ONE)
        {
            m_StorageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
        }

        //Add whether staged files exist on the current storage array
        if (!m_StorageArrayFacade.isLockedDown() &&
            m_StorageArrayInfo.isStagedAreaValid() &&
            m_DownloadScenario != NVSRAM)
        {
            txt.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));
        }

        messageArguments[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();

        switch (m_DownloadScenario)
        {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                messageArguments[1] = m_StorageArrayName;
                txt.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"), messageArguments));
                break;
            case DOWNLOAD_FIRMWARE_STAGE:
                messageArguments[1] = m_StorageArrayName;
                txt.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"), messageArguments));
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                messageArguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
                messageArguments[2] = m_StorageArrayName;
                txt.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"), messageArguments));
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                messageArguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
                messageArguments[2] = m_StorageArrayName;
                txt.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"), messageArguments));
                break;
            case DOWNLOAD_NVSRAM:
                messageArguments[1] = m_StorageArrayName;
                txt.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), messageArguments));
                break;
        }

        final MessageBox messageBox = new MessageBox(this,
            Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
            txt.toString(),
            3,
            8,
            11);

        messageBox.addWindowListener(new WindowAdapter()
        {
            /**Handle events from the buttons on the MessageBox*/
            public void windowClosed(WindowEvent e)
            {
                if(messageBox.getResponse() == 14)
                {
                    // check that we can proceed with firmware download given the state of the controllers
                    // if any of the controllers are not optimal then a warning is displayed and
                    // user has the option of going back to the dialog or continuing with the download
                    if(m_StorageArrayFacade.isLockedDown() || areAllControllersOptimal())
                    {
                        // all controllers are optimal - create the progress dialog
                        createProgressAndCompletionStatusDialog();
                    }
                    else // at least one controller is *not* optimal - display dialog
                    {
                        createControllerNotOptimalDialog(PROGRESS_DIALOG);
                    }
                }
            }
        });

        messageBox.setVisible(true);
    }

    /**This method display the Progress and Completion Status dialog*/
    private void createProgressAndCompletionStatusDialog()
    {
        ProgressAndCompletionStatusDialog progressDialog =
            new ProgressAndCompletionStatusDialog(m_Parent, m_StorageArrayFacade,
                0);

        switch (m_DownloadScenario)
        {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                progressDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, null, true);
                break;
            case DOWNLOAD_FIRMWARE_STAGE:
                progressDialog.setupDownload(true, m_FirstFileSelectionPanel.m_SelectedFile, null, true);
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                progressDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true); //Note, selected nvsram file is second
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                progressDialog.setupDownload(true, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true); //Note, selected nvsram file is second
                break;
            case DOWNLOAD_NVSRAM:
                progressDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, null, false);
                break;
        }

        progressDialog.addWindowListener(new WindowAdapter()
        {
            /**Handle closing of the Progress and Completion Status dialog
               (To exit out of both the progress dialog and the Main Screen Dialog)
               @param e WindowEvent*/
            public void windowClosing(WindowEvent e)
            {
                //Dispatch the event to the DownloadMainScreenDialog
                dispatchEvent(e);
            }
        });
        setVisible(false);
        progressDialog.setVisible(true);
    }

    /**This inner class allows the user to select a file.
       This will start a DownloadFileSelectionDialog which will validate the
       current selection.
       Validation errors are displayed in that dialog.
     */
    class SelectFileInformationPanel extends JPanel implements ActionListener
    {
        // CONSTANTS
        /**Constant Dimension*/
        private final Dimension INFO_SIZE = new Dimension(425, 100);

        //Objects
        /**Button to select the file*/
        private JButton m_SelectFileButton;
        /**Whether this panel is allowing nvsram or firmware selection*/
        private int m_FileType;
        /**Dialog used to select the file and provide its information*/
        private DownloadFileSelectionDialog m_Dialog;
        /**File selected*/
        File m_SelectedFile = null;
        /**Textfield used to display the selected file*/
        private JTextField m_FileTextField;
        /**Label for the selected file text field*/
        private JLabel m_FileLabel;
        /**Text Area to display the file's description*/
        private TextAreaNoFocus m_FileDescriptionArea;
        /**Label used for the file description*/
        private JLabel m_FileInformationLabel;

        // CONSTRUCTOR
        /**@param fileType Whether this panel is allowing nvsram or firmware selection*/
        SelectFileInformationPanel(int fileType)
        {
            // create the layout
            SelectFileInformationPanel.this.setLayout(new GridBagLayout());

            m_FileType = fileType;

            m_SelectFileButton = new JButton();
            m_FileTextField = new JTextField();

            setBorder(new EmptyBorder(12, 12, 12, 12));

            char fileButtonMnemonic;
            String fileLabelText;

            // set the label names and mnemonics
            if (m_FileType == DownloadMainScreenDialog.FIRMWARE)
            {
                fileButtonMnemonic = Resource.getChar("SELECT_FILE_FIRMWARE_BUTTON_MNEMONIC");
                fileLabelText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
            }
            else // m_FileType == DownloadMainScreenDialog.NVSRAM
            {
                fileButtonMnemonic = Resource.getChar("SELECT_FILE_NVSRAM_BUTTON_MNEMONIC");
                fileLabelText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
            }

            String fileButtonText = Resource.getString("SELECT_FILE_BUTTON_TEXT");

            //If the fileType is firmware or the download task is nvsram
            if ((m_FileType == DownloadMainScreenDialog.FIRMWARE) || m_DownloadTask == NVSRAM )
            {
                //Display the current firmware version
                String tempPane = MessageFormat.format(Resource.getString("CURRENT_FIRMWARE_VERSION"),
                    new Object[] {getFirmwareVersion()});
                TextAreaNoFocus currentFWVersionLabel = new TextAreaNoFocus(tempPane);
                currentFWVersionLabel.setOpaque(false);

                currentFWVersionLabel.setLineWrap(false);
                GridBagConstraints currentFWVersionLabelConstraints = new GridBagConstraints();
                currentFWVersionLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
                currentFWVersionLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                currentFWVersionLabelConstraints.insets = new Insets(0, 0, 0, 12);
                currentFWVersionLabelConstraints.anchor = GridBagConstraints.WEST;
                currentFWVersionLabelConstraints.weightx = 1.0;
                add(currentFWVersionLabel, currentFWVersionLabelConstraints);
            }

            //If the fileType is nvsram, or firmware on a storage array that is
            //not locked-down and does not support staged download
            if ((m_FileType == DownloadMainScreenDialog.FIRMWARE &&
                !m_StorageArrayFacade.isLockedDown() &&
                !m_StorageArrayInfo.isStagedDownloadSupported()) ||
                (m_FileType == DownloadMainScreenDialog.NVSRAM))
            {
                //Display the current NVSRAM version
                String tempPane = MessageFormat.format(Resource.getString("CURRENT_NVSRAM_VERSION"),
                    new Object[] {getNVSRAMVersion()});
                TextAreaNoFocus currentNVSRAMVersionLabel = new TextAreaNoFocus(tempPane);
                currentNVSRAMVersionLabel.setOpaque(false);

                currentNVSRAMVersionLabel.setLineWrap(false);
                GridBagConstraints currentNVSRAMVersionLabelConstraints = new GridBagConstraints();
                currentNVSRAMVersionLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
                currentNVSRAMVersionLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                currentNVSRAMVersionLabelConstraints.insets = new Insets(0, 0, 0, 12);
                currentNVSRAMVersionLabelConstraints.anchor = GridBagConstraints.WEST;
                currentNVSRAMVersionLabelConstraints.weightx = 1.0;
                add(currentNVSRAMVersionLabel, currentNVSRAMVersionLabelConstraints);
            }

            // initialize the label and field
            m_FileLabel = new JLabel();
            m_FileLabel.setLabelFor(m_FileTextField);
            m_FileLabel.setText(fileLabelText);
            GridBagConstraints gb = new GridBagConstraints();
            gb.gridwidth = GridBagConstraints.REMAINDER;
            gb.fill = GridBagConstraints.HORIZONTAL;
            gb.anchor = GridBagConstraints.NORTHWEST;
            gb.insets = new Insets(12, 0, 0, 0);
            add(m_FileLabel, gb);
            m_FileTextField.setEditable(false);
            gb = new GridBagConstraints();
            gb.fill = GridBagConstraints.HORIZONTAL;
            m_FileTextField.setOpaque(false);
            gb.insets = new Insets(0, 0, 0, 12);
            gb.anchor = GridBagConstraints.WEST;
            gb.weightx = 1.0;
            add(m_FileTextField, gb);

            // add the select file button
            m_SelectFileButton.setText(fileButtonText);
            m_SelectFileButton.setMnemonic(fileButtonMnemonic);
            m_SelectFileButton.addActionListener(this);
            gb = new GridBagConstraints();
            gb.gridwidth = GridBagConstraints.REMAINDER;
            gb.anchor = GridBagConstraints.EAST;
            add(m_SelectFileButton, gb);

            // add the label for the file information
            m_FileInformationLabel = new JLabel(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE"));
            gb = new GridBagConstraints();
            gb.gridwidth = GridBagConstraints.REMAINDER;
            gb.fill = GridBagConstraints.BOTH;
            gb.insets = new Insets(12, 12, 0, 6);
            gb.anchor = GridBagConstraints.NORTHWEST;
            add(m_FileInformationLabel, gb);

            // add the text area for the file information
            m_FileDescriptionArea = new TextAreaNoFocus();
            m_FileDescriptionArea.setOpaque(false);
            m_FileDescriptionArea.setEditable(false);
            m_FileDescriptionArea.setPreferredSize(INFO_SIZE);
            gb = new GridBagConstraints();
            gb.gridwidth = GridBagConstraints.REMAINDER;
            gb.fill = GridBagConstraints.BOTH;
            gb.insets = new Insets(6, 12, 0, 6);
            gb.anchor = GridBagConstraints.NORTHWEST;
            gb.weightx = 1.0;
            gb.weighty = 1.0;
            add(m_FileDescriptionArea, gb);
        }

        /**Handle events on the Select File button.
           When the Select File button is selected, the storage array data is refreshed
           and the DownloadFileSelectionDialog is started, which validates the
           current selection.
           @param e ActionEvent*/
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            Cursor hourglassCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

            // present the dialog to select the file
            if (source == m_SelectFileButton)
            {
                Cursor c = this.getCursor();
                SelectFileInformationPanel.this.setCursor(hourglassCursor);
                try
                {
                    //Update the sa data
                    m_StorageArrayFacade.fetchSAData();
                }
                catch (ManagementOperationFailedException exception)
                {
                    SelectFileInformationPanel.this.setCursor(c);
                    ExceptionHandler.showDialog(DownloadMainScreenDialog.this, exception, m_StorageArrayFacade);
                    return;
                }

                if (m_FileType == DownloadMainScreenDialog.FIRMWARE)
                {
                    m_Dialog = new DownloadFileSelectionDialog(DownloadMainScreenDialog.this,
                        m_StorageArrayFacade,
                        DownloadMainScreenDialog.FIRMWARE);
                }
                else // m_FileType == DownloadMainScreenDialog.NVSRAM
                {
                    m_Dialog = new DownloadFileSelectionDialog(DownloadMainScreenDialog.this,
                        m_StorageArrayFacade,
                        DownloadMainScreenDialog.NVSRAM);
                }

                m_Dialog.addWindowListener(new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        //Save the file selected on the FileSelection dialog
                        if (m_Dialog.getSelectedFile() != null && m_Dialog.isSelectedFileValid())
                        {
                            m_SelectedFile = m_Dialog.getSelectedFile();
                        }

                        //If a file has been selected
                        if (m_SelectedFile != null)
                        {
                            //If the file is valid,
                            //update the file description for the selected file
                            if (m_Dialog.isSelectedFileValid())
                            {
                                fileSelected();
                            }
                        }
                    }
                });
                SelectFileInformationPanel.this.setCursor(c);
                m_Dialog.setVisible(true);
            }
        }

        /**This method is called when a file has been selected.
           This method makes a call to the DownloadFileSelectionDialog,
           to get the attributes of the selected file*/
        public void fileSelected()
        {
            String[] fileAttributes;

            String newLine = System.getProperty("line.separator");

            //Add the name of the file selected
            m_FileTextField.setText(m_SelectedFile.getAbsolutePath());

            //Clear the text area (if required)
            m_FileDescriptionArea.setText(null);

            //If the fileAttributes has values:
            //Display all attributes, else display a simple message
            fileAttributes = m_Dialog.getFileAttributes();
            if ((fileAttributes == null) || (fileAttributes.length == 0))
            {
                m_FileDescriptionArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
            }
            else
            {
                int length = fileAttributes.length;
                for (int x = 0; x < length; x++)
                {
                    m_FileDescriptionArea.append(fileAttributes[x] + newLine);
                }
            }
            //Enable or gray out the OK button (depending if new files have been selected).
            updateForSelectionChange();
        }

        /**This method enables or disables the components of this Panel.
           @param enabled false to disable this panel, true to enable this panel*/
        public void setEnabled(boolean enabled)
        {
            m_FileTextField.setEnabled(enabled);
            m_SelectFileButton.setEnabled(enabled);
            m_FileLabel.setEnabled(enabled);
            m_FileDescriptionArea.setEditable(enabled);
            m_FileInformationLabel.setEnabled(enabled);
        }
    }

    /**This private Inner class handles events from the MessageBox: Controller Not Optimal.*/
    private class ControllerNotOptimalWindowListener extends WindowAdapter
    {
        /**The dialog to show next: Main Screen, or the Progress dialog*/
        private int m_NextDialog;

        /**CONSTRUCTOR:
         *@param whoCalled the dialog to show next: Main Screen, or the Progress dialog
         */
        ControllerNotOptimalWindowListener(int whoCalled)
        {
            m_NextDialog = whoCalled;
        }

        /**Handle events from the buttons on the MessageBox*/
        public void windowClosed(WindowEvent e)
        {
            if (m_ControllerNotOptimalDialog.getResponse() == 14)
            {
                //Progress dialog: create the progress and completion status dialog,
                //Else (Main Screen Dialog), then super.setVisible(true).
                showNextDialog(m_NextDialog);
            }
            else // message box is closed otherwise
            {
                //Dispatch the event to the DownloadMainScreenDialog
                dispatchEvent(new WindowEvent(DownloadMainScreenDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}
