package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.SpinBox;
import zaltevo.v1030api12.sam.volume.VolumeUsagePanel;
import zaltevo.v1030api12.sam.volume.VolumeUtils;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1030api12.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.symbol.AutoConfigCandidateList;
import zaltevo.v1030api12.symbol.AutoConfigSummary;
import zaltevo.v1030api12.symbol.AutoConfigTemplate;
import zaltevo.v1030api12.symbol.FeatureParams;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.RAIDLevel;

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
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* User panel  for customizing an auto-configuration.
* SpinBoxes are used as inputs for the parameters, which are turned
* into an AutoConfigTemplate used to request a configuration summary.
*/

class AutoConfigCustomizePanel extends JPanel implements ActionListener,
                                                         ChangeListener,
                                                         RAIDLevelChangeListener
{
                                                         
	/** The customize panel containing all other panels */
    JPanel m_CustomizeComponentsPanel = new JPanel( new BorderLayout() );
    
    /** The drive name corresponding to the volumegroup or hotspare */
    String m_DriveName;
    
	/** The drive type to correspond with template */
	int m_DriveType;
	
	/** The segment size in bytes to go with the template */
	int m_SegmentSizeForTemplate;
	
	/** Boolean for whether or not read ahead is enabled */
	boolean m_IsReadAhead;
	
	/** The selected raid level value */
	int m_SelectedRAIDLevelValue;
	
	/** The string saved from selecting a file system or multimedia
	environment*/
	String m_CharacteristicType;
	
	/** The label displaying the segment size */
	JLabel m_SegmentSizeLabel = new JLabel();
	
	/** The label displaying the characteristic type */
	JLabel m_CharacteristicLabel = new JLabel();
	
	/** The label displaying read ahead */
	JLabel m_CacheReadAheadLabel = new JLabel();
	
	/** The total number of drives available for auto-configuration */
	int m_NumberOfAvailableDrives;
	
	/** The total number of drives allocated in an auto config scenario */
	int m_NumberOfAllocatedDrives;
	
	/** The index of selected item in the segment size combo box for user selected
	   segment size*/
	int m_SegmentSizeComboBoxIndex;
	
	long m_MinCapacityOfAvailableDrives;
    
    
    //INSTANCE MEMBERS=====================================================
    
    /** The maximum number of hot spare drives that can be allocated in this 
	environment */
    private int m_MaximumHotSpares;
    
    
    /** The storage array facade communications object */
    private StorageArrayFacade m_Facade;
    
    /** Panel for controlling segment size, read ahead 
	and file system/multimedia options. */
    private VolumeUsagePanel m_VolumeUsagePanel;
    
    
    /** The number of drives in a volume group */ 
    private int  m_DrivesPerVolumeGroup;
    
    /** The number of hot spare drives allocated */
    private int m_HotSpareDrives;
    
    /** The number of equal sized volumes */
    private int m_EqualSizedVolumes;
    
    /** The total number of volumes that can be created in a storage configuration */
    private int m_TotalEqualCapacityVolumes;
    
    /** The number of volume groups being created */
    private int  m_NumberOfVolumeGroups;
    
    /** The number of unassigned drives still available */
    private int  m_RemainingUnassignedDrives;
    
    /** Flag indicating that the number of drives specified exceeds the
    number of available drives */
    private boolean m_IsAvailableExceeded;
    
    
    /** The equal capacity volume spinner */
    private SpinBox m_EqualCapacitySpinBox = new SpinBox();
     
    /** The number of volume groups spinner */
    private SpinBox m_VolumeGroupsSpinBox = new SpinBox();
    
    /** The number of drives per volume group spinner */
    private SpinBox m_DrivesPerGroupSpinBox = new SpinBox();
    
    /** The number of hot spare drives spinner */
    private SpinBox m_HotSpareDrivesSpinBox = new SpinBox(); 
    
    /** The dialog used for updating the segment size, characteristic type and read ahead */
    private ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;
    
    /** The radio buttons controlling the list of available RAID levels */
    private RAIDSelectionPanel m_RaidSelectionPanel;
    
  
    /** The AutoConfigWizard to provide context for this panel */
    private AutoConfigWizard m_AutoConfigWizard;
    
    /** Array of templates to validate a configuration */
    private AutoConfigTemplate [] m_AutoConfigTemplates;
    
	/** The list of candidates for a summary */
	private AutoConfigCandidateList m_AutoConfigSummaryCandidateList;
    
    // User Interface Field Declarations
	
    /** Label displaying the required drives for specified RAID level */
    private JLabel m_RaidLevelLabel = new JLabel();
    
    /** Label displaying the total drives label */
    private JLabel m_TotalDrivesLabel = new JLabel();
    
    /** The allocated drives per group label */
    private JLabel m_AllocatedDrivesPerGroupLabel = new JLabel();
    
    /** The Allocated hot spare drives label */
    private JLabel m_AllocatedHotSpareDrivesLabel = new JLabel();
    
    /** The allocation unassigned drives label */
    private JLabel m_AllocationUnassignedDrivesLabel = new JLabel();
    
    /** The allocated total drives label */
    private JLabel m_AllocatedTotalDrivesLabel = new JLabel();
    
    /** The characteristic button to bring up the change IO characteristics dialog */
    private JButton m_CharacteristicButton = new JButton();

    /** The show summary button */
    private JButton m_ShowSummaryButton = new JButton();

    /** Quick help buttons */
    private QuickHelpButton m_AllocatingCapacityQuickHelpButton;
    /**
     * Quick help button for RAID levels; built in buildVolumeGroupsPanel and placed in row 1 of
     * the volume groups panel, above the RAID choices.
     */
    private QuickHelpButton m_RAIDLevelQuickHelpButton;
    /**
     * Quick help button for I/O characteristics; built in buildVolumesPanel and placed in row 2 of
     * the volumes panel, between the equal capacity spin box and the characteristic label.
     */
    private QuickHelpButton m_CharacteristicsQuickHelpButton;
    
    /** Original color for the total label field */
    private Color m_LabelColor;

    /** The FeatureParams object to retrieve this code's features */
	private FeatureParams m_FeatureParams;
	
	/**
	 * Vertical stack holding, in the order added, the suggestion panel, the volume groups panel,
	 * the volumes panel and the Show Summary button strip; created in buildVolumeGroupsPanel
	 * before buildVolumesPanel appends to it, and placed in m_CustomizeComponentsPanel afterwards.
	 */
	private Box m_verticalBox;

    
    //CONSTRUCTORS--------------------------------------------------------
    

    
    /**
    * Construct the drawing panel for the multi and mixed drive
    *  configurations. 
    *  @param facade storage array to work with
    *  @param wizard the auto configuration wizard associated with this panel
    *  @param autoConfigureAvailable number of drives available for auto-configuration
    *  @param phyDriveType physical drive type value of the drives we're working with
    */
    AutoConfigCustomizePanel(StorageArrayFacade facade, 
                          AutoConfigWizard wizard,
                          int autoConfigureAvailable,
                          long phyDriveType )
    {
		// The facade has to be stored before getHotSpareCandidates runs, because that method reads
		// the drive list through m_Facade.
		m_Facade = facade;
        m_AutoConfigWizard = wizard;
        // This count bounds the group and drive spin boxes and feeds the captions;
        // getValidatedTemplate later replaces it with the wizard's per-type count for m_DriveType.
        m_NumberOfAvailableDrives = autoConfigureAvailable;
        
        //Must do this prior to doing anything else
        m_MaximumHotSpares = getHotSpareCandidates( phyDriveType );
        
        
        // Building the panels after the hot spare count matters because the hot spare spin box
        // takes m_MaximumHotSpares as its maximum; building also decides, through
        // setupComponentAvailability, whether listeners get registered.
        buildVolumeGroupsPanel();
    } // end AutoConfigCustomizePanel constructor method
    
    
    /**
    * Build the volume groups panel that controls
    * the allocation of drives to volume groups.
    */
    void buildVolumeGroupsPanel()
    {
        // Top strip holding the explanatory text and the capacity quick help button; it is the
        // first thing added to the vertical box.
        final JPanel allocationPanel = new JPanel();
        
        final JPanel volumePanel = new JPanel();

        final JLabel driveAllocationLabel = new JLabel();
        final JLabel AllocationLabel = new JLabel();
        final JLabel VolumesAllocationLabel = new JLabel();
        final JLabel VolumeGroupsLabel = new JLabel();
        final JLabel hotSparesLabel = new JLabel();
        final JLabel AllocatedRemainingLabel = new JLabel();
        final TextAreaNoFocus suggestionTextArea = new TextAreaNoFocus(m_CustomizeComponentsPanel.getBackground(),
            Resource.getString("AUTO_CONFIG_CUSTOMIZE_CARD_TEXT"));  
        
        // One-slot argument array reused for each MessageFormat call in this method; it is
        // overwritten before every use.
        final Object[] args = new Object[1];
        
        // Left inset of 20 shared by the right-hand column of computed counts so they line up
        // under the bold header.
        Insets secondLineLabelsInsets = new Insets(0, 20, 0, 0);
        Insets allOtherInsets = new Insets(0, 0, 0, 0);
        
        m_verticalBox = Box.createVerticalBox();
        
        // Feature parameters come through the wizard's facade rather than m_Facade; the maximum
        // volumes per group read here becomes the upper bound of the equal capacity spin box, so
        // this must run before buildVolumesPanel is called.
        m_FeatureParams = 
                    m_AutoConfigWizard.m_Facade.getStorageArrayInfo().getFeatureParameters(); 

       // Total equal capacity volumes comes from the feature parameters
        m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();
        
        allocationPanel.setLayout(new GridBagLayout());
        
        suggestionTextArea.setBorder
                                (BorderFactory.createEmptyBorder(0, 15 , 5, 12));
     
        
       // Quick help buttons
        m_AllocatingCapacityQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_CAPACITY_JBUTTON_LABEL"),"fatip_allocating_capacity", m_AutoConfigWizard.m_HelpBroker);
        m_AllocatingCapacityQuickHelpButton.setEnabled(true);
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        // Row 0 spans the full width and stretches horizontally so the explanatory text fills the
        // panel width.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = allOtherInsets;
        ( (GridBagLayout)allocationPanel.getLayout()).setConstraints
                                                   (suggestionTextArea,
                                                         gridBagConstraints);
        allocationPanel.add(suggestionTextArea);
        
        // Row 1 holds the capacity quick help button, left-aligned and indented 11 pixels.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 11, 5, 0);
        ( (GridBagLayout) allocationPanel.getLayout()).setConstraints
                 (m_AllocatingCapacityQuickHelpButton, gridBagConstraints);
        allocationPanel.add(m_AllocatingCapacityQuickHelpButton);
        
        m_verticalBox.add(allocationPanel);
        Box.createHorizontalStrut(5);
        
        // The volume groups panel is a grid: rows 0, 1 and 4 span the width for the available
        // count, RAID help and RAID choices; row 5 carries the bold header in column 2; rows 6 to
        // 11 pair inputs or captions in columns 0 and 1 with computed counts in column 2.
        volumePanel.setLayout(new GridBagLayout());
        volumePanel.setBorder(new TitledBorder
                                         (Resource.getString("VOLUME_GROUPS_PANEL_BORDER")));
 
        // The available drive count is formatted into the caption once here; later changes to
        // m_NumberOfAvailableDrives do not refresh it.
        args[0] = Integer.toString(m_NumberOfAvailableDrives);            
        AllocationLabel.setText(MessageFormat.format(Resource.getString
        ("AVAILABLE_DRIVES_LABEL"), args));
              
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (AllocationLabel, gridBagConstraints);
        volumePanel.add(AllocationLabel);
        
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),"fa_raidlevel", m_AutoConfigWizard.m_HelpBroker);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 11, 0, 0);
        ( (GridBagLayout) volumePanel.getLayout()).setConstraints
                 (m_RAIDLevelQuickHelpButton, gridBagConstraints);
        volumePanel.add(m_RAIDLevelQuickHelpButton);
        
        // The RAID choices come from the array's supported levels; setDisplayedRAIDLevels then
        // receives the available drive count and the facade to decide which of them appear.
        m_RaidSelectionPanel =  new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 3);
        m_RaidSelectionPanel.setDisplayedRAIDLevels(m_NumberOfAvailableDrives,m_Facade);
        // Registered whatever the drive count, unlike the spin boxes and buttons, so RAID
        // selections reach raidLevelChanged in every case.
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);       
        // Seeds the selected level from the panel's current choice; the result of getRaidLevel is
        // dereferenced here, so a level is expected at this point, while later changes go through
        // raidLevelChangedAction, which also handles no selection.
        m_SelectedRAIDLevelValue = m_RaidSelectionPanel.getRaidLevel().getValue();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx =1.00;
        gridBagConstraints.weighty = 0.00;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                      (m_RaidSelectionPanel,
                                                           gridBagConstraints);
        volumePanel.add(m_RaidSelectionPanel);
        
        
        
        
     
        // Bold header above the right-hand column of computed counts.
        driveAllocationLabel.setText(Resource.getString("ALLOCATED_DRIVES_LABEL"));
        String font = driveAllocationLabel.getFont().getName();
        int size = driveAllocationLabel.getFont().getSize();
        driveAllocationLabel.setFont(new Font(font, Font.BOLD, size));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = secondLineLabelsInsets;
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (driveAllocationLabel, 
                                                       gridBagConstraints);
        volumePanel.add(driveAllocationLabel);
                
        
        VolumesAllocationLabel.setText(Resource.getString("NUMBER_OF_VOLUME_GROUPS_LABEL"));
        VolumesAllocationLabel.setDisplayedMnemonic(Resource.getChar
                ("NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));
         
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 15, 5, 0);
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (VolumesAllocationLabel, 
                                                       gridBagConstraints);
       volumePanel.add(VolumesAllocationLabel);
      
       
       
       VolumeGroupsLabel.setText(Resource.getString("DRIVES_PER_VOLUME_GROUP_LABEL"));
       VolumeGroupsLabel.setDisplayedMnemonic(Resource.getChar
               ("DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (VolumeGroupsLabel, 
                                                       gridBagConstraints);
        volumePanel.add(VolumeGroupsLabel);

        // Both group spin boxes run from 0 to the available drive count and start at 0, matching
        // the zero captions set below; stateChanged and getValidatedTemplate still re-check the
        // bound against the value they read.
        m_VolumeGroupsSpinBox.setMinimum(0);
        m_VolumeGroupsSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_VolumeGroupsSpinBox.setPosition(0);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = allOtherInsets;
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (m_VolumeGroupsSpinBox, 
                                                       gridBagConstraints);
        
        m_VolumeGroupsSpinBox.setWatchEnterKey(false);
        volumePanel.add(m_VolumeGroupsSpinBox);
        m_VolumeGroupsSpinBox.setLabelOf(VolumesAllocationLabel);  
        
        m_DrivesPerGroupSpinBox.setMinimum(0);
        m_DrivesPerGroupSpinBox.setMaximum(m_NumberOfAvailableDrives);
        m_DrivesPerGroupSpinBox.setPosition(0);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = allOtherInsets;
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (m_DrivesPerGroupSpinBox, 
                                                       gridBagConstraints);
        
        
        m_DrivesPerGroupSpinBox.setWatchEnterKey(false);
        
        volumePanel.add(m_DrivesPerGroupSpinBox);
        
        m_DrivesPerGroupSpinBox.setLabelOf(VolumeGroupsLabel);   
        
       // Starts at 0 because both factors of groups times drives per group start at 0.
       m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(0));  
       font = m_AllocatedDrivesPerGroupLabel.getFont().getName();
       size = m_AllocatedDrivesPerGroupLabel.getFont().getSize();
       m_AllocatedDrivesPerGroupLabel.setFont(new Font(font, Font.BOLD, size));
       
      
       
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 7;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 0.0;
       gridBagConstraints.insets = secondLineLabelsInsets;
       ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                 (m_AllocatedDrivesPerGroupLabel, 
                                                      gridBagConstraints);
       volumePanel.add(m_AllocatedDrivesPerGroupLabel);
       
       hotSparesLabel.setText(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
       hotSparesLabel.setDisplayedMnemonic(Resource.getChar
               ("HOT_SPARE_DRIVES_LABEL_MNEMONIC"));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (hotSparesLabel, 
                                                       gridBagConstraints);
        volumePanel.add(hotSparesLabel);
        
        m_HotSpareDrivesSpinBox.setMinimum(0);
        // Upper bound comes from getHotSpareCandidates, which the constructor ran before this
        // method.
        m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
        m_HotSpareDrivesSpinBox.setPosition(0);
        
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (m_HotSpareDrivesSpinBox, 
                                                       gridBagConstraints);
        
        
        m_HotSpareDrivesSpinBox.setWatchEnterKey(false);
        
        volumePanel.add(m_HotSpareDrivesSpinBox);
        
        
        m_HotSpareDrivesSpinBox.setLabelOf(hotSparesLabel);       
    
        
       m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(0));
       font = m_AllocatedHotSpareDrivesLabel.getFont().getName();
       size = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
       m_AllocatedHotSpareDrivesLabel.setFont(new Font(font, Font.BOLD, size));
       
      
       
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 9;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 0.0;
       gridBagConstraints.insets = secondLineLabelsInsets;
       ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                 (m_AllocatedHotSpareDrivesLabel, 
                                                      gridBagConstraints);
       
       volumePanel.add(m_AllocatedHotSpareDrivesLabel);
       
       args[0] = Integer.toString(m_NumberOfAvailableDrives);
       m_TotalDrivesLabel.setText(MessageFormat.format
               (Resource.getString("TOTAL_DRIVES_LABEL"), args)); 
       
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = 1;
       gridBagConstraints.anchor = GridBagConstraints.EAST;
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 10;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 0.0;
       gridBagConstraints.insets = new Insets(5, 0, 5, 0);
       ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                 (m_TotalDrivesLabel, 
                                                      gridBagConstraints);
       volumePanel.add(m_TotalDrivesLabel);
       
       // The total starts at 0 with no icon; the text sits on the leading side of any icon, where
       // updateAllocatedDrivesLabel later puts the error icon.
       m_AllocatedTotalDrivesLabel.setText(Integer.toString(0));
       m_AllocatedTotalDrivesLabel.setIcon(null);
       m_AllocatedTotalDrivesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
       m_AllocatedTotalDrivesLabel.setHorizontalTextPosition(SwingConstants.LEADING);
       // The default foreground is captured before any change so updateAllocatedDrivesLabel can
       // restore it after showing red for over-allocation.
       m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();
       font = m_AllocatedTotalDrivesLabel.getFont().getName();
       size = m_AllocatedTotalDrivesLabel.getFont().getSize();
       m_AllocatedTotalDrivesLabel.setFont(new Font(font, Font.BOLD, size));
       
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 10;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 0.0;
       
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        
       ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                 (m_AllocatedTotalDrivesLabel, 
                                                      gridBagConstraints);
       volumePanel.add(m_AllocatedTotalDrivesLabel);
       
        AllocatedRemainingLabel.setText(Resource.getString("REMAINING_UNASSIGNED_DRIVES_LABEL"));
         
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                  (AllocatedRemainingLabel, 
                                                       gridBagConstraints);
       volumePanel.add(AllocatedRemainingLabel);
      
       
       // With nothing allocated yet, every available drive counts as unassigned.
       m_AllocationUnassignedDrivesLabel.setText(Integer.toString
                                                    (m_NumberOfAvailableDrives));  
       font = m_AllocationUnassignedDrivesLabel.getFont().getName();
       size = m_AllocationUnassignedDrivesLabel.getFont().getSize();
       m_AllocationUnassignedDrivesLabel.setFont(new Font(font, Font.BOLD, size));
       
      
       
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 11;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 0.0;
       gridBagConstraints.insets = new Insets(5, 20, 0, 0);
       ( (GridBagLayout)volumePanel.getLayout()).setConstraints
                                                 (m_AllocationUnassignedDrivesLabel, 
                                                      gridBagConstraints);
       volumePanel.add(m_AllocationUnassignedDrivesLabel);
        
       m_verticalBox.add(volumePanel); 
        
       // Constraints for placing the vertical box are prepared here but used only after
       // buildVolumesPanel has appended its panels.
       m_CustomizeComponentsPanel.setLayout( new GridBagLayout() );
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 4;
       gridBagConstraints.weightx =1.00;
       gridBagConstraints.weighty = 0.00;
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(0, 12, 0, 0);
       
       // Must follow creation of m_verticalBox and the volume groups panel, because
       // buildVolumesPanel appends its panels to the same box after them.
       buildVolumesPanel();
       
       m_CustomizeComponentsPanel.add(m_verticalBox,gridBagConstraints);
      
       // Runs last, once every spin box and button exists, because it either disables them all or
       // registers this panel as their listener.
       setupComponentAvailability(); 
      
    } // end buildVolumeGroupsPanel method
    
     /**
      * This method creates the "Volumes" panel 
      * The Volumes panel uses a grid bag layout. 
      */
     public void buildVolumesPanel()
     {
         // Bordered grid for the equal capacity count and the I/O characteristic display; the Show
         // Summary button lives in its own right-aligned flow panel.
         final JPanel volumesAllocationPanel = new JPanel();
         final JPanel volumesAllocationButtonsPanel = new JPanel();
         
         final JLabel VolumesAllocationLabel = new JLabel();
         // args holds one value for single-placeholder captions; charargs holds the segment size
         // number and its unit.
         final Object[] args = new Object[1];
         final Object[] charargs = new Object[2];
         
         volumesAllocationButtonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
         
         volumesAllocationPanel.setLayout(new GridBagLayout());
         volumesAllocationPanel.setBorder(new TitledBorder
                                    (Resource.getString("VOLUME_PANEL_BORDER")));
         
        
        
         VolumesAllocationLabel.setText(Resource.getString("EQUAL_CAPACITY_LABEL"));
         VolumesAllocationLabel.setDisplayedMnemonic(Resource.getChar
                 ("EQUAL_CAPACITY_LABEL_MNEMONIC")); 
                 
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 0;
         gridBagConstraints.weightx = 1.0;
         gridBagConstraints.weighty = 0.0;
         gridBagConstraints.insets = new Insets(0, 15, 5, 0);
         ( (GridBagLayout)volumesAllocationPanel.getLayout()).setConstraints
                                                   (VolumesAllocationLabel, 
                                                        gridBagConstraints);
         volumesAllocationPanel.add(VolumesAllocationLabel);
         
         // Bounded by m_TotalEqualCapacityVolumes, which buildVolumeGroupsPanel reads from the
         // feature parameters before calling this method.
         m_EqualCapacitySpinBox.setMinimum(0);
         m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
         m_EqualCapacitySpinBox.setPosition(0);
        
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 1;
         gridBagConstraints.weightx =1.0;
         gridBagConstraints.weighty = 0.0;
         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.insets = new Insets(0, 15, 5, 0);
         ( (GridBagLayout)volumesAllocationPanel.getLayout()).setConstraints
                                                   (m_EqualCapacitySpinBox, gridBagConstraints);
         m_EqualCapacitySpinBox.setLabelOf(VolumesAllocationLabel);
         volumesAllocationPanel.add(m_EqualCapacitySpinBox);
         m_EqualCapacitySpinBox.setWatchEnterKey(false);
    
         m_CharacteristicsQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL"),
            "fa_iochartype", m_AutoConfigWizard.m_HelpBroker);
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 2;
         gridBagConstraints.weightx = 1.0;
         gridBagConstraints.weighty = 0.0;
         gridBagConstraints.insets = new Insets(0, 11, 0, 0);
         ( (GridBagLayout) volumesAllocationPanel.getLayout()).setConstraints
                  (m_CharacteristicsQuickHelpButton, gridBagConstraints);
         volumesAllocationPanel.add(m_CharacteristicsQuickHelpButton);
         
         //FILE_SYSTEM default
         m_CharacteristicType = Resource.getString("FILE_SYSTEM");
         // The characteristic type holds the localized resource string itself, so every later
         // comparison must call Resource.getString with the same keys.
         args[0] = m_CharacteristicType;
        
         m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args));
         
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 3;
         gridBagConstraints.weightx = 1.0;
         gridBagConstraints.weighty = 0.0;
         gridBagConstraints.insets = new Insets(0, 15, 0, 0);
         ( (GridBagLayout)volumesAllocationPanel.getLayout()).setConstraints
                                                  (m_CharacteristicLabel, 
                                                       gridBagConstraints);
         volumesAllocationPanel.add(m_CharacteristicLabel);
         
         // 3: file system volume usage
         m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
                                                  (m_Facade, 3);
         // Read-ahead is shown as an enabled or disabled caption built from resource strings
         // rather than as a boolean.
         if (m_IsReadAhead)
        	 	args[0] = Resource.getString("ENABLED");
         else
        	 	args[0] = Resource.getString("DISABLED");
        
        
        
         m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args));
         
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = 1;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 4;
         gridBagConstraints.weightx =1.0;
         gridBagConstraints.weighty = 0.0;
         gridBagConstraints.insets = new Insets(0, 20, 0, 0);
         ( (GridBagLayout)volumesAllocationPanel.getLayout()).setConstraints 
                                   (m_CacheReadAheadLabel, gridBagConstraints);
         volumesAllocationPanel.add(m_CacheReadAheadLabel);

         
         
         // Segment size in bytes for volume usage 3, kept unconverted for the template; only the
         // caption is converted.
         m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
         
        
         // Integer division by 1024 gives kilobytes for the caption, e.g. 131072 bytes show as 128
         // with the KB unit; any remainder below 1024 bytes is dropped from the display.
         charargs[0] = new Integer(m_SegmentSizeForTemplate / 1024);
         charargs[1] = Resource.getString("CAPACITY_UNITS_KB");
         
         
         m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), charargs));
         
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = 1;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 5;
         gridBagConstraints.weightx = 1.0;
         gridBagConstraints.weighty = 0.0;
         gridBagConstraints.insets = new Insets(0, 20, 0, 0);
         ( (GridBagLayout)volumesAllocationPanel.getLayout()).setConstraints
                                                  (m_SegmentSizeLabel, 
                                                       gridBagConstraints);
         volumesAllocationPanel.add(m_SegmentSizeLabel);
         
        
       
         
         m_CharacteristicButton.setText(Resource.getString("CHANGE_IO_TYPE_BUTTON"));
         m_CharacteristicButton.setMnemonic(Resource.getChar("CHANGE_IO_TYPE_BUTTON_MNEMONIC"));

         // A gridwidth of 0 equals GridBagConstraints.REMAINDER, and gridheight 2 lets the button
         // sit in column 3 beside both the read-ahead and segment size rows, anchored to their
         // bottom right.
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = 0;
         gridBagConstraints.gridheight = 2;
         gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
         gridBagConstraints.gridx = 3;
         gridBagConstraints.gridy = 4;
         gridBagConstraints.weightx = 1.0;
         gridBagConstraints.weighty = 0.0;
         gridBagConstraints.insets = new Insets(0, 0, 5, 0);
         ( (GridBagLayout)volumesAllocationPanel.getLayout()).setConstraints
                                                  (m_CharacteristicButton, 
                                                       gridBagConstraints);

         volumesAllocationPanel.add(m_CharacteristicButton);
         
         // The summary button sits in a separate right-aligned strip with 12 pixels of bottom
         // padding.
         m_ShowSummaryButton.setText(Resource.getString("SHOW_SUMMARY_BUTTON"));
         m_ShowSummaryButton.setMnemonic(Resource.getChar("SHOW_SUMMARY_BUTTON_MNEMONIC"));
         volumesAllocationButtonsPanel.add(m_ShowSummaryButton);
         volumesAllocationButtonsPanel.setBorder
                  (BorderFactory.createEmptyBorder(0, 0, 12, 0));
        
              
         // Both panels are appended below the volume groups panel, with the button strip last.
         m_verticalBox.add(volumesAllocationPanel, BorderLayout.SOUTH);
         m_verticalBox.add(volumesAllocationButtonsPanel, BorderLayout.SOUTH);
        
     } // end buildVolumesPanel method
    
     /**
    * Perform an action in response to the user clicking a button.
    * @param evt the event which stimulated this action
    */
    public void actionPerformed(ActionEvent evt)
    {
    	final Object[] args = new Object[1];
        Object source = evt.getSource();
        
        if (source == m_CharacteristicButton)
        {
            
        	// A fresh dialog is built on every click, so the preset below always starts from a new
        	// usage panel.
        	m_ChangeVolumeUsageDialog = null;
	  
            	m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog
                                                    (m_AutoConfigWizard, this);
            	// The new dialog's usage panel is kept in the field so the preset steps below act
            	// on this dialog's controls.
            	m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel;
	  
            // Selects the radio button matching the current characteristic; the usage code passed
            // to setSegmentSizeAndReadAhead and the value written to the panel's
            // m_CharacteristicType use different numbering, e.g. file system is usage 3 but type
            // 1.
            if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo
                         (m_VolumeUsagePanel.m_FileSystemRadioButton);
                m_VolumeUsagePanel.m_FileSystemRadioButton.setSelected(true);                
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(3);
                
                // Preset characteristics fix segment size and read-ahead, so both controls are
                // disabled; only the custom branch enables them.
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
                
                m_VolumeUsagePanel.m_CharacteristicType = 1;
                
            }
            else if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo
                         (m_VolumeUsagePanel.m_MultimediaRadioButton);
                m_VolumeUsagePanel.m_MultimediaRadioButton.setSelected(true);
                
                
                // Multimedia uses usage code 1, the same code setIOCharacteristicValues uses for
                // its multimedia branch, and type 3 in the panel.
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(1);
                
                
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 3;
                
                
            }
            else if (m_CharacteristicType.equals(Resource.getString("DATABASE")))
            {
                m_ChangeVolumeUsageDialog.setInitialFocusTo
                         (m_VolumeUsagePanel.m_DatabaseRadioButton);
                m_VolumeUsagePanel.m_DatabaseRadioButton.setSelected(true);
                
                
                // Database uses usage code 2, as in getValidatedTemplate's database branch, and
                // type 2 in the panel.
                m_VolumeUsagePanel.setSegmentSizeAndReadAhead(2);
                
                
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(false);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(false);
                m_VolumeUsagePanel.m_CharacteristicType = 2;
                
                
            }
           
            else if (m_CharacteristicType.equals(Resource.getString("CUSTOM")))
            {   m_ChangeVolumeUsageDialog.setInitialFocusTo
                    (m_VolumeUsagePanel.m_CustomRadioButton);
                // Custom restores the segment size index kept in m_SegmentSizeComboBoxIndex; the
                // read-ahead box is checked whatever m_IsReadAhead holds.
                m_VolumeUsagePanel.m_CustomRadioButton.setSelected(true);
                
                // Setup the previous custom user settings
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setEnabled(true);
                m_VolumeUsagePanel.m_SegmentSizeComboBox.setSelectedIndex(m_SegmentSizeComboBoxIndex);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setEnabled(true);
                m_VolumeUsagePanel.m_ReadAheadCheckBox.setSelected(true);
                m_VolumeUsagePanel.m_CharacteristicType = 4;
            }
            // The dialog is shown only after its controls are preset; if the stored characteristic
            // matches none of the four strings, it opens with no preset applied.
            m_ChangeVolumeUsageDialog.setVisible(true);
                        
        }  // end if for characteristic button
        else if (source == m_ShowSummaryButton)
        {
        	
        	// Recomputes the allocation from the current fields, which stateChanged keeps in step
        	// with the spin boxes.
        	m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
        	
        	// With drives available but none allocated, nothing has been customized for this drive
        	// type, so an error naming m_DriveName is shown and no summary is requested.
        	if (m_NumberOfAvailableDrives != 0 && m_NumberOfAllocatedDrives == 0)
        	{
        		args[0] = m_DriveName;

				String message = MessageFormat.format(
					   Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), 
	        		 args);

				MessagePanel panel;
				panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
	                                       message,
	                                       4,
	                                       3,
	                                       true);
	    
	                panel.setDefaultButton(MessagePanel.OK_LABEL);
	                panel.showDialog(m_AutoConfigWizard,true);
	                return;
        	}

			// Validation shows its own message on failure and reports the verdict through the
			// wizard's m_AreParametersValid flag rather than through the return value.
			AutoConfigTemplate template = getValidatedTemplate();
			
			// Relies on the flag that getValidatedTemplate sets on each path that returns a
			// template.
			if (!m_AutoConfigWizard.m_AreParametersValid)
				return;
			
			// The facade takes an array of templates; a single-element array carries this drive
			// type's template.
			m_AutoConfigTemplates = new AutoConfigTemplate[1];
			m_AutoConfigTemplates[0] = template;
			// Fetches candidates in the background; the result is shown through ShowSummaryDialog
			// in success.
			getAutoConfigSummaryCandidate();		
        } // end else if for summary button
    } // end actionPerformed method
    
    /**
     * Get all the candidate data for auto-configuration
     */
    void getAutoConfigSummaryCandidate() 
    {
    	
    	// The adapter is given the wizard and its facade; the anonymous subclass fills
    	// m_AutoConfigSummaryCandidateList in performOp and reads it back in success.
    	new BackgroundTaskAdapter
                (m_AutoConfigWizard,
                 m_AutoConfigWizard.m_Facade)//the comm layer
    	{
    		public void performOp() throws ManagementOperationFailedException
        	{
            	if (Trace.isTracing(82))
                	Trace.println(82, 
                	"AutoConfigWizard:getAutoConfigCustomCandidates being called");

    			
			// Sends m_AutoConfigTemplates, which actionPerformed fills just before calling this
			// method; a ManagementOperationFailedException from the facade propagates out of
			// performOp.
			m_AutoConfigSummaryCandidateList = 
			    m_AutoConfigWizard.m_Facade.getAutoConfigCandidates
			        (m_AutoConfigTemplates);
        	}
    		
    		 public void success()
        	{
            	
			// Only the first candidate's summary is shown, so success expects the list to hold at
			// least one candidate.
			AutoConfigSummary autoConfigSummary = m_AutoConfigSummaryCandidateList.getAutoConfigCandidate()[0].getAutoConfigSummary();

                	// The dialog receives the RAID level value and drive name as they stand when
                	// success runs, not when the task started.
                	new ShowSummaryDialog (m_AutoConfigWizard,
                                       autoConfigSummary, 
                                       m_SelectedRAIDLevelValue,
                                       m_DriveName).setVisible(true); 
            	
            

		} // end success method 

        // When the adapter reports a password cancel, the whole wizard is closed rather than just
        // this request.
        public void passwordCancel()
        {
            m_AutoConfigWizard.closeWizard();
        } // end passwordCancel method
    	
    	}.start();
    	
    } // end getAutoConfigSummaryCandidate method
    
    /**
     * This method sets up the I/O Characteristics that are currently displayed.
     * @param isMultiMedia If true, select multimedia environment.
     */
    void setIOCharacteristicValues( boolean isMultiMedia )
    {
    	  final Object[] args = new Object[1];
          final Object[] charargs = new Object[2];
    	  Integer kBtoMBSegmentSize;
    	  boolean readAhead;
    	 
    	//FILE_SYSTEM default
        if(isMultiMedia == false)
        {
            // The file system path uses volume usage 3 for both segment size and read-ahead, the
            // same code as the defaults in buildVolumesPanel.
            m_CharacteristicType = Resource.getString("FILE_SYSTEM"); 
            m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage 
                                                     (m_Facade, 3);
            //Segment size is determined by bytes
          
            kBtoMBSegmentSize = new Integer(m_SegmentSizeForTemplate / 1024);
            readAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
                                                        (m_Facade, 3);
        }
        else
        {
           // The multimedia path uses volume usage 1; raidLevelChangedAction chooses it for RAID
           // 3.
           m_CharacteristicType = Resource.getString("MULTIMEDIA");
           m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage 
                                                    (m_Facade, 1);
                
           // Same bytes-to-kilobytes integer division as buildVolumesPanel, e.g. 524288 bytes show
           // as 512.
           kBtoMBSegmentSize = new Integer(m_SegmentSizeForTemplate / 1024);
           readAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
                                                   (m_Facade, 1);
        } // end else for m_CharacteristicType
           
        // All three captions are refreshed to match the new defaults, so a previous custom
        // characteristic is replaced.
        args[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString(
        											"IO_CHARACTERISTIC_TYPE_LABEL"), args));
        charargs[0] = kBtoMBSegmentSize;
        charargs[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(
					   Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), charargs));
        
        
        if (readAhead)
    	 		args[0] = Resource.getString("ENABLED");
        else
    	 		args[0] = Resource.getString("DISABLED");
        
        m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString(
        								"CACHE_READ_AHEAD_PREFETCH_LABEL"), args));
        
       // Copies the new characteristic into the wizard field for this panel's drive type.
       setupDriveTypeCharacteristicString();
    } // end setIOCharacteristicValues method
    
    /**
     * Stores m_CharacteristicType in the wizard field for m_DriveType, using the same codes as the
     * drive switch in getValidatedTemplate: 2 Fibre, 5 Fibre 520B, 3 SATA, 4 PATA, 6 SAS; any
     * other value stores nothing.
     */
    void setupDriveTypeCharacteristicString()
    {
    	if (m_DriveType == 2)
    	  		m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;
        else if (m_DriveType == 5)
        		m_AutoConfigWizard.m_Fibre520BCharacteristicType =m_CharacteristicType;
        else if (m_DriveType == 3)
          		m_AutoConfigWizard.m_SATACharacteristicType = m_CharacteristicType;
        else if (m_DriveType == 4)
        	m_AutoConfigWizard.m_PATACharacteristicType = m_CharacteristicType;
        else if (m_DriveType == 6)
              m_AutoConfigWizard.m_SASCharacteristicType = m_CharacteristicType;
    			
    	
    } // end setupDriveTypeCharacteristicString method
    
     /**
    * The spin box value was changed.
    * @param evt event which occurred
    */
    public void stateChanged(ChangeEvent evt)
    {   
        // Each branch reads one spin box into its field and refreshes that box's caption before
        // the shared total is recomputed below.
        if (evt.getSource() == m_VolumeGroupsSpinBox) 
        {
            m_NumberOfVolumeGroups = m_VolumeGroupsSpinBox.getValue();
            // The per-group caption shows groups times drives per group, e.g. 3 groups of 4 drives
            // show 12.
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
            // The message appears after the field has already taken the out-of-range value, so the
            // totals below still use it.
            if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
                showVolumeGroupsExceededMessage();
        } // end if m_VolumeGroupsSpinBox
        else if (evt.getSource() == m_DrivesPerGroupSpinBox)
        {      
            m_DrivesPerVolumeGroup = m_DrivesPerGroupSpinBox.getValue();
            
            if (m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives)
                showMaximumDrivesPerGroupMessage();          
            
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));                     
            
        } // end if m_DrivesPerGroupSpinBox
        else if (evt.getSource() == m_HotSpareDrivesSpinBox)
        {      
            m_HotSpareDrives = m_HotSpareDrivesSpinBox.getValue();
            m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(
            						m_HotSpareDrives));
            // Compared with the candidate count from getHotSpareCandidates, the same value used as
            // the spin box maximum.
            if (m_HotSpareDrives > m_MaximumHotSpares)
                showHotSparesExceededMessage();
        } // end if m_HotSpareDrivesSpinBox
        
        else if (evt.getSource() == m_EqualCapacitySpinBox)
        {      
            // Equal capacity volumes do not enter the drive total; they are only bounded by the
            // feature parameter maximum.
            m_EqualSizedVolumes = m_EqualCapacitySpinBox.getValue();
            if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
                showVolumesPerVolumeGroupExceededMessage();
        } // end if m_EqualCapacitySpinBox
        
        // get total number of drives allocated
        if (getNumberOfAllocatedDrives() > m_NumberOfAvailableDrives)
            m_IsAvailableExceeded = true;
        else
            m_IsAvailableExceeded = false;
        
        // getNumberOfAllocatedDrives above also stores the total in m_NumberOfAllocatedDrives,
        // which this update reads, so the two calls must stay in this order. Example: 3 groups of
        // 4 drives plus 2 hot spares make 14; with 12 available the flag is set and the total
        // turns red.
        updateAllocatedDrivesLabel();
    } // end stateChanged method
    
    /**
     * Shows m_NumberOfAllocatedDrives as stored, so callers must refresh that field first; it also
     * computes m_RemainingUnassignedDrives, which getValidatedTemplate copies into the template.
     */
    void updateAllocatedDrivesLabel()
    {
    	 m_AllocatedTotalDrivesLabel.setText(Integer.toString(
    	 					m_NumberOfAllocatedDrives));
            
         // The remaining count is never shown negative: with 12 available and 14 allocated, the
         // difference of -2 is clamped to 0.
         m_RemainingUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
         if (m_RemainingUnassignedDrives < 0)
            m_RemainingUnassignedDrives = 0;
         
         m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_RemainingUnassignedDrives));         
            
         // Red text plus an error icon marks over-allocation; otherwise the colour captured at
         // build time comes back and the icon is removed.
         if (m_IsAvailableExceeded)
         {
         	m_AllocatedTotalDrivesLabel.setForeground(Color.red);
            m_AllocatedTotalDrivesLabel.setIcon(Resource.getIcon
            					  (getClass(),"ALLOCATION_ERROR_ICON"));
         }
         else
         {
         	m_AllocatedTotalDrivesLabel.setForeground(m_LabelColor);
            m_AllocatedTotalDrivesLabel.setIcon(null); 
         }
    } // end updateAllocatedDrivesLabel method
    
      /**
     * Respond to a change of RAID Level
     */
    private void raidLevelChangedAction() 
	{ 
    	
    	Object levelValue = null;
        if (Trace.isTracing(82))
                    Trace.println(82, "raidLevelChangedAction() - called");
        RAIDLevel raidLevel = m_RaidSelectionPanel.getRaidLevel();
       
    	// On a deselection the value becomes -1, which getValidatedTemplate treats as no RAID
    	// level, and the file system defaults are restored.
    	if (raidLevel == null)
    	{
    		// set text to default, "RAID Level:"
            m_RaidLevelLabel.setText
                            (Resource.getString("RAID_LEVEL_LABEL"));
    		m_SelectedRAIDLevelValue = -1;
            setIOCharacteristicValues(false); 
    		return;
    	} // end if

        // RAID 0 turns hot spares off and resets their spin box to 0; any other level re-enables
        // it.
        if (raidLevel.getValue() == 0)
        {
            
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setPosition(0);
        }
        else
            m_HotSpareDrivesSpinBox.setEnabled(true);
            
         
        // RAID 3 switches the characteristics to multimedia defaults; every other level, including
        // RAID 0 and 5, resets to file system defaults, overwriting any custom choice.
        if (raidLevel.getValue() == 3)
        {
            setIOCharacteristicValues(true);
            
        }
            
        else
        {
           setIOCharacteristicValues(false); 
        }
        
         
        
    	// The field must hold the new level before getMinimumDriveCountString runs, since that
    	// method switches on it.
    	m_SelectedRAIDLevelValue = raidLevel.getValue();
    	getMinimumDriveCountString();
   } // end raidLevelChangedAction method
    
    /**
     * Shown by getValidatedTemplate when drives are allocated but no RAID level, or the
     * mixed-drive value 1000, is selected and the setup is not hot-spare only.
     */
    void showInvalidRAIDLevelSelectedMessage()
    {
    	 
    	MessagePanel panel;
   	 	
        // Every message dialog in this class passes the same 4, 3 and true arguments to
        // MessagePanel, defaults to OK and is shown against the wizard.
        panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                       Resource.getString("RAID_LEVEL_REQUIRED_ERROR"),
                                        4,
                                        3,
                                        true);
    
        
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);

        panel.showDialog(m_AutoConfigWizard,true);
    }
    
    /**
     * Shown when the allocation exceeds the available drives but the drive count per group suits
     * the RAID level.
     */
    void showDrivesOverAllocatedMessage()
    {
    
    	MessagePanel panel;
   	 	
        panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                       Resource.getString("DRIVE_OVER_ALLOCATION_ERROR"),
                                        4,
                                        3,
                                        true);
    
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);
    }
    
    /**
     * Shown when the drive count per group does not suit the RAID level while the allocation stays
     * within the available drives.
     */
    void showInvalidDrivesForRAIDLevelMessage()
    {
    	MessagePanel panel;
   	 	
        panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                       Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
                                        4,
                                        3,
                                        true);
    
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);
    }
    
    /**
     * Show warning message when maximum value of drives per volume group
     * is exceeded.
     */
    void showMaximumDrivesPerGroupMessage()
    {
    	final Object[] args = new Object[1];
        MessagePanel panel;
        
        // The limit shown is the available drive count, the same value used as the spin box
        // maximum.
        args[0] = Integer.toString(m_NumberOfAvailableDrives);

        String command = MessageFormat.format(
        				Resource.getString
	        		    ("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"), 
	        		 args);
        
        panel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                                       command,
                                       4,
                                       3,
                                       true);
    
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);
    } // end showMaximumDrivesPerGroupMessage method
    
    /**
     * Covers a RAID drive count mismatch together with over-allocation; it uses the same text key
     * as showInvalidDrivesForRAIDLevelMessage, so the user sees the same text in both cases.
     */
    void showInvalidConfigurationMessage()
    {
    	 // Send up message dialog indicating that the configuration is invalid
    	 // because of allocation errors and invalid combination of drives allocated
    	 // and RAID level
    	 
    	MessagePanel panel;
   	 	
        panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                       Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
                                        4,
                                        3,
                                        true);
    
        
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);	
    	
    }
    
    /**
     * Show warning message when maximum value of hot spares
     * exceeded.
     */
    void showHotSparesExceededMessage()
    {
    	 final Object[] args = new Object[1];
    	 MessagePanel panel;
    	 // Inserts m_MaximumHotSpares, the number of eligible candidates, as the limit.
    	 args[0] = String.valueOf(m_MaximumHotSpares);

         String command = MessageFormat.format(
        		 				Resource.getString
	        		 				("MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"), 
	        		 		args);    
        
        
        panel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                                       command,
                                       4,
                                       3,
                                       true);
    
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);
    } // end showHotSparesExceededMessage method
    
    /**
     * Show warning message when maximum value of volume groups exceeded.
     */
    void showVolumeGroupsExceededMessage()
    {
    	 MessagePanel panel;
    	 final Object[] args = new Object[1];
    	 
    	 // The limit for volume groups is the available drive count, the same bound the spin box
    	 // uses.
    	 args[0] = Integer.toString(m_NumberOfAvailableDrives);

         String command = MessageFormat.format(
        		 				Resource.getString
	        		 			("MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"), 
	        		 		args); 
         
         panel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                                       command,
                                       4,
                                       3,
                                       true);
    
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);
    } // end showVolumeGroupsExceededMessage method
    
    /**
    *  Show warning message when maximum value of 
    *  volumes per volume group exceeded.
    */
    void showVolumesPerVolumeGroupExceededMessage()
    {
        MessagePanel panel;
        final Object[] args = new Object[1];
        
        // The limit is the feature parameter maximum of volumes per group.
        args[0] = Integer.toString(m_TotalEqualCapacityVolumes);
        
        String command = MessageFormat.format(Resource.getString
                            ("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"),
                             args);
        
        panel = new MessagePanel(Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                                       command,
                                       4,
                                       3,
                                       true);

        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);    
   
                                                    
        
    } // end showVolumesPerVolumeGroupExceededMessage method
    
    /**
     * Shown when only hot spares are configured yet equal capacity volumes are requested.
     */
    void showVolumesPerVolumeGroupInvalidMessage()
    {
    	MessagePanel panel;
    	String command = 
       			Resource.getString("INVALID_VALUE_VOLUME_GROUP_ERROR");
    
    	panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                       command,
                                       4,
                                       3,
                                       true);
        
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);    
    }
    
    /**
     * Shown when volume groups are requested with zero equal capacity volumes.
     */
    void showEqualCapacityVolumesInvalidMessage()
    {
    	MessagePanel panel;
    	String command = 
       			Resource.getString("INVALID_VALUE_EQUAL_CAPACITY_ERROR");
    
    	panel = new MessagePanel(Resource.getString("INVALID_CONFIGURATION_TITLE"),
                                       command,
                                       4,
                                       3,
                                       true);
        
        
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.showDialog(m_AutoConfigWizard,true);    
    }
    
    /**
    * Setup components that should only be active when there
    * are unassigned drives.
    */
    void setupComponentAvailability()
    {
        // With no drives, every input and both buttons are disabled and no listeners are added
        // here, so stateChanged and actionPerformed receive nothing from these controls; otherwise
        // the controls stay enabled and this panel listens to them.
        if (m_NumberOfAvailableDrives == 0)
        { 
            m_RaidSelectionPanel.setEnabled(false);   
            m_VolumeGroupsSpinBox.setEnabled(false);
            m_DrivesPerGroupSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_EqualCapacitySpinBox.setEnabled(false);
            m_CharacteristicButton.setEnabled(false);
            m_ShowSummaryButton.setEnabled(false);
        } // end if
        else
        {
            m_VolumeGroupsSpinBox.addChangeListener(this);
            m_DrivesPerGroupSpinBox.addChangeListener(this);
            m_HotSpareDrivesSpinBox.addChangeListener(this);
            m_EqualCapacitySpinBox.addChangeListener(this);
            m_CharacteristicButton.addActionListener(this);
            m_ShowSummaryButton.addActionListener(this);
        }
    } // end setupComponentAvailability method
    
       /**
    * Validate the entered drive configuration and build an AutoConfigTemplate
    * from it. The wizard's m_AreParametersValid flag is set to the result.
    */
    AutoConfigTemplate getValidatedTemplate()
    {
        // Checks run in a fixed order; each failure shows one message, sets the wizard's flag to
        // false and returns the partly filled template. The spin boxes are read afresh rather than
        // trusting the fields.
        boolean isInvalidRaidConfiguration = false;
        boolean isHotSpareOnly = false;
        
        AutoConfigTemplate template = null;
        template = new AutoConfigTemplate();
            
        // Volume groups above the available drive count fail first, before any template field is
        // set.
        m_NumberOfVolumeGroups = m_VolumeGroupsSpinBox.getValue();
        // Catch maximum exceeded for min condition if value bounds entered directly
        if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
        {    
            showVolumeGroupsExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false; 
            
            return template;
        }
        
        m_DrivesPerVolumeGroup = m_DrivesPerGroupSpinBox.getValue();
                
        // Catch maximum exceeded for min condition if value bounds entered directly
        if (m_DrivesPerVolumeGroup > m_NumberOfAvailableDrives)
        {
            showMaximumDrivesPerGroupMessage();
            m_AutoConfigWizard.m_AreParametersValid = false; 
            return template;
        }
        
        // The per-group caption is refreshed from the newly read values even though later checks
        // may still fail.
        m_AllocatedDrivesPerGroupLabel.setText(Integer.toString
                                               (m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup));
        
        m_HotSpareDrives = m_HotSpareDrivesSpinBox.getValue();
        
         
        if (m_HotSpareDrives > m_MaximumHotSpares)
        {
            showHotSparesExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false; 
            return template;
        }
        
        
        m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
        // Hot spares go into the template as soon as they pass their bound.
        template.setNumberHotSpares(m_HotSpareDrives);
        
        // Hot-spare only means no drives per group but at least one spare, e.g. 0 drives per group
        // and 2 spares; this relaxes the RAID 1, 3, 5 and 6 width checks and skips the I/O
        // settings below.
        if ((m_DrivesPerVolumeGroup  == 0) && (m_HotSpareDrives > 0))
        {
            isHotSpareOnly = true;
        }
        
        m_EqualSizedVolumes = m_EqualCapacitySpinBox.getValue();
            
        if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
        {
            showVolumesPerVolumeGroupExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false; 
            return template;
        }
        
        // Volumes need a volume group, so a hot-spare only setup with any equal capacity volumes
        // fails.
        if (isHotSpareOnly && m_EqualSizedVolumes > 0)
        {
        	showVolumesPerVolumeGroupInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false; 
            return template;
        }
        
        // Conversely, requesting volume groups needs at least one equal capacity volume.
        if ((m_NumberOfVolumeGroups > 0) && 
        	(m_EqualSizedVolumes == 0))
        {
        	showEqualCapacityVolumesInvalidMessage();        
            m_AutoConfigWizard.m_AreParametersValid = false; 
            return template;
        }
        
        template.setVolumesPerGroup(m_EqualSizedVolumes);
        
        // Uses the level last stored by raidLevelChangedAction or the panel build, not a fresh
        // read of the selection panel.
        int raidLevel = m_SelectedRAIDLevelValue;
        
        template.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
        
        
    	// Stores the allocation total in the field that updateAllocatedDrivesLabel shows further
    	// down.
    	m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
    	
    	// -1: no RAID level selected, 1000: mixed drive configuration
    	if (raidLevel == -1 || (raidLevel == 1000))
    	{
    		// Drives available but none allocated counts as valid here: the template returns early
    		// with the counts set so far and no drive type or RAID level.
    		if (m_NumberOfAvailableDrives != 0 && m_NumberOfAllocatedDrives == 0)
    		{
    			 m_AutoConfigWizard.m_AreParametersValid = true;
    			 return template;
    		}
    		// With no level selected, only a hot-spare only setup may continue; anything else
    		// fails with the RAID level message.
    		if (!isHotSpareOnly)
    		{ 
    			showInvalidRAIDLevelSelectedMessage();
			    m_AutoConfigWizard.m_AreParametersValid = false; 
			    return template;
    		}
        }	
        
        // The drive type object is built before the switch from the same m_DriveType code.
        PhysicalDriveType type = new PhysicalDriveType(m_DriveType);
        
        // Replaces m_NumberOfAvailableDrives with the wizard's count for this drive type, so the
        // overflow check below and later spin box messages use that count. An unlisted code
        // returns null without setting the wizard's flag.
        switch(m_DriveType)
        {
         case 2: // Fibre
             m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
             break;
         case 3: // SATA
             m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSATADrives;
             break;
         case 4: // PATA
             m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailablePATADrives;
             break;
         case 6: // SAS
             m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableSASDrives;
             break;
         case 5: // Fibre 520B
        	 m_NumberOfAvailableDrives = m_AutoConfigWizard.m_AvailableFibre520BDrives;
             break;
         default:
             if (Trace.isTracing(82))
                 Trace.println(82, 
             "AutoConfigCustomizePanel: getValidatedTemplate, Other Drive Type ");
             return null;
        }        
        
        // With no drives of this type, the RAID checks are skipped and isInvalidRaidConfiguration
        // stays false.
        if (m_NumberOfAvailableDrives != 0)
        {	
        	// Levels not listed, such as -1 or 1000 on the hot-spare only path, set no RAID level
        	// on the template and raise no error.
        	switch (raidLevel)
        	{
        
        		case 0: // RAID 0
        			// RAID 0 needs at least one drive per group and has no hot-spare only
        			// exemption; raidLevelChangedAction forces hot spares to 0 for this level.
        			if (m_DrivesPerVolumeGroup == 0)
            		{
        				isInvalidRaidConfiguration = true;
        				break;
            		}
        			template.setRaidLevel(new RAIDLevel(0));
        			break;
        		case 1: // RAID 1
        			// RAID 1 needs a positive even width unless hot-spare only, e.g. 4 drives
        			// pass, 3 fail on the remainder and 0 fails on the sign.
        			if (((m_DrivesPerVolumeGroup % 2) != 0 ||
        				(m_DrivesPerVolumeGroup <= 0)) && !isHotSpareOnly)
        			{
        				isInvalidRaidConfiguration = true;
        				break;        	 
        			}
        			template.setRaidLevel(new RAIDLevel(1));
        			break;
        		case 3: // RAID 3
        		case 5: // RAID 5
        			// RAID 3 and 5 share a minimum of 3 drives per group, e.g. 2 fails; the case
        			// then sets whichever of the two was chosen.
        			if (m_DrivesPerVolumeGroup < 3 && !isHotSpareOnly)
            		{
        				isInvalidRaidConfiguration = true;
        				break;
            		}
        			
        			if (raidLevel == 5)
        				template.setRaidLevel(new RAIDLevel(5));
        			else
        				template.setRaidLevel(new RAIDLevel(3));
        			
        			break;
        		case 6: // RAID 6
        			// RAID 6 needs at least 5 drives per group unless hot-spare only.
        			if (m_DrivesPerVolumeGroup < 5 && !isHotSpareOnly)
            		{
        				isInvalidRaidConfiguration = true;
        				break;
            		}
        			
        			template.setRaidLevel(new RAIDLevel(6));
    				break;  	
        	} // end switch
        } // end if
				
        
        // Both branches refresh the captions, which also recomputes m_RemainingUnassignedDrives
        // for the template below; only the colour and icon depend on the flag.
        if (m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives)
        {
            m_IsAvailableExceeded = true;
            updateAllocatedDrivesLabel();
        }
        else
        {
            m_IsAvailableExceeded = false;  
            updateAllocatedDrivesLabel();
        } // end else
        
       
        // The two error conditions lead to three messages: both together, over-allocation alone,
        // or a RAID mismatch alone. Example: 10 drives available, 2 groups of 3 with RAID 1 and 1
        // spare allocate 7, within range, but 3 is odd, so the RAID mismatch message shows.
        if (isInvalidRaidConfiguration && m_IsAvailableExceeded)
        {
           showInvalidConfigurationMessage();
           m_AutoConfigWizard.m_AreParametersValid = false;
           return template;
        }	
        else if (!isInvalidRaidConfiguration && m_IsAvailableExceeded)
        {
            showDrivesOverAllocatedMessage();
            m_AutoConfigWizard.m_AreParametersValid = false; 
            return template;
        } // end if for m_NumberOfAllocatedDrives > m_NumberOfDrives retry
        else if (isInvalidRaidConfiguration && !m_IsAvailableExceeded)
        {
            showInvalidDrivesForRAIDLevelMessage();
            m_AutoConfigWizard.m_AreParametersValid = false; 
            return template;
        }
        
        //Common settings for all configurations
        template.setPhyDriveType(type);

        // Volume group setups also carry segment size, read-ahead and the unassigned count;
        // hot-spare only setups get just the unassigned count, forced to 0.
        if (!isHotSpareOnly)
        {
        	
            // m_SegmentSizeForTemplate holds the value in bytes set by buildVolumesPanel or
            // setIOCharacteristicValues.
            template.setSegmentSize(m_SegmentSizeForTemplate); 
            // Preset characteristics recompute read-ahead from the facade with usage codes 1, 3
            // and 2 and store it back in m_IsReadAhead; the template takes 1 for on and 0 for off.
            // A string matching no preset leaves read-ahead unset.
            if (!m_CharacteristicType.equals(Resource.getString("CUSTOM")))
            {
              //Set Read Ahead to the default for the selected volume usage
        	  if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
        	  {
        	  		m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 
																			  1);
        	  		
        	  		if (m_IsReadAhead)
        				template.setReadAhead(1);
        			else
        				template.setReadAhead(0);
        	  }
        	  else if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
        	  {
        		  m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 
					  														  3);
        		  
        		  if (m_IsReadAhead)
        			  	template.setReadAhead(1);
        		  else
        			  	template.setReadAhead(0);
        	  }
        	  else if (m_CharacteristicType.equals(Resource.getString("DATABASE")))
        	  {
        		  m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 
																			  2);
        		  if (m_IsReadAhead)
        			  	template.setReadAhead(1);
        		  else
        			  	template.setReadAhead(0);
        	  }
              
            }
            else    // Custom
            {
                 
                  // Custom uses m_IsReadAhead as it stands rather than a facade default.
                  if (m_IsReadAhead)
                	  	template.setReadAhead(1);
                  else
                	  	template.setReadAhead(0);
                  
            }
              
            // Comes from updateAllocatedDrivesLabel above: available minus allocated, clamped at
            // 0.
            template.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }    // end if for volume group configurations
        else
        {
        	m_RemainingUnassignedDrives = 0;
            template.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }
        
        
         // Reached only after every check has passed.
         m_AutoConfigWizard.m_AreParametersValid = true;
         return template;
    } // end getValidatedTemplate method
    
    /**
     * The total is groups times drives per group plus hot spares, e.g. 2 groups of 5 drives and 1
     * spare give 11; it reads the fields, not the spin boxes, and stores the result as well as
     * returning it.
     */
    int getNumberOfAllocatedDrives()
    {
		m_NumberOfAllocatedDrives = (m_DrivesPerVolumeGroup * 
										m_NumberOfVolumeGroups) + 
									m_HotSpareDrives;
		return m_NumberOfAllocatedDrives;
    }
    
    /** 
    * Show the minimum number of drives for the selected RAID level
    * in the RAID level label.
    */
    private void getMinimumDriveCountString()
    {
    	final Object[] args = new Object[1];
        // Only RAID 0, 1, 3 and 5 have a minimum-drives string; for any other value, 6 included,
        // the argument stays null when formatted.
        switch (m_SelectedRAIDLevelValue)
        {
            case 0:
                args[0] = Resource.getString("RAID0_MINIMUM_DRIVES");
                break;
            case 5:
                args[0] = Resource.getString("RAID5_MINIMUM_DRIVES");
                break;
            case 1:
                args[0] = Resource.getString("RAID1_MINIMUM_DRIVES");
                break;
            case 3:
                args[0] = Resource.getString("RAID3_MINIMUM_DRIVES");
                break;
            default:
                break;
        } // end switch
        
        m_RaidLevelLabel.setText
                      (MessageFormat.format(Resource.getString
                              ("RAID_LEVEL_LABEL_REQUIRED_DRIVES"), args));
    } // end getMinimumDriveCountString method
    
    
     /**
     * Called by the raid selection panel when a raid 
     * level is selected or deselected.
     *  @param evt provides info on changed raid level
     */
    public void raidLevelChanged(RAIDLevelChangedEvent evt)
    {
        // Every select or deselect from the RAID panel goes straight to raidLevelChangedAction.
        raidLevelChangedAction(); 
      
    } // end raidLevelChanged method
    
    /**
     * Counts drives that can become hot spares for the given physical type: a drive qualifies when
     * its entry is present, its data is valid, its type matches, it is neither a hot spare nor in
     * a volume group, and its status value is 1. The list is built only for its size.
     */
    public int getHotSpareCandidates(long phyDriveType)
    {
        ArrayList list = new ArrayList();

        // Reads through m_Facade, so the constructor must set that field before calling this.
        DriveInfo[] driveInfoArray
                    = m_Facade.getStorageArrayInfo().getDriveInfos();
        
       
        for(int i = 0; i < driveInfoArray.length; i++)
        { 
            // Null entries in the drive array are skipped.
            if (driveInfoArray[i] != null)
            {
                // Find out if the drive is invalid as the arrayIndex points to
                // an empty slot in the tray
                if ( ! driveInfoArray[i].getInvalidDriveData() )
                {
                    // Check if the drive is of the correct type
                    if (driveInfoArray[i].getPhyDriveType().getValue() == phyDriveType)
                    {                            
                        // Determine if the drive is already a hot spare or a part 
                        // of volume group
                        if (!driveInfoArray[i].getHotSpare())
                        {
                            if (driveInfoArray[i].getVolumeGroupInfo() == null)
                            {
                                // 1: optimal drive status
                                if (driveInfoArray[i].getStatus().getValue() ==
                                    1)
                                    list.add(driveInfoArray[i]);
                            }
                        }
                    }
                }
            }
        }
                            
        return list.size();   
    }
}
