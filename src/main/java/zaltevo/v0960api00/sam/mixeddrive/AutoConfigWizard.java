/*
 * Runs a four-card storage auto-configuration wizard (intro, choose type, customize, preview)
 * against a StorageArrayFacade. Showing the wizard starts a background task that fetches default
 * candidates. getDriveAndRAIDInformation then sorts those candidates, records per-drive-type drive
 * counts and RAID-level flags, sets each template's read-ahead and segment size from the array's
 * usage hints, and files each candidate under its RAID level. showingCard and showedCard set the
 * title and the back and next cards, with m_IsThisDefaultConfiguration choosing between the
 * default path and the custom path. On the custom path, onNextFinish turns the customize panels
 * into templates and fetches matching candidates before advancing. onFinish submits whichever
 * candidate list belongs to the chosen path.
 */
package zaltevo.v0960api00.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v0960api00.sam.util.WizardDialog;
import zaltevo.v0960api00.shared.MessageBox;
import zaltevo.v0960api00.symbol.AutoConfigCandidate;
import zaltevo.v0960api00.symbol.AutoConfigCandidateList;
import zaltevo.v0960api00.symbol.AutoConfigSummary;
import zaltevo.v0960api00.symbol.AutoConfigTemplate;
import zaltevo.v0960api00.symbol.PhysicalDriveType;
import zaltevo.v0960api00.symbol.RAIDLevel;
import zaltevo.v0960api00.symbol.VolumeUsageHint;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;

// This class defines the Auto Configure Storage
// Storage Wizard.

public class AutoConfigWizard extends WizardDialog
{
    /**
     * Card keys passed to addCard; showingCard, showedCard and onNextFinish compare against these
     * same constants to know which card is involved.
     */
    static final String INTRO_CARD = "IntroCard";
    static final String CHOOSE_TYPE_CARD = "ChooseTypeCard";
    static final String CUSTOMIZE_CARD = "CustomizeCard";
    static final String PREVIEW_CARD = "PreviewCard";

    static final String DRIVE_TYPE_FIBRE = "FIBRE";
    static final String DRIVE_TYPE_SATA = "SATA";
    static final String DRIVE_TYPE_PATA = "PATA";

    static final String SPACE = " ";
    static final String COMMA = ",";

    static final String RAID0String = "RAID0";
    static final String RAID1String = "RAID1";
    static final String RAID3String = "RAID3";
    static final String RAID5String = "RAID5";

    /**
     * Read-ahead returned when no usage hint matches the requested volume usage.
     */
    static final int READ_AHEAD_DEFAULT_VALUE = 0;
    static final int SUMMARY_VIEW_WIDTH = 550;
    static final int SUMMARY_VIEW_HEIGHT = 185;

    static final int PREVIEW_VIEW_WIDTH = 600;
    static final int PREVIEW_VIEW_HEIGHT = 500;

    static final int SHOW_SUMMARY_VIEW_WIDTH = 550;
    static final int SHOW_SUMMARY_VIEW_HEIGHT = 230;

    static final int MINIMUM_SPIN_VALUE = 0;
    /**
     * Drive-count thresholds used by determineRAIDLevelConfigurability: 3 or more enables every
     * RAID level, 2 enables RAID 1 and 0, and exactly 1 enables only RAID 0.
     */
    static final int RAID_5_3_MINIMUM_DRIVES = 3;
    static final int RAID_1_MINIMUM_DRIVES = 2;
    static final int RAID_0_MINIMUM_DRIVES = 1;

    static final int VIEW_TABLE_INDENTATION = 3;
    static final int VIEW_COLUMNS = 2;
    static final int VIEW_INTER_COLUMN_SPACES = 2;
    static final int VIEW_MAX_COLUMN_WIDTH[] = {50, 40};

    static final int RAID_LEVEL_1_DIVISOR = 2;
    /**
     * Index of the supported segment size used when no usage hint matches.
     */
    static final int FIRST_ELEMENT = 0;
    static final int SINGLE_TEMPLATE_ARRAY = 1;
    static final int NO_RAID_LEVEL_SELECTED = -1;
    static final int SEGMENT_SIZE_DIVISOR = 1024;
    /**
     * Zero, used both as the starting drive count and as the length that marks an empty default
     * candidate list.
     */
    static final int NO_AVAILABLE_DRIVES = 0;

