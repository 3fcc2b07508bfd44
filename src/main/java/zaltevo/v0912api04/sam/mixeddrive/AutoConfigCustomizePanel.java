/*
 * Builds the customize page of an automatic drive configuration wizard for one drive type. It
 * turns the user's RAID level, group, drive, hot spare, volume and I/O characteristic choices into
 * one AutoConfigTemplate. The constructor builds every widget and registers this panel as a
 * listener only when drives are available. From then on, stateChanged keeps the allocation totals
 * current and itemStateChanged resets the I/O defaults for each RAID level. Show Summary runs
 * getValidatedTemplate, which checks inputs in a fixed order, shows the first failure and sets the
 * wizard's m_AreParametersValid flag. Only a valid template is stored and passed to a background
 * closure.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SpinBox;
import zaltevo.v0912api04.sam.util.VolumeUsagePanel;
import zaltevo.v0912api04.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.AutoConfigCandidateList;
import zaltevo.v0912api04.symbol.AutoConfigTemplate;
import zaltevo.v0912api04.symbol.FeatureParams;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.RAIDLevel;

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
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is the "CustomizePanel" for the AutoConfigWizard.  The function of this class is to allow the 
 * users to input values into various components (i.e. SpinBoxes, drop-down lists)
 * in order to customize the customized volume group configuration for the Auto-Config.
 * There is a lot of error checking built into this class to make sure the configuration
 * is supported for the amount of available drives and the selected RAID level.
 * 
 */
class AutoConfigCustomizePanel extends JPanel implements ActionListener, ItemListener, ChangeListener
{   
    /**
     * Root container that buildVolumeGroupsPanel fills: the intro text, the volume groups section
     * and the volumes section are stacked in a vertical box placed at its NORTH edge.
     */
    JPanel m_CustomizeComponentsPanel = new JPanel(new BorderLayout());
    
    // data for current array
    String m_DriveName;
    /**
     * Drive type code for this panel. getValidatedTemplate and setupDriveTypeCharacteristicString
     * act only on the values 2, 3 and 4. Any other value leaves the physical drive type unset and
     * the wizard's characteristic fields untouched.
     */
    int m_DriveType;
    /**
     * Segment size put into the template, kept as a plain number: 64 × 1024 = 65536 for the file
     * system default and 128 × 1024 = 131072 for multimedia, while the labels show the KB text
     * from resources instead.
     */
    int m_SegmentSizeForTemplate;
    /**
     * Cache read ahead value for the template. getValidatedTemplate overwrites it for the preset
     * characteristics (8, 1 or 0) and passes it through unchanged only for Custom, where the
     * dialog's spin box is also seeded from it.
     */
    int m_ReadAhead;
    /**
     * Numeric value of the selected RAID level. getValidatedTemplate and
     * getMinimumDriveCountString switch on it with cases 5, 3, 1 and 0.
     */
    int m_SelectedRAIDLevelValue;
    /**
     * Localized name of the current I/O characteristic. It is matched by equals against the
     * FILE_SYSTEM, MULTIMEDIA, DATABASE and CUSTOM resource strings, so a value outside those four
     * leaves no radio button preset in the dialog and no read ahead in the template.
     */
    String m_CharacteristicType;
    /**
     * Read-only text showing the segment size, the I/O characteristic and the cache read ahead;
     * setIOCharacteristicValues rewrites all three together.
     */
    JLabel m_SegmentSizeLabel = new JLabel();
    JLabel m_CharacteristicLabel = new JLabel();
    JLabel m_CacheReadAheadLabel = new JLabel();
    
    /**
     * Drive count this panel may allocate. It caps both group spin boxes and feeds every
     * over-allocation check, and getValidatedTemplate replaces it with the wizard's per-type count
     * for drive types 2, 3 and 4.
     */
    int m_NumberOfAvailableDrives = 0;
    /**
     * Last result of getNumberOfAllocatedDrives, cached because updateAllocatedDrivesLabel reads
     * it without recomputing.
     */
    int m_NumberOfAllocatedDrives = 0;            
    /**
     * Segment size combo index reapplied to the dialog's combo box when the characteristic is
     * Custom.
     */
    int m_SegmentSizeComboBoxIndex;
    
    private JPanel m_BuildVolumesPanel = new JPanel();
    private VolumeUsagePanel m_VolumeUsagePanel; 
    
    /**
     * The spin box values are held in fields: stateChanged copies them in as the user edits, and
     * getValidatedTemplate re-reads them from the spin box text. getNumberOfAllocatedDrives
     * multiplies and adds these fields, not the widgets.
     */
    private int m_DrivesPerVolumeGroup;
    private int m_HotSpareDrives;
    private int m_EqualSizedVolumes;
    /**
     * Upper limits from the array's feature parameters; they set the spin box maxima and are
     * quoted in the validation messages.
     */
    private int m_MaximumHotSpares;
    private int m_TotalEqualCapacityVolumes;
    private int m_NumberOfVolumeGroups;
    /**
     * Available minus allocated, clamped at zero by updateAllocatedDrivesLabel, and copied into
     * the template as the unassigned drive count.
     */
    private int m_RemainingUnassignedDrives;
    private String m_SelectedRAIDLevelString;
    /**
     * True when allocation exceeds the available drives. It turns the total label red with an
     * error icon and decides which validation message is shown.
     */
    private boolean m_IsAvailableExceeded;
    
    private SpinBox m_EqualCapacitySpinBox = new SpinBox();
    private SpinBox m_VolumeGroupsSpinBox = new SpinBox();
    private SpinBox m_DrivesPerGroupSpinBox = new SpinBox();
    private SpinBox m_HotSpareDrivesSpinBox = new SpinBox();
    
    /**
     * Replaced by a new dialog on every press of the characteristic button.
     */
    private zaltevo.v0912api04.sam.mixeddrive.ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;      
    
    private JComboBox m_RAIDLevelComboBox;
    
    AutoConfigWizard m_AutoConfigWizard;
    
    private AutoConfigCustomizeCard m_CustomizeCard;
    /**
     * Holds exactly one template after a successful Show Summary validation.
     */
    AutoConfigTemplate [] m_AutoConfigTemplates;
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
     * Combo items: index 0 is the select-prompt string and index k holds the display string of the
     * wizard's RAID level k - 1.
     */
    private Vector m_RaidLevelVector = new Vector();
    
    /**
     * Original foreground of the total label, captured before any error colouring so it can be
     * restored.
     */
    private Color m_LabelColor;
    
