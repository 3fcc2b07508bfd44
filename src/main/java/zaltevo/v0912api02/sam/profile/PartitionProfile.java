package zaltevo.v0912api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.HostPortName;
import zaltevo.v0912api02.symbol.HostSpecificValues;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Vector;

public class PartitionProfile
{


/*	void buildPartitionSection(StringBuffer buffer)

		Builds the partition portion of the configuration profile.

		@param	buffer		input buffer to be written.

 */

	void buildPartitionSection(StringBuffer buffer)
	{

		buffer.append( buildPartitionSummarySection( m_Facade.getStorageArrayInfo().getLunMappingInfos(), true ) );
		buffer.append( Profile.m_NewLine );
		buffer.append( getTopologyProfile() );
		buffer.append( getNVSRAMHostTypeTable() );
		buffer.append( Profile.m_NewLine );
	}



/*	String buildPartitionProfileFor(LunMappingInfo lunMappingInformation)

		Builds a profile of the partition for the given lun mapping information.

		@param	lun mapping info		the lun mapping information that will be written
										to the buffer
		@return	String

 */

	String buildPartitionProfileFor(LunMappingInfo lunMappingInformation)
	{
		Object[]		  args = new Object[4];
		StringBuffer buffer = new StringBuffer("");

		switch ( lunMappingInformation.getMappingType() )
		{
			case 0:		// ghost volume
				args[0] = ProfileResource.getString("GHOST_VOLUME");
				break;
			case 1:		// volume

				// Display the user assigned volume label

				args[0] = lunMappingInformation.getVolumeInfo().getUserAssignedLabel();
				args[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),args);
				break;
			case 2:		// access volume
				args[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
				break;
			case 3:		// snapshot volume

				// Display the user assigned snapshot label

				args[0] = lunMappingInformation.getSnapshotVolumeInfo().getUserAssignedLabel();
				args[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),args);
				break;
			default :
				args[0] = "";
				args[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),args);
		}
		args[1] = Integer.toString(lunMappingInformation.getLun());
		TopologyElement topologyElement = lunMappingInformation.getTopologyElement();
		if ( topologyElement == null )
		{
			args[2] = null;
			Profile.appendIndentedString(buffer,ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"),args,2);
		}
		else if ( topologyElement instanceof ClusterInfo )
		{
			args[2] = ((ClusterInfo)topologyElement).getClusterLabel();
			Profile.appendIndentedString(buffer,ProfileResource.getString("PROFILE_LUN_MAPPING_CLUSTER"),args,2);
		}
		else if ( topologyElement instanceof HostInfo )
		{
			args[2] = ((HostInfo)topologyElement).getHostLabel();
			Profile.appendIndentedString(buffer,ProfileResource.getString("PROFILE_LUN_MAPPING_HOST"),args,2);
		}

		return buffer.toString();
	}


	public String getPartitionSummaryString()
	{

		StorageArrayInfo storageArrayInfo 	= m_Facade.getStorageArrayInfo();
		Object[]		 args 			  	= new Object[2];
		StringBuffer	 buffer				= new StringBuffer("");

		// Build Partition profile summary section

		args[0] = Integer.toString( storageArrayInfo.getDefinedPartitionCount() );
		args[1] = Integer.toString( storageArrayInfo.getFeatureParameters().getMaxPartitionCount() );

		if (storageArrayInfo.isAnyPartitionsFeatureEnabled())
		{
			Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_PARTITIONS"), args,0);
		}
		else
		{
			Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
		}

		// Return the constructed string

		return ( buffer.toString() );
	}