    /**
     * Panel count above which an all-empty customize card gets the general message instead of one
     * naming a single drive type.
     */
    static final int MINIMUM_DRIVE_TYPE = 1;

    // Parent window
    Window                      m_Parent;
    RAIDLevel                   m_CurrentRAIDLevel;

    HelpBroker                  m_HelpBroker;

    // Array facade
    StorageArrayFacade          m_Facade;
    /**
     * Default candidates grouped by RAID level; showingCard copies the group matching the selected
     * radio button into the preview.
     */
    Vector                      m_DefaultRAID5SummaryVector = new Vector();
    Vector                      m_DefaultRAID3SummaryVector = new Vector();
    Vector                      m_DefaultRAID1SummaryVector = new Vector();
    Vector                      m_DefaultRAID0SummaryVector = new Vector();

    // A Vector of valid drive types returned from the default configuration array
    Vector                      m_DriveTypeVector = new Vector();


    String                      m_FibreCharacteristicType;
    String                      m_Fibre520BCharacteristicType;
    String                      m_SATACharacteristicType;
    String                      m_PATACharacteristicType;
    String                      m_ShowingCard;
    String                      m_ErrorString;
    String                      m_MessageBoxTitle;

    /**
     * These flags are only ever set to true in this class, so across all candidates they build up
     * the union of every level any candidate had enough drives for.
     */
    boolean                     m_AreAllRAIDLevelsConfigurable;
    boolean                     m_IsRAID1Configurable;
    boolean                     m_IsRAID0Configurable;
    boolean                     m_IsThisDefaultConfiguration;
    boolean                     m_AreDefaultCandidatesAvailable;

    boolean                     m_AreParametersValid;

    boolean                     m_IsChooseTypeCardPopulated;
    boolean                     m_IsCustomPanelPopulated;

    /**
     * Drive count per drive type, taken from the first candidate of that type that has more than
     * zero drives.
     */
    int                         m_AvailableFibreDrives = 0;
    int                         m_AvailableFibre520BDrives = 0;
    int                         m_AvailableSATADrives = 0;
    int                         m_AvailablePATADrives = 0;

    /**
     * Custom candidates fetched in onNextFinish from m_AutoConfigTemplates and submitted by
     * onFinish on the custom path.
     */
    AutoConfigCandidateList     m_AutoConfigCustomCandidateList;
    AutoConfigCandidate[]       m_AutoConfigCustomCandidates;
    AutoConfigCandidate[]       m_AutoConfigDefaultCandidates;
    AutoConfigCandidate         m_AutoConfigCandidate;

    /**
     * Default candidates; showingCard replaces this list with the selected RAID level's
     * candidates, and onFinish submits it on the default path.
     */
    AutoConfigCandidateList     m_AutoConfigDefaultCandidateList;

    /**
     * Summary and template of the candidate currently being processed, held in fields so
     * getAvailableDrives and setTemplateIOCharacteristics can read them.
     */
    AutoConfigSummary           m_DefaultAutoConfigSummary;
    AutoConfigTemplate          m_DefaultAutoConfigTemplate;

    /**
     * Templates built by validateDriveTypePanels, one per customize panel that is not empty;
     * cleared before the default candidates are fetched.
     */
    AutoConfigTemplate[]        m_AutoConfigTemplates;

    AutoConfigTemplate          m_AutoConfigTemplate;
    private AutoConfigIntroCard m_IntroCard;


    AutoConfigChooseTypeCard    m_ChooseTypeCard;
    AutoConfigCustomizeCard     m_CustomizeCard;
    AutoConfigPreviewCard       m_PreviewCard;


