package zaltevo.v0970api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ClusterInfo;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.HostInfo;
import zaltevo.v0970api01.sam.jal.HostPortInfo;
import zaltevo.v0970api01.sam.jal.HostValuesIndex;
import zaltevo.v0970api01.sam.jal.InitiatorInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.LunMappingInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.TopologyElement;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;
import zaltevo.v0970api01.shared.TextDocumentWrapper;
import zaltevo.v0970api01.symbol.AuthMethodTypeData;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.HostPortName;
import zaltevo.v0970api01.symbol.HostSpecificValues;

import java.text.MessageFormat;
import java.util.Vector;

/*
 * This class generates a Partition Profile document.
 */

public class PartitionProfile
{
    private StorageArrayFacade       m_Facade;            // reference to SA JAL facade

    // Indicator for the return value of Object.compareTo().
    private final static int EQUALS = 0;
    private final static int GREATER_THAN = 1;


    // Define some attributes for the partition tables
    private static final int SUMMARY_TABLE_COLUMNS       = 5;
    private static final int[] SUMMARY_TABLE_WIDTHS      = {15,5,10,20,15};

    private static final int TOPOLOGY_TABLE_COLUMNS      = 2;
    private static final int[] TOPOLOGY_TABLE_WIDTHS     = {30, 40};

    private static final int NVSRAM_TABLE_COLUMNS        = 3;
    private static final int[] NVSRAM_TABLE_WIDTHS       = {15,12,55};

    /**
     * Declare a couple of Strings/String[] which will be used throughout the table.
     */
    private static final String[] BLANKLINE = {" ", " ", " "};
    private static final String[] BLANKSPACE = {"", "   ", "      ", "         ", "            ", "               ",  "                  "};


