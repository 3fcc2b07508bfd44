/*
 * Wraps an Sfp record with a management reference and a LocationInfo, and renders its fields as
 * localized strings looked up through Resource. The location is built lazily by the first
 * swizzleReferences call, which also swizzles it. getPhysicalLocationString and getParent use that
 * location, so swizzleReferences must have run before either is called. Single-valued fields are
 * decoded by switch statements with an unknown fallback, while speed and transmission media are
 * bit sets decoded flag by flag into lists.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.Sfp;

/**
 * A description of the sfp instance
 */

public class SfpInfo extends  Sfp  implements ManagementObjectVersion, ComponentWithLocation
{
    private ManagementObjectReference m_Ref;

    /**
     * Null from construction until swizzleReferences builds it from the physical location.
     */
    private LocationInfo m_LocationInfo;

    public SfpInfo(Sfp sfp)
    {
        super( sfp );

        m_LocationInfo = null;
        m_Ref = new ManagementObjectReference(sfp.getSfpRef().getRefToken());
    }
    
    public String toString()
    {
        return "SfpInfo | "+m_Ref;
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

    public void swizzleReferences(ObjectGraph graph)
    {
        // The null check makes swizzling happen once; later calls keep the first LocationInfo.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
            m_LocationInfo.swizzleReferences( graph );
        }

    }