    /**
     * Constructor.
     * @param parent               <code>Window</code> being the parent
     * @param facade               <code>StorageArrayFacade</code> a JAL wrapper
     * @param helpBroker           <code>HelpBroker</code> generic help broker
     */
    public AutoConfigWizard(final Window parent,
                            final StorageArrayFacade facade,
                            final HelpBroker helpBroker)
    {
        // The title string and help ID given to the superclass match the intro card, because the
        // intro card is shown first.
        super(parent, Resource.getString("INTRO_TITLE"), helpBroker, "autoconfigwiz_intro");
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // Add the AutoConfigIntroCard to this wizard
        m_IntroCard = new AutoConfigIntroCard(this);
        // Each card is registered under its key together with its own help ID.
        addCard(m_IntroCard, INTRO_CARD, "autoconfigwiz_intro");

        // Add the ChooseTypeCard to this wizard
        m_ChooseTypeCard = new AutoConfigChooseTypeCard(this);
        addCard(m_ChooseTypeCard, CHOOSE_TYPE_CARD, "autoconfigwiz_choose");

        // Add the CustomizeCard to this wizard
        m_CustomizeCard = new AutoConfigCustomizeCard(this);
        addCard(m_CustomizeCard, CUSTOMIZE_CARD, "autoconfigwiz_createown");

        // Add the PreviewCard to this wizard
        m_PreviewCard = new AutoConfigPreviewCard(this);
        addCard(m_PreviewCard, PREVIEW_CARD, "autoconfigwiz_preview");
    }


// Showing the wizard first retrieves the default candidates;
// hiding it goes straight to the superclass.

    public void setVisible(boolean iVisible)
    {
        // Showing does not call the superclass here; it only starts the candidate fetch, so the
        // dialog appears only once something calls access$1001.
        if (iVisible)
        {
            getAutoConfigDefaultCandidates();
        }
        else
        {
            super.setVisible(iVisible);
        }
    }

    /**
     * RAID level 3 maps to volume usage 1 and every other level maps to 3; these values are
     * matched against usage hint values in the two lookup methods below.
     */
    public int getVolumeUsageForRAIDLevel(final int iRAIDLevel)
    {
        int tempVolumeUsage = 3;
        if (iRAIDLevel == 3)
        {
            tempVolumeUsage = 1;
        }
        return (tempVolumeUsage);
    }


    public int getSegmentSizeForVolumeUsage(final int iVolumeUsage)
    {
        // Linear search of the array's usage hints for the first hint whose value equals
        // iVolumeUsage. If no hint matches, or the hints array is empty, the first supported
        // segment size is returned, so that array must have at least one entry.
        VolumeUsageHint[] volUsageHint = m_Facade.getStorageArrayInfo().getUsageHints();
        int tempSegmentSize = (m_Facade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[FIRST_ELEMENT]);
        boolean usageFound = false;
        int i = 0;

        while (!usageFound && i < volUsageHint.length)
        {
            if (iVolumeUsage == volUsageHint[i].getUsageHint().getValue())
            {
                tempSegmentSize = volUsageHint[i].getSegmentSize();
                usageFound = true;
            }
            else
            {
                i++;
            }
        }

        // A full scan without a match leaves i equal to the hint count, which is the only case
        // traced here.
        if (Trace.isTracing(82))
        {
            if ((i == volUsageHint.length) && (!usageFound))
            {
                Trace.println(82, (new StringBuffer()).append("Could not find VolumeUsageHint for VolumeUsage: ").append(iVolumeUsage).toString());
                Trace.println(82, (new StringBuffer()).append("SegmentSize set to: ").append(tempSegmentSize).toString());
            }
        }
        return (tempSegmentSize);
    }


    public int getCacheReadAheadForVolumeUsage(final int iVolumeUsage)
    {
        // Same search as getSegmentSizeForVolumeUsage, but it takes the hint's read-ahead and
        // falls back to READ_AHEAD_DEFAULT_VALUE (0) when no hint matches.
        VolumeUsageHint[] volUsageHint = m_Facade.getStorageArrayInfo().getUsageHints();
        int tempReadAhead = READ_AHEAD_DEFAULT_VALUE;
        boolean usageFound = false;
        int i = 0;

        while (!usageFound && i < volUsageHint.length)
        {
            if (iVolumeUsage == volUsageHint[i].getUsageHint().getValue())
            {
                tempReadAhead = volUsageHint[i].getReadAhead();
                usageFound = true;
            }
            else
            {
                i++;
            }
        }

        if (Trace.isTracing(82))
        {
            if ((i == volUsageHint.length) && (!usageFound))
            {
                Trace.println(82, (new StringBuffer()).append("Could not find VolumeUsageHint for VolumeUsage: ").append(iVolumeUsage).toString());
                Trace.println(82, (new StringBuffer()).append("CacheReadAhead set to: ").append(tempReadAhead).toString());
            }
        }
        return (tempReadAhead);
    }


