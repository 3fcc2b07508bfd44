/*
 * Builds the storage partitioning part of a storage array profile report from the data the
 * StorageArrayFacade holds. addPartitionSection writes three blocks in order: a sorted LUN-mapping
 * summary table, an indented host topology table and an NVSRAM host-type table. Topology rows are
 * first gathered as triples of indent, label and value in a Vector, with cluster and host helpers
 * appending their own rows at deeper levels. The table is built only after all rows are gathered.
 * The static host helpers take the facade as an argument, so other report code can render a single
 * host without an instance.
 */
package zaltevo.v1060api09.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ClusterInfo;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.HostInfo;
import zaltevo.v1060api09.sam.jal.HostPortInfo;
import zaltevo.v1060api09.sam.jal.HostValuesIndex;
import zaltevo.v1060api09.sam.jal.InitiatorInfo;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.sam.jal.LunMappingInfo;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.TopologyElement;
import zaltevo.v1060api09.sam.jal.VolumeInfo;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.shared.DocumentTableCell;
import zaltevo.v1060api09.shared.DocumentWrapper;
import zaltevo.v1060api09.shared.TextDocumentWrapper;
import zaltevo.v1060api09.symbol.AuthMethodTypeData;
import zaltevo.v1060api09.symbol.HostSpecificValues;
import zaltevo.v1060api09.symbol.SCSIInitiatorPortId;

import java.text.MessageFormat;
import java.util.Vector;

public class PartitionProfile
{
  private static final int EQUALS = 0;
  private static final int GREATER_THAN = 1;
  /**
   * Each of the five columns in a summary row must have a matching entry in SUMMARY_TABLE_WIDTHS.
   */
  private static final int SUMMARY_TABLE_COLUMNS = 5;
  private static final int[] SUMMARY_TABLE_WIDTHS = { 15, 5, 10, 20, 15 };
  private static final int TOPOLOGY_TABLE_COLUMNS = 2;
  private static final int[] TOPOLOGY_TABLE_WIDTHS = { 30, 40 };
  private static final int[] TOPOLOGY_PARTITION_INFO_WIDTHS = { 30 };
  private static final int NVSRAM_TABLE_COLUMNS = 3;
  private static final int[] NVSRAM_TABLE_WIDTHS = { 15, 12, 55 };
  private static final String[] BLANKLINE = { " ", " ", " " };
  /**
   * Entry n holds 3n spaces (index 0 is empty, index 7 is 21 spaces), so the deepest usable indent
   * level is 7. A cluster at level 4 puts its hosts at 5, their details at 6 and their port rows
   * at 7.
   */
  private static final String[] BLANKSPACE = { "", "   ", "      ", "         ", "            ", "               ", "                  ", "                     " };
  private StorageArrayFacade m_Facade;

  public PartitionProfile(StorageArrayFacade pSAFacade)
  {
    m_Facade = pSAFacade;
  }

  void addPartitionSection(DocumentWrapper pDocument)
  {
    // Passing the array's own mappings with pAllowDefault true puts every mapping in the summary.
    addPartitionSummarySection(m_Facade.getStorageArrayInfo().getLunMappingInfos(), true, pDocument);
    pDocument.addNewLine();
    addTopologyProfile(pDocument);
    addNVSRAMHostTypeTable(pDocument);
    pDocument.addNewLine();
  }

  /**
   * Fills the summary pattern with the defined partition count and the feature's maximum count,
   * both as strings. When no partitions feature is enabled, the counts are not used and the
   * disabled text is written at indent 0.
   */
  private String getPartitionSummaryString()
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    Object[] arguments = new Object[2];
    StringBuffer returnBuffer = new StringBuffer("");
    arguments[0] = Integer.toString(saInfo.getDefinedPartitionCount());
    arguments[1] = Integer.toString(saInfo.getFeatureParameters().getMaxPartitionCount());

