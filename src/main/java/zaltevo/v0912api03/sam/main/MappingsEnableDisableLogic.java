package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.mapping.MappingView;
import zaltevo.v0912api03.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api03.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * This class implements custom logic for determining enabling or disabling
 * of various mapping menu items.
 *
 */
public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic
{

    // Menu Item Enum type, these must be in order from top of menu to bottom
    // of menu in order to ensure proper indexing of the m_BitSet

    /** Menu which groups mapping definition menu items */
    public static final int MENU_DEFINE = 0;        // (Menu) Define Mappings Menu item
    public static final int ITEM_DEFINE_HOST_GROUP  = 1;    // (MenuItem) Define host_group
    public static final int ITEM_DEFINE_HOST        = 2;    // (MenuItem) Define Host
    public static final int ITEM_DEFINE_HOST_PORT   = 3;    // (MenuItem) Define Host Port
    public static final int ITEM_DEFINE_STORAGE_PARTITIONING    = 4;    // (MenuItem) Create SAN Partition
    public static final int ITEM_DEFINE_ADDITIONAL_MAPPING      = 5;    // (MenuItem) Define Create Mapping
    
    /** Menu items for changing mappings */
    public static final int MENU_CHANGE = 6;        // (Menu) Change mappings menu item
    public static final int ITEM_CHANGE_MAPPING     = 7;    // (MenuItem) Change mapping
    public static final int ITEM_CHANGE_HOST_TYPE   = 8;    // (MenuItem) Change host type
    
    public static final int ITEM_MOVE               = 9;        // (MenuItem) Move
    public static final int ITEM_REPLACE_HOST_PORT  = 10;       // (MenuItem) replace host port
    public static final int ITEM_SHOW_HOST_PORT_INFORMATION = 11;   // (MenuItem) show host port info
    public static final int ITEM_REMOVE             = 12;       // (MenuItem) Remove
    public static final int ITEM_RENAME             = 13;       // (MenuItem) Rename
    

    /**
     * This is used to create a listener for a state change 
     * from the mapping view.
     */
    public MappingsEnableDisableLogic(MappingView mappingView,
                                      StorageArrayFacade facade)
    {
        // Save reference to mapping view
        m_MappingView = mappingView;
        m_Facade = facade;
    }

    /**
     * This performs the setBit operations to set(true) or clear(false)
     * a bit based on the current given selection.
     * @param selection The current selection
     * @return returns a bitSet with items true or false accordingly.
     *
     * If something is shown in the bitSet, then it is ON.  Otherwise it is off.
     *
     */
    public BitSet getBitSet(Object selection)
    {
        // Always clear the bitset before creating a new one
        clear();

        //  Not interested in anything but a SelectionEvent
        if (!(selection instanceof SelectionEvent))
            return m_BitSet;
        
        // Convert the given selection to a SelectionEvent.
        SelectionEvent event = (SelectionEvent)selection;
        
        // Get the current storage array info
        StorageArrayInfo arrInfo = m_Facade.getStorageArrayInfo();
        
        // Is the MDT state optimal?
        boolean isMDTOptimal = arrInfo.isMDTOptimal();

        // Check the current selection being made
        switch (event.getSelectionType())
        {
            // User clicked on Mappings (Root Node)
            case 8:
                
                // The Define Mappings Submenu
                m_BitSet.set(MappingsEnableDisableLogic.MENU_DEFINE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_HOST);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_GROUP);
                m_BitSet.set(MappingsEnableDisableLogic.MENU_CHANGE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_SHOW_HOST_PORT_INFORMATION);
                
                //  If partitions can be created and there is at least
                //  one host or host group available for partitioning
                if (isAHostOrClusterAvailableForPartitioning())
                    m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING);

                break;
                
            // User selected a Host Node
            case 12:
            {
                LunMappingInfo[] luns = event.getHost().getMappings(arrInfo);

                if (canCreatePartitions())
                {
                    // If the host selected is SA controlled
                    if (event.getHost().getIsSAControlled())
                    {
                        // If the host has a child object...
                        if (event.getHost().getChildCount(arrInfo) > 0)
                        {
                            m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING);
                        }
                    }
                    // If the host belongs to a host group
                    else if ((event.getHost().getClusterInfo() != null) && 
                             !(event.getHost().getIsSAControlled()))
                    {
                        // If there are fewer than one mapping... OR
                        // If there is exactly one mapping of type 2
                        if ((luns.length < 1) ||
                            ((luns.length == 1) && 
                            (luns[0].getMappingType() == 2)))
                        {
                            if (event.getHost().getChildCount(arrInfo) > 0)
                            {
                                m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING);                            
                            }
                        }

                    }
                }

                
                if ((arrInfo.isAnyPartitionsFeatureEnabled() ||
                    arrInfo.getDefinedPartitionCount() > 0) &&
                    !event.getHost().getIsSAControlled())
                {
                    if (event.getHost().hasUTMMapping(arrInfo))
                    {
                        if ((luns.length > 1) && (m_MappingView.getNumMappableVolumes() > 0))
                        {
                            m_BitSet.set(
                                    MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    }
                    else
                    {
                        m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING);
                    }
                }
                
                // The Define Mappings Submenu
                m_BitSet.set(MappingsEnableDisableLogic.MENU_DEFINE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_PORT);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_MOVE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_REMOVE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_RENAME);
                m_BitSet.set(MappingsEnableDisableLogic.MENU_CHANGE);

                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = false;
            } break;
                
            // User selected a Host Port Node
            case 14:
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_REPLACE_HOST_PORT);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_SHOW_HOST_PORT_INFORMATION);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_MOVE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_REMOVE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_RENAME);
                m_BitSet.set(MappingsEnableDisableLogic.MENU_CHANGE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_CHANGE_HOST_TYPE);
                m_BitSet.set(MappingsEnableDisableLogic.MENU_DEFINE);

                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = false;
                
                break;
                
                
            //  Host Group Node
                
            case 11:
                
                m_BitSet.set(MappingsEnableDisableLogic.MENU_DEFINE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_HOST);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_REMOVE);
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_RENAME);
                m_BitSet.set(MappingsEnableDisableLogic.MENU_CHANGE);
                
                ClusterInfo cluster = event.getHostGroup();
                LunMappingInfo[] luns = cluster.getMappings(arrInfo);
                
                
                if (canCreatePartitions())
                {
                    //  If the host group is SA controlled, a partition
                    //  can be defined if one of its hosts has child objects
                    if (cluster.getIsSAControlled())                    
                    {
                        for (int i = 0; i < cluster.getChildCount(arrInfo); i++)
                        {
                            //  If the host has child objects
                            if (((HostInfo) cluster.getChild(arrInfo, i)).getChildCount(arrInfo) > 0)
                            {
                                m_BitSet.set(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING);
                                break;					
                            }
                        }
                    }
                    //  If the host group has no mapping or a single mapping of type 2
                    else if ((luns.length == 1) && 
                            (luns[0].getMappingType() == 2) || 
                            (luns.length < 1))
                    {
                        m_BitSet.set(MappingsEnableDisableLogic.
                                        ITEM_DEFINE_STORAGE_PARTITIONING);
                    }
                }
                
                if ((arrInfo.isAnyPartitionsFeatureEnabled() ||
                        arrInfo.getDefinedPartitionCount() > 0) && 
                    !cluster.getIsSAControlled())
                {
                    
                    //  If there are UTM LUNs mapped to this cluster
                    if (cluster.hasUTMMapping(arrInfo))
                    {
                        //  If the cluster has more than one mapping, 
                        //  allow a UTM mapping to be added here as if
                        //  it were a host that had one already.
                        if (luns.length > 1)
                        {
                            if (m_MappingView.getNumMappableVolumes() > 0)
                                m_BitSet.set(MappingsEnableDisableLogic.
                                            ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    }
                    //  If the host group does not map any UTM, allow it
                    //  to receive one.
                    else
                    {
                        m_BitSet.set(MappingsEnableDisableLogic.
                                    ITEM_DEFINE_ADDITIONAL_MAPPING);
                    }
                }
                
                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = false;
                break;
            case 13:
            {
                //  No remove/rename on this node
                
                m_BitSet.set(ITEM_DEFINE_HOST);
                m_BitSet.set(ITEM_DEFINE_HOST_GROUP);
                m_BitSet.set(MENU_CHANGE);    
                m_BitSet.set(MENU_DEFINE);
                m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
                
                if (!m_MappingView.canDefineMappings())
                {
                    //  Look for a host or host group that is not SA controlled
                    //  and has no UTM mapping
                    HostInfo[] hosts = arrInfo.getHostInfos();
                    for (int i = 0; i < hosts.length; i++)
                    {
                        if (!hosts[i].hasUTMMapping(arrInfo) && !hosts[i].getIsSAControlled())
                        {
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            break;
                        }
                    }
                    
                    if (!m_BitSet.get(ITEM_DEFINE_ADDITIONAL_MAPPING))
                    {
                        ClusterInfo[] clusters = arrInfo.getClusterInfos();
                        for (int i = 0; i < clusters.length; i++)
                        {
                            if (!clusters[i].hasUTMMapping(arrInfo) && !clusters[i].getIsSAControlled())
                            {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                                break;
                            }
                        }
                    }
                }
                else
                    m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                
                if (canCreatePartitions())
                {
                    //  Look for an SA controlled host with child objects
                    HostInfo[] hosts = arrInfo.getHostInfos();
                    for (int i = 0; i < hosts.length; i++)
                    {
                        if (hosts[i].getIsSAControlled() && hosts[i].getChildCount(arrInfo) > 0)
                        {
                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                            break;
                        }
                    }
                }
                
                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = false;
            } break;
            case 20:
            {
                m_BitSet.set(MENU_CHANGE);    
                m_BitSet.set(MENU_DEFINE);
                
                if (isAHostOrClusterAvailableForPartitioning())
                    m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                
                if (m_MappingView.canDefineMappings())
                    m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                
                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = true;
                
                
            } break;    
            case 24:
            {
                m_BitSet.set(MENU_CHANGE);    
                m_BitSet.set(MENU_DEFINE);
                m_BitSet.set(ITEM_DEFINE_HOST_PORT);
                m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
                
                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = false;
                
            } break;    
            
            // User selected a LUN with a defined mapping
            case 15:
            {
                m_BitSet.set(MappingsEnableDisableLogic.MENU_CHANGE);
    
                // Mapping type 0 cannot be changed
                if (event.getMapping().getMappingType() != 0)
                    m_BitSet.set(MappingsEnableDisableLogic.ITEM_CHANGE_MAPPING);
                
                m_BitSet.set(MappingsEnableDisableLogic.ITEM_REMOVE);
                m_BitSet.set(MappingsEnableDisableLogic.MENU_DEFINE);
                
                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = false;
                
            } break;
            case 17:
            case 18:
            case 19:
            {
                m_BitSet.set(MENU_DEFINE);
                m_BitSet.set(MENU_CHANGE);
                
                if (isAHostOrClusterAvailableForPartitioning())
                    m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                
                if (m_MappingView.canDefineMappings())
                    m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                
                m_MappingView.getMappingsHandler();
                MappingsMenuHandler.m_UndefinedMappingsSelected = false;
            } break;
            default:
            {
                // Clear all items
                clear();
            } break;

        }

        if (!isMDTOptimal)
        {
            // Additional mappings and partitioning are unavailable unless MDT is optimal
            m_BitSet.clear(MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING);
            m_BitSet.clear(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING);
        }
        return m_BitSet;
    }
    
    /**
     * This method returns true if partitions can be defined from anywhere in the 
     * mappings tree root.
     * 
     */
    private boolean canCreatePartitions()
    {
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        if (arrayInfo.isAnyPartitionsFeatureEnabled() &&
            (arrayInfo.getDefinedPartitionCount() < 
            arrayInfo.getFeatureParameters().getMaxPartitionCount()) &&
            (m_MappingView.getNumMappableVolumes() > 0))
            return true;
        else
            return false;
    }
    
    /**
     * This method returns true if canCreatePartitions() returns true and
     * there is a host with child objects that is SA controlled or has no
     * mapping or a single mapping of type 2, or a host group that has a
     * single mapping of type 2 or no mapping and is not SA controlled.
     * Returns false otherwise.
     * 
     */
    private boolean isAHostOrClusterAvailableForPartitioning()
    {
        //  Get the current StorageArrayInfo
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        
        if (canCreatePartitions())
        {
            // ----------------
            // Check each host
            HostInfo[] hosts = arrayInfo.getHostInfos();
            int cnt = hosts.length;
                
            for (int i = 0; i < cnt; i++)
            {
                //  Get the host to perform the next set of tests on
                HostInfo nextHost = hosts[i];
                
                LunMappingInfo[] luns = nextHost.getMappings(arrayInfo);
                
                if (
					(nextHost.getChildCount(arrayInfo) > 0) &&
					((nextHost.getIsSAControlled()) || 
					 (luns.length < 1) || 
					 ((luns.length == 1) && 
					  (luns[0].getMappingType() == 2)))
					)
                {
                    return true;
                }              
            }

            // -------------------------
            // Check each host group
            ClusterInfo[] clusters = arrayInfo.getClusterInfos();
            cnt = clusters.length;
                
            for (int i = 0; i < cnt; i++)
            {
                //  Get the cluster to perform the next set of tests on
                ClusterInfo nextCluster = clusters[i];
                
                LunMappingInfo[] luns = nextCluster.getMappings(arrayInfo);
                if (((luns.length == 1) && (luns[0].getMappingType() 
                        == 2)) ||
                        ((luns.length < 1) && (!nextCluster.getIsSAControlled())))
                {
                    return true;
                }
            }
            
            // No host or cluster found
            return false;
        }
        else
            return false;        
    }
    
    // This is the mapping view that this logic is listening to events for
    private MappingView m_MappingView;
    private StorageArrayFacade m_Facade;

}
