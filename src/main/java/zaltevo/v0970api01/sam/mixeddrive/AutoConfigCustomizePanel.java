/*
 * Builds and runs the customize page of an automatic-configuration wizard for one drive type. The
 * user picks a RAID level, a volume group count, drives per group, hot spares and equal-capacity
 * volumes per group, and the page shows live totals of allocated and unassigned drives.
 * Construction lays out every control, taking limits from the storage array's feature parameters,
 * and attaches listeners only when drives are available. Spin box changes pass through
 * stateChanged into shared count fields and then updateAllocatedDrivesLabel, while a RAID
 * selection switches the I/O characteristic preset. Show Summary runs getValidatedTemplate, which
 * reports problems in message dialogs and through the wizard's m_AreParametersValid flag, and on
 * success hands a one-template array to a closure that fetches candidates.
 */
package zaltevo.v0970api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SpinBox;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.VolumeUsagePanel;
import zaltevo.v0970api01.sam.volume.CreateVolumeConstants;
import zaltevo.v0970api01.sam.volume.VolumeUtils;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.symbol.AutoConfigCandidateList;
import zaltevo.v0970api01.symbol.AutoConfigTemplate;
import zaltevo.v0970api01.symbol.FeatureParams;
import zaltevo.v0970api01.symbol.PhysicalDriveType;
import zaltevo.v0970api01.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel is its own action, item and change listener, so each handler tells controls apart by
 * comparing the event source with the stored component fields; the counts those handlers keep are
 * shared with validation and with the closure, which is given this panel.
 */
class AutoConfigCustomizePanel extends JPanel implements ActionListener, ItemListener, ChangeListener
{
    /**
     * Receives the assembled vertical box at its north edge, so the controls keep their preferred
     * height instead of stretching.
     */
    JPanel m_CustomizeComponentsPanel = new JPanel(new BorderLayout());
    String m_DriveName;
    /**
     * Numeric drive type code compared with 2 through 6 to pick which of the wizard's per-type
     * fields are read and written; any other value makes getValidatedTemplate return null.
     */
    int m_DriveType;
    /**
     * Segment size of the current preset; it is shown divided by 1024 with a KB unit and copied
     * unchanged into the template.
     */
    int m_SegmentSizeForTemplate;
    /**
     * Read-ahead value; only the CUSTOM path passes it to the template as it stands, since the
     * other presets re-query it during validation.
     */
    int m_ReadAhead;
    /**
     * Holds -1 while no recognised RAID level is chosen, otherwise one of 0, 1, 3 or 5 from the
     * selected RAIDLevel.
     */
    int m_SelectedRAIDLevelValue;
    /**
     * Holds the localized display string of the preset, and every branch tests it with equals
     * against Resource strings, so it must only ever be set from those same resource strings.
     */
    String m_CharacteristicType;
    JLabel m_SegmentSizeLabel = new JLabel();
    JLabel m_CharacteristicLabel = new JLabel();
    JLabel m_CacheReadAheadLabel = new JLabel();
    /**
     * Starts as the constructor's count; getValidatedTemplate overwrites it with the wizard's
     * count for m_DriveType.
     */
    int m_NumberOfAvailableDrives;
    /**
     * Groups times drives per group plus hot spares, refreshed only by getNumberOfAllocatedDrives.
     */
    int m_NumberOfAllocatedDrives;
    /**
     * Index restored into the dialog's segment size combo box when the dialog opens in CUSTOM
     * mode.
     */
    int m_SegmentSizeComboBoxIndex;
	private StorageArrayFacade m_Facade;

	private JPanel      m_BuildVolumesPanel = new JPanel();
	/**
	 * Taken from the most recently built ChangeVolumeUsageDialog, so it always refers to the
	 * latest dialog's controls.
	 */
	private VolumeUsagePanel m_VolumeUsagePanel;
	/**
	 * This and the next two counts mirror their spin boxes; stateChanged updates them on each
	 * change and getValidatedTemplate re-reads them.
	 */
	private int m_DrivesPerVolumeGroup;
	private int m_HotSpareDrives;
	private int m_EqualSizedVolumes;
    /**
     * Feature-parameter limit used both as the hot spare spin box maximum and as the validation
     * bound.
     */
    private int m_MaximumHotSpares;
    /**
     * Feature-parameter limit on volumes per group, used as the equal-capacity spin box maximum
     * and as the validation bound.
     */
    private int m_TotalEqualCapacityVolumes;
	private int m_NumberOfVolumeGroups;
	/**
	 * Available minus allocated, clamped so it never drops below zero.
	 */
	private int m_RemainingUnassignedDrives;
	private String m_SelectedRAIDLevelString;
	/**
	 * True when allocation exceeds the available drives; it turns the total label red and adds an
	 * error icon.
	 */
	private boolean m_IsAvailableExceeded;
	private SpinBox m_EqualCapacitySpinBox = new SpinBox();
	private SpinBox m_VolumeGroupsSpinBox = new SpinBox();
	private SpinBox m_DrivesPerGroupSpinBox = new SpinBox();
	private SpinBox m_HotSpareDrivesSpinBox = new SpinBox();
	private ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;
    private JComboBox           m_RAIDLevelComboBox;
	AutoConfigWizard	m_AutoConfigWizard;
	/**
	 * Filled with a single validated template just before the summary closure starts.
	 */
	AutoConfigTemplate m_AutoConfigTemplates[];
	AutoConfigCandidateList m_AutoConfigSummaryCandidateList;
	private JLabel m_RaidLevelLabel = new JLabel();
	private JLabel m_TotalDrivesLabel = new JLabel();
	private JLabel m_AllocatedDrivesPerGroupLabel = new JLabel();
	private JLabel m_AllocatedHotSpareDrivesLabel = new JLabel();
	private JLabel m_AllocationUnassignedDrivesLabel = new JLabel();
	private JLabel m_AllocatedTotalDrivesLabel = new JLabel();
	private JButton m_CharacteristicButton = new JButton();
	private JButton m_ShowSummaryButton = new JButton();
	private QuickHelpButton m_AllocatingCapacityQuickHelpButton;
	private QuickHelpButton m_RAIDLevelQuickHelpButton;
	private QuickHelpButton m_CharacteristicsQuickHelpButton;
    /**
     * Combo box items: index 0 is the select-a-level placeholder and each supported RAID level
     * follows it.
     */
    private Vector m_RaidLevelVector = new Vector();
    /**
     * Default foreground of the total label, kept so the error colour can be undone.
     */
    private Color m_LabelColor;
	private FeatureParams m_FeatureParams;

	/**
	 * The fields must be assigned before building, because the layout code reads the drive count
	 * and the wizard's help broker and facade.
	 */
	AutoConfigCustomizePanel(StorageArrayFacade facade, AutoConfigWizard autoConfigWizard, int numberOfAvailableDrives)
	{
		m_Facade = facade;
		m_AutoConfigWizard = autoConfigWizard;
		m_NumberOfAvailableDrives = numberOfAvailableDrives;
		buildVolumeGroupsPanel();
	}

