/*
 * Renders the partition part of a storage array profile into a DocumentWrapper: a summary line
 * with a sorted LUN mapping table, a two-column topology table of host groups, hosts, host ports
 * and iSCSI initiators, and the NVSRAM host type table. addPartitionSection runs these in that
 * order, and each section reads its data directly from the StorageArrayInfo held by the facade.
 * Topology rows are first collected as String triples of indent, label and value, then turned into
 * table cells. Nesting is expressed by indexing BLANKSPACE with a depth. The
 * protection-information flag, computed once in the constructor, decides whether PI columns and
 * rows appear in both the summary table and the topology.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.HostSpecificValues;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/* This class provides methods for generating the volume partition and host topology information for a Profile */

public class PartitionProfile
{
    /**
     * Result values for compareLunMappings. A tie is turned into GREATER_THAN, so the insertion
     * sort puts a new mapping after any equal ones and keeps input order among ties.
     */
    private static final int EQUALS = 0;
    private static final int GREATER_THAN = 1;

    /**
     * Fixed widths for the first five summary columns (name, LUN, controller, assignment, status).
     * Any further columns get SUMMARY_COLUMN_WIDTH, so with the PI column the widths are
     * 15,5,10,20,15,15,15,15.
     */
    private static final int[] SUMMARY_TABLE_WIDTHS = new int[]{15, 5, 10, 20, 15};
    private static final int SUMMARY_COLUMN_WIDTH = 15;

    /**
     * Topology tables have two cells per row: the indent and label joined in the first cell, the
     * value in the second.
     */
    private static final int TOPOLOGY_TABLE_COLUMNS = 2;
    private static final int[] TOPOLOGY_TABLE_WIDTHS = new int[]{30, 40};

    /**
     * NVSRAM table columns are host type name, auto volume transfer state and host type index, in
     * the order built by getNVSRAMSummaryTableRow.
     */
    private static final int NVSRAM_TABLE_COLUMNS = 3;
    private static final int[] NVSRAM_TABLE_WIDTHS = new int[]{15, 12, 55};

    /**
     * Shared spacer row added between topology blocks. The same array instance is added many
     * times, so changing it in place would change every spacer row.
     */
    private static final String[] BLANKLINE = {" ", " ", " "};
    /**
     * Indentation prefixes indexed by depth: entry n holds 3*n spaces, from empty at 0 to 21
     * spaces at 7. The deepest index used is 7, for ports of a host inside a
     * storage-array-controlled group (group at 4, host at 5, host details at 6, ports at 7), so
     * any deeper nesting would run past the end of the array.
     */
    private static final String[] BLANKSPACE = new String[]{"", "   ", "      ", "         ", "            ",
            "               ", "                  ", "                     "};

    /**
     * Source of every value shown in the profile; each section queries its StorageArrayInfo again
     * rather than caching it.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Cached at construction, so the PI columns and rows reflect the array state at that time for
     * the life of this instance.
     */
    private boolean m_ShowProtectionInformation;

    public PartitionProfile(StorageArrayFacade inFacade)
    {
        m_Facade = inFacade;
        m_ShowProtectionInformation = VolumeUtils.isPICriteriaMet(m_Facade.getStorageArrayInfo());
    }

    // This is the top-level document method
    void addPartitionSection(DocumentWrapper inDoc)
    {
        // Fetched here so the summary section receives the full mapping list directly instead of
        // using its null fallback.
        LunMappingInfo[] lunMappings = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        // Resets indentation so the summary starts at the left margin, whatever level the caller
        // left behind.
        inDoc.setIndentationLevel(0);
        addPartitionSummarySection(lunMappings, true, inDoc); //Used for the profile summary - summary only
        inDoc.addNewLine();
        addTopologyProfile(inDoc); //used for the the summary
        addNVSRAMHostTypeTable(inDoc);
        inDoc.addNewLine();
    }

