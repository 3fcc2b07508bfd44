/*
 * Defines the string keys under which wizard steps store and read values in a shared data map. The
 * strings themselves are the map keys, so changing one changes which entry is found; several
 * strings do not match their constant names word for word.
 */
package zaltevo.v1030api12.sam.volume;

/**
 * Commonly used data model keys.
 */
public interface CommonVolumeDataModelKeys
{
    public static final String FREE_EXTENT_VOLUME_CANDIDATES = 
        "Free Extent Volume Candidates";
    
    /**
     * Read as a Boolean by the snapshot summary panel; a missing entry counts as false there.
     */
    public static final String MAP_NOW =
        "Map Now";
    
    /**
     * Holds either a HostInfo or a ClusterInfo; the summary panel treats any value that is not a
     * HostInfo as a ClusterInfo.
     */
    public static final String HOST_OR_CLUSTER_INFO =
        "Client Info";
    
    public static final String VOLUME_CANDIDATE =
        "Volume Candidate";
    
    public static final String VOLUME_NAME =
        "Volume Name";

    public static final String VOLUME_GROUP_NAME =
        "Volume Group Name";
    
    public static final String LUN = "LUN";
    
    public static final String PHYSICAL_DRIVE_TYPE =
        "Physical Drive Type";
    
    public static final String CUSTOMIZE_PARAMETERS =
        "Customize Parameters";
    
    public static final String FILE_SYSTEM_USAGE =
        "File System Usage";
    
    public static final String DATABASE_USAGE =
        "Database Usage";
    
    public static final String MULTIMEDIA_USAGE =
        "Multimedia Usage";
    
    public static final String AUTOMATIC_DRIVE_SELECTION =
        "Automatic Drive Selection";
    
    public static final String MANUAL_DRIVE_SELECTION =
        "Manual Drive Selection";
    
    public static final String CREATE_IN_SAME_VG =
        "Create Volume Same VG";
    
    public static final String CREATE_IN_DIFFERENT_OR_NEW_VG =
        "Create Volume in New VG";
    
    public static final String EFFECTED_VOLUME_GROUP =
        "Effected Volume Group";
    
    public static final String SELECTED_CAPACITY =
        "Selected Capacity";

}
