/*
 * Builds the partition part of a storage array profile and writes it to a DocumentWrapper: a
 * sorted LUN mapping summary table, a topology listing, and a host type table. All data comes from
 * the facade's StorageArrayInfo, which each method fetches again rather than caching. The summary
 * is sorted by an insertion sort whose comparison formats each mapping into text with
 * buildPartitionProfileFor and compares the strings. The topology is first gathered as a Vector of
 * string triples (indent, label, value) by getTopologyData, addClusterProfile and addHostProfile,
 * then turned into a two-column table.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.ClusterInfo;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.HostInfo;
import zaltevo.v0914api00.sam.jal.HostPortInfo;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.LunMappingInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TopologyElement;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextDocumentWrapper;
import zaltevo.v0914api00.symbol.HostPortName;
import zaltevo.v0914api00.symbol.HostSpecificValues;
import zaltevo.v0914api00.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Vector;

/**
*
* PartitionProfile generates the partition information part of the storage
* anray profile.
*
**/
public class PartitionProfile
{
	/**
	 * Only state the class holds; every section method reads the array's data through it.
	 */
	private StorageArrayFacade m_Facade;	
	
	
	public PartitionProfile(StorageArrayFacade facade)
	{
		m_Facade	= facade;
	}
	

	/***************************************************************************
	 * Add the section of information for the partitions of the storage array.
	 */
	void addPartitionSection(DocumentWrapper wrapper)
	{
		// Sections are written in a fixed order: LUN summary (including the access LUN), topology,
		// then the host type table.
		addPartitionSummarySection(m_Facade.getStorageArrayInfo().getLunMappingInfos(),true,wrapper);
		wrapper.addNewLine();


	    addTopologyProfile(wrapper);

		addNVSRAMHostTypeTable(wrapper);
		wrapper.addNewLine();
	}

	
	
	
	
	/**
	 * Return values of compareLunMappings; a tie is turned into GREATER_THAN so that the sort
	 * never sees zero.
	 */
	private static final int	EQUALS			= 0;
	private static final int	GREATER_THAN	= 1;
	private static final int	SUMMARY_TABLE_COLUMNS	= 5;
	/**
	 * Widths match the five header columns in order: label, LUN, controller, mapping target,
	 * status.
	 */
	private static final int[] SUMMARY_TABLE_WIDTHS	= { 15, 5, 10, 20, 15 };
	private String getPartitionSummaryString() {
		StorageArrayInfo sai				= m_Facade.getStorageArrayInfo();
		StringBuffer	sb					= new StringBuffer("");
	    
	    // The defined partition count and the feature's maximum are passed as message arguments in
	    // that order; they are used only when partitions are enabled.
	    String definedLuns=Integer.toString(sai.getDefinedPartitionCount());
	    String maxLuns=Integer.toString(sai.getFeatureParameters().getMaxPartitionCount());
	    
	    Object[] messageArgs = {definedLuns,maxLuns};
	    
	    if( sai.isAnyPartitionsFeatureEnabled() ) 
	    {
	      Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_PARTITIONS"),messageArgs,0);
	    }
	    else
	    {
	      Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_PARTITIONS_DISABLED"),0);
	    }
	    return(sb.toString());
	}
	
	private DocumentTableCell[] getLunMappingSummaryTableHeaders() {
		DocumentTableCell[] headers= new DocumentTableCell[5];
	    
		headers[0]=new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"));
		headers[1]=new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"));
		headers[2]=new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_3"));
		headers[3]=new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"));
		headers[4]=new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"));
		return headers;
	}

