/*
 * Works out which drive menu actions are enabled for an array of selected drives, as bits in the
 * inherited m_BitSet indexed by the constants below. A valid selection starts with every bit set,
 * and each drive then clears the actions its state rules out, so an action stays enabled only if
 * no drive in the selection forbids it. An empty array, a non-array argument, or any null or
 * invalid drive gives only the five items that enableAlwaysEnabledMenuItems sets. The facade is
 * used only to look up the volumes in a drive's volume group.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.symbol.VolumeGroup;

import java.util.BitSet;

public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{

  public static final int MENU_LOCATE = 0;
  public static final int ITEM_LOCATE_DRIVE = 1;
  public static final int ITEM_LOCATE_DRIVE_TRAY = 2;
  public static final int ITEM_HOT_SPARE_COVERAGE = 3;
  public static final int ITEM_DRIVE_PROPERTIES = 4;
  public static final int ITEM_FAIL_DRIVE = 5;
  public static final int ITEM_REVIVE_DRIVE = 6;
  public static final int ITEM_RECONSTRUCT_DRIVE = 7;
  public static final int ITEM_INITIALIZE_DRIVE = 8;
  public static final int ITEM_DOWNLOAD_DRIVE_FW = 9;
  public static final int ITEM_DRIVE_CHANNELS = 10;
  public static final int ITEM_RUN_DIAGNOSTICS = 11;
  public static final int ITEM_UNREADABLE_SECTORS = 12;
  
  private StorageArrayFacade m_Facade;
  
  public DriveEnableDisableLogic(StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

  
  /**
   * Returns a BitSet object specifying which of the menu options related to Drives 
   * should be enabled for the given selection.
   */
  public BitSet getBitSet(Object selectedDrives)
  {
    if (selectedDrives instanceof DriveInfo[])
    {
      DriveInfo[] selectedDriveArray = (DriveInfo[]) selectedDrives;
      if (selectedDriveArray.length == 0)
      {
        clear();
        enableAlwaysEnabledMenuItems();
        return m_BitSet;
      }
      // Begins from all bits set; every check below only clears bits. MENU_LOCATE and
      // ITEM_LOCATE_DRIVE_TRAY are never cleared here, so they stay as setAll() leaves them.
      setAll();
      //Cannot fail more than one drive at a time, so lets clear both of these anyway.
      if (selectedDriveArray.length > 1)
      {
        m_BitSet.clear(ITEM_DRIVE_PROPERTIES);
        m_BitSet.clear(ITEM_FAIL_DRIVE);
      }
      for (int i = 0; i < selectedDriveArray.length; i++)
      {
        // The null test comes first so that the next two calls are never made on a null element. A
        // bad drive anywhere in the array discards the bits already cleared for the earlier
        // drives.
        if (null == selectedDriveArray[i] || selectedDriveArray[i].getInvalidDriveData()
            || selectedDriveArray[i].getStatus().getValue() == 6)
        {
          clear();
          enableAlwaysEnabledMenuItems();
          return m_BitSet;
        }
        //Can't initialize a hotspare.
        if (selectedDriveArray[i].getHotSpare())
        {
          m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
        }
        // For example, with two drives whose status values are 1 and 2, the first clears
        // reconstruct and revive, and fail was already cleared because more than one drive is
        // selected.
        if (1 == selectedDriveArray[i].getStatus().getValue())
        {
          m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
          m_BitSet.clear(ITEM_REVIVE_DRIVE);
        }
        else if (2 == selectedDriveArray[i].getStatus().getValue()
            || 4 == selectedDriveArray[i].getStatus().getValue())
        {
          m_BitSet.clear(ITEM_FAIL_DRIVE);
        }
        if (selectedDriveArray[i].getOffline())
        {
          m_BitSet.clear(ITEM_LOCATE_DRIVE);
          m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
        }
        if (selectedDriveArray[i].getAvailable())
        {
          m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
        }
        // ITEM_INITIALIZE_DRIVE survives only if every drive is offline, has a status value other
        // than 3 and is not a hot spare.
        if (!selectedDriveArray[i].getOffline() || selectedDriveArray[i].getStatus().getValue()
            == 3)
        {
          m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
        }
        //If any of the volumes in the volume group has status 3
        //we don't allow reconstruction on the drive.
        VolumeGroup volGroupInfo = selectedDriveArray[i].getVolumeGroupInfo();
        if (null != volGroupInfo)
        {
          VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
              volGroupInfo.getVolumeGroupRef());
          if (null != volumeInfos)
          {
            for (int index = 0; index < volumeInfos.length; index++)
            {
              // A single matching volume is enough to clear the bit, so the loop stops at the
              // first one.
              if (volumeInfos[index].getStatus().getValue() == 3)
              {
                m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                break;
              }
            }
          }
        }
        else
        {
          //If drive does not belong to a volume group, then it cannot be reconstructed.
          m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
        }
      }
    }
    else
    {
      clear();
      enableAlwaysEnabledMenuItems();
      return m_BitSet;
    }
    return m_BitSet;
  }
  
  /**
   * Sets only the five selection-independent items, after callers have cleared the rest; every
   * early return in getBitSet goes through here.
   */
  private void enableAlwaysEnabledMenuItems()
  {
    m_BitSet.set(ITEM_HOT_SPARE_COVERAGE);
    m_BitSet.set(ITEM_DRIVE_CHANNELS);
    m_BitSet.set(ITEM_DOWNLOAD_DRIVE_FW);
    m_BitSet.set(ITEM_UNREADABLE_SECTORS);
    m_BitSet.set(ITEM_RUN_DIAGNOSTICS);
  }
}