    /**
     * Feature parameters read once during construction; only the hot spare and volumes-per-group
     * limits are taken from them.
     */
    private FeatureParams m_FeatureParams;
    
    
    /**
     * This method is the constructor for the class.
     * @param customizeCard is AutoConfigCustomizeCard - the AutoConfig "Customize Panel"
     * @param autoConfigWizard is AutoConfigWizard - the AutoConfig Wizard dialog
     * @param numberOfAvailableDrives is int - total number of available drives
     */
    AutoConfigCustomizePanel (AutoConfigCustomizeCard customizeCard, AutoConfigWizard autoConfigWizard, int numberOfAvailableDrives)
    {
        // These fields must be set before buildVolumeGroupsPanel runs, because it reads the
        // wizard's facade, help broker and RAID levels and sizes the spin boxes from the available
        // drive count.
        m_AutoConfigWizard = autoConfigWizard;
        m_CustomizeCard = customizeCard;
        m_NumberOfAvailableDrives = numberOfAvailableDrives;
        
        buildVolumeGroupsPanel();                    
    }
    
    
   /**
     * This method builds the panel that the user will be able to 
     * enter RAID levels, volume groups, building of volumes amoun, etc.
     */
    void buildVolumeGroupsPanel ()
    {
        // Builds the whole page top-down: introduction text with a help button, the volume groups
        // grid, then the volumes section from buildVolumesPanel. Finally
        // setupComponentAvailability enables or wires the controls; it must come last because it
        // needs the combo box and every spin box to exist.
        Container introductionComponentsPanel = new JPanel();       
        JPanel volumeGroupsInnerPanel = new JPanel();        
        JLabel availableDrivesLabel = new JLabel();
        JLabel allocatedDrivesLabel = new JLabel();
        JLabel drivesPerVolumeGroupLabel = new JLabel();
        JLabel numberOfVolumeGroupsLabel = new JLabel();
        JLabel hotSparesLabel = new JLabel(); 
        JLabel remainingDrivesLabel = new JLabel();
        Object [] replaceableParameters1 = new Object [1];        
        
        // The text area takes the root panel's background so it reads as plain text on the page.
        JComponent introText1 = new TextAreaNoFocus (m_CustomizeComponentsPanel.getBackground(), Resource.getString ("AUTO_CONFIG_CUSTOMIZE_CARD_TEXT")); 
        Insets horizontalInset = new Insets (0, 20, 0, 0);
        Insets zeroInsets = new Insets (0, 0, 0, 0);
        Container northPanel = Box.createVerticalBox();  
        
        //  read the maximum hot spare and volumes-per-group counts
        m_FeatureParams = m_AutoConfigWizard.m_Facade.getStorageArrayInfo().getFeatureParameters();
        // These limits are read before buildVolumesPanel runs, because that method uses
        // m_TotalEqualCapacityVolumes as the equal capacity spin box maximum. The hot spare spin
        // box below uses m_MaximumHotSpares.
        m_MaximumHotSpares = m_FeatureParams.getMaxHotSpares();
        m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();
        
        //the BuildVolumesPanel is the bottom portion of the VolumeGroupsPanel
        buildVolumesPanel();
        
        // set up the introduction panel
        introductionComponentsPanel.setLayout (new GridBagLayout());        
        introText1.setBorder (BorderFactory.createEmptyBorder(0, 15, 5, 12));
        
        // Each quick help button takes a label, a help topic identifier and the wizard's help
        // broker.
        m_AllocatingCapacityQuickHelpButton = new QuickHelpButton (Resource.getString ("QUICK_HELP_CAPACITY_JBUTTON_LABEL"), "fatip_allocating_capacity", m_AutoConfigWizard.m_HelpBroker);    
        m_AllocatingCapacityQuickHelpButton.setEnabled(true);
            
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();           
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0; 
        gridBagConstraints1.insets = zeroInsets;
        ((GridBagLayout)introductionComponentsPanel.getLayout()).setConstraints (introText1, gridBagConstraints1);        
        introductionComponentsPanel.add (introText1);   
        
        // quick help button that opens the "Help" window for the "Allocating Capacity" topic
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 0.0;
        gridBagConstraints2.insets =  new Insets(0, 11, 5, 0);
        ((GridBagLayout)introductionComponentsPanel.getLayout()).setConstraints (m_AllocatingCapacityQuickHelpButton, gridBagConstraints2);  
        introductionComponentsPanel.add(m_AllocatingCapacityQuickHelpButton);   
                   
        northPanel.add (introductionComponentsPanel);               
        Box.createHorizontalStrut (5);
        
        // the VolumeGroupsPanel is the top half of the panel with the available drives, allocated drives, 
        // RAID Level, volume groups, drives per volume groups, hot spare and unassigned drives components
        volumeGroupsInnerPanel.setLayout (new GridBagLayout());        
        // The grid uses three columns: column 0 for volume groups, column 1 for drives per group
        // and the row captions, and column 2 for the bold running totals.
        volumeGroupsInnerPanel.setBorder (new TitledBorder (Resource.getString ("VOLUME_GROUPS_PANEL_BORDER")));      
                              
        // The one-element argument array is refilled before each MessageFormat call, so each
        // format call has to use it right after its value is set.
        replaceableParameters1[0] = Integer.toString(m_NumberOfAvailableDrives);
        availableDrivesLabel.setText (MessageFormat.format(Resource.getString ("AVAILABLE_DRIVES_LABEL"), replaceableParameters1));        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 0;
        gridBagConstraints3.insets = new Insets (0, 15, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (availableDrivesLabel, gridBagConstraints3);
        volumeGroupsInnerPanel.add (availableDrivesLabel);     
        
        // quick help button that opens the "Help" window for the "Selecting RAID Levels" topic
        m_RAIDLevelQuickHelpButton = new QuickHelpButton (Resource.getString ("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"), "fa_raidlevel", m_AutoConfigWizard.m_HelpBroker);                      
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 0.0;
        gridBagConstraints11.insets = new Insets(0, 11, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (m_RAIDLevelQuickHelpButton, gridBagConstraints11);  
        volumeGroupsInnerPanel.add(m_RAIDLevelQuickHelpButton);
        
        m_RaidLevelLabel.setText(Resource.getString ("RAID_LEVEL_LABEL"));
        m_RaidLevelLabel.setDisplayedMnemonic (Resource.getChar ("RAID_LEVEL_LABEL_MNEMONIC"));        
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 0.0;
        gridBagConstraints4.insets = new Insets(5, 15, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (m_RaidLevelLabel, gridBagConstraints4);
        volumeGroupsInnerPanel.add(m_RaidLevelLabel); 
         
        // Must run before the combo box is created, because the combo is built directly from
        // m_RaidLevelVector.
        setupRaidLevelVector();   
        
        m_RAIDLevelComboBox = new JComboBox(m_RaidLevelVector); 
        m_RAIDLevelComboBox.setMaximumRowCount (5);
        m_RaidLevelLabel.setLabelFor (m_RAIDLevelComboBox);
        m_RAIDLevelComboBox.requestFocus();
        
        m_SelectedRAIDLevelValue = -1; //used to know when there is an invalid or no RAID level selected
        
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 0.0;
        gridBagConstraints5.insets = new Insets(5, 15, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (m_RAIDLevelComboBox, gridBagConstraints5);
        volumeGroupsInnerPanel.add(m_RAIDLevelComboBox);  
        
        // The bold font keeps the family and size of the label's default font and changes only the
        // style; the same pattern is repeated for each total label below.
        allocatedDrivesLabel.setText (Resource.getString ("ALLOCATED_DRIVES_LABEL"));        
        String familyName2 = allocatedDrivesLabel.getFont().getName();
        int fontSize2 = allocatedDrivesLabel.getFont().getSize();
        Font boldNewFont2 = new Font(familyName2, Font.BOLD, fontSize2);
        
        allocatedDrivesLabel.setFont(boldNewFont2);        
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 4;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.weighty = 0.0;
        gridBagConstraints6.insets = horizontalInset;
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (allocatedDrivesLabel, gridBagConstraints6);
        volumeGroupsInnerPanel.add (allocatedDrivesLabel);       
        
        numberOfVolumeGroupsLabel.setText(Resource.getString ("NUMBER_OF_VOLUME_GROUPS_LABEL"));
        numberOfVolumeGroupsLabel.setDisplayedMnemonic (Resource.getChar ("NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridwidth = 1;
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 5;
        gridBagConstraints7.anchor = GridBagConstraints.EAST;
        gridBagConstraints7.weightx = 0.0;
        gridBagConstraints7.weighty = 0.0;
        gridBagConstraints7.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (numberOfVolumeGroupsLabel, gridBagConstraints7);
        volumeGroupsInnerPanel.add(numberOfVolumeGroupsLabel); 
        
        drivesPerVolumeGroupLabel.setText(Resource.getString ("DRIVES_PER_VOLUME_GROUP_LABEL"));
        drivesPerVolumeGroupLabel.setDisplayedMnemonic (Resource.getChar ("DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.anchor = GridBagConstraints.EAST;
        gridBagConstraints8.gridwidth = 1;
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 5;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.weighty = 0.0;
        gridBagConstraints8.insets = new Insets(0, 0, 5, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (drivesPerVolumeGroupLabel, gridBagConstraints8);
        volumeGroupsInnerPanel.add(drivesPerVolumeGroupLabel); 
        
        //spinbox for volume groups
        m_VolumeGroupsSpinBox.setMinimum (0);
        // Both the group count and the drives per group are capped at the available drive count,
        // so with 10 drives each spin box runs 0 to 10. Their product can still exceed 10, which
        // is reported through the red total rather than by clamping.
        m_VolumeGroupsSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_VolumeGroupsSpinBox.setPosition (0);
               
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();            
        gridBagConstraints9.gridwidth = 1;
        gridBagConstraints9.anchor = GridBagConstraints.EAST;
        gridBagConstraints9.weightx = 0.0;
        gridBagConstraints9.weighty = 0.0;
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 6;                      
        gridBagConstraints9.insets = zeroInsets;
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints(m_VolumeGroupsSpinBox , gridBagConstraints9); 
        m_VolumeGroupsSpinBox.setWatchEnterKey(false);        
        volumeGroupsInnerPanel.add(m_VolumeGroupsSpinBox);                
        numberOfVolumeGroupsLabel.setLabelFor (m_VolumeGroupsSpinBox);       
        
        //spinbox for drives per volume group
        m_DrivesPerGroupSpinBox.setMinimum(0);
        m_DrivesPerGroupSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_DrivesPerGroupSpinBox.setPosition(0); 
        
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();            
        gridBagConstraints10.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints10.anchor = GridBagConstraints.EAST;
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 6;
        gridBagConstraints10.weightx = 1.0;
        gridBagConstraints10.weighty = 0.0;
        gridBagConstraints10.insets = zeroInsets;
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints(m_DrivesPerGroupSpinBox, gridBagConstraints10);
        m_DrivesPerGroupSpinBox.setWatchEnterKey(false);
        volumeGroupsInnerPanel.add(m_DrivesPerGroupSpinBox); 
        drivesPerVolumeGroupLabel.setLabelFor (m_DrivesPerGroupSpinBox);
        
        // Shows groups times drives per group; it starts at 0 and is rewritten by stateChanged and
        // getValidatedTemplate.
        m_AllocatedDrivesPerGroupLabel.setText (Integer.toString(0));        
        String familyName3 = m_AllocatedDrivesPerGroupLabel.getFont().getName();
        int fontSize3 = m_AllocatedDrivesPerGroupLabel.getFont().getSize();
        Font boldNewFont3 = new Font(familyName3, Font.BOLD, fontSize3);
        
        m_AllocatedDrivesPerGroupLabel.setFont(boldNewFont3);
        GridBagConstraints gridBagConstraints11a = new GridBagConstraints();
        gridBagConstraints11a.anchor = GridBagConstraints.WEST;
        gridBagConstraints11a.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints11a.gridx = 2;
        gridBagConstraints11a.gridy = 6;
        gridBagConstraints11a.weightx = 1.0;
        gridBagConstraints11a.weighty = 0.0;
        gridBagConstraints11a.insets = horizontalInset;
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints(m_AllocatedDrivesPerGroupLabel , gridBagConstraints11a);
        volumeGroupsInnerPanel.add(m_AllocatedDrivesPerGroupLabel);
         
        hotSparesLabel.setText(Resource.getString ("HOT_SPARE_DRIVES_LABEL"));
        hotSparesLabel.setDisplayedMnemonic (Resource.getChar ("HOT_SPARE_DRIVES_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridwidth = 1;
        gridBagConstraints12.anchor = GridBagConstraints.EAST;
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 7;
        gridBagConstraints12.weightx = 1.0;
        gridBagConstraints12.weighty = 0.0;
        gridBagConstraints12.insets =  new Insets(10, 0, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (hotSparesLabel, gridBagConstraints12);
        volumeGroupsInnerPanel.add(hotSparesLabel); 
        
        //spinbox for hot spare drives
        m_HotSpareDrivesSpinBox.setMinimum(0);
        // The hot spare maximum comes from the feature parameters, not from the drive count, and
        // raidLevelChangedAction disables this spin box for RAID 0.
        m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
        m_HotSpareDrivesSpinBox.setPosition (0);
                  
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();            
        gridBagConstraints13.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 8;
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.weighty = 0.0;
        gridBagConstraints13.insets = new Insets (5, 0, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (m_HotSpareDrivesSpinBox, gridBagConstraints13); 
        m_HotSpareDrivesSpinBox.setWatchEnterKey(false);
        volumeGroupsInnerPanel.add(m_HotSpareDrivesSpinBox);
        hotSparesLabel.setLabelFor (m_HotSpareDrivesSpinBox);
        
        m_AllocatedHotSpareDrivesLabel.setText (Integer.toString(0));        
        String familyName4 = m_AllocatedHotSpareDrivesLabel.getFont().getName();
        int fontSize4 = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
        Font boldNewFont4 = new Font(familyName4, Font.BOLD, fontSize4);
        
        m_AllocatedHotSpareDrivesLabel.setFont(boldNewFont4);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();    
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 8;
        gridBagConstraints14.weightx = 1.0;
        gridBagConstraints14.weighty = 0.0;
        gridBagConstraints14.insets = horizontalInset;
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints(m_AllocatedHotSpareDrivesLabel , gridBagConstraints14);
        volumeGroupsInnerPanel.add(m_AllocatedHotSpareDrivesLabel); 
        
        replaceableParameters1[0] =  Integer.toString(m_NumberOfAvailableDrives);
        // Caption for the total row, carrying the available drive count so it can be compared with
        // the bold allocated total next to it.
        m_TotalDrivesLabel.setText (MessageFormat.format(Resource.getString ("TOTAL_DRIVES_LABEL"), replaceableParameters1));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();        
        gridBagConstraints15.gridwidth = 1;
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 9;
        gridBagConstraints15.weightx = 1.0;
        gridBagConstraints15.weighty = 0.0;
        gridBagConstraints15.insets =  new Insets (5, 0, 5, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (m_TotalDrivesLabel, gridBagConstraints15);
        volumeGroupsInnerPanel.add(m_TotalDrivesLabel);
                
        // The total label is right aligned with its text leading its icon, so the error icon added
        // by updateAllocatedDrivesLabel appears after the number.
        m_AllocatedTotalDrivesLabel.setText (Integer.toString(0));      
        m_AllocatedTotalDrivesLabel.setIcon(null);
        m_AllocatedTotalDrivesLabel.setHorizontalAlignment(JLabel.RIGHT);
        m_AllocatedTotalDrivesLabel.setHorizontalTextPosition(JLabel.LEADING);
        
        // Captured here, before any state change can turn the label red.
        m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();
        String familyName5 = m_AllocatedTotalDrivesLabel.getFont().getName();
        int fontSize5 = m_AllocatedTotalDrivesLabel.getFont().getSize();
        Font boldNewFont5 = new Font(familyName5, Font.BOLD, fontSize5);
        
        m_AllocatedTotalDrivesLabel.setFont(boldNewFont5);        
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 9;
        gridBagConstraints16.weightx = 1.0;
        gridBagConstraints16.weighty = 0.0;
        gridBagConstraints16.insets = new Insets(5, 20, 5, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints(m_AllocatedTotalDrivesLabel, gridBagConstraints16);
        volumeGroupsInnerPanel.add(m_AllocatedTotalDrivesLabel);
        
        remainingDrivesLabel.setText(Resource.getString ("REMAINING_UNASSIGNED_DRIVES_LABEL"));        
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridwidth = 1;
        gridBagConstraints17.anchor = GridBagConstraints.EAST;
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 10;
        gridBagConstraints17.weightx = 1.0;
        gridBagConstraints17.weighty = 0.0;
        gridBagConstraints17.insets =  new Insets(5, 0, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (remainingDrivesLabel, gridBagConstraints17);
        volumeGroupsInnerPanel.add(remainingDrivesLabel);  
        
        // Unassigned starts at the full available count because nothing is allocated yet.
        m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_NumberOfAvailableDrives));        
        String familyName6 = m_AllocationUnassignedDrivesLabel.getFont().getName();
        int fontSize6 = m_AllocationUnassignedDrivesLabel.getFont().getSize();
        Font boldNewFont6 = new Font(familyName6, Font.BOLD, fontSize6);
        
        m_AllocationUnassignedDrivesLabel.setFont (boldNewFont6);
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 10;
        gridBagConstraints18.weightx = 1.0;
        gridBagConstraints18.weighty = 0.0;
        gridBagConstraints18.insets =  new Insets(5, 20, 0, 0);
        ((GridBagLayout)volumeGroupsInnerPanel.getLayout()).setConstraints (m_AllocationUnassignedDrivesLabel, gridBagConstraints18);
        volumeGroupsInnerPanel.add(m_AllocationUnassignedDrivesLabel);
        
        northPanel.add (volumeGroupsInnerPanel);
        northPanel.add (m_BuildVolumesPanel);
        m_CustomizeComponentsPanel.add (northPanel, BorderLayout.NORTH);
        // Runs last, after every control exists, and decides whether listeners are attached at
        // all.
        setupComponentAvailability();        
    }
    

    /**
     * This method sets up the BuildVolumesPanel, which is the bottom of the VolumeGroupsPanel.
     * The bottom portion of the volume groups panel is where the user can indicate the 
     * "Equal Capacity Volumes", "Input/Output Characteristics", and displays the optimized
     * values for Segment Size and Cache Read Ahead.
     */
    public void buildVolumesPanel()
    { 
        // Builds the volumes section: the equal capacity spin box, the characteristic help button,
        // and the characteristic, read ahead and segment size read-outs with a change button
        // beside them. A right-aligned Show Summary button sits at the bottom. It also sets the
        // default characteristic, read ahead and segment size fields, so it must run before any
        // validation.
        JPanel buildVolumesInnerPanel = new JPanel();
        JPanel buildVolumesPanelButtonPanel = new JPanel();
        JLabel equalCapacityVolumesLabel = new JLabel();
        Object [] replacementParameters1 = new Object [1];
        Object [] replacementParameters2 = new Object [2];
       
        m_BuildVolumesPanel.setLayout(new BorderLayout());
        
        //  set up the BuildVolumesPanel Button panel at the bottom of the screen
        buildVolumesPanelButtonPanel.setLayout (new FlowLayout (FlowLayout.RIGHT));
        
        //  set up the inner panel
        buildVolumesInnerPanel.setLayout (new GridBagLayout());        
        buildVolumesInnerPanel.setBorder (new TitledBorder (Resource.getString ("VOLUME_PANEL_BORDER")));
        
        // set up the label for the equal capacity volumes spinbox
        equalCapacityVolumesLabel.setText(Resource.getString ("EQUAL_CAPACITY_LABEL"));
        equalCapacityVolumesLabel.setDisplayedMnemonic (Resource.getChar ("EQUAL_CAPACITY_LABEL_MNEMONIC"));
        
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.insets = new Insets(0, 15, 5, 0);
        ((GridBagLayout)buildVolumesInnerPanel.getLayout()).setConstraints (equalCapacityVolumesLabel, gridBagConstraints1);
        buildVolumesInnerPanel.add(equalCapacityVolumesLabel);
        
       //spinbox for equal capacity volumes
        m_EqualCapacitySpinBox.setMinimum(0);
        // The maximum is the volumes-per-group feature parameter, which buildVolumeGroupsPanel
        // reads before calling this method; if this ran earlier, the field would still be 0.
        m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
        m_EqualCapacitySpinBox.setPosition (0);
             
        // The first constraints object is reused for the spin box; GridBagLayout.setConstraints
        // stores a copy, so changing it after the label was registered does not move the label.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets (0, 15, 5, 0);        
        ((GridBagLayout)buildVolumesInnerPanel.getLayout()).setConstraints(m_EqualCapacitySpinBox , gridBagConstraints1);
        equalCapacityVolumesLabel.setLabelFor (m_EqualCapacitySpinBox); 
        buildVolumesInnerPanel.add(m_EqualCapacitySpinBox);   
        m_EqualCapacitySpinBox.setWatchEnterKey(false);
        
        m_CharacteristicsQuickHelpButton = new QuickHelpButton (Resource.getString ("QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL"), "fa_iochartype", m_AutoConfigWizard.m_HelpBroker);                        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 0.0;
        gridBagConstraints2.insets =  new Insets(0, 11, 0, 0);
        ((GridBagLayout)buildVolumesInnerPanel.getLayout()).setConstraints (m_CharacteristicsQuickHelpButton, gridBagConstraints2);  
        buildVolumesInnerPanel.add(m_CharacteristicsQuickHelpButton);  
        
        m_CharacteristicType = Resource.getString ("FILE_SYSTEM");  //default recommended value
        replacementParameters1[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString ("IO_CHARACTERISTIC_TYPE_LABEL"), replacementParameters1));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 0.0;
        gridBagConstraints3.insets =  new Insets(0, 15, 0, 0);
        ((GridBagLayout)buildVolumesInnerPanel.getLayout()).setConstraints (m_CharacteristicLabel, gridBagConstraints3);
        buildVolumesInnerPanel.add(m_CharacteristicLabel);
        
        // The read ahead default of 1 is the same value getValidatedTemplate assigns for the file
        // system characteristic.
        m_ReadAhead = 1;  //default recommended value
        replacementParameters1[0] = Integer.toString(m_ReadAhead);        
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString ("CACHE_READ_AHEAD_VALUE_LABEL"), replacementParameters1));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridwidth = 1;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 0.0;
        gridBagConstraints4.insets =  new Insets(0, 20, 0, 0);
        ((GridBagLayout)buildVolumesInnerPanel.getLayout()).setConstraints (m_CacheReadAheadLabel, gridBagConstraints4);
        buildVolumesInnerPanel.add(m_CacheReadAheadLabel);
        
        // 65536, the same value setIOCharacteristicValues(false) uses; the label shows the
        // DEFAULT_SEGMENT_SIZE text, not this number.
        m_SegmentSizeForTemplate = (64 * 1024);  //default recommended value
        replacementParameters2[0] = Resource.getString ("DEFAULT_SEGMENT_SIZE");
        replacementParameters2[1] = Resource.getString ("CAPACITY_UNITS_KB");

        m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString ("SEGMENT_SIZE_VALUE_LABEL"), replacementParameters2));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridwidth = 1;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 0.0;
        gridBagConstraints5.insets = new Insets(0, 20, 0, 0);
        ((GridBagLayout)buildVolumesInnerPanel.getLayout()).setConstraints (m_SegmentSizeLabel, gridBagConstraints5);
        buildVolumesInnerPanel.add(m_SegmentSizeLabel);   
        
        m_CharacteristicButton.setText(Resource.getString ("CHANGE_IO_TYPE_BUTTON"));
        m_CharacteristicButton.setMnemonic (Resource.getChar ("CHANGE_IO_TYPE_BUTTON_MNEMONIC"));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
        // The button spans rows 4 and 5 in column 3, beside both the read ahead and the segment
        // size lines.
        gridBagConstraints6.gridheight = 2;
        gridBagConstraints6.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints6.gridx = 3;
        gridBagConstraints6.gridy = 4;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.weighty = 0.0;
        gridBagConstraints6.insets = new Insets(0, 0, 5, 0);
        ((GridBagLayout)buildVolumesInnerPanel.getLayout()).setConstraints (m_CharacteristicButton, gridBagConstraints6);  
        buildVolumesInnerPanel.add(m_CharacteristicButton);
        
        //set up the "Show Summary" button on the bottom right side of the panel
        m_ShowSummaryButton.setText(Resource.getString ("SHOW_SUMMARY_BUTTON"));
        m_ShowSummaryButton.setMnemonic (Resource.getChar ("SHOW_SUMMARY_BUTTON_MNEMONIC"));        
        buildVolumesPanelButtonPanel.add (m_ShowSummaryButton); 
        buildVolumesPanelButtonPanel.setBorder (BorderFactory.createEmptyBorder(0, 0, 12, 0));
        
        m_BuildVolumesPanel.add (buildVolumesInnerPanel, BorderLayout.NORTH);
        m_BuildVolumesPanel.add (buildVolumesPanelButtonPanel, BorderLayout.SOUTH);
    }
    

    /**
     * This method handles any button presses from the user. Depending on the button 
     * pressed, this action can take multiple paths.
     * @param event is ActionEvent - the action performed.
     */
    public void actionPerformed (ActionEvent event)
    {
        // Two sources are handled; any other source falls through both branches and does nothing.
        Object [] replaceableParameters1 = new Object [1];   
        Object source = event.getSource();
        
        // "Change Input/Output Characteristics" button was pressed - launch the Change Volume Usage dialog
        if (source == m_CharacteristicButton)
        {           
            // Each press builds a fresh dialog and drops the previous one. The dialog's usage
            // panel is then pre-set from this panel's stored characteristic before it is shown.
            m_ChangeVolumeUsageDialog = null;
            
            //creates the dialog for this panel
            m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog (m_AutoConfigWizard, this); 
                                                             
            m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel; 
            
            // The string comparison selects the matching radio button. For the three presets the
            // dialog gets a fixed preset index and its segment size and read ahead inputs are
            // disabled. The panel's integer code is set to 1 for file system, 3 for multimedia, 2
            // for database or 4 for custom.
            if (m_CharacteristicType.equals(Resource.getString ("FILE_SYSTEM")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_FileSystemRadioButton);
                m_VolumeUsagePanel.m_FileSystemRadioButton.setSelected(true); 
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead (3);   
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled (false); 
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled (false);
                m_VolumeUsagePanel.m_CharacteristicType = 1;
            }
            else if (m_CharacteristicType.equals(Resource.getString ("MULTIMEDIA")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_MultimediaRadioButton);  
                m_VolumeUsagePanel.m_MultimediaRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead (1);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled (false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled (false);
                m_VolumeUsagePanel.m_CharacteristicType = 3;
                
            }
            else if (m_CharacteristicType.equals(Resource.getString ("DATABASE")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_DatabaseRadioButton);
                m_VolumeUsagePanel.m_DatabaseRadioButton.setSelected(true);
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead (2);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled (false);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled (false);
                m_VolumeUsagePanel.m_CharacteristicType = 2;
            }
            else if (m_CharacteristicType.equals(Resource.getString ("CUSTOM")))
            {
                // Only Custom enables the inputs and seeds them from the values remembered here,
                // so a reopened dialog shows the last custom segment size index and read ahead.
                m_ChangeVolumeUsageDialog.setInitialFocusTo(m_VolumeUsagePanel.m_CustomRadioButton);
                m_VolumeUsagePanel.m_CustomRadioButton.setSelected(true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled (true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setSelectedIndex(m_SegmentSizeComboBoxIndex);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setEnabled (true);
                m_VolumeUsagePanel.m_ReadAheadSpinBox.setPosition (m_ReadAhead);
                m_VolumeUsagePanel.m_CharacteristicType = 4;
            }      
            
            // Shown after the preset is applied; if m_CharacteristicType matched none of the four
            // strings, the dialog opens with no radio button chosen here.
            m_ChangeVolumeUsageDialog.setVisible (true); 
        }
        
        // "Show Summary" button was pressed  -  validate and fetch the summary candidate
        else if (source == m_ShowSummaryButton)
        {            
            // Recomputed from the fields kept by stateChanged, not from the spin box text, before
            // the empty-allocation check.
            m_NumberOfAllocatedDrives =  getNumberOfAllocatedDrives();
            
            //does not allow user to click on the Show Summary button when the user has available drives
            // but has allocated none.  ***If user has no available drives, AllocatedDrives will also =  0
            if ( (m_NumberOfAvailableDrives != 0) && (m_NumberOfAllocatedDrives == 0))
            {
                // m_DriveName fills the placeholder in the error message.
                replaceableParameters1[0] = m_DriveName;
                String message7 = MessageFormat.format (Resource.getString ("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), replaceableParameters1);                
                new MessageBox (m_AutoConfigWizard, Resource.getString ("INVALID_CONFIGURATION_TITLE"), message7, 
                                18, 4, 10).setVisible (true);
                return;
            }
            
            // getValidatedTemplate returns a template on every path, even on failure, so success
            // is read only from the wizard flag it sets.
            AutoConfigTemplate singleTemplateThisDriveType = getValidatedTemplate();
            if (m_AutoConfigWizard.m_AreParametersValid)
            {
                // A fresh one-element array replaces any templates left from an earlier summary.
                m_AutoConfigTemplates = new AutoConfigTemplate[1];
                m_AutoConfigTemplates[0] = singleTemplateThisDriveType;
                
                // The fetch runs in a background closure started here, so this handler returns at
                // once.
                getAutoConfigSummaryCandidate();
            }
        }
    }
    

     /**
     * This method starts the background task that retrieves the AutoConfig
     * summary candidate from the facade.
     */
    void getAutoConfigSummaryCandidate()
    {       
        // The closure receives this panel, the wizard and the facade; start() launches it and
        // nothing is awaited here.
        new AutoConfigCustomizePanelClosure (this, m_AutoConfigWizard, m_AutoConfigWizard.m_Facade).start();
    }
    

    /**
     * This method changes the IO Characteristic and IO Characteristic Value string's labels.
     * @param multimediaSelected is boolean - will be set to "true" if the selection was Multimedia
     * and will be set to "false" if the selection was File System.
     */
    void setIOCharacteristicValues(boolean multimediaSelected)
    {
        // Chooses between the only two presets this method knows: false gives file system with a
        // 65536 segment size, true gives multimedia with 131072. The label text comes from
        // resources. Read ahead is not stored here because getValidatedTemplate derives it from
        // the characteristic type.
        String segmentSize;
        String cacheReadAheadValue;
        Object [] replaceableParameters1 = new Object [1];
        Object [] replaceableParameters2 = new Object [2];
        
        if (!multimediaSelected)
        {
            m_CharacteristicType = Resource.getString ("FILE_SYSTEM");  //default recommended value
            m_SegmentSizeForTemplate = (64 * 1024);
            segmentSize = Resource.getString ("DEFAULT_SEGMENT_SIZE");
            cacheReadAheadValue = Resource.getString ("FILE_SYSTEM_DEFAULT_READ_AHEAD");
        }
        else
        {
            m_CharacteristicType = Resource.getString ("MULTIMEDIA");
            m_SegmentSizeForTemplate = (128 * 1024);
            segmentSize = Resource.getString ("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");
            cacheReadAheadValue = Resource.getString ("MULTIMEDIA_DEFAULT_READ_AHEAD");
        }
        
        // The one-element array is reused, first for the type name and later for the read ahead
        // text.
        replaceableParameters1[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString ("IO_CHARACTERISTIC_TYPE_LABEL"), replaceableParameters1));
        
        replaceableParameters2[0] = segmentSize;
        replaceableParameters2[1] = Resource.getString ("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString ("SEGMENT_SIZE_VALUE_LABEL"), replaceableParameters2));
        
        replaceableParameters1[0] = cacheReadAheadValue;
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString ("CACHE_READ_AHEAD_VALUE_LABEL"), replaceableParameters1));
        
        // Finally copies the new type to the wizard field for this panel's drive type.
        setupDriveTypeCharacteristicString();
    }
    

    /**
     * This method assigns the correct I/O Characteristic selected based upon what 
     * device is being configured (ie., FiberChannel, SATA or PATA).
     */    
     void setupDriveTypeCharacteristicString()
    {
        // Each drive type code has its own field on the wizard, so panels for different drive
        // types keep separate characteristic choices; codes other than 2, 3 and 4 update nothing.
        if (m_DriveType == 2)
        {
            m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;
        }
        else if (m_DriveType == 3)
        {
            m_AutoConfigWizard.m_SATACharacteristicType = m_CharacteristicType;
        }
        else if (m_DriveType == 4)
        {
            m_AutoConfigWizard.m_PATACharacteristicType = m_CharacteristicType;
        }
    }
    

    /**
     * This method implements the ChangeListener's stateChanged() method, and is used to keep track
     * of changes made to the number of Volume Groups, Drives Per Group, Hot Spare Drives and
     * Equal Capacity Volumes Spinboxes.   These values are accumulated in order to subtract the total 
     * allocated drives from the total available drives.
     * @param event is ChangeEvent - the returned changed event.
     */
    public void stateChanged(ChangeEvent event)
    {    
        // Only one branch runs per event, but the allocation check after the branches runs for
        // every source, so even an equal capacity change refreshes the totals.
        if (event.getSource() == m_VolumeGroupsSpinBox)
        {          
            // Integer.parseInt throws NumberFormatException if the spin box text is not a plain
            // integer.
            m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());
            
            // The per-group total multiplies the new group count by the stored drives per group,
            // e.g. 3 groups × 4 drives shows 12.
            m_AllocatedDrivesPerGroupLabel.setText (Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
            
            // Checked against the same bound used as the spin box maximum; the message is shown
            // but the value is kept.
            if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
            {
                showVolumeGroupsExceededMessage();
            }                   
        }
           
        else if (event.getSource() == m_DrivesPerGroupSpinBox)
        {            
            m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());
            m_AllocatedDrivesPerGroupLabel.setText (Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));                    
        }
        
        else if (event.getSource() == m_HotSpareDrivesSpinBox)
        {            
            // Hot spares are shown as entered and added once to the allocation total, not once per
            // group.
            m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());            
            m_AllocatedHotSpareDrivesLabel.setText (Integer.toString(m_HotSpareDrives));
            
            if (m_HotSpareDrives > m_MaximumHotSpares)
            {
                showHotSparesExceededMessage();
            }
        }
        
        else if (event.getSource() == m_EqualCapacitySpinBox)
        {
            // Equal capacity volumes use no drives, so this branch only checks the feature limit.
            m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());
           
            if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
            {
                showVolumesPerVolumeGroupExceededMessage();
            }
        }
        
        // Example with 10 available: 2 groups × 4 drives + 1 spare = 9, not exceeded, with 1
        // unassigned. Raising drives per group to 5 gives 11, which is exceeded, so the total
        // turns red and unassigned shows 0.
        if (getNumberOfAllocatedDrives() > m_NumberOfAvailableDrives)
        {
            m_IsAvailableExceeded = true;
        }
        else
        {
            m_IsAvailableExceeded = false;
        }
        
        updateAllocatedDrivesLabel();
    }
    
        
    /**
     * This method updates the (text or icon) displays showing the total
     * allocated drives and the remaining unassigned drives.  If the 
     * number of drives is over allocated, then the icon and text color will change
     * to red.
     */
    void updateAllocatedDrivesLabel() 
    {
        // Reads m_NumberOfAllocatedDrives and m_IsAvailableExceeded as the caller left them, so
        // callers must refresh both first, as stateChanged and getValidatedTemplate do.
        m_AllocatedTotalDrivesLabel.setText (Integer.toString(m_NumberOfAllocatedDrives));
        
        m_RemainingUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
        // Clamped so that over-allocation shows 0 unassigned instead of a negative number;
        // getValidatedTemplate later copies this clamped value into the template.
        if (m_RemainingUnassignedDrives < 0)
        {
            m_RemainingUnassignedDrives = 0;
        }
                    
        m_AllocationUnassignedDrivesLabel.setText (Integer.toString(m_RemainingUnassignedDrives));
        
        if (m_IsAvailableExceeded)
        {
            m_AllocatedTotalDrivesLabel.setForeground(Color.red);
            m_AllocatedTotalDrivesLabel.setIcon(Resource.getIcon (getClass(), "ALLOCATION_ERROR_ICON"));
        }
        else
        {
            m_AllocatedTotalDrivesLabel.setForeground(m_LabelColor);        
            m_AllocatedTotalDrivesLabel.setIcon(null);        
        }    
    }
    
    
    /**
     * This method is notified when the RAID level is changed, and sets
     * the RAID Level value and string and calls other methods in order to
     * set the IO Characteristic values and to also check to see what the minimum
     * number of drives needed should be (for each RAID level selected).
     * @param event is ItemEvent - the state (ie., selected) of the RAID Level.
     */
    public void itemStateChanged(ItemEvent event) 
    {   
        // A JComboBox fires a DESELECTED event for the old item and a SELECTED event for the new
        // one, so filtering keeps the change handling to one run per selection.
        if (ItemEvent.SELECTED != event.getStateChange()) return;
        
        raidLevelChangedAction();
    }
    
    
    /**
     * This method sets the selected RAID value and calls methods 
     * in order to set the I/O Characteristic strings and check the 
     * drive use based on minimum drives needed per RAID level.
     */
    private void raidLevelChangedAction()
    {
        // Stays null unless the selected text equals one of the four RAID level resource strings.
        // The placeholder entry, or any display string from CreateVolumeConstants that differs
        // from those resources, leaves it null.
        RAIDLevel raidLevel = null;
        
        if (Trace.isTracing (82))
        {
            Trace.println (82, "raidLevelChangedAction() - called");
        }
        
        // Every combo item comes from setupRaidLevelVector as a String, so the cast holds.
        m_SelectedRAIDLevelString = (String)m_RAIDLevelComboBox.getSelectedItem();
        
        if (m_SelectedRAIDLevelString.equals(Resource.getString ("RAID_LEVEL_5")))
        {
            raidLevel = new RAIDLevel (5);             
        }
        else if (m_SelectedRAIDLevelString.equals(Resource.getString ("RAID_LEVEL_3")))
        {
            raidLevel = new RAIDLevel (3);   
        }
        else if (m_SelectedRAIDLevelString.equals(Resource.getString ("RAID_LEVEL_1")))
        {
            raidLevel = new RAIDLevel (1);   
        }
        else if (m_SelectedRAIDLevelString.equals(Resource.getString ("RAID_LEVEL_0")))
        {
            raidLevel = new RAIDLevel (0);   
        }
        
        // if RAID level 0 is selected, hot spares are disabled        
        if (m_SelectedRAIDLevelString.equals(Resource.getString ("RAID_LEVEL_0")))
        {
            // RAID 0 gets no hot spares: the spin box is disabled and reset to 0 before validation
            // can read it.
            m_HotSpareDrivesSpinBox.setEnabled(false);	
            m_HotSpareDrivesSpinBox.setPosition (0);
        }
        else
        {
            m_HotSpareDrivesSpinBox.setEnabled(true);
        }
               
        // set the IO characteristic values depending on the RAID level selected
        if (m_SelectedRAIDLevelString.equals(Resource.getString ("RAID_LEVEL_3")))
        {
            // RAID 3 selects the multimedia preset. Every other choice, including the placeholder,
            // selects the file system preset, overwriting any earlier choice such as Custom or
            // Database.
            setIOCharacteristicValues(true);
        }
        else
        {
            setIOCharacteristicValues(false);
        }        
        
        // For an unmatched selection the label loses its required-drives text and the value
        // returns to -1, which getValidatedTemplate treats as no RAID level.
        if (raidLevel == null)
        {
            m_RaidLevelLabel.setText (Resource.getString ("RAID_LEVEL_LABEL"));
            m_SelectedRAIDLevelValue = -1;
            setIOCharacteristicValues(false);
            return;
        } 
  
        // This numeric value is what the validation switch and getMinimumDriveCountString branch
        // on.
        m_SelectedRAIDLevelValue = raidLevel.getValue();
        
        getMinimumDriveCountString(); 
    }
    

    /**
     * This method creates and displays an error message dialog when there is an 
     * invalid RAID level selected or no RAID level selected.
     */
    void showInvalidRAIDLevelSelectedMessage() 
    {
        // Each message method opens a MessageBox over the wizard with a resource title and text
        // and the same fixed arguments, then shows it; none of them changes any state.
        new MessageBox (m_AutoConfigWizard, Resource.getString ("INVALID_CONFIGURATION_TITLE"), Resource.getString ("RAID_LEVEL_REQUIRED_ERROR"), 
                        18, 4, 10).setVisible (true);
    }    
    

    /**
     * This method creates and displays an error message dialog if the number of drives 
     * allocated (volume, space and hot spare) by the user is over the number of available drives.
     */
    void showDrivesOverAllocatedMessage() 
    {
        new MessageBox (m_AutoConfigWizard, Resource.getString ("INVALID_CONFIGURATION_TITLE"), Resource.getString ("DRIVE_OVER_ALLOCATION_ERROR"), 
                        18, 4, 10).setVisible (true);
    }   
    

    /**
     * This method creates and displays an error message dialog when the number of drives 
     * allocated to a RAID level are under the number needed per RAID level selected.
     */
    void showInvalidDrivesForRAIDLevelMessage() 
    {
        new MessageBox (m_AutoConfigWizard, Resource.getString ("INVALID_CONFIGURATION_TITLE"), Resource.getString ("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"), 
                        18, 4, 10).setVisible (true);
    }       
    

    /**
     * This method creates and displays an error message dialog when the number of drives
     * allocated per group exceeds the maximum drives available.
     */
    void showMaximumDrivesPerGroupMessage() 
    {
        // The available drive count is the limit quoted in this message.
        Object [] replaceableParameters1 = new Object [1];         
        replaceableParameters1[0] = Integer.toString(m_NumberOfAvailableDrives);
        String message3 = MessageFormat.format (Resource.getString ("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"), replaceableParameters1);
        
        new MessageBox (m_AutoConfigWizard, Resource.getString ("MAXIMUM_VALUE_EXCEEDED_TITLE"), message3, 
                        18, 4, 10).setVisible (true);
    }
    

    /**
     * This method creates and displays an error message dialog when the user has 
     * created a configuration that is not supported.
     */
    void showInvalidConfigurationMessage() 
    {
        new MessageBox (m_AutoConfigWizard, Resource.getString ("INVALID_CONFIGURATION_TITLE"),  Resource.getString ("INVALID_CONFIGURATION_ERROR"), 
                        18, 4, 10).setVisible (true);
    }   
    

    /**
     * This method creates and displays an error message dialog when the user has entered
     * an invalid value into the Cache Read Ahead JTextField within the VolumeUsagePanel.
     */
    void showInvalidCacheReadAheadValueMessage() 
    {
        new MessageBox (m_AutoConfigWizard, Resource.getString ("MAXIMUM_VALUE_EXCEEDED_TITLE"), Resource.getString ("CACHE_READ_AHEAD_ERROR"), 
                        18, 4, 10).setVisible (true);
    }    
    

    /**
     * This method creates and displays an error message dialog when user has selected more
     * hot spare drives than are allowed.
     */
    void showHotSparesExceededMessage() 
    {
        // Quotes the feature-parameter limit for hot spares.
        Object [] replaceableParameters1 = new Object [1];        
        replaceableParameters1[0] = Integer.toString(m_MaximumHotSpares);
        String message4 = MessageFormat.format(Resource.getString ("MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"), replaceableParameters1);
        
        new MessageBox (m_AutoConfigWizard, Resource.getString ("MAXIMUM_VALUE_EXCEEDED_TITLE"), message4, 
                        18, 4, 10).setVisible (true);
    }
    

    /**
     * This method creates and displays an error message dialog when user has selected more
     * volume groups than are allowed (ie., volume groups exceeds the number of available drives).
     */
    void showVolumeGroupsExceededMessage() 
    {
        // Quotes the available drive count, the same bound used for volume groups.
        Object [] replaceableParameters1 = new Object [1];       
        replaceableParameters1[0] = Integer.toString(m_NumberOfAvailableDrives); 
        String message5 = MessageFormat.format(Resource.getString ("MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"), replaceableParameters1);
        
        new MessageBox (m_AutoConfigWizard, Resource.getString ("MAXIMUM_VALUE_EXCEEDED_TITLE"), message5, 
                        18, 4, 10).setVisible (true);
    }
    

    /**
     * This method creates and displays an error message dialog when user
     * has selected an amount of Equal Capacity Volumes for their Volume Groups
     * that are more than is allowed per Volume Group.
     */
    void showVolumesPerVolumeGroupExceededMessage()
    {
        // Quotes the feature-parameter limit for volumes per group.
        Object [] replaceableParameters1 = new Object [1];  
        replaceableParameters1[0] = Integer.toString(m_TotalEqualCapacityVolumes);
        String message6 = MessageFormat.format (Resource.getString ("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"), replaceableParameters1);
        
        new MessageBox (m_AutoConfigWizard, Resource.getString ("MAXIMUM_VALUE_EXCEEDED_TITLE"), message6, 
                        18, 4, 10).setVisible (true);
    }
    

    /**
     * This method creates and displays an error message dialog when Equal Capacity
     * Volumes are requested while only hot spare drives are allocated.
     */
    void showVolumesPerVolumeGroupInvalidMessage()
    {
        String aString = Resource.getString ("INVALID_VALUE_VOLUME_GROUP_ERROR");
       
        new MessageBox (m_AutoConfigWizard, Resource.getString ("INVALID_CONFIGURATION_TITLE"), aString, 
                        18, 4, 10).setVisible (true);
    }
    

    /**
     * This method creates and displays an error message dialog when a 0 value
     * is left in the Equal Capacity field when the Volume Groups are equal to a value 
     * other than 0.
     */
    void showEqualCapacityVolumesInvalidMessage()
    {        
        String aString = Resource.getString ("INVALID_VALUE_EQUAL_CAPACITY_ERROR");
               
        new MessageBox (m_AutoConfigWizard, Resource.getString ("INVALID_CONFIGURATION_TITLE"), aString, 
                        18, 4, 10).setVisible (true);
    }
    

    /**
     * This method enables or disables GUI components depending on
     * the number of available drives.
     */
    void setupComponentAvailability()
    {
        // With no drives, every input and both buttons are disabled and no listener is ever added,
        // so none of the event handlers can run for this panel.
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
            // The placeholder is selected before the item listener is added, so no RAID level
            // event fires during construction and m_SelectedRAIDLevelValue stays -1 until the user
            // picks a level.
            m_RAIDLevelComboBox.setSelectedIndex(0);
            m_RAIDLevelComboBox.addItemListener(this);    
            
            // The same stateChanged handler serves all four spin boxes and tells them apart by
            // event source.
            m_VolumeGroupsSpinBox.addChangeListener(this);   
            m_DrivesPerGroupSpinBox.addChangeListener(this);  
            m_HotSpareDrivesSpinBox.addChangeListener(this);
            m_EqualCapacitySpinBox.addChangeListener(this);
            
            m_CharacteristicButton.addActionListener(this);
            m_ShowSummaryButton.addActionListener(this);
        }
    }
    

    /**
     * This method performs all the user data validation.  It validates the 
     * data input from the user, shows an error message for invalid values,
     * and builds the AutoConfig template.
     * @return AutoConfigTemplate. 
     */
    AutoConfigTemplate getValidatedTemplate()
    {
        // Checks inputs in a fixed order and stops at the first failure: group count, drives per
        // group, hot spares, equal capacity volumes, RAID level, then drive support and
        // over-allocation. Each failure shows a message, sets the wizard's m_AreParametersValid to
        // false and returns the partly filled template, so callers must test the flag. Re-reading
        // the spin box text also refreshes the fields stateChanged keeps.
        PhysicalDriveType physicalDriveType = null;        
        boolean raidLevelSupportExceeded = false;  // is true when nums drives per raid level exceeded
        boolean onlyHotSparesAllocated = false;      // only hot spares allocated
             
        AutoConfigTemplate autoConfigTemplate = new AutoConfigTemplate();  
        
        // validate volume groups (maximum)
        m_NumberOfVolumeGroups = Integer.parseInt(m_VolumeGroupsSpinBox.getTextValue());
        
        // Same bound as in stateChanged; with 8 available drives, 9 groups fails here.
        if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
        {
            showVolumeGroupsExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;            
            return autoConfigTemplate;
        }
        
        // validate drives per group (maximum)
        m_DrivesPerVolumeGroup = Integer.parseInt(m_DrivesPerGroupSpinBox.getTextValue());

        // Drives per group alone above the available count fails here; the product of groups and
        // drives is checked later as over-allocation.
        if (m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives)
        {
            showMaximumDrivesPerGroupMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;           
            return autoConfigTemplate;
        }
        
        // Refreshes the per-group total from the values just read, e.g. 2 × 3 = 6.
        m_AllocatedDrivesPerGroupLabel.setText (Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
        
        // validate hot spare drives (maximum)
        m_HotSpareDrives = Integer.parseInt(m_HotSpareDrivesSpinBox.getTextValue());
               
        if (m_HotSpareDrives > m_MaximumHotSpares)
        {
            showHotSparesExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;            
            return autoConfigTemplate;
        }
        
        m_AllocatedHotSpareDrivesLabel.setText (Integer.toString(m_HotSpareDrives));   //displays number of hotSpare drives
                    
        // Hot spares are set on the template before the remaining checks, so a failing return can
        // still carry this value.
        autoConfigTemplate.setNumberHotSpares (m_HotSpareDrives);
        
        // Hot-spare-only means no drives per group but at least one spare, e.g. 0 drives per group
        // with 2 spares; the group count is not consulted. This case relaxes the RAID 5, 3 and 1
        // drive-count rules and the unselected RAID level rule below.
        if ((m_DrivesPerVolumeGroup == 0) && (m_HotSpareDrives > 0))
        {
            onlyHotSparesAllocated = true;
        }
        
        // validate equal capacity volumes (maximum and minimum)
        m_EqualSizedVolumes = Integer.parseInt(m_EqualCapacitySpinBox.getTextValue());
        if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
        {
            showVolumesPerVolumeGroupExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;           
            return autoConfigTemplate;
        }
        
        // Volumes cannot be requested when only spares are allocated. Otherwise any nonzero group
        // count needs at least one volume, so 2 groups with 0 volumes fails. Being an else-if, it
        // also fails when only spares are allocated with 0 volumes but more than 0 groups.
        if ( (onlyHotSparesAllocated) && (m_EqualSizedVolumes > 0) )
        {
            showVolumesPerVolumeGroupInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;            
            return autoConfigTemplate;
        }
        else if ( (m_NumberOfVolumeGroups > 0) && (m_EqualSizedVolumes == 0 ))
        {
            showEqualCapacityVolumesInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;           
            return autoConfigTemplate;
        }
        else
        {
            autoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);
        }
                
        // RAID level - no validation required  -  set by combo box selection     
        int raidLevelValue = m_SelectedRAIDLevelValue;
        
        // The group width is the drives per group, which is 0 in the hot-spare-only case.
        autoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
        
        // Uses the values just read from the spin boxes, e.g. 3 groups × 4 drives + 1 spare = 13.
        m_NumberOfAllocatedDrives =  getNumberOfAllocatedDrives();         
        
        // validate RAID level selection
        if (raidLevelValue == -1)   //default combo box value has been selected
        {
            // nothing allocated while drives are available: the template is accepted as is
            if ( (m_NumberOfAvailableDrives != 0) && (m_NumberOfAllocatedDrives == 0))
            {
                // With drives available, nothing allocated and no RAID level chosen, the template
                // is accepted with only its counts set. The Show Summary handler rejects the same
                // condition before calling, using the counts stateChanged kept.
                m_AutoConfigWizard.m_AreParametersValid = true;
                return autoConfigTemplate;
            }
            else
            {
                // When only spares are allocated, an unselected RAID level is allowed and
                // validation continues with -1, which matches no case of the RAID switch below, so
                // no RAID level is set on the template.
                if (!onlyHotSparesAllocated)
                {
                    // an invalid RAID level string has been selected in customize panel
                    showInvalidRAIDLevelSelectedMessage();
                    m_AutoConfigWizard.m_AreParametersValid = false;	
                    return autoConfigTemplate;	          
                }
            }
        }
               
        // based on drive type of this customize panel, set the spindle mode needed from AutoConfigTemplate
        switch (m_DriveType)
        {
                // Each known drive type code creates the matching PhysicalDriveType and replaces
                // m_NumberOfAvailableDrives with the wizard's count for that type, a change that
                // persists for later checks and labels. Any other code leaves the drive type null
                // and the count as it was.
                case 2:
                    physicalDriveType = new PhysicalDriveType (2);
                    m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
                    break;
                    
                case 3:
                    physicalDriveType = new PhysicalDriveType (3);  
                    m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSATADrives;                      
                    break;
                    
                case 4:
                    physicalDriveType = new PhysicalDriveType (4);
                    m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailablePATADrives;        
                    break;
        }
        
        // The RAID support check runs only when this type has drives; with 0 drives no RAID level
        // is set.
        if (m_NumberOfAvailableDrives != 0)
        {
            switch (raidLevelValue)
            {            
                case 5:
                        // RAID 5 needs at least 3 drives per group unless only spares are
                        // allocated; in this branch raidLevelValue is 5, so the template gets the
                        // wizard's first RAID level entry.
                        if ( (m_DrivesPerVolumeGroup < 3)   && (!onlyHotSparesAllocated) )
                        {
                            raidLevelSupportExceeded = true;
                        }
                        else
                        {
                            if (raidLevelValue == 5)
                            {
                                autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[0]);
                            }
                            else
                            {
                                autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[1]);
                            }                        
                        }
                        break;
            
                case 3:
                        // RAID 3 has the same minimum of 3; here raidLevelValue is 3, so the
                        // template gets the wizard's second RAID level entry.
                        if ( (m_DrivesPerVolumeGroup < 3) && (!onlyHotSparesAllocated) )
                        {
                            raidLevelSupportExceeded = true;
                        }
                        else
                        {
                            if (raidLevelValue == 5)
                            {
                                autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[0]);
                            }
                            else
                            {
                                autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[1]);
                            }                        
                        }
                        break;
                        
                case 1:
                        // RAID 1 needs a positive even count: 4 drives passes, 3 fails because 3 %
                        // 2 is 1, and 0 fails; the spares-only case skips the rule. The third
                        // wizard entry is used.
                        if ( (((m_DrivesPerVolumeGroup % 2) != 0) || (m_DrivesPerVolumeGroup <= 0)) && (!onlyHotSparesAllocated))
                        {
                            raidLevelSupportExceeded = true;
                        }
                        else
                        {
                            autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[2]);               
                        }
                        break;
                    
                case 0:
                        // RAID 0 fails only on 0 drives per group and does not consider the
                        // spares-only case; the fourth wizard entry is used. The four fixed
                        // indexes require m_AutoConfigRaidLevels to hold at least four entries.
                        if (m_DrivesPerVolumeGroup == 0)
                        {
                            raidLevelSupportExceeded = true;
                        }
                        else
                        {
                            autoConfigTemplate.setRaidLevel(m_AutoConfigWizard.m_AutoConfigRaidLevels[3]);
                        }
                        break;
            }
        }
                  
        // Compares against the possibly replaced available count and refreshes the labels, which
        // also recomputes the clamped unassigned count used later in the template.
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
        
        // The two failure flags pick one of three messages. Both set gives the generic invalid
        // configuration message, only over-allocation gives the over-allocation message, and only
        // the RAID rule gives the drives-per-RAID-level message.
        if ( (raidLevelSupportExceeded) && (m_IsAvailableExceeded) )
        {
            showInvalidConfigurationMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;           
            return autoConfigTemplate;
        }
                
        if ( (!raidLevelSupportExceeded) && (m_IsAvailableExceeded) )
        {
            showDrivesOverAllocatedMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
                        
        if ( (raidLevelSupportExceeded) && (!m_IsAvailableExceeded) )
        {
            showInvalidDrivesForRAIDLevelMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;            
            return autoConfigTemplate;
        }
                
        // Reached only when both checks pass; the drive type may still be null for a drive type
        // code other than 2, 3 or 4.
        autoConfigTemplate.setPhyDriveType (physicalDriveType);    
                
        // if only allocating hot spares, segment size or other values do not need to be set
        if (!onlyHotSparesAllocated)
        {
            // The segment size is whatever m_SegmentSizeForTemplate holds, which
            // setIOCharacteristicValues sets to 65536 or 131072.
            autoConfigTemplate.setSegmentSize (m_SegmentSizeForTemplate);
                            
            // Preset types get a fixed read ahead that is also written back to m_ReadAhead:
            // multimedia 8, file system 1, database 0. Custom keeps the stored m_ReadAhead, and a
            // type matching none of the four sets no read ahead.
            if (!m_CharacteristicType.equals(Resource.getString ("CUSTOM")))
            {
                if (m_CharacteristicType.equals(Resource.getString ("MULTIMEDIA")))
                {
                    m_ReadAhead = 8;                            
                    autoConfigTemplate.setReadAhead (m_ReadAhead);
                }
                else if (m_CharacteristicType.equals(Resource.getString ("FILE_SYSTEM")))
                {
                    m_ReadAhead = 1;
                    autoConfigTemplate.setReadAhead(m_ReadAhead);
                }
                else if (m_CharacteristicType.equals(Resource.getString ("DATABASE")))
                {
                    m_ReadAhead = 0;                        
                    autoConfigTemplate.setReadAhead (m_ReadAhead);       
                }
            }
            else   //if "Custom" is selected
            {
                autoConfigTemplate.setReadAhead (m_ReadAhead);
            }
            // The unassigned count comes from updateAllocatedDrivesLabel above: 12 available with
            // 11 allocated gives 1.
            autoConfigTemplate.setNumberUnassignedDrives (m_RemainingUnassignedDrives);
        }
        else   //only hot spares are allocated
        {   
            // Spares-only templates report no unassigned drives, and no segment size or read ahead
            // is set.
            m_RemainingUnassignedDrives = 0;
            autoConfigTemplate.setNumberUnassignedDrives (m_RemainingUnassignedDrives);
        }                   
        // Only a run that passed every check reaches this point and sets the flag true.
        m_AutoConfigWizard.m_AreParametersValid = true;        
        return autoConfigTemplate;
    }
    

    /**
     * This method returns the total number of allocated drives.
     * @return int m_NumberOfAllocatedDrives
     */
    int getNumberOfAllocatedDrives ()
    {
        // Groups times drives per group plus hot spares, e.g. 3 × 4 + 2 = 14, computed from the
        // fields rather than the spin boxes. The result is also stored in
        // m_NumberOfAllocatedDrives, a side effect that updateAllocatedDrivesLabel relies on.
        m_NumberOfAllocatedDrives = (m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup) + m_HotSpareDrives;
        return m_NumberOfAllocatedDrives;
    }
    

    /**
     *  This method sets up the RAID level Vector that is used to hold
     *  the combo box items.
     */
    private void setupRaidLevelVector()
    {
        // Builds the combo list from the wizard's RAID levels in their array order. Each entry's
        // text comes from CreateVolumeConstants, and raidLevelChangedAction later matches that
        // text against the RAID level resource strings.
        int raidLevelCount = m_AutoConfigWizard.m_AutoConfigRaidLevels.length;
        // The prompt is inserted first so it becomes the default selection that
        // setupComponentAvailability chooses.
        m_RaidLevelVector.insertElementAt(Resource.getString("SELECT_RAID_LEVEL"), 0);
        
        for (int i = 0; i < raidLevelCount; i++)
        {
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[i];      
            String displayString = CreateVolumeConstants.getDisplayStringFor(raidLevel); 
            m_RaidLevelVector.add (i + 1, displayString);    //the 'i + 1' avoids overwriting index 0 which holds the "Select RAID Level" string
        }
    }
    

    /**
     * This method places the minimum number of drives required for each RAID level 
     * selected into the RAID level "Required Drives" string.
     */
    private void getMinimumDriveCountString()
    {
        // Called from raidLevelChangedAction only after a RAID level matched. For a value outside
        // 5, 3, 1 and 0 no case runs, the argument stays null and MessageFormat writes the text
        // null into the label.
        Object [] replaceableParameters1 = new Object [1];
        
        switch (m_SelectedRAIDLevelValue)
        {
        case 5:
                replaceableParameters1[0] = Resource.getString ("RAID5_MINIMUM_DRIVES");
                break;
                
        case 3:
                replaceableParameters1[0] = Resource.getString ("RAID3_MINIMUM_DRIVES");
                break;
                
        case 1:
                replaceableParameters1[0] = Resource.getString ("RAID1_MINIMUM_DRIVES");
                break;
                
        case 0:
                replaceableParameters1[0] = Resource.getString ("RAID0_MINIMUM_DRIVES");
                break;
        }
        
        // The RAID level caption is replaced with a version naming the minimum drive count;
        // raidLevelChangedAction restores the plain caption when no level matches.
        m_RaidLevelLabel.setText (MessageFormat.format (Resource.getString ("RAID_LEVEL_LABEL_REQUIRED_DRIVES"), replaceableParameters1));
    }
}
