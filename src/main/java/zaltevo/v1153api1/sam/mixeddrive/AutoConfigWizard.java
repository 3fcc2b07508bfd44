/*
 * Runs a four-card auto-configuration wizard (intro, choose type, customize, preview) that gets
 * candidate configurations from the storage array facade and then submits the chosen ones. Showing
 * the wizard first checks the array's volume limit. It then fetches default candidates on a
 * background task. When the fetch succeeds, the candidates are sorted, split into per-RAID-level
 * vectors, used to set the configurability flags and to fill the choose and customize cards, and
 * only then is the dialog made visible. The navigation hooks set the back and next cards according
 * to m_IsThisDefaultConfiguration. onNextFinish either previews one default bucket or turns the
 * customize panels into templates and fetches custom candidates. onFinish submits whichever
 * candidate list matches the chosen path.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.RAIDLevel;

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
 * Card navigation runs through the WizardDialog hooks overridden here. showingCard records the
 * visible card, and onNextFinish depends on that record to decide what work comes before moving
 * on.
 */
public class AutoConfigWizard extends WizardDialog
{
    //context sensitive help
    private static final String HELP_AUTO_CONFIG_INTRO 			= "GUID-A48B13DC-D514-4D7A-A83C-89BDC40BDD31";
    /**
     * Help IDs are passed to the superclass and to addCard, so each card opens its own context
     * help topic.
     */
    private static final String HELP_AUTO_CONFIG_CHOOSE_CONFIG 	= "GUID-FB1273F3-D746-4520-8DE8-616A8B625752";

    // Constants for MediaType and InterfaceType priority ordering.
    public static final int[] ORDERED_MEDIA_TYPES = {2, 3};
    public static final int[] ORDERED_INTERFACE_TYPES = {2, 5, 3, 4, 6};


    // local constants
    protected static final String CHOOSE_TYPE_CARD = "ChooseTypeCard";
    /**
     * Card names are the keys given to addCard, setBackCard and setNextCard, and the navigation
     * hooks compare against them.
     */
    final static String INTRO_CARD 		 = "IntroCard";
    final static String CUSTOMIZE_CARD = "CustomizeCard";
    final static String PREVIEW_CARD 	= "PreviewCard";

    final static String DRIVE_TYPE_FIBRE = "FIBRE";
    final static String DRIVE_TYPE_SATA  = "SATA";
    final static String DRIVE_TYPE_PATA  = "PATA";
    final static String DRIVE_TYPE_SAS   = "SAS";


    final static String SPACE										= " ";
    final static String COMMA										= ",";

    final static String RAID0String									= "RAID0";
    final static String RAID1String									= "RAID1";
    final static String RAID3String									= "RAID3";
    final static String RAID5String									= "RAID5";
    final static String RAID6String									= "RAID6";


    final static int SUMMARY_VIEW_WIDTH  = 550;
    final static int SUMMARY_VIEW_HEIGHT = 225;
    final static int PREVIEW_VIEW_WIDTH  = 600;
    final static int PREVIEW_VIEW_HEIGHT = 500;

    final static int SHOW_SUMMARY_VIEW_WIDTH = 550;
    final static int SHOW_SUMMARY_VIEW_HEIGHT= 260;


    final static int MINIMUM_SPIN_VALUE				= 0;
    /**
     * determineRAIDLevelConfigurability checks these minimum drive counts: 5 for RAID 6, 3 for
     * RAID 5 and 3, 2 for RAID 1 and 1 for RAID 0.
     */
    final static int RAID_6_MINIMUM_DRIVES			= 5;
    final static int RAID_5_3_MINIMUM_DRIVES		= 3;
    final static int RAID_1_MINIMUM_DRIVES			= 2;
    final static int RAID_0_MINIMUM_DRIVES			= 1;


    // layout constants
    final static int VIEW_TABLE_INDENTATION 	    = 3;
    final static int VIEW_COLUMNS 			        = 2;
    final static int VIEW_INTER_COLUMN_SPACES	    = 2;				// number of blank spaces between each column
    final static int [] VIEW_MAX_COLUMN_WIDTH     	= {50,40};

    final static int RAID_LEVEL_1_DIVISOR 		    = 2;
    final static int FIRST_ELEMENT 					= 0;
    final static int SINGLE_TEMPLATE_ARRAY			= 1;
    final static int NO_RAID_LEVEL_SELECTED			= -1;
    final static int SEGMENT_SIZE_DIVISOR			= 1024 ;		//divide by this value

