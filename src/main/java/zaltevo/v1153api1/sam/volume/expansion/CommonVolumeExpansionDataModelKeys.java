package zaltevo.v1153api1.sam.volume.expansion;

/**
 * Specifies the keys used to reference information in a Map shared between wizard panels
 * for the Dynamic Capacity Expansion feature.
 */
interface CommonVolumeExpansionDataModelKeys
{
    /**
     * The currently selected snapshot repository. The value associated with this data model key should be of type
     * <code>VolumeInfo</code>.
     */
    public static final String SELECTED_SNAPSHOT_REPOSITORY = "Selected Snapshot Repository";
    
    /**
     * The amount of volume expansion requested, in bytes. The value associated with this data model key should be of
     * type <code>Long</code>.
     */
    public static final String EXPANSION_SIZE_IN_BYTES = "Expansion Size in Bytes";
    
    /**
     * The currently selected Volume Group. The value associated with this data model key should be of type
     * <code>VolumeGroupInfo</code>.
     */
    public static final String DCE_SELECTED_VOLUME_GROUP = "DCE_SELECTED_VOLUME_GROUP";
    
    /**
     * The <code>StorageArrayInfo</code> instance. The value associated with this data model key should be of type
     * <code>StorageArrayInfo</code>.
     */
    public static final String STORAGE_ARRAY_INFO = "STORAGE_ARRAY_INFO";
    
    public static final String STORAGE_ARRAY_FACADE = "STORAGE_ARRAY_FACADE";
    
    /**
     * The string representation of volume groups in the list. This string describes the volume group
     * in a user friendly way.
     */
    public static final String DCE_TREE_NODE_VOLUME_GROUP = "DCE_TREE_NODE_VOLUME_GROUP";
    
    /**
     * The Matching Drive List for the selected volume group.
     */
    public static final String DCE_SELECTED_DRIVE_CANDIDATES = "DCE_SELECTED_DRIVE_CANDIDATES";
    
    /**
     * The selected drives. The value associated with this data model key should be of type
     * <code>DriveInfo[]</code>.
     */
    public static final String DCE_SELECTED_DRIVES = "DCE_SELECTED_DRIVES";
    
    /**
     * The capacity the user added to the currently selected Volume Group. The value associated with this data model key should be of type
     * <code>Long</code>.
     */
    public static final String DCE_ADDED_CAPACITY = "DCE_ADDED_CAPACITY";
    
    /**
     * This constant will be set to true when the volume group list is empty. Otherwise, this key will be set to
     * false.
     */
    public static final String DCE_IS_VOLUME_GROUP_LIST_EMPTY = "DCE_IS_VOLUME_GROUP_LIST_EMPTY";
    
} // CommonVolumeExpansionDataModelKeys
