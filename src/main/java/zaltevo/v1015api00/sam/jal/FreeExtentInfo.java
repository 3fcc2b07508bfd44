package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.FreeExtent;

/**
 * A class which extends the SYMbol FreeExtent definition and adds
 * functionality needed to interact with the management object model.
 *
 */

public class FreeExtentInfo extends FreeExtent implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    private ManagementObjectReference m_VolumeGroupRef;
    private VolumeGroupInfo  m_VolumeGroupInfo;

// ---------------------------------------------------------------------------
// Constructors
// ---------------------------------------------------------------------------

    public FreeExtentInfo( FreeExtent freeExtent )
    {
        super( freeExtent );

        m_VolumeGroupInfo = null;

        m_Ref = new ManagementObjectReference( freeExtent.getFreeExtentRef().getRefToken() );
        m_VolumeGroupRef = new ManagementObjectReference( freeExtent.getVolumeGroupRef().getRefToken() );
    }

// ---------------------------------------------------------------------------
// Standard Methods
// ---------------------------------------------------------------------------

    public String toString()
    {
        return new StringBuffer("FreeExtentInfo | ").append(m_Ref)
                   .append(" | offset=").append(super.getSectorOffset()).toString();
    }

// ---------------------------------------------------------------------------
// Public Methods
// ---------------------------------------------------------------------------

    public VolumeGroupInfo getVolumeGroupInfo()            { return m_VolumeGroupInfo; }

// ---------------------------------------------------------------------------
// Methods to support ManagementObjectVersion interface
// ---------------------------------------------------------------------------

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot() { return false; }

// ---------------------------------------------------------------------------
// Management Object Methods
// ---------------------------------------------------------------------------

    /**
     * After all the objects have been constructed and put in the object graph,
     * the swizzle references method is called to match object references with
     * real objects. The references themselves are kept in order to avoid
     * re-evaluation every time the reference is needed.
     */

    public void swizzleReferences( ObjectGraph objGraph )
    {
        if (m_VolumeGroupInfo != null) return;

        /*
        ** Resolve the volume group this free extent belongs to.
        */

        if (m_VolumeGroupRef.isNull()) return;

        m_VolumeGroupInfo = (VolumeGroupInfo) objGraph.resolveReference( m_VolumeGroupRef );

        if (m_VolumeGroupInfo != null)
        {
            m_VolumeGroupInfo.swizzleReferences( objGraph );
            m_VolumeGroupInfo.setContainsFreeExtents( true );
        }
        else
        {
           if (Trace.isTracing(79))
           {
               Trace.println(79,
                             "**** FreeExtentInfo: ref " +
                             Trace.bytesToString(m_Ref.getRawRef()) +
                             " contains bad volumeGroupRef " +
                             Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
           }
        }
    }
}
