/*
 * Drives a multi-card Swing wizard that creates a snapshot of one base volume, together with the
 * repository volume that backs it, on a storage array. Making the wizard visible first starts a
 * background load of free-extent volume candidates. The done() callback then sorts free extents
 * into same-group and other-group lists, picks a default candidate, builds the cards and shows
 * them. showingCard sets each card's title and back card, and showedCard sets its next card, both
 * from the simple/advanced flag and the new-volume-group flag. Listener callbacks keep the shared
 * selection, name, capacity and percentage fields in step with the preview labels. onFinish passes
 * the collected values to a background task that calls the facade's createSnapshot.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.WizardDialog;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.Utilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.FreeExtentRef;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;
import zaltevo.v0912api03.symbol.VolumeCandidate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

/**
 * The wizard used to create snapshot volumes.
 */
public class CreateSnapshotWizard extends WizardDialog implements ActionListener, ChangeListener, ListSelectionListener, BackgroundTaskComplete
{
    /* Constants */
    private static final double    PERCENTAGE_FACTOR                             = 0.01;
    /**
     * Turns a capacity ratio into a whole percentage in updateRepositoryCapPercentageMax. For
     * example, a candidate with 50,000 usable against a base of 100,000 gives 50,000 * 100 /
     * 100,000 = 50.
     */
    private static final int       PERCENTAGE_MULTIPLY                           = 100;
    /**
     * Bounds for the repository percentage spinner. initializeComponents applies only the minimum.
     * updateRepositoryCapPercentageMax sets the maximum to the smaller of this cap and what the
     * selected candidate can hold.
     */
    private static final int       REP_CAPACITY_PERCENTAGE_MIN                   = 1;
    private static final int       REP_CAPACITY_PERCENTAGE_MAX                   = 120;
    /**
     * Range applied to the threshold warning spinner when the volume parameters card is built.
     */
    private static final int       THRESHOLD_WARN_PERCENTAGE_MIN                 = 1;
    private static final int       THRESHOLD_WARN_PERCENTAGE_MAX                 = 100;
    /**
     * Limits typed input in both spinners to three characters, which is enough for the largest
     * allowed values of 100 and 120.
     */
    private static final int       SPINBOX_MAX_CHARACTERS                        = 3;
    /**
     * Fixed spinner width in pixels. The spinner's own minimum height is kept, so only the width
     * is forced.
     */
    private static final int       SPINBOX_WIDTH                                 = 60;
    /**
     * Gap sizes used between layout boxes: small between a label and its field, medium between
     * groups inside a panel, and large between a component and the next panel.
     */
    private static final int       ASSOCIATED_COMPONENTS_VERTICAL_SPACING        = 4;
    private static final int       DIFFERENT_PANEL_VERTICAL_SPACING              = 8;
    private static final int       COMPONENT_TO_PANEL_VERTICAL_SPACING           = 16;
    /**
     * These are resource keys, not card names. Each card is registered and compared under
     * Resource.getString of its key, so navigation code must always resolve the key before
     * comparing.
     */
    private static final String    INTRODUCTION                                  = "SS_INTRODUCTION_CARD";
    private static final String    SPECIFY_NAMES                                 = "SS_NAMES_CARD";
    private static final String    ALLOCATE_CAPACITY                             = "SS_ALLOCATE_CAP_CARD";
    private static final String    SPECIFY_REPOSITORY_CAPACITY                   = "SS_SPECIFY_REP_CAP_CARD";
    private static final String    SPECIFY_VOLUME_PARAMS                         = "SS_SPECIFY_VOL_PARAMS_CARD";
    private static final String    FINAL_PREVIEW                                 = "SS_PREVIEW_CARD";
    private static final String    SPECIFY_VOLUME_GROUP_PARAMS                   = "SS_SPECIFY_VOL_GROUP_PARAMS_CARD";
    /**
     * Resolved once, when the class loads. It is static so that the static renderer class can also
     * use it.
     */
    private static String          GB_CAPACITY_UNIT                              = DisplayCapacity.getGBCapacityUnitAsString();

    /**
     * Placeholder of 8 * 1024 * 1024 = 8,388,608. The constructor replaces it with the array's
     * minimum repository size. buildFreeCapacityVectors uses it as the smallest acceptable free
     * extent, and showWizard prints it in the no-free-capacity message.
     */
    private double                 m_Min_Repository_Size                         = 8.0 * 1024.0 * 1024.0;
    /**
     * True when the advanced card sequence is used. It is set by the intro radio buttons, or by
     * initializeComponents when the base volume's group has no usable candidate. It decides the
     * next and back cards and which preview labels are visible.
     */
    private boolean                m_AdvancedPath                                = false;
    /**
     * Passed to the creation task as its mapping flag. The mapping radio buttons set it, and
     * createSpecifyVolumeParamsCard sets it from whether the array has a partitions feature
     * enabled.
     */
    private boolean                m_PartitionMapping                            = false;
    /**
     * Repository-full policy choice. onFinish turns true into policy value 2 and false into value
     * 1.
     */
    private boolean                m_FailSnapshot                                = true;
    /**
     * True when the repository goes on a new volume group built from unconfigured drives. In that
     * case the candidate comes from m_VolumeCandidateJPanel rather than from the free-capacity
     * lists, and the group parameters card joins the sequence.
     */
    private boolean                m_CreateNewVolumeGroup                        = false;
    /**
     * Set when the array reports free drives. It controls whether done() builds the volume group
     * parameters card and whether the unconfigured-capacity option is offered.
     */
    private boolean                m_UnconfiguredCapacity                        = false;
    /**
     * Warning threshold percent, kept in step with its spinner and passed to the creation task
     * unchanged.
     */
    private int                    m_ThresholdWarning                            = SamUtilities.getDefaultWarningThresholdPercent();
    /**
     * Start offset stays 0. The extent size is set in the constructor to the base volume's
     * capacity. Both values are only traced and forwarded to the creation task.
     */
    private long                   m_ExtentStart                                 = 0;
    private long                   m_ExtentSize;
    /**
     * Package-private name fields that the inner listeners read directly. The committed names live
     * in the two String fields below and are updated only by the update*Label methods.
     */
    JTextField                     m_SnapshotVolumeNameJTextField                = new JTextField();
    JTextField                     m_RepositoryNameJTextField                    = new JTextField();
    /**
     * Trimmed committed names. initializeComponents fills in the defaults, and
     * createSpecifyNamesCard copies them into the text fields. Later edits are committed on Enter
     * or when the names card is shown.
     */
    private String                 m_SnapshotVolumeName                          = "";
    private String                 m_RepositoryName                              = "";

    /**
     * Each list holds RepositoryVolumeCandidate entries from the matching vector. It is filled by
     * setListData in initializeComponents and drawn by SelectFreeCapListRenderer.
     */
    private JList                  m_SameVolGroupJList                           = new JList();
    private JList                  m_OtherVolGroupJList                          = new JList();

    /**
     * Both spinners report changes to stateChanged. Their values are copied into
     * m_ThresholdWarning and m_RepositoryCapacityPercentage.
     */
    private SpinBox                m_ThresholdWarningPercentageSpinner           = new SpinBox();
    private SpinBox                m_RepositoryCapacityPercentageSpinner         = new SpinBox();

    /**
     * Repository size as a percentage of the base volume's capacity. It starts at the array
     * default and is limited by updateRepositoryCapPercentageMax.
     */
    private int                    m_RepositoryCapacityPercentage                = SamUtilities.getDefaultRepositorySizePercent();
    /**
     * Repository size in the same units as the base capacity: percent * 0.01 * base capacity. For
     * example, 20% of 50,000 gives 20 * 0.01 * 50,000 = 10,000. The value 1 is replaced in
     * initializeComponents before any card is built.
     */
    private double                 m_RepositoryCapacity                          = 1;

    /**
     * Resolved name of the card last passed to showingCard. onNextFinish reads it to decide
     * whether to disable Next.
     */
    private String                 m_ShowingCard                                 = Resource.getString(INTRODUCTION); //default is INTRODUCTION

    /**
     * Filled once by buildFreeCapacityVectors with qualifying extents in the base volume's group
     * and in other groups. An entry's volume candidate may be null, and such entries are shown but
     * cannot be used.
     */
    private Vector                 m_SameVGFreeCap                               = new Vector();              //contains sameVG Free Capacity with VolCandidate contained with it
    private Vector                 m_OtherVGFreeCap                              = new Vector();              //contains otherVG Free Capacity with VolCandidate contained with it

    /**
     * Description under the simple radio button. It is enabled only when the same group has a
     * usable candidate, in step with that button.
     */
    private TextAreaNoFocus        m_SimpleTextArea                              = new TextAreaNoFocus();    //describes the simple
                                                                                                             // path option

    private JLabel                 m_RepositoryNameLabel                         = new WorkaroundJLabel();
    private JLabel                 m_RepositoryCapacityLabel                     = new WorkaroundJLabel();
    /**
     * Names the capacity and group the repository will be carved from. updateFreeCapacityLocLabel
     * rewrites it with either the group-number text or the new-group text.
     */
    private JLabel                 m_RepositoryCapLocLabel                       = new WorkaroundJLabel();

    private JLabel                 m_FreeCapacityRemainingLabel                  = new WorkaroundJLabel();
    private JLabel                 m_SnapshotNameLabel                           = new WorkaroundJLabel();
    /**
     * Preview labels that appear only on the advanced path. They start hidden in
     * createFinalPreviewCard and are revealed by actionPerformed or showingCard.
     */
    private JLabel                 m_MappingLabel                                = new WorkaroundJLabel();
    private JLabel                 m_FinalRepositoryNameLabel                    = new WorkaroundJLabel();
    private JLabel                 m_FinalRepositoryCapacityLabel                = new WorkaroundJLabel();
    private JLabel                 m_CapacityUsedFromLabel                       = new WorkaroundJLabel();
    private JLabel                 m_ThresholdWarningLabel                       = new WorkaroundJLabel();
    private JLabel                 m_RepositoryFullLabel                         = new WorkaroundJLabel();

    /**
     * Every option button is disabled in initializeComponents and then enabled only where matching
     * capacity exists.
     */
    private JRadioButton           m_SimpleJRadioButton                          = new JRadioButton();
    private JRadioButton           m_AdvancedJRadioButton                        = new JRadioButton();
    private JRadioButton           m_SameFreeCapacityJRadioButton                = new JRadioButton();
    private JRadioButton           m_UnconfiguredCapacityJRadioButton            = new JRadioButton();
    private JRadioButton           m_OtherFreeCapacityJRadioButton               = new JRadioButton();
    private JRadioButton           m_AutomaticMappingJRadioButton                = new JRadioButton();
    private JRadioButton           m_PartitionMappingJRadioButton                = new JRadioButton();
    private JRadioButton           m_FailSnapshotJRadioButton                    = new JRadioButton();
    private JRadioButton           m_FailBaseJRadioButton                        = new JRadioButton();

    /**
     * Stays null until createSpecifyVolumeGroupParamsCard runs, and done() calls that only when
     * m_UnconfiguredCapacity is true.
     */
    private VolumeCandidatePanel   m_VolumeCandidateJPanel                       = null;

    private VolumeInfo             m_BaseVolume;
    /**
     * Sequence number of the base volume's group. It is shown in labels and messages about the
     * base volume's own group.
     */
    private int                    m_BaseVolGroupSeqNum;
    /**
     * Package-private so that nested classes and the load task can reach the array facade and its
     * cached info.
     */
    StorageArrayFacade             m_Facade;
    StorageArrayInfo               m_StorageArrayInfo;
    /**
     * Snapshot of the array's free extents taken in buildFreeCapacityVectors.
     * getVolCandidateSeqNum searches it, so it must be filled before any label asks for a group
     * number.
     */
    private FreeExtentInfo[]       m_FreeExtents                                 = null;
    /**
     * Candidate the repository will be created on. It is null when nothing usable is selected. It
     * drives the capacity labels, the spinner maximum, Next enabling and whether onFinish starts
     * the task.
     */
    private VolumeCandidate        m_VolCandidate                                = null;
    /**
     * Package-private so code outside this class body can fill it. getVolumeCandidateInfo loops
     * over it, so it must be set before done() reaches buildFreeCapacityVectors.
     */
    VolumeCandidateInfo[]          m_FEVolCandidateInfos                         = null;
    /**
     * One four-slot argument array shared by almost every MessageFormat call, including the list
     * renderer. Each user refills all four slots right before formatting, because the previous
     * contents belong to whoever formatted last.
     */
    private Object[]               m_MessageParameters                           = new Object[4];
    /**
     * Scratch holder for the most recently formatted capacity string. Its value matters only
     * between being set and being copied into m_MessageParameters.
     */
    private String                 m_FormattedCapacity                           = "0";

    /**
     * Created on demand by showBusyWindow and set back to null by closeBusyWindow, so each show
     * after a close builds a fresh window.
     */
    private BusyWindow             m_BusyWindow;

