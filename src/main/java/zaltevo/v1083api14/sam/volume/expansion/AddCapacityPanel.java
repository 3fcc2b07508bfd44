/*
 * Builds the "add capacity" screen for one volume group directly into the content pane of a
 * ParentModalDialog. The screen holds a summary of the group (RAID level, free extents, drive
 * locations, loss-protection status and drive capacities), a sortable table of candidate drives,
 * and Add, Cancel and Help buttons. The constructor does all layout and wiring. Afterward,
 * DriveSelectionListener enables Add only for an allowed number of selected drives, and the
 * caller's ActionListener handles Add and Cancel. That caller then reads getSelectedDrives and
 * unusedCapacity, which both work from the table's current selection.
 */
package zaltevo.v1083api14.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.FreeExtentInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.TrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.ParentModalDialog;
import zaltevo.v1083api14.shared.QuickHelpButton;
import zaltevo.v1083api14.shared.SortEnabledJTable;
import zaltevo.v1083api14.shared.WorkaroundJLabel;
import zaltevo.v1083api14.symbol.DriveRef;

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
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The "Add Capacity" panel.
 *
 */
public class AddCapacityPanel extends JPanel implements UserInterfaceConstants
{		
	/**
	 * Return values of unusedCapacity: 0 when no selected drive falls outside SamUtilities'
	 * acceptable range of the group's smallest drive, 1 when the first out-of-range drive is
	 * smaller, and 2 when it is larger.
	 */
	public static final int USE_ALL_CAPACITY = 0;
	public static final int DECREASE_VOLUME_CAPACITY = 1;
	public static final int UNUSED_DRIVE_CAPACITY = 2;

	/**
	 * Public so that the code owning the shared ActionListener can tell which button fired; Add
	 * starts disabled and DriveSelectionListener toggles it.
	 */
	public JButton m_AddButton;
	public JButton m_CancelButton;
	public JButton m_HelpButton;
	
	/**
	 * The group being expanded; the selection listener and unusedCapacity read its RAID level and
	 * reference again after construction.
	 */
	VolumeGroupInfo m_VolumeGroupInfo;
	
	
	
	  
	/**
	 * Holds the candidate drives; getSelectedDrives and unusedCapacity cast its selected objects
	 * to DriveInfo.
	 */
	SortEnabledJTable m_DriveTable;
	AddCapacityTableModel m_TableModel;
	/**
	 * Created only for RAID 3, 5 or 6 groups with tray loss protection and at least one candidate
	 * drive; in every other case it stays null.
	 */
	JCheckBox m_DisplayTrayLossProtectedDrivesOnly;
	JLabel m_DrivesDescriptionText;
	
	/**
	 * RAID level value cached at construction and passed both to the table model and to the
	 * checkbox filter.
	 */
	int m_RaidLevel;	
	StorageArrayFacade m_StorageArrayFacade;
	StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Filled as a side effect of unusedCapacity with the drives selected at that call.
	 */
	DriveInfo[] m_Drives;
	
	ParentModalDialog m_DialogContainer;
	QuickHelpButton m_TrayLossProtectionQuickHelp;
	QuickHelpButton m_DrawerLossProtectionQuickHelp;

