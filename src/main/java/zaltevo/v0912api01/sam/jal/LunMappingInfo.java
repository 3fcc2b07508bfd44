package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.LUNMapping;

/**
 * LunMappingInfo represents a LUN mapping for a volume, access volume,
 * snapshot or ghost volume.
 * Use LunMappingInfo.getTopologyElement() to get the host or group
 * this is mapped to.
 * Use LunMappingInfo.getVolumeInfo() to get this volume.
 * A mapping can be private (host) or shared (group)
 * If the mapping is shared, this is the default LUN mapping for all
 * host members of the group.
 * 
 */
public class LunMappingInfo extends LUNMapping implements ManagementObjectVersion {

	public static final int MAPPING_TYPE_GHOST_VOLUME = 0;
	public static final int MAPPING_TYPE_VOLUME = 1;
	public static final int MAPPING_TYPE_ACCESS_VOLUME = 2;
	public static final int MAPPING_TYPE_SNAPSHOT = 3;

	/**
	 * getDefaultMappings returns the default group mappings
	 * 
	 * @param storageArrayInfo object
	 * 
	 * @return LunMappingInfo[] an array of group LUN mappings
	 */
	public static LunMappingInfo[] getDefaultMappings(StorageArrayInfo storageArrayInfo) {
		LunMappingInfo[] allMappings = storageArrayInfo.getLunMappingInfos();
		int groupLunMappingCount = 0;
		for (int i = 0; i<allMappings.length; i++) {
			if (allMappings[i].getTopologyElement() == null) {
				groupLunMappingCount++;
			}
		}
		LunMappingInfo[] groupLunMappings = new LunMappingInfo[groupLunMappingCount];
		int index = 0;
		for (int i = 0; i<allMappings.length; i++) {
			if (allMappings[i].getTopologyElement() == null) {
				groupLunMappings[index] = allMappings[i];
				index++;
			}
		}
		return groupLunMappings;
	}

	/**
	 * hasDefaultGroupVolumeMapping returns if a volume is mapped to the default group
     * this operates on accessVolumeInfo also
	 * 
	 * @param storageArrayInfo object
     * @param volumeToSearchFor 
	 * 
	 * @return boolean true if the volume is mapped to the default group
	 */
	public static boolean hasDefaultGroupVolumeMapping(StorageArrayInfo storageArrayInfo, AbstractVolRef volumeToSearchFor) {
		boolean groupHasVolumeMapping = false;
		LunMappingInfo[] defaultMappings = getDefaultMappings(storageArrayInfo);
		for (int i = 0; i < defaultMappings.length && !groupHasVolumeMapping; i++) {
            switch ( defaultMappings[i].getMappingType() ) {
            case LunMappingInfo.MAPPING_TYPE_VOLUME:
            	groupHasVolumeMapping = defaultMappings[i].getVolumeInfo().getReference().equals(volumeToSearchFor);
            	break;
            case LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME:
            	groupHasVolumeMapping = defaultMappings[i].getAccessVolumeInfo().getReference().equals(volumeToSearchFor);
                break;
            case LunMappingInfo.MAPPING_TYPE_SNAPSHOT:
            	groupHasVolumeMapping = defaultMappings[i].getSnapshotVolumeInfo().getReference().equals(volumeToSearchFor);
                break;
            case LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME:
            	groupHasVolumeMapping = defaultMappings[i].getGhostVolumeInfo().getReference().equals(volumeToSearchFor);
            	break;
            default:
            	if (Trace.isTracing(79)) {
            		Trace.println(79,"LunMappingInfo.hasDefaultGroupVolumeMapping does not recognize mapping type " + defaultMappings[i].getMappingType());
            	}
            	break;
            }            
		}
		
		return groupHasVolumeMapping;
	}

	/**
	 * hasDefaultGroupUTMMapping returns if the default group for the storage array
	 * has a UTM mapping
	 * 
	 * @param storageArrayInfo object
	 * 
	 * @return boolean true if the default group has a UTM mapping
	 */
	public static boolean hasDefaultGroupUTMMapping(StorageArrayInfo storageArrayInfo) {
		boolean groupHasUTMMapping = false;
		LunMappingInfo[] defaultMappings = getDefaultMappings(storageArrayInfo);
		for (int i = 0; i<defaultMappings.length; i++) {
			if (defaultMappings[i].getMappingType() == LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME) {
				groupHasUTMMapping = true;
				break;
			}
		}
		return groupHasUTMMapping;
	}
	
	public LunMappingInfo( LUNMapping aLUNMapping) {
		super( aLUNMapping);
		m_Ref = new ManagementObjectReference(aLUNMapping.getLunMappingRef().getRefToken());
		m_VolumeRef = new ManagementObjectReference(aLUNMapping.getVolumeRef().getRefToken());
		m_ClientRef = new ManagementObjectReference(aLUNMapping.getMapRef().getRefToken());
		m_Volume = null;
		m_AccessVolume = null;
	}

