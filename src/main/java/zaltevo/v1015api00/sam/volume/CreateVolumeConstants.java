/*
 * Holds shared constants for volume creation screens: the label length limit, localized usage
 * strings and a RAID-level-to-display-string lookup.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.symbol.RAIDLevel;

public class CreateVolumeConstants
{
    public static final int MAX_USER_ASSIGNED_LABEL_LENGTH = 30;

    /**
     * Loaded once when the class initializes, in the order filesystem, database, multimedia.
     */
    public static final String[] SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS =
    {
        Resource.getString("VOL_USAGE_FILESYSTEM_DISPLAY_STRING"),
	Resource.getString("VOL_USAGE_DATABASE_DISPLAY_STRING"),
	Resource.getString("VOL_USAGE_MULTIMEDIA_DISPLAY_STRING")
    };

    /**
     * Only values 0, 1, 3, 5 and 6 get their own string; any other value, such as 2, gets the
     * unknown-level string.
     */
    public static String getDisplayStringFor(RAIDLevel raidLevel)
    {
        String retVal;
	switch (raidLevel.getValue())
	{
	    case 0:
	        retVal = Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
		break;
	    case 1:
	        retVal = Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
		break;
	    case 3:
	        retVal = Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
		break;
	    case 5:
	        retVal = Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
		break;
	   case 6:
	       retVal = Resource.getString("RAID_LEVEL_6_DISPLAY_STRING");
	       break;
	    default:
	        retVal = Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
		break;

        }
	return retVal;
    }
}
