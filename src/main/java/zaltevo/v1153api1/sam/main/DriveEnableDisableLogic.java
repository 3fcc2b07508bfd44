/*
 * Computes the enable bits for drive menu items from a selection of drives and the storage array's
 * state. getBitSet first decides whether the array is compliant, clears everything and sets the
 * items that need no selection. It then returns early for an empty or unusable selection.
 * Otherwise it sets every bit and walks the drives, where each drive can only clear bits, so an
 * item stays enabled only if no selected drive rules it out. Unlock and hot spare coverage are
 * decided after the loop.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{

   // Drive menu
   public static final int MENU_LOCATE = 0;
   public static final int ITEM_LOCATE_DRIVE = 1;
   public static final int ITEM_LOCATE_DRIVE_TRAY = 2;
   public static final int ITEM_HOT_SPARE_COVERAGE = 3;
   // Separator
   public static final int ITEM_FAIL_DRIVE = 5;
   public static final int ITEM_REVIVE_DRIVE = 6;
   public static final int ITEM_RECONSTRUCT_DRIVE = 7;
   public static final int ITEM_INITIALIZE_DRIVE = 8;
   public static final int ITEM_DOWNLOAD_DRIVE_FW = 9;
   public static final int ITEM_DRIVE_CHANNELS = 10;
   public static final int ITEM_RUN_DIAGNOSTICS_ALL = 11;
   public static final int ITEM_UNREADABLE_SECTORS = 12;
   public static final int ITEM_REPLACE_DRIVE = 13;
   public static final int ITEM_SECURE_ERASE = 14;
   public static final int ITEM_UNLOCK_DRIVE = 15;
   public static final int ITEM_RUN_DIAGNOSTICS_SINGLE = 16;
   public static final int ITEM_CANCEL_FAIL_DRIVE = 17;
   public static final int ITEM_CANCEL_REPLACE_DRIVE = 18;

   private StorageArrayFacade m_Facade;
   /**
    * Recomputed at the start of each getBitSet and read by enableAlwaysEnabledMenuItems, so it
    * must be assigned before that call.
    */
   private boolean m_IsCompliant = true;

   public DriveEnableDisableLogic(StorageArrayFacade sAFacade)
   {
      m_Facade = sAFacade;

   }

   public BitSet getBitSet(Object selectionObject)
   {

      boolean unlockDriveSupported = false;
      DriveInfo[] drives = null;

      // Get 'compliant'
      m_IsCompliant = m_Facade.getStorageArrayInfo().isMDTOptimal()
            && !m_Facade.getStorageArrayInfo().getInvalidSystemConfig();

      clear();

      enableAlwaysEnabledMenuItems();

      // Get drives
      if (selectionObject instanceof DriveInfo[])
         drives = (DriveInfo[]) selectionObject;

      else if (selectionObject instanceof SelectionEvent)
         drives = ((SelectionEvent) selectionObject).getDrives();

      if (drives == null || drives.length == 0)
         return m_BitSet;

      for (int i = 0; i < drives.length; i++)
      {
         // Drives with the removed status are skipped here, so a removed drive with invalid data
         // does not block the selection.
         if (DriveStatus.DRIVE_STAT_REMOVED != drives[i].getStatus().getValue())
         {
            if (drives[i].getInvalidDriveData())
               // Exit, only the always enabled items remain set
               return m_BitSet;
         }
      }

      // From here on, bits are only cleared per drive, except the unlock bit, which is overwritten
      // after the loop.
      setAll();

      // Fail and single-drive diagnostics need exactly one drive.
      if (drives.length > 1)
      {
         m_BitSet.clear(ITEM_FAIL_DRIVE);
         m_BitSet.clear(ITEM_RUN_DIAGNOSTICS_SINGLE);
      }

      for (int i = 0; i < drives.length; i++)
      {
         VolumeGroupInfo volumeGroup = drives[i].getVolumeGroupInfo();
         FlashCacheInfo flashCache = drives[i].getFlashCacheInfo();
         int status = drives[i].getStatus().getValue();
         int cause = drives[i].getCause().getValue();

         // Based on status disable menu items
         if (status == 6)
         {
            if (volumeGroup == null)
               m_BitSet.clear(ITEM_REPLACE_DRIVE);

            m_BitSet.clear(ITEM_LOCATE_DRIVE);
            m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
            m_BitSet.clear(ITEM_REVIVE_DRIVE);
            m_BitSet.clear(ITEM_FAIL_DRIVE);
            m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
         }

         if (status == 1)
         {
            if (volumeGroup == null && flashCache == null)
               m_BitSet.clear(ITEM_REVIVE_DRIVE);

            m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);

            // For status 1, the drive removed from the same tray and slot, if there is one,
            // decides replace, and its volume group and flash cache stand in for this drive's in
            // the checks below.
            DriveInfo[] removedDrives = m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot(
                  drives[i].getLocationInfo().getTrayInfo().getTrayId(), drives[i].getLocationInfo().getSlot());

            if (removedDrives.length == 0 || removedDrives[0].getVolumeGroupInfo() == null)
               m_BitSet.clear(ITEM_REPLACE_DRIVE);

            if (removedDrives.length != 0)
            {
               volumeGroup = removedDrives[0].getVolumeGroupInfo();
               flashCache = removedDrives[0].getFlashCacheInfo();
            }
         }
         else if (status == 2 || status == 4
               || status == 7)
         {
            m_BitSet.clear(ITEM_FAIL_DRIVE);
         }

         // Cancel only a copy in progress: before failing (9, 10), to a replacement (8)
         if (status != 9 && status != 10)
            m_BitSet.clear(ITEM_CANCEL_FAIL_DRIVE);

         // Because clears accumulate across drives, cancel replace survives only if every selected
         // drive has status 8, and cancel fail only if every drive has status 9 or 10.
         if (status != 8)
            m_BitSet.clear(ITEM_CANCEL_REPLACE_DRIVE);

         if (status == 7)
         {
            m_BitSet.clear(ITEM_REVIVE_DRIVE);
            m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
         }

         // For example, status 2 with a volume group keeps replace here, while status 2 without
         // one clears it.
         if (status == 4 || (status == 2 && volumeGroup == null)
               || status == 3 || status == 7)
         {
            m_BitSet.clear(ITEM_REPLACE_DRIVE);
         }

         if (drives[i].getOffline())
         {
            m_BitSet.clear(ITEM_LOCATE_DRIVE);
            m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
            m_BitSet.clear(ITEM_REPLACE_DRIVE);
         }

         if (volumeGroup == null)
         {
            m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
            m_BitSet.clear(ITEM_REPLACE_DRIVE);
         }

         // Clear initialize unless the drive is offline, or has status 7 with one of the listed causes
         if (drives[i].getOffline()
               || (status == 7 && (cause == 9
                     || cause == 8 || cause == 16 || cause == 14)))
            ;// the menu item is not cleared.
         else
            m_BitSet.clear(ITEM_INITIALIZE_DRIVE);

         // Hot spares lose initialize even when the offline or status 7 exceptions above kept it.
         // For example, a drive with status 7 and cause 8 keeps initialize unless it is a hot
         // spare.
         if (drives[i].getHotSpare())
         {
            m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
         }

         // If any volume in the group has status 3 then disable replace drive
         if (volumeGroup != null)
         {
            VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
                  volumeGroup.getVolumeGroupRef());

            // A null volume list is treated like an empty group and leaves replace alone.
            if (volumes != null)
            {
               for (int j = 0; j < volumes.length; j++)
               {

                  if (volumes[j].getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
                  {
                     m_BitSet.clear(ITEM_REPLACE_DRIVE);
                     break;
                  }
               }
            }
         }

         // //////////////////////////////////////////////////////////////
         // Secure Erase and Unlock
         // //////////////////////////////////////////////////////////////
         if (!drives[i].getFdeEnabled() || drives[i].getVolumeGroupInfo() != null)
            m_BitSet.clear(ITEM_SECURE_ERASE);

         // Unlock is offered when any selected drive is locked and the array lists at least one
         // lock key still needed. The secure erase check above uses the drive's own volume group,
         // not one taken from a removed drive.
         if (drives[i].getFdeLocked())
         {
            if (m_Facade.getStorageArrayInfo().getLockKeyNeededList() != null
                  && m_Facade.getStorageArrayInfo().getLockKeyNeededList().length > 0)
            unlockDriveSupported = true;
         }

      } // end of drive for statement

      // Based upon unlock drive support
      m_BitSet.set(ITEM_UNLOCK_DRIVE, unlockDriveSupported);

      // setAll turned hot spare coverage back on, so a non-compliant array must clear it again
      // here.
      if (m_IsCompliant == false)
         m_BitSet.clear(ITEM_HOT_SPARE_COVERAGE);

      return m_BitSet;
   }

   // /////////////////////////////////////////////////////////////////////////////////
   // Enables default and support items. Init the bits so we don't
   // check the support items later on.
   // ////////////////////////////////////////////////////////////////////////////////
   private void enableAlwaysEnabledMenuItems()
   {
      // These bits, and hot spare coverage for a compliant array, stay set even with no drives
      // selected or with invalid drive data, since those paths return right after this call.
      m_BitSet.set(ITEM_DRIVE_CHANNELS);

      m_BitSet.set(ITEM_DOWNLOAD_DRIVE_FW);

      m_BitSet.set(ITEM_UNREADABLE_SECTORS);

      m_BitSet.set(ITEM_RUN_DIAGNOSTICS_ALL);

      if (m_IsCompliant == true)
         m_BitSet.set(ITEM_HOT_SPARE_COVERAGE);

   }

}
