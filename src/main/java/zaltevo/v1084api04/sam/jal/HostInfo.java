/*
 * Represents a host in the storage topology, links it to its cluster and gathers the host ports
 * and initiators that belong to it. The constructor stores reference tokens and builds a sortable
 * label. swizzleReferences resolves the cluster and registers this host as the cluster's child,
 * while ports and initiators call addChild during their own swizzling. Hosts sort by user label,
 * but equality and hashing use the reference.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.symbol.Host;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.List;

public class HostInfo
    extends Host
    implements TopologyElement, ManagementObjectVersion, Comparable<HostInfo>
{
    private ManagementObjectReference   m_Ref;
    private ManagementObjectReference   m_ClusterInfoRef;
    private ClusterInfo                 m_ClusterInfo;
    private TopologyElement[]           m_Children  = null;
    private LunMappingInfo []           m_Mappings;
    private ComparableUserLabel         m_ComparableUserLabel;
    /**
     * Children collect here during swizzling and are copied into m_Children on the first
     * getChildren call.
     */
    private List                        m_ChildList;

    public HostInfo(Host instance)
    {
        super(instance);
        this.m_Ref = new ManagementObjectReference(instance.getHostRef().getRefToken());
        this.m_ClusterInfoRef = new ManagementObjectReference( instance.getClusterRef().getRefToken());
        this.m_ComparableUserLabel = new ComparableUserLabel( this.getHostLabel() );
        m_ChildList = new ArrayList();
    }

    /*
     * Internal Host implementation.
     */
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

    /**
     * Ordering uses the label while equals uses the reference, so two distinct hosts with the same
     * label compare as 0.
     */
    public int compareTo( HostInfo other )
    {
        return m_ComparableUserLabel.compareTo( other.getComparableUserLabel() );
    }

  public ClusterInfo getClusterInfo()
    {
        return this.m_ClusterInfo;
    }


    public String getHostLabel()
    {
        return(UnicodeTranslator.getString (this.getLabel().getValue()));
    }

    public LunMappingInfo[] getMappings( StorageArrayInfo table )
    {
        // The MappingUtil result is cached after the first call, so later calls ignore the table
        // argument and return the same array.
        if ( m_Mappings == null ) {
            m_Mappings = MappingUtil.getLunMappings( this, table );
        }
        return m_Mappings;
    }

    /**
     * A host is never a leaf; it can have host ports and initiators as
     * children.
     */
    public boolean isLeaf()
    {
        return false;
    }

    /**
     * Finds out if this host object has a lunMapping element that is of the
     * access_variety type (UTM)
     *
     * @param   array - storage array information to extract the mappings from
     * @return  true  - if a mapping is found to have access volume as a
     *                  mapping type and the topology element object
     *                  associated with the mapping is the current host object
     */
    public boolean hasUTMMapping( StorageArrayInfo array )
    {
        LunMappingInfo[] maps;
        maps = array.getLunMappingInfos();

        // Scans every mapping of the array, not this host's cached ones. A match needs an access
        // volume and a topology element whose reference equals this host's reference.
        for ( int ii = 0; ii < maps.length; ii++ ) {
            if ( (maps[ii].getAccessVolumeInfo() != null) &&
                 (maps[ii].getTopologyElement() != null) &&
                 (maps[ii].getTopologyElement().getReference().equals(this.getReference())) ) {
                return true;
            }
        }
        return false;
    }

    public boolean equals( Object o )
    {
        // instanceof already rejects null. The identity check only short-circuits; otherwise
        // equality rests on the reference.
        if ( (o == null) || !(o instanceof HostInfo) ) {
            return false;
        }
        if ( o == this ) {
            return true;
        }

        return m_Ref.equals( ((HostInfo)o).m_Ref );
    }

    public final int hashCode()
    {
        return m_Ref.hashCode();
    }

    public String toString()
    {
        return "Host " + getHostLabel();
    }

    /* Swizzling */
    public void swizzleReferences (ObjectGraph graph)
    {
        // A host with no cluster reference has nothing to resolve. A resolved cluster is swizzled
        // first and then given this host as a child. The m_ClusterInfo null check keeps a repeat
        // call from adding the host twice.
        if ( m_ClusterInfoRef.isNull() ) {
            return;
        }
        if ( m_ClusterInfo == null )
        {
            m_ClusterInfo = (ClusterInfo) graph.resolveReference(m_ClusterInfoRef);
            if (m_ClusterInfo != null) {
                m_ClusterInfo.swizzleReferences(graph);
                this.m_ClusterInfo.addChild(this);

            }else if (Trace.isTracing(79)) {
                Trace.println(79, "**** HostInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad clusterRef " + Trace.bytesToString(m_ClusterInfoRef.getRawRef()));
            }
        }
    }

    public int getType()
    {
        return 1;
    }

    public TopologyElement[] getChildren()
    {
        // The array is built once, so a child added after the first call does not appear in it.
        // Read children only after all swizzling is done.
        if (m_Children == null) {
            m_Children = (TopologyElement[])m_ChildList.toArray(new TopologyElement[m_ChildList.size()]);
        }
        return  m_Children;
    }

    void addChild( HostPortInfo obj )
    {
        m_ChildList.add(obj);
    }
    void addChild( InitiatorInfo obj )
    {
        m_ChildList.add(obj);
    }

}