    /**
     * This is used to store Free Extents and their Volume Candidates
     */
    class RepositoryVolumeCandidate
    {
        /**
         * The free extent is always set through the constructor. The candidate may be left null
         * when no loaded candidate refers to this extent.
         */
        FreeExtentInfo m_FreeExtentInfo  = null;
        VolumeCandidate m_VolumeCandidate = null;

        /**
         * Wraps one qualifying free extent. buildFreeCapacityVectors then attaches its candidate
         * through setVolumeCandidate.
         */
        public RepositoryVolumeCandidate(FreeExtentInfo fEExtent)
        {
            m_FreeExtentInfo = fEExtent;
        }

        public void setVolumeCandidate(VolumeCandidate volCand)
        {
            m_VolumeCandidate = volCand;
        }

        public FreeExtentInfo getFreeExtentInfo()
        {
            return m_FreeExtentInfo;
        }

        public VolumeCandidate getVolumeCandidate()
        {
            return m_VolumeCandidate;
        }
    }

    /** Used to show help topics */
    private HelpBroker             m_HelpBroker;
    /**
     * Owner for the busy window during the initial load, and parent for error dialogs raised
     * before the wizard itself is visible.
     */
    private Window                 m_Parent;

    /**
     * Only captures the array context and the base volume. No card is built here; the UI is
     * assembled in done() after the candidate load finishes.
     */
    public CreateSnapshotWizard(Window parent, StorageArrayFacade facade, VolumeInfo baseVolumeInfo, HelpBroker helpBroker)
    {
        // Passes the window title and the initial help topic to WizardDialog.
        super(parent, Resource.getString("CREATE_SNAPSHOT_TITLE"), helpBroker, Resource.getString("SNAPSHOT_INITIAL_HELP_TOPIC"));
        Trace.println(63, "CreateSnapshot: Base Volume: " + baseVolumeInfo.getUserAssignedLabel());
        m_Parent = parent;
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // Replaces the built-in default with the array's feature parameter, so the extent filter
        // and the no-capacity message follow the array.
        m_Min_Repository_Size = (double)m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();
        m_BaseVolume = baseVolumeInfo;
        // Cached because several labels and messages repeat the base group's number.
        m_BaseVolGroupSeqNum = m_BaseVolume.getVolumeGroupInfo().getSequenceNum();
        // The extent size equals the full base volume capacity. It is forwarded unchanged to
        // createSnapshot.
        m_ExtentSize = m_BaseVolume.getCapacity();
        m_HelpBroker = helpBroker;
    }

    /**
     * Handles every button and text-field action by comparing the event source with each field in
     * turn. At most one branch runs per event.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // Simple hides the three advanced-only preview labels and Advanced shows them. Both keep
        // the names card as the next card, because the path changes only later transitions.
        if (source == m_SimpleJRadioButton)
        {
            m_AdvancedPath = false;
            m_MappingLabel.setVisible(false);
            m_ThresholdWarningLabel.setVisible(false);
            m_RepositoryFullLabel.setVisible(false);
            setNextCard(Resource.getString(SPECIFY_NAMES));
        }
        else
            if (source == m_AdvancedJRadioButton)
            {
                m_AdvancedPath = true;
                m_MappingLabel.setVisible(true);
                m_ThresholdWarningLabel.setVisible(true);
                m_RepositoryFullLabel.setVisible(true);
                setNextCard(Resource.getString(SPECIFY_NAMES));
            }
            else
                if (source == m_SnapshotVolumeNameJTextField)
                {
                    updateSnapshotVolumeNameLabel();
                }
                else
                    if (source == m_RepositoryNameJTextField)
                    {
                        updateRepositoryVolumeNameLabel();
                    }
                    else
                        if (source == m_SameFreeCapacityJRadioButton)
                        {
                            // Choosing same-group capacity disables and clears the other list, so
                            // only one list ever holds a selection.
                            m_CreateNewVolumeGroup = false;
                            m_SameVolGroupJList.setEnabled(true);
                            m_OtherVolGroupJList.clearSelection();
                            m_OtherVolGroupJList.setEnabled(false);
                            // This button is enabled only when the same-group vector holds a
                            // candidate, so getPreferredFreeExtentInfo returns an entry rather
                            // than null here.
                            m_VolCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap).getVolumeCandidate();
                            // Selecting an index fires valueChanged, which may set m_VolCandidate
                            // again from the selected entry and refresh the same labels.
                            m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                            // The capacity labels and the spinner maximum all read the candidate's
                            // usable size, so they are refreshed only when a candidate exists.
                            if (m_VolCandidate != null)
                            {
                                updateCapacityUsedFromLabel();
                                updateFreeCapacityLocLabel();
                                updateFreeCapacityRemainingLabel();
                                updateRepositoryCapPercentageMax();
                            }
                        }
                        else
                            if (source == m_OtherFreeCapacityJRadioButton)
                            {
                                m_CreateNewVolumeGroup = false;
                                m_OtherVolGroupJList.setEnabled(true);
                                m_SameVolGroupJList.clearSelection();
                                m_SameVolGroupJList.setEnabled(false);
                                // Mirror of the same-group branch for the other-groups list and
                                // vector.
                                m_VolCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap).getVolumeCandidate();
                                m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
                                if (m_VolCandidate != null)
                                {
                                    updateCapacityUsedFromLabel();
                                    updateFreeCapacityLocLabel();
                                    updateFreeCapacityRemainingLabel();
                                    updateRepositoryCapPercentageMax();
                                }
                            }
                            else
                                if (source == m_UnconfiguredCapacityJRadioButton)
                                {
                                    // No list candidate applies to a new volume group.
                                    // m_VolCandidate stays null until m_VolumeCandidateJPanel
                                    // reports a selection through valueChanged or showedCard.
                                    m_CreateNewVolumeGroup = true;
                                    m_VolCandidate = null;
                                    m_SameVolGroupJList.clearSelection();
                                    m_SameVolGroupJList.setEnabled(false);
                                    m_OtherVolGroupJList.clearSelection();
                                    m_OtherVolGroupJList.setEnabled(false);
                                }
                                else
                                    if (source == m_AutomaticMappingJRadioButton)
                                    {
                                        // Each option button stores its choice and immediately
                                        // rewrites the matching preview label, so the preview
                                        // reflects choices made on earlier cards.
                                        m_PartitionMapping = false;
                                        m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
                                        m_MessageParameters[1] = null;
                                        m_MessageParameters[2] = null;
                                        m_MessageParameters[3] = null;
                                        m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));
                                        m_MappingLabel.revalidate();
                                    }
                                    else
                                        if (source == m_PartitionMappingJRadioButton)
                                        {
                                            m_PartitionMapping = true;
                                            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
                                            m_MessageParameters[1] = null;
                                            m_MessageParameters[2] = null;
                                            m_MessageParameters[3] = null;
                                            m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));
                                            m_MappingLabel.revalidate();
                                        }
                                        else
                                            if (source == m_FailSnapshotJRadioButton)
                                            {
                                                // This flag later becomes policy value 2 in
                                                // onFinish, and the fail-base branch below leads to
                                                // value 1.
                                                m_FailSnapshot = true;
                                                m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
                                                m_MessageParameters[1] = null;
                                                m_MessageParameters[2] = null;
                                                m_MessageParameters[3] = null;
                                                m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));
                                                m_RepositoryFullLabel.revalidate();
                                            }
                                            else
                                                if (source == m_FailBaseJRadioButton)
                                                {
                                                    m_FailSnapshot = false;
                                                    m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
                                                    m_MessageParameters[1] = null;
                                                    m_MessageParameters[2] = null;
                                                    m_MessageParameters[3] = null;
                                                    m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));
                                                    m_RepositoryFullLabel.revalidate();
                                                }
    }

    /**
     * Spinner callback for both spinners. The repository spinner also refreshes the capacity and
     * free-remaining labels.
     */
    public void stateChanged(ChangeEvent e)
    {
        Object source = e.getSource();
        if (source == m_RepositoryCapacityPercentageSpinner)
        {
            m_RepositoryCapacityPercentage = m_RepositoryCapacityPercentageSpinner.getValue();
            // For example, with a 30% setting and a base capacity of 200,000, the repository
            // capacity is 30 * 0.01 * 200,000 = 60,000.
            m_RepositoryCapacity = m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();
            updateRepositoryCapacityValueLabel();
            updateFreeCapacityRemainingLabel();
        }
        else
            if (source == m_ThresholdWarningPercentageSpinner)
            {
                // The threshold needs no derived value, only its preview label.
                m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
                updateThresholdWarningLabel();
            }
    }

