/*
 * Runs a multi-card Swing wizard that creates a volume on a storage array, either in free space
 * inside an existing volume group or in a new group built from unconfigured drives. The
 * constructors build six cards and register this object as listener for the radio buttons, the
 * units combo and the two selection panels. showingCard fills each card and sets its Back target,
 * while showedCard picks the Next target from the current choices. gatherVolumeParameters copies
 * the spin box, units, controller and usage settings into package-visible fields, and onFinish
 * hands them to a background closure object. The chosen VolumeCandidate, the new-group flag, the
 * drive type and m_CurrentTask are shared across cards, and valueChanged reads m_CurrentTask to
 * reinitialise the wizard.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.DecimalSpinBox;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.VolumeUsagePanel;
import zaltevo.v0912api01.sam.util.WizardDialog;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.MessageBoxWithCheckBox;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.Utilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.VolumeCandidate;
import zaltevo.v0912api01.symbol.VolumeGroup;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * Acts as its own listener for button actions, list selections and combo item changes, so each
 * handler first compares the event source against the fields it owns before reacting.
 */
public class CreateVolumeWizard extends WizardDialog implements ActionListener, ListSelectionListener, ItemListener
{
    public static final boolean WRITE_ZEROS_ON_VOLUME = false;
    /**
     * The six card-name constants are the keys passed to addCard and compared in showingCard,
     * showedCard and onNextFinish, so a key must match in all of those places for navigation to
     * work.
     */
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
    private static final String CREATE_VOLUME_GROUP_CARD = "CreateVolumeGroupCard";
    private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";
    private static final String CUSTOMIZE_PARAMETERS_CARD = "CustomizeParametersCard";
    private static final String VOLUME_TO_LUN_CARD = "VolumeToLunCard";
    /**
     * Lower bound for the capacity spin box; updateSpinBox drops the minimum to zero when the
     * usable size in the chosen unit is smaller than this, so the minimum never exceeds the
     * maximum.
     */
    private static final double NON_ZERO_MINIMUM = .001;
    private static final int VOLUME_CREATE_WAIT_TIME_MIL = 3000;
    private static final int DIALOG_DEFAULT_WIDTH = 680;
    private static final int DIALOG_DEFAULT_HEIGHT = 600;
    /**
     * Scales capacities by 1000 so onNextFinish can compare the entered size against the limit as
     * whole numbers at three decimal places.
     */
    private static final int DECIMAL_DIGITS_DIVISOR = 1000;
    /**
     * The three task codes are the only values assigned to m_CurrentTask here; onFinish sets the
     * create code, and valueChanged treats the reinit code as a request to rebuild the wizard
     * state.
     */
    private static final int TASK_NO_TASK = 1;
    private static final int TASK_CREATE_VOLUME = 2;
    private static final int TASK_REINIT_WIZARD = 3;
    /**
     * Passed to the spin box as a temporary maximum in updateSpinBox so a typed value larger than
     * the real maximum can be restored after a unit change.
     */
    private static final double MAX_DOUBLE = Double.MAX_VALUE;

    Window m_Parent;
    private HelpBroker m_HelpBroker;
    StorageArrayFacade m_Facade;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * When true, the next display of the create-group card repopulates the candidate tables; it is
     * cleared after one population and set again when the free-space card leads to a new group.
     */
    boolean m_GetVolumeCandidates = true;
    /**
     * Drives preselected by the caller; when set, the intro card reports their summed usable
     * capacity and the candidate panel is limited to them. It is cleared once the free-space card
     * has been passed.
     */
    private DriveInfo[] m_DefaultDriveInfo;
    int m_CurrentTask = TASK_NO_TASK;
    /**
     * Decides the path after the intro and free-space cards: true goes through the create-group
     * card, false goes straight to the volume parameters card using free space in an existing
     * group.
     */
    private boolean m_NewVolumeGroup = false;
    /**
     * Controls which card Back returns to from the create-group and parameters cards; it becomes
     * false the first time the free-space card is shown, so later passes return there instead of
     * to the intro card.
     */
    private boolean m_IsFirstTime = true;

    /**
     * Set in the constructor when trays with drive slots differ in technology type; it selects the
     * mixed variants of the intro text that also name a drive type.
     */
    private boolean m_HasMixedDriveTypes = false;
    /**
     * Free extent supplied by the free-extent constructor; isVolumeGroupFull and
     * showingFreeSpaceIntroCard read it and need it to be non-null.
     */
    private FreeExtentInfo m_DefaultFreeExtentInfo;

    /**
     * Drive type value passed to the candidate panel and used to count unconfigured bytes; zero
     * until a constructor, the free-space panel or an intro-card method assigns it.
     */
    private int m_DriveType = 0;
    /**
     * Group sequence number recorded by launchSuccessDialog for the volume just made, then passed
     * to populateFreeExtentList when the free-space card is shown.
     */
    private int m_DefaultVolumeGroupNum;

    boolean m_AllowToClose = false;

    private JPanel m_IntroductionCard = new JPanel();
    private JLabel m_IntroductionCapacityLabel = new WorkaroundJLabel();
    private TextAreaNoFocus m_IntroductionIntroTextArea;
    private QuickHelpButton m_CapacityHelpButton;
    private QuickHelpButton m_DriveTypeHelpButton;
    private JPanel m_SelectFreeSpaceCard = new JPanel();
    private SelectFreeSpacePanel m_SelectFreeSpacePanel;
    private TextAreaNoFocus m_SelectFreeSpaceIntroTextArea;

    private VolumeCandidatePanel m_VolumeCandidatePanel = null;
    VolumeCandidate m_VolumeCandidate = null;

    private JPanel m_CreateVolumeGroupCard = new JPanel();

    private JPanel m_VolumeParametersCard = new JPanel();
    private CapacityUnitsJComboBox m_CapacityUnitsComboBox = null;
    private DecimalSpinBox m_CapacitySpinBox = new DecimalSpinBox();
    JTextField m_VolumeNameField = new JTextField();
    private JRadioButton m_RecommendedRadioButton = new JRadioButton();
    private JRadioButton m_CustomizeRadioButton = new JRadioButton();
    private JLabel m_MaximumCapacityLabel = new WorkaroundJLabel();
    private JLabel m_VolumeGroupRaidLevel = new WorkaroundJLabel();
    /**
     * Numeric value of the spin box text right after it was set to the maximum;
     * gatherVolumeParameters compares the entered text with it to detect that the user kept the
     * maximum.
     */
    private double m_SpinBoxMax = 0;

    private JPanel m_CustomizeParametersCard = new JPanel();
    private VolumeUsagePanel m_VolumeUsagePanel;
    private JRadioButton m_SlotARadioButton = new JRadioButton();
    private JRadioButton m_SlotBRadioButton = new JRadioButton();
    private JLabel m_VolumeNameLabel = new WorkaroundJLabel();
    private JLabel m_VolumeCapacityLabel = new WorkaroundJLabel();

    private JPanel m_VolumeToLunCard = new JPanel();
    private JRadioButton m_DefaultMappingRadioButton = new JRadioButton();
    JRadioButton m_MapLaterRadioButton = new JRadioButton();

    JComboBox m_HostTypeCombo = new JComboBox();

    /**
     * Host type index sent with the create request; loadComboBox first sets it to the array
     * default, and onFinish replaces it with the index of the selected combo entry.
     */
    int m_HostTypeIndex;
    /**
     * The remaining fields hold the values gathered in gatherVolumeParameters: owning controller,
     * byte capacity, segment size and read-ahead, read after onFinish starts the creation closure.
     */
    ControllerInfo m_ControllerInfo = null;
    long m_Capacity = 0;
    int m_SegmentSize = 0;
    int m_ReadAhead = 0;
    /**
     * True when the wizard was built without an intro card; the free-space card then uses its
     * alternate title, intro text and radio label, and onCancel cancels normally from that card.
     */
    boolean m_FirstTimeForSelectFreeSpaceCard = false;


