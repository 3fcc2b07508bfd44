package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.symbol.RAIDLevel;

/**
 * Constants used by the Create Volume feature.
 */
public class CreateVolumeConstants
{
     
    // Maximum length of a user assigned label.
    
    public static final int MAX_USER_ASSIGNED_LABEL_LENGTH = 30;
    
    /**
     * Return the volume display string for the specified RAID level.
     */
    
    public static String getDisplayStringFor(RAIDLevel raidLevel)
    {
        switch(raidLevel.getValue())
        {
            case 0:
                return Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
                    
            case 1:
                return Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
                 
            case 3:
                return Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
                    
            case 5:
                return Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");

            case 6:
                return Resource.getString("RAID_LEVEL_6_DISPLAY_STRING");
                    
            default:
                return Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
        }
    }
                    
    // Display strings shown to the user for the supported volume usages.
    
    public static final String[] SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS = 
        new String[]{
            Resource.getString("VOL_USAGE_FILESYSTEM_DISPLAY_STRING"),
            Resource.getString("VOL_USAGE_DATABASE_DISPLAY_STRING"),
            Resource.getString("VOL_USAGE_MULTIMEDIA_DISPLAY_STRING")
        };
}