	/**
	 * @param dialogContainer the parent container
	 */
	public AddCapacityPanel(
		ParentModalDialog dialogContainer,
		Window parent,
		StorageArrayFacade storageArrayFacade,
		VolumeGroupInfo volumeGroupInfo,
		HelpBroker broker,
		String helpKey,
		ActionListener actionListener
	) throws ManagementOperationFailedException
	{
		final String TRACE = "AddCapacityPanel : ";
		Trace.println( 98, Level.INFO, TRACE + "constructor["+"Enter"+"]" );

		this.m_Parent = parent;
	    	m_StorageArrayFacade = storageArrayFacade;
		// Every later lookup of volumes, drives, trays and free extents goes through this
		// StorageArrayInfo.
		m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
		m_VolumeGroupInfo = volumeGroupInfo;
		this.m_DialogContainer=dialogContainer;
	
		// Tray list used by the two drawer checks that decide whether the drawer loss protection
		// row and its quick help link are shown.
		TrayInfo[] modulesFilter =
			m_StorageArrayInfo.getTrayInfos();

	// The panel itself stays hidden, because every component built below is added to the dialog's
	// content pane rather than to this panel.
	setVisible(false);

	//********************************************************************************************************************************************
	// Create and add the panels that are part of the "dialogContainer".
	//********************************************************************************************************************************************

	dialogContainer.getContentPane().setLayout(new GridBagLayout());

	//  ***********************************************************************************************************************************
	// Create the "Volume Group" description panel. 
	//************************************************************************************************************************************
	JPanel volumeGroupPanel = new JPanel();
	volumeGroupPanel.setLayout( new GridBagLayout() );
	TitledBorder tlb = new TitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO"));
	tlb.setTitlePosition(TitledBorder.TOP);
	tlb.setTitleJustification(TitledBorder.LEFT);
	tlb.setTitleColor(UIManager.getColor("textText")); 
    volumeGroupPanel.setBorder(tlb);
	
	// Used only to read the extreme-protection flag of the group's first volume.
	VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
	
	    	
    		String raid_level = Resource.getString("ADD_CAPACITY_RAID_LEVEL");
					
		JLabel panelLabel = new JLabel(raid_level);

		JPanel volumeGroupInfoPanel = new JPanel();
		volumeGroupInfoPanel.setLayout( new GridBagLayout() );
		
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();

		// Replaces the titled border set just above with a compound border: the same title plus
		// empty padding of 0, 10, 10 and 20 pixels on the top, left, bottom and right.
		volumeGroupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO")),
																   BorderFactory.createEmptyBorder(0, 10, 10, 20)));

		gridBagConstraints21.gridy = 0;
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
		
		
		volumeGroupInfoPanel.add(panelLabel,gridBagConstraints21);

		StringBuffer raidLevel = new StringBuffer();
		// The extreme-protection suffix is appended only when the group has volumes and its first
		// volume reports the flag; a group with no volumes shows the plain RAID level.
		if( volumeInfos.length > 0 && volumeInfos[0].getExtremeProtection() )
		{
			raidLevel.append( Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, volumeGroupInfo ) ) );
			raidLevel.append( Resource.getString( "ADD_CAPACITY_RAID_LEVEL_EXTREME" ) );
		}
		else
		{
			raidLevel.append( Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, volumeGroupInfo ) ) );
		}
		JLabel panelLabel1 = new JLabel(raidLevel.toString());
		gridBagConstraints21 = new GridBagConstraints();
		
		gridBagConstraints21.gridy = 0;
		gridBagConstraints21.gridx = 1;
		gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
		volumeGroupInfoPanel.add(panelLabel1,gridBagConstraints21);

		//*************************************************************************************
		// Update the drive free capacity details.
		//*************************************************************************************
		
		JLabel infoLabel = new JLabel(Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION"));
		GridBagConstraints gridBagConstraintsinfo = new GridBagConstraints();
		gridBagConstraintsinfo.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsinfo.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsinfo.gridy = 1;
		gridBagConstraintsinfo.gridx = 0;
		volumeGroupInfoPanel.add(infoLabel,gridBagConstraintsinfo);

		StringBuffer currFreeExt = new StringBuffer();
		// Free extents are listed in array order with a separator only between entries. With three
		// extents, the separator follows indices 0 and 1 (0+1<3 and 1+1<3) but not index 2. A
		// group without free extents shows the NONE text.
		if (volumeGroupInfo.getContainsFreeExtents())
		{ 
			FreeExtentInfo[] freeExtentInfos =
				m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
				
				for (
					int freeExtentInfoCount = 0;
					freeExtentInfoCount < freeExtentInfos.length ;
					freeExtentInfoCount++
				)
				{
	
				currFreeExt.append(
					DisplayCapacity.format(
						freeExtentInfos[freeExtentInfoCount].getRawCapacity(),
						true
					).toString()
					);
				if (freeExtentInfoCount + 1  <  freeExtentInfos.length )
		                {
				    currFreeExt.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
		                }
				}
			}
		else
		{
			currFreeExt.append(Resource.getString("NONE"));
		}
		JLabel panelLabel7 = new JLabel(currFreeExt.toString());

        	gridBagConstraintsinfo = new GridBagConstraints();		  
  		gridBagConstraintsinfo.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsinfo.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsinfo.gridy = 1;
		gridBagConstraintsinfo.gridx = 1;
		volumeGroupInfoPanel.add(panelLabel7,gridBagConstraintsinfo);
		
	
		DriveInfo[] driveInfos =
		m_StorageArrayInfo.getDriveInfosInVolGroup(
			volumeGroupInfo.getVolumeGroupRef()
		);
		
		StringBuffer driveLocationDetails=new StringBuffer();
		// The header format with drawer is chosen when VolumeUtils.isWembleyTrayExists reports
		// true for the array's trays. In both branches, the drive type shown comes from the
		// group's first drive.
		if (VolumeUtils.isWembleyTrayExists( m_StorageArrayInfo.getTrayInfos() ) == true)
		{
			Trace.println( 98, Level.INFO, "AddCapacityPanel: Drawer is connected to array:It displays the format type [tray, drawer, slot]" );
			driveLocationDetails.append(
					MessageFormat.format(
   	    						Resource.getString("ADD_CAPACITY_LOCATION_WITH_DRAWER"),
							SamUtilities.driveTypeValueToString(driveInfos[0].getPhyDriveType().getValue())
					)
			);
		}
		else
		{
			Trace.println( 98, Level.INFO, "AddCapacityPanel: Drawer is not connected to array:It dispalys the format type [tray, slot]" );
			driveLocationDetails.append(
				MessageFormat.format(
   	    						Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"),
							SamUtilities.driveTypeValueToString(driveInfos[0].getPhyDriveType().getValue())
				)
			);
		}
		JLabel driveInfosLabel = new JLabel(driveLocationDetails.toString());
		
	        gridBagConstraintsinfo = new GridBagConstraints();
        	gridBagConstraintsinfo.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsinfo.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsinfo.gridy = 2;
		gridBagConstraintsinfo.gridx = 0;
		
		volumeGroupInfoPanel.add(driveInfosLabel,gridBagConstraintsinfo);

		StringBuffer driveLcationDatils = new StringBuffer();
		// The same tray check selects the format used to list the group's drive locations, so the
		// header and the value agree.
		driveLcationDatils.append(VolumeUtils.buildDriveLocationString(VolumeUtils.isWembleyTrayExists( m_StorageArrayInfo.getTrayInfos()), driveInfos));

		JLabel driveLabel = new JLabel(driveLcationDatils.toString());
		
		gridBagConstraintsinfo = new GridBagConstraints();		  
		gridBagConstraintsinfo.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsinfo.gridy = 2;
		gridBagConstraintsinfo.gridx = 1;
		gridBagConstraintsinfo.weightx = 1.0;
			
		volumeGroupInfoPanel.add(driveLabel,gridBagConstraintsinfo);
				
		JLabel tLabel = new JLabel(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"));
		GridBagConstraints gridBagConstraints211 = new GridBagConstraints();
		gridBagConstraints211.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints211.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints211.gridy = 3;
		gridBagConstraints211.gridx = 0;
		
		volumeGroupInfoPanel.add(tLabel,gridBagConstraints211);

		
		String trayLoss = "";
		// Tray loss protection status is shown as the localized YES or NO text.
		if( volumeGroupInfo.getTrayLossProtection() == true )
		{

			 trayLoss = Resource.getString("YES");
		}
		else
		{
			 trayLoss = Resource.getString("NO");

		}

		JLabel tLabel1 = new  JLabel(trayLoss);

		gridBagConstraints211 = new GridBagConstraints();
		
		gridBagConstraints211.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints211.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints211.gridy = 3;
		gridBagConstraints211.gridx = 1;
		volumeGroupInfoPanel.add(tLabel1,gridBagConstraints211);
	// Grid row 4 is filled only in this branch; when it is skipped, GridBagLayout gives the empty
	// row no height, so the capacity row sits directly below row 3.
	if(VolumeUtils.isWembleyTrayExists(modulesFilter) == true )
	{   Trace.println( 98, Level.INFO, "AddCapacityPanel: drawer is connected to arraayIt display drawerloss protection label" );
		JLabel tLabel11 = new JLabel(Resource.getString("ADD_CAPACITY_DRAWER_LOSS_PROTECTION_STATUS"));
		GridBagConstraints gridBagConstraints212 = new GridBagConstraints();
		gridBagConstraints212.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints212.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints212.gridy = 4;
		gridBagConstraints212.gridx = 0;			 
		volumeGroupInfoPanel.add(tLabel11,gridBagConstraints212);

		String drawerLossProtection = "";
		if( volumeGroupInfo.getDrawerLossProtection() == true )
		{
			drawerLossProtection = Resource.getString("YES");
		}
		else
		{
			drawerLossProtection = Resource.getString("NO");
		}

		JLabel dLLabel = new JLabel(drawerLossProtection);

		gridBagConstraints212 = new GridBagConstraints();

		gridBagConstraints212.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints212.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints212.gridy = 4;
		gridBagConstraints212.gridx = 1;
		volumeGroupInfoPanel.add( dLLabel, gridBagConstraints212 );
	}
		String driveCapacity = Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES");
        	JLabel driveCapcityLabel = new JLabel(driveCapacity);
		GridBagConstraints gridbagconstraintDCL = new GridBagConstraints();
		gridbagconstraintDCL.anchor = GridBagConstraints.NORTHWEST;
        	gridbagconstraintDCL.gridy = 5;
		gridbagconstraintDCL.gridx = 0;
        	volumeGroupInfoPanel.add( driveCapcityLabel, gridbagconstraintDCL );

        // SamUtilities.getDriveCapacities builds the whole capacity text for the group from the
        // array snapshot.
        String driveCapacities = SamUtilities.getDriveCapacities( m_StorageArrayInfo, volumeGroupInfo );
        JLabel driveCapcityValueLabel = new JLabel(driveCapacities);
		
        // Reusing this constraints object is fine because GridBagLayout copies the constraints
        // when a component is added.
        gridbagconstraintDCL.gridy = 5;
		gridbagconstraintDCL.gridx = 1;
			
        volumeGroupInfoPanel.add(driveCapcityValueLabel ,gridbagconstraintDCL);

		GridBagConstraints gridBagConstraints221 = new GridBagConstraints();
		gridBagConstraints221.gridy = 0;
		gridBagConstraints221.gridx = 0;
		gridBagConstraints221.weightx = 1.0;
		gridBagConstraints221.anchor = GridBagConstraints.NORTHWEST;
	
	//******************************************************************************************************************************
	// set Volume Group info in the Panel
	//*****************************************************************************************************************************
		volumeGroupPanel.add(volumeGroupInfoPanel,gridBagConstraints221);
	
	
	//******************************************************************************************************************************
	// Create the Drive Selection Panel
	//*****************************************************************************************************************************
		JPanel driveSelectionPanel = new JPanel();
		driveSelectionPanel.setLayout(new GridBagLayout());
		/**
		 * Create the drives table
		 */
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();	
		java.lang.Object[]mObj=new java.lang.Object[1];
		// A RAID level value of 1 selects the RAID 1 wording; every other level uses the RAID 3/5
		// wording, which MessageFormat substitutes into the available-drives title.
		if (volumeGroupInfo.getRaidLevel().getValue() == 1)
			mObj[0] = Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
		else
			mObj[0] = Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");  
		TitledBorder frameworkBorders = new TitledBorder(java.text.MessageFormat.format(Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"),mObj));
		
		frameworkBorders.setTitlePosition(TitledBorder.TOP);
		frameworkBorders.setTitleJustification(TitledBorder.LEFT);
		frameworkBorders.setTitleColor(UIManager.getColor("textText")); 
 	 	driveSelectionPanel.setBorder(frameworkBorders);
	
		// Candidate drives come from VolumeUtils.buildDriveList. The model also receives the
		// group's current drives and RAID level, and the checkbox below filters this same model.
		DriveInfo[] volGroupInfo = VolumeUtils.buildDriveList(this.m_StorageArrayFacade, this.m_VolumeGroupInfo);
		m_RaidLevel = volumeGroupInfo.getRaidLevel().getValue();
    		DriveInfo[] volGroupDrives = m_StorageArrayInfo.getDriveInfosInVolGroup(this.m_VolumeGroupInfo.getVolumeGroupRef());
    		m_TableModel = new AddCapacityTableModel(volGroupInfo, volGroupDrives, m_RaidLevel, m_StorageArrayFacade);
    		m_DriveTable = new AddCapacityTable(m_TableModel);
		m_DriveTable.setDefaultRenderer(String.class, new AddCapacityCellRenderer());
    		// Add stays disabled until this listener sees an allowed selection count.
    		m_DriveTable.getSelectionModel().addListSelectionListener(new DriveSelectionListener());

	 	gridBagConstraints3.gridy = 3;
	 	gridBagConstraints3.gridx = 0;
		gridBagConstraints3.weightx = 1.0;
        	gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
	       	gridBagConstraints3.insets = new Insets(5,5,5,5);
		
		
		JScrollPane tableScrollPane = new JScrollPane(m_DriveTable);
		tableScrollPane.setBackground(UIManager.getColor("window"));
		// Gives the table a 550 by 200 starting size inside the drive selection panel.
		tableScrollPane.setPreferredSize(new Dimension(550, 200));
		driveSelectionPanel.add(tableScrollPane,gridBagConstraints3);
		
		/**
		 * Descriptive text
		 */
		
		m_DrivesDescriptionText = new JLabel();
		StringBuffer infoText = new StringBuffer();
		infoText.append("<html>");
		// Three layouts. RAID 3, 5 or 6 with tray loss protection and candidates gets a filter
		// checkbox in row 0 above the description in row 1, both above the table in row 3. RAID 0,
		// 3, 5 or 6 otherwise gets only the description. Any other level is handled as RAID 1,
		// with wording chosen by the group's tray loss protection.
		if (((m_RaidLevel == 3) || (m_RaidLevel == 5) || (m_RaidLevel == 6))
			&& (volumeGroupInfo.getTrayLossProtection() == true) && (volGroupInfo.length > 0))
		{
			m_DisplayTrayLossProtectedDrivesOnly = new JCheckBox(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY")); 
			// The filter starts on, so the model shows only tray loss protected drives before the
			// dialog appears; the listener below keeps the model in step with later toggles.
			m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
			m_TableModel.showOnlyTrayLossProtected(true,m_RaidLevel);
			
			m_DisplayTrayLossProtectedDrivesOnly.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent m_actionevent)
				{
					m_TableModel.showOnlyTrayLossProtected(m_DisplayTrayLossProtectedDrivesOnly.isSelected(),m_RaidLevel);
				}
			});
			if(m_DisplayTrayLossProtectedDrivesOnly.isSelected() == true)
			{
				infoText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
				infoText.append("<br>");
			}
			else
			{
				infoText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
				infoText.append("<br>");
			}
		    // weighty goes back to 0 so that only the table row, added earlier with weighty 1,
		    // absorbs extra height.
		    gridBagConstraints3.weighty = 0.0;
		    gridBagConstraints3.gridy = 0;
		    gridBagConstraints3.gridx = 0;
		    driveSelectionPanel.add(m_DisplayTrayLossProtectedDrivesOnly, gridBagConstraints3);
		    gridBagConstraints3.gridy = 1;
		    gridBagConstraints3.gridx = 0;
		    driveSelectionPanel.add(m_DrivesDescriptionText, gridBagConstraints3);
		    
		}
		else if (((m_RaidLevel == 0)	|| (m_RaidLevel == 3) || (m_RaidLevel == 5) || (m_RaidLevel == 6))
		 )
		{
				infoText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
		    gridBagConstraints3.gridy = 0;
		    gridBagConstraints3.gridx = 0;
		    gridBagConstraints3.weighty = 0.0;
		    driveSelectionPanel.add(m_DrivesDescriptionText, gridBagConstraints3);
		    
		}
		else
		{
			Trace.println( 98, Level.INFO, TRACE + "RAID1 VG Selected");
			if (volumeGroupInfo.getTrayLossProtection() == true)
				infoText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
			else
				infoText.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.weighty = 0.0;
	    		driveSelectionPanel.add(m_DrivesDescriptionText,gridBagConstraints3);
		}
		infoText.append("<br></html>");
	
		m_DrivesDescriptionText.setText(infoText.toString());
		// Through setLabelFor, the description label's mnemonic moves focus to the drive table.
		m_DrivesDescriptionText.setDisplayedMnemonic(Resource.getChar("ADD_CAPACITY_DRIVES_MNEMONIC")); 
	 	m_DrivesDescriptionText.setLabelFor(m_DriveTable);
		
		/**
		 * Button panel
		 */
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));

		/**
		 * Add button
		 */
	
		m_AddButton = new JButton();
		m_AddButton.setText(Resource.getString("ADD"));
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
		// Disabled until DriveSelectionListener sees a valid selection.
		m_AddButton.setEnabled(false);
		buttonPanel.add(m_AddButton);

		/**
		 * Cancel button
		 */
		
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		// The dialog also registers Cancel and the table as escape listeners just below.
		m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
		buttonPanel.add(m_CancelButton);

		/**
		 * Help button
		 */
		
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		// Without a broker, the Help button gets no help action.
		if( broker != null )
		{
			broker.enableHelpOnButton(m_HelpButton, helpKey, null);
		}
		buttonPanel.add(m_HelpButton);
		
		
	//******************************************************************************************************************************
	// register action listeners and set focus on the default button
	//*****************************************************************************************************************************
	    	m_AddButton.addActionListener(actionListener);
	    	m_CancelButton.addActionListener(actionListener);
	

		dialogContainer.addEscapeListener(m_CancelButton);
		dialogContainer.addEscapeListener(m_DriveTable);
		// Focus starts on Cancel, since Add is still disabled.
		m_CancelButton.requestFocusInWindow();
		
	// The wrapping policy goes onto this panel when the panel is its own focus cycle root, and
	// onto the dialog otherwise; in both cases that root's existing policy becomes the delegate.
	m_CardFocusTraversal = getFocusTraversalPolicy();
	boolean bIsCardContainer = isFocusCycleRoot();
	if(bIsCardContainer)
	{
		m_CardFocusTraversal  = getFocusTraversalPolicy();
		m_FocusCycleRoot = this;
	}
	else
	{
		m_CardFocusTraversal  = this.m_DialogContainer.getFocusTraversalPolicy();
		m_FocusCycleRoot = this.m_DialogContainer;
	}

	// When the chosen root has no policy, no wrapper is installed and the Help-to-quick-help
	// redirection does not happen.
	if (m_CardFocusTraversal != null)
	{		/*Set the focus traversal policy of all the components in the card object (the container for this panel) */
			m_FocusCycleRoot.setFocusTraversalPolicy(setTraversalOrder(m_FocusCycleRoot,m_CardFocusTraversal)); 
	}
	
	
	/* Add a Quick Help Button to display the quick help text and link to Help doc.*/
	m_TrayLossProtectionQuickHelp  = new QuickHelpButton(Resource.getString("ADD_CAPACITY_TLP_QUICK_HELP_TEXT"),"fa_protectionattributes",broker);
	m_DrawerLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_DLP_QUICK_HELP_TEXT"),"fa_drawerlossprotection",broker);
	 /*Enable the F1 Key on the root pane of the container (i.e. the dialog) */
	if (broker!=null) broker.enableHelpKey(m_DialogContainer.getRootPane(), helpKey, null);
	 // Content pane grid: row 0 holds the tray loss quick help; row 1 the drawer loss quick help
	 // when the drawer check passes; row 2 the group summary, spanning two columns; row 4 the
	 // drive selection, which takes all extra height through weighty 1; and row 8 the buttons.
	 GridBagConstraints gridBagConstraints = new GridBagConstraints();
	 gridBagConstraints.gridx = 0;
	 gridBagConstraints.gridy = 0;
	 gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	 gridBagConstraints.insets = new  Insets(5,10,5,10);
	
	 m_DialogContainer.getContentPane().add(m_TrayLossProtectionQuickHelp,gridBagConstraints);
	/*Only if a drawer tray exists is the drawer loss protection link added*/
	 if (VolumeUtils.isWembleyTrayExists(modulesFilter) == true)
	{
		 Trace.println( 98, Level.INFO, "Adding drawer loss protection quick help link");

		 gridBagConstraints = new GridBagConstraints();
		 gridBagConstraints.gridx = 0;
		 gridBagConstraints.gridy = 1;
		 gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		 gridBagConstraints.insets = new  Insets(5,10,5,10);
		 m_DialogContainer.getContentPane().add(m_DrawerLossProtectionQuickHelp, gridBagConstraints);	
       }
	
	// This object is the one used for row 0 or row 1. Its earlier settings were copied on add, so
	// changing fields here affects only the summary panel.
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets(5,10,5,10);

	m_DialogContainer.getContentPane().add(volumeGroupPanel,gridBagConstraints);
	
	GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
	gridBagConstraints5.gridx = 0;
	gridBagConstraints5.gridy = 4;
	gridBagConstraints5.fill = GridBagConstraints.BOTH;
	gridBagConstraints5.weighty = 1.0;
	gridBagConstraints5.insets = new Insets(5,10,5,10);
		
	m_DialogContainer.getContentPane().add(driveSelectionPanel,gridBagConstraints5);

	
	GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	gridBagConstraints6.gridx = 0;
	gridBagConstraints6.gridy = 8;
	gridBagConstraints6.anchor = GridBagConstraints.SOUTH;
	gridBagConstraints6.weightx = 1.0;
	gridBagConstraints6.insets = new Insets(5,10,5,10);
	gridBagConstraints6.fill = GridBagConstraints.BOTH;

	m_DialogContainer.getContentPane().add(buttonPanel,gridBagConstraints6);
	 

	// Fixes the dialog's preferred size at 750 by 600 and its minimum size at 750 by 700.
	dialogContainer.setPreferredSize(new Dimension(750, 600));
	dialogContainer.setMinimumSize(new Dimension(750, 700));
	 
	Trace.println( 98, Level.INFO, TRACE + "constructor["+"Exit"+"]" );
 }
