/*
 * Runs a multi-card Swing wizard that creates a snapshot of one base volume on a storage array
 * through the facade. The wizard collects names, repository capacity and its placement, mapping,
 * the repository-full policy and an optional schedule. Showing the wizard first starts a
 * background fetch of free-extent volume candidates. Its completion callback, done, sorts the
 * usable free extents into same-group and other-group lists, picks a default candidate, builds
 * every card and then displays the dialog. Navigation runs through showingCard, which sets titles
 * and Back targets, and showedCard, which sets Next targets from the current choices. The event
 * handlers keep shared fields such as m_VolCandidate, m_RepositoryCapacity and the preview labels
 * in step, and onFinish hands the collected values to a background task that creates a volume
 * group when needed and then the snapshot.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.DecimalSpinBox;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.GenericSchedulePanel;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.FreeExtentRef;
import zaltevo.v1084api04.symbol.OptionalParameter;
import zaltevo.v1084api04.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.OptionalTargetObject;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.RepositoryFullPolicy;
import zaltevo.v1084api04.symbol.Schedule;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

/**
 * The wizard is its own listener for radio buttons, text fields, spinners, free-capacity lists,
 * card validity changes, background completion and dialog closes. Each callback works out which
 * component fired by comparing the event source against the fields below, so any new component
 * must be wired with addXxxListener(this) and given its own branch in the matching handler.
 */
