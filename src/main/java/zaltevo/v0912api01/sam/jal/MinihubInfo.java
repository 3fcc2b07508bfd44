/*
 * Wraps a minihub record as a graph object keyed by its minihub reference. The first
 * swizzleReferences call builds its LocationInfo from the physical location and swizzles it, so
 * getLocationInfo returns null until then.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.Minihub;

public class MinihubInfo extends Minihub
    implements ManagementObjectVersion
{

    public MinihubInfo(Minihub minihub)
    {
        super(minihub);
        m_LocationInfo = null;
        m_Ref = new ManagementObjectReference(minihub.getMinihubRef().getRefToken());
    }

    public String toString()
    {
        return new StringBuffer().append("MinihubInfo | ").append(m_Ref).toString();
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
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
        // Repeated swizzles keep the first LocationInfo instead of rebuilding it.
        if(m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectgraph);
        }
    }

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo;
}