    if (saInfo.isAnyPartitionsFeatureEnabled())
      Profile.appendIndentedString(returnBuffer, Resource.getString("PROFILE_PARTITIONS"), arguments, 0);
    else
      Profile.appendIndentedString(returnBuffer, Resource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
    return returnBuffer.toString();
  }
  /**
   * A null pLunMappingInfos is replaced by all of the array's mappings only when pAllowDefault is
   * true. An empty array prints a negating word before the summary line and writes no table.
   */
  void addPartitionSummarySection(LunMappingInfo[] pLunMappingInfos, boolean pAllowDefault, DocumentWrapper pDocument)
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    Vector lunMappingInfos = new Vector();

    if (pLunMappingInfos == null && pAllowDefault)
      pLunMappingInfos = saInfo.getLunMappingInfos();

    if (pLunMappingInfos.length == 0)
    {
      pDocument.addText(Resource.getString("NO_CAPITAL"));
      pDocument.addText(" ");
      pDocument.addText(getPartitionSummaryString());
      pDocument.addNewLine();
      return;
    }
    pDocument.addText(getPartitionSummaryString());
    pDocument.addNewLine();

    // Insertion sort into lunMappingInfos: each mapping is inserted before the first kept entry
    // that compares greater. Because compareLunMappings never returns 0, a mapping whose key
    // equals an earlier one's goes after it, so ties keep their input order.
    int idx;
    for (idx = 0; idx < pLunMappingInfos.length; idx++)
    {
      int i;
      for (i = 0; i < lunMappingInfos.size(); i++)
      {
        if (compareLunMappings(pLunMappingInfos[idx], (LunMappingInfo)lunMappingInfos.elementAt(i)) < 0)
        {
          lunMappingInfos.insertElementAt(pLunMappingInfos[idx], i);
          break;
        }
      }

      // Reaching the end of the inner loop means no kept entry sorts after this mapping, so it is
      // appended.
      if (i == lunMappingInfos.size())
        lunMappingInfos.addElement(pLunMappingInfos[idx]);
    }

    DocumentTableCell[] summaryHeader = getLunMappingSummaryTableHeaders();
    // The array gets one extra row because row 0 holds the header. That is why addTable is passed
    // a null header below.
    DocumentTableCell[][] summaryCell = new DocumentTableCell[lunMappingInfos.size() + 1][SUMMARY_TABLE_COLUMNS];
    summaryCell[0] = summaryHeader;
    String[] summaryRow = new String[SUMMARY_TABLE_COLUMNS];

    idx = 0;
    // i starts at 1 to skip the header row, and idx walks the sorted mappings, so mapping k lands
    // in table row k+1.
    for (int i = 1; idx < lunMappingInfos.size(); i++)
    {
      summaryRow = getLunMappingSummaryTableRow((LunMappingInfo)lunMappingInfos.elementAt(idx));
      for (int j = 0; j < SUMMARY_TABLE_COLUMNS; j++)
      {
        summaryCell[i][j] = new DocumentTableCell(summaryRow[j]);
      }
      idx++;
    }

