package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.SupportCRU;

/**
 * This class is responsible for generating human readable data representation of raw
 * SupportCRU information. The attributes are the same as those in the SupportCRU class but have
 * the string representation of the value instead of the raw data value
 */
public class SupportCRUInfo extends SupportCRU
    implements ManagementObjectVersion
{
    public static final int LOCATION_RIGHT_SUPPORT_CRU = 1;
   	public static final int LOCATION_LEFT_SUPPORT_CRU = 2;
   
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null;

	public SupportCRUInfo(SupportCRU support)
	{
		super(support);

		m_Ref = new ManagementObjectReference(support.getSupportCRURef().getRefToken());
	}

	public String toString()
	{
		return "SupportCRUInfo | " + m_Ref;
	}

	/**
	 * Return the LocationInfo class object for this SupportCRU
	 * @return LocationInfo object for this
	 */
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

	public void swizzleReferences(ObjectGraph objGraph)
	{
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objGraph);
		}
	}

	public String getStatusString()
	{
		String result = null;

		switch(this.getStatus().getValue())
		{
			case 1:
				result = Resource.getString("OPTIMAL");
				break;
			case 2:
				result = Resource.getString("FAILED");
				break;
			case 3:
				result = Resource.getString("REMOVED");
				break;
			case 4:
			    result = Resource.getString("NO_INPUT");
			    break;
			case 0:
			    result = Resource.getString("UNKNOWN");
			    break;
			default:
				Trace.println(79, "Unexpected Support CRU status : " +
				    this.getStatus().getValue());
				result = Resource.getString("NOT_AVAILABLE");
				break;
		}
		return result;
	}

	public String getManufacturerDateString()
	{
		return JALUtil.getDateString(this.getManufacturerDate());
	}
}
