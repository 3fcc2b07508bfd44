package zaltevo.v1015api00.sam.volume.expansion;

/**
 * <p>
 * This is an interface to pick up the DCE wizard states.
 * <p>
 */
interface CommonVolumeExpansionDataModelKeys
{
    /**
     * The chosen snapshot repository.
     */
    public static final String SELECTED_SNAPSHOT_REPOSITORY =
        "Selected Snapshot Repository";

    /**
     * The number of bytes to increase the repository by.
     */
    public static final String EXPANSION_SIZE_IN_BYTES =
        "Expansion Size in Bytes";

    public static final String DCE_SELECTED_VOLUME_GROUP = "DCE_SELECTED_VOLUME_GROUP";

    public static final String STORAGE_ARRAY_INFO = "STORAGE_ARRAY_INFO";

    // Keys used on wizard panels and data.
    public static final String DCE_TREE_NODE_VOLUME_GROUP = 
        "DCE_TREE_NODE_VOLUME_GROUP";
    public static final String DCE_SELECTED_DRIVE_CANDIDATES = 
        "DCE_SELECTED_DRIVE_CANDIDATES";
    public static final String DCE_SELECTED_DRIVES = 
        "DCE_SELECTED_DRIVES";
    public static final String DCE_ADDED_CAPACITY =
        "DCE_ADDED_CAPACITY";
    public static final String DCE_IS_VOLUME_GROUP_LIST_EMPTY =
        "DCE_IS_VOLUME_GROUP_LIST_EMPTY";  
}
