/*
 * Runs a multi-card Swing wizard that gathers the settings for a snapshot of one base volume and
 * then asks the storage array facade to create the snapshot, its repository and, if chosen, a
 * schedule. Showing the wizard first loads free-extent volume candidates on a background task.
 * done() then sorts the free extents into same-group and other-group lists, picks a preferred
 * candidate, builds every card and opens the dialog. showingCard and showedCard set each card's
 * title, back card and next card, so the path runs through schedule choice, names, the capacity
 * source and new volume group cards, repository size, advanced parameters and a preview. Most
 * state sits in fields shared by the listeners, above all m_VolCandidate and the four-slot
 * m_MessageParameters array. onFinish copies these values into CreateSnapshotVolumeTask, whose
 * completion handler reports success or failure and closes the wizard.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.DecimalSpinBox;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.GenericSchedulePanel;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.CandidateSelectionType;
import zaltevo.v1153api1.symbol.FreeExtentRef;
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.OptionalTargetObject;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.ScheduleAction;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;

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
import java.awt.event.WindowListener;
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
* CreateSnapshotWizard class implements the SAM Create Snapshot wizard.
*/
public class CreateSnapshotWizard
extends WizardDialog
implements ActionListener,
           ChangeListener,
           ListSelectionListener,
           BackgroundTaskComplete,
           CardChangedListener,
   DialogPanelListener
{
   /**
    * PERCENTAGE_FACTOR turns a percentage into a fraction, so 20 percent times 0.01 gives 0.2 of
    * the base capacity. PERCENTAGE_MULTIPLY does the reverse when a capacity ratio is shown as a
    * percentage.
    */
   private static final double PERCENTAGE_FACTOR = 0.01;
   private static final int PERCENTAGE_MULTIPLY = 100;

   /**
    * Bounds of the repository size spinner, as a percentage of the base volume capacity.
    * updateRepositoryCapPercentageMax replaces the upper bound of 220 with the candidate's own
    * limit when that is smaller, and with the minimum percentage when that is larger.
    */
   private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
   private static final int REP_CAPACITY_PERCENTAGE_MAX = 220;
   /**
    * Range of the threshold warning spinner, applied in createSpecifyVolumeParamsCard.
    */
   private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
   private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;
   /**
    * Text length and width for the two spinners; the repository spinner sets its length with the
    * literal 7 instead of this constant.
    */
   private static final int SPINBOX_MAX_CHARACTERS = 7;
   private static final int SPINBOX_WIDTH = 65;
   /**
    * Vertical strut heights used between related components, between panels, and between a
    * component and the next panel.
    */
   private static final int ASSOCIATED_COMPONENTS_VERTICAL_SPACING = 4;
   private static final int DIFFERENT_PANEL_VERTICAL_SPACING = 8;
   private static final int COMPONENT_TO_PANEL_VERTICAL_SPACING = 16;

   // New card for basic Snapshot wizard path
   private static final String INTRODUCTION = "SS_INTRODUCTION_CARD";
   /**
    * Card keys. Each one is registered with addCard and then passed to setNextCard and setBackCard
    * and compared in showingCard and showedCard, so every key must stay unique.
    */
   private static final String SPECIFY_NAMES = "SS_NAMES_CARD";
   private static final String ALLOCATE_CAPACITY = "SS_ALLOCATE_CAP_CARD";
   private static final String SPECIFY_REPOSITORY_CAPACITY = "SS_SPECIFY_REP_CAP_CARD";
   private static final String SPECIFY_VOLUME_PARAMS = "SS_SPECIFY_VOL_PARAMS_CARD";
   private static final String FINAL_PREVIEW = "SS_PREVIEW_CARD";

   /**
    * Keys of the three new-volume-group cards, which done() adds only when the array has free
    * drives.
    */
   private static final String VOLUME_GROUP_NAME_CARD = "VolumeGroupNameCard";
   private static final String VOLUME_GROUP_AUTOMATIC_CARD = "VolumeGroupAutoCard";
   private static final String VOLUME_GROUP_MANUAL_CARD = "VolumeGroupManualCard";

   /**
    * Keys of the schedule cards; SCHEDULER is the card holding the GenericSchedulePanel for a new
    * schedule.
    */
   private static final String SCHEDULER = "scheduler....";
   private static final String SPECIFY_SCHEDULE = "SS_SPECIFY_SCHEDULE";
   private static final String EXISTING_SCHEDULE = "SS_EXISTING_SCHEDULE";

   //OS Warning dialog
   private static final String SS_OS_WARNING_HELP = "GUID-3269E044-BBEC-4909-95E2-B206A086A81B";

   // Help Topics
   private static final String SNAPSHOT_INITIAL_HELP_TOPIC = "GUID-D8FA3411-7723-460F-A1B6-B084069F65A7";
   /**
    * Help topic ids passed to addCard with each card; the three schedule cards all use
    * SS_SPECIFY_SNAPSHOT_CARD_HELP_TOPIC.
    */
   private static final String SS_NAMES_CARD_HELP_TOPIC = "GUID-AF4E0CB1-14B1-4494-9892-36FAD52D5893";
   private static final String SS_ALLOCATE_CARD_HELP_TOPIC = "GUID-38C3E334-D027-4218-80A1-E004AE516C9D";
   private static final String SS_SPECIFY_SNAPSHOT_CARD_HELP_TOPIC = "GUID-528ECF4F-9AC2-4259-A3C3-15FB3074DEF0";
   private static final String SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC = "GUID-947A8FF9-E149-42CD-B99C-2A73B3AC46D6";
   private static final String SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC = "GUID-CB09E329-0536-4C7E-96D6-DA9119F53AF6";
   private static final String SS_PREVIEW_CARD_HELP_TOPIC = "GUID-6312E152-7A31-4FE8-ABF7-7765E92D3A04";
   private static final String SS_SPECIFY_VOL_GROUP_PARAMS_CARD_HELP_TOPIC = "GUID-1C8825A9-3792-41C6-AEF1-95CE82A82A07";

   /**
    * Help topic attached to the no-capacity dialogs raised in showWizard.
    */
   private static final String HELP_SNAPSHOT_LEGACY_NO_CAPACITY_EXISTS = "GUID-E0655121-DAB1-4F6B-824B-4A7E2CD234E9";

   /**
    * Used only by showingCard; the other trace calls here pass the same component number straight
    * to Trace.println.
    */
   private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(63);

   /**
    * Initial value only: the constructor overwrites it with the array's reported minimum before
    * any calculation reads it.
    */
   private double m_Min_Repository_Size = 8388608.0;
   /**
    * m_AdvancedPath is set by the intro radio buttons, and initializeComponents forces it to true
    * when the base volume's group has no usable candidate.
    */
   private boolean m_AdvancedPath = false;
   /**
    * m_PartitionMapping is sent to createSnapshot as the mapping flag. m_FailSnapshot picks the
    * repository full policy in onFinish: true gives REPFULLPOLICY_FAILSNAP, false gives
    * REPFULLPOLICY_FAILWRITES.
    */
   private boolean m_PartitionMapping = false;
   private boolean m_FailSnapshot = true;
   /**
    * m_CreateNewVolumeGroup is true when the repository comes from unconfigured drives. The volume
    * group cards then join the path, and the task creates the group before the snapshot.
    */
   private boolean m_CreateNewVolumeGroup = false;
   /**
    * m_UnconfiguredCapacity is set in initializeComponents when the array reports free drives. It
    * decides whether done() adds the volume group cards and whether the unconfigured radio is
    * enabled.
    */
   private boolean m_UnconfiguredCapacity = false;
   /**
    * The name card's checkbox defaults are applied only while this flag is true; showedCard clears
    * it on the first showing, so later visits keep the user's choices.
    */
   private boolean m_NameCardNeverShown = true;
   private int m_ThresholdWarning = SamUtilities.getDefaultWarningThresholdPercent();
   /**
    * Both values are passed unchanged to createSnapshot. m_ExtentSize is the base volume capacity
    * and is the divisor in getMinimumRepositoryCapacityPercentage.
    */
   private long m_ExtentStart = 0;  // Not needed when using Volume Candidate
   private long m_ExtentSize;
   /**
    * Package-visible because NameDocumentListener reads both documents. The matching String fields
    * hold the trimmed text copied by the update…NameLabel methods, and onFinish sends those
    * copies, not the live field text.
    */
   JTextField m_SnapshotVolumeNameJTextField = new JTextField();
   JTextField m_RepositoryNameJTextField = new JTextField();
   private String m_SnapshotVolumeName = "";
   private String m_RepositoryName = "";

   /**
    * m_SameVolGroupJList shows m_SameVGFreeCap and m_OtherVolGroupJList shows m_OtherVGFreeCap;
    * both use SelectFreeCapListRenderer.
    */
   private JList m_SameVolGroupJList = new JList();
   private JList m_OtherVolGroupJList = new JList();
   private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
   private DecimalSpinBox m_RepositoryCapacityPercentageSpinner = new DecimalSpinBox();
   /**
    * Current spinner value, starting at the utility default; stateChanged copies each spinner
    * change here.
    */
   private float m_RepositoryCapacityPercentage =
   SamUtilities.getDefaultRepositorySizePercent();

   /**
    * Repository size in the base capacity's units, equal to percentage × 0.01 × base capacity.
    * initializeComponents sets it unrounded; stateChanged sets it rounded to a whole number.
    */
   private double m_RepositoryCapacity = 1;
   /**
    * Current maximum of the repository spinner. It stays 0 until a candidate has been seen. A
    * value above 220 switches the labels to wording without a percent figure.
    */
   private float m_UpdatedPercentageSpinnerMax;
   /**
    * Key of the card most recently passed to showingCard; onNextFinish branches on it.
    */
   private String m_ShowingCard = INTRODUCTION;
   /**
    * Vectors of RepositoryVolumeCandidate, filled once by buildFreeCapacityVectors and never
    * rebuilt.
    */
   private Vector m_SameVGFreeCap = new Vector();
   private Vector m_OtherVGFreeCap = new Vector();
   private TextAreaNoFocus m_SimpleTextArea = new TextAreaNoFocus();
   /**
    * Three labels carry the same repository name text: one on the allocate card and two for the
    * two candidate card headers. A Swing component can sit in only one container at a time.
    */
   private JLabel m_RepositoryNameLabel1 = new JLabel();
   private JLabel m_RepositoryNameLabel2 = new JLabel();
   private JLabel m_RepositoryNameLabel3 = new JLabel();
   private JLabel m_RepositoryCapacityLabel = new JLabel();
   private JLabel m_RepositoryCapLocLabel = new JLabel();
   private JLabel m_RepositoryPercentLabel = new JLabel();
   private JLabel m_FreeCapacityRemainingLabel = new JLabel();
   /**
    * Preview card labels. The listeners rewrite them as choices change, so the preview never has
    * to be rebuilt.
    */
   private JLabel m_SnapshotNameLabel = new JLabel();
   private JLabel m_MappingLabel = new JLabel();
   private JLabel m_FinalRepositoryNameLabel = new JLabel();
   private JLabel m_FinalRepositoryCapacityLabel = new JLabel();
   private JLabel m_CapacityUsedFromLabel = new JLabel();
   private JLabel m_ThresholdWarningLabel = new JLabel();
   private JLabel m_RepositoryFullLabel = new JLabel();
   /**
    * Hidden unless a schedule was chosen; updateSnapShotData fills and shows it.
    */
   private JLabel m_snapshotScheduleLabel = new JLabel();
 
   /**
    * Simple and Advanced sit on the intro card; the three capacity-source buttons on the allocate
    * card; the mapping pair and the full-policy pair on the volume parameters card.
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

   //VolumeGroup wizards choice page

   private VolumeGroupNameCard  m_VolumeGroupNameCard      = null;
   private AutoSelectionCandidateCard m_AutoSelectionCard  = null;
   private ManualSelectionCandidateCard m_ManualSelectionCard = null;
   /**
    * m_SnapshotSchedule is shared by the SCHEDULER card and the existing-schedule card, so
    * whichever creation method runs first builds it and the other reuses it.
    */
   private GenericSchedulePanel      m_SnapshotSchedule = null;
   private SpecifySnapshotSchedulePanel m_SpecifySnapSchedulePanel = null;
   private UseExistingScheduleCard m_ExistingSchedulePanel = null;
   /**
    * m_ExistingSchedule is set by updateSnapShotData. m_ScheduleCreationDescriptor is captured
    * when Next is pressed on the SCHEDULER card. The task uses one or the other, depending on the
    * schedule choice.
    */
   private Schedule m_ExistingSchedule = null;
   private ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;

   /**
    * RAID level last chosen on the automatic or manual card, recorded in showedCard and pushed
    * back into either card when it is shown again.
    */
   private RAIDLevel       m_CurrentRaidLevel;


   private VolumeInfo m_BaseVolume;
   private String m_BaseVolGroupName;

   StorageArrayFacade m_Facade;
   StorageArrayInfo m_StorageArrayInfo;
   /**
    * All free extents read by buildFreeCapacityVectors, kept for the label lookups in
    * getVolCandidateName.
    */
   private FreeExtentInfo[] m_FreeExtents = null;
   /**
    * m_VolCandidate is the candidate the repository will be built on. Every capacity label and
    * onFinish read it, and null means none is chosen. m_VolCandidateSaved holds
    * initializeComponents' pick so that the simple path can restore it.
    */
   private VolumeCandidate m_VolCandidate = null;
   private VolumeCandidate m_VolCandidateSaved = null;
   /**
    * Filled on the background thread by getFEVolCandidateInfos, then searched by
    * getVolumeCandidateInfo while done() builds the lists.
    */
   VolumeCandidateInfo[] m_FEVolCandidateInfos = null;
   /**
    * A single MessageFormat argument array shared by every label builder. Each builder writes all
    * four slots, nulling those it does not use, so a value from an earlier label cannot leak into
    * a pattern with more placeholders.
    */
   private Object[] m_MessageParameters = new Object[4];
   /**
    * Scratch string that every capacity formatter overwrites, the list renderer included; read it
    * only right after setting it.
    */
   private String m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
   private BusyWindow m_BusyWindow;
   private HelpBroker m_HelpBroker;
   private Window m_Parent;

 /**
 * Creates a new Create Snapshot Wizard
 */
 public CreateSnapshotWizard (Window parent, StorageArrayFacade facade,
   VolumeInfo baseVolume, HelpBroker hb)
 {
   // Only the title and the first help topic are set up here. The cards are built in done(), after
   // setVisible(true) has loaded the candidates.
   super(parent, Resource.getString("CREATE_SNAPSHOT_TITLE"), hb, SNAPSHOT_INITIAL_HELP_TOPIC);

   Trace.println (63,
     Level.INFO, "CreateSnapshot: Base Volume: " +
     baseVolume.getUserAssignedLabel());

   m_Parent = parent;
   m_Facade = facade;
   // Replaces the initial minimum repository size with the array's feature parameter. Both the
   // candidate filters and the minimum percentage depend on this value.
   m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
   m_Min_Repository_Size = m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();
   m_BaseVolume = baseVolume;
   m_BaseVolGroupName = m_BaseVolume.getVolumeGroupInfo().getUserAssignedLabel();
   // The base capacity doubles as the extent size sent to createSnapshot.
   m_ExtentSize = baseVolume.getCapacity();
   m_HelpBroker = hb;
 }

 /**
   * Processes ActionEvent
   *
   * @param event the ActionEvent
   */
  public void actionPerformed(ActionEvent event)
    {
      // Dispatches on the event source. Each branch updates the wizard state and the matching
      // preview labels, so the preview card is always current.
      Object object = event.getSource();

      if (object == m_SimpleJRadioButton)
      {
       // The simple path hides the preview lines for the mapping, threshold and full policy, which
       // only the advanced card can change.
       m_AdvancedPath = false;
       m_MappingLabel.setVisible(false);
       m_ThresholdWarningLabel.setVisible(false);
       m_RepositoryFullLabel.setVisible(false);
  
       setNextCard(SPECIFY_NAMES);
    }


      else if (object == m_AdvancedJRadioButton)
   {
       // The advanced path shows those lines and re-applies the same-group choice. This resets
       // m_CreateNewVolumeGroup to false and the candidate to the preferred same-group one.
       m_AdvancedPath = true;
       m_MappingLabel.setVisible(true);
       m_ThresholdWarningLabel.setVisible(true);
       m_RepositoryFullLabel.setVisible(true);
       setNextCard(SPECIFY_NAMES);
       setSameFreeCapacityData();

      }

      else if (object == m_SnapshotVolumeNameJTextField)
      {
        // Enter in a name field copies the trimmed text into the stored name and the labels that
        // show it.
        updateSnapshotVolumeNameLabel();
      }

      else if (object == m_RepositoryNameJTextField)
      {
       updateRepositoryVolumeNameLabel();
      }

      else if (object == m_SameFreeCapacityJRadioButton)
      {
              setSameFreeCapacityData();
      }

   else if (object == m_OtherFreeCapacityJRadioButton)
   {
       // Switching to other-group capacity disables the same-group list and picks the preferred
       // other-group candidate. The labels and the spinner maximum refresh only when a candidate
       // resulted.
       m_CreateNewVolumeGroup = false;
       m_OtherVolGroupJList.setEnabled(true);
       m_SameVolGroupJList.clearSelection();
       m_SameVolGroupJList.setEnabled(false);
       m_VolCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap).getVolumeCandidate();
       m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
       if (m_VolCandidate != null) {
        updateCapacityUsedFromLabel();
        updateFreeCapacityLocLabel();
        updateFreeCapacityRemainingLabel();
        updateRepositoryCapPercentageMax();
       }
   }

   else if (object == m_UnconfiguredCapacityJRadioButton)
   {
       // With unconfigured capacity there is no candidate until the automatic or manual card
       // supplies one through cardChanged, so both lists are cleared and disabled.
       m_CreateNewVolumeGroup = true;
       m_VolCandidate = null;
       m_SameVolGroupJList.clearSelection();
       m_SameVolGroupJList.setEnabled(false);
       m_OtherVolGroupJList.clearSelection();
       m_OtherVolGroupJList.setEnabled(false);
   }

    else if (object == m_AutomaticMappingJRadioButton)
    {
        m_PartitionMapping = false;
        // Rewrites the preview mapping line with the automatic mapping wording.
        m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_MappingLabel.setText(MessageFormat.format
        (Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));
        m_MappingLabel.revalidate();
        // With a schedule selected, automatic mapping raises an informational dialog; the choice
        // itself is kept.
        if(m_SpecifySnapSchedulePanel.isScheduleSelected())
        { 
           MessagePanel msgPanel=new MessagePanel
           (Resource.getString("AUTOMATIC_MAPPING_WARNING_TITLE"), 
           Resource.getString("AUTOMATIC_MAPPING_WARNING_TEXT"),
           2,
           DialogPanel.ButtonOption.OK);
           msgPanel.showDialog(this,true);
        }
       
    }

    else if (object == m_PartitionMappingJRadioButton)
    {
        m_PartitionMapping = true;
        // Rewrites the preview mapping line with the partition mapping wording.
        m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_MappingLabel.setText(MessageFormat.format
        (Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));
        m_MappingLabel.revalidate();
    }

    else if (object == m_FailSnapshotJRadioButton)
    {
        m_FailSnapshot = true;
        // onFinish turns this choice into REPFULLPOLICY_FAILSNAP.
        m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryFullLabel.setText(MessageFormat.format
        (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));
        m_RepositoryFullLabel.revalidate();
    }

    else if (object == m_FailBaseJRadioButton)
    {
        m_FailSnapshot = false;
        // onFinish turns this choice into REPFULLPOLICY_FAILWRITES.
        m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryFullLabel.setText(MessageFormat.format
        (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));
        m_RepositoryFullLabel.revalidate();
    }
  }

   /**
    * Selects same-group capacity. Example: same-group extents of 30, 50 and 80 GB at the base RAID
    * level, with a 40 GB repository: getPreferredFreeExtentInfo returns the 50 GB entry, its row
    * is selected and the labels follow. An empty list leaves the candidate null and skips the
    * label refresh.
    */
   private void setSameFreeCapacityData()
   {
       m_CreateNewVolumeGroup = false;
       m_SameVolGroupJList.setEnabled(true);
       m_OtherVolGroupJList.clearSelection();
       m_OtherVolGroupJList.setEnabled(false);
       RepositoryVolumeCandidate preferredCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap);
       m_VolCandidate = (preferredCandidate != null) ? preferredCandidate.getVolumeCandidate() : null;
       if (m_VolCandidate != null) {
        m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
        updateCapacityUsedFromLabel();
        updateFreeCapacityLocLabel();
        updateFreeCapacityRemainingLabel();
        updateRepositoryCapPercentageMax();
       }
   }

 /**
   * Processes ChangeEvent
   *
   * @param ce the ChangeEvent
   */
  public void stateChanged(ChangeEvent ce)
  {
   Object object = ce.getSource();
   if (object == m_RepositoryCapacityPercentageSpinner)
   {
    // Example: 15.5 percent of a 1,000,000,000 base capacity gives 155,000,000 after Math.round.
    // Only the repository value and the remaining-free-capacity labels change; the spinner maximum
    // stays as it is.
    m_RepositoryCapacityPercentage = (float)m_RepositoryCapacityPercentageSpinner.getValue();
    m_RepositoryCapacity = (double)Math.round(m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * m_BaseVolume.getCapacity());
    updateRepositoryCapacityValueLabel();
    updateFreeCapacityRemainingLabel();
   }
   else if (object == m_ThresholdWarningPercentageSpinner)
   {
    // The threshold spinner affects only its preview line; onFinish sends m_ThresholdWarning.
    m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
    updateThresholdWarningLabel();
   }

  }

 /**
   * Processes ListSelectionEvent
   *
   * @param lse the ListSelectionEvent for the repository volume assignment lists
   */
  public void valueChanged (ListSelectionEvent lse)
  {
    // Two kinds of source reach here. The existing-schedule table's selection model, registered in
    // createExistingSnapshotScheduleCard, only toggles Next. The two JLists choose the repository
    // candidate.
    Object object = lse.getSource();

    if (object instanceof ListSelectionModel )
    {
        ListSelectionModel sourceList = (ListSelectionModel)lse.getSource();
        if ( sourceList.isSelectionEmpty() )
        {
            m_NextFinishButton.setEnabled( false );
        } else
        {
            m_NextFinishButton.setEnabled( true );
        }
        return;
    }
    
    // Acts only once the adjustment has ended and a row is selected. The clearSelection calls in
    // this class fire events with no selected value, and those are skipped here.
    if (( false == lse.getValueIsAdjusting() ) &&
        ( ((JList)object).getSelectedValue() != null ))
    {
        if (object == m_SameVolGroupJList)
        {
            if (m_SameVolGroupJList.getSelectedIndex() >= 0)
            {
                // A row without a volume candidate cannot be chosen: the selection is cleared and
                // moved back to the row of the current candidate, if this list holds it.
                if (((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
                {
                    m_VolCandidate = ((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate();
                }
                else
                {
                    m_SameVolGroupJList.clearSelection();
                    m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                }
            }
        }

        else if (object == m_OtherVolGroupJList)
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

        // Refreshes the capacity labels and the spinner maximum for the newly chosen candidate.
        if( m_VolCandidate != null) {
         updateCapacityUsedFromLabel();
         updateFreeCapacityLocLabel();
         updateFreeCapacityRemainingLabel();
         updateRepositoryCapPercentageMax();
        }
    }
  }


 /**
  * Set the dialog visible or not
  */
  public void setVisible(boolean visible)
  {
    // Showing does not call super directly. It starts the candidate load, and done() or
    // handleException continues from there. Hiding goes straight to the base class.
    if (visible == true)
    {
        getFEVolCandidateInfos(m_Parent);
    }
    else
    {
        super.setVisible(false);
    }
  }

 /**
 * Handles the given exception from a background operation.
 */
  public void handleException (Exception exception)
  {
    // If the user has selected Ok on this error dialog then close the wizard.
    WindowListener errorDialogCloseAction= new WindowAdapter ()
    {
      public void windowClosed (WindowEvent we)
      {
    // Closing the error dialog closes the wizard as well, since without candidates it cannot go
    // on.
    dispatchEvent(new WindowEvent (CreateSnapshotWizard.this, WindowEvent.WINDOW_CLOSING));
      }
    };

    // Handles a failure of the candidate load in getFEVolCandidateInfos. The wizard is normally
    // not yet visible then, so the dialog is parented to the window that opened it.
    closeBusyWindow ();

    // If wizard visible then set the parent of this error dialog to wizard
    // else set it to the Parent window.
    Window parent;
    if(this.isVisible()) {
        parent= (Window)this;
    }
    else {
        parent=m_Parent;
    }

    // If it's a ManagementOperationFailedException then call the Exception
    // Handler to figure out what kind of exception it was and generate the
    // proper dialog.
    if ( exception instanceof ManagementOperationFailedException )
    {
        // Management failures go to ExceptionHandler with the facade so that it can build a
        // specific message; any other exception is reported with its toString text.
        ManagementOperationFailedException mofException =
        (ManagementOperationFailedException) exception;

    ExceptionHandler.showDialog(parent,
        mofException, m_Facade, errorDialogCloseAction );
    }
    else
    {
        ExceptionHandler.showDialog(parent,
        exception, exception.toString(),
        Resource.getString( "CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE" ),
        m_Facade, errorDialogCloseAction);
    }
  }

 /**
  * Called for the automatic and manual selection cards, and by onBack and onNextFinish for
  * whichever card is current. Valid data enables Next and updates the candidate. Invalid data
  * clears it only while the card is on screen, so hidden cards reporting changes do not wipe a
  * choice.
  */
 public void cardChanged( AbstractContentCard card )
 {
    if (card.isDataValid())
    {
      m_NextFinishButton.setEnabled( true );
      if (card == m_AutoSelectionCard)
      {
          try
          {
              // The automatic card yields a raw candidate, which is wrapped with the array info.
              // If the wrap throws, the candidate is dropped and Next stays off.
              m_VolCandidate= new VolumeCandidateInfo
              ( m_AutoSelectionCard.getVolumeCandidate(),
              m_Facade.getStorageArrayInfo() );
          }
          catch (Exception e)
          {
              m_VolCandidate= null;
              m_NextFinishButton.setEnabled( false );
          }
      }
      else if (card == m_ManualSelectionCard)
      {
          m_VolCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
      }
      if( m_VolCandidate != null) {
         updateCapacityUsedFromLabel();
         updateFreeCapacityLocLabel();
         updateFreeCapacityRemainingLabel();
         updateRepositoryCapPercentageMax();
      }


    } else {
    // Only the showing card may clear the candidate and disable Next.
    if ( card.isShowing() ) {            
      m_VolCandidate = null;
       m_NextFinishButton.setEnabled( false );
    }
   }
 }
 //getter for FacadeInterface
 public StorageArrayFacade getStorageArrayFacade(){
    // Lets the helper cards reach the facade through this wizard.
    return m_Facade;
 }

 /**
 * Called when the volume candidates have been loaded; builds and shows the wizard.
 */
  public void done()
  {
    // Order matters here. initializeComponents fills the lists and picks the candidate that the
    // card builders read. The name card must exist before the automatic card, which reads its
    // checkboxes. The preview card is built last so that its labels reflect the choices made so
    // far.
    initializeComponents();
    createIntroductionCard();
    createSpecifyNamesCard();
    createAllocateCapacityCard();
    createSpecifyRepositoryCapacityCard();
    createSnapshotScheduleCard();
    createSpecifySnapshotScheduleCard();
    createSpecifyVolumeParamsCard();
    createExistingSnapshotScheduleCard();
    
    if (m_UnconfiguredCapacity) {
    createVolumeGroupNameCard();
    createVolumeGroupAutoCard();
    createVolumeGroupManualCard();

        addCard(m_VolumeGroupNameCard, 
                                    VOLUME_GROUP_NAME_CARD,
                                    "GUID-09C51B13-A80B-4B92-8250-492FD5BA6CFD");
        
        addCard(m_AutoSelectionCard, 
                                    VOLUME_GROUP_AUTOMATIC_CARD,
                                        "GUID-9EBC533F-F387-41EF-BC00-A8D3D16CC0D5");
            
        addCard(m_ManualSelectionCard, 
                                        VOLUME_GROUP_MANUAL_CARD,
                                        "GUID-78290398-0955-444C-AE4D-53F14C26F9BE");
    }
    
    createFinalPreviewCard();

    // This next card is overridden when the intro card is shown: showedCard sends the user to the
    // schedule choice first.
    setNextCard(SPECIFY_NAMES);
    // The busy window opened in setVisible is closed before showWizard raises its modal dialogs.
    closeBusyWindow();
    showWizard();
  }

  protected void createVolumeGroupManualCard()
  {
    // Builds the manual drive selection card from the array's supported RAID levels, then adds the
    // common header with the base volume details.
    Trace.println (10,
    Level.INFO, "CreateSnapshotWizard : createVolumeGroupManualCard");          
    m_ManualSelectionCard = new
    ManualSelectionCandidateCard(this, null,
    m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 0, 0);

    generateCandidateCardHeader(m_ManualSelectionCard.getConfigurablePanel(),
        Resource.getString("SS_MANUAL_CARD_INTRO"));    
  }

  protected void createVolumeGroupAutoCard() 
  {
    // Builds the automatic candidate card. When VolumeUtils reports the checked feature enabled,
    // its drive type is limited by security type: capable only, or capable and enabled when a
    // security lock key is set.
    Trace.println (10,
    Level.INFO, "CreateSnapshotWizard : createVolumeGroupAutoCard");                  
    m_AutoSelectionCard = new
    AutoSelectionCandidateCard(this,
    m_Facade.getStorageArrayInfo().getSupportedRAIDLevels());

    if (VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(),
                                                21)){

        Trace.println(10,
        Level.FINE, "CreateSnapshotWizard : createVolumeGroupAutoCard" +
                        "isSecurityLockKeySet = "+m_Facade.getStorageArrayInfo().isSecurityLockKeySet());

        if( m_Facade.getStorageArrayInfo().isSecurityLockKeySet()){
            // Reads the name card's protection and FIPS checkboxes, so m_VolumeGroupNameCard must
            // already exist.
            m_AutoSelectionCard.setDriveType (0, 0,
            new SecurityType[] {new SecurityType (SecurityType.SECURITY_TYPE_CAPABLE),
            new SecurityType (SecurityType.SECURITY_TYPE_ENABLED)},
                    m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                    m_VolumeGroupNameCard.isFipsCheckboxChecked());

        }else{
            m_AutoSelectionCard.setDriveType (0, 0,
            new SecurityType[] {new SecurityType (SecurityType.SECURITY_TYPE_CAPABLE)},
                    m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                    m_VolumeGroupNameCard.isFipsCheckboxChecked());
        }
    }
    generateCandidateCardHeader(m_AutoSelectionCard.getConfigurablePanel(),
    Resource.getString("SS_AUTO_CARD_INTRO"));
  }

  protected void createVolumeGroupNameCard ()
  {
    Trace.println(10, Level.INFO,
                "CreateSnapshotWizard : createVolumeGroupNameCard");

    // The name card's configurable panel gets only an intro text; the name entry itself belongs to
    // VolumeGroupNameCard.
    TextAreaNoFocus introText = new TextAreaNoFocus (new JPanel().getBackground(),
                          Resource.getString("SS_NAME_CARD_INTRO"));

    m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());

    JPanel configurablePanel = m_VolumeGroupNameCard.getConfigurableJPanel ();
    configurablePanel.setLayout (new BorderLayout ());

    configurablePanel.add(introText, BorderLayout.CENTER);
  }

  protected void createSnapshotScheduleCard()
  {
     Trace.println (10, Level.INFO, "CreateSnapshotWizard : createSnapshotScheduleCard");
    
     
     // Stacks a heading above the shared schedule panel with a 20-pixel gap; GroupLayout places
     // the same two components in both the horizontal and the vertical group.
     JPanel snapshotSchedulerCard=new JPanel();   
     JLabel label=new JLabel(Resource.getString("SNAPSHOT_SCHEDULER_MAIN_HEADING_LABEL"));
     
     
     // Creates the shared schedule panel unless createExistingSnapshotScheduleCard has already
     // done so.
     if(m_SnapshotSchedule==null)
     {
         m_SnapshotSchedule =new GenericSchedulePanel
       (m_Facade,this,SchedulableObject.ScheduleObjectType.SNAPSHOT);
     } 
     GroupLayout layout=new GroupLayout(snapshotSchedulerCard);
     snapshotSchedulerCard.setLayout(layout);
     layout.setHorizontalGroup(
           layout.createParallelGroup()
           .addComponent(label)
           .addComponent(m_SnapshotSchedule.getSchedulePanel())
        );
     layout.setVerticalGroup(
           layout.createSequentialGroup()
           .addComponent(label)
           .addGap(20)
           .addComponent(m_SnapshotSchedule.getSchedulePanel())
           
        );
    addCard(snapshotSchedulerCard, SCHEDULER, SS_SPECIFY_SNAPSHOT_CARD_HELP_TOPIC);
  }

  protected void createSpecifySnapshotScheduleCard()
  {
    Trace.println (10, Level.INFO, "createSpecifySnapshotSchedule : createSpecifySnapshotScheduleCard");              
    // The card offering no schedule, a new schedule or an existing one; showedCard reads its
    // answers to choose the next card.
    m_SpecifySnapSchedulePanel=new SpecifySnapshotSchedulePanel(m_HelpBroker);
    addCard(m_SpecifySnapSchedulePanel,SPECIFY_SCHEDULE,SS_SPECIFY_SNAPSHOT_CARD_HELP_TOPIC );
  }

 
  protected void createExistingSnapshotScheduleCard()
  {
      // Reuses the schedule panel built by createSnapshotScheduleCard. The wizard listens to the
      // existing-schedule table so that valueChanged can enable Next only while a row is selected.
      if(m_SnapshotSchedule==null){
          m_SnapshotSchedule =new GenericSchedulePanel
          (m_Facade,this,SchedulableObject.ScheduleObjectType.SNAPSHOT);
      }
      m_ExistingSchedulePanel= new UseExistingScheduleCard(m_Facade,m_SnapshotSchedule);
      m_SnapshotSchedule.getExistingScheduleTable().getSelectionModel().addListSelectionListener(this);
      addCard(m_ExistingSchedulePanel,EXISTING_SCHEDULE,SS_SPECIFY_SNAPSHOT_CARD_HELP_TOPIC);
  }
  
  protected void createWarningDialog()
     {
      // Raised from showedCard when the user asks for an existing schedule but the array reports
      // none.
      MessagePanel panel=new MessagePanel(
      Resource.getString("SS_SPECIFY_SNAPSHOT_SCHEDULE_WARNING_DIALOGUE_TITLE"), 
      Resource.getString("SS_SPECIFY_SNAPSHOT_SCHEDULE_WARNING_DIALOGUE_DESCRIPTION"),
       2,DialogPanel.ButtonOption.OK);
      panel.setDefaultButton(DialogPanel.OK_LABEL);
      panel.setVisible(true);
      panel.showDialog(this,true);
  }

 /**
 *  Let the card know it's being shown,
 *  then remember which card is being shown.
 */
  protected void showingCard (String showingCard)
  {
    // Next is enabled on every card at first; later checks such as onNextFinish and cardChanged
    // may disable it again.
    m_ShowingCard = showingCard;
    m_NextFinishButton.setEnabled(true);

    TRACE_COMPONENT.println(Level.INFO, "Showing card: {0}", showingCard);

    if(showingCard.equals(INTRODUCTION)){
          setTitle(Resource.getString("SS_TITLE_INTRO"));
    }
    // When the names card appears, the back target is the card the user came through: the
    // existing-schedule card, the new-schedule card, or the schedule choice when no schedule is
    // used. The schedule summary is refreshed or hidden to match.
    if(showingCard.equals(SPECIFY_NAMES)){
        setTitle(Resource.getString("SS_TITLE_NAMES"));
        if(m_SpecifySnapSchedulePanel.isScheduleSelected())
        {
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
            m_snapshotScheduleLabel.setVisible(false);
            setBackCard(SPECIFY_SCHEDULE);
        }
    }
    if(showingCard.equals(ALLOCATE_CAPACITY)){
      setTitle(Resource.getString("SS_TITLE_ALLOCATE_CAP"));
      setBackCard(SPECIFY_NAMES);
    }
    
    // Back from the name card goes to the allocate card. Its checkbox defaults are set only before
    // its first showing, so going back and forth keeps the user's edits.
    if(showingCard.equals(VOLUME_GROUP_NAME_CARD)){
         setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
         setBackCard(ALLOCATE_CAPACITY);
    if(m_NameCardNeverShown) {
            m_VolumeGroupNameCard.enableSecurityCheckbox (false);
            m_VolumeGroupNameCard.enableProtectionCheckbox(false);
            m_VolumeGroupNameCard.enableFipsCheckbox(false);

            // Copies the base volume group's security state into the security checkbox.
            if (m_BaseVolume.getVolumeGroupInfo ().getSecurityType ().getValue ()==SecurityType.SECURITY_TYPE_ENABLED) // Secure ?
            m_VolumeGroupNameCard.setSecurityCheckboxSelected (true);
            else // Not Secure
            m_VolumeGroupNameCard.setSecurityCheckboxSelected (false);
           
            // Pre-selects FIPS when at least one free FIPS drive exists in the array.
            int value = VolumeUtils.getAllFreeFipsDrives(m_Facade.getStorageArrayInfo().getAllDriveInfos()).length;
            if (value > 0) {
                m_VolumeGroupNameCard.selectFipsCheckboxSelected(true);
            }
            
            // Pre-selects protection only when the checked feature is supported and the base
            // volume's group is protection-information capable.
            if (VolumeUtils.isFeatureSupported(m_StorageArrayInfo,22)
                    &&
                    m_BaseVolume.getVolumeGroupInfo ().getProtectionInformationCapabilities ().getProtectionInformationCapable ())
            m_VolumeGroupNameCard.setProtectionCheckboxSelected (true);
           
            else // Not Protection Info CapableVolumes
            m_VolumeGroupNameCard.setProtectionCheckboxSelected (false);
            }
    } 

    // Restores the RAID level chosen earlier, then lets the base volume's RAID level override the
    // card's default. The drive filter follows the name card's security, protection and FIPS
    // choices.
    if(showingCard.equals(VOLUME_GROUP_AUTOMATIC_CARD)){
       setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
       setBackCard(VOLUME_GROUP_NAME_CARD);
       if ( m_CurrentRaidLevel != null )
        m_AutoSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);

       m_AutoSelectionCard.overrideDefaultRAIDLevel(m_BaseVolume.getRaidLevel());

       m_AutoSelectionCard.setDriveType(0, 0,
       m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(1),
       m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
       m_VolumeGroupNameCard.isFipsCheckboxChecked());
       m_AutoSelectionCard.setSelectCapacityLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
    }

    // Same preparation as for the automatic card, using the manual card's own security choice and
    // unselected-drives label.
    if(showingCard.equals(VOLUME_GROUP_MANUAL_CARD)){
       setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
       setBackCard(VOLUME_GROUP_NAME_CARD);
       
       if( m_CurrentRaidLevel != null )
        m_ManualSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);

       m_ManualSelectionCard.overrideDefaultRAIDLevel(m_BaseVolume.getRaidLevel());  
       m_ManualSelectionCard.setDriveType(0, 0,
       m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(2),
       m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
       m_VolumeGroupNameCard.isFipsCheckboxChecked());
       m_ManualSelectionCard.setUnselectedDrivesLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
    }

    if(showingCard.equals(SPECIFY_REPOSITORY_CAPACITY)){
            setTitle(Resource.getString("SS_TITLE_REPOSITORY_CAP"));

        // On the simple path the saved initial candidate is restored, undoing any choice made
        // while the user was on the advanced path.
        if(m_SimpleJRadioButton.isSelected())
        {
            m_VolCandidate = m_VolCandidateSaved;
            if(m_VolCandidate != null) {
               updateCapacityUsedFromLabel();
               updateFreeCapacityRemainingLabel();
               updateRepositoryCapPercentageMax();
            }
        }

        if(m_VolCandidate != null) {
            updateFreeCapacityLocLabel();
        }

        // Back goes to the drive card matching the name card's selection type when a group is
        // being created; otherwise to the allocate card on the advanced path or the names card on
        // the simple path.
        if(m_CreateNewVolumeGroup){
            setBackCard(
            (m_VolumeGroupNameCard.getSelectionType() == VolumeGroupNameCard.AUTOMATIC ?
            VOLUME_GROUP_AUTOMATIC_CARD : VOLUME_GROUP_MANUAL_CARD));

        }else{
            if(m_AdvancedPath){
                setBackCard(ALLOCATE_CAPACITY);
            } else{
                setBackCard(SPECIFY_NAMES);
            }
        }
    }

    if(showingCard.equals(SPECIFY_VOLUME_PARAMS)){
        setTitle(Resource.getString("SS_TITLE_VOLUME_PARAM"));
        setBackCard (SPECIFY_REPOSITORY_CAPACITY);
    }

    // Both paths go back to the intro card from the schedule choice.
    if(showingCard.equals(SPECIFY_SCHEDULE))
    {
        setTitle(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_VOLUME_TITLE"));
        if(m_AdvancedPath)
            setBackCard (INTRODUCTION);
        else
            setBackCard (INTRODUCTION);
    }

    if(showingCard.equals(SCHEDULER))
    {
        setTitle(Resource.getString("CREATE_NEW_SCHEDULE_VOLUME_TITLE"));
        setBackCard (SPECIFY_SCHEDULE);
    }

    if(showingCard.equals(EXISTING_SCHEDULE))
    {
        
        setTitle(Resource.getString("CREATE_EXISTING_SCHEDULE_VOLUME_TITLE"));
        setBackCard (SPECIFY_SCHEDULE);
    }

    if(showingCard.equals(FINAL_PREVIEW)){
        setTitle(Resource.getString("SS_TITLE_PREVIEW"));
        // As on the repository card, the simple path falls back to the saved candidate before the
        // preview is filled in.
        if(m_SimpleJRadioButton.isSelected())
        {
            m_VolCandidate = m_VolCandidateSaved;
            if(m_VolCandidate != null) {
               updateFreeCapacityLocLabel();
               updateFreeCapacityRemainingLabel();
               updateRepositoryCapPercentageMax();
            }
        }

        updateCapacityUsedFromLabel();

        // The advanced-only preview lines are shown here, because createFinalPreviewCard hides
        // them when it builds the card.
        if(m_AdvancedPath)
        {
            m_MappingLabel.setVisible(true);
            m_ThresholdWarningLabel.setVisible(true);
            m_RepositoryFullLabel.setVisible(true);
        }

        if(m_AdvancedPath)
        { 
            setBackCard (SPECIFY_VOLUME_PARAMS);
        }
        else { 
            setBackCard (SPECIFY_REPOSITORY_CAPACITY);
        }
    }
  }
  
  private void updateSnapShotData()
        {
            // Writes the schedule summary for the preview from either the selected existing
            // schedule or the new schedule's descriptor. It also stores the existing schedule,
            // which the task later sends.
            String snapshotSchedleInfo;
            if(m_SpecifySnapSchedulePanel.isExistingScheduleOptionSelected())
            {
                m_ExistingSchedule=m_ExistingSchedulePanel.getSelectedSchedule();
                snapshotSchedleInfo=SamUtilities.getScheduleInfo(m_ExistingSchedule);
            }
            else
            {
                snapshotSchedleInfo=SamUtilities.getScheduleInfo
                ( m_SnapshotSchedule.getScheduleCreationDescriptor().getSchedule());
            }
            m_snapshotScheduleLabel.setText(MessageFormat.format
            (Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_SCHEDULE"), snapshotSchedleInfo));
            m_snapshotScheduleLabel.setVisible(true);
        }

/**
 *  Let the card know we just showed it - allows
 *  changes to wizard frame not possible while
 *  the card is not visible yet.
 */
protected void showedCard (String showedCard)
{
  // Sets the card that Next leads to, once a card is on screen. The schedule branch uses
  // isExistingSnapsohts to decide whether to warn.
  boolean isExistingSnapsohts=true;

  if(showedCard.equals(INTRODUCTION)){
    // Overrides the SPECIFY_NAMES target set in done(), so the schedule choice always comes first.
    setNextCard(SPECIFY_SCHEDULE);
    
   }else if(showedCard.equals(SPECIFY_NAMES)){
    // Copies the field text into the stored names, then checks both. On a failure the next card is
    // the names card itself, so the user stays until both names pass.
    updateSnapshotVolumeNameLabel();
    updateRepositoryVolumeNameLabel();
    if(verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim())){
      setNextCard(SPECIFY_NAMES);
    }else if(verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim())){
      setNextCard(SPECIFY_NAMES);
    }else if(m_AdvancedPath){
      setNextCard(ALLOCATE_CAPACITY);
    }else{
      setNextCard(SPECIFY_REPOSITORY_CAPACITY);
    }
    // Re-enables Next, which NameDocumentListener or onNextFinish may have turned off.
    if(m_NextFinishButton.isEnabled()==false)
    {
        m_NextFinishButton.setEnabled(true);
    }

  }else if(showedCard.equals(ALLOCATE_CAPACITY)){
    if(m_CreateNewVolumeGroup){
    setNextCard(VOLUME_GROUP_NAME_CARD);
    } else{
        setNextCard(SPECIFY_REPOSITORY_CAPACITY);
    }
  }else if(showedCard.equals(VOLUME_GROUP_NAME_CARD)){
    // The flag is cleared even when the user arrives by Back, and the name checks below are
    // skipped in that case.
    m_NameCardNeverShown = false;

  if( backButtonHit()) return;

    // An invalid or duplicate group name keeps the user on the name card after the dialog.
    if (!m_VolumeGroupNameCard.getVolumeGroupNameValid()){
        MessagePanel messagePanel =
            new MessagePanel ( Resource.getString( "INVALID_NAME_ERROR" ),
            Resource.getString( "INVALID_NAME" ),
            4,DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
        messagePanel.setVisible( true );
        messagePanel.showDialog(this,true);
        setNextCard( VOLUME_GROUP_NAME_CARD);
        return;
    }
   if(m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard.getVolumeGroupName())){
       //this is a duplicate volume group name
     MessagePanel messagePanel =
       new MessagePanel (
       Resource.getString( "CREATE_VG_WIZARD_INCORRECT_NAME_TITLE" ),
       Resource.getString( "CREATE_VG_WIZARD_DUPLICATE_VG_NAME" ),
       4,
       DialogPanel.ButtonOption.OK );
     messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
     messagePanel.setVisible( true );
     messagePanel.showDialog(this,true);

     setNextCard(VOLUME_GROUP_NAME_CARD);
     return;
       }

    // The name card's selection type decides between the automatic and the manual drive card.
    if(m_VolumeGroupNameCard.getSelectionType() == VolumeGroupNameCard.AUTOMATIC){
        setNextCard(VOLUME_GROUP_AUTOMATIC_CARD);
    } else {
        setNextCard(VOLUME_GROUP_MANUAL_CARD);
    }
   }else if(showedCard.equals(VOLUME_GROUP_AUTOMATIC_CARD)){
    // Remembers the RAID level so that showingCard can restore it if the user returns to either
    // drive card.
    m_CurrentRaidLevel = m_AutoSelectionCard.getCurrentRaidLevel();
    setNextCard(SPECIFY_REPOSITORY_CAPACITY);
   }else if(showedCard.equals(VOLUME_GROUP_MANUAL_CARD)){
    m_CurrentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
    setNextCard(SPECIFY_REPOSITORY_CAPACITY);
   }else if(showedCard.equals(SPECIFY_REPOSITORY_CAPACITY)){
    // On the advanced path the mapping choice is reset each time. A schedule forces partition
    // mapping. Otherwise automatic mapping is selected, and partition mapping is disabled when the
    // partitions feature is not enabled and compliant.
    if(m_AdvancedPath) {
        setNextCard (SPECIFY_VOLUME_PARAMS);
        if(m_SpecifySnapSchedulePanel.isScheduleSelected())
        {
            m_PartitionMappingJRadioButton.setSelected(true);
            m_PartitionMappingJRadioButton.setEnabled(true);
            m_PartitionMapping = true;
        }
        else
        {
                m_AutomaticMappingJRadioButton.setSelected(true);
                m_PartitionMapping = false;
            
            if(!isAnyPartitionsFeatureEnabledAndCompliant())
                m_PartitionMappingJRadioButton.setEnabled(false);   
        }
    } else {
        // The simple path skips the volume parameters card.
        setNextCard(FINAL_PREVIEW);
    }
   }else if(showedCard.equals(SPECIFY_VOLUME_PARAMS)){
    setNextCard(FINAL_PREVIEW);
   }

   else if(showedCard.equals(SPECIFY_SCHEDULE))
   {
        // When arriving by Back, the next card is left as it was.
        if(backButtonHit())
        {
            return;
        }
        if(m_SpecifySnapSchedulePanel.isScheduleSelected())
        {
            if(m_SpecifySnapSchedulePanel.isExistingScheduleOptionSelected())
            {
                // Asking for an existing schedule when the array reports none raises a warning and
                // keeps the user on the schedule choice.
                ScheduleInstanceInfo[] scheduleInfos=m_Facade.getStorageArrayInfo().getScheduleInfos();
               if(scheduleInfos==null || scheduleInfos.length==0)
               {
                   isExistingSnapsohts=false;
               }

               if(isExistingSnapsohts==false)
               {
                   createWarningDialog();
                   setNextCard(SPECIFY_SCHEDULE);
               }
               else
               {
                   setNextCard(EXISTING_SCHEDULE);
               }
            }
            else
            {
               setNextCard(SCHEDULER);
            }
        }
        else
        {
            // No schedule: straight on to the names card.
            setNextCard(SPECIFY_NAMES);
        }
    }
    else if(showedCard.equals(EXISTING_SCHEDULE))
    {
         setNextCard(SPECIFY_NAMES);
    }
    else if(showedCard.equals(SCHEDULER))
    {
        setNextCard(SPECIFY_NAMES);
    }
  }

 /**
 * Handle first check and then call parent class
 */
  protected void onBack(){
   // Going back is refused while either name fails verifyUserAssignedLabel, which has already
   // shown the reason.
   if(verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim())){
    return;
   }else if(verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim())){
    return;
   }else { // baseclass handles the actual back
    // After the base class moves back, cardChanged re-checks the new card so that Next matches
    // that card's data.
    super.onBack();
    if(getCurrentCard() != null && getCurrentCard().length() > 0){
    Object card = getCardByName(getCurrentCard());
    if(card instanceof AbstractContentCard){
      cardChanged((AbstractContentCard)card);
    }
   }
  }

  }

 /**
 * Handle first check and then call parent class
 */
  protected void onNextFinish(){
   if(m_ShowingCard.equals(SCHEDULER))
   {
       // Leaving the new-schedule card validates the schedule first. A null descriptor means it is
       // invalid; the error code picks the message and the user stays on the card.
       m_ScheduleCreationDescriptor = m_SnapshotSchedule.getScheduleCreationDescriptor();
       if( m_ScheduleCreationDescriptor==null ) {
                MessagePanel errMessagePanel =
                new MessagePanel ( Resource.getString( "SCHEDULE_VALIDATION_ERROR_TITLE" ),
                SamUtilities.getScheduleErrorString( m_SnapshotSchedule.getErrorCode() ),
                4,
                DialogPanel.ButtonOption.OK );
                errMessagePanel.setDefaultButton( DialogPanel.OK_LABEL );
                errMessagePanel.addDialogPanelListener(new DialogPanelListener(){
                public void panelClosed( DialogPanelEvent e ){
                DialogPanel panel = ( DialogPanel ) e.getSource();
                if( panel.getResponse().equals(DialogPanel.OK_LABEL) )
                {
                     Trace.println(63, Level.INFO,"selected Ok on schedule_error dialog");
                }
                }
                });
                errMessagePanel.showDialog(this,true);
                return;
            }
            // A non-zero warning code asks Yes/No with No as the default. panelClosed advances
            // only on Yes, so this call returns without moving on.
            if( m_SnapshotSchedule.getWarningCode() != 0 ){
                MessagePanel messagePanel
                        = new MessagePanel ( Resource.getString( "SCHEDULE_VALIDATION_WARNING_TITLE" ),
                SamUtilities.getScheduleWarningString( m_SnapshotSchedule.getWarningCode() ),
                2, DialogPanel.ButtonOption.YES_NO );
               	messagePanel.setDefaultButton( DialogPanel.NO_LABEL );
                messagePanel.addDialogPanelListener(this);
                messagePanel.showDialog(this,true);
                return;
            }
   }
   // The base class performs the actual move to the next card or the finish.
   super.onNextFinish();

     // Disable button if the snapshot name was erased on the names card, or if the repository name is empty.
     if ((m_ShowingCard.equals(SPECIFY_NAMES) &&
        m_SnapshotVolumeNameJTextField.getText().trim().length() == 0) ||
        m_RepositoryNameJTextField.getText().trim().length() == 0) {
            // The repository-name test applies on every card, not only on the names card.
            m_NextFinishButton.setEnabled(false);
     }

   if(m_ShowingCard.equals(EXISTING_SCHEDULE))
   {
        // The existing-schedule card may advance only while a schedule row is selected.
        if( m_SnapshotSchedule.getExistingScheduleTable().getSelectedRowCount()>0)
        {
            m_NextFinishButton.setEnabled( true );
        }
        else
        {
            m_NextFinishButton.setEnabled( false );
        }
   }
   
  // Re-checks the card now current and moves focus to it on a later event-queue turn, after the
  // card switch has been processed.
  if(getCurrentCard() != null && getCurrentCard().length() > 0){
    final Object card = getCardByName(getCurrentCard());
    if(card instanceof AbstractContentCard){
      cardChanged((AbstractContentCard)card);
    }
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
        if( card instanceof AbstractContentCard ){((AbstractContentCard)card).setInitialFocus();}
      }
    });
  }
 }

 /**
 * Express the users desires to do something to Storage Manager
 */
 protected void onFinish(){
    // Starts the creation with the values gathered so far; the busy window stays up until the
    // task's completion handler closes it.
    RepositoryFullPolicy repositoryFullPolicy = new RepositoryFullPolicy();
    showBusyWindow (this);

    if(m_FailSnapshot)
    {
    repositoryFullPolicy.setValue(RepositoryFullPolicy.REPFULLPOLICY_FAILSNAP);
    }
    else
    {
        repositoryFullPolicy.setValue(RepositoryFullPolicy.REPFULLPOLICY_FAILWRITES);
    }
    
    // Without a candidate nothing is created: the busy window is closed and the wizard stays open.
    if( m_VolCandidate != null ) {
    if(Trace.isTracing(63,Level.INFO)){
        Trace.println (63, Level.INFO, "CreateSnapshot: Base: Name- " +
            m_BaseVolume.getUserAssignedLabel());
        Trace.println (63, Level.INFO, "CreateSnapshot: Snapshot: Name- " +
            m_SnapshotVolumeName);
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Name- " +
            m_RepositoryName);
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Capacity- " +
            m_RepositoryCapacity);
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Warning Threshold- " +
            m_ThresholdWarning);
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Extent Start- " +
            m_ExtentStart);
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Extent Size- " +
            m_ExtentSize);
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: RepositoryFullPolicy- " +
            repositoryFullPolicy.getValue());
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Partition Mapping- " +
            m_PartitionMapping);
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Raid Level- " +
            m_VolCandidate.getRaidLevel().getValue());
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Tray Loss Protection- " +
            m_VolCandidate.getTrayLossProtection());
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Raw Size- " +
            m_VolCandidate.getRawSize());
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Usable Size- " +
            m_VolCandidate.getUsableSize());
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Drive Count- " +
            m_VolCandidate.getDriveCount());
        Trace.println (63, Level.INFO, "CreateSnapshot: Repository Data: Volume Candidate Selection Type: " +
            m_VolCandidate.getCandidateSelectionType().getValue());
    }

    // The task gets copies of the current values; the cast of the repository capacity to long
    // drops any fraction.
    new CreateSnapshotVolumeTask(new CreateSnapshotVolumeComplete(),
        m_BaseVolume, 
        m_VolCandidate, 
        m_SnapshotVolumeName,
        m_RepositoryName, 
        (long)m_RepositoryCapacity, 
        m_ThresholdWarning,
        m_ExtentStart, 
        m_ExtentSize,
        repositoryFullPolicy,
        m_PartitionMapping).start();
       
     } else {
      Trace.println (63, Level.INFO, "CreateSnapshot: no Volume Candidate");
      closeBusyWindow ();
     }
  }

 /**
 * Created the first wizard card
 */
  private void createIntroductionCard(){
    // Builds the intro card: the icon on the left and the intro text and path radios on the right.
    // initializeComponents has already set which radios are enabled and selected.
    JPanel introCard = new JPanel();
    JPanel graphicPanel = new JPanel();
    JPanel dataPanel = new JPanel();
    JPanel radioButtonPanel = new JPanel();
    TextAreaNoFocus introTextArea = new TextAreaNoFocus(introCard.getBackground(),
      Resource.getString("SS_INTRO_CARD_INTRO_TEXT"));
    TextAreaNoFocus advancedTextArea = new TextAreaNoFocus(introCard.getBackground(),
      Resource.getString("RADIOBUTTON_ADVANCED_TEXT"));

    ButtonGroup radioButtonGroup = new ButtonGroup();
    JLabel iconLabel = new JLabel();
    introCard.setLayout(new BorderLayout());
    iconLabel.setText("");
    iconLabel.setIcon(Resource.getIcon("ICON_SNAPSHOT_WIZARD"));
    graphicPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 10));
    graphicPanel.add(iconLabel);

    dataPanel.setLayout(new BorderLayout());
    dataPanel.add(introTextArea, BorderLayout.NORTH);
    m_SimpleJRadioButton.addActionListener(this);
    m_AdvancedJRadioButton.addActionListener(this);
    m_SimpleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SIMPLE_MNEMONIC"));
    m_AdvancedJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ADVANCED_MNEMONIC"));
    radioButtonGroup.add(m_SimpleJRadioButton);
    radioButtonGroup.add(m_AdvancedJRadioButton);
    // A single-column grid stacks each radio above its explanation text.
    radioButtonPanel.setLayout(new GridLayout(0, 1));
    radioButtonPanel.add(Box.createVerticalGlue());
    radioButtonPanel.add(m_SimpleJRadioButton);
    m_SimpleTextArea.setBackground(introCard.getBackground());
    m_SimpleTextArea.setText(Resource.getString("RADIOBUTTON_SIMPLE_TEXT"));
    radioButtonPanel.add(m_SimpleTextArea);
    radioButtonPanel.add(m_AdvancedJRadioButton);
    radioButtonPanel.add(advancedTextArea);
    radioButtonPanel.add(Box.createVerticalGlue());
    dataPanel.add(radioButtonPanel, BorderLayout.CENTER);

    introCard.add(graphicPanel, BorderLayout.WEST);
    introCard.add(dataPanel, BorderLayout.CENTER);
    addCard(introCard, INTRODUCTION, SNAPSHOT_INITIAL_HELP_TOPIC);
  }

 /**
 * Add the card that allows user to enter the names for snapshot and repository
 */
  private void createSpecifyNamesCard()
  {
    // Builds the names card with the base volume name and the two name fields, which are filled
    // with the defaults chosen in initializeComponents.
    JPanel namesCard = new JPanel();
    TextAreaNoFocus instructionTextArea = new TextAreaNoFocus(namesCard.getBackground(),
      Resource.getString("SS_NAMES_CARD_INSTRUCTION_TEXT"));
    JLabel baseVolumeNameJLabel = new JLabel();
    JLabel snapshotVolumeNameJLabel = new JLabel(Resource.getString("SS_VOLUME_NAME_LABEL"));
    JLabel repositoryVolumeNameJLabel = new JLabel(Resource.getString("SS_REPOSITORY_NAME_LABEL"));
    Box box=new Box(BoxLayout.Y_AXIS);
    
    namesCard.setLayout(new BorderLayout());
    m_SnapshotVolumeNameJTextField.setMargin(new Insets(5, 5, 5, 5));
    // setDocument replaces the document, so the listener is added after it; a listener on the old
    // document would never fire. Both fields share the listener class, so editing either re-checks
    // both names.
    m_SnapshotVolumeNameJTextField.setDocument(
   new FixedLengthDocument (30));
   m_SnapshotVolumeNameJTextField.getDocument ().addDocumentListener(new NameDocumentListener());
    m_SnapshotVolumeNameJTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);
    m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(235,30));
    m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
    snapshotVolumeNameJLabel.setDisplayedMnemonic(Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));
    snapshotVolumeNameJLabel.setLabelFor(m_SnapshotVolumeNameJTextField);
    m_RepositoryNameJTextField.setMargin(new Insets(5, 5, 5, 5));
    m_RepositoryNameJTextField.setDocument(
    new FixedLengthDocument (30));
    m_RepositoryNameJTextField.getDocument ().addDocumentListener(new NameDocumentListener());
    m_RepositoryNameJTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);
    m_RepositoryNameJTextField.setPreferredSize(new Dimension(235,30));
    m_RepositoryNameJTextField.setMaximumSize(m_RepositoryNameJTextField.getPreferredSize());
    repositoryVolumeNameJLabel.setDisplayedMnemonic(Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));
    repositoryVolumeNameJLabel.setLabelFor(m_RepositoryNameJTextField);

    // Enter in either field updates the stored name through actionPerformed.
    m_SnapshotVolumeNameJTextField.addActionListener(this);
    m_RepositoryNameJTextField.addActionListener(this);

    instructionTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
    // Setting the text after the new document is installed puts the defaults into the 30-length
    // documents and fires NameDocumentListener once for each field.
    m_SnapshotVolumeNameJTextField.setText(m_SnapshotVolumeName);
    m_RepositoryNameJTextField.setText(m_RepositoryName);
    baseVolumeNameJLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    snapshotVolumeNameJLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    repositoryVolumeNameJLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    box.add(instructionTextArea);

    box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

    // Formats the base volume label into the names card heading.
    m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;

    baseVolumeNameJLabel.setText(MessageFormat.format
      (Resource.getString("SS_BASE_VOLUME_NAME_LABEL"), m_MessageParameters));
    box.add(baseVolumeNameJLabel);

    box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

    box.add(snapshotVolumeNameJLabel);
    box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    box.add(m_SnapshotVolumeNameJTextField);

    box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

    box.add(repositoryVolumeNameJLabel);
    box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    box.add(m_RepositoryNameJTextField);

    namesCard.add(box, BorderLayout.NORTH);
    addCard(namesCard, SPECIFY_NAMES, SS_NAMES_CARD_HELP_TOPIC);
  }

 /**
 * Add the card that allows user to decide where they want to allocate the repository capacity from
 */
  private void createAllocateCapacityCard()
  {
    // Builds the allocate card: base volume details on top, then the three capacity-source radios,
    // with the two free extent lists under their radios.
    JPanel allocateCapacityCard = new JPanel();
    JPanel repositoryVolumeAllocationJPanel = new JPanel();
    JLabel introJLabel = new JLabel();
    JLabel baseVolCapacityJLabel = new JLabel();
    JPanel volumeInfoJPanel = new JPanel();
    JLabel baseVolGroupJLabel = new JLabel();
    JScrollPane sameVGScrollPane = new JScrollPane(m_SameVolGroupJList);
    JScrollPane otherVGScrollPane = new JScrollPane(m_OtherVolGroupJList);

    ButtonGroup allocationButtonGroup = new ButtonGroup();
    SelectFreeCapListRenderer selectFreeCapListRend = new SelectFreeCapListRenderer();
    allocateCapacityCard.setLayout(new BorderLayout());
    volumeInfoJPanel.setLayout(new BoxLayout(volumeInfoJPanel, BoxLayout.Y_AXIS));
    repositoryVolumeAllocationJPanel.setLayout(new BoxLayout(repositoryVolumeAllocationJPanel,
            BoxLayout.Y_AXIS));
    m_SameFreeCapacityJRadioButton.setMnemonic(Resource.getChar
      ("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));
    m_OtherFreeCapacityJRadioButton.setMnemonic(Resource.getChar
      ("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
    m_UnconfiguredCapacityJRadioButton.setMnemonic(Resource.getChar
      ("RADIOBUTTON_UNCONFIGURED_CAPACITY_MNEMONIC"));

    introJLabel.setText(Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));

    // Fills repository name label 1 with the default name; updateRepositoryVolumeNameLabel
    // rewrites it after edits.
    m_MessageParameters[0] = m_RepositoryName;
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_RepositoryNameLabel1.setText(MessageFormat.format
      (Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));

    m_FormattedCapacity = (DisplayCapacity.format(m_BaseVolume.getCapacity(), true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    baseVolCapacityJLabel.setText(MessageFormat.format
      (Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

    m_MessageParameters[0] = m_BaseVolGroupName;
    // This card shows the RAID level as a display string; the candidate card headers show the raw
    // level value.
    m_MessageParameters[1] = SamUtilities.getRAIDLevelDisplayString(m_StorageArrayInfo, m_BaseVolume);
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;

    baseVolGroupJLabel.setText(MessageFormat.format
      (Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));
    // One renderer serves both lists. Single selection matches the single candidate the wizard
    // keeps.
    m_SameVolGroupJList.setCellRenderer(selectFreeCapListRend);
    m_SameVolGroupJList.addListSelectionListener(this);
    m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_OtherVolGroupJList.setCellRenderer(selectFreeCapListRend);
    m_OtherVolGroupJList.addListSelectionListener(this);
    m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    m_SameFreeCapacityJRadioButton.addActionListener(this);
    m_OtherFreeCapacityJRadioButton.addActionListener(this);
    m_UnconfiguredCapacityJRadioButton.addActionListener(this);
    // The button group keeps exactly one capacity source selected; actionPerformed applies the
    // state that goes with it.
    allocationButtonGroup.add(m_SameFreeCapacityJRadioButton);
    allocationButtonGroup.add(m_OtherFreeCapacityJRadioButton);
    allocationButtonGroup.add(m_UnconfiguredCapacityJRadioButton);
    volumeInfoJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString
      ("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));

    Box box =new Box(BoxLayout.X_AXIS);
    box.add(m_RepositoryNameLabel1);
    box.add(Box.createHorizontalGlue());
    volumeInfoJPanel.add(box);

    box =new Box(BoxLayout.X_AXIS);
    box.add(baseVolCapacityJLabel);
    box.add(Box.createHorizontalGlue());
    volumeInfoJPanel.add(box);

    box =new Box(BoxLayout.X_AXIS);
    box.add(baseVolGroupJLabel);
    box.add(Box.createHorizontalGlue());
    volumeInfoJPanel.add(box);

    volumeInfoJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
    repositoryVolumeAllocationJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString
      ("SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE")));
    repositoryVolumeAllocationJPanel.add(m_SameFreeCapacityJRadioButton);
    repositoryVolumeAllocationJPanel.add(sameVGScrollPane);
    repositoryVolumeAllocationJPanel.add(m_OtherFreeCapacityJRadioButton);
    repositoryVolumeAllocationJPanel.add(otherVGScrollPane);
    repositoryVolumeAllocationJPanel.add(m_UnconfiguredCapacityJRadioButton);
    repositoryVolumeAllocationJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

    Box introBox =new Box(BoxLayout.X_AXIS);
    introBox.add(introJLabel);
    introBox.add(Box.createHorizontalGlue());
    box =new Box(BoxLayout.Y_AXIS);
    box.add(introBox);
    box.add(volumeInfoJPanel);
    allocateCapacityCard.add(box, BorderLayout.NORTH);
    allocateCapacityCard.add(repositoryVolumeAllocationJPanel, BorderLayout.CENTER);
    addCard(allocateCapacityCard, ALLOCATE_CAPACITY, SS_ALLOCATE_CARD_HELP_TOPIC);
  }

 /**
 * Add the card that allows the user to set the repository size
 */
  private void createSpecifyRepositoryCapacityCard()
  {
    // Builds the repository size card: the capacity summary, then the spinner and the
    // remaining-capacity line.
    JPanel verticalPanel=new JPanel();
    JPanel specifyRepCapacityCard = new JPanel();
    JPanel capacityInfoJPanel = new JPanel();
    JLabel baseVolumeLabel = new JLabel();
    JLabel snapshotVolumeLabel = new JLabel();

    TextAreaNoFocus introJTextArea;

   // The intro text with the extra note is used only when the maximum percentage exceeds 220. If
   // no candidate was found the maximum is still 0, so the plain text is used.
   if(m_UpdatedPercentageSpinnerMax <= (float) REP_CAPACITY_PERCENTAGE_MAX) {
    introJTextArea = new TextAreaNoFocus(specifyRepCapacityCard.getBackground()
      ,Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT"));
   } else {
    introJTextArea = new TextAreaNoFocus(specifyRepCapacityCard.getBackground()
      ,Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT_WITH_NOTE"));
   }

    Box spinnerBoxContainer = new Box(BoxLayout.X_AXIS);
    specifyRepCapacityCard.setLayout(new BorderLayout());
    verticalPanel.setLayout(new BoxLayout(verticalPanel, BoxLayout.Y_AXIS));

    introJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

    // The spinner is held at a fixed width by making its minimum, preferred and maximum sizes
    // equal.
    m_RepositoryCapacityPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,
      m_RepositoryCapacityPercentageSpinner.getMinimumSize().height));
    m_RepositoryCapacityPercentageSpinner.setPreferredSize
      (m_RepositoryCapacityPercentageSpinner.getMinimumSize());
    m_RepositoryCapacityPercentageSpinner.setMaximumSize
      (m_RepositoryCapacityPercentageSpinner.getPreferredSize());

    m_FormattedCapacity = (DisplayCapacity.format(m_BaseVolume.getCapacity(),
      true)).toString();

    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    baseVolumeLabel.setText(MessageFormat.format
      (Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

    snapshotVolumeLabel.setText(MessageFormat.format
      (Resource.getString("SS_SPECIFY_REP_CAP_CARD_SNAPSHOT_VOL_CAPACITY"), m_MessageParameters));

    // With no candidate the usable capacity shows the zero-capacity string.
    if(m_VolCandidate == null){
      m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
    } else {
      m_FormattedCapacity = (DisplayCapacity.format(m_VolCandidate.getUsableSize(), true)).toString();
    }

    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    if(m_VolCandidate == null){
      m_MessageParameters[2] = new Integer(1 );
    } else {
      m_MessageParameters[2] = getVolCandidateName(m_VolCandidate.getFreeExtentRef());
    }
    m_MessageParameters[3] = null;

    m_RepositoryCapLocLabel.setText(MessageFormat.format
      (Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"), m_MessageParameters));
    m_FormattedCapacity = (DisplayCapacity.format(m_RepositoryCapacity, true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;

   m_RepositoryCapacityLabel.setText(MessageFormat.format
    (Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));

    // Picks the percent label wording from the current spinner maximum.
    updateMaxPercentageRelatedLabels();

    m_RepositoryPercentLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
    m_RepositoryCapacityPercentageSpinner.setLabelOf(m_RepositoryPercentLabel);

    // Remaining free capacity equals the candidate's usable size minus the repository size.
    if(m_VolCandidate == null){
      m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
    }else{
      m_FormattedCapacity = (DisplayCapacity.format(m_VolCandidate.getUsableSize()
        - m_RepositoryCapacity , true)).toString();
    }
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;

    m_FreeCapacityRemainingLabel.setText(MessageFormat.format
      (Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));

    capacityInfoJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString
      ("SS_SPECIFY_REP_CAP_CARD_CAPACITY_PANEL_TITLE")));
    capacityInfoJPanel.setLayout(new BoxLayout(capacityInfoJPanel, BoxLayout.Y_AXIS));

    Box box =new Box(BoxLayout.X_AXIS);
    box.add(baseVolumeLabel);
    box.add(Box.createHorizontalGlue());
    capacityInfoJPanel.add(box);

    box =new Box(BoxLayout.X_AXIS);
    box.add(snapshotVolumeLabel);
    box.add(Box.createHorizontalGlue());
    capacityInfoJPanel.add(box);

    box =new Box(BoxLayout.X_AXIS);
    box.add(m_RepositoryCapLocLabel);
    box.add(Box.createHorizontalGlue());
    capacityInfoJPanel.add(box);

    capacityInfoJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

    spinnerBoxContainer.add(m_RepositoryCapacityPercentageSpinner);
    spinnerBoxContainer.add(Box.createHorizontalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
    spinnerBoxContainer.add(m_RepositoryPercentLabel);

    JPanel textWrapper = new JPanel();
    textWrapper.setLayout(new BorderLayout());
    textWrapper.add(introJTextArea,BorderLayout.NORTH);
    verticalPanel.add(textWrapper);
    verticalPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

    box =new Box(BoxLayout.X_AXIS);
    box.add(capacityInfoJPanel);
    verticalPanel.add(box);
    verticalPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));


    box =new Box(BoxLayout.X_AXIS);
    box.add(m_RepositoryCapacityLabel);
    box.add(Box.createHorizontalGlue());
    verticalPanel.add(box);
    verticalPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    
    
    box =new Box(BoxLayout.X_AXIS);
    box.add(spinnerBoxContainer);
    box.add(Box.createHorizontalGlue());
    verticalPanel.add(box);
    verticalPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    

    box =new Box(BoxLayout.X_AXIS);
    box.add(m_FreeCapacityRemainingLabel);
    box.add(Box.createHorizontalGlue());
    verticalPanel.add(box);

    specifyRepCapacityCard.add(verticalPanel, BorderLayout.NORTH);
    addCard(specifyRepCapacityCard, SPECIFY_REPOSITORY_CAPACITY, SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC);
  }

 /**
 * Set the Max Percentage Label depending on value of Max Percentage
 */
  private void updateMaxPercentageRelatedLabels()
  {
    // Example: a maximum of 50 shows the percent label with 50. A minimum size of 8,388,608
    // against a base of 2,097,152 gives a maximum of 400, which exceeds 220, so the label without
    // a figure is used.
    if(m_UpdatedPercentageSpinnerMax <= (float)REP_CAPACITY_PERCENTAGE_MAX){
        Object[] params ={ new Float(m_UpdatedPercentageSpinnerMax)};
        String repositoryPercent = MessageFormat.format
          (Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"), params);
        m_RepositoryPercentLabel.setText(repositoryPercent);
      } else {
        m_RepositoryPercentLabel.setText(Resource.getString
          ("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_LABEL"));
      }
  }

 /**
 * Add the card that allows the user to set volume parameters
 */
  private void createSpecifyVolumeParamsCard(){
    // Builds the advanced card: snapshot mapping choice, then the repository threshold spinner and
    // full policy.
    JPanel specifyVolParamsCard = new JPanel();
    JPanel snapshotParametersJPanel = new JPanel();
    JPanel repositoryParametersJPanel = new JPanel();
    JLabel advancedParametersJLabel = new JLabel(Resource.getString
      ("SS_SPECIFY_VOL_PARAMS_CARD_ADVANCED_PARAM_LABEL"));
    JLabel mappingParametersJLabel = new JLabel(Resource.getString
      ("SS_SPECIFY_VOL_PARAMS_CARD_MAPPING_PARAM_LABEL"));
    JLabel repositoryThresholdJLabel = new JLabel(Resource.getString
      ("SS_SPECIFY_VOL_PARAMS_CARD_THRESHOLD_WARN_PARAM_LABEL"));
    JLabel repositoryFullJLabel = new JLabel(Resource.getString
      ("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_FULL_PARAM_LABEL"));
    JLabel percentFullJLabel = new JLabel(Resource.getString
      ("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));
    ButtonGroup mappingButtonGroup = new ButtonGroup();
    ButtonGroup failButtonGroup = new ButtonGroup();
    Box spinnerBoxContainer = new Box(BoxLayout.X_AXIS);

    specifyVolParamsCard.setLayout(new BorderLayout());
    snapshotParametersJPanel.setLayout(new BoxLayout(snapshotParametersJPanel, BoxLayout.Y_AXIS));
    repositoryParametersJPanel.setLayout(new BoxLayout(repositoryParametersJPanel,
    BoxLayout.Y_AXIS));

    mappingButtonGroup.add(m_AutomaticMappingJRadioButton);
    mappingButtonGroup.add(m_PartitionMappingJRadioButton);

    failButtonGroup.add(m_FailSnapshotJRadioButton);
    failButtonGroup.add(m_FailBaseJRadioButton);

    m_AutomaticMappingJRadioButton.addActionListener(this);
    m_PartitionMappingJRadioButton.addActionListener(this);
    m_FailSnapshotJRadioButton.addActionListener(this);
    m_FailBaseJRadioButton.addActionListener(this);
    m_AutomaticMappingJRadioButton.setMnemonic(Resource.getChar
      ("RADIOBUTTON_AUTOMATIC_MAPPING_MNEMONIC"));
    m_PartitionMappingJRadioButton.setMnemonic(Resource.getChar
      ("RADIOBUTTON_PARTITION_MAPPING_MNEMONIC"));
    m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar
      ("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
    m_FailBaseJRadioButton.setMnemonic(Resource.getChar
      ("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

   // Partition mapping is preselected only when the partitions feature is enabled and compliant;
   // otherwise its radio is disabled. showedCard may change this again on each arrival.
   if(isAnyPartitionsFeatureEnabledAndCompliant())
   {
     m_PartitionMappingJRadioButton.setSelected(true);
     m_PartitionMapping = true;  
   }
   else {
     m_PartitionMapping = false;  
     m_PartitionMappingJRadioButton.setEnabled(false);   
   } 
   
    snapshotParametersJPanel.setBorder(BorderFactory
      .createTitledBorder(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_SNAPSHOT_PARAMETERS_PANEL_TITLE")));

    Box box = new Box(BoxLayout.X_AXIS);
    box.add(mappingParametersJLabel);
    box.add(Box.createHorizontalGlue());
    snapshotParametersJPanel.add(box);

    box = new Box(BoxLayout.X_AXIS);
    box.add(m_PartitionMappingJRadioButton);
    box.add(Box.createHorizontalGlue());
    snapshotParametersJPanel.add(box);

    box = new Box(BoxLayout.X_AXIS);
    box.add(m_AutomaticMappingJRadioButton);
    box.add(Box.createHorizontalGlue());
    snapshotParametersJPanel.add(box);
    snapshotParametersJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
    // The threshold spinner is limited to 1–100 percent and starts at the utility default.
    m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
    m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
    m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
    m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);
    m_ThresholdWarningPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,
        m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
    m_ThresholdWarningPercentageSpinner.setPreferredSize
      (m_ThresholdWarningPercentageSpinner.getMinimumSize());
    m_ThresholdWarningPercentageSpinner.setMaximumSize
      (m_ThresholdWarningPercentageSpinner.getPreferredSize());
    m_ThresholdWarningPercentageSpinner.addChangeListener(this);
    percentFullJLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
    m_ThresholdWarningPercentageSpinner.setLabelOf(percentFullJLabel);
    spinnerBoxContainer.add(m_ThresholdWarningPercentageSpinner);
    spinnerBoxContainer.add(Box.createHorizontalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    spinnerBoxContainer.add(percentFullJLabel);
    repositoryParametersJPanel.setBorder(BorderFactory.createTitledBorder
      (Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_PARAMETERS_PANEL_TITLE")));

    box = new Box(BoxLayout.X_AXIS);
    box.add(repositoryThresholdJLabel);
    box.add(Box.createHorizontalGlue());
    repositoryParametersJPanel.add(box);
    repositoryParametersJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

    box = new Box(BoxLayout.X_AXIS);
    box.add(spinnerBoxContainer);
    box.add(Box.createHorizontalGlue());
    repositoryParametersJPanel.add(box);
    repositoryParametersJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));

    box = new Box(BoxLayout.X_AXIS);
    box.add(repositoryFullJLabel);
    box.add(Box.createHorizontalGlue());
    repositoryParametersJPanel.add(box);

    box = new Box(BoxLayout.X_AXIS);
    box.add(m_FailSnapshotJRadioButton);
    box.add(Box.createHorizontalGlue());
    repositoryParametersJPanel.add(box);

    box = new Box(BoxLayout.X_AXIS);
    box.add(m_FailBaseJRadioButton);
    box.add(Box.createHorizontalGlue());
    repositoryParametersJPanel.add(box);
    repositoryParametersJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

    Box introBox = new Box(BoxLayout.X_AXIS);
    introBox.add(advancedParametersJLabel);
    introBox.add(Box.createHorizontalGlue());
    box = new Box(BoxLayout.Y_AXIS);
    box.add(introBox);
    box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    box.add(snapshotParametersJPanel);
    box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    box.add(repositoryParametersJPanel);
    box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

    specifyVolParamsCard.add(box, BorderLayout.NORTH);
    addCard(specifyVolParamsCard, SPECIFY_VOLUME_PARAMS, SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC);
  }

 /**
 * Helper Method - Sniff the array for Partitions feature support needed to enable alternate card
 * @return boolean - True if partitions feature is enabled, false if it is not enabled.
 */
 public boolean isAnyPartitionsFeatureEnabledAndCompliant() {

    // True only when the array reports the checked feature view both enabled and fully compliant.
    if ( m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled() &&
        m_Facade.getStorageArrayInfo().getFeatureView(3).isFullyCompliant() )
    {
      return true;
    }
    else{
      return false;
    }

  }
  
  /**
  * Helper for creating the common candidate card
   */
 private void generateCandidateCardHeader(JPanel headerPanel, String introText)
   {
    // Fills a candidate card header: intro text, RAID and protection quick-help buttons, and the
    // base volume details.
    TextAreaNoFocus introJTextArea = new TextAreaNoFocus(headerPanel.getBackground(),
      introText);
    JPanel volumeInfoJPanel = new JPanel();
    JLabel baseVolCapacityJLabel = new JLabel();
    JLabel baseVolGroupJLabel = new JLabel();

    // The first header built takes label 2 while its text is still empty, and the second takes
    // label 3, so each card gets its own label.
    JLabel reposLabel = (m_RepositoryNameLabel2.getText()).length() == 0? m_RepositoryNameLabel2 : m_RepositoryNameLabel3;

    headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
    volumeInfoJPanel.setLayout(new BoxLayout(volumeInfoJPanel, BoxLayout.Y_AXIS));

    introJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_MessageParameters[0] = m_RepositoryName;
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    reposLabel.setText(MessageFormat.format
      (Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));
    m_FormattedCapacity = (DisplayCapacity.format(m_BaseVolume.getCapacity(),
      true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    baseVolCapacityJLabel.setText(MessageFormat.format
      (Resource.getString("SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

    m_MessageParameters[0] = m_BaseVolGroupName;
    // Unlike the allocate card, this header shows the base group's raw RAID level value.
    m_MessageParameters[1] = new Integer(m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue());
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    baseVolGroupJLabel.setText(MessageFormat.format
      (Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));
    volumeInfoJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString
      ("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));

    Box box = new Box(BoxLayout.X_AXIS);
    box.add(reposLabel);
    box.add(Box.createHorizontalGlue());
    volumeInfoJPanel.add(box);

    box = new Box(BoxLayout.X_AXIS);
    box.add(baseVolCapacityJLabel);
    box.add(Box.createHorizontalGlue());
    volumeInfoJPanel.add(box);

    box = new Box(BoxLayout.X_AXIS);
    box.add(baseVolGroupJLabel);
    box.add(Box.createHorizontalGlue());
    volumeInfoJPanel.add(box);
    volumeInfoJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

    JPanel introPanel=new JPanel();
    introPanel.setLayout(new BorderLayout());
    introPanel.add(introJTextArea,BorderLayout.NORTH);
    // configuration j panel
    JPanel configurablePanel = new JPanel ();
    configurablePanel.setLayout (new BoxLayout(configurablePanel, javax.swing.BoxLayout.Y_AXIS));
    // raid level help button
    QuickHelpButton raidLevelHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),
    "GUID-B37606F2-0D05-4C40-B61E-B3AABEFCA22E",
    m_HelpBroker);
    raidLevelHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
    Box horizBox = new Box(BoxLayout.X_AXIS);
    horizBox.add(raidLevelHelpButton);
    horizBox.add(Box.createHorizontalGlue());
    configurablePanel.add(horizBox);

    configurablePanel.add (Box.createVerticalStrut (6)); // SPACING

    // tray loss protection help button
    QuickHelpButton trayLossProtectionHelpButton = new QuickHelpButton( Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
    "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF",m_HelpBroker );
    trayLossProtectionHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
    horizBox = new Box(BoxLayout.X_AXIS);
    horizBox.add(trayLossProtectionHelpButton);
    horizBox.add(Box.createHorizontalGlue());
    configurablePanel.add(horizBox);

    // A third help button for drawer loss protection is added when the tray check in VolumeUtils
    // reports true.
    if( VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()) ) {
        // drawer loss protection help button.
        QuickHelpButton drawerLossProtectionHelpButton = new QuickHelpButton( Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),
        "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B", m_HelpBroker );
        drawerLossProtectionHelpButton.setAlignmentX( RIGHT_ALIGNMENT );
        horizBox = new Box( BoxLayout.X_AXIS );
        horizBox.add( drawerLossProtectionHelpButton );
        horizBox.add( Box.createHorizontalGlue() );
        configurablePanel.add( horizBox );
    }


    //Finally addup all components to main panel
    headerPanel.add(introPanel);
    headerPanel.add(Box.createVerticalStrut(6));
    headerPanel.add(configurablePanel);
    headerPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    headerPanel.add(volumeInfoJPanel);
  }

 /**
 * Add the final preview card
 */
  private void createFinalPreviewCard(){
    // Builds the preview card from the current state. Labels that only the advanced path or a
    // schedule fill are added hidden and shown later by showingCard or updateSnapShotData.
    JPanel finalCard = new JPanel();
    TextAreaNoFocus summaryJTextArea = new TextAreaNoFocus(finalCard.getBackground(),
      Resource.getString("SS_PREVIEW_CARD_INTRO_TEXT"));
    JLabel snapshotIconLabel = new JLabel();
    JLabel repositoryIconLabel = new JLabel();
    JLabel snapshotVolumeCapJLabel = new JLabel();
    
    Box box = new Box(BoxLayout.Y_AXIS);
    finalCard.setLayout(new BorderLayout());

    summaryJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
    snapshotIconLabel.setText(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_ICON_LABEL"));
    snapshotIconLabel.setIcon(Resource.getIcon("ICON_SNAPSHOT_GENERIC"));
    repositoryIconLabel.setText(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_ICON_LABEL"));
    repositoryIconLabel.setIcon(Resource.getIcon("ICON_REPOSITORY_GENERIC"));

    m_MessageParameters[0] = m_SnapshotVolumeName;
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_SnapshotNameLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"), m_MessageParameters));
    m_FormattedCapacity = (DisplayCapacity.format(m_BaseVolume.getCapacity(),
      true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    snapshotVolumeCapJLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_CAPACITY"), m_MessageParameters));

    // The mapping line starts from the choice made in createSpecifyVolumeParamsCard.
    if(m_PartitionMapping)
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

    m_MappingLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));

    m_MessageParameters[0] = m_RepositoryName;
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_FinalRepositoryNameLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"), m_MessageParameters));

    // Fills the repository capacity lines and the capacity source line from the current candidate.
    updateRepositoryCapacityValueLabel();

    updateCapacityUsedFromLabel();

    m_MessageParameters[0] = new Integer(m_ThresholdWarning);
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_ThresholdWarningLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_THRESHOLD_WARNING_PERCENTAGE"), m_MessageParameters));

    if(m_FailSnapshot)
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
    m_RepositoryFullLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));


    box.add(summaryJTextArea);
    box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
    box.add(snapshotIconLabel);
    box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    box.add(m_SnapshotNameLabel);
    box.add(snapshotVolumeCapJLabel);
    // Both the schedule line and the advanced-only lines start hidden.
    m_snapshotScheduleLabel.setVisible(false);
    box.add(m_snapshotScheduleLabel);
    m_MappingLabel.setVisible(false);
    box.add(m_MappingLabel);

    box.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
    box.add(repositoryIconLabel);
    box.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
    box.add(m_FinalRepositoryNameLabel);
    box.add(m_FinalRepositoryCapacityLabel);
    box.add(m_CapacityUsedFromLabel);
    m_ThresholdWarningLabel.setVisible(false);
    m_RepositoryFullLabel.setVisible(false);
    box.add(m_ThresholdWarningLabel);
    box.add(m_RepositoryFullLabel);
    finalCard.add(box, BorderLayout.NORTH);

    addCard(finalCard, FINAL_PREVIEW, SS_PREVIEW_CARD_HELP_TOPIC);
  }

  /**
  * verify that there are no duplicate names for snapshot or repository
  */
  private boolean verifyUserAssignedLabel(String name)
  {
    // Returns true when the name is unusable, which sends the callers back to the names card.
    // Example: both fields set to "snap1" gives a conflict named "snap1", and because the snapshot
    // name is compared first, focus goes to the snapshot field.
    boolean nameConflict = false;
    String conflictName = "";

    // An invalid name is reported alone. On close, focus goes to the first field whose text is
    // invalid, which may differ from the name that was checked.
    if(Utilities.isNameValid(name) == false){
      nameConflict = true;
      MessagePanel messagePanel = new MessagePanel ( Resource.getString( "INVALID_NAME_ERROR" ),
      Resource.getString( "INVALID_NAME" ), 4, DialogPanel.ButtonOption.OK );
      messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
      messagePanel.setVisible( true );
      messagePanel.addDialogPanelListener(new DialogPanelListener() {
      public void panelClosed( DialogPanelEvent event ){
        if(Utilities.isNameValid(m_SnapshotVolumeNameJTextField.getText().trim()) == false){
          m_SnapshotVolumeNameJTextField.requestFocus();
        }else if(Utilities.isNameValid(m_RepositoryNameJTextField.getText().trim()) == false){
          m_RepositoryNameJTextField.requestFocus();
        }
      }
     });

      messagePanel.showDialog(this,true);
      return nameConflict;
    }

    // Look for conflict in the snapshot volume name and repository volume name
    if( (m_SnapshotVolumeNameJTextField.getText().trim()).equals(m_RepositoryNameJTextField.getText().trim())){
      nameConflict = true;
      conflictName = m_RepositoryNameJTextField.getText().trim();
    }

    // Look for conflict between the entered names and the existing volume names
    if( nameConflict == false ) {
      // Checks the name against the array's existing volume names.
      nameConflict = SamUtilities.isDuplicateVolumeName(m_StorageArrayInfo, name, true);
      if ( nameConflict ) {
          conflictName = name;
      }
    }

    if(nameConflict == true){
      m_MessageParameters[0] = conflictName;
      m_MessageParameters[1] = null;
      m_MessageParameters[2] = null;
      m_MessageParameters[3] = null;
      MessagePanel messagePanel = new MessagePanel (Resource.getString( "SS_DUPLICATE_VOLUME_NAME_TITLE" ),
      MessageFormat.format(Resource.getString( "SS_DUPLICATE_VOLUME_NAME"), m_MessageParameters)
      , 4,
      DialogPanel.ButtonOption.OK );

      messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
      messagePanel.showDialog(this,true);
    }

    // Moves focus to the field whose stored name matches the conflicting name.
    if(conflictName.equals(m_SnapshotVolumeName))
    {
      m_SnapshotVolumeNameJTextField.requestFocus();
    } else if(conflictName.equals(m_RepositoryName)){
      m_RepositoryNameJTextField.requestFocus();
    }

    return nameConflict;
  }

 /**
 * Update the Snapshot Volume Name Label
 */
  private void updateSnapshotVolumeNameLabel(){
    // The stored name is trimmed text; this copy, not the field, is what the task later receives.
    m_SnapshotVolumeName = m_SnapshotVolumeNameJTextField.getText().trim();
    m_MessageParameters[0] = m_SnapshotVolumeName;
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_SnapshotNameLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_NAME"), m_MessageParameters));
    m_SnapshotNameLabel.revalidate();
  }

 /**
 * Update the Repository Name Label
 */
  private void updateRepositoryVolumeNameLabel(){
    // Keeps the three repository name labels and the preview line in step with the field.
    m_RepositoryName = m_RepositoryNameJTextField.getText().trim();
    m_MessageParameters[0] = m_RepositoryName;
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;

    String repositoryLabelText = MessageFormat.format
      (Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters);
    m_RepositoryNameLabel1.setText(repositoryLabelText);
    m_RepositoryNameLabel1.revalidate();
    m_RepositoryNameLabel2.setText(repositoryLabelText);
    m_RepositoryNameLabel2.revalidate();
    m_RepositoryNameLabel3.setText(repositoryLabelText);
    m_RepositoryNameLabel3.revalidate();
    m_FinalRepositoryNameLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_NAME"), m_MessageParameters));
    m_FinalRepositoryNameLabel.revalidate();
  }

 /**
 * Update the Repository Capacity label
 **/
  private void updateRepositoryCapacityValueLabel(){
    // Two labels carry the size. The preview line also shows the percentage, using a pattern
    // without the percent when the maximum exceeds 220.
    m_FormattedCapacity = (DisplayCapacity.format(m_RepositoryCapacity, true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_RepositoryCapacityLabel.setText(MessageFormat.format
      (Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));

    m_RepositoryCapacityLabel.revalidate();

    m_FormattedCapacity = (DisplayCapacity.format(m_RepositoryCapacity, true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = new Float(m_RepositoryCapacityPercentage);
    m_MessageParameters[3] = null;

    if(m_UpdatedPercentageSpinnerMax <= (float)REP_CAPACITY_PERCENTAGE_MAX ) {
    m_FinalRepositoryCapacityLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));
    } else {
    m_FinalRepositoryCapacityLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"), m_MessageParameters));
    }
  }

 /**
 * Update the Free Capacity Remaining label
 */
  private void updateFreeCapacityRemainingLabel(){
    // Needs a non-null candidate; every caller checks first. Example: usable 50 GB and repository
    // 20 GB shows 30 GB left.
    m_FormattedCapacity = (DisplayCapacity.format(m_VolCandidate.getUsableSize()
     - m_RepositoryCapacity , true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_FreeCapacityRemainingLabel.setText(MessageFormat.format
      (Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));
    m_FreeCapacityRemainingLabel.revalidate();
  }

 /**
 * Update the Free Capacity Location label
 */
  private void updateFreeCapacityLocLabel(){
    // Slot 3 carries the new group's name. A new group uses the wording for a new group; otherwise
    // slot 2 holds the name of the group owning the candidate's free extent.
    m_FormattedCapacity = (DisplayCapacity.format(m_VolCandidate.getUsableSize(), true)).toString();
    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[3] = m_VolumeGroupNameCard.getVolumeGroupName();

    if(m_CreateNewVolumeGroup){
        m_MessageParameters[2] = null;
        m_RepositoryCapLocLabel.setText(MessageFormat.format
        (Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED_NEW_VG"), m_MessageParameters));
    } else {
        m_MessageParameters[2] = getVolCandidateName(m_VolCandidate.getFreeExtentRef());
        m_RepositoryCapLocLabel.setText(MessageFormat.format
        (Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"), m_MessageParameters));
    }
    m_RepositoryCapLocLabel.revalidate();
  }
  
  /**
  * Update the Free Capacity Used from label
  */
  private void updateCapacityUsedFromLabel(){

    // With no candidate a capacity of 1.0 is formatted. When no new group is being created and
    // there is no candidate, the label keeps its old text.
    if (m_VolCandidate != null) {
        m_FormattedCapacity = (DisplayCapacity.format(m_VolCandidate.getUsableSize(), true)).toString();
    } else {
        m_FormattedCapacity = (DisplayCapacity.format(1.0, true)).toString();
    }

    // Creates the name card on demand because its name fills a message slot, even when no group
    // will be created.
    if(m_VolumeGroupNameCard == null) {
        m_VolumeGroupNameCard    = new
        VolumeGroupNameCard( this, m_Facade.getStorageArrayInfo() );
    }

    m_MessageParameters[0] = m_FormattedCapacity;
    m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
    m_MessageParameters[2] = m_VolumeGroupNameCard.getVolumeGroupName();
    m_MessageParameters[3] = null;
    if(m_CreateNewVolumeGroup){
        m_CapacityUsedFromLabel.setText(MessageFormat.format
        (Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED_NEW_VG"), m_MessageParameters));
    } else {
        if (m_VolCandidate != null) {
            m_MessageParameters[2] = getVolCandidateName(m_VolCandidate.getFreeExtentRef());
            m_CapacityUsedFromLabel.setText(MessageFormat.format
            (Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED"), m_MessageParameters));
        }
    }
    m_CapacityUsedFromLabel.revalidate();
  }

 /**
 * Update the Threshold Warning label
 */
  private void updateThresholdWarningLabel(){
    // Rewrites the preview threshold line from m_ThresholdWarning.
    m_MessageParameters[0] = new Integer( m_ThresholdWarning );
    m_MessageParameters[1] = null;
    m_MessageParameters[2] = null;
    m_MessageParameters[3] = null;
    m_ThresholdWarningLabel.setText(MessageFormat.format
      (Resource.getString("SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"), m_MessageParameters));
    m_ThresholdWarningLabel.revalidate();
  }
  
  /**
  * Initiallize the Swing components of the wizard
  */
  private void initializeComponents(){
    RepositoryVolumeCandidate repVolCandidate = null;
    boolean sameVolumeCandidates = false;
    boolean otherVolumeCandidates = false;
    int i;
    int index = -1;

    // Sets the spinner's start value and minimum. Its maximum is set only once a candidate exists,
    // by updateRepositoryCapPercentageMax.
    m_RepositoryCapacityPercentageSpinner.setPosition
        (m_RepositoryCapacityPercentage);
    m_RepositoryCapacityPercentageSpinner.setMinimum
        (getMinimumRepositoryCapacityPercentage());
    m_RepositoryCapacityPercentageSpinner.setMinimumFractionDigits(0);
    m_RepositoryCapacityPercentageSpinner.setMaximumLength(7);
    m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);
    m_RepositoryCapacityPercentageSpinner.addChangeListener(this);
    // Initial repository size from the default percentage, not rounded here.
    m_RepositoryCapacity = (double)m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR *
    (double)m_BaseVolume.getCapacity();
    m_SimpleJRadioButton.setText(Resource.getString("RADIOBUTTON_SIMPLE"));
    m_AdvancedJRadioButton.setText(Resource.getString("RADIOBUTTON_ADVANCED"));
    m_SameFreeCapacityJRadioButton.setText(Resource.getString
      ("RADIOBUTTON_SAME_GROUP_CAPACITY"));
    m_UnconfiguredCapacityJRadioButton.setText(Resource.getString
      ("RADIOBUTTON_UNCONFIGURED_CAPACITY"));
    m_OtherFreeCapacityJRadioButton.setText(Resource.getString
      ("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
    m_AutomaticMappingJRadioButton.setText(Resource.getString
      ("RADIOBUTTON_AUTOMATIC_MAPPING"));
    m_PartitionMappingJRadioButton.setText(Resource.getString
      ("RADIOBUTTON_PARTITION_MAPPING"));
    m_FailSnapshotJRadioButton.setText(Resource.getString
      ("RADIOBUTTON_FAIL_SNAPSHOT"));
    m_FailBaseJRadioButton.setText(Resource.getString
      ("RADIOBUTTON_FAIL_BASE"));

    // Every path and source control starts disabled. The scans below enable only those that have
    // usable capacity.
    m_AutomaticMappingJRadioButton.setSelected(true);
    m_FailSnapshotJRadioButton.setSelected(true);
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

    // Free drives make a new volume group possible.
    if (m_StorageArrayInfo.containsFreeDrives()) {
       m_UnconfiguredCapacity = true;
    }
    // The initial candidate is the preferred one from the base volume's group, falling back to
    // other groups.
    buildFreeCapacityVectors();
    repVolCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap);
    if(repVolCandidate != null){
        m_VolCandidate = repVolCandidate.getVolumeCandidate();
    }

    if(m_VolCandidate == null){
        repVolCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap);
        if(repVolCandidate != null){
           m_VolCandidate = repVolCandidate.getVolumeCandidate();
        }
    }

    if (m_VolCandidate != null) {
       Trace.println (63, Level.INFO, "CreateSnapshot: initializeComponents: Volume Candidate Selection Type: " +
                        m_VolCandidate.getCandidateSelectionType().getValue());
    }

    m_SameVolGroupJList.setListData(m_SameVGFreeCap);
    m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);

    // Sets the spinner maximum for the initial candidate before any card reads it.
    if (m_VolCandidate != null) {
        updateRepositoryCapPercentageMax();
    }

    // Selects the initial candidate's row: in the same-group list if it is there, otherwise in the
    // other list.
    if (m_VolCandidate != null) {
        index = getDefaultVolCandidateJListIndex(m_SameVGFreeCap);
        if (index >= 0){
            m_SameVolGroupJList.setSelectedIndex(index);
        } else {
            m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
        }
    }

  // A group counts as usable only if at least one of its entries has a volume candidate.
  for( i = 0; i < m_SameVGFreeCap.size(); i++){
    if(((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null){
      sameVolumeCandidates = true;
      break;
    }
  }

  for( i = 0; i < m_OtherVGFreeCap.size(); i++){
    if(((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null){
      otherVolumeCandidates = true;
      break;
    }
  }

  // Same-group capacity enables both paths. Other-group or unconfigured capacity enables only the
  // advanced path with its own radio.
  if(sameVolumeCandidates){
    m_SimpleJRadioButton.setEnabled(true);
    m_SimpleTextArea.setEnabled(true);
    m_SameFreeCapacityJRadioButton.setEnabled(true);
    m_SameVolGroupJList.setEnabled(true);
    m_AdvancedJRadioButton.setEnabled(true);
  }

  if(otherVolumeCandidates){
    m_AdvancedJRadioButton.setEnabled(true);
    m_OtherFreeCapacityJRadioButton.setEnabled(true);
    m_OtherVolGroupJList.setEnabled(true);
  }

  if(m_UnconfiguredCapacity){
    m_AdvancedJRadioButton.setEnabled(true);
    m_UnconfiguredCapacityJRadioButton.setEnabled(true);
  }

  // The default choice follows the order same group, then other group, then new group. With
  // nothing usable no radio is selected, and showWizard reports the lack of capacity.
  if(sameVolumeCandidates){
    m_SimpleJRadioButton.setSelected(true);
    m_SameFreeCapacityJRadioButton.setSelected(true);
    m_OtherVolGroupJList.clearSelection();
    m_OtherVolGroupJList.setEnabled(false);

  }else if(otherVolumeCandidates && !m_UnconfiguredCapacity){
    m_AdvancedPath = true;
    m_OtherFreeCapacityJRadioButton.setSelected(true);
    m_AdvancedJRadioButton.setSelected(true);

  }else if(otherVolumeCandidates && m_UnconfiguredCapacity){
    m_AdvancedPath = true;
    m_AdvancedJRadioButton.setSelected(true);
    m_UnconfiguredCapacityJRadioButton.setSelected(true);
    m_OtherVolGroupJList.clearSelection();
    m_OtherVolGroupJList.setEnabled(false);
    m_CreateNewVolumeGroup = true;
    

  }else if(!otherVolumeCandidates && m_UnconfiguredCapacity){
    m_AdvancedPath = true;
    m_AdvancedJRadioButton.setSelected(true);
    m_UnconfiguredCapacityJRadioButton.setSelected(true);
    m_VolCandidate = null;
    m_CreateNewVolumeGroup = true;
    

  }

  // Saved so that the simple path can fall back to this candidate.
  m_VolCandidateSaved = m_VolCandidate;

  // Default names for the two fields, computed once before the names card is built.
  m_SnapshotVolumeName = SamUtilities.getDefaultSnapshotName( m_BaseVolume,
                    m_StorageArrayInfo);
  m_RepositoryName = SamUtilities.getDefaultRepositoryName( m_BaseVolume,
                    m_StorageArrayInfo);
  }

  /**
   * Smallest repository percentage that still reaches the minimum size, never below 1. Example:
   * 8,388,608 against 1,073,741,824 gives 0.78125, so 1 is returned; against 419,430,400 it gives
   * 2.
   */
  private float getMinimumRepositoryCapacityPercentage() {
    float percent = (float)((m_Min_Repository_Size * PERCENTAGE_MULTIPLY) / m_ExtentSize);
    if( percent < REP_CAPACITY_PERCENTAGE_MIN){
      return (float)REP_CAPACITY_PERCENTAGE_MIN;
    }else {
      return percent;
    }
  }

  /**
   * Fills the two free capacity vectors once from the array's free extents.
   */
  private void buildFreeCapacityVectors(){
    RepositoryVolumeCandidate repositoryVolCandidate = null;
    m_FreeExtents = m_StorageArrayInfo.getFreeExtentInfos();

    Trace.println (63, Level.INFO, "CreateSnapshot: Found " +
        m_FreeExtents.length + " Free Extents");

    // An extent is kept only if its security matches the base group, it can carry protection
    // information when the base volume uses it, and its raw capacity reaches both the minimum
    // repository size and 1 percent of the base capacity. Example: a 100 GB base needs at least 1
    // GB.
    for(int i = 0; i < m_FreeExtents.length; i++){
      if((!((m_BaseVolume.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED) // base volume is secure
    && !(m_FreeExtents[i].getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED)))// free extent is nonSecure
         && !((m_BaseVolume.getVolumeGroupInfo().getSecurityType().getValue() != 3) // base volume in non secure
    && (m_FreeExtents[i].getVolumeGroupInfo().getSecurityType().getValue() == 3))// free extent is secure
    && !((m_BaseVolume.getProtectionType().getValue() == 1) && !m_FreeExtents[i].getVolumeGroupInfo().
    getProtectionInformationCapabilities().getProtectionInformationCapable ())

    && (m_Min_Repository_Size <= m_FreeExtents[i].getRawCapacity())
         && (m_FreeExtents[i].getRawCapacity() >= (m_BaseVolume.getCapacity() * PERCENTAGE_FACTOR))){
        // Extents in the base volume's own group go to the same-group list, all others to the
        // other list. Each entry is paired with its matching candidate, which may be null.
        if(m_FreeExtents[i].getVolumeGroupInfo().getReference().equals
           (m_BaseVolume.getVolumeGroupInfo().getReference())){
          repositoryVolCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
          repositoryVolCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
          m_SameVGFreeCap.addElement(repositoryVolCandidate);
      if(Trace.isTracing(63,Level.INFO)) {
        Trace.println (63, Level.INFO, "CreateSnapshot: Adding Same Group Free Extents: " +
            m_FreeExtents[i].getRawCapacity());
      }
        }else{
          repositoryVolCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
          repositoryVolCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
      m_OtherVGFreeCap.addElement(repositoryVolCandidate);
      if(Trace.isTracing(63,Level.INFO)) {
        Trace.println (63, Level.INFO, "CreateSnapshot: Adding Other Group Free Extents: " +
            m_FreeExtents[i].getRawCapacity());
      }
        }
      }
    }
  }

  /**
   * Returns null for an empty vector. Otherwise it prefers the smallest extent that fits the
   * repository and has the base group's RAID level; failing that, the smallest extent in the
   * vector.
   */
  private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector freeCapacities){
    RepositoryVolumeCandidate repVolCandidate = null;
    Vector defaultPercentVGFreeCap = new Vector();
    FreeExtentInfo freeExtentInfo = null;

    if(freeCapacities.isEmpty()){
      Trace.println (63, Level.INFO, "CreateSnapshot: getPreferredFreeExtentInfo: No Free Extents! - returning null");
      return repVolCandidate;
    }

    if(!freeCapacities.isEmpty()){
      for(int i = 0; i < freeCapacities.size(); i++){
        freeExtentInfo = ((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).getFreeExtentInfo();
        // An extent fits when its raw capacity is at least the current repository size and its
        // group's RAID level equals the base group's.
        if((freeExtentInfo.getRawCapacity() >= m_RepositoryCapacity) &&
           (freeExtentInfo.getVolumeGroupInfo().getRaidLevel().getValue() ==
        m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue())){
          defaultPercentVGFreeCap.addElement(freeCapacities.elementAt(i));
        }
      }

      // Starts from the first entry and replaces it with any later, no larger entry that has a
      // candidate. With the <= test the later of two equal sizes wins. Example: fitting 50 and 80
      // GB extents give 50.
      if(!defaultPercentVGFreeCap.isEmpty()){
        repVolCandidate = (RepositoryVolumeCandidate)defaultPercentVGFreeCap.firstElement();
        for(int i = 1; i < defaultPercentVGFreeCap.size(); i++){
          freeExtentInfo = ((RepositoryVolumeCandidate)defaultPercentVGFreeCap.elementAt(i)).
        getFreeExtentInfo();
          if((freeExtentInfo.getRawCapacity() <= repVolCandidate.getFreeExtentInfo().getRawCapacity())
      && (((RepositoryVolumeCandidate)defaultPercentVGFreeCap.elementAt(i)).getVolumeCandidate() != null)){
            repVolCandidate = (RepositoryVolumeCandidate)defaultPercentVGFreeCap.elementAt(i);
          }
        }
      }else{
        repVolCandidate = (RepositoryVolumeCandidate)freeCapacities.firstElement();
        for(int i = 1; i < freeCapacities.size(); i++){
          freeExtentInfo = ((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).getFreeExtentInfo();
          if((freeExtentInfo.getRawCapacity() <= repVolCandidate.getFreeExtentInfo().getRawCapacity())
      && (((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).getVolumeCandidate() != null)){
            repVolCandidate = (RepositoryVolumeCandidate)freeCapacities.elementAt(i);
          }
        }
      }
    }

    // If the pick still has no candidate, the first entry in the whole vector that has one is
    // used. When no entry has one, the pick is returned without a candidate.
    if(repVolCandidate.getVolumeCandidate() == null){
      for(int i = 0; i < freeCapacities.size(); i++){
        if(((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).getVolumeCandidate() != null){
          repVolCandidate = (RepositoryVolumeCandidate)freeCapacities.elementAt(i);
          break;
        }
      }
    }
    if(repVolCandidate != null){
    Trace.println (63, Level.INFO, "CreateSnapshot: getPreferredFreeExtentInfo: Returning Free Extent: " +
        repVolCandidate.getFreeExtentInfo().getRawCapacity());
    }
    return repVolCandidate;
  }

  /**
   * Finds the loaded candidate whose free extent has the same reference; null when none matches,
   * which leaves that list row disabled.
   */
  private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo freeExtentInfo){
    VolumeCandidateInfo volumeCandidateInfo = null;
    for(int i = 0; i < m_FEVolCandidateInfos.length; i++){
      if(m_FEVolCandidateInfos[i].getFreeExtentInfo().getReference().equals
        (freeExtentInfo.getReference())){
        volumeCandidateInfo = m_FEVolCandidateInfos[i];
    Trace.println (63, Level.INFO, "Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo " +
        "for FreeExtents: " + volumeCandidateInfo.getUsableSize());
        break;
      }
    }
    return volumeCandidateInfo;
  }

  /**
   * Opens the busy window and loads all free-extent candidates on a background task. The wizard
   * itself is the completion handler, so done() or handleException follows.
   */
  private void getFEVolCandidateInfos(Window parent){
    showBusyWindow (parent);
    new BackgroundTask(this)
    {
      public void performOp()
          throws ManagementOperationFailedException
      {
    // Replaces the whole array, so getVolumeCandidateInfo only sees candidates that pass the size
    // filter below.
    m_FEVolCandidateInfos = VolumeUtils.getAllFreeExtentVolumeCandidates(
      new RAIDLevel(-1),
      CreateSnapshotWizard.this.m_Facade, false);
    
    // Filter out candidates smaller than the minimum repository size.
    List<VolumeCandidateInfo> volumeCandidateList = new ArrayList<VolumeCandidateInfo>();
    // Example: with a minimum of 8,388,608 a candidate of 4,194,304 usable is dropped.
    for ( VolumeCandidateInfo volumeCandidate : m_FEVolCandidateInfos )
    {
        if (volumeCandidate.getUsableSize() >= m_Min_Repository_Size)
        {
            volumeCandidateList.add(volumeCandidate);
        }
    }
    m_FEVolCandidateInfos = volumeCandidateList.toArray(new VolumeCandidateInfo[0]);
      }
    }.start();
  }

  /**
   * Example: usable 50 GB against a 100 GB base gives 50, which becomes the maximum. Usable 500 GB
   * gives 500, which is capped at 220 unless the minimum percentage is higher, in which case the
   * minimum becomes the maximum.
   */
  private void updateRepositoryCapPercentageMax() {
    m_UpdatedPercentageSpinnerMax = (float)(m_VolCandidate.getUsableSize() * PERCENTAGE_MULTIPLY) /
    m_BaseVolume.getCapacity();

    if(m_UpdatedPercentageSpinnerMax < REP_CAPACITY_PERCENTAGE_MAX) {
        m_RepositoryCapacityPercentageSpinner.setMaximum(m_UpdatedPercentageSpinnerMax);
    } else {
        float minimumRepositoryCapacityPercentage = getMinimumRepositoryCapacityPercentage();
        if (minimumRepositoryCapacityPercentage > REP_CAPACITY_PERCENTAGE_MAX) {
            m_RepositoryCapacityPercentageSpinner.setMaximum(minimumRepositoryCapacityPercentage);
            m_UpdatedPercentageSpinnerMax = minimumRepositoryCapacityPercentage;
        } else {
            m_RepositoryCapacityPercentageSpinner.setMaximum
                ((double)REP_CAPACITY_PERCENTAGE_MAX);
            m_UpdatedPercentageSpinnerMax = (float)REP_CAPACITY_PERCENTAGE_MAX;
        }
    }

    // Pulls the spinner back when it now exceeds the new maximum; that change reaches stateChanged
    // like any other.
    if(m_RepositoryCapacityPercentageSpinner.getValue() > m_UpdatedPercentageSpinnerMax){
        m_RepositoryCapacityPercentageSpinner.setPosition(m_UpdatedPercentageSpinnerMax);
    }

    updateMaxPercentageRelatedLabels();
  }

 /**
 * Get ready the busy window
 */
  private void showBusyWindow (final Window parent)
  {
    // Creates the busy window lazily and reuses it until closeBusyWindow drops it.
    if (m_BusyWindow == null)
    {
      m_BusyWindow = new BusyWindow (parent);
    }

    m_BusyWindow.setVisible (true);
    m_BusyWindow.toFront ();
  }

 /**
 * Get rid of the busy window
 */
  private void closeBusyWindow ()
  {
    if (m_BusyWindow != null)
    {
      // Closes through a WINDOW_CLOSING event and drops the reference, so the next show builds a
      // new window for whatever parent is passed.
      m_BusyWindow.dispatchEvent(new WindowEvent (m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }

  /**
   * Maps a free extent reference to the name of its volume group by way of the stored free
   * extents; an empty name comes back when either lookup fails.
   */
  private String getVolCandidateName(FreeExtentRef freeExtentRef){
    String name = "";
    ManagementObjectReference ref = null;

    if(m_StorageArrayInfo.getFreeExtentInfoFor(freeExtentRef) != null){
      ref = m_StorageArrayInfo.getFreeExtentInfoFor(freeExtentRef).getReference();
    }

    if(ref != null){
      for(int i = 0; i < m_FreeExtents.length; i++){
        if(m_FreeExtents[i].getReference().equals(ref)){
          name = m_FreeExtents[i].getVolumeGroupInfo().getUserAssignedLabel();
          break;
        }
      }
    }

    return name;
  }

  /**
   * Expects m_VolCandidate to be set. Returns the list index of its free extent, but only when
   * that entry has a candidate; otherwise -1.
   */
  private int getDefaultVolCandidateJListIndex(Vector freeCapacities) {

    int index = -1;

    for (int i = 0; i < freeCapacities.size(); i++) {
      if (m_StorageArrayInfo.getFreeExtentInfoFor(m_VolCandidate.getFreeExtentRef()).getReference().
        equals(((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).getFreeExtentInfo().getReference())) {
        if (((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).getVolumeCandidate() != null) {
          index = i;
          break;
        }
      }
    }

    return index;
  }

 /**
 * show the wizard to the user
 */
  private void showWizard(){
    boolean noSameVGCandidates = true;
    boolean noOtherVGCandidates = true;

    // Sizes the wizard to its preferred size and shows it once; the capacity dialogs below are
    // raised over the visible wizard.
    setSize(getPreferredSize());
   if(this.isVisible() == false){
      super.setVisible(true);
    }

    for(int i = 0; i < m_SameVGFreeCap.size(); i++){
      if(((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null){
        noSameVGCandidates = false;
          break;
      }
    }

    for(int i = 0; i < m_OtherVGFreeCap.size(); i++){
      if(((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null){
        noOtherVGCandidates = false;
        break;
      }
    }

    // No usable same-group or other-group candidate and no free drives: the dialog offers only OK,
    // and closing it closes the wizard.
    if((m_SameVGFreeCap.isEmpty() || noSameVGCandidates) && (m_OtherVGFreeCap.isEmpty() || noOtherVGCandidates) && !m_UnconfiguredCapacity){
      MessagePanelWithMixedContents messagePanelWithMixedContents = new MessagePanelWithMixedContents(
      Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
      Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"), 4,
      DialogPanel.ButtonOption.OK );
      messagePanelWithMixedContents.addHelpButton
        (m_HelpBroker, HELP_SNAPSHOT_LEGACY_NO_CAPACITY_EXISTS);

      messagePanelWithMixedContents.addDialogPanelListener(new DialogPanelListener() {
        public void panelClosed( DialogPanelEvent e ){
          dispatchEvent(new WindowEvent(CreateSnapshotWizard.this, WindowEvent.WINDOW_CLOSING));
        }
      });

      messagePanelWithMixedContents.showDialog(this,true);

    }else if(!m_SameVGFreeCap.isEmpty() && noSameVGCandidates){
        // Same-group extents exist but none has a candidate. The user is told about the base
        // group; OK continues with other capacity and Cancel closes the wizard.
        m_MessageParameters[0] = m_BaseVolGroupName;
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        MessagePanel messagePanel = new MessagePanel ( Resource.getString( "SS_TITLE_DYNAMIC_BASE_VOL_GROUP" ),
        MessageFormat.format(Resource.getString( "SS_DYNAMIC_BASE_VOL_GROUP"), m_MessageParameters) ,
        2, DialogPanel.ButtonOption.OK_CANCEL );

      messagePanel.setDefaultButton( DialogPanel.OK_LABEL );

      messagePanel.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed( DialogPanelEvent e ){
        DialogPanel panel = ( DialogPanel ) e.getSource();
        if(panel.getResponse().equals(DialogPanel.CANCEL_LABEL)){
              dispatchEvent(new WindowEvent(CreateSnapshotWizard.this, WindowEvent.WINDOW_CLOSING));
            }
            }
          });

      messagePanel.showDialog(this,true);

    }else if(m_SameVGFreeCap.isEmpty()){
           // No same-group extent at all: the message includes the minimum repository size, and
           // Cancel closes the wizard.
           m_MessageParameters[0] = m_BaseVolGroupName;
           m_MessageParameters[1] = (DisplayCapacity.format(m_Min_Repository_Size,
                                         true)).toString();
        m_MessageParameters[2] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[3] = null;
        MessagePanelWithMixedContents messagePanelWithMixedContents = new MessagePanelWithMixedContents
                (Resource.getString("SS_TITLE_NO_FREE_CAP_ON_VOL_GROUP"),
                 MessageFormat.format(Resource.getString("SS_NO_FREE_CAPACITY_ON_SAME_VOL_GROUP"), m_MessageParameters),
                 2, DialogPanel.ButtonOption.OK_CANCEL );
      messagePanelWithMixedContents.addHelpButton( m_HelpBroker, HELP_SNAPSHOT_LEGACY_NO_CAPACITY_EXISTS );

      messagePanelWithMixedContents.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed( DialogPanelEvent e ){
        DialogPanel panel = ( DialogPanel ) e.getSource();
        if(panel.getResponse().equals(DialogPanel.CANCEL_LABEL)){
              dispatchEvent(new WindowEvent(CreateSnapshotWizard.this, WindowEvent.WINDOW_CLOSING));
            }
          }
          });
      messagePanelWithMixedContents.showDialog(this,true);
    }

    // Whatever happened above, the OS warning dialog is shown every time the wizard opens.
    MessagePanelWithMixedContents messagePanelWithMixedContents = new MessagePanelWithMixedContents
        ( Resource.getString( "SS_TITLE_WARNING" ),
          Resource.getString( "SS_OS_WARNING" ),
          2, DialogPanel.ButtonOption.CLOSE );

    messagePanelWithMixedContents.addHelpButton( m_HelpBroker, SS_OS_WARNING_HELP );
    messagePanelWithMixedContents.showDialog(this,true);
  }

 /**
 * Enable or disable the Next/Finish button
 */
  void setNextFinish(boolean set){
    // Used by NameDocumentListener to gate Next on both names.
    m_NextFinishButton.setEnabled(set);
  }

 /**
 * SelectFreeCapListRenderer class implements the default
 * cell renderer for JList lists of Free extents.
 */
 class SelectFreeCapListRenderer extends DefaultListCellRenderer
 {
   /**
    * Renders each free extent with its capacity and group name, adding the RAID level unless the
    * group is a disk pool.
    */
   private Icon m_FreeCapLabelIcon = Resource.getIcon ("ICON_FREE_CAPACITY");

   public Component getListCellRendererComponent (JList list,
           Object value, int index, boolean isSelected, boolean cellHasFocus)
   {
     super.getListCellRendererComponent (list,
       value, index, isSelected, cellHasFocus);

     setIcon (m_FreeCapLabelIcon);

     // Show Free extent capacity, volume group name and raid level
     FreeExtentInfo freeExtentInfo = ((RepositoryVolumeCandidate)value).getFreeExtentInfo();
     // Writes the outer m_FormattedCapacity as a side effect, so painting a list changes that
     // shared field.
     m_FormattedCapacity = (DisplayCapacity.format(freeExtentInfo.getRawCapacity(),
       true)).toString();
     VolumeGroupInfo volumeGroupInfo = freeExtentInfo.getVolumeGroupInfo ();


     if (volumeGroupInfo.isDiskPool())
     {
         setText(MessageFormat.format
           (Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO_DISK_POOL"),
           m_FormattedCapacity,
           volumeGroupInfo.getUserAssignedLabel()));
     }
     else
     {
         setText (MessageFormat.format
          (Resource.getString ("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"),
           m_FormattedCapacity,
           volumeGroupInfo.getUserAssignedLabel(), new
           Integer (SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo,
           volumeGroupInfo))));
     }

     // Entries without a volume candidate are drawn disabled; valueChanged also refuses to select
     // them.
     if(((RepositoryVolumeCandidate)value).getVolumeCandidate() == null){
         setEnabled(false);
     }
     return this;
   }
 }

 /**
 * Complete CreateSnapshotVolume as a separate thread and let handler invoke Complete
 */
 private class CreateSnapshotVolumeTask extends BackgroundTask
 {
   /**
    * Holds copies of the wizard's values taken in onFinish. The wizard's schedule, name card and
    * path fields are still read live when the task runs.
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

   private CreateSnapshotVolumeTask(BackgroundTaskComplete backgroundTask,
     VolumeInfo baseVolume,
     VolumeCandidate repositoryCandidate,
     String snapshotName,
     String repositoryName,
     long repositoryCapacity,
     int thresholdWarning,
     long extentStart,
     long extentSize,
     RepositoryFullPolicy repFullPolicy,
     boolean mapping)
   {
     // The completion handler passed in receives the task's result.
     super(backgroundTask);

     this.m_BaseVolumeInfo = baseVolume;
     this.m_RepositoryCandidate = repositoryCandidate;
     this.m_SnapshotVolumeName = snapshotName;
     this.m_RepositoryVolumeName = repositoryName;
     this.m_RepositoryCapacity = repositoryCapacity;
     this.m_ThresholdWarning = thresholdWarning;
     this.m_ExtentStart = extentStart;
     this.m_ExtentSize = extentSize;
     this.m_RepositoryFullPolicy = repFullPolicy;
     this.m_Mapping = mapping;
   }

   public void performOp() throws ManagementOperationFailedException
   {
    // Runs on the background thread: creates the new group when needed, builds the optional
    // schedule descriptor, and then makes one createSnapshot call.
    OptionalScheduleCreationDescriptor optionalscheduleCreationDescriptor=new OptionalScheduleCreationDescriptor();
    OptionalParameter scheduleParameter=new OptionalParameter();

    Trace.println(63, Level.INFO,"CreateSnapshotWizard: Create Snapshot Volume");

    if(m_CreateNewVolumeGroup )
    {
        RAIDLevel raidLevel = (m_VolumeGroupNameCard.getSelectionType()
                         == 1
                         ?  m_AutoSelectionCard.getCurrentRaidLevel()
                         :  m_ManualSelectionCard.getCurrentRaidLevel());

        // Creates the group from the chosen candidate and name, refreshes so the new group can be
        // found by name, then points the candidate at the group's first free extent and marks it a
        // free extent selection.
        m_Facade.createVolumeGroup(m_RepositoryCandidate,
                                  m_VolumeGroupNameCard.getVolumeGroupName());

        //force refresh so that we can find the newly created volume
        //group
        m_Facade.refresh();

        VolumeGroupInfo newVg =
            m_Facade.getStorageArrayInfo()
                .getVolumeGroupInfoByName(m_VolumeGroupNameCard
                                    .getVolumeGroupName());

        m_RepositoryCandidate.setFreeExtentRef(
          (m_Facade.getStorageArrayInfo()
                           .getFreeExtentInfosInVolGroup(
                                    newVg.getVolumeGroupRef())[0]
                           .getFreeExtentRef()));
            m_RepositoryCandidate.getCandidateSelectionType().setValue(CandidateSelectionType.CANDIDATE_SEL_FREE_EXTENT);
    }

    if(m_SpecifySnapSchedulePanel.isScheduleSelected() )//Schedule is true
    {
        ScheduleCreationDescriptor scheduleCreationDescriptor=null;
        if(m_SpecifySnapSchedulePanel.isExistingScheduleOptionSelected())//existing schedule is true
        {
            // An existing schedule is wrapped in a new, enabled descriptor with the resnap action.
            // A new schedule uses the descriptor captured in onNextFinish.
            scheduleCreationDescriptor = new ScheduleCreationDescriptor ();
            scheduleCreationDescriptor.getAction().setValue(ScheduleAction.SCHED_ACTION_RESNAP);
            scheduleCreationDescriptor.setEnabled(true);
            scheduleCreationDescriptor.setSchedule(m_ExistingSchedule);
        }
        else // Newly created schedule is selected
        {
            scheduleCreationDescriptor = m_ScheduleCreationDescriptor;
        }

        // The descriptor is marked present and carries no target object.
        scheduleParameter.setValue(OptionalParameter.PARAMETER_PRESENT);
        optionalscheduleCreationDescriptor.setOption(scheduleParameter);
        OptionalParameter targetObjectParameter=new OptionalParameter();
        OptionalTargetObject targetObject=new OptionalTargetObject();
        targetObjectParameter.setValue(OptionalParameter.PARAMETER_ABSENT);
        targetObject.setOption(targetObjectParameter);
        targetObject.setObject (null);
        scheduleCreationDescriptor.setTargetObject(targetObject);
        optionalscheduleCreationDescriptor.setDescriptor(scheduleCreationDescriptor);

        // On the simple path a schedule forces partition mapping.
        if(m_SimpleJRadioButton.isSelected()) // Simple Path selected
             m_Mapping = true; // always do paritition mapping for simple path
        
        /*Now give out the command to the Facade with Optional Parameter Type*/
        m_Facade.createSnapshot(m_BaseVolumeInfo, 
                               m_RepositoryCandidate, 
                               m_SnapshotVolumeName,
                               m_RepositoryVolumeName, 
                               m_RepositoryCapacity, 
                               m_ThresholdWarning,
                               m_ExtentStart, 
                               m_ExtentSize,
                               m_RepositoryFullPolicy,
                               m_Mapping,
                               m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                               m_VolumeGroupNameCard.getVolumeGroupName(),
                               true,
                               optionalscheduleCreationDescriptor);
    }
    else
    {
        // Without a schedule the descriptor is marked absent and set to null, and createSnapshot
        // gets false in place of true.
        scheduleParameter.setValue(OptionalParameter.PARAMETER_ABSENT);
        optionalscheduleCreationDescriptor.setOption(scheduleParameter);
        optionalscheduleCreationDescriptor.setDescriptor(null);                

        /*Now give out the command to the Facade with Optional Parameter Type*/
        m_Facade.createSnapshot(m_BaseVolumeInfo, 
                               m_RepositoryCandidate, 
                               m_SnapshotVolumeName,
                               m_RepositoryVolumeName, 
                               m_RepositoryCapacity, 
                               m_ThresholdWarning,
                               m_ExtentStart, 
                               m_ExtentSize,
                               m_RepositoryFullPolicy,
                               m_Mapping,
                               m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                               m_VolumeGroupNameCard.getVolumeGroupName(),
                               false,                               
                               optionalscheduleCreationDescriptor);
    }                               
   }
 }

 /**
 * Handles the result of the snapshot creation task
 */
 private class CreateSnapshotVolumeComplete implements BackgroundTaskComplete
 {
   public void handleException (Exception e)
   {
    // If the user has selected Ok on this error dialog then close the wizard.
    WindowListener errorDialogCloseAction= new WindowAdapter ()
     {
    public void windowClosed (WindowEvent we)
    {
      // Closing the error dialog closes the wizard.
      dispatchEvent(new WindowEvent (CreateSnapshotWizard.this, WindowEvent.WINDOW_CLOSING));
    }
    };

    // Clears the busy window opened in onFinish before the error dialog appears; management
    // failures get the facade-specific dialog.
    closeBusyWindow ();

    if (e instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException exception = (ManagementOperationFailedException) e;
      ExceptionHandler.showDialog( CreateSnapshotWizard.this, exception, m_Facade,
      errorDialogCloseAction );
    }
    else
    {
      ExceptionHandler.showDialog(CreateSnapshotWizard.this,
         e, e.toString(),
         Resource.getString ("CREATE_SNAPSHOT_OP_MESSAGE"), m_Facade
         , errorDialogCloseAction);
    }
   }

   public void done ()
   {
      // On success the busy window closes, and closing the success dialog closes the wizard.
      closeBusyWindow ();
      MessagePanel messagePanel = new MessagePanel (Resource.getString("SS_TITLE_CREATE_SUCCESS"), Resource.getString("SNAPSHOT_CREATED_SUCCESS") ,3, DialogPanel.ButtonOption.OK);
      messagePanel.setDefaultButton( DialogPanel.OK_LABEL );

      messagePanel.addDialogPanelListener(new DialogPanelListener() {
        public void panelClosed( DialogPanelEvent e ){
           dispatchEvent(new WindowEvent(CreateSnapshotWizard.this, WindowEvent.WINDOW_CLOSING));
        }
      });
      messagePanel.setVisible( true );
      messagePanel.showDialog(CreateSnapshotWizard.this,true);
   }
 }

 /**
 * The document listener calls checkLength method when there is a change in the
 * name fields. This method enables the Next button only if both the volume and
 * repository names contain at least one non-blank character, otherwise disables it.
 */
 class NameDocumentListener implements DocumentListener
 {
   /**
    * Both insertions and removals re-check the two names.
    */
   public void insertUpdate(DocumentEvent e)
   {
     checkLength ();
   }

   public void removeUpdate(DocumentEvent e)
   {
     checkLength ();
   }

   // Unused. Ignore.
   public void changedUpdate(DocumentEvent e) {}

   /**
    * Enables Next only when both names hold at least one character other than a space. Example: "
    * " in either field disables it.
    */
   private void checkLength()
   {
     int snapDocLength = 0;
     int repDocLength = 0;
     boolean snapNameBlank = true;
     boolean repNameBlank = true;
     String snapName = null;
     String repName = null;

     snapDocLength = m_SnapshotVolumeNameJTextField.getDocument().getLength();
     repDocLength = m_RepositoryNameJTextField.getDocument().getLength();
     try
     {
       snapName = m_SnapshotVolumeNameJTextField.getDocument().getText(0, snapDocLength);
       repName = m_RepositoryNameJTextField.getDocument().getText(0, repDocLength);
     }
     catch(BadLocationException be) {
      Trace.println( 63, Level.SEVERE, " checkLength-bad location excep." );
     }

     // Only the space character counts as blank.
     for(int i = 0; i < snapName.length(); i++){
       if(snapName.charAt(i) != ' '){
         snapNameBlank = false;
         break;
       }
     }

     for(int i = 0; i < repName.length(); i++){
       if(repName.charAt(i) != ' '){
         repNameBlank = false;
         break;
       }
     }

     if (snapNameBlank == false && repNameBlank == false){
       setNextFinish(true);
     } else {
       setNextFinish(false);
     }
   }
 }

 /**
 * RepositoryVolumeCandidate holds FreeExtents and VolumeCandidates
 */
 class RepositoryVolumeCandidate{
   /**
    * Pairs a free extent with its volume candidate. A null candidate marks an extent the lists
    * show disabled and the selection logic skips.
    */
   FreeExtentInfo m_FreeExtentInfo = null;
   VolumeCandidate m_VolumeCandidate = null;
   public RepositoryVolumeCandidate(FreeExtentInfo freeExtent){
     m_FreeExtentInfo = freeExtent;
   }

   public void setVolumeCandidate(VolumeCandidate volumeCandidate){
     m_VolumeCandidate = volumeCandidate;
   }

   public FreeExtentInfo getFreeExtentInfo(){
     return m_FreeExtentInfo;
   }

   public VolumeCandidate getVolumeCandidate(){
     return m_VolumeCandidate;
   }
 }
 /**
  * Answers the schedule warning dialog from onNextFinish. Yes calls the base class directly, which
  * bypasses the schedule checks and the post-step checks in this class's override.
  */
 public void panelClosed( DialogPanelEvent event )
    {
        DialogPanel panel = ( DialogPanel ) event.getSource();
        if(panel.getResponse().equals(DialogPanel.YES_LABEL)) {
            super.onNextFinish();
        }
    }

}
