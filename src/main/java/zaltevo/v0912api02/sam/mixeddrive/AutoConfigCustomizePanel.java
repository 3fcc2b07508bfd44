/*
 * Swing panel where the user tunes an automatic storage configuration for one drive type by hand:
 * RAID level, number of volume groups, drives per group, hot spares, equal-capacity volumes per
 * group, and an I/O characteristic preset. The constructor builds the whole layout in one pass.
 * Only when drives are available does it register this object as the listener on every input. From
 * then on, spin-box and combo events update shared fields and the running totals for allocated,
 * unassigned and over-allocated drives. The characteristic button opens a ChangeVolumeUsageDialog
 * preloaded from the current preset. The summary button runs getValidatedTemplate, which rereads
 * every input, checks the values in a fixed order and reports the result through the wizard's
 * m_AreParametersValid flag. A template that passes is stored as a one-element array and passed to
 * AutoConfigCustomizePanelClosure.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.sam.util.VolumeUsagePanel;
import zaltevo.v0912api02.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.AutoConfigCandidateList;
import zaltevo.v0912api02.symbol.AutoConfigTemplate;
import zaltevo.v0912api02.symbol.FeatureParams;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.RAIDLevel;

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

/**
 * The panel is its own listener for the RAID combo (item events), the four spin boxes (change
 * events) and the two buttons (action events). Each handler tells sources apart by reference
 * comparison, so a newly registered control gets no specific handling until a branch is added for
 * it.
 */