    /**
     * validateDriveTypePanels uses this zero both as the available-drive threshold and as the
     * "nothing allocated" value.
     */
    final static int NO_AVAILABLE_DRIVES = 0;
    final static int MINIMUM_DRIVE_TYPE = 1;

    private static final String CLOSE_ACTION = "close";

    protected Window m_Parent;
    RAIDLevel 		m_CurrentRAIDLevel;
    HelpBroker 		m_HelpBroker;

    protected StorageArrayFacade m_Facade;

    /**
     * Per-RAID-level buckets of default candidates. getDriveAndRAIDInformation only appends to
     * them, and onNextFinish hands the selected bucket to the preview. Because m_GetAutoConfigData
     * guards the fetch, they are filled once per wizard instance.
     */
    public  Vector<AutoConfigCandidate> m_DefaultRAID6SummaryVector = new Vector<AutoConfigCandidate>();
    public  Vector<AutoConfigCandidate> m_DefaultRAID5SummaryVector = new Vector<AutoConfigCandidate>();
    public  Vector<AutoConfigCandidate> m_DefaultRAID3SummaryVector = new Vector<AutoConfigCandidate>();
    public  Vector<AutoConfigCandidate> m_DefaultRAID1SummaryVector = new Vector<AutoConfigCandidate>();
    public  Vector<AutoConfigCandidate> m_DefaultRAID0SummaryVector = new Vector<AutoConfigCandidate>();

    String m_FibreCharacteristicType;
    String m_Fibre520BCharacteristicType;
    String m_SATACharacteristicType;
    String m_PATACharacteristicType;
    String m_SASCharacteristicType;

    protected String m_ShowingCard;
    String m_ErrorString;
    String m_MessageBoxTitle;

    /**
     * determineRAIDLevelConfigurability only ever sets these flags to true; nothing here sets them
     * back to false.
     */
    public boolean m_IsRAID6Configurable;
    public boolean m_IsRAID5_3Configurable;
    public boolean m_IsRAID1Configurable;
    public boolean m_IsRAID0Configurable;
    /**
     * Chooses between the default path and the custom path. It decides the next card after the
     * choose card, the back card from the preview, and which candidate list onFinish submits.
     */
    public boolean m_IsThisDefaultConfiguration;

    boolean m_AreDefaultCandidatesAvailable;
    /**
     * validateDriveTypePanels reads this after each panel's getValidatedTemplate call, and a false
     * value aborts validation.
     */
    boolean m_AreParametersValid;
    boolean m_IsChooseTypeCardPopulated;
    boolean m_IsCustomPanelPopulated;

    /**
     * Once true, this flag makes later calls to getAutoConfigDefaultCandidates return at once, so
     * the default fetch and the bucket filling happen only once.
     */
    boolean m_GetAutoConfigData = false;

    /**
     * Filled by the customize-card background task in onNextFinish from m_AutoConfigTemplates.
     * onFinish submits it when the default path is not in use.
     */
    AutoConfigCandidateList 	m_AutoConfigCustomCandidateList;
    AutoConfigCandidate 		m_AutoConfigCandidate;
    /**
     * Holds the whole fetched default result at first. updateDefaultConfigurationPreviewScreen
     * then replaces it with only the chosen RAID-level bucket, and that reduced list is what
     * onFinish submits.
     */
    AutoConfigCandidateList     m_AutoConfigDefaultCandidateList;
    AutoConfigSummary 			m_DefaultAutoConfigSummary;
    AutoConfigTemplate 			m_DefaultAutoConfigTemplate;



    /**
     * Null during the default fetch. For the custom fetch, validateDriveTypePanels builds it with
     * one template per configured drive-type panel.
     */
    AutoConfigTemplate[] 		m_AutoConfigTemplates;
    /**
     * Built from the array's drive infos after the default fetch succeeds. showWizard refuses to
     * open when it reports zero unconfigured bytes, and the customize and preview cards are built
     * from it.
     */
    UnconfiguredCapacityList    m_UnconfiguredCapacityList;

    // card references, needed to call functions within the cards
    protected AutoConfigIntroCard m_IntroCard  = null;
    /**
     * The methods below dereference these card references directly, so they must be assigned
     * before navigation or fetch callbacks run.
     */
    protected AutoConfigChooseTypeCard m_ChooseTypeCard  = null;
    protected AutoConfigPreviewCard m_PreviewCard = null;
    protected AutoConfigCustomizeCard m_CustomizeCard = null;


