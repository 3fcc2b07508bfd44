/*
 * Works out which Flash Cache page actions are enabled for the current selection, and returns them
 * as a bit set whose bit positions are the integer constants below. getBitSet clears the inherited
 * bit set and reads the array snapshot from the facade. It then branches on the selection type:
 * unconfigured-node, drive and organizer selections can at most enable flash-cache creation, while
 * a flash-cache selection enables actions by its status and drive count. Creation is also gated by
 * isValidSystemConfig, which checks feature compliance and the array's system-config flag.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.FlashCacheStatus;

import java.util.BitSet;

/**
 * <code>FlashCacheEnableDisableLogic</code> is responsible for handling the state changes of various UI
 * components on the Flash Cache Page.
 */
public class FlashCacheEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Bit indices into the set returned by getBitSet; each constant stands for one UI action, so
     * the values must stay distinct.
     */
    public static final int VIEW_COMPONENTS = 0;
    
    public static final int ADD_DRIVES_TO_FRC = 1;
    
    public static final int REMOVE_DRIVES_FROM_FRC = 2;
    
    public static final int SUSPEND_FRC = 3;
    
    public static final int RESUME_FRC = 4;
    
    public static final int DELETE_FRC = 5;
    
    public static final int RENAME_FRC = 6;
    
    public static final int FLASH_CACHE = 7;

    public static final int CREATE_PHYSICAL_FRC = 8;

    public static final int LOCATE_FRC = 9;

    public static final int RUN_ANALYTICS = 10;
    
    /**
     * Source of the storage array snapshot, fetched again on each getBitSet and
     * isValidSystemConfig call.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Constructor.
     * @param facade - the storage array facade.
     */
    public FlashCacheEnableDisableLogic( StorageArrayFacade facade )
    {
       m_StorageArrayFacade = facade;
    }

    /**
     * Gets the Bitset that can be used to determine the current enable/disable state of
     * the UI objects.
     * @param infoObject Determines the status of UI components based on this infoObject.
     * @return The constructed bitset that will indicate enable/disable state of the UI.
     */
    public BitSet getBitSet(Object infoObject)
    {
        SelectionEvent event = (SelectionEvent)infoObject;

        StorageArrayInfo    saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        DriveInfo[]         drivesInFlashCache = null;
        FlashCacheInfo      flashCacheInfo = event.getFlashCache();
        FlashCacheInfo      allFlashCacheInfo[] = saInfo.getFlashCacheInfo();

        // Resets bits left from the previous selection, so only bits set during this call are
        // reported.
        clear();

        if(!(infoObject instanceof SelectionEvent))
            return m_BitSet;

        if( event.getSelectionType() == SelectionEvent.SELECTION_UNCONFIGURED_NODE )
        {
            // Creation is offered only while the array has no flash cache at all; the drive and
            // organizer branches below keep the same rule.
            if( allFlashCacheInfo.length == 0 )
            {
                // On the uncompatible drive node, bit should not be set because overall feature status is not
                // fully compliant.
                if( event.getUnconfiguredCapacityType().getDriveMediaType().getValue() == 3 )
                {
                    m_BitSet.set( CREATE_PHYSICAL_FRC, isValidSystemConfig() );
                }
            }
            
            return m_BitSet;
        }
        else if( event.getSelectionType() == SelectionEvent.SELECTION_DRIVE ||
                 event.getSelectionType() == SelectionEvent.SELECTION_DRIVES )
        {
            boolean allSSDDrives = true;
            DriveInfo drives[] = event.getDrives();
            // Stops at the first non-SSD drive; an empty selection leaves allSSDDrives true, so
            // the length check below is what rejects it.
            for (DriveInfo drive : drives) {
				if (drive.getDriveMediaType().getValue() != DriveMediaType.DRIVE_MEDIA_SSD) {
					allSSDDrives = false;
					break;
				}
			}
            if( ( drives.length > 0 ) && allSSDDrives &&
                ( allFlashCacheInfo.length == 0 ) )
            {
                m_BitSet.set( CREATE_PHYSICAL_FRC, isValidSystemConfig() );
            }
            return m_BitSet;
        }
        
        if( event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE_ORGANIZER)
        {
            // From the organizer node, creation needs no existing cache and at least one free SSD
            // drive.
            if( ( allFlashCacheInfo.length == 0 ) &&
                ( SamUtilities.getAllSSDFreeDrives(saInfo).length > 0 ) )
            {
                m_BitSet.set(CREATE_PHYSICAL_FRC, isValidSystemConfig());
            }
            return m_BitSet;
        }
        else if(event.getSelectionType() != SelectionEvent.SELECTION_FLASH_CACHE)
        {
            return m_BitSet;
        }
        
        set( CREATE_PHYSICAL_FRC, false );
        
        set( VIEW_COMPONENTS, true );
        
        set( DELETE_FRC, true );
        
        // With a null flash cache, only VIEW_COMPONENTS and DELETE_FRC end up set.
        if( flashCacheInfo != null )
        {
            drivesInFlashCache = saInfo.getDriveInfosInFlashCache( flashCacheInfo.getFlashCacheRef() );
            
            FlashCacheStatus    flashCacheStatus = flashCacheInfo.getFlashCacheBase().getStatus();
            
            // If there is any drive associated to FRC, display locate menu
            if( !SamUtilities.hasAllAssociatedDrivesRemoved(flashCacheInfo, m_StorageArrayFacade) )
            {
                set( LOCATE_FRC, true );
            }

            // Only an optimal cache allows rename, suspend, analytics and adding drives; any other
            // status clears all of these.
            if( flashCacheStatus.getValue() == FlashCacheStatus.FC_STATUS_OPTIMAL )
            {
                set( RUN_ANALYTICS, true );
                set( RENAME_FRC, true );
                set( RESUME_FRC, false );
                set( SUSPEND_FRC, true );
                
                if( SamUtilities.getAllSSDFreeDrives(saInfo).length > 0 )
                {
                    set( ADD_DRIVES_TO_FRC, true );
                }
                else
                {
                    // ... no valid free drives for adding to FRC.
                    set( ADD_DRIVES_TO_FRC, false );
                }
            }
            else
            {
                set( RENAME_FRC, false );
                set( ADD_DRIVES_TO_FRC, false );
                set( RESUME_FRC, false );
                set( SUSPEND_FRC, false );
                set( RUN_ANALYTICS, false );
            }

            // Checked after the status branch, so a suspended cache, whose RESUME_FRC the else
            // branch just cleared, gets resume enabled again.
            if( flashCacheInfo.getFlashCacheBase().getStatus().getValue() == FlashCacheStatus.FC_STATUS_SUSPENDED )
            {
                set( RESUME_FRC, true );
            }

            // Removing drives needs more than one drive in the cache, so a one-drive cache keeps
            // REMOVE_DRIVES_FROM_FRC clear and can't be emptied this way.
            if( drivesInFlashCache.length > 1 )
            {
                set( REMOVE_DRIVES_FROM_FRC, true );
            }
            else
            {
                set( REMOVE_DRIVES_FROM_FRC, false );
            }
        }
        return m_BitSet;
    }
    
    /**
     * True when the feature view is absent or fully compliant and the array reports no invalid
     * system config; for example, a null view with the invalid flag false yields true, while a
     * fully compliant view with the flag true yields false.
     */
    private boolean isValidSystemConfig()
    {
        StorageArrayInfo    saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView         featureView;
        
        // Determine if overall va features compliant or not.  If not, we won't allow user to 
        // create a flash cache.
        featureView = saInfo.getFeatureView(47);
        
        // A null feature view counts as compliant, so only the system-config flag decides in that
        // case.
        return ( ( ( featureView == null ) || featureView.isFullyCompliant() ) &&
                 !saInfo.getInvalidSystemConfig() );
    }
}
