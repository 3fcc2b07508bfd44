/*
 * Renders the storage-partitioning part of a storage-array profile into a DocumentWrapper: a
 * LUN-mapping summary table, a host topology tree and a host-type index table. Every method reads
 * live data through the StorageArrayFacade held by the instance, or passed in to the static
 * methods, so output reflects the array info at call time. Topology data is first gathered as a
 * list of string triples (indent, label, value) by getTopologyData, addClusterProfile and
 * addHostProfile. addTopologyProfile or buildHostProfile then turns the triples into two-column
 * tables. LUN mappings are sorted by a formatted text key before the summary table is built.
 */
package zaltevo.v1070api16.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ClusterInfo;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.FeatureView;
import zaltevo.v1070api16.sam.jal.HostInfo;
import zaltevo.v1070api16.sam.jal.HostPortInfo;
import zaltevo.v1070api16.sam.jal.HostValuesIndex;
import zaltevo.v1070api16.sam.jal.InitiatorInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.LunMappingInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.TopologyElement;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.shared.DocumentTableCell;
import zaltevo.v1070api16.shared.DocumentWrapper;
import zaltevo.v1070api16.shared.TextDocumentWrapper;
import zaltevo.v1070api16.symbol.AuthMethodTypeData;
import zaltevo.v1070api16.symbol.HostSpecificValues;
import zaltevo.v1070api16.symbol.SCSIInitiatorPortId;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Holds only the facade; all formatting state is local to each call, so the instance methods can
 * be called repeatedly on the same object.
 */
public class PartitionProfile
{
   /**
    * The facade is queried on every call rather than copied, so later changes seen through it
    * appear in later output.
    */
   public PartitionProfile(StorageArrayFacade facade) {
      m_Facade = facade;
   }

   /**
    * Emits the summary for every LUN mapping on the array, then the topology tree, then the
    * host-type table, with blank lines between the sections.
    */
   void addPartitionSection(DocumentWrapper doc) {
      addPartitionSummarySection(m_Facade.getStorageArrayInfo().getLunMappingInfos(), true, doc);
      doc.addNewLine();
      addTopologyProfile(doc);
      addNVSRAMHostTypeTable(doc);
      doc.addNewLine();
   }

   /**
    * Produces one indented line: the partitions pattern filled with the defined and limit counts
    * when partitioning is supported, or the disabled text otherwise. For example, 4 defined out of
    * a limit of 64 fills arguments {0}=4 and {1}=64.
    */
   private String getPartitionSummaryString() {
      Object[] messageArgs = new Object[2];
      StringBuffer output = new StringBuffer("");
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      // feature view 3 is storage partitioning
      FeatureView partitionFV = saInfo.getFeatureView(3);

      // A missing feature view is treated the same as an unsupported one.
      if (null != partitionFV && partitionFV.isSupported()){
         messageArgs[0] = Integer.toString(partitionFV.getNumberOfDefinedElements());
         messageArgs[1] = Integer.toString(partitionFV.getCurrentLimit());
         Profile.appendIndentedString(output, Resource.getString("PROFILE_PARTITIONS"), messageArgs, 0);
      } else
         Profile.appendIndentedString(output, Resource.getString("PROFILE_PARTITIONS_DISABLED"), 0);

      return output.toString();

   }

