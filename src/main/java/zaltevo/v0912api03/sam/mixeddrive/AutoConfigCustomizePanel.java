/*
 * Builds and runs one customize page of an automatic storage configuration wizard. On it the user
 * picks a RAID level, a number of volume groups, drives per group, hot spares, equal-capacity
 * volumes and an I/O characteristic type for one drive type. Combo box and spin box events go to
 * itemStateChanged and stateChanged, which copy the shown numbers into fields, keep running totals
 * of allocated and unassigned drives, and warn when a value passes its limit. The Show Summary
 * button runs getValidatedTemplate, which rereads every control, checks the combination, sets the
 * wizard's m_AreParametersValid flag and returns an AutoConfigTemplate. Only when that flag is
 * true is the template stored in m_AutoConfigTemplates and a summary worker started. All controls
 * are built before any listener is attached, and listeners are attached only when at least one
 * drive is available.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.util.VolumeUsagePanel;
import zaltevo.v0912api03.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.AutoConfigCandidateList;
import zaltevo.v0912api03.symbol.AutoConfigTemplate;
import zaltevo.v0912api03.symbol.FeatureParams;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RAIDLevel;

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
 * Acts as the single listener for the RAID level combo box, the four spin boxes and the two
 * buttons; setupComponentAvailability registers it, and each handler tells the sources apart by
 * comparing the event source with the fields.
 */
