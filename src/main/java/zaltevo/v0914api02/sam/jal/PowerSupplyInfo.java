package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.PowerSupply;

/**
 * This is a wrapper object for the <code>PowerSupply</code> symbol object.
 */
public class PowerSupplyInfo extends PowerSupply implements ManagementObjectVersion
{
	// A local copy of the object reference.
	private ManagementObjectReference		m_Ref;
	
	// The client version of location infos object.
	private LocationInfo	m_LocationInfo = null;
	
	/**
	 * Wraps a PowerSupply symbol object in a PowerSupplyInfo object.
	 *
	 * @param ps the PowerSupply to wrap.
	 */
	public PowerSupplyInfo(PowerSupply ps)
	{
		super(ps);
		m_Ref = new ManagementObjectReference(ps.getPowerSupplyRef().getRefToken());
	}
	
	/**
	 * Returns a description of this power supply.
	 */
	public String toString()
	{
		return "PowerSupplyInfo | " + m_Ref;
	}
	
	/**
	 * Returns the location info object that describes where this power supply is
	 * located physically.
	 */
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}
	
	/**
	 * Returns the reference that uniquely identifies this power supply.
	 *
	 * @return this power supply's reference.
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	/**
	 * All objects that implement this interface need to identify themselves
	 * as either a root or not.  If the root object leads to more objects
	 * then those objects are assumed to be part of its group.
	 */
	public boolean isRoot()
	{
		return false;
	}
	
	/**
	 * Creates the location info from the physical location once and swizzles
	 * its references into the graph.
	 */
	public void swizzleReferences(ObjectGraph graph)
	{
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(graph);
		}
	}
	
	/**
	 * Returns the status of the power supply.
	 */
	public String getStatusString()
	{
		switch (getStatus().getValue())
		{
		case 1:
			return Resource.getString("OPTIMAL");
		
		case 2:
			return Resource.getString("FAILED");
		
		case 3:
			return Resource.getString("REMOVED");
		
		case 4:
			return Resource.getString("NOT_AVAILABLE");
		
		default:
			if (Trace.isTracing(79))
			{
				Trace.print(79, "Unexpected power supply status :" + getStatus().getValue());
			}
			return Resource.getString("NOT_AVAILABLE");
		}
	}
	
	/**
	 * Returns the manufacturer's date the same way we get it in the JAL.
	 */
	public String getManufacturerDateString()
	{
		return JALUtil.getDateString(getManufacturerDate());
	}
	
	/**
	 * Answers the question whether or not this power supply's vpd information
	 * can be read - it returns true if the vpd information can be read or 
	 * returns false if it cannot be read.
	 *
	 * @return true if vpd information is available
	 */
	public boolean isVPDReadable()
	{
		boolean isVPDReadable = false;
		
		// If any of these fields are not blank, then it means we successfully
		// read the pwr supply label
		if (getPartNumber().length() > 0	||
			getSerialNumber().length() > 0	||
			getVendorName().length() > 0	||
			JALUtil.isValidDate(getManufacturerDate()))
		{
			isVPDReadable = true;
		}
		return isVPDReadable;
	}
	
	/**
	 * Returns a string that describes where the power supply is physically located in
	 * the storage array.
	 */
	public String getPhysicalLocationString()
	{
		switch (getLocationInfo().getSlot())
		{
		case 1:
			return Resource.getString("RIGHT_SUPPORT_CANISTER");
		
		case 2:
			return Resource.getString("LEFT_SUPPORT_CANISTER");
		
		default:
			return Resource.getString("NOT_AVAILABLE");
		}
	}
}
