/*
 * Wraps an Sfp record and turns its coded fields into display strings looked up through Resource,
 * keeping the record's reference token as its identity. Enumerated codes (connector, link length,
 * port, transmitter, status) go through switches whose default branch supplies a fallback string.
 * Speed and transmission media are bit masks where each set bit adds a label. The location object
 * stays null until swizzleReferences builds it from the physical location and resolves its own
 * references against the object graph, so getLocationInfo only returns data after that call.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.Sfp;

/**
 * This class is responsible for generating human readable data representation of raw
 * SFP information. The attributes are the same as those in the Sfp class but have
 * the string representation of the value instead of the raw data value
 */
public class SfpInfo extends Sfp
	implements ManagementObjectVersion
{
	/**
	 * Identity of this SFP, built from the wrapped record's ref token; getReference and toString
	 * both expose it.
	 */
	private ManagementObjectReference m_Ref;
	/**
	 * Stays null until swizzleReferences first runs.
	 */
	private LocationInfo m_LocationInfo = null;

	public SfpInfo(Sfp sfp)
	{
		super(sfp);

		m_Ref = new ManagementObjectReference(sfp.getSfpRef().getRefToken());
	}

	public String toString()
	{
		return "SfpInfo | " + m_Ref;
	}

	/**
	 * Return the LocationInfo class object for this SFP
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
	    // The null check makes later calls no-ops, so the LocationInfo is built and swizzled
	    // against a graph only once.
	    if (m_LocationInfo == null)
	    {
    	    m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
    	    m_LocationInfo.swizzleReferences(objGraph);
	    }
	}

	public String getSFPConnectorTypeString()
	{
		String result = null;
		// Any code not listed, including 0, falls to the default and yields the unknown-connector
		// string.
		switch(this.getSfpType().getSfpConnectType().getValue())
		{
			case 4:
				result = Resource.getString("SFP_CONNECTOR_BNCORTNC");
				break;
			case 13:
				result = Resource.getString("SFP_CONNECTOR_COPPER_PIGTAIL");
				break;
			case 6:
				result = Resource.getString("SFP_CONNECTOR_F_JACK");
				break;
			case 5:
				result = Resource.getString("SFP_CONNECTOR_FC_COAX");
				break;
			case 2:
				result = Resource.getString("SFP_CONNECTOR_FCS1CC");
				break;
			case 3:
				result = Resource.getString("SFP_CONNECTOR_FCS2CC");
				break;
			case 12:
				result = Resource.getString("SFP_CONNECTOR_HSSDCII");
				break;
			case 7:
				result = Resource.getString("SFP_CONNECTOR_LC");
				break;
			case 8:
				result = Resource.getString("SFP_CONNECTOR_MT_RJ");
				break;
			case 9:
				result = Resource.getString("SFP_CONNECTOR_MU");
				break;
			case 11:
				result = Resource.getString("SFP_CONNECTOR_OPT_PIGTAIL");
				break;
			case 1:
				result = Resource.getString("SFP_CONNECTOR_SC");
				break;
			case 10:
				result = Resource.getString("SFP_CONNECTOR_SG");
				break;
			case 0:
			default:
				result = Resource.getString("SFP_CONNECTOR_UNKNOWN");
				break;
		}
		return result;
	}

	public String getSFPLinklengthString()
	{
		String result = null;
		// Codes outside 1 to 4, such as 0 or 5, fall to the generic UNKNOWN string rather than an
		// SFP-specific one.
		switch(this.getSfpType().getSfpLinkLType().getValue())
		{
			case 3:
				result = Resource.getString("SFP_LINK_LENGTH_INTERMEDIATE");
				break;
			case 4:
				result = Resource.getString("SFP_LINK_LENGTH_LONG");
				break;
			case 2:
				result = Resource.getString("SFP_LINK_LENGTH_SHORT");
				break;
			case 1:
				result = Resource.getString("SFP_LINK_LENGTH_VLONG");
				break;
			default:
				result = Resource.getString("UNKNOWN");
				break;
		}

		return result;
	}

	public String getPhysicalLocationString()
	{
		String result = null;
		// Only port codes 1 and 2 map to a location; anything else gives the unknown-location
		// string.
		switch(this.getSfpPort().getValue())
		{
			case 1:
				result = Resource.getString("SFP_LOCATION_IN");
				break;
			case 2:
				result = Resource.getString("SFP_LOCATION_OUT");
				break;
			default:
				result = Resource.getString("SFP_LOCATION_UNKNOWN");
				break;
		}
		return result;
	}

	public String getSFPSpeedString()
	{
		int sfpSpeed = this.getSfpType().getSfpSpeed().getValue();
		StringBuffer result = new StringBuffer();
		boolean firstText = true;

		String sepStr = ", ";

		if((sfpSpeed & 0) != 0)
		{
			result = new StringBuffer(Resource.getString("SFP_SPEED_UNKNOWN"));
		}
		else
		{
			// Bits are tested from highest to lowest and each label is inserted at the front, so
			// the text comes out in ascending speed order; for a value of 6, the 4 bit gives the
			// 4G label, then the 2 bit inserts ", " and the 2G label in front, giving the 2G
			// label, comma, the 4G label.
			if((sfpSpeed & 4) != 0)
			{
				if(!firstText)
					result.insert(0,sepStr);
				result.insert(0, Resource.getString("SFP_SPEED_4GIG"));
				firstText = false;
			}

			if((sfpSpeed & 2) != 0)
			{
				if(!firstText)
					result.insert(0,sepStr);
				result.insert(0, Resource.getString("SFP_SPEED_2GIG"));
				firstText = false;
			}

			// This is the last bit tested, so firstText needs no update here.
			if((sfpSpeed & 1) != 0)
			{
				if(!firstText)
					result.insert(0,sepStr);
				result.insert(0, Resource.getString("SFP_SPEED_1GIG"));
			}

			// An empty buffer means none of bits 1, 2 or 4 was set (for example 0 or 8); the raw
			// value is traced at level 79 before falling back to the unknown string.
			if(result.length() == 0)
			{
				if(Trace.isTracing(79))
					Trace.println(79,"Unknown SFP Speed value (" + sfpSpeed + ") for :" + this.toString());

				result = new StringBuffer(Resource.getString("SFP_SPEED_UNKNOWN"));
			}
		}

		return result.toString();
	}

	public String getSFPTransmissionTypeString()
	{
		StringBuffer result = new StringBuffer();

		int transmissionType = this.getSfpType().getSfpTransmissionMedia().getValue();

		String sepStr = " ";

		if((transmissionType & 0) != 0)
		{
			result = new StringBuffer(Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN"));
		}
		else
		{
			// Labels are appended from the highest bit down, each followed by a space, so the
			// result keeps a trailing space; 0x41 gives the single-mode label, a space, the
			// twin-axial label and a space.
			if((transmissionType & 0x40) != 0)
			{
				result.append( Resource.getString("SFP_TRANSMISSION_TM_SINGLE_MODE") + sepStr);
			}

			if((transmissionType & 0x20) != 0)
			{
				result.append( Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M5") + sepStr);
			}

			if((transmissionType & 0x10) != 0)
			{
				result.append( Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M6") + sepStr);
			}

			if((transmissionType & 8) != 0)
			{
				result.append( Resource.getString("SFP_TRANSMISSION_TYPE_TM_VIDEO_COAX") + sepStr);
			}

			if((transmissionType & 4) != 0)
			{
				result.append( Resource.getString("SFP_TRANSMISSION_TYPE_TM_MINIATURE_COAX") + sepStr);
			}

			if((transmissionType & 2) != 0)
			{
				result.append( Resource.getString("SFP_TRANSMISSION_TYPE_TM_SHIELDED_TWISTED_PAIR") + sepStr);
			}

			if((transmissionType & 1) != 0)
			{
				result.append( Resource.getString("SFP_TRANSMISSION_TYPE_TWIN_AXIAL_PAIR") + sepStr);
			}

			// Reached when none of the seven low bits is set, for example a value of 0 or 0x80.
			if(result.length() == 0)
			{
				if(Trace.isTracing(79))
					Trace.println(79,"Unknown SFP_TRANSMISSION_MEDIA value (" + transmissionType + ") for :" + this.toString());

				result = new StringBuffer(Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN"));
			}
		}

		return result.toString();
	}

	public String getSFPTransmitterTypeString()
	{
		String result = null;

		// Codes 0 and 3, and any code above 6, have no case and yield the generic UNKNOWN string.
		switch(this.getSfpType().getSfpTransmitterType().getValue())
		{
			case 2:
				result = Resource.getString("SFP_TRANSMITTER_TYPE_EIEE");
				break;

			case 1:
				result = Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LC");
				break;

			case 6:
				result = Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LL");
				break;

			case 5:
				result = Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOFC");
				break;

			case 4:
				result = Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOOFC");
				break;

			default:
				result = Resource.getString("UNKNOWN");
				break;
		}
		return result;
	}

	public String getManufacturerDateString()
	{
		return JALUtil.getDateString(this.getSfpType().getManufacturerDate());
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
			default:
				result = Resource.getString("NOT_AVAILABLE");
				break;
		}
		return result;
	}

	public String getVendorId()
	{
		String result = "";
		byte[] vendorId = this.getSfpType().getVendorOUI();
		// Concatenates Convert.toHex of each OUI byte in array order; an empty array leaves the
		// result as "".
		for(int i = 0; i < vendorId.length; i++)
		{
			result = result + Convert.toHex(vendorId[i]);
		}

		return result;
	}
}
