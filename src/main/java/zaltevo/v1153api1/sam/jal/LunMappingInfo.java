/*
 * Wraps a LUN mapping and links its three reference tokens (the mapping itself, the mapped volume
 * and the host-side client) to live objects in an ObjectGraph. swizzleReferences sorts the
 * resolved volume into one of five typed fields and records the matching MAPPING_TYPE_* value, so
 * callers read the field that getMappingType names. The static helpers read mappings that have
 * already been swizzled: a mapping whose client is still null counts as a default-group mapping.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.LUNMapping;

import java.util.logging.Level;

/**
 * Like MetadataVolumeInfo, this class swizzles the volumeRef and clientRef to
 * volume and client, respectively.
 */
public class LunMappingInfo extends LUNMapping implements ManagementObjectVersion
{
	/**
	 * These values are the ones stored in m_MappingType and switched on by
	 * hasDefaultGroupVolumeMapping.
	 */
	public static final int MAPPING_TYPE_GHOST_VOLUME   = 0;

	public static final int MAPPING_TYPE_VOLUME   		= 1;

	public static final int MAPPING_TYPE_ACCESS_VOLUME 	= 2;

	public static final int MAPPING_TYPE_SNAPSHOT 		= 3;

	public static final int MAPPING_TYPE_PIT_VIEW	 	= 4;

	/**
	 * The three reference fields are filled from tokens in the constructor. The object fields stay
	 * null until swizzleReferences resolves them.
	 */
	private ManagementObjectReference m_Ref;

	private ManagementObjectReference m_VolumeRef;

	private VolumeInfo m_Volume;
	
	private AccessVolumeInfo m_AccessVolume;
	
	private SnapshotVolumeInfo m_Snapshot;

	private PITViewInfo m_PiTView;
	
	private GhostVolumeInfo m_Ghost;

	private ManagementObjectReference m_ClientRef;

	private TopologyElement m_Client;
	
	/* Type of mapped volume where: mappingType:0 = Ghost.
	 * mappingType:1 = Volume
	 * mappingType:2 = Access.
	 * mappingType:3 = Snapshot
	 * mappingType:4 = PiT view
	 */
	private int m_MappingType = MAPPING_TYPE_VOLUME;
	
	private VolumeType m_VolumeType;
	
	private VolumeRole m_VolumeRole;

	
	/**
	 * Return the default mappings associated with the given storage array.
	 *
	 * @param arrayInfo storage array to return default mappings for
	 * @return default mappings
	 */
	public static LunMappingInfo[] getDefaultMappings (StorageArrayInfo arrayInfo)
	{
		// Works in two passes: first it counts the mappings with no client, then it fills an array
		// of exactly that size. For example, with 5 mappings of which 2 have a null client, the
		// result has length 2, in the array's original order.
		LunMappingInfo[] arrayMappings = arrayInfo.getLunMappingInfos ();

		int count = 0;
		for (int i = 0; i < arrayMappings.length; i++)
		{
			if (arrayMappings[i].getTopologyElement () == null)
			{
				count++;
			}
		}

		LunMappingInfo[] defaultMappings = new LunMappingInfo[count];

		count = 0;
		for (int i = 0; i < arrayMappings.length; i++)
		{
			if (arrayMappings[i].getTopologyElement () == null)
			{
				defaultMappings[count] = arrayMappings[i];
				count++;
			}
		}

		return defaultMappings;
	}

	/**
	 * Determine whether the given array has a default host group volume mapping.
	 *
	 * @param saInfo storage array
	 * @param volume volume
	 * @return true if the volume is mapped to the storage array's default group
	 */
	public static boolean hasDefaultGroupVolumeMapping (StorageArrayInfo saInfo, AbstractVolRef volume)
	{
		boolean retVal = false;
		
		LunMappingInfo[] mappings = getDefaultMappings (saInfo);
		
		// Stops at the first match. Each case compares only the typed field that the mapping type
		// selects.
		for (int i = 0; i < mappings.length && !retVal; i++)
		{
			switch(mappings[i].getMappingType())
			{
				case 	LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME: 
					retVal = mappings[i].getGhostVolumeInfo().getReference().equals(volume);
					break;
				case 	LunMappingInfo.MAPPING_TYPE_VOLUME:
					retVal = mappings[i].getVolumeInfo().getReference().equals(volume);
					break;
				case 	LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME:
					retVal = mappings[i].getAccessVolumeInfo().getReference().equals(volume);
					break;
				case 	LunMappingInfo.MAPPING_TYPE_SNAPSHOT:
					retVal = mappings[i].getSnapshotVolumeInfo().getReference().equals(volume);
					break;
				case 	LunMappingInfo.MAPPING_TYPE_PIT_VIEW:
					retVal = mappings[i].getPiTViewInfo().getReference().equals(volume);
					break;
				default:
					//Put in a trace statement to display a warning if a new volume type is added.
					Trace.println(79, Level.FINER, "LunMappingInfo.hasDefaultGroupVolumeMapping does not recognize mapping type "+mappings[i].getMappingType());
					break;
			}
		}

		return retVal;
	}

