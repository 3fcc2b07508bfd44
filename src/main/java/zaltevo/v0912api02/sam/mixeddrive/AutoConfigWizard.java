package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.WizardDialog;
import zaltevo.v0912api02.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.AutoConfigCandidate;
import zaltevo.v0912api02.symbol.AutoConfigCandidateList;
import zaltevo.v0912api02.symbol.AutoConfigSummary;
import zaltevo.v0912api02.symbol.AutoConfigTemplate;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.RAIDLevel;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * The AutoConfigWizard class presents a wizard interface that allows users to automatically
 * create storage array configurations from all available drives.  There are two types of
 * autoconfigurations - default and custom.  The default configurations are predefined
 * storage configurations that have the same RAID level for each volume group.  The custom 
 * configurations allow for the creation of multiple volume groups with differing RAID levels 
 * and drive types.  The AutoConfigWizard class presents a uniform set of screens for each 
 * autoconfiguration.
 */
public class AutoConfigWizard extends WizardDialog {

    /**
     * The card name for the AutoConfigIntroCard.
     */
    static final String INTRO_CARD = "IntroCard";

    /**
     * The card name for the AutoConfigChooseTypeCard.
     */
    static final String CHOOSE_TYPE_CARD = "ChooseTypeCard";

    /**
     * The card name for the AutoConfigCustomizeCard.
     */
    static final String CUSTOMIZE_CARD = "CustomizeCard";

    /**
     * The card name for the AutoConfigPreviewCard.
     */
    static final String PREVIEW_CARD = "PreviewCard";

    /**
     * The String argument to get the fibre drive type.
     */
    static final String DRIVE_TYPE_FIBRE = "FIBRE";

    /**
     * The String argument to get the sata drive type.
     */
    static final String DRIVE_TYPE_SATA = "SATA";

    /**
     * The String argument to get the pata drive type.
     */
    static final String DRIVE_TYPE_PATA = "PATA";

    /**
     * A single space.
	 */
    static final String SPACE = " ";

    /**
     * A single comma.
     */
    static final String COMMA = ",";

    /**
     * The string to return the RAID0 configuration.
     */
    static final String RAID0String = "RAID0";

    /**
     * The string to return the RAID1 configuration.
     */
    static final String RAID1String = "RAID1";

    /**
     * The string to return the RAID3 configuration.
     */
    static final String RAID3String = "RAID3";

    /**
     * The string to return the RAID5 configuration.
     */
    static final String RAID5String = "RAID5";

    /**
     * The default Database application read ahead multiplier.
     */
    static final int DATABASE_READ_AHEAD_DEFAULT = 0;

    /**
     * The default Multimedia application segment size.
     */
    static final int MULTIMEDIA_SEGMENT_SIZE_DEFAULT = 128;

    /**
     * The default Multimedia application read ahead multiplier.
     */
    static final int MULTIMEDIA_READ_AHEAD_DEFAULT = 8;

    /**
     * The width of the summary view.
     */
    static final int SUMMARY_VIEW_WIDTH = 550;

    /**
     * The height of the summary view.
     */
    static final int SUMMARY_VIEW_HEIGHT = 185;

    /**
     * The width of the preview view.
     */
    static final int PREVIEW_VIEW_WIDTH = 600;

    /**
     * The height of the preview view.
     */
    static final int PREVIEW_VIEW_HEIGHT = 500;

    /**
     * The width of the show summary view.
     */
    static final int SHOW_SUMMARY_VIEW_WIDTH = 550;

    /**
     * The height of the show summary view.
     */
    static final int SHOW_SUMMARY_VIEW_HEIGHT = 230;

    /**
     * The minimum number to assign for the TextField values.
     */
    static final int MINIMUM_SPIN_VALUE = 0;

    /**
     * The minimum effective read ahead value.
     */
    static final int READ_AHEAD_MINIMUM = 0;

    /**
     * The maximum effective read ahead value.
     */
    static final int READ_AHEAD_MAXIMUM = 65535;

    /**
     * The default File System application read ahead multiplier.
     */
    static final int FILE_SYSTEM_READ_AHEAD_DEFAULT = 1;

    /**
     * The default segment size.
     */
    static final int SEGMENT_SIZE_DEFAULT = 64;