/*
	String buildPartitionSummarySection(LunMappingInfo [] lunMappingInfo, boolean appendPartitionSummary)

		Builds the partition summary portion of the configuration profile

		@param	lunMappingInfo [] 					if null and appendPartitionSummary is set,
													use info from the array
		@param	appendPartitionSummary			allows reading the mappings from the array
 */
	String buildPartitionSummarySection(LunMappingInfo [] lunMappingInfo, boolean appendPartitionSummary)
	{

		StringBuffer 				buffer			= new StringBuffer("");
		StorageArrayInfo 			storageArrayInfo 	= m_Facade.getStorageArrayInfo();
		Vector						sortedVector		= new Vector();

		// Build Partition profile summary section

		if (lunMappingInfo == null && appendPartitionSummary)
		{
			lunMappingInfo = storageArrayInfo.getLunMappingInfos();
		}

		if (lunMappingInfo.length == 0)
		{
			buffer.append( new StringBuffer().append(ProfileResource.getString("NO_CAPITAL")).append(" ").append(getPartitionSummaryString()).toString());
			buffer.append(Profile.m_NewLine);
			return (buffer.toString());
		}

		buffer.append( getPartitionSummaryString() );
		buffer.append(Profile.m_NewLine);

		// Insertion sort of the lun mappings by their partition profile strings

		for ( int index = 0; index < lunMappingInfo.length; index ++ )
		{
			int insertIndex;

			for ( insertIndex = 0; insertIndex < sortedVector.size(); insertIndex ++ )
			{
				if ( compareLunMappings( lunMappingInfo[index], (LunMappingInfo)sortedVector.elementAt(insertIndex)) < 0 )
				{
					sortedVector.insertElementAt(lunMappingInfo[index],insertIndex);
					break;
				}
			}
			if ( insertIndex == sortedVector.size() )
			{
				sortedVector.addElement(lunMappingInfo[index]);
			}
		}

		// Build lun mapping summary table

		buffer.append(Profile.m_NewLine);

		TextTablePrinter lunSummaryTable = new TextTablePrinter(getLunMappingSummaryTableHeaders());

		lunSummaryTable.setMaxColWidths( Profile.SUMMARY_LUN_MAX_COLUMN_WIDTH );
		lunSummaryTable.setIndentation(3);

		for ( int index = 0; index < sortedVector.size(); index ++ )
		{
			lunSummaryTable.addRowData( getLunMappingSummaryTableRow((LunMappingInfo)sortedVector.elementAt(index)));
		}

		buffer.append( Profile.m_NewLine );
		buffer.append( lunSummaryTable.getColHeader() );
		buffer.append( Profile.m_NewLine );
		buffer.append( lunSummaryTable.getTableData() );
		buffer.append( Profile.m_NewLine );

		return ( buffer.toString() );

	} // buildPartitionSummarySection() ends here ----------



	private String[] getLunMappingSummaryTableHeaders()
	{
		String[] columnHeaders = new String [5];


		columnHeaders[0] =  ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_1");
		columnHeaders[1] =  ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_2");
		columnHeaders[2] =  ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_3");
		columnHeaders[3] =  ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_4");
		columnHeaders[4] =  ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_5");

		return columnHeaders;
	}


