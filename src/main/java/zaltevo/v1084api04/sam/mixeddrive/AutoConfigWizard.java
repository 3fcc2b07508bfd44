/*
 * Drives a multi-card Swing wizard that asks the storage array for automatic configuration
 * candidates and then asks it to create the chosen configuration. Opening the dialog first checks
 * the array's volume limit, then fetches default candidates on a background task. On success it
 * sorts them, sorts them into one vector per RAID level, works out which RAID levels the drive
 * counts allow, fills the choose and customize cards, and only then makes the dialog visible.
 * Leaving the choose card loads the preview from the selected level's vector; leaving the
 * customize card builds templates from its panels and fetches custom candidates first. Finish
 * sends whichever candidate list matches the default flag, then closes the wizard.
 */
package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.AutoConfigCandidate;
import zaltevo.v1084api04.symbol.AutoConfigCandidateList;
import zaltevo.v1084api04.symbol.AutoConfigSummary;
import zaltevo.v1084api04.symbol.AutoConfigTemplate;
import zaltevo.v1084api04.symbol.RAIDLevel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Overrides the WizardDialog hooks showingCard, showedCard, onNextFinish and onFinish; navigation
 * is steered by setting back and next targets each time a card changes.
 */
public class AutoConfigWizard extends WizardDialog
{
    public static final int [] ORDERED_MEDIA_TYPES = new int [] {
        2,
        3,
    };

    public static final int [] ORDERED_INTERFACE_TYPES =
    {
        2,
        5,
        3,
        4,
        6,
    };

    /**
     *      Public Class Constants
     */
    protected static final String CHOOSE_TYPE_CARD = "ChooseTypeCard";
    /**
     * Card keys given to addCard in the constructor and compared in showingCard, showedCard and
     * onNextFinish.
     */
    final static String INTRO_CARD = "IntroCard";
    final static String CUSTOMIZE_CARD = "CustomizeCard";
    final static String PREVIEW_CARD = "PreviewCard";
    final static String DRIVE_TYPE_FIBRE = "FIBRE";
    final static String DRIVE_TYPE_SATA = "SATA";
    final static String DRIVE_TYPE_PATA = "PATA";
    final static String DRIVE_TYPE_SAS = "SAS";
    final static String SPACE = " ";
    final static String COMMA = ",";
    final static String RAID0String = "RAID0";
    final static String RAID1String = "RAID1";
    final static String RAID3String = "RAID3";
    final static String RAID5String = "RAID5";
    final static String RAID6String = "RAID6";
    final static int SUMMARY_VIEW_WIDTH = 550;
    final static int SUMMARY_VIEW_HEIGHT = 225;
    final static int PREVIEW_VIEW_WIDTH = 600;
    final static int PREVIEW_VIEW_HEIGHT = 500;
    final static int SHOW_SUMMARY_VIEW_WIDTH = 550;
    final static int SHOW_SUMMARY_VIEW_HEIGHT = 260;
    final static int MINIMUM_SPIN_VALUE = 0;
    /**
     * Minimum drive counts checked by determineRAIDLevelConfigurability; RAID 5 and RAID 3 share
     * one threshold and one flag.
     */
    final static int RAID_6_MINIMUM_DRIVES = 5;
    final static int RAID_5_3_MINIMUM_DRIVES = 3;
    final static int RAID_1_MINIMUM_DRIVES = 2;
    final static int RAID_0_MINIMUM_DRIVES = 1;
    final static int VIEW_TABLE_INDENTATION = 3;
    final static int VIEW_COLUMNS = 2;
    final static int VIEW_INTER_COLUMN_SPACES = 2;
    final static int [] VIEW_MAX_COLUMN_WIDTH = new int[] {50, 40};
    final static int RAID_LEVEL_1_DIVISOR = 2;
    final static int FIRST_ELEMENT = 0;
    final static int SINGLE_TEMPLATE_ARRAY = 1;
    final static int NO_RAID_LEVEL_SELECTED = -1;
    final static int SEGMENT_SIZE_DIVISOR = 1024;
    final static int NO_AVAILABLE_DRIVES = 0;
    final static int MINIMUM_DRIVE_TYPE = 1;
    /**
     * Action-map key under which showWizard binds Escape to closeWindow.
     */
    private final static String CLOSE_ACTION = "close";

            /**
     *          Package Class Field Members
     */
    boolean m_GetAutoConfigData = false;