    /**
     * The minimum number of drives required for RAIDs, 3 and 5.
     */
    static final int RAID_5_3_MINIMUM_DRIVES = 3;

    /**
     * The minimum number of drives required for RAID 1.
     */
    static final int RAID_1_MINIMUM_DRIVES = 2;

    /**
     * The minimum number of drives required for RAID 0.
     */
    static final int RAID_0_MINIMUM_DRIVES = 1;

    /**
     * The indentation in spaces for the interior contents of the summary tables.
     */
    static final int VIEW_TABLE_INDENTATION = 3;

    /**
     * The number of columns in the summary tables.
     */
    static final int VIEW_COLUMNS = 2;

    /**
     * The spacing between columns in the summary tables.
     */
    static final int VIEW_INTER_COLUMN_SPACES = 2;

    /**
     * The maximum widths of each column in the summary tables.
     */
    static final int[] VIEW_MAX_COLUMN_WIDTH = {50, 40};

    /**
     * The RAID 1 divisor.
     */
    static final int RAID_LEVEL_1_DIVISOR = 2;

    /**
     * The integer value representing the first element.
     */
    static final int FIRST_ELEMENT = 0;

    /**
     * The integer value representing the default configurations array size.
     */
    static final int SINGLE_TEMPLATE_ARRAY = 1;

    /**
     * The integer value for no RAID level selected.
     */
    static final int NO_RAID_LEVEL_SELECTED = -1;

    /**
     * The divisor to multiply by the segment size to arrive at the kB unit.
     */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    /**
     * The default number of available drives.
     */
    static final int NO_AVAILABLE_DRIVES = 0;

    /**
     * The integer value for the minimum drive type selected.
     */
    static final int MINIMUM_DRIVE_TYPE = 1;

    /**
     * The array of all of the RAID levels supported.
     */
    RAIDLevel[] m_AutoConfigRaidLevels;

    /**
     * The window the wizard is centered on.
     */
    Window m_Parent;

    /**
     * The volume creation constants.
     */
    CreateVolumeConstants m_CreateVolumeConstants;

    /**
     * The current RAID level.
     */
    RAIDLevel m_CurrentRAIDLevel;

    /**
     * The HelpBroker for the application.
     */
    HelpBroker m_HelpBroker;

    /**
     * The Facade to the JAL SAM interface.
     */
    StorageArrayFacade m_Facade;

    /**
     * The Vector of RAID 5 configuration summaries.
     */
    Vector m_DefaultRAID5SummaryVector = new Vector();

    /**
     * The Vector of RAID 3 configuration summaries.
     */
    Vector m_DefaultRAID3SummaryVector = new Vector();

    /**
     * The Vector of RAID 1 configuration summaries.
     */
    Vector m_DefaultRAID1SummaryVector = new Vector();

    /**
     * The Vector of RAID 0 configuration summaries.
     */
    Vector m_DefaultRAID0SummaryVector = new Vector();

    /**
     * The Vector that identifies the drive types detected in the storage array.
     */
    Vector m_DriveTypeVector = new Vector();

    /**
     * The String to hold value for fibre drive type.
     */
    String m_FibreCharacteristicType;

    /**
     * The String to hold value for the SATA drive type.
     */
    String m_SATACharacteristicType;

    /**
     * The String to hold value for the PATA drive type.
     */
    String m_PATACharacteristicType;

    /**
     * The card that is currently displayed.
     */
    String m_ShowingCard;

    /**
     * The error message to display in a MessageBox.
     */
    String m_ErrorString;

    /**
     * The title to display in a MessageBox.
     */
    String m_MessageBoxTitle;

    /**
     * The Boolean value for RAIDs 1, 3, and 5.
     */
    boolean m_AreAllRAIDLevelsConfigurable;

    /**
     * The Boolean value for RAID 1.
     */
    boolean m_IsRAID1Configurable;

    /**
     * The Boolean value for RAID 0.
     */
    boolean m_IsRAID0Configurable;

    /**
     * The Boolean value for which configuration type has been chosen by the user.
     */
    boolean m_IsThisDefaultConfiguration;

    /**
     * The Boolean value for whether or not default candidates were returned by the controller.
     */
    boolean m_AreDefaultCandidatesAvailable;

