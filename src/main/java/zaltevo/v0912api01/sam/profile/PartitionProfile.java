package zaltevo.v0912api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.HostPortName;
import zaltevo.v0912api01.symbol.HostSpecificValues;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Vector;

/**
 *
 * Build a profile of the partition and host mappings for the storage array
 *
 *
 *
 */
public class PartitionProfile
{
    /**
     * Constructor
     * @param facade - the StorageArrayFacade for which the profile is to
     * be produced.
     */
    public PartitionProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Produce the profile for part of the Partition section
     * @param partitionSection - the Profile string builder for the
     *      Partition section.
     */
     void buildPartitionSection(StringBuffer partitionSection)
     {
        //Partition (LUN mapping) summary
        LunMappingInfo mappings[] = m_Facade.getStorageArrayInfo().
                                    getLunMappingInfos();
        partitionSection.append(buildPartitionSummarySection(mappings, true));
        partitionSection.append(Profile.m_NewLine);
        //Topology ((cluster/host) groups and hosts)
        partitionSection.append(getTopologyProfile());
        //Host types (NVSRAM host type table)
        partitionSection.append(getNVSRAMHostTypeTable());
        partitionSection.append(Profile.m_NewLine);
     }


    /**
     * Get the profile string for the given LunMapping.
     * @param mapping - the mapping for which a profile string is to be created
     * @return the profile string for the given mapping
     */
     String buildPartitionProfileFor(LunMappingInfo mapping)
     {
         Object argsArray[] = new Object[4];
         StringBuffer partitionSection = new StringBuffer("");
         String lunMappingProfile = null;

         //Fill in LUN mapping volume name/label
         switch (mapping.getMappingType())
         {
            case 1:
            {
               //Volume
               argsArray[0] = mapping.getVolumeInfo().getUserAssignedLabel();
               lunMappingProfile = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), argsArray);
               break;
            }
            case 2:
            {
               //Access volume
               lunMappingProfile = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
               break;
            }
            case 0:
            {
               //Ghost volume
               lunMappingProfile = ProfileResource.getString("GHOST_VOLUME");
               break;
            }
            case 3:
            {
               //Snapshot volume
               argsArray[0] = mapping.getSnapshotVolumeInfo().
                  getUserAssignedLabel();
               lunMappingProfile = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), argsArray);
               break;
            }
            default:
            {
                lunMappingProfile = "";
                argsArray[0] = lunMappingProfile;
                lunMappingProfile = MessageFormat.format(ProfileResource.getString("PROFILE_LUN_MAPPING_VOLUME"), argsArray);
            }
      }
      argsArray[0] = lunMappingProfile;
      argsArray[1] = Integer.toString(mapping.getLun());
      TopologyElement topologyElement = mapping.getTopologyElement();
      if (topologyElement == null)
         {
            //LUN mapped to default (cluster/host) group
            argsArray[2] = null;
            Profile.appendIndentedString(partitionSection,
            ProfileResource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER"),
           argsArray, 2);
         }
      else
            if (topologyElement instanceof ClusterInfo)
               {
                  //LUN mapped to a (cluster/host) group
                  argsArray[2] = ((ClusterInfo)topologyElement).getClusterLabel();
                  Profile.appendIndentedString(partitionSection,
               ProfileResource.getString("PROFILE_LUN_MAPPING_CLUSTER"),
                  argsArray, 2);
               }
            else
                if (topologyElement instanceof HostInfo)
                   {
                       //LUN mapped to a host
                       argsArray[2] = ((HostInfo)topologyElement).getHostLabel();
                       Profile.appendIndentedString(partitionSection,
                    ProfileResource.getString("PROFILE_LUN_MAPPING_HOST"),
                    argsArray, 2);
                    }
      return partitionSection.toString();
     }


    /**
     * Get part of a profile showing the current number of defined
     * partitions for the storage array, and the maximum allowed.
     *
     * @return the  profile for this section
     */
     public String getPartitionSummaryString()
     {
         StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
         Object argsArray[] = new Object[2];
         StringBuffer partitionSection = new StringBuffer("");

        argsArray[0] = Integer.toString(storageArrayInfo.getDefinedPartitionCount());

        argsArray[1] = Integer.toString(storageArrayInfo.getFeatureParameters().getMaxPartitionCount());

        if (storageArrayInfo.isAnyPartitionsFeatureEnabled())
        {
            Profile.appendIndentedString(partitionSection, ProfileResource.getString("PROFILE_PARTITIONS"), argsArray, 0);
        }
        else
        {
            Profile.appendIndentedString(partitionSection, ProfileResource.getString("PROFILE_PARTITIONS_DISABLED"), 0);
        }

        return partitionSection.toString();
     }


    /**
     * Build the profile string for Partitions (LUN mappings) for the storage array,
     * or for a given array of LUN mappings.
     * @param mappings - if non-null, the set of LUN mapping entries from
     *               which to create the profile string. If null and
     *               summarize is true, the current LUN mapping entries
     *               for the storage array are used.
     * @param summarize - true if a null mappings array is to be replaced
     *               by the storage array's current LUN mappings.
     * @return the profile string
     */
     String buildPartitionSummarySection(LunMappingInfo mappings[],
      boolean summarize)
     {
         StringBuffer partitionSection = new StringBuffer("");
         StorageArrayInfo storageArrayInfo =
            m_Facade.getStorageArrayInfo();
        Vector orderedLunMappings = new Vector();
        if ((mappings == null) && summarize)
        {
            //Use the storage array's current LUN mappings
            mappings = storageArrayInfo.getLunMappingInfos();
        }

        if (mappings.length == 0)
        {
            partitionSection.append(new StringBuffer().
               append(ProfileResource.getString("NO_CAPITAL")).
               append(" ").append(getPartitionSummaryString()).toString());
            partitionSection.append(Profile.m_NewLine);
            return partitionSection.toString();
        }

        partitionSection.append(getPartitionSummaryString());
        partitionSection.append(Profile.m_NewLine);

        //First sort the LUN mappings
        int vectorIndex;
        for (int lunMappingIndex = 0;
             lunMappingIndex < mappings.length; lunMappingIndex++)
        {
            for (vectorIndex = 0; vectorIndex < orderedLunMappings.size(); vectorIndex++)
            {
                if (compareLunMappings(mappings[lunMappingIndex], (LunMappingInfo)orderedLunMappings.elementAt(vectorIndex)) < 0)
                {
                    orderedLunMappings.insertElementAt(mappings[lunMappingIndex], vectorIndex);
                    break;
                }
            }
            if (vectorIndex == orderedLunMappings.size())
               {
                  //This mapping is larger than all in our current list
                  orderedLunMappings.addElement(mappings[lunMappingIndex]);
               }
        }

        partitionSection.append(Profile.m_NewLine);
        //Now add the data rows
        TextTablePrinter lunMappingPrinter = null;
        lunMappingPrinter =
            new TextTablePrinter(getLunMappingSummaryTableHeaders());
        lunMappingPrinter.setMaxColWidths(Profile.SUMMARY_LUN_MAX_COLUMN_WIDTH);
        lunMappingPrinter.setIndentation(3);
        for (int mappingIndex = 0;
             mappingIndex < orderedLunMappings.size(); mappingIndex++)
        {
            lunMappingPrinter.addRowData(
               getLunMappingSummaryTableRow((LunMappingInfo)orderedLunMappings.
               elementAt(mappingIndex)));
        }

        partitionSection.append(Profile.m_NewLine);
        partitionSection.append(lunMappingPrinter.getColHeader());
        partitionSection.append(Profile.m_NewLine);
        partitionSection.append(lunMappingPrinter.getTableData());
        partitionSection.append(Profile.m_NewLine);


        return partitionSection.toString();
     }

     /**
      * Get the string values for the LUN mapping entry summary table heading row
      * @return the string values.
      */
     private String[] getLunMappingSummaryTableHeaders()
     {
        String[] mappingTableHeader = new String[5];
        mappingTableHeader[0] = ProfileResource.
                   getString("PROFILE_SUMMARY_LUN_COLUMN_1");
        mappingTableHeader[1] = ProfileResource.
                   getString("PROFILE_SUMMARY_LUN_COLUMN_2");
        mappingTableHeader[2] = ProfileResource.
                   getString("PROFILE_SUMMARY_LUN_COLUMN_3");
        mappingTableHeader[3] = ProfileResource.
                   getString("PROFILE_SUMMARY_LUN_COLUMN_4");
        mappingTableHeader[4] = ProfileResource.
                 getString("PROFILE_SUMMARY_LUN_COLUMN_5");

        return  mappingTableHeader;
     }


     /**
      * Get an array of table data for one LUN mapping entry to be displayed in a summary
      * Partition table
      * @param mapping - the LUN mapping for which the table data entries are generated
      * @return the table data entries for the partition summary table
      */
     private String[] getLunMappingSummaryTableRow(LunMappingInfo mapping)
     {
        String[] lunMappingProfileTableRow = new String[5];
        VolumeInfo volume = null;
        SnapshotVolumeInfo snapshotVolume = null;
        String volumeStatusName = "";

        lunMappingProfileTableRow[0] = new String("");
        lunMappingProfileTableRow[2] = new String("");
        lunMappingProfileTableRow[4] = new String("");
        switch (mapping.getMappingType())
         {
            case 1:
            {
               //Volume
               volume = mapping.getVolumeInfo();
               lunMappingProfileTableRow[0] = volume.getUserAssignedLabel();
               lunMappingProfileTableRow[2] = volume.getCurrentManagerInfo().getControllerSlotName();
               lunMappingProfileTableRow[4] = VolumeProfile.getVolumeStatusName(volume);
               volumeStatusName = SamUtilities.actionPerformedName(
                  volume.getAction().getValue());
               if (volumeStatusName != null && volumeStatusName.length() > 0)
               {
                  lunMappingProfileTableRow[4] = new StringBuffer().
                  append(lunMappingProfileTableRow[4]).append(" (").
                  append(volumeStatusName).append(")").toString();
               }
               break;
            }
            case 2:
            {
               //Access volume
               lunMappingProfileTableRow[0] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME");
               lunMappingProfileTableRow[2] = ProfileResource.getString("PROFILE_LUN_MAPPING_ACCESS_VOLUME_CONTROLLER");
               lunMappingProfileTableRow[4] = ProfileResource.getString("OPTIMAL");
               break;
            }
            case 0:
            {
               //Ghost volume
               lunMappingProfileTableRow[0] = ProfileResource.getString("GHOST_VOLUME");
               break;
            }
            case 3:
            {
               //Snapshot volume
               snapshotVolume = mapping.getSnapshotVolumeInfo();
               lunMappingProfileTableRow[0] = snapshotVolume.getUserAssignedLabel();
               lunMappingProfileTableRow[2] = snapshotVolume.getCurrentManagerInfo().getControllerSlotName();
               if (snapshotVolume.getBaseVolumeInfo() instanceof VolumeInfo)
               {
                  volume = (VolumeInfo)snapshotVolume.getBaseVolumeInfo();
                  lunMappingProfileTableRow[4] = VolumeProfile.getVolumeStatusName(volume);
                  volumeStatusName = SamUtilities.actionPerformedName(
                     volume.getAction().getValue());
                  if (volumeStatusName != null && volumeStatusName.length() > 0)
                  {
                     lunMappingProfileTableRow[4] = new StringBuffer().
                     append(lunMappingProfileTableRow[4]).append(" (").
                     append(volumeStatusName).append(")").toString();
                  }
               }
               break;
            }
            default:
            {
            }
      }
      lunMappingProfileTableRow[1] = Integer.toString(mapping.getLun());
      TopologyElement topologyElement = mapping.getTopologyElement();
      if (topologyElement == null)
         {
            //LUN mapped to default (cluster/host) group
            lunMappingProfileTableRow[3] = ProfileResource.
                   getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
         }
      else
            if (topologyElement instanceof ClusterInfo)
               {
                  //LUN mapped to a (cluster/host) group
                  lunMappingProfileTableRow[3] = new StringBuffer().append(ProfileResource.
                         getString("PROFILE_LUN_MAPPING_GROUP")).append(" ").
                         append(((ClusterInfo)topologyElement).getClusterLabel()).toString();
               }
            else
                if (topologyElement instanceof HostInfo)
                   {
                       //LUN mapped to a host
                       lunMappingProfileTableRow[3] = new StringBuffer().append(ProfileResource.
                              getString("PROFILE_LUN_MAPPING_HOST_NAME")).append(" ").
                              append(((HostInfo)topologyElement).getHostLabel()).toString();
                    }
      return  lunMappingProfileTableRow;
     }

  /**
   * Get the topology section of the Configuration Profile.
   * The default group is listed first with the default host type and any
   * unnamed host port identifiers. Then the SA-controlled groups and the
   * SA-controlled hosts that are not in a group are listed, followed by
   * the groups that are not SA-controlled and the hosts that are neither
   * SA-controlled nor in a group.
   *
   * @return the topology profile
   */
   String getTopologyProfile()
   {
      StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
      ClusterInfo[] clusters = arrayInfo.getClusterInfos();
      HostInfo[] hosts = arrayInfo.getHostInfos();
      HostPortName[] unnamedHostPorts = null;
      Object hostPortParameters[] = new Object[1];
      StringBuffer topologySection = new StringBuffer("");

      Profile.appendIndentedString(topologySection,
            ProfileResource.getString("PROFILE_TOPOLOGY"), 1);

      // unnamed HostPorts
      try
      {
         unnamedHostPorts = m_Facade.getUnnamedHostPortIDs();
      }
      catch (ManagementOperationFailedException e)
      {
         if (Trace.isTracing(8))
         {
           Trace.println(8,
              new StringBuffer().append(
               "PartitionProfile - getUnnamedHostPortIDs caused " +
               "ManagementOperationFailedExceptoin: ").
               append(e.getJALReturnCode().getValue()).toString());
          }
       }

      //Default cluster
      Profile.appendIndentedString(topologySection,
            ProfileResource.getString("PROFILE_DEFAULT_CLUSTER"), 2);

      //Default host type
      int defaultHostPortTypeIndex = arrayInfo.getDefaultHostPortTypeIndex();
      UserAssignedLabel[] defaultPortTypes = arrayInfo.getHostPortType();
      String hostTypeLabel = null;
      if (defaultHostPortTypeIndex < defaultPortTypes.length)
         hostTypeLabel = HostTypeLabelTranslator.getTranslatedLabel(defaultPortTypes[defaultHostPortTypeIndex].getValue());
      if (hostTypeLabel == null)
         hostTypeLabel = " ";
      hostPortParameters[0] = hostTypeLabel;
      Profile.appendIndentedString(topologySection, ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"), hostPortParameters, 3);
      if ((unnamedHostPorts != null) && (unnamedHostPorts.length > 0))
         {
            //List the unnamed host port identifiers
            for (int index = 0;
                 index < unnamedHostPorts.length; index++)
            {
               hostPortParameters[0] =
                  Convert.toHexWithColonSeparator(
                     unnamedHostPorts[index].getValue());
               Profile.appendIndentedString(topologySection,
                  ProfileResource.getString("PROFILE_HOSTPORT"),
                  hostPortParameters, 3);
            }
            topologySection.append(Profile.m_NewLine);
         }
      // SA-controlled groups
      for (int cluster = 0;
           cluster < clusters.length; cluster++)
         {
            if (clusters[cluster].getIsSAControlled())
               {
                  topologySection.append(getClusterProfile(clusters[cluster], 3));
               }
         }
      //List all SA-controlled hosts that are not in a group.
      for (int host = 0;
           host < hosts.length; host++)
         {
            if (hosts[host].getIsSAControlled())
               {
                  if (hosts[host].getClusterInfo() == null)
                     {
                        topologySection.append(getHostProfile(hosts[host], 3));
                     }
               }
         }
      //Groups that are not SA-controlled
      for (int cluster = 0;
           cluster < clusters.length; cluster++)
         {
            if (!(clusters[cluster].getIsSAControlled()))
               {
                  topologySection.append(Profile.m_NewLine);
                  topologySection.append(getClusterProfile(clusters[cluster], 2));
               }
         }
      //List all hosts that are not SA-controlled and not in a group.
      for (int host = 0;
           host < hosts.length; host++)
         {
            if (!(hosts[host].getIsSAControlled()))
               {
                  if (hosts[host].getClusterInfo() == null)
                     {
                        topologySection.append(Profile.m_NewLine);
                        topologySection.append(getHostProfile(hosts[host], 2));
                     }
               }
         }
      topologySection.append(Profile.m_NewLine);
      return topologySection.toString();
   }

  /**
   * Get the NVSRAM section of the Configuration Profile.
   * The NVSRAM section lists definitions for Host Types only.
   * For each host type, we list the index, the auto LUN transfer
   * status and the host type label.
   *
   * @return the NVSRAM profile
   */
   String getNVSRAMHostTypeTable()
   {
      StringBuffer nvsramHostTypeTable = new StringBuffer("");
      int defaultHostPortTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
      UserAssignedLabel hostPortTypes[] = null;
      HostSpecificValues hostSpecificValues[] = null;

      String blankLabel = null;

      hostPortTypes =  m_Facade.getStorageArrayInfo().getHostPortType();
      hostSpecificValues = m_Facade.getStorageArrayInfo().getHostSpecificVals();

      if (hostPortTypes.length == 0)
      {
         hostPortTypes = new UserAssignedLabel[1];
         hostPortTypes[0] = new UserAssignedLabel();
         hostPortTypes[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
      }

      Profile.appendIndentedString(nvsramHostTypeTable,
         ProfileResource.getString("PROFILE_HOSTTYPE_TABLE_HEADER"), 1);
      TextTablePrinter nvsramHostTypePrinter = null;
      nvsramHostTypePrinter =
         new TextTablePrinter(getNVSRAMTableHeaders());
      nvsramHostTypePrinter.setMaxColWidths(Profile.SUMMARY_NVSRAM_COLUMN_WIDTH);
      nvsramHostTypePrinter.setIndentation(3);

      //Add a row for each host port type
      for (int index = 0; index < hostPortTypes.length; index++)
         {
            String label;
            if (index != defaultHostPortTypeIndex)
                label = Integer.toString(index);
            else
                label = new StringBuffer().append(Integer.toString(index)).append(" ").append(ProfileResource.getString("PROFILE_DEFAULT_HOSTTYPE_INDEX")).toString();
            if (hostSpecificValues == null || index >= hostSpecificValues.length)
               nvsramHostTypePrinter.addRowData(getNVSRAMSummaryTableRow(hostPortTypes[index], null, blankLabel, label));
            else
               nvsramHostTypePrinter.addRowData(getNVSRAMSummaryTableRow(hostPortTypes[index], hostSpecificValues[index], blankLabel, label));
         }
      nvsramHostTypeTable.append(Profile.m_NewLine);
      nvsramHostTypeTable.append(nvsramHostTypePrinter.getColHeader());
      nvsramHostTypeTable.append(Profile.m_NewLine);
      nvsramHostTypeTable.append(nvsramHostTypePrinter.getTableData());
      nvsramHostTypeTable.append(Profile.m_NewLine);

      return nvsramHostTypeTable.toString();
   }

   /**
    * Get the string values for the NVSRAM  table heading row
    * @return the string values.
    */
   private String[] getNVSRAMTableHeaders()
   {
      String nvsramTableHeader[] = new String[3];
      nvsramTableHeader[0] = ProfileResource.
            getString("PROFILE_HOSTTYPE_TABLE_COLUMN_1");
      nvsramTableHeader[1] = ProfileResource.
            getString("PROFILE_HOSTTYPE_TABLE_COLUMN_2");
      nvsramTableHeader[2] = ProfileResource.
            getString("PROFILE_HOSTTYPE_TABLE_COLUMN_3");

      return  nvsramTableHeader;
   }

   /**
    * Get an array of table data for one NVSRAM entry in the Profile table.
    * @param hostPortType - the host type label
    * @param hostSpecificValue - the host specific values, or null
    * @param blankLabel - the label to be displayed when the host-type
    * text label is blank.
    * @param label - the index label for the row
    * @return the NVSRAM table data entries
    */
   private String[] getNVSRAMSummaryTableRow(UserAssignedLabel hostPortType,
      HostSpecificValues hostSpecificValue, String blankLabel, String label)
   {
      //Populate a row of profile data
      String[] NVSRAMProfileTableRow = new String[3];
      NVSRAMProfileTableRow[0] = label;
      NVSRAMProfileTableRow[1] = ProfileResource.getString("DISABLED");
      NVSRAMProfileTableRow[2] = HostTypeLabelTranslator.getTranslatedLabel(hostPortType.getValue()).trim();
      if (NVSRAMProfileTableRow[2].toString().length() == 0)
         NVSRAMProfileTableRow[2] = blankLabel;
      if ((hostSpecificValue != null) &&
          (hostSpecificValue.getAutoLUNTransfer()))
      {
         NVSRAMProfileTableRow[1] = ProfileResource.getString("ENABLED");
      }
      return  NVSRAMProfileTableRow;
   }

   /**
    * Get the profile topology section for a single cluster (host group).
    * The given intention value specifies the level of indentation for
    * the cluster information.
    * The cluster's label is listed first, followed by the profile of
    * each member host.
    *
    * @param cluster - cluster for which the profile is desired
    * @param intention - indentation level for the cluster profile
    * @return the cluster profile string
    */
   public String getClusterProfile(ClusterInfo cluster, int intention)
   {
      StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
      HostInfo[] hosts = arrayInfo.getHostInfos();
      Object argsArray[] = null;
      StringBuffer clusterProfile = new StringBuffer("");

      argsArray =  new Object[1];
      argsArray[0] = cluster.getClusterLabel();
      if (intention == 2)
      {
         Profile.appendIndentedString(clusterProfile,
            ProfileResource.getString("PROFILE_CLUSTER_TOPLEVEL"),
               argsArray, intention);
      }
      else
      {
         Profile.appendIndentedString(clusterProfile,
            ProfileResource.getString("PROFILE_CLUSTER"), argsArray,
                   intention);
      }

      ++intention;

      // hosts
      for (int host = 0;
           host < hosts.length; host++)
      {
         if (hosts[host].getClusterInfo() == cluster)
         {
            clusterProfile.append(getHostProfile(hosts[host], intention));
         }
      }
      return clusterProfile.toString();
   }

    /**
     * Get the profile topology section for a single host, with the Nth
     * (intention) level of indentation.
     * The host's label is listed first. The host ports
     * are listed next. For each host port, its alias and
     * host type are listed.
     * @param host - the host for which to get the profile.
     * @param intention - indentation level of the profile.
     * @return the host profile
     */
   public String getHostProfile(HostInfo host, int intention)
   {
      HostPortInfo[] hostPorts = null;
      StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
      hostPorts = arrayInfo.getHostPortInfos();
      Object argsArray[] = null;
      StringBuffer hostProfile = new StringBuffer("");
      UserAssignedLabel[] hostPortTypes =
                          m_Facade.getStorageArrayInfo().getHostPortType();

      argsArray =  new Object[1];
      argsArray[0] = host.getHostLabel();
      if (intention == 2)
      {
          Profile.appendIndentedString(hostProfile,
                  ProfileResource.getString("PROFILE_HOST_TOPLEVEL"),
                  argsArray, intention);
      }
      else
      {
          Profile.appendIndentedString(hostProfile,
               ProfileResource.getString("PROFILE_HOST"),
               argsArray, intention);
      }
      ++intention;
      argsArray =  new Object[1];
      if (hostPortTypes.length == 0)
      {
         hostPortTypes = new UserAssignedLabel[1];
         hostPortTypes[0] = new UserAssignedLabel();
         hostPortTypes[0].setValue(HostTypeLabelTranslator.getBytes(ProfileResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE_NAME")));
      }

      // hostPorts
      for (int hostPortIndex = 0;
           hostPortIndex < hostPorts.length; hostPortIndex++)
      {
         if (hostPorts[hostPortIndex].getHostInfo() == host)
         {
            argsArray[0] =
                hostPorts[hostPortIndex].getHostPortIdentifier();
            Profile.appendIndentedString(hostProfile,
                 ProfileResource.getString("PROFILE_HOSTPORT"),
                  argsArray, intention);
            //Host Port Alias
            argsArray[0] = hostPorts[hostPortIndex].getHostPortLabel();
            Profile.appendIndentedString(hostProfile,
               ProfileResource.getString("PROFILE_HOSTPORT_ALIAS"),
               argsArray, intention + 1);
            //Host Port Type
            if (hostPorts[hostPortIndex].getHostPortTypeIndex()
                        < hostPortTypes.length)
            {
               argsArray[0] = HostTypeLabelTranslator.getTranslatedLabel(hostPortTypes[hostPorts[hostPortIndex].getHostPortTypeIndex()].getValue());
            }
            else
            {
               argsArray[0] = ProfileResource.getString("NOT_AVAILABLE");
            }
            Profile.appendIndentedString(hostProfile,
                 ProfileResource.getString("PROFILE_HOSTPORT_TYPE"),
                 argsArray, intention + 1);
         }
      }
      return hostProfile.toString();
   }


    /**
     * Compare two Lun Mappings by their profile strings.
     *
     * @param mapping1 - a LUN mapping
     * @param mapping2 - a LUN mapping
     * @return less than zero if mapping1 is less than mapping2,
     *            otherwise greater than zero (equal mappings count
     *            as greater).
     */
    private int compareLunMappings(LunMappingInfo mapping1,
                                   LunMappingInfo mapping2)
    {
       int result = 0;
       result = buildPartitionProfileFor(mapping1).compareTo(buildPartitionProfileFor(mapping2));

       if (result == EQUALS)
          result = GREATER_THAN;
       return result;
    }


   private StorageArrayFacade m_Facade; //The StorageArrayFacade for which
                                 //this profile is made.

   private static final int EQUALS = 0;

   private static final int GREATER_THAN = 1;
}
