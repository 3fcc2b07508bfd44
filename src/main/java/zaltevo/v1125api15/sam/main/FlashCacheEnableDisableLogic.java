package zaltevo.v1125api15.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.FeatureView;
import zaltevo.v1125api15.sam.jal.FlashCacheInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.util.SamUtilities;
import zaltevo.v1125api15.sam.util.SelectionEvent;
import zaltevo.v1125api15.symbol.FlashCacheStatus;

import java.util.BitSet;

public class FlashCacheEnableDisableLogic extends AbstractEnableDisableLogic
{
  /**
   * Flash Cache menu bit numbers
   */
  public static final int VIEW_COMPONENTS      = 0;
  public static final int ADD_DRIVES_TO_FRC    = 1;
  public static final int REMOVE_DRIVES_FROM_FRC = 2;
  public static final int SUSPEND_FRC          = 3;
  public static final int RESUME_FRC           = 4;
  public static final int CHANGE_FRC_IO        = 5;
  public static final int SET_IO_TO_FS         = 6;
  public static final int SET_IO_TO_DB         = 7;
  public static final int SET_IO_TO_WEB        = 8;
  public static final int DELETE_FRC           = 9;
  public static final int RENAME_FRC           = 10;
  public static final int FLASH_CACHE          = 11;
  public static final int CREATE_PHYSICAL_FRC  = 12;
  public static final int LOCATE_FRC           = 13;
  public static final int RUN_ANALYTICS        = 14;
  
  private StorageArrayFacade m_StorageArrayFacade;

  /**
   * Constructor for the enable/disable logic.
   * @param facade
   */
  public FlashCacheEnableDisableLogic(StorageArrayFacade facade) 
  {
    super();
    m_StorageArrayFacade = facade;
  }

  /**
   * Returns the bitset used to enable/disable menu options. The parameter infoObject should
   * be a SelectionEvent.
   * @see AbstractEnableDisableLogic#getBitSet(Object)
   */
  public BitSet getBitSet(Object infoObject) 
  {
    SelectionEvent event          = (SelectionEvent)infoObject;
    StorageArrayInfo saInfo       = m_StorageArrayFacade.getStorageArrayInfo();
    DriveInfo[] drivesInFlashCache = null;
    FlashCacheInfo flashCacheInfo              = event.getFlashCache();
    FlashCacheInfo[] allFlashCacheInfo         = saInfo.getFlashCacheInfo();

    // Clear all bits
    clear();
    
    if (!(infoObject instanceof SelectionEvent)) 
     return m_BitSet;
    // </Begin> Only drives are selected
    if ( event.getSelectionType() == 3 || event.getSelectionType() == 13 )
    {
        boolean allSSDDrives = true;
        DriveInfo drives[] = event.getDrives();
        for ( DriveInfo drive : drives )
        {
            // media type 3 is SSD
            if ( drive.getDriveMediaType().getValue() != 3 )
            {
                allSSDDrives = false;
                break;
            }
        }
            
        if ( (drives.length > 0) && allSSDDrives && (allFlashCacheInfo.length == 0) )
                m_BitSet.set ( CREATE_PHYSICAL_FRC, isValidSystemConfig() );
        return m_BitSet;
    }
    // </End>  Only drives are selected
    // </Begin> unconfigured capacity selected
    if ( event.getSelectionType() == 15 )
    {
        if ( allFlashCacheInfo.length == 0 )
        {
        	if ( event.getUnconfiguredCapacityType().getDriveMediaType().getValue() == 3 )
        	{
                m_BitSet.set ( CREATE_PHYSICAL_FRC, isValidSystemConfig() );
        	}
        }
        return m_BitSet;
    }
    // </End> unconfigured capacity selected
    
    // free capacity selected
    if ( event.getSelectionType() == 37 )
    {
        if ( allFlashCacheInfo.length == 0  && (SamUtilities.getAllSSDFreeDrives( saInfo ).length > 0))
        {
            m_BitSet.set ( CREATE_PHYSICAL_FRC, isValidSystemConfig() );
        }
        return m_BitSet;
    }
    
    // <Begin> one flash cache is selected. 
    if ( event.getSelectionType() == 25 )
    {
        //enable all optons. prune it later.
        set ( CREATE_PHYSICAL_FRC, false );
        set ( VIEW_COMPONENTS, true );
        set ( DELETE_FRC, true );
        
        if( flashCacheInfo != null )
        {
            drivesInFlashCache = saInfo.getDriveInfosInFlashCache( flashCacheInfo.getFlashCacheRef() );
            FlashCacheStatus status = flashCacheInfo.getFlashCacheBase().getStatus();
            //Locate is only possible while not all associated drives are removed.
            if ( !SamUtilities.hasAllAssociatedDrivesRemoved ( flashCacheInfo, m_StorageArrayFacade ) )
            {
                set (LOCATE_FRC, true );
            }
		    // status 1 is optimal
		    if(status.getValue() == 1) 
		    { 
		        set ( RUN_ANALYTICS, true );
		        set ( RENAME_FRC, true );
                set ( CHANGE_FRC_IO, true );
                set ( RESUME_FRC, false );
		        set ( SUSPEND_FRC, true );
		        if ( (SamUtilities.getAllSSDFreeDrives ( saInfo )).length > 0)
		            set (ADD_DRIVES_TO_FRC, true );
		        else
		            set (ADD_DRIVES_TO_FRC, false );
		    } 
		    else
		    {
			    set ( RENAME_FRC, false );
			    set ( ADD_DRIVES_TO_FRC, false );
			    set ( CHANGE_FRC_IO, false );
			    set ( RESUME_FRC , false );
				set ( SUSPEND_FRC, false );
				set ( RUN_ANALYTICS, false );
			}
		    // status 4 is suspended
		    if ( (flashCacheInfo.getFlashCacheBase().getStatus().getValue() == 4) )
			    set ( RESUME_FRC, true );
		    if (drivesInFlashCache.length > 1)
		        set ( REMOVE_DRIVES_FROM_FRC, true );
		    else
		        set ( REMOVE_DRIVES_FROM_FRC, false );
                
        }
    }
    // </End> one flash cache is selected. 
     
    return m_BitSet;
  }
  
  
  private boolean isValidSystemConfig()
  {
      StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
      FeatureView feature = saInfo.getFeatureView (47);
      if ( ((feature != null )&& //check if flashcache feature is enabled
              ( !feature.isFullyCompliant() )) || //check if flashcache feature is fully compliant
              saInfo.getInvalidSystemConfig() ) //check if the system's configuration is valid.
          return false;
      return true;
  }
}
