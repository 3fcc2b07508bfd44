/*
 * Renders the partition part of a storage array profile into a DocumentWrapper: a sorted table of
 * LUN mappings, a host topology listing, and a table of host type indexes with their auto LUN
 * transfer setting. All data is read on demand through the StorageArrayFacade in m_Facade, so each
 * call reflects whatever its StorageArrayInfo returns at that moment. getTopologyData,
 * addClusterProfile and addHostProfile first gather the topology as a Vector of three-string rows
 * (indent, label, value). Those rows are then laid out as two-column tables, with the indent and
 * label sharing the first cell. LUN mappings are insertion-sorted by comparing formatted
 * description strings before they are laid out. isGlobal, buildHostProfile and addHostProfile are
 * static and take the facade as a parameter, so they need no instance.
 */
package zaltevo.v1030api12.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.HostValuesIndex;
import zaltevo.v1030api12.sam.jal.InitiatorInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TopologyElement;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.DocumentTableCell;
import zaltevo.v1030api12.shared.DocumentWrapper;
import zaltevo.v1030api12.shared.TextDocumentWrapper;
import zaltevo.v1030api12.symbol.AuthMethodTypeData;
import zaltevo.v1030api12.symbol.HostSpecificValues;
import zaltevo.v1030api12.symbol.SCSIInitiatorPortId;

import java.text.MessageFormat;
import java.util.Vector;

public class PartitionProfile 
{
  /**
   * Sentinel values for compareLunMappings results: anything below EQUALS means the first mapping
   * sorts earlier, and an exact tie is reported as GREATER_THAN so a tie never moves an item
   * forward.
   */
  private static final int    EQUALS                                = 0;
  private static final int    GREATER_THAN                          = 1;
  
  //Lun mapping Summary Table constants
  private static final int    SUMMARY_TABLE_COLUMNS                 = 5;

  /**
   * One width per summary column, so the array length has to stay equal to SUMMARY_TABLE_COLUMNS;
   * the widths go straight to addTable along with the cell grid.
   */
  private static final int[]  SUMMARY_TABLE_WIDTHS                  = { 15, 5, 10, 20, 15 };


  //Topology Table constants
  private static final int    TOPOLOGY_TABLE_COLUMNS                = 2;
  /**
   * Widths for the two-column topology tables: the first cell holds indent plus label, the second
   * the value.
   */
  private static final int[]  TOPOLOGY_TABLE_WIDTHS                 = { 30, 40 };
  /**
   * Single width for the one-cell note table that addTopologyProfile adds when a host is global.
   */
  private static final int[]  TOPOLOGY_PARTITION_INFO_WIDTHS        = { 30 };


  //NVSRAM Table constants
  private static final int    NVSRAM_TABLE_COLUMNS                  = 3;
  /**
   * Widths for the host type, auto LUN transfer and index columns, in the order
   * getNVSRAMSummaryTableRow fills them.
   */
  private static final int[]  NVSRAM_TABLE_WIDTHS                   = { 15, 12, 55 };

  //Misc stuff
  private static final String[] BLANKLINE                           = {" ", " ", " "};
  /**
   * Entry n holds 3n spaces for n from 0 to 7, so every indentation level used by the topology
   * builders must stay within 0..7; for example a cluster at level 4 puts its hosts at 5, their
   * ports at 6 and port aliases at 7, the last entry.
   */
  private static final String[] BLANKSPACE  = {"", "   ", "      ", "         ", "            ", "               ", "                  ", "                     "};

  /**
   * Source of every array query; set once in the constructor and not reassigned elsewhere in this
   * class.
   */
  private StorageArrayFacade m_Facade;
  
