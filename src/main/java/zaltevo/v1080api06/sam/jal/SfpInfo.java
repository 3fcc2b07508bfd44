/*
 * Wraps an Sfp with its reference and a LocationInfo built on demand, and maps the SFP's numeric
 * type, status and port codes to resource-string labels. swizzleReferences must run before
 * getPhysicalLocationString or getParent, since both read m_LocationInfo, which starts out null.
 * Connector, link length, transmitter and status use switch lookups with a fallback key. Speed and
 * transmission media treat their value as a bit mask and join one label per set bit. The vendor id
 * is the OUI bytes, each turned to hex by Convert.toHex and concatenated.
 */
package zaltevo.v1080api06.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.symbol.Convert;
import zaltevo.v1080api06.symbol.Sfp;

public class SfpInfo extends Sfp implements ManagementObjectVersion, ComponentWithLocation
{
	private ManagementObjectReference m_Ref;
	/**
	 * Null until swizzleReferences builds it from getPhysicalLocation and resolves its own
	 * references.
	 */
	private LocationInfo m_LocationInfo = null;
    
    /**
     * Constructor
     * 
     * @param sfp - an SFP object
     */
    public SfpInfo (Sfp sfp) {
        super(sfp);
        m_Ref = new ManagementObjectReference(sfp.getSfpRef().getRefToken());
    }
    
    public String toString() {
        return "SfpInfo | " + m_Ref;
    }
   
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    
	public boolean isRoot () 
    {
		return false;
	}
    
