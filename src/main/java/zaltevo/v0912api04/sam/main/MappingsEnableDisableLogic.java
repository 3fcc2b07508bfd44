/*
 * Turns the current tree selection into a BitSet that says which Mappings menu entries should be
 * enabled, one bit per index constant declared here. getBitSet resets the set, branches on the
 * numeric selection type of a SelectionEvent, and sets bits from the selected node and from the
 * storage array state read through the facade. After the switch it drops the partitioning and
 * additional-mapping items whenever the array reports MDT not optimal. Two private helpers test
 * whether another partition can be created and whether any host or host group could take one. Most
 * branches also write the view handler's m_UndefinedMappingsSelected flag, which is true only for
 * type 20.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.mapping.MappingView;
import zaltevo.v0912api04.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * Enable disable logic for the MappingsMenu.  To enable or
 * disable a menu item the bit at the index of the menu
 * item constant should be set to true or false.
 */
public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Each constant is a bit index in the returned BitSet and is read back by MappingsMenu under
     * the same name. The values 0 to 13 must stay distinct, because two items sharing an index
     * would always be enabled together.
     */
    public static final int MENU_DEFINE                     = 0;
    public static final int ITEM_DEFINE_HOST_GROUP          = 1;
    public static final int ITEM_DEFINE_HOST                = 2;
    public static final int ITEM_DEFINE_HOST_PORT           = 3;
    public static final int ITEM_DEFINE_STORAGE_PARTITIONING = 4;
    public static final int ITEM_DEFINE_ADDITIONAL_MAPPING  = 5;
    public static final int MENU_CHANGE                     = 6;    
    public static final int ITEM_CHANGE_MAPPING             = 7;    
    public static final int ITEM_CHANGE_HOST_TYPE           = 8;    
    public static final int ITEM_MOVE                       = 9;
    public static final int ITEM_REPLACE_HOST_PORT          = 10;
    public static final int ITEM_SHOW_HOST_PORT_INFORMATION = 11;
    public static final int ITEM_REMOVE                     = 12;
    public static final int ITEM_RENAME                     = 13;
    
    /**
     * Supplies canDefineMappings and the mappable volume count, and holds the mappings handler
     * whose selection flag getBitSet writes.
     */
    private MappingView m_MappingView;
    /**
     * getStorageArrayInfo is called afresh by getBitSet and by each helper.
     */
    private StorageArrayFacade m_Facade;

    public MappingsEnableDisableLogic(MappingView mappingView, StorageArrayFacade facade)
    {
        m_MappingView = mappingView;
        m_Facade = facade;
    }
    
    /**
     * see superclass API.
     */
    public BitSet getBitSet( Object sourceOfProperties )
    {
        // Inherited reset, run before any branch so bits from the previous selection are not
        // carried over. A source that is not a SelectionEvent gets the set back straight after
        // this reset.
        clear();
        if( !(sourceOfProperties instanceof SelectionEvent) ) 
        {
            return m_BitSet;
        }
        
        SelectionEvent event = (SelectionEvent)sourceOfProperties;
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        // Read once before the switch; the check after the switch uses it for every selection
        // type.
        boolean mdtOptimal = storageArrayInfo.isMDTOptimal();
        
        // Selection types are plain numbers. Per the case notes, 14 is a host port, 15 a mapping,
        // 11 a host group, 12 a host and 20 the undefined-mappings container.
        switch( event.getSelectionType() )
        {
            // Besides Define, this case also enables Change and host port information. Storage
            // partitioning is offered only if some host or group could take a new partition. This
            // branch leaves the handler's undefined-mappings flag as it was.
            case 8:
                // Enable Define only
                m_BitSet.set(MENU_DEFINE);
                m_BitSet.set(ITEM_DEFINE_HOST);
                m_BitSet.set(ITEM_DEFINE_HOST_GROUP);       
                m_BitSet.set(MENU_CHANGE);
                m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
                if( isAHostOrClusterAvailableForPartitioning() )
                    m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                
                break;
            
            // For a host port the Define menu is enabled, but none of the Define items are set.
            case 14:
                // Host port selected
                m_BitSet.set(ITEM_REPLACE_HOST_PORT);
                m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);                 
                m_BitSet.set(ITEM_MOVE);
                m_BitSet.set(ITEM_REMOVE);
                m_BitSet.set(ITEM_RENAME);
                m_BitSet.set(MENU_CHANGE);  
                m_BitSet.set(ITEM_CHANGE_HOST_TYPE);
                m_BitSet.set(MENU_DEFINE);
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                break;
                
            case 15:
                // Mapping selected
                m_BitSet.set(MENU_CHANGE);
                // A mapping of type 0 gets Remove but not Change Mapping; any other type enables
                // both.
                if( event.getMapping().getMappingType() != 0 )
                {
                    m_BitSet.set(ITEM_CHANGE_MAPPING);  
                } 
                m_BitSet.set(ITEM_REMOVE);
                m_BitSet.set(MENU_DEFINE);
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                break;
                
            
            // When the view can define mappings, additional mapping is enabled outright. Otherwise
            // it is enabled only if some host, or failing that some host group, is neither
            // UTM-mapped nor SA controlled.
            case 13:
                m_BitSet.set(MENU_DEFINE);
                m_BitSet.set(ITEM_DEFINE_HOST);
                m_BitSet.set(ITEM_DEFINE_HOST_GROUP);       
                m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
                m_BitSet.set(MENU_CHANGE);
         
                if( !m_MappingView.canDefineMappings() )
                {
                	ClusterInfo[] cInfos = null;
                    HostInfo[] hostInfos = storageArrayInfo.getHostInfos();
                    for(int i = 0; i < hostInfos.length; i++ )
                    {
                        if( !hostInfos[i].hasUTMMapping( storageArrayInfo ) &&
                            !hostInfos[i].getIsSAControlled() )
                        {
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            break;                                                  
                        }
                    }
                    // The host group scan runs only when no host qualified, since one match is
                    // enough to set the bit.
                    if( !m_BitSet.get(ITEM_DEFINE_ADDITIONAL_MAPPING) )
                    {
                    	cInfos = storageArrayInfo.getClusterInfos();
                        for(int i = 0; i < cInfos.length; i++ ) 
                        {
                            if( !cInfos[i].hasUTMMapping( storageArrayInfo ) &&
                                !cInfos[i].getIsSAControlled() )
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
                
                
                // Partitioning needs room for another partition and an SA controlled host with at
                // least one child. For example, with host A (SA controlled, 0 children) and host B
                // (SA controlled, 2 children), the loop sets the bit at B and stops.
                if( canCreatePartitions() )
                {
                    HostInfo[] hostInfos = storageArrayInfo.getHostInfos();
                    for( int i = 0; i < hostInfos.length; i++ )
                    {
                        if( hostInfos[i].getIsSAControlled() )
                        {
                            if( hostInfos[i].getChildCount( storageArrayInfo ) > 0 )
                            {
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                break;                                                             
                            }
                        }
                    }
                }
                
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                break;
                
            case 11:
                // Host group selected
                m_BitSet.set( MENU_DEFINE );
                m_BitSet.set( ITEM_DEFINE_HOST );
                m_BitSet.set( ITEM_REMOVE );
                m_BitSet.set( ITEM_RENAME );
                m_BitSet.set( MENU_CHANGE );
                
            	// For an SA controlled group, partitioning is offered if any member host has
            	// children. Any other group qualifies only with no mappings or exactly one mapping
            	// of type 2. For example, a group with two mappings of types 2 and 1 fails both
            	// tests and stays off.
            	ClusterInfo clusterInfo = event.getHostGroup();
                LunMappingInfo[] mappingInfos = clusterInfo.getMappings( storageArrayInfo );
                
                if( canCreatePartitions() )
                {
                    if( clusterInfo.getIsSAControlled() )
                    {
                        for( int i = 0; i < clusterInfo.getChildCount( storageArrayInfo ); i++ )
                        {
                            HostInfo hostInfo = 
                                (HostInfo)clusterInfo.getChild( storageArrayInfo, i );
                            if( hostInfo.getChildCount( storageArrayInfo ) > 0 )
                            {
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                break;                                                            
                            }
                        }    
                    }
                    else if( ( mappingInfos.length == 1 && 
                            mappingInfos[0].getMappingType() == 2 ) ||
                           mappingInfos.length < 1 )
                    {
                        m_BitSet.set( ITEM_DEFINE_STORAGE_PARTITIONING);
                    }
                }
                
                // Additional mapping needs either an enabled partitions feature or an existing
                // partition, and a group that is not SA controlled. A group that already has a UTM
                // mapping also needs more than one mapping and at least one mappable volume; a
                // group without one gets the item directly.
                if( ( storageArrayInfo.isAnyPartitionsFeatureEnabled() ||
                      storageArrayInfo.getDefinedPartitionCount() > 0 ) &&
                      !clusterInfo.getIsSAControlled() )
                {
                    if( clusterInfo.hasUTMMapping( storageArrayInfo ) )
                    {
                        if( mappingInfos.length > 1 && 
                            m_MappingView.getNumMappableVolumes() > 0 )
                        {
                            m_BitSet.set( ITEM_DEFINE_ADDITIONAL_MAPPING );
                        }        
                    }
                    else
                    {
                        m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);              
                    }
                }
                                           
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                break;
                
            case 12:
                // Host selected
                HostInfo selectedHost = event.getHost();
                LunMappingInfo[] hostMappingInfos = selectedHost.getMappings( storageArrayInfo );
                
                // Follows the host group rules. An SA controlled host qualifies by having
                // children. A host inside a group qualifies only with no mappings or a single type
                // 2 mapping, and it must also have children. A host whose getClusterInfo is null
                // never gets the item here.
                if( canCreatePartitions() )
                {
                    if( selectedHost.getIsSAControlled() )
                    {
                        if( selectedHost.getChildCount( storageArrayInfo ) > 0 )
                        {
                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        }    
                    }
                    else if( selectedHost.getClusterInfo() != null )
                    {
                        if(!selectedHost.getIsSAControlled() )
                        {
                            if( hostMappingInfos.length < 1 ||
                                ( hostMappingInfos.length == 1 && 
                                    hostMappingInfos[0].getMappingType() == 2 ) )
                            {
                                if( selectedHost.getChildCount( storageArrayInfo ) > 0 )
                                {
                                    m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                }    
                            }    
                        }
                    }
                }              
                                
                // Same additional-mapping rule as for a host group, applied to this host's own
                // mappings.
                if( ( storageArrayInfo.isAnyPartitionsFeatureEnabled() ||
                      storageArrayInfo.getDefinedPartitionCount() > 0 ) &&
                      !selectedHost.getIsSAControlled() )
                {
                    if( selectedHost.hasUTMMapping( storageArrayInfo ) )
                    {
                        if( hostMappingInfos.length > 1 &&
                            m_MappingView.getNumMappableVolumes() > 0 )
                        {
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }        
                    }
                    else                    
                    {
                        m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                    }
                }
                
                // These items are enabled for every host, whatever the partitioning checks above
                // decided.
                m_BitSet.set( MENU_DEFINE );
                m_BitSet.set( ITEM_DEFINE_HOST_PORT );
                m_BitSet.set( ITEM_MOVE );
                m_BitSet.set( ITEM_REMOVE );
                m_BitSet.set( ITEM_RENAME );
                m_BitSet.set( MENU_CHANGE );
                
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                
                break;
            
            case 20:
                // Undefined mappings container selected
                m_BitSet.set(MENU_DEFINE);
                m_BitSet.set(MENU_CHANGE);
                if( isAHostOrClusterAvailableForPartitioning() )
                {
                    m_BitSet.set( ITEM_DEFINE_STORAGE_PARTITIONING );
                }
                if( m_MappingView.canDefineMappings() )
                {
                    m_BitSet.set( ITEM_DEFINE_ADDITIONAL_MAPPING );
                }
                // Only branch that sets the flag to true; every other labelled branch except type
                // 8 sets it to false.
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = true;
                
                break;
            
            // Types 17 to 19 share the rules of type 20 but set the flag to false.
            case 17:
            case 18:
            case 19:
                m_BitSet.set( MENU_DEFINE );
                m_BitSet.set( MENU_CHANGE );
                if( isAHostOrClusterAvailableForPartitioning() )
                {
                    m_BitSet.set( ITEM_DEFINE_STORAGE_PARTITIONING );
                }
                if( m_MappingView.canDefineMappings() )
                {
                    m_BitSet.set( ITEM_DEFINE_ADDITIONAL_MAPPING );
                }
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                break;
            
            // Type 24 offers defining a host port and showing host port information, plus both
            // submenus.
            case 24:
                m_BitSet.set( MENU_DEFINE );
                m_BitSet.set( ITEM_DEFINE_HOST_PORT );
                m_BitSet.set( MENU_CHANGE );
                m_BitSet.set( ITEM_SHOW_HOST_PORT_INFORMATION );
                m_MappingView.getMappingsHandler().m_UndefinedMappingsSelected = false;
                break;
                
            // Unknown types return the set as it was reset, with the handler flag untouched.
            default:
                clear();
                break;
        }
        
        // Applied after the switch, so it overrides any branch. While MDT is not optimal, storage
        // partitioning and additional mapping are disabled for every selection type, including 20.
        if( mdtOptimal == false )
        {
            m_BitSet.clear( ITEM_DEFINE_STORAGE_PARTITIONING );            
            m_BitSet.clear( ITEM_DEFINE_ADDITIONAL_MAPPING );      
        }

        return m_BitSet;
    }
    
    /**
     * True only when a partitions feature is enabled, fewer partitions are defined than the
     * feature maximum, and the view has at least one mappable volume. For example, 3 of 4
     * partitions with 5 volumes gives true, while 4 of 4 gives false.
     */
    private boolean canCreatePartitions()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        if( storageArrayInfo.isAnyPartitionsFeatureEnabled() )
        {
            if( ( storageArrayInfo.getDefinedPartitionCount() <
                storageArrayInfo.getFeatureParameters().getMaxPartitionCount() ) &&
                m_MappingView.getNumMappableVolumes() > 0 )

            {
                return true;   
            }            
        }

        return false;        
    }
    
    /**
     * Skips every check when canCreatePartitions is false. Otherwise it scans hosts and then host
     * groups, returning at the first match. A host needs at least one child plus SA control, no
     * mappings or a single type 2 mapping. A group needs a single type 2 mapping, or no mappings
     * and no SA control.
     */
    private boolean isAHostOrClusterAvailableForPartitioning()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        
        if( canCreatePartitions() )
        {
            HostInfo[] hostInfos = storageArrayInfo.getHostInfos();
            for( int i = 0; i < hostInfos.length; i++ )
            {
                LunMappingInfo[] mappingInfos = hostInfos[i].getMappings( storageArrayInfo );

                if( hostInfos[i].getChildCount( storageArrayInfo ) > 0 )
                {
                    if( hostInfos[i].getIsSAControlled() ||
                          ( mappingInfos.length < 1 ||
                            ( mappingInfos.length == 1 && 
                              mappingInfos[0].getMappingType() == 2 ) ) )
                    {                
                        return true;
                    }    
                }                
            }
            
            ClusterInfo[] clusterInfos = storageArrayInfo.getClusterInfos();
            for( int i = 0; i < clusterInfos.length; i++ )
            {
                LunMappingInfo[] mappingInfos = clusterInfos[i].getMappings( storageArrayInfo );
                if( ( mappingInfos.length == 1 && 
                    mappingInfos[0].getMappingType() == 2 ) ||
                   ( mappingInfos.length < 1 && !clusterInfos[i].getIsSAControlled() ) )
                {
                    return true;
                }
            }
        }
        
        return false;
    }
}