   /**
    * lunMaps may be null only when global is true; it is then replaced by every mapping on the
    * array. With no mappings, only the capitalised "no" word plus the summary line is written and
    * no table follows.
    */
   void addPartitionSummarySection(LunMappingInfo[] lunMaps, boolean global, DocumentWrapper doc) {

      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      Vector vlunMaps = new Vector();

      // A null array with global false is not replaced here and is dereferenced on the next line.
      if (lunMaps == null && global == true)
         lunMaps = saInfo.getLunMappingInfos();

      // An empty array still reports the partition counts, prefixed by the "no" text.
      if (lunMaps.length == 0) {
         doc.addText(Resource.getString("NO_CAPITAL"));
         doc.addText(" ");
         doc.addText(getPartitionSummaryString());
         doc.addNewLine();
         return;
      }

      doc.addText(getPartitionSummaryString());
      doc.addNewLine();

      // here we sort the lun mappings
      for (int i = 0; i < lunMaps.length; i++) {
         int insertPt;

         // Insertion sort: each mapping goes before the first existing entry it compares below.
         // compareLunMappings never returns 0, so a mapping equal to existing ones lands after
         // them and input order among equals is kept.
         for (insertPt = 0; insertPt < vlunMaps.size(); insertPt++) {
            if (compareLunMappings(lunMaps[i], (LunMappingInfo)vlunMaps.elementAt(insertPt)) < 0) {
               vlunMaps.insertElementAt(lunMaps[i], insertPt);
               break;
            }
         }

         // The loop ran off the end without finding a larger entry, so the mapping belongs last.
         if (insertPt == vlunMaps.size())
            vlunMaps.addElement(lunMaps[i]);
      }

      DocumentTableCell[] headers = getLunMappingSummaryTableHeaders();
      // One extra row holds the column headings, so row 0 is headers and mapping k goes to row
      // k+1.
      DocumentTableCell data[][] = new DocumentTableCell[vlunMaps.size() + 1][SUMMARY_TABLE_COLUMNS];

      data[0] = headers;

      // outIdx stays one ahead of inIdx to skip the header row.
      for (int outIdx = 1, inIdx = 0; inIdx < vlunMaps.size(); inIdx++, outIdx++) {
         String rowValues[] = getLunMappingSummaryTableRow((LunMappingInfo)vlunMaps.elementAt(inIdx));
         for (int j = 0; j < SUMMARY_TABLE_COLUMNS; j++)
            data[outIdx][j] = new DocumentTableCell(rowValues[j]);
         }

      doc.indent();
      DocumentTableCell header[] = null;
      // A null header array is passed because the headings already sit in row 0 of the data.
      doc.addTable(header, data, SUMMARY_TABLE_WIDTHS);
      doc.unindent();

   }

