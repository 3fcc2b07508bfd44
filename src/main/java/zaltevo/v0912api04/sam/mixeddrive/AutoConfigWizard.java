/*
 * Runs a four-card wizard that fetches automatic-configuration candidates from the array, lets the
 * user pick a default RAID layout or customize templates per drive type, previews the result and
 * submits it. Showing the dialog starts a background fetch of default candidates.
 * getDriveAndRAIDInformation then files those candidates into one vector per RAID level, records
 * which drive types have drives and raises RAID configurability flags, all held in package-visible
 * fields shared with the card classes, which get the wizard in their constructors. The
 * m_IsThisDefaultConfiguration flag decides whether Next goes straight to the preview or through
 * the customize card, whose panels become templates that are sent back to the array for custom
 * candidates. Finish submits the selected default candidates or the custom ones on a background
 * task, then closes the wizard on success, on a management failure or when the password prompt is
 * cancelled.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api04.sam.util.WizardDialog;
import zaltevo.v0912api04.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.AutoConfigCandidate;
import zaltevo.v0912api04.symbol.AutoConfigCandidateList;
import zaltevo.v0912api04.symbol.AutoConfigSummary;
import zaltevo.v0912api04.symbol.AutoConfigTemplate;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.RAIDLevel;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class AutoConfigWizard extends WizardDialog
{
    // Card name constants
    static final String INTRO_CARD = "IntroCard";
    static final String CHOOSE_TYPE_CARD = "ChooseTypeCard";
    static final String CUSTOMIZE_CARD = "CustomizeCard";
    static final String PREVIEW_CARD = "PreviewCard";

    // Indicate the panel type
    static final String DRIVE_TYPE_FIBRE = "FIBRE";
    static final String DRIVE_TYPE_SATA = "SATA";
    static final String DRIVE_TYPE_PATA = "PATA";
    
    // Printing characteristics
    static final String SPACE = " ";
    static final String COMMA = ",";

    // RAID level names
    static final String RAID0String = "RAID0";
    static final String RAID1String = "RAID1";
    static final String RAID3String = "RAID3";
    static final String RAID5String = "RAID5";

    // Needed declarations
    static final int DATABASE_READ_AHEAD_DEFAULT = 0;
    /**
     * The multimedia defaults pair with RAID 3 in setTemplateIOCharacteristics: its literal
     * segment size 0x20000 is 128 × SEGMENT_SIZE_DIVISOR_MULTIPLIER, and its read-ahead 8 equals
     * the value below.
     */
    static final int MULTIMEDIA_SEGMENT_SIZE_DEFAULT = 128;
    static final int MULTIMEDIA_READ_AHEAD_DEFAULT = 8;

    static final int SUMMARY_VIEW_WIDTH = 550;
    static final int SUMMARY_VIEW_HEIGHT = 185;
    static final int PREVIEW_VIEW_WIDTH = 600;
    static final int PREVIEW_VIEW_HEIGHT = 500;
    static final int SHOW_SUMMARY_VIEW_WIDTH = 550;
    static final int SHOW_SUMMARY_VIEW_HEIGHT = 230;

    // Customize values
    static final int MINIMUM_SPIN_VALUE = 0;
    static final int READ_AHEAD_MINIMUM = 0;
    /**
     * 0xFFFF is 65535, the largest unsigned 16-bit value.
     */
    static final int READ_AHEAD_MAXIMUM = 0xFFFF;
    static final int FILE_SYSTEM_READ_AHEAD_DEFAULT = 1;
    static final int SEGMENT_SIZE_DEFAULT = 64;
    /**
     * These are the thresholds used by determineRAIDLevelConfigurability: three or more drives
     * make every level configurable, two make RAID 1 and RAID 0 configurable, and exactly one
     * makes only RAID 0 configurable.
     */
    static final int RAID_5_3_MINIMUM_DRIVES = 3;
    static final int RAID_1_MINIMUM_DRIVES = 2;
    static final int RAID_0_MINIMUM_DRIVES = 1;

    // Values for preferences
    static final int VIEW_TABLE_INDENTATION = 3;
    static final int VIEW_COLUMNS = 2;
    static final int VIEW_INTER_COLUMN_SPACES = 2;
    /**
     * There is one maximum width per column, so the length matches VIEW_COLUMNS.
     */
    static final int[] VIEW_MAX_COLUMN_WIDTH = { 50, 40 };

    // Constants
    static final int RAID_LEVEL_1_DIVISOR = 2;
    static final int FIRST_ELEMENT = 0;
    static final int SINGLE_TEMPLATE_ARRAY = 1;
    static final int NO_RAID_LEVEL_SELECTED = -1;
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
    static final int NO_AVAILABLE_DRIVES = 0;
    /**
     * This is also the index 1 at which drive type 3 is placed behind type 2 in m_DriveTypeVector,
     * and the panel count above which validation shows a generic error instead of one naming the
     * drive type.
     */
    static final int MINIMUM_DRIVE_TYPE= 1;

    // Wizard specific variables
    RAIDLevel[] m_AutoConfigRaidLevels;
    Window m_Parent;
    CreateVolumeConstants m_CreateVolumeConstants;

    RAIDLevel m_CurrentRAIDLevel;

    HelpBroker m_HelpBroker;

    StorageArrayFacade m_Facade;

    /**
     * getDriveAndRAIDInformation fills these per-RAID-level candidate lists. This class only
     * appends to them and never clears them.
     */
    Vector m_DefaultRAID5SummaryVector = new Vector();
    Vector m_DefaultRAID3SummaryVector = new Vector();
    Vector m_DefaultRAID1SummaryVector = new Vector();
    Vector m_DefaultRAID0SummaryVector = new Vector();

    /**
     * Holds the Integer drive-type codes that have available drives. It has no duplicates, because
     * each insert checks contains first.
     */
    Vector m_DriveTypeVector = new Vector();
    
    String	    m_FibreCharacteristicType;
    String	    m_SATACharacteristicType;
    String	    m_PATACharacteristicType;
    String          m_ShowingCard;
    String          m_ErrorString;
    String          m_MessageBoxTitle;
    
    /**
     * This class only ever sets these flags to true and never resets them.
     */
    boolean       m_AreAllRAIDLevelsConfigurable;
    boolean       m_IsRAID1Configurable;
    boolean       m_IsRAID0Configurable;
    /**
     * True sends Next from the choose-type card to the preview and makes Finish submit the default
     * list. False routes through the customize card and submits the custom list.
     */
    boolean       m_IsThisDefaultConfiguration;
    boolean       m_AreDefaultCandidatesAvailable;
    /**
     * validateDriveTypePanels reads this after each panel's getValidatedTemplate call. No line in
     * this class assigns it.
     */
    boolean       m_AreParametersValid;
    boolean       m_IsChooseTypeCardPopulated;
    boolean       m_IsCustomPanelPopulated;

    // Variables to keep track of different drive types available
    int m_AvailableFibreDrives;
    int m_AvailableSATADrives;
    int m_AvailablePATADrives;

    // Summary Requests
    AutoConfigCandidateList m_AutoConfigCustomCandidateList;
    AutoConfigCandidate[] m_AutoConfigCustomCandidates;
    /**
     * Filled from the matching candidate list just before createAutoConfig is called in onFinish.
     */
    AutoConfigCandidate[] m_AutoConfigDefaultCandidates;

    // Default layout request
    AutoConfigCandidate m_AutoConfigCandidate;
    /**
     * checkValidCandidatesReturned and getDriveAndRAIDInformation read this as a whole list.
     * updateDefaultConfigurationPreviewScreen then replaces it with only the chosen RAID level's
     * candidates, and that is the list onFinish submits.
     */
    AutoConfigCandidateList m_AutoConfigDefaultCandidateList;
    /**
     * These working slots are overwritten for each candidate in getDriveAndRAIDInformation.
     * getAvailableDrives and setTemplateIOCharacteristics read whichever candidate was stored
     * last.
     */
    AutoConfigSummary m_DefaultAutoConfigSummary;
    AutoConfigTemplate m_DefaultAutoConfigTemplate;

    // Template Group
    AutoConfigTemplate[] m_AutoConfigTemplates;

    AutoConfigTemplate m_AutoConfigTemplate;

    // Wizard specific variables
    private AutoConfigIntroCard m_IntroCard;
    AutoConfigChooseTypeCard m_ChooseTypeCard;
    AutoConfigCustomizeCard m_CustomizeCard;
    AutoConfigPreviewCard m_PreviewCard;

    // Wizard specific variables
    private String m_ShowedCard;
    private String m_BackCard;

    /**
     * Registers the four cards in the order intro, choose type, customize, preview, each with its
     * own help identifier. No array request is made here; that waits until setVisible(true).
     */
    public AutoConfigWizard(Window parent,
                            StorageArrayFacade facade,
                            HelpBroker help)
    {
	super(parent, Resource.getString("INTRO_TITLE"), help,
                                                      "autoconfigwiz_intro");
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = help;

        // Get the supported RAID levels
        m_CreateVolumeConstants = new CreateVolumeConstants();
        // SUPPORTED_RAID_LEVELS is read through a new CreateVolumeConstants instance.
        m_AutoConfigRaidLevels= m_CreateVolumeConstants.SUPPORTED_RAID_LEVELS;

        m_IntroCard = new AutoConfigIntroCard(this);
        addCard(m_IntroCard, INTRO_CARD, "autoconfigwiz_intro");

        m_ChooseTypeCard = new AutoConfigChooseTypeCard(this);
        addCard(m_ChooseTypeCard, CHOOSE_TYPE_CARD, "autoconfigwiz_choose");

        m_CustomizeCard = new AutoConfigCustomizeCard(this);
        addCard(m_CustomizeCard, CUSTOMIZE_CARD,
		     "autoconfigwiz_createown");

        m_PreviewCard = new AutoConfigPreviewCard(this);
        addCard(m_PreviewCard, PREVIEW_CARD, "autoconfigwiz_preview");
    }

    /**
     * Showing does not call the base setVisible; it starts the default-candidate fetch instead,
     * while hiding goes straight to the base dialog. The base show is reachable through
     * access$1001, which avoids re-entering this override and starting another fetch.
     */
    public void setVisible(boolean visibility)
    {
        if (visibility == true)
            getAutoConfigDefaultCandidates();
        else
            super.setVisible(false);
    }

    void closeWizard()
    {
        onCancel();
    }

    /**
     * Receives the name of the card being shown. It records that name for onNextFinish, sets the
     * title and chooses where Back leads.
     */
    protected void showingCard(String cardName)
    {
        m_ShowingCard = cardName;

        // Set up the title of the cards
        if (cardName.equals(INTRO_CARD))
        {
            setTitle(Resource.getString("INTRO_TITLE"));
            // The intro card has no back card.
            setBackCard(null);
        }

        if (cardName.equals(CHOOSE_TYPE_CARD))
        {
            setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
            setBackCard(INTRO_CARD);
        }
        else
        if (cardName.equals(CUSTOMIZE_CARD))
        {
            setTitle(Resource.getString("CUSTOMIZE_TITLE"));
            setBackCard(CHOOSE_TYPE_CARD);
        }
        else
        if (cardName.equals(PREVIEW_CARD))
        {
            setTitle(Resource.getString("PREVIEW_TITLE"));

            // For a default configuration the preview is rebuilt each time it is shown, from the
            // vector of the selected RAID radio button, and that also replaces
            // m_AutoConfigDefaultCandidateList. If no button is selected, the preview and the list
            // are left as they were.
            if (m_IsThisDefaultConfiguration)
            {
                setBackCard(CHOOSE_TYPE_CARD);

                // Determine which jRadioButton is selected
                // and display its preview information
                if (m_ChooseTypeCard.m_RAID5RadioButton.isSelected())
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID5SummaryVector);
                else
                if (m_ChooseTypeCard.m_RAID3RadioButton.isSelected())
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID3SummaryVector);
                else
                if (m_ChooseTypeCard.m_RAID1RadioButton.isSelected())
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID1SummaryVector);
                else
                if (m_ChooseTypeCard.m_RAID0RadioButton.isSelected())
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID0SummaryVector);
            }
            else
            {
                // Custom preview data is loaded in onNextFinish before the card advances, so only
                // Back is set here.
                setBackCard(CUSTOMIZE_CARD);
                m_BackCard = CUSTOMIZE_CARD;
            }
        }
    }

    /**
     * From the customize card, Next validates the panels and then asks the array, on a background
     * task, for candidates matching the built templates. The base advance runs only in success, so
     * a failure leaves the user on the customize card. From the other three cards it advances at
     * once. Cards are compared by reference to the name constants.
     */
    protected void onNextFinish()
    {
        // If the CustomizeCard is displayed get the appropriate information
        // for use by the PreviewCard
        if (m_ShowingCard == CUSTOMIZE_CARD)
        {
            // If the customize card parameters are invalid, return without continuing
            if (validateDriveTypePanels() == false)
                return;

            // performOp makes the array call; the other callbacks handle its outcome.
            new BackgroundTaskAdapter(this, m_Facade) {
                public void           performOp() throws ManagementOperationFailedException
                {
                    if (Trace.isTracing(82))
                        Trace.println(82,
                            "AutoConfigWizard:getAutoConfigCustomCandidates being called");

                    m_AutoConfigCustomCandidateList =
                                                  m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
                }

                // The preview data must be loaded before the base advance shows the preview card.
                public void success()
                {
                    Trace.println(82,
                            "AutoConfigWizard:getAutoConfigCustomCandidates success method");


                    // Pass the information on to the preview card
                    m_PreviewCard.getPreviewInformation(m_AutoConfigCustomCandidateList);

                    // Now continue with the base action
                    superOnNextFinish();
                }

                // Only a management failure is traced, with its return code. The wizard stays on
                // the current card.
                public void handleException(Exception e)
                {
                    if (e instanceof ManagementOperationFailedException){
                        Trace.println(79, "AutoConfigWizard:getCustomCandidates: handleException: "
                            + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
                    }

                }

                // Cancelling the password prompt closes the whole wizard through the base
                // onCancel.
                public void passwordCancel()
                {
                    // Exit out of the wizard
                    AutoConfigWizard.super.onCancel();
                }

            }.start();
        }
        else
        if (m_ShowingCard == CHOOSE_TYPE_CARD || m_ShowingCard == INTRO_CARD
                                          || m_ShowingCard == PREVIEW_CARD)
            superOnNextFinish();
    }


    /**
     * Called once a card is on screen, to choose the card that Next leads to. No next card is set
     * for the preview here.
     */
    protected void showedCard(String cardName)
    {
        if (cardName.equals(INTRO_CARD))
        {
            setNextCard(CHOOSE_TYPE_CARD);
        }
        else
        if (cardName.equals(CHOOSE_TYPE_CARD))
        {
            if (m_IsThisDefaultConfiguration)
                setNextCard(PREVIEW_CARD);
            else
                setNextCard(CUSTOMIZE_CARD);
        }
        else
        if (cardName.equals(CUSTOMIZE_CARD))
        {
            setNextCard(PREVIEW_CARD);
            m_ShowedCard = PREVIEW_CARD;
        }
    }

    /**
     * Submits the candidates on a background task. The default path re-reads
     * m_AutoConfigDefaultCandidateList, which after the preview has been shown holds only the
     * selected level's candidates. The custom path uses the list fetched in onNextFinish.
     */
    protected void onFinish()
    {

        new BackgroundTaskAdapter(this, m_Facade) {

            public void performOp() throws ManagementOperationFailedException
            {
                if (Trace.isTracing(82))
                    Trace.println(82,
                            "AutoConfigWizard:onFinish, createAutoConfig being called");

                if (m_IsThisDefaultConfiguration)
                {
                    if (Trace.isTracing(82))
                        Trace.println(82,
                                   "AutoConfigWizard:onFinish, default createAutoConfig");

                    // Get the candidate from the candidateList
                    m_AutoConfigDefaultCandidates =
                          m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();

                    // Invoke the JAL call
                    m_Facade.createAutoConfig(m_AutoConfigDefaultCandidates);
                }
                else
                {
                    if (Trace.isTracing(82))
                        Trace.println(82,
                                   "AutoConfigWizard:onFinish, custom createAutoConfig");

                    // Get the candidate from the candidateList
                    m_AutoConfigCustomCandidates =
                          m_AutoConfigCustomCandidateList.getAutoConfigCandidate();

                    // Invoke the JAL call
                    m_Facade.createAutoConfig(m_AutoConfigCustomCandidates);
                }
            }

            // The array accepted the request, so an informational box is raised before the wizard
            // closes.
            public void success()
            {
                if (Trace.isTracing(82))
                    Trace.println(82,
                        "AutoConfigWizard:onFinish, request successfully received by array");

                MessageBox MB = new MessageBox(m_Parent,
                                    Resource.getString("WIZARD_INFORMATIONAL"),
                                        Resource.getString("AUTOCFG_REQUEST_RECEIVED"),
                                               3,
	                                           4,
					                           10);
                MB.setVisible(true);

                // Close the wizard
                AutoConfigWizard.super.onCancel();
            }

            // Every management failure closes the wizard, and return code 6 is also traced when
            // level 79 tracing is on. Other exception types leave the wizard open.
            public void handleException(Exception e)
            {
                if (e instanceof ManagementOperationFailedException){
                    switch (((ManagementOperationFailedException)e).getJALReturnCode().getValue()){
                        case 6:
                            if (Trace.isTracing(79)){
                                Trace.println(79, "AutoConfigWizard:getDefaultCandidates: handleException: "
                                    + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
                            }
                            break;
                        default:
                            break;
                    }
                    // Exit out of the wizard
                    AutoConfigWizard.super.onCancel();
                }
            }

            // Cancelling the password prompt abandons the submit and closes the wizard.
            public void passwordCancel()
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                            "AutoConfigWizard:onFinish, createAutoConfig, passWordCancel");
                // Exit out of the wizard
                AutoConfigWizard.super.onCancel();
            }

        }.start();
    }

    /**
     * Drops templates left over from an earlier custom pass. The fetch itself runs in a separate
     * closure started with the wizard, its parent and the facade.
     */
    private void getAutoConfigDefaultCandidates()
    {
        // Clear the template array
        m_AutoConfigTemplates = null;

        new AutoConfigWizardClosure3(this, m_Parent, m_Facade).start();
    }

    // Check if any valid candidates returned
    final void checkValidCandidatesReturned()
    {
        // An empty candidate array means the array offered no configuration, so an error box is
        // shown and the wizard is cancelled. A non-empty array passes with no further checks.
        int n = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate().length;

        if (n == 0)
        {
            if (Trace.isTracing(79))
                Trace.println(79, "AutoConfigWizard: getDefaultCandidates, candidatelist empty");
            MessageBox MB1 = new MessageBox(m_Parent,
                             Resource.getString("WIZARD_ERROR"),
                                Resource.getString("NO_CONFIGURATION_ERROR"),
                                        18,
                                            4,
                                            10);
                        MB1.setVisible(true);

            onCancel();
        }
    }

    /**
     * Example: width 5 with 2 volume groups, 1 hot spare and 3 unassigned gives 5 × 2 + 1 + 3 =
     * 14. The m_Default summary and template fields must already hold the candidate being
     * examined.
     */
    private int getAvailableDrives()
    {
        // Drives in the volume groups plus hot spare and unassigned drives
        return (m_DefaultAutoConfigTemplate.getVolumeGroupWidth() *
                                        m_DefaultAutoConfigSummary.getTotalVolumeGroups())
            + (m_DefaultAutoConfigSummary.getHotSpareCount()
                						+ m_DefaultAutoConfigSummary.getUnassignedCount());

    }

    /**
     * Walks each default candidate once. For each it stores the summary and template in the shared
     * m_Default fields, counts the available drives of its type and records that type. It then
     * updates the RAID flags, sets default I/O characteristics on the template and files the
     * candidate under its RAID level. A drive type or RAID level that matches no case skips only
     * that step.
     */
    final void getDriveAndRAIDInformation()
    {
        // Set once this call has put drive type 2 at the front, so that type 3 then goes behind
        // it.
        boolean s = false;
        AutoConfigCandidate[] autoConfigCandidate =
                                 m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();

        // Loop on total number of candidates available
        for (int i = 0; i < autoConfigCandidate.length; i++)
        {
            // Get the AutoConfigSummary
            m_DefaultAutoConfigSummary = autoConfigCandidate[i].getAutoConfigSummary();

            // Get the AutoConfigTemplate
            m_DefaultAutoConfigTemplate = autoConfigCandidate[i].getAutoConfigTemplate();

            // Get the drive type
            PhysicalDriveType phyDriveType = m_DefaultAutoConfigTemplate.getPhyDriveType();

            // Get the RAID level
            RAIDLevel raidLevel = m_DefaultAutoConfigTemplate.getRaidLevel();

            // Determine which type of drive has available drives
            // Is it fibre, SATA or PATA
            switch (phyDriveType.getValue())
            {
                // Starting from an empty vector, one call orders the types 2, 3, 4 whatever order
                // the candidates arrive in. Example: types 3, 2, 4 give [3], then [2, 3], then [2,
                // 3, 4]. Types 4, 3 give [4], then [3, 4].
                case 2:
                {
                    // Get the number of available fibre drives
                    m_AvailableFibreDrives = getAvailableDrives();

                    // Is there an available drive of this type
                    if (m_AvailableFibreDrives > NO_AVAILABLE_DRIVES){
                        // Has this drive been counted already
                        if (!m_DriveTypeVector.contains(new Integer(phyDriveType.getValue()))){
                            m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()),FIRST_ELEMENT);
                            s = true;
                        }
                        // This runs for every candidate that has drives, so a flag is raised if
                        // any candidate of any type reaches its threshold.
                        determineRAIDLevelConfigurability(m_AvailableFibreDrives);
                    }
                }
                break;
                case 3:
                {
                    // Get the number of available SATA drives
                    m_AvailableSATADrives = getAvailableDrives();

                    if (m_AvailableSATADrives > NO_AVAILABLE_DRIVES){
                        // Has this drive been counted already
                        if (!m_DriveTypeVector.contains(new Integer(phyDriveType.getValue()))) {
                            // Without a type 2 inserted in this call, type 3 takes the front;
                            // otherwise it goes to index 1 behind type 2.
                            if (s == false)
                                m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()),FIRST_ELEMENT);
                            else
                                m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()),MINIMUM_DRIVE_TYPE);
                        }
                        determineRAIDLevelConfigurability(m_AvailableSATADrives);
                    }
                }
                break;
                case 4:
                {
                    // Get the number of available PATA drives
                    m_AvailablePATADrives = getAvailableDrives();

                    // Type 4 is appended at the end.
                    if (m_AvailablePATADrives > NO_AVAILABLE_DRIVES){
                        // Has this drive been counted already
                        if (!m_DriveTypeVector.contains(new Integer(phyDriveType.getValue())))
                            m_DriveTypeVector.addElement(new Integer(phyDriveType.getValue()));

                        determineRAIDLevelConfigurability(m_AvailablePATADrives);
                    }
                }
                break;
                default: break;
            }

            // Sort the candidate by its RAID level
            switch (raidLevel.getValue())
            {
                // RAID 0, 1 and 5 get the non-multimedia defaults. The modified template is
                // written back to the candidate before the candidate is filed.
                case 0:
                {
                    // Set the default IO characteristics
                    setTemplateIOCharacteristics(false);

                    // Put the template in the auto config candidate
                    autoConfigCandidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);

                    m_DefaultRAID0SummaryVector.addElement(autoConfigCandidate[i]);
                }
                break;
                case 1:
                {
                    // Set the default IO characteristics
                    setTemplateIOCharacteristics(false);

                    // Put the template in the auto config candidate
                    autoConfigCandidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);

                    m_DefaultRAID1SummaryVector.addElement(autoConfigCandidate[i]);
                }
                break;
                // RAID 3 is the only level given the multimedia segment size and read-ahead.
                case 3:
                {
                    // Set the default IO characteristics
                    setTemplateIOCharacteristics(true);

                    // Put the template in the auto config candidate
                    autoConfigCandidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);

                    m_DefaultRAID3SummaryVector.addElement(autoConfigCandidate[i]);
                }
                break;
                case 5:
                {
                    // Set the default IO characteristics
                    setTemplateIOCharacteristics(false);

                    // Put the template in the auto config candidate
                    autoConfigCandidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);

                    m_DefaultRAID5SummaryVector.addElement(autoConfigCandidate[i]);
                }
                break;
                // Candidates of any other RAID level go into no vector, so no radio button can
                // select them.
                default:
                    if (Trace.isTracing(82))
                        Trace.println(82, "AutoConfigWizard: getDriveRAIDInfo, no raid levels found");
                    break;
            }
        }
    }

    /**
     * Copies the chosen level's vector into a new candidate list, makes it
     * m_AutoConfigDefaultCandidateList and hands it to the preview card. An empty vector gives an
     * empty list.
     */
    private void updateDefaultConfigurationPreviewScreen(Vector vector)
    {
        AutoConfigCandidate[] autoConfigCandidate = new AutoConfigCandidate[vector.size()];
        
        // Copy the vector to the array
        for (int i = 0; i < autoConfigCandidate.length; i++)
            autoConfigCandidate[i] = (AutoConfigCandidate) vector.elementAt(i);

        // Update the default configuration - candidate list for use
        // by the getPreviewInformation method
        m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
        m_AutoConfigDefaultCandidateList.setAutoConfigCandidate(autoConfigCandidate);

        // Load the table model with the update default configuration information
        m_PreviewCard.getPreviewInformation(m_AutoConfigDefaultCandidateList);
    }

    /**
     * Flags are only raised, never cleared. Three or more drives set
     * m_AreAllRAIDLevelsConfigurable alone, two set the RAID 1 and RAID 0 flags, exactly one sets
     * the RAID 0 flag, and zero sets nothing. Example: 2 drives raise RAID 1 and RAID 0 but not
     * the all-levels flag.
     */
    private void determineRAIDLevelConfigurability (int numberOfAvailableDrives)
    {
        if (numberOfAvailableDrives >= RAID_5_3_MINIMUM_DRIVES)
        {
            m_AreAllRAIDLevelsConfigurable = true;
        }
        else
        if (numberOfAvailableDrives >= RAID_1_MINIMUM_DRIVES)
        {
            m_IsRAID1Configurable = true;
            m_IsRAID0Configurable = true;
        }
        else
        if (numberOfAvailableDrives == RAID_0_MINIMUM_DRIVES)
            m_IsRAID0Configurable = true;
    }

    /**
     * Shows an error and returns false when every panel is blank or a template's parameters are
     * invalid. Otherwise it fills m_AutoConfigTemplates with one template per kept panel, in panel
     * order, and returns true.
     */
    private boolean validateDriveTypePanels()
    {
        Vector vector = new Vector();
        AutoConfigCustomizePanel[] autoConfigCustomizeDriveTypes;
        
        int numberOfAllBlank = 0;
        int numberOfPanels = 0;
        
        // Holds the single MessageFormat argument that names the drive type left blank.
        Object[] objArray = new Object[1];

        autoConfigCustomizeDriveTypes =
                    new AutoConfigCustomizePanel[m_CustomizeCard.m_AutoConfigCustomizeDriveTypes.length];

        // The loop reads the card's own panel array.
        autoConfigCustomizeDriveTypes = m_CustomizeCard.m_AutoConfigCustomizeDriveTypes;
                                                       
        for (int i = 0; i < autoConfigCustomizeDriveTypes.length; i++)
        {
            // A panel is blank when its type has drives but none are allocated. A panel with no
            // available drives, or with some allocated, is kept by index. Example: panels (4
            // available, 0 allocated), (4, 3), (0, 0) give one blank and vector [1, 2].
            if (autoConfigCustomizeDriveTypes[i].m_NumberOfAvailableDrives > NO_AVAILABLE_DRIVES
                            && autoConfigCustomizeDriveTypes[i].m_NumberOfAllocatedDrives == NO_AVAILABLE_DRIVES)
                numberOfAllBlank++;
            else
                vector.addElement(new Integer(i));
            numberOfPanels++;
        }
        
        //check number of panels that are completely blank
        if (numberOfAllBlank == numberOfPanels)
        {
            // With more than one panel and all of them blank, a generic error is shown.
            if (numberOfPanels > MINIMUM_DRIVE_TYPE)
            {
            	new MessageBox(this,Resource.getString("INVALID_CONFIGURATION_TITLE"),
                               	     Resource.getString("NO_DRIVE_TYPES_CUSTOMIZED"),
                                   	         18,
                                           		 4,
                                           			 10).setVisible(true);
            	return false;
            }
            else
            {
                // the one that the user has not put values in
                objArray[0] = autoConfigCustomizeDriveTypes[((Integer) vector.size()).intValue()].m_DriveName;

                // With exactly one panel and it blank, vector is empty, so its size 0 indexes that
                // sole panel, whose drive name fills the message.
                new MessageBox(this,Resource.getString("INVALID_CONFIGURATION_TITLE"),
                               MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), objArray),
                                        18,
                                     	    4,
                                        		10).setVisible(true);
                return false;
            }
        }
                       
        // There is one slot per kept panel. The loop stops at the first template that leaves
        // m_AreParametersValid false, and the array then keeps only the slots filled so far.
        m_AutoConfigTemplates = new AutoConfigTemplate[vector.size()];
        if (Trace.isTracing(82))
            Trace.println(82, "AutoConfigWizard: Number of templates: "
                                                            + m_AutoConfigTemplates.length);
        // Get the customized templates
        for (int i = 0; i < m_AutoConfigTemplates.length; i++)
        {
            // get the template from the panel
            AutoConfigTemplate validatedTemplate =
                    autoConfigCustomizeDriveTypes[((Integer) vector.elementAt(i)).intValue()].getValidatedTemplate();

            // If the i/o parameters are invalid return false
            if (m_AreParametersValid == false)
            {
                if (Trace.isTracing(82))
                    Trace.println(82, "AutoConfigWizard: Customize config parameters invalid");
                return false;
            }

            // Put the validated template in the templates array
            m_AutoConfigTemplates[i] = validatedTemplate;
        }
        return true;
    }

    /**
     * Writes defaults onto m_DefaultAutoConfigTemplate, the template of the candidate currently
     * being filed. Non-multimedia gets 65536, which is SEGMENT_SIZE_DEFAULT 64 × 1024, with
     * read-ahead 1. Multimedia gets 0x20000, which is 131072 or 128 × 1024, with read-ahead 8.
     */
    private void setTemplateIOCharacteristics(boolean multimediaType)
    {
        int segmentSize = 0;
        int readAheadMultiplier = 0;

        if (multimediaType == false)
        {
            segmentSize = 65536;
            readAheadMultiplier = 1;
        }
        else
        {
            segmentSize = 0x20000;
            readAheadMultiplier = 8;
        }

        // Set the default values for the segment size and read ahead
        m_DefaultAutoConfigTemplate.setSegmentSize(segmentSize);
        m_DefaultAutoConfigTemplate.setReadAhead(readAheadMultiplier);
    }

    /**
     * Gives the anonymous tasks the base advance without re-entering this class's onNextFinish,
     * which would validate and fetch again.
     */
    final void superOnNextFinish()
    {
        super.onNextFinish();
    }

    // Accessors to the base dialog behaviour for the default candidates task
    static void access$1001(AutoConfigWizard wizard, boolean visibility)
    {
        // Shows or hides through the base dialog, skipping this class's setVisible override, which
        // would start another fetch.
        wizard.superSetVisible(visibility);
    }

    /**
     * Both cancel accessors end in the base onCancel.
     */
    static void access$1101(AutoConfigWizard wizard)
    {
        wizard.superOnCancel();
    }

    static void access$1201(AutoConfigWizard wizard)
    {
        wizard.superOnCancel();
    }

    /**
     * These private helpers keep the super calls inside the class so the static accessors can
     * reach them.
     */
    private void superOnCancel()
    {
        super.onCancel();
    }

    private void superSetVisible(boolean visibility)
    {
        super.setVisible(visibility);
    }
    
}