    pDocument.indent();
    pDocument.addTable(null, summaryCell, SUMMARY_TABLE_WIDTHS);
    pDocument.unindent();
  }

  private DocumentTableCell[] getLunMappingSummaryTableHeaders()
  {
    DocumentTableCell[] header = new DocumentTableCell[SUMMARY_TABLE_COLUMNS];
    header[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"));
    header[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"));
    header[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_3"));
    header[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"));
    header[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"));
    return header;
  }

  /**
   * Builds one summary row: label, LUN, owning controller, mapped host or group, and status.
   * Columns 0, 2 and 4 start empty, so a mapping type outside 0 to 3 shows only the LUN and
   * target.
   */
  private String[] getLunMappingSummaryTableRow(LunMappingInfo pLunMappingInfo)
  {
    String[] row = new String[SUMMARY_TABLE_COLUMNS];
    TopologyElement topologyElement = null;
    VolumeInfo volumeInfo = null;
    String volumeStateString = "";
    row[0] = new String("");
    row[2] = new String("");
    row[4] = new String("");

    int mappingType = pLunMappingInfo.getMappingType();

    switch(mappingType)
    {
    case 0:
      row[0] = Resource.getString("GHOST_VOLUME");
      break;
    case 1:
      volumeInfo = pLunMappingInfo.getVolumeInfo();
      row[0] = volumeInfo.getUserAssignedLabel();
      row[2] = volumeInfo.getCurrentManagerInfo().getControllerSlotName();
      // The status is followed by any action in progress, e.g. "Optimal (action)". It is left bare
      // when actionPerformedName gives null or empty.
      row[4] = VolumeProfile.getVolumeStatusName(volumeInfo);
      String actionString = SamUtilities.actionPerformedName(volumeInfo.getAction().getValue());
      if (actionString != null && actionString.length() > 0)
        row[4] += " (" + actionString + ")";
      break;
    case 2:
      row[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");

      // When the redundancy mode value is 2, only controller slot 1 is named. Otherwise both slot
      // names are formatted into one string.
      if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
        row[2] = ControllerInfo.getControllerSlotName(1);
      else
        row[2] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"), new Object[] { ControllerInfo.getControllerSlotName(1), ControllerInfo.getControllerSlotName(2) });
      row[4] = Resource.getString("OPTIMAL");
      break;
    case 3:
      SnapshotVolumeInfo snapshotVolumeInfo = pLunMappingInfo.getSnapshotVolumeInfo();
      row[0] = snapshotVolumeInfo.getUserAssignedLabel();
      row[2] = snapshotVolumeInfo.getCurrentManagerInfo().getControllerSlotName();
      // Status comes from the snapshot's base volume, and only when that base is a VolumeInfo.
      // Otherwise the status column stays empty.
      if (JALUtil.isVolumeInfo(snapshotVolumeInfo.getBaseVolumeInfo()))
      {
        VolumeInfo baseVolumeInfo = (VolumeInfo)snapshotVolumeInfo.getBaseVolumeInfo();
        row[4] = VolumeProfile.getVolumeStatusName(baseVolumeInfo);
        actionString = SamUtilities.actionPerformedName(baseVolumeInfo.getAction().getValue());
        if (actionString != null && actionString.length() > 0)
          row[4] += " (" + actionString + ")";
      }
      break;
    }

    row[1] = Integer.toString(pLunMappingInfo.getLun());

    topologyElement = pLunMappingInfo.getTopologyElement();
    // A null topology element means the mapping belongs to the default group.
    if (topologyElement == null)
      row[3] = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    else if (topologyElement instanceof ClusterInfo)
      row[3] = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + ((ClusterInfo)topologyElement).getClusterLabel();
    else if (topologyElement instanceof HostInfo)
      row[3] = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo)topologyElement).getHostLabel();
    return row;
  }
  
  /**
   * Turns each triple from getTopologyData into two cells: the indent prefix joined to the label,
   * and the value.
   */
  void addTopologyProfile(DocumentWrapper pDocument)
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    HostInfo[] hostInfos = saInfo.getHostInfos();

    Vector data = getTopologyData();

    DocumentTableCell[][] topologyCell = new DocumentTableCell[data.size()][2];
    for (int i = 0; i < data.size(); i++)
    {
      // Each entry is a three-element String array made by makeTriple, or the shared BLANKLINE
      // array.
      String[] currentContents = (String[])(String[])data.get(i);
      topologyCell[i][0] = new DocumentTableCell(currentContents[0] + currentContents[1]);
      topologyCell[i][1] = new DocumentTableCell(currentContents[2]);
    }

    pDocument.addTable(topologyCell, TOPOLOGY_TABLE_WIDTHS);
    pDocument.addNewLine();
  }

  private static String[] makeTriple(String pCol1, String pCol2, String pCol3)
  {
    String[] triple = new String[3];
    triple[0] = pCol1;
    triple[1] = pCol2;
    triple[2] = pCol3;
    return triple;
  }

  /**
   * Builds topology rows in a fixed order. It starts with the title and default group block, then
   * unlabeled host ports and iSCSI initiators. SA-controlled clusters and ungrouped hosts follow
   * at level 4, then the rest at level 3. Hosts inside a cluster are written only through
   * addClusterProfile, so each host appears once.
   */
  private Vector getTopologyData()
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    ClusterInfo[] clusterInfos = saInfo.getClusterInfos();
    HostInfo[] hostInfos = saInfo.getHostInfos();
    SCSIInitiatorPortId[] unlabeledHostportIds = null;
    String hostportType = null;
    String defaultClusterLabel = " ";

    Vector topologyData = new Vector();

    topologyData.add(makeTriple(BLANKSPACE[1], Resource.getString("PROFILE_TOPOLOGY"), defaultClusterLabel));
    // The same BLANKLINE array object is added many times, so no consumer may modify a row it
    // reads.
    topologyData.add(BLANKLINE);

    try
    {
      // If the query fails, the failure is traced at level 8 and the unlabeled host port rows are
      // left out. The report still completes.
      unlabeledHostportIds = m_Facade.getUnlabeledHostPortIDs();
    }
    catch (ManagementOperationFailedException mofe)
    {
      if (Trace.isTracing(8))
        Trace.println(8, "PartitionProfile - getUnlabeledHostPortIDs caused ManagementOperationFailedException: " + mofe.getJALReturnCode().getValue());
    }
    topologyData.add(makeTriple(BLANKSPACE[2], Resource.getString("PROFILE_DEFAULT_CLUSTER"), defaultClusterLabel));

    if (saInfo.getDefaultHostValue() != null)
      hostportType = saInfo.getDefaultHostValue().getHostTypeName();
    // A missing default host value or name is shown as a single space, so the value cell is never
    // null.
    if (hostportType == null)
      hostportType = " ";
    topologyData.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), hostportType));

    // The trailing blank line is added only when at least one unlabeled port was listed.
    if (unlabeledHostportIds != null && unlabeledHostportIds.length > 0)
    {
      for (int i = 0; i < unlabeledHostportIds.length; i++)
      {
        topologyData.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_HOSTPORT"), SamUtilities.getHostPortLabel(unlabeledHostportIds[i])));
      }
      topologyData.add(BLANKLINE);
    }

    InitiatorInfo[] unlabeledIscsiportIds = m_Facade.getStorageArrayInfo().getInitiatorInfos();

    // Any non-null initiator array, even an empty one, adds a trailing blank line.
    if (unlabeledIscsiportIds != null)
    {
      for (int i = 0; i < unlabeledIscsiportIds.length; i++)
      {
        topologyData.add(makeTriple(BLANKSPACE[3], Resource.getString("ISCSI_INITIATOR"), unlabeledIscsiportIds[i].getNodeNameAsString()));
      }
      topologyData.add(BLANKLINE);
    }

    topologyData.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFUALT_HOST_GROUP"), defaultClusterLabel));

    for (int i = 0; i < clusterInfos.length; i++)
    {
      if (clusterInfos[i].getIsSAControlled())
        addClusterProfile(clusterInfos[i], 4, topologyData);
    }
    for (int i = 0; i < hostInfos.length; i++)
    {
      if ((hostInfos[i].getIsSAControlled()) && (hostInfos[i].getClusterInfo() == null))
        addHostProfile(m_Facade, hostInfos[i], 4, topologyData);
    }
    topologyData.add(BLANKLINE);

    // A second pass adds clusters and ungrouped hosts that are not SA-controlled, one level
    // shallower than the first pass.
    for (int i = 0; i < clusterInfos.length; i++)
    {
      if (!clusterInfos[i].getIsSAControlled())
        addClusterProfile(clusterInfos[i], 3, topologyData);
    }
    for (int i = 0; i < hostInfos.length; i++)
    {
      if ((!hostInfos[i].getIsSAControlled()) && (hostInfos[i].getClusterInfo() == null))
        addHostProfile(m_Facade, hostInfos[i], 3, topologyData);
    }

    return topologyData;
  }

  /**
   * Returns true in two cases. The first is an SA-controlled host with fewer than two defined
   * partitions. The second is when feature view 3 exists but is disabled. A null feature view
   * leaves only the first case.
   */
  public static boolean isGlobal(StorageArrayFacade pSAFacade, HostInfo pCurrentHost)
  {
    boolean global = false;

    if ((pCurrentHost.getIsSAControlled() && pSAFacade.getStorageArrayInfo().getDefinedPartitionCount() < 2) || ((pSAFacade.getStorageArrayInfo().getFeatureView(3) != null) && (!pSAFacade.getStorageArrayInfo().getFeatureView(3).isEnabled())))
    {
      global = true;
    }
    return global;
  }

  /**
   * Renders the host-type table into a fresh text document and returns its contents, for callers
   * that want a string rather than a DocumentWrapper.
   */
  String getNVSRAMHostTypeTable()
  {
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    addNVSRAMHostTypeTable(wrapper);
    return wrapper.getContents().toString();
  }

  /**
   * Writes the host-type table between indent and unindent. It lists the unused indexes when there
   * are any, then one row per host values index.
   */
  void addNVSRAMHostTypeTable(DocumentWrapper pDocument)
  {
    int defaultIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
    String indexString = "";

    HostValuesIndex[] hvis = m_Facade.getStorageArrayInfo().getHostValuesIndexes();

    pDocument.indent();
    pDocument.addTextLine(Resource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));
    Integer[] unusedIndexes = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();
    if (unusedIndexes != null && unusedIndexes.length > 0)
    {
      pDocument.addNewLine();
      String unusedString = SamUtilities.getNumberString(unusedIndexes);
      pDocument.addTextLine(MessageFormat.format(Resource.getString("PROFILE_HOSTTYPE_UNUSED"), new Object[] { unusedString }));
    }

    DocumentTableCell[] nvsramHeader = getNVSRAMTableHeaders();
    // Unlike the summary table, the header is passed to addTable separately, so there is exactly
    // one row per entry in hvis.
    DocumentTableCell[][] nvsramCell = new DocumentTableCell[hvis.length][NVSRAM_TABLE_COLUMNS];
    String[] nvsramRow = new String[NVSRAM_TABLE_COLUMNS];
    String indexText = "";

    for (int i = 0; i < hvis.length; i++)
    {
      // The default index gets the default marker text after it. If the default were 2, its cell
      // would read "2 " followed by that text, while other rows show the bare number.
      if(hvis[i].getIndex() != defaultIndex)
        indexText = Integer.toString(hvis[i].getIndex());
      else
        indexText = "" + hvis[i].getIndex() + " " + Resource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");
      
      nvsramRow = getNVSRAMSummaryTableRow(hvis[i].getHostTypeName(), hvis[i].getHostSpecificValues(), indexText);
      for (int j = 0; j < NVSRAM_TABLE_COLUMNS; j++)
      {
        nvsramCell[i][j] = new DocumentTableCell(nvsramRow[j]);
      }
    }

    pDocument.addNewLine();

    pDocument.addTable(nvsramHeader, nvsramCell, NVSRAM_TABLE_WIDTHS);
    pDocument.unindent();
  }

  private DocumentTableCell[] getNVSRAMTableHeaders()
  {
    DocumentTableCell[] header = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];
    header[0] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
    header[1] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
    header[2] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3"));
    return header;
  }

  /**
   * Builds a row of trimmed host type name, auto LUN transfer state and index text. The transfer
   * column reads disabled unless the values object exists and reports auto LUN transfer on.
   */
  private String[] getNVSRAMSummaryTableRow(String pHostTypeName, HostSpecificValues pHostSpecificValues, String pIndex)
  {
    String[] row = new String[NVSRAM_TABLE_COLUMNS];

    row[0] = pHostTypeName.trim();
    row[1] = Resource.getString("DISABLED");
    row[2] = pIndex;
    

    // A name that is blank after trimming is kept as an empty string, and the case is traced at
    // level 8 with its index.
    if( row[0].toString().length() == 0 )
    {
      row[0] = "";
      if(Trace.isTracing(8))
        Trace.println(8,"PartitionProfile: Setting host type name to empty string as a blank host type is specified by the port type.  Host index = " + pIndex);
    }

    if (pHostSpecificValues != null)
    {
      if (pHostSpecificValues.getAutoLUNTransfer())
      {
        row[1] = Resource.getString("ENABLED");
      }
    }

    return row;
  }

  /**
   * Adds the cluster header row at pTabLevel and each member host one level deeper, then a blank
   * line. Hosts are matched to the cluster by reference identity.
   */
  private void addClusterProfile(ClusterInfo pClusterInfo, int pTabLevel, Vector pDataVector)
  {
    HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();

    pDataVector.add(makeTriple(BLANKSPACE[pTabLevel], Resource.getString("PROFILE_CLUSTER_TOPLEVEL"), pClusterInfo.getClusterLabel()));
    pTabLevel++;
    for (int i = 0; i < hostInfos.length; i++)
    {
      if (hostInfos[i].getClusterInfo() == pClusterInfo)
        addHostProfile(m_Facade, hostInfos[i], pTabLevel, pDataVector);
    }

    pDataVector.add(BLANKLINE);
  }

  /**
   * Renders one host on its own, starting at indent 0. For a grouped host it appends three rows: a
   * blank row, the associated group label, and the associated hosts row. That last row shows only
   * this host's label.
   */
  public static void buildHostProfile(StorageArrayFacade pSAFacade, HostInfo pCurrentHost, DocumentWrapper pDocument)
  {
    Vector tripleData = new Vector();
    int row = 0;
    int startRow = 0;
    boolean hasCluster = pCurrentHost.getClusterInfo() != null;

    addHostProfile(pSAFacade, pCurrentHost, 0, tripleData);

    // The three extra rows are reserved up front, so row must equal tripleData.size() when the
    // group rows are filled.
    int rowCount = hasCluster ? tripleData.size() + 3 : tripleData.size();
    DocumentTableCell[][] cells = new DocumentTableCell[rowCount][2];
    for (int i = 0; i < tripleData.size(); i++)
    {
      String[] triple = (String[])(String[])tripleData.get(i);
      cells[i][0] = new DocumentTableCell(triple[0] + triple[1]);
      cells[i][1] = new DocumentTableCell(triple[2]);
      row++;
    }

    if (hasCluster)
    {
      cells[row][0] = new DocumentTableCell();
      cells[(row++)][1] = new DocumentTableCell();
      cells[row][0] = new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_HOST_GROUP"));
      cells[(row++)][1] = new DocumentTableCell(pCurrentHost.getClusterInfo().getClusterLabel());
      cells[row][0] = new DocumentTableCell("   " + Resource.getString("PROFILE_ASSOCIATED_HOSTS"));
      cells[(row++)][1] = new DocumentTableCell(pCurrentHost.getHostLabel());
    }

    pDocument.addTable(cells, TOPOLOGY_TABLE_WIDTHS);
  }

  /**
   * Appends the host header at pIndentCount, then host type and interface rows one level deeper
   * and port rows two levels deeper. An interface section appears only when the array has that
   * interface type.
   */
  public static void addHostProfile(StorageArrayFacade pSAFacade, HostInfo pCurrentHost, int pIndentCount, Vector pTopologyData)
  {
    String hostTypeString = null;
    String hostDefaultHostPortTypeString = null;
    InitiatorInfo initiatorInfo = null;
    String chapSecretString = "";

    HostPortInfo[] hostPortInfos = pSAFacade.getStorageArrayInfo().getHostPortInfos();
    InitiatorInfo[] initiatorInfos = pSAFacade.getStorageArrayInfo().getInitiatorInfos();
    HostInfo[] hostInfos = pSAFacade.getStorageArrayInfo().getHostInfos();

    Object[] arguments = new Object[1];

    pTopologyData.add(makeTriple(BLANKSPACE[pIndentCount], Resource.getString("PROFILE_HOST"), pCurrentHost.getHostLabel()));

    pIndentCount++;

    // Picks the last initiator whose host reference token matches this host's. The iSCSI loop
    // below reassigns initiatorInfo for each initiator it lists.
    for (int i = 0; i < initiatorInfos.length; i++)
    {
      if (JALUtil.areByteArraysEqual(initiatorInfos[i].getHostRef().getRefToken(), pCurrentHost.getHostRef().getRefToken()))
      {
        initiatorInfo = initiatorInfos[i];
      }

    }

    // The host type is looked up only when pCurrentHost is the same object as an entry in the
    // array's host list. Otherwise the type row carries null label and value.
    for (int i = 0; i < hostInfos.length; i++)
    {
      if (hostInfos[i] == pCurrentHost)
      {
        HostValuesIndex mapToHvIndex = pSAFacade.getStorageArrayInfo().getHostValuesByIndex(pCurrentHost.getHostTypeIndex());
            
        // An index with no host values entry shows the not-available text instead of a type name.
        if( null != mapToHvIndex)
          hostTypeString = mapToHvIndex.getHostTypeName();
        else
          hostTypeString = Resource.getString("NOT_AVAILABLE");
        
        hostDefaultHostPortTypeString = Resource.getString("PROFILE_HOSTPORT_TYPE");
      }
    }

    pTopologyData.add(makeTriple(BLANKSPACE[pIndentCount], hostDefaultHostPortTypeString, hostTypeString));

    if (pSAFacade.getStorageArrayInfo().hasFCHostIoInterfaces())
    {
      pTopologyData.add(makeTriple(BLANKSPACE[pIndentCount], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("FC_HOST_INTERFACE")));

      for (int i = 0; i < hostPortInfos.length; i++)
      {
        // Only ports whose interface type value is 2 and which belong to this host by reference
        // identity are listed under this section. Each adds an identifier row and an alias row.
        if ((hostPortInfos[i].getPortId().getIoInterfaceType().getValue() == 2) && (hostPortInfos[i].getHostInfo() == pCurrentHost))
        {
          String hostPortIdString = hostPortInfos[i].getHostPortIdentifier();
          pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("PROFILE_HOSTPORT_ID"), hostPortIdString));
          pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("PROFILE_HOSTPORT_ALIAS"), hostPortInfos[i].getHostPortLabel()));
        }
      }
    }

    if (pSAFacade.getStorageArrayInfo().hasIBHostIoInterfaces())
    {
      pTopologyData.add(makeTriple(BLANKSPACE[pIndentCount], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("IB_HOST_INTERFACE")));

      for (int i = 0; i < hostPortInfos.length; i++)
      {
        // Same listing as above, for ports whose interface type value is 6.
        if ((hostPortInfos[i].getPortId().getIoInterfaceType().getValue() == 6) && (hostPortInfos[i].getHostInfo() == pCurrentHost))
        {
          String hostPortIdString = hostPortInfos[i].getHostPortIdentifier();
          pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("PROFILE_HOSTPORT_ID"), hostPortIdString));
          pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("PROFILE_HOSTPORT_ALIAS"), hostPortInfos[i].getHostPortLabel()));
        }
      }
    }

    if (pSAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
    {
      pTopologyData.add(makeTriple(BLANKSPACE[pIndentCount], Resource.getString("IO_HOST_INTERFACE_TYPE"), Resource.getString("ISCSI_HOST_INTERFACE")));

      for (int i = 0; i < initiatorInfos.length; i++)
      {
        if (initiatorInfos[i].getHostInfo() == pCurrentHost)
        {
          pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("ISCSI_INITIATOR"), initiatorInfos[i].getNodeNameAsString()));
          // An empty alias is shown as the "none" text rather than a blank cell.
          if (initiatorInfos[i].getAliasAsString().length() != 0)
            pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("PROFILE_HOSTPORT_ALIAS"), initiatorInfos[i].getAliasAsString()));
          else
            pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("PROFILE_HOSTPORT_ALIAS"), Resource.getString("NONE")));
          initiatorInfo = initiatorInfos[i];
          if (initiatorInfo != null)
          {
            pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("ISCSI_LABEL"), initiatorInfo.getLabelAsString()));
            chapSecretString = Resource.getString("NONE");
            // The report only says whether a CHAP secret exists, never its value. The yes text is
            // used when any configured auth method has a non-empty secret; otherwise it stays
            // none.
            if ((initiatorInfo.getConfiguredAuthMethods().getAuthMethodData() != null) && (initiatorInfo.getConfiguredAuthMethods().getAuthMethodData().length > 0))
            {
              AuthMethodTypeData[] amtdArray = initiatorInfo.getConfiguredAuthMethods().getAuthMethodData();

              for (int j = 0; j < amtdArray.length; j++)
              {
                if ((amtdArray[j].getChapSecret() != null) && (amtdArray[j].getChapSecret().length > 0))
                {
                  chapSecretString = Resource.getString("ISCSI_CHAP_SECRET_YES");
                }

              }

            }

            pTopologyData.add(makeTriple(BLANKSPACE[(pIndentCount + 1)], Resource.getString("ISCSI_CHAP_SECRET"), chapSecretString));
          }
          // Each listed initiator ends with a blank line, which keeps several initiators visually
          // apart.
          pTopologyData.add(BLANKLINE);
        }

      }

    }

  }

  /**
   * Orders mappings by String.compareTo on the formatted text from buildPartitionProfileFor. Equal
   * keys give 1 instead of 0, which keeps the insertion sort stable. Within otherwise identical
   * text, LUN 10 sorts before LUN 9 because digits compare character by character.
   */
  private int compareLunMappings(LunMappingInfo pMapping1, LunMappingInfo pMapping2)
  {
    int compareResult = buildPartitionProfileFor(pMapping1).compareTo(buildPartitionProfileFor(pMapping2));

    if (compareResult == 0)
      compareResult = 1;
    return compareResult;
  }

  /**
   * Formats the sort key for a mapping: argument 0 is the formatted label, 1 the LUN and 2 the
   * group or host label. The pattern is picked by target type and appended at indent level 2. An
   * element of any other type leaves the key empty.
   */
  private String buildPartitionProfileFor(LunMappingInfo pLunMappingInfo)
  {
    Object[] arguments = new Object[3];
    StringBuffer pPartitionInfoString = new StringBuffer("");

    switch (pLunMappingInfo.getMappingType())
    {
    case 0:
      arguments[0] = Resource.getString("GHOST_VOLUME");
      break;
    case 1:
      arguments[0] = pLunMappingInfo.getVolumeInfo().getUserAssignedLabel();
      // The volume label is formatted into the volume pattern in place, reusing arguments as both
      // input and output.
      arguments[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), arguments);
      break;
    case 2:
      arguments[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
      break;
    case 3:
      arguments[0] = pLunMappingInfo.getSnapshotVolumeInfo().getUserAssignedLabel();
      arguments[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), arguments);
      break;
    // Unknown mapping types format an empty label, so they still share the volume pattern's
    // leading text.
    default:
      arguments[0] = "";
      arguments[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), arguments);
      break;
    }

    arguments[1] = Integer.toString(pLunMappingInfo.getLun());

    TopologyElement element = pLunMappingInfo.getTopologyElement();

    if (element == null)
    {
      // The default group pattern is given a null third argument because the default group has no
      // label.
      arguments[2] = null;
      Profile.appendIndentedString(pPartitionInfoString, Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), arguments, 2);
    }
    else if ((element instanceof ClusterInfo))
    {
      arguments[2] = ((ClusterInfo)element).getClusterLabel();
      Profile.appendIndentedString(pPartitionInfoString, Resource.getString("PROFILE_LUN_MAPPING_CLUSTER"), arguments, 2);
    }
    else if ((element instanceof HostInfo))
    {
      arguments[2] = ((HostInfo)element).getHostLabel();
      Profile.appendIndentedString(pPartitionInfoString, Resource.getString("PROFILE_LUN_MAPPING_HOST"), arguments, 2);
    }

    return pPartitionInfoString.toString();
  }
}
