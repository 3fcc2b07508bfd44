/*
 * Builds and runs a modal Swing dialog where the user picks a firmware file, an NVSRAM file, or
 * both, and then hands the chosen files to a progress dialog that transfers them to a storage
 * array. The constructor lays out one file panel for the task. When the array is not locked down
 * and supports staged download, it also adds an NVSRAM panel and a transfer-only check box. Each
 * check box or file change recomputes m_DownloadScenario, which then drives OK-button enabling,
 * confirmation text, controller warnings and the arguments passed to
 * ProgressAndCompletionStatusDialog. Controller state is checked before the dialog is shown and
 * again after the user confirms, through MessageBox dialogs whose window listeners pick the next
 * step. Results of the firmware package condition checks reach propertyChange and are collected in
 * m_ErrorStrings.
 */
package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.fwutility.Configuration;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.fwutility.CheckConditionsThread;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DownloadMainScreenDialog extends ParentModalDialog
                                      implements ItemListener,
                                                 ActionListener,
                                                 PropertyChangeListener
{

    /**
     * Starting value for the package version string computed in fileSelected.
     */
    private static final String                   EMPTY_STRING       = "";
    /**
     * Indicates a NVSRAM download task.
     */
    public static final int                       NVSRAM             = 0;

    /**
     * Indicates a firmware download task.
     */
    public static final int                       FIRMWARE           = 1;

    /**
     * Download scenarios; m_DownloadScenario holds one of these five values.
     * updateDownloadScenario picks it, and updateForSelectionChange,
     * displayDownloadConfirmationDialog, createControllerNotOptimalDialog and
     * createProgressAndCompletionStatusDialog each switch on it.
     */
    private static final int                      DOWNLOAD_FIRMWARE_ACTIVATE = 1;
    private static final int                      DOWNLOAD_FIRMWARE_STAGE    = 2;
    private static final int                      DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3; //  firmware and NVSRAM "immediate load"
    private static final int                      DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;       // firmware and NVSRAM "stage first load"
    private static final int                      DOWNLOAD_NVSRAM    = 5;

    /**
     * Compared with the count of non-optimal controllers in areAllControllersOptimal, so the
     * tolerance applies to exactly one controller.
     */
    private static final int                      ONE                = 1;

    /**
     * Passed to createControllerNotOptimalDialog, where it selects the message set and, through
     * ControllerNotOptimalWindowListener, what showNextDialog does when the user accepts:
     * MAIN_SCREEN_DIALOG redisplays this dialog and PROGRESS_DIALOG starts the transfer.
     */
    private static final int                      MAIN_SCREEN_DIALOG      = 0;
    private static final int                      PROGRESS_DIALOG         = 1;

    private Window                                m_Parent;
    private StorageArrayFacade                    m_StorageArrayFacade;
    private StorageArrayInfo                      m_StorageArrayInfo;
    /**
     * The first panel always exists and holds the firmware file for a firmware task or the NVSRAM
     * file for an NVSRAM task. The second is created only when setupMainScreenDialog adds the
     * optional NVSRAM section, and is null otherwise.
     */
    private SelectFileInformationPanel            m_FirstFileSelectionPanel;
    private SelectFileInformationPanel            m_SecondFileSelectionPanel;
    /**
     * Both check boxes are created only together with m_SecondFileSelectionPanel;
     * updateDownloadScenario reads them under the matching condition.
     */
    private JCheckBox                             m_DownloadNVSRAMCheckBox;
    private JCheckBox                             m_TransferOnlyCheckBox;
                                                
    /**
     * One of the DOWNLOAD_* values. It is first set in the constructor and refreshed by
     * updateDownloadScenario on each item change and after each file pick.
     */
    private int                                   m_DownloadScenario;
    /**
     * NVSRAM or FIRMWARE, as passed to the constructor; it decides titles, help topic, panel types
     * and whether the NVSRAM section can appear.
     */
    private int                                   m_DownloadTask;
    /**
     * When false, the transfer-only box is never added to the dialog and never listened to. It
     * therefore stays unselected, and firmware downloads always fall into an activate scenario.
     * The flag also changes the wording of the controller warning shown after confirmation.
     */
    private boolean                               m_AllowActivateLater;
                                                  
    /**
     * Kept in a field so ControllerNotOptimalWindowListener can read the user's response once the
     * box closes; each call to createControllerNotOptimalDialog replaces it.
     */
    private MessageBox                            m_ControllerNotOptimalDialog;
    private JButton                               m_OkButton;
    private JButton                               m_CancelButton;
    /**
     * Shown in the intro text and in the confirmation messages; an empty name is replaced by the
     * unknown-name resource.
     */
    private String                                m_StorageArrayName;

    /**
     * Created in fileSelected and run by the background task started there; that task registers
     * this dialog as the thread's property listener before running it.
     */
    private CheckConditionsThread                 m_CheckConditionsThread;
    /**
     * Read once in the constructor; shown on the firmware version line and paired with the
     * selected package's version to get the upgrade-check configuration.
     */
    private String                                m_CurrentFirmwareVersion;
    private DownloadablePackageWrapper            m_DownloadablePackageWrapper;
    private HelpBroker                            m_HelpBroker;
    /**
     * Each entry is a three-element array of title, message text and property name. propertyChange
     * adds one for each reported condition that maps to both a title and a text. Vector's methods
     * are synchronized, so adds from the thread that fires the events are serialized.
     */
    private Vector<Object[]>                      m_ErrorStrings           = new Vector<Object[]>();

    private static final String                   NEW_LINE                 = System.getProperty ("line.separator");
    /**
     * fileSelected runs the firmware package condition checks only when this is true.
     */
    private boolean                               m_HealthCheckAllowed     = false;
    /**
     * Set by propertyChange when the checks report all conditions OK with a needs-attention state;
     * that report adds no entry to m_ErrorStrings.
     */
    private boolean                               m_NeedsAttnWaring        = false;

    /**
     * setupMainScreenDialog picks one of these by task and uses it for both the Help button and
     * the help key.
     */
    private static final String                   FIRMWARE_HELP_TOPIC     = "download_firmware";
    private static final String                   NVSRAM_HELP_TOPIC       = "download_NVSRAM"; 

    /**
     * Order matters. The firmware version and array name are set before setupMainScreenDialog,
     * which puts them into the intro text and the version lines. updateDownloadScenario runs after
     * setupMainScreenDialog because it reads the check boxes that method creates. The dialog is
     * sized here but not shown; launch decides whether and when it becomes visible.
     */
    public DownloadMainScreenDialog(
                    Window parent,
                    StorageArrayFacade storageArrayFacade,
                    int downloadTask,
                    HelpBroker helpBroker,
                    boolean allowActivateLater
                    )
    {
        super(parent);
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        // Fetched once and reused; for a locked-down array, the array data is read through
        // getSaData on the facade instead.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo ();
        m_DownloadTask = downloadTask;
        m_HelpBroker = helpBroker;
        m_AllowActivateLater = allowActivateLater;
        m_CurrentFirmwareVersion = getFirmwareVersion(m_StorageArrayFacade);
        // A locked-down array takes its name from the raw label in the facade's array data,
        // translated to a String, and an empty label becomes the unknown-name resource. Otherwise
        // the user-assigned label is used as is, and an empty one is replaced only later, in
        // displayDownloadConfirmationDialog.
        if (m_StorageArrayFacade.isLockedDown ())
        {
            m_StorageArrayName = UnicodeTranslator.getString (m_StorageArrayFacade.getSaData ().
                                                              getStorageArrayLabel ().getValue ());
            if (m_StorageArrayName.equals (""))
                m_StorageArrayName = Resource.getString ("UNKNOWN_STORAGE_ARRAY_NAME");
        }
        else
            m_StorageArrayName = m_StorageArrayInfo.getUserAssignedLabel ();
            
        if(m_DownloadTask == FIRMWARE)
        {
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
        }
        else
        {
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));
        }
        setupMainScreenDialog();
        updateDownloadScenario ();
        setSize(getPreferredSize());
    }

    /**
     * Lays out, top to bottom in a one-column GridBagLayout: the intro text, a center panel with
     * the first file panel and, when allowed, the NVSRAM section, the optional transfer-only box,
     * and the button row. OK starts disabled and only updateForSelectionChange enables it, once
     * the files the scenario needs are chosen.
     */
    private void setupMainScreenDialog()
    {
        JPanel content                   = new JPanel();
        JPanel centerPanel               = new JPanel();
        JPanel buttonPanel               = new JPanel();
        JButton helpButton;
        TextAreaNoFocus textArea  = new TextAreaNoFocus();
        String topic;


        getContentPane ().add(content);        

        content.setLayout(new GridBagLayout ());
        content.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
        // Minimum size for the content panel in pixels; the constructor sizes the dialog itself
        // from its preferred size.
        content.setMinimumSize (new Dimension (372, 410));

        // Set up the panel that displays the message to the user:
        String text;

        if(m_DownloadTask == FIRMWARE)
        {
            text = Resource.getString ("MAIN_SCREEN_FIRMWARE_INTRO_TEXT");
            topic = FIRMWARE_HELP_TOPIC;
        } else
        {
            text = Resource.getString ("MAIN_SCREEN_NVSRAM_INTRO_TEXT");
            topic = NVSRAM_HELP_TOPIC;
        }

        // The task's intro resource is formatted with the array name as its only argument.
        textArea.setText (MessageFormat.format (text, m_StorageArrayName));
        textArea.setOpaque (false);
        GridBagConstraints c = new GridBagConstraints ();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        content.add (textArea, c);

        // Set up the panel that contains the "current firmware version" and the
        // file selection (and information) portion of the dialog.
        centerPanel.setLayout (new GridBagLayout ());

        // Always contains at least the file selection portion of the dialog:
        JPanel tmpFileSelectionPanel = new JPanel ();
        tmpFileSelectionPanel.setLayout (new BorderLayout ());

        if (m_DownloadTask == FIRMWARE)
        {
            tmpFileSelectionPanel.setBorder (
               BorderFactory.createTitledBorder (Resource.getString (
                               "MAIN_SCREEN_FIRMWARE_FILE_SELECTION_BORDER")));
            // The first panel's file type follows the task, so on a firmware task it shows the
            // current firmware version line, plus the NVSRAM line under the rules in its
            // constructor.
            m_FirstFileSelectionPanel =
                            new SelectFileInformationPanel (FIRMWARE);
        } else
        {
            tmpFileSelectionPanel.setBorder (
                           BorderFactory.createTitledBorder (Resource.getString (
                                           "MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));
            m_FirstFileSelectionPanel =
                            new SelectFileInformationPanel (NVSRAM);
        }

        tmpFileSelectionPanel.add (m_FirstFileSelectionPanel, BorderLayout.CENTER);

        c = new GridBagConstraints ();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets (12, 0, 0, 0);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // A weighty of 1.0 here and on the NVSRAM section lets both file panels share any extra
        // vertical space.
        centerPanel.add (tmpFileSelectionPanel, c);

        c = new GridBagConstraints ();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        content.add (centerPanel, c);

        // The NVSRAM section and the transfer-only box are built only for a firmware task on an
        // array that is not locked down and supports staged download. For the FIRMWARE and NVSRAM
        // tasks, this matches the condition under which updateDownloadScenario reads both check
        // boxes.
        if (!m_StorageArrayFacade.isLockedDown () &&
             m_StorageArrayInfo.isStagedDownloadSupported ()
             && (m_DownloadTask == FIRMWARE))
        {

            // Setup the second panel to select a nvsram file. This panel
            // contains a check box and another file selection object:
            m_SecondFileSelectionPanel =
                new SelectFileInformationPanel (NVSRAM);
            // Start it off disabled:
            m_SecondFileSelectionPanel.setEnabled (false);

            JPanel tmpNVSRAMFileSelectionPanel = new JPanel ();
            tmpNVSRAMFileSelectionPanel.setLayout (new BorderLayout ());
            tmpNVSRAMFileSelectionPanel.setBorder (BorderFactory.
                            createTitledBorder (Resource.getString (
                                            "MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));

            m_DownloadNVSRAMCheckBox =
                new JCheckBox (Resource.getString ("CHECKBOX_DOWNLOAD_NVSRAM"));
            m_DownloadNVSRAMCheckBox.setMargin (new Insets (0, 12, 0, 0));
            m_DownloadNVSRAMCheckBox.setMnemonic (KeyEvent.VK_R);
            // This dialog listens to the box, so a toggle both enables or disables the second
            // panel and recomputes the scenario and OK state.
            m_DownloadNVSRAMCheckBox.addItemListener (this);
            tmpNVSRAMFileSelectionPanel
                .add (m_DownloadNVSRAMCheckBox, BorderLayout.NORTH);

            tmpNVSRAMFileSelectionPanel.add (m_SecondFileSelectionPanel,
                                             BorderLayout.CENTER);

            c = new GridBagConstraints ();
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets (6, 0, 6, 0);
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weightx = 1.0;
            c.weighty = 1.0;
            centerPanel.add (tmpNVSRAMFileSelectionPanel, c);

            // Created whenever the section is built, even when it is not shown, so
            // updateDownloadScenario can always call isSelected on it.
            m_TransferOnlyCheckBox =
                new JCheckBox (Resource.getString ("CHECKBOX_TRANSFER_ONLY"));

            // Only with activate-later permission is the box placed in the dialog and given a
            // listener; without it the box stays unselected and unseen.
            if (m_AllowActivateLater)
            {
                m_TransferOnlyCheckBox
                    .setMnemonic (KeyEvent.VK_A);
                m_TransferOnlyCheckBox.addItemListener (this);
                c = new GridBagConstraints ();
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.insets = new Insets (0, 6, 0, 0);
                content.add (m_TransferOnlyCheckBox, c);
            }
        }


        // Set up the "OK" button:
        m_OkButton = new JButton (Resource.getString ("TRANSFER_BUTTON_TEXT"));
        m_OkButton.addActionListener (this);
        // Stays disabled until updateForSelectionChange finds the files that the current scenario
        // needs.
        m_OkButton.setEnabled (false);
        m_OkButton.setMnemonic(KeyEvent.VK_T);
        buttonPanel.add (m_OkButton);

        // Set up the "Cancel" button:
        m_CancelButton = new JButton (Resource.getGlobalString ("CANCEL"));
        // actionPerformed turns a Cancel press into a window-closing event on this dialog.
        m_CancelButton.addActionListener (this);
        buttonPanel.add (m_CancelButton);

        // Set up the "Help" button:
        helpButton = new JButton (Resource.getGlobalString ("HELP"));
        helpButton.setMnemonic (Resource.getGlobalChar ("HELP_MNEMONIC"));
        buttonPanel.add (helpButton);

        c = new GridBagConstraints ();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;

        content.add (buttonPanel, c);

        // Enable help on the appropriate components:
        if (m_HelpBroker != null)
        {
            // Help is wired only when a broker was passed in; the button and the help key on the
            // root pane open the same task-specific topic.
            m_HelpBroker.enableHelpOnButton (helpButton, topic, null);
            m_HelpBroker.enableHelpKey (getRootPane(), topic, null);
        }

        // Focus starts on the first panel's file button; the outer class can read that private
        // field because the panel is an inner class.
        setInitialFocusTo (m_FirstFileSelectionPanel.m_SelectFileButton);
    }

    /**
     * Reads the NVSRAM version from the facade's data when the array is locked down and from the
     * array info otherwise, and replaces an empty result with the unknown-version resource.
     * SelectFileInformationPanel's constructor calls it, so it runs during setupMainScreenDialog.
     */
    private String getNVSRAMVersion()
    {
        String nvsramVersion;

        if (m_StorageArrayFacade.isLockedDown ())
        {
            nvsramVersion = m_StorageArrayFacade.getSaData ().getNvsramVersion ();
        } else
        {
            nvsramVersion = m_StorageArrayInfo.getSaData ().getNvsramVersion ();
        }

        // A version of length 0 is treated as unknown; the length call requires a non-null
        // version.
        if (nvsramVersion.length () < 1)
        {
            nvsramVersion = Resource.getString ("UNKNOWN_NVSRAM_VERSION");
        }

        return nvsramVersion;
    }//end - getNVSRAMVersion

    /**
     * Maps the task and check boxes to a scenario. On an unlocked array with staged support, a
     * firmware task gives: transfer-only and NVSRAM both ticked, DOWNLOAD_FIRMWARE_NVSRAM_STAGE
     * (4); only NVSRAM ticked, DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE (3); neither ticked,
     * DOWNLOAD_FIRMWARE_ACTIVATE (1). A locked-down array, or one without staged support, gives
     * DOWNLOAD_FIRMWARE_ACTIVATE without reading the check boxes.
     */
    private void updateDownloadScenario()
    {
        if (m_DownloadTask == NVSRAM)
        {
            m_DownloadScenario = DOWNLOAD_NVSRAM;
        }
        else //DownloadTask = FIRMWARE
        {
            if (!m_StorageArrayFacade.isLockedDown () && 
                            m_StorageArrayInfo.isStagedDownloadSupported ())
            {
                if (m_TransferOnlyCheckBox.isSelected ())
                {
                    if (m_DownloadNVSRAMCheckBox.isSelected ())
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                    } else
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                    }
                } else
                {
                    if (m_DownloadNVSRAMCheckBox.isSelected ())
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
                    } else
                    {
                        m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
                    }
                }
            } else
            {
                // locked down, or staged download not supported
                m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
            } // end if (!m_StorageArrayFacade.isLockedDown() &&
        }// end if (m_DownloadTask == NVSRAM)
    }//end - updateDownloadScenario()

    
    
    
     /**
     * Shows the dialog (after any pre-download checks) if parr is true, or hides it.
     * @param parr is true if the dialog is to be shown, false if hidden.
     */
    public  void launch(boolean parr)
    {
        // Showing an unlocked array goes one of two ways. With the health-check feature on, this
        // dialog is passed to PreDownloadOrActivateCheck. Otherwise the controllers are tested
        // here: all optimal shows the dialog, and a non-optimal result shows the warning first,
        // whose listener reveals this dialog only if the user accepts. A locked-down array skips
        // every check and shows the dialog at once.
        if (parr)
        {
            Trace.println(16, Level.WARNING, "Starting the BackgroundTaskAdapter");
            if(!m_StorageArrayFacade.isLockedDown())
            {
                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT))
                {
                    // This path makes no setVisible call; the check object receives this dialog,
                    // and whether the main screen appears is left to it.
                    new PreDownloadOrActivateCheck(m_Parent, this.m_StorageArrayFacade, m_CurrentFirmwareVersion,this,m_HelpBroker).preUpgradeCheckWarning();
                    
                }// end if (health check supported)
                else
                {
                    if (!areAllControllersOptimal())
                    {
                        // MAIN_SCREEN_DIALOG makes an accepted warning lead to showNextDialog
                        // redisplaying this dialog; any other response closes it.
                        createControllerNotOptimalDialog (MAIN_SCREEN_DIALOG);
                    } else
                    {
                        setVisible(true);
                    }// end if(!this.areAllControllersOptimal()
                }//end if (health check not supported)
                
            }//end if(!m_StorageArrayFacade.isLockedDown())
            else
            {
                setVisible(true);
            }//end if(!m_StorageArrayFacade.isLockedDown())
        }else//end if(parr)
        {
            // Hiding goes straight to setVisible(false) with no checks.
            setVisible(parr);
        }//end if(parr)
    }//end launch
    
    /**
     * OK leads into the confirmation box and from there to the transfer. Cancel posts
     * WINDOW_CLOSING to this dialog, so it takes the same path as closing the window frame,
     * including any window listeners attached to the dialog.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        
        if(source == m_OkButton)
        {

 
            displayDownloadConfirmationDialog();
            
            
        }
        else if(source == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }//end actionPerformed(ae)

    /**
     * Fired by the NVSRAM and transfer-only boxes. Only the NVSRAM box changes the second panel's
     * enabled state, but both recompute the scenario and OK state. Unticking the NVSRAM box keeps
     * any file already chosen in the second panel; the new scenario just no longer uses it.
     */
    public void itemStateChanged(ItemEvent ie)
    {
        if (ie.getSource () == m_DownloadNVSRAMCheckBox)
        {
            // Enable/disable the NVSRAM selection panel, as appropriate:
            if (m_DownloadNVSRAMCheckBox.isSelected ())
            {
                m_SecondFileSelectionPanel.setEnabled(true);
            } else
            {
                m_SecondFileSelectionPanel.setEnabled(false);
            }//end if(m_DownloadNVSRAMCheckBox.isSelected())
        }//end if (ie.getSource() == ...)
        updateForSelectionChange ();
    }//end - itemStateChanged(ItemEvent)

    /**
     * Package-private so the inner panel can call it after a pick. It first refreshes
     * m_DownloadScenario, then enables OK only when every file the scenario uses is chosen:
     * single-file scenarios need the first panel's file, combined ones need both. For example,
     * with a firmware file picked, the NVSRAM box ticked and no NVSRAM file yet, scenario 3 keeps
     * OK disabled until the second file is picked.
     */
    void updateForSelectionChange()
    {
        updateDownloadScenario ();
        switch (m_DownloadScenario)
        {
	case DOWNLOAD_NVSRAM:
        case DOWNLOAD_FIRMWARE_ACTIVATE:
        case DOWNLOAD_FIRMWARE_STAGE:
            if (null == m_FirstFileSelectionPanel.m_SelectedFile)
            {
                m_OkButton.setEnabled (false);
            } else
            {
                m_OkButton.setEnabled (true);
            }
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            if (null == m_FirstFileSelectionPanel.m_SelectedFile
                || null == m_SecondFileSelectionPanel.m_SelectedFile)
            {
                m_OkButton.setEnabled (false);
            } else
            {
                m_OkButton.setEnabled (true);
            }
            break;
        // A value outside the five scenarios keeps OK disabled.
        default:
            m_OkButton.setEnabled (false);
            break;

        }//end - switch(m_DownloadScenario)
    }//end - updateForSelectionChange()   
    
    

    /**
     * Counts controllers whose status value is not 1 and reports false if any is found. The
     * exception is that exactly one such controller is tolerated when the redundancy mode value is
     * 2. Examples: statuses 1 and 1 give true; one controller not at 1 with mode 2 gives true; the
     * same with any other mode gives false; two controllers not at 1 give false whatever the mode.
     * An empty controller array gives true.
     */
    private boolean areAllControllersOptimal()
    {
        boolean allOptimal = true;
        int nonoptimalControllerCount = 0;

        ControllerInfo[] controllerInfos
            = m_StorageArrayInfo.getControllerInfos();

        for (ControllerInfo controllerInfo : controllerInfos)
        {
            if (controllerInfo.getStatus().getValue()
                                != 1)
            {
               allOptimal = false;
               nonoptimalControllerCount++;
            }
        }// end for(...)

        if (nonoptimalControllerCount == ONE &&
            m_StorageArrayInfo.getFeatureParameters().getRedundancyMode()
                        .getValue() == 2)
        {
            allOptimal = true;
        }//end if(...)

        return allOptimal;
    }//end - areAllControllersOptimal

    

    

    

    /**
     * Chooses the warning text by position and scenario, then shows a MessageBox owned by the
     * parent window rather than by this dialog. The attached listener carries the position
     * forward, so an accepted warning leads to the matching next dialog. A scenario outside the
     * switch leaves the message empty.
     */
    private void createControllerNotOptimalDialog(int position)
    {
        String message = "";

        if (position == MAIN_SCREEN_DIALOG)
        {
            switch (m_DownloadScenario)
            {
             case DOWNLOAD_FIRMWARE_ACTIVATE:
                 // if both controllers optimal, we would not have gotten
                 // this far.
                 if (m_StorageArrayInfo.isStagedDownloadSupported ())
                 {
                     message =
                                     Resource.getString ("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                 } else
                 {
                     message =
                                     Resource.getString ("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                 }//end if (m_StorageArrayInfo.isStagedDownloadSupported ())
                 break;
             case DOWNLOAD_FIRMWARE_STAGE:
             case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
             case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                 message = Resource.getString ("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
                 break;
             case DOWNLOAD_NVSRAM:
                 message = Resource.getString ("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                 break;
             default:
                 break;
            }//end- switch(m_DownloadScenario)
            

        }// end if (position == MAIN_SCREEN_DIALOG)
        else
        // position == PROGRESS_DIALOG.
        {
            switch (m_DownloadScenario)
            {
             case DOWNLOAD_FIRMWARE_ACTIVATE:
                 // At progress time the checks go in this order. A locked-down array gets the
                 // firmware text. Otherwise, staged support with activate-later permission gives
                 // the stage-last text, staged support alone gives the firmware-and-NVSRAM text,
                 // and no staged support gives the firmware text.
                 if (m_StorageArrayFacade.isLockedDown ())
                 {
                     message =
                                     Resource.getString ("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                 } else if (m_StorageArrayInfo.isStagedDownloadSupported () && 
                                                                                                     m_AllowActivateLater)
                 {
                     message =
                                     Resource.getString ("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                 } else if (m_StorageArrayInfo.isStagedDownloadSupported ())
                 {
                     message =
                                Resource.getString ("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
                 } else
                 {
                     message =
                                  Resource.getString ("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
                 }//end if (m_StorageArrayFacade.isLockedDown()
                 break;
             case DOWNLOAD_FIRMWARE_STAGE:
             case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
             case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                 // For the staged and combined scenarios, only m_AllowActivateLater decides
                 // between the stage-last and firmware-and-NVSRAM texts.
                 if (m_AllowActivateLater)
                 {
                     message =
                                 Resource.getString ("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
                 } else
                 {
                     message =
                                 Resource.getString ("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
                 }
                 break;
             case DOWNLOAD_NVSRAM:
                 message = Resource.getString ("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
                 break;
             default:
                 break;
            }//end - switch (m_DownloadScenario)
        } // end if(position == MAIN_SCREEN_DIALOG)

        // A new box is made on each call and stored before its listener is attached, so the
        // listener reads the box that just closed.
        m_ControllerNotOptimalDialog =
                new MessageBox (
                           m_Parent,
                           Resource.getString ("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"),
                           message,
                           2,
                           8,
                           11);
            m_ControllerNotOptimalDialog.addWindowListener (new ControllerNotOptimalWindowListener(position));
        m_ControllerNotOptimalDialog.setVisible (true);
    }//end createControllerNotOptimalDialog

    /**
     * Reacts when the warning box closes. A response of 14 continues to the dialog named by
     * m_NextDialog; any other response closes this main dialog by posting WINDOW_CLOSING to it. It
     * reads the outer field at close time, so it sees the most recently created warning box.
     */
    private class ControllerNotOptimalWindowListener extends WindowAdapter
    {
        /**
         * MAIN_SCREEN_DIALOG or PROGRESS_DIALOG, fixed when the listener is created.
         */
        private int m_NextDialog;

        /**
         * Creates a new instance of ControllerNotOptimalWindowListener.
         */
        ControllerNotOptimalWindowListener(int nextDialog)
        {
            m_NextDialog = nextDialog;
        }

        /**
         * Invoked when a window is closed.
         */
        public void windowClosed(WindowEvent we)
        {
            if (m_ControllerNotOptimalDialog.getResponse() == 14)
            {
                showNextDialog(m_NextDialog);
            } else
            {
                // Declining at either stage closes the whole download dialog, the same as pressing
                // Cancel.
                dispatchEvent(new WindowEvent(DownloadMainScreenDialog.this,
                                              WindowEvent.WINDOW_CLOSING));
            }
        }
    }//end  ControllerNotOptimalWindowListener

    /**
     * PROGRESS_DIALOG builds and shows the progress dialog, then hides this one. Any other value
     * makes this dialog visible through the superclass's setVisible.
     */
    private void showNextDialog(int nextDialog)
    {
        if (nextDialog == PROGRESS_DIALOG)
        {
            createProgressAndCompletionStatusDialog();//in top level class
            setVisible(false);
        } else
        {
            super.setVisible(true); // make the Main Screen visible again
        }
    }//end - showNextDialog

   /**
    * Builds the confirmation text from an optional staged-area notice and a scenario-specific
    * message, shows it in a MessageBox owned by this dialog, and lets that box's window listener
    * decide what follows. Only the OK button reaches this method, and OK is enabled only after
    * updateForSelectionChange finds the needed files, so the selected files are read here without
    * null checks.
    */
   private void displayDownloadConfirmationDialog()
    {
        Object[] arguments = new Object[3];
        String confirmationMessage;
        StringBuffer messageBuffer = new StringBuffer();
       
        // An empty user-assigned label is replaced here, and the replacement stays in the field
        // for later messages.
        if (m_StorageArrayName.length () < 1)
            m_StorageArrayName = Resource
                .getString ("UNKNOWN_STORAGE_ARRAY_NAME");

        // The staged-area notice goes before the scenario message when the array is unlocked and
        // already holds a valid staged area.
        if (!m_StorageArrayFacade.isLockedDown ()
            && m_StorageArrayInfo.isStagedAreaValid () 
            && m_DownloadScenario != NVSRAM)
        {
              messageBuffer.append (Resource.
                                                                  getString ("STAGED_AREA_FILES_INFORMATION_TEXT"));
        }// end if (!m_StorageArrayFacade.isLockedDown() &&...)
        
        // Argument layout: single-file scenarios pass the file name at index 0 and the array name
        // at index 1. Combined scenarios pass the firmware file name, the NVSRAM file name and the
        // array name at indexes 0 to 2. Example: picking fw.dlp and nv.dlp for array Alpha in
        // scenario 3 passes fw.dlp, nv.dlp, Alpha.
        arguments[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName ();
        switch (m_DownloadScenario)
        {
        case DOWNLOAD_NVSRAM:
                arguments[1] = m_StorageArrayName;
                confirmationMessage =
                            MessageFormat 
                                .format (Resource
                                    .getString ("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"),
                                     arguments);
                messageBuffer.append (confirmationMessage);

                break;
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                arguments[1] = m_StorageArrayName;
                // A locked-down array gets its own wording for transfer-and-activate.
                if (m_StorageArrayFacade.isLockedDown ())
                {
                    confirmationMessage =
                                MessageFormat.
                                format (Resource
                                                        .getString ("FW_TRANSF_AND_ACTIVATE_CONFIRM_MSG_AT_LOCKDOWN"),
                                                arguments);
                    messageBuffer.append (confirmationMessage);
                } else
                {
                      confirmationMessage =
                                    MessageFormat.
                                    format (Resource
                                                .getString
                                                ("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"),
                                                arguments);
                      messageBuffer.append (confirmationMessage);
                }//end if (m_StorageArrayFacade.isLockedDown ())
                break;
                
            case DOWNLOAD_FIRMWARE_STAGE:
                arguments[1] = m_StorageArrayName;
                confirmationMessage =
                            MessageFormat.
                            format (Resource.
                                getString ("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"),
                                arguments);
                messageBuffer.append (confirmationMessage);
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                arguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName ();
                arguments[2] = m_StorageArrayName;
                confirmationMessage =
                                MessageFormat.
                                format (Resource
                                                        .getString ("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"),
                                        arguments);
                messageBuffer.append (confirmationMessage);
                    
                break;
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                arguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName ();
                arguments[2] = m_StorageArrayName;
                confirmationMessage =
                                MessageFormat.
                                format (Resource
                                                        .getString ("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"),
                                              arguments);
                messageBuffer.append (confirmationMessage);
                break;
            // An unknown scenario leaves only the optional staged-area notice in the message.
            default:
                break;
        }//end switch (m_DownloadScenario)
        


        // Unlike the controller warning, this box is owned by this dialog.
        final MessageBox messageBox =
            new MessageBox (this,
                            Resource
                                     .getString ("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
                            messageBuffer.toString (),
                            3,
                            8,
                            11);

        messageBox.addWindowListener (new WindowAdapter ()
        {
            public void windowClosed (WindowEvent we)
            {
                // A response of 14 starts the transfer when the array is locked down or the
                // controllers pass areAllControllersOptimal. Otherwise the progress-position
                // warning is shown, and the transfer starts only if that warning is accepted. Any
                // other response does nothing, so this dialog stays as it is for another attempt.
                if (messageBox.getResponse () == 14)
                {
                    if (m_StorageArrayFacade.isLockedDown () 
                                                    || areAllControllersOptimal ())
                    {
                        createProgressAndCompletionStatusDialog();
                    } else
                    {
                        createControllerNotOptimalDialog (PROGRESS_DIALOG);
                    }
                }
            }
        });
        messageBox.setVisible (true);
    }//end - displayDownloadConfirmationDialog()

    
    
    
    /**
     * Hands the chosen files to a new ProgressAndCompletionStatusDialog and swaps it in for this
     * dialog. Across the five scenarios, setupDownload gets: a first argument that is true only
     * for the two stage scenarios; a third argument that is the second panel's file only for the
     * two combined scenarios and null otherwise; a fourth argument that is false only for
     * DOWNLOAD_NVSRAM. Example: DOWNLOAD_FIRMWARE_STAGE passes true, the firmware file, null,
     * true.
     */
    private void createProgressAndCompletionStatusDialog()
    {
        ProgressAndCompletionStatusDialog progressDialog = 
                                                                            new ProgressAndCompletionStatusDialog(m_Parent, 
                                                                                                                                                     m_StorageArrayFacade,
                                                                                                                                                     0);
        switch (m_DownloadScenario)
        {
        case DOWNLOAD_NVSRAM:
            progressDialog.setupDownload (false,
                                          m_FirstFileSelectionPanel.m_SelectedFile, 
                                                                    null, false);
            break;
        case DOWNLOAD_FIRMWARE_ACTIVATE:
            progressDialog.setupDownload (false,
                                          m_FirstFileSelectionPanel.m_SelectedFile, 
                                                                    null,
                                                                    true);
            break;
        case DOWNLOAD_FIRMWARE_STAGE:
            progressDialog.setupDownload (true,
                                          m_FirstFileSelectionPanel.m_SelectedFile, 
                                                                    null,
                                                                    true);
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
            progressDialog.setupDownload (false,
                                          m_FirstFileSelectionPanel.m_SelectedFile,
                                          m_SecondFileSelectionPanel.m_SelectedFile,
                                                                    true);
            break;
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            progressDialog.setupDownload (true,
                                          m_FirstFileSelectionPanel.m_SelectedFile, 
                                                                    m_SecondFileSelectionPanel.m_SelectedFile,
                                                                    true);
            break;
        // An unknown scenario still shows the progress dialog, without calling setupDownload.
        default:
            break;
        }//end - switch(m_DownloadScenario)
        // Closing the progress dialog re-dispatches its closing event to this dialog, so this
        // dialog's window listeners also receive it.
        progressDialog.addWindowListener (new WindowAdapter ()
        {
            public void windowClosing (WindowEvent we)
            {
                dispatchEvent (we);
            }
        });
        // This dialog is hidden before the progress dialog is shown.
        setVisible (false);
        progressDialog.setVisible (true);
        
        
    }//end - createProgressAndCompletionStatusDialog()

    /**
     * One panel per file to pick. It shows version lines, the chosen path and the file's
     * attributes, and opens a DownloadFileSelectionDialog when its button is pressed. The outer
     * dialog reads m_SelectedFile directly and calls setEnabled to grey out the second panel.
     * After a valid pick the panel calls back into updateForSelectionChange, either at once or
     * after the condition checks succeed.
     */
    class SelectFileInformationPanel extends JPanel implements ActionListener
    {
        /**
         * Null until the selection dialog returns a file that it reports valid; a pick that fails
         * that test keeps the previous file.
         */
        File                               m_SelectedFile        = null;
        /**
         * Fixed preferred size in pixels for the attribute text area.
         */
        private final Dimension            INFO_SIZE             = new Dimension (425, 100);
        private JButton                    m_SelectFileButton;
        private int                        m_FileType;
        private JTextField                 m_FileTextField;
        private JLabel                     m_FileLabel;
        private TextAreaNoFocus            m_FileDescriptionArea;
        /**
         * The most recent selection dialog; fileSelected reads the attributes from it, so it must
         * be the dialog that produced m_SelectedFile.
         */
        private DownloadFileSelectionDialog m_Dialog;
        private JLabel                     m_FileInformationLabel;

        SelectFileInformationPanel(int fileType)
        {
            setLayout (new GridBagLayout());
            char buttonMnemonic;
            String fileLabelText;
            char fileLabelMnemonic;
            String SELECT_FILE = Resource.getString ("SELECT_FILE_BUTTON_TEXT");
            m_FileType = fileType;

            m_SelectFileButton = new JButton();
            m_FileTextField = new JTextField();

            setBorder (new EmptyBorder (12, 12, 12, 12));

            if (fileType == FIRMWARE)
            {
                buttonMnemonic =
                    Resource
                        .getChar ("SELECT_FILE_FIRMWARE_BUTTON_MNEMONIC");
                fileLabelText =
                    Resource.getString ("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
                fileLabelMnemonic =
                    Resource
                        .getChar ("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
            } else
            {
                buttonMnemonic =
                    Resource.getChar ("SELECT_FILE_NVSRAM_BUTTON_MNEMONIC");
                fileLabelText =
                    Resource.getString ("SELECTED_NVSRAM_FILE_LABEL_TEXT");
                fileLabelMnemonic =
                    Resource
                        .getChar ("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
            }//end if (fileType == FIRMWARE)

            
            
            // The firmware version line appears on the firmware panel and on the panel of an
            // NVSRAM task; the NVSRAM panel inside a firmware task leaves it out.
            if (fileType == FIRMWARE || m_DownloadTask == NVSRAM)
            {
                String currentFirmwareVersion =
                    MessageFormat.format (Resource
                        .getString ("CURRENT_FIRMWARE_VERSION"),
                                          getFirmwareVersion(m_StorageArrayFacade));

                TextAreaNoFocus versionNumber =
                    new TextAreaNoFocus (currentFirmwareVersion);
                versionNumber.setOpaque (false);
                versionNumber.setLineWrap (false);

                GridBagConstraints c = new GridBagConstraints();
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.insets = new Insets(0, 0, 0, 12);
                c.anchor = GridBagConstraints.WEST;
                c.weightx = 1.0;
                add (versionNumber, c);
            }//end if (fileType == FIRMWARE || (m_DownloadTask == NVSRAM))
            
            

        
            // Java's && binds tighter than ||, so this reads: a firmware panel on an unlocked
            // array without staged support, or any NVSRAM panel. Example: the firmware panel of a
            // locked-down array shows no NVSRAM line, while the same panel on an unlocked array
            // without staged support does, since that array gets no separate NVSRAM section.
            if (fileType == FIRMWARE && 
                (!m_StorageArrayFacade.isLockedDown () && !m_StorageArrayInfo
                            .isStagedDownloadSupported ())
                || fileType == NVSRAM)
            {
                String currentNVSRAMVersion =
                    MessageFormat.format (Resource
                        .getString ("CURRENT_NVSRAM_VERSION"),
                                                                                                    getNVSRAMVersion());

                TextAreaNoFocus versionNumber =
                    new TextAreaNoFocus (currentNVSRAMVersion);

                versionNumber.setOpaque (false);
                versionNumber.setLineWrap (false);
                
                GridBagConstraints c = new GridBagConstraints();
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.insets = new Insets(0, 0, 0, 12);
                c.anchor = GridBagConstraints.WEST;
                c.weightx = 1.0;
                add (versionNumber, c);
            }// end if (fileType == FIRMWARE && ...)

            m_FileLabel = new JLabel ();
            m_FileLabel.setDisplayedMnemonic (fileLabelMnemonic);
            m_FileLabel.setLabelFor(m_FileTextField);
            m_FileLabel.setText(fileLabelText);
            GridBagConstraints c = new GridBagConstraints();
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(12, 0, 0, 0);
            add (m_FileLabel, c);

            // The path field is read-only for the user; only fileSelected changes its text.
            m_FileTextField.setEditable (false);
            c = new GridBagConstraints();
            c.fill = GridBagConstraints.HORIZONTAL;
            m_FileTextField.setOpaque (false);
            c.insets = new Insets(0, 0, 0, 12);
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 1.0;
            add (m_FileTextField, c);

            m_SelectFileButton.setText(SELECT_FILE);
            m_SelectFileButton.setMnemonic(buttonMnemonic);
            m_SelectFileButton.addActionListener(this);
            c = new GridBagConstraints();
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.EAST;
            add (m_SelectFileButton , c);

            m_FileInformationLabel =
                new JLabel (Resource
                    .getString ("FILE_DESCRIPTION_PANEL_BORDER_TITLE"));
            c = new GridBagConstraints ();
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets (12, 12, 0, 6);
            c.anchor = GridBagConstraints.NORTHWEST;
            add (m_FileInformationLabel, c);

            m_FileDescriptionArea = new TextAreaNoFocus ();
            m_FileDescriptionArea.setOpaque(false);
            m_FileDescriptionArea.setEditable(false);
            m_FileDescriptionArea.setPreferredSize (INFO_SIZE);
            c = new GridBagConstraints ();
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(6, 12, 0, 6);
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weightx = 1.0;
            c.weighty = 1.0;
            add (m_FileDescriptionArea, c);
        }//end SelectFileInformationPanel(...)

        /**
         *  Called when the m_SelectFileButton is clicked on.
         *  - Disables the button.
         * - Invokes the DownloadFileSelectionDialog for the panel's file type.
         * @param parr in java.awt.ActionEvent - contains event triggered from m_SelectFileButton.
         */
        public void actionPerformed (ActionEvent parr)
        {
            //Disable the m_SelectFileButton
            if (parr.getSource () == m_SelectFileButton)
            {
                // Disabling the button stops a second selection dialog from opening while one is
                // active; the closing listener turns the button back on whatever the outcome.
                m_SelectFileButton.setEnabled (false);

                //If it is selecting a Firmware Image then send the File Selection Dialog Type as FIRMWARE
                if (m_FileType == FIRMWARE)
                {
                    // Each press creates a new dialog for this panel's file type and replaces
                    // m_Dialog.
                    m_Dialog = new DownloadFileSelectionDialog (DownloadMainScreenDialog.this, m_StorageArrayFacade, FIRMWARE);
                } else//else it is for selecting a NVSRAM Image.
                {
                    m_Dialog = new DownloadFileSelectionDialog(DownloadMainScreenDialog.this, m_StorageArrayFacade, NVSRAM);
                }//end if(m_FileType == FIRMWARE)
                
                m_Dialog.addWindowListener (new WindowAdapter ()
                {
                    public void windowClosing (WindowEvent we)
                    {
                        // A new file is taken only if the dialog returned one and reports it
                        // valid; fileSelected runs only when a file is held and the dialog reports
                        // a valid selection.
                        if (m_Dialog.getSelectedFile () != null
                                && m_Dialog.isSelectedFileValid())
                        {
                            m_SelectedFile = m_Dialog.getSelectedFile ();
                        }//end if(m_Dialog.getSelectedFile() != null) 

                        if (m_SelectedFile != null
                                && m_Dialog.isSelectedFileValid())
                        {
                            fileSelected ();
                        }//end if (m_SelectedFile != null && ...)

                        m_SelectFileButton.setEnabled (true);
                    }//end windowClosing(WindowEvent)
                });

                //Launch the file selection dialog
                m_Dialog.setVisible (true);
            }//end if(parr.getSource() == m_SelectFileButton)
        }//end - actionPerformed

        /**
         * Shows the chosen path and the attribute lines from m_Dialog, then either starts the
         * firmware package condition checks or refreshes the OK button at once. When the checks
         * run, OK is refreshed only in the background task's success callback, so it keeps its
         * previous state until then.
         */
        public void fileSelected()
        {
            String separator = System.getProperty ("line.separator");
            m_FileTextField.setText (m_SelectedFile.getAbsolutePath ());
            // Clearing first stops a previous pick's attributes from piling up, since the loop
            // below appends.
            m_FileDescriptionArea.setText (null);

            String[] attributes = m_Dialog.getFileAttributes ();
            
            // Null and empty arrays both show the no-attributes text; otherwise each attribute
            // gets its own line. Example: two attributes give two lines, each ending in the
            // platform line separator.
            if (null == attributes || attributes.length == 0)
            {
                m_FileDescriptionArea
                    .append (Resource
                        .getString ("NO_DISPLAYABLE_ATTRIBUTES"));
            } else
            {
                int len = attributes.length;

                for (int i = 0; i < len; i++)
                {
                    m_FileDescriptionArea
                                    .append (attributes[i] + separator);
                }//end for(int i=0; i<len; i++)
            }//end if(attributes==null || attributes.length==0)
            // Run the pre-upgrade condition checks for the selected firmware package
            if (m_FileType == FIRMWARE && m_HealthCheckAllowed)
            {
                // This branch runs only for firmware panels with health checks allowed; NVSRAM
                // picks go straight to updateForSelectionChange.
                String version = EMPTY_STRING;

                Trace.println(16, Level.WARNING,"m_DownloadTask == FIRMWARE");
                try 
                {
                    m_DownloadablePackageWrapper = new DownloadablePackageWrapper(m_SelectedFile);
                } catch (FileNotDownloadableException e)
                {
                    Trace.println(16, Level.WARNING,
                    m_SelectedFile.getPath() + "is not a NVSRAM Downloadable Package."
                    + " Exception Code " + e.getExceptionCode());
                } catch (FileNotFoundException e)
                {
                    Trace.println(16, Level.WARNING,
                    "NVSRAM FileNotFoundException attempting to wrap " + 
                    m_SelectedFile.getPath());
                } catch (IOException e)
                {
                    Trace.println(16, Level.WARNING,
                    "NVSRAM IOException attempting to wrap " + 
                    m_SelectedFile.getName());
                } // end try {


                // The package's firmware version bytes become a version string, which is paired
                // with the version read at construction to get the upgrade-check configuration for
                // that from/to pair.
                version = Convert.toVersionString(m_DownloadablePackageWrapper.getFirmwareVersionAsBytes());
                
                Configuration fwu = Configuration.getUpgradeCheckConfiguration(m_CurrentFirmwareVersion, version);
                m_CheckConditionsThread = new CheckConditionsThread(m_StorageArrayFacade, fwu, m_DownloadablePackageWrapper);
                
                Trace.println(16, Level.WARNING, "Starting the BackgroundTaskAdapter");
                // performOp registers this dialog as a property listener on the check thread and
                // then calls its run method directly, so the checks run on whatever thread
                // performOp uses and each condition they report reaches propertyChange. success
                // refreshes the OK button, and passwordCancel does nothing.
                BackgroundTaskAdapter bt = new BackgroundTaskAdapter(DownloadMainScreenDialog.this,  m_StorageArrayFacade)
                {
					public void passwordCancel()
					{
						
					}

					public void performOp()
                    {
						m_CheckConditionsThread.addPropertyChangeListener(DownloadMainScreenDialog.this);
                    	m_CheckConditionsThread.run();
                    }
                    public void success()
                    {
                        updateForSelectionChange ();
                    }

                };
                bt.start();
            } else
            {
                updateForSelectionChange ();
            } // end if (m_FileType == FIRMWARE && m_HealthCheckAllowed)
        } // end fileSelected
        
        /**
         * Overrides JPanel.setEnabled without calling the superclass, so only the listed child
         * controls change. The description area follows the flag through its editability rather
         * than its enabled state.
         */
        public void setEnabled (boolean isEnabled)
        {

            m_FileTextField.setEnabled (isEnabled);
            m_SelectFileButton.setEnabled (isEnabled);
            m_FileLabel.setEnabled (isEnabled);
            m_FileDescriptionArea.setEditable (isEnabled);
            m_FileInformationLabel.setEnabled (isEnabled);
        }

    }//end SelectFileInformationPanel



    /**
     * Turns each condition reported by the check thread into a title and text pair in
     * m_ErrorStrings, with the property name at index 2. Unlisted names, and
     * AllConditionsOK-NeedsAttention, leave index 0 or 1 null, so nothing is stored for them.
     * Several texts are formatted with the event's new value; for ObjectGraphsInconsistent and
     * MELThresholdsExceeded the new value itself is the text, so a null value drops the entry.
     */
    public void propertyChange(PropertyChangeEvent propertyChangeEvent)
    {
        String propertyName = propertyChangeEvent.getPropertyName();
        Object[] tmpObj = new Object[3];

        Trace.println(16, Level.WARNING,"Inside the propertyChange - " + propertyName );
        tmpObj[2] = propertyName;

        if (propertyName.equals ("NonoptimalController"))
        {

            tmpObj[0] = Resource
                .getString ("CONTROLLER_NEEDS_ATTENTION_ERROR_TITLE");
            tmpObj[1] =
                Resource
                    .getString ("MB_CONTROLLER_NEEDS_ATTENTION_TEXT");

        } else if (propertyName.equals ("DriveFailed"))
        {

            tmpObj[0] = Resource.getString ("FAILED_DRIVE_ERROR_TITLE");
            tmpObj[1] = Resource.getString ("MB_FAILED_DRIVE_TEXT");


        } else if(propertyName.equals("ExclusiveOperationInProgress"))
        {

            tmpObj[0] = Resource
                .getString ("EXCLUSIVE_OPERATION_ERROR_TITLE");
            tmpObj[1] =
                Resource.getString ("MB_EXCLUSIVE_OPERATION_TEXT");

        } else if(propertyName.equals("MissingVolume"))
        {

            tmpObj[0] = Resource.getString ("MISSING_VOLUME_ERROR_TITLE");
            tmpObj[1] = Resource.getString ("MB_MISSING_VOLUME_TEXT");

        } else if (propertyName.equals ("InvalidDACstoreRegion"))
        {

            tmpObj[0] = Resource.getString ("DACSTORE_REGION_TITLE");
            // The event's new value is the only format argument for this text.
            tmpObj[1] =
                MessageFormat.format (Resource
                    .getString ("MB_DACSTORE_REGION_TEXT"),
                                      propertyChangeEvent.getNewValue ());

        } else if (propertyName.equals ("NeedsAttentionConditionExists"))
        {

            tmpObj[0] =
                Resource
                    .getString ("STORAGE_ARRAY_NEEDS_ATTENTION_ERROR_TITLE");
            tmpObj[1] =
                Resource
                    .getString ("MB_STORAGE_ARRAY_NEEDS_ATTENTION_TEXT");

        } else if (propertyName.equals ("HotSpareInUse"))
        {

            tmpObj[0] = Resource.getString ("INUSE_HOT_SPARE_ERROR_TITLE");
            tmpObj[1] = Resource.getString ("MB_INUSE_HOT_SPARE_TEXT");

        } else if (propertyName.equals ("VolumeGroupIncomplete"))
        {

            tmpObj[0] = Resource
                .getString ("INCOMPLETE_VOLUME_GROUP_ERROR_TITLE");
            tmpObj[1] =
                Resource.getString ("MB_INCOMPLETE_VOLUME_GROUP_TEXT");

        } else if (propertyName.equals ("CorruptSPMDatabase"))
        {

            tmpObj[0] =
                Resource
                    .getString ("STORAGE_PARTITIONS_DATABASE_CORRUPTION_ERROR_TITLE");
            tmpObj[1] =
                MessageFormat.format (Resource
                    .getString ("MB_STORAGE_PARTITIONS_DATABASE_CORRUPTION_TEXT"),
                                      propertyChangeEvent.getNewValue ());

        } else if (propertyName.equals ("AllConditionsOK-NeedsAttention"))
        {

            // Only sets the flag; the title stays null, so no entry is added.
            m_NeedsAttnWaring = true;

        } else if (propertyName.equals ("MELThresholdsExceeded"))
        {

            tmpObj[0] =
                Resource.getString ("EVENT_LOG_VERIFICATION_ERROR_TITLE");
            // The event's new value, cast to String, is used as the message text as is.
            tmpObj[1] = (String) propertyChangeEvent.getNewValue ();

        } else if (propertyName
            .equals ("DriveTrayCablingIsNonRedundant"))
        {

            tmpObj[0] =
                Resource
                    .getString ("DRIVE_TRAY_CABLING_REDUNDANCY_ERROR_TITLE");
            tmpObj[1] =
                Resource
                    .getString ("MB_DRIVE_TRAY_CABLING_REDUNDANCY_TEXT");

        } else if (propertyName.equals ("ErrorOccurred"))
        {

            tmpObj[0] =
                Resource.getString ("ARRAY_UNEXPECTED_ERROR_TITLE");
            tmpObj[1] =
                Resource.getString ("MB_ARRAY_UNEXPECTED_ERROR_TEXT");

        } else if (propertyName.equals ("ArrayIsUnresponsive"))
        {

            tmpObj[0] = Resource
                .getString ("ARRAY_UNRESPONSIVE_ERROR_TITLE");
            tmpObj[1] =
                Resource.getString ("MB_ARRAY_UNRESPONSIVE_ERROR_TEXT");

        } else if (propertyName.equals ("DriveCount"))
        {

            tmpObj[0] = Resource.getString ("DRIVES_NOT_PRESENT_TITLE");
            tmpObj[1] = Resource.getString ("MB_DRIVES_NOT_PRESENT_TEXT");

        } else if (propertyName.equals ("ConfigurationDatabaseValidation"))
        {

            tmpObj[0] =
                Resource
                    .getString ("CONFIG_DATABASE_VALIDATION_ERROR_TITLE");
            tmpObj[1] =
                Resource
                    .getString ("MB_CONFIG_DATABASE_VALIDATION_TEXT");

        } else if (propertyName.equals ("PasswordNotProvided"))
        {

            tmpObj[0] =
                Resource.getString ("ARRAY_PASSWORD_ERROR_TITLE");
            tmpObj[1] =
                Resource.getString ("MB_ARRAY_PASSWORD_ERROR_TEXT");

        } else if (propertyName.equals ("ObjectGraphsInconsistent"))
        {

            tmpObj[0] =
                Resource.getString ("DATA_VALIDATION_ERROR_TITLE");
            tmpObj[1] = propertyChangeEvent.getNewValue ();

        } else if (propertyName.equals ("ControllerUnsynchronized"))
        {
            tmpObj[0] =
                Resource.getString ("CONTROLLER_UNSYNCHRONIZED_TITLE");
            tmpObj[1] =
                MessageFormat.format (Resource
                    .getString ("MB_CONTROLLER_UNSYNCHRONIZED_TEXT"),
                                      propertyChangeEvent.getNewValue ());
        }//end if(propertyName.equals("NonoptimalController"))


        // An entry is stored only when both a title and a text were set.
        if (null != tmpObj[0] && null != tmpObj[1]) 
        {
            m_ErrorStrings.add (tmpObj);
        }//end if(null != tmpObj[0] && null != tmpObj[1]) 
        Trace.println(16, Level.WARNING,"Exiting the propertyChange");
    }//end propertyChange
     
}
