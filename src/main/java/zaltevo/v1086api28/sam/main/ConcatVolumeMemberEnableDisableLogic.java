/*
 * Turns the current selection into the bits that ConcatVolumeMemberMenu reads. For selection type
 * 35, the associated components and repository properties bits are set. Both delete-repository
 * bits are set only when the volume exists and its repository volume is not in use. Any other
 * input clears the bits.
 */
package zaltevo.v1086api28.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.util.SelectionEvent;

import java.util.BitSet;

public class ConcatVolumeMemberEnableDisableLogic extends AbstractEnableDisableLogic
{
   /**
    * Bit indexes into the BitSet; the menu reads items by these constants.
    */
   public static final int ITEM_ASSOCIATED_PHYSICAL_COMPONENTS = 0;
   public static final int ITEM_REPOSITORY_PROPERTIES = 1;
   public static final int ITEM_DELETE_REPOSITORY_VISIBLE = 2;
   public static final int ITEM_DELETE_REPOSITORY_ENABLED = 3;

   private StorageArrayFacade m_Facade;

   public ConcatVolumeMemberEnableDisableLogic(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }

   /**
    * Returns the inherited m_BitSet itself rather than a new set, so each call overwrites what
    * earlier callers received.
    */
   public BitSet getBitSet(Object infoObject)
   {
      if (infoObject instanceof SelectionEvent &&
          ((SelectionEvent)infoObject).getSelectionType() == 35)
      {
         SelectionEvent event = (SelectionEvent)infoObject;
         m_BitSet.set(ITEM_ASSOCIATED_PHYSICAL_COMPONENTS);
         m_BitSet.set(ITEM_REPOSITORY_PROPERTIES);

         VolumeInfo volume = event.getVolume();
         boolean isNotInUse = volume != null && !volume.isRepositoryVolumeInUse();
         m_BitSet.set(ITEM_DELETE_REPOSITORY_VISIBLE, isNotInUse);
         m_BitSet.set(ITEM_DELETE_REPOSITORY_ENABLED, isNotInUse);
      }
      else
      {
         clear();
      }
      return m_BitSet;
   }
}
