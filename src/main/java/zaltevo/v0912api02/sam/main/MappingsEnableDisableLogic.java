/*
 * Decides which Mappings menu entries are enabled for a selection, returning a BitSet indexed by
 * the constants declared here. getBitSet clears the bits, switches on the SelectionEvent's numeric
 * type and sets the bits that type allows. For the partitioning and additional-mapping entries it
 * consults the facade's StorageArrayInfo and the mapping view, with canCreatePartitions and
 * isAHostOrClusterAvailableForPartitioning gating partitioning. After the switch, a false
 * isMDTOptimal clears both of those bits whatever the case set. Most cases also write the static
 * MappingsMenuHandler.m_UndefinedMappingsSelected flag, setting it true only for type 20.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.mapping.MappingView;
import zaltevo.v0912api02.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import java.util.BitSet;

public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic
{
  /**
   * Bit positions in the returned set. MENU_DEFINE and MENU_CHANGE gate whole submenus in
   * MappingsMenu, while the ITEM_ values gate single entries.
   */
  public static final int MENU_DEFINE = 0;

  public static final int ITEM_DEFINE_HOST_GROUP = 1;

  public static final int ITEM_DEFINE_HOST = 2;

  public static final int ITEM_DEFINE_HOST_PORT = 3;

  public static final int ITEM_DEFINE_STORAGE_PARTITIONING = 4;
  
  public static final int ITEM_DEFINE_ADDITIONAL_MAPPING = 5;

  public static final int MENU_CHANGE = 6;

  public static final int ITEM_CHANGE_MAPPING = 7;

  public static final int ITEM_CHANGE_HOST_TYPE = 8;

  public static final int ITEM_MOVE = 9;

  public static final int ITEM_REPLACE_HOST_PORT = 10;

  public static final int ITEM_SHOW_HOST_PORT_INFORMATION = 11;

  public static final int ITEM_REMOVE = 12;

  public static final int ITEM_RENAME = 13;
  
  /**
   * Supplies the mappable-volume count and canDefineMappings used by the checks below.
   */
  private MappingView m_MappingView;
  
  /**
   * Source of the StorageArrayInfo, fetched again on each call rather than cached.
   */
  private StorageArrayFacade m_Facade;
  
  public MappingsEnableDisableLogic(MappingView mappingView, StorageArrayFacade facade)
  {
    m_MappingView = mappingView;
    m_Facade = facade;
  }

  /**
   * Callers receive the m_BitSet field itself, refilled on every call, not a copy.
   */
  public BitSet getBitSet(Object selection)
  {
    clear();
    // Any other object, including null, gets the set exactly as clear() left it.
    if (!(selection instanceof SelectionEvent))
    {
      return m_BitSet;
    }

    SelectionEvent sel = (SelectionEvent)selection;
    StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
    // Read once before the switch and applied after it, so it overrides every case.
    boolean mdtOptimal = sai.isMDTOptimal();

    switch (sel.getSelectionType())
    {
      case 8: 
        m_BitSet.set(MENU_DEFINE);
        m_BitSet.set(ITEM_DEFINE_HOST);
        m_BitSet.set(ITEM_DEFINE_HOST_GROUP);
        m_BitSet.set(MENU_CHANGE);
        m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
        // Here partitioning depends on whether any host or cluster in the array qualifies, not on
        // the selected node.
        if (isAHostOrClusterAvailableForPartitioning())
        {
          m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
        }
        break;

      case 11: 
        m_BitSet.set(MENU_DEFINE);
        m_BitSet.set(ITEM_DEFINE_HOST);
        m_BitSet.set(ITEM_REMOVE);
        m_BitSet.set(ITEM_RENAME);
        m_BitSet.set(MENU_CHANGE);

        // Host-group selection: partitioning is judged on this cluster alone.
        ClusterInfo cluster = sel.getHostGroup();
        LunMappingInfo [] mappings = cluster.getMappings(sai);
        if (canCreatePartitions())
        {
          // For a cluster with isSAControlled true, one member host with at least one child is
          // enough; the loop stops at the first such host.
          if (cluster.getIsSAControlled())
          {
            for (int i = 0; i < cluster.getChildCount(sai);i++)
            {
              // Children of a cluster are cast to HostInfo, so a child of any other type throws
              // ClassCastException.
              HostInfo hi = (HostInfo)cluster.getChild(sai,i);
              if (hi.getChildCount(sai) > 0)
              {
                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                break;
              }
            }
          }
          else
          {
            // Otherwise the cluster qualifies only with no mappings, or with exactly one mapping
            // of type 2. For example, two mappings fail.
            if ((mappings.length == 1 && mappings[0].getMappingType()==2) || 
                mappings.length < 1)
            {
              m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
            }
          }
        }

        // Additional mapping needs the partitions feature enabled or a partition already defined,
        // and a cluster that is not SA-controlled.
        if ((sai.isAnyPartitionsFeatureEnabled() || sai.getDefinedPartitionCount() > 0) &&
             !cluster.getIsSAControlled())
        {
          if (cluster.hasUTMMapping(sai))
          {
            // With a UTM mapping present, it also needs more than one mapping and at least one
            // mappable volume. For example, a lone UTM mapping leaves the item off.
            if (mappings.length > 1 && m_MappingView.getNumMappableVolumes() > 0)
            {
              m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
            }
          }
          else
          {
            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
          }
        }
        
        m_MappingView.getMappingsHandler();
        // Static flag shared with MappingsMenuHandler. Every case except 8 and default writes it,
        // and only type 20 sets it true.
        MappingsMenuHandler.m_UndefinedMappingsSelected = false;
        break;

      case 12: 
        HostInfo host = sel.getHost();
        // Reuses the mappings variable declared in the type-11 case; it is reassigned here before
        // any read.
        mappings = host.getMappings(sai);

        if (canCreatePartitions())
        {
          if (host.getIsSAControlled())
          {
            if (host.getChildCount(sai) > 0)
            {
              m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
            }
          }
          else if (host.getClusterInfo() != null && 
                   host.getIsSAControlled() == false &&
                   ((mappings.length < 1) || (mappings.length == 1 && mappings[0].getMappingType() == 2)))
          {
            if (host.getChildCount(sai) > 0)
            {
              m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
            }
          }
        }

        // Same additional-mapping rule as the host-group case, applied to this host.
        if ((sai.isAnyPartitionsFeatureEnabled() || sai.getDefinedPartitionCount() > 0) &&
             !host.getIsSAControlled())
        {
          if (host.hasUTMMapping(sai))
          {
            if (mappings.length > 1 && m_MappingView.getNumMappableVolumes() > 0)
            {
              m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
            }
          }
          else
          {
            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
          }
        }
        
        // These bits are set for every host selection, whatever the checks above decided.
        m_BitSet.set(MENU_DEFINE);
        m_BitSet.set(ITEM_DEFINE_HOST_PORT);
        m_BitSet.set(ITEM_MOVE);
        m_BitSet.set(ITEM_REMOVE);
        m_BitSet.set(ITEM_RENAME);
        m_BitSet.set(MENU_CHANGE);
        
        m_MappingView.getMappingsHandler();
        MappingsMenuHandler.m_UndefinedMappingsSelected = false;
        break;

      case 14: 
        // Type 14 sets a fixed set of bits with no storage array checks. It is the only case that
        // enables replace host port and change host type.
        m_BitSet.set(ITEM_REPLACE_HOST_PORT);
        m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
        m_BitSet.set(ITEM_MOVE);
        m_BitSet.set(ITEM_REMOVE);
        m_BitSet.set(ITEM_RENAME);
        m_BitSet.set(MENU_CHANGE);
        m_BitSet.set(ITEM_CHANGE_HOST_TYPE);
        m_BitSet.set(MENU_DEFINE);
        
        m_MappingView.getMappingsHandler();
        MappingsMenuHandler.m_UndefinedMappingsSelected = false;
        break;

      case 15: 
        m_BitSet.set(MENU_CHANGE);
        // Change mapping stays disabled when the selected mapping's type is 0.
        if (sel.getMapping().getMappingType() != 0)
        {
          m_BitSet.set(ITEM_CHANGE_MAPPING);
        }
        m_BitSet.set(ITEM_REMOVE);
        m_BitSet.set(MENU_DEFINE);
        
        m_MappingView.getMappingsHandler();
        MappingsMenuHandler.m_UndefinedMappingsSelected = false;
        break;

      case 13: 
        m_BitSet.set(MENU_DEFINE);
        m_BitSet.set(ITEM_DEFINE_HOST);
        m_BitSet.set(ITEM_DEFINE_HOST_GROUP);
        m_BitSet.set(MENU_CHANGE);
        m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
        
        // When the view cannot define mappings, additional mapping is still offered if any host,
        // or failing that any cluster, lacks a UTM mapping and is not SA-controlled.
        if (!m_MappingView.canDefineMappings())
        {
          HostInfo [] hosts = sai.getHostInfos();
          for (int i = 0; i < hosts.length; i++)
          {
            if (!hosts[i].hasUTMMapping(sai) && !hosts[i].getIsSAControlled())
            {
              m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
              break;
            }
          }
          // The cluster scan is skipped once a host has already matched.
          if (!m_BitSet.get(ITEM_DEFINE_ADDITIONAL_MAPPING))
          {
            ClusterInfo [] clusters = sai.getClusterInfos();
            for (int i = 0; i < clusters.length; i++)
            {
              if (!clusters[i].hasUTMMapping(sai) && !clusters[i].getIsSAControlled())
              {
                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                break;
              }
            }
          }
        }
        else
        {
          m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
        }

        // Unlike isAHostOrClusterAvailableForPartitioning, only hosts with isSAControlled true and
        // at least one child count here.
        if (canCreatePartitions())
        {
          HostInfo [] hosts = sai.getHostInfos();
          for (int i = 0; i < hosts.length; i++)
          {
            if (hosts[i].getIsSAControlled() &&
                hosts[i].getChildCount(sai) > 0)
            {
              m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
              break;
            }
          }
        }
        
        m_MappingView.getMappingsHandler();
        MappingsMenuHandler.m_UndefinedMappingsSelected = false;
        break;

      // Types 17, 18 and 19 share one behaviour.
      case 17: 
      case 18: 
      case 19: 
        m_BitSet.set(MENU_DEFINE);
        m_BitSet.set(MENU_CHANGE);
        if (isAHostOrClusterAvailableForPartitioning())
        {
          m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
        }
        if (m_MappingView.canDefineMappings())
        {
          m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
        }
        
        m_MappingView.getMappingsHandler();
        MappingsMenuHandler.m_UndefinedMappingsSelected = false;
        break;

      case 20: 
        m_BitSet.set(MENU_DEFINE);
        m_BitSet.set(MENU_CHANGE);
        if (isAHostOrClusterAvailableForPartitioning())
        {
          m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
        }
        if (m_MappingView.canDefineMappings())
        {
          m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
        }
        
        m_MappingView.getMappingsHandler();
        // Same bits as types 17–19; the only difference is that the static flag is set to true.
        MappingsMenuHandler.m_UndefinedMappingsSelected = true;
        break;

      case 24: 
        m_BitSet.set(MENU_DEFINE);
        m_BitSet.set(ITEM_DEFINE_HOST_PORT);
        m_BitSet.set(MENU_CHANGE);
        m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
        
        m_MappingView.getMappingsHandler();
        MappingsMenuHandler.m_UndefinedMappingsSelected = false;
        break;

      default: 
        // clear() is called again, so the set comes back with nothing added by the switch.
        clear();
        break;
    }
    // For example, a type-8 selection with a qualifying host still returns partitioning off when
    // isMDTOptimal is false.
    if (!mdtOptimal)
    {
      m_BitSet.clear(ITEM_DEFINE_STORAGE_PARTITIONING);
      m_BitSet.clear(ITEM_DEFINE_ADDITIONAL_MAPPING);
    }
    return m_BitSet;
  }
  
  /**
   * Check if there are more mappable volumes and if any more 
   * partitions can be created up to the max number of partitions
   * 
   * @return true if there is free capacity for more partitions and volumes
   */
  private boolean canCreatePartitions()
  {
    // Example: feature enabled, 3 partitions defined, a maximum of 4 and 2 mappable volumes gives
    // true; with 4 defined it gives false. With the feature disabled it is always false.
    StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
    if (sai.isAnyPartitionsFeatureEnabled())
    {
      if (sai.getDefinedPartitionCount() < 
          sai.getFeatureParameters().getMaxPartitionCount())
      {
        if (m_MappingView.getNumMappableVolumes() > 0)
        {
          return true;
        }
      } 
    }
    return false;
  }
  
  /**
   * True when partitions can still be created and at least one host or cluster can take one; it
   * returns at the first match.
   */
  private boolean isAHostOrClusterAvailableForPartitioning()
  {
    StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
    if (canCreatePartitions())
    {
      HostInfo [] hosts = sai.getHostInfos();
      for (int i = 0; i < hosts.length; i++)
      {
        LunMappingInfo [] mappings = hosts[i].getMappings(sai);
        // Hosts without children are skipped whatever their mappings. A host with children
        // qualifies if it is SA-controlled, has no mappings, or has a single type-2 mapping.
        if (hosts[i].getChildCount(sai) > 0)
        {
          if (hosts[i].getIsSAControlled())
          {
            return true;
          }
          else if (mappings.length < 1)
          {
            return true;
          }
          else if ((mappings.length == 1 && mappings[0].getMappingType()==2))
          {
            return true;
          }
        }
      }
      // Clusters get no child-count check. One type-2 mapping qualifies even for an SA-controlled
      // cluster, while an empty mapping list qualifies only when the cluster is not SA-controlled.
      ClusterInfo [] clusters = sai.getClusterInfos();
      for (int i = 0; i < clusters.length; i++)
      {
        LunMappingInfo [] mappings = clusters[i].getMappings(sai);
        if ((mappings.length == 1 && mappings[0].getMappingType()==2))
        {
          return true;
        }
        if (mappings.length < 1 && !clusters[i].getIsSAControlled())
        {
          return true;
        }
      }
    }
    return false;
  }
}