/*	String [] getLunMappingSummaryTableRow(LunMappingInfo lunMappingInfo)

		Returns each row of data that will be written to the LUN mapping table.

		@param	lunMappingInfo		the luns mapping information that will be written
									to the string array

		@return String[]
 */


	private String[] getLunMappingSummaryTableRow(LunMappingInfo lunMappingInfo)
	{

		String[]  rows = new String [5];

		String    status;

		// Insure the string is never null

		rows[0] = new String("");
		rows[2] = new String("");
		rows[4] = new String("");

		switch ( lunMappingInfo.getMappingType() )
		{
			case 0:		// ghost volume
				rows[0] = ProfileResource.getString("GHOST_VOLUME");
				break;

			case 1:		// volume
				VolumeInfo volInfo = lunMappingInfo.getVolumeInfo();
				rows[0] = volInfo.getUserAssignedLabel();
				rows[2] = volInfo.getCurrentManagerInfo().getControllerSlotName();
				rows[4] = VolumeProfile.getVolumeStatusName(volInfo);
				String action = SamUtilities.actionPerformedName(volInfo.getAction().getValue());
				if ( action != null && action.length() > 0 )
				{
					rows[4] = new StringBuffer ().append( rows[4] ).append( " (" ).append( action ).append( ")" ).toString();
				}
				break;

			case 2:		// access volume
				rows[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
				rows[2] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER");
				rows[4] = ProfileResource.getString("OPTIMAL");
				break;

			case 3:		// snapshot volume
				SnapshotVolumeInfo snapInfo = lunMappingInfo.getSnapshotVolumeInfo();
				rows[0] = snapInfo.getUserAssignedLabel();
				rows[2] = snapInfo.getCurrentManagerInfo().getControllerSlotName();
				if ( snapInfo.getBaseVolumeInfo() instanceof VolumeInfo )
				{
					VolumeInfo baseVolInfo = (VolumeInfo)snapInfo.getBaseVolumeInfo();
					status        = VolumeProfile.getVolumeStatusName(baseVolInfo);
					rows[4]       = status;
					action        = SamUtilities.actionPerformedName(baseVolInfo.getAction().getValue());
					if ( action != null && action.length() > 0 )
					{
						rows[4] = new StringBuffer ().append( rows[4] ).append( " (" ).append( action ).append( ")" ).toString();
					}
				}

		}

		rows[1] = Integer.toString(lunMappingInfo.getLun());
		TopologyElement topologyElement = lunMappingInfo.getTopologyElement();

		if ( topologyElement == null )
			rows[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
		else if ( topologyElement instanceof ClusterInfo )
			rows[3] = new StringBuffer ().append ( ProfileResource.getString("PROFILE_LUN_MAPPING_GROUP") ).append( " " ).append( ((ClusterInfo)topologyElement).getClusterLabel() ).toString();
		else if ( topologyElement instanceof HostInfo )
			rows[3] = new StringBuffer ().append( ProfileResource.getString("PROFILE_LUN_MAPPING_HOST_NAME") ).append( " " ).append( ((HostInfo)topologyElement).getHostLabel() ).toString();

		return rows;
	}


/*	String getTopologyProfile()

		This routine generates the profile for the topology.

		@return	String profile for Managed Topology

 */

	 String getTopologyProfile()
	{
		StorageArrayInfo     	storageArrayInfo = m_Facade.getStorageArrayInfo();

	   	ClusterInfo []			clusterInfos 		 	  	= storageArrayInfo.getClusterInfos();
		HostInfo [] 			hostInfos	 	 		  	= storageArrayInfo.getHostInfos();
		HostPortName [] 		unnamedHostPorts			= null;

	   	Object []		   args         = new Object[1];

	   	StringBuffer	   buffer       = new StringBuffer("");

		int				   actualIndex	= ( -1 );

		UserAssignedLabel []		hostPortTypeTable	=null;

		// All objects that are SAControlled are placed directly into the
		// default cluster. If they are not SAControlled, they are printed
		// separately outside of the topology.

		Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_TOPOLOGY"), 1);

		try
		{
			unnamedHostPorts = m_Facade.getUnnamedHostPortIDs();
		}
		catch ( ManagementOperationFailedException e )
		{
		  if (Trace.isTracing(8))
	      {
	         Trace.println(8, "PartitionProfile - getUnnamedHostPortIDs caused ManagementOperationFailedExceptoin: "+e.getJALReturnCode().getValue());
	      }
		}

		Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_DEFAULT_CLUSTER"), 2);

		// Get default index into the NVSRAM host type table

		actualIndex = storageArrayInfo.getDefaultHostPortTypeIndex();

		hostPortTypeTable = storageArrayInfo.getHostPortType();

		// Get Default Host Port Type label from the bytes of the table entry

		String label = null;

		if ( actualIndex >= 0 && actualIndex < hostPortTypeTable.length )
		{
			label = HostTypeLabelTranslator.getTranslatedLabel ( hostPortTypeTable[ actualIndex ].getValue() );
		}

		if ( label == null )
		{
			label = " ";
		}
		args[0] = label;

		Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), args, 3);

		if ( unnamedHostPorts != null && unnamedHostPorts.length > 0 )
		{
			for ( int index = 0; index < unnamedHostPorts.length; index ++ )
			{
		  		args[0] = Convert.toHexWithColonSeparator(unnamedHostPorts[index].getValue());

		 		Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOSTPORT"),args,3);
	   		}

			buffer.append(Profile.m_NewLine);
		}

		for ( int index = 0; index < clusterInfos.length; index ++)
		{
	   		if (clusterInfos[index].getIsSAControlled())
	   		{
	  			buffer.append(getClusterProfile(clusterInfos[index], 3));
	   		}
		}

		for ( int index = 0; index < hostInfos.length; index ++)
		{
	  		if (hostInfos[index].getIsSAControlled() && hostInfos[index].getClusterInfo()==null)
	  		{
	         	buffer.append(getHostProfile( hostInfos[index], 3));
	  		}
		}

		for ( int index = 0; index < clusterInfos.length; index ++)
		{
	   		if (!clusterInfos[index].getIsSAControlled())
	   		{
	      		buffer.append(Profile.m_NewLine);
	  		 	buffer.append(getClusterProfile(clusterInfos[index], 2));
	   		}
		}

		for ( int index = 0; index < hostInfos.length; index ++)
		{
	  		if (!hostInfos[index].getIsSAControlled() && hostInfos[index].getClusterInfo()==null)
	  		{
	      		buffer.append(Profile.m_NewLine);
	         	buffer.append(getHostProfile( hostInfos[index], 2));
	  		}
		}

		buffer.append(Profile.m_NewLine);

		return ( buffer.toString() );

	}