	/* ***********************************************************************
	* method: buildVolumeGroupsPanel
	*
	* description:
	* build the volume group user panel
	* ************************************************************************/
   void buildVolumeGroupsPanel()
   {
		// Lays the page out top to bottom: help text and quick help button, the volume groups
		// panel in a three-column grid, then the volumes panel from buildVolumesPanel.
		JPanel quickHelpPanel = new JPanel();
        JPanel volumeGroupsPanel = new JPanel();
        JLabel availableDrives = new JLabel();
        JLabel allocatedDrives = new JLabel();
        JLabel drivesPerGroup = new JLabel();
        JLabel hotSpareDrives = new JLabel();
        JLabel volumeGroups = new JLabel();
        JLabel unassignedDrives = new JLabel();
        GridBagConstraints gbc;
        String fontName;
        int fontSize;
		TextAreaNoFocus customizeHelpTextArea;
        // One-slot argument array reused for each MessageFormat call below.
        Object[] args = new Object[1];

        customizeHelpTextArea
            = new TextAreaNoFocus(m_CustomizeComponentsPanel.getBackground(),
                Resource.getString( "AUTO_CONFIG_CUSTOMIZE_CARD_TEXT" ));

        Insets offset1 = new Insets(0, 20, 0, 0);
        Insets offset2 = new Insets(0, 0, 0, 0);
		Box volumeGroupsContainer = Box.createVerticalBox();
		// Limits are read before buildVolumesPanel runs, because that method sets the
		// equal-capacity spin box maximum from m_TotalEqualCapacityVolumes, and the hot spare spin
		// box below uses m_MaximumHotSpares.
		m_FeatureParams = m_AutoConfigWizard.m_Facade.getStorageArrayInfo().getFeatureParameters();
		m_MaximumHotSpares = m_FeatureParams.getMaxHotSpares();
		m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();

		// create volume panel
		buildVolumesPanel();

		//
		// Add text panel at top of dialog
		//
		quickHelpPanel.setLayout(new GridBagLayout());
		customizeHelpTextArea.setBorder(BorderFactory.createEmptyBorder(0, 15, 5, 12));

		// Quick help button
		m_AllocatingCapacityQuickHelpButton = new QuickHelpButton( Resource.getString("QUICK_HELP_CAPACITY_JBUTTON_LABEL"), "fatip_allocating_capacity", m_AutoConfigWizard.m_HelpBroker );
		m_AllocatingCapacityQuickHelpButton.setEnabled(true);

		// info text label
		gbc = new GridBagConstraints();
		// Row 0 of the help panel spans all columns and fills horizontally, so the wrapped help
		// text takes the full width.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = offset2;
		((GridBagLayout) quickHelpPanel.getLayout()).setConstraints(customizeHelpTextArea, gbc);
		quickHelpPanel.add(customizeHelpTextArea);

		// quick help button
		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 11, 5, 0);
		((GridBagLayout) quickHelpPanel.getLayout()).setConstraints( m_AllocatingCapacityQuickHelpButton, gbc );
		quickHelpPanel.add(m_AllocatingCapacityQuickHelpButton);
		volumeGroupsContainer.add(quickHelpPanel);
		Box.createHorizontalStrut( 5 );

		// create allocating capacity panel
        volumeGroupsPanel.setLayout(new GridBagLayout());
		// In this grid, column 0 holds the volume group count, column 1 the drives-per-group and
		// hot spare controls with their captions, and column 2 the bold allocated values.
		volumeGroupsPanel.setBorder( new TitledBorder(Resource.getString("VOLUME_GROUPS_PANEL_BORDER")));

        // Available Drives
        args[0] = Integer.toString(m_NumberOfAvailableDrives);
        String text = MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_LABEL"), args);
        availableDrives.setText(text);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 15, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(availableDrives, gbc);
        volumeGroupsPanel.add(availableDrives);

