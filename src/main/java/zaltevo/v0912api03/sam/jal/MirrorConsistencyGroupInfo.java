package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.ConsistencyGroup;

//------------------------------------------------------------------
/**
 * A MirrorConsistencyGroupInfo is a layer over the ConsistencyGroup symbol class.
 */
public class MirrorConsistencyGroupInfo extends ConsistencyGroup
    implements ManagementObjectVersion
{
    /** MirrorConsistencyGroup management object reference. */
    private ManagementObjectReference m_Ref;

    //------------------------------------------------------------------
    /**
     * Create a MirrorConsistencyGroupInfo from a ConsistencyGroup.
     *
     * @param fromInfo The ConsistencyGroup used to create the
     * MirrorConsistencyGroupInfo.
     */
    public MirrorConsistencyGroupInfo(ConsistencyGroup fromInfo)
    {
        super(fromInfo);
        m_Ref = new ManagementObjectReference(fromInfo.getGroupRef().getRefToken());
        return;
    }
    //------------------------------------------------------------------
    /**
     * Returns the String form of the MirrorConsistencyGroupInfo
     *
     * @return The String form of the MirrorConsistencyGroupInfo.
     */
    public String toString()
    {
        return "MirrorConsistencyGroupInfo | " + m_Ref;
    }

    //------------------------------------------------------------------
    /**
     * Return the ManagementObjectReference of the MirrorConsistencyGroupInfo.
     *
     * @return ManagementObjectReference of this MirrorConsistencyGroupInfo
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    //--------------------------------------------------------------
    /**
     * The MirrorConsistencyGroupInfo is never a root.
     *
     * @return false.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * The MirrorConsistencyGroupInfo has no references to swizzle.
     *
     * @param graph The ObjectGraph to use for
     *   swizzling.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
    }
}