    /**
     * Returns the one-line partition description, built through Profile.appendIndentedString at
     * indent level 0.
     */
    private String getPartitionSummaryString()
    {
        // Describes the number of defined partitions and the partition limit, if the feature is supported.
        String thePartitionSummaryString = "";
        Object[] args = new Object[2];
        StringBuffer sbDescription = new StringBuffer("");

        // isGlobal checks the same feature view index. When the view is absent or unsupported, the
        // disabled message is used in place of the counts.
        FeatureView fView = m_Facade.getStorageArrayInfo().getFeatureView(3);

        if ((null != fView) && (fView.isSupported()))
        {
            // Both values are passed as strings; for example, 2 defined with a limit of 8 gives
            // args {"2","8"} for the PROFILE_PARTITIONS pattern.
            args[0] = Integer.toString(fView.getNumberOfDefinedElements());
            args[1] = Integer.toString(fView.getCurrentLimit());

            Profile.appendIndentedString(sbDescription, Resource.getString("PROFILE_PARTITIONS"), args, 0);
        }
        else
        {
            Profile.appendIndentedString(sbDescription, Resource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
        }
        thePartitionSummaryString = sbDescription.toString();
        return thePartitionSummaryString;
    }

    /**
     * Writes the partition description, then an indented table of the given mappings with one row
     * per mapping, sorted by their description strings. When inIncludeAll is true, a null array is
     * replaced by the array's complete mapping list. An empty array produces only the description
     * prefixed by the NO_CAPITAL text and no table.
     */
    void addPartitionSummarySection(LunMappingInfo[] inLunMappings,
                                    boolean inIncludeAll,
                                    DocumentWrapper inDocument)
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        Vector sortedLunMappings = new Vector();

        if (inIncludeAll && (inLunMappings == null))
        {
            inLunMappings = storageArrayInfo.getLunMappingInfos();
        }

        if (inLunMappings.length == 0)
        {
            inDocument.addText(Resource.getString("NO_CAPITAL"));
            inDocument.addText(" ");
            inDocument.addText(getPartitionSummaryString());
            inDocument.addNewLine();
            return;
        }

        //adding the description text before the table now
        inDocument.addText(getPartitionSummaryString());
        inDocument.addNewLine();

        // Insertion sort into sortedLunMappings: each mapping goes in front of the first element
        // it compares below, or at the end. For example, with sorted keys A and C, inserting B
        // compares greater than A and less than C, so it lands at index 1; a second A never
        // compares below A, so it lands after it.
        for (int i = 0; i < inLunMappings.length; i++)
        {
            int j;

            for (j = 0; j < sortedLunMappings.size(); j++)
            {
                if (compareLunMappings(inLunMappings[i],
                        (LunMappingInfo) sortedLunMappings.elementAt(j)) < EQUALS)
                {
                    sortedLunMappings.insertElementAt(inLunMappings[i], j);

                    break;
                }
            }
            // j equals the size only when the inner loop ran to the end without breaking, which
            // means no larger element was found.
            if (j == sortedLunMappings.size())
            {
                sortedLunMappings.addElement(inLunMappings[i]);
            }
        }

        // Row 0 holds the headers, so the table is one row longer than the mapping count. Its
        // width is the header count, 7 or 8 depending on the PI flag, and each data row has the
        // same count because both lists add the PI column under the same flag.
        List tempList = getLunMappingSummaryTableHeaders();
        DocumentTableCell[][] tableContents
                = new DocumentTableCell[sortedLunMappings.size() + 1][tempList.size()];
        // toArray fills the existing row 0 in place because the list size equals the row length.
        tempList.toArray(tableContents[0]);
        for (int i = 0; i < sortedLunMappings.size(); i++)
        {
            tempList = getLunMappingSummaryTableRow(
                    (LunMappingInfo) sortedLunMappings.elementAt(i));
            for (int j = 0; j < tempList.size(); j++)
            {
                tableContents[i + 1][j] = new DocumentTableCell((String) tempList.get(j));
            }
        }

        // The first five widths come from SUMMARY_TABLE_WIDTHS; the remaining columns (PI,
        // capacity, type) take SUMMARY_COLUMN_WIDTH.
        int[] columnWidths = new int[tableContents[0].length];

        int i = 0;
        for (int j = 0; j < SUMMARY_TABLE_WIDTHS.length; j++, i++)
        {
            columnWidths[i] = SUMMARY_TABLE_WIDTHS[j];
        }
        for (; i < columnWidths.length; i++)
        {
            columnWidths[i] = SUMMARY_COLUMN_WIDTH;
        }

        // The indent and unindent bracket only the table, leaving the description line at the
        // outer level.
        inDocument.indent();
        inDocument.addTable(null, tableContents, columnWidths);
        inDocument.unindent();
    }

    /**
     * Header order must match the value order in getLunMappingSummaryTableRow, including the
     * optional PI column between status and capacity.
     */
    private List<DocumentTableCell> getLunMappingSummaryTableHeaders()
    {
        List<DocumentTableCell> tempList = new ArrayList<DocumentTableCell>();
        tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"))); // Volume name
        tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"))); // LUN
        tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_3"))); // CTL
        tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"))); // ASSIGNMENT
        tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"))); // VOLUME STATUS

        if (m_ShowProtectionInformation)
        {
            tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_6"))); //PI CAPABLE
        }

        tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_7"))); // CAPACITY
        tempList.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_8"))); // TYPE
        return tempList;
    }

