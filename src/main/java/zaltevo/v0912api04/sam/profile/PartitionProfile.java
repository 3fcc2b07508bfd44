package zaltevo.v0912api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TopologyElement;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.HostPortName;
import zaltevo.v0912api04.symbol.HostSpecificValues;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Vector;

public class PartitionProfile {

  /**
   * Partition builder.
   *
   * @param facade
   *            a reference to the StorageArrayFacade.
   */
  public PartitionProfile(final StorageArrayFacade facade) {
    m_Facade = facade;
  }

  /**
   * builds the partition section of the profile.
   *
   * @param strBuf
   *            buffer to add string to.
   */
  void buildPartitionSection(final StringBuffer strBuf) {
    // build the partition summary
    strBuf.append(buildPartitionSummarySection(m_Facade.getStorageArrayInfo().getLunMappingInfos(), true));

    strBuf.append(Profile.m_NewLine);

    // build the topology of the current configuration
    strBuf.append(getTopologyProfile());

    // build HostType list
    strBuf.append(getNVSRAMHostTypeTable());

    strBuf.append(Profile.m_NewLine);
  }

  /**
   * builds a string describing the partition for the input lunMapping.
   *
   * @param lunMapping
   *            contains mapping information for the partition.
   * @return String description of mapping.
   */
  String buildPartitionProfileFor(final LunMappingInfo lunMapping) {
    final Object partitionArgs[] = new Object[4];
    String ghostVolumeLabel;
    final StringBuffer strBuf = new StringBuffer("");

    // add the partition object (0 ghost, 1 volume, 2 access volume, 3 snapshot volume)
    switch (lunMapping.getMappingType()) {
    case 0:
      ghostVolumeLabel = ProfileResource.getString("GHOST_VOLUME");
      partitionArgs[0] = ghostVolumeLabel;
      break;
    case 1:
      partitionArgs[0] = lunMapping.getVolumeInfo().getUserAssignedLabel();
      partitionArgs[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), partitionArgs);
      break;
    case 2:
      partitionArgs[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
      break;
    case 3:
      partitionArgs[0] = lunMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
      partitionArgs[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), partitionArgs);
      break;
    default:
      partitionArgs[0] = "";
      partitionArgs[0] = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), partitionArgs);
    }

    // add the lun id
    partitionArgs[1] = Integer.toString(lunMapping.getLun());

    // add the topology
    final TopologyElement topologyRef = lunMapping.getTopologyElement();

    if (topologyRef == null) {
      // cluster is null, use default cluster
      partitionArgs[2] = null;
      Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"), partitionArgs, 2);
    } else if (topologyRef instanceof ClusterInfo) {
      partitionArgs[2] = ((ClusterInfo)topologyRef).getClusterLabel();
      Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_LUN_MAPPING_CLUSTER"), partitionArgs, 2);
    } else if (topologyRef instanceof HostInfo) {
      partitionArgs[2] = ((HostInfo)topologyRef).getHostLabel();
      Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_LUN_MAPPING_HOST"), partitionArgs, 2);
    }

    return strBuf.toString();
  }

  /**
   * returns a string summarizing the partition configuration.
   *
   * @return a string with the number of partitions on the array.
   */
  public String getPartitionSummaryString() {
    final StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
    final Object availPartitionArgs[] = new Object[2];
    final StringBuffer strBuf = new StringBuffer("");

    // get number of partitions.
    availPartitionArgs[0] = Integer.toString(arrayInfo.getDefinedPartitionCount());
    availPartitionArgs[1] = Integer.toString(arrayInfo.getFeatureParameters().getMaxPartitionCount());

    // partitions on the NVSRAM ?
    if (arrayInfo.isAnyPartitionsFeatureEnabled()) {
      // number of partitions on the array
      Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_PARTITIONS"), availPartitionArgs, 0);
    } else {
      // no partitions
      Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
    }

    return strBuf.toString();
  }

  /**
   * builds a section listing the partitions on the array.
   *
   * @param lunMappings
   *            an array of lun Mappings for the current config.
   * @param equalsDefaultTopo
   *            true then use array defaults false use provided info.
   * @return String the profile section.
   */
  String buildPartitionSummarySection(LunMappingInfo[] lunMappings, final boolean equalsDefaultTopo) {
    final StringBuffer strBuf = new StringBuffer("");
    final StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
    final Vector sortedMappings = new Vector();

    // if topology info for this array was not provided use the array's info.
    if ((lunMappings == null) && equalsDefaultTopo) {
      lunMappings = arrayInfo.getLunMappingInfos();
    }

    // if none's defined
    if (lunMappings.length == 0) {
      strBuf.append(ProfileResource.getString("NO_CAPITAL") + " " + getPartitionSummaryString());
      strBuf.append(Profile.m_NewLine);
      return strBuf.toString();
    }

    // append the string
    strBuf.append(getPartitionSummaryString());
    strBuf.append(Profile.m_NewLine);

    // sort the mappings
    int index;

    for (int i = 0; i < lunMappings.length; i++) {
      for (index = 0; index < sortedMappings.size(); index++) {
        if (compareLunMappings(lunMappings[i], (LunMappingInfo)sortedMappings.elementAt(index)) < 0) {
          // insert
          sortedMappings.insertElementAt(lunMappings[i], index);
          break;
        }
      }

      if (index == sortedMappings.size()) {
        sortedMappings.addElement(lunMappings[i]);
      }
    }

    strBuf.append(Profile.m_NewLine);

    // generate the table.
    final TextTablePrinter table = new TextTablePrinter(getLunMappingSummaryTableHeaders());
    table.setMaxColWidths(Profile.SUMMARY_LUN_MAX_COLUMN_WIDTH);
    table.setIndentation(3);

    for (int i = 0; i < sortedMappings.size(); i++) {
      table.addRowData(getLunMappingSummaryTableRow((LunMappingInfo)sortedMappings.elementAt(i)));
    }

    // append table to the string buffer
    strBuf.append(Profile.m_NewLine);
    strBuf.append(table.getColHeader());
    strBuf.append(Profile.m_NewLine);
    strBuf.append(table.getTableData());
    strBuf.append(Profile.m_NewLine);

    return strBuf.toString();
  }

  private String[] getLunMappingSummaryTableHeaders() {
    final String[] headers = new String[5];

    headers[0] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_1");
    headers[1] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_2");
    headers[2] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_3");
    headers[3] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_4");
    headers[4] = ProfileResource.getString("PROFILE_SUMMARY_LUN_COLUMN_5");

    return headers;
  }

  private String[] getLunMappingSummaryTableRow(final LunMappingInfo lunMapping) {
    final String[] rowData = new String[5];
    VolumeInfo volume = null;
    SnapshotVolumeInfo snapshot = null;
    String volumeStatus = "";

    // initialize { volume, controller, status }
    rowData[0] = new String("");
    rowData[2] = new String("");
    rowData[4] = new String("");

    // lun mapping type (0 ghost, 1 volume, 2 access volume, 3 snapshot volume)
    switch (lunMapping.getMappingType()) {
    case 0:
      rowData[0] = ProfileResource.getString("GHOST_VOLUME");
      break;
    case 1:
      volume = lunMapping.getVolumeInfo();
      rowData[0] = volume.getUserAssignedLabel();
      rowData[2] = volume.getCurrentManagerInfo().getControllerSlotName();
      rowData[4] = VolumeProfile.getVolumeStatusName(volume);

      // if action performed. append it to the end of the current status
      final String volumeAction = SamUtilities.actionPerformedName(volume.getAction().getValue());

      if ((volumeAction != null) && (volumeAction.length() > 0)) {
        rowData[4] = rowData[4] + " (" + volumeAction + ")";
      }
      break;
    case 2:
      rowData[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
      rowData[2] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER");
      rowData[4] = ProfileResource.getString("OPTIMAL");
      break;
    case 3:
      snapshot = lunMapping.getSnapshotVolumeInfo();
      rowData[0] = snapshot.getUserAssignedLabel();
      rowData[2] = snapshot.getCurrentManagerInfo().getControllerSlotName();

      // get the status of the volume
      if (snapshot.getBaseVolumeInfo() instanceof VolumeInfo) {
        volume = (VolumeInfo)snapshot.getBaseVolumeInfo();
        rowData[4] = VolumeProfile.getVolumeStatusName(volume);

        // if action performed. append it to the end of the current status
        final String currAction = SamUtilities.actionPerformedName(volume.getAction().getValue());

        if ((currAction != null) && (currAction.length() > 0)) {
          rowData[4] = rowData[4] + " (" + currAction + ")";
        }
      }
    }

    // parse the lun
    rowData[1] = Integer.toString(lunMapping.getLun());

    // now for the topology
    final TopologyElement topologyRef = lunMapping.getTopologyElement();

    if (topologyRef == null) {
      // cluster is null so this partition is to the default cluster
      rowData[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    } else if (topologyRef instanceof ClusterInfo) {
      rowData[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_GROUP") + " "
        + ((ClusterInfo)topologyRef).getClusterLabel();
    } else if (topologyRef instanceof HostInfo) {
      rowData[3] = ProfileResource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " "
        + ((HostInfo)topologyRef).getHostLabel();
    }

    return rowData;
  }

  /**
   * This method builds the topology portion of the profile.
   *
   * @return a string containing a description of the current topology.
   */
  String getTopologyProfile() {
    final StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
    final ClusterInfo[] clusterInfos = arrayInfo.getClusterInfos();
    final HostInfo[] hostInfos = arrayInfo.getHostInfos();
    HostPortName[] hostPortNames = null;
    UserAssignedLabel[] hostPortTypeDefinitions = null;
    final Object[] portArgument = new Object[1];
    final StringBuffer profile = new StringBuffer("");
    final String hprofile = null;

    /*
     * Topology:
     *     Default hostType: {default hostType}
     */
    Profile.appendIndentedString(profile, ProfileResource.getString("PROFILE_TOPOLOGY"), 1);

    // get the list of unnamed host ports first
    try {
      hostPortNames = m_Facade.getUnnamedHostPortIDs();
    } catch (final ManagementOperationFailedException ex) {
      if (Trace.isTracing(8)) {
        Trace.println(8, "PartitionProfile - getUnnamedHostPortIDs caused ManagementOperationFailedExceptoin: "
            + ex.getJALReturnCode().getValue());
      }
    }

    // get the default host port type
    Profile.appendIndentedString(profile, ProfileResource.getString("PROFILE_DEFAULT_CLUSTER"), 2);
    final int defaultType = arrayInfo.getDefaultHostPortTypeIndex();
    hostPortTypeDefinitions = arrayInfo.getHostPortType();
    if (hostPortTypeDefinitions.length == 0) {
      hostPortTypeDefinitions = new UserAssignedLabel[1];
      hostPortTypeDefinitions[0] = new UserAssignedLabel();
      hostPortTypeDefinitions[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
    }
    String hostTypeLabel = HostTypeLabelTranslator.getTranslatedLabel(hostPortTypeDefinitions[defaultType].getValue());
    if(hostTypeLabel == null)
    {
      hostTypeLabel = " ";
    }
    portArgument[0] = hostTypeLabel;
    Profile.appendIndentedString(profile, ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), portArgument, 3);

    // display all unnamed host ports
    if ((hostPortNames != null) && (hostPortNames.length > 0)) {

      // append the list of wwn's to the profile.
      for (int i = 0; i < hostPortNames.length; i++) {
        portArgument[0] = Convert.toHexWithColonSeparator(hostPortNames[i].getValue());
        Profile.appendIndentedString(profile, ProfileResource.getString("PROFILE_HOSTPORT"), portArgument, 3);
      }

      profile.append(Profile.m_NewLine);
    }

    // display cluster members and unaffiliated hosts

    // add the all cluster's with SA_CONTROLLED_PREFERENCE
    for (int i = 0; i < clusterInfos.length; i++) {
      if (clusterInfos[i].getIsSAControlled()) {
        profile.append(getClusterProfile(clusterInfos[i], 3));
      }
    }

    for (int i = 0; i < hostInfos.length; i++) {
      if (hostInfos[i].getIsSAControlled() && (hostInfos[i].getClusterInfo() == null)) {
        profile.append(getHostProfile(hostInfos[i], 3));
      }
    }

    for (int i = 0; i < clusterInfos.length; i++) {
      if (!clusterInfos[i].getIsSAControlled()) {
        profile.append(Profile.m_NewLine);
        profile.append(getClusterProfile(clusterInfos[i], 2));
      }
    }

    for (int i = 0; i < hostInfos.length; i++) {
      if (!hostInfos[i].getIsSAControlled() && (hostInfos[i].getClusterInfo() == null)) {
        profile.append(Profile.m_NewLine);
        profile.append(getHostProfile(hostInfos[i], 2));
      }
    }

    profile.append(Profile.m_NewLine);

    return profile.toString();
  }

  /**
   * This method generates the table showing the settings assigned to each host
   * type in the NVSRAM.
   *
   * @return the string info containing the table summarizing all the host type
   *         settings.
   */
  String getNVSRAMHostTypeTable() {
    final int defaultType = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
    String label = null;
    final StringBuffer strBuf = new StringBuffer("");

    // get an array describing the host type.
    UserAssignedLabel[] hostTypeDefinitions = m_Facade.getStorageArrayInfo().getHostPortType();
    String val = "";
    final HostSpecificValues[] hostSpecific = m_Facade.getStorageArrayInfo().getHostSpecificVals();

    // has not been defined but there are partitions yet.
    if (hostTypeDefinitions.length == 0) {
      hostTypeDefinitions = new UserAssignedLabel[1];
      hostTypeDefinitions[0] = new UserAssignedLabel();
      hostTypeDefinitions[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
    }

    // append the headings.
    Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"), 1);

    // generate table.
    final TextTablePrinter table = new TextTablePrinter(getNVSRAMTableHeaders());
    table.setMaxColWidths(Profile.SUMMARY_NVSRAM_COLUMN_WIDTH);
    table.setIndentation(3);

    // add the data to the table.
    for (int i = 0; i < hostTypeDefinitions.length; i++) {
      val = null;

      if (i != defaultType) {
        val = Integer.toString(i);
      } else val = Integer.toString(i) + " " + ProfileResource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX");

      if (hostSpecific != null) {
        table.addRowData(getNVSRAMSummaryTableRow(hostTypeDefinitions[i], hostSpecific[i], label, val));
      } else {
        table.addRowData(getNVSRAMSummaryTableRow(hostTypeDefinitions[i], null, label, val));
      }
    }

    // add table to string
    strBuf.append(Profile.m_NewLine);
    strBuf.append(table.getColHeader());
    strBuf.append(Profile.m_NewLine);
    strBuf.append(table.getTableData());
    strBuf.append(Profile.m_NewLine);

    return strBuf.toString();
  }

  private String[] getNVSRAMTableHeaders() {
    final String[] row = new String[3];

    row[0] = ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1");
    row[1] = ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2");
    row[2] = ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3");

    return row;
  }

  private String[] getNVSRAMSummaryTableRow(final UserAssignedLabel hostTypeDefinition, final HostSpecificValues hostSpecific, final String label, final String hostIndex) {
    final String[] row = new String[3];

    row[0] = hostIndex;
    row[1] = ProfileResource.getString("DISABLED");
    row[2] = HostTypeLabelTranslator.getTranslatedLabel(hostTypeDefinition.getValue()).trim();

    if (row[2].toString().length() == 0) row[2] = label;

    if ((hostSpecific != null) && hostSpecific.getAutoLUNTransfer()) {
      row[1] = ProfileResource.getString("ENABLED");
    }

    return row;
  }

  /**
   * builds a section describing the cluster and it's member hosts.
   *
   * @param cluster
   *            the cluster information.
   * @param indent
   *            the indentation level.
   *
   * @return string the cluster profile.
   */
  public String getClusterProfile(final ClusterInfo cluster, int indent) {
    final HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();

    final Object[] clusterOrHostArg = new Object[1];
    final StringBuffer strBuf = new StringBuffer("");

    clusterOrHostArg[0] = cluster.getClusterLabel();

    // append the cluster label
    if (indent == 2) Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_CLUSTER_TOPLEVEL"), clusterOrHostArg, indent);
    else Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_CLUSTER"), clusterOrHostArg, indent);

    indent++;

    // append cluster members now
    for (int i = 0; i < hostInfos.length; i++) {
      if (hostInfos[i].getClusterInfo() == cluster) {
        strBuf.append(getHostProfile(hostInfos[i], indent));
      }
    }

    return strBuf.toString();
  }

  /**
   * builds a section describing the host.
   *
   * @param host
   *            the host information.
   * @param indent
   *            the indentation level.
   *
   * @return string the host profile.
   */
  public String getHostProfile(final HostInfo host, int indent) {
    final HostPortInfo[] hostPortArray = m_Facade.getStorageArrayInfo().getHostPortInfos();
    final Object[] clusterOrHostArg = new Object[1];
    final StringBuffer strBuf = new StringBuffer("");
    UserAssignedLabel[] hostPortTypeDefinitions = m_Facade.getStorageArrayInfo().getHostPortType();

    // host name
    clusterOrHostArg[0] = host.getHostLabel();

    if (indent == 2) Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_HOST_TOPLEVEL"), clusterOrHostArg, indent);
    else Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_HOST"), clusterOrHostArg, indent);

    indent++;

    clusterOrHostArg[0] = null;

    if (hostPortTypeDefinitions.length == 0) {
      hostPortTypeDefinitions = new UserAssignedLabel[1];
      hostPortTypeDefinitions[0] = new UserAssignedLabel();
      hostPortTypeDefinitions[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString(
                  "PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
    }

    // find host ports associated with this host
    for (int i = 0; i < hostPortArray.length; i++) {
      if (hostPortArray[i].getHostInfo() == host) {
        // host port name
        clusterOrHostArg[0] = hostPortArray[i].getHostPortIdentifier();

        Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_HOSTPORT"), clusterOrHostArg, indent);

        // alias name
        clusterOrHostArg[0] = hostPortArray[i].getHostPortLabel();
        Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_HOSTPORT_ALIAS"), clusterOrHostArg, indent + 1);

        // hostport type name
        if (hostPortArray[i].getHostPortTypeIndex() < hostPortTypeDefinitions.length) {
          clusterOrHostArg[0] = HostTypeLabelTranslator.getTranslatedLabel(hostPortTypeDefinitions[hostPortArray[i].getHostPortTypeIndex()].getValue());
        } else {
          clusterOrHostArg[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        Profile.appendIndentedString(strBuf, ProfileResource.getString("PROFILE_HOSTPORT_TYPE"), clusterOrHostArg, indent + 1);
      }
    }

    return strBuf.toString();
  }

  private int compareLunMappings(final LunMappingInfo l1, final LunMappingInfo l2) {
    final String s1 = buildPartitionProfileFor(l1);
    final String s2 = buildPartitionProfileFor(l2);
    int retval = s1.compareTo(s2);

    // allows us to insert stuff less than or greater than
    // but not to overwrite equal comparisons.
    if (retval == PartitionProfile.EQUALS) {
      retval = PartitionProfile.GREATER_THAN;
    }

    return retval;
  }

  private static final int EQUALS = 0;

  private static final int GREATER_THAN = 1;

  private StorageArrayFacade m_Facade;
}
