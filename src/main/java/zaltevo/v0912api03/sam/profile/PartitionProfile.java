/*
 * Builds the text of a storage array's partition profile from the StorageArrayInfo that the facade
 * returns. The text has three parts: a LUN mapping summary table, a topology tree (default
 * cluster, clusters, hosts and host ports), and a host type table showing each type's auto LUN
 * transfer setting. buildPartitionSection joins the three parts in that order, and each builder
 * fetches array data again through m_Facade and returns its own string. Summary rows are ordered
 * by an insertion sort whose comparator formats each mapping through buildPartitionProfileFor. All
 * wording comes from ProfileResource keys, laid out with Profile indentation helpers and
 * TextTablePrinter.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.HostPortName;
import zaltevo.v0912api03.symbol.HostSpecificValues;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Vector;

public class PartitionProfile
{
   private static final int EQUALS = 0;
   /**
    * compareLunMappings returns this instead of zero for equal keys, so ties land after entries
    * already in the list.
    */
   private static final int GREATER_THAN = 1;

   /**
    * The only source of array data; every builder calls getStorageArrayInfo on it rather than
    * keeping a copy.
    */
   private StorageArrayFacade m_Facade;

   public PartitionProfile(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }

   /**
    * Appends the summary section, topology profile and host type table in that order, each
    * followed by its own trailing newlines.
    */
   void buildPartitionSection(StringBuffer sb)
   {
      StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
      // Passed to the summary builder explicitly; if this is null, the true flag below makes that
      // builder fetch the mappings again.
      LunMappingInfo lunMappings[] = storageArrayInfo.getLunMappingInfos();

      // Build Partition summary section
      sb.append(buildPartitionSummarySection(lunMappings, true));
      sb.append(Profile.m_NewLine);

      // Build Detailed topology profile
      sb.append(getTopologyProfile());

      // Build NVSRAM table
      sb.append(getNVSRAMHostTypeTable());

      sb.append(Profile.m_NewLine);
   } // end of buildPartitionSection

   /**
    * Formats one mapping as indented text: args[0] describes the mapped object, args[1] is the LUN
    * and args[2] is the cluster or host label. The whole string also serves as the sort key in
    * compareLunMappings.
    */
   String buildPartitionProfileFor(LunMappingInfo lunMapping)
   {
      StringBuffer sb = new StringBuffer("");
      Object[] args = new Object[4];

      switch (lunMapping.getMappingType())
      {
         case 1: // volume
            // args[0] first holds the raw label so the format call can read it, then receives the
            // formatted volume text.
            args[0] = lunMapping.getVolumeInfo().getUserAssignedLabel();
            args[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
            break;
         case 0: // ghost
            args[0] = ProfileResource.getString("GHOST_VOLUME");
            break;
         case 2: // access volume
            args[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
            break;
         case 3: // snapshot
            args[0] = lunMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
            args[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
            break;
         // An unrecognised type formats an empty label into the volume pattern, so its key keeps
         // the same shape as a volume key.
         default:
            args[0] = "";
            args[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), args);
            break;
      }

      args[1] = Integer.toString(lunMapping.getLun());
      TopologyElement top = lunMapping.getTopologyElement();
      // A null topology element means the mapping belongs to the default cluster. An element that
      // is neither a cluster nor a host appends nothing, which leaves the returned string empty.
      if (top == null)
      {  // Default cluster
         args[2] = null;
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), args, 2);
      }
      else if (top instanceof ClusterInfo)
      {  // Cluster
         args[2] = ((ClusterInfo) top).getClusterLabel();
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_LUN_MAPPING_CLUSTER"), args, 2);
      }
      else if (top instanceof HostInfo)
      {  // Host
         args[2] = ((HostInfo) top).getHostLabel();
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_LUN_MAPPING_HOST"), args, 2);
      }

      return sb.toString();
   } // end of buildPartitionProfileFor

   /**
    * Reports defined partitions against the feature's maximum count. When no partitions feature is
    * enabled, the disabled message is shown and the counts are not used.
    */
   public String getPartitionSummaryString()
   {
      StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
      StringBuffer sb = new StringBuffer("");

      Object args[] = new Object[2];

      args[0] = Integer.toString(storageArrayInfo.getDefinedPartitionCount());
      args[1] = Integer.toString(storageArrayInfo.getFeatureParameters().getMaxPartitionCount());
      if (storageArrayInfo.isAnyPartitionsFeatureEnabled())
      {
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_PARTITIONS"), args, 0);
      }
      else
      {
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
      }

      return sb.toString();
   } // end of getPartitionSummaryString

   /**
    * lunMappings must be non-null unless isZalteVo is true; only then is a null array replaced by
    * the array's own mappings.
    */
   String buildPartitionSummarySection(LunMappingInfo lunMappings[], boolean isZalteVo)
   {
      StringBuffer sb = new StringBuffer("");

      StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

      Vector vCombinedMappings = new Vector();

      // Sort all mappings by the string returned by buildPartitionProfileFor
      if ((lunMappings == null) && isZalteVo)
      {
         lunMappings = storageArrayInfo.getLunMappingInfos();
      }
      // With no mappings, the section is just the "No" word prefixed to the summary line, and no
      // table is built.
      if (lunMappings.length == 0)
      {
         sb.append(ProfileResource.getString("NO_CAPITAL") + " " + getPartitionSummaryString());
         sb.append(Profile.m_NewLine);
         return sb.toString();
      }

      // Build summary table
      sb.append(getPartitionSummaryString());
      sb.append(Profile.m_NewLine);

      // Insertion sort: each mapping is placed before the first entry it compares less than.
      // Because equal keys compare as greater, ties keep input order; for keys B, A, B' the list
      // grows [B], then [A, B], then [A, B, B'].
      for (int z = 0; z < lunMappings.length; z++)
      {
         int index = 0;
         for (index = 0; index < vCombinedMappings.size(); index++)
         {
            if (compareLunMappings(lunMappings[z], (LunMappingInfo) vCombinedMappings.elementAt(index)) < 0)
            {
               vCombinedMappings.insertElementAt(lunMappings[z], index);
               break;
            }
         }
         // After an insertion the vector has grown, so index is then below size and the mapping is
         // not added a second time; only a loop that finished without breaking reaches here with
         // index equal to size.
         if (index == vCombinedMappings.size())
         {
            vCombinedMappings.addElement(lunMappings[z]);
         }
      }

      sb.append(Profile.m_NewLine);
      // Five columns, with rows added in sorted order; headers and data are appended after all
      // rows exist.
      TextTablePrinter ttPrinter = new TextTablePrinter(getLunMappingSummaryTableHeaders());
      ttPrinter.setMaxColWidths(Profile.SUMMARY_LUN_MAX_COLUMN_WIDTH);
      ttPrinter.setIndentation(3);
      for (int z = 0; z < vCombinedMappings.size(); z++)
      {
         ttPrinter.addRowData(getLunMappingSummaryTableRow((LunMappingInfo) vCombinedMappings.elementAt(z)));
      }
      sb.append(Profile.m_NewLine);
      sb.append(ttPrinter.getColHeader());
      sb.append(Profile.m_NewLine);
      sb.append(ttPrinter.getTableData());
      sb.append(Profile.m_NewLine);

      return sb.toString();
   } // end of buildPartitionSummarySection

   private String[] getLunMappingSummaryTableHeaders()
   {
      String[] columnHeaders = new String[5];
      columnHeaders[0] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_1");
      columnHeaders[1] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_2");
      columnHeaders[2] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_3");
      columnHeaders[3] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_4");
      columnHeaders[4] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_5");
      return columnHeaders;
   } // end of getLunMappingSummaryTableHeaders

   /**
    * Columns are label, LUN, controller slot, cluster or host, and status. Columns 0, 2 and 4
    * start empty so unhandled types still give printable cells. Column 3 stays null when the
    * topology element is neither null, a cluster nor a host.
    */
   private String[] getLunMappingSummaryTableRow(LunMappingInfo lunMapping)
   {
      VolumeInfo volInfo = null;
      SnapshotVolumeInfo snapVolInfo = null;
      String sStatus = "";

      String rowData[] = new String[5];
      rowData[0] = new String("");
      rowData[2] = new String("");
      rowData[4] = new String("");

      switch (lunMapping.getMappingType())
      {
         case 1: // volume
            volInfo = lunMapping.getVolumeInfo();
            rowData[0] = volInfo.getUserAssignedLabel();
            rowData[2] = volInfo.getCurrentManagerInfo().getControllerSlotName();
            // Status is the volume's status name, with a non-empty action name appended in
            // parentheses, giving the form "Status (Action)".
            rowData[4] = VolumeProfile.getVolumeStatusName(volInfo);
            String sAction = SamUtilities.actionPerformedName(volInfo.getAction().getValue());
            if ((sAction != null) && (sAction.length() > 0))
            {
               rowData[4] = rowData[4] + " (" + sAction + ")";
            }
            break;
         // Ghost mappings show only a label and LUN; the controller and status cells stay empty.
         case 0: // ghost
            rowData[0] = ProfileResource.getString("GHOST_VOLUME");
            break;
         case 2: // access volume
            rowData[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
            rowData[2] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER");
            // Access volume rows always read as optimal, with a fixed controller text from the
            // resource bundle.
            rowData[4] = ProfileResource.getString("OPTIMAL");
            break;
         case 3: // snapshot
            snapVolInfo = lunMapping.getSnapshotVolumeInfo();
            rowData[0] = snapVolInfo.getUserAssignedLabel();
            rowData[2] = snapVolInfo.getCurrentManagerInfo().getControllerSlotName();
            // A snapshot's status is taken from its base volume, and only when that base is a
            // VolumeInfo; otherwise the status cell stays empty.
            if (snapVolInfo.getBaseVolumeInfo() instanceof VolumeInfo)
            {
               volInfo = (VolumeInfo) snapVolInfo.getBaseVolumeInfo();
               rowData[4] = VolumeProfile.getVolumeStatusName(volInfo);
               // This is the sAction declared under case 1; the whole switch body shares one
               // scope, and the variable is assigned here before it is read.
               sAction = SamUtilities.actionPerformedName(volInfo.getAction().getValue());
               if ((sAction != null) && (sAction.length() > 0))
               {
                  rowData[4] = rowData[4] + " (" + sAction + ")";
               }
            }
            break;
         default:
            break;
      }

      rowData[1] = Integer.toString(lunMapping.getLun());

      // Default cluster, cluster or host name, mirroring the branches in buildPartitionProfileFor
      // but using the short name resources.
      TopologyElement top = lunMapping.getTopologyElement();
      if (top == null)
      {  // Default cluster
         rowData[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
      }
      else if (top instanceof ClusterInfo)
      {  // Cluster
         rowData[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_GROUP") + " " +
               ((ClusterInfo) top).getClusterLabel();
      }
      else if (top instanceof HostInfo)
      {  // Host
         rowData[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo) top).getHostLabel();
      }

      return rowData;
   } // end of getLunMappingSummaryTableRow

   /**
    * Order of output: the header, then the default cluster with its default host type and unnamed
    * ports. Array-controlled clusters and top-level hosts follow at indent 3, nested under the
    * default cluster. Other clusters and top-level hosts come last at indent 2, each after a blank
    * line. Indent 2 is what makes getClusterProfile and getHostProfile pick their top-level
    * patterns.
    */
   String getTopologyProfile()
   {
      StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
      ClusterInfo clusters[] = storageArrayInfo.getClusterInfos();
      HostInfo hosts[] = storageArrayInfo.getHostInfos();
      HostPortName unnamedHostPorts[] = null;
      StringBuffer sb = new StringBuffer("");

      Object[] args = new Object[1];

      Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_TOPOLOGY"), 1);

      try
      {
         // If this lookup fails, the failure is only traced at level 8 and unnamedHostPorts stays
         // null, so the unnamed port list is left out.
         unnamedHostPorts = m_Facade.getUnnamedHostPortIDs();
      }
      catch(ManagementOperationFailedException e)
      {
         if (Trace.isTracing(8))
         {
            Trace.println(8, 
              "PartitionProfile - getUnnamedHostPortIDs caused ManagementOperationFailedExceptoin: " +
                           e.getJALReturnCode().getValue() );
         }
      }

      Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_DEFAULT_CLUSTER"), 2);

      // A default index inside the host type list gives that type's translated label; any other
      // index gives the default type name. A null translation becomes a single space so the
      // pattern still has a value.
      int defIndex = storageArrayInfo.getDefaultHostPortTypeIndex();
      UserAssignedLabel defHostPortTypes[] = storageArrayInfo.getHostPortType();
      String defHPLabel = ((defIndex >= 0) && (defIndex < defHostPortTypes.length))
            ? HostTypeLabelTranslator.getTranslatedLabel( defHostPortTypes[defIndex].getValue())
            : ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME");
      if (defHPLabel == null)
      {
         defHPLabel = " ";
      }
      args[0] = defHPLabel;
      Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), args, 3);
      // Each unnamed port identifier is printed as colon-separated hex. The blank line after the
      // list is added only when there is at least one such port.
      if ((unnamedHostPorts != null) && (unnamedHostPorts.length > 0))
      {
         for (int z = 0; z < unnamedHostPorts.length; z++)
         {
            args[0] = Convert.toHexWithColonSeparator(unnamedHostPorts[z].getValue());

            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_HOSTPORT"), args, 3);
         }
         sb.append(Profile.m_NewLine);
      }

      // Add clusters which are controlled by SYMbol
      for (int z = 0; z < clusters.length; z++)
      {
         if (clusters[z].getIsSAControlled())
         {
            sb.append(getClusterProfile(clusters[z], 3));
         }
      }

      // Add top level hosts which are controlled by SYMbol. Any NON top-level
      // hosts will be added by getClusterProfile()
      for (int z = 0; z < hosts.length; z++)
      {
         // Hosts with a cluster are skipped here because getClusterProfile prints them under their
         // cluster.
         if ((hosts[z].getIsSAControlled()) && (hosts[z].getClusterInfo() == null))
         {
            sb.append(getHostProfile(hosts[z], 3));
         }
      }

      // Add clusters which are NOT controlled by SYMbol
      for (int z = 0; z < clusters.length; z++)
      {
         if (!clusters[z].getIsSAControlled())
         {
            sb.append(Profile.m_NewLine);
            sb.append(getClusterProfile(clusters[z], 2));
         }
      }

      // Add hosts which are NOT controlled by SYMbol
      for (int z = 0; z < hosts.length; z++)
      {
         if ((hosts[z].getIsSAControlled() == false) && (hosts[z].getClusterInfo() == null))
         {
            sb.append(Profile.m_NewLine);
            sb.append(getHostProfile(hosts[z], 2));
         }
      }
      sb.append(Profile.m_NewLine);

      return sb.toString();
   } // end of getTopologyProfile

   /**
    * One row per host type index. The index cell of the array's default index gets the default
    * marker, so with defIndex 2 the third row reads "2" followed by the marker text. Auto LUN
    * transfer for each row comes from the HostSpecificValues entry at the same index.
    */
   String getNVSRAMHostTypeTable()
   {
      int defIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
      String sNotAvailableString = null;
      StringBuffer sb = new StringBuffer("");
      UserAssignedLabel[] deviceHostTypes = m_Facade.getStorageArrayInfo().getHostPortType();
      String rowData[] = null;
      String defaultHostName = "";
      HostSpecificValues[] values = m_Facade.getStorageArrayInfo().getHostSpecificVals();

      // With no host types reported, a single placeholder carrying the default type name keeps the
      // table at one row minimum.
      if (deviceHostTypes.length == 0)
      {
         deviceHostTypes = new UserAssignedLabel[1];
         deviceHostTypes[0] = new UserAssignedLabel();
         deviceHostTypes[0].setValue(HostTypeLabelTranslator.getBytes( ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
      }

      // Build NV SRAM table
      Profile.appendIndentedString(sb, ProfileResource.getString( "PROFILE_HOSTTYPE_TABLE_HEADER"), 1);
      TextTablePrinter ttprinter = new TextTablePrinter(getNVSRAMTableHeaders());
      ttprinter.setMaxColWidths(Profile.SUMMARY_NVSRAM_COLUMN_WIDTH);
      ttprinter.setIndentation(3);
      for (int z = 0; z < deviceHostTypes.length; z++)
      {
         if (z != defIndex)
         {
            defaultHostName = Integer.toString(z);
         }
         else
         {
            defaultHostName = Integer.toString(z) + " " + ProfileResource.getString( "PROFILE_DEFAULT_HOSTTYPE_INDEX");
         }
         // Missing or too short per-type values give a null entry, which the row builder shows as
         // disabled.
         if ((values == null) || (z >= values.length))
         {
            rowData = getNVSRAMSummaryTableRow(deviceHostTypes[z], null, sNotAvailableString, defaultHostName);
         }
         else
         {
            rowData = getNVSRAMSummaryTableRow(deviceHostTypes[z], values[z], sNotAvailableString, defaultHostName);
         }
         ttprinter.addRowData(rowData);
      }

      sb.append(Profile.m_NewLine);
      sb.append(ttprinter.getColHeader());
      sb.append(Profile.m_NewLine);
      sb.append(ttprinter.getTableData());
      sb.append(Profile.m_NewLine);

      return sb.toString();
   } // end of getNVSRAMHostTypeTable

   private String[] getNVSRAMTableHeaders()
   {
      String[] columnHeaders = new String[3];
      columnHeaders[0] = ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1");
      columnHeaders[1] = ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2");
      columnHeaders[2] = ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3");
      return columnHeaders;
   } // end of getNVSRAMTableHeaders

   // Returns a table row for the HostType:TransferAttributes profile table
   private String[] getNVSRAMSummaryTableRow(UserAssignedLabel deviceHostType, HostSpecificValues values, String sNotSpecified, String defaultHostName)
   {
      // The transfer cell starts as disabled and becomes enabled only when values are present and
      // report auto LUN transfer. A blank translated label is replaced by sNotSpecified, which the
      // only caller passes as null.
      String rowData[] = new String[3];

      rowData[0] = defaultHostName;
      rowData[1] = ProfileResource.getString("DISABLED");
      rowData[2] = HostTypeLabelTranslator.getTranslatedLabel(deviceHostType.getValue()).trim();
      if (rowData[2].toString().length() == 0)
      {
         rowData[2] = sNotSpecified;
      }

      if (values != null)
      {
         if ((values.getAutoLUNTransfer()) == true)
         {
            rowData[1] = ProfileResource.getString("ENABLED");
         }
      }

      return rowData;
   } // end of getNVSRAMSummaryTableRow

   /**
    * Indent 2 selects the top-level cluster pattern. Member hosts are found by reference identity
    * with clusterInfo and printed one level deeper; for example, a call at 3 puts the cluster at
    * 3, its hosts at 4, their ports at 5 and port details at 6.
    */
   public String getClusterProfile(ClusterInfo clusterInfo, int indentLevel)
   {
      StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
      HostInfo hosts[] = storageArrayInfo.getHostInfos();
      StringBuffer sb = new StringBuffer("");

      Object[] args = new Object[1];

      args[0] = clusterInfo.getClusterLabel();
      if (indentLevel == 2)
      {
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_CLUSTER_TOPLEVEL"), args, indentLevel);
      }
      else
      {
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_CLUSTER"), args, indentLevel);
      }
      indentLevel++;

      for (int z = 0; z < hosts.length; z++)
      {
         if (hosts[z].getClusterInfo() == clusterInfo)
         {
            sb.append(getHostProfile(hosts[z], indentLevel));
         }
      }

      return sb.toString();
   } // end of getClusterProfile

   /**
    * Host ports are matched to hostInfo by reference identity. After the increment below, each
    * port identifier sits one level under the host line, and its alias and type sit one level
    * deeper.
    */
   public String getHostProfile(HostInfo hostInfo, int indentLevel)
   {
      StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
      HostPortInfo hostPorts[] = storageArrayInfo.getHostPortInfos();
      StringBuffer sb = new StringBuffer("");

      Object[] args = new Object[1];

      UserAssignedLabel hostPortTypes[] = m_Facade.getStorageArrayInfo().getHostPortType();

      args[0] = hostInfo.getHostLabel();
      if (indentLevel == 2)
      {
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_HOST_TOPLEVEL"), args, indentLevel);
      }
      else
      {
         Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_HOST"), args, indentLevel);
      }
      indentLevel++;

      Object[] hpArgs = new Object[1];
      // The same placeholder as in the host type table, so index 0 still resolves to the default
      // type name when the array lists no types.
      if (hostPortTypes.length == 0)
      {
         hostPortTypes = new UserAssignedLabel[1];
         hostPortTypes[0] = new UserAssignedLabel();
         hostPortTypes[0].setValue(HostTypeLabelTranslator.getBytes( ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
      }

      for (int z = 0; z < hostPorts.length; z++)
      {
         if (hostPorts[z].getHostInfo() == hostInfo)
         {
            hpArgs[0] = hostPorts[z].getHostPortIdentifier();
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_HOSTPORT"), hpArgs, indentLevel);

            hpArgs[0] = hostPorts[z].getHostPortLabel();
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_HOSTPORT_ALIAS"), hpArgs, indentLevel + 1);

            // A type index past the end of the list prints the not-available text instead of a
            // label.
            if (hostPorts[z].getHostPortTypeIndex() < hostPortTypes.length)
            {
               hpArgs[0] = HostTypeLabelTranslator.getTranslatedLabel(hostPortTypes[hostPorts[z].getHostPortTypeIndex()].getValue());
            }
            else
            {
               hpArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
            }
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_HOSTPORT_TYPE"), hpArgs, indentLevel + 1);
         }
      }

      return sb.toString();
   } // end of getHostProfile

   // Equal mappings compare as greater so that insertion keeps their original order
   private int compareLunMappings(LunMappingInfo lmi1, LunMappingInfo lmi2)
   {
      // Both keys are built afresh on every call, so sorting n mappings can format on the order of
      // n squared strings.
      String sl1 = buildPartitionProfileFor(lmi1);
      String sl2 = buildPartitionProfileFor(lmi2);

      // String.compareTo orders by character codes, so the ordering is case-sensitive and LUN
      // digits compare as text: when everything before them is equal, LUN 10 sorts before LUN 9.
      int retVal = sl1.compareTo(sl2);
      // Zero is never returned, so the insertion loop always moves past an equal entry instead of
      // inserting before it.
      if (retVal == 0)
      {
         retVal = GREATER_THAN;
      }
      return retVal;
   } // end of compareLunMappings
} // end of class PartitionProfile