    /**
     * Builds all cards in a fixed order and checks for mixed drive types.
     * createCreateVolumeGroupCard must run before the candidate panel gets its listener, because
     * that method is what creates the panel.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean showIntroduction)
    {
        super(parent, Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"), helpBroker, "create_vol_wiz_intro");
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        this.setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
        m_NewVolumeGroup = true;
        m_HasMixedDriveTypes = false;
        TrayInfo [] trayInfoArray;
        trayInfoArray = m_StorageArrayInfo.getTrayInfos();
        int index = 0;
        int cmp;
        // Finds the first tray that has any drive slots; if none does, index ends equal to the
        // array length and the comparison loop below never runs.
        for (index = 0; index < trayInfoArray.length; ++index)
        {
            if (trayInfoArray[index].getNumDriveSlots() > 0)
            {
               break;
            }
        }
        // Compares each later tray with slots against that first tray's technology type. For
        // example, with trays of 0, 12 and 12 slots whose types are X, X and Y, index is 1, tray 2
        // differs, and the flag is set.
        for (cmp = index + 1; cmp < trayInfoArray.length; ++cmp)
        {
            if (trayInfoArray[cmp].getNumDriveSlots() > 0 &&
                trayInfoArray[index].getTrayTechnologyType().getValue() !=
                trayInfoArray[cmp].getTrayTechnologyType().getValue())
            {
                m_HasMixedDriveTypes = true;
                if(Trace.isTracing(10))
                {
                   Trace.println(10, "has mixed drive types");
                }
                break;
            }
        }


        // Without an intro card the free-space card is first, so the flag marks that its alternate
        // wording should be used.
        if (showIntroduction)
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

        // The free-space panel registers this listener in createSelectFreeSpaceCard; the candidate
        // panel is registered here, once every card exists.
        m_VolumeCandidatePanel.addListSelectionListener(this);

        this.addWindowListener(new CreateVolumeWizardClosure(this));
    }
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker, true);
    }
    /**
     * Starts on free space in an existing group; m_NewVolumeGroup is cleared after the delegated
     * constructor has set it to true, and the free-space panel is told to preselect this extent.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, FreeExtentInfo freeExtentInfo, HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = false;
        m_SelectFreeSpacePanel.setDefaultFreeExtent(freeExtentInfo);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1);
        m_DefaultFreeExtentInfo = freeExtentInfo;
    }

    /**
     * Starts a new group on caller-chosen drives; the array must have at least one element,
     * because the first drive's physical type sets the panel's default unconfigured drive type.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, DriveInfo[] driveInfoArray, HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = true;
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true, driveInfoArray[0].getPhyDriveType().getValue());
        m_DefaultDriveInfo = driveInfoArray;
    }
    /**
     * Starts a new group on unconfigured drives of the given type, which becomes m_DriveType for
     * the candidate panel and the capacity shown on the intro card.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, int driveType, HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);
        m_NewVolumeGroup = true;
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true, driveType);
        m_DriveType = driveType;
    }
    /**
     * Each call with true reruns initWizard, so a new unique name and default controller are set
     * even if the dialog is already showing; super.setVisible is called only when it is not yet
     * visible.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            initWizard();
            if (isVisible() == false)
            {
                super.setVisible(visible);
            }
        }
        else
        {
            super.setVisible(false);
        }
    }

    /**
     * The two radio buttons only change where Next leads; choosing Customize also resets that card
     * so its usage values and controller choice match the current candidate.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();

        if (source == m_RecommendedRadioButton)
        {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if (source == m_CustomizeRadioButton)
        {
            setNextCard(CUSTOMIZE_PARAMETERS_CARD);
            resetCustomizeParametersCard();
        }
    }

    /**
     * Ignores events while a selection is still adjusting. On a final selection it takes the
     * candidate from whichever panel fired, enables Next when a candidate exists (always for a new
     * group from the free-space panel), and refreshes the spin box to that candidate's usable
     * size.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        Object source = e.getSource();
        if (e.getValueIsAdjusting() == false)
        {
            if (source == m_VolumeCandidatePanel)
            {
                m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();
                m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
            }
            else if (source == m_SelectFreeSpacePanel)
            {
                m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();
                if(m_NewVolumeGroup == false)
                {
                    m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
                }
                else
                {
                    m_NextFinishButton.setEnabled(true);
                }
            }
            updateSpinBox(true);

            // A pending reinit task is consumed here. With no candidate, the free-space card is
            // selected again; otherwise the wizard is reinitialised and onBack moves to the volume
            // parameters card, which onBack allows only if the current name is valid.
            if (m_CurrentTask == TASK_REINIT_WIZARD)
            {
                m_CurrentTask = TASK_NO_TASK;
                if(m_VolumeCandidate == null)
                {
                    reSelectSelectFreeSpaceCard();
                    return;
                }
                initWizard();
                setBackCard(VOLUME_PARAMETERS_CARD);
                onBack();//put user back on volume parameters card
            }
        }
    }

    /**
     * Only the units combo is handled; updateSpinBox(false) converts the range into the new unit
     * while keeping the number the user typed.
     */
    public void itemStateChanged(ItemEvent itemEvent)
    {
        Object source = itemEvent.getSource();
        if(source == m_CapacityUnitsComboBox)
        {
            updateSpinBox(false);
        }
    }

