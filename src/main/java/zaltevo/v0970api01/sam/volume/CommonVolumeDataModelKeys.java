package zaltevo.v0970api01.sam.volume;

/**
 * Common keys shared between data models in volume related activities.
 */
public interface CommonVolumeDataModelKeys
{
    // property keys
    /**
     * list VolumeCandidateData free extent volume candidates
     */
    public static final String FREE_EXTENT_VOLUME_CANDIDATES = "Free Extent Volume Candidates";

    /**
     * Boolean; if the user selected to map the LUN now
     */
    public static final String MAP_NOW = "Map Now";
    /**
     * The host or cluster info
     */
    public static final String HOST_OR_CLUSTER_INFO = "Client Info";

    /**
     * VolumeCandidateData, the result volume candidate
     */
    public static final String VOLUME_CANDIDATE = "Volume Candidate";

    /**
     * String the volume name
     */
    public static final String VOLUME_NAME = "Volume Name";

    /**
     * Integer the lun
     */
    public static final String LUN = "LUN";

    /**
     * Integer the PHYSICAL_DRIVE_TYPE
     */
    public static final String PHYSICAL_DRIVE_TYPE = "Physical Drive Type";

    /**
     * the selected volume candidate parameters
     */
    public static final String CUSTOMIZE_PARAMETERS = "Customize Parameters";

    public static final String FILE_SYSTEM_USAGE = "File System Usage";
    public static final String DATABASE_USAGE = "Database Usage";
    public static final String MULTIMEDIA_USAGE = "Multimedia Usage";

    public static final String AUTOMATIC_DRIVE_SELECTION = "Automatic Drive Selection";
    public static final String MANUAL_DRIVE_SELECTION = "Manual Drive Selection";
}
