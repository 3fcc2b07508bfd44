/*
 * Wraps an Sfp with a ManagementObjectReference built from its SFP reference token, and resolves
 * its physical location into a LocationInfo against the object graph.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.Sfp;

public class SfpInfo extends Sfp implements ManagementObjectVersion {
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;

    public SfpInfo(Sfp sfp) {
        super(sfp);
        m_Ref = new ManagementObjectReference(sfp.getSfpRef().getRefToken());
    }

    public String toString()
    {
        return "SfpInfo | " + m_Ref;
    }

    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Builds and resolves the LocationInfo only on the first call, and later calls keep it;
     * getLocationInfo returns null until then.
     */
    public void swizzleReferences(ObjectGraph objGraph) {
        if(m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objGraph);
        }
    }
}
