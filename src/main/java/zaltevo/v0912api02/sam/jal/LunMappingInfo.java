/*
 * Wraps a LUNMapping as a graph node linking a mapping to its target volume and its client
 * topology element. The constructor keeps the mapping, volume and client tokens. swizzleReferences
 * resolves them through an ObjectGraph, records which of four volume kinds the target is, and then
 * resolves that target and the client in turn. The static helpers treat a mapping whose client is
 * null as a default mapping, so their results depend on the mappings having been swizzled.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.LUNMapping;

public class LunMappingInfo extends LUNMapping implements ManagementObjectVersion
{
    /**
     * Mapping type codes, set by swizzleReferences from the resolved target's class and switched
     * on by hasDefaultGroupVolumeMapping.
     */
    public static final int MAPPING_TYPE_GHOST_VOLUME     = 0;
    public static final int MAPPING_TYPE_VOLUME           = 1;
    public static final int MAPPING_TYPE_ACCESS_VOLUME    = 2;
    public static final int MAPPING_TYPE_SNAPSHOT         = 3;

    private ManagementObjectReference m_Ref;                    // The reference to this object.
    private ManagementObjectReference m_VolumeRef;              // A reference to the volume object.
    private VolumeInfo                m_Volume;                 // The resolved volume object.
    private AccessVolumeInfo          m_AccessVolume;           // The resolved access volume object.
    private SnapshotVolumeInfo        m_Snapshot;               // The resolved snapshot volume object.
    private GhostVolumeInfo           m_Ghost;                  // The resolved ghost volume object.
    private ManagementObjectReference m_ClientRef;              // A reference to the client object.
    private TopologyElement           m_Client;                 // The resolved client object.
    /**
     * Stays at volume until swizzleReferences resolves the target, and also remains volume if that
     * resolution fails.
     */
    private int                       m_MappingType = MAPPING_TYPE_VOLUME; // The type indicator of this mapping.

    public static LunMappingInfo[] getDefaultMappings(StorageArrayInfo arrayInfo)
    {
        // Two passes: the first counts, and the second fills an exactly sized array in the
        // original order.
        LunMappingInfo[] allMappings = arrayInfo.getLunMappingInfos();

        // count the number of default mappings
        int numDefault = 0;
        for (int i=0;i<allMappings.length;i++)
		{
            // A null client means either an all-zero client reference or a mapping whose client
            // has not been resolved.
            if (allMappings[i].getTopologyElement() == null)
                numDefault++;
		}

        // collect the default mappings
        LunMappingInfo[] defaultMappings  = new LunMappingInfo[numDefault];
        int currDefaultMapping = 0;
        for (int i=0;i<allMappings.length;i++)
		{
            if (allMappings[i].getTopologyElement() == null)
            {
                defaultMappings[currDefaultMapping] = allMappings[i];
                currDefaultMapping++;
            }
		}

        return defaultMappings;
    }

    public static boolean hasDefaultGroupVolumeMapping( StorageArrayInfo arrayInfo, AbstractVolRef volRef )
    {
        boolean hasDefault = false;

        // Only default mappings are searched, so a volume mapped only to a specific client gives
        // false.
        LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(arrayInfo);

        // The loop stops at the first match; without that, a later mapping would overwrite
        // hasDefault with false.
        for( int i=0; i < mappings.length && !hasDefault ; i++ )
        {
            switch (mappings[i].getMappingType())
            {
                case LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME:
                    hasDefault = mappings[i].getGhostVolumeInfo().getReference().equals( volRef );
                    break;
                case LunMappingInfo.MAPPING_TYPE_VOLUME:
                    hasDefault = mappings[i].getVolumeInfo().getReference().equals( volRef );
                    break;
                case LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME:
                    hasDefault = mappings[i].getAccessVolumeInfo().getReference().equals( volRef );
                    break;
                case LunMappingInfo.MAPPING_TYPE_SNAPSHOT:
                    hasDefault = mappings[i].getSnapshotVolumeInfo().getReference().equals( volRef );
                    break;
                // An unknown type leaves hasDefault false for that mapping, and the search
                // continues.
                default:
                    if (Trace.isTracing(79))
                        Trace.println( 79, "LunMappingInfo.hasDefaultGroupVolumeMapping does not recognize mapping type "+mappings[i].getMappingType() );
            }
        }

        return hasDefault;
    }

    public static boolean hasDefaultGroupUTMMapping( StorageArrayInfo arrayInfo )
    {
        boolean hasDefault = false;

        LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(arrayInfo);

        // True as soon as one default mapping targets an access volume; false if there are no
        // default mappings.
        for( int i=0; i < mappings.length; i++ )
        {
            if( mappings[i].getMappingType() == LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME )
            {
                hasDefault = true;
                break;
            }
        }

        return hasDefault;
    }

    public LunMappingInfo( LUNMapping mapping )
    {
        super(mapping);

        // Each token is wrapped for byte-wise comparison and lookup; every resolved target starts
        // as null.
        m_Ref           = new ManagementObjectReference (mapping.getLunMappingRef().getRefToken());
        m_VolumeRef     = new ManagementObjectReference (mapping.getVolumeRef().getRefToken());
        m_ClientRef     = new ManagementObjectReference (mapping.getMapRef().getRefToken());
        m_Volume        = null;
        m_AccessVolume  = null;
    }

    //----------------------------------------------------------------------------
    // Return the LunMapping reference.
    //----------------------------------------------------------------------------

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    //----------------------------------------------------------------------------
    // Get the client topology element associated with this LunMapping.
    //----------------------------------------------------------------------------

    public TopologyElement getTopologyElement()
    {
        return m_Client;
    }

    public VolumeInfo getVolumeInfo()
    {
        return m_Volume;
    }

    public AccessVolumeInfo getAccessVolumeInfo()
    {
        return m_AccessVolume;
    }

    public SnapshotVolumeInfo getSnapshotVolumeInfo()
    {
        return m_Snapshot;
    }

    public GhostVolumeInfo getGhostVolumeInfo()
    {
        return m_Ghost;
    }

    public int  getMappingType()
    {
        return m_MappingType;
    }

    public boolean isRoot()
    {
        return false;
    }

    //----------------------------------------------------------------------------
    // Resolve references.
    //----------------------------------------------------------------------------

    public void swizzleReferences( ObjectGraph objectGraph )
    {
        // Resolve the volume ref.
        if( null == m_Volume && null == m_AccessVolume && null == m_Snapshot && null == m_Ghost )
        {
            // Resolution runs only while no target of any kind is set, so repeated calls do not
            // increment the mapping count again.
            ManagementObjectVersion volOrAccess = objectGraph.resolveReference(m_VolumeRef);
            // instanceof picks the target kind; a null lookup result matches no branch and falls
            // through to the trace.
            if ( volOrAccess instanceof VolumeInfo )
            {
                m_Volume = (VolumeInfo)volOrAccess;
                // Regular and snapshot volumes have their mapping count raised; access and ghost
                // volumes do not.
                m_Volume.incrementMappings();
                m_MappingType = MAPPING_TYPE_VOLUME;
                m_Volume.swizzleReferences( objectGraph );
            }
            else if ( volOrAccess instanceof AccessVolumeInfo )
            {
                m_AccessVolume = (AccessVolumeInfo)volOrAccess;
                m_MappingType = MAPPING_TYPE_ACCESS_VOLUME;
                m_AccessVolume.swizzleReferences( objectGraph );
            }
            else if ( volOrAccess instanceof SnapshotVolumeInfo )
            {
                m_Snapshot = (SnapshotVolumeInfo)volOrAccess;
                m_Snapshot.incrementMappings();
                m_MappingType = MAPPING_TYPE_SNAPSHOT;
                m_Snapshot.swizzleReferences( objectGraph );
            }
            else if ( volOrAccess instanceof GhostVolumeInfo )
            {
                m_Ghost = (GhostVolumeInfo)volOrAccess;
                m_MappingType = MAPPING_TYPE_GHOST_VOLUME;
                m_Ghost.swizzleReferences( objectGraph );
            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,"**** LunMappingInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+
                                  " contains bad volumeRef "+Trace.bytesToString(m_VolumeRef.getRawRef())
                                 );
            }
        }

        // An all-zero client reference leaves m_Client null, and that is what makes this a default
        // mapping.
        if ( m_ClientRef.isNull() )
            return;

        // Resolve the client ref.
        if( null == m_Client )
        {
            // The resolved object must be a TopologyElement, or this cast throws
            // ClassCastException.
            m_Client = (TopologyElement)objectGraph.resolveReference(m_ClientRef);

            // A resolved client is swizzled as a ManagementObjectVersion; a failed lookup leaves
            // m_Client null, so the mapping is then also treated as a default.
            if( null != m_Client )
            {
                ((ManagementObjectVersion)m_Client).swizzleReferences(objectGraph);
            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,"**** LunMappingInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+
                                  " contains bad clientRef "+Trace.bytesToString(m_ClientRef.getRawRef())
                                 );
            }
        }
    }
}