Window m_Parent;
DriveRef[] m_DriveRefs;
DriveInfo[] m_DriveInfos;
FocusTraversalPolicy m_CardFocusTraversal;
Container m_FocusCycleRoot;

private FocusTraversalPolicy setTraversalOrder(Container container, FocusTraversalPolicy focusPolicy)
{
	return new CardTraversalPolicy(container,focusPolicy);

}
/*===============================================================
 * Delegates focus traversal to the original policy of the focus
 * cycle root, except that focus moves from the Help button to the
 * tray loss protection quick help link.
 ==============================================================*/
private class CardTraversalPolicy extends FocusTraversalPolicy
{
	 /**
	  * The wrapped policy and the root it came from; each query is answered against originalRoot,
	  * and the container argument passed in is ignored.
	  */
	 FocusTraversalPolicy original;
	 Container originalRoot;
	 public CardTraversalPolicy(java.awt.Container originalRoot,FocusTraversalPolicy policy)
	 {
	 	original = policy;
		this.originalRoot = originalRoot;
	  }
	
	 public Component getDefaultComponent(java.awt.Container con)
	 {
	 	return original.getDefaultComponent(originalRoot);
	 }	

	  public Component getFirstComponent(java.awt.Container con)
	  {
	 	return original.getFirstComponent(originalRoot);
	  }
	  public Component getLastComponent(java.awt.Container con)
	  {
	 	return original.getLastComponent(originalRoot);
	  }
	  