    void closeWizard()
    {
        // Throw away the wizard
        onCancel();
    }

    /**
     * This method is called when the card displayed by the wizard changes.
     * This is a notification telling you what is about to happen.
     *
     * @param cardName   <code>String</code> name of card that will be shown
     */

    protected void showingCard(final String cardName)
    {
        // Stored so that onNextFinish knows which card the Next or Finish press applies to.
        m_ShowingCard = cardName;

        // The intro card has no back card.
        if (cardName.equals(INTRO_CARD))
        {
            setTitle(Resource.getString("INTRO_TITLE"));
            setBackCard(null);
        }
        if (cardName.equals(CHOOSE_TYPE_CARD))
        {
            setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
            setBackCard(INTRO_CARD);
        }
        else if ( cardName.equals(CUSTOMIZE_CARD) )
        {
            setTitle(Resource.getString("CUSTOMIZE_TITLE"));
            setBackCard(CHOOSE_TYPE_CARD);
        }
        else if ( cardName.equals(PREVIEW_CARD) )
        {
            setTitle(Resource.getString("PREVIEW_TITLE"));

            // On the default path the preview is rebuilt each time it is shown, from whichever
            // RAID radio button is selected. This replaces m_AutoConfigDefaultCandidateList, so
            // onFinish submits only that level's candidates. If no button is selected, the list is
            // left as it was.
            if (m_IsThisDefaultConfiguration)
            {
                setBackCard(CHOOSE_TYPE_CARD);

                if (m_ChooseTypeCard.m_RAID5RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID5SummaryVector);
                }

                else if (m_ChooseTypeCard.m_RAID3RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID3SummaryVector);
                }

                else if (m_ChooseTypeCard.m_RAID1RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID1SummaryVector);
                }

