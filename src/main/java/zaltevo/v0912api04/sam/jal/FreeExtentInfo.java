/*
 * Wraps a free extent symbol as a graph object that keeps two references, its own and that of the
 * volume group it lies in. The constructor only records the raw references. swizzleReferences
 * later resolves the volume group through the object graph, swizzles that group in turn and marks
 * it as holding free extents. Until that succeeds, getVolumeGroupInfo returns null.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.FreeExtent;

public class FreeExtentInfo
    extends FreeExtent
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    private ManagementObjectReference m_VolumeGroupRef;

    private VolumeGroupInfo           m_VolumeGroupInfo = null;

    public FreeExtentInfo(FreeExtent sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getFreeExtentRef().getRefToken());
        m_VolumeGroupRef = new ManagementObjectReference(sym.getVolumeGroupRef().getRefToken());
    }

    // Object
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("FreeExtentInfo | ");
        sb.append(m_Ref);
        sb.append(" | offset=");
        // Adds the inherited sector offset, so extents that share a volume group can be told apart
        // in trace output.
        sb.append(super.getSectorOffset());
        return sb.toString();
    }

    //Free Extent Specific
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph og)
    {
        // Already resolved: the group was swizzled and flagged on an earlier call, so neither step
        // is repeated.
        if (m_VolumeGroupInfo != null)
        {
            return;
        }

        // A null volume group reference leaves m_VolumeGroupInfo null, and every later call stops
        // here too.
        if (m_VolumeGroupRef.isNull())
        {
            return;
        }

        //Resolve Volume Group from our volume group reference
        m_VolumeGroupInfo =
            (VolumeGroupInfo)og.resolveReference(m_VolumeGroupRef);
        // The cast assumes the graph maps this reference to a VolumeGroupInfo. An unresolved
        // reference gives null and is only traced, so a later swizzle tries again.
        if (m_VolumeGroupInfo != null)
        {
            m_VolumeGroupInfo.swizzleReferences(og);
            m_VolumeGroupInfo.setContainsFreeExtents(true);
        }
        else
        {
            if (Trace.isTracing(79))
            {
                StringBuffer sb = new StringBuffer();
                sb.append("**** FreeExtentInfo: ref ");
                sb.append(Trace.bytesToString(m_Ref.getRawRef()));
                sb.append(" contains bad volumeGroupRef ");
                sb.append(Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
                Trace.println(79,sb.toString());
            }
        }
    }
}
