package zaltevo.v0912api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.DecimalSpinBox;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.VolumeUsagePanel;
import zaltevo.v0912api04.sam.util.WizardDialog;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.MessageBoxWithCheckBox;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.Utilities;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.VolumeCandidate;
import zaltevo.v0912api04.symbol.VolumeGroup;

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
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Create a wizard dialog that walks through the volume create process
 *
 */
public class CreateVolumeWizard extends WizardDialog implements ActionListener, ListSelectionListener, ItemListener
{
    //Set it to true to use UTM in creating a volume
    public static final boolean WRITE_ZEROS_ON_VOLUME = false;

    //Convenient constants
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
    private static final String CREATE_VOLUME_GROUP_CARD = "CreateVolumeGroupCard";
    private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";
    private static final String CUSTOMIZE_PARAMETERS_CARD = "CustomizeParametersCard";
    private static final String VOLUME_TO_LUN_CARD = "VolumeToLunCard";
    private static final double NON_ZERO_MINIMUM = 0.001;
    private static final int VOLUME_CREATE_WAIT_TIME_MIL = 3 * 1000;  //3 seconds

    private static final int DIALOG_DEFAULT_WIDTH = 680;
    private static final int DIALOG_DEFAULT_HEIGHT = 600;
    private static final int DECIMAL_DIGITS_DIVISOR = 1000;

    private static final int TASK_NO_TASK = 1;
    private static final int TASK_CREATE_VOLUME = 2;
    private static final int TASK_REINIT_WIZARD = 3;

    private static final double MAX_DOUBLE = Double.MAX_VALUE;


    Window m_Parent;
    private javax.help.HelpBroker m_HelpBroker;

    StorageArrayFacade m_Facade;
    StorageArrayInfo m_StorageArrayInfo;
    boolean m_GetVolumeCandidates = true;

    private DriveInfo[] m_DefaultDriveInfo;
    int m_CurrentTask = TASK_NO_TASK;
    private boolean m_NewVolumeGroup = false;
    private boolean m_IsFirstTime = true;
    private boolean m_HasMixedDriveTypes = false;
    private FreeExtentInfo m_DefaultFreeExtentInfo;
    private int m_DriveType = 0;
    private int m_DefaultVolumeGroupNum;

    boolean m_AllowToClose = false;

    // Introduction Card
    private JPanel m_IntroductionCard = new JPanel();
    private JLabel m_IntroductionCapacityLabel = new WorkaroundJLabel();
    private TextAreaNoFocus m_IntroductionIntroTextArea;
    private QuickHelpButton m_CapacityHelpButton;
    private QuickHelpButton m_DriveTypeHelpButton;

    // Select Free Space Card.
    private JPanel m_SelectFreeSpaceCard = new JPanel();
    private SelectFreeSpacePanel m_SelectFreeSpacePanel;
    private TextAreaNoFocus m_SelectFreeSpaceIntroTextArea;

    // Create Volume Group Card.
    private VolumeCandidatePanel m_VolumeCandidatePanel = null;
    VolumeCandidate m_VolumeCandidate = null;
    private JPanel m_CreateVolumeGroupCard = new JPanel();

    // Volume Parameter Card.
    private JPanel m_VolumeParametersCard = new JPanel();
    private CapacityUnitsJComboBox m_CapacityUnitsComboBox = null;
    private DecimalSpinBox m_CapacitySpinBox = new DecimalSpinBox();
    JTextField m_VolumeNameField = new JTextField();
    private JRadioButton m_RecommendedRadioButton = new JRadioButton();
    private JRadioButton m_CustomizeRadioButton = new JRadioButton();
    private JLabel m_MaximumCapacityLabel = new WorkaroundJLabel();
    private JLabel m_VolumeGroupRaidLevel = new WorkaroundJLabel();
    private double m_d_SpinBoxMax = 0.0;

    // Customize Volume Parameter Card.
    private JPanel m_CustomizeParametersCard = new JPanel();
    private VolumeUsagePanel m_VolumeUsagePanel;
    private JRadioButton m_SlotARadioButton = new JRadioButton();
    private JRadioButton m_SlotBRadioButton = new JRadioButton();
    private JLabel m_VolumeNameLabel = new WorkaroundJLabel();
    private JLabel m_VolumeCapacityLabel = new WorkaroundJLabel();

    //volume to LUN mapping panel
    private JPanel m_VolumeToLunCard = new JPanel();
    private JRadioButton m_DefaultMappingRadioButton = new JRadioButton();
    JRadioButton m_MapLaterRadioButton = new JRadioButton();
    JComboBox m_HostTypeCombo = new JComboBox();
    int m_HostTypeIndex;

    // Customize parameter variables.
    ControllerInfo m_ControllerInfo = null;
    long m_Capacity = 0;
    int m_SegmentSize = 0;
    int m_ReadAhead = 0;