    /**
     * The Boolean value for whether or not the custom configuration parameters
     * are currently valid.
     */
    boolean m_AreParametersValid;

    /**
     * The Boolean value for whether or not the choose type panel has been
     * populated.
     */
    boolean m_IsChooseTypeCardPopulated;

    /**
     * The Boolean value for whether or not the custom panel has been
     * populated.
     */
    boolean m_IsCustomPanelPopulated;

    /**
     * The integer that represents the number of available drives of type fibre.
     */
    int m_AvailableFibreDrives;

    /**
     * The integer that represents the number of available drives of type sata.
     */
    int m_AvailableSATADrives;

    /**
     * The integer that represents the number of available drives of type pata.
     */
    int m_AvailablePATADrives;

    /**
     * The list of one or more custom AutoConfigCandidates that define the configuration
     * of each volume group.
     */
    AutoConfigCandidateList m_AutoConfigCustomCandidateList;

    /**
     * The array of AutoConfigCandidate objects.
     */
    AutoConfigCandidate[] m_AutoConfigCustomCandidates;

    /**
     * The array of default AutoConfigCandidate objects.
     */
    AutoConfigCandidate[] m_AutoConfigDefaultCandidates;

    /**
     * The current custom AutoConfigCandidate object.
     */
    AutoConfigCandidate m_AutoConfigCandidate;

    /**
     * The list of default AutoConfigCandidates.
     */
    AutoConfigCandidateList m_AutoConfigDefaultCandidateList;

    /**
     * The summary for the specific autoconfiguration chosen.
     */
    AutoConfigSummary m_DefaultAutoConfigSummary;

    /**
     * The template for the specific autoconfiguration chosen.
     */
    AutoConfigTemplate m_DefaultAutoConfigTemplate;

    /**
     * The array of AutoConfigTemplates.
     */
    AutoConfigTemplate[] m_AutoConfigTemplates;

    /**
     * The current custom AutoConfigTemplate.
     */
    AutoConfigTemplate m_AutoConfigTemplate;

    /**
     * The card that presents the introductory information.
     */
    private AutoConfigIntroCard m_IntroCard;

    /**
     * The card that allows the user to choose the configuration type.
     */
    AutoConfigChooseTypeCard m_ChooseTypeCard;

    /**
     * The card that allows for the customization of the configuration.
     */
    AutoConfigCustomizeCard m_CustomizeCard;

    /**
     * The card that represents the current configuration.
     */
    AutoConfigPreviewCard m_PreviewCard;

    /**
     * The card set as next after the customize card.
     */
     private String m_ShowedCard;

     /**
      * The backCard String.
      */
     private String m_BackCard;

     /**
      * Constructs an AutoConfigWizard which displays the introductory card.
      * @param parent the AutoConfigWizard will be centered on this window.
      * @param facade the Facade to the JAL SAM interface.
      * @param helpBroker the HelpBroker for the StorageManager application
      */
     public AutoConfigWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
     {
         super(parent, Resource.getString("INTRO_TITLE"), helpBroker, "autoconfigwiz_intro");
         m_Parent = parent;
         m_Facade = facade;
         m_HelpBroker = helpBroker;
         m_CreateVolumeConstants = new CreateVolumeConstants();
         m_AutoConfigRaidLevels = m_CreateVolumeConstants.SUPPORTED_RAID_LEVELS;
         m_IntroCard = new AutoConfigIntroCard(this);
         addCard(m_IntroCard, INTRO_CARD, "autoconfigwiz_intro");
         m_ChooseTypeCard = new AutoConfigChooseTypeCard(this);
         addCard(m_ChooseTypeCard, CHOOSE_TYPE_CARD, "autoconfigwiz_choose");
         m_CustomizeCard = new AutoConfigCustomizeCard(this);
         addCard(m_CustomizeCard, CUSTOMIZE_CARD, "autoconfigwiz_createown");
         m_PreviewCard = new AutoConfigPreviewCard(this);
         addCard(m_PreviewCard, PREVIEW_CARD, "autoconfigwiz_preview");
     }

     /**
      * When made visible, first gets all of the default configurations from the
      * controller in the background; otherwise hides the wizard.
      */
     public void setVisible(boolean setVisibleFlag)
     {
         if(setVisibleFlag == true)
         {
             getAutoConfigDefaultCandidates();
         }
         else
             super.setVisible(false);
     }

