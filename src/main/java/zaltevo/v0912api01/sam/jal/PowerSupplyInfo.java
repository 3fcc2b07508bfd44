/*
 * Wraps a power supply record as a graph object keyed by its power supply reference. The first
 * swizzleReferences call builds its LocationInfo from the physical location and swizzles it. Until
 * then, getLocationInfo returns null.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.PowerSupply;

public class PowerSupplyInfo extends PowerSupply
    implements ManagementObjectVersion
{

    public PowerSupplyInfo(PowerSupply powersupply)
    {
        super(powersupply);
        m_LocationInfo = null;
        m_Ref = new ManagementObjectReference(powersupply.getPowerSupplyRef().getRefToken());
    }

    public String toString()
    {
        return new StringBuffer().append("PowerSupplyInfo | ").append(m_Ref).toString();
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
        // The null check keeps repeated swizzles from rebuilding or re-swizzling the location.
        if(m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectgraph);
        }
    }

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo;
}
