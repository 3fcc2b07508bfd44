package zaltevo.v1080api06.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.FeatureView;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.HostPortInfo;
import zaltevo.v1080api06.sam.jal.HostValuesIndex;
import zaltevo.v1080api06.sam.jal.InitiatorInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TopologyElement;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;
import zaltevo.v1080api06.shared.TextDocumentWrapper;
import zaltevo.v1080api06.symbol.AuthMethodTypeData;
import zaltevo.v1080api06.symbol.HostSpecificValues;
import zaltevo.v1080api06.symbol.ProtectionType;
import zaltevo.v1080api06.symbol.SCSIInitiatorPortId;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

//
// A class for constructing Partition Profiles.
//
public class PartitionProfile 
{
	// Constants.
	private static final int EQUALS       = 0;
	private static final int GREATER_THAN = 1;
	
	// Constants for the partition summary table
	private static final int SUMMARY_TABLE_COLUMNS = 6;
	private static final int[] SUMMARY_TABLE_WIDTHS = { 15, 5, 10, 20, 15, 15 };
	
	// Constants for the topology table
	private static final int TOPOLOGY_TABLE_COLUMNS = 2;
	private static final int[] TOPOLOGY_TABLE_WIDTHS = { 30, 40 };
	
	// Constants for the NVSRAM table
	private static final int NVSRAM_TABLE_COLUMNS = 3;
	private static final int[] NVSRAM_TABLE_WIDTHS = { 15, 12, 55 };
	
	private static final String[] BLANKLINE = new String[]{" "," "," "}; 
	private static final String[] BLANKSPACE = new String[]{"", "   ",
	   "      ", "         ", "            ", "               ", "                  ", "                     "};
    
    // Instance data.
    private StorageArrayFacade m_Facade;
    private boolean m_ShowProtectionInformation;

    
	// Constructor. Data assurance is checked to see whether its criteria is met.
    public PartitionProfile(StorageArrayFacade facade)
	{
        m_Facade = facade;
        
        m_ShowProtectionInformation = VolumeUtils.isPICriteriaMet(m_Facade.getStorageArrayInfo());
	}

	// Add the Partition Section.
	// This portion of the document deals with the following:
	//     * LUN Distribution (a.k.a. LUN Mapping)
	//     * Host/Cluster Topology
	//     * NVSRAM Host-Type table
	//     * Partition Count
    //
	void addPartitionSection(DocumentWrapper docWrapper)
	{
	    LunMappingInfo[] lunMappingInfoArray = m_Facade.getStorageArrayInfo().getLunMappingInfos();
	    docWrapper.setIndentationLevel(0);
	    
	    addPartitionSummarySection(lunMappingInfoArray, true, docWrapper);
	    docWrapper.addNewLine();
	    this.addTopologyProfile(docWrapper);
	    this.addNVSRAMHostTypeTable(docWrapper);
	    docWrapper.addNewLine();
	}
	
