/*
 * Wraps a ConsistencyGroup as a non-root management object, keyed by its group ref token, so
 * MirrorProxyVolumeInfo can find it in an ObjectGraph.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.ConsistencyGroup;

public class MirrorConsistencyGroupInfo extends ConsistencyGroup implements ManagementObjectVersion
{
    public MirrorConsistencyGroupInfo( ConsistencyGroup consistencyGroup )
    {
        super( consistencyGroup );

        m_Ref = new ManagementObjectReference( consistencyGroup.getGroupRef().getRefToken() );
    }

    public String toString()
    {
        return "MirrorConsistencyGroupInfo | " + m_Ref;
    }

    // Implement ManagementObjectVersion Interface.
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    /**
     * Left empty because this group holds no stored references to resolve.
     */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
    }

	private ManagementObjectReference m_Ref;	
}
