/*
 * Wraps a UPS record with its reference and lazily built location info. It maps status codes 1 and
 * 2 and slots 1 and 2 to localized labels and shows everything else as not available.
 * swizzleReferences must be called before getPhysicalLocationString, because the location info is
 * null until then.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.symbol.Ups;

public class UpsInfo extends Ups implements ManagementObjectVersion
{
	/**
	 * Here slot 1 is left and slot 2 is right, the reverse of the support-canister constants in
	 * ThermalSensorInfo.
	 */
	private static final int LOCATION_LEFT = 1;
	private static final int LOCATION_RIGHT = 2;
	
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo;

	public UpsInfo(Ups ups)
	{
		super(ups);

		m_LocationInfo = null;
		
		m_Ref = new ManagementObjectReference(ups.getUpsRef().getRefToken());
		
		return;
	}
	
	public String toString()
	{
		return "UpsInfo | " + m_Ref;
	}
	
	public LocationInfo getLocationInfo() { return m_LocationInfo; }
	
	public ManagementObjectReference getReference()  { return m_Ref; }

	public boolean isRoot() { return false; }
	
	public void swizzleReferences(ObjectGraph graph)
	{ 
		// Only the first call builds and resolves the location info.
		if (m_LocationInfo == null)
		{
			m_LocationInfo =  new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(graph);
		}
		
		return;
	}
	
	public String getStatusString()
	{
		String status;
		
		switch(getStatus().getValue())
		{
			case 1: status = Resource.getString("UPS_STANDBY"); break;
			case 2: status = Resource.getString("UPS_INUSE"); break;
			default:
				status = Resource.getString("NOT_AVAILABLE"); break;
		}
			
		return status;
	}
	
	public String getPhysicalLocationString()
	{
		String location;
		
		switch(getLocationInfo().getSlot())
		{
			case LOCATION_LEFT: location = Resource.getString("LEFT_SUPPORT_CANISTER"); break;
			case LOCATION_RIGHT: location = Resource.getString("RIGHT_SUPPORT_CANISTER"); break;
			default:
				 location = Resource.getString("NOT_AVAILABLE"); break;
		}
		
		return location;
	}
}
