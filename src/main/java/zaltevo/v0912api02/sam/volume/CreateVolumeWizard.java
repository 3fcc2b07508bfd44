/*
 * Runs a multi-card Swing wizard that creates one volume on a storage array, either in a new
 * volume group built from unconfigured drives or in the free space of an existing group. The
 * constructors build every card up front and register it with WizardDialog. At run time,
 * showingCard and showedCard set each card's title, back card and next card, so the path depends
 * on m_NewVolumeGroup and on the recommended/customize choice. The two selection panels report
 * through valueChanged, which stores m_VolumeCandidate and resizes the capacity spin box. onFinish
 * copies the host type, owning controller, segment size, read-ahead and capacity into fields and
 * then starts a CreateVolumeWizardClosure2. Because the next card after the mapping card is the
 * free-space card, the wizard can loop back to create more volumes.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.DecimalSpinBox;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.VolumeUsagePanel;
import zaltevo.v0912api02.sam.util.WizardDialog;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.MessageBoxWithCheckBox;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.Utilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.VolumeCandidate;
import zaltevo.v0912api02.symbol.VolumeGroup;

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

import javax.help.HelpBroker;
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
 * The wizard is its own listener: the two radio buttons for recommended or customized settings
 * send action events, the capacity units combo box sends item events, and both the free-space
 * panel and the volume candidate panel send list selection events to this object.
 */
