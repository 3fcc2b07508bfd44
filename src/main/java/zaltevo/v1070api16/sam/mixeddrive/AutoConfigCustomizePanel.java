/*
 * Lets the user shape one automatic volume configuration for a single pool of unconfigured drives:
 * a RAID level, a count of volume groups, drives per group, hot spares, equal-capacity volumes per
 * group, I/O characteristics and, when the array feature check passes, secured groups. The
 * constructor derives secured and non-secured drive counts from the chosen capacity, picks the
 * starting pool and builds the layout; listeners are attached last, and only when the pool has
 * drives. Spin-box changes keep the allocated, remaining and over-allocation display in step
 * through shared count fields. Show summary turns the entries into a validated AutoConfigTemplate,
 * passes the verdict back through the wizard's m_AreParametersValid flag, then requests candidates
 * in a background task and opens ShowSummaryDialog on the first one.
 */
package zaltevo.v1070api16.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.sam.util.SpinBox;
import zaltevo.v1070api16.sam.volume.VolumeUsagePanel;
import zaltevo.v1070api16.sam.volume.VolumeUtils;
import zaltevo.v1070api16.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1070api16.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1070api16.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1070api16.shared.QuickHelpButton;
import zaltevo.v1070api16.shared.TextAreaNoFocus;
import zaltevo.v1070api16.shared.wizard.MessagePanel;
import zaltevo.v1070api16.symbol.AutoConfigCandidate;
import zaltevo.v1070api16.symbol.AutoConfigCandidateList;
import zaltevo.v1070api16.symbol.AutoConfigTemplate;
import zaltevo.v1070api16.symbol.DriveMediaType;
import zaltevo.v1070api16.symbol.FeatureParams;
import zaltevo.v1070api16.symbol.PhysicalDriveType;
import zaltevo.v1070api16.symbol.RAIDLevel;
import zaltevo.v1070api16.symbol.SecurityType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Serves as its own listener for three event kinds: action events from the characteristics button,
 * the show-summary button and the security checkbox, change events from the four spin boxes, and
 * level changes from the RAID selection panel.
 */