	/**
	 * Returns a line such as that found in the Partition Profile that indicates
	 * how many partitions exist out of the total number of partitions supported
	 */
	private String getPartitionSummaryString()
	{
	    StringBuffer string = new StringBuffer("");
        FeatureView fv = m_Facade.getStorageArrayInfo().getFeatureView(3);
        Object[] substitutions = new Object[2];
        
        if (null != fv && fv.isSupported())
        {
            substitutions[0] = Integer.toString(fv.getNumberOfDefinedElements());
            substitutions[1] = Integer.toString(fv.getCurrentLimit());
            Profile.appendIndentedString(string, Resource.getString("PROFILE_PARTITIONS"),
                substitutions, 0);
        }
        else
        {
	        Profile.appendIndentedString(string, Resource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
        }
        
        return string.toString();
	}
	
	// Add Partition Summary Section.
	// This section is a listing of all of the LUN Mappings and to what
	// they are mapped, sorted by their profile text.
	// If no LUN mappings are passed and useStorageArrayMappings is true,
	// the LUN mappings of the whole Storage Array are used.
    void addPartitionSummarySection(LunMappingInfo[] lunMappingInfo, boolean useStorageArrayMappings, DocumentWrapper docWrapper)
	{
		int i;
    	StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    	Vector sortedLunMappingInfo = new Vector();
        
        // Get all LUN mappings from the array if only mappings for a specific
        // volume were not passed to the method.
        if ((lunMappingInfo == null) && (useStorageArrayMappings == true))
        {
	        lunMappingInfo = saInfo.getLunMappingInfos(); 
        }
        // If no LUN Mappings exist, then skip the table.
        if (lunMappingInfo.length == 0) 
		{
			docWrapper.addText(Resource.getString("NO_CAPITAL"));
			docWrapper.addText(" ");
			docWrapper.addText(getPartitionSummaryString());
			docWrapper.addNewLine();
			return;
		}

		// Add the partition summary string to the document
		docWrapper.addText (getPartitionSummaryString());
		docWrapper.addNewLine();

        // Sort the LunMappings
        for (i = 0; i < lunMappingInfo.length; i++)
        {
            int j = 0;
            
            // Compare and insert the LUN mapping at the proper location
            for (j = 0; j < sortedLunMappingInfo.size(); j++)
            {
                if (compareLunMappings(lunMappingInfo[i], (LunMappingInfo) sortedLunMappingInfo.elementAt(j))
                    < EQUALS)
                {
                    sortedLunMappingInfo.insertElementAt(lunMappingInfo[i], j);
                    break;
                }
            }
            
            // If it was not inserted above, this item belongs at the end of the list
            if (j == sortedLunMappingInfo.size())
            {
                sortedLunMappingInfo.addElement(lunMappingInfo[i]);
            }
        }

        // Build an array of arrays to contain the LUN Mappings and the elements of the table
        DocumentTableCell[] tableHeaders = getLunMappingSummaryTableHeaders();
        DocumentTableCell[][] tableContents = new DocumentTableCell[sortedLunMappingInfo.size()+1][SUMMARY_TABLE_COLUMNS];
        String[] row = new String[SUMMARY_TABLE_COLUMNS];
        
        // Query the LUN Mappings for their contents
        tableContents[0] = tableHeaders;
        for (i = 0; i < sortedLunMappingInfo.size(); i++)
        {
            row = getLunMappingSummaryTableRow((LunMappingInfo) sortedLunMappingInfo.elementAt(i));
            for (int j = 0; j < row.length; j++)
            {
                tableContents[i + 1][j] = new DocumentTableCell(row[j]);
            }
        }
        
        // All mappings are accounted for, add a table to the document
        docWrapper.indent();
        docWrapper.addTable(null, tableContents, SUMMARY_TABLE_WIDTHS);
        docWrapper.unindent();
	}
	
	/**
	 * Returns an array containing the contents of the table headers
	 * for the LUN Mappings table.
	 */
	private DocumentTableCell[] getLunMappingSummaryTableHeaders()
	{
	    DocumentTableCell[] headers = new DocumentTableCell[SUMMARY_TABLE_COLUMNS];
	    
	    headers[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"));
	    headers[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"));
	    headers[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_3"));
	    headers[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"));
	    headers[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"));
	    if (m_ShowProtectionInformation)
	    {
	    	headers[5] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_6"));
	    }

	    return(headers);
	}
	
	/**
	 * Returns an array containing the contents of a row in the LUN Mappings table
	 * with the contents of the LUN Mapping parameter.
	 */
	private String[] getLunMappingSummaryTableRow(LunMappingInfo mInfo)
	{
	    // Get mapping information and display it.
		String[] row = new String[SUMMARY_TABLE_COLUMNS];
		String actionName = null;
		VolumeInterface volumeI = null;
		VolumeInfo volumeInfo = null;
		SnapshotVolumeInfo snapVolInfo = null;
		ControllerInfo myControllerInfo = null;

		row[0] = new String("");
		row[2] = new String("");
		row[4] = new String("");
		row[5] = new String("");

	    switch (mInfo.getMappingType())
		{
			case 2:
				row[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
				volumeI = mInfo.getAccessVolumeInfo();

	            // Determine which controller it is assigned to.
        	    if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
        	    {
        	        row[2] = ControllerInfo.getControllerSlotName(1);
        	    }
        	    else
        	    {
        	        row[2] = MessageFormat.format(
        	            Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"),
        	            ControllerInfo.getControllerSlotName(1),
        	            ControllerInfo.getControllerSlotName(2));
        	    }

        		row[4] = Resource.getString("OPTIMAL");
				break;
			case 3:
				snapVolInfo = mInfo.getSnapshotVolumeInfo();
				volumeI = mInfo.getSnapshotVolumeInfo();
				row[0] = snapVolInfo.getUserAssignedLabel();

	            // Determine which controller it is assigned to.
			    myControllerInfo = snapVolInfo.getCurrentManagerInfo();
    			row[2] = myControllerInfo.getControllerSlotName();
    			if (JALUtil.isVolumeInfo(snapVolInfo.getBaseVolumeInfo()))
    			{
    			    VolumeInfo myVolInfo = (VolumeInfo)snapVolInfo.getBaseVolumeInfo();
				    row[4] = VolumeProfile.getVolumeStatusName(myVolInfo);
    				actionName = SamUtilities.actionPerformedName(myVolInfo.getAction().getValue());
    
    				if ((actionName != null) && (actionName.length() > 0))
    				{
    					row[4] += (" (" + actionName + ")");
    				}
    			}
				break;
			case 0:
                row[0] = Resource.getString("GHOST_VOLUME");
				volumeI = mInfo.getGhostVolumeInfo();
				break;
			case 1:
				volumeInfo = mInfo.getVolumeInfo();
				volumeI = mInfo.getVolumeInfo();

				row[0] = volumeInfo.getUserAssignedLabel(); 
	            // Determine which controller it is assigned to.
			    myControllerInfo = volumeInfo.getCurrentManagerInfo();
    			row[2] = myControllerInfo.getControllerSlotName();
    		    row[4] = VolumeProfile.getVolumeStatusName(volumeInfo);
    			actionName = SamUtilities.actionPerformedName(volumeInfo.getAction().getValue());
    
    			if ((actionName != null) && (actionName.length() > 0))
    			{
    				row[4] += (" (" + actionName + ")");
    			}				
				break;
		}
		row[1] = Integer.toString(mInfo.getLun());
		TopologyElement topologyElement = mInfo.getTopologyElement();

		if (topologyElement == null)
		{
			row[3] = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
		}
		else if (topologyElement instanceof ClusterInfo)
		{
			ClusterInfo cluster = (ClusterInfo)topologyElement;
			row[3] = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + cluster.getClusterLabel();
		}
		else if (topologyElement instanceof HostInfo)
		{
			HostInfo host = (HostInfo)topologyElement;
			row[3] = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + host.getHostLabel();
		}
		
	    // If this partition profile should display Protection Information information,
	    // then query the type and add the appropriate row to the row
	    if (m_ShowProtectionInformation)
	    {
			ProtectionType protection = volumeI.getProtectionType();
			if(protection.getValue() > 0)
			{
			   row[5] = Resource.getString("YES_STRING"); 
			}
			else if(protection.getValue() == -1)
			{
				row[5] = Resource.getString("NA_STRING");
			}
			else
			{
				row[5] = Resource.getString("NO_STRING"); 
			}
	    }

	    // return the object
	    return(row);
	}

  // Build the topology profile with a two column table
	void addTopologyProfile(DocumentWrapper docWrapper)
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		HostInfo[] hostInfo = saInfo.getHostInfos();
		DocumentTableCell[][] tableContents = null;
		String[] row = null;
		Vector v = getTopologyData();
		tableContents = new DocumentTableCell[v.size()][2];
		for(int i = 0; i < v.size(); i++)
		{
			row = (String[])v.get(i);		
    	tableContents[i][0] = new DocumentTableCell(row[0]+row[1]);
      tableContents[i][1] = new DocumentTableCell(row[2]);
		}	 
		docWrapper.addTable(tableContents,TOPOLOGY_TABLE_WIDTHS);
    docWrapper.addNewLine();
	}

// Utility for creating 3 item list.
	private static String[] makeTriple(String a, String b, String c)
	{
		String[] triple = new String[3];
		triple[0] = a;
		triple[1] = b;
		triple[2] = c;
		return(triple);
	}

  // Create the top-level objects and iterate to their children
	private Vector getTopologyData()
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		ClusterInfo[] clusterInfo = saInfo.getClusterInfos();
		HostInfo[] hostInfo = saInfo.getHostInfos();
    SCSIInitiatorPortId[] hostPortIDS = null;
    Vector v = null;
		String hostTypeName = null;
		String space = " ";
		v = new Vector();
	
		v.add(makeTriple(BLANKSPACE[1],Resource.getString("PROFILE_TOPOLOGY"),space));
		v.add(BLANKLINE);
    try
    {    
      // Add all unlabeled host port ids
      hostPortIDS = m_Facade.getUnlabeledHostPortIDs();
    }
    catch(ManagementOperationFailedException e)
    {
      if(Trace.isTracing(8))
      {
        Trace.println(8,
          "PartitionProfile - getUnlabeledHostPortIDs caused ManagementOperationFailedException: "
           + e.getJALReturnCode().getValue());
      }
    }	  
    v.add(makeTriple(BLANKSPACE[2],Resource.getString("PROFILE_DEFAULT_CLUSTER"),space));
		if(saInfo.getDefaultHostValue() != null) 
		{
			hostTypeName = saInfo.getDefaultHostValue().getHostTypeName();
		}
		if(hostTypeName == null) hostTypeName = " ";
		v.add(makeTriple(BLANKSPACE[3],Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"),hostTypeName));
    if(hostPortIDS != null && hostPortIDS.length > 0)
    {
      // Add unlabeled host ports
  		for(int j = 0; j < hostPortIDS.length; j++)
  		{
  			v.add(makeTriple(BLANKSPACE[3],Resource.getString("PROFILE_HOSTPORT"),SamUtilities.getHostPortLabel(hostPortIDS[j])));
  		}
      v.add(BLANKLINE);
    }
    /* set up iscsi initiators */
		InitiatorInfo[] initInfos = m_Facade.getStorageArrayInfo().getInitiatorInfos();
	
		if(initInfos != null)
		{
	    	for(int j = 0; j < initInfos.length; j++)
	    	{
    			v.add(makeTriple(BLANKSPACE[3],Resource.getString("ISCSI_INITIATOR"),initInfos[j].getNodeNameAsString()));
	    	}
	    	v.add(BLANKLINE);
		}

		v.add(makeTriple(BLANKSPACE[3],Resource.getString("PROFILE_DEFUALT_HOST_GROUP"),space));
		for(int i = 0; i < clusterInfo.length; i++)
		{
			if(clusterInfo[i].getIsSAControlled())
			{
				addClusterProfile(clusterInfo[i],4,v);
			}
		}
		for(int j = 0; j < hostInfo.length; j++)
		{
			if(hostInfo[j].getIsSAControlled() && hostInfo[j].getClusterInfo()==null)
			{			
				addHostProfile(hostInfo[j],4,v);
			}
		}
		v.add(BLANKLINE);
		for(int i = 0; i < clusterInfo.length; i++)
		{
			if(!clusterInfo[i].getIsSAControlled())
			{
				addClusterProfile(clusterInfo[i],3,v);
			}
		}
		for(int j = 0; j < hostInfo.length; j++)
		{
			if(!hostInfo[j].getIsSAControlled() && hostInfo[j].getClusterInfo()==null)
			{			
				addHostProfile(hostInfo[j],3,v);
			}
		}
		return(v);
	}
// True if the host is storage-array controlled with fewer than two defined
// partitions, or if the partitions feature is not enabled.
	public static boolean isGlobal(StorageArrayFacade facade, HostInfo info)
	{
		boolean global = false;
		StorageArrayInfo saInfo = facade.getStorageArrayInfo();
		if(info.getIsSAControlled() && saInfo.getDefinedPartitionCount() < 2
		  || (saInfo.getFeatureView(3) != null &&
		     saInfo.getFeatureView(3).isEnabled() == false))
		{
			global = true;
		}
		return(global);
	}

    // Return a string containing the HostType NVSRAM summary table
    String getNVSRAMHostTypeTable()
    {
	    TextDocumentWrapper docWrapper = new TextDocumentWrapper();
	    this.addNVSRAMHostTypeTable(docWrapper);
	    return(docWrapper.getContents().toString());
    }

	// Add the NVSRAM host type table, marking the default host type index.
    void addNVSRAMHostTypeTable(DocumentWrapper docWrapper)
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		
		int defaultHostPortTypeIndex = saInfo.getDefaultHostPortTypeIndex();
		String defaultHostPortTypeIndexName = "";
		
		HostValuesIndex[] nvHostValues = m_Facade.getStorageArrayInfo().getHostValuesIndexes();
		String[] row = null;
		
		// Indent 
		docWrapper.indent();
		
		// Table header                                        
		docWrapper.addTextLine(Resource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));
		
		// Unused indices
		Integer[] unusedHostTypeIndexList = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();
		if ((unusedHostTypeIndexList != null) && (unusedHostTypeIndexList.length > 0))
		{
			docWrapper.addNewLine();
			String unusedIndices = SamUtilities.getNumberString(unusedHostTypeIndexList);
			docWrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_HOSTTYPE_UNUSED"), unusedIndices));
		}
		
		// Table headers
		DocumentTableCell[] tableHeaders = getNVSRAMTableHeaders();
		DocumentTableCell[][] tableContents = new DocumentTableCell[nvHostValues.length][3];
		String firstItemInRow = "";
		
		// For each item in the nvHostValues collection, build a row
		for (int i = 0; i < nvHostValues.length; i++)
		{
			if (defaultHostPortTypeIndex == nvHostValues[i].getIndex())
			{
				firstItemInRow = nvHostValues[i].getIndex() + " " + Resource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");
			}
			else
			{
				firstItemInRow = Integer.toString(nvHostValues[i].getIndex());
			}
			
			// Add the row
			row = getNVSRAMSummaryTableRow(nvHostValues[i].getHostTypeName(), nvHostValues[i].getHostSpecificValues(), firstItemInRow);
			for (int j = 0; j < row.length; j++)
			{
				tableContents[i][j] = new DocumentTableCell(row[j]);		
			}
		}

		// Show the table 
		docWrapper.addNewLine();
		docWrapper.addTable(tableHeaders, tableContents, NVSRAM_TABLE_WIDTHS);
		
		// Unindent
		docWrapper.unindent();
	}
	
	/**
	 * Returns the column names for the NVSRAM host table 
	 */
	private DocumentTableCell[] getNVSRAMTableHeaders()
	{
	    DocumentTableCell[] headers = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];
	    
	    headers[0] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
	    headers[1] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
	    headers[2] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3"));

	    return(headers);
	}
	
	/**
	 * Creates a string array containing the various values that are to be displayed in
	 * a single row in the NVSRAM host table table.
	 */
	private String[] getNVSRAMSummaryTableRow(String hostTypeName, HostSpecificValues hsto, String firstItemInRow)
	{
	    String[] row = new String[NVSRAM_TABLE_COLUMNS];
	    
	    row[0] = hostTypeName.trim();
	    row[1] = Resource.getString("DISABLED");
	    row[2] = firstItemInRow;

		// Make sure we've got something
	    if (row[0].toString().length() == 0)
	    {
	    		// A blank host type name is shown as an empty string.
	    		row[0] = "";
	    		if (Trace.isTracing(8))
	    		{
	    		    Trace.println(8, "PartitionProfile: "
						+ "Setting host type name to empty string as a blank host type is specified by the port type. "
						+ " Host index = " + firstItemInRow); 
	    		}
	    }
	    
	    // Is Auto LUN Transfer Enabled
	    if (hsto != null)
	    {
		    if (hsto.getAutoLUNTransfer() == true)
		    {
		        row[1] = Resource.getString("ENABLED");			
		    }
	    }
	    
	    // return the filled in array.
		return(row);
	}
	
	// Add a Cluster profile to the 3 column table.
	private void addClusterProfile(ClusterInfo info,int indentLevel,List v)
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		HostInfo[] hostInfo = saInfo.getHostInfos();
		v.add(makeTriple(BLANKSPACE[indentLevel],Resource.getString("PROFILE_CLUSTER_TOPLEVEL"),info.getClusterLabel()));
        indentLevel++;
        addPICapability(indentLevel, v, info.getProtectionInformationCapableAccessMethod());
        v.add(BLANKLINE);
		
		for(int j = 0; j < hostInfo.length; j++)
		{
			if(hostInfo[j].getClusterInfo() == info)
			{			
				addHostProfile(hostInfo[j],indentLevel,v);
			}
		}
		v.add(BLANKLINE);
	}
	
	// Build Host profile for addition to table.
	public void buildHostProfile(HostInfo info, DocumentWrapper docWrapper)
	{
		List v = new Vector();
		addHostProfile(info, 0, v);
		boolean moreHelp = ((info.getClusterInfo() != null));
		DocumentTableCell[][] tableContents = new DocumentTableCell[moreHelp?v.size()+3:v.size()][2];
		String[] row = null;		
		for(int i = 0; i < v.size(); i++)
		{
			row = (String[])v.get(i);
			tableContents[i][0] = new DocumentTableCell(row[0] + row[1]);
			tableContents[i][1] = new DocumentTableCell(row[2]);
		}
		if(moreHelp)
		{
			int i = v.size();
			tableContents[i][0] = new DocumentTableCell();
			tableContents[i][1] = new DocumentTableCell();
			i++;
			tableContents[i][0] = new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_HOST_GROUP"));
			tableContents[i][1] = new DocumentTableCell(info.getClusterInfo().getClusterLabel());
			i++;
			tableContents[i][0] = new DocumentTableCell("   " + Resource.getString("PROFILE_ASSOCIATED_HOSTS"));
			tableContents[i][1] = new DocumentTableCell(info.getHostLabel());
		}	 
		docWrapper.addTable(tableContents,TOPOLOGY_TABLE_WIDTHS);
	}

// Add a host object to the document.
	public void addHostProfile(HostInfo info, int indentLevel, List v)
	{
		String hostTypeName = null;
		String header = null;
		InitiatorInfo i = null;
		String iTemp = "";
        HostPortInfo[] hostPortInfo = m_Facade.getStorageArrayInfo().getHostPortInfos();
        InitiatorInfo[] initInfo = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        HostInfo[] hostInfo = m_Facade.getStorageArrayInfo().getHostInfos();

		v.add(makeTriple(BLANKSPACE[indentLevel],Resource.getString("PROFILE_HOST"),info.getHostLabel()));
    indentLevel++;

	    for (int k = 0; k < initInfo.length; k++)
	    {
	        if (Arrays.equals(initInfo[k].getHostRef().getRefToken(),info.getHostRef().getRefToken()))
	        {
		      i = initInfo[k];
	        }
	    }

	 
		for(int j = 0; j < hostInfo.length; j++)
		{
			if(hostInfo[j] == info)
			{			
	            HostValuesIndex hostValuesIndex = m_Facade.getStorageArrayInfo().getHostValuesByIndexForDisplay(info.getHostTypeIndex());
	            // Handle a missing host values index.
	            if (null != hostValuesIndex)
	            {
	                hostTypeName = hostValuesIndex.getHostTypeName();
	            }
	            else
	            {
	                hostTypeName = Resource.getString("NOT_AVAILABLE");
	            }
	            header = Resource.getString("PROFILE_HOSTPORT_TYPE");
			}
		}
      v.add(makeTriple(BLANKSPACE[indentLevel],header,hostTypeName));
      if (m_Facade.getStorageArrayInfo().hasFCHostIoInterfaces())
      {
		for(int j = 0; j < hostPortInfo.length; j++)
		{
			if(hostPortInfo[j].getPortId().getIoInterfaceType().getValue() == 2 &&
			   hostPortInfo[j].getHostInfo() == info)
			{			
			  // Display IO Host Interface: Fibre Channel
              v.add(makeTriple(BLANKSPACE[indentLevel],
			  	Resource.getString("IO_HOST_INTERFACE_TYPE"), 
			  	Resource.getString("FC_HOST_INTERFACE")));
		      break;
			}
    	} // end for loop
    	addHostPortProfileData(v,hostPortInfo,info,indentLevel,2);  	
      } // end if hasFCHostIoInterfaces
      if (m_Facade.getStorageArrayInfo().hasIBHostIoInterfaces())
      {

		for(int j = 0; j < hostPortInfo.length; j++)
		{
			if(hostPortInfo[j].getPortId().getIoInterfaceType().
				getValue() == 6 &&
			   hostPortInfo[j].getHostInfo() == info)
			{			
			  // Display IO Host Interface: InfiniBand
              v.add(makeTriple(BLANKSPACE[indentLevel],
			  	Resource.getString("IO_HOST_INTERFACE_TYPE"), 
			  	Resource.getString("IB_HOST_INTERFACE")));
		      break;
			}
    	} // end for loop
    	addHostPortProfileData(v,hostPortInfo,info,indentLevel,6);  	
      } // end if hasIBHostIoInterfaces
      if (m_Facade.getStorageArrayInfo().hasSASHostIoInterfaces())
      {

		for(int j = 0; j < hostPortInfo.length; j++)
		{
			if(hostPortInfo[j].getPortId().getIoInterfaceType().getValue() == 4 &&
			   hostPortInfo[j].getHostInfo() == info)
			{			
			  // Display IO Host Interface: SAS
              v.add(makeTriple(BLANKSPACE[indentLevel],
			  	Resource.getString("IO_HOST_INTERFACE_TYPE"), 
			  	Resource.getString("CONTROLLER_HOST_IF_SAS")));
		      break;
			}
    	} // end for loop
    	addHostPortProfileData(v,hostPortInfo,info,indentLevel,4);  	
      } // end if hasSASHostIoInterfaces

	  if(m_Facade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
	  {
	    for(int j = 0; j < initInfo.length; j++)
	    {
	      if(initInfo[j].getHostInfo() == info)
	      {			
	        // Display IO Host Interface: iSCSI
  	      v.add(makeTriple(BLANKSPACE[indentLevel],
  	 	      Resource.getString("IO_HOST_INTERFACE_TYPE"), 
   		      Resource.getString("ISCSI_HOST_INTERFACE")));
	        break;
	      }
	    }
		for(int j = 0; j < initInfo.length; j++)
		{
			if(initInfo[j].getHostInfo() == info)
			{			
  	  		  // Display the iSCSI initiator
  	      	  v.add(makeTriple(BLANKSPACE[indentLevel+1],
		  		Resource.getString("ISCSI_INITIATOR"), 
        	   initInfo[j].getNodeNameAsString()));
	    	  if (initInfo[j].getAliasAsString().length() != 0) 
			  {
	      		v.add(makeTriple(BLANKSPACE[indentLevel+1],
			  	Resource.getString("PROFILE_HOSTPORT_ALIAS"), 
			  	initInfo[j].getAliasAsString()));
	    	  }  
	      	  else 
			  {
	      		v.add(makeTriple(BLANKSPACE[indentLevel+1],
			  	Resource.getString("PROFILE_HOSTPORT_ALIAS"), 
			  	Resource.getString("NONE")));
	    	  }
			  if(i != null ) // add label and chap info
			  {
			    i = initInfo[j];
	 		    v.add(makeTriple(BLANKSPACE[indentLevel+1],
		  	      Resource.getString("ISCSI_LABEL"), 
			  	  i.getLabelAsString()));
			    // chap secret is in the configured auth methods
			    String hasChap = Resource.getString("NONE");
				if((i.getConfiguredAuthMethods().getAuthMethodData() != null)
				  && (i.getConfiguredAuthMethods().getAuthMethodData().length > 0 ))
				{
			      // check to see if any of the sets have a chap in them
				  AuthMethodTypeData[] authTypes = i.getConfiguredAuthMethods().getAuthMethodData();
				  for(int cntr = 0; cntr < authTypes.length; cntr++)
				  {
				    if( (authTypes[cntr].getChapSecret() != null) &&
					  (authTypes[cntr].getChapSecret().length > 0) )
					{
					   hasChap = Resource.getString("ISCSI_CHAP_SECRET_YES");
					}
				  }			   	
				}
				// NONE unless some auth method has a chap secret
	 			v.add(makeTriple(BLANKSPACE[indentLevel+1],
		 		  Resource.getString("ISCSI_CHAP_SECRET"), hasChap));

			  }
	    }
    	} // end for loop
	  } // end if hasISCSIHostIoInterfaces
	  addPICapability(indentLevel, v, info.getProtectionInformationCapableAccessMethod());	  
	} // end addHostProfile

/**
	* Adds host port data (if hostPort points to a hostInfo object)
	*/
	private void addHostPortProfileData(
	   List v,HostPortInfo[] hostPortInfo,HostInfo info,
	   int indentLevel, int ioHostInterfaceType)
	{
		for(int j = 0; j < hostPortInfo.length; j++)
		{
			if(hostPortInfo[j].getPortId().
				getIoInterfaceType().getValue() == ioHostInterfaceType
				&& hostPortInfo[j].getHostInfo() == info)
			{
				String ioId = hostPortInfo[j].getHostPortIdentifier();
	      		v.add(makeTriple(BLANKSPACE[indentLevel+1],
  		  	 	Resource.getString("PROFILE_HOSTPORT_ID"),
     		   	ioId));
	      		v.add(makeTriple(BLANKSPACE[indentLevel+1],
       		 	Resource.getString("PROFILE_HOSTPORT_ALIAS"),
        	 	hostPortInfo[j].getHostPortLabel()));
			}
    	}		
	}

	/**
	* Adds the Protection Information capability for a host or host group.
	* @param indent the level of indentation
	* @param list the list of values
	* @param isPiCapable whether the host or host group is PI capable
	*/
    private void addPICapability(int indent, List<String[]> list, boolean isPiCapable)
    {
	
	    if (m_ShowProtectionInformation)
	    {
	    	String capable;		
	    	if (isPiCapable)
    		{
    			capable = Resource.getString("YES_STRING");
    		}
		    else
		    {
		    	capable = Resource.getString("NO_STRING");
		    }
    		list.add(makeTriple(BLANKSPACE[indent], Resource.getString("DATA_ASSURANCE_CAPABLE"), capable));
	    }
      }

    /**
     * Orders two LUN Mappings by comparing their profile texts.
     * @param aMap The first LunMappingInfo to compare
     * @param bMap The second LunMappingInfo to compare
     * @return An int indicating the desired order of the two maps.
     *         <0 for aMap before bMap, >0 for bMap before aMap.
     *         This implementation never returns 0.
     */
    	private int compareLunMappings(LunMappingInfo aMap, LunMappingInfo bMap)
    	{
        int value = 0;
        String aProfile = buildPartitionProfileFor(aMap);
        String bProfile = buildPartitionProfileFor(bMap);

        value = aProfile.compareTo(bProfile);
        if (value == EQUALS)
        {
            value = GREATER_THAN; // put earlier ones first
        }

        return(value);
    	}
    	
    /**
     * Builds a Profile text for the LUN Mapping so that it can be compared to
     * another LUN Mapping for precedence
     * @param mapping The mapping for which to build a profile.
     * @return A String containing the partition profile.
     */
    	private String buildPartitionProfileFor(LunMappingInfo mapping)
    	{
        StringBuffer lunMappingProfile = new StringBuffer("");
        Object[] subst = new Object[3];
    
        switch (mapping.getMappingType())
        {
            case 0:
                subst[0] = Resource.getString("GHOST_VOLUME");
                break;
            case 2:
                subst[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                break;
            case 1:
                subst[0] = mapping.getVolumeInfo().getUserAssignedLabel();
                subst[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), subst);
                break;
            case 3:
                subst[0] = mapping.getSnapshotVolumeInfo().getUserAssignedLabel();
                subst[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), subst);
                break;
            default:
                subst[0] = "";
                subst[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), subst);
                break;
        }
        subst[1] = Integer.toString(mapping.getLun());
        TopologyElement topologyElement = mapping.getTopologyElement();
        if (topologyElement == null)
        {
            subst[2] = null;
            Profile.appendIndentedString(lunMappingProfile, Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"),
                subst, 2);
        }
        else if (topologyElement instanceof ClusterInfo)
        {
            subst[2] = ((ClusterInfo)topologyElement).getClusterLabel();
            Profile.appendIndentedString(lunMappingProfile, Resource.getString("PROFILE_LUN_MAPPING_CLUSTER"),
                subst, 2);
        }
        else if (topologyElement instanceof HostInfo)
        {
            subst[2] = ((HostInfo)topologyElement).getHostLabel();
            Profile.appendIndentedString(lunMappingProfile, Resource.getString("PROFILE_LUN_MAPPING_HOST"),
                subst, 2);
        }
    
        return lunMappingProfile.toString();
    	} 
}
