package zaltevo.v1070api16.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1070api16.sam.jal.ClusterInfo;
import zaltevo.v1070api16.sam.jal.FeatureView;
import zaltevo.v1070api16.sam.jal.HostInfo;
import zaltevo.v1070api16.sam.jal.LunMappingInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.TopologyElement;
import zaltevo.v1070api16.sam.mapping.MappingUtil;
import zaltevo.v1070api16.sam.mapping.MappingView;
import zaltevo.v1070api16.sam.util.SelectionEvent;

import java.util.BitSet;

public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Bit positions of the menu states.
     */
    public static final int MENU_DEFINE = 0;
    public static final int ITEM_DEFINE_HOST_GROUP = 1;
    public static final int ITEM_DEFINE_HOST = 2;
    public static final int ITEM_DEFINE_STORAGE_PARTITIONING = 3;
    public static final int ITEM_DEFINE_ADDITIONAL_MAPPING = 4;
    public static final int MENU_CHANGE = 5;
    public static final int ITEM_CHANGE_MAPPING = 6;
    public static final int ITEM_CHANGE_HOST_OPERATING_SYSTEM = 7;
    public static final int MENU_HOST_IDENTIFIERS = 8;
    /**
     * The "View Unassociated Host Port Identifiers" item.
     * It will only be visible if the topology dialog refactor feature is enabled.
     */
    public static final int MENU_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = 10;
    public static final int ITEM_MOVE_NODE = 15;
    public static final int ITEM_REMOVE_NODE = 16;
    public static final int ITEM_RENAME_NODE = 17;
    public static final int ITEM_HOST_PROPERTIES = 18;

    private MappingView m_MappingView;
    private StorageArrayFacade m_Facade;

    /**
     * Constructor for reference codes for the entries in the bitset.
     * @param mappingView the mapping view
     * @param facade to access the array data.
     */
    public MappingsEnableDisableLogic(MappingView mappingView, StorageArrayFacade facade)
    {
        m_MappingView = mappingView;
        m_Facade = facade;
    }

    /**
     * Computes the menu states for the given selection.
     */
    public BitSet getBitSet(Object object)
    {
        // Update the BitSet appropriately for the note passed in.
        clear();

        if (object instanceof SelectionEvent)
        {
            SelectionEvent selectionEvent = (SelectionEvent)object;
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
            FeatureView partitioningFeatureView = storageArrayInfo.getFeatureView(3);
            FeatureView complianceFeatureView = storageArrayInfo.getFeatureView(8);

            switch (selectionEvent.getSelectionType())
            {
                case 1:
                {
                    
                    if (selectionEvent.getSelectedVolumeRole().hasRole(11))
                    {
                        // Change menu enabled
                        m_BitSet.set(MENU_CHANGE);

                        // Change Mappings enabled
                        m_BitSet.set(ITEM_CHANGE_MAPPING);

                        // Disabled again for mappings of type 0
                        if(selectionEvent.getMapping().getMappingType() == 0) {
                           m_BitSet.clear(ITEM_CHANGE_MAPPING);
                        }

                        // Remove Node enabled
                        m_BitSet.set(ITEM_REMOVE_NODE);

                        // Define menu enabled
                        m_BitSet.set(MENU_DEFINE);
                        m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    }
                    else if (selectionEvent.getSelectedVolumeRole().hasRole(10))
                    {
                        // Define menu enabled
                        m_BitSet.set(MENU_DEFINE);

                        // Change menu enabled
                        m_BitSet.set(MENU_CHANGE);

                        // Storage Partitioning enabled
                        if(isAHostOrClusterAvailableForPartitioning())
                        {
                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        }
                        
                        // Define Additional Mapping enabled
                        if(m_MappingView.canDefineMappings())
                        {
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                        m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    }
                    else
                    {
                        //Don't enable anything
                        clear();
                    }
                    break;
                }
                case 8:
                {
                    // Define menu enabled
                    m_BitSet.set(MENU_DEFINE);

                    // Define Host Group enabled
                    m_BitSet.set(ITEM_DEFINE_HOST_GROUP);

                    // Define Host enabled
                    m_BitSet.set(ITEM_DEFINE_HOST);

                    // Storage Partitioning enabled
                    if(isAHostOrClusterAvailableForPartitioning())
                    {
                        m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                    }
                    // Change menu enabled
                    m_BitSet.set(MENU_CHANGE);
                    
                    break;
                }
                case 9: // host group selected
                {
                    // Define menu enabled
                    m_BitSet.set(MENU_DEFINE);

                    // Define Host enabled
                    m_BitSet.set(ITEM_DEFINE_HOST);

                    // Remove and Rename Node enabled
                    m_BitSet.set(ITEM_REMOVE_NODE);
                    m_BitSet.set(ITEM_RENAME_NODE);

                    // Change menu enabled
                    m_BitSet.set(MENU_CHANGE);

                    // Storage Partitioning (maybe)
                    ClusterInfo cluster = selectionEvent.getHostGroup();
                    LunMappingInfo[] clusterMappings = cluster.getMappings(storageArrayInfo);

                    if (canCreatePartitions())
                    {
                        // Can enable if the cluster has no mappings, or, if it is SA controlled and any of the
                        // child hosts has children
                        if(cluster.getIsSAControlled())
                        {
                            for(int i=0;i<cluster.getChildCount(storageArrayInfo);i++){
                                HostInfo host = (HostInfo)cluster.getChild(storageArrayInfo,i);
                                if(host.getChildren().length > 0)
                                    {
                                    m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                    break;
                                    }
                            }
                        }
                        else if (clusterMappings.length < 1)
                        {
                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        }
                    }

                    // Define Additional Mapping enabled
                    if ((partitioningFeatureView != null && partitioningFeatureView.isEnabled())
                            || (storageArrayInfo.getDefinedPartitionCount() > 0 && !cluster.getIsSAControlled()))
                    {
                        // Cluster w/ UTM mapping
                        if (cluster.hasUTMMapping(storageArrayInfo))
                        {
                            // If at least one volume is mappable to this object
                            if (m_MappingView.getNumMappableVolumes() > 0)
                            {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            }
                        }
                        else // Cluster w/o UTM mapping
                        {
                            // Always enabled
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    }
                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    break;
                }
                case 10: // host selected
                {
                    HostInfo host = selectionEvent.getHost();
                    LunMappingInfo[] hostMappings = host.getMappings(storageArrayInfo);

                    // Storage Partitioning enabled
                    if(canCreatePartitions())
                    {
                        // An SA-controlled host qualifies if it has children.
                        if(host.getIsSAControlled())
                        {
                            if(host.getChildren().length>0)
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        }
                        // If this is a non-SA-Controlled host in a cluster, it can only be defined if the host
                        // has no mappings, or if its only mapping is a default host group mapping.
                        else if (host.getClusterInfo() != null &&
                                !host.getIsSAControlled() &&
                                (hostMappings.length < 1 ||
                                   (hostMappings.length == 1 &&
                                        hostMappings[0].getMappingType() == 2)))
                        {
                            // Only if the host has children.
                            if(host.getChildren().length > 0)
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        }
                    }

                    // Define Additional Mapping enabled
                    if ((partitioningFeatureView != null && partitioningFeatureView.isEnabled())
                            || (storageArrayInfo.getDefinedPartitionCount() > 0 && !host.getIsSAControlled()))
                    {
                        if (host.hasUTMMapping(storageArrayInfo))
                        {
                            // If at least one volume is mappable to this object
                            if (hostMappings.length > 0 && m_MappingView.getNumMappableVolumes() > 0)
                            {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            }
                        }
                        else
                        {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    }

                    // Move Host
                    if (storageArrayInfo.getClusterInfos().length > 0)
                    {
                            m_BitSet.set(ITEM_MOVE_NODE);
                    }

                    // General host node items are enabled
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_REMOVE_NODE);
                    m_BitSet.set(ITEM_RENAME_NODE);
                    m_BitSet.set(MENU_CHANGE);

                    // Change Operating System
                    if (canChangeHostOS(host))
                        m_BitSet.set(ITEM_CHANGE_HOST_OPERATING_SYSTEM);

                    // Properties
                    m_BitSet.set(ITEM_HOST_PROPERTIES);
                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    break;
                }
                case 11:
                {
                    // Define menu
                    m_BitSet.set(MENU_DEFINE);
                    // Define Host
                    m_BitSet.set(ITEM_DEFINE_HOST);
                    // Define HostGroup
                    m_BitSet.set(ITEM_DEFINE_HOST_GROUP);
                    // Change menu
                    m_BitSet.set(MENU_CHANGE);
                    // Define Additional Mappings
                    if(!m_MappingView.canDefineMappings())
                    {
                            HostInfo[] hosts = storageArrayInfo.getHostInfos();
                            for (int i = 0; i < hosts.length; i++)
                            {
                                    if (!hosts[i].hasUTMMapping(storageArrayInfo) && !hosts[i].getIsSAControlled())
                                    {
                                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                                            break;
                                    }
                            }

                            if (!m_BitSet.get(ITEM_DEFINE_ADDITIONAL_MAPPING))
                            {
                                ClusterInfo[] clusters = storageArrayInfo.getClusterInfos();
                                for (int i = 0; i < clusters.length; i++)
                                {
                                        if (!clusters[i].hasUTMMapping(storageArrayInfo)
                                                && !clusters[i].getIsSAControlled())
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
                    
                    // Storage Partitioning
                    if(canCreatePartitions())
                    {
                        HostInfo[] hosts = storageArrayInfo.getHostInfos();

                        for (int i = 0; i < hosts.length; i++)
                        {
                            if(hosts[i].getIsSAControlled() && hosts[i].getChildren().length>0)
                            {
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                break;
                            }
                        }
                    }

                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                    break;
                }
                case 12: // undefined mappings selected
                {
                    // Menu Define enabled
                    m_BitSet.set(MENU_DEFINE);

                    // Menu Change enabled
                    m_BitSet.set(MENU_CHANGE);

                    // Storage Partitioning (maybe)
                    if(isAHostOrClusterAvailableForPartitioning())
                    {
                        m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                    }

                    if(m_MappingView.canDefineMappings())
                    {
                        m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                    }

                    m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = true;
                    break;
                }
                default:
                {
                    //Don't enable anything
                    clear();
                    break;
                }
            }

            // Partitioning and additional mappings are unavailable when the array is not
            // fully compliant or its system configuration is invalid.
            if (complianceFeatureView != null)
            {
                boolean compliance = complianceFeatureView.isFullyCompliant();
                boolean invalidSystemConfig = storageArrayInfo.getInvalidSystemConfig();

                if (!compliance || invalidSystemConfig)
                {
                    m_BitSet.clear(ITEM_DEFINE_STORAGE_PARTITIONING);
                    m_BitSet.clear(ITEM_DEFINE_ADDITIONAL_MAPPING);
                }
            }

            // Here is the basic logic that controls when menu items are enabled or disabled
            // in the subsystem.  Input from the new partition hierarchy is a selection event, which
            // contains selection information, such as the type of node and the node's Info object.
            // Here is where we create the final bitset from that information.

            if(storageArrayInfo.getHostInfos().length > 0)
            {
                // Always enable host identifier menu if there are any hosts defined
                m_BitSet.set(MENU_CHANGE);
                m_BitSet.set(MENU_HOST_IDENTIFIERS);
            }
            
            m_BitSet.set(MENU_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS);

            return m_BitSet;
        }
        return m_BitSet;
    }
    
    private boolean canCreatePartitions()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        FeatureView partitioningFeatureView = storageArrayInfo.getFeatureView(3);
        if (partitioningFeatureView != null && partitioningFeatureView.isEnabled())
        {
                if(storageArrayInfo.getDefinedPartitionCount()<storageArrayInfo.getFeatureParameters().getMaxPartitionCount()
                    && m_MappingView.getNumMappableVolumes() > 0)
               return true;
        }
        return false;
    }
    
    private boolean canChangeHostOS(HostInfo host)
    {
        int maxRestrictedLun0s = 2;
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        int numRestrictedLun0s = 0;
        if(host.getClusterInfo() == null)
            return true;
        ClusterInfo cluster = host.getClusterInfo();
        if ((cluster.getChildren().length > 1))
        {
            // if two or more hosts in the cluster have a restricted LUN 0,
            // disable menu item
            for (TopologyElement element : cluster.getChildren())
            {
                if (element.getType() == 1)
                {
                    if (MappingUtil.isRestrictedLun0(storageArrayInfo, (HostInfo)element))
                        numRestrictedLun0s++;
                }
            }
        }
        return numRestrictedLun0s < maxRestrictedLun0s;
    }
    
    private boolean isAHostOrClusterAvailableForPartitioning()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        if(canCreatePartitions())
        {
            HostInfo[] hosts = storageArrayInfo.getHostInfos();
            ClusterInfo[] clusters;

            for (int i = 0; i < hosts.length; i++)
            {
                // A host is available if it has children and:
                // it is SA Controlled, it has no mappings, or its only mapping
                // is the default host group.
                LunMappingInfo[] hostMappings = hosts[i].getMappings(storageArrayInfo);
                if (hosts[i].getChildren().length > 0 && (hosts[i].getIsSAControlled() || hostMappings.length < 1
                        || (hostMappings.length == 1 && hostMappings[0].getMappingType() == 2)))
                {
                    return true;
                }
            }

            // Doesn't have to be empty, just must be able to be mapped to the cluster
            clusters = storageArrayInfo.getClusterInfos();

            for (int i = 0; i < clusters.length; i++)
            {
                // only a default mapping, or no mappings on a non-SA-controlled cluster
                LunMappingInfo[] mappings = clusters[i].getMappings(storageArrayInfo);
                if ((mappings.length == 1 && mappings[0].getMappingType() == 2)
                        || (mappings.length < 1 && !clusters[i].getIsSAControlled())) {
                    return true;
                }
            }
        }
        return false;
    }
}