  public PartitionProfile(StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

  /**
   * Emits the LUN mapping summary, built from the array's own mappings, then the topology tables,
   * then the host type table; the blank lines between them are the only separators.
   */
  void addPartitionSection(DocumentWrapper xlateWrapper)
  {
    addPartitionSummarySection(m_Facade.getStorageArrayInfo().getLunMappingInfos(), true, xlateWrapper);
    xlateWrapper.addNewLine();
    addTopologyProfile(xlateWrapper);
    addNVSRAMHostTypeTable(xlateWrapper);
    xlateWrapper.addNewLine();
 }

  /**
   * Builds the partition count line. With partitions enabled, the template gets the defined count
   * and the maximum count as strings; for example, 3 and 64 give args {"3", "64"}. Otherwise a
   * fixed disabled message is used and the counts are ignored.
   */
  private String getPartitionSummaryString()
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    Object[] args = new Object[2];    //see PROFILE_ constants
    StringBuffer buf = new StringBuffer("");
    args[0] = Integer.toString(saInfo.getDefinedPartitionCount());
    args[1] = Integer.toString(saInfo.getFeatureParameters().getMaxPartitionCount());
    if (saInfo.isAnyPartitionsFeatureEnabled())
      Profile.appendIndentedString(buf, Resource.getString("PROFILE_PARTITIONS"), args, 0);
    else
      Profile.appendIndentedString(buf, Resource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
     
    return buf.toString();
  }

  // ----------------------------------------------------------------------
  // Method handles building the table containing the table of LUN Mappings
  // ----------------------------------------------------------------------
  void addPartitionSummarySection(LunMappingInfo[] tableItems, boolean sortTable, DocumentWrapper xlateWrapper)
  {
    // A null array is replaced by the array's full mapping list only when sortTable is true; the
    // items are sorted below whatever sortTable says.
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    // Holds the mappings in sorted order as they are inserted one by one.
    Vector vTableItems = new Vector();

    if (tableItems == null && sortTable)
      tableItems = saInfo.getLunMappingInfos();

    // if there aren't any LUN mappings then ouput a message and return.
    if (tableItems.length == 0)
    {
      // With no mappings the section is just the NO_CAPITAL text, a space and the partition count
      // line; no table is produced.
      xlateWrapper.addText(Resource.getString("NO_CAPITAL"));
      xlateWrapper.addText(" ");
      xlateWrapper.addText(this.getPartitionSummaryString());
      xlateWrapper.addNewLine();
      return;
    }

    //Add the heading for Lun Mapping Summary table
    xlateWrapper.addText(this.getPartitionSummaryString());
    xlateWrapper.addNewLine();

    // Insertion sort: each mapping goes before the first already-placed mapping it compares below;
    // if there is none, it is appended. Because ties compare as GREATER_THAN, equal mappings keep
    // their input order. With n mappings this can take up to n(n-1)/2 comparisons, each formatting
    // two strings.
    for (int i = 0; i < tableItems.length; i++)
    {
      int j = 0;
      for (j = 0; j < vTableItems.size(); j++)
      {
        if (compareLunMappings(tableItems[i], (LunMappingInfo)vTableItems.elementAt(j)) < EQUALS)
        {
          vTableItems.insertElementAt(tableItems[i], j);
          break;
        }
      }
      // j reaches the vector size only when the inner loop ran to the end without inserting, which
      // is also what happens for the very first mapping.
      if (j == vTableItems.size())
        vTableItems.addElement(tableItems[i]);
    }

    DocumentTableCell[] columns = getLunMappingSummaryTableHeaders();
    // One extra row because the header cells occupy row 0 of the grid rather than being passed
    // separately.
    DocumentTableCell[][] contents = new DocumentTableCell[vTableItems.size()+1][SUMMARY_TABLE_COLUMNS];

    contents[0] = columns;
    int contentsIndex = 1;

    String[] strings = new String[SUMMARY_TABLE_COLUMNS];
    for (int i = 0; i < vTableItems.size(); i++)
    {
      strings = getLunMappingSummaryTableRow((LunMappingInfo)vTableItems.elementAt(i));

      //Fill in each cell data for the row
      for (int j = 0; j < SUMMARY_TABLE_COLUMNS; j++)
      {                                
        contents[contentsIndex][j] = new DocumentTableCell(strings[j]);
      }
      contentsIndex++;
    }


    // indent and unindent bracket only the table, so the count line above stays unindented.
    // Headers are passed as null because they already sit in contents[0], unlike
    // addNVSRAMHostTypeTable, which passes them separately.
    xlateWrapper.indent();
    xlateWrapper.addTable(null, contents, SUMMARY_TABLE_WIDTHS);
    xlateWrapper.unindent();
  }

  /**
   * Header cells in the same column order that getLunMappingSummaryTableRow uses for its strings.
   */
  private DocumentTableCell[] getLunMappingSummaryTableHeaders() 
  {
    DocumentTableCell[] columns = new DocumentTableCell[SUMMARY_TABLE_COLUMNS];

    columns[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"));
    columns[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"));
    columns[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_3")); 
    columns[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"));
    columns[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"));

    return columns;
  }

  /**
   * Builds one row in the order name, LUN, controller slot, mapping target, status. Columns 0, 2
   * and 4 start empty, so mapping types that do not set them still yield empty cells. Column 3
   * stays null if the topology element is not null, not a cluster and not a host.
   */
  private String[] getLunMappingSummaryTableRow(LunMappingInfo item)
  {
    int mappingType = -1;
    String[] strings = new String[SUMMARY_TABLE_COLUMNS];
    TopologyElement topologyElement = null;
    VolumeInfo volume = null;
    strings[0] = new String("");
    strings[2] = new String("");
    strings[4] = new String("");

    mappingType = item.getMappingType();

    //get the volume name or access volume.
    switch (mappingType) 
    {
      // Type 0 has only a fixed name; no controller or status is shown.
      case 0:
      {
        strings[0] = Resource.getString("GHOST_VOLUME");
      }
      break;  
      // Regular volume: its label, the slot of its current managing controller, and its status,
      // with any action name appended; for example, status S and action A give "S (A)".
      case 1:
      {
        volume = (VolumeInfo)item.getVolumeInfo();
        strings[0] = volume.getUserAssignedLabel();
        strings[2] = volume.getCurrentManagerInfo().getControllerSlotName();
        strings[4] = VolumeProfile.getVolumeStatusName(volume);
        String actionString = SamUtilities.actionPerformedName(volume.getAction().getValue());
        if( (actionString != null) && (actionString.length() > 0) )
          strings[4] += " (" + actionString + ")";
      }
      break;
      // When the redundancy mode value is 2, only slot 1 is named; any other value formats a
      // string naming slots 1 and 2. The status here is the fixed OPTIMAL text.
      case 2:
      {
        strings[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
        if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
          strings[2] = ControllerInfo.getControllerSlotName(1);
        else
          strings[2] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"), 
            ControllerInfo.getControllerSlotName(1), ControllerInfo.getControllerSlotName(2));
        strings[4] = Resource.getString("OPTIMAL");
      }
      break;
      // Snapshot volume: status and action come from its base volume, and the status stays empty
      // when JALUtil.isVolumeInfo rejects that base.
      case 3:
      {
        SnapshotVolumeInfo ssVolume = (SnapshotVolumeInfo)item.getSnapshotVolumeInfo();
        strings[0] = ssVolume.getUserAssignedLabel();
        strings[2] = ssVolume.getCurrentManagerInfo().getControllerSlotName();
        if( JALUtil.isVolumeInfo( ssVolume.getBaseVolumeInfo() ) )
        {
          //this ssVolume has a valid base volume 
          VolumeInfo baseVol = (VolumeInfo)ssVolume.getBaseVolumeInfo();
          strings[4] = VolumeProfile.getVolumeStatusName(baseVol);
          String actionString = SamUtilities.actionPerformedName(baseVol.getAction().getValue());
          if( (actionString != null) && (actionString.length() > 0) )
            strings[4] += " (" + actionString + ")";
        }
      }
      break;
      // Unknown types leave name, slot and status empty.
      default:
      break;
    }

    // LUN number turned into text by string concatenation.
    strings[1] = ""+item.getLun();
    topologyElement = item.getTopologyElement();
    // A null topology element means the mapping belongs to the default host group.
    if(topologyElement == null)
    {
      // the lun mapping is to the default host group.
      strings[3] = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    } // if
    else if(topologyElement instanceof ClusterInfo)
    {
      strings[3] = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + (((ClusterInfo)topologyElement).getClusterLabel());
    } // else if
    else if(topologyElement instanceof HostInfo)
    {
      strings[3] = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " +(((HostInfo)topologyElement).getHostLabel());
    }
  
    return strings;
  }

  /**
   * Writes the topology as one two-column table, then at most one note if any host passes
   * isGlobal; the loop breaks after the first match, so the note appears once.
   */
  void addTopologyProfile(DocumentWrapper xlateWrapper) 
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    HostInfo[] hosts = saInfo.getHostInfos();
    Vector topologyData = getTopologyData();
    // One row per gathered triple; this table has no header row.
    DocumentTableCell[][] contents = new DocumentTableCell[topologyData.size()][TOPOLOGY_TABLE_COLUMNS];

    //Firstly, gather all the data
    for (int i = 0; i < topologyData.size(); i++) 
    {
      // Each element is a triple [indent, label, value]; indent and label are joined into the
      // first cell, so the indentation shows inside that column.
      String[] strings = (String[])topologyData.get(i);

      //Fill in each cell data for the row
      contents[i][0] = new DocumentTableCell(strings[0]+strings[1]);
      contents[i][1] = new DocumentTableCell(strings[2]);
    }
  
    xlateWrapper.addTable(contents, TOPOLOGY_TABLE_WIDTHS);
    // check if a host is part of a partition.
    for(int i =0;i<hosts.length;i++)
    {
      if( isGlobal(m_Facade, hosts[i]))
      {
        xlateWrapper.addNewLine();
        DocumentTableCell[][] partitionProfile = new DocumentTableCell[1][1];
        DocumentTableCell tableCell = new DocumentTableCell();
        // The note is indented three steps (9 spaces), matching the level-3 rows of the topology.
        tableCell.setText(BLANKSPACE[3]+Resource.getString("PROFILE_HOST_PARTITIONS"));
        partitionProfile[0][0]=tableCell;
        xlateWrapper.addTable(partitionProfile, TOPOLOGY_PARTITION_INFO_WIDTHS);
        xlateWrapper.addNewLine();
        break;
      } // if
    } // for
  
  }

  
  /**
   * Packs one topology row; callers pass the indent string, label and value in that order.
   */
  private static String[] makeTriple(String s1, String s2, String s3)
  {
      String[] ret = new String[3];
      ret[0] = s1;
      ret[1] = s2;
      ret[2] = s3;
      return ret;
  }
  
  /**
   * Builds the ordered topology rows: heading, the default cluster with its host port type,
   * unlabeled host ports, iSCSI initiators, and the default host group. Its array-controlled
   * clusters and unclustered hosts follow at level 4, then the remaining clusters and unclustered
   * hosts at level 3. Hosts that belong to a cluster are emitted only through addClusterProfile.
   */
  private Vector getTopologyData()
  {
      Vector vTopology = new Vector();
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      ClusterInfo[] clusters = saInfo.getClusterInfos();
      HostInfo[] hosts = saInfo.getHostInfos();
      String defaultHostTypeName = null;
      String blankString=" ";
      SCSIInitiatorPortId[] hPorts = null;
  
      //Firstly, gather the "Topology" heading
      vTopology.add(makeTriple(BLANKSPACE[1], Resource.getString("PROFILE_TOPOLOGY"), blankString));
      // A BLANKLINE row renders as a spacer row of spaces in the table.
      vTopology.add(BLANKLINE);
  
      //Add the Default hostgroup and Unassociated hostports sections first
      try
      {
        // Fetched before the default cluster line is added, but emitted after the host port type
        // row. If the call fails, the failure is only traced at level 8 and hPorts stays null, so
        // the port rows are skipped.
        hPorts = m_Facade.getUnlabeledHostPortIDs();
      }
      catch (ManagementOperationFailedException e)
      {
        if(Trace.isTracing(8))
          Trace.println(8, "PartitionProfile - getUnlabeledHostPortIDs caused ManagementOperationFailedException: " + e.getJALReturnCode().getValue());      
      }
      //Add the Default Cluster and its hosts
  
      vTopology.add(makeTriple(BLANKSPACE[2], Resource.getString("PROFILE_DEFAULT_CLUSTER"), blankString));

      //get the defaulthostgroup typename.
      if (m_Facade.getStorageArrayInfo().getDefaultHostValue()!=null)
          defaultHostTypeName = m_Facade.getStorageArrayInfo().getDefaultHostValue().getHostTypeName();

      // A missing default host value or host type name becomes a single space, so the value cell
      // is never null.
      if (defaultHostTypeName == null)
          defaultHostTypeName = " ";
      vTopology.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), defaultHostTypeName));

      // The trailing blank line appears only when at least one unlabeled port was listed.
      if (hPorts != null && hPorts.length > 0)
      {


           for (int k = 0; k < hPorts.length; k++)
          {

              vTopology.add(makeTriple(
              BLANKSPACE[3],
              Resource.getString("PROFILE_HOSTPORT"),
              SamUtilities.getHostPortLabel(hPorts[k])
              ));
          }  //  for
          vTopology.add(BLANKLINE);
      }  //  if
  
      //Output all the iSCSI initiators
      
      InitiatorInfo[] vInitiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
      // A null initiator array skips this block, while an empty array still emits the trailing
      // blank line.
      if(vInitiators != null)
      {
        for(int k = 0; k < vInitiators.length; k++)
        {
            vTopology.add(makeTriple(
            BLANKSPACE[3],
            Resource.getString("ISCSI_INITIATOR"),
            vInitiators[k].getNodeNameAsString()
            ));
        }
        vTopology.add(BLANKLINE);
      }
      //Output the default host group with its clusters and the hosts that are not associated with any particular groups
      vTopology.add(makeTriple( BLANKSPACE[3], Resource.getString("PROFILE_DEFUALT_HOST_GROUP"), blankString));
      // Level 4 nests these entries one step under the default host group heading, which sits at
      // level 3.
      int indentationLevel = 4;

      for (int i = 0; i < clusters.length; i++)
      {
          // Only array-controlled clusters go under the default host group here; the others are
          // written by the second pass below.
          if(clusters[i].getIsSAControlled())
            addClusterProfile(clusters[i], indentationLevel, vTopology);
      }
  
      for (int j = 0; j < hosts.length; j++)
      {
          // Clustered hosts are excluded because addClusterProfile already lists them under their
          // cluster.
          if( hosts[j].getIsSAControlled() && hosts[j].getClusterInfo() == null )
          {
            addHostProfile(m_Facade, hosts[j], indentationLevel, vTopology);
          }
      }
  
      //Add the rest of the Clusters and all of its hosts
      vTopology.add(BLANKLINE);
      // The remaining clusters and hosts sit at level 3, the same level as the default host group
      // heading.
      indentationLevel = 3;


      for (int i = 0; i < clusters.length; i++)
      {
          if(!clusters[i].getIsSAControlled())
            addClusterProfile(clusters[i], indentationLevel, vTopology);
      }
  
      //Add the rest of the hosts that do not belong to any clusters

      for (int j = 0; j < hosts.length; j++)
      {
          if( !hosts[j].getIsSAControlled() && hosts[j].getClusterInfo() == null  )
          {
              addHostProfile(m_Facade, hosts[j], indentationLevel, vTopology);
          }
      }
  
      return vTopology;
  }

  /**
   * True when the host is array-controlled and fewer than two partitions are defined, or when
   * feature view 3 exists and is disabled. The second test does not depend on the host, so when it
   * holds every host is global. For example, a controlled host with one defined partition is
   * global, but with two it is not unless the feature test holds.
   */
  public static boolean isGlobal(StorageArrayFacade facade, HostInfo host)
  {
    boolean mapped=false;
    if( (host.getIsSAControlled() && (facade.getStorageArrayInfo().getDefinedPartitionCount() < 2)) ||
      ((facade.getStorageArrayInfo().getFeatureView(3) != null) &&
       (!facade.getStorageArrayInfo().getFeatureView(3).isEnabled())) )
      mapped = true;  // the host does not have explicit lun mappings
    return mapped;
  }
  /**
   * Renders the host type table into a plain text wrapper and returns its text, for callers that
   * need a string rather than a document.
   */
  String getNVSRAMHostTypeTable()
  {
    TextDocumentWrapper textWrapper = new TextDocumentWrapper();
    addNVSRAMHostTypeTable(textWrapper);
    return textWrapper.getContents().toString();
  }
  /**
   * The whole table, including the header line and the unused-index note, sits inside one
   * indent/unindent pair.
   */
  void addNVSRAMHostTypeTable(DocumentWrapper xlateWrapper)
  {
    // The row whose index equals this value gets the default marker.
    int defaultHostInd = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
    String defaultIndex = "";
    HostValuesIndex[] valuesIndices = m_Facade.getStorageArrayInfo().getHostValuesIndexes();
  
    xlateWrapper.indent();
  
    xlateWrapper.addTextLine(Resource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));
    // grab unused definitions
    Integer[] UnusedDefs = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();
    // convert the indexes in the unusedDefs array to a range of values to display.
    if( (UnusedDefs != null) && (UnusedDefs.length > 0) )
    {
      xlateWrapper.addNewLine();
      // SamUtilities.getNumberString turns the unused index list into the range text that fills
      // the PROFILE_HOSTTYPE_UNUSED template.
      String indexRange = SamUtilities.getNumberString(UnusedDefs);
      //add string about Indexes
      xlateWrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_HOSTTYPE_UNUSED"), indexRange));
    }
  
    DocumentTableCell[] columns = getNVSRAMTableHeaders();
    // No header row in the grid: headers go to addTable as a separate argument, unlike the LUN
    // summary table.
    DocumentTableCell[][] contents = new DocumentTableCell[valuesIndices.length][NVSRAM_TABLE_COLUMNS];
  
    for (int i = 0; i < valuesIndices.length; i++) 
    {
      String index = null;
      //Identify the default host type index
      if (valuesIndices[i].getIndex()!= defaultHostInd)
      {
           index = Integer.toString(valuesIndices[i].getIndex());
      }
      else
      {
            // The default row shows the number followed by the marker text; for example, index 3
            // gives "3 " plus the PROFILE_DEFAULT_HOSTTYPE_INDEX text.
            index =(valuesIndices[i].getIndex()+" "+Resource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX"));
      }
      String[] strings = getNVSRAMSummaryTableRow(valuesIndices[i].getHostTypeName(), valuesIndices[i].getHostSpecificValues(), index);
  
      //Fill in each cell data for the row
      for (int j = 0; j < NVSRAM_TABLE_COLUMNS; j++)
      {
        contents[i][j] = new DocumentTableCell(strings[j]);
      }
    }
    xlateWrapper.addNewLine();
    xlateWrapper.addTable(columns, contents, NVSRAM_TABLE_WIDTHS);
  
    xlateWrapper.unindent();
  }

  private DocumentTableCell[] getNVSRAMTableHeaders() 
  {
    DocumentTableCell[] columns = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];
  
    columns[0] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
    columns[1] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
    columns[2] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3"));
  
    return columns;
  }

  /**
   * Column 1 defaults to DISABLED and switches to ENABLED only when attributes are present and
   * report auto LUN transfer, so a null attributes object reads as disabled.
   */
  private String[] getNVSRAMSummaryTableRow(String label, HostSpecificValues attributes, String index)
  {
    String[] strings = new String[NVSRAM_TABLE_COLUMNS];
    // Trimmed, so a name made only of spaces becomes empty and is caught by the check below.
    strings[0] = label.trim();        //Host Type
    strings[1] = Resource.getString("DISABLED");    //AutoVolumeTransfer
    strings[2] = index;               //Index
  
    //Empty check
     if (strings[0].toString().length() == 0)
    {
          strings[0] = "";
          // A blank host type name is kept as an empty cell; the event is only traced at level 8.
          if(Trace.isTracing(8))
            Trace.println(8, "PartitionProfile: Setting host type name to empty string as a blank host type is specified by the port type.  Host index = " + index);
     }
    if(attributes != null)
    {
      if(attributes.getAutoLUNTransfer())
        strings[1] = Resource.getString("ENABLED");
    }
  
    return strings;
  }

  /**
   * Adds a cluster row at the given level, then each member host one level deeper, then a spacer
   * row. Membership is tested by reference equality, so a host matches only when its ClusterInfo
   * is the same object as cInfo.
   */
  private void addClusterProfile(ClusterInfo cInfo, int indentationLevel, Vector vProfile)
  {

    HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
  
    //Output the Cluster
    vProfile.add(makeTriple(
      BLANKSPACE[indentationLevel],
      Resource.getString("PROFILE_CLUSTER_TOPLEVEL"),
      cInfo.getClusterLabel()
      ));
  
    //Output hosts that belong to this cluster
    indentationLevel++;
    for (int j = 0; j < hosts.length; j++)
    {
        if( hosts[j].getClusterInfo() == cInfo )
          addHostProfile(m_Facade, hosts[j], indentationLevel, vProfile);
    }
  
    vProfile.add(BLANKLINE);
  
    return;
  }

  /**
   * Builds a standalone two-column table for one host, with rows starting at level 0. A clustered
   * host gets three extra rows: a blank row, the host group label row and the host label row. For
   * example, 5 gathered rows give a 5-row grid, or 8 rows for a clustered host, with the extras at
   * indexes 5, 6 and 7. If isGlobal holds, a partitions note follows the table.
   */
  public static void buildHostProfile(StorageArrayFacade facade, HostInfo host, DocumentWrapper xlateWrapper)
  {
    Vector logFormat = new Vector();
    boolean isGlobal=false;
    boolean inCluster = (host.getClusterInfo()!=null)?true:false;
    addHostProfile(facade, host, 0, logFormat);

    DocumentTableCell[][] hostProfile = null;
    // Counts the filled rows so the cluster rows start right after them.
    int rowCursor = 0;
    if(inCluster)
    {
      hostProfile = new DocumentTableCell[logFormat.size()+3][TOPOLOGY_TABLE_COLUMNS];
      // the host is in a cluster
    }
    else
    {
      hostProfile = new DocumentTableCell[logFormat.size()][TOPOLOGY_TABLE_COLUMNS];
    }
    for (int i = 0; i < logFormat.size(); i++)
    {
         String[] rows = (String[])logFormat.get(i);

         //Fill in each cell data for the row
         hostProfile[i][0] = new DocumentTableCell(rows[0]+rows[1]);
         hostProfile[i][1] = new DocumentTableCell(rows[2]);
         rowCursor++;
    }

    if(inCluster)
    {
     // Cells built with no text form the empty spacer row.
     hostProfile[rowCursor][0] = new DocumentTableCell();
     hostProfile[rowCursor][1] = new DocumentTableCell();
     hostProfile[rowCursor+1][0] = new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_HOST_GROUP"));
     hostProfile[rowCursor+1][1] = new DocumentTableCell(host.getClusterInfo().getClusterLabel());
     hostProfile[rowCursor+2][0] = new DocumentTableCell("   "+Resource.getString("PROFILE_ASSOCIATED_HOSTS"));
     hostProfile[rowCursor+2][1] = new DocumentTableCell(host.getHostLabel());
    }
    xlateWrapper.addTable(hostProfile, TOPOLOGY_TABLE_WIDTHS);
    if(isGlobal(facade,host))
    {
        xlateWrapper.addNewLine();

        xlateWrapper.addTextLine(Resource.getString("PROFILE_HOST_PARTITIONS"));
    }

  }

  /**
   * Appends the host row at level pcount. For each of the host's ports it then adds the host type
   * row, port identifier and initiator name at pcount+1. Alias, iSCSI label and CHAP status follow
   * at pcount+2. pcount must be at most 5 so pcount+2 stays inside BLANKSPACE.
   */
  public static void addHostProfile(StorageArrayFacade facade, HostInfo hInfo, int pcount, Vector vProfile)
  {
    String portType = "";
    InitiatorInfo iInfo = null;
    Object[] args = new Object[1];

    HostPortInfo[] vHostPorts = facade.getStorageArrayInfo().getHostPortInfos();
    InitiatorInfo[] vInitInfo = facade.getStorageArrayInfo().getInitiatorInfos();

    vProfile.add(makeTriple( 
      BLANKSPACE[pcount],
      Resource.getString("PROFILE_HOST"),
      hInfo.getHostLabel()
      ));

    pcount ++;

    // The initiator is matched by comparing host reference tokens byte for byte. The loop does not
    // stop at a match, so if several initiators match, the last one wins.
    for(int x=0; x< vInitInfo.length; x++)
    {
        if(JALUtil.areByteArraysEqual(vInitInfo[x].getHostRef().getRefToken(), hInfo.getHostRef().getRefToken()))
        {
            iInfo = vInitInfo[x];
        }
    }
    for (int k = 0; k < vHostPorts.length; k++)
    {
        // Ports are matched by object identity with hInfo, and the initiator rows repeat under
        // every matching port.
        if (vHostPorts[k].getHostInfo() == hInfo)
        {
            String hostType;

            // The host type name is looked up through the port's host type index; an index with no
            // entry shows NOT_AVAILABLE.
            HostValuesIndex hSpecial = facade.getStorageArrayInfo().getHostValuesByIndex(vHostPorts[k].getHostPortTypeIndex());

            if(hSpecial != null)
              hostType = hSpecial.getHostTypeName();
            else
              hostType = Resource.getString("NOT_AVAILABLE");

            // A global host labels this row with the global port type text instead of the ordinary
            // one.
            if(isGlobal(facade, hInfo))
                portType = Resource.getString("PROFILE_HOSTPORT_GLOBAL_TYPE");
            else
                portType = Resource.getString("PROFILE_HOSTPORT_TYPE");

            vProfile.add(makeTriple(
            BLANKSPACE[pcount],
            portType,
            hostType
            ));

            String portIden = vHostPorts[k].getHostPortIdentifier();
           vProfile.add(makeTriple(
            BLANKSPACE[pcount],
            Resource.getString("PROFILE_HOSTPORT_ID"),
            portIden
            ));

            if(iInfo != null)
            {
                vProfile.add(makeTriple(
                        BLANKSPACE[pcount],
                        Resource.getString("ISCSI_INITIATOR"),
                        iInfo.getNodeNameAsString()
                        ));
            }

            vProfile.add(makeTriple(
            BLANKSPACE[pcount + 1],
            Resource.getString("PROFILE_HOSTPORT_ALIAS"),
            vHostPorts[k].getHostPortLabel()
            ));

            if(iInfo != null)
            {
                vProfile.add(makeTriple(
                        BLANKSPACE[pcount+1],
                        Resource.getString("ISCSI_LABEL"),
                        iInfo.getLabelAsString()
                        ));
                // Reports only whether any configured auth method has a non-empty CHAP secret; the
                // secret bytes are not written. The status stays NONE when the list is null,
                // empty, or holds only empty secrets.
                String chapStatus = Resource.getString("NONE");
                if(iInfo.getConfiguredAuthMethods().getAuthMethodData() != null && iInfo.getConfiguredAuthMethods().getAuthMethodData().length > 0)
                {
                    AuthMethodTypeData[] secrets = iInfo.getConfiguredAuthMethods().getAuthMethodData();
                    for(int f=0;f<secrets.length;f++)
                    {
                        if(secrets[f].getChapSecret() != null && secrets[f].getChapSecret().length > 0)
                        {
                            chapStatus = Resource.getString("ISCSI_CHAP_SECRET_YES");
                        }
                    }
                }
                vProfile.add(makeTriple(BLANKSPACE[pcount + 1],
                                        Resource.getString("ISCSI_CHAP_SECRET"), chapStatus));
            }
        }
    }

    return;
  }

    // -----------------------------------------------------------------------
    // Compare one mapping to another by their profile strings and return an
    // integer value representing which mapping is to be placed first in the
    // list. Equal strings count as greater, so the earlier mapping stays first.
    // -----------------------------------------------------------------------
    private int compareLunMappings(LunMappingInfo mapping1, LunMappingInfo mapping2)
    {
        int retVal;

        String mapping1string = buildPartitionProfileFor(mapping1);
        String mapping2string = buildPartitionProfileFor(mapping2);

        // Plain String.compareTo, so any LUN numbers inside the text compare as characters; "10"
        // sorts before "2" when the text before them matches.
        retVal = mapping1string.compareTo(mapping2string);

        // For two mappings with identical text, the later one yields 1 against the earlier one, so
        // the insertion loop passes it by and appends it after.
        if(retVal == EQUALS)
        {
          retVal = GREATER_THAN;
        } // if

        return retVal;
    } // compareLunMappings

   /**
    * Formats one mapping into text that serves only as a sort key: args[0] is the mapping name,
    * args[1] the LUN, and args[2] the cluster or host label, or null for the default group. The
    * template depends on the topology element. An element of any other type leaves the buffer
    * empty, and the empty string sorts before every non-empty one.
    */
   private String buildPartitionProfileFor(LunMappingInfo lmInfo)
    {
        Object[] args = new Object[3];  //For the PROFILE_LUN_MAPPING_ string
        StringBuffer buff = new StringBuffer("");
        //Get name or status of the mapping (snapshot)Volume or GhostVolume
        switch (lmInfo.getMappingType())
        {
            case 0:
                // Ghost and access entries use their resource text directly, while volume,
                // snapshot and unknown types go through the PROFILE_LUN_MAPPING_VOLUME template.
                args[0] = Resource.getString("GHOST_VOLUME");
                //Evaluate as a string...
                break;
            case 1:
                // args is both source and target here: the label is placed in args[0], then
                // MessageFormat reads it and the result overwrites args[0].
                args[0] = ((VolumeInfo)lmInfo.getVolumeInfo()).getUserAssignedLabel();
                //Evaluate as a string...
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
            case 2:
                args[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
                break;
            case 3:
                SnapshotVolumeInfo ssInfo = (SnapshotVolumeInfo)lmInfo.getSnapshotVolumeInfo();
                args[0] = ssInfo.getUserAssignedLabel ();
                //Evaluate as a string...
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
            default:
                // Unknown types format the template with an empty name.
                args[0] = "";
                args[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
                break;
        } //switch

        //Get the LUN
        long tempLun = (long) lmInfo.getLun();
        // The LUN is widened to long and narrowed back to int before being turned into text.
        args[1] = Integer.toString((int)(tempLun));

        //Get the host topology label (if host-specific)
        TopologyElement ent = lmInfo.getTopologyElement();
        if (ent == null)
        {
            args[2] = null;    //blank - irrelevant
            Profile.appendIndentedString(buff, Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), args, 2);      //Str template per null lun mapping
        }
        else if (ent instanceof ClusterInfo)
        {
            args[2] = ((ClusterInfo)ent).getClusterLabel();
            Profile.appendIndentedString(buff, Resource.getString("PROFILE_LUN_MAPPING_CLUSTER"), args, 2);      //Str template per cluster lun mapping
        }
        else if (ent instanceof HostInfo)
        {
            args[2] = ((HostInfo)ent).getHostLabel();
            Profile.appendIndentedString(buff, Resource.getString("PROFILE_LUN_MAPPING_HOST"), args, 2);      //Str template per host lun mapping
        }

        return buff.toString();

    } // buildPartitionProfileFor

}
