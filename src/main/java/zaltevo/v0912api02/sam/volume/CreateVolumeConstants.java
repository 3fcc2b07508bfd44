/*
 * Holds fixed choices for volume creation: a label length limit, the RAID levels offered in order,
 * a preferred level built from the first of them, and usage display strings. It also maps a RAID
 * level's value to its display string.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.symbol.RAIDLevel;

/**
 *  Constants used by the CreateVolumeWizard class.
 */
public class CreateVolumeConstants
{
  public static final int MAX_USER_ASSIGNED_LABEL_LENGTH = 30;

  public static final RAIDLevel[] SUPPORTED_RAID_LEVELS =
  {
    new RAIDLevel(5),
    new RAIDLevel(3),
    new RAIDLevel(1),
    new RAIDLevel(0)
  };

  /**
   * Built from the first entry of the array, so reordering the array changes the preferred level;
   * with the order shown it is level 5.
   */
  public static final RAIDLevel PREFERRED_RAID_LEVEL = new RAIDLevel(SUPPORTED_RAID_LEVELS[0]);

  /**
   * These strings are looked up once, when the class initializes, not on each use.
   */
  public static final String[] SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS =
  {
    Resource.getString("VOL_USAGE_FILESYSTEM_DISPLAY_STRING"),
    Resource.getString("VOL_USAGE_DATABASE_DISPLAY_STRING"),
    Resource.getString("VOL_USAGE_MULTIMEDIA_DISPLAY_STRING")
  };

  public static String getDisplayStringFor(RAIDLevel l)
  {
    // Only values 5, 3, 1 and 0 have their own strings; for example, a level with value 6 falls to
    // the default case and gets the unknown-level string.
    switch (l.getValue())
    {
      case 5: return Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
      case 3: return Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
      case 1: return Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
      case 0: return Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
      default: return Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
    }
  }
}
