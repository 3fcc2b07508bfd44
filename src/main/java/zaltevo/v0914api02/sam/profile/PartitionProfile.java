package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.ClusterInfo;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.HostInfo;
import zaltevo.v0914api02.sam.jal.HostPortInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.LunMappingInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TopologyElement;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.symbol.HostPortName;
import zaltevo.v0914api02.symbol.HostSpecificValues;
import zaltevo.v0914api02.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Vector;

/** Provides formatting for partition profile data. */
public class PartitionProfile {
	private static final int EQUALS = 0;   // value returned from a compare, when 0 the values must be equal
	private static final int GREATER_THAN = 1;  // value to use when tiebreaking in compare
	private static final int SUMMARY_TABLE_COLUMNS = 5;  // number of table columns
	private static final int[] SUMMARY_TABLE_WIDTHS = {15,5,10,20,15};  // widths of table columns
	private static final int TOPOLOGY_TABLE_COLUMNS = 2;  // number of table columns
	private static final int[] TOPOLOGY_TABLE_WIDTHS = {30,40};  // widths of table columns
	private static final int NVSRAM_TABLE_COLUMNS = 3;  // number of table columns
	private static final int[] NVSRAM_TABLE_WIDTHS = {15,12,55};  // widths of table columns
	private static final String[] BLANKLINE = {" "," "," "};  // nothing but a blank line
	private static final String[] BLANKSPACE = {""
									,"   "
									,"      "
									,"         "
									,"            "
							    	,"               "
							    	,"                  "
								};
	private StorageArrayFacade m_Facade;

	/**
	 * Creates an instance of the class, given the StorageArrayFacade.
	 * @param sa - the storage array to get data from. */
	public PartitionProfile(StorageArrayFacade sa){
		m_Facade = sa;
	}

	/** Adds the partition profile, including summary, topology and NVSRAM tables to the document.
		@param section document being created. */
	void addPartitionSection(DocumentWrapper section) {

		addPartitionSummarySection(m_Facade.getStorageArrayInfo().getLunMappingInfos(), true, section);
		section.addNewLine();
		addTopologyProfile(section);
		addNVSRAMHostTypeTable(section);
		section.addNewLine();
	}

	/** Returns the partition summary string to display, depending on whether partitions are enabled.
		@return the string. */
	private String getPartitionSummaryString(){
		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
		StringBuffer buf = new StringBuffer("");
		Object[] params = new Object[2];
		params[0] = Integer.toString(sai.getDefinedPartitionCount());
		params[1] = Integer.toString(sai.getFeatureParameters().getMaxPartitionCount());
		if (sai.isAnyPartitionsFeatureEnabled()){
			Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_PARTITIONS"),params,0);
		}
		else{
			Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_PARTITIONS_DISABLED"),0);
		}
		return buf.toString();
	}

	/** Adds the partition summary table to the document. If there is no lunMappings information, only the
		summary line is added.
		@param lunMappings - if present, data is extracted from here.
		@param compare - if true and lunMappings is null, the array's mappings are used.
		@param section - document being created. */
	void addPartitionSummarySection(LunMappingInfo[] lunMappings, boolean compare, DocumentWrapper section) {

		String[] tableRow = null;  // simply a row of cells
		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

		Vector summary = new Vector();

		if (lunMappings == null){
			if (compare == true){
				lunMappings = sai.getLunMappingInfos();
			}
		}

		if (lunMappings.length == 0){
			section.addText(ProfileResource.getString("NO_CAPITAL"));
			section.addText(" ");
			section.addText(getPartitionSummaryString());
			section.addNewLine();
			return;
		}

		section.addText(getPartitionSummaryString());
		section.addNewLine();

		//sort the lun mappings for the summary
		for (int lun = 0; lun < lunMappings.length; lun++){

			// insert mapping at proper place in sorted mappings
			int sortIndex = 0;
			while (sortIndex < summary.size()){
				if (compareLunMappings(lunMappings[lun], (LunMappingInfo) summary.elementAt(sortIndex)) < EQUALS){
					summary.insertElementAt(lunMappings[lun], sortIndex);
					break;
				}
				sortIndex++;
			}
			if (sortIndex == summary.size()){
				summary.addElement(lunMappings[lun]);
			}
		}

		// now actually build the column and row data
		DocumentTableCell[] headers = getLunMappingSummaryTableHeaders();
		DocumentTableCell[][] rows = new DocumentTableCell[summary.size()][SUMMARY_TABLE_COLUMNS];
		String[] test = new String[SUMMARY_TABLE_COLUMNS];
		for (int lunIndex = 0; lunIndex < summary.size(); lunIndex++){
			tableRow = getLunMappingSummaryTableRow((LunMappingInfo) summary.elementAt(lunIndex));
			for (int col = 0; col < SUMMARY_TABLE_COLUMNS; col++){
				rows[lunIndex][col] = new DocumentTableCell(tableRow[col]);
			}
		}

		// now add the table
		section.indent();
		section.addTable(headers, rows, SUMMARY_TABLE_WIDTHS);
		section.unindent();
	}

