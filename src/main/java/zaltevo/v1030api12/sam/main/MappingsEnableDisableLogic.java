/*
 * Decides which entries of the mappings menu are enabled for the current selection, storing the
 * answer as bits in an inherited BitSet whose indices are the public constants below. getBitSet
 * reads the selection type from a SelectionEvent and looks up array state through the facade and
 * the view. It then sets bits case by case, calling canCreatePartitions and
 * isAHostOrClusterAvailableForPartitioning for the partitioning entry. As a side effect it writes
 * the m_UndefinedMappingsSelected flag on the view's mappings handler, and MappingsMenu turns each
 * bit into the enabled state of one menu component.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.FeatureView;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.mapping.MappingView;
import zaltevo.v1030api12.sam.mapping.MappingsMenuHandler;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import java.util.BitSet;

public class MappingsEnableDisableLogic
    extends AbstractEnableDisableLogic
{
    /**
     * Bit indices 0 through 18 into the returned set; each index is read by exactly one setEnabled
     * call in MappingsMenu, so a new entry needs both a constant here and a matching line there.
     */
    public static final int MENU_DEFINE                         = 0;
    public static final int ITEM_DEFINE_HOST_GROUP              = 1;
    public static final int ITEM_DEFINE_HOST                    = 2;
    public static final int ITEM_DEFINE_STORAGE_PARTITIONING    = 3;
    public static final int ITEM_DEFINE_ADDITIONAL_MAPPING      = 4;
    public static final int MENU_CHANGE                         = 5;
    public static final int ITEM_CHANGE_MAPPING                 = 6;
    public static final int ITEM_CHANGE_HOST_OPERATING_SYSTEM   = 7;
    public static final int MENU_HOST_IDENTIFIERS               = 8;
    public static final int ITEM_ADD_HOST_IDENTIFERS            = 9;
    public static final int ITEM_REPLACE_HOST_IDENTIFIERS       = 10;
    public static final int ITEM_RENAME_HOST_IDENTIFIERS        = 11;
    public static final int ITEM_MOVE_HOST_IDENTIFIERS          = 12;
    public static final int ITEM_REMOVE_HOST_IDENTIFIERS        = 13;
    public static final int ITEM_SHOW_HOST_IDENTIFIER_INFORMATION = 14;
    public static final int ITEM_MOVE_NODE                      = 15;
    public static final int ITEM_REMOVE_NODE                    = 16;
    public static final int ITEM_RENAME_NODE                    = 17;
    public static final int ITEM_HOST_PROPERTIES                = 18;

    /**
     * Supplies the mappable-volume count, canDefineMappings and the mappings handler whose
     * selection flag getBitSet updates.
     */
    private MappingView         m_MappingView;
    /**
     * Source of the StorageArrayInfo; each helper fetches it again rather than sharing the one
     * getBitSet read.
     */
    private StorageArrayFacade  m_Facade;

    public MappingsEnableDisableLogic(MappingView view, StorageArrayFacade facade)
    {
        m_MappingView   = view;
        m_Facade        = facade;
    }

    /**
     * Returns the inherited m_BitSet field itself, not a copy, so a later call changes the set a
     * caller still holds. Any object other than a SelectionEvent gets the set right after clear(),
     * with no bits set by this method.
     */
    public BitSet getBitSet(Object obj)
    {
        clear();

        if (obj instanceof SelectionEvent)
        {
            SelectionEvent sevent                           = (SelectionEvent)obj;
            StorageArrayInfo sainfo                         = m_Facade.getStorageArrayInfo();
            // Feature view 3 gates the additional-mapping entry in the host-group and host cases.
            // Feature view 8 is checked after the switch and can withdraw bits set inside it.
            FeatureView sanPartitioningFeature              = sainfo.getFeatureView(3);
            FeatureView newFeatureToBeEnabledOnDownLoad     = sainfo.getFeatureView(8);

            switch (sevent.getSelectionType())
            {
                case 1:
                    // Volume role 11 enables change, remove and define, and enables the
                    // change-mapping item only when the mapping type is not 0. Role 10 instead
                    // enables define and change, with the two define items gated by partitioning
                    // availability and canDefineMappings.
                    if (sevent.getSelectedVolumeRole().hasRole(11))
                    {
                        m_BitSet.set(MENU_CHANGE);
                        
                        if (sevent.getMapping().getMappingType() != 0)
                        {
                            m_BitSet.set(ITEM_CHANGE_MAPPING);
                        }
                        
                        m_BitSet.set(ITEM_REMOVE_NODE);
                        m_BitSet.set(MENU_DEFINE);
                        m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    }
                    else if (sevent.getSelectedVolumeRole().hasRole(10))
                    {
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

                        m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    }                    
                    else
                    {
                        // A volume with neither role is left with only what clear() gives, and the
                        // handler flag is not written on this path.
                        clear();
                    }
                    break;

                // Type 8 enables define host and define group, show identifiers and the change
                // menu, while partitioning depends on whether any host or cluster qualifies; the
                // handler flag is not written here.
                case 8:
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST);
                    m_BitSet.set(ITEM_DEFINE_HOST_GROUP);

                    if (isAHostOrClusterAvailableForPartitioning())
                    {
                        m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                    }

                    m_BitSet.set(MENU_HOST_IDENTIFIERS);
                    m_BitSet.set(ITEM_SHOW_HOST_IDENTIFIER_INFORMATION);
                    m_BitSet.set(MENU_CHANGE);
                    break;

                case 9:
                {
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST);
                    m_BitSet.set(ITEM_REMOVE_NODE);
                    m_BitSet.set(ITEM_RENAME_NODE);
                    m_BitSet.set(MENU_CHANGE);

                    // groupMaps only matters for the partitioning decision on a group that is not
                    // SA-controlled.
                    ClusterInfo selectedGroup   = sevent.getHostGroup();
                    LunMappingInfo[] groupMaps  = selectedGroup.getMappings(sainfo);

                    if (canCreatePartitions())
                    {
                        if (selectedGroup.getIsSAControlled())
                        {
                            // partitioning needs at least one member host with host identifiers
                            for (int h = 0; h < selectedGroup.getChildCount(sainfo); h++)
                            {
                                if (((HostInfo)selectedGroup.getChild(sainfo, h)).getChildren().length > 0)
                                {
                                    m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                    break;
                                }
                            }
                        }
                        else if (groupMaps.length < 1)
                        {
                            // A group that is not SA-controlled qualifies only with no mappings at
                            // all; a single mapping of any type keeps the item off.
                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        }
                    }

                    // Additional mapping is offered if feature view 3 is enabled, or if partitions
                    // already exist and the group is not SA-controlled; a group for which
                    // hasUTMMapping is true also needs at least one mappable volume in the view.
                    if ((sanPartitioningFeature != null && sanPartitioningFeature.isEnabled()) ||
                        (sainfo.getDefinedPartitionCount() > 0 && !selectedGroup.getIsSAControlled()))
                    {
                        if (selectedGroup.hasUTMMapping(sainfo))
                        {
                            if (m_MappingView.getNumMappableVolumes() > 0)
                            {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            }
                        }
                        else
                        {
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    }

                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;

                    break;
                }
                case 10:
                {
                    HostInfo selectedHost   = sevent.getHost();
                    LunMappingInfo[] lunMaps = selectedHost.getMappings(sainfo);
                    
                    // An SA-controlled host qualifies when it has children. Otherwise the host
                    // must have a cluster, have children, and hold either no mappings or a single
                    // mapping of type 2; for example one type-2 mapping passes, while two mappings
                    // or one mapping of type 1 fail.
                    if (canCreatePartitions())
                    {
                        if (selectedHost.getIsSAControlled())
                        {
                            if (selectedHost.getChildren().length > 0)
                            {
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                            }
                        }
                        else if (selectedHost.getClusterInfo() != null &&
                                !selectedHost.getIsSAControlled() &&
                                (lunMaps.length < 1 || 
                                (lunMaps.length == 1 && lunMaps[0].getMappingType() == 2)) &&
                                selectedHost.getChildren().length > 0)
                        {
                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        }
                    }

                    if ((sanPartitioningFeature != null && sanPartitioningFeature.isEnabled()) ||
                        (sainfo.getDefinedPartitionCount() > 0 && !selectedHost.getIsSAControlled()))
                    {
                        if (selectedHost.hasUTMMapping(sainfo))
                        {
                            // Unlike the group case, a host with a UTM mapping also needs at least
                            // one mapping of its own.
                            if (lunMaps.length > 0 && m_MappingView.getNumMappableVolumes() > 0)
                            {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            }
                        }
                        else
                        {
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    }

                    // Replace, rename, move and remove identifiers need an existing child; add and
                    // show, set below, do not.
                    if (selectedHost.getChildren().length > 0)
                    {
                        m_BitSet.set(ITEM_REPLACE_HOST_IDENTIFIERS);
                        m_BitSet.set(ITEM_RENAME_HOST_IDENTIFIERS);
                        m_BitSet.set(ITEM_MOVE_HOST_IDENTIFIERS);
                        m_BitSet.set(ITEM_REMOVE_HOST_IDENTIFIERS);
                    }

                    // Move is offered only if the array reports at least one cluster.
                    if (sainfo.getClusterInfos().length > 0)
                    {
                        m_BitSet.set(ITEM_MOVE_NODE);
                    }
                    
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(MENU_HOST_IDENTIFIERS);
                    m_BitSet.set(ITEM_ADD_HOST_IDENTIFERS);
                    m_BitSet.set(ITEM_SHOW_HOST_IDENTIFIER_INFORMATION);
                    m_BitSet.set(ITEM_REMOVE_NODE);
                    m_BitSet.set(ITEM_RENAME_NODE);
                    m_BitSet.set(MENU_CHANGE);
                    m_BitSet.set(ITEM_CHANGE_HOST_OPERATING_SYSTEM);
                    m_BitSet.set(ITEM_HOST_PROPERTIES);
                    
                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;

                    break;
                }
                case 11:
                {
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST);
                    m_BitSet.set(ITEM_DEFINE_HOST_GROUP);
                    m_BitSet.set(MENU_HOST_IDENTIFIERS);
                    m_BitSet.set(ITEM_SHOW_HOST_IDENTIFIER_INFORMATION);
                    m_BitSet.set(MENU_CHANGE);

                    // When the view cannot define mappings, the item is still enabled if any host,
                    // and failing that any cluster, is neither SA-controlled nor has a UTM
                    // mapping. The cluster scan is skipped once a host has already set the bit.
                    if (!m_MappingView.canDefineMappings())
                    {
                        HostInfo[] hosts    = sainfo.getHostInfos();
                        
                        for (int h = 0; h < hosts.length; h++)
                        {
                            if (!hosts[h].hasUTMMapping(sainfo) && !hosts[h].getIsSAControlled())
                            {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                                break;
                            }
                        }
                        
                        if (!m_BitSet.get(ITEM_DEFINE_ADDITIONAL_MAPPING))
                        {
                            ClusterInfo[] clusters  = sainfo.getClusterInfos();
                        	
                            for (int c = 0; c < clusters.length; c++)
                            {
                                if (!clusters[c].hasUTMMapping(sainfo) && !clusters[c].getIsSAControlled())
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

                    // Partitioning here needs an SA-controlled host with children; clusters are
                    // not consulted.
                    if (canCreatePartitions())
                    {
                        HostInfo[] hosts    = sainfo.getHostInfos();
                        
                        for (int h = 0; h < hosts.length; h++)
                        {
                            if (hosts[h].getIsSAControlled() && hosts[h].getChildren().length > 0)
                            {
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                break;
                            }
                        }
                    }

                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    
                    break;
                }
                case 12:
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(MENU_CHANGE);
                    m_BitSet.set(MENU_HOST_IDENTIFIERS);

                    if (isAHostOrClusterAvailableForPartitioning())
                    {
                        m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                    }

                    if (m_MappingView.canDefineMappings())
                    {
                        m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                    }

                    // Only this selection type sets the handler flag to true; types 1 (roles 10
                    // and 11), 9, 10 and 11 set it false.
                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = true;

                    break;

                default:
                    clear();
                    break;
            }

            // Runs for every selection type, the default included, so a feature view 8 that is
            // present but not fully compliant turns off partitioning and additional mapping
            // whatever the switch decided.
            if(newFeatureToBeEnabledOnDownLoad != null &&
                !newFeatureToBeEnabledOnDownLoad.isFullyCompliant())
            {
                m_BitSet.clear(ITEM_DEFINE_STORAGE_PARTITIONING);
                m_BitSet.clear(ITEM_DEFINE_ADDITIONAL_MAPPING);
            }

            return m_BitSet;
        }
        else
        {
            return m_BitSet;
        }
    }

    /**
     * True only when feature view 3 exists and is enabled, fewer partitions are defined than the
     * feature parameters allow, and the view has a mappable volume. Example: with a maximum of 8,
     * 7 defined partitions pass the count test and 8 fail it.
     */
    private boolean canCreatePartitions()
    {
        StorageArrayInfo sainfo     = m_Facade.getStorageArrayInfo();
        FeatureView sanPartitioning = sainfo.getFeatureView(3);
        
        if (sanPartitioning != null && sanPartitioning.isEnabled())
        {
            if (sainfo.getDefinedPartitionCount() < sainfo.getFeatureParameters().getMaxPartitionCount())
            {
                if(m_MappingView.getNumMappableVolumes() > 0)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Scans hosts, then clusters, and returns at the first one that qualifies; nothing is scanned
     * unless canCreatePartitions holds. A host needs children plus one of these: SA-controlled, no
     * mappings, or a single type-2 mapping. Example: a host with children and mappings of types 2
     * and 1 fails, because it has two mappings.
     */
    private boolean isAHostOrClusterAvailableForPartitioning()
    {
        StorageArrayInfo sainfo     = m_Facade.getStorageArrayInfo();
        
        if (canCreatePartitions())
        {
            HostInfo[] hosts        = sainfo.getHostInfos();
            
            for (int h = 0; h < hosts.length; h++)
            {
                LunMappingInfo[] maps   = hosts[h].getMappings(sainfo);
                
                if (hosts[h].getChildren().length > 0 &&
                    (hosts[h].getIsSAControlled() || maps.length < 1 ||
                     (maps.length == 1 && maps[0].getMappingType() == 2)))
                {
                    return true;
                }
            }

            ClusterInfo[] clusters  = sainfo.getClusterInfos();

            for (int c = 0; c < clusters.length; c++)
            {
                LunMappingInfo[] maps   = clusters[c].getMappings(sainfo);

                // A cluster's children are not checked. An SA-controlled cluster with no mappings
                // fails here, whereas an SA-controlled host with children passes above.
                if ((maps.length == 1 && maps[0].getMappingType() == 2) ||
                    (maps.length < 1 && !clusters[c].getIsSAControlled()))
                {
                    return true;
                }
            }
        }

        return false;    	
    }
}
