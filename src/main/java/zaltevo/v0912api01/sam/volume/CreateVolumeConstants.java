/*
 * Constants for volume creation: a label length limit, the supported RAID levels, a preferred
 * level, and localized display strings for RAID levels and volume usages, all taken from Resource.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.symbol.RAIDLevel;

/** Some constants associated with the Volume Creation Wizard. */
public class CreateVolumeConstants
{
  public static final int MAX_USER_ASSIGNED_LABEL_LENGTH = 30;
  public static final RAIDLevel[] SUPPORTED_RAID_LEVELS = {new RAIDLevel(5), new RAIDLevel(3), new RAIDLevel(1), new RAIDLevel(0)};
  /**
   * The preferred level is built from the first entry of SUPPORTED_RAID_LEVELS, which is level 5.
   * That array must be declared above this field, because static initializers run in text order.
   */
  public static final RAIDLevel PREFERRED_RAID_LEVEL = new RAIDLevel(SUPPORTED_RAID_LEVELS[0]);
  
  /**
   * Maps a level's integer value to a resource string. Values 0, 1, 3 and 5 each have their own
   * key, and any other value, such as -1, gets the unknown-level string.
   */
  public static String getDisplayStringFor(RAIDLevel raidLevel)
  {
    String s = null;
    switch(raidLevel.getValue())
    {
      case 0:
        s = Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
        break;
      case 1:
        s = Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
        break;
      case 3:
        s = Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
        break;
      case 5:
        s = Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
        break;
      default:
        s = Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
    }
    return s;
  }
  
  /**
   * The three strings are resolved once, when the class initializes, in the order file system,
   * database, multimedia.
   */
  public static final String[] SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS = {Resource.getString("VOL_USAGE_FILESYSTEM_DISPLAY_STRING"), Resource.getString("VOL_USAGE_DATABASE_DISPLAY_STRING"), Resource.getString("VOL_USAGE_MULTIMEDIA_DISPLAY_STRING")};
}
