/*
 * Decides which flash cache menu actions are enabled for the current Organizer tree selection,
 * returning a BitSet indexed by the public action constants. getBitSet calls clear() and then
 * branches on the selection type. Two of the types can enable only creation. The flash-cache type
 * enables view and delete, then sets locate, rename, suspend, resume, I/O change, analytics and
 * drive add or remove from the cache's status, its drives and the free SSD drives.
 * isValidSystemConfig gates creation on a feature check and on the array's invalid-configuration
 * flag.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.symbol.FlashCacheStatus;

import java.util.BitSet;

public class FlashCacheEnableDisableLogic extends AbstractEnableDisableLogic
{
  /**
   * Bit indexes into the returned BitSet, which FlashCacheMenu reads back through getBit; each
   * value must stay unique.
   */
  public static final int VIEW_COMPONENTS = 0;
  public static final int ADD_DRIVES_TO_FRC = 1;
  public static final int REMOVE_DRIVES_FROM_FRC = 2;
  public static final int SUSPEND_FRC = 3;
  public static final int RESUME_FRC = 4;
  public static final int CHANGE_FRC_IO = 5;
  public static final int SET_IO_TO_FS = 6;
  public static final int SET_IO_TO_DB = 7;
  public static final int SET_IO_TO_WEB = 8;
  public static final int DELETE_FRC = 9;
  public static final int RENAME_FRC = 10;
  public static final int FLASH_CACHE = 11;
  public static final int CREATE_PHYSICAL_FRC = 12;
  public static final int LOCATE_FRC = 13;
  public static final int RUN_ANALYTICS = 14;

  private StorageArrayFacade m_StorageArrayFacade;

  public FlashCacheEnableDisableLogic(StorageArrayFacade safacade)
  {
    m_StorageArrayFacade = safacade;
  }

  public BitSet getBitSet(Object context)
  {
    SelectionEvent event = (SelectionEvent)context;
    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    Object obj1 = null;
    FlashCacheInfo frcInfo = event.getFlashCache();
    FlashCacheInfo[] flashCacheInfos = storageArrayInfo.getFlashCacheInfo();

    clear();

    if(!(context instanceof SelectionEvent))
      return m_BitSet;

    if( event.getSelectionType() == 15 ) // Unassigned drive selected in Organizer tree
    {
      // From an unassigned drive, creation is offered only while the array has no flash cache and
      // the drive media type value is 3; the bit then takes isValidSystemConfig's result rather
      // than plain true.
      if( flashCacheInfos.length == 0 && event.getUnconfiguredCapacityType().getDriveMediaType().getValue() == 3 )
      {
        m_BitSet.set(CREATE_PHYSICAL_FRC, isValidSystemConfig());
      }

      return m_BitSet;
    }

    if (event.getSelectionType() == 37)  // Free capacity selected in Organizer tree
    {
      // Same rule for free capacity, except the drive test is that getAllSSDFreeDrives finds at
      // least one drive anywhere in the array.
      if( (flashCacheInfos.length == 0) &&
          (SamUtilities.getAllSSDFreeDrives(storageArrayInfo).length > 0))
      {
        m_BitSet.set(CREATE_PHYSICAL_FRC, isValidSystemConfig());
      }

      return m_BitSet;
    }

    if (event.getSelectionType() == 25)  // FRC selected in Organizer tree
    {
      //
      // You can always view/delete an existing FRC.
      //
      set(CREATE_PHYSICAL_FRC, false);
      set(VIEW_COMPONENTS, true);
      set(DELETE_FRC, true);

      // With a null flash cache only the three bits above are set, and every other bit stays as
      // clear() left it.
      if( frcInfo != null)
      {
        DriveInfo[] frcDrives = storageArrayInfo.getDriveInfosInFlashCache(frcInfo.getFlashCacheRef());
        FlashCacheStatus frcStatus = frcInfo.getFlashCacheBase().getStatus();

        // If we have drives associated with this FRC, allow the locate function
        if( !SamUtilities.hasAllAssociatedDrivesRemoved(frcInfo, m_StorageArrayFacade) )
        {
          set(LOCATE_FRC, true);
        }

        // Status value 1 enables rename, analytics, I/O change and suspend, and it enables adding
        // drives only when at least one free SSD drive exists; any other status turns all of these
        // off.
        if( frcStatus.getValue() == 1 )
        {
          set(RUN_ANALYTICS, true);
          set(RENAME_FRC, true);

          set(CHANGE_FRC_IO, true);
          set(RESUME_FRC, false);
          set(SUSPEND_FRC, true);

          //
          // Enable this menu item if there is one or more SSD free drives.
          //
          if( SamUtilities.getAllSSDFreeDrives(storageArrayInfo).length > 0)
          {
            set(ADD_DRIVES_TO_FRC, true);
          }
          else
          {
            set(ADD_DRIVES_TO_FRC, false);
          }
        }
        else
        {
          set(RENAME_FRC, false);
          set(ADD_DRIVES_TO_FRC, false);
          set(CHANGE_FRC_IO, false);
          set(RESUME_FRC, false);
          set(SUSPEND_FRC, false);
          set(RUN_ANALYTICS, false);
        }

        // A suspended FRC can be resumed
        if( frcInfo.getFlashCacheBase().getStatus().getValue() == 4 )
        {
          set(RESUME_FRC, true);
        }


        // Removal needs more than one drive in the cache: with frcDrives.length 2 the item is on,
        // with 1 or 0 it is off.
        if( frcDrives.length > 1 )
        {
          set(REMOVE_DRIVES_FROM_FRC, true);
        }
        else
        {
          set(REMOVE_DRIVES_FROM_FRC, false);
        }

      }
    }

    return m_BitSet;
  }

// --------------------- Private Methods ---------------------

  //
  // Query if the overall state of the array is such that allows the
  // creation of any new drive groups.
  //
  private boolean isValidSystemConfig()
  {
    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

    // Creation is allowed when feature 47 has no view or is fully compliant, and the array reports
    // no invalid system configuration; a null view with getInvalidSystemConfig false gives true.
    FeatureView featureView = storageArrayInfo.getFeatureView(47);
    return ((featureView == null || featureView.isFullyCompliant() == true) &&
            !storageArrayInfo.getInvalidSystemConfig());
  }

} // FlashCacheEnableDisableLogic