    /**
     * The public constructor.
     *
     * @param facade a reference to the SA JAL facade
     */
    public PartitionProfile(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
     * Constructs the full partition section.
     */
    void addPartitionSection(DocumentWrapper document) {
        // Build the LUN Mapping Summary table
        addPartitionSummarySection(m_Facade.getStorageArrayInfo().getLunMappingInfos(), true, document);
        document.addNewLine();

        // Build the partition topology definitions section
        addTopologyProfile(document);

        // Print out the active HostTypes (NVSRAM values)
        addNVSRAMHostTypeTable(document);
        document.addNewLine();
    }

    /**
     * Returns an intro string giving the defined and maximum partition counts.
     */
    private String getPartitionSummaryString() {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        Object[] args = new Object[2];
        StringBuffer buffer = new StringBuffer("");

        args[0] = Integer.toString(saInfo.getDefinedPartitionCount());
        args[1] = Integer.toString(saInfo.getFeatureParameters().getMaxPartitionCount());

        // Grab the localized String
        if (saInfo.isAnyPartitionsFeatureEnabled())
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_PARTITIONS"), args, 0);
        else
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_PARTITIONS_DISABLED"), 0);

        return buffer.toString();
    }

    /**
     * Generates the LUN Mapping Summary table for the partition section.  By
     * default it will contain a list of all the Volumes and their LUNs in all
     * the partitions.  If a valid list of LunMappingInfo objects is given,
     * the table will only contain the LUNs that were given.
     *
     * @param lunMappings the list of LunMappingInfo objects to include
     * @param always whether to fall back to all LUN mappings when no list is given
     */
    void addPartitionSummarySection(LunMappingInfo[] lunMappings, boolean always, DocumentWrapper document) {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        // Will contain an ordered list of LUN Mappings
        Vector orderedLunMappings = new Vector();

        // Use the list given in the parameter; if none given, default to the LUN mapping list
        if (lunMappings == null && always)
            lunMappings = saInfo.getLunMappingInfos();

        // If there are no LUN Mappings defined, then simply print out intro message string
        if (lunMappings.length == 0) {
            document.addText(ProfileResource.getString("NO_CAPITAL"));
            document.addText(" ");
            document.addText(getPartitionSummaryString());
            document.addNewLine();
            return;
        }
        else {
            document.addText(getPartitionSummaryString());
            document.addNewLine();
        }

        // Insert LUN mapping elements into an ordered list
        for(int i=0; i < lunMappings.length; i++) {
            int j;
            for (j=0; j < orderedLunMappings.size(); j++) {
                int k = compareLunMappings(lunMappings[i],  (LunMappingInfo) orderedLunMappings.elementAt(j));
                if (k < 0) {
                    orderedLunMappings.insertElementAt(lunMappings[i], j);
                    break;
                }
            }
            // run through list without finding larger element - add to end of list
            if (j == orderedLunMappings.size())
                orderedLunMappings.addElement(lunMappings[i]);
        }

        DocumentTableCell[] header = getLunMappingSummaryTableHeaders();
        DocumentTableCell[][] content = new DocumentTableCell[orderedLunMappings.size()][SUMMARY_TABLE_COLUMNS];

        String[] tableRow = new String[SUMMARY_TABLE_COLUMNS];
        for(int i=0; i<orderedLunMappings.size(); i++) {
            tableRow = getLunMappingSummaryTableRow((LunMappingInfo)orderedLunMappings.elementAt(i));
            for(int j=0; j<SUMMARY_TABLE_COLUMNS; j++)
                content[i][j] = new DocumentTableCell(tableRow[j]);
        }

        document.indent();
        document.addTable(header, content, SUMMARY_TABLE_WIDTHS);
        document.unindent();
    }

    /**
     * Returns a list of the appropriate table headers for the LUN Mapping Summary table.
     */
    private DocumentTableCell[] getLunMappingSummaryTableHeaders() {
        DocumentTableCell[] header = new DocumentTableCell[SUMMARY_TABLE_COLUMNS];

        header[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"));
        header[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"));
        header[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_3"));
        header[3] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"));
        header[4] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"));
        
        return header;
    }

    /**
     * Returns a list of the values being inserted into a LUN Mapping Summary row, given the currently
     * LunMappingInfo object being looked at.
     */
    private String[] getLunMappingSummaryTableRow(LunMappingInfo lunMappingInfo) {
        String[] row = new String[SUMMARY_TABLE_COLUMNS];
        VolumeInfo volumeInfo = null;
        SnapshotVolumeInfo snapshotVolumeInfo = null;
        String volumePermissions = "";
        Object[] controllerArgs = new Object[2];

        row[0] = new String("");
        row[2] = new String("");
        row[4] = new String("");

        // First grab the VolumeInfo object, if possible
        switch (lunMappingInfo.getMappingType()) {
            case 0:
                row[0] = ProfileResource.getString("GHOST_VOLUME");
                break;
            case 1:
                volumeInfo = lunMappingInfo.getVolumeInfo();
                row[0] = volumeInfo.getUserAssignedLabel();
                row[2] = volumeInfo.getCurrentManagerInfo().getControllerSlotName();

                row[4] = VolumeProfile.getVolumeStatusName(volumeInfo);
                String ActionName = SamUtilities.actionPerformedName(volumeInfo.getAction().getValue());
                if(ActionName != null && ActionName.length() > 0)
                    row[4] = row[4] + " (" + ActionName + ")";
                break;
            case 2:
                row[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                controllerArgs[0] = ControllerInfo.getControllerSlotName(1);
                controllerArgs[1] = ControllerInfo.getControllerSlotName(2);
                row[2] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"), controllerArgs);

                row[4] = ProfileResource.getString("OPTIMAL");
                break;
            case 3:
                snapshotVolumeInfo = lunMappingInfo.getSnapshotVolumeInfo();
                row[0] = snapshotVolumeInfo.getUserAssignedLabel();
                row[2] = snapshotVolumeInfo.getCurrentManagerInfo().getControllerSlotName();

                if (JALUtil.isVolumeInfo(snapshotVolumeInfo.getBaseVolumeInfo()))
                {
                    volumeInfo = (VolumeInfo) snapshotVolumeInfo.getBaseVolumeInfo();
                    row[4] = VolumeProfile.getVolumeStatusName(volumeInfo);
                    ActionName = SamUtilities.actionPerformedName(volumeInfo.getAction().getValue());
                    if(ActionName != null && ActionName.length() > 0)
                        row[4] = row[4] + " (" + ActionName + ")";
                }
                break;
            default:
                break;
        }


        row[1] = Integer.toString(lunMappingInfo.getLun());

        // Now type of host-port
        TopologyElement element = lunMappingInfo.getTopologyElement();
        if (element == null)
            row[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
        else if (element instanceof ClusterInfo)
            row[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + ((ClusterInfo) element).getClusterLabel();
        else if (element instanceof HostInfo)
            row[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo) element).getHostLabel();
        return row;
    }

    /**
     * Adds the topology definition into the document (all subnodes).
     */
    void addTopologyProfile(DocumentWrapper document) {
        Vector topology = getTopologyData();
        DocumentTableCell[][] content = new DocumentTableCell[topology.size()][TOPOLOGY_TABLE_COLUMNS];

        String[] row;

        // Convert the Vector into a String[]
        for(int i=0; i<topology.size(); i++) {
            row = (String[]) topology.get(i);
            content[i][0] = new DocumentTableCell(new StringBuffer().append(row[0]).append(row[1]).toString());
            content[i][1] = new DocumentTableCell(row[2]);
        }

        // Push the table content to document
        document.addTable(content, TOPOLOGY_TABLE_WIDTHS);
    }

    /**
     * Returns an array of three strings.
     */
    private String[] makeTriple(String first, String second, String third) {
        String[] triple = new String[3];
        triple[0] = first;
        triple[1] = second;
        triple[2] = third;
        return triple;
    }

    /**
     * Returns an ordered list of String[] objects that will be used to populate the topology table.  The
     * String[] objects will be of the form:
     *   [0] = spaces (indentation padding)
     *   [1] = text label (first column)
     *   [2] = value (second column)
     */
    private Vector getTopologyData() {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        ClusterInfo[] clusters = saInfo.getClusterInfos();
        HostInfo[] hosts = saInfo.getHostInfos();
        HostPortName[] unassociatedPortIDs = null;
        HostPortInfo hostPortInfo = null;

        String hostTypeName = null;
        String defaultHostType = " ";

        Vector toReturn = new Vector();

        // First add the topology header
        toReturn.add(makeTriple(BLANKSPACE[1], ProfileResource.getString("PROFILE_TOPOLOGY"), defaultHostType));
        toReturn.add(BLANKLINE);

        // Get unassociated host ports
        try {
            unassociatedPortIDs = m_Facade.getUnnamedHostPortIDs();
        } catch (ManagementOperationFailedException e) {
            if (Trace.isTracing(8))  Trace.println(8, "PartitionProfile - getUnnamedHostPortIDs caused ManagementOperationFailedException: "+ e.getJALReturnCode().getValue());
        }

        // The default cluster and host type
        toReturn.add(makeTriple(BLANKSPACE[2], ProfileResource.getString("PROFILE_DEFAULT_CLUSTER"), defaultHostType));
        if (saInfo.getDefaultHostValue() != null)
            hostTypeName = saInfo.getDefaultHostValue().getHostTypeName();
        if (hostTypeName == null)
            hostTypeName = " ";
        toReturn.add(makeTriple(BLANKSPACE[3], ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), hostTypeName));
        if (hostTypeName == null)
            toReturn.add(BLANKLINE);

        // Print out the iSCSI Initiator, if any exist
        InitiatorInfo [] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        if (initiators != null && initiators.length > 0) 
        {
            for(int i = 0; i < initiators.length; i++)
                toReturn.add(makeTriple(BLANKSPACE[3], ProfileResource.getString("ISCSI_INITIATOR"), initiators[i].getNodeNameAsString()));
        }

        // Then print out each host port that doesn't contain a host
        if (unassociatedPortIDs != null && unassociatedPortIDs.length > 0) 
        {
            for (int i = 0; i < unassociatedPortIDs.length; i++)
                toReturn.add(makeTriple(BLANKSPACE[3], ProfileResource.getString("PROFILE_HOSTPORT"), Convert.toHexWithColonSeparator(unassociatedPortIDs[i].getValue())));
            toReturn.add(BLANKLINE);
        }


        // Print out all the clusters and their corresponding hosts for the first partition
        for(int i = 0; i < clusters.length; i++)
            if(clusters[i].getIsSAControlled())
                addClusterProfile(clusters[i], 3, toReturn);

        // Print out hosts in partition one
        for(int i = 0; i < hosts.length; i++)
            if(hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null)
                addHostProfile(hosts[i], 3, toReturn);

        // Print out the rest of the clusters and their hosts
        for(int i = 0; i < clusters.length; i++) {
            if(!clusters[i].getIsSAControlled()) {
                toReturn.add(BLANKLINE);
                addClusterProfile(clusters[i], 2, toReturn);
            }
        }

        // Print out all the hosts
        for(int i = 0; i < hosts.length; i++) {
            if(!hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null) {
                toReturn.add(BLANKLINE);
                addHostProfile(hosts[i], 2, toReturn);
            }
        }
        return toReturn;

    }

    /**
     * Returns the NVSRAM host type table as plain text.
     */
    String getNVSRAMHostTypeTable() {
        TextDocumentWrapper document = new TextDocumentWrapper();
        addNVSRAMHostTypeTable(document);
        return document.getContents().toString();
    }

    /**
     * Constructs the table containing the NVSRAM contents table.
     */
    void addNVSRAMHostTypeTable(DocumentWrapper document) {
        int defaultTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
        String indexString = "";
        HostValuesIndex[] hostTypeIndexes = m_Facade.getStorageArrayInfo().getHostValuesIndexes();
        document.indent();
        document.addTextLine(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));
        Integer[] unusedHostTypeIndexes = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();
        if (unusedHostTypeIndexes != null && unusedHostTypeIndexes.length > 0) 
        {
            document.addNewLine();
            String argument = SamUtilities.getNumberString(unusedHostTypeIndexes);
            document.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_HOSTTYPE_UNUSED"), new String[]{argument}));
        }
        DocumentTableCell[] header = getNVSRAMTableHeaders();
        DocumentTableCell[][] content = new DocumentTableCell[hostTypeIndexes.length][NVSRAM_TABLE_COLUMNS];
        String[] tableRow = new String[NVSRAM_TABLE_COLUMNS];
        for(int i=0; i<hostTypeIndexes.length; i++) {
            if (hostTypeIndexes[i].getIndex() != defaultTypeIndex)
                indexString = Integer.toString(hostTypeIndexes[i].getIndex());
            else
                indexString = new StringBuffer().append(hostTypeIndexes[i].getIndex()).append(" ").append(ProfileResource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX")).toString();
            tableRow = getNVSRAMSummaryTableRow(hostTypeIndexes[i].getHostTypeName(), hostTypeIndexes[i].getHostSpecificValues(), indexString);
            for(int j=0; j<NVSRAM_TABLE_COLUMNS; j++)
                content[i][j] = new DocumentTableCell(tableRow[j]);
        }
        document.addNewLine();
        document.addTable(header, content, NVSRAM_TABLE_WIDTHS);
        document.unindent();
    }
    
    /**
     * Returns a list of the appropriate table headers for the NVSRAM table.
     */
    private DocumentTableCell[] getNVSRAMTableHeaders() {
        DocumentTableCell[] header = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];

        header[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
        header[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
        header[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3"));

        return header;
    }

    /**
     * Returns a list of the values being inserted into a row.
     */
    private String[] getNVSRAMSummaryTableRow(String hostTypeName, HostSpecificValues hostTypeValues, String hostTypeIndex) {
        String[] row = new String[NVSRAM_TABLE_COLUMNS];

        row[0] = hostTypeName.trim();
        row[1] = ProfileResource.getString("DISABLED");
        row[2] = hostTypeIndex;

        // Check if this is a blank host type as specified by the port types
        if (row[0].toString().length() == 0) {
            row[0] = "";
            if (Trace.isTracing(8))  Trace.println(8, "PartitionProfile: Setting host type name to empty string as a blank host type is specified by the port type.  Host index = " +
                          hostTypeIndex);

        }

        if (hostTypeValues != null )
        {

            if (hostTypeValues.getAutoLUNTransfer())
                row[1] = ProfileResource.getString("ENABLED");
        }
        return row;
    }


    /**
     * Helper function to print out the actual host information.
     */
    private void addClusterProfile(ClusterInfo currentCluster, int level, Vector toReturn) {
        HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
        Object[] args = new Object[1];
        args[0] = currentCluster.getClusterLabel();

        toReturn.add(makeTriple(BLANKSPACE[level], MessageFormat.format(ProfileResource.getString("PROFILE_CLUSTER_TOPLEVEL"), args), " "));
        level += 1;

        // Find all the hosts and add them
        for(int z = 0; z < hosts.length; z++) {
            if (hosts[z].getClusterInfo() == currentCluster)
                addHostProfile(hosts[z], level, toReturn);
        }
    }


    /**
     * Helper function to print out host information.
     */
    private void addHostProfile(HostInfo currentHost, int level, Vector toReturn) {

        HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
        InitiatorInfo[] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        InitiatorInfo host = null;
        Object[] args = new Object[1];
        String secretCheck = "";

        if (level == 2) {
            args[0] = currentHost.getHostLabel();
            toReturn.add(makeTriple(BLANKSPACE[level], MessageFormat.format(ProfileResource.getString("PROFILE_HOST_TOPLEVEL"), args), " "));
        }
        else
            toReturn.add(makeTriple(BLANKSPACE[level], ProfileResource.getString("PROFILE_HOST"), currentHost.getHostLabel()));
        level += 1;

        // Find the iSCSI initiator belonging to this host, if any

        for(int m = 0; m < initiators.length; m++)
        {
            if(JALUtil.areByteArraysEqual(initiators[m].getHostRef().getRefToken(), currentHost.getHostRef().getRefToken()))
            {
                host = initiators[m];
            }
        }

        // Find all the host ports to print out (if any)
        for(int y = 0; y < hostPorts.length; y++) {

            if (hostPorts[y].getHostInfo() == currentHost)
            {
                String hostType;
                HostValuesIndex mIndex = m_Facade.getStorageArrayInfo().getHostValuesByIndex(hostPorts[y].getHostPortTypeIndex()); 
                if(mIndex != null)
                    hostType = mIndex.getHostTypeName();
                else
                    hostType = ProfileResource.getString("NOT_AVAILABLE");

                toReturn.add(makeTriple(BLANKSPACE[level], ProfileResource.getString("PROFILE_HOSTPORT_TYPE"), hostType));

                if(host != null)
                    toReturn.add(makeTriple(BLANKSPACE[level], ProfileResource.getString("ISCSI_INITIATOR"), host.getNodeNameAsString()));
                toReturn.add(makeTriple(BLANKSPACE[level + 1], ProfileResource.getString("PROFILE_HOSTPORT_ALIAS"), hostPorts[y].getHostPortLabel()));
                if(host != null)
                {
                    toReturn.add(makeTriple(BLANKSPACE[level + 1], ProfileResource.getString("ISCSI_LABEL"), host.getLabelAsString()));
                    secretCheck = ProfileResource.getString("NONE");
                    if(host.getConfiguredAuthMethods().getAuthMethodData()!= null && host.getConfiguredAuthMethods().getAuthMethodData().length > 0)
                    {
                        AuthMethodTypeData[] authData = host.getConfiguredAuthMethods().getAuthMethodData();
                        for(int x = 0; x < authData.length; x++)
                        {
                            if(authData[x].getChapSecret() != null && authData[x].getChapSecret().length > 0)
                            {
                                secretCheck = ProfileResource.getString("ISCSI_CHAP_SECRET_YES");
                            }
                        }
                    }
                    toReturn.add(makeTriple(BLANKSPACE[level + 1], ProfileResource.getString("ISCSI_CHAP_SECRET"), secretCheck));
                }
                toReturn.add(BLANKLINE);

            }
        }
    }

    /**
     * Compares the profile strings of two LUN mappings.  Equal strings are reported
     * as GREATER_THAN, so the first never sorts before an equal second.
     */
    private int compareLunMappings(LunMappingInfo lunMappingInfo1, LunMappingInfo lunMappingInfo2) {
        String lunMapping1 = buildPartitionProfileFor(lunMappingInfo1);
        String lunMapping2 = buildPartitionProfileFor(lunMappingInfo2);

        int ret = lunMapping1.compareTo(lunMapping2);

        if (ret == EQUALS)
            ret = GREATER_THAN;

        return ret;
    }

    /**
     * Generates a string definition for the given LunMappingInfo object.
     */
    private String buildPartitionProfileFor(LunMappingInfo lunMappingInfo) {
        Object[] temp = new Object[3];
        TopologyElement element;
        StringBuffer buffer = new StringBuffer("");

        // First grab the logical object, if possible
        switch (lunMappingInfo.getMappingType()) {
            case 0:
                temp[0] = ProfileResource.getString("GHOST_VOLUME");
                break;
            case 1:
                temp[0] = lunMappingInfo.getVolumeInfo().getUserAssignedLabel();
                temp[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), temp);
                break;
            case 2:
                temp[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                break;
            case 3:
                temp[0] = lunMappingInfo.getSnapshotVolumeInfo().getUserAssignedLabel();
                temp[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), temp);
                break;
            default:
                temp[0] = "";
                temp[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), temp);
                break;
        }

        // Now the LUN
        temp[1] = Integer.toString(lunMappingInfo.getLun());

        // Now type of host-port
        element = lunMappingInfo.getTopologyElement();
        if (element == null) {
            temp[2] = null;
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), temp, 2);
        }
        else if (element instanceof ClusterInfo) {
            temp[2] = ((ClusterInfo) element).getClusterLabel();
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_LUN_MAPPING_CLUSTER"), temp, 2);
        }
        else if (element instanceof HostInfo) {
            temp[2] = ((HostInfo) element).getHostLabel();
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_LUN_MAPPING_HOST"), temp, 2);
        }

        return buffer.toString();
    }
}