public class AutoConfigCustomizePanel extends JPanel implements ActionListener,
                                                                ChangeListener,
                                                                RAIDLevelChangeListener,
                                                                UserInterfaceConstants
{
    //components for customize panel

    JPanel m_CustomizeComponentsPanel = new JPanel(new BorderLayout());
    String m_DriveName;
    /**
     * Media type value of the selected capacity; it filters hot-spare candidates and is written
     * into the template as a DriveMediaType once validation passes.
     */
    int m_DriveMediaType;
    /**
     * Interface type value of the selected capacity; it filters hot-spare candidates, picks which
     * wizard characteristic field setupDriveTypeCharacteristicString writes, and goes into the
     * template as a PhysicalDriveType.
     */
    int m_DriveInterfaceType;
    /**
     * Segment size from VolumeUtils, passed to the template unchanged; the labels show it divided
     * by 1024 with a kilobyte unit, so 131072 is displayed as 128.
     */
    int m_SegmentSizeForTemplate;
    /**
     * Read-ahead flag for the current characteristic; getValidatedTemplate re-reads it for the
     * preset types, while for the custom type the stored value goes into the template as is.
     */
    boolean m_IsReadAhead;
    /**
     * Value of the chosen RAID level as validation sees it; getValidatedTemplate treats -1 and
     * 1000 as no level chosen.
     */
    int m_SelectedRAIDLevelValue;
    /**
     * Localized display text of the characteristic type; branches compare it with the Resource
     * strings for file system, multimedia, database and custom, so it must hold one of those exact
     * strings for any branch to match.
     */
    String m_CharacteristicType;
    JLabel m_SegmentSizeLabel = new JLabel();
    JLabel m_CharacteristicLabel = new JLabel();
    JLabel m_CacheReadAheadLabel = new JLabel();
    /**
     * Every spin-box maximum, the total label, the over-allocation test and the remaining count
     * read this; it changes only in decideInitialSetup and resetAvailableDriveCount.
     */
    int m_AvailableDrivesForSelectedSecurity; //Number of available drives for selected groups [secured OR non-Secured]
    /**
     * For example 4 free non-FDE drives plus 2 FDE-capable drives not yet enabled gives 6.
     */
    int m_AvailableDrivesForNonSecuredGroups; //Number of available drvies for Non secured volume groups
    /**
     * With 2 FDE-capable-not-enabled and 3 FDE-enabled drives this is 5; the 2 capable drives are
     * also counted in the non-secured pool, so the two pools can overlap.
     */
    int m_AvailableDrivesForSecuredGroups; //Number of available drives for secured volume groups
    /**
     * Drive count of the selected capacity; it only feeds the available-drives label text.
     */
    int m_TotalAvailableDriveCount; 
    /**
     * Equal to the secured pool size: every drive usable for a secured group counts as a hot-spare
     * candidate.
     */
    int m_AvailableHotSpareForSecuredGroups;
    /**
     * Counted over the array's full drive list by getHotSpareCandidates rather than taken from the
     * capacity's free counts.
     */
    int m_AvailableHotSpareForNonSecuredGroups;
    /**
     * Ceiling of the hot-spare spin box and the limit tested in stateChanged and
     * getValidatedTemplate; it follows whichever pool is selected.
     */
    int m_MaximumHotSpares;
    /**
     * Cached value of groups × drives per group + hot spares; only getNumberOfAllocatedDrives
     * writes it, so readers see the result of its last call.
     */
    int m_NumberOfAllocatedDrives;
    /**
     * Index preselected in the dialog's segment-size combo box when the dialog opens with the
     * custom type.
     */
    int m_SegmentSizeComboBoxIndex;
    long m_MinCapacityOfAvailableDrives;

    // Dependencies
    private StorageArrayFacade m_Facade;
    /**
     * Volume usage panel of the most recently opened ChangeVolumeUsageDialog; replaced on every
     * click of the characteristics button.
     */
    private VolumeUsagePanel m_VolumeUsagePanel;

    //Panel components
    private int m_DrivesPerVolumeGroup;
    /**
     * Last hot-spare value read by stateChanged or getValidatedTemplate; forced to 0 through the
     * spin box when RAID 0 is chosen.
     */
    private int m_HotSpareDrives;
    /**
     * Equal-capacity volumes per group, tested against m_TotalEqualCapacityVolumes.
     */
    private int m_EqualSizedVolumes;
    /**
     * Array maximum of volumes per group from the feature parameters; it bounds the equal-capacity
     * spin box.
     */
    private int m_TotalEqualCapacityVolumes;
    /**
     * Volume group count last read from its spin box; combined with m_DrivesPerVolumeGroup for the
     * allocated-per-group label.
     */
    private int m_NumberOfVolumeGroups;
    /**
     * Pool size minus allocated drives, clamped at zero by updateAllocatedDrivesLabel;
     * getValidatedTemplate passes it on as the unassigned drive count.
     */
    private int m_RemainingUnassignedDrives;
    /**
     * True when the allocated count is above the selected pool; it turns the total label red and
     * selects which error validation reports.
     */
    private boolean m_IsAvailableExceeded;
    /**
     * Each range starts at 0; the maxima are set while building and, for the three drive spin
     * boxes, reset when the security choice changes.
     */
    private SpinBox m_EqualCapacitySpinBox = new SpinBox();
    private SpinBox m_VolumeGroupsSpinBox = new SpinBox();
    private SpinBox m_DrivesPerGroupSpinBox = new SpinBox();
    private SpinBox m_HotSpareDrivesSpinBox = new SpinBox();
    /**
     * Rebuilt on every click of the characteristics button, so no state from an earlier dialog is
     * reused.
     */
    private ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;
    /**
     * Offers the array's supported RAID levels; its displayed list is narrowed by the selected
     * pool size.
     */
    private RAIDSelectionPanel m_RaidSelectionPanel;
    /**
     * Owning wizard; it supplies the facade, the help broker, the parent for message dialogs, and
     * the m_AreParametersValid flag and per-interface characteristic fields this panel writes.
     */
    private AutoConfigWizard m_AutoConfigWizard;
    /**
     * Holds the single template sent to getAutoConfigCandidates; filled just before the background
     * request starts.
     */
    private AutoConfigTemplate [] m_AutoConfigTemplates;
    /**
     * Result of the last candidate request, written in performOp and read in success.
     */
    private AutoConfigCandidateList m_autoConfigSummaryCandidateList;
    /**
     * Text is set by getMinimumDriveCountString when a RAID level is chosen.
     */
    private JLabel      m_RaidLevelLabel                 = new JLabel();
    private JLabel      m_TotalDrivesLabel               = new JLabel();
    private JLabel      m_AllocatedDrivesPerGroupLabel   = new JLabel();
    private JLabel      m_AllocatedHotSpareDrivesLabel   = new JLabel();
    /**
     * Shows the remaining unassigned count computed in updateAllocatedDrivesLabel.
     */
    private JLabel      m_AllocationUnassignedDrivesLabel= new JLabel();
    /**
     * Allocated total; turns red with an error icon while the allocation exceeds the pool.
     */
    private JLabel      m_AllocatedTotalDrivesLabel      = new JLabel();
    private JButton     m_CharacteristicButton           = new JButton();
    private JButton     m_ShowSummaryButton              = new JButton();
    private QuickHelpButton m_AllocatingCapacityQuickHelpButton;
    private QuickHelpButton m_RAIDLevelQuickHelpButton;
    private QuickHelpButton m_CharacteristicsQuickHelpButton;
    /**
     * Foreground color captured before any error styling, so the total label can return to it once
     * the allocation fits.
     */
    private Color           m_LabelColor;
    private FeatureParams   m_FeatureParams;
    /**
     * Stacks the introduction, volume group, volume and button panels top to bottom in the order
     * they are added.
     */
    private Box             m_VerticalBox;
    /**
     * Its state decides which drive pool and hot-spare limit every count on the panel uses.
     */
    private JCheckBox           m_SecurityCheckbox;
    /**
     * Caution text under the checkbox; enabled, disabled, shown and hidden together with it.
     */
    private TextAreaNoFocus     m_CautionText;
    /**
     * Copy of the caution text in the same grid cell, kept hidden until the checkbox is disabled.
     */
    private TextAreaNoFocus     m_DummyCautionText;

    /**
    *  Constructor for customize panel.
    *  Creates the GUI for selecting the RAID LEVEL and specifying
    *  the parameters.
    *  @param autoConfigWizard - The driver for this panel.
    */
    public AutoConfigCustomizePanel(StorageArrayFacade facade, AutoConfigWizard autoConfigWizard, UnconfiguredCapacity selectedCapacity)
    {
        Trace.println(82, Level.INFO, "AutoConfigCustomizePanel:constructor");
        m_Facade = facade;
        m_AutoConfigWizard = autoConfigWizard;
        // Media and interface type values fix which drives this panel works with for its whole
        // lifetime.
        m_DriveMediaType = selectedCapacity.getDriveMediaType().getValue();
        m_DriveInterfaceType = selectedCapacity.getPhysicalDriveType().getValue();
        m_AvailableDrivesForNonSecuredGroups = (selectedCapacity.getFreeNonFDEDriveCount() + selectedCapacity.getFreeFDECapableNotEnabledDriveCount());
        m_AvailableDrivesForSecuredGroups = (selectedCapacity.getFreeFDECapableNotEnabledDriveCount() + selectedCapacity.getFreeFDEEnabledDriveCount());
        m_TotalAvailableDriveCount = selectedCapacity.getNumberOfDrives();
        // Every secured-pool drive is allowed as a hot spare for secured groups.
        m_AvailableHotSpareForSecuredGroups = m_AvailableDrivesForSecuredGroups;
        // Non-secured hot spares are counted from the array drive list using the same media and
        // interface values.
        m_AvailableHotSpareForNonSecuredGroups = getHotSpareCandidates(m_DriveMediaType, m_DriveInterfaceType);
        // Must run before buildVolumeGroupsPanel, because the layout reads the selected pool and
        // hot-spare maximum for spin-box limits, labels and the RAID list.
        decideInitialSetup();

        Trace.println(82,Level.FINE,"freeNonFDEDriveCount:"+selectedCapacity.getFreeNonFDEDriveCount());
        Trace.println(82,Level.FINE,"freeFDECapableNotEnabledDriveCount:"+selectedCapacity.getFreeFDECapableNotEnabledDriveCount());
        Trace.println(82,Level.FINE,"freeFDEEnabledDriveCount:"+selectedCapacity.getFreeFDEEnabledDriveCount());
        Trace.println(82,Level.FINE,"m_DriveType:"+m_DriveInterfaceType);
        Trace.println(82,Level.FINE,"m_AvailableHotSpareForNonSecuredGroups:"+m_AvailableHotSpareForNonSecuredGroups);
        // Builds the full layout and, as its last step, wires or disables the inputs.
        buildVolumeGroupsPanel();
    }

    /**
     * Size of the drive pool for the current security choice.
     */
    public int getAvailableDriveCount() {
        return m_AvailableDrivesForSelectedSecurity;
    }

    /**
     * Returns the cached allocation without recomputing it, so it reflects the last call to
     * getNumberOfAllocatedDrives.
     */
    public int getAllocatedDriveCount() {
        return m_NumberOfAllocatedDrives;
    }

    /**
     * Prefers the non-secured pool whenever it has drives and falls back to the secured pool,
     * whose drive count also becomes the hot-spare limit. With both pools empty the fields keep
     * their default 0, and setupComponentAvailability later disables every input.
     */
    private void decideInitialSetup() {

        if (m_AvailableDrivesForNonSecuredGroups > 0) {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForNonSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForNonSecuredGroups;
        } else if (m_AvailableDrivesForSecuredGroups > 0) {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForSecuredGroups;
            m_MaximumHotSpares = m_AvailableDrivesForSecuredGroups;
        } else {
            Trace.println(82,Level.SEVERE,"customizePanel: No free drives");
        }
    }

    /**
     * Runs when the security checkbox toggles. The pool is switched first because the RAID list,
     * spin-box maxima and labels that follow all read the new count.
     */
    private void resetDataFields() {

        resetAvailableDriveCount();
        m_RaidSelectionPanel.setDisplayedRAIDLevels(m_AvailableDrivesForSelectedSecurity, m_Facade);
        resetSpinBoxMaxValues();
        resetLabelMaxValues();
    }

    /**
     * Checked selects the secured pool and its hot-spare limit; unchecked selects the non-secured
     * pool and the counted hot-spare candidates.
     */
    private void resetAvailableDriveCount() {

        if (m_SecurityCheckbox.isSelected()) {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForSecuredGroups;
        } else {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForNonSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForNonSecuredGroups;

        }
    }

    /**
     * Lowers or raises each maximum to the new pool and pulls any value above it down; for
     * example, 8 volume groups with a switch to a 5-drive pool moves that spin box to 5.
     */
    private void resetSpinBoxMaxValues() {
        
        m_VolumeGroupsSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
        m_DrivesPerGroupSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
        m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);

         if (m_VolumeGroupsSpinBox.getValue() > m_AvailableDrivesForSelectedSecurity) {
             m_VolumeGroupsSpinBox.setPosition(m_AvailableDrivesForSelectedSecurity);
         }

         if (m_DrivesPerGroupSpinBox.getValue() > m_AvailableDrivesForSelectedSecurity) {
             m_DrivesPerGroupSpinBox.setPosition(m_AvailableDrivesForSelectedSecurity);
         }

         if (m_HotSpareDrivesSpinBox.getValue() > m_MaximumHotSpares) {
             m_HotSpareDrivesSpinBox.setPosition(m_MaximumHotSpares);
         }
    }

    /**
     * Rewrites the total label and recomputes the remaining count against the new pool using the
     * last cached allocation; 6 allocated drives against a 5-drive pool show 0 remaining after the
     * clamp.
     */
    private void resetLabelMaxValues() {
        
        m_TotalDrivesLabel.setText(MessageFormat.format(Resource.getString("TOTAL_DRIVES_LABEL"),Integer.toString(m_AvailableDrivesForSelectedSecurity)));
        updateAllocatedDrivesLabel();
    }

    /**
    *   The top-level method to set up the full display.
    */
    private void buildVolumeGroupsPanel()
    {
        // The volume group panel is an 11-row grid: available drives, RAID selection, security
        // checkbox, caution text, allocated header, then rows 5 to 10 with labels and spin boxes
        // in columns 0 and 1 and allocated counts in column 2.
        JPanel   volumeGroupPanel     = new JPanel();
        JPanel   introductionPanel    = new JPanel();
        JLabel   availableDrivesLabel = new JLabel();
        JLabel   allocatedDrivesHeaderLabel = new JLabel();
        JLabel   drivesPerGroupLabel  = new JLabel();
        JLabel   numberOfVolumeGroupsLabel = new JLabel();
        JLabel   hotSpareDriversLabel = new JLabel();
        JLabel   remainingUnassignedLabel = new JLabel();
        // 12 * 2 + 6 gives a 30-pixel indent for the caution text; buildVolumesPanel computes the
        // same value for its indented lines.
        int      leftMargin           = 12;
        int      cautionIndent        = leftMargin * 2 + 6;
        // Slot 0 receives the total drive count and slot 1 the secured drive count.
        Object[] securedUnitsMsgArgs = new Object[2];

        Trace.println(82, Level.INFO, "customizePanel:buildVolumeGroupsPanel");

        m_VerticalBox = Box.createVerticalBox();

        /******************************************************************
        **  Introductory Panel
        ******************************************************************/
        StorageArrayInfo arrayInfo = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();
        // The maximum volumes per group is read here because buildVolumesPanel, called later, uses
        // it as the equal-capacity spin-box ceiling.
        m_FeatureParams = arrayInfo.getFeatureParameters();
        m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();

        introductionPanel.setLayout( new GridBagLayout() );

        //Panel text consisting of wizard info.
        TextAreaNoFocus  volumeGroupPanelText = new TextAreaNoFocus(m_CustomizeComponentsPanel.getBackground(),
        		                                                    Resource.getString( "AUTO_CONFIG_CUSTOMIZE_CARD_TEXT" ));

        // 12-pixel padding left and right of the introduction text.
        volumeGroupPanelText.setBorder( BorderFactory.createEmptyBorder( 0, leftMargin, 0, 12 ) );

        // Row 0 spanning the whole width and stretching horizontally.
        GridBagConstraints panelTextConstraints = new GridBagConstraints();
        panelTextConstraints.gridx = 0;
        panelTextConstraints.gridy = 0;
        panelTextConstraints.gridwidth = GridBagConstraints.REMAINDER;
        panelTextConstraints.fill = GridBagConstraints.HORIZONTAL;
        panelTextConstraints.weightx = 1.0;
        panelTextConstraints.weighty = 0;
        panelTextConstraints.insets = new Insets( 0, 0, 0, 0 );

        introductionPanel.add( volumeGroupPanelText, panelTextConstraints );
        //Quick help panels
        m_AllocatingCapacityQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_CAPACITY_JBUTTON_LABEL"),
                                                                                    "fatip_allocating_capacity", m_AutoConfigWizard.m_HelpBroker);
        // The three quick-help buttons take rows 1 to 3, each anchored west with a 12-pixel
        // indent; the string argument selects the help topic opened through the wizard's help
        // broker.
        m_AllocatingCapacityQuickHelpButton.setEnabled(true);

        GridBagConstraints allocatingCapacityConstraints = new GridBagConstraints();
        allocatingCapacityConstraints.gridwidth = GridBagConstraints.REMAINDER;
        allocatingCapacityConstraints.anchor = GridBagConstraints.WEST;
        allocatingCapacityConstraints.gridx = 0;
        allocatingCapacityConstraints.gridy = 1;
        allocatingCapacityConstraints.weightx = 1.0;
        allocatingCapacityConstraints.weighty = 0;
        allocatingCapacityConstraints.insets = new Insets( 0, 12, 0, 0 );
        introductionPanel.add(m_AllocatingCapacityQuickHelpButton, allocatingCapacityConstraints);

        m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),
                                                                            "fa_raidlevel", m_AutoConfigWizard.m_HelpBroker);
        GridBagConstraints raidLevelConstraints = new GridBagConstraints();
        raidLevelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        raidLevelConstraints.anchor = GridBagConstraints.WEST;
        raidLevelConstraints.gridx = 0;
        raidLevelConstraints.gridy = 2;
        raidLevelConstraints.weightx = 1.0;
        raidLevelConstraints.weighty = 0;
        raidLevelConstraints.insets = new Insets( 0, 12, 0, 0 );
        introductionPanel.add(m_RAIDLevelQuickHelpButton, raidLevelConstraints);

        m_CharacteristicsQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL"),
                                                                                    "fa_iochartype", m_AutoConfigWizard.m_HelpBroker);
        GridBagConstraints charsticsConstraints = new GridBagConstraints();
        charsticsConstraints.gridwidth = GridBagConstraints.REMAINDER;
        charsticsConstraints.anchor = GridBagConstraints.WEST;
        charsticsConstraints.gridx = 0;
        charsticsConstraints.gridy = 3;
        charsticsConstraints.weightx = 1.0;
        charsticsConstraints.weighty = 0;
        charsticsConstraints.insets = new Insets( 0, 12, 0, 0 );
        introductionPanel.add(m_CharacteristicsQuickHelpButton, charsticsConstraints);


        /*****************************************************************
        **  Volume Groups Panel
        *****************************************************************/
        volumeGroupPanel.setLayout( new GridBagLayout());

        //Volume Group Panel with border
        volumeGroupPanel.setBorder(new TitledBorder(Resource.getString("VOLUME_GROUPS_PANEL_BORDER")));

        //Available drives side
        securedUnitsMsgArgs[0] = Integer.toString(m_TotalAvailableDriveCount);
        // This array feature check decides whether the label also reports secured drives; the
        // secure pattern receives the total, the secured count and the total again as its three
        // arguments.
        if (VolumeUtils.isFeatureEnabled(arrayInfo, 21))
        {
            securedUnitsMsgArgs[1] = Integer.toString(m_AvailableDrivesForSecuredGroups);
            availableDrivesLabel.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_SECURE_LABEL"),securedUnitsMsgArgs[0],securedUnitsMsgArgs[1],securedUnitsMsgArgs[0]));
        } else {
            availableDrivesLabel.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_NONSECURE_LABEL"), securedUnitsMsgArgs[0]));
        }

        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.gridy = 0;
        labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.weightx = 1.0;
        labelConstraints.weighty = 0;
        labelConstraints.insets = new Insets(0, leftMargin, 0, 0);
        volumeGroupPanel.add(availableDrivesLabel, labelConstraints);

        // Built from the RAID levels the array reports as supported.
        m_RaidSelectionPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
                                                      3);

        // Narrows the displayed levels to those usable with the current pool size; resetDataFields
        // repeats this whenever the pool changes.
        m_RaidSelectionPanel.setDisplayedRAIDLevels(m_AvailableDrivesForSelectedSecurity, m_Facade);
        // Registered before the initial level is read, so every later selection reaches
        // raidLevelChanged.
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
        // Starting level value that validation uses until the user picks another.
        m_SelectedRAIDLevelValue = m_RaidSelectionPanel.getRaidLevel().getValue();

        GridBagConstraints volGroupsConstraints = new GridBagConstraints();
        volGroupsConstraints.gridx = 0;
        volGroupsConstraints.gridy = 1;
        volGroupsConstraints.weightx = 1.0;
        volGroupsConstraints.weighty = 0;
        volGroupsConstraints.fill = GridBagConstraints.BOTH;
        volGroupsConstraints.gridwidth = GridBagConstraints.REMAINDER;
        volGroupsConstraints.anchor = GridBagConstraints.WEST;
        volGroupsConstraints.insets = new Insets( 0, leftMargin, 0, 0 );
        volumeGroupPanel.add(m_RaidSelectionPanel, volGroupsConstraints);

        //Create, Enable Checkbox and Caution label
        m_SecurityCheckbox = new JCheckBox(Resource.getString("AUTO_CONFIG_SECURITY_CHECKBOX_TEXT"));
        m_SecurityCheckbox.setMnemonic(Resource.getChar("AUTO_CONFIG_SECURITY_CHECKBOX_MNEMONIC"));

        GridBagConstraints checkBoxConstraints = new GridBagConstraints();
        checkBoxConstraints.gridx = 0;
        checkBoxConstraints.gridy = 2;
        checkBoxConstraints.weightx = 1.0;
        checkBoxConstraints.gridwidth = GridBagConstraints.REMAINDER;
        checkBoxConstraints.anchor = GridBagConstraints.WEST;
        // Left inset of 12 - 4 = 8 pixels, less than the other rows.
        checkBoxConstraints.insets = new Insets(0, leftMargin - 4, 0, 0);
        volumeGroupPanel.add(m_SecurityCheckbox, checkBoxConstraints);

        m_CautionText = new TextAreaNoFocus(Resource.getString("AUTO_CONFIG_SECURITY_SECURITY_CAUTION"));
        m_CautionText.setOpaque(false);
        // Disabled text is drawn in a darker shade of the label background.
        m_CautionText.setDisabledTextColor(availableDrivesLabel.getBackground().darker());
        GridBagConstraints textAreaConstraints = new GridBagConstraints();
        textAreaConstraints.gridx = 0;
        textAreaConstraints.gridy = 3;
        textAreaConstraints.weightx = 1.0;
        textAreaConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textAreaConstraints.anchor = GridBagConstraints.WEST;
        textAreaConstraints.fill = GridBagConstraints.HORIZONTAL;
        textAreaConstraints.insets = new Insets(0, cautionIndent, 0, 0);
        volumeGroupPanel.add(m_CautionText, textAreaConstraints);

        //Dummy text area for supporting multi-line text in a disabled state
        m_DummyCautionText = new TextAreaNoFocus( Resource.getString("AUTO_CONFIG_SECURITY_SECURITY_CAUTION"));
        // The copy shares row 3 with the real caution text, offset by one pixel down and right and
        // drawn lighter; enableSecurityCheckbox(false) makes it visible.
        m_DummyCautionText.setDisabledTextColor(availableDrivesLabel.getBackground().brighter());
        m_DummyCautionText.setOpaque(false);
        m_DummyCautionText.setEnabled(false);
        m_DummyCautionText.setVisible(false);

        GridBagConstraints textAreaNonSecureConstraints = new GridBagConstraints();
        textAreaNonSecureConstraints.gridx = 0;
        textAreaNonSecureConstraints.gridy = 3;
        textAreaNonSecureConstraints.weightx = 1.0;
        textAreaNonSecureConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textAreaNonSecureConstraints.anchor = GridBagConstraints.WEST;
        textAreaNonSecureConstraints.fill = GridBagConstraints.HORIZONTAL;
        textAreaNonSecureConstraints.insets = new Insets(1, cautionIndent + 1, 0, 0);
        volumeGroupPanel.add(m_DummyCautionText,textAreaNonSecureConstraints);

        // Runs only after both caution text areas exist, because it changes their visibility and
        // enabled state.
        setupSecurityCheckbox();

        // Allocated section right side
        allocatedDrivesHeaderLabel.setText(Resource.getString("ALLOCATED_DRIVES_LABEL"));

        // The header is switched to bold in the same face and size; the three count labels below
        // repeat this pattern.
        String fontName = allocatedDrivesHeaderLabel.getFont().getName();
        int fontSize = allocatedDrivesHeaderLabel.getFont().getSize();
        Font newFont = new Font(fontName, Font.BOLD, fontSize);
        allocatedDrivesHeaderLabel.setFont(newFont);

        GridBagConstraints allocatedDrivesHeaderConstraints = new GridBagConstraints();
        allocatedDrivesHeaderConstraints.gridwidth = 1;
        allocatedDrivesHeaderConstraints.anchor = GridBagConstraints.WEST;
        allocatedDrivesHeaderConstraints.gridx = 2;
        allocatedDrivesHeaderConstraints.gridy = 4;
        allocatedDrivesHeaderConstraints.weightx = 1.0;
        allocatedDrivesHeaderConstraints.weighty = 0;
        // Read after setupSecurityCheckbox has decided visibility; a hidden checkbox row gives the
        // header an extra 12-pixel top inset.
        if (m_SecurityCheckbox.isVisible()) {
            allocatedDrivesHeaderConstraints.insets = new Insets(0, 12, 0, 0);
        } else {
            allocatedDrivesHeaderConstraints.insets = new Insets(12, 12, 0, 0);
        }
        volumeGroupPanel.add(allocatedDrivesHeaderLabel, allocatedDrivesHeaderConstraints);

        //Number of volume groups
        numberOfVolumeGroupsLabel.setText(Resource.getString("NUMBER_OF_VOLUME_GROUPS_LABEL"));
        numberOfVolumeGroupsLabel.setDisplayedMnemonic(Resource.getChar("NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));

        // Row 5 holds the volume-group label in column 0, the drives-per-group label in column 1
        // and the allocated-per-group count in column 2.
        GridBagConstraints vgLabelConstraints = new GridBagConstraints();
        vgLabelConstraints.gridwidth = 1;
        vgLabelConstraints.gridx = 0;
        vgLabelConstraints.gridy = 5;
        vgLabelConstraints.anchor = GridBagConstraints.EAST;
        vgLabelConstraints.weightx = 0.0;
        vgLabelConstraints.weighty = 0;
        vgLabelConstraints.insets = new Insets(0, leftMargin, 0, 0);
        volumeGroupPanel.add(numberOfVolumeGroupsLabel, vgLabelConstraints);


        //Drives Per group label
        drivesPerGroupLabel.setText(Resource.getString("DRIVES_PER_VOLUME_GROUP_LABEL"));
        drivesPerGroupLabel.setDisplayedMnemonic(Resource.getChar("DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));

        GridBagConstraints drivesPerVGLabelConstraints = new GridBagConstraints();
        drivesPerVGLabelConstraints.anchor = GridBagConstraints.EAST;
        drivesPerVGLabelConstraints.gridwidth = 1;
        drivesPerVGLabelConstraints.gridx = 1;
        drivesPerVGLabelConstraints.gridy = 5;
        drivesPerVGLabelConstraints.weightx = 1.0;
        drivesPerVGLabelConstraints.weighty = 0;
        drivesPerVGLabelConstraints.insets = new Insets(0, 0, 0, 0);
        volumeGroupPanel.add(drivesPerGroupLabel, drivesPerVGLabelConstraints);

        // Starts at 0; stateChanged and getValidatedTemplate set it to groups × drives per group.
        m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(0));

        fontName = m_AllocatedDrivesPerGroupLabel.getFont().getName();
        fontSize = m_AllocatedDrivesPerGroupLabel.getFont().getSize();
        newFont = new Font(fontName, Font.BOLD, fontSize);
        m_AllocatedDrivesPerGroupLabel.setFont(newFont);

        GridBagConstraints drivesPerVGLabelConstraints2 = new GridBagConstraints();
        drivesPerVGLabelConstraints2.anchor = GridBagConstraints.CENTER;
        drivesPerVGLabelConstraints2.gridwidth = 1;
        drivesPerVGLabelConstraints2.gridx = 2;
        drivesPerVGLabelConstraints2.gridy = 5;
        drivesPerVGLabelConstraints2.weightx = 1.0;
        drivesPerVGLabelConstraints2.weighty = 0;
        drivesPerVGLabelConstraints2.insets = new Insets(0, 12, 0, 0);
        volumeGroupPanel.add(m_AllocatedDrivesPerGroupLabel, drivesPerVGLabelConstraints2);

        //Set number of volume groups
        m_VolumeGroupsSpinBox.setMinimum(0);
        // Volume groups and drives per group range from 0 to the selected pool size; positions set
        // now reach no listener, since this panel subscribes only in setupComponentAvailability.
        m_VolumeGroupsSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
        m_VolumeGroupsSpinBox.setPosition(0);
        m_VolumeGroupsSpinBox.setWatchEnterKey(false);

        GridBagConstraints vgSpinnerConstraints = new GridBagConstraints();
        vgSpinnerConstraints.gridwidth = 1;
        vgSpinnerConstraints.anchor = GridBagConstraints.EAST;
        vgSpinnerConstraints.weightx = 0;
        vgSpinnerConstraints.weighty = 0;
        vgSpinnerConstraints.gridx = 0;
        vgSpinnerConstraints.gridy = 6;
        vgSpinnerConstraints.insets = new Insets( 0, 0, 0, 0 );

        volumeGroupPanel.add(m_VolumeGroupsSpinBox, vgSpinnerConstraints);
        // setLabelOf ties the label and its mnemonic to this spin box.
        m_VolumeGroupsSpinBox.setLabelOf(numberOfVolumeGroupsLabel);

        //Set drives per group
        m_DrivesPerGroupSpinBox.setMinimum(0);
        m_DrivesPerGroupSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
        m_DrivesPerGroupSpinBox.setPosition(0);
        m_DrivesPerGroupSpinBox.setWatchEnterKey(false);

        GridBagConstraints dpgConstraints = new GridBagConstraints();
        dpgConstraints.gridwidth = GridBagConstraints.RELATIVE;
        dpgConstraints.anchor = GridBagConstraints.EAST;
        dpgConstraints.gridx = 1;
        dpgConstraints.gridy = 6;
        dpgConstraints.weightx = 1.0;
        dpgConstraints.weighty = 0;
        dpgConstraints.insets = new Insets( 0, 0, 0, 0 );

        volumeGroupPanel.add(m_DrivesPerGroupSpinBox, dpgConstraints);
        m_DrivesPerGroupSpinBox.setLabelOf(drivesPerGroupLabel);

        //Hot Spare Drives
        hotSpareDriversLabel.setText(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
        hotSpareDriversLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_LABEL_MNEMONIC"));

        // Hot-spare label at row 7 column 1, its allocated count at row 7 column 2 and its spin
        // box at row 8.
        GridBagConstraints hotSparesDrivesLabelConstraints = new GridBagConstraints();
        hotSparesDrivesLabelConstraints.gridwidth = 1;
        hotSparesDrivesLabelConstraints.anchor = GridBagConstraints.EAST;
        hotSparesDrivesLabelConstraints.gridx = 1;
        hotSparesDrivesLabelConstraints.gridy = 7;
        hotSparesDrivesLabelConstraints.weightx = 1.0;
        hotSparesDrivesLabelConstraints.weighty = 0;
        hotSparesDrivesLabelConstraints.insets = new Insets(6, 0, 0, 0);
        volumeGroupPanel.add(hotSpareDriversLabel, hotSparesDrivesLabelConstraints);

        m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(0));
        
        fontName = m_AllocatedHotSpareDrivesLabel.getFont().getName();
        fontSize = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
        newFont = new Font(fontName, Font.BOLD, fontSize);
        m_AllocatedHotSpareDrivesLabel.setFont(newFont);
        
        GridBagConstraints hotSparesDrivesLabelConstraints2 = new GridBagConstraints();
        hotSparesDrivesLabelConstraints2.anchor = GridBagConstraints.CENTER;
        hotSparesDrivesLabelConstraints2.gridwidth = 1;
        hotSparesDrivesLabelConstraints2.gridx = 2;
        hotSparesDrivesLabelConstraints2.gridy = 7;
        hotSparesDrivesLabelConstraints2.weightx = 1.0;
        hotSparesDrivesLabelConstraints2.weighty = 0;
        hotSparesDrivesLabelConstraints2.insets = new Insets(6, 12, 0, 0);
        volumeGroupPanel.add(m_AllocatedHotSpareDrivesLabel, hotSparesDrivesLabelConstraints2);

        m_HotSpareDrivesSpinBox.setMinimum(0);
        // Maximum is the hot-spare limit of the selected pool, not the pool size.
        m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
        m_HotSpareDrivesSpinBox.setPosition(0);
        m_HotSpareDrivesSpinBox.setWatchEnterKey(false);

        GridBagConstraints hotSparesSpinnerConstraints = new GridBagConstraints();
        hotSparesSpinnerConstraints.gridwidth = GridBagConstraints.RELATIVE;
        hotSparesSpinnerConstraints.anchor = GridBagConstraints.EAST;
        hotSparesSpinnerConstraints.gridx = 1;
        hotSparesSpinnerConstraints.gridy = 8;
        hotSparesSpinnerConstraints.weightx = 1.0;
        hotSparesSpinnerConstraints.weighty = 0;
        hotSparesSpinnerConstraints.insets = new Insets( 0, 0, 0, 0 );
        volumeGroupPanel.add(m_HotSpareDrivesSpinBox, hotSparesSpinnerConstraints);

        m_HotSpareDrivesSpinBox.setLabelOf(hotSpareDriversLabel);

        // Formats the selected pool size into the total pattern; resetLabelMaxValues rewrites it
        // when the pool changes.
        m_TotalDrivesLabel.setText(MessageFormat.format(Resource.getString("TOTAL_DRIVES_LABEL"),Integer.toString(m_AvailableDrivesForSelectedSecurity)));

        GridBagConstraints totalDrivesConstraints = new GridBagConstraints();
        totalDrivesConstraints.gridwidth = 1;
        totalDrivesConstraints.anchor = GridBagConstraints.EAST;
        totalDrivesConstraints.gridx = 1;
        totalDrivesConstraints.gridy = 9;
        totalDrivesConstraints.weightx = 1.0;
        totalDrivesConstraints.weighty = 0;
        totalDrivesConstraints.insets = new Insets(6, 0, 0, 0);
        volumeGroupPanel.add(m_TotalDrivesLabel, totalDrivesConstraints);

        m_AllocatedTotalDrivesLabel.setText(Integer.toString(0));
        m_AllocatedTotalDrivesLabel.setIcon(null);
        m_AllocatedTotalDrivesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        m_AllocatedTotalDrivesLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        // Captured before any red styling so updateAllocatedDrivesLabel can restore it when the
        // allocation fits again.
        m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();
        fontName = m_AllocatedTotalDrivesLabel.getFont().getName();
        fontSize = m_AllocatedTotalDrivesLabel.getFont().getSize();
        newFont = new Font(fontName, Font.BOLD, fontSize);
        m_AllocatedTotalDrivesLabel.setFont(newFont);

        GridBagConstraints totalAllocatedDrivesConstraints = new GridBagConstraints();
        totalAllocatedDrivesConstraints.gridwidth = 1;
        totalAllocatedDrivesConstraints.anchor = GridBagConstraints.CENTER;
        totalAllocatedDrivesConstraints.gridx = 2;
        totalAllocatedDrivesConstraints.gridy = 9;
        totalAllocatedDrivesConstraints.weightx = 1.0;
        totalAllocatedDrivesConstraints.weighty = 0;
        totalAllocatedDrivesConstraints.insets = new Insets(6, 12, 0, 0);
        volumeGroupPanel.add(m_AllocatedTotalDrivesLabel, totalAllocatedDrivesConstraints);

        //Unassigned Drives statement
        remainingUnassignedLabel.setText(Resource.getString("REMAINING_UNASSIGNED_DRIVES_LABEL"));

        GridBagConstraints remainingUnassignedlabelConstraints = new GridBagConstraints();
        remainingUnassignedlabelConstraints.gridwidth = 1;
        remainingUnassignedlabelConstraints.anchor = GridBagConstraints.EAST;
        remainingUnassignedlabelConstraints.gridx = 1;
        remainingUnassignedlabelConstraints.gridy = 10;
        remainingUnassignedlabelConstraints.weightx = 1.0;
        remainingUnassignedlabelConstraints.weighty = 0;
        remainingUnassignedlabelConstraints.insets = new Insets(6, 0, 0, 0);
        volumeGroupPanel.add(remainingUnassignedLabel, remainingUnassignedlabelConstraints);

        // Remaining starts at the full pool because nothing is allocated yet.
        m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_AvailableDrivesForSelectedSecurity));
        
        fontName = m_AllocationUnassignedDrivesLabel.getFont().getName();
        fontSize = m_AllocationUnassignedDrivesLabel.getFont().getSize();
        newFont = new Font(fontName, Font.BOLD, fontSize);
        m_AllocationUnassignedDrivesLabel.setFont(newFont);
        
        GridBagConstraints remainingUnassignedlabelConstraints2 = new GridBagConstraints();
        remainingUnassignedlabelConstraints2.gridwidth = 1;
        remainingUnassignedlabelConstraints2.anchor = GridBagConstraints.CENTER;
        remainingUnassignedlabelConstraints2.gridx = 2;
        remainingUnassignedlabelConstraints2.gridy = 10;
        remainingUnassignedlabelConstraints2.weightx = 1.0;
        remainingUnassignedlabelConstraints2.weighty = 0;
        remainingUnassignedlabelConstraints2.insets = new Insets(6, 12, 0, 0);
        volumeGroupPanel.add(m_AllocationUnassignedDrivesLabel, remainingUnassignedlabelConstraints2);
        
        // Add order is display order in the vertical box.
        m_VerticalBox.add(introductionPanel);
        m_VerticalBox.add(volumeGroupPanel);

        // Appends the volume panel and button row to the same box, so it has to follow the two
        // adds above.
        buildVolumesPanel();
        
        // A grid layout replaces the BorderLayout given when the panel was created.
        m_CustomizeComponentsPanel.setLayout(new GridBagLayout());
        
        // Single cell filling the full width with the vertical box.
        GridBagConstraints verticalboxConstraints = new GridBagConstraints();
        verticalboxConstraints.gridx = 0;
        verticalboxConstraints.gridy = 4;
        verticalboxConstraints.weightx = 1.0;
        verticalboxConstraints.weighty = 0;
        verticalboxConstraints.fill = GridBagConstraints.BOTH;
        verticalboxConstraints.gridwidth = GridBagConstraints.REMAINDER;
        verticalboxConstraints.anchor = GridBagConstraints.WEST;
        verticalboxConstraints.insets = new Insets( 0, 0, 0, 0 );

        m_CustomizeComponentsPanel.add( m_VerticalBox, verticalboxConstraints);

        Trace.println(82, Level.INFO, "customizePanel:created panels");
        // Last step, once every component exists: either disable all inputs or attach the
        // listeners.
        setupComponentAvailability();
    }

    /**
    *  Builds the volumes panel with the equal capacity volumes, the I/O characteristics
    *  (segment size and read ahead) and the show summary button.
    */
    private void buildVolumesPanel()
    {
        JPanel   volumePanel     = new JPanel();
        JPanel   buttonPanel     = new JPanel();
        JLabel   equalCapacityLabel = new JLabel();
        int      leftMargin           = 12;
        int      cautionIndent        = leftMargin * 2 + 6;
        // Slot 0 is reused: first for the characteristic name, then for the enabled or disabled
        // text.
        Object[] IOCharacteristicTypeLabelMsgArgs = new Object[1];
        // Slot 0 receives the segment size in kilobytes, slot 1 the unit text.
        Object[] segmentSizeValueLabelMsgArgs = new Object[2];

        Trace.println(82, Level.INFO, "customizePanel:buildVolumesPanel");

        FlowLayout flowLayout1 = new FlowLayout();
        // Keeps the summary button right-aligned in its row.
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        buttonPanel.setLayout(flowLayout1);

        //Volume Panel with border
        volumePanel.setLayout( new GridBagLayout());
        volumePanel.setBorder(new TitledBorder(Resource.getString("VOLUME_PANEL_BORDER")));

        //Equal capacity size side
        equalCapacityLabel.setText(Resource.getString("EQUAL_CAPACITY_LABEL"));
        equalCapacityLabel.setDisplayedMnemonic(Resource.getChar("EQUAL_CAPACITY_LABEL_MNEMONIC"));

        GridBagConstraints equalCapacityLabelConstraints = new GridBagConstraints();
        equalCapacityLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        equalCapacityLabelConstraints.anchor = GridBagConstraints.WEST;
        equalCapacityLabelConstraints.gridx = 0;
        equalCapacityLabelConstraints.gridy = 0;
        equalCapacityLabelConstraints.weightx = 1.0;
        equalCapacityLabelConstraints.weighty = 0;
        equalCapacityLabelConstraints.insets = new Insets( 0, leftMargin, 0, 0 );

        volumePanel.add( equalCapacityLabel, equalCapacityLabelConstraints );

        // Ranges from 0 to the array's maximum volumes per group.
        m_EqualCapacitySpinBox.setMinimum(0);
        m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
        m_EqualCapacitySpinBox.setPosition(0);
        m_EqualCapacitySpinBox.setWatchEnterKey(false);

        // The same constraints object is reused for row 1; GridBagLayout copies constraints when a
        // component is added, so changing them here leaves the label at row 0.
        equalCapacityLabelConstraints.gridx = 0;
        equalCapacityLabelConstraints.gridy = 1;
        equalCapacityLabelConstraints.weightx = 1.0;
        equalCapacityLabelConstraints.weighty = 0;
        equalCapacityLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        equalCapacityLabelConstraints.anchor = GridBagConstraints.WEST;
        equalCapacityLabelConstraints.insets = new Insets(0, leftMargin, 0, 0);

        volumePanel.add(m_EqualCapacitySpinBox, equalCapacityLabelConstraints);
        m_EqualCapacitySpinBox.setLabelOf(equalCapacityLabel);

        //I/O characteristics type
        m_CharacteristicType = Resource.getString("FILE_SYSTEM");
        // The panel starts on the file system type, whose Resource string actionPerformed and
        // getValidatedTemplate compare against.
        IOCharacteristicTypeLabelMsgArgs[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                        IOCharacteristicTypeLabelMsgArgs) );

        GridBagConstraints ioCharLabelConstraints = new GridBagConstraints();
        ioCharLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ioCharLabelConstraints.anchor = GridBagConstraints.WEST;
        ioCharLabelConstraints.gridx = 0;
        ioCharLabelConstraints.gridy = 2;
        ioCharLabelConstraints.weightx = 1.0;
        ioCharLabelConstraints.weighty = 0;
        ioCharLabelConstraints.insets = new Insets( 6, leftMargin, 0, 0 );
        volumePanel.add( m_CharacteristicLabel, ioCharLabelConstraints );

        //Cache Read Ahead Prefetch option
        m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,3);
        // Read-ahead and segment size are looked up with the same code 3 that
        // setIOCharacteristicValues uses for the file-system case.
        if (m_IsReadAhead)
            IOCharacteristicTypeLabelMsgArgs[0] = Resource.getString("ENABLED");
        else
            IOCharacteristicTypeLabelMsgArgs[0] = Resource.getString("DISABLED");

        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                                    IOCharacteristicTypeLabelMsgArgs));
        // Read-ahead line at row 3 and segment-size line at row 4, both indented 30 pixels.
        GridBagConstraints cacheReadAheadLabelConstraints = new GridBagConstraints();
        cacheReadAheadLabelConstraints.gridwidth = 1;
        cacheReadAheadLabelConstraints.anchor = GridBagConstraints.WEST;
        cacheReadAheadLabelConstraints.gridx = 0;
        cacheReadAheadLabelConstraints.gridy = 3;
        cacheReadAheadLabelConstraints.weightx = 1.0;
        cacheReadAheadLabelConstraints.weighty = 0;
        cacheReadAheadLabelConstraints.insets = new Insets( 0, cautionIndent, 0, 0 );
        volumePanel.add( m_CacheReadAheadLabel,cacheReadAheadLabelConstraints);

        m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,3);
        // Integer division: 65536 shows as 64, and any remainder below 1024 is dropped.
        segmentSizeValueLabelMsgArgs[0] = new Integer(m_SegmentSizeForTemplate/1024);
        segmentSizeValueLabelMsgArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSizeValueLabelMsgArgs) );

        GridBagConstraints segmentSizeLabelConstraints = new GridBagConstraints();
        segmentSizeLabelConstraints.gridwidth = 1;
        segmentSizeLabelConstraints.anchor = GridBagConstraints.WEST;
        segmentSizeLabelConstraints.gridx = 0;
        segmentSizeLabelConstraints.gridy = 4;
        segmentSizeLabelConstraints.weightx = 1.0;
        segmentSizeLabelConstraints.weighty = 0;
        segmentSizeLabelConstraints.insets = new Insets( 0, cautionIndent, 0, 0 );
        volumePanel.add( m_SegmentSizeLabel,segmentSizeLabelConstraints);

        m_CharacteristicButton.setText(Resource.getString("CHANGE_IO_TYPE_BUTTON"));
        m_CharacteristicButton.setMnemonic(Resource.getChar("CHANGE_IO_TYPE_BUTTON_MNEMONIC"));

        // The change button sits in column 3, spanning rows 3 and 4 and anchored south-east beside
        // the two characteristic lines.
        GridBagConstraints changeIOTypeButtonConstraints = new GridBagConstraints();
        changeIOTypeButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        changeIOTypeButtonConstraints.gridheight = 2;
        changeIOTypeButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
        changeIOTypeButtonConstraints.gridx = 3;
        changeIOTypeButtonConstraints.gridy = 3;
        changeIOTypeButtonConstraints.weightx = 1.0;
        changeIOTypeButtonConstraints.weighty = 0;
        changeIOTypeButtonConstraints.insets = new Insets( 0, 0, 0, 0 );
        volumePanel.add( m_CharacteristicButton, changeIOTypeButtonConstraints);

        m_ShowSummaryButton.setText(Resource.getString("SHOW_SUMMARY_BUTTON"));
        m_ShowSummaryButton.setMnemonic(Resource.getChar("SHOW_SUMMARY_BUTTON_MNEMONIC"));
        
        buttonPanel.add(m_ShowSummaryButton);

        // Zero border around the button row.
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

        // A Box stacks children in the order added; the string constraint does not affect
        // placement.
        m_VerticalBox.add(volumePanel, "South");
        m_VerticalBox.add(buttonPanel, "South");
       
        Trace.println(82, Level.INFO, "customizePanel:created volume panel");
    }


    /**
    * Handles the I/O characteristics button, the show summary button and the security checkbox.
    * For show summary, the parameters are validated and passed to getAutoConfigCandidates,
    * which would initiate a background request to get the summary.
    */
    public void actionPerformed(ActionEvent event)
    {
        // Holds the drive name for the not-customized message.
        Object[] driveTypeCapacityMsgArgs = new Object[1];

        Trace.println(82, Level.INFO, "customizePanel:actionPerformed");
        Object source = event.getSource();
        if ( source == m_CharacteristicButton ) {
            // A fresh dialog per click; the fields below make it mirror the type currently shown
            // on this panel.
            m_ChangeVolumeUsageDialog = null;
            m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog(m_AutoConfigWizard, this);
            m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel;

            // Each preset branch selects and focuses its radio button, loads the preset into the
            // combo box and checkbox, and disables them; the code given to
            // setSegmentSizeAndReadAhead differs from the one stored in m_CharacteristicType, 3
            // and 1 for file system.
            if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM"))) {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_FileSystemRadioButton);
                m_VolumeUsagePanel.m_FileSystemRadioButton.setSelected(true);
                //Disable custom panel elements
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(3);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 1;

            } else if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA"))) {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_MultimediaRadioButton);
                m_VolumeUsagePanel.m_MultimediaRadioButton.setSelected(true);
                //Disable custom panel elements
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(1);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 3;

            } else if (m_CharacteristicType.equals(Resource.getString("DATABASE"))) {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_DatabaseRadioButton);
                m_VolumeUsagePanel.m_DatabaseRadioButton.setSelected(true);
                //Disable custom panel elements
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(2);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 2;

            } else if (m_CharacteristicType.equals(Resource.getString("CUSTOM"))) {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_CustomRadioButton);
                m_VolumeUsagePanel.m_CustomRadioButton.setSelected(true);
                //Enable custom panel elements
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setSelectedIndex(m_SegmentSizeComboBoxIndex);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(true);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setSelected(true);
                m_VolumeUsagePanel.m_CharacteristicType = 4;
            }
            // Shows the dialog that was just set up.
            m_ChangeVolumeUsageDialog.setVisible(true);
        } else if ( source == m_ShowSummaryButton ) {
            // Recomputed from the cached spin values so the empty-allocation test sees the current
            // total.
            m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
            
            //Drives are available but none were allocated: the drive type was not customized.
            if ((m_AvailableDrivesForSelectedSecurity != 0) && (m_NumberOfAllocatedDrives == 0)) {
                // m_DriveName fills the only argument of the message.
                driveTypeCapacityMsgArgs[0] = m_DriveName;
                String message = MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), driveTypeCapacityMsgArgs);
                MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"), message,
                                                             4, 3, true);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_AutoConfigWizard, true);
                return;
                
            }
            
            // Validation shows its own error message and reports its verdict through the wizard
            // flag rather than a return value.
            AutoConfigTemplate autoTemplate = getValidatedTemplate();
            Trace.println(82, Level.INFO, "customizePanel:Parameters validated");

            if (m_AutoConfigWizard.m_AreParametersValid) {
                // The request carries exactly one template.
                m_AutoConfigTemplates = new AutoConfigTemplate[1];
                m_AutoConfigTemplates[0] =  autoTemplate;
                getAutoConfigSummaryCandidate();
            }
        } else if (source == m_SecurityCheckbox) {
            Trace.println(82, Level.INFO, "customizePanel:checkBox state:"+m_SecurityCheckbox.isSelected());
            // A security toggle reloads every pool-dependent limit and label.
            resetDataFields();
        }
    }

    /**
    * This method uses the getAutoConfigCandidates API to show the summary before the actual volume
    * creation if "show summary" button is pressed.
    * Sends the request in a background task and calls the ShowSummaryDialog method to display it.
    */
    void getAutoConfigSummaryCandidate()
    {
        // performOp issues the array call with the prepared template and stores the result,
        // success opens the summary, and passwordCancel closes the whole wizard; the task starts
        // as soon as it is built.
        Trace.println(82,Level.INFO, "customizePanel:starting background task to fetch AutoConfigCandidates");
        (new BackgroundTaskAdapter(m_AutoConfigWizard, m_AutoConfigWizard.m_Facade)
        {
            public void performOp()
                throws  ManagementOperationFailedException
            {
                Trace.println(82,Level.INFO, "customizePanel:calling getAutoConfigCandidates");
                // Stored in a field because success reads it separately from performOp.
                m_autoConfigSummaryCandidateList = m_AutoConfigWizard.m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
            }

            public void success()
            {
                Trace.println(82,Level.INFO, "customizePanel:Showing summay");
                // Only the first candidate is shown, matching the single template sent; this
                // relies on the list holding at least one entry.
                AutoConfigCandidate [] candidate = m_autoConfigSummaryCandidateList.getAutoConfigCandidate();
                ShowSummaryDialog showSummaryDialog = new ShowSummaryDialog(m_AutoConfigWizard,
                    candidate[0]);
                showSummaryDialog.setVisible(true);

            }

            public void passwordCancel()
            {
                // A cancelled password prompt ends the whole wizard, not just the summary.
                m_AutoConfigWizard.closeWizard();
            }

        }).start();
    }


    /**
    * Sets the I/O characteristic labels to the multimedia or file system defaults.
    */
    void setIOCharacteristicValues(boolean isMultimedia)
    {
        // Besides the three labels, updates m_SegmentSizeForTemplate and m_CharacteristicType,
        // which later flow into the template, and records the type in the wizard.
        Trace.println(82,Level.INFO,"customizePanel:setIOCharacteristicValues");
        Integer segmentSizeForTemplate;
        boolean isReadAhead;

        Object[] IOCharacteristicTypeLabelMsgArgs = new Object[1];
        Object[] segmentSizeValueLabelMsgArgs = new Object[2];

        // Code 3 is passed for the file-system case and 1 for multimedia, to both VolumeUtils
        // lookups.
        if (!isMultimedia) {
        	m_CharacteristicType = Resource.getString("FILE_SYSTEM");
            m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,3);
            // Shown in kilobytes, so 262144 appears as 256.
            segmentSizeForTemplate = new Integer(m_SegmentSizeForTemplate/1024);
            isReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,3);
        } else {
        	m_CharacteristicType = Resource.getString("MULTIMEDIA");
            m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,1);
            segmentSizeForTemplate = new Integer(m_SegmentSizeForTemplate/1024);
            isReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,1);
        }

        IOCharacteristicTypeLabelMsgArgs[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                        IOCharacteristicTypeLabelMsgArgs) );

        segmentSizeValueLabelMsgArgs[0] = segmentSizeForTemplate;
        segmentSizeValueLabelMsgArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                         segmentSizeValueLabelMsgArgs) );
        // Slot 0 is reused only after the type label has been formatted from it.
        if (isReadAhead) {
            IOCharacteristicTypeLabelMsgArgs[0] = Resource.getString("ENABLED");
        } else {
            IOCharacteristicTypeLabelMsgArgs[0] = Resource.getString("DISABLED");
        }
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                                    IOCharacteristicTypeLabelMsgArgs));

        // Copies the new type into the wizard field for this interface type.
        setupDriveTypeCharacteristicString();
    }

    /**
    * Saves the selected characteristic type for the drive interface type in AutoConfigWizard.
    */
    void setupDriveTypeCharacteristicString()
    {
        // Values 2, 5, 3, 4 and 6 each select one wizard field; any other value writes nothing.
        Trace.println(82,Level.INFO,"customizePanel:setupDriveTypeCharacteristicString");

        if (m_DriveInterfaceType == 2){
            m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;

        } else if (m_DriveInterfaceType == 5){
            m_AutoConfigWizard.m_Fibre520BCharacteristicType = m_CharacteristicType;

        } else if (m_DriveInterfaceType == 3){
            m_AutoConfigWizard.m_SATACharacteristicType = m_CharacteristicType;

        } else if (m_DriveInterfaceType == 4){
            m_AutoConfigWizard.m_PATACharacteristicType = m_CharacteristicType;

    	} else if (m_DriveInterfaceType == 6){
            m_AutoConfigWizard.m_SASCharacteristicType = m_CharacteristicType;
    		
        }
    }


    /**
    * Calculates the number of allocated drives.
    * It checks the individual SpinBox values and if the drives exceed the available drives mark it in red.
    */
    public void stateChanged(ChangeEvent event)
    {
        // Each branch reads one spin box into its cached field; the totals combine it with the
        // others' cached values, which are as current as their last change event.
        if (event.getSource() == m_VolumeGroupsSpinBox) {

            m_NumberOfVolumeGroups = m_VolumeGroupsSpinBox.getValue();
            // For example 3 groups × 4 drives per group shows 12.
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));

            if (m_NumberOfVolumeGroups > m_AvailableDrivesForSelectedSecurity) {
               showVolumeGroupsExceededMessage();
            }
        } else if (event.getSource() == m_DrivesPerGroupSpinBox) {

            // The per-group label is updated after any limit message, using the cached group
            // count.
            m_DrivesPerVolumeGroup = m_DrivesPerGroupSpinBox.getValue();

            if (m_DrivesPerVolumeGroup > m_AvailableDrivesForSelectedSecurity) {
                showMaximumDrivesPerGroupMessage();
            }
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));

        } else if (event.getSource() == m_HotSpareDrivesSpinBox) {

            // The hot-spare count label mirrors the spin value directly.
            m_HotSpareDrives = m_HotSpareDrivesSpinBox.getValue();
            m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
            if (m_HotSpareDrives > m_MaximumHotSpares) {
                showHotSparesExceededMessage();
            }
        } else if (event.getSource() == m_EqualCapacitySpinBox) {

            // Only the equal-capacity limit is checked; this value does not enter the drive total.
            m_EqualSizedVolumes = m_EqualCapacitySpinBox.getValue();

            if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes) {
                showVolumesPerVolumeGroupExceededMessage();
            }
        }

        // Need to validate the Integer values to know if the drives exceed.
        if (getNumberOfAllocatedDrives() > m_AvailableDrivesForSelectedSecurity) {
            // With a 10-drive pool, 2 groups × 4 + 3 spares = 11 sets the flag, so the total turns
            // red and remaining shows 0.
            m_IsAvailableExceeded  = true;
        } else {
            m_IsAvailableExceeded  = false;
        }
        // Repaints the totals from the cache just refreshed above.
        updateAllocatedDrivesLabel();
    }

    /**
     * Displays the cached allocation and its remaining count; it recomputes neither the allocation
     * nor the exceeded flag, so callers set both first.
     */
    void updateAllocatedDrivesLabel()
    {
        m_AllocatedTotalDrivesLabel.setText(Integer.toString(m_NumberOfAllocatedDrives));

        //show the unassigned drives statement
        m_RemainingUnassignedDrives = m_AvailableDrivesForSelectedSecurity - m_NumberOfAllocatedDrives;
        // 11 allocated from a pool of 10 gives -1, shown as 0.
        if (m_RemainingUnassignedDrives < 0) {
            m_RemainingUnassignedDrives = 0;
        }
        m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_RemainingUnassignedDrives));

        if (m_IsAvailableExceeded) {
            // Red text plus the error icon marks over-allocation.
            m_AllocatedTotalDrivesLabel.setForeground(Color.red);
            m_AllocatedTotalDrivesLabel.setIcon(Resource.getIcon(getClass(), "ALLOCATION_ERROR_ICON"));
        } else {

            m_AllocatedTotalDrivesLabel.setForeground(m_LabelColor);
            m_AllocatedTotalDrivesLabel.setIcon(null);
        }
    }

    /**
    *  A method called by raidLevelChanged, when the user selects a raid level from the combo box.
    *  It updates the hot spare spin box and the I/O characteristic values for the new RAID level.
    */
    private void raidLevelChangedAction()
    {
        RAIDLevel autoConfigRaidLevel = null;

        Trace.println(82, Level.INFO, "customizePanel:raidLevelChangedAction");

        // Reads the level now selected in the panel.
        autoConfigRaidLevel = m_RaidSelectionPanel.getRaidLevel();

        // RAID 0 disables the hot-spare spin box and resets it to 0.
        if (autoConfigRaidLevel.getValue() == 0) {
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setPosition(0);
        } else {
            m_HotSpareDrivesSpinBox.setEnabled(true);
        }

        // On changing the value for the come box, other labels need to be notified.
        if (autoConfigRaidLevel.getValue() == 3) {
            // Level 3 loads the multimedia defaults and every other level the file-system
            // defaults, replacing any earlier characteristic choice.
            setIOCharacteristicValues(true);
        } else {
            setIOCharacteristicValues(false);
        }

        if (autoConfigRaidLevel == null) {
            m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));
            m_SelectedRAIDLevelValue = -1;
            setIOCharacteristicValues(false);
        } else {
            // Stores the new level value for validation and builds the minimum-drive text.
            m_SelectedRAIDLevelValue = autoConfigRaidLevel.getValue();
            getMinimumDriveCountString();
        }
    }

    /**
     * Reports that no RAID level was chosen; like the other message helpers it builds a
     * MessagePanel with OK as default button and shows it over the wizard.
     */
    void showInvalidRAIDLevelSelectedMessage()
    {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                                          Resource.getString("RAID_LEVEL_REQUIRED_ERROR"),
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);
    }

    /**
     * Reported when the RAID level fits but the allocation exceeds the pool.
     */
    void showDrivesOverAllocatedMessage()
    {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                                          Resource.getString("DRIVE_OVER_ALLOCATION_ERROR"),
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);
    }

    /**
     * Reported when the drive count does not suit the RAID level but the pool is not exceeded.
     */
    void showInvalidDrivesForRAIDLevelMessage()
    {

        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                                          Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);
    }

    /**
     * The limit in the message is the selected pool size.
     */
    void showMaximumDrivesPerGroupMessage()
    {
        Object[] maxDrivesPerGroupMsgArgs = new Object[1];

        maxDrivesPerGroupMsgArgs[0] = Integer.toString(m_AvailableDrivesForSelectedSecurity);
        String message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"), maxDrivesPerGroupMsgArgs);
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);
    }

    /**
     * Used when both the RAID level check and the pool check fail; it shows the same text as
     * showInvalidDrivesForRAIDLevelMessage.
     */
    void showInvalidConfigurationMessage()
    {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                                          Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);
    }

    /**
     * The limit in the message is the hot-spare maximum of the selected pool.
     */
    void showHotSparesExceededMessage()
    {
        Object[] maxHotSparesExceededMsgArgs = new Object[1];

        maxHotSparesExceededMsgArgs[0] = String.valueOf(m_MaximumHotSpares);
        String message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"), maxHotSparesExceededMsgArgs);
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);


    }

    /**
     * The limit in the message is the selected pool size.
     */
    void showVolumeGroupsExceededMessage()
    {
        Object[] maxVolumeGroupsExceededMsgArgs = new Object[1];

        maxVolumeGroupsExceededMsgArgs[0] = Integer.toString(m_AvailableDrivesForSelectedSecurity);
        String message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"), maxVolumeGroupsExceededMsgArgs);
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);

    }

    /**
     * The limit in the message is the array maximum of volumes per group.
     */
    void showVolumesPerVolumeGroupExceededMessage()
    {
        Object[] maxVolumesPerVolumeGroupExceededMsgArgs = new Object[1];

        maxVolumesPerVolumeGroupExceededMsgArgs[0] = Integer.toString(m_TotalEqualCapacityVolumes);
        String message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"), maxVolumesPerVolumeGroupExceededMsgArgs);
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);

    }

    /**
     * Reported when volumes are requested while only hot spares are allocated.
     */
    void showVolumesPerVolumeGroupInvalidMessage()
    {
        String message = Resource.getString("INVALID_VALUE_VOLUME_GROUP_ERROR");
        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"), message,
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);

    }

    /**
     * Reported when volume groups are requested with no volumes in them.
     */
    void showEqualCapacityVolumesInvalidMessage()
    {
        String message = Resource.getString("INVALID_VALUE_EQUAL_CAPACITY_ERROR");
        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"), message,
                                                          4, 3, true);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard, true);

    }

    /**
    * Disables the components when no drives are available, otherwise sets up the listeners for them.
    */

    void setupComponentAvailability()
    {
        // With an empty pool every input is disabled and no listener is attached, so neither
        // stateChanged nor a summary request can run.
        if (m_AvailableDrivesForSelectedSecurity == 0) {
             m_RaidSelectionPanel.setEnabled(false);
             m_VolumeGroupsSpinBox.setEnabled(false);
             m_DrivesPerGroupSpinBox.setEnabled(false);
             m_HotSpareDrivesSpinBox.setEnabled(false);
             m_EqualCapacitySpinBox.setEnabled(false);
             m_CharacteristicButton.setEnabled(false);
             m_ShowSummaryButton.setEnabled(false);

        } else {
            // Listeners are attached only here, after all initial positions are set; the checkbox
            // listener is added even when the checkbox is hidden or disabled.
            m_VolumeGroupsSpinBox.addChangeListener(this);
            m_DrivesPerGroupSpinBox.addChangeListener(this);
            m_HotSpareDrivesSpinBox.addChangeListener(this);
            m_EqualCapacitySpinBox.addChangeListener(this);
            m_CharacteristicButton.addActionListener(this);
            m_ShowSummaryButton.addActionListener(this);
            m_SecurityCheckbox.addActionListener(this);
        }
    }

    /**
    * Creates the template from the given values and validates it.
    * Shows an error message if the parameters are not valid.
    * If parameters are valid, the template is created and used for invoking getAutoConfigCandidates API.
    */
    AutoConfigTemplate getValidatedTemplate()
    {
        // Checks run in a fixed order and stop at the first failure: group count, drives per
        // group, hot spares, equal-capacity limit, volumes in the hot-spare-only case, groups
        // without volumes, RAID choice, then RAID fit and pool size together. Each failure shows a
        // message, clears the wizard flag and returns a partly filled template that
        // actionPerformed does not send.
        int selectedRaidLevelValue;
        boolean haveInvalidRAIDLevelSelected = false;
        boolean haveOnlyHotspareDrives = false;

        Trace.println(82,Level.INFO,"customizePanel:getValidatedTemplate");
        AutoConfigTemplate autoConfigTemplate = new AutoConfigTemplate();

        // Values are re-read from the spin boxes rather than taken from the cached fields, so the
        // template matches the screen.
        m_NumberOfVolumeGroups = m_VolumeGroupsSpinBox.getValue();

        if (m_NumberOfVolumeGroups > m_AvailableDrivesForSelectedSecurity) {
            Trace.println(82,Level.WARNING,"getValidatedTemplate:Not enough drives for all volume groups");
            showVolumeGroupsExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        m_DrivesPerVolumeGroup = m_DrivesPerGroupSpinBox.getValue();
        if (m_DrivesPerVolumeGroup > m_AvailableDrivesForSelectedSecurity) {
            Trace.println(82,Level.WARNING,"getValidatedTemplate:Not enough drives for the volume group");
            showMaximumDrivesPerGroupMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        // Refreshes the per-group count label with the freshly read values.
        m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));

        m_HotSpareDrives = m_HotSpareDrivesSpinBox.getValue();
        
        if (m_HotSpareDrives > m_MaximumHotSpares) {
            Trace.println(82,Level.WARNING,"getValidatedTemplate:More than maximum hotspare request");
            showHotSparesExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
        // Hot spares are written before the remaining checks, so even a rejected template can
        // carry them.
        autoConfigTemplate.setNumberHotSpares(m_HotSpareDrives);

        // For example 0 drives per group with 2 hot spares counts as a hot-spare-only request.
        if (m_DrivesPerVolumeGroup == 0 && m_HotSpareDrives > 0) {
            haveOnlyHotspareDrives = true;
        }

        m_EqualSizedVolumes = m_EqualCapacitySpinBox.getValue();

        if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes) {
            Trace.println(82,Level.WARNING,"getValidatedTemplate:Volumes per volume group exceeds");
            showVolumesPerVolumeGroupExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        if (haveOnlyHotspareDrives && m_EqualSizedVolumes > 0) {
            Trace.println(82,Level.WARNING,"getValidatedTemplate:Specified volume in hotspare only case");
            showVolumesPerVolumeGroupInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        // For example 2 groups with 0 equal-capacity volumes is rejected.
        if (m_NumberOfVolumeGroups > 0 && m_EqualSizedVolumes == 0) {
            Trace.println(82,Level.WARNING,"getValidatedTemplate:Requested volume group without volume");
            showEqualCapacityVolumesInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        autoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);

        selectedRaidLevelValue = m_SelectedRAIDLevelValue;
        autoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
        // The allocation is recomputed from the freshly read values and cached for the labels
        // below.
        m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();

        // -1 and 1000 mean no level. With drives in the pool but none allocated, the template is
        // accepted early without a RAID level or drive types; a hot-spare-only request continues
        // without a level; anything else is rejected.
        if ((selectedRaidLevelValue == -1) || (selectedRaidLevelValue == 1000)) {
            if ((m_AvailableDrivesForSelectedSecurity != 0) && (m_NumberOfAllocatedDrives == 0)) {
                // Drive type is not customized and it will be ignored
                m_AutoConfigWizard.m_AreParametersValid = true;
                return autoConfigTemplate;

            } else if (!haveOnlyHotspareDrives){
                Trace.println(82,Level.WARNING,"getValidatedTemplate:RAID level is not selected");
                showInvalidRAIDLevelSelectedMessage();
                m_AutoConfigWizard.m_AreParametersValid = false;
                return autoConfigTemplate;
            }
        }
        
        if (m_AvailableDrivesForSelectedSecurity != 0) {
            // Minimum widths: RAID 0 needs at least 1 drive, RAID 1 an even count above 0, RAID 3
            // and 5 at least 3, RAID 6 at least 5. Hot-spare-only requests pass the RAID 1, 3, 5
            // and 6 tests but not RAID 0, and other values set no level and raise no error. RAID 1
            // with 3 drives gives 3 % 2 = 1, so it is invalid.
            switch(selectedRaidLevelValue) {
                case 0: if (m_DrivesPerVolumeGroup == 0) {
                            haveInvalidRAIDLevelSelected = true;
                        } else {
                            autoConfigTemplate.setRaidLevel(new RAIDLevel(0));
                        }
                        break;
                // Precedence groups as (even and above 0) or hot-spare only.
                case 1: if (((m_DrivesPerVolumeGroup % 2) == 0 ) && m_DrivesPerVolumeGroup > 0 || haveOnlyHotspareDrives) {
                            autoConfigTemplate.setRaidLevel(new RAIDLevel(1));
                        } else {
                            haveInvalidRAIDLevelSelected = true;
                        }
                        break;
                case 3:
                // RAID 3 and 5 share the width rule; the inner test decides which level goes into
                // the template.
                case 5: if (m_DrivesPerVolumeGroup < 3 && !haveOnlyHotspareDrives) {
                            haveInvalidRAIDLevelSelected = true;
                        } else {
                            if (selectedRaidLevelValue == 5) {
                                autoConfigTemplate.setRaidLevel(new RAIDLevel(5));
                            } else {
                                autoConfigTemplate.setRaidLevel(new RAIDLevel(3));
                            }
                        }
                        break;
                case 6: if (m_DrivesPerVolumeGroup < 5 && !haveOnlyHotspareDrives) {
                             haveInvalidRAIDLevelSelected = true;
                        } else {
                            autoConfigTemplate.setRaidLevel(new RAIDLevel(6));
                        }
                        break;
            }
        }
        
        //Drive number validation
        if (m_NumberOfAllocatedDrives > m_AvailableDrivesForSelectedSecurity) {
            // The labels are refreshed here so the red state on screen matches the message shown
            // next.
            m_IsAvailableExceeded  = true;
            updateAllocatedDrivesLabel();
        } else {
            m_IsAvailableExceeded  = false;
            updateAllocatedDrivesLabel();
        }

        //Error messages
        if (haveInvalidRAIDLevelSelected && m_IsAvailableExceeded) {
            // A combined failure shows one message instead of two.
            showInvalidConfigurationMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            Trace.println(82,Level.WARNING,"getValidatedTemplate:");
            return autoConfigTemplate;
        } else if (!haveInvalidRAIDLevelSelected && m_IsAvailableExceeded) {
            showDrivesOverAllocatedMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            Trace.println(82,Level.WARNING,"getValidatedTemplate:");
            return autoConfigTemplate;
        } else if (haveInvalidRAIDLevelSelected && !m_IsAvailableExceeded) {
            showInvalidDrivesForRAIDLevelMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            Trace.println(82,Level.WARNING,"getValidatedTemplate:");
            return autoConfigTemplate;
        }

        //Set the onboard values to the autoConfigTemplate
        autoConfigTemplate.setDriveMediaType(new DriveMediaType(m_DriveMediaType));
        // Media and interface types are set only once every check has passed.
        autoConfigTemplate.setPhyDriveType(new PhysicalDriveType(m_DriveInterfaceType));

        // A hot-spare-only request leaves segment size and read-ahead unset and reports 0
        // unassigned drives.
        if (!haveOnlyHotspareDrives) {
            //segment size
            autoConfigTemplate.setSegmentSize(m_SegmentSizeForTemplate);

            //readAhead
            if (!m_CharacteristicType.equals(Resource.getString("CUSTOM"))) {
                // Preset types re-read their default read-ahead with codes 1, 3 and 2 for
                // multimedia, file system and database, overwriting m_IsReadAhead; true becomes 1
                // and false 0.
                if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA"))) {
                    m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,1);
                	autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
                } else if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM"))) {
                    m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,3);
                	autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
                } else if (m_CharacteristicType.equals(Resource.getString("DATABASE"))) {
                    m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,2);
                	autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
                } 
            } else {
                // The custom type sends the read-ahead flag as stored.
                autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
            }
            // Set by updateAllocatedDrivesLabel just above; a 10-drive pool with 8 allocated sends
            // 2.
            autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);

        } else {
            m_RemainingUnassignedDrives = 0;
            autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }
        
        // Security type follows the visible checkbox state.
        autoConfigTemplate.setVolumeGroupSecurityType(getVolumeGroupSecurityChoice());
        
        // Reached only when every check has passed.
        m_AutoConfigWizard.m_AreParametersValid = true;
        return autoConfigTemplate;
    }

    /**
     * Four outcomes: hidden with its caution text when the feature check fails; shown but disabled
     * and unchecked when no security lock key is set or no secured drives exist; checked and
     * disabled when only secured drives exist; otherwise enabled and unchecked.
     */
    private void setupSecurityCheckbox() {
        
        boolean areKeysAvailable =  m_Facade.getStorageArrayInfo().isSecurityLockKeySet();
        
        boolean securedGroupsAvailable = (m_AvailableDrivesForSecuredGroups > 0)? true : false;
        
        // The same array feature check that chose the secure wording of the available-drives
        // label.
        if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21)){
            displaySecurityCheckbox(false);

        } else if (!areKeysAvailable || !securedGroupsAvailable) {
            enableSecurityCheckbox(false);

        } else if (securedGroupsAvailable && m_AvailableDrivesForNonSecuredGroups == 0) {
            // No listener is attached yet, so resetDataFields does not run; decideInitialSetup
            // already selected the secured pool because the non-secured pool is empty.
            m_SecurityCheckbox.setSelected(true);
            enableSecurityCheckbox(false);
        }
    }

    /**
     * Shows or hides the checkbox together with its caution text.
     */
    private void displaySecurityCheckbox(boolean displayStatus) {
        
        m_SecurityCheckbox.setVisible(displayStatus);
        m_CautionText.setVisible(displayStatus);
    }

    /**
     * Has no effect while the checkbox is hidden, so the dummy caution text never appears in that
     * case.
     */
    private void enableSecurityCheckbox(boolean enableStatus) {
        
        if (m_SecurityCheckbox.isVisible()) {
            
            m_SecurityCheckbox.setEnabled(enableStatus);
            m_CautionText.setEnabled(enableStatus);
            // Disabling shows the dummy copy; enabling hides it again.
            m_DummyCautionText.setVisible(!enableStatus);
        }
    }

    /**
     * Starts at security type value 1 and switches to 3 only when the checkbox is both visible and
     * checked.
     */
    private SecurityType getVolumeGroupSecurityChoice() {

        SecurityType securityType = new SecurityType(1);

        if (m_SecurityCheckbox.isVisible() && m_SecurityCheckbox.isSelected()) {
            securityType.setValue(3);
        }
        return securityType;
    }

    /**
     * For example 2 groups × 4 drives + 1 hot spare = 9; the result is also cached in
     * m_NumberOfAllocatedDrives.
     */
    int getNumberOfAllocatedDrives()
    {
        m_NumberOfAllocatedDrives = m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup + m_HotSpareDrives;
        return m_NumberOfAllocatedDrives;
    }

    /**
     * Picks the minimum-drive text for levels 0, 1, 3 and 5 and formats it into the RAID level
     * label.
     */
    private void getMinimumDriveCountString()
    {
        Object[] minimumRequiredDrivesMsgArgs = new Object[1];

        switch (m_SelectedRAIDLevelValue) {
            case 0 : minimumRequiredDrivesMsgArgs[0] = Resource.getString("RAID0_MINIMUM_DRIVES");
                break;
            case 1 : minimumRequiredDrivesMsgArgs[0] = Resource.getString("RAID1_MINIMUM_DRIVES");
                break;
            case 3 : minimumRequiredDrivesMsgArgs[0] = Resource.getString("RAID3_MINIMUM_DRIVES");
                break;
            case 5 : minimumRequiredDrivesMsgArgs[0] = Resource.getString("RAID5_MINIMUM_DRIVES");
                break;
        }
        m_RaidLevelLabel.setText(MessageFormat.format(Resource.getString("RAID_LEVEL_LABEL_REQUIRED_DRIVES"),
               minimumRequiredDrivesMsgArgs));
    }

    /**
     * Delegates every level change to raidLevelChangedAction.
     */
    public void raidLevelChanged(RAIDLevelChangedEvent changedEvent)
    {
        raidLevelChangedAction();
    }

    /**
    * Counts the valid, optimal, unassigned, non-hot-spare and non-FDE-enabled drives
    * of the given media type and interface type.
    */
    public int getHotSpareCandidates(int driveType, int interfaceType)
    {
        int hotSpareCandidates = 0;
        // Walks every entry the array reports, including slots that may be null.
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();

        for (int ctr = 0; ctr < driveInfos.length; ctr++){
            // A drive counts only if its entry exists, its data is valid, its media and interface
            // values match, it is not already a hot spare, it belongs to no volume group, its
            // status value is 1 and FDE is not enabled.
            if (driveInfos[ctr] != null && !driveInfos[ctr].getInvalidDriveData() && driveInfos[ctr].getDriveMediaType().getValue() == driveType &&
                driveInfos[ctr].getPhyDriveType().getValue() == interfaceType && (!driveInfos[ctr].getHotSpare()) && (driveInfos[ctr].getVolumeGroupInfo() == null) &&
                driveInfos[ctr].getStatus().getValue() == 1 && !driveInfos[ctr].getFdeEnabled() ){
                hotSpareCandidates++;
            }
        }
        // Zero when no drive passes every test.
        return hotSpareCandidates;
    }
}