/*	String getNVSRAMHostTypeTable()

		This routine generates the profile for the NVSRAM hosttype settings.

		@return	String					NVSRAM Host Type Table Profile String

 */

 String getNVSRAMHostTypeTable()
	{
		int 		  		defaultHostIndex 	 = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
		String                arrayHostSide    = null;
		StringBuffer          buffer           = new StringBuffer("");
		UserAssignedLabel[]   nvsramTable      = m_Facade.getStorageArrayInfo().getHostPortType();

		HostSpecificValues[]		hostPortSpecificVals = m_Facade.getStorageArrayInfo().getHostSpecificVals();

		// Check to make sure nvsram table exists
		if (nvsramTable.length==0)
		{
	   		nvsramTable = new UserAssignedLabel[1];
      		nvsramTable[0] = new UserAssignedLabel();
	   		nvsramTable[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString ("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
		}

		Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"), 1);

		TextTablePrinter nvsramTablePrinter = new TextTablePrinter(getNVSRAMTableHeaders());
		nvsramTablePrinter.setMaxColWidths( Profile.SUMMARY_NVSRAM_COLUMN_WIDTH );
		nvsramTablePrinter.setIndentation(3);

		for ( int index = 0; index < nvsramTable.length; index ++ )
		{
			String argument;

			if ( index != defaultHostIndex )
			{
				argument = Integer.toString ( index );
			}
			else
			{
				argument = new StringBuffer().append( Integer.toString( index ) ).append(" " ). append( ProfileResource.getString ("PROFILE_DEFAULT_HOSTTYPE_INDEX") ).toString();
			}

			if ( hostPortSpecificVals == null )
			{
				nvsramTablePrinter.addRowData( getNVSRAMSummaryTableRow( nvsramTable[index],null,arrayHostSide,argument));
			}
			else
			{
				nvsramTablePrinter.addRowData( getNVSRAMSummaryTableRow( nvsramTable[index],hostPortSpecificVals[index],arrayHostSide,argument));
			}
		}

		buffer.append( Profile.m_NewLine );
		buffer.append( nvsramTablePrinter.getColHeader() );
		buffer.append( Profile.m_NewLine );
		buffer.append( nvsramTablePrinter.getTableData() );
		buffer.append( Profile.m_NewLine );

		return (buffer.toString());

	}

	private String[] getNVSRAMTableHeaders()
	{
		String[] columnHeaders = new String [3];

		columnHeaders[0] =  ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1");
		columnHeaders[1] =  ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2");
		columnHeaders[2] =  ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3");

		return columnHeaders;
	}


	private String[] getNVSRAMSummaryTableRow(UserAssignedLabel hostPortTypeName, HostSpecificValues hostSpecificVals, String arrayHostSide, String argument)
	{

		String  rows[] = new String [3];

		rows[0]        = argument;
		rows[1]        = ProfileResource.getString("DISABLED");

		rows [2] = HostTypeLabelTranslator.getTranslatedLabel ( hostPortTypeName.getValue() ).trim();

		if ( rows[2].toString().length() == 0 )
		{
			rows[2] = arrayHostSide;
		}

		if ( hostSpecificVals != null && hostSpecificVals.getAutoLUNTransfer() )
		{
			rows[1] = ProfileResource.getString( "ENABLED" );
		}

		return rows;
	}

/*	String getClusterProfile(ClusterInfo 			clusterInfo,
		                           int				indent )

		This routine generates the profile of a Cluster. If client passes in an indent = 2
		then it is assumed to be a non SAControlled Cluster.

		@param		clusterInfo		- cluster object to print profile for
		@param		indent 			- options are 2 or 3

		@return String (the profile)
	*/

	public String getClusterProfile(ClusterInfo clusterInfo, int indent)
		{

	   HostInfo [] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();
		Object []      args   = new Object[1];
		StringBuffer   buffer = new StringBuffer("");

		args[0] = clusterInfo.getClusterLabel();

		if (indent == 2)
			Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CLUSTER_TOPLEVEL"), args, indent);
		else
			Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CLUSTER"), args, indent);


		indent++;

		for (int i=0; i<hostInfos.length; i++)
			if  (hostInfos[i].getClusterInfo() == clusterInfo)
					buffer.append(getHostProfile(hostInfos[i], indent));

		 return (buffer.toString());

	}



	/*	(public) String getHostProfile(HostInfo hostInfo, int indent)

		This routine generates the profile of a Host. If client passes in indent = 2
		then it is assumed hostProfile is a non SAControlled object.

		@param		HostInfo		- host object that function builds profile from
		@param		indent 			- can be 2 for non-SAControlled objects or 3 for SAControlled objects
		@return String (the profile)
	 */
  public String getHostProfile(HostInfo hostInfo, int indent)
	{
		HostPortInfo 			[]	hostPortInformation = m_Facade.getStorageArrayInfo().getHostPortInfos();
		Object 				[] 	args = new Object[1];

	   	StringBuffer          		buffer  	= new StringBuffer("");
		UserAssignedLabel 	[]	nvsramTable	= m_Facade.getStorageArrayInfo().getHostPortType();

		args[0] = hostInfo.getHostLabel();

		if (indent == 2)
			Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOST_TOPLEVEL"), args, indent);
		else
			Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOST"), args, indent);

		indent++;

		args = new Object[1];

		// Check to make sure nvsram table exists
		if ( nvsramTable.length == 0 )
		{
	   		nvsramTable = new UserAssignedLabel[1];
      		nvsramTable[0] = new UserAssignedLabel();
	   		nvsramTable[0].setValue(HostTypeLabelTranslator.getBytes( ProfileResource.getString ("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME") ));
		}



		for ( int j=0; j<hostPortInformation.length; j++)
		{
			if  ( hostPortInformation[j].getHostInfo() == hostInfo)
			{
				// Print HostPort ID

				args[0] = hostPortInformation[j].getHostPortIdentifier();

				Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOSTPORT"), args,indent);

				// Print HostPort Alias

				args[0] = hostPortInformation[j].getHostPortLabel();

				Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOSTPORT_ALIAS"), args,indent+1);

				// If index is available print label. Otherwise, print the fact that it is not available

				if ( hostPortInformation[j].getHostPortTypeIndex() < nvsramTable.length )
				{
						args[0] = HostTypeLabelTranslator.getTranslatedLabel ( nvsramTable[hostPortInformation[j].getHostPortTypeIndex()].getValue() );
				}
				else
						args[0] = ProfileResource.getString("NOT_AVAILABLE");

				Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOSTPORT_TYPE"), args, indent+1);
			}

		}// completes for loop

  		return (buffer.toString());

	}

	private int compareLunMappings ( LunMappingInfo lun1, LunMappingInfo lun2 )
	{
		String string1 = buildPartitionProfileFor( lun1 );
		String string2 = buildPartitionProfileFor( lun2 );

		int diff = string1.compareTo(string2);

		if ( diff == 0 )
		{
			diff = GREATER_THAN;
		}

		return diff;

	}
	private StorageArrayFacade	m_Facade;
	private static final int	EQUALS = 0;
	private static final int	GREATER_THAN	=	1;

	public PartitionProfile( StorageArrayFacade facade )
	{
		m_Facade		=	facade;
	}
}
