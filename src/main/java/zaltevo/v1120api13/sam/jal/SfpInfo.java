/*
 * Wraps an Sfp record as a management object, adding a reference built from the record's ref token
 * and a LocationInfo that is filled in later, and turns its numeric codes into localized strings
 * through Resource lookups. The location methods need swizzleReferences to run first, because
 * getPhysicalLocationString and getParent read m_LocationInfo, which stays null until then. The
 * speed and media methods join several bit flags into one string. The other lookups map a single
 * code to one resource key, with a fallback key for any value not listed.
 */
package zaltevo.v1120api13.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.symbol.Convert;
import zaltevo.v1120api13.symbol.Sfp;

public class SfpInfo extends Sfp implements ManagementObjectVersion, ComponentWithLocation
{
	private ManagementObjectReference m_Ref;
	/**
	 * Stays null until swizzleReferences builds it from the physical location.
	 */
	private LocationInfo m_LocationInfo = null;

	/**
	 * Hands the whole record to the Sfp copy constructor, then takes the reference token from the
	 * record's own SFP ref to build the reference that identifies this object.
	 */
	public SfpInfo(Sfp sfp)
	{
		super(sfp);
		m_Ref = new ManagementObjectReference(sfp.getSfpRef().getRefToken());
	}

	/*** OVERRIDDEN ***************************************************************************************/

	@Override
	public String toString()
	{
		return "SfpInfo | " + m_Ref;
	}

	/*** COMPONENTWITHLOCATION INTERFACE ******************************************************************/

