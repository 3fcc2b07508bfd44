/*
 * Wraps an SFP symbol object with a reference built from its ref token and a LocationInfo that
 * swizzleReferences builds from its physical location. getPhysicalLocationString and getParent
 * read that LocationInfo, so they need swizzleReferences to have run first, or they dereference
 * null. The other methods map the SFP type's codes and bit fields to resource strings, falling
 * back to an unknown or not-available string for values they do not list. Speed and transmission
 * media are bitmasks that can name several values at once.
 */
package zaltevo.v1077api05.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.symbol.Convert;
import zaltevo.v1077api05.symbol.Sfp;

/**
 * SFP information combining the SAM raw symbol object with
 * descriptive strings. It also implements the needed
 * ManagementObject interface.
 *
 **/

public class SfpInfo
        extends Sfp
        implements ManagementObjectVersion, ComponentWithLocation
{
        private ManagementObjectReference m_Ref;
	/**
	 * Null until the first swizzleReferences call; after that it stays the same object.
	 */
	private LocationInfo m_LocationInfo = null;
    /**
     * Constructor for SfpInfo.
     * @param aSfp
     */
    public SfpInfo( Sfp aSfp )
    {
            super( aSfp );
            // Identifies this SFP in getReference, toString and the unknown-value trace messages.
            m_Ref = new ManagementObjectReference( aSfp.getSfpRef().getRefToken() );
    }

	
    /**
     * toString for SfpInfo
     * @return String representation of this SFP.
     */
    public String toString() 
    {
        return "SfpInfo | " + m_Ref;
    }


    /**
     * @return LocationInfo
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }


    /**
     * @return the Reference for this ManagementObject.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    

    /*
     * @see zaltevo.v1077api05.sam.jal.ManagementObjectVersion#isRoot()
     */
    public boolean isRoot() 
    {
        return false;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1077api05.sam.jal.ManagementObjectVersion#swizzleReferences(zaltevo.v1077api05.sam.jal.ObjectGraph)
     */
    public void swizzleReferences( ObjectGraph inObjectGraph )
	{
		// Built only on the first call, so later calls, even with another graph, change nothing.
		if( m_LocationInfo == null )
		{
			m_LocationInfo = new LocationInfo( getPhysicalLocation() );
				m_LocationInfo.swizzleReferences( inObjectGraph );
		}
    	
	}

    /**
     * This method is to display the SFP connector type 
     * @return String
     */
    public String getSFPConnectorTypeString()
    {
        // Codes 1 to 13 name a connector; 0 and any unlisted code both give the unknown string.
        switch(getSfpType().getSfpConnectType().getValue())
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
            default :
                return Resource.getString("SFP_CONNECTOR_UNKNOWN");
		}
    }

    /**
     * This method is to display the SFP link length
     * @return String
     */
    public String getSFPLinklengthString()
    {
		// Unlisted codes, including 0, fall back to the generic UNKNOWN key rather than an
		// SFP-specific one.
		switch(getSfpType().getSfpLinkLType().getValue())
		{
			case 1:
				return Resource.getString( "SFP_LINK_LENGTH_VLONG" );
	        case 2:
	            return Resource.getString( "SFP_LINK_LENGTH_SHORT" );
	        case 3:
	            return Resource.getString( "SFP_LINK_LENGTH_INTERMEDIATE" );
	        case 4:
	            return Resource.getString( "SFP_LINK_LENGTH_LONG" );
	        case 5:
	            return Resource.getString( "SFP_LINK_LENGTH_MEDIUM" );
	        default :
	            return Resource.getString("UNKNOWN");
		}
    }
    
    /**
     * This method is to display the SFP  physical location 
     * @return String
     */
    public String getPhysicalLocationString()
    {
    	// Trays of type 16 or 23 use four port names, 1A, 1B, 2A and 2B; every other tray uses IN
    	// for port 1 and OUT for port 2.
    	if ((m_LocationInfo.getTrayInfo().getType().getValue() == 16)
    			|| (m_LocationInfo.getTrayInfo().getType().getValue() == 23)) {
		switch(getSfpPort().getValue())
		{
			case 1:
				return Resource.getString( "SFP_LOCATION_1A" );
	        case 2:
	            return Resource.getString( "SFP_LOCATION_1B" );
	        case 3:
	            return Resource.getString( "SFP_LOCATION_2A" );
	        case 4:
	            return Resource.getString( "SFP_LOCATION_2B" );
	        default :
	            return Resource.getString( "SFP_LOCATION_UNKNOWN" );
		}
    	} else {
    		// IOM A and IOM B case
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


    /**
     * This method is to display the SFP speed
     * @return String
     */
    public String getSFPSpeedString()
    {
		int value;
		boolean first = true;
		StringBuffer speedStr = new StringBuffer();

		// Bits 1, 2, 4 and 8 stand for the 1, 2, 4 and 8 gig labels; checking from the highest bit
		// down and inserting at the front gives ascending order, e.g. 10 (8 + 2) builds "8G", then
		// ", 8G", then "2G, 8G".
		value = (int) getSfpType().getSfpSpeed().getValue();
		String SPEED_DECORATIVE_TEXT = ", ";

		if( (value & 0) != 0)
		{
			return Resource.getString( "SFP_SPEED_UNKNOWN" );
		}

		if( (value & 8) != 0)
		{
			if ( first == false )
			{
				speedStr.insert( 0, SPEED_DECORATIVE_TEXT );
			}
			speedStr.insert( 0, Resource.getString( "SFP_SPEED_8GIG" ) );
			first = false;
		}

		if( (value & 4) != 0)
		{
			if ( first == false )
			{
				speedStr.insert( 0, SPEED_DECORATIVE_TEXT );

			}
			speedStr.insert( 0, Resource.getString( "SFP_SPEED_4GIG" ) );
			first = false;
		}
		
		if( (value & 2) != 0)
		{
			if ( first == false )
			{
				speedStr.insert( 0, SPEED_DECORATIVE_TEXT );

			}
			speedStr.insert( 0, Resource.getString( "SFP_SPEED_2GIG" ) );
			first = false;
		}
		
		if( (value & 1) != 0)
		{
			if ( first == false )
			{
				speedStr.insert( 0, SPEED_DECORATIVE_TEXT );
			}
			// The lowest bit is checked last, so first need not be updated.
			speedStr.insert( 0, Resource.getString( "SFP_SPEED_1GIG" ) );
		}
      
		// Reached when none of the four known bits is set, e.g. 0 or only higher bits; the value
		// is traced and the unknown string returned.
		if( speedStr.length() == 0 )
		{
			if ( Trace.isTracing( 79 ) )
			{
				Trace.println( 79, "Unknown SFP Speed value (" + value +
						") for :"+ this.toString() );
			}
			return Resource.getString( "SFP_SPEED_UNKNOWN" );
		}

		return  speedStr.toString();
    }

    


    /**
     * This method is to display the SFP transmission
     * media type
     * @return String
     */
    public String getSFPTransmissionTypeString()
    {
        StringBuffer str = new StringBuffer();
		int value;

		// Bits 64 down to 1 are appended in that order, each label followed by a space, so the
		// result ends with a space; e.g. 34 (32 + 2) gives the M5 label then the shielded twisted
		// pair label.
		value = (int) getSfpType().getSfpTransmissionMedia().getValue();

		if( (value & 0) != 0)
		{
			return Resource.getString( "SFP_TRANSMISSION_TYPE_UNKNOWN" );
		}

		final String SPACE = " ";

		if( (value & 64) != 0)
		{
			str.append(	Resource.getString( "SFP_TRANSMISSION_TM_SINGLE_MODE" ) +
            SPACE );
		}

		if( (value & 32) != 0)
		{
			str.append( Resource.getString( "SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M5" ) +
	        SPACE );
		}

		if( (value & 16) != 0)
		{
			str.append( Resource.getString( "SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M6" ) +
	        SPACE );
		}

		if( (value & 8) != 0)
		{
			str.append( Resource.getString( "SFP_TRANSMISSION_TYPE_TM_VIDEO_COAX" ) +
	        SPACE );
		}

		if( (value & 4) != 0)
		{
			str.append( Resource.getString( "SFP_TRANSMISSION_TYPE_TM_MINIATURE_COAX" ) +
	        SPACE );
		}

		if( (value & 2) != 0)
		{
			str.append( Resource.getString( "SFP_TRANSMISSION_TYPE_TM_SHIELDED_TWISTED_PAIR" ) +
	        SPACE );
		}

		if( (value & 1) != 0)
		{
			str.append( Resource.getString( "SFP_TRANSMISSION_TYPE_TWIN_AXIAL_PAIR" ) +
	        SPACE );
		}

		// No known bit set: trace the raw value and return the unknown string.
		if( str.length() == 0 )
		{
			if ( Trace.isTracing( 79 ) )
			{
				Trace.println( 79, "Unknown SFP_TRANSMISSION_MEDIA value (" +
						value + ") for :" + this.toString() );
			}
			return Resource.getString( "SFP_TRANSMISSION_TYPE_UNKNOWN" );
		}

		return str.toString();
    }

    /**
     * This method is to display the SFP transmitter type which is of laser type 
     * @return String
     */
    public String getSFPTransmitterTypeString()
    {
		// Code 3 and any unlisted code fall to the generic UNKNOWN string.
		switch(getSfpType().getSfpTransmitterType().getValue())
		{
			case 1:
				return Resource.getString( "SFP_TRANSMITTER_TYPE_LWL_LC" );
	        case 2:
	            return Resource.getString( "SFP_TRANSMITTER_TYPE_EIEE" );
	        case 4:
	            return Resource.getString( "SFP_TRANSMITTER_TYPE_SWLWOOFC" );
	        case 5:
	            return Resource.getString( "SFP_TRANSMITTER_TYPE_SWLWOFC" );
	        case 6:
	            return Resource.getString( "SFP_TRANSMITTER_TYPE_LWL_LL" );
	        default :
	            return Resource.getString("UNKNOWN");
		}
    }

    /**
     * This method is to display the manufacturing date when SFP was manufactured
     * @return String
     */
    public String getManufacturerDateString()
    {
    	
    	return JALUtil.getDateString(getSfpType().getManufacturerDate());
    }

    /**
     * This method is to get the status of the SFP
     * @return String
     */
    public String getStatusString()
    {
		// Any status other than 1, 2 or 3 gives NOT_AVAILABLE.
		switch(getStatus().getValue())
		{
	        case 1:
	            return Resource.getString("OPTIMAL");
	        case 2:
	            return Resource.getString("FAILED");
	        case 3:
	            return Resource.getString("REMOVED");
	        default :
	            return Resource.getString("NOT_AVAILABLE");
		}
    }
    
    /**
     * Concatenates the OUI bytes as hex in array order with no separators; an empty array gives
     * "".
     */
    public String getVendorId()
    {
    	String vendorlId = "";
    	byte[] vendorByte  = getSfpType().getVendorOUI();
    	for( int i = 0; i < vendorByte.length; i++ )
    	{
    		vendorlId += Convert.toHex( vendorByte[i] );
    	}
    	

    	return vendorlId;
    }


    /**
     * @return Name of the SFP component
     */
    public String getName()
    {
        // The same resource name is returned for every SFP; getPositionName tells them apart.
        return Resource.getString( "SFP_NAME" );
    }

    /**
     * @return String representation of the SFP
     */
    public String getPositionName()
    {
        // No arguments are passed for the SFP_LOCATION resource.
        return JALUtil.getPositionName( this, "SFP_LOCATION", new String[0] );
    }

	public ComponentWithLocation getParent() {
		// Needs m_LocationInfo, so swizzleReferences must have run first.
		return m_LocationInfo.getParentLocationComponent();
	}


    
}