	/** Gets the table column headings for lun mappings.
		@return headings ordered by ordinal table position. */
	private DocumentTableCell[] getLunMappingSummaryTableHeaders() {

		DocumentTableCell[] headers = new DocumentTableCell[SUMMARY_TABLE_COLUMNS];

		headers[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"));
		headers[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"));
		headers[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_3"));
		headers[3] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"));
		headers[4] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"));

		return headers;
	}

	/** Given a Lun Mapping, gets a row of data for the table.
		@param info mapping to be formatted into the row.
		@return row data. */
	private String[] getLunMappingSummaryTableRow(LunMappingInfo info) {

		// collect row data
		String[] data = new String[SUMMARY_TABLE_COLUMNS];
		VolumeInfo volume = null;
		SnapshotVolumeInfo ghost = null;

		data[0] = new String("");   // just for good measure, makes the function complete
		data[2] = new String("");
		data[4] = new String("");

		switch (info.getMappingType()){
			case 0:  // ghost volume
				data[0] = ProfileResource.getString("GHOST_VOLUME");
				break;
			case 1:  // standard volume
				volume = info.getVolumeInfo();
				data[0] = volume.getUserAssignedLabel();
				data[2] = volume.getCurrentManagerInfo().getControllerSlotName();
				data[4] = VolumeProfile.getVolumeStatusName(volume);
				String action = SamUtilities.actionPerformedName(volume.getAction().getValue());
				if (action != null && action.length() > 0){
					data[4] = data[4] + " (" + action + ")";
				}
				break;
			case 2:  // access volume
				data[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
				data[2] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER");
				data[4] = ProfileResource.getString("OPTIMAL");
				break;
			case 3:  // snapshot volume
				ghost = info.getSnapshotVolumeInfo();
				data[0] = ghost.getUserAssignedLabel();
				data[2] = ghost.getCurrentManagerInfo().getControllerSlotName();

				if (JALUtil.isVolumeInfo(ghost.getBaseVolumeInfo())){
					volume = (VolumeInfo) ghost.getBaseVolumeInfo();
					data[4] = VolumeProfile.getVolumeStatusName(volume);
					action = SamUtilities.actionPerformedName(volume.getAction().getValue());
					if (action != null && action.length() > 0){
						data[4] = data[4] + " (" + action + ")";
					}
				}
				break;
			default:
				break;
		}

		// add LUN value
		data[1] = Integer.toString(info.getLun());

		TopologyElement clusterOrHost = info.getTopologyElement();
		if (clusterOrHost == null){
			data[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
		}else if (clusterOrHost instanceof ClusterInfo){
			data[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + ((ClusterInfo) clusterOrHost).getClusterLabel();
		}else if (clusterOrHost instanceof HostInfo){
			data[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo) clusterOrHost).getHostLabel();
		}
		return data;
	}

	/** Adds the topology table to the document.
		@param topology - document being created. */
	void addTopologyProfile(DocumentWrapper topology) {

		// get the topology info
		Vector topologyTable = getTopologyData();
		DocumentTableCell[][] topologyElements = new DocumentTableCell[topologyTable.size()][TOPOLOGY_TABLE_COLUMNS];

		// convert to rows
		for (int ix = 0; ix < topologyTable.size(); ix++){
			String[] row = (String[]) topologyTable.get(ix);
			topologyElements[ix][0] = new DocumentTableCell(row[0]+row[1]);
			topologyElements[ix][1] = new DocumentTableCell(row[2]);
		}

		topology.addTable(topologyElements, TOPOLOGY_TABLE_WIDTHS);
	}

	/** Constructs a String[3] from the parameters.
		@param tab - spaces (still must be done manually) and labels are concatenated.
		@param label - label to hold.
		@param value - value to hold.
		@return the String[] */
	private String[] makeTriple(String tab, String label, String value){
		String[] values = new String[3];

		values[0] = tab;
		values[1] = label;
		values[2] = value;
		return values;
	}

	/** Gets the partition/topology data.
		@return data as Vector of String[3]. */
	private Vector getTopologyData() {

		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
		ClusterInfo[] clusters = sai.getClusterInfos();
		HostInfo[] hosts = sai.getHostInfos();
		HostPortName[] orphans = null;
		String defaultHostPortType = null;
		String topologyLabel = " ";

		Vector topology = new Vector();

		// add the blank topology label element
		topology.add(makeTriple(BLANKSPACE[1],ProfileResource.getString("PROFILE_TOPOLOGY"),topologyLabel));
		topology.add(BLANKLINE);  // format, separate elements

		// first, grab any unnamed host ports
		try {
			orphans = m_Facade.getUnnamedHostPortIDs();
		}
		catch (ManagementOperationFailedException e){
			if (Trace.isTracing(8)){
				Trace.println(8, "PartitionProfile - getUnnamedHostPortIDs caused ManagementOperationFailedException: " + e.getJALReturnCode().getValue());
			}
		}

		// add the default cluster label
		topology.add(makeTriple(BLANKSPACE[2],ProfileResource.getString("PROFILE_DEFAULT_CLUSTER"),topologyLabel));

		// add the default host port type if it exists
		int defaultHostType = sai.getDefaultHostPortTypeIndex();
		if (defaultHostType >= 0 && sai.getHostPortType().length > 0){
			defaultHostPortType = HostTypeLabelTranslator.getTranslatedLabel(sai.getHostPortType()[defaultHostType].getValue());
		}
		if (defaultHostPortType == null){
			defaultHostPortType = " ";
		}
		topology.add(makeTriple(BLANKSPACE[3],ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"),defaultHostPortType));
		if (defaultHostPortType == null){
			topology.add(BLANKLINE);
		}


		// add the Orphan host ports
		if (orphans != null && orphans.length > 0){
			for (int count = 0; count < orphans.length; count++){
				topology.add(makeTriple(BLANKSPACE[3],ProfileResource.getString("PROFILE_HOSTPORT"),Convert.toHexWithColonSeparator(orphans[count].getValue())));
			}
			topology.add(BLANKLINE);  // format, separate elements
		}

		// add the SA managed clusters
		for (int clust = 0; clust < clusters.length; clust++){
			if (clusters[clust].getIsSAControlled()){
				addClusterProfile(clusters[clust], 3, topology);
			}
		}

		// add the SA managed hosts with no clusters
		for (int host = 0; host < hosts.length; host++){
			if (hosts[host].getIsSAControlled() && hosts[host].getClusterInfo() == null){
				addHostProfile(hosts[host], 3, topology);
			}
		}

		// add each non SA managed cluster
		for (int clust = 0; clust < clusters.length; clust++){
			if (clusters[clust].getIsSAControlled() == false){
				topology.add(BLANKLINE);  // format, separate elements
				addClusterProfile(clusters[clust], 2, topology);
			}
		}

		// add the non-SA managed hosts with no clusters
		for (int host = 0; host < hosts.length; host++){
			if (hosts[host].getIsSAControlled() == false && hosts[host].getClusterInfo() == null){
				topology.add(BLANKLINE);  // format, separate elements
				addHostProfile(hosts[host], 2, topology);
			}
		}
		return topology;
	}

	/** Gets the NVSRAM host type data for the section.
		@return data as formatted String. */
	String getNVSRAMHostTypeTable() {

		// use a TextDocumentWrapper to generate formatted data
		TextDocumentWrapper wrapper = new TextDocumentWrapper();
		addNVSRAMHostTypeTable(wrapper);

		// return the contents
		return wrapper.getContents().toString();
	}


	/** Adds the NVSRAM host type table to the document.
		@param nvsram - document being created. */
	void addNVSRAMHostTypeTable(DocumentWrapper nvsram) {

		// collect contents for table
		DocumentTableCell[][] tableData = null;
		String[] tableRow = null;
		DocumentTableCell[] headers = null;
		int defaultHostTypeIndex = -1;
		int hostTypeIndex = 0;
		String hostTypeLabel = null;
		UserAssignedLabel[] hostPortType = null;
		String titleString = "";
		HostSpecificValues[] HostSpecificVals = null;

		// get the data
		defaultHostTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
		hostPortType = m_Facade.getStorageArrayInfo().getHostPortType();
		HostSpecificVals = m_Facade.getStorageArrayInfo().getHostSpecificVals();

		// if there are no host types, then just make it the default one
		if (hostPortType.length == 0){
			hostPortType = new UserAssignedLabel[1];
			hostPortType[0] = new UserAssignedLabel();
			hostPortType[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
		}

		// add the table info to the indent
		nvsram.indent();
		nvsram.addTextLine(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));
		headers = getNVSRAMTableHeaders();
		tableData = new DocumentTableCell[hostPortType.length][NVSRAM_TABLE_COLUMNS];
		for (hostTypeIndex = 0; hostTypeIndex < hostPortType.length; hostTypeIndex++){

			if (hostTypeIndex != defaultHostTypeIndex){
				titleString = Integer.toString(hostTypeIndex);
			}
			else {
				titleString = Integer.toString(hostTypeIndex) + " " + ProfileResource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");
			}
			if (HostSpecificVals != null && HostSpecificVals.length != 0)
				tableRow = getNVSRAMSummaryTableRow(hostPortType[hostTypeIndex], HostSpecificVals[hostTypeIndex], hostTypeLabel, titleString);
			else
				tableRow = getNVSRAMSummaryTableRow(hostPortType[hostTypeIndex], null, hostTypeLabel, titleString);

			for (int ix = 0; ix < NVSRAM_TABLE_COLUMNS; ix++){
				tableData[hostTypeIndex][ix] = new DocumentTableCell(tableRow[ix]);
			}
		}

		// add the table to the Partition section
		nvsram.addNewLine();
		nvsram.addTable(headers, tableData, NVSRAM_TABLE_WIDTHS);
		nvsram.unindent();
	}

	/** Gets the column headers for the NVSRAM portion of the section.
		@return headers, ordered by ordinal table position. */
	private DocumentTableCell[] getNVSRAMTableHeaders() {

		DocumentTableCell[] headers = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];

		headers[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
		headers[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
		headers[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3"));

		return headers;
	}

	/** Given a host type, gets a row of data for the table.
		@param hostPortType - host type label to be formatted into the row.
		@param hostSpecificValues - host specific settings, may be null.
		@param defaultHostTypeLabel - label used when the translated label is empty.
		@param hostTypeIndex - text for the index column.
		@return row data. */
	private String[] getNVSRAMSummaryTableRow(UserAssignedLabel hostPortType, HostSpecificValues hostSpecificValues, String defaultHostTypeLabel, String hostTypeIndex) {

		// collect row data
		String[] data = new String[NVSRAM_TABLE_COLUMNS];

		// build each column value
		data[0] = hostTypeIndex;
		data[1] = ProfileResource.getString("DISABLED");
		data[2] = HostTypeLabelTranslator.getTranslatedLabel(hostPortType.getValue()).trim();
		if ( (data[2].toString()).length() == 0 ) {
			data[2] = defaultHostTypeLabel;
		}

		if ( hostSpecificValues != null && hostSpecificValues.getAutoLUNTransfer()) {
			data[1] = ProfileResource.getString("ENABLED");
		}
		return data;
	}

	/** Adds topology information about a cluster and its hosts to the topology data. The indent level
		must be given by the caller.
		@param cluster - the topology term to add profile information about.
		@param indent - the indent level of the cluster label; its hosts are indented one level further.
		@param topology - Vector of String[]. */
	private void addClusterProfile(ClusterInfo cluster, int indent, Vector topology){
		HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
		Object[] params = new Object[1];

		params[0] = cluster.getClusterLabel();
		topology.add(makeTriple(BLANKSPACE[indent], MessageFormat.format(ProfileResource.getString("PROFILE_CLUSTER_TOPLEVEL"),params)," "));
		indent = indent + 1;
		for (int host = 0; host < hosts.length; host++){
			if (hosts[host].getClusterInfo() == cluster){
				addHostProfile(hosts[host], indent, topology);
			}
		}
	}

	/** Adds topology information about a host and its host ports to the topology data. The indent level
		must be given by the caller.
		@param host - the topology term to add information about.
		@param indent - the indent level of the host label; level 2 marks a top-level host.
		@param topology - Vector of String[]. */
	private void addHostProfile(HostInfo host, int indent, Vector topology){
		HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
		UserAssignedLabel[] hostPortTypes = m_Facade.getStorageArrayInfo().getHostPortType();
		String varString = null;
		Object[] params = new Object[1];

		// selected top-level hosts are labeled
		if (indent == 2){
			params[0] = host.getHostLabel();
			topology.add(makeTriple(BLANKSPACE[indent],MessageFormat.format(ProfileResource.getString("PROFILE_HOST_TOPLEVEL"),params)," "));
		}
		else{
			topology.add(makeTriple(BLANKSPACE[indent],ProfileResource.getString("PROFILE_HOST"),host.getHostLabel()));
		}
		indent = indent + 1;

		if (hostPortTypes.length == 0){
			hostPortTypes = new UserAssignedLabel[1];
			hostPortTypes[0] = new UserAssignedLabel();
			hostPortTypes[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
		}
		// add the host ports with this host
		for (int hostPort = 0; hostPort < hostPorts.length; hostPort++){
			if (hostPorts[hostPort].getHostInfo() == host){
				topology.add(makeTriple(BLANKSPACE[indent],ProfileResource.getString("PROFILE_HOSTPORT"),hostPorts[hostPort].getHostPortIdentifier()));
				topology.add(makeTriple(BLANKSPACE[indent+1],ProfileResource.getString("PROFILE_HOSTPORT_ALIAS"),hostPorts[hostPort].getHostPortLabel()));
				if (hostPorts[hostPort].getHostPortTypeIndex() < hostPortTypes.length){
					varString = HostTypeLabelTranslator.getTranslatedLabel(hostPortTypes[hostPorts[hostPort].getHostPortTypeIndex()].getValue());
				}
				else{
					varString = ProfileResource.getString("NOT_AVAILABLE");
				}
				topology.add(makeTriple(BLANKSPACE[indent+1],ProfileResource.getString("PROFILE_HOSTPORT_TYPE"),varString));
				topology.add(BLANKLINE);  // format, separate elements
			}
		}
	}


	/** Compares two lun mappings by their formatted profile descriptions; identical descriptions
		never compare as equal.
		@param a is the LUN mapping to compare.
		@param b is the LUN mapping to compare.
		@returns an int indicating the comparison result using EQUALS param. */
	private int compareLunMappings(LunMappingInfo a, LunMappingInfo b){

		int result = buildPartitionProfileFor(a).compareTo(buildPartitionProfileFor(b));
		if (result == EQUALS){  // meaning these are identical
			result = GREATER_THAN;
		}
		return result;
	}

	/** Given a LunMapping, returns a well-formatted detail description.
		@param lunMapping to profile.
		@return formatted profile. */
	private String buildPartitionProfileFor(LunMappingInfo lunMapping) {
		Object[] params = new Object[3];
		StringBuffer buf = new StringBuffer("");

		// first get volume info
		switch (lunMapping.getMappingType()){
			case 0:  // ghost volume
				params[0] = ProfileResource.getString("GHOST_VOLUME");
				break;
			case 1:  // standard volume
				params[0] = lunMapping.getVolumeInfo().getUserAssignedLabel();
				params[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),params);
				break;
			case 2:  // access volume
				params[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
				break;
			case 3:  // snapshot volume
				params[0] = lunMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
				params[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),params);
				break;
			default:
				params[0] = "";
				params[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"),params);
				break;
		}

		// add LUN value
		params[1] = Integer.toString(lunMapping.getLun());

		// now add appropriate Cluster or host label
		TopologyElement clusterOrHost = lunMapping.getTopologyElement();
		if (clusterOrHost == null){
			params[2] = null;
			Profile.appendIndentedString(buf,ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"),params,2);
		}
		else if (clusterOrHost instanceof ClusterInfo){
			params[2] = ((ClusterInfo) clusterOrHost).getClusterLabel();
			Profile.appendIndentedString(buf,ProfileResource.getString("PROFILE_LUN_MAPPING_CLUSTER"),params,2);
		}
		else if (clusterOrHost instanceof HostInfo){
			params[2] = ((HostInfo) clusterOrHost).getHostLabel();
			Profile.appendIndentedString(buf,ProfileResource.getString("PROFILE_LUN_MAPPING_HOST"),params,2);
		}
		return buf.toString();
	}
}
