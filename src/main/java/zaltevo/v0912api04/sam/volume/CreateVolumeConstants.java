package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.symbol.RAIDLevel;

/**
 * This defines constants for the CreateVolumeWizard that factor the size of
 * that code or otherwise support legibility of the code.
 */
public class CreateVolumeConstants
{
    /** Maximum label length supported.
     */
    public static final int MAX_USER_ASSIGNED_LABEL_LENGTH = 30;

    /** The RAID Levels that are supported by the 'Create Volume' wizard.
     */
    public static final RAIDLevel[] SUPPORTED_RAID_LEVELS = new RAIDLevel[]
        {
            new RAIDLevel(5),
            new RAIDLevel(3),
            new RAIDLevel(1),
            new RAIDLevel(0)
        };

    /** The preferred RAID Level.
     */
    public static final RAIDLevel PREFERRED_RAID_LEVEL
        = new RAIDLevel(SUPPORTED_RAID_LEVELS[0]);



    /** A lookup function that
     * returns the appropriate display string for a provided RAID Level.
     */
    public static String getDisplayStringFor(RAIDLevel raidLevel)
    {
        switch(raidLevel.getValue())
        {
        default: // unknown RAID Level
            return Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
        case 0:
            return Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
        case 1:
            return Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
        case 3:
            return Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
        case 5:
            return Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
        }
    }

    /** The volume usage display strings.
     */
    public static final String[] SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS
        = new String[] {
                        // 0
                        Resource.getString("VOL_USAGE_FILESYSTEM_DISPLAY_STRING"),
                        // 1
                        Resource.getString("VOL_USAGE_DATABASE_DISPLAY_STRING"),
                        // 2
                        Resource.getString("VOL_USAGE_MULTIMEDIA_DISPLAY_STRING")
        };

}
