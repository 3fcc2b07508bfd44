package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.AbstractVolRef;
import zaltevo.v1015api00.symbol.LUNMapping;

/**
 * Wraps the LunMapping SYMbol.
 */
public class LunMappingInfo extends LUNMapping implements ManagementObjectVersion {
    /**
     * Constants for the four different mapping types.
     */
    public static final int MAPPING_TYPE_GHOST_VOLUME = 0;
    public static final int MAPPING_TYPE_VOLUME = 1;
    public static final int MAPPING_TYPE_ACCESS_VOLUME = 2;
    public static final int MAPPING_TYPE_SNAPSHOT = 3;

    /**
     * My jal reference.
     */
    private ManagementObjectReference m_Ref;

    /**
     * The jal reference of my LegacyVolume.
     */
    private ManagementObjectReference m_VolumeRef;

    /**
     * My volumes's type/id.
     */
    private VolumeInfo m_Volume;
    private AccessVolumeInfo m_AccessVolume;
    private SnapshotVolumeInfo m_Snapshot;
    private GhostVolumeInfo m_Ghost;

    /**
     * The jal reference of my client.
     */
    private ManagementObjectReference m_ClientRef;

    /**
     * My client.
     */
    private TopologyElement m_Client;
    /**
     * My mapping type (normal volume, snapshot, remote mirror or access volume).
     */
    private int m_MappingType = MAPPING_TYPE_VOLUME;

    /**
     * Volume type.
     */
    private VolumeType m_VolumeType;

    /**
     * This object holds a role bitmap which indicates which roles this volume plays.
     */
    private VolumeRole m_VolumeRole;

    /**
     * Returns all default mappings for a StorageArray
     * @param storageArrayInfo The StorageArray to get default mappings for
     * @return The default mappings in the StorageArray
     */
    public static LunMappingInfo[] getDefaultMappings(StorageArrayInfo storageArrayInfo) {
        LunMappingInfo[] lunMappingInfos = storageArrayInfo.getLunMappingInfos();
        int numDefaultMappings = 0;

        // Figure out how many default mappings there are
        for (int j = 0; j < lunMappingInfos.length; ++j) {
            if (lunMappingInfos[j].getTopologyElement() == null) {
                ++numDefaultMappings;
            }
        }

        LunMappingInfo[] defaultMappings = new LunMappingInfo[numDefaultMappings];
        int i = 0;
        // Put mapping infos with no client (default mappings) into defaultMappings
        for (int j = 0; j < lunMappingInfos.length; ++j) {
            if (lunMappingInfos[j].getTopologyElement() == null) {
                defaultMappings[i++] = lunMappingInfos[j];
            }
        }

        return defaultMappings;
    }

    /**
     * Checks if a volume (given by an AbstractVolRef) is mapped to the default group in a StorageArray
     * @param storageArrayInfo The StorageArray where the mapping could be
     * @param volumeRef The AbstractVolRef of the volume to check for a default mapping
     * @return True if the volume is mapped to the default group, false otherwise.
     */
    public static boolean hasDefaultGroupVolumeMapping(StorageArrayInfo storageArrayInfo, AbstractVolRef volumeRef) {
        boolean hasVolumeMapping = false;
        LunMappingInfo[] defaultLunMappingInfos = getDefaultMappings(storageArrayInfo);

        for (int j = 0; j < defaultLunMappingInfos.length && !hasVolumeMapping; ++j) {
            switch (defaultLunMappingInfos[j].getMappingType()) {
                case LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME:
                    hasVolumeMapping = defaultLunMappingInfos[j].getGhostVolumeInfo().getReference().equals(volumeRef);
                    break;
                case LunMappingInfo.MAPPING_TYPE_VOLUME:
                    hasVolumeMapping = defaultLunMappingInfos[j].getVolumeInfo().getReference().equals(volumeRef);
                    break;
                case LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME:
                    hasVolumeMapping = defaultLunMappingInfos[j].getAccessVolumeInfo().getReference().equals(volumeRef);
                    break;
                case LunMappingInfo.MAPPING_TYPE_SNAPSHOT:
                    hasVolumeMapping = defaultLunMappingInfos[j].getSnapshotVolumeInfo().getReference().equals(volumeRef);
                    break;
                default:
                    if (Trace.isTracing(79)) {
                        String traceStr = "LunMappingInfo.hasDefaultGroupVolumeMapping does not recognize mapping type "
                                 + defaultLunMappingInfos[j].getMappingType();
                        Trace.println(79, traceStr);
                    }
                    break;
            }
        }

        return hasVolumeMapping;
    }

    /**
     * Checks if the default group of a StorageArray has a UTM (access volume) mapping.
     * @param storageArrayInfo The StorageArray to check for a UTM mapping
     * @return True if the StorageArray has a UTM mapping, false otherwise.
     */
    public static boolean hasDefaultGroupUTMMapping(StorageArrayInfo storageArrayInfo) {
        boolean defaultGroupUTMMappingExists = false;

        LunMappingInfo[] defaultLunMappingInfos = getDefaultMappings(storageArrayInfo);
        for (int i = 0; i < defaultLunMappingInfos.length; ++i) {
            if (defaultLunMappingInfos[i].getMappingType() == MAPPING_TYPE_ACCESS_VOLUME) {
                defaultGroupUTMMappingExists = true;
                break;
            }
        }

        return defaultGroupUTMMappingExists;
    }

