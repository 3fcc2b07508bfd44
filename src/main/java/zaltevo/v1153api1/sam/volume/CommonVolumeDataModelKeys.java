/*
 * Holds the string keys used for entries in volume data models. Interface fields are implicitly
 * public static final, so they can be used as constants anywhere the interface is visible.
 */
package zaltevo.v1153api1.sam.volume;

public interface CommonVolumeDataModelKeys {
    String FREE_EXTENT_VOLUME_CANDIDATES = "Free Extent Volume Candidates";

    String MAP_NOW = "Map Now";
    /**
     * Lookups match the text "Client Info", not the constant's name.
     */
    String HOST_OR_CLUSTER_INFO = "Client Info";
    String CUSTOMIZE_PARAMETERS = "Customize Parameters";
    String SELECTED_CAPACITY = "Selected Capacity";
    String CREATE_IN_DIFFERENT_OR_NEW_VG = "Create Volume in New VG";
    String CREATE_IN_SAME_VG = "Create Volume Same VG";

    String VOLUME_CANDIDATE = "Volume Candidate";

    // Volume Naming
    String VOLUME_NAME = "Volume Name";
    String VOLUME_GROUP_NAME = "Volume Group Name";

    // Lun mapping
    String LUN = "LUN";

    // Drive Selection Parameters
    String PHYSICAL_DRIVE_TYPE = "Physical Drive Type";
    /**
     * These drive-selection keys are also plain strings, so equal text would name the same entry.
     */
    String DRIVE_MEDIA_TYPE = "Drive Media Type";
    String FILE_SYSTEM_USAGE = "File System Usage";
    String DATABASE_USAGE = "Database Usage";
    String MULTIMEDIA_USAGE = "Multimedia Usage";
    String AUTOMATIC_DRIVE_SELECTION = "Automatic Drive Selection";
    String MANUAL_DRIVE_SELECTION = "Manual Drive Selection";
    String EFFECTED_VOLUME_GROUP = "Effected Volume Group";
}