    /**
     * Candidates returned for the templates built on the customize card; filled by the custom
     * fetch in onNextFinish and sent by onFinish when the default flag is false.
     */
    AutoConfigCandidateList m_AutoConfigCustomCandidateList;
    AutoConfigCandidate     m_AutoConfigCandidate;
    /**
     * Starts as the full default candidate list from the array, then
     * updateDefaultConfigurationPreviewScreen replaces it with only the selected RAID level's
     * candidates, which is the list onFinish sends in default mode.
     */
    AutoConfigCandidateList m_AutoConfigDefaultCandidateList;

    AutoConfigSummary m_DefaultAutoConfigSummary;
    AutoConfigTemplate m_DefaultAutoConfigTemplate;

    /**
     * Reset to null at the start of the default fetch; validateDriveTypePanels fills it with one
     * template per collected customize panel before the custom fetch reads it.
     */
    AutoConfigTemplate [] m_AutoConfigTemplates;
    /**
     * Built from the array's drive list when default candidates arrive; showWizard refuses to open
     * when its unconfigured byte total is zero, and both preview builds receive it.
     */
    UnconfiguredCapacityList m_UnconfiguredCapacityList;

    /**
     *          Protected Class Fields Members
     */
    protected Window               m_Parent;
    RAIDLevel               m_CurrentRAIDLevel;
    HelpBroker              m_HelpBroker;
    protected StorageArrayFacade  m_Facade;

    /**
     * One vector per RAID level, each appended by getDriveAndRAIDInformation with the default
     * candidates of that level; onNextFinish copies the chosen one into the default list. Nothing
     * here clears them before appending.
     */
    public Vector<AutoConfigCandidate> m_DefaultRAID6SummaryVector = new Vector<AutoConfigCandidate>();
    public Vector<AutoConfigCandidate> m_DefaultRAID5SummaryVector = new Vector<AutoConfigCandidate>();
    public Vector<AutoConfigCandidate> m_DefaultRAID3SummaryVector = new Vector<AutoConfigCandidate>();
    public Vector<AutoConfigCandidate> m_DefaultRAID1SummaryVector = new Vector<AutoConfigCandidate>();
    public Vector<AutoConfigCandidate> m_DefaultRAID0SummaryVector = new Vector<AutoConfigCandidate>();

    String                  m_FibreCharacteristicType;
    String                  m_Fibre520BCharacteristicType;
    String                  m_SATACharacteristicType;
    String                  m_PATACharacteristicType;
    String                  m_SASCharacteristicType;
    /**
     * Set by showingCard to the card being shown; onNextFinish compares it with == against the
     * card constants rather than with equals.
     */
    protected String        m_ShowingCard;
    String                  m_ErrorString;
    String                  m_MessageBoxTitle;

    /**
     * In this class these flags are only ever set to true, by determineRAIDLevelConfigurability,
     * once some default candidate has enough drives for that level.
     */
    public boolean          m_IsRAID6Configurable;
    public boolean          m_IsRAID5_3Configurable;
    public boolean          m_IsRAID1Configurable;
    public boolean          m_IsRAID0Configurable;
    /**
     * Read to choose the card after the choose card, the preview's back target and the list
     * onFinish sends; this class reads it but does not assign it.
     */
    public boolean          m_IsThisDefaultConfiguration;

    boolean                 m_AreDefaultCandidatesAvailable;
    /**
     * Read after each panel's getValidatedTemplate call in validateDriveTypePanels; a false value
     * makes validation return false with no message box.
     */
    boolean                 m_AreParametersValid;
    boolean                 m_IsChooseTypeCardPopulated;
    boolean                 m_IsCustomPanelPopulated;

    // cards
    protected AutoConfigIntroCard      m_IntroCard = null;
    protected AutoConfigChooseTypeCard m_ChooseTypeCard = null;
    protected AutoConfigPreviewCard    m_PreviewCard = null;
    protected AutoConfigCustomizeCard  m_CustomizeCard = null;

