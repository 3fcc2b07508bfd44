package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class AddCapacityPanel extends JPanel 
{
	public static final int USE_ALL_CAPACITY = 0;
	public static final int DECREASE_VOLUME_CAPACITY = 1;
	public static final int UNUSED_DRIVE_CAPACITY = 2;
	
	private final static double DRIVE_CAP_MULTIPLIER = 0.9;
    
	public JButton m_AddButton;
	public JButton m_CancelButton;
	SortEnabledJTable m_DriveTable;
	JLabel m_RaidLevel;
	JLabel m_FreeCapacityAvailable;
	JLabel m_DriveLocations;
	JLabel m_TrayLossProtectionInformation;
	JLabel m_DriveCapacities;
	JCheckBox m_DisplayTrayLossProtectedDrivesOnly;
	JTextArea m_DrivesDescriptionText;
	AddCapacityTableModel m_TableModel;
	StorageArrayFacade m_StorageArrayFacade;
	VolumeGroupInfo m_VolumeGroupInfo;
	Vector m_DriveSizes = new Vector(0);
	StorageArrayInfo m_StorageArrayInfo;
	DriveInfo[] m_Drives;
	ParentModalDialog m_DialogContainer;
	QuickHelpButton m_TrayLossProtectionQuickHelp;
  

    public AddCapacityPanel(ParentModalDialog parentModalDialog, StorageArrayFacade storageArrayFacade,
    						VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker,
    						String helpMapContext, ActionListener actionListener,
							boolean isOemGalaxyApp) 
	{
		// Inner Panel Related Variables
		JPanel topPanel;
		JPanel volumeGroupPanel;
		JPanel drivePanel;
		Container drivePanelControls;
		Container addButtonPanel;
		TitledBorder volumeGroupTitledBorder;
		TitledBorder driveTableTitledBorder;
		Object[] messageArguments = new Object[1];
		DriveInfo[] driveInfos;
		Dimension dimension;
		Dimension dimension1;
		int OFFSET = 15;
		
		
		// Set the volumeGroupInfo variable
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_VolumeGroupInfo = volumeGroupInfo;
		
		// Set the dialogContainer.
		m_DialogContainer = parentModalDialog;
		
		// By default, make it invisible
		this.setVisible(false);
		// Set the layout of the dialog content pane
		m_DialogContainer.getContentPane().setLayout(new BorderLayout());

		m_DialogContainer.getContentPane().add("East", Box.createHorizontalStrut(12));
		m_DialogContainer.getContentPane().add("West", Box.createHorizontalStrut(12));
		
		// Create the top panel holding the quick help and the volume group information
		topPanel = new JPanel();
		m_DialogContainer.getContentPane().add("North", topPanel);

		// Create a text area describing which drives are listed.
        m_DrivesDescriptionText = new JTextArea();
        m_DrivesDescriptionText.setBackground(m_DialogContainer.getContentPane().getBackground());
        m_DrivesDescriptionText.setLineWrap(true);
        m_DrivesDescriptionText.setWrapStyleWord(true);
        m_DrivesDescriptionText.setFont(UIManager.getFont("Label.font"));
        m_DrivesDescriptionText.setAlignmentX(LEFT_ALIGNMENT);
		
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        
		// Create a help button for the tray loss protection help panel
		m_TrayLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_QUICK_HELP_TEXT"),
		                                                    "fa_protectionattributes", helpBroker);
		m_TrayLossProtectionQuickHelp.setHorizontalTextPosition(SwingConstants.LEFT);
		topPanel.add(m_TrayLossProtectionQuickHelp);
		
		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(m_DialogContainer.getRootPane(), helpMapContext, null);
		}
		
		// Create the volume group information panel and set its border
		volumeGroupTitledBorder = new TitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO"));
		volumeGroupTitledBorder.setTitlePosition(TitledBorder.TOP);
		volumeGroupTitledBorder.setTitleJustification(TitledBorder.LEFT);
		volumeGroupTitledBorder.setTitleColor(UIManager.getColor("textText"));
		volumeGroupPanel = new JPanel();
		volumeGroupPanel.setBorder(volumeGroupTitledBorder);
		
		// Get the RAID level information for the volume group
		messageArguments[0] = Integer.toString(volumeGroupInfo.getRaidLevel().getValue());
		
		String raidLevelMessage;
		if (m_StorageArrayInfo.getVolumeInfosInVolGroup(
				m_VolumeGroupInfo.getVolumeGroupRef())[0].getExtremeProtection() == true)
		{
			raidLevelMessage = MessageFormat.format(Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"), messageArguments);
		}
		else
		{
			raidLevelMessage = MessageFormat.format(Resource.getString("ADD_CAPACITY_RAID_LEVEL"), messageArguments); 
		}
		
		// Layout components for the volume group information panel
		m_RaidLevel = new WorkaroundJLabel(raidLevelMessage);
		volumeGroupPanel.setLayout(new BoxLayout(volumeGroupPanel, BoxLayout.Y_AXIS));
		
		volumeGroupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder
				(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO")), BorderFactory.createEmptyBorder(0, 10, 10, 20)));
		volumeGroupPanel.add(m_RaidLevel);
				
		
		// Display the free capacity of the volume group.
        // If there are free extents, they will be displayed regardless of whether or not they are usable.
        StringBuffer stringBuf = new StringBuffer();
        stringBuf.append(Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION"));
        if (m_VolumeGroupInfo.getContainsFreeExtents())
		{
    		FreeExtentInfo[] freeExtentInfos = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(
    																m_VolumeGroupInfo.getVolumeGroupRef());
    		for (int i = 0; i < freeExtentInfos.length; i++)
    		{
    		    // Add the new free capacity.
    	        stringBuf.append(SamResource.createCapacityString(freeExtentInfos[i].getRawCapacity()));
    			if ((i + 1) < freeExtentInfos.length)
    			{
    				stringBuf.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
    			}
    		}
		}
		else
		{
		    stringBuf.append(Resource.getString("NONE"));
		}
        m_FreeCapacityAvailable = new JLabel(stringBuf.toString());
		
		volumeGroupPanel.add(m_FreeCapacityAvailable);
        
		// Get the drive information for the volume group
		driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
		
		
		// Get the drive locations information for the volume group
		stringBuf = new StringBuffer();
		
		messageArguments[0] = SamUtilities.driveTypeValueToString(driveInfos[0].getPhyDriveType().getValue());
		stringBuf.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"), messageArguments)); 
		
		// Build the list of drives in the volume group.
		stringBuf.append(SamUtilities.buildDrivesString(driveInfos));
		
		m_DriveLocations = new JLabel(stringBuf.toString());
		volumeGroupPanel.add(m_DriveLocations);
		
		// Get the tray loss protection information for the volume group
		if (volumeGroupInfo.getTrayLossProtection() == true)
		{
			messageArguments[0] = Resource.getString("YES");
		}
		else
		{
			messageArguments[0] = Resource.getString("NO");
		}
		m_TrayLossProtectionInformation = new JLabel(MessageFormat.format(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"), messageArguments));
		
		volumeGroupPanel.add(m_TrayLossProtectionInformation);
		
		// Get the drive capacity information
		messageArguments[0] = getDriveCapacities(volumeGroupInfo);
		String driveCapacities = MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES"), 
									messageArguments);			 

		m_DriveCapacities = new WorkaroundJLabel(driveCapacities);
		volumeGroupPanel.add(m_DriveCapacities);
		
		// Make the panel at least as wide as its titled border.
		dimension = volumeGroupPanel.getPreferredSize();
		dimension1 = volumeGroupTitledBorder.getMinimumSize(volumeGroupPanel);
		if (dimension.width < (dimension1.width + OFFSET))
		{
		    dimension.width = dimension1.width + OFFSET;
		    volumeGroupPanel.setPreferredSize(dimension);
		}
		
		// Add the volume group panel to the top panel
		volumeGroupPanel.add(Box.createHorizontalGlue());
		topPanel.add(volumeGroupPanel);
		
		// Create the drive panel for the volume group
		drivePanel = new JPanel();
		drivePanel.setLayout(new BorderLayout());
		m_DialogContainer.getContentPane().add("Center", drivePanel);
		
		// Add the titled border to the Drive Panel
		if(volumeGroupInfo.getRaidLevel().getValue() == 1)
		{
			messageArguments[0] = Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
		}
		else
		{
			messageArguments[0] = Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");
		}
		
		String driveTableTitledBorderString = MessageFormat.format
						(Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"), 
						 messageArguments);
		 
		driveTableTitledBorder = new TitledBorder(driveTableTitledBorderString);
		driveTableTitledBorder.setTitlePosition(TitledBorder.TOP);
		driveTableTitledBorder.setTitleJustification(TitledBorder.LEFT);
        driveTableTitledBorder.setTitleColor(UIManager.getColor("textText"));
		drivePanel.setBorder(driveTableTitledBorder);
		
		// Create the table model that will be associated with the table
		DriveInfo[] allDrives;
	  
		if(isOemGalaxyApp == true)
		{
			allDrives = buildFilteredDriveList(m_StorageArrayFacade, m_VolumeGroupInfo);
		}
		else
		{
			allDrives = m_StorageArrayInfo.getDriveInfos();
		}
		
		// Verify that there is a drive list to build the drive table model from
		if(allDrives != null)
		{
			// Get the drives in the volume group.
            DriveInfo[] existingDrives = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
			m_TableModel = new AddCapacityTableModel(allDrives, existingDrives[0].getPhyDriveType().getValue(),
                    existingDrives);
		}

		// Create the table and add it to a scroll pane
		m_DriveTable = new AddCapacityTable(this, m_TableModel);
		m_DriveTable.getSelectionModel().addListSelectionListener(new DriveSelectionListener());
        JScrollPane jScrollPane = new JScrollPane(m_DriveTable);
		jScrollPane.setBackground(UIManager.getColor("window"));
		jScrollPane.setPreferredSize(new Dimension(550, 200));
		drivePanel.add("Center", jScrollPane);

		drivePanelControls = new JPanel();
		drivePanelControls.setLayout(new BoxLayout(drivePanelControls, BoxLayout.Y_AXIS));

		int raidValue = volumeGroupInfo.getRaidLevel().getValue();
		
		// No need to show the check box for RAID 0. There is no tray loss protection for RAID 0.
		if (((raidValue == 3) || (raidValue == 5)) && (volumeGroupInfo.getTrayLossProtection() == true))
		{
			m_DisplayTrayLossProtectedDrivesOnly = new JCheckBox(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY"));
			m_DisplayTrayLossProtectedDrivesOnly.setAlignmentX(LEFT_ALIGNMENT);
			m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
            m_TableModel.showOnlyTrayLossProtected(true);
			m_DisplayTrayLossProtectedDrivesOnly.addActionListener(
														new ActionListener()
														{
															public void actionPerformed(ActionEvent event)
															{
																m_TableModel.showOnlyTrayLossProtected(m_DisplayTrayLossProtectedDrivesOnly.isSelected());
																if (m_DisplayTrayLossProtectedDrivesOnly.isSelected())
																{
																	m_DrivesDescriptionText.setText(Resource.getString
																			("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
	                    											
																}
																else
																{
																	m_DrivesDescriptionText.setText(Resource.getString
																			("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
																}
															}
														} );
			
			// Add text to the check box to make it clear why the drive list decreased in size
			m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
			
			drivePanelControls.add(m_DisplayTrayLossProtectedDrivesOnly);
			drivePanelControls.add(m_DrivesDescriptionText);
			drivePanel.add("North", drivePanelControls);
		}
		else if((raidValue == 0) || (raidValue == 3) || (raidValue == 5))
		{
			// The RAID level is 0, 3 or 5 but the volume
			// group is not tray loss protected.
			m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
            drivePanel.add("North", m_DrivesDescriptionText);
		}
		else
		{
			// For RAID level 1
			if (volumeGroupInfo.getTrayLossProtection() == true)
			{
				// The RAID level is 1 and the volume group
				// is tray loss protected
				m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
	            drivePanel.add("North", m_DrivesDescriptionText);
			}
			else
			{
				// The RAID level is 1 and the volume group is not
				// tray loss protected
				m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));
	            drivePanel.add("North", m_DrivesDescriptionText);
			}
		}
		dimension = drivePanel.getPreferredSize();
		dimension1 = driveTableTitledBorder.getMinimumSize(drivePanel);
		if (dimension.width < dimension1.width + OFFSET)
		{
		    dimension.width = dimension1.width + OFFSET;
		    drivePanel.setPreferredSize(dimension);
		}
		
		addButtonPanel = new JPanel();
		// The buttons are centered.
		addButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		m_DialogContainer.getContentPane().add("South", addButtonPanel);
		
		m_AddButton = new JButton();
		// Set the text for the button. Disable the button until drives are selected.
		m_AddButton.setText(Resource.getString("ADD"));
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
		m_AddButton.setEnabled(false);
		addButtonPanel.add(m_AddButton);
		
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
		addButtonPanel.add(m_CancelButton);
		
		JButton helpButton = new JButton();
		helpButton.setText(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		if (helpBroker != null)
		{
			helpBroker.enableHelpOnButton(helpButton, helpMapContext, null);
		}
		addButtonPanel.add(helpButton);
		
		// Add the listeners to the JButtons
		m_AddButton.addActionListener(actionListener);
		m_CancelButton.addActionListener(actionListener);
		m_DialogContainer.addEscapeListener(m_CancelButton);
		m_DialogContainer.addEscapeListener(m_DriveTable);
		m_DialogContainer.setInitialFocusTo( m_CancelButton );
		
		// Set the focus traversal
		helpButton.setNextFocusableComponent(m_DriveTable);
    }

    
    public AddCapacityPanel(ParentModalDialog parentModalDialog, StorageArrayFacade storageArrayFacade,
			VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker,
			String helpMapContext, ActionListener actionListener)
	{
	    this(parentModalDialog, storageArrayFacade, volumeGroupInfo, helpBroker,
	            helpMapContext, actionListener, false);
	}
    
    
    public static DriveInfo[] buildFilteredDriveList(StorageArrayFacade sArrayFacade,
													 VolumeGroupInfo volumeGroupInfo)
    {
    	 // The Declaration of the variables.
    	 long smallestDrive = 0;
    	 long filteredDriveCapInBytes = 0;
    	
    	 Vector drivesAvailable = new Vector();
    	 Vector filteredDrivesAvailable = new Vector();

    	 DriveInfo[] volGroupDrives;
    	 Long drive = new Long(0);
    	 
    	 // Get Hold of the drives in the volume group  
    	 volGroupDrives = sArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

    	 for (int i = 0; i < volGroupDrives.length; i++)
    	 { 
    		if(i==0)
    		{
    			smallestDrive = volGroupDrives[0].getUsableCapacity(); 
    			drive = new Long(smallestDrive);
    		}
    		else
    		{
    		   	filteredDriveCapInBytes = volGroupDrives[i].getUsableCapacity();
    			if(filteredDriveCapInBytes < drive )
    			{
    				drive = new Long(filteredDriveCapInBytes);
    			}
    		}
    	 }

    	 if (Trace.isTracing(61)) Trace.println(61, "AddCapacityPanel: smallestDrive: " + drive);
    	 
    	 // Call the getDriveInfos()... adding only those drives that are available, not in status 6, not a hotspare.
    	 DriveInfo[] allDrives = sArrayFacade.getStorageArrayInfo().getDriveInfos();
    	 
    	 for (int j = 0; j < allDrives.length; j++)
    	 { 
    		if ((allDrives[j].getAvailable() == true) && (allDrives[j].getStatus().getValue() != 6) && (allDrives[j].getHotSpare() == false))
    		{
    			drivesAvailable.addElement(allDrives[j]);
    		}
    	 }
    		
    	 DriveInfo[] remDriveCount = new DriveInfo[drivesAvailable.size()];
    	 drivesAvailable.copyInto(remDriveCount);

    	 for (int k = 0; k < remDriveCount.length; k++)
    	 {
    		long alternateDriveCapInBytes = (long)(drive.doubleValue());
    		if (remDriveCount[k].getUsableCapacity() >= alternateDriveCapInBytes * DRIVE_CAP_MULTIPLIER) {
    			if (Trace.isTracing(61)) Trace.println(61, "adding drive: " + remDriveCount[k].getUsableCapacity());
                filteredDrivesAvailable.addElement(remDriveCount[k]);
    		}
    	 }
    	 
    	 DriveInfo[] availableDrives = new DriveInfo[filteredDrivesAvailable.size()];
    	 filteredDrivesAvailable.copyInto(availableDrives);
    	 
    	 return availableDrives;
     }  	

    
    private String getDriveCapacities(VolumeGroupInfo volumeGroup) 
	{
	    boolean allSameSize = true;
	    boolean firstDriveInVolGroup = true;
	    long offset = 0;
		String driveCapacity = "";        
		DriveInfo[] allDrives = m_StorageArrayInfo.getDriveInfos();
		Object[] objectArray = new Object[1];

		for(int i=0; i<allDrives.length; i++) 
		{
		    DriveInfo drive = allDrives[i];

		    if (null != drive.getVolumeGroupInfo()) {
				if (volumeGroup.getReference().equals(drive.getVolumeGroupInfo().getReference())) 
				{
			    	offset = drive.getUsableCapacity();
	        		if (firstDriveInVolGroup) {
	        		    firstDriveInVolGroup = false;
                		m_DriveSizes.addElement(new Long(offset));
                		driveCapacity = SamResource.createCapacityString (offset);
	        		} else {	        		    
	        		    if (!isKnownDriveSize(offset)) {
	        		        allSameSize = false;
	        		        driveCapacity += ", " + SamResource.createCapacityString (offset);
	        		    }
	        		}
				}
		    }
		}

		if (allSameSize) {
		    objectArray[0] = SamResource.createCapacityString(offset);
		    return MessageFormat.format(Resource.getString("ADD_CAPACITY_SAME_SIZE"), objectArray);
		} else
		    return driveCapacity;
	}
	
    
	/**
	 * Adds the sizeInBytes to the vector if it has not already been tracked, and returns
	 * a boolean indicating if it was already there: true if it was already in the vector,
	 * false if it was not and has now been added.
	 * 
	 * @param sizeInBytes
	 * @return true if the size was already tracked
	 */
	private boolean isKnownDriveSize(long sizeInBytes) {
	    boolean result = false;
	    
	    // Walk through the vector to see if the size was already present.
	    for (int i = 0; i < m_DriveSizes.size(); i++) {
	        if (SamUtilities.diffWithinAcceptableRange(((Long) m_DriveSizes.elementAt(i)).longValue(), sizeInBytes)) {
	            result = true;
	            break;
	        }
	    }

	    // If we haven't hit the size yet, add it to the set.
	    if (result == false)
	        m_DriveSizes.addElement(new Long(sizeInBytes));

	    return result;
	}
	
    
	public int unusedCapacity() 
	{	  
		// Selected items.
	    Object[] selectedObjects = m_DriveTable.getSelectedObjects();
	    Long smallestDrive;
	    DriveInfo drives[] = m_StorageArrayInfo.getDriveInfos();		
		int retVal = USE_ALL_CAPACITY;
		
		// Get the smallest drive in the volume group.
		smallestDrive = new Long(drives[0].getUsableCapacity());
		boolean smallest = true; 
		for (int j = 0; j < drives.length; j++)
		{
		    if (null != drives[j].getVolumeGroupInfo() &&
					m_VolumeGroupInfo.getReference().equals(drives[j].getVolumeGroupInfo().getReference())) {
	            
	            if (smallest)
		        {
	                smallest = false;
	                smallestDrive = new Long(drives[j].getUsableCapacity());
	            }
				if (drives[j].getUsableCapacity() < smallestDrive.longValue()) {
				    smallestDrive = new Long(drives[j].getUsableCapacity());
				}
		    }
		}
		
		// Set the m_Drives to be only the selectedObjects.
		m_Drives = new DriveInfo[selectedObjects.length];
		
		// Walk through the the selected objects, looking for fit. 
		for (int i = 0; i < m_Drives.length; i++) {
            m_Drives[i] = (DriveInfo)selectedObjects[i];

            if (!SamUtilities.diffWithinAcceptableRange(m_Drives[i].getUsableCapacity(), smallestDrive.longValue()))
            {
                // A selected drive smaller than the smallest drive in the volume group decreases
                // the volume capacity; a larger one leaves drive capacity unused.
                if (m_Drives[i].getUsableCapacity() < smallestDrive.longValue()) {
                    retVal = DECREASE_VOLUME_CAPACITY;
                    break;
                } else if (m_Drives[i].getUsableCapacity() > smallestDrive.longValue()) {
                    retVal = UNUSED_DRIVE_CAPACITY;
                }
            }
		}

		return retVal;
	}

	
   /**
	* Get the drives selected in the addCapacityPanel.
	* 
	* @return Array of selected drives.
	*/
	public DriveInfo[] getSelectedDrives() 
	{
	    Object[] objects = m_DriveTable.getSelectedObjects();
	    
	    DriveInfo[] drives = new DriveInfo[objects.length];
	    
	    for(int i=0; i<objects.length; i++) 
		{
	        drives[i] = (DriveInfo)objects[i];
	    }
	    
	    return drives;
	}

	
	private class DriveSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			if ( m_VolumeGroupInfo.getRaidLevel().getValue() == 1 )
			{
				if (m_DriveTable.getSelectedObjects().length == 2)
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
				if ((m_DriveTable.getSelectedObjects().length <= 2) && (m_DriveTable.getSelectedObjects().length != 0))
					m_AddButton.setEnabled(true);
				else
					m_AddButton.setEnabled(false);				
			}
		}
	}
	
    static class AddCapacityTable extends SortEnabledJTable 
	{
		AddCapacityPanel owner;
		
        public AddCapacityTable(AddCapacityPanel _owner, SortEnabledTableModel sortModel)
		{
			super(sortModel);
			
			owner = _owner;
			WorkaroundJLabel templabel = new WorkaroundJLabel();

            setBackground(UIManager.getColor("window"));
			setShowGrid(false);
			DefaultTableCellRenderer tableCellRenderer = 
					(DefaultTableCellRenderer)getDefaultRenderer(Class.class);
			tableCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			tableCellRenderer = (DefaultTableCellRenderer)getDefaultRenderer(Integer.class);
			tableCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
			for(int i=0; i< getColumnModel().getColumnCount(); i++)
			{
				templabel.setText ( sortModel.getColumnName(i) );
				getColumnModel().getColumn(i).setPreferredWidth ( templabel.getPreferredSize ().width + 5 );
			}
		}
   }
}