    /**
     * Builds the string cells for one mapping: name, LUN, controller, assignment, status, optional
     * PI, capacity and mapped type. The switch on mapping type fills the per-kind values. Kinds it
     * does not handle keep empty strings and a capacity of -1.
     */
    private List<String> getLunMappingSummaryTableRow(LunMappingInfo inLunMapping)
    {
        List<String> tempList = new ArrayList<String>();
        String name = "";
        String status = "";
        String statusSuffix = "";
        String controller = "";
        String defAssignment = "";
        // -1 marks "no capacity". It stays -1 for mapping types 0 and 2 and the default branch,
        // and is rendered as an empty cell.
        long capacity = -1;
        String volumeName = "";
        VolumeInterface volumeInfo = null;

        switch (inLunMapping.getMappingType())
        {
            // Type 0 is shown with the ghost-volume label and has no controller, status or
            // capacity.
            case 0:
                volumeName = Resource.getString("GHOST_VOLUME");
                volumeInfo = inLunMapping.getGhostVolumeInfo();
                break;
            case 1:
            {
                VolumeInfo volumeAttempt1 = inLunMapping.getVolumeInfo();
                volumeInfo = inLunMapping.getVolumeInfo();
                volumeName = volumeAttempt1.getUserAssignedLabel();
                controller = volumeAttempt1.getCurrentManagerInfo().getControllerSlotName();
                status = VolumeProfile.getVolumeStatusName(volumeAttempt1);

                // The action name is appended in parentheses only when it is non-empty; for
                // example, status S with action name A becomes "S (A)".
                statusSuffix = SamUtilities.actionPerformedName(volumeAttempt1.getAction().getValue());

                if (statusSuffix != null && statusSuffix.length() > 0)
                {
                    status = status + " (" + statusSuffix + ")";
                }
                capacity = volumeAttempt1.getCapacity();
                break;
            }
            // Type 2 uses the access-volume label and always reports the OPTIMAL status, with no
            // capacity.
            case 2:
                volumeName = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                volumeInfo = inLunMapping.getAccessVolumeInfo();

                // Redundancy mode value 2 lists only controller slot 1. Any other mode lists slots
                // 1 and 2 through the PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER pattern.
                if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
                {
                    controller = ControllerInfo.getControllerSlotName(1);
                }
                else
                {
                    controller = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"),
                            new Object[]{ControllerInfo.getControllerSlotName(1),
                                    ControllerInfo.getControllerSlotName(2)});
                }
                status = Resource.getString("OPTIMAL");
                break;
            case 3:
                SnapshotVolumeInfo snapshotVolume = inLunMapping.getSnapshotVolumeInfo();
                volumeInfo = inLunMapping.getSnapshotVolumeInfo();
                volumeName = snapshotVolume.getUserAssignedLabel();
                controller = snapshotVolume.getCurrentManagerInfo().getControllerSlotName();

                // Status and action come from the base volume, and only when that base is a
                // VolumeInfo; otherwise status stays empty. Capacity is the snapshot's extent size
                // in either case.
                if (JALUtil.isVolumeInfo(snapshotVolume.getBaseVolumeInfo()))
                {
                    VolumeInfo baseVolume = (VolumeInfo) snapshotVolume.getBaseVolumeInfo();

                    status = VolumeProfile.getVolumeStatusName(baseVolume);

                    statusSuffix = SamUtilities.actionPerformedName(baseVolume.getAction().getValue());

                    if (statusSuffix != null && statusSuffix.length() > 0)
                    {
                        status = status + " (" + statusSuffix + ")";
                    }
                }
                capacity = snapshotVolume.getExtentSize();
                break;
            case 4:
                PITViewInfo pitView = inLunMapping.getPiTViewInfo();
                volumeInfo = inLunMapping.getPiTViewInfo();
                volumeName = pitView.getUserAssignedLabel();
                controller = pitView.getCurrentManagerInfo().getControllerSlotName();

                // Status text comes from the PIT view itself but is set only when its base is a
                // VolumeInfo; the action suffix is taken from that base volume.
                if (JALUtil.isVolumeInfo(pitView.getBaseVolumeInfo()))
                {
                    VolumeInfo baseVolume = pitView.getBaseVolumeInfo();
                    status = pitView.getStatusString();

                    statusSuffix = SamUtilities.actionPerformedName(baseVolume.getAction().getValue());

                    if (statusSuffix != null && statusSuffix.length() > 0)
                    {
                        status = status + " (" + statusSuffix + ")";
                    }
                }
                capacity = 0; // capacity comes from the base PIT, if any
                if (null != pitView.getBasePITInfo())
                {
                    capacity = pitView.getBasePITInfo().getPitCapacity();
                }
                break;
            default:
                break;
        }
        tempList.add(volumeName);
        tempList.add(Integer.toString(inLunMapping.getLun()));
        tempList.add(controller);

        // For the assignment cell, a null topology element means the default group, and a group or
        // host element is prefixed with its label resource. Any other element leaves the cell
        // empty.
        TopologyElement te = inLunMapping.getTopologyElement();
        if (te == null)
        {
            defAssignment = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
        }
        else if (te instanceof ClusterInfo)
        {
            defAssignment = Resource.getString("PROFILE_LUN_MAPPING_GROUP") +
                    " " + ((ClusterInfo) te).getClusterLabel(); //Host Groups
        }
        else if (te instanceof HostInfo)
        {
            defAssignment = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") +
                    " " + ((HostInfo) te).getHostLabel(); //Hosts
        }
        tempList.add(defAssignment);
        tempList.add(status);