   private DocumentTableCell[] getLunMappingSummaryTableHeaders() {
      DocumentTableCell headers[] = new DocumentTableCell[SUMMARY_TABLE_COLUMNS];
      headers[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_1"));
      headers[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_2"));
      headers[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_3"));
      headers[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_4"));
      headers[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_LUN_COLUMN_5"));
      return headers;
   }

   /**
    * Returns the five summary columns: label, LUN, owning controller, mapped-to element, status.
    * Label, controller and status default to empty so a mapping type outside 0 to 3 still yields a
    * full row.
    */
   private String[] getLunMappingSummaryTableRow(LunMappingInfo lunMap) {
      // This is an if/then on values of a JAL enum, so needs to be in sync with the JAL enum.
      String data[] = new String[SUMMARY_TABLE_COLUMNS];
      VolumeInfo vInfo = null;
      SnapshotVolumeInfo sinfo = null;
      String actionName = "";

      // These defaults also cover the ghost volume case, which sets only the label.
      data[0] = ""; //sets default data for volume label
      data[2] = ""; // set default/initial field for Controller printing
      data[4] = ""; // set default for status text

      switch(lunMap.getMappingType()) {
      case 0: // ghost volume
         data[0] = Resource.getString("GHOST_VOLUME");
         break;
      case 1: // standard volume
         vInfo = lunMap.getVolumeInfo();
         data[0] = vInfo.getUserAssignedLabel();

         // The controller column shows the slot name of the volume's current manager.
         data[2] = vInfo.getCurrentManagerInfo().getControllerSlotName();

         data[4] = VolumeProfile.getVolumeStatusName(vInfo);

         // A non-empty action name is appended in parentheses to the status, for example status
         // text followed by " (" + action + ")".
         actionName = SamUtilities.actionPerformedName(vInfo.getAction().getValue());
         if (actionName != null && actionName.length() > 0)
            data[4] += " (" + actionName + ")";

         break;
      case 2: // access volume
         data[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");

         // When the redundancy mode value is 2 only slot 1 is listed; otherwise both slot 1 and
         // slot 2 names are formatted into the access-volume pattern.
         if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
            data[2]= ControllerInfo.getControllerSlotName( 1 );
         else
            data[2] = MessageFormat.format( Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER"),
                                          new Object[] { ControllerInfo.getControllerSlotName( 1 ),
                                                  ControllerInfo.getControllerSlotName( 2 ) } );

         data[4] = Resource.getString("OPTIMAL");

         break;
      case 3: // snapshot volume

         // Snapshot status comes from its base volume, and only when that base is a VolumeInfo;
         // otherwise the status stays empty.
         sinfo = lunMap.getSnapshotVolumeInfo();
         data[0] = sinfo.getUserAssignedLabel();

         data[2] = sinfo.getCurrentManagerInfo().getControllerSlotName();

         if (JALUtil.isVolumeInfo(sinfo.getBaseVolumeInfo())) {
            vInfo = (VolumeInfo)sinfo.getBaseVolumeInfo();

            data[4] = VolumeProfile.getVolumeStatusName(vInfo);

            actionName = SamUtilities.actionPerformedName(vInfo.getAction().getValue());
            if (actionName != null && actionName.length() > 0)
              data[4] += " (" + actionName + ")";

         }
      }

      // LUN and mapped-to columns are filled for every mapping type after the switch.
      data[1] = Integer.toString(lunMap.getLun());

      TopologyElement te = lunMap.getTopologyElement();

      // No topology element means the default cluster; clusters and hosts get their resource
      // prefix, a space and their label.
      if (te == null)
         data[3] = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
      else if (te instanceof ClusterInfo)
         data[3] = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + ((ClusterInfo)te).getClusterLabel();

         else if (te instanceof HostInfo)
                 data[3] = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo)te).getHostLabel();

      return data;
   }

   /**
    * Each triple becomes one row: indent and label are joined into the first cell so the tree
    * indentation shows, and the value goes in the second.
    */
   void addTopologyProfile(DocumentWrapper doc) {
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      HostInfo[] hosts = saInfo.getHostInfos();
      Vector output = getTopologyData();

      DocumentTableCell[][] data = new DocumentTableCell[output.size()][TOPOLOGY_TABLE_COLUMNS];

      for (int row = 0; row < output.size(); row++) {
         // Entries are the three-element arrays built by makeTriple or the shared BLANKLINE array.
         String[] entry = (String[])(String[])output.get(row);
         data[row][0] = new DocumentTableCell(entry[0] + entry[1]);
         data[row][1] = new DocumentTableCell(entry[2]);
      }

      doc.addTable(data, TOPOLOGY_TABLE_WIDTHS);
      doc.addNewLine();
   }

   /**
    * Builds an (indent, label, value) row; the parameter names say row but each is one column of
    * the same row.
    */
   private static String[] makeTriple(String row1, String row2, String row3) {
      String dataRow[] = new String[3];

      dataRow[0] = row1;
      dataRow[1] = row2;
      dataRow[2] = row3;

      return dataRow;

   }

   /**
    * Builds the whole topology tree top-down: title, default cluster, default host-port type,
    * unlabeled ports, iSCSI initiators, then host groups and hosts. Storage-array-controlled
    * groups and hosts come first at deeper indent, then the others.
    */
   private Vector getTopologyData() {
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      ClusterInfo[] clusters = saInfo.getClusterInfos();
      HostInfo[] hosts = saInfo.getHostInfos();
      SCSIInitiatorPortId[] defaultHostPortIDs = null;
      String hostTypeName = null;
      // A single space fills the value column for rows that are headings rather than name and
      // value pairs.
      String NOT_AVAILABLE = " ";
      Vector tableData = new Vector();

      // Indent levels index BLANKSPACE, so level n adds 3n spaces before the label.
      tableData.add( makeTriple( BLANKSPACE[1], Resource.getString("PROFILE_TOPOLOGY"), NOT_AVAILABLE ) );
      tableData.add(BLANKLINE);

      // If fetching unlabeled port IDs fails, the error code is traced at level 8 and the list
      // stays null, which simply omits the port rows below.
      try {
         defaultHostPortIDs = m_Facade.getUnlabeledHostPortIDs();
      } catch (ManagementOperationFailedException e) {
         if (Trace.isTracing(8))
              Trace.println(8, "PartitionProfile - getUnlabeledHostPortIDs caused ManagementOperationFailedException: " + e.getJALReturnCode().getValue());
      }

      // The default cluster and the rows under it are always emitted, even when no ports or
      // initiators exist.
      tableData.add(makeTriple(BLANKSPACE[2], Resource.getString("PROFILE_DEFAULT_CLUSTER"), NOT_AVAILABLE));

      // Falls back to a single space when there is no default host value or it has no type name.
      if (saInfo.getDefaultHostValue() != null)
         hostTypeName = saInfo.getDefaultHostValue().getHostTypeName();

      if (hostTypeName == null)
         hostTypeName = NOT_AVAILABLE;

      tableData.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), hostTypeName));

      // The trailing blank line is added only when at least one unlabeled port was listed.
      if (defaultHostPortIDs != null && defaultHostPortIDs.length > 0) {

         for (int i = 0; i < defaultHostPortIDs.length; i++)
            tableData.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_HOSTPORT"), SamUtilities.getHostPortLabel(defaultHostPortIDs[i])));

         tableData.add(BLANKLINE);
      }

      // Every initiator on the array is listed here, not only those of one host; a null array
      // skips the block and its blank line.
      InitiatorInfo[] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();

      // add iSCSI data if present
      if (initiators != null) {

         for (int k = 0; k < initiators.length; k++) {
            tableData.add(makeTriple( BLANKSPACE[3], Resource.getString("ISCSI_INITIATOR"),
                                    initiators[k].getNodeNameAsString() ));
         }

         tableData.add( BLANKLINE );
      }

      // The key text as written is the one looked up in the resource bundle.
      tableData.add(makeTriple(BLANKSPACE[3], Resource.getString("PROFILE_DEFUALT_HOST_GROUP"), NOT_AVAILABLE));

      int i;

      // Output SA host groups and hosts
      for (i = 0; i < clusters.length; i++) {
         // Array-controlled groups go at level 4, so their hosts appear at level 5.
         if (clusters[i].getIsSAControlled()) { // only output SA controlled clusters and hosts
            addClusterProfile(clusters[i], 4, tableData); // send information on the cluster if present
         }
      }

      // Hosts inside a group were already printed by addClusterProfile, so only ungrouped hosts
      // are added here.
      for (i = 0; i < hosts.length; i++) {
         if (hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null) {
            addHostProfile(m_Facade, hosts[i], 4, tableData); // send information on the host if present
         }
      }

      // Separates the array-controlled part of the tree from the rest.
      tableData.add(BLANKLINE);

      // Output non SA host groups and hosts
      for (i = 0; i < clusters.length; i++) {
         // Groups and hosts not controlled by the array are placed one level shallower, at 3.
         if (!clusters[i].getIsSAControlled()) { // only output NON SA controlled clusters and hosts
           addClusterProfile(clusters[i], 3, tableData); // send information on the cluster if present
         }
      }

      for (i = 0; i < hosts.length; i++) {
         if (!hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null) {
             addHostProfile(m_Facade, hosts[i], 3, tableData); // send information on the host if present
         }
      }

      return tableData;
   }

   /**
    * True when the host is array-controlled and fewer than two partitions are defined, or when the
    * partitioning feature view exists but is disabled.
    */
   public static boolean isGlobal(StorageArrayFacade facade, HostInfo host) {
      boolean global = false;
      // && binds tighter than ||, so the test reads (controlled and count < 2) or (view present
      // and not enabled).
      if ((host.getIsSAControlled() && facade.getStorageArrayInfo().getDefinedPartitionCount() < 2) ||
          facade.getStorageArrayInfo().getFeatureView(3) != null &&
          !facade.getStorageArrayInfo().getFeatureView(3).isEnabled())
          global = true;
      return global;
   }

   /**
    * Renders the host-type table into a fresh text document and returns its text, for callers that
    * need a string rather than a document.
    */
   String getNVSRAMHostTypeTable() {
      TextDocumentWrapper doc = new TextDocumentWrapper();
      addNVSRAMHostTypeTable(doc);
      return doc.getContents().toString();
   }

   /**
    * Writes an indented block: heading, an optional list of unused type indexes, then one table
    * row per host-type index. The indent and unindent calls must stay paired around the block.
    */
   void addNVSRAMHostTypeTable(DocumentWrapper doc) {
      int defaultHostTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
      String defaultHostTypeName = "";
      HostValuesIndex[] hostValuesIndexes = m_Facade.getStorageArrayInfo().getHostValuesIndexes();

      doc.indent();
      doc.addTextLine(Resource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"));

      // The unused-indexes line appears only when the list is non-null and non-empty.
      Integer[] unusedIndices = m_Facade.getStorageArrayInfo().getUnusedHostTypeIndexes();

      if (unusedIndices != null && unusedIndices.length > 0) {

         doc.addNewLine();
         String unusedIndicesString = SamUtilities.getNumberString(unusedIndices);

         doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_HOSTTYPE_UNUSED"), new Object[]{unusedIndicesString}));
      }

      DocumentTableCell[] header = getNVSRAMTableHeaders();
      // Unlike the summary table, headers are passed separately, so data rows start at 0.
      DocumentTableCell data[][] = new DocumentTableCell[hostValuesIndexes.length][NVSRAM_TABLE_COLUMNS];

      for (int inIdx = 0; inIdx < hostValuesIndexes.length; inIdx++) {
         String defaultType = "";

         // The row whose index equals the default gets the default marker after the number, for
         // example default 2 gives "2 " plus the marker text in row 2.
         if (hostValuesIndexes[inIdx].getIndex() != defaultHostTypeIndex)
            defaultType = Integer.toString(hostValuesIndexes[inIdx].getIndex());
         else
            defaultType = hostValuesIndexes[inIdx].getIndex() + " " + Resource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");

            // Columns are type name, auto LUN transfer state and the index text built above.
            String[] rowValues = getNVSRAMSummaryTableRow(
                                       hostValuesIndexes[inIdx].getHostTypeName(),
                                       hostValuesIndexes[inIdx].getHostSpecificValues(),
                                       defaultType);

         for (int j = 0; j < NVSRAM_TABLE_COLUMNS; j++)
            data[inIdx][j] = new DocumentTableCell(rowValues[j]);
      }

      // The blank line separates the optional unused-index line from the table.
      doc.addNewLine();
      doc.addTable( header, data, NVSRAM_TABLE_WIDTHS);
      doc.unindent();
   }

   private DocumentTableCell[] getNVSRAMTableHeaders() {
      DocumentTableCell headers[] = new DocumentTableCell[NVSRAM_TABLE_COLUMNS];

      headers[0] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1"));
      headers[1] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2"));
      headers[2] = new DocumentTableCell(Resource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3"));

      return headers;
   }

   /**
    * Returns name, auto LUN transfer state and index; the transfer column reads disabled unless
    * values are present with the flag set.
    */
   private String[] getNVSRAMSummaryTableRow(String hostTypeName, HostSpecificValues hostSpecificValues, String defaultType) {
      String data[] = new String[NVSRAM_TABLE_COLUMNS];

      data[0] = hostTypeName.trim();
      data[1] = Resource.getString("DISABLED");
      data[2] = defaultType;

      // A name that trims to nothing is stored as an empty string, and that is traced at level 8
      // with the index text.
      if (data[0].toString().length() == 0) {   // Blank names mean a blank host type.
         data[0] = "";
         if (Trace.isTracing(8))
            Trace.println(8, "PartitionProfile: Setting host type name to empty string as a blank host type is specified by the port type.  Host index = " + defaultType);
      }

      // Missing host-specific values count as disabled rather than failing.
      if (hostSpecificValues != null && hostSpecificValues.getAutoLUNTransfer())
         data[1] = Resource.getString("ENABLED");

      return data;
   }

   /**
    * Adds the group row at the given level, every host of that group one level deeper, then a
    * blank line.
    */
   private void addClusterProfile(ClusterInfo cluster, int level, List tableData) {
      HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
      int i;

      tableData.add(makeTriple(BLANKSPACE[level], Resource.getString("PROFILE_CLUSTER_TOPLEVEL"), cluster.getClusterLabel()));
      // Hosts of the group are nested one level under the group row.
      level++;

      // Membership is tested by object identity, so hosts must refer to the same ClusterInfo
      // instance returned by the array info.
      for (i = 0; i < hosts.length; i++)
         if (hosts[i].getClusterInfo() == cluster)
            addHostProfile(m_Facade, hosts[i], level, tableData); // send information on the host if present

      tableData.add(BLANKLINE);
   }
   
   /**
    * Builds a standalone table for one host: its rows start at level 0 and, if the host belongs to
    * a group, three rows are appended: a blank row, the group label and the host label.
    */
   public static void buildHostProfile(StorageArrayFacade facade, HostInfo hostInfo, DocumentWrapper doc)
   {
      // holds the host profile data as a list of string triples (indent, label, value)
      List tableData = new Vector();
      int numSelfRows = 0; // supplies the number of rows we added in this method
      int numTotalRows = 0; // supplies the total number of rows we will add to the table
      boolean hasCluster = false; 

      // hasCluster decides both the table size and whether the group rows are written, so both
      // depend on this one lookup.
      ClusterInfo clusterInfo = hostInfo.getClusterInfo();
      
      if (clusterInfo != null) {
        hasCluster = true;
      }
      
    // Add the HostPort profile information to our data structure
      addHostProfile(facade, hostInfo, 0, tableData);

      // Three extra rows are reserved only when the host has a group; the fixed +3 must match the
      // three rows written below.
      if(hasCluster)
      {
         numTotalRows = tableData.size() + 3; //the 3 being for the blank row, Host Group, and Hosts
      }
      else
      {
        numTotalRows = tableData.size();
      }

      /* Now we have the data in tableData.  Now copy it into tabData,
       * the cell format needed for the document table
       */
      DocumentTableCell[][] tabData = new DocumentTableCell[numTotalRows][TOPOLOGY_TABLE_COLUMNS];

      // After this loop numSelfRows equals tableData.size(), which is where the group rows start.
      for (int j = 0; j < tableData.size(); j++){
          String[] rowArray = (String[])(String[]) tableData.get(j);
          tabData[j][0] = new DocumentTableCell(rowArray[0] + rowArray[1]);
          tabData[j][1] = new DocumentTableCell(rowArray[2]);
          numSelfRows += 1;
      }

      // Rows numSelfRows through numSelfRows + 2 are exactly the three reserved above.
      if(hasCluster)
      {                 
           tabData[numSelfRows][0] = new DocumentTableCell();
           tabData[numSelfRows][1] = new DocumentTableCell();
           tabData[numSelfRows + 1][0] = new DocumentTableCell(Resource
                                         .getString("PROFILE_ASSOCIATED_HOST_GROUP")); 
           tabData[numSelfRows + 1][1] = new DocumentTableCell(clusterInfo.getClusterLabel());
           tabData[numSelfRows + 2][0] = new DocumentTableCell("   " + Resource.getString(
                                         "PROFILE_ASSOCIATED_HOSTS"));
           tabData[numSelfRows + 2][1] = new DocumentTableCell(hostInfo.getHostLabel());
      }

      // Write the table into the document
      doc.addTable(tabData, TOPOLOGY_TABLE_WIDTHS);
   }

   /*
    * This method loads up a series of string triples (indent, label, value)
    * representing the Host Profile data.  The structure being used
    * is a List of String arrays where each String array
    * represents a row's worth of data in the Host Profile
    */
   public static void addHostProfile(StorageArrayFacade facade, HostInfo host, int level, List returnData) {
      // Fills returnData with one host's rows: the host at level, and its type, per-interface port
      // rows and iSCSI initiators one level deeper. Interface sections appear only for interface
      // kinds the array reports.
      InitiatorInfo initiator = null;
      String hostPortTypeLabel = null;
      String hostTypeName = null;
      String chapSecret = "";

      HostPortInfo[] hostPorts = facade.getStorageArrayInfo().getHostPortInfos();
      InitiatorInfo[] initiatorList = facade.getStorageArrayInfo().getInitiatorInfos();
      HostInfo[] hosts = facade.getStorageArrayInfo().getHostInfos();

      returnData.add(makeTriple(BLANKSPACE[level], Resource.getString("PROFILE_HOST"), host.getHostLabel()));
      level++;

      // Picks the initiator whose host reference token matches byte for byte; with several matches
      // the last one wins, and the iSCSI loop below reassigns it.
      for (int i = 0; i < initiatorList.length; i++) {
         if (Arrays.equals(initiatorList[i].getHostRef().getRefToken(), host.getHostRef().getRefToken()))
            initiator = initiatorList[i];
      }

      HostValuesIndex hostValues;

      // Host type is looked up only when host is the same object as an entry in the array's host
      // list; otherwise label and value stay null in the row added next.
      for (int i = 0; i < hosts.length; i++) {

         if (hosts[i] == host) {
            hostValues = facade.getStorageArrayInfo().getHostValuesByIndexForDisplay(host.getHostTypeIndex());

            if (null != hostValues)
               hostTypeName = hostValues.getHostTypeName();
            else
               hostTypeName = Resource.getString("NOT_AVAILABLE");

            hostPortTypeLabel = Resource.getString("PROFILE_HOSTPORT_TYPE");
          }
      }

      // The type row is added even when no type was found; a missing index entry shows the
      // not-available text.
      returnData.add( makeTriple(BLANKSPACE[level], hostPortTypeLabel, hostTypeName) );

      // The interface header row is added once, at the first port of value 2 owned by this host,
      // so a host without such ports gets no header, while the port rows follow through
      // addHostPortProfileData.
      if (facade.getStorageArrayInfo().hasFCHostIoInterfaces()) {
         // first output the table header saying what type of host interface follows
         for (int i = 0; i < hostPorts.length; i++) {
            // The same pattern repeats with value 6 for the IB header and value 4 for the SAS
            // header.
            if (hostPorts[i].getPortId().getIoInterfaceType().getValue() == 2 &&
                hostPorts[i].getHostInfo() == host) {
               returnData.add( makeTriple(BLANKSPACE[level], Resource.getString("IO_HOST_INTERFACE_TYPE"),
                                          Resource.getString("FC_HOST_INTERFACE")) );

               break;
            }
         }

         // Port rows go one level deeper than the header.
         addHostPortProfileData(returnData, hostPorts, host, level, 2);
      }

      if (facade.getStorageArrayInfo().hasIBHostIoInterfaces()) {
         // first output the table header saying what type of host interface follows
         for (int i = 0; i < hostPorts.length; i++) {
            if (hostPorts[i].getPortId().getIoInterfaceType().getValue() == 6 &&
                hostPorts[i].getHostInfo() == host) {
               returnData.add( makeTriple(BLANKSPACE[level], Resource.getString("IO_HOST_INTERFACE_TYPE"),
                                          Resource.getString("IB_HOST_INTERFACE")) );

               break;
            }
         }

         addHostPortProfileData(returnData, hostPorts, host, level, 6);
      }

      if (facade.getStorageArrayInfo().hasSASHostIoInterfaces()) {
         // first output the table header saying what type of host interface follows
         for (int i = 0; i < hostPorts.length; i++) {
            if (hostPorts[i].getPortId().getIoInterfaceType().getValue() == 4 &&
                hostPorts[i].getHostInfo() == host) {

               returnData.add( makeTriple(BLANKSPACE[level], Resource.getString("IO_HOST_INTERFACE_TYPE"),
                                          Resource.getString("CONTROLLER_HOST_IF_SAS")) );

               break;
            }
         }

         addHostPortProfileData(returnData, hostPorts, host, level, 4);
      }

      // Unlike the other interface kinds, the iSCSI header is added whenever the array reports
      // iSCSI, even if this host has no initiators.
      if (facade.getStorageArrayInfo().hasISCSIHostIoInterfaces()) {
         returnData.add( makeTriple(BLANKSPACE[level], Resource.getString("IO_HOST_INTERFACE_TYPE"),
                                    Resource.getString("ISCSI_HOST_INTERFACE")) );

         // Now print out info for any iSCSI initiators for this host
         for (int i = 0; i < initiatorList.length; i++) {
            // Each initiator of this host adds node name, alias or the none text, label, CHAP line
            // and a blank line.
            if (initiatorList[i].getHostInfo() == host) {
               returnData.add( makeTriple(BLANKSPACE[level+1], Resource.getString("ISCSI_INITIATOR"),
                                          initiatorList[i].getNodeNameAsString()) );

               // An empty alias is shown as the none text rather than a blank cell.
               if (initiatorList[i].getAliasAsString().length() != 0)
                  returnData.add( makeTriple(BLANKSPACE[level+1], Resource.getString("PROFILE_HOSTPORT_ALIAS"), initiatorList[i].getAliasAsString()) );
               else
                  returnData.add( makeTriple(BLANKSPACE[level+1], Resource.getString("PROFILE_HOSTPORT_ALIAS"),
                                  Resource.getString("NONE")) );

               initiator = initiatorList[i];
               if (initiator != null) {
                  returnData.add( makeTriple(BLANKSPACE[level+1], Resource.getString("ISCSI_LABEL"), initiator.getLabelAsString()) );

                  chapSecret = Resource.getString("NONE");
                  // The CHAP line never shows a secret: it reads yes if any configured auth method
                  // has a non-empty secret, and none otherwise.
                  if ((initiator.getConfiguredAuthMethods().getAuthMethodData() != null) &&
                      (initiator.getConfiguredAuthMethods().getAuthMethodData().length > 0)) {
                      // Iterate over all auth methods.
                      AuthMethodTypeData[] authMethodTypeData = initiator.getConfiguredAuthMethods().getAuthMethodData();

                      for (int j = 0; j < authMethodTypeData.length; j++) {
                           if ((authMethodTypeData[j].getChapSecret() != null ) &&
                               (authMethodTypeData[j].getChapSecret().length > 0 )) {
                               chapSecret = Resource.getString("ISCSI_CHAP_SECRET_YES");
                          }
                      }
                  }

                  returnData.add( makeTriple(BLANKSPACE[level+1], Resource.getString("ISCSI_CHAP_SECRET"), chapSecret) );
               }

               returnData.add( BLANKLINE );
            }
         }
     }
   }

   /**
    * Adds an ID row and an alias row, at level + 1, for each port of the given interface type that
    * belongs to the host, in array order.
    */
   private static void addHostPortProfileData(List hostProfileData, HostPortInfo[] hostPorts, HostInfo host, int level, int interfaceType) {

      String printableHostPortIdentifier;
      // Now print out the table entries for all FC, SAS or IB hostports of the given interface type
      for (int i = 0; i < hostPorts.length; i++) {
         // Ownership is tested by object identity with the host.
         if (hostPorts[i].getPortId().getIoInterfaceType().getValue() == interfaceType &&
             hostPorts[i].getHostInfo() == host) {

           printableHostPortIdentifier = hostPorts[i].getHostPortIdentifier();

           hostProfileData.add( makeTriple(BLANKSPACE[level+1], Resource.getString("PROFILE_HOSTPORT_ID"), printableHostPortIdentifier) );

           hostProfileData.add( makeTriple(BLANKSPACE[level+1], Resource.getString("PROFILE_HOSTPORT_ALIAS"), hostPorts[i].getHostPortLabel()) );
         }
      }
   }

   /**
    * Orders two mappings by their formatted profile text; equal text returns GREATER_THAN so the
    * caller's insertion sort keeps input order among equals.
    */
   private int compareLunMappings(LunMappingInfo lm1, LunMappingInfo lm2) {

      String partitionProfile1 = buildPartitionProfileFor(lm1);
      String partitionProfile2 = buildPartitionProfileFor(lm2);

      int compareVal = partitionProfile1.compareTo(partitionProfile2);

      // Only an exact zero is remapped; other positive or negative results pass through unchanged.
      if (compareVal == EQUALS)
         compareVal = GREATER_THAN;

      return compareVal;
   }

   /**
    * Builds the text key used for sorting: volume text, LUN and mapped-to element formatted by one
    * of three patterns. A topology element that is neither a cluster nor a host leaves the key
    * empty.
    */
   private String buildPartitionProfileFor(LunMappingInfo lm) {

      Object[] values = new Object[3];
      StringBuffer output = new StringBuffer("");

      // For volume types the label is formatted into the volume pattern with itself as {0}; ghost
      // and access volumes use their plain resource text.
      switch(lm.getMappingType()) {
      case 0: // ghost volume
         values[0] = Resource.getString("GHOST_VOLUME");
         break;
      case 1: // standard volume
         values[0] = lm.getVolumeInfo().getUserAssignedLabel();
         values[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), values);
         break;
      case 2: // access volume
         values[0] = Resource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
         break;
      case 3: // snapshot volume
         values[0] = lm.getSnapshotVolumeInfo().getUserAssignedLabel();
         values[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), values);
         break;
      default:
         values[0] = "";
         values[0] = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_VOLUME"), values);
      }

      // The LUN is compared as text: when two keys differ only at the LUN, "10" sorts before "9".
      values[1] = Integer.toString(lm.getLun());

      TopologyElement te = lm.getTopologyElement();

      // The default-cluster pattern gets a null third argument because there is no element label.
      if (te == null) {
         values[2] = null;
         Profile.appendIndentedString(output, Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), values, 2);
      } else if (te instanceof ClusterInfo) {
         values[2] = ((ClusterInfo)te).getClusterLabel();
         Profile.appendIndentedString(output, Resource.getString("PROFILE_LUN_MAPPING_CLUSTER"), values, 2);
      } else if (te instanceof HostInfo) {
         values[2] = ((HostInfo)te).getHostLabel();
         Profile.appendIndentedString(output, Resource.getString("PROFILE_LUN_MAPPING_HOST"), values, 2);
      }

      return output.toString();
   }