    /**
     * Closing goes through a WINDOW_CLOSING event, so the window listener added in the constructor
     * handles cancel the same way as closing the window.
     */
    public void cancel()
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
   }
    /**
     * Sets the Next target from the card just shown. The volume-to-LUN card points to the
     * free-space card, and leaving the free-space card chooses the create-group card for a new
     * group, takes the drive type from the panel and requests fresh candidates.
     */
    protected void showedCard(String cardName)
    {
        if (cardName.equals(INTRODUCTION_CARD))
        {
            if(m_NewVolumeGroup == true)
            {
                setNextCard(CREATE_VOLUME_GROUP_CARD);
            }
            else
            {
                setNextCard(VOLUME_PARAMETERS_CARD);
            }
        }
        else if (cardName.equals(CREATE_VOLUME_GROUP_CARD))
        {
            setNextCard(VOLUME_PARAMETERS_CARD);
        }
        else if (cardName.equals(VOLUME_PARAMETERS_CARD))
        {
            if (m_RecommendedRadioButton.isSelected())
            {
                setNextCard(VOLUME_TO_LUN_CARD);
            }
            else
            {
                setNextCard(CUSTOMIZE_PARAMETERS_CARD);
            }
        }
        else if (cardName.equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if (cardName.equals(VOLUME_TO_LUN_CARD))
        {
            setNextCard(SELECT_FREE_SPACE_CARD);
        }
        else if (cardName.equals(SELECT_FREE_SPACE_CARD))
        {
            // Preselected drives apply only to the first pass; clearing them keeps later candidate
            // searches from being limited to the caller's drives.
            m_DefaultDriveInfo = null;
            if ((m_NewVolumeGroup == true))
            {
                setNextCard(CREATE_VOLUME_GROUP_CARD);
                m_DriveType = m_SelectFreeSpacePanel.getUnconfiguredDriveType();
                m_GetVolumeCandidates = true;
            }
            else
            {
                setNextCard(VOLUME_PARAMETERS_CARD);
            }
        }
    }
    /**
     * Records the create task, stores the index carried by the selected host entry, gathers the
     * parameters and starts the creation closure. The cast relies on loadComboBox putting only
     * NVSRamStringIndex items in the combo.
     */
    protected void onFinish()
    {
        m_CurrentTask = TASK_CREATE_VOLUME;
        NVSRamStringIndex hostTypeIndex = (NVSRamStringIndex)m_HostTypeCombo.getSelectedItem();
        m_HostTypeIndex = hostTypeIndex.getIndex();

        gatherVolumeParameters();
        new CreateVolumeWizardClosure2(this, this, m_Facade).start();
    }
    /**
     * Compares the number of volumes in the default extent's group with the array's maximum per
     * group. When the limit is reached it closes the wizard, shows a message naming the group's
     * sequence number and returns true; a null volume array counts as not full.
     */
    private boolean isVolumeGroupFull()
    {
        VolumeGroup volumeGroup = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
        VolumeInfo [] viArray = sai.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        if ((viArray != null) && (viArray.length >= sai.getFeatureParameters().getMaxVolumesPerGroup()))
        {
            closeWindow();
            //volume group is full
            Object [] messageParameters = {new Integer(volumeGroup.getSequenceNum())};
            String msgTitle = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE"), messageParameters);
            String msg = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE"), messageParameters);
            new MessageBox(m_Parent, msgTitle, msg, 2, 4, 10).setVisible(true);
            return true;
        }
        return false;
    }
    /**
     * Runs for each card before it is used: re-enables Next, restores the Next label, sets the
     * title and Back target, and fills in data that depends on earlier choices.
     */
    protected void showingCard(String cardName)
    {
        m_NextFinishButton.setEnabled(true);
        changeFinishToNext();

        if (cardName.equals(INTRODUCTION_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_TITLE"));
            setBackCard(null);

            // On the intro card a new group shows unconfigured or preselected-drive capacity, with
            // or without a drive type, while an existing group first checks the per-group volume
            // limit.
            if (m_NewVolumeGroup == true)
            {
                if (m_HasMixedDriveTypes == false)
                {
                    showingNoMixedNewVolumeGroupIntroCard();
                }
                else
                {
                    showingMixedNewVolumeGroupIntroCard();
                }
            }
            else //this is not a new volume group
            {
                //If We already at the max volume limit don't do all this
                if (!isVolumeGroupFull())
                {
                    showingFreeSpaceIntroCard();
                }
                // The spin box is refreshed even when the group is full and the wizard has been
                // closed.
                updateSpinBox(true);
            }
        }
        else if (cardName.equals(CREATE_VOLUME_GROUP_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_TITLE"));
            if (m_IsFirstTime)
            {
                setBackCard(INTRODUCTION_CARD);
            }
            else
            {
                setBackCard(SELECT_FREE_SPACE_CARD);
            }

            // Populates the candidate tables only when requested, so returning to this card with
            // Back keeps the user's earlier candidate selection.
            if (m_GetVolumeCandidates)
            {
                m_VolumeCandidatePanel.setDriveType(m_DriveType);
                m_VolumeCandidatePanel.setUserDefinedDrives(m_DefaultDriveInfo);
                m_VolumeCandidatePanel.populateTables();
                m_GetVolumeCandidates = false;
            }
            m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();

            updateSpinBox(true);
            // Next stays disabled until a candidate is selected, because the parameters card reads
            // size and RAID level from it.
            m_NextFinishButton.setEnabled(m_VolumeCandidate != null);

        }
        else if (cardName.equals(VOLUME_PARAMETERS_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_TITLE"));

            if (m_NewVolumeGroup == true)
            {
                setBackCard(CREATE_VOLUME_GROUP_CARD);
            }
            else
            {
                // On the free-space path the candidate is taken once from the free-space panel,
                // guarded by the same flag the create-group card uses.
                if (m_GetVolumeCandidates)
                {
                    //Not creating new volume group
                    m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                    m_GetVolumeCandidates = false;
                }
                if (m_IsFirstTime)
                {
                    setBackCard(INTRODUCTION_CARD);
                }
                else
                {
                    setBackCard(SELECT_FREE_SPACE_CARD);
                }
            }

            // Needs a non-null candidate; the maximum capacity label shows its usable size in GB,
            // and the RAID label shows the numeric value of its RAID level.
            Object [] maximumCapacityParameters = {DisplayCapacity.convertToGBString(m_VolumeCandidate.getUsableSize())};
            m_MaximumCapacityLabel.setText(
                    MessageFormat.format(Resource.getString("CREATE_VOLUME_MAX_CAPACITY"),
                                         maximumCapacityParameters));

            Object [] raidLevelParameters = {new Integer(m_VolumeCandidate.getRaidLevel().getValue())};
            m_VolumeGroupRaidLevel.setText(
                    MessageFormat.format(Resource.getString("CREATE_VOLUME_GROUP_RAID"),
                                         raidLevelParameters));

        }
        else if (cardName.equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_TITLE"));
            Object [] volumeNameParameters =
                {m_VolumeNameField.getText().trim()};
            m_VolumeNameLabel.setText(
                MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_NAME"),
                    volumeNameParameters));

            // Turns the entered number back into bytes by multiplying by the divisor of the
            // selected unit, then formats it in GB for the summary label.
            Object [] capacityParameters = {DisplayCapacity.convertToGBString(getNumericValue(m_CapacitySpinBox.getTextValue())*(DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()]))};
            m_VolumeCapacityLabel.setText(
                MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_CAPACITY"),
                                      capacityParameters));

            setBackCard(VOLUME_PARAMETERS_CARD);
        }
        else if (cardName.equals(VOLUME_TO_LUN_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_TITLE"));
            if (m_RecommendedRadioButton.isSelected())
            {
                setBackCard(VOLUME_PARAMETERS_CARD);
            }
            else
            {
                setBackCard(CUSTOMIZE_PARAMETERS_CARD);
            }
            // The volume-to-LUN card is last on every path, so Next becomes Finish here.
            changeNextToFinish();
        }
        else if (cardName.equals(SELECT_FREE_SPACE_CARD))
        {
            // Without an intro card the free-space card is the first card and uses its alternate
            // title, intro text and radio label; otherwise the default wording is restored.
            if (m_FirstTimeForSelectFreeSpaceCard)
            {
                setTitle(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_TITLE"));
                m_SelectFreeSpacePanel.setDiffGroupRadioButtonLabel(Resource.getString("DIFF_GROUP_TALP_RADIO_BUTTON"),
                                                                    Resource.getChar("DIFF_GROUP_TALP_RADIO_BUTTON_MNEMONIC"));
                m_SelectFreeSpaceIntroTextArea.setText(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_INTRO_TEXT"));
            }
            else
            {
                m_SelectFreeSpacePanel.setDefaultTextDiffGroupRadioButtonLabel();
                setTitle(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TITLE"));
                m_SelectFreeSpaceIntroTextArea.setText(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
            }
            // Lists free extents with the group of the last created volume as the default; Back is
            // cleared because this card starts a new pass.
            m_SelectFreeSpacePanel.populateFreeExtentList(m_DefaultVolumeGroupNum);
            setBackCard(null);
            m_IsFirstTime = false;
        }
    }
    /**
     * Back button pressed while on wizard card
     */
    protected void onBack()
    {
        // Back is blocked while the volume name is invalid, so the name field never keeps an
        // invalid value when the user leaves the parameters card.
        if(validateName(m_VolumeNameField.getText().trim()) == false)
        {
            return;
        }
        super.onBack();
    }
    /**
     * Validates the name and the size, then applies card-specific checks before advancing. Each
     * failure shows a message box and returns, so the wizard stays on the current card.
     */
    protected void onNextFinish()
    {
        if(validateName(m_VolumeNameField.getText().trim()) == false)
        {
            return;
        }

        //If we have a volume candidate, make sure the entered size does not exceed its raw capacity.
        if(m_VolumeCandidate != null)
        {
            // The limit is the candidate's raw size in the selected unit, scaled by 1000 and
            // rounded. For example, 136.7305 GB becomes 136731, so 136.731 passes and 136.732
            // (136732) fails with the message showing 136.731.
            double maxCapacity = DisplayCapacity.convertToUnit(
                m_VolumeCandidate.getRawSize(),
                m_CapacityUnitsComboBox.getUnit())*DECIMAL_DIGITS_DIVISOR;
            long maxCapacityLong = Math.round(maxCapacity);
            long currentPosition = 0;
            try
            {
                // The entered text is parsed in the default locale and truncated after scaling. If
                // parsing fails, currentPosition stays 0 and the size check passes.
                currentPosition = (long)(NumberFormat.getInstance().parse(m_CapacitySpinBox.getTextValue()).doubleValue()*DECIMAL_DIGITS_DIVISOR);
            }
            catch (ParseException pe)
            {
                if(Trace.isTracing(10))
                {
                    Trace.println(10, "converting to currentPosition throws parseException - text = " + m_CapacitySpinBox.getTextValue());
                }
            }
            if (currentPosition > maxCapacityLong)
            {
                Object [] params = {new Double(maxCapacityLong/(double)DECIMAL_DIGITS_DIVISOR), m_CapacityUnitsComboBox.getCapacityUnitsAsString()};
                String errorMessage = MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE"), params);
                new MessageBox(this,
                    SamResource.getGlobalString("ERROR"),
                    errorMessage, 18, 4, 10).setVisible(true);
                return;
            }
        }
        if (getCurrentCard().equals(CREATE_VOLUME_GROUP_CARD))
        {
            // On the create-group card Next goes through the confirmation dialog, which either
            // advances at once or leaves advancing to its window listener.
            launchVolumeGroupSuccessDialog();
        }
        else if (getCurrentCard().equals(VOLUME_PARAMETERS_CARD))
        {
            //Check for duplicate volume name
            if (SamUtilities.isDuplicateVolumeName(m_StorageArrayInfo, m_VolumeNameField.getText().trim()) == false)
            {
                super.onNextFinish();
            }
            else
            {
                new MessageBox(this,
                    Resource.getString("DUP_VOL_NAME_TITLE"),
                    Resource.getString("DUP_VOL_NAME_MESSAGE"), 18, 4, 10).setVisible(true);
                return;
            }
        }
        else if (getCurrentCard().equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            try
            {
                // A read-ahead value of -1 and a NumberFormatException from the usage panel are
                // both reported as an exceeded read-ahead value.
                if (m_VolumeUsagePanel.getReadAheadValue() == -1)
                {
                    displayReadAheadExceededError();
                    return;
                }
                super.onNextFinish();
            }
            catch (java.lang.NumberFormatException nfe)
            {
                displayReadAheadExceededError();
                return;
            }
        }
        else
        {
            super.onNextFinish();
        }
        // Runs after any path that did not return early, so Next is left disabled whenever no
        // candidate is chosen.
        m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
    }
    /**
     * From the free-space card, when the wizard was opened with an intro card, cancelling shows
     * the volume-created message instead of a plain cancel.
     */
    protected void onCancel()
    {
        if(getCurrentCard().equals(SELECT_FREE_SPACE_CARD) && (m_FirstTimeForSelectFreeSpaceCard == false))
        {
            showFinalMessage(false);
        }
        else
        {
            super.onCancel();
        }
    }
    /**
     * Initializes the wizard.
     */
    private void initWizard()
    {
        generateUniqueVolumeName();
        m_MapLaterRadioButton.setEnabled(m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant());
        selectDefaultOwningController();
    }
    /**
     * Translates the controls into request values. The selected slot button picks the controller
     * with slot value 1 (A) or 2 (B); if none matches, the first controller in the array is used,
     * so the array must not be empty.
     */
    private void gatherVolumeParameters()
    {
        ControllerInfo[] ciArray = m_StorageArrayInfo.getControllerInfos();
        m_ControllerInfo = ciArray[0];

        for (int i = 0; i < ciArray.length; i++)
        {
            if(m_SlotARadioButton.isSelected() == true)
            {
                if(ciArray[i].getPhysicalLocation().getSlot() ==  1)
                {
                    m_ControllerInfo = ciArray[i];
                    break;
                }
            }
            else if (m_SlotBRadioButton.isSelected() == true)
            {
                if(ciArray[i].getPhysicalLocation().getSlot() == 2)
                {
                    m_ControllerInfo = ciArray[i];
                    break;
                }
            }
        }
        m_ReadAhead = m_VolumeUsagePanel.getReadAheadValue();
        m_SegmentSize = m_VolumeUsagePanel.getSegmentSize();
        double volumeSize;
        //Want to minimize error when user enters max value so use spinBox max instead
        double maximumValueInCurrentUnits = getNumericValue(m_CapacitySpinBox.getTextValue());
        // When the text still equals the maximum recorded by updateSpinBox, the spin box's own
        // value is used rather than the rounded text.
        if(maximumValueInCurrentUnits == m_SpinBoxMax)
        {
            volumeSize = m_CapacitySpinBox.getValue();
        }
        else //user entered value convert to raw capacity
        {
            volumeSize = maximumValueInCurrentUnits;
        }
        // Bytes are the entered number times the selected unit's divisor, truncated to long; for a
        // divisor D, entering 2.5 gives (long)(2.5 * D).
        m_Capacity = (long)(volumeSize * (DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()]));
    }
    /**
     * Resets the usage panel for the candidate's RAID level (0 with no candidate), enables a slot
     * button only for controllers named A or B whose status value is 1, then selects the default
     * owner among them.
     */
    final void resetCustomizeParametersCard()
    {
        ControllerInfo[] ciArray = m_StorageArrayInfo.getControllerInfos();
        int raidLevel = 0;
        if (m_VolumeCandidate != null)
        {
             raidLevel = m_VolumeCandidate.getRaidLevel().getValue();
        }
        m_VolumeUsagePanel.resetValue(raidLevel);
        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);

        for (int i = 0; i < ciArray.length; i++)
        {
            if(ciArray[i].getStatus().getValue() == 1)
            {
                if(ciArray[i].getControllerSlotName().equals("A"))
                {
                    m_SlotARadioButton.setEnabled(true);
                }
                else if(ciArray[i].getControllerSlotName().equals("B"))
                {
                    m_SlotBRadioButton.setEnabled(true);
                }
            }
        }
        selectDefaultOwningController();
    }
    /**
     * Builds the intro card's icon, text, capacity label and two help buttons; showingCard
     * rewrites the text and label and toggles the help buttons for each start case.
     */
    private void createIntroductionCard()
    {
        JPanel panel = new JPanel();
        JLabel iconLabel = new WorkaroundJLabel();

        m_IntroductionCard.setLayout(new BorderLayout());
        m_IntroductionIntroTextArea = new TextAreaNoFocus(panel.getBackground());
        m_IntroductionIntroTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_IntroductionIntroTextArea.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        panel.add(m_IntroductionIntroTextArea);

        m_CapacityHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_ALLOCATE_CAPACITY_HELP"),"fatip_allocating_capacity",  m_HelpBroker);
        m_CapacityHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
        m_DriveTypeHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_DRIVE_TYPE_HELP"),"fa_drive_type_choice",  m_HelpBroker);
        m_DriveTypeHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);

        iconLabel.setIcon(Resource.getIcon(this.getClass(), "CREATE_VOLUME_INTRO_CARD_ICON"));

        m_IntroductionCard.add(iconLabel, BorderLayout.WEST);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(
            BorderFactory.createEmptyBorder(10, 15, 15, 15));

        panel.add(Box.createVerticalStrut(20));
        m_IntroductionCapacityLabel.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"));
        m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
        Box labelBox = Box.createHorizontalBox();
        labelBox.add(Box.createHorizontalStrut(15));
        labelBox.add(m_IntroductionCapacityLabel);
        labelBox.add(Box.createHorizontalGlue());
        panel.add(labelBox);
        panel.add(Box.createVerticalStrut(20));

        Box helpButtonBox = Box.createHorizontalBox();
        helpButtonBox.add(Box.createHorizontalStrut(11));
        helpButtonBox.add(m_CapacityHelpButton);
        helpButtonBox.add(Box.createHorizontalGlue());
        panel.add(helpButtonBox);

        Box driveTypeBox = Box.createHorizontalBox();
        driveTypeBox.add(Box.createHorizontalStrut(11));
        driveTypeBox.add(m_DriveTypeHelpButton);
        driveTypeBox.add(Box.createHorizontalGlue());
        panel.add(driveTypeBox);
        panel.add(Box.createVerticalStrut(200));


        m_IntroductionCard.add(panel, BorderLayout.CENTER);
    }
    /**
     * Builds the free-space card and registers this listener on its panel, so choices there reach
     * valueChanged.
     */
    private void createSelectFreeSpaceCard()
    {
        m_SelectFreeSpaceCard.setLayout(new BoxLayout(m_SelectFreeSpaceCard, BoxLayout.Y_AXIS));
        m_SelectFreeSpaceIntroTextArea = new TextAreaNoFocus(m_SelectFreeSpaceCard.getBackground(),
            Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
        m_SelectFreeSpaceIntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpaceIntroTextArea);
        m_SelectFreeSpaceCard.add(Box.createVerticalStrut(10));

        m_SelectFreeSpacePanel = new SelectFreeSpacePanel(this, m_Facade, false);
        m_SelectFreeSpacePanel.addListSelectionListener(this);

        m_SelectFreeSpacePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpacePanel);

        // The trailing filler takes leftover vertical space so the components above stay at the
        // top of the card.
        m_SelectFreeSpaceCard.add(
            new Box.Filler(
                new Dimension(0,0),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }
    /**
     * Builds the create-group card around the candidate panel; this is the only place
     * m_VolumeCandidatePanel is created, which the constructor relies on.
     */
    private void createCreateVolumeGroupCard()
    {
        m_CreateVolumeGroupCard.setLayout(new BoxLayout(m_CreateVolumeGroupCard, BoxLayout.Y_AXIS));
        JComponent raidTextArea = new TextAreaNoFocus(m_CreateVolumeGroupCard.getBackground(),
            Resource.getString("CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_INTRO_TEXT"));
        raidTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(raidTextArea);
        m_CreateVolumeGroupCard.add(Box.createVerticalStrut(10));

        JComponent helpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),"fa_raidlevel",  m_HelpBroker);
        helpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
        Box helpButtonBox = Box.createHorizontalBox();
        helpButtonBox.add(Box.createHorizontalStrut(11));
        helpButtonBox.add(helpButton);
        m_CreateVolumeGroupCard.add(helpButtonBox);

        JComponent lossProtectionHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),"fa_protectionattributes",  m_HelpBroker);
        lossProtectionHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
        Box lossProtectionhelpButtonBox = Box.createHorizontalBox();
        lossProtectionhelpButtonBox.add(Box.createHorizontalStrut(11));
        lossProtectionhelpButtonBox.add(lossProtectionHelpButton);
        m_CreateVolumeGroupCard.add(lossProtectionhelpButtonBox);

        m_CreateVolumeGroupCard.add(Box.createVerticalStrut(10));
        m_VolumeCandidatePanel = new VolumeCandidatePanel(m_Facade, this);
        m_VolumeCandidatePanel.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(m_VolumeCandidatePanel);
    }

    /**
     * Lays out the capacity spin box and units combo, the name field and the recommended/customize
     * choice in one grid panel; units and name rows end with REMAINDER, so each control starts a
     * new row.
     */
    private void createVolumeParametersCard()
    {
        JLabel nameLengthLabel = new WorkaroundJLabel();
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel capacityPanel = new JPanel(new GridBagLayout());
        ButtonGroup radioButtonGroup = new ButtonGroup();
        JLabel capacityLabel = new WorkaroundJLabel();
        JLabel capacityUnitsLabel = new WorkaroundJLabel();
        JLabel controllerLabel = new WorkaroundJLabel();

        m_VolumeParametersCard.setLayout(new BoxLayout(m_VolumeParametersCard, BoxLayout.Y_AXIS));

        TextAreaNoFocus textArea = new TextAreaNoFocus(capacityPanel.getBackground(),
            Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_INTRO_TEXT"));
        m_VolumeParametersCard.add(textArea);
        m_VolumeParametersCard.add(Box.createVerticalStrut(20));

        m_VolumeGroupRaidLevel.setText(Resource.getString("CREATE_VOLUME_GROUP_RAID"));
        Box groupRaidBox = Box.createHorizontalBox();
        groupRaidBox.add(m_VolumeGroupRaidLevel);
        groupRaidBox.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(groupRaidBox);

        m_MaximumCapacityLabel.setText(Resource.getString("CREATE_VOLUME_MAX_CAPACITY"));
        Box maxCapacityBox = Box.createHorizontalBox();
        maxCapacityBox.add(m_MaximumCapacityLabel);
        maxCapacityBox.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(maxCapacityBox);
        m_VolumeParametersCard.add(Box.createVerticalStrut(20));

        m_VolumeParametersCard.add(capacityPanel);
        capacityPanel.setBorder(new TitledBorder(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_BORDER_TITLE")));

        capacityLabel.setText(Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY"));
        capacityLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_MNEMONIC"));
        capacityLabel.setLabelFor(m_CapacitySpinBox);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        // A gridwidth of -1 equals GridBagConstraints.RELATIVE, making the capacity label
        // next-to-last so the units label that follows ends the same row.
        constraints.gridwidth = -1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(10, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(capacityLabel, constraints);
        capacityPanel.add(capacityLabel);

        capacityUnitsLabel.setText(Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
        capacityUnitsLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(10, 15, 0, 300);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(capacityUnitsLabel, constraints);
        capacityPanel.add(capacityUnitsLabel);

        m_CapacitySpinBox.setPreferredSize(new Dimension(100, 23));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = -1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_CapacitySpinBox, constraints);
        capacityPanel.add(m_CapacitySpinBox);
        // The spin box's focus listener is removed and Enter is not watched, so typed text is read
        // only when the wizard checks or gathers it.
        m_CapacitySpinBox.removeFocusListener();
        m_CapacitySpinBox.setWatchEnterKey(false);


        m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
        capacityUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 15, 0, 300);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_CapacityUnitsComboBox, constraints);
        capacityPanel.add(m_CapacityUnitsComboBox);


        nameLengthLabel.setText(Resource.getString("CREATE_VOLUME_MAX_NAME_LENGTH"));
        nameLengthLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_MAX_NAME_LENGTH_MNEMONIC"));
        nameLengthLabel.setLabelFor(m_VolumeNameField);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(nameLengthLabel, constraints);
        capacityPanel.add(nameLengthLabel);

        m_VolumeNameField.setDocument(new FixedLengthDocument(30));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 300);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_VolumeNameField, constraints);
        capacityPanel.add(m_VolumeNameField);

        controllerLabel.setText(Resource.getString("CREATE_VOLUME_RECOMMENDED_CUSTOMIZ_LABEL"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(20, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(controllerLabel, constraints);
        capacityPanel.add(controllerLabel);

        m_RecommendedRadioButton.setText(Resource.getString("CREATE_VOLUME_RECOMMENDED_SETTINGS"));
        m_RecommendedRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_RECOMMENDED_SETTINGS_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_RecommendedRadioButton, constraints);
        capacityPanel.add(m_RecommendedRadioButton);

        m_CustomizeRadioButton.setText(Resource.getString("CREATE_VOLUME_CUSTOMIZE_SETTINGS"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_CUSTOMIZE_SETTINGS_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_CustomizeRadioButton, constraints);
        capacityPanel.add(m_CustomizeRadioButton);

        // Recommended is preselected, matching showedCard sending Next to the volume-to-LUN card
        // unless Customize is chosen.
        m_RecommendedRadioButton.setSelected(true);
        m_CustomizeRadioButton.setSelected(false);
        radioButtonGroup.add(m_RecommendedRadioButton);
        radioButtonGroup.add(m_CustomizeRadioButton);

        m_CapacityUnitsComboBox.addItemListener(this);
        m_RecommendedRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);

        m_VolumeParametersCard.add(
            new Box.Filler(
                new Dimension(0,0),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    /**
     * Builds the customize card with the name and capacity summary labels, the usage panel and the
     * A/B owner buttons. The slot buttons start disabled and are enabled by the same status and
     * name rule used in resetCustomizeParametersCard.
     */
    private void createCustomizeParametersCard()
    {
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel capacityPanel = new JPanel(new GridBagLayout());
        JPanel sidePanel = new JPanel(new GridBagLayout());
        ButtonGroup radioButtonGroup = new ButtonGroup();

        ControllerInfo[] ciArray = m_StorageArrayInfo.getControllerInfos();

        m_CustomizeParametersCard.setLayout(new BoxLayout(m_CustomizeParametersCard, BoxLayout.Y_AXIS));

        TextAreaNoFocus textArea = new TextAreaNoFocus(capacityPanel.getBackground(),
            Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_INTRO_TEXT"));
        textArea.setBorder(new EmptyBorder(0, 15, 0, 0));
        m_CustomizeParametersCard.add(textArea);
        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));

        JComponent ioTypeHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_VOLUME_IO_HELP"),"fa_iochartype",  m_HelpBroker);
        ioTypeHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);

        JComponent controllerHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_PREFERRED_OWNERSHIP_HELP"),"fa_preferred_ownership",  m_HelpBroker);
        controllerHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);

        Box ioTypeHelpButtonBox = Box.createHorizontalBox();
        ioTypeHelpButtonBox.add(Box.createHorizontalStrut(11));
        ioTypeHelpButtonBox.add(ioTypeHelpButton);
        m_CustomizeParametersCard.add(ioTypeHelpButtonBox);

        Box controllerHelpButtonBox = Box.createHorizontalBox();
        controllerHelpButtonBox.add(Box.createHorizontalStrut(11));
        controllerHelpButtonBox.add(controllerHelpButton);
        m_CustomizeParametersCard.add(controllerHelpButtonBox);

        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));
        m_CustomizeParametersCard.add(capacityPanel);

        m_VolumeNameLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_NAME"));

        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(1, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_VolumeNameLabel, constraints);
        capacityPanel.add(m_VolumeNameLabel);

        m_VolumeCapacityLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_CAPACITY"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 20, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_VolumeCapacityLabel, constraints);
        capacityPanel.add(m_VolumeCapacityLabel);


        m_VolumeUsagePanel = new VolumeUsagePanel(m_Facade);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(m_VolumeUsagePanel, constraints);
        capacityPanel.add(m_VolumeUsagePanel);
        m_VolumeUsagePanel.setNextFocusableComponent(m_SlotARadioButton);//anything disabled is automatically skipped by keyboard

        sidePanel.setBorder(new TitledBorder(
            BorderFactory.createEtchedBorder(), Resource.getString("CREATE_VOLUME_VOLUME_PREFERRED_BORDER")));
        m_SlotARadioButton.setText(Resource.getString("CREATE_VOLUME_SLOT_A_BUTTON"));
        m_SlotARadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_A_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx =1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout)(sidePanel.getLayout())).setConstraints(m_SlotARadioButton, constraints);
        sidePanel.add(m_SlotARadioButton);

        m_SlotBRadioButton.setText(Resource.getString("CREATE_VOLUME_SLOT_B_BUTTON"));
        m_SlotBRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_B_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout)(sidePanel.getLayout())).setConstraints(m_SlotBRadioButton, constraints);
        sidePanel.add(m_SlotBRadioButton);

        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;//take up any extra horizontal space
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(10, 15, 0, 10);
        ((GridBagLayout)(capacityPanel.getLayout())).setConstraints(sidePanel, constraints);
        capacityPanel.add(sidePanel);

        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);

        radioButtonGroup.add(m_SlotARadioButton);
        radioButtonGroup.add(m_SlotBRadioButton);

        for (int i = 0; i < ciArray.length; i++)
        {
            if(ciArray[i].getStatus().getValue() == 1)
            {
                if(ciArray[i].getControllerSlotName().equals("A"))
                {
                    m_SlotARadioButton.setEnabled(true);
                }
                else if(ciArray[i].getControllerSlotName().equals("B"))
                {
                    m_SlotBRadioButton.setEnabled(true);
                }
            }
        }

        m_CustomizeParametersCard.add(
            new Box.Filler(
                new Dimension(0,0),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    /**
     * Builds the mapping card. When the partitions feature is enabled and compliant, map-later is
     * preselected; otherwise default mapping is selected and map-later is disabled.
     */
    private void createVolumeToLunCard()
    {
        JComponent introTextArea = new TextAreaNoFocus(m_VolumeToLunCard.getBackground(),
            Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_INTRO_TEXT"));
        JLabel mappingLabel = new WorkaroundJLabel();
        ButtonGroup mapBG = new ButtonGroup();
        JPanel smallSetPanel = new JPanel();
        JLabel hostTypeLabel = new WorkaroundJLabel();

        m_VolumeToLunCard.setLayout(new BoxLayout(m_VolumeToLunCard, BoxLayout.Y_AXIS));
        m_VolumeToLunCard.setBorder(
            BorderFactory.createEmptyBorder(10, 15, 15, 15));
        introTextArea.setAlignmentX(LEFT_ALIGNMENT);
        m_VolumeToLunCard.add(introTextArea);
        m_VolumeToLunCard.add(Box.createVerticalStrut(10));

        mappingLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_MAPPING_LABEL"));
        m_VolumeToLunCard.add(mappingLabel);
        m_DefaultMappingRadioButton.setText(Resource.getString("CREATE_VOLUME_DEFAULT_MAPPING_BUTTON"));
        m_DefaultMappingRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_DEFAULT_MAPPING_MNEMONIC"));
        m_MapLaterRadioButton.setText(Resource.getString("CREATE_VOLUME_MAP_LATER_BUTTON"));
        m_MapLaterRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_MAP_LATER_MNEMONIC"));

        if (m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant() == true)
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

        mapBG.add(m_DefaultMappingRadioButton);
        mapBG.add(m_MapLaterRadioButton);

        smallSetPanel.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 5));
        smallSetPanel.setLayout(new BoxLayout(smallSetPanel, BoxLayout.Y_AXIS));
        hostTypeLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE"));
        hostTypeLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE_MNEMONIC"));
        hostTypeLabel.setAlignmentX(LEFT_ALIGNMENT);
        smallSetPanel.add(hostTypeLabel);
        hostTypeLabel.setLabelFor(m_HostTypeCombo);
        // Fills the host type combo and sets m_HostTypeIndex to the array default before the combo
        // is placed on the panel.
        loadComboBox();
        m_HostTypeCombo.setAlignmentX(LEFT_ALIGNMENT);
        m_HostTypeCombo.setMaximumSize(new Dimension(320, 21));
        smallSetPanel.add(hostTypeLabel);
        smallSetPanel.add(Box.createVerticalStrut(5));
        smallSetPanel.add(m_HostTypeCombo);
        m_VolumeToLunCard.add(m_DefaultMappingRadioButton);
        m_VolumeToLunCard.add(smallSetPanel);
        m_VolumeToLunCard.add(m_MapLaterRadioButton);
        m_VolumeToLunCard.add(
            new Box.Filler(
                new Dimension(0,0),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
                new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }
    /**
     * With both slot buttons enabled, counts existing volumes by preferred controller slot,
     * counting slot 1 as A and any other slot as B, and selects the side with fewer. For example,
     * 3 on A and 2 on B selects B, and a tie selects A.
     */
    private void selectDefaultOwningController()
    {
        int portsOnA = 0;
        int portsOnB = 0;
        int portsOnUnknown = 0;

        if (m_SlotARadioButton.isEnabled() && m_SlotBRadioButton.isEnabled())//make sure both controllers are optimal
        {
            VolumeInfo [] volumeInfoArray = m_StorageArrayInfo.getVolumeInfos();
            for (int i=0; i < volumeInfoArray.length; i++)
            {
                if(volumeInfoArray[i].getPreferredManagerInfo() != null)
                {
                    if (volumeInfoArray[i].getPreferredManagerInfo().getPhysicalLocation() != null)
                    {
                        if (volumeInfoArray[i].getPreferredManagerInfo().getPhysicalLocation().getSlot() == 1)
                        {
                            portsOnA++;
                        }
                        else
                        {
                            portsOnB++;
                        }
                    }
                }
            }
            // figure out which controller balances array the most (check for ties too)
            if (portsOnA > portsOnB)
            {
                m_SlotBRadioButton.setSelected(true);
            }
            else
            {
                m_SlotARadioButton.setSelected(true);
            }
        }
        else
        {
            // With at most one button enabled, B is chosen only if it is enabled; otherwise A is
            // selected whether or not it is enabled.
            if (m_SlotBRadioButton.isEnabled())
            {
               m_SlotBRadioButton.setSelected(true);
            }
            else
            {
               m_SlotARadioButton.setSelected(true);
            }
        }
    }
    //Loads the host types into the combo box, sorted by name
    private void loadComboBox()
    {
        // Each label from the array's host port types is wrapped with its position, so the
        // original index survives sorting and is what onFinish sends.
        Vector hostTypeVector = new Vector();
        boolean hostTypeVectorIsEmpty = true;
        NVSRamStringIndex defaultHostTypeStringIndex = null;

        NVSRamStringIndex [] hostTypeStringIndexArray = new NVSRamStringIndex[m_StorageArrayInfo.getHostPortType().length];
        m_HostTypeIndex = m_StorageArrayInfo.getDefaultHostPortTypeIndex();
        for (int i=0; i <  hostTypeStringIndexArray.length; i++)
        {
            String hostTypeString = HostTypeLabelTranslator.getTranslatedLabel(m_StorageArrayInfo.getHostPortType()[i].getValue());
            hostTypeStringIndexArray[i] = new NVSRamStringIndex(hostTypeString, i);
            if (i == m_HostTypeIndex)
            {
                defaultHostTypeStringIndex = hostTypeStringIndexArray[i];
            }
            if (hostTypeString.length() > 0)
            {
                hostTypeVectorIsEmpty = false;
            }

        }

        // Insertion sort by label, ignoring case. Each pass adds one element, so the vector holds
        // i elements when pass i starts; j reaching i means no later label was found and the entry
        // belongs at the end. For example, B then A then C gives A, B, C.
        for (int i=0; i < hostTypeStringIndexArray.length; i++)
        {
            int j;
            for (j=0; j < hostTypeVector.size(); j++)
            {
                if (hostTypeStringIndexArray[i].toString().compareToIgnoreCase(((NVSRamStringIndex)hostTypeVector.elementAt(j)).toString()) < 0)
                {
                    hostTypeVector.insertElementAt(hostTypeStringIndexArray[i], j);
                    break;
                }
            }
            if (i == j) //always add first element or element that needs to be added at end
            {
                hostTypeVector.addElement(hostTypeStringIndexArray[i]);
            }

        }

        // When every translated label is empty, the combo holds a single entry with a default
        // label carrying the array's default index, so a selection always exists for onFinish.
        if (hostTypeVectorIsEmpty == false)
        {
            for (int i = 0; i < hostTypeVector.size(); i++)
            {
                m_HostTypeCombo.addItem(hostTypeVector.elementAt(i));
            }
            m_HostTypeCombo.setMaximumRowCount(3);

            //select default host type
            m_HostTypeCombo.setSelectedItem(defaultHostTypeStringIndex);
        }
        else
        {
            //If the hostTypeStrings are all empty, use the default host port type index
            if(Trace.isTracing(10))
            {
                Trace.println(10, "The hostTypeTable is empty, and the default host port type index returned from StorageArrayInfo is "+m_HostTypeIndex);
            }

            m_HostTypeCombo.addItem(
                new NVSRamStringIndex(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_DEFAULT_HOST_TYPE"), m_HostTypeIndex));
        }
    }
    /**
     * Sets the spin box range in the selected unit from the candidate's usable size. With true the
     * position moves to the maximum; with false the typed number is kept. Either way m_SpinBoxMax
     * records the text value of the maximum.
     */
    private void updateSpinBox(boolean updatePostionValue)
    {
        double maxValue = 0D;
        // With no candidate only the minimum and position are reset to zero; the maximum and
        // m_SpinBoxMax keep their previous values.
        if(m_VolumeCandidate == null)
        {
           m_CapacitySpinBox.setMinimum(0D);
           m_CapacitySpinBox.setPosition(0D);
        }
        else
        {
            //Get the range, it is based on bytes
            double usableSize = DisplayCapacity.convertToUnit(
                m_VolumeCandidate.getUsableSize(),
                m_CapacityUnitsComboBox.getUnit());

            m_CapacitySpinBox.setMaximum(usableSize);
            maxValue = usableSize;

            if(usableSize < NON_ZERO_MINIMUM)
            {
                m_CapacitySpinBox.setMinimum(0D);
            }
            else
            {
                m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
            }
            if(updatePostionValue)
            {
                m_CapacitySpinBox.setPosition(maxValue);
                m_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());
            }
            else//keep the entered value: raise the maximum temporarily so it is not clamped
            {
                // Reads the typed value before moving to the maximum, so the maximum's text can be
                // recorded and the old value then put back under the widened limit before the real
                // maximum is restored.
                double textValue = getNumericValue(m_CapacitySpinBox.getTextValue());
                m_CapacitySpinBox.setPosition(maxValue);
                m_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());
                m_CapacitySpinBox.setMaximum(MAX_DOUBLE);
                m_CapacitySpinBox.setPosition(textValue);
                m_CapacitySpinBox.setMaximum(maxValue);
            }
            m_CapacitySpinBox.revalidate();
        }
   }
    /**
     * Parses with the default locale's NumberFormat, so grouping and decimal marks follow that
     * locale; unparsable text yields 0 and is traced at level 10.
     */
    private static double getNumericValue(String numericValueAsText)
    {
        double numericValue = 0;
        try
        {
            numericValue = NumberFormat.getInstance().parse(numericValueAsText).doubleValue();
        }
        catch (ParseException pe)
        {
            if(Trace.isTracing(10))
            {
                Trace.println(10, "converting to volume capacity throws parseException - text = " + numericValueAsText);
            }
        }
        return numericValue;
    }

    /**
     * Finds the group of the volume just created by matching the trimmed name and notes its
     * sequence number for the next free-space card. When space remains anywhere, the success box
     * is shown; otherwise the final no-space message is shown.
     */
    final void launchSuccessDialog()
    {

        boolean freeExtentsRemain = false;
        boolean hasFreeDriveGroups = false;

        boolean differentGroupFreeExtents = false;
        VolumeGroupInfo volGroupInfos = null;
        String volName = m_VolumeNameField.getText().trim();
        VolumeInfo[] volInfos = m_StorageArrayInfo.getVolumeInfos();
        FreeExtentInfo[] freeExtInfo = m_StorageArrayInfo.getFreeExtentInfos();

        hasFreeDriveGroups = m_StorageArrayInfo.containsFreeDrives();

        for (int i=0; i < volInfos.length; i++)
        {
          if (volName.equals(volInfos[i].getUserAssignedLabel()))
          {
            volGroupInfos = volInfos[i].getVolumeGroupInfo();
            freeExtentsRemain = volGroupInfos.getContainsFreeExtents();
            m_DefaultVolumeGroupNum = volGroupInfos.getSequenceNum();
            break;
          }
        }


        // Other groups' free extents are looked for only when there are no free drives and the
        // volume was found, since free drives alone already allow another volume.
        if (!hasFreeDriveGroups && volGroupInfos != null)
        {
            //Checks to see if there are are any free extents in other groups.
            for (int i=0; i<freeExtInfo.length; i++)
            {
                if (volGroupInfos.getSequenceNum() != freeExtInfo[i].getVolumeGroupInfo().getSequenceNum())
                {
                    differentGroupFreeExtents = true;
                    break;
                }
            }
        }


        // If the name matched no volume, free extents count as absent, so the outcome then depends
        // only on whether free drives exist.
        if (freeExtentsRemain == false && hasFreeDriveGroups == false && differentGroupFreeExtents == false)
        {
            showFinalMessage(true);
        }
        else
        {
            MessageBox mb = new MessageBox(
                    this,
                    Resource.getString("SUCCESS_DIALOG_TITLE"),
                    Resource.getString("SUCCESS_DIALOG_TEXT"),
                    3,
                    8,
                    10);
            mb.addWindowListener(new CreateVolumeWizardClosure3(this));
            mb.setVisible(true);
        }
    }

    /**
     * Checks the trimmed name with Utilities.isNameValid; on failure it shows an error box,
     * attaches a window listener to it and returns false so onBack and onNextFinish stop.
     */
    private boolean validateName(String newVolumeName)
    {
        if(Utilities.isNameValid(newVolumeName) == false)
        {

            MessageBox mb = new MessageBox(
                this,
                SharedResource.getString("INVALID_NAME_ERROR"),
                SharedResource.getString("INVALID_NAME"), 18, 4, 11);
            mb.setVisible(true);
            mb.addWindowListener(new CreateVolumeWizardClosure4(this));
             return false;
        }
        else
        {
             return true;
        }
    }

    /**
      * Show message to user when no additional volumes can be created (all free capacity has been configured).
      * @param showWarning true if we should show a warning message.
      */
     final void showFinalMessage(boolean showWarning)
     {
        // True selects the no-space-left text, used after the last possible volume, and false
        // selects the plain created text, used when cancelling from the free-space card.
        String flashMessage = "";
        String titleMessage = Resource.getString("VOLUME_CREATED_TITLE");

        if(showWarning)
        {
            flashMessage = Resource.getString("VOLUME_CREATED_NO_SPACE_LEFT");
        }
        else
        {
            flashMessage = Resource.getString("VOLUME_CREATED_MESSAGE");
        }
        MessageBox mb = new MessageBox(this, titleMessage, flashMessage, 3, 4, 10);
        mb.addWindowListener(new CreateVolumeWizardClosure5(this));
        mb.setVisible(true);
     }

    /**
     * Clears the panel's default extent and unconfigured choice, reinitialises the wizard, then
     * calls onNextFinish to move on from the current card. Back is hidden and disabled afterwards
     * because this restart has no earlier card.
     */
    final void reSelectSelectFreeSpaceCard()
    {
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
     * Tries 1, 2, 3 and so on until a name matches no volume or snapshot label. For example, with
     * volumes named 1 and 2 and a snapshot named 3, the result is 4. The name is selected so
     * typing replaces it.
     */
    private void generateUniqueVolumeName()
    {
        VolumeInfo [] volumeInfos = m_StorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo[] snapshotVolumeInfos = m_StorageArrayInfo.getSnapshotVolumeInfos();
        boolean nameUnique = false;
        int index = 0;
        String newVolumeName = null;
        while(nameUnique == false)
        {//try "1", "2", ... until a name is not used by any volume or snapshot volume
            nameUnique = true;
            index += 1;
            newVolumeName =  Integer.toString(index);
            //Incrementally check names
            for (int i = 0; i < volumeInfos.length; i++)
            {
                if (newVolumeName.equals(volumeInfos[i].getUserAssignedLabel()))
                {
                    nameUnique = false;
                    break;
                }
            }
            if(nameUnique == true)
            {
                for (int i = 0; i < snapshotVolumeInfos.length; i++)
                {
                    if (newVolumeName.equals(snapshotVolumeInfos[i].getUserAssignedLabel()))
                    {
                        nameUnique = false;
                        break;
                    }
                }
            }
        }
        m_VolumeNameField.setText(newVolumeName);
        m_VolumeNameField.selectAll();
     }

    // Advances the wizard without the checks done in onNextFinish.
    public void standardOnNextFinish()
    {
        super.onNextFinish();
    }

    /**
     * Reads a boolean preference through the parent, which must implement PreferenceStoreProvider.
     * When it is absent it is stored as true, so the confirmation shows the first time; once
     * stored as false, the wizard advances without the dialog.
     */
    private void launchVolumeGroupSuccessDialog()
    {
        Object obj = ((PreferenceStoreProvider)m_Parent).getPreferenceStore().get("zaltevo.v0912api01.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG");
        if (obj == null)
        {
            ((PreferenceStoreProvider)m_Parent).getPreferenceStore().put("zaltevo.v0912api01.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG", new Boolean(true));
        }

        // The value is read before the default is stored, so a missing preference counts as true.
        boolean showConfirmation = ((obj == null) || ((obj != null) && ((Boolean)obj).booleanValue())) ? true : false;

        if (showConfirmation == false)
        {
            super.onNextFinish();
            return;
        }

        MessageBoxWithCheckBox mb = new MessageBoxWithCheckBox(
                this,
                Resource.getString("VOLUME_GROUP_SUCCESS_TITLE"),
                Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE"),
                Resource.getString("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
                Resource.getChar("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
                3, 7, 10);

        mb.addWindowListener(new CreateVolumeWizardClosure6(this));
        mb.setVisible(true);
    }

    /**
     * For a single drive type, the capacity label shows either the summed usable capacity of the
     * preset drives or the array's unconfigured bytes for m_DriveType, each with its own icon, and
     * the drive-type help is hidden.
     */
    private void showingNoMixedNewVolumeGroupIntroCard()
    {

           m_IntroductionIntroTextArea.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
           m_CapacityHelpButton.setVisible(true);
           Object [] messageParameters;
           if (m_DefaultDriveInfo != null && m_DefaultDriveInfo.length > 0)
           {
              long rawCapacity = 0;
              for (int i = 0; i < m_DefaultDriveInfo.length; i++)
              {
                  rawCapacity += m_DefaultDriveInfo[i].getUsableCapacity();
              }

              String capacity = DisplayCapacity.convertToGBString(rawCapacity);

              messageParameters = new Object [] {capacity};
              m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_LABEL"), messageParameters));
              m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNASSIGNED_OPTIMAL_DRIVE"));
           }
           else
           {

              long rawCapacity = (long)SamUtilities.getUnconfiguredBytes(m_StorageArrayInfo.getDriveInfos(), m_DriveType);
              String capacity = DisplayCapacity.convertToGBString(rawCapacity);

              messageParameters = new Object [] {capacity};
              m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"), messageParameters));
              m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
           }
           m_DriveTypeHelpButton.setVisible(false);
           m_IntroductionCapacityLabel.setVisible(true);
    }

    private void showingMixedNewVolumeGroupIntroCard()
    {


           m_IntroductionIntroTextArea.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
           m_CapacityHelpButton.setVisible(true);

           Object [] messageParameters;
           // With a candidate already chosen only the parameters are built and the label keeps its
           // earlier text; otherwise the label shows capacity with a drive type, and preset drives
           // also set m_DriveType from the first drive.
           if (m_VolumeCandidate != null)
           {
                String availableCapacity = DisplayCapacity.convertToGBString(m_VolumeCandidate.getUsableSize());
                String driveType = SamUtilities.driveTypeValueToString(m_VolumeCandidate.getPhyDriveType().getValue());

                messageParameters = new Object [] {availableCapacity, driveType};
           }
           else
           {

                if (m_DefaultDriveInfo != null && m_DefaultDriveInfo.length > 0)
                {
                    long rawCapacity = 0;
                    for (int i = 0; i < m_DefaultDriveInfo.length; i++)
                    {
                        rawCapacity += m_DefaultDriveInfo[i].getUsableCapacity();
                    }

                    String capacity = DisplayCapacity.convertToGBString(rawCapacity);
                    m_DriveType = m_DefaultDriveInfo[0].getPhyDriveType().getValue();
                    String driveType = SamUtilities.driveTypeValueToString(m_DriveType);
                    messageParameters = new Object [] {capacity, driveType};
                    m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_MIXED_LABEL"), messageParameters));
                    m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNASSIGNED_OPTIMAL_DRIVE"));
                }
                else
                {
                    long rawCapacity = (long)SamUtilities.getUnconfiguredBytes(m_StorageArrayInfo.getDriveInfos(), m_DriveType);
                    String capacity = DisplayCapacity.convertToGBString(rawCapacity);
                    String driveType = SamUtilities.driveTypeValueToString(m_DriveType);
                    messageParameters = new Object [] {capacity, driveType};
                    m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_MIXED_LABEL"), messageParameters));
                    m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY"));
                }
           }

           m_DriveTypeHelpButton.setVisible(true);
           m_IntroductionCapacityLabel.setVisible(true);
    }

    /**
     * Single error box for both read-ahead failures found in onNextFinish.
     */
    private void displayReadAheadExceededError()
    {
        new MessageBox(this,
           SamResource.getGlobalString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
            SamResource.getString("READ_AHEAD_ERROR"), 18, 4, 10).setVisible(true);
    }

    /**
     * Fills the intro card for an existing group using m_DefaultFreeExtentInfo: capacity, group
     * number and RAID level go into the text, with the drive type taken from the group's first
     * drive when types are mixed. Finally the free-space list is populated with this group as
     * default.
     */
    private void showingFreeSpaceIntroCard()
    {

            m_CapacityHelpButton.setVisible(false);
            m_DriveTypeHelpButton.setVisible(false);
            Object [] messageParameters;
            long rawCapacity = m_DefaultFreeExtentInfo.getRawCapacity();
            VolumeGroup volGroup = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
            int groupNumber = volGroup.getSequenceNum();
            int raidLevel = volGroup.getRaidLevel().getValue();

            messageParameters = new Object[] { DisplayCapacity.convertToGBString(rawCapacity),
                                               new Integer(groupNumber),
                                               new Integer(raidLevel)};
            m_IntroductionIntroTextArea.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CONFIGURED_INTRO_TEXT"), messageParameters));

            if (m_HasMixedDriveTypes == false)
            {
                String capacity = DisplayCapacity.convertToGBString(rawCapacity);
                messageParameters = new Object [] {capacity};
                m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_FREE_LABEL"), messageParameters));
            }
            else
            {
                DriveInfo [] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(m_DefaultFreeExtentInfo.getVolumeGroupRef());
                m_DriveType = driveInfos[0].getPhyDriveType().getValue();
                String capacity = DisplayCapacity.convertToGBString(rawCapacity);
                String driveType = SamUtilities.driveTypeValueToString(m_DriveType);
                messageParameters = new Object [] {capacity, driveType};
                m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_FREE_MIXED_LABEL"), messageParameters));
            }
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon("ICON_FREE_CAPACITY"));
            m_IntroductionCapacityLabel.setVisible(true);

            m_SelectFreeSpacePanel.populateFreeExtentList(groupNumber);
    }

    /**
     * Pairs a host type label with its position in the array's host port types; toString returns
     * the label, which the combo displays and the sort in loadComboBox compares.
     */
    class NVSRamStringIndex
    {
        private String mi_String;
        private int mi_Index;
        public NVSRamStringIndex(String string, int index)
        {
            mi_String = string;
            mi_Index = index;
        }
        public void setString(String string)
        {
            mi_String = string;
        }
        public void setIndex(int index)
        {
            mi_Index = index;
        }
        public int getIndex()
        {
            return mi_Index;
        }
        public String toString()
        {
            return mi_String;
        }
    }
}
