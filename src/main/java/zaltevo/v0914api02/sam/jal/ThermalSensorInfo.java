/*
 * Wraps a thermal sensor record with its object reference and, once the object graph is swizzled,
 * with location info that turns slot and tray data into localized display strings.
 * swizzleReferences must run before getPhysicalLocationString, because the location info stays
 * null until then. getStatusString maps status codes 1 to 5 to resource keys, and it traces any
 * other code before showing it as not available.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.ThermalSensor;

public class ThermalSensorInfo extends ThermalSensor implements ManagementObjectVersion
{
	/**
	 * The three pairs of slot constants share the values 1 and 2. Which pair applies depends on
	 * the kind of tray the sensor sits in.
	 */
	private static final int LOCATION_RIGHT_SUPPORT_CRU = 1;
	private static final int LOCATION_LEFT_SUPPORT_CRU = 2;
	
	private static final int LOCATION_CONTROLLER_A = 1;
	private static final int LOCATION_CONTROLLER_B = 2;
	
	private static final int LOCATION_ESM_A = 1;
	private static final int LOCATION_ESM_B = 2;
	
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo;

	public ThermalSensorInfo(ThermalSensor thermal)
	{
		super(thermal);

		m_LocationInfo = null;
		
		// The reference is built from the sensor's ref token and backs both getReference and
		// toString.
		m_Ref = new ManagementObjectReference(thermal.getThermalSensorRef().getRefToken());
		
		return;
	}
	
	public String toString()
	{
		return "ThermalSensorInfo | " + m_Ref;
	}
	
	public LocationInfo getLocationInfo() { return m_LocationInfo; }
	
	public ManagementObjectReference getReference()  { return m_Ref; }

	public boolean isRoot() { return false; }
	
	public void swizzleReferences(ObjectGraph graph)
	{ 
		// The null check makes repeated swizzling keep the first LocationInfo instead of resolving
		// it again.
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
			case 1: status = Resource.getString("OPTIMAL"); break;
			case 2: status = Resource.getString("NOMINAL_TEMP_EXCEED"); break;
			case 3: status = Resource.getString("MAX_TEMP_EXCEED"); break;
			case 4: status = Resource.getString("REMOVED"); break;
			case 5: status = Resource.getString("NOT_AVAILABLE"); break;
			default:
				// The guard means the trace message is only built when channel 79 is being traced.
				if (Trace.isTracing(79))
				{
					Trace.print(79, "Unexpected thermal sensor status : " + getStatus().getValue() );
				}
				status = Resource.getString("NOT_AVAILABLE"); break;
		}
			
		return status;
	}
	
	public String getPhysicalLocationString()
	{
		// This default is returned when the slot matches no case, for example slot 3 in any tray.
		String location = Resource.getString("NOT_AVAILABLE");
		
		if (isWithinSupportCanister() == true)
		{
			switch(getLocationInfo().getSlot())
			{
				case LOCATION_RIGHT_SUPPORT_CRU: location = Resource.getString("RIGHT_SUPPORT_CANISTER"); break;
				case LOCATION_LEFT_SUPPORT_CRU: location = Resource.getString("LEFT_SUPPORT_CANISTER"); break;	
			}
		}
		else
		{
			// A tray with controller slots gets controller labels, and any other tray gets ESM
			// labels. For example, a tray with 2 controller slots and slot 2 yields CONTROLLER_B.
			if (getLocationInfo().getTrayInfo().getNumControllerSlots() > 0)
			{
				switch(getLocationInfo().getSlot())
				{
					case LOCATION_CONTROLLER_A: location = Resource.getString("CONTROLLER_A"); break;
					case LOCATION_CONTROLLER_B: location = Resource.getString("CONTROLLER_B"); break;	
				}		
			}
			else
			{
				switch(getLocationInfo().getSlot())
				{
					case LOCATION_ESM_A: location = Resource.getString("LOCATION_ESM_A"); break;
					case LOCATION_ESM_B: location = Resource.getString("LOCATION_ESM_B"); break;	
				}					
			}
		}
		
		return location;
	}
	
	//
	// begin - internal helper functions
	//
	
	private boolean isWithinSupportCanister()
	{
		// tray type 9 holds the support canisters
		return (getLocationInfo().getTrayInfo().getType().getValue() == 9);
	}

	//
	// end - internal helper functions
	//	
}
