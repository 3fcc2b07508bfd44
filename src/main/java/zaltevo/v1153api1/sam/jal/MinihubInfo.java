/*
 * Wraps a minihub and gives it a resolvable location, a status text, a display name and a parent
 * component. swizzleReferences builds the LocationInfo from the physical location and swizzles it,
 * and getParent reads the parent from that object. Because of this, swizzling has to happen before
 * getParent is called.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.Minihub;

public class MinihubInfo extends Minihub implements ManagementObjectVersion, ComponentWithLocation
{
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null;

	public MinihubInfo(Minihub minihub)
	{
		super(minihub);
		m_Ref = new ManagementObjectReference(minihub.getMinihubRef().getRefToken());
	}

	public String toString()
	{
		return "MinihubInfo | " + m_Ref;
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
		if (m_LocationInfo == null)
		{
			// Built only on the first call, so later swizzles reuse the same location and its
			// resolved links.
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
		}
	}

	public String getStatusString()
	{
		// Status 1, 2 and 3 map to the optimal, failed and unsupported texts. Every other value
		// falls through to UNKNOWN.
		switch (getStatus().getValue())
		{
			case 1:
				return (Resource.getString("OPTIMAL"));

			case 2:
				return (Resource.getString("FAILED"));

			case 3:
				return (Resource.getString("UNSUPPORTED"));
			default:
				break;
		}
		return (Resource.getString("UNKNOWN"));
	}

	public String getManufacturerDateString()
	{
		return JALUtil.getDateString(getManufacturerDate());
	}

	public String getPhysicalLocationString()
	{
		return getPositionName();
	}

	public String getName()
	{
		return Resource.getString("MINIHUB_NAME");
	}

	public String getPositionName()
	{
		// Passes no extra format arguments to the MINIHUB_LOCATION position text.
		return JALUtil.getPositionName( this, "MINIHUB_LOCATION", new String[0] );
	}

	public ComponentWithLocation getParent()
	{
		// Throws NullPointerException if swizzleReferences has not run, because m_LocationInfo is
		// still null at that point.
		return m_LocationInfo.getParentLocationComponent();
	}

}
