/*
 * Builds the partition part of a storage-array profile document from the array state exposed by a
 * StorageArrayFacade. addPartitionSection writes three parts in order: a LUN mapping summary table
 * sorted by a text key, a topology tree of host groups, hosts, ports and iSCSI initiators, and an
 * NVSRAM host type table. The topology is first gathered as a list of triples (indent spaces,
 * label, value), which addTopologyProfile and buildHostProfile turn into two-column tables. A
 * single flag, computed once at construction, adds a protection-information column to the summary
 * and capability rows to the topology.
 */
package zaltevo.v1140api12.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.ClusterInfo;
import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.FeatureView;
import zaltevo.v1140api12.sam.jal.HostInfo;
import zaltevo.v1140api12.sam.jal.HostPortInfo;
import zaltevo.v1140api12.sam.jal.HostValuesIndex;
import zaltevo.v1140api12.sam.jal.InitiatorInfo;
import zaltevo.v1140api12.sam.jal.JALUtil;
import zaltevo.v1140api12.sam.jal.LunMappingInfo;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.PITViewInfo;
import zaltevo.v1140api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.TopologyElement;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.jal.VolumeInterface;
import zaltevo.v1140api12.sam.mapping.MappingUtil;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.sam.volume.VolumeUtils;
import zaltevo.v1140api12.shared.DocumentTableCell;
import zaltevo.v1140api12.shared.DocumentWrapper;
import zaltevo.v1140api12.shared.TextDocumentWrapper;
import zaltevo.v1140api12.shared.table.Capacity;
import zaltevo.v1140api12.symbol.AuthMethodTypeData;
import zaltevo.v1140api12.symbol.HostSpecificValues;
import zaltevo.v1140api12.symbol.ProtectionType;
import zaltevo.v1140api12.symbol.SCSIInitiatorPortId;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Class responsible for partition profile data
 */
public class PartitionProfile
{
    /**
     * Reference values for String.compareTo results. compareLunMappings maps ties to GREATER_THAN,
     * so it never returns EQUALS.
     */
    private static final int EQUALS = 0;
    private static final int GREATER_THAN = 1;
    /**
     * Widths for the first five summary columns only. Any further column gets
     * SUMMARY_COLUMN_WIDTH.
     */
    private static final int[] SUMMARY_TABLE_WIDTHS = { 15, 5, 10, 20, 15 };
    private static final int SUMMARY_COLUMN_WIDTH = 15;
    private static final int TOPOLOGY_TABLE_COLUMNS = 2;
    /**
     * One width per topology column: indent plus label, then value.
     */
    private static final int[] TOPOLOGY_TABLE_WIDTHS = {30, 40};
    private static final int NVSRAM_TABLE_COLUMNS = 5;
    /**
     * Five widths, one for each NVSRAM column built by getNVSRAMTableHeaders.
     */
    private static final int[] NVSRAM_TABLE_WIDTHS = { 15, 12, 20, 20, 55 };

    /**
     * A spacer row for topology data. Its three entries fill indent, label and value, so it
     * renders as a row of spaces. The same array instance is added many times.
     */
    private static final String[] BLANKLINE =
    {
        " ", " ", " "
    };

    /**
     * Indentation by depth: entry n holds 3*n spaces, and entry 0 is empty. Entry 7 is the deepest
     * one used. A storage-array-controlled host group starts at 4, its hosts at 5, their details
     * at 6 and their port lines at 7.
     */
    private static final String[] BLANKSPACE =
    {
        "",
        "   ",
        "      ",
        "         ",
        "            ",
        "               ",
        "                  ",
        "                     "
    };

    /**
     * Source of all array state. Every builder re-reads getStorageArrayInfo() instead of caching
     * it.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Computed once in the constructor. It decides whether the summary table has the protection
     * column and whether addPICapability emits rows.
     */
    private boolean m_ShowProtectionInformation;