class AutoConfigCustomizePanel extends JPanel
        implements ActionListener, ItemListener, ChangeListener
{
    /**
     * Holds the vertical stack built in buildVolumeGroupsPanel, placed in its NORTH region: help
     * text first, then volume group controls, then volume controls.
     */
    JPanel m_CustomizeComponentsPanel = new JPanel(new BorderLayout());

    /**
     * Inserted into the error shown when Show Summary is pressed while drives are available but
     * none are allocated.
     */
    String m_DriveName;
    /**
     * Compared with 2, 3 and 4 to choose the physical drive type, the wizard's available-drive
     * count and the wizard field that receives the characteristic string. Any other value leaves
     * all three untouched.
     */
    int m_DriveType;

    int m_SegmentSizeForTemplate;                                   //default segment size is 64K
    /**
     * Read-ahead value placed in the template. getValidatedTemplate overwrites it with a fixed
     * value for every characteristic type except custom.
     */
    int m_ReadAhead;

    /**
     * Value of the RAIDLevel matched from the combo box text, or -1 while no known level is
     * selected. getValidatedTemplate and getMinimumDriveCountString both switch on it.
     */
    int m_SelectedRAIDLevelValue;
    /**
     * Holds one of the localized strings FILE_SYSTEM, MULTIMEDIA, DATABASE or CUSTOM. Every branch
     * that depends on it compares it with those Resource strings by exact equality, so it must
     * hold exactly one of them for any branch to match.
     */
    String m_CharacteristicType;

    JLabel m_SegmentSizeLabel = new JLabel();
    JLabel m_CharacteristicLabel = new JLabel();
    JLabel m_CacheReadAheadLabel = new JLabel();

    /**
     * Drive count this panel was built for. getValidatedTemplate may replace it with the wizard's
     * count for the current drive type.
     */
    int m_NumberOfAvailableDrives;
    /**
     * Cached result of getNumberOfAllocatedDrives, which is groups times drives per group plus hot
     * spares. updateAllocatedDrivesLabel shows this cached value, so it must be refreshed before
     * that call.
     */
    int m_NumberOfAllocatedDrives;

    /**
     * Restored into the dialog's segment size combo box when the dialog is opened while the custom
     * characteristic type is in force.
     */
    int m_SegmentSizeComboBoxIndex;

    private JPanel m_BuildVolumesPanel = new JPanel();
    private VolumeUsagePanel m_VolumeUsagePanel;

    /**
     * These three mirror their spin boxes. stateChanged updates them one at a time, and
     * getValidatedTemplate rereads all three straight from the controls.
     */
    private int m_DrivesPerVolumeGroup;
    private int m_HotSpareDrives;
    private int m_EqualSizedVolumes;

    /**
     * Limits read from the array's feature parameters during construction. They set spin box
     * maximums and the thresholds for the exceeded warnings.
     */
    private int m_MaximumHotSpares;
    private int m_TotalEqualCapacityVolumes;
    private int m_NumberOfVolumeGroups;
    /**
     * Available minus allocated drives, floored at zero. updateAllocatedDrivesLabel recomputes it,
     * and the template receives it as the unassigned drive count.
     */
    private int m_RemainingUnassignedDrives;

    private String m_SelectedRAIDLevelString;

    /**
     * True while allocated drives exceed available drives. It drives the red styling of the total
     * label and the choice of error message in getValidatedTemplate.
     */
    private boolean m_IsAvailableExceeded;

    private SpinBox m_EqualCapacitySpinBox = new SpinBox();
    private SpinBox m_VolumeGroupsSpinBox = new SpinBox();
    private SpinBox m_DrivesPerGroupSpinBox = new SpinBox();
    private SpinBox m_HotSpareDrivesSpinBox = new SpinBox();

    /**
     * Replaced by a new dialog on every press of the characteristic button.
     */
    private ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;

    private JComboBox m_RAIDLevelComboBox;

    AutoConfigWizard m_AutoConfigWizard;
    private AutoConfigCustomizeCard m_CustomizeCard;
    /**
     * Set to a one-element array holding the last template that passed validation, just before the
     * summary worker is started.
     */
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

    private QuickHelpButton m_AllocatingCapacityQuickHelpButton;
    private QuickHelpButton m_RAIDLevelQuickHelpButton;
    private QuickHelpButton m_CharacteristicsQuickHelpButton;

    /**
     * Combo box model: the select prompt at index 0, followed by one display string for each RAID
     * level the wizard offers.
     */
    private Vector m_RaidLevelVector = new Vector();

    /**
     * Original foreground of the total allocated label, saved before any red styling so it can be
     * restored.
     */
    private Color m_LabelColor;

    private FeatureParams m_FeatureParams;


    /**
     * Stores the wizard, the card and the drive count before building anything.
     * buildVolumeGroupsPanel reads the wizard's facade and help broker and sizes the spin boxes
     * from the drive count.
     */
    AutoConfigCustomizePanel(AutoConfigCustomizeCard customizeCard,
                             AutoConfigWizard autoConfigWizard,
                             int numberOfAvailableDrives)
    {
       m_AutoConfigWizard = autoConfigWizard;
       m_CustomizeCard = customizeCard;
       m_NumberOfAvailableDrives = numberOfAvailableDrives;

       buildVolumeGroupsPanel();
    }


    /**
     * Lays out the help text and the volume group controls, calls buildVolumesPanel for the volume
     * section, stacks the three parts vertically, then enables or wires the controls. In the
     * volume group grid, column 0 holds the volume group count, column 1 holds the drives per
     * group, hot spare, total and unassigned rows, and column 2 holds the bold allocated figures.
     * Rows run from 0 for the available-drive heading to 10 for the remaining unassigned drives.
     */
    void buildVolumeGroupsPanel()
    {
       Container textPanel = new JPanel();
       JPanel volumeGroupsPanel = new JPanel();

       JLabel groupsAvailable = new JLabel();
       JLabel groupsAllocated = new JLabel();
       JLabel drivesPerGroupLabel = new JLabel();
       JLabel numberOfVolumeGroupsLabel = new JLabel();
       JLabel hotSpareDrivesLabel = new JLabel();
       JLabel unassignedDrivesLabel = new JLabel();

       // Reused for every single-argument MessageFormat call in this method.
       Object[] args = new Object[1];

       // The text area takes the outer panel's background so it reads as plain text rather than an
       // input field.
       JComponent customizeText = new TextAreaNoFocus(m_CustomizeComponentsPanel.getBackground(), Resource.getString("AUTO_CONFIG_CUSTOMIZE_CARD_TEXT"));

       Insets insetsIndent = new Insets(0, 20, 0, 0);
       Insets insetsZero = new Insets(0, 0, 0, 0);

       Container vBox = Box.createVerticalBox();

       // Feature limits must be read before buildVolumesPanel runs, because it sets the
       // equal-capacity spin box maximum from m_TotalEqualCapacityVolumes; the hot spare spin box
       // later takes m_MaximumHotSpares as its maximum.
       m_FeatureParams = m_AutoConfigWizard.m_Facade.getStorageArrayInfo().getFeatureParameters();
       m_MaximumHotSpares = m_FeatureParams.getMaxHotSpares();
       m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();
       buildVolumesPanel();

       textPanel.setLayout(new GridBagLayout());

       customizeText.setBorder(BorderFactory.createEmptyBorder(0, 15, 5, 12));
       m_AllocatingCapacityQuickHelpButton = new QuickHelpButton(
                                                      Resource.getString("QUICK_HELP_CAPACITY_JBUTTON_LABEL"),
                                                      "fatip_allocating_capacity",
                                                      m_AutoConfigWizard.m_HelpBroker);

       m_AllocatingCapacityQuickHelpButton.setEnabled(true);
 

		 // The help text spans the full width on row 0 and stretches horizontally; the quick help
		 // button sits below it on row 1, anchored left.
		 GridBagConstraints customizeConstraints = new GridBagConstraints();
       customizeConstraints.gridx = 0;
       customizeConstraints.gridy = 0;
       customizeConstraints.gridwidth = customizeConstraints.REMAINDER;
       customizeConstraints.fill = customizeConstraints.HORIZONTAL;
       customizeConstraints.weightx = 1.0;
       customizeConstraints.weighty = 0;
       customizeConstraints.insets = insetsZero;
       ((GridBagLayout)textPanel.getLayout()).setConstraints(customizeText, customizeConstraints);
       textPanel.add(customizeText);

       GridBagConstraints quickHelpConstraints = new GridBagConstraints();
       quickHelpConstraints.gridwidth = quickHelpConstraints.REMAINDER;
       quickHelpConstraints.anchor = quickHelpConstraints.WEST;
      quickHelpConstraints.gridx = 0;
       quickHelpConstraints.gridy = 1;
       quickHelpConstraints.weightx = 1.0;
       quickHelpConstraints.weighty = 0;
       quickHelpConstraints.insets = new Insets(0, 11, 5, 0);
       ((GridBagLayout)textPanel.getLayout()).setConstraints(m_AllocatingCapacityQuickHelpButton, quickHelpConstraints);
       textPanel.add(m_AllocatingCapacityQuickHelpButton);

       vBox.add(textPanel);

       Box.createHorizontalStrut(5);

       volumeGroupsPanel.setLayout(new GridBagLayout());
       volumeGroupsPanel.setBorder(new TitledBorder(Resource.getString("VOLUME_GROUPS_PANEL_BORDER")));

       // The same available-drive count fills this heading and the total label at row 9.
       args[0] = Integer.toString(m_NumberOfAvailableDrives);
       groupsAvailable.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_LABEL"), args));

       GridBagConstraints labelAvailableGroupsConstraints = new GridBagConstraints();
       labelAvailableGroupsConstraints.gridx = 0;
       labelAvailableGroupsConstraints.gridy = 0;
       labelAvailableGroupsConstraints.gridwidth = labelAvailableGroupsConstraints.REMAINDER;
       labelAvailableGroupsConstraints.anchor = labelAvailableGroupsConstraints.WEST;
       labelAvailableGroupsConstraints.weightx = 1.0;
       labelAvailableGroupsConstraints.weighty = 0;
       labelAvailableGroupsConstraints.insets = new Insets(0, 15, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(groupsAvailable, labelAvailableGroupsConstraints);
       volumeGroupsPanel.add(groupsAvailable);

       m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),
                                                                    "fa_raidlevel",
                                                                    m_AutoConfigWizard.m_HelpBroker);

       GridBagConstraints quickHelpRaidLevelConstraints = new GridBagConstraints();
       quickHelpRaidLevelConstraints.gridwidth = quickHelpRaidLevelConstraints.REMAINDER;
       quickHelpRaidLevelConstraints.anchor = quickHelpRaidLevelConstraints.WEST;
       quickHelpRaidLevelConstraints.gridx = 0;
       quickHelpRaidLevelConstraints.gridy = 1;
       quickHelpRaidLevelConstraints.weightx = 1.0;
       quickHelpRaidLevelConstraints.weighty = 0;
       quickHelpRaidLevelConstraints.insets = new Insets(0, 11, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_RAIDLevelQuickHelpButton, quickHelpRaidLevelConstraints);
       volumeGroupsPanel.add(m_RAIDLevelQuickHelpButton);

       
       m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));
       // With setLabelFor below, the label's mnemonic moves keyboard focus to the combo box.
       m_RaidLevelLabel.setDisplayedMnemonic(Resource.getChar("RAID_LEVEL_LABEL_MNEMONIC"));

       GridBagConstraints raidLevelLabelConstraints = new GridBagConstraints();
       raidLevelLabelConstraints.gridwidth = raidLevelLabelConstraints.REMAINDER;
       raidLevelLabelConstraints.anchor = raidLevelLabelConstraints.WEST;
       raidLevelLabelConstraints.gridx = 0;
       raidLevelLabelConstraints.gridy = 2;
       raidLevelLabelConstraints.weightx = 1.0;
       raidLevelLabelConstraints.weighty = 0;
       raidLevelLabelConstraints.insets = new Insets(5, 15, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_RaidLevelLabel, raidLevelLabelConstraints);
       volumeGroupsPanel.add(m_RaidLevelLabel);

       // The vector must be filled before the combo box is created from it.
       setupRaidLevelVector();
       m_RAIDLevelComboBox = new JComboBox(m_RaidLevelVector);
       m_RAIDLevelComboBox.setMaximumRowCount(5);

       m_RaidLevelLabel.setLabelFor(m_RAIDLevelComboBox);
       m_RAIDLevelComboBox.requestFocus();

       // No level counts as selected until raidLevelChangedAction matches the combo box text to a
       // known RAID level.
       m_SelectedRAIDLevelValue = -1;

       GridBagConstraints comboBoxConstraints = new GridBagConstraints();
       comboBoxConstraints.gridwidth = comboBoxConstraints.REMAINDER;
       comboBoxConstraints.anchor = comboBoxConstraints.WEST;
       comboBoxConstraints.gridx = 0;
       comboBoxConstraints.gridy = 3;
       comboBoxConstraints.weightx = 1.0;
       comboBoxConstraints.weighty = 0;
       comboBoxConstraints.insets = new Insets(5, 15, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_RAIDLevelComboBox, comboBoxConstraints);
       volumeGroupsPanel.add(m_RAIDLevelComboBox);

       // Bold column heading over the allocated figures in column 2.
       groupsAllocated.setText(Resource.getString("ALLOCATED_DRIVES_LABEL"));
       String allocatedFontName = groupsAllocated.getFont().getName();
       int allocatedSize = groupsAllocated.getFont().getSize();
       groupsAllocated.setFont(new Font(allocatedFontName, Font.BOLD, allocatedSize));

       GridBagConstraints labelGroupsAllocatedConstraints = new GridBagConstraints();
       labelGroupsAllocatedConstraints.gridwidth = labelGroupsAllocatedConstraints.REMAINDER;
       labelGroupsAllocatedConstraints.anchor = labelGroupsAllocatedConstraints.WEST;
       labelGroupsAllocatedConstraints.gridx = 2;
       labelGroupsAllocatedConstraints.gridy = 4;
       labelGroupsAllocatedConstraints.weightx = 1.0;
       labelGroupsAllocatedConstraints.weighty = 0;
       labelGroupsAllocatedConstraints.insets = insetsIndent;
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(groupsAllocated, labelGroupsAllocatedConstraints);
       volumeGroupsPanel.add(groupsAllocated);

       numberOfVolumeGroupsLabel.setText(Resource.getString("NUMBER_OF_VOLUME_GROUPS_LABEL"));
       numberOfVolumeGroupsLabel.setDisplayedMnemonic(Resource.getChar("NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));

       GridBagConstraints labelNumberOfVolumeGroupsConstraints = new GridBagConstraints();
       labelNumberOfVolumeGroupsConstraints.gridwidth = 1;
       labelNumberOfVolumeGroupsConstraints.gridx = 0;
       labelNumberOfVolumeGroupsConstraints.gridy = 5;
       // Count labels on row 5 sit above their spin boxes on row 6. The volume groups column does
       // not stretch, while the drives per group column takes the extra width.
       labelNumberOfVolumeGroupsConstraints.anchor = labelNumberOfVolumeGroupsConstraints.EAST;
       labelNumberOfVolumeGroupsConstraints.weightx = 0;
       labelNumberOfVolumeGroupsConstraints.weighty = 0;
       labelNumberOfVolumeGroupsConstraints.insets = new Insets(0, 15, 5, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(numberOfVolumeGroupsLabel, labelNumberOfVolumeGroupsConstraints);
       volumeGroupsPanel.add(numberOfVolumeGroupsLabel);

       drivesPerGroupLabel.setText(Resource.getString("DRIVES_PER_VOLUME_GROUP_LABEL"));
       drivesPerGroupLabel.setDisplayedMnemonic(Resource.getChar("DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));


       GridBagConstraints labelDrivesPerGroupConstraints = new GridBagConstraints();
       labelDrivesPerGroupConstraints.anchor = labelDrivesPerGroupConstraints.EAST;
       labelDrivesPerGroupConstraints.gridwidth = 1;
       labelDrivesPerGroupConstraints.gridx = 1;
       labelDrivesPerGroupConstraints.gridy = 5;
       labelDrivesPerGroupConstraints.weightx = 1.0;
       labelDrivesPerGroupConstraints.weighty = 0;
       labelDrivesPerGroupConstraints.insets = new Insets(0, 0, 5, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(drivesPerGroupLabel, labelDrivesPerGroupConstraints);
       volumeGroupsPanel.add(drivesPerGroupLabel);

       // Both count spin boxes are capped at the available drive count. With zero drives the
       // maximum is zero and setupComponentAvailability disables them.
       m_VolumeGroupsSpinBox.setMinimum(0);
       m_VolumeGroupsSpinBox.setMaximum(m_NumberOfAvailableDrives);
       m_VolumeGroupsSpinBox.setPosition(0);

       GridBagConstraints volumeGroupsSpinBoxConstraints = new GridBagConstraints();
       volumeGroupsSpinBoxConstraints.gridwidth = 1;
       volumeGroupsSpinBoxConstraints.anchor = volumeGroupsSpinBoxConstraints.EAST;
       volumeGroupsSpinBoxConstraints.weightx = 0.0;
       volumeGroupsSpinBoxConstraints.weighty = 0.0;
       volumeGroupsSpinBoxConstraints.gridx = 0;
       volumeGroupsSpinBoxConstraints.gridy = 6;
       volumeGroupsSpinBoxConstraints.insets = insetsZero;
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_VolumeGroupsSpinBox, volumeGroupsSpinBoxConstraints);
       m_VolumeGroupsSpinBox.setWatchEnterKey(false);
       volumeGroupsPanel.add(m_VolumeGroupsSpinBox);

       numberOfVolumeGroupsLabel.setLabelFor(m_VolumeGroupsSpinBox);

       m_DrivesPerGroupSpinBox.setMinimum(0);
       m_DrivesPerGroupSpinBox.setMaximum(m_NumberOfAvailableDrives);
       m_DrivesPerGroupSpinBox.setPosition(0);

       GridBagConstraints drivesPerGroupSpinBoxConstraints = new GridBagConstraints();
       drivesPerGroupSpinBoxConstraints.gridwidth = drivesPerGroupSpinBoxConstraints.RELATIVE;
       drivesPerGroupSpinBoxConstraints.anchor = drivesPerGroupSpinBoxConstraints.EAST;
       drivesPerGroupSpinBoxConstraints.gridx = 1;
       drivesPerGroupSpinBoxConstraints.gridy = 6;
       drivesPerGroupSpinBoxConstraints.weightx = 1.0;
       drivesPerGroupSpinBoxConstraints.weighty = 0;
       drivesPerGroupSpinBoxConstraints.insets = insetsZero;
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_DrivesPerGroupSpinBox, drivesPerGroupSpinBoxConstraints);
       m_DrivesPerGroupSpinBox.setWatchEnterKey(false);
       volumeGroupsPanel.add(m_DrivesPerGroupSpinBox);

       drivesPerGroupLabel.setLabelFor(m_DrivesPerGroupSpinBox);

       // Shows groups times drives per group. stateChanged and getValidatedTemplate rewrite it;
       // for example, 3 groups of 4 drives shows 12.
       m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(0));
       String allocatedDrivesPerGroupFontName = m_AllocatedDrivesPerGroupLabel.getFont().getName();
       int allocatedDrivesPerGroupFontSize = m_AllocatedDrivesPerGroupLabel.getFont().getSize();
       m_AllocatedDrivesPerGroupLabel.setFont(new Font(allocatedDrivesPerGroupFontName, Font.BOLD, allocatedDrivesPerGroupFontSize));

       GridBagConstraints allocatedDrivesPerGroupLabelConstraints = new GridBagConstraints();
       allocatedDrivesPerGroupLabelConstraints.anchor = allocatedDrivesPerGroupLabelConstraints.WEST;
       allocatedDrivesPerGroupLabelConstraints.gridwidth = allocatedDrivesPerGroupLabelConstraints.REMAINDER;
       allocatedDrivesPerGroupLabelConstraints.gridx = 2;
       allocatedDrivesPerGroupLabelConstraints.gridy = 6;
       allocatedDrivesPerGroupLabelConstraints.weightx = 1.0;
       allocatedDrivesPerGroupLabelConstraints.weighty = 0;
       allocatedDrivesPerGroupLabelConstraints.insets = insetsIndent;
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_AllocatedDrivesPerGroupLabel, allocatedDrivesPerGroupLabelConstraints);
       volumeGroupsPanel.add(m_AllocatedDrivesPerGroupLabel);

       hotSpareDrivesLabel.setText(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
       hotSpareDrivesLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_LABEL_MNEMONIC"));

       GridBagConstraints labelHotSpareDrivesConstraints = new GridBagConstraints();
       labelHotSpareDrivesConstraints.gridwidth = 1;
       labelHotSpareDrivesConstraints.anchor = labelHotSpareDrivesConstraints.EAST;
       labelHotSpareDrivesConstraints.gridx = 1;
       labelHotSpareDrivesConstraints.gridy = 7;
       labelHotSpareDrivesConstraints.weightx = 1.0;
       labelHotSpareDrivesConstraints.weighty = 0;
       labelHotSpareDrivesConstraints.insets = new Insets(10, 0, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(hotSpareDrivesLabel, labelHotSpareDrivesConstraints);
       volumeGroupsPanel.add(hotSpareDrivesLabel);

       // Capped by the array's hot spare limit, not by the drive count.
       m_HotSpareDrivesSpinBox.setMinimum(0);
       m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
       m_HotSpareDrivesSpinBox.setPosition(0);

       GridBagConstraints spinBoxConstraints = new GridBagConstraints();
       spinBoxConstraints.gridwidth = spinBoxConstraints.RELATIVE;
       spinBoxConstraints.anchor = spinBoxConstraints.EAST;
       spinBoxConstraints.gridx = 1;
       spinBoxConstraints.gridy = 8;
       spinBoxConstraints.weightx = 1.0;
       spinBoxConstraints.weighty = 0;
       spinBoxConstraints.insets = new Insets(5, 0, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_HotSpareDrivesSpinBox, spinBoxConstraints);
       m_HotSpareDrivesSpinBox.setWatchEnterKey(false);
       volumeGroupsPanel.add(m_HotSpareDrivesSpinBox);

       hotSpareDrivesLabel.setLabelFor(m_HotSpareDrivesSpinBox);

       // Mirrors the hot spare spin box value; spares count toward the allocated total shown below
       // it.
       m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(0));
       String allocatedHotSpareDrivesFontName = m_AllocatedHotSpareDrivesLabel.getFont().getName();
       int allocatedHotSpareDrivesFontSize = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
       m_AllocatedHotSpareDrivesLabel.setFont(new Font(allocatedHotSpareDrivesFontName, Font.BOLD, allocatedHotSpareDrivesFontSize));

       GridBagConstraints allocatedHotSpareDrivesLabelConstraints = new GridBagConstraints();
       allocatedHotSpareDrivesLabelConstraints.anchor = allocatedHotSpareDrivesLabelConstraints.WEST;
       allocatedHotSpareDrivesLabelConstraints.gridwidth = allocatedHotSpareDrivesLabelConstraints.REMAINDER;
       allocatedHotSpareDrivesLabelConstraints.gridx = 2;
       allocatedHotSpareDrivesLabelConstraints.gridy = 8;
       allocatedHotSpareDrivesLabelConstraints.weightx = 1.0;
       allocatedHotSpareDrivesLabelConstraints.weighty = 0;
       allocatedHotSpareDrivesLabelConstraints.insets = insetsIndent;
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_AllocatedHotSpareDrivesLabel, allocatedHotSpareDrivesLabelConstraints);
       volumeGroupsPanel.add(m_AllocatedHotSpareDrivesLabel);

       args[0] = Integer.toString(m_NumberOfAvailableDrives);
       m_TotalDrivesLabel.setText(MessageFormat.format(Resource.getString("TOTAL_DRIVES_LABEL"), args));

       GridBagConstraints labelTotalDrivesConstraints = new GridBagConstraints();
       labelTotalDrivesConstraints.gridwidth = 1;
       labelTotalDrivesConstraints.anchor = labelTotalDrivesConstraints.EAST;
       labelTotalDrivesConstraints.gridx = 1;
       labelTotalDrivesConstraints.gridy = 9;
       labelTotalDrivesConstraints.weightx = 1.0;
       labelTotalDrivesConstraints.weighty = 0;
       labelTotalDrivesConstraints.insets = new Insets(5, 0, 5, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_TotalDrivesLabel, labelTotalDrivesConstraints);
       volumeGroupsPanel.add(m_TotalDrivesLabel);

       m_AllocatedTotalDrivesLabel.setText(Integer.toString(0));
       // Starts without an icon. updateAllocatedDrivesLabel adds the error icon, placed after the
       // number, only while allocation exceeds the available drives.
       m_AllocatedTotalDrivesLabel.setIcon(null);
       m_AllocatedTotalDrivesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
       m_AllocatedTotalDrivesLabel.setHorizontalTextPosition(SwingConstants.LEADING);
       // Saved here, before any red styling, so updateAllocatedDrivesLabel can return to it.
       m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();

       String allocatedTotalDrivesFontName = m_AllocatedTotalDrivesLabel.getFont().getName();
       int allocatedTotalDrivesFontSize = m_AllocatedTotalDrivesLabel.getFont().getSize();
       m_AllocatedTotalDrivesLabel.setFont(new Font(allocatedTotalDrivesFontName, Font.BOLD, allocatedTotalDrivesFontSize));

       GridBagConstraints allocatedTotalDrivesLabelConstraints = new GridBagConstraints();
       allocatedTotalDrivesLabelConstraints.gridwidth = allocatedTotalDrivesLabelConstraints.REMAINDER;
       allocatedTotalDrivesLabelConstraints.anchor = allocatedTotalDrivesLabelConstraints.WEST;
       allocatedTotalDrivesLabelConstraints.gridx = 2;
       allocatedTotalDrivesLabelConstraints.gridy = 9;
       allocatedTotalDrivesLabelConstraints.weightx = 1.0;
       allocatedTotalDrivesLabelConstraints.weighty = 0;
       allocatedTotalDrivesLabelConstraints.insets = new Insets(5, 20, 5, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_AllocatedTotalDrivesLabel, allocatedTotalDrivesLabelConstraints);
       volumeGroupsPanel.add(m_AllocatedTotalDrivesLabel);

       unassignedDrivesLabel.setText(Resource.getString("REMAINING_UNASSIGNED_DRIVES_LABEL"));

       GridBagConstraints labelUnassignedDrivesConstraints = new GridBagConstraints();
       labelUnassignedDrivesConstraints.gridwidth = 1;
       labelUnassignedDrivesConstraints.anchor = labelUnassignedDrivesConstraints.EAST;
       labelUnassignedDrivesConstraints.gridx = 1;
       labelUnassignedDrivesConstraints.gridy = 10;
       labelUnassignedDrivesConstraints.weightx = 1.0;
       labelUnassignedDrivesConstraints.weighty = 0;
       labelUnassignedDrivesConstraints.insets = new Insets(5, 0, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(unassignedDrivesLabel, labelUnassignedDrivesConstraints);
       volumeGroupsPanel.add(unassignedDrivesLabel);

       // Starts equal to the available drive count, since nothing is allocated yet.
       m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_NumberOfAvailableDrives));
       String allocationUnassignedDrivesFontName = m_AllocationUnassignedDrivesLabel.getFont().getName();
       int allocationUnassignedDrivesFontSize = m_AllocationUnassignedDrivesLabel.getFont().getSize();
       m_AllocationUnassignedDrivesLabel.setFont(new Font(allocationUnassignedDrivesFontName,Font.BOLD,allocationUnassignedDrivesFontSize));

       GridBagConstraints labelAllocationUnassignedDrivesConstraints = new GridBagConstraints();
       labelAllocationUnassignedDrivesConstraints.gridwidth = labelAllocationUnassignedDrivesConstraints.REMAINDER;
       labelAllocationUnassignedDrivesConstraints.anchor = labelAllocationUnassignedDrivesConstraints.WEST;
       labelAllocationUnassignedDrivesConstraints.gridx = 2;
       labelAllocationUnassignedDrivesConstraints.gridy = 10;
       labelAllocationUnassignedDrivesConstraints.weightx = 1.0;
       labelAllocationUnassignedDrivesConstraints.weighty = 0;
       labelAllocationUnassignedDrivesConstraints.insets = new Insets(5, 20, 0, 0);
       ((GridBagLayout)volumeGroupsPanel.getLayout()).setConstraints(m_AllocationUnassignedDrivesLabel, labelAllocationUnassignedDrivesConstraints);
       volumeGroupsPanel.add(m_AllocationUnassignedDrivesLabel);

       // The order of these adds fixes the screen order: text, volume group section, then volume
       // section with the summary button at the bottom.
       vBox.add(volumeGroupsPanel);
       vBox.add(m_BuildVolumesPanel);
       m_CustomizeComponentsPanel.add(vBox, BorderLayout.NORTH);
       // Must run last, because it touches the combo box, the spin boxes and both buttons built
       // above and in buildVolumesPanel.
       setupComponentAvailability();
    }


    /**
     * Builds the volume section: the equal-capacity volume count, the I/O characteristic type with
     * its read-ahead and segment size, a button to change the type, and the Show Summary button in
     * a right-aligned row below. Its starting values match the file system defaults that
     * setIOCharacteristicValues(false) also sets.
     */
    public void buildVolumesPanel()
    {
      JPanel equalSizedVolumesPanel = new JPanel();
      JPanel summaryDetailsPanel = new JPanel();

      JLabel equalCapacityVolumesLabel = new JLabel();

      Object[] args = new Object[1];
      Object[] segmentSizeArgs = new Object[2];

      m_BuildVolumesPanel.setLayout(new BorderLayout());
      summaryDetailsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      equalSizedVolumesPanel.setLayout(new GridBagLayout());
      equalSizedVolumesPanel.setBorder(new TitledBorder(Resource.getString("VOLUME_PANEL_BORDER")));

      equalCapacityVolumesLabel.setText(Resource.getString("EQUAL_CAPACITY_LABEL"));
      equalCapacityVolumesLabel.setDisplayedMnemonic(Resource.getChar("EQUAL_CAPACITY_LABEL_MNEMONIC"));

      GridBagConstraints labelEqualSizedVolumesConstraints = new GridBagConstraints();
      labelEqualSizedVolumesConstraints.gridwidth = labelEqualSizedVolumesConstraints.REMAINDER;
      labelEqualSizedVolumesConstraints.anchor = labelEqualSizedVolumesConstraints.WEST;
      labelEqualSizedVolumesConstraints.gridx = 0;
      labelEqualSizedVolumesConstraints.gridy = 0;
      labelEqualSizedVolumesConstraints.weightx = 1.0;
      labelEqualSizedVolumesConstraints.weighty = 0;
      labelEqualSizedVolumesConstraints.insets = new Insets(0, 15, 5, 0);
      ((GridBagLayout)equalSizedVolumesPanel.getLayout()).setConstraints(equalCapacityVolumesLabel, labelEqualSizedVolumesConstraints);
      equalSizedVolumesPanel.add(equalCapacityVolumesLabel);

      // The maximum is the per-group volume limit from the feature parameters, so
      // m_TotalEqualCapacityVolumes must already be set when this runs.
      m_EqualCapacitySpinBox.setMinimum(0);
      m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
      m_EqualCapacitySpinBox.setPosition(0);

      GridBagConstraints spinBoxEqualCapacityConstraints = new GridBagConstraints();
      spinBoxEqualCapacityConstraints.gridx = 0;
      spinBoxEqualCapacityConstraints.gridy = 1;
      spinBoxEqualCapacityConstraints.weightx = 1.0;
      spinBoxEqualCapacityConstraints.weighty = 0;
      spinBoxEqualCapacityConstraints.gridwidth = spinBoxEqualCapacityConstraints.REMAINDER;
      spinBoxEqualCapacityConstraints.anchor = spinBoxEqualCapacityConstraints.WEST;
      spinBoxEqualCapacityConstraints.insets = new Insets(0, 15, 5, 0);
      ((GridBagLayout)equalSizedVolumesPanel.getLayout()).setConstraints(m_EqualCapacitySpinBox, spinBoxEqualCapacityConstraints);
      equalCapacityVolumesLabel.setLabelFor(m_EqualCapacitySpinBox);
      equalSizedVolumesPanel.add(m_EqualCapacitySpinBox);
      m_EqualCapacitySpinBox.setWatchEnterKey(false);

      m_CharacteristicsQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL"),
                                                                         "fa_iochartype",
                                                                         m_AutoConfigWizard.m_HelpBroker);

      GridBagConstraints quickHelpConstraints = new GridBagConstraints();
      quickHelpConstraints.gridwidth = quickHelpConstraints.REMAINDER;
      quickHelpConstraints.anchor = quickHelpConstraints.WEST;
      quickHelpConstraints.gridx = 0;
      quickHelpConstraints.gridy = 2;
      quickHelpConstraints.weightx = 1.0;
      quickHelpConstraints.weighty = 0;
      quickHelpConstraints.insets = new Insets(0, 11, 0, 0);
      ((GridBagLayout)equalSizedVolumesPanel.getLayout()).setConstraints(m_CharacteristicsQuickHelpButton, quickHelpConstraints);

      equalSizedVolumesPanel.add(m_CharacteristicsQuickHelpButton);

      // Default characteristic type. actionPerformed and getValidatedTemplate compare this field
      // by exact string.
      m_CharacteristicType = Resource.getString("FILE_SYSTEM");
      args[0] = m_CharacteristicType;

      m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args));

      GridBagConstraints labelCharacteristicTypeConstraints = new GridBagConstraints();
      labelCharacteristicTypeConstraints.gridwidth = labelCharacteristicTypeConstraints.REMAINDER;
      labelCharacteristicTypeConstraints.anchor = labelCharacteristicTypeConstraints.WEST;
      labelCharacteristicTypeConstraints.gridx = 0;
      labelCharacteristicTypeConstraints.gridy = 3;
      labelCharacteristicTypeConstraints.weightx = 1.0;
      labelCharacteristicTypeConstraints.weighty = 0;
      labelCharacteristicTypeConstraints.insets = new Insets(0, 15, 0, 0);
      ((GridBagLayout)equalSizedVolumesPanel.getLayout()).setConstraints(m_CharacteristicLabel, labelCharacteristicTypeConstraints);
      equalSizedVolumesPanel.add(m_CharacteristicLabel);

      // Initial read-ahead shown as 1, the same value getValidatedTemplate assigns for the file
      // system type.
      m_ReadAhead = 1;
      args[0] = Integer.toString(m_ReadAhead);
      m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), args));

      GridBagConstraints labelCacheReadAheadConstraints = new GridBagConstraints();
      labelCacheReadAheadConstraints.gridwidth = 1;
      labelCacheReadAheadConstraints.anchor = labelCacheReadAheadConstraints.WEST;
      labelCacheReadAheadConstraints.gridx = 0;
      labelCacheReadAheadConstraints.gridy = 4;
      labelCacheReadAheadConstraints.weightx = 1.0;
      labelCacheReadAheadConstraints.weighty = 0;
      labelCacheReadAheadConstraints.insets = new Insets(0, 20, 0, 0);
      ((GridBagLayout)equalSizedVolumesPanel.getLayout()).setConstraints(m_CacheReadAheadLabel, labelCacheReadAheadConstraints);
      equalSizedVolumesPanel.add(m_CacheReadAheadLabel);

      // 64 × 1024 = 65536, the file system segment size placed in the template; the label instead
      // shows the localized default string with a KB unit.
      m_SegmentSizeForTemplate = 64 * 1024;

      segmentSizeArgs[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
      segmentSizeArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
      m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSizeArgs));

      GridBagConstraints labelSegmentSizeConstraints = new GridBagConstraints();
      labelSegmentSizeConstraints.gridwidth = 1;
      labelSegmentSizeConstraints.anchor = labelSegmentSizeConstraints.WEST;
      labelSegmentSizeConstraints.gridx = 0;
      labelSegmentSizeConstraints.gridy = 5;
      labelSegmentSizeConstraints.weightx = 1.0;
      labelSegmentSizeConstraints.weighty = 0;
      labelSegmentSizeConstraints.insets = new Insets(0, 20, 0, 0);
      ((GridBagLayout)equalSizedVolumesPanel.getLayout()).setConstraints(m_SegmentSizeLabel, labelSegmentSizeConstraints);
      equalSizedVolumesPanel.add(m_SegmentSizeLabel);

      m_CharacteristicButton.setText(Resource.getString("CHANGE_IO_TYPE_BUTTON"));
      m_CharacteristicButton.setMnemonic(Resource.getChar("CHANGE_IO_TYPE_BUTTON_MNEMONIC"));

      // Spans rows 4 and 5 beside the read-ahead and segment size labels, anchored to the bottom
      // right.
      GridBagConstraints characteristicButtonConstraints = new GridBagConstraints();
      characteristicButtonConstraints.gridwidth = characteristicButtonConstraints.REMAINDER;
      characteristicButtonConstraints.gridheight = 2;
      characteristicButtonConstraints.anchor = characteristicButtonConstraints.SOUTHEAST;
      characteristicButtonConstraints.gridx = 3;
      characteristicButtonConstraints.gridy = 4;
      characteristicButtonConstraints.weightx = 1.0;
      characteristicButtonConstraints.weighty = 0;
      characteristicButtonConstraints.insets = new Insets(0, 0, 5, 0);
      ((GridBagLayout)equalSizedVolumesPanel.getLayout()).setConstraints(m_CharacteristicButton, characteristicButtonConstraints);
      equalSizedVolumesPanel.add(m_CharacteristicButton);

      m_ShowSummaryButton.setText(Resource.getString("SHOW_SUMMARY_BUTTON"));
      m_ShowSummaryButton.setMnemonic(Resource.getChar("SHOW_SUMMARY_BUTTON_MNEMONIC"));

      // The FlowLayout.RIGHT layout pushes the button to the right edge; the empty border set
      // below adds 12 pixels of space under it.
      summaryDetailsPanel.add(m_ShowSummaryButton);

      summaryDetailsPanel.setBorder(BorderFactory.createEmptyBorder(0,0,12,0));

      m_BuildVolumesPanel.add(equalSizedVolumesPanel, BorderLayout.NORTH);
      m_BuildVolumesPanel.add(summaryDetailsPanel, BorderLayout.SOUTH);
    }


    /**
     * Handles the two buttons. The characteristic button opens a new ChangeVolumeUsageDialog
     * preset to the current type. The summary button validates the current counts and starts
     * fetching a summary only if validation succeeds.
     */
    public void actionPerformed(ActionEvent e)
    {
      Object[] args = new Object[1];
      Object obj = e.getSource();

      // Because a new dialog is built each time, its controls start at their own defaults and must
      // be preset below before it is shown.
      if(obj == m_CharacteristicButton)
      {
         m_ChangeVolumeUsageDialog = null;
         m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog(m_AutoConfigWizard, this);

         m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel;

         // File system, multimedia and database each select their radio button, load fixed segment
         // and read-ahead values and lock both controls. The panel's type code is set to 1 for
         // file system, 3 for multimedia, 2 for database and 4 for custom. If the string matches
         // none of the four, the dialog opens with no preset.
         if(m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
         {
            m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_FileSystemRadioButton);
            m_VolumeUsagePanel.m_FileSystemRadioButton.setSelected(true);
            m_VolumeUsagePanel.setSegmentSizeAndReadAhead(3);

            m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
            m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);

            m_VolumeUsagePanel.m_CharacteristicType = 1;
         }
         else if(m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
         {
            m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_MultimediaRadioButton);
            m_VolumeUsagePanel.m_MultimediaRadioButton.setSelected(true);
            m_VolumeUsagePanel.setSegmentSizeAndReadAhead(1);

            m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
            m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);

            m_VolumeUsagePanel.m_CharacteristicType = 3;
          }
         else if(m_CharacteristicType.equals(Resource.getString("DATABASE")))
         {
            m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_DatabaseRadioButton);
            m_VolumeUsagePanel.m_DatabaseRadioButton.setSelected(true);
            m_VolumeUsagePanel.setSegmentSizeAndReadAhead(2);

            m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
            m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(false);

            m_VolumeUsagePanel.m_CharacteristicType = 2;
         }
         else if(m_CharacteristicType.equals(Resource.getString("CUSTOM")))
         {
            // Custom unlocks both controls and restores the last custom segment size index and
            // read-ahead value kept on this panel.
            m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_CustomRadioButton);
            m_VolumeUsagePanel.m_CustomRadioButton.setSelected(true);

            m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(true);
            m_VolumeUsagePanel.m_SegmentSizeComboBox.setSelectedIndex(m_SegmentSizeComboBoxIndex);

            m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled(true);
            m_VolumeUsagePanel.m_ReadAheadSpinBox.setPosition(m_ReadAhead);

            m_VolumeUsagePanel.m_CharacteristicType = 4;
         }

         // Shown only after every preset is applied.
         m_ChangeVolumeUsageDialog.setVisible(true);
      }
      else if(obj == m_ShowSummaryButton)
      {
         // Uses the counts last stored by stateChanged, not fresh spin box text; for example, 2
         // groups of 3 drives plus 1 spare gives 7.
         m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();

         // When drives are available but nothing is allocated, nothing is validated and no summary
         // starts. With zero available drives this check is skipped.
         if((m_NumberOfAvailableDrives != 0) && (m_NumberOfAllocatedDrives == 0))
         {
            args[0] = m_DriveName;

            String errMsg = MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), args);

            new MessageBox(m_AutoConfigWizard,
                            Resource.getString("INVALID_CONFIGURATION_TITLE"),
                            errMsg,
                            18,
                            4,
                            10).setVisible(true);
         }
         else
         {
            // The returned template is partial whenever validation fails, so the wizard flag, not
            // the return value, decides what happens next.
            AutoConfigTemplate autoConfigTemplate = getValidatedTemplate();

            if(m_AutoConfigWizard.m_AreParametersValid)
            {
              // The summary path always carries exactly one template.
              m_AutoConfigTemplates = new AutoConfigTemplate[1];
              m_AutoConfigTemplates[0] = autoConfigTemplate;

              getAutoConfigSummaryCandidate();
            }
         }
      }
   }


   /**
    * Creates a worker bound to this panel, the wizard and the wizard's facade, then calls start on
    * it. No result comes back through this method.
    */
   void getAutoConfigSummaryCandidate()
   {
      AutoConfigCustomizePanelClosure autoConfigCandidateWorker;

      autoConfigCandidateWorker = new AutoConfigCustomizePanelClosure(this,
                                                                      m_AutoConfigWizard,
                                                                      m_AutoConfigWizard.m_Facade);
      autoConfigCandidateWorker.start();
   }


   /**
    * Resets the characteristic type to the default for the chosen RAID level. RAID 3 gets
    * multimedia with 128 × 1024 = 131072 byte segments; any other level gets file system with 64 ×
    * 1024 = 65536. It rewrites the three labels from localized strings and copies the type to the
    * wizard's field for this drive type. A custom type chosen earlier through the dialog is
    * replaced, so changing the RAID level discards it.
    */
   void setIOCharacteristicValues(boolean raid3Selected)
   {
      Object args[] = new Object[1];
      Object segmentSizeArgs[] = new Object[2];

      String segmentSizeString;
      String readAheadString;

      if(!raid3Selected)
      {
         m_CharacteristicType = Resource.getString("FILE_SYSTEM");

         m_SegmentSizeForTemplate = 64 * 1024;
         segmentSizeString = Resource.getString("DEFAULT_SEGMENT_SIZE");

         readAheadString = Resource.getString("FILE_SYSTEM_DEFAULT_READ_AHEAD");
      }
      else
      {
         m_CharacteristicType = Resource.getString("MULTIMEDIA");

         m_SegmentSizeForTemplate = 128 * 1024;
         segmentSizeString = Resource.getString("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");

         readAheadString = Resource.getString("MULTIMEDIA_DEFAULT_READ_AHEAD");
      }

      // args is reused, first for the type name and then for the read-ahead string.
      args[0] = m_CharacteristicType;

      m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args));

      segmentSizeArgs[0] = segmentSizeString;
      segmentSizeArgs[1] = Resource.getString("CAPACITY_UNITS_KB");

      m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSizeArgs));

      args[0] = readAheadString;

      m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), args));

      // Must come after m_CharacteristicType is assigned, so the wizard receives the new type.
      setupDriveTypeCharacteristicString();
   }


   /**
    * Copies the current characteristic type into the wizard field for this panel's drive type: 2
    * fibre, 3 SATA, 4 PATA. Any other m_DriveType leaves the wizard unchanged.
    */
   void setupDriveTypeCharacteristicString()
   {
      if(m_DriveType == 2)
         m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;
      else if(m_DriveType == 3)
         m_AutoConfigWizard.m_SATACharacteristicType = m_CharacteristicType;
      else if(m_DriveType == 4)
         m_AutoConfigWizard.m_PATACharacteristicType = m_CharacteristicType;
   }


   /**
    * For any of the four spin boxes, stores the new value in its field, updates the matching label
    * and warns if the value passes its limit, then recomputes the allocated total and its styling.
    * Integer.parseInt throws NumberFormatException if the spin box text is not an integer.
    */
   public void stateChanged(ChangeEvent e)
   {
      if(e.getSource() == m_VolumeGroupsSpinBox)
      {
         m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());
         // Uses the stored drives per group value, so the product stays current even though only
         // one factor changed.
         m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));

         // Warns but keeps the value; getValidatedTemplate rejects it later.
         if(m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
            showVolumeGroupsExceededMessage();
      }
      else if(e.getSource() == m_DrivesPerGroupSpinBox)
      {
         m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());
         m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
      }
      else if(e.getSource() == m_HotSpareDrivesSpinBox)
      {
         m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());
         m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));

         if(m_HotSpareDrives > m_MaximumHotSpares)
            showHotSparesExceededMessage();
      }
      else if(e.getSource() == m_EqualCapacitySpinBox)
      {
         m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());

         // The volume count does not add to allocated drives, but the total is still refreshed
         // below.
         if(m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
            showVolumesPerVolumeGroupExceededMessage();
      }

      // getNumberOfAllocatedDrives also stores the total in m_NumberOfAllocatedDrives, which
      // updateAllocatedDrivesLabel shows. For example, 2 groups of 4 drives plus 1 spare is 9,
      // which exceeds 8 available drives and sets the flag.
      if(getNumberOfAllocatedDrives() > m_NumberOfAvailableDrives)
         m_IsAvailableExceeded = true;
      else
         m_IsAvailableExceeded = false;

      // Must run after both the flag and the cached total are set above.
      updateAllocatedDrivesLabel();
   }


   /**
    * Shows the cached allocated total and the remaining unassigned drives, and marks the total red
    * with an error icon while m_IsAvailableExceeded is set. Callers must refresh
    * m_NumberOfAllocatedDrives and the flag first.
    */
   void updateAllocatedDrivesLabel()
   {
      m_AllocatedTotalDrivesLabel.setText(Integer.toString(m_NumberOfAllocatedDrives));

      m_RemainingUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;

      // Floors the count at zero: 9 allocated of 8 available shows 0 unassigned, not -1, and the
      // template later receives this floored value.
      if(m_RemainingUnassignedDrives < 0)
         m_RemainingUnassignedDrives = 0;

      m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_RemainingUnassignedDrives));

      if(m_IsAvailableExceeded)
      {
         m_AllocatedTotalDrivesLabel.setForeground(Color.red);
         m_AllocatedTotalDrivesLabel.setIcon(Resource.getIcon(getClass(), "ALLOCATION_ERROR_ICON"));
      }
      else
      {
         m_AllocatedTotalDrivesLabel.setForeground(m_LabelColor);
         m_AllocatedTotalDrivesLabel.setIcon(null);
      }
   }


   /**
    * Ignores deselection events, so each combo box change runs the RAID level action once, for the
    * newly selected item.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if(e.SELECTED != e.getStateChange()) return;

		raidLevelChangedAction();
   }

   /**
    * Maps the selected combo box text to a RAIDLevel by comparing it with the localized RAID 5, 3,
    * 1 and 0 strings, then adjusts hot spares and I/O defaults to match. When nothing matches, as
    * with the select prompt, the label is reset and the value becomes -1. Otherwise the label
    * shows the minimum drive count for the level.
    */
   private void raidLevelChangedAction()
   {
      RAIDLevel raidLevel = null;

		if(Trace.isTracing(82))
			Trace.println(82, "raidLevelChangedAction() - called");

		m_SelectedRAIDLevelString = (String)m_RAIDLevelComboBox.getSelectedItem();

      if(m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_5")))
         raidLevel = new RAIDLevel(5);
      else if(m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_3")))
         raidLevel = new RAIDLevel(3);
      else if(m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_1")))	
         raidLevel = new RAIDLevel(1);
		else if(m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_0")))
         raidLevel = new RAIDLevel(0);

		// Runs for every selection, including the prompt. Choosing RAID 0 disables hot spares and
		// sets them to 0; moving to any other level enables them again.
		if(m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_0")))
      {
			m_HotSpareDrivesSpinBox.setEnabled(false);
			m_HotSpareDrivesSpinBox.setPosition(0);
		}
		else
		{
			m_HotSpareDrivesSpinBox.setEnabled(true);
		}

		// RAID 3 gets multimedia defaults and every other choice gets file system defaults,
		// replacing any characteristic picked through the dialog.
		if(m_SelectedRAIDLevelString.equals(Resource.getString("RAID_LEVEL_3")))
		{
			setIOCharacteristicValues(true);
      }
      else
      {
			setIOCharacteristicValues(false);
      }

      // Text that matches no RAID level string, such as the select prompt at index 0, leaves
      // raidLevel null.
      if(raidLevel == null)
      {
			m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));

			m_SelectedRAIDLevelValue = -1;

			setIOCharacteristicValues(false);

			return;
		}

		// getMinimumDriveCountString switches on this field, so it must be stored first.
		m_SelectedRAIDLevelValue = raidLevel.getValue();

      getMinimumDriveCountString();
   }


   /**
    * Shown when drives are allocated but no RAID level is chosen.
    */
   void showInvalidRAIDLevelSelectedMessage()
   {
      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("INVALID_CONFIGURATION_TITLE"),
                     Resource.getString("RAID_LEVEL_REQUIRED_ERROR"),
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Shown when the drives per group suit the RAID level but the total allocates more drives than
    * are available.
    */
   void showDrivesOverAllocatedMessage()
   {
      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("INVALID_CONFIGURATION_TITLE"),
                     Resource.getString("DRIVE_OVER_ALLOCATION_ERROR"),
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Shown when the drives per group do not suit the selected RAID level while the total still
    * fits.
    */
   void showInvalidDrivesForRAIDLevelMessage()
   {
      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("INVALID_CONFIGURATION_TITLE"),
                     Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Gives the available drive count as the limit for drives per group.
    */
   void showMaximumDrivesPerGroupMessage()
   {
      Object[] args = new Object[1];

      args[0] = Integer.toString(m_NumberOfAvailableDrives);

      String errMsg = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"), args);

      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                     errMsg,
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Shown when the drives per group do not suit the RAID level and the total also exceeds the
    * available drives.
    */
   void showInvalidConfigurationMessage()
   {
      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("INVALID_CONFIGURATION_TITLE"),
                     Resource.getString("INVALID_CONFIGURATION_ERROR"),
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Shows the read-ahead error under the maximum-value title.
    */
   void showInvalidCacheReadAheadValueMessage()
   {
      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                     Resource.getString("CACHE_READ_AHEAD_ERROR"),
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Fills the message with the array's hot spare limit.
    */
   void showHotSparesExceededMessage()
   {
      Object[] args = new Object[1];

      args[0] = Integer.toString(m_MaximumHotSpares);

      String errMsg = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"), args);

      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                     errMsg,
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Fills the message with the available drive count, the cap on the number of volume groups.
    */
   void showVolumeGroupsExceededMessage()
   {
      Object[] args = new Object[1];
      args[0] = Integer.toString(m_NumberOfAvailableDrives);

      String errMsg = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"), args);

      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                     errMsg,
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Fills the message with the per-group volume limit from the feature parameters.
    */
   void showVolumesPerVolumeGroupExceededMessage()
   {
      Object[] args = new Object[1];

      args[0] = Integer.toString(m_TotalEqualCapacityVolumes);

      String errMsg = MessageFormat.format(Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"), args);

      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                     errMsg,
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Shown when hot spares are set with zero drives per group while a volume count is also set.
    */
   void showVolumesPerVolumeGroupInvalidMessage()
   {
      String errMsg = Resource.getString("INVALID_VALUE_VOLUME_GROUP_ERROR");

      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("INVALID_CONFIGURATION_TITLE"),
                     errMsg,
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * Shown when volume groups are requested with zero equal-capacity volumes.
    */
   void showEqualCapacityVolumesInvalidMessage()
   {
      String errMsg = Resource.getString("INVALID_VALUE_EQUAL_CAPACITY_ERROR");

      new MessageBox(m_AutoConfigWizard,
                     Resource.getString("INVALID_CONFIGURATION_TITLE"),
                     errMsg,
                     18,
                     4,
                     10).setVisible(true);
   }


   /**
    * With zero available drives every input control is disabled and no listener is attached, so
    * nothing on the panel reacts. Otherwise the prompt is selected and this panel is registered on
    * all seven controls.
    */
   void setupComponentAvailability()
   {
      if(m_NumberOfAvailableDrives == 0)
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
         // The prompt is selected before the item listener is attached, so this selection runs no
         // RAID level action.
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
    * Rereads all four spin boxes and checks them in a fixed order, stopping at the first failure.
    * Volume groups and drives per group are checked against available drives, then hot spares and
    * volume count against feature limits, then their combinations and the RAID rules. A failure
    * shows a message, sets the wizard's m_AreParametersValid to false and returns the template
    * filled so far. A full pass fills all fields and sets the flag to true; two passing cases
    * below return with fewer fields.
    */
   AutoConfigTemplate getValidatedTemplate()
   {
      PhysicalDriveType autoConfigTemplatePhyDriveType = null;

      int selectedRAIDLevelValue;

      boolean isInvalidConfiguration = false;
      // The hot-spares-only case is zero drives per group with at least one spare; several checks
      // below are relaxed for it.
      boolean isHotSparesWithoutDrivePerGroup = false;

      AutoConfigTemplate autoConfigTemplate = new AutoConfigTemplate();

      m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());

      if(m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
      {
         showVolumeGroupsExceededMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }

      m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());

      if(m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives)
      {
         showMaximumDrivesPerGroupMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }

      // The labels are refreshed here because the counts were just read from the spin boxes, not
      // from the fields stateChanged keeps.
      m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));

      m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());

      if(m_HotSpareDrives > m_MaximumHotSpares)
      {
         showHotSparesExceededMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }

      m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
      autoConfigTemplate.setNumberHotSpares(m_HotSpareDrives);
      
      // For example, 0 drives per group with 2 spares sets the flag; 0 drives with 0 spares does
      // not.
      if(m_DrivesPerVolumeGroup == 0 && m_HotSpareDrives > 0)
         isHotSparesWithoutDrivePerGroup = true;

      m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());

      if(m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
      {
         showVolumesPerVolumeGroupExceededMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }
      else if(isHotSparesWithoutDrivePerGroup && (m_EqualSizedVolumes > 0))
      {
         showVolumesPerVolumeGroupInvalidMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }
      else if((m_NumberOfVolumeGroups > 0) && (m_EqualSizedVolumes == 0))
      {
         showEqualCapacityVolumesInvalidMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }

      autoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);

      selectedRAIDLevelValue = m_SelectedRAIDLevelValue;
      autoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);

      // Total from the counts just read, also cached for the label update below.
      m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();

      // With no RAID level, if drives are available and nothing is allocated, the template is
      // accepted as it is, with no RAID level, drive type or segment settings. Otherwise
      // validation fails, unless this is the hot-spares-only case, which continues with no RAID
      // level.
      if(selectedRAIDLevelValue == -1)
      {
         if((m_NumberOfAvailableDrives != 0) && (m_NumberOfAllocatedDrives == 0))
         {
            m_AutoConfigWizard.m_AreParametersValid = true;
            return autoConfigTemplate;
         }
         else if(isHotSparesWithoutDrivePerGroup == false)
         {
            showInvalidRAIDLevelSelectedMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
         }
      }

      // The drive type chooses both the template's physical drive type and the available count
      // used from here on, which now comes from the wizard rather than the constructor argument.
      // Any other m_DriveType leaves the type null and the count unchanged.
      switch(m_DriveType)
      {
         case 2:
         {
            autoConfigTemplatePhyDriveType = new PhysicalDriveType(2);
            m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
            break;
         }
         case 3:
         {
            autoConfigTemplatePhyDriveType = new PhysicalDriveType(3);
            m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSATADrives;
            break;
         }
         case 4:
         {
            autoConfigTemplatePhyDriveType = new PhysicalDriveType(4);
            m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailablePATADrives;
            break;
         }
      }

      // With zero available drives, no RAID rule is checked.
      if(m_NumberOfAvailableDrives != 0)
      {
         switch(selectedRAIDLevelValue)
         {
            case -1:      // no RAID level selected
            {
               break; 

            }
            // RAID 5 and 3 need at least 3 drives per group, a rule waived for hot-spares-only;
            // for example, 2 drives fails and 3 passes. The wizard's level array is used by
            // position: [0] for RAID 5, [1] for RAID 3, [2] for RAID 1 and [3] for RAID 0.
            case 5:
            case 3:
            {
               if((m_DrivesPerVolumeGroup < 3) && (isHotSparesWithoutDrivePerGroup == false))
                  isInvalidConfiguration = true;
               else  
               if(selectedRAIDLevelValue == 5)
                  autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[0]);
               else
                  autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[1]);

               break;
            }
            case 1:      // needs an even, non-zero number of drives
            {
               // For example, 4 drives passes, 3 fails because the remainder is not zero, and 0
               // fails the positive check.
               if(((m_DrivesPerVolumeGroup % 2) == 0 && (m_DrivesPerVolumeGroup > 0)) || (isHotSparesWithoutDrivePerGroup == true))
                  autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[2]);
               else
                  isInvalidConfiguration = true;

               break;
            }
            case 0:
            {
               // RAID 0 only needs a group width above zero and has no hot-spares-only exception;
               // selecting RAID 0 already disables hot spares and sets them to 0.
               if(m_DrivesPerVolumeGroup == 0)
                  isInvalidConfiguration = true;
               else
                  autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[3]);

               break;
            }
         }
      }

      // Compared against the available count, which may just have been replaced.
      // updateAllocatedDrivesLabel also refreshes m_RemainingUnassignedDrives, which the template
      // uses further down.
      if(m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives)
      {
         m_IsAvailableExceeded = true;
         updateAllocatedDrivesLabel();
      }
      else
      {
         m_IsAvailableExceeded = false;
         updateAllocatedDrivesLabel();
      }

      // The two failure conditions choose among three messages: both failures, only
      // over-allocation, or only the RAID rule.
      if(isInvalidConfiguration && m_IsAvailableExceeded)
      {
         showInvalidConfigurationMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }
      else if((isInvalidConfiguration == false) && m_IsAvailableExceeded)
      {
         showDrivesOverAllocatedMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }
      else if(isInvalidConfiguration && (m_IsAvailableExceeded == false))
      {
         showInvalidDrivesForRAIDLevelMessage();
         m_AutoConfigWizard.m_AreParametersValid = false;
         return autoConfigTemplate;
      }

      // Null when m_DriveType is not 2, 3 or 4.
      autoConfigTemplate.setPhyDriveType(autoConfigTemplatePhyDriveType);

      // Segment size and read-ahead are set only when drives go into groups. Hot-spares-only
      // templates get neither and report zero unassigned drives.
      if(isHotSparesWithoutDrivePerGroup == false)
      {
         autoConfigTemplate.setSegmentSize(m_SegmentSizeForTemplate);

         // Predefined types force fixed read-ahead values (multimedia 8, file system 1, database
         // 0) and also write them back to the field. Custom keeps whatever m_ReadAhead holds.
         if(!(m_CharacteristicType.equals(Resource.getString("CUSTOM"))))
         {
            if(m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
            {
               m_ReadAhead = 8;
               autoConfigTemplate.setReadAhead(m_ReadAhead);
            }
            else if(m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
            {
               m_ReadAhead = 1;
               autoConfigTemplate.setReadAhead(m_ReadAhead);
            }
            else if(m_CharacteristicType.equals(Resource.getString("DATABASE")))
            {
               m_ReadAhead = 0;
               autoConfigTemplate.setReadAhead(m_ReadAhead);
            }
         }
         else
            autoConfigTemplate.setReadAhead(m_ReadAhead);

         // Uses the floored value computed by the label update above.
         autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
      }
      else
      {
         m_RemainingUnassignedDrives = 0;
         autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
      }

      m_AutoConfigWizard.m_AreParametersValid = true;

      return autoConfigTemplate;
   }


   
   /**
    * Allocated drives equal groups times drives per group plus hot spares, taken from the fields;
    * for example, 3 × 4 + 2 = 14. The result is also cached in m_NumberOfAllocatedDrives, which
    * updateAllocatedDrivesLabel shows.
    */
   int getNumberOfAllocatedDrives()
   {
      m_NumberOfAllocatedDrives = (m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup) + m_HotSpareDrives;

      return m_NumberOfAllocatedDrives;
   }


   private void setupRaidLevelVector()
   // Loads the RaidLevelVector with the user available levels
   {
      // Builds the model with the select prompt at index 0 and the wizard's levels from index 1
      // on, in array order, so combo index i + 1 shows m_AutoConfigRaidLevels[i]. Selections are
      // later matched by text, so a display string is recognized only if it equals one of the
      // localized RAID 5, 3, 1 or 0 strings.
      int numberOfRaidLevels = m_AutoConfigWizard.m_AutoConfigRaidLevels.length;

		m_RaidLevelVector.insertElementAt(Resource.getString("SELECT_RAID_LEVEL"),0);

      for(int ii=0; ii < numberOfRaidLevels; ii++)
      {
         RAIDLevel level = m_AutoConfigWizard.m_AutoConfigRaidLevels[ii];
         String displayString = CreateVolumeConstants.getDisplayStringFor(level) ;

         m_RaidLevelVector.add(ii + 1, displayString);
      }
   }

   /**
    * Puts the minimum drive count text for the selected level into the RAID level label. A value
    * other than 0, 1, 3 or 5 leaves the format argument null.
    */
   private void getMinimumDriveCountString()
   {
      Object[] args = new Object[1];

      switch(m_SelectedRAIDLevelValue)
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

      m_RaidLevelLabel.setText(MessageFormat.format(Resource.getString("RAID_LEVEL_LABEL_REQUIRED_DRIVES"), args));
   }

}
