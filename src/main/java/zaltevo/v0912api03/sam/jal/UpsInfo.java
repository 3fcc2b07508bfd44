/*
 * Wraps a UPS record with a reference built from its ref token. On the first swizzleReferences
 * call it builds a LocationInfo from the physical location and resolves that against the graph.
 * getLocationInfo returns null before that call.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.Ups;

public class UpsInfo extends Ups implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private LocationInfo              m_LocationInfo = null;

    public UpsInfo(Ups ups)
    {
        super(ups);
        m_Ref = new ManagementObjectReference(ups.getUpsRef().getRefToken());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("UpsInfo");
        sb.append(" | ");
        sb.append(m_Ref);

        return( sb.toString() );
    }

    public LocationInfo                getLocationInfo   () { return( m_LocationInfo ); }
    public ManagementObjectReference   getReference      () { return( m_Ref          ); }
    public boolean                     isRoot            () { return( false          ); }

    public void swizzleReferences(ObjectGraph og)
    {
        // The null check keeps a second swizzleReferences call from replacing the LocationInfo
        // that is already resolved.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(og);
        }
    }
}