   /* instance variables */
   private StorageArrayFacade m_Facade;

   /* static variables */
   private static final int EQUALS = 0;
   /**
    * compareLunMappings returns this instead of 0 so equal keys never compare below an existing
    * entry.
    */
   private static final int GREATER_THAN = 1;

   /**
    * Each widths array must have one entry per column of its table.
    */
   private static final int SUMMARY_TABLE_COLUMNS = 5;
   private static final int[] SUMMARY_TABLE_WIDTHS = { 15, 5, 10, 20, 15 };

   /**
    * Two columns: indent plus label, then value.
    */
   private static final int TOPOLOGY_TABLE_COLUMNS = 2;
   private static final int[] TOPOLOGY_TABLE_WIDTHS = { 30, 40 };

   /**
    * Columns: host type name, auto LUN transfer state, index.
    */
   private static final int NVSRAM_TABLE_COLUMNS = 3;
   private static final int[] NVSRAM_TABLE_WIDTHS = { 15, 12, 55 };

   // define some static final constant arrays for keeping track of levels needed for spacing (indenting) in the tree
   private static final String[] BLANKLINE = { " ", " ", " " };
   /**
    * Entry n is 3n spaces, for levels 0 to 7; BLANKLINE above is a shared spacer row reused many
    * times, so it must not be modified.
    */
   private static final String[] BLANKSPACE = { "", "   ", "      ", "         ", "            ", "               ", "                  ", "                     "  };   

}