public class CreateVolumeWizard extends WizardDialog
                                implements ActionListener,
                                           ListSelectionListener,
                                           ItemListener {
    /**
     * Whether zeros are written to the volume shortly after it is created.
     */
    public static final boolean WRITE_ZEROS_ON_VOLUME = false;

    /**
     * Card keys passed to addCard, setNextCard and setBackCard. showingCard and showedCard compare
     * them with equals, so each name must stay unique and must match exactly the name used when
     * the card was added.
     */
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
    private static final String CREATE_VOLUME_GROUP_CARD = "CreateVolumeGroupCard";
    private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";
    private static final String CUSTOMIZE_PARAMETERS_CARD = "CustomizeParametersCard";
    private static final String VOLUME_TO_LUN_CARD = "VolumeToLunCard";
    /**
     * Lower bound of the capacity spin box, in the unit currently selected. updateSpinBox uses it
     * only when the maximum is at least this large; for example, a maximum of 0.0005 drops the
     * minimum to 0 instead.
     */
    private static final double NON_ZERO_MINIMUM = 0.001;

    private static final int VOLUME_CREATE_WAIT_TIME_MIL = 3000;
    /**
     * Initial dialog size, applied once in the main constructor before any card is built.
     */
    private static final int DIALOG_DEFAULT_WIDTH = 680;
    private static final int DIALOG_DEFAULT_HEIGHT = 600;
    /**
     * Scales a capacity in the selected unit to thousandths so that onNextFinish can compare whole
     * numbers. For example, 1.2345 becomes 1234.5, and the cast truncates that to 1234.
     */
    private static final int DECIMAL_DIGITS_DIVISOR = 1000;

    /**
     * Values of m_CurrentTask. onFinish sets TASK_CREATE_VOLUME. When valueChanged finds
     * TASK_REINIT_WIZARD, it resets the task to TASK_NO_TASK and rebuilds the wizard state after a
     * selection event.
     */
    private static final int TASK_NO_TASK = 1;
    private static final int TASK_CREATE_VOLUME = 2;
    private static final int TASK_REINIT_WIZARD = 3;

    private static final double MAX_DOUBLE                       = Double.MAX_VALUE;

    /**
     * Owner window. launchVolumeGroupSuccessDialog casts it to PreferenceStoreProvider, so the
     * parent must implement that interface whenever the volume group card is left with Next.
     */
    Window m_Parent;
    private HelpBroker m_HelpBroker;

    StorageArrayFacade m_Facade;
    StorageArrayInfo m_StorageArrayInfo;
    
    /**
     * When true, the next showing of the create-group card repopulates the candidate tables, or
     * the volume parameters card takes a fresh candidate from the free-space panel. It is cleared
     * after use so that going back keeps the user's choice. showedCard sets it again after the
     * free-space card is shown for a new group.
     */
    boolean m_GetVolumeCandidates = true;
    /**
     * Drives the wizard was opened with. They feed the intro text and the candidate panel, and
     * they are dropped once the free-space card has been shown.
     */
    private DriveInfo[] m_DefaultDriveInfo;
    int m_CurrentTask = TASK_NO_TASK;
    /**
     * Selects between the two paths: true goes through the create-group card, and false goes
     * straight to the volume parameters card using an existing group's free extent.
     */
    private boolean m_NewVolumeGroup = false;
    /**
     * Stays true until the free-space card is first shown. It decides whether Back from the group
     * or parameters card leads to the intro card or to the free-space card.
     */
    private boolean m_IsFirstTime = true;
    /**
     * Set in the constructor when drive-bearing trays differ in technology type. It switches the
     * intro card to the labels that also name the drive type.
     */
    private boolean m_HasMixedDriveTypes = false;
    /**
     * Set only by the existing-group constructor. isVolumeGroupFull and showingFreeSpaceIntroCard
     * read it without a null check on the existing-group path.
     */
    private FreeExtentInfo m_DefaultFreeExtentInfo;
    /**
     * Drive type passed to the candidate panel and to the unconfigured-capacity total. It comes
     * from the constructor, the free-space panel, or the first default drive or group drive.
     */
    private int m_DriveType = 0;
    /**
     * Sequence number of the group holding the volume just created, recorded by
     * launchSuccessDialog and handed to populateFreeExtentList when the free-space card is shown
     * again.
     */
    private int m_DefaultVolumeGroupNum;
    boolean m_AllowToClose = false;

    // Introduction Card Variables
    private JPanel m_IntroductionCard = new JPanel();
    private JLabel m_IntroductionCapacityLabel = new WorkaroundJLabel();
    private TextAreaNoFocus m_IntroductionIntroTextArea;
    private QuickHelpButton m_CapacityHelpButton;
    private QuickHelpButton m_DriveTypeHelpButton;

    // Select Free Space Card Variables
    private JPanel m_SelectFreeSpaceCard = new JPanel();
    private SelectFreeSpacePanel m_SelectFreeSpacePanel;
    private TextAreaNoFocus m_SelectFreeSpaceIntroTextArea;

    // Create Volume Group Variables
    private VolumeCandidatePanel m_VolumeCandidatePanel = null;
    private JPanel m_CreateVolumeGroupCard = new JPanel();
    /**
     * Candidate chosen in either panel. A null value means nothing usable is selected; the Next
     * button is then disabled and updateSpinBox pins the spin box to 0.
     */
    VolumeCandidate m_VolumeCandidate = null;

    // Volume Creation Parameters Variables
    private JPanel m_VolumeParametersCard = new JPanel();
    private CapacityUnitsJComboBox m_CapacityUnitsComboBox = null;
    private DecimalSpinBox m_CapacitySpinBox = new DecimalSpinBox();
    JTextField m_VolumeNameField = new JTextField();
    private JRadioButton m_RecommendedRadioButton = new JRadioButton();
    private JRadioButton m_CustomizeRadioButton = new JRadioButton();
    private JLabel m_MaximumCapacityLabel = new WorkaroundJLabel();
    private JLabel m_VolumeGroupRaidLevel = new WorkaroundJLabel();
    /**
     * Text value the spin box showed right after it was last set to its maximum.
     * gatherVolumeParameters compares it with the typed text.
     */
    private double m_SpinBoxMax = 0;

    // Customize Parameters Variables
    private JPanel m_CustomizeParametersCard = new JPanel();
    private VolumeUsagePanel m_VolumeUsagePanel;
    private JRadioButton m_SlotARadioButton = new JRadioButton();
    private JRadioButton m_SlotBRadioButton = new JRadioButton();
    private JLabel m_VolumeNameLabel = new WorkaroundJLabel();
    private JLabel m_VolumeCapacityLabel = new WorkaroundJLabel();

    // Volume To Lun Mapping Variables
    private JPanel m_VolumeToLunCard = new JPanel();
    private JRadioButton m_DefaultMappingRadioButton = new JRadioButton();
    JRadioButton m_MapLaterRadioButton = new JRadioButton();
    JComboBox m_HostTypeCombo = new JComboBox();
    int m_HostTypeIndex;

    /**
     * Output fields filled by gatherVolumeParameters just before onFinish starts the creator
     * thread with this wizard.
     */
    ControllerInfo m_ControllerInfo = null;
    /**
     * Requested size, converted back from the selected unit with that unit's divisor, the same
     * divisor updateSpinBox's maximum was derived with.
     */
    long m_Capacity = 0;
    int m_SegmentSize = 0;
    int m_ReadAhead = 0;

    /**
     * True only when the intro card was not requested. It switches the free-space card to its
     * alternate title and texts, and it makes Cancel on that card close normally instead of
     * showing the final message.
     */
    boolean m_FirstTimeForSelectFreeSpaceCard = false;

    //--------------------------------------------------------------------------------------------------
    /**
     *  Constructor for New Volume Group
     *  @param parent containing window
     *  @param facade facade of the storage array you are working with
     */
    public CreateVolumeWizard(
           Window parent,
           StorageArrayFacade facade,
           HelpBroker helpBroker,
           boolean showIntroCard) {
               // The dialog title and help id are fixed for the first card; showingCard replaces
               // the title for each card later.
               super(parent, Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"),
               helpBroker, "create_vol_wiz_intro");

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setSize(DIALOG_DEFAULT_WIDTH,DIALOG_DEFAULT_HEIGHT);
        m_NewVolumeGroup = true;
        m_HasMixedDriveTypes = false;

        // Looks for mixed drive types: it finds the first tray with any drive slots, then compares
        // the technology type of every later tray that has slots against it. For example, with
        // trays of 0, 12 and 12 slots, tray 1 is compared only with tray 2. If no tray has slots,
        // first equals the length and no comparison runs.
        TrayInfo[] tInfos = m_StorageArrayInfo.getTrayInfos();
        int first = 0;
        for(first = 0; first < tInfos.length; ++first){
            if(tInfos[first].getNumDriveSlots() > 0){
                break;
            }
         }

        for(int next = first + 1; next < tInfos.length; ++next){
           if(tInfos[next].getNumDriveSlots() > 0){
               if((tInfos[first].getTrayTechnologyType().getValue() != tInfos[next].getTrayTechnologyType().getValue())){
                   m_HasMixedDriveTypes = true;
                   if( Trace.isTracing( 10 ) )
                       Trace.println( 10, "has mixed drive types" );
                   break;
               }
           }
        }

        //Show the Introduction card only when requested
        if (showIntroCard){
            // The card order given to addCard is intro (optional), free space, create group,
            // parameters, customize, then mapping. The actual route is set card by card through
            // setNextCard.
            createIntroductionCard();
            addCard(m_IntroductionCard, INTRODUCTION_CARD,
                    "create_vol_wiz_intro");
        }
        else{
            //Use this flag to trigger the list of volume groups the first time the SelectFreeSpace card is displayed
            m_FirstTimeForSelectFreeSpaceCard = true; 
        }
        
        // The free-space panel registers this wizard as its listener inside
        // createSelectFreeSpaceCard. The candidate panel registers below, because it exists only
        // after createCreateVolumeGroupCard has run.
        createSelectFreeSpaceCard();
        addCard(m_SelectFreeSpaceCard, SELECT_FREE_SPACE_CARD,
                "create_vol_wiz_allcapacity");

        createCreateVolumeGroupCard();
        addCard(m_CreateVolumeGroupCard, CREATE_VOLUME_GROUP_CARD,
                "create_vol_wiz_vgparam");

        createVolumeParametersCard();
        addCard(m_VolumeParametersCard, VOLUME_PARAMETERS_CARD,
                "create_vol_wiz_volparam");

        createCustomizeParametersCard();
        addCard(m_CustomizeParametersCard, CUSTOMIZE_PARAMETERS_CARD,
                "create_vol_wiz_adv_param");

        createVolumeToLunCard();
        addCard(m_VolumeToLunCard, VOLUME_TO_LUN_CARD,
                "create_vol_wiz_defmap");

        m_VolumeCandidatePanel.addListSelectionListener(this);

        // Window-closing events, including those sent by cancel, are handled by this closure
        // object.
        addWindowListener(new CreateVolumeWizardClosure(this));
     }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Constructor for New Volume Group
     */
     public CreateVolumeWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        // Shows the intro card, with new-group defaults and no preselected drives or extent.
        this(parent, facade, helpBroker, true);
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Constructor for Existing Volume Group
     *  @param parent containing window
     *  @param facade facade of the storage array you are working with
     *  @param defaultFreeExtentInfo info for the free extent in a volume group
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, FreeExtentInfo defaultFreeExtentInfo,
         HelpBroker helpBroker) {
        // The delegated constructor has already built the cards with new-group defaults. This
        // constructor then switches to the existing-group path and points the free-space panel at
        // the given extent, with unconfigured capacity turned off (-1 as its drive type).
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = false;
        m_SelectFreeSpacePanel.setDefaultFreeExtent(defaultFreeExtentInfo);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1);
        m_DefaultFreeExtentInfo = defaultFreeExtentInfo;
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Constructor for New Volume Group using drives
     *  @param parent containing window
     *  @param facade facade of the storage array you are working with
     *  @param defaultDriveInfo info for the drive selected
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, DriveInfo[] defaultDriveInfo,
         HelpBroker helpBroker) {
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = true;
        // The drive type of the first drive in the array is used for the whole selection, so the
        // array must hold at least one drive.
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true, defaultDriveInfo[0].getPhyDriveType().getValue());
        m_DefaultDriveInfo = defaultDriveInfo;
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Constructor for New Volume Group
     *  @param parent containing window
     *  @param facade facade of the storage array you are working with
     *  @param driveType drive type
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, int driveType, HelpBroker helpBroker) {
        // Starts a new group restricted to the given drive type, which is also kept in m_DriveType
        // for the candidate panel and the intro capacity text.
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = true;
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true, driveType);
        m_DriveType = driveType;
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Override setVisible method to setup Wizard
     */
    public void setVisible(boolean b) {
        // initWizard runs on every request to show the wizard, even when it is already visible, so
        // the default name and owning controller are refreshed. The base method is called only
        // when the dialog is actually hidden.
        if (b) {
            initWizard();
            if (!this.isVisible())
                super.setVisible(true);  //this being called for the 1st time
        } else
            super.setVisible(false);
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Listener to dispatch the event
     */
    public void actionPerformed(ActionEvent e) {
        // Changing the radio button re-routes the parameters card at once. Choosing customize also
        // resets the customize card to the current candidate's RAID level and to the controllers
        // whose status is online.
        Object source = e.getSource();
        if(source == m_RecommendedRadioButton) {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if(source == m_CustomizeRadioButton) {
            setNextCard(CUSTOMIZE_PARAMETERS_CARD);
            resetCustomizeParametersCard();
        }
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  ListSelectionListener methods
     */
    public void valueChanged(ListSelectionEvent e) {
        // Handles selections from both panels. Events still adjusting are ignored so that each
        // change is handled once.
        Object source = e.getSource();
        if (e.getValueIsAdjusting())
            return;

        if( source == m_VolumeCandidatePanel ) {
            m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();
            //enable next/finish button if we have a volume candidate
            m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
        }
        else if( source == m_SelectFreeSpacePanel ){
            // Choosing a new group enables Next even without a candidate, because the candidate is
            // picked later on the create-group card. Choosing existing free space needs a
            // candidate right away.
            m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
            m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();
            if (!m_NewVolumeGroup) {
                m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
            }
            else {
                m_NextFinishButton.setEnabled(true);
            }
        }
        // Every final selection resets the spin box maximum and puts its position at the new
        // candidate's full usable size.
        updateSpinBox(true);

        // A pending reinit is consumed here. With no candidate, the wizard re-runs the free-space
        // selection. Otherwise it refreshes the defaults and steps back onto the parameters card,
        // because onBack is called with that card set as the back card.
        if (m_CurrentTask == TASK_REINIT_WIZARD) {
            m_CurrentTask = TASK_NO_TASK;
            if (m_VolumeCandidate == null) {
                reSelectSelectFreeSpaceCard();
            }
            else {
                initWizard();
                setBackCard(VOLUME_PARAMETERS_CARD);
                onBack();
            }
        }

    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  ItemListener methods
     */
    public void itemStateChanged(ItemEvent e) {
        // A unit change rescales the maximum but keeps the number the user typed (setAsMax is
        // false).
        if(e.getSource()== m_CapacityUnitsComboBox) {
            updateSpinBox(false);
        }
    }

    /**
     * Sends a window-closing event so that cancel goes through the same closing listener as the
     * window's close box.
     */
    public void cancel() {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Runs after a card is displayed and sets which card Next leads to. From the mapping card,
     * Next leads to the free-space card, so another volume can be started.
     */
    protected void showedCard(String cardName) {
        if (cardName.equals(INTRODUCTION_CARD)) {
            if (m_NewVolumeGroup) {
                setNextCard(CREATE_VOLUME_GROUP_CARD);
            }
            else {
                setNextCard(VOLUME_PARAMETERS_CARD);
            }
        }
        else if (cardName.equals(CREATE_VOLUME_GROUP_CARD)) {
            setNextCard(VOLUME_PARAMETERS_CARD);
        }
        else if (cardName.equals(VOLUME_PARAMETERS_CARD)) {
            // On the parameters card the route follows the radio button; actionPerformed changes
            // it again if the user switches later.
            if (m_RecommendedRadioButton.isSelected())
                setNextCard(VOLUME_TO_LUN_CARD);
            else
                setNextCard(CUSTOMIZE_PARAMETERS_CARD);
        }
        else if (cardName.equals(CUSTOMIZE_PARAMETERS_CARD)) {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if (cardName.equals(VOLUME_TO_LUN_CARD)) {
            setNextCard(SELECT_FREE_SPACE_CARD);
        }
        else if (cardName.equals(SELECT_FREE_SPACE_CARD)) {
            //reset the drive info - make sure these only be used when
            //called from initializing a drive
            m_DefaultDriveInfo = null;
            // For a new group, the drive type picked on the free-space panel drives the next
            // candidate search, and the flag forces the candidate tables to be refilled.
            if (m_NewVolumeGroup) {
                setNextCard(CREATE_VOLUME_GROUP_CARD);
                m_DriveType = m_SelectFreeSpacePanel.getUnconfiguredDriveType();
                m_GetVolumeCandidates = true;
            }
            else {
                setNextCard(VOLUME_PARAMETERS_CARD);
            }
        }
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  When you click Finish, create the volume based on user input
     */
    protected void onFinish(){
        // The task flag is set first, then the host type is read, then the parameters are
        // gathered, and only after that does the creator thread start. The cast relies on
        // loadComboBox having filled the combo box only with NVSRamStringIndex items.
        m_CurrentTask = TASK_CREATE_VOLUME;

        m_HostTypeIndex = ((NVSRamStringIndex) m_HostTypeCombo.getSelectedItem()).getIndex();

        gatherVolumeParameters();

        // The creator receives this wizard twice and the facade, and it runs on its own thread
        // through start.
        CreateVolumeWizardClosure2 creator = new CreateVolumeWizardClosure2(this, this, m_Facade);
        creator.start();

    }

    /**
     * Compares the number of volumes in the default extent's group with the array's maximum
     * volumes per group. When the group is full, it closes the wizard window, shows a message
     * naming the group's sequence number, and returns true. Only valid on the existing-group path,
     * where m_DefaultFreeExtentInfo is set.
     */
    private boolean isVolumeGroupFull() {
        VolumeGroup group = null;
        VolumeInfo[] vol_info = null;
        StorageArrayInfo info = null;

        group = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
        info = m_Facade.getStorageArrayInfo();
        vol_info = info.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
        if((vol_info != null) && (vol_info.length >=
                        info.getFeatureParameters().getMaxVolumesPerGroup()))
        {
            closeWindow();

            Object args[] = new Object[1];
            args[0] = new Integer(group.getSequenceNum());
            String title = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE"), args);
            String message = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE"), args);

            MessageBox msgBox = new MessageBox( m_Parent, title, message, 2,
                4, 10 );

            msgBox.setVisible(true);

            return true;
        }

        return false;
    }


    //--------------------------------------------------------------------------------------------------
    /**
     *  Prepare the card that is about to be shown
     */
    protected void showingCard(String cardName) {
        // Each card starts with Next enabled and labelled Next. The mapping card alone turns the
        // button into Finish, and the create-group card disables it again when there is no
        // candidate.
        Object[] args = new Object[1];

        m_NextFinishButton.setEnabled(true);
        changeFinishToNext();


        if (cardName.equals(INTRODUCTION_CARD)) {
            setTitle(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_TITLE"));
            setBackCard(null);
            if (m_NewVolumeGroup) {
                if (!m_HasMixedDriveTypes) {
                    showingNoMixedNewVolumeGroupIntroCard();
                }
                else {
                    showingMixedNewVolumeGroupIntroCard();
                }
            }
            else {
                // When the group is full, the window has already been closed and the intro text is
                // left as it was. The spin box is still sized from the current candidate.
                if (!isVolumeGroupFull()) {
                    showingFreeSpaceIntroCard();
                }
                updateSpinBox(true);
            }
        }

        else if (cardName.equals(CREATE_VOLUME_GROUP_CARD)) {
            setTitle(Resource.getString("CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_TITLE"));
            // Back leads to the intro card until the free-space card has been shown once, and to
            // the free-space card after that.
            if (m_IsFirstTime) {
                setBackCard(INTRODUCTION_CARD);
            }
            else {
                setBackCard(SELECT_FREE_SPACE_CARD);
            }

            // Tables are refilled only when requested, so returning to this card keeps the earlier
            // selection in the candidate panel.
            if(m_GetVolumeCandidates){
                m_VolumeCandidatePanel.setDriveType(m_DriveType);
                m_VolumeCandidatePanel.setUserDefinedDrives(m_DefaultDriveInfo);
                m_VolumeCandidatePanel.populateTables();
                m_GetVolumeCandidates = false;
            }

            m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();
            updateSpinBox(true);
            m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
        }

        else if (cardName.equals(VOLUME_PARAMETERS_CARD)) {
            setTitle(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_TITLE"));
            if (m_NewVolumeGroup) {
                setBackCard(CREATE_VOLUME_GROUP_CARD);
            }
            else {
                // On the existing-group path, the candidate is taken from the free-space panel
                // once per pass; the flag then stops later visits from overwriting it.
                if (m_GetVolumeCandidates) {
                    m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                    m_GetVolumeCandidates = false;
                }
                if (m_IsFirstTime) {
                     setBackCard(INTRODUCTION_CARD);
                }
                else {
                    setBackCard(SELECT_FREE_SPACE_CARD);
                }
            }

            // Labels show the candidate's usable size in gigabytes and its RAID level, read from
            // m_VolumeCandidate, which is expected to be set on this card.
            args[0] = DisplayCapacity.convertToGBString(m_VolumeCandidate.getUsableSize());
            m_MaximumCapacityLabel.setText(MessageFormat.format(
               Resource.getString("CREATE_VOLUME_MAX_CAPACITY"), args));

            args[0] = new Integer(m_VolumeCandidate.getRaidLevel().getValue());
            m_VolumeGroupRaidLevel.setText(MessageFormat.format(
               Resource.getString("CREATE_VOLUME_GROUP_RAID"), args));
        }

        else if (cardName.equals(CUSTOMIZE_PARAMETERS_CARD)) {
            setTitle(Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_TITLE"));

            // Repeats the chosen name and capacity. The capacity is the parsed spin box text times
            // the divisor of the selected unit, shown in gigabytes; unparseable text counts as 0.
            args[0] = m_VolumeNameField.getText().trim();
            m_VolumeNameLabel.setText(MessageFormat.format(
                Resource.getString("CREATE_VOLUME_VOLUME_NAME"), args));

            args[0] = DisplayCapacity.convertToGBString( getNumericValue
                (m_CapacitySpinBox.getTextValue()) * DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()]);
            m_VolumeCapacityLabel.setText(MessageFormat.format(
                Resource.getString("CREATE_VOLUME_VOLUME_CAPACITY"), args));

            setBackCard(VOLUME_PARAMETERS_CARD);
        }

        else if (cardName.equals(VOLUME_TO_LUN_CARD)) {
            setTitle(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_TITLE"));
            // Back returns to whichever card the radio button routed through.
            if (m_RecommendedRadioButton.isSelected()){
                setBackCard(VOLUME_PARAMETERS_CARD);
            }
            else {
                setBackCard(CUSTOMIZE_PARAMETERS_CARD);
            }
            changeNextToFinish();
        }

        else if (cardName.equals(SELECT_FREE_SPACE_CARD)) {
            // The alternate title, radio button label and intro text are used only when the intro
            // card was skipped. Otherwise the panel's default label and the normal texts are
            // restored.
            if (m_FirstTimeForSelectFreeSpaceCard) {
                setTitle(Resource.getString
                         ("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_TITLE"));
                //Change label for diff group radio button to IA/TALP
                m_SelectFreeSpacePanel.setDiffGroupRadioButtonLabel
                ( Resource.getString("DIFF_GROUP_TALP_RADIO_BUTTON"),
                  Resource.getChar("DIFF_GROUP_TALP_RADIO_BUTTON_MNEMONIC"));

                //Change text in text area to IA/TALP
                m_SelectFreeSpaceIntroTextArea.setText
                ( Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_INTRO_TEXT"));
            }
            else {                           
                //Put back to its original text   
                m_SelectFreeSpacePanel.setDefaultTextDiffGroupRadioButtonLabel();                                
                setTitle(Resource.getString
                         ("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TITLE"));
                
                m_SelectFreeSpaceIntroTextArea.setText
                ( Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
            }
                
            // Refills the free-extent list on each showing. It passes the group number recorded by
            // launchSuccessDialog, which is 0 before any volume has been created.
            m_SelectFreeSpacePanel.populateFreeExtentList(m_DefaultVolumeGroupNum);

            // Back is removed on this card, and m_IsFirstTime is cleared, so later group and
            // parameter cards point Back here.
            setBackCard(null);
            m_IsFirstTime = false;
        }
    }

    /**
     * An invalid name blocks even going back. The error box from validateName is shown and the
     * card stays as it is.
     */
    protected void onBack() {
        if(!validateName( m_VolumeNameField.getText().trim() ))
            return;

        super.onBack();
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Check for valid capacity and name before next/finish
     */
    protected void onNextFinish() {
        // Validates before moving on. The name is checked first. If a candidate exists, the
        // requested size is compared with the candidate's raw size in thousandths of the selected
        // unit. Each card then adds its own checks.
        long requestedSizeInMB = 0;
        long combinedRoundedAmountMB = 0;
        long rawSize = 0;

        if (!validateName( m_VolumeNameField.getText().trim() )) {
            return;
        }

        if(m_VolumeCandidate != null) {
            rawSize = m_VolumeCandidate.getRawSize();

            try {
                double converted = NumberFormat.getInstance().
                    parse(m_CapacitySpinBox.getTextValue()).doubleValue()
                    * DECIMAL_DIGITS_DIVISOR;
                requestedSizeInMB = (long) converted;
            } catch(ParseException exe) {
                if ( Trace.isTracing( 10 ) )
                    Trace.println( 10,
                       "converting to currentPosition throws "
                       + "parseException - text = "
                       + m_CapacitySpinBox.getTextValue() );
            }

            double currentRawSize =  DisplayCapacity.convertToUnit( rawSize, m_CapacityUnitsComboBox.getUnit());
            combinedRoundedAmountMB = Math.round(currentRawSize * DECIMAL_DIGITS_DIVISOR);
            // Example: text 1.2345 gives 1234. A raw size of 1.2339 in that unit rounds 1233.9 to
            // 1234, so the request passes. When parsing fails, the request stays 0 and always
            // passes.
            if( requestedSizeInMB > combinedRoundedAmountMB ) {
                //PopUp an error dialog if the requested size is larger than current capacity
                Object args[] = new Object[2];
                args[0] = new Double(
                   combinedRoundedAmountMB
                   / (double) DECIMAL_DIGITS_DIVISOR );
                args[1] = m_CapacityUnitsComboBox.getCapacityUnitsAsString();
                String message = MessageFormat.format(
                   Resource.getString("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE"),
                   args );
                MessageBox errorBox = new MessageBox(
                   this,
                   SamResource.getGlobalString("ERROR"),
                   message,
                   18,
                   4,
                   10);
                errorBox.setVisible( true );
                return;
            }
        }

        // Leaving the create-group card may first show the volume group success dialog, which
        // either advances directly or leaves advancing to that dialog's listener.
        if (getCurrentCard().equals(CREATE_VOLUME_GROUP_CARD)) {
            launchVolumeGroupSuccessDialog();
        }
        else if (getCurrentCard().equals(VOLUME_PARAMETERS_CARD)) {
            // Duplicate names are checked only on the parameters card, against the array's
            // existing volumes, and the user stays on the card.
            if (SamUtilities.isDuplicateVolumeName(m_StorageArrayInfo, m_VolumeNameField.getText().trim())) {
                        MessageBox msgBox0 = new MessageBox(
                                this,
                                Resource.getString( "DUP_VOL_NAME_TITLE" ),
                                Resource.getString( "DUP_VOL_NAME_MESSAGE" ),
                                18,
                                4,
                                10
                            );
                msgBox0.setVisible( true );
                return;
            }
            super.onNextFinish();
        }
        else if (getCurrentCard().equals(CUSTOMIZE_PARAMETERS_CARD)) {
            try {
                // A read-ahead value of -1, or unparseable read-ahead text, shows the read-ahead
                // error and keeps the customize card.
                if (m_VolumeUsagePanel.getReadAheadValue() == -1){
                    displayReadAheadExceededError();
                    return;
                }
                super.onNextFinish();
            }
            catch (NumberFormatException e){
                displayReadAheadExceededError();
                return;
            }
        }
        else {
            super.onNextFinish();
        }

        // Reached only when no check returned early. Next stays enabled only while a candidate
        // exists.
        m_NextFinishButton.setEnabled( m_VolumeCandidate != null );
    }

    /**
     * On the free-space card, after the wizard has looped back once with the intro card shown,
     * Cancel shows the volume-created message instead of closing directly.
     */
    protected void onCancel(){
        if ((getCurrentCard().equals(SELECT_FREE_SPACE_CARD))) {
            if(!m_FirstTimeForSelectFreeSpaceCard){
                showFinalMessage(false);
            }
            else{
                super.onCancel();
            }
        }
        else{
            super.onCancel();
        }
    }

    /**
     * Refreshes the defaults that change with the array: a fresh unused name, whether Map Later is
     * allowed by partitions, and the preferred owning controller.
     */
    private void initWizard() {
        generateUniqueVolumeName();
        m_MapLaterRadioButton.setEnabled(m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant());
        selectDefaultOwningController();
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Retrieve values from input cards as necessary
     */
    private void gatherVolumeParameters() {

        // The first controller is the fallback owner. A controller in slot 1 replaces it when slot
        // A is selected, and a controller in slot 2 when slot B is selected. An empty controller
        // array fails at index 0.
        ControllerInfo[] ControllerInfos = m_StorageArrayInfo.getControllerInfos();

        double userCapacity = 0;

        m_ControllerInfo =  ControllerInfos[0];

        for (int i = 0; i < ControllerInfos.length; i++) {
            if(m_SlotARadioButton.isSelected() &&
               ControllerInfos[i].getPhysicalLocation().getSlot()== 1){

                m_ControllerInfo = ControllerInfos[i];
                break;
            }
            else if (m_SlotBRadioButton.isSelected()&&
                     ControllerInfos[i].getPhysicalLocation().getSlot()== 2) {

                m_ControllerInfo = ControllerInfos[i];
                break;
            }
        }

        // Read-ahead and segment size come from the usage panel even when the recommended path
        // skipped the customize card; resetCustomizeParametersCard is what aligns that panel with
        // the candidate.
        m_ReadAhead = this.m_VolumeUsagePanel.getReadAheadValue();
        m_SegmentSize = this.m_VolumeUsagePanel.getSegmentSize();

        //get the value that the user entered in the spin box

        userCapacity = getNumericValue( m_CapacitySpinBox.getTextValue() );

        //if we haven't changed the text area since our last max, then
        //reset our user capacity to be the spinner value (if we simply use the text area
        //value, the max value may have changed since we last updated it and we would create our
        //volume with bad data)
        if(userCapacity == m_SpinBoxMax) {
            userCapacity = m_CapacitySpinBox.getValue();
        }

        // Converts back with the selected unit's divisor. The cast truncates, so for example 2.5
        // units with a divisor d become the whole part of 2.5 × d.
        m_Capacity = (long) (userCapacity * DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()]);


    }


    //--------------------------------------------------------------------------------------------------
    /**
     *  Reset values as necessary
     */
    final void resetCustomizeParametersCard(){
        // Resets the usage panel for the candidate's RAID level (0 with no candidate). It disables
        // both slot buttons, re-enables each slot whose controller has status 1 and slot name A or
        // B, and then picks the default owner.
        ControllerInfo[] ControllerInfos = m_StorageArrayInfo.getControllerInfos();
        int raidLevel = 0;
        int controllerStatus;

        if (m_VolumeCandidate != null){
            raidLevel = m_VolumeCandidate.getRaidLevel().getValue();
        }

        m_VolumeUsagePanel.resetValue(raidLevel);

        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);

        for(int i = 0; i < ControllerInfos.length; ++i){
            controllerStatus = ControllerInfos[i].getStatus().getValue();
            if(controllerStatus == 1){
                if(ControllerInfos[i].getControllerSlotName().equals("A")){
                    m_SlotARadioButton.setEnabled(true);
                }
                else if(ControllerInfos[i].getControllerSlotName().equals("B")){
                    m_SlotBRadioButton.setEnabled(true);
                }
            }
        }
        selectDefaultOwningController();
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Create the introduction card for create volume wizard
     */
    private void createIntroductionCard() {
        // Builds the intro card: the icon goes on the west side, and a vertical box in the centre
        // holds the text, the capacity label and two help buttons. showingCard later rewrites the
        // text and label and toggles the help buttons per case.
        JPanel introCard = new JPanel();
        JLabel introJLabel = new WorkaroundJLabel();

        m_IntroductionCard.setLayout(new BorderLayout());

        //Intro Text Area
        m_IntroductionIntroTextArea = new TextAreaNoFocus(introCard.getBackground());
        m_IntroductionIntroTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_IntroductionIntroTextArea.setText(Resource.getString(
           "CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        introCard.add(m_IntroductionIntroTextArea);

        //Help label
        m_CapacityHelpButton = new QuickHelpButton(
           Resource.getString("CREATE_VOLUME_ALLOCATE_CAPACITY_HELP"),
           "fatip_allocating_capacity",
           m_HelpBroker);
        m_CapacityHelpButton.setAlignmentX(1.0f);
        m_DriveTypeHelpButton = new QuickHelpButton(
           Resource.getString("CREATE_VOLUME_CHOOSE_DRIVE_TYPE_HELP"),
           "fa_drive_type_choice",
           m_HelpBroker);
        m_DriveTypeHelpButton.setAlignmentX(1.0f);

        //wizard image
        introJLabel.setIcon(Resource.getIcon(getClass(),
            "CREATE_VOLUME_INTRO_CARD_ICON"));
        m_IntroductionCard.add(introJLabel, BorderLayout.WEST);

        introCard.setLayout(new BoxLayout(introCard, BoxLayout.Y_AXIS));
        introCard.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));

        introCard.add(Box.createVerticalStrut(20));

        //Label for unconfigured capacity
        m_IntroductionCapacityLabel.setText(Resource.getString(
           "CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"));
        m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));

        Box capacityBox = Box.createHorizontalBox();
        capacityBox.add(Box.createHorizontalStrut(15));
        capacityBox.add(m_IntroductionCapacityLabel);
        capacityBox.add(Box.createHorizontalGlue());
        introCard.add(capacityBox);

        introCard.add(Box.createVerticalStrut(20));

        //Help label for allocating capacity
        Box helpBox = Box.createHorizontalBox();
        helpBox.add(Box.createHorizontalStrut(11));
        helpBox.add(m_CapacityHelpButton);
        helpBox.add(Box.createHorizontalGlue());
        introCard.add(helpBox);

        //Help label for choosing drive type
        helpBox = Box.createHorizontalBox();
        helpBox.add(Box.createHorizontalStrut(11));
        helpBox.add(m_DriveTypeHelpButton);
        helpBox.add(Box.createHorizontalGlue());
        introCard.add(helpBox);

        //boundary
        introCard.add(Box.createVerticalStrut(200));
        m_IntroductionCard.add(introCard, BorderLayout.CENTER);
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Create the select free space card for create volume wizard
     */
    private void createSelectFreeSpaceCard() {
        // A vertical box holding the intro text, the free-space panel, and a filler that takes any
        // spare height so the panel stays at the top.
        m_SelectFreeSpaceCard.setLayout(new BoxLayout(m_SelectFreeSpaceCard, BoxLayout.Y_AXIS));

        //Intro Text Area
        m_SelectFreeSpaceIntroTextArea = new TextAreaNoFocus(m_SelectFreeSpaceCard.getBackground(),
           Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
        m_SelectFreeSpaceIntroTextArea.setAlignmentX(0.0f);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpaceIntroTextArea);
        m_SelectFreeSpaceCard.add(Box.createVerticalStrut(10));

        // The panel reports choices to valueChanged; its selection decides m_NewVolumeGroup and
        // the candidate.
        m_SelectFreeSpacePanel = new SelectFreeSpacePanel(this, m_Facade, false);
        m_SelectFreeSpacePanel.addListSelectionListener(this);
        m_SelectFreeSpacePanel.setAlignmentX(0.0f);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpacePanel);

        m_SelectFreeSpaceCard.add(new Box.Filler(new Dimension(0,0),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
   }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Create the volume group card for create volume wizard
     */
    private void createCreateVolumeGroupCard() {
        m_CreateVolumeGroupCard.setLayout(new BoxLayout(
           m_CreateVolumeGroupCard, BoxLayout.Y_AXIS));

        //Intro Text Area
        JComponent introJTextArea = new TextAreaNoFocus(
           m_CreateVolumeGroupCard.getBackground(),
           Resource.getString(
               "CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_INTRO_TEXT"));
        introJTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(introJTextArea);
        m_CreateVolumeGroupCard.add(Box.createVerticalStrut(10));

        //Help label for RAID levels
        QuickHelpButton RAIDHelpButton= new QuickHelpButton(
                Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),
                "fa_raidlevel",
                m_HelpBroker);
        RAIDHelpButton.setAlignmentX(1.0f);
        Box helpBox = Box.createHorizontalBox();
        helpBox.add(Box.createHorizontalStrut(11));
        helpBox.add(RAIDHelpButton);
        m_CreateVolumeGroupCard.add(helpBox);

        //Help label for tray loss protection
        QuickHelpButton TrayHelpButton= new QuickHelpButton(
                Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
                "fa_protectionattributes",
                m_HelpBroker);

        TrayHelpButton.setAlignmentX(1.0f);
        helpBox = Box.createHorizontalBox();
        helpBox.add(Box.createHorizontalStrut(11));
        helpBox.add(TrayHelpButton);
        m_CreateVolumeGroupCard.add(helpBox);
        m_CreateVolumeGroupCard.add(Box.createVerticalStrut(10));

        //volumeCandidatePanel
        m_VolumeCandidatePanel = new VolumeCandidatePanel(m_Facade, this);
        m_VolumeCandidatePanel.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(m_VolumeCandidatePanel);
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Create the volume parameters card for create volume wizard
     */
    private void createVolumeParametersCard() {
        // Lays out the parameters card with one reused GridBagConstraints, setting every field
        // again before each component. A gridwidth of REMAINDER - 1 equals RELATIVE (0 - 1 = -1),
        // which makes a component next-to-last in its row; the following REMAINDER component ends
        // the row. Capacity label and units label share one row, and spin box and units combo
        // share the next.
        JLabel nameRulsJLabel = new WorkaroundJLabel();
        GridBagConstraints gridBagCon = new GridBagConstraints();

        JPanel borderPanel = new JPanel(new GridBagLayout());

        ButtonGroup customizeVolumeButtonGroup = new ButtonGroup();

        JLabel volCapLabel = new WorkaroundJLabel();
        JLabel customPromptJLabel = new WorkaroundJLabel();
        JLabel newVolCapUnitsLabel = new WorkaroundJLabel();

        m_VolumeParametersCard.setLayout(new BoxLayout(
           m_VolumeParametersCard, BoxLayout.Y_AXIS));

        //Intro Text Area
        JComponent introJTextArea = new TextAreaNoFocus(
           borderPanel.getBackground(),
           Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_INTRO_TEXT"));
        m_VolumeParametersCard.add(introJTextArea);
        m_VolumeParametersCard.add(Box.createVerticalStrut(20));

        //Label for volume group raid level
        m_VolumeGroupRaidLevel.setText(Resource.getString(
           "CREATE_VOLUME_GROUP_RAID"));
        Box capacityBox = Box.createHorizontalBox();
        capacityBox.add(m_VolumeGroupRaidLevel);
        capacityBox.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(capacityBox);

        //Label for maximum capacity
        m_MaximumCapacityLabel.setText(Resource.getString(
           "CREATE_VOLUME_MAX_CAPACITY"));
        capacityBox = Box.createHorizontalBox();
        capacityBox.add(m_MaximumCapacityLabel);
        capacityBox.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(capacityBox);

        m_VolumeParametersCard.add(Box.createVerticalStrut(20));

        //border panel
        m_VolumeParametersCard.add(borderPanel);
        borderPanel.setBorder(new TitledBorder(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_BORDER_TITLE")));

        //New volume capacity label
        volCapLabel.setText(
           Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY"));
        volCapLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_MNEMONIC"));
        volCapLabel.setLabelFor(m_CapacitySpinBox);

        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER - 1;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(10,15,0,15);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(volCapLabel, gridBagCon);
        borderPanel.add(volCapLabel);

        newVolCapUnitsLabel.setText(
           Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
        newVolCapUnitsLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));

        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCon.anchor = GridBagConstraints.WEST;
        // The wide right inset keeps the units label and combo box narrow next to their left-hand
        // partners.
        gridBagCon.insets = new Insets(10,15,0,300);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(newVolCapUnitsLabel, gridBagCon);
        borderPanel.add(newVolCapUnitsLabel);

        //Capacity spinbox
        m_CapacitySpinBox.setPreferredSize(new Dimension(100, 23));
        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER - 1;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(5,15,0,15);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_CapacitySpinBox, gridBagCon);
        borderPanel.add(m_CapacitySpinBox);
        m_CapacitySpinBox.removeFocusListener();
        m_CapacitySpinBox.setWatchEnterKey(false);

        //Capacity unit combobox
        m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
        newVolCapUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(5,15,0,300);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_CapacityUnitsComboBox, gridBagCon);
        borderPanel.add(m_CapacityUnitsComboBox);

        //new volume name label
        nameRulsJLabel.setText(
           Resource.getString("CREATE_VOLUME_MAX_NAME_LENGTH"));
        nameRulsJLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_MAX_NAME_LENGTH_MNEMONIC"));
        nameRulsJLabel.setLabelFor(m_VolumeNameField);
        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(15,15,0,15);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(nameRulsJLabel, gridBagCon);
        borderPanel.add(nameRulsJLabel);

        //new volume name text field

        m_VolumeNameField.setDocument( new FixedLengthDocument(30));

        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(0,15,0,300);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_VolumeNameField, gridBagCon);
        borderPanel.add(m_VolumeNameField);

        //customize volume label
        customPromptJLabel.setText(Resource.getString
           ("CREATE_VOLUME_RECOMMENDED_CUSTOMIZ_LABEL"));
        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(20,15,0,15);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(customPromptJLabel, gridBagCon);
        borderPanel.add(customPromptJLabel);

        //recommended button
        m_RecommendedRadioButton.setText(Resource.getString(
           "CREATE_VOLUME_RECOMMENDED_SETTINGS"));
        m_RecommendedRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_RECOMMENDED_SETTINGS_MNEMONIC"));
        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(0,15,0,15);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_RecommendedRadioButton, gridBagCon);
        borderPanel.add(m_RecommendedRadioButton);

        //Customize button
        m_CustomizeRadioButton.setText(Resource.getString(
           "CREATE_VOLUME_CUSTOMIZE_SETTINGS"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar(
           "CREATE_VOLUME_CUSTOMIZE_SETTINGS_MNEMONIC"));
        gridBagCon.gridx = GridBagConstraints.RELATIVE;
        gridBagCon.weightx = 1.0;
        gridBagCon.weighty = 0.0;
        gridBagCon.fill = GridBagConstraints.BOTH;
        gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCon.anchor = GridBagConstraints.WEST;
        gridBagCon.insets = new Insets(0,15,0,15);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_CustomizeRadioButton, gridBagCon);
        borderPanel.add(m_CustomizeRadioButton);

        //set default states
        m_RecommendedRadioButton.setSelected(true);
        m_CustomizeRadioButton.setSelected(false);

        //setup button group
        customizeVolumeButtonGroup.add(m_RecommendedRadioButton);
        customizeVolumeButtonGroup.add(m_CustomizeRadioButton);

        //add listeners
        m_CapacityUnitsComboBox.addItemListener(this);
        // Recommended is the default, so the parameters card first routes to the mapping card.
        // Both buttons, and the units combo box, report back to this wizard.
        m_RecommendedRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);

        //boundary
        m_VolumeParametersCard.add(new Box.Filler(new Dimension(0,0),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Create the customize parameters card for create volume wizard
     */
    private void createCustomizeParametersCard() {
        // Builds the customize card: name and capacity labels, the volume usage panel, then a
        // titled box with the slot A/B ownership buttons in one button group.
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel borderPanel = new JPanel(new GridBagLayout());

        ButtonGroup controllerOwnershipButtonGroup = new ButtonGroup();
        ControllerInfo[] ControllerInfos = m_StorageArrayInfo.getControllerInfos();

        m_CustomizeParametersCard.setLayout(new BoxLayout(m_CustomizeParametersCard, BoxLayout.Y_AXIS));
        JComponent introText = new TextAreaNoFocus(mainPanel.getBackground(),
           Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_INTRO_TEXT"));
        introText.setBorder(new EmptyBorder(0, 15, 0, 0));
        m_CustomizeParametersCard.add(introText);

        //Help label for volume I/O characteristics
        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));
        QuickHelpButton IOCharHelpButton = new QuickHelpButton(
                Resource.getString("CREATE_VOLUME_VOLUME_IO_HELP"),
                "fa_iochartype",
                m_HelpBroker);
        IOCharHelpButton.setAlignmentX(1.0f);

        //Help label for preferred ownership
        QuickHelpButton ownershipHelpButton = new QuickHelpButton(
                Resource.getString("CREATE_VOLUME_PREFERRED_OWNERSHIP_HELP"),
                "fa_preferred_ownership",
                m_HelpBroker);
        ownershipHelpButton.setAlignmentX(1.0f);

        Box helpBox = Box.createHorizontalBox();
        helpBox.add(Box.createHorizontalStrut(11));
        helpBox.add(IOCharHelpButton);
        m_CustomizeParametersCard.add(helpBox);

        helpBox = Box.createHorizontalBox();
        helpBox.add(Box.createHorizontalStrut(11));
        helpBox.add(ownershipHelpButton);
        m_CustomizeParametersCard.add(helpBox);

        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));
        m_CustomizeParametersCard.add(mainPanel);

        //New volume name
        m_VolumeNameLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_NAME"));
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(1,15,0,15);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(m_VolumeNameLabel, gbc);
        mainPanel.add(m_VolumeNameLabel);

        //New volume capacity
        m_VolumeCapacityLabel.setText(Resource.getString
           ("CREATE_VOLUME_VOLUME_CAPACITY"));
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,15,20,15);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(m_VolumeCapacityLabel, gbc);
        mainPanel.add(m_VolumeCapacityLabel);

        //new volume usage panel
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Facade);
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,15,0,15);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(m_VolumeUsagePanel, gbc);
        mainPanel.add(m_VolumeUsagePanel);

        // Keyboard focus moves from the usage panel to the slot A button.
        m_VolumeUsagePanel.setNextFocusableComponent(m_SlotARadioButton);

        //slot panel
        borderPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
           Resource.getString("CREATE_VOLUME_VOLUME_PREFERRED_BORDER")));

        //Slot A button
        m_SlotARadioButton.setText(Resource.getString(
           "CREATE_VOLUME_SLOT_A_BUTTON"));
        m_SlotARadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_A_MNEMONIC"));
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,15,0,10);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_SlotARadioButton, gbc);
        borderPanel.add(m_SlotARadioButton);

        //Slot B button
        m_SlotBRadioButton.setText(Resource.getString(
           "CREATE_VOLUME_SLOT_B_BUTTON"));
        m_SlotBRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_B_MNEMONIC"));
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,15,0,10);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_SlotBRadioButton, gbc);
        borderPanel.add(m_SlotBRadioButton);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10,15,0,10);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(borderPanel, gbc);
        mainPanel.add(borderPanel);

        // Both slot buttons start disabled, and only slots whose controller reports status 1 are
        // re-enabled, the same rule resetCustomizeParametersCard applies.
        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);

        //setup button group
        controllerOwnershipButtonGroup.add(m_SlotARadioButton);
        controllerOwnershipButtonGroup.add(m_SlotBRadioButton);

        int controllerStatus;
        for(int i = 0; i < ControllerInfos.length; ++i){
            controllerStatus = ControllerInfos[i].getStatus().getValue();
            if(controllerStatus == 1){
               if(ControllerInfos[i].getControllerSlotName().equals("A")){
                  m_SlotARadioButton.setEnabled(true);
                }
                else if(ControllerInfos[i].getControllerSlotName().equals("B")){
                  m_SlotBRadioButton.setEnabled(true);
               }
            }
        }

        //boundary
        m_CustomizeParametersCard.add(new Box.Filler(new Dimension(0,0),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    //--------------------------------------------------------------------------------------------------
    /**
     *  Create the card for giving default mapping option for create volume wizard
     */
    private void createVolumeToLunCard() {
        // Builds the mapping card: the default-mapping button with the host type combo box
        // indented below it, then the Map Later button.
        JComponent introText = new TextAreaNoFocus(
           m_VolumeToLunCard.getBackground(),
           Resource.getString(
           "CREATE_VOLUME_VOLUME_TO_LUN_CARD_INTRO_TEXT"));
        JLabel lunLabel = new WorkaroundJLabel();
        ButtonGroup lunButtonGroup = new ButtonGroup();
        JPanel hostPanel = new JPanel();
        WorkaroundJLabel hostLabel = new WorkaroundJLabel();

        m_VolumeToLunCard.setLayout(new BoxLayout(m_VolumeToLunCard, BoxLayout.Y_AXIS));
        m_VolumeToLunCard.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));

        introText.setAlignmentX(0.0f);
        m_VolumeToLunCard.add(introText);
        m_VolumeToLunCard.add(Box.createVerticalStrut(10));

        //Default mapping label
        lunLabel.setText(Resource.getString(
           "CREATE_VOLUME_VOLUME_TO_LUN_CARD_MAPPING_LABEL"));
        m_VolumeToLunCard.add(lunLabel);

        //Default mapping radio button
        m_DefaultMappingRadioButton.setText(Resource.getString(
           "CREATE_VOLUME_DEFAULT_MAPPING_BUTTON"));
        m_DefaultMappingRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_DEFAULT_MAPPING_MNEMONIC"));

        //Map Later radio button
        m_MapLaterRadioButton.setText(Resource.getString(
           "CREATE_VOLUME_MAP_LATER_BUTTON"));
        m_MapLaterRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_MAP_LATER_MNEMONIC"));

        // setup the initial state of the radiobuttons based on if partitions is allowed
        if(m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant()) {
            // With partitions enabled and compliant, Map Later is preselected. Otherwise default
            // mapping is forced and Map Later is disabled; initWizard re-applies that enablement
            // each time the wizard is shown.
            m_DefaultMappingRadioButton.setSelected(false);
            m_MapLaterRadioButton.setSelected(true);
        }
        else {
            m_DefaultMappingRadioButton.setSelected(true);
            m_MapLaterRadioButton.setSelected(false);
            m_MapLaterRadioButton.setEnabled(false);
        }

        //Setup button group for default mapping/Map Later radio buttons
        lunButtonGroup.add(m_DefaultMappingRadioButton);
        lunButtonGroup.add(m_MapLaterRadioButton);


        hostPanel.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 5));
        hostPanel.setLayout(new BoxLayout(hostPanel, BoxLayout.Y_AXIS));

        //hostTypes comboBox
        hostLabel.setText(Resource.getString(
           "CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE"));
        hostLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE_MNEMONIC"));
        hostLabel.setAlignmentX(0.0f);
        hostPanel.add(hostLabel);
        hostLabel.setLabelFor(m_HostTypeCombo);

        // Fills the host type combo box before it is placed on the card.
        loadComboBox();

        m_HostTypeCombo.setAlignmentX(0.0f);
        m_HostTypeCombo.setMaximumSize(new Dimension(320, 21));

        hostPanel.add(hostLabel);
        hostPanel.add(Box.createVerticalStrut(5));
        hostPanel.add(m_HostTypeCombo);

        //add buttons and host type combo box
        m_VolumeToLunCard.add(m_DefaultMappingRadioButton);
        m_VolumeToLunCard.add(hostPanel);
        m_VolumeToLunCard.add(m_MapLaterRadioButton);

        m_VolumeToLunCard.add(new Box.Filler(new Dimension(0,0),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
           new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    //--------------------------------------------------------------------------------------------------
    /**
     * Scan existing volumes and set the preferred owning controller to the controller which
     * has the fewest volumes.
     */
    private void selectDefaultOwningController() {
        //If controller A or B is not enable
        if (!m_SlotARadioButton.isEnabled() || (!m_SlotBRadioButton.isEnabled())) {
            // When either slot is unusable, the enabled one is chosen; with both disabled, slot A
            // is selected.
            if (m_SlotBRadioButton.isEnabled())
               m_SlotBRadioButton.setSelected(true);
            else
                m_SlotARadioButton.setSelected(true);

            return;
        }

        // Counts volumes by preferred owner. Slot 1 counts for A and any other slot for B; volumes
        // with no owner or no location are skipped. A wins ties, so with counts of A=3 and B=2
        // slot B is chosen, and with 2 and 2 slot A is chosen.
        int numSlotAVolume = 0, numSlotBVolume = 0, i = 0;

        VolumeInfo[] volumeInfo = m_StorageArrayInfo.getVolumeInfos();
        //Loop through all volumes to determine number of volume create on each controller
        for(i = 0; i < volumeInfo.length; i++) {
            if(volumeInfo[i].getPreferredManagerInfo() != null) {
                if (volumeInfo[i].getPreferredManagerInfo().getPhysicalLocation() != null) {
                    if (volumeInfo[i].getPreferredManagerInfo().getPhysicalLocation().getSlot() == 1)
                        numSlotAVolume++;
                    else
                        numSlotBVolume++;
                }
            }
        }

        //Select the controller with fewer volumes as default owning controller
        if (numSlotAVolume > numSlotBVolume)
            m_SlotBRadioButton.setSelected(true);
        else
           m_SlotARadioButton.setSelected(true);
   }


    //--------------------------------------------------------------------------------------------------
    /**
     *  Create host type vector and sort it into combobox
     */

    private void loadComboBox() {
        // Each host port type becomes an NVSRamStringIndex that keeps its original position, so
        // sorting by label does not lose the index onFinish later reads.
        Vector hostTypeTable = new Vector();
        NVSRamStringIndex defaultHostType = null;
        boolean emptyTable = true;

        // Array sized to the number of host port types; each is labelled through
        // HostTypeLabelTranslator.
        NVSRamStringIndex hostPortTypes[] = new NVSRamStringIndex[m_StorageArrayInfo.getHostPortType().length];
        // The default index is matched against original positions below; an index outside the
        // range leaves defaultHostType null.
        m_HostTypeIndex = m_StorageArrayInfo.getDefaultHostPortTypeIndex();

        for (int i = 0; i < hostPortTypes.length; i++) {
            String hostTypeString = HostTypeLabelTranslator.getTranslatedLabel(m_StorageArrayInfo.getHostPortType()[i].getValue());
            hostPortTypes[i] = new NVSRamStringIndex(hostTypeString, i);
            if(i == m_HostTypeIndex) {
                defaultHostType = hostPortTypes[i];
            }

            // The table counts as empty only when every translated label is empty, or when there
            // are no host port types.
            if ( hostTypeString.length() > 0 ) {
                emptyTable = false;
            }

        }
        //Insertion sort by label, ignoring case
        for(int i = 0; i < hostPortTypes.length; i++) {
            //see if we insert the item here
            int j;
            // Insertion sort, ignoring case: each item is inserted before the first existing entry
            // whose label sorts after it.
            for(j = 0; j < hostTypeTable.size();j++) {
                if(hostPortTypes[i].toString().compareToIgnoreCase
                   (((NVSRamStringIndex) hostTypeTable.elementAt(j)).toString()) < 0) {
                    hostTypeTable.insertElementAt(hostPortTypes[i], j);
                    break;
                }
            }
            // Before item i is placed the table holds exactly i entries, so j == i means no insert
            // happened and the item is appended. Example: for b, A, c, the table goes [b], then
            // [A, b], then [A, b, c].
            if(i == j) {
                hostTypeTable.addElement(hostPortTypes[i]);
            }
        }

        if (!emptyTable) {
            for (int i = 0; i < hostTypeTable.size(); i++) {
                m_HostTypeCombo.addItem(hostTypeTable.elementAt(i));
            }
            //default host type index is gotten from StorageArrayInfo, which is one of the values
            //in 'hostPortType'.
            m_HostTypeCombo.setMaximumRowCount(3);
            // Preselects the array's default host type, which is found by its original index and
            // not by its sorted position.
            m_HostTypeCombo.setSelectedItem(defaultHostType);

        } else {
            if ( Trace.isTracing( 10 ) ) {
                Trace.println( 10,
                               "The hostTypeTable is empty, and the default host port type index returned from "
                               + "StorageArrayInfo is "
                               + m_HostTypeIndex );
            }
            // With no usable labels, a single fallback entry carries the default index, so the
            // cast in onFinish still succeeds.
            m_HostTypeCombo.addItem
              (new NVSRamStringIndex((Resource.getString
              ("CREATE_VOLUME_VOLUME_TO_LUN_CARD_DEFAULT_HOST_TYPE")),(m_HostTypeIndex)));
        }
    }

    //--------------------------------------------------------------------------------------------------
    /**
    *  Get the biggest capacity possible for the given volumeCandidate
    */
    private void updateSpinBox(boolean setAsMax) {
        double currentMaximum, currentValue = 0;

        // With no candidate, the spin box range collapses to 0 at position 0, and the maximum is
        // left unchanged.
        if(m_VolumeCandidate == null) {
            m_CapacitySpinBox.setMinimum(0);
            m_CapacitySpinBox.setPosition(0);
            return;
        }

        // The maximum is the candidate's usable size expressed in the selected unit.
        currentMaximum =
           DisplayCapacity.convertToUnit(m_VolumeCandidate.getUsableSize(),
                                         m_CapacityUnitsComboBox.getUnit());

        m_CapacitySpinBox.setMaximum(currentMaximum);

        currentValue = currentMaximum;
        //keep the minimum above zero where possible
        if(currentMaximum < NON_ZERO_MINIMUM) {
            // Below NON_ZERO_MINIMUM the minimum drops to 0 so that it never exceeds the maximum.
            m_CapacitySpinBox.setMinimum(0);
        }
        else {
            m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
        }

        // With setAsMax, the position goes to the maximum and m_SpinBoxMax records the text that
        // shows.
        if (setAsMax) {
            m_CapacitySpinBox.setPosition(currentValue);
            m_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());
        }
        else {

            // Otherwise the typed value is parsed first. The spin box is moved to the maximum only
            // to record m_SpinBoxMax. The bound is then lifted while the typed value is put back,
            // and finally restored to currentMaximum.
            double currentPosition =
               getNumericValue(m_CapacitySpinBox.getTextValue());

            m_CapacitySpinBox.setPosition(currentMaximum);
            m_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());

            //lift bounds
            m_CapacitySpinBox.setMaximum(Double.MAX_VALUE);

            //ensure that if we adjust the size, the currentPosition and maximum are still
            //valid
            m_CapacitySpinBox.setPosition(currentPosition);

            //reset bounds
            m_CapacitySpinBox.setMaximum(currentMaximum);
        }
        // Lays the spin box out again after its range and text have changed.
        m_CapacitySpinBox.revalidate();
    }

    /**
     * Parses with the default locale's NumberFormat, which reads the leading number and respects
     * the locale's separators. Text that does not start with a number logs a trace and returns 0.
     */
    private static double getNumericValue(String s) {

        double myDouble = 0;

        //get the value that the user entered in the spin box
        try {
            myDouble = NumberFormat.getInstance().parse(s).doubleValue();
        } catch(ParseException exe) {

            if ( Trace.isTracing( 10 ) )
                Trace.println( 10,
                    "converting to volume capacity throws "
                    + "parseException - text = " + s );
        }

        return myDouble;
    }

    /**
     * Decides which message follows a successful create. It finds the new volume by its trimmed
     * name and records its group number for the next free-space pass. It then checks whether that
     * group still has free extents, whether free drives remain, and whether any free extent lies
     * in another group. The no-space message appears only when all three are false.
     */
    final void launchSuccessDialog() {
        boolean displayFreeSpaceMsg = false;
        boolean mismatchingExtents = false;
        boolean containsDrives = false;
        String userVolumeName = m_VolumeNameField.getText();
        VolumeInfo[] volInfo = m_StorageArrayInfo.getVolumeInfos();
        VolumeGroupInfo volumeGroup = null;
        userVolumeName = userVolumeName.trim();
        FreeExtentInfo[] extentInfo = m_StorageArrayInfo.getFreeExtentInfos();

        containsDrives = m_StorageArrayInfo.containsFreeDrives();

        // The first volume whose label equals the name wins; without a match, volumeGroup stays
        // null and the mismatch scan is skipped.
        for(int i = 0; i < volInfo.length; i++) {
            if(userVolumeName.equals(volInfo[i].getUserAssignedLabel())) {
                volumeGroup = volInfo[i].getVolumeGroupInfo();
                displayFreeSpaceMsg = volumeGroup.getContainsFreeExtents();
                m_DefaultVolumeGroupNum = volumeGroup.getSequenceNum();
                break;
            }
        }

        // Checked only when there are no free drives: any free extent outside the new volume's
        // group means space is still available elsewhere.
        if (!containsDrives && (volumeGroup != null)) {
            for (int i = 0; i < extentInfo.length; i++) {
                if (volumeGroup.getSequenceNum() != extentInfo[i].getVolumeGroupInfo().getSequenceNum()) {
                    mismatchingExtents = true;
                    break;
                }
            }
        }


        // Example: no free drives, no free extents in the group, and every free extent in the same
        // group leads to the final no-space message. Any true flag shows the success box, which
        // hands control to CreateVolumeWizardClosure3.
        if((!displayFreeSpaceMsg) && (!containsDrives) && (!mismatchingExtents)) {
            showFinalMessage(true);
        } else {
            MessageBox successBox = new MessageBox(
                                        this,
                                        Resource.getString("SUCCESS_DIALOG_TITLE"),
                                        Resource.getString("SUCCESS_DIALOG_TEXT"),
                                        3,
                                        8, 10);
            successBox.addWindowListener(new CreateVolumeWizardClosure3(this));
            successBox.setVisible(true);
        }
    }

    /**
     * Checks the name with Utilities.isNameValid. On failure it shows an error box, attaches
     * CreateVolumeWizardClosure4 to it, and returns false so that the caller stops navigation.
     */
    private boolean validateName(String userName) {
        MessageBox errorBox = null;

        if (!Utilities.isNameValid(userName)){
            errorBox = new MessageBox(
                this,
                SharedResource.getString("INVALID_NAME_ERROR"),
                SharedResource.getString("INVALID_NAME"),
                18,
                4, 11);
            errorBox.setVisible(true);
            errorBox.addWindowListener(new CreateVolumeWizardClosure4(this));
            return false;
        }

        return true;
    }

    /**
     * true selects the no-space-left text and false the plain volume-created text. Both boxes
     * report their closing to CreateVolumeWizardClosure5.
     */
    final void showFinalMessage(boolean bool) {
        String message = "";
        if(bool) {
            message = Resource.getString("VOLUME_CREATED_NO_SPACE_LEFT");
        } else {
            message = Resource.getString("VOLUME_CREATED_MESSAGE");
        }

        MessageBox msgBox = new MessageBox(
                this,
                Resource.getString("VOLUME_CREATED_TITLE"),
                message,
                3,
                4, 10);
        msgBox.addWindowListener(new CreateVolumeWizardClosure5(this));

        msgBox.setVisible(true);

    }

    /**
     * Used when a reinit finds no candidate. It clears the panel's default extent and unconfigured
     * default, refreshes name, controller and spin box, then runs onNextFinish from the current
     * card. Back is hidden afterwards, and the button reverts to Next.
     */
    final void reSelectSelectFreeSpaceCard() {
        m_SelectFreeSpacePanel.setDefaultFreeExtent(null);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1);
        initWizard();
        updateSpinBox(true);
        changeFinishToNext();

        onNextFinish();
        m_BackButton.setEnabled(false);
        m_BackButton.setVisible(false);
        changeFinishToNext();
    }

    /**
     * Picks the smallest positive integer whose decimal text is not the label of any volume or
     * snapshot volume. For example, with labels 1 and 2 taken, the name is 3.
     */
    private void generateUniqueVolumeName() {
        VolumeInfo[] volumeInfo = m_StorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo[] snapVols = m_StorageArrayInfo.getSnapshotVolumeInfos();
        boolean unique = false;
        int i = 0;
        String name = null;
        while(!unique) {
            unique = true;
            //generate name starting from 1
            name = Integer.toString( ++i );
            for(int c = 0; c < volumeInfo.length; c++) {
                if(name.equals(volumeInfo[c].getUserAssignedLabel())) {
                    unique = false;
                    break;
                }
            }
            // Snapshot labels are searched only when no regular volume already uses the number.
            if(unique) {
                for(int j = 0; j < snapVols.length; j++) {
                    if(name.equals(snapVols[j].getUserAssignedLabel())) {
                        unique = false;
                        break;
                    }
                }
            }
        }

        // The whole name is selected so that typing replaces the default.
        m_VolumeNameField.setText(name);
        m_VolumeNameField.selectAll();
    }

    /**
     * Advances through the base WizardDialog directly, skipping the name, capacity and per-card
     * checks of onNextFinish in this class.
     */
    public void standardOnNextFinish() {
        super.onNextFinish();
    }

    private void launchVolumeGroupSuccessDialog() {
        // The preference key is this class name plus a suffix. On first use it is stored as true,
        // which means the dialog is shown.
        Object oDontShow = ((PreferenceStoreProvider)m_Parent).getPreferenceStore().get(CreateVolumeWizard.class.getName()
           + "_VOLUME_GROUP_DIALOG");
        if (oDontShow == null)
            ((PreferenceStoreProvider)m_Parent).getPreferenceStore().put(CreateVolumeWizard.class.getName()
               + "_VOLUME_GROUP_DIALOG", new Boolean(true));

        boolean displayDialog = true;

        // The dialog is suppressed only when a stored value exists and is Boolean false; a missing
        // or true value displays it.
        if ((oDontShow != null) && ((oDontShow == null) || (!((Boolean)oDontShow).booleanValue())))
            displayDialog = false;

        // When suppressed, the wizard advances straight through the base WizardDialog.
        if (!displayDialog){
            super.onNextFinish();
            return;
        }

        MessageBoxWithCheckBox successVolumeGroupBox = new MessageBoxWithCheckBox(
            this,
            Resource.getString("VOLUME_GROUP_SUCCESS_TITLE"),
            Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE"),
            Resource.getString("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
            Resource.getChar("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
            3,
            7,
            10
        );

        // The check-box dialog's closing is handled by CreateVolumeWizardClosure6.
        successVolumeGroupBox.addWindowListener(new CreateVolumeWizardClosure6(this));

        successVolumeGroupBox.setVisible(true);
    }

    /**
     * Intro card for a new group on an array without mixed types. Without preselected drives, it
     * shows the unconfigured bytes of m_DriveType. With preselected drives, it shows the sum of
     * their usable capacity and uses the drive label and icon. The drive-type help is hidden.
     */
    private void showingNoMixedNewVolumeGroupIntroCard(){
        long capacityInBytes;
        Object args[] = new Object[1];

        m_IntroductionIntroTextArea.setText
        ( Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        m_CapacityHelpButton.setVisible(true);

        if ((m_DefaultDriveInfo == null) || (m_DefaultDriveInfo.length <= 0)){
            capacityInBytes = (long) SamUtilities.getUnconfiguredBytes(
                m_StorageArrayInfo.getDriveInfos(), m_DriveType);
            args[0] = DisplayCapacity.convertToGBString(capacityInBytes);
            m_IntroductionCapacityLabel.setText(MessageFormat.format
                (Resource.getString
                ("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
        }
        else{
            capacityInBytes = 0;
            for (int i=0; i<m_DefaultDriveInfo.length; i++){
                capacityInBytes += m_DefaultDriveInfo[i].getUsableCapacity();
            }

            args[0] = DisplayCapacity.convertToGBString(capacityInBytes);
            m_IntroductionCapacityLabel.setText(MessageFormat.format
                (Resource.getString
                ("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNASSIGNED_OPTIMAL_DRIVE"));
        }

        m_DriveTypeHelpButton.setVisible(false);
        m_IntroductionCapacityLabel.setVisible(true);
    }

    /**
     * Intro card for a new group on a mixed array; the labels also name a drive type, and the
     * drive-type help is shown.
     */
    private void showingMixedNewVolumeGroupIntroCard(){
        long capacityInBytes;
        Object args[] = new Object[2];

        m_IntroductionIntroTextArea.setText
        ( Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        m_CapacityHelpButton.setVisible(true);

        if ( m_VolumeCandidate != null){
            capacityInBytes = m_VolumeCandidate.getUsableSize();
            args[0] = DisplayCapacity.convertToGBString(capacityInBytes);
            args[1] = SamUtilities.driveTypeValueToString(m_VolumeCandidate.getPhyDriveType().getValue());
        }
        else if ((m_DefaultDriveInfo == null) || (m_DefaultDriveInfo.length <= 0)){
            // Without a candidate or preselected drives, the unconfigured bytes of m_DriveType and
            // that type's name fill the mixed capacity label.
            capacityInBytes = (long) SamUtilities.getUnconfiguredBytes(
                m_StorageArrayInfo.getDriveInfos(), m_DriveType);
            args[0] = DisplayCapacity.convertToGBString(capacityInBytes);
            args[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText(MessageFormat.format
                (Resource.getString
                ("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_MIXED_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
        }
        else{
            // Preselected drives are summed, and the first drive's type becomes m_DriveType, which
            // the create-group card then passes to the candidate panel.
            capacityInBytes = 0;
            for (int i=0; i<m_DefaultDriveInfo.length; i++){
                capacityInBytes += m_DefaultDriveInfo[i].getUsableCapacity();
            }
            m_DriveType = m_DefaultDriveInfo[0].getPhyDriveType().getValue();
            args[0] = DisplayCapacity.convertToGBString(capacityInBytes);
            args[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText(MessageFormat.format
                (Resource.getString
                ("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_MIXED_LABEL"), args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNASSIGNED_OPTIMAL_DRIVE"));
        }

        m_DriveTypeHelpButton.setVisible(true);
        m_IntroductionCapacityLabel.setVisible(true);
    }

    /**
     * Shared by both read-ahead failures in onNextFinish: a value of -1 and a
     * NumberFormatException.
     */
    private void displayReadAheadExceededError(){
        //Exceeded allowed read-ahead multiplier
        MessageBox msgBox0 = new MessageBox(
                this,
                SamResource.getGlobalString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                SamResource.getString("READ_AHEAD_ERROR"),
                18,
                4,
                10);
        msgBox0.setVisible( true );
    }

    /**
     * Intro card for an existing group. It shows the extent's raw capacity, group number and RAID
     * level in the intro text and the free capacity in the label. On mixed arrays, the first drive
     * in the group supplies m_DriveType and the type name. Both help buttons are hidden.
     */
    private void showingFreeSpaceIntroCard(){
        long capacityInBytes;
        Object args[] = new Object[3];

        m_CapacityHelpButton.setVisible(false);
        m_DriveTypeHelpButton.setVisible(false);

        capacityInBytes = m_DefaultFreeExtentInfo.getRawCapacity();
        VolumeGroup volGroup = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
        int groupSeq        = volGroup.getSequenceNum();
        int groupRaidLevel  = volGroup.getRaidLevel().getValue();

        args[0] = DisplayCapacity.convertToGBString(capacityInBytes);
        args[1] = new Integer(groupSeq);
        args[2] = new Integer(groupRaidLevel);


        m_IntroductionIntroTextArea.setText((MessageFormat.format
            (Resource.getString
            ("CREATE_VOLUME_INTRODUCTION_CARD_CONFIGURED_INTRO_TEXT"), args)));

        if (!m_HasMixedDriveTypes){
            args = new Object[1];
            args[0] = DisplayCapacity.convertToGBString(capacityInBytes);

            m_IntroductionCapacityLabel.setText(MessageFormat.format
                (Resource.getString
                ("CREATE_VOLUME_INTRODUCTION_CARD_FREE_LABEL"), args));
        }
        else{
            m_DriveType = m_StorageArrayInfo.getDriveInfosInVolGroup(m_DefaultFreeExtentInfo.getVolumeGroupRef())[0].
                    getPhyDriveType().getValue();
            args = new Object[2];
            args[0] = DisplayCapacity.convertToGBString(capacityInBytes);
            args[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText(MessageFormat.format
                (Resource.getString
                ("CREATE_VOLUME_INTRODUCTION_CARD_FREE_MIXED_LABEL"), args));
        }

        m_IntroductionCapacityLabel.setIcon(
            SamResource.getGlobalIcon("ICON_FREE_CAPACITY"));
        m_IntroductionCapacityLabel.setVisible(true);

        // Passes the group's sequence number on to the free-space panel's list.
        m_SelectFreeSpacePanel.populateFreeExtentList(groupSeq);
    }


    /**
     * Pairs a display label with the host type's original position. toString returns the label, so
     * the combo box shows it and the sort compares it, while getIndex gives onFinish the position.
     */
    class NVSRamStringIndex {

        private String mi_String;
        private int mi_Index;

        public NVSRamStringIndex(String newString, int index) {
            mi_String = newString;
            mi_Index = index;
        }

        public void setString(String newString) {
            mi_String = newString;
        }

        public void setIndex(int index) {
            mi_Index = index;
        }

        public int getIndex() {
            return mi_Index;
        }

        public String toString() {
            return mi_String;
        }

    }

}
