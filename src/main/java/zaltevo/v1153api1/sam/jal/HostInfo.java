/*
 * Wraps a Host as a topology node identified by its reference token, with equality and hashing on
 * that reference and ordering by user label. swizzleReferences resolves the cluster reference
 * through an ObjectGraph and registers this host as one of the cluster's children. Ports and
 * initiators added through addChild are copied into an array on the first getChildren call, so
 * additions after that call are not returned. LUN mappings are likewise computed once, by the
 * first getMappings call.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.symbol.Host;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.List;

public class HostInfo extends Host implements TopologyElement, ManagementObjectVersion, Comparable<HostInfo>
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_ClusterInfoRef;
	private ClusterInfo m_ClusterInfo;
	private TopologyElement[] m_Children = null;
	private LunMappingInfo [] m_Mappings;
	private ComparableUserLabel m_ComparableUserLabel;
	private List m_ChildList;

	public HostInfo(Host host)
	{
		super(host);
		m_Ref = new ManagementObjectReference(host.getHostRef().getRefToken());
		m_ClusterInfoRef = new ManagementObjectReference( host.getClusterRef().getRefToken() );
		// The sortable label is built once from the decoded host label, and compareTo relies on
		// it.
		m_ComparableUserLabel = new ComparableUserLabel( getHostLabel() );
		m_ChildList = new ArrayList();
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isRoot()
	{
		return false;
	}

	public ComparableUserLabel getComparableUserLabel()
	{
		return m_ComparableUserLabel;
	}

	public int compareTo( HostInfo otherHost )
	{
		return m_ComparableUserLabel.compareTo( otherHost.getComparableUserLabel() );
	}

	public ClusterInfo getClusterInfo()
	{
		return m_ClusterInfo;
	}

	public String getHostLabel()
	{
		return UnicodeTranslator.getString( getLabel().getValue() );
	}
	
	public LunMappingInfo[] getMappings( StorageArrayInfo saInfo )
	{
		// Only the first call's saInfo is used, because later calls return the cached array
		// whatever array they pass.
		if ( m_Mappings == null )
			m_Mappings = MappingUtil.getLunMappings( this, saInfo );
		return m_Mappings;
	}
	
	public boolean isLeaf()
	{
			return false;
	}
	
	public boolean hasUTMMapping( StorageArrayInfo saInfo )
	{
			boolean hasUTM = false;
			// This scans every mapping of the given array, not the cached m_Mappings. It returns
			// true as soon as one mapping has an access volume and points at this host's
			// reference.
			LunMappingInfo[] arrayMappings = saInfo.getLunMappingInfos();
			for ( int i = 0; i < arrayMappings.length; i++ )
			{
					if ( arrayMappings[i].getAccessVolumeInfo() != null &&
				arrayMappings[i].getTopologyElement() != null &&
				arrayMappings[i].getTopologyElement().getReference().equals( getReference() ) )
					{
							hasUTM = true;
							break;
					}
			}
			return hasUTM;
	}

	public boolean equals( Object other )
	{
		if ( other == null || ! ( other instanceof HostInfo ) )
			return false;
		if ( other == this )
			return true;
		// Two HostInfo objects match only by reference token, which keeps equals consistent with
		// hashCode.
		return m_Ref.equals( ( (HostInfo) other ).m_Ref );
	}

    public final int hashCode()
    {
            return m_Ref.hashCode();
    }

	public String toString()
	{
		return "Host " + getHostLabel();
	}

	public void swizzleReferences( ObjectGraph objectGraph )
	{
		// A null cluster reference leaves m_ClusterInfo null, so getClusterInfo returns null for
		// hosts outside a cluster.
		if ( m_ClusterInfoRef.isNull() )
		{
			return;
		}

		// After one successful resolve, further calls do nothing. If the lookup fails, the field
		// stays null and the next call tries again.
		if ( m_ClusterInfo == null )
		{
			m_ClusterInfo = ( ClusterInfo ) objectGraph.resolveReference( m_ClusterInfoRef );
			if ( m_ClusterInfo != null )
			{
				// The cluster resolves its own references before it adopts this host as a child.
				m_ClusterInfo.swizzleReferences( objectGraph );
				m_ClusterInfo.addChild( this );
			}
			else
			{
				if ( Trace.isTracing( 79 ) )
				{
						Trace.println( 79, "**** HostInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad clusterRef " + Trace.bytesToString( m_ClusterInfoRef.getRawRef() ) );
				}
			}
		}
	}
	public int getType()
	{
		return 1;
	}
	
	public TopologyElement[] getChildren()
	{
		// The array is built on the first call and then reused.
		if ( m_Children == null )
			m_Children = (TopologyElement[]) m_ChildList.toArray( new TopologyElement[ m_ChildList.size() ] );
		return m_Children;
	}

	void addChild( HostPortInfo hostPort )
	{
		m_ChildList.add( hostPort );
	}

	void addChild( InitiatorInfo initiator )
	{
		m_ChildList.add( initiator );
	}
}
