package zaltevo.v1070api16.sam.controllerdownload;

import zaltevo.fwutility.Configuration;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.fwutility.CheckConditionsThread;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.sam.util.ExceptionHandler;
import zaltevo.v1070api16.shared.GlobalFeatureState;
import zaltevo.v1070api16.shared.MessageBox;
import zaltevo.v1070api16.shared.ParentModalDialog;
import zaltevo.v1070api16.shared.TextAreaNoFocus;
import zaltevo.v1070api16.shared.wizard.DialogPanelEvent;
import zaltevo.v1070api16.shared.wizard.DialogPanelListener;
import zaltevo.v1070api16.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1070api16.symbol.Convert;
import zaltevo.v1070api16.symbol.UnicodeTranslator;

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
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This dialog box allows a user to select the firmware or NVSRAM package to download.
 */
public class DownloadMainScreenDialog extends ParentModalDialog implements ItemListener, ActionListener,
                                                                           PropertyChangeListener
{
    private static final String EMPTY_STRING = ""; //$NON-NLS-1$

    // The package types used by this dialog.
    public static final int NVSRAM = 0;
    public static final int FIRMWARE = 1;

    // Download scenarios
    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;        // Firmware transferred and activated
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;           // Staged download supported, staged firmware being sent
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;        // Staged download supported, staged download not being used
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;           // Staged download supported, staged firmware being sent
    private static final int DOWNLOAD_NVSRAM = 5;                   // Staged download supported or not.

    private static final int ONE = 1;

    private static final int MAIN_SCREEN_DIALOG = 0;
    private static final int PROGRESS_DIALOG = 1;

    private Window                       m_Parent;
    private StorageArrayFacade           m_StorageArrayFacade;
    private StorageArrayInfo             m_StorageArrayInfo;
    private HelpBroker                   m_HelpBroker;
    private SelectFileInformationPanel   m_FirstFileSelectionPanel;
    private SelectFileInformationPanel   m_SecondFileSelectionPanel;
    private JCheckBox                    m_DownloadNVSRAMCheckBox;
    private JCheckBox                    m_TransferOnlyCheckBox;
    private int                          m_DownloadScenario;
    private int                          m_DownloadTask;
    private boolean                      m_AllowActivateLater;
    private MessageBox                   m_ControllerNotOptimalDialog;
    private JButton                      m_OkButton;
    private JButton                      m_CancelButton;
    private String                       m_StorageArrayName;

    private CheckConditionsThread m_CheckConditionsThread;

    private String m_CurrentFirmwareVersion;
    private DownloadablePackageWrapper m_DownloadablePackageWrapper;

    private Vector<Object[]> m_ErrorStrings = new Vector<Object[]>();
    private static final String NEW_LINE = System.getProperty("line.separator");
    private boolean m_HealthCheckAllowed = false;
    private static final String SEMICOLON_SPACE = "; ";

    private static final String FIRMWARE_HELP_TOPIC = "download_firmware";
    private static final String NVSRAM_HELP_TOPIC = "download_NVSRAM";


    /**
     * Creates a new <code>DownloadMainScreenDialog</code> instance.
     *
     * @param parent the parent <code>Window</code> of this dialog.
     * @param asf the StorageArrayFacade instance of this controller
     * @param task indicates firmware (DownloadMainScreenDialog.FIRMWARE) or NVSRAM (DownloadMainScreenDialog.NVSRAM) download.
     * @param helpBroker used to provide help for this dialog.
     * @param activateLater is true if the user can choose to download - transfer only.
     */
    public DownloadMainScreenDialog(Window parent, StorageArrayFacade asf, int task, HelpBroker helpBroker, boolean activateLater)
    {
        super(parent);

        m_Parent = parent;

        m_StorageArrayFacade = asf;
        m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();

        m_DownloadTask = task;
        m_HelpBroker = helpBroker;

        m_AllowActivateLater = activateLater;

        m_CurrentFirmwareVersion = getFirmwareVersion();

        // Set this dialog's name to the retrieved storage array's name.
        if( m_StorageArrayFacade.isLockedDown() )
        {
            m_StorageArrayName = UnicodeTranslator.getString(asf.getSaData().getStorageArrayLabel().getValue());

            if( m_StorageArrayName.equals("") )
                m_StorageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
        }
        else
        {
            m_StorageArrayName = m_StorageArrayInfo.getUserAssignedLabel();
        }
        // This dialog's title.
        if ( m_DownloadTask == FIRMWARE )
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
        else
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));

        setupMainScreenDialog();

        // Set the current downloading activity, so that we can change our dialog's
        //   look accordingly.
        updateDownloadScenario();

        // The default is dependent on the values that were just set up above.
        setSize(getPreferredSize());

        if(true == GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT))
        {
            m_HealthCheckAllowed = true;
            m_CheckConditionsThread = new CheckConditionsThread(m_StorageArrayFacade, Configuration.getPreflightCheckConfiguration(m_CurrentFirmwareVersion), null);
        }

    }// DownloadMainScreenDialog

    // This method actually sets the main screen panel up.
    private void setupMainScreenDialog()
    {
        JPanel contentPanel = new JPanel();
        JPanel fileSelectionPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JButton helpButton = new JButton();
        TextAreaNoFocus aboveFileSelectionPanelArea = new TextAreaNoFocus();


        getContentPane().add(contentPanel);

        // Set the layout to GridBag so we can have nested panels with it.
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        contentPanel.setMinimumSize(new Dimension(372, 410));

        String helpString = null;
        String helpTopic = null;

        // Set up the text and help topic.
        if ( m_DownloadTask == FIRMWARE )
        {
            helpString = Resource.getString("MAIN_SCREEN_FIRMWARE_INTRO_TEXT");
            helpTopic = FIRMWARE_HELP_TOPIC;
        }
        else
        {
            helpString = Resource.getString("MAIN_SCREEN_NVSRAM_INTRO_TEXT");
            helpTopic = NVSRAM_HELP_TOPIC;
        }

        // Insert the correct SA name into the StringFormat.
        aboveFileSelectionPanelArea.setText( MessageFormat.format(helpString, m_StorageArrayName) );
        aboveFileSelectionPanelArea.setOpaque(false);

        GridBagConstraints aboveFileSelectionPanelAreaGBC = new GridBagConstraints();
        aboveFileSelectionPanelAreaGBC.gridwidth = GridBagConstraints.REMAINDER;
        aboveFileSelectionPanelAreaGBC.fill      = GridBagConstraints.HORIZONTAL;
        aboveFileSelectionPanelAreaGBC.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(aboveFileSelectionPanelArea, aboveFileSelectionPanelAreaGBC);

        // Set the layout to GridBag so we can have nested panels with it.
        fileSelectionPanel.setLayout(new GridBagLayout());

        // Create the file selection panel.
        JPanel firstFileSelectionPanel = new JPanel();
        firstFileSelectionPanel.setLayout(new BorderLayout());


        if ( m_DownloadTask == FIRMWARE )
        {
            firstFileSelectionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("MAIN_SCREEN_FIRMWARE_FILE_SELECTION_BORDER")));

            // Fill in the main screen info dialog.
            m_FirstFileSelectionPanel = new SelectFileInformationPanel(FIRMWARE);
        }
        else
        {
            firstFileSelectionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));

            m_FirstFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);
        }

        firstFileSelectionPanel.add(m_FirstFileSelectionPanel, BorderLayout.CENTER);

        // Set the file panel to resize itself if the dialog is resized.
        GridBagConstraints firstFileSelectionPanelGBC = new GridBagConstraints();
        firstFileSelectionPanelGBC.gridwidth = GridBagConstraints.REMAINDER;
        firstFileSelectionPanelGBC.fill = GridBagConstraints.BOTH;
        firstFileSelectionPanelGBC.insets = new Insets(12, 0, 0, 0); // the top inset is NOT based on the standard spacing between similar components.
        firstFileSelectionPanelGBC.anchor = GridBagConstraints.NORTHWEST;
        firstFileSelectionPanelGBC.weightx = 1.0;
        firstFileSelectionPanelGBC.weighty = 1.0;
        fileSelectionPanel.add(firstFileSelectionPanel, firstFileSelectionPanelGBC);

        // Set the file panel to resize itself if the dialog is resized.
        GridBagConstraints fileSelectionPanelGBC = new GridBagConstraints();
        fileSelectionPanelGBC.gridwidth = GridBagConstraints.REMAINDER;
        fileSelectionPanelGBC.fill = GridBagConstraints.BOTH;
        fileSelectionPanelGBC.anchor = GridBagConstraints.NORTHWEST;
        fileSelectionPanelGBC.weightx = 1.0;
        fileSelectionPanelGBC.weighty = 1.0;


        contentPanel.add(fileSelectionPanel, fileSelectionPanelGBC);

        // Create this part of the panel only if staged download is supported
        //    and the array is not locked down.
        if( !m_StorageArrayFacade.isLockedDown() && m_StorageArrayInfo.isStagedDownloadSupported() && m_DownloadTask == FIRMWARE)
        {
            m_SecondFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);

            // Gray out to start with the nvsram file selection panel.
            m_SecondFileSelectionPanel.setEnabled(false);

            // Create the second file selection panel.
            JPanel secondFileSelectionPanel = new JPanel();
            secondFileSelectionPanel.setLayout(new BorderLayout());

            secondFileSelectionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));

                // Create the NVSRAM selection check box.
            m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));

                // Modify the offset of the checkbox text with respects to the border around the panel.
            m_DownloadNVSRAMCheckBox.setMargin(new Insets(0, 12, 0, 0));

            m_DownloadNVSRAMCheckBox.setMnemonic(KeyEvent.VK_R);
            m_DownloadNVSRAMCheckBox.addItemListener(this);

            secondFileSelectionPanel.add(m_DownloadNVSRAMCheckBox, BorderLayout.NORTH);
            secondFileSelectionPanel.add(m_SecondFileSelectionPanel, BorderLayout.CENTER);


                // Set the file panel to resize itself if the dialog is resized.
            GridBagConstraints secondFileSelectionPanelGBC = new GridBagConstraints();
            secondFileSelectionPanelGBC.gridwidth = GridBagConstraints.REMAINDER;
            secondFileSelectionPanelGBC.fill = GridBagConstraints.BOTH;
            secondFileSelectionPanelGBC.insets = new Insets(6, 0, 6, 0);

            secondFileSelectionPanelGBC.anchor = GridBagConstraints.NORTHWEST;
            secondFileSelectionPanelGBC.weightx = 1.0;
            secondFileSelectionPanelGBC.weighty = 1.0;
            fileSelectionPanel.add(secondFileSelectionPanel, secondFileSelectionPanelGBC);

                // Set up the Only Transfer checkbox.
            m_TransferOnlyCheckBox = new JCheckBox(Resource.getString("CHECKBOX_TRANSFER_ONLY"));

            if (m_AllowActivateLater)
            {
                m_TransferOnlyCheckBox.setMnemonic(KeyEvent.VK_A);
                m_TransferOnlyCheckBox.addItemListener(this);

                GridBagConstraints transferOnlyGBC = new GridBagConstraints();
                transferOnlyGBC.gridwidth = GridBagConstraints.REMAINDER;
                transferOnlyGBC.fill      = GridBagConstraints.HORIZONTAL;
                transferOnlyGBC.insets = new Insets(0, 6, 0, 0);

                contentPanel.add(m_TransferOnlyCheckBox, transferOnlyGBC);
            }
        }// checks whether or not staged dwnlod is supported.

        m_OkButton = new JButton(Resource.getString("TRANSFER_BUTTON_TEXT"));

        m_OkButton.addActionListener(this);
        m_OkButton.setEnabled(false);
        m_OkButton.setMnemonic(KeyEvent.VK_T);
        buttonPanel.add(m_OkButton);

        m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        helpButton = new JButton(Resource.getGlobalString("HELP"));
        helpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add( helpButton );

        GridBagConstraints buttonPanelGBC = new GridBagConstraints();
        buttonPanelGBC.fill = GridBagConstraints.HORIZONTAL;
        buttonPanelGBC.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(buttonPanel, buttonPanelGBC);

        if( m_HelpBroker != null )
        {
            m_HelpBroker.enableHelpOnButton(helpButton, helpTopic, null);
            m_HelpBroker.enableHelpKey(getRootPane(), helpTopic, null);

        }

        // Set the focus to the Select Firmware/NVSRAM button.
        setInitialFocusTo(m_FirstFileSelectionPanel.m_SelectFileButton);

    }// setupMainScreenDialog

    /**
     * Helper method to retrieve the storage array's current NVSRAM version.
     *
     * @return string representing the storage array's NVSRAM version.
     */
    private String getNVSRAMVersion()
    {
        String nvsramVersion;

        if( m_StorageArrayFacade.isLockedDown() )
        {
            nvsramVersion = m_StorageArrayFacade.getSaData().getNvsramVersion();
        }
        else
        {
            nvsramVersion = m_StorageArrayInfo.getSaData().getNvsramVersion();
        }

        if( nvsramVersion.length() < 1 )
            nvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");

        return nvsramVersion;

    }// getNVSRAMVersion

    /**
     * Helper method to retrieve the storage array's current firmware version.
     *
     * @return string representing the storage array's firmware version.
     */
    private String getFirmwareVersion()
    {
        StringBuffer firmwareVersion = new StringBuffer(m_StorageArrayFacade.getSaData().getFwPrefix());
        String fwVerString = EMPTY_STRING;

        if (firmwareVersion.length() > 0)
        {
            firmwareVersion.append(" ");
        }

        if( m_StorageArrayFacade.isLockedDown() )
        {
            fwVerString = Convert.toVersionString(m_StorageArrayFacade.getSaData().getFwVersion());
        }
        else
        {
            fwVerString = m_StorageArrayInfo.getFwVersionString();
        }

        if( fwVerString.length() < 1 )
            fwVerString = Resource.getString("UNKNOWN_FIRMWARE_VERSION");

        firmwareVersion.append(fwVerString);

        return firmwareVersion.toString();

    }// getFirmwareVersion

    /**
     * Depending on the state of various controls (such as checkboxes), set the 'downloadScenario'
     * so we programmatically know what is about to be done during the transfer.
     */
    private void updateDownloadScenario()
    {
        // Is this dialog for download NVSRAM or firmware?
        if ( m_DownloadTask == NVSRAM )
        {
            m_DownloadScenario = DOWNLOAD_NVSRAM;
        }
        else
        {
            if( !m_StorageArrayFacade.isLockedDown() && m_StorageArrayInfo.isStagedDownloadSupported())
            {
                // Now check if it is one or two step and if we are downloading NVSRAM
                if (m_TransferOnlyCheckBox.isSelected())
                {
                    if ( m_DownloadNVSRAMCheckBox.isSelected() )
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                    }
                    else
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                    }
                }
                else
                {
                    // nvsram activate
                    if ( m_DownloadNVSRAMCheckBox.isSelected() )
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
                    }
                    else
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
                    }
                }
            }
            else
            {
                m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
            }
        }
    }// updateDownloadScenario

    /**
     * Override the JDialog.setVisible method to provide special processing
     * on the setting visible of this modal dialog.  If the setVisible(true) is being
     * invoked on this dialog, then first check the status of the storage array controllers.
     * If they are not at optimal, pop up a message box with the option to cancel or continue.
     * Otherwise, allow the user to select the desired files to download.
     * @param value true causes this dialog to be made visible - false
     *             causes this dialog to be hidden.
     **/
    public void setVisible(boolean value)
    {
        if( value )
        {
            Trace.println( 16, Level.WARNING, "Starting the BackgroundTaskAdapter");

            // If this is lockdown, no need to check for controller status.
            if ( !m_StorageArrayFacade.isLockedDown() )
            {
                if (m_HealthCheckAllowed)
                {
                    super.setVisible(true);
                    new BackgroundTaskAdapter( this, m_StorageArrayFacade )
                    {
                        public void performOp()
                        {
                            m_CheckConditionsThread.addPropertyChangeListener(DownloadMainScreenDialog.this);

                            m_CheckConditionsThread.run();
                        }// performOp()

                        public void success() {
                            if( m_ErrorStrings.size() > 0)
                                showErrorDialog(m_ErrorStrings);
                        }//success()

                        public void passwordCancel()
                        {
                            // Nothing to do.
                        }//passwordCancel()

                    }.start();
                }
                else
                {
                    if ( !areAllControllersOptimal() )
                    {
                        createControllerNotOptimalDialog( MAIN_SCREEN_DIALOG );
                    }
                    else
                        super.setVisible(true);
                }
            }
            else
                super.setVisible(true);
        }
        else
            super.setVisible(value);

    }// setVisible

    /**
     * Handle the Transfer and Cancel button events.
     *
     * @param e the ActionEvent.
     *
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_OkButton)
        {
            displayDownloadConfirmationDialog();
        }
        else if (source == m_CancelButton)
        {
            // call this dialog's windowListener's windowClosing() method.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }

    }// actionPerformed


    /**
     * Handle the Download NVSRAM.
     *
     * @param itemEvent the ItemEvent.
     *
     */
    public void itemStateChanged(ItemEvent itemEvent)
    {
        if ( itemEvent.getSource() == m_DownloadNVSRAMCheckBox )
        {
            if ( m_DownloadNVSRAMCheckBox.isSelected() )
            {
                m_SecondFileSelectionPanel.setEnabled(true);
            }
            else
            {
                m_SecondFileSelectionPanel.setEnabled(false);
            }
        }

        updateForSelectionChange();

    }// itemStateChanged


    /**
     * This method directly follows when either the FIRMWARE or NVSRAM file is selected.  At this point,
     * we do different things depending on which state we are in.
     */
    void updateForSelectionChange()
    {
        updateDownloadScenario();

        switch ( m_DownloadScenario )
        {
            case DOWNLOAD_FIRMWARE_STAGE:
            case DOWNLOAD_FIRMWARE_ACTIVATE:
            case DOWNLOAD_NVSRAM:
            {
                // If the download of firmware is selected, enable the OK button.
                if ( null == m_FirstFileSelectionPanel.m_SelectedFile )
                {
                    m_OkButton.setEnabled(false);
                }
                else
                {
                    m_OkButton.setEnabled(true);
                }

                break;
            }
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            {
                // Check for both firmware and NVSRAM files to be selected before enabling the OK button.
                if ( (null == m_FirstFileSelectionPanel.m_SelectedFile) || (null == m_SecondFileSelectionPanel.m_SelectedFile) )
                {
                    m_OkButton.setEnabled(false);
                }
                else
                {
                    m_OkButton.setEnabled(true);
                }

                break;
            }
            default:
            {
                m_OkButton.setEnabled(false);

                break;
            }
        }// switch ( downloadScenario)
    }// updateForSelectionChange

    /**
     * This method verifies that all controllers are in optimal state.  If not, then this
     * method returns false.
     * @return true if all controllers are optimal, false if not.
     */
    private boolean areAllControllersOptimal()
    {
        boolean allControllersAreOptimal = true;
        final int IN_OPTIMAL_STATE = 1;
        int numberUnavailableControllers = 0;

        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();

        for (ControllerInfo controller : controllers)
        {
            if ( controller.getStatus().getValue() != IN_OPTIMAL_STATE )
            {
                allControllersAreOptimal = false;
                ++numberUnavailableControllers;
            }
        }// for

        // A single unavailable controller is tolerated when the redundancy mode value is 2.
        if (numberUnavailableControllers == ONE)
        {
            if (m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() == 2)
                allControllersAreOptimal = true;
        }
        return allControllersAreOptimal;
    }// areAllControllersOptimal

    /**
     * This method creates and displays a dialog which informs the user about a non optimal controller
     * offering the possibility of cancelling the download.
     *
     */
    private void createControllerNotOptimalDialog( int parentDialog )
    {
        String nonOptimalDialogText = EMPTY_STRING;

        if ( parentDialog == MAIN_SCREEN_DIALOG )
        {
          switch ( m_DownloadScenario )
          {
             case DOWNLOAD_FIRMWARE_ACTIVATE:
             {
                if( m_StorageArrayInfo.isStagedDownloadSupported() )
                {
                    nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                }
                else
                {
                    nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                }

                break;
             }
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            case DOWNLOAD_FIRMWARE_STAGE:
            {
                nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");

                break;
            }
            case DOWNLOAD_NVSRAM:
            {
                nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");

                break;
            }
            default:
            {
                break;
            }
          }// switch ( downloadScenario)

        }// if
        else // this dialog is being created from the download confirmation.
        {
            switch( m_DownloadScenario )
            {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
               {
                  if ( m_StorageArrayFacade.isLockedDown() )
                  {
                        nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                  }
                  else if( m_StorageArrayInfo.isStagedDownloadSupported() && m_AllowActivateLater )
                  {
                      nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                  }
                  else if( m_StorageArrayInfo.isStagedDownloadSupported() )
                  {
                     nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
                  }
                  else
                  {
                     nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                  }

                  break;
               }

            case DOWNLOAD_FIRMWARE_STAGE:
            {
                if( m_AllowActivateLater )
                {
                    nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                }
                else
                {
                    nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
                }

                break;
            }

            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            {
                if( m_AllowActivateLater )
                {
                    nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                }
                else
                {
                    nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
                }

                break;
            }


            case DOWNLOAD_NVSRAM:
                nonOptimalDialogText = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");

                break;
            default:
                break;
            }// switch ..end
        }// else ..end

        // Create the not optimal message box here.
        m_ControllerNotOptimalDialog =
                  new MessageBox(m_Parent, Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"),
                                 nonOptimalDialogText,
                                 2, 8, 11);

        m_ControllerNotOptimalDialog.addWindowListener(new ControllerNotOptimalWindowListener(parentDialog));
        m_ControllerNotOptimalDialog.setVisible(true);

    }// createControllerNotOptimalDialog

    /** This listener handles the closing of the controller not optimal dialog. If the user
     *  chose to continue, the next dialog is shown; otherwise this dialog is closed.
     */
    private class ControllerNotOptimalWindowListener extends WindowAdapter
    {
        // This is an indicator on the operation that should be performed if user selects
        //    YES option - perform download or SHOW this dialog.

        private int m_NextDialog;

        ControllerNotOptimalWindowListener ( int nextDialog )
        {
            m_NextDialog = nextDialog;

        }//constructor

        public void windowClosed( WindowEvent windowEvent )
        {
            if ( m_ControllerNotOptimalDialog.getResponse() == 14 )
            {
               // Continue with the next dialog.
               showNextDialog( m_NextDialog );
            }
            else
            {
                // exit from this dialog too - user answered no to override.
                dispatchEvent(new WindowEvent(DownloadMainScreenDialog.this, WindowEvent.WINDOW_CLOSING));
            }

        }// windowClosed.


    }// ControllerNotOptimalWindowListener

                /**
                 * This inner class is used to represent the information panel for each of the NVSRAM
                 * and firmware files.  After the methods in this class have got the specific component
                 * specific information in the components, the updateForSelectionChange method gets invoked
                 * which takes all the info in the class representing the firmware file and the class
                 * representing the NVSRAM file and decides what to do to get the firmware and NVSRAM packaged
                 * downloaded to the controllers.
                 * We are using the SelectFileInformationPanel again to perform some special checking for
                 * Firmware when we have to check the upgrade path.
                 */
    class SelectFileInformationPanel extends JPanel implements ActionListener
    {
        private final Dimension INFO_SIZE = new Dimension(425, 100);

        private JButton m_SelectFileButton;

        private JTextField m_FileTextField;

        private JLabel m_FileLabel;

        private JLabel m_FileInformationLabel;

        private TextAreaNoFocus m_FileDescriptionArea;

        private DownloadFileSelectionDialog m_Dialog;

        private int m_FileType;

        File m_SelectedFile = null;

        /**
         * Constructor for this component.
         */
        SelectFileInformationPanel(int fileType)
        {
            this.setLayout(new GridBagLayout());

            m_FileType = fileType;

            m_SelectFileButton = new JButton();
            m_FileTextField = new JTextField();
            char mnemonic;
            String labelText;
            char labelMnemonic;

            this.setBorder(new EmptyBorder(12, 12, 12, 12));

            if (m_FileType == FIRMWARE)
            {
                mnemonic = Resource.getChar("SELECT_FILE_FIRMWARE_BUTTON_MNEMONIC");
                labelText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
                labelMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
            }
            else
            {
                mnemonic = Resource.getChar("SELECT_FILE_NVSRAM_BUTTON_MNEMONIC");
                labelText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
                labelMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
            }

            String buttonText = Resource.getString("SELECT_FILE_BUTTON_TEXT");

            if (m_FileType == FIRMWARE || m_DownloadTask == NVSRAM)
            {
                String firmwareVersionText = MessageFormat.format(Resource.getString("CURRENT_FIRMWARE_VERSION"), getFirmwareVersion());

                TextAreaNoFocus firmwareVersionArea = new TextAreaNoFocus(firmwareVersionText);

                firmwareVersionArea.setOpaque(false);
                firmwareVersionArea.setLineWrap(false);

                GridBagConstraints firmwareVersionGBC = new GridBagConstraints();
                firmwareVersionGBC.gridwidth = GridBagConstraints.REMAINDER;
                firmwareVersionGBC.fill      = GridBagConstraints.HORIZONTAL;
                firmwareVersionGBC.insets = new Insets(0, 0, 0, 12);
                firmwareVersionGBC.anchor = GridBagConstraints.WEST;
                firmwareVersionGBC.weightx = 1.0;

                this.add(firmwareVersionArea, firmwareVersionGBC);
            }

            if( (m_FileType == FIRMWARE && !m_StorageArrayFacade.isLockedDown() && !m_StorageArrayInfo.isStagedDownloadSupported()) || m_FileType == NVSRAM)
            {
                String versionText = MessageFormat.format(Resource.getString("CURRENT_NVSRAM_VERSION"), getNVSRAMVersion());
                TextAreaNoFocus versionArea = new TextAreaNoFocus(versionText);

                versionArea.setOpaque(false);
                versionArea.setLineWrap(false);

                GridBagConstraints gbc = new GridBagConstraints();
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.fill      = GridBagConstraints.HORIZONTAL;
                gbc.insets = new Insets(0, 0, 0, 12);
                gbc.anchor = GridBagConstraints.WEST;
                gbc.weightx = 1.0;

                this.add(versionArea, gbc);
            }// if

            m_FileLabel = new JLabel();
            m_FileLabel.setDisplayedMnemonic(labelMnemonic);
            m_FileLabel.setLabelFor(m_FileTextField);
            m_FileLabel.setText(labelText);

            GridBagConstraints fileLabelGBC = new GridBagConstraints();
            fileLabelGBC.gridwidth = GridBagConstraints.REMAINDER;
            fileLabelGBC.fill = GridBagConstraints.HORIZONTAL;
            fileLabelGBC.anchor = GridBagConstraints.NORTHWEST;
            fileLabelGBC.insets = new Insets(12, 0, 0, 0); // the top inset is NOT based on the standard spacing between similar components.

            this.add(m_FileLabel, fileLabelGBC);

            m_FileTextField.setEditable(false);

            // Set the text field to resize to fill horizontal space, but be vertically centered in any unused space
            GridBagConstraints fileTextFieldGBC = new GridBagConstraints();
            fileTextFieldGBC.fill = GridBagConstraints.HORIZONTAL;
            m_FileTextField.setOpaque(false);
            fileTextFieldGBC.insets = new Insets(0, 0, 0, 12);
            fileTextFieldGBC.anchor = GridBagConstraints.WEST;
            fileTextFieldGBC.weightx = 1.0;

            this.add(m_FileTextField, fileTextFieldGBC);

            m_SelectFileButton.setText(buttonText);
            m_SelectFileButton.setMnemonic(mnemonic);
            m_SelectFileButton.addActionListener(this);

            // Align the button to the right of the unused horizontal space
            GridBagConstraints selectFileButtonGBC = new GridBagConstraints();
            selectFileButtonGBC.gridwidth = GridBagConstraints.REMAINDER;
            selectFileButtonGBC.anchor = GridBagConstraints.EAST;

            this.add(m_SelectFileButton, selectFileButtonGBC);

            // Build the panel containing the description for the selected file.
            m_FileInformationLabel = new JLabel(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE"));

            GridBagConstraints fileInformationLabelGBC = new GridBagConstraints();
            fileInformationLabelGBC.gridwidth = GridBagConstraints.REMAINDER;
            fileInformationLabelGBC.fill      = GridBagConstraints.BOTH;
            fileInformationLabelGBC.insets = new Insets(12, 12, 0, 6);
            fileInformationLabelGBC.anchor = GridBagConstraints.NORTHWEST;
            this.add(m_FileInformationLabel, fileInformationLabelGBC);

            m_FileDescriptionArea = new TextAreaNoFocus();
            m_FileDescriptionArea.setOpaque(false);
            m_FileDescriptionArea.setEditable(false);
            m_FileDescriptionArea.setPreferredSize(INFO_SIZE);

            // Configure the file information text area to resize when the dialog is resized
            GridBagConstraints fileDescriptionAreaGBC = new GridBagConstraints();
            fileDescriptionAreaGBC.gridwidth = GridBagConstraints.REMAINDER;
            fileDescriptionAreaGBC.fill      = GridBagConstraints.BOTH;
            fileDescriptionAreaGBC.insets = new Insets(6, 12, 0, 6);
            fileDescriptionAreaGBC.anchor = GridBagConstraints.NORTHWEST;
            fileDescriptionAreaGBC.weightx = 1.0;
            fileDescriptionAreaGBC.weighty = 1.0;
            this.add(m_FileDescriptionArea, fileDescriptionAreaGBC);

        }// SelectFileInformationPanel constructor

        /**
         * Handles the button cick.
         * @param actionEvent The ActionEvent.
         */
        public void actionPerformed( ActionEvent actionEvent)
        {
            Object source = actionEvent.getSource();
            Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

            if ( source == m_SelectFileButton )
            {
                Cursor originalCursor = getCursor();
                setCursor(waitCursor);

                try
                {
                    m_StorageArrayFacade.fetchSAData();
                }
                catch (ManagementOperationFailedException jme)
                {
                    setCursor(originalCursor);
                    ExceptionHandler.showDialog(DownloadMainScreenDialog.this, jme, m_StorageArrayFacade);

                    return;
                }

                // Create the file selection dialog.
                if ( m_FileType == FIRMWARE )
                {
                    m_Dialog = new DownloadFileSelectionDialog(DownloadMainScreenDialog.this, m_StorageArrayFacade, FIRMWARE);
                }
                else
                {
                    m_Dialog = new DownloadFileSelectionDialog(DownloadMainScreenDialog.this, m_StorageArrayFacade, NVSRAM);
                }
                 // Activate the dialog and create and register a window listener.
                 m_Dialog.addWindowListener(new WindowAdapter()
                                            {
                                                public void windowClosing(WindowEvent windowEvent)
                                                {
                                                    if ( m_Dialog.getSelectedFile() != null )
                                                    {
                                                        m_SelectedFile = m_Dialog.getSelectedFile();
                                                    }
                                                    if ( (m_SelectedFile != null) && m_Dialog.isSelectedFileValid() )
                                                    {
                                                       fileSelected();
                                                    }
                                                }
                                            });
                // Set the cursor back to its original shape.
                setCursor(originalCursor);
                m_Dialog.setVisible(true);
             }// if
        } // actionPerformed.


        /**
         * This method is called when the file selection dialog closes with a valid
         * file selected.  It displays the information about the selected file.
         */
        public void fileSelected()
        {
            String newline = System.getProperty("line.separator");

            m_FileTextField.setText(m_SelectedFile.getAbsolutePath());

            // Clear the file description.
            m_FileDescriptionArea.setText(null);

            String[] fileAttributes = m_Dialog.getFileAttributes();
            if ( null == fileAttributes || fileAttributes.length == 0 )
            {
                m_FileDescriptionArea.append( Resource.getString("NO_DISPLAYABLE_ATTRIBUTES") );
            }
            else
            {
                for ( int count = 0, arraySize = fileAttributes.length; count < arraySize; ++count )
                {
                    m_FileDescriptionArea.append(fileAttributes[count] + newline);
                }
            }

            // We're ready to perform a healthcheck now


            if (m_FileType == FIRMWARE && m_HealthCheckAllowed)
            {
                String releaseNotesFileName = EMPTY_STRING;
                Trace.println( 16, Level.WARNING, "m_DownloadTask == FIRMWARE");
                m_DownloadablePackageWrapper = null;

                try
                {
                    // Wrap the FW pkg and make device calls to make the conditions check.
                    m_DownloadablePackageWrapper = new DownloadablePackageWrapper(m_SelectedFile);
                }
                catch (FileNotDownloadableException fnde)
                {
                    Trace.println(16,
                                  Level.WARNING,
                                  m_SelectedFile.getPath()+ "is not a NVSRAM Downloadable Package." + " Exception Code " + fnde.getExceptionCode());
                }
                catch (FileNotFoundException e)
                {
                    Trace.println(16, Level.WARNING, "NVSRAM FileNotFoundException attempting to wrap " + m_SelectedFile.getPath());
                }
                catch (IOException e)
                {
                    Trace.println(16, Level.WARNING, "NVSRAM IOException attempting to wrap " + m_SelectedFile.getName());
                }

                if (m_DownloadablePackageWrapper == null)
                {
                    m_OkButton.setEnabled(false);
                    return;
                }

                String selectedFwVersion = Convert.toVersionString(m_DownloadablePackageWrapper.getFirmwareVersionAsBytes());
                Configuration upgradeConfiguration = Configuration.getUpgradeCheckConfiguration(m_CurrentFirmwareVersion, selectedFwVersion);

                m_CheckConditionsThread = new CheckConditionsThread(m_StorageArrayFacade, upgradeConfiguration, m_DownloadablePackageWrapper);

                Trace.println( 16, Level.WARNING, "Starting the BackgroundTaskAdapter");

                new BackgroundTaskAdapter( DownloadMainScreenDialog.this, m_StorageArrayFacade )
                {
                    public void performOp()
                    {
                        m_CheckConditionsThread.addPropertyChangeListener(DownloadMainScreenDialog.this);

                        m_CheckConditionsThread.run();
                    }// performOp()

                    public void success() {
                        if( m_ErrorStrings.size() > 0)
                        {
                            m_OkButton.setEnabled(false);
                            Vector<Object[]> errors = new Vector<Object[]>(m_ErrorStrings);
                            m_ErrorStrings.clear();
                            showErrorDialog(errors);
                        }
                        else
                            updateForSelectionChange();
                    }//success()

                    public void passwordCancel()
                    {
                        // Nothing to do.
                    }//passwordCancel()

                }.start();// backgroundTaskAdapter

            }//if
            else
            {
                updateForSelectionChange();
            }//else
        }// fileSelected

        public void setEnabled(boolean flag)
        {
            m_FileTextField.setEnabled(flag);
            m_SelectFileButton.setEnabled(flag);
            m_FileLabel.setEnabled(flag);
            m_FileDescriptionArea.setEditable(flag);
            m_FileInformationLabel.setEnabled(flag);
        }
    }// SelectFileInformationPanel class

    public void propertyChange(PropertyChangeEvent propertyChangeEvent)
    {
        String propertyName = propertyChangeEvent.getPropertyName();
        Object[] errorContent = new Object[2];
        Object newValue = null;

        Trace.println(16, Level.WARNING, "Inside the propertyChange - " + propertyName);

        if (propertyName.equals("NonoptimalController"))
        {
            errorContent[0] = Resource.getString("CONTROLLER_NEEDS_ATTENTION_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_CONTROLLER_NEEDS_ATTENTION_TEXT");
        }
        else if (propertyName.equals("DriveFailed"))
        {
            errorContent[0] = Resource.getString("FAILED_DRIVE_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_FAILED_DRIVE_TEXT");
        }
        else if (propertyName.equals("ExclusiveOperationInProgress"))
        {
            errorContent[0] = Resource.getString("EXCLUSIVE_OPERATION_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_EXCLUSIVE_OPERATION_TEXT");
        }
        else if (propertyName.equals("MissingVolume"))
        {
            errorContent[0] = Resource.getString("MISSING_VOLUME_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_MISSING_VOLUME_TEXT");

        }
        else if (propertyName.equals("InvalidDACstoreRegion"))
        {
            errorContent[0] = Resource.getString("INVALID_DACSTORE_REGION_ERROR_TITLE");
            errorContent[1] = MessageFormat.format(Resource.getString("MB_INVALID_DACSTORE_REGION_TEXT"), propertyChangeEvent.getNewValue());

        }
        else if (propertyName.equals("NeedsAttentionConditionExists"))
        {
            errorContent[0] = Resource.getString("STORAGE_ARRAY_NEEDS_ATTENTION_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_STORAGE_ARRAY_NEEDS_ATTENTION_TEXT");

        }
        else if (propertyName.equals("HotSpareInUse"))
        {
            errorContent[0] = Resource.getString("INUSE_HOT_SPARE_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_INUSE_HOT_SPARE_TEXT");

        }
        else if (propertyName.equals("VolumeGroupIncomplete"))
        {
            errorContent[0] = Resource.getString("INCOMPLETE_VOLUME_GROUP_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_INCOMPLETE_VOLUME_GROUP_TEXT");

        }
        else if (propertyName.equals("CorruptSPMDatabase"))
        {
            errorContent[0] = Resource.getString("STORAGE_PARTITIONS_DATABASE_CORRUPTION_ERROR_TITLE");
            errorContent[1] = MessageFormat.format(Resource.getString("MB_STORAGE_PARTITIONS_DATABASE_CORRUPTION_TEXT"), propertyChangeEvent.getNewValue());

        }
        else if (propertyName.equals("MELThresholdsExceeded"))
        {
            errorContent[0] = Resource.getString("EVENT_LOG_VERIFICATION_ERROR_TITLE");
            newValue = ((String)propertyChangeEvent.getNewValue()).replaceAll(NEW_LINE, SEMICOLON_SPACE);
            errorContent[1] = MessageFormat.format(Resource.getString("MB_EVENT_LOG_VERIFICATION_TEXT"), newValue);
        }
        else if (propertyName.equals("DriveTrayCablingIsNonRedundant"))
        {
            errorContent[0] = Resource.getString("DRIVE_TRAY_CABLING_REDUNDANCY_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_DRIVE_TRAY_CABLING_REDUNDANCY_TEXT");

        }
        else if (propertyName.equals("ErrorOccurred"))
        {
            errorContent[0] = Resource.getString("ARRAY_UNEXPECTED_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_ARRAY_UNEXPECTED_ERROR_TEXT");
        }
        else if (propertyName.equals("ArrayIsUnresponsive"))
        {
            errorContent[0] = Resource.getString("ARRAY_UNRESPONSIVE_ERROR_TITLE");
            errorContent[1] = Resource.getString("MB_ARRAY_UNRESPONSIVE_ERROR_TEXT");
        }
        else if (propertyName.equals("DriveCount"))
        {
            errorContent[0] = Resource.getString("DRIVES_NOT_PRESENT_TITLE");
            errorContent[1] = Resource.getString("MB_DRIVES_NOT_PRESENT_TEXT");
        }
        else if (propertyName.equals("ObjectGraphsInconsistent"))
        {
            errorContent[0] = Resource.getString("DATA_VALIDATION_ERROR_TITLE");
            errorContent[1] = propertyChangeEvent.getNewValue();
        }// Error Object Graphs Inconsistent


        if (errorContent[0] != null && errorContent[1] != null)
        {
            m_ErrorStrings.add(errorContent);
        }

        Trace.println(16, Level.WARNING, "Exiting the propertyChange");

    }// propertyChange

    void showErrorDialog(Vector errors)
    {
        TextAreaNoFocus textArea = new TextAreaNoFocus("");
        StringBuffer buffer = new StringBuffer();

        String errorTitle = EMPTY_STRING;
        String summaryMessage = Resource.getString("MB_ERRORS_PREVENTING_FIRMWARE_UPGRADE");
        String detailMessage = EMPTY_STRING;
        String newString = EMPTY_STRING;

        Trace.println(16, Level.WARNING, "Inside showErrorDialog()");

        JScrollPane scrollPane = null;

        if (errors.size() > 1)
        {
            errorTitle = Resource.getString("MULTIPLE_ERRORS_TITLE");

            buffer.append(errors.size()+ Resource.getString("ERROR_NUMBER_INFO") + NEW_LINE);
            buffer.append(NEW_LINE);

            for (int i = 0; i < errors.size(); i++)
            {
                newString = ((Object[])errors.get(i))[0].toString();
                detailMessage = ((Object[])errors.get(i))[1].toString();

                buffer.append(newString + NEW_LINE);
                buffer.append(detailMessage + NEW_LINE);
                buffer.append(NEW_LINE);
            }

            textArea = new TextAreaNoFocus(buffer.toString(), 10, 5);
            scrollPane = new JScrollPane(textArea,
                                         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                         JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }// errors.size() > 1
        else
        {
            errorTitle = ((Object[])errors.get(0))[0].toString();
            summaryMessage = ((Object[])errors.get(0))[1].toString();
        }

        MessagePanelWithMixedContents mp = new MessagePanelWithMixedContents(errorTitle, summaryMessage, 2,
                                                                             3,
                                                                             false);

        if (null != scrollPane)
        {
            mp.addMessageComponent(scrollPane);
        }

        mp.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent event)
            {
                DownloadMainScreenDialog.this.closeWindow();
            }//panelClosed()
        });

        mp.showDialog(this, true);

        Trace.println(16, Level.WARNING, "Exit from showErrorDialog()");

    }// showErrorDialog

    private void showNextDialog( int dialogType )
    {
        if ( dialogType == PROGRESS_DIALOG )
        {
            createProgressAndCompletionStatusDialog();
            setVisible(false);
        }
        else
        {// this is executed if the user selects yes option from
         // the controller not optimal dialog shown before this dialog.
            super.setVisible(true);
        }

    }// showNextDialog

    /** Display a dialog informing the user about the type of download requested.
     *  This method displays a dialog requesting the user to confirm the characteristics
     *  of the download that s about to be initiated.
     */
    private void displayDownloadConfirmationDialog()
    {
        // Build the confirmation message using a StringFormatter.
        Object[] arguments = new Object[3];

        StringBuffer stringBuffer = new StringBuffer();

        if ( m_StorageArrayName.length() < 1 )
            m_StorageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");

        //put staged file information back
        if (!m_StorageArrayFacade.isLockedDown() && (m_StorageArrayInfo.isStagedAreaValid() && m_DownloadScenario != NVSRAM) )
            stringBuffer.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));

        // Get file name only and not path name.
        arguments[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();

        switch ( m_DownloadScenario )
        {
            case DOWNLOAD_FIRMWARE_ACTIVATE:
            {
                if (m_StorageArrayFacade.isLockedDown())
                {
                    arguments[1] = m_StorageArrayName;

                    stringBuffer.append(MessageFormat.format(Resource.getString("FW_TRANSF_AND_ACTIVATE_CONFIRM_MSG_AT_LOCKDOWN"), arguments));
                }
                else
                {
                    arguments[1] = m_StorageArrayName;

                    stringBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"), arguments));
                }
                break;
            }

            case DOWNLOAD_FIRMWARE_STAGE:
            {
                arguments[1] = m_StorageArrayName;

                stringBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"), arguments));

                break;
            }

            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            {
                arguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
                arguments[2] = m_StorageArrayName;

                stringBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"), arguments));

                break;
            }

            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            {
                arguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
                arguments[2] = m_StorageArrayName;

                stringBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"), arguments));

                break;
            }
            case DOWNLOAD_NVSRAM:
            {
                arguments[1] = m_StorageArrayName;

                stringBuffer.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), arguments));

                break;
            }
        }// switch ( downloadScenario)

        MessageBox messageBox =
                              new MessageBox(this,
                                             Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
                                             stringBuffer.toString(),
                                             3, 8, 11);

        messageBox.addWindowListener(new WindowAdapter()
                                     {
                                            public void windowClosed(WindowEvent windowEvent)
                                            {
                                               if ( messageBox.getResponse() == 14 )
                                               {
                                                  if ( !m_StorageArrayFacade.isLockedDown() && !areAllControllersOptimal() )
                                                  {
                                                     // Display the controller not optimal message here.
                                                     createControllerNotOptimalDialog( PROGRESS_DIALOG );

                                                  }
                                                  else
                                                  {
                                                     createProgressAndCompletionStatusDialog();
                                                  }// else...else ..verifying all controllers' status and proceeding with downlod
                                               }// If YES option is selecte on the message box.


                                            } // windowClosed
                                     });
        messageBox.setVisible(true);

     }// displayDownloadConfirmationDialog

    /** This method instantiates a dialog that watches download operation.
     */
    private void createProgressAndCompletionStatusDialog()
    {
        ProgressAndCompletionStatusDialog progressAndCompletionStatusDialog;

        progressAndCompletionStatusDialog
        = new ProgressAndCompletionStatusDialog(m_Parent, m_StorageArrayFacade, 0);

        switch( m_DownloadScenario )
        {
        case DOWNLOAD_FIRMWARE_ACTIVATE:
            progressAndCompletionStatusDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, null, true);

            break;
        case DOWNLOAD_FIRMWARE_STAGE:
            progressAndCompletionStatusDialog.setupDownload(true, m_FirstFileSelectionPanel.m_SelectedFile, null, true);

            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            progressAndCompletionStatusDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true);

            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            progressAndCompletionStatusDialog.setupDownload(true, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true);

            break;
        case DOWNLOAD_NVSRAM:
            progressAndCompletionStatusDialog.setupDownload(false, m_FirstFileSelectionPanel.m_SelectedFile, null, false);

            break;
        }
        progressAndCompletionStatusDialog.addWindowListener(new WindowAdapter()
                                                 {
                                                     public void windowClosing(WindowEvent windowEvent)
                                                     {
                                                        // Allow the child dialog to determine whether or not
                                                        //    we should close the parent dialog ( this dialog ) or not.
                                                        dispatchEvent(windowEvent);
                                                     }
                                                 });


        setVisible(false);
        progressAndCompletionStatusDialog.setVisible(true);

    }// createProgressAndCompletionStatusDialog

}// DownloadMainScreenDialog
