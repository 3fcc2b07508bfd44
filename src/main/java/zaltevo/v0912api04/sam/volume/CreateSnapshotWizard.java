/*
 * Runs a card-based Swing dialog that gathers what is needed to create a snapshot of one base
 * volume and its repository, then submits one createSnapshot call through the facade.
 * setVisible(true) only starts a load under a busy window. done() then sets defaults in
 * initializeComponents, builds every card and shows the dialog through showWizard. showingCard
 * sets each card's title and back target, and showedCard sets its next target, routing by
 * m_AdvancedPath and m_CreateNewVolumeGroup. Event handlers keep m_VolCandidate, the repository
 * percentage and the preview labels current through the shared m_MessageParameters array, and
 * onFinish hands the collected values to CreateSnapshotVolumeTask.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.SpinBox;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.WizardDialog;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.Utilities;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.FreeExtentRef;
import zaltevo.v0912api04.symbol.RepositoryFullPolicy;
import zaltevo.v0912api04.symbol.VolumeCandidate;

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
 * Acts as its own listener for its radio buttons, text fields, spinners and lists, telling sources
 * apart by reference. It also implements BackgroundTaskComplete, so done() and handleException can
 * receive the outcome of background work.
 */
public class CreateSnapshotWizard extends WizardDialog implements ActionListener, ChangeListener,
                                    ListSelectionListener, BackgroundTaskComplete {

    /**
     * Turns a whole-number percentage into a fraction of the base capacity: 25 * 0.01 * 400 = 100,
     * in the base volume's capacity units.
     */
    private static final double PERCENTAGE_FACTOR = 0.01;
    private static final int PERCENTAGE_MULTIPLY = 100;

    /**
     * Bounds for the repository-size spinner, in percent of the base capacity.
     * updateRepositoryCapPercentageMax lowers the maximum further when the chosen candidate's
     * usable size is below 120 percent of the base.
     */
    private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
    private static final int REP_CAPACITY_PERCENTAGE_MAX = 120;
    /**
     * Range of the threshold-warning spinner, applied in createSpecifyVolumeParamsCard.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;
    /**
     * Three characters are enough for every value either spinner allows, the largest being 120.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    /**
     * Fixed spinner width in pixels. Both spinners use it as minimum, preferred and maximum width,
     * so BoxLayout neither stretches nor squeezes them.
     */
    private static final int SPINBOX_WIDTH = 60;

    /**
     * Strut heights in pixels for the card layouts. COMPONENT_TO_PANEL_VERTICAL_SPACING is also
     * halved into an 8-pixel horizontal gap beside the repository spinner.
     */
    private static final int ASSOCIATED_COMPONENTS_VERTICAL_SPACING = 4;
    private static final int DIFFERENT_PANEL_VERTICAL_SPACING = 8;
    private static final int COMPONENT_TO_PANEL_VERTICAL_SPACING = 16;

    /**
     * Resource keys of the card names. Cards are registered and compared by Resource.getString of
     * these keys, so the resolved text, not the key, identifies a card. Two keys resolving to the
     * same text would make the comparisons in showingCard and showedCard ambiguous.
     */
    private static final String INTRODUCTION = "SS_INTRODUCTION_CARD";
    private static final String SPECIFY_NAMES = "SS_NAMES_CARD";
    private static final String ALLOCATE_CAPACITY = "SS_ALLOCATE_CAP_CARD";
    private static final String SPECIFY_REPOSITORY_CAPACITY = "SS_SPECIFY_REP_CAP_CARD";
    private static final String SPECIFY_VOLUME_PARAMS = "SS_SPECIFY_VOL_PARAMS_CARD";
    private static final String FINAL_PREVIEW = "SS_PREVIEW_CARD";

    /**
     * This card is added only when unconfigured capacity exists, and only the new-volume-group
     * route navigates to it.
     */
    private static final String SPECIFY_VOLUME_GROUP_PARAMS = "SS_SPECIFY_VOL_GROUP_PARAMS_CARD";

    /**
     * Resolved once when the class loads and shared by every label and by the list renderer.
     */
    private static String GB_CAPACITY_UNIT = DisplayCapacity.getGBCapacityUnitAsString();

    /**
     * Starts at 8 * 1024 * 1024 = 8388608, but the constructor always replaces it with the array's
     * feature parameter. It filters free extents in buildFreeCapacityVectors and appears in the
     * no-free-capacity message.
     */
    private double m_Min_Repository_Size = ((double)8.0 * (double)1024.0 * (double)1024.0);
    /**
     * Chosen on the introduction card. True adds the allocation and volume-parameter cards to the
     * route and shows the advanced lines on the preview card.
     */
    private boolean m_AdvancedPath = false;
    private boolean m_PartitionMapping = false;
    /**
     * Selects which of the two RepositoryFullPolicy values onFinish sends; true matches the
     * default selection of the fail-snapshot button.
     */
    private boolean m_FailSnapshot = true;
    /**
     * True when the repository is to go on a new volume group built from unconfigured capacity.
     * m_VolCandidate is then taken from m_VolumeCandidateJPanel rather than from the free-capacity
     * lists.
     */
    private boolean m_CreateNewVolumeGroup = false;
    /**
     * Set in initializeComponents when the array reports free drives; it decides whether the
     * volume-group card and the unconfigured option exist.
     */
    private boolean m_UnconfiguredCapacity = false;

    private int m_ThresholdWarning = SamUtilities.getDefaultWarningThresholdPercent();
    /**
     * Both are passed unchanged to createSnapshot. The start stays 0, and the constructor sets the
     * size to the base volume's capacity.
     */
    private long m_ExtentStart = 0L;
    private long m_ExtentSize;

    /**
     * Package-visible text fields. Their trimmed text becomes m_SnapshotVolumeName or
     * m_RepositoryName only when an update method commits it, while NameDocumentListener reads
     * both fields directly.
     */
    JTextField m_SnapshotVolumeNameJTextField = new JTextField();
    JTextField m_RepositoryNameJTextField = new JTextField();

    /**
     * Committed, trimmed names that onFinish submits. initializeComponents fills them with
     * defaults before the names card copies them into the fields.
     */
    private String m_SnapshotVolumeName = "";
    private String m_RepositoryName = "";

    /**
     * Show the entries of m_SameVGFreeCap and m_OtherVGFreeCap. Their enabled state follows the
     * allocation option chosen in actionPerformed.
     */
    private JList m_SameVolGroupJList = new JList();
    private JList m_OtherVolGroupJList = new JList();

    /**
     * The threshold spinner sits on the volume-parameters card and the percentage spinner on the
     * capacity card. stateChanged copies their values into m_ThresholdWarning and
     * m_RepositoryCapacityPercentage.
     */
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    private SpinBox m_RepositoryCapacityPercentageSpinner = new SpinBox();

    /**
     * The percentage drives m_RepositoryCapacity = percentage * 0.01 * base capacity. The capacity
     * stays a double and is truncated to long wherever it is displayed or submitted. The initial
     * 1.0 is replaced in initializeComponents before any card reads it.
     */
    private int m_RepositoryCapacityPercentage = SamUtilities.getDefaultRepositorySizePercent();
    private double m_RepositoryCapacity = 1.0;

    /**
     * Name of the card last passed to showingCard; onNextFinish tests it.
     */
    private String m_ShowingCard = Resource.getString(INTRODUCTION);

    /**
     * Vectors of RepositoryVolumeCandidate built by buildFreeCapacityVectors, one per qualifying
     * free extent, split by whether the extent lies in the base volume's group.
     */
    private Vector m_SameVGFreeCap = new Vector();
    private Vector m_OtherVGFreeCap = new Vector();

    //Labels/Text Areas
    private TextAreaNoFocus m_SimpleTextArea = new TextAreaNoFocus();

    /**
     * Kept as fields because the update methods rewrite their text after the cards are built.
     * m_MappingLabel, m_ThresholdWarningLabel and m_RepositoryFullLabel are shown on the preview
     * card only on the advanced route.
     */
    private JLabel m_RepositoryNameLabel = new WorkaroundJLabel();
    private JLabel m_RepositoryCapacityLabel = new WorkaroundJLabel();
    private JLabel m_RepositoryCapLocLabel = new WorkaroundJLabel();
    private JLabel m_FreeCapacityRemainingLabel = new WorkaroundJLabel();
    private JLabel m_SnapshotNameLabel = new WorkaroundJLabel();
    private JLabel m_MappingLabel = new WorkaroundJLabel();
    private JLabel m_FinalRepositoryNameLabel= new WorkaroundJLabel();
    private JLabel m_FinalRepositoryCapacityLabel= new WorkaroundJLabel();
    private JLabel m_CapacityUsedFromLabel = new WorkaroundJLabel();
    private JLabel m_ThresholdWarningLabel = new WorkaroundJLabel();
    private JLabel m_RepositoryFullLabel = new WorkaroundJLabel();

    /**
     * Fields so that actionPerformed can identify the event source by reference, and so that
     * initializeComponents can set the default enabled and selected states before the cards are
     * laid out.
     */
    private JRadioButton m_SimpleJRadioButton = new JRadioButton();
    private JRadioButton m_AdvancedJRadioButton = new JRadioButton();
    private JRadioButton m_SameFreeCapacityJRadioButton = new JRadioButton();
    private JRadioButton m_UnconfiguredCapacityJRadioButton = new JRadioButton();
    private JRadioButton m_OtherFreeCapacityJRadioButton = new JRadioButton();
    private JRadioButton m_AutomaticMappingJRadioButton = new JRadioButton();
    private JRadioButton m_PartitionMappingJRadioButton = new JRadioButton();
    private JRadioButton m_FailSnapshotJRadioButton = new JRadioButton();
    private JRadioButton m_FailBaseJRadioButton = new JRadioButton();

    /**
     * Built only in createSpecifyVolumeGroupParamsCard, so it stays null unless unconfigured
     * capacity exists; every use is on the new-volume-group route.
     */
    private VolumeCandidatePanel m_VolumeCandidateJPanel = null;

    /**
     * State read from the array when the wizard is built: the base volume, its group sequence
     * number for labels, the facade for the create call, and the array snapshot for names, extents
     * and volumes.
     */
    private VolumeInfo      m_BaseVolume;
    private int m_BaseVolGroupSeqNum;
    StorageArrayFacade      m_Facade;
    StorageArrayInfo        m_StorageArrayInfo;
    /**
     * Free extents loaded by buildFreeCapacityVectors and searched again by getVolCandidateSeqNum.
     */
    private FreeExtentInfo[]         m_FreeExtents = null;
    /**
     * Candidate the repository will be placed on. It is null when nothing usable is chosen, and in
     * that case onFinish submits nothing.
     */
    private VolumeCandidate m_VolCandidate = null;
    /**
     * Candidate infos that buildFreeCapacityVectors matches to free extents by reference; they
     * must be loaded before done() runs.
     */
    VolumeCandidateInfo[]   m_FEVolCandidateInfos = null;

    /**
     * Scratch argument array shared by every MessageFormat call here and by the list renderer.
     * Each writer sets all four slots, using null for unused ones, so no value from an earlier
     * format reaches the next.
     */
    private Object[] m_MessageParameters = new Object[4];
    /**
     * Last capacity string formatted for a label; the list renderer also overwrites it.
     */
    private String m_FormattedCapacity = "0";
    /**
     * Created lazily by showBusyWindow and dropped by closeBusyWindow, so the next show makes a
     * new one.
     */
    private BusyWindow m_BusyWindow;
    private HelpBroker m_HelpBroker;

    /**
     * Owner of the busy window during the initial load, and of error dialogs raised while the
     * wizard itself is not yet visible.
     */
    private Window m_Parent;

    /**
     * Only records references and reads values from the array snapshot. No component is configured
     * until done() runs after the load, so the UI fields above keep their initial state until
     * then.
     */
    public CreateSnapshotWizard(Window parent, StorageArrayFacade facade, VolumeInfo baseVolume,
                        HelpBroker helpBroker)
    {
        super(parent, Resource.getString("CREATE_SNAPSHOT_TITLE"), helpBroker,
            Resource.getString("SNAPSHOT_INITIAL_HELP_TOPIC"));

        Trace.println(63, "CreateSnapshot: Base Volume: " +
            baseVolume.getUserAssignedLabel());

        m_Parent = parent;
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // Replaces the field's initial value with the array's own minimum repository size.
        m_Min_Repository_Size = m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();
        m_BaseVolume = baseVolume;
        m_BaseVolGroupSeqNum = m_BaseVolume.getVolumeGroupInfo().getSequenceNum();
        // The extent size sent with the create call equals the base volume's capacity.
        m_ExtentSize = m_BaseVolume.getCapacity();
        m_HelpBroker = helpBroker;
    }

    /**
     * Dispatches by event source. The path buttons set m_AdvancedPath and toggle the advanced
     * preview lines, and the name fields commit their text on Enter. The allocation buttons choose
     * which list is active and pick the preferred candidate from it. The mapping and full-policy
     * buttons set their flags and rewrite the matching preview line.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_SimpleJRadioButton) {
            m_AdvancedPath = false;
            // These preview lines belong only to the advanced route, so choosing the simple route
            // hides them again.
            m_MappingLabel.setVisible(false);
            m_ThresholdWarningLabel.setVisible(false);
            m_RepositoryFullLabel.setVisible(false);
            // Either path continues from the introduction to the names card.
            setNextCard(Resource.getString(SPECIFY_NAMES));
        } else if (source == m_AdvancedJRadioButton) {
            m_AdvancedPath = true;
            m_MappingLabel.setVisible(true);
            m_ThresholdWarningLabel.setVisible(true);
            m_RepositoryFullLabel.setVisible(true);
            setNextCard(Resource.getString(SPECIFY_NAMES));
        } else if (source == m_SnapshotVolumeNameJTextField) {
            updateSnapshotVolumeNameLabel();
        } else if (source == m_RepositoryNameJTextField) {
            updateRepositoryVolumeNameLabel();
        } else if (source == m_SameFreeCapacityJRadioButton) {
            // Leaving the new-volume-group route, only the same-group list stays selectable.
            m_CreateNewVolumeGroup = false;
            m_SameVolGroupJList.setEnabled(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
            // The preferred entry becomes the candidate. Selecting its index in the list fires
            // valueChanged, which applies the same candidate again and refreshes the labels.
            m_VolCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap).getVolumeCandidate();
            m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));

            // The update methods below dereference m_VolCandidate, so they run only when a
            // candidate was found.
            if(m_VolCandidate != null) {
                updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }
        } else if(source == m_OtherFreeCapacityJRadioButton) {
            m_CreateNewVolumeGroup = false;
            m_OtherVolGroupJList.setEnabled(true);
            m_SameVolGroupJList.clearSelection();
            m_SameVolGroupJList.setEnabled(false);
            m_VolCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap).getVolumeCandidate();
            m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
            if(m_VolCandidate != null) {
                updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }
        } else if(source == m_UnconfiguredCapacityJRadioButton) {
            // No list candidate applies here. The candidate is read from m_VolumeCandidateJPanel
            // later, in showedCard, valueChanged and onFinish.
            m_CreateNewVolumeGroup = true;
            m_VolCandidate = null;
            m_SameVolGroupJList.clearSelection();
            m_SameVolGroupJList.setEnabled(false);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
        } else if (source == m_AutomaticMappingJRadioButton) {
            m_PartitionMapping = false;
            // The mapping pattern uses only slot 0; the other slots are cleared so nothing from an
            // earlier format is carried over.
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
            // Rewrites the preview's mapping line at once, so the preview matches the choice
            // without rebuilding the card.
            m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
                                                m_MessageParameters));
            m_MappingLabel.revalidate();
        } else if (source == m_PartitionMappingJRadioButton) {
            m_PartitionMapping = true;
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
            m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
                                                m_MessageParameters));
            m_MappingLabel.revalidate();
        } else if (source == m_FailSnapshotJRadioButton) {
            m_FailSnapshot = true;
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
            m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
                                        m_MessageParameters));
            m_RepositoryFullLabel.revalidate();
        } else if (source == m_FailBaseJRadioButton) {
            // Clearing the flag selects the base-failure option; onFinish maps it to the other
            // policy value.
            m_FailSnapshot = false;
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
            m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
                                        m_MessageParameters));
            m_RepositoryFullLabel.revalidate();
        }
    }

    /**
     * Keeps the repository capacity in step with the percentage spinner: at 25 percent of a
     * 400-unit base, m_RepositoryCapacity becomes 25 * 0.01 * 400 = 100, and the capacity and
     * free-remaining labels are redrawn. A threshold change only refreshes the preview's threshold
     * line.
     */
    public void stateChanged(ChangeEvent changeEvent)
    {
        Object source = changeEvent.getSource();

        if(source == m_RepositoryCapacityPercentageSpinner) {
            m_RepositoryCapacityPercentage = m_RepositoryCapacityPercentageSpinner.getValue();
            m_RepositoryCapacity = (m_RepositoryCapacityPercentage *
                                    PERCENTAGE_FACTOR * m_BaseVolume.getCapacity());
            updateRepositoryCapacityValueLabel();
            updateFreeCapacityRemainingLabel();
        } else if(source == m_ThresholdWarningPercentageSpinner) {
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
            updateThresholdWarningLabel();
        }
    }

    /**
     * Applies a list or panel selection to m_VolCandidate. An entry without a candidate, drawn
     * disabled by SelectFreeCapListRenderer, can still be clicked. Such a selection is replaced by
     * the default entry's index, which fires this method again with a usable entry.
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        Object source = listSelectionEvent.getSource();

        if(source == m_SameVolGroupJList) {
            // Skipped while the selection is still adjusting, or when it is empty, as after
            // clearSelection.
            if (!listSelectionEvent.getValueIsAdjusting() &&
                m_SameVolGroupJList.getSelectedIndex() >= 0) {
                if(((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).
                    getVolumeCandidate() != null) {
                    m_VolCandidate = ((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).
                        getVolumeCandidate();
                } else {
                    m_SameVolGroupJList.clearSelection();
                    m_SameVolGroupJList.setSelectedIndex(
                            getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                }
            }
        } else if(source == m_OtherVolGroupJList) {
            // An empty selection, as after clearSelection, is skipped here too.
            if(m_OtherVolGroupJList.getSelectedIndex() >= 0) {
                if(((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).
                    getVolumeCandidate() != null) {
                    m_VolCandidate = ((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).
                    getVolumeCandidate();
                } else {
                    m_OtherVolGroupJList.clearSelection();
                    m_OtherVolGroupJList.setSelectedIndex(
                            getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
                }
            }
        } else if (source == m_VolumeCandidateJPanel && m_CreateNewVolumeGroup) {
            // The panel's events count only on the new-volume-group route. Next is enabled exactly
            // when the panel currently yields a candidate.
            m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
            m_NextFinishButton.setEnabled(m_VolCandidate != null);
        }

        // After any change that leaves a candidate, the capacity labels and the spinner maximum
        // are refreshed from it.
        if(m_VolCandidate != null) {
            updateCapacityUsedFromLabel();
            updateFreeCapacityLocLabel();
            updateFreeCapacityRemainingLabel();
            updateRepositoryCapPercentageMax();
        }
    }

    /**
     * Showing does not display the dialog directly. It starts the load that fills the candidate
     * data, and showWizard later calls super.setVisible(true) once the cards exist. Hiding goes
     * straight to the base class.
     */
    public void setVisible(boolean visible)
    {
        if (visible) {
            getFEVolCandidateInfos(m_Parent);
        } else {
            super.setVisible(false);
        }
    }

    /**
     * Error path for background work reported to the wizard. The busy window closes first so it
     * does not sit over the error dialog. The dialog is owned by the wizard when it is visible and
     * by m_Parent otherwise, as during the initial load.
     */
    public void handleException(Exception e)
    {
        CreateSnapshotWizardClosure repair = new CreateSnapshotWizardClosure(this);
        final Window dialogOwner;

        closeBusyWindow();

        if(isVisible()) {
            dialogOwner = this;
        } else {
            dialogOwner = m_Parent;
        }

        // Management failures go to the dedicated dialog; any other exception is shown with its
        // toString and the free-extent operation message.
        if (e instanceof ManagementOperationFailedException) {
            ExceptionHandler.showDialog(dialogOwner, (ManagementOperationFailedException)e,
                m_Facade, repair);
        } else {
            ExceptionHandler.showDialog(dialogOwner, e, e.toString(),
                Resource.getString("CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE"), m_Facade, repair);
        }
    }

    /**
     * Completion of the initial load. initializeComponents must run first, because it sets the
     * default candidate, percentages, selections and names that every card builder reads into its
     * labels. The volume-group card is built only when unconfigured capacity exists, and the busy
     * window closes before showWizard displays the dialog.
     */
    public void done() {
        initializeComponents();
        createIntroductionCard();
        createSpecifyNamesCard();
        createAllocateCapacityCard();
        createSpecifyRepositoryCapacityCard();
        createSpecifyVolumeParamsCard();
        if(m_UnconfiguredCapacity)
            createSpecifyVolumeGroupParamsCard();
        createFinalPreviewCard();
        setNextCard(Resource.getString(SPECIFY_NAMES));
        closeBusyWindow();
        showWizard();
    }

    /**
     * Records the card being shown, re-enables Next, and sets the title and back target. The
     * repository-capacity card goes back to the volume-group card on the new-group route, to the
     * allocation card on the advanced route and to the names card otherwise, mirroring the forward
     * routes in showedCard.
     */
    protected void showingCard(String cardName)
    {
        m_ShowingCard = cardName;
        // Next starts enabled on each card; the volume-group branch below turns it off again when
        // no candidate is chosen.
        m_NextFinishButton.setEnabled(true);

        if(m_ShowingCard.equals(Resource.getString(INTRODUCTION))) {
            setTitle(Resource.getString("SS_TITLE_INTRO"));
        }

        if(m_ShowingCard.equals(Resource.getString(SPECIFY_NAMES))) {
            setTitle(Resource.getString("SS_TITLE_NAMES"));
            setBackCard(Resource.getString(INTRODUCTION));
        } else if(m_ShowingCard.equals(Resource.getString(ALLOCATE_CAPACITY))) {
            setTitle(Resource.getString("SS_TITLE_ALLOCATE_CAP"));
            setBackCard(Resource.getString(SPECIFY_NAMES));
        } else if(m_ShowingCard.equals(Resource.getString(SPECIFY_REPOSITORY_CAPACITY))) {
            setTitle(Resource.getString("SS_TITLE_REPOSITORY_CAP"));
            if(m_CreateNewVolumeGroup) {
                setBackCard(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS));
            } else if(m_AdvancedPath) {
                setBackCard(Resource.getString(ALLOCATE_CAPACITY));
            } else {
                setBackCard(Resource.getString(SPECIFY_NAMES));
            }
        } else if(m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_PARAMS))) {
            setTitle(Resource.getString("SS_TITLE_VOLUME_PARAM"));
            setBackCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
        } else if(m_ShowingCard.equals(Resource.getString(FINAL_PREVIEW))) {
            setTitle(Resource.getString("SS_TITLE_PREVIEW"));
            if(m_AdvancedPath) {
                m_MappingLabel.setVisible(true);
                m_ThresholdWarningLabel.setVisible(true);
                m_RepositoryFullLabel.setVisible(true);
                setBackCard(Resource.getString(SPECIFY_VOLUME_PARAMS));
            } else {
                setBackCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
            }
        } else if (m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS))) {
            setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
            setBackCard(Resource.getString(ALLOCATE_CAPACITY));
            m_NextFinishButton.setEnabled(m_VolCandidate != null);
            // Each visit seeds the panel with the base volume's RAID level as its default and
            // refills its tables.
            m_VolumeCandidateJPanel.overrideDefaultRAIDLevel(m_BaseVolume.getRaidLevel());
            m_VolumeCandidateJPanel.populateTables();
        }
    }

    /**
     * Chooses where Next leads from each card. On the names card the field texts are committed
     * first, then both names are checked. While either is rejected, Next points back to the names
     * card itself, so a clash with an existing volume label keeps the user there after its message
     * box.
     */
    protected void showedCard(String cardName) {
        if (cardName.equals(Resource.getString(INTRODUCTION))) {
            setNextCard(Resource.getString(SPECIFY_NAMES));
        } else if (cardName.equals(Resource.getString(SPECIFY_NAMES))) {
            updateSnapshotVolumeNameLabel();
            updateRepositoryVolumeNameLabel();
            // verifyUserAssignedLabel returns true when a name is rejected, so true here means
            // stay.
            if(verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim())) {
                setNextCard(Resource.getString(SPECIFY_NAMES));
            } else if(verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim())) {
                setNextCard(Resource.getString(SPECIFY_NAMES));
            } else if (m_AdvancedPath) {
                setNextCard(Resource.getString(ALLOCATE_CAPACITY));
            } else {
                setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
            }
            if(!m_NextFinishButton.isEnabled()) {
                m_NextFinishButton.setEnabled(true);
            }
        } else if (cardName.equals(Resource.getString(ALLOCATE_CAPACITY))) {
            // On the new-volume-group route the next card is the volume-group card and the
            // candidate comes from the panel. The panel exists here because the unconfigured
            // option is enabled only when that card was built.
            if(m_CreateNewVolumeGroup) {
                setNextCard(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS));
                m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
            } else {
                setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
            }
        } else if (cardName.equals(Resource.getString(SPECIFY_REPOSITORY_CAPACITY))) {
            // The simple route skips the volume-parameters card and goes straight to the preview.
            if (m_AdvancedPath) {
                setNextCard(Resource.getString(SPECIFY_VOLUME_PARAMS));
            } else {
                setNextCard(Resource.getString(FINAL_PREVIEW));
            }
        } else if (cardName.equals(Resource.getString(SPECIFY_VOLUME_PARAMS))) {
            setNextCard(Resource.getString(FINAL_PREVIEW));
        } else if(cardName.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS))) {
            // new volume group panel
            setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
        }
    }

    /**
     * Going back from any card first re-checks both field texts. If either name is invalid or a
     * duplicate, a message box appears and the wizard stays on the current card.
     */
    protected void onBack()
    {
        if(verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim())){
            return;
        }

        if(verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim())){
            return;
        }
        super.onBack();    // Tell base class to go back as well
    }

    /**
     * Lets the base class handle the press first, then disables Next under the blank-name and
     * missing-candidate conditions tested below. m_ShowingCard holds whatever showingCard last
     * recorded.
     */
    protected void onNextFinish()
    {
        super.onNextFinish();
        if(m_ShowingCard.equals(Resource.getString(SPECIFY_NAMES)) &&
           m_SnapshotVolumeNameJTextField.getText().trim().length() == 0 ||
           m_RepositoryNameJTextField.getText().trim().length() == 0) {
            m_NextFinishButton.setEnabled(false);
        } else if(m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS)) &&
                  m_VolCandidate == null) {
            m_NextFinishButton.setEnabled(false);
        }
    }

    /**
     * Gathers the final values and starts the create call. On the new-volume-group route the
     * candidate is reread from the panel, so the latest selection there is used. Without any
     * candidate nothing is submitted and only a trace line is written.
     */
    protected void onFinish()
    {
        RepositoryFullPolicy fullPolicy = new RepositoryFullPolicy();

        // The busy window stays over the wizard until CreateSnapshotVolumeComplete closes it.
        showBusyWindow(this);

        // The two radio buttons map to the two RepositoryFullPolicy values passed to the facade.
        if(m_FailSnapshot) {
            fullPolicy.setValue(2);
        } else {
            fullPolicy.setValue(1);
        }

        if(m_CreateNewVolumeGroup) {
            m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
        }

        if (m_VolCandidate != null) {
            // Checked first, so the many trace strings are built only when this trace level is
            // active.
            if (Trace.isTracing(63)) {
                Trace.println(63, "CreateSnapshot: Base: Name- " +
                    m_BaseVolume.getUserAssignedLabel());

                Trace.println(63, "CreateSnapshot: Snapshot: Name- " +
                    m_SnapshotVolumeName);

                Trace.println(63, "CreateSnapshot: Repository Data: Name- " +
                    m_RepositoryName);

                Trace.println(63, "CreateSnapshot: Repository Data: Capacity- " +
                    m_RepositoryCapacity);

                Trace.println(63, "CreateSnapshot: Repository Data: Warning Threshold- " +
                    m_ThresholdWarning);

                Trace.println(63, "CreateSnapshot: Repository Data: Extent Start- " +
                    m_ExtentStart);

                Trace.println(63, "CreateSnapshot: Repository Data: Extent Size- " +
                    m_ExtentSize);

                Trace.println(63, "CreateSnapshot: Repository Data: RepositoryFullPolicy- "
                    + fullPolicy.getValue());

                Trace.println(63, "CreateSnapshot: Repository Data: Partition Mapping- "
                    + m_PartitionMapping);

                Trace.println(63, "CreateSnapshot: Repository Data: Raid Level- "
                    + m_VolCandidate.getRaidLevel().getValue());

                Trace.println(63, "CreateSnapshot: Repository Data: Tray Loss Protection- "
                    + m_VolCandidate.getTrayLossProtection());

                Trace.println(63, "CreateSnapshot: Repository Data: Raw Size- "
                    + m_VolCandidate.getRawSize());

                Trace.println(63, "CreateSnapshot: Repository Data: Usable Size- "
                    + m_VolCandidate.getUsableSize());

                Trace.println(63, "CreateSnapshot: Repository Data: Drive Count- "
                    + m_VolCandidate.getDriveCount());

                Trace.println(63,
                    "CreateSnapshot: Repository Data: Volume Candidate Selection Type: " +
                    m_VolCandidate.getCandidateSelectionType().getValue());
            }

            // Every value is passed in now, and the task keeps its own primitives and strings; its
            // result goes to a new CreateSnapshotVolumeComplete. The (long) cast drops the
            // fraction of m_RepositoryCapacity, so 100.75 becomes 100.
            CreateSnapshotVolumeTask operation = new CreateSnapshotVolumeTask(
                this,
                new CreateSnapshotVolumeComplete(),
                m_BaseVolume,
                m_VolCandidate,
                m_SnapshotVolumeName,
                m_RepositoryName,
                (long)m_RepositoryCapacity,
                m_ThresholdWarning,
                m_ExtentStart,
                m_ExtentSize,
                fullPolicy,
                m_PartitionMapping);
            operation.start();
        } else {
            Trace.println(63, "CreateSnapshot: no Volume Candidate");
        }
    }

    //Screen 1
    private void createIntroductionCard()
    {
        // Builds the introduction card: the wizard icon on the left, the intro text, and the
        // Simple and Advanced buttons with their descriptions. m_SimpleTextArea is a field so that
        // initializeComponents can disable its text together with the Simple button when the base
        // group has no usable candidate.
        JPanel introducton              = new JPanel();
        JPanel iconCard                 = new JPanel();
        Container textCard                     = new JPanel();
        Container radioButtonCard              = new JPanel();
        TextAreaNoFocus textArea1               = new TextAreaNoFocus(introducton.getBackground(),
            Resource.getString("SS_INTRO_CARD_INTRO_TEXT"));
        TextAreaNoFocus simpleTextArea          = m_SimpleTextArea;
        TextAreaNoFocus advancedTextArea1       = new TextAreaNoFocus(introducton.getBackground(),
            Resource.getString("RADIOBUTTON_ADVANCED_TEXT"));
        ButtonGroup buttonGroup1        = new ButtonGroup();
        JLabel iconLabel                = new WorkaroundJLabel();

        introducton.setLayout(new BorderLayout());
        iconLabel.setText("");
        iconLabel.setIcon(Resource.getIcon(getClass(),"ICON_SNAPSHOT_WIZARD"));
        iconCard.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 10));
        iconCard.add(iconLabel);

        textCard.setLayout(new BorderLayout());
        textCard.add(textArea1, BorderLayout.NORTH);

        //Screen 1 Radio Buttons
        m_SimpleJRadioButton.addActionListener(this);
        // Both buttons report to actionPerformed, which sets m_AdvancedPath and the next card.
        m_AdvancedJRadioButton.addActionListener(this);
        m_SimpleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SIMPLE_MNEMONIC"));
        m_AdvancedJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ADVANCED_MNEMONIC"));

        // The group keeps the two paths exclusive. The setSelected calls in initializeComponents,
        // made before this card exists, have already chosen the default.
        buttonGroup1.add(m_SimpleJRadioButton);
        buttonGroup1.add(m_AdvancedJRadioButton);
        // One column with as many rows as components; the glue at both ends pads the buttons above
        // and below.
        radioButtonCard.setLayout(new GridLayout(0,1));
        radioButtonCard.add(Box.createVerticalGlue());
        radioButtonCard.add(m_SimpleJRadioButton);

        simpleTextArea.setBackground(introducton.getBackground());
        simpleTextArea.setText(Resource.getString("RADIOBUTTON_SIMPLE_TEXT"));

        radioButtonCard.add(simpleTextArea);
        radioButtonCard.add(m_AdvancedJRadioButton);
        radioButtonCard.add(advancedTextArea1);
        radioButtonCard.add(Box.createVerticalGlue());

        textCard.add(radioButtonCard, BorderLayout.CENTER);

        introducton.add(iconCard, BorderLayout.WEST);
        introducton.add(textCard, BorderLayout.CENTER);

        // Registered under the resolved card name with its help topic; showingCard and showedCard
        // match that same resolved name.
        addCard(introducton, Resource.getString(INTRODUCTION), Resource.getString("SS_INTRO_CARD_HELP_TOPIC"));
    }

    //Screen 2
    private void createSpecifyNamesCard()
    {
        // Builds the names card: the base volume name, then the snapshot and repository name
        // fields, each prefilled with the defaults from initializeComponents.
        JPanel namesCard = new JPanel();
        JComponent instructionText = new TextAreaNoFocus(namesCard.getBackground(),
                Resource.getString("SS_NAMES_CARD_INSTRUCTION_TEXT"));
        //Text of this label gets set later
        WorkaroundJLabel baseVolumeNameLabel = new WorkaroundJLabel();
        WorkaroundJLabel volumeNameLabel = new
            WorkaroundJLabel(Resource.getString("SS_VOLUME_NAME_LABEL"));
        WorkaroundJLabel repositoryNameLabel = new
            WorkaroundJLabel(Resource.getString("SS_REPOSITORY_NAME_LABEL"));
        Container allBox = new Box(BoxLayout.Y_AXIS);

        namesCard.setLayout(new BorderLayout());
        m_SnapshotVolumeNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        // Each field gets a FixedLengthDocument(30) before its listener is added. Listeners belong
        // to the document, so adding one before setDocument would leave it on the discarded
        // document.
        m_SnapshotVolumeNameJTextField.setDocument(new FixedLengthDocument(30));
        m_SnapshotVolumeNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_SnapshotVolumeNameJTextField.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(235, 30));
        // Setting the maximum equal to the preferred size keeps BoxLayout from stretching the
        // field across the card.
        m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        volumeNameLabel.setDisplayedMnemonic(
            Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));
        volumeNameLabel.setLabelFor(m_SnapshotVolumeNameJTextField);

        m_RepositoryNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        m_RepositoryNameJTextField.setDocument(new FixedLengthDocument(30));
        m_RepositoryNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_RepositoryNameJTextField.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_RepositoryNameJTextField.setPreferredSize(new Dimension(235, 30));
        m_RepositoryNameJTextField.setMaximumSize(m_RepositoryNameJTextField.getPreferredSize());
        repositoryNameLabel.setDisplayedMnemonic(
            Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));
        repositoryNameLabel.setLabelFor(m_RepositoryNameJTextField);

        // Pressing Enter in either field commits its trimmed text through actionPerformed.
        m_SnapshotVolumeNameJTextField.addActionListener(this);
        m_RepositoryNameJTextField.addActionListener(this);

        instructionText.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        // setText here fires insertUpdate, so NameDocumentListener sets Next from the default
        // names at once.
        m_SnapshotVolumeNameJTextField.setText(m_SnapshotVolumeName);
        m_RepositoryNameJTextField.setText(m_RepositoryName);

        baseVolumeNameLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        volumeNameLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        repositoryNameLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        allBox.add(instructionText);
        allBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        // Only slot 0 carries the base volume's label into the pattern.
        m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeNameLabel.setText(MessageFormat.format(Resource.getString("SS_BASE_VOLUME_NAME_LABEL"),
                                                m_MessageParameters));
        allBox.add(baseVolumeNameLabel);
        allBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        allBox.add(volumeNameLabel);
        allBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        allBox.add(m_SnapshotVolumeNameJTextField);
        allBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        allBox.add(repositoryNameLabel);
        allBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        allBox.add(m_RepositoryNameJTextField);

        namesCard.add(allBox, BorderLayout.NORTH);
        addCard(namesCard, Resource.getString(SPECIFY_NAMES), Resource.getString("SS_NAMES_CARD_HELP_TOPIC"));
    }

    //Screen 3
    private void createAllocateCapacityCard()
    {
        // Builds the allocation card. A summary of the repository name, base capacity and base
        // group sits at the top, followed by the three location options, with the same-group and
        // other-group lists under their buttons.
        Container allocateCard                 = new JPanel();
        JPanel allocationCard           = new JPanel();
        JLabel textArea1                = new WorkaroundJLabel();
        JLabel repositoryNameLabel_1    = new WorkaroundJLabel();
        JPanel volumeInfoCard           = new JPanel();
        JLabel volumeRaidLevelLabel     = new WorkaroundJLabel();
        JScrollPane pref1JScrollPane    = new JScrollPane(m_SameVolGroupJList);
        JScrollPane pref2JScrollPane    = new JScrollPane(m_OtherVolGroupJList);
        ButtonGroup buttonGroup1        = new ButtonGroup();
        // One renderer serves both lists, and it formats each entry with the wizard's shared
        // m_MessageParameters.
        SelectFreeCapListRenderer freeCapListRenderer = new SelectFreeCapListRenderer(this);

        allocateCard.setLayout(new BorderLayout());
        volumeInfoCard.setLayout(new BoxLayout(volumeInfoCard, BoxLayout.Y_AXIS));
        allocationCard.setLayout(new BoxLayout(allocationCard, BoxLayout.Y_AXIS));

        //Screen 3 Radio Buttons
        m_SameFreeCapacityJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));
        m_OtherFreeCapacityJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
        m_UnconfiguredCapacityJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_UNCONFIGURED_CAPACITY_MNEMONIC"));

        //Other Labels
        textArea1.setText(Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));

        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        // Shows the repository name committed so far; updateRepositoryVolumeNameLabel rewrites it
        // when the name changes.
        m_RepositoryNameLabel.setText(MessageFormat.format(
            Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        repositoryNameLabel_1.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"),
                                                m_MessageParameters));

        // The base group's sequence number and its RAID level value fill slots 0 and 1.
        m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
        m_MessageParameters[1] = new Integer(m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        volumeRaidLevelLabel.setText(MessageFormat.format(
            Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"),
            m_MessageParameters));

        // Single selection, so each list yields at most one candidate.
        m_SameVolGroupJList.setCellRenderer(freeCapListRenderer);
        m_SameVolGroupJList.addListSelectionListener(this);
        m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_OtherVolGroupJList.setCellRenderer(freeCapListRenderer);
        m_OtherVolGroupJList.addListSelectionListener(this);
        m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_SameFreeCapacityJRadioButton.addActionListener(this);
        m_OtherFreeCapacityJRadioButton.addActionListener(this);
        m_UnconfiguredCapacityJRadioButton.addActionListener(this);

        buttonGroup1.add(m_SameFreeCapacityJRadioButton);
        buttonGroup1.add(m_OtherFreeCapacityJRadioButton);
        buttonGroup1.add(m_UnconfiguredCapacityJRadioButton);

        volumeInfoCard.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));

        // Each label sits in its own horizontal box with trailing glue, so it stays left-aligned
        // inside the vertical layout.
        Container temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(m_RepositoryNameLabel);
        temp0.add(Box.createHorizontalGlue());
        volumeInfoCard.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(repositoryNameLabel_1);
        temp0.add(Box.createHorizontalGlue());
        volumeInfoCard.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(volumeRaidLevelLabel);
        temp0.add(Box.createHorizontalGlue());
        volumeInfoCard.add(temp0);
        volumeInfoCard.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        allocationCard.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE")));

        allocationCard.add(m_SameFreeCapacityJRadioButton);
        allocationCard.add(pref1JScrollPane);
        allocationCard.add(m_OtherFreeCapacityJRadioButton);
        allocationCard.add(pref2JScrollPane);
        allocationCard.add(m_UnconfiguredCapacityJRadioButton);
        allocationCard.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(textArea1);
        temp0.add(Box.createHorizontalGlue());

        Container allBox = new Box(BoxLayout.Y_AXIS);
        allBox.add(temp0);
        allBox.add(volumeInfoCard);

        // The summary sits at the top and the allocation options fill the rest of the card.
        allocateCard.add(allBox, BorderLayout.NORTH);
        allocateCard.add(allocationCard, BorderLayout.CENTER);
        addCard(allocateCard, Resource.getString(ALLOCATE_CAPACITY), Resource.getString("SS_ALLOCATE_CARD_HELP_TOPIC"));
    }

    //Screen 4
    private void createSpecifyRepositoryCapacityCard()
    {
        // Builds the repository-capacity card, filling its labels from the current m_VolCandidate.
        // With no candidate, the usable and remaining capacities show "0" and the group number
        // shows 1.
        Container capacityCard                 = new JPanel();
        JPanel capacityCard2            = new JPanel();
        JPanel basicCapacityPanel       = new JPanel();
        JLabel baseVolumeCapacity       = new WorkaroundJLabel();
        JLabel finalVolumeCapacity      = new WorkaroundJLabel();
        JLabel warningAdvancedLabel     = new WorkaroundJLabel();
        JComponent textArea1            = new TextAreaNoFocus(capacityCard2.getBackground(),
            Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT"));
        Container spinnerBox            = new Box(BoxLayout.X_AXIS);

        capacityCard2.setLayout(new BorderLayout());
        capacityCard.setLayout(new BoxLayout(capacityCard, BoxLayout.Y_AXIS));

        textArea1.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        // The width is pinned to SPINBOX_WIDTH at the spinner's own minimum height, and the
        // preferred and maximum sizes are copied from it, so the spinner keeps a fixed size.
        m_RepositoryCapacityPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,
            m_RepositoryCapacityPercentageSpinner.getMinimumSize().height));
        m_RepositoryCapacityPercentageSpinner.setPreferredSize(
            m_RepositoryCapacityPercentageSpinner.getMinimumSize());
        m_RepositoryCapacityPercentageSpinner.setMaximumSize(
            m_RepositoryCapacityPercentageSpinner.getPreferredSize());

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolumeCapacity.setText(MessageFormat.format(
            Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

        // Reuses the base capacity arguments, so the snapshot's capacity line shows the base
        // volume's capacity.
        finalVolumeCapacity.setText(MessageFormat.format(
            Resource.getString("SS_SPECIFY_REP_CAP_CARD_SNAPSHOT_VOL_CAPACITY"), m_MessageParameters));

        if (m_VolCandidate == null) {
            m_FormattedCapacity = "0";
        } else {
            m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
        }
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        if(m_VolCandidate == null) {
            m_MessageParameters[2] = new Integer(1);
        } else {
            // Group sequence number of the extent behind the candidate, found through
            // getVolCandidateSeqNum.
            m_MessageParameters[2] = new Integer(
                getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
        }
        m_MessageParameters[3] = null;
        m_RepositoryCapLocLabel.setText(MessageFormat.format(
            Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
            m_MessageParameters));

        // m_RepositoryCapacity was set by initializeComponents; the cast drops its fraction.
        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(MessageFormat.format(
            Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));

        warningAdvancedLabel.setText(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
        warningAdvancedLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        warningAdvancedLabel.setLabelFor(m_RepositoryCapacityPercentageSpinner);

        if(m_VolCandidate == null) {
            m_FormattedCapacity = "0";
        } else {
            // Remaining free capacity is the usable size minus the repository size: 50 usable and
            // 20 for the repository leave 30.
            m_FormattedCapacity = new DisplayCapacity(
                (long)(m_VolCandidate.getUsableSize() - m_RepositoryCapacity)).toString();
        }
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(MessageFormat.format(
            Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));

        basicCapacityPanel.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_SPECIFY_REP_CAP_CARD_CAPACITY_PANEL_TITLE")));
        basicCapacityPanel.setLayout(new BoxLayout(basicCapacityPanel, BoxLayout.Y_AXIS));

        Container temp1 = new Box(BoxLayout.X_AXIS);
        temp1.add(baseVolumeCapacity);
        temp1.add(Box.createHorizontalGlue());
        basicCapacityPanel.add(temp1);

        temp1 = new Box(BoxLayout.X_AXIS);
        temp1.add(finalVolumeCapacity);
        temp1.add(Box.createHorizontalGlue());
        basicCapacityPanel.add(temp1);

        temp1 = new Box(BoxLayout.X_AXIS);
        temp1.add(m_RepositoryCapLocLabel);
        temp1.add(Box.createHorizontalGlue());
        basicCapacityPanel.add(temp1);
        basicCapacityPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));


        // The spinner, an 8-pixel gap, then its percent label.
        spinnerBox.add(m_RepositoryCapacityPercentageSpinner);
        spinnerBox.add(Box.createHorizontalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING/2));
        spinnerBox.add(warningAdvancedLabel);

        Container temp2 = new JPanel();
        temp2.setLayout(new BorderLayout());
        temp2.add(textArea1, BorderLayout.NORTH);

        capacityCard.add(temp2);
        capacityCard.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        Container temp = new Box(BoxLayout.X_AXIS);
        temp.add(basicCapacityPanel);
        capacityCard.add(temp);
        capacityCard.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        temp = new Box(BoxLayout.X_AXIS);
        temp.add(m_RepositoryCapacityLabel);
        temp.add(Box.createHorizontalGlue());
        capacityCard.add(temp);
        capacityCard.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        temp = new Box(BoxLayout.X_AXIS);
        temp.add(spinnerBox);
        temp.add(Box.createHorizontalGlue());
        capacityCard.add(temp);
        capacityCard.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        temp = new Box(BoxLayout.X_AXIS);
        temp.add(m_FreeCapacityRemainingLabel);
        temp.add(Box.createHorizontalGlue());
        capacityCard.add(temp);

        capacityCard2.add(capacityCard, BorderLayout.NORTH);
        addCard(capacityCard2, Resource.getString(SPECIFY_REPOSITORY_CAPACITY), Resource.getString("SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC"));
    }

    //Screen 5
    private void createSpecifyVolumeParamsCard()
    {
        // Builds the advanced-parameters card: the snapshot mapping choice, the threshold spinner
        // and the repository-full policy.
        Container paramsCard                   = new JPanel();
        JPanel snapshotPanel            = new JPanel();
        JPanel repositoryPanel          = new JPanel();
        WorkaroundJLabel advancedParamLabel    = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_ADVANCED_PARAM_LABEL"));
        WorkaroundJLabel mappingParamLabel     = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_MAPPING_PARAM_LABEL"));
        WorkaroundJLabel thresholdParamLabel   = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_THRESHOLD_WARN_PARAM_LABEL"));
        WorkaroundJLabel fullPolicyLabel       = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_FULL_PARAM_LABEL"));
        JLabel percentLabel             = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));
        ButtonGroup buttonGroup1        = new ButtonGroup();
        ButtonGroup buttonGroup2        = new ButtonGroup();
        Container temp2                        = new Box(BoxLayout.X_AXIS);

        paramsCard.setLayout(new BorderLayout());
        snapshotPanel.setLayout(new BoxLayout(snapshotPanel, BoxLayout.Y_AXIS));
        repositoryPanel.setLayout(new BoxLayout(repositoryPanel, BoxLayout.Y_AXIS));

        //Screen 5 Radio Buttons
        buttonGroup1.add(m_AutomaticMappingJRadioButton);
        // Two separate groups keep the mapping pair and the full-policy pair independent of each
        // other.
        buttonGroup1.add(m_PartitionMappingJRadioButton);
        buttonGroup2.add(m_FailSnapshotJRadioButton);
        buttonGroup2.add(m_FailBaseJRadioButton);

        // actionPerformed updates the matching flag and preview line on each click.
        m_AutomaticMappingJRadioButton.addActionListener(this);
        m_PartitionMappingJRadioButton.addActionListener(this);
        m_FailSnapshotJRadioButton.addActionListener(this);
        m_FailBaseJRadioButton.addActionListener(this);

        m_AutomaticMappingJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_AUTOMATIC_MAPPING_MNEMONIC"));
        m_PartitionMappingJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_PARTITION_MAPPING_MNEMONIC"));
        m_FailSnapshotJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        m_FailBaseJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

        // With a partitions feature enabled, partition mapping becomes the default, replacing the
        // automatic selection made in initializeComponents. setSelected does not fire action
        // events, so the flag is set directly. Otherwise the partition option is disabled.
        if(m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled()) {
            m_PartitionMappingJRadioButton.setSelected(true);
            m_PartitionMapping = true;
        } else {
            m_PartitionMapping = false;
            m_PartitionMappingJRadioButton.setEnabled(false);
        }

        snapshotPanel.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_SNAPSHOT_PARAMETERS_PANEL_TITLE")));

        Container temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(mappingParamLabel);
        temp0.add(Box.createHorizontalGlue());
        snapshotPanel.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(m_AutomaticMappingJRadioButton);
        temp0.add(Box.createHorizontalGlue());
        snapshotPanel.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(m_PartitionMappingJRadioButton);
        temp0.add(Box.createHorizontalGlue());
        snapshotPanel.add(temp0);
        snapshotPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // The threshold spinner is limited to 1 through 100 and starts at the current threshold.
        m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
        m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
        m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);
        m_ThresholdWarningPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,
            m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
        m_ThresholdWarningPercentageSpinner.setPreferredSize(
            m_ThresholdWarningPercentageSpinner.getMinimumSize());
        m_ThresholdWarningPercentageSpinner.setMaximumSize(
            m_ThresholdWarningPercentageSpinner.getPreferredSize());
        // stateChanged copies later changes into m_ThresholdWarning and the preview.
        m_ThresholdWarningPercentageSpinner.addChangeListener(this);
        percentLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        percentLabel.setLabelFor(m_ThresholdWarningPercentageSpinner);

        temp2.add(m_ThresholdWarningPercentageSpinner);
        temp2.add(Box.createHorizontalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        temp2.add(percentLabel);

        repositoryPanel.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_PARAMETERS_PANEL_TITLE")));
        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(thresholdParamLabel);
        temp0.add(Box.createHorizontalGlue());
        repositoryPanel.add(temp0);
        repositoryPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(temp2);
        temp0.add(Box.createHorizontalGlue());
        repositoryPanel.add(temp0);
        repositoryPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(fullPolicyLabel);
        temp0.add(Box.createHorizontalGlue());
        repositoryPanel.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(m_FailSnapshotJRadioButton);
        temp0.add(Box.createHorizontalGlue());
        repositoryPanel.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(m_FailBaseJRadioButton);
        temp0.add(Box.createHorizontalGlue());
        repositoryPanel.add(temp0);
        repositoryPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(advancedParamLabel);
        temp0.add(Box.createHorizontalGlue());

        Container allBox = new Box(BoxLayout.Y_AXIS);
        allBox.add(temp0);
        allBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        allBox.add(snapshotPanel);
        allBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        allBox.add(repositoryPanel);
        allBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        paramsCard.add(allBox, BorderLayout.NORTH);

        addCard(paramsCard, Resource.getString(SPECIFY_VOLUME_PARAMS),
            Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC"));
    }

    //new panel to allow users the ability to create a new volume group for
    //the repository.
    private void createSpecifyVolumeGroupParamsCard()
    {
        // Built only when unconfigured capacity exists. Wraps a VolumeCandidatePanel that lets the
        // user choose a new volume group for the repository, under the same summary lines as the
        // allocation card.
        JPanel textPanel = new JPanel();
        JComponent textArea = new TextAreaNoFocus(textPanel.getBackground(),
                Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_INTRO_TEXT"));
        JPanel introPanel = new JPanel();
        JLabel introPanelLabel1 = new WorkaroundJLabel();
        JLabel introPanelLabel2 = new WorkaroundJLabel();

        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
        introPanel.setLayout(new BoxLayout(introPanel, BoxLayout.Y_AXIS));

        // The wizard listens to the panel's selections; valueChanged takes the panel's candidate
        // only on the new-volume-group route.
        m_VolumeCandidateJPanel = new VolumeCandidatePanel(
            m_Facade, this);
        m_VolumeCandidateJPanel.addListSelectionListener(this);

        textArea.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(
            Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        introPanelLabel1.setText(MessageFormat.format(
            Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

        // Slots 0 and 1 carry the base group's sequence number and RAID level value.
        m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
        m_MessageParameters[1] = new Integer(m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        introPanelLabel2.setText(MessageFormat.format(
            Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));

        introPanel.setBorder(BorderFactory.createTitledBorder(
            Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));
        m_VolumeCandidateJPanel.setBorder(BorderFactory.createTitledBorder(
                Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_PANEL_TITLE")));

        Container temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(m_RepositoryNameLabel);
        temp0.add(Box.createHorizontalGlue());
        introPanel.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(introPanelLabel1);
        temp0.add(Box.createHorizontalGlue());
        introPanel.add(temp0);

        temp0 = new Box(BoxLayout.X_AXIS);
        temp0.add(introPanelLabel2);
        temp0.add(Box.createHorizontalGlue());
        introPanel.add(temp0);
        introPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        JPanel namesCard = new JPanel();
        namesCard.setLayout(new BorderLayout());
        namesCard.add(textArea, BorderLayout.NORTH);

        textPanel.add(namesCard);
        textPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        textPanel.add(introPanel);
        textPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        textPanel.add(m_VolumeCandidateJPanel);
        textPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
        addCard(textPanel, Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS),
            Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_HELP_TOPIC"));
    }

    //Screen 7
    private void createFinalPreviewCard()
    {
        // Builds the preview card from the current state: snapshot name, capacity and mapping,
        // then repository name, capacity with percentage, source capacity, threshold and full
        // policy. Later changes reach it through the update methods and actionPerformed rather
        // than through a rebuild.
        JPanel mainCard                 = new JPanel();
        JComponent previewText          = new TextAreaNoFocus(mainCard.getBackground(),
            Resource.getString("SS_PREVIEW_CARD_INTRO_TEXT"));
        JLabel snapshotIcon             = new WorkaroundJLabel();
        JLabel repositoryIcon           = new WorkaroundJLabel();
        JLabel snapshotCapacityLabel    = new WorkaroundJLabel();
        Container temp2                        = new Box(BoxLayout.Y_AXIS);

        mainCard.setLayout(new BorderLayout());
        previewText.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        snapshotIcon.setText(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_ICON_LABEL"));
        snapshotIcon.setIcon(SamResource.getGlobalIcon("ICON_SNAPSHOT_GENERIC"));
        repositoryIcon.setText(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_ICON_LABEL"));
        repositoryIcon.setIcon(SamResource.getGlobalIcon("ICON_REPOSITORY_GENERIC"));

        m_MessageParameters[0] = m_SnapshotVolumeName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"),
                                            m_MessageParameters));

        m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        snapshotCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_CAPACITY"),
                                            m_MessageParameters));

        if(m_PartitionMapping) {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        } else {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }
        m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
                                            m_MessageParameters));

        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"),
                                                    m_MessageParameters));

        // Slot 2 adds the percentage beside the truncated capacity.
        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
        m_MessageParameters[3] = null;
        m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(
            Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"),
            m_MessageParameters));

        // Fills the source-capacity line from m_VolCandidate.
        updateCapacityUsedFromLabel();

        m_MessageParameters[0] = new Integer(m_ThresholdWarning);
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_ThresholdWarningLabel.setText(MessageFormat.format(
            Resource.getString("SS_PREVIEW_CARD_REPOSITORY_THRESHOLD_WARNING_PERCENTAGE"),
            m_MessageParameters));

        if(m_FailSnapshot) {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        } else {
            m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }
        m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
                                            m_MessageParameters));
        temp2.add(previewText);
        temp2.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        temp2.add(snapshotIcon);
        temp2.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        temp2.add(m_SnapshotNameLabel);
        temp2.add(snapshotCapacityLabel);
        // The advanced-only lines start hidden; actionPerformed and showingCard reveal them on the
        // advanced route.
        m_MappingLabel.setVisible(false);
        temp2.add(m_MappingLabel);
        temp2.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        temp2.add(repositoryIcon);
        temp2.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        temp2.add(m_FinalRepositoryNameLabel);
        temp2.add(m_FinalRepositoryCapacityLabel);
        temp2.add(m_CapacityUsedFromLabel);
        m_ThresholdWarningLabel.setVisible(false);
        m_RepositoryFullLabel.setVisible(false);
        temp2.add(m_ThresholdWarningLabel);
        temp2.add(m_RepositoryFullLabel);

        mainCard.add(temp2, BorderLayout.NORTH);
        addCard(mainCard, Resource.getString(FINAL_PREVIEW), Resource.getString("SS_PREVIEW_CARD_HELP_TOPIC"));
    }

    /**
     * Returns true when the name must be rejected, which covers an invalid name as well as a
     * duplicate. An invalid name shows one message box and returns at once. Otherwise the name is
     * compared with every volume label and then every snapshot label. On a match, a message box
     * names the duplicate and focus moves to whichever field's committed name equals it.
     */
    private boolean verifyUserAssignedLabel(String volName)
    {
        boolean userLabelDuplicate = false;
        String duplicateVolumeName = "";
        VolumeInfo[] volumeInfos = null;
        SnapshotVolumeInfo[] snapshotVolInfos = null;

        if(!Utilities.isNameValid(volName)){
            userLabelDuplicate = true;

            MessageBox invalidNameErrorDlg = new MessageBox(
                    this,
                    SharedResource.getString("INVALID_NAME_ERROR"),
                    SharedResource.getString("INVALID_NAME"),
                    18,
                    4,
                    11);
            invalidNameErrorDlg.setVisible(true);
            invalidNameErrorDlg.addWindowListener(new CreateSnapshotWizardClosure2(this));
            return userLabelDuplicate;
        }

        volumeInfos = m_StorageArrayInfo.getVolumeInfos();
        // Uses exact String.equals, so names that differ only in case are not duplicates.
        for (int num=0; num < volumeInfos.length; num++){
            if(volName.equals(volumeInfos[num].getUserAssignedLabel())){
                userLabelDuplicate = true;
                duplicateVolumeName = volumeInfos[num].getUserAssignedLabel();
                break;
            }
        }

        // Snapshot volumes are searched only when no regular volume matched.
        if(!userLabelDuplicate) {
            snapshotVolInfos = m_StorageArrayInfo.getSnapshotVolumeInfos();
            for(int num=0; num < snapshotVolInfos.length; num++){
                if(volName.equals(snapshotVolInfos[num].getUserAssignedLabel())){
                    userLabelDuplicate = true;
                    duplicateVolumeName = snapshotVolInfos[num].getUserAssignedLabel();
                    break;
                }
            }
        }

        if(userLabelDuplicate){
            m_MessageParameters[0] = duplicateVolumeName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;

            MessageBox duplicateNameMB = new MessageBox(this,
                Resource.getString("SS_DUPLICATE_VOLUME_NAME_TITLE"),
                MessageFormat.format(Resource.getString("SS_DUPLICATE_VOLUME_NAME"),
                    m_MessageParameters),
                18, 4, 10);
            duplicateNameMB.setVisible(true);
        }

        // Sends focus to the field holding the clashing name so the user can edit it.
        if(duplicateVolumeName.equals(m_SnapshotVolumeName)) {
            m_SnapshotVolumeNameJTextField.requestFocus();
        } else if(duplicateVolumeName.equals(m_RepositoryName)) {
            m_RepositoryNameJTextField.requestFocus();
        }

        return userLabelDuplicate;
    }

    /**
     * Commits the trimmed field text, which onFinish later submits, and updates the preview line.
     * Leading and trailing spaces are therefore never part of the submitted name.
     */
    private void updateSnapshotVolumeNameLabel()
    {
        m_SnapshotVolumeName = m_SnapshotVolumeNameJTextField.getText().trim();
        m_MessageParameters[0] = m_SnapshotVolumeName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"),
                                            m_MessageParameters));
        m_SnapshotNameLabel.revalidate();
    }

    /**
     * Commits the trimmed repository name and rewrites both labels that show it, on the allocation
     * card and the preview card.
     */
    private void updateRepositoryVolumeNameLabel()
    {
        m_RepositoryName = m_RepositoryNameJTextField.getText().trim();
        m_MessageParameters[0] = m_RepositoryName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"),
                                                m_MessageParameters));
        m_RepositoryNameLabel.revalidate();

        m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"),
                                                    m_MessageParameters));
        m_FinalRepositoryNameLabel.revalidate();
    }

    /**
     * Rewrites the capacity card's size line and the preview's size-and-percentage line from
     * m_RepositoryCapacity, whose fraction the cast drops.
     */
    private void updateRepositoryCapacityValueLabel()
    {
        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(MessageFormat.format(
            Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));
        m_RepositoryCapacityLabel.revalidate();

        m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
        m_MessageParameters[3] = null;
        m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(
            Resource.getString("SS_PREVIEW_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));
    }

    /**
     * Shows the candidate's usable size minus the repository size and needs a non-null
     * m_VolCandidate. A 30-unit candidate with 30 requested shows 0.
     */
    private void updateFreeCapacityRemainingLabel()
    {
        m_FormattedCapacity = new DisplayCapacity((long)(
            m_VolCandidate.getUsableSize() - m_RepositoryCapacity)).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(MessageFormat.format(
            Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));
        m_FreeCapacityRemainingLabel.revalidate();
    }

    /**
     * Shows the candidate's usable size and where it comes from, and needs a non-null
     * m_VolCandidate. A new volume group has no sequence number, so its pattern gets null in slot
     * 2; otherwise slot 2 holds the group's sequence number.
     */
    private void updateFreeCapacityLocLabel()
    {
        m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[3] = null;

        if(m_CreateNewVolumeGroup) {
            m_MessageParameters[2] = null;
            m_RepositoryCapLocLabel.setText(MessageFormat.format(
                Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED_NEW_VG"),
                m_MessageParameters));
        } else {
            m_MessageParameters[2] = new Integer(
                getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
            m_RepositoryCapLocLabel.setText(MessageFormat.format(
                Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
                m_MessageParameters));
        }
        m_RepositoryCapLocLabel.revalidate();
    }

    /**
     * Preview line for the repository's source capacity. Without a candidate it formats
     * DisplayCapacity(1L). On the existing-group route with no candidate, the label keeps its
     * previous text.
     */
    private void updateCapacityUsedFromLabel()
    {
        if(m_VolCandidate != null) {
            m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
        } else {
            m_FormattedCapacity = new DisplayCapacity(1L).toString();
        }

        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = GB_CAPACITY_UNIT;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;

        if(m_CreateNewVolumeGroup) {
            m_CapacityUsedFromLabel.setText(MessageFormat.format(
                Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED_NEW_VG"),
                m_MessageParameters));
        } else {
            if(m_VolCandidate != null) {
                m_MessageParameters[2] = new Integer(
                    getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
                m_CapacityUsedFromLabel.setText(MessageFormat.format(
                    Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED"),
                    m_MessageParameters));
            }
        }
        m_CapacityUsedFromLabel.revalidate();
    }

    /**
     * Rewrites the preview's threshold line from m_ThresholdWarning.
     */
    private void updateThresholdWarningLabel()
    {
        m_MessageParameters[0] = new Integer(m_ThresholdWarning);
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_ThresholdWarningLabel.setText(MessageFormat.format(
            Resource.getString("SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"),
            m_MessageParameters));
        m_ThresholdWarningLabel.revalidate();
    }

    /**
     * Sets every default before the cards are built. These include the spinner limits, starting
     * repository capacity, button texts and default selections, which location options are
     * enabled, the starting candidate and route, and the default names. setSelected does not fire
     * action events, so each flag a default implies is set directly.
     */
    private void initializeComponents()
    {
        //Screen 4 initialization
        RepositoryVolumeCandidate repositoryVolumeCandidate = null;
        int sameVol = 0;
        int otherVol = 0;
        int volIndex = -1;

        // Only the minimum is set here; the maximum comes from updateRepositoryCapPercentageMax
        // once a candidate exists.
        m_RepositoryCapacityPercentageSpinner.setPosition(m_RepositoryCapacityPercentage);
        m_RepositoryCapacityPercentageSpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
        m_RepositoryCapacityPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);
        m_RepositoryCapacityPercentageSpinner.addChangeListener(this);

        // Computed before the vectors are searched, because getPreferredFreeExtentInfo compares
        // extent sizes with it: 20 percent of a 400-unit base gives 80.
        m_RepositoryCapacity = (m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR *
                                    m_BaseVolume.getCapacity());

        m_SimpleJRadioButton.setText(Resource.getString("RADIOBUTTON_SIMPLE"));
        m_AdvancedJRadioButton.setText(Resource.getString("RADIOBUTTON_ADVANCED"));
        m_SameFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_SAME_GROUP_CAPACITY"));
        m_UnconfiguredCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_UNCONFIGURED_CAPACITY"));
        m_OtherFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
        m_AutomaticMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_AUTOMATIC_MAPPING"));
        m_PartitionMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_PARTITION_MAPPING"));
        m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));
        // These defaults agree with the initial values of m_PartitionMapping (false) and
        // m_FailSnapshot (true).
        m_AutomaticMappingJRadioButton.setSelected(true);
        m_FailSnapshotJRadioButton.setSelected(true);

        // Everything starts disabled; the checks below enable only the options that have a usable
        // candidate or unconfigured capacity.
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

        if(m_StorageArrayInfo.containsFreeDrives()) {
            m_UnconfiguredCapacity = true;
        }

        // Needs m_FEVolCandidateInfos loaded, since each extent is matched to its candidate info
        // there.
        buildFreeCapacityVectors();
        // The starting candidate is the preferred same-group entry, falling back to the other
        // groups.
        repositoryVolumeCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap);
        if (repositoryVolumeCandidate != null) {
            m_VolCandidate = repositoryVolumeCandidate.getVolumeCandidate();
        }

        if(m_VolCandidate == null) {
            repositoryVolumeCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap);
            if(repositoryVolumeCandidate != null) {
                m_VolCandidate = repositoryVolumeCandidate.getVolumeCandidate();
            }
        }

        if(m_VolCandidate != null) {
            Trace.println(63,
                "CreateSnapshot: initializeComponents: Volume Candidate Selection Type: " +
              m_VolCandidate.getCandidateSelectionType().getValue());
        }

        m_SameVolGroupJList.setListData(m_SameVGFreeCap);
        m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);

        // With a candidate, the spinner maximum is fitted to it and its list entry is preselected,
        // same-group list first. The selection fires valueChanged.
        if(m_VolCandidate != null) {
            updateRepositoryCapPercentageMax();

            volIndex = getDefaultVolCandidateJListIndex(m_SameVGFreeCap);
            if(volIndex >= 0) {
                m_SameVolGroupJList.setSelectedIndex(volIndex);
            } else {
                m_OtherVolGroupJList.setSelectedIndex(
                    getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
            }
        }

        // sameVol and otherVol become 1 when at least one entry in that vector has a candidate.
        for(int i = 0; i < m_SameVGFreeCap.size(); i++) {
            if(((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).
                getVolumeCandidate() != null) {
                sameVol = 1;
                break;
            }
        }

        for(int i = 0; i < m_OtherVGFreeCap.size(); i++) {
            if(((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).
                getVolumeCandidate() != null) {
                otherVol = 1;
                break;
            }
        }

        // Simple needs a same-group candidate; Advanced is enabled by any of the three sources.
        if(sameVol != 0) {
            m_SimpleJRadioButton.setEnabled(true);
            m_SimpleTextArea.setEnabled(true);
            m_SameFreeCapacityJRadioButton.setEnabled(true);
            m_SameVolGroupJList.setEnabled(true);
            m_AdvancedJRadioButton.setEnabled(true);
        }
        if(otherVol != 0) {
            m_AdvancedJRadioButton.setEnabled(true);
            m_OtherFreeCapacityJRadioButton.setEnabled(true);
            m_OtherVolGroupJList.setEnabled(true);
        }
        if(m_UnconfiguredCapacity) {
            m_AdvancedJRadioButton.setEnabled(true);
            m_UnconfiguredCapacityJRadioButton.setEnabled(true);
        }

        // A same-group candidate gives the simple route with same-group capacity. Otherwise the
        // advanced route is chosen, using other-group capacity when there is no unconfigured
        // capacity and unconfigured capacity when there is. With no source at all nothing is
        // selected, and showWizard shows its no-capacity message.
        if(sameVol != 0) {
            m_SimpleJRadioButton.setSelected(true);
            m_SameFreeCapacityJRadioButton.setSelected(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
        } else {
            if((otherVol != 0) && !(m_UnconfiguredCapacity)) {
                m_AdvancedPath = true;
                m_OtherFreeCapacityJRadioButton.setSelected(true);
                m_AdvancedJRadioButton.setSelected(true);
            } else if((otherVol != 0) && (m_UnconfiguredCapacity)) {
                m_AdvancedPath = true;
                m_AdvancedJRadioButton.setSelected(true);
                m_UnconfiguredCapacityJRadioButton.setSelected(true);
                m_OtherVolGroupJList.clearSelection();
                m_OtherVolGroupJList.setEnabled(false);
                m_CreateNewVolumeGroup = true;
            } else if((otherVol == 0) && (m_UnconfiguredCapacity)) {
                m_AdvancedPath = true;
                m_AdvancedJRadioButton.setSelected(true);
                m_UnconfiguredCapacityJRadioButton.setSelected(true);
                m_VolCandidate = null;
                m_CreateNewVolumeGroup = true;
            }
        }

        // set default snapshot and repository names
        m_SnapshotVolumeName = SamUtilities.getDefaultSnapshotName(
            m_BaseVolume, m_StorageArrayInfo);
        // The defaults must exist before createSpecifyNamesCard copies them into the fields.
        m_RepositoryName = SamUtilities.getDefaultRepositoryName(
            m_BaseVolume, m_StorageArrayInfo);
    }

    /**
     * Sorts the array's free extents into same-group and other-group vectors. An extent qualifies
     * when its raw capacity reaches both m_Min_Repository_Size and 1 percent of the base capacity;
     * for a 400-unit base the second bound is 4, so a 3-unit extent is left out. Each kept extent
     * is paired with its candidate info, or null. Entries are appended without clearing;
     * initializeComponents calls this once.
     */
    private void buildFreeCapacityVectors()
    {
        double minSizeForRepositoryVolume;
        RepositoryVolumeCandidate container = null;

        m_FreeExtents = m_StorageArrayInfo.getFreeExtentInfos();

        if (Trace.isTracing(63)) {
            Trace.println(63, "CreateSnapshot: Found " +
                  m_FreeExtents.length + " Free Extents");
        }

        for (int i = 0; i < m_FreeExtents.length; i++) {
            minSizeForRepositoryVolume =
                m_BaseVolume.getCapacity() * .01;
            if ((m_Min_Repository_Size <= m_FreeExtents[i].getRawCapacity()) &&
                (m_FreeExtents[i].getRawCapacity() >= minSizeForRepositoryVolume))
            {
                // Group membership is decided by comparing volume group references.
                if (m_FreeExtents[i].getVolumeGroupInfo().getReference().equals(
                    m_BaseVolume.getVolumeGroupInfo().getReference())) {
                    container = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                    container.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                    m_SameVGFreeCap.addElement(container);
                    if (Trace.isTracing(63)) {
                        Trace.println(63, "CreateSnapshot: Adding Same Group Free Extents: " +
                              m_FreeExtents[i].getRawCapacity());
                    }
                } else {
                    container = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                    container.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                    m_OtherVGFreeCap.addElement(container);
                    if (Trace.isTracing(63)) {
                        Trace.println(63, "CreateSnapshot: Adding Other Group Free Extents: " +
                              m_FreeExtents[i].getRawCapacity());
                    }
                }
            }
        }
    }

    /**
     * Picks a default entry from a vector; it returns null only when the vector is empty. Entries
     * able to hold m_RepositoryCapacity on the base group's RAID level are preferred. Starting
     * from the first, a later entry replaces the current pick when it is no larger and has a
     * candidate, so ties go to the later entry. If none qualify, the same scan runs over all
     * entries.
     */
    private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector freeExtentVector)
    {
        RepositoryVolumeCandidate preferredFreeExtentInfo = null;
        Vector raidMatches = new Vector();
        FreeExtentInfo tempExtentInfo = null;

        if(freeExtentVector.isEmpty()) {
            // No "Free Extents" - return null
            Trace.println(63,
                "CreateSnapshot: getPreferredFreeExtentInfo: No Free Extents! - returning null");
            return preferredFreeExtentInfo;
        }

        // The free extents vector is not empty. A preferred Free Extent is selected as follows:
        //
        // 1) Among free extents with the base volume's raid level that can hold the repository
        //    capacity, use the smallest one that has a volume candidate
        // 2) Otherwise use the smallest free extent that has a volume candidate
        //
        if(!freeExtentVector.isEmpty()) {
            for(int i = 0; i < freeExtentVector.size(); i++) {
                tempExtentInfo = ((RepositoryVolumeCandidate)
                    freeExtentVector.elementAt(i)).getFreeExtentInfo();
                if(tempExtentInfo.getRawCapacity() >= m_RepositoryCapacity) {
                    if(tempExtentInfo.getVolumeGroupInfo().getRaidLevel().getValue() ==
                        m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue()) {
                        raidMatches.addElement(freeExtentVector.elementAt(i));
                    }
                }
            }

            // With matches of 50 (no candidate), 30 and 40, the pick starts at 50, switches to 30,
            // keeps 30 against 40, and returns 30.
            if(!raidMatches.isEmpty()) {
                preferredFreeExtentInfo = (RepositoryVolumeCandidate)raidMatches.firstElement();
                for(int i = 1; i < raidMatches.size(); i++) {
                    if(((RepositoryVolumeCandidate)raidMatches.elementAt(i)).getFreeExtentInfo().getRawCapacity() <=
                        preferredFreeExtentInfo.getFreeExtentInfo().getRawCapacity()) {
                        if(((RepositoryVolumeCandidate)raidMatches.elementAt(i)).getVolumeCandidate() != null) {
                            preferredFreeExtentInfo = (RepositoryVolumeCandidate)raidMatches.elementAt(i);
                        }
                    }
                }
            } else {
                preferredFreeExtentInfo = (RepositoryVolumeCandidate)freeExtentVector.firstElement();
                for(int i = 1; i < freeExtentVector.size(); i++) {
                    if(((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getFreeExtentInfo().getRawCapacity() <=
                        preferredFreeExtentInfo.getFreeExtentInfo().getRawCapacity()) {
                        if(((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getVolumeCandidate() != null) {
                            preferredFreeExtentInfo = (RepositoryVolumeCandidate)freeExtentVector.elementAt(i);
                        }
                    }
                }
            }
        }
        // A pick with no candidate is replaced by the first entry in vector order that has one.
        // When no entry has one, the pick stands and callers get null from getVolumeCandidate.
        if(preferredFreeExtentInfo.getVolumeCandidate() == null) {
            for(int i = 0; i < freeExtentVector.size(); i++) {
                if(((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getVolumeCandidate() != null) {
                    preferredFreeExtentInfo = (RepositoryVolumeCandidate)freeExtentVector.elementAt(i);
                    break;
                }
            }
        }
        // Return Free Extent...

        if(preferredFreeExtentInfo != null) {
            Trace.println(63,
                "CreateSnapshot: getPreferredFreeExtentInfo: Returning Free Extent: " +
                preferredFreeExtentInfo.getFreeExtentInfo().getRawCapacity());
        }
        return preferredFreeExtentInfo;
    }

    /**
     * Linear search of m_FEVolCandidateInfos for the info whose free extent has the same
     * reference. It returns null when none matches, and the renderer shows that entry disabled.
     */
    private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo amExtent)
    {
        VolumeCandidateInfo volCandidateInfo = null;

        for(int i = 0; i < m_FEVolCandidateInfos.length; i++) {
            if(m_FEVolCandidateInfos[i].getFreeExtentInfo().getReference().equals(
                amExtent.getReference())){
                volCandidateInfo = m_FEVolCandidateInfos[i];
                Trace.println(63,
                    "Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo for FreeExtents: " +
                    volCandidateInfo.getUsableSize());
                break;
            }
        }
        return volCandidateInfo;
    }

    /**
     * Puts a busy window over the parent, since the wizard is not visible yet, and starts
     * CreateSnapshotWizardClosure3 with the wizard passed in both positions.
     */
    private void getFEVolCandidateInfos(final Window parent)
    {
        showBusyWindow(parent);

        new CreateSnapshotWizardClosure3(this, this).start();
    }

    /**
     * Caps the repository percentage at what the candidate can hold, computed as usable * 100 /
     * base capacity in integer division. A 30-unit candidate on a 100-unit base gives 30; 150
     * units give 150, which is capped at 120. A current value above the computed percentage is
     * moved down to it.
     */
    private void updateRepositoryCapPercentageMax()
    {
        int temp = (int)((m_VolCandidate.getUsableSize() * 100L) / m_BaseVolume.getCapacity());

        if(temp < REP_CAPACITY_PERCENTAGE_MAX) {
            m_RepositoryCapacityPercentageSpinner.setMaximum(temp);
        } else {
            m_RepositoryCapacityPercentageSpinner.setMaximum(REP_CAPACITY_PERCENTAGE_MAX);
        }
        if(m_RepositoryCapacityPercentageSpinner.getValue() > temp){
            m_RepositoryCapacityPercentageSpinner.setPosition(temp);
        }
    }

    /**
     * Reuses an existing busy window, so the owner passed on later calls is ignored until
     * closeBusyWindow drops it.
     */
    private void showBusyWindow(final Window parent)
    {
        if (m_BusyWindow == null) {
            m_BusyWindow = new BusyWindow(parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Sends WINDOW_CLOSING so the busy window's own close handling runs, then forgets it. With no
     * window open it does nothing.
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                    WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * Resolves the reference to its FreeExtentInfo through the array, then finds the same
     * reference in m_FreeExtents and returns that extent's group sequence number. It returns -1
     * when the reference is not there, and it needs m_FreeExtents loaded.
     */
    private int getVolCandidateSeqNum(FreeExtentRef freRef)
    {
        int tempSeqNum = -1;
        FreeExtentInfo info = null;

        ManagementObjectReference userDefRef = m_StorageArrayInfo.
            getFreeExtentInfoFor(freRef).getReference();
        for(int i = 0; i < m_FreeExtents.length; i++) {
            if(m_FreeExtents[i].getReference().equals(userDefRef)){
                tempSeqNum = m_FreeExtents[i].getVolumeGroupInfo().getSequenceNum();
                break;
            }
        }

        return tempSeqNum;
    }

    /**
     * Returns the index of the entry whose extent is the one behind m_VolCandidate and which has a
     * candidate, or -1 when none does. m_VolCandidate must be non-null unless the vector is empty.
     */
    private int getDefaultVolCandidateJListIndex(Vector volume)
    {
        int temp = -1;

        for(int i = 0; i < volume.size(); i++){
            if(m_StorageArrayInfo.
                getFreeExtentInfoFor(
                    m_VolCandidate.getFreeExtentRef()).getReference().
                        equals(((RepositoryVolumeCandidate)volume.
                            elementAt(i)).getFreeExtentInfo().getReference()) &&
                            (((RepositoryVolumeCandidate)volume.elementAt(i)).getVolumeCandidate() != null)){
                temp = i;
                break;
            }
        }

        return temp;
    }

    /**
     * Sizes and shows the dialog, then explains the capacity situation. If some source is usable,
     * a message appears only when the base group has extents but none with a candidate, or has no
     * qualifying extent at all; the second case cites the minimum repository size. With no usable
     * source a different message appears. An OS warning always follows.
     */
    private void showWizard()
    {
        MessageBox mb = null;
        boolean missingVolCandidateForSame = true;
        boolean missingVolCandidateForOther = true;

        setSize(getPreferredSize());
        if(!isVisible()) {
            super.setVisible(true);
        }

        for(int i = 0; i < m_SameVGFreeCap.size(); i++) {
            if(((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).
                getVolumeCandidate() != null) {
                missingVolCandidateForSame = false;
                break;
            }
        }
        for(int i = 0; i < m_OtherVGFreeCap.size(); i++) {
            if(((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).
                getVolumeCandidate() != null) {
                missingVolCandidateForOther = false;
                break;
            }
        }

        if((!m_SameVGFreeCap.isEmpty() && !missingVolCandidateForSame) ||
           (!m_OtherVGFreeCap.isEmpty() && !missingVolCandidateForOther) || m_UnconfiguredCapacity) {
            if(!m_SameVGFreeCap.isEmpty() && missingVolCandidateForSame) {
                m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
                m_MessageParameters[1] = null;
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
                mb = new MessageBox(this,
                    Resource.getString("SS_TITLE_DYNAMIC_BASE_VOL_GROUP"),
                    MessageFormat.format(Resource.getString("SS_DYNAMIC_BASE_VOL_GROUP"),
                    m_MessageParameters),
                    2, 24, 10);
                mb.setHelpID(m_HelpBroker, Resource.getString("SS_DYNAMIC_DEGRADED_FREE_CAP_SAME_VG"));
                mb.addWindowListener(new CreateSnapshotWizardClosure5(this));
                mb.setVisible(true);
            } else if(m_SameVGFreeCap.isEmpty()) {
                m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
                // The minimum repository size in display form, for the message.
                m_MessageParameters[1] =
                    new DisplayCapacity((long)m_Min_Repository_Size).toString();
                m_MessageParameters[2] = Resource.getString("CAPACITY_UNITS_GB");
                m_MessageParameters[3] = null;
                mb = new MessageBox(this,
                    Resource.getString("SS_TITLE_NO_FREE_CAP_ON_VOL_GROUP"),
                    MessageFormat.format(Resource.getString("SS_NO_FREE_CAPACITY_ON_SAME_VOL_GROUP"),
                    m_MessageParameters),
                    2, 24, 10);
                mb.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
                mb.addWindowListener(new CreateSnapshotWizardClosure6(this));
                mb.setVisible(true);
            }
        } else {
            mb = new MessageBox(this,
                Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
                Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"),
                18, 4, 10);
            mb.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
            mb.addWindowListener(new CreateSnapshotWizardClosure4(this));
            mb.setVisible(true);
        }

        // When an earlier message box exists it owns the warning, which keeps the warning on top
        // of that box.
        if(mb == null) {
            mb = new MessageBox(this, Resource.getString("SS_TITLE_WARNING"),
                Resource.getString("SS_OS_WARNING"),
                2, 5, 10);
        } else {
            mb = new MessageBox(mb, Resource.getString("SS_TITLE_WARNING"),
                Resource.getString("SS_OS_WARNING"),
                2, 5, 10);
        }
        mb.setHelpID(m_HelpBroker, Resource.getString("SS_OS_WARNING_HELP"));
        mb.setVisible(true);
    }

    /**
     * Lets NameDocumentListener enable or disable Next.
     */
    void setNextFinish(boolean enable)
    {
        m_NextFinishButton.setEnabled(enable);
    }

    /**
     * Pairs a free extent with its candidate info. A null candidate marks an extent that cannot
     * take the repository; the renderer draws it disabled and valueChanged rejects its selection.
     */
    class RepositoryVolumeCandidate
    {
        FreeExtentInfo m_FreeExtentInfo = null;
        VolumeCandidate m_VolumeCandidate = null;

        public RepositoryVolumeCandidate(FreeExtentInfo newInfo)
        {
            m_FreeExtentInfo = newInfo;
        }

        public void setVolumeCandidate(VolumeCandidate newCand)
        {
            m_VolumeCandidate = newCand;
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


    /**
     * Enables Next only while both name fields contain a character other than a space. Only the
     * space character counts as blank, so "   " is blank while " a" is not.
     */
    class NameDocumentListener implements DocumentListener
        {
            public void insertUpdate(DocumentEvent e)
            {
                checkLength();
            }

            public void removeUpdate(DocumentEvent e)
            {
                checkLength();
            }

            /**
             * Attribute changes leave the text unchanged, so nothing is rechecked.
             */
            public void changedUpdate(DocumentEvent e)
            {
            }

            private void checkLength()
            {
                int snapshotBlank = 0;
                int repositoryBlank = 0;
                boolean snapshotNameBlank = true;
                boolean repositoryNameBlank = true;
                String tempSnapshotString = null;
                String tempRepositoryString = null;

                int tempSnapshotLength = m_SnapshotVolumeNameJTextField.getDocument().getLength();
                int tempRepositoryLength = m_RepositoryNameJTextField.getDocument().getLength();

                try {
                    // getText(0, length) reads each document's whole text.
                    tempSnapshotString = m_SnapshotVolumeNameJTextField.
                        getDocument().getText(0, tempSnapshotLength);
                    tempRepositoryString = m_RepositoryNameJTextField.getDocument().getText(0, tempRepositoryLength);
                } catch (BadLocationException bad) {
                    Trace.println(63, "CreateSnapshotWizard: checkLength-bad location excep.");
                }

                for(int i = 0; i < tempSnapshotString.length(); i++){
                    if(!(tempSnapshotString.charAt(i) == ' ')) {
                        snapshotNameBlank = false;
                        break;
                    }
                }

                for(int i = 0; i < tempRepositoryString.length(); i++){
                    if(!(tempRepositoryString.charAt(i) == ' ')) {
                        repositoryNameBlank = false;
                        break;
                    }
                }

                // Both names must be non-blank for Next to be enabled.
                if(!snapshotNameBlank && !repositoryNameBlank) {
                    setNextFinish(true);
                } else {
                    setNextFinish(false);
                }
            }
        }

    /**
     * Receives the outcome of the create call. Both paths close the busy window first. A failure
     * shows an error dialog owned by the wizard; success shows a confirmation box with
     * CreateSnapshotWizardClosure8 attached.
     */
    class CreateSnapshotVolumeComplete implements BackgroundTaskComplete {
        private CreateSnapshotVolumeComplete() {
        }

        public void handleException (Exception e) {
            CreateSnapshotWizardClosure7 recovery = new CreateSnapshotWizardClosure7(this);

            closeBusyWindow();

            // Management failures go to the dedicated dialog; other exceptions are shown with
            // their toString and the create-snapshot message.
            if (e instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException managementOperationFailedException =
                    (ManagementOperationFailedException) e;

                ExceptionHandler.showDialog(CreateSnapshotWizard.this,
                    managementOperationFailedException, m_Facade, recovery);
            } else {
                ExceptionHandler.showDialog(CreateSnapshotWizard.this, e,
                    e.toString(),
                    Resource.getString("CREATE_SNAPSHOT_OP_MESSAGE"),
                    m_Facade, recovery);
            }
        }

        public void done() {
            closeBusyWindow();

            MessageBox mb = new MessageBox(
                CreateSnapshotWizard.this,
                Resource.getString("SS_TITLE_CREATE_SUCCESS"),
                Resource.getString("SNAPSHOT_CREATED_SUCCESS"),
                3,
                4,
                10);

            mb.addWindowListener(new CreateSnapshotWizardClosure8(this));

            mb.setVisible(true);
        }
    }

    /**
     * Holds the values captured in onFinish and makes the single facade call when the task runs.
     * Its primitive and String values cannot change after construction.
     */
    private static class CreateSnapshotVolumeTask extends BackgroundTask {
        BackgroundTask  m_BackgroundTask;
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
        private final CreateSnapshotWizard wizard;

        public CreateSnapshotVolumeTask(
                CreateSnapshotWizard wizard,
                BackgroundTaskComplete complete,
                VolumeInfo baseVolumeInfo,
                VolumeCandidate repositoryCandidate,
                String snapshotVolumeName,
                String repositoryVolumeName,
                long repositoryCapacity,
                int thresholdWarning,
                long extentStart,
                long extentSize,
                RepositoryFullPolicy repositoryFullPolicy,
                boolean mapping)
        {
            super(complete);
            this.wizard = wizard;
            m_BaseVolumeInfo = baseVolumeInfo;
            m_RepositoryCandidate = repositoryCandidate;
            m_SnapshotVolumeName = snapshotVolumeName;
            m_RepositoryVolumeName = repositoryVolumeName;
            m_RepositoryCapacity = repositoryCapacity;
            m_ThresholdWarning = thresholdWarning;
            m_ExtentStart = extentStart;
            m_ExtentSize = extentSize;
            m_RepositoryFullPolicy = repositoryFullPolicy;
            m_Mapping = mapping;
        }

        /**
         * Reads the facade through the wizard and lets a ManagementOperationFailedException
         * propagate out of performOp.
         */
        public void performOp()  throws ManagementOperationFailedException {
            Trace.println(63, "CreateSnapshotWizard: Create Snapshot Volume");

            wizard.m_Facade.createSnapshot(
                m_BaseVolumeInfo,
                m_RepositoryCandidate,
                m_SnapshotVolumeName,
                m_RepositoryVolumeName,
                m_RepositoryCapacity,
                m_ThresholdWarning,
                m_ExtentStart,
                m_ExtentSize,
                m_RepositoryFullPolicy,
                m_Mapping);
        }
    }

    /**
     * Draws each free-capacity entry as capacity, unit, group sequence number and RAID level, with
     * the free-capacity icon. It writes into the wizard's m_FormattedCapacity and
     * m_MessageParameters, so those fields hold renderer values after any paint of the lists.
     */
    static class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {
        private Icon m_FreeCapLabelIcon;
        private final CreateSnapshotWizard wizard;

        SelectFreeCapListRenderer(CreateSnapshotWizard wizard)
        {
            this.wizard = wizard;
            m_FreeCapLabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus)
        {
            // The base call sets colours, font and enabled state from the list. This also undoes a
            // disable left on this reused component by an earlier cell.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setIcon(m_FreeCapLabelIcon);

            wizard.m_FormattedCapacity = new DisplayCapacity(((CreateSnapshotWizard.RepositoryVolumeCandidate)value).
                getFreeExtentInfo().getRawCapacity()).toString();

            wizard.m_MessageParameters[0] = wizard.m_FormattedCapacity;
            wizard.m_MessageParameters[1] = GB_CAPACITY_UNIT;

            wizard.m_MessageParameters[2] = new Integer(
                ((CreateSnapshotWizard.RepositoryVolumeCandidate)value).getFreeExtentInfo().getVolumeGroupInfo().
                getSequenceNum());

            wizard.m_MessageParameters[3] = new Integer(
                ((CreateSnapshotWizard.RepositoryVolumeCandidate)value).getFreeExtentInfo().getVolumeGroupInfo().
                getRaidLevel().getValue());

            setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"),
                wizard.m_MessageParameters));

            // Entries with no candidate appear disabled.
            if(((CreateSnapshotWizard.RepositoryVolumeCandidate)value).getVolumeCandidate() == null) {
                setEnabled(false);
            }
            return this;
        }
    }
}
