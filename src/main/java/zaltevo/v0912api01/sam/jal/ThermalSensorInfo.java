package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.ThermalSensor;

/**
 * <!-- LWXS_COMMENT_BEGIN -->
 * The <B>ThermalSensorInfo</B> provides information of a specific ThermalSensor object.
 * <!-- LWXS_COMMENT_END -->
**/

public class ThermalSensorInfo 
	extends ThermalSensor
		implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null;


	public ThermalSensorInfo(ThermalSensor be)
	{
		super(be);
		
		m_Ref = new ManagementObjectReference(be.getThermalSensorRef().getRefToken());		
	}

        public String toString()
        {
          return "ThermalSensorInfo | " + m_Ref; 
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

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		// The LocationInfo is built once and reused on later swizzles.
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
		}
		return;
	}
}
