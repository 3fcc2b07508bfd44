/*
 * Wraps a copy of a Battery as a ManagementObjectVersion keyed by its ref token. Its LocationInfo
 * is built from the physical location on the first swizzleReferences call, so getLocationInfo
 * returns null until then.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.Battery;

/** This is a utility class which makes the Battery object
  * management-class compliant.
  */
public class BatteryInfo extends Battery implements ManagementObjectVersion 
{
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo;

    public BatteryInfo( Battery inBattery )
    {
        super( inBattery );
        m_LocationInfo = null;
        m_Ref = new ManagementObjectReference( inBattery.getBatteryRef().getRefToken() );
    }

    public String toString()
    {
        return ( "BatteryInfo | " + m_Ref );
    }

    public LocationInfo getLocationInfo() { return m_LocationInfo; }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot() { return false; }

    public void swizzleReferences( ObjectGraph inGraph )
    {
        // The null check turns repeated swizzling into a no-op, so the location is built and
        // resolved only once.
        if ( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( super.getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( inGraph );
        }
    }
}
