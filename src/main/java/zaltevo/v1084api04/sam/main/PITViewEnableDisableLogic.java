package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import java.util.BitSet;

public class PITViewEnableDisableLogic extends AbstractEnableDisableLogic
{
   public static final int ITEM_CREATE_PIT_VOLUME = 0;
   public static final int ITEM_DISABLE_PIT_VOLUME = 1;
   public static final int ITEM_RECREATE_PIT_VOLUME = 2;
   public static final int ITEM_CONVERT_READ_WRITE = 3;
   public static final int ITEM_ENABLE_FLASH_CACHE = 4;
   public static final int ITEM_DISABLE_FLASH_CACHE = 5;
   public static final int ITEM_INCREASE_CAPACITY = 6;
   public static final int ITEM_DECREASE_CAPACITY = 7;
   public static final int ITEM_CHANGE_MODIFICATION_PRIORITY = 8;
   public static final int ITEM_CHANGE_MEDIA_SCAN_SETTINGS = 9;
   public static final int ITEM_CHANGE_PREREDUNDACY_CHECK = 10;
   public static final int ITEM_CHANGE_SETTINGS = 11;
   public static final int ITEM_RENAME_PIT_VOLUME = 12;
   public static final int ITEM_DELETE_PIT_VOLUME = 13;
   public static final int ITEM_SHOW_PROPERTIES = 14;
   public static final int ITEM_REVIVE_PIT_VOLUME = 15;
   public static final int ITEM_CREATE_VOLUME_COPY = 16;

   private StorageArrayFacade m_Facade;

   public PITViewEnableDisableLogic(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }

   /*
    * This method will return a bit set that will be used
    * by the UI to enable and disable desired menu items.
    * @param e The selection event for which we need to
    *          compute the state of the menu.
   */

   public BitSet getBitSet(Object e)
   {
      if (e instanceof SelectionEvent)
      {
         SelectionEvent evt = (SelectionEvent)e;
         // a single snapshot volume is selected
         if(evt.getSelectionType() == 34)
         {
            PITViewInfo pitView = evt.getPITView();
            setAll();
            m_BitSet.clear(ITEM_CREATE_PIT_VOLUME);

            // if copy volume is not enabled, disable it.
            if(!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5))
               m_BitSet.clear(ITEM_CREATE_VOLUME_COPY);

               //For read only volumes, disable write options.
            if(pitView.getAccessMode().getValue() == 1)
               m_BitSet.clear(ITEM_CONVERT_READ_WRITE);

            //If the pit view status is failed, disable the disable and convert to read/write options.
            if(pitView.getStatus().getValue() == 2)
            {
               m_BitSet.clear(ITEM_DISABLE_PIT_VOLUME);
               m_BitSet.clear(ITEM_CONVERT_READ_WRITE);
            }
            // revive is only offered for a stopped pit view
            if(pitView.getStatus().getValue() != 3)
               m_BitSet.clear(ITEM_REVIVE_PIT_VOLUME);

            if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47))
            {
               if(m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0)
               {
                  // if all of the drives are SSDs, flash cache is n/a, If not,
                  // the flash cache might be enable, we need to know that.
                  // SW has no way of knowing which specific drive in the volume
                  //group is used for the flash cache, so I will look at the first disk
                  // of the volume group to get the drive media type. All members of the
                  // volume group must be of the same media type.
                  if(m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(pitView.getBaseVolumeInfo().getVolumeGroupInfo().getVolumeGroupRef())[0].getDriveMediaType().getValue() == 3) 
                  {
                     //All SSDs
                     m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
                     m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
                  }
                  else
                  {
                     //there is some other kind of drive combination,
                     //which forces us to look     
                     if(pitView.isFlashCacheEnabled())
                        m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
                     else
                        m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
                  }
               }
               else
               {
                  //No Flash devices have been added to this 
                  //version of array, we should disable both options.
                  m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
                  m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
               }
            }
            else
            {
               m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
               m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
            }
         }
         else if(evt.getSelectionType() == 33)
         {// Snapshot Volumes
            clear();
            m_BitSet.set(ITEM_CREATE_PIT_VOLUME);
         }
         else if(evt.getSelectionType() == 1 ||
                 evt.getSelectionType() == 24)
         {  // Standard Volumes 
            clear();
            if(evt.getVolume() != null && 
               evt.getVolume().getAssociatedPITGroupInfos().length > 0)
            {
               m_BitSet.set(ITEM_CREATE_PIT_VOLUME);
            }
         }
         else
            clear();
      }
      else
      {
         clear();
      }

      return m_BitSet;
   }
}