	@Override
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}

	/*** MANAGEMENTOBJECTVERSION INTERFACE ****************************************************************/

	@Override
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	@Override
	public boolean isRoot()
	{
		return false;
	}

	/**
	 * Resolves the location only once, so repeated calls leave the existing LocationInfo in place.
	 * The LocationInfo is created from getPhysicalLocation and then resolves its own references
	 * against the same graph.
	 */
	@Override
	public void swizzleReferences(ObjectGraph objectGraph)
	{
		// Resolve location reference
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
		}
	}

	public String getSFPConnectorTypeString()
	{
		// Codes 0 through 15 each have their own key. Any other value, such as 16 or a negative
		// number, falls back to the same key as 0.
		switch (getSfpType().getSfpConnectType().getValue())
		{
			case 0:
				return Resource.getString("SFP_CONNECTOR_UNKNOWN");

			case 1:
				return Resource.getString("SFP_CONNECTOR_SC");

			case 2:
				return Resource.getString("SFP_CONNECTOR_FCS1CC");

			case 3:
				return Resource.getString("SFP_CONNECTOR_FCS2CC");

			case 4:
				return Resource.getString("SFP_CONNECTOR_BNCORTNC");

			case 5:
				return Resource.getString("SFP_CONNECTOR_FC_COAX");

			case 6:
				return Resource.getString("SFP_CONNECTOR_F_JACK");

			case 7:
				return Resource.getString("SFP_CONNECTOR_LC");

			case 8:
				return Resource.getString("SFP_CONNECTOR_MT_RJ");

			case 9:
				return Resource.getString("SFP_CONNECTOR_MU");

			case 10:
				return Resource.getString("SFP_CONNECTOR_SG");

			case 11:
				return Resource.getString("SFP_CONNECTOR_OPT_PIGTAIL");

			case 12:
				return Resource.getString("SFP_CONNECTOR_HSSDCII");

			case 13:
				return Resource.getString("SFP_CONNECTOR_COPPER_PIGTAIL");

			case 14:
				return Resource.getString("SFP_CONNECTOR_RJ45");

			case 15:
				return Resource.getString("SFP_CONNECT_TYPE_NO_SEPARABLE_CONNECTOR");

			default:
				return Resource.getString("SFP_CONNECTOR_UNKNOWN");
		}
	}

    public String getSFPLinklengthString() {
        // Code 0 and anything above 6 give UNKNOWN. Code 6 gives NOT_APPLICABLE instead.
        switch ((getSfpType().getSfpLinkLType().getValue())) {
        case 1:
            return Resource.getString("SFP_LINK_LENGTH_VLONG");
        case 2:
            return Resource.getString("SFP_LINK_LENGTH_SHORT");
        case 3:
            return Resource.getString("SFP_LINK_LENGTH_INTERMEDIATE");
        case 4:
            return Resource.getString("SFP_LINK_LENGTH_LONG");
        case 5:
            return Resource.getString("SFP_LINK_LENGTH_MEDIUM");
        case 6:
            return Resource.getString("NOT_APPLICABLE");
        default:
            return Resource.getString("UNKNOWN");
        }
    }

    /**
     * Reads m_LocationInfo without a null check, so it only works after swizzleReferences. Port
     * codes 1 to 4 name locations only in the 16/23 tray layout. Every other tray type names only
     * ports 1 and 2, and everything else gives the unknown key.
     */
    public String getPhysicalLocationString() {
        // Tray types 16 and 23 use the SAS port layout
        if (m_LocationInfo.getTrayInfo().getType().getValue() == 16
                || m_LocationInfo.getTrayInfo().getType().getValue() == 23) {
            switch (getSfpPort().getValue()) {
            case 1:
                return Resource.getString("SFP_LOCATION_1A");
            
            case 2:
                return Resource.getString("SFP_LOCATION_1B");
            
            case 3:
                return Resource.getString("SFP_LOCATION_2A");

            case 4:
                return Resource.getString("SFP_LOCATION_2B");
            
            default:
                return Resource.getString("SFP_LOCATION_UNKNOWN");
            }
        } else {
            switch (getSfpPort().getValue()) {
            case 1:
                return Resource.getString("SFP_LOCATION_IN");
            
            case 2:
                return Resource.getString("SFP_LOCATION_OUT");
            
            default:
                return Resource.getString("SFP_LOCATION_UNKNOWN");
            }
        }
    }

	public String getSFPSpeedString()
	{
		StringBuffer buffer = new StringBuffer();
		int sfpSpeed = getSfpType().getSfpSpeed().getValue();
		boolean firstTime = true;
        String comma = ", ";

		// Each label is inserted at the front of the buffer, so flags checked later come out
		// first. For 0x0C, 8 is added first ("8G"), then 4 is put in front with a comma ("4G,
		// 8G"). Because 0x10 is checked before 0x20, a value of 0x30 reads "10G, 16G".
		if ((sfpSpeed & 0) != 0)
		{
			return Resource.getString("SFP_SPEED_UNKNOWN");
		}

		if ((sfpSpeed & 0x80) != 0)
		{
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
			buffer.insert(0,Resource.getString("SFP_SPEED_56GIG"));
            firstTime = false;
		}

		if ((sfpSpeed & 0x40) != 0)
		{
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
			buffer.insert(0,Resource.getString("SFP_SPEED_40GIG"));
            firstTime = false;
		}

        if ((sfpSpeed & 0x10) != 0) 
        {
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
            buffer.insert(0,Resource.getString("SFP_SPEED_16GIG"));
            firstTime = false;
        }

		if ((sfpSpeed & 0x20) != 0)
		{
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
			buffer.insert(0,Resource.getString("SFP_SPEED_10GIG"));
            firstTime = false;
		}

		if ((sfpSpeed & 8) != 0)
		{
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
			buffer.insert(0,Resource.getString("SFP_SPEED_8GIG"));
            firstTime = false;
		}

		if ((sfpSpeed & 4) != 0)
		{
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
			buffer.insert(0,Resource.getString("SFP_SPEED_4GIG"));
            firstTime = false;
		}

		if ((sfpSpeed & 2) != 0)
		{
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
			buffer.insert(0,Resource.getString("SFP_SPEED_2GIG"));
            firstTime = false;
		}

		// This is the last flag checked, so firstTime is not reset after it.
		if ((sfpSpeed & 1) != 0)
		{
            if (!firstTime) 
            {
                buffer.insert(0,comma);
            }
			buffer.insert(0,Resource.getString("SFP_SPEED_1GIG"));
		}

		// An empty buffer means none of the listed bits was set, for example a value of 0 or only
		// bits outside the checked ones. The value is traced, when tracing is on, and the unknown
		// key is returned.
		if (buffer.length() == 0)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79, "Unknown SFP Speed value ("+sfpSpeed+") for :"+this.toString());
			}
			return Resource.getString("SFP_SPEED_UNKNOWN");
		}

		return buffer.toString();
	}

	public String getSFPTransmissionTypeString()
	{
		StringBuffer result = new StringBuffer();
		int sfpTransmissionType = getSfpType().getSfpTransmissionMedia().getValue();
        String space = " ";

		if ((sfpTransmissionType & 0) != 0)
		{
			return Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN");
		}

		// Each set bit appends its label followed by a space, in the order checked. For 0x60 the
		// result is the single-mode label, a space, the M5 label and a trailing space. The string
		// always ends with a space when it is not empty.
		if ((sfpTransmissionType & 0x40) != 0)
			result.append(Resource.getString("SFP_TRANSMISSION_TM_SINGLE_MODE")+space);

		if ((sfpTransmissionType & 0x20) != 0)
			result.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M5")+space);

		if ((sfpTransmissionType & 0x10) != 0)
			result.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M6")+space);

		if ((sfpTransmissionType & 8) != 0)
			result.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_VIDEO_COAX")+space);
	
		if ((sfpTransmissionType & 4) != 0)
			result.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MINIATURE_COAX")+space);

		if ((sfpTransmissionType & 2) != 0)
			result.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_SHIELDED_TWISTED_PAIR")+space);

		if ((sfpTransmissionType & 1) != 0)
			result.append(Resource.getString("SFP_TRANSMISSION_TYPE_TWIN_AXIAL_PAIR")+space);

        // Bit 0x80 is checked last, so NOT_APPLICABLE follows any other media labels that are set.
        if ((sfpTransmissionType & 0x80) != 0)
            result.append(Resource.getString("NOT_APPLICABLE")+space);
		if (result.length() == 0)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79, "Unknown SFP_TRANSMISSION_MEDIA value ("+sfpTransmissionType+") for :"+this.toString());
			}

			return Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN");
		}

		return result.toString();
	}

	public String getSFPTransmitterTypeString()
	{
		// Codes 3, 0 and anything above 7 have no case here and return UNKNOWN.
		switch (getSfpType().getSfpTransmitterType().getValue())
		{
			case 1:
				return Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LC");

			case 2:
				return Resource.getString("SFP_TRANSMITTER_TYPE_EIEE");

			case 4:
				return Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOOFC");

			case 5:
				return Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOFC");
			
			case 6:
				return Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LL");

			case 7:
				return Resource.getString("SFP_TRANSMITTER_TYPE_NA");

			default:
				return Resource.getString("UNKNOWN");
		}
	}

	public String getManufacturerDateString()
	{
		return JALUtil.getDateString(getSfpType().getManufacturerDate());
	}

	public String getStatusString()
	{
		// Only codes 1, 2 and 3 have their own text. Code 0 and any other value return
		// NOT_AVAILABLE.
		switch (getStatus().getValue())
		{
			case 1:
				return Resource.getString("OPTIMAL");

			case 2:
				return Resource.getString("FAILED");

			case 3:
				return Resource.getString("REMOVED");

			default:
				return Resource.getString("NOT_AVAILABLE");
		}
	}

	public String getVendorId()
	{
      String companyId = "";
      // Joins the hex form of each OUI byte in array order with no separator. An empty array gives
      // an empty string.
      byte[] tempbytes = getSfpType().getVendorOUI();
      for (int i = 0; i < tempbytes.length; i++)
         companyId += Convert.toHex(tempbytes[i]);

      return companyId;
   }

   // ComponentWithLocation

    @Override
    public String getName()
    {
        return Resource.getString("SFP_NAME");
    }

    @Override
    public String getPositionName()
    {
        // Passes this component and the SFP_LOCATION key prefix to JALUtil to build the position
        // name.
        return JALUtil.getPositionName(this, "SFP_LOCATION");
    }

    @Override
    public ComponentWithLocation getParent()
    {
        // Like getPhysicalLocationString, this needs m_LocationInfo to be set by swizzleReferences
        // first.
        return m_LocationInfo.getParentLocationComponent();
    }
}
