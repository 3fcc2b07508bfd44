/*
 * Wraps a copy of a Cluster as a non-leaf topology node whose children are the hosts in a
 * StorageArrayInfo that point back to this exact instance. Children and LUN mappings are each
 * found by scanning the array's full lists on first request, and the result is cached in a field.
 * Later calls return the cache and ignore the StorageArrayInfo passed in, so the same array should
 * be used throughout. Matching uses identity (==), so hosts and mappings must hold this very
 * object, not an equal copy.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.Cluster;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

/**
 * Contains utility functions to support Cluster data type.
 */
public class ClusterInfo extends Cluster implements TopologyElement, ManagementObjectVersion 
{
    private ManagementObjectReference m_Ref;
    /**
     * Null until findChildren runs; after that it holds this cluster's hosts in the array's order.
     */
    private TopologyElement[] m_Children;
    /**
     * Filled by getMappings; null means not yet computed, and an empty array means the cluster has
     * no mappings.
     */
    private LunMappingInfo[] m_Mappings;

    public ClusterInfo( Cluster inCluster )
    {
        super( inCluster );
        m_Ref = new ManagementObjectReference( inCluster.getClusterRef().getRefToken() );
    }

    public boolean isLeaf()
    {
        return false;
    }

    public TopologyElement getChild(StorageArrayInfo inSAI, int index)
    {
        findChildren(inSAI);
        // An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
        return( m_Children[ index ] );
    }

    public int getChildCount( StorageArrayInfo inSAI )
    {
        findChildren( inSAI );
        return( m_Children.length );
    }

    public LunMappingInfo[] getMappings( StorageArrayInfo inSAI )
    {
        if ( m_Mappings == null )
        {
            // Two passes, one counting matches to size the array exactly and one filling it; for
            // example, five array mappings with two on this cluster give an array of length 2.
            LunMappingInfo[] allArrayMappings = inSAI.getLunMappingInfos();
            int mappingCount = 0;
            for ( int i = 0; i < allArrayMappings.length; ++i )
            {
                if ( allArrayMappings[ i ].getTopologyElement() == this )
                {
                    ++mappingCount;
                }
            }
            m_Mappings = new LunMappingInfo[ mappingCount ];
            mappingCount = 0;
            for ( int i = 0; i < allArrayMappings.length; ++i )
            {
                if ( allArrayMappings[ i ].getTopologyElement() == this )
                {
                    m_Mappings[ mappingCount ] = allArrayMappings[ i ];
                    ++mappingCount;
                }
            }
        }
        return m_Mappings;
    }

    public boolean hasUTMMapping( StorageArrayInfo inSAI )
    {
        // Unlike getMappings, this rescans on every call and matches by reference equality rather
        // than identity, counting only mappings that have an access volume.
        LunMappingInfo[] allArrayMappings = inSAI.getLunMappingInfos();
        for ( int i = 0; i < allArrayMappings.length; ++i )
        {
            if ( allArrayMappings[ i ].getAccessVolumeInfo() != null
                && allArrayMappings[ i ].getTopologyElement() != null
                && allArrayMappings[ i ].getTopologyElement().getReference().equals( getReference() )  )
            {
                return true;
            }
        }
        return false;
    }

    public boolean hasVolumeMapping(StorageArrayInfo inSAI, AbstractVolRef inRef)
    {
        boolean isMapped = false;
        LunMappingInfo[] hostMaps = getMappings( inSAI );
        // The loop stops at the first match; an unrecognised mapping type is traced and leaves
        // isMapped false for that entry.
        for ( int i = 0;  i < hostMaps.length && ! isMapped; ++i )
        {
            switch( hostMaps[ i ].getMappingType() )
            {
                case 0:
                    isMapped = ( hostMaps[ i ].getGhostVolumeInfo().getReference().equals( inRef ) );
                    break;
                case 1:
                    isMapped = ( hostMaps[ i ].getVolumeInfo().getReference().equals( inRef ) );
                    break;
                case 2:
                    isMapped = ( hostMaps[ i ].getAccessVolumeInfo().getReference().equals( inRef ) );
                    break;
                case 3:
                    isMapped = ( hostMaps[ i ].getSnapshotVolumeInfo().getReference().equals( inRef ) );
                    break;
                default:
                    if ( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79, "ClusterInfo.hasVolumeMapping does not recognize mapping type " + hostMaps[ i ].getMappingType() );
                    }
            }
        }
        return isMapped;
    }

    private void findChildren(StorageArrayInfo inSAI)
    {
        HostInfo[] nodeHosts = inSAI.getHostInfos();
        int cnt = 0;

        // Children are computed once; later calls keep the first result.
        if (m_Children != null)
        {
            return;
        }

        for(int i = 0; i < nodeHosts.length; ++i)
        {
            if(nodeHosts[i].getClusterInfo() == this)
            {
                cnt++;
            }
        }

        m_Children = new TopologyElement[cnt];

        cnt = 0;
        for(int i = 0; i < nodeHosts.length; ++i)
        {
            if(nodeHosts[i].getClusterInfo() == this)
            {
                m_Children[cnt] = (TopologyElement)nodeHosts[i];
                ++cnt;
            }
        }
    }

    public String getClusterLabel()
    {
        return( UnicodeTranslator.getString(getLabel().getValue()));
    }

    public String toString()
    {
        return ( "Host Group " + getClusterLabel() );
    }

    /**
     * Host and mapping links are found by scanning the array, not by graph resolution.
     */
    public void swizzleReferences( ObjectGraph inGraph ) {}

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot() { return false; }

}
