/*
 * Builds the storage-partitioning part of an array profile from the facade's StorageArrayInfo: a
 * sorted LUN mapping summary table, a topology tree of host groups, hosts, host ports and
 * initiators, and a host type table. addPartitionSection runs the three parts in that order
 * against one DocumentWrapper. Topology rows are first gathered as triples of indent prefix, label
 * and value, then flattened into two-column tables. The m_ShowProtectionInformation flag, set once
 * in the constructor, decides whether the summary table gets a protection column and whether host
 * and cluster entries get a data assurance row.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.HostSpecificValues;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.InitiatorNodeName;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class PartitionProfile
{
  /**
   * Trace channel for topology lookup failures and for initiator protocol classification warnings.
   */
  private static final TraceComponent TRACE = Trace.getComponent(56);

  /**
   * Only compareLunMappings uses these: a tie (EQUALS) is turned into GREATER_THAN, so the
   * comparator never returns zero.
   */
  private static final int EQUALS = 0;
  private static final int GREATER_THAN = 1;

  /**
   * Covers only the first five summary columns; any further columns (optional protection, then the
   * last two) take SUMMARY_COLUMN_WIDTH.
   */
  private static final int[] SUMMARY_TABLE_WIDTHS = new int[] {15, 5, 10, 20, 15};
  private static final int SUMMARY_COLUMN_WIDTH = 15;
  /**
   * Topology tables have two columns: indent plus label in the first, value in the second.
   */
  private static final int TOPOLOGY_TABLE_COLUMNS = 2;
  private static final int[] TOPOLOGY_TABLE_WIDTHS = new int[] {30, 40};
  /**
   * Five columns, matching the array that getNVSRAMSummaryTableRow returns and the headers from
   * getNVSRAMTableHeaders.
   */
  private static final int NVSRAM_TABLE_COLUMNS = 5;
  private static final int[] NVSRAM_TABLE_WIDTHS = new int[] {15, 12, 20, 20, 55};
  // Empty table row; each cell holds a single space.
  private static final String[] BLANK_LINE = new String[] {" ", " ", " "};
  
  // Indentation prefixes, indexed by indent level.
  private static final String[] BLANK_SPACE = new String[] {"", "   ", "      ", "         ", "            ", "               ", "                  ", "                     "};
  /**
   * Source of all array data; each method reads getStorageArrayInfo() again rather than caching
   * it.
   */
  private StorageArrayFacade m_Facade;
  
  /** Construct a partition profile that is able to show all the partition profile data.
   * @param facade The facade for the system to report the partition profile for. */
  public PartitionProfile(StorageArrayFacade facade)
  {
    m_Facade = facade;
    // Computed once here, so later changes on the array do not change the summary columns or the
    // data assurance rows of this instance.
    m_ShowProtectionInformation = VolumeUtils.isPICriteriaMet(m_Facade.getStorageArrayInfo());
  }

  /** Add the partition section to the document.
   * @param document The document to add the section to */
  void addPartitionSection(DocumentWrapper document)
  {
    // The array's full mapping list is passed with allNeededFlag true, so the summary always
    // covers every mapping.
    LunMappingInfo[] tempMappings = m_Facade.getStorageArrayInfo().getLunMappingInfos();
    // Resets indentation so the section starts at the left margin, whatever level earlier sections
    // left behind.
    document.setIndentationLevel(0);
    addPartitionSummarySection(tempMappings, true, document);
    document.addNewLine();
    addTopologyProfile(document);
    addNVSRAMHostTypeTable(document);
    document.addNewLine();
  }

  /** Build the line that reports the partition feature usage.
   * @return The formatted partition summary line */
  private String getPartitionSummaryString()
  {
    Object[] args = new Object[2];
    StringBuffer summaryString = new StringBuffer("");
    
    // With the feature enabled, args[0] is the defined element count and args[1] the current
    // limit; for 4 defined and a limit of 32 the strings "4" and "32" fill PROFILE_PARTITIONS.
    FeatureView feature = m_Facade.getStorageArrayInfo().getFeatureView(3);
    if (null != feature && feature.isEnabled())
    {
      args[0] = Integer.toString(feature.getNumberOfDefinedElements());
      args[1] = Integer.toString(feature.getCurrentLimit());
      Profile.appendIndentedString(summaryString, Resource.getString("PROFILE_PARTITIONS"), args, 0);
    }
   else
    {
      // Used both when the feature view is absent and when it is present but not enabled.
      Profile.appendIndentedString(summaryString, Resource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
    }
    return summaryString.toString();
  }

  /** Add a table that gives summary information for each configured Lun mapping.
   * @param tempMappings Present LunMappingInfos to process.
   * @param allNeededFlag If allNeededFlag is true, include all Lun mappings in this part of the profile.
   * @param document The document to add the table to */
  void addPartitionSummarySection(LunMappingInfo[] tempMappings, boolean allNeededFlag, DocumentWrapper document)
  {
    // Produce a Lun Mapping summary table.
    StorageArrayInfo array = m_Facade.getStorageArrayInfo();
  
    // Sorted mappings to be included in the summary table.
    Vector<LunMappingInfo> mappings = new Vector<LunMappingInfo>();
    
    // Falls back to the array's mappings only when allNeededFlag is set; otherwise the caller's
    // array is used as given.
    if (tempMappings == null && allNeededFlag)
    {
      // Fall back to all Lun mappings of the array.
      tempMappings = array.getLunMappingInfos();
    }

    // With no mappings, the summary line is prefixed by NO_CAPITAL and a space and no table is
    // built.
    if (tempMappings.length == 0)
    {
      document.addText(Resource.getString("NO_CAPITAL"));
      document.addText(" ");
      document.addText(getPartitionSummaryString());
      document.addNewLine();
      return;
    }
    //  show the summary table only if there are LUN mappings
    document.addText(getPartitionSummaryString());
    document.addNewLine();
    // Insertion sort: each mapping goes before the first sorted element it compares below. Input
    // keys B1, A, B2 give [B1], then [A, B1], then [A, B1, B2]; B2 lands after B1 because ties
    // compare as greater, so equal keys keep input order.
    for (int i = 0; i < tempMappings.length; i++)
    {
      int index = 0;
      for (index = 0; index < mappings.size(); index++)
      {
        if (compareLunMappings(tempMappings[i], mappings.elementAt(index)) < 0)
        {
          // If the Lun Mapping being evaluated is less than (comes before) the Mapping being compared,
          //  then insert the Mapping being evaluated.
          mappings.insertElementAt(tempMappings[i], index);
          break;
        }
      }
      // Only reached with index equal to the size when no break happened, including the first
      // mapping into the empty vector, so each mapping is added exactly once.
      if (index == mappings.size())
      {
        // If we're at the end of the list, add the Lun Mapping, if that has not already happened.
        mappings.addElement(tempMappings[i]);
      }
    }

    // Show the summary of the global Lun Mappings
    List<DocumentTableCell> headers = this.getLunMappingSummaryTableHeaders();
    // Row 0 holds the headers and rows 1 to n the sorted mappings, hence the extra row.
    DocumentTableCell[][] table = new DocumentTableCell[mappings.size() + 1][headers.size()];
    headers.toArray(table[0]);
    for (int i = 0; i < mappings.size(); i++)
    {
      LunMappingInfo currentMapping = mappings.elementAt(i);
      List<String> rowData = getLunMappingSummaryTableRow(currentMapping);
      // The row has as many cells as there are headers, because the header method and the row
      // method both test m_ShowProtectionInformation.
      for (int column = 0; column < rowData.size(); column++)
      {
        table[i + 1][column] = new DocumentTableCell(rowData.get(column));
      }
    }
    // With the protection column there are eight headers, giving widths 15, 5, 10, 20, 15, 15, 15,
    // 15; without it, seven, and the last two get 15.
    int[] columnWidths = new int[headers.size()];
    int column = 0;
    for (int i = 0; i < SUMMARY_TABLE_WIDTHS.length; i++,column++)
    {
      columnWidths[column] = SUMMARY_TABLE_WIDTHS[i];
    }
    for ( ; column < columnWidths.length; column++)
    {
      columnWidths[column] = SUMMARY_COLUMN_WIDTH;
    }
    
    // Indents only the table; the matching unindent restores the level for the next section.
    document.indent();
    document.addTable(null, table, columnWidths);
    document.unindent();
  }

  private boolean m_ShowProtectionInformation;
  /**
   * Returns seven headers, or eight when protection information is shown, with column 6 placed
   * before columns 7 and 8.
   */
  private List<DocumentTableCell> getLunMappingSummaryTableHeaders()
  {
    List<DocumentTableCell> headers = new ArrayList<DocumentTableCell>();
    headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_1")));
    headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_2")));
    headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_3")));
    headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_4")));
    headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_5")));
    if (m_ShowProtectionInformation)
      headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_6")));
    headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_7")));
    headers.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_8")));
    return headers;
  }

  /**
   * Builds one summary row from the mapping type. Each case fills name, controller, status and
   * capacity as far as that type allows; the shared tail then adds the LUN, the accessible-by
   * text, the optional protection cell, capacity and mapped volume type.
   */
  private List<String> getLunMappingSummaryTableRow(LunMappingInfo currentMapping)
  {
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
    // Sentinel for "no capacity"; it stays -1 for ghost and access volumes and turns into an empty
    // cell further down.
    long capacity = -1;
    
    switch (currentMapping.getMappingType())
    {
      // A ghost volume supplies only a name and the interface used for the protection cell;
      // controller and status stay empty.
      case LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME:
        volumeName = Resource.getString("GHOST_VOLUME");
        volumeInterface = currentMapping.getGhostVolumeInfo();
        break;
        
      // Status is the volume status name, with any current action in parentheses appended after
      // it.
      case LunMappingInfo.MAPPING_TYPE_VOLUME:
        volume = currentMapping.getVolumeInfo();
        volumeInterface = currentMapping.getVolumeInfo();
        volumeName = volume.getUserAssignedLabel();
        controller = volume.getCurrentManagerInfo().getControllerSlotName();
        status = VolumeProfile.getVolumeStatusName(volume);
        actionName = SamUtilities.actionPerformedName(volume.getAction().getValue());
        if (actionName != null && actionName.length() > 0)
          status += " (" + actionName + ")";
        capacity = volume.getCapacity();
        break;

      case LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME:
        volumeName = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
        volumeInterface = currentMapping.getAccessVolumeInfo();
        // When the redundancy mode value is 2, only controller slot 1 is named; otherwise both
        // slots 1 and 2 are put into the PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER pattern.
        if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
        {
          controller = ControllerInfo.getControllerSlotName(1);
        }
        else
        {
          controller = MessageFormat.format(
                           Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"),
                           ControllerInfo.getControllerSlotName(1),
                           ControllerInfo.getControllerSlotName(2));
        }
        // The access volume status is always reported as optimal; it is not read from the array.
        status = Resource.getString("OPTIMAL");
        break;
        
      // A snapshot gets status and action from its base volume only when the base is a VolumeInfo;
      // otherwise status stays empty. Capacity is the snapshot's extent size.
      case LunMappingInfo.MAPPING_TYPE_SNAPSHOT:
        snapshotVolume = currentMapping.getSnapshotVolumeInfo();
        volumeInterface = currentMapping.getSnapshotVolumeInfo();
        volumeName = snapshotVolume.getUserAssignedLabel();
        controller = snapshotVolume.getCurrentManagerInfo().getControllerSlotName();
        if (JALUtil.isVolumeInfo(snapshotVolume.getBaseVolumeInfo()))
        {
          volume = (VolumeInfo)snapshotVolume.getBaseVolumeInfo();
          status = VolumeProfile.getVolumeStatusName(volume);
          actionName = SamUtilities.actionPerformedName(volume.getAction().getValue());
          if (actionName != null && actionName.length() > 0)
          status += " (" + actionName + ")";
        }
        capacity = snapshotVolume.getExtentSize();
        break;
        
      // A PIT view takes its status from the view itself, and its action text from the base volume
      // when that base is a VolumeInfo.
      case LunMappingInfo.MAPPING_TYPE_PIT_VIEW:
        viewInfo = currentMapping.getPiTViewInfo();
        volumeInterface = currentMapping.getPiTViewInfo();
        volumeName = viewInfo.getUserAssignedLabel();
        controller = viewInfo.getCurrentManagerInfo().getControllerSlotName();
        if (JALUtil.isVolumeInfo(viewInfo.getBaseVolumeInfo()))
        {
          volume = viewInfo.getBaseVolumeInfo();
          status = viewInfo.getStatusString();
          actionName = SamUtilities.actionPerformedName(volume.getAction().getValue());
          if (actionName != null && actionName.length() > 0)
          status += " (" + actionName + ")";
        }
        // Capacity defaults to 0 rather than -1, so a view with no base PIT shows a zero capacity
        // instead of a blank cell.
        capacity = 0;
        if (viewInfo.getBasePITInfo() != null)
          capacity = viewInfo.getBasePITInfo().getPitCapacity();
        break;
        
    }

    rowData.add(volumeName);
    rowData.add(Integer.toString(currentMapping.getLun()));
    rowData.add(controller);
    // A null topology element means the default cluster; otherwise a host group or host label is
    // prefixed by its resource word. Any other element type leaves the cell empty.
    TopologyElement tempElement = currentMapping.getTopologyElement();
    String accessible = "";
    if (tempElement == null)
    {
      accessible = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    } else if (tempElement instanceof ClusterInfo)
    {
      accessible = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " +
                   ((ClusterInfo)tempElement).getClusterLabel();
    } else if (tempElement instanceof HostInfo)
    {
      accessible = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " +
                   ((HostInfo)tempElement).getHostLabel();
    }
    rowData.add(accessible);
    rowData.add(status);
    // A protection type above 0 shows yes, exactly -1 shows not applicable, and 0 or any other
    // negative shows no.
    if (m_ShowProtectionInformation)
    {
      String protection = "";
      protectionType = volumeInterface.getProtectionType();
      if (protectionType.getValue() > 0)
      {
        protection = Resource.getString("YES_STRING");
      } else if (protectionType.getValue() == -1)
      {
        protection = Resource.getString("NA_STRING");
      } else
      {
        protection = Resource.getString("NO_STRING");
      }
      rowData.add(protection);
    }
    // Only the -1 sentinel gives a blank cell; 0, as for a PIT view without a base PIT, is
    // formatted as a capacity.
    if (capacity == -1)
      rowData.add("");
    else
      rowData.add(new Capacity(capacity).toString());
    rowData.add(MappingUtil.getMappedVolumeType(currentMapping));
    return rowData;
  }

  /** Add the topology section, which describes the default host and cluster for a partition.
   * @param document The document to add the topology section to */
  void addTopologyProfile(DocumentWrapper document)
  {
    // Turns the topology triples into a two-column table with no header row, followed by one blank
    // line.
    Vector<String[]> triples = getTopologyData();
    DocumentTableCell[][] table = new DocumentTableCell[triples.size()][TOPOLOGY_TABLE_COLUMNS];
    for (int i = 0; i < triples.size(); i++)
    {
      String[] triple = triples.get(i);
      // Joining the indent prefix with the label keeps the tree indentation inside the first
      // column; the value column is never indented.
      table[i][0] = new DocumentTableCell(triple[0] + triple[1]);
      table[i][1] = new DocumentTableCell(triple[2]);
    }
    document.addTable(table, TOPOLOGY_TABLE_WIDTHS);
    document.addNewLine();
  }

  /**
   * Positions 0, 1 and 2 hold the indent prefix, the label and the value; every topology and host
   * row uses this layout.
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
   * Collects the topology rows in order: title, default cluster, default host port type,
   * unassociated host ports, unassociated initiators, then the default host group with its
   * members, then the remaining host groups and hosts.
   */
  private Vector<String[]> getTopologyData()
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    ClusterInfo[] clusters = saInfo.getClusterInfos();
    HostInfo[] hosts = saInfo.getHostInfos();

    SCSIInitiatorPortId[] undefinedHostPorts = null;
    InitiatorNodeName[]   undefinedInitiators = null;
    String defaultType = null;
    
    String noValue = " "; // A space rather than an empty string fills cells without a value.
    Vector<String[]> topologyData = new Vector<String[]>();
   
    topologyData.add(makeTriple(BLANK_SPACE[1], Resource.getString("PROFILE_TOPOLOGY"), noValue));
    topologyData.add(BLANK_LINE);
    
    try
    {
      // A failed lookup is only traced; the array stays null and the unassociated host port block
      // below is skipped.
      undefinedHostPorts = m_Facade.getUnlabeledHostPortIDs();
    }
    catch(ManagementOperationFailedException managementOperationFailedException) {
      TRACE.println(Level.SEVERE, "getUnlabeledHostPortIDs return code: {0}", managementOperationFailedException.getJALReturnCode().getValue());
    }
    
    try
    {
      undefinedInitiators = m_Facade.getUnconfiguredInitiators();
    }
    catch(ManagementOperationFailedException e)
    {
      TRACE.printStackTrace(Level.INFO, e);
      TRACE.println(Level.SEVERE, "Cannot get unconfigured initiators.");
    }
    topologyData.add(makeTriple(BLANK_SPACE[2],Resource.getString("PROFILE_DEFAULT_CLUSTER"), noValue));
    // A missing default host value, or a null type name, leaves a single space so the value cell
    // is never null.
    if (saInfo.getDefaultHostValue() != null)
      defaultType = saInfo.getDefaultHostValue().getHostTypeName();
    if (defaultType == null)
      defaultType = " ";
    topologyData.add(makeTriple(BLANK_SPACE[3],  Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), defaultType));

    // Each unlabeled port gets a row at level 4 under the level 3 heading, followed by a blank
    // row.
    if ((undefinedHostPorts != null) && (undefinedHostPorts.length > 0))
    {
      topologyData.add(makeTriple(BLANK_SPACE[3], Resource.getString("PROFILE_UNASSOCIATED_HOSTPORT"), noValue));
      for (int i = 0; i < undefinedHostPorts.length; i++)
      {
        topologyData.add(makeTriple(BLANK_SPACE[4], Resource.getString("PROFILE_HOSTPORT"), SamUtilities.getHostPortLabel(undefinedHostPorts[i])));
      }
      topologyData.add(BLANK_LINE);
    }
    
    // Same layout as the host port block; skipped when the lookup failed and left the array null.
    if (undefinedInitiators != null && undefinedInitiators.length > 0)
    {
      topologyData.add(makeTriple(BLANK_SPACE[3],Resource.getString("INITIATOR_UNASSOCIATED"), noValue));
      for (InitiatorNodeName unconfiguredInitiator : undefinedInitiators)
      {
        topologyData.add(makeTriple(BLANK_SPACE[4], Resource.getString("INITIATOR_FIELD_NAME"), JALUtil.getNodeNameAsString(unconfiguredInitiator.getNodeName())));
      }
      topologyData.add(BLANK_LINE);

    }

    // For global partitions
    topologyData.add(makeTriple(BLANK_SPACE[3], Resource.getString("PROFILE_DEFUALT_HOST_GROUP"), noValue));
    int i;
    // Host groups controlled by the array are nested under the default host group at level 4.
    for (i = 0; i < clusters.length; i++)
    {
      if (clusters[i].getIsSAControlled())
      {
        addClusterProfile(clusters[i], 4, topologyData);
      }
    }
    for (i = 0; i < hosts.length; i++)
    {
      // Hosts that belong to a host group are left out here, because addClusterProfile already
      // prints them under their group.
      if (hosts[i].getIsSAControlled() && (hosts[i].getClusterInfo() == null))
      {
        addHostProfile(hosts[i], 4, topologyData);
      }
    }
    topologyData.add(BLANK_LINE);
    // Host groups and hosts not controlled by the array are listed at level 3, beside the default
    // host group rather than inside it.
    for (i = 0; i < clusters.length; i++)
    {
      if (!clusters[i].getIsSAControlled())
      {
        addClusterProfile(clusters[i], 3, topologyData);
      }
    }
    // With a host group at level 4, its hosts fall at 5, their details at 6 and initiator details
    // at 7, the last index of BLANK_SPACE.
    for (i = 0; i < hosts.length; i++)
    {
      if (!hosts[i].getIsSAControlled() && (hosts[i].getClusterInfo() == null))
      {
        addHostProfile(hosts[i], 3, topologyData);
      }
    }
    
    return topologyData;
  }
  
  /**
   * Return true if the partition model is global.
   * @param facade The facade that is currently viewed or managed.
   * @param host The host to check for global status.
   * @return True if the partition model is global, false otherwise.
   */
  public static boolean isGlobal(StorageArrayFacade facade, HostInfo host)
  {
    // True when the host is array-controlled and fewer than two partitions are defined, or when
    // feature view 3 exists but is disabled. An array-controlled host with one defined partition
    // gives true; a host that is not array-controlled, with the feature enabled, gives false.
    boolean isGlobal = false;
    if ((host.getIsSAControlled() && (facade.getStorageArrayInfo().getDefinedPartitionCount() < 2)) ||
        ((facade.getStorageArrayInfo().getFeatureView(3) != null) && (facade.getStorageArrayInfo().getFeatureView(3).isEnabled() == false)))
    {
      isGlobal = true;
    }
    return isGlobal;
  }

  /** Construct a textual nvsram host type table.
   * @return The constructed nvsram host type table. */
  String getNVSRAMHostTypeTable()
  {
    // Renders the host type table into a fresh text document and returns its contents as a string,
    // apart from any other profile section.
    TextDocumentWrapper document = new TextDocumentWrapper();
    addNVSRAMHostTypeTable(document);
    return document.getContents().toString();
  }

  /** Add a description of the supported host types to the document.
   * @param document The document to add the table to. */
  void addNVSRAMHostTypeTable(DocumentWrapper document)
  {
    // The default index is looked up once and compared against each row to mark the default host
    // type.
    int defaultHostType = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
    String index = "";
    HostValuesIndex[] hostValuesIndexes = m_Facade.getStorageArrayInfo().getHostValuesIndexes();

    document.indent();
    document.addTextLine(Resource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));

    // Add one line about indexes that have not been associated with a host type
    Integer[] unusedIndexes = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();
    // The unused indexes are joined into one string by SamUtilities and shown on a single line
    // before the table.
    if (unusedIndexes != null && unusedIndexes.length > 0)
    {
      document.addNewLine();
      String unusedIndexesString = SamUtilities.getNumberString(unusedIndexes);
      document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_HOST_TYPE_UNUSED"), unusedIndexesString));
    }

    DocumentTableCell[] headers = getNVSRAMTableHeaders();
    DocumentTableCell[][] table = new DocumentTableCell[hostValuesIndexes.length][NVSRAM_TABLE_COLUMNS];
    for (int i = 0; i < hostValuesIndexes.length; i++)
    {
      // The default row reads, for example, "3 " followed by the PROFILE_DEFAULT_HOSTTYPE_INDEX
      // text; other rows show only the number.
      if (hostValuesIndexes[i].getIndex() != defaultHostType)
      {
        index = Integer.toString(hostValuesIndexes[i].getIndex());
      } else
      {
        index = hostValuesIndexes[i].getIndex() + " " + Resource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");
      }
      // The table has one row per host values index, in the order the array returns them.
      String[] rowData = getNVSRAMSummaryTableRow(hostValuesIndexes[i].getHostTypeName(),
                                                  hostValuesIndexes[i].getHostSpecificValues(),
                                                  index);
      for (int column = 0; column < NVSRAM_TABLE_COLUMNS; column++)
      {
        table[i][column] = new DocumentTableCell(rowData[column]);
      }
    }
    document.addNewLine();

    // Unlike the summary table, the headers are passed apart from the body rows.
    document.addTable(headers, table, NVSRAM_TABLE_WIDTHS);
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
  
  private String[] getNVSRAMSummaryTableRow(String portType, HostSpecificValues hostSpecificValue, String indexColumn)
  {
    // Starts from defaults: auto LUN transfer disabled, failback and load balance not supported.
    // The values below can only switch these on.
    String[] rowData = new String[NVSRAM_TABLE_COLUMNS];
    rowData[0] = portType.trim();
    rowData[1] = Resource.getString("DISABLED");
    rowData[2] = Resource.getString("PROFILE_HOST_TYPE_TABLE_NOT_SUPPORTED");
    rowData[3] = Resource.getString("PROFILE_HOST_TYPE_TABLE_NOT_SUPPORTED");
    rowData[4] = indexColumn;
    // A name that is blank after trimming is stored as an empty string, and the host index is
    // traced at SEVERE.
    if (rowData[0].length() == 0)
    {
      // Blank host type name.
      rowData[0] = "";
      Trace.getComponent(8).println( Level.SEVERE, "PartitionProfile: Setting host type name to empty string as a blank host type is specified by the port type.  Host index = " + indexColumn);
    }
    // A null value set keeps all three defaults.
    if (hostSpecificValue != null)
    {
      if (hostSpecificValue.getAutoLUNTransfer())
      {
        rowData[1] = Resource.getString("ENABLED");
      }
      if (hostSpecificValue.getEnableTargetFailback())
      {
        rowData[2] = Resource.getString("PROFILE_HOSTTYPE_TABLE_SUPPORTED");
      }
      if (hostSpecificValue.getEnableAutoLoadBalance())
      {
        rowData[3] = Resource.getString("PROFILE_HOSTTYPE_TABLE_SUPPORTED");
      }
    }
    return rowData;
  }
  
  /**
   * Writes the host group label at the given level, its optional data assurance row one level
   * deeper, a blank row, then each member host one level deeper, then another blank row.
   */
  private void addClusterProfile(ClusterInfo cluster, int indents, List<String[]> clusterData)
  {
    clusterData.add(makeTriple(BLANK_SPACE[indents], Resource.getString("PROFILE_CLUSTER_TOPLEVEL"), cluster.getClusterLabel()));
    indents += 1;
    addPICapability(indents, clusterData, cluster.getProtectionInformationCapableAccessMethod());
    clusterData.add(BLANK_LINE);
    HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();
    for (HostInfo hostInfo : hostInfos)
    {
      // Membership is checked by reference identity against the array's ClusterInfo objects, not
      // by equals.
      if (hostInfo.getClusterInfo() == cluster)
      {
        addHostProfile(hostInfo, indents, clusterData);
      }
    }
    clusterData.add(BLANK_LINE);
  }
  
  /**
   * Renders a single host from level 0 as its own two-column table; a host in a host group gets
   * three extra rows: a blank row, the group label, and the host label under an associated hosts
   * heading.
   */
  public void buildHostProfile(HostInfo host, DocumentWrapper document)
  {
    List<String[]> hostData = new Vector<String[]>();
    int index = 0;
    boolean showAssociatedHostGroup = (host.getClusterInfo() != null);
    addHostProfile(host, 0, hostData);
    // The extra three rows are reserved only when a host group exists, matching the rows filled
    // below.
    int tableSize = (showAssociatedHostGroup) ? hostData.size() + 3 : hostData.size();
    DocumentTableCell[][] table = new DocumentTableCell[tableSize][TOPOLOGY_TABLE_COLUMNS];
    for (int i = 0; i < hostData.size(); i++)
    {
      String[] triple = hostData.get(i);
      table[i][0] = new DocumentTableCell(triple[0] + triple[1]);
      table[i][1] = new DocumentTableCell(triple[2]); 
      index++;
    }
    if (showAssociatedHostGroup)
    {
      // After the copy loop, index equals hostData.size(), so the extra rows fill the three
      // reserved slots.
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
   * Appends a host's rows: label, host type, FC, IB and SAS port blocks, initiators grouped by
   * protocol, then data assurance and large sector rows one level deeper.
   */
  private void addHostProfile(HostInfo host, int indents, List<String[]> hostData)
  {
    hostData.add(makeTriple(BLANK_SPACE[indents], Resource.getString("PROFILE_HOST"), host.getHostLabel()));
    indents += 1;
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    String hostType = Resource.getString("NOT_AVAILABLE");
    String hostTypeLabel = Resource.getString("PROFILE_HOST_PORT_TYPE");
    
    HostInfo[] hostInfos = storageArrayInfo.getHostInfos();
    // The host type is looked up only when the host is found by equals in the array's host list;
    // otherwise the NOT_AVAILABLE text stays.
    for (HostInfo hostInfo : hostInfos)
    {
      if (hostInfo.equals(host))
      {
        HostValuesIndex hostValuesIndex =
          storageArrayInfo.getHostValuesByIndexForDisplay(host.getHostTypeIndex());
        if (hostValuesIndex != null)
          hostType =  hostValuesIndex.getHostTypeName();
        break;
      }
    }
    hostData.add(makeTriple(BLANK_SPACE[indents], hostTypeLabel, hostType));

    HostPortInfo[] hostPorts = storageArrayInfo.getHostPortInfos();

    // Host port interfaces: FC (2), IB (6) and SAS (4)
    if (storageArrayInfo.hasFCHostIoInterfaces())
    {
      // Writes the interface type row at most once, when the host owns at least one port of that
      // type; the break stops duplicates.
      for (HostPortInfo hostPort : hostPorts)
      {
        if (hostPort.getPortId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_FC &&
            hostPort.getHostInfo() == host)
        {
          hostData.add(makeTriple(BLANK_SPACE[indents], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("FC_HOST_INTERFACE") ));
          break;
        }
      }
      // The port rows are added even when no interface row was written; they then add nothing
      // because no port matches.
      addHostPortProfileData(hostData, hostPorts, host, indents, 2);
    }
    if (storageArrayInfo.hasIBHostIoInterfaces())
    {
      for (HostPortInfo hostPort : hostPorts)
      {
        if (hostPort.getPortId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_IB &&
            hostPort.getHostInfo() == host)
        {
          hostData.add(makeTriple(BLANK_SPACE[indents], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("IB_HOST_INTERFACE") ));
          break;
        }
      }
      addHostPortProfileData(hostData, hostPorts, host, indents, 6);
    }
    if (storageArrayInfo.hasSASHostIoInterfaces())
    {
      for (HostPortInfo hostPort : hostPorts)
      {
        if (hostPort.getPortId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS &&
            hostPort.getHostInfo() == host)
        {
          hostData.add(makeTriple(BLANK_SPACE[indents], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("CONTROLLER_HOST_IF_SAS")));
          break;
        }
      }
      addHostPortProfileData(hostData, hostPorts, host, indents, 4);
    }
    
    
    // Group the host's initiators by IO interface protocol
    InitiatorInfo[] initiatorInfos = storageArrayInfo.getInitiatorInfos();
   
	// An EnumMap iterates in the enum's declaration order, so protocol groups print in that order,
	// not in the order initiators are met; within a group, initiators keep array order.
	Map<IoInterfaceProtocolType, List<InitiatorInfo>> ioInterfaceProtocolInitiatorMap = new EnumMap<IoInterfaceProtocolType, List<InitiatorInfo>> (IoInterfaceProtocolType.class);
	
    // An initiator belongs to this host when its host reference token equals the host's token byte
    // for byte.
    for (InitiatorInfo initiator : initiatorInfos)
    {
      // Locate initiators for these hosts
      if (Arrays.equals(initiator.getHostRef().getRefToken(), host.getHostRef().getRefToken()))
      {
    	// Classify the initiator by its STP and MTP interface types.
    	int initiatorStpIoInterfaceType = initiator.getInitiatorNodeName().getNodeName().getIoInterfaceType().getValue();
    	// The STP comes from the node name's interface type and the MTP from the initiator node
    	// name's own interface type; together they pick the protocol.
    	int initiatorMtpIoInterfaceType = initiator.getInitiatorNodeName().getInterfaceType().getValue();

    	IoInterfaceProtocolType ioInterfaceProtocolType = null;
        // With both iSCSI and iSER present, an STP of 5 is split by MTP: 0 or 9 gives ISCSI, 6
        // gives ISER, any other value is traced and left null.
        if (storageArrayInfo.hasISCSIHostIoInterfaces() && storageArrayInfo.hasIserHostIoInterfaces()) {
        	if (initiatorStpIoInterfaceType == 5)
        	{
        		// Determine if the current initiator is iSCSI or iSER by examining the MTP.
            	switch (initiatorMtpIoInterfaceType)
            	{
        		case 0:
    			case 9:
    				ioInterfaceProtocolType = IoInterfaceProtocolType.ISCSI;
    				break;
    			case 6:
    				ioInterfaceProtocolType = IoInterfaceProtocolType.ISER;
    				break;
    			default:
    				TRACE.println(java.util.logging.Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", initiatorMtpIoInterfaceType);
    				// With assertions disabled, only the trace happens; the null result later
    				// becomes UNKNOWN.
    				assert false : initiatorMtpIoInterfaceType;
    				ioInterfaceProtocolType = null;
    				break;
            	}
        	}
        	else
        	{
        		TRACE.println(java.util.logging.Level.INFO, "The initiator is not IO_IF_ISCSI STP type.");
        	}
        }
        else if (storageArrayInfo.hasISCSIHostIoInterfaces() && (initiatorStpIoInterfaceType == 5) && (
    		(initiatorMtpIoInterfaceType == 9) ||
    		(initiatorMtpIoInterfaceType == 0)))
        {
        	// With only iSCSI present, MTP 0 or 9 resolves to ISCSI; with only iSER, MTP 0 or 6
        	// resolves to ISER below.
        	ioInterfaceProtocolType = IoInterfaceProtocolType.ISCSI;
        }
        else if (storageArrayInfo.hasIserHostIoInterfaces() && (initiatorStpIoInterfaceType == 5)
        	&& ((initiatorMtpIoInterfaceType == 6) ||
        		(initiatorMtpIoInterfaceType == 0)))
        {
        	ioInterfaceProtocolType = IoInterfaceProtocolType.ISER;
        }
        // Initiators not resolved as iSCSI or iSER are tried against the NVMe transports.
        if (ioInterfaceProtocolType == null) {
        	// With more than one NVMe transport present, the MTP selects the protocol.
            boolean hasMixedNVMeTypes = (storageArrayInfo.hasNvmeInfiniBandHostIoInterfaces()) ? (storageArrayInfo.hasNvmeRoCEHostIoInterfaces() || storageArrayInfo.hasNvmeFCHostIoInterfaces()) : (storageArrayInfo.hasNvmeRoCEHostIoInterfaces() && storageArrayInfo.hasNvmeFCHostIoInterfaces());

            // Mixed means at least two NVMe transports: with InfiniBand present, RoCE or FC must
            // also be present; without it, both RoCE and FC are needed. InfiniBand with FC gives
            // true; RoCE alone gives false.
            if (hasMixedNVMeTypes) {
	        	// In the mixed case, an STP of 8 is split by MTP: 6 gives InfiniBand, 9 RoCE, 2
	        	// FC, and 0 the generic fabrics type.
	        	if (initiatorStpIoInterfaceType == 8) {
	            	// Determine if the current initiator is IB, RoCE, or FC by examining the MTP.
	            	switch (initiatorMtpIoInterfaceType) {
	        		case 6:
	        			ioInterfaceProtocolType = IoInterfaceProtocolType.NVME_OVER_INFINIBAND;
	        			break;
	        		case 9:
	        			ioInterfaceProtocolType = IoInterfaceProtocolType.NVME_OVER_ROCE;
	        			break;
	        		case 2:
	        			ioInterfaceProtocolType = IoInterfaceProtocolType.NVME_OVER_FC;
	        			break;
	        		case 0:
	    				ioInterfaceProtocolType = IoInterfaceProtocolType.NVME_OVER_FABRICS;
	    				break;
	        		default:
	        			TRACE.println(java.util.logging.Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", initiatorMtpIoInterfaceType);
	        			assert false : initiatorMtpIoInterfaceType;
	        			ioInterfaceProtocolType = null;
	        			break;
	            	}
	        	}
	        	else
	        	{
	        		TRACE.println(java.util.logging.Level.INFO, "The initiator is not IO_IF_NVMEOF STP type.");
	        	}
            } else if (storageArrayInfo.hasNvmeInfiniBandHostIoInterfaces() && (initiatorStpIoInterfaceType == 8) && (
        		(initiatorMtpIoInterfaceType == 6) ||
        		(initiatorMtpIoInterfaceType == 0)))
            {
            	// With one NVMe transport, MTP 0 also resolves to that single transport, since no
            	// other is present to choose from.
            	ioInterfaceProtocolType = IoInterfaceProtocolType.NVME_OVER_INFINIBAND;
            } else if (storageArrayInfo.hasNvmeRoCEHostIoInterfaces() && (initiatorStpIoInterfaceType == 8)
            	&& ((initiatorMtpIoInterfaceType == 9) ||
            		(initiatorMtpIoInterfaceType == 0)))
	        {
	            	ioInterfaceProtocolType = IoInterfaceProtocolType.NVME_OVER_ROCE;
	        } else if (storageArrayInfo.hasNvmeFCHostIoInterfaces() && (initiatorStpIoInterfaceType == 8)
	            && ((initiatorMtpIoInterfaceType == 2) ||
	        		(initiatorMtpIoInterfaceType == 0)))
	        {
			    	ioInterfaceProtocolType = IoInterfaceProtocolType.NVME_OVER_FC;
			}
        }
        // An initiator left unresolved is kept under UNKNOWN, so it is still listed rather than
        // dropped.
        if (ioInterfaceProtocolType == null) {
        	// Can't handle this!
        	TRACE.println(java.util.logging.Level.WARNING, "Cannot determine the IO interface protocol type for the initiator: {0}", initiator.getInitiatorRef());
        	// Just use a dummy value so that we can try to display some data.
        	ioInterfaceProtocolType = IoInterfaceProtocolType.UNKNOWN;
        }
        // Reuses the existing list for this protocol when there is one, so initiators of one
        // protocol collect in a single group.
        List<InitiatorInfo> initiators = new ArrayList<InitiatorInfo>();
        if(ioInterfaceProtocolInitiatorMap.containsKey(ioInterfaceProtocolType)) {
        	initiators = ioInterfaceProtocolInitiatorMap.get(ioInterfaceProtocolType);
        }
        initiators.add(initiator);
        ioInterfaceProtocolInitiatorMap.put(ioInterfaceProtocolType, initiators);
        }
    }
    
	 for (Map.Entry<IoInterfaceProtocolType, List<InitiatorInfo>> entry : ioInterfaceProtocolInitiatorMap.entrySet()) {
		IoInterfaceProtocolType currentIoInterfaceProtocolType = entry.getKey();
		String hostInterfaceType;
		boolean isAliasEnabled = false;
		boolean isChapSecretEnabled = false;
		// Only iSCSI and iSER turn on the alias and CHAP rows; the NVMe and unknown groups show
		// name and label only.
		switch (currentIoInterfaceProtocolType)
		{
			case ISCSI:
				hostInterfaceType = Resource.getString("ISCSI_HOST_INTERFACE");
				isAliasEnabled = true;
				isChapSecretEnabled = true;
				break;
			case ISER:
				hostInterfaceType = Resource.getString("ISER_HOST_INTERFACE");
				isAliasEnabled = true;
				isChapSecretEnabled = true;
				break;
			case NVME_OVER_INFINIBAND:
				hostInterfaceType = Resource.getString("NVME_OVER_INFINIBAND_HOST_INTERFACE");
				break;
			case NVME_OVER_ROCE:
				hostInterfaceType = Resource.getString("NVME_OVER_ROCE_HOST_INTERFACE");
				break;
			case NVME_OVER_FC:
				hostInterfaceType = Resource.getString("NVME_OVER_FC_HOST_INTERFACE");
				break;
			case NVME_OVER_FABRICS:
				hostInterfaceType = Resource.getString("NVME_OVER_FABRICS_HOST_INTERFACE");
				break;
			case UNKNOWN:
				hostInterfaceType = Resource.getString("UNKNOWN");
				break;
			default:
				TRACE.println(java.util.logging.Level.WARNING, "Unhandled currentIoInterfaceProtocolType: {0}", currentIoInterfaceProtocolType);
				assert false : currentIoInterfaceProtocolType;
				hostInterfaceType = Resource.getString("UNKNOWN");
				break;
		}

		// Each protocol group starts with an interface type row at the host's detail level; its
		// initiators go one level deeper.
		hostData.add(makeTriple(BLANK_SPACE[indents], Resource.getString("IO_HOST_INTERFACE_TYPE"), hostInterfaceType));

		List<InitiatorInfo> currentInitiators = entry.getValue();
		for (InitiatorInfo currentInitiator : currentInitiators)
		{
			hostData.add(makeTriple(BLANK_SPACE[indents + 1], Resource.getString("INITIATOR_FIELD_NAME"), currentInitiator.getNodeNameAsString()));
			if (isAliasEnabled)
			{
				// An empty alias is shown as the NONE text rather than as a blank value.
				if ((currentInitiator.getAliasAsString().length() != 0))
					{
						hostData.add(makeTriple(BLANK_SPACE[indents + 1], Resource.getString("PROFILE_HOST_PORT_ALIAS"), currentInitiator.getAliasAsString()));
					}
				else
					{
						hostData.add(makeTriple(BLANK_SPACE[indents + 1], Resource.getString("PROFILE_HOST_PORT_ALIAS"), Resource.getString("NONE")));
					}
			}
			hostData.add(makeTriple(BLANK_SPACE[indents + 1], Resource.getString("INITIATOR_LABEL_FIELD_NAME"), currentInitiator.getLabelAsString()));
			
			if (isChapSecretEnabled)
			{
				String chapSecretString = Resource.getString("NONE");
				// The CHAP row never shows the secret: it reads yes when any configured auth
				// method has a non-empty secret, and NONE when the list is null or empty or every
				// secret is empty.
				if (currentInitiator.getConfiguredAuthMethods().getAuthMethodData() != null && currentInitiator.getConfiguredAuthMethods().getAuthMethodData().length > 0) {
					
					AuthMethodTypeData[] authMethodDatas = currentInitiator.getConfiguredAuthMethods().getAuthMethodData();
					
					for (AuthMethodTypeData authMethodTypeData : authMethodDatas) {
						if (authMethodTypeData.getChapSecret() != null && authMethodTypeData.getChapSecret().length > 0) {
							chapSecretString = Resource.getString("ISCSI_CHAP_SECRET_YES");
						} 
					}
				} 
				hostData.add(makeTriple(BLANK_SPACE[indents + 1], Resource.getString("INITIATOR_CHAP_SECRET_FIELD_NAME"), chapSecretString));
			}
		}
	 }
	  
    // The data assurance row comes after all port and initiator rows, at the host's detail level.
    addPICapability(indents, hostData, host.getProtectionInformationCapableAccessMethod());
    // Product capability 66: advanced format drive support
    boolean isAdvancedFormatDriveSupported = storageArrayInfo.isProductCapabilitySupported(66);
    if (isAdvancedFormatDriveSupported)
    {
      addLargeSectorSizeCapability(indents, host, hostData);
    }
  }

  /**
   * Adds one yes or no row saying whether the host is flagged as a large block format host.
   */
  private void addLargeSectorSizeCapability(int indents, HostInfo host, List<String[]> data)
  {
    String largeSectorSize;
    if (host.getIsLargeBlockFormatHost())
    {
      largeSectorSize = Resource.getString("YES_STRING");
    } else
    {
      largeSectorSize = Resource.getString("NO_STRING");
    }
    data.add(makeTriple(BLANK_SPACE[indents], Resource.getString("HOST_LARGE_SECTOR_SIZE_CAPABLE"), largeSectorSize));
  }
  
  /**
   * Adds an identifier row and an alias row for each port owned by this host (by reference
   * identity) whose interface type value equals interfaceType.
   */
  private void addHostPortProfileData(List<String[]> hostData, HostPortInfo[] hostPorts, 
                               HostInfo host, int indents, int interfaceType)
  {
    for (HostPortInfo hostPort : hostPorts)
    {
      if (hostPort.getPortId().getIoInterfaceType().getValue() == interfaceType &&
          hostPort.getHostInfo() == host)
      {
        String hostPortID = hostPort.getHostPortIdentifier();
        hostData.add(makeTriple(BLANK_SPACE[indents + 1], Resource.getString("PROFILE_HOSTPORT_ID"), hostPortID));
        hostData.add(makeTriple(BLANK_SPACE[indents + 1], Resource.getString("PROFILE_HOST_PORT_ALIAS"), hostPort.getHostPortLabel()));
      }
    }
  }
  
  /**
   * Adds a data assurance yes or no row only when protection information is shown; otherwise it
   * adds nothing.
   */
  private void addPICapability(int indents, List<String[]> data, boolean isCapable)
  {
    if (m_ShowProtectionInformation)
    {
      String piCapability;
      if (isCapable)
      {
        piCapability = Resource.getString("YES_STRING");
      }
      else
      {
        piCapability = Resource.getString("NO_STRING");
      }
      data.add(makeTriple(BLANK_SPACE[indents], Resource.getString("DATA_ASSURANCE_CAPABLE"), piCapability));
    }
  }
  
  /**
   * Compare two Lun mappings.
   * @param firstInfo The first Lun Mapping to compare.
   * @param secondInfo The second Lun Mapping to compare.
   * @return A negative value if firstInfo comes before secondInfo,
   *  a positive value otherwise, including when the two are equal.
   */
  private int compareLunMappings(LunMappingInfo firstInfo, LunMappingInfo secondInfo)
  {
    // Both sort keys are rebuilt on every call, so the sort order is that of the rendered profile
    // text, compared with String.compareTo.
    String firstVolumeData = buildPartitionProfileFor(firstInfo);
    String secondVolumeData = buildPartitionProfileFor(secondInfo);
    // Keys "a" and "b" give a negative value, so the first mapping sorts earlier; equal keys give
    // GREATER_THAN, never zero.
    int retVal = firstVolumeData.compareTo(secondVolumeData);
    if (retVal == EQUALS)
    {
      // Just return something that isn't the same as for an equals comparison
      retVal = GREATER_THAN;
    }
    return retVal;
  }
  
  /**
   * Renders a mapping's profile line, used only as its sort key: the formatted volume name, the
   * LUN and the owning host group or host label, indented two levels.
   */
  private String buildPartitionProfileFor(LunMappingInfo currentMapping)
  {
    // args[1] and args[2] are still null while args[0] is formatted below; the pattern gets the
    // label in position 0.
    Object[] args = new Object[3];
    StringBuffer tempString = new StringBuffer("");

    switch (currentMapping.getMappingType())
    {
      case LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME:
        args[0] = Resource.getString("GHOST_VOLUME");
        break;

      case LunMappingInfo.MAPPING_TYPE_VOLUME:
        args[0] = currentMapping.getVolumeInfo().getUserAssignedLabel();
        // The label is wrapped by the PROFILE_LUN_MAPPING_VOLUME pattern; ghost and access volumes
        // use their plain resource text instead.
        args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
        break;

      case LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME:
        args[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
        break;

      case LunMappingInfo.MAPPING_TYPE_SNAPSHOT:
        args[0] = currentMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
        args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
        break;

      case LunMappingInfo.MAPPING_TYPE_PIT_VIEW:
        args[0] = currentMapping.getPiTViewInfo().getUserAssignedLabel();
        args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
        break;

      default:
        args[0] = "";
        args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
        break;
    }
    // The LUN goes in as text, so its place in the key sorts by characters, not by number.
    args[1] = Integer.toString(currentMapping.getLun());
    TopologyElement tempElement = currentMapping.getTopologyElement();
    // Each topology case chooses its own pattern; an element that is neither host group nor host
    // appends nothing, so its key is empty and sorts first.
    if (tempElement == null)
    {
      // This is a default partition.
      args[2] = null;
      Profile.appendIndentedString(tempString, Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), args, 2);
    } else if (tempElement instanceof ClusterInfo)
    {
      // This is a partition that's assigned to a cluster.
      args[2] = ((ClusterInfo)tempElement).getClusterLabel();
      Profile.appendIndentedString(tempString, Resource.getString("PROFILE_LUN_MAPPING_CLUSTER"), args, 2);
    } else if (tempElement instanceof HostInfo)
    {
      // This is a partition on a single host.
      args[2] = ((HostInfo)tempElement).getHostLabel();
      Profile.appendIndentedString(tempString, Resource.getString("PROFILE_LUN_MAPPING_HOST"), args, 2);
    }
    return tempString.toString();
  }
}