		// quick help button
		m_RAIDLevelQuickHelpButton = new QuickHelpButton( Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"), "fa_raidlevel", m_AutoConfigWizard.m_HelpBroker );

		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 11, 0, 0);
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_RAIDLevelQuickHelpButton, gbc);
		volumeGroupsPanel.add(m_RAIDLevelQuickHelpButton);

		m_RaidLevelLabel.setText( Resource.getString( "RAID_LEVEL_LABEL" ));
		m_RaidLevelLabel.setDisplayedMnemonic( Resource.getChar("RAID_LEVEL_LABEL_MNEMONIC") );

        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
        gbc.insets = new Insets(5, 15, 0, 0);
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_RaidLevelLabel, gbc);
		volumeGroupsPanel.add(m_RaidLevelLabel);

        // The vector has to be filled before the combo box is created from it.
        setupRaidLevelVector();

		// Select RAID Levels ComboBox
        m_RAIDLevelComboBox = new JComboBox(m_RaidLevelVector);
        m_RAIDLevelComboBox.setMaximumRowCount(5);
		m_RaidLevelLabel.setLabelFor(m_RAIDLevelComboBox);
		m_RAIDLevelComboBox.requestFocus();
		// Starts with no level chosen, matching the placeholder item that
		// setupComponentAvailability selects.
		m_SelectedRAIDLevelValue = -1;

        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
        gbc.insets = new Insets(5, 15, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_RAIDLevelComboBox, gbc);
        volumeGroupsPanel.add(m_RAIDLevelComboBox);

		// Allocated Drives
		allocatedDrives.setText( Resource.getString("ALLOCATED_DRIVES_LABEL") );
        // The bold font copies the label's current font name and size, so only the weight changes.
        fontName = allocatedDrives.getFont().getName();
        fontSize = allocatedDrives.getFont().getSize();
		allocatedDrives.setFont( new Font(fontName, Font.BOLD, fontSize) );

		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = offset1;
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(allocatedDrives, gbc);
		volumeGroupsPanel.add(allocatedDrives);

		// Number of Volume Groups may be selected  
		volumeGroups.setText( Resource.getString( "NUMBER_OF_VOLUME_GROUPS_LABEL" ));
		volumeGroups.setDisplayedMnemonic(Resource.getChar("NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));

        gbc = new GridBagConstraints();
        // Row 5 carries the captions for the volume group count in column 0 and drives per group
        // in column 1, with their spin boxes in row 6 beneath them.
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(volumeGroups, gbc);
        volumeGroupsPanel.add(volumeGroups);

		// Number of Drives Per Volume Group to be selected 
		drivesPerGroup.setText( Resource.getString("DRIVES_PER_VOLUME_GROUP_LABEL") );
		drivesPerGroup.setDisplayedMnemonic(Resource.getChar("DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridwidth = 1;
		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 5, 0);
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(drivesPerGroup, gbc);
		volumeGroupsPanel.add(drivesPerGroup);

		// volume group
		m_VolumeGroupsSpinBox.setMinimum(0);
		// The largest allowed value is the number of available drives, since more groups than
		// drives cannot be filled.
		m_VolumeGroupsSpinBox.setMaximum(m_NumberOfAvailableDrives);
		m_VolumeGroupsSpinBox.setPosition(0);
		m_VolumeGroupsSpinBox.removeFocusListener();

        gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.insets = offset2;
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_VolumeGroupsSpinBox, gbc);
		m_VolumeGroupsSpinBox.setWatchEnterKey( false );
        volumeGroupsPanel.add(m_VolumeGroupsSpinBox);
		m_VolumeGroupsSpinBox.setLabelOf(volumeGroups);

		// drives per Volume Group
		m_DrivesPerGroupSpinBox.setMinimum(0);
		m_DrivesPerGroupSpinBox.setMaximum(m_NumberOfAvailableDrives);
		m_DrivesPerGroupSpinBox.setPosition(0);
		m_DrivesPerGroupSpinBox.removeFocusListener();

		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = 6;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = offset2;
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_DrivesPerGroupSpinBox, gbc);
		m_DrivesPerGroupSpinBox.setWatchEnterKey(false);
		volumeGroupsPanel.add(m_DrivesPerGroupSpinBox);
		m_DrivesPerGroupSpinBox.setLabelOf(drivesPerGroup);

		// Allocated Drives Per Volume Group
		m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(0));
        fontName = m_AllocatedDrivesPerGroupLabel.getFont().getName();
        fontSize = m_AllocatedDrivesPerGroupLabel.getFont().getSize();
		m_AllocatedDrivesPerGroupLabel.setFont( new Font(fontName, Font.BOLD, fontSize) );

        gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
		gbc.insets = offset1;
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_AllocatedDrivesPerGroupLabel, gbc);
		volumeGroupsPanel.add(m_AllocatedDrivesPerGroupLabel);    	

		// Number of Hot Spare Drives may be selected 
		hotSpareDrives.setText( Resource.getString( "HOT_SPARE_DRIVES_LABEL" ));
		hotSpareDrives.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_LABEL_MNEMONIC"));

        gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 0, 0, 0);
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(hotSpareDrives, gbc);
		volumeGroupsPanel.add(hotSpareDrives);

		// hot spare
		m_HotSpareDrivesSpinBox.setMinimum(0);
		// Bounded by the array's feature parameter rather than by the drive count.
		m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
		m_HotSpareDrivesSpinBox.setPosition(0);
		m_HotSpareDrivesSpinBox.removeFocusListener();

		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets( 5, 0, 0, 0 );
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_HotSpareDrivesSpinBox, gbc);
		m_HotSpareDrivesSpinBox.setWatchEnterKey(false);
		volumeGroupsPanel.add(m_HotSpareDrivesSpinBox);
		m_HotSpareDrivesSpinBox.setLabelOf(hotSpareDrives);

        // Allocated Hot Spare Drives
		m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(0));
        fontName = m_AllocatedHotSpareDrivesLabel.getFont().getName();
        fontSize = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
		m_AllocatedHotSpareDrivesLabel.setFont( new Font(fontName, Font.BOLD, fontSize) );
        gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
		gbc.insets = offset1;
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_AllocatedHotSpareDrivesLabel, gbc);
		volumeGroupsPanel.add(m_AllocatedHotSpareDrivesLabel);   

		// Total Drives
        args[0] = Integer.toString(m_NumberOfAvailableDrives);
		// The total shown against the allocated value is the available drive count.
		text = MessageFormat.format(Resource.getString("TOTAL_DRIVES_LABEL"), args);
		m_TotalDrivesLabel.setText(text);

        gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
		gbc.gridy = 9;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(5, 0, 5, 0);
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_TotalDrivesLabel, gbc);
		volumeGroupsPanel.add(m_TotalDrivesLabel);

		// Allocated Total Drives
		m_AllocatedTotalDrivesLabel.setText( Integer.toString(0) );
		m_AllocatedTotalDrivesLabel.setIcon( null );
		// With the text placed before the icon, the error icon appears after the number when
		// over-allocation is flagged.
		m_AllocatedTotalDrivesLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		m_AllocatedTotalDrivesLabel.setHorizontalTextPosition( SwingConstants.LEADING );
		// Captured while the label is still in its default state, so updateAllocatedDrivesLabel
		// can restore this colour after showing red.
		m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();
        fontName = m_AllocatedTotalDrivesLabel.getFont().getName();
        fontSize = m_AllocatedTotalDrivesLabel.getFont().getSize();
		m_AllocatedTotalDrivesLabel.setFont( new Font(fontName, Font.BOLD, fontSize) );

        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 2;
        gbc.gridy = 9;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(5, 20, 5, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_AllocatedTotalDrivesLabel, gbc);
        volumeGroupsPanel.add(m_AllocatedTotalDrivesLabel);

        // Unassigned drives
		unassignedDrives.setText( Resource.getString("REMAINING_UNASSIGNED_DRIVES_LABEL") );

        gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(5, 0, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(unassignedDrives, gbc);
        volumeGroupsPanel.add(unassignedDrives);

        // Nothing is allocated yet, so every available drive starts out unassigned.
        m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_NumberOfAvailableDrives));
        fontName = m_AllocationUnassignedDrivesLabel.getFont().getName();
        fontSize = m_AllocationUnassignedDrivesLabel.getFont().getSize();
        m_AllocationUnassignedDrivesLabel.setFont( new Font(fontName, Font.BOLD, fontSize) );

        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 2;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;		
		gbc.insets = new Insets(5, 20, 0, 0);
		((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(m_AllocationUnassignedDrivesLabel, gbc);
		volumeGroupsPanel.add(m_AllocationUnassignedDrivesLabel);

		volumeGroupsContainer.add( volumeGroupsPanel );

		//
        // add volume panel to the parent volume groups panel
		volumeGroupsContainer.add( m_BuildVolumesPanel );
		// Placing the box at the north edge keeps both panels at their preferred height.
		m_CustomizeComponentsPanel.add( volumeGroupsContainer, BorderLayout.NORTH );

		// setup components needed to support drives not present
		setupComponentAvailability();

    }

    /* ***********************************************************************
     * method: buildVolumesPanel
     *
     * description:
     * build the volume user panel
     * ************************************************************************/
    public void buildVolumesPanel()
    {
        // Builds a BorderLayout panel with the volume settings grid at its north edge and a
        // right-aligned Show Summary button at its south edge.
        GridBagConstraints gbc;
		JPanel volumePanel = new JPanel();
		JPanel volumeLowercontainer = new JPanel();
		JLabel equalCapacity = new JLabel();
		Object[] args = new Object[1];
		Object[] args2 = new Object[2];

		// layout the volume group panel
        m_BuildVolumesPanel.setLayout( new BorderLayout() );
        volumeLowercontainer.setLayout( new FlowLayout(FlowLayout.RIGHT) );
        volumePanel.setLayout(new GridBagLayout());
        volumePanel.setBorder( new TitledBorder(Resource.getString("VOLUME_PANEL_BORDER")) );

        // Equal Capacity Volumes per Volume Group  
		equalCapacity.setText( Resource.getString("EQUAL_CAPACITY_LABEL") );
		equalCapacity.setDisplayedMnemonic(Resource.getChar("EQUAL_CAPACITY_LABEL_MNEMONIC"));

        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(equalCapacity, gbc);
        volumePanel.add(equalCapacity);

		// Equal Capacity Volumes per Vlume Group
        m_EqualCapacitySpinBox.setMinimum(0);
        // Bounded by the per-group volume limit read in buildVolumeGroupsPanel, so that limit must
        // be set before this method runs.
        m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
        m_EqualCapacitySpinBox.setPosition(0);
        m_EqualCapacitySpinBox.removeFocusListener();

        // The constraints object from the caption is reused; every field that matters is set
        // again, so the spin box lands on row 1 under its caption.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(m_EqualCapacitySpinBox, gbc);
        m_EqualCapacitySpinBox.setLabelOf(equalCapacity);
        volumePanel.add(m_EqualCapacitySpinBox);
        m_EqualCapacitySpinBox.setWatchEnterKey( false );

		// quick help button
		m_CharacteristicsQuickHelpButton = new QuickHelpButton( Resource.getString("QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL"), "fa_iochartype", m_AutoConfigWizard.m_HelpBroker );

		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 11, 0, 0);
		((GridBagLayout) volumePanel.getLayout()).setConstraints(m_CharacteristicsQuickHelpButton, gbc);
		volumePanel.add(m_CharacteristicsQuickHelpButton);

        // IO Characteristic Type
		m_CharacteristicType = Resource.getString("FILE_SYSTEM");
		args[0] = m_CharacteristicType;
		m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args) );

        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 15, 0, 0);
		((GridBagLayout) volumePanel.getLayout()).setConstraints(m_CharacteristicLabel, gbc);
		volumePanel.add(m_CharacteristicLabel);

        // Cache Read Ahead Prefetch
		m_ReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);
        // Any positive read-ahead counts as enabled; zero or a negative value shows as disabled.
        if (m_ReadAhead > 0)
        {
            args[0] = Resource.getString("ENABLED");
        }
        else
        {
            args[0] = Resource.getString("DISABLED");
        }
		m_CacheReadAheadLabel.setText( MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args) );

        gbc = new GridBagConstraints();
		gbc.gridwidth = 1;
       	gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets( 0, 20, 0, 0 );
        ((GridBagLayout) volumePanel.getLayout()).setConstraints( m_CacheReadAheadLabel, gbc );
        volumePanel.add( m_CacheReadAheadLabel );

        // Segment Size
		m_SegmentSizeForTemplate  = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
        int segmentSize = m_SegmentSizeForTemplate;
		// Integer division converts to the KB figure shown, so 65536 displays as 64 and any
		// remainder below 1024 is dropped.
		args2[0] = new Integer(segmentSize/1024);
		args2[1] = Resource.getString("CAPACITY_UNITS_KB");
		m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2) );

        gbc = new GridBagConstraints();
		gbc.gridwidth = 1;
       	gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets( 0, 20, 0, 0 );
        ((GridBagLayout) volumePanel.getLayout()).setConstraints( m_SegmentSizeLabel, gbc );
        volumePanel.add( m_SegmentSizeLabel );

		// Change IO Type button
		m_CharacteristicButton.setText( Resource.getString( "CHANGE_IO_TYPE_BUTTON" ) );
		m_CharacteristicButton.setMnemonic( Resource.getChar("CHANGE_IO_TYPE_BUTTON_MNEMONIC") );

		// The button spans rows 4 and 5 in column 3 and is anchored bottom-right, beside the
		// read-ahead and segment size lines.
		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.gridx = 3;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 5, 0);
		((GridBagLayout) volumePanel.getLayout()).setConstraints(m_CharacteristicButton, gbc);
		volumePanel.add(m_CharacteristicButton);

		// Show Summary button
		m_ShowSummaryButton.setText( Resource.getString( "SHOW_SUMMARY_BUTTON" ));
		m_ShowSummaryButton.setMnemonic(Resource.getChar("SHOW_SUMMARY_BUTTON_MNEMONIC"));
		volumeLowercontainer.add(m_ShowSummaryButton);
        // Bottom padding keeps the Show Summary button clear of the panel's lower edge.
        volumeLowercontainer.setBorder( BorderFactory.createEmptyBorder(0, 0, 12, 0) );

		m_BuildVolumesPanel.add( volumePanel, BorderLayout.NORTH );
        m_BuildVolumesPanel.add( volumeLowercontainer, BorderLayout.SOUTH );
    }

	/* ***********************************************************************
	* method: actionPerformed()
	*
	* description:
	* This method catches the events of: Change IO Type and Show Summary buttons.
	* ****************************************************************************/
    public void actionPerformed(ActionEvent e)
    {
        Object args[] = new Object[1];
		// Only the two buttons are registered with this listener, and only when drives are
		// available.
		Object source = e.getSource();

		if (source == m_CharacteristicButton)
		{
			// create new dialog
			m_ChangeVolumeUsageDialog = null;
			// A fresh dialog is built on each click, so its controls always start from the preset
			// currently shown on this page.
			m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog(m_AutoConfigWizard, this);
			m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel;
			// The current preset string selects the matching radio button and focus target; the
			// three fixed presets load their values and lock the segment size and read-ahead
			// controls, and the dialog's own type is set to 1 here, 3 for multimedia and 2 for
			// database.
			if (m_CharacteristicType.equals( Resource.getString("FILE_SYSTEM")))
			{
				m_ChangeVolumeUsageDialog.setInitialFocusTo( m_VolumeUsagePanel.m_FileSystemRadioButton );
				m_VolumeUsagePanel.m_FileSystemRadioButton.setSelected(true);
				m_VolumeUsagePanel.setSegmentSizeAndReadAhead(3);
				m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
				m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
				m_VolumeUsagePanel.m_CharacteristicType = 1;
			}

			else if (m_CharacteristicType.equals( Resource.getString("MULTIMEDIA")))
			{
				m_ChangeVolumeUsageDialog.setInitialFocusTo( m_VolumeUsagePanel.m_MultimediaRadioButton );
				m_VolumeUsagePanel.m_MultimediaRadioButton.setSelected(true);
				m_VolumeUsagePanel.setSegmentSizeAndReadAhead(1);
				m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
				m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
				m_VolumeUsagePanel.m_CharacteristicType = 3;
			}

			else if (m_CharacteristicType.equals( Resource.getString("DATABASE")))
			{
				m_ChangeVolumeUsageDialog.setInitialFocusTo( m_VolumeUsagePanel.m_DatabaseRadioButton );
				m_VolumeUsagePanel.m_DatabaseRadioButton.setSelected(true);
				m_VolumeUsagePanel.setSegmentSizeAndReadAhead(2);
				m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
				m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
				m_VolumeUsagePanel.m_CharacteristicType = 2;
			}

			else if (m_CharacteristicType.equals( Resource.getString("CUSTOM")))
			{
				// CUSTOM unlocks both controls, restores the saved segment size index and always
				// ticks read-ahead; if the string matches no preset, the dialog opens without any
				// of this setup.
				m_ChangeVolumeUsageDialog.setInitialFocusTo( m_VolumeUsagePanel.m_CustomRadioButton );
				m_VolumeUsagePanel.m_CustomRadioButton.setSelected(true);
				m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(true);
				m_VolumeUsagePanel.m_SegmentSizeComboBox.setSelectedIndex(m_SegmentSizeComboBoxIndex);
				m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(true);
				m_VolumeUsagePanel.m_ReadAheadCheckBox.setSelected(true);
				m_VolumeUsagePanel.m_CharacteristicType = 4;
			}

			m_ChangeVolumeUsageDialog.setVisible(true);
		}

		else if (source == m_ShowSummaryButton)
		{
			AutoConfigTemplate template;
			String message;
			// determine if user customized the drive type
			m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
            if (m_NumberOfAvailableDrives != 0 && m_NumberOfAllocatedDrives == 0)
			{
				args[0] = m_DriveName;
				message = MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), args);
				new MessageBox(	m_AutoConfigWizard,
								Resource.getString("INVALID_CONFIGURATION_TITLE"),
								message,
								18,
								4,
								10).setVisible(true);
				return;
			}

            // The returned template is only used when the wizard flag says validation passed;
            // invalid paths still return a partly filled template.
            template = getValidatedTemplate();
            if (m_AutoConfigWizard.m_AreParametersValid)
            {
				// The summary closure works from a single-element template array built from this
				// drive type's settings.
				m_AutoConfigTemplates = new AutoConfigTemplate[1];
				m_AutoConfigTemplates[0] = template;
				getAutoConfigSummaryCandidate();
			}
		}
	}

	/* ***********************************************************************
	* method: getAutoConfigSummaryCandidate
	*
	* description:
	* start retrieving the auto config summary candidates
	* ************************************************************************/
	void getAutoConfigSummaryCandidate()
	{
		// Hands this panel, the wizard and the wizard's facade to AutoConfigCustomizePanelClosure,
		// whose start call fetches candidates for the templates just stored in
		// m_AutoConfigTemplates.
		new AutoConfigCustomizePanelClosure(this, m_AutoConfigWizard, m_AutoConfigWizard.m_Facade).start();
	}

	/* ****************************************************************************
	* method: setIOCharacteristicValues()
	* 
	* description:
	* determine which parameters to use based on selected RAID level
	* ****************************************************************************/
	void setIOCharacteristicValues(boolean isMultimedia)
	{
		// The flag chooses between two presets only: multimedia with usage code 1 or file system
		// with usage code 3; raidLevelChangedAction passes true for RAID 3 alone.
		Object[] args = new Object[1];
		Object[] args2 = new Object[2];
		Integer segmentSizeInKB;
		int readAheadEnabled;
		
		if (!isMultimedia)
		{
			m_CharacteristicType = Resource.getString("FILE_SYSTEM");
			m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
			// Shown in KB by integer division, while the full value stays in
			// m_SegmentSizeForTemplate for the template; readAheadEnabled is a local here, so
			// m_ReadAhead is left unchanged.
			segmentSizeInKB = new Integer(m_SegmentSizeForTemplate/1024);
			readAheadEnabled = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);
		}
		else
		{
			m_CharacteristicType = Resource.getString("MULTIMEDIA");
			m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 1);
			segmentSizeInKB = new Integer(m_SegmentSizeForTemplate/1024);
			readAheadEnabled = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);
		}

		// I/O Characteristics Type
		args[0] = m_CharacteristicType;
		// The type, segment size and read-ahead labels are rewritten together so they always
		// describe the same preset.
		m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args) );

		// Segment Size
		args2[0] = segmentSizeInKB;
		args2[1] = Resource.getString("CAPACITY_UNITS_KB");
		m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2) );

		// Cache read ahead label
        if (readAheadEnabled > 0)
			args[0] = Resource.getString("ENABLED");
		else
			args[0] = Resource.getString("DISABLED");
		m_CacheReadAheadLabel.setText( MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args) );
		// The chosen preset string is also recorded in the wizard for this drive type.
		setupDriveTypeCharacteristicString();
	}

	/* ****************************************************************************
	* method: setupDriveTypeCharacteristicString()
	* 
	* description:
	* store the characteristic type in the wizard for the current drive type
	* ****************************************************************************/
	void setupDriveTypeCharacteristicString()
	{
        // Codes 2, 5, 3, 4 and 6 store the string into the wizard's Fibre, Fibre520B, SATA, PATA
        // and SAS fields; any other code writes nothing.
        if (m_DriveType ==  2)
        {
            m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;
        }
        else if (m_DriveType == 5)
        {
            m_AutoConfigWizard.m_Fibre520BCharacteristicType =
                    m_CharacteristicType;
        }
		else if (m_DriveType ==  3)
		{
			m_AutoConfigWizard.m_SATACharacteristicType = m_CharacteristicType;
		}
		else if (m_DriveType ==  4)
		{
			m_AutoConfigWizard.m_PATACharacteristicType = m_CharacteristicType;
		}
        else if (m_DriveType ==  6)
        {
            m_AutoConfigWizard.m_SASCharacteristicType = m_CharacteristicType;
        }
	}

    /* ****************************************************************************
	* method: stateChanged
     * 
     * description:
     * intercepting requests for changes to the spin boxes.
     * ****************************************************************************/ 
    public void stateChanged(ChangeEvent e)
    {
        // Each branch parses the source spin box's text into its count field, refreshes the
        // matching bold label and warns when the value passes its bound; the value is kept even
        // after the warning.
        if( e.getSource() == m_VolumeGroupsSpinBox )
        {
            m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());
            // Uses the cached drives-per-group value, so 3 groups with 4 drives per group shows
            // 12.
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
            if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
            {
                showVolumeGroupsExceededMessage();
            }
        }

        else if( e.getSource() == m_DrivesPerGroupSpinBox )
        {
            m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());
            if (m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives)
            {
                showMaximumDrivesPerGroupMessage();
            }
            // The product is refreshed after any warning, so an over-limit value still shows in
            // the label.
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
        }

        else if( e.getSource() == m_HotSpareDrivesSpinBox )
        {
            m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());
            m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
            if (m_HotSpareDrives > m_MaximumHotSpares)
            {
                showHotSparesExceededMessage();
            }
        }

        else if( e.getSource() == m_EqualCapacitySpinBox )
        {
            // Only a warning is possible here; equal-capacity volumes do not affect the drive
            // totals.
            m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());
            if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
            {
                showVolumesPerVolumeGroupExceededMessage();
            }
        }

        // This call also refreshes m_NumberOfAllocatedDrives, which updateAllocatedDrivesLabel
        // displays; for 10 available drives, 2 groups of 5 plus 1 spare gives 11 and sets the
        // exceeded flag.
        if( getNumberOfAllocatedDrives() > m_NumberOfAvailableDrives )
        {
            m_IsAvailableExceeded   = true;
        }
        else
        {
            m_IsAvailableExceeded   = false;
        }

        updateAllocatedDrivesLabel();
    }

   /* **********************************************************************
	* method: updateAllocatedDrivesLabel
	* 
	* description:
	* update all allocated drive labels
	* ************************************************************************/
	 void updateAllocatedDrivesLabel()
	{
		// Shows the cached allocation, so callers must run getNumberOfAllocatedDrives first or the
		// total will lag behind the spin boxes.
		m_AllocatedTotalDrivesLabel.setText(Integer.toString(m_NumberOfAllocatedDrives));
		// Clamped at zero: 10 available with 11 allocated gives -1, which shows as 0.
		m_RemainingUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
		if (m_RemainingUnassignedDrives < 0)
			m_RemainingUnassignedDrives = 0;  
		m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_RemainingUnassignedDrives));
		// The red colour and icon follow the flag set by the caller, not a comparison made here.
		if (m_IsAvailableExceeded)
		{
			m_AllocatedTotalDrivesLabel.setForeground(Color.red);
			m_AllocatedTotalDrivesLabel.setIcon(Resource.getIcon(this.getClass(), "ALLOCATION_ERROR_ICON"));
		}
		else
		{
			m_AllocatedTotalDrivesLabel.setForeground(m_LabelColor);
			m_AllocatedTotalDrivesLabel.setIcon( null );
		}
	} 

    /* **********************************************************************
    * method: itemStateChanged
    * 
    * description:
    * selection events for the raid level drop-down list.
    * ************************************************************************/
    public void itemStateChanged( ItemEvent e )
    {
        // A combo box selection change fires a DESELECTED event for the old item and a SELECTED
        // event for the new one, so ignoring the first runs the action once per change.
        if( ItemEvent.SELECTED != e.getStateChange() )
        {
            return;
        }
        
        raidLevelChangedAction();
    }
    
    /* **********************************************************************
    * method: raidLevelChangedAction
    * 
    * description:
    * Callback for raid level drop-down list
    * ************************************************************************/
    private void raidLevelChangedAction()
    {
        if (Trace.isTracing(82))
        {
            Trace.println(82, "raidLevelChangedAction() - called");
        }

        RAIDLevel raidLevel = null;
        // The level is found by comparing the localized display string with the four RAID level
        // resources; the placeholder or any other supported level's string leaves raidLevel null.
        m_SelectedRAIDLevelString = (String)m_RAIDLevelComboBox.getSelectedItem();
        if ( m_SelectedRAIDLevelString.equals( Resource.getString("RAID_LEVEL_5") ))
        {
            raidLevel = new RAIDLevel(5);
        }
        else if ( m_SelectedRAIDLevelString.equals( Resource.getString("RAID_LEVEL_3") ) )
        {
            raidLevel = new RAIDLevel(3);
        }
        else if ( m_SelectedRAIDLevelString.equals( Resource.getString("RAID_LEVEL_1") ) )
        {
            raidLevel = new RAIDLevel(1);
        }
        else if ( m_SelectedRAIDLevelString.equals( Resource.getString("RAID_LEVEL_0") ) )
        {
            raidLevel = new RAIDLevel(0);
        }

		// RAID 0 disables the hot spare spin box and moves it back to 0; every other choice, the
		// placeholder included, enables it.
		if ( m_SelectedRAIDLevelString.equals( Resource.getString("RAID_LEVEL_0") ))
		{
			m_HotSpareDrivesSpinBox.setEnabled(false);
			m_HotSpareDrivesSpinBox.setPosition(0);
		}
		else
			m_HotSpareDrivesSpinBox.setEnabled(true);
		// change I/O characteristics based on RAID level selection
		if ( m_SelectedRAIDLevelString.equals( Resource.getString("RAID_LEVEL_3") ))
			setIOCharacteristicValues(true);
		else
			setIOCharacteristicValues(false);

        // With no recognised level, the caption goes back to the plain RAID level text, the value
        // returns to -1 and the file system preset is applied again.
        if ( null == raidLevel )
        {
            m_RaidLevelLabel.setText( Resource.getString( "RAID_LEVEL_LABEL" ) );
            m_SelectedRAIDLevelValue = -1;
			setIOCharacteristicValues(false);
            return;
        }

        // From here the value is always 0, 1, 3 or 5, which are the cases
        // getMinimumDriveCountString formats.
        m_SelectedRAIDLevelValue = raidLevel.getValue();
        getMinimumDriveCountString();
    }

	/* ****************************************************************************
	* method  : showInvalidRAIDLevelSelectedMessage()
	* * 
	* description:
	* put up a message dialog indicating invalid RAID level 
    * **************************************************************************/
	void showInvalidRAIDLevelSelectedMessage()
	{
		// Like every dialog in this class, it is owned by the wizard and passes the same three
		// numeric arguments; only the title and message differ.
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("INVALID_CONFIGURATION_TITLE"),
						Resource.getString("RAID_LEVEL_REQUIRED_ERROR"),
						18,
						4,
						10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : showDrivesOverAllocatedMessage()
	* * 
	* description:
	* put up a message dialog indicating we are over allocated    
    * **************************************************************************/
	void showDrivesOverAllocatedMessage()
	{
		// Shown by getValidatedTemplate when allocation exceeds the drives available while the
		// RAID settings are otherwise valid.
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("INVALID_CONFIGURATION_TITLE"),
						Resource.getString("DRIVE_OVER_ALLOCATION_ERROR"),
						18,
						4,
						10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : showInvalidDrivesForRAIDLevelMessage()
	* * 
	* description:
	* put up a message dialog indicating an invalid number of drives for the RAID level    
    * **************************************************************************/
	void showInvalidDrivesForRAIDLevelMessage()
	{
		// Shown by getValidatedTemplate when the drives per group do not suit the chosen RAID
		// level but allocation fits.
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("INVALID_CONFIGURATION_TITLE"),
						Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
						18,
						4,
						10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : showMaximumDrivesPerGroupMessage()
	* * 
	* description:
	* put up a message dialog indicating the choice of too many drive parameter is exceeded
    * **************************************************************************/
	void showMaximumDrivesPerGroupMessage()
	{
		// The limit placed in the message is the available drive count, the same bound
		// stateChanged and getValidatedTemplate test against.
		String message;
		Object[] args = new Object[1];

		// put up a message dialog indicating max number of drives per volume group exceeded
		args[0] = Integer.toString(m_NumberOfAvailableDrives);
		message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"), args);
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
						message,
						18,
						4,
						10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : showInvalidConfigurationMessage()
	* * 
	* description:
	* Put up a message dialog to indicate the configuration is invalid.
    * *************************************************************************/
	void showInvalidConfigurationMessage()
	{
		// Used when the RAID settings are invalid and allocation is exceeded at the same time.
		new MessageBox(	m_AutoConfigWizard,
			Resource.getString("INVALID_CONFIGURATION_TITLE"),
			Resource.getString("INVALID_CONFIGURATION_ERROR"),
			18,
			4,
			10).setVisible(true);
	}

	/**
	 * Warns that the hot spare count is above m_MaximumHotSpares, and puts that limit in the
	 * message.
	 */
	void showHotSparesExceededMessage()
	{
		String message;
		Object[] args = new Object[1];

		// put up a message dialog indicating max number of hot spare drives exceeded
		args[0] = Integer.toString(m_MaximumHotSpares);
		message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"), args);
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
						message,
						18,
						4,
						10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : showVolumeGroupsExceededMessage()
	* * 
	* description:
	* Put up a message dialog to indicate the maximum number of volume groups
	* is exceeded.
	* *************************************************************************/
	void showVolumeGroupsExceededMessage()
	{
		String message;
		Object[] args = new Object[1];

		// put up a message dialog indicating max number of volume groups exceeded
		args[0] = Integer.toString(m_NumberOfAvailableDrives);
		// The limit placed in the message is the available drive count, matching the volume group
		// bound.
		message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"), args);
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
						message,
						18,
						4,
						10).setVisible(true);
	}

	/**
	 * Warns that the equal-capacity volume count is above the per-group limit, and puts that limit
	 * in the message.
	 */
	void showVolumesPerVolumeGroupExceededMessage()
	{
		String message;
		Object[] args = new Object[1];

		// put up a message dialog indicating max number of volumes per volume group exceeded
		args[0] = Integer.toString(m_TotalEqualCapacityVolumes);
		message = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"), args);
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
						message,
						18,
						4,
						10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : showVolumesPerVolumeGroupInvalidMessage()
	* * 
	* description:
	* Put up a message dialog in case user specified volumes but only hot spare drives
	* *************************************************************************/
	void showVolumesPerVolumeGroupInvalidMessage()
	{
		String message;

		// put up a message dialog indicating an invalid number of volumes per volume group
		message = Resource.getString("INVALID_VALUE_VOLUME_GROUP_ERROR");
		// Raised when hot spares are set with no drives per group yet equal-capacity volumes were
		// requested.
		new MessageBox(	m_AutoConfigWizard,
						Resource.getString("INVALID_CONFIGURATION_TITLE"),
						message,
						18,
						4,
						10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : showEqualCapacityVolumesInvalidMessage()
	* * 
	* description:
	* Put up a message dialog in case user specified volume groups but not volumes 
	* *************************************************************************/
	void showEqualCapacityVolumesInvalidMessage()
	{
		String message;

		// put up a message dialog indicating no equal capacity volumes were specified
		message = Resource.getString("INVALID_VALUE_EQUAL_CAPACITY_ERROR");
		// Raised when volume groups are requested with zero equal-capacity volumes.
		new MessageBox(	m_AutoConfigWizard,
			Resource.getString("INVALID_CONFIGURATION_TITLE"),
			message,
			18,
			4,
			10).setVisible(true);
	}

	/* ****************************************************************************
	* method  : setupComponentAvailability()
	* 
	* description:
	* Set up user controls based on the availability of drive types
	* ****************************************************************************/
	void setupComponentAvailability()
	{
		// With no drives of this type every control is disabled and no listener is attached, so
		// none of the handlers can run for this page.
		if (m_NumberOfAvailableDrives == 0)
		{
			m_RAIDLevelComboBox.setEnabled(false);
			m_VolumeGroupsSpinBox.setEnabled(false);
			m_DrivesPerGroupSpinBox.setEnabled(false);	
			m_HotSpareDrivesSpinBox.setEnabled(false);
			m_EqualCapacitySpinBox.setEnabled(false);
			m_CharacteristicButton.setEnabled(false);
			m_ShowSummaryButton.setEnabled(false);
		}
		else
		{
			// The placeholder is selected before the item listener is added, so construction does
			// not trigger raidLevelChangedAction and the level stays -1.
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


	/* ****************************************************************************
	* method  : getValidatedTemplate()
	* 
	* description:
	* contruct a template for given user selections 
	* *************************************************************************/
	AutoConfigTemplate getValidatedTemplate()
	{
		// Checks run in a fixed order; the first failure shows one dialog, sets the wizard flag
		// false and returns the template filled so far, so callers must rely on the flag rather
		// than on a null result.
		AutoConfigTemplate template = null;
		PhysicalDriveType phyDriveType;
		boolean isInvalidSettingsForRAIDType = false;
		boolean isInvalidHotSpareOnly = false;

		template = new AutoConfigTemplate();

		// get number of volume groups
		m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());
		if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
		{
			showVolumeGroupsExceededMessage();
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}

		// drives per volume group
		m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());
		if (m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives)
		{
			showMaximumDrivesPerGroupMessage();
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}
		// The label is refreshed here in case the spin box text differs from the counts
		// stateChanged last cached.
		m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));

		// hot spares
		m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());

		if (m_HotSpareDrives > m_MaximumHotSpares)
		{
			showHotSparesExceededMessage();
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}
		m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
		template.setNumberHotSpares(m_HotSpareDrives);
		// Hot spares with zero drives per group form a hot-spare-only setup, which relaxes the
		// RAID width checks below.
		if (m_DrivesPerVolumeGroup == 0 && m_HotSpareDrives > 0)
			isInvalidHotSpareOnly = true;

		// check for number of equal size volumes
		m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());
		if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
		{
			showVolumesPerVolumeGroupExceededMessage();
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}
		// A hot-spare-only setup cannot also ask for volumes, since no group would hold them.
		if (isInvalidHotSpareOnly && m_EqualSizedVolumes > 0)
		{
			showVolumesPerVolumeGroupInvalidMessage();
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}
		// Groups need volumes: for example 2 groups with 0 equal-capacity volumes is rejected.
		if (m_NumberOfVolumeGroups > 0 && m_EqualSizedVolumes == 0)
		{
			showEqualCapacityVolumesInvalidMessage();
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}
		template.setVolumesPerGroup(m_EqualSizedVolumes);

		// Validate RAID level
		int raidLevelSelected = m_SelectedRAIDLevelValue;
		template.setVolumeGroupWidth(m_DrivesPerVolumeGroup);

		// determine if the number is allocated drives is greater than the number of available drives
		m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();

		// With no level chosen, a type with drives but nothing allocated is accepted straight away
		// with a template of zero counts; a hot-spare-only setup continues with -1, which falls to
		// the default case below and sets no RAID level.
		if (raidLevelSelected == -1)
		{
			if (m_NumberOfAvailableDrives != 0 && m_NumberOfAllocatedDrives == 0 )
			{
				m_AutoConfigWizard.m_AreParametersValid = true;
				return(template);
			}

			// missing raid level 
			if (!isInvalidHotSpareOnly)
			{
				showInvalidRAIDLevelSelectedMessage();
				m_AutoConfigWizard.m_AreParametersValid = false;
				return(template);
			}
		}

		// get number of available drives of this type
		phyDriveType = new PhysicalDriveType(m_DriveType);
		// The available count is replaced by the wizard's count for this drive type before the
		// RAID and allocation checks; an unknown code is traced and returns null without touching
		// the wizard flag.
		switch (m_DriveType)
		{
			case 2:
				m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
				break;
			case 3:
				m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSATADrives;
				break;
			case 4:
				m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailablePATADrives;
				break;
            case 5:
                m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibre520BDrives;
                break;
            case 6:
                m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSASDrives;
                break;
			default:
				if (Trace.isTracing(82))
				{
					Trace.println(82, "AutoConfigCustomizePanel: getValidatedTemplate, Other Drive Type ");
				}
			return(null);
		}

		// *** validate raid level and number of drive per volume group 
		if (m_NumberOfAvailableDrives != 0 )
		{
			// Skipped when no drives of the type exist; otherwise an accepted level is written
			// into the template and a rejected one raises isInvalidSettingsForRAIDType.
			switch(raidLevelSelected)
			{
				case 0:
					if (m_DrivesPerVolumeGroup == 0)
						isInvalidSettingsForRAIDType = true;
					else
						template.setRaidLevel(new RAIDLevel(0));
					break;
				case 3:
				case 5:
					// RAID 3 and 5 need at least 3 drives per group, so a width of 2 is rejected
					// unless the setup is hot-spare-only.
					if(m_DrivesPerVolumeGroup < 3 && !isInvalidHotSpareOnly)
						isInvalidSettingsForRAIDType = true;
					else
					{
						if (raidLevelSelected == 5)
							template.setRaidLevel(new RAIDLevel(5));
						else
							template.setRaidLevel(new RAIDLevel(3));
					}
					break;
				case 1:
					// RAID 1 needs an even, positive width: 4 is accepted while 3 or 0 are
					// rejected, unless the setup is hot-spare-only.
					if ( ( (m_DrivesPerVolumeGroup %2) == 0 &&  m_DrivesPerVolumeGroup > 0) || isInvalidHotSpareOnly) 
                    {
						template.setRaidLevel(new RAIDLevel(1));
                    }
					else
						isInvalidSettingsForRAIDType = true;
					break;
				default:
					break;
			}
		}
		// Both branches refresh the labels, which also recomputes m_RemainingUnassignedDrives
		// before it is written into the template below.
		if (m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives)
		{
			m_IsAvailableExceeded = true;
			updateAllocatedDrivesLabel();
		}
		else
		{
			m_IsAvailableExceeded = false;
			updateAllocatedDrivesLabel();
		}
		// The two failure flags pick one of three messages; only when both are false does
		// validation go on.
		if (isInvalidSettingsForRAIDType && m_IsAvailableExceeded)
		{
			showInvalidConfigurationMessage();
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}
		else if (!isInvalidSettingsForRAIDType && m_IsAvailableExceeded)
		{
			showDrivesOverAllocatedMessage(); 
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}
		else if (isInvalidSettingsForRAIDType && !m_IsAvailableExceeded)
		{
			showInvalidDrivesForRAIDLevelMessage(); 
			m_AutoConfigWizard.m_AreParametersValid = false;
			return(template);
		}

		template.setPhyDriveType(phyDriveType);
		// For a normal setup the segment size always comes from the current preset; read-ahead is
		// re-queried with the usage code that matches the preset, and only CUSTOM uses the stored
		// m_ReadAhead.
		if (!isInvalidHotSpareOnly)
		{

			template.setSegmentSize(m_SegmentSizeForTemplate);
			if( !m_CharacteristicType.equals( Resource.getString( "CUSTOM" ) ) )
			{
				if (m_CharacteristicType.equals( Resource.getString( "MULTIMEDIA" ) ) )
				{
					m_ReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);
					template.setReadAhead(m_ReadAhead);
				}
				else if (m_CharacteristicType.equals( Resource.getString( "FILE_SYSTEM" ) ) )
				{
					m_ReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);
					template.setReadAhead(m_ReadAhead);
				}
				else if (m_CharacteristicType.equals( Resource.getString( "DATABASE" ) ) )
				{
					m_ReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 2);
					template.setReadAhead(m_ReadAhead);
				}
			}
			else
				template.setReadAhead(m_ReadAhead);
			template.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
		}
		else
		{
			// A hot-spare-only template carries no segment size or read-ahead and reports zero
			// unassigned drives.
			m_RemainingUnassignedDrives = 0;
			template.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
		}
		// Reached only when every check above passed.
		m_AutoConfigWizard.m_AreParametersValid = true;
		return(template);
	}

	/* ****************************************************************************
	* method  : getNumberOfAllocatedDrives()
	*
	* description:
	* get the number of allocated drives for the a given drive type
	* *************************************************************************/
	int getNumberOfAllocatedDrives()
	{
		// Also stores the result in the field, so 3 groups of 4 drives plus 2 spares gives 14 both
		// as the return value and in m_NumberOfAllocatedDrives.
		m_NumberOfAllocatedDrives = m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup + m_HotSpareDrives;
		return(m_NumberOfAllocatedDrives);
	}

    /* ****************************************************************************
     * method  : setupRaidLevelVector()
     *
     * description:
     * This populates the Vector used for the RAID level combo box
     * ****************************************************************************/
    private void setupRaidLevelVector()
    {
        // obtain supported RAID levels from the storage array
        RAIDLevel[] supportedRAIDLevels 
            = m_Facade.getStorageArrayInfo().getSupportedRAIDLevels();

        // fill Vector with each supported RAID level.
        m_RaidLevelVector.insertElementAt(
            Resource.getString("SELECT_RAID_LEVEL"), 0);

        // Each supported level's display string goes in after the placeholder, so supported level
        // i sits at combo index i + 1; an empty list leaves only the placeholder.
        for( int index = 0; index < supportedRAIDLevels.length; index++ )
        {
            String raidLevelString
                = CreateVolumeConstants.getDisplayStringFor(supportedRAIDLevels[index]);

            m_RaidLevelVector.add( index+1, raidLevelString );
        }
    }

    /***************************************************************************
	* method: getMinimumDriveCountString()
	*
	* description:
	* based on the selection on the raid level, render the appropriate string
	* indicating the minimum number of required drives for the given raid level
	* ****************************************************************************/
    private void getMinimumDriveCountString()
    {
        String text;
        Object[] args = new Object[1];

        // Called only after raidLevelChangedAction has stored 0, 1, 3 or 5, so one of these cases
        // always fills args before formatting.
        switch (m_SelectedRAIDLevelValue)
        {
        case 0:
            {
                args[0] = Resource.getString("RAID0_MINIMUM_DRIVES");
                break;
            }
        case 1:
            {
                args[0] = Resource.getString("RAID1_MINIMUM_DRIVES");
                break;
            }
        case 3:
            {
                args[0] = Resource.getString("RAID3_MINIMUM_DRIVES");
                break;
            }
        case 5:
            {
                args[0] = Resource.getString("RAID5_MINIMUM_DRIVES");
                break;
            }
        }

        text = MessageFormat.format(
            Resource.getString("RAID_LEVEL_LABEL_REQUIRED_DRIVES"), args);
        // The caption then shows the minimum drive count for the chosen level until a reset
        // returns it to the plain text.
        m_RaidLevelLabel.setText(text);
    }

}