    /**
     * returns the ManagementObjectReference
     * the ManagementObjectReference
     * 
     * @return ManagementObjectReference ofthe LunMappingInfo
     */
	public ManagementObjectReference getReference() {
		return m_Ref;
	}
    
    /**
     * returns if this is root
     * 
     * @return boolean always is false for LunMappingInfo because they are not root objects
     */
    public boolean isRoot() {
        return false;
    }
    
	/**
	 * getTopologyElement returns the group or host this mapping applies to
	 * 
	 * @return TopologyElement object
	 */
	public TopologyElement getTopologyElement() {
		return m_Client;
	}

	/**
	 * getVolumeInfo returns this mapping's volume.  will be null if this mapping
     * does not map a VolumeInfo.  use getAccessVolumeInfo() to determine if this is
     * an access volume
	 * 
	 * @return VolumeInfo object
	 */
	public VolumeInfo getVolumeInfo() {
		return m_Volume;
	}

	/**
	 * getAccessVolumeInfo returns this mapping's access volume.  will be null if this mapping
     * does not map an AccessVolumeInfo
	 * 
	 * @return AccessVolumeInfo object
	 */
	public AccessVolumeInfo getAccessVolumeInfo() {
		return m_AccessVolume;
	}
	
	/**
	 * getSnapshotVolumeInfo returns this mapping's SnapshotVolumeInfo.  will be null if this mapping
     * does not map a SnapshotVolumeInfo
	 * 
	 * @return SnapshotVolumeInfo object
	 */
	public SnapshotVolumeInfo getSnapshotVolumeInfo() {
		return m_Snapshot;
	}

	public GhostVolumeInfo getGhostVolumeInfo() {
		return m_Ghost;
	}
	
	public int getMappingType() {
		return m_MappingType;
	}

	public void swizzleReferences( ObjectGraph objectGraph) {
		// resolve the volume only if not already swizzled
		if (m_Volume == null && m_AccessVolume == null && m_Snapshot == null && m_Ghost == null) {
		ManagementObjectVersion volume = objectGraph.resolveReference( m_VolumeRef);
		if (volume instanceof VolumeInfo) {
			m_Volume = (VolumeInfo)volume;
            m_Volume.incrementMappings();
            m_MappingType = MAPPING_TYPE_VOLUME;
            m_Volume.swizzleReferences(objectGraph);
		} else if (volume instanceof AccessVolumeInfo) {
		    m_AccessVolume = (AccessVolumeInfo)volume;
            m_MappingType = MAPPING_TYPE_ACCESS_VOLUME;
            m_AccessVolume.swizzleReferences(objectGraph);
                }
        else if (volume instanceof SnapshotVolumeInfo) {
		    m_Snapshot = (SnapshotVolumeInfo)volume;
            m_Snapshot.incrementMappings();
            m_MappingType = MAPPING_TYPE_SNAPSHOT;
			m_Snapshot.swizzleReferences(objectGraph);
		} 
        else if (volume instanceof GhostVolumeInfo) {
        
            m_Ghost = (GhostVolumeInfo) volume;
            m_MappingType = MAPPING_TYPE_GHOST_VOLUME;
            m_Ghost.swizzleReferences(objectGraph);
        }
		else {
		    if (Trace.isTracing(79)) {
                Trace.println(79, "**** LunMappingInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                                              + " contains bad volumeRef "
                                              + Trace.bytesToString(m_VolumeRef.getRawRef()));
            }
        }
		}
        if ( m_ClientRef.isNull() )
            return; // has no client, must be default
        if ( null == m_Client ) 
        {
            m_Client = (TopologyElement)objectGraph.resolveReference( m_ClientRef);
            if ( m_Client != null )
                ((ManagementObjectVersion)m_Client).swizzleReferences(objectGraph);
            else if (Trace.isTracing(79))
                Trace.println(79, "**** LunMappingInfo: ref "+ Trace.bytesToString(m_Ref.getRawRef())
                    + " contains bad clientRef "+ Trace.bytesToString(m_ClientRef.getRawRef()));
        }
    }

    //
    // Private members
    //

    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_VolumeRef;
    private VolumeInfo m_Volume;
	private AccessVolumeInfo m_AccessVolume;
	private SnapshotVolumeInfo m_Snapshot;
	private GhostVolumeInfo m_Ghost;
    private ManagementObjectReference m_ClientRef;
    private TopologyElement m_Client;
    private int m_MappingType = MAPPING_TYPE_VOLUME;
    
}