     /**
      * Clean up the wizard
      */
     void closeWizard()
     {
         onCancel();
     }

     /**
      * Stores the card name for the card currently displayed, and sets the back card name and title.
      */
     protected void showingCard(String card)
     {
         m_ShowingCard = card;
         if (card.equals(INTRO_CARD))
         {
             setTitle(Resource.getString("INTRO_TITLE"));
             setBackCard(null);
         }

         if (card.equals(CHOOSE_TYPE_CARD))
         {
             setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
             setBackCard(INTRO_CARD);
         }
         else if(card.equals(CUSTOMIZE_CARD))
         {
             setTitle(Resource.getString("CUSTOMIZE_TITLE"));
             setBackCard(CHOOSE_TYPE_CARD);
         }
         else if (card.equals(PREVIEW_CARD))
         {
             setTitle(Resource.getString("PREVIEW_TITLE"));
            if(m_IsThisDefaultConfiguration)
            {
                setBackCard(CHOOSE_TYPE_CARD);

                if(m_ChooseTypeCard.m_RAID5RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID5SummaryVector);
                }
                else if(m_ChooseTypeCard.m_RAID3RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID3SummaryVector);
                }
                else if(m_ChooseTypeCard.m_RAID1RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID1SummaryVector);
                }
                else if(m_ChooseTypeCard.m_RAID0RadioButton.isSelected())
                {
                    updateDefaultConfigurationPreviewScreen(m_DefaultRAID0SummaryVector);
                }
            }
            else
            {
                setBackCard(CUSTOMIZE_CARD);
                m_BackCard = CUSTOMIZE_CARD;
            }
        }
    }

    /**
     * Handles initiation of background threads to do JAL calls.
     */
    protected void onNextFinish()
    {
        if(m_ShowingCard == CUSTOMIZE_CARD)
        {
        	if(!validateDriveTypePanels())
                return;
            BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(AutoConfigWizard.this, m_Facade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    if(Trace.isTracing(82))
                        Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates being called");
                    m_AutoConfigCustomCandidateList = m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
                }

                public void success()
                {
                    Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates success method");
                    m_PreviewCard.getPreviewInformation(m_AutoConfigCustomCandidateList);
                    superOnNextFinish();
                }

                public void handleException( Exception e )
                {
                    if (e instanceof ManagementOperationFailedException)
                    {
                        Trace.println(79, "AutoConfigWizard:getCustomCandidates: handleException: " +
                                ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
                    }
                }

                public void passwordCancel()
                {
                    AutoConfigWizard.super.onCancel();
                }
            };
            bgTask.start();
        }
        else if(m_ShowingCard == CHOOSE_TYPE_CARD
                || m_ShowingCard == INTRO_CARD
                || m_ShowingCard == PREVIEW_CARD)
        {
            superOnNextFinish();
        }
    }

    /**
     * Handles the activation of the next button
     */
    protected void showedCard(String card)
    {
        if (card.equals(INTRO_CARD))
        {
            setNextCard(CHOOSE_TYPE_CARD);
        }
        else if (card.equals(CHOOSE_TYPE_CARD))
        {
            if (m_IsThisDefaultConfiguration) {
                setNextCard(PREVIEW_CARD);
            } else {
                setNextCard(CUSTOMIZE_CARD);
            }
        }
        else if (card.equals(CUSTOMIZE_CARD))
        {
            setNextCard(PREVIEW_CARD);
            m_ShowedCard = PREVIEW_CARD;
        }
    }

    /**
     * Creates the chosen configuration on the storage array in the background.
     */
    protected void onFinish()
    {
        BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(AutoConfigWizard.this, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                if(Trace.isTracing(82))
                    Trace.println(82, "AutoConfigWizard:onFinish, createAutoConfig being called");

                if(m_IsThisDefaultConfiguration)
                {
                    if(Trace.isTracing(82))
                        Trace.println(82, "AutoConfigWizard:onFinish, default createAutoConfig");
                    m_AutoConfigDefaultCandidates = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
                    m_Facade.createAutoConfig(m_AutoConfigDefaultCandidates);
                }
                else
                {
                    if(Trace.isTracing(82))
                        Trace.println(82, "AutoConfigWizard:onFinish, custom createAutoConfig");
                    m_AutoConfigCustomCandidates = m_AutoConfigCustomCandidateList.getAutoConfigCandidate();
                    m_Facade.createAutoConfig(m_AutoConfigCustomCandidates);
                }
            }

            public void success()
            {
                if(Trace.isTracing(82))
                    Trace.println(82, "AutoConfigWizard:onFinish, request successfully received by array");
                new MessageBox( m_Parent,
                        Resource.getString( "WIZARD_INFORMATIONAL" ),
                        Resource.getString("AUTOCFG_REQUEST_RECEIVED"), 3,
                    4, 10).setVisible(true);
                AutoConfigWizard.super.onCancel();
            }

            public void handleException(Exception e)
            {
                if (e instanceof ManagementOperationFailedException)
                {
                    int returnCodeValue = ((ManagementOperationFailedException)e).getJALReturnCode().getValue();
                    switch(returnCodeValue)
                    {
                        case 6:

                            if(Trace.isTracing(79))
                                Trace.println(79,"AutoConfigWizard:getDefaultCandidates: handleException: " +
                                    ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
                            break;
                        default:
                            break;
                    }
                    AutoConfigWizard.super.onCancel();
                }
            }

            public void passwordCancel()
            {
                if(Trace.isTracing(79))
                    Trace.println(79,"AutoConfigWizard:onFinish, createAutoConfig, passWordCancel");
                AutoConfigWizard.super.onCancel();
            }
        };
        bgTask.start();
    }

    /**
     * Performs the getAutoConfigCandidates operation
     */
    private void getAutoConfigDefaultCandidates()
    {
        m_AutoConfigTemplates = null;

        new AutoConfigWizardClosure3(this, m_Parent, m_Facade).start();
    }

    /**
     * Verifies that at least one default configuration candidate is present.
     */
    final void checkValidCandidatesReturned()
    {
        if(m_AutoConfigDefaultCandidateList.getAutoConfigCandidate().length == 0)
        {
            if(Trace.isTracing(79))
                Trace.println(79,"AutoConfigWizard: getDefaultCandidates, candidatelist empty");
            new MessageBox(m_Parent, Resource.getString("WIZARD_ERROR"),
                    Resource.getString("NO_CONFIGURATION_ERROR"), 18,
                    4, 10).setVisible(true);
            onCancel();
        }
    }

    /**
     * Determines the number of available drives for the current configuration type.
     * @return the number of available drives for the given configuration type.
     */
    private int getAvailableDrives()
    {
        int numberOfAvailableDrives = NO_AVAILABLE_DRIVES;

        int volumeGroupWidth = m_DefaultAutoConfigTemplate.getVolumeGroupWidth();
        int numberOfVolumeGroups = m_DefaultAutoConfigSummary.getTotalVolumeGroups();
        int numberOfConfigurableDrives = volumeGroupWidth * numberOfVolumeGroups;
        numberOfAvailableDrives += numberOfConfigurableDrives;
        numberOfAvailableDrives += m_DefaultAutoConfigSummary.getHotSpareCount();
        numberOfAvailableDrives += m_DefaultAutoConfigSummary.getUnassignedCount();
        return numberOfAvailableDrives;
    }

    /**
     * Gathers detailed information about the volume groups.
     */
    final void getDriveAndRAIDInformation()
    {
        boolean fibreAdded = false;
        PhysicalDriveType phyDriveType;
        RAIDLevel raidLevel;
        AutoConfigCandidate[] candidate = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();

        for(int i=0; i < candidate.length; i++)
        {

            m_DefaultAutoConfigSummary = candidate[i].getAutoConfigSummary();
            m_DefaultAutoConfigTemplate = candidate[i].getAutoConfigTemplate();

            phyDriveType = m_DefaultAutoConfigTemplate.getPhyDriveType();
            raidLevel = m_DefaultAutoConfigTemplate.getRaidLevel();

            switch(phyDriveType.getValue())
            {
                case 2: // fibre

                    m_AvailableFibreDrives = getAvailableDrives();

                    if(m_AvailableFibreDrives > NO_AVAILABLE_DRIVES)
                    {
                        if(!(m_DriveTypeVector.contains(new Integer(phyDriveType.getValue()))))
                        {
                            m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()),FIRST_ELEMENT);
                            fibreAdded = true;
                        }
                        determineRAIDLevelConfigurability(m_AvailableFibreDrives);
                    }
                    break;

                case 3: // SATA

                    m_AvailableSATADrives = getAvailableDrives();

                    if(m_AvailableSATADrives > NO_AVAILABLE_DRIVES)
                    {
                        if(!(m_DriveTypeVector.contains(new Integer(phyDriveType.getValue()))))
                        {
                            if(fibreAdded == false)
                            {
                                m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()),FIRST_ELEMENT);
                            }
                            else
                            {
                                m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()),FIRST_ELEMENT + SINGLE_TEMPLATE_ARRAY);
                            }
                        }
                        determineRAIDLevelConfigurability(m_AvailableSATADrives);
                    }
                    break;

                case 4: // PATA

                    m_AvailablePATADrives = getAvailableDrives();

                    if(m_AvailablePATADrives > NO_AVAILABLE_DRIVES)
                    {
                        if(!(m_DriveTypeVector.contains(new Integer(phyDriveType.getValue()))))
                        {
                            m_DriveTypeVector.addElement(new Integer(phyDriveType.getValue()));
                        }
                        determineRAIDLevelConfigurability(m_AvailablePATADrives);
                    }
                    break;
            }

            switch(raidLevel.getValue())
            {
                case 0:

                    setTemplateIOCharacteristics(false);
                    candidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID0SummaryVector.addElement(candidate[i]);
                    break;

                case 1:

                    setTemplateIOCharacteristics(false);
                    candidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID1SummaryVector.addElement(candidate[i]);
                    break;

                case 3:

                    setTemplateIOCharacteristics(true);
                    candidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID3SummaryVector.addElement(candidate[i]);
                    break;

                case 5:

                    setTemplateIOCharacteristics(false);
                    candidate[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
                    m_DefaultRAID5SummaryVector.addElement(candidate[i]);
                    break;

                default:
                    if(Trace.isTracing(82))
                        Trace.println(82,"AutoConfigWizard: getDriveRAIDInfo, no raid levels found");
                    break;
            }
        }
    }

    /**
     * Updates the default configuration preview panel.
     * @param summaryVector the Vector of default configuration summary information.
     */
    private void updateDefaultConfigurationPreviewScreen(Vector summaryVector)
    {
        AutoConfigCandidate[] candidateArray = new AutoConfigCandidate[summaryVector.size()];
        for(int i = 0; i < candidateArray.length; i++)
        {
            candidateArray[i] = (AutoConfigCandidate)summaryVector.elementAt(i);
        }

        m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
        m_AutoConfigDefaultCandidateList.setAutoConfigCandidate(candidateArray);
        m_PreviewCard.getPreviewInformation(m_AutoConfigDefaultCandidateList);
    }

    /**
     * Sets the Boolean values to indicate which configurations are possible depending on the number of available drives.
     * @param numberOfAvailableDrives the number of available drives with the same drive type.
     */
    private void determineRAIDLevelConfigurability(int numberOfAvailableDrives)
    {
        if((numberOfAvailableDrives >= RAID_5_3_MINIMUM_DRIVES))
        {
            m_AreAllRAIDLevelsConfigurable = true;
        }
        else
        {
            if(numberOfAvailableDrives >= RAID_1_MINIMUM_DRIVES)
            {
                m_IsRAID1Configurable = true;
                m_IsRAID0Configurable = true;
            }
            else if(numberOfAvailableDrives == RAID_0_MINIMUM_DRIVES)
            {
                m_IsRAID0Configurable = true;
            }
        }
    }

    /**
     * Sets the the I/O characteristics for the given RAID Level.
     * @param isThisRAID3 the Boolean value indicating which RAID level has been chosen.
     * If set to true, then the RAID level is RAID 3.
     */
    private void setTemplateIOCharacteristics(boolean isThisRAID3)
    {
        int segmentSizeInKB = 0;
        int readAheadMultiplier = 0;

        if(!isThisRAID3)
        {
          segmentSizeInKB = SEGMENT_SIZE_DEFAULT;
          readAheadMultiplier = FILE_SYSTEM_READ_AHEAD_DEFAULT;
        }
        else
        {
            segmentSizeInKB = MULTIMEDIA_SEGMENT_SIZE_DEFAULT;
            readAheadMultiplier = MULTIMEDIA_READ_AHEAD_DEFAULT;
        }

        int segmentSizeInBytes = segmentSizeInKB * SEGMENT_SIZE_DIVISOR_MULTIPLIER;
        m_DefaultAutoConfigTemplate.setSegmentSize(segmentSizeInBytes);
        m_DefaultAutoConfigTemplate.setReadAhead(readAheadMultiplier);
    }

    /**
     * Checks to see which drive types are selected by the user and sets an AutoConfigTemplate for
     * each drive type selected.  If none of the available drive types are customized then an error
     * message is output indicating that a drive type was not selected for customization.
     * @return false if no drive type has been customized or the parameters are invalid, true otherwise.
     */
    private boolean validateDriveTypePanels()
    {
        // template indexes maps back to the drive type index
        // * since some drive types may not be selected for customization
        // * therefore index can't be used for both an index into panels
        // * and a template array
        Vector selectedDriveTypeIndexes = new Vector();
        // numberEmpty = drive types available but not included in configuration
        int numberEmpty = 0;
        int numberOfDriveTypes = 0;
        AutoConfigCustomizePanel[] allTemplates;
        Object[] messageArgs = new Object[1];

        allTemplates = new AutoConfigCustomizePanel[m_CustomizeCard.m_AutoConfigCustomizeDriveTypes.length];
        allTemplates = m_CustomizeCard.m_AutoConfigCustomizeDriveTypes;
        numberOfDriveTypes = allTemplates.length;

        for (int i = 0; i < numberOfDriveTypes; i++)
        {
            if ((allTemplates[i].m_NumberOfAvailableDrives > 0) && (allTemplates[i].m_NumberOfAllocatedDrives == 0))
            {
                numberEmpty++;
            }
            else
            {
                selectedDriveTypeIndexes.addElement(new Integer(i));
            }
        }
        if (numberEmpty == numberOfDriveTypes)
        {
            if (numberOfDriveTypes > 1)
            {
                new MessageBox(this, 
                        Resource.getString("INVALID_CONFIGURATION_TITLE"), 
                        Resource.getString("NO_DRIVE_TYPES_CUSTOMIZED"), 
                        18,
                        4,
                        10).setVisible(true);
                return false;

            }
            else
            {
                messageArgs[0] = allTemplates[selectedDriveTypeIndexes.size()].m_DriveName;
                new MessageBox(this, 
                        Resource.getString("INVALID_CONFIGURATION_TITLE"), 
                        MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), messageArgs), 
                        18,
                        4,
                        10).setVisible(true);
                return false;
            }
        }
        m_AutoConfigTemplates = new AutoConfigTemplate[selectedDriveTypeIndexes.size()];
        if (Trace.isTracing(82))
        {
            Trace.println(82, "AutoConfigWizard: Number of templates: " 
                    + m_AutoConfigTemplates.length);
        }
        for (int i = 0; i < m_AutoConfigTemplates.length; i++)
        {
            AutoConfigTemplate validatedTemplate = allTemplates[((Integer)selectedDriveTypeIndexes.elementAt(i)).intValue()].getValidatedTemplate();
            if (m_AreParametersValid)
            {
                m_AutoConfigTemplates[i] = validatedTemplate;
            }
            else
            {
                if (Trace.isTracing(82))
                {
                    Trace.println(82, "AutoConfigWizard: Customize config parameters invalid");
                }
                return false;
            }
        }
        return true;
    }
    /**
     * Performs call to superclass method.
     */
    final void superOnNextFinish()
    {
        super.onNextFinish();
    }

    /**
     * Accessors used by AutoConfigWizardClosure3 to reach the superclass methods.
     */
    static void access$1001(AutoConfigWizard wizard, boolean visible)
    {
        wizard.superSetVisible(visible);
    }

    static void access$1101(AutoConfigWizard wizard)
    {
        wizard.superOnCancel();
    }

    static void access$1201(AutoConfigWizard wizard)
    {
        wizard.superOnCancel();
    }

    private void superOnCancel()
    {
        super.onCancel();
    }

    private void superSetVisible(boolean visible)
    {
        super.setVisible(visible);
    }
}