    public String getSFPConnectorTypeString()
    {
        String sfpCT = null;

        // Connector type values 0 to 14 each map to a resource key, and value 0 and any value
        // outside that range both give the unknown text.
        switch( this.getSfpType().getSfpConnectType().getValue() )
        {
            case( 0 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_UNKNOWN");
            break;
            case( 1 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_SC");
            break;
            case( 2 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_FCS1CC");
            break;
            case( 3 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_FCS2CC");
            break;
            case( 4 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_BNCORTNC");
            break;
            case( 5 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_FC_COAX");
            break;
            case( 6 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_F_JACK");
            break;
            case( 7 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_LC");
            break;
            case( 8 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_MT_RJ");
            break;
            case( 9 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_MU");
            break;
            case( 10 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_SG");
            break;
            case( 11 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_OPT_PIGTAIL");
            break;
            case( 12 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_HSSDCII");
            break;
            case( 13 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_COPPER_PIGTAIL");
            break;
            case( 14 ):
                 sfpCT = Resource.getString("SFP_CONNECTOR_RJ45");
            break;
            default:
                 sfpCT = Resource.getString("SFP_CONNECTOR_UNKNOWN");
        
        }
        return sfpCT;
    }

    public String getSFPLinklengthString()
    {
       String len = null;
       // Link length values 1 to 5 map to named lengths; any other value gives the generic unknown
       // text rather than an SFP-specific key.
       switch( this.getSfpType().getSfpLinkLType().getValue() )
       {
           case( 1 ):
                len = Resource.getString("SFP_LINK_LENGTH_VLONG");
           break;
           case( 2 ):
                len = Resource.getString("SFP_LINK_LENGTH_SHORT");
           break;
           case( 3 ):
                len = Resource.getString("SFP_LINK_LENGTH_INTERMEDIATE");
           break;
           case( 4 ):
                len = Resource.getString("SFP_LINK_LENGTH_LONG");
           break;
           case( 5 ):
                len = Resource.getString("SFP_LINK_LENGTH_MEDIUM");
           break;
           default:
                len = Resource.getString("UNKNOWN");
       }

        return len;
    }

    public String getPhysicalLocationString()
    {
        String loc = null;
        
        // Tray types 16 and 23 use the four-port naming, so ports 1 to 4 become 1A, 1B, 2A and 2B;
        // other trays use the in/out naming for ports 1 and 2.
        if( (m_LocationInfo.getTrayInfo().getType().getValue() == 16 ) ||
            (m_LocationInfo.getTrayInfo().getType().getValue() == 23 ) )
        {
           switch( this.getSfpPort().getValue() )
           {
               case( 1 ):
            	   loc = Resource.getString("SFP_LOCATION_1A");
               break;
               case( 2 ):
            	   loc = Resource.getString("SFP_LOCATION_1B");
               break;
               case( 3 ):
            	   loc = Resource.getString("SFP_LOCATION_2A");
               break;
               case( 4 ):
            	   loc = Resource.getString("SFP_LOCATION_2B");
               break;
               default:                
            	   loc = Resource.getString("SFP_LOCATION_UNKNOWN");
           }
        }
        else
        {
           switch( this.getSfpPort().getValue() )
           {
               case( 1 ):
	        	   loc = Resource.getString("SFP_LOCATION_IN");
               break;
               case( 2 ):
	        	   loc = Resource.getString("SFP_LOCATION_OUT");
               break;
               default:                  
            	   loc = Resource.getString("SFP_LOCATION_UNKNOWN");
           }        	
        }
        return loc;
    }

    public String getSFPSpeedString()
    {
        String speed = null;
        StringBuffer options = new StringBuffer();
        // The speed is a bit set, and each bit that is set adds one label.
        int speeds = this.getSfpType().getSfpSpeed().getValue();
        boolean first = true;

        if( ( speeds & 0 ) != 0 )
            return Resource.getString("SFP_SPEED_UNKNOWN");

        // Bits are tested from 0x40 down to 1, and each label is inserted at the front, so the
        // list ends up in the order 1, 2, 4, 8, 10, 16, 40 gig. The 10 gig label comes from 0x20
        // and the 16 gig label from 0x10. For example, 0x0C gives the 4 gig label, then ", ", then
        // the 8 gig label.
        if( ( speeds & 0x40 ) != 0 )
        {
            if(  !first  )
                options.insert(0, ", ");
            options.insert(0, Resource.getString("SFP_SPEED_40GIG"));
            first = false;
        }
        if( ( speeds & 0x10 ) != 0 )
        {
            if(  !first  )
                options.insert(0, ", " );
            options.insert(0, Resource.getString("SFP_SPEED_16GIG"));
            first = false;
        }
        if( ( speeds & 0x20 ) != 0 )
        {
            if(  !first  )
                options.insert(0, ", " );
            options.insert(0, Resource.getString("SFP_SPEED_10GIG"));
            first = false;
        }
        if( ( speeds & 8 ) != 0 )
        {
            if(  !first  )
                options.insert(0, ", " );
            options.insert(0, Resource.getString("SFP_SPEED_8GIG"));
            first = false;
        }
        if( ( speeds & 4 ) != 0 )
        {
            if(  !first  )
                options.insert(0, ", " );
            options.insert(0, Resource.getString("SFP_SPEED_4GIG"));
            first = false;
        }
        if( ( speeds & 2 ) != 0 )
        {
            if(  !first  )
                options.insert(0, ", " );
            options.insert(0, Resource.getString("SFP_SPEED_2GIG"));
            first = false;
        }
        if( ( speeds & 1 ) != 0 )
        {
            if(  !first  )
                options.insert(0, ", " );
            options.insert(0, Resource.getString("SFP_SPEED_1GIG"));
        }

        // No known bit was set, for example a value of 0; the raw value is traced, and the unknown
        // text is returned.
        if( options.length() == 0 )
        {
        	if(Trace.isTracing(79))
        		Trace.println(79,"Unknown SFP Speed value ("+speeds+") for :"+toString());
            return Resource.getString("SFP_SPEED_UNKNOWN");
        }

        speed = options.toString();

        return speed;
    }

    public String getSFPTransmissionTypeString()
    {
        String ttype = null;
        StringBuffer options = new StringBuffer();
        // The transmission media value is a bit set decoded from 0x40 down to 1, and each label is
        // appended with a trailing space; for example, 0x60 gives the single-mode label followed
        // by the M5 multi-mode label.
        int tTypes = this.getSfpType().getSfpTransmissionMedia().getValue(), tTypeVal=0;

        if( ( tTypes & 0 ) != 0 )
            return Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN");

        tTypeVal = tTypes & 0x40;
        if( tTypeVal != 0 )
        {
            options.append(Resource.getString("SFP_TRANSMISSION_TM_SINGLE_MODE")+ " " );
        }

        tTypeVal = tTypes & 0x20;
        if( tTypeVal != 0 )
        {
            options.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M5")+ " " );
        }

        tTypeVal = tTypes & 0x10;
        if( tTypeVal != 0 )
        {
            options.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M6")+ " " );
        }

        tTypeVal = tTypes & 8;
        if( tTypeVal != 0 )
        {
            options.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_VIDEO_COAX")+ " " );
        }

        tTypeVal = tTypes & 4;
        if( tTypeVal != 0 )
        {
            options.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MINIATURE_COAX")+ " " );
        }

        tTypeVal = tTypes & 2;
        if( tTypeVal != 0 )
        {
            options.append(Resource.getString("SFP_TRANSMISSION_TYPE_TM_SHIELDED_TWISTED_PAIR")+ " " );
        }

        tTypeVal = tTypes & 1;
        if( tTypeVal != 0 )
        {
            options.append(Resource.getString("SFP_TRANSMISSION_TYPE_TWIN_AXIAL_PAIR")+ " " );
        }

        // No known media bit was set, so the raw value is traced and the unknown text is returned.
        if( options.length() == 0 )
        {
        	if(Trace.isTracing(79))
        		Trace.println(79,"Unknown SFP_TRANSMISSION_MEDIA value ("+tTypes+") for :"+toString());
            return Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN");
        }

        ttype = options.toString();

        return ttype;
    }

    public String getSFPTransmitterTypeString()
    {
        String ttype = null;

        // Transmitter type values 1, 2 and 4 to 7 have labels; 3 and any other value fall to the
        // generic unknown text.
        switch( this.getSfpType().getSfpTransmitterType().getValue() )
        {
            case( 1 ):
                 ttype = Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LC");
            break;
            case( 2 ):
                 ttype = Resource.getString("SFP_TRANSMITTER_TYPE_EIEE");
            break;
            case( 4 ):
                 ttype = Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOOFC");
            break;
            case( 5 ):
                 ttype = Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOFC");
            break;
            case( 6 ):
                 ttype = Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LL");
            break;
            case( 7 ):
                 ttype = Resource.getString("SFP_TRANSMITTER_TYPE_NA");
            break;
           default:
                 ttype = Resource.getString("UNKNOWN");
        }

        return ttype;
    }
    
    public String getManufacturerDateString()
    {
    	return JALUtil.getDateString(this.getSfpType().getManufacturerDate() );
    }

    public String getStatusString ()
    {
        String status = null;
        // Status values 1 to 3 map to optimal, failed and removed; anything else gives not
        // available.
        switch( getStatus().getValue() )
        {
        case( 1 ):
            status = Resource.getString("OPTIMAL");
            break;
        case( 2 ):
            status = Resource.getString("FAILED");
            break;
        case( 3 ):
            status = Resource.getString("REMOVED");
            break;
         default:
            status = Resource.getString("NOT_AVAILABLE");
        }
         
        return status;
    }
    
    public String getVendorId()
    {
    	String vendorId="";
    	byte[] id = this.getSfpType().getVendorOUI();
    	
    	// Concatenates the hex form of each vendor OUI byte in order, so an empty array gives an
    	// empty string.
    	for( int i=0; i<id.length; i++)
    	{
    		vendorId += Convert.toHex( id[i] );
    	}
    	
    	return vendorId;
    }
    
    public String getName()
    {
        return Resource.getString("SFP_NAME");
    }

    public String getPositionName()
    {
        return JALUtil.getPositionName(this,"SFP_LOCATION", new String[]{} );
    }
    public ComponentWithLocation getParent()
    {
    	// Returns the parent component through the location built in swizzleReferences.
    	return m_LocationInfo.getParentLocationComponent();
    }    

}
