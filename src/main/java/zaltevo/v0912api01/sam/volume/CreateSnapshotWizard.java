/*
 * Runs a multi-card Swing wizard that creates a snapshot volume and its repository for one base
 * volume. Asking to show the dialog first starts a background fetch behind a busy window. When
 * that fetch completes, done() sorts the array's free extents, picks a default repository
 * location, builds the cards and shows the wizard with its warning boxes. Card order is decided in
 * showingCard and showedCard from the Simple or Advanced path and the capacity-source flags, while
 * the listeners keep m_VolCandidate, the repository percentage and the preview labels in step.
 * Finishing copies the collected fields into a CreateSnapshotVolumeTask, which calls the facade's
 * createSnapshot and reports the result through CreateSnapshotVolumeComplete.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.WizardDialog;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.Utilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.FreeExtentRef;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;
import zaltevo.v0912api01.symbol.VolumeCandidate;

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
 * The wizard to guide the user through the Create Snapshot process.
 */
public class CreateSnapshotWizard extends WizardDialog implements ActionListener, ChangeListener, ListSelectionListener,
        BackgroundTaskComplete
{
    /**
     * Turns a whole-number percentage into a fraction. For example, a spinner value of 20 on a
     * base volume of 10,000,000,000 bytes gives 20 * 0.01 * 10,000,000,000 = 2,000,000,000
     * repository bytes. The same factor gives the 1% lower bound that buildFreeCapacityVectors
     * applies to free extents.
     */
    private static final double PERCENTAGE_FACTOR               = 0.01;
    private static final int PERCENTAGE_MULTIPLY                = 100;
    /**
     * Range of the repository percentage spinner. The minimum is set in initializeComponents.
     * updateRepositoryCapPercentageMax sets the maximum to this cap, or lower when the chosen
     * extent cannot hold 120% of the base volume.
     */
    private static final int REP_CAPACITY_PERCENTAGE_MIN        = 1;
    private static final int REP_CAPACITY_PERCENTAGE_MAX        = 120;
    /**
     * Range of the threshold-warning spinner, applied in createSpecifyVolumeParamsCard.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN      = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX      = 100;
    /**
     * Limits typed entry in both spinners to three characters, enough for the largest allowed
     * value of 120.
     */
    private static final int SPINBOX_MAX_CHARACTERS             = 3;
    /**
     * Pixel width used as the minimum, preferred and maximum size of both spinners, so the Box
     * layouts around them cannot stretch them.
     */
    private static final int SPINBOX_WIDTH                      = 60;
    /**
     * Heights of the vertical struts, in pixels. The card builders also reuse these as horizontal
     * gaps beside the spinners.
     */
    private static final int ASSOCIATED_COMPONENTS_VERTICAL_SPACING = 4;
    private static final int DIFFERENT_PANEL_VERTICAL_SPACING   = 8;
    private static final int COMPONENT_TO_PANEL_VERTICAL_SPACING = 16;
    /**
     * Resource keys for the card names. Each addCard, setNextCard, setBackCard and card comparison
     * passes the key through Resource.getString first, so cards are identified by the localized
     * string and not by the key.
     */
    private static final String INTRODUCTION                    = "SS_INTRODUCTION_CARD";
    private static final String SPECIFY_NAMES                   = "SS_NAMES_CARD";
    private static final String ALLOCATE_CAPACITY               = "SS_ALLOCATE_CAP_CARD";
    private static final String SPECIFY_REPOSITORY_CAPACITY     = "SS_SPECIFY_REP_CAP_CARD";
    private static final String SPECIFY_VOLUME_PARAMS           = "SS_SPECIFY_VOL_PARAMS_CARD";
    private static final String FINAL_PREVIEW                   = "SS_PREVIEW_CARD";
    private static final String SPECIFY_VOLUME_GROUP_PARAMS     = "SS_SPECIFY_VOL_GROUP_PARAMS_CARD";
    /**
     * Read once when the class loads. The static list renderer uses it as well as the wizard's own
     * label builders.
     */
    private static       String GB_CAPACITY_UNIT                = DisplayCapacity.getGBCapacityUnitAsString();

    // Default minimum repository size (8MB); replaced by the value from the
    // array's feature parameters in the constructor.
    private double m_Min_Repository_Size = 8388608;

    /**
     * True on the Advanced path. It adds the Allocate Capacity and Volume Parameters cards to the
     * sequence and makes the preview show the mapping, threshold and full-policy labels.
     */
    private boolean m_AdvancedPath                = false;
    /**
     * Passed as the last argument of createSnapshot. createSpecifyVolumeParamsCard turns it on
     * when a partitions feature is enabled, and the mapping radio buttons change it afterwards.
     */
    private boolean m_PartitionMapping            = false;
    /**
     * onFinish maps this flag to a RepositoryFullPolicy value: 2 when true and 1 when false.
     */
    private boolean m_FailSnapshot                = true;
    /**
     * True when the repository is to be placed on a new volume group built from unconfigured
     * drives. In that case m_VolCandidate comes from VolumeCandidatePanel, and the repository
     * capacity card goes back to the volume group card.
     */
    private boolean m_CreateNewVolumeGroup        = false;
    /**
     * Set when the array reports free drives. Only then is the volume group parameters card
     * created, and only then can the unconfigured-capacity radio button be enabled.
     */
    private boolean m_UnconfiguredCapacity        = false;

    ///////////////////////////////////////////////////////////////////////////
    // These are the fields that if changed provide a durable state for the
    // Create Snapshot.Volume Function.
    private int m_RepositoryCapacityPercentage  = SamUtilities.getDefaultRepositorySizePercent();
    /**
     * Repository size in bytes. It holds 1.0 until initializeComponents computes it from the
     * percentage, and it is recomputed on each spinner change. getPreferredFreeExtentInfo compares
     * extents against it. onFinish truncates it to a long before passing it on.
     */
    private double m_RepositoryCapacity         = 1.0;
    /**
     * Warning threshold percentage, kept within 1..100 by its spinner and copied here in
     * stateChanged.
     */
    private int m_ThresholdWarning              = SamUtilities.getDefaultWarningThresholdPercent();
    /**
     * No code in this class changes this value, so createSnapshot receives 0 as the extent start.
     */
    private long m_ExtentStart                  = 0;
    /**
     * Set to the base volume's capacity in the constructor and passed unchanged to createSnapshot.
     */
    private long m_ExtentSize;
    /**
     * Both names hold trimmed text taken from the name fields. initializeComponents fills them
     * with SamUtilities defaults before the names card copies them into its fields.
     */
    private String m_SnapshotVolumeName = "";
    private String m_RepositoryName = "";
    ///////////////////////////////////////////////////////////////////////////

    private String m_ShowingCard = Resource.getString(INTRODUCTION);
    /**
     * These buttons get their text and enabled state in initializeComponents, and their listeners
     * and ButtonGroups in the card builders. actionPerformed tells them apart by comparing
     * references with the event source.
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
     * Kept as a field so initializeComponents can enable it together with the Simple radio button
     * when same-group capacity exists.
     */
    private TextAreaNoFocus m_SimpleTextArea = new TextAreaNoFocus();

    /**
     * Kept as fields because the update methods rewrite their text after the cards are built, in
     * response to the names, spinners, lists and radio buttons.
     */
    private JLabel m_RepositoryNameLabel = new WorkaroundJLabel();
    private JLabel m_RepositoryCapacityLabel = new WorkaroundJLabel();
    private JLabel m_RepositoryCapLocLabel = new WorkaroundJLabel();
    private JLabel m_FreeCapacityRemainingLabel = new WorkaroundJLabel();
    private JLabel m_SnapshotNameLabel = new WorkaroundJLabel();
    private JLabel m_MappingLabel = new WorkaroundJLabel();
    private JLabel m_FinalRepositoryNameLabel = new WorkaroundJLabel();
    private JLabel m_FinalRepositoryCapacityLabel = new WorkaroundJLabel();
    private JLabel m_CapacityUsedFromLabel = new WorkaroundJLabel();
    private JLabel m_ThresholdWarningLabel = new WorkaroundJLabel();
    private JLabel m_RepositoryFullLabel = new WorkaroundJLabel();

    /**
     * Created only in createSpecifyVolumeGroupParamsCard, so it stays null when the array has no
     * free drives. Code that reads it runs only when m_CreateNewVolumeGroup is set or the volume
     * group card is showing.
     */
    private VolumeCandidatePanel m_VolumeCandidateJPanel = null;

    /**
     * Its value, times PERCENTAGE_FACTOR times the base capacity, gives m_RepositoryCapacity.
     */
    private SpinBox m_RepositoryCapacityPercentageSpinner = new SpinBox();

    /**
     * Package-visible so the static CreateSnapshotVolumeTask can reach the facade through its
     * wizard reference.
     */
    StorageArrayFacade          m_Facade;
    /**
     * Obtained once in the constructor. The name checks, free extents, sequence numbers and
     * default names all read this one object.
     */
    StorageArrayInfo            m_StorageArrayInfo;
    /**
     * Filled by buildFreeCapacityVectors. getVolCandidateSeqNum searches it to find an extent's
     * volume group.
     */
    private FreeExtentInfo[]    m_FreeExtents = null;
    /**
     * The repository location currently chosen. Null means nothing is chosen. Several label
     * updaters read its sizes, so their callers check it first.
     */
    private VolumeCandidate     m_VolCandidate = null;
    /**
     * Read by getVolumeCandidateInfo to pair each free extent with a candidate. It must hold an
     * array by the time done() builds the cards.
     */
    VolumeCandidateInfo[]       m_FEVolCandidateInfos = null;

    /**
     * The lists show the two Vectors below. Each Vector holds RepositoryVolumeCandidate entries,
     * and setListData displays them in order, so a row index is also a Vector index. Rows without
     * a candidate are drawn disabled but can still be clicked, which valueChanged handles.
     */
    private JList m_SameVolGroupJList = new JList();
    private JList m_OtherVolGroupJList = new JList();
    private Vector m_SameVGFreeCap = new Vector();
    private Vector m_OtherVGFreeCap = new Vector();

    // Shared parameter array for the MessageFormat calls
    private Object[] m_MessageParameters = new Object[4];
    /**
     * Scratch string for formatted capacities. The list renderer also writes to it through its
     * wizard reference.
     */
    private String m_FormattedCapacity = "0";

    /**
     * Created on demand by showBusyWindow and set back to null by closeBusyWindow.
     */
    private BusyWindow     m_BusyWindow;
    private HelpBroker     m_HelpBroker;
    /**
     * Owner of the busy window and of error dialogs during the first fetch, before the wizard
     * itself is visible.
     */
    private Window         m_Parent;

    /**
     * Each field gets a FixedLengthDocument(30) and a NameDocumentListener in
     * createSpecifyNamesCard. Pressing Enter fires actionPerformed, which copies the trimmed text
     * into the name fields.
     */
    JTextField m_SnapshotVolumeNameJTextField = new JTextField();
    JTextField m_RepositoryNameJTextField = new JTextField();

    /**
     * stateChanged copies its value into m_ThresholdWarning and refreshes the preview label.
     */
    private SpinBox             m_ThresholdWarningPercentageSpinner = new SpinBox();

    /**
     * The base volume's capacity sets the repository percentage scale. Its volume group decides
     * which extents count as the same group, and its RAID level is preferred when choosing an
     * extent.
     */
    private VolumeInfo          m_BaseVolume;
    /**
     * Cached volume group sequence number, shown in the allocation labels and in the capacity
     * warnings.
     */
    private int                 m_BaseVolGroupSeqNum;

    /**
     * Main entry point to the Create Snapshot Wizard.
     */
    public CreateSnapshotWizard(Window parent,  StorageArrayFacade facade, VolumeInfo baseVolume,
        HelpBroker helpBroker)
    {
        // Only the title and the first help topic go to the superclass here. No cards exist yet;
        // done() builds them after the background fetch.
        super(parent, Resource.getString("CREATE_SNAPSHOT_TITLE"), helpBroker,
            Resource.getString("SNAPSHOT_INITIAL_HELP_TOPIC"));

        // Reads the base volume's label at once, so a null baseVolume fails here before anything
        // else is set up.
        Trace.println(63, "CreateSnapshot: Base Volume: " +
            baseVolume.getUserAssignedLabel());

        // Kept so setVisible(true) can parent the busy window to the caller's window while the
        // wizard is still hidden.
        m_Parent = parent;

        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // Replaces the default minimum with the array's feature parameter.
        // buildFreeCapacityVectors uses it to filter extents, and the no-free-capacity warning
        // shows it.
        m_Min_Repository_Size = (double) m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();

        // Base Volume data members
        m_BaseVolume = baseVolume;
        // The sequence number is fixed for the wizard's lifetime and is only used for display.
        m_BaseVolGroupSeqNum = m_BaseVolume.getVolumeGroupInfo().getSequenceNum();
        // The extent size sent with createSnapshot equals the full base capacity.
        m_ExtentSize = m_BaseVolume.getCapacity();

        // Used to attach help IDs to the warning message boxes in showWizard.
        m_HelpBroker = helpBroker;
    }//CreateSnapshotWizard()

    /**
     * Respond to the name text fields and to the radio buttons
    */
    public void actionPerformed(ActionEvent e)
    {   Object source = e.getSource();

        // The Simple and Advanced buttons both move on to the names card. Advanced also makes the
        // three extra preview labels visible, and Simple hides them again.
        if (source == m_SimpleJRadioButton)
        {   m_AdvancedPath = false;
            m_MappingLabel.setVisible(false);
            m_ThresholdWarningLabel.setVisible(false);
            m_RepositoryFullLabel.setVisible(false);
            setNextCard(Resource.getString(SPECIFY_NAMES));
        }else if (source == m_AdvancedJRadioButton)
        {   m_AdvancedPath = true;
            m_MappingLabel.setVisible(true);
            m_ThresholdWarningLabel.setVisible(true);
            m_RepositoryFullLabel.setVisible(true);
            setNextCard(Resource.getString(SPECIFY_NAMES));
        }else if (source == m_SnapshotVolumeNameJTextField)
        {   updateSnapshotVolumeNameLabel();
        }else if (source == m_RepositoryNameJTextField)
        {   updateRepositoryVolumeNameLabel();
        }else if(source == m_SameFreeCapacityJRadioButton)
        {   m_CreateNewVolumeGroup = false;
            // Picking same-group capacity enables that list and clears and disables the other one,
            // so only one list holds a selection.
            m_SameVolGroupJList.setEnabled(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);

            // The preferred extent must be assigned before the row lookup below, because
            // getDefaultVolCandidateJListIndex matches rows against m_VolCandidate. Selecting the
            // row also fires valueChanged, which refreshes the same labels.
            m_VolCandidate = (getPreferredFreeExtentInfo(m_SameVGFreeCap)).getVolumeCandidate();
            m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));

            // The label updaters read m_VolCandidate's sizes, so they run only when the chosen
            // extent has a candidate.
            if (m_VolCandidate != null)
            {   updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }//if
        }else if (source == m_OtherFreeCapacityJRadioButton)
        {   m_CreateNewVolumeGroup = false;
            // Mirrors the same-group branch for extents in other volume groups.
            m_OtherVolGroupJList.setEnabled(true);
            m_SameVolGroupJList.clearSelection();
            m_SameVolGroupJList.setEnabled(false);

            m_VolCandidate = (getPreferredFreeExtentInfo(m_OtherVGFreeCap)).getVolumeCandidate();
            m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));

            if (m_VolCandidate != null)
            {   updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }//if
        }else if (source == m_UnconfiguredCapacityJRadioButton)
        {   m_CreateNewVolumeGroup = true;
            // On the new-group path no extent is chosen here. The candidate is read from
            // VolumeCandidatePanel when the Allocate card is left and again in onFinish.
            m_VolCandidate = null;

            // Both lists are cleared and disabled, so neither can replace the candidate through
            // valueChanged.
            m_SameVolGroupJList.clearSelection();
            m_SameVolGroupJList.setEnabled(false);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);

        }else if (source == m_AutomaticMappingJRadioButton)
        {   m_PartitionMapping = false;
                // m_MessageParameters is shared by all the formatters, so the unused slots are set
                // to null before formatting.
                m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
                m_MessageParameters[1] = null;
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
            m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
                m_MessageParameters));
            // revalidate lets the layout resize the label for its new text.
            m_MappingLabel.revalidate();
        }else if (source == m_PartitionMappingJRadioButton)
        {   m_PartitionMapping = true;
                // Same as the automatic branch, but it records partition mapping and uses the
                // partition wording.
                m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
                m_MessageParameters[1] = null;
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
            m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
                m_MessageParameters));
            m_MappingLabel.revalidate();
        }else if (source == m_FailSnapshotJRadioButton)
        {   m_FailSnapshot = true;
                // The fail-snapshot choice sets the flag that onFinish turns into policy value 2,
                // and updates the preview wording.
                m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
                m_MessageParameters[1] = null;
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
            m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
                m_MessageParameters));
            m_RepositoryFullLabel.revalidate();
        }else if (source == m_FailBaseJRadioButton)
        {   m_FailSnapshot = false;
                // The fail-base choice sets the flag that onFinish turns into policy value 1.
                m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
                m_MessageParameters[1] = null;
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
            m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
                m_MessageParameters));
            m_RepositoryFullLabel.revalidate();
        }// if
    }//actionPerformed()

    /**
     * When the repository spin buttons are pressed, change the capacity
    */
    public void stateChanged(ChangeEvent e)
    {   Object source = e.getSource();

        // The capacity is recomputed from the new percentage. For example, 30 on a
        // 2,000,000,000-byte base gives 600,000,000 bytes. Both capacity labels and the
        // free-capacity-left label then show the new size.
        if (source == m_RepositoryCapacityPercentageSpinner)
        {   m_RepositoryCapacityPercentage = m_RepositoryCapacityPercentageSpinner.getValue();
            m_RepositoryCapacity = m_RepositoryCapacityPercentage *
                PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();
            updateRepositoryCapacityValueLabel();
            updateFreeCapacityRemainingLabel();

        }else if (source == m_ThresholdWarningPercentageSpinner)
        {   m_ThresholdWarning = (int) (m_ThresholdWarningPercentageSpinner.getValue());
            updateThresholdWarningLabel();
        }//if
    }//stateChanged()

    /**
     * When the Volume Candidate List changes, get the new selection and update
     * the Preview Card "Free Capacity Used from" JLabel.
     */
    public void valueChanged(ListSelectionEvent e)
    {   Object source = e.getSource();

        // Acts only once the selection has settled. A row without a candidate is rejected by
        // clearing the list and selecting the row for the current m_VolCandidate, which fires this
        // listener again with a usable row.
        if (source == m_SameVolGroupJList)
        {   if (!e.getValueIsAdjusting())
            {   if ( m_SameVolGroupJList.getSelectedIndex() >= 0 )
                {   if (((RepositoryVolumeCandidate)
                        m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
                    {   m_VolCandidate =
                            ((RepositoryVolumeCandidate)
                            m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate();
                    }else
                    {   m_SameVolGroupJList.clearSelection();
                        // m_VolCandidate still holds the previous choice here, so this goes back
                        // to the row that was selected before.
                        m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                    }//if
                }//if ( m_SameVolGroupJList.getSelectedIndex() >= 0 )
            }//if ( !e.getValueIsAdjusting() )
        }else if (source == m_OtherVolGroupJList)
        {   if (m_OtherVolGroupJList.getSelectedIndex() >= 0)
            {   if (((RepositoryVolumeCandidate)
                    m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
                {   m_VolCandidate =
                        ((RepositoryVolumeCandidate)
                        m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate();
                }else
                {   m_OtherVolGroupJList.clearSelection();
                    m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
                }//if

            }//if ( m_OtherVolGroupJList.getSelectedIndex() >= 0 )
        }else if (source == m_VolumeCandidateJPanel)
        {   if (m_CreateNewVolumeGroup)
            {   m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
                m_NextFinishButton.setEnabled( (m_VolCandidate != null) );
            }//if
        }//if

        // Whatever the source, a chosen candidate refreshes the location labels and lowers the
        // spinner maximum to what it can hold.
        if (m_VolCandidate != null)
        {   updateCapacityUsedFromLabel();
            updateFreeCapacityLocLabel();
            updateFreeCapacityRemainingLabel();
            updateRepositoryCapPercentageMax();
        }//if
    }

    /**
     * Override setVisible() so we can do nothing if the user called setVisible(true).
     * We never want to call WizardDialog.setVisible(true) directly
    */
    public void setVisible(boolean visible)
    {   if (visible)
        {   // Instead of immediately showing ourselves, go do a potentially long operation
            //   in a background thread
            getFEVolCandidateInfos(m_Parent); // showBusyWindow(), FEVCIs and done() combined
        }else
        {   // Just hide normally
            // Only hiding reaches WizardDialog here. Showing goes through showWizard after the
            // data is loaded, and each setVisible(true) starts a new fetch.
            super.setVisible(false);
        }//if
    }//setVisible()

    /**
     * Executed on the event dispatch thread - show message box if an exception occurred
    */
    public void handleException(Exception e)
    {    CreateSnapshotWizardClosure callback = new CreateSnapshotWizardClosure(this);
         // The busy window is closed before the error dialog opens, so the dialog does not sit
         // behind it.
         closeBusyWindow();
         // This handler also serves the first fetch, when the wizard is not yet visible. In that
         // case the caller's window owns the error dialog.
         Window parent = (isVisible() ? (Window)this : m_Parent);

         // show the error dialog as appropriate
         if (e instanceof ManagementOperationFailedException)
         {   ExceptionHandler.showDialog(parent, (ManagementOperationFailedException) e, m_Facade, callback);
         }else
         {   ExceptionHandler.showDialog(parent, e, e.toString(),
                    Resource.getString("CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE"), m_Facade, callback);
         }//if
    }//handleException()

    /**
     * Executed on the event dispatch thread - we've got the
     *   FEVolCandidateInfos, so build the cards and show the wizard
    */
    public void done()
    {   initializeComponents();
        // initializeComponents must run before the card builders, because they read the names,
        // flags, percentage and m_VolCandidate that it sets.
        createIntroductionCard();
        createSpecifyNamesCard();
        createAllocateCapacityCard();
        createSpecifyRepositoryCapacityCard();
        createSpecifyVolumeParamsCard();

        // The volume group card is built only when free drives exist. m_VolumeCandidateJPanel is
        // created there, so it stays null otherwise.
        if (m_UnconfiguredCapacity)
            createSpecifyVolumeGroupParamsCard();

        createFinalPreviewCard();

        // The next card is set to the names card before the wizard is shown.
        setNextCard(Resource.getString(SPECIFY_NAMES));
        closeBusyWindow();
        // The busy window is already gone when showWizard makes the wizard and its warning boxes
        // visible.
        showWizard();
    }//done()

    /**
     * Configure components based on which card is showing.
     * This method is called after the specified card is
     * visible to the user, but before it's successors/predecessors
     * are shown to the user.
    */
    protected void showingCard(String card)
    {   m_ShowingCard = card;

        // Allow the user to go to the next card
        m_NextFinishButton.setEnabled(true);

        // Each branch below sets the title and the Back target for the card now showing. Next is
        // enabled above and may be disabled again for the volume group card.
        if (m_ShowingCard.equals(Resource.getString(INTRODUCTION)))
        {   setTitle(Resource.getString("SS_TITLE_INTRO"));
        }//if

        // The back chain is: names to introduction, and Allocate to names.
        if (m_ShowingCard.equals(Resource.getString(SPECIFY_NAMES)))
        {   setTitle(Resource.getString("SS_TITLE_NAMES"));
            setBackCard(Resource.getString(INTRODUCTION));
        }else if (m_ShowingCard.equals(Resource.getString(ALLOCATE_CAPACITY)))
        {   setTitle(Resource.getString("SS_TITLE_ALLOCATE_CAP"));
            setBackCard(Resource.getString(SPECIFY_NAMES));
        }else if (m_ShowingCard.equals(Resource.getString(SPECIFY_REPOSITORY_CAPACITY)))
        {   setTitle(Resource.getString("SS_TITLE_REPOSITORY_CAP"));
            // Back from repository capacity follows the forward path: the volume group card on the
            // new-group path, otherwise Allocate on the Advanced path, or names on the Simple
            // path.
            if(m_CreateNewVolumeGroup)
            {   setBackCard(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS));
            }else
            {   if (m_AdvancedPath)
                {   setBackCard(Resource.getString(ALLOCATE_CAPACITY));
                }else
                {   setBackCard(Resource.getString(SPECIFY_NAMES));
                }//if
            }//if
        }else if (m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_PARAMS)))
        {   setTitle(Resource.getString("SS_TITLE_VOLUME_PARAM"));
            // The Volume Parameters card is only reached on the Advanced path, so its Back target
            // is fixed.
            setBackCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
        }else if (m_ShowingCard.equals(Resource.getString(FINAL_PREVIEW)))
        {   setTitle(Resource.getString("SS_TITLE_PREVIEW"));
            // The Advanced path also shows the mapping, threshold and full-policy labels, which
            // stay hidden after the preview card is built.
            if (m_AdvancedPath)
            {   m_MappingLabel.setVisible(true);
                m_ThresholdWarningLabel.setVisible(true);
                m_RepositoryFullLabel.setVisible(true);
                setBackCard(Resource.getString(SPECIFY_VOLUME_PARAMS));
            }else
            {   setBackCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
            }//if
        }else if ( m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS)) )
        {   setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
            // Next stays disabled until the panel yields a candidate. The RAID default is
            // overridden and the tables are repopulated each time this card shows.
            setBackCard(Resource.getString(ALLOCATE_CAPACITY));
            m_NextFinishButton.setEnabled( (m_VolCandidate != null) );

            // Use the base volume's RAID Level as the default
            m_VolumeCandidateJPanel.overrideDefaultRAIDLevel(m_BaseVolume.getRaidLevel());

            m_VolumeCandidateJPanel.populateTables();
        }//if
    }//showingCard()

    /**
     * Configure components based on which card was shown.
     * This method is called after the specified card
     * that was previously visible to the user is now hidden.
    */
    protected void showedCard(String card)
    {   if (card.equals(Resource.getString(INTRODUCTION)))
        {   setNextCard(Resource.getString(SPECIFY_NAMES));
        }else if (card.equals(Resource.getString(SPECIFY_NAMES)))
        {   updateSnapshotVolumeNameLabel();
            updateRepositoryVolumeNameLabel();

            // verifyUserAssignedLabel returns true for an invalid or duplicate name and shows a
            // message box. The next card is then set to the names card itself, so Next stays on
            // this card. The repository name is checked only if the snapshot name passes.
            if (verifyUserAssignedLabel( m_SnapshotVolumeNameJTextField.getText().trim()))
            {   setNextCard(Resource.getString(SPECIFY_NAMES));
            }else if ( verifyUserAssignedLabel( m_RepositoryNameJTextField.getText().trim()))
            {   setNextCard(Resource.getString(SPECIFY_NAMES));
            }else
            {   if (m_AdvancedPath)
                {   setNextCard(Resource.getString(ALLOCATE_CAPACITY));
                }else
                {   setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
                }//if
            }//if

            // Next is re-enabled in case NameDocumentListener disabled it while typing.
            if ( !m_NextFinishButton.isEnabled() )
                m_NextFinishButton.setEnabled(true);
        }else if (card.equals(Resource.getString(ALLOCATE_CAPACITY)))
        {   if ( m_CreateNewVolumeGroup )
            {   setNextCard(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS));
                // On the new-group path the candidate is read from the panel when leaving
                // Allocate. It may be null, and showingCard then disables Next on the volume group
                // card.
                m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
            }else
            {   setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
            }//if
        }else if (card.equals(Resource.getString(SPECIFY_REPOSITORY_CAPACITY)))
        {   if (m_AdvancedPath)
            {   setNextCard(Resource.getString(SPECIFY_VOLUME_PARAMS));
            }else
            {   setNextCard(Resource.getString(FINAL_PREVIEW));
            }//if
        }else if (card.equals(Resource.getString(SPECIFY_VOLUME_PARAMS)))
        {   setNextCard(Resource.getString(FINAL_PREVIEW));
        }else if (card.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS)))
        {   setNextCard(Resource.getString(SPECIFY_REPOSITORY_CAPACITY));
        }//if
    }//showedCard()

    /**
     * When back is pressed, validate the names and if they
     * are ok, show the default behavior.
    */
    protected void onBack()
    {   if (verifyUserAssignedLabel( m_SnapshotVolumeNameJTextField.getText().trim()))
        {   return;
        }//if

        // Both names are checked before any Back move, so an invalid name keeps the user on the
        // current card.
        if (verifyUserAssignedLabel( m_RepositoryNameJTextField.getText().trim()))
        {   return;
        }//if
        // The default Back handling runs only when both names pass.
        super.onBack();
    }//onBack()

    /**
     * Validate the current card's components on
     * which ever card is showing, if any part is
     * invalid disable the next button.
    */
    protected void onNextFinish()
    {   super.onNextFinish();

        // disable next if the snapshot name on the names card or the repository name is empty
        if (m_ShowingCard.equals(Resource.getString(SPECIFY_NAMES))
            && m_SnapshotVolumeNameJTextField.getText().trim().length() == 0
            || m_RepositoryNameJTextField.getText().trim().length() == 0)
        {   m_NextFinishButton.setEnabled(false);

        }else if ( m_ShowingCard.equals(Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS))
            && m_VolCandidate == null )
        {   m_NextFinishButton.setEnabled(false);
        }//if
    }//onNextFinish()

    /**
     * Collect all the data for the new SnapShot and get StorageArrayFacade to
     * make it so.
    */
    protected void onFinish()
    {
        // A new policy object is built for each finish and passed into the task.
        RepositoryFullPolicy myFullPolicy = new RepositoryFullPolicy();
        // The busy window covers the wizard until CreateSnapshotVolumeComplete closes it on
        // success or failure.
        showBusyWindow(this);

        // The flag maps to a policy value: true gives 2 and false gives 1. No other value is set
        // here.
        if (m_FailSnapshot)
            myFullPolicy.setValue(2);
        else
            myFullPolicy.setValue(1);

        // On the new-group path the panel's current candidate replaces any earlier value, so the
        // last table choice is used.
        if (m_CreateNewVolumeGroup) {
            m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
        }//

        // The task starts only when a candidate exists. The capacity is truncated to whole bytes:
        // 20% of 1,000,000,001 is 200,000,000.2, which is passed as 200000000.
        if (m_VolCandidate != null) {
            // Checked once, so the trace strings below are only built when tracing is on.
            if (Trace.isTracing(63)) {
                Trace.println(63, "CreateSnapshot: Base: Name- " +
                    m_BaseVolume.getUserAssignedLabel());
                Trace.println(63, "CreateSnapshot: Snapshot: Name- " + m_SnapshotVolumeName);
                Trace.println(63, "CreateSnapshot: Repository Data: Name- " + m_RepositoryName);
                Trace.println(63, "CreateSnapshot: Repository Data: Capacity- " + m_RepositoryCapacity);
                Trace.println(63, "CreateSnapshot: Repository Data: Warning Threshold- " + m_ThresholdWarning);
                Trace.println(63, "CreateSnapshot: Repository Data: Extent Start- " + m_ExtentStart);
                Trace.println(63, "CreateSnapshot: Repository Data: Extent Size- " + m_ExtentSize);
                Trace.println(63, "CreateSnapshot: Repository Data: RepositoryFullPolicy- " + myFullPolicy.getValue());
                Trace.println(63, "CreateSnapshot: Repository Data: Partition Mapping- " + m_PartitionMapping);
                Trace.println(63, "CreateSnapshot: Repository Data: Raid Level- " + m_VolCandidate.getRaidLevel().getValue());
                Trace.println(63, "CreateSnapshot: Repository Data: Tray Loss Protection- " + m_VolCandidate.getTrayLossProtection());
                Trace.println(63, "CreateSnapshot: Repository Data: Raw Size- " + m_VolCandidate.getRawSize());
                Trace.println(63, "CreateSnapshot: Repository Data: Usable Size- " + m_VolCandidate.getUsableSize());
                Trace.println(63, "CreateSnapshot: Repository Data: Drive Count- " + m_VolCandidate.getDriveCount());
                Trace.println(63, "CreateSnapshot: Repository Data: Volume Candidate Selection Type: " +
                    m_VolCandidate.getCandidateSelectionType().getValue());
            } //if

            (new CreateSnapshotVolumeTask(this,
                new CreateSnapshotVolumeComplete()
                , m_BaseVolume
                , m_VolCandidate
                , m_SnapshotVolumeName
                , m_RepositoryName
                , (long) m_RepositoryCapacity
                , m_ThresholdWarning //percentage
                , m_ExtentStart
                , m_ExtentSize
                , myFullPolicy
                , m_PartitionMapping)
              ).start();

        }else {
            // Without a candidate only a trace line is written, and no task is started.
            Trace.println(63, "CreateSnapshot: no Volume Candidate");

        }//if
    }//onFinish()

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////S U P P O R T   M E T H O D S ////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Create the introduction card to the wizard.
    */
    private void createIntroductionCard()
    {   JPanel introCardJPanel = new JPanel();
        JPanel introCardIconPanel = new JPanel();
        Container introCardControlPanel = new JPanel();
        Container radioButtonPanel = new JPanel();
        // The text areas take the panel's background, so they blend with the card.
        TextAreaNoFocus introCardTextArea = new TextAreaNoFocus(introCardJPanel.getBackground(),
            Resource.getString("SS_INTRO_CARD_INTRO_TEXT"));
        TextAreaNoFocus advancedTextArea = new TextAreaNoFocus(introCardJPanel.getBackground(),
            Resource.getString("RADIOBUTTON_ADVANCED_TEXT"));
        ButtonGroup jRadButtonGroup = new ButtonGroup();

        JLabel introCardJLabel = new WorkaroundJLabel();

        introCardJPanel.setLayout(new BorderLayout());

        introCardJLabel.setText("");
        // The icon label sits alone in the west region, with a 30-pixel top and 10-pixel right
        // empty border around its panel.
        introCardJLabel.setIcon(Resource.getIcon( getClass(), "ICON_SNAPSHOT_WIZARD" ));
        introCardIconPanel.setBorder(BorderFactory.createEmptyBorder(30,0,0,10));
        introCardIconPanel.add(introCardJLabel);

        introCardControlPanel.setLayout(new BorderLayout());
        introCardControlPanel.add(introCardTextArea, BorderLayout.NORTH);

        // actionPerformed receives these buttons' events, records the chosen path and sets the
        // next card.
        m_SimpleJRadioButton.addActionListener(this);
        m_AdvancedJRadioButton.addActionListener(this);

        m_SimpleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SIMPLE_MNEMONIC"));
        m_AdvancedJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ADVANCED_MNEMONIC"));

        // Grouped so that selecting one button clears the other.
        jRadButtonGroup.add(m_SimpleJRadioButton);
        jRadButtonGroup.add(m_AdvancedJRadioButton);

        // A single column of equal-height rows. The glue at both ends takes the first and last
        // rows.
        radioButtonPanel.setLayout(new GridLayout(0,1));
        radioButtonPanel.add(Box.createVerticalGlue());
        radioButtonPanel.add(m_SimpleJRadioButton);
        // Kept as a field because initializeComponents enables it only when same-group capacity
        // exists.
        m_SimpleTextArea.setBackground(introCardJPanel.getBackground());

        m_SimpleTextArea.setText(Resource.getString("RADIOBUTTON_SIMPLE_TEXT"));
        radioButtonPanel.add(m_SimpleTextArea);
        radioButtonPanel.add(m_AdvancedJRadioButton);
        radioButtonPanel.add(advancedTextArea);
        radioButtonPanel.add(Box.createVerticalGlue());

        introCardControlPanel.add(radioButtonPanel, BorderLayout.CENTER);

        introCardJPanel.add(introCardIconPanel, BorderLayout.WEST);
        introCardJPanel.add(introCardControlPanel,BorderLayout.CENTER);

        // Registered under the localized card name, which showingCard and showedCard compare
        // against.
        addCard(introCardJPanel, Resource.getString(INTRODUCTION),
            Resource.getString("SS_INTRO_CARD_HELP_TOPIC"));
    }//createIntroductionCard()

    /**
     * Create the specify names Card to the wizard.
    */
    private void createSpecifyNamesCard()
    {   JPanel specifyNamesJPanel = new JPanel();
        TextAreaNoFocus specifyNamesCardTextArea = new TextAreaNoFocus(specifyNamesJPanel.getBackground(),
            Resource.getString("SS_NAMES_CARD_INSTRUCTION_TEXT"));
        WorkaroundJLabel baseVolumeNameJLabel = new WorkaroundJLabel();
        WorkaroundJLabel snapshotVolumeNameJLabel = new WorkaroundJLabel(Resource.getString("SS_VOLUME_NAME_LABEL"));
        WorkaroundJLabel repositoryNameJLabel = new WorkaroundJLabel(Resource.getString("SS_REPOSITORY_NAME_LABEL"));
        Container nameCardPanel = new Box(BoxLayout.Y_AXIS);

        specifyNamesJPanel.setLayout(new BorderLayout());

        m_SnapshotVolumeNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        // setDocument replaces the field's document, so the length cap has to be installed before
        // the listener is attached to the new document.
        m_SnapshotVolumeNameJTextField.setDocument(new FixedLengthDocument(30));
        m_SnapshotVolumeNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());

        m_SnapshotVolumeNameJTextField.setAlignmentX(LEFT_ALIGNMENT);
        // Setting the maximum equal to the preferred size keeps the vertical Box from stretching
        // the field across the card.
        m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(235, 30));
        m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        snapshotVolumeNameJLabel.setDisplayedMnemonic(Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));
        snapshotVolumeNameJLabel.setLabelFor(m_SnapshotVolumeNameJTextField);

        m_RepositoryNameJTextField.setMargin(new Insets(5, 5, 5, 5));
        m_RepositoryNameJTextField.setDocument(new FixedLengthDocument(30));
        m_RepositoryNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());

        m_RepositoryNameJTextField.setAlignmentX(LEFT_ALIGNMENT);
        m_RepositoryNameJTextField.setPreferredSize(new Dimension(235, 30));
        m_RepositoryNameJTextField.setMaximumSize(m_RepositoryNameJTextField.getPreferredSize());
        repositoryNameJLabel.setDisplayedMnemonic(Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));
        repositoryNameJLabel.setLabelFor(m_RepositoryNameJTextField);

        // Pressing Enter in either field copies its trimmed text into the name fields and
        // refreshes the name labels.
        m_SnapshotVolumeNameJTextField.addActionListener(this);
        m_RepositoryNameJTextField.addActionListener(this);

        // Set external alignment for all components
        specifyNamesCardTextArea.setAlignmentX(LEFT_ALIGNMENT);

        // The defaults from initializeComponents are filled in here. setText replaces the
        // document's content and fires the document listener, which sets Next from whether the
        // names are blank.
        m_SnapshotVolumeNameJTextField.setText(m_SnapshotVolumeName);
        m_RepositoryNameJTextField.setText(m_RepositoryName);

        baseVolumeNameJLabel.setAlignmentX(LEFT_ALIGNMENT);
        snapshotVolumeNameJLabel.setAlignmentX(LEFT_ALIGNMENT);
        repositoryNameJLabel.setAlignmentX(LEFT_ALIGNMENT);

        nameCardPanel.add(specifyNamesCardTextArea);
        nameCardPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

            // The base volume label is fixed, so it is formatted once here.
            m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        baseVolumeNameJLabel.setText(MessageFormat.format(Resource.getString("SS_BASE_VOLUME_NAME_LABEL"),
            m_MessageParameters));

        nameCardPanel.add(baseVolumeNameJLabel);
        nameCardPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        nameCardPanel.add(snapshotVolumeNameJLabel);
        nameCardPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        nameCardPanel.add(m_SnapshotVolumeNameJTextField);

        nameCardPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        nameCardPanel.add(repositoryNameJLabel);
        nameCardPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        nameCardPanel.add(m_RepositoryNameJTextField);

        specifyNamesJPanel.add(nameCardPanel, BorderLayout.NORTH);

        addCard(specifyNamesJPanel, Resource.getString(SPECIFY_NAMES),
            Resource.getString("SS_NAMES_CARD_HELP_TOPIC"));
    }//createSpecifyNamesCard()

    /**
     * Create the Allocate Capacity Card to the wizard.
    */
    private void createAllocateCapacityCard()
    {
        Container allocateCapCardJPanel = new JPanel();
        JPanel allocateCapCardRepositoryAllocationPanel = new JPanel();
        JLabel allocateCapCardIntroTextJLabel = new WorkaroundJLabel();
        JLabel allocateCapCardReposVolCapacityIntroTextJLabel = new WorkaroundJLabel();
        JPanel allocateCapCardVolumeInfoPanel = new JPanel();
        JLabel allocateCapCardVolumeGroupIntroTextJLabel = new WorkaroundJLabel();
        // The scroll panes wrap the shared list fields, so their data and selection stay owned by
        // the wizard.
        JScrollPane sameVolGroupJScrollPane = new JScrollPane(m_SameVolGroupJList);
        JScrollPane otherVolGroupJScrollPane = new JScrollPane(m_OtherVolGroupJList);
        ButtonGroup allocateCapCardRadioButtonGroup = new ButtonGroup();
        // One renderer instance serves both lists.
        SelectFreeCapListRenderer listRenderer = new SelectFreeCapListRenderer(this);

        allocateCapCardJPanel.setLayout(new BorderLayout());
        allocateCapCardVolumeInfoPanel.setLayout(new BoxLayout
            (allocateCapCardVolumeInfoPanel, BoxLayout.Y_AXIS));
        allocateCapCardRepositoryAllocationPanel.setLayout(new BoxLayout
            (allocateCapCardRepositoryAllocationPanel, BoxLayout.Y_AXIS));

        m_SameFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));
        m_OtherFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
        m_UnconfiguredCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_UNCONFIGURED_CAPACITY_MNEMONIC"));
        // Set the CardIntro text area
        allocateCapCardIntroTextJLabel.setText(Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));

        // Set the message text for the table data for Repository Volume Info
            m_MessageParameters[0] = m_RepositoryName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"),
            m_MessageParameters));

            // This base-capacity line mirrors the one on the repository capacity card.
            m_FormattedCapacity = (m_BaseVolume.getDisplayCapacity()).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        allocateCapCardReposVolCapacityIntroTextJLabel.setText(
            MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

            // The first slot holds the base group's sequence number and the second its RAID level
            // value.
            m_MessageParameters[0] = new Integer (m_BaseVolGroupSeqNum);
            m_MessageParameters[1] = new Integer (m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        allocateCapCardVolumeGroupIntroTextJLabel.setText(
            MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"),
            m_MessageParameters));

        // Set up the free capacity lists

        m_SameVolGroupJList.setCellRenderer(listRenderer);
        // Single selection means getSelectedIndex in valueChanged identifies the only chosen row.
        m_SameVolGroupJList.addListSelectionListener(this);
        m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_OtherVolGroupJList.setCellRenderer(listRenderer);
        m_OtherVolGroupJList.addListSelectionListener(this);
        m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // actionPerformed handles these buttons to switch lists and reset m_VolCandidate.
        m_SameFreeCapacityJRadioButton.addActionListener(this);
        m_OtherFreeCapacityJRadioButton.addActionListener(this);
        m_UnconfiguredCapacityJRadioButton.addActionListener(this);

        // Grouped so exactly one capacity source is chosen. initializeComponents has already set
        // which one starts selected.
        allocateCapCardRadioButtonGroup.add(m_SameFreeCapacityJRadioButton);
        allocateCapCardRadioButtonGroup.add(m_OtherFreeCapacityJRadioButton);
        allocateCapCardRadioButtonGroup.add(m_UnconfiguredCapacityJRadioButton);

        // Set the JPanel Title, it's layout and the indented text size
        allocateCapCardVolumeInfoPanel.setBorder(
            BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));

        Container reposInfoJBox;
        // Repository name
        reposInfoJBox = new Box(BoxLayout.X_AXIS);
        reposInfoJBox.add(m_RepositoryNameLabel);
        reposInfoJBox.add(Box.createHorizontalGlue());
        allocateCapCardVolumeInfoPanel.add(reposInfoJBox);

        // Base volume capacity
        reposInfoJBox = new Box(BoxLayout.X_AXIS);
        reposInfoJBox.add(allocateCapCardReposVolCapacityIntroTextJLabel);
        reposInfoJBox.add(Box.createHorizontalGlue());
        allocateCapCardVolumeInfoPanel.add(reposInfoJBox);

        // Associated volume group
        reposInfoJBox = new Box(BoxLayout.X_AXIS);
        reposInfoJBox.add(allocateCapCardVolumeGroupIntroTextJLabel);
        reposInfoJBox.add(Box.createHorizontalGlue());
        allocateCapCardVolumeInfoPanel.add(reposInfoJBox);

        allocateCapCardVolumeInfoPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        allocateCapCardRepositoryAllocationPanel.setBorder(
            BorderFactory.createTitledBorder(Resource.getString(
            "SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE")));
        // The radio buttons and their lists are stacked in pairs: same group, then other groups,
        // then unconfigured capacity.
        allocateCapCardRepositoryAllocationPanel.add(m_SameFreeCapacityJRadioButton);
        allocateCapCardRepositoryAllocationPanel.add(sameVolGroupJScrollPane);
        allocateCapCardRepositoryAllocationPanel.add(m_OtherFreeCapacityJRadioButton);
        allocateCapCardRepositoryAllocationPanel.add(otherVolGroupJScrollPane);
        allocateCapCardRepositoryAllocationPanel.add(m_UnconfiguredCapacityJRadioButton);
        allocateCapCardRepositoryAllocationPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        Container introTextJBox = new Box(BoxLayout.X_AXIS);
        introTextJBox.add(allocateCapCardIntroTextJLabel);
        introTextJBox.add(Box.createHorizontalGlue());

        Container topBox = new Box(BoxLayout.Y_AXIS);
        topBox.add(introTextJBox);
        topBox.add(allocateCapCardVolumeInfoPanel);
        allocateCapCardJPanel.add(topBox, BorderLayout.NORTH);
        allocateCapCardJPanel.add(allocateCapCardRepositoryAllocationPanel, BorderLayout.CENTER);

        // The name is resolved through Resource like the other cards, so the navigation
        // comparisons match it.
        addCard(allocateCapCardJPanel, Resource.getString(ALLOCATE_CAPACITY),
                Resource.getString("SS_ALLOCATE_CARD_HELP_TOPIC"));
    }//createAllocateCapacityCard()

    /**
     * Create the Specify Repository Capacity Card to the wizard.
    */
    private void createSpecifyRepositoryCapacityCard()
    {
        Container allocReposCapCardCapacityInfoJPanel = new JPanel();
        JPanel allocReposCapCardJPanel = new JPanel();
        JPanel allocReposCapCardRepositoryCapJPanel = new JPanel();
        JLabel allocReposCapCardReposVolCapacityJLabel = new WorkaroundJLabel();
        JLabel allocReposCapCardISVVolCapacityJLabel = new WorkaroundJLabel();
        JLabel allocReposCapCardPercentJLabel = new WorkaroundJLabel();
        TextAreaNoFocus allocReposCapCardRepositoryCapIntroTextArea = new
            TextAreaNoFocus(allocReposCapCardJPanel.getBackground(),
            Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT"));

        Container spinBoxPanel = new Box(BoxLayout.X_AXIS);

        allocReposCapCardJPanel.setLayout(new BorderLayout());
        allocReposCapCardCapacityInfoJPanel.setLayout(new BoxLayout(allocReposCapCardCapacityInfoJPanel,
            BoxLayout.Y_AXIS));

        // Set the text area and its layout
        allocReposCapCardRepositoryCapIntroTextArea.setAlignmentX(LEFT_ALIGNMENT);

        // The width is fixed at SPINBOX_WIDTH while the spinner keeps its own minimum height.
        m_RepositoryCapacityPercentageSpinner.setMinimumSize(
                new Dimension(SPINBOX_WIDTH, m_RepositoryCapacityPercentageSpinner.getMinimumSize().height));
        m_RepositoryCapacityPercentageSpinner.setPreferredSize(m_RepositoryCapacityPercentageSpinner.getMinimumSize());
        m_RepositoryCapacityPercentageSpinner.setMaximumSize(m_RepositoryCapacityPercentageSpinner.getPreferredSize());

            // This label is set to BASE VOLUME CAPACITY
            m_FormattedCapacity = (m_BaseVolume.getDisplayCapacity()).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        allocReposCapCardReposVolCapacityJLabel.setText(MessageFormat.format
            (Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        allocReposCapCardISVVolCapacityJLabel.setText(MessageFormat.format
            (Resource.getString("SS_SPECIFY_REP_CAP_CARD_SNAPSHOT_VOL_CAPACITY"), m_MessageParameters));

            // With no candidate the location line shows "0" and group 1. Otherwise it shows the
            // candidate's usable size and its volume group's sequence number.
            if (m_VolCandidate == null)
            {   m_FormattedCapacity = "0";
            }else
            {   m_FormattedCapacity = (new DisplayCapacity(m_VolCandidate.getUsableSize())).toString();
            }//if
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
        if (m_VolCandidate == null)
        {   m_MessageParameters[2] = new Integer(1);
        }else
        {   m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
        }//if
            m_MessageParameters[3] = null;
        m_RepositoryCapLocLabel.setText(MessageFormat.format
            (Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
             m_MessageParameters));

            // The initial capacity follows the percentage computed in initializeComponents.
            // stateChanged keeps it current.
            m_FormattedCapacity = (new DisplayCapacity((long) m_RepositoryCapacity)).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = (DisplayCapacity.getGBCapacityUnitAsString());
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(MessageFormat.format
            (Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));

        // Label to the right of the SpinBox
        allocReposCapCardPercentJLabel.setText(Resource.getString
            ("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
            allocReposCapCardPercentJLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
            allocReposCapCardPercentJLabel.setLabelFor(m_RepositoryCapacityPercentageSpinner);

            // Free capacity left is usable size minus repository size. For example, 5,000,000,000
            // minus 2,000,000,000 shows 3,000,000,000 bytes as formatted by DisplayCapacity.
            if (m_VolCandidate == null)
            {   m_FormattedCapacity = "0";
            }else
            {   m_FormattedCapacity =
                    (new DisplayCapacity((long) (m_VolCandidate.getUsableSize() - m_RepositoryCapacity))).toString();
            }//if
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(MessageFormat.format
            (Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"),
            m_MessageParameters));

        // Set the Repository Capacity JPanel Title, it's layout and the indented text size
        allocReposCapCardRepositoryCapJPanel.setBorder(
            BorderFactory.createTitledBorder(Resource.getString(
            "SS_SPECIFY_REP_CAP_CARD_CAPACITY_PANEL_TITLE")));

        allocReposCapCardRepositoryCapJPanel.setLayout(new BoxLayout(allocReposCapCardRepositoryCapJPanel,
            BoxLayout.Y_AXIS));

        Container reposCapBox;
        // Base Vol capacity
        reposCapBox = new Box(BoxLayout.X_AXIS);
        reposCapBox.add(allocReposCapCardReposVolCapacityJLabel);
        reposCapBox.add(Box.createHorizontalGlue());
        allocReposCapCardRepositoryCapJPanel.add(reposCapBox);

        // ISV Snapshot capacity
        reposCapBox = new Box(BoxLayout.X_AXIS);
        reposCapBox.add(allocReposCapCardISVVolCapacityJLabel);
        reposCapBox.add(Box.createHorizontalGlue());
        allocReposCapCardRepositoryCapJPanel.add(reposCapBox);

        // Free capacity loc
        reposCapBox = new Box(BoxLayout.X_AXIS);
        reposCapBox.add(m_RepositoryCapLocLabel);
        reposCapBox.add(Box.createHorizontalGlue());
        allocReposCapCardRepositoryCapJPanel.add(reposCapBox);

        allocReposCapCardRepositoryCapJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));


        // Add the spin box in this panel
        spinBoxPanel.add(m_RepositoryCapacityPercentageSpinner);
        // A horizontal gap of DIFFERENT_PANEL_VERTICAL_SPACING pixels separates the spinner from
        // its percent label.
        spinBoxPanel.add(Box.createHorizontalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
        spinBoxPanel.add(allocReposCapCardPercentJLabel);

        Container introTextPanel = new JPanel();
        introTextPanel.setLayout(new BorderLayout());
        introTextPanel.add(allocReposCapCardRepositoryCapIntroTextArea, BorderLayout.NORTH); // Add the intro text

        allocReposCapCardCapacityInfoJPanel.add(introTextPanel);
        allocReposCapCardCapacityInfoJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        // Add the Repository Capacity JPanel (white with title)
        Container jPanelStrip = new Box(BoxLayout.X_AXIS);
        jPanelStrip.add(allocReposCapCardRepositoryCapJPanel);
        allocReposCapCardCapacityInfoJPanel.add(jPanelStrip);
        allocReposCapCardCapacityInfoJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        // Add the Repository Capacity Label
        jPanelStrip = new Box(BoxLayout.X_AXIS);
        jPanelStrip.add(m_RepositoryCapacityLabel);
        jPanelStrip.add(Box.createHorizontalGlue());
        allocReposCapCardCapacityInfoJPanel.add(jPanelStrip);
        allocReposCapCardCapacityInfoJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        // Spin box with its label
        jPanelStrip = new Box(BoxLayout.X_AXIS);
        jPanelStrip.add(spinBoxPanel);
        jPanelStrip.add(Box.createHorizontalGlue());
        allocReposCapCardCapacityInfoJPanel.add(jPanelStrip);
        allocReposCapCardCapacityInfoJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        // Add the Free Capacity Remaining Label
        jPanelStrip = new Box(BoxLayout.X_AXIS);
        jPanelStrip.add(m_FreeCapacityRemainingLabel);
        jPanelStrip.add(Box.createHorizontalGlue());
        allocReposCapCardCapacityInfoJPanel.add(jPanelStrip);

        // Placed in the north region, so the card's content keeps its preferred height at the top.
        allocReposCapCardJPanel.add(allocReposCapCardCapacityInfoJPanel, BorderLayout.NORTH);
        addCard(allocReposCapCardJPanel, Resource.getString(SPECIFY_REPOSITORY_CAPACITY),
                Resource.getString("SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC"));
    }//createSpecifyRepositoryCapacityCard()

    /**
     * Create the Specify Volume Parameters Card to the wizard.
    */
    private void createSpecifyVolumeParamsCard()
    {   Container specifyVolParamsControlPanel = new JPanel();
        JPanel sepcifyVolParamsSnaphotParamsJPanel = new JPanel();
        JPanel specifyVolParamsRepositoryParamsJPanel = new JPanel();
        WorkaroundJLabel specifyVolParamsAdvancedParamsJLabel = new
            WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_ADVANCED_PARAM_LABEL"));
        WorkaroundJLabel specifyVolParamsMappingLabel = new
            WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_MAPPING_PARAM_LABEL"));
        WorkaroundJLabel specifyVolParamsThresholdWarnLabel = new
            WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_THRESHOLD_WARN_PARAM_LABEL"));
        WorkaroundJLabel specifyVolParamsReposFullLabel = new
            WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_FULL_PARAM_LABEL"));

        JLabel specifyVolPercentageLabel =  new WorkaroundJLabel(
            Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));

        ButtonGroup specifyVolParamsMappingGroup = new ButtonGroup();
        ButtonGroup specifyVolParamsReposFullPolicyGroup = new ButtonGroup();

        Container spinBoxPanel = new Box(BoxLayout.X_AXIS);

        specifyVolParamsControlPanel.setLayout(new BorderLayout());
        sepcifyVolParamsSnaphotParamsJPanel.setLayout(new BoxLayout(sepcifyVolParamsSnaphotParamsJPanel,
            BoxLayout.Y_AXIS));
        specifyVolParamsRepositoryParamsJPanel.setLayout(new BoxLayout(specifyVolParamsRepositoryParamsJPanel,
            BoxLayout.Y_AXIS));

        // Each pair forms its own group, so mapping and full policy are chosen independently.
        specifyVolParamsMappingGroup.add(m_AutomaticMappingJRadioButton);
        specifyVolParamsMappingGroup.add(m_PartitionMappingJRadioButton);

        specifyVolParamsReposFullPolicyGroup.add(m_FailSnapshotJRadioButton);
        specifyVolParamsReposFullPolicyGroup.add(m_FailBaseJRadioButton);

        // actionPerformed records each choice and rewrites the matching preview label.
        m_AutomaticMappingJRadioButton.addActionListener(this);
        m_PartitionMappingJRadioButton.addActionListener(this);
        m_FailSnapshotJRadioButton.addActionListener(this);
        m_FailBaseJRadioButton.addActionListener(this);

        m_AutomaticMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_AUTOMATIC_MAPPING_MNEMONIC"));
        m_PartitionMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_PARTITION_MAPPING_MNEMONIC"));
        m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

        // Set the default button states
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {   m_PartitionMappingJRadioButton.setSelected(true);
            // Runs after initializeComponents selected automatic mapping, so an enabled partitions
            // feature replaces that default. createFinalPreviewCard reads the flag later, so the
            // preview matches.
            m_PartitionMapping = true;
        }else
        {   m_PartitionMapping = false;
            // Without a partitions feature the partition option cannot be chosen, and the flag
            // stays false.
            m_PartitionMappingJRadioButton.setEnabled(false);
        }//if

        // Set the Snapshot Params JPanel Title, it's layout and the indented text size
        sepcifyVolParamsSnaphotParamsJPanel.setBorder(
            BorderFactory.createTitledBorder(Resource.getString(
            "SS_SPECIFY_VOL_PARAMS_CARD_SNAPSHOT_PARAMETERS_PANEL_TITLE")));

        Container volParamsBox;
        // Map LUN parameter
        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(specifyVolParamsMappingLabel);
        volParamsBox.add(Box.createHorizontalGlue());
        sepcifyVolParamsSnaphotParamsJPanel.add(volParamsBox);

        // Map LUN - automatic on or off - radio choice
        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(m_AutomaticMappingJRadioButton);
        volParamsBox.add(Box.createHorizontalGlue());
        sepcifyVolParamsSnaphotParamsJPanel.add(volParamsBox);

        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(m_PartitionMappingJRadioButton);
        volParamsBox.add(Box.createHorizontalGlue());
        sepcifyVolParamsSnaphotParamsJPanel.add(volParamsBox);

        sepcifyVolParamsSnaphotParamsJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // Threshold warning percentage spinner
        m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
        // The spinner starts at the default threshold taken from SamUtilities.
        m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
        m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);
        m_ThresholdWarningPercentageSpinner.setMinimumSize(
                new Dimension(SPINBOX_WIDTH, m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
        m_ThresholdWarningPercentageSpinner.setPreferredSize(m_ThresholdWarningPercentageSpinner.getMinimumSize());
        m_ThresholdWarningPercentageSpinner.setMaximumSize(m_ThresholdWarningPercentageSpinner.getPreferredSize());
        // stateChanged copies each change into m_ThresholdWarning.
        m_ThresholdWarningPercentageSpinner.addChangeListener(this);

        // Label to the right of the SpinBox
        specifyVolPercentageLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        specifyVolPercentageLabel.setLabelFor(m_ThresholdWarningPercentageSpinner);

        // Add the spin box in this panel
        spinBoxPanel.add(m_ThresholdWarningPercentageSpinner);
        // The threshold spinner's gap to its label is ASSOCIATED_COMPONENTS_VERTICAL_SPACING,
        // narrower than the one used on the repository card.
        spinBoxPanel.add(Box.createHorizontalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        spinBoxPanel.add(specifyVolPercentageLabel);

        // Set the Repository Params JPanel Title, it's layout and the indented text size
        specifyVolParamsRepositoryParamsJPanel.setBorder(
            BorderFactory.createTitledBorder(Resource.getString(
            "SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_PARAMETERS_PANEL_TITLE")));


        // Threshold warning repository parameter
        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(specifyVolParamsThresholdWarnLabel);
        volParamsBox.add(Box.createHorizontalGlue());
        specifyVolParamsRepositoryParamsJPanel.add(volParamsBox);

        specifyVolParamsRepositoryParamsJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(spinBoxPanel);
        volParamsBox.add(Box.createHorizontalGlue());
        specifyVolParamsRepositoryParamsJPanel.add(volParamsBox);

        specifyVolParamsRepositoryParamsJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        // FailSnapshot or FailBase repository parameter
        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(specifyVolParamsReposFullLabel);
        volParamsBox.add(Box.createHorizontalGlue());
        specifyVolParamsRepositoryParamsJPanel.add(volParamsBox);

        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(m_FailSnapshotJRadioButton);
        volParamsBox.add(Box.createHorizontalGlue());
        specifyVolParamsRepositoryParamsJPanel.add(volParamsBox);

        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(m_FailBaseJRadioButton);
        volParamsBox.add(Box.createHorizontalGlue());
        specifyVolParamsRepositoryParamsJPanel.add(volParamsBox);

        specifyVolParamsRepositoryParamsJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        volParamsBox = new Box(BoxLayout.X_AXIS);
        volParamsBox.add(specifyVolParamsAdvancedParamsJLabel);
        volParamsBox.add(Box.createHorizontalGlue());

        Container topBox = new Box(BoxLayout.Y_AXIS);
        topBox.add(volParamsBox);
        topBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        topBox.add(sepcifyVolParamsSnaphotParamsJPanel);
        topBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        topBox.add(specifyVolParamsRepositoryParamsJPanel);
        topBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

        specifyVolParamsControlPanel.add(topBox, BorderLayout.NORTH);
        // Added whatever path is chosen. showedCard routes to it only on the Advanced path.
        addCard(specifyVolParamsControlPanel, Resource.getString(SPECIFY_VOLUME_PARAMS),
                Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC"));
    }//createSpecifyVolumeParamsCard()

    /**
     * Create the Specify Volume Group Parameters Card to the wizard.
    */
    private void createSpecifyVolumeGroupParamsCard()
    {   JPanel specifyVolumeGroupParamsJPanel = new JPanel();
        TextAreaNoFocus specifyVolumeGroupParamsIntroTextArea =  new
            TextAreaNoFocus(specifyVolumeGroupParamsJPanel.getBackground(),
            Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_INTRO_TEXT"));
        JPanel dummyPanel = new JPanel();

        JLabel BaseVolumeCapacityJLabel = new WorkaroundJLabel();
        JLabel baseVolumeNameJLabel = new WorkaroundJLabel();

        specifyVolumeGroupParamsJPanel.setLayout(new BoxLayout(specifyVolumeGroupParamsJPanel,
            BoxLayout.Y_AXIS));
        dummyPanel.setLayout(new BoxLayout(dummyPanel,
            BoxLayout.Y_AXIS));

        // The panel receives the facade and this wizard. showingCard populates its tables when the
        // card shows.
        m_VolumeCandidateJPanel = new VolumeCandidatePanel(m_Facade, this);

        // With this listener, a table choice reaches valueChanged, which reads the panel's
        // candidate and refreshes the limits and labels.
        m_VolumeCandidateJPanel.addListSelectionListener(this); // to work with updateRepositoryCapPercentageMax()

        // Set the text area and its layout
        specifyVolumeGroupParamsIntroTextArea.setAlignmentX(LEFT_ALIGNMENT);

            // The shared repository name label is formatted again and added to this card's info
            // box.
            m_MessageParameters[0] = m_RepositoryName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"),
                m_MessageParameters));

            // This label is set to BASE VOLUME CAPACITY
            m_FormattedCapacity = (m_BaseVolume.getDisplayCapacity()).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = (DisplayCapacity.getGBCapacityUnitAsString());
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        BaseVolumeCapacityJLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"),
            m_MessageParameters));

            // Shows the base volume's group and RAID level for comparison with the new group being
            // defined.
            m_MessageParameters[0] = new Integer (m_BaseVolGroupSeqNum);
            m_MessageParameters[1] = new Integer (m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        baseVolumeNameJLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"),
            m_MessageParameters));

        // Set the Volume Info Panel Title, it's layout and the indented text size
        dummyPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString(
            "SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));
        // Each titled border marks one panel: the volume info box above and the candidate panel
        // below.
        m_VolumeCandidateJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString(
            "SS_ALLOCATE_CARD_VOL_GROUP_PANEL_TITLE")));

        Container reposInfoJBox;
        // Repository name
        reposInfoJBox = new Box(BoxLayout.X_AXIS);
        reposInfoJBox.add(m_RepositoryNameLabel);
        reposInfoJBox.add(Box.createHorizontalGlue());
        dummyPanel.add(reposInfoJBox);

        // Base Vol capacity
        reposInfoJBox = new Box(BoxLayout.X_AXIS);
        reposInfoJBox.add(BaseVolumeCapacityJLabel);
        reposInfoJBox.add(Box.createHorizontalGlue());
        dummyPanel.add(reposInfoJBox);

        // Associated volume group
        reposInfoJBox = new Box(BoxLayout.X_AXIS);
        reposInfoJBox.add(baseVolumeNameJLabel);
        reposInfoJBox.add(Box.createHorizontalGlue());
        dummyPanel.add(reposInfoJBox);

        dummyPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        Container introTextPanel = new JPanel();
        introTextPanel.setLayout(new BorderLayout());
        introTextPanel.add(specifyVolumeGroupParamsIntroTextArea, BorderLayout.NORTH);

        specifyVolumeGroupParamsJPanel.add(introTextPanel);
        specifyVolumeGroupParamsJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        specifyVolumeGroupParamsJPanel.add(dummyPanel);
        specifyVolumeGroupParamsJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        specifyVolumeGroupParamsJPanel.add(m_VolumeCandidateJPanel);
        specifyVolumeGroupParamsJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

        // Registered only on the unconfigured-capacity path, because done() calls this builder
        // only then.
        addCard(specifyVolumeGroupParamsJPanel, Resource.getString(SPECIFY_VOLUME_GROUP_PARAMS),
                Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_HELP_TOPIC"));
    }//createSpecifyVolumeGroupParamsCard()

    /**
     * Create the Final Preview Card.
    */
    private void createFinalPreviewCard()
    {   JPanel previewCardJPanel = new JPanel();
        TextAreaNoFocus previewCardIntroTextArea = new TextAreaNoFocus(previewCardJPanel.getBackground(),
            Resource.getString("SS_PREVIEW_CARD_INTRO_TEXT"));
        JLabel ImageIconTextJLabel = new WorkaroundJLabel();
        JLabel ProviderTextJLabel = new WorkaroundJLabel();
        JLabel ImageCapacityLabel = new WorkaroundJLabel();

        Container dataPreviewJPanel = new Box(BoxLayout.Y_AXIS);
        previewCardJPanel.setLayout(new BorderLayout());

        previewCardIntroTextArea.setAlignmentX(LEFT_ALIGNMENT);

        // Snapshot icon label
        ImageIconTextJLabel.setText(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_ICON_LABEL"));
        ImageIconTextJLabel.setIcon(SamResource.getGlobalIcon("ICON_SNAPSHOT_GENERIC"));

        // Repository icon label
        ProviderTextJLabel.setText(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_ICON_LABEL"));
        ProviderTextJLabel.setIcon(SamResource.getGlobalIcon("ICON_REPOSITORY_GENERIC"));


            // These preview labels start from the values collected so far. The action, change and
            // name handlers rewrite them later.
            m_MessageParameters[0] = m_SnapshotVolumeName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"),
            m_MessageParameters));

            m_FormattedCapacity = (m_BaseVolume.getDisplayCapacity()).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        ImageCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_CAPACITY"),
            m_MessageParameters));

        // The mapping text starts from m_PartitionMapping as set by the volume parameters builder,
        // which runs before this one.
        if (m_PartitionMapping)
        {   m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }else
        {   m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }//if
        m_MappingLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"),
            m_MessageParameters));

            m_MessageParameters[0] = m_RepositoryName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"),
                m_MessageParameters));

            m_FormattedCapacity = (new DisplayCapacity((long) m_RepositoryCapacity)).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            // The third slot carries the percentage, so the preview shows both the size and its
            // share of the base.
            m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
            m_MessageParameters[3] = null;
        m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"),
            m_MessageParameters));

        // This updater also handles a null candidate, so it is safe to call here when no extent
        // was chosen.
        updateCapacityUsedFromLabel();
            m_MessageParameters[0] = new Integer(m_ThresholdWarning);
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_ThresholdWarningLabel.setText(MessageFormat.format
            (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_THRESHOLD_WARNING_PERCENTAGE"),
            m_MessageParameters));

        // The initial policy wording follows m_FailSnapshot, which is still true at this point.
        if ( m_FailSnapshot )
        {   m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }else
        {   m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        }//if
        m_RepositoryFullLabel.setText(MessageFormat.format
            (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"),
            m_MessageParameters));

        // Snapshot data
        dataPreviewJPanel.add(previewCardIntroTextArea);
        dataPreviewJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
        dataPreviewJPanel.add(ImageIconTextJLabel);
        dataPreviewJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        dataPreviewJPanel.add(m_SnapshotNameLabel);
        dataPreviewJPanel.add(ImageCapacityLabel);
        // These labels are added hidden. showingCard and the Advanced button make them visible on
        // the Advanced path.
        m_MappingLabel.setVisible(false);
        dataPreviewJPanel.add(m_MappingLabel);

        dataPreviewJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

        // Repository data
        dataPreviewJPanel.add(ProviderTextJLabel);
        dataPreviewJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
        dataPreviewJPanel.add(m_FinalRepositoryNameLabel);
        dataPreviewJPanel.add(m_FinalRepositoryCapacityLabel);
        dataPreviewJPanel.add(m_CapacityUsedFromLabel);
        m_ThresholdWarningLabel.setVisible(false);
        m_RepositoryFullLabel.setVisible(false);
        dataPreviewJPanel.add(m_ThresholdWarningLabel);
        dataPreviewJPanel.add(m_RepositoryFullLabel);

        previewCardJPanel.add(dataPreviewJPanel, BorderLayout.NORTH);

        addCard(previewCardJPanel, Resource.getString(FINAL_PREVIEW),
                Resource.getString("SS_PREVIEW_CARD_HELP_TOPIC"));
    }//createFinalPreviewCard()

    ///////////////////////////////////////////////////////////////////////////
    /////////////A U X I L A R Y   M E T H O D S //////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Return true if an illegal or duplicate name is found
    */
    private boolean verifyUserAssignedLabel(String uAL)
    {   boolean isDupName = false;
        String dupName = "";

        VolumeInfo[] primaryVolumes;
        SnapshotVolumeInfo[] snapshotVolumes;

        // First Check for illegal characters and length
        if (!Utilities.isNameValid(uAL))
        {   isDupName = true;
            // Invalid characters or length fail at once, without the duplicate search. The result
            // is still true, which callers treat as a rejected name.
            MessageBox invalidNameMB = new MessageBox(this
                , SharedResource.getString("INVALID_NAME_ERROR")
                , SharedResource.getString("INVALID_NAME")
                , 18
                , 4
                , 11);

            invalidNameMB.setVisible(true);

            invalidNameMB.addWindowListener(new CreateSnapshotWizardClosure2(this));

            return isDupName;
        }//if

        // The comparison is an exact, case-sensitive match against every primary volume label,
        // then every snapshot volume label. The first match ends the search.
        primaryVolumes = m_StorageArrayInfo.getVolumeInfos();
        for (int i = 0; i < primaryVolumes.length; i++)
        {   if (uAL.equals(primaryVolumes[i].getUserAssignedLabel()))
            {   isDupName = true;
                dupName = primaryVolumes[i].getUserAssignedLabel();
                break;
            }//if
        }//for

        // If not already detected as duplicate, check the Snapshot Volumes
        if (!isDupName)
        {   snapshotVolumes = m_StorageArrayInfo.getSnapshotVolumeInfos();
            for (int i = 0; i < snapshotVolumes.length; i++)
            {   if (uAL.equals(snapshotVolumes[i].getUserAssignedLabel()))
                {   isDupName = true;
                    dupName = snapshotVolumes[i].getUserAssignedLabel();
                    break;
                }//if
            }//for
        }//if (!isDupName)

        // The duplicate message names the clashing label through the first message slot.
        if (isDupName)
        {   m_MessageParameters[0] = dupName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;

            MessageBox duplicateNameMB = new MessageBox(this
                ,Resource.getString("SS_DUPLICATE_VOLUME_NAME_TITLE")
                ,MessageFormat.format(Resource.getString("SS_DUPLICATE_VOLUME_NAME"), m_MessageParameters)
                ,18
                ,4
                ,10);

                duplicateNameMB.setVisible(true);
        }//if

        // If there is a problem, select the field - if found on the name card
        if (dupName.equals(m_SnapshotVolumeName))
        {   m_SnapshotVolumeNameJTextField.requestFocus();
        }else if (dupName.equals(m_RepositoryName))
        {   m_RepositoryNameJTextField.requestFocus();
        }//if

        // Focus moves to the field whose current name equals the duplicate, so the user can edit
        // that field.
        return isDupName;
    }//verifyUserAssignedLabel()

    // Controlled by the SnapshotNameField's addActionListener()
    private void updateSnapshotVolumeNameLabel()
    {   m_SnapshotVolumeName = m_SnapshotVolumeNameJTextField.getText().trim();

            // The preview name label shows the new name as soon as the field fires, not only when
            // the card changes.
            m_MessageParameters[0] = m_SnapshotVolumeName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"),
            m_MessageParameters));
        m_SnapshotNameLabel.revalidate();
    }//updateSnapshotVolumeNameLabel()

    // Controlled by the RepositoryNameField's addActionListener()
    private void updateRepositoryVolumeNameLabel()
    {   m_RepositoryName = m_RepositoryNameJTextField.getText().trim();

            // The repository name appears on the Allocate card and on the preview, so both labels
            // are rewritten from the same trimmed text.
            m_MessageParameters[0] = m_RepositoryName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"),
                m_MessageParameters));
        m_RepositoryNameLabel.revalidate();

            m_MessageParameters[0] = m_RepositoryName;
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"),
                m_MessageParameters));
        m_FinalRepositoryNameLabel.revalidate();
    }//updateRepositoryVolumeNameLabel()

    /**
     * Rewrites the two labels that show m_RepositoryCapacity in bytes formatted by
     * DisplayCapacity: the repository card line, and the preview line, which also shows the
     * percentage.
     */
    private void updateRepositoryCapacityValueLabel()
    {
            m_FormattedCapacity = (new DisplayCapacity((long) m_RepositoryCapacity)).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));
        m_RepositoryCapacityLabel.revalidate();

            m_FormattedCapacity = (new DisplayCapacity((long) m_RepositoryCapacity)).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            // The percentage goes in the third slot. For example, 600,000,000 bytes at 30% fills
            // the slots with the formatted size, the GB unit and 30.
            m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
            m_MessageParameters[3] = null;
        m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_VOL_CAPACITY"),
            m_MessageParameters));
    }//updateRepositoryCapacityValueLabel()

    /**
     * Shows the candidate's usable size minus the repository size. It reads m_VolCandidate without
     * checking it, so callers check that a candidate is set first.
     */
    private void updateFreeCapacityRemainingLabel()
    {
            m_FormattedCapacity = (new DisplayCapacity(
                (long) (m_VolCandidate.getUsableSize() - m_RepositoryCapacity))).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"),
            m_MessageParameters));
        m_FreeCapacityRemainingLabel.revalidate();
    }//updateFreeCapacityRemainingLabel()

    /**
     * Rewrites the "free capacity used" line on the repository card from the candidate's usable
     * size. A new group has no sequence number, so that case uses a separate message key and
     * leaves the third slot null.
     */
    private void updateFreeCapacityLocLabel()
    {
            m_FormattedCapacity = (new DisplayCapacity(m_VolCandidate.getUsableSize())).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[3] = null;

        if(m_CreateNewVolumeGroup)
        {   m_MessageParameters[2] = null;
            m_RepositoryCapLocLabel.setText(MessageFormat.format
                (Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED_NEW_VG"),
                m_MessageParameters));
        }else
        {   m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
            m_RepositoryCapLocLabel.setText(MessageFormat.format
                (Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"),
                m_MessageParameters));
        }//if
        m_RepositoryCapLocLabel.revalidate();
    }//updateFreeCapacityLocLabel()

    /**
     * Rewrites the preview's capacity-source line. With no candidate it formats one byte. If
     * neither a new group nor a candidate is set, the label's text is left as it was.
     */
    private void updateCapacityUsedFromLabel()
    {
        if ( m_VolCandidate != null )
        {   m_FormattedCapacity = (new DisplayCapacity(m_VolCandidate.getUsableSize())).toString();
        }else
        {   m_FormattedCapacity = (new DisplayCapacity(1L)).toString();
        }//if

            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;

        if (m_CreateNewVolumeGroup)
        {   m_CapacityUsedFromLabel.setText(MessageFormat.format
                (Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED_NEW_VG"), m_MessageParameters));
        }else if (m_VolCandidate != null)
        {   m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
            m_CapacityUsedFromLabel.setText(MessageFormat.format
                (Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED"), m_MessageParameters));
        }//if
        m_CapacityUsedFromLabel.revalidate();
    }//updateCapacityUsedFromLabel()

    /**
     * Formats the threshold percentage into the preview label, for example "80" when the spinner
     * reads 80.
     */
    private void updateThresholdWarningLabel()
    {
            m_MessageParameters[0] = new Integer(m_ThresholdWarning);
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        m_ThresholdWarningLabel.setText(MessageFormat.format
            (Resource.getString("SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"), m_MessageParameters));
        m_ThresholdWarningLabel.revalidate();
    }//updateThresholdWarningLabel()

    /**
     * Sets the initial state that the card builders rely on. It configures the repository spinner,
     * sorts the free extents, picks a default candidate, enables only the options that have
     * capacity, chooses the default path and capacity source, and sets the default names. done()
     * calls it before any card exists.
     */
    private void initializeComponents()
    {   boolean sameVolGroupExists = false;
        boolean otherVolGroupExists = false;
        int defaultVolCandidatesIndex = -1;

        // Only the minimum, length and listener are set here. The maximum comes from
        // updateRepositoryCapPercentageMax once a candidate is known.
        m_RepositoryCapacityPercentageSpinner.setPosition(m_RepositoryCapacityPercentage);
        m_RepositoryCapacityPercentageSpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
        m_RepositoryCapacityPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);
        m_RepositoryCapacityPercentageSpinner.addChangeListener(this);

        // The starting capacity in bytes. It must be computed before the preferred-extent search
        // below, which compares extents against it.
        m_RepositoryCapacity = m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();

        // Radio Button labels
        m_SimpleJRadioButton.setText(Resource.getString("RADIOBUTTON_SIMPLE"));
        m_AdvancedJRadioButton.setText(Resource.getString("RADIOBUTTON_ADVANCED"));
        m_SameFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_SAME_GROUP_CAPACITY"));
        m_UnconfiguredCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_UNCONFIGURED_CAPACITY"));
        m_OtherFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
        m_AutomaticMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_AUTOMATIC_MAPPING"));
        m_PartitionMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_PARTITION_MAPPING"));
        m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));

        // Set the default button state
        m_AutomaticMappingJRadioButton.setSelected(true);
        // Automatic mapping and fail-snapshot start selected, matching the initial false and true
        // flags.
        m_FailSnapshotJRadioButton.setSelected(true);

        // All capacity options start disabled. The availability checks below enable only the ones
        // that have capacity.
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

        // Check for unassigned drive availability
        if (m_StorageArrayInfo.containsFreeDrives())
            m_UnconfiguredCapacity = true;
        //////////////////////////////////////////////////////

        // Build the Free Extent Vectors
        buildFreeCapacityVectors();

        // A same-group extent is preferred. The other groups are searched only when the same group
        // yields no candidate.
        RepositoryVolumeCandidate rvc =  getPreferredFreeExtentInfo(m_SameVGFreeCap);

        if (rvc != null)
            m_VolCandidate = rvc.getVolumeCandidate();

        // rvc may be non-null but carry no candidate, which is why the test is on m_VolCandidate
        // and not on rvc.
        if (m_VolCandidate == null)
        {   rvc = getPreferredFreeExtentInfo(m_OtherVGFreeCap);
            if (rvc != null)
                m_VolCandidate = rvc.getVolumeCandidate();
        }//if


        // Traces the chosen candidate's selection type, and only when a candidate exists.
        if (m_VolCandidate != null)
                Trace.println(63, "CreateSnapshot: initializeComponents: Volume Candidate Selection Type: " +
                    m_VolCandidate.getCandidateSelectionType().getValue());

        // Set the data in the lists
        m_SameVolGroupJList.setListData(m_SameVGFreeCap);
        // The lists show the Vectors themselves, so row i is Vector element i.
        m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);
        // With a candidate, the spinner maximum is fitted to it and its row is selected: in the
        // same-group list if it is there, otherwise in the other list.
        if (m_VolCandidate != null)
        {   updateRepositoryCapPercentageMax();

            // Set selection in the JList
            defaultVolCandidatesIndex = getDefaultVolCandidateJListIndex(m_SameVGFreeCap);

            if (defaultVolCandidatesIndex >= 0)
            {  m_SameVolGroupJList.setSelectedIndex(defaultVolCandidatesIndex);
            }else
            {   m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
            }//if
        }//if

        // Search for at least one selectable extent
        for (int i = 0; i < m_SameVGFreeCap.size(); i++)
        {   if (((RepositoryVolumeCandidate) m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
            {   sameVolGroupExists = true;
                break;
            }//if
        }//for

        // Like the same-group loop above, this looks for at least one extent that has a candidate.
        // A list may hold entries while none of them is usable.
        for (int i = 0; i < m_OtherVGFreeCap.size(); i++)
        {   if (((RepositoryVolumeCandidate) m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
            {   otherVolGroupExists = true;
                break;
            }//if
        }//for

        // Enable the options that are available
        if (sameVolGroupExists)
        {   m_SimpleJRadioButton.setEnabled(true);
            m_SimpleTextArea.setEnabled(true);
            m_SameFreeCapacityJRadioButton.setEnabled(true);
            m_SameVolGroupJList.setEnabled(true);

            // Always turn on the advanced button
            m_AdvancedJRadioButton.setEnabled(true);
        }//if

        // Other-group capacity is offered only on the Advanced path, so only Advanced and the
        // other-group controls are enabled.
        if (otherVolGroupExists)
        {   // Always turn on the advanced button
            m_AdvancedJRadioButton.setEnabled(true);
            m_OtherFreeCapacityJRadioButton.setEnabled(true);
            m_OtherVolGroupJList.setEnabled(true);
        }//if otherFreeCapacity

        // Unconfigured drives also enable Advanced and the unconfigured option.
        if (m_UnconfiguredCapacity)
        {   // Always turn on the advanced button
            m_AdvancedJRadioButton.setEnabled(true);
            m_UnconfiguredCapacityJRadioButton.setEnabled(true);
        }//if m_UnconfiguredCapacity

        // Default cascade: same-group capacity selects Simple. Other-group capacity without free
        // drives selects Advanced and other groups. Other-group capacity with free drives defaults
        // to a new group. Free drives alone force a new group. With none of these, nothing is
        // selected and showWizard shows the no-capacity warning.
        if (sameVolGroupExists)
        {   m_SimpleJRadioButton.setSelected(true);
            m_SameFreeCapacityJRadioButton.setSelected(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);

        }else if ((otherVolGroupExists) && (m_UnconfiguredCapacity == false))
        {   // Use free capacity on another volume group
            // Other-group extents are usable only on the Advanced path, so that path is forced.
            m_AdvancedPath = true;
            m_OtherFreeCapacityJRadioButton.setSelected(true);
            m_AdvancedJRadioButton.setSelected(true);

        }else if ((otherVolGroupExists) && (m_UnconfiguredCapacity == true))
        {   // Default to a new volume group from unconfigured capacity
            // When free drives exist, they are preferred over other groups. The candidate found
            // above is kept, but the other list is cleared and disabled.
            m_AdvancedPath = true;
            m_AdvancedJRadioButton.setSelected(true);
            m_UnconfiguredCapacityJRadioButton.setSelected(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
            m_CreateNewVolumeGroup = true;

        }else if ((otherVolGroupExists == false) && (m_UnconfiguredCapacity == true))
        {   // the only alternative is "Unconfigured Capacity"
            // Here no extent has a candidate, so m_VolCandidate is cleared and the panel on the
            // volume group card supplies one later.
            m_AdvancedPath = true;
            m_AdvancedJRadioButton.setSelected(true);
            m_UnconfiguredCapacityJRadioButton.setSelected(true);
            m_VolCandidate = null;
            m_CreateNewVolumeGroup = true;

        }//if sameVolGroupExists

        // Default names
        m_SnapshotVolumeName = SamUtilities.getDefaultSnapshotName(m_BaseVolume, m_StorageArrayInfo);
        // Default names come from SamUtilities and are only applied to the text fields when the
        // names card is built.
        m_RepositoryName = SamUtilities.getDefaultRepositoryName(m_BaseVolume, m_StorageArrayInfo);
    }//initializeComponents()

    /**
     * Build the Free Extents from StorageArrayInfo
    */
    private void buildFreeCapacityVectors()
    {   RepositoryVolumeCandidate rvc = null;

        // Find all free extent info for this
        m_FreeExtents = m_StorageArrayInfo.getFreeExtentInfos();

        // The count is traced only when tracing is on.
        if (Trace.isTracing(63))
            Trace.println(63, "CreateSnapshot: Found " + m_FreeExtents.length + " Free Extents");

        for (int i = 0; i < m_FreeExtents.length; i++)
        {   // test for min and percentage (snapshot must be this much for capacity to be viable)
            // An extent qualifies only when its raw capacity is at least the minimum repository
            // size and at least 1% of the base. For a 10,000,000,000-byte base it needs at least
            // 100,000,000 bytes and at least m_Min_Repository_Size.
            if ( m_Min_Repository_Size <= m_FreeExtents[i].getRawCapacity()
                && m_FreeExtents[i].getRawCapacity() >= m_BaseVolume.getCapacity() * PERCENTAGE_FACTOR)
            {   // This is the correct group
                // The group is matched by comparing volume group references, not sequence numbers.
                if (m_FreeExtents[i].getVolumeGroupInfo().getReference().equals(
                    m_BaseVolume.getVolumeGroupInfo().getReference()))
                {   // Found at least one extent in same group Volume Group
                    rvc = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                    // The paired candidate is null when no VolumeCandidateInfo refers to this
                    // extent. The entry is still listed, and the renderer draws it disabled.
                    rvc.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                    m_SameVGFreeCap.addElement(rvc);
                    if (Trace.isTracing(63))
                        Trace.println(63, "CreateSnapshot: " +
                            "Adding Same Group Free Extents: " + m_FreeExtents[i].getRawCapacity());
                }else
                {   rvc = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                    // Same pairing for extents that belong to other volume groups.
                    rvc.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                    m_OtherVGFreeCap.addElement(rvc);
                    if (Trace.isTracing(63))
                        Trace.println(63, "CreateSnapshot: " +
                        "Adding Other Group Free Extents: " + m_FreeExtents[i].getRawCapacity());
                }//if found same volume group
            }//if
        }//for
    }//buildFreeCapacityVector()

     /**
     *  Loop through Repository Volume Candidate list and return the smallest
     *      free extent that holds the repository capacity and has the base volume's RAID level.
    */
    private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector freeExtentVector)
    {
        RepositoryVolumeCandidate matchVC = null;
        Vector searchVector = new Vector();
        FreeExtentInfo candidateFreeExt = null;

        // An empty Vector gives null. The other paths return the first entry at least.
        if ( freeExtentVector.isEmpty() )
        {   Trace.println(63, "CreateSnapshot: getPreferredFreeExtentInfo: " +
                "No Free Extents! - returning null");
            return matchVC;
        }//if


        if ( !freeExtentVector.isEmpty())
        {   for (int i = 0; i < freeExtentVector.size(); i++)
            {   candidateFreeExt = ((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getFreeExtentInfo();
                // The first pass keeps extents at least as large as the repository and whose group
                // has the base group's RAID level.
                if ( candidateFreeExt.getRawCapacity() >= m_RepositoryCapacity &&
                    ((candidateFreeExt.getVolumeGroupInfo()).getRaidLevel()).getValue() ==
                     ((m_BaseVolume.getVolumeGroupInfo()).getRaidLevel()).getValue())
                {   searchVector.addElement(freeExtentVector.elementAt(i));
                }//if
            }//for

            // Picks the smallest match that has a candidate. The first match is the starting point
            // even without one, and ties go to the later entry because of <=. Sizes 8, 3, 3, all
            // with candidates, give the second 3.
            if (!searchVector.isEmpty())
            {   matchVC = (RepositoryVolumeCandidate) searchVector.firstElement();
                for (int i = 1; i < searchVector.size(); i++)
                {   if (((RepositoryVolumeCandidate)searchVector.elementAt(i)).getFreeExtentInfo().getRawCapacity() <=
                        matchVC.getFreeExtentInfo().getRawCapacity() &&
                        ((RepositoryVolumeCandidate)searchVector.elementAt(i)).getVolumeCandidate() != null)
                    {   matchVC = ((RepositoryVolumeCandidate) searchVector.elementAt(i));
                    }//if
                }//for
            }else
            {   // Search the entire Vector, nothing matches the criteria
                // With no match, the same smallest-with-candidate rule runs over the whole Vector.
                matchVC = (RepositoryVolumeCandidate) freeExtentVector.firstElement();
                for (int i = 1; i < freeExtentVector.size(); i++)
                {   if (((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getFreeExtentInfo().getRawCapacity() <=
                        matchVC.getFreeExtentInfo().getRawCapacity() &&
                        ((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getVolumeCandidate() != null)
                    {   matchVC = ((RepositoryVolumeCandidate) freeExtentVector.elementAt(i));
                    }//if
                }//for
            }//if
        }//if

        // If there is still nothing, look for anything that has an associated VC
        if (matchVC.getVolumeCandidate() == null)
        {   for (int i = 0; i < freeExtentVector.size(); i++)
            {   if (( (RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getVolumeCandidate() != null)
                {   matchVC = (RepositoryVolumeCandidate)freeExtentVector.elementAt(i);
                    break;
                }//if
            }//for
        }//if

        // matchVC can still lack a candidate when no entry has one. Callers then get null from
        // getVolumeCandidate().
        if (matchVC != null)
        {   Trace.println(63, "CreateSnapshot: getPreferredFreeExtentInfo: " +
                "Returning Free Extent: " + matchVC.getFreeExtentInfo().getRawCapacity());
        }//if

        return matchVC;
    }//getPreferredFreeExtentInfo()

    /**
     *  Loop through VolumeCandidateInfo candidate list (m_FEVolCandidateInfos)
     *      to find one that matches FreeExtent
     *  return null if not found;
    */
    private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo freeExtentInfo)
    {   VolumeCandidateInfo candidateVCI = null;

        // A linear scan matching free extent references. The first match wins, and null means the
        // extent has no candidate.
        for (int i = 0; i < m_FEVolCandidateInfos.length; i++)
        {   if ((m_FEVolCandidateInfos[i].getFreeExtentInfo()).getReference().equals(freeExtentInfo.getReference()))
            {   candidateVCI = m_FEVolCandidateInfos[i];
                Trace.println(63, "Snapshot: getVolumeCandidateInfo: " +
                    "Found VolumeCandidateInfo for FreeExtents: " + candidateVCI.getUsableSize());
                break;
            }//if
        }//for

        return candidateVCI;
    }//getVolumeCandidateInfo()

    /**
     *  Launch a background task to get VolumeCandidateInfo from StorageArrayFacade
     *  Puts up a BusyWindow, then calls done() in this instance.
    */
    private void getFEVolCandidateInfos(Window parent)
    {   showBusyWindow(parent);

        (new CreateSnapshotWizardClosure3(this, this)).start();
    }//getFEVolCandidateInfos()

    /**
     * Calculate (and reset if necessary) the maximum repository percentage size
     * based on the current selection in the volume candidate frame
    */
    private void updateRepositoryCapPercentageMax()
    {
        // Integer percentage of the base that the candidate can hold, using long arithmetic. A
        // usable size of 3,500,000,000 on a base of 2,000,000,000 gives 175, which is capped at
        // 120. 500,000,000 gives 25.
        int maxPercentage = (int)((m_VolCandidate.getUsableSize() * 100L) / m_BaseVolume.getCapacity());

        if (maxPercentage < REP_CAPACITY_PERCENTAGE_MAX)
            m_RepositoryCapacityPercentageSpinner.setMaximum(maxPercentage);
        else
            m_RepositoryCapacityPercentageSpinner.setMaximum(REP_CAPACITY_PERCENTAGE_MAX);

        // A value above the new limit is pulled down to it, so the spinner never shows more than
        // the extent can hold.
        if (m_RepositoryCapacityPercentageSpinner.getValue() > maxPercentage)
            m_RepositoryCapacityPercentageSpinner.setPosition(maxPercentage);

    }//updateRepositoryCapPercentageMax()

    /**
     * Show the busy dialog, and set to visible
    */
    private void showBusyWindow(Window parent)
    {   if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(parent);

        // An existing window is reused. toFront keeps it above the wizard or parent.
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }//showBusyWindow()

    /**
     * Close the busy window, if necessary
    */
    private void closeBusyWindow()
    {   if (m_BusyWindow != null)
        {   m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            // Cleared so the next showBusyWindow builds a new window for whatever owner it
            // receives.
            m_BusyWindow = null;
        }//if
    }//closeBusyWindow()

    /**
     * Lookup the associated seq num with FreeExtentRef from FreeExtentInfo array
    */
    private int getVolCandidateSeqNum(FreeExtentRef volCandRef)
    {   int seqNum = -1;
        FreeExtentInfo volCandFreeExtentInfo = null;
        ManagementObjectReference freeExtRef = null;


        // Get the Free Extent for this volume candidate
        volCandFreeExtentInfo = m_StorageArrayInfo.getFreeExtentInfoFor(volCandRef);
        // The candidate's extent reference is resolved to an extent, and its management reference
        // is then searched for in m_FreeExtents.
        freeExtRef = volCandFreeExtentInfo.getReference();

        // The result is -1 when the extent is not among those read in buildFreeCapacityVectors.
        for (int i = 0; i < m_FreeExtents.length; i++)
        {   if ((m_FreeExtents[i].getReference()).equals(freeExtRef))
            {   seqNum = m_FreeExtents[i].getVolumeGroupInfo().getSequenceNum();
                break;
            }
        }//for

        return seqNum;
    }//getVolCandidateSeqNum()

    /**
     * Returns the row in the given Vector whose extent is m_VolCandidate's extent and which has a
     * candidate, or -1 if there is none. m_VolCandidate must be non-null, because it is
     * dereferenced on each pass.
     */
    private int getDefaultVolCandidateJListIndex(Vector freeExtentVector)
    {   int defaultIndex = -1;

        for (int i = 0; i < freeExtentVector.size(); i++)
        {   if ((m_StorageArrayInfo.getFreeExtentInfoFor(
                m_VolCandidate.getFreeExtentRef())).getReference().equals(
                ((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getFreeExtentInfo().getReference()) &&
                ((RepositoryVolumeCandidate)freeExtentVector.elementAt(i)).getVolumeCandidate() != null)
            {   defaultIndex =  i;
                break;
            }//if
        }//for

        return defaultIndex;
    }//getDefaultVolCandidateJListIndex()

    /**
     * showWizard()
     * Show the wizard, then the message box describing the available capacity
     * (if needed) and the OS warning.
     * Call setVisible() here because the base class WizardDialog.setVisible(true)
     * is overridden by this subclass to insure that we never show ourselves until
     * the data has been read in the background
     */
    private void showWizard()
    {   MessageBox dynamicWarning = null;
        MessageBox osWarning;
        boolean sameVGNoFreeCapacity = true;
        boolean otherVGNoFreeCapacity = true;

        // The wizard is shown through the superclass, because this class's setVisible(true) would
        // start another fetch.
        setSize(getPreferredSize());
        if (isVisible() == false)
            super.setVisible(true);

        // determine if same group and other group have free space
        for (int i = 0; i < m_SameVGFreeCap.size(); i++)
        {   if (((RepositoryVolumeCandidate) m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
            {   sameVGNoFreeCapacity = false;
                break;
            }//if
        }//for

        for (int i = 0; i < m_OtherVGFreeCap.size(); i++)
        {   if (((RepositoryVolumeCandidate) m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null)
            {   otherVGNoFreeCapacity = false;
                break;
            }//if
        }//for

        // if there is free space on the same or other group
        //  or there are unconfigured drives to choose from, show the config wiz
        if (( m_SameVGFreeCap.isEmpty() == false && sameVGNoFreeCapacity == false)
            || (m_OtherVGFreeCap.isEmpty() == false && otherVGNoFreeCapacity == false)
            || (m_UnconfiguredCapacity == true))
        {
            // The same group has extents, but none has a candidate, so the user is told why that
            // group's capacity cannot be used.
            if (m_SameVGFreeCap.isEmpty() == false && sameVGNoFreeCapacity)
            {   // Put up a message stating that the free capacity on this group can't be used
                    m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
                    m_MessageParameters[1] = null;
                    m_MessageParameters[2] = null;
                    m_MessageParameters[3] = null;
                dynamicWarning = new MessageBox(this, Resource.getString("SS_TITLE_DYNAMIC_BASE_VOL_GROUP"),
                    MessageFormat.format(Resource.getString("SS_DYNAMIC_BASE_VOL_GROUP"), m_MessageParameters),
                        2, 24, 10);
                    dynamicWarning.setHelpID(m_HelpBroker, Resource.getString("SS_DYNAMIC_DEGRADED_FREE_CAP_SAME_VG"));

                dynamicWarning.addWindowListener(new CreateSnapshotWizardClosure5(this));

                dynamicWarning.setVisible(true);

            }else if (m_SameVGFreeCap.isEmpty())
            {   // Put up a message stating that there is no space on this group
                    // The same group has no qualifying extent. The message gives the group's
                    // number and the minimum repository size as the required amount.
                    m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
                    m_MessageParameters[1] = (new DisplayCapacity((long) m_Min_Repository_Size)).toString();
                    m_MessageParameters[2] = Resource.getString("CAPACITY_UNITS_GB");
                    m_MessageParameters[3] = null;
                dynamicWarning = new MessageBox(this, Resource.getString("SS_TITLE_NO_FREE_CAP_ON_VOL_GROUP"),
                    MessageFormat.format(
                    Resource.getString("SS_NO_FREE_CAPACITY_ON_SAME_VOL_GROUP"), m_MessageParameters),
                        2, 24, 10);
                    dynamicWarning.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));

                dynamicWarning.addWindowListener(new CreateSnapshotWizardClosure6(this));

                dynamicWarning.setVisible(true);
            }//if
        }else
        {   // Put a message up explaining the no free capacity situation
            // With no usable capacity anywhere and no free drives, the wizard is still shown, but
            // this message explains why no option can be chosen.
            dynamicWarning = new MessageBox(this, Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
                Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"),
                18, 4, 10);
                dynamicWarning.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));

            dynamicWarning.addWindowListener(new CreateSnapshotWizardClosure4(this));

            dynamicWarning.setVisible(true);
        }//if same or other or unconfigured drives exist

        // The OS warning is shown every time. When a capacity message is open, it owns the OS
        // warning, so the warning stacks above it.
        if (dynamicWarning == null)
            osWarning = new MessageBox(this, Resource.getString("SS_TITLE_WARNING"), Resource.getString("SS_OS_WARNING"),
                2, 5, 10);
        else
            osWarning = new MessageBox(dynamicWarning, Resource.getString("SS_TITLE_WARNING"), Resource.getString("SS_OS_WARNING"),
                2, 5, 10);

            osWarning.setHelpID(m_HelpBroker, Resource.getString("SS_OS_WARNING_HELP"));

        osWarning.setVisible(true);
    }//showWizard()

    /**
     * Lets NameDocumentListener enable or disable Next. true enables it.
     */
    void setNextFinish(boolean label)
    {   m_NextFinishButton.setEnabled(label);
    }//setNextFinish()

    /**
     * A convenience class that allows the contruction of a vector (or other data structure)
     * that account for both volume free extents and volume candidates
    */
    class RepositoryVolumeCandidate
    {
        /**
         * Pairs a listed free extent with the candidate that matched it. The candidate stays null
         * when none matched, which disables the row and excludes it from selection.
         */
        FreeExtentInfo m_FreeExtentInfo = null;
        VolumeCandidate m_VolumeCandidate = null;

        public RepositoryVolumeCandidate(FreeExtentInfo freeExtentInfo)
        {   m_FreeExtentInfo = freeExtentInfo;
        }//Constructor()

        public void setVolumeCandidate(VolumeCandidate volCand)
        {   m_VolumeCandidate = volCand;
        }//setVolumeCandidate()

        public FreeExtentInfo getFreeExtentInfo()
        {   return m_FreeExtentInfo;
        }//getFreeExtentInfo()

        public VolumeCandidate getVolumeCandidate()
        {   return m_VolumeCandidate;
        }//getVolumeCandidate()
    }//RepositoryVolumeCandidate()

    ///////////////////////////////////////////////////////////////////////////
    /////////////I N N E R    C L A S S E S /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    class NameDocumentListener implements DocumentListener
    {
        /**
         * Both inserts and removals recheck the names, so Next follows every edit.
         */
        public void insertUpdate(DocumentEvent de)
        {   checkLength();
        }//insertUpdate()

        public void removeUpdate(DocumentEvent de)
        {   checkLength();
        }//removeUpdate()

        /**
         * Attribute changes do not alter the text, so they are ignored.
         */
        public void changedUpdate(DocumentEvent de)
        {
        }//changedUpdate()

        /**
         * Reads both fields whichever one changed, because Next depends on both names. A name
         * counts as blank when it is empty or holds only spaces; other whitespace counts as
         * content, so "  a" is not blank.
         */
        private void checkLength()
        {   int startOfDocument = 0;
            boolean volNameIsBlank = true;
            boolean reposNameIsBlank = true;
            String volumeName = null;
            String repositoryName = null;
            int volNameLength = 0;
            int reposNameLength = 0;

            volNameLength = m_SnapshotVolumeNameJTextField.getDocument().getLength();
            reposNameLength = m_RepositoryNameJTextField.getDocument().getLength();

            try
            {   volumeName = m_SnapshotVolumeNameJTextField.getDocument().getText(startOfDocument, volNameLength);
                repositoryName = m_RepositoryNameJTextField.getDocument().getText(startOfDocument, reposNameLength);
            }catch (BadLocationException ble)
            {   Trace.println(63, "CreateSnapshotWizard: checkLength-bad location excep.");
            }//catch

            for (int i = 0; i < volumeName.length(); i++)
            {   if (volumeName.charAt(i) == ' ')
                {   continue;
                }else
                {   volNameIsBlank = false;
                    break;
                }//if
            }//for

            for (int i = 0; i < repositoryName.length(); i++)
            {   if (repositoryName.charAt(i) == ' ')
                {   continue;
                }else
                {   reposNameIsBlank = false;
                    break;
                }//if
            }//for

            // Next is disabled when either name is blank and enabled otherwise.
            if (volNameIsBlank || reposNameIsBlank)
            {   setNextFinish(false);
            }else
            {   setNextFinish(true);
            }//if
        }//checkLength()
    }//NameDocumentListener()

    /**
     * A non-static inner class, so it can close the wizard's busy window and use the wizard as the
     * owner of its dialogs.
     */
    class CreateSnapshotVolumeComplete implements BackgroundTaskComplete
    {
        /**
         * Private, but still reachable from the enclosing wizard, which builds one per finish.
         */
        private CreateSnapshotVolumeComplete()
        {
        }//Constructor()

        /**
         *  Show an error message box if an exception occurred
        */
        public void handleException(Exception e)
        {   CreateSnapshotWizardClosure7 callback = new CreateSnapshotWizardClosure7(this);
            // The busy window from onFinish is closed before the error dialog appears.
            closeBusyWindow();

            // Show the error dialog and help button as appropriate
            if (e instanceof ManagementOperationFailedException)
            {   ManagementOperationFailedException ex = (ManagementOperationFailedException) e;
                // Management failures use the exception's own dialog. Other exceptions get a
                // generic dialog built from their text and the create-snapshot operation message.
                ExceptionHandler.showDialog(CreateSnapshotWizard.this, ex
                    , m_Facade, callback);

            }else
            {   ExceptionHandler.showDialog(CreateSnapshotWizard.this, e
                    , e.toString(), Resource.getString("CREATE_SNAPSHOT_OP_MESSAGE")
                    , m_Facade, callback);
            }//if
        }//handleException()

        /**
         * If you get to here then the background task completed without error
        */
        public void done()
        {   MessageBox completeDialog;

            // The busy window is closed before the success message is shown.
            closeBusyWindow();

            completeDialog = new MessageBox(CreateSnapshotWizard.this
                , Resource.getString("SS_TITLE_CREATE_SUCCESS")
                , Resource.getString("SNAPSHOT_CREATED_SUCCESS")
                , 3
                , 4
                , 10);
            // The listener on the success box takes over once it closes.
            completeDialog.addWindowListener(new CreateSnapshotWizardClosure8(this));

            completeDialog.setVisible(true);

        }//done()
    }//CreateSnapshotVolumeComplete()

    /**
     * Call StorageArrayFacade to create the Snapshot Volume
    */
    private static class CreateSnapshotVolumeTask extends BackgroundTask
    {
        BackgroundTask m_BackgroundTask;
        /**
         * These fields hold the values given to the constructor, so later edits to the wizard's
         * fields do not reach the facade call.
         */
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
         * Needed because the class is static and reaches the facade through the wizard it belongs
         * to.
         */
        private final CreateSnapshotWizard wizard;

        public CreateSnapshotVolumeTask(CreateSnapshotWizard wizard, BackgroundTaskComplete listener
            , VolumeInfo baseVolumeInfo, VolumeCandidate repositoryCandidate, String snapshotVolumeName
            , String repositoryVolumeName, long repositoryCapacity, int thresholdWarning, long extentStart
            , long extentSize, RepositoryFullPolicy repositoryFullPolicy, boolean mapping)
        {   super(listener);
            this.wizard = wizard;

            // Create Snapshot Parameters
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
        }//Constructor()

        /**
         * Performs the create. A ManagementOperationFailedException propagates out of this method
         * to the BackgroundTask superclass.
         */
        public void performOp() throws ManagementOperationFailedException
        {
            Trace.println(63, "CreateSnapshotWizard: Create Snapshot Volume");
            wizard.m_Facade.createSnapshot(m_BaseVolumeInfo
                , m_RepositoryCandidate
                , m_SnapshotVolumeName
                , m_RepositoryVolumeName
                , m_RepositoryCapacity
                , m_ThresholdWarning
                , m_ExtentStart
                , m_ExtentSize
                , m_RepositoryFullPolicy
                , m_Mapping);
        }//performOp()
    }//CreateSnapshotVolumeTask

    /**
     * Set renderer for the Repository Volume Candidates
    */
    static class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {
        /**
         * Loaded once and reused for every row.
         */
        private Icon m_FreeCapLabelIcon;
        private final CreateSnapshotWizard wizard;

        SelectFreeCapListRenderer(CreateSnapshotWizard wizard)
        {
            this.wizard = wizard;
            m_FreeCapLabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
        }//Constructor()

        /**
         * Builds each row's text from the shared message array: raw extent capacity, unit, group
         * sequence number and RAID level. Rows without a candidate are drawn disabled.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index
            , boolean isSelected, boolean cellHasFocus)
        {
            // The superclass sets the selection colors, the default text and the enabled state
            // from the list, so a row disabled earlier is reset before the check below.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setIcon(m_FreeCapLabelIcon);

            // Writes into the wizard's shared scratch fields, so this formatting shares the same
            // array as the wizard's own label updates.
            wizard.m_FormattedCapacity = (new DisplayCapacity(((RepositoryVolumeCandidate)value).getFreeExtentInfo()
                .getRawCapacity())).toString();

            // Free extent capacity
            wizard.m_MessageParameters[0] = wizard.m_FormattedCapacity;
            wizard.m_MessageParameters[1] = GB_CAPACITY_UNIT;

            // Sequence Num
            wizard.m_MessageParameters[2] = new Integer(((RepositoryVolumeCandidate)value).getFreeExtentInfo()
                .getVolumeGroupInfo().getSequenceNum());

            // Raid Level
            wizard.m_MessageParameters[3] = new Integer (((RepositoryVolumeCandidate)value).getFreeExtentInfo()
                .getVolumeGroupInfo().getRaidLevel().getValue());

            // Four arguments: formatted capacity, unit, the extent group's sequence number and its
            // RAID level value.
            setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"),
                wizard.m_MessageParameters));

            // Disabling only changes how the row looks. The row can still be clicked, and
            // valueChanged rejects it.
            if ((((RepositoryVolumeCandidate)value).getVolumeCandidate()) == null)
            {   setEnabled(false);
            }//if

            // The renderer returns itself, as DefaultListCellRenderer does, so one component draws
            // every row.
            return this;
        }//getListCellRendererComponent()
    }//SelectFreeCapListRenderer()
}//CreateSnapshotWizard
