/*
 * Decides which mappings-view actions are allowed for the selected node and records them as bits
 * in the inherited m_BitSet, one index per constant. getBitSet branches on the selection type of a
 * SelectionEvent and weighs the storage array info from the facade against the mapping view's
 * counts and checks. After the switch, a mixed-drive-types check can withdraw the partitioning and
 * add-mapping bits for any selection, and the host port identifier bits are added. The private
 * helpers answer partition capacity, host OS change and partitioning availability questions for
 * the switch.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.mapping.MappingView;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * This class is responsible for managing the state of the mappings
 * dialog menu items.
 *
 * Based on the data contained in the Mapping View this class will set
 * the appropriate state on each dialog menu item.
 */
public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic
{
  /**
   * These are bit indices, and the menu classes pass the same constants to getBit, so renumbering
   * one changes which item it enables.
   */
  public static final int DEFINE_HOST_GROUP  = 0;
  public static final int DEFINE_HOST        = 1;
  public static final int DEFINE_STORAGE_PARTITIONING = 2;
  public static final int ADD_LUN_MAPPINGS    = 3;
  public static final int REMOVE_MAPPING      = 4;
  public static final int CHANGE_MAPPING      = 5;
  public static final int MANAGE_HOST_PORT_IDENTIFIERS = 6;
  public static final int VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = 7;
  public static final int RENAME_HOST_GROUP  = 8;
  public static final int REMOVE_HOST_GROUP  = 9;
  public static final int MOVE_HOST          = 10;
  public static final int CHANGE_HOST_OPERATING_SYSTEM = 11;
  public static final int RENAME_HOST        = 12;
  public static final int REMOVE_HOST        = 13;
  public static final int SHOW_HOST_PROPERTIES = 14;

  private MappingView m_MappingView;
  private StorageArrayFacade m_Facade;

  /**
  * Create a new MappingsEnableDisableLogic.
  */
  public MappingsEnableDisableLogic(MappingView mappingView,
                                    StorageArrayFacade facade)
  {
    m_MappingView = mappingView;
    m_Facade = facade;
  }

  public BitSet getBitSet(Object infoObject)
  {
    // Every evaluation starts with clear(). An argument that is not a SelectionEvent, null
    // included, returns right after it without this method setting any bit.
    clear();

    if(!(infoObject instanceof SelectionEvent))
    {
      return m_BitSet;
    }

    // We have a selection event
    // Get the host,cluster,volume to use

    SelectionEvent event = (SelectionEvent)infoObject;
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    // Feature views 3 and 8 may be null, and each use below checks for null before reading them.
    FeatureView featureViewStoragePartitions = storageArrayInfo.getFeatureView(3);
    FeatureView featureViewMixedDriveTypes = storageArrayInfo.getFeatureView(8);

    // Enable items according to the kind of node selected
    switch(event.getSelectionType())
    {
      case SelectionEvent.SELECTION_VOLUME:
        // Role 11 enables removal, plus change when the mapping type is non-zero. Role 10 enables
        // partitioning and adding mappings under their own checks. Any other role leaves the set
        // cleared.
        if (event.getSelectedVolumeRole().hasRole(11))
        {
          if (event.getMapping().getMappingType() != 0)
          {
            m_BitSet.set(CHANGE_MAPPING);
          }

          m_BitSet.set(REMOVE_MAPPING);
        }
        else if (event.getSelectedVolumeRole().hasRole(10))
        {
          // Partitioning is offered if either the local rule finds a qualifying host or group, or
          // SamUtilities reports one available for mapping.
          if(isAHostOrClusterAvailableForPartitioning() ||
          SamUtilities.isHostOrClusterAvailableForMapping(m_Facade))
          {
            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
          }

          if(m_MappingView.canDefineMappings())
          {
            m_BitSet.set(ADD_LUN_MAPPINGS);
          }
        }
        else
        {
          clear();
        }
        break;

      case SelectionEvent.SELECTION_MAPPING_STORAGE_ARRAY:
        m_BitSet.set(DEFINE_HOST_GROUP);
        m_BitSet.set(DEFINE_HOST);
        if(isAHostOrClusterAvailableForPartitioning() ||
          SamUtilities.isHostOrClusterAvailableForMapping(m_Facade))
        {
          m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
        }
        break;

      case SelectionEvent.SELECTION_HOST_GROUP:
        m_BitSet.set(DEFINE_HOST);
        m_BitSet.set(RENAME_HOST_GROUP);
        m_BitSet.set(REMOVE_HOST_GROUP);
        ClusterInfo hostGroup = event.getHostGroup();
        LunMappingInfo[] mappings = hostGroup.getMappings(storageArrayInfo);
        // With partition capacity, a group qualifies through the wizard check or by having
        // children. Without capacity, only the wizard check counts. For example, a group with two
        // children but no free partition slot gets the bit only if canAddMappingViaSanShareWizard
        // is true.
        if(canCreatePartitions())
        {
          if(SamUtilities.canAddMappingViaSanShareWizard(mappings,storageArrayInfo) ||
            hostGroup.getChildren().length > 0)
          {
            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
          }
        }
        else
        {
          if(SamUtilities.canAddMappingViaSanShareWizard(mappings,storageArrayInfo))
          {
            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
          }
        }
        // Adding mappings needs feature view 3 enabled, or at least one defined partition on a
        // group that is not SA controlled. A group with a UTM mapping also needs at least one
        // mappable volume.
        if ((featureViewStoragePartitions != null && featureViewStoragePartitions.isEnabled())
         || (storageArrayInfo.getDefinedPartitionCount() > 0 && !hostGroup.getIsSAControlled()))
        {
          // For UTM LUNs we have to have a host and mappable volumes to do anything
          if(hostGroup.hasUTMMapping(storageArrayInfo))
          {
            if(m_MappingView.getNumMappableVolumes() > 0)
            {
              m_BitSet.set(ADD_LUN_MAPPINGS);
            }
          }
          else
          {
            m_BitSet.set(ADD_LUN_MAPPINGS);
          }
        }
        break;

      case SelectionEvent.SELECTION_HOST:
        HostInfo host = event.getHost();
        LunMappingInfo[] hmappings = host.getMappings(storageArrayInfo);
        // Unlike the group case, a host must have children for partitioning even when the wizard
        // check passes.
        if(canCreatePartitions() ||
           SamUtilities.canAddMappingViaSanShareWizard(hmappings,storageArrayInfo))
        {
          if(host.getChildren().length > 0)
          {
            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
          }
        }
        if ((featureViewStoragePartitions != null && featureViewStoragePartitions.isEnabled())
         || (storageArrayInfo.getDefinedPartitionCount() > 0 && !host.getIsSAControlled()))
        {
          // For UTM LUNs we have to have mapping and mappable volumes to do anything
          if(host.hasUTMMapping(storageArrayInfo))
          {
            // A host with a UTM mapping needs both counts positive: one mapping and zero mappable
            // volumes leaves ADD_LUN_MAPPINGS off.
            if(hmappings.length > 0 && m_MappingView.getNumMappableVolumes() > 0)
            {
              m_BitSet.set(ADD_LUN_MAPPINGS);
            }
          }
          else
          {
            m_BitSet.set(ADD_LUN_MAPPINGS);
          }
        }

        if(storageArrayInfo.getClusterInfos().length > 0)
        {
          m_BitSet.set(MOVE_HOST);
        }
        m_BitSet.set(RENAME_HOST);
        m_BitSet.set(REMOVE_HOST);
        if (canChangeHostOS(host))
        {
          m_BitSet.set(CHANGE_HOST_OPERATING_SYSTEM);
        }

        m_BitSet.set(SHOW_HOST_PROPERTIES);
        break;
      // If the view cannot define mappings, ADD_LUN_MAPPINGS is still set when any host, or
      // failing that any group, has no UTM mapping and is not SA controlled. Each scan stops at
      // the first match.
      case SelectionEvent.SELECTION_DEFAULT_HOST_GROUP:
        m_BitSet.set(DEFINE_HOST_GROUP);
        m_BitSet.set(DEFINE_HOST);
        if(m_MappingView.canDefineMappings())
        {
          m_BitSet.set(ADD_LUN_MAPPINGS);
        }
        else
        {
          // Mapping is still possible for a host or host group that has
          // no UTM mapping and is not SA controlled
          for(HostInfo hostInfo : storageArrayInfo.getHostInfos())
          {
            if(!hostInfo.hasUTMMapping(storageArrayInfo) && !hostInfo.getIsSAControlled())
            {
              m_BitSet.set(ADD_LUN_MAPPINGS);
              break;
            }
          }
          if(!m_BitSet.get(ADD_LUN_MAPPINGS))
          {
            for(ClusterInfo clusterInfo : storageArrayInfo.getClusterInfos())
            {
              if(!clusterInfo.hasUTMMapping(storageArrayInfo) && !clusterInfo.getIsSAControlled())
              {
                m_BitSet.set(ADD_LUN_MAPPINGS);
                break;
              }
            }
          }
        }
        // Here partitioning needs capacity plus an SA controlled host with children, and the first
        // such host ends the scan.
        if(canCreatePartitions())
        {
          for(HostInfo hostInfo : storageArrayInfo.getHostInfos())
          {
            if(hostInfo.getIsSAControlled() && hostInfo.getChildren().length > 0)
            {
              m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
              break;
            }
          }
        }
        break;

      case SelectionEvent.SELECTION_MAPPABLE_VOLUMES:
        if(isAHostOrClusterAvailableForPartitioning() ||
           SamUtilities.isHostOrClusterAvailableForMapping(m_Facade))
        {
          m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
        }
        if(m_MappingView.canDefineMappings())
        {
          m_BitSet.set(ADD_LUN_MAPPINGS);
        }
        break;

      // An unrecognised type is cleared but still reaches the port identifier bits set after the
      // switch.
      default:
        clear();
    }

    // This runs after every case. If feature view 8 exists and is not fully compliant, or the
    // array reports an invalid system config, it withdraws the partitioning and add-mapping bits
    // whatever the case set.
    if (featureViewMixedDriveTypes != null)
    {
      boolean isMixedDriveTypesOptimal = featureViewMixedDriveTypes.isFullyCompliant();
      boolean isMixedLoopMiswire = storageArrayInfo.getInvalidSystemConfig();
      if(!isMixedDriveTypesOptimal || isMixedLoopMiswire)
      {
        m_BitSet.clear(DEFINE_STORAGE_PARTITIONING);
        m_BitSet.clear(ADD_LUN_MAPPINGS);
      }
    }
    // These bits are set for every SelectionEvent, cleared cases included. Managing port
    // identifiers needs at least one host, and the unassociated identifiers bit is set
    // unconditionally.
    if ( storageArrayInfo.getHostInfos().length > 0)
      {
        m_BitSet.set(MANAGE_HOST_PORT_IDENTIFIERS);
      }
      m_BitSet.set(VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS);

    return m_BitSet;
  }

  private boolean canCreatePartitions()
  {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    FeatureView      featureViewStoragePartitions = storageArrayInfo.getFeatureView(3);

    // All four must hold. For example, an enabled feature, 4 of a maximum 8 partitions and 3
    // mappable volumes gives true, while 8 of 8, or 0 mappable volumes, gives false.
    return  featureViewStoragePartitions != null &&
            featureViewStoragePartitions.isEnabled() &&
            storageArrayInfo.getDefinedPartitionCount() < storageArrayInfo.getFeatureParameters().getMaxPartitionCount() &&
            m_MappingView.getNumMappableVolumes() > 0;
  }

  /**
   * @param - HostInfo object representing the host to check
   * @return - boolean true if fewer than two hosts in the host's group have a restricted LUN 0
   **/
  private boolean canChangeHostOS(HostInfo host)
  {
     // Counts children of type 1 in the host's group for which isRestrictedLun0 is true, and
     // refuses the change once the count reaches 2.
     final int MINIMUM_IBMiOS = 2;
     int IBMiCount = 0;
     StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

     // A host with no group, or a group with one child, skips the loop and returns true. A group
     // of three children, two of them type 1 with a restricted LUN 0, counts 2 and returns false.
     if (host.getClusterInfo() != null &&
         host.getClusterInfo().getChildren().length > 1)
     {
        for (TopologyElement element:host.getClusterInfo().getChildren())
        {
           if ( element.getType() == 1 &&
                MappingUtil.isRestrictedLun0(storageArrayInfo,(HostInfo) element ))
              IBMiCount++;
        }
      }

     return (IBMiCount < MINIMUM_IBMiOS);
  }

  /**
   * Returns false without partition capacity. Otherwise it returns true at the first host that has
   * children and is SA controlled, has no mappings, or has exactly one type 2 mapping. Failing
   * that, it returns true at the first group with exactly one type 2 mapping, or with no mappings
   * and not SA controlled.
   */
  private boolean isAHostOrClusterAvailableForPartitioning()
  {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

    if(canCreatePartitions())
    {
      HostInfo hosts[] = storageArrayInfo.getHostInfos();
      for(int i=0; i<hosts.length; i++)
      {
        LunMappingInfo[] mappings = hosts[i].getMappings(storageArrayInfo);

        // Check the host
        if((hosts[i].getChildren().length > 0) &&
           (hosts[i].getIsSAControlled() ||
            mappings.length < 1 ||
           (mappings.length == 1 &&
            mappings[0].getMappingType() == 2)))
        {
          return true;
        }
      }

      // Check any cluster
      ClusterInfo hostGroups[] = storageArrayInfo.getClusterInfos();
      // Unlike hosts, groups qualify here without needing children.
      for(int i=0; i<hostGroups.length; i++)
      {
        LunMappingInfo[] mappings = hostGroups[i].getMappings(storageArrayInfo);
        if((mappings.length == 1 && mappings[0].getMappingType() == 2) ||
           (mappings.length < 1 && !hostGroups[i].getIsSAControlled()))
        {
          return true;
        }
      }

    }
    return false;
  }
}
