package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.FreeExtent;

/**
 * The FreeExtentInfo class implements the Free Extent object.  This object may
 * refer to the VolumeGroup object from with it is extracted.
 */
public class FreeExtentInfo extends FreeExtent implements ManagementObjectVersion
{
	private ManagementObjectReference	m_Ref;
	private ManagementObjectReference	m_VolumeGroupRef;
	private VolumeGroupInfo m_VolumeGroupInfo = null;


    public FreeExtentInfo(FreeExtent fe)
    {
    	super(fe);
		m_Ref = new ManagementObjectReference(fe.getFreeExtentRef().getRefToken());
		m_VolumeGroupRef  = new ManagementObjectReference (fe.getVolumeGroupRef().getRefToken());
    }


    public String toString()
    {
    	return "FreeExtentInfo | " + m_Ref + " | offset=" + super.getSectorOffset();
    }


    public VolumeGroupInfo getVolumeGroupInfo() {return m_VolumeGroupInfo;}
    public ManagementObjectReference getReference() {return m_Ref;}
    public boolean isRoot() {return false;}

    /**
     * Fill out the reference links for a FreeExtentInfo object.  Having done so
     * inform the parent VolumeGroupInfo that this child's reference has been
     * found.
     * @param objectGraph The ObjectGraph that will resolve the
     * ManagementObjectReference into the ManagementObjectVersion
     */
	public void swizzleReferences (ObjectGraph objectGraph)
    {

		if (m_VolumeGroupInfo != null)
            return;

	    if (m_VolumeGroupRef.isNull())
	        return;

	    m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference(m_VolumeGroupRef);

        if (m_VolumeGroupInfo != null){
        	m_VolumeGroupInfo.swizzleReferences(objectGraph);
            m_VolumeGroupInfo.setContainsFreeExtents(true);

        }
		else{
			if (Trace.isTracing(79)){
				Trace.println(79,
				  	"**** FreeExtentInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
					  " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
			}
		}
	}
}
