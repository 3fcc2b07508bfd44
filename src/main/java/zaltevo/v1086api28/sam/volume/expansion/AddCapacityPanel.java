/*
 * Builds the contents of the Add Capacity dialog for one existing volume group and places them
 * directly into the content pane of the supplied ParentModalDialog. The constructor reads the
 * storage array info once through the facade. It fills three areas from it: a summary of the group
 * (RAID level, free extents, drive locations, tray and drawer loss protection, drive capacities),
 * a sortable table of candidate drives backed by AddCapacityTableModel, and an Add/Cancel/Help
 * button row. A selection listener enables Add only for drive counts the group's RAID level
 * allows. After Add is pressed, the caller's listener can read getSelectedDrives and
 * unusedCapacity, which compares the selection against the smallest drive already in the group. A
 * wrapping focus policy sends Tab from the Help button to the tray loss quick-help link at the top
 * of the dialog.
 */
package zaltevo.v1086api28.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.jal.FreeExtentInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.TrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.util.DisplayCapacity;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.AbstractObjectsTableModel;
import zaltevo.v1086api28.shared.ParentModalDialog;
import zaltevo.v1086api28.shared.QuickHelpButton;
import zaltevo.v1086api28.shared.SortEnabledJTable;
import zaltevo.v1086api28.shared.WorkaroundJLabel;
import zaltevo.v1086api28.symbol.DriveRef;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class displays the GUI for the Add Volume Capacity dialog
 * 
 */
public class AddCapacityPanel extends JPanel implements UserInterfaceConstants
{            
    /**
     * Return codes of unusedCapacity. USE_ALL_CAPACITY means every selected drive matches the
     * group's smallest drive within the range SamUtilities accepts. DECREASE_VOLUME_CAPACITY means
     * a selected drive is smaller than that drive, and UNUSED_DRIVE_CAPACITY means one is larger.
     */
    public static final int USE_ALL_CAPACITY = 0;
    public static final int DECREASE_VOLUME_CAPACITY = 1;
    public static final int UNUSED_DRIVE_CAPACITY = 2;    


    /**
     * Public so code holding the panel can reach them. Add starts disabled and is switched only by
     * DriveSelectionListener; Add and Cancel report to the listener passed to the constructor.
     */
    public JButton m_AddButton;
    public JButton m_CancelButton;
    public JButton m_HelpButton;

    SortEnabledJTable  m_DriveTable;    
    /**
     * Created only when the RAID 3/5/6 tray loss protection branch of the constructor runs; in
     * every other case it stays null.
     */
    JCheckBox          m_DisplayTrayLossProtectedDrivesOnly;
    JLabel             m_DrivesDescriptionText;
    /**
     * Focus policy found at construction, wrapped in a CardTraversalPolicy and installed on
     * m_FocusCycleRoot, which is either this panel or the dialog.
     */
    FocusTraversalPolicy m_CardFocusTraversal;
    Container            m_FocusCycleRoot; 
    AddCapacityTableModel m_TableModel;  
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo    m_VolumeGroupInfo;  
    /**
     * Numeric RAID level of the group, read once in the constructor; the table filter and the
     * choice of drive-area layout both use this stored value.
     */
    int                m_RaidLevel;    
    StorageArrayInfo   m_StorageArrayInfo;
    /**
     * Overwritten on every unusedCapacity call with the drives currently selected in the table.
     */
    DriveInfo          m_Drives[];
    ParentModalDialog  m_DialogContainer;    
    QuickHelpButton    m_TrayLossProtectionQuickHelp;
    QuickHelpButton    m_DrawerLossProtectionQuickHelp;
    Window             m_Parent;
    DriveRef[]         m_DriveRefs;
    DriveInfo[]        m_DriveInfos;