public class CreateSnapshotWizard extends WizardDialog
    implements ActionListener, ChangeListener, ListSelectionListener,
    BackgroundTaskComplete, CardChangedListener, DialogPanelListener
{

    // Constants used to calculate spin box values
    private static final double PERCENTAGE_FACTOR = 0.01;
    /**
     * PERCENTAGE_FACTOR turns a percentage into a fraction and PERCENTAGE_MULTIPLY turns a
     * fraction back into a percentage. For example, 20 percent times 0.01 times a 100,000,000-byte
     * base gives a 20,000,000-byte repository, and 50,000,000 usable bytes times 100 divided by a
     * 100,000,000-byte base gives 50 percent.
     */
    private static final int PERCENTAGE_MULTIPLY = 100;

    // Min and Max values for spin boxes
    private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
    /**
     * Caps the repository percentage spinner in updateRepositoryCapPercentageMax. The same limit
     * selects which label and intro text variants are used. The computed minimum percentage may
     * still exceed it, and in that case the minimum becomes the maximum.
     */
    private static final int REP_CAPACITY_PERCENTAGE_MAX = 220;

    // Min and Max values for threshold warning spinbox
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    /**
     * Range that createSpecifyVolumeParamsCard applies to the threshold warning spinner.
     * m_ThresholdWarning is then read back from that spinner in stateChanged.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    // The maximum number of characters for the threshold spin box values
    private static final int SPINBOX_MAX_CHARACTERS = 7;

    // Width of the spinbox
    private static final int SPINBOX_WIDTH = 65;

    // Vertical spacing between associated components
    private static final int ASSOCIATED_COMPONENTS_VERTICAL_SPACING = 4;
    /**
     * Pixel gaps for the Box layouts. The smaller value separates a label from its own control,
     * and the larger values separate panels from each other.
     */
    private static final int DIFFERENT_PANEL_VERTICAL_SPACING = 8;

    /**
     * Gap placed between unrelated blocks on a card, such as the intro text and the first control
     * group.
     */
    private static final int COMPONENT_TO_PANEL_VERTICAL_SPACING = 16;

    /**
     * Card keys passed to addCard, setNextCard and setBackCard. showingCard and showedCard compare
     * the current card against them with equals, so each value must stay unique and match the name
     * used at registration.
     */
    private static final String INTRODUCTION = "SS_INTRODUCTION_CARD";
    private static final String SPECIFY_NAMES = "SS_NAMES_CARD";
    private static final String ALLOCATE_CAPACITY = "SS_ALLOCATE_CAP_CARD";
    private static final String SPECIFY_REPOSITORY_CAPACITY = "SS_SPECIFY_REP_CAP_CARD";
    private static final String SPECIFY_VOLUME_PARAMS = "SS_SPECIFY_VOL_PARAMS_CARD";
    private static final String FINAL_PREVIEW = "SS_PREVIEW_CARD";
    private static final String VOLUME_GROUP_NAME_CARD = "VolumeGroupNameCard";
    private static final String VOLUME_GROUP_AUTOMATIC_CARD = "VolumeGroupAutoCard";
    private static final String VOLUME_GROUP_MANUAL_CARD = "VolumeGroupManualCard";
    /**
     * Key of the card that holds the generic new-schedule editor. onNextFinish validates that
     * card's schedule before letting the wizard advance.
     */
    private static final String SCHEDULER = "scheduler....";
    private static final String SPECIFY_SCHEDULE = "SS_SPECIFY_SCHEDULE";
    private static final String EXISTING_SCHEDULE = "SS_EXISTING_SCHEDULE";

    /**
     * Help topic attached to the operating-system warning dialog that showWizard always displays
     * last.
     */
    static final String SS_OS_WARNING_HELP = "ss_OS_specific";

    // Help Topic Strings
    static final String SNAPSHOT_INITIAL_HELP_TOPIC = "snapwiz_simp_or_adv";
    /**
     * Help topic ids handed to addCard or to the dialog constructor. Several cards deliberately
     * share the same topic.
     */
    static final String SS_INTRO_CARD_HELP_TOPIC = "snapwiz_simp_or_adv";
    static final String SS_NAMES_CARD_HELP_TOPIC = "snapwiz_name_snap";
    static final String SS_ALLOCATE_CARD_HELP_TOPIC = "snapwiz_rep_choosenode";
    static final String SS_SPECIFY_SNAPSHOT_CARD_HELP_TOPIC = "schedule_snapshot";
    static final String SS_CREATE_SNAPSHOT_SCHEDULE = "schedule_snapshot";
    static final String SS_EXISTING_SNAPSHOT_CARD_HELP_TOPIC = "schedule_snapshot";
    static final String SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC = "snapwiz_rep_cap";
    static final String SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC = "snapwiz_adv_param";
    static final String SS_PREVIEW_CARD_HELP_TOPIC = "snapwiz_confirm";
    static final String SS_SPECIFY_VOL_GROUP_PARAMS_CARD_HELP_TOPIC = "snapwiz_rep_createvolgroup";

    // Minimum Repository Capacity - used to calculate spinbox minimum
    private double m_Min_Repository_Size = 8.388608E06;

    // Basic path components
    private boolean m_AdvancedPath = false;

    // Advanced path components
    private boolean m_PartitionMapping = false;
    /**
     * Repository-full choice. onFinish turns true into policy value 2 and false into value 1. The
     * radio button handlers keep this field in step with the preview label.
     */
    private boolean m_FailSnapshot = true;

    // Selection of existing or new volume group
    private boolean m_CreateNewVolumeGroup = false;

    // Unconfigured capacity context
    private boolean m_UnconfiguredCapacity = false;

    // Flags indicating first visit to card
    private boolean m_NameCardNeverShown = true;

    // Container variables for the snapshot and repository names
    private String m_SnapshotVolumeName = "";
    /**
     * Trimmed names the wizard will create. initializeComponents fills defaults from SamUtilities,
     * and the update...NameLabel methods refresh them from the text fields.
     * verifyUserAssignedLabel relies on these stored copies when it picks which field gets focus.
     */
    private String m_RepositoryName = "";

    /**
     * Warning threshold percentage that is shown in the preview and passed to the create task. It
     * starts at the shared default and is updated by the threshold spinner.
     */
    private int m_ThresholdWarning = SamUtilities.getDefaultWarningThresholdPercent();

    // Extent start and size passed to the snapshot creation
    private long m_ExtentStart = 0L;
    /**
     * Set to the base volume's capacity in the constructor. It is passed to the create task
     * together with an extent start of 0, and it is the denominator in
     * getMinimumRepositoryCapacityPercentage.
     */
    private long m_ExtentSize;

    // Snapshot and repository volume name text fields
    private JTextField m_SnapshotVolumeNameJTextField = new JTextField();
    /**
     * Name entry fields. Both use a 30-character document, and both feed the NameDocumentListener
     * that enables or disables Next.
     */
    private JTextField m_RepositoryNameJTextField = new JTextField();

    // JLists
    private JList m_SameVolGroupJList = new JList();
    /**
     * Free-capacity lists for the base volume's own group and for other groups. They are filled
     * from m_SameVGFreeCap and m_OtherVGFreeCap, and only one list is enabled at a time depending
     * on the chosen radio button.
     */
    private JList m_OtherVolGroupJList = new JList();

    // Spin boxes
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    /**
     * Decimal percentage spinner. Its minimum comes from getMinimumRepositoryCapacityPercentage,
     * and its maximum is recomputed whenever the volume candidate changes.
     */
    private DecimalSpinBox m_RepositoryCapacityPercentageSpinner = new DecimalSpinBox();

    /**
     * Repository size as a percentage of the base capacity. It starts at the shared default and is
     * updated from the spinner.
     */
    private float m_RepositoryCapacityPercentage = SamUtilities.getDefaultRepositorySizePercent();
    /**
     * Repository size in bytes, always derived as percentage times 0.01 times the base capacity.
     * getPreferredFreeExtentInfo compares extents against it, so it must be computed before any
     * candidate is chosen.
     */
    private double m_RepositoryCapacity = 1;

    /**
     * Largest allowed repository percentage for the current candidate. It stays 0 until
     * updateRepositoryCapPercentageMax runs. A value above 220 only occurs when the minimum
     * percentage exceeds 220, and it switches the label texts to their no-percentage variants.
     */
    private float m_UpdatedPercentageSpinnerMax;

    // Track which card we're on
    private String m_ShowingCard = "SS_INTRODUCTION_CARD";

    // Lists of free extent info objects
    private Vector m_SameVGFreeCap = new Vector();
    /**
     * Vectors of RepositoryVolumeCandidate built once by buildFreeCapacityVectors. Entries may
     * lack a volume candidate, and such entries are shown disabled and are skipped by the
     * selection logic.
     */
    private Vector m_OtherVGFreeCap = new Vector();

    // Simple path text area
    private TextAreaNoFocus m_SimpleTextArea = new TextAreaNoFocus();

    // The various labels for the wizard
    private JLabel m_RepositoryNameLabel1 = new JLabel();
    /**
     * The three repository-name labels carry the same text, set by
     * updateRepositoryVolumeNameLabel. Label 1 sits on the allocate card.
     * generateCandidateCardHeader takes label 2 on its first call and label 3 on its second,
     * because a Swing component can only live in one container.
     */
    private JLabel m_RepositoryNameLabel2 = new JLabel();
    private JLabel m_RepositoryNameLabel3 = new JLabel();
    private JLabel m_RepositoryCapacityLabel = new JLabel();
    private JLabel m_RepositoryCapLocLabel = new JLabel();
    private JLabel m_RepositoryPercentLabel = new JLabel();
    private JLabel m_FreeCapacityRemainingLabel = new JLabel();
    private JLabel m_SnapshotNameLabel = new JLabel();
    private JLabel m_MappingLabel = new JLabel();
    private JLabel m_FinalRepositoryNameLabel = new JLabel();
    private JLabel m_FinalRepositoryCapacityLabel = new JLabel();
    private JLabel m_CapacityUsedFromLabel = new JLabel();
    private JLabel m_ThresholdWarningLabel = new JLabel();
    private JLabel m_RepositoryFullLabel = new JLabel();
    /**
     * Preview-card line describing the chosen schedule. It is hidden when no schedule is selected
     * and filled by updateSnapShotData when one is.
     */
    private JLabel m_snapshotScheduleLabel = new JLabel();

    /**
     * Radio buttons shared between card construction and actionPerformed. Their selected and
     * enabled defaults are set in initializeComponents and createSpecifyVolumeParamsCard.
     */
    private JRadioButton m_SimpleJRadioButton = new JRadioButton();
    private JRadioButton m_AdvancedJRadioButton = new JRadioButton();
    private JRadioButton m_SameFreeCapacityJRadioButton = new JRadioButton();
    private JRadioButton m_UnconfiguredCapacityJRadioButton = new JRadioButton();
    private JRadioButton m_OtherFreeCapacityJRadioButton = new JRadioButton();
    private JRadioButton m_AutomaticMappingJRadioButton = new JRadioButton();
    private JRadioButton m_PartitionMappingJRadioButton = new JRadioButton();
    private JRadioButton m_FailSnapshotJRadioButton  = new JRadioButton();
    private JRadioButton m_FailBaseJRadioButton  = new JRadioButton();

    /**
     * Volume-group cards that are only registered when unconfigured drives exist. The name card
     * may also be created lazily by updateCapacityUsedFromLabel, so later code can read its name
     * and protection state even when it is never shown.
     */
    private VolumeGroupNameCard m_VolumeGroupNameCard = null;
    private AutoSelectionCandidateCard m_AutoSelectionCard = null;
    private ManualSelectionCandidateCard m_ManualSelectionCard = null;
    private GenericSchedulePanel m_SnapshotSchedule = null;
    private SpecifySnapshotSchedulePanel m_SpecifySnapSchedulePanel = null;
    private UseExistingScheduleCard m_ExistingSchedulePanel = null;
    /**
     * Schedule picked on the existing-schedule card, captured in updateSnapShotData and later
     * wrapped in a new descriptor by the create task.
     */
    private Schedule m_ExistingSchedule = null;
    /**
     * Descriptor taken from the new-schedule editor when Next is pressed on that card. It stays
     * null if validation failed.
     */
    private ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;

    /**
     * RAID level last chosen on the automatic or manual candidate card. It is restored onto those
     * cards when they are shown again.
     */
    private RAIDLevel m_CurrentRaidLevel;

    // Privately held data passed into the wizard
    private VolumeInfo m_BaseVolume;
    /**
     * Label of the base volume's volume group, shown in the capacity cards and the no-capacity
     * warnings.
     */
    private String m_BaseVolGroupName;
    private StorageArrayFacade m_Facade;
    /**
     * Snapshot of array state taken from the facade at construction time. It supplies the free
     * extents, feature data, duplicate-name checks and default names.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    // Free extent data
    private FreeExtentInfo[] m_FreeExtents = null;
    /**
     * All free extents on the array. getVolCandidateName searches it to map a free-extent
     * reference back to its group label.
     */
    private VolumeCandidate m_VolCandidate = null;
    /**
     * Candidate chosen by initializeComponents. The simple path restores it on the capacity and
     * preview cards, which discards any advanced-path choice.
     */
    private VolumeCandidate m_VolCandidateSaved = null;
    /**
     * Free-extent volume candidates fetched in the background, already filtered to at least the
     * minimum repository size. buildFreeCapacityVectors depends on it, so it must be set before
     * done runs.
     */
    private VolumeCandidateInfo[] m_FEVolCandidateInfos = null;

    // Container for message parameters (to pass to MessageFormat)
    private Object[] m_MessageParameters = new Object[4];

    // Container for a common string
    private String m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");

    /**
     * Single busy window, created on demand and dropped by closeBusyWindow.
     */
    private BusyWindow m_BusyWindow;

    // Help broker
    private HelpBroker m_HelpBroker;
    /**
     * Owner window, used for the busy window and for error dialogs raised before the wizard itself
     * is visible.
     */
    private Window m_Parent;

    /**
     *  Constructor that builds and launches the create snapshot wizard.
     *
     *  @param parent Parent window.
     *  @param facade JAL facade.
     *  @param baseVolume Snapshot base volume info.
     *  @param helpBroker Help broker.
     */
    public CreateSnapshotWizard(
            Window parent, StorageArrayFacade facade,
        VolumeInfo baseVolume, HelpBroker helpBroker)
    {
        // Construction only stores inputs and reads sizes. No card exists until setVisible(true)
        // has fetched candidates and done has run.
        super(parent, Resource.getString("CREATE_SNAPSHOT_TITLE"), helpBroker, SNAPSHOT_INITIAL_HELP_TOPIC);

        Trace.println(63, Level.INFO, "CreateSnapshot: Base Volume: "+baseVolume.getUserAssignedLabel());
               m_Parent = parent;

        // Facade
        m_Facade = facade;
        // Array information is read once here. Later code works from this copy, apart from the
        // calls that ask the facade afresh.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

               // The array's own minimum repository size replaces the field initializer. It
               // filters free extents, fetched candidates and the spinner minimum.
               m_Min_Repository_Size = m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();

        // Base volume
        m_BaseVolume = baseVolume;
        // The base volume's group label is cached for messages.
        m_BaseVolGroupName = m_BaseVolume.getVolumeGroupInfo().getUserAssignedLabel();

        // Usable Capacity
        m_ExtentSize = m_BaseVolume.getCapacity();

        // Help broker
        m_HelpBroker = helpBroker;
    }


    /**
     *  Handles the radio button action events.
     *
     *  @param actionEvent The ActionEvent.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Dispatches on the event source. Each branch updates the matching state field and any
        // dependent label or list.
        Object object = actionEvent.getSource();

        // Mode
        if(object == m_SimpleJRadioButton)
        {
            // The simple path hides the advanced-only preview lines. The Next target from the
            // introduction card is still the names card.
            m_AdvancedPath = false;

            // Don't need to show these labels in simple path
            m_MappingLabel.setVisible(false);
            m_ThresholdWarningLabel.setVisible(false);
            m_RepositoryFullLabel.setVisible(false);

            // Sets the card that Next leads to from the current card.
            setNextCard(SPECIFY_NAMES);
        }
        else if(object == m_AdvancedJRadioButton)
        {
            // Choosing the advanced path reveals the mapping, threshold and full-policy lines on
            // the preview.
            m_AdvancedPath = true;

            // Show the parameter labels
            m_MappingLabel.setVisible(true);
            m_ThresholdWarningLabel.setVisible(true);
            m_RepositoryFullLabel.setVisible(true);

            // Re-applies the same-group selection so that returning from later cards starts from
            // the base volume's own group. With an empty same-group list this leaves
            // m_VolCandidate null.
            setNextCard(SPECIFY_NAMES);

            // So if we're coming back from the preview card let's set the same
            // capacity data
            setSameFreeCapacityData();
        }
        // Volume and repository names
        else if(object == m_SnapshotVolumeNameJTextField)
        {
            // Pressing Enter in a name field copies the trimmed text into the stored name and the
            // preview labels.
            updateSnapshotVolumeNameLabel();
        }
        else if(object == m_RepositoryNameJTextField)
        {
            updateRepositoryVolumeNameLabel();
        }
        // Allocate capacity
        else if(object == m_SameFreeCapacityJRadioButton)
        {
            setSameFreeCapacityData();
        }
        else if(object == m_OtherFreeCapacityJRadioButton)
        {
            // Switching to other-group capacity disables the same-group list and picks the
            // preferred other-group entry. This button is only enabled when that list holds a
            // usable candidate, so the preferred lookup returns an entry.
            m_CreateNewVolumeGroup = false;
            m_OtherVolGroupJList.setEnabled(true);
            m_SameVolGroupJList.clearSelection();
            m_SameVolGroupJList.setEnabled(false);

            // Set the current volume candidate for display
            m_VolCandidate =
                getPreferredFreeExtentInfo(m_OtherVGFreeCap).getVolumeCandidate();
            // Set the j list selection
            m_OtherVolGroupJList.setSelectedIndex(
                getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));

            // Update the other labels
            if(m_VolCandidate != null)
            {
                // updateCapacityUsedFromLabel runs first because it creates the volume group name
                // card when it is absent, and updateFreeCapacityLocLabel reads that card without a
                // check.
                updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }
        }
        else if(object == m_UnconfiguredCapacityJRadioButton)
        {
            // Unconfigured capacity means a new volume group will be built, so both lists are
            // cleared and disabled. The candidate is then supplied by the auto or manual card
            // through cardChanged.
            m_CreateNewVolumeGroup = true;
            m_VolCandidate = null;
            m_SameVolGroupJList.clearSelection();
            m_SameVolGroupJList.setEnabled(false);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
        }
        // Volume Mapping
        else if(object == m_AutomaticMappingJRadioButton)
        {
            m_PartitionMapping = false;
            // All four message slots are reset before formatting because m_MessageParameters is
            // scratch space shared by every label update.
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
            m_MappingLabel.setText(
                MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
                m_MessageParameters));
            m_MappingLabel.revalidate();

            // Choosing automatic mapping while a schedule is selected brings up a warning dialog.
            // The choice itself is kept.
            if (m_SpecifySnapSchedulePanel.isScheduleSelected())
            {
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("AUTOMATIC_MAPPING_WARNING_TITLE"),
                    Resource.getString("AUTOMATIC_MAPPING_WARNING_TEXT"),
                    2, DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(this, true);
            }
        }
        else if(object == m_PartitionMappingJRadioButton)
        {
            // Partition mapping is recorded for the create task and reflected in the preview
            // label.
            m_PartitionMapping = true;
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
            m_MappingLabel.setText(
                MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
                m_MessageParameters));
            m_MappingLabel.revalidate();
        }
        // Repository full policy
        else if(object == m_FailSnapshotJRadioButton)
        {
            // Fail-snapshot maps to policy value 2 in onFinish, and the preview line is rebuilt to
            // match.
            m_FailSnapshot = true;
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
            m_RepositoryFullLabel.setText(
                MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
                m_MessageParameters));
            m_RepositoryFullLabel.revalidate();
        }
        else if(object == m_FailBaseJRadioButton)
        {
            // Fail-base maps to policy value 1 in onFinish.
            m_FailSnapshot = false;
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
            m_RepositoryFullLabel.setText(
                MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
                m_MessageParameters));
            m_RepositoryFullLabel.revalidate();
        }
    }


    /**
     *  Helper function to set the values of the free capacity UI components
     */
    private void setSameFreeCapacityData()
    {
        // Used by both the same-group radio button and the advanced radio button. It makes the
        // same-group list the active source and clears the other list.
        m_CreateNewVolumeGroup = false;
        m_SameVolGroupJList.setEnabled(true);
        m_OtherVolGroupJList.clearSelection();
        m_OtherVolGroupJList.setEnabled(false);

        // Set the current volume candidate for display
        RepositoryVolumeCandidate preferredCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap);
        // getPreferredFreeExtentInfo returns null for an empty vector, and the candidate is then
        // cleared rather than dereferenced.
        m_VolCandidate = (preferredCandidate != null) ? preferredCandidate.getVolumeCandidate() : null;

        // Update the other labels
        if(m_VolCandidate != null)
        {
            // Set the j list selection
            m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
            // The labels and spinner maximum are refreshed only when a candidate exists, since
            // each of these helpers dereferences m_VolCandidate.
            updateCapacityUsedFromLabel();
            updateFreeCapacityLocLabel();
            updateFreeCapacityRemainingLabel();
            updateRepositoryCapPercentageMax();
        }
    }


    /**
     *  Handles the spinner box change events.
     *
     *  @param changeEvent The ChangeEvent.
     */
    public void stateChanged(ChangeEvent changeEvent)
    {
        Object object = changeEvent.getSource();

        if(object == m_RepositoryCapacityPercentageSpinner)
        {
            // The percentage spinner drives the byte size. For example, 20.5 percent of a
            // 200,000,000-byte base gives round(0.205 × 200,000,000) = 41,000,000 bytes.
            m_RepositoryCapacityPercentage =
                (float)m_RepositoryCapacityPercentageSpinner.getValue();

            // Math.round keeps the stored capacity a whole number of bytes, matching the long
            // passed to the create task.
            m_RepositoryCapacity =
                Math.round(m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR *
                           m_BaseVolume.getCapacity());
            // Update the spinner and the free capacity left labels with the current repository capacity
            updateRepositoryCapacityValueLabel();
            updateFreeCapacityRemainingLabel();
        }
            else if(object == m_ThresholdWarningPercentageSpinner)
        {
            // The threshold spinner only affects the preview label here. The value reaches the
            // array through onFinish.
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
            updateThresholdWarningLabel();
        }
    }


    /**
     *  Handles the Jlist selection events.
     *
     *  @param listSelectionEvent The ListSelectionEvent.
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        Object source = listSelectionEvent.getSource();

        // Events fired while a selection is still adjusting are ignored, so the candidate is only
        // updated once the selection settles.
        if(listSelectionEvent.getValueIsAdjusting())
        {
            return;
        }
        else if(((JList)source).getSelectedValue() == null)
        {
            // A null selection, which clearSelection produces, is ignored. This also stops the
            // recursion caused by the reset below.
            return;
        }
        else
        {
            if(source == m_SameVolGroupJList)
            {
                // Entries without a volume candidate are drawn disabled but can still be clicked.
                // Selecting one reverts to the default entry for the current candidate instead of
                // adopting it.
                if(m_SameVolGroupJList.getSelectedIndex() >= 0)
                {
                    // The following is a workaround to prevent the selected item
                    // from being one without a volume candidate attached
                    // When the error occurs, the un-selected item is returned as
                    // the previous selected item.
                    if(((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
                    {
                        // The selected entry's candidate becomes the repository candidate used by
                        // every label and by the create task.
                        m_VolCandidate =
                            ((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).
                            getVolumeCandidate();
                    }
                    else
                    {
                        // Clearing and re-selecting fires this handler again. The second call
                        // either sees a null selection or the default entry.
                        m_SameVolGroupJList.clearSelection();
                        m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                    }
                }
            }
            else if(source == m_OtherVolGroupJList)
            {
                if(m_OtherVolGroupJList.getSelectedIndex() >= 0)
                {
                    // The following is a workaround to prevent the selected item
                    // from being one without a volume candidate attached
                    // When the error occurs, the un-selected item is returned as
                    // the previous selected item.
                    if(((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
                    {
                        m_VolCandidate =
                            ((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).
                            getVolumeCandidate();
                    }
                    else
                    {
                        m_OtherVolGroupJList.clearSelection();
                        m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
                    }
                }
            }

            // Let's update the labels with the appropriate information
            if(m_VolCandidate != null)
            {
                // The same refresh order as in actionPerformed is kept. The capacity-used label
                // goes before the location label so that the name card exists.
                updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }
        }
    }

    /**
     *  Set the visibility of the create snapshot wizard. And populate the
     *  "pre-req" volume candidate info.
     *
     *  @param aFlag True to make the dialog visible, false to hide the dialog.
     */
    public void setVisible(boolean aFlag)
    {
        // Showing does not make the dialog visible directly. It starts the background candidate
        // fetch, and done later calls showWizard. Hiding goes straight to the superclass.
        if (aFlag)
            getFEVolCandidateInfos(m_Parent);
        else
            super.setVisible(false);
    }


    /**
     *   Handle JAL exceptions.
     *
     *   @param e Discovered exception.
     */
    public void handleException(Exception e)
    {
        // Background failures of the candidate fetch arrive here because the wizard is that task's
        // completion listener. Closing the error dialog also closes the wizard.
        WindowAdapter closeListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent we)
            {
                dispatchEvent(new WindowEvent(CreateSnapshotWizard.this,
                    WindowEvent.WINDOW_CLOSING));
            }
        };

        // The busy window is closed before any dialog is shown so it cannot sit above the error
        // message.
        closeBusyWindow();
        // Before done has run the wizard is not yet visible, so the error dialog is owned by the
        // original parent instead.
        Window parent = (isVisible()) ? (Window)this : m_Parent;
        if (e instanceof ManagementOperationFailedException)
            ExceptionHandler.showDialog(parent,
                (ManagementOperationFailedException) e, m_Facade, closeListener);
        else
            ExceptionHandler.showDialog(parent,
                e, e.toString(),
                Resource.getString("CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE"),
                m_Facade, closeListener);

    }

    /**
     *   To handle events that need to enable or disable the "next" or "finish" buttons
     *
     *   @param changedCard Card that triggered the notification.
     */
    public void cardChanged(AbstractContentCard changedCard)
    {
        // Called when a content card reports a validity change, and also from onBack and
        // onNextFinish. Next follows the card's validity, and the candidate is taken from
        // whichever volume-group card is valid.
        if (changedCard.isDataValid())
        {
            m_NextFinishButton.setEnabled(true);

            if (changedCard == m_AutoSelectionCard)
            {
                try
                {
                    // The automatic card supplies a raw candidate, which is wrapped with current
                    // array info. Any failure while wrapping leaves no candidate and keeps Next
                    // disabled.
                    m_VolCandidate = new VolumeCandidateInfo(m_AutoSelectionCard.getVolumeCandidate(),
                    m_Facade.getStorageArrayInfo());
                    }
                    catch (Exception e)
                    {
                        // With no candidate, Finish must not proceed, because onFinish only starts
                        // the task when m_VolCandidate is non-null.
                        m_VolCandidate = null;
                        m_NextFinishButton.setEnabled(false);
                    }
            }
            else if (changedCard == m_ManualSelectionCard)
            {
                // The manual card already supplies a wrapped candidate info.
                m_VolCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
            }

            if(m_VolCandidate != null)
            {
                updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }

        }
        else if (changedCard.isShowing())
        {
            // Only an invalid card that is currently showing clears the candidate. Invalid cards
            // that are not on screen leave the state alone.
            m_VolCandidate = null;
            m_NextFinishButton.setEnabled(false);
        }
    }

    /**
     * Provides the storage array facade needed by a VolumeGroupChooser panel.
     *
     * @return the storage array facade.
     */
    public StorageArrayFacade getStorageArrayFacade()
    {
       // Gives child panels access to the same facade the wizard uses.
       return m_Facade;
    }

    /**
     *  Callback method. Executed once the background populates the "pre-req" data.
     */
    public void done()
    {
        // Initialize the components prior to creating the card with attached listeners
        initializeComponents();

        // Introduction card
        createIntroductionCard();

        // Snapshot and repository volume names card
        createSpecifyNamesCard();

            // Allocate repository capacity card

        createAllocateCapacityCard();

        // Specify repository capacity card
        createSpecifyRepositoryCapacityCard();

        // snapshot schedule card
        createSnapshotScheduleCard();

        // specify snapshot schedule card
        createSpecifySnapshotScheduleCard();

            // Specify snapshot and repository volume creation parameters card
        createSpecifyVolumeParamsCard();

        // existing snapshot schedule card
            createExistingSnapshotScheduleCard();

        // Cards for creating a volume group
        if (m_UnconfiguredCapacity)
        {
            // The volume-group name card is created before the auto card because
            // createVolumeGroupAutoCard reads its protection checkbox. The card fields must also
            // exist before addCard registers them.
            createVolumeGroupNameCard();

            createVolumeGroupAutoCard();

            createVolumeGroupManualCard();

            // These three cards are registered only when unconfigured drives exist. Otherwise
            // showing, showedCard and the radio buttons never route to them.
            addCard(m_VolumeGroupNameCard, VOLUME_GROUP_NAME_CARD, "create_vg_wiz_name_card");
            addCard(m_AutoSelectionCard, VOLUME_GROUP_AUTOMATIC_CARD, "create_vg_wiz_auto_candidates");
            addCard(m_ManualSelectionCard, VOLUME_GROUP_MANUAL_CARD, "create_vg_wiz_manual_candidates");
        }
            // Final preview card
        createFinalPreviewCard();
        // First card to display
        setNextCard(SPECIFY_NAMES);

        // The busy window opened by setVisible is closed only after every card is built, just
        // before the dialog appears.
        closeBusyWindow();
        // Show the wizard
        showWizard();
    }

    /**
     * Builds the manual drive-selection card with the array's supported RAID levels and adds the
     * shared header with capacity and help buttons.
     */
    protected void createVolumeGroupManualCard()
    {
        Trace.println(10, Level.INFO, "CreateSnapshotWizard : createVolumeGroupManualCard");
        // The zero arguments are passed through unchanged. The drive type filter is replaced each
        // time the card is shown.
        m_ManualSelectionCard =
            new ManualSelectionCandidateCard(this, null,
            m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
            0, 0);

        generateCandidateCardHeader(m_ManualSelectionCard.getConfigurablePanel(),
            Resource.getString("SS_MANUAL_CARD_INTRO"));
    }

    protected void createVolumeGroupAutoCard()
    {
        Trace.println(10, Level.INFO, "CreateSnapshotWizard : createVolumeGroupAutoCard");
        // Builds the automatic candidate card. When the feature numbered 21 is enabled, it also
        // sets an initial drive-type filter from the array's security lock state.
        m_AutoSelectionCard =
        new AutoSelectionCandidateCard(this, m_Facade.getStorageArrayInfo().getSupportedRAIDLevels());
        // Both branches read the name card's protection checkbox, so the name card must already
        // exist at this point.
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
        {
            Trace.println(10, Level.FINE,
                    "CreateSnapshotWizard : createVolumeGroupAutoCard" +
                          "isSecurityLockKeySet = " +m_Facade.getStorageArrayInfo().isSecurityLockKeySet());
             // With a security lock key set, two security type values are allowed. Without one,
             // only the first of them is allowed.
             if (m_Facade.getStorageArrayInfo().isSecurityLockKeySet())
            {
                   m_AutoSelectionCard.setDriveType(0,
                   0,
                   new SecurityType[]{new SecurityType(2),
                   new SecurityType(3)},
                   m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            }
            else
            {
               m_AutoSelectionCard.setDriveType(0, 0,
                   new SecurityType[]{new SecurityType(2)},
                   m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            }
        }

        // The header is added to the card's configurable panel, below which the card shows its own
        // controls.
        generateCandidateCardHeader(m_AutoSelectionCard.getConfigurablePanel(),
            Resource.getString("SS_AUTO_CARD_INTRO"));
    }

    /**
     * To create the Volume Group params card
     */
    protected void createVolumeGroupNameCard()
    {
        Trace.println(10, Level.INFO, "CreateSnapshotWizard : createVolumeGroupNameCard");
        TextAreaNoFocus introTextArea =
            new TextAreaNoFocus((new JPanel()).getBackground(),
                                Resource.getString("SS_NAME_CARD_INTRO"));

        // The name card checks group names itself. Its panel only receives the intro text here.
        m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());
        JPanel volumeGroupNameCardPanel = m_VolumeGroupNameCard.getConfigurableJPanel();
        // BorderLayout replaces the panel's previous layout so the intro text can fill the center.
        volumeGroupNameCardPanel.setLayout(new BorderLayout());
        volumeGroupNameCardPanel.add(introTextArea, BorderLayout.CENTER);
    }

         /**
         * To create the snapshot schedule card.
         */
        protected void createSnapshotScheduleCard()
   {
        Trace.println(10, Level.INFO, "CreateSnapshotWizard : createSnapshotScheduleCard");
        JPanel surroundPanel = new JPanel();
        JLabel label =
            new JLabel(Resource.getString("SNAPSHOT_SCHEDULER_MAIN_HEADING_LABEL"));

        // The generic schedule editor is created with the facade and this wizard. The surrounding
        // GroupLayout puts a heading above it with a 20-pixel gap.
        m_SnapshotSchedule = new GenericSchedulePanel(m_Facade, this, true);


        // Both axes must be given a group, otherwise GroupLayout cannot lay out the panel.
        GroupLayout surroundePanelLayout = new GroupLayout(surroundPanel);
        surroundPanel.setLayout(surroundePanelLayout);

        surroundePanelLayout.setHorizontalGroup(
            surroundePanelLayout.createParallelGroup()
                .addComponent(label)
                .addComponent(m_SnapshotSchedule.getSchedulePanel()));

        surroundePanelLayout.setVerticalGroup(
            surroundePanelLayout.createSequentialGroup()
                .addComponent(label)
                .addGap(20)
                .addComponent(m_SnapshotSchedule.getSchedulePanel()));

        // The new-schedule card is reached from the schedule choice card. Its result is checked in
        // onNextFinish before the wizard moves on.
        addCard(surroundPanel, SCHEDULER, SS_CREATE_SNAPSHOT_SCHEDULE);
    }



    protected void createSpecifySnapshotScheduleCard()
    {
        Trace.println(10, Level.INFO, "createSpecifySnapshotSchedule : createSpecifySnapshotScheduleCard");
        // This card asks whether to schedule and whether to use an existing schedule. Its answers
        // steer showedCard, showingCard and the create task.
        m_SpecifySnapSchedulePanel = new SpecifySnapshotSchedulePanel(m_HelpBroker);
        addCard(m_SpecifySnapSchedulePanel, SPECIFY_SCHEDULE, SS_CREATE_SNAPSHOT_SCHEDULE);
    }



    /**
     * To create the existing snapshot schedule card.
     */
    protected void createExistingSnapshotScheduleCard()
    {
        // The false argument limits the existing-schedule card to one selection, which
        // updateSnapShotData reads back.
        m_ExistingSchedulePanel = new UseExistingScheduleCard(m_Facade,
                Resource.getString("SS_EXISTING_SNAPSHOT_SCHEDULE_CARD_INTRO_TEXT"),
                        false /*Select only one schedule*/);

        addCard(m_ExistingSchedulePanel, EXISTING_SCHEDULE, SS_EXISTING_SNAPSHOT_CARD_HELP_TOPIC);
    }

    /**
     * This method creates a warning dialogue for the case when
     * no existing schedules are available.
     */
   protected void createWarningDialog()
    {

              // Shown when the user asks for an existing schedule but the array reports none.
              // showedCard then keeps the wizard on the schedule choice card.
              MessagePanel messagePanel = new MessagePanel(
                       Resource.getString("SS_SPECIFY_SNAPSHOT_SCHEDULE_WARNING_DIALOGUE_TITLE"),
                       Resource.getString("SS_SPECIFY_SNAPSHOT_SCHEDULE_WARNING_DIALOGUE_DESCRIPTION"),
                       2,
                       DialogPanel.ButtonOption.OK);
               messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
               messagePanel.setVisible(true);
               messagePanel.showDialog(this, true);
    }

    /**
     * To perform other card specific actions
     *
     * @param cardName name of the card showing.
     */
    protected void showingCard(String cardName)
    {
        // Runs before a card appears. It records the current card for onNextFinish and sets the
        // title and Back target. Next is re-enabled here, so any later disabling must happen after
        // this.
        m_ShowingCard = cardName;
        // Next is re-enabled on every card. The name listener and cardChanged disable it again
        // where needed.
        m_NextFinishButton.setEnabled(true);

        Trace.println(63, Level.INFO, "CreateSnapshotWizard : showingCard");
        // Perform any before-showing actions
        if(m_ShowingCard.equals(INTRODUCTION))
        {
            setTitle(Resource.getString("SS_TITLE_INTRO"));
        }
        if(m_ShowingCard.equals(SPECIFY_NAMES))
        {
            setTitle(Resource.getString("SS_TITLE_NAMES"));
            // The names card's Back target depends on how the schedule was chosen:
            // existing-schedule card, new-schedule card, or the choice card when there is no
            // schedule.
            if (m_SpecifySnapSchedulePanel.isScheduleSelected())
            {
                // The schedule description and the chosen existing schedule are captured when
                // leaving the schedule cards, which is the only point where both are known.
                updateSnapShotData();
                if(m_SpecifySnapSchedulePanel.isExistingScheduleOptionSelected())
                {
                    setBackCard(EXISTING_SCHEDULE);
                }
                else
                {
                    setBackCard(SCHEDULER);
                }
            }
            else
            {
                // no schedule case
                 m_snapshotScheduleLabel.setVisible(false);
                 // Without a schedule the preview's schedule line is hidden again in case an
                 // earlier pass showed it.
                 setBackCard(SPECIFY_SCHEDULE);
            }
        }
        else if(m_ShowingCard.equals(ALLOCATE_CAPACITY))
        {
            setTitle(Resource.getString("SS_TITLE_ALLOCATE_CAP"));
            // The allocate card is only reached on the advanced path, directly from the names
            // card.
            setBackCard(SPECIFY_NAMES);
        }
        else if(m_ShowingCard.equals(VOLUME_GROUP_NAME_CARD))
        {
            setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
            setBackCard(ALLOCATE_CAPACITY);

            // For first visit to the card, preset the volume group params from the base volume's group
            if(m_NameCardNeverShown)
            {
                // On the first visit only, the new group's security and protection options are
                // copied from the base volume's group and locked, so a returning user's edits are
                // not overwritten.
                m_VolumeGroupNameCard.enableSecurityCheckbox(false);
                m_VolumeGroupNameCard.enableProtectionCheckbox(false);

                // A security type value of 3 on the base group selects the security checkbox.
                // buildFreeCapacityVectors applies the same value test.
                if (m_BaseVolume.getVolumeGroupInfo().getSecurityType().getValue() == 3)
                {
                    m_VolumeGroupNameCard.setSecurityCheckboxSelected(true);
                }
                else
                {
                  m_VolumeGroupNameCard.setSecurityCheckboxSelected(false);
                }
                // Protection is preselected only when feature 22 is supported and the base group
                // is protection-capable.
                if ((VolumeUtils.isFeatureSupported(m_StorageArrayInfo,
                        22)) && (m_BaseVolume.getVolumeGroupInfo().getProtectionInformationCapabilities().getProtectionInformationCapable()))
                {
                    m_VolumeGroupNameCard.setProtectionCheckboxSelected(true);
                }
                else
                {
                   m_VolumeGroupNameCard.setProtectionCheckboxSelected(false);
                }
            }
        }
        else if (m_ShowingCard.equals(VOLUME_GROUP_AUTOMATIC_CARD))
        {
            setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
            setBackCard(VOLUME_GROUP_NAME_CARD);
            // A previously chosen RAID level is reapplied before the base volume's level overrides
            // the default.
            if (m_CurrentRaidLevel != null)
                m_AutoSelectionCard.setNewRaidLevel (m_CurrentRaidLevel);
            // The drive-type filter comes from the name card's security choice and protection
            // checkbox, so changes made on the name card take effect each time this card is shown.
            m_AutoSelectionCard.overrideDefaultRAIDLevel(m_BaseVolume.getRaidLevel());
            // The argument 1 here and 2 on the manual card are passed through to the name card's
            // getVolumeGroupSecurityChoice.
            m_AutoSelectionCard.setDriveType(
                0, 0,
                m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(1),
                m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            m_AutoSelectionCard.setSelectCapacityLabel(
                m_VolumeGroupNameCard.isSecurityCheckboxChecked());
        }
        else if (m_ShowingCard.equals(VOLUME_GROUP_MANUAL_CARD))
        {
            setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
            setBackCard(VOLUME_GROUP_NAME_CARD);
            if (m_CurrentRaidLevel != null)
                m_ManualSelectionCard.setNewRaidLevel (m_CurrentRaidLevel);
            m_ManualSelectionCard.overrideDefaultRAIDLevel(m_BaseVolume.getRaidLevel());
            m_ManualSelectionCard.setDriveType(
                0, 0,
                m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(2),
                m_VolumeGroupNameCard.isProtectionCheckboxChecked());
                m_ManualSelectionCard.setUnselectedDrivesLabel(
            m_VolumeGroupNameCard.isSecurityCheckboxChecked());
        }
        else if(m_ShowingCard.equals(SPECIFY_REPOSITORY_CAPACITY))
        {
            setTitle(Resource.getString("SS_TITLE_REPOSITORY_CAP"));
            if(m_SimpleJRadioButton.isSelected())
            {
                // We should re-set the volume candidate in the event that
                // we're coming back from the advanced path card
                m_VolCandidate = m_VolCandidateSaved;
                // Restoring the saved candidate can leave it null, for example when initialization
                // chose unconfigured capacity. The candidate-dependent labels are then skipped.
                if(m_VolCandidate != null)
                {
                    updateCapacityUsedFromLabel();
                    updateFreeCapacityRemainingLabel();
                    updateRepositoryCapPercentageMax();
                }
            }
            // The location label is refreshed on every visit because leaving the volume-group
            // cards changes which group is named.
            updateFreeCapacityLocLabel();

            if(m_CreateNewVolumeGroup)
            {
                // Back returns to whichever candidate card was used. Otherwise it goes to the
                // allocate card on the advanced path, or to the names card on the simple path.
                setBackCard((m_VolumeGroupNameCard.getSelectionType() == 1)?
                    VOLUME_GROUP_AUTOMATIC_CARD: VOLUME_GROUP_MANUAL_CARD);
            }
            else if(m_AdvancedPath)
            {
                setBackCard(ALLOCATE_CAPACITY);
            }
            else
            {
                setBackCard(SPECIFY_NAMES);
            }
        }
        else if(m_ShowingCard.equals(SPECIFY_VOLUME_PARAMS))
        {
            setTitle(Resource.getString("SS_TITLE_VOLUME_PARAM"));
            setBackCard(SPECIFY_REPOSITORY_CAPACITY);
        }
        else if(m_ShowingCard.equals(FINAL_PREVIEW))
        {
            setTitle(Resource.getString("SS_TITLE_PREVIEW"));
            // The simple path again forces the saved default candidate before the preview is
            // rendered.
            if(m_SimpleJRadioButton.isSelected())
            {
               // We should re-set the volume candidate in the event that
                // we're coming back from the advanced path card
                m_VolCandidate = m_VolCandidateSaved;
                if(m_VolCandidate != null)
                {
                    updateFreeCapacityLocLabel();
                    updateFreeCapacityRemainingLabel();
                    updateRepositoryCapPercentageMax();
                }
            }
            // The capacity-used line is recomputed on every preview visit. It also guarantees that
            // the name card exists before the create task reads it.
            updateCapacityUsedFromLabel();

            if(m_AdvancedPath)
            {
                m_MappingLabel.setVisible(true);
                m_ThresholdWarningLabel.setVisible(true);
                m_RepositoryFullLabel.setVisible(true);
            }

            // Back from the preview returns to volume parameters on the advanced path, or to
            // repository capacity on the simple path.
            if(m_AdvancedPath)
            {
                setBackCard(SPECIFY_VOLUME_PARAMS);
            }
            else
            {
                setBackCard(SPECIFY_REPOSITORY_CAPACITY);
            }
        }
        else if (m_ShowingCard.equals(SPECIFY_SCHEDULE))
        {
            setTitle(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_VOLUME_TITLE"));
            // Both branches return to the introduction card, so Back from the schedule choice is
            // the same on either path.
            if(m_AdvancedPath)
            {
                setBackCard(INTRODUCTION);
            }
            else
            {
                setBackCard(INTRODUCTION);
            }
        }
        else if (m_ShowingCard.equals(SCHEDULER))
        {
            setTitle(Resource.getString("CREATE_NEW_SCHEDULE_VOLUME_TITLE"));
            // Both schedule editors step back to the schedule choice card.
            setBackCard(SPECIFY_SCHEDULE);
        }
        else if(m_ShowingCard.equals(EXISTING_SCHEDULE))
        {
            setTitle(Resource.getString("CREATE_EXISTING_SCHEDULE_VOLUME_TITLE"));
            setBackCard(SPECIFY_SCHEDULE);
        }
    }

    /**
     * Fills the preview's schedule line from the existing schedule or from the new-schedule
     * editor. It must run after those cards have been used.
     */
    private void updateSnapShotData()
    {
        String scheduleInfo = null;
        if( m_SpecifySnapSchedulePanel.isExistingScheduleOptionSelected())
        {
            // The selected existing schedule is stored for the create task. The descriptor for a
            // new schedule is captured separately in onNextFinish.
            m_ExistingSchedule = m_ExistingSchedulePanel.getSelectedSchedule();
            scheduleInfo = SamUtilities.getScheduleInfo(m_ExistingSchedule);
        }
        else
        {
            // The editor is asked for a fresh descriptor here. A null descriptor would fail at
            // this point, and that case is prevented by onNextFinish, which blocks leaving the
            // scheduler without a valid one.
            scheduleInfo = SamUtilities.getScheduleInfo(m_SnapshotSchedule.getScheduleCreationDescriptor().getSchedule());
        }

        m_snapshotScheduleLabel.setText(
        MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_SCHEDULE"),
        scheduleInfo));
        m_snapshotScheduleLabel.setVisible(true);
    }

    /**
     *  To perform anything once showing the card.
     *
     *  @param cardName The card.
     */
    protected void showedCard(String cardName)
    {
        // Runs once a card is displayed and sets where Next leads, based on choices made so far.
        // Cards that fail validation set Next back to themselves so the user stays put.
        boolean scheduleFound = true;
        if(cardName.equals(INTRODUCTION))
        {
            // The introduction always leads to the schedule choice card, replacing the names-card
            // target set by done and the mode buttons.
            setNextCard(SPECIFY_SCHEDULE);
        }
        else if(cardName.equals(SPECIFY_NAMES))
        {
            // Let's set the names on the labels first
            updateSnapshotVolumeNameLabel();
            updateRepositoryVolumeNameLabel();

            // Both names are first copied from the text fields so verifyUserAssignedLabel compares
            // current values. A true result means the name failed, and Next then points back at
            // this card.
            if(verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim()))
            {
                setNextCard(SPECIFY_NAMES);
            }
            else if(verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim()))
            {
                setNextCard(SPECIFY_NAMES);
            }
            else if(m_AdvancedPath)
            {
                setNextCard(ALLOCATE_CAPACITY);
            }
            else
            {
                setNextCard(SPECIFY_REPOSITORY_CAPACITY);
            }

            // Next is re-enabled so the user can retry after a failed check. The name listener
            // disables it again if a field is blank.
            if(!m_NextFinishButton.isEnabled())
            {
                m_NextFinishButton.setEnabled(true);
            }
        }
        else if(cardName.equals(ALLOCATE_CAPACITY))
        {
            // If we need to create a new volume group
            if(m_CreateNewVolumeGroup)
            {
                // Unconfigured capacity leads into the volume-group cards before repository
                // capacity.
                setNextCard(VOLUME_GROUP_NAME_CARD);
            }
            else
            {
                setNextCard(SPECIFY_REPOSITORY_CAPACITY);
            }
        }
        else if(cardName.equals(VOLUME_GROUP_NAME_CARD))
        {
            // The first-visit flag is cleared before the early return, so the security presets in
            // showingCard only ever run once.
            m_NameCardNeverShown = false;

            // When arriving via Back, the name checks are skipped and the previous Next target
            // stays in place.
            if (backButtonHit())
                return;

            // An invalid or duplicate group name shows an error and keeps Next on the name card.
            if (!m_VolumeGroupNameCard.getVolumeGroupNameValid())
            {
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("INVALID_NAME_ERROR"),
                    Resource.getString("INVALID_NAME"),
                    4, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }

            // Check the name specified against existing volumeGroup names.
            if (m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard.getVolumeGroupName()))
            {
                // The name is checked against existing volume groups on the array.
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"),
                    Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"),
                    4, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }

            // Selection type 1 leads to the automatic card. Any other value leads to the manual
            // card, and showingCard and the create task use the same test.
            setNextCard((m_VolumeGroupNameCard.getSelectionType() ==
                1)? VOLUME_GROUP_AUTOMATIC_CARD: VOLUME_GROUP_MANUAL_CARD);
        }
        else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD))
        {
            // The RAID level chosen on a candidate card is remembered so it can be restored when
            // that card is shown again.
            m_CurrentRaidLevel = m_AutoSelectionCard.getCurrentRaidLevel();
            setNextCard(SPECIFY_REPOSITORY_CAPACITY);
        }
        else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD))
        {
            m_CurrentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
            setNextCard(SPECIFY_REPOSITORY_CAPACITY);
        }
        else if(cardName.equals(SPECIFY_REPOSITORY_CAPACITY))
        {
            // On the advanced path the mapping default is reset each time this card is left. A
            // scheduled snapshot forces partition mapping, and otherwise automatic mapping is
            // selected.
            if(m_AdvancedPath)
            {
                setNextCard(SPECIFY_VOLUME_PARAMS);

                // Scheduling re-enables partition mapping even if the feature check earlier
                // disabled it.
                if (m_SpecifySnapSchedulePanel.isScheduleSelected())
                {
                    m_PartitionMappingJRadioButton.setSelected(true);
                    m_PartitionMappingJRadioButton.setEnabled(true);
                    m_PartitionMapping = true;
                }
                else
                {
                    // Without a schedule, automatic mapping is the default and partition mapping
                    // stays available only when the partitions feature is enabled and fully
                    // compliant.
                    m_AutomaticMappingJRadioButton.setSelected(true);
                    m_PartitionMapping = false;

                    // The same feature test decides the initial mapping in
                    // createSpecifyVolumeParamsCard.
                    if (!(isAnyPartitionsFeatureEnabledAndCompliant()))
                    {
                        m_PartitionMappingJRadioButton.setEnabled(false);
                    }
                }
            }
            else
            {
                setNextCard(FINAL_PREVIEW);
            }
        }
        else if(cardName.equals(SPECIFY_VOLUME_PARAMS))
        {
            setNextCard(FINAL_PREVIEW);
        }
        else if (cardName.equals(SPECIFY_SCHEDULE))
        {
            // Moving back onto the schedule choice card keeps its previous Next target.
            if(backButtonHit())
                return;
            if (m_SpecifySnapSchedulePanel.isScheduleSelected())
            {
                 if(m_SpecifySnapSchedulePanel.isExistingScheduleOptionSelected())
                 {
                     // A null or empty schedule list counts as none found, which triggers the
                     // warning and keeps the wizard here.
                     ScheduleInstanceInfo[] scheduleInfos = m_Facade.getStorageArrayInfo().getScheduleInfos();
                     scheduleFound = ((scheduleInfos != null) && (scheduleInfos.length != 0));
                     if (!scheduleFound)
                     {
                         createWarningDialog();
                         setNextCard(SPECIFY_SCHEDULE);
                         return;
                     }
                     // The existing-schedule card's list is loaded just before it is shown, so it
                     // reflects the facade's current schedules.
                     m_ExistingSchedulePanel.setScheduledListProperties();
                     setNextCard(EXISTING_SCHEDULE);
                 }
                 else
                 {
                      setNextCard(SCHEDULER);
                 }

            }
            else
            {
                // Skipping scheduling goes straight to the names card.
                setNextCard(SPECIFY_NAMES);
            }
        }
        else if (cardName.equals(EXISTING_SCHEDULE ))
        {
            setNextCard(SPECIFY_NAMES);
        }
        else if (cardName.equals(SCHEDULER))
        {
          setNextCard(SPECIFY_NAMES);
        }

    }


    /**
     *  To perform card-specific back (prev) button processing.
     */
    protected void onBack()
    {
        // Check the name fields for correctness first

        String snapshotName = m_SnapshotVolumeNameJTextField.getText().trim();
        // Back is refused while either name fails verification. The check runs on every card, not
        // just the names card, and verification shows its own dialog.
        if(verifyUserAssignedLabel(snapshotName))
        {
            return;
        }
        String repositoryName = m_RepositoryNameJTextField.getText().trim();
        if(verifyUserAssignedLabel(repositoryName))
        {
            return;
        }

        // The superclass performs the actual move to the previous card.
        super.onBack();

        // b/c we're overriding the WizardDialog class, we need to update the card
        if(getCurrentCard() != null && getCurrentCard().length() > 0)
        {
             // After moving back, the card's validity is re-applied so Next and m_VolCandidate
             // match the card now shown.
             Object currentCard = getCardByName(getCurrentCard());
             if (currentCard instanceof AbstractContentCard)
               cardChanged((AbstractContentCard)currentCard);

        }
    }


    /**
     *  To perform any card-specific next or finish processing.
     */
    protected void onNextFinish()
    {

        // Only the new-schedule card needs extra validation before advancing. Every other card
        // goes straight to the superclass.
        if (m_ShowingCard.equals(SCHEDULER))
        {
            // A null descriptor means the editor rejected the schedule. Its error code selects the
            // message text and the wizard stays on the card.
            m_ScheduleCreationDescriptor = m_SnapshotSchedule.getScheduleCreationDescriptor();

            // Returning without calling the superclass keeps the wizard on the scheduler card
            // until the schedule is valid.
            if (m_ScheduleCreationDescriptor == null)
            {

               // If we have problems with the schedule, you can simply not get anywhere.
               MessagePanel messagePanel = new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_ERROR_TITLE"),
                  SamUtilities.getScheduleErrorString(m_SnapshotSchedule.getErrorCode()),
                         4, DialogPanel.ButtonOption.OK);
               messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
               messagePanel.addDialogPanelListener(new DialogPanelListener()
               {
                  public void panelClosed(DialogPanelEvent e)
                  {
                     DialogPanel panel = (DialogPanel) e.getSource();
                     if(panel.getResponse().equals(DialogPanel.OK_LABEL))
                     {
                        Trace.println(63, Level.INFO, "selected Ok on schedule_error dialog");
                     }
                  }
               });
               messagePanel.showDialog(this, true);

               return;
            }
            else if (m_SnapshotSchedule.getWarningCode() != 0)
            {
                 // Open a window for the warning.
                 MessagePanel messagePanel = new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_WARNING_TITLE"),
                   SamUtilities.getScheduleWarningString(m_SnapshotSchedule.getWarningCode()),
                         2, DialogPanel.ButtonOption.YES_NO);
                 // A warning needs a yes or no answer with No as the default. panelClosed advances
                 // only on Yes, and this method returns in the meantime.
                 messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
                 // Add listener for when the user presses the yes or no button on the warning message panel
                 messagePanel.addDialogPanelListener(this);
                 messagePanel.showDialog(this, true);
                 return;
            }
        }
        // The superclass moves to the next card, which in turn triggers showingCard and
        // showedCard.
        super.onNextFinish();

        // Take care of the case where no name has been entered and you need to disable
        // the next button.
        if((m_ShowingCard.equals(SPECIFY_NAMES) &&
            m_SnapshotVolumeNameJTextField.getText().trim().length() == 0) ||
            m_RepositoryNameJTextField.getText().trim().length() == 0)
        {
            // The repository-name test sits outside the card test, so an empty repository name
            // disables Next whichever card is current. An empty snapshot name only does so on the
            // names card.
            m_NextFinishButton.setEnabled(false);
        }


        // b/c we're overriding the WizardDialog class, we need to update the card
        if(getCurrentCard() != null && getCurrentCard().length() > 0)
        {

            // Re-applies the new card's validity, then asks it for initial focus later on the
            // event queue, after the card switch has been laid out.
            final Object card = getCardByName(getCurrentCard());
            if (card instanceof AbstractContentCard)
                cardChanged((AbstractContentCard)card);

            // invokeLater defers the focus request until after pending layout events, so the newly
            // shown card can actually accept focus.
            SwingUtilities.invokeLater(
               new Runnable()
               {
                  public void run()
                  {
                   if (card instanceof AbstractContentCard)
                   ((AbstractContentCard)card).setInitialFocus();
                  }
               }
            );

        }
    }


    /**
     *  To perform any card-specific finish processing.
     */
    protected void onFinish()
    {
        // Gathers the final settings and starts the create task. The busy window is closed by the
        // task's completion listener.
        RepositoryFullPolicy repositoryFullPolicy = new RepositoryFullPolicy();

        // The busy window is shown before the task starts so the user cannot act while the array
        // is being changed.
        showBusyWindow(this);

        // The repository-full policy value comes from the chosen radio button: 2 for
        // fail-snapshot, 1 for fail-base.
        if(m_FailSnapshot)
        {
            repositoryFullPolicy.setValue(2);
        }
        else
        {
            repositoryFullPolicy.setValue(1);
        }

        // The task starts only with a repository candidate. In the new-group case that candidate
        // comes from the automatic or manual card.
        if(m_VolCandidate != null)
        {
            if(Trace.isTracing(63, Level.INFO))
            {
                Trace.println(63, Level.INFO, "CreateSnapshot: Base: Name- " + m_BaseVolume.getUserAssignedLabel());

                Trace.println(63, Level.INFO, "CreateSnapshot: Snapshot: Name- " + m_SnapshotVolumeName);

                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Name- " + m_RepositoryName);
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Capacity- " + m_RepositoryCapacity);
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Warning Threshold- " + m_ThresholdWarning);
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Extent Start- " + m_ExtentStart);
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Extent Size- " + m_ExtentSize);
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: RepositoryFullPolicy- " +repositoryFullPolicy.getValue());
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Partition Mapping- " + m_PartitionMapping);
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Raid Level- " + m_VolCandidate.getRaidLevel().getValue());
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Tray Loss Protection- " + m_VolCandidate.getTrayLossProtection());
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Raw Size- " + m_VolCandidate.getRawSize());
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Usable Size- " + m_VolCandidate.getUsableSize());
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Drive Count- " + m_VolCandidate.getDriveCount());
                Trace.println(63, Level.INFO, "CreateSnapshot: Repository Data: Volume Candidate Selection Type: "+m_VolCandidate.getCandidateSelectionType().getValue());
            }
            // The task receives copies of the current names, sizes and flags. Schedule and
            // new-group details are read from wizard fields when the task runs.
            CreateSnapshotVolumeTask createSnapshotVolumeTask =
                    new CreateSnapshotVolumeTask(new CreateSnapshotVolumeComplete(),
                        m_BaseVolume, m_VolCandidate, m_SnapshotVolumeName,
                        m_RepositoryName, (long) m_RepositoryCapacity,
                        m_ThresholdWarning, m_ExtentStart,
                    m_ExtentSize, repositoryFullPolicy,m_PartitionMapping);
            createSnapshotVolumeTask.start();
        }
        else
        {
            // Without a candidate nothing is submitted, and only a trace line is written.
            Trace.println(63, Level.INFO, "CreateSnapshot: no Volume Candidate");
        }
    }


    /**
     *  Create the introduction card for the wizard.
     */
    private void createIntroductionCard()
    {
        // Main container
        JPanel introPanel = new JPanel();

        // Sub-containers for icon and description and path panel
        JPanel iconPanel = new JPanel();
        JPanel descriptionPanel = new JPanel();
        JPanel descriptionPathPanel = new JPanel();

        //Add the intro text
        TextAreaNoFocus introTextArea =
            new TextAreaNoFocus(introPanel.getBackground(),
                                Resource.getString("SS_INTRO_CARD_INTRO_TEXT"));

        // Don't forget the advanced path text
        TextAreaNoFocus advancedTextArea =
            new TextAreaNoFocus(introPanel.getBackground(),
            Resource.getString("RADIOBUTTON_ADVANCED_TEXT"));

        // The group makes the simple and advanced buttons mutually exclusive. Their enabled and
        // selected states are set earlier by initializeComponents.
        ButtonGroup introPanelButtonGroup = new ButtonGroup();

        JLabel iconLabel = new JLabel();

        introPanel.setLayout(new BorderLayout());

        // Create an icon
        iconLabel.setText("");
        iconLabel.setIcon(Resource.getIcon("ICON_SNAPSHOT_WIZARD"));
        iconPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 10));
        iconPanel.add(iconLabel);

        // Introduction card text
        descriptionPanel.setLayout(new BorderLayout());
        descriptionPanel.add(introTextArea, BorderLayout.NORTH);

        // Add action listeners to the buttons
        m_SimpleJRadioButton.addActionListener(this);
        m_AdvancedJRadioButton.addActionListener(this);

        // Set mnemonics
        m_SimpleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SIMPLE_MNEMONIC"));
        m_AdvancedJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ADVANCED_MNEMONIC"));

        // Button group
        introPanelButtonGroup.add(m_SimpleJRadioButton);
        // Both mode buttons report to actionPerformed, which sets m_AdvancedPath and the
        // visibility of the preview lines.
        introPanelButtonGroup.add(m_AdvancedJRadioButton);

        // Radio buttons
        descriptionPathPanel.setLayout(new GridLayout(0,1));
        descriptionPathPanel.add(Box.createVerticalGlue());
        descriptionPathPanel.add(m_SimpleJRadioButton);

        // The simple-path description is a field so initializeComponents can disable it together
        // with its button when no same-group candidate exists.
        m_SimpleTextArea.setBackground(introPanel.getBackground());
        m_SimpleTextArea.setText(Resource.getString("RADIOBUTTON_SIMPLE_TEXT"));
        descriptionPathPanel.add(m_SimpleTextArea);
        descriptionPathPanel.add(m_AdvancedJRadioButton);
        descriptionPathPanel.add(advancedTextArea);
        descriptionPathPanel.add(Box.createVerticalGlue());
        descriptionPanel.add(descriptionPathPanel, BorderLayout.CENTER);

        // Add sub-containers to the main container
        introPanel.add(iconPanel, BorderLayout.WEST);
        introPanel.add(descriptionPanel, BorderLayout.CENTER);

        // The card is registered under INTRODUCTION with its help topic.
        addCard(introPanel, INTRODUCTION, SS_INTRO_CARD_HELP_TOPIC);
    }


    /**
     *  Create the specify names card for the wizard.
     */
    private void createSpecifyNamesCard()
    {
        // Main container
        JPanel namesPanel = new JPanel();
        TextAreaNoFocus instructionTextArea =
            new TextAreaNoFocus(namesPanel.getBackground(),
                                Resource.getString("SS_NAMES_CARD_INSTRUCTION_TEXT"));

        JLabel baseVolumeLabel = new JLabel();
        JLabel snapshotNameLabel = new JLabel(Resource.getString("SS_VOLUME_NAME_LABEL"));
        JLabel repositoryNameLabel = new JLabel(Resource.getString("SS_REPOSITORY_NAME_LABEL"));

        // Labels and other components
        Box box = new Box(BoxLayout.Y_AXIS);

        namesPanel.setLayout(new BorderLayout());

        // Snapshot volume name text field
        m_SnapshotVolumeNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        // FixedLengthDocument caps names at 30 characters. It must be installed before the
        // listener is attached, because setDocument replaces the document the listener would
        // otherwise be on.
        m_SnapshotVolumeNameJTextField.setDocument(new FixedLengthDocument(30));
        // Each field gets its own listener instance, but each instance checks both fields, so
        // typing in either one updates Next.
        m_SnapshotVolumeNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_SnapshotVolumeNameJTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Setting these dimensions makes it so the text fields look a little nicer
        m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(235, 30));
        // Pinning the maximum size to the preferred size stops the Y-axis Box from stretching the
        // field across the card.
        m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        
        snapshotNameLabel.setDisplayedMnemonic(Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));
        snapshotNameLabel.setLabelFor(m_SnapshotVolumeNameJTextField);
        
        m_RepositoryNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        m_RepositoryNameJTextField.setDocument(new FixedLengthDocument(30));
        m_RepositoryNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_RepositoryNameJTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Setting these dimensions makes it so the text fields look a little nicer
        m_RepositoryNameJTextField.setPreferredSize(new Dimension(235, 30));
        m_RepositoryNameJTextField.setMaximumSize(m_RepositoryNameJTextField.getPreferredSize());
        
        repositoryNameLabel.setDisplayedMnemonic(Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));
        repositoryNameLabel.setLabelFor(m_RepositoryNameJTextField);

        // Add action listeners
        m_SnapshotVolumeNameJTextField.addActionListener(this);
        // The action listener fires on Enter and copies the text into the stored names and labels.
        m_RepositoryNameJTextField.addActionListener(this);

        // Aligments and others
        instructionTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The text fields are seeded with the defaults set by initializeComponents, which runs
        // before this card is built.
        m_SnapshotVolumeNameJTextField.setText(m_SnapshotVolumeName);
        m_RepositoryNameJTextField.setText(m_RepositoryName);
        baseVolumeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        snapshotNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        repositoryNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Place components in the box
        box.add(instructionTextArea);
        box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        // The base volume's name heads the card. The other slots are cleared because
        // m_MessageParameters is shared by every label update.
        m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeLabel.setText(MessageFormat.format(Resource.getString("SS_BASE_VOLUME_NAME_LABEL"),
            m_MessageParameters));
        box.add(baseVolumeLabel);
        box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        box.add(snapshotNameLabel);
        box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        box.add(m_SnapshotVolumeNameJTextField);
        box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        box.add(repositoryNameLabel);
        box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        box.add(m_RepositoryNameJTextField);

        // Add box to container
        namesPanel.add(box, BorderLayout.NORTH);

        addCard(namesPanel, SPECIFY_NAMES, SS_NAMES_CARD_HELP_TOPIC);
    }


    /**
     *  Create the allocate capacity card for the wizard.
     */
    private void createAllocateCapacityCard()
    {
        // Some containers
        JPanel allocateCapacityCardPanel = new JPanel();
        JPanel allocateCapacityPanel = new JPanel();
        JLabel allocateCardIntroTextLabel = new JLabel();
        JLabel baseVolumeCapacityLabel = new JLabel();
        JPanel volumeInfoPanel = new JPanel();
        JLabel baseVolumeGroupLabel = new JLabel();

        // Scroll panes
        JScrollPane sameVolumeGroupScrollPane = new JScrollPane(m_SameVolGroupJList);
        JScrollPane otherVolumeGroupScrollPane = new JScrollPane(m_OtherVolGroupJList);

        ButtonGroup allocateCapacityPanelButtonGroup = new ButtonGroup();

        // Cell Renderer Object
        SelectFreeCapListRenderer selectFreeCapListRenderer = new SelectFreeCapListRenderer();

        allocateCapacityCardPanel.setLayout(new BorderLayout());
        volumeInfoPanel.setLayout(new BoxLayout(volumeInfoPanel, BoxLayout.Y_AXIS));
        allocateCapacityPanel.setLayout(new BoxLayout(allocateCapacityPanel, BoxLayout.Y_AXIS));

        // Set mnemonics
        m_SameFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));
        m_OtherFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
        m_UnconfiguredCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_UNCONFIGURED_CAPACITY_MNEMONIC"));

        // Introduction labels
        allocateCardIntroTextLabel.setText(Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));

        // Label 1 shows the repository name at build time. updateRepositoryVolumeNameLabel keeps
        // it current afterwards.
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryNameLabel1.setText(
            MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"),
            m_MessageParameters));

        m_FormattedCapacity = DisplayCapacity.format(
            m_BaseVolume.getCapacity(), true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"),
            m_MessageParameters));

        m_MessageParameters[0] = m_BaseVolGroupName;
        // The RAID level shown for the base group comes from SamUtilities' display value, not from
        // the raw level value.
        m_MessageParameters[1] = new Integer(
            SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo,
            m_BaseVolume));
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeGroupLabel.setText(
            MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"),
            m_MessageParameters));

        // Free capacity JLists
        m_SameVolGroupJList.setCellRenderer(selectFreeCapListRenderer);
        // Both lists report selections to valueChanged and allow only one item each, so a single
        // candidate is active at a time.
        m_SameVolGroupJList.addListSelectionListener(this);
        // Single selection means getSelectedValue names exactly the chosen entry.
        m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_OtherVolGroupJList.setCellRenderer(selectFreeCapListRenderer);
        m_OtherVolGroupJList.addListSelectionListener(this);
        m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Free capacity radio buttons
        m_SameFreeCapacityJRadioButton.addActionListener(this);
        m_OtherFreeCapacityJRadioButton.addActionListener(this);
        m_UnconfiguredCapacityJRadioButton.addActionListener(this);
        // One group spans the three sources so that exactly one placement is active.
        // actionPerformed applies the chosen source.
        allocateCapacityPanelButtonGroup.add(m_SameFreeCapacityJRadioButton);
        allocateCapacityPanelButtonGroup.add(m_OtherFreeCapacityJRadioButton);
        allocateCapacityPanelButtonGroup.add(m_UnconfiguredCapacityJRadioButton);

        // Set the border for the free capacity panel
        volumeInfoPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));

        // Now fit all the labels together
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(m_RepositoryNameLabel1);
        box.add(Box.createHorizontalGlue());
        volumeInfoPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(baseVolumeCapacityLabel);
        box.add(Box.createHorizontalGlue());
        volumeInfoPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(baseVolumeGroupLabel);
        box.add(Box.createHorizontalGlue());
        volumeInfoPanel.add(box);

        volumeInfoPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // allocate capacity panel
        allocateCapacityPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE")));
        allocateCapacityPanel.add(m_SameFreeCapacityJRadioButton);
        allocateCapacityPanel.add(sameVolumeGroupScrollPane);
        allocateCapacityPanel.add(m_OtherFreeCapacityJRadioButton);
        allocateCapacityPanel.add(otherVolumeGroupScrollPane);
        allocateCapacityPanel.add(m_UnconfiguredCapacityJRadioButton);
        allocateCapacityPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // add these components to the main container
        box = new Box(BoxLayout.X_AXIS);
        box.add(allocateCardIntroTextLabel);
        box.add(Box.createHorizontalGlue());

        Box verticalBox = new Box(BoxLayout.Y_AXIS);
        verticalBox.add(box);
        verticalBox.add(volumeInfoPanel);

        allocateCapacityCardPanel.add(verticalBox, BorderLayout.NORTH);

        allocateCapacityCardPanel.add(allocateCapacityPanel, BorderLayout.CENTER);

        addCard(allocateCapacityCardPanel, ALLOCATE_CAPACITY, SS_ALLOCATE_CARD_HELP_TOPIC);
    }


    /**
     *  Create the specify repository capacity card for the wizard.
     */
    private void createSpecifyRepositoryCapacityCard()
    {
        // Main containers
        JPanel specifyReposCapCardPanel = new JPanel();
        JPanel specifyReposCapPanel = new JPanel();

        // Labels and radio button containers
        JPanel capacityPanel = new JPanel();
        JLabel baseVolumeCapacityLabel = new JLabel();
        JLabel snapshotVolumeCapacityLabel = new JLabel();
        TextAreaNoFocus introTextArea;
        // The intro variant depends on whether the maximum percentage exceeds 220. That happens
        // only when the minimum percentage is above 220, for example a 20,000,000-byte minimum
        // over a 5,000,000-byte base gives 400 percent.
        if(m_UpdatedPercentageSpinnerMax <= REP_CAPACITY_PERCENTAGE_MAX)
        {
            introTextArea =
                    new TextAreaNoFocus(specifyReposCapCardPanel.getBackground(),
                        Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT"));
        }
        else
        {
            introTextArea =
                    new TextAreaNoFocus(specifyReposCapCardPanel.getBackground(),
                        Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT_WITH_NOTE"));
        }

        Box specifyRepositoryCapacityPercentageBox = new Box(BoxLayout.X_AXIS);

        specifyReposCapCardPanel.setLayout(new BorderLayout());
        specifyReposCapPanel.setLayout(new BoxLayout(specifyReposCapPanel, BoxLayout.Y_AXIS));

        // Intro
        introTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Spin box
        m_RepositoryCapacityPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH, m_RepositoryCapacityPercentageSpinner.getMinimumSize().height));
        // The spinner is fixed at its minimum size, widened to SPINBOX_WIDTH, so the Box cannot
        // stretch it.
        m_RepositoryCapacityPercentageSpinner.setPreferredSize(m_RepositoryCapacityPercentageSpinner.getMinimumSize());
        m_RepositoryCapacityPercentageSpinner.setMaximumSize(m_RepositoryCapacityPercentageSpinner.getPreferredSize());

        m_FormattedCapacity = DisplayCapacity.format(
            m_BaseVolume.getCapacity(), true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"),
            m_MessageParameters));
        // The snapshot capacity line reuses the parameters just set for the base capacity, so both
        // show the base volume's size.
        snapshotVolumeCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_SNAPSHOT_VOL_CAPACITY"),
            m_MessageParameters));

        // Repository's current capacity
        if (m_VolCandidate == null)
        {
            m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
        }
        else
        {
            m_FormattedCapacity = DisplayCapacity.format(
                m_VolCandidate.getUsableSize(), true).toString();
        }
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        // With no candidate yet, the third slot gets 1 and the capacity shows the zero-capacity
        // text. Otherwise it gets the group label of the candidate's free extent.
        if (m_VolCandidate == null)
            m_MessageParameters[2] = new Integer(1);
        else
            m_MessageParameters[2] = getVolCandidateName(m_VolCandidate.getFreeExtentRef());
        m_MessageParameters[3] = null;
        m_RepositoryCapLocLabel.setText(
            MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
            m_MessageParameters));

        // The repository capacity line starts from the value initializeComponents computed from
        // the default percentage.
        m_FormattedCapacity = DisplayCapacity.format(
            m_RepositoryCapacity, true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));

        // this updates the m_RepositoryPercentLabel label
        updateMaxPercentageRelatedLabels();

        // The mnemonic on the percent label moves focus to the spinner through setLabelOf.
        m_RepositoryPercentLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        m_RepositoryCapacityPercentageSpinner.setLabelOf(m_RepositoryPercentLabel);

        // Have to calculate the free capacity remaining
        if (m_VolCandidate == null)
        {
            m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
        }
        else
        {
            // Free space left is the candidate's usable size minus the repository bytes. For
            // example, 40,000,000 minus 8,000,000 leaves 32,000,000.
            m_FormattedCapacity = DisplayCapacity.format(
                m_VolCandidate.getUsableSize() - m_RepositoryCapacity,
                true).toString();
        }
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"),
            m_MessageParameters));

        capacityPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_SPECIFY_REP_CAP_CARD_CAPACITY_PANEL_TITLE")));
        capacityPanel.setLayout(new BoxLayout(capacityPanel, BoxLayout.Y_AXIS));

        // Add to the capacity panel
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(baseVolumeCapacityLabel);
        box.add(Box.createHorizontalGlue());
        capacityPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(snapshotVolumeCapacityLabel);
        box.add(Box.createHorizontalGlue());
        capacityPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(m_RepositoryCapLocLabel);
        box.add(Box.createHorizontalGlue());
        capacityPanel.add(box);

        capacityPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // Add spinbox to appropriate box
        specifyRepositoryCapacityPercentageBox.add(m_RepositoryCapacityPercentageSpinner);
        specifyRepositoryCapacityPercentageBox.add(Box.createHorizontalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
        specifyRepositoryCapacityPercentageBox.add(m_RepositoryPercentLabel);

        // The introduction panel
        JPanel introPanel = new JPanel();
        introPanel.setLayout(new BorderLayout());
        introPanel.add(introTextArea, BorderLayout.NORTH);
        specifyReposCapPanel.add(introPanel);
        specifyReposCapPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        box = new Box(BoxLayout.X_AXIS);
        box.add(capacityPanel);
        specifyReposCapPanel.add(box);

        specifyReposCapPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        box = new Box(BoxLayout.X_AXIS);
        box.add(m_RepositoryCapacityLabel);
        box.add(Box.createHorizontalGlue());
        specifyReposCapPanel.add(box);

        specifyReposCapPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        box = new Box(BoxLayout.X_AXIS);
        box.add(specifyRepositoryCapacityPercentageBox);
        box.add(Box.createHorizontalGlue());
        specifyReposCapPanel.add(box);

        specifyReposCapPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        box = new Box(BoxLayout.X_AXIS);
        box.add(m_FreeCapacityRemainingLabel);
        box.add(Box.createHorizontalGlue());
        specifyReposCapPanel.add(box);

        specifyReposCapCardPanel.add(specifyReposCapPanel, BorderLayout.NORTH);

        addCard(specifyReposCapCardPanel, SPECIFY_REPOSITORY_CAPACITY, SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC);
    }


    /**
     *  Updates the labels.
     */
    private void updateMaxPercentageRelatedLabels()
    {
        // With a maximum of 220 or less, the percent label shows that maximum, for example 50.0
        // for a 50-percent limit. Above 220 a fixed label without the number is used.
        if (m_UpdatedPercentageSpinnerMax <= REP_CAPACITY_PERCENTAGE_MAX)
        {
            Object[] arguments = {new Float(m_UpdatedPercentageSpinnerMax)};
            String labelText =
                MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"),
                arguments);
            m_RepositoryPercentLabel.setText(labelText);
        }
        else
        {
            m_RepositoryPercentLabel.setText(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_LABEL"));
        }
    }


    /**
     *  Create the specify volume params panel for the wizard.
     */
    private void createSpecifyVolumeParamsCard()
    {
        JPanel specifyVolumeParametersCardPanel = new JPanel();
        JPanel snapshotParametersPanel = new JPanel();
        JPanel repositoryParametersPanel = new JPanel();
        JLabel volumeParametersLabel = new JLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_ADVANCED_PARAM_LABEL"));
        JLabel snapshotParametersLabel = new JLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_MAPPING_PARAM_LABEL"));
        JLabel repositoryParametersLabel = new JLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_THRESHOLD_WARN_PARAM_LABEL"));
        JLabel repositoryFullParametersLabel = new JLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_FULL_PARAM_LABEL"));
        JLabel thresholdPercentLabel = new JLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));

        ButtonGroup mappingButtonGroup = new ButtonGroup();
        ButtonGroup repositoryFullButtonGroup = new ButtonGroup();

        Box thresholdSpinnerBox = new Box(BoxLayout.X_AXIS);

        // Container for instruction text
        specifyVolumeParametersCardPanel.setLayout(new BorderLayout());

        snapshotParametersPanel.setLayout(new BoxLayout(snapshotParametersPanel, BoxLayout.Y_AXIS));
        repositoryParametersPanel.setLayout(new BoxLayout(repositoryParametersPanel, BoxLayout.Y_AXIS));

        // Set the button groups
        mappingButtonGroup.add(m_AutomaticMappingJRadioButton);
        mappingButtonGroup.add(m_PartitionMappingJRadioButton);

        repositoryFullButtonGroup.add(m_FailSnapshotJRadioButton);
        repositoryFullButtonGroup.add(m_FailBaseJRadioButton);

        // Add action listeners to the buttons
        m_AutomaticMappingJRadioButton.addActionListener(this);
        m_PartitionMappingJRadioButton.addActionListener(this);
        m_FailSnapshotJRadioButton.addActionListener(this);
        m_FailBaseJRadioButton.addActionListener(this);

        // Mnemonics for radio buttons
        m_AutomaticMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_AUTOMATIC_MAPPING_MNEMONIC"));
        m_PartitionMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_PARTITION_MAPPING_MNEMONIC"));
        m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

        // Are partitions in place - if not, disable partition button
        if(isAnyPartitionsFeatureEnabledAndCompliant())
        {
            // Partition mapping becomes the default only when the partitions feature is enabled
            // and fully compliant. Otherwise its button is disabled and automatic mapping,
            // selected in initializeComponents, stays in effect.
            m_PartitionMappingJRadioButton.setSelected(true);
            m_PartitionMapping = true;
        }
        else
        {
            // The flag is cleared so the preview and the create task agree with the disabled
            // button.
            m_PartitionMapping = false;
            m_PartitionMappingJRadioButton.setEnabled(false);
        }

        snapshotParametersPanel.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_SNAPSHOT_PARAMETERS_PANEL_TITLE")));

        // snapshot parameter components to wrap up
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(snapshotParametersLabel);
        box.add(Box.createHorizontalGlue());
        snapshotParametersPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(m_PartitionMappingJRadioButton);
        box.add(Box.createHorizontalGlue());
        snapshotParametersPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(m_AutomaticMappingJRadioButton);
        box.add(Box.createHorizontalGlue());
        snapshotParametersPanel.add(box);

        snapshotParametersPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // Threshold warning spin box
        m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
        m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
        m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        // The spinner starts at the current threshold and is limited to 1 to 100.
        m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);
        m_ThresholdWarningPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH, m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
        m_ThresholdWarningPercentageSpinner.setPreferredSize(m_ThresholdWarningPercentageSpinner.getMinimumSize());
        m_ThresholdWarningPercentageSpinner.setMaximumSize(m_ThresholdWarningPercentageSpinner.getPreferredSize());
        // Threshold changes flow to stateChanged, which updates m_ThresholdWarning and its preview
        // label.
        m_ThresholdWarningPercentageSpinner.addChangeListener(this);
        thresholdPercentLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        m_ThresholdWarningPercentageSpinner.setLabelOf(thresholdPercentLabel);

        thresholdSpinnerBox.add(m_ThresholdWarningPercentageSpinner);
        thresholdSpinnerBox.add(Box.createHorizontalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        thresholdSpinnerBox.add(thresholdPercentLabel);

        // Adding to the repository parameters panel here
        repositoryParametersPanel.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_PARAMETERS_PANEL_TITLE")));

        box = new Box(BoxLayout.X_AXIS);
        box.add(repositoryParametersLabel);
        box.add(Box.createHorizontalGlue());
        repositoryParametersPanel.add(box);

        repositoryParametersPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        box = new Box(BoxLayout.X_AXIS);
        box.add(thresholdSpinnerBox);
        box.add(Box.createHorizontalGlue());
        repositoryParametersPanel.add(box);
        repositoryParametersPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        // Small addition of the fail snapshot fail base panel
        box = new Box(BoxLayout.X_AXIS);
        box.add(repositoryFullParametersLabel);
        box.add(Box.createHorizontalGlue());
        repositoryParametersPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(m_FailSnapshotJRadioButton);
        box.add(Box.createHorizontalGlue());
        repositoryParametersPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(m_FailBaseJRadioButton);
        box.add(Box.createHorizontalGlue());
        repositoryParametersPanel.add(box);
        repositoryParametersPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // Add the parameters panel label
        box = new Box(BoxLayout.X_AXIS);
        box.add(volumeParametersLabel);
        box.add(Box.createHorizontalGlue());

        // Add the snapshot and repository parameters to a vertical box
        Box verticalBox = new Box(BoxLayout.Y_AXIS);
        verticalBox.add(box);
        verticalBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        verticalBox.add(snapshotParametersPanel);
        verticalBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        verticalBox.add(repositoryParametersPanel);
        verticalBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        // Add to main container
        specifyVolumeParametersCardPanel.add(verticalBox, BorderLayout.NORTH);

        // Place instruction text, snapshot & repository parameter panels into the card
        addCard(specifyVolumeParametersCardPanel, SPECIFY_VOLUME_PARAMS, SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC);
    }

    public boolean isAnyPartitionsFeatureEnabledAndCompliant()
    {
        // The check reads feature view 3 from the facade's current array info. Both enabled and
        // fully compliant must hold before partition mapping is offered.
        if (m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled() &&
        m_Facade.getStorageArrayInfo().getFeatureView(3).isFullyCompliant())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Helper method to create the introduction / header panel for volume group card (either
     * manual or automatic) of this wizard.
     *
     * @param genericVolumeGroupCardPanel The volume group card panel (manual or automatic)
     * @param introText The introduction text (different for either manual or automatic card)
     */
    private void generateCandidateCardHeader(JPanel genericVolumeGroupCardPanel,
        String introText)
    {
        TextAreaNoFocus introTextArea =
            new TextAreaNoFocus(genericVolumeGroupCardPanel.getBackground(), introText);
        JPanel volumeInfoPanel = new JPanel();
        JLabel baseVolumeCapacityLabel = new JLabel();
        JLabel baseVolumeGroupLabel = new JLabel();
        // The first call takes label 2 while its text is empty, and the second call takes label 3,
        // giving the auto and manual cards separate label instances.
        JLabel repositoryNameLabel = (m_RepositoryNameLabel2.getText().length() == 0)?
            m_RepositoryNameLabel2 : m_RepositoryNameLabel3;

        // Set the layout
        genericVolumeGroupCardPanel.setLayout(new BoxLayout(genericVolumeGroupCardPanel, BoxLayout.Y_AXIS));
        volumeInfoPanel.setLayout(new BoxLayout(volumeInfoPanel, BoxLayout.Y_AXIS));

        introTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        repositoryNameLabel.setText(
            MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"),
            m_MessageParameters));

        m_FormattedCapacity = DisplayCapacity.format(m_BaseVolume.getCapacity(), true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"),
                m_MessageParameters));

        m_MessageParameters[0] = m_BaseVolGroupName;
        // This header shows the base group's raw RAID level value, unlike the allocate card, which
        // uses the display value.
        m_MessageParameters[1] = new Integer(m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeGroupLabel.setText(
            MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"),
                m_MessageParameters));

        // Set the border for the free capacity panel
        volumeInfoPanel.setBorder(
            BorderFactory.createTitledBorder(
                Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));

        // Now fit all the labels together
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(repositoryNameLabel);
        box.add(Box.createHorizontalGlue());
        volumeInfoPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(baseVolumeCapacityLabel);
        box.add(Box.createHorizontalGlue());
        volumeInfoPanel.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(baseVolumeGroupLabel);
        box.add(Box.createHorizontalGlue());
        volumeInfoPanel.add(box);

        volumeInfoPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // add these components to the main container
        JPanel instructionsPanel = new JPanel();
        instructionsPanel.setLayout(new BorderLayout());
        instructionsPanel.add(introTextArea, BorderLayout.NORTH);

        JPanel quickHelpPanel = new JPanel();
        quickHelpPanel.setLayout(new BoxLayout(quickHelpPanel, BoxLayout.Y_AXIS));
        // Quick-help buttons for RAID level and loss protection sit right-aligned above the volume
        // information.
        QuickHelpButton raidQuickHelpButton = new QuickHelpButton(
            Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),
            "fa_raidlevel",
            m_HelpBroker);
        raidQuickHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
        Box rightBox = new Box(BoxLayout.X_AXIS);
        rightBox.add(raidQuickHelpButton);
        rightBox.add(Box.createHorizontalGlue());
        quickHelpPanel.add(rightBox);
        quickHelpPanel.add(Box.createVerticalStrut(6));

        QuickHelpButton trayLossProtectionQuickHelpButton =
        new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
            "fa_protectionattributes",
            m_HelpBroker);

        trayLossProtectionQuickHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
        rightBox = new Box(BoxLayout.X_AXIS);
        rightBox.add(trayLossProtectionQuickHelpButton);
        rightBox.add(Box.createHorizontalGlue());
        quickHelpPanel.add(rightBox);

        // Display the drawer loss protection quick help button only if at least one Wembley tray exists.
        if (VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
        {
            // The drawer-loss help button is added only when the tray check on the array's tray
            // list reports true.
            QuickHelpButton drawerLossProtectionQuickHelpButton =
            new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),
                "fa_drawerlossprotection",
                m_HelpBroker);
            drawerLossProtectionQuickHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
            rightBox = new Box(BoxLayout.X_AXIS);
            rightBox.add(drawerLossProtectionQuickHelpButton);
            rightBox.add(Box.createHorizontalGlue());
            quickHelpPanel.add(rightBox);
        }

        // Order on the card is intro text, help buttons, then the volume information panel.
        genericVolumeGroupCardPanel.add(instructionsPanel);
        genericVolumeGroupCardPanel.add(Box.createVerticalStrut(6));
        genericVolumeGroupCardPanel.add(quickHelpPanel);

        // Add the repository name, base volume capacity and base volume group name
        genericVolumeGroupCardPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        genericVolumeGroupCardPanel.add(volumeInfoPanel);
    }

    /**
     *  Create the final preview card for the wizard.
     */
    private void createFinalPreviewCard()
    {
        JPanel finalPreviewCardPanel = new JPanel();

        // Add an introduction bit of text
        TextAreaNoFocus introTextArea =
            new TextAreaNoFocus(finalPreviewCardPanel.getBackground(),
                Resource.getString("SS_PREVIEW_CARD_INTRO_TEXT"));

        // The labels and stuff
        JLabel snapshotVolumeIconLabel = new JLabel();
        JLabel repositoryVolumeIconLabel = new JLabel();

        JLabel snapshotVolumeCapacityLabel = new JLabel();

        Box box = new Box(BoxLayout.Y_AXIS);

        finalPreviewCardPanel.setLayout(new BorderLayout());

        introTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Volumes to be created and their respective icons
        // Snapshot
        snapshotVolumeIconLabel.setText(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_ICON_LABEL"));
        snapshotVolumeIconLabel.setIcon(Resource.getIcon("ICON_SNAPSHOT_GENERIC"));
        // Repository
        repositoryVolumeIconLabel.setText(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_ICON_LABEL"));
        repositoryVolumeIconLabel.setIcon(Resource.getIcon("ICON_REPOSITORY_GENERIC"));

        // The preview is built last so its labels start from the default names, mapping, threshold
        // and policy chosen earlier.
        m_MessageParameters[0] = m_SnapshotVolumeName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"),
            m_MessageParameters));

        // Always set this value to the base's capacity
        m_FormattedCapacity = DisplayCapacity.format(
            m_BaseVolume.getCapacity(), true).toString();
        // The snapshot's capacity line always shows the base volume's capacity.
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        snapshotVolumeCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_CAPACITY"),
            m_MessageParameters));

        // Snapshot Volume Mapping
        if(m_PartitionMapping)
        {
            // The initial mapping line follows m_PartitionMapping as set by
            // createSpecifyVolumeParamsCard.
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
        }
        else
        {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
        }
        m_MappingLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
            m_MessageParameters));

        // Repository volume labels
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FinalRepositoryNameLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"),
            m_MessageParameters));

        // Allocated Capacity
        updateRepositoryCapacityValueLabel();

        // Capacity Allocated From
        updateCapacityUsedFromLabel();

        // Repository extras
        m_MessageParameters[0] = new Integer(m_ThresholdWarning);
        // The threshold line is built with its own message key here, while
        // updateThresholdWarningLabel later uses a different key.
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_ThresholdWarningLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_THRESHOLD_WARNING_PERCENTAGE"),
            m_MessageParameters));

        if(m_FailSnapshot)
        {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
        }
        else
        {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
            m_MessageParameters[1] =
            m_MessageParameters[2] =
            m_MessageParameters[3] = null;
        }

        m_RepositoryFullLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
            m_MessageParameters));

        // add each component to the box
        box.add(introTextArea);
        box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        box.add(snapshotVolumeIconLabel);
        box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        box.add(m_SnapshotNameLabel);
        box.add(snapshotVolumeCapacityLabel);
        // Advanced-only and schedule lines start hidden. showingCard and actionPerformed reveal
        // them when they apply.
        m_snapshotScheduleLabel.setVisible(false);
        box.add(m_snapshotScheduleLabel);
        m_MappingLabel.setVisible(false);
        box.add(m_MappingLabel);
        box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        box.add(repositoryVolumeIconLabel);
        box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        box.add(m_FinalRepositoryNameLabel);
        box.add(m_FinalRepositoryCapacityLabel);
        box.add(m_CapacityUsedFromLabel);
        m_ThresholdWarningLabel.setVisible(false);
        m_RepositoryFullLabel.setVisible(false);
        box.add(m_ThresholdWarningLabel);
        box.add(m_RepositoryFullLabel);

        // Add the box
        finalPreviewCardPanel.add(box, BorderLayout.NORTH);

        addCard(finalPreviewCardPanel, FINAL_PREVIEW, SS_PREVIEW_CARD_HELP_TOPIC);
    }


    /**
     *  Method to verify that the user assigned label is valid and duplicate names
     *  may not be assigned to volumes, etc.
     *
     *  @param userAssignedLabel The name to verify.
     *  @return True if the name is not verifiable, false otherwise.
     */
    private boolean verifyUserAssignedLabel(String userAssignedLabel)
    {
        // Returns true when the name fails, either because it is invalid or because it is a
        // duplicate. Callers then stay on the card. An error dialog is shown in either failure
        // case.
        boolean retval = false;
        boolean duplicateName = false;
        String invalidName = "";
        VolumeInfo tempVolume = null;
        VolumeGroupInfo tempVolumeGroup = null;

        // Validity is judged only by Utilities.isNameValid. The duplicate checks are skipped for
        // an invalid name.
        if(Utilities.isNameValid(userAssignedLabel) == false)
        {
            // Invalid name.  Return true
            retval = true;

            // Display the invalid name message.
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("INVALID_NAME_ERROR"),
                Resource.getString("INVALID_NAME"),
                4,
                DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.setVisible(true);
            // If this dialog is dismissed, we want the focus to go back to the first
            // field that has the invalid name
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
              // After the dialog closes, focus goes to the first field whose name is invalid, so
              // the snapshot field wins when both fail.
              public void panelClosed(DialogPanelEvent e)
              {
                  if (!Utilities.isNameValid(m_SnapshotVolumeNameJTextField.getText().trim()))
                  {
                      m_SnapshotVolumeNameJTextField.requestFocus();
                  }
                  else if (!Utilities.isNameValid(m_RepositoryNameJTextField.getText().trim()))
                  {
                      m_RepositoryNameJTextField.requestFocus();
                  }
              }
            }
                );
            messagePanel.showDialog(this, true);
            // An invalid name returns at once, so no duplicate message follows it.
            return retval;
        }
        else
        {
            // The name is valid, check for duplicates

            // First check against each other
            if(m_SnapshotVolumeNameJTextField.getText().trim().equals(m_RepositoryNameJTextField.getText().trim()))
            {
                // Equal snapshot and repository names count as a duplicate no matter which name is
                // being verified. For example, both set to snap1 fails on the first call.
                duplicateName = true;
                invalidName = m_RepositoryNameJTextField.getText().trim();
            }

            // Now we need to check names against all names on the storage array
            if(!duplicateName)
            {
                // Only checked when the two names differ. SamUtilities compares the name against
                // the volumes in the array info taken at construction.
                duplicateName = SamUtilities.isDuplicateVolumeName(
                    m_StorageArrayInfo, userAssignedLabel);
                if(duplicateName)
                {
                    invalidName = userAssignedLabel;
                }
            }

            // Display error message
            if(duplicateName)
            {
                // The duplicate message names the offending text. The parameters are reset first
                // because the array is shared.
                m_MessageParameters[0] = invalidName;
                m_MessageParameters[1] = null;
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("SS_DUPLICATE_VOLUME_NAME_TITLE"),
                    MessageFormat.format(Resource.getString("SS_DUPLICATE_VOLUME_NAME"), m_MessageParameters),
                    4,
                    DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.showDialog(this, true);
            }

            // We need to put the cursor in the appropriate text field
            if(invalidName.equals(m_SnapshotVolumeName))
            {
                // Focus is chosen by comparing against the stored names. When both names are
                // equal, the snapshot field gets focus.
                m_SnapshotVolumeNameJTextField.requestFocus();
            }
            else if(invalidName.equals(m_RepositoryName))
            {
                m_RepositoryNameJTextField.requestFocus();
            }
            // A valid, unique name returns false.
            retval = duplicateName;
        }
        return(retval);
    }


    /**
     *  Method to update the label showing the snapshot name.
     */
    private void updateSnapshotVolumeNameLabel()
    {
        // The trimmed text becomes the stored snapshot name that is later passed to the create
        // task.
        m_SnapshotVolumeName = m_SnapshotVolumeNameJTextField.getText().trim();
        m_MessageParameters[0] = m_SnapshotVolumeName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"),
            m_MessageParameters));
        // revalidate lets the label resize for the new text.
        m_SnapshotNameLabel.revalidate();
    }


    /**
     * Method to update the label containing the repository volume name.
     */
    private void updateRepositoryVolumeNameLabel()
    {
        // The repository name is stored trimmed and copied into all four labels that show it.
        m_RepositoryName = m_RepositoryNameJTextField.getText().trim();
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        String labelString =
            MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"),
            m_MessageParameters);
        // The same text goes to all three header labels so each card shows the current name.
        m_RepositoryNameLabel1.setText(labelString);
        m_RepositoryNameLabel1.revalidate();
        m_RepositoryNameLabel2.setText(labelString);
        m_RepositoryNameLabel2.revalidate();
            m_RepositoryNameLabel3.setText(labelString);
        m_RepositoryNameLabel3.revalidate();
        m_FinalRepositoryNameLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"),
            m_MessageParameters));
        m_FinalRepositoryNameLabel.revalidate();
    }


    /**
     *  Method to update the labels that show the repository capacity.
     *  It is necessary to update two sets of labels: 1) the actual repository
     *  capacity label, which contains the value, and 2) the label
     *  used to present the capacity percentage that will be used for the
     *  repository.
     */
    private void updateRepositoryCapacityValueLabel()
    {
        // The capacity
        m_FormattedCapacity = DisplayCapacity.format(m_RepositoryCapacity, true).toString();
        // Both lines render the byte count. The second also takes the percentage in its third
        // slot, for example 41,000,000 bytes at 20.5 percent.
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));
        m_RepositoryCapacityLabel.revalidate();

        // The percentage, which is shown in the preview card
        m_FormattedCapacity = DisplayCapacity.format(m_RepositoryCapacity, true).toString();
        // The preview line is rebuilt from the same capacity, with the percentage added.
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = new Float(m_RepositoryCapacityPercentage);
        m_MessageParameters[3] = null;
        // The percentage-bearing message is used only while the maximum is at most 220. Above that
        // a message without the percentage is shown.
        if (m_UpdatedPercentageSpinnerMax <= REP_CAPACITY_PERCENTAGE_MAX)
        {
            m_FinalRepositoryCapacityLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_VOL_CAPACITY"),
                m_MessageParameters));
        }
        else
        {
            m_FinalRepositoryCapacityLabel.setText(
                MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"),
                m_MessageParameters));
        }
    }

    /**
     * Method to update the repository's free capacity remaining
     */
    private void updateFreeCapacityRemainingLabel()
    {
        // Set capacity used to the repository capacity specified
        m_FormattedCapacity = DisplayCapacity.format(
            m_VolCandidate.getUsableSize() - m_RepositoryCapacity,
            true).toString();
        // Requires a non-null m_VolCandidate. The result is usable size minus repository bytes.
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"),
            m_MessageParameters));
        m_FreeCapacityRemainingLabel.revalidate();
    }


    /**
     *  Method to update the label that displays the position at which the
     *  volume candidate free extent will be used.
     */
    private void updateFreeCapacityLocLabel()
    {
        // For the capacity
        m_FormattedCapacity = DisplayCapacity.format(
            m_VolCandidate.getUsableSize(), true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        // The fourth slot always carries the new group's name, so the name card must exist.
        // updateCapacityUsedFromLabel creates it when needed.
        m_MessageParameters[3] = m_VolumeGroupNameCard.getVolumeGroupName();
        // A new group is described by its name alone. Existing capacity is described by the group
        // holding the free extent.
        if(m_CreateNewVolumeGroup)
        {
            m_MessageParameters[2] = null;
            m_RepositoryCapLocLabel.setText(
                MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED_NEW_VG"),
                m_MessageParameters));
        }
        else
        {
            m_MessageParameters[2] = getVolCandidateName(m_VolCandidate.getFreeExtentRef());
            m_RepositoryCapLocLabel.setText(
                MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
                m_MessageParameters));
        }
        m_RepositoryCapLocLabel.revalidate();
    }


    /**
     *  Method to update the label that shows where the repository capacity is taken from.
     */
    private void updateCapacityUsedFromLabel()
    {
        // Without a candidate the capacity shown is 1 byte formatted.
        if (m_VolCandidate != null)
        {
            m_FormattedCapacity = DisplayCapacity.format(
                    m_VolCandidate.getUsableSize(), true).toString();
        }
        else
        {
            m_FormattedCapacity = DisplayCapacity.format(
                    1.0, true).toString();
        }

        // Creates the name card lazily so the name lookups below, and in
        // updateFreeCapacityLocLabel and the create task, always have a card to read.
        if  (m_VolumeGroupNameCard == null)
        {
            m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());
        }

        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = m_VolumeGroupNameCard.getVolumeGroupName();
        m_MessageParameters[3] = null;

        // The new-group message takes precedence. Otherwise the label is only rewritten when a
        // candidate exists, so it may keep older text.
        if(m_CreateNewVolumeGroup)
        {
            m_CapacityUsedFromLabel.setText
                (MessageFormat.format(Resource.getString
                    ("SS_PREVIEW_CARD_FREE_CAPACITY_USED_NEW_VG"),
                        m_MessageParameters));
        }
        else if (m_VolCandidate != null)
        {
            // The group name replaces the third slot for the existing-capacity message.
            m_MessageParameters[2] =
                getVolCandidateName(m_VolCandidate.getFreeExtentRef());
            m_CapacityUsedFromLabel.setText
                (MessageFormat.format(Resource.getString
                    ("SS_PREVIEW_CARD_FREE_CAPACITY_USED"),
                        m_MessageParameters));
        }
        m_CapacityUsedFromLabel.revalidate();
    }


    /**
     *  Method to update the label the shows the threshold warning percentage.
     */
    private void updateThresholdWarningLabel()
    {
        // Rebuilds the preview threshold line from m_ThresholdWarning.
        m_MessageParameters[0] = new Integer(m_ThresholdWarning);
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_ThresholdWarningLabel.setText(
            MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"),
            m_MessageParameters));
        m_ThresholdWarningLabel.revalidate();
    }


    /**
     *  Method to initialize the spinner components prior to creating the
     *  wizard cards.
     */
    private void initializeComponents()
    {
        // Runs at the start of done, after the candidate fetch. It sets spinner limits, the
        // initial repository size, the free-capacity lists, the default candidate and which
        // options are enabled and selected.
        VolumeCandidate tempVolumeCandidate = null;
        boolean usingSameCandidate = false;
        boolean usingOtherCandidate = false;
        int defaultIndex = -1;

        // Set the percentage spinner value
        m_RepositoryCapacityPercentageSpinner.setPosition(m_RepositoryCapacityPercentage);
        // The minimum depends on the array's minimum repository size. For example, 20,000,000
        // bytes over a 1,000,000,000-byte base gives 2 percent.
        m_RepositoryCapacityPercentageSpinner.setMinimum(getMinimumRepositoryCapacityPercentage());

        // Zero minimum fraction digits lets whole percentages show without a decimal part.
        m_RepositoryCapacityPercentageSpinner.setMinimumFractionDigits(0);
        m_RepositoryCapacityPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);
        // Listening starts here. The repository bytes are then computed directly from the default
        // percentage so candidate selection below has a size to compare.
        m_RepositoryCapacityPercentageSpinner.addChangeListener(this);

        // And the repository capacity
        m_RepositoryCapacity = (m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * m_BaseVolume.getCapacity());

        // Other text updates
        m_SimpleJRadioButton.setText(Resource.getString("RADIOBUTTON_SIMPLE"));
        m_AdvancedJRadioButton.setText(Resource.getString("RADIOBUTTON_ADVANCED"));
        m_SameFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_SAME_GROUP_CAPACITY"));
        m_UnconfiguredCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_UNCONFIGURED_CAPACITY"));
        m_OtherFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
        m_AutomaticMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_AUTOMATIC_MAPPING"));
        m_PartitionMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_PARTITION_MAPPING"));
        m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));

        // Defaults
        m_AutomaticMappingJRadioButton.setSelected(true);
        // Automatic mapping and fail-snapshot are the defaults. All placement and mode controls
        // start disabled until usable candidates are found.
        m_FailSnapshotJRadioButton.setSelected(true);
        m_SimpleJRadioButton.setSelected(false);
        // Both mode buttons start unselected and disabled. The checks below re-enable and select
        // them.
        m_SimpleJRadioButton.setEnabled(false);
        m_AdvancedJRadioButton.setSelected(false);
        m_AdvancedJRadioButton.setEnabled(false);

        m_SameFreeCapacityJRadioButton.setEnabled(false);
        m_SameVolGroupJList.setEnabled(false);
        m_OtherFreeCapacityJRadioButton.setEnabled(false);
        m_OtherVolGroupJList.setEnabled(false);
        m_UnconfiguredCapacityJRadioButton.setEnabled(false);
        m_SimpleTextArea.setEnabled(false);

        // If there are unconfigured capacity drives on the storage array, then
        // we should add an entry in the free capacity list (by creating
        // a new volume group from the unconfigured capacity drives)
        if(m_StorageArrayInfo.containsFreeDrives()) m_UnconfiguredCapacity = true;

        // Needs m_FEVolCandidateInfos, which the background fetch has just filled.
        buildFreeCapacityVectors();

        // Set the current volume candidate for display
        RepositoryVolumeCandidate repositoryVolumeCandidate =
            getPreferredFreeExtentInfo(m_SameVGFreeCap);

        // Set the volume candidate, if the free extent info is not null
        if(repositoryVolumeCandidate != null)
        {
            // The same group is preferred. Other groups are only tried when it yields no
            // candidate.
            m_VolCandidate = repositoryVolumeCandidate.getVolumeCandidate();
        }
        // Falls back to another group's preferred entry when the same group has none.
        if(m_VolCandidate == null)
        {
            // Set the current volume candidate for display
            repositoryVolumeCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap);

            // Set the volume candidate, if the free extent info is not null
            if(repositoryVolumeCandidate != null)
            {
                m_VolCandidate = repositoryVolumeCandidate.getVolumeCandidate();
            }
        }

        if(m_VolCandidate != null)
        {
            Trace.println(63, Level.INFO, "CreateSnapshot: initializeComponents: Volume Candidate Selection Type: "+m_VolCandidate.getCandidateSelectionType().getValue());
        }

        //set the content to the JLists
        m_SameVolGroupJList.setListData(m_SameVGFreeCap);
        // setListData takes the Vectors built above, and the renderer draws entries without a
        // candidate disabled.
        m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);

        // Now we have to do some more fine structuring - select the appropriate item in the JLists
        if(m_VolCandidate != null)
        {
            // Sets the spinner maximum for the default candidate before any card reads it.
            updateRepositoryCapPercentageMax();

            //see if we have a default entry in the same vo group
            defaultIndex = getDefaultVolCandidateJListIndex(m_SameVGFreeCap);

            // If a default index was found, select that entry in the same volume group
            if(defaultIndex >= 0)
            {
                // The default candidate came from the same group when its free extent is found
                // there.
                m_SameVolGroupJList.setSelectedIndex(defaultIndex);
            }
            // Else, select the matching entry in the other volume group
            else
            {
                m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
            }
        }

        // Check to see if either group contains a volume candidate that can be used
        for (int index = 0; index < m_SameVGFreeCap.size(); index++)
        {
            // A group counts as usable when at least one entry carries a volume candidate.
            if(((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(index)).getVolumeCandidate() != null)
            {
                usingSameCandidate = true;
                break;
            }
        }

        for (int index = 0; index < m_OtherVGFreeCap.size(); index++)
        {
            if(((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(index)).getVolumeCandidate() != null)
            {
                usingOtherCandidate = true;
                break;
            }
        }

        // Enable all necessary components
        if(usingSameCandidate)
        {
            // The simple path is offered only when the base volume's own group has a usable
            // candidate.
            m_SimpleJRadioButton.setEnabled(true);
            m_SimpleTextArea.setEnabled(true);
            m_SameFreeCapacityJRadioButton.setEnabled(true);
            m_SameVolGroupJList.setEnabled(true);

            // b/c we choose the radio_button by default
            m_AdvancedJRadioButton.setEnabled(true);
        }
        // Other-group capacity and unconfigured drives are only reachable on the advanced path.
        if(usingOtherCandidate)
        {
            // b/c we will have to choose this radio button by default
            m_AdvancedJRadioButton.setEnabled(true);
            m_OtherFreeCapacityJRadioButton.setEnabled(true);
            m_OtherVolGroupJList.setEnabled(true);
        }
        // Unconfigured drives enable the new-group option on the advanced path.
        if(m_UnconfiguredCapacity)
        {
            // b/c we will have to choose this radio button by default
            m_AdvancedJRadioButton.setEnabled(true);
            m_UnconfiguredCapacityJRadioButton.setEnabled(true);
        }

        // Set defaults.  If an existing volume group has enough capacity,
        // we select that option, otherwise if another group has candidate options,
        // we choose the best candidate in another group - if no selection has
        // been confirmed at this point, we choose unconfigured capacity
        if(usingSameCandidate)
        {
            // First preference: the simple path with same-group capacity, with the other list
            // cleared and disabled.
            m_SimpleJRadioButton.setSelected(true);
            m_SameFreeCapacityJRadioButton.setSelected(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
        }
        else if(usingOtherCandidate && m_UnconfiguredCapacity == false)
        {
            // Second preference: other-group capacity on the advanced path, used only when there
            // are no unconfigured drives.
            m_AdvancedPath = true;
            m_OtherFreeCapacityJRadioButton.setSelected(true);
            m_AdvancedJRadioButton.setSelected(true);
        }
        else if(usingOtherCandidate && m_UnconfiguredCapacity)
        {
            // When both other groups and unconfigured drives exist, the default becomes a new
            // volume group, even though an other-group candidate was found.
            m_AdvancedPath = true;
            m_AdvancedJRadioButton.setSelected(true);
            m_UnconfiguredCapacityJRadioButton.setSelected(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
            m_CreateNewVolumeGroup = true;
        }
        else if(usingOtherCandidate == false && m_UnconfiguredCapacity)
        {
            // With only unconfigured drives, a new group is the only choice and no candidate
            // exists until a candidate card supplies one.
            m_AdvancedPath = true;
            m_AdvancedJRadioButton.setSelected(true);
            m_UnconfiguredCapacityJRadioButton.setSelected(true);
            m_VolCandidate = null;
            m_CreateNewVolumeGroup = true;
        }
        // The chosen default is saved so the simple path can restore it later. With no usable
        // source at all nothing is selected, and showWizard then shows its no-capacity message.
        m_VolCandidateSaved = m_VolCandidate;

        // Set the volume names
        m_SnapshotVolumeName = SamUtilities.getDefaultSnapshotName(m_BaseVolume, m_StorageArrayInfo);
        m_RepositoryName = SamUtilities.getDefaultRepositoryName(m_BaseVolume, m_StorageArrayInfo);
    }


    /**
     *  Helper method to return the minimum percentage of the base volume capacity
     *  that can be used as repository capacity. The result is never less than 1%.
     */
    private float getMinimumRepositoryCapacityPercentage()
    {
        // Computes minimum repository size times 100 over the base capacity, with a floor of 1
        // percent. For example, 5,000,000 bytes over a 1,000,000,000-byte base gives 0.5, which is
        // raised to 1.
        float minPercentage =
                (float) (m_Min_Repository_Size * PERCENTAGE_MULTIPLY / m_ExtentSize);
        // Values under 1 are raised to 1. Large values are not capped here;
        // updateRepositoryCapPercentageMax handles that.
        return (minPercentage < REP_CAPACITY_PERCENTAGE_MIN) ? (float)REP_CAPACITY_PERCENTAGE_MIN :
            minPercentage;
    }


    /**
     *  Helper method to build two Vectors: one with free capacity available within the
     *  base volume's volume group, and one with free capacity available from any
     *  (other than base volume's) volume group.
     */
    private void buildFreeCapacityVectors()
    {
        RepositoryVolumeCandidate repositoryVolumeCandidate = null;

        // Free extents come from the array info taken at construction.
        m_FreeExtents = m_StorageArrayInfo.getFreeExtentInfos();

        Trace.println(63, Level.INFO, "CreateSnapshot: Found "+m_FreeExtents.length+" Free Extents");

        // Each extent must match the base group's security type value 3 status and, for a base
        // with protection type value 1, be in a protection-capable group. It must also reach both
        // size floors before it is listed.
        for(int i = 0; i < m_FreeExtents.length; i++)
        {
            // Only consider fde repositories for fde volumes
            if (m_BaseVolume.getVolumeGroupInfo().getSecurityType().getValue() == 3 &&
                m_FreeExtents[i].getVolumeGroupInfo().getSecurityType().getValue() != 3)
            {
                continue;
            }

            // Only consider non-fde repositories for non-fde volumes
            if (m_BaseVolume.getVolumeGroupInfo().getSecurityType().getValue() != 3 &&
                m_FreeExtents[i].getVolumeGroupInfo().getSecurityType().getValue() == 3)
            {
                // Security type value 3 must match on both sides: either both have it or neither
                // does.
                continue;
            }

            //Only consider DIF capable repositories for DIF capable volumes
            if ((m_BaseVolume.getProtectionType().getValue() == 1) && !(m_FreeExtents[i].getVolumeGroupInfo().getProtectionInformationCapabilities().getProtectionInformationCapable()))
            {
                    // A base with protection type value 1 only accepts extents in
                    // protection-capable groups.
                    continue;
            }

            // For this particular set of free extents, only those
            // free extents with capacity greater than the minimum
            // repository size are displayed
            if(m_Min_Repository_Size > m_FreeExtents[i].getRawCapacity()) continue;

            // If there is not at least 1% capacity available in the free extent, it is of no use
            if(m_FreeExtents[i].getRawCapacity() < (m_BaseVolume.getCapacity() * PERCENTAGE_FACTOR)) continue;

            // Groups are matched by reference, not by label. Each entry gets the fetched candidate
            // for its extent, which may be null.
            if(m_FreeExtents[i].getVolumeGroupInfo().getReference().equals(m_BaseVolume.getVolumeGroupInfo().getReference()))
            {
                repositoryVolumeCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                // getVolumeCandidateInfo returns null when the fetch found no candidate of the
                // minimum size, leaving the entry unusable.
                repositoryVolumeCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                m_SameVGFreeCap.addElement(repositoryVolumeCandidate);
                if(Trace.isTracing(63, Level.INFO)) Trace.println(63, Level.INFO, "CreateSnapshot: Adding Same Group Free Extents: "+m_FreeExtents[i].getRawCapacity());
            }
            else
            {
                repositoryVolumeCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                repositoryVolumeCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                m_OtherVGFreeCap.addElement(repositoryVolumeCandidate);
                if(Trace.isTracing(63, Level.INFO)) Trace.println(63, Level.INFO, "CreateSnapshot: Adding Other Group Free Extents: "+m_FreeExtents[i].getRawCapacity());
            }
        }
    }


    /**
     *  Helper method to locate and return the optimal free extent given a vector
     *  containing the free extents.  This optimal free extent must have a corresponding
     *  volume candidate.  First we find free extents with capacity greater than
     *  the repository capacity and the base volume's RAID level. Among them (or among all
     *  if there are none) we pick the one with the least capacity.
     *
     *  @param freeCapacity A Vector of the free capacity used to determine the optimal
     *  free extent info object to be used.
     *  @return The RepositoryVolumeCandidate determined to be the optimal choice.
     */
    private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector freeCapacity)
    {
        // Returns null for an empty vector. Otherwise it returns the smallest extent whose raw
        // capacity covers the repository bytes and whose group RAID value matches the base group,
        // falling back to the smallest extent overall.
        RepositoryVolumeCandidate optimalRepositoryVolumeCandidate = null;
        Vector capableFreeExtentsTest = new Vector();
        RAIDLevel raidLevel = null;

        // Only an empty vector gives null. Callers that dereference the result rely on the vector
        // being non-empty.
        if(freeCapacity.isEmpty())
        {
            Trace.println(63, Level.INFO, "CreateSnapshot: getPreferredFreeExtentInfo: No Free Extents! - returning null");
            return optimalRepositoryVolumeCandidate;
        }

        // Iterate through the free extents and collect those with
        // sufficient capacity and the base volume's RAID level
        if(!freeCapacity.isEmpty())
        {
            // An extent qualifies when its raw capacity is at least m_RepositoryCapacity and its
            // group RAID value equals the base group's.
            for(int i = 0; i < freeCapacity.size(); i++)
            {
                FreeExtentInfo freeExtentTest =
                    ((RepositoryVolumeCandidate)freeCapacity.elementAt(i)).getFreeExtentInfo();
                // Check to see if the free extent capacity is greater than the actual repository capacity
                if(freeExtentTest.getRawCapacity() >= m_RepositoryCapacity)
                {
                    // Ensure the Repository RAID level is the same as the Base
                    // otherwise volume creation fails
                    if(freeExtentTest.getVolumeGroupInfo().getRaidLevel().getValue() ==
                        m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue())
                    {
                        // Qualifying entries are collected without regard to their candidate. The
                        // candidate is checked in the smallest-entry scans.
                        capableFreeExtentsTest.addElement(freeCapacity.elementAt(i));
                    }
                }
            }

            // If there are no free extents that are large enough, pick the smallest one with a volume candidate
            if(capableFreeExtentsTest.isEmpty())
            {
                // With no qualifying extent, the smallest one is chosen. For example, sizes 30, 10
                // and 50 GB give 10 GB, and on equal sizes the later entry wins because the
                // comparison is less-or-equal.
                optimalRepositoryVolumeCandidate = (RepositoryVolumeCandidate)freeCapacity.firstElement();
                // The scan starts at the first entry even if it has no candidate. Only later
                // entries must carry one to replace it.
                for(int i = 1; i < freeCapacity.size(); i++)
                {
                    if(((RepositoryVolumeCandidate)freeCapacity.elementAt(i)).getFreeExtentInfo().getRawCapacity() <=
                        optimalRepositoryVolumeCandidate.getFreeExtentInfo().getRawCapacity()
                        && ((RepositoryVolumeCandidate)freeCapacity.elementAt(i)).getVolumeCandidate() != null)
                    {
                        optimalRepositoryVolumeCandidate =
                        (RepositoryVolumeCandidate)freeCapacity.elementAt(i);
                    }
                }
            }
            // Otherwise, look for the one that will use up the least available capacity
            // Keep in mind that the preference now is to use the SAME raid level
            // of the base volume in order to use the base volume's free extents
            else
            {
                // Among qualifying extents the smallest one wins. For example, with 20 GB needed
                // and 30 GB and 50 GB qualifying, 30 GB is chosen.
                optimalRepositoryVolumeCandidate =
                    (RepositoryVolumeCandidate)capableFreeExtentsTest.firstElement();
                for(int i = 1; i < capableFreeExtentsTest.size(); i++)
                {
                    if(((RepositoryVolumeCandidate)capableFreeExtentsTest.elementAt(i)).
                        getFreeExtentInfo().getRawCapacity() <=
                        optimalRepositoryVolumeCandidate.getFreeExtentInfo().getRawCapacity()
                        && ((RepositoryVolumeCandidate)capableFreeExtentsTest.elementAt(i)).getVolumeCandidate() != null)
                    {
                        optimalRepositoryVolumeCandidate =
                            (RepositoryVolumeCandidate)capableFreeExtentsTest.elementAt(i);
                    }
                }
            }
        }

        // Just to be sure, if the volume candidate is still null, let's
        // iterate through the list until we find a non-null value
        if(optimalRepositoryVolumeCandidate.getVolumeCandidate() == null)
        {
            // If the chosen entry still has no candidate, the first entry in list order that has
            // one is taken instead, regardless of size.
            for(int i = 0; i < freeCapacity.size(); i++)
            {
                if(((RepositoryVolumeCandidate)freeCapacity.elementAt(i)).getVolumeCandidate() != null)
                {
                    optimalRepositoryVolumeCandidate =
                        (RepositoryVolumeCandidate)freeCapacity.elementAt(i);
                    break;
                }
            }
        }

        // Any debug tracing
        if(optimalRepositoryVolumeCandidate != null)
        {
            Trace.println(63, Level.INFO, "CreateSnapshot: getPreferredFreeExtentInfo: Returning Free Extent: "+optimalRepositoryVolumeCandidate.getFreeExtentInfo().getRawCapacity());
        }
        // The result may still lack a candidate when no entry in the vector has one.
        return(optimalRepositoryVolumeCandidate);
    }


    /**
     *  Gets the volume candidate info that corresponds to the free
     *  extent info object.
     *
     *  @param optimalCandidateFE The free extent info object we're searching
     *  for a volume candidate info for.
     *  @return The volume candidate information.
     */
    private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo optimalCandidateFE)
    {
        VolumeCandidateInfo volumeCandidateInfo = null;

        // Matches by free-extent reference against the filtered fetch results.
        for(int i = 0; i < m_FEVolCandidateInfos.length; i++)
        {
            if(m_FEVolCandidateInfos[i].getFreeExtentInfo().getReference().equals(optimalCandidateFE.getReference()))
            {
                volumeCandidateInfo = m_FEVolCandidateInfos[i];
                Trace.println(63, Level.INFO, "Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo for FreeExtents: "+volumeCandidateInfo.getUsableSize());
                break;
            }
        }
        // Null means the fetch found no candidate meeting the minimum size for this extent.
        return(volumeCandidateInfo);
    }


    /**
     *  Launches a background task to obtain all free extent volume candidate infos. The background
     *  populates the following variables on completion.
     *
     *  m_FEVolCandidateInfos
     *
     *  @param owner The parent window.
     */
    private void getFEVolCandidateInfos(Window owner)
    {
        // The busy window goes over the parent because the wizard is not yet visible. done closes
        // it and shows the wizard, and handleException closes it on failure.
        showBusyWindow(owner);
        // The wizard is the task's completion listener, so done runs on success and
        // handleException on failure.
        new BackgroundTask(this)
        {
            public void performOp()
                throws ManagementOperationFailedException
            {
                // Candidates for every free extent are requested with RAID level -1 and the false
                // flag passed unchanged to VolumeUtils.
                m_FEVolCandidateInfos =
                    VolumeUtils.getAllFreeExtentVolumeCandidates(
                    new RAIDLevel(-1),
                    m_Facade,
                    false);
                List volumeCandidates = new ArrayList();
                for (VolumeCandidateInfo vci : m_FEVolCandidateInfos)
                {
                    // Candidates smaller than the minimum repository size are dropped, so the
                    // extents they belong to end up with no candidate and are listed as disabled.
                    if (vci.getUsableSize() >= m_Min_Repository_Size)
                        volumeCandidates.add(vci);
                }
                // The array is replaced with the filtered list before done runs
                // buildFreeCapacityVectors.
                m_FEVolCandidateInfos = (VolumeCandidateInfo[])volumeCandidates.toArray(new VolumeCandidateInfo[0]);
            }
        }.start();
    }


    /**
     *  Method to update the maximum of the repository capacity percentage spinner.
     */
    private void updateRepositoryCapPercentageMax()
    {
        // The limit is usable size times 100 over base capacity. For example, 50,000,000 usable
        // bytes over a 100,000,000-byte base gives 50 percent. Requires a non-null candidate.
        m_UpdatedPercentageSpinnerMax =
            (m_VolCandidate.getUsableSize() * PERCENTAGE_MULTIPLY) / (float) m_BaseVolume.getCapacity();
        // Set the max percentage
        if (m_UpdatedPercentageSpinnerMax < REP_CAPACITY_PERCENTAGE_MAX)
        {
            // Limits below 220 are applied as they are.
            m_RepositoryCapacityPercentageSpinner.setMaximum(m_UpdatedPercentageSpinnerMax);
        }
        else
        {
            // Cap the maximum at the upper limit, unless the minimum percentage
            // is already above that limit
            float minPercentage = getMinimumRepositoryCapacityPercentage();
            // When even the minimum percentage is above 220, the maximum equals the minimum, so
            // the spinner can only select that one value.
            if(minPercentage > REP_CAPACITY_PERCENTAGE_MAX)
            {
                m_RepositoryCapacityPercentageSpinner.setMaximum(minPercentage);
                m_UpdatedPercentageSpinnerMax = minPercentage;
            }
            else
            {
                // Otherwise the limit is capped at 220. For example, 300,000,000 usable bytes over
                // 100,000,000 gives 300, which is cut to 220.
                m_RepositoryCapacityPercentageSpinner.setMaximum(220.0);
                m_UpdatedPercentageSpinnerMax = REP_CAPACITY_PERCENTAGE_MAX;
            }
        }
        // bump down the spinner position to be the smaller value
        if(m_RepositoryCapacityPercentageSpinner.getValue() > m_UpdatedPercentageSpinnerMax)
        {
            // A current value above the new limit is lowered to it. For example, 40 percent drops
            // to 25 when the new limit is 25.
            m_RepositoryCapacityPercentageSpinner.setPosition(m_UpdatedPercentageSpinnerMax);
        }

        // this updates the m_RepositoryPercentLabel label
        updateMaxPercentageRelatedLabels();
    }

    private void showBusyWindow(Window parent)
    {
        // A busy window is created only once. A repeated call brings the existing one forward and
        // ignores the new parent.
        if (m_BusyWindow == null)
        m_BusyWindow = new BusyWindow(parent);

            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
    }

    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            // The window is closed through a WINDOW_CLOSING event, and the reference is dropped so
            // the next show builds a fresh window.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            // Clearing the field also makes repeated close calls do nothing.
            m_BusyWindow = null;
        }
    }


    /**
     *  Method to get the free capacity volume candidate name.
     *
     *  @param freeExtentRef The free capacity extent ref.
     *  @return String the volume group containing the free extent.
     */
    private String getVolCandidateName(FreeExtentRef freeExtentRef)
    {
        String retval = "";
        ManagementObjectReference mOR = null;

        // Resolves the reference through the array info, then finds the matching free extent in
        // m_FreeExtents and returns its group label. An empty label is returned when either step
        // fails.
        if(m_StorageArrayInfo.getFreeExtentInfoFor(freeExtentRef) != null)
        {
            mOR = m_StorageArrayInfo.getFreeExtentInfoFor(freeExtentRef).getReference();
        }

        if(mOR != null)
        {
            // Matches by management object reference, not by identity.
            for(int i = 0; i < m_FreeExtents.length; i++)
            {
                if(m_FreeExtents[i].getReference().equals(mOR))
                {
                    return(m_FreeExtents[i].getVolumeGroupInfo().getUserAssignedLabel());
                }
            }
            return(retval);
        }
        return(retval);
    }


    /**
     *  Helper method to get the volume candidate default index
     *  within the passed in Vector.
     *
     *  @param jList The container holding the volume candidate items.
     *  @return The index number associated if it was found.
     */
    private int getDefaultVolCandidateJListIndex(Vector jList)
    {
        // Returns the index of the entry whose free extent matches the current candidate's and
        // that carries a candidate, or -1. Requires a non-null m_VolCandidate.
        int retval = -1;
        for(int i = 0; i < jList.size(); i++)
        {
            // The candidate's free-extent reference is resolved through the array info before it
            // is compared with each list entry's reference.
            if(m_StorageArrayInfo.getFreeExtentInfoFor(m_VolCandidate.getFreeExtentRef()).getReference().equals(((RepositoryVolumeCandidate)jList.elementAt(i)).getFreeExtentInfo().getReference())
                && ((RepositoryVolumeCandidate)jList.elementAt(i)).getVolumeCandidate() != null)
            {
                retval = i;
                break;
            }
        }
        return(retval);
    }


    /**
     *  Shows the wizard and the free capacity and OS specific warnings.
     */
    private void showWizard()
    {
        boolean sameNoCapacity = true;
        boolean otherNoCapacity = true;
        // The wizard is sized to its cards and made visible before the capacity warnings are shown
        // over it.
        setSize(getPreferredSize());
        // Calls the superclass directly, because this class's setVisible(true) would start another
        // fetch.
        if (!isVisible())
            super.setVisible(true);

            // Checks whether each list holds at least one entry with a candidate.
            for(int i = 0; i < m_SameVGFreeCap.size(); i++)
            {
                if(((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
                {
                    sameNoCapacity = false;
                    break;
                }
            }

            for(int i = 0; i < m_OtherVGFreeCap.size(); i++)
            {
                if(((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
                {
                    otherNoCapacity = false;
                    break;
                }
            }

            // At least one usable source lets the wizard continue, with possible warnings. With
            // none, the else branch shows a message that closes the wizard.
            if((m_SameVGFreeCap.isEmpty() == false && sameNoCapacity == false) ||
                (m_OtherVGFreeCap.isEmpty() == false && otherNoCapacity == false) || m_UnconfiguredCapacity)
            {
                // If the same volume group has free extents but none of them
                // has a usable volume candidate, inform the user
                if(m_SameVGFreeCap.isEmpty() == false && sameNoCapacity == true)
                {
                    // Display warning message
                    m_MessageParameters[0] = m_BaseVolGroupName;
                    m_MessageParameters[1] = null;
                    m_MessageParameters[2] = null;
                    m_MessageParameters[3] = null;
                    // The base group has free extents but none of them has a usable candidate.
                    // Cancel closes the wizard, and OK continues with other sources.
                    MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("SS_TITLE_DYNAMIC_BASE_VOL_GROUP"),
                    MessageFormat.format(Resource.getString("SS_DYNAMIC_BASE_VOL_GROUP"),
                    m_MessageParameters),
                    2,
                    DialogPanel.ButtonOption.OK_CANCEL);
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);

                    messagePanel.addDialogPanelListener(new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent e)
                        {
                            DialogPanel panel = (DialogPanel) e.getSource();
                            // Only Cancel closes the wizard. OK leaves it open on its current
                            // card.
                            if(panel.getResponse().equals(DialogPanel.CANCEL_LABEL))
                            {
                                dispatchEvent(new WindowEvent(
                                    CreateSnapshotWizard.this,
                                    WindowEvent.WINDOW_CLOSING));
                            }
                        }
                    }
                        );

                        messagePanel.showDialog(this, true);
                }
                else if(m_SameVGFreeCap.isEmpty())
                {
                    // The base group has no listed free extent. The message names the group and
                    // the minimum repository size, and Cancel again closes the wizard.
                    m_MessageParameters[0] = m_BaseVolGroupName;
                    m_MessageParameters[1] = DisplayCapacity.format(m_Min_Repository_Size, true).toString();
                    m_MessageParameters[2] = Resource.getString("EMPTY_STRING");
                    m_MessageParameters[3] = null;


                    // This dialog type also carries a help button.
                    MessagePanelWithMixedContents warningMessagePanelWithHelpButton = new MessagePanelWithMixedContents(
                      Resource.getString("SS_TITLE_NO_FREE_CAP_ON_VOL_GROUP"),
                      MessageFormat.format(Resource.getString("SS_NO_FREE_CAPACITY_ON_SAME_VOL_GROUP"), m_MessageParameters),
                      2,
                      DialogPanel.ButtonOption.OK_CANCEL);

                    warningMessagePanelWithHelpButton.addHelpButton(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
                    warningMessagePanelWithHelpButton.addDialogPanelListener(new DialogPanelListener()
                                {
                                  public void panelClosed(DialogPanelEvent e)
                                  {
                                     DialogPanel panel = (DialogPanel) e.getSource();
                                      if(panel.getResponse().equals(DialogPanel.CANCEL_LABEL))
                                    {
                                        dispatchEvent(new WindowEvent(CreateSnapshotWizard.this,WindowEvent.WINDOW_CLOSING));
                                    }
                                  }
                                }
                                );
                        warningMessagePanelWithHelpButton.showDialog(this, true);
            }

               }
               else
               {
                // Nothing usable exists anywhere. Closing this message by any button closes the
                // wizard.
                MessagePanelWithMixedContents warningMessagePanelWithHelpButton = new MessagePanelWithMixedContents(
                  Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
                  Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"),
                  4,
                  DialogPanel.ButtonOption.OK);

                warningMessagePanelWithHelpButton.addHelpButton(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
                warningMessagePanelWithHelpButton.addDialogPanelListener(new DialogPanelListener()
                                                {
                                                  public void panelClosed(DialogPanelEvent e)
                                                  {
                                                    // Every response closes the wizard, since there is
                                                    // no capacity to use.
                                                    dispatchEvent(new WindowEvent(CreateSnapshotWizard.this,WindowEvent.WINDOW_CLOSING));
                                                  }
                                                }
                                                );
                        warningMessagePanelWithHelpButton.showDialog(this, true);

               }
              //This is to display OS specific warning
              MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(
                  Resource.getString("SS_TITLE_WARNING"),
                  Resource.getString("SS_OS_WARNING"),
                  2,
                  DialogPanel.ButtonOption.CLOSE);
              // The operating-system warning is always shown last, even after a message that
              // closed the wizard.
              messagePanel.addHelpButton(m_HelpBroker,SS_OS_WARNING_HELP);
              messagePanel.showDialog(this, true);
    }

   /**
    * Sets the enabled state of the next/finish button to the specified value.
    *
    * @param value new value of the enabled state.
    */
   void setNextFinish(boolean value)
   {
      // Gives the name document listener access to the Next/Finish button.
      m_NextFinishButton.setEnabled(value);
   }


    /**
     *  Private class to handle formatting of the free capacity Jlist.
     */
    class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {
        /**
         * The icon is loaded once per renderer. Every row uses the same icon.
         */
        private Icon freeCapLabelIcon = Resource.getIcon("ICON_FREE_CAPACITY");

        public Component getListCellRendererComponent(JList list, Object object,
            int index, boolean isSelected, boolean cellHasFocus)
        {
             // The superclass sets colours and selection state. The icon and text are then
             // overwritten for this row.
             super.getListCellRendererComponent(list, object,
                                                index, isSelected, cellHasFocus);

            // set the image and text
            setIcon(freeCapLabelIcon);

            FreeExtentInfo freeExtent = ((RepositoryVolumeCandidate)object).getFreeExtentInfo();

            // The formatted capacity is written into the shared m_FormattedCapacity during
            // painting, so every other user of that field sets it immediately before use.
            m_FormattedCapacity = DisplayCapacity.format(freeExtent.getRawCapacity(), true).toString();
            VolumeGroupInfo volumeGroup = freeExtent.getVolumeGroupInfo();

            // This allows us to format two different types of free extents - disk pool and normal volume group
            if (volumeGroup.isDiskPool())
            {
                // Disk-pool groups are shown with capacity and name only. Other groups also show
                // their RAID display value.
                setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO_DISK_POOL"),
                        m_FormattedCapacity, volumeGroup.getUserAssignedLabel()));
            }
            else
            {
                setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"),
                        m_FormattedCapacity, volumeGroup.getUserAssignedLabel(),
                        new Integer(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo,
                                        volumeGroup))));
            }
            // Entries without a candidate are drawn disabled. valueChanged redirects any selection
            // of such an entry.
            if (((RepositoryVolumeCandidate)object).getVolumeCandidate() == null)
            {
              setEnabled(false);
            }
            return this;
        }
    }


    /**
     *  A background task to perform the "create snapshot" operation.
     */
    private class CreateSnapshotVolumeTask extends BackgroundTask
    {
        /**
         * These fields shadow the wizard fields of the same names, so performOp uses the values
         * captured at construction for names, sizes and mapping.
         */
        BackgroundTask m_BackgroundTask;
        VolumeInfo m_BaseVolumeInfo;
            VolumeCandidate m_RepositoryCandidate;
        String m_SnapshotVolumeName;
        String m_RepositoryVolumeName;
        long m_RepositoryCapacity;
        int m_ThresholdWarning;
        long m_ExtentStart;
        long m_ExtentSize;
        RepositoryFullPolicy m_RepositoryFullPolicy;
        boolean m_Mapping;

        /**
         *   Constructor.
         *
         *   @param backgroundTaskComplete
         *   @param baseVolumeInfo
         *   @param repositoryCandidate
         *   @param snapshotVolumeName
         *   @param repositoryVolumeName
         *   @param repositoryCapacity
         *   @param thresholdPercent
         *   @param extentStart
         *   @param extentSize
         *   @param repositoryFullPolicy
         *   @param mapping
         */
        private CreateSnapshotVolumeTask(BackgroundTaskComplete backgroundTaskComplete,
            VolumeInfo baseVolumeInfo,
                VolumeCandidate repositoryCandidate,
            String snapshotVolumeName,
            String repositoryVolumeName,
            long repositoryCapacity,
            int thresholdPercent,
            long extentStart,
            long extentSize,
            RepositoryFullPolicy repositoryFullPolicy,
            boolean mapping)
        {
            // The completion listener receives done or handleException when performOp finishes.
            super(backgroundTaskComplete);
            m_BaseVolumeInfo = baseVolumeInfo;
            m_RepositoryCandidate = repositoryCandidate;
            m_SnapshotVolumeName = snapshotVolumeName;
            m_RepositoryVolumeName = repositoryVolumeName;
            m_RepositoryCapacity = repositoryCapacity;
            m_ThresholdWarning = thresholdPercent;
            m_ExtentStart = extentStart;
            m_ExtentSize = extentSize;
            m_RepositoryFullPolicy = repositoryFullPolicy;
            m_Mapping = mapping;
        }
        public void performOp()
            throws ManagementOperationFailedException
        {
           // The schedule descriptor wrapper is always passed, with its option value 1 when a
           // schedule is attached and 0 when not.
           OptionalScheduleCreationDescriptor scheduleDesc = new OptionalScheduleCreationDescriptor();
           OptionalParameter optionalPara = new OptionalParameter();

            Trace.println(63, Level.INFO, "CreateSnapshotWizard: Create Snapshot Volume");
            // For a new group, the group is created from the candidate and the name from the name
            // card. The candidate is then pointed at that group's free extent. The local RAID
            // level is read from whichever candidate card was used.
            if (m_CreateNewVolumeGroup)
            {
                RAIDLevel level =
                    (m_VolumeGroupNameCard.getSelectionType() == 1)?
                        m_AutoSelectionCard.getCurrentRaidLevel():
                        m_ManualSelectionCard.getCurrentRaidLevel();

                // The group must exist before the snapshot, because the repository is placed in
                // its free extent.
                m_Facade.createVolumeGroup
                    (m_RepositoryCandidate,
                        m_VolumeGroupNameCard.getVolumeGroupName());


                    // The facade is refreshed so the new group and its free extent can be found by
                    // name.
                    m_Facade.refresh();
                VolumeGroupInfo  volumeGroupinfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupNameCard.getVolumeGroupName());
                    // The candidate is repointed to the first free extent the refreshed array
                    // reports for the new group.
                    m_RepositoryCandidate.setFreeExtentRef(m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup
                    (volumeGroupinfo.getVolumeGroupRef())[0].getFreeExtentRef());
                     // The candidate's selection type is set to 1 before it is used for the
                     // repository.
                     m_RepositoryCandidate.getCandidateSelectionType().setValue(1);
            }

            // With a schedule, a creation descriptor is attached. The final boolean passed to
            // createSnapshot is true here and false in the no-schedule case.
            if (m_SpecifySnapSchedulePanel.isScheduleSelected())
            {
                ScheduleCreationDescriptor scheduleCreationDesc = null;
                if(m_SpecifySnapSchedulePanel.isExistingScheduleOptionSelected())
                {

                    // An existing schedule is wrapped in a new descriptor with action value 1, set
                    // enabled and carrying the stored schedule.
                    scheduleCreationDesc = new ScheduleCreationDescriptor();
                    scheduleCreationDesc.getAction().setValue(1);
                    scheduleCreationDesc.setEnabled(true);
                    scheduleCreationDesc.setSchedule(m_ExistingSchedule);
                }
                else
                {
                    // A new schedule uses the descriptor validated when leaving the scheduler
                    // card.
                    scheduleCreationDesc = m_ScheduleCreationDescriptor;
                }

               // Option value 1 marks the descriptor as present.
               optionalPara.setValue(1);
               scheduleDesc.setOption(optionalPara);

               // The target object is attached with option value 0 and a null object.
               OptionalParameter param = new OptionalParameter();
               OptionalTargetObject targetObj = new OptionalTargetObject();
               param.setValue(0);
               targetObj.setOption(param);
               targetObj.setObject(null);
               scheduleCreationDesc.setTargetObject(targetObj);

               scheduleDesc.setDescriptor(scheduleCreationDesc);

               // On the simple path, scheduling forces the mapping flag to true whatever the
               // mapping buttons show.
               if(m_SimpleJRadioButton.isSelected())
               {
                    m_Mapping = true;
               }


                // The name card's protection state and group name are passed even when no new
                // group was created.
                m_Facade.createSnapshot(m_BaseVolumeInfo, m_RepositoryCandidate,
                    m_SnapshotVolumeName, m_RepositoryVolumeName, m_RepositoryCapacity,
                    m_ThresholdWarning, m_ExtentStart, m_ExtentSize,
                    m_RepositoryFullPolicy, m_Mapping, m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                        m_VolumeGroupNameCard.getVolumeGroupName(), true, scheduleDesc);
            }
            else
            {
                // Without a schedule the wrapper carries option value 0 and no descriptor.
                optionalPara.setValue(0);
                scheduleDesc.setOption(optionalPara);
                scheduleDesc.setDescriptor(null);

            // This is the same call as the scheduled branch, except for the false flag.
            m_Facade.createSnapshot(m_BaseVolumeInfo, m_RepositoryCandidate,
                m_SnapshotVolumeName, m_RepositoryVolumeName, m_RepositoryCapacity,
                m_ThresholdWarning, m_ExtentStart, m_ExtentSize,
                m_RepositoryFullPolicy, m_Mapping, m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                    m_VolumeGroupNameCard.getVolumeGroupName(),false, scheduleDesc);
            }
        }
    }


    /**
     * Receives the outcome of the create task. Both outcomes close the busy window and end with
     * the wizard being closed.
     */
    private class CreateSnapshotVolumeComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception ex)
        {
            // Closing the error dialog also closes the wizard, so a failed create does not return
            // to the cards.
            WindowAdapter closeListener =
                new WindowAdapter()
            {
                public void windowClosed(WindowEvent we)
                {
                    dispatchEvent(new WindowEvent(CreateSnapshotWizard.this,
                        WindowEvent.WINDOW_CLOSING));
                }
            };

            // The busy window opened in onFinish is closed before any dialog appears.
            closeBusyWindow();
            if (ex instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException exception =
                    (ManagementOperationFailedException)ex;
                ExceptionHandler.showDialog(CreateSnapshotWizard.this, exception,
                    m_Facade,
                    closeListener);
            }
            else
            {
                ExceptionHandler.showDialog(CreateSnapshotWizard.this, ex,
                    ex.toString(),
                    Resource.getString("CREATE_SNAPSHOT_OP_MESSAGE"),
                    m_Facade, closeListener);
            }
        }

        /**
         * On success a confirmation is shown, and closing it closes the wizard.
         */
        public void done()
        {
            closeBusyWindow();
            // Display success message
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("SS_TITLE_CREATE_SUCCESS"),
                Resource.getString("SNAPSHOT_CREATED_SUCCESS"),
                3,
                DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            // Any response to the success message dispatches WINDOW_CLOSING to the wizard.
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
              public void panelClosed(DialogPanelEvent e)
              {
                dispatchEvent(new WindowEvent(CreateSnapshotWizard.this,
                    WindowEvent.WINDOW_CLOSING));
              }
            }
                  );

            messagePanel.setVisible(true);
            messagePanel.showDialog(CreateSnapshotWizard.this, true);
        }
    }


    /**
     *  Document listener for the snapshot and repository volume names.
     */
    class NameDocumentListener implements DocumentListener
    {
        /**
         * Insertions and removals both re-check the two fields. Attribute changes are ignored.
         */
        public void insertUpdate(DocumentEvent e)
        {
            checkLength();
        }
        public void removeUpdate(DocumentEvent e)
        {
            checkLength();
        }
        /**
         * Attribute-only changes do not alter the text, so no check is needed.
         */
        public void changedUpdate(DocumentEvent e)
        {
        }

        /**
         * Enables Next only when both the snapshot and repository names contain a character other
         * than a space. For example, three spaces count as blank, and "  a" does not.
         */
        private void checkLength()
        {
            boolean emptyNameSnapshot = false;
            boolean emptyNameRepository = false;
            boolean snapshotNameBlank = true;
            boolean repositoryNameBlank = true;
            String snapshotName = null;
            String repositoryName = null;

            // Both fields are read whichever one changed, because each listener instance guards
            // the pair.
            int snapshotLength = m_SnapshotVolumeNameJTextField.getDocument().getLength();
            int repositoryLength = m_RepositoryNameJTextField.getDocument().getLength();
            try
            {
                // The full text of each document is read from offset 0 to its length.
                snapshotName = m_SnapshotVolumeNameJTextField.getDocument().getText(0, snapshotLength);
                repositoryName = m_RepositoryNameJTextField.getDocument().getText(0, repositoryLength);
            }
            catch(BadLocationException ex)
            {
                 Trace.println(63, Level.SEVERE, " checkLength-bad location excep.");
            }
            // Check to see if the snapshot name consists of blanks
            for (int i = 0; i < snapshotName.length() ; i++)
            {
                // Only the space character counts as blank. Any other character, including a tab,
                // makes the name non-blank.
                if(snapshotName.charAt(i) != ' ')
                {
                    snapshotNameBlank = false;
                    break;
                }
            }

            // Check to see if the repository name consists of blanks
            for (int i = 0; i < repositoryName.length() ; i++)
            {
                if(repositoryName.charAt(i) != ' ')
                {
                    repositoryNameBlank = false;
                    break;
                }
            }

            // Either blank name disables Next. showingCard re-enables it on each card change.
            if(snapshotNameBlank == true || repositoryNameBlank == true)
            {
                setNextFinish(false);
            }
            else
            {
                setNextFinish(true);
            }
        }
    }


    /**
     *   The repository volume candidate.
     */
    class RepositoryVolumeCandidate
    {
        /**
         * Pairs one free extent with its fetched volume candidate. The candidate stays null when
         * none was found.
         */
        FreeExtentInfo m_FreeExtentInfo = null;
        VolumeCandidate m_VolumeCandidate = null;

        /**
         *   Constructor using the free extent info.
         *
         *   @param freeExtentInfo
         */
        public RepositoryVolumeCandidate(FreeExtentInfo freeExtentInfo)
        {
            m_FreeExtentInfo = freeExtentInfo;
        }

        /**
         *   To set the volume candidate.
         *
         *   @param volumeCandidate
         */
        public void setVolumeCandidate(VolumeCandidate volumeCandidate)
        {
            // Set once by buildFreeCapacityVectors after looking up the fetched candidate.
            m_VolumeCandidate = volumeCandidate;
        }

        /**
         *   To get the free extent info.
         *
         *   @return FreeExtentInfo
         */
        public FreeExtentInfo getFreeExtentInfo()
        {
            return(m_FreeExtentInfo);
        }

        /**
         *   To get the volume candidate.
         *
         *   @return VolumeCandidate
         */
        public VolumeCandidate getVolumeCandidate()
        {
            return(m_VolumeCandidate);
        }
    }

    /**
     * This method checks which button you pushed in the
     * warning message panel.
     * @param event the panel event
     */
    public void panelClosed(DialogPanelEvent event)
    {
        // Handles the schedule-warning dialog opened in onNextFinish.
        DialogPanel dialogPanel = (DialogPanel)event.getSource();
        // Yes advances through the superclass directly, skipping the schedule checks that produced
        // the warning. No leaves the wizard on the scheduler card.
        if (dialogPanel.getResponse().equals(DialogPanel.YES_LABEL))
        {
            super.onNextFinish();
        }
    }
}