    // Set when the select free space card is the first card shown
    boolean m_FirstTimeForSelectFreeSpaceCard = false;
    
    
    /**************************************************************************************************
     * Constructors
     */

    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, javax.help.HelpBroker helpBroker, boolean showIntroCard)
    {
        super(parent, Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"), helpBroker, "create_vol_wiz_intro");

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
        m_NewVolumeGroup = true;
        m_HasMixedDriveTypes = false;

        //Check to see if we have mixed types of drives
        TrayInfo[] trays = m_StorageArrayInfo.getTrayInfos();
        int trayIndex1 = 0;
        while(trayIndex1 < trays.length && trays[trayIndex1].getNumDriveSlots() <= 0)
        {
            trayIndex1++;
        }

        int trayIndex2 = trayIndex1 + 1;
        while (trayIndex2 < trays.length)
        {
            if (trays[trayIndex2].getNumDriveSlots() > 0)
            {
                if (trays[trayIndex1].getTrayTechnologyType().getValue() != trays[trayIndex2].getTrayTechnologyType().getValue())
                {
                    m_HasMixedDriveTypes = true;
                    if (Trace.isTracing(10))
                    {
                        Trace.println(10, "has mixed drive types");
                    }
                    break;
                }
            }
            trayIndex2++;
        }

        if (showIntroCard == true)
        {
            createIntroductionCard();
            addCard(m_IntroductionCard, INTRODUCTION_CARD, "create_vol_wiz_intro");
        }
        else
        {
            m_FirstTimeForSelectFreeSpaceCard = true;
        }

        createSelectFreeSpaceCard();
        addCard(m_SelectFreeSpaceCard, SELECT_FREE_SPACE_CARD, "create_vol_wiz_allcapacity");
        createCreateVolumeGroupCard();
        addCard(m_CreateVolumeGroupCard, CREATE_VOLUME_GROUP_CARD, "create_vol_wiz_vgparam");
        createVolumeParametersCard();
        addCard(m_VolumeParametersCard, VOLUME_PARAMETERS_CARD, "create_vol_wiz_volparam");
        createCustomizeParametersCard();
        addCard(m_CustomizeParametersCard, CUSTOMIZE_PARAMETERS_CARD, "create_vol_wiz_adv_param");
        createVolumeToLunCard();
        addCard(m_VolumeToLunCard, VOLUME_TO_LUN_CARD, "create_vol_wiz_defmap");
        m_VolumeCandidatePanel.addListSelectionListener(this);

        addWindowListener(new CreateVolumeWizardClosure(this));
    }
    
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, javax.help.HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker, true);
    }

    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, FreeExtentInfo freeExtentInfo, javax.help.HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = false;
        m_SelectFreeSpacePanel.setDefaultFreeExtent(freeExtentInfo);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1);
        m_DefaultFreeExtentInfo = freeExtentInfo;
    }

    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, DriveInfo[] driveInfo, javax.help.HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = true;
        //The drive type of the first drive is used for all of the drives
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true, driveInfo[0].getPhyDriveType().getValue());
        m_DefaultDriveInfo = driveInfo;
    }

    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, int driveType, javax.help.HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = true;
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true, driveType);
        m_DriveType = driveType;
    }

    /************************************************************************************************
     * interface commands
     */

    public void setVisible(boolean visible)
    {

        if (visible)
        {
            initWizard();
            
            if (!isVisible())
            {
                super.setVisible(true);
                
            }
        }
        else
        {
            super.setVisible(false);
        }
    }
    /************************************************************************************************
     * CreateVolumeWizard methods
     */

    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        if(source == m_RecommendedRadioButton)
        {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if(source == m_CustomizeRadioButton)
        {
            setNextCard(CUSTOMIZE_PARAMETERS_CARD);
            resetCustomizeParametersCard();
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
        Object source = e.getSource();
        if(!e.getValueIsAdjusting())
        {
            if(source == m_VolumeCandidatePanel)
            {
                //Get the selected candidate
                m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();
                //Only allow the user to go on with a valid candidate
                m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
            }
            else if(source == m_SelectFreeSpacePanel)
            {
                m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();
                //For an existing volume group, only allow the user to go on with a valid candidate
                if(!m_NewVolumeGroup)
                {
                    m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
                }
                else
                {
                    m_NextFinishButton.setEnabled(true);
                }
            }

            //Always update spin box when lists change
            updateSpinBox(true);

            if(m_CurrentTask == TASK_REINIT_WIZARD)
            {
                m_CurrentTask = TASK_NO_TASK;
                if(m_VolumeCandidate == null)
                {
                    reSelectSelectFreeSpaceCard();
                    return;
                }
                initWizard();
                //This is used only when we re-initialize the volume create wizard
                setBackCard(VOLUME_PARAMETERS_CARD);
                onBack(); //go to volume parameter card
            }
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        if(e.getSource() == m_CapacityUnitsComboBox)
        {
            updateSpinBox(false);
        }
    }

    public void cancel()
    {
        // Fire cancel event to close the dialog nicely
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**************************************************************************************************
     * Wizard Logic
     */

    /*
     * Notification that a given card name has just been shown.
     */
    protected void showedCard(String cardName)
    {
        if(cardName.equals(INTRODUCTION_CARD))
        {
            if(m_NewVolumeGroup)
            {
                // Newly created volume group.
                setNextCard(CREATE_VOLUME_GROUP_CARD);
            }
            else
            {
                // Free capacity exists on the selected Volume Group.
                setNextCard(VOLUME_PARAMETERS_CARD);
            }
        }
        else if(cardName.equals(CREATE_VOLUME_GROUP_CARD))
        {
            setNextCard(VOLUME_PARAMETERS_CARD);
        }
        else if(cardName.equals(VOLUME_PARAMETERS_CARD))
        {
            if(m_RecommendedRadioButton.isSelected())
            {
                setNextCard(VOLUME_TO_LUN_CARD);
            }
            else
            {
                setNextCard(CUSTOMIZE_PARAMETERS_CARD);
            }
        }
        else if(cardName.equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if(cardName.equals(VOLUME_TO_LUN_CARD))
        {
            setNextCard(SELECT_FREE_SPACE_CARD);
        }
        else if(cardName.equals(SELECT_FREE_SPACE_CARD))
        {
            m_DefaultDriveInfo = null;
            if(this.m_NewVolumeGroup)
            {
                // Unconfigured Capacity Selected.
                setNextCard(CREATE_VOLUME_GROUP_CARD);
                m_DriveType = m_SelectFreeSpacePanel.getUnconfiguredDriveType();
                //Make sure that we'll get the new volume candidates
                m_GetVolumeCandidates = true;
            }
            else
            {
                // Configured Capacity Selected.
                setNextCard(VOLUME_PARAMETERS_CARD);
            }
        }
    }

    protected void onFinish()
    {
        //Do the creating volume task
        m_CurrentTask = TASK_CREATE_VOLUME;

        //store the host type selection
        NVSRamStringIndex hostTypeMap = (NVSRamStringIndex)m_HostTypeCombo.getSelectedItem();
        m_HostTypeIndex = hostTypeMap.getIndex();

        //Make sure that we have all of the volume parameters
        gatherVolumeParameters();

        //Create the volume in the background
        new CreateVolumeWizardClosure2(this, this, m_Facade).start();
    }

    private boolean isVolumeGroupFull()
    {
        String message = null;
        String title = null;
        VolumeInfo[] volumes = null;

        VolumeGroup volGrp = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        volumes = storageArrayInfo.getVolumeInfosInVolGroup(volGrp.getVolumeGroupRef());
        if(volumes != null &&
           volumes.length >= storageArrayInfo.getFeatureParameters().getMaxVolumesPerGroup())
        {
            closeWindow();

            Object[] args = {new Integer(volGrp.getSequenceNum())};
            title = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE"), args);
            message = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE"), args);

            new MessageBox(m_Parent, title,
                           message, 2, 4, 10).setVisible(true);
            return true;
        }
        return false;
    }

    /**
     * Notification that a given card name is about to be shown.
     */
    protected void showingCard(String cardName)
    {
        Object[] args = new Object[1];
        double raw2Usbl = 0;

        // make sure the next/finish button is enabled
        m_NextFinishButton.setEnabled(true);
        changeFinishToNext();

        if(cardName.equals(INTRODUCTION_CARD))
        {
            this.setTitle(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_TITLE"));
            this.setBackCard(null);

            if(m_NewVolumeGroup)
            {
                if(!m_HasMixedDriveTypes)
                {
                    //this method deals with m_DefaultDriveInfo, so make sure that it is still available
                    //when used by showingNoMixedNewVolumeGroupIntroCard
                    showingNoMixedNewVolumeGroupIntroCard();
                }
                else
                {
                    showingMixedNewVolumeGroupIntroCard();
                }
            }
            else
            {
                if(!isVolumeGroupFull())
                {
                    showingFreeSpaceIntroCard();
                }
                updateSpinBox(true);
            }
        }
        else if(cardName.equals(CREATE_VOLUME_GROUP_CARD))
        {
            this.setTitle(Resource.getString("CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_TITLE"));
            if(m_IsFirstTime)
            {
                this.setBackCard(INTRODUCTION_CARD);
            }
            else
            {
                this.setBackCard(SELECT_FREE_SPACE_CARD);
            }

            if(m_GetVolumeCandidates)
            {
                m_VolumeCandidatePanel.setDriveType(m_DriveType);
                //Only non-null when the wizard was created from a set of drives
                m_VolumeCandidatePanel.setUserDefinedDrives(m_DefaultDriveInfo);
                //Populate the candidate panel
                m_VolumeCandidatePanel.populateTables();
                m_GetVolumeCandidates = false;
            }

            //Get the currently selected volume candidate
            //it may change in 2 cases: user selects a new node or there is an error
            //while creating a new volume-group (i.e. something like bad module was connected)
            m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();

            // Populate the spin box.
            updateSpinBox(true);

            //If there is no valid volume candidate, make sure user can't hit finish
            m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
        }
        else if(cardName.equals(VOLUME_PARAMETERS_CARD))
        {
            this.setTitle(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_TITLE"));
            if(m_NewVolumeGroup)
            {
                this.setBackCard(CREATE_VOLUME_GROUP_CARD);
            }
            else
            {
                if(m_GetVolumeCandidates)
                {
                    m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                    m_GetVolumeCandidates = false;
                }
                if(m_IsFirstTime)
                {
                    this.setBackCard(INTRODUCTION_CARD);
                }
                else
                {
                    this.setBackCard(SELECT_FREE_SPACE_CARD);
                }
            }

            // translate a number in bytes to a string for display in gigabytes
            args[0] = DisplayCapacity.convertToGBString(m_VolumeCandidate.getUsableSize());
            m_MaximumCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_MAX_CAPACITY"), args));

            args[0] = new Integer(m_VolumeCandidate.getRaidLevel().getValue());
            m_VolumeGroupRaidLevel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_GROUP_RAID"), args));
        }
        else if(cardName.equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            this.setTitle(Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_TITLE"));
            args[0] = m_VolumeNameField.getText().trim();
            m_VolumeNameLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_NAME"), args));

            // translate the value in spin box according to the selected unit
            double spinBoxValue = getNumericValue(m_CapacitySpinBox.getTextValue());
            double factor = DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()];

            double capacity = spinBoxValue * factor;
            args[0] = DisplayCapacity.convertToGBString(capacity);
            m_VolumeCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_CAPACITY"), args));

            setBackCard(VOLUME_PARAMETERS_CARD);
        }
        else if(cardName.equals(VOLUME_TO_LUN_CARD))
        {
            this.setTitle(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_TITLE"));
            if(m_RecommendedRadioButton.isSelected())
            {
                setBackCard(VOLUME_PARAMETERS_CARD);
            }
            else
            {
                setBackCard(CUSTOMIZE_PARAMETERS_CARD);
            }

            changeNextToFinish();
        }
        else if(cardName.equals(SELECT_FREE_SPACE_CARD))
        {
            if(m_FirstTimeForSelectFreeSpaceCard)
            {
                //change title and intro when this card is the first card of the wizard
                this.setTitle(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_TITLE"));
                m_SelectFreeSpacePanel.setDiffGroupRadioButtonLabel(Resource.getString("DIFF_GROUP_TALP_RADIO_BUTTON"), Resource.getChar("DIFF_GROUP_TALP_RADIO_BUTTON_MNEMONIC"));
                m_SelectFreeSpaceIntroTextArea.setText(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_INTRO_TEXT"));
            }
            else
            {
                //change the label to default
                m_SelectFreeSpacePanel.setDefaultTextDiffGroupRadioButtonLabel();
                this.setTitle(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TITLE"));
                m_SelectFreeSpaceIntroTextArea.setText(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
            }

            // Have SelectFreeSpacePanel repopulate the TALP because
            // the free extents to choose from could have changed.
            m_SelectFreeSpacePanel.populateFreeExtentList(m_DefaultVolumeGroupNum);

            this.setBackCard(null);
            m_IsFirstTime = false;

        }
    }

    /**
     * Goes back a card once the volume name is valid.
     */
    protected void onBack()
    {
        //Check volume name, if not valid do not continue
        if(validateName(m_VolumeNameField.getText().trim()) == false)
        {
            return ;
        }

        super.onBack();

    }

    /**
     * Notification that this card is about to be hidden and is moving to the next.
     */
    protected void onNextFinish()
    {

        //Check volume name, if not valid do not continue
        if(validateName(m_VolumeNameField.getText().trim()) == false)
        {
            return ;
        }

        // make sure the capacity they enter
        // is not more than that allowed

        if(m_VolumeCandidate != null)
        {
            long maxVolumeCandidateSize = m_VolumeCandidate.getUsableSize();
            long convertedMax = 0;
            long maxutilcapacity = 0;
            try
            {
                // entered capacity in thousandths of the selected unit
                maxutilcapacity = (long)(NumberFormat.getInstance().parse(m_CapacitySpinBox.getTextValue()).doubleValue()*DECIMAL_DIGITS_DIVISOR);
            }
            catch(java.text.ParseException ex)
            {
                if (Trace.isTracing(10))
                {
                    Trace.println(10, "converting to currentPosition throws parseException - text = " + m_CapacitySpinBox.getTextValue());
                }
            }
            convertedMax = Math.round(DisplayCapacity.convertToUnit(maxVolumeCandidateSize, m_CapacityUnitsComboBox.getUnit())*DECIMAL_DIGITS_DIVISOR);

            if(maxutilcapacity > convertedMax)
            {
                //Display the message box about exceeding capacity
                Object[] args = new Object[2];
                double d_MaxCapacity = ((double)convertedMax)/DECIMAL_DIGITS_DIVISOR;
                args[0] = new Double(d_MaxCapacity);
                args[1] = m_CapacityUnitsComboBox.getCapacityUnitsAsString();
                String message = MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE"), args);
                MessageBox messageBox =new MessageBox(this,
                                                      SamResource.getGlobalString("ERROR"),
                                                      message, 18, 4, 10);
                // Show the message box.
                messageBox.setVisible(true);
                return;
            }
        }

        if (getCurrentCard().equals(CREATE_VOLUME_GROUP_CARD))
        {
            //Check if user wants to skip the rest
            launchVolumeGroupSuccessDialog();
        }
        //if the volume name the user types in is duplicate
        //we need to warn them and allow them to select a different volume name
        else if(getCurrentCard().equals(VOLUME_PARAMETERS_CARD))
        {
            if(SamUtilities.isDuplicateVolumeName(m_StorageArrayInfo, m_VolumeNameField.getText().trim()) == true)
            {
                new MessageBox(this, Resource.getString("DUP_VOL_NAME_TITLE"),
                               Resource.getString("DUP_VOL_NAME_MESSAGE"), 18, 4, 10).setVisible(true);
                //get out of here so the user can choose a new volume name
                return;
            }
            else
            {
                super.onNextFinish();
            }
        }
        //Verify the read-ahead value of the Advanced parameter card.
        else if (getCurrentCard().equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            try
            {
                int readAheadMultiplier = m_VolumeUsagePanel.getReadAheadValue();
                if(readAheadMultiplier == -1)
                {
                    //Upper limit exceeded
                    displayReadAheadExceededError();
                    return;
                }
                else
                {
                    super.onNextFinish();

                }
            }
            catch(NumberFormatException e)
            {
                //Upper limit exceeded
                displayReadAheadExceededError();
                return;
            }
        }
        else
        {
            //All else proceed as usual
            super.onNextFinish();
        }

        //The move may not have gone through, so only allow going on with a valid candidate
        m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
    }


    /**
     * Cancelling at the select free space card shows the final message.
     */
    protected void onCancel()
    {
        //If user decides to cancel at the select free space card and
        //select free space card is not a first card, then show the final
        //message, otherwise do the standard onCancel
        if (getCurrentCard().equals(SELECT_FREE_SPACE_CARD) && (!m_FirstTimeForSelectFreeSpaceCard))
        {
            showFinalMessage(false);
        }
        else
        {
            super.onCancel();
        }
    }

    /**************************************************************************************************
     * Private methods
     */
    private void initWizard()
    {
        //Initialize the volume name field with the next unique name
        generateUniqueVolumeName();

        //Initialize the volume-to-LUN mapping card
        //Enable/disable the Map Later button
        m_MapLaterRadioButton.setEnabled(m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant());
        selectDefaultOwningController();
    }

    private void gatherVolumeParameters()
    {
        //Systematically get all of the parameters

        //Find the controller to own this volume
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
        double capacity = 0;
        m_ControllerInfo = controllers[0]; // default to the first controller
        for(int i = 0; i < controllers.length; i++)
        {
            if((m_SlotARadioButton.isSelected()) &&
               (controllers[i].getPhysicalLocation().getSlot() == 1))
            {
                m_ControllerInfo = controllers[i];
                break;
            }
            else if((m_SlotBRadioButton.isSelected()) &&
                    (controllers[i].getPhysicalLocation().getSlot() == 2))
            {
                m_ControllerInfo = controllers[i];
                break;
            }
        }

        //Get read ahead
        m_ReadAhead = m_VolumeUsagePanel.getReadAheadValue();

        //Get segment size
        m_SegmentSize = m_VolumeUsagePanel.getSegmentSize();

        //get capacity
        double maxCapacity = getNumericValue(m_CapacitySpinBox.getTextValue());
        // Compare with m_d_SpinBoxMax which is set when we update the SpinBox.
        // If they are the same, it means that the user did not edit the length.
        if(maxCapacity == m_d_SpinBoxMax)
        {
            // Use the value fetched from the spin box which uses double.
            // Notice that we can lose some precision if maxCapacity is < 0.001.
            maxCapacity = m_CapacitySpinBox.getValue();
        }

        m_Capacity = (long)(maxCapacity * DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()]);
    }

    final void resetCustomizeParametersCard()
    {
        //Find the controller to own this volume
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();

        //First get the maximum read-ahead
        int raidLevel = 0;
        if(m_VolumeCandidate != null)
        {
            raidLevel = m_VolumeCandidate.getRaidLevel().getValue();
        }
        m_VolumeUsagePanel.resetValue(raidLevel);

        // Disable both controllers.
        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);

        // Find and enable any usable controllers.
        for(int i = 0; i < controllers.length; i++)
        {
            if(controllers[i].getStatus().getValue() == 1)
            {
                if(controllers[i].getControllerSlotName().equals("A"))
                {
                    m_SlotARadioButton.setEnabled(true);
                }
                else if(controllers[i].getControllerSlotName().equals("B"))
                {
                    m_SlotBRadioButton.setEnabled(true);
                }
            }
        }

        //Write the default value in the owning controller
        selectDefaultOwningController();
    }

    /**
     * Used to create the introduction card.
     */
    private void createIntroductionCard()
    {
        //Create Panel
        JPanel introIntroPanel = new JPanel();
        JLabel capacityLabel = new WorkaroundJLabel();

        m_IntroductionCard.setLayout(new BorderLayout());

        // Top panel -- the introductory stuff
        m_IntroductionIntroTextArea = new TextAreaNoFocus(introIntroPanel.getBackground());
        m_IntroductionIntroTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_IntroductionIntroTextArea.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        introIntroPanel.add(m_IntroductionIntroTextArea);

        m_CapacityHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_ALLOCATE_CAPACITY_HELP"),
                                                   "fatip_allocating_capacity",
                                                   m_HelpBroker);

        m_CapacityHelpButton.setAlignmentX(JLabel.RIGHT_ALIGNMENT);

        m_DriveTypeHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_DRIVE_TYPE_HELP"),
                                                    "fa_drive_type_choice",
                                                    m_HelpBroker);

        m_DriveTypeHelpButton.setAlignmentX(JLabel.RIGHT_ALIGNMENT);

        //left panel icon
        capacityLabel.setIcon(Resource.getIcon(this.getClass(), "CREATE_VOLUME_INTRO_CARD_ICON"));
        m_IntroductionCard.add(capacityLabel, BorderLayout.WEST);

        // Right panel
        introIntroPanel.setLayout(new BoxLayout(introIntroPanel, BoxLayout.Y_AXIS));
        introIntroPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));

        //use a label with an icon
        introIntroPanel.add(Box.createVerticalStrut(20));
        m_IntroductionCapacityLabel.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"));
        m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
        Box capacityLabelPanel = Box.createHorizontalBox();
        capacityLabelPanel.add(Box.createHorizontalStrut(15));
        capacityLabelPanel.add(m_IntroductionCapacityLabel);
        capacityLabelPanel.add(Box.createHorizontalGlue());
        introIntroPanel.add(capacityLabelPanel);
        //make sure that we leave room for it if it pops up
        introIntroPanel.add(Box.createVerticalStrut(20));

        // help button
        Box bHelp = Box.createHorizontalBox();
        bHelp.add(Box.createHorizontalStrut(11));
        bHelp.add(m_CapacityHelpButton);
        bHelp.add(Box.createHorizontalGlue());
        introIntroPanel.add(bHelp);

        // help button
        bHelp = Box.createHorizontalBox();
        bHelp.add(Box.createHorizontalStrut(11));
        bHelp.add(m_DriveTypeHelpButton);
        bHelp.add(Box.createHorizontalGlue());
        introIntroPanel.add(bHelp);

        //Leave enough space, so user might resize the dialog
        introIntroPanel.add(Box.createVerticalStrut(200));

        m_IntroductionCard.add(introIntroPanel, BorderLayout.CENTER);
    }

    /**
     * Used to create the Select Free Space Card.
     */
    private void createSelectFreeSpaceCard()
    {
        // Create Panel
        m_SelectFreeSpaceCard.setLayout(new BoxLayout(m_SelectFreeSpaceCard, BoxLayout.Y_AXIS));

        // Top panel -- the introductory stuff.
        m_SelectFreeSpaceIntroTextArea = new TextAreaNoFocus(m_SelectFreeSpaceCard.getBackground(),
                                                             Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
        m_SelectFreeSpaceIntroTextArea.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpaceIntroTextArea);

        //Make a little separation between the text and the table
        m_SelectFreeSpaceCard.add(Box.createVerticalStrut(10));

        // Middle panel -- the select free space table.
        m_SelectFreeSpacePanel = new SelectFreeSpacePanel(this, m_Facade, false);
        m_SelectFreeSpacePanel.addListSelectionListener(this);

        m_SelectFreeSpacePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpacePanel);
        //Make sure the TALP takes up all of the space
        m_SelectFreeSpaceCard.add(new Box.Filler(new Dimension(0, 0),
                                                 new Dimension(Short.MAX_VALUE, Short.MAX_VALUE), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    } // Create Select Free Space Card

    /**
     * Used to create the create volume group card.
     */
    private void createCreateVolumeGroupCard()
    {
        //layout card
        m_CreateVolumeGroupCard.setLayout(new BoxLayout(m_CreateVolumeGroupCard, BoxLayout.Y_AXIS));

        //Construct introductory text - top panel
        TextAreaNoFocus introIntroTextArea = new TextAreaNoFocus(m_CreateVolumeGroupCard.getBackground(),
                                                                 Resource.getString("CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_INTRO_TEXT"));

        introIntroTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(introIntroTextArea);

        // Help Buttons
        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),
                                                              "fa_raidlevel",
                                                              m_HelpBroker);
        quickHelpButton.setAlignmentX(JLabel.RIGHT_ALIGNMENT);

        Box bHelp = Box.createHorizontalBox();
        bHelp.add(Box.createHorizontalStrut(11));
        bHelp.add(quickHelpButton);
        m_CreateVolumeGroupCard.add(bHelp);

        quickHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
                                              "fa_protectionattributes",
                                              m_HelpBroker);
        quickHelpButton.setAlignmentX(JLabel.RIGHT_ALIGNMENT);

        bHelp = Box.createHorizontalBox();
        bHelp.add(Box.createHorizontalStrut(11));
        bHelp.add(quickHelpButton);
        m_CreateVolumeGroupCard.add(bHelp);

        //prevent from sticking them together
        m_CreateVolumeGroupCard.add(Box.createVerticalStrut(10));

        // volume candidate panel - middle panel
        m_VolumeCandidatePanel = new VolumeCandidatePanel(m_Facade, this);
        m_VolumeCandidatePanel.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(m_VolumeCandidatePanel);
    } // Create Volume Group Card

    /**
     * Used to create the volume parameters card.
     *
     */
    private void createVolumeParametersCard()
    {
        JLabel volumeNameLabel = new WorkaroundJLabel();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        JPanel introTextPanel = new JPanel(new GridBagLayout());
        ButtonGroup buttonGroup = new ButtonGroup();
        JLabel newVolumeCapacityLabel = new WorkaroundJLabel();
        JLabel recommededCusomizedLabel = new WorkaroundJLabel();
        JLabel newVolumeCapacityUnitsLabel = new WorkaroundJLabel();

        //Create the layout of the volume parameter card
        m_VolumeParametersCard.setLayout(new BoxLayout(m_VolumeParametersCard, BoxLayout.Y_AXIS));

        // Introduction.
        TextAreaNoFocus introText = new TextAreaNoFocus(introTextPanel.getBackground(),
                                                        Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_INTRO_TEXT"));
        m_VolumeParametersCard.add(introText);
        m_VolumeParametersCard.add(Box.createVerticalStrut(20));

        // Information.
        m_VolumeGroupRaidLevel.setText(Resource.getString("CREATE_VOLUME_GROUP_RAID"));
        Box bLabel = Box.createHorizontalBox();
        bLabel.add(m_VolumeGroupRaidLevel);
        bLabel.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(bLabel);

        m_MaximumCapacityLabel.setText(Resource.getString("CREATE_VOLUME_MAX_CAPACITY"));
        bLabel = Box.createHorizontalBox();
        bLabel.add(m_MaximumCapacityLabel);
        bLabel.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(bLabel);
        m_VolumeParametersCard.add(Box.createVerticalStrut(20));

        m_VolumeParametersCard.add(introTextPanel);
        introTextPanel.setBorder(new TitledBorder(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_BORDER_TITLE")));

        // New volume capacity label
        newVolumeCapacityLabel.setText(Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY"));
        newVolumeCapacityLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_MNEMONIC"));
        newVolumeCapacityLabel.setLabelFor(m_CapacitySpinBox);
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(newVolumeCapacityLabel, gridBagConstraints);
        introTextPanel.add(newVolumeCapacityLabel);

        // Units label
        newVolumeCapacityUnitsLabel.setText(Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
        newVolumeCapacityUnitsLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        //To make this really layout vertically
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 15, 0, 300);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(newVolumeCapacityUnitsLabel, gridBagConstraints);
        introTextPanel.add(newVolumeCapacityUnitsLabel);

        // Spin box
        m_CapacitySpinBox.setPreferredSize(new Dimension(100, 23));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_CapacitySpinBox, gridBagConstraints);
        introTextPanel.add(m_CapacitySpinBox);
        m_CapacitySpinBox.removeFocusListener(); //It's not needed
        m_CapacitySpinBox.setWatchEnterKey(false);

        // Capacity Units Combobox
        m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
        newVolumeCapacityUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 15, 0, 300);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_CapacityUnitsComboBox, gridBagConstraints);
        introTextPanel.add(m_CapacityUnitsComboBox);

        // Volume name label.
        volumeNameLabel.setText(Resource.getString("CREATE_VOLUME_MAX_NAME_LENGTH"));
        volumeNameLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_MAX_NAME_LENGTH_MNEMONIC"));
        volumeNameLabel.setLabelFor(m_VolumeNameField);
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(volumeNameLabel, gridBagConstraints);
        introTextPanel.add(volumeNameLabel);

        // Limit the name to 30 characters
        m_VolumeNameField.setDocument(new FixedLengthDocument(30));

        // Name field.
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 300);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_VolumeNameField, gridBagConstraints);
        introTextPanel.add(m_VolumeNameField);

        // Customize Label
        recommededCusomizedLabel.setText(Resource.getString("CREATE_VOLUME_RECOMMENDED_CUSTOMIZ_LABEL"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(recommededCusomizedLabel, gridBagConstraints);
        introTextPanel.add(recommededCusomizedLabel);

        // Recommended Button
        m_RecommendedRadioButton.setText(Resource.getString("CREATE_VOLUME_RECOMMENDED_SETTINGS"));
        m_RecommendedRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_RECOMMENDED_SETTINGS_MNEMONIC"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_RecommendedRadioButton, gridBagConstraints);
        introTextPanel.add(m_RecommendedRadioButton);

        // Customize Button
        m_CustomizeRadioButton.setText(Resource.getString("CREATE_VOLUME_CUSTOMIZE_SETTINGS"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_CUSTOMIZE_SETTINGS_MNEMONIC"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_CustomizeRadioButton, gridBagConstraints);
        introTextPanel.add(m_CustomizeRadioButton);

        // Default to Recommended.
        m_RecommendedRadioButton.setSelected(true);
        m_CustomizeRadioButton.setSelected(false);

        // Throw them into the group.
        buttonGroup.add(m_RecommendedRadioButton);
        buttonGroup.add(m_CustomizeRadioButton);

        // Add Listeners
        // Capacity Combo Box
        m_CapacityUnitsComboBox.addItemListener(this);

        // Add the listeners.
        m_RecommendedRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);

        //Make sure that we fill out the vertical space
        m_VolumeParametersCard.add(new Box.Filler(new Dimension(0, 0),
                                                  new Dimension(Short.MAX_VALUE, Short.MAX_VALUE), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    /**
     * Used to create the customize parameters card.
     */
    private void createCustomizeParametersCard()
    {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        JPanel introTextPanel = new JPanel(new GridBagLayout());
        JPanel controlOwnerPanel = new JPanel(new GridBagLayout());
        ButtonGroup buttonGroup = new ButtonGroup();

        //Find the controller to own this volume
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();

        // Build the customize parameters card.
        m_CustomizeParametersCard.setLayout(new BoxLayout(m_CustomizeParametersCard, BoxLayout.Y_AXIS));

        // Construct introductory text - top panel.
        TextAreaNoFocus introText = new TextAreaNoFocus(introTextPanel.getBackground(),
                                                        Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_INTRO_TEXT"));
        introText.setBorder(new EmptyBorder(0, 15, 0, 0));
        m_CustomizeParametersCard.add(introText);
        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));

        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_VOLUME_IO_HELP"),
                                                              "fa_iochartype",
                                                              m_HelpBroker);
        quickHelpButton.setAlignmentX(JLabel.RIGHT_ALIGNMENT);

        QuickHelpButton ownerQuickHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_PREFERRED_OWNERSHIP_HELP"),
                                                                   "fa_preferred_ownership",
                                                                   m_HelpBroker);
        ownerQuickHelpButton.setAlignmentX(JLabel.RIGHT_ALIGNMENT);

        Box bHelp = Box.createHorizontalBox();
        bHelp.add(Box.createHorizontalStrut(11));
        bHelp.add(quickHelpButton);
        m_CustomizeParametersCard.add(bHelp);

        bHelp = Box.createHorizontalBox();
        bHelp.add(Box.createHorizontalStrut(11));
        bHelp.add(ownerQuickHelpButton);
        m_CustomizeParametersCard.add(bHelp);

        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));

        m_CustomizeParametersCard.add(introTextPanel);

        // Add CreateVolumeName Label info
        m_VolumeNameLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_NAME"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_VolumeNameLabel, gridBagConstraints);
        introTextPanel.add(m_VolumeNameLabel);

        // Add Volume Capacity Label
        m_VolumeCapacityLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_CAPACITY"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 20, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_VolumeCapacityLabel, gridBagConstraints);
        introTextPanel.add(m_VolumeCapacityLabel);

        // Include the usage panel.
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Facade);
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(m_VolumeUsagePanel, gridBagConstraints);
        introTextPanel.add(m_VolumeUsagePanel);
        m_VolumeUsagePanel.setNextFocusableComponent(m_SlotARadioButton);

        // Controller Slot Panel
        controlOwnerPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("CREATE_VOLUME_VOLUME_PREFERRED_BORDER")));

        m_SlotARadioButton.setText(Resource.getString("CREATE_VOLUME_SLOT_A_BUTTON"));
        m_SlotARadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_A_MNEMONIC"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout)controlOwnerPanel.getLayout()).setConstraints(m_SlotARadioButton, gridBagConstraints);
        controlOwnerPanel.add(m_SlotARadioButton);

        m_SlotBRadioButton.setText(Resource.getString("CREATE_VOLUME_SLOT_B_BUTTON"));
        m_SlotBRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_B_MNEMONIC"));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout)controlOwnerPanel.getLayout()).setConstraints(m_SlotBRadioButton, gridBagConstraints);
        controlOwnerPanel.add(m_SlotBRadioButton);

        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(10, 15, 0, 10);
        ((GridBagLayout)introTextPanel.getLayout()).setConstraints(controlOwnerPanel, gridBagConstraints);
        introTextPanel.add(controlOwnerPanel);

        // Disable both controllers until an optimal one is found.
        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);

        // Throw them into the group.
        buttonGroup.add(m_SlotARadioButton);
        buttonGroup.add(m_SlotBRadioButton);

        // Find and enable any usable controllers.
        for(int i = 0; i < controllers.length; i++)
        {
            if(controllers[i].getStatus().getValue() == 1)
            {
                if(controllers[i].getControllerSlotName().equals("A"))
                {
                    m_SlotARadioButton.setEnabled(true);
                }
                else if(controllers[i].getControllerSlotName().equals("B"))
                {
                    m_SlotBRadioButton.setEnabled(true);
                }
            }
        }

        //Make sure that we fill out the vertical space
        m_CustomizeParametersCard.add(new Box.Filler(new Dimension(0, 0),
                                                     new Dimension(Short.MAX_VALUE, Short.MAX_VALUE), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    } // End customize Volume Parameter

    /**
     * Used to create the Volume to LUN card.
     */
    private void createVolumeToLunCard()
    {
        JLabel mapping = new WorkaroundJLabel();
        ButtonGroup buttonGroup = new ButtonGroup();
        JPanel panel = new JPanel();
        JLabel hostTypeLabel = new WorkaroundJLabel();

        m_VolumeToLunCard.setLayout(new BoxLayout(m_VolumeToLunCard, BoxLayout.Y_AXIS));
        // make some padding around the edges
        m_VolumeToLunCard.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));

        //The 'volume create task has not begun yet' informational text
        TextAreaNoFocus textArea = new TextAreaNoFocus(m_VolumeToLunCard.getBackground(),
                                                       Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_INTRO_TEXT"));
        textArea.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_VolumeToLunCard.add(textArea);

        m_VolumeToLunCard.add(Box.createVerticalStrut(10));

        //volume-to-LUN mapping "label"
        mapping.setText(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_MAPPING_LABEL"));
        m_VolumeToLunCard.add(mapping);

        // mapping components
        m_DefaultMappingRadioButton.setText(Resource.getString("CREATE_VOLUME_DEFAULT_MAPPING_BUTTON"));
        m_DefaultMappingRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_DEFAULT_MAPPING_MNEMONIC"));
        m_MapLaterRadioButton.setText(Resource.getString("CREATE_VOLUME_MAP_LATER_BUTTON"));
        m_MapLaterRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_MAP_LATER_MNEMONIC"));

        //Default to map later when partitions are enabled, otherwise only default mapping is available
        if(m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant())
        {
            m_DefaultMappingRadioButton.setSelected(false);
            m_MapLaterRadioButton.setSelected(true);
        }
        else
        {
            m_DefaultMappingRadioButton.setSelected(true);
            m_MapLaterRadioButton.setSelected(false);
            m_MapLaterRadioButton.setEnabled(false);
        }

        buttonGroup.add(m_DefaultMappingRadioButton);
        buttonGroup.add(m_MapLaterRadioButton);

        //indent this panel a bit
        panel.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 5));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        hostTypeLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE"));
        hostTypeLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE_MNEMONIC"));
        hostTypeLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        panel.add(hostTypeLabel);

        hostTypeLabel.setLabelFor(m_HostTypeCombo);
        //load the combo with Host Types
        loadComboBox();
        m_HostTypeCombo.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        //prevents the combo from getting bigger than it needs to be
        m_HostTypeCombo.setMaximumSize(new Dimension(320, 21));

        panel.add(hostTypeLabel);
        panel.add(Box.createVerticalStrut(5));
        panel.add(m_HostTypeCombo);

        //add all components to panel
        m_VolumeToLunCard.add(m_DefaultMappingRadioButton);
        m_VolumeToLunCard.add(panel);
        m_VolumeToLunCard.add(m_MapLaterRadioButton);
        m_VolumeToLunCard.add(new Box.Filler(new Dimension(0, 0),
                                             new Dimension(Short.MAX_VALUE, Short.MAX_VALUE), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    /**
     * Default the owning controller to the not frequently used one.
     */
    private void selectDefaultOwningController()
    {
        VolumeInfo[] volumeInfo = null;
        int aCount = 0;
        int bCount = 0;
        int numControllerInfos = 0;

        //Default it to whichever controller has the less number of
        //volumes already assigned

        //Check whether both controllers are available
        if(m_SlotARadioButton.isEnabled() && m_SlotBRadioButton.isEnabled())
        {
            //Find who it should be by counting the number of
            //volumes already preferred to each one
            volumeInfo = m_StorageArrayInfo.getVolumeInfos();

            //check for owner
            for(int i = 0; i< volumeInfo.length; i++)
            {
                if((volumeInfo[i].getPreferredManagerInfo() != null) &&
                   (volumeInfo[i].getPreferredManagerInfo().getPhysicalLocation() != null) )
                {
                    if(volumeInfo[i].getPreferredManagerInfo().getPhysicalLocation().getSlot() == 1)
                    {
                        aCount = aCount + 1;
                    }
                    else
                    {
                        bCount = bCount + 1;
                    }
                }
            }

            if(aCount > bCount)
            {
                m_SlotBRadioButton.setSelected(true);
            }
            else
            {
                m_SlotARadioButton.setSelected(true);
            }
        }
        else if(m_SlotBRadioButton.isEnabled())
        {
            m_SlotBRadioButton.setSelected(true);
        }
        else
        {
            m_SlotARadioButton.setSelected(true);
        }
    }

    /**
     * Load the Host Type combo box.
     */
    private void loadComboBox()
    {
        // Load combo box.
        //Take the host port type table and place them all into the combo box
        Vector sortedNvsRamStringIndexs = new Vector();

        //If no host type name is available, only add the
        //default host port index to the combo box
        boolean hostTypeTableIsEmpty = true;

        NVSRamStringIndex[] nvsRamStringIndexs = new NVSRamStringIndex[m_StorageArrayInfo.getHostPortType().length];
        NVSRamStringIndex hostIndex = null;
        m_HostTypeIndex = m_StorageArrayInfo.getDefaultHostPortTypeIndex();

        for(int i = 0; i < nvsRamStringIndexs.length; i++)
        {
            String name = m_StorageArrayInfo.getHostPortType()[i].getValue();

            name = HostTypeLabelTranslator.getTranslatedLabel(name);
            nvsRamStringIndexs[i] = new NVSRamStringIndex(name, i);
            if (i == m_HostTypeIndex)
            {
                hostIndex = nvsRamStringIndexs[i];
            }
            if(name.length() > 0)
            {
                hostTypeTableIsEmpty = false;
            }
        }

        //Sort it as we walk through each element
        for(int i = 0; i < nvsRamStringIndexs.length; i++)
        {
            int j = 0;
            for(j = 0; j < sortedNvsRamStringIndexs.size(); j++)
            {
                if(nvsRamStringIndexs[i].toString().compareToIgnoreCase(((NVSRamStringIndex)sortedNvsRamStringIndexs.elementAt(j)).toString()) < 0)
                {
                    //Put it here
                    sortedNvsRamStringIndexs.insertElementAt(nvsRamStringIndexs[i], j);
                    break;
                }
            }

            if(i == j)
            {
                //Place it at the end
                sortedNvsRamStringIndexs.addElement(nvsRamStringIndexs[i]);
            }
        }

        if(hostTypeTableIsEmpty == false)
        {
            for(int i = 0; i < sortedNvsRamStringIndexs.size(); i++)
            {
                m_HostTypeCombo.addItem(sortedNvsRamStringIndexs.elementAt(i));
            }

            m_HostTypeCombo.setMaximumRowCount(3);
            m_HostTypeCombo.setSelectedItem(hostIndex);
        }
        else
        {
            if(Trace.isTracing(10))
            {
                Trace.println(10, "The hostTypeTable is empty, and the default host port type index returned from StorageArrayInfo is " + m_HostTypeIndex);
            }

            m_HostTypeCombo.addItem(new NVSRamStringIndex(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_DEFAULT_HOST_TYPE"), m_HostTypeIndex));
        }
    } // Load Combo Box

    /**
     * This method will update the capacity spin box.
     * Without a volume candidate the spin box is set to zero.
     * Otherwise its bounds are set from the candidate's usable capacity
     * in the selected unit.
     *
     * @param resetPosition Reset the position of the capacity spin box to the maximum value if true, else don't.
     */
    private void updateSpinBox(boolean resetPosition)
    {
        double min = 0;
        double position = 0;
        double max = 0;
        double raw2Usbl = 0;

        //Make sure we have a volume candidate selected
        if(m_VolumeCandidate != null)
        {
            max = DisplayCapacity.convertToUnit(m_VolumeCandidate.getUsableSize(), m_CapacityUnitsComboBox.getUnit());
            m_CapacitySpinBox.setMaximum(max);

            //If the max is below the non-zero minimum
            if(max < NON_ZERO_MINIMUM)
            {
                min = 0;
                m_CapacitySpinBox.setMinimum(min);
            }
            else
            {
                min = NON_ZERO_MINIMUM;
                m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
            }

            position = max;
            if(resetPosition)
            {
                m_CapacitySpinBox.setPosition(position);
                m_d_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());
            }
            else
            {
                // Retrive the current position of the SpinBox
                position = getNumericValue(m_CapacitySpinBox.getTextValue());
                // Set the position of the SpinBox to the Maximum value
                m_CapacitySpinBox.setPosition(max);
                // Memorize the position as the Maximum value of the SpinBox
                m_d_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());
                // Relax the upper bound of the SpinBox
                m_CapacitySpinBox.setMaximum(MAX_DOUBLE);
                // Place the position of the SpinBox at the position before handling
                m_CapacitySpinBox.setPosition(position);
                // Tight down the upper bound of the SpinBox
                m_CapacitySpinBox.setMaximum(max);
            }
        }
        else
        {
            m_CapacitySpinBox.setMinimum(0);
            m_CapacitySpinBox.setPosition(0);
            return;
        }
        m_CapacitySpinBox.revalidate();
    }

    /**
     * Get numeric value.
     *
     * @param text the text value it wants to convert to numeric value
     *
     * @return the numeric value it produces
     */
    private static double getNumericValue(String text)
    {
        double maxCapacity = 0;

        try
        {
            maxCapacity = NumberFormat.getInstance().parse(text).doubleValue();
        }
        catch(ParseException e)
        {
            if (Trace.isTracing(10))
            {
                Trace.println(10, "converting to volume capacity throws parseException - text = " + text);
            }
        }
        return maxCapacity;
    }

    /**
     * Once the volume create completes, this dialog pops up. 
     *
     */
    final void launchSuccessDialog()
    {
        boolean foundFreeExtent = false;
        boolean foundKVG = false;
        boolean contafree = false;

        // find the volume group of this volume
        String userAssigned = m_VolumeNameField.getText().trim();
        VolumeInfo[] v = m_StorageArrayInfo.getVolumeInfos();
        VolumeGroupInfo vg = null;

        // Determine if there are free extents on other volume groups.
        FreeExtentInfo[] free = m_StorageArrayInfo.getFreeExtentInfos();

        // Whether there are still unassigned drives
        contafree = m_StorageArrayInfo.containsFreeDrives();

        // Get which volume group it is on
        for(int i = 0; i < v.length; i++)
        {
            if(userAssigned.equals(v[i].getUserAssignedLabel()))
            {
                vg = v[i].getVolumeGroupInfo();
                foundFreeExtent = vg.getContainsFreeExtents();
                // Set the volume group number here
                m_DefaultVolumeGroupNum = vg.getSequenceNum();
                break;
            }
        }

        // Test to see if this is the only free extent there
        if(!contafree && vg != null)
        {
            for (int i = 0; i < free.length; i++)
            {
                if(vg.getSequenceNum() != free[i].getVolumeGroupInfo().getSequenceNum())
                {
                    foundKVG = true;
                    break;
                }
            }
        }

        // Only offer to create more volumes if there is space left.
        if (!foundFreeExtent && !contafree && !foundKVG)
        { 
            // If there are no free extents, show one final message
            showFinalMessage(true);
        }
        else
        {
            // If there is more free space, present user with option to create more volumes.
            MessageBox messageBox =new MessageBox(this, Resource.getString("SUCCESS_DIALOG_TITLE"),
                                                  Resource.getString("SUCCESS_DIALOG_TEXT"), 3, 8, 10);

            messageBox.addWindowListener(new CreateVolumeWizardClosure3(this));

            // Show the message box.
            messageBox.setVisible(true);
        } // End test for free extents
    } // launchSuccessDialog

    /**
     * Validate Volume Label
     *
     * @param name the volume name being validated
     * @return true if the name is valid
     */
    private boolean validateName(String name)
    {
        boolean done = true;

        if(!Utilities.isNameValid(name))
        {
            //Populate the display fields
            MessageBox messageBox = new MessageBox(this,
                                                   SharedResource.getString("INVALID_NAME_ERROR"),
                                                   SharedResource.getString("INVALID_NAME"),
                                                   18, 4, 11);

            //Put up the dialog
            messageBox.setVisible(true);

            messageBox.addWindowListener(new CreateVolumeWizardClosure4(this));

            done = false;
        }

        return done;

    }

    /**
     * Once the volume create completes and if the selected Volume Group has no
     * more extents this dialog shows up
     *
     */
    final void showFinalMessage(boolean spaceleft)
    {
        String txt = "";

        if (spaceleft)
        {
            txt = Resource.getString("VOLUME_CREATED_NO_SPACE_LEFT");
        }
        else
        {
            txt = Resource.getString("VOLUME_CREATED_MESSAGE");
        }

        MessageBox messageBox =new MessageBox(this, Resource.getString("VOLUME_CREATED_TITLE"),
                                              txt,
                                              3, 4, 10);

        messageBox.addWindowListener(new CreateVolumeWizardClosure5(this));

        // Show the message box.
        messageBox.setVisible(true);
    }

    /**
     * Re-initializes the wizard at the select free space card
     *
     */
    final void reSelectSelectFreeSpaceCard()
    {
        // Clear the defaults so that this free space is not
        // selected when they go back and forth more than once
        m_SelectFreeSpacePanel.setDefaultFreeExtent(null);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1);
        initWizard();
        updateSpinBox(true);
        changeFinishToNext();
        onNextFinish();
        m_BackButton.setEnabled(false);
        m_BackButton.setVisible(false); // Disable Back feature

        // Change the button back to next
        changeFinishToNext();

    }

    /**
     * Generates an UniqueVolumeName for the new Volume to be Added
     * this function iterates over all volumes looking for volume label that equals the passed label
     * if no such volume label exists then the label is taken as unique
     *
     *
     */
    private void generateUniqueVolumeName()
    {
        boolean UniqueNameFound = false;
        VolumeInfo[] volumeInfoArray = m_StorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo[] snapshotVolumeInfoArray = m_StorageArrayInfo.getSnapshotVolumeInfos();
        int Counter = 0;
        String GeneratedNameStr = null;
        while(!UniqueNameFound)
        {
            UniqueNameFound = true;
            Counter += 1;
            GeneratedNameStr = Integer.toString(Counter);
            for(int i = 0; i < volumeInfoArray.length; i++)
            {
                if(GeneratedNameStr.equals(volumeInfoArray[i].getUserAssignedLabel()))
                {
                    UniqueNameFound = false;
                    break;
                }
            }
            if(UniqueNameFound)
            {
                for (int i = 0; i< snapshotVolumeInfoArray.length; i++)
                {
                    if(GeneratedNameStr.equals(snapshotVolumeInfoArray[i].getUserAssignedLabel()))
                    {
                        UniqueNameFound = false;
                        break;
                    }
                }
            }
        }
        m_VolumeNameField.setText(GeneratedNameStr);

        // highlight the Volume Name field
        m_VolumeNameField.selectAll();

    }

    /**
     * Runs the standard WizardDialog onNextFinish, bypassing the checks in this class.
     *
     */
    public void standardOnNextFinish()
    {
        super.onNextFinish();
    }

    private void launchVolumeGroupSuccessDialog()
    {
        //preference object name for showing this dialog
        final String VOLUME_GROUP_SUCCESS = "zaltevo.v0912api04.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG";

        //Look in the preference store, using PreferenceStoreProvider interface
        Object status = ((PreferenceStoreProvider)m_Parent).getPreferenceStore().get(VOLUME_GROUP_SUCCESS);

        if(status == null)
        {
            //Put the default as true in preference
            ((PreferenceStoreProvider)m_Parent).getPreferenceStore().put(VOLUME_GROUP_SUCCESS, new Boolean(true));
        }

        boolean showTheMessageDialog = ((status == null) || ((Boolean)status).booleanValue());
        if(showTheMessageDialog == false)
        {
            super.onNextFinish();
            return ;
        }
        MessageBoxWithCheckBox messageBox =new MessageBoxWithCheckBox(this,
                                                                      Resource.getString("VOLUME_GROUP_SUCCESS_TITLE"),
                                                                      Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE"),
                                                                      Resource.getString("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
                                                                      Resource.getChar("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
                                                                      3,
                                                                      7, 10);

        messageBox.addWindowListener(new CreateVolumeWizardClosure6(this));
        messageBox.setVisible(true);
    }

    private void showingNoMixedNewVolumeGroupIntroCard()
    {
        //Capacity of all the free space of a tray.
        double unconfiguredCapacity = 0;
        Object[] args = new Object[1];

        // this is where we define what message we need to provide
        m_IntroductionIntroTextArea.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        m_CapacityHelpButton.setVisible(true);
        if(m_DefaultDriveInfo != null && m_DefaultDriveInfo.length > 0)
        {
            // if we came here, from a tray or drives, then there are drives
            // we just need to add them up
            unconfiguredCapacity = 0;
            for(int k = 0; k < m_DefaultDriveInfo.length; k++)
            {
                unconfiguredCapacity +=  m_DefaultDriveInfo[k].getUsableCapacity();
            }

            // update the drive label
            args[0] = DisplayCapacity.convertToGBString((long)unconfiguredCapacity);
            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNASSIGNED_OPTIMAL_DRIVE"));
        }
        else
        {
            // populate the free capacity label using the total of all
            // the unconfigured capacity of the drive type
            unconfiguredCapacity = SamUtilities.getUnconfiguredBytes(m_StorageArrayInfo.getDriveInfos(), m_DriveType);
            args[0] = DisplayCapacity.convertToGBString((long)unconfiguredCapacity);
            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
        }

        // The drive type help is only needed with mixed drive types
        m_DriveTypeHelpButton.setVisible(false);

        // Show the capacity
        m_IntroductionCapacityLabel.setVisible(true);
    }

    private void showingMixedNewVolumeGroupIntroCard()
    {
        //show the mixed drive type introduction

        //Capacity of all the free space of a tray.
        double unconfiguredCapacity = 0;
        Object[] args = new Object[2];

        // this is where we define what message we need to provide
        m_IntroductionIntroTextArea.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        m_CapacityHelpButton.setVisible(true);
        //if we got the volume candidate from the TALP then show information based upon that
        if(m_VolumeCandidate != null)
        {
            //populate the capacity and drive type based upon the selected TALP row
            args[0] = DisplayCapacity.convertToGBString(m_VolumeCandidate.getUsableSize());
            args[1] = SamUtilities.driveTypeValueToString((m_VolumeCandidate.getPhyDriveType().getValue()));
        }
        else if(m_DefaultDriveInfo != null && m_DefaultDriveInfo.length > 0)
        {
            // if we came here, from a tray or drives, then there are drives
            // we just need to add them up
            unconfiguredCapacity = 0;
            for(int k = 0; k < m_DefaultDriveInfo.length; k++)
            {
                unconfiguredCapacity +=  m_DefaultDriveInfo[k].getUsableCapacity();
            }

            // update the drive label
            m_DriveType = m_DefaultDriveInfo[0].getPhyDriveType().getValue();
            args[0] = DisplayCapacity.convertToGBString((long)unconfiguredCapacity);
            args[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_MIXED_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNASSIGNED_OPTIMAL_DRIVE"));
        }
        else
        {
            // populate the free capacity label using the total of all
            // the unconfigured capacity of the drive type
            unconfiguredCapacity = SamUtilities.getUnconfiguredBytes(m_StorageArrayInfo.getDriveInfos(), m_DriveType);
            args[0] = DisplayCapacity.convertToGBString((long)unconfiguredCapacity);
            args[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_MIXED_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
        }

        // Show the drive type help
        m_DriveTypeHelpButton.setVisible(true);

        // Show the capacity
        m_IntroductionCapacityLabel.setVisible(true);
    }

    /**
     * Provide a way to show the error for the read-ahead value in the Customize Parameter card
     */
    private void displayReadAheadExceededError()
    {
        new MessageBox(this, SamResource.getGlobalString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                       SamResource.getString("READ_AHEAD_ERROR"), 18, 4, 10).setVisible(true);
    }

    private void showingFreeSpaceIntroCard()
    {
        Object[] args1 = new Object[1];
        Object[] args2 = new Object[2];
        Object[] args3 = new Object[3];
        double unconfiguredCapacity = 0;

        // help buttons not needed
        m_CapacityHelpButton.setVisible(false);
        m_DriveTypeHelpButton.setVisible(false);

        // if we came here, it means that we have selected some free
        // space, so use that
        unconfiguredCapacity = (double)m_DefaultFreeExtentInfo.getRawCapacity();
        VolumeGroup vg = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
        int voltra = vg.getSequenceNum();
        int raid = vg.getRaidLevel().getValue();

        args3[0] = DisplayCapacity.convertToGBString((long)unconfiguredCapacity);
        args3[1] = new Integer(voltra);
        args3[2] = new Integer(raid);
        m_IntroductionIntroTextArea.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CONFIGURED_INTRO_TEXT"), args3));

        // Populate each label based on whether there are mixed drives or not
        if(!m_HasMixedDriveTypes)
        {
            args1[0] = DisplayCapacity.convertToGBString((long)unconfiguredCapacity);
            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_FREE_LABEL"), args1));
        }
        else
        {
            // with mixed drive types, take the drive type of the
            // first drive in the volume group
            m_DriveType = (m_StorageArrayInfo.getDriveInfosInVolGroup(m_DefaultFreeExtentInfo.getVolumeGroupRef())[0]).getPhyDriveType().getValue();
            args2[0] = DisplayCapacity.convertToGBString((long)unconfiguredCapacity);
            args2[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_FREE_MIXED_LABEL"), args2));
        }

        m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_FREE_CAPACITY"));

        m_IntroductionCapacityLabel.setVisible(true);

        m_SelectFreeSpacePanel.populateFreeExtentList(voltra);
    }

    /************************************************************************************************
     * Inner-class: NVSRamStringIndex
     */
    class NVSRamStringIndex
    {
        //Private data members
        private String mi_String;
        private int mi_Index;

        /**
         * The constructor.
         */
        public NVSRamStringIndex(String string, int index)
        {
            this.mi_String = string;
            this.mi_Index = index;
        }

        public void setString(String string)
        {
            this.mi_String = string;
        }

        public void setIndex(int index)
        {
            this.mi_Index = index;
        }

        public int getIndex()
        {
            return this.mi_Index;
        }

        public String toString()
        {
            return this.mi_String;
        }
    } // NVSRamStringIndex
}
