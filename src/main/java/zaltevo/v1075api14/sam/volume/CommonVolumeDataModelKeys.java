/*
 * String keys naming values in the volume creation data model, such as the chosen candidate,
 * volume name, LUN, drive selection style and usage profile. Each constant has distinct text, so
 * no two keys collide.
 */
package zaltevo.v1075api14.sam.volume;

/**
 * Common Volume Creation Operation Model Keys  
 *        
 */
public interface CommonVolumeDataModelKeys
{
    /**
     * Free Extent Capacity locations found on the array
     */
    String FREE_EXTENT_VOLUME_CANDIDATES = "Free Extent Volume Candidates";
    /**
     * As interface fields these are implicitly public static final, so an implementing class can
     * use them unqualified.
     */
    String MAP_NOW = "Map Now";
    String HOST_OR_CLUSTER_INFO = "Client Info";
    String VOLUME_CANDIDATE = "Volume Candidate";
    String VOLUME_NAME = "Volume Name";
    String VOLUME_GROUP_NAME = "Volume Group Name";
    String LUN = "LUN";
    String PHYSICAL_DRIVE_TYPE = "Physical Drive Type";
    String DRIVE_MEDIA_TYPE = "Drive Media Type";
    String CUSTOMIZE_PARAMETERS = "Customize Parameters";
    String FILE_SYSTEM_USAGE = "File System Usage";
    String DATABASE_USAGE = "Database Usage";
    String MULTIMEDIA_USAGE = "Multimedia Usage";
    String AUTOMATIC_DRIVE_SELECTION = "Automatic Drive Selection";
    String MANUAL_DRIVE_SELECTION = "Manual Drive Selection";
    String CREATE_IN_SAME_VG = "Create Volume Same VG";
    String CREATE_IN_DIFFERENT_OR_NEW_VG = "Create Volume in New VG";
    String EFFECTED_VOLUME_GROUP = "Effected Volume Group";
    String SELECTED_CAPACITY = "Selected Capacity";
                        
}