    /**
     * Provides a model for building profile information
     * @param facade - Storage Array Facade
     */
    public PartitionProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // The flag is fixed here, so later changes to the array are not reflected in this
        // instance's output.
        m_ShowProtectionInformation = VolumeUtils.isPICriteriaMet(m_Facade.getStorageArrayInfo());
    }

    /**
     * Writes the whole partition section at indentation level 0. The summary receives the array's
     * current mappings and allNeededFlag true, so it refetches them if they are null.
     */
    void addPartitionSection(DocumentWrapper document)
    {
        LunMappingInfo[] tempMappings = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        document.setIndentationLevel(0);
        addPartitionSummarySection(tempMappings, true, document);
        document.addNewLine();
        addTopologyProfile(document);

        addNVSRAMHostTypeTable(document);
        document.addNewLine();
    }

    /**
     * Retrieves the partition summary string
     * @return - String containing summary information
     */
    private String getPartitionSummaryString()
    {
        // Two slots hold the defined-element count and the current limit for the
        // PROFILE_PARTITIONS template.
        Object[] args = new Object[2];
        StringBuffer summaryString = new StringBuffer("");
        // Feature view 3 decides which summary text is used. A null view is treated like a
        // disabled one.
        FeatureView feature = m_Facade.getStorageArrayInfo().getFeatureView(3);

        if (null != feature && feature.isEnabled())
        {
            args[0] = Integer.toString(feature.getNumberOfDefinedElements());
            args[1] = Integer.toString(feature.getCurrentLimit());
            // Both numbers are converted to strings first, so MessageFormat inserts them without
            // locale number grouping.
            Profile.appendIndentedString(summaryString, Resource.getString("PROFILE_PARTITIONS"), args, 0);
        }
        else
        {
            Profile.appendIndentedString(summaryString, Resource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
        }
        return summaryString.toString();
    }

    /**
     * Writes the summary line and then the sorted mapping table. tempMappings is refetched from
     * the array only when it is null and allNeededFlag is set.
     */
    void addPartitionSummarySection(LunMappingInfo[] tempMappings, boolean allNeededFlag, DocumentWrapper document)
    {
        StorageArrayInfo array = m_Facade.getStorageArrayInfo();
        Vector<LunMappingInfo> mappings = new Vector<LunMappingInfo>();

        if (tempMappings == null && allNeededFlag)
        {
            tempMappings = array.getLunMappingInfos();
        }

        // print out no partitions if none found
        if (tempMappings.length == 0)
        {
            document.addText(Resource.getString("NO_CAPITAL"));
            document.addText(" ");
            document.addText(getPartitionSummaryString());
            document.addNewLine();
            return;
        }

        document.addText(getPartitionSummaryString());
        document.addNewLine();
        // sort based on string comparison
        for (int i = 0; i < tempMappings.length; i++)
        {
            int index = 0;
            for (index = 0; index < mappings.size(); index++)
            {
                // Ties come back as GREATER_THAN, so an equal key moves past existing equals. For
                // example, with keys [A, C] and a second A arriving, A vs A gives GREATER_THAN,
                // then A vs C is negative, so it lands at index 1. Input order is kept among equal
                // keys.
                if (compareLunMappings(tempMappings[i], mappings.elementAt(index)) < EQUALS)
                {
                    mappings.insertElementAt(tempMappings[i], index);
                    break;
                }
            }
            // The inner loop ran out without a break, meaning no larger key exists, so the element
            // is appended.
            if (index == mappings.size())
            {
                mappings.addElement(tempMappings[i]);
            }
        }

        // Row 0 of the table holds these headers, filled in place by toArray because table[0] has
        // exactly headers.size() slots. Data rows therefore start at row 1.
        List<DocumentTableCell> headers = getLunMappingSummaryTableHeaders();
        // There are 7 columns, or 8 when protection information is shown.
        // getLunMappingSummaryTableRow adds its optional column under the same flag, so row width
        // always matches header width.
        DocumentTableCell[][] table = new DocumentTableCell[mappings.size() + 1][headers.size()];

        // add the header row
        headers.toArray(table[0]);

        // fill in the table with data
        for (int i = 0; i < mappings.size(); i++)
        {
            LunMappingInfo currentMapping = mappings.elementAt(i);
            List<String> rowData = getLunMappingSummaryTableRow(currentMapping);
            // Cells are offset by one row because row 0 holds the headers.
            for (int column = 0; column < rowData.size(); column++)
            {
                table[i + 1][column] = new DocumentTableCell(rowData.get(column));
            }
        }

        int[] columnWidths = new int[headers.size()];

        // walk through the static widths
        int i = 0;
        // Copies the five fixed widths, then pads any remaining columns with SUMMARY_COLUMN_WIDTH.
        // For 8 columns this gives 15, 5, 10, 20, 15, 15, 15, 15. This assumes at least five
        // columns, which the header list guarantees.
        int column = 0;
        while (i < SUMMARY_TABLE_WIDTHS.length)
        {
            columnWidths[column] = SUMMARY_TABLE_WIDTHS[i];
            i++;
            column++;
        }
        // set the remaining columns to be the default width
        while (column < columnWidths.length)
        {
            columnWidths[column] = SUMMARY_COLUMN_WIDTH;
            column++;
        }

        // The table is indented one level relative to the summary line. No separate header is
        // passed because the header is row 0 of the table itself.
        document.indent();
        document.addTable(null, table, columnWidths);
        document.unindent();
    }

    /**
     * Retrieves a list of header strings used for the lun mapping summary table
     *
     * @return list of header strings used for the lun mapping summary table
     */
    private List<DocumentTableCell> getLunMappingSummaryTableHeaders()
    {
        // The order here is the column order. Columns 6 (protection) and 7 to 8 (capacity and
        // type) correspond to the tail of getLunMappingSummaryTableRow.
        List<DocumentTableCell> headers = new ArrayList<DocumentTableCell>();

        headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_1")));
        headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_2")));
        headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_3")));
        headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_4")));
        headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_5")));

        if (m_ShowProtectionInformation)
        {
            headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_6")));
        }

        headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_7")));
        headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_8")));

        return headers;
    }

    /**
     * Retrieves a list containing the table row data for the specified lun mapping.
     *
     * @param currentMapping the current mapping being displayed
     * @return the row data for the specified mapping
     */
    private List<String> getLunMappingSummaryTableRow(LunMappingInfo currentMapping)
    {
        // Builds one summary row with cells in header order: name, LUN, controller, access target,
        // status, optional protection, capacity, type. Each mapping type fills only the values it
        // has, and the others keep their empty defaults.
        List<String> rowData = new ArrayList<String>();

        VolumeInfo volume = null;
        VolumeInterface volumeInterface = null;
        PITViewInfo viewInfo = null;
        SnapshotVolumeInfo snapshotVolume = null;
        String actionName = "";
        ProtectionType protectionType = null;
        String volumeName = "";
        String controller = "";
        String status = "";
        // The value -1 means no capacity, and it becomes an empty cell. Ghost and access volume
        // rows keep it; a PiT view with no base PIT reports 0 instead.
        long capacity = -1;

        // mapping types: 0 ghost volume, 1 volume, 2 access volume, 3 snapshot volume, 4 PiT view
        switch (currentMapping.getMappingType())
        {
            case 1:
                volume = currentMapping.getVolumeInfo();
                volumeInterface = currentMapping.getVolumeInfo();

                // Status is the volume status name, followed by the running action name in
                // parentheses when that name is non-empty.
                volumeName = volume.getUserAssignedLabel();
                controller = volume.getCurrentManagerInfo().getControllerSlotName();
                status = VolumeProfile.getVolumeStatusName(volume);
                actionName = SamUtilities.actionPerformedName(volume.getAction().getValue());
                if ((actionName != null) && (actionName.length() > 0))
                {
                    status = status + " (" + actionName + ")";
                }
                capacity = volume.getCapacity();
                break;

            case 4:
                viewInfo = currentMapping.getPiTViewInfo();
                volumeInterface = currentMapping.getPiTViewInfo();

                volumeName = viewInfo.getUserAssignedLabel();
                controller = viewInfo.getCurrentManagerInfo().getControllerSlotName();
                // Status is filled only when the view's base is a VolumeInfo. Otherwise the status
                // cell stays empty.
                if (JALUtil.isVolumeInfo(viewInfo.getBaseVolumeInfo()))
                {
                    volume = viewInfo.getBaseVolumeInfo();
                    status = viewInfo.getStatusString();
                    actionName = SamUtilities.actionPerformedName(volume.getAction().getValue());
                    if ((actionName != null) && (actionName.length() > 0))
                    {
                        status = status + " (" + actionName + ")";
                    }
                }
                capacity = 0;
                if (viewInfo.getBasePITInfo() != null)
                {
                    // A PiT view's capacity is the capacity of its base PIT, not of a volume.
                    capacity = viewInfo.getBasePITInfo().getPitCapacity();
                }

                break;

            case 3:
                snapshotVolume = currentMapping.getSnapshotVolumeInfo();
                volumeInterface = currentMapping.getSnapshotVolumeInfo();

                volumeName = snapshotVolume.getUserAssignedLabel();
                controller = snapshotVolume.getCurrentManagerInfo().getControllerSlotName();
                // The status comes from the base volume, not from the snapshot itself. It stays
                // empty when the base is not a VolumeInfo.
                if (JALUtil.isVolumeInfo(snapshotVolume.getBaseVolumeInfo()))
                {
                    volume = (VolumeInfo)snapshotVolume.getBaseVolumeInfo();
                    status = VolumeProfile.getVolumeStatusName(volume);
                    actionName = SamUtilities.actionPerformedName(volume.getAction().getValue());
                    if ((actionName != null) && (actionName.length() > 0))
                    {
                        status = status + " (" + actionName + ")";
                    }
                }
                // The snapshot's extent size is reported as its capacity.
                capacity = snapshotVolume.getExtentSize();

                break;

            case 2:
                volumeName = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                volumeInterface = currentMapping.getAccessVolumeInfo();
                // simplex arrays only have controller slot 1
                if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
                {
                    controller = ControllerInfo.getControllerSlotName(1);
                }
                else
                {
                    controller = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"),
                            ControllerInfo.getControllerSlotName(1),
                            ControllerInfo.getControllerSlotName(2));
                }
                // An access volume always reports an optimal status and has no capacity.
                status = Resource.getString("OPTIMAL");
                break;

            case 0:
                // A ghost volume gets only a name. Controller, status and capacity stay empty or
                // unset.
                volumeName = Resource.getString("GHOST_VOLUME");
                volumeInterface = currentMapping.getGhostVolumeInfo();
                break;

            default:
                break;
        }

        rowData.add(volumeName);
        rowData.add(Integer.toString(currentMapping.getLun()));
        rowData.add(controller);

        TopologyElement tempElement = currentMapping.getTopologyElement();
        String accessible = "";

        // A null topology element means the mapping targets the default host group. A cluster or
        // host gets its label after a prefix word. Any other element type leaves the cell empty.
        if (tempElement == null)
        {
            accessible = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
        }
        else if (tempElement instanceof ClusterInfo)
        {
            accessible = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + ((ClusterInfo)tempElement).getClusterLabel();
        }
        else if (tempElement instanceof HostInfo)
        {
            accessible = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo)tempElement).getHostLabel();
        }

        rowData.add(accessible);
        rowData.add(status);

        if (m_ShowProtectionInformation)
        {
            String protection = "";
            // Protection value greater than 0 shows Yes, -1 shows N/A, and 0 or any other negative
            // value shows No.
            protectionType = volumeInterface.getProtectionType();
            if (protectionType.getValue() > 0)
            {
                protection = Resource.getString("YES_STRING");
            }
            else if (protectionType.getValue() == -1)
            {
                protection = Resource.getString("NA_STRING");
            }
            else
            {
                protection = Resource.getString("NO_STRING");
            }

            rowData.add(protection);
        }

        if (capacity == -1)
        {
            rowData.add("");
        }
        else
        {
            // Capacity is wrapped in Capacity for display, while -1 alone produces an empty cell.
            // A 0 from a PiT view is still formatted.
            rowData.add(new Capacity(capacity).toString());
        }

        rowData.add(MappingUtil.getMappedVolumeType(currentMapping));

        return rowData;
    }

    /**
     * Each triple becomes one row: the indent spaces are joined to the label in the first cell,
     * and the value goes in the second. No header row is used.
     */
    void addTopologyProfile(DocumentWrapper document)
    {
        Vector<String[]> triples = getTopologyData();

        DocumentTableCell[][] table = new DocumentTableCell[triples.size()][TOPOLOGY_TABLE_COLUMNS];
        for (int i = 0; i < triples.size(); i++)
        {
            String[] triple = triples.get(i);
            table[i][0] = new DocumentTableCell(triple[0] + triple[1]);
            table[i][1] = new DocumentTableCell(triple[2]);
        }
        document.addTable(table, TOPOLOGY_TABLE_WIDTHS);
        document.addNewLine();
    }

    /**
     * Packs indent, label and value in the positions addTopologyProfile and buildHostProfile read:
     * 0, 1 and 2.
     */
    private static String[] makeTriple(String spaces, String label, String value)
    {
        String[] triple = new String[3];
    triple[0] = spaces;
        triple[1] = label;
        triple[2] = value;
        return triple;
    }

    /**
     * Obtains an array of Strings that represents the optimal topology.
     * @return A String array of triples, each of which is the indentation level, a text
     * "label" and another string "value", for the optimal topology.
     */
    private Vector<String[]> getTopologyData()
    {
    // Rows come in a fixed order: title, default group block with default host type, unlabeled
    // ports and iSCSI initiators, then storage-array-controlled groups and ungrouped hosts at
    // depth 4, a spacer, and then the remaining groups and ungrouped hosts at depth 3.
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    ClusterInfo[] clusters = saInfo.getClusterInfos();
    HostInfo[] hosts = saInfo.getHostInfos();
    SCSIInitiatorPortId[] undefinedHostPorts = null;
    InitiatorInfo[] initiatorInfos = null;
    String defaultType = null;
    // A single space keeps value cells non-empty for heading rows.
    String noValue = " ";

    Vector<String[]> topologyData = new Vector<String[]>();

    //now generate array of data
    topologyData.add(makeTriple(BLANKSPACE[1], Resource.getString("PROFILE_TOPOLOGY"), noValue));
    topologyData.add(BLANKLINE);

    try
    {
        // If this call fails, undefinedHostPorts stays null. The failure is logged with its return
        // code, and the unlabeled port rows are skipped without aborting the topology.
        undefinedHostPorts = m_Facade.getUnlabeledHostPortIDs();
    }
    catch(ManagementOperationFailedException managementOperationFailedException)
    {
        Trace.getComponent(8).println(
        Level.SEVERE,
        "PartitionProfile - getUnlabeledHostPortIDs caused ManagementOperationFailedException: " +
        managementOperationFailedException.getJALReturnCode().getValue());
    }

    topologyData.add(makeTriple(BLANKSPACE[2], Resource.getString("PROFILE_DEFAULT_CLUSTER"), noValue));

    //retrieve host port type
    if (saInfo.getDefaultHostValue() != null)
    {
        defaultType = saInfo.getDefaultHostValue().getHostTypeName();
    }
    // The default host type shows as a single space when there is no default host value or it has
    // no name.
    if (defaultType == null) {
        defaultType = " ";
    }

    topologyData.add(makeTriple(
        BLANKSPACE[3],
        Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"),
        defaultType));
    // The spacer after unlabeled ports appears only if at least one was listed.
    if(undefinedHostPorts != null && undefinedHostPorts.length > 0)
    {
        for (int i = 0; i < undefinedHostPorts.length; i++)
        {
        topologyData.add(makeTriple(
            BLANKSPACE[3],
            Resource.getString("PROFILE_HOSTPORT"),
            SamUtilities.getHostPortLabel(undefinedHostPorts[i])));
        }
        topologyData.add(BLANKLINE);
    }

    initiatorInfos = m_Facade.getStorageArrayInfo().getInitiatorInfos();
    // A non-null initiator array always adds the trailing spacer, even when it is empty.
    if(initiatorInfos != null)
    {
        for (int i = 0; i < initiatorInfos.length; i++)
        {
        topologyData.add(makeTriple(
            BLANKSPACE[3],
            Resource.getString("ISCSI_INITIATOR"),
            initiatorInfos[i].getNodeNameAsString()));
        }
        topologyData.add(BLANKLINE);
    }

    // default host group
    topologyData.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFUALT_HOST_GROUP"), noValue));

    //generate host group profile data
    for (int i = 0; i < clusters.length; i++)
    {
        // Host groups controlled by the storage array nest one level deeper (4) than the others
        // (3).
        if (clusters[i].getIsSAControlled())
        {
            addClusterProfile(clusters[i], 4, topologyData);
        }
    }

    //generate host profile data
    for (int i = 0; i < hosts.length; i++)
    {
        // Hosts that belong to a group are skipped here because addClusterProfile lists them under
        // their group.
        if (hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null)
        {
            addHostProfile(hosts[i], 4, topologyData);
        }
    }

    topologyData.add(BLANKLINE);

    //generate host group profile data
    for (int i = 0; i < clusters.length; i++)
    {
        if (!clusters[i].getIsSAControlled())
        {
        addClusterProfile(clusters[i], 3, topologyData);

        }
    }

    //generate host profile data
    for (int i = 0; i < hosts.length; i++)
    {
        if (!hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null)
        {
            addHostProfile(hosts[i], 3, topologyData);
        }
    }
    return topologyData;
    }

    /**
     * Determines if the given host is a "global" host.  The determination is made
     * by checking to see if storage partitioning is turned on.
     * @param facade The storage facade
     * @param host The host
     * @return True if the specified host is a global host.
     */
    public static boolean isGlobal(StorageArrayFacade facade,
           HostInfo host)
    {
        boolean isGlobal = false;

        // && binds tighter than ||. The result is true when the host is storage-array-controlled
        // and fewer than two partitions are defined, or when feature view 3 exists and is disabled
        // regardless of the host.
        if (host.getIsSAControlled() &&
             facade.getStorageArrayInfo().getDefinedPartitionCount() < 2 ||
        ((facade.getStorageArrayInfo().getFeatureView(3) != null) &&
         (!facade.getStorageArrayInfo().getFeatureView(3).isEnabled())))
        {
            isGlobal = true;
        }

        return isGlobal;
    }

    /**
     * Returns a text-formatted table of Nvsram values for each host type.
     * @return the text-formatted string
     */
    String getNVSRAMHostTypeTable()
    {
        // Renders the NVSRAM table into a fresh text document and returns its contents, so the
        // text holds the same indent, header and table as in the full section.
        TextDocumentWrapper document = new TextDocumentWrapper();
        addNVSRAMHostTypeTable(document);
        return document.getContents().toString();
    }

    void addNVSRAMHostTypeTable(DocumentWrapper document)
    {
        // Rows whose index equals this default get a suffix text. For example, with a default of 2
        // the index cell reads "2" followed by a space and PROFILE_DEFAULT_HOSTTYPE_INDEX.
        int defaultHostType = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
        String index = "";

        HostValuesIndex[] hostValuesIndexes = m_Facade.getStorageArrayInfo().getHostValuesIndexes();

        document.indent();
        document.addTextLine(Resource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));
        Integer[] unusedIndexes = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();
        // The unused-index line is written only for a non-null, non-empty list, and it is preceded
        // by a blank line.
        if(null != unusedIndexes && unusedIndexes.length > 0)
        {
            document.addNewLine();
            String unusedIndexesString = SamUtilities.getNumberString(unusedIndexes);
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_HOSTTYPE_UNUSED"), unusedIndexesString));
        }

        DocumentTableCell[] headers = getNVSRAMTableHeaders();

        // There is one row per host values index, and the headers are passed separately to
        // addTable rather than stored as row 0.
        DocumentTableCell[][] table = new DocumentTableCell[hostValuesIndexes.length][NVSRAM_TABLE_COLUMNS];

        for (int i = 0; i < hostValuesIndexes.length; i++)
        {
            if (hostValuesIndexes[i].getIndex() != defaultHostType) {
                index = Integer.toString(hostValuesIndexes[i].getIndex());
            } else {
                index = (hostValuesIndexes[i].getIndex() + " " + Resource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX"));
            }

            String[] rowData = getNVSRAMSummaryTableRow(hostValuesIndexes[i].getHostTypeName(),
                hostValuesIndexes[i].getHostSpecificValues(), index);

            // getNVSRAMSummaryTableRow always returns NVSRAM_TABLE_COLUMNS entries, so each cell
            // is filled.
            for (int column = 0; column < NVSRAM_TABLE_COLUMNS; column++)
            {
                table[i][column] = new DocumentTableCell(rowData[column]);
            }
        }

        document.addNewLine();
        document.addTable(headers, table, NVSRAM_TABLE_WIDTHS);
        // Pairs with the indent at the start, so the caller's indentation level is restored.
        document.unindent();
    }

    private DocumentTableCell[] getNVSRAMTableHeaders()
    {
        DocumentTableCell[] headers = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];

        headers[0] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
        headers[1] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
        headers[2] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_FAILBACK"));
        headers[3] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_ALB"));
        headers[4] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_5"));

        return headers;
    }


    /**
     *
     * This method returns the table row elements for the NVSRAM Host Table.  It
     * determines the text for the row element by checking to see what controller
     * features are enabled for the particular host type.
     * @param portType - the host type
     * @param hostSpecificValue - object representing the host specific settings
     * @param indexColumn - the host index field for the row
     * @return String array containing the separate parts of the row
     */
    private String[] getNVSRAMSummaryTableRow(String portType, HostSpecificValues hostSpecificValue, String indexColumn)
    {
        String[] rowData = new String[NVSRAM_TABLE_COLUMNS];

        // The defaults are: auto LUN transfer disabled, failback and load balance not supported.
        // The index text goes in the last column. Each default is replaced only when the matching
        // flag is true.
        rowData[0] = portType.trim();
        rowData[1] = Resource.getString("DISABLED");
        rowData[2] = Resource.getString("PROFILE_HOSTTYPE_TABLE_NOT_SUPPORTED");
        rowData[3] = Resource.getString("PROFILE_HOSTTYPE_TABLE_NOT_SUPPORTED");
        rowData[4] = indexColumn;

        // A port type that is blank after trimming is logged with its index, and the name cell is
        // left empty.
        if(rowData[0].toString().length() == 0)
        {
            //set hostType to empty String if no host type name was specified.
            rowData[0] = "";
            Trace.getComponent(8).println(
                Level.SEVERE,
                    "PartitionProfile: Setting host type name to empty string as a blank host type is specified by the port type. "
                      + " Host index = " + indexColumn);
        }

        // With no host specific values, the row keeps all its defaults.
        if (hostSpecificValue != null)
        {
            //Auto LUN Transfer
            if(hostSpecificValue.getAutoLUNTransfer())
            {
                rowData[1] = Resource.getString("ENABLED");
            }

            //Target Failback
            if(hostSpecificValue.getEnableTargetFailback())
            {
                rowData[2] = Resource.getString("PROFILE_HOSTTYPE_TABLE_SUPPORTED");
            }

            //Auto LUN Load Balance
            if(hostSpecificValue.getEnableAutoLoadBalance())
            {
                rowData[3] = Resource.getString("PROFILE_HOSTTYPE_TABLE_SUPPORTED");
            }
        }
        return rowData;
    }


    /**
     * Adds the group row at the given depth, its protection capability one level deeper, a spacer,
     * every member host one level deeper, and a final spacer.
     */
    private void addClusterProfile(ClusterInfo cluster, int indents, List<String[]> clusterData)
    {
    HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
    clusterData.add(makeTriple(BLANKSPACE[indents], Resource.getString("PROFILE_CLUSTER_TOPLEVEL"), cluster.getClusterLabel()));

    //Retrieve and display Clustered Host Group Protection Information Capability
    indents++;
    addPICapability(indents, clusterData,cluster.getProtectionInformationCapableAccessMethod());

    clusterData.add(BLANKLINE);
    for (int i = 0; i < hosts.length; i++)
    {
        // Membership is tested by reference identity against this ClusterInfo, not by label.
        if (hosts[i].getClusterInfo() == cluster)
        {
        addHostProfile(hosts[i], indents, clusterData);
        }
    }
    clusterData.add(BLANKLINE);
    }

    /**
     * Renders one host's topology rows from depth 0 into a two-column table. When the host belongs
     * to a group, three more rows are added: a blank row, the group label, and the host label
     * indented by three spaces.
     */
    public void buildHostProfile(HostInfo host, DocumentWrapper document)
    {
        List<String[]> hostData = new Vector<String[]>();
        int index = 0;
        int tableSize = 0;
        boolean showAssociatedHostGroup = host.getClusterInfo() != null;

        addHostProfile(host, 0, hostData);

        // The three extra rows are reserved only when a group exists, matching the rows written
        // below.
        tableSize = showAssociatedHostGroup ? hostData.size() + 3 : hostData.size();

        DocumentTableCell[][] table = new DocumentTableCell[tableSize][2];

        for (int i = 0; i < hostData.size(); i++)
        {
            String[] triple = hostData.get(i);
            table[i][0] = new DocumentTableCell(triple[0] + triple[1]);
            table[i][1] = new DocumentTableCell(triple[2]);
            // After the loop, index equals hostData.size(), so the extra rows start immediately
            // after the host rows.
            index++;
        }

        if (showAssociatedHostGroup)
        {
            table[index][0] = new DocumentTableCell();
            table[index][1] = new DocumentTableCell();
            table[index + 1][0] = new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_HOST_GROUP"));
            table[index + 1][1] = new DocumentTableCell(host.getClusterInfo().getClusterLabel());
            table[index + 2][0] = new DocumentTableCell("   " + Resource.getString("PROFILE_ASSOCIATED_HOSTS"));
                        table[index + 2][1] = new DocumentTableCell(host.getHostLabel());
        }

        document.addTable(table, TOPOLOGY_TABLE_WIDTHS);
    }

    /**
     * Adds host profile data information into passed hostData array
     *
     * @param host Host info object
     * @param indents - specify the indentation string upon insertion at level of next table
     * @param hostData list containing all host profile data to be printed out
     */
    public void addHostProfile(HostInfo host, int indents, List<String[]> hostData)
        {
        String hostType = null;
        String hostTypeLabel = null;
    InitiatorInfo initiatorInfo = null;
    String chapSecretString = "";
    HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
    InitiatorInfo[] infos = m_Facade.getStorageArrayInfo().getInitiatorInfos();
    HostInfo[] hostInfo = m_Facade.getStorageArrayInfo().getHostInfos();
    boolean isAdvancedFormatDriveSupported = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(66);

        // The host row goes at the given depth, and all detail rows go one deeper. Port and
        // initiator lines go one deeper still, at indents+1 after the increment.
        hostData.add(makeTriple(BLANKSPACE[indents], Resource.getString("PROFILE_HOST"), host.getHostLabel()));

        indents++;
    for (int i = 0; i < infos.length; i++)
    {
        if (Arrays.equals(infos[i].getHostRef().getRefToken(), host.getHostRef().getRefToken()))
        {
            initiatorInfo = infos[i];
        }
    }
    // Host type rows are resolved only when this exact host object appears in the array's host
    // list. If it does not, both label and type stay null in the row below.
    for (int i = 0; i < hostInfo.length; i++)
    {
        if (hostInfo[i] == host)
        {
        // The host type index is looked up for display. When no entry is found, NOT_AVAILABLE is
        // shown.
        HostValuesIndex hostValuesIndex = m_Facade.getStorageArrayInfo().getHostValuesByIndexForDisplay(host.getHostTypeIndex());
        if(null != hostValuesIndex)
        {
            hostType = hostValuesIndex.getHostTypeName();
        }
        else
        {
            hostType = Resource.getString("NOT_AVAILABLE");
        }
        hostTypeLabel = Resource.getString("PROFILE_HOSTPORT_TYPE");
            }
    }
    hostData.add(makeTriple(BLANKSPACE[indents], hostTypeLabel, hostType));

    // host interface type values: 2 FC, 6 IB, 4 SAS
    if (m_Facade.getStorageArrayInfo().hasFCHostIoInterfaces())
    {
        // For each interface kind, the type heading is added at most once, and only if this host
        // owns a port of that kind. The port ID and alias rows for that kind then follow.
        for (int i = 0; i < hostPorts.length; i++)
        {
            if(hostPorts[i].getPortId().getIoInterfaceType().getValue() == 2 &&
                hostPorts[i].getHostInfo() == host)
            {
                hostData.add(makeTriple(BLANKSPACE[indents], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("FC_HOST_INTERFACE")));
                break;
            }
        }
        addHostPortProfileData(hostData, hostPorts, host, indents, 2);
    }

    if (m_Facade.getStorageArrayInfo().hasIBHostIoInterfaces())
    {
        for (int i = 0; i < hostPorts.length; i++)
        {
            if(hostPorts[i].getPortId().getIoInterfaceType().getValue() == 6 &&
                hostPorts[i].getHostInfo() == host)
            {
                hostData.add(makeTriple(BLANKSPACE[indents], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("IB_HOST_INTERFACE")));
                break;
            }
        }
        addHostPortProfileData(hostData, hostPorts, host, indents, 6);
    }

    if (m_Facade.getStorageArrayInfo().hasSASHostIoInterfaces())
    {
        for (int i = 0; i < hostPorts.length; i++)
        {
            if(hostPorts[i].getPortId().getIoInterfaceType().getValue() == 4 &&
                hostPorts[i].getHostInfo() == host)
            {
                hostData.add(makeTriple(BLANKSPACE[indents], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("CONTROLLER_HOST_IF_SAS")));
                break;
            }
        }
        addHostPortProfileData(hostData, hostPorts, host, indents, 4);
    }

    if(m_Facade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
    {
        // The iSCSI heading is added once if any initiator belongs to this host. Then each such
        // initiator contributes node name, alias (NONE when empty), label and CHAP secret rows.
        for (int i = 0; i < infos.length; i++)
        {
            if (infos[i].getHostInfo() == host)
            {
                hostData.add(makeTriple(BLANKSPACE[indents],Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("ISCSI_HOST_INTERFACE")));
                break;
            }
        }
        for (int i = 0; i < infos.length; i++)
        {
            if (infos[i].getHostInfo() == host)
            {
                hostData.add(makeTriple(BLANKSPACE[indents+1], Resource.getString("ISCSI_INITIATOR"), infos[i].getNodeNameAsString()));
                if(infos[i].getAliasAsString().length() != 0)
                {
                    hostData.add(makeTriple(BLANKSPACE[indents+1], Resource.getString("PROFILE_HOSTPORT_ALIAS"), infos[i].getAliasAsString()));
                }
                else
                {
                    hostData.add(makeTriple(BLANKSPACE[indents+1], Resource.getString("PROFILE_HOSTPORT_ALIAS"), Resource.getString("NONE")));
                }
                initiatorInfo = infos[i];
                if (initiatorInfo != null)
                {
                    hostData.add(makeTriple(BLANKSPACE[indents+1], Resource.getString("ISCSI_LABEL"), initiatorInfo.getLabelAsString()));
                    // This shows NONE unless any configured auth method carries a non-empty CHAP
                    // secret. Only presence is reported, never the secret itself.
                    chapSecretString = Resource.getString("NONE");
                    if (initiatorInfo.getConfiguredAuthMethods().getAuthMethodData() != null &&
                        initiatorInfo.getConfiguredAuthMethods().getAuthMethodData().length > 0)
                    {
                        AuthMethodTypeData[] methodDatas = initiatorInfo.getConfiguredAuthMethods().getAuthMethodData();
                        for (int j = 0; j < methodDatas.length;j ++)
                        {
                            if (methodDatas[j].getChapSecret() != null  && methodDatas[j].getChapSecret().length > 0)
                            {
                                chapSecretString = Resource.getString("ISCSI_CHAP_SECRET_YES");
                            }
                        }
                    }
                    hostData.add(makeTriple(BLANKSPACE[indents+1], Resource.getString("ISCSI_CHAP_SECRET"), chapSecretString));
                }
            }
        }
    }

    //Retrieve and display Host Protection Information Capability
    addPICapability(indents,hostData, host.getProtectionInformationCapableAccessMethod());

    //Retrieve and display Host driver Advanced Format capability
    if(isAdvancedFormatDriveSupported)
    {
        // This row is added only when the array reports product capability 66 as supported.
        addLargeSectorSizeCapability(indents, host, hostData);
    }
    }

    /**
     * Adds the large sector size capability of a host into the passed data list.
     * @param indents  specify the indentation string upon insertion at level of next table
     * @param host Host info object
     * @param data list containing all host profile data to be printed out
     */
    private void addLargeSectorSizeCapability(int indents,HostInfo host,List<String[]> data)
    {
        String largeSectorSize;
        // Yes or No is taken directly from the host's large block format flag.
        if (host.getIsLargeBlockFormatHost())
        {
            largeSectorSize = Resource.getString("YES_STRING");
        }
        else
        {
            largeSectorSize = Resource.getString("NO_STRING");
        }

        data.add(makeTriple(BLANKSPACE[indents], Resource.getString("HOST_LARGE_SECTOR_SIZE_CAPABLE"),
                            largeSectorSize));
    }

    /**
     * Adds host profile data information into passed hostData array.
     * @param hostData  A list of the host profile data
     * @param hostPorts The host port array to walk through.
     * @param host The host that is associated with the host port.
     * @param indents  the number of space indentations to create.
     * @param interfaceType The specific host interface that you are searching for. Such as FC or IB
     */
    private void addHostPortProfileData(List<String[]> hostData, HostPortInfo[] hostPorts,
                                        HostInfo host, int indents, int interfaceType)
    {
        String hostPortID;
        // Adds two rows, port ID and alias, for each port whose interface type matches and whose
        // owner is this exact host object. Matching ports are listed in array order.
        for (int i = 0; i < hostPorts.length; i++)
        {
            if(hostPorts[i].getPortId().getIoInterfaceType().getValue() == interfaceType &&
                hostPorts[i].getHostInfo() == host)
            {
                hostPortID = hostPorts[i].getHostPortIdentifier();
                hostData.add(makeTriple(BLANKSPACE[indents + 1], Resource.getString("PROFILE_HOSTPORT_ID"), hostPortID));
                hostData.add(makeTriple(BLANKSPACE[indents + 1], Resource.getString("PROFILE_HOSTPORT_ALIAS"), hostPorts[i].getHostPortLabel()));
            }
        }
    }

    /**
     * Adds host profile data information into passed hostData array.
     *
     * @param data the profile data representing PI capability for a host or a host group
     * @param isCapable flag representing capability to handle Protection Information
     * @param indents - the number of space indentations to create.
     */
    private void addPICapability(int indents,List<String[]> data, boolean isCapable)
    {
        // When the protection-information flag is off, no row is added, so topology rows match the
        // summary table's optional column.
        if (m_ShowProtectionInformation)
        {
            String piCapability = "";
            if (isCapable)
            {
                piCapability = Resource.getString("YES_STRING");
            }
            else
            {
                piCapability = Resource.getString("NO_STRING");
            }
            data.add(makeTriple(BLANKSPACE[indents], Resource.getString("DATA_ASSURANCE_CAPABLE"), piCapability));
        }
    }

    /**
     * Compare two LUN mappings by sorting them by a string that uniquely and
     * descriptively identifies the volume by type, name, and storage object (host cluster, host, Default)
     * identified in the LUN mapping.
     * @param firstInfo
     * @param secondInfo
     */
    private int compareLunMappings(LunMappingInfo firstInfo, LunMappingInfo secondInfo)
    {
        // Both keys are rebuilt from the mappings on every call. This method defines the order of
        // the summary table.
        String firstVolumeData = buildPartitionProfileFor(firstInfo);
        String secondVolumeData = buildPartitionProfileFor(secondInfo);

        // equal entries are reported as greater, so they are never reported as equal
        int retVal = firstVolumeData.compareTo(secondVolumeData);
        if (retVal == EQUALS)
        {
              retVal = GREATER_THAN;
        }

        return retVal;

    }

    /**
     * Builds and returns the profile data information for a specific LUN mapping.
     * @param currentMapping - LUN mapping to be included within the List String
     * @return String representing profile data for the LUN mapping
     */
    private String buildPartitionProfileFor(LunMappingInfo currentMapping)
    {
        // Slot 0 holds the volume text, slot 1 the LUN, and slot 2 the host group or host label,
        // or null for the default group. Slots 1 and 2 are still null when slot 0 is formatted.
        Object[] args = new Object[3];
        StringBuffer tempString = new StringBuffer("");

        switch (currentMapping.getMappingType())
        {
            case 1:
                args[0] = currentMapping.getVolumeInfo().getUserAssignedLabel();
                // The raw label in slot 0 is replaced by the label formatted with the volume
                // template, and that formatted text becomes part of the key.
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);

                break;

            case 4:
                args[0] = currentMapping.getPiTViewInfo().getUserAssignedLabel();
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);

                break;

            case 3:
                args[0] = currentMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);

                break;

            case 2:
                args[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                break;

            case 0:
                args[0] = Resource.getString("GHOST_VOLUME");
                break;

            default:
                // Unknown mapping types format the volume template with an empty label, so they
                // still produce a key.
                args[0] = "";
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
        }

        args[1] = Integer.toString(currentMapping.getLun());

        TopologyElement tempElement = currentMapping.getTopologyElement();

        // The template is chosen by target: default group, host group, or host. Any other element
        // type appends nothing, which gives an empty key that sorts first.
        if (tempElement == null)
        {
            args[2] = null;
            Profile.appendIndentedString(tempString, Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), args, 2);
        }
        else if (tempElement instanceof ClusterInfo)
        {
            args[2] = ((ClusterInfo)tempElement).getClusterLabel();
            Profile.appendIndentedString(tempString, Resource.getString("PROFILE_LUN_MAPPING_CLUSTER"), args, 2);
        }
        else if (tempElement instanceof HostInfo)
        {
            args[2] = ((HostInfo)tempElement).getHostLabel();
            Profile.appendIndentedString(tempString, Resource.getString("PROFILE_LUN_MAPPING_HOST"), args, 2);
        }

        return tempString.toString();
    }
}
