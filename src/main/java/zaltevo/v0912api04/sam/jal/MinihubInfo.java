/*
 * Wraps a Minihub as a non-root management object, keyed by its minihub ref token. On the first
 * call, swizzleReferences builds a LocationInfo from the physical location and lets it resolve its
 * own references. getLocationInfo returns null until then.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.Minihub;

public class MinihubInfo extends Minihub
                         implements ManagementObjectVersion
{
    public MinihubInfo( Minihub minihub )
    {
        super( minihub );

        m_Ref = new ManagementObjectReference( minihub.getMinihubRef().getRefToken() );
    }

    public String toString()
    {
        return "MinihubInfo | " + m_Ref;
    }

    // Getters:
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    // Implement ManagementObjectVersion Interface.
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph )
    {
        // The null check makes repeat calls do nothing, so the LocationInfo is built and swizzled
        // only once.
        if( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }
    }

    private ManagementObjectReference m_Ref;

    private LocationInfo m_LocationInfo = null;
}
