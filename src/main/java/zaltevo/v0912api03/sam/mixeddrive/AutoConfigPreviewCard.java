package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.AutoConfigCandidateList;
import zaltevo.v0912api03.symbol.AutoConfigSummary;
import zaltevo.v0912api03.symbol.AutoConfigTemplate;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class AutoConfigPreviewCard
    extends JPanel
{
    private static final int NO_ALLOCATED_DRIVES = 0;
    private static final int EMPTY_DRIVE_INFO_BUFFER = 0;
    
    private JPanel m_PreviewCardInformationPanel = new JPanel();
    private TextTablePrinter m_PreviewTextTable;
    private JScrollPane m_PreviewPane;
    private AutoConfigWizard m_AutoConfigWizard;
    private StorageArrayInfo m_StorageArrayInfo;
	private StringBuffer m_DriveInformationBuffer = new StringBuffer();
	private JTextArea m_DriveInformationTextArea;
    
    // attributes specific to the drive type summary information
    private String m_TotalConfiguredCapacityString;
    private String m_VolumeCapacityString;
    private long m_VolumeCapacity;
    private int m_TotalDriveTrays;
    private int m_TotalAvailableDrives;
    private int m_TotalAssignedDrives;
    private int m_TotalHotSpares;
    private int m_TotalUnassignedDrives;
    private int m_TotalVolumeGroups;
    private int m_TrayLossProtectionGroups;
    private int m_NumberDrivesPerGroup;
    private int m_TotalVolumes;
    private int m_CacheReadMultiplier;
    private int m_SegmentSize;
    private RAIDLevel m_RAIDLevel;
    private boolean m_IsHotSpareOnly;

    // temporary to store the Characteristic Types
    String m_CharacteristicType;
    
    public AutoConfigPreviewCard(AutoConfigWizard argWizard)
    {
		TextAreaNoFocus textArea = new TextAreaNoFocus(
												m_PreviewCardInformationPanel.getBackground(),
												Resource.getString("AUTO_CONFIG_PREVIEW_CARD_TEXT"));
       
        m_AutoConfigWizard = argWizard;
		setLayout(new BorderLayout());
        m_StorageArrayInfo = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();
        
        // Populate the panel that will be shown to the user when this panel is displayed in the wizard
        m_PreviewCardInformationPanel.setLayout (new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 12, 0, 12);
        ((GridBagLayout)m_PreviewCardInformationPanel.getLayout()).setConstraints(textArea, gbc);
        m_PreviewCardInformationPanel.add (textArea);
        
     
		m_DriveInformationTextArea = new JTextArea();
		m_DriveInformationTextArea.setEditable(false);

		m_PreviewPane = new JScrollPane(m_DriveInformationTextArea);
		m_PreviewPane.setMinimumSize(new Dimension(600, 500));
		m_PreviewPane.setPreferredSize(new Dimension(m_PreviewPane.getMinimumSize()));
		m_PreviewPane.setBorder(BorderFactory.createEmptyBorder(10, 25, 0, 25));				
		
        GridBagConstraints finalGBC = new GridBagConstraints();
        finalGBC.gridx = 0;
        finalGBC.gridy = 1;
        finalGBC.weightx = 0.0;
        finalGBC.weighty = 0.0;
        finalGBC.gridwidth = GridBagConstraints.REMAINDER;
        finalGBC.anchor = GridBagConstraints.WEST;
        finalGBC.insets = new Insets(0, 12, 5, 0);
		((GridBagLayout)m_PreviewCardInformationPanel.getLayout()).setConstraints(m_PreviewPane, finalGBC);
		m_PreviewCardInformationPanel.add(m_PreviewPane);
	
		add(m_PreviewCardInformationPanel, BorderLayout.NORTH);       
	}
    
    void getPreviewInformation(AutoConfigCandidateList argConfigList)
    {
    	VolumeGroupSummary[] fibreVolGroupSumm = null;
    	VolumeGroupSummary[] sataVolGroupSumm = null;
    	VolumeGroupSummary[] pataVolGroupSumm = null;
    	
    	AutoConfigSummary fibreSummary = null;
    	AutoConfigSummary sataSummary = null;
    	AutoConfigSummary pataSummary = null;
    	
    	AutoConfigTemplate fibreTemplate = null;
    	AutoConfigTemplate sataTemplate = null;
    	AutoConfigTemplate pataTemplate = null;
    	
    	int fibreTypeValue = 0;
    	int sataTypeValue = 0;
    	int pataTypeValue = 0;
        
        int j = 0;
        int k = 0;
        int m = 0;

        m_DriveInformationBuffer.setLength(EMPTY_DRIVE_INFO_BUFFER);
        
    	// count the drive trays of each type
    	TrayInfo[] trayInfo = m_StorageArrayInfo.getTrayInfos();
    	
    	for (int i=0; i < trayInfo.length; i++) 
    	{
    		int trayType = trayInfo[i].getTrayTechnologyType().getValue();
    		switch (trayType)
    		{
    			// Found a fibre drive tray
    			case 2:
    				++j;
    				break;
    			
    			// Found a sata drive tray
    			case 3:
    				++k;
    				break;
    				
    			// Found a pata drive tray    				
    			case 4:
    				++m;
    				break;
    				
    			// not a drive tray type
    			default:
    		        if (Trace.isTracing(79))      
    		        	Trace.println(79, "AutoConfigPreview: unknown or non-drive tray type");
    				    break;
    		} 
    	}
    	
    	// go through the AutoConfigCandidate array, then according to the drive type of 
    	// the AutoConfigTemplate, assign the proper summary and template objects respectively. 
    	AutoConfigCandidate[] autoConfigCandidateArray = argConfigList.getAutoConfigCandidate();
    	
    	for (int i=0; i < autoConfigCandidateArray.length; i++)		
    	{
    		int type = 0;
    		type = autoConfigCandidateArray[i].getAutoConfigTemplate().getPhyDriveType().getValue();
       		
    		if (type == 2)			   	// its a fibre
    		{
    			fibreTemplate = autoConfigCandidateArray[i].getAutoConfigTemplate();
   				fibreSummary = autoConfigCandidateArray[i].getAutoConfigSummary();
   				fibreVolGroupSumm = fibreSummary.getVolumeGroupSummary();
       				
   				fibreTypeValue = type;
   			
   			}else if (type == 3)			// its a sata
   			{	
   				sataTemplate = autoConfigCandidateArray[i].getAutoConfigTemplate();
   				sataSummary = autoConfigCandidateArray[i].getAutoConfigSummary();
   				sataVolGroupSumm = sataSummary.getVolumeGroupSummary();
   				
   				sataTypeValue = type;
   			}
   			// PATA section
   			else if (type == 4)			// its a pata
   			{	
   				pataTemplate = autoConfigCandidateArray[i].getAutoConfigTemplate();
   				pataSummary = autoConfigCandidateArray[i].getAutoConfigSummary();
   				pataVolGroupSumm = pataSummary.getVolumeGroupSummary();
   				
   				pataTypeValue = type;
   			}
    	}
    	
    	// Get the configurable candidate summary info from AutoConfigSummary and AutoConfigTemplate
      	if(j > 0)		// fibre drive trays present
   		{    		
    		if (fibreTypeValue == 2)
       		{
    			setupSummaryAttributes(fibreTemplate, fibreSummary, fibreVolGroupSumm, 
    					fibreTypeValue, j);
       		}
       		else if (m_AutoConfigWizard.m_AvailableFibreDrives > NO_ALLOCATED_DRIVES)
       		{
       			// There are fibre drives without a configuration.  We want to tell the user
       			// about them.
     			setupUnconfiguredDriveInformation(2);
       		}
   		}
    		
    	if(k > 0)		// sata drive trays present
    	{
    		if (sataTypeValue == 3)
       		{
    			setupSummaryAttributes(sataTemplate, sataSummary, sataVolGroupSumm, 
    					sataTypeValue, k);
       		}
        	else if (m_AutoConfigWizard.m_AvailableSATADrives > NO_ALLOCATED_DRIVES)
        	{       		
       			// There are sata drives without a configuration.  We want to tell the user
       			// about them.
     			setupUnconfiguredDriveInformation(3);        		
        	}
    	}
    	
    	// PATA section    	
    	if(m > 0)		// pata drive trays present
    	{
    		if (pataTypeValue == 4)
       		{
    			setupSummaryAttributes(pataTemplate, pataSummary, pataVolGroupSumm, 
    					pataTypeValue, m);
       		}
        	else if (m_AutoConfigWizard.m_AvailablePATADrives > NO_ALLOCATED_DRIVES)
        	{       		
       			// There are pata drives without a configuration.  We want to tell the user
       			// about them.
     			setupUnconfiguredDriveInformation(4);        		
        	}
    	}
    	
		String previewString = m_DriveInformationBuffer.toString();
		m_DriveInformationTextArea.setText(previewString);
		m_DriveInformationTextArea.setCaretPosition(0);
		m_PreviewCardInformationPanel.validate();
    }
    
    // Page results for already configured drive types.
  	private void setupSummaryAttributes(AutoConfigTemplate argTemplate, AutoConfigSummary argSummary,
										VolumeGroupSummary[] argVolumeGroupSummary, int argTypeValue,
										int argTotalTrays)
  	{
	 	Vector individualCapacities = new Vector();
	 	StringBuffer capacityListBuffer = new StringBuffer();
	 	long totalCapacity = 0L;
	 	
	 	// Clear the strings and any attribute values.  All values will be added to when
		// volume group summary information is added below.
    	resetAttributeValues();

		// set up the TextAreaPrinter that will be used to build the text table
		createTextTablePrinter();
		
    	// first setup all of the attributes that are going to be displayed from
    	// the AutoConfig Array Summary, because we are ready to process it.
		m_TotalVolumeGroups = argSummary.getTotalVolumeGroups();
		m_TotalHotSpares = argSummary.getHotSpareCount();
		m_TotalUnassignedDrives = argSummary.getUnassignedCount();
		m_NumberDrivesPerGroup = argTemplate.getVolumeGroupWidth();
		m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;
		if (m_TotalAssignedDrives == 0 && m_TotalHotSpares > 0)
		{
			// No volume groups deployed, only hot spares.
			// Notify user that only hot spares is deployed.
			m_IsHotSpareOnly = true;
		}
		
		m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares + m_TotalUnassignedDrives;
	
		// Now for the volume group summary to set up volume group and capacity information 
		for (int i=0; i < argVolumeGroupSummary.length; i++)
       	{
       		m_TotalVolumes += argVolumeGroupSummary[i].getVolumeCount();
       		totalCapacity += argVolumeGroupSummary[i].getVolumeGroupCapacity();
       			
       		// Tabulate different individual volume capacities
			for (int j=0; j < m_TotalVolumes; j++)
			{
				// save each individual volume capacity
				m_VolumeCapacity = argVolumeGroupSummary[i].getVolumeCapacity();
				String individualSizeString = Resource.createCapacityString(m_VolumeCapacity, Resource.getString("CAPACITY_UNITS_GB"));

				if(!individualCapacities.contains(individualSizeString))
				{
					individualCapacities.addElement(individualSizeString);
				}
			}
      			
			// check tray loss protection
			if (argVolumeGroupSummary[i].getTrayLossProtection() == true)
			{
				m_TrayLossProtectionGroups++;
			}		
       	}

		// get the rest of the attribute information
		m_RAIDLevel = argTemplate.getRaidLevel();
		m_SegmentSize = argTemplate.getSegmentSize();	
		m_SegmentSize /= 1024;
		m_CacheReadMultiplier = argTemplate.getReadAhead();
		
		// Out of individualCapacities Vector object, create a String that can be display in
		// a line in table layout of the preview page.
	  	for (int h=0; h < individualCapacities.size(); h++)
	  	{
	  	   if (h > 0)
	  		   capacityListBuffer.append(",");

	  	   capacityListBuffer.append(individualCapacities.elementAt(h));
	  	}
	  	m_VolumeCapacityString = capacityListBuffer.toString();
		m_TotalConfiguredCapacityString = Resource.createCapacityString(totalCapacity, Resource.getString("CAPACITY_UNITS_GB"));
		this.m_TotalDriveTrays = argTotalTrays;
		
		// Proceed with creating the preview page
		setupDriveTypeSummaryInformation(argTypeValue);
  	}
	
  	private void createTextTablePrinter()
	{
		// Create a local String array that will hold the values of the title, result pair
		// that will be used to show some general information
		String[] local = {" ", " "};
		m_PreviewTextTable = new TextTablePrinter(local);
		m_PreviewTextTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
		m_PreviewTextTable.setInterColSpaces(2);
    }

	private void setupDriveTypeSummaryInformation(int argTypeValue)
	{
		String[] local = new String[2];
		
		// Insert a separator row followed by the drive type row, then pick up the
		// characteristic type chosen for this drive type.
		if (argTypeValue == 2)
		{
			local[0] = " ";
			local[1] = " ";
			m_PreviewTextTable.addRowData(local); 

			local[0] = Resource.getString("SUMMARY_DRIVE_TYPE"); 
			local[1] = Resource.getString("SUMMARY_FIBRE_DRIVE"); 
			m_PreviewTextTable.addRowData(local); 	
			
			// get characteristic type
			if (m_AutoConfigWizard.m_IsThisDefaultConfiguration == false &&
			    m_AutoConfigWizard.m_FibreCharacteristicType != null)
				m_CharacteristicType = m_AutoConfigWizard.m_FibreCharacteristicType;
		}
		else if (argTypeValue == 3)
		{
			local[0] = " ";
			local[1] = " ";
			m_PreviewTextTable.addRowData(local); 

			local[0] = Resource.getString("SUMMARY_DRIVE_TYPE"); 
			local[1] = Resource.getString("SATA_DRIVE"); 
			m_PreviewTextTable.addRowData(local); 			

			// get characteristic type  
			if (m_AutoConfigWizard.m_IsThisDefaultConfiguration == false &&
			    m_AutoConfigWizard.m_SATACharacteristicType != null)
				m_CharacteristicType = m_AutoConfigWizard.m_SATACharacteristicType;
		}
		else if (argTypeValue == 4)
		{
			local[0] = " ";
			local[1] = " ";
			m_PreviewTextTable.addRowData(local); 

			local[0] = Resource.getString("SUMMARY_DRIVE_TYPE"); 
			local[1] = Resource.getString("PATA_DRIVE"); 
			m_PreviewTextTable.addRowData(local); 			

			// get characteristic type  
			if (m_AutoConfigWizard.m_IsThisDefaultConfiguration == false &&
			    m_AutoConfigWizard.m_PATACharacteristicType != null)
				m_CharacteristicType = m_AutoConfigWizard.m_PATACharacteristicType;
		}
		writePreviewTextTableContents();
	}
	   
    /*
     * There will always be a summary when this method is called.
     * 
     * The attributes are written as title, result rows into the text table
     * that is shown in the JTextArea inside of a JScrollPane.
     */
	private void writePreviewTextTableContents()
	{
		Object[] objectArray = new Object[2];
		Object[] objectArraySegmentSize = new Object[1];
		String[] local = new String[2];
		
		// Add the total configured capacity first
		local[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = m_TotalConfiguredCapacityString;
		}
		m_PreviewTextTable.addRowData(local); 

		// Add the total number of drive trays
		local[0] = Resource.getString("PREVIEW_TOTAL_DRIVE_TRAYS");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = Integer.toString(m_TotalDriveTrays);
		}
		m_PreviewTextTable.addRowData(local); 

		// Add the total number of available drives for configuration
		local[0] = Resource.getString("PREVIEW_AVAILABLE_DRIVES_FOR_CONFIGURATION"); 
		local[1] = Integer.toString(m_TotalAvailableDrives);
		m_PreviewTextTable.addRowData(local); 

		// Add the total number of assigned drives
		local[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES"); 
		local[1] = Integer.toString(m_TotalAssignedDrives);
		m_PreviewTextTable.addRowData(local); 

		// Add the total number of hot spare drives
		local[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
		local[1] = Integer.toString(m_TotalHotSpares);
		m_PreviewTextTable.addRowData(local); 

		// Add the total number of unassigned drives
		local[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES"); 
		local[1] = Integer.toString(m_TotalUnassignedDrives);
		m_PreviewTextTable.addRowData(local); 

		// Add the total number of volume groups
		local[0] = Resource.getString("TOTAL_VOLUME_GROUPS");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = Integer.toString(m_TotalVolumeGroups);
		}
		m_PreviewTextTable.addRowData(local); 

		// Insert the RAID level accompanied by a description of the data protection
		// level that it provides.
		local[0] = Resource.getString("PREVIEW_RAID_LEVEL"); 
		switch(m_RAIDLevel.getValue())
		{
		// RAID 0
		case 0:
			if (m_IsHotSpareOnly ==true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Integer.toString(m_RAIDLevel.getValue());
			}
			m_PreviewTextTable.addRowData(local); 

			local[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
			if (m_IsHotSpareOnly == true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
			}
			m_PreviewTextTable.addRowData(local);
			break;
		
		// RAID 1
		case 1:
			if (m_IsHotSpareOnly == true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Integer.toString(m_RAIDLevel.getValue());
			}
			m_PreviewTextTable.addRowData(local);

			local[0] = Resource.getString("PREVIEW_DATA_PROTECTION"); 
			if (m_IsHotSpareOnly == true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
			}
			m_PreviewTextTable.addRowData(local); 
			break;
		
		// RAID 3	
		case 3:
			if (m_IsHotSpareOnly == true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Integer.toString(m_RAIDLevel.getValue());
			}			
			m_PreviewTextTable.addRowData(local); 
				
			local[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
			if (m_IsHotSpareOnly == true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
			}
			m_PreviewTextTable.addRowData(local); 
			break;

		// RAID 5
		case 5:
			if (m_IsHotSpareOnly == true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Integer.toString(m_RAIDLevel.getValue());
			}			
			m_PreviewTextTable.addRowData(local); 

			local[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
			if (m_IsHotSpareOnly == true)
			{
				local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				local[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
			}
			m_PreviewTextTable.addRowData(local);
			break;
		default:
			// do nothing
			break;				
		}	

		// --> I/O Characteristic
		// In case of the default configuration mode the IO Characteristic is either
		// set to Multimedia for RAID 3 or File System for every other RAID level
		if (m_AutoConfigWizard.m_IsThisDefaultConfiguration == true)
		{
			if (m_IsHotSpareOnly == true)
			{
				m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
			}
			else
			{
				if (m_RAIDLevel.getValue() == 3)
				{	
					m_CharacteristicType = Resource.getString("MULTIMEDIA");
				}
				else		// any other RAID level
				{
					m_CharacteristicType = Resource.getString("FILE_SYSTEM");
				}
			}
		}
		
		// --> Tray Loss Protection
		local[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			objectArray[0] = Integer.toString(m_TrayLossProtectionGroups);
			objectArray[1] = Integer.toString(m_TotalVolumeGroups);
			local[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), objectArray);
		}
		m_PreviewTextTable.addRowData(local);
		
		// --> Number of drives per group
		local[0] = Resource.getString("PREVIEW_NUMBER_OF_DRIVES_PER_GROUP");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = Integer.toString(m_NumberDrivesPerGroup);
		}
		m_PreviewTextTable.addRowData(local);
							
		// --> Volumes
		local[0] = Resource.getString("TOTAL_VOLUMES");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = Integer.toString(m_TotalVolumes);
		}
		m_PreviewTextTable.addRowData(local);
		
		// --> Individual volume capacities
		local[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = m_VolumeCapacityString;
		}
		m_PreviewTextTable.addRowData(local);
		
		// --> I/O Characteristic Type
		local[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = m_CharacteristicType;
		}
		m_PreviewTextTable.addRowData(local);

		// --> Cache Read Multiplier
		local[0] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			local[1] = Integer.toString(m_CacheReadMultiplier);
		}
		m_PreviewTextTable.addRowData(local);
		
		// --> Finally add the segment size
		local[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");
		if (m_IsHotSpareOnly == true)
		{
			local[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
		}
		else
		{
			objectArraySegmentSize[0] = Integer.toString(m_SegmentSize);
			local[1] = MessageFormat.format (Resource.getString("SUMMARY_CAPACITY_UNITS_KB"), objectArraySegmentSize);
		}
		m_PreviewTextTable.addRowData(local);
		
		buildDriveInformationBuffer();		// print out buffer to show in summary
    }
		
    private void setupUnconfiguredDriveInformation(int argDriveType)
    {
        String[] local = new String[2];
        String local2 = null;
        
		// set up the TextAreaPrinter that will be used to build the text table
		createTextTablePrinter();

        // separator row
        local[0] = " ";
		local[1] = " ";
        m_PreviewTextTable.addRowData(local);

    	local[0] = Resource.getString("SUMMARY_DRIVE_TYPE"); 
        switch(argDriveType)
        {
        // We want to tell the user that these drives are available but not set up with
        // volumes
        	case 2:
        		if (m_AutoConfigWizard.m_AvailableFibreDrives > NO_ALLOCATED_DRIVES)
        		{
        	    	local[1] = Resource.getString("SUMMARY_FIBRE_DRIVE");
        			local2 = Resource.getString("SUMMARY_FIBRE_UNCONFIGURED");
        		}
            	break;
        	case 3:
        		if (m_AutoConfigWizard.m_AvailableSATADrives > NO_ALLOCATED_DRIVES)
        		{
        	    	local[1] = Resource.getString("SATA_DRIVE");
        			local2 = Resource.getString("SUMMARY_SATA_UNCONFIGURED");
        		}
    			break;
    			
            // PATA section start
        	case 4:
        		if (m_AutoConfigWizard.m_AvailablePATADrives > NO_ALLOCATED_DRIVES)
        		{
        	    	local[1] = Resource.getString("PATA_DRIVE");
        			local2 = Resource.getString("SUMMARY_PATA_UNCONFIGURED");
        		}
        		break;
            // PATA section end            		
        	default:	
        		// do nothing
        }
        m_PreviewTextTable.addRowData(local);
        
        local[0] = Resource.getString("VALID_NON_CONFIGURATION_MESSAGE"); 
        local[1] = local2;
        m_PreviewTextTable.addRowData(local);

		buildDriveInformationBuffer();		// print out buffer to show in summary
    }
    

	private void buildDriveInformationBuffer()
	{
		m_PreviewTextTable.getColHeader();
		String tableContents = m_PreviewTextTable.getTableData();
		
		m_DriveInformationBuffer.append(tableContents);
	}

	private void resetAttributeValues()
	{
		// init the strings that will be used to describe all the results in the
		// preview panel
		m_TotalConfiguredCapacityString = null;
		m_VolumeCapacityString = null;
	
		//init any attributes so they can be summed up on a per drive type 
		// basis.
		m_VolumeCapacity = 0;
	    m_TotalDriveTrays = 0;
	    m_TotalAvailableDrives = 0;
	    m_TotalAssignedDrives = 0;
	    m_TotalHotSpares = 0;
	    m_TotalUnassignedDrives = 0;
	    m_TotalVolumeGroups = 0;
	    m_TrayLossProtectionGroups=0;
	    m_NumberDrivesPerGroup = 0;
	    m_TotalVolumes = 0;
	    m_CacheReadMultiplier = 0;
	    m_SegmentSize = 0;

	    m_RAIDLevel = null;
	    m_IsHotSpareOnly = false;
	}
}
