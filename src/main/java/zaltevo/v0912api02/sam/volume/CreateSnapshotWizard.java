/*
 * Runs a multi-card dialog that collects a snapshot name, a repository name, where the
 * repository's capacity comes from, a repository size as a percent of the base volume and, on the
 * advanced path, mapping, warning threshold and full policy, then creates a snapshot of one base
 * volume through the storage array facade. Asking to show the dialog first starts a background
 * load under a busy window. done() then sorts the free extents into candidate lists, builds every
 * card and finally shows the dialog with any capacity notices. Radio buttons, lists, spinners and
 * name fields all report to this object, which keeps the chosen volume candidate, names and
 * capacity in fields and rewrites the preview labels as they change. One four-slot parameter array
 * is shared by every MessageFormat call, the list renderer's included, so each caller refills all
 * four slots. Finish copies the collected values into a background task whose completion object
 * reports success or failure.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.WizardDialog;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.Utilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.FreeExtentRef;
import zaltevo.v0912api02.symbol.RepositoryFullPolicy;
import zaltevo.v0912api02.symbol.VolumeCandidate;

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
 *  Instantiates the Create Snapshot Wizard.
 *
 */
public class CreateSnapshotWizard extends WizardDialog implements ActionListener, 
                                                                  ChangeListener,
                                                                  ListSelectionListener,
                                                                  BackgroundTaskComplete
{
    /**
     * Turns a whole percentage into a fraction of the base capacity, for example 25 * 0.01 = 0.25.
     * buildFreeCapacityVectors also uses it on its own as the 1% floor for listing a free extent.
     */
    private static final double PERCENTAGE_FACTOR = 0.01;
    /**
     * Scales a size ratio back into whole percent in updateRepositoryCapPercentageMax, so a
     * candidate holding 30% of the base capacity yields 30.
     */
    private static final int PERCENTAGE_MULTIPLY = 100;


    /**
     * Bounds of the repository size spinner, in percent of the base volume. initializeComponents
     * applies the minimum, and updateRepositoryCapPercentageMax lowers the maximum further to what
     * the selected candidate can hold.
     */
    private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
    private static final int REP_CAPACITY_PERCENTAGE_MAX = 120;
    /**
     * Range applied to the warning threshold spinner in createSpecifyVolumeParamsCard, so the
     * threshold is always a whole percent from 1 to 100.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    /**
     * Spinner box attributes for maximum number of digits, pixel width, and
     * vertical spacing between components.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    private static final int SPINBOX_WIDTH = 60;
    /**
     * ASSOCIATED spacing sits between a label and the field it names, DIFFERENT closes off the
     * bottom of titled panels, and COMPONENT_TO_PANEL separates the larger blocks of a card. The
     * percent row doubles ASSOCIATED to 8 pixels horizontally.
     */
    private static final int ASSOCIATED_COMPONENTS_VERTICAL_SPACING = 4;
    private static final int DIFFERENT_PANEL_VERTICAL_SPACING = 8;
    private static final int COMPONENT_TO_PANEL_VERTICAL_SPACING = 16;

    /**
     * Resource keys of the wizard's cards. Card names are always looked up through
     * Resource.getString with these same key texts, and the lookups must agree because showingCard
     * and showedCard pick their branch by comparing names with equals.
     */
    private static final String INTRODUCTION = "SS_INTRODUCTION_CARD";
    private static final String SPECIFY_NAMES = "SS_NAMES_CARD";
    private static final String ALLOCATE_CAPACITY = "SS_ALLOCATE_CAP_CARD";
    private static final String SPECIFY_REPOSITORY_CAPACITY = "SS_SPECIFY_REP_CAP_CARD";
    private static final String SPECIFY_VOLUME_PARAMS = "SS_SPECIFY_VOL_PARAMS_CARD";
    private static final String FINAL_PREVIEW = "SS_PREVIEW_CARD";
    private static final String SPECIFY_VOLUME_GROUP_PARAMS = "SS_SPECIFY_VOL_GROUP_PARAMS_CARD";
    /**
     * Unit text fetched once when the class loads. It is reused by every capacity label and by the
     * list renderer.
     */
    private static String GB_CAPACITY_UNIT = DisplayCapacity.getGBCapacityUnitAsString();

    /**
     * Smallest raw capacity a free extent may have to be listed at all. The constructor replaces
     * this initial value with the array's feature parameter before any extent is filtered.
     */
    private double m_Min_Repository_Size = 8388608;//8 mbytes

    /**
     * m_AdvancedPath chooses the longer card sequence. m_CreateNewVolumeGroup is set when the
     * unconfigured capacity button is chosen. m_UnconfiguredCapacity records that the array has
     * free drives, which also decides whether the volume group card exists.
     */
    private boolean m_AdvancedPath =  false;
    private boolean m_PartitionMapping = false;
    private boolean m_FailSnapshot= true;
    private boolean m_CreateNewVolumeGroup = false;
    private boolean m_UnconfiguredCapacity = false;

    /**
     * Warning threshold percent. It starts from the shared default, seeds the threshold spinner
     * and is passed unchanged to the create call.
     */
    private int m_ThresholdWarning = SamUtilities.getDefaultWarningThresholdPercent();
    /**
     * Extent start stays 0 and the extent size is set to the base volume's capacity in the
     * constructor. Both go to the create call as they are.
     */
    private long m_ExtentStart = 0;
    private long m_ExtentSize;
    /**
     * Package-visible so that NameDocumentListener can read their documents. The trimmed copies in
     * m_SnapshotVolumeName and m_RepositoryName are refreshed only by the update...NameLabel
     * methods.
     */
    JTextField m_SnapshotVolumeNameJTextField = new JTextField();
    JTextField m_RepositoryNameJTextField = new JTextField();
    private String m_SnapshotVolumeName = "";
    private String m_RepositoryName = "";
    /**
     * Each list shows the RepositoryVolumeCandidate entries of one vector: extents in the base
     * volume's group, or extents in other groups. Only one list is enabled at a time, following
     * the chosen radio button.
     */
    private JList m_SameVolGroupJList = new JList();
    private JList m_OtherVolGroupJList = new JList();
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    private SpinBox m_RepositoryCapacityPercentageSpinner = new SpinBox();
    /**
     * Repository size as chosen on the spinner. m_RepositoryCapacity is always recomputed from it
     * as percent * 0.01 * base capacity, in the base capacity's units, and is held as a double
     * until Finish truncates it to long.
     */
    private int m_RepositoryCapacityPercentage =
        SamUtilities.getDefaultRepositorySizePercent();
    private double m_RepositoryCapacity = 1;
    /**
     * Name of the card last passed to showingCard. onNextFinish reads it to decide whether Next
     * must be disabled.
     */
    private String m_ShowingCard = Resource.getString("SS_INTRODUCTION_CARD");
    /**
     * Listed free extents, split by whether their volume group is the base volume's.
     * buildFreeCapacityVectors fills them once, and they back the two JLists.
     */
    private Vector m_SameVGFreeCap = new Vector();
    private Vector m_OtherVGFreeCap = new Vector();
    private TextAreaNoFocus m_SimpleTextArea = new TextAreaNoFocus();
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
     * Created only by createSpecifyVolumeGroupParamsCard, so it stays null unless the array has
     * free drives. Every use sits behind m_CreateNewVolumeGroup or that card, and both require
     * those drives.
     */
    private VolumeCandidatePanel m_VolumeCandidateJPanel = null;
    private VolumeInfo m_BaseVolume;
    private int m_BaseVolGroupSeqNum;
    StorageArrayFacade m_Facade ;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Every free extent the array reported, set in buildFreeCapacityVectors and scanned later by
     * getVolCandidateSeqNum to find an extent's volume group.
     */
    private FreeExtentInfo[] m_FreeExtents = null;
    /**
     * Candidate that will hold the repository. It is null while unconfigured capacity is chosen
     * and no candidate has been picked on the volume group card, or when no listed extent has a
     * candidate.
     */
    private VolumeCandidate m_VolCandidate = null;

    /**
     * Volume candidate per free extent, searched by getVolumeCandidateInfo. It is null until
     * assigned, and buildFreeCapacityVectors dereferences it, so it must be filled before done()
     * runs.
     */
    VolumeCandidateInfo[] m_FEVolCandidateInfos = null;
    //general object array for message format and messagebox parameters:
    private Object[] m_MessageParameters = new Object[4];
    /**
     * Scratch holder for the last formatted capacity, shared by all label builders and the
     * renderer. Its value only matters for the format call that follows each assignment.
     */
    private String m_FormattedCapacity = "0";
    /**
     * Null whenever no busy window is up. closeBusyWindow resets it so that the next
     * showBusyWindow creates a fresh window.
     */
    private BusyWindow m_BusyWindow;
    private HelpBroker m_HelpBroker;
    /**
     * Owner for the busy window and for error dialogs raised before the wizard itself is visible.
     */
    private Window m_Parent;

    /**
      *Creates the wizard for the given base volume.
      */
        public CreateSnapshotWizard(Window parent, StorageArrayFacade facade, VolumeInfo vInfo, HelpBroker helpBroker){
        // Only stores the facade, the base volume and values derived from them. No card is built
        // here, because cards need the candidate list that setVisible(true) loads in the
        // background.
        super(parent,
              Resource.getString("CREATE_SNAPSHOT_TITLE"),
              helpBroker, Resource.getString("SNAPSHOT_INITIAL_HELP_TOPIC"));
        Trace.println(63, "CreateSnapshot: Base Volume: "+vInfo.getUserAssignedLabel());
        m_Parent = parent;
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // The array's own minimum repository size overrides the field's initial value, so it
        // governs which free extents buildFreeCapacityVectors lists.
        m_Min_Repository_Size = m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();
        m_BaseVolume = vInfo;
	// Sequence number of the base volume's group. It is shown on the allocation and volume group
	// cards and in the capacity notices of showWizard.
	m_BaseVolGroupSeqNum = m_BaseVolume.getVolumeGroupInfo().getSequenceNum();
        // The whole base capacity is sent as the extent size. It is not recomputed when the
        // repository percentage changes.
        m_ExtentSize = m_BaseVolume.getCapacity();
        m_HelpBroker = helpBroker;
        }//end constructor

    /** Calls function based action caused by the Radio Buttons, or text entry
     * for Volume Names.
     *@param action contains information about the source.
     */
    public void actionPerformed(ActionEvent action){
        // Dispatches by comparing the event source with each component this wizard registered
        // itself on. A source that matches nothing is ignored.
        Object source = action.getSource();
            //if change    to Simple path:
        if (source == m_SimpleJRadioButton){
            //reset so can display for Advanced if users changes paths at this point
            m_AdvancedPath = false;
            // The mapping, threshold and policy preview lines only describe choices made on the
            // advanced volume parameters card. They are hidden on the simple path and shown again
            // if the user switches back.
            m_MappingLabel.setVisible(false);
            m_ThresholdWarningLabel.setVisible(false);
            m_RepositoryFullLabel.setVisible(false);
            // Whichever path is picked, Next from the introduction card leads to the names card.
            // Later cards branch on m_AdvancedPath.
            setNextCard(Resource.getString("SS_NAMES_CARD"));
        }
        //if change to Advanced path:
        else if (source == m_AdvancedJRadioButton){
                m_AdvancedPath = true;
                m_MappingLabel.setVisible(true);
                m_ThresholdWarningLabel.setVisible(true);
                m_RepositoryFullLabel.setVisible(true);
                setNextCard(Resource.getString("SS_NAMES_CARD"));
        }
        else if (source == m_SnapshotVolumeNameJTextField){
            // Enter in a name field refreshes the stored trimmed name and the preview labels
            // straight away. Typing alone only toggles Next through NameDocumentListener.
            updateSnapshotVolumeNameLabel();
        }
        else if (source==m_RepositoryNameJTextField){
            updateRepositoryVolumeNameLabel();
        }
        //if change to Same Free Capacity path:
        else if (source == m_SameFreeCapacityJRadioButton){
                // Leaving unconfigured capacity, so the volume group card is no longer in the
                // path. Only the list belonging to this choice stays enabled.
                m_CreateNewVolumeGroup = false;
                m_SameVolGroupJList.setEnabled(true);
		//selects default; so clear selection and disable other list:
                m_OtherVolGroupJList.clearSelection();
                m_OtherVolGroupJList.setEnabled(false);
		// m_VolCandidate must be set before the next line, because
		// getDefaultVolCandidateJListIndex matches list entries against m_VolCandidate's free
		// extent.
		m_VolCandidate = (getPreferredFreeExtentInfo(m_SameVGFreeCap)).getVolumeCandidate();
		// Selecting the index fires valueChanged, which sets m_VolCandidate from the entry, here
		// the same candidate, and refreshes the dependent labels as well.
		m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
		//update labels: vol group name, capacity left over, rep cap percentage max
                if (m_VolCandidate != null){
                    updateCapacityUsedFromLabel();
                    updateFreeCapacityLocLabel();
                    updateFreeCapacityRemainingLabel();
                    updateRepositoryCapPercentageMax();
                }
	}
        //if change to Other Free Capacity path:
        else if (source == m_OtherFreeCapacityJRadioButton){
                m_CreateNewVolumeGroup = false;
                m_OtherVolGroupJList.setEnabled(true);
		//selects default; so clear selection and disable other list:
                m_SameVolGroupJList.clearSelection();
                m_SameVolGroupJList.setEnabled(false);
		m_VolCandidate = (getPreferredFreeExtentInfo(m_OtherVGFreeCap)).getVolumeCandidate();
		m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
		//update labels: vol group name&RAIDlevel, capacity left over, rep cap % max
                if (m_VolCandidate!= null){
                    updateCapacityUsedFromLabel();
                    updateFreeCapacityLocLabel();
                    updateFreeCapacityRemainingLabel();
                    updateRepositoryCapPercentageMax();
                }
        }
        //if change to Unconfigured Capacity path:
        else if (source == m_UnconfiguredCapacityJRadioButton){
                // The repository will go on a new volume group. The candidate stays null until the
                // volume group card's panel reports a selection through valueChanged, or until
                // showedCard or onFinish reads the panel.
                m_CreateNewVolumeGroup = true;
                m_VolCandidate = null;
                m_SameVolGroupJList.clearSelection();
                m_SameVolGroupJList.setEnabled(false);
                m_OtherVolGroupJList.clearSelection();
                m_OtherVolGroupJList.setEnabled(false);
        }
        //if change to Automatic Mapping:
        else if (source == m_AutomaticMappingJRadioButton){
                m_PartitionMapping = false;
                // Rebuilds the preview mapping line with only slot 0 set. The other slots are
                // nulled so that values left by other formatters cannot reach the pattern.
                m_MessageParameters[0] =  Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
                m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
                 m_MappingLabel.setText(MessageFormat.format(Resource.getString(
                   "SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));
                m_MappingLabel.revalidate();
        }
        //if change to Partition Mapping:
        else if (source == m_PartitionMappingJRadioButton){
                m_PartitionMapping = true;
               m_MessageParameters[0] =  Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
                m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
               m_MappingLabel.setText(MessageFormat.format(Resource.getString(
                   "SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));
              m_MappingLabel.revalidate();
        }
        //if change to Fail Snapshot:
        else if (source == m_FailSnapshotJRadioButton){
                // Only the flag and the preview text change here. onFinish turns m_FailSnapshot
                // into the policy value sent to the array.
                m_FailSnapshot = true;
               m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
                m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
                 m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString(
                   "SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));
              m_RepositoryFullLabel.revalidate();
        }
        //if change to Fail Base:
        else if (source == m_FailBaseJRadioButton){
                m_FailSnapshot = false;
               m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
                m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
                 m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString(
                   "SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));
                m_RepositoryFullLabel.revalidate();
        }

    }//end actionPerformed

/**
 * updates labels and variables that depend on the Spin Box values
 */
    public void stateChanged(ChangeEvent event){
        // Spinner changes keep the stored percentages and every label derived from them current,
        // so the preview card never needs recomputing.
        Object source = event.getSource();
        if (source == m_RepositoryCapacityPercentageSpinner) {
            m_RepositoryCapacityPercentage = m_RepositoryCapacityPercentageSpinner.getValue();
            // For example 25% of a base capacity of 400,000,000 gives 0.25 * 400,000,000 =
            // 100,000,000, kept as a double until Finish truncates it.
            m_RepositoryCapacity = m_RepositoryCapacityPercentage*PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();
            updateRepositoryCapacityValueLabel();
            // The remaining free capacity is the candidate's usable size minus the new repository
            // size, so it must be refreshed after m_RepositoryCapacity changes.
            updateFreeCapacityRemainingLabel();
        }
        else if(source == m_ThresholdWarningPercentageSpinner){
                // The threshold only feeds the preview label and the create call. No other value
                // depends on it.
                m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
                updateThresholdWarningLabel();
        }
    }//end stateChanged
    /**
     * calls handler function to update associated labels on List Selection
     */
    public void valueChanged(ListSelectionEvent listEvent){
        // Handles the two free capacity lists and the new volume group panel. Any of them may
        // change m_VolCandidate, after which the shared labels are refreshed at the end.
        Object source = listEvent.getSource();

        //if they actually clicked in Same Vol Group list box, they may
        //have taken it out of "No Drives" mode, so handle this case:
        if (source == m_SameVolGroupJList){
            //if they clicked into List Box, but didn't change the selection, will be == -1
            if ((! listEvent.getValueIsAdjusting()) && (m_SameVolGroupJList.getSelectedIndex() >= 0)){
                //either they made a real selection, or made empty into mode with something to select:
                if (((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate() != null){
                    //real selection:
                    m_VolCandidate = ((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate();
                }
                else {
                // clicked into "No Drives" mode; reselect the default entry:
                m_SameVolGroupJList.clearSelection();
                // Reselecting fires this listener again with the default entry. Its candidate is
                // non-null by getDefaultVolCandidateJListIndex's rule, or the index is -1 and the
                // selected index check stops it, so the re-entry ends there.
                m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                }
            }
        }//end if Same list selected
        else if (source == m_OtherVolGroupJList){
            // This branch does not test getValueIsAdjusting, so it also runs on intermediate
            // events while a selection is being made, not only on the final one.
            if (m_OtherVolGroupJList.getSelectedIndex() >= 0){
                if (((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate() != null){
                    m_VolCandidate = ((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate();
                }
                 else {
                 m_OtherVolGroupJList.clearSelection();
                 m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
                 }
            }
        }
        else if (source == m_VolumeCandidateJPanel){
            if (m_CreateNewVolumeGroup){
                // The panel's candidate replaces the list choice only while unconfigured capacity
                // is chosen. A panel event in any other mode leaves m_VolCandidate alone.
                m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
                //as long as vol candidate not null, Finish enabled for:
                m_NextFinishButton.setEnabled((m_VolCandidate != null));
            }
        }
        //update labels that depend upon m_VolCandidate, as long as it is not null:
        if (m_VolCandidate != null){
            // With a candidate in place, the used-from text, the location text, the remaining free
            // capacity and the spinner's upper bound are all recomputed from its usable size.
            updateCapacityUsedFromLabel();
            updateFreeCapacityLocLabel();
            updateFreeCapacityRemainingLabel();
            updateRepositoryCapPercentageMax();
        }
    }//end valueChanged

/**
 * Makes a call to JAL to get candidate list before showing the wizard.
 */
    public void setVisible (boolean show){
        // Showing is deferred. The background load and then done() build the cards and call
        // showWizard, which shows the dialog through super.setVisible, not this method, so the
        // load is not started again.
        if (show == true) {
		getFEVolCandidateInfos (m_Parent);
		//showWizard is called from done() once the candidates are loaded
        }
        else {
        	// Hiding needs no load, so it passes straight to the dialog.
        	super.setVisible(false);
        }
    }//end setVisible
/**
 * Handles exceptions.
 */
 public void handleException(final Exception e){
        // Error path of the background candidate load. The busy window is closed first so that it
        // does not cover the error dialog.
        CreateSnapshotWizardClosure handlerCallback = new CreateSnapshotWizardClosure(this);

		//close busy window:
        closeBusyWindow();

        // Before showWizard has run the wizard is not on screen, so the dialog is owned by the
        // parent window instead.
        Window owner = this;
        if (isVisible() == false){
            owner = m_Parent;
        }

        // Management failures use the handler overload that takes the exception itself. Any other
        // exception is shown with its toString text under the free extent operation message.
        if (e instanceof ManagementOperationFailedException){
            ManagementOperationFailedException volumeException =
                (ManagementOperationFailedException) e;
            ExceptionHandler.showDialog(owner, volumeException, m_Facade, handlerCallback);
        }
        else{
            ExceptionHandler.showDialog(owner, e, e.toString(),
                Resource.getString("CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE"), m_Facade, handlerCallback);
        }
    }//end handleException

/**
 *  Called when the background task getting the volume candidate list is completed.
 */
 public void done(){

           // Order matters. initializeComponents fills the candidate vectors, m_VolCandidate and
           // the default names, which every create...Card method reads while building its labels.
           initializeComponents();

            createIntroductionCard();
            createSpecifyNamesCard();
            createAllocateCapacityCard();
            createSpecifyRepositoryCapacityCard();
            createSpecifyVolumeParamsCard();
            // The volume group card and its candidate panel exist only when the array has free
            // drives. Without them the unconfigured button stays disabled, so no path can reach
            // that card.
            if (m_UnconfiguredCapacity) {createSpecifyVolumeGroupParamsCard();}
            createFinalPreviewCard();

            // The busy window is closed only after every card is built. showWizard then sizes the
            // dialog to the finished cards.
            setNextCard(Resource.getString("SS_NAMES_CARD"));  //introduction card is default.

            closeBusyWindow();
		showWizard();
 }//end done

    /** Used to display appropriate Back buttons for different paths.
     * @param card type of card
     */
    protected void showingCard(String card){
        // Next is re-enabled on every card. The volume group card then restricts it again, and
        // onNextFinish and NameDocumentListener disable it in their own cases.
        m_ShowingCard = card;
        m_NextFinishButton.setEnabled(true);
        if(card.equals(Resource.getString("SS_INTRODUCTION_CARD")))
        {
                    setTitle(Resource.getString("SS_TITLE_INTRO"));
        }
        if (card.equals(Resource.getString("SS_NAMES_CARD"))){
            setTitle(Resource.getString("SS_TITLE_NAMES"));
            setBackCard(Resource.getString("SS_INTRODUCTION_CARD"));
        }
        else if (card.equals(Resource.getString("SS_ALLOCATE_CAP_CARD"))){
            setTitle(Resource.getString("SS_TITLE_ALLOCATE_CAP"));
            setBackCard(Resource.getString("SS_NAMES_CARD"));
        }
        else if (card.equals(Resource.getString("SS_SPECIFY_REP_CAP_CARD"))){
            setTitle(Resource.getString("SS_TITLE_REPOSITORY_CAP"));
            // The repository capacity card is reached from three places. Back must return to the
            // volume group card after a new group, to the allocation card on the advanced path,
            // and to the names card on the simple path.
            if (m_CreateNewVolumeGroup){
                setBackCard(Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD"));
            }
            else if (m_AdvancedPath){
                setBackCard(Resource.getString("SS_ALLOCATE_CAP_CARD"));
            }
            else {
                setBackCard(Resource.getString("SS_NAMES_CARD"));
            }
        }
        else if (card.equals(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD"))){
            setTitle(Resource.getString("SS_TITLE_VOLUME_PARAM"));
                setBackCard(Resource.getString("SS_SPECIFY_REP_CAP_CARD"));
        }
        else if (card.equals(Resource.getString("SS_PREVIEW_CARD"))){
            setTitle(Resource.getString("SS_TITLE_PREVIEW"));
                // The advanced preview shows the three parameter lines and steps back to the
                // volume parameters card. The simple preview keeps them hidden and steps back to
                // repository capacity.
                if (m_AdvancedPath){
                    m_MappingLabel.setVisible(true);
                    m_ThresholdWarningLabel.setVisible(true);
                    m_RepositoryFullLabel.setVisible(true);
                    setBackCard(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD"));
                }
                else {
                    setBackCard((Resource.getString("SS_SPECIFY_REP_CAP_CARD")));
                }
        }
        else if (card.equals(Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD"))){
            setTitle(Resource.getString("SS_TITLE_VOL_GROUP_PARAM"));
            setBackCard(Resource.getString("SS_ALLOCATE_CAP_CARD"));
            // Next stays off until the panel yields a candidate. valueChanged turns it on once a
            // selection gives one.
            m_NextFinishButton.setEnabled(m_VolCandidate != null);
	    //force to only have same RAID level as base vol's volume group:
	    m_VolumeCandidateJPanel.overrideDefaultRAIDLevel(
	      m_BaseVolume.getRaidLevel());
	    // The RAID level is overridden before the tables are filled, so the candidates offered
	    // match the base volume's RAID level.
	    m_VolumeCandidateJPanel.populateTables();
        }
    }//end showingCard

    /** Used to display appropriate Next button for different paths.
     * @param cardName current card name
     */
       protected void showedCard(String cardName){
            // Chooses the card that Next leads to, given the card's name. The target depends on
            // the path flags, and for the names card also on whether both names pass
            // verifyUserAssignedLabel.
            if (cardName.equals(Resource.getString("SS_INTRODUCTION_CARD")))
                {
                     setNextCard(Resource.getString("SS_NAMES_CARD"));
                }
            else if (cardName.equals(Resource.getString("SS_NAMES_CARD")))
              {
                // The trimmed names are taken from the fields before the check, so the labels and
                // the later create call use what is shown.
                updateSnapshotVolumeNameLabel();
                updateRepositoryVolumeNameLabel();
		//only go to following card types if name doesn't exist as user-assigned name
		//in array.  verifyUserAssignedLabel also puts up a message
		//box if entered invalid name or existing name.
                if(verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim())){
                        // A rejected snapshot name keeps Next on the names card.
                        // verifyUserAssignedLabel has already shown the message, and the
                        // repository name is then not checked.
                        setNextCard(Resource.getString("SS_NAMES_CARD"));
                }
                else if(verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim())){
                        setNextCard(Resource.getString("SS_NAMES_CARD"));
                }
                else{
                    if (m_AdvancedPath)
                     {
                        setNextCard(Resource.getString("SS_ALLOCATE_CAP_CARD"));
                     }
                    else
                     {
                        setNextCard(Resource.getString("SS_SPECIFY_REP_CAP_CARD"));
                     }
                }//end else (names legit)
                // Next is turned back on after names pass or fail, so the user can correct them
                // and try again. NameDocumentListener turns it off for blank fields.
                if (! m_NextFinishButton.isEnabled()){m_NextFinishButton.setEnabled(true);}
              }
           else if (cardName.equals(Resource.getString("SS_ALLOCATE_CAP_CARD")))
                {
                    // A new volume group first needs its RAID and drive parameters, so the volume
                    // group card comes before repository capacity. The panel's current candidate
                    // is read at once.
                    if (m_CreateNewVolumeGroup)
		            {
			          setNextCard(Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD"));
		               m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();
        	        }
        	        else
		              setNextCard(Resource.getString("SS_SPECIFY_REP_CAP_CARD"));
               }
            else if (cardName.equals(Resource.getString("SS_SPECIFY_REP_CAP_CARD")))
               {
                    // Only the advanced path visits the volume parameters card. The simple path
                    // goes from repository capacity straight to the preview.
                    if (m_AdvancedPath)
                     {
                    setNextCard(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD"));
                     }
                    else
                     {
                        setNextCard(Resource.getString("SS_PREVIEW_CARD"));
                     }
               }
            else if (cardName.equals(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD")))
                {
                     setNextCard(Resource.getString("SS_PREVIEW_CARD"));
                }
            else if (cardName.equals(Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD")))
                {
            	        setNextCard(Resource.getString("SS_SPECIFY_REP_CAP_CARD"));
            }
    }//end showedCard

    /** Checks both names (via verifyUserAssignedLabel) before going back;
        otherwise leaves the Back button with its default behavior.
    */
    protected void onBack(){
        //note: if this condition is satisfied, verifyUserAssignedLabel
        //displays a message box and the card stays where it is:
        if(verifyUserAssignedLabel(m_SnapshotVolumeNameJTextField.getText().trim())){
            // A rejected name keeps the current card, since super.onBack is then not called. Both
            // checks read the text fields directly, so they run whichever card is showing.
            return;
        }
        else if(verifyUserAssignedLabel(m_RepositoryNameJTextField.getText().trim())){
            return;
        }
        else {super.onBack();}
    } //end onBack
/**
 * handles special cases for next/finish
 */
    protected void onNextFinish(){
        // Lets the base dialog advance first, then may disable Next on the card now recorded in
        // m_ShowingCard.
        super.onNextFinish();
        // if name is blank, and next is clicked and card is not called showingCard
        // (because name card is still displayed), then this is the only way to
        // disable the next button, as must leave next enabled for user to get to
        // final preview card:
        if(((m_ShowingCard.equals(Resource.getString("SS_NAMES_CARD")))
           && (m_SnapshotVolumeNameJTextField.getText().trim().length() == 0)) || 
	   	(m_RepositoryNameJTextField.getText().trim().length() == 0)){
                           m_NextFinishButton.setEnabled(false);
        }
        // if next is clicked from Specify Volume Group Params card, but user
        // has not made a Volume Candidate panel selection, disable next;
        // it performs the same function as for the Names card case above.
        else if((m_ShowingCard.equals(Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD")))
           && (m_VolCandidate == null)){m_NextFinishButton.setEnabled(false);}
    }//end onNextFinish

    /** Gathers details of user selections for parameters and volume
     * names and passes to JAL to send to s-m for execution.
     */
    protected void onFinish(){
       // Runs on the preview card's Finish. The busy window goes up before the create task starts,
       // and the completion object closes it.
       RepositoryFullPolicy repFullPolicy = new RepositoryFullPolicy();
       showBusyWindow(this);
       //2 = fail snapshot, 1 = fail base
       if (m_FailSnapshot){repFullPolicy.setValue(2);}
       else {repFullPolicy.setValue(1);}
        //in case of the path where user selects UnConfigured, but then clicks
        //in the list after that, it will no longer be valid, so reassign to m_VolCandidate:
        if (m_CreateNewVolumeGroup) {m_VolCandidate = m_VolumeCandidateJPanel.getVolumeCandidate();}
      // Without a candidate there is nothing to place the repository on, so only a trace line is
      // written and no task starts.
      if (m_VolCandidate != null){
           // Tracing is tested once so that none of these strings is built unless channel 63 is
           // active.
           if (Trace.isTracing(63)){
               Trace.println(63,"CreateSnapshot: Base: Name- "+m_BaseVolume.getUserAssignedLabel());
               Trace.println(63,"CreateSnapshot: Snapshot: Name- "+m_SnapshotVolumeName);
               Trace.println(63,"CreateSnapshot: Repository Data: Name- "+m_RepositoryName);
               Trace.println(63,"CreateSnapshot: Repository Data: Capacity- "+m_RepositoryCapacity);
	       Trace.println(63,"CreateSnapshot: Repository Data: Warning Threshold- "+m_ThresholdWarning);
               Trace.println(63,"CreateSnapshot: Repository Data: Extent Start- "+m_ExtentStart);
               Trace.println(63,"CreateSnapshot: Repository Data: Extent Size- "+m_ExtentSize);
               Trace.println(63,"CreateSnapshot: Repository Data: RepositoryFullPolicy- "+repFullPolicy.getValue());
                Trace.println(63,"CreateSnapshot: Repository Data: Partition Mapping- "+m_PartitionMapping);
               Trace.println(63,"CreateSnapshot: Repository Data: Raid Level- "+m_VolCandidate.getRaidLevel().getValue());
               Trace.println(63,"CreateSnapshot: Repository Data: Tray Loss Protection- "+m_VolCandidate.getTrayLossProtection());
               Trace.println(63,"CreateSnapshot: Repository Data: Raw Size- "+m_VolCandidate.getRawSize());
               Trace.println(63,"CreateSnapshot: Repository Data: Usable Size- "+m_VolCandidate.getUsableSize());
               Trace.println(63,"CreateSnapshot: Repository Data: Drive Count- "+m_VolCandidate.getDriveCount());
               Trace.println(63,"CreateSnapshot: Repository Data: Volume Candidate Selection Type: "+ m_VolCandidate.getCandidateSelectionType().getValue());
           }

	   // The task gets copies of the current values, so later edits in the dialog do not alter the
	   // request. For example a repository capacity of 150000000.45 becomes 150000000 in the
	   // (long) cast.
	   new CreateSnapshotVolumeTask(
               this, new CreateSnapshotVolumeComplete(),
               m_BaseVolume,
               m_VolCandidate,
               m_SnapshotVolumeName,
               m_RepositoryName,
               (long)m_RepositoryCapacity,
               m_ThresholdWarning,
               m_ExtentStart,
               m_ExtentSize,
               repFullPolicy,
	       m_PartitionMapping).start();

        }//end if not null
	else
       {Trace.println(63, "CreateSnapshot: no Volume Candidate");}
    }//end onFinish
    /**
     * Creates first card with intro text, icon, and default button selections.
      */
        private void createIntroductionCard(){
       // Builds the first card: an icon on the left, then the intro text and the Simple/Advanced
       // choice. initializeComponents has already chosen which buttons are enabled and selected.
       JPanel introPanel = new JPanel();
        JPanel iconPanel = new JPanel();
        Container aRadioButtonsContainer = new JPanel();
        Container selPathArea = new JPanel();
        TextAreaNoFocus selPathLabel =
            new TextAreaNoFocus(introPanel.getBackground(),
            Resource.getString("SS_INTRO_CARD_INTRO_TEXT"));
        TextAreaNoFocus aRadioAdvancedTextArea =
            new TextAreaNoFocus(introPanel.getBackground(),
            Resource.getString("RADIOBUTTON_ADVANCED_TEXT"));
        ButtonGroup radioButtonsButtonGroup = new ButtonGroup();

        JLabel xiconJLabel = new WorkaroundJLabel();

        introPanel.setLayout(new BorderLayout());

        xiconJLabel.setText("");
        // The icon comes from this class's own resources, while the preview card's icons come from
        // SamResource's global set.
        xiconJLabel.setIcon(Resource.getIcon(getClass(), "ICON_SNAPSHOT_WIZARD"));

        iconPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 10));
        iconPanel.add(xiconJLabel);

        selPathArea.setLayout(new BorderLayout());
       selPathArea.add(selPathLabel, BorderLayout.NORTH);

        // Both path buttons report to actionPerformed, which sets m_AdvancedPath and the
        // visibility of the preview lines.
        m_SimpleJRadioButton.addActionListener(this);
        m_AdvancedJRadioButton.addActionListener(this);
        m_SimpleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SIMPLE_MNEMONIC"));
        m_AdvancedJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ADVANCED_MNEMONIC"));

        radioButtonsButtonGroup.add(m_SimpleJRadioButton);
        radioButtonsButtonGroup.add(m_AdvancedJRadioButton);

        // A single-column grid with glue rows above and below keeps each path button directly over
        // its description.
        aRadioButtonsContainer.setLayout(new GridLayout(0,1));

        aRadioButtonsContainer.add(Box.createVerticalGlue());
        aRadioButtonsContainer.add(m_SimpleJRadioButton);
        // The Simple description is a field, not a local, because initializeComponents enables it
        // together with the Simple button.
        m_SimpleTextArea.setBackground(introPanel.getBackground());

        m_SimpleTextArea.setText(Resource.getString("RADIOBUTTON_SIMPLE_TEXT"));
        aRadioButtonsContainer.add(m_SimpleTextArea);
        aRadioButtonsContainer.add(m_AdvancedJRadioButton);
        aRadioButtonsContainer.add(aRadioAdvancedTextArea);
        aRadioButtonsContainer.add(Box.createVerticalGlue());

        selPathArea.add(aRadioButtonsContainer, BorderLayout.CENTER);
        introPanel.add(iconPanel, BorderLayout.WEST);
        introPanel.add(selPathArea, BorderLayout.CENTER);

        // Card name, panel and help topic are registered together. The name is the same key text
        // that showingCard and showedCard compare against.
        addCard(
            introPanel,
            Resource.getString("SS_INTRODUCTION_CARD"),
                Resource.getString("SS_INTRO_CARD_HELP_TOPIC"));

    }//end createIntroductionCard

    /**
        *Creates the second card which allows specification of the snapshot and repository names.
        */
        private void createSpecifyNamesCard(){
    	    // Builds the names card. It shows the base volume's label, with a fixed-size field for
    	    // the snapshot name and one for the repository name, each tied to its label mnemonic.
    	    JPanel specifyNamesPanel = new JPanel();
            JComponent specifyNamesJTextArea =
                new TextAreaNoFocus(specifyNamesPanel.getBackground(),
                Resource.getString("SS_NAMES_CARD_INSTRUCTION_TEXT"));
            WorkaroundJLabel baseVolNameJLabel = new WorkaroundJLabel();
            WorkaroundJLabel snapshotNameJLabel = new WorkaroundJLabel(Resource.getString("SS_VOLUME_NAME_LABEL"));
            WorkaroundJLabel repositoryNameJLabel = new WorkaroundJLabel(Resource.getString("SS_REPOSITORY_NAME_LABEL"));
            Container specifyNamesPanelBox = new Box(BoxLayout.Y_AXIS);

            specifyNamesPanel.setLayout(new BorderLayout());

            m_SnapshotVolumeNameJTextField.setMargin(new Insets (5, 5, 5, 5));
	        // Each field gets a 30-character FixedLengthDocument. The listener is attached to that
	        // new document, because setDocument replaces the document any earlier listener
	        // belonged to.
	        m_SnapshotVolumeNameJTextField.setDocument(new FixedLengthDocument(30));
	        m_SnapshotVolumeNameJTextField.getDocument().addDocumentListener(
		        new NameDocumentListener());
            m_SnapshotVolumeNameJTextField.setAlignmentX(0.0f);
            // Preferred and maximum sizes are pinned, so the vertical Box does not stretch the
            // fields to the card's width.
            m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(235, 30));
            m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
       	    snapshotNameJLabel.setDisplayedMnemonic(Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));
       	    snapshotNameJLabel.setLabelFor(m_SnapshotVolumeNameJTextField);

            m_RepositoryNameJTextField.setMargin(new Insets (5, 5, 5, 5));
	        m_RepositoryNameJTextField.setDocument(new FixedLengthDocument(30));
	        m_RepositoryNameJTextField.getDocument().addDocumentListener(
		      new NameDocumentListener());
            m_RepositoryNameJTextField.setAlignmentX(0.0f);
            m_RepositoryNameJTextField.setPreferredSize(new Dimension(235, 30));
            m_RepositoryNameJTextField.setMaximumSize(m_RepositoryNameJTextField.getPreferredSize());
            repositoryNameJLabel.setDisplayedMnemonic(Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));
            repositoryNameJLabel.setLabelFor(m_RepositoryNameJTextField);

            // Enter in either field goes to actionPerformed, which refreshes the stored trimmed
            // name and its preview labels.
            m_SnapshotVolumeNameJTextField.addActionListener(this);
            m_RepositoryNameJTextField.addActionListener(this);

            specifyNamesJTextArea.setAlignmentX(0.0f);
            // Default names from initializeComponents are placed in the fields. This fires
            // NameDocumentListener, which sets Next according to whether both names are non-blank.
            m_SnapshotVolumeNameJTextField.setText(m_SnapshotVolumeName);
            m_RepositoryNameJTextField.setText(m_RepositoryName);
            baseVolNameJLabel.setAlignmentX(0.0f);
            snapshotNameJLabel.setAlignmentX(0.0f);
            repositoryNameJLabel.setAlignmentX(0.0f);
            //messageParameters are also established in other cards, so
            //nullify them so that this method call will not use old values:
            specifyNamesPanelBox.add(specifyNamesJTextArea);
            specifyNamesPanelBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            // Only slot 0 is used for the base volume label. The rest are nulled because other
            // cards have left values in the shared array.
            m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            baseVolNameJLabel.setText(MessageFormat.format(Resource.getString(
            "SS_BASE_VOLUME_NAME_LABEL"), m_MessageParameters));
            specifyNamesPanelBox.add(baseVolNameJLabel);
            specifyNamesPanelBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            specifyNamesPanelBox.add(snapshotNameJLabel);
            specifyNamesPanelBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            specifyNamesPanelBox.add(m_SnapshotVolumeNameJTextField);
            specifyNamesPanelBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            specifyNamesPanelBox.add(repositoryNameJLabel);
            specifyNamesPanelBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            specifyNamesPanelBox.add(m_RepositoryNameJTextField);

            specifyNamesPanel.add(specifyNamesPanelBox,BorderLayout.NORTH);

	        // The names card is registered second, after the introduction card.
	        addCard(
                specifyNamesPanel,
                Resource.getString("SS_NAMES_CARD"),
                Resource.getString("SS_NAMES_CARD_HELP_TOPIC"));
        }//end createSpecifyNamesCard

    /**
        *Creates the third card which allows selection of source of capacity associated with Repository.
        */
        private void createAllocateCapacityCard(){
    	    // Builds the allocation card. It has an information panel for the repository name, the
    	    // base capacity and the base volume group, and a panel with the three capacity sources
    	    // and their lists.
    	    JPanel allocateCapacityOuterPanel = new JPanel();
            JPanel allocateCapacityPanel = new JPanel();
            JLabel allocateCapacityJLabel = new WorkaroundJLabel();
            JLabel baseVolCapacityJLabel = new WorkaroundJLabel();
            JPanel volInfoJPanel = new JPanel();
            JLabel baseVolVolumeGroupJLabel = new WorkaroundJLabel();
            JScrollPane sameVolGroupJListJScrollPane = new JScrollPane(m_SameVolGroupJList);
            JScrollPane otherVolGroupJListJScrollPane = new JScrollPane(m_OtherVolGroupJList);
            ButtonGroup volGroupButtonGroup = new ButtonGroup();
            // One renderer instance serves both lists. It formats each entry from the entry's own
            // free extent, so sharing it carries no per-list state.
            SelectFreeCapListRenderer selectFreeCapListRenderer = new SelectFreeCapListRenderer(this);

            allocateCapacityOuterPanel.setLayout(new BorderLayout());
            volInfoJPanel.setLayout(new BoxLayout(volInfoJPanel, BoxLayout.Y_AXIS));
            allocateCapacityPanel.setLayout(new BoxLayout(allocateCapacityPanel, BoxLayout.Y_AXIS));

            m_SameFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));
            m_OtherFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
            m_UnconfiguredCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_UNCONFIGURED_CAPACITY_MNEMONIC"));

            allocateCapacityJLabel.setText(
                    Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));

            // The repository name comes from initializeComponents' default.
            // updateRepositoryVolumeNameLabel rewrites this field label when the name changes.
            m_MessageParameters[0] = m_RepositoryName;m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString(
            "SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));

            // The base capacity display string is followed by the GB unit text in slot 1.
            m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
            m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            baseVolCapacityJLabel.setText(MessageFormat.format(Resource.getString(
                "SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

            // Slot 0 holds the base group's sequence number and slot 1 the integer value of its
            // RAID level.
            m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
            m_MessageParameters[1] = new Integer((m_BaseVolume.getVolumeGroupInfo()).getRaidLevel().getValue());
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;

            baseVolVolumeGroupJLabel.setText(MessageFormat.format(Resource.getString(
            "SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));

            // Both lists use single selection, so valueChanged sees at most one chosen entry, and
            // both report to valueChanged.
            m_SameVolGroupJList.setCellRenderer(selectFreeCapListRenderer);
            m_SameVolGroupJList.addListSelectionListener(this);
            m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            m_OtherVolGroupJList.setCellRenderer(selectFreeCapListRenderer);
            m_OtherVolGroupJList.addListSelectionListener(this);
            m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // The three sources share one ButtonGroup, so choosing one clears the others, and
            // actionPerformed enables the matching list.
            m_SameFreeCapacityJRadioButton.addActionListener(this);
            m_OtherFreeCapacityJRadioButton.addActionListener(this);
            m_UnconfiguredCapacityJRadioButton.addActionListener(this);

            // Button state was already set by initializeComponents. Grouping here does not change
            // which button is selected.
            volGroupButtonGroup.add(m_SameFreeCapacityJRadioButton);
            volGroupButtonGroup.add(m_OtherFreeCapacityJRadioButton);
            volGroupButtonGroup.add(m_UnconfiguredCapacityJRadioButton);

            volInfoJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));
            Container repNamePanelRow = new Box(BoxLayout.X_AXIS);
            repNamePanelRow.add(m_RepositoryNameLabel);
            repNamePanelRow.add(Box.createHorizontalGlue());
            volInfoJPanel.add(repNamePanelRow);
            Container baseVolCapacityPanelRow = new Box(BoxLayout.X_AXIS);
            baseVolCapacityPanelRow.add(baseVolCapacityJLabel);
            baseVolCapacityPanelRow.add(Box.createHorizontalGlue());
            volInfoJPanel.add(baseVolCapacityPanelRow);
            Container baseVolVolumeGroupPanelRow = new Box(BoxLayout.X_AXIS);
            baseVolVolumeGroupPanelRow.add(baseVolVolumeGroupJLabel);
            baseVolVolumeGroupPanelRow.add(Box.createHorizontalGlue());
            volInfoJPanel.add(baseVolVolumeGroupPanelRow);
            volInfoJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

            allocateCapacityPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE")));
            allocateCapacityPanel.add(m_SameFreeCapacityJRadioButton);
            allocateCapacityPanel.add(sameVolGroupJListJScrollPane);
            allocateCapacityPanel.add(m_OtherFreeCapacityJRadioButton);
            allocateCapacityPanel.add(otherVolGroupJListJScrollPane);
            allocateCapacityPanel.add(m_UnconfiguredCapacityJRadioButton);
            allocateCapacityPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

            Container allocateCapacityJLabelJPanelRow = new Box(BoxLayout.X_AXIS);
             allocateCapacityJLabelJPanelRow.add(allocateCapacityJLabel);
             allocateCapacityJLabelJPanelRow.add(Box.createHorizontalGlue());

            Container allocateCapacityPanelBox = new Box(BoxLayout.Y_AXIS);
            allocateCapacityPanelBox.add(allocateCapacityJLabelJPanelRow);
            allocateCapacityPanelBox.add(volInfoJPanel);

            allocateCapacityOuterPanel.add(allocateCapacityPanelBox,BorderLayout.NORTH);
            allocateCapacityOuterPanel.add(allocateCapacityPanel,BorderLayout.CENTER);

	        addCard(
                allocateCapacityOuterPanel,
                Resource.getString("SS_ALLOCATE_CAP_CARD"),
                Resource.getString("SS_ALLOCATE_CARD_HELP_TOPIC"));
        }//end createAllocateCapacityCard

    /**
        *Creates the fourth card which allows entry of the capacity percentage of Repository.
        */
        private void createSpecifyRepositoryCapacityCard(){
            // Builds the repository capacity card. It shows base and snapshot capacity, where the
            // repository capacity comes from, the size spinner with its current value, and the
            // free capacity left after the repository.
            Container specifyRepositoryCapacityCardOuterPanel = new JPanel();
            JPanel specifyRepositoryCapacityPanel = new JPanel();
            JPanel specifyRepositoryCapacityAllocatedPanel = new JPanel();
            JLabel baseVolCapacityJLabel = new WorkaroundJLabel();
            JLabel snapshotVolCapacityJLabel = new WorkaroundJLabel();
            JLabel percentageJLabel = new WorkaroundJLabel();
            JComponent specifyRepositoryCapacityJTextArea =
                new TextAreaNoFocus(specifyRepositoryCapacityPanel.getBackground(),
                Resource.getString("SS_SPECIFY_REP_CAP_CARD_INTRO_TEXT"));

            Container percentageJPanelRow = new Box(BoxLayout.X_AXIS);

            specifyRepositoryCapacityPanel.setLayout(new BorderLayout());
            specifyRepositoryCapacityCardOuterPanel.setLayout(new BoxLayout(specifyRepositoryCapacityCardOuterPanel, BoxLayout.Y_AXIS));

            specifyRepositoryCapacityJTextArea.setAlignmentX(0.0f);

            // The spinner is pinned to SPINBOX_WIDTH pixels, keeping its natural minimum height,
            // by using the same size as minimum, preferred and maximum.
            m_RepositoryCapacityPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,
    	            m_RepositoryCapacityPercentageSpinner.getMinimumSize().height));
            m_RepositoryCapacityPercentageSpinner.setPreferredSize(
    	            m_RepositoryCapacityPercentageSpinner.getMinimumSize());
            m_RepositoryCapacityPercentageSpinner.setMaximumSize(
                    m_RepositoryCapacityPercentageSpinner.getPreferredSize());

            // The snapshot capacity label reuses the base capacity parameters, because a snapshot
            // is shown with the same capacity as its base.
            m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
            m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            baseVolCapacityJLabel.setText(MessageFormat.format(Resource.getString(
            "SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));
            snapshotVolCapacityJLabel.setText(MessageFormat.format(Resource.getString(
            "SS_SPECIFY_REP_CAP_CARD_SNAPSHOT_VOL_CAPACITY"), m_MessageParameters));

                // With unconfigured capacity there is no candidate yet, so the location line shows
                // 0 and group number 1. updateFreeCapacityLocLabel replaces it once a candidate
                // exists.
                if (m_VolCandidate == null) //unconfigured capacity case
                {
                    m_FormattedCapacity = "0";
                }
                else {
                    m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
                }
                m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = GB_CAPACITY_UNIT;
                if (m_VolCandidate == null) //unconfigured capacity case
                {
                    m_MessageParameters[2] = new Integer(1);
                }
                else {
                    // The group sequence number is found through the candidate's free extent
                    // reference. It is -1 if that extent is not among m_FreeExtents.
                    m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
                }
                m_MessageParameters[3] = null;
                m_RepositoryCapLocLabel.setText(MessageFormat.format(Resource.getString(
                   "SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"), m_MessageParameters));

            // The initial repository size label uses the capacity computed in
            // initializeComponents, truncated to long for display.
            m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
            m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_RepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString(
            "SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));

            percentageJLabel.setText(
                    Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
            percentageJLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
            percentageJLabel.setLabelFor(m_RepositoryCapacityPercentageSpinner);

                // Free capacity left is the candidate's usable size minus the repository size. For
                // example 300,000,000 - 100,000,000 shows 200,000,000 in display form.
                if (m_VolCandidate == null) //unconfigured capacity case
                {
                    m_FormattedCapacity = "0";
                }
                else {
                    m_FormattedCapacity = new DisplayCapacity(
                      (long)(m_VolCandidate.getUsableSize() - m_RepositoryCapacity)).toString();
                }
                m_MessageParameters[0] = m_FormattedCapacity;
                m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
                m_MessageParameters[2] = null;m_MessageParameters[3] = null;
                m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString(
                 "SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));

            // The capacity figures sit in a titled panel. The size label, spinner row and
            // remaining-capacity line follow beneath it as separate rows.
            specifyRepositoryCapacityAllocatedPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_SPECIFY_REP_CAP_CARD_CAPACITY_PANEL_TITLE")));
            specifyRepositoryCapacityAllocatedPanel.setLayout(new BoxLayout(specifyRepositoryCapacityAllocatedPanel, BoxLayout.Y_AXIS));
            Container baseVolCapacityRowContainer = new Box(BoxLayout.X_AXIS);
            baseVolCapacityRowContainer.add(baseVolCapacityJLabel);
            baseVolCapacityRowContainer.add(Box.createHorizontalGlue());
            specifyRepositoryCapacityAllocatedPanel.add(baseVolCapacityRowContainer);
            Container snapshotVolCapacityRowContainer = new Box(BoxLayout.X_AXIS);
            snapshotVolCapacityRowContainer.add(snapshotVolCapacityJLabel);
            snapshotVolCapacityRowContainer.add(Box.createHorizontalGlue());
            specifyRepositoryCapacityAllocatedPanel.add(snapshotVolCapacityRowContainer);
            Container capacityLocRowContainer = new Box(BoxLayout.X_AXIS);
            capacityLocRowContainer.add(m_RepositoryCapLocLabel);
            capacityLocRowContainer.add(Box.createHorizontalGlue());
            specifyRepositoryCapacityAllocatedPanel.add(capacityLocRowContainer);
            specifyRepositoryCapacityAllocatedPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

            percentageJPanelRow.add(m_RepositoryCapacityPercentageSpinner);
            // The gap between the spinner and its percent label is twice
            // ASSOCIATED_COMPONENTS_VERTICAL_SPACING, which is 8 pixels.
            percentageJPanelRow.add(Box.createHorizontalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING * 2 /* 8 */));
            percentageJPanelRow.add(percentageJLabel);

            Container specifyRepositoryCapacityJTextAreaPanel = new JPanel();
            specifyRepositoryCapacityJTextAreaPanel.setLayout(new BorderLayout());
            specifyRepositoryCapacityJTextAreaPanel.add(specifyRepositoryCapacityJTextArea, BorderLayout.NORTH);
            specifyRepositoryCapacityCardOuterPanel.add(specifyRepositoryCapacityJTextAreaPanel);
            specifyRepositoryCapacityCardOuterPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            Container specifyRepositoryCapacityAllocatedPanelRow = new Box(BoxLayout.X_AXIS);
            specifyRepositoryCapacityAllocatedPanelRow.add(specifyRepositoryCapacityAllocatedPanel);
            specifyRepositoryCapacityCardOuterPanel.add(specifyRepositoryCapacityAllocatedPanelRow);

            specifyRepositoryCapacityCardOuterPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            Container repCapacityRowContainer = new Box(BoxLayout.X_AXIS);
            repCapacityRowContainer.add(m_RepositoryCapacityLabel);
            repCapacityRowContainer.add(Box.createHorizontalGlue());
            specifyRepositoryCapacityCardOuterPanel.add(repCapacityRowContainer);
            specifyRepositoryCapacityCardOuterPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

            Container percentageJPanelRowContainer = new Box(BoxLayout.X_AXIS);
            percentageJPanelRowContainer.add(percentageJPanelRow);
            percentageJPanelRowContainer.add(Box.createHorizontalGlue());
            specifyRepositoryCapacityCardOuterPanel.add(percentageJPanelRowContainer);
            specifyRepositoryCapacityCardOuterPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

            Container freeCapacityRowContainer = new Box(BoxLayout.X_AXIS);
            freeCapacityRowContainer.add(m_FreeCapacityRemainingLabel);
            freeCapacityRowContainer.add(Box.createHorizontalGlue());
            specifyRepositoryCapacityCardOuterPanel.add(freeCapacityRowContainer);

            specifyRepositoryCapacityPanel.add(specifyRepositoryCapacityCardOuterPanel,BorderLayout.NORTH);

            addCard(
                specifyRepositoryCapacityPanel,
                Resource.getString("SS_SPECIFY_REP_CAP_CARD"),
                Resource.getString("SS_SPECIFY_REP_CAP_CARD_HELP_TOPIC"));
    }//end createSpecifyRepositoryCapacityCard

    /**
        *Creates the fifth card which allows entry of mapping, warning threshold, and full policy.
        */
        private void createSpecifyVolumeParamsCard(){
            // Builds the advanced parameters card with two titled panels: host mapping choice,
            // then warning threshold and repository full policy.
            Container specifyVolumeParamsCardOuterPanel = new JPanel();
            JPanel mappingJPanel = new JPanel();
            JPanel volParamJPanel = new JPanel();
            WorkaroundJLabel VolumeParametersAdvancedJLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_ADVANCED_PARAM_LABEL"));
            WorkaroundJLabel mappingJLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_MAPPING_PARAM_LABEL"));
            WorkaroundJLabel thresholdJLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_THRESHOLD_WARN_PARAM_LABEL"));
            WorkaroundJLabel fullJLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_FULL_PARAM_LABEL"));
            JLabel percentJLabel = new WorkaroundJLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));
            ButtonGroup mappingButtonGroup = new ButtonGroup();
            ButtonGroup fullButtonGroup = new ButtonGroup();
            Container percentJPanel = new Box(BoxLayout.X_AXIS);

            specifyVolumeParamsCardOuterPanel.setLayout(new BorderLayout());

            mappingJPanel.setLayout(new BoxLayout(mappingJPanel, BoxLayout.Y_AXIS));
            volParamJPanel.setLayout(new BoxLayout(volParamJPanel, BoxLayout.Y_AXIS));
            // Mapping and full policy each form their own ButtonGroup. initializeComponents has
            // already selected automatic mapping and fail snapshot.
            mappingButtonGroup.add(m_AutomaticMappingJRadioButton);
            mappingButtonGroup.add(m_PartitionMappingJRadioButton);
            fullButtonGroup.add(m_FailSnapshotJRadioButton);
            fullButtonGroup.add(m_FailBaseJRadioButton);
            m_AutomaticMappingJRadioButton.addActionListener(this);
            m_PartitionMappingJRadioButton.addActionListener(this);
            m_FailSnapshotJRadioButton.addActionListener(this);
            m_FailBaseJRadioButton.addActionListener(this);
            m_AutomaticMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_AUTOMATIC_MAPPING_MNEMONIC"));
            m_PartitionMappingJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_PARTITION_MAPPING_MNEMONIC"));
            m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
            m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

	        //if partitioning is off, must disable partition mapping:
		    if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled()){
                // When the array has a partitions feature enabled, partition mapping replaces the
                // automatic default chosen in initializeComponents. The flag is set too, so the
                // preview and create call match the button.
                m_PartitionMappingJRadioButton.setSelected(true);
		        m_PartitionMapping = true;
		    }
		    else {
		           m_PartitionMapping = false;
                     // Without partitions only automatic mapping is possible, so the partition
                     // button cannot be chosen.
                     m_PartitionMappingJRadioButton.setEnabled(false);
		    }
	    

            mappingJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_SNAPSHOT_PARAMETERS_PANEL_TITLE")));
            Container mappingJLabelRowContainer = new Box(BoxLayout.X_AXIS);
            mappingJLabelRowContainer.add(mappingJLabel);
            mappingJLabelRowContainer.add(Box.createHorizontalGlue());
            mappingJPanel.add(mappingJLabelRowContainer);
            Container automappingJRadioButtonRowContainer = new Box(BoxLayout.X_AXIS);
            automappingJRadioButtonRowContainer.add(m_AutomaticMappingJRadioButton);
            automappingJRadioButtonRowContainer.add(Box.createHorizontalGlue());
            mappingJPanel.add(automappingJRadioButtonRowContainer);
            Container partitionMappingJRadioButtonRowContainer = new Box(BoxLayout.X_AXIS);
            partitionMappingJRadioButtonRowContainer.add(m_PartitionMappingJRadioButton);
            partitionMappingJRadioButtonRowContainer.add(Box.createHorizontalGlue());
            mappingJPanel.add(partitionMappingJRadioButtonRowContainer);
            mappingJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

            // The threshold spinner is limited to 1–100% and three typed characters before its
            // value is set.
            m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
            m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
            m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);

            // The spinner starts at the stored threshold, so stateChanged and the preview agree
            // from the start.
            m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);

            m_ThresholdWarningPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,
    	            m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
            m_ThresholdWarningPercentageSpinner.setPreferredSize(
    	            m_ThresholdWarningPercentageSpinner.getMinimumSize());
            m_ThresholdWarningPercentageSpinner.setMaximumSize(
                    m_ThresholdWarningPercentageSpinner.getPreferredSize());

            // The listener is attached after the initial position is set, so stateChanged reacts
            // only to later user changes.
            m_ThresholdWarningPercentageSpinner.addChangeListener(this);
            percentJLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
            percentJLabel.setLabelFor (m_ThresholdWarningPercentageSpinner);
            percentJPanel.add(m_ThresholdWarningPercentageSpinner);
            percentJPanel.add(Box.createHorizontalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            percentJPanel.add(percentJLabel);

            volParamJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_REPOSITORY_PARAMETERS_PANEL_TITLE")));
            Container thresholdJLabelRowContainer = new Box(BoxLayout.X_AXIS);
            thresholdJLabelRowContainer.add(thresholdJLabel);
            thresholdJLabelRowContainer.add(Box.createHorizontalGlue());
            volParamJPanel.add(thresholdJLabelRowContainer);
            volParamJPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            Container percentJPanelRowContainer = new Box(BoxLayout.X_AXIS);
            percentJPanelRowContainer.add(percentJPanel);
            percentJPanelRowContainer.add(Box.createHorizontalGlue());
            volParamJPanel.add(percentJPanelRowContainer);
            volParamJPanel.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            Container fullJLabelRowContainer = new Box(BoxLayout.X_AXIS);
            fullJLabelRowContainer.add(fullJLabel);
            fullJLabelRowContainer.add(Box.createHorizontalGlue());
            volParamJPanel.add(fullJLabelRowContainer);
            Container failSnapshotJRadioButtonRowContainer = new Box(BoxLayout.X_AXIS);
            failSnapshotJRadioButtonRowContainer.add(m_FailSnapshotJRadioButton);
            failSnapshotJRadioButtonRowContainer.add(Box.createHorizontalGlue());
            volParamJPanel.add(failSnapshotJRadioButtonRowContainer);
            Container failBaseJRadioButtonRowContainer = new Box(BoxLayout.X_AXIS);
            failBaseJRadioButtonRowContainer.add(m_FailBaseJRadioButton);
            failBaseJRadioButtonRowContainer.add(Box.createHorizontalGlue());
            volParamJPanel.add(failBaseJRadioButtonRowContainer);
            volParamJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

            Container VolumeParametersAdvancedJLabelRowContainer = new Box(BoxLayout.X_AXIS);
            VolumeParametersAdvancedJLabelRowContainer.add(VolumeParametersAdvancedJLabel);
            VolumeParametersAdvancedJLabelRowContainer.add(Box.createHorizontalGlue());

            Container specifyVolumeParamsPanelBox = new Box(BoxLayout.Y_AXIS);
            specifyVolumeParamsPanelBox.add(VolumeParametersAdvancedJLabelRowContainer);
            specifyVolumeParamsPanelBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            specifyVolumeParamsPanelBox.add(mappingJPanel);
            specifyVolumeParamsPanelBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            specifyVolumeParamsPanelBox.add(volParamJPanel);
            specifyVolumeParamsPanelBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));

	        specifyVolumeParamsCardOuterPanel.add(specifyVolumeParamsPanelBox,BorderLayout.NORTH);

	        addCard(
                specifyVolumeParamsCardOuterPanel,
                Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD"),
                Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_HELP_TOPIC"));
    }//end createSpecifyVolumeParamsCard

  
    /**
        *Creates the additional card when unconfigured capacity present, allows specification of volume group params.
       */
        private void createSpecifyVolumeGroupParamsCard(){
    	    // Builds the card for a new volume group. It repeats the base volume information and
    	    // hosts the candidate panel from which the repository's new group is chosen.
    	    JPanel volumeGroupParamsInnerPanel = new JPanel();
           JComponent volumeGroupParamsJTextArea =
                new TextAreaNoFocus(volumeGroupParamsInnerPanel.getBackground(),
                Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_INTRO_TEXT"));
           JPanel volInfoJPanel = new JPanel();
           JLabel baseVolCapacityJLabel = new WorkaroundJLabel();
            JLabel baseVolVolumeGroupJLabel = new WorkaroundJLabel();


            volumeGroupParamsInnerPanel.setLayout(new BoxLayout(volumeGroupParamsInnerPanel,BoxLayout.Y_AXIS));
            volInfoJPanel.setLayout(new BoxLayout(volInfoJPanel, BoxLayout.Y_AXIS));
            // The panel is created here only, so it exists exactly when this card does. It is
            // given the facade and this wizard.
            m_VolumeCandidateJPanel = new VolumeCandidatePanel(m_Facade, this);
	       // Selections in the panel reach valueChanged, which takes its candidate while
	       // m_CreateNewVolumeGroup is set and enables Next when one exists.
	       m_VolumeCandidateJPanel.addListSelectionListener(this);

            volumeGroupParamsJTextArea.setAlignmentX(0.0f);

            // m_RepositoryNameLabel is one component, and this card rebuilds its text with the
            // same pattern as the allocation card.
            m_MessageParameters[0] = m_RepositoryName;m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString(
            "SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));

            m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
            m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = DisplayCapacity.getGBCapacityUnitAsString();
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            baseVolCapacityJLabel.setText(MessageFormat.format(Resource.getString(
                "SS_ANY_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

            m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
            m_MessageParameters[1] = new Integer((m_BaseVolume.getVolumeGroupInfo()).getRaidLevel().getValue());
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            baseVolVolumeGroupJLabel.setText(MessageFormat.format(Resource.getString(
                "SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));


            volInfoJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOLUME_INFO_PANEL_TITLE")));
            m_VolumeCandidateJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_PANEL_TITLE")));

            Container repNameRowContainer = new Box(BoxLayout.X_AXIS);
            repNameRowContainer.add(m_RepositoryNameLabel);
            repNameRowContainer.add(Box.createHorizontalGlue());
            volInfoJPanel.add(repNameRowContainer);
            Container baseVolCapacityJLabelRowContainer = new Box(BoxLayout.X_AXIS);
            baseVolCapacityJLabelRowContainer.add(baseVolCapacityJLabel);
            baseVolCapacityJLabelRowContainer.add(Box.createHorizontalGlue());
            volInfoJPanel.add(baseVolCapacityJLabelRowContainer);
            Container baseVolVolumeGroupJLabelRowContainer = new Box(BoxLayout.X_AXIS);
            baseVolVolumeGroupJLabelRowContainer.add(baseVolVolumeGroupJLabel);
            baseVolVolumeGroupJLabelRowContainer.add(Box.createHorizontalGlue());
            volInfoJPanel.add(baseVolVolumeGroupJLabelRowContainer);
            volInfoJPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

	        Container volumeGroupParamsJTextAreaPanel = new JPanel();
	        volumeGroupParamsJTextAreaPanel.setLayout(new BorderLayout());
	        volumeGroupParamsJTextAreaPanel.add(volumeGroupParamsJTextArea, BorderLayout.NORTH);
	        volumeGroupParamsInnerPanel.add(volumeGroupParamsJTextAreaPanel);
            volumeGroupParamsInnerPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            volumeGroupParamsInnerPanel.add(volInfoJPanel);
            volumeGroupParamsInnerPanel.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            volumeGroupParamsInnerPanel.add(m_VolumeCandidateJPanel);
            volumeGroupParamsInnerPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

            addCard(
                volumeGroupParamsInnerPanel,
                Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD"),
                Resource.getString("SS_SPECIFY_VOL_GROUP_PARAMS_CARD_HELP_TOPIC"));
        }//end createSpecifyVolumeGroupParamsCard

    /**
        *Creates the final preview card.
        */
        private void createFinalPreviewCard(){
    	    // Builds the preview card from the values chosen so far. The handlers and update
    	    // methods keep these labels current as choices change afterwards.
    	    JPanel finalPreviewPanel = new JPanel();
           JComponent finalPreviewJTextArea =
                    new TextAreaNoFocus(finalPreviewPanel.getBackground(),
                    Resource.getString("SS_PREVIEW_CARD_INTRO_TEXT"));
           JLabel snapshotIconJLabel = new WorkaroundJLabel();
           JLabel vgIconJLabel = new WorkaroundJLabel();
           JLabel snapshotCapacityJLabel = new WorkaroundJLabel();
           Container finalPreviewPanelBox = new Box(BoxLayout.Y_AXIS);

            finalPreviewPanel.setLayout(new BorderLayout());
            finalPreviewJTextArea.setAlignmentX(0.0f);

            snapshotIconJLabel.setText(Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_ICON_LABEL"));
            snapshotIconJLabel.setIcon(SamResource.getGlobalIcon("ICON_SNAPSHOT_GENERIC"));
            vgIconJLabel.setText(
                    Resource.getString("SS_PREVIEW_CARD_REPOSITORY_ICON_LABEL"));
            vgIconJLabel.setIcon(SamResource.getGlobalIcon("ICON_REPOSITORY_GENERIC"));

            // The snapshot name line starts from the default name. updateSnapshotVolumeNameLabel
            // rewrites it from the field.
            m_MessageParameters[0] = m_SnapshotVolumeName;m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_SNAPSHOT_NAME"), m_MessageParameters));

            m_FormattedCapacity = m_BaseVolume.getDisplayCapacity().toString();
            m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            snapshotCapacityJLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_SNAPSHOT_CAPACITY"), m_MessageParameters));

            // The mapping line follows m_PartitionMapping, which the volume parameters card may
            // already have set to partition mapping.
            if (m_PartitionMapping){
               m_MessageParameters[0] =  Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_PARTITION_MAPPING");
            }
            else {
               m_MessageParameters[0] =  Resource.getString("SS_PREVIEW_CARD_SNAPSHOT_AUTO_MAPPING");
            }
            m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
            m_MappingLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_SNAPSHOT_MAPPING"), m_MessageParameters));

            m_MessageParameters[0] = m_RepositoryName;m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_REPOSITORY_NAME"), m_MessageParameters));

            // Slot 2 carries the percent beside the capacity. For example 20% of 500,000,000 shows
            // 100,000,000 and 20.
            m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
            m_MessageParameters[3] = null;
            m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_REPOSITORY_CAPACITY"), m_MessageParameters));

            // m_VolCandidate may be null if unconfigured capacity
            updateCapacityUsedFromLabel();

           // The threshold line shows the whole percent stored in m_ThresholdWarning.
           m_MessageParameters[0] = new Integer(m_ThresholdWarning);m_MessageParameters[1] = null;
           m_MessageParameters[2] = null;m_MessageParameters[3] = null;
           m_ThresholdWarningLabel.setText(MessageFormat.format(Resource.getString(
           "SS_PREVIEW_CARD_REPOSITORY_THRESHOLD_WARNING_PERCENTAGE"), m_MessageParameters));

           // Fail snapshot is the default set in initializeComponents. The line is rebuilt in
           // actionPerformed when the policy buttons change.
           if (m_FailSnapshot){
               m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_SNAPSHOT");
                m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
           }
           else {
                m_MessageParameters[0] = Resource.getString("SS_PREVIEW_CARD_FAIL_BASE");
               m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
           }
           m_RepositoryFullLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_REPOSITORY_FULL_POLICY"), m_MessageParameters));

            finalPreviewPanelBox.add(finalPreviewJTextArea);
            finalPreviewPanelBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            finalPreviewPanelBox.add(snapshotIconJLabel);
            finalPreviewPanelBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            finalPreviewPanelBox.add(m_SnapshotNameLabel);
            finalPreviewPanelBox.add(snapshotCapacityJLabel);
            // The mapping, threshold and policy lines start hidden. The advanced path and
            // showingCard make them visible.
            m_MappingLabel.setVisible(false);
            finalPreviewPanelBox.add(m_MappingLabel);
	        finalPreviewPanelBox.add(Box.createVerticalStrut(COMPONENT_TO_PANEL_VERTICAL_SPACING));
            finalPreviewPanelBox.add(vgIconJLabel);
            finalPreviewPanelBox.add(Box.createVerticalStrut(ASSOCIATED_COMPONENTS_VERTICAL_SPACING));
            finalPreviewPanelBox.add(m_FinalRepositoryNameLabel);
            finalPreviewPanelBox.add(m_FinalRepositoryCapacityLabel);
            finalPreviewPanelBox.add(m_CapacityUsedFromLabel);
            m_ThresholdWarningLabel.setVisible(false);
            m_RepositoryFullLabel.setVisible(false);
            finalPreviewPanelBox.add(m_ThresholdWarningLabel);
            finalPreviewPanelBox.add(m_RepositoryFullLabel);

            finalPreviewPanel.add(finalPreviewPanelBox, BorderLayout.NORTH);

	        addCard(
                finalPreviewPanel,
                Resource.getString("SS_PREVIEW_CARD"),
                Resource.getString("SS_PREVIEW_CARD_HELP_TOPIC"));
        }//end createFinalPreviewCard

  /**
    * Verifies that the string param is a valid name and is not already
    * used by a volume or snapshot volume in the array; shows a message box
    * and returns true otherwise.
    */
    private boolean verifyUserAssignedLabel(String input){
        // Returns true when the name must be rejected, and it shows the message box itself.
        // Callers treat true as "stay on this card".
        boolean exists = false;
        String existingName = "";
        VolumeInfo[] volumeInfos = null;
        SnapshotVolumeInfo[] snapInfos = null;

        // An invalid name returns straight away, so the duplicate search below runs only for names
        // that pass Utilities.isNameValid.
        if (Utilities.isNameValid(input) == false) {
               boolean resetButton = true;
               MessageBox invalidNameMessageBox = new MessageBox(this,
      	              SharedResource.getString("INVALID_NAME_ERROR"),
      	              SharedResource.getString("INVALID_NAME"),
                      18, 4, 11);
                 invalidNameMessageBox.setVisible(true);
                 // The window listener is added after setVisible, so what it does happens when
                 // that box's window events arrive.
                 invalidNameMessageBox.addWindowListener(new CreateSnapshotWizardClosure2(this));
      	      return resetButton;
        }

    	    // Volumes are searched first and snapshot volumes only if no volume matches. Each
    	    // search stops at the first exact, case-sensitive equal label.
    	    volumeInfos = m_StorageArrayInfo.getVolumeInfos();
            for (int i = 0; i < volumeInfos.length; i++) {
                if (input.equals(volumeInfos[i].getUserAssignedLabel())) {
                    exists = true;
                    existingName = volumeInfos[i].getUserAssignedLabel();
                    break;
                }
            }
            if (exists != true) {
                snapInfos = m_StorageArrayInfo.getSnapshotVolumeInfos();
                    for (int i = 0; i < snapInfos.length; i++) {
                        if (input.equals(snapInfos[i].getUserAssignedLabel())) {
                            exists = true;
                            existingName = snapInfos[i].getUserAssignedLabel();
                            break;
                        }
                    }
            }
	    // For example an input equal to an existing volume's label shows the duplicate box with
	    // that label in slot 0 and returns true.
	    if (exists == true){
                   m_MessageParameters[0] = existingName;
                   m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
                   MessageBox sameUAL = new MessageBox(this,
      	              Resource.getString("SS_DUPLICATE_VOLUME_NAME_TITLE"),
      	              MessageFormat.format(Resource.getString(
                   "SS_DUPLICATE_VOLUME_NAME"), m_MessageParameters),
      	              18, 4, 10);
      	           sameUAL.setVisible(true);
	       }

     // Focus moves to the field whose last stored trimmed name equals the duplicate found,
     // snapshot field first.
     if (existingName.equals(m_SnapshotVolumeName)){
        m_SnapshotVolumeNameJTextField.requestFocus();
     }
	 else if (existingName.equals(m_RepositoryName)){
        m_RepositoryNameJTextField.requestFocus();
    }
       return exists;
    }//end verifyUserAssignedLabel

    /**
     * Updates label when name entered by user into names card.
     */
        private void updateSnapshotVolumeNameLabel(){
            // Stores the trimmed text. This is the value that showedCard and onFinish pass on as
            // the snapshot name.
            m_SnapshotVolumeName = m_SnapshotVolumeNameJTextField.getText().trim();
            m_MessageParameters[0] = m_SnapshotVolumeName;m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_SnapshotNameLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_SNAPSHOT_NAME"), m_MessageParameters));
            m_SnapshotNameLabel.revalidate();
        }
    /**
     * Updates label when name entered by user into names card.
     */
        private void updateRepositoryVolumeNameLabel(){
            // Stores the trimmed repository name and rewrites both labels that show it: the field
            // label on the allocation and volume group cards, and the preview line.
            m_RepositoryName = m_RepositoryNameJTextField.getText().trim();
            m_MessageParameters[0] = m_RepositoryName;m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_RepositoryNameLabel.setText(MessageFormat.format(Resource.getString(
            "SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));
            m_RepositoryNameLabel.revalidate();
            m_FinalRepositoryNameLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_REPOSITORY_NAME"), m_MessageParameters));
            m_FinalRepositoryNameLabel.revalidate();
        }
        /**
         * Rewrites the repository size on the capacity card and the size with percent on the
         * preview card, both from m_RepositoryCapacity truncated to long.
         */
        private void updateRepositoryCapacityValueLabel(){
            //change repository capacity card label text
            m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
            m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            m_RepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString(
            "SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));
            m_RepositoryCapacityLabel.revalidate();
            //change previewcard label text
            m_FormattedCapacity = new DisplayCapacity((long)m_RepositoryCapacity).toString();
            m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = GB_CAPACITY_UNIT;
            m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
            m_MessageParameters[3] = null;
            m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString(
            "SS_PREVIEW_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));
        }
        /**
         * Dereferences m_VolCandidate, so callers must have a candidate. The value is usable size
         * minus repository size, for example 300,000,000 - 75,000,000 = 225,000,000.
         */
        private void updateFreeCapacityRemainingLabel(){
		  m_FormattedCapacity = new DisplayCapacity((long)
		    (m_VolCandidate.getUsableSize() - m_RepositoryCapacity)).toString();
                  m_MessageParameters[0] = m_FormattedCapacity;
                  m_MessageParameters[1] = GB_CAPACITY_UNIT;
                  m_MessageParameters[2] = null;m_MessageParameters[3] = null;
                  m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString(
                     "SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));
                  m_FreeCapacityRemainingLabel.revalidate();
        }
        /**
         * The location line names the candidate's free extent group by sequence number. For a new
         * volume group it uses a separate pattern with no group number, since slot 2 stays null.
         */
        private void updateFreeCapacityLocLabel(){
                    m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();
                    m_MessageParameters[0] = m_FormattedCapacity;
                    m_MessageParameters[1] = GB_CAPACITY_UNIT;
                     m_MessageParameters[3] = null;
            if (m_CreateNewVolumeGroup){
                    m_MessageParameters[2] = null;
                    m_RepositoryCapLocLabel.setText(MessageFormat.format(Resource.getString(
                       "SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED_NEW_VG"), m_MessageParameters));
            }
           else {
		m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
                  m_RepositoryCapLocLabel.setText(MessageFormat.format(Resource.getString(
                     "SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"), m_MessageParameters));
            }
                  m_RepositoryCapLocLabel.revalidate();
        }
        /**
         * Shows where the repository capacity comes from on the preview card. With no candidate
         * the capacity slot gets a placeholder of 1 instead of a real size.
         */
        private void updateCapacityUsedFromLabel(){
		if (m_VolCandidate != null)
                 {m_FormattedCapacity = new DisplayCapacity(m_VolCandidate.getUsableSize()).toString();}
                else//base capacity not important value for this case; do not imply Base Volume
                 {m_FormattedCapacity = new DisplayCapacity(1L).toString();}
                 m_MessageParameters[0] = m_FormattedCapacity;m_MessageParameters[1] = GB_CAPACITY_UNIT;
                 m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            // A new volume group uses its own pattern. Otherwise the line is rewritten only when a
            // candidate exists, and the earlier text is kept if there is none.
            if (m_CreateNewVolumeGroup){
                  m_CapacityUsedFromLabel.setText(MessageFormat.format(Resource.getString(
                     "SS_PREVIEW_CARD_FREE_CAPACITY_USED_NEW_VG"), m_MessageParameters));
	     }
	    else   if (m_VolCandidate != null)
	{
		m_MessageParameters[2] = new Integer(getVolCandidateSeqNum(m_VolCandidate.getFreeExtentRef()));
                m_CapacityUsedFromLabel.setText(MessageFormat.format(Resource.getString(
                   "SS_PREVIEW_CARD_FREE_CAPACITY_USED"), m_MessageParameters));
	    }
                m_CapacityUsedFromLabel.revalidate();
        }
        /**
         * Rewrites the preview threshold line from the spinner's stored percent.
         */
        private void updateThresholdWarningLabel(){
            m_MessageParameters[0] = new Integer(m_ThresholdWarning);
            m_MessageParameters[1] = null; m_MessageParameters[2] = null; m_MessageParameters[3] = null;
            m_ThresholdWarningLabel.setText(MessageFormat.format(Resource.getString(
               "SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"), m_MessageParameters));
            m_ThresholdWarningLabel.revalidate();
        }
    /**
     * initialize values, JRadio buttons,
     * and run through possible cases based on free cap.
     */
    private void initializeComponents(){
        // Sets spinner defaults and button texts, disables every capacity choice, collects the
        // free extents, then re-enables and preselects choices according to which capacity sources
        // exist. Finally it sets the default names.
        VolumeCandidate volCandidate = null;
        int sameGroupHasFreeCapacity = 0;
        int otherGroupHasFreeCapacity = 0;
        int indexToBeSelected = -1;

        // The spinner's position is set before its listener, so the initial value does not trigger
        // stateChanged. Its maximum comes later from updateRepositoryCapPercentageMax.
        m_RepositoryCapacityPercentageSpinner.setPosition(m_RepositoryCapacityPercentage);
        m_RepositoryCapacityPercentageSpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
        m_RepositoryCapacityPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);

        m_RepositoryCapacityPercentageSpinner.addChangeListener(this);
        
        // Computed before the candidate search, because getPreferredFreeExtentInfo prefers extents
        // at least this large. For example 10% of 1,000,000,000 requires 100,000,000.
        m_RepositoryCapacity = m_RepositoryCapacityPercentage*PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();

        m_SimpleJRadioButton.setText(Resource.getString("RADIOBUTTON_SIMPLE"));
        m_AdvancedJRadioButton.setText(Resource.getString("RADIOBUTTON_ADVANCED"));
        m_SameFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_SAME_GROUP_CAPACITY"));
        m_UnconfiguredCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_UNCONFIGURED_CAPACITY"));
        m_OtherFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
        m_AutomaticMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_AUTOMATIC_MAPPING"));
        m_PartitionMappingJRadioButton.setText(Resource.getString("RADIOBUTTON_PARTITION_MAPPING"));
        m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));
        // Defaults for the advanced parameters. createSpecifyVolumeParamsCard may still switch
        // mapping to partition.
        m_AutomaticMappingJRadioButton.setSelected(true);
        m_FailSnapshotJRadioButton.setSelected(true);

            // Everything starts disabled. Only sources with at least one real candidate, or free
            // drives, are enabled again below.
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
        
        // Free drives make unconfigured capacity a possible source, and they make done() build the
        // volume group card.
        if(m_StorageArrayInfo.containsFreeDrives()) {m_UnconfiguredCapacity = true;}
        
        
        // Must come before the candidate search, because it fills the vectors and m_FreeExtents,
        // which later steps read.
        buildFreeCapacityVectors();

        RepositoryVolumeCandidate tempFindVolCand;
        // The base volume's own group is preferred. Other groups are searched only if it yields no
        // candidate.
        tempFindVolCand = getPreferredFreeExtentInfo(m_SameVGFreeCap);
        if (tempFindVolCand != null){
	    m_VolCandidate = tempFindVolCand.getVolumeCandidate();
	}
		if (m_VolCandidate == null)
		{
		    tempFindVolCand = getPreferredFreeExtentInfo(m_OtherVGFreeCap);
		    if (tempFindVolCand != null){
			m_VolCandidate = tempFindVolCand.getVolumeCandidate();
		    }
		}
		if (m_VolCandidate != null){
           Trace.println(63, "CreateSnapshot: initializeComponents: Volume Candidate Selection Type: "+ m_VolCandidate.getCandidateSelectionType().getValue());
		}

        // The lists are filled before any selection is made, so that setSelectedIndex has entries
        // to choose.
        m_SameVolGroupJList.setListData(m_SameVGFreeCap);
        m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);
		//now set default lists and m_VolCandidate
        if (m_VolCandidate != null){
	         // The spinner's upper bound is set from the chosen candidate before a list selection
	         // fires valueChanged, which would compute it again.
	         updateRepositoryCapPercentageMax();
            // The candidate's entry is selected in the same-group list if it is there, otherwise
            // in the other-group list.
            if ((indexToBeSelected = getDefaultVolCandidateJListIndex(m_SameVGFreeCap)) >= 0){
                m_SameVolGroupJList.setSelectedIndex (indexToBeSelected);
            }
            else{
                    m_OtherVolGroupJList.setSelectedIndex (getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
            }
        }

        //reset disabled buttons depending on what JAL/s-m provide
	    //have to do this after setting m_VolCandidate because rep cap button
        //depends on m_VolCandidate:
        for (int i = 0 ; i < m_SameVGFreeCap.size(); i++){
            // An entry counts only if getVolumeCandidateInfo found a candidate for its extent.
            // Listed extents without one do not enable anything.
            volCandidate = ((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate();
            if (volCandidate != null){//1 or more volcand found in same group
                sameGroupHasFreeCapacity = 1;
                break;
            }
        }
        for (int i = 0 ; i < m_OtherVGFreeCap.size(); i++){
            volCandidate = ((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate();
            if (volCandidate != null){//1 or more volcand found in other group
                otherGroupHasFreeCapacity = 1;
                break;
            }
        }
        // Capacity in the base group makes both paths possible. Other-group capacity and free
        // drives enable only the advanced path.
        if (sameGroupHasFreeCapacity == 1){
            m_SimpleJRadioButton.setEnabled(true);
            m_SimpleTextArea.setEnabled(true);
            m_SameFreeCapacityJRadioButton.setEnabled(true);
            m_SameVolGroupJList.setEnabled(true);
            m_AdvancedJRadioButton.setEnabled(true);
        }
        if (otherGroupHasFreeCapacity == 1){
            m_AdvancedJRadioButton.setEnabled(true);
            m_OtherFreeCapacityJRadioButton.setEnabled(true);
            m_OtherVolGroupJList.setEnabled(true);
        }
        if (m_UnconfiguredCapacity){
            m_AdvancedJRadioButton.setEnabled(true);
            m_UnconfiguredCapacityJRadioButton.setEnabled(true);
        }

            // Defaults are tried in order: same group selects the simple path; other groups
            // without free drives select advanced with other-group capacity; free drives select
            // advanced with a new group. If there is none of these, nothing is selected.
            if (sameGroupHasFreeCapacity == 1){
                m_SimpleJRadioButton.setSelected(true);
                m_SameFreeCapacityJRadioButton.setSelected(true);
                m_OtherVolGroupJList.clearSelection();
                m_OtherVolGroupJList.setEnabled(false);
            }
            else if (otherGroupHasFreeCapacity == 1 && ! m_UnconfiguredCapacity){
                // Only other groups have candidates, so the advanced path is forced, because the
                // simple path has no way to reach the allocation card.
                m_AdvancedPath = true;
                m_OtherFreeCapacityJRadioButton.setSelected(true);
                m_AdvancedJRadioButton.setSelected(true);
            }
            else if (otherGroupHasFreeCapacity == 1 && m_UnconfiguredCapacity){
                // With other-group capacity and free drives, a new group is the default. The other
                // list is cleared, while m_VolCandidate keeps the other-group candidate until the
                // panel supplies one.
                m_AdvancedPath = true;
                m_AdvancedJRadioButton.setSelected(true);
                m_UnconfiguredCapacityJRadioButton.setSelected(true);
                m_OtherVolGroupJList.clearSelection();
                m_OtherVolGroupJList.setEnabled(false);

                m_CreateNewVolumeGroup = true;
            }
            else if (otherGroupHasFreeCapacity != 1 && m_UnconfiguredCapacity){
                // With free drives alone there is no listed candidate, so m_VolCandidate is
                // cleared and the new group path is the only one.
                m_AdvancedPath  = true;
                m_AdvancedJRadioButton.setSelected(true);
                m_UnconfiguredCapacityJRadioButton.setSelected(true);
                m_VolCandidate = null;
                m_CreateNewVolumeGroup = true;
            }
	        // Default names are set last. createSpecifyNamesCard then copies them into the fields.
	        m_SnapshotVolumeName = SamUtilities.getDefaultSnapshotName(m_BaseVolume,m_StorageArrayInfo);
	        m_RepositoryName = SamUtilities.getDefaultRepositoryName(m_BaseVolume,m_StorageArrayInfo);


    }//end initializeComponents

    /**
     * Lists a free extent only if its raw capacity is at least the array's minimum repository size
     * and at least 1% of the base capacity. Each listed extent is paired with its candidate and
     * sorted by volume group.
     */
    private void buildFreeCapacityVectors(){
        FreeExtentInfo freeExtentInfo = null;
        RepositoryVolumeCandidate repositoryVolumeCandidate;

        // The full extent array is kept in m_FreeExtents for getVolCandidateSeqNum. Only extents
        // that pass the filter enter the vectors.
        m_FreeExtents = m_StorageArrayInfo.getFreeExtentInfos();
        if (Trace.isTracing(63)){
            Trace.println(63, "CreateSnapshot: Found " + m_FreeExtents.length + " Free Extents");}
        for (int i = 0; i < m_FreeExtents.length; i++){
            // For example with a base capacity of 200,000,000 and a minimum of 8,388,608, an
            // extent must hold at least 8,388,608 and 2,000,000. Here the minimum is the larger
            // limit.
            if ((m_Min_Repository_Size <= m_FreeExtents[i].getRawCapacity()) &&
              (m_FreeExtents[i].getRawCapacity() >= (m_BaseVolume.getCapacity() * PERCENTAGE_FACTOR))){
                // Groups are compared by management reference, not by sequence number.
                if ((m_FreeExtents[i].getVolumeGroupInfo()).getReference().equals(m_BaseVolume.getVolumeGroupInfo().getReference())){
                    repositoryVolumeCandidate =
                        new RepositoryVolumeCandidate(m_FreeExtents[i]);
		               // The candidate may be null when no entry of m_FEVolCandidateInfos refers
		               // to this extent. The entry is listed anyway and the renderer greys it out.
		               repositoryVolumeCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                    m_SameVGFreeCap.addElement(repositoryVolumeCandidate);
	                 if (Trace.isTracing(63)){
                       Trace.println(63,"CreateSnapshot: Adding Same Group Free Extents: "+m_FreeExtents[i].getRawCapacity());}
    	          }//end if (same volgroup
                else {
                    repositoryVolumeCandidate =
                        new RepositoryVolumeCandidate(m_FreeExtents[i]);
                    repositoryVolumeCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                    m_OtherVGFreeCap.addElement(repositoryVolumeCandidate);
	                if (Trace.isTracing(63)){
                      Trace.println(63,"CreateSnapshot: Adding Other Group Free Extents: "+m_FreeExtents[i].getRawCapacity());}
                }
            }//end if Rep Free Size is >= min and >= 1% of Base
        }//end for
    }//end buildFreeCapacityVectors

    /**
     * Returns null only for an empty vector. Otherwise it prefers the smallest extent that fits
     * the repository and shares the base group's RAID level, then the smallest extent overall,
     * then any entry with a candidate. The result can still hold a null candidate.
     */
    private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector relevantGroup){
        RepositoryVolumeCandidate returnRepositoryVolumeCandidate = null;
        //free extents with enough capacity and the base volume group's RAID level:
        Vector suitableFreeExtents = new Vector();
        FreeExtentInfo freeExtentInfo = null;
	      // An empty vector returns here, so every step below can assume at least one entry.
	      if (relevantGroup.isEmpty()) {
            Trace.println(63, "CreateSnapshot: getPreferredFreeExtentInfo: No Free Extents! - returning null");
	          return returnRepositoryVolumeCandidate;//null
		}

        if (! relevantGroup.isEmpty()){
            for (int i = 0; i < relevantGroup.size(); i++){
                freeExtentInfo = (((RepositoryVolumeCandidate)relevantGroup.elementAt(i)).getFreeExtentInfo());

                // Suitable means raw capacity at least the current repository size and the same
                // integer RAID level as the base volume's group.
                if (freeExtentInfo.getRawCapacity() >= m_RepositoryCapacity &&
                    freeExtentInfo.getVolumeGroupInfo().getRaidLevel().getValue() ==
                        m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue()){
                    suitableFreeExtents.addElement(relevantGroup.elementAt(i));
                }//end if
            }//end for

            if (! suitableFreeExtents.isEmpty()) {
                // Starts from the first suitable entry even if its candidate is null. Later
                // entries replace it only if they have a candidate.
                returnRepositoryVolumeCandidate = ((RepositoryVolumeCandidate)suitableFreeExtents.firstElement());
                //  Take the elementAt with the minimum raw capacity,
                //  only if this volume candidate is not null:
                for (int i = 1; i < suitableFreeExtents.size(); i++){
                    // The test is <= so ties go to the later entry. For example raw sizes 50, 30,
                    // 30, all with candidates, pick the third.
                    if ((((RepositoryVolumeCandidate)suitableFreeExtents.elementAt(i)).getFreeExtentInfo().getRawCapacity() <=
                            returnRepositoryVolumeCandidate.getFreeExtentInfo().getRawCapacity()) &&
                          (((RepositoryVolumeCandidate)suitableFreeExtents.elementAt(i)).getVolumeCandidate()) != null){
                        returnRepositoryVolumeCandidate =
                            (RepositoryVolumeCandidate)suitableFreeExtents.elementAt(i);
                    }//end if
                }//end for
            }//end if suitableFreeExtents not empty()
            else{// suitableFreeExtents is empty
                // No extent fits or matches the RAID level, so the same smallest-first rule is
                // applied to the whole vector.
                returnRepositoryVolumeCandidate = (RepositoryVolumeCandidate)relevantGroup.firstElement();
                        //  Take the elementAt with the minimum raw capacity,
                //  only if this volume candidate is not null:
                for (int i = 1; i < relevantGroup.size(); i++){
                    if (((RepositoryVolumeCandidate)relevantGroup.elementAt(i)).getFreeExtentInfo().getRawCapacity() <=
                            (returnRepositoryVolumeCandidate.getFreeExtentInfo().getRawCapacity()) &&
                          (((RepositoryVolumeCandidate)relevantGroup.elementAt(i)).getVolumeCandidate()) != null){
                        returnRepositoryVolumeCandidate =
                            (RepositoryVolumeCandidate)relevantGroup.elementAt(i);
                    }//end if
                }//end for
            }//end else (suitableFEs is empty- nothing with large enough capacity)
        }//end if relevantGroup not empty
        //finally, if the above still results in no returnable volcand found,
        //get just any one using this method:
        if (returnRepositoryVolumeCandidate.getVolumeCandidate() == null){
            // Falls back to the first entry in vector order that has a candidate. If none has one,
            // the chosen entry is returned with its null candidate.
            for (int i = 0; i<relevantGroup.size(); i++){
                if (((RepositoryVolumeCandidate)relevantGroup.elementAt(i)).getVolumeCandidate() != null){
                    returnRepositoryVolumeCandidate = ((RepositoryVolumeCandidate)relevantGroup.elementAt(i));
                    break;
                }//end if volcand found
            }//end for no volcands found
        }//end if returnRepositoryVolumeCandidate null again
	       if (returnRepositoryVolumeCandidate != null){
       	      Trace.println(63, "CreateSnapshot: getPreferredFreeExtentInfo: Returning Free Extent: "+returnRepositoryVolumeCandidate.getFreeExtentInfo().getRawCapacity());
	       }
        // Callers call getVolumeCandidate on the result, which gives null when no entry had a
        // candidate.
        return returnRepositoryVolumeCandidate;
    }//end getPreferredFreeExtentInfo
	/**
	 * Finds the candidate whose free extent has the same reference as the given one. It returns
	 * null if none does, and only the first match is used.
	 */
	private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo freeExtentInfo)
	{
	   VolumeCandidateInfo returnVolCandInfo = null;
	   for (int i = 0; i < m_FEVolCandidateInfos.length; i++){
		  if (m_FEVolCandidateInfos[i].getFreeExtentInfo().getReference().equals(freeExtentInfo.getReference()))
		     {		 returnVolCandInfo = m_FEVolCandidateInfos[i];
         Trace.println(63, "Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo for FreeExtents: "+returnVolCandInfo.getUsableSize());
		     break;
		     }
	   }
	   return returnVolCandInfo;
	}
    /**
     * Returns at once. The cards are built and shown later in done(), and the busy window shown
     * here stays up until done() or handleException closes it.
     */
    private void getFEVolCandidateInfos(Window parent){
        showBusyWindow(parent);
        new CreateSnapshotWizardClosure3(this, this).start();

    }
    /** Limits the repository capacity spinner to the usable size of the
     *  current volume candidate.
     */
    private void updateRepositoryCapPercentageMax(){
	// The spinner maximum is the candidate's usable size as whole percent of the base, truncated
	// by the int cast. For example 30,000,000 * 100 / 100,000,000 gives 30, and any value of 120
	// or more is capped at REP_CAPACITY_PERCENTAGE_MAX.
	int maxPercentage = (int) ( m_VolCandidate.getUsableSize() * PERCENTAGE_MULTIPLY / m_BaseVolume.getCapacity()); //making int
       if (maxPercentage < REP_CAPACITY_PERCENTAGE_MAX) {
	        m_RepositoryCapacityPercentageSpinner.setMaximum (maxPercentage);
       }
       else {
           m_RepositoryCapacityPercentageSpinner.setMaximum(REP_CAPACITY_PERCENTAGE_MAX);
	   }
	   //in case they had set it too high in a different (default) list, set back to max:
       if (m_RepositoryCapacityPercentageSpinner.getValue() > maxPercentage){
		   // The position is compared with the uncapped percentage, so a value above what the
		   // candidate can hold is pulled down to it. For example a spinner value of 40 with a
		   // maximum of 30 becomes 30.
		   m_RepositoryCapacityPercentageSpinner.setPosition(maxPercentage);
	       }

    }

        /**
         * Reuses the current busy window if one is open, otherwise creates one owned by the given
         * window, and brings it to the front.
         */
        private void showBusyWindow(Window parent)
        {
        if (m_BusyWindow == null)
             {m_BusyWindow = new BusyWindow(parent);}
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        }

        private void closeBusyWindow()
        {
        if (m_BusyWindow != null)
            {
            // The window is closed by sending it a WINDOW_CLOSING event rather than by hiding it.
            // The field is then cleared so the next call creates a new one.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
            }
        }
//looks up the volume group sequence number of a volume candidate's free extent
private int getVolCandidateSeqNum(FreeExtentRef freeExtentRef){
    // Resolves the candidate's free extent reference to a management reference, then scans
    // m_FreeExtents for that reference and returns its group's sequence number. It returns -1 when
    // nothing matches.
    ManagementObjectReference mom = null;
    int returnSeqNum = -1;

              mom = ((m_StorageArrayInfo.getFreeExtentInfoFor(freeExtentRef)).getReference());
              for (int i=0; i < m_FreeExtents.length; i++){
                  if (m_FreeExtents[i].getReference().equals(mom)){
                      returnSeqNum = (m_FreeExtents[i].getVolumeGroupInfo()).getSequenceNum();

                      break;
                  }
              }//end for all m_FreeExtents
    return returnSeqNum;
}//end getVolCandidateSeqNum

    /**
     * Returns the index of the entry whose free extent is m_VolCandidate's and which has a
     * candidate of its own, or -1. m_VolCandidate must be non-null.
     */
    private int getDefaultVolCandidateJListIndex(Vector relevantGroup){
       int indexToBeSelected = -1;
       for (int i = 0; i < relevantGroup.size(); i ++){
            // The same lookup repeats on every pass, because it depends only on m_VolCandidate and
            // not on i.
            FreeExtentInfo freeExtentInfo =
                m_StorageArrayInfo.getFreeExtentInfoFor(m_VolCandidate.getFreeExtentRef());
            if ((freeExtentInfo.getReference()).equals ((((RepositoryVolumeCandidate)relevantGroup.elementAt(i)).getFreeExtentInfo()).getReference()) &&
                  (((RepositoryVolumeCandidate)relevantGroup.elementAt(i)).getVolumeCandidate()) != null){
                indexToBeSelected = i;
                break;
            }//end if
        }//end for
        return indexToBeSelected;
    }//end getDefaultVolCandidateJListIndex()

     /**
      * Sizes and shows the finished dialog. It then shows at most one capacity notice, followed
      * always by the operating system warning box, owned by that notice if there is one.
      */
     private void showWizard(){
       	MessageBox anyOtherFreeCap = null;
	    boolean allEmptySame = true;
		boolean allEmptyOther = true;
	        // The size is taken from the preferred size of the dialog with all cards already added
	        // by done().
	        setSize(getPreferredSize());
             // super.setVisible is used because this class's setVisible(true) would start the
             // candidate load again.
             if (! isVisible()) {super.setVisible(true);}

	//find out whether each group has at least one volume candidate:
	for (int i = 0 ; i < m_SameVGFreeCap.size(); i++){
	    VolumeCandidate volCandidate =
		((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate();
	    if (volCandidate != null){
    	        allEmptySame = false;
		break;
	    }
	}
	for (int i = 0 ; i < m_OtherVGFreeCap.size(); i++){
	    VolumeCandidate volCandidate =
		((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate();
	    if (volCandidate != null){
    	        allEmptyOther = false;
		break;
	    }
	}

	// Parsed as (same group listed and has a candidate) or (other groups listed and have a
	// candidate) or free drives. If none of these holds, there is no capacity source at all.
	if ((!(m_SameVGFreeCap.isEmpty())) && allEmptySame == false || (!(m_OtherVGFreeCap.isEmpty())) &&
	    allEmptyOther == false || m_UnconfiguredCapacity)
	{
       // The base group has listed extents but none with a candidate, so the user is told, by
       // group number, before using another source.
       if (!(m_SameVGFreeCap.isEmpty()) && allEmptySame == true){
            m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
               m_MessageParameters[1] = null; m_MessageParameters[2] = null;m_MessageParameters[3] = null;
            anyOtherFreeCap = new MessageBox(this,
                Resource.getString("SS_TITLE_DYNAMIC_BASE_VOL_GROUP"),
                MessageFormat.format(
                  Resource.getString("SS_DYNAMIC_BASE_VOL_GROUP"),
                  m_MessageParameters),
                2, 24, 10 );
                anyOtherFreeCap.setHelpID(m_HelpBroker, Resource.getString("SS_DYNAMIC_DEGRADED_FREE_CAP_SAME_VG"));

                  anyOtherFreeCap.addWindowListener(new CreateSnapshotWizardClosure5(this));
    	    	anyOtherFreeCap.setVisible(true);
		}
       else if (m_SameVGFreeCap.isEmpty()){
            // The base group has no extent that passes the filter. The notice gives the group
            // number and the minimum repository size in GB.
            m_MessageParameters[0] = new Integer(m_BaseVolGroupSeqNum);
            m_MessageParameters[1] = new DisplayCapacity((long)m_Min_Repository_Size).toString();
            m_MessageParameters[2] = (Resource.getString("CAPACITY_UNITS_GB"));
            m_MessageParameters[3] = null;
            anyOtherFreeCap = new MessageBox(this,
                Resource.getString("SS_TITLE_NO_FREE_CAP_ON_VOL_GROUP"),
                MessageFormat.format(
                  Resource.getString("SS_NO_FREE_CAPACITY_ON_SAME_VOL_GROUP"),
                  m_MessageParameters),
                2, 24, 10 );
                anyOtherFreeCap.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
              	anyOtherFreeCap.addWindowListener(new CreateSnapshotWizardClosure6(this));
    	         anyOtherFreeCap.setVisible(true);
       }//end if sameVGCand is empty
    }//end if there is some capacity
    	else{
        // No capacity source exists. The wizard is still showing, and the notice carries a help
        // topic.
        anyOtherFreeCap = new MessageBox(this,
            Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
            Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"),
            18, 4, 10 );
            anyOtherFreeCap.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
    	            anyOtherFreeCap.addWindowListener(new CreateSnapshotWizardClosure4(this));
                anyOtherFreeCap.setVisible(true);
    	    }


        MessageBox aSnapshotOSWarning = null;
        // The warning is owned by the wizard when no capacity notice was shown, otherwise by that
        // notice box.
        if (anyOtherFreeCap == null){
            aSnapshotOSWarning = new MessageBox(this,
                    Resource.getString("SS_TITLE_WARNING"),
                    Resource.getString("SS_OS_WARNING"),
                    2, 5, 10);
        }
        else {
            aSnapshotOSWarning =
                new MessageBox(anyOtherFreeCap,
                    Resource.getString("SS_TITLE_WARNING"),
                    Resource.getString("SS_OS_WARNING"),
                    2, 5, 10);
        }
        aSnapshotOSWarning.setHelpID(m_HelpBroker,
		 Resource.getString("SS_OS_WARNING_HELP"));
       // Shown last, after any capacity notice, for every opening of the wizard.
       aSnapshotOSWarning.setVisible(true);
    }//end showWizard
/**
 * use to disable Finish when name is whitespace.
 */
void setNextFinish(boolean enabled){ m_NextFinishButton.setEnabled(enabled);}
    /**
    * Custom ListRenderer
    */
        static class SelectFreeCapListRenderer extends DefaultListCellRenderer{
            /**
             * Draws each free extent as an icon with raw capacity, unit, group sequence number and
             * RAID level. Entries without a candidate are drawn disabled.
             */
            private Icon m_FreeCapLabelIcon;
            private final CreateSnapshotWizard wizard;

            SelectFreeCapListRenderer(CreateSnapshotWizard outer){
                wizard = outer;
                m_FreeCapLabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
            }

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
                // DefaultListCellRenderer sets colours, font and the enabled state from the list
                // here, so a cell greyed out below does not stay grey for the next entry.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                setIcon(m_FreeCapLabelIcon);

                    // The text is formatted in the wizard's shared parameter array, which also
                    // serves all other labels, and all four slots are filled.
                    wizard.m_FormattedCapacity =
                    new DisplayCapacity(((RepositoryVolumeCandidate)value).getFreeExtentInfo().getRawCapacity()).toString();
                    wizard.m_MessageParameters[0] = wizard.m_FormattedCapacity;
                    wizard.m_MessageParameters[1] = GB_CAPACITY_UNIT;
                    //  sequence number and RAID level:
                    wizard.m_MessageParameters[2] = new Integer(
                        ((RepositoryVolumeCandidate)value).getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum());
                    wizard.m_MessageParameters[3] = new Integer(
                             ((RepositoryVolumeCandidate)value).getFreeExtentInfo().getVolumeGroupInfo().getRaidLevel().getValue());
                // The same label component is returned for every cell, as DefaultListCellRenderer
                // expects.
                setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"),wizard.m_MessageParameters));

                  //grey out entries without a volume candidate
                if (((RepositoryVolumeCandidate)value).getVolumeCandidate() == null)
                         setEnabled(false);
                return this;
            }//end getListCellRendererComponent
     }//end SelectFreeCapListRenderer

    /**
    * Private inner DocumentListener class
    */
        class NameDocumentListener implements DocumentListener{

        /**
         * Inserts and removals both re-test the two names. changedUpdate reports attribute changes
         * only, so it is left empty.
         */
        public void insertUpdate(DocumentEvent documentEvent){
            checkLength();
        }//end insertUpdate

        public void removeUpdate(DocumentEvent documentEvent){
            checkLength();
        }//end removeUpdate

        public void changedUpdate(DocumentEvent documentEvent){
        }//end changedUpdate

        /**
         * Next is enabled only when both fields hold at least one character other than a space.
         * For example "  " in either field disables it, while " a" and "b" enable it.
         */
        private void checkLength(){
            int offset = 0;
            int length = 0;
            boolean snapshotName = true;//this alias works backwards, only false if some char not space
            boolean repositoryName = true;
            String snapshotNameText = null;
            String repositoryNameText = null;
            // Both fields are read in full on each event, so a change in either one re-evaluates
            // both names.
            int lengthSnapshotName =
                m_SnapshotVolumeNameJTextField.getDocument().getLength();
            int lengthRepositoryName =
                m_RepositoryNameJTextField.getDocument().getLength();
            try{
    	    	snapshotNameText =
                m_SnapshotVolumeNameJTextField.getDocument().getText(offset,
    	    	    lengthSnapshotName);
    	    	repositoryNameText =
                    m_RepositoryNameJTextField.getDocument().getText(offset,
    	    	        lengthRepositoryName);
            } catch (BadLocationException e){
                Trace.println(63, "CreateSnapshotWizard: checkLength-bad location excep.");
            }

    	    // Only the space character counts as blank. A name that is all tabs passes here and is
    	    // left to verifyUserAssignedLabel.
    	    for (int i = 0; i<snapshotNameText.length(); i++) {
		if (snapshotNameText.charAt(i) != ' ') {snapshotName = false ;break;}
	   }
    	    for (int i = 0; i<repositoryNameText.length(); i++) {
		if (repositoryNameText.charAt(i) != ' ') {repositoryName = false; break;}
	    }
    	    	// This only gates Next. Whether the names are valid and unique is decided later by
    	    	// verifyUserAssignedLabel.
    	    	if ((snapshotName == false) && (repositoryName == false)) {
    		    setNextFinish(true);
                }
    	    	else{
    		    setNextFinish(false);
    		}// note: legitimacy of name determined by showedCard
        }//end checkLength
    }//end inner class NameDocumentListener

    /**
     * Inner class to handle BackgroundTaskComplete for the background task per
     * CreateSnapshotVolumeTask inner class.
     */
    class CreateSnapshotVolumeComplete implements BackgroundTaskComplete{
        /**
         * Completion handler for the create task started in onFinish. It reaches the wizard's busy
         * window, facade and dialog through the enclosing instance.
         */
        private CreateSnapshotVolumeComplete(){
        }

        /**
         * The busy window is closed before the error dialog appears. Management failures use the
         * handler overload that takes the exception, and other exceptions are shown by their text
         * under the create snapshot message.
         */
        public void handleException(final Exception e){
            CreateSnapshotWizardClosure7 handlerCallback = new CreateSnapshotWizardClosure7(this);

    	    closeBusyWindow();

            if (e instanceof ManagementOperationFailedException){
                ManagementOperationFailedException volException =
                    (ManagementOperationFailedException) e;
               ExceptionHandler.showDialog(CreateSnapshotWizard.this,
                    volException, m_Facade, handlerCallback);
            }
            else{
                ExceptionHandler.showDialog(CreateSnapshotWizard.this,
                    e, e.toString(),
                    Resource.getString("CREATE_SNAPSHOT_OP_MESSAGE"),
                    m_Facade, handlerCallback );
            }
        }//end handleException

        /**
         * On success the busy window closes and a success box appears. The listener added to that
         * box is called on its window events.
         */
        public void done() {
            closeBusyWindow();
            MessageBox completedCreateSnapshotMessageBox =
                new MessageBox(CreateSnapshotWizard.this,
      	            Resource.getString("SS_TITLE_CREATE_SUCCESS"),
      	            Resource.getString("SNAPSHOT_CREATED_SUCCESS"),
      	            3, 4, 10);
      	    // The listener is added before the box is shown, so it receives the box's window
      	    // events.
      	    completedCreateSnapshotMessageBox.addWindowListener(new CreateSnapshotWizardClosure8(this));
      	    completedCreateSnapshotMessageBox.setVisible(true);
        }//end done
    }//end CreateSnapshotVolumeComplete


    /**
     * Background task that creates the snapshot volume.
     */
    private static class CreateSnapshotVolumeTask extends BackgroundTask {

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
	private final CreateSnapshotWizard wizard;
        /**
         * Stores the wizard and every request value at construction. performOp later sends them
         * unchanged, whatever the dialog shows by then.
         */
        public CreateSnapshotVolumeTask(
                CreateSnapshotWizard outer,
                BackgroundTaskComplete backgroundComplete,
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

            // The completion handler goes to BackgroundTask, and CreateSnapshotVolumeComplete's
            // done or handleException receives the result.
            super(backgroundComplete);
            wizard = outer; 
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
         * Sends one create request through the wizard's facade. A
         * ManagementOperationFailedException is passed on to the task to report.
         */
        public void performOp() throws ManagementOperationFailedException
	{
	    Trace.println(63, "CreateSnapshotWizard: Create Snapshot Volume");
	    // Arguments go in the order the facade expects: base, repository candidate, names,
	    // capacity, threshold, extent start and size, full policy, mapping flag.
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
   }//end private inner class

    /**
     * Pairs a free extent with its volume candidate, if there is one.
     */
    class RepositoryVolumeCandidate{
        /**
         * The free extent is always set. The candidate is null when no candidate refers to that
         * extent, and such entries are drawn disabled and skipped by the selection helpers.
         */
        FreeExtentInfo m_FreeExtentInfo = null;
	VolumeCandidate m_VolumeCandidate = null;

	public RepositoryVolumeCandidate(FreeExtentInfo freeExtentInfo){
	    m_FreeExtentInfo = freeExtentInfo;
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
    }//end RepositoryVolumeCandidate
}//end CreateSnapshotWizard