    /**
     * List selection callback for both free-capacity lists and the new-group candidate panel.
     * Every branch that yields a candidate falls through to the shared refresh at the end.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        Object source = e.getSource();
        if (source == m_SameVolGroupJList)
        {
            // The same-group list ignores events while a drag selection is still adjusting. The
            // other-group branch acts on every event.
            if (!e.getValueIsAdjusting())
            {
                if (m_SameVolGroupJList.getSelectedIndex() >= 0)
                {
                    // Entries without a candidate are only drawn disabled and can still be
                    // clicked. Picking one clears the selection and reselects the entry that
                    // matches the current candidate.
                    if (((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
                    {
                        // Reading the value twice is harmless because the selection model is
                        // single-selection.
                        m_VolCandidate = ((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate();
                    }
                    else
                    {
                        m_SameVolGroupJList.clearSelection();
                        m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                    }
                }
            }
        }
        else
            if (source == m_OtherVolGroupJList)
            {
                if (m_OtherVolGroupJList.getSelectedIndex() >= 0)
                {
                    if (((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
                    {
                        m_VolCandidate = ((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate();
                    }
                    else
                    {
                        m_OtherVolGroupJList.clearSelection();
                        m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
                    }
                }
            }
            else
                if (source == m_VolumeCandidateJPanel)
                {
                    // Panel events count only while a new volume group is chosen. Next is enabled
                    // exactly when the panel yields a candidate.
                    if (m_CreateNewVolumeGroup)
                    {
                        m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
                        m_NextFinishButton.setEnabled(m_VolCandidate != null);
                    }
                }

        // Shared refresh after any branch. It is skipped when there is no candidate, because every
        // update here dereferences it.
        if (m_VolCandidate != null)
        {
            updateCapacityUsedFromLabel();
            updateFreeCapacityLocLabel();
            updateFreeCapacityRemainingLabel();
            updateRepositoryCapPercentageMax();
        }
    }

    /**
     * Showing does not display the dialog at once. It starts the background candidate load, and
     * done() later builds the cards and calls super.setVisible(true) through showWizard. Hiding
     * passes straight through.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            getFEVolCandidateInfos(m_Parent);
        }
        else
            super.setVisible(visible);
    }

    /**
     * Failure path for the initial candidate load. It closes the busy window first so that the
     * error dialog is not hidden behind it.
     */
    public void handleException(Exception e)
    {
        // Passed to the error dialog to run when that dialog closes.
        CreateSnapshotWizardClosure onClose = new CreateSnapshotWizardClosure(this);

        closeBusyWindow();

        // If the load failed before the wizard appeared, the original parent window owns the error
        // dialog.
        Window parent = isVisible() ? this : m_Parent;

        // Management failures use the handler's dedicated dialog. Any other exception is shown
        // with its text and the free-extent operation message.
        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(parent, (ManagementOperationFailedException)e, m_Facade, onClose);
        }
        else
        {
            ExceptionHandler.showDialog(parent, e, e.toString(), Resource.getString("CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE"),
                m_Facade, onClose);
        }
    }

    /**
     * Completion path of the candidate load. initializeComponents must run first, because the card
     * builders read the selected candidate, the default names and the free-drive flag it sets.
     */
    public void done()
    {
        initializeComponents();

        createIntroductionCard();
        createSpecifyNamesCard();
        createAllocateCapacityCard();
        createSpecifyRepositoryCapacityCard();
        // The volume parameters card must be built before the preview card, because it may switch
        // m_PartitionMapping on and the preview formats its mapping text from that flag.
        createSpecifyVolumeParamsCard();
        // The volume group card exists only when the array has free drives, so its card name is
        // never navigated to otherwise.
        if (m_UnconfiguredCapacity)
        {
            createSpecifyVolumeGroupParamsCard();
        }
        createFinalPreviewCard();

        // Sets the intro card's Next target before the wizard becomes visible.
        setNextCard(Resource.getString(SPECIFY_NAMES));

        // The busy window is closed only after every card exists, then the dialog and its capacity
        // messages appear.
        closeBusyWindow();
        showWizard();
    }

    /**
     * Records the card being shown, re-enables Next, and sets the card's title and Back target.
     * Back targets mirror the next-card choices made in showedCard.
     */
    protected void showingCard(String cardName)
    {
        m_ShowingCard = cardName;               // set current Card used GLOBALLY

        m_NextFinishButton.setEnabled(true);    // enable the Next/Finish button

        // Not part of the chain below. The intro card matches none of the later tests, so only its
        // title is set.
        if (m_ShowingCard.equals(Resource.getString(INTRODUCTION)))
        {
            setTitle(Resource.getString("SS_TITLE_INTRO"));
        }
        if (m_ShowingCard.equals(Resource.getString(SPECIFY_NAMES)))
        {
            setTitle(Resource.getString("SS_TITLE_NAMES"));
            setBackCard(Resource.getString(INTRODUCTION));
        }
        else
            if (m_ShowingCard.equals(Resource.getString(ALLOCATE_CAPACITY)))
            {
                setTitle(Resource.getString("SS_TITLE_ALLOCATE_CAP"));
                setBackCard(Resource.getString(SPECIFY_NAMES));
            }
            else
                if (m_ShowingCard.equals(Resource.getString(SPECIFY_REPOSITORY_CAPACITY)))
                {
                    setTitle(Resource.getString("SS_TITLE_REPOSITORY_CAP"));
                    // Back from repository capacity goes to volume group parameters for a new
                    // group, to allocate capacity on the advanced path, and otherwise to names.
                    if (m_CreateNewVolumeGroup)
                    {
                        setBackCard(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS));
                    }
                    else
                        if (m_AdvancedPath)
                        {
                            setBackCard(Resource.getString(ALLOCATE_CAPACITY));
                        }
                        else
                            setBackCard(Resource.getString(SPECIFY_NAMES));
                }
                else
                    if (m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_PARAMS)))
                    {
                        setTitle(Resource.getString("SS_TITLE_VOLUME_PARAM"));
                        setBackCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
                    }
                    else
                        if (m_ShowingCard.equals(Resource.getString(FINAL_PREVIEW)))
                        {
                            setTitle(Resource.getString("SS_TITLE_PREVIEW"));
                            // On the advanced path the preview reveals the mapping, threshold and
                            // repository-full labels, and Back returns to volume parameters. The
                            // simple path returns to repository capacity.
                            if (m_AdvancedPath)
                            {
                                m_MappingLabel.setVisible(true);
                                m_ThresholdWarningLabel.setVisible(true);
                                m_RepositoryFullLabel.setVisible(true);
                                setBackCard(Resource.getString(SPECIFY_VOLUME_PARAMS));
                            }
                            else
                                setBackCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
                        }
                        else
                            if (m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS)))
                            {
                                setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
                                setBackCard(Resource.getString(ALLOCATE_CAPACITY));
                                // Next stays off until a candidate exists. The panel's default
                                // RAID level follows the base volume, and its tables are
                                // repopulated each time the card is shown.
                                m_NextFinishButton.setEnabled(m_VolCandidate != null);
                                m_VolumeCandidateJPanel.overrideDefaultRAIDLevel(m_BaseVolume.getRaidLevel());
                                m_VolumeCandidateJPanel.populateTables();
                            }
    }

    /**
     * Chooses each card's Next target after it is displayed, following either the simple sequence
     * (names, repository capacity, preview) or the advanced one with allocation, optional group
     * parameters and volume parameters.
     */
    protected void showedCard(String cardName)
    {
        if (cardName.equals(Resource.getString(INTRODUCTION)))
        {
            setNextCard(Resource.getString(SPECIFY_NAMES));
        }
        else
            if (cardName.equals(Resource.getString(SPECIFY_NAMES)))
            {
                // Commits both typed names before checking them, so the labels and later cards use
                // the current text.
                updateSnapshotVolumeNameLabel();
                updateRepositoryVolumeNameLabel();

                // If either name is invalid or already used, Next points back at the names card,
                // so pressing it keeps the user there. verifyUserAssignedLabel has already shown
                // the reason.
                if (verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim()))
                {
                    setNextCard(Resource.getString(SPECIFY_NAMES));
                }
                else if (verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim()))
                {
                    setNextCard(Resource.getString(SPECIFY_NAMES));
                }
                else if (m_AdvancedPath)
                {
                    setNextCard(Resource.getString(ALLOCATE_CAPACITY));
                }
                else
                {
                    setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
                }

                // Re-enables Next in case a blank-name check disabled it earlier.
                if (!m_NextFinishButton.isEnabled())
                {
                    m_NextFinishButton.setEnabled(true);
                }
            }
            else
                if (cardName.equals(Resource.getString(ALLOCATE_CAPACITY)))
                {
                    // For a new group the route goes through volume group parameters, and the
                    // candidate is read from the panel's current selection.
                    if (m_CreateNewVolumeGroup)
                    {
                        setNextCard(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS));
                        m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
                    }
                    else
                    {
                        setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
                    }
                }
                else
                    if (cardName.equals(Resource.getString(SPECIFY_REPOSITORY_CAPACITY)))
                    {
                        // Only the advanced path visits the volume parameters card before the
                        // preview.
                        if (m_AdvancedPath)
                        {
                            setNextCard(Resource.getString(SPECIFY_VOLUME_PARAMS));
                        }
                        else
                            setNextCard(Resource.getString(FINAL_PREVIEW));
                    }
                    else
                        if (cardName.equals(Resource.getString(SPECIFY_VOLUME_PARAMS)))
                        {
                            setNextCard(Resource.getString(FINAL_PREVIEW));
                        }
                        else
                            if (cardName.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS)))
                            {
                                setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
                            }
    }

    /**
     * Override the onBack event to check if there's any duplicate name
     */
    protected void onBack()
    {
        // Re-checks both names before any Back step. A failed check returns before super.onBack(),
        // so the wizard stays on the current card.
        if (verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim()))
        {
            return;
        }
        else
            if (verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim()))
            {
                return;
            }

        super.onBack();
    }

    /**
     * Override the onNextFinish event to disable the Next/Finish button
     * when a name is empty or, on the volume group card, when no
     * volume candidate is selected.
     */
    protected void onNextFinish()
    {
        // The base class handles the card change first. The checks below only decide whether
        // Next/Finish stays enabled.
        super.onNextFinish();

        if (m_ShowingCard.equals(Resource.getString(SPECIFY_NAMES)) && (m_SnapshotVolumeNameJTextField.getText().trim().length() == 0)
            || (m_RepositoryNameJTextField.getText().trim().length() == 0))
        {
            m_NextFinishButton.setEnabled(false);
        }
        else
            if (m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS)) && m_VolCandidate == null)
            {
                m_NextFinishButton.setEnabled(false);
            }
    }

    /**
     * Collects the choices, shows the busy window and starts the creation task. The busy window is
     * closed by the completion handler, or here when no candidate exists.
     */
    protected void onFinish()
    {
        RepositoryFullPolicy repositoryFullPolicy = new RepositoryFullPolicy();
        showBusyWindow(this);

        // The two policy values come straight from the fail-snapshot choice: 2 when the snapshot
        // fails, 1 when the base fails.
        if (m_FailSnapshot)
            repositoryFullPolicy.setValue(2);
        else
            repositoryFullPolicy.setValue(1);

        // For a new group the panel's current selection is taken at finish time, so a change made
        // on that card after leaving it is still used.
        if (m_CreateNewVolumeGroup)
        {
            m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
        }

        // Without a candidate nothing is created. The event is traced and the busy window closed,
        // and the wizard stays open.
        if (m_VolCandidate != null)
        {
            // The detailed trace lines are built only when tracing is on for this id, which avoids
            // the string work otherwise.
            if (Trace.isTracing(63))
            {
                Trace.println(63, "CreateSnapshot: Base: Name- " + m_BaseVolume.getUserAssignedLabel());
                Trace.println(63, "CreateSnapshot: Snapshot: Name- " + m_SnapshotVolumeName);
                Trace.println(63, "CreateSnapshot: Repository Data: Name- " + m_RepositoryName);
                Trace.println(63, "CreateSnapshot: Repository Data: Capacity- " + m_RepositoryCapacity);
                Trace.println(63, "CreateSnapshot: Repository Data: Warning Threshold- " + m_ThresholdWarning);
                Trace.println(63, "CreateSnapshot: Repository Data: Extent Start- " + m_ExtentStart);
                Trace.println(63, "CreateSnapshot: Repository Data: Extent Size- " + m_ExtentSize);
                Trace.println(63, "CreateSnapshot: Repository Data: RepositoryFullPolicy- "
                    + repositoryFullPolicy.getValue());
                Trace.println(63, "CreateSnapshot: Repository Data: Partition Mapping- " + m_PartitionMapping);
                Trace.println(63, "CreateSnapshot: Repository Data: Raid Level- "
                    + m_VolCandidate.getRaidLevel().getValue());
                Trace.println(63, "CreateSnapshot: Repository Data: Tray Loss Protection- "
                    + m_VolCandidate.getTrayLossProtection());
                Trace.println(63, "CreateSnapshot: Repository Data: Raw Size- " + m_VolCandidate.getRawSize());
                Trace.println(63, "CreateSnapshot: Repository Data: Usable Size- " + m_VolCandidate.getUsableSize());
                Trace.println(63, "CreateSnapshot: Repository Data: Drive Count- " + m_VolCandidate.getDriveCount());
                Trace.println(63, "CreateSnapshot: Repository Data: Volume Candidate Selection Type: "
                    + m_VolCandidate.getCandidateSelectionType().getValue());
            }

            // The repository capacity is cut to a whole number, so 10,485,760.5 becomes
            // 10,485,760. CreateSnapshotVolumeComplete receives the result.
            BackgroundTask tsak = new CreateSnapshotVolumeTask(this, new CreateSnapshotVolumeComplete(), m_BaseVolume,
                m_VolCandidate, m_SnapshotVolumeName, m_RepositoryName, (long)m_RepositoryCapacity, m_ThresholdWarning,
                m_ExtentStart, m_ExtentSize, repositoryFullPolicy, m_PartitionMapping);
            // The facade call runs inside the task. This method returns at once, with the busy
            // window still up.
            tsak.start();
        }
        else
        {
            Trace.println(63, "CreateSnapshot: no Volume Candidate");
            closeBusyWindow();
        }
    }

    /**
     * The class implementing document listener for the repository and snapshot names
     */
    class NameDocumentListener implements DocumentListener
    {

        /**
         * Any insert or removal in either name field rechecks both names.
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
         * Attribute changes cannot alter the characters, so there is nothing to check.
         */
        public void changedUpdate(DocumentEvent e)
        {
        }

        /**
         * Enables Next/Finish only when both names contain a character other than a space. For
         * example, "   " counts as blank and " a" does not. Only the space character is treated as
         * blank.
         */
        private void checkLength()
        {
            // Both documents are read whichever one changed, because the same listener class
            // watches both fields.
            int snapshotNameLen = m_SnapshotVolumeNameJTextField.getDocument().getLength();
            int repositoryNameLen = m_RepositoryNameJTextField.getDocument().getLength();
            String snapshotName = null;
            String repositoryName = null;

            boolean snapshotNameBlank = true;
            boolean repositoryNameBlank = true;

            try
            {
                snapshotName = m_SnapshotVolumeNameJTextField.getDocument().getText(0, snapshotNameLen);
                repositoryName = m_RepositoryNameJTextField.getDocument().getText(0, repositoryNameLen);
            }
            catch (BadLocationException bl)
            {
                Trace.println(63, "CreateSnapshotWizard: checkLength-bad location excep.");
            }

            for (int i = 0; i < snapshotName.length(); i++)
            {
                if (snapshotName.charAt(i) != ' ')
                {
                    snapshotNameBlank = false;
                    break;
                }
            }

            for (int i = 0; i < repositoryName.length(); i++)
            {
                if (repositoryName.charAt(i) != ' ')
                {
                    repositoryNameBlank = false;
                    break;
                }
            }

            // Routed through setNextFinish on the outer wizard, which owns the button.
            if (snapshotNameBlank || repositoryNameBlank)
                CreateSnapshotWizard.this.setNextFinish(false);
            else
                CreateSnapshotWizard.this.setNextFinish(true);
        }
    }

    /**
     * Builds the Introduction Card
     */
    private void createIntroductionCard()
    {
        // Builds the intro card: an icon on the west side, with the intro text and the
        // simple/advanced choice in the centre. The radio buttons' enabled and selected states
        // were already set by initializeComponents.
        JPanel introductionCardJPanel = new JPanel();
        JPanel componentsJPanel = new JPanel();
        Container wizardIntroJPanel = new JPanel();
        Container introJPanel = new JPanel();
        TextAreaNoFocus wizardIntroJTextArea = new TextAreaNoFocus(introductionCardJPanel.getBackground(),
            Resource.getString("SS_INTRO_CARD_INTRO_TEXT"));
        TextAreaNoFocus introJTextArea = new TextAreaNoFocus(introductionCardJPanel.getBackground(),
            Resource.getString("RADIOBUTTON_ADVANCED_TEXT"));
        ButtonGroup buttongroup = new ButtonGroup();
        JLabel wizIconLabel = new WorkaroundJLabel();

        introductionCardJPanel.setLayout(new BorderLayout());

        wizIconLabel.setText("");
        wizIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_SNAPSHOT_WIZARD"));

        // Empty border leaving 30 pixels above and 10 to the right of the icon.
        componentsJPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 10));
        componentsJPanel.add(wizIconLabel);

        wizardIntroJPanel.setLayout(new BorderLayout());
        wizardIntroJPanel.add(wizardIntroJTextArea, BorderLayout.NORTH);
        // Both path buttons report to actionPerformed, which sets m_AdvancedPath and the preview
        // label visibility.
        m_SimpleJRadioButton.addActionListener(this);
        m_AdvancedJRadioButton.addActionListener(this);
        m_SimpleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SIMPLE_MNEMONIC"));
        m_AdvancedJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ADVANCED_MNEMONIC"));

        // The button group keeps the simple and advanced choices mutually exclusive.
        buttongroup.add(m_SimpleJRadioButton);
        buttongroup.add(m_AdvancedJRadioButton);
        // A single-column grid gives each button and description row the same height.
        introJPanel.setLayout(new GridLayout(0, 1));
        introJPanel.add(Box.createVerticalGlue());
        introJPanel.add(m_SimpleJRadioButton);
        m_SimpleTextArea.setBackground(introductionCardJPanel.getBackground());
        m_SimpleTextArea.setText(Resource.getString("RADIOBUTTON_SIMPLE_TEXT"));
        introJPanel.add(m_SimpleTextArea);
        introJPanel.add(m_AdvancedJRadioButton);
        introJPanel.add(introJTextArea);
        introJPanel.add(Box.createVerticalGlue());

        wizardIntroJPanel.add(introJPanel, BorderLayout.CENTER);

        introductionCardJPanel.add(componentsJPanel, BorderLayout.WEST);
        introductionCardJPanel.add(wizardIntroJPanel, BorderLayout.CENTER);

        // The card is registered under its resolved name and help topic, the same name used by
        // setNextCard and setBackCard.
        addCard(introductionCardJPanel, Resource.getString(INTRODUCTION), Resource.getString("SS_INTRO_CARD_HELP_TOPIC"));
    }

    /**
     * Builds the Specify Names for Snapshot Card
     */
    private void createSpecifyNamesCard()
    {
        // Builds the names card: base volume name, then the snapshot and repository name fields
        // stacked vertically.
        JPanel specifyNameCardJPanel = new JPanel();
        JComponent namesIntroductionJTextArea = new TextAreaNoFocus(specifyNameCardJPanel.getBackground(),
            Resource.getString("SS_NAMES_CARD_INSTRUCTION_TEXT"));

        WorkaroundJLabel baseVolNameLabel = new WorkaroundJLabel();
        WorkaroundJLabel volNameLabel = new WorkaroundJLabel(Resource.getString("SS_VOLUME_NAME_LABEL"));
        WorkaroundJLabel repositoryNameLabel = new WorkaroundJLabel(Resource.getString("SS_REPOSITORY_NAME_LABEL"));

        Container namesJPanel = new Box(BoxLayout.Y_AXIS);

        specifyNameCardJPanel.setLayout(new BorderLayout());

        m_SnapshotVolumeNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        // Replacing the document caps input at 30 characters. The listener must be added after
        // this, because one attached to the old document would no longer hear edits.
        m_SnapshotVolumeNameJTextField.setDocument(new FixedLengthDocument(30));
        m_SnapshotVolumeNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_SnapshotVolumeNameJTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Setting the maximum size equal to the preferred size stops BoxLayout from stretching the
        // field across the card.
        m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(235, 30));
        m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        volNameLabel.setDisplayedMnemonic(Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));
        volNameLabel.setLabelFor(m_SnapshotVolumeNameJTextField);

        m_RepositoryNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        m_RepositoryNameJTextField.setDocument(new FixedLengthDocument(30));
        m_RepositoryNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_RepositoryNameJTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_RepositoryNameJTextField.setPreferredSize(new Dimension(235, 30));
        m_RepositoryNameJTextField.setMaximumSize(m_RepositoryNameJTextField.getPreferredSize());
        repositoryNameLabel.setDisplayedMnemonic(Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));
        repositoryNameLabel.setLabelFor(m_RepositoryNameJTextField);

        // Enter in a field reaches actionPerformed, which commits the trimmed name.
        m_SnapshotVolumeNameJTextField.addActionListener(this);
        m_RepositoryNameJTextField.addActionListener(this);

        namesIntroductionJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Setting the text inserts into the new document, which fires checkLength. Non-blank
        // default names therefore leave Next enabled.
        m_SnapshotVolumeNameJTextField.setText(m_SnapshotVolumeName);
        m_RepositoryNameJTextField.setText(m_RepositoryName);

        baseVolNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        volNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        repositoryNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        namesJPanel.add(namesIntroductionJTextArea);
        namesJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        // The base volume name is formatted into the card's heading label through the shared
        // parameter array.
        m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;

        baseVolNameLabel.setText(MessageFormat.format(Resource.getString("SS_BASE_VOLUME_NAME_LABEL"), m_MessageParameters));

        namesJPanel.add(baseVolNameLabel);
        namesJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        namesJPanel.add(volNameLabel);
        namesJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        namesJPanel.add(m_SnapshotVolumeNameJTextField);
        namesJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        namesJPanel.add(repositoryNameLabel);
        namesJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        namesJPanel.add(m_RepositoryNameJTextField);

        specifyNameCardJPanel.add(namesJPanel, BorderLayout.NORTH);

        addCard(specifyNameCardJPanel, Resource.getString(SPECIFY_NAMES), Resource.getString("SS_NAMES_CARD_HELP_TOPIC"));
    }

    /**
     * Builds the Allocate Capacity for Snapshot Card
     */
    private void createAllocateCapacityCard()
    {
        // Builds the allocation card: a summary of the repository and base volume, then the
        // same-group list, the other-groups list and the unconfigured option, each under its radio
        // button.
        Container allocateCardJPanel = new JPanel();
        JPanel allocateCardLabelsJPanel = new JPanel();
        JLabel cardInstructionLabel = new WorkaroundJLabel();
        JLabel baseVolCapLabel = new WorkaroundJLabel();
        JPanel repositoryCapSelectionJPanel = new JPanel();
        JLabel groupRAIDGroupLabel = new WorkaroundJLabel();

        // Scroll panes wrap the existing list fields, whose data and selection were set in
        // initializeComponents.
        JScrollPane sameGroupScrollPane = new JScrollPane(m_SameVolGroupJList);
        JScrollPane otherGroupScrollPane = new JScrollPane(m_OtherVolGroupJList);

        ButtonGroup capacityRadioButtonGroup = new ButtonGroup();

        // One renderer instance serves both lists.
        SelectFreeCapListRenderer listRenderer = new SelectFreeCapListRenderer(this);

        allocateCardJPanel.setLayout(new BorderLayout());
        repositoryCapSelectionJPanel.setLayout(new BoxLayout(repositoryCapSelectionJPanel, BoxLayout.Y_AXIS));

        allocateCardLabelsJPanel.setLayout(new BoxLayout(allocateCardLabelsJPanel, BoxLayout.Y_AXIS));

        m_SameFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));
        m_OtherFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
        m_UnconfiguredCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_UNCONFIGURED_CAPACITY_MNEMONIC"));

        cardInstructionLabel.setText(Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));

        // Shows the repository name as it stands now. updateRepositoryVolumeNameLabel rewrites
        // this label after the name is committed.
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolCapLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

        // The base volume's group number and the numeric value of its RAID level are formatted
        // into the group line.
        m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
        m_MessageParameters[1] = new Integer(m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        groupRAIDGroupLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));

        // Single selection lets valueChanged treat getSelectedValue as the only choice.
        m_SameVolGroupJList.setCellRenderer(listRenderer);
        m_SameVolGroupJList.addListSelectionListener(this);
        m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_OtherVolGroupJList.setCellRenderer(listRenderer);
        m_OtherVolGroupJList.addListSelectionListener(this);
        m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_SameFreeCapacityJRadioButton.addActionListener(this);
        m_OtherFreeCapacityJRadioButton.addActionListener(this);
        m_UnconfiguredCapacityJRadioButton.addActionListener(this);

        // Grouping makes the three capacity sources mutually exclusive, matching how
        // actionPerformed enables one list and clears the others.
        capacityRadioButtonGroup.add(m_SameFreeCapacityJRadioButton);
        capacityRadioButtonGroup.add(m_OtherFreeCapacityJRadioButton);
        capacityRadioButtonGroup.add(m_UnconfiguredCapacityJRadioButton);

        allocateCardLabelsJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));

        // Each label sits in a horizontal box with trailing glue, which keeps it left-aligned
        // inside the vertical panel.
        Container repositoryNameJPanel = new Box(BoxLayout.X_AXIS);
        repositoryNameJPanel.add(m_RepositoryNameLabel);
        repositoryNameJPanel.add(Box.createHorizontalGlue());
        allocateCardLabelsJPanel.add(repositoryNameJPanel);

        Container baseVolCapJPanel = new Box(BoxLayout.X_AXIS);
        baseVolCapJPanel.add(baseVolCapLabel);
        baseVolCapJPanel.add(Box.createHorizontalGlue());
        allocateCardLabelsJPanel.add(baseVolCapJPanel);

        Container groupRAIDGroupJPanel = new Box(BoxLayout.X_AXIS);
        groupRAIDGroupJPanel.add(groupRAIDGroupLabel);
        groupRAIDGroupJPanel.add(Box.createHorizontalGlue());
        allocateCardLabelsJPanel.add(groupRAIDGroupJPanel);

        allocateCardLabelsJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        repositoryCapSelectionJPanel.setBorder(BorderFactory.createTitledBorder(Resource
            .getString("SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE")));
        repositoryCapSelectionJPanel.add(m_SameFreeCapacityJRadioButton);
        repositoryCapSelectionJPanel.add(sameGroupScrollPane);
        repositoryCapSelectionJPanel.add(m_OtherFreeCapacityJRadioButton);
        repositoryCapSelectionJPanel.add(otherGroupScrollPane);
        repositoryCapSelectionJPanel.add(m_UnconfiguredCapacityJRadioButton);
        repositoryCapSelectionJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        Container instructionJTextAreaJPanel = new Box(BoxLayout.X_AXIS);
        instructionJTextAreaJPanel.add(cardInstructionLabel);
        instructionJTextAreaJPanel.add(Box.createHorizontalGlue());

        Container northJPanel = new Box(BoxLayout.Y_AXIS);
        northJPanel.add(instructionJTextAreaJPanel);
        northJPanel.add(allocateCardLabelsJPanel);

        allocateCardJPanel.add(northJPanel, BorderLayout.NORTH);
        allocateCardJPanel.add(repositoryCapSelectionJPanel, BorderLayout.CENTER);

        addCard(allocateCardJPanel, Resource.getString(ALLOCATE_CAPACITY), Resource.getString("SS_ALLOCATE_CARD_HELP_TOPIC"));
    }

    /**
     * Builds the Specify Repository Capacity for Snapshot Card
     */
    private void createSpecifyRepositoryCapacityCard()
    {
        // Builds the repository capacity card: the base and snapshot sizes, the source capacity,
        // the computed repository size, the percentage spinner and the free capacity left.
        Container specifyCapacityCardJPanel = new JPanel();
        JPanel specifyCapacityMainJPanel = new JPanel();
        JPanel capacityJPanel = new JPanel();
        JLabel baseVolCapLabel = new WorkaroundJLabel();
        JLabel snapshotVolCapLabel = new WorkaroundJLabel();
        JLabel freeAtLocationJLabel = new WorkaroundJLabel();
        JComponent repositoryCapIntroductionJTextArea = new TextAreaNoFocus(specifyCapacityMainJPanel.getBackground(),
            Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT"));
        Container spinnerFieldJPanel = new Box(BoxLayout.X_AXIS);

        specifyCapacityMainJPanel.setLayout(new BorderLayout());
        specifyCapacityCardJPanel.setLayout(new BoxLayout(specifyCapacityCardJPanel, BoxLayout.Y_AXIS));

        repositoryCapIntroductionJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

        // The width is forced to SPINBOX_WIDTH and the height kept; the preferred and maximum
        // sizes copy it so layouts do not resize the spinner.
        m_RepositoryCapacityPercentageSpinner
            .setMinimumSize(new Dimension(SPINBOX_WIDTH, (int)m_RepositoryCapacityPercentageSpinner.getMinimumSize().height));
        m_RepositoryCapacityPercentageSpinner.setPreferredSize(m_RepositoryCapacityPercentageSpinner.getMinimumSize());
        m_RepositoryCapacityPercentageSpinner.setMaximumSize(m_RepositoryCapacityPercentageSpinner.getPreferredSize());

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolCapLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

        // The snapshot size line reuses the base capacity arguments still in the shared array, so
        // it shows the base volume's size.
        snapshotVolCapLabel.setText(MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_SNAPSHOT_VOL_CAPACITY"),
            m_MessageParameters));

        // With no candidate yet, the source line shows 0 capacity and group number 1. Otherwise it
        // shows the candidate's usable size and the number of the group that holds its free
        // extent.
        if (m_VolCandidate == null)
            m_FormattedCapacity = "0";
        else
            m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;

        if (m_VolCandidate == null)
            m_MessageParameters[2] = new Integer(1);
        else
            m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));

        m_MessageParameters[3] = null;
        m_RepositoryCapLocLabel.setText(MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
            m_MessageParameters));

        // The stored repository capacity is cut to a whole number before formatting.
        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));

        freeAtLocationJLabel.setText(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
        freeAtLocationJLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        // Linking the label lets its mnemonic move focus to the spinner.
        freeAtLocationJLabel.setLabelFor(m_RepositoryCapacityPercentageSpinner);

        // The remaining figure is usable size minus repository size. For example, 30,000 - 10,000
        // leaves 20,000. It shows 0 without a candidate.
        if (m_VolCandidate == null)
            m_FormattedCapacity = "0";
        else
            m_FormattedCapacity = new DisplayCapacity((long)(m_VolCandidate.getUsableSize() - m_RepositoryCapacity)).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(MessageFormat
            .format(Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));

        capacityJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_SPECIFY_REP_CAP_CARD_CAPACITY_PANEL_TITLE")));
        capacityJPanel.setLayout(new BoxLayout(capacityJPanel, BoxLayout.Y_AXIS));

        Container baseVolCapacityJPanel = new Box(BoxLayout.X_AXIS);
        baseVolCapacityJPanel.add(baseVolCapLabel);
        baseVolCapacityJPanel.add(Box.createHorizontalGlue());
        capacityJPanel.add(baseVolCapacityJPanel);

        Container snapshopVolCapacityJPanel = new Box(BoxLayout.X_AXIS);
        snapshopVolCapacityJPanel.add(snapshotVolCapLabel);
        snapshopVolCapacityJPanel.add(Box.createHorizontalGlue());
        capacityJPanel.add(snapshopVolCapacityJPanel);

        Container freeCapUsedJPanel = new Box(BoxLayout.X_AXIS);
        freeCapUsedJPanel.add(m_RepositoryCapLocLabel);
        freeCapUsedJPanel.add(Box.createHorizontalGlue());
        capacityJPanel.add(freeCapUsedJPanel);

        capacityJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        spinnerFieldJPanel.add(m_RepositoryCapacityPercentageSpinner);
        spinnerFieldJPanel.add(Box.createHorizontalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
        spinnerFieldJPanel.add(freeAtLocationJLabel);

        JPanel introJPanel = new JPanel();
        introJPanel.setLayout(new BorderLayout());
        introJPanel.add(repositoryCapIntroductionJTextArea, BorderLayout.NORTH);

        specifyCapacityCardJPanel.add(introJPanel);
        specifyCapacityCardJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        Container capacityPanelJPanel = new Box(BoxLayout.X_AXIS);
        capacityPanelJPanel.add(capacityJPanel);
        specifyCapacityCardJPanel.add(capacityPanelJPanel);
        specifyCapacityCardJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        Container repositoryCapJPanel = new Box(BoxLayout.X_AXIS);
        repositoryCapJPanel.add(m_RepositoryCapacityLabel);
        repositoryCapJPanel.add(Box.createHorizontalGlue());
        specifyCapacityCardJPanel.add(repositoryCapJPanel);

        specifyCapacityCardJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        Container spinnerJPanel = new Box(BoxLayout.X_AXIS);
        spinnerJPanel.add(spinnerFieldJPanel);
        spinnerJPanel.add(Box.createHorizontalGlue());
        specifyCapacityCardJPanel.add(spinnerJPanel);
        specifyCapacityCardJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        Container freeCapRemainingJPanel = new Box(BoxLayout.X_AXIS);
        freeCapRemainingJPanel.add(m_FreeCapacityRemainingLabel);
        freeCapRemainingJPanel.add(Box.createHorizontalGlue());
        specifyCapacityCardJPanel.add(freeCapRemainingJPanel);

        specifyCapacityMainJPanel.add(specifyCapacityCardJPanel, BorderLayout.NORTH);

        addCard(specifyCapacityMainJPanel, Resource.getString(SPECIFY_REPOSITORY_CAPACITY), Resource.getString("SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC"));
    }

    /**
     * Builds the Specify Volume Parameters for Snapshot card
     */
    private void createSpecifyVolumeParamsCard()
    {
        // Builds the advanced parameters card: snapshot mapping choice, repository warning
        // threshold spinner and repository-full policy.
        Container specifyParametersCardJPanel = new JPanel();
        JPanel snapshotParametersJPanel = new JPanel();
        JPanel repositoryParametersJPanel = new JPanel();

        WorkaroundJLabel snapshotParametersLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_ADVANCED_PARAM_LABEL"));
        WorkaroundJLabel mappingLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_MAPPING_PARAM_LABEL"));
        WorkaroundJLabel warningPercentageLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_THRESHOLD_WARN_PARAM_LABEL"));
        WorkaroundJLabel repositoryFullLabel =  new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_FULL_PARAM_LABEL"));
        JLabel percentageLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));

        ButtonGroup mappingGroup = new ButtonGroup();
        ButtonGroup repositoryFullPolicyGroup = new ButtonGroup();

        Container thresholdSpinnerJPanel = new Box(BoxLayout.X_AXIS);

        specifyParametersCardJPanel.setLayout(new BorderLayout());
        snapshotParametersJPanel.setLayout(new BoxLayout(snapshotParametersJPanel, BoxLayout.Y_AXIS));
        repositoryParametersJPanel.setLayout(new BoxLayout(repositoryParametersJPanel, BoxLayout.Y_AXIS));

        // Separate groups make mapping and repository-full policy two independent exclusive
        // choices.
        mappingGroup.add(m_AutomaticMappingJRadioButton);
        mappingGroup.add(m_PartitionMappingJRadioButton);
        repositoryFullPolicyGroup.add(m_FailSnapshotJRadioButton);
        repositoryFullPolicyGroup.add(m_FailBaseJRadioButton);

        m_AutomaticMappingJRadioButton.addActionListener(this);
        m_PartitionMappingJRadioButton.addActionListener(this);
        m_FailSnapshotJRadioButton.addActionListener(this);
        m_FailBaseJRadioButton.addActionListener(this);

        m_AutomaticMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_AUTOMATIC_MAPPING_MNEMONIC"));
        m_PartitionMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_PARTITION_MAPPING_MNEMONIC"));
        m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

        // With a partitions feature enabled, partition mapping becomes the default, replacing the
        // automatic selection made in initializeComponents. Otherwise the partition button is
        // disabled and the flag cleared.
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {
            m_PartitionMappingJRadioButton.setSelected(true);
            m_PartitionMapping = true;
        }
        else
        {
            m_PartitionMapping = false;
            m_PartitionMappingJRadioButton.setEnabled(false);
        }

        snapshotParametersJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_SNAPSHOT_PARAMETERS_PANEL_TITLE")));
        Container mappingParameterJPanel = new Box(BoxLayout.X_AXIS);
        mappingParameterJPanel.add(mappingLabel);
        mappingParameterJPanel.add(Box.createHorizontalGlue());
        snapshotParametersJPanel.add(mappingParameterJPanel);

        Container autoMappingJPanel = new Box(BoxLayout.X_AXIS);
        autoMappingJPanel.add(m_AutomaticMappingJRadioButton);
        autoMappingJPanel.add(Box.createHorizontalGlue());
        snapshotParametersJPanel.add(autoMappingJPanel);

        Container partitionMappingJPanel = new Box(BoxLayout.X_AXIS);
        partitionMappingJPanel.add(m_PartitionMappingJRadioButton);
        partitionMappingJPanel.add(Box.createHorizontalGlue());
        snapshotParametersJPanel.add(partitionMappingJPanel);

        snapshotParametersJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // The spinner range is 1 to 100 and it starts at the current threshold, the array default
        // unless already changed.
        m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
        m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
        m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);
        m_ThresholdWarningPercentageSpinner
            .setMinimumSize(new Dimension(SPINBOX_WIDTH, (int)m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
        m_ThresholdWarningPercentageSpinner.setPreferredSize(m_ThresholdWarningPercentageSpinner.getMinimumSize());
        m_ThresholdWarningPercentageSpinner.setMaximumSize(m_ThresholdWarningPercentageSpinner.getPreferredSize());
        // Only after configuration is the wizard registered, so it receives changes the user makes
        // from here on.
        m_ThresholdWarningPercentageSpinner.addChangeListener(this);
        percentageLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        percentageLabel.setLabelFor(m_ThresholdWarningPercentageSpinner);

        thresholdSpinnerJPanel.add(m_ThresholdWarningPercentageSpinner);
        thresholdSpinnerJPanel.add(Box.createHorizontalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        thresholdSpinnerJPanel.add(percentageLabel);

        repositoryParametersJPanel.setBorder(BorderFactory.createTitledBorder(Resource
            .getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_PARAMETERS_PANEL_TITLE")));

        Container warningThresholdJPanel = new Box(BoxLayout.X_AXIS);
        warningThresholdJPanel.add(warningPercentageLabel);
        warningThresholdJPanel.add(Box.createHorizontalGlue());
        repositoryParametersJPanel.add(warningThresholdJPanel);
        repositoryParametersJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        Container thresholdJPanel = new Box(BoxLayout.X_AXIS);
        thresholdJPanel.add(thresholdSpinnerJPanel);
        thresholdJPanel.add(Box.createHorizontalGlue());
        repositoryParametersJPanel.add(thresholdJPanel);
        repositoryParametersJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        Container repositoryFullJPanel = new Box(BoxLayout.X_AXIS);
        repositoryFullJPanel.add(repositoryFullLabel);
        repositoryFullJPanel.add(Box.createHorizontalGlue());
        repositoryParametersJPanel.add(repositoryFullJPanel);

        Container failSnapshotJPanel = new Box(BoxLayout.X_AXIS);
        failSnapshotJPanel.add(m_FailSnapshotJRadioButton);
        failSnapshotJPanel.add(Box.createHorizontalGlue());
        repositoryParametersJPanel.add(failSnapshotJPanel);

        Container failBaseJPanel = new Box(BoxLayout.X_AXIS);
        failBaseJPanel.add(m_FailBaseJRadioButton);
        failBaseJPanel.add(Box.createHorizontalGlue());
        repositoryParametersJPanel.add(failBaseJPanel);

        repositoryParametersJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        Container instructionTextJPanel = new Box(BoxLayout.X_AXIS);
        instructionTextJPanel.add(snapshotParametersLabel);
        instructionTextJPanel.add(Box.createHorizontalGlue());

        Container northJPanel = new Box(BoxLayout.Y_AXIS);
        northJPanel.add(instructionTextJPanel);
        northJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        northJPanel.add(snapshotParametersJPanel);
        northJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        northJPanel.add(repositoryParametersJPanel);
        northJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        specifyParametersCardJPanel.add(northJPanel, BorderLayout.NORTH);

        addCard(specifyParametersCardJPanel, Resource.getString(SPECIFY_VOLUME_PARAMS),
            Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC"));
    }

    /**
     * Builds the Specify Volume Group Parameters for the selected Free Extent
     */
    private void createSpecifyVolumeGroupParamsCard()
    {
        // Builds the volume group card for a repository on unconfigured drives: the base volume
        // summary and a VolumeCandidatePanel for choosing the new group's candidate.
        JPanel specifyVolGroupCardJPanel = new JPanel();
        JComponent specifyVolGroupJTextArea = new TextAreaNoFocus(specifyVolGroupCardJPanel.getBackground(),
            Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_INTRO_TEXT"));
        JPanel baseVolumeVolGroupPanel = new JPanel();
        JLabel baseVolCapLabel = new WorkaroundJLabel();
        JLabel groupRAIDGroupLabel = new WorkaroundJLabel();

        specifyVolGroupCardJPanel.setLayout(new BoxLayout(specifyVolGroupCardJPanel, BoxLayout.Y_AXIS));
        baseVolumeVolGroupPanel.setLayout(new BoxLayout(baseVolumeVolGroupPanel, BoxLayout.Y_AXIS));

        // The panel gets the facade to build candidates. Registering this wizard sends its
        // selections to valueChanged, which takes them only while m_CreateNewVolumeGroup is true.
        m_VolumeCandidateJPanel = new VolumeCandidatePanel(m_Facade, this);
        m_VolumeCandidateJPanel.addListSelectionListener(this);

        specifyVolGroupJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

        // The labels are refilled with the current repository name, base capacity and base group,
        // using the same resource texts as the allocation card.
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolCapLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

        m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
        m_MessageParameters[1] = new Integer(m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        groupRAIDGroupLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));

        baseVolumeVolGroupPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));
        m_VolumeCandidateJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_PANEL_TITLE")));

        Container repositoryNameJPanel = new Box(BoxLayout.X_AXIS);
        repositoryNameJPanel.add(m_RepositoryNameLabel);
        repositoryNameJPanel.add(Box.createHorizontalGlue());
        baseVolumeVolGroupPanel.add(repositoryNameJPanel);

        Container baseVolCapJPanel = new Box(BoxLayout.X_AXIS);
        baseVolCapJPanel.add(baseVolCapLabel);
        baseVolCapJPanel.add(Box.createHorizontalGlue());
        baseVolumeVolGroupPanel.add(baseVolCapJPanel);

        Container groupRAIDGroupJPanel = new Box(BoxLayout.X_AXIS);
        groupRAIDGroupJPanel.add(groupRAIDGroupLabel);
        groupRAIDGroupJPanel.add(Box.createHorizontalGlue());
        baseVolumeVolGroupPanel.add(groupRAIDGroupJPanel);
        baseVolumeVolGroupPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        Container introductionJTextJPanel = new JPanel();
        introductionJTextJPanel.setLayout(new BorderLayout());
        introductionJTextJPanel.add(specifyVolGroupJTextArea, BorderLayout.NORTH);

        specifyVolGroupCardJPanel.add(introductionJTextJPanel);
        specifyVolGroupCardJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        specifyVolGroupCardJPanel.add(baseVolumeVolGroupPanel);
        specifyVolGroupCardJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        specifyVolGroupCardJPanel.add(m_VolumeCandidateJPanel);
        specifyVolGroupCardJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        addCard(specifyVolGroupCardJPanel, Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS),
            Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_HELP_TOPIC"));
    }

    /**
     * Builds the Final Preview Card for Snapshot Volume
     */
    private void createFinalPreviewCard()
    {
        // Builds the preview card summarising the snapshot, with name, capacity and mapping, and
        // the repository, with name, capacity, source, threshold and full policy.
        JPanel finalPreviewCardJPanel = new JPanel();
        JComponent previewIntroductionJTextArea = new TextAreaNoFocus(finalPreviewCardJPanel.getBackground(),
            Resource.getString("SS_PREVIEW_CARD_INTRO_TEXT"));
        JLabel snapshotIcon = new WorkaroundJLabel();
        JLabel repositoryIcon = new WorkaroundJLabel();
        JLabel snapshotCapLabel = new WorkaroundJLabel();
        Container previewJPanel = new Box(BoxLayout.Y_AXIS);

        finalPreviewCardJPanel.setLayout(new BorderLayout());

        previewIntroductionJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

        snapshotIcon.setText(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_ICON_LABEL"));
        snapshotIcon.setIcon(SamResource.getGlobalIcon("ICON_SNAPSHOT_GENERIC"));
        repositoryIcon.setText(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_ICON_LABEL"));
        repositoryIcon.setIcon(SamResource.getGlobalIcon("ICON_REPOSITORY_GENERIC"));

        m_MessageParameters[0] = m_SnapshotVolumeName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"), m_MessageParameters));

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        snapshotCapLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_CAPACITY"), m_MessageParameters));

        // The mapping text follows the flag as left by initializeComponents and
        // createSpecifyVolumeParamsCard. Later radio button actions rewrite it.
        if (m_PartitionMapping)
        {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }
        else
        {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }

        m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));

        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"), m_MessageParameters));

        // The repository line also shows the percentage, for example 10,000 at 20%.
        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
        m_MessageParameters[3] = null;
        m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"), m_MessageParameters));

        // Fills the capacity-used-from label from the candidate selected so far.
        updateCapacityUsedFromLabel();

        m_MessageParameters[0] = new Integer(m_ThresholdWarning);
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;

        m_ThresholdWarningLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_THRESHOLD_WARNING_PERCENTAGE"), m_MessageParameters));

        // Policy text follows the current flag. actionPerformed rewrites it when the user changes
        // the choice.
        if (m_FailSnapshot)
        {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }
        else
        {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }

        m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));

        previewJPanel.add(previewIntroductionJTextArea);
        previewJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        previewJPanel.add(snapshotIcon);
        previewJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        previewJPanel.add(m_SnapshotNameLabel);
        previewJPanel.add(snapshotCapLabel);

        // Advanced-only labels start hidden. showingCard or the intro buttons reveal them on the
        // advanced path.
        m_MappingLabel.setVisible(false);
        previewJPanel.add(m_MappingLabel);

        previewJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        previewJPanel.add(repositoryIcon);
        previewJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        previewJPanel.add(m_FinalRepositoryNameLabel);
        previewJPanel.add(m_FinalRepositoryCapacityLabel);
        previewJPanel.add(m_CapacityUsedFromLabel);

        m_ThresholdWarningLabel.setVisible(false);
        m_RepositoryFullLabel.setVisible(false);
        previewJPanel.add(m_ThresholdWarningLabel);
        previewJPanel.add(m_RepositoryFullLabel);

        finalPreviewCardJPanel.add(previewJPanel, BorderLayout.NORTH);

        addCard(finalPreviewCardJPanel, Resource.getString(FINAL_PREVIEW), Resource.getString("SS_PREVIEW_CARD_HELP_TOPIC"));
    }

    /**
     * Verify that the user assigned label is valid (not duplicate)
     * @param userAssignedLabel name string to be checked
     * @return true if the name is invalid or already in use, false otherwise
     */
    private boolean verifyUserAssignedLabel(String userAssignedLabel)
    {
        // Returns true when the name is unacceptable and false when it may be used. Each rejection
        // shows a message box, and a duplicate also moves focus to the field that holds that name.
        boolean validateFlag = false;
        String matchedName = "";
        VolumeInfo currentVolumeInfo = null;
        SnapshotVolumeInfo currentSnaphotVolumeInfo = null;

        // A name that fails the shared validity rule is rejected at once, without the duplicate
        // search.
        if (!Utilities.isNameValid(userAssignedLabel))
        {
            validateFlag = true;
            MessageBox messageBox = new MessageBox(this, SharedResource.getString("INVALID_NAME_ERROR"), SharedResource
                .getString("INVALID_NAME"), 18, 4, 11);
            messageBox.setVisible(true);
            messageBox.addWindowListener(new CreateSnapshotWizardClosure2(this));
            return validateFlag;
        }

        // Existing volumes are searched first, then snapshot volumes only if nothing matched. The
        // first exact, case-sensitive match stops the search.
        VolumeInfo volumes[] = m_StorageArrayInfo.getVolumeInfos();
        for (int i = 0; i < volumes.length; i++)
        {
            if (userAssignedLabel.equals(volumes[i].getUserAssignedLabel()))
            {
                validateFlag = true;
                matchedName = volumes[i].getUserAssignedLabel();
                break;
            }
        }

        if (!validateFlag)
        {
            SnapshotVolumeInfo snapshotVolumes[] = m_StorageArrayInfo.getSnapshotVolumeInfos();
            for (int i = 0; i < snapshotVolumes.length; i++)
            {
                if (userAssignedLabel.equals(snapshotVolumes[i].getUserAssignedLabel()))
                {
                    validateFlag = true;
                    matchedName = snapshotVolumes[i].getUserAssignedLabel();
                    break;
                }
            }
        }

        // Duplicate message naming the clashing label.
        if (validateFlag)
        {
            m_MessageParameters[0] = matchedName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
            MessageBox messageBox = new MessageBox(this, Resource.getString("SS_DUPLICATE_VOLUME_NAME_TITLE"), MessageFormat
                .format(Resource.getString("SS_DUPLICATE_VOLUME_NAME"), m_MessageParameters), 18, 4, 10);
            messageBox.setVisible(true);
        }

        // Focus goes to whichever field's committed name equals the matched name, so the user can
        // fix that field directly.
        if (matchedName.equals(m_SnapshotVolumeName))
            m_SnapshotVolumeNameJTextField.requestFocus();
        else
            if (matchedName.equals(m_RepositoryName))
                m_RepositoryNameJTextField.requestFocus();

        return validateFlag;
    }

    /**
     * a private method to update the Snapshot Volume Name label
     */
    private void updateSnapshotVolumeNameLabel()
    {
        // Commits the trimmed field text as the snapshot name and rewrites the preview label. For
        // example, "  snap1 " is stored as "snap1".
        m_SnapshotVolumeName = m_SnapshotVolumeNameJTextField.getText().trim();
        m_MessageParameters[0] = m_SnapshotVolumeName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"), m_MessageParameters));
        m_SnapshotNameLabel.revalidate();
    }

    /**
     * a private method to update the Repository Volume Name label
     */
    private void updateRepositoryVolumeNameLabel()
    {
        // Commits the trimmed repository name and rewrites both places that show it: the
        // allocation card's label and the preview's label.
        m_RepositoryName = m_RepositoryNameJTextField.getText().trim();
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));
        m_RepositoryNameLabel.revalidate();
        m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"), m_MessageParameters));
        m_FinalRepositoryNameLabel.revalidate();
    }

    /**
     * a private method to update the Reposiotry capacity value label
     */
    private void updateRepositoryCapacityValueLabel()
    {
        // Refreshes both the capacity card's repository label and the preview's repository label
        // from the current repository capacity. The preview label also shows the percentage.
        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;

        m_RepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));
        m_RepositoryCapacityLabel.revalidate();

        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
        m_MessageParameters[3] = null;

        m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));
    }

    /**
     * a private method to update the Free Capacity Remaining label
     */
    private void updateFreeCapacityRemainingLabel()
    {
        // Dereferences m_VolCandidate, so a candidate must already be selected. For example,
        // usable 30,000 minus 12,500.6 gives 17,499.4, shown as 17,499 after the cast.
        m_FormattedCapacity = new DisplayCapacity((long)(m_VolCandidate.getUsableSize() - m_RepositoryCapacity)).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));
        m_FreeCapacityRemainingLabel.revalidate();
    }

    /**
     * a private method to update the Free Capacity Used At Location Label
     * This method updates volume candidate capacity being used for snapshot volume
     * For Same-group and Other-group free capacity selection this label also shows
     * the sequence number of the volume group of the free capacity
     * For create new volume group this method uses the new volume group message
     */
    private void updateFreeCapacityLocLabel()
    {
        // Shows the candidate's usable size. Slot 2 is left empty for a new group and otherwise
        // holds the number of the group that holds the candidate's free extent.
        m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[3] = null;

        if (m_CreateNewVolumeGroup)
        {
            m_MessageParameters[2] = null;

            m_RepositoryCapLocLabel.setText(MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED_NEW_VG"),
                m_MessageParameters));
        }
        else
        {
            m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));

            m_RepositoryCapLocLabel.setText(MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
                m_MessageParameters));
        }
        m_RepositoryCapLocLabel.revalidate();
    }

    /**
     * a method to update the capacity used from location label
     */
    private void updateCapacityUsedFromLabel()
    {
        // Without a candidate a capacity of 1 is formatted. For a new group the new-group text is
        // used. Otherwise the group number is added, and with neither case the label keeps its
        // earlier text.
        if (m_VolCandidate != null)
            m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
        else
            m_FormattedCapacity = new DisplayCapacity(1L).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;

        if (m_CreateNewVolumeGroup)
        {
            m_CapacityUsedFromLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED_NEW_VG"),
                m_MessageParameters));
        }
        else
            if (m_VolCandidate != null)
            {
                m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
                m_CapacityUsedFromLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED"),
                    m_MessageParameters));
            }

        m_CapacityUsedFromLabel.revalidate();
    }

    /**
     * a private method to update Thershold Warning label
     */
    private void updateThresholdWarningLabel()
    {
        // Formats the current threshold percent into the preview's threshold label.
        m_MessageParameters[0] = new Integer(m_ThresholdWarning);
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;

        m_ThresholdWarningLabel.setText(MessageFormat.format(Resource
            .getString("SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"), m_MessageParameters));
        m_ThresholdWarningLabel.revalidate();
    }

    /**
     * Initializes all the custom components like list boxes and spinners
     */
    private void initializeComponents()
    {
        // Prepares shared state before any card exists: spinner setup, default choices, sorting
        // free extents, choosing the initial candidate, enabling options by available capacity,
        // and default names.
        Vector freeCapacityVector = null;
        boolean sameGroupHasCandidate = false;
        boolean otherGroupHasCandidate = false;

        int defaultSpinnerPosition = -1;

        // Only the spinner's start value, minimum and text length are set here. The maximum comes
        // from updateRepositoryCapPercentageMax once a candidate is known.
        m_RepositoryCapacityPercentageSpinner.setPosition(m_RepositoryCapacityPercentage);
        m_RepositoryCapacityPercentageSpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
        m_RepositoryCapacityPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);
        m_RepositoryCapacityPercentageSpinner.addChangeListener(this);

        // The starting repository capacity follows the default percentage; stateChanged recomputes
        // it the same way.
        m_RepositoryCapacity = m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();

        m_SimpleJRadioButton.setText(Resource.getString("RADIOBUTTON_SIMPLE"));
        m_AdvancedJRadioButton.setText(Resource.getString("RADIOBUTTON_ADVANCED"));
        m_SameFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_SAME_GROUP_CAPACITY"));
        m_UnconfiguredCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_UNCONFIGURED_CAPACITY"));
        m_OtherFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
        m_AutomaticMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_AUTOMATIC_MAPPING"));
        m_PartitionMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_PARTITION_MAPPING"));
        m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));

        // The defaults are automatic mapping and fail-snapshot, matching the initial values of
        // m_PartitionMapping and m_FailSnapshot.
        m_AutomaticMappingJRadioButton.setSelected(true);
        m_FailSnapshotJRadioButton.setSelected(true);

        // Every option starts disabled and unselected. The availability checks below turn on only
        // what the array can support.
        m_SimpleJRadioButton.setSelected(false);
        m_SimpleJRadioButton.setEnabled(false);

        m_AdvancedJRadioButton.setSelected(false);
        m_AdvancedJRadioButton.setEnabled(false);

        m_SameFreeCapacityJRadioButton.setEnabled(false);

        m_SameVolGroupJList.setEnabled(false);

        m_OtherFreeCapacityJRadioButton.setEnabled(false);
        m_OtherVolGroupJList.setEnabled(false);
        m_UnconfiguredCapacityJRadioButton.setEnabled(false);

        m_SimpleTextArea.setEnabled(false);

        // Free drives make a new volume group possible, which also decides in done() whether its
        // card is built.
        if (m_StorageArrayInfo.containsFreeDrives())
        {
            m_UnconfiguredCapacity = true;
        }

        // build Free Capacity Vector for the same group and other groups
        buildFreeCapacityVectors();

        // Make selections based on available repository. SAME would have the highest priority follwed by Other
        RepositoryVolumeCandidate bestRepVolCand = getPreferredFreeExtentInfo(m_SameVGFreeCap);
        // use the preferred candidate of the same group as the selected one
        if (bestRepVolCand != null)
            m_VolCandidate = bestRepVolCand.getVolumeCandidate();

        // if the volume candidate is still not a valid one check the 'Other' vector for volume candidates
        if (m_VolCandidate == null)
        {
            // If the same group gave no candidate, the other groups are tried.
            bestRepVolCand = getPreferredFreeExtentInfo(m_OtherVGFreeCap);
            if (bestRepVolCand != null)
                m_VolCandidate = bestRepVolCand.getVolumeCandidate();
        }

        if (m_VolCandidate != null)
        {
            Trace.println(63, "CreateSnapshot: initializeComponents: Volume Candidate Selection Type: "
                + m_VolCandidate.getCandidateSelectionType().getValue());
        }

        // The lists show every qualifying extent, including those without a candidate.
        m_SameVolGroupJList.setListData(m_SameVGFreeCap);
        m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);

        if (m_VolCandidate != null)
        {
            // With a candidate chosen, the spinner maximum is limited to what it can hold before
            // any list selection fires valueChanged.
            updateRepositoryCapPercentageMax();

            // Despite its name, this holds a list index. The entry matching the chosen candidate
            // is selected in the same-group list if present, otherwise in the other list.
            defaultSpinnerPosition = getDefaultVolCandidateJListIndex(m_SameVGFreeCap);
            if (defaultSpinnerPosition >= 0)
            {
                m_SameVolGroupJList.setSelectedIndex(defaultSpinnerPosition);
            }
            else
            {
                defaultSpinnerPosition = getDefaultVolCandidateJListIndex(m_OtherVGFreeCap);
                m_OtherVolGroupJList.setSelectedIndex(defaultSpinnerPosition);
            }
        }

        // Code to enable and select radio buttons based on available capacity
        for (int i = 0; i < m_SameVGFreeCap.size(); i++)
        {
            // Scans each vector for at least one entry that has a candidate, so that an extent
            // without one does not enable its option.
            if (((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
            {
                sameGroupHasCandidate = true;
                break;
            }
        }

        for (int i = 0; i < m_OtherVGFreeCap.size(); i++)
        {
            if (((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
            {
                otherGroupHasCandidate = true;
                break;
            }
        }

        // A same-group candidate allows both paths. Other-group candidates or free drives only
        // enable the advanced path.
        if (sameGroupHasCandidate)
        {
            m_SimpleJRadioButton.setEnabled(true);
            m_SimpleTextArea.setEnabled(true);
            m_SameFreeCapacityJRadioButton.setEnabled(true);
            m_SameVolGroupJList.setEnabled(true);
            m_AdvancedJRadioButton.setEnabled(true);
        }

        if (otherGroupHasCandidate)
        {
            m_AdvancedJRadioButton.setEnabled(true);
            m_OtherFreeCapacityJRadioButton.setEnabled(true);
            m_OtherVolGroupJList.setEnabled(true);
        }

        if (m_UnconfiguredCapacity)
        {
            m_AdvancedJRadioButton.setEnabled(true);
            m_UnconfiguredCapacityJRadioButton.setEnabled(true);
        }

        // Initial selection. A same-group candidate selects simple with same group. Only other
        // groups and no free drives selects advanced with other groups. Other groups plus free
        // drives, or free drives alone, selects advanced with a new volume group. With none of
        // these nothing is selected.
        if (sameGroupHasCandidate)
        {
            m_SimpleJRadioButton.setSelected(true);
            m_SameFreeCapacityJRadioButton.setSelected(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
        }
        else
            if (!sameGroupHasCandidate && otherGroupHasCandidate && !m_UnconfiguredCapacity)
            {
                m_AdvancedPath = true;
                m_OtherFreeCapacityJRadioButton.setSelected(true);
                m_AdvancedJRadioButton.setSelected(true);
            }
            else
                if (!sameGroupHasCandidate && otherGroupHasCandidate && m_UnconfiguredCapacity)
                {
                    m_AdvancedPath = true;
                    m_AdvancedJRadioButton.setSelected(true);
                    m_UnconfiguredCapacityJRadioButton.setSelected(true);
                    m_OtherVolGroupJList.clearSelection();
                    m_OtherVolGroupJList.setEnabled(false);
                    m_CreateNewVolumeGroup = true;
                }
                else
                    if (!otherGroupHasCandidate && m_UnconfiguredCapacity)
                    {
                        m_AdvancedPath = true;
                        m_AdvancedJRadioButton.setSelected(true);
                        m_UnconfiguredCapacityJRadioButton.setSelected(true);
                        m_VolCandidate = null;
                        m_CreateNewVolumeGroup = true;
                    }

        // default names
        m_SnapshotVolumeName = SamUtilities.getDefaultSnapshotName(m_BaseVolume, m_StorageArrayInfo);
        // Default names come from shared helpers based on the base volume and the array.
        m_RepositoryName = SamUtilities.getDefaultRepositoryName(m_BaseVolume, m_StorageArrayInfo);
    }

    /**
     * Builds two vectors that contain the Free Capacity available within same volume group
     * of the selected Base Volume and any other Volume Group in the storage array.
     * The vectors contain the Free Extent on the Volume Group and the corresponding VolumeCandidate.
     */
    private void buildFreeCapacityVectors()
    {
        // Sorts the array's free extents into same-group and other-group vectors and attaches each
        // one's candidate, which may be null.
        RepositoryVolumeCandidate tempRepVolCand = null;
        m_FreeExtents = m_StorageArrayInfo.getFreeExtentInfos();

        if (Trace.isTracing(63))
            Trace.println(63, "CreateSnapshot: Found " + m_FreeExtents.length + " Free Extents");

        for (int i = 0; i < m_FreeExtents.length; i++)
        {
            // An extent qualifies only if its raw capacity is at least the minimum repository size
            // and at least 1% of the base capacity. For example, a 200,000 base requires 2,000.
            if (m_Min_Repository_Size <= m_FreeExtents[i].getRawCapacity())
            {
                if (m_FreeExtents[i].getRawCapacity() >= m_BaseVolume.getCapacity() * PERCENTAGE_FACTOR)
                {
                    // compare VolGroupRef
                    if (m_FreeExtents[i].getVolumeGroupInfo().getReference()
                        .equals(m_BaseVolume.getVolumeGroupInfo().getReference()))
                    {
                        // Extents in the base volume's own group go to the same-group vector, and
                        // the rest go to the other-group vector.
                        tempRepVolCand = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                        tempRepVolCand.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                        m_SameVGFreeCap.addElement(tempRepVolCand);
                        if (Trace.isTracing(63))
                            Trace.println(63, "CreateSnapshot: Adding Same Group Free Extents: "
                                + m_FreeExtents[i].getRawCapacity());
                    }
                    else
                    {
                        tempRepVolCand = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                        tempRepVolCand.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                        m_OtherVGFreeCap.addElement(tempRepVolCand);
                        if (Trace.isTracing(63))
                            Trace.println(63, "CreateSnapshot: Adding Other Group Free Extents: "
                                + m_FreeExtents[i].getRawCapacity());
                    }
                }
            }
        }
    }

    /**
     * This method returns FreeExtentInfo from the vector passed based on the requested repository capacity.
     * @return the smallest suitable free extent candidate, or null if the vector is empty
     */
    private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector fECandidates)
    {
        // Picks one entry from a vector: the smallest extent that fits the requested repository
        // size with the base group's RAID level, else the smallest overall. An entry with a
        // candidate is preferred, and an empty vector returns null.
        RepositoryVolumeCandidate repVolCandReturn = null;
        repVolCandReturn = null;
        Vector freeCapVector = new Vector();
        FreeExtentInfo freeExtentTemp = null;

        // Callers must handle this null. actionPerformed dereferences the result, but only for
        // vectors its enabled buttons guarantee are non-empty.
        if (fECandidates.isEmpty())
        {
            Trace.println(63, "CreateSnapshot: getPreferredFreeExtentInfo: No Free Extents! - returning null");
            return repVolCandReturn;
        }

        if (!fECandidates.isEmpty())
        {
            for (int i = 0; i < fECandidates.size(); i++)
            {
                freeExtentTemp = ((RepositoryVolumeCandidate)fECandidates.elementAt(i)).getFreeExtentInfo();
                // First pass keeps extents whose raw capacity is at least the repository capacity
                // and whose group RAID level equals the base group's level.
                if (freeExtentTemp.getRawCapacity() >= m_RepositoryCapacity)
                {
                    // also check for the RAID Level on the volume group
                    if (freeExtentTemp.getVolumeGroupInfo().getRaidLevel().getValue() == m_BaseVolume.getVolumeGroupInfo()
                        .getRaidLevel().getValue())
                        freeCapVector.addElement(fECandidates.elementAt(i));
                }
            }

            // Smallest raw capacity wins, and a tie goes to the later entry because of the <=
            // test. For example, for capacities 50, 30, 30 that all have candidates, the third is
            // chosen. A later entry replaces the current pick only if it has a candidate.
            if (!freeCapVector.isEmpty())
            {
                repVolCandReturn = (RepositoryVolumeCandidate)freeCapVector.firstElement();
                for (int i = 1; i < freeCapVector.size(); i++)
                {
                    if (((RepositoryVolumeCandidate)freeCapVector.elementAt(i)).getFreeExtentInfo().getRawCapacity() <= repVolCandReturn
                        .getFreeExtentInfo().getRawCapacity())
                    {
                        if (((RepositoryVolumeCandidate)freeCapVector.elementAt(i)).getVolumeCandidate() != null)
                            repVolCandReturn = (RepositoryVolumeCandidate)freeCapVector.elementAt(i);
                    }
                }
            }
            else
            {
                // If nothing fits, the same smallest-extent search runs over all entries instead.
                repVolCandReturn = (RepositoryVolumeCandidate)fECandidates.firstElement();
                for (int i = 1; i < fECandidates.size(); i++)
                {
                    if (((RepositoryVolumeCandidate)fECandidates.elementAt(i)).getFreeExtentInfo().getRawCapacity() <= repVolCandReturn
                        .getFreeExtentInfo().getRawCapacity())
                    {
                        if (((RepositoryVolumeCandidate)fECandidates.elementAt(i)).getVolumeCandidate() != null)
                            repVolCandReturn = (RepositoryVolumeCandidate)fECandidates.elementAt(i);
                    }
                }
            }
        }

        // don't return a repVolCandReturn with a null VolumeCandidate
        if (repVolCandReturn.getVolumeCandidate() == null)
        {
            // If the pick still has no candidate, the first entry that has one is used. If none
            // has one, the entry is returned with a null candidate.
            for (int i = 0; i < fECandidates.size(); i++)
            {
                if (((RepositoryVolumeCandidate)fECandidates.elementAt(i)).getVolumeCandidate() != null)
                {
                    repVolCandReturn = (RepositoryVolumeCandidate)fECandidates.elementAt(i);
                    break;
                }
            }
        }

        if (repVolCandReturn != null)
            Trace.println(63, "CreateSnapshot: getPreferredFreeExtentInfo: Returning Free Extent: "
                + repVolCandReturn.getFreeExtentInfo().getRawCapacity());

        return repVolCandReturn;
    }

    /**
     * This method returns the correct VolumeCandidateInfo based on given FreeExtentInfo
     * @return VolumeCandidate selected
     */
    private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo freeExtent)
    {
        // Finds the loaded candidate whose free extent has the same reference as the given extent.
        // Returns null when none matches, and that null is stored on the entry.
        VolumeCandidateInfo volCandReturn = null;

        for (int i = 0; i < m_FEVolCandidateInfos.length; i++)
        {
            if (m_FEVolCandidateInfos[i].getFreeExtentInfo().getReference().equals(freeExtent.getReference()))
            {
                volCandReturn = m_FEVolCandidateInfos[i];
                Trace.println(63, "Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo for FreeExtents: "
                    + volCandReturn.getUsableSize());
                break;
            }
        }

        return volCandReturn;
    }

    /**
     * Loads the volume candidates for the free extents in the background while the busy window is shown
     */
    private void getFEVolCandidateInfos(Window parent)
    {
        // The busy window appears over the parent before the load starts. The wizard's done() and
        // handleException are the paths that close it again.
        showBusyWindow(parent);

        CreateSnapshotWizardClosure3 feLoadTask = new CreateSnapshotWizardClosure3(this, this);
        feLoadTask.start();
    }

    /**
     * Calculate the maximum capacity percentage that can be set for the repository spinner box
     */
    private void updateRepositoryCapPercentageMax()
    {
        // Maximum percent = usable size * 100 / base capacity, cut to an integer. For example,
        // 30,000 / 100,000 gives 30, while 150,000 gives 150, which the cap below reduces to 120.
        int maxPercent = (int)(m_VolCandidate.getUsableSize() * PERCENTAGE_MULTIPLY / m_BaseVolume.getCapacity());
        if (maxPercent < REP_CAPACITY_PERCENTAGE_MAX)
        {
            m_RepositoryCapacityPercentageSpinner.setMaximum(maxPercent);
        }
        else
            m_RepositoryCapacityPercentageSpinner.setMaximum(REP_CAPACITY_PERCENTAGE_MAX);

        // A current value above the candidate's limit is pulled down to that limit so the
        // repository fits.
        if (m_RepositoryCapacityPercentageSpinner.getValue() > maxPercent)
        {
            m_RepositoryCapacityPercentageSpinner.setPosition(maxPercent);
        }
    }

    /**
     * Shows the 'Busy Window' that is used to prevent the user
     * from interacting with the GUI until operations are complete
     */
    private void showBusyWindow(Window parent)
    {
        // An existing window is reused and brought to the front, so repeated calls do not stack
        // windows.
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Closes the 'Busy Window' shown during long operations
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {

            // Sending WINDOW_CLOSING lets the busy window's own closing handling run. Clearing the
            // field makes repeated calls harmless.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * returns the sequence number of the Volume Group of the associaeted VolCandidateRef
     * @return sequence number of the volume group, or -1 if not found
     */
    private int getVolCandidateSeqNum(FreeExtentRef freeExtRef)
    {
        // Resolves the candidate's free-extent reference through the array, then finds that extent
        // in m_FreeExtents to read its group number. Returns -1 when the extent is not there.
        int seqNum = -1;
        FreeExtentInfo freeExtentInfo = null;
        ManagementObjectReference freeExtentRef = m_StorageArrayInfo.getFreeExtentInfoFor(freeExtRef).getReference();

        for (int i = 0; i < m_FreeExtents.length; i++)
        {
            if (m_FreeExtents[i].getReference().equals(freeExtentRef))
            {
                seqNum = m_FreeExtents[i].getVolumeGroupInfo().getSequenceNum();
                break;
            }
        }
        return seqNum;
    }

    /**
     * This method returns the list index of the free extent belonging to the current VolumeCandidate
     * @return the index of the free extent corresponding to the volume candidate, or -1 if not found
     */
    private int getDefaultVolCandidateJListIndex(Vector fECandidates)
    {
        // Needs a non-null m_VolCandidate. Returns the index of the entry whose extent matches the
        // candidate's extent and that has a candidate itself, or -1.
        FreeExtentInfo selectedFreeExtent = null;
        int returnIndex = -1;

        for (int i = 0; i < fECandidates.size(); i++)
        {
            selectedFreeExtent = m_StorageArrayInfo.getFreeExtentInfoFor(m_VolCandidate.getFreeExtentRef());
            if (selectedFreeExtent.getReference().equals(((RepositoryVolumeCandidate)fECandidates.elementAt(i)).getFreeExtentInfo()
                .getReference()))
            {
                if (((RepositoryVolumeCandidate)fECandidates.elementAt(i)).getVolumeCandidate() != null)
                {
                    returnIndex = i;
                    break;
                }
            }
        }

        return returnIndex;
    }

    /**
     * Sizes and shows the wizard, then shows the free capacity messages and the OS warning.
     */
    private void showWizard()
    {
        // Sizes and shows the dialog, then explains any limits on free capacity in the base group
        // and always follows with the operating-system warning.
        MessageBox errorMessage = null;
        MessageBox warningMessage = null;
        boolean sameCandEmpty = true;
        boolean otherCandEmpty = true;

        setSize(getPreferredSize());

        // The visibility check stops this from calling super.setVisible a second time.
        if (!isVisible())
            super.setVisible(true);

        // Errors warnings for free capacity
        for (int i = 0; i < m_SameVGFreeCap.size(); i++)
        {
            // Same scan as initializeComponents, finding whether each vector has a usable
            // candidate.
            if (((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
            {
                sameCandEmpty = false;
                break;
            }
        }

        for (int i = 0; i < m_OtherVGFreeCap.size(); i++)
        {
           if (((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
           {
                otherCandEmpty = false;
                break;
           }
        }

        // Some capacity is usable when either vector has an entry with a candidate, or free drives
        // exist. Otherwise the no-capacity message is shown instead.
        if ((!m_SameVGFreeCap.isEmpty() && sameCandEmpty == false) ||
            (!m_OtherVGFreeCap.isEmpty() && otherCandEmpty == false) ||
            m_UnconfiguredCapacity)
        {
            // The base group has qualifying extents but none has a candidate, so only the
            // base-group message is shown.
            if (!m_SameVGFreeCap.isEmpty() && sameCandEmpty == true)
            {
                m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
                m_MessageParameters[1] = null;
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;

                errorMessage = new MessageBox(this, Resource.getString("SS_TITLE_DYNAMIC_BASE_VOL_GROUP"), MessageFormat.format(
                    Resource.getString("SS_DYNAMIC_BASE_VOL_GROUP"), m_MessageParameters), 2, 24, 10);
                errorMessage.setHelpID(m_HelpBroker, Resource.getString("SS_DYNAMIC_DEGRADED_FREE_CAP_SAME_VG"));
                errorMessage.addWindowListener(new CreateSnapshotWizardClosure5(this));
                errorMessage.setVisible(true);
            }
            else
                if (m_SameVGFreeCap.isEmpty())
                {
                    m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
                    m_MessageParameters[1] = new DisplayCapacity((long)m_Min_Repository_Size).toString();
                    m_MessageParameters[2] = Resource.getString("CAPACITY_UNITS_GB");
                    m_MessageParameters[3] = null;
                    errorMessage = new MessageBox(this, Resource.getString("SS_TITLE_NO_FREE_CAP_ON_VOL_GROUP"), MessageFormat
                        .format(Resource.getString("SS_NO_FREE_CAPACITY_ON_SAME_VOL_GROUP"), m_MessageParameters),
                        2, 24, 10);
                    errorMessage.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
                    errorMessage.addWindowListener(new CreateSnapshotWizardClosure6(this));
                    errorMessage.setVisible(true);
                }
        }
        else
        {
            errorMessage = new MessageBox(this, Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
                Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"), 18, 4, 10);
            errorMessage.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
            errorMessage.addWindowListener(new CreateSnapshotWizardClosure4(this));
            errorMessage.setVisible(true);
        }

        // warning message
        warningMessage = errorMessage == null ? new MessageBox(this, Resource.getString("SS_TITLE_WARNING"), Resource
            .getString("SS_OS_WARNING"), 2, 5, 10) : new MessageBox(errorMessage, Resource.getString("SS_TITLE_WARNING"), Resource
            .getString("SS_OS_WARNING"), 2, 5, 10);
        warningMessage.setHelpID(m_HelpBroker, Resource.getString("SS_OS_WARNING_HELP"));
        warningMessage.setVisible(true);
    }

    /**
     * enables or disables next/finish button dependent upon whether feildsare non-empty.
     */
    void setNextFinish(boolean state)
    {
        // Lets the inner name listener switch the inherited Next/Finish button.
        m_NextFinishButton.setEnabled(state);
    }

    /**
     * Renders the free space node with an icon and the capacity.
     */
    static class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {

        /**
         * The icon is loaded once and drawn on every row.
         */
        private Icon m_FreeCapLabelIcon;
        /**
         * Back-reference used to reach the wizard's shared formatting fields, because a static
         * nested class has no outer instance.
         */
        private final CreateSnapshotWizard wizard;

        SelectFreeCapListRenderer(CreateSnapshotWizard wizard)
        {
            this.wizard = wizard;
            m_FreeCapLabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
        }

        /**
         * {@inheritDoc}
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // The super call sets the default colors, the enabled state from the list and a text,
            // which is then replaced below.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setIcon(m_FreeCapLabelIcon);

            // A row shows the extent's raw capacity with its unit, group number and the numeric
            // value of its RAID level.
            wizard.m_FormattedCapacity = new DisplayCapacity(((RepositoryVolumeCandidate)value).getFreeExtentInfo().getRawCapacity()).toString();
            wizard.m_MessageParameters[0] = wizard.m_FormattedCapacity;
            wizard.m_MessageParameters[1] = GB_CAPACITY_UNIT;
            wizard.m_MessageParameters[2] = new Integer(((RepositoryVolumeCandidate)value).getFreeExtentInfo().getVolumeGroupInfo()
                .getSequenceNum());
            wizard.m_MessageParameters[3] = new Integer(((RepositoryVolumeCandidate)value).getFreeExtentInfo().getVolumeGroupInfo()
                .getRaidLevel().getValue());
            setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"), wizard.m_MessageParameters));
            if(((RepositoryVolumeCandidate)value).getVolumeCandidate() == null)
            {
                // The super call resets the enabled state on every row, so only rows without a
                // candidate end up drawn disabled.
                setEnabled(false);
            }

            return this;
        }
    }

    /**
     * Handles the completion of the snapshot creation task
     */
    class CreateSnapshotVolumeComplete implements BackgroundTaskComplete
    {

        /**
         * Private because only onFinish creates it, passing it to the creation task.
         */
        private CreateSnapshotVolumeComplete()
        {
        }

        /**
         * Failure path of the creation task. It closes the busy window, then shows a management or
         * general error dialog whose closing runs CreateSnapshotWizardClosure7.
         */
        public void handleException(Exception e)
        {
            CreateSnapshotWizardClosure7 onClose = new CreateSnapshotWizardClosure7(this);

            closeBusyWindow();

            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException errorException = (ManagementOperationFailedException)e;
                ExceptionHandler.showDialog(CreateSnapshotWizard.this, errorException, m_Facade, onClose);
            }
            else
            {
                ExceptionHandler.showDialog(CreateSnapshotWizard.this, e, e.toString(), Resource.getString("CREATE_SNAPSHOT_OP_MESSAGE"),
                    m_Facade, onClose);
            }
        }

        /**
         * Success path. It closes the busy window and shows a confirmation whose closing runs
         * CreateSnapshotWizardClosure8.
         */
        public void done()
        {
            closeBusyWindow();

            MessageBox confirmBox = new MessageBox(CreateSnapshotWizard.this, Resource.getString("SS_TITLE_CREATE_SUCCESS"), Resource
                .getString("SNAPSHOT_CREATED_SUCCESS"), 3, 4, 10);
            confirmBox.addWindowListener(new CreateSnapshotWizardClosure8(this));
            confirmBox.setVisible(true);
        }
    }

    /**
     *  This is a background task that creates the snapshot volume and its repository.
     */
    private static class CreateSnapshotVolumeTask extends BackgroundTask
    {
        /**
         * Holds the values onFinish collected, so the task does not read the wizard's fields while
         * it runs.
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
         * Used only to reach the wizard's facade.
         */
        private final CreateSnapshotWizard wizard;

        public CreateSnapshotVolumeTask(CreateSnapshotWizard wizard, BackgroundTaskComplete completionHandler,
            VolumeInfo baseVolumeInfo, VolumeCandidate repCandidate, String snapVolName, String repVolName, long repositoryCapacity, int thresholdWarning,
            long extentStart, long extentSize, RepositoryFullPolicy repFullPolicy, boolean mapping)
        {
            // The completion handler goes to BackgroundTask, and it receives done or
            // handleException for this task.
            super(completionHandler);
            this.wizard = wizard;
            m_BaseVolumeInfo = baseVolumeInfo;
            m_RepositoryCandidate = repCandidate;
            m_SnapshotVolumeName = snapVolName;
            m_RepositoryVolumeName = repVolName;
            m_RepositoryCapacity = repositoryCapacity;
            m_ThresholdWarning = thresholdWarning;
            m_ExtentStart = extentStart;
            m_ExtentSize = extentSize;
            m_RepositoryFullPolicy = repFullPolicy;
            m_Mapping = mapping;
        }

        /**
         * Issues the single createSnapshot call with the stored values. It may throw
         * ManagementOperationFailedException, the type
         * CreateSnapshotVolumeComplete.handleException tests for.
         */
        public void performOp() throws ManagementOperationFailedException
        {
            Trace.println(63, "CreateSnapshotWizard: Create Snapshot Volume");

            wizard.m_Facade.createSnapshot(m_BaseVolumeInfo, m_RepositoryCandidate, m_SnapshotVolumeName, m_RepositoryVolumeName,
                m_RepositoryCapacity, m_ThresholdWarning, m_ExtentStart, m_ExtentSize, m_RepositoryFullPolicy, m_Mapping);
        }

    }
}