                else if (m_ChooseTypeCard.m_RAID0RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID0SummaryVector);
                }
            }
            else
            {
                // On the custom path, Back returns to the customize card, where the templates were
                // entered.
                setBackCard(CUSTOMIZE_CARD);
            }
        }
    }

    /**
     * This method is called when the next button is pressed or the finish button is pressed.
     * This method allows you to perform any checks or other actions that need to be
     * completed based on the selected card before proceeding to the next card.
     */

    protected void onNextFinish()
    {
        if (m_ShowingCard == CUSTOMIZE_CARD)
        {
            // When validation fails it has already shown its own message box, so the wizard stays
            // on the customize card.
            if (!validateDriveTypePanels())
            {
                return;
            }

            // The wizard advances only in success, after the preview card has received the fetched
            // candidates. handleException only traces the return code, leaving the wizard on the
            // customize card. Cancelling the password prompt closes the wizard.
            new BackgroundTaskAdapter(this, m_Facade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    if (Trace.isTracing(82))
                    {
                        Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates being called");
                    }
                    // m_AutoConfigTemplates was filled by validateDriveTypePanels just before this
                    // task started.
                    m_AutoConfigCustomCandidateList = AutoConfigWizard.this.m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
                }

                public void success()
                {
                    Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates success method");
                    m_PreviewCard.getPreviewInformation(m_AutoConfigCustomCandidateList);
                    superOnNextFinish();
                }

                public void handleException(Exception e)
                {
                    if (e instanceof ManagementOperationFailedException)
                    {
                        Trace.println(79, (new StringBuffer()).append("AutoConfigWizard:getCustomCandidates: handleException: ").append(((ManagementOperationFailedException)e).getJALReturnCode().getValue()).toString());
                    }
                }

                public void passwordCancel()
                {
                    AutoConfigWizard.this.onCancel();
                }
            }.start();
        }
        else
        {
            // Any other value of m_ShowingCard ignores the press.
            if (m_ShowingCard == CHOOSE_TYPE_CARD || m_ShowingCard == INTRO_CARD || m_ShowingCard == PREVIEW_CARD)
            {
                superOnNextFinish();
            }
        }
    }

    /**
     * This method is called when the card displayed by the wizard has changed.
     * This is a notification telling you what has just happened.
     */

    protected void showedCard(final String cardName)
    {
        // The next card from choose-type depends on m_IsThisDefaultConfiguration: the default path
        // skips the customize card and goes straight to preview. Preview gets no next card here.
        if (cardName.equals(INTRO_CARD))
        {
            setNextCard(CHOOSE_TYPE_CARD);
        }
        else if (cardName.equals(CHOOSE_TYPE_CARD))
        {
            if (m_IsThisDefaultConfiguration)
            {
                setNextCard(PREVIEW_CARD);
            }
            else
            {
                setNextCard(CUSTOMIZE_CARD);
            }
        }
        else if (cardName.equals(CUSTOMIZE_CARD))
        {
            setNextCard(PREVIEW_CARD);
        }
    }

    /**
     * This method is called when the Finish button is pressed.
     */

    protected void onFinish()
    {
        // Runs createAutoConfig in the background with the list for the current path: the default
        // list as narrowed by showingCard, or the custom list fetched in onNextFinish. The wizard
        // closes after success, after any ManagementOperationFailedException, and after a password
        // cancel.
        new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                if (Trace.isTracing(82))
                {
                    Trace.println(82, "AutoConfigWizard:onFinish, createAutoConfig being called");
                }
                if (m_IsThisDefaultConfiguration)
                {
                    if (Trace.isTracing(82))
                    {
                        Trace.println(82, "AutoConfigWizard:onFinish, default createAutoConfig");
                    }
                    m_AutoConfigDefaultCandidates = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
                    AutoConfigWizard.this.m_Facade.createAutoConfig(m_AutoConfigDefaultCandidates);


                }
                else
                {
                    if (Trace.isTracing(82))
                    {
                        Trace.println(82, "AutoConfigWizard:onFinish, custom createAutoConfig");
                    }
                    m_AutoConfigCustomCandidates = m_AutoConfigCustomCandidateList.getAutoConfigCandidate();
                    AutoConfigWizard.this.m_Facade.createAutoConfig(m_AutoConfigCustomCandidates);
                }
            }

            public void success()
            {
                if (Trace.isTracing(82))
                {
                    Trace.println(82, "AutoConfigWizard:onFinish, request successfully received by array");
                }
                // The informational box is shown before onCancel, so the wizard closes only after
                // that box's setVisible call returns.
                MessageBox informationDialog= new MessageBox(AutoConfigWizard.this.m_Parent,
                                                             Resource.getString("WIZARD_INFORMATIONAL"),
                                                             Resource.getString("AUTOCFG_REQUEST_RECEIVED"),
                                                             3,
                                                             4,
                                                             10);

                // show it
                informationDialog.setVisible(true);
                AutoConfigWizard.this.onCancel();
            }

            public void handleException(Exception e)
            {
                if (e instanceof ManagementOperationFailedException)
                {

                    // Only return code 6 has a case, and it only traces. Every
                    // ManagementOperationFailedException still reaches onCancel below, while other
                    // exception types leave the wizard open.
                    switch (((ManagementOperationFailedException)e).getJALReturnCode().getValue())
                    {
                        case 6:

                            if (Trace.isTracing(79))
                            {
                                Trace.println(79, (new StringBuffer()).append("AutoConfigWizard:getDefaultCandidates: handleException: ").append(((ManagementOperationFailedException)e).getJALReturnCode().getValue()).toString());
                            }
                            break;
                    }
                    AutoConfigWizard.this.onCancel();
                }
            }

            public void passwordCancel()
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "AutoConfigWizard:onFinish, createAutoConfig, passWordCancel") ;
                }
                AutoConfigWizard.this.onCancel();
            }
        }.start();
    }


    // This method is called to retrieve the default candidates
    // used by the wizard.
    private void getAutoConfigDefaultCandidates()
    {
        // Clears any custom templates from an earlier pass before the default candidate task
        // starts; that task receives this wizard, its parent and the facade.
        m_AutoConfigTemplates = null;
        new AutoConfigWizardClosure3(this, m_Parent, m_Facade).start();
    }


    /**
     * See if any valid candidate lists were returned, if not just put up an
     * error message and cancel the wizard.
     */

    final void checkValidCandidatesReturned()
    {
        // Needs a non-null default list. An empty candidate array shows an error and closes the
        // wizard; a non-empty one changes nothing.
        if (m_AutoConfigDefaultCandidateList.getAutoConfigCandidate().length == NO_AVAILABLE_DRIVES)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "AutoConfigWizard: getDefaultCandidates, candidatelist empty");
            }
            MessageBox errorDialog = new MessageBox(m_Parent,
                                                    Resource.getString("WIZARD_ERROR"),
                                                    Resource.getString("NO_CONFIGURATION_ERROR"),
                                                    18,
                                                    4,
                                                    10);
            errorDialog.setVisible(true);
            onCancel();
        }
    }

    // This method will execute a calculation and return a single
    // number representing the number of available drives
    private int getAvailableDrives()
    {
        // total = (volumeGroupWidth * totalVolumeGroups) +
        // (Number of Hot Spare Drives) + (Number of Unassigned Drives)
        int total = (m_DefaultAutoConfigTemplate.getVolumeGroupWidth() *
        m_DefaultAutoConfigSummary.getTotalVolumeGroups()) +
        (m_DefaultAutoConfigSummary.getHotSpareCount() +
        m_DefaultAutoConfigSummary.getUnassignedCount());
        // Worked example: a group width of 5 with 2 volume groups, 1 hot spare and 3 unassigned
        // drives gives 5*2 + 1 + 3 = 14. The caller must have set m_DefaultAutoConfigTemplate and
        // m_DefaultAutoConfigSummary to the same candidate first.
        return total;
    }


    // This method assembles all of the information from the candidate list
    // into an array of vectors so the wizard does not have to search
    // through the candidate list.
    final void getDriveAndRAIDInformation()
    {
        AutoConfigCandidate[] candidateList = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();

        // Sorting uses DriveTypeCompare, so the order in which drive types are first seen below,
        // and the order within each RAID vector, come from that comparator.
        sort(candidateList);

        for (int i = 0; i < candidateList.length; i++)
        {
            int numberOfAvailableDrives = NO_AVAILABLE_DRIVES;

            // These are stored in fields rather than locals because getAvailableDrives and
            // setTemplateIOCharacteristics read them from there.
            m_DefaultAutoConfigSummary = candidateList[i].getAutoConfigSummary();

            m_DefaultAutoConfigTemplate = candidateList[i].getAutoConfigTemplate();

            PhysicalDriveType phyDriveType = m_DefaultAutoConfigTemplate.getPhyDriveType();

            RAIDLevel raidLevel = m_DefaultAutoConfigTemplate.getRaidLevel();


            // Determine which radio buttons need to be greyed out depending
            // on the number of available drives.

            numberOfAvailableDrives = getAvailableDrives();

            // A candidate with no available drives skips the flag and drive-type bookkeeping but
            // is still filed under its RAID level below.
            if (numberOfAvailableDrives > NO_AVAILABLE_DRIVES)
            {
                // Flags accumulate over candidates. For example, counts of 2 and then 1 set the
                // RAID 1 and RAID 0 flags but leave m_AreAllRAIDLevelsConfigurable false.
                determineRAIDLevelConfigurability(numberOfAvailableDrives);

                // Only the first candidate with drives for a given drive type value records that
                // type's count; later candidates of the same type are skipped.
                if (!m_DriveTypeVector.contains(new Integer(phyDriveType.getValue())))
                {
                    m_DriveTypeVector.add(new Integer(phyDriveType.getValue()));

                    // Value 2 goes to the Fibre count, 5 to Fibre 520B, 3 to SATA and 4 to PATA.
                    // Any other value is still recorded in m_DriveTypeVector but only traced.
                    switch (phyDriveType.getValue())
                    {
                        case 2: m_AvailableFibreDrives = numberOfAvailableDrives;

                                break;

                        case 5: m_AvailableFibre520BDrives = numberOfAvailableDrives;

                                break;

                        case 3: m_AvailableSATADrives = numberOfAvailableDrives;

                                break;

                        case 4: m_AvailablePATADrives = numberOfAvailableDrives;

                                break;


                        default: if (Trace.isTracing(82))
                                 {
                                     Trace.println(82, (new StringBuffer()).append("AutoConfigWizard: getDriveAndRAIDInfo, Other Drive Type, number of available drives ").append(numberOfAvailableDrives).toString());
                                 }
                    }
                }

            }

            // Load the correct Vector with a candidate whose IO characteristics
            // have been set correctly

            setTemplateIOCharacteristics(raidLevel.getValue());

            // The template has just had its read-ahead and segment size set in place; it is
            // written back so the candidate carries those values into the preview and
            // createAutoConfig.
            candidateList[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);

            // Only levels 0, 1, 3 and 5 are kept. A candidate of any other level is traced and
            // appears in no summary vector, so it can never be previewed or submitted on the
            // default path.
            switch (raidLevel.getValue())
            {
                case 0: m_DefaultRAID0SummaryVector.addElement(candidateList[i]);
                        break;

                case 1: m_DefaultRAID1SummaryVector.addElement(candidateList[i]);
                        break;


                case 3: m_DefaultRAID3SummaryVector.addElement(candidateList[i]);
                        break;


                case 5: m_DefaultRAID5SummaryVector.addElement(candidateList[i]);
                        break;


                default: Trace.println(82, "AutoConfigWizard: getDriveRAIDInfo, no raid levels found");
                         break;
            }
        }
    }


    /**
     * Copies the vector's candidates, in order, into a new array and wraps it in a new list that
     * replaces m_AutoConfigDefaultCandidateList, then hands that list to the preview card. An
     * empty vector yields an empty list.
     */
    private void updateDefaultConfigurationPreviewScreen(Vector iRAIDSummaryVector)
    {
        // put the RAID Summary Vector back into a candidate array
        AutoConfigCandidate updatedCandidateArray[] = new AutoConfigCandidate[iRAIDSummaryVector.size()];

        for (int i = 0; i < updatedCandidateArray.length; i++)
        {
            updatedCandidateArray[i] = (AutoConfigCandidate)(iRAIDSummaryVector.elementAt(i));
        }

        m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
        m_AutoConfigDefaultCandidateList.setAutoConfigCandidate(updatedCandidateArray);
        m_PreviewCard.getPreviewInformation(m_AutoConfigDefaultCandidateList);
    }


    // Determines whether or not we have enough drives to create
    // each RAID level ...
    private void determineRAIDLevelConfigurability(int numberOfAvailableDrives)
    {
        // Only the first matching branch runs, so 3 or more drives set just
        // m_AreAllRAIDLevelsConfigurable and do not touch the RAID 1 or RAID 0 flags. Counts of
        // zero or below set nothing.
        if (numberOfAvailableDrives >= RAID_5_3_MINIMUM_DRIVES)
        {
            m_AreAllRAIDLevelsConfigurable = true;
        }
        else if (numberOfAvailableDrives >= RAID_1_MINIMUM_DRIVES)
        {
            m_IsRAID1Configurable = true;
            m_IsRAID0Configurable = true;
        }
        else if (numberOfAvailableDrives == RAID_0_MINIMUM_DRIVES)
        {
            m_IsRAID0Configurable = true;
        }
    }


    /**
     * A panel counts as empty when it has available drives but none allocated. Every other panel,
     * including one with no available drives, has its index collected for template building.
     * Returns false, after showing a message, when every panel is empty or a panel's parameters
     * are invalid.
     */
    private boolean validateDriveTypePanels()
    {
        Vector allocatedDriveTypeVector = new Vector();

        int availableDriveTypes = 0;
        int numberOfEmptyPanels = 0;

        Object[] errorParameter = new Object[1];

        AutoConfigCustomizePanel tempCustomizePanel[] = new AutoConfigCustomizePanel[m_CustomizeCard.m_AutoConfigCustomizeDriveTypes.length];

        tempCustomizePanel = m_CustomizeCard.m_AutoConfigCustomizeDriveTypes;

        int i;
        // After this loop i equals the number of panels, which the all-empty check below compares
        // against.
        for (i = 0; i < tempCustomizePanel.length; i++)
        {
            availableDriveTypes = tempCustomizePanel[i].m_NumberOfAvailableDrives;
            if ((availableDriveTypes > 0) && (tempCustomizePanel[i].m_NumberOfAllocatedDrives == 0))
            {
                numberOfEmptyPanels++;
            }
            else
            {
                allocatedDriveTypeVector.addElement(new Integer(i));
            }
        }

        if (numberOfEmptyPanels == i)
        {
            // For example, two empty panels give i = 2, which is above MINIMUM_DRIVE_TYPE and
            // brings the general message. A single empty panel takes the else branch instead.
            if (i > MINIMUM_DRIVE_TYPE)
            {
                new MessageBox(this,
                               Resource.getString("INVALID_CONFIGURATION_TITLE"),
                               Resource.getString("NO_DRIVE_TYPES_CUSTOMIZED"),
                               18,
                               4,
                               10).setVisible(true);
            }
            else
            {
                // Every panel is empty here, so the collected vector is empty and its size, 0,
                // selects the first panel, whose name fills the message.
                errorParameter[0] = tempCustomizePanel[allocatedDriveTypeVector.size()].m_DriveName;

                new MessageBox(this,
                               Resource.getString("INVALID_CONFIGURATION_TITLE"),
                               MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"),
                               errorParameter),
                               18,
                               4,
                               10).setVisible(true);
            }

            return(false);
        }



        // One template per collected panel, in panel order.
        m_AutoConfigTemplates = new AutoConfigTemplate[allocatedDriveTypeVector.size()];

        if (Trace.isTracing(82))
        {
            Trace.println(82, (new StringBuffer()).append("AutoConfigWizard: Number of templates: ").append(m_AutoConfigTemplates.length).toString());
        }

        for (int j = 0, integer_index; j < m_AutoConfigTemplates.length; j++)
        {
            integer_index = ((Integer)(allocatedDriveTypeVector.elementAt(j))).intValue();

            // m_AreParametersValid is read right after each getValidatedTemplate call, so its
            // value at that moment decides. The first invalid panel stops the loop, leaving later
            // entries of m_AutoConfigTemplates null.
            AutoConfigTemplate validatedTemplate = tempCustomizePanel[integer_index].getValidatedTemplate();

            // Were all of the parameters from this panel valid????
            if (m_AreParametersValid)
            {
                m_AutoConfigTemplates[j] = validatedTemplate;
            }
            else
            {
                if (Trace.isTracing(82))
                {
                    Trace.println(82, "AutoConfigWizard: Customize config parameters invalid");
                }
                return(false);
            }
        }
        return(true);
    }


    // This method will set the current default template's IO characteristics
    // based on the RAID level.
    private void setTemplateIOCharacteristics(int iRAIDLevel)
    {
        // For example, RAID 5 maps to usage 3, so the usage hint whose value is 3 supplies both
        // read-ahead and segment size. With no such hint the template gets read-ahead 0 and the
        // first supported segment size.
        int volUsage = getVolumeUsageForRAIDLevel(iRAIDLevel);
        int readAhead = getCacheReadAheadForVolumeUsage(volUsage);
        int segSize = getSegmentSizeForVolumeUsage(volUsage);

        m_DefaultAutoConfigTemplate.setReadAhead(readAhead);
        m_DefaultAutoConfigTemplate.setSegmentSize(segSize);
    }


    // Lets the background tasks call the superclass onNextFinish.
    final void superOnNextFinish()
    {
        // Inside the anonymous BackgroundTaskAdapter, super would refer to the adapter's
        // superclass, so this method gives those tasks access to WizardDialog.onNextFinish.
        super.onNextFinish();
    }


    // Helper function sorts the candidate list passed down
    private void sort(AutoConfigCandidate[] iCandidateList)
    {
        try
        {
            // A ClassCastException from the comparator is caught and ignored, and the caller
            // carries on with the array in whatever order it was left.
            Arrays.sort(iCandidateList, new DriveTypeCompare());
        }
        catch(ClassCastException ex)
        {
        }
    }


    // Lets the default candidate task call the superclass setVisible.
    static void access$1001(AutoConfigWizard wizard, boolean iVisible)
    {
        // Static so that code holding only a wizard reference can reach the private
        // superSetVisible.
        wizard.superSetVisible(iVisible);
    }


    private void superSetVisible(boolean iVisible)
    {
        // Goes to WizardDialog directly, bypassing this class's setVisible override; calling the
        // override with true here would start another candidate fetch instead of showing the
        // dialog.
        super.setVisible(iVisible);
    }
}
