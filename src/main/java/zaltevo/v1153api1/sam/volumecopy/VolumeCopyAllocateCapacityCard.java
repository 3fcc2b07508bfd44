/*
 * Builds and drives a wizard card where the user picks which free capacity will hold the
 * repository for a copy of a base volume, and how large that repository is as a percentage of the
 * base volume's capacity. A background task first fetches volume candidates for all free extents.
 * When it completes, initializeComponents does the setup: it sorts the array's free extents into
 * those in the base volume's own volume group and those in other groups, pairs each with its
 * candidate, picks a preferred one, and sets up the radio buttons, lists and percentage spinner.
 * createAllocateCapacityCard lays out the panel that getCard returns. Radio, list and spinner
 * events then change the selected candidate and the repository size and refresh the capacity
 * labels through the shared fields m_VolCandidate, m_RepositoryCapacity and one reused
 * message-argument array.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.FreeExtentRef;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener for the radio buttons, both lists and the spinners, and as the
 * completion target of the candidate-fetching background task, so all event handling works on this
 * one object's shared fields.
 */
public class VolumeCopyAllocateCapacityCard implements ActionListener, ListSelectionListener, ChangeListener, 
                                                       BackgroundTaskComplete 
{

    /**
     * Extra vertical gap placed after the intro label and at the bottom of the upper layout.
     */
    private static final int DIFFERENT_PANEL_VERTICAL_SPACING = 8;
    /**
     * Turns a whole percentage into a fraction, so 25 becomes 0.25 before it is multiplied by the
     * base capacity.
     */
    private static final double PERCENTAGE_FACTOR = 0.01;
    /**
     * Scales usable size to a whole percentage of the base capacity when the spinner maximum is
     * derived.
     */
    private static final int PERCENTAGE_MULTIPLY = 100;
    /**
     * Lower and upper bounds for the repository percentage spinner; the upper bound is lowered
     * further when the selected candidate cannot hold that much.
     */
    private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
    private static final int REP_CAPACITY_PERCENTAGE_MAX = 120;
    /**
     * Limits the spinner text field to three characters, enough for the upper bound of 120.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;

    /**
     * Floor on a free extent's raw capacity for it to be listed; the constructor replaces this
     * initial value with the array's feature parameter.
     */
    private double m_Min_Repository_Size = 8.388608E06;

    /**
     * The two radio buttons choose between the base volume's own volume group and other groups;
     * choosing one disables the other group's list.
     */
    private JRadioButton m_SameFreeCapacityJRadioButton = new JRadioButton();
    private JRadioButton m_OtherFreeCapacityJRadioButton = new JRadioButton();
    /**
     * Percentage of base capacity to allocate; stateChanged turns its value into
     * m_RepositoryCapacity.
     */
    private SpinBox m_RepositoryCapacityPercentageSpinner = new SpinBox();
    /**
     * These lists show m_SameVGFreeCap and m_OtherVGFreeCap; updateInfos replaces both list
     * objects.
     */
    private JList m_SameVolGroupJList = new JList();
    private JList m_OtherVolGroupJList = new JList();

    /**
     * RepositoryVolumeCandidate entries for qualifying free extents in the base volume's volume
     * group, filled by buildFreeCapacityVectors; an entry may carry a null candidate.
     */
    private Vector m_SameVGFreeCap = new Vector();
    /**
     * Same kind of entries for qualifying extents in every other volume group.
     */
    private Vector m_OtherVGFreeCap = new Vector();
    /**
     * All free extents read from the array info; getVolCandidateName searches it, so
     * buildFreeCapacityVectors must fill it first.
     */
    private FreeExtentInfo[] m_FreeExtents = null;
    /**
     * Candidate infos from the background fetch, matched to extents by reference in
     * getVolumeCandidateInfo; null until the fetch finishes and again after updateInfos.
     */
    private VolumeCandidateInfo[] m_FEVolCandidateInfos = null;
    /**
     * Scratch argument array reused by every label update and by the list renderer; each user sets
     * all four slots before formatting so no argument from an earlier message appears in the next
     * one.
     */
    private Object[] m_MessageParameters = new Object[4];
    /**
     * Scratch holder for the last formatted capacity string, overwritten by each label update and
     * by the renderer.
     */
    private String m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    private JPanel m_AllocateCapacityCard;
    private StorageArrayInfo m_StorageArrayInfo;
    private JLabel m_CapacityUsedFromLabel = new JLabel();
    private JLabel m_FreeCapacityRemainingLabel = new JLabel();
    private JLabel m_RepositoryCapacityLabel = new JLabel();
    private JLabel m_RepositoryCapLocLabel = new JLabel();
    private JLabel m_FinalRepositoryCapacityLabel = new JLabel();
    private JLabel m_ThresholdWarningLabel = new JLabel();
    private JLabel m_AssociatedObjectTypeLabel1 = new JLabel();
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    /**
     * Created on demand by showBusyWindow and set back to null by closeBusyWindow.
     */
    private BusyWindow m_BusyWindow;

    protected String m_SnapshotVolumeName = "";
    protected String m_RepositoryName = "";
    //Default Repository Warning Threshold 
    protected int m_ThresholdWarning = SamUtilities.getDefaultWarningThresholdPercent();
    /**
     * Whole-number percentage of the base capacity used for the repository; stateChanged refreshes
     * it from the spinner.
     */
    protected int m_RepositoryCapacityPercentage = SamUtilities.getDefaultRepositorySizePercent();
    /**
     * Base volume capacity recorded at construction.
     */
    protected long m_ExtentSize;
    /**
     * Repository size in the same units as the base capacity, recomputed as percentage × 0.01 ×
     * base capacity wherever the percentage changes.
     */
    protected double m_RepositoryCapacity = 1.0;
    /**
     * Currently chosen candidate; null when no listed extent has one, and most label refreshes
     * that dereference it are guarded by a null check in their callers.
     */
    protected VolumeCandidate m_VolCandidate = null;
    /**
     * Resolved from the array info in the constructor, or replaced by updateBaseVolume.
     */
    protected VolumeInfo m_BaseVolume = null;
	
    /**
     * @param parent
     * @param storageArrayFacade
     * @param baseVolume
     */
    public VolumeCopyAllocateCapacityCard(Window parent, StorageArrayFacade storageArrayFacade, 
                    VolumeInterface baseVolume, HelpBroker helpBroker) {

        m_Parent = parent;
        // Looks up the array info's record for the base volume by its symbol reference, so later
        // code reads volume group, protection and label data from that VolumeInfo.
        m_BaseVolume = 
            storageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(
                (VolumeRef)baseVolume.getSymbolReference());
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_ExtentSize = baseVolume.getCapacity();
            
        // The minimum repository size from the array's feature parameters becomes the floor for
        // listing free extents.
        m_Min_Repository_Size = 
            m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();
        
        // The panel is only created here; createAllocateCapacityCard fills it.
        m_AllocateCapacityCard = new JPanel();

    }

    /**
     * Switches the repository location between the two groups: the chosen list is enabled, the
     * other list is cleared and disabled, and the chosen group's preferred candidate becomes
     * m_VolCandidate and is selected in its list. The labels and spinner maximum are then
     * refreshed.
     */
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();

        if(object == m_SameFreeCapacityJRadioButton) {

            setSameFreeCapacityData();

        } else if(object == m_OtherFreeCapacityJRadioButton) {
            m_OtherVolGroupJList.setEnabled(true);
            m_SameVolGroupJList.clearSelection();
            m_SameVolGroupJList.setEnabled(false);
            // The preferred entry is recomputed from the current repository size, so it can differ
            // from the entry last selected in this list.
            m_VolCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap).getVolumeCandidate();
            // The selection is set after m_VolCandidate changes because the index lookup matches
            // entries against m_VolCandidate's free extent; the resulting valueChanged event lands
            // on the same candidate.
            m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
            if(m_VolCandidate != null) {
                updateCapacityUsedFromLabel();
                updateFreeCapacityLocLabel();
                updateFreeCapacityRemainingLabel();
                updateRepositoryCapPercentageMax();
            }
        }
    }
	
    /**
     * Rebuilds the card's contents. The upper panel holds the base volume description, the two
     * radio buttons and their lists. The lower panel holds the percentage spinner and the
     * resulting capacity labels. It reads m_VolCandidate and m_RepositoryCapacity at call time, so
     * the preview labels reflect whatever selection exists when it runs.
     */
    protected void createAllocateCapacityCard() {
        JPanel verticalPanel = new JPanel();
        JLabel introJLabel = new JLabel();
        JLabel baseVolCapacityJLabel = new JLabel();
        JPanel volumeInfoJPanel = new JPanel();
        JLabel repositoryPercentLabel = new JLabel();
        JLabel repositoryMaxLabel = new JLabel();
        JLabel sourceVolNameJLabel = new JLabel();
        // The scroll panes wrap the list objects held right now; after updateInfos swaps the
        // lists, this method has to run again for the new ones to appear.
        JScrollPane sameVGScrollPane = new JScrollPane(m_SameVolGroupJList);
        JScrollPane otherVGScrollPane = new JScrollPane(m_OtherVolGroupJList);
        ButtonGroup allocationButtonGroup = new ButtonGroup();
                
        SelectFreeCapListRenderer selectFreeCapListRend = 
            new SelectFreeCapListRenderer();
		
        // Clearing first lets the method be called again on the same panel without duplicating
        // components.
        m_AllocateCapacityCard.removeAll();
        m_AllocateCapacityCard.setLayout(new BorderLayout());
        m_SameFreeCapacityJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));

        m_OtherFreeCapacityJRadioButton.setMnemonic(
            Resource.getChar("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
                        
        introJLabel.setText(
            Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));

        // Snapshot and repository names are derived from the base volume and the array info;
        // initializeComponents regenerates them only if they are null.
        m_SnapshotVolumeName = 
            SamUtilities.getCloneSnapshotName(
                m_BaseVolume, m_StorageArrayFacade.getStorageArrayInfo());

        m_RepositoryName = 
            SamUtilities.getCloneRepositoryName(
                m_BaseVolume, m_StorageArrayFacade.getStorageArrayInfo());

        // Slot 0 carries the base volume label; slots 1 to 3 are nulled so nothing left from an
        // earlier format shows up in this message.
        m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        sourceVolNameJLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_ALLOCATE_CARD_SOURCE_VOLUME_NAME"),
                m_MessageParameters));

        // Slot 0 now holds the volume group label for the associated-object line.
        m_MessageParameters[0] =
            m_BaseVolume.getVolumeGroupInfo().getUserAssignedLabel();

        // Disk-pool volumes get a message without a RAID level; other volumes add the RAID display
        // string in slot 1.
        if(m_BaseVolume.isVolumeOnDiskPool()) {
            m_MessageParameters[1] = null;
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
            m_AssociatedObjectTypeLabel1.setText(
                MessageFormat.format(
                Resource.getString("SS_ALLOCATE_CARD_ASSOCIATED_OBJECT_TYPE_DISK_POOL"),
                m_MessageParameters));
        } else {
            m_MessageParameters[1] = SamUtilities.getRAIDLevelDisplayString(
                m_StorageArrayInfo, m_BaseVolume);
            m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
            m_AssociatedObjectTypeLabel1.setText(
                MessageFormat.format(
                Resource.getString("SS_ALLOCATE_CARD_ASSOCIATED_OBJECT_TYPE_STANDARD"),
                m_MessageParameters));
        }

        m_FormattedCapacity = 
            DisplayCapacity.format(m_BaseVolume.getCapacity(), true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        baseVolCapacityJLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_ALLOCATE_CARD_BASE_VOL_CAPACITY"), 
                m_MessageParameters));
                                    
        // Both lists share one renderer and this card as listener, and single selection keeps at
        // most one entry per list selected.
        m_SameVolGroupJList.setCellRenderer(selectFreeCapListRend);
        m_SameVolGroupJList.addListSelectionListener(this);
        m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
        m_OtherVolGroupJList.setCellRenderer(selectFreeCapListRend);
        m_OtherVolGroupJList.addListSelectionListener(this);
        m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
        // Radio buttons
        m_SameFreeCapacityJRadioButton.addActionListener(this);
        m_OtherFreeCapacityJRadioButton.addActionListener(this);
        // Putting both buttons in one ButtonGroup makes selecting one deselect the other.
        allocationButtonGroup.add(m_SameFreeCapacityJRadioButton);
        allocationButtonGroup.add(m_OtherFreeCapacityJRadioButton);
                                
        // Configure the JLabels
        JLabel allocationLabel = new JLabel(
            Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE"));
                        
        // Hyperlink
        QuickHelpButton createFreeCapInfoButton = 
            new QuickHelpButton(
                Resource.getString("CREATE_FREE_CAPACITY_HYPER_LINK"),
                "GUID-C20CCE00-9BE9-4ED1-AB4A-FA011CE43AE0",
                m_HelpBroker);

        // Layout the top content panel with a GroupLayout
        GroupLayout infoPanelLayout = new GroupLayout(volumeInfoJPanel);
        volumeInfoJPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setAutoCreateGaps(true);

        // Horizontally, the intro label spans the panel while the detail rows share one column,
        // and each scroll pane is indented 18 pixels under its radio button.
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup()
            
            .addGroup(
                infoPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(introJLabel)
            )
            
            .addGroup(
                infoPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(infoPanelLayout.createParallelGroup()
                        .addComponent(sourceVolNameJLabel)
                        .addComponent(baseVolCapacityJLabel)
                        .addComponent(m_AssociatedObjectTypeLabel1)
                        .addComponent(allocationLabel)
                        .addComponent(m_SameFreeCapacityJRadioButton)
                        .addGroup(infoPanelLayout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(sameVGScrollPane)
                        )
                        
                        .addComponent(m_OtherFreeCapacityJRadioButton)
                        .addGroup(infoPanelLayout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(otherVGScrollPane)
                        )
                        .addComponent(createFreeCapInfoButton)
                    )
            )
        );
            
        // Vertically, the components stack in the order listed, with the fixed gap after the intro
        // and at the end.
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createSequentialGroup()
                .addComponent(introJLabel)
                .addGap(DIFFERENT_PANEL_VERTICAL_SPACING)
                .addComponent(sourceVolNameJLabel)
                .addComponent(baseVolCapacityJLabel)
                .addComponent(m_AssociatedObjectTypeLabel1)
                .addComponent(allocationLabel)
                .addComponent(m_SameFreeCapacityJRadioButton)
                .addComponent(sameVGScrollPane)
                .addComponent(m_OtherFreeCapacityJRadioButton)
                .addComponent(otherVGScrollPane)
                .addComponent(createFreeCapInfoButton)
                .addGap(DIFFERENT_PANEL_VERTICAL_SPACING)
            );

        // Add it to the card
        m_AllocateCapacityCard.add(
            volumeInfoJPanel, 
            BorderLayout.CENTER
        );
			
        // Bottom panel code
        m_FormattedCapacity = 
            DisplayCapacity.format(m_RepositoryCapacity, true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), 
                m_MessageParameters));
		
        // Repository capacity percentage spinner
        repositoryPercentLabel.setText(
            Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
        m_RepositoryCapacityPercentageSpinner.setLabelOf(repositoryPercentLabel);
		
        repositoryMaxLabel.setText(Resource.getString("SS_MAX_REP_CAPACITY"));
		
        // Example: at 20 percent of a 500 GB base volume, 20 × 0.01 × 500 gives a 100 GB
        // repository.
        m_RepositoryCapacity= 
            m_RepositoryCapacityPercentage * 
                PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();
		
        m_FormattedCapacity = 
            DisplayCapacity.format(m_RepositoryCapacity, true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
        m_MessageParameters[3] = null;
        m_FinalRepositoryCapacityLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"), 
                m_MessageParameters));	
		
        // With no candidate this call formats a value but leaves the label's text unchanged.
        updateCapacityUsedFromLabel();

        // Remaining free capacity is usable size minus repository size: 300 GB usable minus a 100
        // GB repository shows 200 GB. With no candidate, the zero-capacity string is shown
        // instead.
        if(m_VolCandidate == null) {
            m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
        } else {
            m_FormattedCapacity = DisplayCapacity.format( 
                m_VolCandidate.getUsableSize() - 
                    m_RepositoryCapacity,
                true).toString();
        }

        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"),
                m_MessageParameters));

        // The title label carries the mnemonic and is the label for the spinner, so the mnemonic
        // key moves focus to the spinner.
        JLabel allocationCapTitle = new JLabel(
            Resource.getString("SS_ALLOCATE_CARD_ALLOCATION_CAPACITY_TITLE"));
        allocationCapTitle.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        allocationCapTitle.setLabelFor(m_RepositoryCapacityPercentageSpinner);

        // Layout the bottom panel with a GroupLayout
        GroupLayout layout = new GroupLayout(verticalPanel);
        verticalPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);

        // The spinner is pinned to its preferred width, and the two result labels are indented 18
        // pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            
            .addGroup(
                layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(allocationCapTitle)
            )
            
            .addGroup(
                layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(m_RepositoryCapacityPercentageSpinner,
                        GroupLayout.PREFERRED_SIZE, 
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addComponent(repositoryPercentLabel)
                    .addComponent(repositoryMaxLabel)
            )
            
            .addGroup(
                layout.createSequentialGroup()
                    .addContainerGap()
                    .addGap(18)
                    .addComponent(m_FinalRepositoryCapacityLabel)
            )
            
            .addGroup(
                layout.createSequentialGroup()
                    .addContainerGap()
                    .addGap(18)
                    .addComponent(m_FreeCapacityRemainingLabel)
            )
        );
            
        // The spinner and its two labels share one baseline-aligned row.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(allocationCapTitle)
                .addGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_RepositoryCapacityPercentageSpinner,
                            GroupLayout.PREFERRED_SIZE, 
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)
                        .addComponent(repositoryPercentLabel)
                        .addComponent(repositoryMaxLabel)
                )
                .addComponent(m_FinalRepositoryCapacityLabel)
                .addComponent(m_FreeCapacityRemainingLabel)
            );

        // Add the Panel to the card
        m_AllocateCapacityCard.add(verticalPanel, BorderLayout.SOUTH);
    }
		
    /**
     * Requires a non-null m_VolCandidate, which its callers check first; it subtracts the last
     * computed m_RepositoryCapacity from the candidate's usable size.
     */
    private void updateFreeCapacityRemainingLabel() {
        m_FormattedCapacity = DisplayCapacity.format(
            m_VolCandidate.getUsableSize() - 
                m_RepositoryCapacity,
            true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_FreeCapacityRemainingLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"),
                m_MessageParameters));
        // Revalidating lets the layout resize the label for the new text length.
        m_FreeCapacityRemainingLabel.revalidate();
    }
		
    /**
     * Handles selection in either list. A selected entry that has a candidate becomes
     * m_VolCandidate. An entry without one is rejected by clearing the list and reselecting the
     * entry that matches the current candidate. The labels and the spinner maximum are then
     * refreshed.
     */
    public void valueChanged(ListSelectionEvent event) {
        Object object = event.getSource();
	
        // Adjusting events and empty selections, including the one clearSelection fires, are
        // ignored so only a settled choice is processed.
        if( event.getValueIsAdjusting() ||
            ((JList)object).getSelectedValue() == null) {
                return;
        }
				
        if(object == m_SameVolGroupJList) {
            if(m_SameVolGroupJList.getSelectedIndex() >= 0) {
                if( ((RepositoryVolumeCandidate)
                        m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate() != null) {
                    m_VolCandidate = ((RepositoryVolumeCandidate)
                        m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate();
                } else {
                    // Clearing before reselecting makes the reselection fire a new event; the
                    // default index is the entry whose free extent matches m_VolCandidate's and
                    // that has a candidate, or -1 when none does.
                    m_SameVolGroupJList.clearSelection();
                    m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
                }
            }

        } else if(object == m_OtherVolGroupJList) {
            if(m_OtherVolGroupJList.getSelectedIndex() >= 0) {
                if( ((RepositoryVolumeCandidate)
                         m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate() != null) {
                        m_VolCandidate = ((RepositoryVolumeCandidate)
                            m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate();
                } else {
                        m_OtherVolGroupJList.clearSelection();
                        m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
                }
            }
        } 

        // Runs for both lists, also after a rejected choice, so the labels stay in step with
        // m_VolCandidate.
        if(m_VolCandidate != null) {
            updateCapacityUsedFromLabel();
            updateFreeCapacityLocLabel();
            updateFreeCapacityRemainingLabel();
            updateRepositoryCapPercentageMax();
        }
    }
	
    /**
     * Formats the candidate's usable size and its volume group name into the capacity-used label;
     * when there is no candidate, the value formatted from 1 is never written to the label.
     */
    private void updateCapacityUsedFromLabel() {
        if(m_VolCandidate != null) {
            m_FormattedCapacity =
                DisplayCapacity.format((double)
                    m_VolCandidate.getUsableSize(),
                    true).toString();
        } else {
            m_FormattedCapacity = 
                DisplayCapacity.format((double)1,
                    true).toString();
        }
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        if(m_VolCandidate != null) {
            // Slot 2 gets the volume group label found by matching the candidate's free extent
            // against m_FreeExtents.
            m_MessageParameters[2] = 
                getVolCandidateName(m_VolCandidate.getFreeExtentRef());
            m_CapacityUsedFromLabel.setText(
                MessageFormat.format(
                    Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED"), 
                    m_MessageParameters));
        }
        m_CapacityUsedFromLabel.revalidate();
    }

    /**
     * Writes the same usable size and group name as the capacity-used label, but into the location
     * label with a different message; callers ensure m_VolCandidate is non-null.
     */
    private void updateFreeCapacityLocLabel() {
        m_FormattedCapacity = 
            DisplayCapacity.format((double)m_VolCandidate.getUsableSize(),
                true).toString();
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[3] = null;
        m_MessageParameters[2] = 
            getVolCandidateName(m_VolCandidate.getFreeExtentRef());
        m_RepositoryCapLocLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"), 
                m_MessageParameters) );
        m_RepositoryCapLocLabel.revalidate();
    }

    /**
     * Maps a free extent reference to its volume group's label. The array info resolves the
     * reference to a managed-object reference, which is then searched for in m_FreeExtents.
     * Returns an empty string when that reference is null or no extent matches, and needs
     * m_FreeExtents already filled.
     */
    private String getVolCandidateName(FreeExtentRef freeExtentRef) {
        String name = "";
        ManagementObjectReference ref = 
            m_StorageArrayInfo.getFreeExtentInfoFor(freeExtentRef).getReference();
        if (ref != null)
        {
            for(int i=0; i < m_FreeExtents.length; i++) {
                if(m_FreeExtents[i].getReference().equals(ref)) {
                    name = 
                        m_FreeExtents[i].getVolumeGroupInfo().getUserAssignedLabel();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Caps the spinner at the share of base capacity the candidate can hold, never above 120.
     * Example: 300 GB usable on a 1000 GB base gives 300 × 100 / 1000 = 30, so the maximum becomes
     * 30. 2000 GB usable gives 200, so the cap stays 120. The fraction is dropped, so 999 GB on
     * 1000 GB gives 99.
     */
    private void updateRepositoryCapPercentageMax() {
        int updatedPercentageSpinnerMax = 0;
        updatedPercentageSpinnerMax =
            (int)((m_VolCandidate.getUsableSize() * 
                PERCENTAGE_MULTIPLY)/
                m_BaseVolume.getCapacity());

        if(updatedPercentageSpinnerMax < REP_CAPACITY_PERCENTAGE_MAX)
        {
            m_RepositoryCapacityPercentageSpinner.setMaximum(
                updatedPercentageSpinnerMax);
        } else 
        {
            m_RepositoryCapacityPercentageSpinner.setMaximum(
                REP_CAPACITY_PERCENTAGE_MAX);
        }

        // A current value above the computed share is pulled down to it, e.g. from 40 to 30;
        // values at or below it are left alone.
        if( m_RepositoryCapacityPercentageSpinner.getValue() >
            updatedPercentageSpinnerMax )
        {
            m_RepositoryCapacityPercentageSpinner.setPosition(
                updatedPercentageSpinnerMax);
        }
    }
		
    /**
     * Handles the same-group radio button: enables its list, clears and disables the other list,
     * picks this group's preferred candidate and selects it, then refreshes the labels and the
     * spinner maximum.
     */
    private void setSameFreeCapacityData() {							

        m_SameVolGroupJList.setEnabled(true);
        m_OtherVolGroupJList.clearSelection();
        m_OtherVolGroupJList.setEnabled(false);
        m_VolCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap).getVolumeCandidate();
        m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
        if(m_VolCandidate != null) {
            updateCapacityUsedFromLabel();
            updateFreeCapacityLocLabel();
            updateFreeCapacityRemainingLabel();
            updateRepositoryCapPercentageMax();
        }
    }

    /**
     * Chooses an entry from one vector, or returns null for an empty vector. It first keeps
     * entries whose raw capacity covers the current repository size and whose volume group RAID
     * level value equals the base volume group's. It walks those if any exist, otherwise the whole
     * vector. The walk starts at the first entry and moves to a later entry only if its raw
     * capacity is less than or equal to the current pick's and it has a candidate, so on ties the
     * later entry wins.
     */
    private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector freeCapacities) {	
        RepositoryVolumeCandidate	repVolCandidate = null;
        Vector defaultPercentVGFreeCap = new Vector();
        FreeExtentInfo freeExtentInfo = null;
        //check size, check level
        if(freeCapacities.isEmpty())
        {
            Trace.println(
                71, Level.INFO,
                "Online Copy - CreateSnapshot: "+
                    "getPreferredFreeExtentInfo: "+ 
                    "No Free Extents! - returning null");
            return repVolCandidate;
        }
		
        // Example: repository 35 GB, matching RAID levels, raw sizes 50, 30 and 40 GB, all with
        // candidates. 30 fails the size test, the filtered list is 50 and 40, and 40 is chosen as
        // the smaller.
        if(!freeCapacities.isEmpty()) {
            //get all default %age vol groups first
            for(int i = 0; i < freeCapacities.size(); i++)
            {
                freeExtentInfo = 
                    ((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).getFreeExtentInfo();
                if( (freeExtentInfo.getRawCapacity() >= 
                        m_RepositoryCapacity) && 
                    (freeExtentInfo.getVolumeGroupInfo().getRaidLevel().getValue() == 
                        m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue()) )
                {
                    defaultPercentVGFreeCap.addElement(freeCapacities.elementAt(i));
                }
            }

            if(!defaultPercentVGFreeCap.isEmpty())
            {
                repVolCandidate = (RepositoryVolumeCandidate)defaultPercentVGFreeCap.firstElement();
                for(int i = 1; i < defaultPercentVGFreeCap.size(); i++) {
                    freeExtentInfo = 
                        ((RepositoryVolumeCandidate)defaultPercentVGFreeCap.elementAt(i)).getFreeExtentInfo();
                    if(freeExtentInfo.getRawCapacity() 
                            <= repVolCandidate.getFreeExtentInfo().getRawCapacity()) {
                        //Check for null Volume Candidate

                        if(((RepositoryVolumeCandidate)
                                defaultPercentVGFreeCap.elementAt(i)).getVolumeCandidate() != null) {
                           repVolCandidate = (RepositoryVolumeCandidate)defaultPercentVGFreeCap.elementAt(i);
                        }
                   }
                }
            } else
            {
                repVolCandidate = (RepositoryVolumeCandidate)freeCapacities.firstElement();
                for(int i = 1; i < freeCapacities.size(); i++) {
                   freeExtentInfo = ((RepositoryVolumeCandidate)
                       freeCapacities.elementAt(i)).getFreeExtentInfo();
                    if(freeExtentInfo.getRawCapacity() 
                            <= repVolCandidate.getFreeExtentInfo().getRawCapacity()) {
                        //Check for null Volume Candidate
                        if(((RepositoryVolumeCandidate)
                                freeCapacities.elementAt(i)).getVolumeCandidate() != null) {
                            repVolCandidate = (RepositoryVolumeCandidate)freeCapacities.elementAt(i);
                        }
                    }
                }
            }
		}	
        //We have the Free Extent with smallest capacity that matches either of conditions
        if(repVolCandidate.getVolumeCandidate() == null) {
            // The pick can lack a candidate only when the first walked entry had none and no later
            // entry replaced it. In that case the first entry of the full vector that has a
            // candidate is taken; if none has one, the pick stays candidate-less.
            for(int k = 0; k < freeCapacities.size(); k++) {
                if(((RepositoryVolumeCandidate)freeCapacities.elementAt(k)).getVolumeCandidate() != null) {
                    repVolCandidate = (RepositoryVolumeCandidate)freeCapacities.elementAt(k);
                    break;
                }
            }
        }
        //If no valid candidate is available then we return the repositoryVolumeCandidate for smallest 
        //Supported Free Extent with no valid Volume Candidate
        if(repVolCandidate != null) {
            Trace.println(
                71, Level.INFO,
                "Online Copy - CreateSnapshot: "+
                    "getPreferredFreeExtentInfo: "+ 
                    "Returning Free Extent: "+
                    repVolCandidate.getFreeExtentInfo().getRawCapacity());
        }

        return repVolCandidate;  
        
    }

    /**
     * Returns the index of the first entry whose free extent resolves to the same reference as
     * m_VolCandidate's free extent and that carries a candidate, or -1 when none matches;
     * m_VolCandidate must be set before calling.
     */
    private int getDefaultVolCandidateJListIndex(Vector freeCapacities) {
        int index = -1;
            for(int i = 0; i < freeCapacities.size(); i++) {
                //If both Free Extent Reference and VolumeCandidate is the same 
                //by default we have to select that
                if( m_StorageArrayInfo.getFreeExtentInfoFor(
                         m_VolCandidate.getFreeExtentRef()).getReference().equals(
                             ((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).
                                 getFreeExtentInfo().getReference()) && 
                         ((RepositoryVolumeCandidate)freeCapacities.elementAt(i)).
                                 getVolumeCandidate() != null) {
                     index = i;
                     break;
                }
            }
        return index;
    }

    /**
     * Reads all free extents and sorts the qualifying ones into the same-group and other-group
     * vectors, each paired with its candidate from m_FEVolCandidateInfos. Entries are appended;
     * updateInfos is what empties the vectors before a rebuild.
     */
    private void buildFreeCapacityVectors() {
        RepositoryVolumeCandidate	repositoryVolCandidate = null;
		
        //All free extents from StorageArrayInfo
        m_FreeExtents =	m_StorageArrayInfo.getFreeExtentInfos();
        Trace.println(
            71, Level.INFO,
            "Online Copy - CreateSnapshot: "+
                "Found "+m_FreeExtents.length+
                " Free Extents");

        // An extent is skipped in three cases: exactly one of the base volume's group and the
        // extent's group has security enabled; the base volume's protection type value is 1 and
        // the extent's group lacks protection-information capability; or its raw capacity is below
        // the minimum repository size or below 1 percent of the base capacity.
        for(int i = 0; i < m_FreeExtents.length; i++) {
            //Check for the "Same" Security levels
            if( ( (m_BaseVolume.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED) && 
                    (m_FreeExtents[i].getVolumeGroupInfo().getSecurityType().getValue() != SecurityType.SECURITY_TYPE_ENABLED) ) || 
                    ( (m_BaseVolume.getVolumeGroupInfo().getSecurityType().getValue() != SecurityType.SECURITY_TYPE_ENABLED) && 
                         (m_FreeExtents[i].getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED) ) ) {
                continue;
            }
			
            //Check for the "Protection information" compatibility 
            if( m_BaseVolume.getProtectionType().getValue() == 1 && 
                    (!m_FreeExtents[i].getVolumeGroupInfo().
                         getProtectionInformationCapabilities().getProtectionInformationCapable()) ) {
                continue;
            }

            // Example: for a 1000 GB base volume, an extent needs at least 10 GB raw capacity as
            // well as at least m_Min_Repository_Size.
            if(m_Min_Repository_Size <= (double)m_FreeExtents[i].getRawCapacity()){
                if(m_FreeExtents[i].getRawCapacity() >= (m_BaseVolume.getCapacity() * .01)) {
                    //We need two vectors
                    if(m_FreeExtents[i].getVolumeGroupInfo().getReference().equals(
                        m_BaseVolume.getVolumeGroupInfo().getReference())) {

                        // Extents in the base volume's own volume group, compared by reference, go
                        // to the same-group vector; the candidate stays null when no fetched info
                        // matches the extent.
                        repositoryVolCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                        repositoryVolCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                        m_SameVGFreeCap.addElement(repositoryVolCandidate);
                        if (Trace.isTracing(71, Level.INFO)) {
                            Trace.println(
                                71, Level.INFO,
                                "Online Copy - CreateSnapshot: "+
                                    "Adding Same Group Free Extents: "+
                                    m_FreeExtents[i].getRawCapacity());
                        }

                    } else {
                        // Every other qualifying extent goes to the other-group vector in the same
                        // way.
                        repositoryVolCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
                        repositoryVolCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
                        m_OtherVGFreeCap.addElement(repositoryVolCandidate);
                        if (Trace.isTracing(71, Level.INFO)) {
                          Trace.println(
                            71, Level.INFO,
                            "Online Copy - CreateSnapshot: "+
                                "Adding Other Group Free Extents: "+
                                m_FreeExtents[i].getRawCapacity());
                        }
                    }
                }		
            }
        }
    }

    /**
     * Linear search of the fetched candidate infos for one whose free extent reference equals this
     * extent's; returns null when none matches, and needs the background fetch to have filled
     * m_FEVolCandidateInfos.
     */
    private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo freeExtentInfo){
        VolumeCandidateInfo volumeCandidateInfo = null;

        for(int i = 0; i < m_FEVolCandidateInfos.length; i++) {
            if (m_FEVolCandidateInfos[i].getFreeExtentInfo().getReference().equals(
                    freeExtentInfo.getReference()) ){
                volumeCandidateInfo = m_FEVolCandidateInfos[i];
                Trace.println(
                    71, Level.INFO,
                    "Online Copy - Snapshot: "+
                        "getVolumeCandidateInfo: "+
                        "Found VolumeCandidateInfo for FreeExtents: "+
                        volumeCandidateInfo.getUsableSize());
                break;
            }
        }
        return volumeCandidateInfo;
    }

    /**
     * Shows the busy window and starts a background task that fetches volume candidates for the
     * free extents into m_FEVolCandidateInfos. The task is built with this card as its
     * BackgroundTaskComplete target. This card's done method runs initializeComponents, and its
     * handleException reports errors; both close the busy window.
     */
    protected void getFEVolCandidateInfos(Window parent) 
    {	
        showBusyWindow(parent);

        // Spinning off the volCandidate call on a background task 
        BackgroundTask volGroupConfigOp =
            new BackgroundTask(this) {
                public void performOp() throws ManagementOperationFailedException {
		
                    // The fetched array is what getVolumeCandidateInfo searches while
                    // buildFreeCapacityVectors pairs extents with candidates.
                    m_FEVolCandidateInfos = VolumeUtils.getAllFreeExtentVolumeCandidates(
                        new RAIDLevel(-1), 
                        m_StorageArrayFacade,
                        false);
                }
	};

        volGroupConfigOp.start();
    }

    /**
     * Reuses an existing busy window if one is held, otherwise creates one for the given parent,
     * then shows it in front.
     */
    private void showBusyWindow(Window parent) {
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(parent);
        m_BusyWindow.setVisible(true);		
        m_BusyWindow.toFront();
    }


    /**
     * Sets up the controls after the candidate fetch. It computes the repository size, builds both
     * vectors, takes a same-group candidate and falls back to the other group, loads both lists
     * and selects the chosen entry. Each radio button and list is enabled only when its vector has
     * at least one entry with a candidate.
     */
    private void initializeComponents() 
    {
        RepositoryVolumeCandidate repVolCandidate = null;
        boolean sameVolumeCandidates = false;
        boolean otherVolumeCandidates = false;
        int index = -1;

        // The spinner is configured before listening begins, and the repository size is computed
        // here because getPreferredFreeExtentInfo filters entries by it.
        m_RepositoryCapacityPercentageSpinner.setPosition(m_RepositoryCapacityPercentage);
        m_RepositoryCapacityPercentageSpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
        m_RepositoryCapacityPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);
        m_RepositoryCapacityPercentageSpinner.addChangeListener(this);
        m_RepositoryCapacity= m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();

        m_SameFreeCapacityJRadioButton.setText(
            Resource.getString("RADIOBUTTON_SAME_GROUP_CAPACITY"));
        
        m_OtherFreeCapacityJRadioButton.setText(
            Resource.getString("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
        // Everything starts disabled; the loops below re-enable only a group that has at least one
        // candidate.
        m_SameFreeCapacityJRadioButton.setEnabled(false);
        m_SameVolGroupJList.setEnabled(false);
        m_OtherFreeCapacityJRadioButton.setEnabled(false);
        m_OtherVolGroupJList.setEnabled(false);

        buildFreeCapacityVectors();
	    repVolCandidate =  getPreferredFreeExtentInfo(m_SameVGFreeCap);
		
        if(repVolCandidate != null) 
            m_VolCandidate =  repVolCandidate.getVolumeCandidate();	
		
        // Other-group entries are tried only when the same group yields no candidate.
        if(m_VolCandidate == null) {
            repVolCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap);

            if (repVolCandidate != null) 
                m_VolCandidate =  repVolCandidate.getVolumeCandidate();	
        }
        if (m_VolCandidate != null)
            Trace.println(
                71, Level.INFO,
                "Online Copy - CreateSnapshot: "+
                    "initializeComponents: "+
                    "Volume Candidate Selection Type: "+
                    m_VolCandidate.getCandidateSelectionType().getValue());
   
        m_SameVolGroupJList.setListData(m_SameVGFreeCap);
        m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);
      
        // Selection prefers the same-group list; if the chosen candidate is not in it, the
        // matching entry in the other list is selected.
        if(m_VolCandidate != null) {
            updateRepositoryCapPercentageMax();
            index = getDefaultVolCandidateJListIndex(m_SameVGFreeCap);
            if(index >= 0) {
                m_SameVolGroupJList.setSelectedIndex(index);
            } else {
                m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
            }
        }		

        //Enable And disable radiobuttons and jlists 
        for(int i = 0; i < m_SameVGFreeCap.size(); i++) {
            if( ((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(i)).getVolumeCandidate() != null) {
                sameVolumeCandidates = true;
                break;
            }
        }	
        for(int i = 0; i < m_OtherVGFreeCap.size(); i++) {
            if( ((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(i)).getVolumeCandidate() != null) {
                otherVolumeCandidates = true;
                break;
            }
        }	
		
        if(sameVolumeCandidates) {
            m_SameFreeCapacityJRadioButton.setEnabled(true);
            m_SameVolGroupJList.setEnabled(true);
        }

        if(otherVolumeCandidates) {
            m_OtherFreeCapacityJRadioButton.setEnabled(true);
            m_OtherVolGroupJList.setEnabled(true);
        }

        // With same-group candidates present, that button is selected and the other list is
        // cleared and disabled. Otherwise the other-group button is selected if it has candidates.
        // With neither, no button is selected.
        if(sameVolumeCandidates) {
            m_SameFreeCapacityJRadioButton.setSelected(true);
            m_OtherVolGroupJList.clearSelection();
            m_OtherVolGroupJList.setEnabled(false);
        } else if(otherVolumeCandidates) {
                m_OtherFreeCapacityJRadioButton.setSelected(true);
        }
	    

        // Names are regenerated only when missing, keeping any set by createAllocateCapacityCard.
        if( m_SnapshotVolumeName == null ||
            m_RepositoryName == null) {
            m_SnapshotVolumeName = 
                SamUtilities.getCloneSnapshotName(
                    m_BaseVolume, m_StorageArrayInfo);
			
            m_RepositoryName = 
                SamUtilities.getCloneRepositoryName(
                    m_BaseVolume, m_StorageArrayInfo);
        }
	
    }

    /**
     * True only when neither vector has any entry, whether or not the entries carry candidates.
     */
    public boolean isFreeCapacityListEmpty() {
        if(m_SameVGFreeCap.isEmpty() && m_OtherVGFreeCap.isEmpty()) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Shows a message naming the base volume's display label, then listens for the dialog closing
     * to send the owning wizard back to its starting card; m_Parent must be a CreateCopyWizard for
     * that cast to succeed.
     */
    protected void noFreeCandidatesAvailableAction() {
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("ONLINE_COPY_NOT_POSSIBLE_TITLE"),
            MessageFormat.format(
                Resource.getString("ONLINE_COPY_NOT_POSSIBLE"),
                m_BaseVolume.getDisplayLabel()),
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_Parent, true);
        messagePanel.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent event) {
                ((CreateCopyWizard)m_Parent).returnToStartingCard();
            }
        });
        messagePanel.setVisible(true);
    }

    /**
     * For the repository spinner, recomputes the size (15 on a 400 GB base gives 60 GB) and
     * refreshes the size labels, plus the remaining-capacity label when a candidate exists; the
     * spinner maximum is not recomputed here. For the threshold spinner, updates the warning
     * percentage and its label.
     */
    public void stateChanged(ChangeEvent event) {
        Object object = event.getSource();
	
        if (object == m_RepositoryCapacityPercentageSpinner) {
            m_RepositoryCapacityPercentage = m_RepositoryCapacityPercentageSpinner.getValue();
            m_RepositoryCapacity = m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * m_BaseVolume.getCapacity();
            updateRepositoryCapacityValueLabel();
            if (m_VolCandidate != null)
                updateFreeCapacityRemainingLabel();
        } else if(object == m_ThresholdWarningPercentageSpinner) {
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
            updateThresholdWarningLabel();
        }

    }

    /**
     * Formats the warning percentage alone into slot 0.
     */
    private void updateThresholdWarningLabel() {
        m_MessageParameters[0] = new Integer(m_ThresholdWarning);
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_ThresholdWarningLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"),
                m_MessageParameters));
        m_ThresholdWarningLabel.revalidate();
    }

    /**
     * Writes the repository size into two labels: the plain capacity label, and the preview label,
     * which also takes the percentage in slot 2.
     */
    private void updateRepositoryCapacityValueLabel() {
        m_FormattedCapacity =
            DisplayCapacity.format(m_RepositoryCapacity,true).toString();
	
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_RepositoryCapacityLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), 
                m_MessageParameters));
		
        m_RepositoryCapacityLabel.revalidate();

        m_FormattedCapacity =
            DisplayCapacity.format(m_RepositoryCapacity, true).toString();
	
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
        m_MessageParameters[3] = null;
        m_FinalRepositoryCapacityLabel.setText(
            MessageFormat.format(
                Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"), 
                m_MessageParameters));
    }
	
	
    /**
     * Error callback for the background fetch: closes the busy window, then shows an error dialog.
     * Management failures use the array-aware dialog; other exceptions use their string and a
     * fixed message. The close listener does nothing, and initializeComponents is not run on this
     * path.
     */
    public void handleException(Exception exception) 
    {
        WindowListener errorDialogCloseAction = 
            new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
            }
        };

        closeBusyWindow();

        if (exception instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException mofException = (
                ManagementOperationFailedException)exception;
            ExceptionHandler.showDialog(
                m_Parent, 
                mofException, 
                m_StorageArrayFacade,
                errorDialogCloseAction);
        } else {
            ExceptionHandler.showDialog(m_Parent, 
                exception, 
                exception.toString(),
                Resource.getString("CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE"), 
                m_StorageArrayFacade,
                errorDialogCloseAction);
        }
    }

    /**
     * Success callback: builds the vectors, lists and selection from the fetched candidates, then
     * closes the busy window.
     */
    public void done() 
    {
        initializeComponents();
        closeBusyWindow();
    }

    /**
     * Sends a window-closing event so the busy window's own close handling runs; clearing the
     * field makes the next showBusyWindow create a fresh window.
     */
    private void closeBusyWindow() 
    {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(
                new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    public JPanel getCard() {
        return m_AllocateCapacityCard;
    }
    /**
     * Points the card at new array data and drops all derived state: fresh list objects, empty
     * vectors, and no extents, candidate or fetched infos. A new fetch and a new
     * createAllocateCapacityCard call must follow before the lists show data, since the new lists
     * have no renderer, listener or scroll pane yet.
     */
    public void updateInfos(StorageArrayFacade facade, StorageArrayInfo storageArrayInfo) {
        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = storageArrayInfo;
        m_SameVolGroupJList = new JList();
        m_OtherVolGroupJList = new JList();
        
        m_SameVGFreeCap = new Vector();
        m_OtherVGFreeCap = new Vector();
        m_FreeExtents = null;
        m_VolCandidate = null;
        m_FEVolCandidateInfos = null;

    }

    /**
     * Only the volume reference changes; m_ExtentSize and the minimum repository size set in the
     * constructor keep their values.
     */
    public void updateBaseVolume(VolumeInfo baseVolume) {
        m_BaseVolume = baseVolume;
    }

    /**
     * Draws each entry with the free-capacity icon and a message built from raw capacity, volume
     * group label and RAID level value; entries with no candidate are drawn disabled.
     */
    class SelectFreeCapListRenderer extends DefaultListCellRenderer {
	
        private Icon m_FreeCapLabelIcon = Resource.getIcon("ICON_FREE_CAPACITY");

        public Component getListCellRendererComponent(JList list,
            Object value,           // value to display
            int index,              // cell index
            boolean isSelected,     // is the cell selected
            boolean cellHasFocus) {   // the list and the cell have the focus

            // The superclass call resets colours, text and enabled state from the list for every
            // cell, so a disabled look set for one entry does not carry over to the next.
            super.getListCellRendererComponent(list, value, index, isSelected,cellHasFocus);
            setIcon(m_FreeCapLabelIcon);

            // The renderer writes into the card's shared message array and capacity string,
            // overwriting whatever the last label update left there.
            m_FormattedCapacity = 
                DisplayCapacity.format(((RepositoryVolumeCandidate)value).getFreeExtentInfo().
                    getRawCapacity(), true).toString();

            m_MessageParameters[0] = m_FormattedCapacity;
            m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
            m_MessageParameters[2] =
                ((RepositoryVolumeCandidate)value).getFreeExtentInfo().
                    getVolumeGroupInfo().getUserAssignedLabel();
            VolumeGroupInfo volumeGroup = 
                ((RepositoryVolumeCandidate)value).getFreeExtentInfo().getVolumeGroupInfo();
            m_MessageParameters[3] = new Integer(SamUtilities.getRAIDLevelDisplayValue(
                m_StorageArrayInfo, volumeGroup));

            setText(
                MessageFormat.format(
                    Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"), 
                    m_MessageParameters));
	
            if(((RepositoryVolumeCandidate)value).getVolumeCandidate() == null) {
                setEnabled(false);
            }
            return this;
        }
    }

    /**
     * Pairs a free extent with the volume candidate found for it; the candidate stays null when
     * none was fetched, which marks the entry as not selectable in the lists.
     */
    class RepositoryVolumeCandidate {
        FreeExtentInfo m_FreeExtentInfo = null;
        VolumeCandidate m_VolumeCandidate = null;

        public RepositoryVolumeCandidate(FreeExtentInfo freeExtent) {
            m_FreeExtentInfo = freeExtent;
        }

        public void setVolumeCandidate(VolumeCandidate volumeCandidate) {
            m_VolumeCandidate = volumeCandidate;
        }

        public FreeExtentInfo getFreeExtentInfo() {
            return m_FreeExtentInfo;
        }
    
        public VolumeCandidate getVolumeCandidate() {
            return m_VolumeCandidate;
        }
    }
}