    public void swizzleReferences(ObjectGraph g)
    {
        // The location is built only on the first call, so later calls do nothing.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());            
            m_LocationInfo.swizzleReferences(g);
        }
    }
    
    public String getSFPConnectorTypeString()
    {
    	// Codes 1 to 13 each have their own label; 0 and any code outside that range both give the
    	// unknown-connector text.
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
    		default:
    			return Resource.getString("SFP_CONNECTOR_UNKNOWN");
    	}
    }
    
    public String getSFPLinklengthString()
    {
    	// Codes 1 to 5 map to link-length labels, and anything else uses the general "UNKNOWN" key
    	// rather than an SFP-specific one.
    	switch(getSfpType().getSfpLinkLType().getValue())
    	{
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
    		
    	default:
    		return Resource.getString("UNKNOWN");
    	}
    }
    
    public String getPhysicalLocationString()
    {
        // Tray types 16 and 23 label ports 1 to 4 as 1A, 1B, 2A and 2B, while any other tray
        // labels port 1 as in and port 2 as out. Other port numbers give the unknown location, and
        // m_LocationInfo must already be set.
        if (m_LocationInfo.getTrayInfo().getType().getValue() 
            == 16
            || m_LocationInfo.getTrayInfo().getType().getValue() 
                == 23)
        {
            switch(getSfpPort().getValue())
            {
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
            switch(getSfpPort().getValue())
            {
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
    	StringBuffer  data = new StringBuffer();
    	int val = getSfpType().getSfpSpeed().getValue();
    	boolean first = true;
    	String sep = ", ";
    	
    	if ((val & 0) != 0)
    	{
    		return Resource.getString("SFP_SPEED_UNKNOWN");
    	}
    	
    	// Bits are tested from highest to lowest and each label is inserted at the front, so the
    	// text runs from lowest to highest speed; for example, 0x6 gives the 2-gig label, ", ",
    	// then the 4-gig label.
    	if ((val & 8) != 0)
    	{
    		if (first == false)
    		{
    			data.insert(0, sep);
    		}
    		data.insert(0, Resource.getString("SFP_SPEED_8GIG"));
    		first=false;
    	}
    	
    	if ((val & 4) != 0)
    	{
    		if (first == false)
    		{
    			data.insert(0, sep);
    		}
    		data.insert(0, Resource.getString("SFP_SPEED_4GIG"));
    		first=false;
    	}
    	
    	if ((val & 2) != 0)
    	{
    		if (first == false)
    		{
    			data.insert(0, sep);
    		}
    		data.insert(0, Resource.getString("SFP_SPEED_2GIG"));
    		first=false;
    	}
    	
    	if ((val & 1) != 0)
    	{
    		if (first == false)
    		{
    			data.insert(0, sep);
    		}
    		data.insert(0, Resource.getString("SFP_SPEED_1GIG"));
    	}
    	
    	// Reached when none of bits 1, 2, 4 or 8 is set, such as a value of 0 or one with only
    	// higher bits; the value is traced and the unknown text returned.
    	if (data.length() == 0)
    	{
    		if (Trace.isTracing(79))
    		Trace.println(79, "Unknown SFP Speed value (" + val + ") for :" + toString());
    		return Resource.getString("SFP_SPEED_UNKNOWN");
    	}

    	
    	return data.toString();
	}
    
    public String getSFPTransmissionTypeString()
    {
    	StringBuffer data = new StringBuffer();
    	int val = getSfpType().getSfpTransmissionMedia().getValue();
    	String sep = " ";
    	
    	if ((val & 0) != 0)
    	{
    		return Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN");
    	}

    	// Labels are appended from bit 0x40 down to 0x1, each followed by a space, so the result
    	// keeps a trailing space; for example, 0x50 gives the single-mode label, then the M6
    	// multi-mode label. Bits above 0x40 are ignored.
    	if ((val & 0x40) != 0)
    	{
    		data.append(Resource.getString("SFP_TRANSMISSION_TM_SINGLE_MODE") + sep);
    	}
    	
    	if ((val & 0x20) != 0)
    	{
    		data.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M5") + sep);
    	}
    	
    	if ((val & 0x10) != 0)
    	{
    		data.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M6") + sep);
    	}
    	
    	if ((val & 0x8) != 0)
    	{
    		data.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_VIDEO_COAX") + sep);
    	}
    	
    	if ((val & 0x4) != 0)
    	{
    		data.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MINIATURE_COAX") + sep);
    	}
    	
    	if ((val & 0x2) != 0)
    	{
    		data.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_SHIELDED_TWISTED_PAIR") + sep);
    	}
    	
    	if ((val & 0x1) != 0)
    	{
    		data.append(Resource.getString("SFP_TRANSMISSION_TYPE_TWIN_AXIAL_PAIR") + sep);
    	}

    	if (data.length() == 0)
    	{
    		if (Trace.isTracing(79))
                Trace.println(79, "Unknown SFP_TRANSMISSION_MEDIA value (" + val + ") for :" + toString());
    		return Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN");
    	}
    	    	     	
    	
    	return data.toString();
    }
   
    public String getSFPTransmitterTypeString()
    {
    	// Code 3 and any code not listed fall through to the general unknown label.
    	switch(getSfpType().getSfpTransmitterType().getValue())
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
    		default:
    			return Resource.getString("UNKNOWN");
        }
    }
    
    public String getManufacturerDateString()
    {
        // The manufacturer date is formatted by the shared JALUtil helper.
        return JALUtil.getDateString(getSfpType().getManufacturerDate());
    }
    
    public String getStatusString() {
    	// Status 1 to 3 map to optimal, failed and removed, and any other value reads as not
    	// available.
    	int status = getStatus().getValue();
    	switch (status)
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


	public String getVendorId() {
		String vendorID_str = "";
		// Each OUI byte becomes hex text through Convert.toHex and is concatenated with no
		// separator; an empty array gives "".
		byte[] vendorID = getSfpType().getVendorOUI();
		for (int i=0; i< vendorID.length; i++)
			vendorID_str = vendorID_str + Convert.toHex(vendorID[i]);
		return vendorID_str;
	}
	
    public String getName()
    {
        return Resource.getString("SFP_NAME");  
    }
    
    public String getPositionName()
    {
        // Delegates to the shared helper with the SFP_LOCATION key prefix and no extra arguments.
        return JALUtil.getPositionName(this, "SFP_LOCATION", new String[0]);
    }
    
    public ComponentWithLocation getParent() {
        // Reads the location built by swizzleReferences, so that call has to come first.
        return m_LocationInfo.getParentLocationComponent();
    }
}