	  /**
	   * The window argument is passed through unchanged, unlike the container-based queries.
	   */
	  public Component getInitialComponent(java.awt.Window win)
	  {
	  	return original.getInitialComponent(win);
	  }
	  /**
	   * Only forward traversal is redirected; moving backward from the quick help link follows the
	   * original policy.
	   */
	  public Component getComponentAfter(java.awt.Container con, Component c1)
	  {
	  	if(c1 == m_HelpButton)
		{
			return m_TrayLossProtectionQuickHelp;//when Help button is the current component, go to the quick help link.
		}
		return	original.getComponentAfter(originalRoot,c1);
		
	  }
	  public Component getComponentBefore(java.awt.Container con, Component c1)
	  {
	  	return	original.getComponentBefore(originalRoot,c1);
	  }	
	  
	
	
	
}
	
	
  /**
   * The first pass finds the smallest usable capacity among the array's drives in this group
   * (matched by reference). The second pass copies the selection into m_Drives and stops at the
   * first selected drive outside the acceptable range. Example: group drives of 500 and 480 give a
   * minimum of 480; if a selected 600 comes first and is out of range, the result is 2 and a later
   * 300 is never inspected. An empty selection returns 0.
   */
  public int unusedCapacity()
  {
  		final String TRACE = "AddCapacityPanel : ";

		Object [] selectedList = m_DriveTable.getSelectedObjects();
		int returnValue = 0;

		DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();

		// When no drive belongs to the group, the minimum stays at the first array drive's usable
		// capacity.
		long minCapacity = driveInfos[0].getUsableCapacity();

		boolean initMinCap = true;

		Trace.println( 98, Level.INFO, TRACE + "unusedCapacity()" );

		for (int index = 0; index < driveInfos.length; index++)
		{
			// Drives without volume group info belong to no group and are skipped.
			if(driveInfos[index].getVolumeGroupInfo() != null){
				if (
                    m_VolumeGroupInfo.getReference().equals(driveInfos[index].getVolumeGroupInfo().getReference())
			   		)
			   	{
					if (initMinCap)
				   	{
						minCapacity = driveInfos[index].getUsableCapacity();
						initMinCap = false;

				   	}
					if (driveInfos[index].getUsableCapacity() < minCapacity)
					{
						minCapacity = driveInfos[index].getUsableCapacity();

					}
			    }                                          			
		    }
		}

		m_Drives = new DriveInfo[selectedList.length];

		for (int index = 0; index < m_Drives.length; index++)
	    {
		      m_Drives[index] = (DriveInfo) selectedList[index];

			// A drive within the acceptable range leaves the result at 0, so only an out-of-range
			// drive can change it.
			if (!SamUtilities.diffWithinAcceptableRange(m_Drives[index].getUsableCapacity(), minCapacity))
		    {
				if(m_Drives[index].getUsableCapacity() < minCapacity)
				{
					returnValue = 1; // This drive is smaller than the volume group's drives, so the volume capacity decreases.
					break;
			    }
				else if(m_Drives[index].getUsableCapacity() > minCapacity)
			    {
					returnValue = 2; // This drive is larger than the volume group's drives, so part of its capacity stays unused.
					break;

			    }
		    }
		    else
		    {
				returnValue = 0;
		    }

        }
	    Trace.println( 98, Level.INFO, TRACE + "unusedCapacity()" + " : returnValue" + returnValue );

	    return returnValue;

	}
	  
   /**
    * Returns a new array in the table's selection order, casting each selected object to
    * DriveInfo; with no selection, the array is empty.
    */
   public DriveInfo[] getSelectedDrives()
	  {
		  final String TRACE = "AddCapacityPanel : ";    
		  Trace.println( 98, Level.INFO, TRACE + "getSelectedDrives()" );
    
		  Object[] selectedObjects = m_DriveTable.getSelectedObjects();
    
		  DriveInfo[] selectedDrives = new DriveInfo[selectedObjects.length];
    
		  for(int index=0; index < selectedObjects.length; index++){
			selectedDrives[index]=((DriveInfo)selectedObjects[index]);
		  }
    
		  Trace.println( 98, Level.INFO, TRACE + "getSelectedDrives()" + " : selectedDrives = " + selectedDrives.length );

		  return   selectedDrives;

    	}
	  

    class AddCapacityTable extends SortEnabledJTable
    {
        public AddCapacityTable(AbstractObjectsTableModel tableModel)
        {
                super(tableModel);
                final String TRACE = "AddCapacityPanel : ";

                Trace.println( 98, Level.INFO, TRACE + "AddCapacityTable()" );

                JLabel headerText = new WorkaroundJLabel();

                this.setBackground(UIManager.getColor("window"));

                this.setShowGrid(false);

                this.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

                Trace.println( 98, Level.INFO, "AddCapacityTable: column count = " + this.getColumnModel().getColumnCount() );

                for (int i = 0; i < this.getColumnModel().getColumnCount(); i++)
                {
                        headerText.setText(tableModel.getColumnName(i));

                        // Each column's preferred width is its header text's preferred width plus
                        // 5 pixels, measured with one reused label; AUTO_RESIZE_LAST_COLUMN then
                        // lets only the last column absorb resizing.
                        this.getColumnModel().getColumn(i).setPreferredWidth(headerText.getPreferredSize().width + 5);

                }

		
        }
   }

  

  

 /**
   * A listener class for DriveSelection list
   */
	private class DriveSelectionListener implements ListSelectionListener
	{
		/**
		 * called if a selection change happens
		 */
		
		public void valueChanged(ListSelectionEvent listSelectionEvent)
		{
			Trace.println( 98, Level.INFO, "DriveSelectionListener: valueChanged()");
			// RAID 1 needs exactly two selected drives; every other level accepts one or two.
			// Zero, or more than two, disables Add.
			if(m_VolumeGroupInfo.getRaidLevel().getValue() == 1)
			{
				if ((m_DriveTable.getSelectedObjects().length == 2) )
				{
					m_AddButton.setEnabled(true);
				}
				else
				{
					m_AddButton.setEnabled(false);
				}
			}
			else
			{
				if( ( m_DriveTable.getSelectedObjects().length <= 2 ) && ( m_DriveTable.getSelectedObjects().length != 0 ) )
				{
					m_AddButton.setEnabled( true );
				}
				else
				{
					m_AddButton.setEnabled( false );
				}
			}
			
		}
	}

	public class AddCapacityCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
		{
			// Alignment keys on the model column, so reordering columns in the view does not
			// change which cells are right-aligned.
			int modelColumn = table.convertColumnIndexToModel( column );

			// One renderer instance draws many cells, so alignment is set on every call; without
			// the default branch, a left-aligned column would keep the right alignment left over
			// from the previous cell.
			switch( modelColumn )
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
						 	setHorizontalAlignment( RIGHT );
							break;

				default:	// All others
							setHorizontalAlignment( LEFT );
			}
    		return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        }

    }
}