        // The protection value is shown as Yes when above 0, N/A at -1, and No otherwise (0 or
        // below -1).
        if (m_ShowProtectionInformation)
        {
            String protectionCapable = "";
            ProtectionType type = volumeInfo.getProtectionType();

            if (type.getValue() > 0)
            {
                protectionCapable = Resource.getString("YES_STRING");
            }
            else if (type.getValue() == -1)
            {
                protectionCapable = Resource.getString("NA_STRING");
            }
            else
            {
                protectionCapable = Resource.getString("NO_STRING");
            }
            tempList.add(protectionCapable);
        }

        if (capacity == -1)
        {
            tempList.add("");
        }
        else
        {
            // Capacity formats the raw value. Type 4 starts at 0, so a PIT view without a base PIT
            // shows zero capacity rather than a blank.
            Capacity outCapacity = new Capacity(capacity);
            tempList.add(outCapacity.toString());
        }
        tempList.add(MappingUtil.getMappedVolumeType(inLunMapping));
        return tempList;
    }

    // Create the Topology Profile Table.
    void addTopologyProfile(DocumentWrapper inDoc)
    {
        // getTopologyData returns rows already ordered and indented. Each String triple becomes
        // two cells by joining indent and label.
        Vector inTopologyData = getTopologyData();

        DocumentTableCell[][] tableContents = new DocumentTableCell[inTopologyData.size()][TOPOLOGY_TABLE_COLUMNS];

        for (int i = 0; i < inTopologyData.size(); i++)
        {
            String[] row = (String[]) inTopologyData.get(i);
            tableContents[i][0] = new DocumentTableCell(row[0] + row[1]);
            tableContents[i][1] = new DocumentTableCell(row[2]);
        }
        inDoc.addTable(tableContents, TOPOLOGY_TABLE_WIDTHS);
        inDoc.addNewLine();
    }

    /**
     * Packs one topology row as indent, label and value. Every row consumer reads exactly these
     * three slots.
     */
    private static String[] makeTriple(String inFirst, String inSecond, String inThird)
    {
        String[] temp = new String[3];
        temp[0] = inFirst;
        temp[1] = inSecond;
        temp[2] = inThird;
        return temp;
    }

    // This puts together the Profile Topology Table used by the Topology Profile Table
    private Vector<String[]> getTopologyData()
    {
        // Rows come out in a fixed order: the topology heading, the default group block with its
        // host type, unlabeled host ports, initiators, the default host group heading with
        // storage-array-controlled groups and ungrouped hosts at depth 4, a blank line, and
        // finally the remaining groups and ungrouped hosts at depth 3.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        ClusterInfo[] clusters = storageArrayInfo.getClusterInfos();
        HostInfo[] hosts = storageArrayInfo.getHostInfos();
        SCSIInitiatorPortId[] nonClustered = null;
        String allowed = null;
        String hostType = null;

        List<String[]> toplologyProfileRows = new Vector<String[]>();

        toplologyProfileRows.add(makeTriple(BLANKSPACE[1], Resource.getString("PROFILE_TOPOLOGY"), " "));
        toplologyProfileRows.add(BLANKLINE);

        try
        {
            // A failed query is only logged. nonClustered stays null, the unlabeled host port rows
            // are skipped, and the rest of the table still renders.
            nonClustered = m_Facade.getUnlabeledHostPortIDs();
        }
        catch (ManagementOperationFailedException mofe)
        {
            Trace.getComponent(8)
                    .println(Level.SEVERE, "PartitionProfile - getUnlabeledHostPortIDs caused ManagementOperationFailedException: "
                            + mofe.getJALReturnCode().getValue()); // Do not localize
        }

        toplologyProfileRows.add(makeTriple(BLANKSPACE[2], Resource.getString("PROFILE_DEFAULT_CLUSTER"), " "));

        // A missing default host value or a null type name both leave a single space, so the value
        // cell is never null.
        if (storageArrayInfo.getDefaultHostValue() != null)
        {
            hostType = storageArrayInfo.getDefaultHostValue().getHostTypeName();
        }
        if (hostType == null)
        {
            hostType = " ";
        }
        toplologyProfileRows.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), hostType));

        if (nonClustered != null && nonClustered.length > 0)
        {
            for (int i = 0; i < nonClustered.length; i++)
            {
                toplologyProfileRows.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_HOSTPORT"),
                        SamUtilities.getHostPortLabel(nonClustered[i])));
            }
            toplologyProfileRows.add(BLANKLINE);
        }
        // If there are initiators, list them
        InitiatorInfo[] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        // Unlike the port list, a non-null but empty initiator array still adds a trailing blank
        // line.
        if (initiators != null)
        {
            for (int i = 0; i < initiators.length; i++)
            {
                toplologyProfileRows.add(makeTriple(BLANKSPACE[3], Resource.getString("ISCSI_INITIATOR"),
                        initiators[i].getNodeNameAsString()));
            }
            toplologyProfileRows.add(BLANKLINE);
        }
        toplologyProfileRows.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFUALT_HOST_GROUP"), " "));

        // Storage-array-controlled groups sit one level deeper (4), under the default host group
        // heading. Hosts that belong to a group are listed by addClusterProfile, so only ungrouped
        // hosts are added here.
        for (int i = 0; i < clusters.length; i++)
        {
            if (clusters[i].getIsSAControlled())
            {
                addClusterProfile(clusters[i], 4, toplologyProfileRows);
            }
        }
        for (int i = 0; i < hosts.length; i++)
        {
            if (hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null)
            {
                addHostProfile(hosts[i], 4, toplologyProfileRows);
            }
        }
        toplologyProfileRows.add(BLANKLINE);
        // Other groups and ungrouped hosts appear at depth 3, level with the default group
        // entries.
        for (int i = 0; i < clusters.length; i++)
        {
            if (!clusters[i].getIsSAControlled())
            {
                addClusterProfile(clusters[i], 3, toplologyProfileRows);
            }
        }
        for (int i = 0; i < hosts.length; i++)
        {
            if (!hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null)
            {
                addHostProfile(hosts[i], 3, toplologyProfileRows);
            }
        }

        // The cast holds because the list was created as a Vector.
        return (Vector<String[]>) toplologyProfileRows;
    }

    /*
      Decides whether we should show a host as Global
      */
    public static boolean isGlobal(StorageArrayFacade inFacade, HostInfo inHost)
    {
        // True when the host is storage-array controlled and fewer than two partitions are
        // defined, or when the partition feature view exists but is disabled. For example, an
        // SA-controlled host with one defined partition is global even if the feature is enabled.
        boolean global = false;
        if ((inHost.getIsSAControlled() && inFacade.getStorageArrayInfo().getDefinedPartitionCount() < 2) ||
                (inFacade.getStorageArrayInfo().getFeatureView(3) != null &&
                        !inFacade.getStorageArrayInfo().getFeatureView(3).isEnabled()))
        {
            global = true;
        }
        return global;
    }

    /**
     * Renders the NVSRAM table into a new text wrapper and returns its text, so callers can get
     * the table without a document of their own.
     */
    String getNVSRAMHostTypeTable()
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();
        addNVSRAMHostTypeTable(doc);
        return doc.getContents().toString();
    }

    // This is the top-level document method to render the NVSRAM Host Type Table
    void addNVSRAMHostTypeTable(DocumentWrapper inDocument)
    {
        // Index of the default host port type. The matching row gets the
        // PROFILE_DEFAULT_HOSTTYPE_INDEX marker appended.
        int defaultHostPortIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
        String defaultHostType = "";
        HostValuesIndex[] hostTypeList = m_Facade.getStorageArrayInfo().getHostValuesIndexes();
        String indexText;

        inDocument.indent();

        inDocument.addTextLine(Resource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));

        // Unused indexes are listed as one formatted line before the table, and only when there is
        // at least one.
        Integer[] unusedIndex = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();
        if (unusedIndex != null && unusedIndex.length > 0)
        {
            inDocument.addNewLine();
            String tempFormatString = SamUtilities.getNumberString(unusedIndex);
            inDocument.addTextLine(MessageFormat.format(Resource.getString("PROFILE_HOSTTYPE_UNUSED"), tempFormatString));
        }

        DocumentTableCell[] tableHeaders = getNVSRAMTableHeaders();
        // One row per host values entry, in array order; the header row is passed separately to
        // addTable.
        DocumentTableCell[][] tableContents = new DocumentTableCell[hostTypeList.length][NVSRAM_TABLE_COLUMNS];

        String[] row;

        for (int i = 0; i < hostTypeList.length; i++)
        {
            // For example, with default index 2, entry 2 reads "2 " followed by the marker text,
            // while entry 3 reads just "3".
            if (hostTypeList[i].getIndex() != defaultHostPortIndex)
            {
                indexText = Integer.toString(hostTypeList[i].getIndex()); // Do not localize
            }
            else
            {
                // This is the one for the host ports associated with the Default Host type
                // Label this one so the customers know who it is.
                indexText = "" + (hostTypeList[i].getIndex())
                        + " "
                        + Resource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");
            }

            row = getNVSRAMSummaryTableRow(hostTypeList[i].getHostTypeName(),
                    hostTypeList[i].getHostSpecificValues(), indexText);
            for (int j = 0; j < NVSRAM_TABLE_COLUMNS; j++)
            {
                tableContents[i][j] = new DocumentTableCell(row[j]);
            }
        }
        inDocument.addNewLine();
        inDocument.addTable(tableHeaders, tableContents, NVSRAM_TABLE_WIDTHS);
        // Balances the indent at the start of the method, so later sections start at the caller's
        // level.
        inDocument.unindent();
    }

    private DocumentTableCell[] getNVSRAMTableHeaders()
    {
        DocumentTableCell[] tableHeaders = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];

        tableHeaders[0] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1")); // Host Type
        tableHeaders[1] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2")); // Auto Volume Transfer
        tableHeaders[2] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3")); // Host Type Index
        return tableHeaders;
    }

    /**
     * Auto volume transfer defaults to Disabled and becomes Enabled only when host-specific values
     * exist and report auto LUN transfer. The host type name is trimmed; a blank result is logged
     * at SEVERE but still placed in the row as an empty string.
     */
    private String[] getNVSRAMSummaryTableRow(String inHostTypeName,
                                              HostSpecificValues inHostSpecificValues,
                                              String inHostLUNString)
    {
        String[] currentRow = new String[3];
        currentRow[0] = inHostTypeName.trim();
        currentRow[1] = Resource.getString("DISABLED");
        currentRow[2] = inHostLUNString;

        if (currentRow[0].toString().length() == 0)
        {
            currentRow[0] = "";
            Trace.getComponent(8)
                    .println(Level.SEVERE, "PartitionProfile: Setting host type name to empty string as a blank host type is " +
                            "specified by the port type.  Host index = " + inHostLUNString);
        }

        if (inHostSpecificValues != null && inHostSpecificValues.getAutoLUNTransfer())
        {
            currentRow[1] = Resource.getString("ENABLED");
        }

        return currentRow;
    }

    /**
     * Emits a group heading at the given depth, then its PI row and its member hosts one level
     * deeper, framed by blank lines. Membership is an identity comparison against the ClusterInfo
     * object passed in.
     */
    private void addClusterProfile(ClusterInfo cluster, int depth, List<String[]> data)
    {
        HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();

        data.add(makeTriple(BLANKSPACE[depth], Resource.getString("PROFILE_CLUSTER_TOPLEVEL"),
                cluster.getClusterLabel()));

        depth++;

        //Add the protection capable section
        addPICapability(depth, data, cluster.getProtectionInformationCapableAccessMethod());

        data.add(BLANKLINE);
        for (int i = 0; i < hosts.length; i++)
        {
            if (hosts[i].getClusterInfo() == cluster)
            {
                addHostProfile(hosts[i], depth, data);
            }
        }
        data.add(BLANKLINE);
    }

    /**
     * Builds a standalone table for one host, starting at depth 0. For a grouped host, three rows
     * are appended after the host rows: a blank row, the group label and the host label. For
     * example, 6 host rows give an array of 9 rows, with the extras at indexes 6, 7 and 8.
     */
    public void buildHostProfile(HostInfo host, DocumentWrapper doc)
    {
        List<String[]> toplologyProfileRows = new Vector<String[]>();
        DocumentTableCell[][] tableContents;
        int count = 0, indexCount = 0;

        boolean isCluster = (host.getClusterInfo() != null);

        addHostProfile(host, 0, toplologyProfileRows);
        if (isCluster)
        {
            tableContents = new DocumentTableCell[toplologyProfileRows.size() + 3][TOPOLOGY_TABLE_COLUMNS];
        }
        else
        {
            tableContents = new DocumentTableCell[toplologyProfileRows.size()][TOPOLOGY_TABLE_COLUMNS];
        }
        for (int i = 0; i < toplologyProfileRows.size(); i++)
        {
            String[] row = (String[]) toplologyProfileRows.get(i);
            tableContents[i][0] = new DocumentTableCell(row[0] + row[1]);
            tableContents[i][1] = new DocumentTableCell(row[2]);
            count++;
        }
        if (isCluster)
        {
            // count equals the number of host rows here, so count + indexCount walks through the
            // three reserved rows.
            tableContents[count + indexCount][0] = new DocumentTableCell();
            tableContents[count + indexCount][1] = new DocumentTableCell();
            indexCount++;
            tableContents[count + indexCount][0] = new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_HOST_GROUP"));
            tableContents[count + indexCount][1] = new DocumentTableCell(host.getClusterInfo().getClusterLabel());
            indexCount++;
            tableContents[count + indexCount][0] = new DocumentTableCell("   " + Resource.getString("PROFILE_ASSOCIATED_HOSTS"));
            tableContents[count + indexCount][1] = new DocumentTableCell(host.getHostLabel());
            indexCount++;
        }
        doc.addTable(tableContents, TOPOLOGY_TABLE_WIDTHS);
    }

    /**
     * Appends the rows for one host: its heading at depth, then at depth+1 the host type, one
     * block per present I/O interface kind with its ports one level deeper, the iSCSI initiator
     * details, and the PI row. Each interface heading is written at most once per host because its
     * search stops at the first matching port.
     */
    public void addHostProfile(HostInfo host, int depth, List<String[]> data)
    {
        String hostType = null;
        String hostTypeIndex = null;
        InitiatorInfo initiator = null; //may not have an initiator
        String chapSecretPresent = "";
        HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
        InitiatorInfo[] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();

        data.add(makeTriple(BLANKSPACE[depth], Resource.getString("PROFILE_HOST"), host.getHostLabel()));
        depth++;

        //find initiator for a given host
        for (int i = 0; i < initiators.length; i++)
        {
            if (Arrays.equals(initiators[i].getHostRef().getRefToken(), host.getHostRef().getRefToken()))
            {
                initiator = initiators[i];
            }
        }

        // The host type is resolved only when the host is found by identity in the array's host
        // list; otherwise both label and value stay null in this row. A missing display entry
        // shows NOT_AVAILABLE.
        for (int i = 0; i < hosts.length; i++)
        {
            if (hosts[i] == host)
            {
                HostValuesIndex valueIndex =
                        m_Facade.getStorageArrayInfo().getHostValuesByIndexForDisplay(host.getHostTypeIndex());
                if (null != valueIndex)
                {
                    hostType = valueIndex.getHostTypeName();
                }
                else
                {
                    hostType = Resource.getString("NOT_AVAILABLE");
                }

                hostTypeIndex = Resource.getString("PROFILE_HOSTPORT_TYPE");
            }
        }

        data.add(makeTriple(BLANKSPACE[depth], hostTypeIndex, hostType));

        // use the IoInterfaceType of each host port to display 'Host Interface Type' as FC, IB or SAS accordingly
        if (m_Facade.getStorageArrayInfo().hasFCHostIoInterfaces())
        {
            // Interface type 2 is paired with the FC label. The heading is added only if this host
            // owns at least one such port, but addHostPortProfileData is called either way and
            // adds nothing when no port matches.
            for (int i = 0; i < hostPorts.length; i++)
            {
                if ((hostPorts[i].getPortId().getIoInterfaceType().getValue() == 2)
                        && (hostPorts[i].getHostInfo() == host))
                {
                    data.add(makeTriple(BLANKSPACE[depth], Resource.getString("IO_HOST_INTERFACE_TYPE"),
                            Resource.getString("FC_HOST_INTERFACE")));
                    break;
                }
            }
            addHostPortProfileData(data, hostPorts, host, depth,
                    2);
        }
        if (m_Facade.getStorageArrayInfo().hasIBHostIoInterfaces())
        {
            // Same pattern for interface type 6 with the IB label.
            for (int i = 0; i < hostPorts.length; i++)
            {
                if ((hostPorts[i].getPortId().getIoInterfaceType().getValue() == 6)
                        && (hostPorts[i].getHostInfo() == host))
                {
                    data.add(makeTriple(BLANKSPACE[depth], Resource.getString("IO_HOST_INTERFACE_TYPE"),
                            Resource.getString("IB_HOST_INTERFACE")));
                    break;
                }
            }
            addHostPortProfileData(data, hostPorts, host, depth,
                    6);
        }
        if (m_Facade.getStorageArrayInfo().hasSASHostIoInterfaces())
        {
            // Same pattern for interface type 4 with the SAS label.
            for (int i = 0; i < hostPorts.length; i++)
            {
                if ((hostPorts[i].getPortId().getIoInterfaceType().getValue() == 4)
                        && (hostPorts[i].getHostInfo() == host))
                {
                    data.add(makeTriple(BLANKSPACE[depth],
                            Resource.getString("IO_HOST_INTERFACE_TYPE"),
                            Resource.getString("CONTROLLER_HOST_IF_SAS")));
                    break;
                }
            }
            addHostPortProfileData(data, hostPorts, host, depth,
                    4);
        }
        // Display the iSCSI host port definitions only if the iSCSI host interface type is present.
        if (m_Facade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
        {
            // The first pass only checks whether the host has any initiator, so the iSCSI heading
            // is printed once; the second pass writes each initiator's rows.
            for (int i = 0; i < initiators.length; i++)
            {
                if (initiators[i].getHostInfo() == host)
                {
                    data.add(makeTriple(BLANKSPACE[depth], Resource.getString("IO_HOST_INTERFACE_TYPE"),
                            Resource.getString("ISCSI_HOST_INTERFACE")));
                    break;
                }
            }
            for (int i = 0; i < initiators.length; i++)
            {
                if (initiators[i].getHostInfo() == host)
                {
                    data.add(makeTriple(BLANKSPACE[depth + 1], Resource.getString("ISCSI_INITIATOR"),
                            initiators[i].getNodeNameAsString())); // name
                    //put in the Alias of the iSCSI Host Port if it is present
                    if (initiators[i].getAliasAsString().length() != 0)
                    {
                        data.add(makeTriple(BLANKSPACE[depth + 1], Resource.getString("PROFILE_HOSTPORT_ALIAS"),
                                initiators[i].getAliasAsString())); // alias
                    }
                    else
                    {
                        // An empty alias is written as the NONE text, so the value cell is never
                        // blank.
                        data.add(makeTriple(BLANKSPACE[depth + 1], Resource.getString("PROFILE_HOSTPORT_ALIAS"),
                                Resource.getString("NONE")));
                    }
                    // display the iSCSI Initiator Information on the profile.
                    initiator = initiators[i];
                    if (initiator != null)
                    {

                        data.add(makeTriple(BLANKSPACE[depth + 1], Resource.getString("ISCSI_LABEL"),
                                initiator.getLabelAsString()));

                        // The CHAP row shows NONE unless at least one configured auth method
                        // carries a non-empty secret. Only presence is reported; the secret bytes
                        // are never written.
                        chapSecretPresent = Resource.getString("NONE");
                        // check for multiple chap secrets here
                        if (initiator.getConfiguredAuthMethods().getAuthMethodData() != null && initiator.getConfiguredAuthMethods().getAuthMethodData().length > 0)
                        {
                            AuthMethodTypeData[] authData = initiator.getConfiguredAuthMethods().getAuthMethodData();

                            for (int i2 = 0; i2 < authData.length; i2++)
                            {
                                // if any of the secrets are present
                                if (authData[i2].getChapSecret() != null && authData[i2].getChapSecret().length > 0)
                                {
                                    chapSecretPresent = Resource.getString("ISCSI_CHAP_SECRET_YES");
                                }
                            }
                        }

                        data.add(makeTriple(BLANKSPACE[depth + 1], Resource.getString("ISCSI_CHAP_SECRET"),
                                chapSecretPresent));
                    }
                }
            }
        }

       //Add the protection Information Capable Section
       addPICapability(depth, data, host.getProtectionInformationCapableAccessMethod());
    }

    /**
     * Lists identifier and alias rows at depth+1 for each port of the given interface type owned
     * by hostInfo, compared by identity; for example, two matching ports yield four rows.
     */
    private void addHostPortProfileData(List<String[]> list, HostPortInfo[] hostPorts, HostInfo hostInfo, int depth, int type)
    {
        for (int i = 0; i < hostPorts.length; i++)
        {
            if (hostPorts[i].getPortId().getIoInterfaceType().getValue() == type
                    && hostPorts[i].getHostInfo() == hostInfo)
            {
                String id = hostPorts[i].getHostPortIdentifier();
                list.add(makeTriple(BLANKSPACE[depth + 1], Resource.getString("PROFILE_HOSTPORT_ID"), id));
                list.add(makeTriple(BLANKSPACE[depth + 1], Resource.getString("PROFILE_HOSTPORT_ALIAS"),
                        hostPorts[i].getHostPortLabel()));
            }
        }
    }

    /**
     * Adds a Yes/No data assurance row at inDepth only when the PI flag is set; otherwise the list
     * is left unchanged.
     */
    private void addPICapability(int inDepth, List<String[]> inList, boolean inCapable)
    {
        String pic = "";

        if (m_ShowProtectionInformation)
        {
            if (inCapable)
            {
                pic = Resource.getString("YES_STRING");
            }
            else
            {
                pic = Resource.getString("NO_STRING");
            }
            inList.add(makeTriple(BLANKSPACE[inDepth], Resource.getString("DATA_ASSURANCE_CAPABLE"), pic));
        }
    }

    /**
     * Orders by String.compareTo on the two description strings. A result of 0 is reported as
     * GREATER_THAN, so this never returns 0 and equal keys keep their input order in the insertion
     * sort.
     */
    private int compareLunMappings(LunMappingInfo inLunMapping,
                                   LunMappingInfo inOtherLunMapping)
    {
        int result = buildPartitionProfileFor(inLunMapping).compareTo(
                buildPartitionProfileFor(inOtherLunMapping));

        if (result == EQUALS)
        {
            result = GREATER_THAN;
        }
        return result;
    }

    /**
     * Builds the sort key for a mapping from the formatted volume description, the LUN and the
     * assignment label, through Profile.appendIndentedString at indent level 2. A topology element
     * that is neither null, a group nor a host adds nothing and yields an empty key.
     */
    private String buildPartitionProfileFor(LunMappingInfo inLunMapping)
    {
        Object[] args = new Object[3];
        String formatString = "";
        StringBuffer sbDescription = new StringBuffer("");

        switch (inLunMapping.getMappingType())
        {
            case 0:
                args[0] = Resource.getString("GHOST_VOLUME");
                break;
            case 1:
                args[0] = inLunMapping.getVolumeInfo().getUserAssignedLabel();
                // args[0] first holds the bare label, then is replaced by the formatted
                // PROFILE_LUN_MAPPING_VOLUME text built from it.
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
            case 2:
                args[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                break;
            case 3:
                args[0] = inLunMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
            case 4:
                args[0] = inLunMapping.getPiTViewInfo().getUserAssignedLabel();
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
            default:
                args[0] = "";
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
        }

        // The LUN as a string, for example "5", placed as the second pattern argument.
        args[1] = Integer.toString(inLunMapping.getLun());
        TopologyElement te = inLunMapping.getTopologyElement();

        if (te == null)
        {
            formatString = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER");
            // The default-group pattern gets no third argument, so args[2] is cleared.
            args[2] = null;
            Profile.appendIndentedString(sbDescription, formatString, args, 2);
        }
        else if (te instanceof ClusterInfo)
        {
            formatString = Resource.getString("PROFILE_LUN_MAPPING_CLUSTER");
            args[2] = ((ClusterInfo) te).getClusterLabel();
            Profile.appendIndentedString(sbDescription, formatString, args, 2);
        }
        else if (te instanceof HostInfo)
        {
            formatString = Resource.getString("PROFILE_LUN_MAPPING_HOST");
            args[2] = ((HostInfo) te).getHostLabel();
            Profile.appendIndentedString(sbDescription, formatString, args, 2);
        }
        return sbDescription.toString();
    }
}
