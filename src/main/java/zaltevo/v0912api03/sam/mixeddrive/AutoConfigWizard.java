/*
 * Runs a four-card wizard that fetches automatic configuration candidates through the storage
 * array facade, sorts them by drive type and RAID level, and lets the user either pick one default
 * RAID level or build custom templates per drive type, then previews and submits the chosen
 * candidates with createAutoConfig. Showing the dialog starts the default candidate fetch, and
 * getDriveAndRAIDInformation then records drive counts and fills the per-level vectors. The card
 * being shown, kept in m_ShowingCard, decides what Next does. The flag
 * m_IsThisDefaultConfiguration selects, at preview and at finish, between the narrowed default
 * list and the custom list. Each facade call runs in a BackgroundTaskAdapter whose callbacks
 * advance or close the wizard.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.WizardDialog;
import zaltevo.v0912api03.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.AutoConfigCandidateList;
import zaltevo.v0912api03.symbol.AutoConfigSummary;
import zaltevo.v0912api03.symbol.AutoConfigTemplate;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class AutoConfigWizard extends WizardDialog
{
    /**
     * Card identifiers passed to addCard and compared in showingCard, showedCard and onNextFinish;
     * each must stay distinct for the navigation branches to work.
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
     * Read-ahead defaults written into templates by setTemplateIOCharacteristics are
     * FILE_SYSTEM_READ_AHEAD_DEFAULT for every level except the one routed to the multimedia
     * values.
     */
    static final int DATABASE_READ_AHEAD_DEFAULT = 0;
    static final int MULTIMEDIA_SEGMENT_SIZE_DEFAULT = 128;
    static final int MULTIMEDIA_READ_AHEAD_DEFAULT = 8;
    static final int SUMMARY_VIEW_WIDTH = 550;
    static final int SUMMARY_VIEW_HEIGHT = 185;
    static final int PREVIEW_VIEW_WIDTH = 600;
    static final int PREVIEW_VIEW_HEIGHT = 500;
    static final int SHOW_SUMMARY_VIEW_WIDTH = 550;
    static final int SHOW_SUMMARY_VIEW_HEIGHT = 230;
    static final int MINIMUM_SPIN_VALUE = 0;
    static final int READ_AHEAD_MINIMUM = 0;
    static final int READ_AHEAD_MAXIMUM = 65535;
    static final int FILE_SYSTEM_READ_AHEAD_DEFAULT = 1;
    static final int SEGMENT_SIZE_DEFAULT = 64;
    /**
     * Drive-count thresholds used by determineRAIDLevelConfigurability, checked from the largest
     * down, so a count of 3 or more satisfies the first test before the others are considered.
     */
    static final int RAID_5_3_MINIMUM_DRIVES = 3;
    static final int RAID_1_MINIMUM_DRIVES = 2;
    static final int RAID_0_MINIMUM_DRIVES = 1;
    static final int VIEW_TABLE_INDENTATION = 3;
    static final int VIEW_COLUMNS = 2;
    static final int VIEW_INTER_COLUMN_SPACES = 2;
    /**
     * One maximum width per column, so its length matches VIEW_COLUMNS.
     */
    static final int[] VIEW_MAX_COLUMN_WIDTH = { 50,40 };
    static final int RAID_LEVEL_1_DIVISOR = 2;
    static final int FIRST_ELEMENT = 0;
    static final int SINGLE_TEMPLATE_ARRAY = 1;
    /**
     * Sentinel value below every valid RAID level index.
     */
    static final int NO_RAID_LEVEL_SELECTED = -1;
    /**
     * Multiplies the segment-size defaults, so the file-system default becomes 64 × 1024 = 65536
     * and the multimedia default 128 × 1024 = 131072.
     */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
    /**
     * Serves in validateDriveTypePanels both as the "no drives available" and "no drives
     * allocated" threshold for a panel.
     */
    static final int NO_AVAILABLE_DRIVES = 0;
    /**
     * When more panels than this are all left uncustomized, validation shows a general error
     * instead of naming a single drive type.
     */
    static final int MINIMUM_DRIVE_TYPE = 1;

    /**
     * Refers to the shared static array in CreateVolumeConstants; assigning the field does not
     * copy the array.
     */
    RAIDLevel[] m_AutoConfigRaidLevels;
    Window m_Parent;
    CreateVolumeConstants m_CreateVolumeConstants;
    RAIDLevel m_CurrentRAIDLevel;
    HelpBroker m_HelpBroker;
    StorageArrayFacade m_Facade;
    /**
     * Default candidates grouped by RAID level by getDriveAndRAIDInformation; showingCard copies
     * one of them into m_AutoConfigDefaultCandidateList when the preview card appears. Nothing in
     * this class clears them.
     */
    Vector m_DefaultRAID5SummaryVector = new Vector();
    Vector m_DefaultRAID3SummaryVector = new Vector();
    Vector m_DefaultRAID1SummaryVector = new Vector();
    Vector m_DefaultRAID0SummaryVector = new Vector();
    /**
     * Integer drive type values in display order, with no duplicates; see
     * getDriveAndRAIDInformation for the insertion rules.
     */
    Vector m_DriveTypeVector = new Vector();
    String m_FibreCharacteristicType;
    String m_SATACharacteristicType;
    String m_PATACharacteristicType;
    /**
     * Identifier of the card last reported by showingCard, read by onNextFinish to choose between
     * custom validation and a plain advance.
     */
    String m_ShowingCard;
    String m_ErrorString;
    String m_MessageBoxTitle;
    /**
     * Configurability flags are only ever set to true by determineRAIDLevelConfigurability, so
     * after several drive types they reflect the largest count seen.
     */
    boolean m_AreAllRAIDLevelsConfigurable;
    boolean m_IsRAID1Configurable;
    boolean m_IsRAID0Configurable;
    boolean m_IsThisDefaultConfiguration;
    boolean m_AreDefaultCandidatesAvailable;
    /**
     * Read by validateDriveTypePanels right after each panel's getValidatedTemplate call; a false
     * value aborts the custom configuration.
     */
    boolean m_AreParametersValid;
    boolean m_IsChooseTypeCardPopulated;
    boolean m_IsCustomPanelPopulated;
    int m_AvailableFibreDrives;
    int m_AvailableSATADrives;
    int m_AvailablePATADrives;
    AutoConfigCandidateList m_AutoConfigCustomCandidateList;
    AutoConfigCandidate[] m_AutoConfigCustomCandidates;
    AutoConfigCandidate[] m_AutoConfigDefaultCandidates;
    AutoConfigCandidate m_AutoConfigCandidate;
    /**
     * Holds the default candidates from the fetch, and is later replaced by the single RAID level
     * list built in updateDefaultConfigurationPreviewScreen; onFinish submits whatever it holds at
     * that moment.
     */
    AutoConfigCandidateList m_AutoConfigDefaultCandidateList;
    /**
     * Hold the summary and template of the candidate being processed in
     * getDriveAndRAIDInformation; after the loop they refer to the last candidate.
     */
    AutoConfigSummary m_DefaultAutoConfigSummary;
    AutoConfigTemplate m_DefaultAutoConfigTemplate;
    /**
     * Custom templates built by validateDriveTypePanels and sent to getAutoConfigCandidates; reset
     * to null each time the dialog is shown.
     */
    AutoConfigTemplate[] m_AutoConfigTemplates;
    AutoConfigTemplate m_AutoConfigTemplate;
    private AutoConfigIntroCard m_IntroCard;
    AutoConfigChooseTypeCard m_ChooseTypeCard;
    AutoConfigCustomizeCard m_CustomizeCard;
    AutoConfigPreviewCard m_PreviewCard;
    private String m_ShowedCard;
    private String m_BackCard;

    public AutoConfigWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // The superclass receives the intro title and help id because the intro card is the first
        // one added and shown.
        super(parent, Resource.getString("INTRO_TITLE"), helpBroker, "autoconfigwiz_intro");

        // /////////////////////////////////////////////////////////////////////////////
        // //// Set parent and facade
        // /////////////////////////////////////////////////////////////////////////////
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_CreateVolumeConstants = new CreateVolumeConstants();
        // Each card is built with a reference back to this wizard so it can read and set its
        // fields; the help id given with each card is tied to that card.
        m_AutoConfigRaidLevels = CreateVolumeConstants.SUPPORTED_RAID_LEVELS;

        // /////////////////////////////////////////////////////////////////////////////
        // Add the cards
        // /////////////////////////////////////////////////////////////////////////////
        m_IntroCard = new AutoConfigIntroCard(this);
        addCard(m_IntroCard, INTRO_CARD, "autoconfigwiz_intro");
        m_ChooseTypeCard = new AutoConfigChooseTypeCard(this);
        addCard(m_ChooseTypeCard, CHOOSE_TYPE_CARD, "autoconfigwiz_choose");
        m_CustomizeCard = new AutoConfigCustomizeCard(this);
        addCard(m_CustomizeCard, CUSTOMIZE_CARD, "autoconfigwiz_createown");
        m_PreviewCard = new AutoConfigPreviewCard(this);
        addCard(m_PreviewCard, PREVIEW_CARD, "autoconfigwiz_preview");
    }

    public void setVisible(boolean visible)
    {
        // Showing does not call super.setVisible(true) here; it only starts the default candidate
        // fetch, and the superclass show can then be reached only through access$1001. Hiding goes
        // straight to the superclass.
        if (visible == true)
        {
            getAutoConfigDefaultCandidates();
        } else
        {
            super.setVisible(false);
        }
    } // setVisible

    void closeWizard()
    {
        // Closes the wizard through the same path as the Cancel button.
        onCancel();
    }

    // //////////////////////////////////////////////////////
    // Upon showing a card, we determine which card is being shown,
    // and configure the title and back card accordingly
    // //////////////////////////////////////////////////////
    protected void showingCard(String id)
    {
        // Stored before the title checks so onNextFinish sees the card on screen even when none of
        // the branches below match.
        m_ShowingCard = id;
        if (id.equals(INTRO_CARD))
        {
            setTitle(Resource.getString("INTRO_TITLE"));
            setBackCard(null);
        }
        if (id.equals(CHOOSE_TYPE_CARD))
        {
            setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
            setBackCard(INTRO_CARD);
        } else
        {
            if (id.equals(CUSTOMIZE_CARD))
            {
                setTitle(Resource.getString("CUSTOMIZE_TITLE"));
                setBackCard(CHOOSE_TYPE_CARD);
            } else
            {
                if (id.equals(PREVIEW_CARD))
                {
                    setTitle(Resource.getString("PREVIEW_TITLE"));
                    // In default mode the preview shows only the RAID level whose radio button is
                    // selected, tested in the order 5, 3, 1, 0. Rebuilding the list here also
                    // narrows what onFinish later submits; with no button selected the list is
                    // left as it was.
                    if (m_IsThisDefaultConfiguration)
                    {
                        setBackCard(CHOOSE_TYPE_CARD);
                        if (m_ChooseTypeCard.m_RAID5RadioButton.isSelected())
                        {
                            updateDefaultConfigurationPreviewScreen(m_DefaultRAID5SummaryVector);
                        } else
                        {
                            if (m_ChooseTypeCard.m_RAID3RadioButton.isSelected())
                            {
                                updateDefaultConfigurationPreviewScreen(m_DefaultRAID3SummaryVector);
                            } else
                            {
                                if (m_ChooseTypeCard.m_RAID1RadioButton.isSelected())
                                {
                                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID1SummaryVector);
                                } else
                                {
                                    if (m_ChooseTypeCard.m_RAID0RadioButton.isSelected())
                                    {
                                        updateDefaultConfigurationPreviewScreen(m_DefaultRAID0SummaryVector);
                                    }
                                }
                            }
                        }
                    } // if m_Is ..
                    else
                    {
                        // In custom mode Back returns to the customize card so the user can adjust
                        // the panels.
                        setBackCard(CUSTOMIZE_CARD);
                        m_BackCard = CUSTOMIZE_CARD;
                    }
                }
            }
        } // if... else
    }

    protected void onNextFinish()
    {
        // //////////////////////////////////////////////////////
        // On the customize card, validate the input and fetch the
        // custom candidates before moving on to the PreviewCard
        // //////////////////////////////////////////////////////
        if (m_ShowingCard == CUSTOMIZE_CARD)
        {
            // Advancing from the customize card is asynchronous: the superclass step runs only in
            // the task's success callback after custom candidates arrive, and a failed validation
            // returns at once and keeps the user on this card.
            if (validateDriveTypePanels())
            {
                new BackgroundTaskAdapter(this, m_Facade)
                {
                    public void performOp() throws ManagementOperationFailedException
                    {
                        if (Trace.isTracing(82))
                        {
                            Trace.println(82,
                                    "AutoConfigWizard:getAutoConfigCustomCandidates being called");
                        }

                        // //////////////////////////////////////////////////////
                        // Get the auto config candidates for the Custom
                        // Configuration from the validated templates.
                        // //////////////////////////////////////////////////////
                        m_AutoConfigCustomCandidateList =
                                m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
                    }

                    public void handleException(Exception exc)
                    {
                        // Failures are only traced; superOnNextFinish is not called, so the wizard
                        // stays on the customize card.
                        if (exc instanceof ManagementOperationFailedException)
                        {
                            int errorCode =
                                    ((ManagementOperationFailedException) exc)
                                            .getJALReturnCode().getValue();
                            Trace.println(79,
                                    "AutoConfigWizard:getCustomCandidates: handleException: "
                                            + errorCode);
                        }
                    }

                    public void success()
                    {
                        Trace.println(82,
                                "AutoConfigWizard:getAutoConfigCustomCandidates success method");
                        // The preview is filled before advancing, so the preview card already has
                        // the candidates when it appears.
                        m_PreviewCard
                                .getPreviewInformation(m_AutoConfigCustomCandidateList);
                        superOnNextFinish();
                    }

                    public void passwordCancel()
                    {
                        // Cancelling the password prompt closes the whole wizard through the
                        // superclass cancel, skipping this class's onCancel path.
                        AutoConfigWizard.super.onCancel();
                    }
                }.start();
            } // if validateDriveTypePanels()
            else
            {
                return;
            }
        } else
        {
            // Every other known card advances right away with no background work.
            if (((m_ShowingCard == CHOOSE_TYPE_CARD) || (m_ShowingCard == INTRO_CARD))
                    || (m_ShowingCard == PREVIEW_CARD))
            {
                superOnNextFinish();
            }
        }
    }

    protected void showedCard(String id)
    {
        // //////////////////////////////////////////////////////
        // Set the next card depending on the card just shown and,
        // for the Choose Configuration card, on whether the default
        // configuration was chosen.
        // //////////////////////////////////////////////////////
        if (id.equals(INTRO_CARD))
        {
            setNextCard(CHOOSE_TYPE_CARD);
        } else if (id.equals(CHOOSE_TYPE_CARD))
        {
            // The choose card skips customization entirely when the default configuration is in
            // effect, going straight to preview.
            if (m_IsThisDefaultConfiguration)
            {
                setNextCard(PREVIEW_CARD);
            } else
            {
                setNextCard(CUSTOMIZE_CARD);
            }
        } else if (id.equals(CUSTOMIZE_CARD))
        {
            setNextCard(PREVIEW_CARD);
            m_ShowedCard = PREVIEW_CARD;
        }
    }

    /**
     * Submits one candidate list to the array in the background: the default list, which
     * showingCard has narrowed to the selected RAID level, or the custom list fetched from
     * onNextFinish.
     */
    protected void onFinish()
    {
        new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                if (Trace.isTracing(82))
                {
                    Trace.println(82,
                            "AutoConfigWizard:onFinish, createAutoConfig being called");
                }
                if (m_IsThisDefaultConfiguration)
                {
                    if (Trace.isTracing(82))
                    {
                        Trace.println(82,
                                "AutoConfigWizard:onFinish, default createAutoConfig");
                    }
                    m_AutoConfigDefaultCandidates =
                            m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
                    m_Facade.createAutoConfig(m_AutoConfigDefaultCandidates);
                } else
                {
                    if (Trace.isTracing(82))
                    {
                        Trace.println(82,
                                "AutoConfigWizard:onFinish, custom createAutoConfig");
                    }
                    m_AutoConfigCustomCandidates =
                            m_AutoConfigCustomCandidateList.getAutoConfigCandidate();
                    m_Facade.createAutoConfig(m_AutoConfigCustomCandidates);
                }
            }

            // After the array accepts the request an informational box is shown and the wizard is
            // closed.
            public void success()
            {
                if (Trace.isTracing(82))
                {
                    Trace.println(82,
                            "AutoConfigWizard:onFinish, request successfully received by array");
                }
                new MessageBox(m_Parent, Resource.getString("WIZARD_INFORMATIONAL"),
                        Resource.getString("AUTOCFG_REQUEST_RECEIVED"),
                        3, 4, 10).setVisible(true);
                AutoConfigWizard.super.onCancel();
            }

            public void handleException(Exception exc)
            {
                // Only a ManagementOperationFailedException closes the wizard here; one return
                // code gets an extra trace line before closing.
                if (exc instanceof ManagementOperationFailedException)
                {
                    int errorCode =
                            ((ManagementOperationFailedException) exc).getJALReturnCode()
                                    .getValue();
                    switch (errorCode)
                    {
                        case 6:
                            if (Trace.isTracing(79))
                            {
                                Trace.println(
                                        79,
                                        "AutoConfigWizard:getDefaultCandidates: handleException: "
                                                + ((ManagementOperationFailedException) exc)
                                                        .getJALReturnCode().getValue());
                            }
                            break;
                    }
                    AutoConfigWizard.super.onCancel();
                }
            }

            public void passwordCancel()
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                            "AutoConfigWizard:onFinish, createAutoConfig, passWordCancel");
                }
                AutoConfigWizard.super.onCancel();
            }
        }.start();
    }

    /**
     * Resets m_AutoConfigTemplates to null before starting the default fetch, so no custom
     * templates from an earlier run stay in the field, then starts the fetch as a separate task.
     */
    private void getAutoConfigDefaultCandidates()
    {
        m_AutoConfigTemplates = null;
        new AutoConfigWizardClosure3(this, m_Parent, m_Facade).start();
    }

    /**
     * Requires m_AutoConfigDefaultCandidateList to be set. An empty candidate array shows an error
     * box and cancels the wizard; a non-empty one does nothing here.
     */
    final void checkValidCandidatesReturned()
    {
        if ((m_AutoConfigDefaultCandidateList).getAutoConfigCandidate().length == 0)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                        "AutoConfigWizard: getDefaultCandidates, candidatelist empty");
            }
            new MessageBox(m_Parent, Resource.getString("WIZARD_ERROR"),
                    Resource.getString("NO_CONFIGURATION_ERROR"), 18,
                    4, 10).setVisible(true);
            onCancel();
        }
    }

    /**
     * Drives covered by the current default candidate are the volume group width times the group
     * count, plus hot spares and unassigned drives. For example, width 4 with 2 groups, 1 hot
     * spare and 1 unassigned gives 4 × 2 + 1 + 1 = 10.
     */
    private int getAvailableDrives()
    {
        return (m_DefaultAutoConfigTemplate.getVolumeGroupWidth()
                * m_DefaultAutoConfigSummary.getTotalVolumeGroups() + (m_DefaultAutoConfigSummary
                .getHotSpareCount() + m_DefaultAutoConfigSummary.getUnassignedCount()));
    }

    /**
     * Walks every default candidate once. The drive type value picks which available-drive counter
     * is filled and where the type is placed in m_DriveTypeVector, and the RAID level value picks
     * the I/O defaults and the per-level vector that receives the candidate.
     */
    final void getDriveAndRAIDInformation()
    {
        // Local to this call, so ordering against a type added by an earlier call is not tracked.
        int fibreAdded = 0;
        AutoConfigCandidate[] autoConfigCandidates =
                m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
        for (int count = 0; count < autoConfigCandidates.length; count++)
        {
            m_DefaultAutoConfigSummary = autoConfigCandidates[count].getAutoConfigSummary();
            m_DefaultAutoConfigTemplate = autoConfigCandidates[count].getAutoConfigTemplate();
            PhysicalDriveType driveType = m_DefaultAutoConfigTemplate.getPhyDriveType();
            RAIDLevel raidType = m_DefaultAutoConfigTemplate.getRaidLevel();
            switch (driveType.getValue())
            {
                case 2:
                    // A type is listed, and counted for RAID configurability, only when it has at
                    // least one drive. This case always inserts at the front of the vector.
                    m_AvailableFibreDrives = getAvailableDrives();
                    if (m_AvailableFibreDrives > 0)
                    {
                        if (m_DriveTypeVector.contains(new Integer(driveType.getValue())) == false)
                        {
                            m_DriveTypeVector.insertElementAt(new Integer(driveType
                                    .getValue()), 0);
                            fibreAdded = 1;
                        }
                        determineRAIDLevelConfigurability(m_AvailableFibreDrives);
                    }
                    break;
                case 3:
                    m_AvailableSATADrives = getAvailableDrives();
                    if (m_AvailableSATADrives > 0)
                    {
                        if (m_DriveTypeVector.contains(new Integer(driveType.getValue())) == false)
                        {
                            // Goes to the front unless this call already put the front entry in
                            // place, in which case it goes second. For example, the order SATA
                            // then fibre gives [fibre, SATA], and the order fibre then SATA gives
                            // the same.
                            if (fibreAdded == 0)
                            {
                                m_DriveTypeVector.insertElementAt(new Integer(driveType
                                        .getValue()), 0);
                            } else
                            {
                                m_DriveTypeVector.insertElementAt(new Integer(driveType
                                        .getValue()), 1);
                            }
                        }
                        determineRAIDLevelConfigurability(m_AvailableSATADrives);
                    }
                    break;
                case 4:
                    m_AvailablePATADrives = getAvailableDrives();
                    if (m_AvailablePATADrives > 0)
                    {
                        if (m_DriveTypeVector.contains(new Integer(driveType.getValue())) == false)
                        {
                            // This case is always appended after any entries already present.
                            m_DriveTypeVector.addElement(new Integer(driveType.getValue()));
                        }
                        determineRAIDLevelConfigurability(m_AvailablePATADrives);
                    }
                    break;
                default:
            }

            switch (raidType.getValue())
            {
                // Only RAID level value 3 gets the multimedia segment and read-ahead defaults; the
                // others get the file-system defaults. The edited template is written back to its
                // candidate before the candidate is filed.
                case 0:
                    setTemplateIOCharacteristics(false);
                    autoConfigCandidates[count].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID0SummaryVector.addElement(autoConfigCandidates[count]);
                    break;
                case 1:
                    setTemplateIOCharacteristics(false);
                    autoConfigCandidates[count].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID1SummaryVector.addElement(autoConfigCandidates[count]);
                    break;
                case 3:
                    setTemplateIOCharacteristics(true);
                    autoConfigCandidates[count].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID3SummaryVector.addElement(autoConfigCandidates[count]);
                    break;
                case 5:
                    setTemplateIOCharacteristics(false);
                    autoConfigCandidates[count].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID5SummaryVector.addElement(autoConfigCandidates[count]);
                    break;
                default:
                    if (Trace.isTracing(82))
                    {
                        Trace.println(82,
                                "AutoConfigWizard: getDriveRAIDInfo, no raid levels found");
                    }
            }
        }
    }

    /**
     * Copies one per-level vector into a new candidate list, replacing
     * m_AutoConfigDefaultCandidateList, and hands it to the preview card; an empty vector yields
     * an empty list.
     */
    private void updateDefaultConfigurationPreviewScreen(Vector defaultRAIDSummaryVector)
    {
        AutoConfigCandidate[] autoConfigCandidates =
                new AutoConfigCandidate[defaultRAIDSummaryVector.size()];
        for (int count = 0; count < autoConfigCandidates.length; count++)
        {
            autoConfigCandidates[count] =
                    ((AutoConfigCandidate) defaultRAIDSummaryVector.elementAt(count));
        }
        m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
        m_AutoConfigDefaultCandidateList.setAutoConfigCandidate(autoConfigCandidates);

        m_PreviewCard.getPreviewInformation(m_AutoConfigDefaultCandidateList);
    }

    /**
     * Flags are set, never cleared. A count of 3 or more sets only m_AreAllRAIDLevelsConfigurable;
     * a count of 2 sets the RAID1 and RAID0 flags; a count of 1 sets RAID0; 0 or a negative count
     * sets nothing.
     */
    private void determineRAIDLevelConfigurability(int driveCount)
    {
        if (driveCount >= RAID_5_3_MINIMUM_DRIVES)
        {
            m_AreAllRAIDLevelsConfigurable = true;
        } else
        {
            if (driveCount >= RAID_1_MINIMUM_DRIVES)
            {
                m_IsRAID1Configurable = true;
                m_IsRAID0Configurable = true;
            } else
            {
                if (driveCount == RAID_0_MINIMUM_DRIVES)
                {
                    m_IsRAID0Configurable = true;
                }
            }
        }
    }

    /**
     * Returns true and fills m_AutoConfigTemplates only when at least one panel qualifies and
     * every qualifying panel yields valid parameters. Error paths show a message box and return
     * false.
     */
    private boolean validateDriveTypePanels()
    {
        int driveTypesNotCustomized = 0;
        int numberOfDriveTypesVerified = 0;
        int driveTypePanelIndex = 0;
        Object[] messageParameters = new Object[1];
        Vector customizedDriveTypeIndex = new Vector();

        AutoConfigCustomizePanel[] tempArray =
                new AutoConfigCustomizePanel[m_CustomizeCard.m_AutoConfigCustomizeDriveTypes.length];
        // tempArray ends up referring to the customize card's own panel array.
        tempArray = (AutoConfigCustomizePanel[]) m_CustomizeCard.m_AutoConfigCustomizeDriveTypes;
        for (numberOfDriveTypesVerified = 0; numberOfDriveTypesVerified < tempArray.length; numberOfDriveTypesVerified++)
        {
            // A panel counts as not customized when it has drives but none allocated. A panel with
            // allocated drives, or with no drives at all, is kept. For example, panels A (5
            // available, 0 allocated), B (4, 4) and C (0, 0) give one uncustomized panel and kept
            // indexes [1, 2].
            if ((tempArray[numberOfDriveTypesVerified].m_NumberOfAvailableDrives > NO_AVAILABLE_DRIVES)
                    && (tempArray[numberOfDriveTypesVerified].m_NumberOfAllocatedDrives == NO_AVAILABLE_DRIVES))
            {
                driveTypesNotCustomized++;
            } else
            {// Drive type customized by the user or without available drives
                customizedDriveTypeIndex.addElement(new Integer(numberOfDriveTypesVerified));
            }
        }

        // User has not customized any drive types
        if (driveTypesNotCustomized == numberOfDriveTypesVerified)
        {
            // Multiple drive types present but not customized
            if (numberOfDriveTypesVerified > MINIMUM_DRIVE_TYPE)
            {
                new MessageBox(this, Resource.getString("INVALID_CONFIGURATION_TITLE"),
                        Resource.getString("NO_DRIVE_TYPES_CUSTOMIZED"),
                        18, 4, 10)
                        .setVisible(true);
                return false;
            } else
            {
                // With every panel uncustomized the kept list is empty, so index 0 names the only
                // panel in the error message.
                messageParameters[driveTypePanelIndex] =
                        tempArray[customizedDriveTypeIndex.size()].m_DriveName;
                new MessageBox(this, Resource.getString("INVALID_CONFIGURATION_TITLE"),
                        MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"),
                                messageParameters), 18, 4,
                        10).setVisible(true);
                return false;
            }
        }
        // Verify
        m_AutoConfigTemplates = new AutoConfigTemplate[customizedDriveTypeIndex.size()];
        if (Trace.isTracing(82))
        {
            Trace.println(82,
                    "AutoConfigWizard: Number of templates: " + m_AutoConfigTemplates.length);
        }
        for (int count2 = 0; count2 < m_AutoConfigTemplates.length; count2++)
        {
            AutoConfigTemplate tempTemplateVar =
                    tempArray[((Integer) customizedDriveTypeIndex
                            .elementAt(count2)).intValue()].getValidatedTemplate();
            if (m_AreParametersValid)
            {
                m_AutoConfigTemplates[count2] = tempTemplateVar;
            } else
            {
                if (Trace.isTracing(82))
                {
                    Trace.println(82,
                            "AutoConfigWizard: Customize config parameters invalid");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the segment size and read-ahead of m_DefaultAutoConfigTemplate, which must already
     * refer to the template being processed. Without video this gives 65536 and 1; with video,
     * 131072 and 8.
     */
    private void setTemplateIOCharacteristics(boolean isVideoSelected)
    {
        int segmentSize = 0;
        int readAhead = 0;
        if (isVideoSelected == false)
        {
            segmentSize = SEGMENT_SIZE_DEFAULT * SEGMENT_SIZE_DIVISOR_MULTIPLIER;
            readAhead = FILE_SYSTEM_READ_AHEAD_DEFAULT;
        } else
        {
            segmentSize = MULTIMEDIA_SEGMENT_SIZE_DEFAULT * SEGMENT_SIZE_DIVISOR_MULTIPLIER;
            readAhead = MULTIMEDIA_READ_AHEAD_DEFAULT;
        }
        m_DefaultAutoConfigTemplate.setSegmentSize(segmentSize);
        m_DefaultAutoConfigTemplate.setReadAhead(readAhead);
    }

    /**
     * Lets the anonymous task classes and other code run the superclass advance, skipping this
     * class's override.
     */
    final void superOnNextFinish()
    {
        super.onNextFinish();
    }

    // Accessors to the superclass behaviour, used by AutoConfigWizardClosure3
    static void access$1001(AutoConfigWizard wizard, boolean visible)
    {
        // Reaches the superclass show directly, bypassing this class's setVisible, which would
        // restart the candidate fetch.
        wizard.superSetVisible(visible);
    }

    static void access$1101(AutoConfigWizard wizard)
    {
        // Both accessors close the wizard through the superclass cancel.
        wizard.superOnCancel();
    }

    static void access$1201(AutoConfigWizard wizard)
    {
        wizard.superOnCancel();
    }

    /**
     * These private helpers give the static accessors a way to reach the superclass methods for a
     * given wizard instance.
     */
    private void superOnCancel()
    {
        super.onCancel();
    }

    private void superSetVisible(boolean visible)
    {
        super.setVisible(visible);
    }
}