    public LunMappingInfo(LUNMapping lunMapping) {
        super(lunMapping);

        m_Ref = new ManagementObjectReference(lunMapping.getLunMappingRef().getRefToken());
        m_VolumeRef = new ManagementObjectReference(lunMapping.getVolumeRef().getRefToken());
        m_ClientRef = new ManagementObjectReference(lunMapping.getMapRef().getRefToken());
        m_Volume = null;
        m_AccessVolume = null;
    }

    /**
     * Get the reference.
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * Get my topology element.
     */
    public TopologyElement getTopologyElement() {
        return m_Client;
    }

    /**
     * Get my volume
     */
    public VolumeInfo getVolumeInfo() {
        return m_Volume;
    }

    /**
     * Get my access volume.
     * If I have no access volume, this function will return null.
     */
    public AccessVolumeInfo getAccessVolumeInfo() {
        return m_AccessVolume;
    }

    public SnapshotVolumeInfo getSnapshotVolumeInfo() {
        return m_Snapshot;
    }

    public GhostVolumeInfo getGhostVolumeInfo() {
        return m_Ghost;
    }

    public VolumeType getVolumeType() {
        return m_VolumeType;
    }

    /**
     * Get my volume role.
     */
    public VolumeRole getVolumeRole() {
        return m_VolumeRole;
    }

    /**
     * Returns an int that describes the mapping's type.
     */
    public int getMappingType() {
        return m_MappingType;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Called first time an object is requested from this array.
     * After this method is called, all the contained object
     * references will be swizzled to their corresponding objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph) {
        // Create our changeable info
        if (null == m_VolumeType) {
            m_VolumeType = new VolumeType();
            m_VolumeRole = new VolumeRole();
            m_VolumeRole.addRole(11);
        }

        // check if we need to swizzle refs on volume
        if (null == m_Volume &&
            null == m_AccessVolume &&
            null == m_Snapshot &&
            null == m_Ghost
        ) {
            // Swizzle my volume reference.  This object might be a volume or an access volume or a snapshot or a ghost.
            ManagementObjectVersion vo = objectGraph.resolveReference(m_VolumeRef);
            try {
                if (JALUtil.isVolumeInfo(vo)) {
                    m_Volume = (VolumeInfo) vo;
                    // Count this mapping on the volume.
                    m_Volume.incrementMappings();
                    m_MappingType = MAPPING_TYPE_VOLUME;
                    // Since I am a volume, swizzle that reference.
                    m_Volume.swizzleReferences(objectGraph);
                } else if (((VolumeInterface) vo).getVolumeType() == 2) {
                    m_AccessVolume = (AccessVolumeInfo) vo;
                    m_MappingType = MAPPING_TYPE_ACCESS_VOLUME;
                    // Since I am a volume, swizzle that reference.
                    m_AccessVolume.swizzleReferences(objectGraph);
                } else if (((VolumeInterface) vo).getVolumeType() == 1) {
                    m_Snapshot = (SnapshotVolumeInfo) vo;
                    // Count this mapping on the snapshot.
                    m_Snapshot.incrementMappings();
                    m_MappingType = MAPPING_TYPE_SNAPSHOT;
                    // Since I am a snapshot, swizzle that reference.
                    m_Snapshot.swizzleReferences(objectGraph);
                } else if (JALUtil.isGhostVolumeInfo(vo)) {
                    // Since I am a remote mirror ghost, swizzle that reference.
                    m_Ghost = (GhostVolumeInfo) vo;
                    m_MappingType = MAPPING_TYPE_GHOST_VOLUME;
                    m_Ghost.swizzleReferences(objectGraph);

                    m_VolumeRole.addRole(7);
                }

                // Set the volume type.
                m_VolumeType.setType(((VolumeInterface) vo).getVolumeType());
            } catch (Exception anException) {
                // Should never get here.
                if (Trace.isTracing(79)) {
                    String traceStr =
                        "**** LunMappingInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad volumeRef " + Trace.bytesToString(m_VolumeRef.getRawRef());
                    Trace.println(79, traceStr);
                }
            }
        }

        if (m_ClientRef.isNull()) {
            // Default mapping.
            return;
        }

        if (null == m_Client) {
            // Swizzle the client.  This object might be a host, host group or host partition.
            m_Client = (TopologyElement) objectGraph.resolveReference(m_ClientRef);
            if (m_Client != null) {
                ((ManagementObjectVersion)m_Client).swizzleReferences(objectGraph);
            } else {
                // Should never get here.
                if (Trace.isTracing(79)) {
                    String traceStr =
                        "**** LunMappingInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad clientRef " + Trace.bytesToString(m_ClientRef.getRawRef());
                    Trace.println(79, traceStr);
                }
            }
        }
    }
}
