/*
 * Builds and runs a Swing form where the user sets, for one physical drive type, how many volume
 * groups, drives per group, hot spares and equal-capacity volumes an automatic configuration
 * should create, together with its RAID level and I/O characteristic defaults. Construction lays
 * out every control inside m_CustomizeComponentsPanel and, only when drives are available,
 * registers this panel as listener on its combo box, spin boxes and buttons. Spin-box and
 * combo-box events update shared count fields and the allocated and remaining labels, and the I/O
 * characteristic defaults follow the RAID level and are copied into the wizard for this drive
 * type. Show Summary runs getValidatedTemplate, which reports success only through the wizard's
 * m_AreParametersValid flag; on success the template is wrapped in a one-element array and
 * AutoConfigCustomizePanelClosure is started to fetch candidates.
 */
package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.util.VolumeUsagePanel;
import zaltevo.v0912api01.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.AutoConfigCandidateList;
import zaltevo.v0912api01.symbol.AutoConfigTemplate;
import zaltevo.v0912api01.symbol.FeatureParams;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Panel for customizing the automatic configuration of one drive type
class AutoConfigCustomizePanel extends JPanel
        implements ActionListener, ItemListener, ChangeListener
{
    /**
     * All visible controls are added to this BorderLayout panel, not to the
     * AutoConfigCustomizePanel itself; the vertical box built in buildVolumeGroupsPanel is its
     * only child, placed NORTH. It is package-visible, so code outside this class can reach it.
     */
    JPanel m_CustomizeComponentsPanel = new JPanel(new BorderLayout());
    /**
     * m_DriveName and m_DriveType are read but never assigned in this class; m_DriveName fills the
     * not-customized error text, and m_DriveType (2, 3 or 4 per the comments in
     * setupDriveTypeCharacteristicString) selects the wizard fields and the PhysicalDriveType used
     * during validation.
     */
    String m_DriveName;
    int    m_DriveType;

    /**
     * Segment size in bytes that getValidatedTemplate puts into the template: 64 * 1024 = 65536
     * for the file-system defaults and 128 * 1024 = 131072 for multimedia, as set by
     * setIOCharacteristicValues.
     */
    int    m_SegmentSizeForTemplate;
    /**
     * Read-ahead value written into the template; getValidatedTemplate overwrites it with 8, 1 or
     * 0 for the multimedia, file-system and database types, and keeps the current value only for
     * the custom type.
     */
    int    m_ReadAhead;
    /**
     * Numeric value of the chosen RAID level, or -1 while the placeholder entry, or any entry
     * raidLevelChangedAction does not recognise, is selected; getValidatedTemplate switches on it.
     */
    int    m_SelectedRAIDLevelValue;
    /**
     * Localised display string, not a code: every branch compares it with equals against Resource
     * strings such as FILE_SYSTEM, MULTIMEDIA, DATABASE and CUSTOM. Within this class only the
     * file-system and multimedia strings are assigned to it.
     */
    String m_CharacteristicType;

    /**
     * These three labels show the current characteristic type, segment size and read-ahead;
     * setIOCharacteristicValues rewrites all three together.
     */
    JLabel m_SegmentSizeLabel           = new JLabel();
    JLabel m_CharacteristicLabel        = new JLabel();
    JLabel m_CacheReadAheadLabel        = new JLabel();
    /**
     * Drive count shown in the labels and used as the upper bound of several checks;
     * getValidatedTemplate reloads it from the wizard's per-type counter when the drive type is 2,
     * 3 or 4.
     */
    int    m_NumberOfAvailableDrives;
    /**
     * Cache of the last getNumberOfAllocatedDrives result; updateAllocatedDrivesLabel reads this
     * field instead of recomputing, so it has to be refreshed first.
     */
    int    m_NumberOfAllocatedDrives;
    /**
     * Combo index restored into the dialog's segment-size combo box when the custom type is
     * reopened; this class reads it but never assigns it.
     */
    int    m_SegmentSizeComboBoxIndex;

    private JPanel                m_BuildVolumesPanel     = new JPanel();
    private VolumeUsagePanel      m_VolumeUsagePanel;
    /**
     * The four counts below mirror the spin boxes. They are refreshed from the spin-box text by
     * stateChanged and again by getValidatedTemplate, and getNumberOfAllocatedDrives combines the
     * group, drives-per-group and hot-spare counts.
     */
    private int                   m_DrivesPerVolumeGroup;
    private int                   m_HotSpareDrives;
    private int                   m_EqualSizedVolumes;
    /**
     * Upper limits read once from the feature parameters in buildVolumeGroupsPanel: maximum hot
     * spares and maximum volumes per group, the latter bounding the equal-capacity spin box.
     */
    private int                   m_MaximumHotSpares;
    private int                   m_TotalEqualCapacityVolumes;
    private int                   m_NumberOfVolumeGroups;
    /**
     * Available minus allocated drives, clamped at zero by updateAllocatedDrivesLabel and copied
     * into the template as its unassigned-drive count.
     */
    private int                   m_RemainingUnassignedDrives;
    private String                m_SelectedRAIDLevelString;
    /**
     * True when allocated drives exceed available ones; updateAllocatedDrivesLabel shows the total
     * in red with an error icon while it is set.
     */
    private boolean               m_IsAvailableExceeded;

    /**
     * Spin boxes for equal-capacity volumes, volume groups, drives per group and hot spares; this
     * panel listens to all four when drives exist, and their text is parsed as an integer whenever
     * a count is needed.
     */
    private SpinBox               m_EqualCapacitySpinBox      = new SpinBox();
    private SpinBox               m_VolumeGroupsSpinBox       = new SpinBox();
    private SpinBox               m_DrivesPerGroupSpinBox     = new SpinBox();
    private SpinBox               m_HotSpareDrivesSpinBox     = new SpinBox();

    /**
     * Replaced by a freshly built dialog on every click of the characteristic button.
     */
    private ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;
    private JComboBox             m_RAIDLevelComboBox;
    AutoConfigWizard              m_AutoConfigWizard;
    private AutoConfigCustomizeCard       m_CustomizeCard;
    /**
     * Holds exactly one validated template after a successful Show Summary, set before the summary
     * closure is started.
     */
    AutoConfigTemplate            m_AutoConfigTemplates[];
    AutoConfigCandidateList       m_AutoConfigSummaryCandidateList;
    private JLabel                m_RaidLevelLabel                = new JLabel();
    private JLabel                m_TotalDrivesLabel              = new JLabel();
    private JLabel                m_AllocatedDrivesPerGroupLabel  = new JLabel();
    private JLabel                m_AllocatedHotSpareDrivesLabel  = new JLabel();
    private JLabel                m_AllocationUnassignedDrivesLabel     = new JLabel();
    private JLabel                m_AllocatedTotalDrivesLabel     = new JLabel();
    /**
     * The characteristic button opens the change-usage dialog and the summary button validates and
     * requests candidates; both are handled by actionPerformed.
     */
    private JButton               m_CharacteristicButton          = new JButton();
    private JButton               m_ShowSummaryButton             = new JButton();
    private QuickHelpButton        m_AllocatingCapacityQuickHelpButton;
    private QuickHelpButton        m_RAIDLevelQuickHelpButton;
    private QuickHelpButton        m_CharacteristicsQuickHelpButton;
    /**
     * Backing list of the RAID combo box: the placeholder at index 0 followed by one display
     * string per wizard RAID level, filled by setupRaidLevelVector.
     */
    private Vector                m_RaidLevelVector               = new Vector();
    /**
     * Foreground captured before any error highlighting, so updateAllocatedDrivesLabel can restore
     * the normal colour.
     */
    private Color                 m_LabelColor;
    private FeatureParams         m_FeatureParams;

    AutoConfigCustomizePanel(AutoConfigCustomizeCard CustomizeCard,
                             AutoConfigWizard autoConfigWizard,
                             int numberOfAvailableDrives)
    {
        // These fields must be set before buildVolumeGroupsPanel runs, because it reads the
        // wizard's facade, help broker and RAID level list and uses the drive count for labels,
        // spin-box limits and the enabling of controls.
        this.m_AutoConfigWizard     = autoConfigWizard;
        this.m_CustomizeCard        = CustomizeCard;
        this.m_NumberOfAvailableDrives    = numberOfAvailableDrives;
        buildVolumeGroupsPanel();
    }

    /*
     * Build Volume Groups Panel
     */
    void buildVolumeGroupsPanel()
    {
        // Builds the whole form: reads the feature limits, fills the volumes section, lays out the
        // volume-groups section on a GridBagLayout, stacks top panel, groups panel and volumes
        // panel in a vertical box, and finally enables or wires the controls. Labels that never
        // change after construction stay local; those updated later are fields.
        Container  topPanel                 = new JPanel();
        JPanel     volumeGroupsPanel        = new JPanel();
        JLabel     availableDrivesLabel     = new JLabel();
        JLabel     allocatedDrivesLabel     = new JLabel();
        JLabel     drivesPerGroupLabel      = new JLabel();
        JLabel     volumeGroupsLabel        = new JLabel();
        JLabel     hotSpareDrivesLabel      = new JLabel();
        JLabel     allocationUnassignedDrivesLabel = new JLabel();

        Object[] messageArgs = new Object[1];

        JComponent description = new TextAreaNoFocus(m_CustomizeComponentsPanel.getBackground(),
                Resource.getString("AUTO_CONFIG_CUSTOMIZE_CARD_TEXT"));

        // countIndent shifts the bold count column (grid column 2) 20 pixels away from the spin
        // boxes; NoIndent is used for the description and spin boxes.
        Insets countIndent = new Insets(0,20,0,0);
        Insets NoIndent    = new Insets(0,0,0,0);

        // Vertical container for the top panel, the volume groups panel and the volumes panel.
        // It is the only component added to m_CustomizeComponentsPanel.
        Container northArea = Box.createVerticalBox();

        // Get the feature parameters object from the facade.
        m_FeatureParams = m_AutoConfigWizard.m_Facade.getStorageArrayInfo().getFeatureParameters();

        // Get the maximums from the feature parameters object.
        m_MaximumHotSpares = m_FeatureParams.getMaxHotSpares();
        // This limit is also the bound that stateChanged and getValidatedTemplate compare the
        // equal-capacity value against.
        m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();

        // Now that the maximums are set, the contents of the volumes panel can be built.
        buildVolumesPanel();

        // Top panel rows: row 0 holds the description across the full width, row 1 the capacity
        // quick-help button anchored west.
        topPanel.setLayout( new GridBagLayout() );

        // Set up the desription label
        description.setBorder( BorderFactory.createEmptyBorder(0,15,5,12));

        // Create quick help button and enable it.
        m_AllocatingCapacityQuickHelpButton =
                new QuickHelpButton(
                Resource.getString( "QUICK_HELP_CAPACITY_JBUTTON_LABEL" ),
                "fatip_allocating_capacity",
                (m_AutoConfigWizard.m_HelpBroker));
        m_AllocatingCapacityQuickHelpButton.setEnabled( true );

        // Create the Description Constraints, and add the description to the top panel.
        GridBagConstraints descriptionConstraints = new GridBagConstraints();
        descriptionConstraints.gridx = 0;
        descriptionConstraints.gridy = 0;
        descriptionConstraints.gridwidth = GridBagConstraints.REMAINDER;
        descriptionConstraints.fill = GridBagConstraints.HORIZONTAL;
        descriptionConstraints.weightx = 1.0d;
        descriptionConstraints.weighty = 0.0d;
        descriptionConstraints.insets = NoIndent;
        ((GridBagLayout) (topPanel.getLayout())).setConstraints(description,descriptionConstraints);
        topPanel.add(description);

        // Create the constraints, and add it to the top panel.
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        buttonConstraints.anchor    = GridBagConstraints.WEST;
        buttonConstraints.gridx     = 0;
        buttonConstraints.gridy     = 1;
        buttonConstraints.weightx   = 1.0d;
        buttonConstraints.weighty   = 0.0d;
        buttonConstraints.insets = new Insets(0,11,5,0);
        ((GridBagLayout)(topPanel.getLayout())).setConstraints(m_AllocatingCapacityQuickHelpButton,buttonConstraints);
        topPanel.add(m_AllocatingCapacityQuickHelpButton);

        // Add the topPanel to the northArea of m_CustomizeComponentsPanel
        northArea.add(topPanel);
        Box.createHorizontalStrut(5);

        // Set up the Volume Group Panel
        volumeGroupsPanel.setLayout( new GridBagLayout() );
        // Volume-groups grid: rows 0 to 3 stack the available-drive text, RAID help button, RAID
        // label and combo box; row 4 puts the bold Allocated header in column 2; rows 5 and 6 hold
        // the group and drives-per-group labels and spin boxes in columns 0 and 1 with their
        // product in column 2; rows 7 and 8 the hot-spare label, spin box and count; rows 9 and 10
        // the total and remaining lines.
        volumeGroupsPanel.setBorder( new TitledBorder(Resource.getString("VOLUME_GROUPS_PANEL_BORDER")));

        // Setup the "Available Drives" label
        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);
        // MessageFormat puts the drive count, already turned into a string, into the pattern's
        // first placeholder.
        availableDrivesLabel.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_LABEL"), messageArgs));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints availableDrivesLabelConstraints = new GridBagConstraints();
        availableDrivesLabelConstraints.gridx = 0;
        availableDrivesLabelConstraints.gridy = 0;
        availableDrivesLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        availableDrivesLabelConstraints.anchor = GridBagConstraints.WEST;
        availableDrivesLabelConstraints.weightx = 1.0d;
        availableDrivesLabelConstraints.weighty = 0.0d;
        availableDrivesLabelConstraints.insets = new Insets(0,15,0,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(availableDrivesLabel,availableDrivesLabelConstraints);
        volumeGroupsPanel.add(availableDrivesLabel);

        // Create quick help button
        m_RAIDLevelQuickHelpButton =
                new QuickHelpButton( Resource.getString( "QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL" ),
                        "fa_raidlevel",
                        (m_AutoConfigWizard.m_HelpBroker));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints raidQuickHelpConstraints = new GridBagConstraints();
        raidQuickHelpConstraints.gridwidth = GridBagConstraints.REMAINDER;
        raidQuickHelpConstraints.anchor    = GridBagConstraints.WEST;
        raidQuickHelpConstraints.gridx     = 0;
        raidQuickHelpConstraints.gridy     = 1;
        raidQuickHelpConstraints.weightx   = 1.0d;
        raidQuickHelpConstraints.weighty   = 0.0d;
        raidQuickHelpConstraints.insets = new Insets(0,11,0,0);
        ((GridBagLayout)(volumeGroupsPanel.getLayout())).setConstraints(m_RAIDLevelQuickHelpButton,raidQuickHelpConstraints);
        volumeGroupsPanel.add(m_RAIDLevelQuickHelpButton);

        // Setup Raid Level Label
        m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));
        m_RaidLevelLabel.setDisplayedMnemonic(Resource.getChar("RAID_LEVEL_LABEL_MNEMONIC"));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints raidLevelLabelConstraints = new GridBagConstraints();
        raidLevelLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        raidLevelLabelConstraints.anchor = GridBagConstraints.WEST;
        raidLevelLabelConstraints.gridx = 0;
        raidLevelLabelConstraints.gridy = 2;
        raidLevelLabelConstraints.weightx = 1.0d;
        raidLevelLabelConstraints.weighty = 0.0d;
        raidLevelLabelConstraints.insets = new Insets(5,15,0,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_RaidLevelLabel,raidLevelLabelConstraints);
        volumeGroupsPanel.add(m_RaidLevelLabel);

        // Setup the RaidLevel JComboBox
        setupRaidLevelVector();

        // The vector has to be filled before this line because the combo box is built on it; index
        // 0 is the select-a-level placeholder shown by default.
        m_RAIDLevelComboBox = new JComboBox(m_RaidLevelVector);
        m_RAIDLevelComboBox.setMaximumRowCount(5);
        m_RaidLevelLabel.setLabelFor(m_RAIDLevelComboBox);
        m_RAIDLevelComboBox.requestFocus();
        // -1 marks that no RAID level is chosen yet, matching the placeholder;
        // raidLevelChangedAction replaces it once a recognised level is selected.
        m_SelectedRAIDLevelValue = -1;

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints raidLevelComboBoxConstraints = new GridBagConstraints();
        raidLevelComboBoxConstraints.gridwidth    = GridBagConstraints.REMAINDER;
        raidLevelComboBoxConstraints.anchor       = GridBagConstraints.WEST;
        raidLevelComboBoxConstraints.gridx        = 0;
        raidLevelComboBoxConstraints.gridy        = 3;
        raidLevelComboBoxConstraints.weightx      = 1.0d;
        raidLevelComboBoxConstraints.weighty      = 0.0d;
        raidLevelComboBoxConstraints.insets       = new Insets(5,15,0,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_RAIDLevelComboBox,raidLevelComboBoxConstraints);
        volumeGroupsPanel.add(m_RAIDLevelComboBox);

        // Set up the allocated label
        allocatedDrivesLabel.setText(Resource.getString("ALLOCATED_DRIVES_LABEL"));
        // The bold font keeps the current family and size and changes only the style; the same
        // pattern is repeated for each count label.
        String fontName =   allocatedDrivesLabel.getFont().getName();
        int    fontSize =   allocatedDrivesLabel.getFont().getSize();
        allocatedDrivesLabel.setFont(new Font(fontName, Font.BOLD, fontSize));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints allocatedDrivesLabelConstraints = new GridBagConstraints();
        allocatedDrivesLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        allocatedDrivesLabelConstraints.anchor = GridBagConstraints.WEST;
        allocatedDrivesLabelConstraints.gridx = 2;
        allocatedDrivesLabelConstraints.gridy = 4;
        allocatedDrivesLabelConstraints.weightx = 1.0d;
        allocatedDrivesLabelConstraints.weighty = 0.0d;
        allocatedDrivesLabelConstraints.insets = countIndent;
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(allocatedDrivesLabel,allocatedDrivesLabelConstraints);
        volumeGroupsPanel.add(allocatedDrivesLabel);

        // Set up the Number of Volume Groups input label
        volumeGroupsLabel.setText(Resource.getString("NUMBER_OF_VOLUME_GROUPS_LABEL"));
        volumeGroupsLabel.setDisplayedMnemonic(Resource.getChar("NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints numberOfVolumesLabelConstraints = new GridBagConstraints();
        numberOfVolumesLabelConstraints.gridwidth = 1;
        numberOfVolumesLabelConstraints.gridx = 0;
        numberOfVolumesLabelConstraints.gridy = 5;
        numberOfVolumesLabelConstraints.anchor = GridBagConstraints.EAST;
        numberOfVolumesLabelConstraints.weightx = 0.0d;
        numberOfVolumesLabelConstraints.weighty = 0.0d;
        numberOfVolumesLabelConstraints.insets = new Insets(0,15,5,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(volumeGroupsLabel,numberOfVolumesLabelConstraints);
        volumeGroupsPanel.add(volumeGroupsLabel);

        // Set up the Drives per Group input label
        drivesPerGroupLabel.setText(Resource.getString("DRIVES_PER_VOLUME_GROUP_LABEL"));
        drivesPerGroupLabel.setDisplayedMnemonic(Resource.getChar("DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints drivesPerGroupLabelConstraints = new GridBagConstraints();
        drivesPerGroupLabelConstraints.anchor = GridBagConstraints.EAST;
        drivesPerGroupLabelConstraints.gridwidth = 1;
        drivesPerGroupLabelConstraints.gridx = 1;
        drivesPerGroupLabelConstraints.gridy = 5;
        drivesPerGroupLabelConstraints.weightx = 1.0d;
        drivesPerGroupLabelConstraints.weighty = 0.0d;
        drivesPerGroupLabelConstraints.insets = new Insets(0,0,5,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(drivesPerGroupLabel,drivesPerGroupLabelConstraints);
        volumeGroupsPanel.add(drivesPerGroupLabel);

        // Create the constraints, and add it to the Volume Group Panel.
        m_VolumeGroupsSpinBox.setMinimum(0);
        // Group count and drives per group each range from 0 up to the available drive count, e.g.
        // 0 to 12 with 12 drives; their product can still exceed that count, which stateChanged
        // flags as over-allocation.
        m_VolumeGroupsSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_VolumeGroupsSpinBox.setPosition(0);

        GridBagConstraints volumeGroupsSpinBoxConstraints = new GridBagConstraints();
        volumeGroupsSpinBoxConstraints.gridwidth    = 1;
        volumeGroupsSpinBoxConstraints.anchor       = GridBagConstraints.EAST;
        volumeGroupsSpinBoxConstraints.weightx      = 0.0d;
        volumeGroupsSpinBoxConstraints.weighty      = 0.0d;
        volumeGroupsSpinBoxConstraints.gridx        = 0;
        volumeGroupsSpinBoxConstraints.gridy        = 6;
        volumeGroupsSpinBoxConstraints.insets       = NoIndent;
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_VolumeGroupsSpinBox,volumeGroupsSpinBoxConstraints);
        m_VolumeGroupsSpinBox.setWatchEnterKey(false);
        volumeGroupsPanel.add(m_VolumeGroupsSpinBox);
        volumeGroupsLabel.setLabelFor(m_VolumeGroupsSpinBox);

        // Create the constraints, and add it to the Volume Group Panel.
        m_DrivesPerGroupSpinBox.setMinimum(0);
        m_DrivesPerGroupSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_DrivesPerGroupSpinBox.setPosition(0);
        GridBagConstraints drivesPerGroupSpinBoxConstraints = new GridBagConstraints();
        drivesPerGroupSpinBoxConstraints.gridwidth = GridBagConstraints.RELATIVE;
        drivesPerGroupSpinBoxConstraints.anchor = GridBagConstraints.EAST;
        drivesPerGroupSpinBoxConstraints.gridx = 1;
        drivesPerGroupSpinBoxConstraints.gridy = 6;
        drivesPerGroupSpinBoxConstraints.weightx = 1.0d;
        drivesPerGroupSpinBoxConstraints.weighty = 0.0d;
        drivesPerGroupSpinBoxConstraints.insets = NoIndent;
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_DrivesPerGroupSpinBox,drivesPerGroupSpinBoxConstraints);
        m_DrivesPerGroupSpinBox.setWatchEnterKey(false);
        volumeGroupsPanel.add(m_DrivesPerGroupSpinBox);
        drivesPerGroupLabel.setLabelFor(m_DrivesPerGroupSpinBox);

        // Create the constraints, and add it to the Volume Group Panel.
        m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(0));
        fontName =  m_AllocatedDrivesPerGroupLabel.getFont().getName();
        fontSize =  m_AllocatedDrivesPerGroupLabel.getFont().getSize();
        m_AllocatedDrivesPerGroupLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        GridBagConstraints allocatedDrivesPerGroupLabelConstraints = new GridBagConstraints();
        allocatedDrivesPerGroupLabelConstraints.anchor = GridBagConstraints.WEST;
        allocatedDrivesPerGroupLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        allocatedDrivesPerGroupLabelConstraints.gridx = 2;
        allocatedDrivesPerGroupLabelConstraints.gridy = 6;
        allocatedDrivesPerGroupLabelConstraints.weightx = 1.0d;
        allocatedDrivesPerGroupLabelConstraints.weighty = 0.0d;
        allocatedDrivesPerGroupLabelConstraints.insets = countIndent;
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_AllocatedDrivesPerGroupLabel,allocatedDrivesPerGroupLabelConstraints);
        volumeGroupsPanel.add(m_AllocatedDrivesPerGroupLabel);

        // Set up the Hot Spare Drives input label
        hotSpareDrivesLabel.setText(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
        hotSpareDrivesLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_LABEL_MNEMONIC"));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints hotSpareDrivesLabelConstraints = new GridBagConstraints();
        hotSpareDrivesLabelConstraints.gridwidth = 1;
        hotSpareDrivesLabelConstraints.anchor = GridBagConstraints.EAST;
        hotSpareDrivesLabelConstraints.gridx = 1;
        hotSpareDrivesLabelConstraints.gridy = 7;
        hotSpareDrivesLabelConstraints.weightx = 1.0d;
        hotSpareDrivesLabelConstraints.weighty = 0.0d;
        hotSpareDrivesLabelConstraints.insets = new Insets(10,0,0,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(hotSpareDrivesLabel,hotSpareDrivesLabelConstraints);
        volumeGroupsPanel.add(hotSpareDrivesLabel);

        // Create the constraints, and add it to the Volume Group Panel.
        m_HotSpareDrivesSpinBox.setMinimum(0);
        // Hot spares are bounded by the feature parameter, not by the drive count;
        // raidLevelChangedAction disables this spin box and resets it to 0 for RAID 0.
        m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
        m_HotSpareDrivesSpinBox.setPosition(0);
        GridBagConstraints hotSpareDrivesSpinBoxConstraints = new GridBagConstraints();
        hotSpareDrivesSpinBoxConstraints.gridwidth = GridBagConstraints.RELATIVE;
        hotSpareDrivesSpinBoxConstraints.anchor = GridBagConstraints.EAST;
        hotSpareDrivesSpinBoxConstraints.gridx = 1;
        hotSpareDrivesSpinBoxConstraints.gridy = 8;
        hotSpareDrivesSpinBoxConstraints.weightx = 1.0d;
        hotSpareDrivesSpinBoxConstraints.weighty = 0.0d;
        hotSpareDrivesSpinBoxConstraints.insets = new Insets(5,0,0,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_HotSpareDrivesSpinBox,hotSpareDrivesSpinBoxConstraints);
        m_HotSpareDrivesSpinBox.setWatchEnterKey(false);
        volumeGroupsPanel.add(m_HotSpareDrivesSpinBox);
        hotSpareDrivesLabel.setLabelFor(m_HotSpareDrivesSpinBox);

        // Create the constraints, and add it to the Volume Group Panel.
        m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(0));
        fontName =  m_AllocatedHotSpareDrivesLabel.getFont().getName();
        fontSize = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
        m_AllocatedHotSpareDrivesLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        GridBagConstraints allocatedHotSpareLabelConstraints = new GridBagConstraints();
        allocatedHotSpareLabelConstraints.anchor = GridBagConstraints.WEST;
        allocatedHotSpareLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        allocatedHotSpareLabelConstraints.gridx = 2;
        allocatedHotSpareLabelConstraints.gridy = 8;
        allocatedHotSpareLabelConstraints.weightx = 1.0d;
        allocatedHotSpareLabelConstraints.weighty = 0.0d;
        allocatedHotSpareLabelConstraints.insets = countIndent;
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_AllocatedHotSpareDrivesLabel,allocatedHotSpareLabelConstraints);
        volumeGroupsPanel.add(m_AllocatedHotSpareDrivesLabel);

        // Create the constraints, and add it to the Volume Group Panel.
        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);
        // The available-drives line and this total line show the same count, formatted from the
        // same argument array.
        m_TotalDrivesLabel.setText(MessageFormat.format(Resource.getString("TOTAL_DRIVES_LABEL"), messageArgs));
        GridBagConstraints totalLabelConstraints = new GridBagConstraints();
        totalLabelConstraints.gridwidth = 1;
        totalLabelConstraints.anchor = GridBagConstraints.EAST;
        totalLabelConstraints.gridx = 1;
        totalLabelConstraints.gridy = 9;
        totalLabelConstraints.weightx = 1.0d;
        totalLabelConstraints.weighty = 0.0d;
        totalLabelConstraints.insets = new Insets(5,0,5,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_TotalDrivesLabel,totalLabelConstraints);
        volumeGroupsPanel.add(m_TotalDrivesLabel);

        // Create the constraints, and add it to the Volume Group Panel.
        m_AllocatedTotalDrivesLabel.setText(Integer.toString(0));
        // The icon slot starts empty; updateAllocatedDrivesLabel places the error icon here, with
        // the text before it (LEADING) and the label right-aligned.
        m_AllocatedTotalDrivesLabel.setIcon(null);
        m_AllocatedTotalDrivesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        m_AllocatedTotalDrivesLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        // Captured here, before any error state is applied, so the normal colour can be restored
        // later.
        m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();
        fontName =  m_AllocatedTotalDrivesLabel.getFont().getName();
        fontSize = m_AllocatedTotalDrivesLabel.getFont().getSize();
        m_AllocatedTotalDrivesLabel.setFont(new Font(fontName, Font.BOLD, fontSize));

        GridBagConstraints allocatedTotalDrivesLabelConstraints = new GridBagConstraints();
        allocatedTotalDrivesLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        allocatedTotalDrivesLabelConstraints.anchor = GridBagConstraints.WEST;
        allocatedTotalDrivesLabelConstraints.gridx = 2;
        allocatedTotalDrivesLabelConstraints.gridy = 9;
        allocatedTotalDrivesLabelConstraints.weightx = 1.0d;
        allocatedTotalDrivesLabelConstraints.weighty = 0.0d;
        allocatedTotalDrivesLabelConstraints.insets = new Insets(5,20,5,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_AllocatedTotalDrivesLabel,allocatedTotalDrivesLabelConstraints);
        volumeGroupsPanel.add(m_AllocatedTotalDrivesLabel);

        // Set up the "Remaining Unassigned Drives" label
        allocationUnassignedDrivesLabel.setText(Resource.getString("REMAINING_UNASSIGNED_DRIVES_LABEL"));

        // Create the constraints, and add it to the Volume Group Panel.
        GridBagConstraints allocationUnassignedDrivesLabelConstraints = new GridBagConstraints();
        allocationUnassignedDrivesLabelConstraints.gridwidth = 1;
        allocationUnassignedDrivesLabelConstraints.anchor = GridBagConstraints.EAST;
        allocationUnassignedDrivesLabelConstraints.gridx = 1;
        allocationUnassignedDrivesLabelConstraints.gridy = 10;
        allocationUnassignedDrivesLabelConstraints.weightx = 1.0d;
        allocationUnassignedDrivesLabelConstraints.weighty = 0.0d;
        allocationUnassignedDrivesLabelConstraints.insets = new Insets(5,0,0,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(allocationUnassignedDrivesLabel,allocationUnassignedDrivesLabelConstraints);
        volumeGroupsPanel.add(allocationUnassignedDrivesLabel);

        // Create the constraints, and add it to the Volume Group Panel.
        m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_NumberOfAvailableDrives));
        fontName =  m_AllocationUnassignedDrivesLabel.getFont().getName();
        fontSize =  m_AllocationUnassignedDrivesLabel.getFont().getSize();
        m_AllocationUnassignedDrivesLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        GridBagConstraints allocationUnassignedDrivesLabelConstraints2 = new GridBagConstraints();
        allocationUnassignedDrivesLabelConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        allocationUnassignedDrivesLabelConstraints2.anchor = GridBagConstraints.WEST;
        allocationUnassignedDrivesLabelConstraints2.gridx = 2;
        allocationUnassignedDrivesLabelConstraints2.gridy = 10;
        allocationUnassignedDrivesLabelConstraints2.weightx = 1.0d;
        allocationUnassignedDrivesLabelConstraints2.weighty = 0.0d;
        allocationUnassignedDrivesLabelConstraints2.insets = new Insets(5,20,0,0);
        ((GridBagLayout) (volumeGroupsPanel.getLayout())).setConstraints(m_AllocationUnassignedDrivesLabel,allocationUnassignedDrivesLabelConstraints2);
        volumeGroupsPanel.add(m_AllocationUnassignedDrivesLabel);

        // Add the Volume Group Panel to the Panel
        northArea.add(volumeGroupsPanel);
        // The volumes panel was already filled by buildVolumesPanel earlier in this method, so it
        // is stacked directly below the groups panel.
        northArea.add(m_BuildVolumesPanel);

        // Add the northArea Container to the customize Card
        m_CustomizeComponentsPanel.add(northArea,BorderLayout.NORTH);

        // Must run last: it enables or disables the combo box, spin boxes and buttons created
        // above and registers this panel as their listener only when drives are available.
        setupComponentAvailability();
    }

    /*
     * Build Volumes Panel
     */
    public void buildVolumesPanel()
    {
        // Fills m_BuildVolumesPanel with a titled grid for the equal-capacity count and the I/O
        // characteristic summary, plus a right-aligned row holding the Show Summary button. It
        // relies on m_TotalEqualCapacityVolumes already being set and initialises the defaults the
        // labels show: file-system type, read-ahead 1 and a 64 KB segment size.
        JPanel    volumePanel           = new JPanel();
        JPanel    buttonPanel           = new JPanel();
        JLabel    equalCapacityLabel    = new JLabel();
        Object[]  messageArgs1          = new Object[1];
        Object[]  messageArgs           = new Object[2];

        // Build the full Jpanel
        m_BuildVolumesPanel.setLayout(new BorderLayout());

        // Build the Jpanel for the button, so the button can be east aligned.
        buttonPanel.setLayout(new FlowLayout( FlowLayout.RIGHT ));

        // Set up the volume panel
        volumePanel.setLayout( new GridBagLayout() );
        // Volumes grid: row 0 label, row 1 spin box, row 2 help button, row 3 characteristic type,
        // rows 4 and 5 read-ahead and segment size in column 0, with the change button in column 3
        // spanning rows 4 and 5 and anchored south-east.
        volumePanel.setBorder( new TitledBorder(Resource.getString("VOLUME_PANEL_BORDER") ));

        // Setup the Equal Capacity label

        // Create the constraints, and add it to the Equal Capacity Label
        equalCapacityLabel.setText(Resource.getString("EQUAL_CAPACITY_LABEL"));
        equalCapacityLabel.setDisplayedMnemonic(Resource.getChar("EQUAL_CAPACITY_LABEL_MNEMONIC"));
        GridBagConstraints equalCapacityLabelConstraints = new GridBagConstraints();
        equalCapacityLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        equalCapacityLabelConstraints.anchor = GridBagConstraints.WEST;
        equalCapacityLabelConstraints.gridx = 0;
        equalCapacityLabelConstraints.gridy = 0;
        equalCapacityLabelConstraints.weightx = 1.0d;
        equalCapacityLabelConstraints.weighty = 0.0d;
        equalCapacityLabelConstraints.insets = new Insets(0,15,5,0);
        ((GridBagLayout) (volumePanel.getLayout())).setConstraints(equalCapacityLabel,equalCapacityLabelConstraints);
        volumePanel.add(equalCapacityLabel);

        // Create the constraints, and add it to the Equal Capacity Spin Box
        m_EqualCapacitySpinBox.setMinimum(0);
        // The equal-capacity count ranges from 0 to the feature limit on volumes per group.
        m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
        m_EqualCapacitySpinBox.setPosition(0);
        // The label's constraints object is reused for the spin box; this works because
        // GridBagLayout.setConstraints stores a copy, so changing the fields here does not move
        // the label.
        equalCapacityLabelConstraints.gridx = 0;
        equalCapacityLabelConstraints.gridy = 1;
        equalCapacityLabelConstraints.weightx = 1.0d;
        equalCapacityLabelConstraints.weighty = 0.0d;
        equalCapacityLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        equalCapacityLabelConstraints.anchor = GridBagConstraints.WEST;
        equalCapacityLabelConstraints.insets = new Insets(0,15,5,0);
        ((GridBagLayout)(volumePanel.getLayout())).setConstraints(m_EqualCapacitySpinBox,equalCapacityLabelConstraints);
        equalCapacityLabel.setLabelFor(m_EqualCapacitySpinBox);
        volumePanel.add(m_EqualCapacitySpinBox);
        m_EqualCapacitySpinBox.setWatchEnterKey(false);

        // Create Characteristic Quick Help button
        m_CharacteristicsQuickHelpButton =
                new QuickHelpButton( Resource.getString( "QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL" ),
                        "fa_iochartype",
                        (m_AutoConfigWizard.m_HelpBroker));

        // Create the constraints, and add it to the volume panel.
        GridBagConstraints characteristicsQuickHelpConstraints = new GridBagConstraints();
        characteristicsQuickHelpConstraints.gridwidth = GridBagConstraints.REMAINDER;
        characteristicsQuickHelpConstraints.anchor    = GridBagConstraints.WEST;
        characteristicsQuickHelpConstraints.gridx     = 0;
        characteristicsQuickHelpConstraints.gridy     = 2;
        characteristicsQuickHelpConstraints.weightx   = 1.0d;
        characteristicsQuickHelpConstraints.weighty   = 0.0d;
        characteristicsQuickHelpConstraints.insets = new Insets(0,11,0,0);
        ((GridBagLayout)(volumePanel.getLayout())).setConstraints(m_CharacteristicsQuickHelpButton,characteristicsQuickHelpConstraints);
        volumePanel.add(m_CharacteristicsQuickHelpButton);

        // Setup the Characteristic type label

        // Create the constraints, and add it to the I/O Characteristics Label
        m_CharacteristicType = Resource.getString("FILE_SYSTEM");
        messageArgs1[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), messageArgs1));
        GridBagConstraints characteristicTypeLabelConstraints = new GridBagConstraints();
        characteristicTypeLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        characteristicTypeLabelConstraints.anchor = GridBagConstraints.WEST;
        characteristicTypeLabelConstraints.gridx = 0;
        characteristicTypeLabelConstraints.gridy = 3;
        characteristicTypeLabelConstraints.weightx = 1.0d;
        characteristicTypeLabelConstraints.weighty = 0.0d;
        characteristicTypeLabelConstraints.insets = new Insets(0,15,0,0);
        ((GridBagLayout) (volumePanel.getLayout())).setConstraints(m_CharacteristicLabel,characteristicTypeLabelConstraints);
        volumePanel.add(m_CharacteristicLabel);

        // Setup the Cache Read Ahead Label

        // Create the constraints, and add it to the Cache Read Ahead Label
        m_ReadAhead = 1;
        messageArgs1[0] = Integer.toString(m_ReadAhead);
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), messageArgs1));
        GridBagConstraints CacheReadAheadLabelConstraints = new GridBagConstraints();
        CacheReadAheadLabelConstraints.gridwidth = 1;
        CacheReadAheadLabelConstraints.anchor = GridBagConstraints.WEST;
        CacheReadAheadLabelConstraints.gridx = 0;
        CacheReadAheadLabelConstraints.gridy = 4;
        CacheReadAheadLabelConstraints.weightx = 1.0d;
        CacheReadAheadLabelConstraints.weighty = 0.0d;
        CacheReadAheadLabelConstraints.insets = new Insets(0,20,0,0);
        ((GridBagLayout) (volumePanel.getLayout())).setConstraints(m_CacheReadAheadLabel,CacheReadAheadLabelConstraints);
        volumePanel.add(m_CacheReadAheadLabel);

        // Setup the Segment Size Label

        // Create the constraints, and add it to the Segment Size Label
        m_SegmentSizeForTemplate = 64 * 1024;
        // Arguments for the segment-size pattern: the default size string and the kilobyte unit
        // string.
        messageArgs[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
        messageArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), messageArgs));
        GridBagConstraints segmentSizeLabelConstraints = new GridBagConstraints();
        segmentSizeLabelConstraints.gridwidth = 1;
        segmentSizeLabelConstraints.anchor = GridBagConstraints.WEST;
        segmentSizeLabelConstraints.gridx = 0;
        segmentSizeLabelConstraints.gridy = 5;
        segmentSizeLabelConstraints.weightx = 1.0d;
        segmentSizeLabelConstraints.weighty = 0.0d;
        segmentSizeLabelConstraints.insets = new Insets(0,20,0,0);
        ((GridBagLayout) (volumePanel.getLayout())).setConstraints(m_SegmentSizeLabel,segmentSizeLabelConstraints);
        volumePanel.add(m_SegmentSizeLabel);

        // Create the constraints, and add it to the change I/O characteristic button
        m_CharacteristicButton.setText(Resource.getString("CHANGE_IO_TYPE_BUTTON"));
        m_CharacteristicButton.setMnemonic(Resource.getChar("CHANGE_IO_TYPE_BUTTON_MNEMONIC"));
        GridBagConstraints characteristicButtonConstraints = new GridBagConstraints();
        characteristicButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        characteristicButtonConstraints.gridheight = 2;
        characteristicButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
        characteristicButtonConstraints.gridx = 3;
        characteristicButtonConstraints.gridy = 4;
        characteristicButtonConstraints.weightx = 1.0d;
        characteristicButtonConstraints.weighty = 0.0d;
        characteristicButtonConstraints.insets = new Insets(0,0,5,0);
        ((GridBagLayout) (volumePanel.getLayout())).setConstraints(m_CharacteristicButton,characteristicButtonConstraints);
        volumePanel.add(m_CharacteristicButton);

        // Location of the Show Summary button, add the button to the buttonPanel.
        m_ShowSummaryButton.setText(Resource.getString("SHOW_SUMMARY_BUTTON"));
        m_ShowSummaryButton.setMnemonic(Resource.getChar("SHOW_SUMMARY_BUTTON_MNEMONIC"));
        // The button sits in its own FlowLayout(RIGHT) panel placed SOUTH, which keeps it at the
        // right edge below the grid.
        buttonPanel.add(m_ShowSummaryButton);
        buttonPanel.setBorder( BorderFactory.createEmptyBorder(0,0,12,0));

        // Add the two panels to m_BuildVolumesPanel
        m_BuildVolumesPanel.add(volumePanel,BorderLayout.NORTH);
        m_BuildVolumesPanel.add(buttonPanel,BorderLayout.SOUTH);
    }

    /* Action Listener Action Performed */
    public void actionPerformed(ActionEvent e)
    {
        // Handles both buttons by comparing the event source with the field references; the
        // listeners are attached only when drives are available, so neither branch runs for a
        // drive type with no drives.
        Object[] messageArgs;
        messageArgs = new Object[1];
        Object selection = e.getSource();

        // Need to bring up the dialog that allows you to edit the defaults.
        if (selection == m_CharacteristicButton)
        {
            // Construct the dialog to allow user to change config properties
            m_ChangeVolumeUsageDialog = null;
            // A new dialog is built on every click and given this panel; its usage panel is cached
            // in m_VolumeUsagePanel so the branches below can preset it.
            m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog(m_AutoConfigWizard,this);
            m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel;

            // Set up the radio buttons on the dialog to reflect the currently-defined characteristics
            if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
            {
                // Preset types fix segment size and read-ahead, so both editors are disabled; each
                // branch passes its own preset code to setSegmentSizeAndReadAhead and stores its
                // own characteristic code: 1 here, 3 for multimedia, 2 for database, 4 for custom.
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_FileSystemRadioButton);
                m_VolumeUsagePanel.m_FileSystemRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(3);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 1;
            }
            else
            if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_MultimediaRadioButton);
                m_VolumeUsagePanel.m_MultimediaRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(1);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 3;
            }
            else
            if (m_CharacteristicType.equals(Resource.getString("DATABASE")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_DatabaseRadioButton);
                m_VolumeUsagePanel.m_DatabaseRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(2);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 2;
            } else
            if (m_CharacteristicType.equals(Resource.getString("CUSTOM")))
            {
                // Only the custom type enables the editors and restores the previous choices from
                // m_SegmentSizeComboBoxIndex and m_ReadAhead. If m_CharacteristicType matches none
                // of the four strings, no radio button is preset before the dialog is shown.
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_CustomRadioButton);
                m_VolumeUsagePanel.m_CustomRadioButton.setSelected(true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setSelectedIndex(m_SegmentSizeComboBoxIndex);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(true);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setPosition(m_ReadAhead);
                m_VolumeUsagePanel.m_CharacteristicType = 4;
            }
            m_ChangeVolumeUsageDialog.setVisible( true );
        } else
        if (selection == m_ShowSummaryButton)
        {
            // Check that drives have been customized
            m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
            // Uses the counts cached from the last spin-box change. With, say, 8 drives available
            // and every count at 0 the error names m_DriveName; with no drives of this type the
            // check is skipped and validation runs.
            if (m_NumberOfAvailableDrives != 0 &&  m_NumberOfAllocatedDrives == 0)
            {
                // Invalid configuration, no drives allocated.  Present an error message.
                messageArgs[0] = m_DriveName;
                String message = MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"),messageArgs);

                (new MessageBox(m_AutoConfigWizard,
                        Resource.getString("INVALID_CONFIGURATION_TITLE"),
                        message,
                        18,
                        4,
                        10)).setVisible(true);
            }
            else
            {
                // Validate the complete template on the Customize Panel
                AutoConfigTemplate tempTemplate = getValidatedTemplate();
                // getValidatedTemplate always returns a template, even a partly filled one after
                // an error; success is signalled only through the wizard's m_AreParametersValid
                // flag, which it sets on every return path.
                if (m_AutoConfigWizard.m_AreParametersValid)
                {
                    // Create an array with one item in it
                    m_AutoConfigTemplates     = new AutoConfigTemplate[1];
                    // The candidate request works on an array; this panel always sends exactly one
                    // template.
                    m_AutoConfigTemplates[0]  = tempTemplate;

                    // Create a candidate list with this one item in it, and then get candidates.
                    getAutoConfigSummaryCandidate();
                }
            }
        }
    }

    /*
     * Get Auto Configure Summary Candidate
     */
    void getAutoConfigSummaryCandidate()
    {
        // Hands this panel, the wizard and its facade to AutoConfigCustomizePanelClosure and calls
        // start() on it.
        AutoConfigCustomizePanelClosure summaryRetriever =
                new AutoConfigCustomizePanelClosure( this, m_AutoConfigWizard, m_AutoConfigWizard.m_Facade );
        summaryRetriever.start();
    }

    /**
     * Set the default I/O characteristic parameters for the
     * selected character type.  If it is RAIDLevel 3
     * the characteristic type will be Multimedia, else
     * File System.
     *
     * @param isMultimedia Boolean set to false for File System
     *            and true for multimedia.
     */
    void setIOCharacteristicValues(boolean isMultimedia)
    {
        // Applies one of two default sets: file system with a 64 * 1024 = 65536-byte segment size,
        // or multimedia with 128 * 1024 = 131072 bytes. It rewrites the characteristic,
        // segment-size and read-ahead labels from resource strings and then copies the type string
        // into the wizard field for this drive type, so an earlier custom or database choice is
        // replaced.
        String cHAndSSanddRAString;
        String inSandDRAString;

        Object[] messageArgs1 = new Object[1];
        Object[] messageArgs2 = new Object[2];

        if (!isMultimedia)
        {
            m_CharacteristicType = Resource.getString("FILE_SYSTEM");
            m_SegmentSizeForTemplate = 64 * 1024;
            cHAndSSanddRAString      = Resource.getString("DEFAULT_SEGMENT_SIZE");
            inSandDRAString          = Resource.getString("FILE_SYSTEM_DEFAULT_READ_AHEAD");
        }
        else
        {
            m_CharacteristicType = Resource.getString("MULTIMEDIA");
            // 128 * 1024 = 131072 bytes, twice the file-system segment size.
            m_SegmentSizeForTemplate = 128 * 1024;
            cHAndSSanddRAString      = Resource.getString("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");
            inSandDRAString          = Resource.getString("MULTIMEDIA_DEFAULT_READ_AHEAD");
        }
        messageArgs1[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), messageArgs1));
        messageArgs2[0] = cHAndSSanddRAString;
        messageArgs2[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), messageArgs2));
        messageArgs1[0] = inSandDRAString;
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), messageArgs1));
        // Must follow the assignment of m_CharacteristicType above, because it copies that field
        // into the wizard.
        setupDriveTypeCharacteristicString();
    }

    /**
     * Setup the correct characteristic type string.
     */
    void setupDriveTypeCharacteristicString()
    {
        // Drive types: 2 = fibre, 3 = SATA, 4 = PATA
        if (m_DriveType == 2)
        {
            // Copies the current characteristic string into the wizard field that matches
            // m_DriveType; for any value other than 2, 3 or 4 nothing is recorded.
            m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;
        } else
        if (m_DriveType == 3)
        {
            m_AutoConfigWizard.m_SATACharacteristicType  = m_CharacteristicType;
        } else
        if (m_DriveType == 4)
        {
            m_AutoConfigWizard.m_PATACharacteristicType  = m_CharacteristicType;
        }
    }

    /**
     * State Changed
     * @param e ChangeEvent
     */
    public void stateChanged( ChangeEvent e )
    {
        // Reads the changed spin box's text into its count field and refreshes the matching label;
        // for groups, hot spares and equal-capacity volumes it also shows a maximum-exceeded
        // message when the limit is passed. The total is then recomputed whatever the source.
        // Integer.parseInt throws NumberFormatException if the text is not a decimal integer.
        if( e.getSource() == m_VolumeGroupsSpinBox )
        {
            m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());
            // Product of groups and drives per group, e.g. 3 groups of 4 drives shows 12; it uses
            // the drives-per-group value cached from the last change of the other spin box.
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups*m_DrivesPerVolumeGroup));

            // check for maximum value
            if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
            {
                // The message quotes the available drive count as the limit; the new value is kept
                // in the field, so the over-allocation highlight below can still appear.
                showVolumeGroupsExceededMessage();
            }
        }
        else if( e.getSource() == m_DrivesPerGroupSpinBox )
        {
            m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());
            // Same product as above, now with the new drives-per-group value and the cached group
            // count.
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups*m_DrivesPerVolumeGroup));
        }
        else if( e.getSource() == m_HotSpareDrivesSpinBox )
        {
            m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());
            m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));

            // check for maximum value
            if (m_HotSpareDrives > m_MaximumHotSpares)
            {
                // The limit here comes from the feature parameters, not from the drive count.
                showHotSparesExceededMessage();
            }
        }
        else if( e.getSource() == m_EqualCapacitySpinBox )
        {
            // Equal-capacity volumes use no drives, so this value only affects the limit check,
            // not the allocated totals.
            m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());

            // check for maximum value
            if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
            {
                showVolumesPerVolumeGroupExceededMessage();
            }
        }

        // check if we exceeded the available drives
        if (getNumberOfAllocatedDrives() > m_NumberOfAvailableDrives)
        {
            // getNumberOfAllocatedDrives also refreshes m_NumberOfAllocatedDrives, which
            // updateAllocatedDrivesLabel reads, so the comparison has to come before that call.
            // E.g. 8 available with 2 groups of 4 plus 1 spare gives 9 and sets the flag.
            m_IsAvailableExceeded = true;
        }
        else
        {
            m_IsAvailableExceeded = false;
        }
        updateAllocatedDrivesLabel();
    }

    /**
     * Shows the cached total and the remaining drives, and switches the total between the error
     * look and the colour captured at build time. It recomputes nothing, so callers set
     * m_NumberOfAllocatedDrives and m_IsAvailableExceeded first.
     */
    void updateAllocatedDrivesLabel()
    {
        m_AllocatedTotalDrivesLabel.setText(Integer.toString(m_NumberOfAllocatedDrives));

        // Calculate and Show number of unassigned drives
        m_RemainingUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
        if (m_RemainingUnassignedDrives < 0)
        {
            // Negative remainders become 0: 8 available and 10 allocated gives -2, which is both
            // displayed and stored as 0.
            m_RemainingUnassignedDrives = 0;
        }
        m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_RemainingUnassignedDrives));

        // change label's foreground and provide visual hint if we are over allocated
        if (m_IsAvailableExceeded)
        {
            m_AllocatedTotalDrivesLabel.setForeground(Color.red);
            m_AllocatedTotalDrivesLabel.setIcon(Resource.getIcon(this.getClass(), "ALLOCATION_ERROR_ICON"));
        }
        else
        {
            m_AllocatedTotalDrivesLabel.setForeground(m_LabelColor);
            m_AllocatedTotalDrivesLabel.setIcon(null);
        }
    }

    /**
     * Item State Change Action
     * @param e ItemEvent
     */
    public void itemStateChanged( ItemEvent e )
    {
        // JComboBox fires a DESELECTED event for the old item and a SELECTED event for the new
        // one; skipping the former runs raidLevelChangedAction once per change.
        if( ItemEvent.SELECTED != e.getStateChange() )
            return;

        raidLevelChangedAction();
    }

    /**
     * RAID Level Change Action
     */
    private void raidLevelChangedAction()
    {
        // Maps the selected display string to a RAIDLevel, adjusts the hot-spare spin box, resets
        // the I/O characteristic defaults, and updates the RAID label and
        // m_SelectedRAIDLevelValue.
        RAIDLevel raidLevel = null;

        // Trace Information
        if( Trace.isTracing( 82 ) )
            Trace.println( 82, "raidLevelChangedAction() - called" );

        // Only strings are stored in m_RaidLevelVector, so the cast holds. Matching uses equals
        // against the RAID_LEVEL_5, 3, 1 and 0 resource strings; an entry whose text matches none
        // of them, like the placeholder, leaves raidLevel null.
        m_SelectedRAIDLevelString = (String)m_RAIDLevelComboBox.getSelectedItem();

        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_5")))
        {
            raidLevel = new RAIDLevel(5);
        } else
        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_3")))
        {
            raidLevel = new RAIDLevel(3);
        } else
        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_1")))
        {
            raidLevel = new RAIDLevel(1);
        } else
        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_0")))
        {
            raidLevel = new RAIDLevel(0);
        }

        // If RAID 0 is selected then no hot spares are supported
        if(m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_0")))
        {
            // Hot spares are not offered for RAID 0: the spin box is disabled and returned to 0.
            // Selecting any other level only re-enables it and keeps its current value.
            m_HotSpareDrivesSpinBox.setEnabled( false );
            m_HotSpareDrivesSpinBox.setPosition(0);
        }
        else
            m_HotSpareDrivesSpinBox.setEnabled( true );

        // RAID 3 uses the multimedia defaults, all other levels the file system defaults.
        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_3")))
        {
            // Every level change applies a default set, so a custom or database characteristic
            // chosen earlier is replaced: RAID 3 gets multimedia, every other selection file
            // system.
            setIOCharacteristicValues(true);
        }
        else
        {
            setIOCharacteristicValues(false);
        }

        // Update the RAID Level Label and check custom selection
        if( raidLevel == null )
        {
            // Set the drives required panel to default state
            m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));
            // -1 tells getValidatedTemplate that no level was chosen.
            m_SelectedRAIDLevelValue = -1;
            setIOCharacteristicValues(false);
        }
        else
        {
            // Setup the RAID Level value
            m_SelectedRAIDLevelValue = raidLevel.getValue();

            // Create minimum drive count string to place in the RAID Level Label
            getMinimumDriveCountString();
        }
    }

    /* showInvalidRAIDLevelSelectedMessage */
    void showInvalidRAIDLevelSelectedMessage()
    {
        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                Resource.getString("RAID_LEVEL_REQUIRED_ERROR"),
                18,
                4,
                10)).setVisible(true);
    }

    /* Show Drives Over Allocated Message */
    void showDrivesOverAllocatedMessage()
    {
        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                Resource.getString("DRIVE_OVER_ALLOCATION_ERROR"),
                18,
                4,
                10)).setVisible(true);
    }

    /** showInvalidDrivesForRAIDLevelMessage */
    void showInvalidDrivesForRAIDLevelMessage()
    {
        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
                18,
                4,
                10)).setVisible(true);
    }

    /** Show Maximum Drives per Group Message */
    void showMaximumDrivesPerGroupMessage()
    {
        // The limit quoted is the available drive count, the same bound getValidatedTemplate
        // applies to drives per group.
        Object[] messageArgs = new Object[1];

        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);
        String message=  MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"),messageArgs);

        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                message,
                18,
                4,
                10)).setVisible(true);
    }

    /** Show Invalid Configuration Message */
    void showInvalidConfigurationMessage()
    {
        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                Resource.getString("INVALID_CONFIGURATION_ERROR"),
                18,
                4,
                10)).setVisible(true);
    }

    /** Show Invalid Cache Read Ahead Value Message */
    void showInvalidCacheReadAheadValueMessage()
    {
        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                Resource.getString("CACHE_READ_AHEAD_ERROR"),
                18,
                4,
                10)).setVisible(true);
    }

    /** Show Hot Spares Exceeded Message */
    void showHotSparesExceededMessage()
    {
        // Quotes the feature-parameter maximum for hot spares.
        Object[] messageArgs = new Object[1];

        messageArgs[0] = Integer.toString(m_MaximumHotSpares);
        String message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"),messageArgs);

        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                message,
                18,
                4,
                10)).setVisible(true);
    }

    /** Show Volume Groups Exceeded Message */
    void showVolumeGroupsExceededMessage()
    {
        // The limit quoted for volume groups is the available drive count.
        Object[] messageArgs = new Object[1];

        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);
        String message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"),messageArgs);

        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                message,
                18,
                4,
                10)).setVisible(true);
    }

    /** Show Volumes Per Volume Group Exceeded Message */
    void showVolumesPerVolumeGroupExceededMessage()
    {
        // Quotes the feature-parameter maximum of volumes per group.
        Object[] messageArgs = new Object[1];

        messageArgs[0] = Integer.toString(m_TotalEqualCapacityVolumes);
        String message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"),messageArgs);

        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                message,
                18,
                4,
                10)).setVisible(true);
    }

    /** Show Volumes Per Volume Group Invalid Message */
    void showVolumesPerVolumeGroupInvalidMessage()
    {
        // Shown when only hot spares are requested but an equal-capacity volume count was also
        // entered.
        String message = Resource.getString("INVALID_VALUE_VOLUME_GROUP_ERROR");

        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                message,
                18,
                4,
                10)).setVisible(true);
    }

    /** Equal Capacity Volumes Invalid Message */
    void showEqualCapacityVolumesInvalidMessage()
    {
        // Shown when volume groups are requested without any equal-capacity volumes.
        String message = Resource.getString("INVALID_VALUE_EQUAL_CAPACITY_ERROR");

        (new MessageBox(m_AutoConfigWizard,
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                message,
                18,
                4,
                10)).setVisible(true);
    }

    /**
     * Configure the components based on the available drives
     */
    void setupComponentAvailability()
    {
        // With no drives every input is disabled and no listener is registered, so the panel never
        // reacts. Otherwise the placeholder is selected before this panel becomes the item
        // listener, so the initial selection does not run raidLevelChangedAction, and then all
        // listeners are attached.
        if (m_NumberOfAvailableDrives == 0)
        {
            m_RAIDLevelComboBox.setEnabled(false);
            m_VolumeGroupsSpinBox.setEnabled(false);
            m_DrivesPerGroupSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_EqualCapacitySpinBox.setEnabled(false);
            m_CharacteristicButton.setEnabled(false);
            m_ShowSummaryButton.setEnabled(false);
        } else
        {
            m_RAIDLevelComboBox.setSelectedIndex(0);
            m_RAIDLevelComboBox.addItemListener(this);
            m_VolumeGroupsSpinBox.addChangeListener(this);
            m_DrivesPerGroupSpinBox.addChangeListener(this);
            m_HotSpareDrivesSpinBox.addChangeListener(this);
            m_EqualCapacitySpinBox.addChangeListener(this);
            m_CharacteristicButton.addActionListener(this);
            m_ShowSummaryButton.addActionListener(this);
        }
    }

    /**
     * Creates and returns an AutoConfig template.
     */
    AutoConfigTemplate getValidatedTemplate()
    {
        // Re-reads every spin box, checks limits in a fixed order and fills the template step by
        // step. Each failure shows one message, sets the wizard's m_AreParametersValid to false
        // and returns the partly filled template; success sets the flag to true. Callers must test
        // the flag, not the return value, which is never null.
        int driveType = 0;
        PhysicalDriveType phyDriveType = null;
        boolean invalidConfigurationFound = false;
        boolean invalidSingleDiskVolumeGroups = false;
        AutoConfigTemplate autoConfigTemplate = null;
        autoConfigTemplate = new AutoConfigTemplate();

        // Check volume groups
        m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());
        // The group count is bounded by available drives, e.g. 13 groups with 12 drives fails here
        // before any later check runs.
        if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
        {
            showVolumeGroupsExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        // Check drives per volume group
        m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());
        if (m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives)
        {
            showMaximumDrivesPerGroupMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        // The per-group product label is refreshed only after both of its factors have passed
        // their checks.
        m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups*m_DrivesPerVolumeGroup));

        // Check hot spares
        m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());
        if (m_HotSpareDrives > m_MaximumHotSpares)
        {
            showHotSparesExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
        // The hot-spare count goes into the template before the remaining checks, so a template
        // returned by a later failure already carries it.
        autoConfigTemplate.setNumberHotSpares(m_HotSpareDrives);

        // Entered hot spares with 0 drives per volume group: a hot spare only template.
        if (m_DrivesPerVolumeGroup == 0 && m_HotSpareDrives > 0)
        {
            // Zero drives per group with at least one spare marks a hot-spare-only template: later
            // steps skip the RAID-level requirement and the segment-size and read-ahead settings,
            // and record 0 unassigned drives.
            invalidSingleDiskVolumeGroups = true;
        }

        // Check Equal Capacity
        m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());
        if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
        {
            showVolumesPerVolumeGroupExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        // If invalidSingleDiskVolumeGroups is true, then equal capacity volumes must be 0.
        if (invalidSingleDiskVolumeGroups && m_EqualSizedVolumes > 0)
        {
            showVolumesPerVolumeGroupInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        // If equal capacity is not defined when volume groups are defined, then it is an error.
        if (m_NumberOfVolumeGroups > 0 && m_EqualSizedVolumes == 0)
        {
            showEqualCapacityVolumesInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        // Volumes Per Group
        autoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);

        // The template's group width is the drives-per-group count; this method does not set the
        // group count on the template.
        driveType = m_DriveType;
        int raidLevel = m_SelectedRAIDLevelValue;
        autoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);

        // Was something entered ?
        m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
        // With no RAID level chosen, a drive type that has drives but nothing allocated is
        // accepted as an empty template, and a hot-spare-only template continues without a level;
        // any other case is rejected with the RAID-level-required message. The allocation count
        // above uses the values just read, so 0 groups and 0 spares gives 0.
        if (raidLevel == -1)
        {
            // Nothing allocated for this drive type, the empty template is valid.
            if (m_NumberOfAvailableDrives != 0 &&  m_NumberOfAllocatedDrives == 0)
            {
                m_AutoConfigWizard.m_AreParametersValid = true;
                return autoConfigTemplate;
            }

            if (!invalidSingleDiskVolumeGroups)
            {
                showInvalidRAIDLevelSelectedMessage();
                m_AutoConfigWizard.m_AreParametersValid = false;
                return autoConfigTemplate;
            }
        }

        // Setup the proper parameters based on the drive type (2 = fibre, 3 = SATA, 4 = PATA)
        switch (driveType)
        {
            case 2:
                phyDriveType = new PhysicalDriveType(2);
                // The available count is reloaded from the wizard's counter for this type,
                // replacing the constructor value for all checks that follow; an unrecognised type
                // leaves phyDriveType null and the count unchanged.
                m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
                break;

            case 3:
                phyDriveType = new PhysicalDriveType(3);
                m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSATADrives;
                break;

            case 4:
                phyDriveType = new PhysicalDriveType(4);
                m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailablePATADrives;
                break;
        }

        // If there are no drives of this type, then do not need to validate.
        if (m_NumberOfAvailableDrives != 0)
        {
            // RAID rules are checked only when drives of this type exist; with no level (-1) no
            // case matches and no level is set on the template.
            switch (raidLevel)
            {
                case 5:
                case 3:
                    // Check to make sure 3 or more drives per volume group, can be 0 if only hot spares needed
                    if (m_DrivesPerVolumeGroup < 3 && !invalidSingleDiskVolumeGroups)
                    {
                        // RAID 5 and 3 need at least three drives per group, e.g. 2 fails and 3
                        // passes; a hot-spare-only template passes with 0.
                        invalidConfigurationFound = true;
                    }
                    else
                    {
                        if (raidLevel == 5)
                        {
                            // This method picks wizard list entry 0 for RAID 5, 1 for RAID 3, 2
                            // for RAID 1 and 3 for RAID 0, so it depends on the order of that
                            // list.
                            autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[0]);
                        }
                        else
                        {
                            autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[1]);
                        }
                    }
                    break;

                case 1:
                    // Check to make sure drives per volume group is even.  Can be 0 if only hot spares needed
                    if (m_DrivesPerVolumeGroup % 2 !=0 || m_DrivesPerVolumeGroup <= 0)
                    {
                        // RAID 1 needs a positive even drive count per group: 4 passes, 3 and 0
                        // fail, except that 0 drives in a hot-spare-only template still receives
                        // the RAID 1 level.
                        if (!invalidSingleDiskVolumeGroups)
                        {
                            invalidConfigurationFound = true;
                        }
                        else
                        {
                            autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[2]);
                        }
                    } else
                    {
                        autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[2]);
                    }
                    break;

                case 0:
                    // RAID 0 requires at least one drive per volume group.
                    if (m_DrivesPerVolumeGroup == 0)
                    {
                        // RAID 0 fails on zero drives per group, including for a hot-spare-only
                        // template, since this case has no exception for it.
                        invalidConfigurationFound = true;
                    }
                    else
                    {
                        // setup the configuration items
                        autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[3]);
                    }
                    break;
            }
        }

        boolean tempDrivesOverAllocated = false;
        // Compared with the reloaded available count. E.g. 8 available with 2 groups of 5 gives 10
        // allocated and sets the over-allocation flag; the labels are refreshed in both branches,
        // which also recomputes m_RemainingUnassignedDrives.
        if (m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives)
        {
            tempDrivesOverAllocated = true;
            m_IsAvailableExceeded = true;
            updateAllocatedDrivesLabel();
        }
        else
        {
            m_IsAvailableExceeded = false;
            // Refreshing here keeps the remaining-drive count current for the template written
            // below.
            updateAllocatedDrivesLabel();
        }

        // Check for and Display error messages
        if (invalidConfigurationFound && tempDrivesOverAllocated)
        {
            // The three problem combinations get distinct messages: both problems together,
            // over-allocation alone, or a drive count invalid for the RAID level alone.
            showInvalidConfigurationMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        } else
        if (!invalidConfigurationFound && tempDrivesOverAllocated)
        {
            showDrivesOverAllocatedMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        } else
        if (invalidConfigurationFound && !tempDrivesOverAllocated)
        {
            showInvalidDrivesForRAIDLevelMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        // Set the physical drive type.
        autoConfigTemplate.setPhyDriveType(phyDriveType);

        // If the template results in this a hot spare only candidate, don't need these items.
        if (!invalidSingleDiskVolumeGroups)
        {
            // Get segment size and read ahead
            autoConfigTemplate.setSegmentSize(m_SegmentSizeForTemplate);
            // Read-ahead depends on the characteristic string: 8 for multimedia, 1 for file
            // system, 0 for database, and the stored m_ReadAhead for custom; any other string
            // leaves the template's read-ahead unset. The chosen value is stored back in
            // m_ReadAhead. The unassigned count written afterwards is the remainder computed
            // during the over-allocation check.
            if (!m_CharacteristicType.equals(Resource.getString("CUSTOM")))
            {
                if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
                {
                    m_ReadAhead = 8;
                    autoConfigTemplate.setReadAhead(m_ReadAhead);
                } else
                if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
                {
                    m_ReadAhead = 1;
                    autoConfigTemplate.setReadAhead(m_ReadAhead);
                } else
                if (m_CharacteristicType.equals(Resource.getString("DATABASE")))
                {
                    m_ReadAhead = 0;
                    autoConfigTemplate.setReadAhead(m_ReadAhead);
                }
            }
            else
            {
                autoConfigTemplate.setReadAhead(m_ReadAhead);
            }
            // Record the remaining unassigned drives.
            autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }  else
        {
            // A hot-spare-only template records 0 unassigned drives instead of the computed
            // remainder and carries no segment size or read-ahead.
            m_RemainingUnassignedDrives = 0;
            autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }
        m_AutoConfigWizard.m_AreParametersValid = true;
        return autoConfigTemplate;
    }

    /**
     * @return the number of drives that are allocated in the current template,
     * not counting drives that will be unassigned.
     */
    int getNumberOfAllocatedDrives()
    {
        // Counts drives used by groups plus hot spares from the cached fields, e.g. 2 groups of 4
        // drives and 1 spare gives 9; equal-capacity volumes add nothing. The result is also
        // stored in m_NumberOfAllocatedDrives, which updateAllocatedDrivesLabel reads.
        m_NumberOfAllocatedDrives = m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup + m_HotSpareDrives;
        return m_NumberOfAllocatedDrives;
    }

    /** Set up Raid Level Vector */
    private void setupRaidLevelVector()
    {
        // The placeholder goes at index 0 and wizard level y at index y + 1, so with four levels
        // the combo box holds five entries and combo index i shows wizard level i - 1. Entries are
        // display strings from CreateVolumeConstants, which raidLevelChangedAction later compares
        // with its own resource strings.
        int  numberOfEntries = m_AutoConfigWizard.m_AutoConfigRaidLevels.length;
        String selectRAIDLevelString = Resource.getString("SELECT_RAID_LEVEL");
        m_RaidLevelVector.insertElementAt(selectRAIDLevelString,0);

        // Now populate it with the items.
        for (int y = 0; y < numberOfEntries; y++)
        {
            // Get the raid level value
            RAIDLevel raidLevelEntry = m_AutoConfigWizard.m_AutoConfigRaidLevels[y];

            // Convert the number to a string and add it to the vector
            String raidLevelEntryString = CreateVolumeConstants.getDisplayStringFor(raidLevelEntry);
            m_RaidLevelVector.add(y + 1,raidLevelEntryString);
        }
    }

    /** Get Minimum Drive Count String */
    private void getMinimumDriveCountString()
    {
        Object[] messageArgs = new Object[1];

        // Picks the resource string with the minimum drive count for the selected level and
        // formats it into the RAID label, so the label states how many drives that level needs.
        switch (m_SelectedRAIDLevelValue)
        {
            case 5:
                messageArgs[0] = Resource.getString("RAID5_MINIMUM_DRIVES");
                break;
            case 1:
                messageArgs[0] = Resource.getString("RAID1_MINIMUM_DRIVES");
                break;
            case 3:
                messageArgs[0] = Resource.getString("RAID3_MINIMUM_DRIVES");
                break;
            case 0:
                messageArgs[0] = Resource.getString("RAID0_MINIMUM_DRIVES");
                break;
        }
        String raidLevelString = MessageFormat.format(Resource.getString("RAID_LEVEL_LABEL_REQUIRED_DRIVES"), messageArgs);
        m_RaidLevelLabel.setText(raidLevelString);
    }
}
