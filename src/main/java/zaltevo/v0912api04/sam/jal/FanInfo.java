/*
 * Wraps a fan symbol as an object in the management object graph: the constructor copies the
 * symbol and takes its reference from the fan's reference token, and swizzleReferences later
 * builds its location info.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.Fan;

public class FanInfo
    extends Fan
    implements ManagementObjectVersion
{

    private ManagementObjectReference m_Ref;

    private LocationInfo  m_LocationInfo = null;

    public FanInfo(Fan sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getFanRef().getRefToken());
    }

    // Object
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("FanInfo | ");
        sb.append(m_Ref);
        return sb.toString();
    }


    // ManagementObjectVersion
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

    public void swizzleReferences(ObjectGraph og)
    {
        // The location is built only once; getLocationInfo returns null until the first swizzle,
        // and later calls keep that first LocationInfo.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(og);
        }
    }

}
