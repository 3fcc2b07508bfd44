/*
 * Represents a free extent with its own identity reference and a reference to its owning volume
 * group. swizzleReferences resolves the group through the ObjectGraph, lets that group resolve its
 * own references, and marks it as containing free extents. The copy constructor carries over an
 * already resolved group, so a copy does not need to be swizzled again.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.FreeExtent;

public class FreeExtentInfo
    extends zaltevo.v1153api1.symbol.FreeExtent
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
	/**
	 * Kept in raw form so the group lookup can be put off until swizzleReferences has a graph.
	 */
	private ManagementObjectReference m_VolumeGroupRef;
    private VolumeGroupInfo m_VolumeGroupInfo = null;

    public FreeExtentInfo(FreeExtent freeExtent)
    {
        super(freeExtent);
        this.m_Ref = new ManagementObjectReference
            (freeExtent.getFreeExtentRef().getRefToken());
        this.m_VolumeGroupRef = new ManagementObjectReference(
            freeExtent.getVolumeGroupRef().getRefToken());
    }

    public FreeExtentInfo(FreeExtentInfo freeExtent)
    {
        super(freeExtent);
        this.m_Ref = new ManagementObjectReference
            (freeExtent.getFreeExtentRef().getRefToken());
        this.m_VolumeGroupRef = new ManagementObjectReference(
            freeExtent.getVolumeGroupRef().getRefToken());
        // Copies the resolved group along with the references, so the copy starts in the same
        // swizzled state.
        this.m_VolumeGroupInfo = freeExtent.getVolumeGroupInfo();
    }

    public String toString()
    {
        return "FreeExtentInfo | " + m_Ref + " | " + "offset=" +
            super.getSectorOffset();
    }

    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot() {return false;}

    public void swizzleReferences(ObjectGraph graph)
    {
        // Repeated calls do nothing once the group has been resolved.
        if (m_VolumeGroupInfo != null)
        {
            return;
        }

        // An extent with a null group ref keeps a null group, and later calls return here again.
        if (m_VolumeGroupRef.isNull())
        {
            //free extent has no owning volume group to resolve
            return;
        }

        m_VolumeGroupInfo = (VolumeGroupInfo)
            graph.resolveReference(m_VolumeGroupRef);
        if (m_VolumeGroupInfo != null)
        {
            // The group is swizzled before it is flagged, so its own references are resolved by
            // the time it is marked as containing free extents.
            m_VolumeGroupInfo.swizzleReferences(graph);
            m_VolumeGroupInfo.setContainsFreeExtents(true);
        }
	else
	{
	    // The trace is written only when component 79 is tracing, so an unresolved group is
	    // otherwise silent. The field stays null, so a later call tries the lookup again.
	    if (Trace.isTracing(79))
            {
		Trace.println(79, "**** FreeExtentInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
				" contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef())); 
	    }

	}
    }

    public final boolean equals(Object obj)
    {
        // Equality and the hash both rest on m_Ref. Both methods are final, so subclasses keep
        // this identity rule.
        if (obj == this)
            return true;
        if (!(obj instanceof FreeExtentInfo))
            return false;
        return ((FreeExtentInfo) obj).m_Ref.equals(m_Ref);
    }

    /**
     * Provides hashCode based on the <code>ManagementObjectReference</code> of this object.
     *
     * @return hash code based on the management object reference.
     */
    public final int hashCode()
    {
        return m_Ref.hashCode();
    }
}
