package zaltevo.v0960api00.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0960api00.sam.jal.ClusterInfo;
import zaltevo.v0960api00.sam.jal.HostInfo;
import zaltevo.v0960api00.sam.jal.LunMappingInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.sam.mapping.MappingView;
import zaltevo.v0960api00.sam.mapping.MappingsMenuHandler;
import zaltevo.v0960api00.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * This class is responsible for enabling and disabling menu items that are
 * associated with mappings.
 *
 *
 */
public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic 
{

    //====================================================
    // DEFINES
    //====================================================
        
    // sub-menus
    public static final int MENU_DEFINE                         = 0;    
    public static final int ITEM_DEFINE_HOST_GROUP              = 1;
    public static final int ITEM_DEFINE_HOST                    = 2;
    public static final int ITEM_DEFINE_HOST_PORT               = 3;
    public static final int ITEM_DEFINE_STORAGE_PARTITIONING    = 4;
    public static final int ITEM_DEFINE_ADDITIONAL_MAPPING      = 5;
    public static final int MENU_CHANGE                         = 6;    
    public static final int ITEM_CHANGE_MAPPING                 = 7;
    public static final int ITEM_CHANGE_HOST_TYPE               = 8;
    
    // menu items
    public static final int ITEM_MOVE               = 9;    
    public static final int ITEM_REPLACE_HOST_PORT  = 10;
    public static final int ITEM_SHOW_HOST_PORT_INFORMATION  = 11; 
    public static final int ITEM_REMOVE             = 12;    
    public static final int ITEM_RENAME             = 13;    
    
    //====================================================
    // PRIVATE MEMBERS
    //====================================================
    private MappingView m_MappingView;    
    private StorageArrayFacade m_Facade;

    //====================================================
    // PUBLIC METHODS
    //====================================================
    
    /**
     * This constructor creates the logic that is to be used for 
     * enabling/disabling the various menu items that relate to mappings.
     *
     * @param mappingView - mapping view
     * @param facade - storage array facade
     */
    public MappingsEnableDisableLogic ( MappingView mappingView, StorageArrayFacade facade )
    {
        m_MappingView = mappingView;
        m_Facade = facade;
    }    

    /**
     * This method implements the actual logic on whether an item should be enabled 
     * or disabled. The object that is passed to this method is a selection event.
     *
     *
     * @param obj Selection event
     */
    public BitSet getBitSet ( Object obj )
    {
        clear();
        
        if ( obj instanceof SelectionEvent )
        {
            SelectionEvent event = ( SelectionEvent ) obj;
            
            // get an original copy of the info blocks, and get the necessary data
            //
            StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
            boolean isMDTOptimal = storageArray.isMDTOptimal();
            
            switch ( event.getSelectionType() )
            {
                case 1:
                	//
                	// If a valid LUN is selected, the change, change mapping and
                	// delete items apply. If the free mappings node is selected,
                	// the define items apply.
                	//
                	
                	if ( event.getSelectedVolumeRole().hasRole( 11 ) )
                	{
                    	m_BitSet.set ( MENU_CHANGE );
                    	if ( event.getMapping().getMappingType() != 0 )
                    	{
                    		m_BitSet.set ( ITEM_CHANGE_MAPPING );	
                    	}                    	
                        m_BitSet.set ( ITEM_REMOVE);
                        m_BitSet.set ( MENU_DEFINE );

                        // UTM mappings are not allowed to Move.
                        // So we do not set ITEM_MOVE
                        //
                		m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = false;
                	}
                	else if ( event.getSelectedVolumeRole().hasRole( 10 ) )
                	{
                		// We will check if the mappings can be defined. 
                		//
                		m_BitSet.set ( MENU_DEFINE );
                		m_BitSet.set ( MENU_CHANGE );
                		
                		if ( isAHostOrClusterAvailableForPartitioning() )
                		{
                			m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );	
                		}
                		if ( m_MappingView.canDefineMappings() )
                		{
                			m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );	
                		}
                		
                		
                		m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = false;
                	}
                	else
                	{
                		// Do nothing. Disable all of them, and return Bitset
                		// we are done!
                		clear();
                		break;
                	}                	
                    break;
                case 8:
                    m_BitSet.set ( MENU_DEFINE );                    
                    m_BitSet.set ( ITEM_DEFINE_HOST_GROUP );
                    m_BitSet.set ( ITEM_DEFINE_HOST );
                    m_BitSet.set ( MENU_CHANGE );
                    m_BitSet.set ( ITEM_SHOW_HOST_PORT_INFORMATION );
                    
                    if ( isAHostOrClusterAvailableForPartitioning() )
                    {
                    	m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );
                    }
                    break;

                case 9:
                    m_BitSet.set ( MENU_DEFINE );
                    m_BitSet.set ( ITEM_DEFINE_HOST );       
                    m_BitSet.set ( ITEM_REMOVE );
                    m_BitSet.set ( ITEM_RENAME );
                    m_BitSet.set ( MENU_CHANGE );
                	
                	ClusterInfo cluster = event.getHostGroup();  
                	
                    LunMappingInfo[] mappings = cluster.getMappings( storageArray );
                    
                	// Independent - Storage Partitioning
                	//
                	if ( canCreatePartitions() )
                	{
                		// 1. If we have a cluster that is SA controlled, and if any of its hosts 
                		//    have any ports, then we enable storage partitioning option.
                		//
                		// 2. If we have a cluster that is not SA controlled, we enable storage
                		//    partitioning option if there are no mappings to that cluster.
                		//
                		if ( cluster.getIsSAControlled() )
                		{
                			for ( int hostCount = 0; hostCount < cluster.getChildCount( storageArray ); hostCount++ )
                			{
                				HostInfo host = ( HostInfo ) cluster.getChild ( storageArray, hostCount );
                				if ( host.getChildCount( storageArray ) > 0 )
                				{
                    				m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );
                    				
                    				// We found one host with ports. So, no need to search more.
                    				break;
                				}
                			}
                		}
                		else
                		{
                			if ( mappings.length < 1 )
                			{
               					m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );                    					
                			}
                		}
                	}

                    // Independent - Additional Mapping for Cluster
                	//
					if  (  (storageArray.isAnyPartitionsFeatureEnabled()) ||
                		   (storageArray.getDefinedPartitionCount() > 0 )
                		)
                    {
                		if ( cluster.getIsSAControlled() == false )
                		{
                    		// We are checking if there are free mappings that we can use.
                    		//
                    		if ( cluster.hasUTMMapping( storageArray ) )
                    		{
                    			if ( m_MappingView.getNumMappableVolumes() > 0 )
                    			{
                            		m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );	
                    			}
                    		}
                    		else
                    		{
                        			m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );	
                    		}
                		}
                    }

                	m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = false;

                	break;
                    
                case 10:
                	HostInfo host = event.getHost(); 
                	
                    mappings = host.getMappings( storageArray );
                    
                	// Independent - Storage Partitioning
                	//
                	if ( canCreatePartitions() )
                	{
                		// We will enable only if 
                		//   1. It is a host, and SA controlled
                		//   2. It is a host in a cluster, which is not SA controlled,
                		//      and does not have any mappings
                		//
                		if  ( host.getIsSAControlled() == true )
                		{
                			if ( host.getChildCount( storageArray ) > 0 )
                			{
                				m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );	
                			}
                		}
                		else if ( host.getClusterInfo() != null )
                		{
                			if (  ( host.getIsSAControlled() == false ) &&
                    		     (  ( mappings.length < 1 ) ||
                                    ( ( mappings.length == 1 ) &&
                                      ( mappings[0].getMappingType() == 2 )
                                    )
                                 )
                             )
                    		{
                                if ( host.getChildCount( storageArray ) > 0 )
                                {
                                    m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );
                                }
                    		}
                		}
                	}
                	
                    // Independent - Additional Mapping for Host
                	//
					if  (  (storageArray.isAnyPartitionsFeatureEnabled()) ||
                		   (storageArray.getDefinedPartitionCount() > 0 )
                		)
                    {
                		if ( host.getIsSAControlled() == false )
                		{
                    		// We are checking if there are free mappings that we can use.
                    		//
                    		if ( host.hasUTMMapping( storageArray ) )
                    		{
                    			// If host has no mappings, then it is Independent DDP, and Partitioning
                    			// will take care of mappings. In this case, no need to enable Additional
                    			// mappings; irrespective of the fact whether we have empty LUNs or not.
                    			//
                    			if ( mappings.length > 0 )
                    			{
                    				// Otherwise we enable Additional Mappings only if we have empty LUNs.
                        			if ( m_MappingView.getNumMappableVolumes() > 0 )
                        			{
                                		m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );	
                        			}
                    			}
                    		}
                    		else
                    		{
                    			// Normal case: complete thing happens here.
                    			//
                        		m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );	
                    		}
                		}
                    }
					
                    m_BitSet.set ( MENU_DEFINE );
                    m_BitSet.set ( ITEM_DEFINE_HOST_PORT );
                    m_BitSet.set ( ITEM_MOVE );
                    m_BitSet.set ( ITEM_REMOVE );
                    m_BitSet.set ( ITEM_RENAME );
                    m_BitSet.set ( MENU_CHANGE );

                	m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = false;
                    break;

                case 12:
                    m_BitSet.set ( ITEM_REPLACE_HOST_PORT );
                    m_BitSet.set ( ITEM_SHOW_HOST_PORT_INFORMATION );
                	m_BitSet.set ( ITEM_MOVE );
                    m_BitSet.set ( ITEM_REMOVE );
                    m_BitSet.set ( ITEM_RENAME );
                    m_BitSet.set ( MENU_CHANGE );
                    m_BitSet.set ( ITEM_CHANGE_HOST_TYPE );
                    m_BitSet.set ( MENU_DEFINE );

                	m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = false;
                	
                    break;
                    
                case 11:
                    m_BitSet.set ( ITEM_DEFINE_HOST_GROUP );
                    m_BitSet.set ( ITEM_DEFINE_HOST );
                    m_BitSet.set ( ITEM_SHOW_HOST_PORT_INFORMATION );
                    m_BitSet.set ( MENU_DEFINE );
                    m_BitSet.set ( MENU_CHANGE );

                	// Independent - Additional Mapping
                	//
                	// Additional mappings is allowed only if we can not add any other
                	// object.
                	if ( m_MappingView.canDefineMappings() == false )
                	{
        				HostInfo[] hosts = storageArray.getHostInfos();
        				
        				for ( int k = 0; k < hosts.length; k++ )
        				{
        					if  (  ( hosts[k].hasUTMMapping( storageArray ) == false ) &&
        						   ( hosts[k].getIsSAControlled() == false )
        					    )
        					{
        						// We found one host which has no UTM mapping
        						// and is not controlled by Storage Array
        						//
        						m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );
        						break;
        					}
        				}

        				// If we did not find any host, then we check for clusters
        				//
        				ClusterInfo[] clusters;
        				if ( m_BitSet.get ( ITEM_DEFINE_ADDITIONAL_MAPPING ) == false )
        				{
        					clusters = storageArray.getClusterInfos();
        					for ( int m = 0; m < clusters.length; m++ )
        					{
        						if  (  ( clusters[m].hasUTMMapping( storageArray ) == false ) &&
        						   ( clusters[m].getIsSAControlled() == false )
        					    )
        						{
        							m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );
        							break;
        						}
        					}
        				}
                	}
                	else
                	{
                		// Set the additional mappings option, as long as we can do define
                		// mappings for Host or Clusters.
                		//
                		m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );	
                	}

                	// Independent - Storage Partitioning: only for an SA controlled
                	// host that has ports
                	//
                	if ( canCreatePartitions() )
                	{
                		HostInfo[] hosts = storageArray.getHostInfos();
                		for ( int k = 0; k < hosts.length; k++ )
                		{
                			if ( hosts[k].getIsSAControlled() && hosts[k].getChildCount( storageArray ) > 0 )
                			{
                				m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );
                				break;
                			}
                		}
                	}

                	m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = false;
                	
                    break;    

                case 13:
                    // Define Storage Partitions will be enabled (independent DDP) only if
                    // we have free hosts/clusters, and if there are free LUNs present.
                    //                    
                    m_BitSet.set ( MENU_DEFINE );
                    m_BitSet.set ( MENU_CHANGE );
                    if ( isAHostOrClusterAvailableForPartitioning() )
                    {
                    	m_BitSet.set ( ITEM_DEFINE_STORAGE_PARTITIONING );
                    }
                    if ( m_MappingView.canDefineMappings() )
                    {
                    	m_BitSet.set ( ITEM_DEFINE_ADDITIONAL_MAPPING );	
                    }                    	

                	m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = true;
                	
                    break;
                case 15:
                	m_BitSet.set ( MENU_DEFINE );
                	m_BitSet.set ( ITEM_DEFINE_HOST_PORT );
                    m_BitSet.set ( ITEM_SHOW_HOST_PORT_INFORMATION );
                    m_BitSet.set ( MENU_CHANGE );

                	m_MappingView.getMappingsHandler( ).m_UndefinedMappingsSelected = false;
                	
                    break;                    
                default:
                	//
                	// No operations allowed with other node selection.
                	//
                	clear();
            }

			// Enable Storage Partitions and Additional Mappings option only if MDT is optimal
			//
			if ( isMDTOptimal == false )
			{
        		m_BitSet.clear( ITEM_DEFINE_STORAGE_PARTITIONING );	
        		m_BitSet.clear( ITEM_DEFINE_ADDITIONAL_MAPPING );	
			}
            // okay, return the bitset
            return m_BitSet;
        }
        else
        {
            // we don't support anything not a selection event
            return m_BitSet;
        }
    }

    // If we have LUNs, we can create new partitions (hosts)
    // Else, we will wait until some are freed up.
    // If SAN has exceeded its limit on maximum partitions, then also disable
    //           createHost in the ClientTree Menu.
    //
    private boolean canCreatePartitions()
    {
		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
		
		if (  
				// If one of the level-D is enabled, then we can create independent part
				//
			  ( sai.isAnyPartitionsFeatureEnabled() == true ) &&
				
			  // If we have reached the maximum limit for partitions, then we
			  // do not allow to add more
			  //
			  ( sai.getDefinedPartitionCount() < sai.getFeatureParameters().getMaxPartitionCount() ) &&
			  
			  // If there are no more free LUNs, then we do not add anymore partitions
			  // And hence disable both Define Partitions Menu as well as Client Tree
			  //
			  ( m_MappingView.getNumMappableVolumes() > 0 )
			)
		{
            return true;	            			
       	}
		else
		{
			return false;
		}
    }
    
    //
    // Independent - Storage Partitioning
    //
    // Method that checks if there are any free
    // hosts or clusters that are not SA controlled, and if
    // we can create any new hosts or clusters. We should enable
    // Define Storage Partitioning menu, if there are hosts.
    // 
    private boolean isAHostOrClusterAvailableForPartitioning()
    {
    	StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
    	
    	if ( canCreatePartitions() )
    	{
    		HostInfo[] hosts = storageArray.getHostInfos();
    		
    		for ( int k = 0; k < hosts.length; k++ )
    		{
                LunMappingInfo[] mappings = hosts[k].getMappings( storageArray );

                // Check if the host has any ports, and the host is SA controlled,
    			// not mapped to any LUNs, or only has the default mapping,
    			// so we need not search further. We return! :)
    			//
    			if  ( 
    					( hosts[k].getChildCount( storageArray ) > 0 ) &&  
    				    ( 
    				      ( hosts[k].getIsSAControlled() == true ) ||
    				      ( mappings.length < 1 ) ||
                          ( 
                            ( mappings.length == 1 ) && 
                            ( mappings[0].getMappingType() == 2 )
                          )
    				    ) 
    				)
    			{
    				return true;
    			}
    		}
    	
    		// If we did not find anything so far, we search for clusters.
    		ClusterInfo[] clusters = storageArray.getClusterInfos();
            for (int k = 0; k < clusters.length; k++)
            {
                LunMappingInfo[] mappings = clusters[k].getMappings( storageArray );

                // If cluster only has the default mapping, or is not mapped to any LUNs
                // and is not SA controlled, we need not search further. We return! :)
                //
                if  (  (  ( mappings.length == 1 ) &&
                            ( mappings[0].getMappingType() == 2 ) 
                         ) ||  
                       ( mappings.length < 1 && clusters[k].getIsSAControlled() == false )
                    ) 
                {
                    return true;
                }
            }
    	}    	
    	return false;
    }
    
}
