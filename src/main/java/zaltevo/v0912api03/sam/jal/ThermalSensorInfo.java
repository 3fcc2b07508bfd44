/*
 * Wraps a thermal sensor record with a reference built from its ref token. swizzleReferences
 * creates a LocationInfo from the physical location on first use and swizzles it against the
 * graph. Until then getLocationInfo returns null.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.ThermalSensor;

public class ThermalSensorInfo extends ThermalSensor implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private LocationInfo              m_LocationInfo = null;

    public ThermalSensorInfo(ThermalSensor ts)
    {
        super(ts);
        m_Ref = new ManagementObjectReference(ts.getThermalSensorRef().getRefToken());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("ThermalSensorInfo");
        sb.append(" | ");
        sb.append(m_Ref);

        return( sb.toString() );
    }

    public LocationInfo               getLocationInfo () { return( m_LocationInfo ); }
    public ManagementObjectReference  getReference    () { return( m_Ref          ); }
    public boolean                    isRoot          () { return( false          ); }

    public void swizzleReferences(ObjectGraph og)
    {
        // The null check makes later calls do nothing, so the location is built and resolved only
        // once.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(og);
        }
    }
}
