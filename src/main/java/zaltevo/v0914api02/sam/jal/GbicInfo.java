package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.symbol.Gbic;

/**
* Client-level proxy class
* 
*/
public class GbicInfo
    extends Gbic
    implements ManagementObjectVersion
{
	
    private LocationInfo m_LocationInfo = null;
    private ManagementObjectReference m_Ref;
    
    
    public GbicInfo( Gbic g )
    {
        super( g );

        m_Ref = new ManagementObjectReference( g.getGbicRef().getRefToken() );
    }
    
    
    /**
    * debug string
    */
    public String toString()
    { return "GbicInfo | " + m_Ref; }

    
    public LocationInfo getLocationInfo()
    { return m_LocationInfo; }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return m_Ref (ManagementObjectReference) 
    */
    public ManagementObjectReference getReference()
    { return m_Ref; }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return false
    */
    public boolean isRoot()
    { return false; }


    /**
    * Swizzle References routine
    * 
    * @param objectGraph ObjectGraph for JAL client object
    */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        if( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( super.getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }

    }

    public String getStatusString()
    {
        switch( getStatus().getValue() )
        {
            case 1:
                 return Resource.getString( "OPTIMAL" );
            case 2:
                 return Resource.getString( "FAILED" );
            case 3:
                 return Resource.getString( "REMOVED" );
            case 4:  
                 return Resource.getString( "UNKNOWN" );
        }
        return Resource.getString( "NOT_AVAILABLE" );
    }

// this method returns the gbic Type String. the getGbicType( ) method is  implemented in the super class 

    public String getGbicTypeString()
    {
        switch(getGbicType().getValue())
        {
            case 0 :
                return Resource.getString( "GBIC_TYPE_NOT_PRESENT" );
            case 1 :
                return Resource.getString( "GBIC_TYPE_CS12_ACTIVE" );
            case 2 :
                return Resource.getString( "GBIC_TYPE_CS12_PASSIVE" );
            case 3 :
                return Resource.getString( "GBIC_TYPE_OPTICAL_LW" );
            case 4 :
                return Resource.getString( "GBIC_TYPE_SERIAL_MODULE" );
            case 5 :
                return Resource.getString( "GBIC_TYPE_OPTICAL_SW" );
            case 6 :
                return Resource.getString( "GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE" );
            case 7 :
                return Resource.getString( "GBIC_TYPE_OPTICAL_SW_SX" );
            default : 
                return Resource.getString( "UNKNOWN" );
        }
    }

// this method returns the GBIC Port String. The getGbicPort( ) method is present in the super class
    
    public String getGbicPortString()
    {
        switch( getGbicPort().getValue() )
        {
            case 1 :
                return Resource.getString( "ESM_GBIC_IN" );
            case 2 :
                return Resource.getString( "ESM_GBIC_OUT" );
            default :
                return Resource.getString( "ERROR_STRING" );
        }
    }
    
} /* end class GbicInfo */