    /**
     * Builds and registers all four cards. Each card receives this wizard so it can call back into
     * it, and the choose and customize cards also receive the facade.
     */
    public AutoConfigWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {

        // Starts with the intro title and intro help because the intro card is the first one
        // registered.
        super(parent, Resource.getString("INTRO_TITLE"), helpBroker, HELP_AUTO_CONFIG_INTRO);

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        m_IntroCard = new AutoConfigIntroCard(this);
        addCard(m_IntroCard, INTRO_CARD, HELP_AUTO_CONFIG_INTRO);

        m_ChooseTypeCard = new AutoConfigChooseTypeCard(this, m_Facade);
        addCard(m_ChooseTypeCard, CHOOSE_TYPE_CARD, HELP_AUTO_CONFIG_CHOOSE_CONFIG);

        m_CustomizeCard = new AutoConfigCustomizeCard(facade, this);
        addCard(m_CustomizeCard, CUSTOMIZE_CARD, "GUID-5FFFD3D6-0DB5-4627-8AEB-1FD20E7FE441");

        m_PreviewCard = new AutoConfigPreviewCard(this);
        addCard(m_PreviewCard, PREVIEW_CARD, "GUID-B6F44B68-7A18-49D4-A2B1-5BD662071EB4");

    }


    // protected constructor for launching the wizard embedded; no cards are added here
    protected AutoConfigWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean embed)
    {
        // Uses the choose-configuration title and help because no intro card exists in this mode.
        // The card fields stay null, so a subclass using this constructor has to assign the cards
        // that onNextFinish and the fetch callbacks use.
        super(parent, Resource.getString("CHOOSE_CONFIGURATION_TITLE"), helpBroker, HELP_AUTO_CONFIG_CHOOSE_CONFIG);

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        setEmbedded(embed);

    }

      /**
       * Showing is asynchronous. A request to show starts the default candidate fetch, and
       * super.setVisible(true) happens later in showWizard. Hiding goes straight to the
       * superclass.
       */
      public void setVisible(boolean isWizardVisible)
    {

         // The wizard does not open when the volume count has already reached the maximum. For
         // example, with 512 existing volumes and a limit of 512, only the limit message appears.
         if (isWizardVisible && m_Facade.getStorageArrayInfo().getVolumeInfos().length >= m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes())
         {
              Integer maxVolumes = new Integer(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes());

              String title = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_TITLE"),maxVolumes);
              String message = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_CREATED"),maxVolumes);

              MessagePanel messagePanel = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
              messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
              messagePanel.showDialog(this, true);
         }
         else if (isWizardVisible)
         {
              // The fetch's success callback is what eventually makes the dialog visible.
              getAutoConfigDefaultCandidates();
         }
         else // wizard is being hidden
         {
              super.setVisible(false);
         }



    } // setVisible


    /**
     * Closing always goes through onCancel, the same exit that the error and password-cancel paths
     * use.
     */
    void closeWizard()
    {
        onCancel();
    }



    /**
     * Runs before a card is displayed. It sets the title and the back target, and it records
     * m_ShowingCard so that onNextFinish knows which step the Next press belongs to.
     */
    protected void showingCard(String cardName)
    {
        m_ShowingCard = cardName;
        AutoConfigCustomizePanel[] driveTypePanels = null;

        if (cardName.equals(INTRO_CARD)) {
            setTitle(Resource.getString("INTRO_TITLE"));
            // The intro card is the first step, so it gets no back target.
            setBackCard(null);
        }
        if (cardName.equals(CHOOSE_TYPE_CARD)) {

            setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
            setBackCard(INTRO_CARD);
        } else if (cardName.equals(CUSTOMIZE_CARD)) {

            setTitle(Resource.getString("CUSTOMIZE_TITLE"));
            setBackCard(CHOOSE_TYPE_CARD);

            // Let the first drive type panel show the DA-not-supported notice.
            driveTypePanels = m_CustomizeCard.getCustomPanels();
            // The check guards against a customize card that has no drive-type panels, for which
            // there is nothing to notify.
            if(driveTypePanels != null && driveTypePanels.length > 0)
            {
                driveTypePanels[0].displayDANotSupported();
            }

        } else if (cardName.equals(PREVIEW_CARD)) {
            setTitle(Resource.getString("PREVIEW_TITLE"));

            // Back from the preview returns to whichever card led there: the choose card on the
            // default path, the customize card on the custom path.
            if(m_IsThisDefaultConfiguration)
                setBackCard(CHOOSE_TYPE_CARD);
            else
                setBackCard(CUSTOMIZE_CARD);
        }
    }



    /**
     * Next and Finish presses pass through here first. Some steps need extra work before the
     * superclass advances: the customize card validates its panels and fetches candidates, and the
     * choose card on the default path builds the preview.
     */
    protected void onNextFinish()

    {
        // The RAID level is read for every card, although only the choose-type branches use it.
        RAIDLevel raidLevel = m_ChooseTypeCard.getRaidLevel();

        // On the customize card, invalid panels keep the user on that card. Otherwise the custom
        // candidates are fetched in the background.
        if (m_ShowingCard == CUSTOMIZE_CARD)
        {
            boolean areDriveTypePanelParametersValid = validateDriveTypePanels();

            if (areDriveTypePanelParametersValid == false)
                return;

            // The wizard advances only in success, after the preview is built. If the fetch fails,
            // the exception is traced and the wizard stays on the customize card.
            new BackgroundTaskAdapter(this, m_Facade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:getAutoConfigCustomCandidates being called");
                    m_AutoConfigCustomCandidateList = AutoConfigWizard.this.m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
                }

                public void success()
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:getAutoConfigCustomCandidates success method");
                    // The preview combines the freshly fetched custom candidates with the
                    // unconfigured capacity recorded at startup.
                    m_PreviewCard.buildPreviewInformation(m_AutoConfigCustomCandidateList, m_UnconfiguredCapacityList);
                    superOnNextFinish();
                }

                public void handleException(Exception e)
                {
                    if (e instanceof ManagementOperationFailedException)
                    {
                        Trace.println(79, Level.SEVERE, "AutoConfigWizard:getCustomCandidates: handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
                    }
                }

                public void passwordCancel()
                {
                    // Cancelling the password prompt closes the whole wizard.
                    AutoConfigWizard.this.onCancel();
                }
            }.start();
        }
        else if (m_ShowingCard == CHOOSE_TYPE_CARD && m_IsThisDefaultConfiguration)
        {
            // The value 1000 leads to the "pick a level" message and the wizard does not advance.
            // Any other value selects a bucket by its numeric RAID level; for example, 5 previews
            // m_DefaultRAID5SummaryVector.
            if (raidLevel.getValue() != 1000)
            {
                switch(raidLevel.getValue())
                {
                    case 0:
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID0SummaryVector);
                        break;
                    case 1:
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID1SummaryVector);
                        break;
                    case 3:
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID3SummaryVector);
                        break;
                    case 5:
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID5SummaryVector);
                        break;
                    case 6:
                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID6SummaryVector);
                        break;
                    default:
                        Trace.println(79, Level.SEVERE, "AutoConfigWizard:showingCard - Invalid RAID Level selected on the ChooseTypeCard the method.\n" + "RAIDLevel Value = " + raidLevel.getValue());
                }

                // Advancing happens after the preview has been built from the selected bucket.
                superOnNextFinish();
            }

            else
            {
                showInvalidRAIDLevelSelectedMessage();	// No RAID Level was selected.  Prompt user that one must be selected.
            }
        }
        else if ((m_ShowingCard == CHOOSE_TYPE_CARD && !m_IsThisDefaultConfiguration) ||
                (m_ShowingCard == CHOOSE_TYPE_CARD && m_IsThisDefaultConfiguration && raidLevel.getValue() != 1000) ||
                (m_ShowingCard == INTRO_CARD) ||
                (m_ShowingCard == PREVIEW_CARD)
                )
        {
            // Intro, preview and non-default choose steps need no extra work, so they advance
            // directly. The customize step and the default choose step are handled above.
            superOnNextFinish();
        }
    }


    /**
     * Shown as a modal dialog over this wizard, and the wizard stays on the current card.
     */
    public void showInvalidRAIDLevelSelectedMessage()
    {
        MessagePanel messagePanel = new MessagePanel(
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                Resource.getString("RAID_LEVEL_REQUIRED_ERROR"),
                4,
                DialogPanel.ButtonOption.OK);

        messagePanel.showDialog(this, true);
    }



    /**
     * Runs after a card is displayed and sets where Next leads. The preview card gets no next card
     * because Finish ends the wizard from there.
     */
    protected void showedCard(String cardName)
    {

        if (cardName.equals(INTRO_CARD))
        {
            setNextCard(CHOOSE_TYPE_CARD);
        }
        else if (cardName.equals(CHOOSE_TYPE_CARD))
        {
            // On the default path the customize step is skipped and the wizard goes straight to
            // the preview.
            if(m_IsThisDefaultConfiguration)
                setNextCard(PREVIEW_CARD);
            else
                setNextCard(CUSTOMIZE_CARD);


        }
        else if (cardName.equals(CUSTOMIZE_CARD))
        {
            setNextCard(PREVIEW_CARD);
        }
    }




    //Invoked when the user presses the Finish button.


    protected void onFinish()
    {
        //call out to array to create the autoconfig


        new BackgroundTaskAdapter(this, m_Facade)
        {
            // Runs on the background task. It submits either the reduced default list built for
            // the preview or the custom list fetched from the customize card.
            public void performOp() throws ManagementOperationFailedException
            {
                Trace.println(82, Level.INFO, "AutoConfigWizard:onFinish, createAutoConfig being called");

                //check to see if this is a default and if not, use the customized candidates
                if(m_IsThisDefaultConfiguration)
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:onFinish, default createAutoConfig");
                    // This is the single RAID-level bucket chosen on the choose card, not the full
                    // fetched default result.
                    AutoConfigCandidate[] candidates = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
                    AutoConfigWizard.this.m_Facade.createAutoConfig(candidates);

                }
                else
                {
                    Trace.println(82, Level.INFO, "AutoConfigWizard:onFinish, custom createAutoConfig");
                    AutoConfigCandidate[] candidates = m_AutoConfigCustomCandidateList.getAutoConfigCandidate();
                    AutoConfigWizard.this.m_Facade.createAutoConfig(candidates);
                }
            }

            public void success()
            {
                // On success the user sees a confirmation dialog, and then the wizard closes.
                displaySuccessMessage();

            }

            public void handleException(Exception e)
            {
                if (e instanceof ManagementOperationFailedException)
                {
                    // Both branches only trace the return code. The difference is the message
                    // text.
                    switch(((ManagementOperationFailedException)e).getJALReturnCode().getValue())
                    {
                        case 6:

                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());

                            break;
                        default:
                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: received unexpected error in onFinish method.\n handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
                    }
                    // A ManagementOperationFailedException always closes the wizard. Any other
                    // exception type reaches no action in this handler.
                    AutoConfigWizard.this.onCancel();
                }
            }

            public void passwordCancel()

            {
                Trace.println(79, Level.SEVERE, "AutoConfigWizard:onFinish, createAutoConfig, passWordCancel");
                AutoConfigWizard.this.onCancel();
            }
        }.start();


    }


    /**
     * The method is synchronized and uses the m_GetAutoConfigData flag so that a repeated show
     * request cannot start a second fetch or append candidates to the buckets twice.
     */
    protected synchronized void getAutoConfigDefaultCandidates()
    {
        // Null templates are what make this request the default one. The custom path passes
        // templates built from the panels instead.
        m_AutoConfigTemplates = null;

        if(m_GetAutoConfigData)
        {
            return;
        }

        // The flag is set before the task starts, so any call that arrives while the fetch is
        // running also returns early.
        m_GetAutoConfigData=true;

        // The background task is owned by the parent window, because this dialog is not yet
        // visible when the fetch runs.
        new BackgroundTaskAdapter(m_Parent, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {

                Trace.println(82, Level.INFO, "AutoConfigWizard:getAutoConfigDefaultCandidates being called");
                m_AutoConfigDefaultCandidateList = AutoConfigWizard.this.m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
            }

            public void success()
            {
                Trace.println(82, Level.INFO, "AutoConfigWizard:getDefaultCandidates: success");
                // Buckets, configurability flags and the available-drive count must be set before
                // populateChooseCardPanel reads them, which is why this call comes first.
                getDriveAndRAIDInformation(m_AutoConfigDefaultCandidateList);

                // Get all the drives that are not allocated to anything
                m_UnconfiguredCapacityList = new UnconfiguredCapacityList(AutoConfigWizard.this.m_Facade.getStorageArrayInfo().getDriveInfos());

                // Populate the DriveTypePanels on the AutoConfigCustomizeCard with the information required to make a customization
                m_ChooseTypeCard.populateChooseCardPanel();
                // The customize panels are filled from the unconfigured capacity built just above,
                // so that line must stay before this one.
                m_CustomizeCard.populateDriveTypePanel(m_UnconfiguredCapacityList);

                // The dialog becomes visible only after both cards have been populated.
                showWizard();
            }

            public void handleException(Exception e)
            {
                if (e instanceof ManagementOperationFailedException)
                {
                    switch(((ManagementOperationFailedException)e).getJALReturnCode().getValue())
                    {
                        case 6:

                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());

                            break;

                        case 264:

                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());

                            break;

                        default:
                            Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: received unexpected error in getAutoConfigDefaultCandidates method.\n handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
                    }
                    // Any failed management operation during the default fetch closes the wizard,
                    // whatever the return code.
                    AutoConfigWizard.this.onCancel();
                }
            }

                public void passwordCancel()
                {
                    Trace.println(79, Level.SEVERE, "AutoConfigWizard:getDefaultCandidates: passwordCancel");
                    AutoConfigWizard.this.onCancel();
                }

            }.start();
    }


    //this is a plain old success dialog
    protected void displaySuccessMessage()
    {
        Trace.println(82, Level.INFO, "AutoConfigWizard:displaySuccessMessage called from AutoConfigWizard:onFinish, request successfully received by array");
        // onCancel runs after showDialog returns and closes the wizard once the user has dismissed
        // the confirmation.
        MessagePanel  	messagePanel = new MessagePanel( Resource.getString("WIZARD_INFORMATIONAL"), Resource.getString("AUTOCFG_REQUEST_RECEIVED"),  3, DialogPanel.ButtonOption.OK );
        messagePanel.showDialog(m_Parent, true);
        onCancel();
    }





    // Builds the default candidate list from the given vector and refreshes the preview card
    protected void updateDefaultConfigurationPreviewScreen(Vector<AutoConfigCandidate> defaultSummaryVector)
    {
        // The vector is copied into an array in order. An empty bucket produces an empty candidate
        // list and an empty preview.
        AutoConfigCandidate[] autoConfigedArray = new AutoConfigCandidate[defaultSummaryVector.size()];

        for (int i = 0; i < autoConfigedArray.length; i++)
        {
            autoConfigedArray[i] = defaultSummaryVector.elementAt(i);
        }

        m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
        m_AutoConfigDefaultCandidateList.setAutoConfigCandidate(autoConfigedArray);

        // The null check covers the embedded constructor, where no preview card is created.
        if (m_PreviewCard != null)
        {
            m_PreviewCard.buildPreviewInformation(m_AutoConfigDefaultCandidateList, m_UnconfiguredCapacityList);
        }
    }

    /**
     * Opens the dialog only when there is unconfigured capacity. Otherwise it reports the error
     * and cancels, so the wizard never shows without drives to configure.
     */
    protected void showWizard()
    {
        // Zero unconfigured bytes means there is nothing to configure, and the else branch closes
        // the wizard once its message is dismissed.
        if(m_UnconfiguredCapacityList.getTotalUnconfiguredBytes() > 0.0f)
        {
            validateTree();
            setSize(getPreferredSize());
            // pack runs after setSize, so the dialog ends up at the size its layout prefers.
            pack();
            super.setVisible(true);
            // Make the Next/Finish button the default button of the dialog.
            SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run()
                        {
                            // These changes are deferred with invokeLater so they run on the event
                            // thread after setVisible, when the root pane is in place.
                            m_NextFinishButton.getRootPane().setDefaultButton(m_NextFinishButton);

                            // The escape key closes the dialog.
                            m_NextFinishButton.getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                                    KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION );
                            // Escape is mapped to closeWindow, so the escape key behaves like
                            // closing the dialog window.
                            m_NextFinishButton.getRootPane().getActionMap().put( CLOSE_ACTION, new AbstractAction()
                            {
                                public void actionPerformed(ActionEvent theEvent)
                                {
                                    closeWindow();
                                }
                            } );
                        }
                    } );
        }
        else
        {
            Trace.println(79, Level.SEVERE, "AutoConfigWizard: No Drives for configuration");
            MessagePanel messagePanel = new MessagePanel(Resource.getString("WIZARD_ERROR"), Resource.getString("NO_CONFIGURATION_ERROR"), 4, DialogPanel.ButtonOption.OK);
            // The listener ties closing the error message to cancelling the wizard.
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    onCancel();
                }
            });
            messagePanel.showDialog(m_Parent, true);
        }
    }


    //Compute available drives candidates
    private int getAvailableDrives(AutoConfigCandidate candidate)
    {
        // The drive count is the group width times the number of groups, plus hot spares, plus
        // unassigned drives. For example, width 4, 2 groups, 1 hot spare and 3 unassigned give
        // 4*2+1+3 = 12. A missing template or summary gives 0.
        int numDrives = 0;
        AutoConfigTemplate template = candidate.getAutoConfigTemplate();
        AutoConfigSummary summary = candidate.getAutoConfigSummary();

        if (template != null && summary != null)
        {
            numDrives = template.getVolumeGroupWidth() * summary.getTotalVolumeGroups() + summary.getHotSpareCount() + summary.getUnassignedCount();
        }

        return numDrives;
    }


    /**
     * Sorts the candidates, then for each one records the largest drive count, raises the RAID
     * flags, applies I/O settings to its template and files it into its RAID-level bucket. For
     * example, candidates with 12 and 4 drives give a maximum of 12, and the 12 alone enables all
     * four RAID flags.
     */
    private void getDriveAndRAIDInformation(AutoConfigCandidateList candidateList)
    {
        int maximumNumberOfDrives = 0;

        AutoConfigCandidate[] autoConfigCandidates = candidateList.getAutoConfigCandidate();

        //call the sort method here
        sort(autoConfigCandidates);

        for(int i = 0; i < autoConfigCandidates.length; i++)
        {
            AutoConfigTemplate 	template 		= autoConfigCandidates[i].getAutoConfigTemplate();
            RAIDLevel 			raidLevel 		= template.getRaidLevel();

            int numberOfAvailableDrives = getAvailableDrives(autoConfigCandidates[i]);

            if (numberOfAvailableDrives > maximumNumberOfDrives)
            {
                maximumNumberOfDrives = numberOfAvailableDrives;
            }

            // A candidate with no drives leaves the flags untouched but is still put into a
            // bucket.
            if (numberOfAvailableDrives > 0)
                determineRAIDLevelConfigurability(numberOfAvailableDrives);

            // The read-ahead and segment size come from the candidate's own RAID level, so each
            // bucket carries settings that suit its level.
            setTemplateIOCharacteristics(template, raidLevel.getValue());
            // The template is set back on the candidate so the adjusted settings travel with it to
            // the preview and to createAutoConfig.
            autoConfigCandidates[i].setAutoConfigTemplate(template);

            switch(raidLevel.getValue())
            {
                case 0:
                    m_DefaultRAID0SummaryVector.addElement(autoConfigCandidates[i]);
                    break;
                case 1:
                    m_DefaultRAID1SummaryVector.addElement(autoConfigCandidates[i]);
                    break;
                case 3:
                    m_DefaultRAID3SummaryVector.addElement(autoConfigCandidates[i]);
                    break;
                case 5:
                    m_DefaultRAID5SummaryVector.addElement(autoConfigCandidates[i]);
                    break;
                case 6:
                    m_DefaultRAID6SummaryVector.addElement(autoConfigCandidates[i]);
                    break;
                default:
                    Trace.println(79, Level.SEVERE, "AutoConfigWizard: getDriveRAIDInfo, no raid levels found");
            }
        }

        // The choose card receives the largest drive count seen across all candidates, not a sum.
        m_ChooseTypeCard.setNumberOfAvailableDrives(maximumNumberOfDrives);
    }

    /**
     * These checks are independent, and each one only raises a flag. For example, 4 drives set
     * RAID 5/3, RAID 1 and RAID 0 but leave RAID 6 as it was.
     */
    private void determineRAIDLevelConfigurability(int availableDrives)
    {
        if (availableDrives >= RAID_6_MINIMUM_DRIVES)
            m_IsRAID6Configurable = true;

        if (availableDrives >= RAID_5_3_MINIMUM_DRIVES)
            m_IsRAID5_3Configurable = true;

        if (availableDrives >= RAID_1_MINIMUM_DRIVES)
            m_IsRAID1Configurable = true;

        if (availableDrives >= RAID_0_MINIMUM_DRIVES)
            m_IsRAID0Configurable = true;
    }


    /**
     * A panel counts as not customized when it has drives available but none allocated. Every
     * other panel is recorded as configured. For example, panels with (available, allocated) of
     * (4,0), (2,2) and (0,0) give one uncustomized panel, configured indices 1 and 2, and two
     * templates.
     */
    private boolean validateDriveTypePanels()
    {
        Vector driveTypePanelsConfigured = new Vector();
        int index = 0;
        int numberDriveTypesNotCustomized = 0;
        Object[] oneValue = new Object[1];

        AutoConfigCustomizePanel[] driveTypePanels = new AutoConfigCustomizePanel[m_CustomizeCard.getCustomPanels().length];
        driveTypePanels = m_CustomizeCard.getCustomPanels();

        for (index = 0; index < driveTypePanels.length; index++)
        {
            if (driveTypePanels[index].getAvailableDriveCount() > NO_AVAILABLE_DRIVES &&
                    driveTypePanels[index].getAllocatedDriveCount() == NO_AVAILABLE_DRIVES)
            {
                numberDriveTypesNotCustomized++;
            }
            else
            {
                driveTypePanelsConfigured.addElement(new Integer(index));
            }
        }

        // After the loop, index equals the panel count, so this branch runs only when no panel was
        // recorded as configured.
        if (numberDriveTypesNotCustomized == index)
        {
            // With several panels the message is generic. With a single panel the message names
            // that panel's drive type.
            if (index > 1)
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                        Resource.getString("NO_DRIVE_TYPES_CUSTOMIZED"),
                        4,
                        DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(this, true);
                return false;
            }
            else
            {
                // The configured list is empty at this point, so its size is 0 and the name comes
                // from the first panel.
                oneValue[0] = driveTypePanels[driveTypePanelsConfigured.size()].m_DriveName;
                MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                        MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), oneValue),
                        4,
                        DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(this, true);
                return false;
            }
        }

        // One template slot is made for each configured panel, in panel order.
        m_AutoConfigTemplates = new AutoConfigTemplate[driveTypePanelsConfigured.size()];
        Trace.println(82, Level.INFO, "AutoConfigWizard: Number of templates: " + m_AutoConfigTemplates.length);
        for (int i = 0; i < m_AutoConfigTemplates.length; i++)
        {
            // Each template comes from the panel whose index was stored in the configured list.
            AutoConfigTemplate autoConfigTemplate = driveTypePanels[((Integer)driveTypePanelsConfigured.elementAt(i)).intValue()].getValidatedTemplate();
            // The method stops at the first invalid panel, which leaves m_AutoConfigTemplates only
            // partly filled and keeps the wizard on the customize card.
            if (m_AreParametersValid == false)
            {
                Trace.println(82, Level.INFO, "AutoConfigWizard: Customize configuration parameters invalid");
                return false;
            }
            else
            {
                m_AutoConfigTemplates[i] = autoConfigTemplate;
            }
        }
        return true;
    }

    /**
     * Works out a volume usage from the RAID level, then uses it to set the read-ahead flag (the
     * boolean becomes 1 or 0) and the segment size on the template.
     */
    private void setTemplateIOCharacteristics(AutoConfigTemplate template, int raidLevel)
    {
        int usage = VolumeUtils.getVolumeUsageForRAIDLevel(raidLevel);

        // Set cache read ahead based on specified volume usage.

        int readAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, usage)?1:0;
        template.setReadAhead(readAhead);

        // Set segment size based on specified volume usage.

        int segmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, usage);
        template.setSegmentSize(segmentSize);
    }

    /**
     * The anonymous task and listener classes call this method to reach WizardDialog.onNextFinish.
     * Calling onNextFinish by name there would dispatch to the override in this class.
     */
    private void superOnNextFinish() {
        super.onNextFinish();
    }

    /**
     * If the DriveTypeCompare comparator throws ClassCastException, the exception is swallowed and
     * processing goes on with the array in whatever order the sort left it.
     */
    private void sort(AutoConfigCandidate [] arrayContent)
    {
        try {
            Arrays.sort(arrayContent, new DriveTypeCompare());
        } catch (ClassCastException e) {
        }
    }

    /**
     * Displays the dialog indicating that IAF is not supported on
     * all of the targeted drives.
     */
    private void showIAFWarningDialog()
    {
        // The OK/Cancel choice lets the user either go ahead or return to the current card.
        MessagePanel iafNotSupportedPanel = new MessagePanel(
                Resource.getString("IAF_NOT_SUPPORTED_TITLE"),
                Resource.getString("IAF_NOT_SUPPORTED_MESSAGE"),
                2,
                DialogPanel.ButtonOption.OK_CANCEL);


        iafNotSupportedPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent theEvent)
            {
                DialogPanel         thePanel;
                thePanel = (DialogPanel)theEvent.getSource();


                // OK advances through the superclass directly, without this class's per-card
                // checks.
                if (thePanel.getResponse().equals(DialogPanel.OK_LABEL))
                {
                    superOnNextFinish();
                }
                // Cancel -> Go back to the current card to
                // allow user to reconfigure the volume group.
                else if (thePanel.getResponse().equals(DialogPanel.CANCEL_LABEL))
                {
                    // Invoke showingCard in order to select the parameters
                    // for the current card again.
                    String lastCard = getCurrentCard();
                    // Running showingCard again for the current card restores its title and back
                    // target.
                    showingCard(lastCard);
                }
            }
        } );

        iafNotSupportedPanel.showDialog( this, true );

    }

}