    public AutoConfigWizard(Window parent,
                               StorageArrayFacade facade,
                               HelpBroker helpBroker)
    {
        // Each card gets a reference to this wizard, and the choose and customize cards also get
        // the facade; the cards are added in the order intro, choose, customize, preview, each
        // with its help topic id.
        super(parent, Resource.getString("INTRO_TITLE"), helpBroker, "autoconfigwiz_intro");

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        m_IntroCard = new AutoConfigIntroCard(this);
        addCard(m_IntroCard, INTRO_CARD, "autoconfigwiz_intro");

        m_ChooseTypeCard = new AutoConfigChooseTypeCard(this, m_Facade);
        addCard(m_ChooseTypeCard, CHOOSE_TYPE_CARD, "autoconfigwiz_choose");

        m_CustomizeCard = new AutoConfigCustomizeCard(facade, this);
        addCard(m_CustomizeCard, CUSTOMIZE_CARD, "autoconfigwiz_createown");

        m_PreviewCard = new AutoConfigPreviewCard(this);
        addCard(m_PreviewCard, PREVIEW_CARD, "autoconfigwiz_preview");
    }

    /**
     * Titles the dialog for the choose step and sets embedded mode, but creates no cards, so the
     * four card fields keep their null initial values.
     */
    protected AutoConfigWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean embedded)
    {
        super(parent, Resource.getString("CHOOSE_CONFIGURATION_TITLE"), helpBroker, "autoconfigwiz_choose");

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        setEmbedded(embedded);
    }

    public void setVisible(boolean value)
    {
        // Opening never shows the dialog directly. If the array already holds its maximum number
        // of volumes, only an error box appears. Otherwise the default fetch starts, and its
        // success path calls showWizard to make the dialog visible. For example, with a maximum of
        // 512 and 512 existing volumes, the box appears and the wizard stays hidden. Hiding goes
        // straight to the superclass.
        if(value && m_Facade.getStorageArrayInfo().getVolumeInfos().length >= m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes())
        {
            Integer maxVolumes = new Integer(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes());
            String title = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_TITLE"), new Object [] {maxVolumes});
            String msg = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), new Object [] {maxVolumes});
            MessagePanel panel = new MessagePanel(title, msg, 4, DialogPanel.ButtonOption.OK);
            panel.setDefaultButton(DialogPanel.OK_LABEL);
            panel.showDialog(this,true);
        }
        else if(value)
        {
            getAutoConfigDefaultCandidates();
        }
        else
        {
            super.setVisible(false);
        }
    }

    void closeWizard()
    {
        // Closes through onCancel, the same path the error and password-cancel callbacks use.
        onCancel();
    }

    protected void showingCard(String cardName)
    {
        // Records the card about to appear, then sets its title and back target. The intro check
        // is a separate if, so the intro card then runs through the else-if chain without
        // matching.
        m_ShowingCard = cardName;

        Object context = null;
        if ( cardName.equals(INTRO_CARD) )
        {
            setTitle(Resource.getString("INTRO_TITLE"));
            setBackCard(null);
        }
        if ( cardName.equals(CHOOSE_TYPE_CARD) )
        {
            setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
            setBackCard(INTRO_CARD);
        }
        else if ( cardName.equals(CUSTOMIZE_CARD) )
        {
            setTitle(Resource.getString("CUSTOMIZE_TITLE"));
            setBackCard(CHOOSE_TYPE_CARD);
            AutoConfigCustomizePanel [] customPanels = m_CustomizeCard.getCustomPanels();

            // The customize card may hold no panels; when it has some, only the first is asked to
            // displayDANotSupported.
            if (customPanels != null && customPanels.length > 0)
            {
                customPanels[0].displayDANotSupported();
            }

        }
        else if ( cardName.equals(PREVIEW_CARD))
        {
            setTitle(Resource.getString("PREVIEW_TITLE"));
            // Back from the preview returns to whichever card led there: choose in default mode,
            // customize otherwise.
            if ( m_IsThisDefaultConfiguration )
            {
                setBackCard(CHOOSE_TYPE_CARD);
            }
            else
            {
                setBackCard(CUSTOMIZE_CARD);
            }
        }
    }

    protected void onNextFinish()
    {
        // Read up front whatever the current card is, so m_ChooseTypeCard must exist even when
        // another card is showing.
        RAIDLevel raidLevel = m_ChooseTypeCard.getRaidLevel();

        // if this was the Customize card, make the call.
        if ( m_ShowingCard == CUSTOMIZE_CARD )
        {
            // A validation failure keeps the wizard on the customize card; on success
            // m_AutoConfigTemplates holds the templates the fetch below sends.
            if (!validateDriveTypePanels()) return;

            new BackgroundTaskAdapter(this, m_Facade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:getAutoConfigCustomCandidates being called");
                    // Uses the templates built by validateDriveTypePanels; the result feeds the
                    // preview and is what onFinish sends in custom mode.
                    m_AutoConfigCustomCandidateList = m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
                }

                public void success()
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:getAutoConfigCustomCandidates success method");

                    // build the table model for the preview screen
                    m_PreviewCard.buildPreviewInformation(m_AutoConfigCustomCandidateList, m_UnconfiguredCapacityList);
                    // Advancing only inside success means the preview is filled before it appears;
                    // a failed fetch only logs and leaves the user on the customize card.
                    superOnNextFinish();
                }

                public void handleException(Exception exception)
                {
                    // Exceptions of any other type are dropped without logging, and the wizard
                    // stays where it is.
                    if(exception instanceof ManagementOperationFailedException)
                    {
                        ManagementOperationFailedException mExcept = (ManagementOperationFailedException)exception;
                        Trace.println(79, Level.SEVERE, "AutoConfigWizard:getCustomCandidates: handleException: " + mExcept.getJALReturnCode().getValue());
                    }
                }

                public void passwordCancel()
                {
                    onCancel();
                }
            }.start();
        }
        else if ( m_ShowingCard == CHOOSE_TYPE_CARD && m_IsThisDefaultConfiguration )
        {
            // 1000 means no RAID level has been selected
            if (raidLevel.getValue() != 1000)
            {
                // Load the global vector with the RAIDlevel choice chosen
                switch (raidLevel.getValue())
                {
                    // Whichever level's vector is chosen becomes the new default candidate list,
                    // so Finish creates only that level's candidates; an unknown level value logs
                    // and still advances with the list left from before.
                    case 0:
                    {
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID0SummaryVector);
                        break;
                    }
                    case 1:
                    {
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID1SummaryVector);
                        break;
                    }
                    case 3:
                    {
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID3SummaryVector);
                        break;
                    }
                    case 5:
                    {
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID5SummaryVector);
                        break;
                    }
                    case 6:
                    {
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID6SummaryVector);
                        break;
                    }
                    default:
                    {
                        Trace.println(79, Level.SEVERE, "AutoConfigWizard:showingCard - Invalid RAID Level selected on the ChooseTypeCard the method.\nRAIDLevel Value = "+ raidLevel.getValue());
                    }
                }

                superOnNextFinish();
            }
            else
            {
                // No RAID Level is selected, stay on the Choose Card and
                // inform user with a message box.
                showInvalidRAIDLevelSelectedMessage();
            }
        }
        else if ((m_ShowingCard == CHOOSE_TYPE_CARD && !m_IsThisDefaultConfiguration) ||
                 (m_ShowingCard == CHOOSE_TYPE_CARD && m_IsThisDefaultConfiguration && raidLevel.getValue() != 1000) ||
                  m_ShowingCard == INTRO_CARD || m_ShowingCard == PREVIEW_CARD)
        {
            superOnNextFinish();
        }
    }

    /**
     * This message box is displayed when the user attempts to go to the PreviewPanel wihtout
     * selecting a RAID Level first.
     */
    public void showInvalidRAIDLevelSelectedMessage()
    {
        MessagePanel panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                Resource.getString("RAID_LEVEL_REQUIRED_ERROR"), 4, DialogPanel.ButtonOption.OK);
        panel.showDialog(this, true);
    }

    protected void showedCard(String cardName)
    {
        // Sets the Next target once a card has appeared: choose leads to preview in default mode
        // and to customize otherwise, customize leads to preview, and the preview sets none.
        if ( cardName.equals(INTRO_CARD) )
        {
            setNextCard(CHOOSE_TYPE_CARD);
        }
        else if ( cardName.equals(CHOOSE_TYPE_CARD) )
        {
            if ( m_IsThisDefaultConfiguration )
            {
                setNextCard(PREVIEW_CARD);
            }
            else
            {
                setNextCard(CUSTOMIZE_CARD);
            }
        }
        else if ( cardName.equals(CUSTOMIZE_CARD) )
        {
            setNextCard(PREVIEW_CARD);
        }
    }

    protected void onFinish()
    {
        // Sends either the default list (already narrowed to the chosen RAID level) or the custom
        // list to createAutoConfig on a background task. Success shows a confirmation that closes
        // the wizard; a ManagementOperationFailedException or a cancelled password prompt also
        // closes it, while any other exception leaves it open.
        new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                Trace.println(82, Level.INFO, "AutoConfigWizard:onFinish, createAutoConfig being called");

                if ( m_IsThisDefaultConfiguration )
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:onFinish, default createAutoConfig");
                    AutoConfigCandidate [] template = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
                    m_Facade.createAutoConfig(template);
                }
                else
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:onFinish, custom createAutoConfig");
                    AutoConfigCandidate [] template = m_AutoConfigCustomCandidateList.getAutoConfigCandidate();
                    m_Facade.createAutoConfig(template);
                }
            }

            public void success()
            {
                displaySuccessMessage();
            }

            public void handleException(Exception exception)
            {
                if(exception instanceof ManagementOperationFailedException)
                {
                    ManagementOperationFailedException mExcept = (ManagementOperationFailedException)exception;

                    // The two branches differ only in the logged text; every such failure ends in
                    // onCancel below.
                    switch (mExcept.getJALReturnCode().getValue())
                    {
                        case 6:
                        {
                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: handleException: " + mExcept.getJALReturnCode().getValue());
                            break;
                        }
                        default:
                        {
                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: received unexpected error in onFinish method.\n handleException: " + mExcept.getJALReturnCode().getValue());
                            break;
                        }
                    }
                    onCancel();
                }
            }

            public void passwordCancel()
            {
                Trace.println(79, Level.SEVERE, "AutoConfigWizard:onFinish, createAutoConfig, passWordCancel");
                onCancel();
            }
        }.start();
    }

    /**
     * The flag makes this a one-shot: the first call sets it and starts the fetch, and later calls
     * on the same instance return at once unless the flag is cleared. synchronized makes the check
     * and set one step between threads. m_AutoConfigTemplates is cleared even when the call
     * returns early.
     */
    protected synchronized void getAutoConfigDefaultCandidates()
    {
        m_AutoConfigTemplates = null;
        if(m_GetAutoConfigData)
        {
            return;
        }
        m_GetAutoConfigData = true;

        new BackgroundTaskAdapter(m_Parent, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                Trace.println(82, Level.INFO, "AutoConfigWizard:getAutoConfigDefaultCandidates being called");
                // m_AutoConfigTemplates is null here, unlike the custom fetch, which passes built
                // templates.
                m_AutoConfigDefaultCandidateList = m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
            }

            public void success()
            {
                Trace.println(82, Level.INFO, "AutoConfigWizard:getDefaultCandidates: success");

                // Order matters: the vectors, flags, drive count and capacity list must be in
                // place before the cards are populated and before showWizard reads
                // m_UnconfiguredCapacityList.
                getDriveAndRAIDInformation(m_AutoConfigDefaultCandidateList);

                // build the unconfigured capacity list
                m_UnconfiguredCapacityList = new UnconfiguredCapacityList(m_Facade.getStorageArrayInfo().getDriveInfos());

                // encapsulate the required selected & unselected Jlabels on the ChooseTypeCard
                m_ChooseTypeCard.populateChooseCardPanel();

                // encapsulate the required tabbed panes on the CustomizeCard
                m_CustomizeCard.populateDriveTypePanel(m_UnconfiguredCapacityList );

                showWizard();
            }

            public void handleException(Exception exception)
            {
                if(exception instanceof ManagementOperationFailedException)
                {
                    ManagementOperationFailedException mExcept = (ManagementOperationFailedException)exception;

                    switch (mExcept.getJALReturnCode().getValue())
                    {
                        case 6:
                        {
                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: handleException: " + mExcept.getJALReturnCode().getValue());
                            break;
                        }
                        case 264:
                        {
                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: handleException: " + mExcept.getJALReturnCode().getValue());
                            break;
                        }
                        default:
                        {
                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: received unexpected error in getAutoConfigDefaultCandidates method.\n handleException: " + mExcept.getJALReturnCode().getValue());
                            break;
                        }
                    }
                    // Any management failure, whatever its code, closes the wizard, which has not
                    // yet been shown.
                    onCancel();
                }
            }

            public void passwordCancel()
            {
                Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: passwordCancel");
                onCancel();
            }
        }.start();
    }

    protected void displaySuccessMessage()
    {
        // The box is modal and owned by the parent; onCancel runs after showDialog returns and
        // closes the wizard.
        Trace.println(82, Level.INFO, "AutoConfigWizard:displaySuccessMessage called from AutoConfigWizard:onFinish, request successfully received by array");
        MessagePanel panel = new MessagePanel(Resource.getString("WIZARD_INFORMATIONAL"), Resource.getString("AUTOCFG_REQUEST_RECEIVED"), 3, DialogPanel.ButtonOption.OK);
        panel.showDialog(m_Parent, true);
        onCancel();
    }

    protected void updateDefaultConfigurationPreviewScreen(Vector<AutoConfigCandidate> candidateListVector)
    {
        // Copies the vector into an array and replaces the default candidate list with it; an
        // empty vector gives an empty list. The preview is rebuilt only when a preview card
        // exists, which is not the case after the embedded constructor.
        AutoConfigCandidate [] candidateListArray = new AutoConfigCandidate[candidateListVector.size()];

        for( int index=0; index < candidateListArray.length; index++ )
        {
            candidateListArray[index] = candidateListVector.elementAt(index);
        }

        m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
        m_AutoConfigDefaultCandidateList.setAutoConfigCandidate(candidateListArray);

        if( m_PreviewCard != null )
        {
            m_PreviewCard.buildPreviewInformation(m_AutoConfigDefaultCandidateList, m_UnconfiguredCapacityList);
        }
    }

    protected void showWizard()
    {
        // Opens only when some capacity is unconfigured; otherwise an error box is shown whose
        // close listener cancels the wizard. The tree is validated, sized to its preferred size
        // and packed before it becomes visible.
        if (m_UnconfiguredCapacityList.getTotalUnconfiguredBytes() > 0)
        {
            validateTree();
            setSize(getPreferredSize());
            pack();
            super.setVisible(true);

            // Use invokeLater because the RootPane may be modified by events. We
            // want to wait until all of those events are processed before modifying
            // the RootPane so wait using invokeLater.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Make m_NextFinishButton on the CardPanel the default button
                    m_NextFinishButton.getRootPane().setDefaultButton(m_NextFinishButton);

                    // Allow escape to run the CLOSE_ACTION that closes the dialog
                    m_NextFinishButton.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
                    m_NextFinishButton.getRootPane().getActionMap().put(CLOSE_ACTION, new AbstractAction()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            closeWindow();
                        }
                    });
                }
            });
        }
        else
        {
            Trace.println(79, Level.SEVERE,"AutoConfigWizard: No Drives for configuration");
            MessagePanel panel = new MessagePanel(Resource.getString("WIZARD_ERROR"), Resource.getString("NO_CONFIGURATION_ERROR"), 4, DialogPanel.ButtonOption.OK);
            panel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent eve) {
                    AutoConfigWizard.this.onCancel();
                }
            });
            panel.showDialog(m_Parent, true);
        }
    }

    /**
     * Counts the drives a candidate accounts for as group width times group count, plus hot
     * spares, plus unassigned drives; e.g. width 4, 2 groups, 1 hot spare and 3 unassigned give
     * 4*2+1+3 = 12. A missing template or summary gives 0.
     */
    private int getAvailableDrives(AutoConfigCandidate candidate)
    {
        int availableDrives = NO_AVAILABLE_DRIVES;
        AutoConfigTemplate template = candidate.getAutoConfigTemplate();
        AutoConfigSummary summary = candidate.getAutoConfigSummary();

        if (template != null && summary != null)
        {
            int volumeWidth = template.getVolumeGroupWidth();
            int volumeGroups = summary.getTotalVolumeGroups();
            int hotSpare = summary.getHotSpareCount();
            int unassigned = summary.getUnassignedCount();
            availableDrives = (volumeWidth * volumeGroups) + hotSpare + unassigned;
        }
        return availableDrives;
    }


    /**
     * Walks the sorted default candidates once. It keeps the largest drive count seen for the
     * choose card, marks the RAID levels that count allows, sets each template's read-ahead and
     * segment size for its RAID level, and appends each candidate to its level's vector. For
     * counts 3, 6 and 2, the choose card receives 6. Candidates with an unknown level still get
     * the I/O settings but are only logged.
     */
    private void getDriveAndRAIDInformation (AutoConfigCandidateList candidateList)
    {
        int availableDrives;
        int countedAvailable = NO_AVAILABLE_DRIVES;

        // get the AutoConfigCandidates Array
        AutoConfigCandidate [] configCandidatesArray = candidateList.getAutoConfigCandidate();
        // sort the candidate array if multiple drive types
        sort(configCandidatesArray);
        for ( int index=0; index < configCandidatesArray.length; index++)
        {
            // Get the candidate's AutoConfigTemplate
            AutoConfigTemplate candidateTemplate = configCandidatesArray[index].getAutoConfigTemplate();
            // Get the RAID Level
            RAIDLevel raidLevel = candidateTemplate.getRaidLevel();
            // for each raid determine if it is configurable
            availableDrives = getAvailableDrives(configCandidatesArray[index]);

            if (availableDrives > countedAvailable)
            {
                countedAvailable = availableDrives;
            }

             // A candidate with zero drives sets no configurability flags.
             if (availableDrives > NO_AVAILABLE_DRIVES)
            {
                // determine raid levels
                determineRAIDLevelConfigurability(availableDrives);
            }

            // Set values depending on drive type
            setTemplateIOCharacteristics(candidateTemplate, raidLevel.getValue());
            // Stores the template with its new read-ahead and segment size on the candidate.
            configCandidatesArray[index].setAutoConfigTemplate(candidateTemplate);

            // load the individual vectors
            switch ( raidLevel.getValue() )
            {
                case 0:
                {
                    m_DefaultRAID0SummaryVector.addElement(configCandidatesArray[index]);
                    break;
                }
                case 1:
                {
                    m_DefaultRAID1SummaryVector.addElement(configCandidatesArray[index]);
                    break;
                }
                case 3:
                {
                    m_DefaultRAID3SummaryVector.addElement(configCandidatesArray[index]);
                    break;
                }
                case 5:
                {
                    m_DefaultRAID5SummaryVector.addElement(configCandidatesArray[index]);
                    break;
                }
                case 6:
                {
                    m_DefaultRAID6SummaryVector.addElement(configCandidatesArray[index]);
                    break;
                }
                default:
                    {
                        Trace.println(79, Level.SEVERE, "AutoConfigWizard: getDriveRAIDInfo, no raid levels found" );
                        break;
                }
            }
        }
        // Only the largest count is passed on, not a total across drive types.
        m_ChooseTypeCard.setNumberOfAvailableDrives(countedAvailable);
    }

    /**
     * Each threshold is tested on its own and can only raise flags, so the flags build up across
     * candidates: 5 or more drives enable every level, 3 or 4 enable RAID 5/3, 1 and 0, 2 enable 1
     * and 0, and 1 enables only 0.
     */
    private void determineRAIDLevelConfigurability(int availableDrives)
    {
        if (availableDrives >= RAID_6_MINIMUM_DRIVES)
        {
            m_IsRAID6Configurable = true;
        }
        if (availableDrives >= RAID_5_3_MINIMUM_DRIVES)
        {
            m_IsRAID5_3Configurable = true;
        }
        if (availableDrives >= RAID_1_MINIMUM_DRIVES)
        {
            m_IsRAID1Configurable = true;
        }
        if (availableDrives >= RAID_0_MINIMUM_DRIVES)
        {
            m_IsRAID0Configurable = true;
        }
    }

    /**
     * A panel counts as not customized when it has drives but none allocated; every other panel,
     * including one with zero available drives, goes into invalidPanelIndexes and later supplies a
     * template. Example: panels with 4 available and 0 allocated, 6 available and 3 allocated, and
     * 0 available give a not-customized count of 1, collect indexes 1 and 2, and build two
     * templates.
     */
    private boolean validateDriveTypePanels()
    {
        Vector invalidPanelIndexes = new Vector();
        int notCustomizedCount = 0;
        Object [] msgObjects = new Object[1];

        AutoConfigCustomizePanel [] customPanels = new AutoConfigCustomizePanel[m_CustomizeCard.getCustomPanels().length];
        customPanels = m_CustomizeCard.getCustomPanels();
        for (int index = 0; index < customPanels.length; index++)
        {
            if ((customPanels[index].getAvailableDriveCount() > 0) && (customPanels[index].getAllocatedDriveCount() == 0))
            {
                notCustomizedCount++;
            }
            else
            {
                invalidPanelIndexes.addElement(new Integer(index));
            }
        }
        // Rejected only when every panel is not customized: several panels get a generic message,
        // and a single panel gets a message naming its drive.
        if (notCustomizedCount == customPanels.length)
        {
            if (customPanels.length > SINGLE_TEMPLATE_ARRAY)
            {
                // Error: The customize configuration screen requires selection of RAID level and Drive count on atleast one drive type panel
                MessagePanel panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"), Resource.getString("NO_DRIVE_TYPES_CUSTOMIZED"), 4, DialogPanel.ButtonOption.OK);
                panel.showDialog(this, true);
                return false;
            }
            else
            {
                // Error: The customize configuration screen requires selection of dive type on all drive types with Drives
                msgObjects[FIRST_ELEMENT] = customPanels[invalidPanelIndexes.size()].m_DriveName;
                // With one uncustomized panel nothing was collected, so invalidPanelIndexes.size()
                // is 0 and the first panel's m_DriveName goes into the message.
                MessagePanel panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"), MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), msgObjects), 4, DialogPanel.ButtonOption.OK);
                panel.showDialog(this, true);
                return false;
            }
        }
        else
        {
            // One template per collected panel
            m_AutoConfigTemplates = new AutoConfigTemplate[invalidPanelIndexes.size()];
            Trace.println(82, Level.INFO, "AutoConfigWizard: Number of templates: " + m_AutoConfigTemplates.length);
            // Create the custom template(s) for the array call
            for (int index = 0; index < m_AutoConfigTemplates.length; index++)
            {
                // Templates follow the panel order of the collected indexes, and the first invalid
                // parameter set aborts the whole build.
                AutoConfigCustomizePanel panel = customPanels[((Integer)invalidPanelIndexes.elementAt(index)).intValue()];
                AutoConfigTemplate template = panel.getValidatedTemplate();

                if (m_AreParametersValid )
                {
                    m_AutoConfigTemplates[index] = template;
                }
                else
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard: Customize configuration parameters invalid");
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Maps the RAID level to a volume usage, looks up read-ahead and segment size for that usage
     * through the facade, and stores read-ahead as 1 for true and 0 for false.
     */
    private void setTemplateIOCharacteristics(AutoConfigTemplate template, int raidlevel)
    {
        // Get the volume usage
        int volumeUsage = VolumeUtils.getVolumeUsageForRAIDLevel(raidlevel);
        // Get the readAhead and segment size values
        boolean readAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, volumeUsage);
        int segmentSize = VolumeUtils.getSegmentSizeForVolumeUsage (m_Facade, volumeUsage);
        // Set the segment size and readAhead values of the volume candidate
        template.setReadAhead(readAhead ? 1:0);
        template.setSegmentSize(segmentSize);
    }

    /**
     * Lets the anonymous callbacks reach the base class's onNextFinish; calling onNextFinish from
     * them would run this class's override, with its checks, again.
     */
    private void superOnNextFinish()
    {
        super.onNextFinish();
    }

    /**
     * Orders candidates with DriveTypeCompare. A ClassCastException from the comparison is
     * swallowed, and the caller then uses the array in whatever order it is left.
     */
    private void sort(AutoConfigCandidate [] candidateArray)
    {
        try
        {
            Arrays.sort(candidateArray, new DriveTypeCompare());
        }
        catch (ClassCastException e)
        {
        }
    }

    /**
     * Asks for confirmation with OK and Cancel. OK advances through the base class; Cancel reruns
     * showingCard for the current card to reset its title and back target.
     */
    private void showIAFWarningDialog()
    {
        MessagePanel msgPanel = new MessagePanel(Resource.getString("IAF_NOT_SUPPORTED_TITLE"),
                                                        Resource.getString("IAF_NOT_SUPPORTED_MESSAGE"),
                                                        2,
                                                        DialogPanel.ButtonOption.OK_CANCEL);

        msgPanel.addDialogPanelListener(new DialogPanelListener()
                                        {
                                                public void panelClosed(DialogPanelEvent event)
                                                {
                                                    DialogPanel panel = (DialogPanel)event.getSource();
                                                    if (panel.getResponse().equals(DialogPanel.OK_LABEL))
                                                    {
                                                        superOnNextFinish();
                                                    }
                                                    else if (panel.getResponse().equals(DialogPanel.CANCEL_LABEL))
                                                    {
                                                        String cardName = getCurrentCard();
                                                        showingCard(cardName);
                                                    }
                                                }
                                       }
                                     );

        msgPanel.showDialog(this, true);
    }
}