    /**
     * constructor
     *
     * @param parent The parent window of this dialog
     * @param volumeGroup
     */
    public AddCapacityPanel( 
            ParentModalDialog dialogContainer,
            Window            parent,
            StorageArrayFacade array,
            VolumeGroupInfo   volumeGroup,
            HelpBroker        helpBroker,
            String            helpID,
            ActionListener    buttonListener) throws ManagementOperationFailedException
    {
        // One-element argument array for MessageFormat, filled with the RAID-specific phrase used
        // in the title of the drives area.
        Object     argument[] = new Object[1];
        String     mainLabelText;
        String     titleText;
        String     labelText;

        Trace.println(98, Level.INFO, "AddCapacityPanel : constructor[Enter]");

        m_Parent  = parent;
        m_StorageArrayFacade = array;
        // Fetched once here; every later lookup in this class, including unusedCapacity, works on
        // this stored object.
        m_StorageArrayInfo = array.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroup;
        m_DialogContainer = dialogContainer;
        TrayInfo trayInfo[] = m_StorageArrayInfo.getTrayInfos();
            
        // panel configuration
        setVisible(false);
        // The dialog's content pane gets its own GridBagLayout because every section built below
        // is added there rather than to this panel, which stays hidden.
        m_DialogContainer.getContentPane().setLayout( new GridBagLayout() );
      
        // area (1) ============================ :
        JPanel volumeGroupPanel = new JPanel();
        volumeGroupPanel.setLayout( new GridBagLayout() );
        TitledBorder volumeGroupBorder = new TitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO"));
        volumeGroupBorder.setTitlePosition(TitledBorder.TOP);
        volumeGroupBorder.setTitleJustification(TitledBorder.LEFT);
        volumeGroupBorder.setTitleColor(UIManager.getColor("textText"));
        volumeGroupPanel.setBorder(volumeGroupBorder);

        // Used only to test extreme protection on the first volume of the group.
        VolumeInfo[]  volumes           = m_StorageArrayInfo.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        
        // Add label for RAID level
        mainLabelText  = Resource.getString("ADD_CAPACITY_RAID_LEVEL");
        JLabel raidLevelLabel = new JLabel( mainLabelText );
        
        JPanel volumeInformationPanel = new JPanel();
        volumeInformationPanel.setLayout( new GridBagLayout() );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        

        // Title plus empty padding of 0 top, 10 left, 10 bottom and 20 right pixels around the
        // summary grid.
        volumeGroupPanel.setBorder( 
              BorderFactory.createCompoundBorder( 
                      BorderFactory.createTitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO")),
                      BorderFactory.createEmptyBorder( 0, 10, 10, 20)) );
        // The summary is a two-column grid: labels in column 0, values in column 1, one row per
        // item, rows 0 to 5.
        gridBagConstraints.gridy = 0; 
        gridBagConstraints.gridx = 0; 
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;  
        volumeInformationPanel.add( raidLevelLabel, gridBagConstraints );  

        // Add RAID level value to label
        StringBuffer raidLevelText = new StringBuffer();
        // Only the first volume is checked; a group with no volumes gets no extreme suffix. For
        // example, a display value of 5 with the first volume marked extreme shows "5" followed by
        // the extreme text.
        if ( volumes.length > 0 && volumes[0].getExtremeProtection())
        {
            raidLevelText.append( Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, volumeGroup)));
            raidLevelText.append( Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"));
        }
        else
        {
            raidLevelText.append( Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, volumeGroup)));        
        }
        JLabel raidLevelLabelValue  = new JLabel( raidLevelText.toString() );      
       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0; 
        gridBagConstraints.gridx = 1; 
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;  
                       
        volumeInformationPanel.add( raidLevelLabelValue, gridBagConstraints );

        // Add "Free Capacity Available" label
        mainLabelText  = Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION");
        JLabel freeCapacityAvailable = new JLabel(mainLabelText);
       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
                              
        gridBagConstraints.gridy = 1; 
        gridBagConstraints.gridx = 0; 
        
        volumeInformationPanel.add( freeCapacityAvailable, gridBagConstraints );  
        
        // Add "Free Capacity Available" value and units  
        StringBuffer rawCapacityText = new StringBuffer();
        if( volumeGroup.getContainsFreeExtents() )
        {
            // Each free extent's raw capacity is formatted and joined with the separator resource,
            // so two extents show as first size, separator, second size, with no trailing
            // separator.
            FreeExtentInfo freeCapacity[] = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volumeGroup.getVolumeGroupRef() );          
            for ( int elemLoop = 0; elemLoop < freeCapacity.length; elemLoop++ )
            {
                long currentExtentSize = freeCapacity[ elemLoop ].getRawCapacity();
                rawCapacityText.append( DisplayCapacity.format( currentExtentSize, true).toString());
                if ( elemLoop + 1 < freeCapacity.length )
                {
                    rawCapacityText.append( Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
                }
            }
        }
        else
        {
            // Groups without free extents show the NONE resource instead of an empty value.
            rawCapacityText.append( Resource.getString("NONE"));
        }
        
        JLabel freeCapacityAvailableValue  = new JLabel( rawCapacityText.toString() );      
       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;   
        
        gridBagConstraints.gridy = 1; 
        gridBagConstraints.gridx = 1; 
                       
        volumeInformationPanel.add( freeCapacityAvailableValue, gridBagConstraints );


        // Add drive locations label
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );

        StringBuffer s = new StringBuffer();
        // When VolumeUtils.isWembleyTrayExists is true for the array's trays, the label format
        // that includes drawers is used; otherwise the tray-and-slot format is used.
        if(VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos())) {
        	Trace.println(98, Level.INFO, "AddCapacityPanel: Drawer is connected to array:" +
        			"It displays the format type [tray, drawer, slot]");
        	s.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_LOCATION_WITH_DRAWER"), 
                SamUtilities.driveTypeValueToString(drives[0].getPhyDriveType().getValue())));
        } else {
        	Trace.println(98, Level.INFO, "AddCapacityPanel: Drawer is not connected to array:" +
        			"It dispalys the format type [tray, slot]");
        	s.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"), 
                    SamUtilities.driveTypeValueToString(drives[0].getPhyDriveType().getValue())));
        }
        JLabel driveLocations  = new JLabel( s.toString() );
       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
                              
        gridBagConstraints.gridy = 2; 
        gridBagConstraints.gridx = 0; 
        
        volumeInformationPanel.add(driveLocations, gridBagConstraints );
            
        // Add drive locations value
        s = new StringBuffer();
        // Built with the same tray test as the label above, so the value list matches the format
        // the label announces.
        s.append( VolumeUtils.buildDriveLocationString(VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()), drives ) );
        JLabel driveLocationsValue  = new JLabel( s.toString() );      
       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
                              
        gridBagConstraints.gridy = 2; 
        gridBagConstraints.gridx = 1; 

        // Column 1 takes all spare width through this cell's weightx, keeping the label column at
        // its preferred size.
        gridBagConstraints.weightx = 1.0;
        volumeInformationPanel.add( driveLocationsValue, gridBagConstraints );


        // Add tray loss protection status information
        mainLabelText  = Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS");
        JLabel trayLossProtectionInformation = new JLabel(mainLabelText);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
                              
        gridBagConstraints.gridy = 3; 
        gridBagConstraints.gridx = 0; 
        
        volumeInformationPanel.add( trayLossProtectionInformation, gridBagConstraints );  
        
        // Tray loss protection is reported from the group's own flag as the YES or NO resource.
        if(volumeGroup.getTrayLossProtection())
        {
            titleText = Resource.getString("YES");       
        }
        else
        {
            titleText = Resource.getString("NO"); 
        }
        
        JLabel trayLossProtectionInformationValue  = new JLabel( titleText );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
        
        gridBagConstraints.gridy = 3; 
        gridBagConstraints.gridx = 1; 

        volumeInformationPanel.add( trayLossProtectionInformationValue, gridBagConstraints );
        
        // Add drawer loss protection status information
        if(VolumeUtils.isWembleyTrayExists(trayInfo)) {
        	Trace.println(98, Level.INFO, "AddCapacityPanel: drawer is connected to arraay" +
        			"It display drawerloss protection label");
	        mainLabelText  = Resource.getString("ADD_CAPACITY_DRAWER_LOSS_PROTECTION_STATUS");
	        JLabel drawerLossProtectionInformation = new JLabel(mainLabelText);
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
	        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
	                              
	        gridBagConstraints.gridy = 4; 
	        gridBagConstraints.gridx = 0; 
	        
	        volumeInformationPanel.add( drawerLossProtectionInformation, gridBagConstraints );  
	        
	        if(volumeGroup.getDrawerLossProtection())
	        {
	            titleText = Resource.getString("YES");       
	        }
	        else
	        {
	            titleText = Resource.getString("NO"); 
	        }
	        
	        JLabel drawerLossProtectionInformationValue  = new JLabel( titleText );
	
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
	        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
	        
	        gridBagConstraints.gridy = 4; 
	        gridBagConstraints.gridx = 1; 
	
	        volumeInformationPanel.add( drawerLossProtectionInformationValue, gridBagConstraints );
        }
        
        // Add drive capacities information
        labelText = Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES");
        JLabel driveCapacities = new JLabel(labelText);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; 
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;

        volumeInformationPanel.add( driveCapacities, gridBagConstraints );
        // Add drive capacities value and units 
        labelText = SamUtilities.getDriveCapacities( m_StorageArrayInfo, volumeGroup );
        JLabel driveCapacitiesValue = new JLabel( labelText );
        // Reuses the label's constraints object from row 5, so only the column changes and the
        // northwest anchor carries over.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 1;       
        volumeInformationPanel.add (driveCapacitiesValue, gridBagConstraints);
               
        
        //Main JPanel Layout
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.gridx = 0;
        
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // The summary grid sits in the titled group panel, anchored northwest and stretched
        // horizontally by weightx.
        volumeGroupPanel.add( volumeInformationPanel, gbc);

           
        //================= AREA (2) ================              
       // Add label for Drives
        JPanel drivesPanel = new JPanel(); 
        drivesPanel.setLayout(new GridBagLayout());
        GridBagConstraints driveConstraints = new GridBagConstraints();
        
        // RAID level 1 gets its own phrase in the drives-area title; every other level shares the
        // RAID 3 or 5 phrase.
        if ( volumeGroup.getRaidLevel().getValue() == 1)
        {
            argument[0] = Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES"); 
        }
        else
        {
            argument[0] = Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");       
        }
        TitledBorder drivesBorder = new TitledBorder(MessageFormat.format(Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"), argument));
        drivesBorder.setTitlePosition(TitledBorder.TOP);
        drivesBorder.setTitleJustification(TitledBorder.LEFT);
        drivesBorder.setTitleColor(UIManager.getColor("textText"));
        drivesPanel.setBorder(drivesBorder);

        // Create drive table of available drives
        
        //get list of available drives
        drives=VolumeUtils.buildDriveList(m_StorageArrayFacade,m_VolumeGroupInfo);
                
        //Save current volume raid level
        m_RaidLevel = volumeGroup.getRaidLevel().getValue();
        
        DriveInfo[] volumeGroupDrives = m_StorageArrayInfo.getDriveInfosInVolGroup( m_VolumeGroupInfo.getVolumeGroupRef());
        // The model receives both the candidates and the current members, together with the RAID
        // level and the facade.
        m_TableModel = new AddCapacityTableModel( drives, volumeGroupDrives , m_RaidLevel, m_StorageArrayFacade);
        m_DriveTable = new AddCapacityTable( m_TableModel);
        
        
        // Only String-typed columns use the alignment renderer; other column classes keep the
        // table's default renderers.
        m_DriveTable.setDefaultRenderer(String.class, new AddCapacityCellRenderer());
        
        ListSelectionModel rowSM = m_DriveTable.getSelectionModel(); 
        // Every selection change re-evaluates whether Add may be enabled.
        rowSM.addListSelectionListener(new DriveSelectionListener());
        // The table sits at row 3, leaving rows 0 and 1 for the check box and the label panel.
        // Weights of 1.0 make it take all extra width and height.
        driveConstraints.gridy = 3;
        driveConstraints.gridx = 0; 
        driveConstraints.weightx = 1.0;
        driveConstraints.weighty = 1.0;
        driveConstraints.anchor = GridBagConstraints.NORTHWEST;
        driveConstraints.fill = GridBagConstraints.BOTH; 
        driveConstraints.insets = new Insets(5,5,5,5);

        JScrollPane driveTablePane = new JScrollPane( m_DriveTable );
        driveTablePane.setBackground( UIManager.getColor("window"));
        driveTablePane.setPreferredSize( new Dimension( 550, 200));
        drivesPanel.add(driveTablePane, driveConstraints);
           

        //Overall layout of the table, label, and check box
        m_DrivesDescriptionText = new JLabel();
        // The buffer is reused for the description text and wrapped in html tags so the label
        // renders the embedded <br> as a line break.
        rawCapacityText = new StringBuffer();
        String htmlString = new String("<html>");
        rawCapacityText.append(htmlString);
        
        JPanel tableLabelPanel = new JPanel();
        tableLabelPanel.setLayout(new GridBagLayout());        
        
       //Labels for this panel
        JLabel selectLabel = new JLabel();
        
        GridBagConstraints tableLabelConstraints = new GridBagConstraints();
        tableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        tableLabelConstraints.gridy = 0;
        tableLabelConstraints.gridx = 0;
        
        tableLabelPanel.add(selectLabel, tableLabelConstraints);
          
        //Add the drive description text
        tableLabelConstraints = new GridBagConstraints();
        tableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        tableLabelConstraints.gridy = 1;
        tableLabelConstraints.gridx = 0;
        tableLabelConstraints.weightx = 2.0;
        tableLabelConstraints.fill = GridBagConstraints.HORIZONTAL;

        tableLabelPanel.add(m_DrivesDescriptionText, tableLabelConstraints);
        
        // Add the check box and text if RAID 3, 5 or 6 was selected when this dialog was invoked
        if ((m_RaidLevel == 3 || 
                m_RaidLevel == 5 ||
                m_RaidLevel == 6)
                && volumeGroup.getTrayLossProtection() && drives.length > 0)
        {
            String checkBoxLabelString = Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY");
            
            m_DisplayTrayLossProtectedDrivesOnly = new JCheckBox(checkBoxLabelString);

            // Selecting the box and filtering the model at once keeps the visible rows consistent
            // with the checked state from the start.
            m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
            m_TableModel.showOnlyTrayLossProtected(true, m_RaidLevel);
  
            // Each toggle refilters the model with the box's current state and the stored RAID
            // level.
            m_DisplayTrayLossProtectedDrivesOnly.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent event)
                {
                    m_TableModel.showOnlyTrayLossProtected( m_DisplayTrayLossProtectedDrivesOnly.isSelected(), m_RaidLevel);
                }
            } );       
            // The description is chosen from the check box state at build time only; toggling
            // later refilters rows but does not rebuild this text.
            if(m_DisplayTrayLossProtectedDrivesOnly.isSelected())
            {
                rawCapacityText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
                rawCapacityText.append("<br>");
            }
            else
            {
                rawCapacityText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
                rawCapacityText.append("<br>");
            }
            
            //Label for RAID3, 5, 6 
            selectLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_UP"));
                             
            // The rows above the table get weighty 0 so extra height goes only to the table; fill,
            // insets and weightx carry over from the table's constraints.
            driveConstraints.weighty = 0.0;
            driveConstraints.gridy = 0;
            driveConstraints.gridx = 0; 
            drivesPanel.add(m_DisplayTrayLossProtectedDrivesOnly, driveConstraints );  
            
            //Drive selection label
            driveConstraints.gridy = 1;
            driveConstraints.gridx = 0; 
            drivesPanel.add(tableLabelPanel, driveConstraints);
        }
        //if RAID 0, 3, 5 or 6, the proper string needs to be returned
        else if (m_RaidLevel==0||m_RaidLevel == 3 || 
                m_RaidLevel == 5 ||
                m_RaidLevel == 6)
        {
            selectLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_UP"));
            rawCapacityText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
            
            driveConstraints.gridy = 0;
            driveConstraints.gridx = 0; 
            driveConstraints.weighty = 0.0;
            drivesPanel.add(tableLabelPanel, driveConstraints);
        }
        
        else
        {
            // Any remaining level lands here and is traced as RAID 1. It gets the "select two"
            // prompt and a description chosen by the group's tray loss protection flag.
            Trace.println(98, Level.INFO, "AddCapacityPanel : RAID1 VG Selected");
            selectLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_TWO"));
            if (volumeGroup.getTrayLossProtection()) 
            {
                rawCapacityText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
            }
            else
            {
                rawCapacityText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));
            }
            driveConstraints.gridy = 0;
            driveConstraints.gridx = 0; 
            driveConstraints.weighty = 0.0;
            drivesPanel.add(tableLabelPanel, driveConstraints);
        }
       
        String endHtmlString = new String("</html>");
        rawCapacityText.append(endHtmlString);
        m_DrivesDescriptionText.setText(rawCapacityText.toString());
        
        // setLabelFor makes this label's mnemonic move focus into the drive table.
        selectLabel.setDisplayedMnemonic(Resource.getChar("ADD_CAPACITY_DRIVES_MNEMONIC"));
        selectLabel.setLabelFor(m_DriveTable);
             
        //=========== buttons panel  (3) =================================//
        JPanel buttonsPanel = new JPanel();
        // Centered buttons with 20 pixels horizontal and 12 pixels vertical gaps.
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
              
        // Create the add button
        m_AddButton = new JButton();
        m_AddButton.setText(Resource.getString("ADD"));
        m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
        // Stays disabled until DriveSelectionListener sees a selection count valid for the group's
        // RAID level.
        m_AddButton.setEnabled( false );        // Disable the button initially
        buttonsPanel.add(m_AddButton);
       
        // Create the cancel button
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL")); 
        m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
        
        buttonsPanel.add(m_CancelButton);
       
        // Create the help button 
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC")); 
        // With no help broker, the Help button is still shown but has no help action attached.
        if (helpBroker != null) 
        { 
             helpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
        }
        buttonsPanel.add( m_HelpButton);

        // add action listeners for buttons
        m_AddButton.addActionListener( buttonListener );
        m_CancelButton.addActionListener( buttonListener );
        
        // Both the Cancel button and the drive table are passed to the dialog's addEscapeListener.
        dialogContainer.addEscapeListener( m_CancelButton );
        dialogContainer.addEscapeListener( m_DriveTable );
          
        // set initial focus
        m_CancelButton.requestFocusInWindow();

        // Install the custom focus traversal on the focus cycle root
        m_CardFocusTraversal = getFocusTraversalPolicy();
        if (isFocusCycleRoot())
        {
            m_CardFocusTraversal = getFocusTraversalPolicy();
            m_FocusCycleRoot = this;
        }
        else
        {
            m_CardFocusTraversal = m_DialogContainer.getFocusTraversalPolicy();
            m_FocusCycleRoot = m_DialogContainer;
        }
        if (m_CardFocusTraversal != null)
        {
            // The wrapped policy is installed on the same container whose policy it wraps, and
            // only when that policy is non-null.
            m_FocusCycleRoot.setFocusTraversalPolicy(setTraversalOrder(m_FocusCycleRoot, m_CardFocusTraversal));
        }

        //======================================================//
        //                 arrange various panels               //
        //======================================================//
        //
        // add setup quick help links above button panel
        //create quick help button and add to dialogContainer
        m_TrayLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_TLP_QUICK_HELP_TEXT"), 
        											       "fa_protectionattributes", helpBroker);
        // Created in every case, but added to the dialog only when the drawer tray test holds.
        m_DrawerLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_DLP_QUICK_HELP_TEXT"), 
			       											  "fa_drawerlossprotection", helpBroker);
        
        // Binds the help key on the dialog's root pane to the same help ID as the Help button.
        if (helpBroker != null) 
        { 
             helpBroker.enableHelpKey(m_DialogContainer.getRootPane(), helpID, null);
        }
  
        // Content pane rows: 0 tray quick help, 1 drawer quick help when present, 2 group summary,
        // 4 drives, 8 buttons. The gaps between row numbers hold no components.
        GridBagConstraints dialogGBC = new GridBagConstraints();

        //Tray Loss Protection Quick Help
        dialogGBC.gridx = 0;
        dialogGBC.gridy = 0;
        dialogGBC.anchor = GridBagConstraints.NORTHWEST;
        dialogGBC.insets = new Insets(5, 10, 5, 10);

        m_DialogContainer.getContentPane().add(m_TrayLossProtectionQuickHelp, dialogGBC);
        
        // Same tray test as the summary area, so the drawer link appears exactly when the drawer
        // loss row does.
        if(VolumeUtils.isWembleyTrayExists(trayInfo)) {
    		Trace.println(98, Level.INFO, "Adding drawer loss protection quick help link");
    		
    		//Drawer Loss Protection quick help
    		dialogGBC = new GridBagConstraints();
		    dialogGBC.gridx = 0;
		    dialogGBC.gridy = 1;
		    dialogGBC.anchor = GridBagConstraints.NORTHWEST;
		    dialogGBC.insets = new Insets(5, 10, 5, 10);
		
		    m_DialogContainer.getContentPane().add(m_DrawerLossProtectionQuickHelp, dialogGBC);
        }
        //Volume group Information
        dialogGBC.fill = GridBagConstraints.BOTH;
        dialogGBC.gridwidth = 2;
        dialogGBC.gridy = 2;
        dialogGBC.insets = new Insets(5, 10, 5, 10);

        m_DialogContainer.getContentPane().add(volumeGroupPanel, dialogGBC);
               
      //Available Drives
        dialogGBC = new GridBagConstraints();
        dialogGBC.gridx = 0;
        dialogGBC.gridy = 4;
        dialogGBC.fill = GridBagConstraints.BOTH;
        // weighty 1.0 gives the drives area all extra dialog height, which the table inside
        // absorbs.
        dialogGBC.weighty = 1.0;
        dialogGBC.insets = new Insets(5, 10, 5, 10);
        m_DialogContainer.getContentPane().add(drivesPanel, dialogGBC);

        //button panel
        dialogGBC = new GridBagConstraints();
        dialogGBC.gridx = 0;
        // The button row is last and anchored south.
        dialogGBC.gridy = 8;
        dialogGBC.anchor = GridBagConstraints.SOUTH;
        dialogGBC.weightx = 1.0;
        dialogGBC.insets = new Insets(5, 10, 5, 10);
        dialogGBC.fill = GridBagConstraints.BOTH;
        m_DialogContainer.getContentPane().add(buttonsPanel, dialogGBC);
        
        // The dialog is asked to focus the drive table initially.
        dialogContainer.setInitialFocusTo(m_DriveTable);
        dialogContainer.setPreferredSize( new Dimension( 750, 600));
        dialogContainer.setMinimumSize( new Dimension( 750, 700));    
        
        Trace.println(98, Level.INFO, "AddCapacityPanel : constructor[Exit]");
}
   
    //Modify Focus Traversal Order
    private FocusTraversalPolicy setTraversalOrder( Container cycleRoot, FocusTraversalPolicy traversal) {
        // Wraps the given policy so that traversal always runs against the given root, with the
        // Help-button exception added.
        FocusTraversalPolicy focusPolicy =
        new CardTraversalPolicy( cycleRoot, traversal);

        return ( FocusTraversalPolicy)focusPolicy;
    }
    
    /**
     * Delegating policy: each lookup goes to the wrapped policy using the root stored at
     * construction, ignoring the container Swing passes in.
     */
    private class CardTraversalPolicy extends FocusTraversalPolicy {
        FocusTraversalPolicy original;
        Container originalRoot;

         public CardTraversalPolicy( Container aCycleRoot, FocusTraversalPolicy traversal) {
            original = traversal;
            originalRoot = aCycleRoot;
         }
         // These methods delegate to the original FocusTraversalPolicy
         // and use the original cycle root.
        
         public Component getDefaultComponent( Container aContainer) {
             // aContainer is ignored; originalRoot is always used, so first, last and default
             // components come from the root the policy was built for.
             return original.getDefaultComponent( originalRoot);
         }
         
         public Component getFirstComponent( Container aContainer) {
             return original.getFirstComponent( originalRoot);
         }
         
         public Component getLastComponent( Container aContainer) {
             return original.getLastComponent( originalRoot);
         }
         
         /**
          * The initial component is looked up by window, so no root substitution applies here.
          */
         public Component getInitialComponent( Window aWindow) {
             return original.getInitialComponent( aWindow);
         }
         
         public Component getComponentAfter( Container focusCycle, Component aComponent) {
             // Tab from the Help button jumps to the tray loss quick-help link at row 0 of the
             // dialog instead of the wrapped policy's choice.
             if (aComponent == m_HelpButton) {
                 return m_TrayLossProtectionQuickHelp;
             } 
             return original.getComponentAfter( originalRoot, aComponent);
         }
         
         public Component getComponentBefore( Container focusCycle, Component aComponent) {
             // Backward traversal goes to the wrapped policy unchanged; there is no matching
             // special case for the quick-help link.
             return original.getComponentBefore( originalRoot, aComponent);
         }
    }

        
    /**
     * Determines how much unused capacity that each drive has. If the drives are all of the same
     * capacity, then all space can be used.
     *
     * @return int The unused capacity...this is used by the Job procesor to determine whether
     *             to issue a decrease or increase volume expiation command.
     *             possible values : USE_ALL_CAPACITY
     *                               DECREASE_VOLUME_CAPACITY
     *                               UNUSED_DRIVE_CAPACITY
     */
    public int unusedCapacity()
    {
        // Compares each selected drive against the smallest usable capacity among the drives
        // already in this group, and also stores the selection in m_Drives.
        Object[] selectedObjects = m_DriveTable.getSelectedObjects();
        int returnValue = USE_ALL_CAPACITY;
        
        // Get all of the drives in this storage array
        DriveInfo drives[]  = m_StorageArrayInfo.getDriveInfos();

        // Get the usable capacity of the smallest drive in this volume group
        long smallestDriveCapacity = drives[0].getUsableCapacity();
        boolean firstRelevantDrive = true;
        
        Trace.println( 98, Level.INFO, "AddCapacityPanel : unusedCapacity()");
        for ( int i=0; i< drives.length; i++)
        {
            // Drives with no volume group are skipped before the reference comparison.
            if (drives[i].getVolumeGroupInfo() != null) 
            {
                // If this drive is in this volume group, and we haven't started populating
                // the list yet, then set the smallest drive size equal to this one.
                if ( m_VolumeGroupInfo.getReference().equals(drives[i].getVolumeGroupInfo().getReference()))
                {
                    if ( firstRelevantDrive)
                    {
                        smallestDriveCapacity = drives[i].getUsableCapacity();
                        firstRelevantDrive = false;
                    }
                    // Compare capacity, saving the smaller of the two drives
                    if ( drives[i].getUsableCapacity() < smallestDriveCapacity)
                    {
                        smallestDriveCapacity = drives[i].getUsableCapacity();
                    }
                }
            }
        } 
                
        // Selected objects are cast to DriveInfo, so the table must hold only DriveInfo rows.
        m_Drives = new DriveInfo[selectedObjects.length];
        for(int i = 0; i < m_Drives.length; i++) 
            m_Drives[i] = (DriveInfo)selectedObjects[i];
        // Checks drives in selection order and stops at the first drive SamUtilities says differs
        // too much. For example, with a smallest group drive of 100 and selected drives of 100 and
        // 80, the first gives USE_ALL_CAPACITY and the second gives DECREASE_VOLUME_CAPACITY, if
        // 80 is outside the accepted range.
        for(int i = 0; i < m_Drives.length; i++)
        {
            long driveCapacity = m_Drives[i].getUsableCapacity();

            if ( !SamUtilities.diffWithinAcceptableRange( driveCapacity, smallestDriveCapacity))            
            {
                if (m_Drives[i].getUsableCapacity() < smallestDriveCapacity)
                {
                    returnValue = DECREASE_VOLUME_CAPACITY;
                    break;
                }
                if (m_Drives[i].getUsableCapacity() > smallestDriveCapacity)
                {
                    returnValue = UNUSED_DRIVE_CAPACITY;
                    break;
                }
            }
            else
            {
                // All space in the drives can be used, therefore no smaller
                // capacity drives have been selected.
                returnValue = USE_ALL_CAPACITY;
            }
        }
            
        // An empty selection skips the loop and returns USE_ALL_CAPACITY.
        Trace.println( 98, Level.INFO, "AddCapacityPanel : unusedCapacity() : returnValue"+returnValue);
        return returnValue;
    }

    
    /**
     * Obtains the selected drives.
     *
     * @return DriveInfo[] The selected drives.
     */
    public DriveInfo[] getSelectedDrives()
    {
        Trace.println( 98, Level.INFO, "AddCapacityPanel : getSelectedDrives()");
        // Copies the table's selected objects into a DriveInfo array in the same order; with
        // nothing selected the result is an empty array.
        Object[] selectedObjects = m_DriveTable.getSelectedObjects();

        // Create an array for the drives
        DriveInfo[] selectedDrives = new DriveInfo[selectedObjects.length];

        for(int i=0; i< selectedObjects.length; i++) 
            selectedDrives[i] = (DriveInfo)selectedObjects[i];
            
        Trace.println( 98, Level.INFO, "AddCapacityPanel : getSelectedDrives() : selectedDrives = "+selectedDrives.length);
        return selectedDrives;
    }


    /**
     * Table of the drives available for adding capacity.
     */
    class AddCapacityTable extends SortEnabledJTable 
    {
        /**
         * Sets each column's preferred width to its header text width plus 5 pixels. With
         * AUTO_RESIZE_LAST_COLUMN, width changes are taken up by the last column.
         */
        public AddCapacityTable(AbstractObjectsTableModel model)
        {
            super (model);  
            
            Trace.println( 98, Level.INFO, "AddCapacityPanel : AddCapacityTable()");                

            // Throwaway label used only to measure header text widths, never added to the table.
            JLabel label = new WorkaroundJLabel();
            
            // Hide the grid lines
            setBackground(UIManager.getColor("window"));
            setShowGrid(false);
            setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    
            Trace.println( 98, Level.INFO, "AddCapacityTable: column count = " + getColumnModel().getColumnCount());                

            // Runs once at construction, so the widths follow the column names the model reports
            // at that time.
            for ( int i = 0; i < getColumnModel().getColumnCount(); i++ )
            {
                label.setText( model.getColumnName(i));
                
                getColumnModel().getColumn(i).setPreferredWidth( label.getPreferredSize().width + 5 );
            }
        }      
    }  // AddCapacityTable
    
    //listener to handle component enabling
    private class DriveSelectionListener implements ListSelectionListener
    {
        /**
         * RAID 1 enables Add only with exactly two drives selected. Every other level enables it
         * with one or two selected drives and disables it at zero or three or more.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            Trace.println( 98, Level.INFO, "DriveSelectionListener: valueChanged()");
    
            // Check, in order to set the state of the add button, the drive level RAID level
            if(m_VolumeGroupInfo.getRaidLevel().getValue()==1)
            {
                // RAID 1 requires that two drives be selected
                if(m_DriveTable.getSelectedObjects().length == 2)
                    m_AddButton.setEnabled(true);
                else
                    m_AddButton.setEnabled(false);
            }
            else
            {
                // Can do anything but zero or more than two
                if(m_DriveTable.getSelectedObjects().length<=2 && m_DriveTable.getSelectedObjects().length!=0)
                    m_AddButton.setEnabled(true);
                else
                    m_AddButton.setEnabled(false);
            }        
        } 
    }
    
    /**
     * Custom table renderer for Add Capacity Dialog table. Model columns 0 through 4 are
     * right justified, any other columns are left justified.
     */
    public class AddCapacityCellRenderer extends DefaultTableCellRenderer
    {
        
        //Constructor
        public AddCapacityCellRenderer()
        {
            super();
        }

        // Return the renderer component
        public Component getTableCellRendererComponent(JTable table, 
                                                       Object value, 
                                                       boolean isSelected,
                                                       boolean isFocused,
                                                       int row,
                                                       int column)
        {
     
          // Converts to the model index so alignment follows the data column even after the user
          // reorders columns.
          int colNumber = table.convertColumnIndexToModel(column);
          
          //columns beyond the first five are set to left
          if(colNumber!=0 && colNumber!=1 && colNumber!=2 && colNumber!=4 && colNumber!=3) {
              this.setHorizontalAlignment(SwingConstants.LEFT);
          }
          else {
            this.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          
          // The superclass fills in value, colors and focus state after the alignment has been
          // chosen.
          return super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);
        }
    } // AddCapacityCellRenderer
    
}
