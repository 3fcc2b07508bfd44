/*
 * Holds volume creation constants and turns a RAID level into its localized display text. The
 * usage display strings are read from Resource once, when the class is first initialized.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.symbol.RAIDLevel;

public class CreateVolumeConstants
{
    /**
     * The maximum length of a user assigned label for a logical volume.
     */
    public static final int MAX_USER_ASSIGNED_LABEL_LENGTH = 30;
    
    /**
     * Array of Strings which are used in displays to label volume usage types.
     */
    public static final String[] SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS = 
        {Resource.getString("VOL_USAGE_FILESYSTEM_DISPLAY_STRING"),
         Resource.getString("VOL_USAGE_DATABASE_DISPLAY_STRING"),
         Resource.getString("VOL_USAGE_MULTIMEDIA_DISPLAY_STRING")}; 
        
    
    /**
     * Switches on the numeric RAID level; only 0, 1, 3, 5 and 6 have their own strings. Any other
     * value, such as 2 or 4, falls through to the unknown-level text, and a null raidLevel throws
     * NullPointerException.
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
        }
        
        return Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
    }
}
