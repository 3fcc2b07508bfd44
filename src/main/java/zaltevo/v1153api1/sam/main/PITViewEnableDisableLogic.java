/*
 * Works out which point-in-time volume menu items are enabled for the current selection, and
 * returns them as a BitSet indexed by the ITEM_ constants. getBitSet reads the selection type from
 * a SelectionEvent. For type 34 it starts from setAll() and then clears items based on the view's
 * access mode and status, on feature checks made through the facade, and on the flash cache and
 * drive setup. For PIT, volume and views-node selections it clears the set and may then enable
 * only the create item.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PITViewStatus;

/**
 * The ITEM_ constants are bit positions 0 to 16 with no gaps, so a caller tests a menu item with
 * get(ITEM_...) on the returned set.
 */
public class PITViewEnableDisableLogic extends AbstractEnableDisableLogic
{
    /** Create PIT Volume menu item */
	public static final int ITEM_CREATE_PIT_VOLUME =            0;
    /** Disable PIT Volume menu item */
	public static final int ITEM_DISABLE_PIT_VOLUME =           1;
    /** Recreate PIT Volume menu item */
	public static final int ITEM_RECREATE_PIT_VOLUME = 			2;
    /** Convert PIT Volume to RW menu item */
	public static final int ITEM_CONVERT_READ_WRITE =      		3;
	/** Enable FlashCache menu item */
	public static final int ITEM_ENABLE_FLASH_CACHE =      	    4;
    /** Disable FlashCache menu item */
	public static final int ITEM_DISABLE_FLASH_CACHE =     	    5;
    /** Increase Capacity Menu Item */              
    public static final int ITEM_INCREASE_CAPACITY =            6;
    /** Decrease Capacity Menu Item */              
    public static final int ITEM_DECREASE_CAPACITY     = 		7;
    /** Change Modification Priority Menu Item */  
	public static final int ITEM_CHANGE_MODIFICATION_PRIORITY = 8;
    /** Change Media Scan Settings Menu Item */    
	public static final int ITEM_CHANGE_MEDIA_SCAN_SETTINGS = 	9;
    /** Disable and Re-Enable Pre-Redundancy Check Menu Item */    
	public static final int ITEM_CHANGE_PREREDUNDACY_CHECK = 	10;
    /** Change Settings On One Or More Volumes Menu Item   */  
	public static final int ITEM_CHANGE_SETTINGS =             	11;
	/** Rename Menu item */
    public static final int ITEM_RENAME_PIT_VOLUME = 			12;
    /** Delete PIT Volume menu item */
	public static final int ITEM_DELETE_PIT_VOLUME =          	13;
	/** Properties menu item */
	public static final int ITEM_SHOW_PROPERTIES = 				14;
	/** Revive PIT Volume menu item */
	public static final int ITEM_REVIVE_PIT_VOLUME = 			15;
	/** Create Volume Copy menu item */
	public static final int ITEM_CREATE_VOLUME_COPY = 			16;
	
	/**
	 * Set once in the constructor. It supplies the storage array info used for the feature checks
	 * and for the flash cache and drive lookups.
	 */
	private StorageArrayFacade m_Facade;
	
	public PITViewEnableDisableLogic( StorageArrayFacade facade )
	{
		m_Facade = facade;
	}
	
	public BitSet getBitSet( Object infoObject )
	{
		SelectionEvent event = null;

        // instanceof is false for null, so a null argument also gets the cleared set.
        if( !( infoObject instanceof SelectionEvent ) )
        {
        	clear();
        	return m_BitSet;
        }
        
        event = (SelectionEvent) infoObject;

        // Selection type 34: PIT volume selected
        if( event.getSelectionType () == 34 )
        {
        	PITViewInfo pitView = event.getPITView();

        	// Every item starts enabled and is then removed case by case. The create item is never
        	// offered for this selection type.
        	setAll();

        	m_BitSet.clear( ITEM_CREATE_PIT_VOLUME );
        	
        	if( VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 5 ) == false )
        		m_BitSet.clear( ITEM_CREATE_VOLUME_COPY );

        	// Convert is removed if the access mode value is 1 or if the view is stopped; either
        	// condition alone is enough.
        	if( pitView.getAccessMode().getValue() == 1 )
        		m_BitSet.clear( ITEM_CONVERT_READ_WRITE );

        	if( pitView.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED )
        	{
        		m_BitSet.clear( ITEM_DISABLE_PIT_VOLUME );
        		m_BitSet.clear( ITEM_CONVERT_READ_WRITE );
        	}

        	// Revive stays enabled only when the status is failed.
        	if( pitView.getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_FAILED )
        	{
        		m_BitSet.clear( ITEM_REVIVE_PIT_VOLUME );
        	}
        	
            // Both flash cache items stay removed unless this feature is enabled and at least one
            // flash cache exists.
            if( VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 47 ) == true )
            {
                FlashCacheInfo[] flashCache = m_Facade.getStorageArrayInfo().getFlashCacheInfo();
                if( flashCache.length > 0 )
                {
                    // Only the first drive of the base volume's volume group decides the media
                    // type check below.
                    DriveInfo[] drives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup( pitView.getBaseVolumeInfo().getVolumeGroupInfo().getVolumeGroupRef() );
	                if( drives[ 0 ].getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD )
	                {
	                    m_BitSet.clear( ITEM_ENABLE_FLASH_CACHE );
	                    m_BitSet.clear( ITEM_DISABLE_FLASH_CACHE );
	                }
	                else
	                {
			    	    // Exactly one of the two items survives, the opposite of the current
			    	    // state. For example, a view with flash cache enabled keeps only the
			    	    // disable item.
			    	    if( pitView.isFlashCacheEnabled() )
			    	    {
		                    m_BitSet.clear( ITEM_ENABLE_FLASH_CACHE );
			    	    }
			    	    else
			    	    {
			    		    m_BitSet.clear( ITEM_DISABLE_FLASH_CACHE );
			    	    }
	                }
                }
                else
                {
                    m_BitSet.clear( ITEM_ENABLE_FLASH_CACHE );
                    m_BitSet.clear( ITEM_DISABLE_FLASH_CACHE );
                }
	        }
	        else
	        {
                m_BitSet.clear( ITEM_ENABLE_FLASH_CACHE );
                m_BitSet.clear( ITEM_DISABLE_FLASH_CACHE );
	        }
        }
        else
        if( event.getSelectionType() == SelectionEvent.SELECTION_PIT )
        {
        	// A PIT selection offers nothing but creating a PIT volume.
        	clear();
        	m_BitSet.set( ITEM_CREATE_PIT_VOLUME );
        }
        else
    	if( event.getSelectionType() == SelectionEvent.SELECTION_VOLUME ||
    		event.getSelectionType() == SelectionEvent.SELECTION_VIEWS_NODE )
    	{
    		// Clear all menu items
    		clear();
			
	    	// Create is offered only when a volume is present and has at least one associated PIT
	    	// group. A views node with no volume therefore leaves every item disabled.
	    	if( event.getVolume() != null )
	    	{
	    		if( event.getVolume().getAssociatedPITGroupInfos().length > 0 )
	    		{
		        	m_BitSet.set( ITEM_CREATE_PIT_VOLUME );	    			
	    		}
	    	}
    	}
    	else
    	{
    		// Any other selection type disables every item.
    		clear();
    	}
        
		// The same inherited m_BitSet object is returned on every call. It is rebuilt each time,
		// so a caller holding an earlier result will see it change.
		return( m_BitSet );
	} 
}