	/**
	 * True if any default-group mapping carries an access volume. The loop breaks on the first one
	 * found.
	 */
	public static boolean hasDefaultGroupUTMMapping( final StorageArrayInfo saInfo )
	{
		boolean retVal = false;
		LunMappingInfo[] mappings = getDefaultMappings( saInfo );

	    for( int i = 0; i < mappings.length; i++ )
	    {
	        if( mappings[i].getMappingType() == MAPPING_TYPE_ACCESS_VOLUME )
	        {
	            retVal = true;
	           break;
	        }
	    }

		return retVal;
	}

	/**
	 * Only converts the tokens here. No graph lookup happens until swizzleReferences.
	 */
	public LunMappingInfo(LUNMapping mapping)
	{
		super(mapping);
		m_Ref = new ManagementObjectReference(mapping.getLunMappingRef().getRefToken());
		m_VolumeRef = new ManagementObjectReference(mapping.getVolumeRef().getRefToken());
		m_ClientRef = new ManagementObjectReference(mapping.getMapRef().getRefToken());
		m_Volume = null;
		m_AccessVolume = null;
		m_PiTView = null;
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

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
	
	public PITViewInfo getPiTViewInfo()
	{
		return m_PiTView;
	}
	
	public GhostVolumeInfo getGhostVolumeInfo()
	{
		return m_Ghost;
	}
	
	public VolumeType getVolumeType()
	{
		return m_VolumeType;
	}
	
	/**
	 * Return the roles that a volume could serve.
	 */
	public VolumeRole getVolumeRole()
	{
		return m_VolumeRole;
	}
    
    public int getMappingType()
    {
        return m_MappingType;
    }

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		// Type and role objects are recreated on every call, and role 11 is always added.
		m_VolumeType = new VolumeType();
		m_VolumeRole = new VolumeRole();
		m_VolumeRole.addRole( 11 );
		Object volume;
		// Volume resolution runs only while none of the five typed fields is set. This keeps
		// incrementMappings from counting the same mapping twice once resolution has succeeded.
		if( null == m_Volume && null == m_AccessVolume && null == m_Snapshot && null == m_Ghost && null == m_PiTView  )
		{
			volume = objectGraph.resolveReference(m_VolumeRef);
			try
			{
				// Volume type values: 3 = access volume, 1 = snapshot, 2 = PiT view
				if( JALUtil.isVolumeInfo( volume ) )
				{
					m_Volume = (VolumeInfo) volume;
					m_Volume.incrementMappings();
					m_MappingType = LunMappingInfo.MAPPING_TYPE_VOLUME;
					m_Volume.swizzleReferences(objectGraph);
				}
				else if( 3 == ((VolumeInterface) volume).getVolumeType() )
				{
					m_AccessVolume = (AccessVolumeInfo) volume;
					m_AccessVolume.incrementMappings();
					m_MappingType = LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME;
					m_AccessVolume.swizzleReferences(objectGraph);
				}
				else if( 1 == ((VolumeInterface) volume).getVolumeType() )
				{
					m_Snapshot = (SnapshotVolumeInfo) volume;
					m_Snapshot.incrementMappings();
					m_MappingType = LunMappingInfo.MAPPING_TYPE_SNAPSHOT;
					m_Snapshot.swizzleReferences(objectGraph);
				}
				else if( 2 == ((VolumeInterface) volume).getVolumeType() )
				{
					m_PiTView = (PITViewInfo) volume;
					m_PiTView.incrementMappings();
					m_MappingType = LunMappingInfo.MAPPING_TYPE_PIT_VIEW;
					m_PiTView.swizzleReferences(objectGraph);
				}
				else if( JALUtil.isGhostVolumeInfo( volume ) )
				{
					m_Ghost = (GhostVolumeInfo) volume;
					m_Ghost.incrementMappings();
					m_MappingType = LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME;
					m_Ghost.swizzleReferences(objectGraph);
					// Only ghost mappings also get role 7.
					m_VolumeRole.addRole( 7 );
				}
				// Copies the resolved volume's own numeric type, whichever branch was taken.
				m_VolumeType.setType( ((VolumeInterface) volume).getVolumeType() );
			}
			catch (Exception e)
			{
			    // Any failure, such as a cast to the wrong class, is traced at FINE and leaves the
			    // typed fields unset, so the next call retries.
			    Trace.println (79, Level.FINE, "**** LunMappingInfo: ref " + Trace.bytesToString (m_Ref.getRawRef ()) +
					           " contains bad volumeRef " + Trace.bytesToString (m_VolumeRef.getRawRef ()));
			}
		}

		// A null client token leaves m_Client null, which makes getDefaultMappings treat this as a
		// default-group mapping.
		if (m_ClientRef.isNull ())
			return;


		if (null == m_Client)
		{
			m_Client = (TopologyElement) objectGraph.resolveReference (m_ClientRef);
			if( null != m_Client )
			{
				((ManagementObjectVersion) m_Client).swizzleReferences (objectGraph);
			}
			else
			{
				Trace.println (79, Level.FINE, "**** LunMappingInfo: ref " + Trace.bytesToString (m_Ref.getRawRef ()) +
					           " contains bad clientRef " + Trace.bytesToString (m_ClientRef.getRawRef ()));
			}
		}
	}
}