class AutoConfigCustomizePanel extends JPanel implements ActionListener,
        ItemListener, ChangeListener {
    /**
     * All visible controls (intro text, volume-groups panel, volumes panel) are stacked in this
     * container, not added to this panel directly.
     */
    JPanel m_CustomizeComponentsPanel = new JPanel(new BorderLayout());
    /**
     * m_DriveName is only used to fill the not-customized error message. m_CharacteristicType
     * holds the localized preset name and is compared with equals against resource strings, so it
     * must be set from the FILE_SYSTEM, MULTIMEDIA, DATABASE or CUSTOM resource for any branch to
     * match.
     */
    String m_DriveName, m_CharacteristicType;
    /**
     * m_DriveType codes 2, 3 and 4 select the fibre, SATA and PATA fields of the wizard.
     * m_SegmentSizeForTemplate is in bytes. m_SelectedRAIDLevelValue is -1 while no level is
     * chosen. m_NumberOfAllocatedDrives caches the last result of getNumberOfAllocatedDrives.
     */
    int m_DriveType, m_SegmentSizeForTemplate, m_ReadAhead,
            m_SelectedRAIDLevelValue, m_NumberOfAvailableDrives,
            m_NumberOfAllocatedDrives, m_SegmentSizeComboBoxIndex;
    JLabel m_SegmentSizeLabel = new JLabel();
    JLabel m_CharacteristicLabel = new JLabel();
    JLabel m_CacheReadAheadLabel = new JLabel();
    private JPanel m_BuildVolumesPanel = new JPanel();
    private VolumeUsagePanel m_VolumeUsagePanel;
    /**
     * The first three fields hold the values last parsed from the spin boxes. The maxima come from
     * the array feature parameters. m_RemainingUnassignedDrives is clamped so it never goes below
     * zero.
     */
    private int m_DrivesPerVolumeGroup, m_HotSpareDrives,
            m_EqualSizedVolumes, m_MaximumHotSpares,
            m_TotalEqualCapacityVolumes, m_NumberOfVolumeGroups,
            m_RemainingUnassignedDrives;
    private String m_SelectedRAIDLevelString;
    /**
     * Set whenever groups times drives per group plus hot spares is greater than the available
     * drives; it drives the red highlight and the error icon on the total label.
     */
    private boolean m_IsAvailableExceeded;
    private SpinBox m_EqualCapacitySpinBox = new SpinBox();
    private SpinBox m_VolumeGroupsSpinBox = new SpinBox();
    private SpinBox m_DrivesPerGroupSpinBox = new SpinBox();
    private SpinBox m_HotSpareDrivesSpinBox = new SpinBox();
    private ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;
    private JComboBox m_RAIDLevelComboBox;
    AutoConfigWizard m_AutoConfigWizard;
    private AutoConfigCustomizeCard m_CustomizeCard;
    AutoConfigTemplate[] m_AutoConfigTemplates;
    AutoConfigCandidateList m_AutoConfigSummaryCandidateList;
    private JLabel m_RaidLevelLabel = new JLabel();
    private JLabel m_TotalDrivesLabel = new JLabel();
    private JLabel m_AllocatedDrivesPerGroupLabel = new JLabel();
    private JLabel m_AllocatedHotSpareDrivesLabel = new JLabel();
    private JLabel m_AllocationUnassignedDrivesLabel = new JLabel();
    private JLabel m_AllocatedTotalDrivesLabel = new JLabel();
    private JButton m_CharacteristicButton = new JButton();
    private JButton m_ShowSummaryButton = new JButton();
    private QuickHelpButton m_AllocatingCapacityQuickHelpButton,
            m_RAIDLevelQuickHelpButton, m_CharacteristicsQuickHelpButton;
    /**
     * Backs the RAID combo: a placeholder entry at index 0, followed by one display string for
     * each RAID level the wizard offers.
     */
    private Vector m_RaidLevelVector = new Vector();
    /**
     * The total label's original foreground, captured during layout so it can be restored once an
     * over-allocation is corrected.
     */
    private Color m_LabelColor;
    private FeatureParams m_FeatureParams;

    /**
     * The available drive count is stored before the build because the spin-box maxima and several
     * initial labels are derived from it.
     */
    AutoConfigCustomizePanel(AutoConfigCustomizeCard customizeCard,
            AutoConfigWizard autoConfigWizard, int numberOfAvailableDrives) {
        m_AutoConfigWizard = autoConfigWizard;
        m_CustomizeCard = customizeCard;
        m_NumberOfAvailableDrives = numberOfAvailableDrives;
        buildVolumeGroupsPanel();
    }

    /**
     * Lays out the intro text and the volume-groups grid, inserts the volumes panel under them,
     * and finally enables and wires the controls. Everything happens once, from the constructor.
     */
    void buildVolumeGroupsPanel() {
        Container textContainer = new JPanel();
        JPanel volumeGroupsPanel = new JPanel();
        JLabel availableDrivesLabel = new JLabel();
        JLabel allocatedDrivesLabel = new JLabel();
        JLabel drivesPerGroupLabel = new JLabel();
        JLabel volumeGroupsLabel = new JLabel();
        JLabel hotSpareLabel = new JLabel();
        JLabel unassignedDrivesLabel = new JLabel();
        Object[] messageArgs = new Object[1];
        JComponent textArea = new TextAreaNoFocus(
                m_CustomizeComponentsPanel.getBackground(), Resource
                        .getString("AUTO_CONFIG_CUSTOMIZE_CARD_TEXT"));
        Insets labelIndent = new Insets(0, 20, 0, 0);
        Insets noInsets = new Insets(0, 0, 0, 0);
        Container textBox;
        GridBagConstraints gridBagConstraints;
        textBox = Box.createVerticalBox();
        // Feature parameters must be read before buildVolumesPanel runs, because that method caps
        // the equal-capacity spin box at m_TotalEqualCapacityVolumes. Building it earlier would
        // leave that maximum at zero.
        m_FeatureParams = m_AutoConfigWizard.m_Facade.getStorageArrayInfo()
                .getFeatureParameters();

        m_MaximumHotSpares = m_FeatureParams.getMaxHotSpares();
        m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();
        // The volumes panel is built now, but it is added to textBox after the volume-groups
        // panel, so it appears beneath it.
        buildVolumesPanel();
        // Set up the customize card panel
        textContainer.setLayout(new GridBagLayout());
        textArea.setBorder(BorderFactory.createEmptyBorder(0, 15,
                5, 12));
        m_AllocatingCapacityQuickHelpButton = new QuickHelpButton(Resource
                .getString("QUICK_HELP_CAPACITY_JBUTTON_LABEL"),
                "fatip_allocating_capacity",
                m_AutoConfigWizard.m_HelpBroker);
        m_AllocatingCapacityQuickHelpButton.setEnabled(true);
        // Add text area
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = noInsets;
        ((GridBagLayout) textContainer.getLayout()).setConstraints(textArea,
                gridBagConstraints);
        textContainer.add(textArea);

        // Add quick help button
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 11, 5, 0);
        ((GridBagLayout) textContainer.getLayout()).setConstraints(
                m_AllocatingCapacityQuickHelpButton, gridBagConstraints);
        textContainer.add(m_AllocatingCapacityQuickHelpButton);
        textBox.add(textContainer);
        Box.createHorizontalStrut(5);
        // Columns 0 and 1 of this grid hold the inputs and column 2 holds the computed results.
        // Rows 0 to 3 cover the available count, the help button and the RAID label and combo;
        // rows 4 to 10 cover allocation.
        volumeGroupsPanel.setLayout(new GridBagLayout());
        volumeGroupsPanel.setBorder(new TitledBorder(Resource
                .getString("VOLUME_GROUPS_PANEL_BORDER")));
        // messageArgs is reused for each one-argument MessageFormat call in this method.
        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);
        availableDrivesLabel.setText((MessageFormat.format(Resource
                .getString("AVAILABLE_DRIVES_LABEL"), messageArgs)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                availableDrivesLabel, gridBagConstraints);
        volumeGroupsPanel.add(availableDrivesLabel);
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource
                .getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"), "fa_raidlevel",
                m_AutoConfigWizard.m_HelpBroker);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 11, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_RAIDLevelQuickHelpButton, gridBagConstraints);
        volumeGroupsPanel.add(m_RAIDLevelQuickHelpButton);
        m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));
        m_RaidLevelLabel.setDisplayedMnemonic(Resource
                .getChar("RAID_LEVEL_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(5, 15, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_RaidLevelLabel, gridBagConstraints);
        volumeGroupsPanel.add(m_RaidLevelLabel);
        // The vector has to be filled before the combo is created from it, or the combo would
        // start with no entries.
        setupRaidLevelVector();
        m_RAIDLevelComboBox = new JComboBox(m_RaidLevelVector);
        m_RAIDLevelComboBox.setMaximumRowCount(5);
        m_RaidLevelLabel.setLabelFor(m_RAIDLevelComboBox);
        m_RAIDLevelComboBox.requestFocus();
        // -1 means "no RAID level chosen". getValidatedTemplate either rejects this value or, when
        // nothing is allocated, accepts it as an untouched drive type.
        m_SelectedRAIDLevelValue = -1;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(5, 15, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_RAIDLevelComboBox, gridBagConstraints);
        volumeGroupsPanel.add(m_RAIDLevelComboBox);
        // **********************************
        // Start of allocated drives entries
        // **********************************
        allocatedDrivesLabel.setText(Resource
                .getString("ALLOCATED_DRIVES_LABEL"));
        String fontName = allocatedDrivesLabel.getFont().getName();
        int fontSize = allocatedDrivesLabel.getFont().getSize();
        allocatedDrivesLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The bold header in column 2 sits above the result labels that the spin-box handlers
        // rewrite in rows 6, 8 and 9.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = labelIndent;
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                allocatedDrivesLabel, gridBagConstraints);
        volumeGroupsPanel.add(allocatedDrivesLabel);
        volumeGroupsLabel.setText(Resource
                .getString("NUMBER_OF_VOLUME_GROUPS_LABEL"));
        volumeGroupsLabel.setDisplayedMnemonic(Resource
                .getChar("NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                volumeGroupsLabel, gridBagConstraints);
        volumeGroupsPanel.add(volumeGroupsLabel);
        drivesPerGroupLabel.setText(Resource
                .getString("DRIVES_PER_VOLUME_GROUP_LABEL"));
        drivesPerGroupLabel.setDisplayedMnemonic(Resource
                .getChar("DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                drivesPerGroupLabel, gridBagConstraints);
        volumeGroupsPanel.add(drivesPerGroupLabel);
        // Both group-related spin boxes range from 0 up to the available drive count. stateChanged
        // and getValidatedTemplate still recheck these limits on the values parsed from each box's
        // text.
        m_VolumeGroupsSpinBox.setMinimum(0);
        m_VolumeGroupsSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_VolumeGroupsSpinBox.setPosition(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = noInsets;
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_VolumeGroupsSpinBox, gridBagConstraints);
        m_VolumeGroupsSpinBox.setWatchEnterKey(false);
        volumeGroupsPanel.add(m_VolumeGroupsSpinBox);
        volumeGroupsLabel.setLabelFor(m_VolumeGroupsSpinBox);
        m_DrivesPerGroupSpinBox.setMinimum(0);
        m_DrivesPerGroupSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_DrivesPerGroupSpinBox.setPosition(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = noInsets;
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_DrivesPerGroupSpinBox, gridBagConstraints);
        m_DrivesPerGroupSpinBox.setWatchEnterKey(false);
        volumeGroupsPanel.add(m_DrivesPerGroupSpinBox);
        drivesPerGroupLabel.setLabelFor(m_DrivesPerGroupSpinBox);
        // Shows volume groups multiplied by drives per group, for example 3 groups of 4 drives
        // gives 12. It starts at 0 because both spin boxes start at 0.
        m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(0));
        fontName = m_AllocatedDrivesPerGroupLabel.getFont().getName();
        fontSize = m_AllocatedDrivesPerGroupLabel.getFont().getSize();
        m_AllocatedDrivesPerGroupLabel.setFont(new Font(fontName, Font.BOLD,
                fontSize));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = labelIndent;
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_AllocatedDrivesPerGroupLabel, gridBagConstraints);
        volumeGroupsPanel.add(m_AllocatedDrivesPerGroupLabel);
        hotSpareLabel.setText(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
        hotSpareLabel.setDisplayedMnemonic(Resource
                .getChar("HOT_SPARE_DRIVES_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                hotSpareLabel, gridBagConstraints);
        volumeGroupsPanel.add(hotSpareLabel);
        m_HotSpareDrivesSpinBox.setMinimum(0);
        // The hot-spare limit is the array's maximum hot-spare count, not the number of available
        // drives.
        m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
        m_HotSpareDrivesSpinBox.setPosition(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_HotSpareDrivesSpinBox, gridBagConstraints);
        m_HotSpareDrivesSpinBox.setWatchEnterKey(false);
        volumeGroupsPanel.add(m_HotSpareDrivesSpinBox);
        hotSpareLabel.setLabelFor(m_HotSpareDrivesSpinBox);
        m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(0));
        fontName = m_AllocatedHotSpareDrivesLabel.getFont().getName();
        fontSize = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
        m_AllocatedHotSpareDrivesLabel.setFont(new Font(fontName, Font.BOLD,
                fontSize));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = labelIndent;
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_AllocatedHotSpareDrivesLabel, gridBagConstraints);
        volumeGroupsPanel.add(m_AllocatedHotSpareDrivesLabel);
        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);
        m_TotalDrivesLabel.setText(MessageFormat.format(Resource
                .getString("TOTAL_DRIVES_LABEL"), messageArgs));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_TotalDrivesLabel, gridBagConstraints);
        volumeGroupsPanel.add(m_TotalDrivesLabel);
        m_AllocatedTotalDrivesLabel.setText(Integer.toString(0));
        // No icon at first. updateAllocatedDrivesLabel adds the error icon on over-allocation, and
        // LEADING text position keeps the number in front of that icon.
        m_AllocatedTotalDrivesLabel.setIcon(null);
        m_AllocatedTotalDrivesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        m_AllocatedTotalDrivesLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        // Captured before any error colouring is applied, so it is the colour to return to.
        m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();
        fontName = m_AllocatedTotalDrivesLabel.getFont().getName();
        fontSize = m_AllocatedTotalDrivesLabel.getFont().getSize();
        m_AllocatedTotalDrivesLabel.setFont(new Font(fontName, Font.BOLD,
                fontSize));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_AllocatedTotalDrivesLabel, gridBagConstraints);
        volumeGroupsPanel.add(m_AllocatedTotalDrivesLabel);
        unassignedDrivesLabel
                .setText(Resource.getString("REMAINING_UNASSIGNED_DRIVES_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                unassignedDrivesLabel, gridBagConstraints);
        volumeGroupsPanel.add(unassignedDrivesLabel);
        // With nothing allocated yet, every available drive counts as unassigned.
        m_AllocationUnassignedDrivesLabel.setText(Integer
                .toString(m_NumberOfAvailableDrives));
        fontName = m_AllocationUnassignedDrivesLabel.getFont().getName();
        fontSize = m_AllocationUnassignedDrivesLabel.getFont().getSize();
        Font boldFont = new Font(fontName, Font.BOLD, fontSize);
        m_AllocationUnassignedDrivesLabel.setFont(boldFont);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        ((GridBagLayout) volumeGroupsPanel.getLayout()).setConstraints(
                m_AllocationUnassignedDrivesLabel, gridBagConstraints);
        volumeGroupsPanel.add(m_AllocationUnassignedDrivesLabel);
        textBox.add(volumeGroupsPanel);
        textBox.add(m_BuildVolumesPanel);
        m_CustomizeComponentsPanel.add(textBox, BorderLayout.NORTH);
        // Runs last because it enables or disables components and attaches listeners, which
        // requires every field above to exist.
        setupComponentAvailability();
    } // End of buildVolumeGroupsPanel()


    /**
     * Builds the equal-capacity spin box, the I/O characteristic read-outs with the change button,
     * and the summary button. It seeds the defaults for the file-system preset: read-ahead 1 and
     * 64K segments.
     */
    public void buildVolumesPanel() {
        JPanel volumePanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JLabel equalCapacityLabel = new JLabel();
        Object[] messageArgs = new Object[1];
        Object[] segmentSizeArgs = new Object[2];
        m_BuildVolumesPanel.setLayout(new BorderLayout());
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        volumePanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        volumePanel.setBorder(new TitledBorder(Resource
                .getString("VOLUME_PANEL_BORDER")));
        equalCapacityLabel.setText(Resource.getString("EQUAL_CAPACITY_LABEL"));
        equalCapacityLabel.setDisplayedMnemonic(Resource
                .getChar("EQUAL_CAPACITY_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(
                equalCapacityLabel, gridBagConstraints);
        volumePanel.add(equalCapacityLabel);
        // The range is 0 to the array's maximum volumes per group. This value is why
        // m_TotalEqualCapacityVolumes must be set before this method runs.
        m_EqualCapacitySpinBox.setMinimum(0);
        m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
        m_EqualCapacitySpinBox.setPosition(0);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(
                m_EqualCapacitySpinBox, gridBagConstraints);
        equalCapacityLabel.setLabelFor(m_EqualCapacitySpinBox);
        volumePanel.add(m_EqualCapacitySpinBox);
        m_EqualCapacitySpinBox.setWatchEnterKey(false);
        // characteristicsQuickHelpButton goes here
        m_CharacteristicsQuickHelpButton = new QuickHelpButton(Resource
                .getString("QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL"),
                "fa_iochartype", m_AutoConfigWizard.m_HelpBroker);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 11, 0, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(
                m_CharacteristicsQuickHelpButton, gridBagConstraints);
        volumePanel.add(m_CharacteristicsQuickHelpButton);
        // Starts on the file-system preset, the same one setIOCharacteristicValues(false) chooses.
        // Here the read-ahead label shows the number in m_ReadAhead rather than the
        // FILE_SYSTEM_DEFAULT_READ_AHEAD string.
        m_CharacteristicType = Resource.getString("FILE_SYSTEM");
        messageArgs[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource
                .getString("IO_CHARACTERISTIC_TYPE_LABEL"), messageArgs));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(
                m_CharacteristicLabel, gridBagConstraints);
        volumePanel.add(m_CharacteristicLabel);
        // 1 is the value getValidatedTemplate also forces for the FILE_SYSTEM preset, so the
        // initial state and the template agree.
        m_ReadAhead = 1;
        messageArgs[0] = Integer.toString(m_ReadAhead);
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource
                .getString("CACHE_READ_AHEAD_VALUE_LABEL"), messageArgs));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(
                m_CacheReadAheadLabel, gridBagConstraints);
        volumePanel.add(m_CacheReadAheadLabel);
        // The template takes bytes, so 64 * 1024 = 65536, while the label shows the KB resource
        // string.
        m_SegmentSizeForTemplate = 64 * 1024; // 64K is default file system
        // value but it is displayed in KB
        segmentSizeArgs[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
        segmentSizeArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(Resource
                .getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSizeArgs));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(
                m_SegmentSizeLabel, gridBagConstraints);
        volumePanel.add(m_SegmentSizeLabel);
        m_CharacteristicButton.setText(Resource
                .getString("CHANGE_IO_TYPE_BUTTON"));
        m_CharacteristicButton.setMnemonic(Resource
                .getChar("CHANGE_IO_TYPE_BUTTON_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        // Column 3, spanning rows 4 and 5, places the button to the right of the read-ahead and
        // segment-size read-outs, aligned to their bottom.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        ((GridBagLayout) volumePanel.getLayout()).setConstraints(
                m_CharacteristicButton, gridBagConstraints);
        volumePanel.add(m_CharacteristicButton);
        m_ShowSummaryButton.setText(Resource.getString("SHOW_SUMMARY_BUTTON"));
        m_ShowSummaryButton.setMnemonic(Resource
                .getChar("SHOW_SUMMARY_BUTTON_MNEMONIC"));
        buttonPanel.add(m_ShowSummaryButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,
                0, 12, 0));
        m_BuildVolumesPanel.add(volumePanel, BorderLayout.NORTH);
        m_BuildVolumesPanel.add(buttonPanel, BorderLayout.SOUTH);
    } // End of buildVolumesPanel()


    /**
     * Handles the two buttons only. The characteristic button opens a freshly prepared usage
     * dialog, and the summary button validates the inputs and, if they pass, requests a summary
     * candidate.
     */
    public void actionPerformed(ActionEvent e) {
        Object[] messageArgs = new Object[1];
        Object eventSource = e.getSource();

        if (eventSource == m_CharacteristicButton) {
            // A new dialog is built on every click so its state always comes from the current
            // preset, never from a previous dialog.
            m_ChangeVolumeUsageDialog = null;
            m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog(
                    m_AutoConfigWizard, this);
            m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel;

            // Each branch selects the radio button that matches the current preset, applies that
            // preset's index to setSegmentSizeAndReadAhead, locks both editors and sets the
            // panel's numeric type code. Only the CUSTOM branch unlocks the editors and restores
            // the saved combo index and m_ReadAhead.
            if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM"))) {
                m_ChangeVolumeUsageDialog
                        .setInitialFocusTo(m_VolumeUsagePanel.m_FileSystemRadioButton);
                m_VolumeUsagePanel.m_FileSystemRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(3);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 1;
            } else if (m_CharacteristicType
                    .equals(Resource.getString("MULTIMEDIA"))) {
                m_ChangeVolumeUsageDialog
                        .setInitialFocusTo(m_VolumeUsagePanel.m_MultimediaRadioButton);
                m_VolumeUsagePanel.m_MultimediaRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(1);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 3;
            } else if (m_CharacteristicType.equals(Resource.getString("DATABASE"))) {
                m_ChangeVolumeUsageDialog
                        .setInitialFocusTo(m_VolumeUsagePanel.m_DatabaseRadioButton);
                m_VolumeUsagePanel.m_DatabaseRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(2);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 2;
            } else if (m_CharacteristicType.equals(Resource.getString("CUSTOM"))) {
                m_ChangeVolumeUsageDialog
                        .setInitialFocusTo(m_VolumeUsagePanel.m_CustomRadioButton);
                m_VolumeUsagePanel.m_CustomRadioButton.setSelected(true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox
                        .setSelectedIndex(m_SegmentSizeComboBoxIndex);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(true);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setPosition(m_ReadAhead);
                m_VolumeUsagePanel.m_CharacteristicType = 4;
            }
            m_ChangeVolumeUsageDialog.setVisible(true);
        } else if (eventSource == m_ShowSummaryButton) {

            // This total uses the group, drive and spare fields last set by spin-box events.
            // getValidatedTemplate rereads the boxes later.
            m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();

            // Example: 8 drives available with every spin box at 0 gives 0 allocated, so the user
            // is told this drive type was never customized and no validation runs.
            if ((m_NumberOfAvailableDrives != 0)
                    && (m_NumberOfAllocatedDrives == 0)) {
                messageArgs[0] = m_DriveName;
                String message = MessageFormat.format(Resource
                        .getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"),
                        messageArgs);

                new MessageBox(m_AutoConfigWizard, Resource
                        .getString("INVALID_CONFIGURATION_TITLE"), message,
                        18, 4, 10).setVisible(true);
                return;
            } else {
                // The returned template is always non-null, even after a failed check. Only the
                // wizard flag says whether it can be used, so the flag must be read after this
                // call.
                AutoConfigTemplate validatedTemplate = getValidatedTemplate();

                if (m_AutoConfigWizard.m_AreParametersValid) {
                    m_AutoConfigTemplates = new AutoConfigTemplate[1];
                    m_AutoConfigTemplates[0] = validatedTemplate;
                    // AUTO CONFIG CANDIDATE GO GET SUMMARY
                    getAutoConfigSummaryCandidate();
                } else {
                    return;
                }
            }
        }
    } // End of actionPerformed()


    /**
     * Hands this panel, the wizard and the wizard's facade to a new
     * AutoConfigCustomizePanelClosure and calls start on it.
     */
    void getAutoConfigSummaryCandidate() {
        new AutoConfigCustomizePanelClosure(this, m_AutoConfigWizard,
                m_AutoConfigWizard.m_Facade).start();
    }


    /**
     * Only two presets can be applied here: multimedia (128K segments) or file system (64K
     * segments). The read-ahead is written to the label only. m_ReadAhead is not touched; the
     * value sent in the template is chosen later from m_CharacteristicType.
     */
    void setIOCharacteristicValues(boolean isMultimedia) {
        Object[] messageArgs = new Object[1];
        Object[] segmentSizeArgs = new Object[2];
        String segmentSizeString;
        String readAheadString;

        if (!isMultimedia) {
            m_CharacteristicType = Resource.getString("FILE_SYSTEM");
            m_SegmentSizeForTemplate = 64 * 1024; // 64K is default file system
            // value but it is
            // displayed in KB
            segmentSizeString = Resource.getString("DEFAULT_SEGMENT_SIZE");
            readAheadString = Resource
                    .getString("FILE_SYSTEM_DEFAULT_READ_AHEAD");
        } else {
            m_CharacteristicType = Resource.getString("MULTIMEDIA");
            // 128 * 1024 = 131072 bytes for the template, while the label shows the multimedia KB
            // resource string.
            m_SegmentSizeForTemplate = 128 * 1024; // 128K is default multimedia
            // value but it is
            // displayed in KB
            segmentSizeString = Resource
                    .getString("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");
            readAheadString = Resource
                    .getString("MULTIMEDIA_DEFAULT_READ_AHEAD");
        }

        messageArgs[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource
                .getString("IO_CHARACTERISTIC_TYPE_LABEL"), messageArgs));
        segmentSizeArgs[0] = segmentSizeString;
        segmentSizeArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(Resource
                .getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSizeArgs));
        messageArgs[0] = readAheadString;
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource
                .getString("CACHE_READ_AHEAD_VALUE_LABEL"), messageArgs));
        // Copies the preset name into the wizard field for this panel's drive type after the
        // labels change, so the wizard sees the same preset.
        setupDriveTypeCharacteristicString();
    }


    /**
     * Drive type 2 writes the fibre field, 3 the SATA field and 4 the PATA field. Any other value
     * leaves the wizard unchanged.
     */
    void setupDriveTypeCharacteristicString() {
        if (m_DriveType == 2) {
            m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;
        } else if (m_DriveType == 3) {
            m_AutoConfigWizard.m_SATACharacteristicType = m_CharacteristicType;
        } else if (m_DriveType == 4) {
            m_AutoConfigWizard.m_PATACharacteristicType = m_CharacteristicType;
        }
    }


    /**
     * Each branch reparses one spin box into its field and refreshes the dependent label or limit
     * warning. The total is then recomputed for every source. Example: 2 groups, 5 drives each and
     * 1 spare give 11; with 10 available the total turns red.
     */
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == m_VolumeGroupsSpinBox) {
            m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox
                    .getTextValue());
            // The product uses the drives-per-group value stored by the last drives-per-group
            // event, which is 0 until that box has changed.
            m_AllocatedDrivesPerGroupLabel.setText(Integer
                    .toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));

            // The warning compares the group count alone with the available drives.
            // Over-allocation of the total is handled separately below.
            if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives) {
                showVolumeGroupsExceededMessage();
            }
        } else if (e.getSource() == m_DrivesPerGroupSpinBox) {
            m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox
                    .getTextValue());
            m_AllocatedDrivesPerGroupLabel.setText(Integer
                    .toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
        } else if (e.getSource() == m_HotSpareDrivesSpinBox) {
            m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox
                    .getTextValue());
            m_AllocatedHotSpareDrivesLabel.setText(Integer
                    .toString(m_HotSpareDrives));

            if (m_HotSpareDrives > m_MaximumHotSpares) {
                showHotSparesExceededMessage();
            }
        } else if (e.getSource() == m_EqualCapacitySpinBox) {
            m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox
                    .getTextValue());

            if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes) {
                showVolumesPerVolumeGroupExceededMessage();
            }
        }

        // getNumberOfAllocatedDrives also refreshes m_NumberOfAllocatedDrives, which
        // updateAllocatedDrivesLabel reads. That is why this call must come before the label
        // update.
        if (getNumberOfAllocatedDrives() > m_NumberOfAvailableDrives) {
            m_IsAvailableExceeded = true;
        } else {
            m_IsAvailableExceeded = false;
        }
        updateAllocatedDrivesLabel();
    }


    /**
     * Shows the cached allocation total and the remaining drives. Example: 10 available and 11
     * allocated gives -1, which is clamped to 0 and shown in red with the error icon.
     */
    void updateAllocatedDrivesLabel() {
        m_AllocatedTotalDrivesLabel.setText(Integer
                .toString(m_NumberOfAllocatedDrives));
        m_RemainingUnassignedDrives = m_NumberOfAvailableDrives
                - m_NumberOfAllocatedDrives;

        // Clamping keeps the unassigned read-out, and the count later copied into the template,
        // from going negative.
        if (m_RemainingUnassignedDrives < 0) {
            m_RemainingUnassignedDrives = 0;
        }

        m_AllocationUnassignedDrivesLabel.setText(Integer
                .toString(m_RemainingUnassignedDrives));

        if (m_IsAvailableExceeded) {
            m_AllocatedTotalDrivesLabel.setForeground(Color.red);
            m_AllocatedTotalDrivesLabel.setIcon(Resource.getIcon(getClass(),
                    "ALLOCATION_ERROR_ICON"));
        } else {
            m_AllocatedTotalDrivesLabel.setForeground(m_LabelColor);
            m_AllocatedTotalDrivesLabel.setIcon(null);
        }
    }


    /**
     * A JComboBox change produces a DESELECTED event followed by a SELECTED event. Ignoring the
     * first means the RAID handling runs once per change.
     */
    public void itemStateChanged(ItemEvent e) {
        if (ItemEvent.SELECTED != e.getStateChange()) {
            return;
        }
        raidLevelChangedAction();
    } // End of itemStateChanged()


    /**
     * Maps the chosen display string to a RAID level. It adjusts the hot-spare box, resets the I/O
     * preset and updates the label with the level's minimum drive count, or resets everything when
     * the placeholder is chosen.
     */
    private void raidLevelChangedAction() {
        RAIDLevel selectedRAIDLevel = null;

        if (Trace.isTracing(82)) {
            Trace.println(82, "raidLevelChangedAction() - called");
        }

        m_SelectedRAIDLevelString = (String) m_RAIDLevelComboBox
                .getSelectedItem();

        // Matching is done on localized display strings, so the placeholder and any string not
        // listed leave selectedRAIDLevel null.
        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_5"))) {
            selectedRAIDLevel = new RAIDLevel(5);
        } else if (m_SelectedRAIDLevelString.equals(Resource
                .getString("RAID_LEVEL_3"))) {
            selectedRAIDLevel = new RAIDLevel(3);
        } else if (m_SelectedRAIDLevelString.equals(Resource
                .getString("RAID_LEVEL_1"))) {
            selectedRAIDLevel = new RAIDLevel(1);
        } else if (m_SelectedRAIDLevelString.equals(Resource
                .getString("RAID_LEVEL_0"))) {
            selectedRAIDLevel = new RAIDLevel(0);
        }

        // RAID 0 has no hot spares here: the box is disabled and set to 0. Every other selection,
        // including the placeholder, enables it again.
        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_0"))) {
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setPosition(0);
        } else {
            m_HotSpareDrivesSpinBox.setEnabled(true);
        }

        // Every RAID change resets the preset, RAID 3 to multimedia and all others to file system,
        // which discards a CUSTOM or DATABASE choice made earlier.
        if (m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_3"))) {
            setIOCharacteristicValues(true);
        } else {
            setIOCharacteristicValues(false);
        }

        // On the placeholder the plain label text returns and the -1 sentinel is restored, so
        // getValidatedTemplate treats the panel as having no RAID level.
        if (selectedRAIDLevel == null) {
            m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));
            m_SelectedRAIDLevelValue = -1;
            setIOCharacteristicValues(false);
        } else {
            m_SelectedRAIDLevelValue = selectedRAIDLevel.getValue();
            getMinimumDriveCountString();
        }

    } // End of raidLevelChangedAction()


    /**
     * Each message helper builds a MessageBox over the wizard from a resource title and text and
     * shows it. None of them changes any state, so callers set m_AreParametersValid themselves.
     */
    void showInvalidRAIDLevelSelectedMessage() {
        new MessageBox(m_AutoConfigWizard, Resource
                .getString("INVALID_CONFIGURATION_TITLE"), Resource
                .getString("RAID_LEVEL_REQUIRED_ERROR"),
                18, 4, 10).setVisible(true);
    }


    void showDrivesOverAllocatedMessage() {
        new MessageBox(m_AutoConfigWizard, Resource
                .getString("INVALID_CONFIGURATION_TITLE"), Resource
                .getString("DRIVE_OVER_ALLOCATION_ERROR"),
                18, 4, 10).setVisible(true);
    }


    void showInvalidDrivesForRAIDLevelMessage() {
        new MessageBox(m_AutoConfigWizard, Resource
                .getString("INVALID_CONFIGURATION_TITLE"), Resource
                .getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
                18, 4, 10).setVisible(true);
    }


    /**
     * The limit shown to the user is the available drive count, the same value
     * getValidatedTemplate checks drives per group against.
     */
    void showMaximumDrivesPerGroupMessage() {
        Object[] messageArgs = new Object[1];
        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);

        String message = MessageFormat.format(Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"),
                messageArgs);

        new MessageBox(m_AutoConfigWizard, Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                18, 4, 10).setVisible(true);
    }


    void showInvalidConfigurationMessage() {
        new MessageBox(m_AutoConfigWizard, Resource
                .getString("INVALID_CONFIGURATION_TITLE"), Resource
                .getString("INVALID_CONFIGURATION_ERROR"),
                18, 4, 10).setVisible(true);
    }


    void showInvalidCacheReadAheadValueMessage() {
        new MessageBox(m_AutoConfigWizard, Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), Resource
                .getString("CACHE_READ_AHEAD_ERROR"),
                18, 4, 10).setVisible(true);
    }


    /**
     * The limit shown is the feature-parameter hot-spare maximum that stateChanged and
     * getValidatedTemplate both enforce.
     */
    void showHotSparesExceededMessage() {
        Object[] messageArgs = new Object[1];
        messageArgs[0] = Integer.toString(m_MaximumHotSpares);

        String message = MessageFormat.format(Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"),
                messageArgs);

        new MessageBox(m_AutoConfigWizard, Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                18, 4, 10).setVisible(true);
    }


    /**
     * The limit shown for volume groups is the available drive count.
     */
    void showVolumeGroupsExceededMessage() {
        Object[] messageArgs = new Object[1];
        messageArgs[0] = Integer.toString(m_NumberOfAvailableDrives);

        String message = MessageFormat.format(Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"),
                messageArgs);

        new MessageBox(m_AutoConfigWizard, Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                18, 4, 10).setVisible(true);
    }


    /**
     * The limit shown is the maximum number of volumes per group from the feature parameters.
     */
    void showVolumesPerVolumeGroupExceededMessage() {
        Object[] messageArgs = new Object[1];
        messageArgs[0] = Integer.toString(m_TotalEqualCapacityVolumes);

        String message = MessageFormat.format(Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"),
                messageArgs);

        new MessageBox(m_AutoConfigWizard, Resource
                .getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), message,
                18, 4, 10).setVisible(true);
    }


    /**
     * Shown when hot spares are requested with zero drives per group but volumes are still asked
     * for.
     */
    void showVolumesPerVolumeGroupInvalidMessage() {
        String message = Resource
                .getString("INVALID_VALUE_VOLUME_GROUP_ERROR");

        new MessageBox(m_AutoConfigWizard, Resource
                .getString("INVALID_CONFIGURATION_TITLE"), message,
                18, 4, 10).setVisible(true);
    }


    /**
     * Shown when volume groups are requested without any equal-capacity volumes.
     */
    void showEqualCapacityVolumesInvalidMessage() {
        String message = Resource
                .getString("INVALID_VALUE_EQUAL_CAPACITY_ERROR");

        new MessageBox(m_AutoConfigWizard, Resource
                .getString("INVALID_CONFIGURATION_TITLE"), message,
                18, 4, 10).setVisible(true);
    }


    /**
     * With zero drives available every input is disabled and no listener is attached, so the panel
     * stays inert. Otherwise the placeholder is selected before the item listener is added, so
     * this initial selection fires no RAID handling.
     */
    void setupComponentAvailability() {
        if (m_NumberOfAvailableDrives == 0) {
            m_RAIDLevelComboBox.setEnabled(false);
            m_VolumeGroupsSpinBox.setEnabled(false);
            m_DrivesPerGroupSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_EqualCapacitySpinBox.setEnabled(false);
            m_CharacteristicButton.setEnabled(false);
            m_ShowSummaryButton.setEnabled(false);
        } else {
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
     * Rereads all spin boxes and checks them in a fixed order: groups and drives per group against
     * available drives, spares against the maximum, volumes against the per-group maximum, the
     * spares-only and volumes-required rules, the RAID level, then per-level drive counts and
     * over-allocation. The first failure shows its message, clears the wizard flag and returns a
     * partly filled template.
     */
    AutoConfigTemplate getValidatedTemplate() {
        PhysicalDriveType driveType = null;
        boolean hasInvalidDriveGroup = false, hasInvalidHotSpareConfig = false;
        AutoConfigTemplate template = new AutoConfigTemplate();

        m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox
                .getTextValue());

        if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives) {
            showVolumeGroupsExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        }

        m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox
                .getTextValue());

        if (m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives) {
            showMaximumDrivesPerGroupMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        }

        // Refreshes the product label from the reparsed values, in case the spin-box events left
        // it stale.
        m_AllocatedDrivesPerGroupLabel.setText(Integer
                .toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
        m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox
                .getTextValue());

        if (m_HotSpareDrives > m_MaximumHotSpares) {
            showHotSparesExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        }

        m_AllocatedHotSpareDrivesLabel
                .setText(Integer.toString(m_HotSpareDrives));
        // The hot-spare count is written to the template before the remaining checks, so a failed
        // template may already carry it.
        template.setNumberHotSpares(m_HotSpareDrives);

        // Zero drives per group with some hot spares marks a spares-only configuration. Later
        // steps relax the RAID requirements for it and force its unassigned count to 0.
        if ((m_DrivesPerVolumeGroup == 0) && (m_HotSpareDrives > 0)) {
            hasInvalidHotSpareConfig = true;
        }
        m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox
                .getTextValue());
        if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes) {
            showVolumesPerVolumeGroupExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        }

        // A spares-only configuration builds no groups, so asking for volumes in it is rejected.
        if (hasInvalidHotSpareConfig && (m_EqualSizedVolumes > 0)) {
            showVolumesPerVolumeGroupInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        }

        // Example: 2 groups with 0 equal-capacity volumes is rejected, while 0 groups with 0
        // volumes passes this check.
        if ((m_NumberOfVolumeGroups > 0) && (m_EqualSizedVolumes == 0)) {
            showEqualCapacityVolumesInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        }

        template.setVolumesPerGroup(m_EqualSizedVolumes);

        int raidLevel = m_SelectedRAIDLevelValue;
        template.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
        m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();

        // With no RAID level, a drive type with nothing allocated is accepted as it stands. A
        // spares-only setup goes on to the remaining checks, and anything else is rejected as
        // needing a RAID level.
        if (raidLevel == -1) {
            if ((m_NumberOfAvailableDrives != 0)
                    && (m_NumberOfAllocatedDrives == 0)) {
                m_AutoConfigWizard.m_AreParametersValid = true;
                return template;
            } else if (!hasInvalidHotSpareConfig) {
                showInvalidRAIDLevelSelectedMessage();
                m_AutoConfigWizard.m_AreParametersValid = false;
                return template;
            }
        }

        // Refreshes the available count from the wizard's figure for this drive type. For a drive
        // type other than 2, 3 or 4, driveType stays null and the count is left as it was.
        switch (m_DriveType) {
        case 2:
            driveType = new PhysicalDriveType(2);
            m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
            break;
        case 3:
            driveType = new PhysicalDriveType(3);
            m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSATADrives;
            break;
        case 4:
            driveType = new PhysicalDriveType(4);
            m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailablePATADrives;
            break;
        }

        // Drive-count rules per level: RAID 5 and RAID 3 need at least 3 drives, RAID 1 needs a
        // positive even count, and RAID 0 needs any nonzero count. Example: RAID 1 with 3 drives
        // fails (3 % 2 != 0), while 4 passes. The level set in the template is taken from fixed
        // positions 0 to 3 of m_AutoConfigRaidLevels.
        if (m_NumberOfAvailableDrives != 0) {
            switch (raidLevel) {
            case 5:
                if ((m_DrivesPerVolumeGroup < 3) && !hasInvalidHotSpareConfig) {
                    hasInvalidDriveGroup = true;
                } else {
                    // Note that we don't want to set RaidLevel if raid
                    // level is unavailable
                    template
                            .setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[0]);
                }
                break;
            case 3:
                if ((m_DrivesPerVolumeGroup < 3) && !hasInvalidHotSpareConfig) {
                    hasInvalidDriveGroup = true;
                } else {
                    template
                            .setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[1]);
                }
                break;
            case 1:
                if (((m_DrivesPerVolumeGroup % 2 != 0)
                        || (m_DrivesPerVolumeGroup <= 0))
                        && !hasInvalidHotSpareConfig) {
                    hasInvalidDriveGroup = true;
                } else {
                    template
                            .setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[2]);
                }
                break;
            case 0:
                if (m_DrivesPerVolumeGroup == 0) {
                    hasInvalidDriveGroup = true;
                } else {
                    template
                            .setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[3]);

                }
                break;
            }
        }
        // Both branches refresh the totals label so the colour and unassigned count match the
        // values just validated.
        if (m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives) {
            m_IsAvailableExceeded = true;
            updateAllocatedDrivesLabel();
        } else {
            m_IsAvailableExceeded = false;
            updateAllocatedDrivesLabel();
        }

        // The three combinations of a bad drive group and over-allocation each get their own
        // message. Only a valid group with no over-allocation continues to build the template.
        if (hasInvalidDriveGroup && m_IsAvailableExceeded) {
            showInvalidConfigurationMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        } else if (!hasInvalidDriveGroup && m_IsAvailableExceeded) {
            // All the drive group template config is valid
            showDrivesOverAllocatedMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        } else if (hasInvalidDriveGroup && !m_IsAvailableExceeded) {
            // All the other drive group config is valid
            showInvalidDrivesForRAIDLevelMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return template;
        }
        template.setPhyDriveType(driveType);

        // Segment size and read-ahead are set only when groups are actually being built. Presets
        // force read-ahead to 8 for multimedia, 1 for file system and 0 for database, while CUSTOM
        // keeps the value from the dialog. The unassigned count is the one computed by
        // updateAllocatedDrivesLabel.
        if (!hasInvalidHotSpareConfig) {
            template.setSegmentSize(m_SegmentSizeForTemplate);
            if (!m_CharacteristicType.equals(Resource.getString("CUSTOM"))) {
                if (m_CharacteristicType.equals(Resource
                        .getString("MULTIMEDIA"))) {
                    m_ReadAhead = 8;
                    template.setReadAhead(m_ReadAhead);
                } else if (m_CharacteristicType.equals(Resource
                        .getString("FILE_SYSTEM"))) {
                    m_ReadAhead = 1;
                    template.setReadAhead(m_ReadAhead);
                } else if (m_CharacteristicType.equals(Resource
                        .getString("DATABASE"))) {
                    m_ReadAhead = 0;
                    template.setReadAhead(m_ReadAhead);
                }
            } else {
                template.setReadAhead(m_ReadAhead);
            }
            template.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        } else {
            // A spares-only template always reports zero unassigned drives.
            m_RemainingUnassignedDrives = 0;
            template.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }

        m_AutoConfigWizard.m_AreParametersValid = true;
        return template;
    }


    /**
     * Recomputes the total and caches it in m_NumberOfAllocatedDrives, which the label update and
     * the summary check read. Example: 3 groups of 4 drives plus 2 spares gives 14.
     */
    int getNumberOfAllocatedDrives() {
        m_NumberOfAllocatedDrives = (m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup)
                + m_HotSpareDrives;

        return m_NumberOfAllocatedDrives;
    }


    /**
     * Index 0 is always the placeholder and entry i + 1 is level i of the wizard's list, so the
     * combo has one more entry than there are RAID levels.
     */
    private void setupRaidLevelVector() {
        RAIDLevel raidLevel;
        int size = m_AutoConfigWizard.m_AutoConfigRaidLevels.length;
        String displayString;

        m_RaidLevelVector.insertElementAt(Resource.getString("SELECT_RAID_LEVEL"), 0);

        for (int i = 0; i < size; i++) {
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[i];
            displayString = CreateVolumeConstants
                    .getDisplayStringFor(raidLevel);
            m_RaidLevelVector.add(i + 1, displayString);
        }
    }


    /**
     * Writes the minimum drive count resource for the selected level (0, 1, 3 or 5) into the RAID
     * label. Only raidLevelChangedAction calls it, after a real level has been chosen.
     */
    private void getMinimumDriveCountString() {
        Object[] messageArgs = new Object[1];

        switch (m_SelectedRAIDLevelValue) {
        case 0:
            messageArgs[0] = Resource.getString("RAID0_MINIMUM_DRIVES");
            break;

        case 1:
            messageArgs[0] = Resource.getString("RAID1_MINIMUM_DRIVES");
            break;

        case 3:
            messageArgs[0] = Resource.getString("RAID3_MINIMUM_DRIVES");
            break;

        case 5:
            messageArgs[0] = Resource.getString("RAID5_MINIMUM_DRIVES");
            break;
        }
        m_RaidLevelLabel.setText(MessageFormat.format(Resource
                .getString("RAID_LEVEL_LABEL_REQUIRED_DRIVES"), messageArgs));
    }

} // End of AutoConfigCustomizePanel class