	/**
	 * Fills the five summary columns for one mapping, choosing the content by mapping type: 0
	 * gives only a ghost label, 1 a volume, 2 fixed access-volume texts, and 3 a snapshot whose
	 * status is taken from its base only when that base is a VolumeInfo. Columns 0, 2 and 4 start
	 * as empty strings, so unhandled types or a non-volume base leave them blank.
	 */
	private String[] getLunMappingSummaryTableRow(LunMappingInfo lmi) {
		String[] rows					= new String[5];
		VolumeInfo				volume	= null;
		SnapshotVolumeInfo		snapVol	= null;
		String					actionPerformed = "";
		
		rows[0]	= new String("");
		rows[2]	= new String("");
		rows[4]	= new String("");
		
		switch (lmi.getMappingType()) {
			case 0:
				rows[0] = ProfileResource.getString("GHOST_VOLUME");
	            break;
	        case 1:
	        	volume = lmi.getVolumeInfo();
	        	rows[0] = volume.getUserAssignedLabel();
	        	rows[2] = volume.getCurrentManagerInfo().getControllerSlotName();
	        	rows[4] = VolumeProfile.getVolumeStatusName(volume);
	        	// When the action name is non-empty, the status becomes the status name followed
	        	// by the action in parentheses.
	        	actionPerformed = SamUtilities.actionPerformedName( volume.getAction().getValue() );
	        	if (actionPerformed!=null && actionPerformed.length()>0)
	        		rows[4]+= " (" +actionPerformed + ")";
	        	
	        	break;
	        case 2:
	        	rows[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
	        	rows[2] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER");
	        	rows[4] = ProfileResource.getString("OPTIMAL");
	        	break;
	        case 3:
	        	snapVol = lmi.getSnapshotVolumeInfo();
	        	rows[0] = snapVol.getUserAssignedLabel();
	        	rows[2] = snapVol.getCurrentManagerInfo().getControllerSlotName();
	        	if ( JALUtil.isVolumeInfo( snapVol.getBaseVolumeInfo() ) )
	        	{
	        		volume = (VolumeInfo) snapVol.getBaseVolumeInfo();
	        		rows[4] = VolumeProfile.getVolumeStatusName(volume);
	        		actionPerformed = SamUtilities.actionPerformedName( volume.getAction().getValue() );
	        		if (actionPerformed!=null && actionPerformed.length()>0)
	        			rows[4]+= " (" +actionPerformed + ")";
	        	}
	            break;
		}
		
		// The LUN column is filled for every mapping type, including ones the switch does not
		// handle.
		rows[1]	= Integer.toString( lmi.getLun() );
	    TopologyElement te = lmi.getTopologyElement();
	    // A null topology element stands for the default group; a cluster or host gets its
	    // resource prefix, a space and its label.
	    if (te == null)
	    {
	    	rows[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
	    }
	    else if (te instanceof ClusterInfo)
	    {
	    	rows[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + 
	    				((ClusterInfo)te).getClusterLabel();
	    }
	    else if (te instanceof HostInfo)
	    {
	    	rows[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + 
	    				((HostInfo)te).getHostLabel();
	    }
	    
		return rows;
	}
	
	/**
	 * Writes the summary line, then the sorted mapping table. A null mappingInfos is replaced by
	 * the array's full list only when includeAccessLun is true. An empty list writes the "No" text
	 * before the summary line and adds no table.
	 */
	void addPartitionSummarySection(LunMappingInfo[] mappingInfos,
	                                boolean          includeAccessLun, 
	                                DocumentWrapper  wrapper) {
	    StorageArrayInfo   sai              = m_Facade.getStorageArrayInfo();
	    Vector             sortedLunMappingInfos= new Vector();
	    LunMappingInfo     lmi              =null;

		if (mappingInfos==null && includeAccessLun==true)
			mappingInfos = sai.getLunMappingInfos();

	    if(mappingInfos.length == 0) {
	        wrapper.addText(ProfileResource.getString("NO_CAPITAL"));
	        wrapper.addText(" ");
	        wrapper.addText(getPartitionSummaryString());
	        wrapper.addNewLine();
	        return;
	    }

	    wrapper.addText(getPartitionSummaryString());
	    wrapper.addNewLine();

	    // sort mapping infos 
	    for(int index=0; index < mappingInfos.length; index++) {
	    	int j=0;
	    	for (j=0; j<sortedLunMappingInfos.size(); j++)
	    	{
	    		lmi=(LunMappingInfo) sortedLunMappingInfos.elementAt(j);
	    		if ( compareLunMappings(mappingInfos[index], lmi) < 0)
	    		{
	    			sortedLunMappingInfos.insertElementAt(mappingInfos[index], j);
	    			break;
	    		}
	    	}
	    	// After an insert, j is below the new size, so j equals the size only when the loop
	    	// ran to the end without inserting; the element then goes last.
	    	if (j==sortedLunMappingInfos.size())
	    	{
	    		sortedLunMappingInfos.addElement(mappingInfos[index]);
	    	}
	    }
	    

	    DocumentTableCell[] headers = getLunMappingSummaryTableHeaders();
	    // One table row per sorted mapping; each row's strings are wrapped cell by cell below.
	    DocumentTableCell[][] rows	= new DocumentTableCell[sortedLunMappingInfos.size()][ SUMMARY_TABLE_COLUMNS ];
		String[]              row	= new String[SUMMARY_TABLE_COLUMNS];
	    for(int iIndex=0; iIndex < sortedLunMappingInfos.size(); iIndex++) {
	        row= getLunMappingSummaryTableRow( (LunMappingInfo) sortedLunMappingInfos.elementAt(iIndex) );
	        
	        for (int jj=0; jj<SUMMARY_TABLE_COLUMNS; jj++)
	        	rows[iIndex][jj] = new DocumentTableCell(row[jj]);
	    }

	    // The summary table is indented relative to the summary line, and the indent is restored
	    // afterward.
	    wrapper.indent();
	    wrapper.addTable(headers,rows,SUMMARY_TABLE_WIDTHS);
	    wrapper.unindent();
	}

	
	
	private static final int TOPOLOGY_TABLE_COLUMNS	= 2;
	private static final int[] TOPOLOGY_TABLE_WIDTHS	= { 30, 40 };

	void addTopologyProfile(DocumentWrapper wrapper)
	{
		// Each triple's indent and label are joined into the first cell, and its value goes into
		// the second. BLANKLINE therefore gives a row of two spaces and one space.
		Vector				data = getTopologyData();
	    DocumentTableCell[][] rows = new DocumentTableCell[data.size()][ TOPOLOGY_TABLE_COLUMNS ];

		for(int index=0; index<data.size(); index++) 
		{
	        String[] s = (String[]) data.get(index);
	        rows[index][0] = new DocumentTableCell(s[0] + s[1]);
	        rows[index][1] = new DocumentTableCell(s[2]);
		}
	    wrapper.addTable(rows,TOPOLOGY_TABLE_WIDTHS);
	}

	private String[] makeTriple(String a, String b, String c)
	{
		String[] x = new String[3];
		x[0] = a;
		x[1] = b;
		x[2] = c;
		return x;
	}
	
	/**
	 * BLANKSPACE is indexed by nesting level, three spaces per level. Levels run up to 6: a
	 * cluster at level 3 lists hosts at 4, their ports at 5 and port details at 6, which is the
	 * last entry.
	 */
	private static final String[] BLANKLINE		= { " ", " ", " " };
	private static final String[] BLANKSPACE	= { "", "   ", "      ", "         ", "            ", "               ", "                  " };
	/**
	 * Emits rows in this order: heading, default group, default host port type, unnamed port IDs,
	 * then clusters and standalone hosts controlled by the storage array at level 3, then those
	 * not controlled at level 2, each preceded by a blank row. Hosts that belong to a cluster are
	 * skipped in the host loops because addClusterProfile lists them under their cluster.
	 */
	private Vector getTopologyData()
	{
		StorageArrayInfo sai			= m_Facade.getStorageArrayInfo();
		ClusterInfo[] clusterInfos		= sai.getClusterInfos();
		HostInfo[] hostInfos			= sai.getHostInfos();
		HostPortName[] unnamedHPIds		= null;
		String defaultHostPortName		= null;
		String nullString				= " ";

		Vector data = new Vector();
	    int i;


		data.add(makeTriple(BLANKSPACE[1], ProfileResource.getString("PROFILE_TOPOLOGY"), nullString));
		data.add(BLANKLINE);
		
		try
		{
			// On failure, the error is traced at level 8 and not rethrown; unnamedHPIds stays
			// null, so no unnamed port lines are written.
			unnamedHPIds				= m_Facade.getUnnamedHostPortIDs();
		}
		catch (ManagementOperationFailedException e)
		{
			if (Trace.isTracing(8))
				Trace.println(8,
					"PartitionProfile - getUnnamedHostPortIDs caused ManagementOperationFailedException: " +
					e.getJALReturnCode().getValue());
		}

	    // display the default hostport type.  If the default hostport type isn't identified, display a blank
		data.add(makeTriple(BLANKSPACE[2], ProfileResource.getString("PROFILE_DEFAULT_CLUSTER"), nullString));
		int defaultHostPortTypeIndex= sai.getDefaultHostPortTypeIndex();
		// The default type is looked up only for a non-negative index and a non-empty type list; a
		// null translation is replaced by a single space below.
		if ( defaultHostPortTypeIndex >= 0 && sai.getHostPortType().length > 0 )
	    {
			defaultHostPortName = HostTypeLabelTranslator.getTranslatedLabel(sai.getHostPortType()[defaultHostPortTypeIndex].getValue());
	    }
		
		if (defaultHostPortName == null)
		{
			defaultHostPortName = nullString;
		}
		data.add(makeTriple(BLANKSPACE[3], ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), defaultHostPortName));
		if (defaultHostPortName == null)
		{
			data.add(BLANKLINE);
		}

		// Each unnamed port ID is written as hex with colon separators, followed by one blank row
		// after the whole group.
		if (unnamedHPIds != null && unnamedHPIds.length > 0)
		{
			for (i=0; i<unnamedHPIds.length; i++)
			{
				data.add(makeTriple(BLANKSPACE[3], ProfileResource.getString("PROFILE_HOSTPORT"), 
					Convert.toHexWithColonSeparator(unnamedHPIds[i].getValue())));
			}
			data.add(BLANKLINE);
		}
		
		// output topology for Storage Arrays controlled hosts
		
		for(i=0; i < clusterInfos.length; i++)
		{
			if (clusterInfos[i].getIsSAControlled())
			{
				addClusterProfile(clusterInfos[i], 3, data);
			}
		}
		
		for(i=0; i < hostInfos.length; i++)
		{
			if (hostInfos[i].getIsSAControlled())
			{
				if (hostInfos[i].getClusterInfo() == null)
				{
					addHostProfile(hostInfos[i], 3, data);
				}
			}
		}

		// output topology not controlled by Storage Arrays
		
		for(i=0; i < clusterInfos.length; i++) 
		{
			if (!clusterInfos[i].getIsSAControlled())
			{
				data.add(BLANKLINE);
				addClusterProfile(clusterInfos[i], 2, data);
			}
		}
		
		for(i=0; i < hostInfos.length; i++)
		{
			if (!hostInfos[i].getIsSAControlled())
			{
				if (hostInfos[i].getClusterInfo() == null)
				{
					data.add(BLANKLINE);
					addHostProfile(hostInfos[i], 2, data);	
				}
			}
		}
		return data;
	}
	
	private static final int NVSRAM_TABLE_COLUMNS	= 3;
	private static final int[] NVSRAM_TABLE_WIDTHS	= { 15, 12, 55 };
	
	/**
	 * Renders the host type table into a new text document and returns its contents as a string.
	 */
	String getNVSRAMHostTypeTable() {
	    TextDocumentWrapper doc = new TextDocumentWrapper();
	    addNVSRAMHostTypeTable(doc);
	    return doc.getContents().toString();
	}

	/**
	 * Writes one table row per host port type, with the row index as the first column and the
	 * default index marked. When the array reports no types, a single entry with the default type
	 * name is used instead. hostSpec is read at the same index as hostTypes.
	 */
	void addNVSRAMHostTypeTable(DocumentWrapper wrapper)
	{
		//  this part generates the host types and assoicate NVSRAM features only
		//  host types are  being obtained from host port types
		int defaultHostTypeIndex		= m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
		String defaultHostTypeLabel		= null;
		UserAssignedLabel[]			hostTypes	= m_Facade.getStorageArrayInfo().getHostPortType();
		String						translatedLabel		= "";
		HostSpecificValues[]		hostSpec	= m_Facade.getStorageArrayInfo().getHostSpecificVals();

		if (hostTypes.length == 0) 	{
			hostTypes = new UserAssignedLabel[1];
			hostTypes[0] = new UserAssignedLabel();
			hostTypes[0].setValue( HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
		}
		
		wrapper.indent();
		wrapper.addTextLine(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));
	    
	    DocumentTableCell[] headers = getNVSRAMTableHeaders();
	    DocumentTableCell[][] rows	= new DocumentTableCell[hostTypes.length][ NVSRAM_TABLE_COLUMNS ];
		String[] row				= new String[ NVSRAM_TABLE_COLUMNS];
		String indexValueString="";


	    for(int iIndex=0; iIndex<hostTypes.length; iIndex++) 
	    {
	    	
	    	// For example, with defaultHostTypeIndex 2, row 2 reads "2" followed by a space and
	    	// the default marker; a negative index marks no row.
	    	if (iIndex!=defaultHostTypeIndex)
				indexValueString = Integer.toString(iIndex);
	    	else
				indexValueString = Integer.toString(iIndex) + " " +
				                          ProfileResource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");

	    	// Without host-specific values, null is passed, so the transfer column shows disabled.
	    	if (hostSpec == null || hostSpec.length==0)
	    		row= getNVSRAMSummaryTableRow( hostTypes[iIndex],null,defaultHostTypeLabel,indexValueString);
	        else
	        	row= getNVSRAMSummaryTableRow( hostTypes[iIndex],hostSpec[iIndex],defaultHostTypeLabel,indexValueString);
	    	
	        for (int jj=0; jj<NVSRAM_TABLE_COLUMNS; jj++)
	        	rows[iIndex][jj] = new DocumentTableCell(row[jj]);      
	    }

	    wrapper.addNewLine();
	    wrapper.addTable(headers,rows,NVSRAM_TABLE_WIDTHS);
	    wrapper.unindent();
	}

	private DocumentTableCell[] getNVSRAMTableHeaders() {
		DocumentTableCell[] headers= new DocumentTableCell[3];
	    
		headers[0]=new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
		headers[1]=new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
		headers[2]=new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3"));
		return headers;
	}

	/**
	 * Column 1 defaults to disabled and becomes enabled only when hostSpec is present and reports
	 * auto LUN transfer; column 2 is the trimmed translated label, replaced by
	 * defaultHostTypeLabel when it trims to empty.
	 */
	private String[] getNVSRAMSummaryTableRow(UserAssignedLabel hostType,HostSpecificValues hostSpec,
	                                          String defaultHostTypeLabel,String indexValueString) {
		String[] rows					= new String[3];
		
		rows[0]	= indexValueString;
		rows[1] = ProfileResource.getString("DISABLED");
		rows[2] = HostTypeLabelTranslator.getTranslatedLabel( hostType.getValue() ).trim();
		if (rows[2].toString().length() == 0)
			rows[2] = defaultHostTypeLabel;
		if (hostSpec!=null && hostSpec.getAutoLUNTransfer())
		{
  		    rows[1] = ProfileResource.getString("ENABLED");
		}
		return rows;
	}
	
	
	/**
	 * Adds the cluster heading formatted with its label, then every host whose cluster is this
	 * same object (identity comparison), one level deeper.
	 */
	private void addClusterProfile(ClusterInfo ci, int level, Vector data)
	{
		StorageArrayInfo sai		= m_Facade.getStorageArrayInfo();
		HostInfo[] hostInfos		= sai.getHostInfos();


		Object[] messageArgs		= new Object[1];
		
		messageArgs[0] = ci.getClusterLabel();
        
		data.add(makeTriple(BLANKSPACE[level], MessageFormat.format(ProfileResource.getString("PROFILE_CLUSTER_TOPLEVEL"), messageArgs), " "));

	    level++;
	
	    for(int index=0; index<hostInfos.length; index++) 
		{
	    	if (hostInfos[index].getClusterInfo() == ci)
		    {
		    	addHostProfile(hostInfos[index], level, data);
		    }
		}
	}
	
	/**
	 * Level 2 is used for top-level hosts and puts the label inside a formatted heading; deeper
	 * levels put the label in the value column. Each port of this host (matched by identity) is
	 * listed one level down, with its alias and type one further and a blank row after it.
	 */
	private void addHostProfile(HostInfo hi, int indentLevel, Vector data)
	{
		HostPortInfo[] hpInfos	= m_Facade.getStorageArrayInfo().getHostPortInfos();
		UserAssignedLabel[] hostPortTypes	= m_Facade.getStorageArrayInfo().getHostPortType();
		Object[] messageArgs		= new Object[1];
		
		if (indentLevel == 2)
		{
			messageArgs[0] = hi.getHostLabel();
			data.add(makeTriple(BLANKSPACE[indentLevel], MessageFormat.format(ProfileResource.getString("PROFILE_HOST_TOPLEVEL"), messageArgs), " "));
		}
		else 
		{
			data.add(makeTriple(BLANKSPACE[indentLevel], ProfileResource.getString("PROFILE_HOST"), hi.getHostLabel()));
		}

	    indentLevel++;


	    
		// An empty type list is replaced by one default-named entry, so a port type index of 0
		// still resolves.
		if (hostPortTypes.length == 0) 
		{
			hostPortTypes = new UserAssignedLabel[1];
			hostPortTypes[0] = new UserAssignedLabel();
			hostPortTypes[0].setValue( HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
		}
		
		
	    
	    for(int index=0; index<hpInfos.length; index++)
		{
	    	if (hpInfos[index].getHostInfo() == hi)
		    {
		    	data.add(makeTriple(BLANKSPACE[indentLevel], ProfileResource.getString("PROFILE_HOSTPORT"), hpInfos[index].getHostPortIdentifier()));
		    	data.add(makeTriple(BLANKSPACE[indentLevel+1], ProfileResource.getString("PROFILE_HOSTPORT_ALIAS"),hpInfos[index].getHostPortLabel()));
		    	String translatedHostPortType=null;
		    	
		    	// A type index at or beyond the list length shows the not-available text instead
		    	// of a label.
		    	if (hpInfos[index].getHostPortTypeIndex() < hostPortTypes.length)
		    	{
		    		translatedHostPortType =( HostTypeLabelTranslator.getTranslatedLabel(
		    		               hostPortTypes[hpInfos[index].getHostPortTypeIndex()].getValue())); 
		    	}
		    	else
		    	{
		    		translatedHostPortType=ProfileResource.getString("NOT_AVAILABLE");
		    	}

				data.add(makeTriple(BLANKSPACE[indentLevel+1], ProfileResource.getString("PROFILE_HOSTPORT_TYPE"), translatedHostPortType));
				data.add(BLANKLINE);
		    }
		}
	}
	
	

    /*************************************************************************
     * Compare two LUN mapping elements by their generated profile text.
     *
     * @param lmi1 The first LUN mapping element to compare.
     * @param lmi2 The second LUN mapping element to compare.
     * @return A value less than zero if lmi1 should appear before lmi2 in the 
     *         sorted list, otherwise a value greater than zero; equal elements
     *         are never reported as zero.
     */
    private int compareLunMappings(LunMappingInfo lmi1, LunMappingInfo lmi2) {
		// String.compareTo orders the formatted texts lexicographically by character value, so the
		// sort order depends on the resource patterns' wording.
		int returnValue= buildPartitionProfileFor(lmi1).compareTo(buildPartitionProfileFor(lmi2));
		
		if (returnValue== EQUALS)
		{
			// Equal entries sort after existing ones, keeping their original order.
			returnValue= GREATER_THAN;
		}
		return returnValue;
    }

    private String buildPartitionProfileFor(LunMappingInfo lmi) {
		Object[] messageArgs= new Object[3];
		StringBuffer sb= new StringBuffer("");

		switch (lmi.getMappingType()) {
			case 0:
		        messageArgs[0]=ProfileResource.getString("GHOST_VOLUME");
		        break;
		    case 1:
		    	messageArgs[0]=lmi.getVolumeInfo().getUserAssignedLabel();
		        // The label is read as argument 0 and then overwritten in the same slot with the
		        // formatted volume text; slots 1 and 2 are still null at this point.
		        messageArgs[0]= MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),messageArgs);
		        break;
		    case 2:
		        messageArgs[0]= ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
		        break;
		    case 3:
		        messageArgs[0]=lmi.getSnapshotVolumeInfo().getUserAssignedLabel();
		    	messageArgs[0]= MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),messageArgs);
		        break;
		    default:
		    	messageArgs[0]= "";
		        messageArgs[0]= MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),messageArgs);
		        break;
		}
		
		// The LUN and the target label fill arguments 1 and 2; the pattern is chosen by the kind
		// of topology element and indented by 2.
		messageArgs[1]=Integer.toString(lmi.getLun());
	    TopologyElement te = lmi.getTopologyElement();
	    if (te == null)
	    {
	    	// The default group passes null as its third argument.
	    	messageArgs[2]=null;
			Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"),messageArgs,2);
	    }
	    else if (te instanceof ClusterInfo)
	    {
	    	messageArgs[2] =((ClusterInfo)te).getClusterLabel();
			Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_LUN_MAPPING_CLUSTER"),messageArgs,2);
	    }
	    else if (te instanceof HostInfo)
	    {
	    	messageArgs[2] =  ((HostInfo)te).getHostLabel();
			Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_LUN_MAPPING_HOST"),messageArgs,2);
	    }
	    // A topology element that is neither a cluster nor a host leaves the key empty, and an
	    // empty key sorts before any non-empty one.
	    return(sb.toString());
	}
	
	
}
