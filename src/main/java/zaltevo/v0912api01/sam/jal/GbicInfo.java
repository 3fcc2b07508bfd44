/*
 * Wraps a Gbic record as a management object, identified by a reference built from the record's
 * ref token, with location info that is created from the physical location only when references
 * are swizzled.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.Gbic;

/**
 * The GbicInfo class implements the SFP/GBIC object.
 */
public class GbicInfo extends Gbic implements ManagementObjectVersion
{
	private ManagementObjectReference	m_Ref;
	private LocationInfo				m_LocationInfo = null;

    public GbicInfo(Gbic gbic)
    {
    	super(gbic);
		m_Ref = new ManagementObjectReference(gbic.getGbicRef().getRefToken());
    }

    
    public String toString()
    {
    	return "GbicInfo | " + m_Ref;
    }


    public LocationInfo getLocationInfo() {return m_LocationInfo;}
    public ManagementObjectReference getReference() {return m_Ref;}
    public boolean isRoot() {return false;}

	public void swizzleReferences (ObjectGraph objectGraph)
    {

		// Guarded so repeat swizzles keep the first LocationInfo; getLocationInfo returns null
		// before the first call.
		if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(super.getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
	}    
}
