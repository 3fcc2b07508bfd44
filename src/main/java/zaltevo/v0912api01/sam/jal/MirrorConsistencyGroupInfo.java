/*
 * Wraps a consistency group record as a graph object keyed by its group reference. It holds no
 * links to other graph objects, so swizzleReferences has nothing to resolve. MirrorProxyVolumeInfo
 * still calls it after resolving the group.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.ConsistencyGroup;

public class MirrorConsistencyGroupInfo extends ConsistencyGroup
    implements ManagementObjectVersion
{

    public MirrorConsistencyGroupInfo(ConsistencyGroup consistencygroup)
    {
        super(consistencygroup);
        m_Ref = new ManagementObjectReference(consistencygroup.getGroupRef().getRefToken());
    }

    public String toString()
    {
        return new StringBuffer().append("MirrorConsistencyGroupInfo | ").append(m_Ref).toString();
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph objectgraph)
    {
    }

    private ManagementObjectReference m_Ref;
}
